package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall;

import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHConnectionManager;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;

/**
 * Represents a HMC or IVM Command execution through SSH.
 */
public class GenericCLICmdCaller extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n" +
               "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * This is a manual entry point that runs topTest() against a single host.
     */
    public static void main(String[] args) 
    {
        topTest();
    }
    
    private static void topTest()
    {
        String masterIPAddress="vios-host.example";
        String userName="padmin";
        String pw="<password>";

        SSHAuthHandle auth = null;
        try
        {
            auth = SSHConnectionManager.connect(masterIPAddress, userName, pw);
            // The connection is marked non-HMC, which matches the viosIOScli=true call below.
            auth.setHMC(false);
    
            GenericCLICmdCaller caller = new GenericCLICmdCaller(auth);
            HMCIVMCommandInfo cmdInfo = caller.genericCLI("lsdev -dev hdisk0 -field name status description", true);
            System.out.println(cmdInfo.getOutputString());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public GenericCLICmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
     * This method executes a generic command string on the command line.  This string can be
     * any IVM command or any HMC command.
     * 
     * @param commandString  The command to execute
     * @param viosIOScli Passed on to the command execution.
     *
     * @return HMCIVMCommandInfo The results of the command
     */
    public HMCIVMCommandInfo genericCLI(String commandString, boolean viosIOScli)
    {
        // Build up the CLI command string
        String[] parmsArray = new String[1];
        // The whole command goes in as one array element. It is not split into separate arguments
        // here.
        parmsArray[0] = commandString;

        execute(viosIOScli, parmsArray);
        StringBuffer resStr = new StringBuffer("");
        String stdout = getStdOut();
        String stderr = getStdErr();
        // stdout and stderr must be non-null because length() is called on them. A section header
        // is written only for a non-empty stream. When both are empty the combined output is "".
        if (stdout.length() > 0)
        {
            resStr.append("STDOUT:\n");
            resStr.append(stdout);
        }
        if (stderr.length() > 0)
        {
            resStr.append("STDERR:\n");
            resStr.append(stderr);
        }
        // The exit value is read after execute(). The combined text and the separate streams are
        // all kept.
        HMCIVMCommandInfo cmdInfo = new HMCIVMCommandInfo(getExitValue(), resStr.toString(), stdout, stderr);
        return cmdInfo;
    }
}
