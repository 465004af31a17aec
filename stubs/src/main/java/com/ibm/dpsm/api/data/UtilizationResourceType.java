/* Stand-in for the DPSM API enum UtilizationResourceType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum UtilizationResourceType {
	ALL;
}
