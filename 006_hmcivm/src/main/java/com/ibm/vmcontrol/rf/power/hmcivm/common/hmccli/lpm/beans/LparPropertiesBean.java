/*
 * Holds one partition's name, state, memory row and processor row, either read over SSH with
 * lssyscfg and lshwres or passed in by a caller that already has the rows. updateLpar takes the
 * name and state and, with all set, also calls updateMem and updateProc. Those two check that each
 * listed attribute is numeric or "null" before keeping the whole row. The getters read the kept
 * rows through value, which gives 0 for missing, unparsable or not yet read values. The
 * out-of-sync tests compare each pend_ field with its curr_ twin.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * The running (curr_) and pending (pend_) memory and processor values of one partition, from
 * lssyscfg -r lpar and lshwres -r mem|proc --level lpar. Memory is in MB. A resource is out of
 * sync while a pending value differs from the running one, or while it has not been read.
 */
public class LparPropertiesBean {

    private static final String[] LPAR_ATTRIBUTES = {"lpar_id", "name", "state"};
    private static final String[] MEM_ATTRIBUTES = {
        "curr_min_mem", "curr_mem", "curr_max_mem", "pend_min_mem", "pend_mem", "pend_max_mem"
    };
    /**
     * outOfSync pairs each pend_ name with the curr_ name after the prefix, e.g. pend_proc_units
     * with curr_proc_units. curr_proc_mode has no pend_ twin, and check skips it by its _mode
     * suffix.
     */
    private static final String[] PROC_ATTRIBUTES = {
        "curr_proc_mode", "curr_min_procs", "curr_procs", "curr_max_procs", "pend_min_procs", "pend_procs",
        "pend_max_procs", "curr_min_proc_units", "curr_proc_units", "curr_max_proc_units", "pend_min_proc_units",
        "pend_proc_units", "pend_max_proc_units", "curr_uncap_weight", "pend_uncap_weight"
    };

    private final int m_LparId;
    private final SSHAuthHandle m_auth;
    private String m_Name = "";
    private String m_State = "";
    /**
     * Null until updateMem runs: until then the memory getters give 0 and isMemOutOfSync gives
     * true. m_Proc behaves the same way for processors.
     */
    private Hashtable m_Mem;
    private Hashtable m_Proc;

    /**
     * @param lparId the partition
     * @param readNow read the partition's values at once (updateLpar with all resources)
     */
    public LparPropertiesBean(int lparId, boolean readNow, SSHAuthHandle auth)
            throws CommandCallException, CommandCallInvalidDataException {
        m_LparId = lparId;
        m_auth = auth;
        if (readNow) {
            // Reading at once costs three commands: lssyscfg for the partition, then lshwres for
            // memory and for processors.
            updateLpar(null, true);
        }
    }

    /** Takes the partition's lssyscfg row (read when null); with all, also reads memory and processors. */
    public void updateLpar(Hashtable record, boolean all) throws CommandCallException, CommandCallInvalidDataException {
        // The lookup is limited to this one partition id; first throws if the command failed or
        // returned no row.
        if (record == null) {
            LssyscfgCmdCaller caller = new LssyscfgCmdCaller(m_auth);
            record = first(caller, caller.getLparInfo(LPAR_ATTRIBUTES, new int[] {m_LparId}));
        }
        m_Name = PVViewBean.text(record, "name", m_Name);
        m_State = PVViewBean.text(record, "state", m_State);
        if (all) {
            updateMem(null);
            updateProc(null);
        }
    }

    /** Takes the partition's memory row (read when null). */
    public void updateMem(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        if (record == null) {
            LshwresCmdCaller caller = new LshwresCmdCaller(m_auth);
            record = first(caller, caller.getMemLparInfo(MEM_ATTRIBUTES, new int[] {m_LparId}));
        }
        // The row is validated before it is stored, so an invalid row throws and leaves the
        // previous m_Mem in place.
        check(record, MEM_ATTRIBUTES);
        m_Mem = record;
    }

    /** Takes the partition's processor row (read when null). */
    public void updateProc(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        if (record == null) {
            LshwresCmdCaller caller = new LshwresCmdCaller(m_auth);
            record = first(caller, caller.getProcLparInfo(PROC_ATTRIBUTES, new int[] {m_LparId}));
        }
        check(record, PROC_ATTRIBUTES);
        m_Proc = record;
    }

