/* Stand-in for the DPSM API enum VirtualServerPowerOnOption (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum VirtualServerPowerOnOption {
	RR_IGNORE_DEV_UPD_FAILURE;
}
