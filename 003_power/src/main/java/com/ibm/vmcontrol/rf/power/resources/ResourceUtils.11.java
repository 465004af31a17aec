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

    private static final String CLASSNAME = ResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger(CLASSNAME), "Power");

	/** Storage volumes whose AssetTag was updated while an inventory was
	 * in progress, keyed by resource id.
	 */
	public static Map<String, ResourceInstance> storageVolumesUpdatedDuringInventory = Collections.synchronizedMap(new HashMap<String, ResourceInstance>());

	/** Start times (in milliseconds) of the inventories in progress, keyed by MTMS.
	 */
	public static Map<String, Long> hmcivmInventoriesInProgress = Collections.synchronizedMap(new HashMap<String, Long>());
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms.
	 */
	private static long oneHourMS = 60*60*1000;

	// Removes the relationships between the client LPAR and the device on the VIO server.
	// If an inventory for the client's MTMS started less than an hour ago, the removal is
	// also recorded in the device's AssetTag property.
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs, IManageableEndpoint clientMEP, IManageableEndpoint viosMEP, ResourceReference deviceRef, String devType, boolean removeWholePath) throws VSMException {
        final String METHODNAME = "removeVIOSClient overload2";
        if (logger.isLoggable(Level.FINER)) {
        	logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, deviceRef});
        }

		// get a handle to the VIOS and dependent LPAR resource collections
		ResourceCollection viosRscColl = getResourceCollection(viosMEP);
		ResourceCollection lparRscColl = getResourceCollection(clientMEP);
		String id = getVirtualSystemIdentifier(viosMEP, false);
		StringBuffer removedControlledByBuf = new StringBuffer();
		int otherViosCount = 0;
		// Controllers the device is controlledBy. There can be several when more than one VIO
		// server serves the device.
		List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, deviceRef, "ParallelController", "controlledBy");
		for (ResourceReference cntlerRef : cntlerRefs) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ParallelController: " + cntlerRef);
			}
			boolean ignoreCntler = false;
			List<ResourceReference> viosRefs = getRelatedSourceResources(rcs, cntlerRef, "Server", "contains");
			for (ResourceReference viosRef : viosRefs) {
				// A controller contained by any other server counts once toward otherViosCount,
				// however many such servers there are. A nonzero count later keeps the client's
				// uses rel and reliesOn decision in place.
				if (!viosRef.getResourceId().equals(viosMEP.getGUID())) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Ignoring ParallelController with name=" + cntlerRef.getResourceName() + " contained by VIOS with name=" + viosRef.getResourceName());
					}
					ignoreCntler = true;
				}
			}

			// Handle cases where there is more than one VIO server controlling this device
			if (ignoreCntler) {
				otherViosCount++;
				continue;
			}

			// Device id format is "IBM:<controller name>*<VIOS id>". A controller "vhost0" on a
			// VIOS with id "3" gives "IBM:vhost0*3".
			StringBuffer vhostbuf = new StringBuffer("IBM:");
			vhostbuf.setLength(0);
			vhostbuf.append("IBM:");
			vhostbuf.append(cntlerRef.getResourceName());
			vhostbuf.append("*");
			vhostbuf.append(id);
			String deviceID = null;
			if (cntlerRef.getResourceName() != null && !cntlerRef.getResourceName().isEmpty()) {
				deviceID = vhostbuf.toString();
			}

			ArrayList<ResourceReference> clientsForCntler = new ArrayList<ResourceReference>();
			// Fills clientsForCntler and returns the client SCSI PEs. They are matched to the
			// clients by index, so the pairing is only used when both lists have the same size.
			ArrayList<ResourceReference> clientScsiPEsForCntler = getClientsForParallelController(clientsForCntler, rcs, cntlerRef);

			// Check whether other clients use this controller
			boolean otherCntlerClients = false;
			for (ResourceReference clientForCntler : clientsForCntler) {
				if (!clientMEP.getGUID().equals(clientForCntler.getResourceId())) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Other Controller client: " + clientForCntler);
					}
					otherCntlerClients = true;
				}
			}

			if (!otherCntlerClients) {

				// The whole path is the controller, its SPI ports, their SCSI PEs and this
				// client's SCSI PE. They are all removed in one removeResources call. Otherwise
				// only the controlledBy rel is dropped and the LUN data cleared.
				if (removeWholePath) {

				   	// Delete whole path
			    	ArrayList<ResourceReference> refsToRemove = new ArrayList<ResourceReference>();

					if (logger.isLoggable(Level.FINEST)) {
				    	logger.finest("Delete ParallelContoller: " + cntlerRef);
					}
	    			refsToRemove.add(cntlerRef);

	    			List<ResourceReference> spiRefs = getRelatedSourceResources(rcs, cntlerRef, "SPIPort", "controlledBy");
			    	refsToRemove.addAll(spiRefs);
	    			for (ResourceReference spiRef : spiRefs) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("Delete SPIPort: " + spiRef);
						}

				    	List<ResourceReference> scsiPERefs = getRelatedTargetResources(rcs, spiRef, "SCSIProtocolEndpoint", "accessedVia");
				    	refsToRemove.addAll(scsiPERefs);
	    				if (logger.isLoggable(Level.FINEST)) {
	    					logger.finest("Delete this many VIOS SCSIPE: " + scsiPERefs.size());
	    				}
	    			}

	    			// On a size mismatch, no client SCSI PE is removed and only the controller
	    			// path is deleted.
	    			if (clientsForCntler.size() == clientScsiPEsForCntler.size() ) {
	    				for (int i = 0; i < clientsForCntler.size(); i++ ) {	
	    	    			ResourceReference clientRef = clientsForCntler.get(i);
	    	    			if (clientRef.getResourceId().equals(clientMEP.getGUID())) {
								if (logger.isLoggable(Level.FINEST)) {
	    	    	    			logger.finest("Delete client SCSIPE: " + clientScsiPEsForCntler.get(i));
								}
	    	    				refsToRemove.add(clientScsiPEsForCntler.get(i));
	    	    			}
	    				}
	    			} else {
	    				if (logger.isLoggable(Level.FINEST)) {
	    					logger.warning("Mismatch in number of clients and client SCSI PE");
	    				}
	    			}

			    	ResourceReference[] tmp = new ResourceReference[0];
					try {
						rcs.removeResources(refsToRemove.toArray(tmp));
						// The controller id is recorded only after the removal succeeds. Entries
						// end with a comma, for example "IBM:vhost0*3,".
						removedControlledByBuf.append(deviceID).append(",");
					}
					catch (ResourceCachingException rce) {
						throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
					}

				} else {
				
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Delete ControlledBy for: " + deviceRef + " to " + cntlerRef);
					}

					// A relationship with existence false is deleted when the collection is
					// committed.
					RelationshipInstance dev2cntler = new RelationshipInstance(null, "controlledBy");
					dev2cntler.setExistence(false);
					dev2cntler.setSourceReference(deviceRef );
					dev2cntler.setTargetReference(cntlerRef);
					viosRscColl.addRelationshipInstance("controlledBy", dev2cntler);
					removedControlledByBuf.append(deviceID).append(",");

					removeLunIdForDevice(rcs, viosRscColl, deviceRef, cntlerRef, isLU);
				}

				// For a physical volume, the backing PV is marked unmapped ("?") and re-added with
				// its contains rel to the VIOS. Failures are only logged, so the removal still
				// goes ahead.
				if (!isLU) {
					try {
						ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, deviceRef);
						if (physVolRef != null) {
							ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
							viosRscColl.addResourceInstance("Server", getResource(rcs, viosRef));

							ResourceInstance physVolRI = getResource(rcs, physVolRef);
							setPhysicalVolumeMappedValue(physVolRI, rcs, "?", false);
							physVolRI.setExistence(true);
							viosRscColl.addResourceInstance("PhysicalVolume", physVolRI);

							RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
							vios2physvol.setSourceReference(viosRef);
							vios2physvol.setTargetReference(physVolRI.getResourceReference());
							viosRscColl.addRelationshipInstance("contains", vios2physvol);
						}
					} catch (Exception e) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to load PV for " + deviceRef, e);
						}
					}
				}


			} else {
				if (clientsForCntler.size() == clientScsiPEsForCntler.size() ) {
					for (int i = 0; i < clientsForCntler.size(); i++ ) {
		    			ResourceReference clientRef = clientsForCntler.get(i);
		    			if (clientRef.getResourceId().equals(clientMEP.getGUID())) {
							if (logger.isLoggable(Level.FINEST)) {
		    	    			logger.finest("Delete client SCSIPE: " + clientScsiPEsForCntler.get(i));
							}
		    	    		try {
								rcs.removeResource(clientScsiPEsForCntler.get(i));
							}
							catch (ResourceCachingException rce) {
								throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
							}
		    			}
					}
				} else {
					if (logger.isLoggable(Level.WARNING)) {
						logger.warning("Mismatch in number of clients and client SCSI PE");
					}
				}
			}
		}


		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Other VIOS count=" + otherViosCount);
		}
		int deviceUsesCount = 0;
		List<ResourceReference> clientUsesRefs = getRelatedSourceResources(rcs, deviceRef, "Server", "uses");
        for (ResourceReference clientUsesRef : clientUsesRefs) {
			// Delete the "uses" rel to the client if there is no controlledBy rel to another VIO server
			if (clientUsesRef.getResourceId().equals(clientMEP.getGUID()) && otherViosCount == 0) {

	    		// Add a state to remove the uses relationship
	    		RelationshipInstance client2dev = new RelationshipInstance(null, "uses");
				client2dev.setExistence(false);
				client2dev.setSourceReference(clientUsesRef);
				client2dev.setTargetReference(deviceRef);
				lparRscColl.addRelationshipInstance("uses", client2dev);

				// Only non-LU StorageVolumes get the AssetTag record. Any Throwable is logged and
				// the uses rel removal still proceeds.
				if (!isLU && "StorageVolume".equalsIgnoreCase(devType)) {
					try {
						if (logger.isLoggable(Level.INFO)) {
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes Map: " + storageVolumesUpdatedDuringInventory);
							logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Inventories in progress: " + hmcivmInventoriesInProgress);
						}

						String mtms = MEUtils.getMTMS(clientMEP);
						if (hmcivmInventoriesInProgress.containsKey(mtms)) {
							// Records only if the inventory for this MTMS started within the last
							// hour. With a start of 1,000,000 ms, removals up to 4,599,999 ms are
							// recorded and later ones are not. Stale entries are left in the map
							// here.
							if (hmcivmInventoriesInProgress.get(mtms).longValue() + oneHourMS > System.currentTimeMillis()) {
					 			ResourceInstance devRI = getResource(rcs, deviceRef);
					    		if (devRI != null) {
					    			// Append the client id and the removed controller ids to the AssetTag property
					    			// and add the resource to the collection.
					    			String serverID = MEUtils.getMEPropertyString(clientMEP, "VMID") + "*" + mtms;
					    			String assetTag = RscUtils.getPropertyString("", devRI, "AssetTag", false);
					    			String newval = ResourceUtils.addRemovedToAssetTag(assetTag, serverID, removedControlledByBuf.toString());
					        		devRI.setProperty(new Property("AssetTag", newval, 1));
					    		    viosRscColl.addResourceInstance("StorageVolume", devRI);

					    		    if (logger.isLoggable(Level.INFO)) {
					    		    	logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Updated Storage Volumes : " + devRI);
					    		    }
					    		    // Keyed by resource id, so a later removal for the same volume
					    		    // replaces the earlier entry.
					    		    storageVolumesUpdatedDuringInventory.put(devRI.getResourceId(), devRI);
					    		}
							}
						}
					} catch (Throwable e) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception: " + e.getLocalizedMessage(), e);
						}
					}
				}

				++deviceUsesCount;
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Deleting uses rel: " + client2dev.toString());
				}
			}
		}

		ResourceReference clientRef = ResourceUtils.getResourceReference(clientMEP);
		ResourceReference viosRef = getResourceReference(viosMEP);
		try {
			int clientUsesCount = 0;
			final ResourceReference[] usesRefs = rcs.getRelatedReferences(clientRef, "uses", "StorageVolume");
			if (usesRefs != null) { 
				for (ResourceReference usesRef : usesRefs) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Client has uses rel: " + usesRef.toString());
					}

					List<ResourceReference> viosRefs = ResourceUtils.getRelatedSourceResources(rcs, usesRef, "Server", "contains");
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("VIOS refs for uses rel: " + viosRefs.toString());
					}
					// Only the first containing Server is compared, ignoring case. A volume whose
					// first container is another VIOS is not counted for this VIOS.
					if (viosRefs != null && !viosRefs.isEmpty() && viosRefs.get(0).getResourceId().equalsIgnoreCase(viosMEP.getGUID())) {
						++clientUsesCount;
					}

				} 

				// Delete the reliesOn rel only if every uses rel from the client to a volume
				// of this VIOS is being removed
				if (clientUsesCount == deviceUsesCount) {
					RelationshipInstance client2vios = new RelationshipInstance(null, "reliesOn");
					client2vios.setExistence(false);
					client2vios.setSourceReference(clientRef);
					client2vios.setTargetReference(viosRef);
					lparRscColl.addRelationshipInstance("reliesOn", client2vios);
		    		if (logger.isLoggable(Level.FINEST)) {
		    			logger.finest("Deleting reliesOn rel: " + client2vios.toString());
		    		}
				}

			}
		}
		catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
		}

		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			// Both collections are committed under the VIOS lock, VIOS first. The lock is released
			// even if a commit throws.
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			commitResourceCollection(rcs, viosRscColl);
			commitResourceCollection(rcs, lparRscColl);
		} finally {
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHODNAME);
		}

        return;
	}

	/**
	 * Looks up the device by name on the VIOS. If it is not found, this logs a warning and returns
	 * without changing anything.
	 */
	public static void removeVIOSClient(boolean isLU, ResourceCachingService rcs, IManageableEndpoint clientMEP, IManageableEndpoint viosMEP, String devName, String devType, boolean removeWholePath) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeVIOSClient overload", new Object[] {viosMEP, devName});
        }

		ResourceReference deviceRef = findVIOSStorageDevice(rcs, viosMEP, devName, devType, isLU);
		if (deviceRef == null) {
			logger.warning("Could not find target device in the database: " + devName);
			return;
		}

		removeVIOSClient(isLU, rcs, clientMEP, viosMEP, deviceRef, devType, removeWholePath);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeVIOSClient overload");
        }
        return;
	}

	/**
	 * Does nothing when lunId is null or empty. For an LU, the LUN id goes into the controller's
	 * BackingDeviceList and the controller's PhysicalLocation is added as a DRC name token on the
	 * device. Otherwise it sets LUNIdentifier on the volume. Changes are only queued in coll.
	 */
	private static void addLunIdForDevice(ResourceCachingService rcs, ResourceCollection coll, ResourceReference deviceRef, ResourceReference cntlerRef, String remoteLparId, boolean isLU, String lunId) throws VSMException {
    	final String METHODNAME = "addLunIdForDevice";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (lunId != null && lunId.length() > 0) {
        	if (isLU) {
				final ResourceInstance device = getResource(rcs, deviceRef);
				if (logger.isLoggable(Level.FINEST)) {
					if (RscUtils.getDisplayName(device) != null) {
						logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
		    					" Add device, deviceName=" + RscUtils.getDisplayName(device) + " lunId=" + lunId + " remoteLparId=" + remoteLparId);
					} else {
						logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
		    					" Add device lunId=" + lunId + " remoteLparId=" + remoteLparId);
					}
					
				}
				final ResourceInstance cntler = getResource(rcs, cntlerRef);
		        BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(cntler);
		        backingDeviceProp.addDevice(device, lunId, remoteLparId);
		        backingDeviceProp.setProperty(coll, cntler);

		        // Add PhysicalLocation (DRC Name) to the LU
		        String drcName = RscUtils.getPropertyString(cntler, "PhysicalLocation");
		        // The DRC name token is added only when the controller has a non-empty
		        // PhysicalLocation.
		        if (drcName.length() > 0) {
					if (logger.isLoggable(Level.FINEST)) {
						if (RscUtils.getDisplayName(device) != null ) {
						logger.finest("Modify StorageVolume attribute 'SourceTokens': volumeName=" + RscUtils.getDisplayName(device)
									+ " Add token DRCNAME=" + drcName);
						} else {
							logger.finest("Modify StorageVolume attribute 'SourceTokens': Add token DRCNAME=" + drcName);
						}
					}
			        DrcNameProperty drcNameProp = new DrcNameProperty(device);
			        drcNameProp.addDrcName(drcName);
			        drcNameProp.setProperty(coll, device);
		        }
        	} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Update StorageVolume attribute 'LUNIdentifier':  volumeName=" + deviceRef.getResourceName() + " lunId=" + lunId);
				}
        		try {
					final ResourceInstance device = getResource(rcs, deviceRef);
					device.setProperty(new Property("LUNIdentifier", lunId, 1));
					coll.addResourceInstance("StorageVolume", device);
		        }
		        catch (ResourceCollectionException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
		        }
        	}
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return;
	}

	/**
	 * Undoes addLunIdForDevice. For an LU, the device is removed from the controller's
	 * BackingDeviceList and its DRC name token is dropped. Otherwise LUNIdentifier is set to null.
	 * Changes are only queued in coll, not committed.
	 */
	private static void removeLunIdForDevice(ResourceCachingService rcs, ResourceCollection coll, ResourceReference deviceRef, ResourceReference cntlerRef, boolean isLU) throws VSMException {
    	final String METHODNAME = "removeLunIdForDevice";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

    	if (isLU) {
			final ResourceInstance device = getResource(rcs, deviceRef);
			if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Modify ParallelController attribute 'BackingDeviceList': controllerName=" + cntlerRef.getResourceName() + 
	    					" Remove device, deviceName=" + RscUtils.getDisplayName(device));
			}
			final ResourceInstance cntler = getResource(rcs, cntlerRef);
	        BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(cntler);
	        backingDeviceProp.removeDevice(device);
	        backingDeviceProp.setProperty(coll, cntler);

	        // Remove PhysicalLocation (DRC Name) from the LU
	        String drcName = RscUtils.getPropertyString(cntler, "PhysicalLocation");
	        // Without a PhysicalLocation there is no DRC name token to remove.
	        if (drcName.length() > 0) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Modify StorageVolume attribute 'SourceTokens': volumeName=" + RscUtils.getDisplayName(device) 
								+ " Remove token DRCNAME=" + drcName);
				}
		        DrcNameProperty drcNameProp = new DrcNameProperty(device);
		        drcNameProp.removeDrcName(drcName);
		        drcNameProp.setProperty(coll, device);
	        }
    	} else {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Remove StorageVolume attribute 'LUNIdentifier': volumeName=" + deviceRef.getResourceName());
			}
    		try {
				final ResourceInstance device = getResource(rcs, deviceRef);
				device.setProperty(new Property("LUNIdentifier", null, 1));
				coll.addResourceInstance("StorageVolume", device);
	        }
	        catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));	
	        }
    	}

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return;
	}
}
