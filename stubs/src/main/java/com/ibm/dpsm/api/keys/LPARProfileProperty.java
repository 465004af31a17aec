/* Stand-in for the DPSM API enum LPARProfileProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.LPARProfileType;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.OsType;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.VirtualServerBootMode;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;

public enum LPARProfileProperty {
	ALT_LS_DRC_INDEX(Long.class),
	AUTO_IPL(Boolean.class),
	BOOT_MODE(VirtualServerBootMode.class),
	CONSOLE_DRC_INDEX,
	DESIRED_CPU(Integer.class),
	DESIRED_ENTITLED_MEM(Long.class),
	DESIRED_MEM(Long.class),
	DESIRED_PROC_UNIT(Long.class),
	ENTITLED_MODE(Short.class),
	IO_POOL_IDS,
	IO_SLOTS,
	LPAR_PROC_COMPAT_MODE(VirtualServerProcCompatMode.class),
	LS_DRC_INDEX(Long.class),
	MAX_CPU(Integer.class),
	MAX_MEM(Long.class),
	MAX_PROC_UNIT(Long.class),
	MAX_VIRT_SLOTS(Integer.class),
	MEM_EXPANSION,
	MEM_MODE(MemoryMode.class),
	MIN_CPU(Integer.class),
	MIN_MEM(Long.class),
	MIN_PROC_UNIT(Long.class),
	NAME,
	OS_TYPE(OsType.class),
	PARTITION_ID,
	PARTITION_NAME,
	PROC_TYPE(ProcessorType.class),
	PROFILE_TYPE(LPARProfileType.class),
	SETTING_ID,
	SHARED_PROC_POOL_ID(Short.class),
	SHARING_MODE(ProcSharingMode.class),
	TAGGED_IO_INFO,
	UNCAPPED_WEIGHT(Short.class),
	VIRTUAL_ETH_ADAPTERS,
	VIRTUAL_ETH_VSI_PROFILES,
	VIRTUAL_FC_ADAPTERS,
	VIRTUAL_SCSI_ADAPTERS,
	VIRTUAL_SERIAL_ADAPTERS,
	VIRTUAL_SMC_ADAPTERS,
	VIRTUAL_TCC_ADAPTERS,
	VIRTUAL_VASI_ADAPTERS;

	private final Class<?> type;

	LPARProfileProperty() {
		this(String.class);
	}

	LPARProfileProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
