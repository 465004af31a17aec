/*
 * Drives a remote-restart step for one logical partition on a target host from the command line.
 * RemoteRestartRestart reads the partition OID (-l), the host OID (-h) and an integer operating
 * state (-o). runCommand chooses the action from that state: 33 relocates the partition's networks
 * to the host through NVMUtils, 32 and 34 do nothing, and every other value calls restartVSOnHost
 * on a new resiliency extension. Errors from either action are logged and then reported only as a
 * message on stdout.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.extension.RemoteRestartDPSMResiliencyExtension;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(""
        + "\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class DPSMTestCLIremoteRestartRestart {
    private static String CLASSNAME = DPSMTestCLIremoteRestartRestart.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public void RemoteRestartRestart(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
        final String METHODNAME = "RemoteRestartRestart";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Remote Restart Restart");
        }
        String[] usage = { "h|?", "help", "l|lpar=", "h|host=", "o|operatingstate=", "v|verbose" };
        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done) {
            String lparString = m.m_Util.getOpt("l|lpar", m, METHODNAME);
            String hostString = m.m_Util.getOpt("h|host", m, METHODNAME);
            String operatingStateString = m.m_Util.getOpt("o|operatingstate", m, METHODNAME);
            try {
                // All three values are parsed before anything runs, so a non-numeric OID or state,
                // such as -o x, prints the error and skips the command entirely.
                long lparOid = Long.parseLong(lparString);
                long hostOid = Long.parseLong(hostString);
                int operatingState = Integer.parseInt(operatingStateString);
                m.m_stdout.println("Running command...");
                runCommand(m, lparOid, hostOid, operatingState);
            } catch (NumberFormatException e) {
                m.m_stdout.println("OID's cannot contain characters");
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCommand(VsmCLI.VsmCLI_data m, long lparOID, long hostOID, int operatingState) {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        Locale locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        try {
            // For example, -o 33 reaches relocateVSNetworks only, while -o 5 reaches
            // restartVSOnHost with that 5 passed through unchanged.
            switch (operatingState) {
            case 32:
                break;
            case 33:
                try {
                    NVMUtils.relocateVSNetworks(lparOID, hostOID);
                } catch (VSMException e) {
                    // The warning is logged and the same exception is rethrown, so the outer catch
                    // below reports it on stdout.
                    logger.warning("Exception rolling back relocate of vlan for VS with OID " + lparOID + " on host with OID " + hostOID);
                    throw e;
                }
                break;
            case 34:
                break;
            default:
                try {
                    // A fresh extension is created for each call, and no instance is kept between
                    // runs.
                    RemoteRestartDPSMResiliencyExtension ext = new RemoteRestartDPSMResiliencyExtension();
                    // The three null arguments are passed as given; the locale is the thread's,
                    // falling back to the JVM default when the thread has none.
                    ext.restartVSOnHost(lparOID, hostOID, null, null, null, locale, operatingState);
                } catch (Exception e) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception calling DPSM remote restart extension for vs OID " + lparOID + " on host with OID "
                            + hostOID, e);
                    throw e;
                }
            }
        } catch (Exception e) {
            // Any exception from either branch ends here, so the command returns normally and only
            // the message text reaches the user.
            m.m_stdout.printf("%s", e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
