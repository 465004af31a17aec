/* Stand-in for the DPSM API enum ProcessorType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum ProcessorType {
	PROC_TYPE_DEDICATED,
	PROC_TYPE_SHARED;
}
