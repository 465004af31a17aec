package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {

    private final static String CLASSNAME = ResourceUtils.class.getName();
    
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /*************************************************************************                
     * VolumeType
     * 
     * The kind of a volume and whether it is newly created or already
     * exists.
     ************************************************************************/
    public enum VolumeType {
        /**
         * Constant names are written into device labels as text by addStorageVolumeLabels.
         */
        VIOS_LV_NEW,
        VIOS_LV_EXISTING,
        VIOS_PV_NEW,
        VIOS_PV_EXISTING,
        SAN_VOLUME_EXISTING,
        VIOS_LU_NEW,
        VIOS_LU_EXISTING,
        VIOS_LU_EXISTING_CLONED,
        NPIV_VOL_NEW,
        NPIV_VOL_EXISTING,
        UNKNOWN
    };
    
    
    /*************************************************************************                
     * sortStorageVolumesByDiskGroupIndex
     * 
     * Sorts storage volumes by their IndexInDiskGroup value, ascending.
     ************************************************************************/    
    public static void sortStorageVolumesByDiskGroupIndex(List<ResourceInstance> storageVolumes) {
        final String METHODNAME = "sortStorageVolumesByDiskGroupIndex";
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // define an in-line comparator used to sort StorageVolumes
        Comparator<ResourceInstance> comparator = new Comparator<ResourceInstance>() {
            // Explicit comparisons avoid narrowing a long difference to int. Volumes without an
            // index (-1) sort ahead of all indexed ones.
            public int compare(ResourceInstance volume1, ResourceInstance volume2) {
                long index1 = getIndexInDiskGroupForVolume(volume1);
                long index2 = getIndexInDiskGroupForVolume(volume2);
                
                if (index1 < index2) {
                    return -1;
                } else if (index1 > index2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        
        // sort the list of storage volumes
        Collections.sort(storageVolumes, comparator);
        
        // log the updated storage volume list before returning
        if (logger.isLoggable(Level.FINER)) {
            for (ResourceInstance storageVolume : storageVolumes) {
                String indexAsString = "not set";
                long index = getIndexInDiskGroupForVolume(storageVolume);
                if (index != -1) {
                    indexAsString = String.valueOf(index);
                }
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StorageVolume Name=" + 
                        RscUtils.getDisplayName(storageVolume) + " IndexInDiskGroup=" + indexAsString);
            }
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /*************************************************************************                
     * getIndexInDiskGroupForVolume
     *
     * Accesses and returns the IndexInDiskGroup property for the given storage
     * volume. The value is returned as a long. If the value cannot be retrieved
     * or is not set, then a value of -1 is returned.
     ************************************************************************/    
    public static long getIndexInDiskGroupForVolume(ResourceInstance volume) {
        // -1 marks an absent, empty or non-numeric property. A stored value of "-1" cannot be told
        // apart from these, and addStorageVolumeLabels skips all of them.
        long index = -1;
        Property prop = volume.getProperty("IndexInDiskGroup");
        if (prop != null) {
            if ((prop.getValue() != null) && (prop.getValue().length() > 0)) {
                try {
                    index = Long.parseLong(prop.getValue());
                } catch (NumberFormatException nfe) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, "getIndexInDiskGroupForVolume", "Exception caught", nfe);
                    }
                }
            }
        }
        return index;
    }    

    /**
     * Returns the servers reached from the volume through its parallel controllers. A null lookup
     * gives an empty list. The same server can appear more than once if several controllers or
     * endpoints lead to it.
     */
    public static ArrayList<ResourceReference> getClientsForVolume(
                                            ResourceCachingService rcs,
                                            ResourceReference volume)
                                            throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getClientsForVolume", volume.toString());

        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit = new ResourceListCriteria("ParallelController");
        RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter relFilter = new RelationshipFilter("controlledBy");
        relFilter.setSourceResourceFilter(new ResourceFilter(volume.getResourceId(),
                                                             volume.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        ResourceFilter filter = new ResourceFilter("ParallelController");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        ResourceReference[] refs = getResourceReferences(rcs, crit);
        if (refs == null) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "getClientsForVolume", 
                               "received null for parallel controllers");
            return result;
        }

        for (ResourceReference cntlerRef : refs) {
            getClientsForParallelController(result, rcs, cntlerRef);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getClientsForVolume");

        return result;
    }
     
    /**
     * Walks controller to SPIPort to server SCSI endpoints, then to client SCSI endpoint and
     * hosting server. Each hosting server is appended to the caller's result list. The returned
     * list holds the client SCSI endpoints that were matched; getClientsForVolume ignores it.
     */
    private static ArrayList<ResourceReference> getClientsForParallelController(
                                                         ArrayList<ResourceReference> result,
                                                         ResourceCachingService rcs,
                                                         ResourceReference cntlerRef)
                                                         throws VSMException {
        final String METHODNAME = "getClientsForParallelController";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, cntlerRef.toString());

        ArrayList<ResourceReference> clientScsiPEs = new ArrayList<ResourceReference>();

        ResourceListCriteria crit = new ResourceListCriteria("SPIPort");
        RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);

        RelationshipFilter relFilter = new RelationshipFilter("controlledBy");
        relFilter.setTargetResourceFilter(new ResourceFilter(cntlerRef.getResourceId(),
                                                             cntlerRef.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        ResourceFilter filter = new ResourceFilter("SPIPort");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        ResourceReference[] refs = getResourceReferences(rcs, crit);
        // Exactly one SPIPort is required; zero or several add nothing to result.
        if ((refs == null) || (refs.length != 1)) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, "need 1 spi port");
            return clientScsiPEs;
        }

        // build a filter to look up scsi protocol endpoints
        crit.setResourceType("SCSIProtocolEndpoint");
        relFilter.setRelationshipType("accessedVia");
        relFilter.setSourceResourceFilter(new ResourceFilter(refs[0].getResourceId(),
                                                             refs[0].getResourceType()));
        // relFilter still holds the controller as target from the SPIPort query, so it must be
        // cleared here. Otherwise this query would also require the controller as target.
        relFilter.setTargetResourceFilter(null);
        filter.setResourceType("SCSIProtocolEndpoint");
        refs = getResourceReferences(rcs, crit);
        if ((refs == null) || (refs.length == 0)) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, "no scsi protocol endpoint");
            return clientScsiPEs;
        }

        // lookup the server associated with each client scsi pe
        for (int i=0; i<refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("server scsi pe found" + refs[i].toString());
            crit.setResourceType("SCSIProtocolEndpoint");
            relFilter.setRelationshipType("ConnectedTo");
            // The criteria, filter and relationship objects are reused for every lookup. Each step
            // must reset both the source and the target filter and set the resource type on both
            // crit and filter, or the previous query's settings carry over.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(new ResourceFilter(refs[i].getResourceId(),
                                                                 refs[i].getResourceType()));
            filter.setResourceType("SCSIProtocolEndpoint");
            ResourceReference[] scsiRefs = getResourceReferences(rcs, crit);
            // An endpoint with no client endpoint, or more than one, is skipped rather than ending
            // the loop.
            if ((scsiRefs == null) || (scsiRefs.length != 1)) { 
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("no client scsi pe found");
                continue;
            }

            crit.setResourceType("Server");
            relFilter.setRelationshipType("hosts");
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(new ResourceFilter(scsiRefs[0].getResourceId(),
                                                                 scsiRefs[0].getResourceType()));
            filter.setResourceType("Server");
            ResourceReference[] clientRefs = getResourceReferences(rcs, crit);
            if ((clientRefs == null) || (clientRefs.length != 1)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("client scsi pe not hosted by server");
                continue;
            }

            if (logger.isLoggable(Level.FINEST))
                logger.finest("adding " + scsiRefs[0].toString() + " " + clientRefs[0]);

            // Both lists grow together here, but result may already hold servers from other
            // controllers, so indexes in the two lists need not line up.
            clientScsiPEs.add(scsiRefs[0]);
            result.add(clientRefs[0]);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return clientScsiPEs;
    }
    
    /*************************************************************************                
     * addOpticalDeviceLabels
     ************************************************************************/
    public static DeviceLabels addOpticalDeviceLabels(ResourceCachingService rcs, 
        DeviceLabels currentLabels, List<ResourceInstance> opticalDevices, 
        List<IManageableEndpoint> viosMEPs, IManageableEndpoint lparMEP)
            throws VSMException {
        
        final String METHODNAME = "addOpticalDeviceLabels";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Labels from all VIOSes are appended to this list, after any labels it already holds.
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        List<ResourceReference> currentOpticalsForLpar = new ArrayList<ResourceReference>();
        List<ResourceInstance> updatedOpticalsForVIOS = new ArrayList<ResourceInstance>();
        
        for (IManageableEndpoint viosMEP : viosMEPs) {
            // obtain the current list of optical references for each VIOS
            List<ResourceReference> opticalsForVIOS = getOpticalRefsForVIOS(rcs, viosMEP);
            
            // These lists are shared across VIOS iterations and must be emptied so one VIOS's
            // devices are not compared against another's.
            currentOpticalsForLpar.clear();
            updatedOpticalsForVIOS.clear();
        
            // Identify the current set of optical devices assigned to this lpar
            // by examining the client relationships
            String sysName = MEUtils.getMEName(lparMEP);
            String viosName = MEUtils.getMEName(viosMEP);
            String viosLparID = getLparIDForLpar(viosMEP);
            long viosOID = viosMEP.getObjectID();
            
            for (ResourceReference opticalForVIOS : opticalsForVIOS) {
                List<ResourceReference> clientRefs = getClientsForVolume(rcs, opticalForVIOS);
                for (ResourceReference clientRef : clientRefs) {
                    // A client counts as this lpar when its resource id equals the lpar GUID.
                    if (lparMEP.getGUID().equals(clientRef.getResourceId())) {
                        currentOpticalsForLpar.add(opticalForVIOS);
                    }
                }
            }
                                  
            // create a selective list of optical devices for only those
            // volumes associated with the current VIOS MEP
            for (ResourceInstance opticalDevice : opticalDevices) {
                String storageServer = RscUtils.getPropertyString(sysName, opticalDevice, "StorageServer");
                // The match on the VIOS ME name ignores case.
                if (storageServer.equalsIgnoreCase(viosName)) {
                    updatedOpticalsForVIOS.add(opticalDevice);
                }
            }

            // Create Optical labels to assign optical devices to the lpar
            for (ResourceInstance updatedOptical : updatedOpticalsForVIOS) {
                Hashtable<String, String> label = new Hashtable<String, String>();
                String name = updatedOptical.getResourceName();
                label.put("type", "optical");
                label.put("name", name);
                label.put("device_name", name);
                label.put("vios_id", viosLparID);
                label.put("oid", Long.toString(viosOID));
                label.put("action", "assign");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'assign' label for optical device, name=" + label.get("name"));
                }
                newLabels.add(label);
            }
            
            // Create Optical labels to unassign optical devices from the lpar
            List<ResourceReference> removedOpticalsForVIOS = getRemovedList(currentOpticalsForLpar, updatedOpticalsForVIOS);
            for (ResourceReference removedOptical : removedOpticalsForVIOS) {
                Hashtable<String, String> label = new Hashtable<String, String>();
                String name = removedOptical.getResourceName();
                label.put("type", "optical");
                label.put("name", name);
                label.put("device_name", name);
                label.put("vios_id", viosLparID);
                label.put("oid", Long.toString(viosOID));
                label.put("action", "unassign");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'unassign' label for optical device, name=" + label.get("name"));
                }
                newLabels.add(label);
            }            
        }
            
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        currentLabels.setList(newLabels);
        return currentLabels;
    }    
    
    /*************************************************************************                
     * addLogicalVolumeLabelsForHost
     ************************************************************************/ 
    public static DeviceLabels addLogicalVolumeLabelsForHost(
            ResourceCachingService rcs,
            DeviceLabels currentLabels, 
            List<ResourceInstance> logicalVolumes, 
            List<IManageableEndpoint> viosMEPs, 
            IManageableEndpoint hostMEP) 
            throws VSMException {
        
        final String METHODNAME = "addLogicalVolumeLabelsForHost";
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        List<ResourceReference> currentLogVolsForVIOS = new ArrayList<ResourceReference>();
        List<ResourceInstance> updatedLogVolsForVIOS = new ArrayList<ResourceInstance>();
        
        for (IManageableEndpoint viosMEP : viosMEPs) {
        
            // Both lists are reused per VIOS, so they are cleared before sortStorageVolumeRefs
            // fills the current list.
            currentLogVolsForVIOS.clear();
            updatedLogVolsForVIOS.clear();
        
            // Identify the current set of logical volumes assigned to this
            // host from the collect
            String sysName = MEUtils.getMEName(hostMEP);
            String viosName = MEUtils.getMEName(viosMEP);
            String viosLparID = getLparIDForLpar(viosMEP);
            long viosOID = viosMEP.getObjectID();
        
            List<ResourceReference> stgVolsForVIOS = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
            List<ResourceReference> stgPoolsForVIOS = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
        
            // currentLogVolsForVIOS is passed in empty and read afterwards as the current logical
            // volumes of this VIOS.
            ResourceUtils.sortStorageVolumeRefs(rcs, stgPoolsForVIOS, stgVolsForVIOS, currentLogVolsForVIOS, null);

            // create a selective list of logical volumes for only those
            // volumes associated with the current VIOS MEP
            for (ResourceInstance logicalVolume : logicalVolumes) {
                String storageServer = RscUtils.getPropertyString(sysName, logicalVolume, "StorageServer");
                if (storageServer.equalsIgnoreCase(viosName)) {
                    updatedLogVolsForVIOS.add(logicalVolume);
                }
            }
        
            // Create Logical labels for new volumes (create)
            for (ResourceInstance updatedLogVol : updatedLogVolsForVIOS) {
                // Volumes that are not new are left out here; only the delete pass below can
                // produce a label for an existing volume.
                if (isNewLogicalVolume(updatedLogVol)) {
                    Hashtable<String, String> label = new Hashtable<String, String>();
                    label.put("type", Constants.VOLUME_TYPE_LV_NEW);
                    label.put("vios_id", viosLparID);
                    label.put("name", RscUtils.getDisplayName(updatedLogVol));
                    label.put("oid", Long.toString(viosOID));
                    label.put("disk_pool_name", RscUtils.getPropertyString(sysName, updatedLogVol, "DiskPool"));
                    label.put("size", RscUtils.getPropertyString(sysName, updatedLogVol, "Size"));
                    label.put("action", "create");
                    
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Adding 'create' label for logical volume, name=" + label.get("name") + " poolName=" + label.get("disk_pool_name") + " size=" + label.get("size"));
                    }
                    
                    newLabels.add(label);
                }
            }
        
            // Create Logical labels for old volumes (delete)
            List<ResourceReference> deletedLogVolsForVIOS = getRemovedList(currentLogVolsForVIOS, updatedLogVolsForVIOS);
            for (ResourceReference deletedLogVol : deletedLogVolsForVIOS) {
                // The pool is looked up separately for each deleted volume, so each delete label
                // costs extra resource lookups.
                ResourceInstance pool = ResourceUtils.getResource(rcs, ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, deletedLogVol, rcs));
                
                Hashtable<String, String> label = new Hashtable<String, String>();
                label.put("type", Constants.VOLUME_TYPE_LV_EXISTING);
                label.put("vios_id", viosLparID);
                label.put("name", deletedLogVol.getResourceName());
                label.put("oid", Long.toString(viosOID));
                label.put("disk_pool_name", RscUtils.getDisplayName(pool));
                label.put("action", "delete");
                
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding 'delete' label for logical volume, name=" + label.get("name") + " poolName=" + label.get("disk_pool_name"));
                }
                newLabels.add(label);
            }
        }
       
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        currentLabels.setList(newLabels);
        return currentLabels;
    }
    
    /*************************************************************************                
     * addStorageVolumeLabels
     ************************************************************************/ 
    public static DeviceLabels addStorageVolumeLabels(
            ResourceCachingService rcs,
            DeviceLabels currentLabels, 
            List<ResourceInstance> storageVolumes, 
            List<IManageableEndpoint> viosMEPs, 
            IManageableEndpoint lparMEP) 
            throws VSMException {
        
        final String METHODNAME = "addStorageVolumeLabels";
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        String sysName = MEUtils.getMEName(lparMEP);
        
        // Sort storage volume list by the IndexInDiskGroup field, so the
        // labels below are created in that order.
        if (storageVolumes.size() > 1) {
            sortStorageVolumesByDiskGroupIndex(storageVolumes);
        }
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> newLabels = (ArrayList) currentLabels.getList();
        
        // used to group mpio disks
        long mpioGroupNumber = 0;
        
        // iterate over the complete list of storage volume resources
        for (ResourceInstance storageVolume : storageVolumes) {
            
            // The counter advances before either skip check, so a skipped volume still uses up a
            // group number and the groups have gaps. For example, with three sorted volumes where
            // the second has no DiskStatus, the two labelled volumes get MPIO-GROUP 1 and 3.
            mpioGroupNumber += 1;
            
            String name = storageVolume.getResourceName();
            String diskStatus;
            
            // get action to use - add or remove
            String removeDisk = RscUtils.getPropertyString(sysName, storageVolume, "RemoveDisk", false);
            // RemoveDisk=true takes precedence over DiskStatus. Otherwise only the exact,
            // case-sensitive values "Add" and "Remove" are accepted; anything else, or no value,
            // skips the volume.
            if ((removeDisk != null) && (removeDisk.equals("true"))) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'DiskStatus=Remove' for storage volume with name=" + name + " because 'RemoveDisk=true' property is set");
                }
                diskStatus = "Remove";
            } else {
                diskStatus = RscUtils.getPropertyString(sysName, storageVolume, "DiskStatus", false);
                if (!((diskStatus != null) && ((diskStatus.equals("Add")) || (diskStatus.equals("Remove"))))) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Ignore storage volume with name=" + name + ", 'DiskStatus' property is not 'Add' or 'Remove'");
                    }
                    continue;
                }
            }
            
            // check for valid IndexInDiskGroup value
            long indexInDiskGroup = getIndexInDiskGroupForVolume(storageVolume);
            if (indexInDiskGroup == -1) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Ignore storage volume with name=" + name + ", 'IndexInDiskGroup' property is not set");
                }
                continue;
            }
            
            // get the list of volume names for this volume
            String[] volumeNames = getVolumeNamesList(sysName, storageVolume);
            
            // get the list of storage servers for this volume
            String[] storageServers = getStorageServersList(sysName, storageVolume);
            
            // get MpioStgServerOids value if there are multiple storage servers
            String storageServerOids = "";
            // MpioStgServerOids is computed and added only when the volume spans more than one
            // storage server.
            if (storageServers.length > 1) {
                storageServerOids = getStorageServerOids(storageServers, viosMEPs);
            }
            
            // Per-server volume names are used only when there is exactly one name per storage
            // server. Otherwise every label keeps the resource name.
            boolean useVolumeNames = (volumeNames.length == storageServers.length);
            
            // Create Storage volume labels
            // 1 label is created for each vios_id associated with the volume
            for (int i = 0; i < storageServers.length; i++) {
                // Only the first VIOS whose programmatic name matches gets a label, because of the
                // break below. A storage server with no matching VIOS produces no label.
                for (IManageableEndpoint viosMEP : viosMEPs) {
                    // the storageServer is the programmatic name associate with the VIOS MEP
                    if (storageServers[i].equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
                        VolumeType volType = getUpdatedVolumeType(rcs, viosMEP, storageVolume);
                        
                        // if there is a 1:1 mapping between the storage volumes and the
                        // volume names (which are specified on a per-STG_Server basis),
                        // then just use the volume name at index i
                        if (useVolumeNames) {
                            // name is reassigned on each matching server, so each label carries
                            // that server's own volume name.
                            name = volumeNames[i];
                        }
                        
                        // by default the name and deviceName are identical
                        String deviceName = name;
                        
                        // for VIOS_LU_EXISTING types, we need to obtain the device name from the
                        // BackingDevice property on the current storage volume
                        if (volType == VolumeType.VIOS_LU_EXISTING) {
                            ResourceReference svRef = findVIOSStorageDevice(rcs, viosMEP, name, "StorageVolume", true);
                            ResourceInstance sv = getResource(rcs, svRef);
                            deviceName = NGResourceUtils.getBackingDeviceName(sv);
                        }
                        
                        Hashtable<String, String> label = new Hashtable<String, String>();
                        
                        // The label type is the enum constant's name, so renaming a VolumeType
                        // constant changes the emitted label text.
                        label.put("type", volType.toString());
                        label.put("name", name);
                        label.put("device_name", deviceName);
                        label.put("vios_id", getLparIDForLpar(viosMEP));
                        label.put("oid", Long.toString(viosMEP.getObjectID()));
                        if (storageServerOids.length() > 0) {
                            label.put("MpioStgServerOids", storageServerOids);
                        }
                        // Only assign labels carry MPIO-GROUP; unassign labels have none.
                        if (diskStatus.equals("Add")) {
                            label.put("action", "assign");
                            
                            // all labels of one storage volume share the same mpio group,
                            // numbered in the sorted order of the volumes
                            label.put("MPIO-GROUP", Long.toString(mpioGroupNumber));
                        } else {
                            label.put("action", "unassign");
                        }
                      
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Adding '" + label.get("action") + "' label for storage volume, name=" + label.get("name") + " deviceName=" + label.get("device_name") + " type=" + label.get("type") + " storageServer=" + storageServers[i]);
                        }
                        
                        newLabels.add(label);
                        
                        break;
                    }
                }
            }
        }
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        currentLabels.setList(newLabels);
        return currentLabels;
    }

}
