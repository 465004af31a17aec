/* Stand-in for the DPSM API enum LPARMigrationSystemProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum LPARMigrationSystemProperty {
	MAX_ACTIVE_MIGRATIONS,
	MAX_INACTIVE_MIGRATIONS,
	PHYP_MAX_ACTIVE_MIGRATIONS(Long.class);

	private final Class<?> type;

	LPARMigrationSystemProperty() {
		this(String.class);
	}

	LPARMigrationSystemProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
