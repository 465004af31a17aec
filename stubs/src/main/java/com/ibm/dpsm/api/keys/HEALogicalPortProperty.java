/* Stand-in for the DPSM API enum HEALogicalPortProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum HEALogicalPortProperty {
	HEA_ID,
	LOG_PORT_ID,
	LPAR_ID,
	LP_BURNED_MAC,
	LP_DRC_NAME,
	PHY_PORT_ID;
}
