/* Stand-in for the DPSM API enum ProfileIOSlotProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum ProfileIOSlotProperty {
	IO_SLOT_DRC_INDEX(Long.class),
	IO_SLOT_IOPOOL(Integer.class),
	IO_SLOT_REQUIRED(Boolean.class);

	private final Class<?> type;

	ProfileIOSlotProperty() {
		this(String.class);
	}

	ProfileIOSlotProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
