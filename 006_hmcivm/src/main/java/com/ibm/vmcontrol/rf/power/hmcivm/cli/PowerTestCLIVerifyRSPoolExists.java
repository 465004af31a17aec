/*
 * Implements a test CLI command that reports whether a reserved storage pool exists for a target
 * OID. verifyRSPoolExists parses the o|oid option. runCommand obtains an SSH auth handle from the
 * platform manager of that target's MEP and asks RemoteRestartHMCCommonUtilities whether the pool
 * exists. It prints the answer and then releases the handle. printReport from the PowerTestCLI
 * parent is called afterwards whether or not the OID parsed.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
            "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with\n" +
                    "IBM Corp.\n\n\n")
public class PowerTestCLIVerifyRSPoolExists extends PowerTestCLI {

    private static String CLASSNAME = PowerTestCLIVerifyRSPoolExists.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public PowerTestCLIVerifyRSPoolExists() {
    }

    public void verifyRSPoolExists(VsmCLI.VsmCLI_data cliData, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException {
        String METHODNAME = "verifyrspoolexists";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        String[] usage = {"h|?", "help", "o|oid=", "v|verbose"};
        cliData.m_Util.getOpt_n_Arguments(cliData, usage, args, METHODNAME);
        // if the user specified help then we're done.
        boolean done = cliData.m_Util.commonOptions(cliData, METHODNAME);
        if (!done) {

            String oidString = cliData.m_Util.getOpt("o|oid", cliData, METHODNAME);
            // A non-numeric or null OID skips runCommand but not the printReport call below.
            try {
                long oid = Long.parseLong(oidString);
                runCommand(cliData, oid);
            } catch (NumberFormatException e) {
                cliData.m_stdout.println("OID cannot contain characters");
            }
            printReport(cliData);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCommand(VsmCLI.VsmCLI_data cliData, long targetOID) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Catches VSMException from the handle lookup, the pool check or the release in the
        // finally, printing only its message; an exception thrown by the release replaces any
        // earlier exception from the inner try.
        try {
            // auth starts null so the finally releases a connection only when getAuthHandle
            // returned one; if getAuthHandle itself throws, nothing is released.
            SSHAuthHandle auth = null;
            try {
                auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(MEUtils.getTargetMEP(targetOID)), Activator.getBundleContext(), null);

                boolean exists = RemoteRestartHMCCommonUtilities.storagePoolExists(targetOID, auth);

                // For OID 42 with a pool present, the two prints form "For OID 42 Reserved Storage
                // Pool Exists=true" followed by a newline.
                cliData.m_stdout.print("For OID " + targetOID);
                cliData.m_stdout.print(" Reserved Storage Pool Exists=" + exists + "\n");
            } finally {
                if (auth != null) {
                    Utils.releaseConnection(auth);
                }
            }
        } catch (VSMException e) {
            cliData.m_stdout.println(e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    @Override
    public String getSummary() {
        return "Lists the reserved storage devices attached to a specific system.";
    }
}
