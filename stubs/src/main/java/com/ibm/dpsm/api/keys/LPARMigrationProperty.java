/* Stand-in for the DPSM API enum LPARMigrationProperty (a key of a DPSM API property set); only the constants the project uses, each with the class of its values. */
package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.MigrationType;

public enum LPARMigrationProperty {
	MIG_PROP_DEST_CEC_MTMS,
	MIG_PROP_DEST_EXCEPTION,
	MIG_PROP_DEST_LPAR_ID,
	MIG_PROP_DEST_MIG_STATE,
	MIG_PROP_DEST_MSP_BEAN,
	MIG_PROP_DEST_PAR_NAME,
	MIG_PROP_DEST_PROF_NAME,
	MIG_PROP_DEST_SEL_MSP_IP,
	MIG_PROP_DEST_SEL_MSP_NAME,
	MIG_PROP_DEST_SEL_MSP_PORT_NUM,
	MIG_PROP_DEST_SEL_MSP_USR_DEF_NAME,
	MIG_PROP_DEST_SEL_VASI_SLOT_ID,
	MIG_PROP_DEST_VIOS_BEAN,
	MIG_PROP_DETAIL_ERROR_LIST,
	MIG_PROP_DETAIL_LEVEL,
	MIG_PROP_ERROR_LIST,
	MIG_PROP_FAILED_VALIDATION,
	MIG_PROP_FILEINFO_MODIFICATION_LEVEL,
	MIG_PROP_FILEINFO_VERSION_LEVEL,
	MIG_PROP_LPAR_DEVICE_DESC,
	MIG_PROP_MANAGER_BEAN,
	MIG_PROP_MIG_AUTO,
	MIG_PROP_MIG_FORCE,
	MIG_PROP_MIG_PHASE,
	MIG_PROP_MIG_TYPE(MigrationType.class),
	MIG_PROP_MPIO_ERROR_OVERRIDE,
	MIG_PROP_NEW_PROF_ACT,
	MIG_PROP_NEW_PROF_DEF,
	MIG_PROP_RR_REMOVE_DEVICE,
	MIG_PROP_RR_RETURN_CODE,
	MIG_PROP_SHARED_MEM_LPAR_BEAN,
	MIG_PROP_VLAN_ERROR_OVERRIDE,
	MIG_PROP_WAIT_TIME,
	MIG_PROP_WARNING_LIST;

	private final Class<?> type;

	LPARMigrationProperty() {
		this(String.class);
	}

	LPARMigrationProperty(Class<?> type) {
		this.type = type;
	}

	/** The class of this key's values. */
	public Class<?> getType() {
		return type;
	}
}
