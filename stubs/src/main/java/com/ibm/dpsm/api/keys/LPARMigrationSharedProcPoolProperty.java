/* Stand-in for the DPSM API enum LPARMigrationSharedProcPoolProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum LPARMigrationSharedProcPoolProperty {
	LPAR_IDS,
	MAX_POOL_PROC_UNITS(Long.class),
	PEND_RESERVED_POOL_PROC_UNITS(Long.class),
	SHARED_PROC_POOL_ID(Short.class);

	private final Class<?> type;

	LPARMigrationSharedProcPoolProperty() {
		this(String.class);
	}

	LPARMigrationSharedProcPoolProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
