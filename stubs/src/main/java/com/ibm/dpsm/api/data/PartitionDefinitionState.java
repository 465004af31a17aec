/* Stand-in for the DPSM API enum PartitionDefinitionState (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum PartitionDefinitionState {
	OS400_LPAR_NOT_BOOTABLE,
	RPA_LPAR_NOT_BOOTABLE;
}
