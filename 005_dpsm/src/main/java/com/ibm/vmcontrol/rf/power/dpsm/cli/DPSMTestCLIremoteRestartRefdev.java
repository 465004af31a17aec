/*
 * Runs a single remote-restart refdev call against one logical partition from the command line.
 * rrtest parses the options, reads the partition OID given with -l, and hands it to runCommand.
 * runCommand resolves the managed endpoint for that OID and passes it to
 * RemoteRestartDPSMHandler.refdev. Failures are reported as text on the CLI's stdout rather than
 * thrown to the caller.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(""
        + "\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class DPSMTestCLIremoteRestartRefdev {
    private static String CLASSNAME = DPSMTestCLIremoteRestartRefdev.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public void rrtest(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
        final String METHODNAME = "rrrefdev";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Remote Restart Refdev");
        }
        String[] usage = { "h|?", "help", "l|lpar=", "v|verbose" };
        // Options must be parsed into m before commonOptions and getOpt can read them, and a true
        // result from commonOptions skips the command entirely.
        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done) {
            String lparString = m.m_Util.getOpt("l|lpar", m, METHODNAME);
            try {
                // A value such as "12a" throws NumberFormatException here, before anything is
                // printed or run, and the catch prints the expected format instead.
                long lparOid = Long.parseLong(lparString);
                
                m.m_stdout.println("Running command...");
                runCommand(m, lparOid);
            } catch (NumberFormatException e) {
                m.m_stdout.println("OID's cannot contain characters");
                m.m_stdout.println("Format is smcli rrrefdevdpsm -l <lparoid>");
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCommand(VsmCLI.VsmCLI_data m, long lparOID) {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        Locale locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        try {
   
            // Any exception from the endpoint lookup or from refdev is caught below, and only its
            // message is written to stdout, so the caller never sees the failure; a null message
            // prints as "null".
            IManageableEndpoint vsMEP = MEUtils.getTargetMEP(lparOID);
            RemoteRestartDPSMHandler.refdev(vsMEP);

        } catch (Exception e) {
            m.m_stdout.printf("%s", e.getMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
