/* Stand-in for the DPSM API enum ProcessorPoolProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum ProcessorPoolProperty {
	POOL_CONFIGURABLE_POOL_PROCUNITS(Long.class);

	private final Class<?> type;

	ProcessorPoolProperty() {
		this(String.class);
	}

	ProcessorPoolProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
