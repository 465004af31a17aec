package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.storage.TableUtil;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.DeployNewVSTool;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.MessageUtil;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProgress;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrURMWorkloadBean;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrValidateUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.PropertyType;

/**
 * ZMgrDeployNewVSTool is the DeployNewVSTool driver for zManager hosts.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n"
		+ "(C) Copyright Example Corp. 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n\n\n")
public class ZMgrDeployNewVSTool extends ZMgrDeployCommon implements
		DeployNewVSTool {
	/**
	 * Name reservations made in preProcessing are stored in static collections keyed by this tool
	 * instance. They are released at the end of deploy, so preProcessing and deploy must run on
	 * the same instance for the release to find them.
	 */
	private static final String CLASSNAME = ZMgrDeployNewVSTool.class
			.getName();
	/**
	 * This is the prefix for names generated when a CLI/REST request gives none; an index starting
	 * at 1 is appended.
	 */
	private static final String DEFAULT_VS_NAME = "vmcontroldeploy";

	// set that contains the list of all host/vms in the process of deploying
	private static Set<String> s_reservedVsNames = new HashSet<String>();

	// Map from the deploy wizard object to the host/vs name it is currently
	// deploying
	private static Map<Object, String> s_reservedVsNameOwners = new HashMap<Object, String>();

	// every host/vs name key this instance has reserved
	private final Set<String> m_reservedVsNameKeys = new HashSet<String>();

	/**
	 * {@inheritDoc}
	 */
	public boolean canDeployTo(Long hostOID, IMEnvironment env) {
		String methodName = "canDeployTo";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "canDeployTo");
		}

		// An unknown host OID is logged and answered with false rather than thrown.
		boolean canDeploy = false;
		try {
			// get the host
			ResourceInstance host = ZMgrRCSUtils.getServer(hostOID);

			// ensure that host is zManager
			if (ZMgrRCSUtils.isZMgrHostPlatform(host)) {
				canDeploy = true;
			}
		} catch (ResourceNotFoundException rnfe) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"Unexpected exception:", rnfe);
			}
			// do nothing
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "canDeployTo",
					Boolean.valueOf(canDeploy));
		}
		return canDeploy;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<ResourceFilter> getTargetFilters(IMEnvironment env)
			throws IllegalParameter, DeployException {
		String methodName = "getTargetFilters";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getTargetFilters");
		}

		List<ResourceFilter> target = new ArrayList<ResourceFilter>();
		target.add(ZMgrRCSUtils.getZMgrHostPlatformResourceFilter());

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getTargetFilters");
		}
		return target;
	}

	/**
	 * {@inheritDoc}
	 */
	public ResourceListCriteria getTargetCriteria(Long virtualApplianceOID,
			IMEnvironment env) throws IllegalParameter, DeployException {
		String methodName = "getTargetCriteria";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getTargetCriteria");
		}

		ResourceListCriteria target = new ResourceListCriteria();

		// An appliance whose OVF is not a zManager one, or cannot be read, gets empty criteria
		// instead of an exception.
		try {
			// if this is a zManager extension VA
			ZMgrOVF ovf = new ZMgrOVF(virtualApplianceOID, env.getLocale());
			if (ovf.isZMgr()) {
				target
						.addResourceFilter(ZMgrRCSUtils
								.getZMgrHostPlatformResourceFilter());
			}
		} catch (IMException ime) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"Unexpected exception:", ime);
			}
			// do nothing
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getTargetCriteria");
		}
		return target;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<CustomizationCollection> getCustomization(
			Long virtualApplianceOID, Long targetOID,
			List<CustomizationCollection> custList, IMEnvironment env)
			throws IllegalParameter, DeployException {
		String methodName = "getCustomization";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getCustomization");
		}

		// The locale is stored in ZMgrUtils first because the getCapability helpers build their
		// error messages with ZMgrUtils.getLocale(). The same applies to the other public entry
		// points.
		ZMgrUtils.setLocale(env.getLocale());

		// validate the target host and the virtual appliance
		ResourceInstance host = validateServer(targetOID, env);
		IManageableEndpoint hostMEP = validateHostMEP(host, env);
		ResourceInstance virtualAppliance = validateVirtualAppliance(
				virtualApplianceOID, host, env);
		validateRepository(virtualAppliance, env);
		validateStorageConnectivity(host, virtualAppliance, env);
		for (CustomizationCollection cust : custList) {
			Capability capability = cust.getCapabilities();
			switch (capability.getId()) {
			// Parameter 243 is checked before 135, so when both are present only the storage list
			// assignment runs. Capability ids not handled below are returned unchanged.
			case 11:
				// if zManager storage list capability
				if (capability.getKnownParameter(243) != null) {
					ZMgrCapabilityUtils.assignToStorageResourceForDeployNew(
							capability, env);
				}
				// if zManager storage pool list capability
				else if (capability
						.getKnownParameter(135) != null) {
					ZMgrCapabilityUtils.assignToStoragePoolForDeployNew(
							capability, env);
				}
				break;

			case 12:
				// get the data that depends on the appliance product
				ZMgrCapabilityUtils.deployNewGetDependentData(capability, env);
				break;

			case 1001:
				// initialize capabilities for target host
				initDeployCapabilities(hostMEP, virtualAppliance, capability,
						env);
				break;

			default:
				break;
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getCustomization");
		}
		return custList;
	}

	/**
	 * {@inheritDoc}
	 */
	public void validate(Long virtualApplianceOID, Long targetOID,
			List<CustomizationCollection> custList, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		String methodName = "validate";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validate");
		}

		ZMgrUtils.setLocale(env.getLocale());

		boolean doValidate = false;
		if (!custList.isEmpty()) {
			CustomizationCollection cust = custList.get(0);

			// no validation when the first capability has id 4
			int capabilitiesId = cust.getCapabilities().getId();
			// An empty list, or a first customization whose capability id is 4, skips every check
			// below.
			if (capabilitiesId != 4) {
				doValidate = true;
			}
		}

		if (doValidate) {
			ResourceInstance host = validateServer(targetOID, env);
			ResourceInstance virtualAppliance = validateVirtualAppliance(
					virtualApplianceOID, host, env);
			for (CustomizationCollection cust : custList) {
				Capability capability = cust.getCapabilities();
				// A CLI/REST capability ends the whole method at this point. Later customizations
				// in the list are not checked here, and the exit log is not written.
				if (ZMgrUtils.isCLIorREST(capability)) {
					return;
				}

				if (ZMgrValidateUtils.isTargetValidation(cust)) {
					validateStorageConnectivity(host, virtualAppliance, env);
					validateRepository(virtualAppliance, env);
				} else if (ZMgrValidateUtils.isNamePageValidation(cust)) {
					validateVirtualServerNameAndPrimeProductSection(targetOID,
							cust, env);
				} else if (ZMgrValidateUtils.isStorageMappingPageValidation(cust)) {
					validateDisks(cust, env);
				} else if (ZMgrValidateUtils.isProductSectionPageValidation(cust)) {
					validateProductSection(cust, env);
				} else if (ZMgrValidateUtils.isFinalValidation(cust)) {
					validateCustomization(host, cust, false, env);
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validate");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void preProcessing(Long virtualApplianceOID, Long targetOID,
			List<CustomizationCollection> custList, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		String methodName = "preProcessing";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "preProcessing");
		}

		ZMgrUtils.setLocale(env.getLocale());

		// pre deploy job setup
		env.setOverallProgress(0L);
		// Status 1 is set here. postProcessing later sets -1 or -2.
		env.setStatus(1);

		// validate host and the virtual appliance
		ResourceInstance host = validateServer(targetOID, env);
		ResourceInstance virtualAppliance = validateVirtualAppliance(
				virtualApplianceOID, host, env);
		validateRepository(virtualAppliance, env);
		validateStorageConnectivity(host, virtualAppliance, env);

		// catch customization exceptions before deploy is executed
		for (CustomizationCollection cust : custList) {
			// Each customization is validated with reserveVsName true, so every name is reserved
			// before deploy runs. The final-page check in validate passes false and reserves
			// nothing.
			validateCustomization(host, cust, true, env);
		}

		env.setOverallProgress(10L);

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "preProcessing");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public List<Long> deploy(Long virtualApplianceOID, Long targetOID,
			List<CustomizationCollection> custList, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		String methodName = "deploy";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "deploy");
		}

		ZMgrUtils.setLocale(env.getLocale());

		List<Long> vsOIDs = new ArrayList<Long>();

		// locate and validate the target host and the virtual appliance
		boolean locked = false;
		String applianceId = null;
		try {
			long before = 0;
			// The start time is taken only when FINE logging is on, and the elapsed time is
			// computed only under the same check.
			if (Log.logger.isLoggable(Level.FINE)) {
				before = System.currentTimeMillis();
			}

			ResourceInstance host = validateServer(targetOID, env);
			IManageableEndpoint hostMEP = validateHostMEP(host, env);
			String hostName = ZMgrUtils.getDisplayName(host);
			ResourceInstance virtualAppliance = validateVirtualAppliance(
					virtualApplianceOID, host, env);
			String applianceName = VirtualApplianceResource
					.getDisplayableName(virtualAppliance);
			applianceId = VirtualApplianceResource
					.getApplianceId(virtualAppliance);

			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** Deploying appliance=" + applianceName
								+ " applianceId=" + applianceId + " to host="
								+ hostName);
			}
			env.postStatusMessage(ZMgrStringFetcher.getString(
					"ZMGR_DEPLOY_NEW_PARAM_INFO_MSG", env.getLocale(),
					new String[] { applianceName, hostName }));

			// lock the appliance
			if (!CRResourceLocks.lockApplianceForDeploy(applianceId)) {
				MessageUtil crMsgUtil = MessageUtil
						.getInstance(env.getLocale());
				DeployException de = new DeployException(crMsgUtil.getMessage(
						"FAIL_TO_ACQUIRE_LOCK", new String[] { applianceName }));
				ZMgrUtils.ffdcLog(de, this, CLASSNAME, methodName, 20, 1,
						virtualApplianceOID, targetOID, custList, env);
				throw de;
			}
			// This is set only after the lock succeeds, so the finally block unlocks only a lock
			// this call took.
			locked = true;

			// create progress bean, nine progress steps per virtual server
			int steps = custList.size() * 9;
			String progressTitle = "***** Deploy New summary for host="
					+ hostName + " va=" + applianceName;
			ZMgrProgress progress = new ZMgrProgress(progressTitle, 15, 95,
					steps, env);

			for (CustomizationCollection cust : custList) {
				Capability capability = cust.getCapabilities();

				// get the ovf descriptor from the capability
				ZMgrOVF ovf = getOVF(capability);
				ovf.dumpOVFFile("com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfDeployDumpDir");

				// Each customization creates one virtual server and then deploys the appliance
				// into it. A failure stops the loop, and servers created earlier in the loop are
				// not removed here.
				long vsOID = createVirtualServer(capability, virtualAppliance,
						hostMEP, ovf, progress, env);
				try {
					vsOIDs.add(Long.valueOf(vsOID));
					ResourceInstance vs = ZMgrRCSUtils.getServer(vsOID);
					deployApplianceToVirtualServer(vs, virtualAppliance, ovf,
							capability, hostMEP, progress, env);
				} catch (ResourceNotFoundException rnfe) {
					throw ZMgrExceptionUtils.convertToDeployException(rnfe);
				}
			}
			// Progress is raised to 95 when the per-server steps did not reach it, e.g. for an
			// empty list. A value already at or above 95 is kept.
			if (progress.getProgress() < 95) {
				progress.setProgress(95);
			}

			if (Log.logger.isLoggable(Level.FINE)) {
				long millis = System.currentTimeMillis() - before;
				progress.addTimingInfo("***** complete Deploy New", millis);
				progress.dumpTimings();
			}
		} finally {
			// This runs on every exit from deploy, including a failed lock or a validation error,
			// so the name reserved by this instance in preProcessing is released here. Unlocking
			// is guarded separately because the lock may never have been taken. applianceId also
			// stays null if validation failed before it was read.
			cleanUpVirtualServerNameReservation();

			if (locked && applianceId != null) {
				CRResourceLocks.unlockAppliance(applianceId);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "deploy");
		}
		return vsOIDs;
	}

	/**
	 * {@inheritDoc}
	 */
	public void postProcessing(Long virtualApplianceOID, Long targetOID,
			List<CustomizationCollection> custList, Exception exception,
			IMEnvironment env) {
		String methodName = "postProcessing";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "postProcessing");
		}
		ZMgrUtils.setLocale(env.getLocale());

		// A null exception gives status -1, and any exception gives -2. Overall progress is set to
		// 100 in both cases.
		if (exception == null) {
			env.setStatus(-1);
		} else {
			env.setStatus(-2);
		}
		env.setOverallProgress(100L);

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "postProcessing");
		}
	}

	/**
	 * {@inheritDoc} Calls getTargetCriteria with one parameter
	 */
	public ResourceListCriteria getTargetCriteria(Long virtualApplianceOID,
			int numberToDeploy, IMEnvironment env) throws IllegalParameter,
			DeployException {
		return getTargetCriteria(virtualApplianceOID, env);
	}

	/**
	 * {@inheritDoc} Calls getCustomization with one list parameter
	 */
	public CustomizationCollection getCustomization(Long virtualApplianceOID,
			Long hostOID, CustomizationCollection cust, IMEnvironment env)
			throws IllegalParameter, DeployException {
		// The single-customization overloads wrap cust in a list. A null cust gives an empty list,
		// and numberToDeploy is not used. This one returns the first customization of the result,
		// or null if there is none.
		List<CustomizationCollection> custList = new ArrayList<CustomizationCollection>();
		if (cust != null) {
			custList.add(cust);
		}
		custList = getCustomization(virtualApplianceOID, hostOID, custList, env);
		return (custList != null) && !custList.isEmpty() ? custList.get(0)
				: null;

	}

	/**
	 * {@inheritDoc} Calls validate with one parameter
	 */
	public void validate(Long virtualApplianceOID, Long hostOID,
			int numberToDeploy, CustomizationCollection cust, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		List<CustomizationCollection> custList = new ArrayList<CustomizationCollection>();
		if (cust != null) {
			custList.add(cust);
		}
		validate(virtualApplianceOID, hostOID, custList, env);
	}

	/**
	 * {@inheritDoc} Calls preProcessing with one parameter
	 */
	public void preProcessing(Long virtualApplianceOID, Long hostOID,
			int numberToDeploy, CustomizationCollection cust, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		List<CustomizationCollection> custList = new ArrayList<CustomizationCollection>();
		if (cust != null) {
			custList.add(cust);
		}
		preProcessing(virtualApplianceOID, hostOID, custList, env);
	}

	/**
	 * {@inheritDoc} Calls deploy with one parameter
	 */
	public void deploy(Long virtualApplianceOID, Long hostOID,
			int numberToDeploy, CustomizationCollection cust, IMEnvironment env)
			throws IllegalParameter, VSMCapabilityException, DeployException {
		// With a null cust, deploy still validates and locks the appliance but creates no virtual
		// server.
		List<CustomizationCollection> custList = new ArrayList<CustomizationCollection>();
		if (cust != null) {
			custList.add(cust);
		}
		deploy(virtualApplianceOID, hostOID, custList, env);
	}

	/**
	 * {@inheritDoc} Calls postProcessing with one parameter
	 */
	public void postProcessing(Long virtualApplianceOID, Long hostOID,
			int numberToDeploy, CustomizationCollection cust,
			Exception exception, IMEnvironment env) {
		List<CustomizationCollection> custList = new ArrayList<CustomizationCollection>();
		if (cust != null) {
			custList.add(cust);
		}
		postProcessing(virtualApplianceOID, hostOID, custList, exception, env);
	}

	/**
	 * Initialize zManager VirtualServer Deploy capability for getting the
	 * parameters of the VM capability.
	 * 
	 * @param hostMEP
	 *            the host hosting the virtual server. Cannot be null.
	 * @param virtualAppliance
	 *            the virtual appliance being deployed. Cannot be null.
	 * @param capability
	 *            the VM capability. Cannot be null.
	 * @exception DeployException
	 *                if there are any other errors initializing the capability
	 */
	private void initDeployCapabilities(IManageableEndpoint hostMEP,
			ResourceInstance virtualAppliance, Capability capability,
			IMEnvironment env) throws DeployException {
		String methodName = "initDeployCapabilities";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "initDeployCapabilities");
		}

		zMgrCollection zMgrC = null;
		Object lock = null;
		// The collection stays locked while the capability is initialized from it and is unlocked
		// in finally on both success and failure. No unlock is attempted when the collection could
		// not be fetched.
		try {
			// get the zManager collection
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());

			// lock the collection
			lock = zMgrC.lockCollection();

			// get the ovf descriptor from the capability
			ZMgrOVF ovf = getOVF(capability);

			// initialize the deploy new attributes bean
			ZMgrDeployNewVSAttrs attrs = new ZMgrDeployNewVSAttrs(zMgrC,
					hostMEP, ovf);

			// initialize the capability
			ZMgrCapabilityUtils.initProcessorParms(capability, attrs);
			ZMgrCapabilityUtils.initMemoryParms(capability, attrs);
			ZMgrCapabilityUtils
					.initMiscParmsForDeployNew(capability, attrs);
			ZMgrCapabilityUtils.initDiskParmsForDeployNew(capability, attrs,
					virtualAppliance, env);
			ZMgrCapabilityUtils.initNetworkParmsForDeployNew(capability, attrs,
					env);

			// call this last after all other capabilities are initialized
			ZMgrCapabilityUtils.initMiscParms(capability, attrs);

			// perform any updates to the product section for exploiters
			ovf.updateNetworkProductSectionForExploiters();
			// The updated OVF is written back so that the product section changes travel with the
			// capability.
			setOVF(capability, ovf);
		} catch (VSMCapabilityException ce) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"Unexpected exception:", ce);
			}
			throw ZMgrExceptionUtils.convertToDeployException(ce);
		} catch (VSMException vsme) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"Unexpected exception:", vsme);
			}
			throw ZMgrExceptionUtils.convertToDeployException(vsme);
		} finally {
			if (zMgrC != null) {
				zMgrC.unlockCollection(lock);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "initDeployCapabilities");
		}
	}

	/**
	 * Create a zManager virtual server.
	 * 
	 * @param capability
	 *            the VM capability. Cannot be null.
	 * @param virtualAppliance
	 *            the virtual appliance containing the definition of the vs.
	 *            Cannot be null.
	 * @param hostMEP
	 *            the zManager host. Cannot be null.
	 * @param ovf
	 *            the OVF descriptor. Cannot be null.
	 * @param progress
	 *            the progress bean. Cannot be null.
	 * @param env
	 *            the environment
	 * @exception DeployException
	 *                if the virtual server cannot be created
	 */
	private long createVirtualServer(Capability capability,
			ResourceInstance virtualAppliance, IManageableEndpoint hostMEP,
			ZMgrOVF ovf, ZMgrProgress progress, IMEnvironment env)
			throws DeployException {
		String methodName = "createVirtualServer";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "createVirtualServer");
		}

		// get the host and vs name
		String vsName = getCapabilityString(capability, 15);
		String hostName = ZMgrUtils.getDisplayName(hostMEP);
		String applianceName = VirtualApplianceResource
				.getDisplayableName(virtualAppliance);

		// display the creating vm to user
		env
				.postStatusMessage(ZMgrStringFetcher.getString(
						"ZMGR_DEPLOY_CREATING_VS_INFO_MSG", env.getLocale(),
						new String[] { vsName, applianceName, hostName }));

		// build virtual server settings from capability parameters
		ibmz_VirtualServer vs = (ibmz_VirtualServer) ibmz_VirtualServer
				.GetNewForCreateOrUpdate(ibmz_VirtualServer.class);
		vs.setName(vsName);
		vs.setDescription("");
		vs
				.setVSType(ZMgrRCSUtils
						.getZModelVSType(hostMEP));

		// get processor, memory, misc, storage and network attributes
		getProcessorAttributesFromCapabilities(capability, hostMEP, vs);
		getMemoryAttributesFromCapabilities(capability, vs);

		// wrapper allows us to pass urm workload as a reference
		ZMgrURMWorkloadBean urmWorkloadBean = new ZMgrURMWorkloadBean(null);
		getMiscAttributesFromCapabilities(capability, hostMEP, vs,
				urmWorkloadBean, env);
		Map<Long, ZMgrStorageAttributes> storageAttributes = getStorageAttributesFromCapabilities(
				capability, env);
		List<ZMgrNetworkAttributes> networkAttributes = ovf
				.getNetworkAdapterAttributesForDeployNew(capability, env.getLocale());

		// create the virtual server
		long oid = -1;
		try {
			oid = ZMgrZModelUtils.createVS(hostMEP, 
					vs, storageAttributes,
					networkAttributes, urmWorkloadBean.getUrmWorkload(),
					progress, env.getContext(), env.getLocale());
		} catch (VSMException vsme) {
			if (Log.logger.isLoggable(Level.SEVERE)) {
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"Unexpected exception:", vsme);
			}
			throw ZMgrExceptionUtils.convertToDeployException(vsme);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "createVirtualServer", Long.valueOf(oid));
		}
		return oid;
	}

	/**
	 * Get the processor attributes from the capability.
	 * 
	 * @param capability
	 *            the zManager VM capability. Cannot be null.
	 * @param hostMEP
	 *            the host
	 * @param vs
	 *            the virtual server
	 * @exception DeployException
	 *                thrown for any other errors
	 */
	private void getProcessorAttributesFromCapabilities(Capability capability,
			IManageableEndpoint hostMEP, ibmz_VirtualServer vs)
			throws DeployException {
		String methodName = "getProcessorAttributesFromCapabilities";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getProcessorAttributesFromCapabilities");
		}

		// get the processor attributes for System x or Power hosts
		ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostMEP);
		// SystemX hosts always use dedicated mode, with parameter 9 as the processor count. Power
		// hosts take the mode from selection 131 for CLI/REST and from text parameter 6 otherwise.
		// Only the exact string "SHARED" selects shared mode; any other value, including "shared",
		// gives dedicated. Other host types set no processor fields here.
		if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
			vs.setProcessingMode("dedicated");
			long processorAssigned = getCapabilityLong(capability, 9);
			// The long values are cast to int, which keeps only the low 32 bits, so a value above
			// 2147483647 wraps.
			vs.setInitVirtualProcs((int) processorAssigned);
		} else if (serverType == ZMgrConstants.ServerType.POWER) {
			String processorMode = "";
			if (ZMgrUtils.isCLIorREST(capability)) {
				processorMode = getCapabilitySingleSelect(capability, 131);
			} else {
				processorMode = getCapabilityString(capability, 6);
			}
			if (processorMode.equals("SHARED")) {
				vs.setProcessingMode("shared");
				long sharedProcs = getCapabilityLong(capability, 57);
				long sharedProcMin = getCapabilityLong(capability, 126);
				long sharedProcMax = getCapabilityLong(capability, 129);
				vs.setInitVirtualProcs((int) sharedProcs);
				vs.setMinVirtualProcs((int) sharedProcMin);
				vs.setMaxVirtualProcs((int) sharedProcMax);

				float sharedProcUnits = getCapabilityFloat(capability, 128);
				float sharedProcUnitsMin = getCapabilityFloat(capability, 127);
				float sharedProcUnitsMax = getCapabilityFloat(capability, 130);
				vs.setInitProcUnits(sharedProcUnits);
				vs.setMinProcUnits(sharedProcUnitsMin);
				vs.setMaxProcUnits(sharedProcUnitsMax);
			} else {
				vs.setProcessingMode("dedicated");
				long dedicatedProcs = getCapabilityLong(capability, 58);
				long dedicatedProcMin = getCapabilityLong(capability, 133);
				long dedicatedProcMax = getCapabilityLong(capability, 134);
				vs.setInitDedicatedProcs((int) dedicatedProcs);
				vs.setMinDedicatedProcs((int) dedicatedProcMin);
				vs.setMaxDedicatedProcs((int) dedicatedProcMax);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getProcessorAttributesFromCapabilities");
		}
	}

	/**
	 * Get the memory attributes from the capability.
	 * 
	 * @param capability
	 *            the zManager VM capability. Cannot be null.
	 * @param vs
	 *            the virtual server
	 * @exception DeployException
	 *                thrown for any other errors
	 */
	private void getMemoryAttributesFromCapabilities(Capability capability,
			ibmz_VirtualServer vs) throws DeployException {
		String methodName = "getMemoryAttributesFromCapabilities";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getMemoryAttributesFromCapabilities");
		}

		long memory = getCapabilityLong(capability, 3);
		// Memory is cast to int in the same way as the processor counts. Power hosts also get the
		// minimum and maximum from parameters 1 and 2.
		vs.setInitMemory((int) memory);

		// for Power
		if (vs.isPower()) {
			long memoryMin = getCapabilityLong(capability, 1);
			long memoryMax = getCapabilityLong(capability, 2);
			vs.setMinMemory((int) memoryMin);
			vs.setMaxMemory((int) memoryMax);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getMemoryAttributesFromCapabilities");
		}
	}

	/**
	 * Get the miscellaneous attributes from the capability.
	 * 
	 * @param capability
	 *            the zManager VM capability. Cannot be null.
	 * @param hostMEP
	 *            the host
	 * @param vs
	 *            the virtual server
	 * @param urmWorkloadBean
	 *            the URM workload bean
	 * @param env
	 *            the environment
	 * @exception DeployException
	 *                thrown for any other errors
	 */
	private void getMiscAttributesFromCapabilities(Capability capability,
			IManageableEndpoint hostMEP, ibmz_VirtualServer vs,
			ZMgrURMWorkloadBean urmWorkloadBean, IMEnvironment env) throws DeployException {
		String methodName = "getMiscAttributesFromCapabilities";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getMiscAttributesFromCapabilities");
		}

		try {
			ZMgrMiscAttributes attributes = new ZMgrMiscAttributes(capability,
					vs.getName(), ZMgrRCSUtils.getZMgrHostType(hostMEP), env);
			vs.setAutoStart(attributes.getAutoStart());
			vs.setGPMPEnabled(attributes.getGPMPEnabled());
			vs.setInbandMonEnabled(attributes.getInbandMonEnabled());
			urmWorkloadBean.setUrmWorkload(attributes.getUrmWorkload());

			// Power servers get a normal boot mode, the network boot addresses, and the DLPAR and
			// CPU management flags. All other hosts get only the keyboard language.
			if (vs.isPower()) {
				vs.setBootMode("normal");
				vs.setBootNetClientIP(attributes.getBootNetClientIP());
				vs.setBootNetSubnetIP(attributes.getBootNetSubnetIP());
				vs.setBootNetGatewayIP(attributes.getBootNetGatewayIP());
				vs.setBootNetServerIP(attributes.getBootNetServerIP());
				vs.setDLPAREnabled(attributes.getDLPAREnabled());
				vs.setCPUPerfMgmtEnabled(attributes.getCPUPerfMgmtEnabled());
			} else {
				vs.setKeyboardLanguage(attributes.getKeyboardLang());
			}
		} catch (IMException ime) {
			throw ZMgrExceptionUtils.convertToDeployException(ime);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getMiscAttributesFromCapabilities");
		}
	}

	/**
	 * Get the storage attributes from the capability.
	 * 
	 * @param capability
	 *            the zManager VM capability. Cannot be null.
	 * @param env
	 *            the environment
	 * @return the map of storage attributes to priority sorted by ascending
	 *         priority number
	 * @exception DeployException
	 *                thrown for any other errors
	 */
	private Map<Long, ZMgrStorageAttributes> getStorageAttributesFromCapabilities(
			Capability capability, IMEnvironment env)
			throws DeployException {
		String methodName = "getStorageAttributesFromCapabilities";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getStorageAttributesFromCapabilities");
		}

		// create treemap so storage is automatically sorted in ascending order
		// by priority
		Map<Long, ZMgrStorageAttributes> storageAttributes = new TreeMap<Long, ZMgrStorageAttributes>();

		// get the storage mapping table parameter from the capability
		ParameterTable storageMappingParameterTable = (ParameterTable) (Object) capability
				.getKnownParameter(250);

		// if the storage mapping table parameter exists then the
		// capabilities defined attached volumes
		if (storageMappingParameterTable != null) {
			StorageMappingTable storageMapping = new StorageMappingTable(
					storageMappingParameterTable);
			List<StorageMappingTableRow> rows = storageMapping
					.getStorageMappingTableRows();

			// fill in the storage attributes
			long priority = 1;
			for (StorageMappingTableRow row : rows) {
				ZMgrStorageAttributes attrs = new ZMgrStorageAttributes();
				attrs.setStorageResourceName(row.getDiskName());
				attrs.setVirtualDiskName(row.getDiskName());
				attrs.setVirtualDiskDescription(row.getDescription());
				attrs.setSize(row.getDisksRequiredSize());
				// Row sizes are passed in MB.
				attrs.setSizeUnit("MB");
				attrs.setEmulationMode(row.getEmulationMode());
				// A volume-mapped row is looked up as a StorageVolume by its assigned OID. Any
				// other row must resolve to a StoragePool or SystemPool resource; any other type
				// fails the deploy with the unexpected-error message.
				if (row.isVolumeMapping()) {
					try {
						long oid = row.getAssignedOID();
						ResourceInstance volume = ResourceManager
								.getResource("StorageVolume", Long.valueOf(oid));
						attrs.setStorageVolume(volume);
					} catch (ResourceNotFoundException e) {
						throw ZMgrExceptionUtils.convertToDeployException(e);
					}
				} else {
					try {
						long oid = row.getAssignedOID();
						ResourceInstance pool = ResourceManager
								.getResource(Long.valueOf(oid));

						// generically validate this is a pool resource
						if (pool.getResourceType().equals("StoragePool")
								|| pool.getResourceType().equals("SystemPool")) {
							attrs.setStoragePool(pool);
						} else {
							throw new DeployException(ZMgrStringFetcher
									.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG",
											env.getLocale()));
						}
					} catch (ResourceNotFoundException e) {
						throw ZMgrExceptionUtils.convertToDeployException(e);
					}
				}

				if (Log.logger.isLoggable(Level.FINER)) {
					Log.logger.logp(Level.FINER, CLASSNAME, methodName, attrs
							.toString());
				}
				attrs.setPriority(priority);
				storageAttributes.put(priority, attrs);
				priority++;
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getStorageAttributesFromCapabilities");
		}
		return storageAttributes;
	}

	/**
	 * Validate the mutable capabilities and parameters values from the
	 * customizations.
	 * 
	 * @param host
	 *            the zManager host. Cannot be null.
	 * @param cust
	 *            the customization. Cannot be null.
	 * @param reserveVsName
	 *            true if the name should also be reserved
	 * @exception DeployException
	 *                if the customization values are not valid
	 */
	private void validateCustomization(ResourceInstance host,
			CustomizationCollection cust, boolean reserveVsName,
			IMEnvironment env) throws DeployException {
		String methodName = "validateCustomization";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateCustomization");
		}

		// validate wizard values
		validateProcessor(host, cust, env);
		validateMemory(host, cust, env);
		validateDisks(cust, env);
		validateProductSection(cust, env);
		validateVirtualServerName(host, cust, reserveVsName, env);
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateCustomization");
		}
	}

	/**
	 * Validate the mutable processor capability and parameter values from the
	 * customizations.
	 * 
	 * @param host
	 *            the zManager host. Cannot be null.
	 * @param cust
	 *            the customization. Cannot be null.
	 * @exception DeployException
	 *                if the customization values are not valid
	 */
	private void validateProcessor(ResourceInstance host,
			CustomizationCollection cust, IMEnvironment env) throws DeployException {
		String methodName = "validateProcessor";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateProcessor");
		}

		Capability capability = cust.getCapabilities();
		boolean isPower = ZMgrRCSUtils.getZMgrHostType(host) == ZMgrConstants.ServerType.POWER;
		if (isPower) {
			// verify requested processor assigned value(s) does not exceed
			// allowed maximums on the host

			String processorMode = "";
			if (ZMgrUtils.isCLIorREST(capability)) {
				processorMode = getCapabilitySingleSelect(capability, 131);
			} else {
				processorMode = getCapabilityString(capability, 6);
			}
			if (processorMode.equals("SHARED")) {
				long sharedValue = getCapabilityLong(capability, 57);
				long sharedMax = getCapabilityLong(capability, 129);
				if (sharedValue > sharedMax) {
					if (Log.logger.isLoggable(Level.FINER)) {
						Log.logger.exiting(CLASSNAME, "validateProcessor",
								"VirtualQuantity(" + sharedValue + ") > "
										+ "shared host max(" + sharedMax + ")");
					}
					throw new DeployException(CommonMRI.getString(
							"ERROR_CAN_DEPLOY_NEW_VIRT_PROC", env.getLocale(), 
							new Object[] {Long.valueOf(sharedValue),
									Long.valueOf(sharedMax)}));
				}
				float assignedValue = getCapabilityFloat(capability, 128);
				float assignedMax = getCapabilityFloat(capability, 130);
				if (assignedValue > assignedMax) {
					if (Log.logger.isLoggable(Level.FINER)) {
						Log.logger
								.exiting(CLASSNAME, "validateProcessor",
										"Quantity(" + assignedValue + ") > "
												+ " shared host max("
												+ assignedMax + ")");
					}
					throw new DeployException(CommonMRI.getString(
							"ERROR_CAN_DEPLOY_NEW_PROCUNITS", env.getLocale(), 
							new Object[] {Float.valueOf(assignedValue),
									Float.valueOf(assignedMax)}));
				}
			} else {
				long dedicatedValue = getCapabilityLong(capability, 58);
				long dedicatedMax = getCapabilityLong(capability, 134);

				if (dedicatedValue > dedicatedMax) {
					if (Log.logger.isLoggable(Level.FINER)) {
						Log.logger.exiting(CLASSNAME, "validateProcessor",
								"VirtualQuantity(" + dedicatedValue + ") > "
										+ " dedicated host max("
										+ dedicatedMax + ")");
					}
					throw new DeployException(CommonMRI.getString(
							"ERROR_CAN_DEPLOY_NEW_DED_PROC", env.getLocale(), 
							new Object[] {Long.valueOf(dedicatedValue),
									Long.valueOf(dedicatedMax)}));
				}
			}
		} else {
			// The value is discarded. The call only makes a missing processor parameter fail with
			// a DeployException on non-Power hosts.
			getCapabilityLong(capability, 9);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateProcessor");
		}
	}

	/**
	 * Validate the mutable memory capability and parameter values from the
	 * customizations.
	 * 
	 * @param host
	 *            the zManager host. Cannot be null.
	 * @param cust
	 *            the customization. Cannot be null.
	 * @exception DeployException
	 *                if the customization values are not valid
	 */
	private void validateMemory(ResourceInstance host,
			CustomizationCollection cust, IMEnvironment env) throws DeployException {
		String methodName = "validateMemory";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateMemory");
		}

		Capability capability = cust.getCapabilities();
		boolean isPower = ZMgrRCSUtils.getZMgrHostType(host) == ZMgrConstants.ServerType.POWER;
		// This is read for every host type, so a missing memory parameter throws even on hosts
		// where no maximum is compared.
		long assignedValue = getCapabilityLong(capability, 3);
		if (isPower) {
			// verify requested amount of memory does not exceed allowed
			// maximum for host

			long assignedMax = getCapabilityLong(capability, 2);

			if (assignedValue > assignedMax) {
				if (Log.logger.isLoggable(Level.FINER)) {
					Log.logger.exiting(CLASSNAME, "validateMemory",
							"VirtualQuantity(" + assignedValue + ") > "
									+ " memory max(" + assignedMax + ")");
				}
				throw new DeployException(CommonMRI.getString(
						"ERROR_CAN_DEPLOY_NEW_MEM", env.getLocale(), 
						new Object[] {Long.valueOf(assignedValue),
								Long.valueOf(assignedMax)}));
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateMemory");
		}
	}

	/**
	 * Validate the mutable disk capabilities and parameter values from the
	 * customizations.
	 * 
	 * @param cust
	 *            the customization. Cannot be null.
	 * @exception DeployException
	 *                if the customization values are not valid
	 */
	private void validateDisks(CustomizationCollection cust,
			IMEnvironment env) throws DeployException {
		String methodName = "validateDisks";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateDisks");
		}

		Capability capability = cust.getCapabilities();
		// get the storage mapping table parameter table
		ParameterTable storageMappingParameterTable = (ParameterTable) (Object) capability
				.getKnownParameter(250);
		// get the existing disks table parameter table
		ParameterTable existingDisksParameterTable = (ParameterTable) (Object) capability
				.getKnownParameter(243);

		// get the storage pool table parameter table
		ParameterTable storagePoolsParameterTable = (ParameterTable) (Object) capability
				.getKnownParameter(135);

		StorageMappingTable storageMappingTable = new StorageMappingTable(
				storageMappingParameterTable);
		ExistingDisksTable existingDisksTable = new ExistingDisksTable(
				existingDisksParameterTable);

		PoolStoragesTable poolStoragesTable = new PoolStoragesTable(
				storagePoolsParameterTable);

		// CLI/REST input is first checked for allowed combinations of pool storage and existing
		// disks, then completed into a full mapping. Every request then goes through the same
		// mapping validation below.
		TableUtil storageTableUtil = TableUtil.getInstance();

		// if this is a CLI/REST request then check the supplied PoolStorages
		// and ExistingDisks settings for invalid combos, and also turn the 1:1
		// into a proper,valid mapping table if needed.
		if (ZMgrUtils.isCLIorREST(capability)) {
			// validate - could do a getCapabilitySingleSelect for the modes,
			// but
			// just report whatever the exception had to say...
			storageTableUtil.validateCLIRestAllowedCombinations(
					storageMappingTable, poolStoragesTable,
					existingDisksTable, env);

			// no exceptions thrown so now go pre-process the table a bit.
			storageTableUtil.completeCLIRESTMappings(
					storageMappingTable, poolStoragesTable, existingDisksTable, env);

			// store the massaged table into the parameter list so things look
			// ok here.
			// First set the options table onto the parm (parm value has the
			// available options for that parm)
			ParameterList tableOptions = storageMappingParameterTable
					.getOptions();
			// The completed mapping is written back into parameter 250, both as options and as
			// selected values. Later readers that rebuild a StorageMappingTable from that
			// parameter, such as the storage attribute step in deploy, then see the completed rows
			// rather than the raw CLI/REST input.
			tableOptions.setNestedParameterLists(storageMappingTable
					.getStorageMappingOptionsTable());

			// set the massaged table onto the parm values list.
			ParameterList tableValues = storageMappingParameterTable.getValues();
			tableValues.setNestedParameterLists(storageMappingTable
					.getStorageMappingSelectedTable());

			if (Log.logger.isLoggable(Level.FINEST)) {
				Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "Dumping"
						+ " storage mapping table after CLI/REST manipulation.");
				StorageMappingTable dumpTable = new StorageMappingTable(
						storageMappingParameterTable);
				dumpTable.dumpTableRows();
			}
		}

		// Go do the storage mapping table validation
		storageTableUtil.validateStorageMappingTable(storageMappingTable,
				poolStoragesTable, existingDisksTable, false, env);

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateDisks");
		}
	}

	/**
	 * Validate the vs name for the initial "Name" (General) page, and then
	 * prime the product section hostname property with the vs name, unless
	 * the value is not valid as a hostname.
	 * 
	 * @param hostOID
	 *            the hosts OID for the target of the deploy. Cannot be null.
	 * @param cust
	 *            the customization. Cannot be null.
	 * @exception DeployException
	 *                if the vs name is not valid
	 */
	private void validateVirtualServerNameAndPrimeProductSection(long hostOID,
			CustomizationCollection cust, IMEnvironment env) throws DeployException {
		String methodName = "validateVirtualServerNameAndPrimeProductSection";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME,
					"validateVirtualServerNameAndPrimeProductSection");
		}

		Capability capability = cust.getCapabilities();
		ParameterText nameParam = (ParameterText) capability
				.getKnownParameter(15);
		// Without a name parameter, the page passes with no checks.
		if (nameParam != null) {
			// validate the name
			String vsName = nameParam.getValue();
			// hostOID is a primitive long, so the boxed target OID passed from validate must not
			// be null.
			ResourceInstance host = validateServer(hostOID, env);
			validateVirtualServerName(vsName, host, env);

			// The vs name is copied into the product section hostname only when it is a valid
			// hostname and the OVF defines that property. The updated OVF is then stored back on
			// the capability.
			if (ZMgrOVF.isValidProductSectionHostName(vsName)) {
				ZMgrOVF ovf = getOVF(capability);
				PropertyType hostname = ovf.getProductSectionHostname();
				if (hostname != null) {
					hostname.setValue1(vsName);
					setOVF(capability, ovf);
				}
			} else {
				// the name cannot be used as the hostname; because it does
				// not conform to the rules for a valid hostname.
				if (Log.logger.isLoggable(Level.FINE)) {
					Log.logger
							.logp(
									Level.FINE,
									CLASSNAME,
									methodName,
									"***** Not priming product section hostname;"
											+ " because the vsName=" + vsName
											+ " does not conform to the rules");
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME,
					"validateVirtualServerNameAndPrimeProductSection");
		}
	}

	/**
	 * Validate the name of the virtual server from the customizations. If the
	 * name submitted by CLI/REST is null or empty, then this method will
	 * supply a valid name from the appliance or create one.
	 * 
	 * @param host
	 *            the host for the vs. Cannot be null.
	 * @param cust
	 *            the customization. Cannot be null.
	 * @param reserveVsName
	 *            true if the name should be reserved to avoid two deploys
	 *            grabbing the same one
	 * @exception DeployException
	 *                if the vs name is not valid
	 */
	private synchronized void validateVirtualServerName(ResourceInstance host,
			CustomizationCollection cust, boolean reserveVsName, IMEnvironment env)
			throws DeployException {
		String methodName = "validateVirtualServerName";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateVirtualServerName");
		}

		// get the vs name from the capabilities. If the submitted name is null
		// or empty,
		// then create one or use one from the appliance.
		Capability capability = cust.getCapabilities();
		String vsName = getCapabilityString(capability, 15);
		String hostName = ZMgrUtils.getDisplayName(host);
		// Only CLI/REST requests get a name supplied here. An empty name from any other caller
		// goes straight to validation below.
		if (((vsName == null) || (vsName.length() == 0))
				&& ZMgrUtils.isCLIorREST(capability)) {
			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.logp(Level.FINE, CLASSNAME, methodName,
						"***** virtual server name was not specified by CLI/REST"
								+ " for deploy to host=" + hostName);
			}

			// get the list of vs names on the host
			Set<String> existingNames = ZMgrRCSUtils.getVirtualServerNames(host);

			// if the product section hostname property was priming the name,
			// then try to use it
			ZMgrOVF ovf = getOVF(capability);
			PropertyType hostname = ovf.getProductSectionHostname();
			if (hostname != null) {
				vsName = hostname.getValue1();
				if ((vsName != null) && (vsName.length() > 0)) {
					// A product section hostname that already exists on the host, or is being
					// deployed by any instance, this one included, is dropped and a generated name is used
					// instead.
					if (existingNames.contains(vsName)) {
						if (Log.logger.isLoggable(Level.FINE)) {
							Log.logger
									.logp(
											Level.FINE,
											CLASSNAME,
											methodName,
											"***** product section hostname="
													+ vsName
													+ " already exists on host="
													+ hostName);
						}
						vsName = null;
					} else if (isVirtualServerNameHeld(vsName, host)) {
						if (Log.logger.isLoggable(Level.FINE)) {
							Log.logger
									.logp(
											Level.FINE,
											CLASSNAME,
											methodName,
											"***** product section hostname="
													+ vsName
													+ " is already deploying on host="
													+ hostName);
						}
						vsName = null;
					} else {
						if (Log.logger.isLoggable(Level.FINE)) {
							Log.logger
									.logp(
											Level.FINE,
											CLASSNAME,
											methodName,
											"***** using product section hostname="
													+ vsName
													+ " for vs on host="
													+ hostName);
						}
					}
				} else {
					if (Log.logger.isLoggable(Level.FINE)) {
						Log.logger
								.logp(
										Level.FINE,
										CLASSNAME,
										methodName,
										"***** product section hostname was"
												+ " specified but without a value");
					}
				}
			} else {
				if (Log.logger.isLoggable(Level.FINE)) {
					Log.logger.logp(Level.FINE, CLASSNAME, methodName,
							"***** product section hostname property was"
									+ " not specified");
				}
			}

			// start looping with 1 and find one thats available on the host
			int index = 1;
			// Generated names append an index starting at 1, e.g. vmcontroldeploy1,
			// vmcontroldeploy2. The first one that is not on the host and not reserved by any
			// deploy, this one included, is taken. The loop ends because both the host's name set and the reservation
			// set are finite.
			while ((vsName == null) || (vsName.length() == 0)) {
				String name = DEFAULT_VS_NAME + index;
				if (!existingNames.contains(name)
						&& !isVirtualServerNameHeld(name, host)) {
					vsName = name;
					if (Log.logger.isLoggable(Level.FINE)) {
						Log.logger.logp(Level.FINE, CLASSNAME, methodName,
								"***** using generated name=" + vsName
										+ " for vs on host=" + hostName);
					}
				}
				index++;
			}

			// update the name param
			ParameterText nameParm = (ParameterText) capability
					.getKnownParameter(15);
			// The chosen name is written back to parameter 15. createVirtualServer reads the name
			// from that parameter, so it uses the same name that was validated and reserved here.
			nameParm.setValue(vsName);
		}

		synchronized (s_reservedVsNames) {
			// finally validate the supplied (or generated) name
			validateVirtualServerName(vsName, host, env);

			// reserve the name if asked
			if (reserveVsName) {
				reserveVirtualServerName(vsName, host);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateVirtualServerName", vsName);
		}
	}

	/**
	 * Validate the name of the virtual server from the customizations.
	 * 
	 * @param vsName
	 *            the virtual server name
	 * @param host
	 *            the host for the vs. Cannot be null.
	 * @exception DeployException
	 *                if the vs name is not valid
	 */
	private void validateVirtualServerName(String vsName,
			ResourceInstance host, IMEnvironment env) throws DeployException {
		String methodName = "validateVirtualServerName";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "validateVirtualServerName");
		}

		// Reservation is checked before syntax and host existence. A name held by another running
		// deploy therefore reports the reserved error even when it is also invalid or already
		// exists.
		if (isVirtualServerNameReserved(vsName, host)) {
			throw new DeployException(ZMgrStringFetcher.getString(
					"ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG", env.getLocale(),
					new String[] { vsName, ZMgrUtils.getDisplayName(host) }));
		}

		// validate the name
		try {
			ZMgrValidateUtils.validateVSName(vsName);
		} catch (VSMException vsme) {
			throw ZMgrExceptionUtils.convertToDeployException(vsme);
		}

		// vs cannot already exist on target host
		if (ZMgrRCSUtils.virtualServerExists(host, vsName)) {
			throw new DeployException(ZMgrStringFetcher.getString(
					"ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG", env.getLocale(),
					new String[] { vsName, ZMgrUtils.getDisplayName(host) }));
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "validateVirtualServerName");
		}
	}

	/**
	 * Return true if the specified host/vs name is reserved by another deploy.
	 * 
	 * @param vsName
	 *            the virtual server name
	 * @param host
	 *            the host for the vs. Cannot be null.
	 * @return true if reserved by another deploy
	 */
	private synchronized boolean isVirtualServerNameReserved(String vsName,
			ResourceInstance host) {
		String methodName = "isVirtualServerNameReserved";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "isVirtualServerNameReserved",
					vsName);
		}

		// The key joins the host display name and the vs name with an underscore. For example,
		// host "hostA" and vs "web1" give "hostA_web1", so the same vs name can be reserved once
		// per host.
		String name = ZMgrUtils.getDisplayName(host) + "_" + vsName;
		boolean reserved;
		synchronized (s_reservedVsNames) {
			reserved = s_reservedVsNames.contains(name);
			if (reserved) {
				// if its reserved, check if we are attempting the same name that we
				// reserved
				String ourReservedName = s_reservedVsNameOwners.get(this);
				// A name reserved by this same instance is reported as free, so re-validating this
				// deploy's own name does not fail against its own reservation.
				if ((ourReservedName != null) && ourReservedName.equals(name)) {
					reserved = false;
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "isVirtualServerNameReserved",
					Boolean.valueOf(reserved));
		}
		return reserved;
	}

	// true if any deploy, this one included, holds the host/vs name
	private boolean isVirtualServerNameHeld(String vsName, ResourceInstance host) {
		synchronized (s_reservedVsNames) {
			return s_reservedVsNames.contains(ZMgrUtils.getDisplayName(host) + "_" + vsName);
		}
	}

	/**
	 * Reserve a host/vs name to avoid duplication.
	 * 
	 * @param vsName
	 *            the virtual server name
	 * @param host
	 *            the host for the vs. Cannot be null.
	 */
	private synchronized void reserveVirtualServerName(String vsName,
			ResourceInstance host) {
		String methodName = "reserveVirtualServerName";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "reserveVirtualServerName", vsName);
		}

		String name = ZMgrUtils.getDisplayName(host) + "_" + vsName;
		if (Log.logger.isLoggable(Level.FINE)) {
			Log.logger.logp(Level.FINE, CLASSNAME, methodName,
					"***** reserving vs name=" + vsName + " key=" + name);
		}
		// The key goes into the set shared by all instances, and the owner map records which
		// instance added it.
		synchronized (s_reservedVsNames) {
			s_reservedVsNames.add(name);
			m_reservedVsNameKeys.add(name);
			// The owner map holds one entry per tool instance, so a later reservation by the same
			// instance replaces the owner entry. Cleanup also releases every earlier name this
			// instance reserved.
			s_reservedVsNameOwners.put(this, name);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "reserveVirtualServerName");
		}
	}

	/**
	 * Cleans the reservation of a host/vs name.
	 */
	private synchronized void cleanUpVirtualServerNameReservation() {
		String methodName = "cleanupVirtualServerNameReservation";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "cleanupVirtualServerNameReservation");
		}

		synchronized (s_reservedVsNames) {
			// free every name this instance reserved
			s_reservedVsNames.removeAll(m_reservedVsNameKeys);
			m_reservedVsNameKeys.clear();
			// get our old reservation
			String name = s_reservedVsNameOwners.remove(this);
			if (name != null) {
				// we had a reservation so free it
				s_reservedVsNames.remove(name);
				if (Log.logger.isLoggable(Level.FINE)) {
					Log.logger.logp(Level.FINE, CLASSNAME, methodName,
							"***** removing reservation for host/vs name=" + name);
				}
			} else {
				if (Log.logger.isLoggable(Level.SEVERE)) {
					Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
							"***** could not locate reservation for host/vs name="
									+ name);
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "cleanupVirtualServerNameReservation");
		}
	}

	// local helper method to deal with the null possibility
	private String getCapabilityString(Capability capability, int id)
			throws DeployException {

		// A parameter with this id but of another type fails this cast with ClassCastException
		// rather than a DeployException. The same holds for the other getCapability helpers.
		ParameterText textParm = (ParameterText) capability
				.getKnownParameter(id);
		if (textParm == null) {
			throw new DeployException(
					ZMgrStringFetcher.getString(
							"ZMGR_BAD_PARAMETER_ERR_MSG", ZMgrUtils.getLocale(), 
							Integer.valueOf(id), null));
		}
		String value = textParm.getValue();
		// The literal text "null" is treated the same as no value. A missing parameter throws a
		// DeployException naming the id.
		if (value != null && value.equals("null")) {
			value = null;
		}
		return value;
	}

	// local helper method to ParameterLong.getValue null ptr also.
	private long getCapabilityLong(Capability capability, int id)
			throws DeployException {

		ParameterLong longParm = (ParameterLong) capability
				.getKnownParameter(id);
		if (longParm == null) {
			throw new DeployException(
					ZMgrStringFetcher.getString(
							"ZMGR_BAD_PARAMETER_ERR_MSG", ZMgrUtils.getLocale(), 
							Integer.valueOf(id), null));
		}
		return longParm.getValue();
	}

	// local helper method to ParameterFloat.getValue null ptr also.
	private float getCapabilityFloat(Capability capability, int id)
			throws DeployException {

		ParameterFloat floatParm = (ParameterFloat) capability
				.getKnownParameter(id);
		if (floatParm == null) {
			throw new DeployException(
					ZMgrStringFetcher.getString(
							"ZMGR_BAD_PARAMETER_ERR_MSG", ZMgrUtils.getLocale(), 
							Integer.valueOf(id), null));
		}
		return floatParm.getValue();
	}

	/**
	 * for CLI/REST parms were the CLI/REST uses a parm list where the first of
	 * a list is the default that they only expect to set
	 */
	private String getCapabilitySingleSelect(Capability capability, int id)
			throws DeployException {

		ParameterSelectionList listParm = (ParameterSelectionList) capability
				.getKnownParameter(id);
		if (listParm == null) {
			throw new DeployException(
					ZMgrStringFetcher.getString(
							"ZMGR_BAD_PARAMETER_ERR_MSG", ZMgrUtils.getLocale(), 
							Integer.valueOf(id), null));
		}
		// This returns the id of the first selection; a list with no selections throws
		// ArrayIndexOutOfBoundsException.
		return listParm.getValues().getSelections()[0].getId();
	}
}
