/* Stand-in for the DPSM API enum CodBillingInfoProperty (a key of a DPSM API property set); only the constants the project uses; values are strings. */
package com.ibm.dpsm.api.keys;

public enum CodBillingInfoProperty {
	;
}
