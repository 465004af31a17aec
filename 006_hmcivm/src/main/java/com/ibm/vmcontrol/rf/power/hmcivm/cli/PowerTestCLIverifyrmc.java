/*
 * Checks RMC connectivity from a platform manager to the VIOS partitions of each host it manages,
 * then prints a report. verifyrmc parses the options, resolves the platform manager endpoint for
 * the given object id, and then calls runCommand followed by printReport. runCommand fills the hmc
 * field, and the hosts and partitions reached through it, with string properties (ENVIRONMENT,
 * RMCSTATUS, MESSAGE) over one SSH handle. printReport only reads those properties, so it depends
 * on runCommand having run first on the same instance. A VIOS counts as OK when a disk listing
 * through it succeeds and returns rows.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerTestCLIverifyrmc extends PowerTestCLI {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    private static String CLASSNAME = PowerTestCLIverifyrmc.class.getName();
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(PowerTestCLIverifyrmc.CLASSNAME), "Power");
    /**
     * Set by runCommand and read by printReport; it stays null until runCommand runs, so
     * printReport must not be called before it.
     */
    private PlatformManager hmc = null;
    /**
     * Property keys and values shared by runCommand and printReport; printReport matches them with
     * equals, so the writes and the reads must use these same constants.
     */
    private final String RMCSTATUS = "RMCSTATUS";
    private final String OK = "OK";
    private final String MESSAGE = "MESSAGE";
    private final String FAILED = "FAILED";
    /**
     * Appended after each name; the 60-character cut in printReport's format turns the surplus
     * into a dot leader before the status.
     */
    private final String DOTS = "..................................................................................................";
    private final String ENVIRONMENT = "ENVIRONMENT";
    private final String VIOSERVER = "vioserver";
    private final String DASHES = "-------------------------------------------------------------------";

    public void verifyrmc(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException {
        final String METHODNAME = "verifyrmc";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        String[] usage = { "h|?", "help", "o|oid=", "v|verbose" };
        data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
        // When commonOptions returns true, the verification and the report are both skipped.
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
            // A non-numeric oid makes Long.parseLong throw NumberFormatException, which leaves the
            // method as declared.
            IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long
                    .parseLong(oid));
            IManageableEndpoint pmMep = MEUtils
                    .getPlatformManagerMEP(targetMep);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Platform manager for oid " + oid + " is "
                        + pmMep.toString() + ".");
            }
            // runCommand must come first, because it builds the hmc object that printReport reads.
            runCommand(data, pmMep);
            printReport(data);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    private void runCommand(VsmCLI.VsmCLI_data data, IManageableEndpoint pmMep) {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Replaced on every call, so properties from an earlier run on this instance do not carry
        // into the report.
        hmc = new PlatformManager(pmMep);

        SSHAuthHandle auth = null;
        try {
            // One handle serves all hosts; it is retargeted per host and per partition below and
            // released once after the loop.
            auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
            List<HostServer> hosts = hmc.getHosts();
            for (HostServer host : hosts) {
                CommandContext cmdContext = Utils.getCommandContext(host
                        .getMEP(), pmMep);
                // Points the shared handle at this host's Mtms so that the partition listing below
                // covers this host.
                auth.setMtms(cmdContext.getMtms());
                LssyscfgCmdCaller lparCaller = new LssyscfgCmdCaller(auth);
                List<?> profInfo = lparCaller
                        .getProfileInfo(new String[] { "lpar_name", "lpar_id",
                                "lpar_env" });
                // Rows are used only when the command exited with 0 and returned at least one row;
                // any other outcome goes to the else branch for the host.
                if (lparCaller.getExitValue() == 0 && profInfo != null
                        && profInfo.size() > 0) {
                    // Each element is treated as one partition row keyed by attribute name; the
                    // cast is unchecked, so an element of another type would fail with
                    // ClassCastException when assigned below.
                    Iterator<Hashtable<String, String>> profIter = (Iterator<Hashtable<String, String>>) profInfo
                            .iterator();
                    while (profIter.hasNext()) {
                        Hashtable<String, String> hTable = profIter.next();
                        String environment = hTable.get("lpar_env");
                        String lpar_id = hTable.get("lpar_id");
                        // Sets the partition id on the shared handle before the LsdevCmdCaller is
                        // built from it, so the disk listing goes through this partition; it is
                        // overwritten for every row, VIOS or not.
                        auth.setViosID(lpar_id);
                        VirtualServer vs = host.getLpar(lpar_id);
                        // Every partition gets ENVIRONMENT, but only VIOS partitions get
                        // RMCSTATUS, which is what printReport filters on.
                        vs.setProperty(ENVIRONMENT, environment);
                        if (environment.equals(VIOSERVER)) {
                            LsdevCmdCaller lsdevCaller = new LsdevCmdCaller(
                                    auth);
                            List devInfo = lsdevCaller
                                    .getAllDisks(new String[] { "name" });
                            // A successful disk listing with at least one name is taken as proof
                            // that the RMC path works; an exit value of 0 with no rows still
                            // counts as FAILED.
                            if (lsdevCaller.getExitValue() == 0
                                    && devInfo != null && devInfo.size() > 0) {
                                vs.setProperty(RMCSTATUS, OK);
                            } else {
                                vs.setProperty(RMCSTATUS, FAILED);
                                // On failure, the first element of a non-empty result is read as
                                // the error text and becomes the MESSAGE that is shown in verbose
                                // mode.
                                if (devInfo != null && devInfo.size() > 0) {
                                    String errMsg = (String) devInfo.get(0);
                                    vs.setProperty(MESSAGE, errMsg);
                                }
                            }
                            
                        }
                    }
                } else {
                    // A failed listing with exactly one element is read as an error text and
                    // attached to the host as MESSAGE, where printReport checks it; other failures
                    // leave the host without a MESSAGE.
                    if (profInfo != null && profInfo.size() == 1) {
                        host.setProperty(MESSAGE, (String) profInfo.get(0));
                    }
                }
            }
        } catch (VSMException e) {
            // A VSMException stops the loop over the remaining hosts; its message goes on the hmc
            // object, which printReport checks first.
            hmc.setProperty(MESSAGE, e.getMessage());
            data.m_stdout.write("Exception: " + e);
        }
        // Reached after success or after a caught VSMException, and returns the handle taken
        // above.
        if (auth != null) {
            Utils.releaseConnection(auth);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    protected void printReport(VsmCLI.VsmCLI_data data) {
        final String METHODNAME = "printReport";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // The left column is padded or cut to exactly 60 characters, then a space and the status
        // follow; for example, "vios1(42)" plus DOTS is cut back to 60 characters, so every status
        // lines up after 61 characters.
        String format = "%-60.60s %s\n";
        data.m_stdout.println("\n" + DASHES);
        data.m_stdout.println("RMC VERIFICATION TEST");
        data.m_stdout.println(DASHES);

        
            // A MESSAGE on the platform manager means runCommand caught a VSMException; the early
            // return that ends the report happens only in verbose mode.
            if (hmc.getProperty(MESSAGE) != null) {
                data.m_stdout.printf(
                        format,
                        MEUtils.getMEName(hmc.getMEP()) + "("+ hmc.getMEP().getObjectID() + ")"+ DOTS, FAILED);
                if (data.m_verbose) {
                    data.m_stdout.println(hmc.getProperty(MESSAGE));
                    data.m_stdout.println("Please verify connection to the HMC.");
                    data.m_stdout.println(DASHES);
                    return;
                }
            }
            // One section per host, each with its own header line and closing dashes.
            for (HostServer host : hmc.getHosts()) {
                data.m_stdout.println("\n" + DASHES);
                data.m_stdout.println("HMC: " + MEUtils.getMEName(hmc.getMEP()) + "("+hmc.getMEP().getObjectID()+")" + "     " +
                      "HOST: " + MEUtils.getMEName(host.getMEP()) + "(" + host.getMEP().getObjectID() + ")");
                data.m_stdout.println(DASHES + "\n");
                if (host.getProperty(MESSAGE) != null) {
                    data.m_stdout.printf( 
                            format,
                            MEUtils.getMEName(host.getMEP()) + "(" + host.getMEP().getObjectID() + ")" + DOTS, FAILED);
                    if (data.m_verbose) {
                        data.m_stdout.println(host.getProperty(MESSAGE));
                        data.m_stdout.println("Please verify connection to the HMC.");
                    }
                }
                else
                {
                    // VIOS rows are printed in two passes so that all OK partitions come before
                    // all FAILED ones; partitions without an RMCSTATUS are never listed.
                    data.m_stdout.printf(format, "VIOS", "STATUS");
                    data.m_stdout.println(DASHES);
                    for (VirtualServer vs : host.getLpars()) {
                        if (VIOSERVER.equals(vs.getProperty(ENVIRONMENT)) && OK.equals(vs.getProperty(RMCSTATUS))) {
                            data.m_stdout.printf(
                                    format,
                                    MEUtils.getMEName(vs.getMEP()) + "(" + vs.getMEP().getObjectID() + ")" + DOTS,
                                    vs.getProperty(RMCSTATUS));
                            
                        }
                    }
                    
                    for (VirtualServer vs : host.getLpars()) {
                        if (VIOSERVER.equals(vs.getProperty(ENVIRONMENT)) && FAILED.equals(vs.getProperty(RMCSTATUS))) {
                            data.m_stdout.printf(
                                    format,
                                    MEUtils.getMEName(vs.getMEP()) + "(" + vs.getMEP().getObjectID() + ")" + DOTS,
                                    vs.getProperty(RMCSTATUS));
                            // When no MESSAGE was stored, VirtualServer.getProperty returns an
                            // empty string, so verbose mode prints an empty line here.
                            if (data.m_verbose && FAILED.equals(vs.getProperty(RMCSTATUS))) {
                                data.m_stdout.println(vs.getProperty(MESSAGE));
                            }
                        }
                    }
                }
                data.m_stdout.println(DASHES + "\n");
            }
    
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public String getSummary() {
        String summary = "Verifies the RMC connection between the HMC and its VIOS servers.";
        return summary;
    }
}
