/*
 * Builds the storage-related parameters of a Capability so a client can pick disks, devices and
 * storage pools when it creates, deploys or modifies a virtual server backed by VIOS storage.
 * fillDiskAndDeviceParms is the entry point. It sets the connection type selection first, then,
 * depending on the action id, fills the assigned-disks table, the per-VIOS disk and device tables,
 * the storage pool tables and the add-disk controls. Data comes from the ResourceCachingService,
 * the management endpoints and StorageVirtualizerServices. Each table ends up as a column heading
 * list plus option rows, and the parameter order in each row must match its heading order.
 * getAssignedDiskList merges several views of one disk into a single sorted AssignedDisk list,
 * which sortStorageVolumes and getLastConnectedVIOSsForLpar also build on; the class keeps no
 * state beyond its logger.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.capabilities;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.BackingDeviceProperty;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils.SlotPair;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils.VFCSlotPair;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils.VSCSISlotPair;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for filling the disk and device parameters of capabilities.
 */
public class CapabilityUtils {


    /**
     * Fully qualified class name used for logging
     */
    private static String CLASSNAME = CapabilityUtils.class.getName();

    /**
     * Central logger for the Power RF
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
            "Power");

	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";}

    /**
     * Fills disk and device parameters to enable user to deploy, modify and
     * create new disks for a Virtual Server. This method determines if virtual
     * disk and device parameters are supported or not
     * 
     * @param action
     *            Capability action object
     * @param sysName
     *            {@link String} hosting system name
     * @param isActive
     *            {@link Boolean} determines if the system is active
     * @param isVIOS
     *            {@link Boolean} determines if the system is VIOS
     * @param viosMEPs
     *            {@link List} of VIOS management endpoints
     * @param lparMEP
     *            {@link IManageableEndpoint} LPAR management endpoint
     * @param rcs {@link ResourceCachingService} instance used for LPARs
     *            resource list
     * @return boolean value indicating if virtual disks and devices are
     *         supported
     * @throws VSMException
     */
    public static boolean fillDiskAndDeviceParms(Capability action, String sysName, boolean isActive, boolean isVIOS, List<IManageableEndpoint> viosMEPs,
            IManageableEndpoint lparMEP,
            ResourceCachingService rcs) throws VSMException {
        // The action id chooses the work. 14, which the log names ACTION_DEPLOY_VS_EXISTING, fills
        // the assigned-disks and disk/device tables but still returns false. 4, logged as
        // ACTION_CREATE_VS_ALL, fills everything and returns true. 1, logged as ACTION_MODIFY_VS,
        // does the same as 4, but only in the cases tested below. Any other id sets just the
        // connection type parameter and returns false.
        final String METHODNAME = "fillDiskandDeviceParms";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "fillDiskandDeviceParms");

