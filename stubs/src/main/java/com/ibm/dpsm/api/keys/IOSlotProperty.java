/* Stand-in for the DPSM API enum IOSlotProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum IOSlotProperty {
	IO_BUS_ID,
	IO_SLOT_DESCRIPTION,
	IO_SLOT_DRC_INDEX,
	IO_SLOT_DRC_NAME,
	IO_SLOT_LPAR_ID(Integer.class),
	IO_SLOT_LPAR_NAME;

	private final Class<?> type;

	IOSlotProperty() {
		this(String.class);
	}

	IOSlotProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
