/* Stand-in for the DPSM API enum ElementType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum ElementType {
	TYPE_PHYSICAL_SERVER,
	TYPE_VIRTUAL_SERVER;
}
