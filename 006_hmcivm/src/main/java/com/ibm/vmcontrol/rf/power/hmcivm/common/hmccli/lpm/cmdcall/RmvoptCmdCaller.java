package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Title: RmvoptCmdCaller.java
 */
public class RmvoptCmdCaller
extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Constructor
     */
    public RmvoptCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * Description:  Remove the vopt file
     * @param force
     * @param fname
     * @return returned message
     */
    public List<?> removeVopt(boolean force, String fname)
    {
        Vector<String> rmvoptParms = new Vector<String>();

        rmvoptParms.add("rmvopt");                        // First parameter is the command name

        // +-----------------------------------+
        // |  Add the following parameters     |
        // |  if they're required by the cmd.  |
        // +-----------------------------------+
        if (force)
            rmvoptParms.add("-f");
        // -name is always added after the optional -f. The file name is therefore the last
        // element; with force the array is rmvopt, -f, -name, then the name.
        rmvoptParms.add("-name");
        // The converted file name is a single element even if it contains spaces.
        rmvoptParms.add(HmclUtils.convertStringForInput(fname));
        // Sized from the vector: four elements with force, three without.
        String[] parmsArray = new String[rmvoptParms.size()];
        rmvoptParms.copyInto(parmsArray);
        List<?> retList = execute( true, parmsArray );

        return retList;
    }
}