        // The CLI/REST mode is read once here and passed down. It decides which add-disk controls
        // get filled and whether the SAN columns are added to the physical volume table.
        boolean isCliRest = isCliRest(action);
        // General Parms
		boolean disksDevicesSupported = false;

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "fillDiskandDeviceParms", "isCliRest="+isCliRest);

    	// The connection type selection is set before any table is filled. fillStoragePoolsTable
    	// later reads it through isConnectionTypeNPIV to decide whether to build the NPIV storage
    	// pool table as well.
    	final int id = action.getId();

    	// Set the Connection Type parameter.
    	setConnectionTypeParm(action, viosMEPs);
    	
    	// For a deploy of an existing server, the pool table and add-disk controls are left alone.
    	// Only the current disks and the available disks and devices are listed, and
    	// disksDevicesSupported stays false.
    	if(id == 14) {

    		if (logger.isLoggable(Level.FINEST))
    			logger.logp(Level.FINEST, CLASSNAME, "fillDiskandDeviceParms", "ACTION_DEPLOY_VS_EXISTING");


			// fillAssignedDisksTable runs before the disk tables so the current disks of the LPAR
			// are in place before the candidate disks are listed.
			fillAssignedDisksTable(action, lparMEP, rcs);

			fillDiskAndDeviceTables(action, viosMEPs, lparMEP, sysName, rcs, isCliRest);
    	}
    	else if(id == 4) {

    		if (logger.isLoggable(Level.FINEST))
    			logger.logp(Level.FINEST, CLASSNAME, "fillDiskandDeviceParms", "ACTION_CREATE_VS_ALL");

    		// On create the LPAR endpoint is normally null. fillAssignedDisksTable then leaves an
    		// empty table, and the device table gets no preselected rows.
    		fillAssignedDisksTable(action, lparMEP, rcs);

    		fillDiskAndDeviceTables(action, viosMEPs, lparMEP, sysName, rcs, isCliRest);
    		// Passing null as the description map means the pool descriptions are not handed back.
    		// Passing false keeps the resource property attributes off the pool parameters.
    		fillStoragePoolsTable(rcs, viosMEPs, null, action, sysName, false);
    		fillAddDiskFunctionParms(action, isCliRest);
			disksDevicesSupported = true;
    	}
    	else if(id == 1) {

    		if (logger.isLoggable(Level.FINEST))
    			logger.logp(Level.FINEST, CLASSNAME, "fillDiskandDeviceParms", "ACTION_MODIFY_VS");


			// isInactive is true for a client LPAR that is not active. isActiveAndCliRest lets a
			// running client LPAR through only via CLI/REST. A VIOS never qualifies. For example,
			// isActive=true, isVIOS=false and isCliRest=false give false and false, so the method
			// returns false with only the connection type set.
			boolean isInactive = !isActive && !isVIOS;
			boolean isActiveAndCliRest = isActive && !isVIOS && isCliRest;

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "fillDiskandDeviceParms", "isInactive="+isInactive+" isActiveAndCliRest="+isActiveAndCliRest);

			// Both cases fill the same four groups of parameters in the same order as a create, so
			// the rules of action 4 apply here too.
			if (isInactive||isActiveAndCliRest)
			{
				fillAssignedDisksTable(action, lparMEP, rcs);

				fillDiskAndDeviceTables(action, viosMEPs, lparMEP, sysName,rcs, isCliRest);
				fillStoragePoolsTable(rcs, viosMEPs, null, action, sysName, false);
				fillAddDiskFunctionParms(action, isCliRest);
				disksDevicesSupported = true;
			}
    	}
    	
    	if (logger.isLoggable(Level.FINER))
    		logger.exiting(CLASSNAME, "fillDiskandDeviceParms");
    	
		// True only when the add-disk function and the pool table were filled as well. It tells
		// the caller that the disk and device parameters are usable for this action.
		return disksDevicesSupported;
    }
    
    /**
     * Fill in the storage pool parms.
     * <p>
     * The SAN, storage system and shared storage pools accessible by the VIOS
     * are listed in the storage pool table. If not deploying to a system pool,
     * the local VIOS pools are also listed (except for modify).
     * <p>
     * If deploying to a system pool, only the storage of the system pool that
     * is accessible by the VIOS is used.
     * 
     * @param rcs Resource caching service to be used to access the stored
     *            resource data.
     * @throws VSMException
     */
    public static void fillStoragePoolsTable(ResourceCachingService rcs,List<IManageableEndpoint> viosMEPs, HashMap<String, String[]> sanPoolDescriptionsMap, Capability action, String sysName, boolean includeResourceAttrs) throws VSMException {
        // Rows are built in two passes. The first makes one row per SAN, storage system or shared
        // storage (NG) pool reachable through an active VIOS. The second makes one row per local
        // VIOS pool, unless the deploy goes into a system pool or the action is a modify. Each row
        // is a ParameterList of fifteen parameters with ids 0–8, 310, 10, 11, 248, 13 and 14, in
        // the order of the column headings added at the end. A new column therefore needs a
        // parameter in both row loops and a heading in both heading lists.
        final String METHODNAME = "fillStoragePoolsTable";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Get the storage pool table.
        ParameterTable storagePoolTable = null;
        ParameterTable storagePoolTableNPIV = null;
        final int id = action.getId();
        if (logger.isLoggable(Level.FINEST))
            logger.finest("actionId=" + id);

        // A modify (id 1) keeps only SAN and storage system pools. Local VIOS pools and shared
        // storage (NG) pools are both turned off below.
        boolean includeLocalViosPools=true;
        boolean includeNGPools=true;
    	// The table that is filled here is different depending upon the action.
        if (id == 13) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("action=DeployNew");
            // Deploy-new (id 13) fills parameter 135 and never builds an NPIV table. Every other
            // action fills parameter 27 and, when NPIV is the selected connection type, also
            // parameter 340.
            storagePoolTable = (ParameterTable) action.getKnownParameter(135);
        } else {
            storagePoolTable = (ParameterTable) action.getKnownParameter(27);
            if (isConnectionTypeNPIV(action)) {
                storagePoolTableNPIV = (ParameterTable) action.getKnownParameter(340);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, "fillStoragePoolsTable", "connectionType=NPIV, also build NPIV storage pools table");
            }
            // For action 1 both include flags are cleared. For action 4 and any other id they stay
            // true, so all pool kinds are listed.
            if (id == 1) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("action=ModifyVS");
                includeLocalViosPools=false;
                includeNGPools=false;
            }
            else if (id == 4) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("action=CreateVSAll");
            }
        }

		// Without the main table there is nowhere to put rows, so the method returns before making
		// any service calls.
		if (storagePoolTable == null) {
			if (logger.isLoggable(Level.FINEST))
				logger.finest("ParameterTable for storage pool table not in Capability known parameter list, exiting.");

                        if (logger.isLoggable(Level.FINEST))
                            logger.exiting(CLASSNAME, METHODNAME);
            return;
        }
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();

        // storage pools
        long overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0l, "");

        ArrayList<ParameterList> allSANPoolRows=new ArrayList<ParameterList>();
        ArrayList<ParameterList> allNGPoolRows=new ArrayList<ParameterList>();
		ArrayList<ParameterList> allStoragePoolRows=new ArrayList<ParameterList>();
		ArrayList<ParameterList> allSANPoolRowsNPIV=new ArrayList<ParameterList>();
		ArrayList<ParameterList> allStoragePoolRowsNPIV=new ArrayList<ParameterList>();

        // rowNum is appended to every generated volume resource id. It grows once per pool across
        // both the SAN loop and the local VIOS loop, so no two rows share a resource id, even for
        // the same pool. For example, the first SAN pool gets suffix 0 and the second 1, and the
        // first local pool continues at 2.
        long rowNum = 0;
        // Maps each pool to the active VIOS that reach it. The list length becomes the VIOS Count
        // column, and the '$'-joined names become the hidden storage server column. Keys rely on
        // ResourceInstance equality, so a pool seen from two VIOS ends up as one key holding both
        // VIOS.
        HashMap<ResourceInstance, List<IManageableEndpoint>> viosForStgPool = new HashMap<ResourceInstance, List<IManageableEndpoint>>();
        List<ResourceInstance> systemPoolStorage = null;
		// Decided once here. It limits SAN storage to the system pool storage and, further down,
		// also skips the local VIOS pools.
		boolean isDeployToSystemPool = isDeployToSystemPool(action);

        // For a system pool deploy only the first VIOS is asked for the system pool storage, so
        // viosMEPs must not be empty in that case. That storage list then replaces the per-VIOS
        // container lookup for every VIOS.
        if (isDeployToSystemPool) {
            // get the storage of the system pool
            systemPoolStorage = SystemPoolUtils.getSystemPoolStorage(viosMEPs.get(0));
        }
        // build a map of each storage pool to the VIOS that access it
        ArrayList<IManageableEndpoint> viosMEPList = new ArrayList<IManageableEndpoint>();  // used to hold single VIOS
        // Both one-element lists are cleared and refilled for each VIOS, so the list-based helpers
        // can be called one VIOS at a time without new allocations.
        ArrayList<ResourceInstance> viosRIList = new ArrayList<ResourceInstance>();         // used to hold single VIOSRI
        for (IManageableEndpoint viosMEP : viosMEPs) {
            String viosName = MEUtils.getProgrammaticMEName(viosMEP);
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("VIOS=" + viosName);
            }
            // Inactive VIOS are left out of the map, so a pool reached only through inactive VIOS
            // gets no row at all.
            if (!MEUtils.isMEPActive(viosMEP)) {
                logger.finest("VIOS=" + viosName + " is inactive, continue to next VIOS");
                continue;
            }
            List<ResourceInstance> stgPools = null;
            // In the normal case this is every storage container the VIOS reaches. In the system
            // pool case it is only the system pool storage that this VIOS can access.
            if (systemPoolStorage == null) {
                viosMEPList.clear();
                viosMEPList.add(viosMEP);
                stgPools = StorageInfo.getStorageContainersForVIOS(viosMEPList);
            }
            else {
                stgPools = new ArrayList<ResourceInstance>(1);
                ResourceInstance viosRI =  ResourceUtils.getResourceInstance(viosMEP);
                viosRIList.clear();
                viosRIList.add(viosRI);
                for (ResourceInstance storage : systemPoolStorage) {
                    if (StorageInfo.isStorageAccessible(viosRIList, storage)) {
                        stgPools.add(storage);
                    }
                }

            }
            for (ResourceInstance stgPool : stgPools) {
                // Get-or-create the VIOS list and append to it. After the loop, a pool seen from
                // viosA and then viosB maps to [viosA, viosB].
                List<IManageableEndpoint> viosList = viosForStgPool.get(stgPool);
                if (viosList == null) {
                    viosList = new ArrayList<IManageableEndpoint>();
                }
                viosList.add(viosMEP);
                viosForStgPool.put(stgPool, viosList);
            }
        }

        LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "stg pool map");
        overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0l, "");

        for (Map.Entry<ResourceInstance, List<IManageableEndpoint>> entry : viosForStgPool.entrySet()) {
            String[] stgDesc = null;
            StorageResourceMetric stgMetric = null;
            ResourceInstance stgPoolInst = entry.getKey();
            String stgPoolName = stgPoolInst.getResourceName();
            if (logger.isLoggable(Level.FINEST))
                logger.finest("SAN poolName=" + stgPoolName);
            try {
                // The description array drives the rest of the row. Entry [2] is the pool kind,
                // [1] or [0] is the displayed name, and [0] is the location text. An optional [3]
                // says whether a STORAGE_POOL is a shared storage (NG) pool. Fewer than three
                // entries is treated as an error.
                stgDesc = svs.getStorageDescription(stgPoolInst);
                // len shall be 3 or 4
                if ((stgDesc == null) || (stgDesc.length < 3) ){
                    throw new VSMException(LogUtils.pMsgE("016", null,
						"StorageDescription is invalid: " + stgDesc, CLASSNAME,
						METHODNAME));
                }
				if (logger.isLoggable(Level.FINEST)) {
					StringBuilder msg = new StringBuilder("stgDesc [0]=" + stgDesc[0] + " [1]=" + stgDesc[1] + " [2]=" + stgDesc[2]);
                    if (stgDesc.length == 4) {
                        msg.append(" [3]=" + stgDesc[3]);
					}
					logger.finest(msg.toString());
				}
                // cache the pool's description for the caller
                if (sanPoolDescriptionsMap != null) {
                    // The description is stored under the pool resource id before the metric
                    // check. A caller-supplied map can therefore hold an entry for a pool whose
                    // metrics then fail.
                    sanPoolDescriptionsMap.put(stgPoolInst.getResourceId(), stgDesc);
                }
                // A missing metric, or any SVSException in this block, aborts the whole table
                // rather than skipping just this pool.
                stgMetric = svs.getMetrics(stgPoolInst);
                if (stgMetric == null) {
                    throw new VSMException(LogUtils.pMsgE("016", null,
						"StorageResourceMetric is null: " + stgDesc, CLASSNAME,METHODNAME));
				}
            } catch (SVSException e) {
                logger.throwing(CLASSNAME, METHODNAME, e);
                throw new VSMException(LogUtils.pMsgE("146",
						new String[] { e.getLocalizedMessage() },
						e.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
            boolean isStorageSystemPool = false;
            boolean isNGPool = false;
            // Any kind other than STORAGE_POOL or STORAGE_SYSTEM_POOL throws. An NG pool is a
            // STORAGE_POOL whose fourth entry parses as true. Boolean.parseBoolean ignores case
            // and treats anything else as false.
            if (stgDesc[2].equalsIgnoreCase("STORAGE_POOL")) {
                if (stgDesc.length == 4) {
                    isNGPool=Boolean.parseBoolean(stgDesc[3]);
                }
            } else if (stgDesc[2].equalsIgnoreCase("STORAGE_SYSTEM_POOL")) {
                isStorageSystemPool = true;
            } else {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        "StorageDescription is unexpected: " + stgDesc[2], CLASSNAME,
                        METHODNAME));
            }
            List<IManageableEndpoint> viosList = entry.getValue();
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("VIOS List=" + viosList);
            }

            // check NPIV capable
            ResourceReference[] storageSubSystems = null;
            // A pool starts as NPIV capable and stays so when no related subsystem is found.
            // Otherwise every related subsystem must pass isStorageSubSystemNPIVCapable, and the
            // first failure ends the loop.
            boolean isNPIVCapable = true;
            try {
                if(!isStorageSystemPool) {
                    // A plain pool is linked to its subsystems by the 'hosts' relation, and a
                    // storage system pool by 'federates'. A caching failure on either is rethrown
                    // as a VSMException.
                    storageSubSystems = rcs.getRelatedReferences(stgPoolInst.getResourceReference(),
                            "hosts", "StorageSubsystem");
                }
                else {
                    storageSubSystems = rcs.getRelatedReferences(stgPoolInst.getResourceReference(),
                            "federates", "StorageSubsystem");
                }
                if (storageSubSystems != null && storageSubSystems.length > 0) {
                    for (ResourceReference storageSubsystem : storageSubSystems) {
                        ResourceInstance stgSubsystemInst = rcs.getResource(storageSubsystem);
                        isNPIVCapable = isStorageSubSystemNPIVCapable(stgSubsystemInst);
                        if (!isNPIVCapable)
                            break;
                    }
                }
            } catch (ResourceCachingException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("isNPIVCapable=" + isNPIVCapable);
            }
            List<IManageableEndpoint> npivViosList = null;
			boolean isNPIVStorage = false;
	    	// NG pools are never NPIV storage. For other pools the VIOS list is narrowed to the
	    	// NPIV-capable VIOS, and the pool counts as NPIV storage only if at least one remains.
	    	if(!isNGPool && isNPIVCapable) {
	    		npivViosList = NPIVStorageResourceUtils.getNPIVCapableVIOS(viosList);
				isNPIVStorage = npivViosList.size() > 0;
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("isNPIVStorage=" + isNPIVStorage);
                }
            }

            String volResourceID = null;
            String volResourceID2 = null;
            // An NPIV pool needs two ids: an NPIV volume id for its NPIV row and a physical volume
            // id for its second row. Any other pool gets one id. That is a physical volume id for
            // SAN and storage system pools, or a logical unit id for NG pools.
            if(isNPIVStorage) {
            	volResourceID = ResourceUtils.getNewNPIVResourceID(stgPoolInst.getResourceId())+rowNum;
            	volResourceID2 = ResourceUtils.getNewPhysVolResourceID(stgPoolInst.getResourceId())+rowNum;
            }
            else{
            if (!isNGPool) {
                volResourceID = ResourceUtils.getNewPhysVolResourceID(stgPoolInst.getResourceId())+rowNum;
            }
            else {
                volResourceID = ResourceUtils.getNewLUResourceID(stgPoolInst.getResourceId())+rowNum;
            }
            }
            rowNum++;

            // Create parameters. Need to create a new instance of each one
            // for each row that is added to the table.
            ParameterLong diskSize = new ParameterLong(0, "", "");
            ParameterText diskUnits = new ParameterText(1, "", "");
            ParameterLong freeSpaceMB = new ParameterLong(2, "", "");
            // storageServers lists every active VIOS that reaches the pool, joined with '$', for
            // example viosA$viosB.
            ParameterText storageServers = getVIOSList(3, viosList);
            ParameterText poolName = new ParameterText(4, "", "");
            ParameterText loc = new ParameterText(5, "", "");      
            ParameterText pathCount = new ParameterText(6, "", "");

            ParameterLong freeSpaceMBForGUI = new ParameterLong(7, "", ""); 
      
            ParameterText desc = new ParameterText(8, "", "");

            ParameterLong poolOID = new ParameterLong(310, "", "");
            ParameterText poolType = new ParameterText(10, "", "");
            ParameterLong rowIndex = new ParameterLong(11, "", "");
            ParameterText poolNameForGUI = new ParameterText(248, "", "");
            ParameterBoolean npivCapable = new ParameterBoolean(13, "", "");
            ParameterText resourceId = new ParameterText(14, "", "");

            // availableMB defaults to 0, so a failed largest-slice query still produces a row.
            // That row has diskSize capped at 0 and free space shown as 0.
            Long availableMB = Long.valueOf(0);
            // If getLargestSlice() fails, keep availableMB 0
            try {
                availableMB = stgMetric.getLargestSlice();
            } catch (Exception e) {
                if (logger.isLoggable(Level.WARNING))
                    logger.finest("getLargestSlice failed for storage pool: "+stgPoolName+". " + e.getLocalizedMessage());
            }
            // The pool OID fills both the hidden OID column and rowIndex. rowIndex is the only
            // pool column whose heading passes true as its fourth constructor argument.
            Long poolOid = (Long) stgPoolInst.getProperty("OID").getValueObject();


            // The size defaults to its maximum, which is the largest free slice of the pool. For
            // example, a pool whose largest slice is 51200 gets min 0, max 51200 and value 51200,
            // with units 'M'.
            diskSize.setMin(Long.valueOf(0));
            diskSize.setMax(availableMB);
            diskSize.setValue(diskSize.getMax());
            diskSize.setVisibility(Parameter.Visible.HIDDEN);

            // Resource attributes tie each cell to the generated StorageVolume resource id and a
            // property name. They are set only when the caller asks for them, and both row loops
            // repeat the same pattern for size, units, servers and pool name.
            if (includeResourceAttrs) {
                diskSize.setPropertyName("Size");
                diskSize.setPropertyType(8);
                diskSize.setResourceId(volResourceID);
                diskSize.setResourceInstanceType("StorageVolume");
                diskSize.setResourceInstanceName(stgPoolName);
            }
            diskUnits.setValue("M");
            diskUnits.setVisibility(Parameter.Visible.HIDDEN);
            if (includeResourceAttrs) {
                diskUnits.setPropertyName("Units");
                diskUnits.setPropertyType(1);
                diskUnits.setResourceId(volResourceID);
                diskUnits.setResourceInstanceType("StorageVolume");
                diskUnits.setResourceInstanceName(stgPoolName);
            }
            freeSpaceMB.setValue(availableMB);
            freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);
            storageServers.setVisibility(Parameter.Visible.HIDDEN);
            if (includeResourceAttrs) {
                storageServers.setPropertyName("StorageServer");
                storageServers.setPropertyType(1);
                storageServers.setResourceId(volResourceID);
                storageServers.setResourceInstanceType("StorageVolume");
                storageServers.setResourceInstanceName(stgPoolName);
            }
            // A storage system pool shows description entry [0] as its name, and other pools show
            // entry [1]. When that entry is null, the pool resource name is used instead.
            String diskPoolName = null;
            if (!isStorageSystemPool) {
                diskPoolName = stgDesc[1];
                } else {
                diskPoolName = stgDesc[0];
                }
            // use the specific SAN name only if provided
            if (diskPoolName != null) {
			    poolName.setValue(diskPoolName);
		    } else {
			    poolName.setValue(stgPoolName);
		    }
            // CONSTANT cells line up with the labelled headings (name, location, VIOS count,
            // maximum allocation, description), and HIDDEN cells with the headings labelled
            // 'hidden'.
            poolName.setVisibility(Parameter.Visible.CONSTANT);
            if (includeResourceAttrs) {
                poolName.setPropertyName("DiskPool");
                poolName.setPropertyType(1);
                poolName.setResourceId(volResourceID);
                poolName.setResourceInstanceType("StorageVolume");
                poolName.setResourceInstanceName(stgPoolName);
            }
            
            poolOID.setValue(poolOid);
            poolOID.setVisibility(Parameter.Visible.HIDDEN);

            // Each branch sets the location, description and hidden type string together. The type
            // string is STORAGE_POOL, STORAGE_SYSTEM_POOL or NG_POOL, and the location text for
            // SAN and NG pools includes description entry [0].
            if (!isStorageSystemPool && !isNGPool) {
                // SAN
                loc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SAN_NAME_LABEL",
                                                new String[] { stgDesc[0] },
						"SAN: " + stgDesc[0]));
				desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SAN_LABEL", null,
                        "SAN pool accessed through one or more VIOS."));
                poolType.setValue("STORAGE_POOL");
            } else if (isStorageSystemPool) {
				// Storage System Pool
                loc.setValue(LogUtils.pMsg("CREATEVS_STORAGE_SYSTEM_POOL", null, "Storage System Pool"));
				desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_SSP_LABEL", null, "Storage System Pool accessed through one or more VIOS."));
                poolType.setValue("STORAGE_SYSTEM_POOL");
            } else if (isNGPool) {
                // Shared Storage Pool
                loc.setValue(MessageUtils.loadMessage("CREATEVS_DISKPOOL_NG_NAME_LABEL", new String[] { stgDesc[0] }, "VIOS Cluster: " + stgDesc[0]));
                desc.setValue(MessageUtils.loadMessage("CREATEVS_DISKPOOL_NG_DESC_LABEL", null, "Shared Storage Pool accessed through one or more VIOS."));
                poolType.setValue("NG_POOL");
            }
				loc.setVisibility(Parameter.Visible.CONSTANT);
            desc.setVisibility(Parameter.Visible.CONSTANT);
                poolType.setVisibility(Parameter.Visible.HIDDEN);

            // The VIOS Count is the number of active VIOS that reach the pool, for example 2 for a
            // pool seen from viosA and viosB.
            pathCount.setValue(Integer.toString(viosList.size()));
            pathCount.setVisibility(Parameter.Visible.CONSTANT);
            freeSpaceMBForGUI.setValue(availableMB);
            freeSpaceMBForGUI.setVisibility(Parameter.Visible.CONSTANT);

            rowIndex.setValue(poolOid);
                rowIndex.setVisibility(Parameter.Visible.HIDDEN);

            // Builds a hidden combined label. For example, name 'pool1' and location 'SAN: ctrlA'
            // give 'pool1 - SAN: ctrlA'.
            poolNameForGUI.setValue(poolName.getValue() + " - " + loc.getValue());
            poolNameForGUI.setVisibility(Parameter.Visible.HIDDEN);
            npivCapable.setValue(isNPIVStorage);
            npivCapable.setVisibility(Parameter.Visible.HIDDEN);
            resourceId.setValue(volResourceID);
            resourceId.setVisibility(Parameter.Visible.HIDDEN);

            // By default the row lists all VIOS. For NPIV storage the first row instead carries
            // only the NPIV-capable VIOS and their count. For example, viosA$viosB with count 2
            // becomes viosA with count 1 when only viosA is NPIV capable.
            ParameterText poolRowStorageServers = storageServers;
            ParameterText poolRowPathCount = pathCount;
            if(isNPIVStorage) {
            	ParameterText npivStorageServers = getVIOSList(3, npivViosList);
            	npivStorageServers.setVisibility(Parameter.Visible.HIDDEN);
           
            	if (includeResourceAttrs) {
            		npivStorageServers.setPropertyName("StorageServer");
            		npivStorageServers.setPropertyType(1);
            		npivStorageServers.setResourceId(volResourceID);
            		npivStorageServers.setResourceInstanceType("StorageVolume");
            		npivStorageServers.setResourceInstanceName(stgPoolName);
            	}
            
                ParameterText npivPathCount = new ParameterText(6, "", "");
            	npivPathCount.setValue(Integer.toString(npivViosList.size()));
            	npivPathCount.setVisibility(Parameter.Visible.CONSTANT);
            	poolRowStorageServers = npivStorageServers;
            	poolRowPathCount = npivPathCount;
            }

            // The parameter order here must match the heading order built at the end of the
            // method.
            ParameterList poolRow = new ParameterList(
            		new Parameter[] { diskSize, diskUnits,
							freeSpaceMB, poolRowStorageServers,
						poolName, loc, poolRowPathCount, freeSpaceMBForGUI, desc, 
			poolOID, poolType, rowIndex, poolNameForGUI, npivCapable,
						resourceId });
			if (logger.isLoggable(Level.FINEST))
				logger.finest("poolRow : poolName=" + poolName.getValue() + " poolType=" + poolType.getValue() + " storageServers=" + poolRowStorageServers.getValue() + " resourceId=" + resourceId.getValue() + " npivCapable=" + npivCapable.getValue()+" freeSpaceMB="+freeSpaceMB.getValue());

            // The second row for NPIV storage shares every parameter object of the first row
            // except the NPIV flag, which is false, and the resource id. It also uses the full
            // VIOS list and count. Because the objects are shared, changing a shared parameter
            // later changes both rows.
            ParameterList poolRow2 = null;
            if(isNPIVStorage) {
            	ParameterBoolean npivCapable2 = new ParameterBoolean(13, "", "");
				ParameterText resourceId2 = new ParameterText(14, "", "");

				npivCapable2.setValue(Boolean.valueOf(false));
            	npivCapable2.setVisibility(Parameter.Visible.HIDDEN);
            	resourceId2.setValue(volResourceID2);
            	resourceId2.setVisibility(Parameter.Visible.HIDDEN);
            	poolRow2 = new ParameterList(
            			new Parameter[] { diskSize, diskUnits,
            					freeSpaceMB, storageServers,
            					poolName, loc, pathCount, freeSpaceMBForGUI, desc,
								poolOID, poolType, rowIndex, poolNameForGUI, npivCapable2,
								resourceId2 });
				if (logger.isLoggable(Level.FINEST))
					logger.finest("poolRow2: poolName=" + poolName.getValue() + " poolType=" + poolType.getValue() + " storageServers=" + storageServers.getValue() + " resourceId=" + resourceId2.getValue() + " npivCapable=" + npivCapable2.getValue()+" freeSpaceMB="+freeSpaceMB.getValue());

            }
            // A non-NPIV SAN or storage system pool goes only to the main table. For an NPIV one,
            // the deploy-new table 135 takes its NPIV row. Otherwise the NPIV row goes to the NPIV
            // table (when that table was built) and the full-VIOS second row goes to the main
            // table. NG pools go to the main table unless excluded; an excluded NG pool matches no
            // branch and is dropped.
            if (!isStorageSystemPool && !isNGPool) {
            	if(!isNPIVStorage)
                    allSANPoolRows.add(poolRow);
                else
                {
                	if (storagePoolTable.getId() == 135) {
                		allSANPoolRows.add(poolRow);
                	}
                	else {
                		if (storagePoolTableNPIV != null) {
                    		allSANPoolRowsNPIV.add(poolRow);
                		}
                		allSANPoolRows.add(poolRow2);
                	}
                }
            }
            else if (isNGPool && includeNGPools) {
                allNGPoolRows.add(poolRow);
            }
            else if (isStorageSystemPool) {
            	if(!isNPIVStorage)
	            allStoragePoolRows.add(poolRow);
				else
				{
		        	if (storagePoolTable.getId() == 135) {
		        		allStoragePoolRows.add(poolRow);
		        	}
		        	else {
                		if (storagePoolTableNPIV != null) {
		        			allStoragePoolRowsNPIV.add(poolRow);
	                	}
		        		allStoragePoolRows.add(poolRow2);
		        	}
				}
			}
        }

		// Sort the pool rows by name, then by location
        Comparator<ParameterList> rowComp = new Comparator<ParameterList>() {

            @Override
            public int compare(ParameterList o1, ParameterList o2) {
				// Rows are ordered by the name column (4), ignoring case, and on a tie by the
				// location column (5). A row with a null name sorts after one that has a name.
				// When the names tie and either location is null, the result stays 0.
				ParameterText firstName = (ParameterText) o1.getParameter(4);
                ParameterText firstLoc = (ParameterText) o1.getParameter(5);
				ParameterText secondName = (ParameterText) o2.getParameter(4);
                ParameterText secondLoc = (ParameterText) o2.getParameter(5);

                int rtn;
                String firstNameVal = firstName.getValue();
                String secondNameVal = secondName.getValue();
                if(firstNameVal != null && secondNameVal != null){
                    if ((rtn = firstNameVal.compareToIgnoreCase(secondNameVal)) == 0) {
                        firstNameVal = firstLoc.getValue();
                        secondNameVal = secondLoc.getValue();
                        if(firstNameVal != null && secondNameVal != null){
                            rtn = firstNameVal.compareToIgnoreCase(secondNameVal);
                        }
                    }
                } else {
                    if(firstNameVal == null && secondNameVal != null){
                        rtn = 1;
                    } else if(firstNameVal != null && secondNameVal == null){
                        rtn = -1;
                    } else {
                        rtn = 0;
                    }
                }
                return rtn;
            }
        };
        // Each group is sorted on its own and then joined, so the main table shows storage system
        // pools, then NG pools, then SAN pools. Local VIOS pools are added later at the very end
        // and are not sorted.
        Collections.sort(allStoragePoolRows, rowComp);
		Collections.sort(allSANPoolRows, rowComp);
		Collections.sort(allNGPoolRows, rowComp);

		// appending NG pool rows
		allStoragePoolRows.addAll(allNGPoolRows);

		// append SAN pool rows so they are at the end of the list.
		allStoragePoolRows.addAll(allSANPoolRows);

		// The NPIV table holds storage system pools followed by SAN pools. NG pools never reach
		// it.
		if (storagePoolTableNPIV != null) {
    		Collections.sort(allStoragePoolRowsNPIV, rowComp);
			Collections.sort(allSANPoolRowsNPIV, rowComp);

    		// append SAN pool rows so they are at the end of the list.
			allStoragePoolRowsNPIV.addAll(allSANPoolRowsNPIV);
        }
        LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "san pools");
        overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0l, "");

		// Do not include VIOS pools if deploying to a system pool
		if ((!isDeployToSystemPool) && includeLocalViosPools) {

        // VIOS pools.
        for (IManageableEndpoint viosMEP : viosMEPs) {
            // Local pools are skipped for a system pool deploy and for a modify. Unlike the first
            // loop, this loop does not check whether the VIOS is active.
            final String viosName = MEUtils.getMEName(viosMEP);
            if (logger.isLoggable(Level.FINEST))
                logger.finest("VIOS=" + viosName);

            // Get the storage pools.
            final List<ResourceReference> stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
            // sortStorageVolumeRefs puts the volumes that are physical volumes into physVols. Null
            // is passed for the logical volume list, which this method does not need.
            final List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
            // physical volumes
            final List<ResourceReference> physVols = new ArrayList<ResourceReference>();
            // Sort the storage volumes into physical volumes containers
            ResourceUtils.sortStorageVolumeRefs(rcs, stgPools, stgVols, null, physVols);

            for (ResourceReference stgPool : stgPools) {

                // The id is taken and rowNum advanced even when the pool is skipped later, so
                // suffixes can have gaps.
                final String logVolResourceID = ResourceUtils.getNewLogVolResourceID(stgPool.getResourceId())+rowNum;
                rowNum++;

                ParameterLong diskSize = new ParameterLong(0, "", "");
                ParameterText diskUnits = new ParameterText(1, "", "");
                ParameterLong freeSpaceMB = new ParameterLong(2, "", "");
                ParameterText storageServers = getVIOSList(3, viosMEP);
                ParameterText poolName = new ParameterText(4, "", "");
                ParameterText loc = new ParameterText(5, "", "");
                ParameterText pathCount = new ParameterText(6, "", "");

                ParameterLong freeSpaceMBForGUI = new ParameterLong(7, "", "");

                ParameterText desc = new ParameterText(8, "", "");

                ParameterLong poolOID = new ParameterLong(310, "", "");
                ParameterText poolType = new ParameterText(10, "", "");
                ParameterLong rowIndex = new ParameterLong(11, "", "");
                ParameterText poolNameForGUI = new ParameterText(248, "", "");
                ParameterBoolean nPIVCapable = new ParameterBoolean(13, "", "");
                ParameterText resourceId = new ParameterText(14, "", "");

                boolean isPhysVolume = false;
                ResourceInstance stgPoolInst = ResourceUtils.getResource(rcs, stgPool);

                String stgPoolName = null;

                // A pool that cannot be loaded from the cache gets no row and no log entry.
                if (stgPoolInst != null) {
                    stgPoolName = RscUtils.getPropertyString(sysName,
                            stgPoolInst, "CollectionID");

                    // skip pools that belong to a physical volume
                    for (ResourceReference physVol : physVols) {
                        // A pool whose CollectionID equals a physical volume name stands for that
                        // physical volume and is skipped.
                        if (stgPoolName.equals(physVol.getResourceName())) {
                            if (logger.isLoggable(Level.FINEST))
                                logger.finest("Ignoring storage pool for physical volume, poolName=" + stgPoolName);
                            isPhysVolume = true;
                            break;
                        }
                    }

                    if (!isPhysVolume) {

                        // Local pools use the pool Capacity property directly as both the maximum
                        // size and the free space, with units 'M'. Every local row gets type
                        // VIOS_POOL and the local-VIOS warning description.
                        final Long capacityMB = (Long) RscUtils.getPropertyObject(
            				sysName, stgPoolInst, "Capacity");
                        final Long poolOid = (Long) stgPoolInst.getProperty("OID").getValueObject();

                        diskSize.setMin(Long.valueOf(0));
                        diskSize.setMax(capacityMB);
                        diskSize.setValue(diskSize.getMax());
                        diskSize.setVisibility(Parameter.Visible.HIDDEN);
                        if (includeResourceAttrs) {
                            diskSize.setPropertyName("Size");
                            diskSize.setPropertyType(8);
                            diskSize.setResourceId(logVolResourceID);
                            diskSize.setResourceInstanceType("StorageVolume");
                            diskSize.setResourceInstanceName(stgPoolName);
                        }
                        diskUnits.setValue("M");
                        diskUnits.setVisibility(Parameter.Visible.HIDDEN);
                        if (includeResourceAttrs) {
                            diskUnits.setPropertyName("Units");
                            diskUnits.setPropertyType(1);
                            diskUnits.setResourceId(logVolResourceID);
                            diskUnits.setResourceInstanceType("StorageVolume");
                            diskUnits.setResourceInstanceName(stgPoolName);
                        }
                        freeSpaceMB.setValue(capacityMB);
                        freeSpaceMB.setVisibility(Parameter.Visible.HIDDEN);
                        storageServers.setVisibility(Parameter.Visible.HIDDEN);
                        if (includeResourceAttrs) {
                            storageServers.setPropertyName("StorageServer");
                            storageServers.setPropertyType(1);
                            storageServers.setResourceId(logVolResourceID);
                            storageServers.setResourceInstanceType("StorageVolume");
                            storageServers.setResourceInstanceName(stgPoolName);
                        }
                        poolName.setValue(stgPoolName);
                        poolName.setVisibility(Parameter.Visible.CONSTANT);
                        if (includeResourceAttrs) {
                            poolName.setPropertyName("DiskPool");
                            poolName.setPropertyType(1);
                            poolName.setResourceId(logVolResourceID);
                            poolName.setResourceInstanceType("StorageVolume");
                            poolName.setResourceInstanceName(stgPoolName);
                        }
                        poolOID.setValue(poolOid);
                        poolOID.setVisibility(Parameter.Visible.HIDDEN);
                        loc.setValue(LogUtils.pMsg(
                                "CREATEVS_DISKPOOL_VIOS_PATH_LABEL",
                                new String[] { viosName }, viosName));
                        loc.setVisibility(Parameter.Visible.CONSTANT);
                        // VIOS pools will always have a path count of one
                        pathCount.setValue("1");
                        pathCount.setVisibility(Parameter.Visible.CONSTANT);
                        freeSpaceMBForGUI.setValue(capacityMB);
                        freeSpaceMBForGUI.setVisibility(Parameter.Visible.CONSTANT);

                        desc.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL", null,
                        "Local VIOS.  Warning: virtual server will not be relocatable."));
                    desc.setVisibility(Parameter.Visible.CONSTANT);

                        poolType.setValue("VIOS_POOL");
                        poolType.setVisibility(Parameter.Visible.HIDDEN);

                        rowIndex.setValue(poolOid);
                    rowIndex.setVisibility(Parameter.Visible.HIDDEN);

                    poolNameForGUI.setValue(poolName.getValue() + " - " + loc.getValue());
                    poolNameForGUI.setVisibility(Parameter.Visible.HIDDEN);
                    nPIVCapable.setValue(Boolean.valueOf(false));      // only shown for SAN pool
                    nPIVCapable.setVisibility(Parameter.Visible.HIDDEN);
                    resourceId.setValue(logVolResourceID);
                    resourceId.setVisibility(Parameter.Visible.HIDDEN);


                        ParameterList poolRow = new ParameterList(new Parameter[] {diskSize,diskUnits,freeSpaceMB, storageServers,
                                            poolName, loc, pathCount, freeSpaceMBForGUI, desc,
				poolOID, poolType, rowIndex, poolNameForGUI, nPIVCapable,
                                            resourceId });
						if (logger.isLoggable(Level.FINEST))
							logger.finest("poolRow (local): poolName=" + poolName.getValue() + " poolType=" + poolType.getValue() + " storageServers=" + storageServers.getValue() + " resourceId=" + resourceId.getValue() + " freeSpaceMB=" + freeSpaceMB.getValue());
                        // Local rows go straight onto the combined list after the sorted groups,
                        // in VIOS order and then pool order.
                        allStoragePoolRows.add(poolRow);
                    }
                }
            }
        }
        LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "vios pools");
        overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0l, "");
        } // not system pool deploy.


        // Set column heading list. Need to create a new instance of each one
        // for each column that will be added to the table.
		ColumnHeading diskSize = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.LONG, false, false, false);
		// Every heading is created through storagePoolTable.new because ColumnHeading is an inner
		// class of ParameterTable. The NPIV table below builds its own set in the same way.
		ColumnHeading diskUnits = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading freeSpaceMB = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.LONG, false, false, false);
		ColumnHeading storageServers = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading poolName = storagePoolTable.new ColumnHeading(
				LogUtils.pMsg("NAME_LABEL", null, "Name"), null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading loc = storagePoolTable.new ColumnHeading(
				LogUtils.pMsg("LOC_LABEL", null, "Location"), null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading pathCount = storagePoolTable.new ColumnHeading(
				LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "VIOS Count"), null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading freeSpaceMBForGUI = storagePoolTable.new ColumnHeading(
				LogUtils.pMsg("MAX_ALLOCATION_LABEL", null,
						"Maximum Allocation (MB)"), null,
				ColumnType.LONG, false, false, false);
		ColumnHeading desc = storagePoolTable.new ColumnHeading(
				LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading poolOID = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.LONG, false, false, false);
		ColumnHeading poolType = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading rowIndex = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.LONG, true, false, false);
		ColumnHeading poolNameForGUI = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.TEXT, false, false, false);
		ColumnHeading nPIV = storagePoolTable.new ColumnHeading("hidden", null,
                    ColumnType.BOOLEAN, false, false, false);
		ColumnHeading resourceId = storagePoolTable.new ColumnHeading("hidden", null,
				ColumnType.TEXT, false, false, false);

                    // The heading order follows the row parameter order: size, units, free space,
                    // servers, name, location, count, maximum allocation, description, OID, type,
                    // rowIndex, combined label, NPIV flag and resource id.
                    List<ColumnHeading> stgPoolHeadings = new ArrayList<ColumnHeading>();
		stgPoolHeadings.add(diskSize);
		stgPoolHeadings.add(diskUnits);
		stgPoolHeadings.add(freeSpaceMB);
		stgPoolHeadings.add(storageServers);
		stgPoolHeadings.add(poolName);
		stgPoolHeadings.add(loc);
		stgPoolHeadings.add(pathCount);
            stgPoolHeadings.add(freeSpaceMBForGUI);
		stgPoolHeadings.add(desc);
                    stgPoolHeadings.add(poolOID);
                    stgPoolHeadings.add(poolType);
                    stgPoolHeadings.add(rowIndex);
            stgPoolHeadings.add(poolNameForGUI);
            stgPoolHeadings.add(nPIV);
		stgPoolHeadings.add(resourceId);

		// The empty array serves both as the empty list of selected values and as the type hint
		// for toArray.
		ParameterList[] pArray = new ParameterList[0];
            storagePoolTable.setColumnHeadingList(stgPoolHeadings);
            // A min and max of 1 mean exactly one pool row is chosen, and nothing is preselected.
            storagePoolTable.setMin(Long.valueOf(1));
            storagePoolTable.setMax(Long.valueOf(1));
            storagePoolTable.setValues(new ParameterList(pArray));

            storagePoolTable.setOptions(new ParameterList(allStoragePoolRows.toArray(pArray)));

            storagePoolTable.setVisibility(Parameter.Visible.CONSTANT);

		// The label depends on the table: 'poolstorages' for the deploy-new table and
		// 'storagepools' otherwise.
		if (id == 13)
			storagePoolTable.setLabel("poolstorages");
		else
			storagePoolTable.setLabel("storagepools");

            storagePoolTable.setDescription(LogUtils.pMsg("CLI_STORAGE_POOLS_DESC", null,
                    "Available storage pools"));
            if (includeResourceAttrs) {
                storagePoolTable.setPropertyName("GroupID");
                storagePoolTable.setPropertyType(1);
                // The fixed suffixes '_StoragePool' here and '_NPIVStoragePool' below keep the
                // group resource ids of the two tables apart.
                storagePoolTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_StoragePool");
                storagePoolTable.setResourceInstanceType("Group");
                storagePoolTable.setResourceInstanceName("StoragePoolsTable");
            }

		// The NPIV table gets the same fifteen headings and the same min and max. Its options,
		// label, description and group suffix are its own.
		if (storagePoolTableNPIV != null) {
            List<ColumnHeading> stgPoolHeadingsNPIV = new ArrayList<ColumnHeading>();
			diskSize = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.LONG, false, false, false);
			diskUnits = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.TEXT, false, false, false);
			freeSpaceMB = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.LONG, false, false, false);
			storageServers = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.TEXT, false, false, false);
			poolName = storagePoolTableNPIV.new ColumnHeading(
					LogUtils.pMsg("NAME_LABEL", null, "Name"), null,
					ColumnType.TEXT, false, false, false);
			loc = storagePoolTableNPIV.new ColumnHeading(
					LogUtils.pMsg("LOC_LABEL", null, "Location"), null,
					ColumnType.TEXT, false, false, false);
			pathCount = storagePoolTableNPIV.new ColumnHeading(
                        LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "VIOS Count"), null,
					ColumnType.TEXT, false, false, false);
			freeSpaceMBForGUI = storagePoolTableNPIV.new ColumnHeading(
					LogUtils.pMsg("MAX_ALLOCATION_LABEL", null,
							"Maximum Allocation (MB)"), null,
					ColumnType.LONG, false, false, false);
			desc = storagePoolTableNPIV.new ColumnHeading(
					LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null,
					ColumnType.TEXT, false, false, false);
			poolOID = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.LONG, false, false, false);
			poolType = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.TEXT, false, false, false);
			rowIndex = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.LONG, true, false, false);
			poolNameForGUI = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.TEXT, false, false, false);
			nPIV = storagePoolTableNPIV.new ColumnHeading("hidden", null,
                        ColumnType.BOOLEAN, false, false, false);
			resourceId = storagePoolTableNPIV.new ColumnHeading("hidden", null,
					ColumnType.TEXT, false, false, false);

			stgPoolHeadingsNPIV.add(diskSize);
			stgPoolHeadingsNPIV.add(diskUnits);
			stgPoolHeadingsNPIV.add(freeSpaceMB);
			stgPoolHeadingsNPIV.add(storageServers);
			stgPoolHeadingsNPIV.add(poolName);
			stgPoolHeadingsNPIV.add(loc);
			stgPoolHeadingsNPIV.add(pathCount);
            stgPoolHeadingsNPIV.add(freeSpaceMBForGUI);
			stgPoolHeadingsNPIV.add(desc);
			stgPoolHeadingsNPIV.add(poolOID);
			stgPoolHeadingsNPIV.add(poolType);
			stgPoolHeadingsNPIV.add(rowIndex);
            stgPoolHeadingsNPIV.add(poolNameForGUI);
            stgPoolHeadingsNPIV.add(nPIV);
            stgPoolHeadingsNPIV.add(resourceId);


            storagePoolTableNPIV.setColumnHeadingList(stgPoolHeadingsNPIV);
            storagePoolTableNPIV.setMin(Long.valueOf(1));
            storagePoolTableNPIV.setMax(Long.valueOf(1));
			storagePoolTableNPIV.setValues(new ParameterList(pArray));

			storagePoolTableNPIV.setOptions(new ParameterList(
					allStoragePoolRowsNPIV.toArray(pArray)));

            storagePoolTableNPIV.setVisibility(Parameter.Visible.CONSTANT);

            storagePoolTableNPIV.setLabel("npivstoragepools");
            storagePoolTableNPIV.setDescription(LogUtils.pMsg("CLI_NPIV_STORAGE_POOLS_DESC", null,
                    "Available NPIV storage pools"));
            if (includeResourceAttrs) {
                storagePoolTableNPIV.setPropertyName("GroupID");
                storagePoolTableNPIV.setPropertyType(1);
                storagePoolTableNPIV.setResourceId(ResourceUtils.getNewRowResourceID() + "_NPIVStoragePool");
                storagePoolTableNPIV.setResourceInstanceType("Group");
                storagePoolTableNPIV.setResourceInstanceName("StoragePoolsTable");
            }
        }


        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);

    }

    /**
     * Fill in the asigned disks table for the capability.
     * The cached resources will be used to obtain LPAR's currently assigned resources.
     * @param action
     * @param lparMEP
     * @throws VSMException
     */
    private static void fillAssignedDisksTable(Capability action,
		IManageableEndpoint lparMEP, ResourceCachingService rcs) throws VSMException {
        // Returns quietly when parameter 272 is absent. Otherwise the table is always reset first.
        // It stays empty for a create (id 4) or when no LPAR endpoint is given, and otherwise
        // holds one row per merged disk in getAssignedDiskList order.
        final String METHODNAME = "fillAssignedDisksTable";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ParameterTable assignedDisks = (ParameterTable)action.getKnownParameter(272);
        if (assignedDisks == null)
            return;

        final int id = action.getId();
        AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);
        // The reset comes before the create check, so values left from an earlier fill never
        // survive.
        assignedDisksTable.resetTable();

    	// If this is a create of the VS, then the lparMEP will be null.
    	if(id == 4 || lparMEP == null){
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("action=ACTION_CREATE_VS_ALL, just need to initialize empty table, exit now");
                logger.exiting(CLASSNAME, METHODNAME);
            }

            return;
    	}

        // Build list of assigned disks.
        AssignedDisk[] assignedDiskList = getAssignedDiskList(lparMEP, rcs, true, id, true);
			// npivUseDGFilter and useDiskGroupIndex are both true here. NPIV volumes are looked up
			// with the filter, and each disk gets its disk-group index when one is known.
			for(AssignedDisk assignedDisk : assignedDiskList) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Adding disk to assigned disks table: "
							+ assignedDisk.toString());
                assignedDisksTable.addAssignedDisk(assignedDisk);
            }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        }

	/**
	 * Sort the array of storage volume ResourceInstances received into the
	 * order of the assigned disks.
	 * 
	 * @param lparMEP
	 * @param stgVolsToSort
	 * @param rcs
	 * @return sorted storage volume ResourceInstance[]
	 * @throws VSMException
	 */
	public static ResourceInstance[] sortStorageVolumes(IManageableEndpoint lparMEP,
			ResourceInstance[] stgVolsToSort, ResourceCachingService rcs)
			throws VSMException {
		// Builds a resource-id map of the input, then walks the LPAR's assigned disks in their
		// sorted order and emits each matching input volume. The SAN disk id is tried before the
		// disk id. Volumes that match no assigned disk are dropped, and of two inputs with the
		// same id the later one wins. For example, inputs [B, X, A] with assigned order A, B give
		// [A, B].
		final String METHODNAME = "sortStorageVolumes";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparMEP);

		// collate the stgVols to sort into an hashmap of stgVols keyed by their
		// resource id
		Map<String, ResourceInstance> stgVolsToSortMap = new HashMap<String, ResourceInstance>();
		for (ResourceInstance stgVolToSort : stgVolsToSort) {
			if (logger.isLoggable(Level.FINEST))
				logger.finest("StgVol to sort ="
						+ stgVolToSort.getResourceReference());
			stgVolsToSortMap.put(stgVolToSort.getResourceId(), stgVolToSort);
		}

		// get the assigned disk list already sorted
		AssignedDisk[] sortedDiskList = getAssignedDiskList(lparMEP, rcs, false, -1, false);

		// now build a list of stgVols from the assigned disks list by looking
		// for matching disks in the map
		List<ResourceInstance> sortedStgVols = new ArrayList<ResourceInstance>();

		for (AssignedDisk sortedDisk : sortedDiskList) {
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Sorted disk =" + sortedDisk.toString());

			// look for the SAN disk resource id first, then the disk resource id
			ResourceInstance sortedStgVol = stgVolsToSortMap.get(sortedDisk.getSanDiskResourceId());
			if (sortedStgVol != null)
				sortedStgVols.add(sortedStgVol);
			else {
				sortedStgVol = stgVolsToSortMap.get(sortedDisk.getDiskResourceId());
				if (sortedStgVol != null)
					sortedStgVols.add(sortedStgVol);
			}
		}

		ResourceInstance[] result = sortedStgVols.toArray(new ResourceInstance[sortedStgVols.size()]);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result.length);
        return result;
    }

    /**
     * Get the AssignedDisk list of disks assigned to this lpar.
	 * 
     * <p>
	 * A sorted list of {@link AssignedDisk} objects will be returned. Please
	 * refer to <code>AssignedDisk.compareTo(AssignedDisk o)</code> method for
	 * details on the order.
     * <p>
     * To use this method, virtual storage resource info must be cached to the
     * ResourceCachingService rcs
     * 
     * @param lparMEP       the LPAR management endpoint
     * @param rcs ResourceCachingService containing resource data
     * @param npivUseDGFilter passed on when looking up the NPIV volumes of the LPAR
     * @param actionId the capability action id, or -1
     * @param useDiskGroupIndex true - set the index in the disk group of each disk
     * @return AssignedDisk[] the list of assigned and sorted AssignedDisk
     * @throws VSMException
     */
    public static AssignedDisk[] getAssignedDiskList(IManageableEndpoint lparMEP,
	ResourceCachingService rcs, boolean npivUseDGFilter, int actionId, boolean useDiskGroupIndex)
	throws VSMException {

        // Walks every client-to-VIOS slot pair of the LPAR and turns each volume the LPAR uses
        // into an AssignedDisk. Views of the same disk seen through several VIOS are merged.
        // Physical volume disks are keyed by their ExternalUniqueID and all other disks by
        // resource id. The result is sorted by AssignedDisk's natural order.
        final String  METHODNAME = "getAssignedDiskList";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // From any duplicate disks, the AssignedDisk with the lowest client slot
        // number is kept. It also keeps the list of all of the MPIO disks info
        // (VIOS servers and disk names).
        HashMap<String, AssignedDisk> assignedDiskList = new HashMap<String, AssignedDisk>();

		String sysName = MEUtils.getMEName(lparMEP);
		// The LPAR environment is read once. Only when isOS400 is true are the ASP type and the
		// list of contained logical volumes needed.
		int lparEnvironment = ResourceUtils.getLparEnvironment(rcs, lparMEP);
		// Determine if this is an OS400 LPAR or not. If it is an OS400 LPAR, then
		// the ASP type of each disk must be determined.
		boolean isOS400 = (lparEnvironment == ResourceUtils.LPAR_ENV_OS400);
        List<ResourceReference> lgVolsContained = null;
        if(isOS400) {
            // If OS400, then determine which logical volumes are currently contained on
            // the LPAR so we can use this info for determining the ASP info.
            lgVolsContained = ResourceUtils.getLogicalVolumeRefsForLpar(rcs, lparMEP);
        }
		// Get the list of storage volumes used by the LPAR.
        List<ResourceReference> stgVolsUsed = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);

        // Get the slot pairs currently in use between the client and the VIOS.
        List<SlotPair> slotPairs = StorageResourceUtils.getSlotPairsFromClient2VIOS(lparMEP, null);
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of slotPairs=" + slotPairs.size());
        }

        // Go through the storage volumes mapped for every slot pair and create
        // a disk entry for each volume used by the LPAR.
        for (SlotPair slotPair : slotPairs) {
    		// Slot numbers arrive as strings. A value that does not parse becomes 0 through
    		// getStringAsLong, and 0 then wins every lowest-client-slot comparison below.
    		final long clientSlot = getStringAsLong(slotPair.getClientSlot());
    		final long serverSlot = getStringAsLong(slotPair.getServerSlot());
            IManageableEndpoint viosMEP = slotPair.getServerViosMEP();
            ResourceReference cntlerRef = slotPair.getServerController();
            // The controller instance is needed only to read an LU's LUN id through its backing
            // device property.
            ResourceInstance cntler = ResourceUtils.getResource(rcs, cntlerRef);
            final String viosServerName = MEUtils.getProgrammaticMEName(viosMEP);

            // Try to get volumes mapped to the controller depending on the type of
            // volume: vscsi or npiv. 
			List<ResourceReference> stgVolRefs = new ArrayList<ResourceReference>();
            // VSCSI pairs list the volumes mapped to their vhost controller. VFC pairs ask for all
            // NPIV volumes of the LPAR, not just those of this pair, so the same NPIV volumes come
            // back for every VFC pair. Duplicates within one answer are dropped.
            if(slotPair instanceof VSCSISlotPair) {
            	// Get volumes for vscsi connections
            	stgVolRefs = StorageResourceUtils.getStorageVolumesForVhost(cntlerRef, viosMEP);
            }
			else if (slotPair instanceof VFCSlotPair) {
				// Get volumes attached to NPIV connections for the Lpar.
				ResourceReference[] refs = NPIVStorageResourceUtils.getStgVolsForLpar(lparMEP, npivUseDGFilter);
				if (refs != null) {
					for (ResourceReference ref : refs)
						if (!stgVolRefs.contains(ref))
							stgVolRefs.add(ref);
				}
			}

            if (logger.isLoggable(Level.FINEST))
                logger.finest("SlotPair info: clientSlot=" + clientSlot + " serverSlot=" + serverSlot
                              + " number of volumes=" + stgVolRefs.size());
            for (ResourceReference stgVolRef : stgVolRefs) {
				// A volume mapped to the controller but missing from the LPAR's used-volume list
				// is skipped.
				if (!stgVolsUsed.contains(stgVolRef)) {
					if (logger.isLoggable(Level.FINEST))
						logger.finest("vhost volume with name=" + stgVolRef.getResourceName() + " has no 'uses' relationship to lpar, ignore it.");
					continue;
				}
                // stgServerName starts as this VIOS. It becomes a '$' list when this disk replaces
                // an earlier entry with a higher client slot.
                String stgServerName = viosServerName;
				ResourceInstance stgVol = ResourceUtils.getResource(rcs, stgVolRef);
				String diskName = RscUtils.getDisplayName(stgVol);
				String resourceId = stgVolRef.getResourceId();
                if(logger.isLoggable(Level.FINEST))
                	 logger.finest("Processing volume with name=" + diskName);

				ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(lparMEP, stgVolRef, rcs);
				ResourceInstance stgPool = ResourceUtils.getResource(rcs, stgPoolRef);

                // sanStgVol and sanStgPool hold the "UI" view of the disk
                ResourceInstance sanStgVol = null;
                ResourceInstance sanStgPool = null;
                // aspType stays UNKNOWN unless it is copied from a merged entry or resolved when
                // isOS400 is true.
                String aspType = "UNKNOWN";
                AssignedDisk assignedDisk = new AssignedDisk();
                // The key defaults to the volume resource id. It switches to the unique id for a
                // physical volume that has one.
                String diskKey = resourceId;
				String diskType = Constants.VOLUME_TYPE_LV_EXISTING;
				// The volume kind decides the key, the merge rule and what the SAN fields show.
				// The checks run in this order: physical volume, then shared storage LU, then NPIV
				// (by slot pair type), and otherwise logical volume. So a volume on a VFC pair
				// that is also a physical volume is handled as a physical volume.
				if (ResourceUtils.isVolumeForPhysicalVolume(stgVolRef, stgPoolRef)) {
					diskType = Constants.VOLUME_TYPE_PV_EXISTING;
					String uniqueId = "";
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Volume type: Physical volume");

					ResourceReference pvRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, stgVolRef);
					if (pvRef != null) {
						ResourceInstance pv = ResourceUtils.getResource(rcs, pvRef);
						uniqueId = RscUtils.getPropertyString(sysName, pv, "ExternalUniqueID");
						// PV disks are keyed by their unique id
						diskKey = uniqueId;
					}

					// A second sighting of the same physical disk is merged. Say the disk was
					// first added from viosA at client slot 5. Seen again from viosB at slot 7,
					// the existing entry stays and its servers become viosA$viosB. Seen instead at
					// slot 3, the old entry is removed and the new one starts with servers
					// viosB$viosA, with the new MPIO names first.
					if (assignedDiskList.containsKey(uniqueId)) {
						if (logger.isLoggable(Level.FINEST))
							logger.finest("Matching PV found, uniqueId=" + uniqueId + " volume=" + pvRef);

						AssignedDisk matchingDisk = assignedDiskList.get(uniqueId);
						// The merged entry's ASP type is carried into aspType in both cases. A tie
						// on client slot keeps the existing entry.
						aspType = matchingDisk.getAspType();
                        // keep the entry with the lowest client slot
						if (matchingDisk.getClientSlot() <= clientSlot) {
							// Existing entry has the lowest client slot. But if the
							// OS400 PV disk had ASP UNKNOWN, then try again
                            // since maybe this time it can be resolved
                            if(isOS400 && aspType.equals("UNKNOWN")) {
                                aspType = ResourceUtils.getIBMiASPInfoForStorageVolume(rcs, stgVol, diskType, lgVolsContained, lparMEP);
                                if (logger.isLoggable(Level.FINEST))
                                    logger.finest("ASP type for disk: "+diskName+" is: "+aspType+", will update the mpio disk asp type with this one");
                                matchingDisk.setAspType(aspType);
                            }
							// update the existing entry with the new server and diskName.
							matchingDisk.setStorageServers(generateMultiValueString(
								matchingDisk.getStorageServers(),
								stgServerName, false));
							String mpioDiskNames = matchingDisk.getMpioDiskNames();
                            // When no MPIO names are stored yet, the existing disk name seeds the
                            // list, so the result holds both names, for example hdisk1$hdisk4.
                            if (mpioDiskNames.length() == 0) {
                                mpioDiskNames = matchingDisk.getDiskName();
                            }
							matchingDisk.setMpioDiskNames(generateMultiValueString(mpioDiskNames, diskName, false));
                            if (logger.isLoggable(Level.FINEST))
							logger.finest("Matching PV has lower client slot, keep it. Updated stgServers="+ matchingDisk.getStorageServers()+" Updated mpioDiskNames="+ matchingDisk.getMpioDiskNames());
                    	// continue skips building a new entry, because the merged one is already
                    	// in the map.
                    	continue;
                        } else {
							// new volume has lower client slot. This new MPIO disk replaces the entry in the assignedDiskList.
                            assignedDiskList.remove(uniqueId);
                            // The replacement takes over the old entry's servers with this VIOS in
                            // front, and it also takes over its ASP type through aspType.
                            stgServerName = generateMultiValueString(matchingDisk.getStorageServers(),
								stgServerName, true);
							String mpioDiskNames = matchingDisk.getMpioDiskNames();
                            if (mpioDiskNames.length() == 0) {
                                mpioDiskNames = matchingDisk.getDiskName();
                            }
							assignedDisk.setMpioDiskNames(generateMultiValueString(mpioDiskNames, diskName, true));
                            if (logger.isLoggable(Level.FINEST))
							logger.finest("Matching PV has higher client slot, remove it. Updated stgServers=" + stgServerName + " Updated mpioDiskNames=" + assignedDisk.getMpioDiskNames());
								// fall through to process the new AssignedDisk
							}
                    }
				// Location, reserve policy display text and unique id are set only for physical
				// volume disks.
				assignedDisk.setLocation(RscUtils.getPropertyString(sysName, stgVol, "PhysicalLocation", false));
                String displayValue = StorageResourceUtils.getStorageVolumeReservePolicyDisplayValue(stgVol, pvRef);
				assignedDisk.setRelocate(displayValue);
				assignedDisk.setUniqueID(uniqueId);

				// When the SAN volume and pool behind the physical volume are found, they become
				// the SAN view of the disk. Otherwise the SAN fields stay unset.
				ResourceReference sanStgVolRef = StorageResourceUtils
						.getSANVolumeForStorageVolume(rcs, stgVolRef);

                // Try and get the backing SAN volume and pool
								if (sanStgVolRef != null) {
                                    sanStgVol = ResourceUtils.getResource(rcs,sanStgVolRef);
									ResourceReference sanStgPoolRef = StorageResourceUtils
											.getSANPoolForSANVolume(sanStgVolRef);
                                    sanStgPool = ResourceUtils.getResource(rcs,sanStgPoolRef);
								}
				}
				else if (NGResourceUtils.isVolumeAnLU(stgVolRef)) {
					// volume is a VIOS-NG LU
					diskType = Constants.VOLUME_TYPE_LU_EXISTING;
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Volume type: VIOS-NG LU");

								// LUs seen from several VIOS are merged by resource id using the
								// same lowest-client-slot rule. Only the storage server list is
								// accumulated, not MPIO disk names.
								if (assignedDiskList.containsKey(resourceId)) {
                                    // Save entry with lowest client slot
									if (logger.isLoggable(Level.FINEST))
										logger.finest("Matching LU found, resourceId=" + resourceId + " volume=" + stgVolRef);
									AssignedDisk matchingDisk = assignedDiskList.get(resourceId);
									aspType = matchingDisk.getAspType();
									if (matchingDisk.getClientSlot() <= clientSlot) {
										// Existing entry has the lowest slot. But if the OS400 VIOS-NG LU disk
										// had ASP UNKNOWN, then try again since maybe this time it can be resolved
										if(isOS400 && aspType.equals("UNKNOWN")) {
											aspType = ResourceUtils.getIBMiASPInfoForStorageVolume(rcs, stgVol, diskType, lgVolsContained, lparMEP);
											if (logger.isLoggable(Level.FINEST))
												logger.finest("ASP type for disk: "+diskName+" is: "+aspType+", will update the mpio disk asp type with this one");
										    matchingDisk.setAspType(aspType);
                                        }
								matchingDisk.setStorageServers(generateMultiValueString(
												matchingDisk.getStorageServers(), stgServerName, false));
                                        
                                        if (logger.isLoggable(Level.FINEST))
                                            logger.finest("Matching LU has lower client slot, keep it. Updated stgServers="+ matchingDisk.getStorageServers());

										continue;
									} 
									else {
										// new volume has lower slot, remove the old one from the map
										assignedDiskList.remove(resourceId);
										stgServerName = generateMultiValueString(matchingDisk.getStorageServers(), 
                                                                                                                         stgServerName, true);
										if (logger.isLoggable(Level.FINEST))
											logger.finest("Matching LU has higher client slot, remove it. Updated stgServers=" + stgServerName);
								// fall through to process the new AssignedDisk
							}
                        }
				    // entry for the VIOS-NG LU should represent itself
								sanStgVol = stgVol;
                                // An LU is its own SAN view, so its SAN name, OID and pool come
                                // from the volume and its pool. The NPIV branch below does the
                                // same.
                                sanStgPool=stgPool;
                }
				else if (slotPair instanceof VFCSlotPair) {
                    // volume is an NPIV disk
                    diskType = Constants.VOLUME_TYPE_NPIV_EXISTING;
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Volume type: NPIV volume");
				}
                    // entry for the NPIV volume should represent itself
                    sanStgVol = stgVol;
                    sanStgPool = stgPool;
			}
				else {
					// logical volume
								if (logger.isLoggable(Level.FINEST)) {
									// A logical volume gets no SAN view, so the SAN fields and the
									// disk-group index stay unset for it.
									logger.finest("Volume type: Logical volume");
                }
            }

				assignedDisk.setClientSlot(clientSlot);
				assignedDisk.setServerSlot(serverSlot);
				// The LUN id comes from getLunIdentifierAsLong, which yields Long.MAX_VALUE when
				// the id cannot be read.
				assignedDisk.setLunId(getLunIdentifierAsLong(sysName, diskType, stgVol, cntler));
				// A disk-group index of -1 means none, and the field is then left untouched.
				if (useDiskGroupIndex && sanStgVol != null) {
                	long indexInDiskGroup = ResourceUtils.getIndexInDiskGroupForVolume(sanStgVol);
                	if (indexInDiskGroup != -1) {
                	    assignedDisk.setIndexInDiskGroup(indexInDiskGroup);
                	}
	            }
				assignedDisk.setDiskName(diskName);
				assignedDisk.setDiskType(diskType);
								assignedDisk.setDiskResourceId(resourceId);
				// The OIDs are parsed with Long.valueOf, so a non-numeric OID string throws
				// NumberFormatException out of this method.
				assignedDisk.setDiskOid(Long.valueOf(RscUtils.getPropertyString(sysName, stgVol, "OID")));
                assignedDisk.setDiskSizeMB(getStorageVolumeSizeinMB(sysName, stgVol));
							assignedDisk.setStorageServers(stgServerName);
				assignedDisk.setPoolOid(Long.valueOf(RscUtils.getPropertyString(sysName, stgPool, "OID")));

                assignedDisk.setPoolName(RscUtils.getDisplayName(stgPool));

                // will update vals based on sanStgVol/sanStgPool
                if(sanStgVol != null) {
                    assignedDisk.setSanDiskName(RscUtils.getDisplayName(sanStgVol));
                    assignedDisk.setSanDiskOid(Long.valueOf(RscUtils.getPropertyString(sysName,sanStgVol, "OID")));
                    assignedDisk.setSanDiskResourceId(sanStgVol.getResourceId());
								}
                if(sanStgPool != null) {
                    assignedDisk.setSanPoolName(RscUtils.getDisplayName(sanStgPool));
                    assignedDisk.setSanPoolOid(Long.valueOf(RscUtils.getPropertyString(sysName,sanStgPool, "OID")));
                    
								}
                // For action 1, an existing physical volume disk has its pool name cleared after
                // it was set above.
                if (actionId == 1 && diskType == Constants.VOLUME_TYPE_PV_EXISTING) {
                   assignedDisk.setPoolName(null);
										}

                // ASP Type info
                if(isOS400 && aspType.equals("UNKNOWN") ) {
                    // The ASP type is resolved only when isOS400 is true and no earlier merged
                    // entry supplied one. All other disks keep UNKNOWN.
                    aspType = ResourceUtils.getIBMiASPInfoForStorageVolume(rcs, stgVol, diskType, lgVolsContained, lparMEP);
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("ASP type for disk: "+diskName+" is: "+aspType);
                }
                assignedDisk.setAspType(aspType);
                // Every entry starts non-bootable and storage compatible. The VIOS endpoint of the
                // slot pair is kept for getLastConnectedVIOSsForLpar.
                assignedDisk.setBootable(false);
                assignedDisk.setStorageCompatible(true);
                assignedDisk.setViosMEP(viosMEP);
                if (logger.isLoggable(Level.FINEST))
                	logger.finest("Adding volume to list, name="+ diskName+ " type="+ diskType+ " key="+ diskKey);

				// NPIV and logical volume disks have no merge branch, so a later entry with the
				// same key replaces the earlier one.
				assignedDiskList.put(diskKey, assignedDisk);

            } // for each volume of the slot pair
        } // for each slot pair


        // HashMap order is arbitrary, so the explicit sort is what gives callers their order.
        Collection<AssignedDisk> assignedDisks = assignedDiskList.values();
        AssignedDisk[] sortedAssignedDisks = assignedDisks.toArray(new AssignedDisk[assignedDisks.size()]);

        if(sortedAssignedDisks.length > 1) {
            Arrays.sort(sortedAssignedDisks);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return sortedAssignedDisks;
    }

    /*
     * Initialize the add disk, add button and related parms.
     */
    private static void fillAddDiskFunctionParms(Capability action, boolean isCliRest) {
        // Resets the name and size inputs for a new disk. It then shows either the CLI/REST-only
        // parameters 307, 308 and 275 or the GUI buttons. Each parameter is touched only if the
        // action knows it.
        final String METHODNAME = "fillAddDiskFunctionParms";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "fillAddDiskFunctionParms");

        // Initialize add disk diskName
        ParameterText diskName = (ParameterText) action.getKnownParameter(25);
        if(diskName != null){
            // The name starts empty, with min 1 and max 15, and must be validated.
            diskName.setValue("");
            diskName.setMin(Long.valueOf(1));
            diskName.setMax(Long.valueOf(15));
            diskName.setValidationRequired(true);
            diskName.setDescription(LogUtils.pMsg("CLI_DISK_NAME_DESC", null,
                    "diskName"));
            diskName.setVisibility(Parameter.Visible.ACTIVE);
        }

        ParameterLong diskSize = (ParameterLong) action.getKnownParameter(26);
        if(diskSize != null){
            // The size starts at 0, with both min and max 0 and a step of 1.
            diskSize.setValue(Long.valueOf(0));
            diskSize.setMin(Long.valueOf(0));
            diskSize.setMax(Long.valueOf(0));
            diskSize.setIncrement(1L);
            diskSize.setDescription(LogUtils.pMsg("CLI_DISK_SIZE_DESC", null,
                    "diskSize"));
            diskSize.setVisibility(Parameter.Visible.ACTIVE);
        }

        // CLI/REST specific parms
        if(isCliRest){
            ParameterText addDiskLocation = (ParameterText) action.getKnownParameter(307);
            if(addDiskLocation != null){
                addDiskLocation.setLabel("adddisklocation");
                addDiskLocation.setDescription(LogUtils.pMsg("CLI_ADD_DISK_LOCATION_DESC", null,
                        "addDiskLocation"));
                addDiskLocation.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterText addExistingDisk = (ParameterText) action.getKnownParameter(308);
            if(addExistingDisk != null){
                addExistingDisk.setLabel("addexistingdisk");
                addExistingDisk.setDescription(LogUtils.pMsg("CLI_ADD_EXISTING_DISK_DESC", null,
                        "addExistingDisk"));
                addExistingDisk.setVisibility(Parameter.Visible.ACTIVE);
            }

            ParameterLong priority = (ParameterLong) action.getKnownParameter(275);
            if(priority != null){
                // The priority starts at 0, both as its value and as its property default, and
                // steps by 1.
                priority.setValue(Long.valueOf(0));
                priority.getProperty().setDefaultValue(0);
                priority.setIncrement(1L);
                priority.setLabel("diskpriority");
                priority.setDescription(LogUtils.pMsg("CLI_DISK_PRIORITY_DESC", null,
                        "diskPriority"));
                priority.setVisibility(Parameter.Visible.ACTIVE);
            }
        }
        // GUI specific parms
        else{
            fillDiskFunctionButtons(action);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "fillAddDiskFunctionParms");
    }

    private static void fillDiskFunctionButtons(Capability action) {
        // The up, down and create buttons (191, 192, 247) are shown only for create (id 4). Add
        // (91) and remove (93) are always shown. Edit (92) is always marked not supported.
        final String METHODNAME = "fillDiskFunctionButtons";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "fillDiskFunctionButtons");
        
        // Set visibility
		final int id = action.getId();
        ParameterConstant upButton = (ParameterConstant)action.getKnownParameter(191);
        if(upButton != null){
            if (id == 4)
                upButton.setVisibility(Parameter.Visible.CONSTANT);
            else
            upButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }

        ParameterConstant downButton = (ParameterConstant)action.getKnownParameter(192);
        if(downButton != null){
            if (id == 4)
                downButton.setVisibility(Parameter.Visible.CONSTANT);
            else
            downButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }
		
        ParameterConstant addButton = (ParameterConstant)action.getKnownParameter(91);
        if(addButton != null) {
			addButton.setVisibility(Parameter.Visible.CONSTANT);
        }

        ParameterConstant createButton = (ParameterConstant)action.getKnownParameter(247);
        if(createButton != null) {
            if (id == 4)
                createButton.setVisibility(Parameter.Visible.CONSTANT);
            else
                createButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }
		
        ParameterConstant removeButton = (ParameterConstant)action.getKnownParameter(93);
        if(removeButton != null) {
        	removeButton.setVisibility(Parameter.Visible.CONSTANT);
		}
		
        ParameterConstant editButton = (ParameterConstant)action.getKnownParameter(92);
        if(editButton != null) {
            editButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }
		
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "fillDiskFunctionButtons");
    }

    /**
     * This method will populate the virtual disk table (logical volumes),
     * the physical volume table, the VIOS-NG (shared storage pool) disk table,
     * the NPIV disk table and the devices table of the parameter list.
     * <p>
     * Nothing is filled unless all of these tables are known parameters.
     * 
     * @param action Capability action object
     * @param viosMEPs List of all of the VIOS MEPs managed by VMC
     * @param lparMEP The LPAR MEP if known (create new is null)
     * @param sysName string name of the system
     * @param rcs ResourceCachingService containing resource data
     * @param isCliRest true if the CLI/REST interface is used
     */
    private static void fillDiskAndDeviceTables(Capability action, List<IManageableEndpoint> viosMEPs, IManageableEndpoint lparMEP, String sysName,
            ResourceCachingService rcs, boolean isCliRest)
            throws VSMException {
        // Walks every VIOS once and collects rows for five tables, then sets each table's
        // headings, limits and options. Logical volume and optical device rows are left out for a
        // remote restartable LPAR. Physical volumes, LUs and NPIV volumes are filtered so only
        // disks free for this LPAR appear. LUs and NPIV volumes reachable from several VIOS appear
        // once, with a merged server list.
        final String METHODNAME = "fillDiskandDeviceTables";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "fillDiskandDeviceTables");

        ParameterTable virtDiskTable = (ParameterTable) action.getKnownParameter(23);
        ParameterTable physVolTable = (ParameterTable) action.getKnownParameter(24);
        ParameterTable viosNgTable = (ParameterTable) action.getKnownParameter(279);
        ParameterTable npivDiskTable = (ParameterTable) action.getKnownParameter(341);
        ParameterTable deviceTable = (ParameterTable) action.getKnownParameter(39);

        // All five tables must be known parameters. If any one is missing, none is filled.
        if(virtDiskTable == null || physVolTable == null  || viosNgTable == null || npivDiskTable == null || deviceTable == null) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "fillDiskandDeviceTables");
            return;
        }

        if (logger.isLoggable(Level.FINEST))
            logger.finest("Number of VIOS MEPs to process=" + viosMEPs.size());
        
        // The localised 'Unknown' text is read once. It fills the SAN columns of physical volumes
        // whose SAN volume or pool cannot be found.
        String unknownLabel = LogUtils.pMsg("UNKNOWN_LABEL", null, "Unknown");

        	// add columns to PV table for SAN view function
        	boolean appendSANColumnstoPVTable = false;

		// SAN columns are added for create and modify, for the GUI or for
		// CLI/REST when EnableCliRestPVTableSANCols is set, unless
		// DisablePVTableSANCols is set
        if (    ((!isCliRest) || (isCliRest &&
        		  Boolean.getBoolean("com.ibm.vmcontrol.rf.power.lifecycle.capabilities.EnableCliRestPVTableSANCols")))
        		 && (!Boolean.getBoolean("com.ibm.vmcontrol.rf.power.lifecycle.capabilities.DisablePVTableSANCols"))){
				// These are the cases for actions 4 and 1. The GUI gets the SAN columns when
				// neither property is set. CLI/REST needs EnableCliRestPVTableSANCols=true.
				// DisablePVTableSANCols=true turns them off in both modes. Any other action never
				// gets them. Boolean.getBoolean reads JVM system properties.
				if ((action.getId() == 4)
						|| (action.getId() == 1))
        	appendSANColumnstoPVTable = true;
        }
        
        boolean isLparRemoteRestartable = false;
        if (lparMEP != null) {
            // The remote restart flag of an existing LPAR decides several filters below. With no
            // LPAR, as on create, it stays false.
            isLparRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(lparMEP.getObjectID());
            if (logger.isLoggable(Level.WARNING)){
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Lpar "+MEUtils.getMEName(lparMEP)+" remote restartable:"+isLparRemoteRestartable);
            }
        }

        ArrayList<ParameterList> allVirtDiskRows = new ArrayList<ParameterList>();
        ArrayList<ParameterList> allPhysVolRows = new ArrayList<ParameterList>();
        ArrayList<ParameterList> allViosNgLURows = new ArrayList<ParameterList>();
        ArrayList<ParameterList> allNpivDiskRows = new ArrayList<ParameterList>();
        ArrayList<ParameterList> allDeviceRows = new ArrayList<ParameterList>();
        ArrayList<ParameterList> selectedDevRows = new ArrayList<ParameterList>();

        // Maps to keep track of the uniqueId and IEEE volume name of each PV so we can determine
        // if there are any dual VIOS PV disks
        HashMap<String, List<ResourceInstance>> pvsByUniqID = new HashMap<String, List<ResourceInstance>>();
        HashMap<String, List<ResourceInstance>> pvsByIEEEVolName = new HashMap<String, List<ResourceInstance>>();
        // All physical volumes are indexed once by unique id and by IEEE volume name. Each
        // candidate can then be checked for copies of the same disk on other VIOS.
        HashMap<String, ResourceInstance> allPVs = StorageResourceUtils.getPhysicalVolumesByUniqueIDs(pvsByUniqID, pvsByIEEEVolName);
        // Cache of the clients of each storage volume, keyed by resource id
        HashMap<String, List<ResourceReference>> clientsForPV = new HashMap<String, List<ResourceReference>>();
        
		// reused for each PV instead of allocating within the loop
        Vector<ResourceInstance> matchingPVs = new Vector<ResourceInstance>();

		// used so each distinct LU/NPIV volume is only added once
		Map<String, ParameterList> addedLUs = new HashMap<String, ParameterList>();
        // Rows already added, keyed by resource id. When a later VIOS sees the same LU or NPIV
        // volume, it only extends that row's server list.
        Map<String, ParameterList> addedNpivVols = new HashMap<String, ParameterList>();

		// cache the SAN volume and pool RIs keyed by resource id
		Map<String, ResourceInstance> loadedSanVols = new HashMap<String, ResourceInstance>();
		// Both caches live across all VIOS. The pool cache is filled under the SAN pool id and
		// also under each SAN volume id, so a later volume in the same pool is found with one
		// lookup.
		Map<String, ResourceInstance> loadedSanPools = new HashMap<String, ResourceInstance>();

        // Go through each VIOS and add the volumes and devices to the tables.
        for(IManageableEndpoint viosMEP : viosMEPs) {
        	// viosName is the display name used in logs. viosPgmName is the programmatic name that
        	// goes into the server columns and is used in the merge checks.
        	final String viosName = MEUtils.getMEName(viosMEP);
            final String viosPgmName = MEUtils.getProgrammaticMEName(viosMEP);

            if (logger.isLoggable(Level.FINEST))
                logger.finest("VIOS MEP being processed: " + viosName);

            List<ResourceReference> stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
            List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
            // Pools, volumes and optical devices come from the cache for this VIOS. LUs and NPIV
            // volumes come from their own helpers just below.
            List<ResourceReference> devices = ResourceUtils.getOpticalRefsForVIOS(rcs, viosMEP);
            ArrayList<ResourceReference> logVols = new ArrayList<ResourceReference>();
            ArrayList<ResourceReference> physVols = new ArrayList<ResourceReference>();
            // Sort the storage volumes into logical volume containers and physical volumes containers
            ResourceUtils.sortStorageVolumeRefs(rcs, stgPools, stgVols, logVols, physVols);
            ResourceInstance[] viosNgLUs = StorageResourceUtils
					.getUnusedLUsForVIOS(viosMEP);
            // NPIV volumes are looked up by the VIOS resource instance rather than by the caching
            // service passed in.
            List<ResourceInstance> npivVolumes = NPIVStorageResourceUtils.getAvailableNpivVolumesByHost(ResourceUtils.getResourceInstance(viosMEP));
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Number of storage pools=" + stgPools.size());
                logger.finest("Number of logical volumes=" + logVols.size());
                logger.finest("Number of physical volumes=" + physVols.size());
                logger.finest("Number of shared storage volumes="+viosNgLUs.length);
                logger.finest("Number of npiv volumes="+npivVolumes.size());
                logger.finest("Number of optical devices=" + devices.size());
            }
            
            // Logical volumes are not offered to a remote restartable LPAR at all.
            if (!isLparRemoteRestartable) {
                // Populate the logical volume table.
                for(ResourceReference logVolRef : logVols) {

                    // Ensure volume not used by another LPAR
                    List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, logVolRef);
                // A logical volume with any client, or whose pool cannot be found, is skipped.
                if(lparRefs.size() != 0)
                    continue;
                    ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, logVolRef, rcs);
                    if(stgPoolRef == null)
                    continue;
                
                    ParameterText diskNameParm = new ParameterText(0, "", "");
                    ParameterLong diskSizeParm = new ParameterLong(1, "", "");
                    ParameterLong diskOidParm = new ParameterLong(2, "", "");
                    ParameterText diskIdParm = new ParameterText(3, "", "");
                    ParameterText poolNameParm = new ParameterText(4, "", "");
                    ParameterText stgServersParm = new ParameterText(5, "", "");
                    ResourceInstance logVol = ResourceUtils.getResource(rcs, logVolRef);
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("LogicalVolume: " + logVolRef);
    
                    ResourceInstance stgPool = ResourceUtils.getResource(rcs, stgPoolRef);
                    
                	// Row columns 0–5 are name, size in MB, hidden OID, hidden resource id, pool
                	// CollectionID and the VIOS. The headings built after the loop follow the same
                	// order.
                	diskNameParm.setValue(logVolRef.getResourceName());
                	diskNameParm.setVisibility(Parameter.Visible.CONSTANT);
                	diskSizeParm.setValue(getStorageVolumeSizeinMB(sysName, logVol));
                	diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
                	diskOidParm.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, logVol, "OID")));
                	diskOidParm.setVisibility(Parameter.Visible.HIDDEN);
                	diskIdParm.setValue(logVolRef.getResourceId());
                	diskIdParm.setVisibility(Parameter.Visible.HIDDEN);
                	poolNameParm.setValue(RscUtils.getPropertyString(sysName, stgPool, "CollectionID"));
                	poolNameParm.setVisibility(Parameter.Visible.CONSTANT);
                	stgServersParm.setValue(viosPgmName);
                	stgServersParm.setVisibility(Parameter.Visible.CONSTANT);

                    if (logger.isLoggable(Level.FINEST))
                    	logger.finest("Adding LogicalVolume to table, name="+ logVolRef.getResourceName());
							ParameterList logVolRow = new ParameterList(
									new Parameter[] { diskNameParm,
											diskSizeParm, diskOidParm,
												diskIdParm, poolNameParm,
												stgServersParm });
                    allVirtDiskRows.add(logVolRow);
                }// for logVolRef
            } // not remote restartable
                // Populate the physical volume table.
                for(ResourceReference physVolRef : physVols) {
				// Client lists are cached by volume resource id. isMatchingPVAvailable shares the
				// same cache, so each volume's clients are fetched at most once per call.
				List<ResourceReference> lparRefs = clientsForPV.get(physVolRef.getResourceId());
				if(lparRefs == null) {
					lparRefs = ResourceUtils.getClientsForVolume(rcs, physVolRef);
					clientsForPV.put(physVolRef.getResourceId(), lparRefs);
                }
                // Ensure volume not used by another LPAR
                if(lparRefs.size() != 0) {
                    // A physical volume with any client is never offered, even when that client is
                    // this LPAR.
                    if (logger.isLoggable(Level.INFO))
                        logger.info("The physical volume "+physVolRef+" is used by the client LPARs, "+lparRefs+", on VIOS "+MEUtils.getMEName(viosMEP));
                	continue;
                }
                ResourceReference pvRef = null;
                ResourceInstance physVolToMatch = null;
                try { 
                	pvRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, physVolRef);
                	if (pvRef != null) {
                		physVolToMatch = allPVs.get(pvRef.getResourceId());  
                	}
                } catch(VSMException e) {
                    logger.warning(e.getLocalizedMessage());
                }
                // Without the matching physical volume instance, neither the dual-VIOS check nor
                // the SAN lookup can run, so the disk is skipped.
                if (physVolToMatch == null) {
					logger.warning("Can't find physical volume RI for " + physVolRef);
					// skip the disk, can't run any tests on it
					continue;
				}
				// check if this is a dual VIOS PV disk, matching by unique id
				// or IEEE volume name
				StorageResourceUtils.getMatchingPhysicalVolumes(matchingPVs, physVolToMatch, pvsByUniqID, pvsByIEEEVolName);
              // Each copy of this disk is checked, and a copy in use hides this disk. The first
              // branch blocks a copy with Mapped '1' that isMatchingPVAvailable reports in use.
              // The second branch skips a copy that is unmapped ('?' or '0'), is this same volume,
              // or is reported not in use when checked with an empty mapped value. Anything else
              // blocks the disk, for example a copy without a Mapped property whose clients
              // include another LPAR.
              boolean matchPVHasClient = false;  
              if (matchingPVs != null) {                        
              	for (ResourceInstance matchingPV : matchingPVs) {
				if (logger.isLoggable(Level.FINEST))
						logger.finest("matching PV "
								+ matchingPV.getResourceReference());
					Property mappedProp = matchingPV.getProperty("Mapped");
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Matching PV Mapped property: "
								+ mappedProp);
					// see if the matching PV volume has clients; if so don't
					// allow that disk on the other VIOS to be used
					if (mappedProp != null
							&& "1".equalsIgnoreCase(mappedProp.getValue())
							&& isMatchingPVAvailable(lparMEP, matchingPV, clientsForPV, mappedProp.getValue())) {
						if (logger.isLoggable(Level.INFO)) {
							logger.info("A volume with a matching unique_id or ieee_volumename has been found for physical volume "
									+ physVolToMatch
											.getResourceReference()
									+ " on VIOS " + MEUtils.getMEName(viosMEP)
									+ ".  The matching volume is being used by client VSs");
							logger.info("Since a matching volume is used by a client VS on another VIOS, volume "
									+ physVolToMatch.getResourceReference()
									+ " on VIOS "
									+ MEUtils.getMEName(viosMEP)
									+ " is not available for assignment.");
							logger.info("The matching volume is "
									+ matchingPV.getResourceReference());
						}
						matchPVHasClient = true;
						break;
					}
					// skip the matching PV if it is unmapped, is the same
					// volume or has no other client.
					else if (mappedProp != null
							&& (("?"
									.equalsIgnoreCase(mappedProp.getValue()) || "0"
									.equals(mappedProp.getValue())))
							|| matchPVHasClient
							|| matchingPV.getResourceId()
									.equals(
											physVolToMatch
													.getResourceId())
							|| !isMatchingPVAvailable(lparMEP,
									matchingPV, clientsForPV, "")) {
						continue;
					} else {
						if (logger.isLoggable(Level.INFO)) {
							logger.info("A volume with a matching unique_id or ieee_volumename has been found for physical volume "
									+ physVolToMatch
											.getResourceReference()
									+ " on VIOS "
									+ MEUtils.getMEName(viosMEP)
									+ ".  The matching volume is being used by client VSs");
							logger.info("Since a matching volume is used by a client VS on another VIOS, volume "
									+ physVolToMatch.getResourceReference()
									+ " on VIOS "
									+ MEUtils.getMEName(viosMEP)
									+ " is not available for assignment.");
							logger.info("The matching volume is "
									+ matchingPV.getResourceReference());
						}
						matchPVHasClient = true;
						break;
					}  // else mapped/available
				} // for matchingPV
				if (matchPVHasClient)
					continue;
			}
                // look up the SAN volume backing the PV
                ResourceReference sanStgVolRef = StorageResourceUtils.getSANVolumeForPhysicalVolume(rcs,
                        physVolToMatch.getResourceReference());
                ResourceInstance sanStgVol = null;
                // SAN volumes are cached by id, so a SAN volume seen from several VIOS is loaded
                // once. A reserved SAN volume hides the disk.
                if (sanStgVolRef != null) {
                	
                	// use the cached SAN volume if already loaded
                	if (loadedSanVols.containsKey(sanStgVolRef.getResourceId())) {
						sanStgVol = loadedSanVols.get(sanStgVolRef
								.getResourceId());
                	} else {
						sanStgVol = ResourceUtils.getResource(rcs,
								sanStgVolRef);
						loadedSanVols.put(sanStgVolRef.getResourceId(),
								sanStgVol);
                	}
					if (StorageResourceUtils.isSANVolumeReserved(sanStgVol)) {
						if (logger.isLoggable(Level.INFO))
							logger.info("The physical volume "
									+ physVolToMatch
											.getResourceReference()
									+ " is reserved for use by a Virtual Appliance.");
                    continue;
                	}
        		}
                
				// for a remote restartable LPAR, only allow volumes set to no_reserve
				if(isLparRemoteRestartable){
					// For a remote restartable LPAR, a disk needs ReservePolicy 1, which the log
					// message calls no_reserve. A missing property or a null value lets the disk
					// through. A non-numeric value throws NumberFormatException from
					// Integer.parseInt.
					Property reserveProp = physVolToMatch.getProperty("ReservePolicy");
                	//ReservePolicy property not found or null (null is allowed here)
                	if(reserveProp != null && reserveProp.getValue() != null){
                		if(Integer.parseInt(reserveProp.getValue()) != 1)
            {
				    	if (logger.isLoggable(Level.INFO))
				    		logger.info("The physical volume "+physVolToMatch.getResourceReference()+" is not reserve policy no_reserve, and the LPAR is remote restartable.");
				    	
				    	continue;
            }
                	}
            }
                	
                // The physical volume row has seven columns: name, size, hidden OID, hidden id,
                // location, server and reserve policy. When the SAN columns are on, it also has
                // the SAN volume name and the SAN pool name.
                ParameterText diskNameParm = new ParameterText(0, "", "");
                ParameterLong diskSizeParm = new ParameterLong(1, "", "");
                ParameterLong diskOidParm = new ParameterLong(2, "", "");
                ParameterText diskIdParm = new ParameterText(3, "", "");
                ParameterText locationParm = new ParameterText(4, "", "");
                ParameterText stgServersParm = new ParameterText(5, "", "");
					ParameterText relocateParm = new ParameterText(
							6, "", "");
    
                	ParameterText sanStgVolNameParm = new ParameterText(7, "", "");
                	ParameterText sanStgPoolNameParm = new ParameterText(8, "", "");

                    ResourceInstance physVol = ResourceUtils.getResource(rcs, physVolRef);
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("PhysicalVolume: " + physVolRef);
                    
                	diskNameParm.setValue(physVolRef.getResourceName());
                	diskNameParm.setVisibility(Parameter.Visible.CONSTANT);
                	diskSizeParm.setValue(getStorageVolumeSizeinMB(sysName,physVol));  
                	diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
                    diskOidParm.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, physVol, "OID")));
                    diskOidParm.setVisibility(Parameter.Visible.HIDDEN);
                    diskIdParm.setValue(physVolRef.getResourceId());
                    diskIdParm.setVisibility(Parameter.Visible.HIDDEN);
                    locationParm.setValue(RscUtils.getPropertyString(sysName, physVol, "PhysicalLocation"));
                    locationParm.setVisibility(Parameter.Visible.CONSTANT);
                    stgServersParm.setValue(viosPgmName);
                    stgServersParm.setVisibility(Parameter.Visible.CONSTANT);
						// The reserve policy text goes under the heading whose default label is
						// 'Relocatable'.
						relocateParm.setValue(StorageResourceUtils
								.getStorageVolumeReservePolicyDisplayValue(
										physVol, pvRef));
						relocateParm.setVisibility(Parameter.Visible.CONSTANT);
		
					if (appendSANColumnstoPVTable) {
						
                		ResourceInstance sanStgPool = null; 
						if (sanStgVolRef != null) {
							// The pool is looked up first under the SAN volume id, then under the
							// SAN pool id. It is loaded from the caching service only when both
							// miss. Either way, it is then stored under the SAN volume id.
							if (loadedSanPools.containsKey(sanStgVolRef
									.getResourceId())) {
								sanStgPool = loadedSanPools
										.get(sanStgVolRef.getResourceId());
								if (logger.isLoggable(Level.FINEST))
									logger.finest("Pool: "
											+ sanStgPool
													.getResourceReference()
											+ " found by san vol");
							} else {
								ResourceReference sanStgPoolRef = StorageResourceUtils
										.getSANPoolForSANVolume(sanStgVolRef);
								if (loadedSanPools.containsKey(sanStgPoolRef
										.getResourceId())) {
									sanStgPool = loadedSanPools
											.get(sanStgPoolRef.getResourceId());
									if (logger.isLoggable(Level.FINEST))
										logger.finest("Pool: "
												+ sanStgPool
														.getResourceReference()
												+ " found by san pool");
								} else {
									sanStgPool = ResourceUtils.getResource(rcs,
											sanStgPoolRef);
									 loadedSanPools.put(
												sanStgPoolRef.getResourceId(),
												sanStgPool);
                }

							loadedSanPools.put(sanStgVolRef.getResourceId(),
									sanStgPool);
            }
                		}
                		// Both SAN names are shown only when both the volume and the pool were
                		// found. Otherwise both show the Unknown label, so the row always has nine
                		// values when the SAN columns are on.
                		if (sanStgVol != null && sanStgPool != null) {
							sanStgVolNameParm.setValue(RscUtils
									.getDisplayName(sanStgVol));
							sanStgVolNameParm.setVisibility(Parameter.Visible.CONSTANT);
							sanStgPoolNameParm.setValue(RscUtils
									.getDisplayName(sanStgPool));
							sanStgPoolNameParm.setVisibility(Parameter.Visible.CONSTANT);
                		} else {
							sanStgVolNameParm.setValue(unknownLabel);
							sanStgVolNameParm.setVisibility(Parameter.Visible.CONSTANT);
							sanStgPoolNameParm.setValue(unknownLabel);
							sanStgPoolNameParm.setVisibility(Parameter.Visible.CONSTANT);
            }
            }
                    

                    if (logger.isLoggable(Level.FINEST))
							logger.finest("Adding PhysicalVolume to table, name="
									+ physVolRef.getResourceName());
                    // The row shape must match the heading list, which gains the same two SAN
                    // columns under the same flag.
                    ParameterList physVolRow = null;
				if (appendSANColumnstoPVTable) {
					physVolRow = new ParameterList(new Parameter[] {
							diskNameParm, diskSizeParm, diskOidParm,
							diskIdParm, locationParm, stgServersParm,
							relocateParm, sanStgVolNameParm, sanStgPoolNameParm });
                    }
				else {
						physVolRow = new ParameterList(new Parameter[] {
								diskNameParm, diskSizeParm, diskOidParm,
								diskIdParm, locationParm, stgServersParm,
                                                                            relocateParm });

				}
                    
                    allPhysVolRows.add(physVolRow);
                   }// for physVolRef

                // Populate the VIOS-NG volume table.
                for (ResourceInstance viosNgLU : viosNgLUs) {
					ResourceReference viosNgLURef = viosNgLU
							.getResourceReference();
                    // add each LU once and accumulate the VIOS servers. Only LUs of type DISK are added.
					String resourceId = viosNgLURef.getResourceId();
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("Vios-NG LU: "+viosNgLURef);
                    // This is the merge case, where the LU already has a row from an earlier VIOS.
                    // Hidden column 6 gets '$'-joined names and column 7 gets the same list with
                    // commas. For example, viosA then viosB gives viosA$viosB and viosA,viosB.
                    if(addedLUs.containsKey(resourceId)){
                        if (logger.isLoggable(Level.FINEST))
							logger.finest("Matching LU found, name="
									+ viosNgLURef.getResourceName());

						ParameterList row = addedLUs.get(resourceId);
                        ParameterText stgServersParm = (ParameterText)row.getParameter(6);
                        ParameterText stgServersGuiParm = (ParameterText)row.getParameter(7);
                        String stgServers = stgServersParm.getValue();
                        // The check is String.contains on the joined list, so a name that already
                        // appears inside it is not added again.
                        if(!stgServers.contains(viosPgmName)){
							stgServersParm
									.setValue(generateMultiValueString(
											stgServers, viosPgmName, false));
                            stgServersGuiParm.setValue(stgServersParm.getValue().replace("$", ","));
                            if (logger.isLoggable(Level.FINEST))
								logger.finest("Appending vios server to stgServers parameter, name="
										+ viosPgmName);
                        }
                    }
                    // NOT already added
                    else{
						// A new LU is added only if it has no clients, is of type DISK and is not
						// a linked LU. Skipped LUs are not recorded in addedLUs, so they are
						// checked again for each VIOS.
						List<ResourceReference> lparRefs = ResourceUtils
								.getClientsForVolume(rcs, viosNgLURef);
                       if(lparRefs.size() != 0){
                           if (logger.isLoggable(Level.FINEST))
                               logger.finest("Ignore mapped LU, name="+viosNgLURef.getResourceName());
                            
                       }
                       else if(NGResourceUtils.getLUType(viosNgLU) != NGResourceUtils.LUType.DISK){
                               if (logger.isLoggable(Level.FINEST))
									logger.finest("Ignore non-disk LU, name="
											+ viosNgLURef.getResourceName());
                       }
                       else if (NGResourceUtils
									.isVolumeLinkedLU(viosNgLURef)) {
								if (logger.isLoggable(Level.FINEST))
									logger.finest("Ignore linked LU, name="
											+ viosNgLURef.getResourceName());
                       }
                       else {
                               // A VSMException while reading the LU's subsystem or pool is
                               // logged, and the LU is skipped. Because it was not added to
                               // addedLUs, a later VIOS may still add it.
                               try {
						ResourceInstance stgSubsystem = NGResourceUtils
								.getStorageSubsystemForLU(viosNgLURef);
						ResourceInstance stgPool = ResourceUtils
								.getResource(rcs,
										ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP,
												viosNgLURef, rcs));
                
                                   ParameterText diskNameParm = new ParameterText(0, "", "");
                                   ParameterLong diskSizeParm = new ParameterLong(1, "", "");
                                   ParameterLong diskOidParm = new ParameterLong(2, "", "");
                                   ParameterText diskIdParm = new ParameterText(3, "", "");
                                   ParameterText poolNameParm = new ParameterText(4, "", "");
                                   ParameterText stgSubsystemParm = new ParameterText(5, "", "");
                                   ParameterText stgServersParm = new ParameterText(6, "", "");
                                   ParameterText stgServersGuiParm = new ParameterText(7, "", "");

                                   diskNameParm.setValue(RscUtils.getDisplayName(viosNgLU));
                                   diskNameParm.setVisibility(Parameter.Visible.CONSTANT);
                                   diskSizeParm.setValue(getStorageVolumeSizeinMB(sysName, viosNgLU));
                                   diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
                                   diskOidParm.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, viosNgLU, "OID")));
                                   diskOidParm.setVisibility(Parameter.Visible.HIDDEN);
                                   diskIdParm.setValue(resourceId);
                                   diskIdParm.setVisibility(Parameter.Visible.HIDDEN);
                                   poolNameParm.setValue(RscUtils.getDisplayName(stgPool));
                                   poolNameParm.setVisibility(Parameter.Visible.CONSTANT);
                                   stgSubsystemParm.setValue(RscUtils.getDisplayName(stgSubsystem));
                                   stgSubsystemParm.setVisibility(Parameter.Visible.CONSTANT);
                                   stgServersParm.setValue(viosPgmName);
                                   stgServersParm.setVisibility(Parameter.Visible.HIDDEN);    //this is the hidden storage server column
                                   stgServersGuiParm.setValue(viosPgmName);
                                   stgServersGuiParm.setVisibility(Parameter.Visible.CONSTANT);    //this is real storage server name

                                if(logger.isLoggable(Level.FINEST))
									logger.finest("Adding VIOS-NG LU to table, name="
											+ viosNgLURef.getResourceName());

										ParameterList row = new ParameterList(
												new Parameter[] { diskNameParm,
														diskSizeParm,
														diskOidParm,
														diskIdParm,
														poolNameParm,
														stgSubsystemParm,
														stgServersParm,
														stgServersGuiParm });

										allViosNgLURows.add(row);

										addedLUs.put(resourceId, row);

								} catch (VSMException e) {
								if(logger.isLoggable(Level.FINEST))
										logger.finest("Caught an exception going through the list"
												+ e.getLocalizedMessage() + e);
                               }
                       }
                    } // not already added
                }//allnglus

                // Populate the NPIV volume table.
                boolean NPIVCapable = true;
                // NPIV capability is judged from the subsystem of the first volume only, and it
                // applies to all volumes of this VIOS. With no volumes, or no subsystem found, it
                // stays true.
                ResourceReference firstNpivVolume = null;
                if (npivVolumes != null && !npivVolumes.isEmpty())
                    firstNpivVolume = npivVolumes.get(0).getResourceReference();
                if(firstNpivVolume != null) {
                	ResourceInstance storageSubSystem = StorageResourceUtils.getSANSubSystemForSANVolume(firstNpivVolume);
                    if(storageSubSystem != null)
                        NPIVCapable = isStorageSubSystemNPIVCapable(storageSubSystem);
                }
                if(NPIVCapable) {
                    for (ResourceInstance npivVolume : npivVolumes) {
                        ResourceReference npivVolumeRef = npivVolume.getResourceReference();
                        // Reserved SAN volumes are skipped before the merge check, so they never
                        // get a row and never add a server.
                        if(StorageResourceUtils.isSANVolumeReserved(npivVolumeRef))
                            continue;
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("NPIV volume: "+npivVolume);

						String resourceId = npivVolumeRef.getResourceId();
                        // This is the same merge as for LUs, but the hidden and visible server
                        // columns are at positions 5 and 6.
                        if(addedNpivVols.containsKey(resourceId)){
                            if (logger.isLoggable(Level.FINEST))
							logger.finest("Matching npivVol found, name="
									+ npivVolumeRef.getResourceName());

						ParameterList row = addedNpivVols.get(resourceId);
                            ParameterText stgServersParm = (ParameterText)row.getParameter(5);
                            ParameterText stgServersGuiParm = (ParameterText)row.getParameter(6);
                            String stgServers = stgServersParm.getValue();
                            if(!stgServers.contains(viosPgmName)){
							stgServersParm
									.setValue(generateMultiValueString(
											stgServers, viosPgmName, false));
                                stgServersGuiParm.setValue(stgServersParm.getValue().replace("$", ","));
                                if (logger.isLoggable(Level.FINEST))
									logger.finest("Appending vios server to stgServers parameter, name="
											+ viosPgmName);
                            }
                        }
                        // NOT already added
                        else{
                        // Row columns 0–6 are name, size, hidden OID, hidden id, pool name, the
                        // hidden '$' server list and the visible server list.
                        ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, npivVolumeRef, rcs);
                        ResourceInstance stgPool = ResourceUtils.getResource(rcs,stgPoolRef);

                            ParameterText diskNameParm = new ParameterText(0, "", "");
                            ParameterLong diskSizeParm = new ParameterLong(1, "", "");
                            ParameterLong diskOidParm = new ParameterLong(2, "", "");
                            ParameterText diskIdParm = new ParameterText(3, "", "");
                            ParameterText poolNameParm = new ParameterText(4, "", "");
                            ParameterText stgServersParm = new ParameterText(5, "", "");
                            ParameterText stgServersGuiParm = new ParameterText(6, "", "");


                            diskNameParm.setValue(RscUtils.getDisplayName(npivVolume));
                            diskNameParm.setVisibility(Parameter.Visible.CONSTANT);
                            diskSizeParm.setValue(getStorageVolumeSizeinMB(sysName, npivVolume));
                            diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
                            diskOidParm.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, npivVolume, "OID")));
                            diskOidParm.setVisibility(Parameter.Visible.HIDDEN);
                            diskIdParm.setValue(npivVolume.getResourceId());
                            diskIdParm.setVisibility(Parameter.Visible.HIDDEN);
                            poolNameParm.setValue(RscUtils.getDisplayName(stgPool));
                            poolNameParm.setVisibility(Parameter.Visible.CONSTANT);
                            stgServersParm.setValue(viosPgmName);
                            stgServersParm.setVisibility(Parameter.Visible.HIDDEN);    //this is the hidden storage server column
                            stgServersGuiParm.setValue(viosPgmName);
                            stgServersGuiParm.setVisibility(Parameter.Visible.CONSTANT);    //this is real storage server name

                                if (logger.isLoggable(Level.FINEST))
                                    logger.finest("Adding NPIV disk to table, name="+ npivVolume.getResourceName());

							ParameterList row = new ParameterList(
									new Parameter[] { diskNameParm,
											diskSizeParm, diskOidParm,
											diskIdParm, poolNameParm,
											stgServersParm, stgServersGuiParm });

                            allNpivDiskRows.add(row);

                            addedNpivVols.put(resourceId, row);

                        }
                	}
                }

                if (!isLparRemoteRestartable) {
	                // Populate the devices table.
	                for(ResourceReference deviceRef : devices) {
						// A device with no clients is offered. One used only by other LPARs is
						// skipped. One used by this LPAR, matched by GUID, is offered and also
						// preselected. On create lparMEP is null, so any device with a client is
						// skipped.
						boolean isClient = false;
										
	                    List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, deviceRef);
						if (lparMEP != null) { 
							String lparGUID = lparMEP.getGUID(); 
							for (ResourceReference lparRef : lparRefs) {
								if (lparGUID.equals(lparRef.getResourceId())) {
                                        isClient = true;
                            }
                        }
					}
					if (!isClient && lparRefs.size() > 0)
								continue;
    
	                    ParameterText deviceNameParm = new ParameterText(0, "", "");
	                    ParameterLong deviceOidParm = new ParameterLong(1, "", "");
	                    ParameterText descriptionParm = new ParameterText(2, "", "");
	                    ParameterText locationParm = new ParameterText(3, "", "");
	                    ParameterText stgServersParm = new ParameterText(4, "", "");
						ResourceInstance device = ResourceUtils.getResource(rcs, deviceRef);
	                    if (logger.isLoggable(Level.FINEST))
	                        logger.finest("OpticalDevice: " + device);

						String deviceName = device
								.getResourceName();
	                    String resourceId = device.getResourceId();
    
	                    // Device cells carry resource attributes that tie each row to a
	                    // PhysicalVolume resource with the DisplayName and StorageServer
	                    // properties.
	                    deviceNameParm.setValue(deviceName);
	                    deviceNameParm.setPropertyName("DisplayName");
	                    deviceNameParm.setPropertyType(1);
	                    deviceNameParm.setResourceInstanceType("PhysicalVolume");
	                    deviceNameParm.setResourceInstanceName(deviceName);
	                    deviceNameParm.setResourceId(resourceId);
	                    deviceNameParm.setVisibility(Parameter.Visible.CONSTANT);
	    
	                    deviceOidParm.setValue(Long.valueOf(RscUtils.getPropertyString(sysName, device, "OID")));
	                    deviceOidParm.setResourceId(resourceId);
	                    deviceOidParm.setVisibility(Parameter.Visible.HIDDEN);
	    
	                    descriptionParm.setValue(RscUtils.getPropertyString(sysName, device, "Description"));
	                    descriptionParm.setResourceId(resourceId);
	                    descriptionParm.setVisibility(Parameter.Visible.CONSTANT);
	    
	                    locationParm.setValue(RscUtils.getPropertyString(sysName, device, "PhysicalLocation"));
	                    locationParm.setResourceId(resourceId);
	                    locationParm.setVisibility(Parameter.Visible.CONSTANT);
	    
	                    stgServersParm.setValue(viosPgmName);
	                    stgServersParm.setPropertyName("StorageServer");
	                    stgServersParm.setPropertyType(1);
	                    stgServersParm.setResourceInstanceType("PhysicalVolume");
	                    stgServersParm.setResourceInstanceName(deviceName);
	                    stgServersParm.setResourceId(resourceId);
	                    stgServersParm.setVisibility(Parameter.Visible.CONSTANT);
    
	                    if (logger.isLoggable(Level.FINEST))
	                        logger.finest("Adding OpticalDevice to table, name=" + deviceName);

						ParameterList deviceRow = new ParameterList(
								new Parameter[] { deviceNameParm,
										deviceOidParm, descriptionParm,
										locationParm, stgServersParm });
                        allDeviceRows.add(deviceRow);
					// selectedDevRows becomes the table's value list, so devices already attached
					// to this LPAR start out selected.
					if (isClient)
						selectedDevRows.add(deviceRow);
	                } // for deviceRef
                } // not remote restartable
		} // for viosMEP

        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("All VIOS MEPs have been processed, number of VIOS="+viosMEPs.size());
            logger.finest("Total number of logical volume rows added=" + allVirtDiskRows.size());
            logger.finest("Total number of physical volume rows added=" + allPhysVolRows.size());
            logger.finest("Total number of shared storage volume rows added=" + allViosNgLURows.size());
            logger.finest("Total number of NPIV storage volume rows added="+allNpivDiskRows.size());
            logger.finest("Total number of optical device rows added=" + allDeviceRows.size());
        }

        // Set column heading list. Need to create a new instance of each one
        // for each column that will be added to the table.
		List<ColumnHeading> virtDiskHeadings = new ArrayList<ColumnHeading>();
        // The four disk tables share a pattern. Min is 1 and max is the row count, there are no
        // preselected values, and there is a hidden OID column whose heading passes true as its
        // fourth argument.
        ColumnHeading virtDiskTableDiskNameCol = virtDiskTable.new ColumnHeading(
                LogUtils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disks"), null,
                ColumnType.TEXT, false,
                false, false);
        virtDiskHeadings.add(virtDiskTableDiskNameCol);
        ColumnHeading virtDiskTableDiskSizeCol = virtDiskTable.new ColumnHeading(
                LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null,
                ColumnType.LONG, false,
                false, false);
        virtDiskHeadings.add(virtDiskTableDiskSizeCol);
        ColumnHeading virtDiskTableDiskOidCol = virtDiskTable.new ColumnHeading("hidden",
                null, ColumnType.LONG, true,
                false, false);
        virtDiskHeadings.add(virtDiskTableDiskOidCol);
        ColumnHeading virtDiskTableDiskIdCol = virtDiskTable.new ColumnHeading("hidden", null,
                ColumnType.TEXT, false,
                false, false);
        virtDiskHeadings.add(virtDiskTableDiskIdCol);
            ColumnHeading virtDiskTablePoolNameCol = virtDiskTable.new ColumnHeading(
				LogUtils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"), null,
                    ColumnType.TEXT, false,
                false, false);
        virtDiskHeadings.add(virtDiskTablePoolNameCol);
				ColumnHeading virtDiskTableStgServersCol = virtDiskTable.new ColumnHeading(
				LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null,
                                    "Storage Server"), null,
                    ColumnType.TEXT, false,
                false, false);
        virtDiskHeadings.add(virtDiskTableStgServersCol);
        virtDiskTable.setColumnHeadingList(virtDiskHeadings);
        virtDiskTable.setMin(Long.valueOf(1));
        // Max follows the row count, so an empty table gets max 0 while min stays 1.
        virtDiskTable.setMax(Long.valueOf(allVirtDiskRows.size()));
        virtDiskTable.setValues(null);
        virtDiskTable.setOptions(new ParameterList(allVirtDiskRows.toArray(new ParameterList[allVirtDiskRows.size()])));
        virtDiskTable.setVisibility(Parameter.Visible.CONSTANT);
        virtDiskTable.setLabel("disks");
        virtDiskTable.setDescription(LogUtils.pMsg("CLI_DISK_VIRTUAL_DISKS_TABLE", null,
                "Virtual Disks Table"));

		List<ColumnHeading> physVolHeadings = new ArrayList<ColumnHeading>();
				ColumnHeading physVolTableDiskNameCol = physVolTable.new ColumnHeading(
						LogUtils.pMsg("DISK_PHYSVOL_LABEL", null,
								"Physical Volumes"), null,
								ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableDiskNameCol);
				ColumnHeading physVolTableDiskSizeCol = physVolTable.new ColumnHeading(
						LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"),
						null, ColumnType.LONG, false, false, false);
        physVolHeadings.add(physVolTableDiskSizeCol);
				ColumnHeading physVolTableDiskOidCol = physVolTable.new ColumnHeading(
						"hidden", null, ColumnType.LONG, true, false, false);
        physVolHeadings.add(physVolTableDiskOidCol);
				ColumnHeading physVolTableDiskIdCol = physVolTable.new ColumnHeading(
						"hidden", null, ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableDiskIdCol);
				ColumnHeading physVolTableLocationCol = physVolTable.new ColumnHeading(
						LogUtils.pMsg("LOC_LABEL", null, "Location"), null,
						ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableLocationCol);
				ColumnHeading physVolTableStgServersCol = physVolTable.new ColumnHeading(
						LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null,
								"Storage Server"), null,
								ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableStgServersCol);
				ColumnHeading physVolTableRelocateCol = physVolTable.new ColumnHeading(
						MessageUtils.loadMessage("RESERVE_POLICY", null, "Relocatable"), null,
						ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableRelocateCol);
        // The two SAN headings must be added exactly when the rows above got the SAN cells.
        if (appendSANColumnstoPVTable) {

					ColumnHeading physVolTableSanStgVolNameCol = physVolTable.new ColumnHeading(
					        LogUtils.pMsg("CREATEVS_SAN_CLASSIC_VOL_TYPE", null,
					                        "Storage Volume"), null,
							ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableSanStgVolNameCol);
					ColumnHeading physVolTableSanStgPoolNameCol = physVolTable.new ColumnHeading(
					        LogUtils.pMsg("CREATEVS_STORAGE_POOL_HDR", null,
					                        "Storage Pool"), null,
							ColumnType.TEXT, false, false, false);
        physVolHeadings.add(physVolTableSanStgPoolNameCol);

        }

        physVolTable.setColumnHeadingList(physVolHeadings);
        physVolTable.setMin(Long.valueOf(1));
        physVolTable.setMax(Long.valueOf(allPhysVolRows.size()));
        physVolTable.setValues(null);
        physVolTable.setOptions(new ParameterList(allPhysVolRows.toArray(new ParameterList[allPhysVolRows.size()])));
		physVolTable.setVisibility(Parameter.Visible.CONSTANT);

        physVolTable.setLabel("diskphysicalvolumes");
        physVolTable.setDescription(LogUtils.pMsg("CLI_DISK_PHYSICAL_VOLUMES_TABLE", null,
                "Physical Volumes Table"));

		List<ColumnHeading> viosNgLUHeadings = new ArrayList<ColumnHeading>();
		ColumnHeading viosNgTableDiskNameCol = viosNgTable.new ColumnHeading(
					LogUtils.pMsg("DISK_STGVOL_LABEL", null,
								"Storage Volumes"), null,
						ColumnType.TEXT, false, false, false);
        viosNgLUHeadings.add(viosNgTableDiskNameCol);
		ColumnHeading viosNgTableDiskSizeCol = viosNgTable.new ColumnHeading(
					LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null,
					ColumnType.LONG, false, false, false);
        viosNgLUHeadings.add(viosNgTableDiskSizeCol);
		ColumnHeading viosNgTableDiskOidCol = viosNgTable.new ColumnHeading("hidden",
                null, ColumnType.LONG, true, false, false);
        viosNgLUHeadings.add(viosNgTableDiskOidCol);
		ColumnHeading viosNgTableDiskIdCol = viosNgTable.new ColumnHeading("hidden", null,
                ColumnType.TEXT, false, false, false);
        viosNgLUHeadings.add(viosNgTableDiskIdCol);
		ColumnHeading viosNgTablePoolNameCol = viosNgTable.new ColumnHeading(
					LogUtils.pMsg("CREATEVS_STORAGE_POOL_HDR", null,
							"Storage Pool"), null, ColumnType.TEXT, false,
				false, false);
        viosNgLUHeadings.add(viosNgTablePoolNameCol);
		ColumnHeading viosNgTableStorageSubsystemCol = viosNgTable.new ColumnHeading(
					LogUtils.pMsg("E2E_STORAGE_SUBSYSTEM_LABEL", null,
							"Storage Subsystem"), null,
						ColumnType.TEXT, false, false, false);        
		viosNgLUHeadings.add(viosNgTableStorageSubsystemCol);

		// The hidden '$' column comes before the visible server column, matching LU row parameters
		// 6 and 7.
		ColumnHeading viosNgTableStgServersHiddenCol = viosNgTable.new ColumnHeading(
					"hidden", null, ColumnType.TEXT, false, false, false);
        viosNgLUHeadings.add(viosNgTableStgServersHiddenCol);
		ColumnHeading viosNgTableStgServersCol = viosNgTable.new ColumnHeading(
					LogUtils.pMsg("DISK_STORAGE_SERVERS_LABEL", null,
						"Storage Servers"), null,
						ColumnType.TEXT, false, false, false);
        viosNgLUHeadings.add(viosNgTableStgServersCol);
        
        viosNgTable.setColumnHeadingList(viosNgLUHeadings);
        viosNgTable.setMin(Long.valueOf(1));
        viosNgTable.setMax(Long.valueOf(allViosNgLURows.size()));
        viosNgTable.setValues(null);
        viosNgTable.setOptions(new ParameterList(allViosNgLURows.toArray(new ParameterList[allViosNgLURows.size()])));
        viosNgTable.setVisibility(Parameter.Visible.CONSTANT);

        viosNgTable.setLabel("sharedstpooldisks");
        viosNgTable.setDescription(LogUtils.pMsg("CLI_DISK_VIOS_NG_DISKS_TABLE", null,
                "VIOS NG Disks Table"));

		List<ColumnHeading> npivDiskHeadings = new ArrayList<ColumnHeading>();
		ColumnHeading npivDiskTableDiskNameCol = npivDiskTable.new ColumnHeading(
					LogUtils.pMsg("CREATEVS_SAN_NPIV_VOL_TYPE", null,
							"NPIV Volume"), null,
						ColumnType.TEXT, false, false, false);
        npivDiskHeadings.add(npivDiskTableDiskNameCol);
		ColumnHeading npivDiskTableDiskSizeCol = npivDiskTable.new ColumnHeading(
					LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null,
					ColumnType.LONG, false, false, false);
        npivDiskHeadings.add(npivDiskTableDiskSizeCol);
		ColumnHeading npivDiskTableDiskOidCol = npivDiskTable.new ColumnHeading("hidden",
                null, ColumnType.LONG, true, false, false);
        npivDiskHeadings.add(npivDiskTableDiskOidCol);
		ColumnHeading npivDiskTableDiskIdCol = npivDiskTable.new ColumnHeading("hidden", null,
                ColumnType.TEXT, false, false, false);
        npivDiskHeadings.add(npivDiskTableDiskIdCol);
		ColumnHeading npivDiskTablePoolNameCol = npivDiskTable.new ColumnHeading(
                    LogUtils.pMsg("CREATEVS_STORAGE_POOL_HDR", null,
                            "Storage Pool"), null,
                    ColumnType.TEXT, false, false, false);
        npivDiskHeadings.add(npivDiskTablePoolNameCol);

		// This is the same hidden and visible pair for NPIV rows, at positions 5 and 6.
		ColumnHeading npivDiskTableStgServersHiddenCol = npivDiskTable.new ColumnHeading(
							"hidden", null, ColumnType.TEXT, false, false, false);
        npivDiskHeadings.add(npivDiskTableStgServersHiddenCol);
				ColumnHeading npivDiskTableStgServersCol = npivDiskTable.new ColumnHeading(
				        LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null,
				                        "Storage Server"), null,
						ColumnType.TEXT, false, false, false);
        npivDiskHeadings.add(npivDiskTableStgServersCol);

        npivDiskTable.setColumnHeadingList(npivDiskHeadings);
        npivDiskTable.setMin(Long.valueOf(1));
        npivDiskTable.setMax(Long.valueOf(allNpivDiskRows.size()));
        npivDiskTable.setValues(null);
        npivDiskTable.setOptions(new ParameterList(allNpivDiskRows.toArray(new ParameterList[allNpivDiskRows.size()])));
        npivDiskTable.setVisibility(Parameter.Visible.CONSTANT);

        npivDiskTable.setLabel("npivdisks");
        npivDiskTable.setDescription(LogUtils.pMsg("CLI_DISK_NPIV_DISKS_TABLE", null,
                "NPIV Disk Table"));

		List<ColumnHeading> deviceHeadings = new ArrayList<ColumnHeading>();
		ColumnHeading deviceTableDeviceNameCol = deviceTable.new ColumnHeading(
					LogUtils.pMsg("NAME_LABEL", null, "Name"), null,
						ColumnType.TEXT, false, false, false);
        deviceHeadings.add(deviceTableDeviceNameCol);
		ColumnHeading deviceTableDeviceOidCol = deviceTable.new ColumnHeading("hidden", null,
                ColumnType.LONG, true, false, false);
        deviceHeadings.add(deviceTableDeviceOidCol);
		ColumnHeading deviceTableDescriptionCol = deviceTable.new ColumnHeading(
					LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), null,
						ColumnType.TEXT, false, false, false);
        deviceHeadings.add(deviceTableDescriptionCol);
		ColumnHeading deviceTableLocationCol = deviceTable.new ColumnHeading(
					LogUtils.pMsg("LOC_LABEL", null, "Location"), null,
						ColumnType.TEXT, false, false, false);
        deviceHeadings.add(deviceTableLocationCol);
		ColumnHeading deviceTableStgServersCol = deviceTable.new ColumnHeading(
					LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null,
						"Storage Server"), null,
						ColumnType.TEXT, false, false, false);
        deviceHeadings.add(deviceTableStgServersCol);
        deviceTable.setColumnHeadingList(deviceHeadings);
        // The device table alone allows zero selections. It starts with the devices already used
        // by this LPAR as its values.
        deviceTable.setMin(Long.valueOf(0));
        deviceTable.setMax(Long.valueOf(allDeviceRows.size()));
        // set properties.
        deviceTable.setPropertyName("GroupID");
        deviceTable.setPropertyType(1);
        deviceTable.setResourceInstanceType("Group");
        // The device table also carries group resource attributes, using a '_Devices' suffix on
        // the row resource id.
        deviceTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Devices");
        deviceTable.setResourceInstanceName("DevicesTable");
        deviceTable.setValues(new ParameterList(selectedDevRows.toArray(new ParameterList[selectedDevRows.size()])));
        deviceTable.setOptions(new ParameterList(allDeviceRows.toArray(new ParameterList[allDeviceRows.size()])));
        deviceTable.setVisibility(Parameter.Visible.CONSTANT);

        deviceTable.setLabel("devices");
        deviceTable.setDescription(LogUtils.pMsg("CLI_DEVICES", null, "Device Table"));

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "fillDiskandDeviceTables");
	}

	// '$' separated list of the VIOS names
    private static ParameterText getVIOSList(int id, List<IManageableEndpoint> viosMEPs) throws VSMException {
        // Joins the programmatic names with '$' and wraps the result in a new ParameterText with
        // the given id. For example, [viosA, viosB] gives viosA$viosB, and an empty list gives an
        // empty value.
        final String METHODNAME = "getVIOSList(viosMEPs)";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEPs);

        StringBuffer sb = new StringBuffer();
        for(IManageableEndpoint viosMEP : viosMEPs) {
            if(sb.length()>0)
                sb.append("$");
            sb.append(MEUtils.getProgrammaticMEName(viosMEP));
        }
        ParameterText rtn = new ParameterText(id, "", "");
        rtn.setValue(sb.toString());

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, rtn.getValue());
        return rtn;
    }

    // one VIOS
    private static ParameterText getVIOSList(int id, IManageableEndpoint viosMEP) throws VSMException {
        // The single-VIOS form, used for local pools. The value is just that VIOS's programmatic
        // name.
        final String METHODNAME = "getVIOSList(viosMEP)";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        ParameterText rtn = new ParameterText(id, "", "");
        rtn.setValue(MEUtils.getProgrammaticMEName(viosMEP));

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, rtn.getValue());
        return rtn;
    }

    /**
     * Get the size of the storage volume in MB.
     *
     * @param sysName the name of the system hosting the storage volume.
     * @param stgVol the target storage volume
     * @return disk size
     * @throws VSMException
     */
    private static long getStorageVolumeSizeinMB(String sysName,ResourceInstance stgVol) throws VSMException {

		// use the capacity if it is set
        Long capacityProp = (Long)RscUtils.getPropertyObject(sysName, stgVol, "Capacity", false);
        // A non-null Capacity wins and is divided by 1048576 (1024 × 1024). For example,
        // 10737418240 gives 10240.
        if (capacityProp != null){
			long capacity = capacityProp.longValue();
			return capacity / 1048576L;
        }
        // otherwise compute the size from the consumable blocks and block size
        long  consBlks = ( (Long)
                RscUtils.getPropertyObject(sysName, stgVol,
                				"ConsumableBlocks")).longValue();
        // The fallback is blocks times block size, divided by 1048576. For example, 2097152 blocks
        // of 512 bytes give 1024. Integer division truncates, so 1500000 bytes give 1. Both
        // properties are required here, because a null value makes the unboxing throw
        // NullPointerException.
        long blkSize =  ( (Long)
                RscUtils.getPropertyObject(sysName, stgVol,
                				"BlockSize")).longValue();

        return ((consBlks * blkSize) / 1048576L);

	}

    private static long getLunIdentifierAsLong(String sysName, String diskType, ResourceInstance stgVol, ResourceInstance cntler) {
        // for VIOS-NG LU the LUN id is read from the backing device property
        // of the controller. For all other disk types the LUNIdentifier
        // property is used.
        final String METHODNAME = "getLunIdentifierAsLong";
        // Long.MAX_VALUE is the result whenever no id can be read or parsed, including when a
        // VSMException or NumberFormatException is caught below.
        long returnValue = Long.MAX_VALUE;

        try {
            String lunId = null;
            if (diskType.equals(Constants.VOLUME_TYPE_LU_EXISTING)) {
                BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(
                        cntler);
                lunId = backingDeviceProp.getLunId(stgVol);
            }
				else {
					lunId = RscUtils.getPropertyString(sysName, stgVol,
							"LUNIdentifier", false);
            }

            if (lunId != null && lunId.length() > 0) {
                lunId = lunId.trim();
                if (logger.isLoggable(Level.FINER))
						logger.finest("LUNIdentifier=" + lunId + " storageVolume=" + stgVol.getResourceName());

                // Hex ids keep at most the first eight hex digits after '0x'. For example,
                // '0x8100000000000000' becomes '81000000', which is 2164260864, and '0x1f' becomes
                // 31. Any other string is parsed as decimal, so '5' gives 5.
                if(lunId.startsWith("0x")) {
                    if(lunId.length() >= 10) {
                        lunId = lunId.substring(2, 10);
                    }
                    else {
                        lunId = lunId.substring(2);
                    }
                    returnValue = Long.valueOf(lunId, 16);
                }
                else {
                    // LUNIdentifier is not hex encoded, parse as decimal
					returnValue = Long.valueOf(lunId);
                }
            }
            else {
                if (logger.isLoggable(Level.FINER)) {
                            logger.finest("LUNIdentifier property not set for storageVolume=" + stgVol.getResourceName());
                }
            }
        }
        catch (VSMException e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VSMException: " + e.getLocalizedMessage());
        }
        catch (NumberFormatException e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "NumberFormatException: " + e.getLocalizedMessage());
        }

        return returnValue;
    }

    /**
	 * Adds the value to the multi-value string when the new value is not part
	 * of the current value.
	 * 
	 * @param currentValues
	 *            the string of the old value
	 * @param newValue
	 *            disk name or VIOS server string
	 * @param prependNew
	 *            true == add new value to the start of the string <br>
	 *            false == add new value to the end of the string
	 * @return string will all old parts plus the new part (or the old string if
	 *         the new value is a dup).
     */
    private static String generateMultiValueString(String currentValues, String newValue, boolean prependNew) {

        // The duplicate test is String.contains on the whole string, so 'viosA$viosB' with new
        // value 'viosA' comes back unchanged. Otherwise, prepend gives 'new$old' and append gives
        // 'old$new'. currentValues must not be null.
        if(currentValues.contains(newValue)){
            // newValue is already part of currentValues, do not add duplicate values.
            return currentValues;
        }

		// insert the new value using the String builder.
		StringBuilder sb = new StringBuilder();
        if(prependNew){
			sb.append(newValue).append("$").append(currentValues);
        }
        else{
			sb.append(currentValues).append("$").append(newValue);
        }

		return sb.toString();
    }

    private static void setConnectionTypeParm (Capability action, List<IManageableEndpoint> viosMEPS) throws VSMException {
        // NPIV counts as available only if some VIOS has an NPIV-enabled port and some cached
        // storage subsystem passes isStorageSubSystemNPIVCapable. Both loops stop at the first
        // hit.
        final String METHODNAME = "setConnectionTypeParm";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        final ParameterSelectionList stgConnectionParm =
                (ParameterSelectionList) action.getKnownParameter(339);

        if (stgConnectionParm != null) {
			boolean isNPIVCapable = false;
			for (IManageableEndpoint viosMEP : viosMEPS) {
				// Check for NPIV enabled ports on the VIOS
				ResourceInstance[] ports = NPIVStorageResourceUtils.getNPIVEnabledPorts(viosMEP.getObjectID());

				if (ports != null && ports.length > 0) {
					isNPIVCapable = true;
					break;
				}
			}
			if (isNPIVCapable) {
				// The subsystem list comes from the shared caching service rather than from a
				// caller, and it covers every cached StorageSubsystem.
				ResourceCachingService rcs = Services.getRCS();
				ResourceInstance[] storageSystems = null;
				try {
					storageSystems = rcs
							.getResources("StorageSubsystem");

				} catch (ResourceCachingException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null,
							rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}
				boolean isSubsystemCapable = false;
				if (storageSystems != null && storageSystems.length > 0) {
					for (ResourceInstance sss : storageSystems) {
						isSubsystemCapable = isStorageSubSystemNPIVCapable(sss);
						if (isSubsystemCapable) {
							break;
						}
					}
				}
				if (!isSubsystemCapable)
					isNPIVCapable = false;
			}
			// Both choices are always offered, and NPIV is always the preselected value.
			// Availability only switches the visibility between CONSTANT and NOT_SUPPORTED.
			Selection npivItem = new Selection("NPIV", "NPIV");
			Selection vscsiItem = new Selection("VSCSI", "VSCSI");
			final Selection[] options = { npivItem, vscsiItem };
			final Selection[] values = { npivItem };

			stgConnectionParm.setVisibility(isNPIVCapable ? Parameter.Visible.CONSTANT
					: Parameter.Visible.NOT_SUPPORTED);
			stgConnectionParm.setOptions(new SelectionList(options));
			stgConnectionParm.setValues(new SelectionList(values));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
	 * Checks the Connection Type parameter of the action to determine if the
	 * NPIV disk storage type is selected.
	 * 
     * @param action capability
	 * @return boolean true if the Connection Type parameter has the NPIV
	 *         selection. Default value is false.
     */
    private static boolean isConnectionTypeNPIV(Capability action) {
        // True when parameter 339 exists and its selected values contain the 'NPIV' selection. A
        // missing parameter or a null value list gives false.
        final String METHODNAME = "isConnectionTypeNPIV";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        boolean result = false;
        final ParameterSelectionList stgConnectionParm =
                (ParameterSelectionList) action.getKnownParameterList().getParameter(339);

        if (stgConnectionParm != null) {
            final SelectionList values = stgConnectionParm.getValues();
            if (values != null && values.getSelection("NPIV") != null) {
                result = true;
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        return result;
    }


    /**
     * Checks if this subsystem is NPIV capable or not
	 * 
     * @param storageSubSystem storage subsystem resource instance
     * @return boolean true - if the subsystem is NPIV capable
     * @throws VSMException
     */
    private static boolean isStorageSubSystemNPIVCapable(ResourceInstance storageSubSystem) throws VSMException {
        // A subsystem is capable unless its description has a second entry equal to one specific
        // group value. A description of length 0 or 1 counts as capable, while a null description
        // or a service failure throws.
        final String METHODNAME = "isStorageSubSystemGroupNPIVCapable";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, storageSubSystem);

        boolean capable = true;
        String[] stgDesc = null;
        String group = "";

        try {
            final StorageVirtualizerServices svs = Services.getStgVirtualizerService();
            stgDesc = svs.getStorageDescription(storageSubSystem);
            if(stgDesc == null) {
				throw new VSMException(LogUtils.pMsgE("016", null,
						"StorageDescription is invalid: " + stgDesc, CLASSNAME,
						METHODNAME));
            }
            if(stgDesc.length > 1) {
                group = stgDesc[1];
                if(group != null && group.equals("EMC")) {
                    capable = false;
                }
            }
        } catch (SVSException e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
			throw new VSMException(LogUtils.pMsgE("146",
					new String[] { e.getLocalizedMessage() },
					e.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, "Group = "+group+", Capable = "+capable);
        return capable;
    }


    /**
     * Little utility to return long value of string.
	 * 
     * @param input string input
     * @return long value of input
     */
    private static long getStringAsLong(String input) {
        // Input that cannot be parsed, including null, logs a warning and returns 0. For example,
        // '12' gives 12 and 'x' gives 0.
        long output = 0l;
        try {
            output = Long.parseLong(input);
        } catch (NumberFormatException e) {
            logger.logp(Level.WARNING, CLASSNAME, "getStringAsLong",
                    "NumberFormatException " + e.getLocalizedMessage());
        }
        return output;
    }

    /**
     * This method logs the parameter ids of the specified capability action
	 * object.
	 * 
     * @param capability Capability action object
     * @param action String value of action
     */
    public static void logCapabilityParameters(Capability capability, String action) {
        // The comma-separated id list is built only when FINEST is on, so otherwise the call does
        // almost nothing.
        if (logger.isLoggable(Level.FINEST)) {
            StringBuilder sb =  new StringBuilder();
            ParameterList parmList = capability.getKnownParameterList();
            if(parmList != null) {
                Parameter[] parms = parmList.getParameters();
                if(parms != null) {
                    for(Parameter parm : parms) {
                        if(sb.length()>0) sb.append(",");
                        sb.append(parm.getId());
                    }
                }
            }
            logger.log(Level.FINEST,"Capability parameters: Action="+action+" Parameter ids="+ sb.toString());
        }
    }

    /**
     * This method determines if the operation mode is using the CLI/REST interface.
     * <p>
     * This can be determined by looking for the existence of the PARAM_CLI_REST CLI/REST only parameter.
     *
     * @param action Capability action object
	 * 
     * @return boolean value if parameter mode is enabled
     */
    public static boolean isCliRest(Capability action) {
        // The mere presence of parameter 289 marks CLI/REST mode; its value is never read.
        final String METHODNAME = "isCLIRest";
        boolean isCliRest = false;
        final ParameterConstant cliRestParm = (ParameterConstant) action.getKnownParameter(289);

        if(cliRestParm != null){
            if(logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "PARAM_CLI_REST exists, returning mode is active");

            isCliRest = true;
        }
        
        return isCliRest;
    }

	public static boolean isDeployToSystemPool(Capability capability) {
		// A system pool deploy needs parameter 204 to be present, ACTIVE and true. The cast
		// assumes a ParameterBoolean for that id.
		final String METHODNAME = "isDeployToSystemPool";

    	Parameter deployIntoSystemPool = capability.getKnownParameter(204);
		if (deployIntoSystemPool != null
				&& deployIntoSystemPool.getVisibility() == Parameter.Visible.ACTIVE
				&& ((ParameterBoolean) deployIntoSystemPool).getValue()) {
			if (logger.isLoggable(Level.FINEST)) {
				logger
						.logp(
								Level.FINEST,
								CLASSNAME,
								METHODNAME,
								"PARAM_ENCAPSULATED_WITHIN_POOL exists, is active, and is true, returning mode system pool deploy");
			}
			return true;
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "This is NOT a system pool deploy.");
		}
		return false;
	}

    /**
	 * Gets the last connected VIOS for the given Lpar, from the slot pairs
	 * and from the assigned disks.
	 * 
     * @param lparMEP lpar to check
     * @return SlotPair[] array of 2 elements where, index 0 is null if invalid slotPairs, index 1 is null if no assignedDisks
     * @throws VSMException
     */
    public static SlotPair[] getLastConnectedVIOSsForLpar(IManageableEndpoint lparMEP) throws VSMException {

        // result[0] is the last slot pair after sorting by the SlotPair natural order, or null
        // when there are none. result[1] is a new SlotPair built from the client slot, server slot
        // and VIOS of the last assigned disk, or null when the LPAR has no disks.
        final String METHODNAME = "getLastConnectedVIOSsForLpar";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, lparMEP);

		SlotPair[] result = new SlotPair[2];
        
        // ------ get info from assignedDisks
		AssignedDisk[] sortedDiskList = getAssignedDiskList(lparMEP,
				Services.getRCS(), false, -1, true);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "AssignedDisks: "
					+ sortedDiskList);

        // ------ get info from slotPairs
		List<SlotPair> slotPairs = StorageResourceUtils
				.getSlotPairsFromClient2VIOS(lparMEP, null);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SlotPairs: "
					+ slotPairs);

        if(slotPairs != null && !slotPairs.isEmpty()) {
            // The list returned by the helper is sorted in place.
            Collections.sort(slotPairs);

			result[0] = slotPairs.get(slotPairs.size() - 1);        // last in list
        }
        
        if (sortedDiskList != null && sortedDiskList.length > 0) {
			AssignedDisk lastAssignedDisk = sortedDiskList[sortedDiskList.length - 1]; // last in list
			// The slots are turned back into strings because the SlotPair constructor takes them
			// as strings.
			SlotPair pair = new SlotPair(Long.toString(lastAssignedDisk
					.getClientSlot()), Long.toString(lastAssignedDisk
					.getServerSlot()));
			pair.setServerViosMEP(lastAssignedDisk.getViosMEP());
			result[1] = pair;
        	}
        
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);
        	return result;
    }


	/**
	 * Determines if a matching physical volume is in use. If any client VS
	 * other than the given LPAR uses the disk, or the disk has no clients but
	 * is mapped, then return true.
	 * 
	 * @param lparMEP
	 *            the lpar to check
	 * @param matchingPV
	 *            the matching physical volume resource instance
	 * @param clientsForPV
	 *            the cache of clients of each storage volume
	 * @param mapped
	 *            the mapped value for the matching PV
	 * 
	 * @return boolean true if the matching PV is used by a client other than
	 *         lparMEP, else return false
	 * @throws VSMException
	 */
	public static boolean isMatchingPVAvailable(IManageableEndpoint lparMEP,
			ResourceInstance matchingPV,
			HashMap<String, List<ResourceReference>> clientsForPV, String mapped) throws VSMException {
        // Returns true when the matching PV is in use. That means it has a client other than
        // lparMEP (GUIDs compared ignoring case), any client at all when lparMEP is null, or no
        // clients with mapped equal to '1'. It returns false when no storage volume can be found
        // for the PV.
        final String METHODNAME = "isMatchingPVAvailable";
        if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparMEP,
					matchingPV, mapped });

		boolean matchingPVHasClient = false;

		ResourceReference svref = null;
        try {
                svref = StorageResourceUtils.getStorageVolumeForPhysicalVolume(
						matchingPV.getResourceReference());
            	} catch(VSMException e) {
                    logger.warning(e.getLocalizedMessage());
            	}
		if (svref == null) {
			logger.warning("Can't find storage volume for "
					+ matchingPV.getResourceReference());
			//skip the matching disk, no way to determine if used
			return false;
        }
		// Clients are cached in the caller's map by storage volume id, and fillDiskAndDeviceTables
		// uses the same map.
		List<ResourceReference> clients = clientsForPV.get(svref.getResourceId());
                    if(clients == null) {
				clients = ResourceUtils.getClientsForVolume(
						Services.getRCS(), svref);
                        clientsForPV.put(svref.getResourceId(), clients);
            
                    }
              // check if the disk is used by another LPAR
              if (!clients.isEmpty()) {
                  if (lparMEP != null) {
                      for (ResourceReference client : clients) {
                          if (!client.getResourceId().equalsIgnoreCase(lparMEP.getGUID())) {
                              matchingPVHasClient = true;
                              if (logger.isLoggable(Level.FINEST))
                                  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                          "Matching PV " + matchingPV.toString() + " has clients other than the target lpar:  " + clients.toString());
                              break;
                          }
                      }
                  } else {
                      matchingPVHasClient = true;
                      if (logger.isLoggable(Level.FINEST))
                          logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                  "Matching PV " + matchingPV.toString() + " has clients " + clients.toString());
                  }
              }
              // or has a mapped field of 1
              if (clients.isEmpty() && mapped != null && "1".equals(mapped)) {
              	
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Matching PV " + matchingPV.toString() + " has no clients but is mapped");
                    
              			// For example, no clients with mapped '1' gives true, while no clients
              			// with mapped '' gives false.
              			matchingPVHasClient = true;
              }

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME,
					Boolean.valueOf(matchingPVHasClient));

              return matchingPVHasClient;
    }
}
