package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.ibm.vmcontrol.rf.power.remoterestart.task.RemoteRestartMobilityTask;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.PartitionStorageVolume;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartRelocationUtils {

       private static String CLASSNAME = RemoteRestartRelocationUtils.class.getName();
       private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public static void attachBackingDevice(IManageableEndpoint sourceVS, IManageableEndpoint targetHost, RemoteRestartMobilityTask remoteRestartTask) throws VSMException {
	   final String METHODNAME = "attachBackingDevice";
 
	   final String params = "Source VS is "+sourceVS.getObjectID()+", Target Host is "+targetHost;
       if (logger.isLoggable(Level.FINER)) {
           logger.entering(CLASSNAME, METHODNAME, params);
       }

       // first we need to get the LUNs being used by the source VS
       PartitionDiskGroups allLUNsForVirtualServer = getAllLUNsForPartition(sourceVS);

       // if we have any LUNs, then we need to handle them
       if (allLUNsForVirtualServer != null) {
           // get the resource instances of the target host and the source virtual server
           ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost.getObjectID(), "Server");
           // The source virtual server instance becomes the lparInstance of attachLUNsToHost: it
           // names the LPAR in messages and is the attach target for NPIV disk groups.
           ResourceInstance sourceVSInstance = Toolkits.getResourceInstanceByOid(sourceVS.getObjectID(), "Server");
           attachLUNsToHost(allLUNsForVirtualServer, targetHostInstance, sourceVSInstance, remoteRestartTask);
       }


       if (logger.isLoggable(Level.FINE)) {
           logger.exiting(CLASSNAME, METHODNAME);
       }

  }
  // This utility gets all the LUNs for a partition
    public static PartitionDiskGroups getAllLUNsForPartition(IManageableEndpoint lparMEP) throws VSMException {
        final String METHODNAME = "getAllLUNsForPartition";
        if (logger.isLoggable(Level.FINER)) {
          logger.entering(CLASSNAME, METHODNAME, lparMEP.getObjectID());
       }

        // get the RCS
        final ResourceCachingService rcs = Services.getRCS();
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();

	// Fails before any topology lookup, with message 010 naming the SVS interface.
	if (svs == null) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SVS is not installed.");
            throw new VSMException(LogUtils.pMsgE("010", new String[]{StorageVirtualizerServices.class.getName()}, StorageVirtualizerServices.class.getName(), CLASSNAME, METHODNAME));
        }

        // variables
        String lparID = null;

        // The VIOS servers are those of the host the LPAR currently runs on, that is, the source
        // side.
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(MEUtils.getHostMEP(lparMEP));

        lparID = MEUtils.getMEPropertyString(lparMEP, "VMID");
        // trim the id
        lparID = lparID.trim();

        // lookup its storage volumes
        PartitionDiskGroups allLUNs = new PartitionDiskGroups();
	List<ResourceReference> clientPhysicalStorageVolRefs = null;
	ResourceReference[] npivStorageVolRefs = null;

        // Every VIOS is searched, and each volume is recorded under the GUID of the VIOS it was
        // found on.
        for (IManageableEndpoint viosMEP : viosMEPs) {
	    
	    if (NPIVStorageResourceUtils.isLparUsingNPIV(lparMEP.getObjectID())) {
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "This LPAR has NPIV disks attached.");
		}	

		npivStorageVolRefs = NPIVStorageResourceUtils.getStgVolsForLpar(lparMEP, true /* = Only current user storage volumes */);
		
		if (npivStorageVolRefs != null) {
		   	for (ResourceReference npivStorageReference : npivStorageVolRefs) {
				ResourceInstance sanDiskGroup = StorageResourceUtils.getSANDiskGroupForSANVolume(npivStorageReference);
            			String collectionId = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), sanDiskGroup, "CollectionID");
	    			allLUNs.addStorageVolume(viosMEP.getGUID(), collectionId, sanDiskGroup.getResourceReference(), npivStorageReference, false);
				// Disk type is keyed by resource id: true marks an NPIV (virtual) disk, and false
				// below marks a physical one. attachLUNsToHost reads it back through getDiskType
				// to pick the attach path.
				allLUNs.setDiskType(npivStorageReference.getResourceId(), true); //VIRTUAL
			}
        	}	
	}
	
	clientPhysicalStorageVolRefs = getPhysicalStorageOnViosForPartition(rcs, lparID, viosMEP);
        if (clientPhysicalStorageVolRefs != null && !clientPhysicalStorageVolRefs.isEmpty()) {

		// iterate on our storage volume references
            	for (ResourceReference clientPhysicalStgVolRef : clientPhysicalStorageVolRefs) {

                	if (logger.isLoggable(Level.FINEST)) {
                    		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Client Physical Storage Volume reference is " + clientPhysicalStgVolRef);
                	}

                	ResourceReference storageVolumeOnSAN = null;
                	ArrayList<ResourceInstance> sanDiskGroups = null;
	
			// isLunShared is always false here, so physical volumes are always added as unshared.
			boolean isLunShared = false;

			if (NGResourceUtils.isVolumeAnLU(clientPhysicalStgVolRef)) {
				if (logger.isLoggable(Level.FINEST)) {
                            		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Nextgen LU = " + clientPhysicalStgVolRef);
				}
				// A next-gen LU is itself the SAN volume, so no physical-volume lookup is needed.
				storageVolumeOnSAN = clientPhysicalStgVolRef;
				ResourceInstance sanDiskGroup = StorageResourceUtils.getSANDiskGroupForSANVolume(clientPhysicalStgVolRef);

				if (sanDiskGroup != null) {
					if (logger.isLoggable(Level.FINEST)) {
                            			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LU Diskgroup = " + sanDiskGroup.getResourceReference());
					}
					// A single-element list lets an LU go through the same per-group loop as
					// physical volumes below.
					sanDiskGroups = new ArrayList<ResourceInstance>();
					sanDiskGroups.add(sanDiskGroup);
				}
					
			}
			else{	

                    		// retrieve the client physical storage volume
                    		// get its StoragePool reference
                    		ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, clientPhysicalStgVolRef,
                            	rcs);

                    		// get its name
                    		String poolName = stgPoolRef.getResourceName();

                    		// if the device name or the pool name matches the name of the storage volume, retrieve
                    		// the related SAN storage volume
                    		String deviceName = ResourceUtils.parseDeviceName(poolName);
                    		// A volume is followed to the SAN only when its name equals either the
                    		// pool name or the device name parsed from the pool name. Other
                    		// volumes are skipped.
                    		if (deviceName.equals(clientPhysicalStgVolRef.getResourceName()) || poolName.equals(clientPhysicalStgVolRef.getResourceName())) {

                        		// retrieve the related physical volume
                        		ResourceReference physicalVolumeRef = ResourceUtils.getRelatedTargetResource(rcs, viosMEP, stgPoolRef, "PhysicalVolume", "contains");

                            			if (logger.isLoggable(Level.FINEST)) {
                                			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical Volume is " + physicalVolumeRef);
                            			}

                            			//get the related storage volume on san by looking for it using the related target
                            			ArrayList<ResourceReference> storageVolsOnSan = ResourceUtils.getRelatedTargetResources(rcs, physicalVolumeRef, "StorageVolume", "basedOn");
                           			if(storageVolsOnSan != null && !storageVolsOnSan.isEmpty()) {
                               				// Only the first SAN volume based on the physical
                               				// volume is used, even when several are related.
                               				storageVolumeOnSAN = storageVolsOnSan.get(0);
                               				if(logger.isLoggable(Level.FINEST)) {
                                   				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN Storage Volume for Physical Volume is " + storageVolumeOnSAN);
                               				}
                           			} else {
                               				if(logger.isLoggable(Level.FINEST)) {
                                   				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage volumes on SAN is empty. No PhysicalVolume > basedOn > StorageVolume relationship found for PhysicalVolume = " + physicalVolumeRef);
                               				}
                           			}

                        			// A physical volume may map to several SAN disk groups, and
                        			// the volume is added under each one that has a collection ID.
                        			sanDiskGroups = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, physicalVolumeRef);

                    		}
                	}
	
			// get the SAN disk group associated with this storage volume
                	// if the local diskgroup and san volume are not null, add it to the disk groups we need
                	if (sanDiskGroups != null && storageVolumeOnSAN != null) {

				for(ResourceInstance sanDiskGroup:sanDiskGroups){
                    			// make sure we have a collection id
                    			String collectionId = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), sanDiskGroup, "CollectionID");
                    			if (logger.isLoggable(Level.FINEST)) {
                        			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN disk group resource is " + sanDiskGroup + ", Collection ID is " + collectionId);
                    			}
                    			// Groups with a null or empty collection ID are skipped, because
                    			// the collection ID is the key used when the groups are
                    			// consolidated.
                    			if (collectionId != null && !collectionId.isEmpty()) {
                        			allLUNs.addStorageVolume(viosMEP.getGUID(), collectionId, sanDiskGroup.getResourceReference(), storageVolumeOnSAN, isLunShared);
						allLUNs.setDiskType(clientPhysicalStgVolRef.getResourceId(), false); //PHYSICAL

                    			}
		
				}
	
				
			}
		}
		}
		else{
			if(logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No storage resources for LPAR ID "+lparID+" on VIOS " +MEUtils.getMEName(viosMEP) );
            }
		}
    }

        if (logger.isLoggable(Level.FINER)) {
            final String theMsg = "Returning allLUNs = " + allLUNs.toString();
            logger.exiting(CLASSNAME, METHODNAME, theMsg);
        }

        return allLUNs;

    }
