/* Stand-in for the DPSM API enum MemoryPoolProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum MemoryPoolProperty {
	CURR_AVAIL_POOL_MEM(Long.class),
	CURR_MAX_POOL_SIZE(Long.class),
	CURR_POOL_SIZE(Long.class),
	PEND_AVAIL_POOL_MEM(Long.class),
	PHYP_POOL_MEM(Long.class),
	POOL_ID(Short.class),
	POOL_NAME,
	PSP1_ID,
	PSP1_NAME,
	PSP2_ID,
	PSP2_NAME;

	private final Class<?> type;

	MemoryPoolProperty() {
		this(String.class);
	}

	MemoryPoolProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
