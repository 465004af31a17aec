package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds utility methods and common fields for the move VMD southbound
 * operations.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class MoveVMDSouthboundCommon {

	// logging common definitions
	private static String CLASSNAME = MoveVMDSouthboundCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Must be non-null before removeLocks, which iterates it directly. An empty array leaves
	 * vhostsToPVs empty.
	 */
	protected ResourceInstance[] pvsToBeMoved = null;

	// Maps vhosts to a list of its physical volumes which will be removed from
	// the vhost
	protected HashMap<String, List<String>> vhostsToPVs = new HashMap<String, List<String>>();

	// A list of vhosts to be unconfigured
	protected List<String> vhostsToBeUnconfigured = new ArrayList<String>();

	/**
	 * Holds vhosts that have actually been unconfigured so far, so that they
	 * can be reconfigured on rollback.
	 */
	protected List<String> vhostsUnconfiguredSoFar = new ArrayList<String>();

	/**
	 * This endpoint is used for every whole-VIOS lock and unlock and for the VIOS name in rollback
	 * messages. Both constructors store it as given.
	 */
	protected IManageableEndpoint viosMEP = null;
	public String userName = null;
	protected Locale locale = null;

	protected IActivationContext actCtx = null;
	/**
	 * Accumulated messages that can be retrieved and used for setting the
	 * activation output. This will implicitly always include the job log
	 * messages, too.
	 */
	protected StringBuffer accumulatedMsgs = new StringBuffer();

	// cfgdev and rmdev command templates
	protected static String cfgdevCommand = "cfgdev -dev {0}"; //$NON-NLS-1$
	/**
	 * Filled in by MessageFormat with the device name. For example, vhost0 gives "rmdev -dev
	 * vhost0 -recursive -ucfg".
	 */
	protected static String rmdevCommand = "rmdev -dev {0} -recursive -ucfg"; //$NON-NLS-1$

	/**
	 * Creates the operation for the given VIOS and physical volumes.
	 * 
	 * @param viosMEP
	 * @param pvsToBeMoved
	 * @param actCtx
	 *            may be null
	 */
	public MoveVMDSouthboundCommon(IManageableEndpoint viosMEP,
			ResourceInstance[] pvsToBeMoved, IActivationContext actCtx) {
		// This constructor leaves userName and locale null.
		this.viosMEP = viosMEP;
		this.pvsToBeMoved = pvsToBeMoved;
		this.actCtx = actCtx;
	}

	/**
	 * Creates the operation for the given VIOS and physical volumes, with a
	 * user name and locale.
	 * 
	 * @param viosMEP
	 * @param userName
	 * @param locale
	 * @param pvsToBeMoved
	 * @param actCtx
	 *            may be null
	 */
	public MoveVMDSouthboundCommon(IManageableEndpoint viosMEP,
			String userName, Locale locale, ResourceInstance[] pvsToBeMoved,
			IActivationContext actCtx) {
		this.viosMEP = viosMEP;
		this.userName = userName;
		this.locale = locale;
		this.pvsToBeMoved = pvsToBeMoved;
		this.actCtx = actCtx;
	}

	/**
	 * Unconfigures the vhosts associated with the physical volumes to be
	 * moved, with the whole VIOS locked.
	 * 
	 * @throws VSMException
	 * @return list of vhosts unconfigured so far
	 */
	public Object removeLocks() throws VSMException {
		final String METHODNAME = "removeLocks";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// first unconfigure the affected vhosts
		getVhostsToBeUnconfigured();
		// The vhost map is filled before locking, so only the unconfigure step runs under the
		// whole-VIOS lock. The wait comes from the long-command locking property. The boolean
		// records whether this call actually obtained the lock.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				viosMEP, true,
				VSMProperty.getLongCmdLockingWait().longValue());
		try {
			unconfigureVhosts();	// will set vhostsUnconfiguredSoFar
		} finally {
			// Only a lock this call obtained is released. The finally block releases it even when
			// unconfigureVhosts throws, and vhostsUnconfiguredSoFar then holds only what was done
			// before the failure.
			if (gotVIOSLock)
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, vhostsUnconfiguredSoFar);
		// The field itself is returned, not a copy, so later changes to vhostsUnconfiguredSoFar
		// show through it. restoreLocks expects this list back.
		return vhostsUnconfiguredSoFar;
	}

	/**
	 * Reconfigures the vhosts, with the whole VIOS locked; the counterpart of
	 * {@link #removeLocks()}.
	 * 
	 * @param lockData
	 *            a list of vhosts
	 * @throws VSMException
	 */
	public void restoreLocks(Object lockData) throws VSMException {
		final String METHODNAME = "restoreLocks";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// lockData must be a List of vhost names, as removeLocks returns. Any other non-null type
		// throws ClassCastException here. The field is replaced before locking so configureVhosts
		// works from the list passed in.
		vhostsUnconfiguredSoFar = (List<String>) lockData;
		// first reconfigure the vhosts
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				viosMEP, true,
				VSMProperty.getLongCmdLockingWait().longValue());
		try {
			configureVhosts();
		} finally {
			if (gotVIOSLock)
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

	}

	/**
	 * Performs the command to unconfigure the vhosts.
	 * <p>
	 * Should set vhostsUnconfiguredSoFar as it proceeds through the array, so
	 * rollback can restore the changes.
	 * <p>
	 * This must be called with the entire VIOS locked.
	 * 
	 * @throws VSMException
	 *             if anything unexpected happens
	 */
	abstract protected void unconfigureVhosts() throws VSMException;

	/**
	 * Performs the command to configure the vhosts. Assumes that this attempt
	 * will get the whole list of previously unconfigured vhosts (unlike
	 * rollback that just gets the partial list that has been unconfigured so
	 * far).
	 * <p>
	 * This must be called with the entire VIOS locked.
	 * 
	 * @throws VSMException
	 *             if anything unexpected happens
	 */
	abstract protected void configureVhosts() throws VSMException;

	/**
	 * Performs command to configure a single vhost. Used during rollback.
	 * 
	 * This must be called with the entire VIOS locked.
	 * 
	 * @throws VSMException
	 *             if anything unexpected happens
	 */
	abstract protected void configureVhost(String vhostdev) throws VSMException;

	/**
	 * Writes a message to the job log, and also adds it to accumulatedMsgs.
	 * 
	 * @param msg
	 * @return returns false if there is no activation context; otherwise true
	 */
	protected boolean jobLog(String msg) {
		// The message is always accumulated, even when actCtx is null, so accumulatedMsgs holds
		// every job-log message whether or not there is a context.
		JobLogUtils.jobLog(actCtx, msg, 50, null);
		addAccumulatedMessage(msg);
		return actCtx != null;
	}

	/**
	 * Accumulates the message, but doesn't write to an activation log.
	 * 
	 * @param msg
	 */
	protected void addAccumulatedMessage(String msg) {
		// Each message is preceded by Constants.NEWLINE, so the buffer starts with one. For
		// example, A then B gives NEWLINE A NEWLINE B.
		accumulatedMsgs.append(Constants.NEWLINE).append(msg);
	}

	/**
	 * Fills up the vhostsToPVs structure; this will include all vhosts
	 * associated with the PVs.
	 * 
	 * @throws VSMException
	 */
	private void getVhostsToBeUnconfigured() throws VSMException {
		final String METHODNAME = "getVhostsToBeUnconfigured"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// each pvToBeMoved is associated with one or more vhost
		// grab the name of the pv as well for user messages
		for (ResourceInstance pvToBeMoved : pvsToBeMoved) {
			// A PV on several vhosts is listed under each of them. For example, pv1 on vhost0 and
			// vhost1, plus pv2 on vhost0, give {vhost0=[pv1, pv2], vhost1=[pv1]}. Entries are
			// added to whatever the map already holds.
			List<ResourceReference> vhosts = StorageResourceUtils
					.getVhostsForPhysicalVolume(pvToBeMoved);
			for (ResourceReference vhost : vhosts) {
				if (!vhostsToPVs.containsKey(vhost.getResourceName())) {
					// create an entry for the vhost
					List<String> pvs = new ArrayList<String>();
					vhostsToPVs.put(vhost.getResourceName(), pvs);
				}
				// the entry now exists, so add the pv to the list
				List<String> pvs = vhostsToPVs.get(vhost.getResourceName());
				// Stores the DisplayName property, or "unknown" when it is absent.
				pvs.add(RscUtils.getPropertyString(
						"unknown", pvToBeMoved,
						"DisplayName"));
				vhostsToPVs.put(vhost.getResourceName(), pvs);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * If the rollback operation encounters any errors, it simply logs them, but
	 * does not error out the whole operation.
	 * 
	 * This must be called with the entire VIOS locked.
	 */
	protected void rollbackUnconfigure() {
		final String METHODNAME = "rollbackUnconfigure";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		String msg = LogUtils.pMsg("MOVEVMD_ROLLBACK_START", null, //$NON-NLS-1$
				"ROLLBACK is starting"); //$NON-NLS-1$
		logger.logp(Level.INFO, CLASSNAME, METHODNAME, msg);
		jobLog(msg);
		boolean gotError = false;

		// Each vhost is tried even after an earlier one fails. Failures are logged to both the
		// logger and the job log but never thrown. An empty list ends in the success message.
		for (String vhost : vhostsUnconfiguredSoFar) {
			try {
				configureVhost(vhost);
			} catch (VSMException e) {
				// The message includes the cfgdev command for this vhost, for example "cfgdev -dev
				// vhost0".
				msg = LogUtils
						.pMsg(
								"MOVEVMD_CONFIG_FAIL", //$NON-NLS-1$
								new String[] {
										e.getLocalizedMessage(),
										MEUtils.getMEName(viosMEP),
										MessageFormat
												.format(cfgdevCommand, vhost) },
								"ROLLBACK: unable to reconfigure: " + vhost); //$NON-NLS-1$
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
				jobLog(msg);
				gotError = true;
			}
		}
		// Success is reported only if every configureVhost call returned normally.
		if (!gotError) {
			msg = LogUtils.pMsg("MOVEVMD_ROLLBACK_SUCCESS", null, //$NON-NLS-1$
					"ROLLBACK succeeded"); //$NON-NLS-1$
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, msg);
			jobLog(msg);
		} else {
			msg = LogUtils.pMsg("MOVEVMD_ROLLBACK_FAIL", null, //$NON-NLS-1$
					"ROLLBACK failed"); //$NON-NLS-1$
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
			jobLog(msg);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

}
