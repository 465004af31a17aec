package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds common fields and the VIOS capability lookup for volume classes.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class VolumeBase {

	// logging common definitions
	private static String CLASSNAME = VolumeBase.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	protected String userName = null;
	protected Locale locale = null;

	/**
	 * All four flags stay false until getVioMgrCapableBase runs.
	 */
	protected boolean isViosMgrQueryStorageCapable = false;
	protected boolean isViosMgrQueryCommonBlockStorageCapable = false;
	protected boolean isViosMgrLUARecoveryCapable = false;
	protected boolean isViosMgrLUARecoveryV2Capable = false;

	/**
	 * Determines the VIO_MGR_CAP for the given VIOS.
	 * 
	 * @param viosMEP
	 * @return the capability value
	 * @throws VSMException
	 */
	protected abstract int getVioMgrCapable(IManageableEndpoint viosMEP)
			throws VSMException;

	/**
	 * Determines the VIO_MGR_CAP_EXCH for the given VIOS.
	 * 
	 * @param viosMEP
	 * @return the capability exchange mask
	 * @throws VSMException
	 */
	protected abstract short getVioMgrExch(IManageableEndpoint viosMEP)
			throws VSMException;

	/**
	 * Sets the common capability flags of interest to the volume groups
	 * 
	 * @param viosMEP
	 *            the vios
	 * @throws VSMException
	 *             if an error occurs (or is thrown) by getVioMgrCapable()
	 *             anything thrown by getVioMgrExch()
	 */
	protected void getVioMgrCapableBase(IManageableEndpoint viosMEP)
			throws VSMException {
		final String METHODNAME = "getVioMgrCapableBase"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		int viomgr_cap = -1; 	// lookup vios capability
		if (viomgr_cap < 0) 	// get capability value if haven't before
			viomgr_cap = getVioMgrCapable(viosMEP); // throws VSMException
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					Integer.toString(viomgr_cap));
		// capabilities beyond 1 require vio_mgr_cap_exch
		isViosMgrQueryStorageCapable = (viomgr_cap > 0);
		// These flags are cleared first, so a repeat call for a VIOS reporting 1 or less does not
		// keep values from an earlier call.
		isViosMgrQueryCommonBlockStorageCapable = false;
		isViosMgrLUARecoveryCapable = false;
		isViosMgrLUARecoveryV2Capable = false;
		// For example, capability 3 with mask 6 (binary 110) sets common block storage true, sets
		// LUA recovery true only if StorageUtilsCommon allows it, and sets LUA recovery v2 false.
		// Capability 0 or a negative value leaves every flag false.
		if (viomgr_cap > 1) {
			// Queried only when the capability is above 1. A VSMException from it propagates after
			// the query-storage flag has already been set.
			short capExchMask = getVioMgrExch(viosMEP);
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						Short.toString(capExchMask));
			// mask bits: 2 common block storage query, 4 LUA recovery, 8 LUA recovery v2
			isViosMgrQueryCommonBlockStorageCapable = ((capExchMask & 2) != 0);
			isViosMgrLUARecoveryCapable = (StorageUtilsCommon.isViosAllowLUARecovery() &&((capExchMask & 4) != 0));
			isViosMgrLUARecoveryV2Capable = StorageUtilsCommon.isViosAllowLUARecoveryV2() &&((capExchMask & 8) != 0);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, viosMEP);
	}

}
