/*
 * Implements a test CLI command that destroys a virtual server on a host, given both by OID.
 * RemoteRestartDestroy reads the lpar and host options and parses them as longs. Only when both
 * parse does it hand them to runCommand. runCommand resolves a locale and calls destroyVSOnHost on
 * a new RemoteRestartHmcResiliencyExtension. Bad numbers and ResiliencyException failures are
 * reported on the CLI's stdout instead of being thrown, while other exceptions propagate to the
 * caller.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.extension.RemoteRestartHmcResiliencyExtension;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIRemoteRestartDestroy {

    private static String CLASSNAME = PowerTestCLIRemoteRestartDestroy.class
        .getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    public PowerTestCLIRemoteRestartDestroy() {
    }

    public void RemoteRestartDestroy(VsmCLI.VsmCLI_data cliData, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "RemoteRestartDestroy";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Remote Restart Destroy");
        }

        // Option specs for getOpt_n_Arguments; the keys read back below by getOpt are the same
        // text without the trailing '='.
        String[] usage = {"h|?", "help", "l|lpar=", "h|host=", "v|verbose"};
        cliData.m_Util.getOpt_n_Arguments(cliData, usage, args, METHODNAME);
        // if the user specified help then we're done.
        boolean done = cliData.m_Util.commonOptions(cliData, METHODNAME);
        if (!done) {
            String lparString = cliData.m_Util.getOpt("l|lpar", cliData, METHODNAME);
            String hostString = cliData.m_Util.getOpt("h|host", cliData, METHODNAME);
            // Both OIDs are parsed before anything is printed, so if either fails (for example
            // "12a", or null, which Long.parseLong also rejects with NumberFormatException)
            // neither the progress line nor the destroy runs.
            try {
                long lparOid = Long.parseLong(lparString);
                long hostOid = Long.parseLong(hostString);
                cliData.m_stdout.println("Running command...");
                runCommand(cliData, lparOid, hostOid);
            } catch (NumberFormatException e) {
                cliData.m_stdout.println("OID's cannot contain characters");
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCommand(VsmCLI.VsmCLI_data cliData, long lparOID, long hostOID) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Prefers the locale stored for the current thread and falls back to the JVM default only
        // when none is set; the result is passed to destroyVSOnHost.
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // Only ResiliencyException is caught here, and its message is printed with print, so no
        // newline follows it; unchecked exceptions leave this method and RemoteRestartDestroy.
        try {
            RemoteRestartHmcResiliencyExtension ext = new RemoteRestartHmcResiliencyExtension();
            ext.destroyVSOnHost(lparOID,hostOID,null,locale);
        } catch (ResiliencyException e) {
            cliData.m_stdout.print(e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
