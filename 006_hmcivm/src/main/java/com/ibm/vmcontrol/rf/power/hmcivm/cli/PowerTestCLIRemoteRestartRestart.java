/*
 * Implements a test CLI command that performs one remote restart step for a virtual server on a
 * host, chosen by an integer operating state. RemoteRestartRestart parses the lpar and host OIDs
 * and the operating state, then runCommand dispatches on the state. State 32 relocates reserved
 * storage through PowerUtilities, and state 33 relocates the server's networks through NVMUtils.
 * Every other value goes to restartVSOnHost, with the state passed through. Failures in any branch
 * are printed on the CLI's stdout.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.extension.RemoteRestartHmcResiliencyExtension;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIRemoteRestartRestart {

    private static String CLASSNAME = PowerTestCLIRemoteRestartRestart.class
        .getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    public PowerTestCLIRemoteRestartRestart() {
    }

    public void RemoteRestartRestart(VsmCLI.VsmCLI_data cliData, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "RemoteRestartRestart";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Remote Restart Restart");
        }

        String[] usage = {"h|?", "help", "l|lpar=", "h|host=", "o|operatingstate=", "v|verbose"};
        cliData.m_Util.getOpt_n_Arguments(cliData, usage, args, METHODNAME);
        // if the user specified help then we're done.
        boolean done = cliData.m_Util.commonOptions(cliData, METHODNAME);
        if (!done) {
            String lparString = cliData.m_Util.getOpt("l|lpar", cliData, METHODNAME);
            String hostString = cliData.m_Util.getOpt("h|host", cliData, METHODNAME);
            String operatingStateString = cliData.m_Util.getOpt("o|operatingstate", cliData, METHODNAME);
            // All three values must parse before anything runs; a non-numeric operating state such
            // as "x" ends up in the same catch and prints the same OID message.
            try {
                long lparOid = Long.parseLong(lparString);
                long hostOid = Long.parseLong(hostString);
                int operatingState = Integer.parseInt(operatingStateString);
                cliData.m_stdout.println("Running command...");
                runCommand(cliData, lparOid, hostOid, operatingState);
            } catch (NumberFormatException e) {
                cliData.m_stdout.println("OID's cannot contain characters");
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCommand(VsmCLI.VsmCLI_data cliData, long lparOID, long hostOID, int operatingState) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Locale comes from the thread context, or the JVM default when unset; only the 32 branch
        // and the final branch use it.
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        try {
            // Dispatch is by exact value: 32 and 33 each take a single dedicated call, and any
            // other int, including negatives, is handed to the extension unchanged as its last
            // argument.
            if (operatingState == 32) {
                try {
                    // The argument order here is host OID first, then LPAR OID, unlike the other
                    // two branches.
                    PowerUtilities.attachRelocateRSD(hostOID, lparOID, false, null, locale);
                } catch (Exception e) {
                    logger.warning("Exception moving RSD for VS with OID " + lparOID + " on host with OID " + hostOID);
                    // Rethrowing after the warning lets the outer catch print the message, so the
                    // failure is both logged and shown to the CLI user.
                    throw e;
                }
            } else if (operatingState == 33) {
                try {
                    NVMUtils.relocateVSNetworks(lparOID, hostOID);
                } catch (VSMException e) {
                    logger.warning("Exception rolling back relocate of vlan for VS with OID " + lparOID + " on host with OID " + hostOID);
                    throw e;
                }
            } else {
                // A fresh extension instance is created per call; the null arguments are passed as
                // they are, along with the resolved locale and the raw operating state.
                RemoteRestartHmcResiliencyExtension ext = new RemoteRestartHmcResiliencyExtension();
                ext.restartVSOnHost(lparOID,hostOID,null,null,null,locale,operatingState);
            }
        } catch (Exception e) {
            cliData.m_stdout.print(e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
