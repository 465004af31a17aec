/* Stand-in for the DPSM API enum VirtualServerPartitionType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum VirtualServerPartitionType {
	LPAR_TYPE_OS400,
	LPAR_TYPE_RPA;
}
