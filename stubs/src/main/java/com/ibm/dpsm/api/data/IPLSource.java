/* Stand-in for the DPSM API enum IPLSource (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum IPLSource {
	SOURCE_A,
	SOURCE_B,
	SOURCE_C,
	SOURCE_D;
}
