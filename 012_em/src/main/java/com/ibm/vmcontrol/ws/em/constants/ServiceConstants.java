/*
 * Defines the relative path of each of the system pool, storage, relocation plan and storage
 * system pool services, and builds each full URI by putting "/VMControl" in front of the matching
 * path.
 */
package com.ibm.vmcontrol.ws.em.constants;

/**
 * ServiceConstants contains the paths and URIs of the services.
 */
public class ServiceConstants extends com.ibm.vmcontrol.ws.common.constants.ServiceConstants
{
	
	public static final String SYSTEM_POOLS_PATH = "/systemPools"; //$NON-NLS-1$
	public static final String STORAGES_PATH = "/storages"; //$NON-NLS-1$
	public static final String RELOCATION_PLANS_PATH = "/relocationPlans"; //$NON-NLS-1$
	public static final String STORAGE_SYSPOOL_PLANS_PATH = "/storageSystemPools"; //$NON-NLS-1$
	/**
	 * Each URI is built from its path constant, so changing a path also changes its URI; for
	 * example SYSTEM_POOLS_URI resolves to "/VMControl/systemPools".
	 */
	public static final String SYSTEM_POOLS_URI = "/VMControl" + SYSTEM_POOLS_PATH; //$NON-NLS-1$
	public static final String STORAGES_URI = "/VMControl" + STORAGES_PATH; //$NON-NLS-1$
	public static final String RELOCATION_PLANS_URI = "/VMControl" + RELOCATION_PLANS_PATH; //$NON-NLS-1$
	public static final String STORAGE_SYSPOOLS_URI = "/VMControl" + STORAGE_SYSPOOL_PLANS_PATH; //$NON-NLS-1$
	
	static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}

}
