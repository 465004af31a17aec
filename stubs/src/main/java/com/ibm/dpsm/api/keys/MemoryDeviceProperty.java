/* Stand-in for the DPSM API enum MemoryDeviceProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.MemoryDeviceSelectionType;
import com.ibm.dpsm.api.data.MemoryDeviceUsageType;

public enum MemoryDeviceProperty {
	DEVICE_NAME,
	DEVICE_SELECTION_TYPE(MemoryDeviceSelectionType.class),
	DEVICE_USAGE_TYPE(MemoryDeviceUsageType.class),
	LPAR_ID,
	LPAR_NAME,
	PSP_ID(Integer.class),
	PSP_NAME,
	REDUNDANT_DEVICE_NAME,
	REDUNDANT_PSP_ID(Integer.class),
	REDUNDANT_PSP_NAME,
	VIOS_ID;

	private final Class<?> type;

	MemoryDeviceProperty() {
		this(String.class);
	}

	MemoryDeviceProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
