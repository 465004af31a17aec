/* Stand-in for the DPSM API PropertyPair: one named value of a property set. */
package com.ibm.dpsm.api.data;

import java.io.Serializable;

public class PropertyPair implements Serializable {
	private final String name;
	private final Serializable value;

	public PropertyPair(String name, Serializable value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Serializable getValue() {
		return value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
