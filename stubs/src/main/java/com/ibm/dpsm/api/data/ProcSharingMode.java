/* Stand-in for the DPSM API enum ProcSharingMode (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum ProcSharingMode {
	PROC_SHARING_MODE_CAPPED,
	PROC_SHARING_MODE_DEDICATED_HOARD,
	PROC_SHARING_MODE_DEDICATED_NORMAL,
	PROC_SHARING_MODE_UNCAPPED;
}
