/* Stand-in for the DPSM API enum LPARMigrationMsgProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum LPARMigrationMsgProperty {
	MIG_PROP_DEFAULT_ENGLISH_MESSAGE;
}
