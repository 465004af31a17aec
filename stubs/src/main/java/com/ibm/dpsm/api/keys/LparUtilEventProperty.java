/* Stand-in for the DPSM API enum LparUtilEventProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum LparUtilEventProperty {
	CURR_PROC_MODE,
	IDLE_CYCLES;
}
