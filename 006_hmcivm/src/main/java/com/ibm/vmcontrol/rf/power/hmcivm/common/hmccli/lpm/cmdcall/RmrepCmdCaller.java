package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Title: RmrepCmdCaller.java
 */
public class RmrepCmdCaller
extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Constructor
     */
    public RmrepCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * Description:  remove the repository
     * @param force
     * @return returned message
     */
    public List<?> removeRep(boolean force)
    {
        // Without force the command runs with no options at all, only the command name.
        Vector<String> rmrepParms = new Vector<String>();

        rmrepParms.add("rmrep");                        // First parameter is the command name

        // +-----------------------------------+
        // |  Add the following parameters     |
        // |  if they're required by the cmd.  |
        // +-----------------------------------+
        if (force)
            rmrepParms.add("-f");
        // The array is sized from the vector, so copyInto fills it exactly: two elements with
        // force, one without.
        String[] parmsArray = new String[rmrepParms.size()];
        rmrepParms.copyInto(parmsArray);
        List<?> retList = execute( true, parmsArray );

        return retList;
    }
}
