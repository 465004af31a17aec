/*
 * Mirrors the storage layout of VIOS clusters, reached through an operating-system endpoint, into
 * a resource collection, and removes cached resources that the collection no longer backs.
 * processOSMep lists the clusters, fetches each one and hands it to processCluster. processCluster
 * builds the subsystem, its member links, the group and the role, the pools (through processPool)
 * and the quorum disks. It then prunes stale database entries by comparing them with the
 * identifiers the collection now holds. All state is static: the caching and storage services are
 * resolved once at class initialization and shared by every method. The delete methods remove a
 * cluster, pool, volume, disk or member from the cache directly, without a collection.
 */
package com.ibm.vmcontrol.rf.power.dpsm.discovery;

import com.ibm.director.hw.power.vioscluster.common.exception.ServiceNotAvailableException;
import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.IClusterService;
import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.hw.power.vioscluster.services.IStoragePoolService;
import com.ibm.director.hw.power.vioscluster.services.IViosEndPointService;
import com.ibm.director.hw.power.vioscluster.services.entities.Alert;
import com.ibm.director.hw.power.vioscluster.services.entities.Cluster;
import com.ibm.director.hw.power.vioscluster.services.entities.ClusterInfo;
import com.ibm.director.hw.power.vioscluster.services.entities.DiskLU;
import com.ibm.director.hw.power.vioscluster.services.entities.ImageLU;
import com.ibm.director.hw.power.vioscluster.services.entities.LU;
import com.ibm.director.hw.power.vioscluster.services.entities.Partition;
import com.ibm.director.hw.power.vioscluster.services.entities.PhysicalVolume;
import com.ibm.director.hw.power.vioscluster.services.entities.Pool;
import com.ibm.director.hw.power.vioscluster.services.entities.Tier;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Holds no instance state; every field and method is static, so callers use the class itself.
 */
public class StorageDiscoveryModule
{

	/**
	 * Returns a fixed legal notice text and has no other effect.
	 */
	public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM "
                + "Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or"
                + "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
	
    /**
     * Class object and its name, used as the source class in the logp calls throughout.
     */
    static final Class<StorageDiscoveryModule> CLASS = StorageDiscoveryModule.class;
    static final String CLASS_NAME = CLASS.getName();
    /**
     * The logger is named after the package rather than the class.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS.getPackage().getName() ), "Power" );
    /**
     * Prefix for the log messages that report how many items were retrieved.
     */
    private static String RETRIEVED = "Retrieved ";

    /**
     * Bytes per megabyte (1024 × 1024); capacities read from pools, disks and volumes are
     * multiplied by this to give byte values.
     */
    private static int ONE_MB = 1048576;
    
    /**
     * Caching service behind every database query, relationship lookup and removal in this class.
     */
    private static ResourceCachingService resourceCachingService = Services.getRCS();
    
    /**
     * The cluster, endpoint and pool services are looked up in the OSGi registry once, when the
     * class initializes; getService yields null if none is registered at that moment, and these
     * fields never pick up a service registered later.
     */
    private static IClusterService clusterService = (IClusterService) getService(IClusterService.class);
    private static IViosEndPointService viosEndPointService = (IViosEndPointService) getService(IViosEndPointService.class);
    private static IStoragePoolService storagePoolService = (IStoragePoolService) getService(IStoragePoolService.class);    
    /**
     * Logical unit service, used only as the fallback volume source in processPool.
     */
    private static ILogicalUnitService logicalUnitService = Services.getLogicalUnitService();
	
	/**
	 * Returns the service registered under the class's name, or null when none is registered.
	 */
	private static Object getService(Class<?> serviceClass)
	{
		// Services are looked up by the interface's fully qualified name, the key under which OSGi
		// services are registered.
		BundleContext bundleContext = Activator.getBundleContext();
		ServiceReference serviceReference = bundleContext.getServiceReference(serviceClass.getName());
		return (serviceReference == null) ? null : bundleContext.getService(serviceReference);
	}
	
	/**
	 * Discovers every cluster the endpoint reports and adds each to resourceCollection, returning
	 * that same collection object. A service failure while listing or fetching a cluster
	 * propagates, leaving the clusters processed before it already in the collection.
	 */
	public static ResourceCollection processOSMep(IManageableEndpoint vspOSMep, ResourceCollection resourceCollection) throws ResourceCollectionException, 
		ServiceNotAvailableException, ViosNgServiceException, ResourceCachingException
	{
		final String METHOD_NAME = "processOSMep";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (vspOSMep, resourceCollection):");
		
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Before viosEndPointService.listClusters");
		// listClusters gives only summary infos; each one is expanded to a full cluster by
		// getCluster below.
		List<ClusterInfo> clusterInfoList = viosEndPointService.listClusters(vspOSMep);
		if(logger.isLoggable(Level.FINE))		
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "After viosEndPointService.listClusters");
		
		// The level is set to INFO only for this count message and then restored, so the count is
		// written even when the logger is configured above INFO.
		Level previousLevel = logger.getLevel();
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Retreived " + clusterInfoList.size() + " cluster infos");
	   	logger.setLevel(previousLevel);

		// Clusters are processed in list order; an exception from one stops the rest.
		for(ClusterInfo clusterInfo : clusterInfoList)
		{
			if(logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Before clusterService.getCluster");
			// The full cluster carries the partitions, pools and physical volumes that
			// processCluster walks.
			Cluster cluster = clusterService.getCluster(clusterInfo.getId(), vspOSMep);
			if(logger.isLoggable(Level.FINE))		
				logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "After clusterService.getCluster");

			// The return value is not needed because processCluster mutates and returns the same
			// collection.
			processCluster(vspOSMep, cluster, resourceCollection);
		}

