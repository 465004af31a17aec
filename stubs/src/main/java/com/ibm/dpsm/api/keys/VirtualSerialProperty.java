/* Stand-in for the DPSM API enum VirtualSerialProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualSerialProperty {
	DEVICE_ATTRIBUTES(Short.class),
	SERVER_PARTITION_NAME,
	SLOT_NUMBER(Integer.class);

	private final Class<?> type;

	VirtualSerialProperty() {
		this(String.class);
	}

	VirtualSerialProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
