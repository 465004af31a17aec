/* Stand-in for the DPSM API enum HEAPhysicalPortProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum HEAPhysicalPortProperty {
	HEA_ID,
	PHY_PORT_ID,
	PHY_PORT_LOC;
}
