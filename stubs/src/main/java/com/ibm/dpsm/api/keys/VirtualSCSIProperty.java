/* Stand-in for the DPSM API enum VirtualSCSIProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

public enum VirtualSCSIProperty {
	ACTIVE_LOCATION_CODE,
	ACTIVE_PARTITION_ID,
	ACTIVE_PARTITION_NAME,
	ACTIVE_SLOT_ID,
	ACTIVE_SLOT_NUMBER,
	BACKING_DEVICES,
	CLIENT_DISKS,
	CONFIGURATION_STATE,
	CONNECTION_STATE,
	DEVICE_ATTRIBUTES(Short.class),
	DRC_NAME,
	EXCEPTION,
	IS_REQUIRED(Boolean.class),
	PARTITION_ID,
	PARTITION_NAME,
	REMOTE_BACKING_DEVICES,
	REMOTE_DEVICE,
	REMOTE_SLOT_LOCATION,
	REMOTE_SLOT_NAME,
	RUNTIME_STATE,
	SERVER_BACKING_DEVICE,
	SERVER_BACKING_DEVICE_LOCATION,
	SERVER_LOCATION_CODE,
	SERVER_PARTITION_ID(Integer.class),
	SERVER_PARTITION_NAME,
	SERVER_SLOT_NUMBER(Integer.class),
	SLOT_NAME,
	SLOT_NUMBER(Integer.class),
	TARGET_DEVICE,
	TOPOLOGY_STR;

	private final Class<?> type;

	VirtualSCSIProperty() {
		this(String.class);
	}

	VirtualSCSIProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
