/* Stand-in for the DPSM API enum MemoryDeviceSelectionType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum MemoryDeviceSelectionType {
	AUTO_SELECTION,
	MANUAL_SELECTION,
	UNKNOWN_SELECTION;
}
