/*
 * Runs the "bkprofdata -o backup" command, with an optional "-f" file argument, through the
 * inherited execute and returns its result list.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Class for bkprofdata command issuing
 */
public class BkprofdataCmdCaller extends BaseCommandCaller
{
	public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor.
     * 
     * @param auth
     *            SSHAuthHandle object
     */
    public BkprofdataCmdCaller (SSHAuthHandle auth)
    {
        super (auth);
    }

    /**
     * Call 'bkprofdata' command to backup profile data.
     * 
     * @param filename
     *            the backup file name
     * @return result vector
     */
    public List backupProfData(String filename)
    {
        Vector<String> bkprofdataParms = new Vector<> ();
        bkprofdataParms.add ("bkprofdata");
        bkprofdataParms.add ("-o");
        bkprofdataParms.add ("backup");
        // With a null filename the command is only "bkprofdata -o backup". With "prof1" the
        // converted name follows "-f".
        if (filename != null)
        {
            bkprofdataParms.add ("-f");
            bkprofdataParms.add (HmclUtils.convertStringForInput(filename));
        }
        
        // The array keeps the order in which the elements were added, so the command name stays
        // first.
        String[] parmsArray = new String[bkprofdataParms.size ()];
        bkprofdataParms.copyInto (parmsArray);

        List retList = execute (parmsArray);
        return retList;
    }
}
