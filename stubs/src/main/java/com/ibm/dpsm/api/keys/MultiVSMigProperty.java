/* Stand-in for the DPSM API enum MultiVSMigProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum MultiVSMigProperty {
	LPAR_ID,
	LPAR_NAME,
	SEL_PRIMARY_PSP_ID,
	SEL_PRIMARY_PSP_NAME,
	SEL_SHARED_PROC_POOL_ID,
	SEL_SHARED_PROC_POOL_NAME,
	VFC_MAPPINGS,
	VSCSI_MAPPINGS;
}
