package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.CreateVSTask;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fills the capability parameters that describe deploying a new virtual server onto a host: name,
 * processors, memory, storage pools and networks.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI {
	private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	private static String STORAGE_POOL = "STORAGE_POOL";
	private static String STORAGE_SYSTEM_POOL = "STORAGE_SYSTEM_POOL";

	/**
	 * Populates the parameters of the given action in place for one host. Each known parameter is
	 * filled only when the action declares it, so missing parameters are skipped silently.
	 */
	private void getDeployNewCapabilities(
			ResourceCachingService rcs,
			IManageableEndpoint hostMEP, Capability action)
					throws VSMException {
		final String METHODNAME = "getDeployNewCapabilities";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		// Get host name and ID.
		String hostName = Utils.getMEPName(hostMEP);
		String hostID = hostMEP.getGUID();
		boolean isHMC = Utils.isHMCMep(Utils.getPlatformManagerMEP(hostMEP));

		// Build tables of memory and processing resources.
		ResourceInstance[] pools = getPoolsOffHost(rcs, hostMEP);
		// The pools array holds the shared processor pool, the dedicated processor pool and the
		// memory pool, in that order.
		ResourceInstance sharedProcPool = pools[0];
		ResourceInstance dedicatedProcPool = pools[1];
		ResourceInstance memPool = pools[2];

		// The name is validated against the LPAR length limits and is attached to the host as the
		// resource it belongs to.
		ParameterText lparName = (ParameterText) action.getKnownParameter(15);
		if (lparName != null) {

			lparName.setValidationRequired(true);
			lparName.setMax(CreateVSTask.MAX_LPAR_LENGTH);
			lparName.setMin(CreateVSTask.MIN_LPAR_LENGTH);
			lparName.setPropertyName(Constants.PROP_NAME_NAME);
			lparName.setPropertyType(1);
			lparName.setResourceId(hostID);
			lparName.setResourceInstanceName(hostName);
			lparName.setResourceInstanceType(Constants.RSC_TYPE_SERVER);
			lparName.setVisibility(Parameter.Visible.ACTIVE);
			lparName.setDescription(Utils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));

		}

		fillProcessorParmsForHost(action, hostID, hostName, isHMC, sharedProcPool, dedicatedProcPool, true);

		fillMemoryParmsForHost(action, hostID, hostName, isHMC, true, memPool, true);

		// Storage pool
		ParameterTable storagePoolTable = (ParameterTable) (Object) action.getKnownParameter(135);
		if (storagePoolTable != null) {

			ArrayList<ParameterList> allSANPoolRows = new ArrayList<ParameterList>();
			ArrayList<ParameterList> allStoragePoolRows = new ArrayList<ParameterList>();
			int rowNum = 0;

			// Get list of VIOS for each storage pool.
			List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);

			// The storage service is required only when the action declares the storage pool
			// table. Without that service the whole call fails.
			StorageVirtualizerServices svs = Activator.getStorageService();
			if (svs == null) {
				String dft = "StorageManager service is not running.";
				throw new VSMException(Utils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
			}
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Got svs");

			HashMap<ResourceInstance, List<IManageableEndpoint>> viosForStgPool = 
					new HashMap<ResourceInstance, List<IManageableEndpoint>>();
			ArrayList<IManageableEndpoint> list = new ArrayList<IManageableEndpoint>();

			// Iterate over all VIOS MEPs.
			for (IManageableEndpoint viosMEP : viosMEPs) {

				String viosName = VMCUtils.getProgrammaticMEPName(viosMEP);
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS: " + viosName);

				// An inactive VIOS contributes no path, so it is not counted in any SAN pool's
				// VIOS list or path count.
				if (!Utils.isMEPActive(viosMEP)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive!");
					continue;
				}

				// The same list object is reused for every VIOS and holds exactly one endpoint for
				// each lookup.
				list.clear();
				list.add(viosMEP);
				List<ResourceInstance> stgPools = StorageInfo.getStorageContainersForVIOS(list);

				for (ResourceInstance stgPool : stgPools) {
					if (logger.isLoggable(Level.FINEST)) 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN Stg pool: " + stgPool);

					// A pool reachable through several active VIOS collects all of them under one
					// map key. How pools are merged depends on how ResourceInstance defines
					// equality.
					List<IManageableEndpoint> viosList = viosForStgPool.get(stgPool);
					if (viosList == null) {
						viosList = new ArrayList<IManageableEndpoint>();
					}
					viosList.add(viosMEP);
					viosForStgPool.put(stgPool, viosList);
				}
			}

			// Build one row for each SAN pool in the HashMap.
			for (Map.Entry<ResourceInstance, List<IManageableEndpoint>> entry : viosForStgPool.entrySet()) {
				// Pool info.
				ResourceInstance stgPoolInst = entry.getKey();
				String stgPoolName = stgPoolInst.getResourceName();
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: SAN pool name:" + stgPoolName);

				String[] stgDesc = null;
				StorageResourceMetric stgMetric = null;
				try {
					stgDesc = svs.getStorageDescription(stgPoolInst);
					// The description must have exactly three entries. Index 2 is the pool type,
					// and indexes 0 and 1 supply the display names used below. Anything else
					// aborts the whole capability build.
					if (stgDesc == null || stgDesc.length != 3) {
						throw new VSMException(Utils.pMsgE("016", null, "StorageDescription is invalid: " + stgDesc, CLASSNAME, METHODNAME));
					}
					else if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StgDesc=" + stgDesc[0] + Constants.SPACE + stgDesc[1] + Constants.SPACE + stgDesc[2]);
					}
					stgMetric = svs.getMetrics(stgPoolInst);
					if (stgMetric == null) {
						throw new VSMException(Utils.pMsgE("016", null, "StorageResourceMetric is null: " + stgDesc, CLASSNAME, METHODNAME));
					}
				}
				catch (SVSException e) {
					logger.throwing(CLASSNAME, METHODNAME, e);
					throw new VSMException(Utils.pMsgE("146", new String[]{e.getLocalizedMessage()}, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}

				boolean isStorageSystemPool = false;
				// The type is matched without regard to case. Any value other than
				// STORAGE_SYSTEM_POOL or STORAGE_POOL throws rather than skipping the pool.
				if (stgDesc[2].equalsIgnoreCase(STORAGE_SYSTEM_POOL)) {
					isStorageSystemPool = true;
				}
				else if (!stgDesc[2].equalsIgnoreCase(STORAGE_POOL)) {
					throw new VSMException(Utils.pMsgE("016", null, "StorageDescription is unexpected: " + stgDesc[2], CLASSNAME, METHODNAME));
				}
				// VIOS Server list.
				List<IManageableEndpoint> viosList = entry.getValue();
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: VIOS List:" + viosList);

				// The row ID is the pool's new physical-volume ID plus a running counter, so two
				// rows never share an ID. The counter is shared with the local VIOS rows further
				// down, so their IDs keep counting past the last SAN row.
				String physVolResourceID = ResourceUtils.getNewPhysVolResourceID(stgPoolInst.getResourceId()) + rowNum;
				rowNum++;

				ParameterLong diskSize = new ParameterLong(1, Constants.EMPTY, Constants.EMPTY);
				ParameterText diskUnits = new ParameterText(2, Constants.EMPTY, Constants.EMPTY);
				ParameterLong freeSpaceMB = new ParameterLong(3, Constants.EMPTY, Constants.EMPTY);
				ParameterText storageServers = getVIOSList(4, viosList);
				ParameterText diskPool = new ParameterText(5, Constants.EMPTY, Constants.EMPTY);
				ParameterText loc = new ParameterText(6, Constants.EMPTY, Constants.EMPTY);
				ParameterText pathCount = new ParameterText(7, Constants.EMPTY, Constants.EMPTY);
				ParameterText freeSpaceGB = new ParameterText(8, Constants.EMPTY, Constants.EMPTY);
				ParameterText desc = new ParameterText(9, Constants.EMPTY, Constants.EMPTY);

				Long availableMB = stgMetric.getLargestSlice();
				// MB to GB, rounded to four decimal places.
				Float availableGB = (Math.round(((float)availableMB.longValue() / 1024.0F) * 10000.0F)) / 10000.0F;
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: availableMB:" + availableMB);

				diskSize.setMin(0L);
				diskSize.setMax(availableMB);
				// The default size is the whole largest free slice, the same value as the maximum.
				diskSize.setValue(diskSize.getMax());
				diskSize.setPropertyName(Constants.PROP_NAME_SIZE);
				diskSize.setPropertyType(8);
				diskSize.setResourceId(physVolResourceID);
				diskSize.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskSize.setResourceInstanceName(stgPoolName);
				diskSize.setVisibility(Parameter.Visible.HIDDEN);

				diskUnits.setValue(Constants.LV_MB_SIZE_UNIT);
				diskUnits.setPropertyName(Constants.PROP_NAME_UNITS);
				diskUnits.setPropertyType(1);
				diskUnits.setResourceId(physVolResourceID);
				diskUnits.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskUnits.setResourceInstanceName(stgPoolName);
				diskUnits.setVisibility(Parameter.Visible.HIDDEN);

				freeSpaceMB.setValue(availableMB);
				freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);

				storageServers.setPropertyName(Constants.PROP_NAME_STORAGESERVER);
				storageServers.setPropertyType(1);
				storageServers.setResourceId(physVolResourceID);
				storageServers.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				storageServers.setResourceInstanceName(stgPoolName);
				storageServers.setVisibility(Parameter.Visible.HIDDEN);

				// SAN pools take their display name from index 1 and storage system pools from
				// index 0. If that entry is null, the pool's resource name is used instead.
				String poolName = null;
				if (!isStorageSystemPool) {
					poolName = stgDesc[1];
				}
				else {
					poolName = stgDesc[0];					
				}
				if (poolName != null) {
					diskPool.setValue(poolName);
				}
				else {
					diskPool.setValue(stgPoolName);					
				}
				diskPool.setPropertyName(Constants.PROP_NAME_DISKPOOL);
				diskPool.setPropertyType(1);
				diskPool.setResourceId(physVolResourceID);
				diskPool.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
				diskPool.setResourceInstanceName(stgPoolName);
				diskPool.setVisibility(Parameter.Visible.CONSTANT);

				if (!isStorageSystemPool) {
					loc.setValue(Utils.pMsg("CREATEVS_DISKPOOL_SAN_NAME_LABEL", new String[] {stgDesc[0]}, "SAN " + stgDesc[0]));
					desc.setValue(Utils.pMsg("CREATEVS_DISKPOOL_SAN_LABEL", null, "SAN pool accessed through one or more VIOS."));
				}
				else {
					loc.setValue(Utils.pMsg("CREATEVS_STORAGE_SYSTEM_POOL", null, "Storage System Pool"));
					desc.setValue(Utils.pMsg("CREATEVS_DISKPOOL_SSP_LABEL", null, "Storage System Pool accessed through one or more VIOS."));
				}
				loc.setVisibility(Parameter.Visible.CONSTANT);
				desc.setVisibility(Parameter.Visible.CONSTANT);

				// The VIOS count is the number of active VIOS through which this pool was found.
				pathCount.setValue(Integer.toString(viosList.size()));
				pathCount.setVisibility(Parameter.Visible.CONSTANT);

				freeSpaceGB.setValue(availableGB.toString());
				freeSpaceGB.setVisibility(Parameter.Visible.CONSTANT);

				ParameterList poolRow = new ParameterList(new Parameter[] {
						diskSize, diskUnits, freeSpaceMB, storageServers, diskPool,
						loc, pathCount, freeSpaceGB, desc });

				// SAN and storage system pool rows are kept in separate lists so that each kind is
				// sorted on its own.
				if (!isStorageSystemPool) {
					allSANPoolRows.add(poolRow);
				}
				else {
					allStoragePoolRows.add(poolRow);
				}
			}
			// Sort by descending order of free space.
			Comparator<ParameterList> rowComp = new Comparator<ParameterList>() {
				public int compare(ParameterList o1, ParameterList o2) {
					Parameter p;
					p = o2.getElement(3);  // Space (GB)
					String s2 = (String) p.getValue();
					p = o1.getElement(3);
					String s1 = (String) p.getValue();
					return s2.compareTo(s1);
				}
			};
			Collections.sort(allStoragePoolRows, rowComp);
			Collections.sort(allSANPoolRows, rowComp);
			// The final order is storage system pool rows, then SAN pool rows, each sorted on its
			// own, and then the local VIOS rows. The local rows are appended after the sort, so
			// they stay in discovery order at the end of the table.
			allStoragePoolRows.addAll(allSANPoolRows);

			// Add local VIOS storage pool rows to the end.
			for (IManageableEndpoint viosMEP : viosMEPs) {
				String viosName = Utils.getMEPName(viosMEP);
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS: " + viosName);

				List<ResourceReference> stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
				List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
				ArrayList<ResourceReference> logVols = new ArrayList<ResourceReference>();
				ArrayList<ResourceReference> physVols = new ArrayList<ResourceReference>();
				ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols, physVols);

				for (ResourceReference stgPool : stgPools) {

					// Local rows use a plain row ID rather than one derived from the pool, plus
					// the shared counter.
					String logVolResourceID = ResourceUtils.getNewRowResourceID() + rowNum;
					rowNum++;

					ParameterLong diskSize = new ParameterLong(1, Constants.EMPTY, Constants.EMPTY);
					ParameterText diskUnits = new ParameterText(2, Constants.EMPTY, Constants.EMPTY);
					ParameterLong freeSpaceMB = new ParameterLong(3, Constants.EMPTY, Constants.EMPTY);
					// A local pool is reached through only the VIOS that owns it, which is why the
					// path count is fixed at one.
					ParameterText storageServers = getVIOSList(4, viosMEP);
					ParameterText diskPool = new ParameterText(5, Constants.EMPTY, Constants.EMPTY);
					ParameterText loc = new ParameterText(6, Constants.EMPTY, Constants.EMPTY);
					ParameterText pathCount = new ParameterText(7, Constants.EMPTY, Constants.EMPTY);
					ParameterText freeSpaceGB = new ParameterText(8, Constants.EMPTY, Constants.EMPTY);
					ParameterText desc = new ParameterText(9, Constants.EMPTY, Constants.EMPTY);

					// Local VIOS storage pools only, ignore physical volumes.
					boolean isPhysVolume = false;

					ResourceInstance stgPoolInst = null;
					try {
						stgPoolInst = rcs.getResource(stgPool);
					} catch (ResourceCachingException rce) {
						throw new VSMException(Utils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
					}
					String stgPoolName = Utils.getPropertyString(hostName, stgPoolInst, "CollectionID");
					// A local pool whose collection ID equals a physical volume's resource name is
					// skipped, so only volume-group style pools become rows.
					for (ResourceReference physVol : physVols) {
						// A physical volume's resource name matches the pool's collection ID.
						if (stgPoolName.equals(physVol.getResourceName())) {
							isPhysVolume = true;
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: Ignore phys vol:" + stgPoolName);
							break;
						}
					}
					if (isPhysVolume) {
						// Physical volumes are not offered as disk pools.
						continue;
					}
					else if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: Local pool name:" + stgPoolName);
					}

					Long capacityMB = (Long) Utils.getPropertyObject(hostName, stgPoolInst, "Capacity");
					// Uses the same MB-to-GB rounding as the SAN rows; for example, 2048 MB gives
					// 2.0.
					Float capacityGB = (Math.round(((float)capacityMB.longValue() / 1024.0F) * 10000.0F)) / 10000.0F;
					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ROW: capacityMB:" + capacityMB);

					diskSize.setMin(0L);
					// For local pools the reported capacity serves as the maximum size, the
					// default value and the free space.
					diskSize.setMax(capacityMB);
					diskSize.setValue(diskSize.getMax());
					diskSize.setPropertyName(Constants.PROP_NAME_SIZE);
					diskSize.setPropertyType(8);
					diskSize.setResourceId(logVolResourceID);
					diskSize.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskSize.setResourceInstanceName(stgPoolName);
					diskSize.setVisibility(Parameter.Visible.HIDDEN);

					diskUnits.setValue(Constants.LV_MB_SIZE_UNIT);
					diskUnits.setPropertyName(Constants.PROP_NAME_UNITS);
					diskUnits.setPropertyType(1);
					diskUnits.setResourceId(logVolResourceID);
					diskUnits.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskUnits.setResourceInstanceName(stgPoolName);
					diskUnits.setVisibility(Parameter.Visible.HIDDEN);

					freeSpaceMB.setValue(capacityMB);
					freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);

					storageServers.setPropertyName(Constants.PROP_NAME_STORAGESERVER);
					storageServers.setPropertyType(1);
					storageServers.setResourceId(logVolResourceID);
					storageServers.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					storageServers.setResourceInstanceName(stgPoolName);
					storageServers.setVisibility(Parameter.Visible.HIDDEN);

					diskPool.setValue(stgPoolName);
					diskPool.setPropertyName(Constants.PROP_NAME_DISKPOOL);
					diskPool.setPropertyType(1);
					diskPool.setResourceId(logVolResourceID);
					diskPool.setResourceInstanceType(Constants.RSC_TYPE_STORAGEVOLUME);
					diskPool.setResourceInstanceName(stgPoolName);
					diskPool.setVisibility(Parameter.Visible.CONSTANT);

					loc.setValue(Utils.pMsg("CREATEVS_DISKPOOL_VIOS_PATH_LABEL", new String[] {viosName}, viosName));
					loc.setVisibility(Parameter.Visible.CONSTANT);

					pathCount.setValue(Constants.ONE);
					pathCount.setVisibility(Parameter.Visible.CONSTANT);

					freeSpaceGB.setValue(capacityGB.toString());
					freeSpaceGB.setVisibility(Parameter.Visible.CONSTANT);

					desc.setValue(Utils.pMsg("CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL", null,
							"Local VIOS.  Warning: virtual server will not be relocatable."));
					desc.setVisibility(Parameter.Visible.CONSTANT);

					ParameterList poolRow = new ParameterList(new Parameter[] {
							diskSize, diskUnits, freeSpaceMB, storageServers, diskPool,
							loc, pathCount, freeSpaceGB, desc });
					allStoragePoolRows.add(poolRow);
				}
			}


			List<ParameterTable.ColumnHeading> stgPoolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(Utils.pMsg("NAME_LABEL", null, "Name"),
					null, ParameterTable.ColumnType.TEXT, true, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(Utils.pMsg("LOC_LABEL", null, "Location"),
					null, ParameterTable.ColumnType.TEXT, true, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(Utils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "VIOS Count"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(Utils.pMsg("DISK_FREESPACE_GB_LABEL", null, "Free Space (GB)"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			stgPoolHeadings.add(storagePoolTable.new ColumnHeading(Utils.pMsg("DESCRIPTION_LABEL", null, "Description"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));

			// The empty array serves both as the type argument for toArray and as the empty list
			// of selected values.
			ParameterList[] pArray = new ParameterList[]{};
			storagePoolTable.setColumnHeadingList(stgPoolHeadings);
			storagePoolTable.setMin(0L);
			storagePoolTable.setMax(1L);
			storagePoolTable.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
			storagePoolTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_StoragePool");	
			storagePoolTable.setResourceInstanceName(Constants.RSC_NAME_STORAGEPOOL_TABLE);
			storagePoolTable.setPropertyName(Constants.PROP_NAME_GROUPID);
			storagePoolTable.setPropertyType(1);
			// No pool is preselected; every built row is offered only as an option.
			storagePoolTable.setValues(new ParameterList(pArray));
			storagePoolTable.setOptions(new ParameterList(allStoragePoolRows.toArray(pArray)));
			storagePoolTable.setVisibility(Parameter.Visible.CONSTANT);
			storagePoolTable.setLabel("storagepools");
			storagePoolTable.setDescription(Utils.pMsg("CLI_STORAGE_POOLS_DESC", null, "Available storage pools"));
		}
		// Virtual Network.
		ParameterSelectionList vnetSel = (ParameterSelectionList) action.getKnownParameter(136);
		if (vnetSel != null) {

			List<IManageableComponent> lparMEPs = Utils.getLparsOffHost(hostMEP);
			Hashtable<Integer,String[]> vlanTable = ResourceUtils.buildVlanRows(rcs, lparMEPs);

			// The array is sized to the VLAN table and each entry fills exactly one slot, so no
			// element is left null.
			Selection[] vnetOptions = new Selection[vlanTable.size()];
			int i = 0;
			for (Map.Entry<Integer,String[]> entry : vlanTable.entrySet()) {
				// The option value is the ethernet prefix, a slash, and the VLAN ID. The label
				// differs only in whether the VLAN is bridged.
				String vnet = Constants.PROP_VAL_ETHERNET0 + Constants.SLASH + entry.getKey().toString();
				String[] subs = new String[] {entry.getKey().toString()};
				if (entry.getValue()[ResourceUtils.VLAN_BRIDGE_COL].equals(ResourceUtils.BRIDGE_YES)) {
					vnetOptions[i++] = new Selection(vnet, Utils.pMsg("NET_VLAN_BRIDGE_YES_LABEL", subs, vnet));
				}
				else {
					vnetOptions[i++] = new Selection(vnet, Utils.pMsg("NET_VLAN_BRIDGE_NO_LABEL", subs, vnet));
					
				}
			}
			// Preselect the only available network.
			if (vnetOptions.length == 1) {
				vnetSel.setValues(new SelectionList(new Selection[] {vnetOptions[0]}));
			}
			vnetSel.setOptions(new SelectionList(vnetOptions));
			vnetSel.setPropertyName(Constants.PROP_NAME_NAME);
			vnetSel.setPropertyType(1);
			vnetSel.setResourceId(hostMEP.getGUID());
			vnetSel.setResourceInstanceName(Utils.getMEPName(hostMEP));
			vnetSel.setResourceInstanceType(Constants.RSC_TYPE_NETWORKVLAN);
			vnetSel.setVisibility(Parameter.Visible.CONSTANT);
		}
		// Network panel Adapter Table parameter.
		ParameterTable networkPanelAdapterTable = (ParameterTable) (Object) action.getKnownParameter(30);
		if (networkPanelAdapterTable != null) {

			ParameterText virtualNetworks = new ParameterText(1, Constants.EMPTY, Constants.EMPTY);
			ParameterLong pvid = new ParameterLong(2, Constants.EMPTY, Constants.EMPTY);

			// This single hidden row acts as a template with no VLANs and a PVID of 0.
			virtualNetworks.setValue(Constants.EMPTY);
			virtualNetworks.setPropertyName(Constants.PROP_NAME_ALLVLANIDS);
			virtualNetworks.setPropertyType(1);
			virtualNetworks.setResourceInstanceType(Constants.RSC_TYPE_VLANENDPOINTSETTINGS);
			virtualNetworks.setResourceInstanceName(Constants.EMPTY);
			virtualNetworks.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter");
			virtualNetworks.setVisibility(Parameter.Visible.HIDDEN);

			pvid.setValue((long) 0);
			pvid.setPropertyName(Constants.PROP_NAME_PVID);
			pvid.setPropertyType(8);
			pvid.setResourceInstanceType(Constants.RSC_TYPE_VLANENDPOINTSETTINGS);
			pvid.setResourceInstanceName(Constants.EMPTY);
			pvid.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter");
			pvid.setVisibility(Parameter.Visible.HIDDEN);


			ArrayList<ParameterList> allAdapterRows = new ArrayList<ParameterList>();

			ParameterList adapterRow = new ParameterList(new Parameter[] {
					virtualNetworks, pvid });
			allAdapterRows.add(adapterRow);

			List<ParameterTable.ColumnHeading> adapterHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(Utils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"),
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(Utils.pMsg("EDITVS_NET_PVID_LABEL", null, "PVID"),
					null, ParameterTable.ColumnType.LONG, false, false, false));


			ParameterList[] pArray = new ParameterList[]{};
			networkPanelAdapterTable.setColumnHeadingList(adapterHeadings);
			networkPanelAdapterTable.setMin(0L);
			networkPanelAdapterTable.setMax(0L);
			networkPanelAdapterTable.setResourceInstanceType(Constants.RSC_TYPE_GROUP);
			networkPanelAdapterTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");	
			networkPanelAdapterTable.setResourceInstanceName(Constants.RSC_NAME_NETWORK_TABLE);
			networkPanelAdapterTable.setPropertyName(Constants.PROP_NAME_GROUPID);
			networkPanelAdapterTable.setPropertyType(1);

			networkPanelAdapterTable.setValues(new ParameterList(pArray));
			networkPanelAdapterTable.setOptions(new ParameterList(allAdapterRows.toArray(pArray)));
			networkPanelAdapterTable.setVisibility(Parameter.Visible.HIDDEN);

		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
