/* Stand-in for the DPSM API enum MemoryMode (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum MemoryMode {
	MEM_TYPE_DEDICATED,
	MEM_TYPE_SHARED;
}
