/*
 * Builds the capability parameters for editing, deploying to and deleting a Power virtual server,
 * and applies the network-panel actions that change those parameters. getModifyVSCapabilities is
 * the central path. It reads the known parameters from the action, replaces missing processor and
 * memory parameters with detached placeholders, and requires both the lpar and its host to pass
 * the resource discovery check. It then runs one private fill helper per panel; each returns
 * whether it made its panel usable, and the method throws if none did. The protected process and
 * fillAdapterSettings methods edit the network tables (known parameters 30 and 38) in place, so
 * they depend on the row and cell layout those tables were built with.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.im.common.dcm.StoragePoolResource;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualServer;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisk;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisksTable;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.RmcWaitSetting;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This class provides the common implementation for create, deploy and modify actions
 *
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
    public abstract class PowerVirtualServerExtensionCommon implements IVirtualServer
{
	/** class name used in logging */
	private static String CLASSNAME = PowerVirtualServerExtensionCommon.class.getName();

	/** common logger */
	private static final CommonLogger logger =
		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/** minimum PVID **/
	private static long MIN_PVID = 1;
	/** maximum PVID **/
	private static long MAX_PVID = 65536;

	/**
	 * Default text prefix of message 562, used by processAddAdapter, processAdapterSettings and
	 * fillAdapterSettings. Each appends MIN_PVID, TO and MAX_PVID and a period, giving for example
	 * "New virtual LAN ID must be within the range 1 to 65536."
	 */
	private static final String NEW_VIRTUAL_LAN_MSG = "New virtual LAN ID must be within the range ";

	/** common error message texts **/
	private static final String NETWORK_TABLE_NULL_MSG = "networkTable is null";
	/**
	 * Message id shared by all three PVID failures, whether the value is out of range or no PVID
	 * could be found at all.
	 */
	private static final String ERROR_562 = "562";

	private static final String TO =" to ";

	/**
	 * Default text for the discovery failure in getModifyVSCapabilities, used by both the non-DPSM
	 * message 018 and the DPSM messages 803 and 806.
	 */
	private static final String VIRT_RSCS_NOT_DISCOVERED = "Virtual Resources discovery has not completed.";

	public abstract String getId();

	public abstract Capability getCapabilities(long taskID, Capability action, Locale locale)
		throws VSMCapabilityException;

	/** determine if this is a platform we support this capability extension on **/
	public abstract boolean isCompatibleTarget(long platformID);

	public abstract void modifyVS(long contextID, ResourceInstance vsInstance,
			ResourceList capabilityList, IActivationContext actionContext, Locale locale)
        throws VSMException;

	public abstract void removeVS(long contextID, long platformID, IActivationContext actionContext,
			Locale locale) throws VSMException;
	//===================================================================
	// Delete Virtual Server
	//        Show the learn more link
	//===================================================================
	protected void getDeleteVSCapabilities(Capability action)
	{
		String METHODNAME = "getDeleteVSCapabilities";

		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// Known parameter 397 is optional; when the action does not carry it, the method changes
		// nothing and returns.
		ParameterBoolean showLearnMoreLink = (ParameterBoolean)action.getKnownParameter(397);
		if (showLearnMoreLink != null)
		{
			// The link flag is shown as a fixed true value under property ShowLearnMoreLink. Its
			// description goes through LogUtils.pMsg with the English text as fallback, the same
			// pattern every localized label in this class uses.
			showLearnMoreLink.setVisibility(Parameter.Visible.CONSTANT);
			showLearnMoreLink.setValue(true);
			showLearnMoreLink.setPropertyName("ShowLearnMoreLink");
			showLearnMoreLink.setPropertyType(15);
			showLearnMoreLink.setDescription(LogUtils.pMsg(
				"SHOW_LEARN_MORE_LINK", null, "Show Learn More Link"));
		}

		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }

	}

	//===================================================================
	// Assign Resources for PowerVM (Edit Virtual Server) or Deploy
	//    Modify Virtual Server capability needed for editVS and deploy
	//
	//    Checks which panels are supported. 
	//===================================================================
	protected void getModifyVSCapabilities(ResourceCachingService rcs, IManageableEndpoint lparMEP,
			Capability action, boolean forDeploy) throws VSMException,
			ResourceCachingException
	{
		// Shared by edit and deploy. With forDeploy true, the active-lpar check for dynamic
		// changes is skipped and the flag is passed on to fillProcessorParameters. On success the
		// capability's parameters are filled in place and nothing is returned. On failure a
		// VSMException carries a translated message.
		String METHODNAME = "getModifyVSCapabilities";

		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// isCliRest is read from the action once. It later lets an active lpar still use the
		// network panel and lets fillIBMiSettings run on an active lpar.
		boolean isCliRest = CapabilityUtils.isCliRest(action);

		// ================================================================
		// Processor attributes
		// parameters missing from the action are replaced by placeholders
		// ================================================================
		boolean processorInfoNeeded = false;

		// Each processor parameter the action carries (known ids 6 to 14) sets
		// processorInfoNeeded. An absent one becomes a new ParameterText, ParameterSelectionList,
		// ParameterLong or ParameterFloat with id -1 that is not attached to the action, so
		// fillProcessorParameters always receives non-null arguments and writes to the placeholder
		// without affecting the action.
		ParameterText processorMode = (ParameterText) action
			.getKnownParameter(6);
		if (processorMode == null) {
			processorMode = new ParameterText(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterSelectionList processorSharedPriority = (ParameterSelectionList) action
			.getKnownParameter(7);
		if (processorSharedPriority == null) {
			processorSharedPriority = new ParameterSelectionList(-1, "", "", 0, 0);
		} else {
			processorInfoNeeded = true;
		}

		ParameterLong processorMin = (ParameterLong) action
			.getKnownParameter(8);
		if (processorMin == null)
		{
			processorMin = new ParameterLong(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterLong processorMax =
		 (ParameterLong) action.getKnownParameter(10);
		if (processorMax == null) {
			processorMax = new ParameterLong(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterLong processorAssigned = (ParameterLong) action
			.getKnownParameter(9);
		if (processorAssigned == null) {
			processorAssigned = new ParameterLong(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}

		ParameterFloat processingUnitsMin = (ParameterFloat) action
			.getKnownParameter(11);
		if (processingUnitsMin == null) {
			processingUnitsMin = new ParameterFloat(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterFloat processingUnitsMax = (ParameterFloat) action
			.getKnownParameter(13);
		if (processingUnitsMax == null) {
			processingUnitsMax = new ParameterFloat(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterFloat processingUnitsAssigned = (ParameterFloat) action
			.getKnownParameter(12);
		if (processingUnitsAssigned == null) {
			processingUnitsAssigned = new ParameterFloat(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}
		ParameterFloat processingUnitsPerProc = (ParameterFloat) action
			.getKnownParameter(14);
		if (processingUnitsPerProc == null) {
			processingUnitsPerProc = new ParameterFloat(-1, "", "");
		} else {
			processorInfoNeeded = true;
		}

		// ================================================================
		// Memory attributes
		// ================================================================
		boolean memoryInfoNeeded = false;

		// The memory block follows the same pattern as the processor block: known ids 1 to 4 plus
		// the unit lists 48, 50 and 51 set memoryInfoNeeded, and missing ones become detached
		// placeholders with id -1.
		ParameterLong memoryMin = (ParameterLong) action.getKnownParameter(1);
		if (memoryMin == null) {
			memoryMin = new ParameterLong(-1, "", "");
		} else {
			memoryInfoNeeded = true;
		}

		ParameterSelectionList memoryMinUnits = (ParameterSelectionList) action
			.getKnownParameter(48);
		if (memoryMinUnits == null) {
			memoryMinUnits = new ParameterSelectionList(-1, "", "", 0, 0);
		} else {
			memoryInfoNeeded = true;
		}

		ParameterLong memoryMax = (ParameterLong) action.getKnownParameter(2);
		if (memoryMax == null) {
			memoryMax = new ParameterLong(-1, "", "");
		} else {
			memoryInfoNeeded = true;
		}

		ParameterSelectionList memoryMaxUnits = (ParameterSelectionList) action
			.getKnownParameter(51);
		if (memoryMaxUnits == null) {
			memoryMaxUnits = new ParameterSelectionList(-1, "", "", 0, 0);
		} else {
			memoryInfoNeeded = true;
		}

		ParameterLong memoryAssigned = (ParameterLong) action
			.getKnownParameter(3);
		if (memoryAssigned == null) {
			memoryAssigned = new ParameterLong(-1, "", "");
		} else {
			memoryInfoNeeded = true;
		}

		ParameterSelectionList memoryAssignedUnits = (ParameterSelectionList) action
			.getKnownParameter(50);
		if (memoryAssignedUnits == null) {
			memoryAssignedUnits = new ParameterSelectionList(-1, "", "", 0, 0);
		} else {
			memoryInfoNeeded = true;
		}

		ParameterConstant memoryValidate = (ParameterConstant) action
			.getKnownParameter(4);
		if (memoryValidate == null) {
			memoryValidate = new ParameterConstant(-1, "", "");
		} else {
			memoryInfoNeeded = true;
		}

		boolean isDPSMManaged = MEUtils.isDPSMManaged(lparMEP);
		// DPSM-managed lpars are HMC compatible, otherwise check the platform manager of the lpar
		boolean isHMCCompatible = false;
		if (isDPSMManaged) {
			isHMCCompatible = true;
		} else {
			// For an lpar that is not DPSM-managed, HMC compatibility comes only from the lpar's
			// platform manager endpoint. The flag later decides processor, memory, slots, IBM i
			// and general-panel behaviour.
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
			isHMCCompatible = MEUtils.isHMCMep(pmMEP);
		}

		String sysName = MEUtils.getMEName(lparMEP);

		// The host endpoint is used for the VIOS server list, the host-side discovery check, the
		// resource pools, the lpar list and the host name in error messages.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

		// Both the lpar and the host must have their resources discovered
		boolean lparHasInventory = false;
		boolean cecHasInventory = false;
		// The lpar check passes the lpar in the first argument with null for the host, and the
		// host check passes the reverse. The two flags are kept separate because the failure
		// branch below picks its message from which one failed.
		if (ResourceUtils.checkResourcesDiscovered(rcs, lparMEP, null)) {
			lparHasInventory = true;
		}
		if (ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
			cecHasInventory = true;
		}
		// Both checks must succeed before any panel is filled. Otherwise the else branch always
		// throws, so the method never returns normally without the panels being filled.
		if (lparHasInventory && cecHasInventory) {
			// An lpar whose environment is LPAR_ENV_ALL_RESOURCES is rejected with message 122
			// before any parameter is filled. The same environment value decides isOS400, which
			// the processor, memory, slots and IBM i steps all receive.
			int lparEnv = ResourceUtils.getLparEnvironment(rcs, lparMEP);
			if (lparEnv == ResourceUtils.LPAR_ENV_ALL_RESOURCES) {
				String subs[] = { sysName };
				String dft = "Cannot edit the virtual server " + sysName 
					+ "since it is set to use all resources.";
				throw new VSMException(LogUtils.pMsgE("122", subs, dft, CLASSNAME, METHODNAME));
			}

			boolean isOS400 = (lparEnv == ResourceUtils.LPAR_ENV_OS400);

			boolean isVIOS = MEUtils.isVIOS(lparMEP);

			boolean isActive = MEUtils.isLparActive(lparMEP);

			// isEncapsulated is the only gate for the data-disk panel. A data disk that can be
			// added also lifts the active-lpar check further down.
			boolean isEncapsulated = SystemPoolUtils.isEncapsulated(rcs, lparMEP);
			if (logger.isLoggable(Level.FINEST)) { logger.logp(
				Level.FINEST, CLASSNAME, METHODNAME, "LPAR env: HMC Compatible=" +
				Boolean.toString(isHMCCompatible) +
				" IBMi=" + Boolean.toString(isOS400) + " VIOS=" +
				Boolean.toString(isVIOS) + " Active=" + Boolean.toString(isActive) +
				" Host=" + MEUtils.getMEName(hostMEP)); }

			// The list of all lpars on the host is read once here and handed to fillNetworkPanels.
			List<IManageableComponent> allLparMEPs = Host.getLpars(hostMEP);

			// One flag per panel, each set from the return value of its fill step and all false
			// until then. Together they feed the noneSupported decision, so a new panel needs a
			// flag there too.
			boolean memSupported = false;
			boolean procSupported = false;
			boolean disksDevicesSupported = false;
			boolean networkSupported = false;
			boolean slotsSupported = false;
			boolean isIBMiSettingsSupported = false;
			boolean generalSupported = false;
			boolean licSupported = false;
			boolean addDataDiskSupported = false;

			// The lpar's resource allocations and the host's pools are read once and shared by the
			// processor fill, the memory fill and the tagged-IO lookup.
			ResourceInstance rasds[] = ResourceUtils.getResourceAllocationsForLpar(rcs, lparMEP);
			ResourceInstance pools[] = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);

			// fillProcessorParameters writes into the parameter objects in place. It runs only
			// when the action carried at least one processor parameter, so an action with no
			// processor parameters leaves procSupported false.
			if (processorInfoNeeded) {
				ResourceUtils.fillProcessorParameters(rcs, processorMode, processorSharedPriority,
					processorMin, processorMax, processorAssigned, processingUnitsMin, processingUnitsMax,
					processingUnitsAssigned, processingUnitsPerProc, rasds, pools, sysName, isActive,
					isHMCCompatible, isOS400, forDeploy, true);

				// The FINEST dump logs the id, property and visibility of each processor parameter
				// that has a property after filling. The null checks skip parameters the fill left
				// without a property, including unfilled placeholders.
				if (logger.isLoggable(Level.FINEST)) {
					if (processorMode != null && processorMode.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processorMode.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMode.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMode.getVisibility().toString());
					}
					if (processorSharedPriority != null && processorSharedPriority.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processorSharedPriority.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorSharedPriority.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorSharedPriority.getVisibility().toString());
					}
					if (processorMin != null && processorMin.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processorMin.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMin.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMin.getVisibility().toString());
					}
					if (processorMax != null && processorMax.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processorMax.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMax.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorMax.getVisibility().toString());
					}
					if (processorAssigned != null && processorAssigned.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processorAssigned.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorAssigned.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processorAssigned.getVisibility().toString());
					}
					if (processingUnitsMin != null && processingUnitsMin.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processingUnitsMin.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsMin.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsMin.getVisibility().toString());
					}
					if (processingUnitsMax != null && processingUnitsMax.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processingUnitsMax.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsMax.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsMax.getVisibility().toString());
					}
					if (processingUnitsAssigned != null && processingUnitsAssigned.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processingUnitsAssigned.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsAssigned.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsAssigned.getVisibility().toString());
					}
					if (processingUnitsPerProc != null && processingUnitsPerProc.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", processingUnitsPerProc.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsPerProc.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, processingUnitsPerProc.getVisibility().toString());
					}
				}
				// Processor support is judged only by the visibility processorMode has after
				// filling, so the other processor parameters do not affect procSupported.
				procSupported = processorMode.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
			}

			// fillMemoryParameters fills the memory parameters in place, and only when the action
			// carried at least one memory parameter.
			if (memoryInfoNeeded) {
				ResourceUtils.fillMemoryParameters(rcs, memoryMin, memoryMax, memoryAssigned, memoryValidate,
					memoryMinUnits, memoryAssignedUnits, memoryMaxUnits, sysName, rasds, pools,
					isHMCCompatible, isActive, isOS400, true);

				// Same FINEST dump as for the processor parameters: id, property and visibility of
				// each memory parameter that has a property.
				if (logger.isLoggable(Level.FINEST)) {
					if (memoryMin != null && memoryMin.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryMin.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMin.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMin.getVisibility().toString());
					}
					if (memoryMax != null && memoryMax.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryMax.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMax.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMax.getVisibility().toString());
					}
					if (memoryAssigned != null && memoryAssigned.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryAssigned.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryAssigned.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryAssigned.getVisibility().toString());
					}
					if (memoryMinUnits != null && memoryMinUnits.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryMinUnits.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMinUnits.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMinUnits.getVisibility().toString());
					}
					if (memoryMaxUnits != null && memoryMaxUnits.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryMaxUnits.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMaxUnits.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryMaxUnits.getVisibility().toString());
					}
					if (memoryAssignedUnits != null && memoryAssignedUnits.getProperty() != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0}", memoryAssignedUnits.getId());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryAssignedUnits.getProperty().toString());
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, memoryAssignedUnits.getVisibility().toString());
					}
				}
				// Memory support is judged only by the visibility of memoryAssigned after filling.
				memSupported = memoryAssigned.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
			}

			//================================================================
			// add a data disk - requires a system pool with storage
			//================================================================
			if (isEncapsulated) {
				// The data-disk parameters are filled only for encapsulated lpars. The result also
				// relaxes the dynamic-change check that follows for active lpars.
				addDataDiskSupported = fillDataDiskParms(action, sysName, lparMEP, hostMEP, rcs);
			}

			// if the VS is running, memory and processor settings must be modifiable
			// unless a data disk can be added
			if (!forDeploy && isActive && !addDataDiskSupported) {
				// When editing an active lpar that cannot get a new data disk, processorAssigned
				// and memoryAssigned both INACTIVE means nothing can be changed dynamically, so
				// message 126 is raised. When either is ACTIVE, or when deploying, the method
				// continues.
				if (processorAssigned.getVisibility() == Parameter.Visible.INACTIVE &&
					memoryAssigned.getVisibility() == Parameter.Visible.INACTIVE) {
					String subs[] = { sysName };
					throw new VSMException(LogUtils.pMsgI("126", subs, "Virtual Server is not enabled for dynamic memory or processor changes."));
				}
			}
			//================================================================
			// Disks and devices
			//================================================================
			RmcWaitSetting.initCapabilities(action, sysName, lparMEP);

			// The remaining panels are filled in a fixed order. Disks and devices come first, then
			// networks, then the tagged-IO allocation lookup, which must precede fillIBMiSettings
			// because that helper needs the result, and may return null, which that helper treats
			// as unsupported. After that come slots, the general panel, which needs memSupported
			// and procSupported and so must follow their fills, and the LIC links. The RMC wait
			// setting initialised just above contributes no flag.
			disksDevicesSupported = CapabilityUtils.fillDiskAndDeviceParms(action, sysName,
				isActive, isVIOS, viosMEPs, lparMEP, rcs);

			//================================================================
			// Networks
			//================================================================
			networkSupported =
				fillNetworkPanels(action, sysName, isActive, isVIOS, isCliRest, lparMEP, allLparMEPs,
					rcs);
			// ================================================================
			// IBMi restart and load source devices
			// ================================================================
			ResourceInstance tagIORASD = ResourceUtils.findTaggedIORASD(rcs, rasds,
				isHMCCompatible, isOS400, sysName);

			// ================================================================
			// Physical Slots
			// ================================================================
			slotsSupported =
				fillSlotsTable(action, sysName, isHMCCompatible, isOS400, isActive, isVIOS,
					hostMEP, lparMEP, rcs);

			// ================================================================
			// IBMi load source and alternate restart settings
			// ================================================================
			isIBMiSettingsSupported =
				fillIBMiSettings(action, sysName, isHMCCompatible, isOS400, isActive, isCliRest,
					lparMEP, tagIORASD);

			// ================================================================
			// General panel settings
			// ================================================================
			generalSupported = fillGeneralPanel(action, isHMCCompatible, isActive, memSupported,
				procSupported, lparMEP);

			// ================================================================
			// LIC settings
			// ================================================================
			licSupported = addLIC(action, lparMEP, isActive, sysName);

			//================================================================
			// Fail if no component of the VS is supported
			//================================================================
			boolean noneSupported = memoryInfoNeeded && processorInfoNeeded &&
				!memSupported && !procSupported && !disksDevicesSupported && !networkSupported &&
				!slotsSupported && !generalSupported && !licSupported && !addDataDiskSupported &&
				!isIBMiSettingsSupported;

			// noneSupported is true only when the action carried both processor and memory
			// parameters and every panel flag is false. For example, an action without memory
			// parameters never fails here even when every panel is unsupported. The failure uses
			// message 129 with the lpar name and LogUtils.getProductName(true).
			if (noneSupported) {
				String subs[] = { sysName, LogUtils.getProductName(true) };
				throw new VSMException(LogUtils.pMsgI(
					"129", subs, "Virtual server configuratin is not supported by IBM Director."));
			}

			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }

			return;

		} else // can't edit this lpar
		{
			// Chooses the discovery failure message. An lpar that is not DPSM-managed gets message
			// 018 naming the host. A DPSM-managed lpar gets 806 with "host,lpar" when both checks
			// failed, or 803 with whichever side failed: an lpar that passed with a host that did
			// not gives 803 with the host name. The exception always carries code -20.
			String trnsMsg = null;
			String subs[] = null;

			if (!MEUtils.isDPSMManaged(lparMEP)){
				subs = new String[] { MEUtils.getMEName(hostMEP) };
				trnsMsg = LogUtils.pMsgI("018", subs, VIRT_RSCS_NOT_DISCOVERED);
			}else{
				String msgID = null;
				if(!cecHasInventory && !lparHasInventory){
					subs = new String[] { MEUtils.getMEName(hostMEP) + "," +
						MEUtils.getMEName(lparMEP) };
					msgID = "806";
				}else if(!lparHasInventory){
					subs = new String[] { MEUtils.getMEName(lparMEP) };
					msgID = "803";
				}else{
					subs = new String[] { MEUtils.getMEName(hostMEP) };
					msgID = "803";
				}
				trnsMsg = LogUtils.dMsgE(msgID, subs, VIRT_RSCS_NOT_DISCOVERED);
			}
			throw new VSMException(trnsMsg, -20);
		}

	}

	/**
	 * Retrieve the capability data needed for the deploy operation
	 * @param rcs the resource caching service
	 * @param lparMEP ME of the resource
	 * @param action the capability to be used to modify resource attributes
	 * @throws VSMException
	 * @throws ResourceCachingException
	 */
	protected void getDeployExistingCapabilities(ResourceCachingService rcs,
		IManageableEndpoint lparMEP, Capability action) throws VSMException, ResourceCachingException
	{
		// Deploy to an existing server reuses the edit path with forDeploy true, then adds the
		// network mapping selection. A VSMException from the edit path stops the method before the
		// mapping table is touched.
		String METHODNAME = "getDeployExistingCapabilities";

		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "getDeployExistingCapabilities"); }

		// get the base modify attributes
		getModifyVSCapabilities(rcs, lparMEP, action, true);

		// get the network information
		fillNetworkMappingTable(action, lparMEP, rcs);

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, "getDeployExistingCapabilities"); }
	}

	/**
	 * retrieve the network mapping table parameter 
	 * @param action
	 * @param lparMEP
	 * @param rcs
	 * @throws VSMException
	 * @throws ResourceCachingException
	 */
	protected void fillNetworkMappingTable(Capability action, IManageableEndpoint lparMEP,
			ResourceCachingService rcs) throws VSMException, ResourceCachingException
	{
		String METHODNAME = "fillNetworkMappingTable";
		
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// Only the presence of known parameter 289 marks the action as CLI; its value is never
		// read.
		ParameterConstant clRest = 
			(ParameterConstant) action.getKnownParameter(289);
		boolean isCLI = false;
		if (clRest != null) {
			isCLI = true;
		}
		// deployExistingGUI is true only for action id 14 without the CLI marker. It is passed to
		// NVMUtils.getDeployExisting to shape the options it returns.
		boolean deployExistingGUI = (action.getId() == 14 && !isCLI) ? true : false;

		ParameterSelectionList vnetSel = (ParameterSelectionList)
			action.getKnownParameter(136);
		// Without known parameter 136 the method does nothing. With it, the selection is always
		// made CONSTANT and tied to the lpar GUID and name under resource type NetworkVLAN.
		if (vnetSel != null){
			Selection [] vnetOptions = NVMUtils.getDeployExisting(lparMEP, rcs, deployExistingGUI);
			// A single option is preselected as the value. With zero or several options, any
			// values already on the parameter are left unchanged.
			if (vnetOptions.length == 1){
				vnetSel.setValues(new SelectionList(new Selection[] { vnetOptions[0] }));
			}

			vnetSel.setOptions(new SelectionList(vnetOptions));
			vnetSel.setPropertyName("Name");
			vnetSel.setPropertyType(1);
			vnetSel.setResourceId(lparMEP.getGUID());
			vnetSel.setResourceInstanceName(MEUtils.getMEName(lparMEP));
			vnetSel.setResourceInstanceType("NetworkVLAN");
			vnetSel.setVisibility(Parameter.Visible.CONSTANT);
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
	}

	//=====================================================
	// Get capabilities for adding a data disk to sysName 
	// @param action Capability to be filled in
	// @param sysName name of virtual server
	// @param lparMEP endpoint for the lpar
	// @param hostMEP endpoint for the host
	// @param rcs ResourceCachingService
	// @return true if we filled this panel
	//=====================================================
	private boolean fillDataDiskParms(Capability action, String sysName,
		IManageableEndpoint lparMEP, IManageableEndpoint hostMEP, ResourceCachingService rcs)
		throws VSMException
	{
		// Returns false at the first unmet precondition, in this order: parameter 231, parameter
		// 232, the storage virtualizer service, a system pool for the host, a storage pool in that
		// system pool, and an lpar with no LU volumes. Only when all hold are both parameters
		// filled and true returned.
		String METHODNAME = "fillDataDiskParms";
		
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		ParameterText dataDiskName = (ParameterText) action.getKnownParameter(231);
		if (dataDiskName == null) {
			return false;
		}
		ParameterLong dataDiskSize = (ParameterLong) action.getKnownParameter(232);
		if (dataDiskSize == null) {
			return false;
		}
		// A missing storage virtualizer service is not an error; the panel is simply reported as
		// unsupported, which lets getModifyVSCapabilities continue with the other panels.
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		if (svs == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"StorageManager service is not running."); }
			return false;
		}

		// find the pool for this host
		ResourceReference[] systemPool = SystemPoolUtils.getSystemPoolFromHost(rcs, hostMEP);
		// Only the first system pool reference is used, and an empty array is treated the same as
		// null.
		if ((systemPool == null) || (systemPool.length == 0)) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"Cannot retrieve system pool for lpar."); }
			return false;
		}
		// Only the first storage pool of that system pool is used, both for its Guid and for its
		// free-space metric.
		ResourceReference[] storagePool = SystemPoolUtils.getStorageFromSystemPool(rcs,
			systemPool[0]);
		if ((storagePool == null) || (storagePool.length == 0)) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"Cannot retrieve storage pool from system pool."); }
			return false;
		}
		
		// Creating a new disk is not supported when the LPAR uses VIOS NG storage;
		// the LPAR is treated as VIOS NG if any of its volumes is an LU
        boolean isViosNGLpar = false;
        // Every storage volume reference of the lpar is checked, and the first LU found ends the
        // scan.
        List<ResourceReference> volumes = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);
        for (ResourceReference volume : volumes)
        {
            if (NGResourceUtils.isVolumeAnLU(volume) == true)
            {
                isViosNGLpar = true;
                break;
            }
        }

        if (isViosNGLpar)
        {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"Creating a new disk via Edit Virtual Server is not supported for VIOS NG storage"); }
            
            return false;
        }		
		
		// availablePoolSpace is assigned only inside the try block; the catch always returns, so
		// the value is definitely set wherever it is used below.
		long availablePoolSpace;
		String poolGuid = "";
		try {
			// The storage pool's Guid property becomes poolGuid, which seeds the new disk's
			// resource id. The metrics call looks up the same pool again by the same internal id.
			ResourceInstance storageInst =
				StoragePoolResource.getResource(storagePool[0].getInternalId());
			poolGuid = RscUtils.getPropertyString(sysName, storageInst, "Guid");
			// get the metrics for the storage pool from Storage Manager
			StorageResourceMetric svsMetric = null;
			svsMetric = svs.getMetrics(StoragePoolResource.getResource(storagePool[0].getInternalId()));
			// The remaining managed space of the pool becomes the upper bound of the data disk
			// size below.
			availablePoolSpace = svsMetric.getRemainingMngdSpace();
		} catch (Exception e) {

			// Any exception while reading the pool or its metrics, including a null metric object,
			// is logged as SEVERE and turns into an unsupported panel rather than a failure of the
			// whole edit.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"Failed to get available remaining storage in pool."); }
			return false;
		}

		// Both parameters get this one resource id, which ties the name and the size to the same
		// new disk resource.
		String createDiskResourceID = ResourceUtils.getNewPhysVolResourceID(poolGuid);

		// The disk name must be 1 to 15 characters and is flagged for validation. Like the size,
		// it is HIDDEN and written as RestDataDisk under the lpar name.
		dataDiskName.setValidationRequired(true);
		dataDiskName.setMax(15);
		dataDiskName.setMin(1);
		dataDiskName.setPropertyName("DisplayName");
		dataDiskName.setPropertyType(1);
		dataDiskName.setResourceId(createDiskResourceID);
		dataDiskName.setResourceInstanceName(sysName);
		dataDiskName.setResourceInstanceType("RestDataDisk");
		dataDiskName.setVisibility(Parameter.Visible.HIDDEN);

		// The size ranges from 1024 up to the pool's remaining space and starts at its minimum, so
		// a pool reporting 50000 gives the range 1024 to 50000 with 1024 preselected.
		dataDiskSize.setMin(1024);
		dataDiskSize.setMax(availablePoolSpace);
		dataDiskSize.setValue(dataDiskSize.getMin());
		dataDiskSize.setPropertyName("Size");
		dataDiskSize.setPropertyType(8);
		dataDiskSize.setResourceId(createDiskResourceID);
		dataDiskSize.setResourceInstanceName(sysName);
		dataDiskSize.setResourceInstanceType("RestDataDisk");
		dataDiskSize.setVisibility(Parameter.Visible.HIDDEN);
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }

		return true;
	}

	//===================================================================
	// Network Panel 
	// Only supported for non-VIOS lpars that are inactive or used by CLI/REST
	//===================================================================
	private boolean fillNetworkPanels(Capability action, String sysName, boolean isActive, boolean isVIOS, 
			boolean isCliRest, IManageableEndpoint lparMEP, List<IManageableComponent> lparMEPs,
			ResourceCachingService rcs) throws VSMException
	{
		String METHODNAME = "fillNetworkPanels";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// currTime is the start of the method; the per-row timing log subtracts it, so each logged
		// value is cumulative, not per row.
		long currTime = System.currentTimeMillis();
		boolean supported = false;

		// uiVis is ACTIVE only for a non-VIOS lpar that is inactive, or active but driven by CLI
		// or REST. For example, an active lpar edited in the GUI gets NOT_SUPPORTED, an inactive
		// one gets ACTIVE, and a VIOS always gets NOT_SUPPORTED.
		boolean isRestOnlyActive = isActive && isCliRest;
		Parameter.Visible uiVis = (!isVIOS && (!isActive || isRestOnlyActive)) ?
			Parameter.Visible.ACTIVE : Parameter.Visible.NOT_SUPPORTED;

		String lparName = MEUtils.getMEName(lparMEP);
		// When present, parameter 313 is set to "POWER" whether or not the network panel turns out
		// to be supported.
		ParameterText rfType = (ParameterText) action.getKnownParameter(313);
		if (rfType != null) {
			rfType.setValue("POWER");
		}
		String rtLbl = "adapter table";
		// Adapter table 30 is required; without it the method returns false before any button is
		// touched. It starts as NOT_SUPPORTED and becomes CONSTANT only in the supported branch.
		ParameterTable networkPanelAdapterTable = (ParameterTable) action
			.getKnownParameter(30);
		if (networkPanelAdapterTable == null) {
			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, rtLbl + " is null"); }
			return false;
		}else{
			networkPanelAdapterTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}

		rtLbl = "net panel add button";
		// The add (31), remove (123), edit (122) and settings (32) buttons each get uiVis. A
		// missing button becomes a detached placeholder so the later setVisibility calls need no
		// null checks.
		ParameterConstant networkPanelAddButton = (ParameterConstant) action
			.getKnownParameter(31);
		if (networkPanelAddButton == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rtLbl + " is null"); }
			networkPanelAddButton = new ParameterConstant(-1, "", "");
		}
		networkPanelAddButton.setVisibility(uiVis);

		rtLbl = "net panel remove button";
		ParameterConstant networkPanelRemoveButton = (ParameterConstant) action
			.getKnownParameter(123);
		if (networkPanelRemoveButton == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rtLbl + " is null"); }
			networkPanelRemoveButton = new ParameterConstant(-1, "", "");
		}
		networkPanelRemoveButton.setVisibility(uiVis);

		//Edit Button
		rtLbl = "net panel edit button";
		ParameterConstant networkPanelEditButton = (ParameterConstant) action
			.getKnownParameter(122);
		if (networkPanelEditButton == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rtLbl + " is null"); }
			networkPanelEditButton = new ParameterConstant(-1, "", "");
		}
		networkPanelEditButton.setVisibility(uiVis);

		//Settings Button
		rtLbl = "net panel settings button";
		ParameterConstant networkPanelSettingsButton = (ParameterConstant) action
			.getKnownParameter(32);
		if (networkPanelSettingsButton == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rtLbl + " is null"); }
			networkPanelSettingsButton = new ParameterConstant(-1, "", "");
		}
		networkPanelSettingsButton.setVisibility(uiVis);

		rtLbl = "addPanelVLAN";
		ParameterLong addPanelVLAN = (ParameterLong) action
			.getKnownParameter(34);
		if (addPanelVLAN == null) {
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, rtLbl + " is null"); }
			// The VLAN entry field 34 follows the same rule: a placeholder when absent, and uiVis
			// either way.
			addPanelVLAN = new ParameterLong(-1, "", "", 0, 0);
		}
		addPanelVLAN.setVisibility(uiVis);
		
		// Uses the same condition as uiVis, so the panel is filled exactly when the buttons were
		// made ACTIVE.
		if (!isVIOS && (!isActive || isRestOnlyActive)) {
			// Network table 38 is optional here; when absent, only its host-network fill and CLI
			// labelling are skipped.
			ParameterTable networkTable = (ParameterTable) action
				.getKnownParameter(38);
			// The lpar's virtual ethernet adapters come back as string arrays.
			// NVMUtils.addNetworkAdapterRow turns each into a row, told whether the caller is
			// CLI/REST and whether the action id is 1.
			List<String[]> adapters = ResourceUtils.buildLPARVethRows2(rcs, lparMEP);
			ArrayList<ParameterList> lparAdapterRows = new ArrayList<ParameterList>();
			for (String[] adapter : adapters) {
				NVMUtils.addNetworkAdapterRow(adapter, lparAdapterRows, isCliRest, action.getId() == 1);
				if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "addNetworkAdapterRow timediff = " + 
					(System.currentTimeMillis() - currTime)); }
			}
			IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
			if (networkTable != null) {
				if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"addNetTable not null"); }
				// Table 38 is filled with the host's networks for the add panel. For CLI/REST it
				// is also given a group identity and a localized description.
				NVMUtils.buildAddNetworkPanel(hostMEP, networkTable);
				if (isCliRest) {
					networkTable.setResourceInstanceType("Group");
					networkTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");
					networkTable.setResourceInstanceName("NetworkTable");
					networkTable.setPropertyName("GroupID");
					networkTable.setPropertyType(1);
					networkTable.setLabel("networks");
					networkTable.setDescription(LogUtils.pMsg(
						"CLI_NETWORK_VIRTUAL_NETWORKS", null, "Virtual Network Table"));
				}
			}
			// The adapter table gets four column headings, plus a fifth, Unique ID, only when the
			// caller is not CLI/REST, so the heading count must agree with the rows NVMUtils
			// builds for that mode.
			List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			networkHeadings.add(networkPanelAdapterTable.new ColumnHeading(
				LogUtils.pMsg("LOGICAL_NET_LABEL", null, "Logical Network"),
				"logicalnetwork", ParameterTable.ColumnType.TEXT, false, false, true));
			networkHeadings.add(networkPanelAdapterTable.new ColumnHeading(
				LogUtils.pMsg("VLAN_ID_LABEL", null, "VLAN ID"), null,
				ParameterTable.ColumnType.TEXT, false, false, true));
			networkHeadings.add(networkPanelAdapterTable.new ColumnHeading(
				LogUtils.pMsg("EDITVS_NET_VETH_LABEL", null, "Virtual Ethernet Adapter"), null,
				ParameterTable.ColumnType.TEXT, true, false, true));
			networkHeadings.add(networkPanelAdapterTable.new ColumnHeading(
				LogUtils.pMsg("NET_VSWITCH_LABEL", null, "Virtual Switch"), null,
				ParameterTable.ColumnType.TEXT, false, false, true));
			if (!isCliRest)
			{
				networkHeadings.add(networkPanelAdapterTable.new ColumnHeading(
					LogUtils.pMsg("E2E_UNIQUE_ID_LABEL", null, "Unique ID"), null,
					ParameterTable.ColumnType.TEXT, true, false, true));
			}

			ParameterList[] pArray = new ParameterList[0];
			// All rows are saved, and the table accepts from 0 up to 0xFFFF (65535) adapters.
			networkPanelAdapterTable.setSaveAllRows(true);
			networkPanelAdapterTable.setColumnHeadingList(networkHeadings);
			networkPanelAdapterTable.setMin(0);
			networkPanelAdapterTable.setMax(0xFFFF);
			networkPanelAdapterTable.setResourceInstanceType("Group");
			// The group resource id is a fresh id from ResourceUtils.getNewRowResourceID with the
			// suffix "_Network", the same form used for table 38 in the CLI/REST case.
			networkPanelAdapterTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");
			networkPanelAdapterTable.setResourceInstanceName("NetworkTable");
			networkPanelAdapterTable.setPropertyName("GroupID");
			networkPanelAdapterTable.setPropertyType(1);
			// For CLI/REST every adapter row is also set as a value, so all are selected; the GUI
			// receives them only as options.
			if(isCliRest)
			{
				networkPanelAdapterTable.setValues(new ParameterList(lparAdapterRows.toArray(pArray)));
			}			
			networkPanelAdapterTable.setOptions(new ParameterList(lparAdapterRows.toArray(pArray)));
			networkPanelAdapterTable.setVisibility(Parameter.Visible.CONSTANT);
			supported = true;

			networkPanelAddButton.setVisibility(uiVis);
			// This branch runs only when uiVis is ACTIVE, so the settings button ends up ACTIVE on
			// either path whatever the row count.
			if (!isRestOnlyActive) {
				networkPanelSettingsButton.setVisibility((lparAdapterRows.size() > 0) ?
					Parameter.Visible.ACTIVE : Parameter.Visible.ACTIVE);
			}else{
				networkPanelSettingsButton.setVisibility((lparAdapterRows.size() > 0) ?
					uiVis : uiVis);
			}
			// the new PVID field is not filled in for the CLI
			if (!action.getLabel().equalsIgnoreCase("CLI")) {
				// The PVID entry range 1 to 65536, step 1, matches MIN_PVID and MAX_PVID, which
				// processAddAdapter enforces. It is skipped when the action label is "CLI" in any
				// letter case.
				addPanelVLAN.setMin(1L);
				addPanelVLAN.setMax(65536L);
				addPanelVLAN.setIncrement(1);
				addPanelVLAN.setPropertyName("PVID");
				addPanelVLAN.setPropertyType(8);
				addPanelVLAN.setResourceId(lparMEP.getGUID());
				addPanelVLAN.setResourceInstanceName(lparName);
				addPanelVLAN.setResourceInstanceType("VLANEndpointSettings");
				addPanelVLAN.setVisibility(Parameter.Visible.ACTIVE);
			}
		}else{
			// Reached for a VIOS and also for an active lpar edited outside CLI/REST. In both
			// cases the buttons were already set to NOT_SUPPORTED above.
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"returning false since it's VIOS || active"); }
			return false;
		}

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
		return supported;
	}

	private boolean fillSlotsTable(Capability action, String sysName, boolean isHMC, boolean isOS400,
		boolean isActive, boolean isVIOS, IManageableEndpoint hostMEP, IManageableEndpoint lparMEP,
		ResourceCachingService rcs) throws VSMException
	{
		String METHODNAME = "fillSlotsTable";

		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		boolean supported = false;

		// Slots table 40 is required; without it the method returns false.
		ParameterTable slotsTable = (ParameterTable) action.getKnownParameter(40);
		if (slotsTable == null) {
			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, "slotsTable is null"); }
			return false;
		}
		// The table stays NOT_SUPPORTED unless the branch below fills it. For example, an active
		// lpar, a VIOS, or an lpar that is not HMC-managed with isOS400 set returns false with the
		// table hidden.
		slotsTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);

		// only for inactive, non-VIOS lpars that are HMC managed or not IBM i
		if (!isActive && !isVIOS && (isHMC || !isOS400)) {
			// get slot references for this LPAR
			List<ResourceReference> lparSlotRefs = ResourceUtils.getSlotRefsForLpar(rcs, lparMEP);

			// With HMC management every slot of the host is offered. Otherwise the free slots plus
			// the lpar's own slots are offered, so the options include everything the lpar may
			// keep or take.
			List<ResourceInstance> hostSlots = null;
			if (isHMC) {
				// get all slots managed by the host
				hostSlots = ResourceUtils.getSlotsForHost(rcs, hostMEP);
			} else {
				// Get all free slots.
				hostSlots = ResourceUtils.getUnusedSlots(rcs, hostMEP);

				// Add the slots of this lpar.
				List<ResourceInstance> lparSlotsRSCS = ResourceUtils.getSlotsForLpar(rcs, lparMEP);
				// addAll appends to the list returned by getUnusedSlots, so that list must accept
				// additions.
				hostSlots.addAll(lparSlotsRSCS);
			}

			ArrayList<ParameterList> slotRows = new ArrayList<ParameterList>();
			ArrayList<ParameterList> selectedSlotRows = new ArrayList<ParameterList>();
			for (ResourceInstance slot : hostSlots)
			{
				// Each row has five cells with ids 0 to 4: name, bus number, description, tag and
				// OID. The last two are HIDDEN and carry no visible column text.
				ParameterText slotName = new ParameterText(0, "", "");
				ParameterLong slotBusID = new ParameterLong(1, "", "");
				ParameterText slotDesc = new ParameterText(2, "", "");
				ParameterText slotID = new ParameterText(3, "", "");
				ParameterLong slotOid = new ParameterLong(4, "", "");

				String drcName = slot.getResourceName();
				String resourceId = slot.getResourceId();
				slotName.setValue(drcName);
				slotName.setPropertyName("Name");
				slotName.setPropertyType(1);
				slotName.setResourceInstanceType("Slot");
				slotName.setResourceInstanceName(drcName);
				slotName.setResourceId(resourceId);
				slotName.setVisibility(Parameter.Visible.CONSTANT);

				// Only VSMException is caught. It is logged, the row's remaining cells stay
				// unfilled, and the row is still added. A BusNumber or OID that is not numeric
				// raises NumberFormatException out of the method.
				try
				{
					slotBusID.setValue(Long.parseLong(RscUtils.getPropertyString(sysName,
						slot, "BusNumber")));
					slotBusID.setPropertyName("BusNumber");
					slotBusID.setPropertyType(8);
					slotBusID.setResourceInstanceType("Slot");
					slotBusID.setResourceInstanceName(drcName);
					slotBusID.setResourceId(resourceId);
					slotBusID.setVisibility(Parameter.Visible.CONSTANT);

					slotDesc.setValue(RscUtils.getPropertyString(sysName, slot, "Description"));
					slotDesc.setPropertyName("Description");
					slotDesc.setPropertyType(1);
					slotDesc.setResourceInstanceType("Slot");
					slotDesc.setResourceInstanceName(drcName);
					slotDesc.setResourceId(resourceId);
					slotDesc.setVisibility(Parameter.Visible.CONSTANT);

					slotID.setValue(RscUtils.getPropertyString(sysName, slot, "Tag"));
					slotID.setPropertyName("Tag");
					slotID.setPropertyType(1);
					slotID.setResourceInstanceType("Slot");
					slotID.setResourceInstanceName(drcName);
					slotID.setResourceId(resourceId);
					slotID.setVisibility(Parameter.Visible.HIDDEN);

					slotOid.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, slot, "OID")));
					slotOid.setResourceId(resourceId);
					slotOid.setVisibility(Parameter.Visible.HIDDEN);

				} catch (VSMException vE) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", vE);
				}

				// The same row object goes into both lists, so each selected value is identical to
				// its option row.
				ParameterList slotRow = new ParameterList(new Parameter[] { slotName, slotBusID, slotDesc,
					slotID, slotOid });
				slotRows.add(slotRow);

				// the slots of the current LPAR are selected
				if (ResourceUtils.isSlotForLpar(slot, lparSlotRefs)) {
					// A slot is preselected when ResourceUtils.isSlotForLpar finds it among the
					// lpar's own slot references.
					selectedSlotRows.add(slotRow);
				}
			}

			// Five headings match the five cells in order; the tag and OID columns are labelled
			// "hidden".
			List<ParameterTable.ColumnHeading> slotHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			slotHeadings.add(slotsTable.new ColumnHeading(
				LogUtils.pMsg("SLOT_PHYSICAL_SLOTS_LABEL", null, "Physical Slots"), null,
				ParameterTable.ColumnType.TEXT, false, false, false));
			slotHeadings
				.add(slotsTable.new ColumnHeading(LogUtils.pMsg(
					"SLOT_BUS_LABEL", null, "Bus ID"), null, ParameterTable.ColumnType.LONG,
					false, false, false));
			slotHeadings.add(slotsTable.new ColumnHeading(LogUtils.pMsg(
				"DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT,
				false, false, false));
			// hidden slot id
			slotHeadings.add(slotsTable.new ColumnHeading("hidden", null,
				ParameterTable.ColumnType.TEXT, false, false, false));
			// hidden oid 
			slotHeadings.add(slotsTable.new ColumnHeading("hidden", null,
				ParameterTable.ColumnType.LONG, true, false, false));

			ParameterList[] pArray = new ParameterList[0];
			slotsTable.setColumnHeadingList(slotHeadings);
			// When isOS400 is set (which here implies HMC management) at least one slot must stay
			// selected, otherwise none is needed. The maximum is the row count, so a host offering
			// 6 slots allows up to 6.
			slotsTable.setMin((isOS400) ? 1 : 0);
			slotsTable.setMax(slotRows.size());
			slotsTable.setResourceInstanceType("Group");
			slotsTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Slots");
			slotsTable.setResourceInstanceName("SlotsTable");
			slotsTable.setPropertyName("GroupID");
			slotsTable.setPropertyType(1);
			slotsTable.setOptions(new ParameterList(slotRows.toArray(pArray)));
			slotsTable.setValues(new ParameterList(selectedSlotRows.toArray(pArray)));
			slotsTable.setVisibility(Parameter.Visible.CONSTANT);
			slotsTable.setDescription(LogUtils.pMsg("CLI_PHYSICAL_SLOTS", null,
				"Physical Slots Table"));
			supported = true;
		} else {
			// Returns false without logging the exit. The table was already set to NOT_SUPPORTED
			// above.
			return false;
		}

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
		return supported;
	}

	private boolean fillIBMiSettings(Capability action, String sysName, boolean isHMC,
		boolean isOS400, boolean isActive, boolean isCliRest, IManageableEndpoint lparMEP,
		ResourceInstance taggedIORASD) throws VSMException
	{
		String METHODNAME = "fillIBMiSettings";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		boolean supported = false;

		// Load source (41) and alternate restart (42) become detached placeholders when missing.
		// Both start as NOT_SUPPORTED and become CONSTANT only when the settings are parsed below.
		ParameterSelectionList i5OSLoadSource = (ParameterSelectionList)
			action.getKnownParameter(41);
		if (i5OSLoadSource == null){
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "i5OSLoadSource is null"); }
			i5OSLoadSource = new ParameterSelectionList(-1, "", "", 0, 0);
		}
		ParameterSelectionList i5OSAltRestart = (ParameterSelectionList)
			action.getKnownParameter(42);
		if (i5OSAltRestart == null){
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "i5OSAltRestart is null");}
			i5OSAltRestart = new ParameterSelectionList(-1, "", "", 0, 0);
		}
		i5OSLoadSource.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		i5OSAltRestart.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		// not supported when NPIV disks are assigned
		if (hasNPIVDisks(action)) {
			// The check happens before the tagged allocation is read, so an assigned NPIV disk
			// leaves both settings NOT_SUPPORTED whatever the lpar type.
			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, false); }
			return false;
		}
		
		// On IBM i lpars that are inactive (or used by CLI/REST) ...
		if ((!isActive || isCliRest) &&
			// ...and being managed by an HMC ...
			isHMC &&
			// and IBM i ...
			isOS400 && (taggedIORASD != null))
		{				
			// Without a load source entry the value stays null and triggers message 005. A missing
			// alternate restart entry defaults to "none".
			String i5LoadSource = null;
			String i5AltRestart = "none";
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "i5 tagged io rasd: " + taggedIORASD); }
			// Parse the load source and alternate restart device from the settings purpose
			String[] settingsPurpose = RscUtils.getPropertyString(sysName, taggedIORASD,
				"SettingsPurpose").split(",");
			// SettingsPurpose is split into comma-separated key=value pairs.
			// "LOADSOURCE=A,ALTRESTARTDEVICE=B" gives load source A and alternate restart B.
			// Entries that do not split into exactly two parts are ignored, and a repeated key
			// keeps its last value.
			for (int j = 0; j < settingsPurpose.length; ++j)
			{
				String[] tag = settingsPurpose[j].split("=");
				if ((tag.length == 2) && tag[0].equals("LOADSOURCE")){
					i5LoadSource = tag[1];
				}
				if ((tag.length == 2) && tag[0].equals("ALTRESTARTDEVICE")){
					i5AltRestart = tag[1];
				}
			}
			// the load source is required
			if ((i5LoadSource == null) || (i5LoadSource.length() == 0))
			{
				// A missing or empty load source on a qualifying lpar is an error (message 005,
				// code -20), not just an unsupported panel.
				String subs[] = {MEUtils.getMEName(lparMEP)};
				String dft = "Could not find load source slot for " + subs[0];
				throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
			}

			// The tagged allocation's resource id and name identify where both settings are
			// written.
			String resourceId = taggedIORASD.getResourceId();
			String resourceName = taggedIORASD.getResourceName();

			supported = true;
			// Each list holds one selection used as its only value with min and max 1, so the
			// setting is shown but cannot be changed. Options are not set.
			Selection i5LoadSourceSelection = new Selection(i5LoadSource, i5LoadSource);
			Selection[] i5LoadSourceOptions = { i5LoadSourceSelection };
			Selection[] i5LoadSourceValues = { i5LoadSourceOptions[0] };

			i5OSLoadSource.setMin(1);
			i5OSLoadSource.setMax(1);
			i5OSLoadSource.setValues(new SelectionList(i5LoadSourceValues));
			i5OSLoadSource.setPropertyName("LoadSource");
			i5OSLoadSource.setPropertyType(1);
			i5OSLoadSource.setResourceId(resourceId);
			i5OSLoadSource.setResourceInstanceType("ResourceAllocationSettings");
			i5OSLoadSource.setResourceInstanceName(resourceName);
			i5OSLoadSource.setDescription(LogUtils.pMsg("CLI_I5LOADSOURCE_DESC", null, "IBM i Load Source"));
			i5OSLoadSource.setLabel("i5loadsource");
			i5OSLoadSource.setVisibility(Parameter.Visible.CONSTANT);

			Selection i5AltRestartSelection = new Selection(i5AltRestart, i5AltRestart);
			Selection[] i5AltRestartOptions = { i5AltRestartSelection };
			Selection[] i5AltRestartValues = { i5AltRestartOptions[0] };

			i5OSAltRestart.setMin(1);
			i5OSAltRestart.setMax(1);
			i5OSAltRestart.setValues(new SelectionList(i5AltRestartValues));
			i5OSAltRestart.setPropertyName("AltRestart");
			i5OSAltRestart.setPropertyType(1);
			i5OSAltRestart.setResourceId(resourceId);
			i5OSAltRestart.setResourceInstanceType("ResourceAllocationSettings");
			i5OSAltRestart.setResourceInstanceName(resourceName);
			i5OSAltRestart.setDescription(LogUtils.pMsg("CLI_I5ALTRESTART_DESC", null, "IBM i Alternate Restart Device"));
			i5OSAltRestart.setLabel("i5altrestart");
			i5OSAltRestart.setVisibility(Parameter.Visible.CONSTANT);
		}
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, supported); }
		return supported;
	}

	//===================================================================
	// General panel: make changes permanent
	//===================================================================
	private boolean fillGeneralPanel(Capability action, boolean isHMC, boolean isActive,
		boolean memSupported, boolean procSupported, IManageableEndpoint lparMEP)
	{
		String METHODNAME = "fillGeneralPanel";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		boolean supported = false;

		// Without parameter 43 the panel is unsupported. With it, the make-permanent choice is
		// shown, and defaulted to true, only for an HMC-compatible active lpar where both memory
		// and processor panels are supported; an inactive lpar gets NOT_SUPPORTED.
		ParameterBoolean makeChangesPerm = (ParameterBoolean) action
			.getKnownParameter(43);
		if (makeChangesPerm != null){
			if (isHMC && isActive && memSupported && procSupported) {
				makeChangesPerm.setVisibility(Parameter.Visible.ACTIVE);
				makeChangesPerm.setValue(true);
				makeChangesPerm.setPropertyName("MakeChangesPermanent");
				makeChangesPerm.setPropertyType(15);
				makeChangesPerm.setResourceId(lparMEP.getGUID());
				makeChangesPerm.setResourceInstanceName(MEUtils.getMEName(lparMEP));
				makeChangesPerm.setResourceInstanceType(lparMEP.getResourceType());
				makeChangesPerm.setLabel("changeperm");
				makeChangesPerm.setDescription(LogUtils.pMsg("CLI_MAKE_CHANGES_PERMANENT",
					null, "Make Changes Permanent"));
				supported = true;

			}else{
				makeChangesPerm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
			}
		}else{
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"MakeChangesPermanent is null."); }
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME, supported); }
		return supported;
	}

	//===================================================================
	// Links to the HMC tasks that are valid for this lpar
	//===================================================================
	private boolean addLIC(Capability action, IManageableEndpoint lparMEP, boolean isActive,
		String mepName)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "addLIC"); }

		boolean supported = false;
		// Each of four task ids is looked up and checked with validateTask against the lpar. Every
		// valid one shows its link parameter, and only the profile (53) and properties (56) links
		// count towards the returned result.
		ITaskService itService = Services.getTaskService();

		// A valid processor task fills link 54, but it never sets supported.
		ITask taskProc = itService.getByTaskID("com.ibm.hmc.ui.lpar.dlparprocaddTask");
		if (taskProc != null && itService.validateTask(taskProc, lparMEP)) {
			ParameterConstant licText = (ParameterConstant)
				action.getKnownParameter(54);
			if (licText != null) {
				// Each link carries the task id as its label and the lpar name as both resource id
				// and instance name, rather than the GUID used elsewhere.
				licText.setPropertyName("");
				licText.setPropertyType(1);
				licText.setLabel(taskProc.getTaskID());
				licText.setResourceId(mepName);
				licText.setResourceInstanceName(mepName);
				licText.setResourceInstanceType("0");
				licText.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		// A valid memory task fills link 55, and like the processor link it does not set
		// supported.
		ITask taskMem = itService.getByTaskID("com.ibm.hmc.ui.lpar.dlparmemaddremoveTask");
		if (taskMem != null && itService.validateTask(taskMem, lparMEP)) {
			ParameterConstant licText = (ParameterConstant)
				action.getKnownParameter(55);
			if (licText != null) {
				licText.setPropertyName("");
				licText.setPropertyType(1);
				licText.setLabel(taskMem.getTaskID());
				licText.setResourceId(mepName);
				licText.setResourceInstanceName(mepName);
				licText.setResourceInstanceType("0");
				licText.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		// A valid profiles task fills link 53 and makes the method return true, but only when the
		// action actually carries that parameter.
		ITask taskProf = itService.getByTaskID("com.ibm.hmc.ui.profile.manageProfiles.LparProfilesListTask");
		if (taskProf != null && itService.validateTask(taskProf, lparMEP)) {
			ParameterConstant licText = (ParameterConstant)
				action.getKnownParameter(53);
			if (licText != null) {
				licText.setPropertyName("");
				licText.setPropertyType(1);
				licText.setLabel(taskProf.getTaskID());
				licText.setResourceId(mepName);
				licText.setResourceInstanceName(mepName);
				licText.setResourceInstanceType("0");
				licText.setVisibility(Parameter.Visible.ACTIVE);
				supported = true;
			}
		}

		// A valid partition properties task fills link 56 and also makes the method return true
		// when the parameter is present.
		ITask taskProp = itService.getByTaskID("partition_properties");
		if (taskProp != null && itService.validateTask(taskProp, lparMEP)) {
			ParameterConstant licText = (ParameterConstant)
				action.getKnownParameter(56);
			if (licText != null) {
				licText.setPropertyName("");
				licText.setPropertyType(1);
				licText.setLabel(taskProp.getTaskID());
				licText.setResourceId(mepName);
				licText.setResourceInstanceName(mepName);
				licText.setResourceInstanceType("0");
				licText.setVisibility(Parameter.Visible.ACTIVE);
				supported = true;
			}
		}

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, "addLIC"); }
		return supported;
	}

	//===================================================================
	// Process Add an Adapter 
	//===================================================================
	protected void processAddAdapter(ResourceCachingService rcs, IManageableEndpoint lparMEP,
		Capability action) throws VSMException
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "processAddAdapter"); }

		// -1 is outside the valid range, so an action without parameter 34 ends in message 562.
		long newPVID = -1;

		ParameterLong vlanID = (ParameterLong) action
			.getKnownParameter(34);
		if (vlanID != null) {
			newPVID = vlanID.getValue();
			if (logger.isLoggable(Level.FINEST)) { logger.finest("new PVID is " + new Long(newPVID)); }
		}
		
		// The range check is inclusive: 1 and 65536 are accepted, while 0 or 65537 raise message
		// 562 with "1" and "65536" as substitutions.
		if (newPVID >= MIN_PVID && newPVID <= MAX_PVID)
		{
			ParameterTable networkTable = (ParameterTable) action
				.getKnownParameter(30);
			if (networkTable != null) 
			{
				// get all of the existing rows
				ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>();
				
				// The existing option rows are copied first, and a null options list counts as
				// empty, so the new row is appended after them.
				ParameterList allNetworkRows = networkTable.getOptions();
				if (allNetworkRows != null)
				{
					for (ParameterList networkRow : allNetworkRows.getNestedParameterLists())
					{
						allNetworkRowsArray.add(networkRow);
					}
				} else {
					if (logger.isLoggable(Level.FINEST)) { logger.finest("allNetworkRows is null"); }
				}

				// add the new row to the table
				String[] adapter = new String[6];
				// The array follows the layout the private addNetworkAdapterRow reads. [0] holds
				// all VLAN ids and [1] the PVID, both set to the new PVID. [2] is the slot, empty
				// for a new adapter so no slot text is shown. [3] is not read by that method. [4]
				// is the instance name NEW_RESOURCE and [5] a fresh row resource id.
				adapter[1] = Long.toString(newPVID);
				adapter[0] = Long.toString(newPVID);
				adapter[2] = "";
				adapter[3] = "no";
				adapter[4] = "NEW_RESOURCE";
				adapter[5] = ResourceUtils.getNewRowResourceID();
				// Only the table's options are replaced; its selected values are left unchanged.
				addNetworkAdapterRow(adapter, allNetworkRowsArray);
				
				// reset the table options
				networkTable.setOptions(new ParameterList(allNetworkRowsArray
						.toArray(new ParameterList[allNetworkRowsArray.size()])));
			} else {
				// A missing table 30 is not an error: a valid PVID is accepted and nothing is
				// added.
				if (logger.isLoggable(Level.FINEST)) { logger.finest(NETWORK_TABLE_NULL_MSG); }
			}
			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, "processAddAdapter"); }
			return;
		} else {

			// 562: PVID out of range MIN_PVID to MAX_PVID
			String subs[] = new String[2];
			subs[0] = Long.valueOf(MIN_PVID).toString();
			subs[1] = Long.valueOf(MAX_PVID).toString();

			String dftMsg = NEW_VIRTUAL_LAN_MSG + subs[0] + TO + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE(ERROR_562, subs, dftMsg, CLASSNAME, "processAddNetwork"));
		}
	}

	//===================================================================
	// Process Adapter Settings 
	//===================================================================
	protected void processAdapterSettings(ResourceCachingService rcs, IManageableEndpoint hostMEP,
		Capability action) throws VSMException
	{
		String METHODNAME = "processAdapterSettings";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// Reads the settings panel's VLAN table (38), PVID (36) and IEEE flag (37).
		ParameterTable settingsPanelVlanTable = (ParameterTable) action
			.getKnownParameter(38);
		ParameterLong settingsPanelPVID = (ParameterLong) action
			.getKnownParameter(36);
		ParameterBoolean settingsPanelIEEE = (ParameterBoolean) action
			.getKnownParameter(37);

		long newPVID = -1;
		// Without parameter 36 the PVID stays -1 and the method ends in message 562. So the later
		// getResourceId call is reached only when the parameter exists.
		if (settingsPanelPVID != null) {
			newPVID = settingsPanelPVID.getValue();
			if (logger.isLoggable(Level.FINEST)) { logger.finest("new PVID is " + new Long(newPVID)); }
		}

		if (newPVID >= MIN_PVID && newPVID <= MAX_PVID)
		{
			// The PVID parameter's resource id names the adapter to change. It is compared,
			// ignoring case, with the resource id of the first cell of each selected row in table
			// 30.
			String adapterResourceID = settingsPanelPVID.getResourceId();
			if (logger.isLoggable(Level.FINEST)) { logger.finest("adapterResourceID: " + adapterResourceID); }
			
			// determine if we are IEEE or not
			boolean isIEEE = false;
			if (settingsPanelIEEE != null) {
				isIEEE = settingsPanelIEEE.getValue();
				if (logger.isLoggable(Level.FINEST)) { logger.finest("settingsPanelIEEE is" + new Boolean(isIEEE)); }
			} else {
				if (logger.isLoggable(Level.FINEST)) { logger.finest("setttingsPanelIEEE is null"); }
			}
			
			// get all the additional VLAN ids associated with this ethernet adapter
			ArrayList<String> addlVlans = new ArrayList<String>();
			// Additional VLAN ids are gathered only when the IEEE flag is present and true. Each
			// comes from the first cell of a selected row in table 38, and rows whose first cell
			// has no property are skipped.
			if (isIEEE) {
				if (settingsPanelVlanTable != null) {
					ParameterList selectedVlanRows = settingsPanelVlanTable.getValues();
					if (selectedVlanRows != null) {
						// for each vlan
						for (ParameterList selectedVlanRow : selectedVlanRows.getNestedParameterLists()) {
							// get the vlan id
							Parameter[] rowData = selectedVlanRow.getParameters();
							Property vlanID = rowData[0].getProperty();
							if (vlanID != null) {
								// add it to the list of additional vlans
								addlVlans.add(vlanID.getValue());
								if (logger.isLoggable(Level.FINEST)) { logger.finest("Addl vlan: " + vlanID.getValue()); }
							}
						}
					} else {
						if (logger.isLoggable(Level.FINEST)) { logger.finest("selectedVlanRows is null"); }
					}					
				} else {
					if (logger.isLoggable(Level.FINEST)) { logger.finest("settingsPanelVlanTable is null"); }
				}
			}
				
			// find the correct row in the network table
			ParameterTable networkTable = (ParameterTable) action
				.getKnownParameter(30);
			if (networkTable != null) 
			{
				ParameterList selectedNetworkRows = networkTable.getValues();
				if (selectedNetworkRows != null)
				{
					// for each network row
					for (ParameterList networkRow : selectedNetworkRows.getNestedParameterLists())
					{
						// Get Row Data
						Parameter[] rowData = networkRow.getParameters();
						// compare resource id
						if (logger.isLoggable(Level.FINEST)) { logger.finest("network row resource id: " + rowData[0].getResourceId()); }
						// Every matching row is updated because the loop does not break. Cell 2 is
						// cast to ParameterLong, so rows must follow the addNetworkAdapterRow
						// layout, where index 2 is the PVID.
						if (rowData[0].getResourceId().equalsIgnoreCase(adapterResourceID)) {
							ParameterLong pvid = (ParameterLong) rowData[2];
							// set the pvid of this row
							String pvidStr = Long.toString(newPVID);
							pvid.setValue(newPVID);
							// create the vlan id list starting with new pvid
							StringBuffer addlBfr = new StringBuffer(pvidStr);
							// for each vlan that was selected to be associated with this existing veth
							for (String addlVlan : addlVlans) {
								// add the vlan id to the list
								if (!addlVlan.equals(pvidStr)) {
									addlBfr.append(",");
									addlBfr.append(addlVlan);
								}
							}
							// The changed cell array is written back to the row, so the selected
							// values of table 30 carry the new PVID.
							networkRow.setParameters(rowData);
						}
					}
				} else {
					if (logger.isLoggable(Level.FINEST)) { logger.finest("selectedNetworkRows is null"); }
				}					
			} else {
				if (logger.isLoggable(Level.FINEST)) { logger.finest(NETWORK_TABLE_NULL_MSG); }
			}
			if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
			return ;
		}else{
			// 562: PVID out of range MIN_PVID to MAX_PVID
			String subs[] = new String[2];
			subs[0] = Long.valueOf(MIN_PVID).toString();
			subs[1] = Long.valueOf(MAX_PVID).toString();
			
			String dftMsg = NEW_VIRTUAL_LAN_MSG + subs[0] + TO + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE(ERROR_562, subs, dftMsg, CLASSNAME, METHODNAME));
		}

	}

	//===================================================================
	// Fill Adapter Settings 
	//===================================================================
    protected void fillAdapterSettings(ResourceCachingService rcs, IManageableEndpoint lparMEP,
		Capability action) throws VSMException, ResourceCollectionException
	{
		String METHODNAME = "fillAdapterSettings";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "fillAdapterSettings"); }

		// Fills the settings panel from the selected rows of table 30. Action ids 11 and 12 take
		// different paths below.
		ParameterTable settingsPanelVlanTable = (ParameterTable) action
			.getKnownParameter(38);

		ParameterText settingsPanelAdapterName = (ParameterText) action
			.getKnownParameter(35);
		ParameterLong settingsPanelPVID = (ParameterLong) action
			.getKnownParameter(36);
		ParameterBoolean settingsPanelIEEE = (ParameterBoolean) action
			.getKnownParameter(37);

		// selectedPVID stays null until a row with a PVID is found, and a null value at the end
		// raises message 562.
		Long selectedPVID = null;
		String selectedAddl = null;
		//used to populate the adapter name (slot column)
		String selectedSlot = null;

		//--------------------------------------------------------------------
		// Get current lpar network rows
		//--------------------------------------------------------------------
		ParameterTable lparNetworkTable = (ParameterTable) action
			.getKnownParameter(30);
		ParameterList editNetworkRows = null;
		ParameterList[] nestedEditNetworkRows = null;
		ParameterList selectedLNet = null;
		ParameterList changedLNet = null;
		String selectedLogicalNetwork = null;
		// Only the selected values of table 30 are read, not its options, so nothing is filled
		// unless at least one lpar row is selected.
		if (lparNetworkTable != null) {
			editNetworkRows = lparNetworkTable.getValues();
			if (editNetworkRows != null) {
				nestedEditNetworkRows = editNetworkRows.getNestedParameterLists();
				// the first selected row
				if (nestedEditNetworkRows != null && nestedEditNetworkRows.length > 0) {
					// The first selected lpar row supplies the slot on the id 11 path and is the
					// row rewritten on the edit path below.
					selectedLNet = nestedEditNetworkRows[0];
				}
				// For action id 11 the changed row is the first selected row of table 38. Its cell
				// 0 gives the logical network and cell 2 the PVID, so table 38 must be present
				// with a selection.
				if (action.getId() == 11) {
					// the changed row is the first selected row of the settings vlan table
					editNetworkRows = settingsPanelVlanTable.getValues();
					changedLNet = editNetworkRows.getNestedParameterLists()[0];
					Parameter rowData[] = changedLNet.getParameters();

					selectedLogicalNetwork = rowData[0].getProperty().getValue();
					selectedPVID = (Long) rowData[2].getProperty().getValueObject();

					// selectedLNet may be null here
					selectedSlot = selectedLNet.getParameters()[3].getProperty().getValue();
					if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, CLASSNAME, METHODNAME,
						"selectedPVID = " + selectedPVID + " selectedSlot = " + selectedSlot +
						" selectedLnet = " + selectedLogicalNetwork); }
				}else{
					// Otherwise every selected row of table 30 is scanned, and each row with a
					// PVID value overwrites the previous choice, so the last such row wins. The
					// logical network and VLAN list come from cell 1 and the slot from cell 3.
					for (ParameterList networkRow : editNetworkRows.getNestedParameterLists()) {
						Parameter rowData[] = networkRow.getParameters();

						// rows without a PVID value are ignored
						Property rowProp = rowData[2].getProperty();
						if (rowProp != null && rowProp.getValue() != null) {
							selectedPVID = (Long) rowProp.getValueObject();

							selectedLogicalNetwork = rowData[1].getProperty().getValue();

							rowProp = rowData[1].getProperty();
							if (rowProp != null) {
								selectedAddl = rowProp.getValue();
								if (selectedAddl != null) {
									// Keeps what follows the first comma when something does:
									// "10,20,30" becomes "20,30", while "10," and "10" are kept as
									// they are.
									int n = selectedAddl.indexOf(',');
									if (n != -1 && n + 1 < selectedAddl.length()) {
										// substring of any additional vlan
										selectedAddl = selectedAddl.substring(n + 1);
									}
								}

							}
							rowProp = rowData[3].getProperty();
							if (rowProp != null) {
								selectedSlot = rowProp.getValue();
							}
							logger.logp(Level.FINER, CLASSNAME, METHODNAME, "DEBUG 3 selectedPVID = " +
								selectedPVID + " selectedSlot = " + selectedSlot +
								" selectedLogicalNetowrk = " + selectedLogicalNetwork);
						}
					}
				}
				String lparName = MEUtils.getMEName(lparMEP);

				// throw an exception if no PVID was selected 
				if (selectedPVID == null) {
					// 562: PVID out of range MIN_PVID to MAX_PVID
					String subs[] = new String[2];
					// With no row carrying a PVID value, the range message 562 is raised with "1"
					// and "65536".
					subs[0] = Long.valueOf(MIN_PVID).toString();
					subs[1] = Long.valueOf(MAX_PVID).toString();

					String dftMsg = NEW_VIRTUAL_LAN_MSG + subs[0] + TO + subs[1] + ".";
					throw new VSMException(LogUtils.pMsgE(ERROR_562, subs, dftMsg, CLASSNAME, METHODNAME));

				}

				// The PVID field is shown editable with the selected value and the same range of 1
				// to 65536 as MIN_PVID and MAX_PVID, tied to the lpar GUID.
				if (settingsPanelPVID != null) {
					settingsPanelPVID.setVisibility(Parameter.Visible.ACTIVE);
					settingsPanelPVID.setValue(selectedPVID);
					settingsPanelPVID.setMin(1);
					settingsPanelPVID.setMax(65536);
					settingsPanelPVID.setIncrement(1);
					settingsPanelPVID.setPropertyName("PVID");
					settingsPanelPVID.setPropertyType(8);
					settingsPanelPVID.setResourceId(lparMEP.getGUID());
					settingsPanelPVID.setResourceInstanceName(lparName);
					settingsPanelPVID.setResourceInstanceType("VLANEndpointSettings");
					if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, CLASSNAME, METHODNAME,
							"selectedPVID = " + selectedPVID); }
				}else{
					if (logger.isLoggable(Level.FINEST)) { logger.finest("settingsPanelPVID is null"); }
				}

				// The adapter name shows the selected slot as a constant; when no slot was found
				// it becomes NOT_SUPPORTED.
				if (settingsPanelAdapterName != null) {
					// value present  
					if (selectedSlot != null) {
						settingsPanelAdapterName.setVisibility(Parameter.Visible.CONSTANT);
						settingsPanelAdapterName.setValue(selectedSlot);
						settingsPanelAdapterName.setPropertyName("DisplaySlot");
						settingsPanelAdapterName.setPropertyType(1);
						settingsPanelAdapterName.setResourceId(lparMEP.getGUID());
						settingsPanelAdapterName.setResourceInstanceName(lparName);
						settingsPanelAdapterName.setResourceInstanceType("VLANEndpointSettings");

						if (logger.isLoggable(Level.FINEST)) { logger.logp(
							Level.FINEST, CLASSNAME, METHODNAME, " selectedSlot = " + selectedSlot); }

					} else {
						settingsPanelAdapterName.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					}
				}else{
					if (logger.isLoggable(Level.FINEST)) { logger.logp(
						Level.FINEST, CLASSNAME, METHODNAME, "settingsPanelAdapterName is null"); }
				}

				// the IEEE setting is always hidden
				if (settingsPanelIEEE != null) {
					settingsPanelIEEE.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}else{
					if (logger.isLoggable(Level.FINEST)) { logger.finest("settingsPanelIEEE is null"); }
				}

				if (settingsPanelVlanTable != null) {

					IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);

					// For action id 12, table 38 is rebuilt from the host's networks and limited
					// to one selection. The option whose cell 0 equals the selected logical
					// network becomes the value; with no match the values are left as
					// buildAddNetworkPanel set them.
					if (action.getId() == 12) {
						//================================================================
						// All networks for this host - only one used for VLAN add or modify
						//================================================================
						NVMUtils.buildAddNetworkPanel(hostMEP, settingsPanelVlanTable);
						// edit restricted to only one row
						settingsPanelVlanTable.setMax(1);
						ParameterList options = settingsPanelVlanTable.getOptions();
						ParameterList oArray[] = options.getNestedParameterLists();
						ParameterLong vlan;
						ParameterText lnet;
						Parameter parms[];

						// select the row of the selected logical network
						for (ParameterList p : oArray) {
							// Option rows must have a ParameterText in cell 0 and a ParameterLong
							// in cell 2 or the casts fail; the first matching row ends the search.
							parms = p.getParameterArray();
							vlan = (ParameterLong) parms[2];
							lnet = (ParameterText) parms[0];
							if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"settingsPanelPVID is " + selectedPVID + " vlan = " + vlan.getValue()); }
							if (lnet != null && logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"lnet = " + lnet.getValue()); }

							if (selectedLogicalNetwork != null && lnet != null &&
								selectedLogicalNetwork.equals(lnet.getValue())) {
								settingsPanelVlanTable.setValues(new ParameterList(new ParameterList[] { p }));
								if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"found settingsPanelPVID is " + selectedPVID +
									" vlan = " + vlan.getValue()); }
								break;
							}
						}

					} else {
						if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"settingsPanelPVID is " + selectedPVID + " DEBUG edit adapter"); }

						// update the first selected lpar row from the changed row
						ParameterList[] lparOptions =
							lparNetworkTable.getValues().getNestedParameterLists();
						// On the other actions only the first selected lpar row is rewritten from
						// changedLNet, which is set only on the id 11 path above, and the loop
						// breaks after that row.
						for (ParameterList lnetParm : lparOptions) {
							Parameter parms[] = lnetParm.getParameters();
							if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"parms[3] " + parms[3].getProperty().getValue() + " selectedSlot " + selectedSlot); }

							Parameter rowData[] = changedLNet.getParameters();
							if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"rowData[0] " + rowData[0].getProperty().getValue() + " rowData[2] " +
								rowData[2].getProperty().getValue()); }

							// Cell 1 takes the changed row's logical network and cell 2 its PVID.
							// Cell 4 takes the changed row's cell 5, so the lpar row needs at
							// least six cells and the changed row too.
							parms[1].getProperty().setValue(rowData[0].getProperty().getValue());
							parms[2].getProperty().setValue(rowData[2].getProperty().getValue());
							// The row key joins the logical network and the slot with a space:
							// logical network "prod" and slot "4" give "prod 4", which is stored
							// in cell 5.
							String rowKey = "" + rowData[0].getProperty().getValue() + " " +
								parms[3].getProperty().getValue();
							parms[4].getProperty().setValue(rowData[5].getProperty().getValue());
							parms[5].getProperty().setValue(rowKey);
							lnetParm.setParameters(parms);
							break;
						}
					}
				}else{
					if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"settingsPanelVlanTable is null"); }
				}
			}else{
				if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"selectedNetworkRows is null"); }
			}
		}else{
			if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"networkTable is null"); }
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
		return;
	}

	//===================================================================
	// Add Vlan
	//===================================================================
	protected void processAddVlan(ResourceCachingService rcs, IManageableEndpoint lparMEP, Capability action)
		throws VSMException
	{
		String METHODNAME = "processAddVlan";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		// Table 38 holds the networks chosen on the add panel, and table 30 is the lpar's adapter
		// table that receives the new rows. The method needs 30 whenever 38 is present.
		ParameterTable networkTable = (ParameterTable) action.getKnownParameter(38);
		ParameterTable lparNetworkTable = (ParameterTable) action.getKnownParameter(30);

		if (networkTable != null) 
		{
			// get all rows selected
			ArrayList<ParameterList> selectedNetworkRowsArray = new ArrayList<ParameterList>();
			ParameterList selectedNetworkRows = networkTable.getValues();
			if (selectedNetworkRows != null)
			{
				// Null entries among the selected rows are skipped before conversion.
				for (ParameterList selectedRow : selectedNetworkRows.getNestedParameterLists()) {
				    if (selectedRow != null) {
					    selectedNetworkRowsArray.add(selectedRow);
				    }
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"selectedNetworkRows is null"); }
			}					

            // Each selected network row becomes an adapter string array, and
            // NVMUtils.addNetworkAdapterRow turns each array into an adapter row.
            List<String[]> adapters = ResourceUtils.createLPARVethRows2(selectedNetworkRowsArray);
			ArrayList<ParameterList> lparAdapterRows = new ArrayList<ParameterList>();
			for (String[] adapter : adapters) {
				NVMUtils.addNetworkAdapterRow(adapter, lparAdapterRows);
			}

			// get the current list of lpar adapter rows
			ParameterList options = lparNetworkTable.getOptions();
			// A null options list on table 30 is treated as empty, so the first added network
			// still yields a one-row table.
			List<ParameterList> nestedOptionsList = new ArrayList<ParameterList>();
			if (options != null)
			{
				ParameterList[] nestedOptions = options.getNestedParameterLists();
				nestedOptionsList.addAll(Arrays.asList(nestedOptions));
			}
			// New rows are appended after the existing ones without any duplicate check; choosing
			// the same network twice adds two rows.
			nestedOptionsList.addAll(lparAdapterRows);
			
			// set the new list
			lparNetworkTable.setOptions(new ParameterList(nestedOptionsList.toArray(new ParameterList[nestedOptionsList.size()])));
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
	}

	//===================================================================
	// Builds a network adapter row and adds it to allAdapterRows
	//===================================================================
	private void addNetworkAdapterRow(String[] adapter, List<ParameterList> allAdapterRows)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "addNetworkAdapterRow"); }

		// The row has four cells with ids 1 to 4: a hidden slot (DeviceID), then constant
		// AllVLANIds, PVID and SlotColumn. All share resource type VLANEndpointSettings, instance
		// name adapter[4] and id adapter[5], and index 2 being the PVID is what
		// processAdapterSettings relies on.
		ParameterText slot = new ParameterText(1, "slot", "");
		ParameterText virtualNetworks = new ParameterText(2, "virtnetworks", "");
		ParameterLong pvid = new ParameterLong(3, "PVID", "");
		ParameterText virtualAdapter = new ParameterText(4, "virtadapter", "");

		// adapter[2] must not be null, since its length is read below; an empty string means no
		// slot.
		String slotNum = adapter[2];
		// slot number (hidden)
		slot.setValue(slotNum);
		slot.setPropertyName("DeviceID");
		slot.setPropertyType(1);
		slot.setResourceInstanceType("VLANEndpointSettings");
		slot.setResourceInstanceName(adapter[4]);
		slot.setResourceId(adapter[5]);
		slot.setVisibility(Parameter.Visible.HIDDEN);

		virtualNetworks.setValue(adapter[0]);
		virtualNetworks.setPropertyName("AllVLANIds");
		virtualNetworks.setPropertyType(1);
		virtualNetworks.setResourceInstanceType("VLANEndpointSettings");
		virtualNetworks.setResourceInstanceName(adapter[4]);
		virtualNetworks.setResourceId(adapter[5]);
		virtualNetworks.setVisibility(Parameter.Visible.CONSTANT);

		// adapter[1] must be a decimal number, or Long.parseLong throws NumberFormatException and
		// no row is added.
		pvid.setValue(Long.parseLong(adapter[1]));
		pvid.setPropertyName("PVID");
		pvid.setPropertyType(8);
		pvid.setResourceInstanceType("VLANEndpointSettings");
		pvid.setResourceInstanceName(adapter[4]);
		pvid.setResourceId(adapter[5]);
		pvid.setVisibility(Parameter.Visible.CONSTANT);

		// slot display text, empty without a slot number
		String slotDisplay = "";
		// With slot "5" the column shows the localized EDITVS_NET_SLOT_LABEL with 5 substituted,
		// falling back to "Slot 5"; an empty slot leaves the column empty.
		if (slotNum.length() > 0) {
			slotDisplay = LogUtils.pMsg("EDITVS_NET_SLOT_LABEL",
				new String[] {slotNum}, "Slot " + slotNum);
		}
		virtualAdapter.setValue(slotDisplay);
		virtualAdapter.setPropertyName("SlotColumn");
		virtualAdapter.setPropertyType(1);
		virtualAdapter.setResourceInstanceType("VLANEndpointSettings");
		virtualAdapter.setResourceInstanceName(adapter[4]);
		virtualAdapter.setResourceId(adapter[5]);
		virtualAdapter.setVisibility(Parameter.Visible.CONSTANT);

		ParameterList adapterRow = new ParameterList(new Parameter[] {
			slot, virtualNetworks, pvid, virtualAdapter });
		// The row is appended to the caller's list, which the caller then uses as the table's
		// options.
		allAdapterRows.add(adapterRow);

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, "addNetworkAdapterRow"); }
	}

	private boolean hasNPIVDisks(Capability action)
	{
		String METHODNAME = "hasNPIVDisks";
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, METHODNAME); }

		boolean result = false;
		// AssignedDisksTable reads the assigned disks from the action. The result is true as soon
		// as one disk type equals either NPIV constant, and false for an empty list.
		AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);
		List<AssignedDisk> assignedDisks = assignedDisksTable.getAssignedDiskList();

		for (AssignedDisk assignedDisk : assignedDisks) {
			if (assignedDisk.getDiskType().equals(Constants.VOLUME_TYPE_NPIV_NEW) || 
				assignedDisk.getDiskType().equals(Constants.VOLUME_TYPE_NPIV_EXISTING))
			{
				if (logger.isLoggable(Level.FINEST)) { logger.finest("NPIV disk found, " + assignedDisk.toString()); }
				result = true;
				break;
			}
		}

		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, METHODNAME); }
		return result;
	}
}
