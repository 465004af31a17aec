package com.ibm.vmcontrol.rf.power.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionContext;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.BackingDeviceProperty;
import com.ibm.vmcontrol.rf.power.resources.DrcNameProperty;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The DiscoveryIntegrationHandler provides the functionality for integrating
 * the vscsiNG resources VIOS LU resources with VIOS cluster storage resources.
 * 
 * It implements the IDiscoveryIntegratorHandler interface, which provides methods 
 * for processing the discovered data and for obtaining the resource types that
 * the integrator handler wants to process during integration.
 *
 */
public class DiscoveryIntegrationHandler implements IDiscoveryIntegratorHandler {
	static String copyright() {
		return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems Inc. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems Inc.\n\n";
	}
	
	private static String CLASSNAME = DiscoveryIntegrationHandler.class.getName();
	
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Handler priority reported to the discovery integrator. It starts at 2, and setPriority
	 * replaces it with any int without a range check.
	 */
	private int priority = 2;
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#getPriority()
	 */
	public int getPriority() {
		// Only logs entry and exit. The method has no other side effect.
		String METHODNAME = "getPriority";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, priority);
		}
		return priority;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#setPriority(int)
	 */
	public void setPriority(int priority) {
		String METHODNAME = "setPriority";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, priority);
		}
		this.priority = priority;
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#getSupportedResourceTypes()
	 */
	public List<String> getSupportedResourceTypes() {
		String METHODNAME = "getSupportedResourceTypes";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// A new list is built on every call, so a caller that changes the returned list does not
		// affect later calls.
		List<String> types = new ArrayList<String>();
		// These four types are what this handler asks to receive. StorageSubsystem is read from
		// the collection in the cluster storage path but is not listed here.
		types.add("Server");
		types.add("StorageVolume");
		types.add("ParallelController");
		types.add("LogicalVolume");


		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, types);
		}
		return types;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#processDiscoveredData
	 */
	public synchronized void processDiscoveredData(ResourceCollection originalCollection,
	                                               ResourceCollection updatedCollection,
	                                               DiscoveryModuleAttributes attributes)
	                                               throws DiscoveryIntegratorException {
		
		// Synchronized, so only one collection at a time is reconciled on a given handler
		// instance. Every step reads and writes relationship state for whole hosts.
		String METHODNAME = "processDiscoveredData";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// The dump walks every resource list in the collection, so it is built only when FINEST is
		// enabled.
		if (logger.isLoggable(Level.FINEST)){
			logCollectionContext(updatedCollection);
		}
		
		/*
		 *  Process the collection if it contains ParallelControllers and/or LogicalVolumes (Power),
		 *  or if it contains VIOS LU StorageVolumes (Storage Cluster). 
		 */
		try {
			// The two paths are exclusive, and the power path wins. A collection that holds any
			// ParallelController or LogicalVolume is never treated as a cluster storage
			// collection, even if it also carries VIOS LU StorageVolumes.
			if (containsPowerDiscoveredResources(updatedCollection)) {
				processPowerDiscoveredResources(updatedCollection, attributes);
			} else if (containsClusterStorageResources(updatedCollection)) {
				processClusterStorageResources(updatedCollection);
			}
		} catch (VSMException e) {
			// Every VSMException from either path reaches the integrator as a
			// DiscoveryIntegratorException, with the original as its cause. Changes already added
			// to updatedCollection before the failure stay in it.
			throw new DiscoveryIntegratorException(e);
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}					 					  
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler#postProcessDiscoveredData
	 */
	public void postProcessDiscoveredData(ResourceCollection originalCollection, 
			                              ResourceCollection updatedCollection, 
			                              DiscoveryModuleAttributes attributes) 
			                              throws DiscoveryIntegratorException {

		// Nothing is done after integration. All relationship changes are made in
		// processDiscoveredData.
		String METHODNAME = "postProcessDiscoveredData";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		/* 
		 * No processing for postProcessDiscoveredData
		 */

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * This method processes VIOS LU resources discovered from power and storage.
	 * 
	 * @param collection - resource collection containing ParallelController (VIOS LU) resources,
	 * Server (VIOS and host) resources, StorageVolume (VIOS LU and VIOS Cluster LU) resources
	 * and relationships.
	 * @param attributes - the discovery module attributes
	 * @throws VSMException
	 */
	private void processPowerDiscoveredResources(ResourceCollection collection,
	                                             DiscoveryModuleAttributes attributes) 
	                                             throws VSMException {
		
		String METHODNAME = "processPowerDiscoveredResources";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		/*
		 * Get ParallelControllers and LogicalVolumes from the collection.
		 */
		ResourceInstance[] controllers = collection.getResources("ParallelController");
		// In the power path, controllers and logical volumes come from the discovered collection.
		// The storage volumes they are matched against come from the database.
		ResourceInstance[] logicalVolumes = collection.getResources("LogicalVolume");
			
		/* Process if the collection contains ParallelControllers and/or LogicalVolumes.
		 */
		if ((controllers.length > 0) || (logicalVolumes.length > 0)) {
			
			// Volumes are read through the mapped LU filter. The existing relationships read later
			// use the same filter, so volumes outside it are neither linked nor unlinked.
			ResourceInstance[] storageVolumes = getMappedLUStorageVolumes();
			
			/*
			 * If there are VIOS LU storage volumes in the database, then perform 
			 *  processing for the collection.
			 */
			if (storageVolumes.length > 0) {
				
				/*
				 *  Get host resource identified by discovery attributes, or 
				 *  that hosts the LPAR represented by the target MEP.
				 */
				ResourceInstance host = getHostFromDiscoveryAttributes(attributes);

				// host is null when the attributes carry no GUID value, or when the GUID's
				// endpoint is neither a host nor an LPAR. In that case the collection is left
				// unchanged.
				if (host != null) {
					/* 
					 * Get servers for the host from the database and collection.
					 * Servers may not be present in the collection if the discovery
					 * did NOT process these servers. 
					 */
					ResourceInstance[] servers = getServersOnHostAndCollection(host, collection);

					/*
					 * Process the resources and relationships in the collection.
					 */
					updateCollection(collection, host, controllers, logicalVolumes, servers, 
					                 storageVolumes, false);
				} else {
					if (logger.isLoggable(Level.FINEST)){
						logger.finest("No host resource found, nothing to process.");
					}
				}
			} else {
				if (logger.isLoggable(Level.FINEST)){
					logger.finest("No mapped LU StorageVolume resources found, nothing to process.");
				}
			}
		} 
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * This method processes VIOS Cluster LU storage resources discovered by storage cluster.
	 * 
	 * @param collection - resource collection containing StorageSubsystem (cluster), 
	 * StorageVolume (VIOS LU and VIOS Cluster LU), Server (VIOS) resources and relationships
	 * @throws VSMException
	 */
	private void processClusterStorageResources(ResourceCollection collection) throws VSMException {
		
		String METHODNAME = "processClusterStorageResources";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		/*
		 * Get StorageSubsystem, StorageVolume, and Server resources from the collection, and 
		 * host resources for the VIOS servers.
		 */
		ResourceInstance[] subsystems = collection.getResources("StorageSubsystem");
		// In the cluster path the storage volumes come from the collection. Controllers, logical
		// volumes and servers are read from the database per host, which is the reverse of the
		// power path.
		ResourceInstance[] storageVolumes = collection.getResources("StorageVolume");
		ResourceInstance[] viosServers = collection.getResources("Server");
		// Only collection servers whose endpoint is a VIOS contribute hosts. A collection with no
		// VIOS servers yields no hosts, so nothing is processed.
		ResourceInstance[] hosts = getHostsForVIOSServers(viosServers);
		
		if (logger.isLoggable(Level.FINEST)){
			logClusterStorageCollectionData(subsystems, storageVolumes, viosServers, hosts);
		}
		
		// Each host is reconciled on its own. The same collection storage volumes are matched
		// against every host's controllers and logical volumes.
		for (ResourceInstance host : hosts) {
			/*
			 * Get Parallel Controllers and LogicalVolumes for the host resource
			 * from the database. If there are no controllers or LogicalVolumes then
			 * nothing to process.
			 */
			ResourceInstance[] controllers = getParallelControllersOnHost(host);
			ResourceInstance[] logicalVolumes = getLogicalVolumesOnHost(host);

			if ((controllers.length > 0) || (logicalVolumes.length > 0)) {
			
				// Servers come only from the database here, because the collection in this path
				// holds VIOS servers and not the client servers that use the volumes.
				ResourceInstance[] servers = getServersOnHost(host);
				
				updateCollection(collection, host, controllers, logicalVolumes, servers, 
				                 storageVolumes, true);
			} else {
				if (logger.isLoggable(Level.FINEST)){
					logger.finest("No ParallelController or LogicalVolume resources found for host=" 
								  + RscUtils.getDisplayName(host) + ", nothing to process.");
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This method determines the state of host contained relationships and update them as necessary.
	 * The relationships include 'controlledBy' SV-to-PC, 'uses' Server-to-SV, and 'basedOn' LV-to-SV
	 * relationships. 
	 * 
	 * @param collection - updated resource collection
	 * @param host - host
	 * @param controllers - parallel controllers for host
	 * @param logicalVolumes - logical volumes for host
	 * @param servers - servers for host
	 * @param storageVolumes - VIOS LU and VIOS Cluster LU storage volumes
	 * @param isClusterStorageCollection - flag indicating if processing cluster storage collection
	 * @throws VSMException
	 */
	private void updateCollection(ResourceCollection collection, 
	                              ResourceInstance host,
	                              ResourceInstance[] controllers, 
	                              ResourceInstance[] logicalVolumes,
	                              ResourceInstance[] servers, 
	                              ResourceInstance[] storageVolumes,
	                              boolean isClusterStorageCollection) throws VSMException {
		
		String METHODNAME = "updateCollection";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Empty arrays stand in for relationship kinds that are not fetched. This lets the FINEST
		// dump loop over all three without null checks.
		RelationshipInstance[] controlledByRels = new RelationshipInstance[0];
		RelationshipInstance[] usesRels = new RelationshipInstance[0];
		RelationshipInstance[] basedOnRels = new RelationshipInstance[0];
		
		/*
		 * Get the controlledBy and uses relationships for the host.
		 */
		if (controllers.length > 0) {
			// Existing relationships are read before any update. Add and remove decisions
			// therefore compare against stored state, not against changes this pass is adding.
			// Uses relationships are only needed when controllers exist, because they are
			// reconciled from the controller match.
			controlledByRels = getExistingSVControlledByPCRelationships(host);
			usesRels = getExistingServerUsesSVRelationships(host);
		}
		
		/*
		 * Get the basedOn relationships for the host.
		 */
		if (logicalVolumes.length > 0) {
			basedOnRels = getExistingLVBasedOnSVRelationships(host);
		}

		/* 
		 * Debug logging.
		 */
		if (logger.isLoggable(Level.FINEST)){
			logHostCollectionData(host, controllers, logicalVolumes, servers, storageVolumes, 
			                      controlledByRels, usesRels, basedOnRels);
		}
		
		/*
		 * Update the controlledBy and uses relationships for the host.
		 */
		if (controllers.length > 0) {
			// The controlledBy/uses and basedOn updates touch different relationship types and do
			// not depend on each other's results.
			updateSVControlledByPC(collection, controllers, servers, storageVolumes, controlledByRels,
			                       usesRels, isClusterStorageCollection);
		}
		
		/*
		 * Update the basedOn relationships for the host.
		 */
		if (logicalVolumes.length > 0) {
			updateLVBasedOnSV(collection, logicalVolumes, storageVolumes, basedOnRels,
			                  isClusterStorageCollection);
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * This method updates the controlledBy relationships based on the physical location of 
	 * the Parallel Controller as the controller's physical location maps to the storage
	 * volume's drc name.
	 * 
	 * @param collection - the updated resource collection
	 * @param controllers - ParallelController resources
	 * @param servers - Server resources for the host
	 * @param storageVolumes - VIOS LU and VIOS Cluster LU storage volumes
	 * @param controlledByRels - controlledBy relationships for the host
	 * @param usesRels - uses relationships for the host
	 * @param isClusterStorageCollection - flag indicating if processing cluster storage collection
	 * @throws VSMException
	 */
	private void updateSVControlledByPC(ResourceCollection collection, 
	                                    ResourceInstance[] controllers,
	                                    ResourceInstance[] servers, 
	                                    ResourceInstance[] storageVolumes, 
	                                    RelationshipInstance[] controlledByRels,
	                                    RelationshipInstance[] usesRels, 
	                                    boolean isClusterStorageCollection) throws VSMException {
		
		String METHODNAME = "updateSVControlledByPC";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		// These lists gather only resources whose relationships change. A resource is added once
		// for each changed relationship, so the same instance can appear more than once.
		List<ResourceInstance> updatedStorageVolumes =  new ArrayList<ResourceInstance>();
		List<ResourceInstance> updatedControllers = new ArrayList<ResourceInstance>();
		List<RelationshipInstance> updatedControlledByRels = new ArrayList<RelationshipInstance>();
		
		for (ResourceInstance controller : controllers) {
			String physicalLocation = RscUtils.getPropertyString(controller, "PhysicalLocation");
			// A controller with no physical location is skipped entirely. Its existing
			// controlledBy relationships are then neither confirmed nor removed, and no uses
			// relationships are reconciled through it.
			if (physicalLocation.length() > 0) {
				for (ResourceInstance storageVolume : storageVolumes) {
					// Both properties are rebuilt for every storage volume and controller pair.
					// The match needs the volume's drc names to include the controller's physical
					// location and the controller's backing devices to include the volume.
					DrcNameProperty drcNameProp = new DrcNameProperty(storageVolume);
					BackingDeviceProperty backingDeviceProp = new BackingDeviceProperty(controller);
					/* 
					 * If the storage volume drcname matches the controller physical location, 
					 * and the controller backing device list contains the storage volume's
					 * backing device name, the storage volume is 'controlledBy' the controller.
					 */
					if (drcNameProp.drcNameExists(physicalLocation) && 
					    backingDeviceProp.deviceExists(storageVolume)) {

						/* 
						 * Add the storage volume, controller, and relationship to the
						 * updated collection if the relationship does not already exist.
						 */
						if (!relationshipExists(storageVolume, controller, controlledByRels)) {
							
							// Add branch. The pair matches but no stored relationship exists
							// between them yet.
							if (logger.isLoggable(Level.FINEST)){
								logger.finest("Add relationship: StorageVolume=" 
								              + RscUtils.getDisplayName(storageVolume) 
								              + " 'controlledBy' ParallelController=" 
								              + RscUtils.getDisplayName(controller));
							}
							
							if (isClusterStorageCollection) {
								// In the cluster path the controller was read from the database
								// rather than discovered, so it is marked change-only before it
								// goes into the collection. The power path adds the discovered
								// controller unchanged.
								controller.setChangeOnly(true);
							}
							updatedStorageVolumes.add(storageVolume);
							updatedControllers.add(controller);

							updatedControlledByRels.add(DiscoveryUtils.createRelationship(storageVolume, 
							                                                              controller, 
							                                                              "controlledBy"));
						}
						
						/*
						 *  Update the uses relationships now that we know the controller that is 
						 *  providing the storage volume.
						 */
						List<String> remoteLparIds = backingDeviceProp.getRemoteLparIds(storageVolume);
						// A matched volume must yield a remote LPAR id list. A null list aborts
						// the whole collection with message 016, which processDiscoveredData then
						// wraps.
						if (remoteLparIds == null) {
							throw new VSMException(LogUtils.pMsgE("016", 
								null, "Internal error, remoteLparId is null", CLASSNAME, METHODNAME));
						}
						// Uses relationships are reconciled for every matched volume, including
						// when the controlledBy relationship already existed. Server mappings are
						// therefore brought up to date on every pass.
						updateServerUsesSV(servers, storageVolume, remoteLparIds, usesRels, 
			                               isClusterStorageCollection, collection);
						
					} else {
					/*
					 * Remove the existing relationship by adding a removal relationship and
					 * the related resources to the updated collection.
					 */					
						if (relationshipExists(storageVolume, controller, controlledByRels)) {

							// Remove branch. A stored relationship exists for a pair that no
							// longer matches, so a removal relationship is queued for it.
							if (logger.isLoggable(Level.FINEST)){
								logger.finest("Remove relationship: StorageVolume=" 
								              + RscUtils.getDisplayName(storageVolume) 
								              + " 'controlledBy' ParallelController=" 
								              + RscUtils.getDisplayName(controller));
							}
														
							if (isClusterStorageCollection) {
								controller.setChangeOnly(true);
							}
							
							updatedStorageVolumes.add(storageVolume);
							updatedControllers.add(controller);

							// Removals are sent as removal relationships in the same collection as
							// additions. The endpoints are added as well so the relationship can
							// be resolved.
							updatedControlledByRels.add(DiscoveryUtils.removeRelationship(storageVolume, 
							                                                               controller, 
							                                                               "controlledBy")) ;
						}
					}
				}
			}
		}
		
		/*
		 * Add resources and relationships that changed to the updated collection.
		 */
		if (updatedStorageVolumes.size() > 0) {
			// The collection is written once after all pairs are checked. Empty lists are not
			// passed on. updateServerUsesSV may already have added the same volumes to the
			// collection.
			collection.addResources("StorageVolume", 
			                        updatedStorageVolumes.toArray(new ResourceInstance[updatedStorageVolumes.size()]));
		}
		
		if (updatedControllers.size() > 0) {
			collection.addResources("ParallelController", 
			                        updatedControllers.toArray(new ResourceInstance[updatedControllers.size()]));
		}
		
		if (updatedControlledByRels.size() > 0) {
			collection.addRelationships("controlledBy", 
			                            updatedControlledByRels.toArray(new RelationshipInstance[updatedControlledByRels.size()]));
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}	

	/**
	 * This method updates the uses relationships for servers based on the remote
	 * LPAR ids of the storage volume and the server vmids.
	 * 
	 * @param servers - servers
	 * @param storageVolume - storage volume
	 * @param remoteLparIds - remote LPAR ids for the storage volume
	 * @param usesRels - existing uses relationships
	 * @param isStorageClusterCollection - flag indicating if processing cluster storage collection
	 * @param collection - the updated resource collection
	 * @throws VSMException
	 */
	private void updateServerUsesSV(ResourceInstance[] servers, 
	                                ResourceInstance storageVolume,
	                                List<String> remoteLparIds, 
	                                RelationshipInstance[] usesRels,
	                                boolean isStorageClusterCollection,
	                                ResourceCollection collection) throws VSMException {
	
		String METHODNAME = "updateServerUsesSV";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		// These lists are local to one storage volume. The collection therefore receives one batch
		// of servers, volumes and uses relationships for each matched volume and controller pair.
		List<ResourceInstance> updatedServers = new ArrayList<ResourceInstance>();
		List<ResourceInstance> updatedStorageVolumes =  new ArrayList<ResourceInstance>();
		List<RelationshipInstance> updatedUsesRels = new ArrayList<RelationshipInstance>();
		
		if (logger.isLoggable(Level.FINEST)){
			logger.finest("remoteLparIds=" + Arrays.toString(remoteLparIds.toArray(new String[remoteLparIds.size()])));
		}

		for (ResourceInstance server : servers) {
			// A server is tied to the volume only by its VMID appearing in the volume's remote
			// LPAR ids. Every other server on the host that has a stored uses relationship to this
			// volume gets a removal.
			String vmId = RscUtils.getPropertyString(server, "VMID");
			/* 
			 * If the server vmid matches the remoteLparIds of the storage volume, 
			 * then the server uses the storage volume.
			 */
			if (remoteLparIds.contains(vmId)) {
				
				/*
				 * Add the server, storage volume, and relationship to the
				 * updated collection if the relationship does not already exist.
				 */
				if (!relationshipExists(server, storageVolume, usesRels)) {
					
					if (logger.isLoggable(Level.FINEST)){
						logger.finest("Add relationship: Server=" 
						              + RscUtils.getDisplayName(server) 
						              + " 'uses' StorageVolume=" 
						              + RscUtils.getDisplayName(storageVolume));
					}
					
					// Change-only marking mirrors the controller case. In the cluster path the
					// servers come from the database.
					if (isStorageClusterCollection) {
						server.setChangeOnly(true);
					}
					updatedServers.add(server);
					updatedStorageVolumes.add(storageVolume);

					updatedUsesRels.add(DiscoveryUtils.createRelationship(server, 
					                                                      storageVolume, 
					                                                      "uses"));
				}
			} else {
				/*
				 * Remove the existing relationship by adding a removal relationship and
				 * the related resources to the updated collection.
				 */					
				if (relationshipExists(server, storageVolume, usesRels)) {

					if (logger.isLoggable(Level.FINEST)){
						logger.finest("Remove relationship: Server=" 
						              + RscUtils.getDisplayName(server) 
						              + " 'uses' StorageVolume=" 
						              + RscUtils.getDisplayName(storageVolume));
					}
											
					if (isStorageClusterCollection) {
						server.setChangeOnly(true);
					}

					updatedServers.add(server);
					updatedStorageVolumes.add(storageVolume);

					updatedUsesRels.add(DiscoveryUtils.removeRelationship(server, 
					                                                      storageVolume, 
					                                                      "uses")) ;
				}
			}
		}
	

		/*
		 * Add resources and relationships that changed to the updated collection.
		 */
		if (updatedServers.size() > 0) {
			// The same server instance can be added to the collection again for each volume it
			// gains or loses.
			collection.addResources("Server", 
			                        updatedServers.toArray(new ResourceInstance[updatedServers.size()]));
		}
		
		if (updatedStorageVolumes.size() > 0) {
			collection.addResources("StorageVolume", 
			                        updatedStorageVolumes.toArray(new ResourceInstance[updatedStorageVolumes.size()]));
		}
		
		if (updatedUsesRels.size() > 0) {
			collection.addRelationships("uses", 
			                            updatedUsesRels.toArray(new RelationshipInstance[updatedUsesRels.size()]));
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This method updates the basedOn relationships for logical volumes based on 
	 * the logical volume backing device map and the storage volume backing device names.
	 * 
	 * @param collection - the updated resource collection
	 * @param logicalVolumes - logical volumes
	 * @param storageVolumes - VIOS LU and VIOS cluster LU storage volumes
	 * @param basedOnRels - existing basedOn relationships
	 * @param isClusterStorageCollection - flag indicating if processing cluster storage collection
	 * @throws VSMException
	 */
	private void updateLVBasedOnSV(ResourceCollection collection,
	                               ResourceInstance[] logicalVolumes,
	                               ResourceInstance[] storageVolumes, 
	                               RelationshipInstance[] basedOnRels,
	                               boolean isClusterStorageCollection) throws VSMException {
		
		String METHODNAME = "updateLVBasedOnSV";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		List<ResourceInstance> updatedLogicalVolumes = new ArrayList<ResourceInstance>();
		List<ResourceInstance> updatedStorageVolumes =  new ArrayList<ResourceInstance>();
		List<RelationshipInstance> updatedBasedOnRels = new ArrayList<RelationshipInstance>();

		for (ResourceInstance logicalVolume : logicalVolumes) {
			// A logical volume with no parsed backing device names is skipped. Its stored basedOn
			// relationships are left as they are.
			List<String> lvBackingDeviceNames = getLogicalVolumeBackingDeviceNames(logicalVolume);
			if (lvBackingDeviceNames.size() > 0) {
				for (ResourceInstance storageVolume : storageVolumes) {
					// The logical volume's names are matched against each volume's single backing
					// device name.
					String svBackingDeviceName = NGResourceUtils.getBackingDeviceName(storageVolume);
					/* 
					 * If the storage volume backing device name matches a logical volume backing
					 * device name, then the logical volume is 'basedOn' the storage volume.
					 */
					if (lvBackingDeviceNames.contains(svBackingDeviceName)) {	

						/* 
						 * Add the logical volume, storage volume, and relationship to the
						 * updated collection if the relationship does not already exist.
						 */
						if (!relationshipExists(logicalVolume, storageVolume, basedOnRels)) {
							
							if (logger.isLoggable(Level.FINEST)){
								logger.finest("Add relationship: LogicalVolume=" 
								              + RscUtils.getDisplayName(logicalVolume) 
								              + " 'basedOn' StorageVolume=" 
								              + RscUtils.getDisplayName(storageVolume));
							}							
						
							if (isClusterStorageCollection) {
								// Change-only marking applies only in the cluster path, where
								// logical volumes come from the database.
								logicalVolume.setChangeOnly(true);
							}
							updatedLogicalVolumes.add(logicalVolume);
							updatedStorageVolumes.add(storageVolume);

							updatedBasedOnRels.add(DiscoveryUtils.createRelationship(logicalVolume, 
							                                                         storageVolume, 
							                                                         "basedOn"));
						}
					} else {
					/*
					 * Remove the existing relationship by adding a removal relationship and
					 * the related resources to the updated collection.
					 */					
						if (relationshipExists(logicalVolume, storageVolume, basedOnRels)) {

							if (logger.isLoggable(Level.FINEST)){
								logger.finest("Remove relationship: LogicalVolume=" 
								              + RscUtils.getDisplayName(logicalVolume) 
								              + " 'basedOn' StorageVolume=" 
								              + RscUtils.getDisplayName(storageVolume));
							}								
														
							if (isClusterStorageCollection) {
								logicalVolume.setChangeOnly(true);								
							}
							
							// The removal is queued for the logical volume to storage volume
							// direction, matching how existing basedOn relationships were read.
							updatedLogicalVolumes.add(logicalVolume);
							updatedStorageVolumes.add(storageVolume);

							updatedBasedOnRels.add(DiscoveryUtils.removeRelationship(logicalVolume, 
							                                                          storageVolume, 
							                                                          "basedOn")) ;
						}
					}
				}
			}
		}
		
		
		/*
		 * Add resources and relationships that changed to the updated collection.
		 */
		if (updatedLogicalVolumes.size() > 0) {
			// One batch per call, covering every logical volume checked for this host.
			collection.addResources("LogicalVolume",
			                        updatedLogicalVolumes.toArray(new ResourceInstance[updatedLogicalVolumes.size()]));
		}
		
		if (updatedStorageVolumes.size() > 0) {
			collection.addResources("StorageVolume", 
			                        updatedStorageVolumes.toArray(new ResourceInstance[updatedStorageVolumes.size()]));
		}
		
		if (updatedBasedOnRels.size() > 0) {
			collection.addRelationships("basedOn", 
			                            updatedBasedOnRels.toArray(new RelationshipInstance[updatedBasedOnRels.size()]));
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}	

	/**
	 * This method checks if the relationship exists, between the source and target
	 * resources, in the specified relationship array.
	 * 
	 * @param source - the source resource of the relationship
	 * @param target - the target resource of the relationship
	 * @param relationships - the array of relationships to check
	 * 
	 * @return true if the relationship exists, otherwise false
	 */
	private boolean relationshipExists(ResourceInstance source, ResourceInstance target, 
	                                   RelationshipInstance[] relationships) {

		// Direction matters. A relationship counts only when its source id equals the first
		// resource and its target id equals the second. Swapping the arguments gives a different
		// answer.
		boolean result = false;
		
		String sourceResourceId = source.getResourceId();
		String targetResourceId = target.getResourceId();
		
		// Linear scan over the relationships fetched for the host. An empty array always gives
		// false, so every match leads to an add.
		for (RelationshipInstance relationship : relationships) {
			String sourceId = relationship.getSourceReference().getResourceId();
			String targetId = relationship.getTargetReference().getResourceId();
							
			if ((sourceResourceId.equals(sourceId)) && (targetResourceId.equals(targetId))) {
				result = true;
				break;
			}
		}
		return result;
		
	}
	
	
	/**
	 * This method returns the mapped VIOS LU storage volume resources.
	 * 
	 * @return an array of matching storage volume resources.
	 * @throws VSMException
	 */
	private ResourceInstance[] getMappedLUStorageVolumes() throws VSMException {
		
		// One database query for all mapped LU storage volumes, not limited to any host.
		ResourceFilter mappedVolumesFilter = DiscoveryUtils.getMappedLUStorageVolumeFilter();
		return DiscoveryUtils.getResources(new ResourceFilter[] {mappedVolumesFilter});
	}
	
	/**
	 * This method returns the Parallel Controllers on the specified host.
	 *  
	 * @param host - a host
	 * @return an array of parallel controllers
	 * @throws VSMException
	 */
	private ResourceInstance[] getParallelControllersOnHost(ResourceInstance host) throws VSMException {
		
		// Database lookups by host. These and the other helpers below return what is stored, not
		// what is in the current collection.
		ResourceFilter controllersOnHostFilter = DiscoveryUtils.getParallelControllersOnHostFilter(host);
		return DiscoveryUtils.getResources(new ResourceFilter[] {controllersOnHostFilter});
	}
	
	/**
	 * This method returns the Servers for the specified host.
	 *  
	 * @param host - a host
	 * @return an array of servers
	 * @throws VSMException
	 */
	private ResourceInstance[] getServersOnHost(ResourceInstance host) throws VSMException {
		
		ResourceFilter serversOnHostFilter = DiscoveryUtils.getServersOnHostFilter(host);
		return DiscoveryUtils.getResources(new ResourceFilter[] {serversOnHostFilter});
	}

	/**
	 * This method returns the LogicalVolumes for the specified host.
	 *  
	 * @param host - a host
	 * @return an array of logical volumes
	 * @throws VSMException
	 */
	private ResourceInstance[] getLogicalVolumesOnHost(ResourceInstance host) throws VSMException {
		
		ResourceFilter logicalVolumesOnHostFilter = DiscoveryUtils.getLogicalVolumesOnHostFilter(host);
		return DiscoveryUtils.getResources(new ResourceFilter[] {logicalVolumesOnHostFilter});
	}

	/**
	 * This method returns host resources for the provided VIOS resources.
	 * 
	 * @param viosServers - array of VIOS resources
	 * @return array of host resources for the VIOS
	 * @throws VSMException
	 */
	private ResourceInstance[] getHostsForVIOSServers(ResourceInstance[] viosServers) 
	                                                  throws VSMException {
		List<ResourceInstance> allHosts = new ArrayList<ResourceInstance>();
		for (ResourceInstance viosServer : viosServers) {
			// The VIOS check goes through the server's managed endpoint, found by its internal id.
			long viosOid = viosServer.getResourceReference().getInternalId();
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(viosOid);
			if (MEUtils.isVIOS(viosMEP)) {
				ResourceFilter hostFilter = DiscoveryUtils.getHostForViosFilter(viosServer);
				ResourceInstance[] hosts = DiscoveryUtils.getResources(new ResourceFilter[] {hostFilter});
				for (ResourceInstance host : hosts) {
					// Several VIOS servers can share a host, so hosts are de-duplicated with
					// List.contains, which uses ResourceInstance equality. First-seen order is
					// kept.
					if (!allHosts.contains(host)) {
						allHosts.add(host);
					}
				}
			}
		}
		// An empty input, or no VIOS among the servers, gives an empty array rather than null.
		return allHosts.toArray(new ResourceInstance[allHosts.size()]);
	} 

	/**
	 * This method returns the existing 'controlledBy' relationships between VIOS LU storage volumes 
	 * and ParallelControllers for the specified host.
	 * 
	 * @param host - a host
	 * @return an array of matching relationships.
	 * @throws VSMException
	 */
	private RelationshipInstance[] getExistingSVControlledByPCRelationships(ResourceInstance host) throws VSMException {
		// Source is mapped LU volumes and target is controllers on the host. This matches the
		// argument order relationshipExists is given in updateSVControlledByPC.
		ResourceFilter mappedVolumesFilter = DiscoveryUtils.getMappedLUStorageVolumeFilter();
		ResourceFilter controllersOnHostFilter = DiscoveryUtils.getParallelControllersOnHostFilter(host);
		RelationshipFilter relFilter = DiscoveryUtils.getRelationshipFilter(mappedVolumesFilter, 
		                                                                    "controlledBy", 
		                                                                    controllersOnHostFilter);
		return DiscoveryUtils.getRelationships(new RelationshipFilter[] {relFilter});
	}

	/**
	 * This method returns the existing 'uses' relationships between Servers and VIOS LU storage volumes 
	 * for the specified host.
	 * 
	 * @param host - a host
	 * @return an array of matching relationships.
	 * @throws VSMException
	 */
	private RelationshipInstance[] getExistingServerUsesSVRelationships(ResourceInstance host) 
	                                                                    throws VSMException {
		// Source is servers on the host and target is mapped LU volumes, matching the server to
		// volume order used in updateServerUsesSV.
		ResourceFilter mappedVolumesFilter = DiscoveryUtils.getMappedLUStorageVolumeFilter();
		ResourceFilter serversOnHostFilter = DiscoveryUtils.getServersOnHostFilter(host);
		RelationshipFilter relFilter = DiscoveryUtils.getRelationshipFilter(serversOnHostFilter, 
		                                                                    "uses", 
		                                                                    mappedVolumesFilter);
		return DiscoveryUtils.getRelationships(new RelationshipFilter[] {relFilter});
	}
	
	/**
	 * This method returns the existing 'basedOn' relationships between LogicalVolumes and VIOS LU storage
	 * volumes for the specified host.
	 * 
	 * @param host - a host
	 * @return an array of matching relationships.
	 * @throws VSMException
	 */
	private RelationshipInstance[] getExistingLVBasedOnSVRelationships(ResourceInstance host) 
	                                                                   throws VSMException {
		// Source is logical volumes on the host and target is mapped LU volumes, matching
		// updateLVBasedOnSV.
		ResourceFilter mappedVolumesFilter = DiscoveryUtils.getMappedLUStorageVolumeFilter();
		ResourceFilter logicalVolumesOnHostFilter = DiscoveryUtils.getLogicalVolumesOnHostFilter(host);
		RelationshipFilter relFilter = DiscoveryUtils.getRelationshipFilter(logicalVolumesOnHostFilter, 
		                                                                    "basedOn", 
		                                                                    mappedVolumesFilter);
		return DiscoveryUtils.getRelationships(new RelationshipFilter[] {relFilter});
	}
	
	/** 
	 * This method returns the backing device names for the specified logical volume.
	 * The backing device map is a comma separated list of entries of the form
	 * "x/name"; the part after the slash is the backing device name.
	 * 
	 * @param logicalVolume - a LogicalVolume
	 * @return a list of backing device names (empty if there are no names)
	 */
	private List<String> getLogicalVolumeBackingDeviceNames(ResourceInstance logicalVolume) {
		
		List<String> backingDeviceNames = new ArrayList<String>(0);
		String backingDeviceMapValue = RscUtils.getPropertyString(logicalVolume, 
		                                                          "BackDeviceMap");
		if (backingDeviceMapValue.length() > 0) {
			
			if (logger.isLoggable(Level.FINEST)){
				logger.finest("backDeviceMap value=" + backingDeviceMapValue);
			}
			
			// Example: "a/d1,,b/d2,c,e/f/g" gives ["d1", "d2"]. The empty entry is skipped, "c"
			// has no slash, and "e/f/g" has two slashes. "a/" splits to one token because split
			// drops trailing empty strings, so it is also skipped.
			String[] backingDeviceMapPairs = backingDeviceMapValue.split(","); 		
			for (String backingDeviceMapPair : backingDeviceMapPairs) {
				if (backingDeviceMapPair.length() > 0) {
					String[] backingDeviceMapTokens = backingDeviceMapPair.split("/");
					// Only entries with exactly one slash are used. Anything else is silently
					// ignored rather than treated as an error.
					if (backingDeviceMapTokens.length == 2) {
						if (logger.isLoggable(Level.FINEST)){
							logger.finest("Adding backingDeviceName=" + backingDeviceMapTokens[1]);
						}
						backingDeviceNames.add(backingDeviceMapTokens[1]);
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINEST)){
			logger.finest("Number of backingDeviceNames=" + backingDeviceNames.size());
		}
		
		// Never null. An empty or unparsable map gives an empty list, which makes
		// updateLVBasedOnSV skip the logical volume.
		return backingDeviceNames;
	}
	
	/**
	 * This method returns the host resource for the specified discovery attributes.
	 * 
	 * @param attributes - the discovery module attributes
	 * 
	 * @return the host resource for the GUID provided in the discovery attributes,
	 * or null if no host resource exists.
	 * 
	 * @throws VSMException
	 */
	private ResourceInstance getHostFromDiscoveryAttributes(DiscoveryModuleAttributes attributes) 
	                                                        throws VSMException {
		
		String METHODNAME = "getHostFromDiscoveryAttributes";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		ResourceInstance host = null;
		
		// Both a missing GUID property and a missing value give a null host.
		Property targetGuidProp = attributes.getProperty("GUID");
		if (targetGuidProp != null && targetGuidProp.getValue() != null) {

			String targetGuid = targetGuidProp.getValue();
			
			if (logger.isLoggable(Level.FINEST)){
				logger.finest("targetGuid=" + targetGuid);
			}
			
			IManageableEndpoint targetMEP = RscUtils.getMepByGuid(targetGuid);
			
			// A host endpoint is used directly. An LPAR endpoint is resolved to the host that
			// contains it. Any other endpoint type gives null.
			if (MEUtils.isHost(targetMEP)) {
				host = RscUtils.getResource(targetMEP);
			} else if (MEUtils.isLPAR(targetMEP)) {
				IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
				host = RscUtils.getResource(hostMEP);
			}
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, new String("host=" + ((host == null) ? "null" : RscUtils.getDisplayName(host))));
		}
	
		return host;
	}

	/**
	 * This method returns the servers for the specified host from the
	 * database and collection. Servers may be discovered or updated, so
	 * may be present in the collection. Servers may also not be discovered
	 * during the discovery, so would not be in the collection but exist
	 * in the database.
	 * 
	 * @param host - the host
	 * @param collection - the resource collection
	 * 
	 * @return the array of servers for the host.
	 * 
	 * @throws VSMException
	 */
	private ResourceInstance[] getServersOnHostAndCollection(ResourceInstance host, 
	                                                         ResourceCollection collection)
	                                                         throws VSMException {

		// Servers are keyed by VMID because updateServerUsesSV matches on VMID. Two servers
		// sharing a VMID collapse into a single entry.
		Map<String,ResourceInstance> serverMap = new HashMap<String,ResourceInstance>();
		
		ResourceInstance[] serversFromDB = getServersOnHost(host);
		for (ResourceInstance serverFromDB : serversFromDB) {
			// Add all servers from the database and index by vmid
			String vmId = RscUtils.getPropertyString(serverFromDB, "VMID");
			serverMap.put(vmId, serverFromDB);
		}
		
		ResourceInstance[] serversFromColl = collection.getResources("Server");
		for (ResourceInstance serverFromColl : serversFromColl) {
			// Servers from the collection replace database servers with the same vmid
			String vmId = RscUtils.getPropertyString(serverFromColl, "VMID");
			// Putting collection servers second makes the discovered instance replace the stored
			// one. Relationship changes are then attached to the resource that discovery is
			// sending.
			serverMap.put(vmId, serverFromColl);
		}
		
		// The result order comes from the HashMap and is not fixed between runs.
		Collection<ResourceInstance> allServers = serverMap.values();
		return allServers.toArray(new ResourceInstance[allServers.size()]);	
	}

	/**
	 * This method returns true if the discovery collection contains power 
	 * discovered resources that can be processed by this integration
	 * handler. Power discovered resources are LogicalVolumes and ParallelControllers.
	 * 
	 * @param collection - the discovery collection.
	 * 
	 * @return true if the collection contains power discovered resources,
	 * otherwise false.
	 */
	private boolean containsPowerDiscoveredResources(ResourceCollection collection) {
		String METHODNAME = "containsPowerDiscoveredResources";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		boolean result = false;
		
		int numControllers = collection.getResources("ParallelController").length;
		int numLogicalVols = collection.getResources("LogicalVolume").length;
		
		if (logger.isLoggable(Level.FINEST)){
			logger.finest("Number of ParallelControllers=" + numControllers + " Number of LogicalVolumes=" + numLogicalVols);
		}
		
		/*
		 * If the collection contains ParallelControllers or LogicalVolumes, then return true.
		 */
		if ((numControllers > 0) || (numLogicalVols > 0)) {
			result = true;
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, new String("result=" + result));
		}
	
		return result;
	}

	/**
	 * This method returns true if the discovery collection contains storage cluster resources
	 * that can be processed by this integration handler. Storage Cluster discovered resources 
	 * are StorageVolumes for VIOS Cluster LUs.
	 * 
	 * @param collection - the discovery collection.
	 * 
	 * @return true if the collection contains storage cluster resources,
	 * otherwise false.
	 * @throws VSMException
	 */
	private boolean containsClusterStorageResources(ResourceCollection collection) throws VSMException {
		String METHODNAME = "containsClusterStorageResources";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		boolean result = false;
		
		/* Check for StorageVolumes representing VIOS LUs or VIOS Cluster LUs. If 
		 * any are found, then return true.
		 */
		ResourceInstance[] storageVolumes = collection.getResources("StorageVolume");
		// This is checked only when the power check failed. The first StorageVolume with a known
		// LU type is enough to choose the cluster storage path.
		if (storageVolumes.length > 0) {
			for (ResourceInstance storageVolume : storageVolumes) {
				NGResourceUtils.LUType luType = NGResourceUtils.getLUType(storageVolume);
				if (luType != NGResourceUtils.LUType.UNKNOWN) {
					
					if (logger.isLoggable(Level.FINEST)){
						logger.finest("VIOS-NG LU StorageVolume found in collection, return true.");
					}
					result = true;
					break;
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, new String("result=" + result));
		}
	
		return result;
	}

	/**
	 * This method dumps the discovery collection for debugging purposes.
	 * 
	 * @param collection - the discovery resource collection.
	 */
	private void logCollectionContext(ResourceCollection collection) {
		
		StringBuilder sb = new StringBuilder(Constants.NEWLINE + Constants.NEWLINE);
		
		ResourceCollectionContext context = collection.getResourceCollectionContext();
		// The collection context can be null, so that case is written out instead of being
		// dereferenced.
		if (context != null) {
			ResourceInstance[] resources = context.getResourceInstances();
			for (ResourceInstance resource : resources) {
				sb.append("ResourceCollectionContext: Name=" 
				          + RscUtils.getDisplayName(resource) 
				          + " Type=" 
				          + resource.getResourceType()).
				          append(Constants.NEWLINE);
			}
		} else {
			sb.append("ResourceCollectionContext: null")
			  .append(Constants.NEWLINE);
		}
		
		ResourceList[] resourceLists = collection.getResourceLists();
		for (ResourceList resourceList : resourceLists)	{
			ResourceInstance[] resources = resourceList.getResources();
			sb.append(Constants.NEWLINE);
			sb.append("ResourceType=" 
			          + resourceList.getResourceType())
			          .append(Constants.NEWLINE);
			sb.append(" NumberOfResources=" + resources.length)
			  .append(Constants.NEWLINE);
			for (ResourceInstance resource : resources) {
				sb.append("  Name=" 
				          + RscUtils.getDisplayName(resource))
				          .append(Constants.NEWLINE);
			}
		}
		sb.append(Constants.NEWLINE);
		logger.finest(sb.toString());
	}

	/**
	 * This method dumps the resources and relationships associated with a host
	 * that were discovered or updated.
	 * 
	 * @param host - the host associated with the collected resources
	 * @param controllers - ParallelControllers for the host
	 * @param logicalVolumes - LogicalVolumes for the host
	 * @param servers - Servers for the host
	 * @param storageVolumes - StorageVolumes for the host
	 * @param controlledByRels - 'controlledBy' relationships for the host
	 * @param usesRels - 'uses' relationships for the host
	 * @param basedOnRels - 'basedOn' relationships for the host
	 * 
	 * @throws VSMException
	 */
	private void logHostCollectionData(ResourceInstance host, 
	                                   ResourceInstance[] controllers,
	                                   ResourceInstance[] logicalVolumes, 
	                                   ResourceInstance[] servers, 
	                                   ResourceInstance[] storageVolumes, 
	                                   RelationshipInstance[] controlledByRels,
	                                   RelationshipInstance[] usesRels,
	                                   RelationshipInstance[] basedOnRels) 
	                                   throws VSMException {

		// Each relationship endpoint in the dump is looked up through the caching service. This
		// cost is paid only when FINEST is enabled.
		ResourceCachingService rcs = Services.getRCS();
		
		StringBuilder sb = new StringBuilder(Constants.NEWLINE + Constants.NEWLINE);
		
		sb.append("HostCollectionData").append(Constants.NEWLINE);
		sb.append(Constants.NEWLINE);
		sb.append("Host=" + RscUtils.getDisplayName(host)).append(Constants.NEWLINE);
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=ParallelController")
		          .append(Constants.NEWLINE);
		sb.append(" NumberOfResources=" + controllers.length).append(Constants.NEWLINE);
		for (ResourceInstance controller : controllers) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(controller)
			          + " PhysicalLocation="
			          + RscUtils.getPropertyString(controller, "PhysicalLocation")
			          + " BackingDeviceList="
			          + RscUtils.getPropertyString(controller, BackingDeviceProperty.getPropertyName()))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		
		sb.append("ResourceType=LogicalVolume")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + logicalVolumes.length).append(Constants.NEWLINE);
		for (ResourceInstance logicalVolume : logicalVolumes) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(logicalVolume)
			          + " BackDeviceMap="
			          + RscUtils.getPropertyString(logicalVolume, "BackDeviceMap"))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=Server")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + servers.length).append(Constants.NEWLINE);
		for (ResourceInstance server : servers) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(server) 
			          + " vmid="
			          + RscUtils.getPropertyString(server, "VMID"))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=StorageVolume")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + storageVolumes.length).append(Constants.NEWLINE);
		for (ResourceInstance storageVolume : storageVolumes) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(storageVolume) 
			          + " SourceTokens="
			          + RscUtils.getPropertyString(storageVolume, "SourceTokens"))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("RelationshipType=controlledBy")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfRelationships=" + controlledByRels.length).append(Constants.NEWLINE);
		for (RelationshipInstance controlledByRel : controlledByRels) {
			sb.append("  StorageVolume=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, 
			                                                              controlledByRel.getSourceReference())) 
			          + " 'controlledBy' ParallelController=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, 
			                                                              controlledByRel.getTargetReference())))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("RelationshipType=uses")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfRelationships=" + usesRels.length).append(Constants.NEWLINE);
		for (RelationshipInstance usesRel : usesRels) {
			sb.append("  Server=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, usesRel.getSourceReference())) 
			          + " 'uses' StorageVolume=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, usesRel.getTargetReference())))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("RelationshipType=basedOn")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfRelationships=" + basedOnRels.length).append(Constants.NEWLINE);
		for (RelationshipInstance basedOnRel : basedOnRels) {
			sb.append("  LogicalVolume=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, 
			                                                              basedOnRel.getSourceReference())) 
			          + " 'basedOn' StorageVolume=" 
			          + RscUtils.getDisplayName(ResourceUtils.getResource(rcs, 
			                                                              basedOnRel.getTargetReference())))
			          .append(Constants.NEWLINE);
		}
		sb.append(Constants.NEWLINE);
		// Written as one log record so the dump for one host stays together in the log.
		logger.finest(sb.toString());
	}

	/**
	 * This method dumps the storage cluster resources in a discovery collection
	 * for debugging purposes.
	 * 
	 * @param subsystems - array of StorageSubsystem resources
	 * @param storageVolumes - array of StorageVolume resources
	 * @param viosServers - array of Server (VIOS) resources
	 * @param hosts - array of host resources
	 * @throws VSMException
	 */
	private void logClusterStorageCollectionData(ResourceInstance[] subsystems, 
	                                             ResourceInstance[] storageVolumes, 
	                                             ResourceInstance[] viosServers, 
	                                             ResourceInstance[] hosts) 
	                                             throws VSMException {

		StringBuilder sb = new StringBuilder(Constants.NEWLINE + Constants.NEWLINE);
		
		sb.append("ClusterStorageCollectionData").append(Constants.NEWLINE);
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=StorageSubsystem")
		          .append(Constants.NEWLINE);
		sb.append(" NumberOfResources=" + subsystems.length).append(Constants.NEWLINE);
		for (ResourceInstance subsystem : subsystems) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(subsystem))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		
		sb.append("ResourceType=StorageVolume")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + storageVolumes.length).append(Constants.NEWLINE);
		for (ResourceInstance storageVolume : storageVolumes){
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(storageVolume) 
			          + " SourceTokens="
			          + RscUtils.getPropertyString(storageVolume, "SourceTokens"))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=Server (VIOS)")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + viosServers.length).append(Constants.NEWLINE);
		for (ResourceInstance viosServer : viosServers) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(viosServer) 
			          + " vmid="
			          + RscUtils.getPropertyString(viosServer, "VMID"))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		sb.append("ResourceType=Server (Host)")
		          .append(Constants.NEWLINE);
		
		sb.append(" NumberOfResources=" + hosts.length).append(Constants.NEWLINE);
		for (ResourceInstance host : hosts) {
			sb.append("  Name=" 
			          + RscUtils.getDisplayName(host))
			          .append(Constants.NEWLINE);
		}
		
		sb.append(Constants.NEWLINE);
		logger.finest(sb.toString());
	}
}
