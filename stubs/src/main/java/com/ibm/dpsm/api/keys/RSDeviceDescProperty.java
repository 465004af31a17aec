/* Stand-in for the DPSM API enum RSDeviceDescProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum RSDeviceDescProperty {
	DEVICE_DESCRIPTION,
	RC(Integer.class);

	private final Class<?> type;

	RSDeviceDescProperty() {
		this(String.class);
	}

	RSDeviceDescProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
