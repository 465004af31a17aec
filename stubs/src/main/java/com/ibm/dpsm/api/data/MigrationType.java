/* Stand-in for the DPSM API enum MigrationType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum MigrationType {
	;
}
