package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;

import java.util.List;
import java.util.Vector;

/**
 * Represents the HMC CLI Command "mksysplan" invoke through SSH.
 */
public class MksysplanCmdCaller extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }


    public MksysplanCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }
  
    /**
     * This method executes an "MKSYSPLAN" HMC command string on the command line.  
     *
     * @param fileName  The name of the SysPlan file
     * @param managedSystem Name of the managed system (HMC only).
     * @param checkFileExists If the --check option is used.
     * @param verbose If -v option is used (HMC only).
     * @param description A new description for the system plan.
     * 
     * @return List of ArrayList of Hashmap
     */
    public List mksysplan(final String fileName, final String managedSystem,
    						final boolean checkFileExists, final boolean verbose, final String description)
    {
        // The arguments are collected in the order the command line receives them.
        Vector<String> mksysplanParams = new Vector<String>();
        
        // Build up the CLI command string
        mksysplanParams.add("mksysplan");
        
        // -v and -m are added only on an HMC connection. On IVM they are dropped even when
        // supplied.
        if (m_auth.isHMC() && verbose)
            mksysplanParams.add("-v");
        
        mksysplanParams.add("-f");
        mksysplanParams.add(fileName.trim());
        
        if ( m_auth.isHMC() && managedSystem != null)
        {
            mksysplanParams.add("-m");
            mksysplanParams.add(managedSystem.trim());
        }
        
        if (checkFileExists)
        {
            mksysplanParams.add("--check");
        }
        
        // The description is sent as a single untrimmed argument, and only when it is non-null.
        if (description != null)
        {
            mksysplanParams.add("-d");
            mksysplanParams.add(description);
        }
        
        String[] parmsArray = new String[mksysplanParams.size()];
        mksysplanParams.copyInto(parmsArray);
        
        // Read timeout for this cmd:
        // 20 minutes 1200 seconds * 1000 to get milliseconds.
        m_timeoutMilliSeconds = 1200 * 1000;
        
        // The raw records are returned whatever the exit value. Callers must check getExitValue()
        // themselves.
        List retList = execute(false, parmsArray);
       
        return retList;
    }
    
}
