/*
 * Builds an rmuser command and runs it through the inherited execute method. The command name
 * comes first, followed by the caller's string after HmclUtils.convertStringForInput. Both are
 * copied into an array and passed to execute with true as its first argument. The list that
 * execute returns is handed back unchanged.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Title: RmuserCmdCaller.java
 */
public class RmuserCmdCaller
extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Constructor
     */
    public RmuserCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * Description:  Remove the specified user.
     * @param params
     * @return returned message
     */
    public List RemoveUser(String params)
    {
        Vector<String> rmuserParms = new Vector<String>();

        rmuserParms.add("rmuser");                        // First parameter is the command name

        // The whole params string becomes one element placed right after the command name.
        rmuserParms.add(HmclUtils.convertStringForInput(params));
        // The array is sized to the vector's element count, because copyInto needs room for every
        // element.
        String[] parmsArray = new String[rmuserParms.size()];
        rmuserParms.copyInto(parmsArray);
        List retList = execute( true, parmsArray );

        return retList;
    }
}
