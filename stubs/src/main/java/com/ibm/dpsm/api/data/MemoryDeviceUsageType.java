/* Stand-in for the DPSM API enum MemoryDeviceUsageType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum MemoryDeviceUsageType {
	HIBERNATE_USAGE,
	PAGER_USAGE,
	REMOTE_RESTART_USAGE,
	UNKNOWN_USAGE;
}
