/* Stand-in for the DPSM API enum OsType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum OsType {
	PARTITION_TYPE_OS400,
	PARTITION_TYPE_RPA;
}
