package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {
    static private final String CLASSNAME = ResourceUtils.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    static private long oneHourMS = 1000L * 60 * 60;
    /**
     * Maps shared by all callers. Each single call is synchronized by the wrapper, but compound
     * steps or iteration need an outer lock on the map.
     */
    public static Map<String, Long> hmcivmInventoriesInProgress = Collections.synchronizedMap(
        new HashMap<String, Long>());
	public static Map<String, ResourceInstance> storageVolumesUpdatedDuringInventory = Collections.synchronizedMap(
        new HashMap<String, ResourceInstance>());
        
    public static void makeVIOSStorageVolume(ResourceCachingService rcs,
                                             IManageableEndpoint viosMEP,
                                             String volName,
                                             String poolName,
                                             long sizeMB,
                                             String ploc) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "makeVIOSStorageVolume",
                            new Object[] { viosMEP, volName, poolName });
        List<ResourceReference> pools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        ResourceReference poolRef = null;
        //loop thru to get pool ref
        for (int i = 0; i < pools.size(); i++) {
            // Pool names are compared after parseDeviceName and without case. The loop does not
            // stop, so the last match wins.
            if (parseDeviceName(pools.get(i)
                                     .getResourceName()).equalsIgnoreCase(poolName)) {
                poolRef = pools.get(i);
            }
        }
        // A missing pool is logged and the call returns without an exception, so no volume is
        // created.
        if (poolRef == null) {
            logger.severe("Could not find storage pool in the database: " + poolName);
            return;
        }
        // Only make this if it's not there
        List<ResourceReference> stgVolRefs =
            getStorageVolumeRefsForVIOS(rcs, viosMEP);
        boolean foundIt = false;
        for (ResourceReference stgVolRef : stgVolRefs) {
            // Volume names are compared as stored, without parseDeviceName, ignoring case.
            if (stgVolRef.getResourceName().equalsIgnoreCase(volName)){
                foundIt = true;
            }
        }
        if (foundIt) {  //already exists
            if (logger.isLoggable(Level.FINEST))
				logger.finest("Storage volume already exists in the database: " + volName);
        } else {
            ResourceCollection coll = getResourceCollection(viosMEP);
            ResourceReference viosRef = getResourceReference(viosMEP);
            // The VIOS server instance is added so the "contains" relationship below has its
            // source resource in the collection.
            coll.addResourceInstance("Server", getResource(rcs, viosRef));
            //make it
            StringBuffer buf = new StringBuffer("IBM:");
            buf.append(volName);
            buf.append("*");
            buf.append(getVirtualSystemIdentifier(viosMEP, false));
            ResourceInstance stgVol = null;
            try {
                StorageVolume sv = new StorageVolume();
                sv.name = volName;
                sv.displayname = volName;
                sv.deviceid = buf.toString();
                sv.operatingstate = "8";
                sv.blocksize = "512";
                // Size is converted to bytes, then to 512-byte blocks. For example, 10 MB gives
                // 10485760 bytes and 20480 blocks. The consumable and total block counts are kept
                // equal.
                long consBytes = sizeMB * 1024 * 1024;
                long consBlks = consBytes / 512;
                sv.consumeableblocks = Long.toString(consBlks);
                sv.capacityBytes = Long.toString(consBytes);
                sv.numberofblocks = Long.toString(consBlks);
                sv.packageredundancy = "0";
                if (ploc != null) {
                    sv.physicallocation = ploc;
                }
                stgVol = sv.createStorageVolume();
                stgVol.setExistence(true);
            } catch (ResourceCollectionException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME,
                        "makeVIOSStorageVolume", rce));
            }
            coll.addResourceInstance("StorageVolume", stgVol);
            RelationshipInstance vios2stgvol = new RelationshipInstance(null, "contains");
            vios2stgvol.setSourceReference(viosRef);
            vios2stgvol.setTargetReference(stgVol.getResourceReference());
            coll.addRelationshipInstance("contains", vios2stgvol);
            RelationshipInstance stgvol2pool = new RelationshipInstance(null, "allocatedFrom");
            stgvol2pool.setSourceReference(stgVol.getResourceReference());
            stgvol2pool.setTargetReference(poolRef);
            coll.addRelationshipInstance("allocatedFrom", stgvol2pool);
            PowerDatabaseSynchronization.MEPLock mepLock = null;
            try {
                // The NonInventory lock on the VIOS MEP is held only for the commit, and it is
                // always released in the finally block.
                mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
                commitResourceCollection(rcs, coll);
            } finally {
                if (mepLock != null) {
                    Services.getDBSync().unlock(mepLock);
                    mepLock = null;
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "makeVIOSStorageVolume");
    }

    public static void removeVIOSStorageVolume(ResourceCachingService rcs,
                                               IManageableEndpoint viosMEP,
                                               String volName,
                                               String poolName) throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSStorageVolume",
                            new Object[] { viosMEP, volName, poolName });
    
        List<ResourceReference> stgVols = getStorageVolumeRefsForVIOS(rcs, viosMEP);
        ResourceReference volRef = null;
        for (int i = 0; i < stgVols.size(); i++) {
            if (stgVols.get(i).getResourceName()
                         .equalsIgnoreCase(volName)) {
                volRef = stgVols.get(i);
            }
        }
        // An unknown volume name is not an error; the call just returns.
        if (volRef == null) {  //did not find
            if (logger.isLoggable(Level.FINEST))
                logger.finest("could not find storage volume: " + volName);
            return;
        }
        //Make sure the pool is correct
        List<ResourceReference> poolRefs =
            getRelatedTargetResources(rcs, volRef, "StoragePool", "AllocatedFrom");
        // The volume is deleted only when it has exactly one AllocatedFrom pool and that pool's
        // parsed name matches poolName. Otherwise the call does nothing.
        if (poolRefs != null && poolRefs.size() == 1) {
            ResourceReference poolRef = poolRefs.get(0);
            if (parseDeviceName(poolRef.getResourceName()).equalsIgnoreCase(poolName)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("deleting storage volume: " + volRef + " in pool " +
                                  poolRef);
                try {
                    rcs.removeResource(volRef);
                } catch (ResourceCachingException rce) {
                    throw new VSMException(LogUtils.pMsgE("016", null,
                            rce.getLocalizedMessage(), CLASSNAME,
                            "removeVIOSStorageVolume", rce));
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeVIOSStorageVolume");
    }

    // Remove the storage volumes, storage pools and physical volumes with the given name.
    public static void removeVIOSPhysicalVolume(ResourceCachingService rcs,
                                                IManageableEndpoint viosMEP,
                                                String volName) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSPhysicalVolume",
                            new Object[] { viosMEP, volName });
        // Maintain a list of resources to remove from the database.
        ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>();
        // Get the logical volumes 
        List<ResourceReference> stgVols = getStorageVolumeRefsForVIOS(rcs, viosMEP);
        // The same name is matched against storage volumes, storage pools (after parseDeviceName)
        // and physical volumes, so one name can remove several resources.
        for (ResourceReference stgVol : stgVols) {
            if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
                allRemoved.add(stgVol);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found storage volume: " + volName);
            }
        }
        // Get the logical pools
        List<ResourceReference> stgPools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        for (ResourceReference stgPool : stgPools) {
            if (parseDeviceName(stgPool.getResourceName()).equalsIgnoreCase(volName)) {
                allRemoved.add(stgPool);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found storage pool: " + volName);
            }
        }
        // Get the physical volumes
        List<ResourceReference> physVols = getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
        for (ResourceReference physVol : physVols) {
            if (physVol.getResourceName().equalsIgnoreCase(volName)) {
                allRemoved.add(physVol);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("found phys vol: " + volName);
            }
        }
        // A zero-length array lets toArray allocate one of the right size. With no matches, an
        // empty array is passed to removeResources.
        ResourceReference[] tmp = new ResourceReference[0];
        try {
            // All matches are removed in one call. Any caching failure is rethrown as a
            // VSMException.
            rcs.removeResources(allRemoved.toArray(tmp));
        } catch (ResourceCachingException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    "removeVIOSPhysicalVolume", rce));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeVIOSPhysicalVolume");
    }

    // Make the vhost on the VIOS and the SCSIPE on the client partition and
    // a relationship between them.  Make the target device and relate  them.
    static void makeClientToVIOS(ResourceCachingService rcs,
                                 IManageableEndpoint viosMEP,
                                 IManageableEndpoint clientMEP,
                                 ResourceReference devRsc,
                                 String devRscType,
                                 String vhostName,
                                 String clientSlot,
                                 String serverSlot,
                                 String vhostDRCName,
                                 String lunId,
                                 boolean isLU,
								 boolean isExclusive) throws VSMException {
        final String METHODNAME = "makeClientToVIOS(2)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME ,
                            new Object[] { viosMEP, clientMEP, devRsc, devRscType, clientSlot,
                                           serverSlot, vhostName });

        // See if the device is already assigned to the client
        if (devRsc != null) {
        	List<ResourceReference> clientRefs = getClientsForVolume(rcs, devRsc);
        	for (ResourceReference clientRef : clientRefs) {
        		// A non-LU device already used by this client is left as is and nothing is
        		// created. An LU may be mapped to the same client again.
        		if (clientMEP.getGUID().equals(clientRef.getResourceId()) && !isLU) {
        			if (logger.isLoggable(Level.WARNING)) {
        				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                		   "Database update cannot be done.  Device " + devRsc + " is already assigned to the target virtual server"); 
        			} 
        			return;
        		}
        	}           	     
        } else {
        	// A null device is not fatal. The vhost, client endpoint and "connectedTo" link are
        	// still made, but no target device and no "uses" relationship.
        	logger.warning("Device is null");
        }
        // Prepare the resource collections for viosMEP and clientMEP.
        ResourceCollection viosRscColl = getResourceCollection(viosMEP);
        ResourceCollection lparRscColl = getResourceCollection(clientMEP);

        StringBuffer ctlerDeviceIDOut = new StringBuffer(); // filled in by makeVIOSVhost
        // The client's LPAR ID is passed to both the vhost and the virtual target so they refer to
        // the same remote partition.
        String remoteLparId = getLparIDForLpar(clientMEP);
        // Make the vhost and its SCSIProtocolEndPoint on the VIOS.
        ResourceReference viosScsiPERef = makeVIOSVhost(rcs, viosMEP, remoteLparId, clientSlot,
                                                        serverSlot, vhostName, vhostDRCName, ctlerDeviceIDOut);
        // Make the target device and relate them.
        if (devRsc!=null){
            makeVIOSVirtualTarget(rcs, viosMEP, remoteLparId, devRsc, devRscType,
                                  vhostName, lunId, isLU);
        }
        //make the SCSIProtoEnd for the client
        StringBuffer buf = new StringBuffer("IBM:");
        buf.append(clientSlot);
        buf.append("*");
        buf.append(getVirtualSystemIdentifier(clientMEP, false));
        String dft = "Virtual Scsi Port -- Slot "+ clientSlot;
        String[] subs = new String[] {clientSlot};
        String dispName =
            getMessageInServerLocale("TOPOL_VIRTUAL_SCSI", subs, dft);
        ResourceReference clientRef = getResourceReference(clientMEP);
        // Add the client server so the relationships below have their source resource
        lparRscColl.addResourceInstance("Server", getResource(rcs, clientRef));
        ResourceReference scsiPERef = null;
        // Only endpoints the client "hosts" are searched, so an endpoint on another partition with
        // the same name is never reused.
        List<ResourceReference> clientSCSIPERefs = getRelatedTargetResources(rcs, clientRef, "SCSIProtocolEndpoint", "hosts");
        for (ResourceReference clientSCSIPERef: clientSCSIPERefs) {
           if (clientSCSIPERef.getResourceName().equalsIgnoreCase(buf.toString()))
        	   scsiPERef = clientSCSIPERef;
        }
        if (scsiPERef == null) {
            SCSIProtocolEndpoint cspe = new SCSIProtocolEndpoint();
            cspe.name = buf.toString();
            cspe.displayName = dispName;
            cspe.connectionType = "2";
            cspe.role = "2";
            ResourceInstance clientScsiPE = null;
            try {
                clientScsiPE = cspe.createSCSIProtocolEndpoint();
                clientScsiPE.setExistence(true);
            } catch (ResourceCollectionException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
            }

            lparRscColl.addResourceInstance("SCSIProtocolEndpoint",
                                            clientScsiPE);
            scsiPERef = clientScsiPE.getResourceReference();
            //make relationship to client
            RelationshipInstance client2scsipe = new RelationshipInstance(null, "hosts");
            client2scsipe.setSourceReference(clientRef);
            client2scsipe.setTargetReference(scsiPERef);
            lparRscColl.addRelationshipInstance("hosts", client2scsipe);
        } else {
            //existing scsiPE: don't recreate it, but make sure it is still connected in db
		    try {
            ResourceInstance clientScsiPE = getResource(rcs, scsiPERef);
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Existing Client SCSIPE: " + clientScsiPE.toString());
			// Mark scsipe as still existing in db.
			RscUtils.updateResourceTimestamp(clientScsiPE);
			clientScsiPE.setExistence(true);
			
            lparRscColl.addResourceInstance("SCSIProtocolEndpoint", clientScsiPE);
            //make relationship to client
            RelationshipInstance client2scsipe = new RelationshipInstance(null, "hosts");
            client2scsipe.setSourceReference(clientRef);
            client2scsipe.setTargetReference(scsiPERef);
            lparRscColl.addRelationshipInstance("hosts", client2scsipe);
		    } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on Client SCSIPE" + e.getLocalizedMessage(), e);
                }		    	
		    }
        }
        //Make associations between the client scsipe and the vhost
        RelationshipInstance client2server = new RelationshipInstance(null, "connectedTo");
        client2server.setSourceReference(scsiPERef);
        client2server.setTargetReference(viosScsiPERef);
        lparRscColl.addRelationshipInstance("connectedTo", client2server);
        //make relationships to the target device
        if (devRsc != null) {
	        RelationshipInstance client2dev = new RelationshipInstance(null, "uses");
	        client2dev.setSourceReference(clientRef);
	        client2dev.setTargetReference(devRsc);
	        lparRscColl.addRelationshipInstance("uses", client2dev);        
	        // Only a non-LU StorageVolume export flagged exclusive gets its AssetTag updated. LU
	        // and other device types keep only the "uses" relationship.
	        if (!isLU && isExclusive && "StorageVolume".equalsIgnoreCase(devRscType))  { // disk export, mark volume as exclusive.
				// ctlerDeviceIDOut is filled in by makeVIOSVhost. If it is still empty, there is
				// no controller ID to record, so the AssetTag is left alone.
				if (ctlerDeviceIDOut != null && ctlerDeviceIDOut.length() > 0) {
				    try {
					if (logger.isLoggable(Level.INFO)) {
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes Map: " + storageVolumesUpdatedDuringInventory);
						logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Inventories in progress: " + hmcivmInventoriesInProgress);
					}
					String mtms = MEUtils.getMTMS(clientMEP);
					// The exclusive marker is written only while an inventory of this managed
					// system, keyed by MTMS, began less than an hour ago. For example, with a
					// stored start time of T, a mapping at T+59 min updates the volume and one at
					// T+61 min skips it. The containsKey and get calls are two separately
					// synchronized calls on the map.
					if (hmcivmInventoriesInProgress.containsKey(mtms) && 
					    (hmcivmInventoriesInProgress.get(mtms) + oneHourMS > System.currentTimeMillis())) {
					    // only try this if we inventoried the source managed sys less than an hour ago
						ResourceInstance devRI = getResource(rcs, devRsc);
						if (devRI != null) {
						    String vmid = MEUtils.getMEPropertyString(clientMEP, "VMID");						
						    String assetTag = RscUtils.getPropertyString("", devRI, "AssetTag", false);
							String newval = setExclusiveToAssetTag(assetTag, vmid + "*" + mtms, ctlerDeviceIDOut.toString());
							devRI.setProperty(new Property("AssetTag", newval, 1));
							// The updated volume is added to the VIOS collection rather than
							// committed here. It is written together with the VIOS commit under
							// the MEP lock below.
							viosRscColl.addResourceInstance("StorageVolume", devRI);// viosRscColl is committed later no need to commit here
							if (logger.isLoggable(Level.INFO))
								logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volume : " + devRI);
							// Keyed by resource ID, so a later update of the same volume replaces
							// the earlier entry in this shared map.
							ResourceUtils.storageVolumesUpdatedDuringInventory.put(devRI.getResourceId(), devRI);
						}
					}
				    } catch (Throwable e) { 
                                         if (logger.isLoggable(Level.WARNING)) {                
                                               logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception: " + e.getLocalizedMessage(), e);                
                                         } 			    
				    }
				}
	        }        	
        }
        PowerDatabaseSynchronization.MEPLock mepLock = null;
        try {
            // One lock on the VIOS MEP covers both commits, and the VIOS collection is written
            // before the client's. Unlock happens only if the lock was obtained.
            mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
            commitResourceCollection(rcs, viosRscColl);
            commitResourceCollection(rcs, lparRscColl);
        } finally {
            if (mepLock != null) {
                Services.getDBSync().unlock(mepLock);
                mepLock = null;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    // Resets the free space of the storage pool.
    public static void setStoragePoolFreeSpace(ResourceCachingService rcs,
                                               IManageableEndpoint viosMEP,
                                               String poolName,
                                               long freeSpaceMB) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "setStoragePoolFreeSpace",
                            new Object[] { viosMEP, poolName, Long.valueOf(freeSpaceMB) });
        List<ResourceReference> pools = getStoragePoolRefsForVIOS(rcs, viosMEP);
        ResourceReference poolRef = null;
        //loop thru to get pool ref
        for (int i = 0; i < pools.size(); i++) {
            if (parseDeviceName(pools.get(i)
                                     .getResourceName()).equalsIgnoreCase(poolName)) {
                poolRef = pools.get(i);
            }
        }

        // As in makeVIOSStorageVolume, an unknown pool only logs and returns.
        if (poolRef == null) {
            logger.severe("Could not find storage pool in the database: " + poolName);
            return;
        }
        ResourceInstance pool = getResource(rcs, poolRef);
        try {
            // The free space in MB is stored in the pool's "Capacity" property. Any exception
            // while setting or saving it is wrapped in a VSMException.
            pool.setProperty(new Property("Capacity", Long.valueOf(freeSpaceMB), 8));
            rcs.changeResource(pool);
        } catch (Exception rce) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                    rce.getLocalizedMessage(), CLASSNAME,
                    "setStoragePoolFreeSpace", rce));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "setStoragePoolFreeSpace");
    }

	// Remove the client-vhost mapping of the device from the DB without
	// removing the whole path.
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs,
                                        IManageableEndpoint clientMEP,
                                        IManageableEndpoint viosMEP,
                                        String devName, String devType) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeVIOSClient",
                            new Object[] { viosMEP, devName });
		// Delegates to the longer overload with an extra false argument.
		removeVIOSClient(isLU, rcs, clientMEP, viosMEP, devName, devType, false);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "removeVIOSClient", new Object[]{viosMEP, devName});
	}
}
