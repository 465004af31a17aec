/* Stand-in for the DPSM API enum LPARProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.PartitionDefinitionState;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;

public enum LPARProperty {
	ACTIVE_PROFILE,
	ALT_LOADSOURCE_INDEX(Long.class),
	AME_FACTOR(Integer.class),
	CUR_ALLOC_MEM(Long.class),
	CUR_ALLOC_PROCS(Integer.class),
	CUR_ALLOC_PROC_UNITS(Long.class),
	CUR_LPAR_PROC_COMPAT_MODE(VirtualServerProcCompatMode.class),
	CUR_PROC_TYPE(ProcessorType.class),
	CUR_SHARING_MODE(ProcSharingMode.class),
	CUR_UNCAPPED_WEIGHT(Integer.class),
	DEFAULT_PROFILE,
	DEFINITION_STATE(PartitionDefinitionState.class),
	HIBERNATION_CAPABLE(Boolean.class),
	INTERNAL_NAME,
	IS_AME_ENABLED(Boolean.class),
	IS_TYPE_OS400(Boolean.class),
	IS_TYPE_RPA(Boolean.class),
	IS_TYPE_RPA_IOSERVER(Boolean.class),
	LOADSOURCE_INDEX(Long.class),
	MEM_MODE(MemoryMode.class),
	MSP(Short.class),
	NAME,
	OS400_RESTRICTED_IO_MODE(Short.class),
	PARTITION_ENVIRONMENT,
	PARTITION_ID(Integer.class),
	PARTITION_PRIMARY_STATE,
	PARTITION_STATE(PartitionState.class),
	PEND_ALLOC_MEM(Long.class),
	PEND_ALLOC_PROCS(Integer.class),
	PEND_ALLOC_PROC_UNITS(Long.class),
	PEND_ENTITLED_MEM(Long.class),
	PEND_MAX_MEM(Long.class),
	PEND_MAX_PROCS(Integer.class),
	PEND_MAX_PROC_UNITS(Long.class),
	PEND_MEM_MODE(MemoryMode.class),
	PEND_MIN_MEM(Long.class),
	PEND_MIN_PROCS(Integer.class),
	PEND_MIN_PROC_UNITS(Long.class),
	PEND_PROC_TYPE(ProcessorType.class),
	PEND_SHARED_POOL_ID,
	PEND_SHARING_MODE(ProcSharingMode.class),
	PEND_UNCAPPED_WEIGHT(Integer.class),
	PRIMARY_PSP_ID(Integer.class),
	REMOTE_RESTART_CAPABLE(Boolean.class),
	REMOTE_RESTART_STATUS,
	RESERVED_STORAGE_DEVICE,
	RUNTIME_MEM(Long.class),
	RUNTIME_PROCS(Integer.class),
	RUNTIME_PROC_UNITS(Long.class),
	SECONDARY_PSP_ID(Integer.class),
	TCC_SLOT(Integer.class),
	VIOS_CAPABILITIES64(Boolean.class);

	private final Class<?> type;

	LPARProperty() {
		this(String.class);
	}

	LPARProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
