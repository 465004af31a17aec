/* Stand-in for the DPSM API enum CECProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.CECState;

public enum CECProperty {
	CEC_CONFIGURABLE_MEMORY(Long.class),
	CEC_CONFIGURABLE_PROCESSORS(Long.class),
	CEC_INSTALLED_MEMORY(Long.class),
	CEC_INSTALLED_PROCESSORS(Long.class),
	CEC_LPAR_PROCESSOR_COMPAT_MODES,
	CEC_MAX_PROCESSOR_LPAR(Integer.class),
	CEC_STATE(CECState.class),
	IS_NEW_VIO_RANGE_SUPPORTED(Boolean.class),
	Is_IVM_CEC(Integer.class),
	LPAR_POWER_MGMT_CAPABLE(Boolean.class),
	MAX_IVM_VIOS_RESERVED_SLOT(Integer.class),
	MAX_SUPPORTED_HIBERNATABLE_LPARS(Integer.class),
	OS400_MOBILITY_CAPABLE(Boolean.class),
	PHYP_ACTIVE_LPAR_MIGRATION_SUPPORTED(Boolean.class),
	PHYP_CURRENT_AVAILABLE_MEMORY(Long.class),
	PHYP_CURRENT_AVAILABLE_PROCESSORS(Long.class),
	PHYP_FSP_MEMORY_REGION_SIZE(Integer.class),
	PHYP_HIBERNATION_CAPABLE(Boolean.class),
	PHYP_INACTIVE_LPAR_MIGRATION_SUPPORTED(Boolean.class),
	PHYP_IS_AME_CAPABLE(Boolean.class),
	PHYP_IS_AME_SUPPORTED(Boolean.class),
	PHYP_MAX_MEMORY_POOLS(Short.class),
	PHYP_MAX_PROCESSOR_POOLS(Integer.class),
	PHYP_MAX_VIRTUAL_PROCESSORS_PER_LPAR(Integer.class),
	PHYP_MEMORY(Long.class),
	PHYP_MIN_PROCESSORS_PER_VIRTUAL_PROCESSOR(Integer.class),
	PHYP_NODE_OS400_CAPABLE(Boolean.class),
	PHYP_OS400_REST_IO_MODE_SUPPORTED(Boolean.class),
	PHYP_PENDING_AVAILABLE_MEMORY(Long.class),
	PHYP_PENDING_AVAILABLE_PROCESSORS(Long.class),
	PHYP_REMOTE_RESTART_CAPABLE(Boolean.class),
	PHYP_SHARED_PROCESSOR_POOL_SUPPORTED(Boolean.class),
	PHYP_VFC_CAPABLE(Boolean.class);

	private final Class<?> type;

	CECProperty() {
		this(String.class);
	}

	CECProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