		if(logger.isLoggable(Level.FINE))
		{
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit");
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Returning " + resourceCollection);
		}
		return resourceCollection;
	}
	
	/**
	 * Adds one cluster and everything it owns to the collection, then deletes cached resources the
	 * collection no longer backs. Each cleanup step compares database entries against identifiers
	 * gathered from the collection, so it must run after the step that adds the matching
	 * resources; moved earlier, it would delete resources that are about to be re-added.
	 */
	public static ResourceCollection processCluster(IManageableEndpoint vspOSMep, Cluster cluster, ResourceCollection resourceCollection) throws ResourceCachingException, 
		ResourceCollectionException, ViosNgServiceException
	{
		final String METHOD_NAME = "processCluster";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (vspOSMep, cluster, resourceCollection):");
		
		//
		// Add the root node for this cluster to the resource collection...
		//
		ResourceInstance subsystemRI = getExistingOrNewRI("StorageSubsystem", "SystemId", cluster.getId(), cluster.getId());
		// The subsystem came from getExistingOrNewRI, keyed on SystemId equal to the cluster id,
		// so rediscovery reuses the cached instance and the setters below overwrite its
		// properties.
		subsystemRI.setExistence(true);
		subsystemRI.setProperty(new Property("Name", cluster.getName()));
		subsystemRI.setProperty(new Property("SystemId", cluster.getId()));
		subsystemRI.setProperty(new Property("MachineType", "VIOS Cluster"));		
		subsystemRI.setProperty(new Property("Manufacturer", "IBM"));
		subsystemRI.setProperty(new Property("Model", "VIOS Cluster"));
		subsystemRI.setProperty(new Property("SerialNumber", cluster.getId()));
		
		// Use the OS MEP's IPv4 address as the primary hostname of the subsystem
		Property ipAddressProperty = vspOSMep.getProperty("IPv4Address", Locale.getDefault());
		// When the endpoint lacks the property, PrimaryHostname is not set in this run and keeps
		// any value a reused instance already holds.
		if(ipAddressProperty != null) {
			// The display form of the IPv4 property becomes the hostname.
			subsystemRI.setProperty(new Property("PrimaryHostname", ipAddressProperty.getDisplayValue()));
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Set the storage subsystem primary hostname to match the OS MEP: " + ipAddressProperty.getDisplayValue());
		} else {
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Got a null IP address from the OS MEP. Could nto set the primary hostname on the storage subsystem.");
		}
		
		subsystemRI.setProperty(new Property("DisplayName", cluster.getName()));
		subsystemRI.setProperty(new Property("CommunicationState", new Integer(2), 10));
		subsystemRI.setProperty(new Property("AccessState", "Unlocked", 1));		
		resourceCollection.addResourceInstance("StorageSubsystem", subsystemRI);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the storage subsystem to the resource collection.");
		
		//
		// Process the partitions and get back the operating system resource instances for the members of the cluster
		//
		ArrayList<ResourceInstance> clusterMemberOSRIs
			= StorageDiscoveryModule.processPartitions(subsystemRI, cluster.getPartitions(), resourceCollection);
	
		//
		// Discover the cluster related IP protocol endpoints and update the links
		//
		
		// Search the database for the current cluster related IP protocol endpoints
		List<ResourceInstance> subssytemIPRIsInDatabase = getRelatedRIsFromDatabase(subsystemRI, "hosts", "IPProtocolEndpoint");
		
		// Remove the related IP protocol endpoints that are no longer in the resource collection
		Set<String> validIPNames = getValidIds(resourceCollection, "IPProtocolEndpoint", "Name");
		// IP endpoints were just added by processPartitions, so any subsystem-hosted endpoint
		// whose Name is absent from the valid set is deleted. The set holds every
		// IPProtocolEndpoint name in the whole collection, including ones added for earlier
		// clusters. The null argument means only the endpoint itself is deleted.
		cleanupStaleResources(subssytemIPRIsInDatabase, "Name", validIPNames, null);
		
		//
		// Discover the cluster members
		//
		
		// Get the related data relationships
		ArrayList<RelationshipInstance> employsRelationshipInstances = getRelationships(subsystemRI, "employs");
		// These relationship lists are read once and shared by every deletePartition call below,
		// rather than being fetched again for each stale member.
		ArrayList<RelationshipInstance> accessedViaRelationshipInstances = getRelationships(subsystemRI, "accessedVia");
		ArrayList<RelationshipInstance> containsRelationshipInstances = getRelationships(subsystemRI, "contains");
		
		// Search the database for the members that should be deleted
		List<ResourceInstance> membersInDatabase = getRelatedRIsFromDatabase(subsystemRI, "employs", "OperatingSystem");
		for(ResourceInstance memberInDatabase : membersInDatabase)
		{
			// A database member not among the instances resolved from the current partitions is
			// treated as having left the cluster; membership is decided by
			// ResourceInstance.equals.
			if(!clusterMemberOSRIs.contains(memberInDatabase))
				deletePartition(memberInDatabase, subsystemRI, subssytemIPRIsInDatabase,
					employsRelationshipInstances, accessedViaRelationshipInstances, containsRelationshipInstances);
		}		
		
		//
		// Add the VIOS Cluster group to the resource collection...
		//
		ResourceInstance groupRI = getExistingOrNewRI("Group", "GroupID", "VIOS Cluster", "VIOS Cluster");
		// One group with the fixed id "VIOS Cluster" is reused by every cluster; each cluster only
		// adds its own memberOf link to it.
		groupRI.setExistence(true);
		groupRI.setProperty(new Property("Name", "VIOS Cluster", 1));
		groupRI.setProperty(new Property("DisplayName", "VIOS Cluster", 1));
		groupRI.setProperty(new Property("GroupType", "Storage", 1));
		groupRI.setProperty(new Property("GroupID", "VIOS Cluster", 1));
		resourceCollection.addResourceInstance("Group", groupRI);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the group to the resource collection.");
		
		// memberOf runs from the subsystem to the group; deleteCluster later removes the
		// subsystem-sourced memberOf links.
		RelationshipInstance subsystemToGroupRelationship = new RelationshipInstance(null, "memberOf");
		subsystemToGroupRelationship.setExistence(true);
		subsystemToGroupRelationship.setSourceReference(subsystemRI);
		subsystemToGroupRelationship.setTargetReference(groupRI);
		resourceCollection.addRelationshipInstance(subsystemToGroupRelationship.getRelationshipType(), subsystemToGroupRelationship);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster member of group relationship");
		
		//
		// Add the system role to the resource collection...
		//
		
		// Search the database for the system role related to the cluster
		List<ResourceInstance> systemRoleRIs = getRelatedRIsFromDatabase(subsystemRI, "performs", "SystemRole");
		// The role is looked up only among roles this subsystem already performs, matching Name
		// ignoring case, so a subsystem without that link gets a new role instance.
		ResourceInstance systemRoleRI = findRIByProperty(systemRoleRIs, "Name", "Storage Virtualizer");
		if(systemRoleRI == null)
			systemRoleRI = new ResourceInstance("Storage Virtualizer", null, "SystemRole");			
		// Name and DisplayName are rewritten on each run, whether the role was found or created.
		systemRoleRI.setExistence(true);
		systemRoleRI.setProperty(new Property("Name", "Storage Virtualizer"));
		systemRoleRI.setProperty(new Property("DisplayName", "Storage Virtualizer"));
		resourceCollection.addResourceInstance("SystemRole", systemRoleRI);		
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the system role to the resource collection.");
		
		RelationshipInstance subsystemToSystemRoleRelationship = new RelationshipInstance(null, "performs");
		subsystemToSystemRoleRelationship.setExistence(true);
		subsystemToSystemRoleRelationship.setSourceReference(subsystemRI);
		subsystemToSystemRoleRelationship.setTargetReference(systemRoleRI);
		resourceCollection.addRelationshipInstance(subsystemToSystemRoleRelationship.getRelationshipType(), subsystemToSystemRoleRelationship);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster performs system role relationship");
		
		//
		// Get the physical volumes in the pools of the cluster and remove the ones no longer in it
		//
		
		// Loop through all the pools in the cluster; a null array only logs a warning
		Pool pools[] = cluster.getPools();
		// A null pool array is treated as empty, so the count and loop still run. With no pools,
		// the pool cleanup at the end deletes every hosted pool whose CollectionID is not in the
		// collection.
		if(pools == null) {
			pools = new Pool[0];
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Got a null array of pools");
			
		}
		// Same temporary INFO switch as in processOSMep, used for the pool count.
		Level previousLevel = logger.getLevel();
		logger.setLevel(Level.INFO);
		logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, RETRIEVED + pools.length + " pools");
		logger.setLevel(previousLevel);
		// Each pool is added first and then pruned, so the valid sets read inside the loop already
		// include that pool's disks and volumes.
		for(Pool pool : pools)
		{
			// Process the pool -- this adds the pool resource instance to the resource collection
			ResourceInstance poolRI = processPool(vspOSMep, cluster.getId(), subsystemRI, pool, resourceCollection);
			
			// Search the database for disk drives and process them
			List<ResourceInstance> disksInDatabase = getRelatedRIsFromDatabase(poolRI, "contains", "DiskDrive");
			// A disk this pool contains in the database survives only if its DeviceID appears
			// among all DiskDrives in the collection, which also covers disks added for earlier
			// pools and clusters.
			Set<String> validDiskDriveIDs = getValidIds(resourceCollection, "DiskDrive", "DeviceID");
			cleanupStaleResources(disksInDatabase, "DeviceID", validDiskDriveIDs, null);
						
			// Search the database for the volumes and process them
			List<ResourceInstance> volumesInDatabase = getRelatedRIsFromDatabase(poolRI, "allocatedFrom", "StorageVolume");			
			// Volumes are pruned by DeviceID, which processPool sets to the LU id.
			Set<String> validVolumeIDs = getValidIds(resourceCollection, "StorageVolume", "DeviceID");
			cleanupStaleResources(volumesInDatabase, "DeviceID", validVolumeIDs, null);
		}

		//
		// Add the cluster quorum disks (if any) to the resource collection
		//
		PhysicalVolume quorumDisks[] = cluster.getPhysicalVolumes();
		// Quorum disks get the same DeviceID-keyed DiskDrive resource as pool disks. They are
		// linked to the subsystem by both contains and uses, but to no pool.
		for(PhysicalVolume quorumDisk : quorumDisks)
		{
			// Add the quorum disk drive to the resource collection
			ResourceInstance quorumDiskRI = getExistingOrNewRI("DiskDrive", "DeviceID", quorumDisk.getUdId(), quorumDisk.getUdId());
			quorumDiskRI.setExistence(true);
			quorumDiskRI.setProperty(new Property("DeviceID", quorumDisk.getUdId(), 1));
			quorumDiskRI.setProperty(new Property("Name", quorumDisk.getName(), 1));
			quorumDiskRI.setProperty(new Property("DisplayName", quorumDisk.getName(), 1));
			long diskCapacityInMB = quorumDisk.getCapacity();
			// Example: a 512 MB quorum disk gives 512 × 1048576 = 536,870,912 bytes.
			long diskCapacityInBytes = diskCapacityInMB * ONE_MB;
			quorumDiskRI.setProperty(new Property("Capacity", new Long(diskCapacityInBytes), 12));
			resourceCollection.addResourceInstance(quorumDiskRI.getResourceType(), quorumDiskRI);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added a quorum disk to the resource collection");
			
			// Add the subsystem contains quorum disk drive relationship
			RelationshipInstance subsystemContainsDiskRelationship = new RelationshipInstance(null, "contains");
			subsystemContainsDiskRelationship.setExistence(true);
			subsystemContainsDiskRelationship.setSourceReference(subsystemRI);
			subsystemContainsDiskRelationship.setTargetReference(quorumDiskRI);
			resourceCollection.addRelationshipInstance(subsystemContainsDiskRelationship.getRelationshipType(), subsystemContainsDiskRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the subsystem contains disk drive relationship");
			
			// Add the subsystem uses quorum disk drive relationship
			RelationshipInstance subsystemUsesDiskRelationship = new RelationshipInstance(null, "uses");
			subsystemUsesDiskRelationship.setExistence(true);
			subsystemUsesDiskRelationship.setSourceReference(subsystemRI);
			subsystemUsesDiskRelationship.setTargetReference(quorumDiskRI);
			resourceCollection.addRelationshipInstance(subsystemUsesDiskRelationship.getRelationshipType(), subsystemUsesDiskRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the subsystem uses disk drive relationship");
			
			// Link the quorum disk drive to the corresponding physical volume
			ResourceInstance physicalVolumesArray[] = resourceCollection.getResources("PhysicalVolume");
			// Physical volumes are searched in the collection, not the database, so only those
			// already in the collection can be linked. The ExternalUniqueID match against the udid
			// ignores case.
			List<ResourceInstance> physicalVolumesList = Arrays.asList(physicalVolumesArray);
			ArrayList<ResourceInstance> correspondingPhysicalVolumeRIs = findRIsByProperty(physicalVolumesList, "ExternalUniqueID", quorumDisk.getUdId());
			for(ResourceInstance correspondingPhysicalVolumeRI: correspondingPhysicalVolumeRIs)
			{
				// Only physical volumes marked as existing get a basedOn link.
				if(correspondingPhysicalVolumeRI.getExistence() == true)
				{
					RelationshipInstance quorumDiskDriveBasedOnPhysicalVolumeRelationship = new RelationshipInstance(null, "basedOn");
					quorumDiskDriveBasedOnPhysicalVolumeRelationship.setExistence(true);
					quorumDiskDriveBasedOnPhysicalVolumeRelationship.setSourceReference(quorumDiskRI);
					quorumDiskDriveBasedOnPhysicalVolumeRelationship.setTargetReference(correspondingPhysicalVolumeRI);
					resourceCollection.addRelationshipInstance(quorumDiskDriveBasedOnPhysicalVolumeRelationship.getRelationshipType(), 
						quorumDiskDriveBasedOnPhysicalVolumeRelationship);
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the quorum disk drive based on physical volume relationship");
				}
			}
		}
		
		//
		// Search the database for disks that should be deleted and delete them
		//
		List<ResourceInstance> disksInDatabase = getRelatedRIsFromDatabase(subsystemRI, "contains", "DiskDrive");
		// This runs after the pools and quorum disks are added, so both kinds count as valid; a
		// subsystem-contained disk whose DeviceID appears nowhere in the collection is deleted.
		Set<String> validDiskDriveIDs = getValidIds(resourceCollection, "DiskDrive", "DeviceID");
		cleanupStaleResources(disksInDatabase, "DeviceID", validDiskDriveIDs, null);
		
		//
		// Search the database for pools that should be deleted and delete them
		// This method deletes the resource and its related resources
		//
		List<ResourceInstance> poolsInDatabase = getRelatedRIsFromDatabase(subsystemRI, "hosts", "StoragePool");
		Set<String> validPoolIDs = getValidIds(resourceCollection, "StoragePool", "CollectionID");
		// A stale pool takes with it the resources related through contains and allocatedFrom, the
		// same pair deletePool uses.
		String relationshipsToCheck[] = { "contains", "allocatedFrom" };
		cleanupStaleResources(poolsInDatabase, "CollectionID", validPoolIDs, relationshipsToCheck);
			
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit:");		
		if(logger.isLoggable(Level.FINE))
		{
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit");
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Returning " + resourceCollection);
		}
		// This returns the same collection that was passed in.
		return resourceCollection;
	}
	
	/**
	 * Resolves the partitions to operating-system resources and links each one to the subsystem.
	 * The links are employs, contains to the FC ports of the servers it runs on, hosts to
	 * subsystem-level IP endpoints that mirror the member's own, and accessedVia to its CAS access
	 * point. Partitions with no matching OS resource get no links. Returns the resolved OS
	 * instances, which processCluster uses to find members that left.
	 */
	public static ArrayList<ResourceInstance> processPartitions(ResourceInstance subsystemRI, Partition[] partitions,
		ResourceCollection resourceCollection) throws ViosNgServiceException, ResourceCachingException, ResourceCollectionException
	{
		final String METHOD_NAME = "processPartitions";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (subsystemRI, partitions, resourceCollection):");
		
		//
		// Getting the cluster members...
		//
		ArrayList<ResourceInstance> clusterMemberOSRIs = getClusterMembers(partitions);
		// Same temporary INFO switch, used for the member count.
		Level previousLevel = logger.getLevel();
		logger.setLevel(Level.INFO);
		logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, RETRIEVED + clusterMemberOSRIs.size() + " cluster members");
		logger.setLevel(previousLevel);
			
		// Search the database for the current cluster related IP protocol endpoints existing in the databse
		List<ResourceInstance> subssytemIPRIsInDatabase = getRelatedRIsFromDatabase(subsystemRI, "hosts", "IPProtocolEndpoint");
		
		// Loop through all the cluster members... process them... and add them to the resource collection
		for(ResourceInstance clusterMemberOSRI  : clusterMemberOSRIs)
		{
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
					"Processing cluster memember with id " + clusterMemberOSRI.getResourceId());
			
			// Add the VIOS Cluster employs cluster relationship
			RelationshipInstance viosToClusterRelationshoip = new RelationshipInstance(null, "employs");
			// employs runs from the subsystem to the member OS; deletePartition removes it by
			// matching the target id.
			viosToClusterRelationshoip.setExistence(true);
			viosToClusterRelationshoip.setSourceReference(subsystemRI);
			viosToClusterRelationshoip.setTargetReference(clusterMemberOSRI);
			resourceCollection.addRelationshipInstance(viosToClusterRelationshoip.getRelationshipType(), viosToClusterRelationshoip);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the VIOS employs cluster relationship");
			
			// Add relationships between the cluster and the FC ports of the cluster member's servers
			List<ResourceInstance> clusterMemberServers = getRelatedRIsFromDatabase(clusterMemberOSRI, "runsOn", "Server");
			// Servers come from the member's runsOn links in the database, and every FC port each
			// of them contains is linked to the subsystem by contains.
			for(ResourceInstance clusterMemberServer : clusterMemberServers)
			{
				List<ResourceInstance> serverFCPorts = getRelatedRIsFromDatabase(clusterMemberServer, "contains", "FCPort");
				for(ResourceInstance serverFCPort : serverFCPorts)
				{
					RelationshipInstance subsystemContainsFCPortRelationship = new RelationshipInstance(null, "contains");
					subsystemContainsFCPortRelationship.setExistence(true);
					subsystemContainsFCPortRelationship.setSourceReference(subsystemRI);
					subsystemContainsFCPortRelationship.setTargetReference(serverFCPort);
					resourceCollection.addRelationshipInstance(subsystemContainsFCPortRelationship.getRelationshipType(),
						subsystemContainsFCPortRelationship);
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster contains FCPort relationship");
				}
			}
			
			// Add relationships between the cluster and its IP addresses
			
			// Get the VIOS members' related IP protocol endpoints
			List<ResourceInstance> clusterMemeberIPRIs = getRelatedRIsFromDatabase(clusterMemberOSRI, "hosts", "IPProtocolEndpoint");
			// For each endpoint the member hosts, a subsystem-level endpoint with the same Name is
			// reused from those the subsystem already hosts, or created, so rediscovery does not
			// make a second one.
			for(ResourceInstance clusterMemberIPRI : clusterMemeberIPRIs)
			{
				// Attempt to locate a corresponding RI from the database
				String clusterMemberIPName = getPropertyValue(clusterMemberIPRI, "Name");
				// The Name match ignores case and takes the first hit.
				ResourceInstance correspondingIPRI = findRIByProperty(subssytemIPRIsInDatabase, "Name", clusterMemberIPName);
				if(correspondingIPRI == null)
					correspondingIPRI = new ResourceInstance(clusterMemberIPName, null, "IPProtocolEndpoint");

				// Populate the RI
				correspondingIPRI.setProperty(new Property("Name", clusterMemberIPName));
				String clusterMemberIPDiplayName = getPropertyValue(clusterMemberIPRI, "DisplayName");
				// Only non-null values are copied, so a value the member lacks leaves whatever a
				// reused endpoint already holds.
				if(clusterMemberIPDiplayName != null)
					correspondingIPRI.setProperty(new Property("DisplayName", clusterMemberIPDiplayName));
				String clusterMemberIPAddressIP4 = getPropertyValue(clusterMemberIPRI, "IPv4Address");
				if(clusterMemberIPAddressIP4 != null)
					correspondingIPRI.setProperty(new Property("IPv4Address", clusterMemberIPAddressIP4));
				String clusterMemberIPAddressIP6 = getPropertyValue(clusterMemberIPRI, "IPv6Address");
				if(clusterMemberIPAddressIP6 != null)
					correspondingIPRI.setProperty(new Property("IPv6Address", clusterMemberIPAddressIP6));

				// Add the RI to the resource collection
				resourceCollection.addResourceInstance("IPProtocolEndpoint", correspondingIPRI);
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added an object representing the VIOS IPs to the resource collection");

				// Add the cluster hosts IP protocol endpoint relationship
				RelationshipInstance subsystemHostsIPRelationship = new RelationshipInstance(null, "hosts");
				subsystemHostsIPRelationship.setExistence(true);
				subsystemHostsIPRelationship.setSourceReference(subsystemRI);
				subsystemHostsIPRelationship.setTargetReference(correspondingIPRI);
				resourceCollection.addRelationshipInstance(subsystemHostsIPRelationship.getRelationshipType(),
					subsystemHostsIPRelationship);
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster hosts IP relationship");

				// Add the cluster IP connected to member IP relationship
				RelationshipInstance clusterMemberConnectedToIPRelationship = new RelationshipInstance(null, "connectedTo");
				// connectedTo runs from the subsystem endpoint to the member's endpoint;
				// deleteCluster removes these links before deleting the endpoint.
				clusterMemberConnectedToIPRelationship.setExistence(true);
				clusterMemberConnectedToIPRelationship.setSourceReference(correspondingIPRI);
				clusterMemberConnectedToIPRelationship.setTargetReference(clusterMemberIPRI);
				resourceCollection.addRelationshipInstance(clusterMemberConnectedToIPRelationship.getRelationshipType(),
					clusterMemberConnectedToIPRelationship);
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the IP connected to IP relationship");
			}
			
			// Get the VIOS members' related RSAPs...
			List<ResourceInstance> rsapsInDatabase = getRelatedRIsFromDatabase(clusterMemberOSRI, "accessedVia", "RemoteServiceAccessPoint");
		
			// Obtain the CAS RSAP
			ResourceInstance casRSAP = findRIByProperty(rsapsInDatabase, "AccessType", "CAS");		
			// Only link the cluster when a CAS RSAP exists
			if(casRSAP != null )
			{
				// Add the cluster accessed via RSAP relationship
				RelationshipInstance clusterAccessedViaCASRSAPRelationship = new RelationshipInstance(null, "accessedVia");
				// Each member that has a CAS access point adds one accessedVia link, so a cluster
				// of several members gets several of them. The AccessType match ignores case and
				// takes the first access point found.
				clusterAccessedViaCASRSAPRelationship.setExistence(true);
				clusterAccessedViaCASRSAPRelationship.setSourceReference(subsystemRI);
				clusterAccessedViaCASRSAPRelationship.setTargetReference(casRSAP);
				resourceCollection.addRelationshipInstance(clusterAccessedViaCASRSAPRelationship.getRelationshipType(),
					clusterAccessedViaCASRSAPRelationship);
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster accessed via RSAP relationship");
			}
		}
			
		if(logger.isLoggable(Level.FINE))		
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit");
		
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Resource collection " + resourceCollection);
		
		// The list may be shorter than the partition array, because unmatched partitions were
		// dropped by getClusterMembers.
		return clusterMemberOSRIs;
	}
	
	/**
	 * Adds one pool as a StoragePool keyed by CollectionID equal to the pool id, linked from the
	 * subsystem by hosts. It then adds the pool's disks and volumes with their relationships, and
	 * finally links clones to their originals. Returns the pool instance so processCluster can
	 * prune the pool's stale disks and volumes.
	 */
	public static ResourceInstance processPool(IManageableEndpoint vspOSMep, String clusterId, ResourceInstance subsystemRI,
		Pool pool, ResourceCollection resourceCollection) throws ResourceCachingException, ResourceCollectionException, ViosNgServiceException
	{
		final String METHOD_NAME = "processPool";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (vspOSMep, clusterId, subsystemRI, pool, resourceCollection):");
		if(logger.isLoggable(Level.FINEST) )
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Procesing pool " + pool.getName());

		//
		// Add the pool resource instance to the resource collection...
		//
		ResourceInstance poolRI = getExistingOrNewRI("StoragePool", "CollectionID", pool.getId(), pool.getId());
		poolRI.setExistence(true);
		poolRI.setProperty(new Property("Name", pool.getName()));
		poolRI.setProperty(new Property("DisplayName", pool.getName()));
		poolRI.setProperty(new Property("Description", "VIOS NextGen Storage Pool"));
		poolRI.setProperty(new Property("PoolType", new Integer(1), 10));
		poolRI.setProperty(new Property("CollectionID",pool.getId()));
		poolRI.setProperty(new Property("ResourceType", new Short((short)19), 6));
		poolRI.setProperty(new Property("Primordial", new Boolean(false), 15));
		long poolCapacityInMB = pool.getCapacity();
		// Example: a 102400 MB pool yields 102400 × 1048576 = 107,374,182,400 bytes; the product
		// is computed as a long.
		long poolCapacityInBytes = poolCapacityInMB * ONE_MB;
		poolRI.setProperty(new Property("Capacity", new Long(poolCapacityInBytes), 12));

		// Pick the first of the alerts...
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Before storagePoolService.listAlertThresholds");
		// Alert thresholds are fetched for this cluster and pool; only the first alert returned is
		// used.
		List<Alert> thresholdAlertList = storagePoolService.listAlertThresholds(clusterId, pool.getId(), vspOSMep);
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "After storagePoolService.listAlertThresholds");
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, RETRIEVED + thresholdAlertList.size() + " alerts for the pool");
		if(thresholdAlertList != null && thresholdAlertList.size() > 0)
		{
			Alert thresholdAlert = thresholdAlertList.get(0);
			// The alert's percentage is stored as its complement: a threshold of 80 gives 100 - 80
			// = 20.
			short percentage = (short)(100 - thresholdAlert.getThresholdPercentage().shortValue());
			poolRI.setProperty(new Property("LowSpaceWarningThreshPercent", new Short(percentage), 6));
		}

		// Without an available capacity, RemainingManagedSpace is not set in this run; the warning
		// about it is written only when FINEST is enabled.
		if( null != pool.getAvailableCapacity()){
			long remainingSpaceInMB = pool.getAvailableCapacity() ;
			long remainingSpaceInBytes = remainingSpaceInMB * ONE_MB;
			poolRI.setProperty(new Property("RemainingManagedSpace", new Long(remainingSpaceInBytes), 12));
		}
		else
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,  "Pool getAvailableCapacity() is null");
		// parseInt throws NumberFormatException for null or non-decimal RAID text, which aborts
		// this pool and propagates out of processCluster.
		poolRI.setProperty(new Property("RAIDLevel", new Integer(Integer.parseInt(pool.getRaidLevel())), 7));
		resourceCollection.addResourceInstance("StoragePool", poolRI);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the pool to the resource collection");

		//
		// Add the cluster hosts pool relationship
		//
		RelationshipInstance subsystemToPoolRelationship = new RelationshipInstance(null, "hosts");
		subsystemToPoolRelationship.setExistence(true);
		subsystemToPoolRelationship.setSourceReference(subsystemRI);
		subsystemToPoolRelationship.setTargetReference(poolRI);
		resourceCollection.addRelationshipInstance(subsystemToPoolRelationship.getRelationshipType(), subsystemToPoolRelationship);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster hosts pool relationship");
		
		//
		// Loop through the tiers of the storage pool and formulate a complete list of disks and volumes...
		//

		List<PhysicalVolume> disksInPool = new ArrayList<PhysicalVolume>();
		// Disks and volumes from every tier are flattened into these two lists; a tier whose disk
		// or LU array is null contributes nothing of that kind.
		List<LU> volumesInPool = new ArrayList<LU>();
		
		// Null tiers produce no disks at all; volumes can still come from the logical unit service
		// fallback below.
		Tier tiers[] = pool.getTiers();
		// A null array only logs a warning
		if(tiers == null) {
			tiers = new Tier[0];
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Got a null array of tiers. Retrieving disks and volumes will not be possible.");
		}
		for(Tier tier : tiers)
		{
			// Add the disks in the tier to the disks in the pool list
			PhysicalVolume physicalVolumesInTier[] = tier.getPhysicalVolumes();
			if(physicalVolumesInTier != null)
			{
				for(PhysicalVolume physicalVolumeInTier : physicalVolumesInTier)
					disksInPool.add(physicalVolumeInTier);
			}
			
			// Add the volumes in the tier to the volumes in the pool list
			LU lusInTier[] = tier.getLus();
			if(lusInTier != null)
			{
				for(LU luInTier : lusInTier)
					volumesInPool.add(luInTier);
			}
		}
		
		// If the tiers provided no volumes, get them from the logical unit service instead
		if(volumesInPool.isEmpty()) {
			if(logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Before logicalUnitService.listLUs");
			// Fallback: LUs are listed from the service for this cluster and pool only when the
			// tiers yielded no volumes at all.
			volumesInPool = logicalUnitService.listLUs(clusterId, pool.getId(), new ArrayList<>(),vspOSMep);
			if(logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "After logicalUnitService.listLUs");
		}
				
		//
		// Loop through all the disks in the pool and add them to the resource collection
		//
		Level previousLevel = logger.getLevel();
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, RETRIEVED + disksInPool.size() + " disks in the pool");
	   	logger.setLevel(previousLevel);
			
		for(PhysicalVolume diskInPool : disksInPool)
		{
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Processing disk with name " + diskInPool.getName());

			//
			// Add the disk drive resource instance to the resource collection...
			//
			ResourceInstance diskDriveRI = getExistingOrNewRI("DiskDrive", "DeviceID", diskInPool.getUdId(), diskInPool.getUdId());
			// Disks are keyed by DeviceID equal to the udid, so a cached disk is reused and its
			// name and capacity are refreshed.
			diskDriveRI.setExistence(true);
			diskDriveRI.setProperty(new Property("DeviceID", diskInPool.getUdId(), 1));
			diskDriveRI.setProperty(new Property("Name", diskInPool.getName(), 1));
			diskDriveRI.setProperty(new Property("DisplayName", diskInPool.getName(), 1));
			long diskCapacityInMB = diskInPool.getCapacity();
			long diskCapacityInBytes = diskCapacityInMB * ONE_MB;
			diskDriveRI.setProperty(new Property("Capacity", new Long(diskCapacityInBytes), 12));
			resourceCollection.addResourceInstance(diskDriveRI.getResourceType(), diskDriveRI);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the disk to the resource collection");
			
			//
			// Add the subsystem contains disk drive relationship
			//
			RelationshipInstance subsystemToDiskRelationship = new RelationshipInstance(null, "contains");
			// Each disk is contained by both the subsystem and the pool; the subsystem link is the
			// one followed by processCluster's final disk cleanup and by deleteCluster.
			subsystemToDiskRelationship.setExistence(true);
			subsystemToDiskRelationship.setSourceReference(subsystemRI);
			subsystemToDiskRelationship.setTargetReference(diskDriveRI);
			resourceCollection.addRelationshipInstance(subsystemToDiskRelationship.getRelationshipType(), subsystemToDiskRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the subsystem contains disk drive relationship");
			
			//
			// Add the pool contains disk drive relationship
			//
			RelationshipInstance poolContainsDiskRelationship = new RelationshipInstance(null, "contains");
			poolContainsDiskRelationship.setExistence(true);
			poolContainsDiskRelationship.setSourceReference(poolRI);
			poolContainsDiskRelationship.setTargetReference(diskDriveRI);
			resourceCollection.addRelationshipInstance(poolContainsDiskRelationship.getRelationshipType(), poolContainsDiskRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the pool contains disk drive relationship");
			
			//
			// Links the disk drive to the corresponding physical volume
			//
			// Attempt to locate corresponding RIs in the resource collection
			ResourceInstance physicalVolumesArray[] = resourceCollection.getResources("PhysicalVolume");
			// The collection's physical volumes are matched on ExternalUniqueID against the udid,
			// ignoring case, and only those marked as existing get a basedOn link.
			List<ResourceInstance> physicalVolumesList = Arrays.asList(physicalVolumesArray);
			ArrayList<ResourceInstance> correspondingPhysicalVolumeRIs = findRIsByProperty(physicalVolumesList, "ExternalUniqueID", diskInPool.getUdId());
			for(ResourceInstance correspondingPhysicalVolumeRI: correspondingPhysicalVolumeRIs)
			{
				if(correspondingPhysicalVolumeRI.getExistence() == true)
				{
					RelationshipInstance diskDriveBasedOnPhysicalVolumeRelationship = new RelationshipInstance(null, "basedOn");
					diskDriveBasedOnPhysicalVolumeRelationship.setExistence(true);
					diskDriveBasedOnPhysicalVolumeRelationship.setSourceReference(diskDriveRI);
					diskDriveBasedOnPhysicalVolumeRelationship.setTargetReference(correspondingPhysicalVolumeRI);
					resourceCollection.addRelationshipInstance(diskDriveBasedOnPhysicalVolumeRelationship.getRelationshipType(), 
						diskDriveBasedOnPhysicalVolumeRelationship);
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the disk drive based on physical volume relationship");
				}				
			}
		}
		
		//
		// Loop through all the volumes in the pool and add them to the resource collection
		//
		previousLevel = logger.getLevel();
	   	// Same temporary INFO switch, used for the volume count.
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Retreived " + volumesInPool.size() + " volumes from the pool");
	   	logger.setLevel(previousLevel);

		for(LU volume : volumesInPool)
		{
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Processing volume with name " + volume.getId());

			//
			// Add the volume resource instance to the resource collection...
			//
			ResourceInstance volumeRI = getExistingOrNewRI("StorageVolume", "Name", volume.getId(), volume.getId());
			// Volumes are keyed by Name equal to the LU id, the same value set below as DeviceID
			// and SerialNumber, so the lookup by Name and the cleanup by DeviceID refer to the
			// same value.
			volumeRI.setExistence(true);
			volumeRI.setProperty(new Property("Name", volume.getId()));
			// Only disk and image LUs supply a label; any other LU type gets no DisplayName from
			// this run.
			if((Object)volume instanceof DiskLU) {
				volumeRI.setProperty(new Property("DisplayName", ((DiskLU)(Object)volume).getLabel()));
			} else if((Object)volume instanceof ImageLU) {
				volumeRI.setProperty(new Property("DisplayName", ((ImageLU)(Object)volume).getLabel()));
			}

			volumeRI.setProperty(new Property("DeviceID", volume.getId()));
			volumeRI.setProperty(new Property("SerialNumber", volume.getId()));
			volumeRI.setProperty(new Property("BlockSize", new Short((short)512), 6));
			long volumeCapacityInMB = volume.getCapacity();
			long volumeCapacityInBytes = volumeCapacityInMB * ONE_MB;
			// The block size is fixed at 512 bytes, so a 1024 MB volume has 1073741824 / 512 =
			// 2097152 blocks.
			long numberOfBlocks = volumeCapacityInBytes / 512;
			// Consumable and total block counts are set to the same value.
			volumeRI.setProperty(new Property("ConsumableBlocks", new Long(numberOfBlocks), 8));
			volumeRI.setProperty(new Property("NumberOfBlocks", new Long(numberOfBlocks), 8));
			volumeRI.setProperty(new Property("PackageRedundancy", new Integer(0), 10));
			volumeRI.setProperty(new Property("Capacity", new Long(volumeCapacityInBytes), 12));
			resourceCollection.addResourceInstance("StorageVolume", volumeRI);
			
			//
			// Add the volume allocated from pool relationship
			//
			RelationshipInstance volumeAllocatedFromPoolRelationship = new RelationshipInstance(null, "allocatedFrom");
			volumeAllocatedFromPoolRelationship.setExistence(true);
			// allocatedFrom runs from the volume to the pool.
			volumeAllocatedFromPoolRelationship.setSourceReference(volumeRI);
			volumeAllocatedFromPoolRelationship.setTargetReference(poolRI);
			resourceCollection.addRelationshipInstance(volumeAllocatedFromPoolRelationship.getRelationshipType(), volumeAllocatedFromPoolRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the volume allocated from pool relationship");
			
			//
			// Add the cluster contains volume relationship
			//
			RelationshipInstance poolContainsVolumeRelationship = new RelationshipInstance(null, "contains");
			poolContainsVolumeRelationship.setExistence(true);
			// This contains link starts at the subsystem, not the pool; the pool's own link to the
			// volume is allocatedFrom.
			poolContainsVolumeRelationship.setSourceReference(subsystemRI);
			poolContainsVolumeRelationship.setTargetReference(volumeRI);
			resourceCollection.addRelationshipInstance(poolContainsVolumeRelationship.getRelationshipType(), poolContainsVolumeRelationship);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the cluster contains volume relationship");
		}

		// Link the related storage volumes (clone based on original) after all volumes are added
		ResourceInstance storageVolumeRIArray[] = resourceCollection.getResources("StorageVolume");
		// The snapshot is taken after the add loop and covers every StorageVolume in the
		// collection, so a clone can find an original listed later in this pool or added for an
		// earlier pool.
		List<ResourceInstance> storageVolumeRIList = Arrays.asList(storageVolumeRIArray);
		for(LU volume : volumesInPool)
		{
			// Attempt to find a corresponding related volume
			String originalLUID = volume.getLinkedToLU();
			// Only LUs linked to another LU are considered. Both ends are found by Name, ignoring
			// case; if either is missing, a warning is logged and no link is added.
			if(originalLUID != null)
			{
				ResourceInstance cloneVolumeRI = findRIByProperty(storageVolumeRIList, "Name", volume.getId());
				ResourceInstance originalVolumeRI = findRIByProperty(storageVolumeRIList, "Name", originalLUID);
				if((cloneVolumeRI != null) && (originalVolumeRI != null))
				{
					// copyBasedOn runs from the clone to the original.
					RelationshipInstance volumeCopyBasedOnVolumeRelationship = new RelationshipInstance(null, "copyBasedOn");
					volumeCopyBasedOnVolumeRelationship.setExistence(true);
					volumeCopyBasedOnVolumeRelationship.setSourceReference(cloneVolumeRI);
					volumeCopyBasedOnVolumeRelationship.setTargetReference(originalVolumeRI);
					resourceCollection.addRelationshipInstance(volumeCopyBasedOnVolumeRelationship.getRelationshipType(), 
						volumeCopyBasedOnVolumeRelationship);
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Added the storage volume copy based on volume relationship");
				}
				else
					logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Clould not add the storage volume copy based on volume relationship");
			}			
		}
		
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit");
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Resource collection " + resourceCollection);
		
		// processCluster uses the returned pool instance as the starting point for its per-pool
		// disk and volume cleanup.
		return poolRI;		
	}
	
	/**
	 * Removes a cluster and what it owns from the cache. Links to resources held elsewhere (member
	 * OS, group, access points) are removed as relationships only, and owned resources are deleted
	 * before the subsystem itself.
	 */
	public static void deleteCluster(ResourceInstance subsystemRI) throws ResourceCachingException
	{
		final String METHOD_NAME = "deleteCluster";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (subsystemRI):");

		// Same temporary INFO switch, used to record which cluster is being deleted.
		Level previousLevel = logger.getLevel();
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Deleting cluster " + subsystemRI.getResourceName() 
	   		+ " (GUID " + subsystemRI.getResourceId() + ")");
	   	logger.setLevel(previousLevel);
		
		// Delete the IP protocol endpoint related to the cluster and its connected to IP relationships
		List<ResourceInstance> relatedIPs = getRelatedRIsFromDatabase(subsystemRI, "hosts", "IPProtocolEndpoint");
		// Each subsystem-hosted endpoint first loses its connectedTo links to member endpoints and
		// is then deleted.
		for(ResourceInstance relatedIP : relatedIPs)
		{
			ArrayList<RelationshipInstance> connectedToRelationshipInstances = getRelationships(relatedIP, "connectedTo");
			for(RelationshipInstance connectedToRelationshipInstance : connectedToRelationshipInstances)
				deleteRelationship(connectedToRelationshipInstance);
			deleteResource(relatedIP);
		}
		
		// Delete the cluster's accessed via relationships one by one
		ArrayList<RelationshipInstance> accessedViaRelationshipInstances = getRelationships(subsystemRI, "accessedVia");
		// Only the relationships go; the access points themselves stay.
		for(RelationshipInstance accessedViaRelationshipInstance : accessedViaRelationshipInstances)
			deleteRelationship(accessedViaRelationshipInstance);
		
		// Delete all related disk drives and their based on physical volume relationships
		List<ResourceInstance> relatedDiskDrives = getRelatedRIsFromDatabase(subsystemRI, "contains", "DiskDrive");
		// Every disk the subsystem contains, whether from a pool or the quorum, loses its basedOn
		// links to physical volumes before the disk is deleted.
		for(ResourceInstance relatedDiskDrive : relatedDiskDrives)
		{
			ArrayList<RelationshipInstance> basedOnRelationshipInstances = getRelationships(relatedDiskDrive, "basedOn");
			for(RelationshipInstance basedOnRelationshipInstance : basedOnRelationshipInstances)
				deleteRelationship(basedOnRelationshipInstance);
			deleteResource(relatedDiskDrive);
		}
		
		// Delete relationships
		ArrayList<RelationshipInstance> memberOfRelationshipInstances = getRelationships(subsystemRI, "memberOf");
		// Removes the link to the shared group; the group itself stays.
		for(RelationshipInstance memberOfRelationshipInstance : memberOfRelationshipInstances)
			deleteRelationship(memberOfRelationshipInstance);
		// Removes the links to member OS resources; the OS resources stay.
		ArrayList<RelationshipInstance> employsRelationshipInstances = getRelationships(subsystemRI, "employs");
		for(RelationshipInstance employsRelationshipInstance : employsRelationshipInstances)
			deleteRelationship(employsRelationshipInstance);
		
		ArrayList<RelationshipInstance> containsRelationshipInstances = getRelationships(subsystemRI, "contains");
		for(RelationshipInstance containsRelationshipInstance : containsRelationshipInstances)
		{
			// The type test is an exact, case-sensitive match on "FCPort". These links must be
			// removed before deleteRelatedResources below follows the remaining contains links.
			if("FCPort".equals(containsRelationshipInstance.getTargetReference().getResourceType()))
				deleteRelationship(containsRelationshipInstance);
		}
		
		// Delete related resources
		String relationships[] = { "hosts", "contains", "performs" };
		// Anything still hosted, contained or performed by the subsystem is deleted outright. That
		// includes pools and the system role, but not the servers' FC ports, the shared group or
		// member OS resources.
		deleteRelatedResources(subsystemRI, relationships);
			
		// Delete the cluster resource object itself
		deleteResource(subsystemRI);
		
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit: ");
	}

	/**
	 * Deletes everything the pool reaches through contains or allocatedFrom, then the pool itself.
	 * processCluster uses the same pair of relationships when it prunes a stale pool.
	 */
	public static void deletePool(ResourceInstance poolRI) throws ResourceCachingException
	{
		final String METHOD_NAME = "deletePool";
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "enter: (poolRI):");
		
		// Same temporary INFO switch, used to record which pool is being deleted.
		Level previousLevel = logger.getLevel();
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Deleting pool " + poolRI.getResourceName() 
	   		+ " (GUID " + poolRI.getResourceId() + ")");
	   	logger.setLevel(previousLevel);
		
		// Delete the resources the pool contains and the volumes allocated from it
		String relationships[] = { "contains", "allocatedFrom" };
		deleteRelatedResources(poolRI, relationships);
		
		// Delete the pool resource object itself
		deleteResource(poolRI);
		
		if(logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "exit:");		
	}
	
	/**
	 * Looks the volume up by Name equal to the LU id, the key processPool uses, and deletes only
	 * the first match; with no match, nothing happens.
	 */
	public static void deleteStorageVolume(LU volume) throws ResourceCachingException
	{
		// Fetch the volume's RI
		ResourceInstance volumeRIs[] = queryRIsByProperty("StorageVolume", "Name", volume.getId());
		
		// If a match was found, delete the volume
		if((volumeRIs != null) && (volumeRIs.length > 0))
		{
			ResourceInstance volumeRI = volumeRIs[0];
			deleteResource(volumeRI);
		}		
	}
	
	/**
	 * Looks the disk up by DeviceID equal to the udid, the key processPool uses, and deletes only
	 * the first match; with no match, nothing happens.
	 */
	public static void deleteDiskDrive(PhysicalVolume diskDrive) throws ResourceCachingException
	{
		// Fetch the disk drive's RI
		ResourceInstance diskDriveRIs[] = queryRIsByProperty("DiskDrive", "DeviceID", diskDrive.getUdId());
		
		// If the disk is found, delete it
		if((diskDriveRIs != null) && (diskDriveRIs.length > 0))
		{
			ResourceInstance diskDriveRI = diskDriveRIs[0];
			deleteResource(diskDriveRI);
		}
	}

	/**
	 * Fetches the subsystem's employs, accessedVia and contains links and its hosted IP endpoints
	 * from the cache, then runs the shared removal. processCluster calls the private overload
	 * directly, so one set of these lists serves all its stale members.
	 */
	public static void deletePartition(ResourceInstance memberInDatabase, ResourceInstance subsystemRI) throws ResourceCachingException
	{
		// Get the related relationships
		ArrayList<RelationshipInstance> employsRelationshipInstances = getRelationships(subsystemRI, "employs");
		ArrayList<RelationshipInstance> accessedViaRelationshipInstances = getRelationships(subsystemRI, "accessedVia");		
		ArrayList<RelationshipInstance> containsRelationshipInstances = getRelationships(subsystemRI, "contains");
		
		// Also, search the database for the current cluster related IP protocol endpoints
		List<ResourceInstance> subssytemIPRIsInDatabase = getRelatedRIsFromDatabase(subsystemRI, "hosts", "IPProtocolEndpoint");
		
		deletePartition(memberInDatabase, subsystemRI, subssytemIPRIsInDatabase, employsRelationshipInstances, 
			accessedViaRelationshipInstances, containsRelationshipInstances);
	}

	/**
	 * Undoes what processPartitions added for one member. It removes the employs link, the
	 * subsystem's accessedVia link to the member's CAS access point, the subsystem endpoints
	 * mirroring the member's IPs, and the subsystem's contains links to the ports of the member's
	 * servers. The member OS resource, its servers and their ports are left in place.
	 */
	private static void deletePartition(ResourceInstance clusterMemberOSRI, ResourceInstance subsystemRI, 
		List<ResourceInstance> subssytemIPRIsInDatabase, ArrayList<RelationshipInstance> employsRelationshipInstances, 
		ArrayList<RelationshipInstance> accessedViaRelationshipInstances, ArrayList<RelationshipInstance> containsRelationshipInstances) throws ResourceCachingException
	{
		// Delete the employs relationships to this member
		for(RelationshipInstance employsRelationshipInstance : employsRelationshipInstances)
		{
			// The link is matched by its target resource id equalling the member's id.
			if(employsRelationshipInstance.getTargetReference().getResourceId().equals(clusterMemberOSRI.getResourceId()))
				deleteRelationship(employsRelationshipInstance);
		}
				
		// Get the VIOS members' related RSAPs...
		List<ResourceInstance> rsapsInDatabase = getRelatedRIsFromDatabase(clusterMemberOSRI, "accessedVia", "RemoteServiceAccessPoint");
		
		// Obtain the CAS RSAP
		ResourceInstance casRSAP = findRIByProperty(rsapsInDatabase, "AccessType", "CAS");		
		// When no CAS access point is found, the accessedVia links are left untouched.
		if(casRSAP != null)
		{
			// Delete the cluster accessed via RSAP relationship
			for(RelationshipInstance accessedViaRelationshipInstance : accessedViaRelationshipInstances)
			{
				if(accessedViaRelationshipInstance.getTargetReference().getResourceId().equals(casRSAP.getResourceId()))
					deleteRelationship(accessedViaRelationshipInstance);
			}
		}

		//
		// Get the VIOS members' related IP protocol endpoints
		//
		List<ResourceInstance> clusterMemberIPRIs = getRelatedRIsFromDatabase(clusterMemberOSRI, "hosts", "IPProtocolEndpoint");
		// A subsystem endpoint is deleted when its Name matches the member endpoint's Name,
		// ignoring case.
		for(ResourceInstance clusterMemberIPRI : clusterMemberIPRIs)
		{
			// Fetch the corresponding IP from the database
			String clusterMemberIPName = getPropertyValue(clusterMemberIPRI, "Name");
			ResourceInstance correspondingIPRI = findRIByProperty(subssytemIPRIsInDatabase, "Name", clusterMemberIPName);

			// Delete the IP if found
			if(correspondingIPRI != null)
				deleteResource(correspondingIPRI);
		}

		//
		// Get the related servers' contains FCPort relationships of the cluster being deleted
		//
		List<ResourceInstance> clusterMemberServers = getRelatedRIsFromDatabase(clusterMemberOSRI, "runsOn", "Server");
		for(ResourceInstance clusterMemberServer : clusterMemberServers)
		{
			// Get all related FC Ports
			List<ResourceInstance> serverFCPorts = getRelatedRIsFromDatabase(clusterMemberServer, "contains", "FCPort");
			// The port ids are gathered into a hash set so that each contains link is tested with
			// one lookup.
			HashSet<String> fcPortGUIDs = new HashSet<String>();
			for(ResourceInstance serverFCPort : serverFCPorts)
				fcPortGUIDs.add(serverFCPort.getResourceId());
			
			// Delete the cluster's contains relationships to those FC ports
			for(RelationshipInstance containsRelationship : containsRelationshipInstances)
			{
				String targetResourceId = containsRelationship.getTargetReference().getResourceId();
				if(fcPortGUIDs.contains(targetResourceId))
					deleteRelationship(containsRelationship);
			}
		}
	}

	/**
	 * Collects the distinct non-null values of one property over all resources of a type in the
	 * collection; cleanupStaleResources treats these as the values still present. Example:
	 * DiskDrives with DeviceIDs u1, u1 and none give {u1}.
	 */
	private static Set<String> getValidIds(ResourceCollection resourceCollection, String resourceType, String propertyName)
	{
		Set<String> result = new HashSet<String>();
		ResourceInstance resources[] = resourceCollection.getResources(resourceType);
		for(ResourceInstance resource : resources)
		{
			String propertyValue = getPropertyValue(resource, propertyName);
			if(propertyValue != null)
				result.add(propertyValue);
		}
		return result;		
	}
	
	/**
	 * Maps each partition to the first OperatingSystem resource whose Name equals its hostname.
	 * Partitions without a match are skipped, and the result keeps partition order. Example: hosts
	 * a, b and c, with only a and c cached, give [osA, osC].
	 */
	public static ArrayList<ResourceInstance> getClusterMembers(Partition[] partitions) throws ViosNgServiceException, ResourceCachingException
	{
		final String METHOD_NAME = "getClusterMembers";
		// A null array only logs a warning
		if(partitions == null) {
			// A null array is treated as empty, giving an empty member list.
			partitions = new Partition[0];
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Got a null array of partitions");
		}
		// Same temporary INFO switch, used for the partition count.
		Level previousLevel = logger.getLevel();
	   	logger.setLevel(Level.INFO);
	   	logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Getting cluster memebers from " + partitions.length + " partitions");
	   	logger.setLevel(previousLevel);
		
	    ArrayList<ResourceInstance> clusterMemberRIArray = new ArrayList<ResourceInstance>();
		for(Partition clusterMember : partitions)
		{
			logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "clusterMember.getHostname() = [" + clusterMember.getHostname() + "]");

			//	Fetch the OS instance from the database
			ResourceInstance osRIsFromDatabase[] = queryRIsByProperty("OperatingSystem", "Name", clusterMember.getHostname());

			// When several OS resources share the hostname, only the first returned is used.
			if(osRIsFromDatabase.length > 0)
			{
				ResourceInstance osRI = osRIsFromDatabase[0];

				clusterMemberRIArray.add(osRI);
			}
			
		}
		return clusterMemberRIArray;
	}    

	/**
	 * Reuses the first cached resource of the type whose property equals the value, so rediscovery
	 * updates it instead of adding a second one; otherwise it makes a new instance of the type
	 * named newRIName. Every caller here passes the same string as value and name, for example a
	 * pool id for both.
	 */
	private static ResourceInstance getExistingOrNewRI(String resourceType, String propertyName, String propertyValue, String newRIName)
		throws ResourceCachingException
	{
		final String METHOD_NAME = "getExistingOrNewRI";
		ResourceInstance riToReturn = null;
		ResourceInstance risFoundInDatabase[] = queryRIsByProperty(resourceType, propertyName, propertyValue);
		if((risFoundInDatabase == null) || (risFoundInDatabase.length == 0))
		{
			riToReturn = new ResourceInstance(newRIName, null, resourceType);
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "A " + resourceType + " RI with " + propertyName + "=" + propertyValue + " was not found in the database. Created a new RI");
		}
		else
		{
			// With several matches, the first in the returned array is used.
			riToReturn = risFoundInDatabase[0];
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "A " + resourceType + " RI with " + propertyName + "=" + propertyValue + " was found in the database. Using RI with GUID: " + riToReturn.getResourceId());
		}
		return riToReturn;
	}

	/**
	 * Any exception from the cache is logged as a warning and turned into an empty list, as is a
	 * null result, so callers never get null from here. A non-null result is returned as a
	 * fixed-size list view of the array.
	 */
	private static List<ResourceInstance> getRelatedRIsFromDatabase(ResourceInstance sourceRI, String relationship, String resourceType)
	{
		try
		{
			ResourceInstance returnRIs[] 
				= resourceCachingService.getRelatedResources(sourceRI.getResourceReference(), relationship, resourceType);
			if(returnRIs != null)
				return Arrays.asList(returnRIs);
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Exception wile querying related resources.");
		}
		return new ArrayList<ResourceInstance>();
	}

	/**
	 * Builds an equality filter of the form property='value', for example DeviceID='u1', and
	 * returns the cache's matches.
	 */
	private static ResourceInstance[] queryRIsByProperty(String resourceType, String propertyName, String propertyValue)
		throws ResourceCachingException
	{
		// A value that would end the quoted literal cannot match a stored property
		if((propertyValue != null) && ((propertyValue.indexOf('\'') >= 0) || (propertyValue.indexOf('\\') >= 0)))
			return new ResourceInstance[0];
		return queryFilteredRIs(resourceType, propertyName + "='" + propertyValue + "'");
	}

	/**
	 * Wraps the filter string in criteria holding this single filter for the type; every filter is
	 * logged at INFO, and the cache's array is returned as is.
	 */
	private static ResourceInstance[] queryFilteredRIs(String resourceType, String filter) throws ResourceCachingException
	{
		final String METHOD_NAME = "queryFilteredRIs";
		ResourceFilter resourceFilter = new ResourceFilter(resourceType);
		resourceFilter.setFilterString(filter);
		logger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "resourceFilter = [" + resourceFilter + "]");
		
		ResourceListCriteria resourceListCriteria = new ResourceListCriteria();
		resourceListCriteria.addResourceFilter(resourceFilter);
		
		ResourceInstance queriedRIs[] = resourceCachingService.getResources(resourceListCriteria);
		return queriedRIs;
	}

	/**
	 * Returns the first case-insensitive match, or null when none matches.
	 */
	private static ResourceInstance findRIByProperty(List<ResourceInstance> resourceInstanceList, String propertyName, String targetValue)
	{
	    ArrayList<ResourceInstance> matchingRIs = findRIsByProperty(resourceInstanceList, propertyName, targetValue);
	    if(matchingRIs.size() == 0)
	    	return null;
	    return matchingRIs.get(0);
	}
	
	/**
	 * Collects, in list order, every instance whose property equals targetValue ignoring case; a
	 * null list, or an instance lacking the property, gives no match. Example: target "cas"
	 * matches AccessType "CAS".
	 */
	private static ArrayList<ResourceInstance> findRIsByProperty(List<ResourceInstance> resourceInstanceList, String propertyName, String targetValue)
	{
	    ArrayList<ResourceInstance> matchingRIs = new ArrayList<ResourceInstance>();

	    if(resourceInstanceList != null)
	    {
	        for(ResourceInstance resourceInstance : resourceInstanceList)
	        {
	        	String propertyValue = getPropertyValue(resourceInstance, propertyName);
	            if ((propertyValue != null) && 
	            	propertyValue.equalsIgnoreCase(targetValue))
	            {
	            	matchingRIs.add(resourceInstance);
	            }
	        }
	    }
	    return matchingRIs;
	}	
	
	/**
	 * Deletes every database resource whose property value is not in the valid set, compared
	 * ignoring case, first deleting the resources related through the given relationships when any
	 * are passed. A resource lacking the property never matches and is deleted. Example: with
	 * valid {u1}, disks with DeviceID U1 and u2 give U1 kept and u2 deleted.
	 */
	private static void cleanupStaleResources(List<ResourceInstance> resourcesInDB, String propertyName, 
		Set<String> validPropertyValues, String relationshipsToRemove[]) throws ResourceCachingException
	{
		// A null list means there is nothing to examine.
		if(resourcesInDB == null)
			return;
		
		for(ResourceInstance resourceInDB : resourcesInDB)
		{
			boolean isStillValid = false;
			String propertyValue = getPropertyValue(resourceInDB, propertyName);
			// A linear scan is used instead of Set.contains because the comparison ignores case.
			for(String validPropertyValue : validPropertyValues)
			{
				if(validPropertyValue.equalsIgnoreCase(propertyValue))
				{
					isStillValid = true;
					break;
				}
			}
			if(isStillValid == false)
			{
				// When requested, also delete the resources related through the given relationships
				if(relationshipsToRemove != null)
					deleteRelatedResources(resourceInDB, relationshipsToRemove);				
				deleteResource(resourceInDB);
			}
		}
	}

	/**
	 * Follows one level only: resources related to the deleted ones are not visited. A lookup
	 * failure yields an empty list, so that relationship is skipped.
	 */
	private static void deleteRelatedResources(ResourceInstance resourceInstance, String relationships[])
		throws ResourceCachingException
	{
		for(String relationship : relationships)
		{
			List<ResourceInstance> relatedRIs = getRelatedRIsFromDatabase(resourceInstance, relationship, "");
			for(ResourceInstance relatedRI : relatedRIs)
				deleteResource(relatedRI);
		}
	}	
	
	/**
	 * Fetches all relationships of that name for the source's resource type, then keeps only those
	 * whose source id equals this instance's id; the work grows with every such relationship of
	 * the type, not just this instance's.
	 */
	private static ArrayList<RelationshipInstance> getRelationships(ResourceInstance sourceRI, String relationship) throws ResourceCachingException
	{
		RelationshipInstance allRelationshipsInstances[]
			= resourceCachingService.getRelationships(relationship, sourceRI.getResourceType(), null);
		
		ArrayList<RelationshipInstance> relevantRelationshipsInstances = new ArrayList<RelationshipInstance>();
		for(RelationshipInstance relationshipInstance : allRelationshipsInstances)
		{
			String sourceGUID = relationshipInstance.getSourceReference().getResourceId();
			if(sourceRI.getResourceId().equals(sourceGUID))
				relevantRelationshipsInstances.add(relationshipInstance);
		}
		return relevantRelationshipsInstances;
	}
	
	private static void deleteResource(ResourceInstance resourceInstnace) throws ResourceCachingException
	{
		final String METHOD_NAME = "deleteResource";
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Deleting stale resource " + resourceInstnace.getResourceName());
		// Removal goes by resource reference; a failure propagates as ResourceCachingException and
		// stops the calling delete sequence.
		resourceCachingService.removeResource(resourceInstnace.getResourceReference());
	}

	private static void deleteRelationship(RelationshipInstance relationshipInstnace) throws ResourceCachingException
	{
		final String METHOD_NAME = "deleteRelationship";
		// The relationship description is built only when FINEST logging is enabled.
		if(logger.isLoggable(Level.FINEST))
		{
			ResourceReference sourceReference = relationshipInstnace.getSourceReference();
			ResourceReference targetReference = relationshipInstnace.getTargetReference();
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Deleting stale relationship " 
				+ sourceReference.getResourceType() + " (" + sourceReference.getResourceName() + ") "
				+ relationshipInstnace.getRelationshipType()
				+ targetReference.getResourceType() + " (" + targetReference.getResourceName() + ") ");
		}
		// Removal goes by relationship id, so the instance must be one read from the cache, as
		// getRelationships returns.
		resourceCachingService.removeRelationship(relationshipInstnace.getRelationshipId());
	}

	/**
	 * Returns the property's value, or null when the instance lacks it; the lookups and cleanup
	 * above treat that null as "no match".
	 */
	private static String getPropertyValue(ResourceInstance resourceInstance, String propertyName)
	{
    	Property property = resourceInstance.getProperty(propertyName);
    	if(property != null)
    	{
    		String propertyValue = property.getValue();
    		return propertyValue;
    	}
    	return null;
	}
}
