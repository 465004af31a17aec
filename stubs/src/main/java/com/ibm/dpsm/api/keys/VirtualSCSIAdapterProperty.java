/* Stand-in for the DPSM API enum VirtualSCSIAdapterProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum VirtualSCSIAdapterProperty {
	DEVICE_NAME,
	DRC_NAME,
	LOG_UNIT_NUM;
}
