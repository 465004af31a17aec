/* Stand-in for the DPSM API enum VirtualDeviceType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum VirtualDeviceType {
	ETHERNET,
	FIBRECHANNEL,
	SCSI;
}
