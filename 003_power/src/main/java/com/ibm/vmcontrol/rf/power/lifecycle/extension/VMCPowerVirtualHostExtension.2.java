package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Virtual host extension whose method fills the create virtual server action with choices read
 * from the host's cached resources: processors, memory, disks, networks and slots.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI {
    private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Bounds for the PVID a user may enter for a new network; 0x10000 is 65536.
     */
    private static long MIN_PVID_LENGTH = 1;
    private static long MAX_PVID_LENGTH = 0x10000;

    /**
     * Fill in all parameters needed to create a Virtual Server on the host
     */
    private void getCreateVSCapabilitiesAll(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws Exception {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getCreateVSCapabilitiesAll");

        String hostName = Utils.getMEPName(hostMEP);
        String hostID = hostMEP.getGUID();
        boolean isHMC = Utils.isHMCMep(Utils.getPlatformManagerMEP(hostMEP));
        // Only when the id of the first selected operating system contains "i5/OS" (a
        // case-sensitive match) is the disk section skipped and the i5/OS slot choices filled.
        // Without parameter 17, AIX is assumed.
        boolean isAIX = true;                       // Assume this is AIX until shown otherwise
        ParameterSelectionList operatingSystem = (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null) {
            // Only the first selection is read. An empty selection array throws here, before the
            // try block, so that exception is not wrapped in VSMCapabilityException.
            String osValue = ((operatingSystem.getValues()).getSelections())[0].getId();
            if (osValue.contains("i5/OS"))
                isAIX = false;
        }

        try {             
            // Get the pool properties (Number of CPUs, Memory) for the Host
            ResourceInstance[] pools = getPoolsOffHost(rcs, hostMEP);
            // The pools come back by position: shared processors, dedicated processors, then
            // memory. At least three entries are needed.
            ResourceInstance sharedProcPool = pools[0];
            ResourceInstance dedicatedProcPool = pools[1];
            ResourceInstance memPool = pools[2];
  
            // Fill processor parameters
            fillProcessorParmsForHost(action, hostID, hostName, isHMC, sharedProcPool, dedicatedProcPool, false);
  
            // Fill memory parameters
            fillMemoryParmsForHost(action, hostID, hostName, isHMC, true, memPool, false);
     
            //
            // Disk Parms
            //
            if (isAIX)
            {
                // Retrieve disk properties               
                String createDiskResourceID = ResourceUtils.getNewRowResourceID();
                ParameterText diskName = (ParameterText) action.getKnownParameter(25);
                if (diskName != null) {
                    diskName.setValidationRequired(true);
                    // The new disk name must be between 1 and 15 long.
                    diskName.setMax(15);
                    diskName.setMin(1);
                    diskName.setPropertyName("DisplayName");
                    diskName.setPropertyType(1);
                    diskName.setResourceId(createDiskResourceID);
                    diskName.setResourceInstanceName(hostName);
                    diskName.setResourceInstanceType("StorageVolume");
                    diskName.setVisibility(Parameter.Visible.ACTIVE);
                }
                
                //
                // Storage Virtual Disks (Logical Volumes on VIOS)
                //
                ParameterTable diskLocAndSize = (ParameterTable) (Object) action.getKnownParameter(27);
                ParameterTable virtualDisks = (ParameterTable) (Object) action.getKnownParameter(23);
                ParameterTable physicalVols = (ParameterTable) (Object) action.getKnownParameter(24);
                ParameterTable deviceTable = (ParameterTable) (Object) action.getKnownParameter(39);
                // All four tables must be present for any of them to be filled; if one is missing,
                // none are.
                if (diskLocAndSize != null && virtualDisks != null && physicalVols != null && deviceTable != null) {
                    List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);
                    ArrayList<ParameterList> allLocSizeRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allVirtDiskRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allPhysVolRows = new ArrayList<ParameterList>();
                    ArrayList<ParameterList> allDeviceRows = new ArrayList<ParameterList>();
                    // Rows from every VIOS are collected into single tables. Each row carries its
                    // VIOS programmatic name in the storage server column to tell them apart.
                    for (IManageableEndpoint viosMEP : viosMEPs) {
                        String viosName = Utils.getMEPName(viosMEP);
                        String viosPgmName = VMCUtils.getProgrammaticMEPName(viosMEP);
                        
                        // Initialize list of all storage pools, all storage volumes, logical volumes and physical volumes                  
                        List<ResourceReference>  stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
                        List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                        ArrayList<ResourceReference> logVols = new  ArrayList<ResourceReference>();
                        ArrayList<ResourceReference> physVols = new  ArrayList<ResourceReference>();
                        // logVols and physVols start empty and get their contents only from this
                        // call, which the loops below depend on.
                        ResourceUtils.sortStorageVolumeRefs(stgPools, stgVols, logVols, physVols);
                        
                        // Initialize list of all virtual optical devices
                        List<ResourceReference> devices = ResourceUtils.getOpticalRefsForVIOS(rcs, viosMEP);
                                                              
                        //
                        // Process the list of Storage Pools for Disk Pools
                        //
                        for (ResourceReference stgPool : stgPools) {
                            ParameterText poolLocationID = new ParameterText(1, "poolLocationID", "");
                            ParameterText poolLocation = new ParameterText(2, "poolLocation", "");
                            ParameterLong diskSize = new ParameterLong(3, "diskSize", "");
                            ParameterText diskPool = new ParameterText(4, "diskpool", "");
                            ParameterText storageServer = new ParameterText(5, "storageserver", "");

                            //
                            // Add an entry unless the storage pool is itself a physical volume
                            //
                            boolean isPhysVolume = false;
                            ResourceInstance stgPoolInst = rcs.getResource(stgPool);
                            String stgPoolName = Utils.getPropertyString(hostName, stgPoolInst, "CollectionID");
                            String stgPoolID = stgPool.getResourceId();
                            // A storage pool whose CollectionID exactly equals a physical volume's
                            // resource name is that volume itself, so it gets no disk pool row. A
                            // null CollectionID throws here.
                            for (ResourceReference physVol : physVols) {
                                if (stgPoolName.equals(physVol.getResourceName())) {
                                    isPhysVolume = true;
                                    break;
                                }
                            }
                            if (!isPhysVolume) {
                                // Capacity must be a non-null Long. It is divided by 1024 to give
                                // the GB figure used in the label and the size limit. Example:
                                // 2560 gives 2.5, shown as "2.5 GB", while 1000 gives about 0.98
                                // and the pool is skipped.
                                Float capacity = (float) ((Long) Utils.getPropertyObject(hostName, stgPoolInst, "Capacity")) / 1024;
                                if (capacity < 1.0)
                                    continue;                                   // Skip unless capacity is at least 1 GB
                                poolLocationID.setValue(stgPoolID);
                                poolLocationID.setVisibility(Parameter.Visible.CONSTANT);
                                // Example: VIOS "vios1" with pool "rootvg" gives "vios1:rootvg".
                                String locationName = viosName + ':' + stgPoolName;
                                String freeSize = capacity.toString() + ' ' + Utils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
                                String[] subs = { locationName, freeSize };
                                String defaultLocName = locationName + " (" + freeSize + " free)";
                                // defaultLocName is passed as the fallback text and is built from
                                // the same two values substituted into the message.
                                poolLocation.setValue(Utils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
                                poolLocation.setVisibility(Parameter.Visible.CONSTANT);
                                diskSize.setMin(1);
                                // longValue truncates toward zero, so a capacity of 2.5 allows at
                                // most 2. The check above guarantees capacity is at least 1.0, so
                                // the max is never below the min of 1.
                                diskSize.setMax(capacity.longValue());
                                // The default size is the minimum, 1.
                                diskSize.setValue(diskSize.getMin());
                                diskSize.setPropertyName("Size");
                                diskSize.setPropertyType(8);
                                diskSize.setResourceId(createDiskResourceID);
                                diskSize.setResourceInstanceType("StorageVolume");
                                diskSize.setResourceInstanceName(stgPoolName);
                                diskSize.setVisibility(Parameter.Visible.ACTIVE);
                                diskPool.setValue(stgPoolName);
                                diskPool.setPropertyName("DiskPool");
                                diskPool.setPropertyType(1);
                                diskPool.setResourceId(createDiskResourceID);
                                diskPool.setResourceInstanceType("StorageVolume");
                                diskPool.setResourceInstanceName(stgPoolName);
                                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                                storageServer.setValue(viosPgmName);
                                storageServer.setPropertyName("StorageServer");
                                storageServer.setPropertyType(1);
                                storageServer.setResourceId(createDiskResourceID);
                                storageServer.setResourceInstanceType("StorageVolume");
                                storageServer.setResourceInstanceName(stgPoolName);
                                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                                ParameterList locSizeRow = new ParameterList(new Parameter[] { poolLocationID, poolLocation, diskSize, diskPool, storageServer });
                                allLocSizeRows.add(locSizeRow);
                            }
                        }
                        
                        //
                        // Now do the same for the logical volumes
                        //
                        for (ResourceReference logVol : logVols) {
                            // Logical volumes, like the physical volumes and optical devices
                            // below, are offered only while no client LPAR uses them.
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, logVol);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip disks assigned to a client LPAR
                            ResourceReference volPool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, logVol, rcs);
                            if (volPool == null)                            // Skip if no pool
                                continue;
                            ParameterText logVolDisk = new ParameterText(1, "logVolName", "");
                            ParameterText logVolSize = new ParameterText(2, "logVolSize", "");
                            ParameterText logVolPool = new ParameterText(3, "logVolPool", "");
                            ParameterText logVolSvr = new ParameterText(4, "logVolSvr", "");
                            ResourceInstance logVolInst = rcs.getResource(logVol);
                            ResourceInstance stgPoolInst = rcs.getResource(volPool);
                            String logVolName = logVol.getResourceName();
                            String logVolID = logVol.getResourceId();
                            String logVolPoolName = Utils.getPropertyString(hostName, stgPoolInst, "CollectionID");
                            logVolDisk.setValue(logVolName);
                            logVolDisk.setPropertyName("DisplayName");
                            logVolDisk.setPropertyType(1);
                            logVolDisk.setResourceInstanceType("StorageVolume");
                            logVolDisk.setResourceInstanceName(logVolName);
                            logVolDisk.setResourceId(logVolID);
                            logVolDisk.setVisibility(Parameter.Visible.CONSTANT);
                            long consBlks = ((Long) Utils.getPropertyObject(hostName, logVolInst, "ConsumableBlocks"));
                            long blkSize = ((Long) Utils.getPropertyObject(hostName, logVolInst, "BlockSize"));
                            // Size in MB by integer division, so any remainder below 1 MB is
                            // dropped. Example: 2097152 consumable blocks of 512 bytes is
                            // 1073741824 bytes, shown as 1024. Both properties must be non-null
                            // Longs, otherwise unboxing throws and the whole method fails.
                            long diskSize = (consBlks * blkSize) / (1024 * 1024);
                            logVolSize.setValue(Long.toString(diskSize));
                            logVolSize.setPropertyName("Size");
                            logVolSize.setPropertyType(1);
                            logVolSize.setResourceInstanceType("StorageVolume");
                            logVolSize.setResourceInstanceName(logVolName);
                            logVolSize.setResourceId(logVolID);
                            logVolSize.setVisibility(Parameter.Visible.CONSTANT);
                            logVolPool.setValue(logVolPoolName);
                            logVolPool.setPropertyName("DiskPool");
                            logVolPool.setPropertyType(1);
                            logVolPool.setResourceInstanceType("StorageVolume");
                            logVolPool.setResourceInstanceName(logVolName);
                            logVolPool.setResourceId(logVolID);
                            logVolPool.setVisibility(Parameter.Visible.CONSTANT);
                            logVolSvr.setValue(viosPgmName);
                            logVolSvr.setPropertyName("StorageServer");
                            logVolSvr.setPropertyType(1);
                            logVolSvr.setResourceInstanceType("StorageVolume");
                            logVolSvr.setResourceInstanceName(logVolName);
                            logVolSvr.setResourceId(logVolID);
                            logVolSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList logVolRow = new ParameterList(new Parameter[] { logVolDisk, logVolSize, logVolPool, logVolSvr });
                            allVirtDiskRows.add(logVolRow);
                        }
                        
                        //
                        // Now process the list of physical volumes
                        //
                        for (ResourceReference physVol : physVols) {
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, physVol);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip disks assigned to a client LPAR
                            ParameterText physVolDisk = new ParameterText(1, "physVolDisk", "");
                            ParameterText physVolSize = new ParameterText(2, "physVolSize", "");
                            // This column holds the volume's PhysicalLocation under the
                            // DiskLocation property.
                            ParameterText physVolLoc = new ParameterText(3, "physVolPool", "");
                            ParameterText physVolSvr = new ParameterText(4, "physVolSvr", "");
                            ResourceInstance physVolInst = rcs.getResource(physVol);
                            String physVolName = physVol.getResourceName();
                            String physVolID = physVol.getResourceId();
                            physVolDisk.setValue(physVolName);
                            physVolDisk.setPropertyName("DisplayName");
                            physVolDisk.setPropertyType(1);
                            physVolDisk.setResourceInstanceType("StorageVolume");
                            physVolDisk.setResourceInstanceName(physVolName);
                            physVolDisk.setResourceId(physVolID);
                            physVolDisk.setVisibility(Parameter.Visible.CONSTANT);
                            long consBlks = ((Long) Utils.getPropertyObject(hostName, physVolInst, "ConsumableBlocks"));
                            long blkSize = ((Long) Utils.getPropertyObject(hostName, physVolInst, "BlockSize"));
                            long diskSize = (consBlks * blkSize) / (1024 * 1024);
                            physVolSize.setValue(Long.toString(diskSize));
                            physVolSize.setPropertyName("Size");
                            physVolSize.setPropertyType(1);
                            physVolSize.setResourceInstanceType("StorageVolume");
                            physVolSize.setResourceInstanceName(physVolName);
                            physVolSize.setResourceId(physVolID);
                            physVolSize.setVisibility(Parameter.Visible.CONSTANT);
                            physVolLoc.setValue(Utils.getPropertyString(hostName, physVolInst, "PhysicalLocation"));
                            physVolLoc.setPropertyName("DiskLocation");
                            physVolLoc.setPropertyType(1);
                            physVolLoc.setResourceInstanceType("StorageVolume");
                            physVolLoc.setResourceInstanceName(physVolName);
                            physVolLoc.setResourceId(physVolID);
                            physVolLoc.setVisibility(Parameter.Visible.CONSTANT);
                            physVolSvr.setValue(viosPgmName);
                            physVolSvr.setPropertyName("StorageServer");
                            physVolSvr.setPropertyType(1);
                            physVolSvr.setResourceInstanceType("StorageVolume");
                            physVolSvr.setResourceInstanceName(physVolName);
                            physVolSvr.setResourceId(physVolID);
                            physVolSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList physVolRow = new ParameterList(new Parameter[] { physVolDisk, physVolSize, physVolLoc, physVolSvr });
                            allPhysVolRows.add(physVolRow);
                        }
                        
                        //
                        // And finally process the table of physical and virtual optical devices
                        //
                        for (ResourceReference device : devices) {
                            List<ResourceReference> lparRefs = ResourceUtils.getClientsForVolume(rcs, device);
                            if (lparRefs.size() != 0)
                                continue;                                   // Skip devices assigned to a client LPAR
                            ParameterText deviceLabel = new ParameterText(1, "deviceLabel", "");
                            ParameterText deviceDesc = new ParameterText(2, "deviceDesc", "");
                            ParameterText deviceLoc = new ParameterText(3, "deviceLoc", "");
                            ParameterText deviceSvr = new ParameterText(4, "deviceSvr", "");
                            ResourceInstance deviceInst = rcs.getResource(device);
                            String deviceName = device.getResourceName();
                            String deviceID = device.getResourceId();
                            deviceLabel.setValue(deviceName);
                            deviceLabel.setPropertyName("DisplayName");
                            deviceLabel.setPropertyType(1);
                            deviceLabel.setResourceInstanceType("PhysicalVolume");
                            deviceLabel.setResourceInstanceName(deviceName);
                            deviceLabel.setResourceId(deviceID);
                            deviceLabel.setVisibility(Parameter.Visible.CONSTANT);
                            deviceDesc.setValue(Utils.getPropertyString(hostName, deviceInst, "Description"));
                            deviceDesc.setPropertyName("Description");
                            deviceDesc.setPropertyType(1);
                            deviceDesc.setResourceInstanceType("PhysicalVolume");
                            deviceDesc.setResourceInstanceName(deviceName);
                            deviceDesc.setResourceId(deviceID);
                            deviceDesc.setVisibility(Parameter.Visible.CONSTANT);
                            deviceLoc.setValue(Utils.getPropertyString(hostName, deviceInst, "PhysicalLocation"));
                            deviceLoc.setPropertyName("DevLoc");
                            deviceLoc.setPropertyType(1);
                            deviceLoc.setResourceInstanceType("PhysicalVolume");
                            deviceLoc.setResourceInstanceName(deviceName);
                            deviceLoc.setResourceId(deviceID);
                            deviceLoc.setVisibility(Parameter.Visible.CONSTANT);
                            deviceSvr.setValue(viosPgmName);
                            deviceSvr.setPropertyName("StorageServer");
                            deviceSvr.setPropertyType(1);
                            deviceSvr.setResourceInstanceType("StorageVolume");
                            deviceSvr.setResourceInstanceName(deviceName);
                            deviceSvr.setResourceId(deviceID);
                            deviceSvr.setVisibility(Parameter.Visible.CONSTANT);
                            ParameterList deviceRow = new ParameterList(new Parameter[] { deviceLabel, deviceDesc, deviceLoc, deviceSvr });
                            allDeviceRows.add(deviceRow);
                        }
                    }
                    
                    //
                    // Fill parameters for the disk table
                    //
                    diskLocAndSize.setMin(0);
                    diskLocAndSize.setMax(allLocSizeRows.size());
                    diskLocAndSize.setPropertyName("");
                    diskLocAndSize.setOptions(new ParameterList(allLocSizeRows.toArray(new ParameterList[allLocSizeRows.size()])));
                    diskLocAndSize.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Virtual Disks table
                    //
                    List<ParameterTable.ColumnHeading> virtDiskHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(Utils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disks"), "vdiskname", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(Utils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(Utils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"), "vdiskpool", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtDiskHeadings.add(virtualDisks.new ColumnHeading(Utils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "vdiskstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    virtualDisks.setColumnHeadingList(virtDiskHeadings);
                    virtualDisks.setMin(1);
                    virtualDisks.setMax(allVirtDiskRows.size());
                    virtualDisks.setPropertyName("");
                    virtualDisks.setOptions(new ParameterList(allVirtDiskRows.toArray(new ParameterList[allVirtDiskRows.size()])));
                    virtualDisks.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Physical Volumes table
                    //
                    List<ParameterTable.ColumnHeading> physVolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    physVolHeadings.add(physicalVols.new ColumnHeading(Utils.pMsg("DISK_PHYSVOL_LABEL", null, "Physical Volumes"), "physvolname", ParameterTable.ColumnType.TEXT, true, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(Utils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(Utils.pMsg("LOC_LABEL", null, "Location"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    physVolHeadings.add(physicalVols.new ColumnHeading(Utils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "physvolstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    physicalVols.setColumnHeadingList(physVolHeadings);
                    physicalVols.setMin(1);
                    physicalVols.setMax(allPhysVolRows.size());
                    physicalVols.setPropertyName("");
                    physicalVols.setOptions(new ParameterList(allPhysVolRows.toArray(new ParameterList[allPhysVolRows.size()])));
                    physicalVols.setVisibility(Parameter.Visible.CONSTANT);
                    
                    //
                    // Fill parameters for the Disk Devices table
                    //
                    List<ParameterTable.ColumnHeading> deviceHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                    deviceHeadings.add(deviceTable.new ColumnHeading(Utils.pMsg("NAME_LABEL", null, "Name"), "devname", ParameterTable.ColumnType.TEXT, true, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(Utils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(Utils.pMsg("LOC_LABEL", null, "Location"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                    deviceHeadings.add(deviceTable.new ColumnHeading(Utils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"), "devstgsvr", ParameterTable.ColumnType.TEXT, true, false, false));
                    deviceTable.setColumnHeadingList(deviceHeadings);
                    // Optical devices are optional: from none up to every free device.
                    deviceTable.setMin(0);
                    deviceTable.setMax(allDeviceRows.size());
                    deviceTable.setPropertyName("");
                    deviceTable.setOptions(new ParameterList(allDeviceRows.toArray(new ParameterList[allDeviceRows.size()])));
                    deviceTable.setVisibility(Parameter.Visible.CONSTANT);
                }
                
                //
                // Make the Physical Slots parameter active
                //
                ParameterConstant physicalSlots = (ParameterConstant) (Object) action.getKnownParameter(29);
                // Physical slots are made active only on the AIX path.
                if (physicalSlots != null)
                    physicalSlots.setVisibility(Parameter.Visible.ACTIVE);
            }

            //
            // Network Parms
            //
            ParameterTable networkTable = (ParameterTable) (Object) action.getKnownParameter(38);
            if (networkTable != null) {
                // Networks are gathered from every LPAR on the host, keyed by VLAN id, so each
                // VLAN appears once.
                List<IManageableComponent> lparMEPs = Utils.getLparsOffHost(hostMEP);
                Hashtable<Integer, String[]> vlanTable = ResourceUtils.buildVlanRows(rcs, lparMEPs);
                
                ArrayList<ParameterList> networkRows = new ArrayList<ParameterList>();
                // Hashtable iteration order is unspecified, so the network rows have no guaranteed
                // order from one call to the next.
                for (Map.Entry<Integer, String[]> entry : vlanTable.entrySet()) {
                    ParameterLong virtNetworks = new ParameterLong(1, "netID", "");
                    ParameterText bridged = new ParameterText(2, "bridged", "");
                    ParameterText virtServers = new ParameterText(3, "partitions", "");
                    virtNetworks.setValue(entry.getKey().intValue());
                    virtNetworks.setPropertyName("PVID");
                    virtNetworks.setPropertyType(8);
                    virtNetworks.setResourceInstanceType("VLANEndpointSettings");
                    virtNetworks.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    virtNetworks.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
                    // Only an exact match with BRIDGE_NO shows "No". Any other value in the bridge
                    // column shows "Yes", and a null there throws.
                    if (entry.getValue()[ResourceUtils.VLAN_BRIDGE_COL].equals(ResourceUtils.BRIDGE_NO))
                        bridged.setValue(Utils.pMsg("NO_LABEL", null, "No"));
                    else
                        bridged.setValue(Utils.pMsg("YES_LABEL", null, "Yes"));
                    bridged.setPropertyName("Bridged");
                    bridged.setPropertyType(1);
                    bridged.setResourceInstanceType("VLANEndpointSettings");
                    bridged.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    bridged.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    bridged.setVisibility(Parameter.Visible.CONSTANT);
                    virtServers.setValue(entry.getValue()[ResourceUtils.VLAN_SERVERS_COL]);
                    virtServers.setPropertyName("Servers");
                    virtServers.setPropertyType(1);
                    virtServers.setResourceInstanceType("VLANEndpointSettings");
                    virtServers.setResourceInstanceName(entry.getValue()[ResourceUtils.VLAN_RESOURCE_NAME_COL]);
                    virtServers.setResourceId(entry.getValue()[ResourceUtils.VLAN_RESOURCE_ID_COL]);
                    virtServers.setVisibility(Parameter.Visible.CONSTANT);
                    ParameterList networkRow = new ParameterList(new Parameter[] { virtNetworks, bridged, virtServers });
                    networkRows.add(networkRow);
                }
                List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                networkHeadings.add(networkTable.new ColumnHeading(Utils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"), "vlanid", ParameterTable.ColumnType.LONG, true, false, true));
                networkHeadings.add(networkTable.new ColumnHeading(Utils.pMsg("NET_BRIDGED_LABEL", null, "Bridged"), null, ParameterTable.ColumnType.TEXT, false, false, true));
                networkHeadings.add(networkTable.new ColumnHeading(Utils.pMsg("NET_VS_LABEL", null, "Virtual Servers"), null, ParameterTable.ColumnType.TEXT, false, false, true));
                networkTable.setColumnHeadingList(networkHeadings);
                // Networks are optional: from none up to every listed VLAN.
                networkTable.setMin(0);
                networkTable.setMax(networkRows.size());
                networkTable.setPropertyName("");
                networkTable.setOptions(new ParameterList(networkRows.toArray(new ParameterList[networkRows.size()])));
                networkTable.setVisibility(Parameter.Visible.CONSTANT);
                // The add-network button stays active only while fewer than 20 networks are
                // listed; getMax here is the row count set just above. When the network table is
                // absent the button is left untouched.
                ParameterConstant addNetworkButton = (ParameterConstant) (Object) action.getKnownParameter(31);
                if (addNetworkButton != null)
                    addNetworkButton.setVisibility((networkTable.getMax() < 20) ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
            }
            // This is filled whether or not the network table exists. A new PVID is limited to
            // MIN_PVID_LENGTH through MAX_PVID_LENGTH in steps of 1 and is tied to the host's own
            // ID and name.
            ParameterLong addNetwork = (ParameterLong) action.getKnownParameter(34);
            if (addNetwork != null)
            {
                addNetwork.setMin(MIN_PVID_LENGTH);
                addNetwork.setMax(MAX_PVID_LENGTH);
                addNetwork.setIncrement(1);
                addNetwork.setPropertyName("PVID");
                addNetwork.setPropertyType(8);
                addNetwork.setResourceId(hostID);
                addNetwork.setResourceInstanceName(hostName);
                addNetwork.setResourceInstanceType("VLANEndpointSettings");
                addNetwork.setVisibility(Parameter.Visible.ACTIVE);
            }
          
            //
            // Slot Parms
            //
                
            //
            // Physical Slots
            //
            ParameterTable slotsTable = (ParameterTable) (Object) action.getKnownParameter(40);
            if (slotsTable != null) {
                List<ResourceInstance> hostSlots = null;
                // Under an HMC every slot of the host is listed; otherwise only unused slots are.
                if (isHMC)
                    hostSlots = ResourceUtils.getSlotsForHost(rcs, hostMEP);
                else
                    hostSlots = ResourceUtils.getUnusedSlots(rcs, hostMEP);
                ArrayList<ParameterList> slotRows = new ArrayList<ParameterList>();
                for (ResourceInstance slot : hostSlots) {
                    ParameterText slotName = new ParameterText(1, "slotName", "");
                    ParameterLong slotBusID = new ParameterLong(2, "slotBusID", "");
                    ParameterText slotDesc = new ParameterText(3, "slotDesc", "");
                    ParameterText slotID = new ParameterText(4, "slotID", "");
                    String slotResName = slot.getResourceName();
                    String slotResID = slot.getResourceId();
                    slotName.setValue(slotResName);
                    slotName.setPropertyName("DisplayName");
                    slotName.setPropertyType(1);
                    slotName.setResourceInstanceType("Slot");
                    slotName.setResourceInstanceName(slotResName);
                    slotName.setResourceId(slotResID);
                    slotName.setVisibility(Parameter.Visible.CONSTANT);
                    // Only a VSMException while reading BusNumber, Description or Tag drops this
                    // one slot. Any other exception leaves the loop and fails the whole method,
                    // for example a ClassCastException when BusNumber is not a Short, or a null
                    // being unboxed.
                    try {
                        slotBusID.setValue(((Short) Utils.getPropertyObject(hostName, slot, "BusNumber")).shortValue());
                        slotBusID.setPropertyName("BusNumber");
                        slotBusID.setPropertyType(8);
                        slotBusID.setResourceInstanceType("Slot");
                        slotBusID.setResourceInstanceName(slotResName);
                        slotBusID.setResourceId(slotResID);
                        slotBusID.setVisibility(Parameter.Visible.CONSTANT);
                        slotDesc.setValue(Utils.getPropertyString(hostName, slot, "Description"));
                        slotDesc.setPropertyName("Description");
                        slotDesc.setPropertyType(1);
                        slotDesc.setResourceInstanceType("Slot");
                        slotDesc.setResourceInstanceName(slotResName);
                        slotDesc.setResourceId(slotResID);
                        slotDesc.setVisibility(Parameter.Visible.CONSTANT);
                        slotID.setValue(Utils.getPropertyString(hostName, slot, "Tag"));
                        slotID.setPropertyName("Tag");
                        slotID.setPropertyType(1);
                        slotID.setResourceInstanceType("Slot");
                        slotID.setResourceInstanceName(slotResName);
                        slotID.setResourceId(slotResID);
                        slotID.setVisibility(Parameter.Visible.HIDDEN);
                    } catch (VSMException vE) {                 // Skip slots whose properties can't be read
                        continue;
                    }

                    // Add row to table sorted by slot name   
                    ParameterList slotRow = new ParameterList(new Parameter[] { slotID, slotName, slotBusID, slotDesc });
                    // Insertion sort that keeps slotRows in ascending order by slot name, ignoring
                    // case. The loop stops at the first row whose name is greater than or equal to
                    // the new one, so a new slot with an equal name goes before the existing one.
                    // Example: with rows "A1" and "C3", a new "b2" stops at index 1, giving "A1",
                    // "b2", "C3". Each insert scans the list, so the cost grows with the square of
                    // the slot count.
                    int index;
                    for (index = 0; index < slotRows.size(); index++)
                    {
                        ParameterList CurrentRow = slotRows.get(index);
                        ParameterText CurrentParmName = (ParameterText) CurrentRow.getParameter(1);
                        String CurrentName = CurrentParmName.getValue();
                        if (slotResName.compareToIgnoreCase(CurrentName) <= 0)
                           break;
                    }
                    slotRows.add(index, slotRow);
                }
                List<ParameterTable.ColumnHeading> slotHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                slotHeadings.add(slotsTable.new ColumnHeading(Utils.pMsg("SLOT_PHYSICAL_SLOTS_LABEL", null, "Physical Slots"), "slotdrcname", ParameterTable.ColumnType.TEXT, true, false, false));
                slotHeadings.add(slotsTable.new ColumnHeading(Utils.pMsg("SLOT_BUS_LABEL", null, "Bus ID"), null, ParameterTable.ColumnType.LONG, false, false, false));
                slotHeadings.add(slotsTable.new ColumnHeading(Utils.pMsg("DESCRIPTION_LABEL", null, "Description"), null, ParameterTable.ColumnType.TEXT, false, false, false));
                slotsTable.setColumnHeadingList(slotHeadings);
                // i5/OS needs at least one physical slot; AIX needs none.
                slotsTable.setMin((isAIX) ? 0 : 1);
                slotsTable.setMax(slotRows.size());
                slotsTable.setPropertyName("");
                slotsTable.setOptions(new ParameterList(slotRows.toArray(new ParameterList[slotRows.size()])));
                slotsTable.setVisibility(Parameter.Visible.CONSTANT);
                if (!isAIX) {
                    //
                    // For i5/OS, reset the choices for the i5/OS Load Source and Alternate Restart Device parameters
                    //
                    Selection[] loadSourceOptions = new Selection[slotRows.size()];
                    // The alternate restart list has one more entry than there are slots because
                    // position 0 holds "None", so slot i of slotRows becomes entry i + 1. The load
                    // source list has no "None" entry, and its min of 1 makes a choice required.
                    Selection[] altRestartOptions = new Selection[slotRows.size()+1];
                    altRestartOptions[0] = new Selection("None", Utils.pMsg("NONE_LABEL", null, "None"));
                    for (int i = 0; i < loadSourceOptions.length; i++) {
                        // The slot name's display value serves as both the id and the label of
                        // each choice, so both lists follow the sorted slot order.
                        String slotName = slotRows.get(i).getParameter(1).getProperty().getDisplayValue();
                        loadSourceOptions[i] = new Selection(slotName, slotName);
                        altRestartOptions[i + 1] = new Selection(slotName, slotName);
                    }
                    ParameterSelectionList i5OSLoadSource = (ParameterSelectionList) action.getKnownParameter(41);
                    if (i5OSLoadSource != null) {
                        i5OSLoadSource.setOptions(new SelectionList(loadSourceOptions));
                        i5OSLoadSource.setMin(1);
                        i5OSLoadSource.setMax(1);
                        i5OSLoadSource.setPropertyName("LoadSource");
                        i5OSLoadSource.setPropertyType(20);
                        // A fresh row ID with a distinct suffix gives the load source and
                        // alternate restart parameters separate resource IDs.
                        i5OSLoadSource.setResourceId(ResourceUtils.getNewRowResourceID() + "_LoadSource");
                        i5OSLoadSource.setResourceInstanceName("LoadSource");
                        i5OSLoadSource.setResourceInstanceType("Slot");
                        i5OSLoadSource.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSLoadSource.setDescription(Utils.pMsg("CLI_I5LOADSOURCE_DESC", null, "Load Source"));
                    }
                    ParameterSelectionList i5OSAltRestart = (ParameterSelectionList) action.getKnownParameter(42);
                    if (i5OSAltRestart != null) {
                        i5OSAltRestart.setOptions(new SelectionList(altRestartOptions));
                        i5OSAltRestart.setMin(0);
                        i5OSAltRestart.setMax(1);
                        i5OSAltRestart.setPropertyName("AltRestart");
                        i5OSAltRestart.setPropertyType(20);
                        i5OSAltRestart.setResourceId(ResourceUtils.getNewRowResourceID() + "_AltRestart");
                        i5OSAltRestart.setResourceInstanceName("AltRestart");
                        i5OSAltRestart.setResourceInstanceType("Slot");
                        i5OSAltRestart.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSAltRestart.setDescription(Utils.pMsg("CLI_I5ALTRESTART_DESC", null, "Alternate Restart Device"));
                    }
                }
            }
        } catch (Exception e) {
            // Every exception from the try block is rethrown carrying only its localized message.
            // The original is not attached as the cause, and the exiting trace below is skipped.
            throw new VSMCapabilityException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getCreateVSCapabilitiesAll");
    }
}
