/*
 * Implements a test CLI command that drives the VirtualServerNameSyncronizer obtained from
 * Services. VSNameSynchronizer picks an action from the first raw argument. -a requests a free
 * server name for a name or seed on a host, -r releases a reserved name, and -d prints the
 * synchronizer's contents. The add and remove paths parse the host OID as a long and report bad
 * input on stdout. Each run method fetches the synchronizer from Services on every call.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIVSNameSynchronizer {

    private static String CLASSNAME = PowerTestCLIRemoteRestartDestroy.class
        .getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    public PowerTestCLIVSNameSynchronizer() {
    }

    public void VSNameSynchronizer(VsmCLI.VsmCLI_data cliData, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "VSNameSynchronizer";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Virtual Server Name Synchronizer");
        }

        // The a|add, r|remove and d|dump specs are accepted by the parser, but the action is
        // chosen below from args[0] rather than through getOpt.
        String[] usage = {"h|?", "help", "a|add", "r|remove", "h|host=", "n|nameorseed=", "s|isseed=", "v|verbose", "d|dump"};
        cliData.m_Util.getOpt_n_Arguments(cliData, usage, args, METHODNAME);
        // if the user specified help then we're done.
        boolean done = cliData.m_Util.commonOptions(cliData, METHODNAME);
        if (!done) {
            // Only the literal first token decides the action: "-r -h 5 -n vs" removes, while "-h
            // 5 -r -n vs" falls through to the final else and prints its message.
            if (args[0].equals("-r"))
            {
                String nameOrSeedString = cliData.m_Util.getOpt("n|nameorseed", cliData, METHODNAME);
                String hostString = cliData.m_Util.getOpt("h|host", cliData, METHODNAME);
                try {
                    long cecID = Long.parseLong(hostString);
                    cliData.m_stdout.println("Running command...");
                    runRemoveCommand(nameOrSeedString, cecID);
                } catch (NumberFormatException e) {
                    cliData.m_stdout.println("OID's cannot contain characters");
                }
            } else if (args[0].equals("-a"))
            {
                String nameOrSeedString = cliData.m_Util.getOpt("n|nameorseed", cliData, METHODNAME);
                String hostString = cliData.m_Util.getOpt("h|host", cliData, METHODNAME);
                String isSeedString = cliData.m_Util.getOpt("s|isseed", cliData, METHODNAME);
                try {
                    long cecID = Long.parseLong(hostString);
                    // Boolean.parseBoolean never throws: only "true" in any letter case yields
                    // true, and null or anything else, such as "yes", yields false, so only the
                    // host OID can reach the catch.
                    boolean isSeed = Boolean.parseBoolean(isSeedString);
                    cliData.m_stdout.println("Running command...");
                    runCommand(nameOrSeedString, cecID, isSeed);
                } catch (NumberFormatException e) {
                    cliData.m_stdout.println("OID's cannot contain characters");
                }
            } else if (args[0].equals("-d")) {
                runDumpCommand(cliData);
            } else {
                cliData.m_stdout.println("First Entry must be -a or -r");
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * isSeed is a boxed Boolean, so the caller's primitive is autoboxed. A VSMException from the
     * synchronizer is printed as a stack trace to the process error stream, not to the CLI's
     * stdout, and nothing getFreeServerVSName returns is shown.
     */
    private void runCommand(String nameOrSeed, long cecID, Boolean isSeed) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        VirtualServerNameSyncronizer test = Services.getNameSynchronizer();
        try {
            test.getFreeServerVSName(nameOrSeed, cecID, isSeed);
        } catch (VSMException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Calls releaseUnusedReservedName with no exception handling, so any unchecked exception it
     * throws propagates out through VSNameSynchronizer.
     */
    private void runRemoveCommand(String nameOrSeed, long cecID) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        VirtualServerNameSyncronizer test = Services.getNameSynchronizer();
        
        test.releaseUnusedReservedName(nameOrSeed, cecID);
    }

    
    /**
     * Prints whatever dumpContents returns as one line on the CLI's stdout; no options are read
     * for this action.
     */
    private void runDumpCommand(VsmCLI.VsmCLI_data cliData) {
        String METHODNAME = "runDumpCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Locale locale = null;
        locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        VirtualServerNameSyncronizer test = Services.getNameSynchronizer();
        cliData.m_stdout.println(test.dumpContents());
    }
}
