/* Stand-in for the DPSM API enum LPARProfileType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum LPARProfileType {
	FULL_SYSTEM_LPAR_PROFILE_TYPE,
	REG_LPAR_PROFILE_TYPE;
}
