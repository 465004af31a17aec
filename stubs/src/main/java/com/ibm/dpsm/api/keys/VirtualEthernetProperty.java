/* Stand-in for the DPSM API enum VirtualEthernetProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualEthernetProperty {
	ADDITIONAL_VLAN_IDS(Integer[].class),
	ALLOWED_OS_MAC_ADDRS,
	BACKING_DEVICE_LOCATION,
	IEEE_VIRTUAL_ETHERNET(Boolean.class),
	IS_REQUIRED,
	MAC_ADDRESS,
	PARTITION_ID,
	PORT_VLAN_ID(Integer.class),
	QOS_PRIORITY(Short.class),
	QOS_PRIORITY_CONTROL(Short.class),
	RUNTIME_STATE(Short.class),
	SHARED_ADAPTER,
	SLOT_NUMBER(Integer.class),
	TRUNK(Boolean.class),
	TRUNK_PRIORITY(Short.class),
	VSI_MANAGER_ID(Short.class),
	VSI_TYPE_ID(Long.class),
	VSI_TYPE_VERSION(Short.class),
	VSWITCH_ID(Short.class),
	VSWITCH_NAME;

	private final Class<?> type;

	VirtualEthernetProperty() {
		this(String.class);
	}

	VirtualEthernetProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