//---------------------------------


	// this helper queries each storage pool looking for storage volumes, then does special processing
    // to identify storage connected to the lpar, with CollectionID for disk groups on SAN.
    protected static List<ResourceReference> getPhysicalStorageOnViosForPartition(ResourceCachingService rcs, String lparID, IManageableEndpoint viosMEP) throws VSMException {
	   final String METHODNAME = "getPhysicalStorageOnViosForPartition";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, lparID});
        }
        // traverse the RCS to retrieve its backing physical storage
        ResourceReference viosReference = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());

        // Stays empty, never null, when the VIOS has no qualifying vhost. The caller also checks
        // for null and empty.
        List<ResourceReference> backingStgVols = new ArrayList<ResourceReference>();

        List<ResourceReference> spiRefs = ResourceUtils.getRelatedTargetResources(rcs, viosReference, "SPIPort", "contains");

        if(logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SPI References is "+spiRefs.size());
        }
	final String CLIENTID_NAME = "clientid";
	final String SERVERSLOT_NAME = "serverslot";

        for(ResourceReference spiRef:spiRefs){
                if(logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SPI Reference: " + spiRef);
                }

		// Both flags are reset for each SPI port, so the decision below is made per vhost.
		boolean peOnOtherLpar = false;
		boolean peOnThisLpar = false;

                List<ResourceReference> scsiPERefs = ResourceUtils.getRelatedTargetResources(rcs, spiRef, "SCSIProtocolEndpoint", "accessedVia");
                if(logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SCSI Protocol Endpoint size is " + scsiPERefs.size()+" for SPI "+spiRef);
                }
		// If there exists one SCSIProtocolEndpoint in the SPIPort connected to another LPAR's client in the same vhost then this is NOT the answer. 
                for(ResourceReference scsiPERef:scsiPERefs){
			if(logger.isLoggable(Level.FINEST)) {
                        	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SCSI Protocol Endpoint: " + scsiPERef);
                	}

			String scsiPEName = scsiPERef.getResourceName();

                	int clientIdIndex = scsiPEName.indexOf(CLIENTID_NAME);
                	// i is the index just past "clientid", or -1 when the marker is absent. For a
                	// name like "xclientid12serverslot3": clientIdIndex is 1, i is 1 + 8 = 9, j is
                	// 11, and the client read below is "12".
                	int i = clientIdIndex == -1 ? -1 : clientIdIndex + CLIENTID_NAME.length();
			int j = scsiPEName.indexOf(SERVERSLOT_NAME);

			// if the name carries a client id followed by a server slot, see if it is for this lpar.
			if (i != -1 && j != -1 && j > i) {
					//get the client from  name string
           	    		String client = scsiPEName.substring(i, j);
						
					if(logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SCSIPE Client is "+client);
					}
							
           	     		// The lparID was trimmed by the caller but the parsed client is not, so
           	     		// any surrounding whitespace in the name makes the endpoint count as
           	     		// another LPAR's.
           	     		if (lparID.equalsIgnoreCase(client)) {
                         		peOnThisLpar = true;
					}
				   else{	
						// One endpoint for any other client is enough to exclude the whole vhost,
						// even if endpoints for this LPAR are also on it.
						peOnOtherLpar = true;	
                    		}
            		}
        	}
		if(logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "PE on this LPAR? "+peOnThisLpar+", PE on a different LPAR? "+peOnOtherLpar);
                }
		
		// Only a vhost serving this LPAR and no other contributes volumes. Shared vhosts, and
		// vhosts with no parsable endpoint, add nothing.
		if (peOnThisLpar && !peOnOtherLpar) {
			if(logger.isLoggable(Level.FINEST)) {
               	 		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, " Deleting vhost: " + spiRef);
		  	}
			//retrieve the controller
                List<ResourceReference> controllerRefs = ResourceUtils.getRelatedTargetResources(rcs, spiRef, "ParallelController", "controlledBy");
                if(logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Controller References size is " + controllerRefs.size());
                }					

			//from the controller retrieve the other storage volumes that are connected to this lpar
			for(ResourceReference controllerReference:controllerRefs) {
                        	if (logger.isLoggable(Level.FINEST)) {
                               		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Controller is " + controllerReference);
				}

                           List<ResourceReference> stgVolRefs = ResourceUtils.getRelatedSourceResources(rcs, controllerReference, "StorageVolume", "controlledBy");
                           if (logger.isLoggable(Level.FINEST)) {
                              	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage Volume References count is " + stgVolRefs.size());
				}
				// Volumes from every controller of a qualifying vhost are appended without
				// removing duplicates.
				backingStgVols.addAll(stgVolRefs);
			}
		}
		
	}
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found " + backingStgVols.size() + " for LPAR with LPAR ID " + lparID + " associated with VIOS " + MEUtils.getMEName(viosMEP));
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return backingStgVols;

    }
    //--------------------------------------------------
		/** Retrieves the consolidated list of disk groups from the diskGroups input and attaches each
         *  disk group to the VIOS servers of the host (to the LPAR for NPIV disks).
         * 
         * @param diskGroups
         * @param hostInstance
         * @param lparInstance
         * @param remoteRestartTask
         * @throws VSMException
         */
        public static void attachLUNsToHost(PartitionDiskGroups diskGroups, ResourceInstance hostInstance, ResourceInstance lparInstance, RemoteRestartMobilityTask remoteRestartTask) throws VSMException 
		{

        final String METHODNAME = "attachLUNsToHost";
 				
			StorageVirtualizerServices svs = Services.getStgVirtualizerService();

			// The same SVS check as in getAllLUNsForPartition, because this method can also be
			// called directly.
			if (svs == null) {
            		logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SVS is not installed.");
            		throw new VSMException(LogUtils.pMsgE("010", new String[]{StorageVirtualizerServices.class.getName()}, StorageVirtualizerServices.class.getName(), CLASSNAME, METHODNAME));
        	}

        	if (hostInstance == null) 
			{
            	if (logger.isLoggable(Level.WARNING)) 
				{
            	    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "The host instance was null. Cannot attach LUNs to host.");
            	}

        	}
        	if (diskGroups == null || diskGroups.isEmpty()) 
        	{
        	    // The LPAR and host names fill the two substitutions of message 259, in that
        	    // order.
        	    String[] subs = new String[]
				{lparInstance.getResourceName(),hostInstance.getResourceName()};

                if (logger.isLoggable(Level.WARNING)) 
				{
            	    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, LogUtils.pMsgW("259", subs, subs[0], CLASSNAME, METHODNAME));
			    	remoteRestartTask.jobLog("DNZVMP259W", lparInstance.getResourceName(),hostInstance.getResourceName());

                }
        	}

			try 
			{

    			//get the ManageableEndpoint for the host instance(including VIOS servers)
    			IManageableEndpoint hostMEP = RscUtils.getMepByGuid(hostInstance.getResourceReference());

    			// The DPSM flag of the target host decides below between zoned VIOSes with a hard
    			// failure and all VIOSes with a soft failure.
    			boolean isDPSM = MEUtils.isDPSMManaged(hostMEP);
    		 
    			// get the RCS
    			final ResourceCachingService rcs = Services.getRCS();
    
    			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
    		
    			// The hosts array follows the order of viosMEPs and has the same length. It is
    			// used as the full VIOS set for non-DPSM and NPIV attaches.
    			ResourceInstance[] hosts = new ResourceInstance[viosMEPs.size()];
    
    			int index = 0;

        		for (IManageableEndpoint viosMEP: viosMEPs)
				{
					        				
        		     hosts[index++] = ResourceUtils.getResource(rcs, new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
		        }
    	

				//get consolidated list of storage volumes for each disk group
    			HashMap<String, PartitionStorageVolume> diskGroupMap = diskGroups.getConsolidatedStorageVolumes();
				boolean npivDiskType = false;

    			// Each consolidated collection ID gets exactly one attach call, covering all of
    			// its volumes at once.
    			for (String collID : diskGroupMap.keySet()) 
        		{

					PartitionStorageVolume dgsv = diskGroupMap.get(collID);
					//get the disk group and load it				
						
	    			ResourceReference dgref = dgsv.getDiskGroup();
					//get the storage volumes for this disk group 	
            		HashMap<String, ResourceReference> volrefs = dgsv.getStorageVolumes();

					ResourceInstance[] volumes = new ResourceInstance[volrefs.size()];
					// index is reused from the hosts loop and must be reset before filling the
					// volumes array.
					index = 0;
        			for (String key : volrefs.keySet())
					{
				    	volumes[index++] = ResourceUtils.getResource(rcs, volrefs.get(key));   //load each volume object
						npivDiskType = diskGroups.getDiskType(key);
        		    }

			    	ResourceInstance diskGroup = ResourceUtils.getResource(rcs, dgref);
				
				
					ResourceInstance[] zonedVIOSServers=null;
					 // in case of DPSM managed backing physical host we need to find the VIOS servers zoned for this LUN
        			if (isDPSM) 
					{
                 		// Under DPSM, only VIOSes that see the pool of every volume in this group
                 		// are addressed. Volumes with no zoned VIOS abort the whole method at the
                 		// throw below, and groups not yet processed are not attached.
                 		List<IManageableEndpoint> zonedVIOSMEPs = getZonedVIOSsForDGVolumes(viosMEPs, volumes);
	                 	 // if the number of VIOS servers zoned to the disk groups volumes is zero, throw an error...
        	         	if (zonedVIOSMEPs.isEmpty()) 
						{
            	     	    String[] subs = {"No zoned VIOSes found for volumes."};  // +NLS
	
							// throw the exception
                		    if (logger.isLoggable(Level.WARNING)) 
                		    {
                		        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
                		    }
                		    if (logger.isLoggable(Level.FINEST)) 
                		    {
                		        logger.exiting(CLASSNAME, METHODNAME, subs[0]);
                		    }
                		    // Message 025 carries the single substitution in subs. The text keeps
                		    // its +NLS marker.
                		    throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));


                		}
	                 	 
		                  // Entries stay null when no entry of hosts has a resource id matching
		                  // the zoned VIOS GUID, compared ignoring case.
		                  zonedVIOSServers = new ResourceInstance[zonedVIOSMEPs.size()];
        	
						// now translate the list of IManageableEndpoints to ResourceInstances
                    	for (int i = 0; i < zonedVIOSServers.length; i++) 
						{
                    	    IManageableEndpoint zonedVIOSMEP = zonedVIOSMEPs.get(i);

                    	    // iterate over the array of related viosMEPs and find the host serveResourceInstance for this vios
                    	    for (int j = 0; j < hosts.length; j++) {
                    	        // get the ResourceReference for this host
                    	        if (hosts[j].getResourceId().equalsIgnoreCase(zonedVIOSMEP.getGUID())) {
                    	            zonedVIOSServers[i] = hosts[j];
                    	            // The break stops at the first match; matching goes by GUID,
                    	            // not by position in the list.
                    	            break; // from inner loop only
                    	        }
                    	    }
                    	}

               		 }
				
					if(npivDiskType){ //Virtual disk
    			    	// NPIV groups attach to the LPAR itself, with the VIOS hosts passed only
    			    	// as the backing hypervisor. The DPSM zoning result is not used on this
    			    	// path.
    			    	attachDiskGroupToLparForNPIV(svs, diskGroup, lparInstance, hosts, volumes);
					}
					else{
						if (isDPSM) 
						{
	     	        		// DPSM attaches use abortOnFail true, so a failed attach stops the
	     	        		// relocation. The non-DPSM call below passes false, so its failures
	     	        		// are only logged.
	     	        		attachDiskGroupToHostArray(svs, diskGroup, zonedVIOSServers, lparInstance, volumes, true);
		         		}
						else
						{
        	        		attachDiskGroupToHostArray(svs, diskGroup, hosts, lparInstance, volumes, false);
            			}

				    }
        		}
    

			}
			catch (VSMException ve) 
			{
        		// VSMExceptions pass through unchanged. Any other exception is wrapped as message
        		// 016 below, so callers only ever see VSMException, and the original cause appears
        		// only in this log.
        		logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, ve.getLocalizedMessage(), ve);
        		throw ve;
    		} 
			catch (Exception e) 
			{
        		logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
        		throw new VSMException(LogUtils.pMsgE("016", null /*notrequired*/, null, CLASSNAME, METHODNAME));
    		}

            if (logger.isLoggable(Level.FINER)) {
            	logger.exiting(CLASSNAME, METHODNAME);
            }



        
    	}

	/**
     * This method returns a list of VIOS IManageableEndpoints (MEP) that are zoned to ALL of the volumes
     * in the input array.  If none exist, an empty list is returned.
     *
     * Description:
     * During the relocation process there is the possibility that the disk group we are requesting to be attached may not be visible
     * from any VIOS (on the destination host) to which it is destined.  To determine which VIOSes we need to address with an attach,
     * we make an enumeration of VIOS servers and their zones (consolidating the volumes and pools, then correlating the two lists).
     *
     * For example, if we find that both LUN1 (poolB) and LUN2 (poolE) need to be attahed:
     *      VIOS1 sees PoolC and poolD: NO
     *      VIOS2 sees poolB (LUN1) only: NO
     *      VIOS3 sees poolA, poolB (LUN1), poolE (LUN2): YES
     *      VIOS4 sees poolB (LUN1), poolE (LUN2): YES
     *
     * In which case, we see from the example above that we can only address VIOS3 or VIOS4 directly for the attach.
     *
     * @param allVIOSMEPs A list of VIOS servers
     * @param dgVols A ResourceInstance array of storage volumes for which we need to know the VIOS attach points
     * @return List of VIOSes from the input list that are zoned to the volumes in the array.
     *
     * @throws VSMException if there are any errors retrieving VIOS information.
     */
    protected static List<IManageableEndpoint> getZonedVIOSsForDGVolumes(List<IManageableEndpoint> allVIOSMEPs, ResourceInstance[] dgVols) throws VSMException {
        // variables for logging and errors
        final String METHODNAME = "getZonedVIOSsForDGVolumes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, allVIOSMEPs);
        }

        // get the rcs
        final ResourceCachingService rcs = Services.getRCS();


        // our return, a list of viosMEPs
        List<IManageableEndpoint> zonedVIOSs = new ArrayList<IManageableEndpoint>();

        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Enumerate the pools represented in the disk group
        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        List<String> requiredPoolGUIDs = new ArrayList<String>();

        // An empty dgVols leaves no required pools, and then every VIOS in the input list
        // qualifies.
        for (ResourceInstance dgVol : dgVols) {

            // Two volumes in the same pool add the pool GUID twice. This does no harm, because the
            // check below only tests containment.
            ResourceReference pool = ResourceUtils.getRelatedTargetResource(rcs, null, dgVol.getResourceReference(), "StoragePool", "allocatedFrom");

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Volume and pool: " + dgVol.toString() + Constants.NEWLINE + pool.toString());
            }

            requiredPoolGUIDs.add(pool.getResourceId());
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Enumerate the pools to which each VIOS is zoned...
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        List<IManageableEndpoint> singleVIOS = new ArrayList<IManageableEndpoint>();
        List<String> viosPoolGUIDs = new ArrayList<String>();
        for (IManageableEndpoint viosMEP : allVIOSMEPs) {
            // singleVIOS and viosPoolGUIDs are reused across iterations and must be cleared first,
            // or pools from earlier VIOSes would count toward this one.
            singleVIOS.clear();
            singleVIOS.add(viosMEP);

            viosPoolGUIDs.clear();

            // Get the pool instances connected to the single VIOS...
            List<ResourceInstance> stgPools = StorageInfo.getStorageContainersForVIOS(singleVIOS);

            // Get each pools GUID and populate the viosPoolGUIDs list...
            for (ResourceInstance stgPool : stgPools) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS zoned to: " + stgPool.toString());
                }

                viosPoolGUIDs.add(stgPool.getResourceId());
            }

            // Check to see if the VIOS see all the required pools...
            boolean invalidVIOS = false;

            // A VIOS qualifies only if it sees every required pool; seeing extra pools does not
            // matter.
            for (String requiredPoolGUID : requiredPoolGUIDs) {
                if (!viosPoolGUIDs.contains(requiredPoolGUID)) {
                    invalidVIOS = true;
                    break;
                }
            }

            // Add the VIOS to zonedVIOSs list if the vios see all required pools...
            if (!invalidVIOS) {
                // The result keeps the input order and holds only elements of allVIOSMEPs, never
                // new endpoints.
                zonedVIOSs.add(viosMEP);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, zonedVIOSs);
        }

        return zonedVIOSs;
    }


	//----------------------------------------

	 protected static void attachDiskGroupToLparForNPIV(StorageVirtualizerServices svs, ResourceInstance diskGroup, ResourceInstance lpar, ResourceInstance[] hosts, ResourceInstance[] volumes) throws VSMException {
	   final String METHODNAME = "attachDiskGroupToLparForNPIV";

        if(logger.isLoggable(Level.FINER)) {
	            logger.entering(CLASSNAME, METHODNAME);
        }     	
	
		try {
            if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "calling SVS attach(NPIV) for " + diskGroup.getResourceName()); }

		      SVSAttachVMDSemanticsObject attachSemObj = null;
            // Without volumes, the disk group is attached by itself through the two-argument
            // constructor.
            if (volumes != null && volumes.length > 0) {
            	attachSemObj = new SVSAttachVMDSemanticsObject(new ResourceInstance[]{lpar}, diskGroup, volumes);
            } else {
 		attachSemObj = new SVSAttachVMDSemanticsObject(new ResourceInstance[]{lpar}, diskGroup);
            }
            
		
 				
		 // Set this to true if you want the attach of the PhysicalDisk to the PhysicalHost to fail should we encounter difficulties.
            attachSemObj.setFailAttach(true);

            // PowerVM explicitly sets the Backing Hypervisor property on the VM.
            attachSemObj.setBackingHypervisor(hosts);

            // whether SVS skips the SAN attach, configurable by system property (default true)
            boolean skipAttach = Boolean.valueOf(System.getProperty("com.ibm.vmcontrol.rf.power.relocation.skipSanAttach", "true"));
            attachSemObj.setSkipSANAttach(skipAttach);
            if(logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "attachSemObj = "+attachSemObj);
            }
            SVSExecutionContext svsContext = new SVSExecutionContext(null, LogUtils.getLocale());
            // get a future from the attach.
            Future<ResourceInstance> attachDiskTask = svs.attachVirtualMultiDisk(attachSemObj, svsContext);

            // have time limit to wait for the future and then continue on.
            attachDiskTask.get(3600L, TimeUnit.SECONDS);

            if (logger.isLoggable(Level.FINEST)) { logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "called SVS attach(NPIV) for " + diskGroup.getResourceName()); }

        } catch (ExecutionException ee) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection.", ee);
                // Only the localized message of the ExecutionException is kept in the rethrown
                // VSMException; the full cause is in the log line above.
                throw new VSMException(ee.getLocalizedMessage());
        } catch (InterruptedException ie) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection. Diskgroup:" +
                    diskGroup + " to LPAR:" + lpar.getResourceName(), ie);
                throw new VSMException(ie.getLocalizedMessage());
        } catch (TimeoutException te) {
            // The message text and the "60" substitution must match the 3600-second wait above.
            final String dft = "attachVirtualMultiDisk did not complete in 60 minutes.";
            final String subs[] = new String[] {"60"};

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dft);
            throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
        } catch (SVSException svse) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection. Diskgroup:" +
                diskGroup + " to LPAR:" + lpar.getResourceName(), svse);
            throw new VSMException(svse.getLocalizedMessage());
        }

        if(logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attached diskGroup=" + diskGroup.getResourceName() + " to LPAR:"+lpar.getResourceName());
        }


        if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
        }
    }


	//-----------------------------------
    /**
     * This method attaches an SVS diskGroup to an array of hosts.  (not for NPIV)
     *
     * @param svs StorageVirtualizerServices to handle the requested attach
     * @param diskGroup A Disk Group StorageVirtualizerService ResourceInstance that we're going to attach to the hosts.
     * @param hosts A list of ResourceInstances representing the hosts (or VIOSes) to which we're going to attach the disk group
     * @param lpar The LPAR the disk group belongs to, used for logging
     * @param volumes The storage volumes of the disk group, may be empty
     * @param abortOnFail Tells SVS that if any one of the hosts fails the attach, the attach should fail and the
     *                    error is thrown as a VSMException.  If this value is false, the error is logged and eaten.
     * @throws VSMException if abortOnFail is set and the disk group cannot be attached to the hosts.
     */
    protected static void attachDiskGroupToHostArray(StorageVirtualizerServices svs, ResourceInstance diskGroup, ResourceInstance[] hosts,
    ResourceInstance lpar, ResourceInstance[] volumes, boolean abortOnFail) throws VSMException {

        // variables for logging and errors
        final String METHODNAME = "attachDiskGroupToHostArray";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // 3600 seconds equals the 60 minutes named in the timeout message below.
        long timeout_limit_seconds = 3600;


        try {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "calling SVS attach for " + diskGroup.getResourceName());
            }

            SVSAttachVMDSemanticsObject attachSemObj = null;
            if (volumes != null && volumes.length > 0) {
                    attachSemObj = new SVSAttachVMDSemanticsObject(hosts, diskGroup, volumes);
            } else {
                    attachSemObj = new SVSAttachVMDSemanticsObject(hosts, diskGroup);
            }

            // Set this to true if you want the attach of the PhysicalDisk to the PhysicalHost to fail should we encounter difficulties.
            attachSemObj.setFailAttach(abortOnFail);

            if(logger.isLoggable(Level.FINEST)) {
            	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "attachSemObj = "+attachSemObj);
            }
            SVSExecutionContext svsContext = new SVSExecutionContext(null, LogUtils.getLocale());
            // get a future from the attach.
            Future<ResourceInstance> attachDiskTask = svs.attachVirtualMultiDisk(attachSemObj, svsContext);

            // Wait for the future, at most timeout_limit_seconds (60 minutes), and then continue on.
            attachDiskTask.get(timeout_limit_seconds, TimeUnit.SECONDS);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "called SVS attach for " + diskGroup.getResourceName());
            }


        } catch (SVSException svse) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection. Diskgroup:" +
                diskGroup + " to LPAR:" + (lpar == null ? null : lpar.getResourceName()), svse);
            // When abortOnFail is false, every failure below, including an interrupt or timeout,
            // is logged and the method returns normally as if the attach had succeeded.
            if(abortOnFail) {
            	throw new VSMException(svse.getLocalizedMessage());
            }
        } catch (TimeoutException te) {
            // The text and "60" substitution must follow timeout_limit_seconds if it changes.
            final String dft = "attachVirtualMultiDisk did not complete in 60 minutes.";
            final String subs[] = new String[] {"60"};

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dft);
            if(abortOnFail) {
            	throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
            }
        } catch (ExecutionException ee) {
        	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection.", ee);
        	if(abortOnFail) {
        		throw new VSMException(ee.getLocalizedMessage());
        	}
        } catch (InterruptedException e) {
            	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error occurred when attempting to attach diskgroup to VIOS. This indicates an problem with your SAN, or RMC connection. Diskgroup:" +
                diskGroup + " to LPAR:" + (lpar == null ? null : lpar.getResourceName()), e);
            	if(abortOnFail) {
            	    throw new VSMException(e.getLocalizedMessage());
            	}
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }


}
