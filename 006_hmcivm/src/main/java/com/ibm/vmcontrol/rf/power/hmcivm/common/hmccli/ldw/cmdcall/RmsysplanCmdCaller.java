/*
 * Removes a system plan file by running rmsysplan -f through the inherited execute, with no
 * parsing of the result.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;

import java.util.List;

/**
 * Represents the HMC CLI Command "rmsysplan" invoke through SSH.
 */
public class RmsysplanCmdCaller extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }


    public RmsysplanCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * fileName must be non-null since it is trimmed; the records from execute are returned
     * whatever the exit value, so callers check getExitValue themselves.
     */
    public List rmsysplan(String fileName)
    {
    	 // Build up the CLI command string
        String[] parmsArray = new String[3];
        parmsArray[0] = "rmsysplan";
        parmsArray[1] = "-f";
        parmsArray[2] = fileName.trim();
        List retList = execute(false, parmsArray);
        return retList;       
    }
}
