/*
 * Implements a test CLI command that sends remote restart events for a virtual server and a host.
 * RemoteRestartEvent parses the lpar and host options as long OIDs. runCommand maps each OID to
 * its target MEP through MEUtils, then sends a manual cleanup event followed by a manual recover
 * event. Parse failures and any exception raised while sending are reported on the CLI's stdout
 * instead of being thrown.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.remoterestart.event.RemoteRestartEvent;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIRemoteRestartEvent {

    private static String CLASSNAME = PowerTestCLIRemoteRestartEvent.class
        .getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    public PowerTestCLIRemoteRestartEvent() {
    }

    public void RemoteRestartEvent(VsmCLI.VsmCLI_data cliData, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "RemoteRestartEvent";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Remote Restart Event");
        }

        // Same option set as the destroy command; l|lpar and h|host are read back below without
        // their '=' suffix.
        String[] usage = {"h|?", "help", "l|lpar=", "h|host=", "v|verbose"};
        cliData.m_Util.getOpt_n_Arguments(cliData, usage, args, METHODNAME);
        // if the user specified help then we're done.
        boolean done = cliData.m_Util.commonOptions(cliData, METHODNAME);
        if (!done) {
            String lparString = cliData.m_Util.getOpt("l|lpar", cliData, METHODNAME);
            String hostString = cliData.m_Util.getOpt("h|host", cliData, METHODNAME);
            // If either OID fails to parse, including a null value, control jumps to the catch
            // before the progress line is printed, so no events are sent.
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
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // Cleanup is sent before recover inside one try, so if the cleanup send or any MEP lookup
        // before it throws, the recover event is never sent. Each OID is looked up once per event,
        // two lookups per OID in all.
        try {
            cliData.m_stdout.println("Sending manual cleanup event...");
            RemoteRestartEvent.sendManualCleanupEvent(MEUtils.getTargetMEP(lparOID), MEUtils.getTargetMEP(hostOID));
            cliData.m_stdout.println("Sending manual recover event...");
            RemoteRestartEvent.sendManualRecoverEvent(MEUtils.getTargetMEP(lparOID), MEUtils.getTargetMEP(hostOID));
        } catch (Exception e) {
            // Catching Exception covers checked and runtime failures alike; the message is printed
            // without a trailing newline.
            cliData.m_stdout.print(e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
