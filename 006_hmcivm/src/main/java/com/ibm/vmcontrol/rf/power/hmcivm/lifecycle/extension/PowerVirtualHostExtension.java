/*
 * Serves virtual-host lifecycle requests for hosts managed by an HMC or IVM, on top of
 * PowerVirtualHostExtensionCommon. Creation and modification are handed to CreateVSTask and
 * ModifyHostTaskHMC. Host-wide power, suspend and resume pass a power service action name to
 * inherited helpers, and suspend and resume are refused on IVM-managed hosts. getCapabilities
 * checks that the target is a host, then dispatches on the capability's numeric id to builders
 * that fill the same Capability object it returns. isCompatibleTarget loads two inherited deploy
 * flags once, guarded by a static flag.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.CreateVSTask;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.ModifyHostTaskHMC;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualHostExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.utils.LifecycleUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerVirtualHostExtension extends PowerVirtualHostExtensionCommon {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
	}

	private static String CLASSNAME = PowerVirtualHostExtension.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**BEGIN TIME DELTA LOGGING **/
	public final static String TIME_DELTA_LOGGER = CLASSNAME;
	/**
	 * Set to true before the properties are read, so a failed read is not retried and the deploy
	 * flags keep their earlier values from then on.
	 */
	private static boolean loadedVSMProps = false;

	/**
	 * Identifies this extension by its fully qualified class name.
	 */
	public String getId() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getId");
		}
		return CLASSNAME;
	}

	/**
	 * Adapts a plain activation context by switching status processing and the progress indicator
	 * off and log writing on. The VSMActivationContext overload then does the work.
	 */
	public long createVS(long hostDeviceID, ResourceInstance systemSettings, ResourceList resourceAllocations, IActivationContext context, Locale locale) throws VSMException {
		VSMActivationContext vsmContext = new VSMActivationContext(context);
		vsmContext.setProcessStatus(false);
		vsmContext.setProgressIndicator(false);
		vsmContext.setWriteLogs(true);
		return createVS(hostDeviceID, systemSettings, resourceAllocations, vsmContext, locale);
	}

	/**
	 * Returns the object id that CreateVSTask produces for the new virtual server on hostDeviceID;
	 * exceptions from the task propagate unchanged.
	 */
	public long createVS(long hostDeviceID, ResourceInstance systemSettings, ResourceList resourceAllocations, VSMActivationContext vsmContext, Locale locale) throws VSMException {
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createVS");
		LogUtils.setLocale(locale);
		CreateVSTask cTask = new CreateVSTask();
		long oid =  cTask.createVS(hostDeviceID, resourceAllocations, vsmContext);

		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "createVS");

		return oid;
	}

	/**
	 * Delegates the change to ModifyHostTaskHMC, which receives the raw IActivationContext rather
	 * than a VSMActivationContext; task exceptions propagate unchanged.
	 */
	public void modifyHost(long virtualHostID, ResourceInstance systemSettings, ResourceList resourceAllocations, IActivationContext context, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "modifyHost");

		LogUtils.setLocale(locale);
		ModifyHostTaskHMC mTask = new ModifyHostTaskHMC();
		mTask.modifyHost(virtualHostID, resourceAllocations, context);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "modifyHost");
		}
	}


	/**
	 * The power service action name tells the inherited powerAllVS which operation to apply across
	 * the host.
	 */
	public void powerOnAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "powerOnAllVS");
		}

		LogUtils.setLocale(locale);
		powerAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.PowerOn");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "powerOnAllVS");
		}
	}

	/**
	 * Follows the same path as powerOnAllVS, but passes the PowerOffNow action name.
	 */
	public void powerOffAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "powerOffAllVS");
		}
		LogUtils.setLocale(locale);
		powerAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "powerOffAllVS");
		}
	}

	/**
	 * Rejects IVM-managed hosts before setting the locale or calling the inherited
	 * suspendResumeAllVS with the Suspend action.
	 */
	public void suspendAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "suspendAllVS");
		}

		IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostID);
		// Not supported on an IVM managed system
		if (MEUtils.isIVMManaged(hostMEP)) {
			// Fallback text for message 012; for example, host 42 gives "Unsupported method for
			// object ID 42.".
			String dft = "Unsupported method for object ID " + hostID + ".";
			throw new VSMException(LogUtils.pMsgE("012", new Object[]{hostID}, dft, CLASSNAME,  "suspendAllVS"));
		}

		LogUtils.setLocale(locale);
		suspendResumeAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.Suspend");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "suspendAllVS");
		}
	}

	/**
	 * Mirrors suspendAllVS with the Resume action, including the same rejection of IVM-managed
	 * hosts.
	 */
	public void resumeAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "resumeAllVS");
		}

		IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostID);
		// Not supported on an IVM managed system
		if (MEUtils.isIVMManaged(hostMEP)) {
			String dft = "Unsupported method for object ID " + hostID + ".";
			throw new VSMException(LogUtils.pMsgE("012", new Object[]{hostID}, dft, CLASSNAME,  "resumeAllVS"));
		}

		LogUtils.setLocale(locale);
		suspendResumeAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.Resume");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "resumeAllVS");
		}
	}


	/**
	 * Never throws: any failure while deciding whether the target is HMC- or IVM-managed is logged
	 * at FINER and reported as false.
	 */
	public boolean isCompatibleTarget(long targetDeviceID) {
		final String METHODNAME = "isCompatibleTarget";

		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, targetDeviceID);

		boolean result = false;

		// Initialize the global variables in common code once.
		if (!loadedVSMProps) {
			loadedVSMProps = true;
			try {
				// Boolean.parseBoolean is true only for "true" in any letter case, so a value such
				// as "yes", or a missing property (default "false"), leaves the flag false. If the
				// first lookup throws, the second assignment is skipped.
				deployVAPVsOnly = Boolean.parseBoolean(VSMProperty.getVSMProperty("DeployVAPhysicalVolumesOnly", "false"));
				deployVASANVolumeView = Boolean.parseBoolean(VSMProperty.getVSMProperty("DeployVADisplaySANVolumes", "false"));
			} catch( Exception e ){
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Unable to get properties.  Error: " + e.getLocalizedMessage());
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, "san volume view is {0}", deployVASANVolumeView);
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, "pvs only is {0}", deployVAPVsOnly);
			}
		}

		try {
			// An exception here leaves result at its initial false.
			result = MEUtils.isHMCOrIVMManaged(targetDeviceID);
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
		}

		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);

		return result;
	}


	/**
	 * Validates the target, dispatches on action.getId(), and returns the same action instance
	 * after the chosen builder has updated it. Builder failures are wrapped as
	 * VSMCapabilityException.
	 */
	public com.ibm.director.vsm.common.capabilities.Capability getCapabilities(long oid, com.ibm.director.vsm.common.capabilities.Capability action, Locale locale) throws VSMCapabilityException {
		String METHODNAME = "getCapabilities";
		if(logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		LogUtils.setLocale(locale);
		ResourceCachingService rcs = Services.getRCS();

		IManageableEndpoint hostMEP = null;
		// A non-host target is rejected with message 013 naming the endpoint. A VSMException from
		// the lookup is rewrapped as VSMCapabilityException.
		try {
			hostMEP = MEUtils.getTargetMEP(oid);
			if (!MEUtils.isHost(hostMEP)) {
				String[] subs = new String[]{MEUtils.getMEName(hostMEP)};
				String dft = "Unsupported action for mep " + subs[0] + ".";
				throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
			}
		} catch (VSMException e) {
			throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}

		// Ids 3, 4, 6, 10, 12, 13, 20 and 27 are handled; any other id falls to the default and is
		// rejected as unsupported for this host.
		switch (action.getId()) {
		case 3:
			try {
				// Goes through the override in this class, which checks the platform manager
				// version first.
				getCreateVSCapabilitiesSource(rcs, hostMEP, action);
			} catch (Exception e) {
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}
			break;

		case 4:
			try {
				getCreateVSCapabilitiesAll(rcs, hostMEP, action);
			} catch (Exception e) {
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}
			break;

		case 6:
			try {
				// Also routed through the version-checked override in this class.
				getModifyHostCapabilities(rcs, hostMEP, action);
			} catch (Exception e) {
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}
			break;

		// Checks run in order and only the first full match acts. Virtual disk parameters 63, 66
		// and 67 take precedence over network parameters 34 and 38; after those, parameter 272
		// alone adds an assigned disk row. With none present, the action is returned unchanged.
		case 10:
			try {
				// VD
				if (action.getKnownParameter(63) != null &&
						action.getKnownParameter(66) != null &&
						action.getKnownParameter(67) != null) {
					addVirtualDiskRow(rcs, hostMEP, action);
					// ND
				} else if (action.getKnownParameter(34) != null &&
						action.getKnownParameter(38) != null) {
					addNetworkRow(rcs, hostMEP, action);
					// Assigned Dasds
				} else if (action.getKnownParameter(272)!= null) {
					LifecycleUtils.addAssignedDiskRow(rcs, oid, action);
				}
			} catch (VSMException e) {
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}
			break;

		// IO settings need all five parameters. Otherwise, IBM i settings are filled only when
		// parameter 41 exists and is not marked NOT_SUPPORTED; if neither matches, the action is
		// left as it was.
		case 12:
			try {
				// IO Settings
				if (action.getKnownParameter(272) != null &&
						action.getKnownParameter(27) != null &&
						action.getKnownParameter(248) != null &&
						action.getKnownParameter(25) != null &&
						action.getKnownParameter(26) != null) {
					LifecycleUtils.getCreateNewDependentData(rcs, action);

					// IBM i settings
				} else if(action.getKnownParameter(41) != null &&
						action.getKnownParameter(41).getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
					LifecycleUtils.getIBMiSettings(action);
				}
			} catch (VSMException e) {
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}
			break;

		// A VSMException is logged at SEVERE before wrapping. The finally block clears this
		// class's time delta logger whether or not the build succeeded.
		case 13:
			try {
				getDeployNewCapabilities(rcs, hostMEP, action);
			} catch (VSMException e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getMessage(), e);
				throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
			}finally {
				/** BEGIN TIME DELTA LOGGING **/
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
				/** END TIME DELTA LOGGING **/
			}
			break;

		case 20:
			// Removal needs both parameters 63 and 67; otherwise the case does nothing and the
			// action is returned as is.
			if (action.getKnownParameter(63) != null && action.getKnownParameter(67) !=null ){
				try {
					removeVirtualDiskRow(rcs, hostMEP, action);
				} catch (VSMException e) {
					throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
				}
			}
			break;

		case 27:
			// Called without a try, so anything it throws is not rewrapped here.
			LifecycleUtils.validateIBMiSettings(action);
			break;


		default:
			// The message names the host endpoint resolved earlier.
			String[] subs = new String[]{MEUtils.getMEName(hostMEP)};
			String dft = "Unsupported action for host mep " + subs[0] + ".";
			throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
		}

		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		return action;
	}

	/**
	 * Rejects unsupported platform manager versions with a VSMException, which getCapabilities
	 * rewraps, before the inherited builder runs. isHMCMep tells the check whether the manager is
	 * an HMC.
	 */
	@Override
	protected void getCreateVSCapabilitiesSource(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws Exception {
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
		// check HMC/IVM version number before doing anything else
		if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), MEUtils.isHMCMep(pmMEP))) {
			throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
		}
		super.getCreateVSCapabilitiesSource(rcs, hostMEP, action);
	}

	/**
	 * Applies the same version gate as getCreateVSCapabilitiesSource before the inherited
	 * modify-host builder runs.
	 */
	@Override
	protected void getModifyHostCapabilities(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities) throws Exception {
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
		// check HMC/IVM version number before doing anything else
		if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), MEUtils.isHMCMep(pmMEP))) {
			throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
		}
		super.getModifyHostCapabilities(rcs, hostMEP, capabilities);
	}

}
