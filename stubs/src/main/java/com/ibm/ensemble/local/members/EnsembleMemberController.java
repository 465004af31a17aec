/*
 * Stand-in for the host's ensemble member controller service (placement and resiliency plans).
 */
package com.ibm.ensemble.local.members;

public interface EnsembleMemberController {
}
