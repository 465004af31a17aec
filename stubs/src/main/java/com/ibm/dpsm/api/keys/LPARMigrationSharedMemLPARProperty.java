/* Stand-in for the DPSM API enum LPARMigrationSharedMemLPARProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum LPARMigrationSharedMemLPARProperty {
	MIG_USE_REDUNDANT_PSP;
}