    /** A value must be a number, or "null" where it does not apply (proc units of a dedicated partition). */
    private static void check(Hashtable record, String[] attributes) throws CommandCallInvalidDataException {
        // A missing key defaults to "null" and so passes. "0.5" parses and passes; "abc" throws
        // with the key and the bad value.
        for (String key : attributes) {
            String val = PVViewBean.text(record, key, "null");
            if (!key.endsWith("_mode") && !val.equals("null")) {
                try {
                    Double.parseDouble(val);
                } catch (NumberFormatException e) {
                    throw new CommandCallInvalidDataException(e.getMessage(), key, val, e);
                }
            }
        }
    }

    private static Hashtable first(BaseCommandCaller caller, List results) throws CommandCallException {
        // An empty result counts as a failure even when the exit value is 0.
        if (caller.getExitValue() != 0 || results == null || results.isEmpty()) {
            throw new CommandCallException("command failed with " + caller.getExitValue(), caller, results);
        }
        // Only the first row is used; the query was filtered to one partition id.
        return (Hashtable) results.get(0);
    }

    private static double value(Hashtable record, String key) {
        if (record == null) {
            return 0;
        }
        try {
            // A missing key reads as "0" and gives 0. The text "null" fails to parse and also
            // gives 0. The callers cast the result, so the int and long getters truncate, e.g. 2.9
            // gives 2.
            return Double.parseDouble(PVViewBean.text(record, key, "0"));
        } catch (NumberFormatException e) {
            return 0; // "null": the value does not apply
        }
    }

    private static boolean outOfSync(Hashtable record, String[] attributes) {
        if (record == null) {
            return true;
        }
        for (String key : attributes) {
            // Values are compared as trimmed text: pend_mem "2048" against curr_mem "4096" is out
            // of sync, while a pair missing on both sides compares "" with "" and counts as in
            // sync.
            if (key.startsWith("pend_") && !PVViewBean.text(record, key, "").equals(
                    PVViewBean.text(record, "curr_" + key.substring(5), ""))) {
                return true;
            }
        }
        return false;
    }

    public boolean isMemOutOfSync() {
        return outOfSync(m_Mem, MEM_ATTRIBUTES);
    }

    public boolean isProcOutOfSync() {
        return outOfSync(m_Proc, PROC_ATTRIBUTES);
    }

    public long getMinMem() {
        return (long) value(m_Mem, "curr_min_mem");
    }

    public long getDesiredMem() {
        return (long) value(m_Mem, "curr_mem");
    }

    public long getMaxMem() {
        return (long) value(m_Mem, "curr_max_mem");
    }

    public long getPendMinMem() {
        return (long) value(m_Mem, "pend_min_mem");
    }

    public long getPendDesiredMem() {
        return (long) value(m_Mem, "pend_mem");
    }

    public long getPendMaxMem() {
        return (long) value(m_Mem, "pend_max_mem");
    }

    /** "shared" or "ded". */
    public String getProcMode() {
        // With no processor row yet, the result is "" and not a mode.
        return m_Proc == null ? "" : PVViewBean.text(m_Proc, "curr_proc_mode", "");
    }

    public int getMinProcs() {
        return (int) value(m_Proc, "curr_min_procs");
    }

    public int getDesiredProcs() {
        return (int) value(m_Proc, "curr_procs");
    }

    public int getMaxProcs() {
        return (int) value(m_Proc, "curr_max_procs");
    }

    public int getPendMinProcs() {
        return (int) value(m_Proc, "pend_min_procs");
    }

    public int getPendDesiredProcs() {
        return (int) value(m_Proc, "pend_procs");
    }

    public int getPendMaxProcs() {
        return (int) value(m_Proc, "pend_max_procs");
    }

    public double getMinProcUnits() {
        return value(m_Proc, "curr_min_proc_units");
    }

    public double getDesiredProcUnits() {
        return value(m_Proc, "curr_proc_units");
    }

    public double getMaxProcUnits() {
        return value(m_Proc, "curr_max_proc_units");
    }

    public double getPendMinProcUnits() {
        return value(m_Proc, "pend_min_proc_units");
    }

    public double getPendDesiredProcUnits() {
        return value(m_Proc, "pend_proc_units");
    }

    public double getPendMaxProcUnits() {
        return value(m_Proc, "pend_max_proc_units");
    }

    public int getUncapWeight() {
        return (int) value(m_Proc, "curr_uncap_weight");
    }

    public int getPendUncapWeight() {
        return (int) value(m_Proc, "pend_uncap_weight");
    }
}
