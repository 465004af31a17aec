/* Stand-in for the DPSM API enum VirtualServerProcCompatMode: processor compatibility modes and their legacy names (POWER5 ...). */
package com.ibm.dpsm.api.data;

public enum VirtualServerProcCompatMode {
	PROC_COMPAT_MODE_P5("POWER5"),
	PROC_COMPAT_MODE_P6("POWER6"),
	PROC_COMPAT_MODE_P7("POWER7"),
	PROC_COMPAT_MODE_P8("POWER8");

	private final String legacy;

	VirtualServerProcCompatMode(String legacy) {
		this.legacy = legacy;
	}

	public static String newToLegacy(VirtualServerProcCompatMode mode) {
		return mode == null ? "default" : mode.legacy;
	}

	public static VirtualServerProcCompatMode legacyToNew(String legacy) {
		for (VirtualServerProcCompatMode mode : values()) {
			if (mode.legacy.equalsIgnoreCase(legacy)) {
				return mode;
			}
		}
		throw new IllegalArgumentException(legacy);
	}
}
