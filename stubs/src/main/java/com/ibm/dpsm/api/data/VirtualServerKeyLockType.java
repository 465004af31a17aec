/* Stand-in for the DPSM API enum VirtualServerKeyLockType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum VirtualServerKeyLockType {
	LPAR_KEYLOCK_MANUAL,
	LPAR_KEYLOCK_NORMAL;
}
