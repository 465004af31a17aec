/* Stand-in for the DPSM API enum MigrationMessageProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum MigrationMessageProperty {
	DEFAULT_ENGLISH_MESSAGE;
}
