/*
 * Stand-in for the host's ensemble member controller service (placement and resiliency plans):
 * the plans of the ensemble's members by id, which an administrator approves (runs) or rejects.
 */
package com.ibm.ensemble.local.members;

import com.ibm.ensemble.local.data.PlanResult;

public interface EnsembleMemberController {

    /** The plan of that id, or null. */
    PlanResult getPlanResult(String planId);

    /** Runs the plan; 0 when its job started. */
    int executePlan(String planId);

    /** Drops the plan; 0 when there was one. */
    int cancelPlan(String planId);
}
