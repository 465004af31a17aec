/* Stand-in for the DPSM API VirtualDevice: a virtual adapter to create or remove, its type and properties. */
package com.ibm.dpsm.api.data;

import java.io.Serializable;

public class VirtualDevice implements Serializable {
	private VirtualDeviceType type;
	private PropertySet properties;

	public VirtualDeviceType getType() {
		return type;
	}

	public void setType(VirtualDeviceType type) {
		this.type = type;
	}

	public PropertySet getProperties() {
		return properties;
	}

	public void setProperties(PropertySet properties) {
		this.properties = properties;
	}
}
