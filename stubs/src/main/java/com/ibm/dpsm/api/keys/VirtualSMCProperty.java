/* Stand-in for the DPSM API enum VirtualSMCProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualSMCProperty {
	LOCAL_SLOT_NUM(Integer.class);

	private final Class<?> type;

	VirtualSMCProperty() {
		this(String.class);
	}

	VirtualSMCProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
