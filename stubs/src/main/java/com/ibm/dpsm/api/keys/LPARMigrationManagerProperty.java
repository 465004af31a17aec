/* Stand-in for the DPSM API enum LPARMigrationManagerProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum LPARMigrationManagerProperty {
	KEY_REMOTE_MOBILITY_CAPABILITY(Boolean.class);

	private final Class<?> type;

	LPARMigrationManagerProperty() {
		this(String.class);
	}

	LPARMigrationManagerProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
