/*
 * Stand-in for the host's ensemble manager PlanResult (host program, not available here): the
 * operations of a placement or evacuation plan, and the rules it breaks. A plan is valid when it
 * breaks none; a plan that breaks only soft rules still carries its operations.
 */
package com.ibm.ensemble.local.data;

import java.util.ArrayList;
import java.util.List;

public class PlanResult {

    /** The operations of a plan entry. */
    public static final String CREATE_VE_OPERATION = "CREATE_VE";
    public static final String RELOCATE_VE_OPERATION = "RELOCATE_VE";
    public static final String NO_OPERATION = "NO_OPERATION";

    /** One operation of a plan: move (or place) a virtual server to a host. */
    public static class PlanEntry {

        private final String opname;
        private final long virtualServerOID;
        private final long physicalServerOID;

        public PlanEntry(String opname, long virtualServerOID, long physicalServerOID) {
            this.opname = opname;
            this.virtualServerOID = virtualServerOID;
            this.physicalServerOID = physicalServerOID;
        }

        public String getOpname() {
            return opname;
        }

        public long getVirtualServerOID() {
            return virtualServerOID;
        }

        public long getPhysicalServerOID() {
            return physicalServerOID;
        }
    }

    private final String planId;
    private final List<PlanEntry> planEntries;
    private final List<ViolationEntry> violationEntries;
    private final boolean softViolationOnly;
    private String jobId;

    public PlanResult(String planId, List<PlanEntry> planEntries, List<ViolationEntry> violationEntries, boolean softViolationOnly) {
        this.planId = planId;
        this.planEntries = new ArrayList<>(planEntries);
        this.violationEntries = new ArrayList<>(violationEntries);
        this.softViolationOnly = softViolationOnly;
    }

    /** The id the manager keeps the plan under, which the relocate task runs. */
    public String getPlanId() {
        return planId;
    }

    /** The id of the job that runs the plan, once it runs. */
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public boolean isValidPlan() {
        return violationEntries.isEmpty();
    }

    public boolean isSoftViolationOnly() {
        return softViolationOnly;
    }

    /** The operations of a valid plan; none for a plan that breaks a rule. */
    public List<PlanEntry> getPlanEntries() {
        return isValidPlan() ? planEntries : new ArrayList<PlanEntry>();
    }

    /** The operations of a plan that breaks only soft rules. */
    public List<PlanEntry> getPlanEntriesFromException() {
        return softViolationOnly ? planEntries : new ArrayList<PlanEntry>();
    }

    public List<ViolationEntry> getViolationEntries() {
        return violationEntries;
    }
}
