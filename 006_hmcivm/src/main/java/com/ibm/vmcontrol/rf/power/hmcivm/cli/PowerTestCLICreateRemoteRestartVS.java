/*
 * Implements a test CLI command that creates a remote-restart capable partition on a host and
 * prints a verification report. createremoterestartvs resolves the host and VIOS endpoints from
 * their OIDs and calls runCreateRemoteRestartVS. That method opens a cached SSH handle to the
 * host's platform manager, picks the lowest free partition ID with findUnusedLparId and runs
 * mksyscfg with a fixed set of attributes. The outcome is kept in instance state: m_vs names the
 * target, its MESSAGE property holds any failure text, and returnValues holds the command output
 * under m_vs's ID. printReport reads that state, so it only runs after runCreateRemoteRestartVS
 * has set m_vs.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("unchecked")
public class PowerTestCLICreateRemoteRestartVS extends PowerTestCLI {

    private static String CLASSNAME = PowerTestCLICreateRemoteRestartVS.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Maps a virtual server ID to the rows mksyscfg returned, each row a key/value table; it is
     * filled only on a successful create and read by printReport. Entries are never removed, so
     * repeated runs on one instance keep earlier results.
     */
    private Hashtable<String, List<Hashtable<String, String>>> returnValues = new Hashtable<String, List<Hashtable<String, String>>>();
    /**
     * Property key on m_vs for failure text; a non-empty value switches printReport to the FAILED
     * line.
     */
    private final String MESSAGE = "MESSAGE";
    private final String FAILED = "FAILED";
    /**
     * Padding appended after the partition label in a failed report; the 20-character report
     * column cuts it off, so the label is followed by dots up to that width.
     */
    private final String DOTS = "..................................................................................................";
    private final String DASHES = "--------------------------------------------------------------------------------------------------------------------------------------------";

    /**
     * Target of the current run. It is reset to null before the lookups and set by
     * runCreateRemoteRestartVS, and its being non-null is what allows printReport to run.
     */
    private VirtualServer m_vs;

    // ----------------------------------------
    // CLI Command: createremoterestartvs

    /**
     * PowerCLI method PowerTestCLICreateRemoteRestartVS: createremoterestartvs
     * Creates a remote restart capable LPAR.
     */

    public void createremoterestartvs(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "createremoterestartvs";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Options are o (host OID), p (primary VIOS OID), s (secondary VIOS OID), r (reserved
        // storage device name) and l (profile name); only s is checked for absence below.
        String[] usage = { "h|?", "help", "v|verbose", "p|pri_vios_oid=", "s|sec_vios_oid=", "r|res_stor_name=",
                "l|profile_name=", "o|oid=" };

        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

        boolean done = m.m_Util.commonOptions(m, METHODNAME);
        if (!done) {
            String oid = m.m_Util.getOpt("o|oid=", m, METHODNAME);
            String primaryViosOID = m.m_Util.getOpt("p|pri_vios_oid=", m, METHODNAME);
            String secondaryViosOID = m.m_Util.getOpt("s|sec_vios_oid=", m, METHODNAME);
            String reservedStorageName = m.m_Util.getOpt("r|res_stor_name=", m, METHODNAME);
            String profile_name = m.m_Util.getOpt("l|profile_name=", m, METHODNAME);
            IManageableEndpoint hostMep = null;
            IManageableEndpoint priVios = null;
            IManageableEndpoint secVios = null;
            // Cleared first so that a VSMException from an endpoint lookup, thrown before
            // runCreateRemoteRestartVS starts, leaves m_vs null and no report is printed.
            m_vs = null;
            try {
                // Long.parseLong throws NumberFormatException for a missing or non-numeric o or p
                // value. That exception is not caught here and leaves this method, as its throws
                // clause allows.
                hostMep = MEUtils.getTargetMEP(Long.parseLong(oid));
                priVios = MEUtils.getTargetMEP(Long.parseLong(primaryViosOID));
                if (secondaryViosOID != null) {
                    secVios = MEUtils.getTargetMEP(Long.parseLong(secondaryViosOID));
                }
                runCreateRemoteRestartVS(m, hostMep, priVios, secVios, reservedStorageName, profile_name);

            } catch (VSMException e) {
                m.m_stdout.printf("%s", e.getMessage());
            }

            // The report is printed once the create run has started, both after success and after
            // a VSMException caught above.
            if (m_vs != null) {
                printReport(m);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    private void runCreateRemoteRestartVS(VsmCLI.VsmCLI_data m, IManageableEndpoint hostMep,
            IManageableEndpoint priVios, IManageableEndpoint secVios, String reservedStorageDeviceName,
            String profile_name) {
        String METHODNAME = "runCleanupCommand";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Created before any remote call so that printReport has a target even when the create
        // fails and only a MESSAGE is recorded.
        m_vs = new VirtualServer(hostMep);
        SSHAuthHandle auth = null;
        try {
            IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMep);
            // The handle is fetched for the platform manager, not the host, and is then given the
            // host's MTMS value from the command context.
            auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
            CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
            auth.setMtms(cmdContext.getMtms());

            MksyscfgCmdCaller caller0 = new MksyscfgCmdCaller(auth);

            // The -i attribute record: remote restart enabled, the reserved storage device, the
            // primary VIOS by its partition ID, the aixlinux environment, the profile name, and
            // fixed memory of 1024 minimum and desired with 4096 maximum. The secondary VIOS is
            // added only when one was given.
            CSVRecord dashI = new CSVRecord();
            CSVRecord.append(dashI, "lpar_remote_restart_capable", "1", true);
            CSVRecord.append(dashI, "rs_device_name", reservedStorageDeviceName, true);
            CSVRecord.append(dashI, "primary_rs_vios_id", ResourceUtils.getLparIDForLpar(priVios), true);
            CSVRecord.append(dashI, "lpar_env", "aixlinux", true);
            CSVRecord.append(dashI, "profile_name", profile_name, true);
            CSVRecord.append(dashI, "min_mem", "1024", true);
            CSVRecord.append(dashI, "max_mem", "4096", true);
            CSVRecord.append(dashI, "desired_mem", "1024", true);
            if (secVios != null) {
                CSVRecord.append(dashI, "secondary_rs_vios_id", ResourceUtils.getLparIDForLpar(secVios), true);
            }
            // The partition name is built from the free ID, so ID 3 yields "rrlpar_3"; the ID
            // itself is used only in this name.
            String newLparId = findUnusedLparId(auth);
            String uniqueLparID = "rrlpar_" + newLparId;
            CSVRecord.append(dashI, "name", uniqueLparID, true);

            MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);
            List mkinfo = mksyscfg.createLpar(dashI);
            // A non-zero exit is passed to Utils.handleCLIErrorRC with the command text, its
            // output and error code 0xE1; a VSMException raised from there lands in the catch
            // below.
            if (mksyscfg.getExitValue() != 0) {
                Utils.handleCLIErrorRC(mksyscfg.toString(), mkinfo, 0x000000E1l);
            }

            // When this condition holds, the output rows are stored for the report under m_vs's
            // ID. Otherwise any first output row becomes the MESSAGE text, which makes the report
            // show FAILED.
            if (caller0.getExitValue() == 0 && mkinfo != null && mkinfo.size() > 0) {
                returnValues.put(m_vs.getID(), mkinfo);
            } else if (mkinfo.size() > 0) {
                m_vs.setProperty(MESSAGE, (String) mkinfo.get(0));
            }
        } catch (VSMException e) {
            m_vs.setProperty(MESSAGE, e.getMessage());
            m.m_stdout.write("Exception : " + e);
        }
        // The SSH connection is released on both the success path and the VSMException path, but
        // only if a handle was obtained.
        if (auth != null)
            Utils.releaseConnection(auth);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Finds an available lpar id on this host.
     * 
     * @return available lpar id
     * @throws VSMException
     */
    private static synchronized String findUnusedLparId(SSHAuthHandle auth) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "findUnusedLparId");
        }

        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

        // get max lpars for this server
        List maxLparData = null;
        // A non-HMC manager is also asked for curr_configured_max_lpars, which can lower the
        // limit; an HMC is asked for max_lpars alone.
        if (!auth.isHMC()) {
            String[] maxLparParms = { "curr_configured_max_lpars", "max_lpars" };
            maxLparData = lssyscfg.getSystemInfo(maxLparParms);
        } else {
            String[] maxLparParms = { "max_lpars" };
            maxLparData = lssyscfg.getSystemInfo(maxLparParms);
        }

        // A failed or empty reply goes to handleCLIErrorRC with code 0xDD; after that only the
        // first record is read.
        if (lssyscfg.getExitValue() != 0 || maxLparData == null || maxLparData.size() == 0) {
            Utils.handleCLIErrorRC(lssyscfg.toString(), maxLparData, 0x000000DDL);
        }
        Hashtable maxLparRecord = (Hashtable) maxLparData.get(0);

        // If max_lpars is absent the limit stays 1000 and curr_configured_max_lpars is not
        // consulted. Otherwise the smaller value wins: for example, max_lpars 254 with
        // curr_configured_max_lpars 32 gives a limit of 32.
        int maxLpars = 1000;
        int configMaxLpars = 1000;
        String maxLparStr = (String) maxLparRecord.get("max_lpars");
        if (maxLparStr != null) {
            maxLpars = Integer.parseInt(maxLparStr);
            if (!auth.isHMC()) {

                maxLparStr = (String) maxLparRecord.get("curr_configured_max_lpars");
                if (maxLparStr != null) {
                    configMaxLpars = Integer.parseInt(maxLparStr);

                    maxLpars = Math.min(maxLpars, configMaxLpars);
                }
            }
        }
        int unusedId = -1;
        // search for an unused id
        String[] parms = { "lpar_id" };
        List res = lssyscfg.getLparInfo(parms);

        if (lssyscfg.getExitValue() != 0) {
            Utils.handleCLIErrorRC(lssyscfg.toString(), res, 0x00000050L);
        }
        // Fails at once with message 070 when the number of existing partitions already reaches
        // the limit.
        if (res.size() >= maxLpars) {
            final String dft = "Unable to find unused lpar id";
            throw new VSMException(LogUtils.pMsgE("070", null, dft, CLASSNAME,
                    "findUnusedLparId"));
        }
        // Scans IDs from 1 upward and keeps the first one not in the lpar_id list, so used IDs 1,
        // 2 and 4 give 3. Each candidate rescans the whole list, so the cost grows with the limit
        // times the partition count.
        for (int i = 1; i <= maxLpars; i++) {
            ListIterator li = res.listIterator();
            boolean found = false;
            while (li.hasNext()) {
                Hashtable record = (Hashtable) li.next();
                int usedId = Integer.parseInt((String) record.get("lpar_id"));
                if (usedId == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                unusedId = i;
                break;
            }
        }
        // Same message 070 when the scan found no free ID within the limit.
        if (unusedId == -1) {
            final String dft = "Unable to find unused lpar id";
            throw new VSMException(LogUtils.pMsgE("070", null, dft, CLASSNAME,
                    "findUnusedLparId"));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "findUnusedLparId", Integer.toString(unusedId));
        }
        return Integer.toString(unusedId);
    }

    @Override
    protected void printReport(VsmCLI.VsmCLI_data m) throws VSMException {
        String METHODNAME = "printStorageDevicesReport";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // The left column is padded and cut to exactly 20 characters, so the label "vm1(123)" plus
        // DOTS prints as "vm1(123)" followed by 12 dots.
        String format = "%-20.20s %s\n";

        m.m_stdout.println("\n" + DASHES);
        m.m_stdout.println("mksyscfg VERIFICATION TEST        Partition: " + MEUtils.getMEName(m_vs.getMEP()) + "("
                + m_vs.getMEP().getObjectID() + ")");
        m.m_stdout.println(DASHES + "\n\n");

        m.m_stdout.printf(format, "Key", "Value");
        m.m_stdout.println(DASHES);

        // A non-empty MESSAGE means the create failed. Only a FAILED row is printed, the detail
        // and a connection hint follow in verbose mode, and the method returns before listing any
        // output.
        if (m_vs.getProperty(MESSAGE) != null && m_vs.getProperty(MESSAGE).length() > 0) {
            m.m_stdout.printf(format, MEUtils.getMEName(m_vs.getMEP()) + "(" + m_vs.getMEP().getObjectID() + ")"
                    + DOTS, FAILED);
            if (m.m_verbose) {
                m.m_stdout.println(m_vs.getProperty(MESSAGE));
                m.m_stdout.println("Please verify connection to the HMC.");
            }
            m.m_stdout.println(DASHES + "\n");
            return;
        }
        // Prints every key/value pair of every output row; Hashtable iteration order is
        // unspecified, so key order can vary. Nothing is listed when no output was stored for this
        // ID.
        List<Hashtable<String, String>> aList = returnValues.get(m_vs.getID());
        if (aList != null) {
            for (Hashtable<String, String> hTable : aList) {

                for (String key : hTable.keySet()) {
                    String value = hTable.get(key);
                    m.m_stdout.printf(format, key, value);
                }

            }
        }
        m.m_stdout.println(DASHES + "\n");
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public String getSummary() {
        // One-line description of this command.
        return "Tests creation of a remote restart capable lpar.";
    }
}
