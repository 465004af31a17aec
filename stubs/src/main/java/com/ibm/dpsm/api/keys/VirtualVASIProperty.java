/* Stand-in for the DPSM API enum VirtualVASIProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualVASIProperty {
	SLOT_NUMBER(Integer.class);

	private final Class<?> type;

	VirtualVASIProperty() {
		this(String.class);
	}

	VirtualVASIProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
