package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

// This file is an excerpt of the class below. It holds the code that fills in the
// deploy-new and network parameters of a virtual host action, and adds a network row.
// Members used here but declared elsewhere in the class:
//   private void fillProcessorParmsForHost(Capability action, String hostID, String hostName, boolean isHMCCompatible, ResourceInstance sharedProcPool, ResourceInstance dedicatedProcPool, boolean deployNew) throws VSMException
//   private void fillMemoryParmsForHost(Capability action, String hostID, String hostName, boolean isHMCCompatible, boolean isAIX, ResourceInstance memPool, boolean deployNew, boolean isAMECapable) throws VSMException
//   private HashMap<String, ResourceInstance> buildPVMap(ResourceInstance[] pvRIs, HashMap<String, ResourceInstance> pvMap, IManageableEndpoint viosMEP) throws VSMException
//   private List<ParameterList> buildDeployExistingVolumeRowsOptimized(String hostName, HashMap<String, ResourceInstance> pvMap) throws VSMException
//   private List<ParameterList> buildDeployExistingVolumeRowsFull(IManageableEndpoint hostMEP, List<IManageableEndpoint> viosMEPs, HashMap<String, String[]> sanPoolDescriptionsMap) throws VSMException
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI {

	// Class Name
	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
	
	// Define local logger for Power lifecycle
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// minimum VLAN id
	private static long MIN_PVID_LENGTH = 1;
	// maximum VLAN id
	private static long MAX_PVID_LENGTH = 65536;

	/**
	 * This flag is static, so it applies to every instance. When true, existing-volume rows are
	 * built from each VIOS's physical volumes and not from the full build.
	 */
	protected static boolean deployVAPVsOnly = false;
	
	/**
	 * Method to populate the parameters for a deployNew action including:
	 *    name, processor, memory, storage disks and networks
	 * 
	 * @param rcs resource caching service used for retrieving managed resources collections
	 * @param hostMEP the host MEP to be used
	 * @param action the deployNew capability
	 * @throws VSMException in the case of unexpected error during execution,
	 *         or when no VIOS servers exist on the host
	 */

	protected void getDeployNewCapabilities(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action)
			throws VSMException {

		String METHODNAME = "getDeployNewCapabilities";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}
		
		final String hostName = MEUtils.getMEName(hostMEP);
		final String hostID = hostMEP.getGUID();
		
		boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
		boolean isHMCCompatible = false;
		// A DPSM-managed host counts as HMC-compatible without looking up its platform manager.
		if(isDPSMManaged) {
			isHMCCompatible = true;
		}
		else {
		    final IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
			isHMCCompatible = MEUtils.isHMCMep(pmMEP);
		}
			

		// Pools, VIOS and network data are read only after discovery has completed; if it hasn't,
		// the method stops here with error 018 and code -20 before any parameter is touched.
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
			
			String[] subs = new String[1];
			subs[0] = MEUtils.getMEName(hostMEP);
			throw new VSMException(
					LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed."), -20);
		}

		// Get the definitive memory and processor pools from the host.
		ResourceInstance[] pools = Host.getMemProcPoolsOffHost(rcs, hostMEP);
		
		// Indexes 0, 1 and 2 are taken to be the shared processor, dedicated processor and memory
		// pools.
		ResourceInstance sharedProcPool = pools[0];
		ResourceInstance dedicatedProcPool = pools[1];
		ResourceInstance memPool = pools[2];

		// Fill in the parameters
		// first name
		final ParameterText lparName = (ParameterText) action.getKnownParameter(15);
		if (lparName != null) {
			lparName.setValidationRequired(true);
			lparName.setMax(CreateVSTaskCommon.MAX_LPAR_LENGTH);
			lparName.setMin(CreateVSTaskCommon.MIN_LPAR_LENGTH);
			lparName.setPropertyName("Name");
			lparName.setPropertyType(1);
			lparName.setResourceId(hostID);
			lparName.setResourceInstanceName(hostName);
			lparName.setResourceInstanceType("Server");
			lparName.setVisibility(Parameter.Visible.ACTIVE);
			lparName.setDescription(LogUtils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));
		}

		// Now for the real work, each group is handled by a separate method
		
		// CPU
		long overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
				
		// Boolean.getBoolean is true only when this system property equals "true". deployNew is
		// therefore on unless the property is set.
		final boolean deployNew = !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.lifecycle.extension.ForceOffDeployNew"); 
		fillProcessorParmsForHost(action, hostID, hostName, isHMCCompatible,  sharedProcPool, dedicatedProcPool, deployNew);
		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "processor");
				
		// Memory
		overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
		
		boolean isAMECapable = false;
		List<IManageableComponent> capabilities = Host.getCapabilities(hostMEP);
		// This assumes the host reports at least one capability; only the first one's Expression
		// is inspected.
		String Expression = MEUtils.getMEPropertyString(capabilities.get(0), "Expression");
		// AME is reported only when the expression shows it is both supported and capable; either
		// flag alone is not enough.
		if (Expression.contains("amesupported=true") && Expression.contains("amecapable=true")) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, MEUtils.getMEName(hostMEP) + " supports AME and is AME capable.");
			}
			
			isAMECapable = true;
		}		
		// The isAIX argument is always passed as true from here.
		fillMemoryParmsForHost(action, hostID, hostName, isHMCCompatible, true, memPool, deployNew, isAMECapable);
		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "memory");

		// Now handle the storage disks
		
		overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
		
		// the deployment to create a storage disk fails when there are no VIOS's on the host
		// so check to see if there are any VIOSs on current host
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		if (viosMEPs != null && !viosMEPs.isEmpty()) {
			// fill in the Disk Pools Parameters
			HashMap<String, String[]> sanPoolDescriptionsMap = new HashMap<String, String[]>();
			CapabilityUtils.fillStoragePoolsTable(rcs, viosMEPs, sanPoolDescriptionsMap, action, hostName, true);
			// Fill in the existing disk table
			final ParameterTable existingVols = (ParameterTable) action.getKnownParameter(243);
			final ParameterBoolean encapsulated = (ParameterBoolean) action.getKnownParameter(204);
			boolean deployToSysPool = false;
			// The encapsulated choice counts only while that parameter is active and set to true.
			if(encapsulated != null && encapsulated.getVisibility() == Parameter.Visible.ACTIVE) {
			    if (encapsulated.getValue()) {
			    	deployToSysPool = true;
			    }
			}
			if(existingVols != null) {
				List<ParameterList> allExistingVolumeRows = null;
				// Deploying to the system pool leaves the existing-disk table with no rows.
				if(!deployToSysPool) {
					if (!deployVAPVsOnly) {
						allExistingVolumeRows = buildDeployExistingVolumeRowsFull(hostMEP, viosMEPs, sanPoolDescriptionsMap);
					} else {
						// One map is built up across all VIOS servers. buildPVMap returns the map
						// that the next VIOS uses, and 200 is only the starting capacity.
						HashMap<String, ResourceInstance> pvMap = new HashMap<String, ResourceInstance>(200);
					for(IManageableEndpoint viosMEP : viosMEPs) {
							ResourceReference vioRef = new ResourceReference(null, viosMEP.getGUID(),
									"Server");
							ResourceInstance[] pvRIs = StorageResourceUtils.getPhysicalVolumesForVIOS(vioRef);
							pvMap = buildPVMap(pvRIs, pvMap, viosMEP);
						}
					allExistingVolumeRows = buildDeployExistingVolumeRowsOptimized(MEUtils.getMEName(hostMEP), pvMap);
					}
				} else {
					// we do not add any rows - this means an empty existing disk table
					allExistingVolumeRows = new ArrayList<ParameterList>();
				}
					
				// Headings are positional, seven labelled and then seven hidden. Keep their order
				// and types in step with the parameters of each row added as options.
				final List<ParameterTable.ColumnHeading> existingVolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						MessageUtils.loadMessage("CREATEVS_VOLUME_NAME_HDR", null, "-Volume Name"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "-Storage Server"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						MessageUtils.loadMessage("CREATEVS_STORAGE_POOL_HDR", null, "-Storage Pool"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						MessageUtils.loadMessage("TYPE_LABEL", null, "-Type"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "-VIOS Count"), null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						MessageUtils.loadMessage("SIZE_GB_LABEL", null, "-Size (GB)"), null,
						ParameterTable.ColumnType.FLOAT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						LogUtils.pMsg("DESCRIPTION_LABEL", null, "-Description"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				
				// add hidden columns for selection of virtual disks
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols, 
						"hidden", null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
					 	ParameterTable.ColumnType.TEXT, false, false, false));
			 	existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
			 			"hidden", null,
				 		 	ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
								ParameterTable.ColumnType.TEXT, false, false, false));
				// This is the only heading that passes true as its first flag.
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
								ParameterTable.ColumnType.LONG, true, false, false));
				existingVolHeadings.add(new ParameterTable.ColumnHeading(existingVols,
						"hidden", null,
								ParameterTable.ColumnType.BOOLEAN, false, false, false));

				// The zero-length array only tells toArray the element type. The values start
				// empty, so no existing disk is preselected.
				ParameterList[] pArray = new ParameterList[0];
				existingVols.setColumnHeadingList(existingVolHeadings);
				
				existingVols.setMin(1);
				existingVols.setMax(1);
				existingVols.setResourceInstanceType("Group");
				existingVols.setResourceId(ResourceUtils.getNewRowResourceID() + "_ExistingVolume");
				existingVols.setResourceInstanceName("VirtualDiskTable");
                existingVols.setPropertyName("GroupID");
                existingVols.setPropertyType(1);
                existingVols.setValues(new ParameterList(pArray));
                // allExistingVolumeRows is never null here, because each branch above assigns it.
                existingVols.setOptions(new ParameterList(allExistingVolumeRows.toArray(pArray)));
                existingVols.setVisibility(Parameter.Visible.HIDDEN);
                existingVols.setLabel("existingdisks"); // for CLI
                existingVols.setDescription(LogUtils.pMsg("CLI_EXISTING_DISKS_DESC", null, "Existing Disks"));
			}
		
			// Network: fill in the virtual networks selection with the logical networks available on the host
			overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
			
			final ParameterSelectionList vnetSel = (ParameterSelectionList)action.getKnownParameter(136);
			if (vnetSel != null) {
				final boolean cliRESTDeploy = CapabilityUtils.isCliRest(action);
				final Selection[] vnetOptions = NVMUtils.getDeployNewLogicalNetworks(hostMEP, cliRESTDeploy);
				// When the host offers exactly one logical network, it is preselected; otherwise
				// nothing is selected.
				if (vnetOptions.length == 1) {
					vnetSel.setValues(new SelectionList(new Selection[] { vnetOptions[0] }));
				}
				vnetSel.setOptions(new SelectionList(vnetOptions));
				vnetSel.setPropertyName("Name");
				vnetSel.setPropertyType(1);
				vnetSel.setResourceId(hostMEP.getGUID());
				vnetSel.setResourceInstanceName(MEUtils.getMEName(hostMEP));
				vnetSel.setResourceInstanceType("NetworkVLAN");
				vnetSel.setVisibility(Parameter.Visible.CONSTANT);
			}
			
			LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "network mapping 1");
			overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
			
		    // fill in the virtual adapter networks (networks attached to the virtual adapters)
			final ParameterTable networkPanelAdapterTable = (ParameterTable) action.getKnownParameter(30);
			if(networkPanelAdapterTable != null) {
				// the adapter row
				final ParameterText virtualNetworks = new ParameterText(1, "", "");
	            final ParameterLong pvid = new ParameterLong(2, "", "");
	            // a single adapter row with the virtual networks defaulting to none
	            virtualNetworks.setValue(""); // no selected networks
	            virtualNetworks.setPropertyName("AllVLANIds");
	            virtualNetworks.setPropertyType(1);
	            virtualNetworks.setResourceInstanceType("VLANEndpointSettings");
	            virtualNetworks.setResourceInstanceName("");
	            virtualNetworks.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter"); // make the resource Id unique
	            virtualNetworks.setVisibility(Parameter.Visible.HIDDEN);
	            
	            // set the default pvid to 0
	            pvid.setValue(0);
	            pvid.setPropertyName("PVID");
	            // pvid attribute type
	            pvid.setPropertyType(8);
	            pvid.setResourceInstanceType("VLANEndpointSettings");
	            pvid.setResourceInstanceName("");
	            pvid.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter"); // unique resource ID
	            pvid.setVisibility(Parameter.Visible.HIDDEN);

	            final ArrayList<ParameterList> allAdapterRows = new ArrayList<ParameterList>();
				// actual row for the adapter
				final ParameterList adapterRow = new ParameterList(new Parameter[] {virtualNetworks, pvid });
	            // There is exactly one adapter row, offered as an option and left unselected.
	            allAdapterRows.add(adapterRow); // all
				// now hook the networks table; empty unless selected
				// Add column headings
				final List<ParameterTable.ColumnHeading>  adapterHeadings =
					new ArrayList<ParameterTable.ColumnHeading>();
				adapterHeadings.add(new ParameterTable.ColumnHeading(networkPanelAdapterTable, LogUtils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				adapterHeadings.add(new ParameterTable.ColumnHeading(networkPanelAdapterTable, LogUtils.pMsg("EDITVS_NET_PVID_LABEL", null, "PVID"), null,
						ParameterTable.ColumnType.LONG, false, false, false));
				// This is an empty array used only as the toArray type; the values also start
				// empty.
				ParameterList[] pArray = new ParameterList[0];
				networkPanelAdapterTable.setColumnHeadingList(adapterHeadings);
				networkPanelAdapterTable.setMin(0);
				networkPanelAdapterTable.setMax(0);
				networkPanelAdapterTable.setResourceInstanceType("Group");
	            networkPanelAdapterTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");
	            networkPanelAdapterTable.setResourceInstanceName("NetworkTable");
	            networkPanelAdapterTable.setPropertyName("GroupID");
	            networkPanelAdapterTable.setPropertyType(1);
	            networkPanelAdapterTable.setValues(new ParameterList(pArray));
	            networkPanelAdapterTable.setOptions(new ParameterList(allAdapterRows.toArray(pArray)));
	            networkPanelAdapterTable.setVisibility(Parameter.Visible.HIDDEN);
	            networkPanelAdapterTable.setLabel("ethernet");  // for CLI
	            networkPanelAdapterTable.setDescription(LogUtils.pMsg("CLI_NETWORK_ETHERNET_NETWORKS", null, "Ethernet Network Table"));
			}

			LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "network mapping 2");
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
			return;
		}
		
		// This line is reached only when the host has no VIOS servers. Every storage and network
		// step above runs inside the VIOS branch, which returns at its end, so a host without VIOS
		// gets name, processor and memory filled in and then fails.
		String[] subs = null;
		String dftMsg = "No VIOS Servers exist on host:" + MEUtils.getMEName(hostMEP);
		throw new VSMException(LogUtils.pMsgE("003", subs, dftMsg, CLASSNAME, METHODNAME));
	}
	
	protected void addNetworkRow(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws VSMException {
		String METHODNAME="addNetworkRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
	
		// If parameter 34 is missing, -1 stays here and fails the range check, so the call ends
		// with error 562 instead of adding a row.
		long newPVID = -1;
		// add a row to the virtual switch table with pvid (and defaults) 
		
		// set up basics
		final String resourceName = MEUtils.getMEName(hostMEP);
		final String resourceID = ResourceUtils.getNewRowResourceID();

		final ParameterLong vlanID = (ParameterLong) action.getKnownParameter(34);
		if(vlanID != null) {
		    newPVID = vlanID.getValue();
		}
		// Both bounds are inclusive: 1 and 65536 pass, while 0 and 65537 are rejected.
		if (newPVID < MIN_PVID_LENGTH || newPVID > MAX_PVID_LENGTH) {
			String[] subs = new String[2];
			subs[0] = Long.valueOf(MIN_PVID_LENGTH).toString();
			subs[1] = Long.valueOf(MAX_PVID_LENGTH).toString();
			String dftMsg = "New virtual LAN ID must be within the range " + subs[0] + " to " + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE("562",subs,dftMsg,CLASSNAME,METHODNAME));
		}
		// Without table 38, the PVID is validated but stored nowhere, and the method returns
		// without changing the action.
		final ParameterTable networkTable = (ParameterTable) action.getKnownParameter(38);
		// get existing rows
		if (networkTable != null) {
			// rows collected for the options and the values of the table
			ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>();
			ArrayList<ParameterList> selectedNetworkRowsArray = new ArrayList<ParameterList>();
			// parameterList for all rows
			final ParameterList allNetworkRows = networkTable.getOptions();
			// parameterList for the selected rows
			final ParameterList selectedNetworkRows = networkTable.getValues();
			
			if(allNetworkRows != null) {
				ParameterList[] allNetworkRowsArr = allNetworkRows.getNestedParameterLists();
				for (final ParameterList networkRow : allNetworkRowsArr) {
					final Parameter[] rowData = networkRow.getParameters();
					// The PVID is always read from the first parameter of each row, and the new
					// row below also puts its PVID first, so later calls can find it. A row whose
					// first parameter has no property is left out of the rebuilt options.
					final Property currentPVID = rowData[0].getProperty();
					if (currentPVID != null) {
						// The comparison is on the long value, so an existing row holding 100
						// rejects a new PVID of 100 with error 563, and no row is added.
						if (((Long) currentPVID.getValueObject()).longValue() == newPVID) {
							String[] subs = new String[1];
							subs[0] = Long.valueOf(newPVID).toString();
							String dftMsg = "New virtual LAN ID " + subs[0] + " is already being used.";
							throw new VSMException(LogUtils.pMsgE("563",subs,dftMsg,CLASSNAME,METHODNAME));
						}
						allNetworkRowsArray.add(networkRow);
					}
				}
			}
			if(selectedNetworkRows != null) {
				ParameterList[] selectedNetworkRowsArr = selectedNetworkRows.getNestedParameterLists();
				// Selected rows are copied unchanged, with no PVID check and no filtering.
				for(final ParameterList selectedRow : selectedNetworkRowsArr) {
					selectedNetworkRowsArray.add(selectedRow);
				}
			}
			// add the switch row: PVID only; the rest can be default
			final ParameterLong virtNetworks = new ParameterLong(1, "netID", ""); //Long
			final ParameterText bridged = new ParameterText(2, "bridged", ""); 
			final ParameterText virtServers = new ParameterText(3, "partitions", ""); // servers

			virtNetworks.setValue(newPVID);
			virtNetworks.setPropertyName("PVID");
			virtNetworks.setPropertyType(8);
			virtNetworks.setResourceInstanceType("VLANEndpointSettings");
			virtNetworks.setResourceInstanceName(resourceName);
			// All three parameters share one resource ID, which is how they are grouped into a
			// single row.
			virtNetworks.setResourceId(resourceID);
			// The three row parameters are CONSTANT, so the added row carries fixed values: the
			// PVID, "No" for bridged, and no servers.
			virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
			bridged.setValue(LogUtils.pMsg("NO_LABEL", null, "No"));
			bridged.setPropertyName("Bridged");
			bridged.setPropertyType(1);
			bridged.setResourceInstanceType("VLANEndpointSettings");
			bridged.setResourceInstanceName(resourceName);
			bridged.setResourceId(resourceID);
			bridged.setVisibility(Parameter.Visible.CONSTANT);
			virtServers.setValue("");
			virtServers.setPropertyName("Servers");
			virtServers.setPropertyType(1);
			virtServers.setResourceInstanceType("VLANEndpointSettings");
			virtServers.setResourceInstanceName(resourceName);
			virtServers.setResourceId(resourceID);
			virtServers.setVisibility(Parameter.Visible.CONSTANT);
			ParameterList newNetworkRow = new ParameterList(new Parameter[] { virtNetworks, bridged, virtServers });
			
			// add new entry to both arrays in ParameterTable
			allNetworkRowsArray.add(newNetworkRow);
			selectedNetworkRowsArray.add(newNetworkRow);
			
			// set the max to the number of rows
			networkTable.setMax(allNetworkRowsArray.size());
			// now set options and values
			ParameterList allParmList = new ParameterList(allNetworkRowsArray.toArray(new ParameterList[allNetworkRowsArray.size()]));
			networkTable.setOptions(allParmList);
			// set the value
			final ParameterList selectedParmList = new ParameterList(selectedNetworkRowsArray.toArray(new ParameterList[selectedNetworkRowsArray.size()]));
			networkTable.setValues(selectedParmList);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return;
	}
}
