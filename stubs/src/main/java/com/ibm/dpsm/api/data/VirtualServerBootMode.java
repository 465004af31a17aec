/* Stand-in for the DPSM API enum VirtualServerBootMode (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum VirtualServerBootMode {
	BOOT_MODE_NORMAL,
	BOOT_MODE_OPEN_FIRMWARE_OK;
}
