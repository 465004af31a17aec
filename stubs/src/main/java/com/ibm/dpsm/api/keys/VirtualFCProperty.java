/* Stand-in for the DPSM API enum VirtualFCProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualFCProperty {
	DEVICE_ATTRIBUTES(Short.class),
	DRC_NAME,
	IS_REQUIRED,
	PARTITION_ID,
	PHYS_PORT_NAME,
	REMOTE_PARTITION_ID(Integer.class),
	REMOTE_PARTITION_NAME,
	REMOTE_SLOT_NUMBER(Integer.class),
	SLOT_NAME,
	SLOT_NUMBER(Integer.class),
	WWPN1,
	WWPN2,
	WWPNS;

	private final Class<?> type;

	VirtualFCProperty() {
		this(String.class);
	}

	VirtualFCProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
