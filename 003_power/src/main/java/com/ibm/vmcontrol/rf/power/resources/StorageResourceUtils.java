/*
 * Looks up and updates storage resources held in the resource cache that Services.getRCS()
 * returns: physical and storage volumes, storage pools, disk groups, storage subsystems, FC ports,
 * SCSI protocol endpoints and the VIOS servers behind them. Most lookups follow typed
 * relationships through ResourceUtils helpers, and many of them turn an unexpected relationship
 * count into a VSMException with message id "016". makeVIOSPhysicalVolume and makeClientToVIOS
 * fill a ResourceCollection and commit it while holding the per-VIOS lock from
 * Services.getDBSync(). Disk-group changes go through StorageVirtualizerServices. The nested
 * SlotPair classes carry the client and server slots parsed from virtual adapter endpoint names.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import java.util.HashMap;
import java.util.Vector;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import java.util.Arrays;
import java.util.Set;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.relationship.IRelationship;
import com.ibm.vmcontrol.rf.power.Filters;


/**
 * Holds static helpers, except getUnmappedPhysicalVolumes, which is an instance method and so
 * needs an object to call it. The static fields are the logger and final constants. SlotPair and
 * its subclasses are the only mutable objects defined here.
 */
public class StorageResourceUtils {
	
     /*
     * Copyright statement inclusion within class file
     */
    public static String copyright() {
        // Returns the same fixed text on every call and reads no state.
        return "\n\nLicensed Materials - Property of Example Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Example Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
    }
	
	
	/**
	 * Fully qualified class name. It is the source class in every entering, exiting and logp call,
	 * and through TIME_DELTA_LOGGER it is also the name of the timing logger.
	 */
	private static final String CLASSNAME = StorageResourceUtils.class.getName();

	/**
	 * Shared logger for the class. Most FINER and FINEST calls are guarded by isLoggable, so their
	 * string concatenation runs only when that level is enabled. Some warning, severe and finest
	 * calls run unguarded.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * The string used as the delta time logger name.
	 */
	public static final String TIME_DELTA_LOGGER = StorageResourceUtils.CLASSNAME;


	/**
	 * Name of the Boolean property that marks a volume as used by a virtual appliance.
	 * NOT_IN_USE_BY_VA_FILTER is built from it, while isSANVolumeReserved and the
	 * unreserved-volume queries write the same name out as a literal.
	 */
	private static final String PROP_NAME_INUSE_BY_VA = "InUseByVirtualAppliance";

	/**
     * This filter expresses a request for volumes that are either "not in use by virtual appliance" or have an attribute
     * which does not exist
     */
    private static final String NOT_IN_USE_BY_VA_FILTER = "((" + PROP_NAME_INUSE_BY_VA + "='false') or (" + PROP_NAME_INUSE_BY_VA + " is-null))";
    /**
     * Query text that selects resources whose Mapped property equals '0'.
     * getUnmappedPhysicalVolumes uses an identical inline literal.
     */
    private static final String MAPPED_FALSE_FILTER = "(Mapped='0')";

	/**
	 * Holds the same text as the method name that getSANDiskGroupForPhysicalVolume passes to the
	 * logger.
	 */
	public static final String GET_SANDISK_GROUP_FOR_PHYSICAL_VOLUME = "getSANDiskGroupForPhysicalVolume";
	/**
	 * Holds the same text as the "016" message id that most failure paths pass to LogUtils.pMsgE.
	 */
	public static final String NUM_016 = "016";
	/**
	 * Marker searched for in the names of server-side SCSI protocol endpoints. The client LPAR id
	 * is the text between this marker and the SERVER_SLOT marker, and the parsing methods below
	 * use the same word as a literal.
	 */
	public static final String CLIENT_ID = "clientid";
	/**
	 * Marker that ends the client id in an endpoint name; everything after it is read as the
	 * server slot. Example: a name ending in clientid4serverslot12 gives client id 4 and server
	 * slot 12.
	 */
	public static final String SERVER_SLOT = "serverslot";


	/*
	 * getStorageVIOSForLpar 
	 * Get the hosting vioses for the lpar
	 */
	public static List<ResourceReference> getStorageVIOSForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "getStorageVIOSForLpar";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, lparMEP);


		// Only VIOSes reached through a ParallelController are returned. A VIOS that serves this
		// LPAR only through port controllers is therefore missing from the list;
		// getVIOSServersForClient covers both kinds.
		List<ResourceReference> result = getVSCSIServerRefsForClient(lparMEP);

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/*
	 * getStorageVolumesByName
	 * Get all storagavolumes that are on the specified vios and names match the specified values
	 */
	public static ArrayList<ResourceReference> getStorageVolumesByName(IManageableEndpoint viosMEP, List<String> names) throws VSMException{
		final String METHODNAME = "getStorageVolumesByName";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getStorageVolumesByName", viosMEP);

		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
		// Names are matched with List.contains, so the comparison is exact and case-sensitive.
		// Example: with names [hdisk1], a volume named HDISK1 is skipped. A name with no matching
		// volume is ignored, not reported, and a name listed twice does not add the volume twice.
		List<ResourceReference> vols = ResourceUtils.getStorageVolumeRefsForVIOS(Services.getRCS(),viosMEP);
		for(ResourceReference vol : vols) {
			if(names.contains(vol.getResourceName())) {
				if (logger.isLoggable(Level.FINEST)) logger.finest("Adding volume: " + vol.getResourceName());
				result.add(vol);
			}
		}


		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getStorageVolumesByName");
		return result;
	}

	/*
	 * getPhysicalVolumesByName
	 * Get the physical volumes that are on the specified vios and names match the specified values
	 */
	public static ArrayList<ResourceReference> getPhysicalVolumesByName(ResourceCachingService rcs, IManageableEndpoint viosMEP, List<String> names) throws VSMException{
		final String METHODNAME = "getPhysicalVolumesByName";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getPhysicalVolumesByName", viosMEP);

		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
		// Applies the same name filter as getStorageVolumesByName, but to the physical volumes
		// that the given cache reports for the VIOS. The result can be shorter than names and
		// keeps the cache's order.
		List<ResourceReference> vols = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
		for(ResourceReference vol : vols) {
			if(names.contains(vol.getResourceName())) {
				if (logger.isLoggable(Level.FINEST)) logger.finest("Adding volume: " + vol.getResourceName());
				result.add(vol);
			}
		}


		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getPhysicalVolumesByName");
		return result;
	}

	/* getStorageVolumeForPhysicalVolume
	 * Get the storage volume that corresponds to a physical volume. There must be exactly one
	 * StorageVolume that corresponds to a physical volume.
	 */
	public static ResourceReference getStorageVolumeForPhysicalVolume(ResourceReference pv) throws VSMException{  
		final String METHODNAME = "getStorageVolumeForPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, pv.toString());

		ResourceCachingService rcs = Services.getRCS();
		// A physical volume is expected to sit in exactly one StoragePool through a contains
		// relationship. No pool or several pools ends the lookup with a VSMException.
		List<ResourceReference> sps = ResourceUtils.getRelatedSourceResources(rcs, pv, "StoragePool", "contains");
		if(sps.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"Not exactly 1 StoragePool for PhysicalVolume: " + pv.toString(), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}                  
		// A pool that is not a per-disk pool means this physical volume is not exported as a VIOS
		// volume. The method then logs a warning and returns null, so callers such as
		// getVhostsForPhysicalVolume must check for null.
		if (!ResourceUtils.isVolumeForPhysicalVolume(pv,sps.get(0))) {
			if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Volume is not a VIOS physical volume: " + pv.toString());
			return null;
		}

		// The storage volume is reached back from the pool through allocatedFrom. With the checks
		// below, this requires a one-to-one match of pool, physical volume and storage volume.
		List<ResourceReference> svs = ResourceUtils.getRelatedSourceResources(rcs, sps.get(0),"StorageVolume", "allocatedFrom");



		// A pool with no allocated storage volume, or with several, throws. The message names the
		// pool, not the physical volume.
		if(svs.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"Not exactly 1 StorageVolume for PhysicalVolume: " + sps.get(0), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}
		// The storage volume must have the physical volume's name, compared ignoring case;
		// makeVIOSPhysicalVolume creates both from the same volName. Example: hdisk3 and HDISK3
		// pass, while hdisk3 and hdisk4 throw.
		if (svs.get(0).getResourceName().equalsIgnoreCase(pv.getResourceName()) == false) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"StorageVolume is incorrect: " + svs.get(0).toString(), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName

		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, svs.get(0).toString());
		return svs.get(0);
	}


	/*
	 * getSANDiskGroupForPhysicalVolume
	 */
	public static ArrayList<ResourceInstance> getSANDiskGroupForPhysicalVolume(ResourceCachingService rcs, ResourceReference pv) throws VSMException {
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getSANDiskGroupForPhysicalVolume", pv);

		ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

		// The StorageVolumes that the physical volume is basedOn are its SAN-side volumes. More
		// than one throws. None leaves both loops empty, and the method returns an empty list.
		ArrayList<ResourceReference> svs = ResourceUtils.getRelatedTargetResources(rcs, pv, "StorageVolume", "basedOn"); 

		//At one time there should be only one StorageVolume related to a PhysicalVolume.
		if(svs.size() > 1) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"More than 1 StorageVolume basedOn PhysicalVolume: " + pv, // msg
					CLASSNAME,  // className
					"getSANDiskGroupForPhysicalVolume")); // methodName

		}

		if (logger.isLoggable(Level.FINEST)) logger.finest("Looking for PhysicalVolume basedOn StorageVolume" +
		" - svs.size() = " + svs.size() + " for pv = " + pv);

		for (ResourceReference sv : svs) {
			if (logger.isLoggable(Level.FINEST)) logger.finest("SV: " + sv);

			/*
			 * this gets disk group for a sansvc vio partition
			 */ 
			ArrayList<ResourceReference> svdgs = ResourceUtils.getRelatedSourceResources(rcs, sv, "DiskGroup", "contains"); 

			//At one time there should be only one DiskGroup containing a StorageVolume.
			if(svdgs.size() > 1) {
				throw new VSMException(LogUtils.pMsgE("016", 
						null, // args
						"More than 1 DiskGroup contains StorageVolume: " + sv, // msg
						CLASSNAME,  // className
						"getSANDiskGroupForPhysicalVolume")); // methodName

			}

			if (logger.isLoggable(Level.FINEST)) logger.finest("Looking for DiskGroup contains StorageVolume" +
					" - svdgs.size() = " + svdgs.size() + " for sv = " + sv +
					" and pv = " + pv);

			for (ResourceReference svdg : svdgs) {        	
				if (logger.isLoggable(Level.FINEST)) logger.finest("SVDG: " + svdg);

				// getResource expands the reference into a full instance. Callers such as
				// addVolumeToDiskGroup need the instance for id comparisons and for the
				// virtualizer calls.
				result.add(ResourceUtils.getResource(rcs, svdg));
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getSANDiskGroupForPhysicalVolume");
		return result;
	}


	/*
	 * getSANDiskGroupForSANVolume
	 * Given a SAN Volume, find the DiskGroup that contains it.
	 */
	public static ResourceInstance getSANDiskGroupForSANVolume(ResourceReference vol) throws VSMException {
		final String METHODNAME = "getSANDiskGroupForSANVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vol);

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance result = null;
		// Unlike getSANDiskGroupForPhysicalVolume, this starts from the SAN volume itself and
		// returns a single instance, or null when no DiskGroup contains the volume.
		List<ResourceReference> diskGroups = ResourceUtils.getRelatedSourceResources(rcs, vol, "DiskGroup", "contains");
			
	       //At one time there should be only one DiskGroup containing a StorageVolume.
		if(diskGroups.size() > 1){
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"More than 1 DiskGroup contains StorageVolume: " + vol, // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}
		// With exactly one group, the reference is expanded into a full instance. With none, the
		// result stays null.
		if (diskGroups.size() == 1)	{
			if (logger.isLoggable(Level.FINEST)) logger.finest("DiskGroup found: " + diskGroups.get(0));
			result = ResourceUtils.getResource(rcs, diskGroups.get(0));
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return result;
	}

	/*
	 * getSANDiskGroupForLpar
	 * Given an lpar, find the DiskGroup that contains volumes used by the lpar.
	 */
	public static ResourceInstance getSANDiskGroupForLpar(IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "getSANDiskGroupForLpar";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, lparMEP);

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance diskGroup = null;
		// Volumes are tried in the cache's order and the first disk group found wins. Later
		// volumes are not checked for membership in other groups.
		List<ResourceReference> volumes = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);
		for(ResourceReference volume : volumes) {
			// try for san volume first
			diskGroup = getSANDiskGroupForSANVolume(volume);
			if (diskGroup != null)
				break;

			// assume ivm vio partition - storage pool
			ResourceReference storagePool = ResourceUtils.getStoragePoolRefForStorageVolume(lparMEP, volume, rcs);
			// Only volumes whose pool is a per-disk pool map to a physical volume. Logical volumes
			// carved from a shared pool are skipped, and the loop moves on to the next volume.
			if (ResourceUtils.isVolumeForPhysicalVolume(volume, storagePool)) {
				ResourceReference physicalVolume = getPhysicalVolumeForStorageVolume(rcs, volume);
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Retrieving disk group for physical volume=" + physicalVolume.getResourceName());
				}
				// The list holds at most one element, so when it is not empty, index 0 is the
				// whole answer.
				List<ResourceInstance> diskGroups = getSANDiskGroupForPhysicalVolume(rcs, physicalVolume);
				if (diskGroups.size() > 0) {
					diskGroup = diskGroups.get(0);
					break;
				}
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			if (diskGroup != null) {
				logger.finest("Returning DiskGroup=" + diskGroup.getResourceName());
			} else {
				logger.finest("No disk group found, returning null");
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return diskGroup;
	}


	/*
	 * getSANSubSystemForSANVolume
	 * Given a SAN Volume, find the StorageSubsystem that contains it.
	 */
	public static ResourceInstance getSANSubSystemForSANVolume(ResourceReference vol) throws VSMException {
		final String METHODNAME = "getSANSubSystemForSANVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vol);

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance result = null;

		// The subsystem is the source of a contains relationship to the volume. More than one
		// throws; none gives null.
		ArrayList<ResourceReference> subSystems = ResourceUtils.getRelatedSourceResources(rcs, vol, "StorageSubsystem", "contains");
			
	       //At one time there should be only one StorageSubsystem containing a StorageVolume.
		if(subSystems.size()> 1){
			throw new VSMException(LogUtils.pMsgE("016",  
					null, // args
					"More than 1 Subsystem contains StorageVolume: " + vol, // msg
					CLASSNAME,   // className
					METHODNAME)); // methodName
		}


		// After the size check this loop runs at most once, so result ends as the single subsystem
		// instance or stays null.
		if (subSystems != null) {
			for (ResourceReference subSys : subSystems) {
				if (logger.isLoggable(Level.FINEST)) logger.finest("SubSystem: " + subSys);
				result = ResourceUtils.getResource(rcs, subSys);
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/* 
	 * allVolumesHDS
	 * Returns false as soon as a SAN volume's storage subsystem reports a storage group other than HDS.
	 * The volumes come from sanVols or, when none are given, from the disk group.
	 */
	public static boolean allVolumesHDS(ResourceInstance diskGroup, ResourceInstance[] sanVols) throws VSMException {
		final String METHODNAME = "allVolumesHDS";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		boolean result = true;

		List<ResourceReference> sanVolRefs = new ArrayList<ResourceReference>();
		// Volumes passed in take precedence. Only a null or empty array makes the method read the
		// disk group's member volumes, so diskGroup may be null only when sanVols is non-empty.
		if (sanVols == null || sanVols.length == 0) {
			// resource refs not available, build from DG
			if (logger.isLoggable(Level.FINEST)) logger.finest("No SAN vols passed in, getting from DG " + diskGroup.getResourceReference());
			// getSANVolumesForDiskGroup throws when its helper returns null, so this fallback
			// either produces a list or ends the call.
			sanVolRefs = getSANVolumesForDiskGroup(diskGroup.getResourceReference());
		} else {
			for (ResourceInstance sanVol : sanVols) {
				sanVolRefs.add(sanVol.getResourceReference());
			}
		}

		for (ResourceReference sanVolRef : sanVolRefs) {
			ResourceInstance subsys = getSANSubSystemForSANVolume(sanVolRef);
			// A volume without a StorageSubsystem is skipped rather than counted as a mismatch. A
			// list made only of such volumes, or an empty list, leaves the result true.
			if (subsys == null) {
				// on ivm, san volumes not defined.
				continue;
			}
			try {
				StorageVirtualizerServices svs = Services.getStgVirtualizerService();
				// The storage description is an array of strings, and index 1 is read as the
				// subsystem's group name. A description of length 0 or 1, or a null group entry,
				// leaves the result unchanged for that volume.
				String [] stgDesc = svs.getStorageDescription(subsys);
				if (stgDesc == null) {
					throw new VSMException(LogUtils.pMsgE("016",
							null, // args
							"StorageDescription is invalid: " + stgDesc, // msg
							CLASSNAME,  // className
							METHODNAME)); // methodName
				}
				if (stgDesc.length > 1) {
					String group = stgDesc[1];

					if (logger.isLoggable(Level.FINEST)) logger.finest(sanVolRef.toString() + subsys.getResourceReference().toString() + group);

					// The comparison ignores case and stops at the first volume whose group
					// differs, so later volumes are not queried.
					if (group != null && group.equalsIgnoreCase("HDS") == false) {
						result = false;
						break;
					}
				}
			} catch (SVSException e){
				logger.throwing(CLASSNAME, METHODNAME, e);
				throw new VSMException(LogUtils.pMsgE("146", 
						new String [] { e.getLocalizedMessage() }, // args
						e.getLocalizedMessage(),	// msg
						CLASSNAME, // className
						METHODNAME)); // methodName
			}
		}

		// A true result can still be forced to false by the JVM system property named in the call.
		// Boolean.getBoolean returns true only when that property is set to the text true,
		// ignoring case. A false result is never turned back into true.
		if (result == true) {
			boolean val = Boolean.getBoolean("com.ibm.vmcontrol.rf.power.resources.ForceAllHDSFalse");
			if (val) result = false;
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		return result;

	}

	/*
	 * getFCPortsForVIOS
	 * Given a VIOS, return all FCPorts associated with it.
	 */
	public static ResourceInstance[] getFCPortsForVIOS(IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getFCPortsForVIOS";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);

		// The criteria selects FCPort resources that are targets of a uses relationship whose
		// source is the VIOS, matched by the endpoint's GUID and resource type.
		ResourceListCriteria crit = new ResourceListCriteria("FCPort");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		// This UNION clause holds a single relationship filter, so it only requires the uses link
		// from the VIOS.
		RelationshipFilter relFilter = new RelationshipFilter("uses");
		relFilter.setSourceResourceFilter(new ResourceFilter(viosMEP.getGUID(),viosMEP.getResourceType()));
		relClause.addRelationshipFilter(relFilter);
		ResourceFilter filter = new ResourceFilter("FCPort");
		filter.addRelationshipFilterClause(relClause);
		crit.addResourceFilter(filter);
		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance[] result = null;
		try {
			result = rcs.getResources(crit);
		} catch (ResourceCachingException rce) {
			// Cache failures are logged at SEVERE with the exception and rethrown as a
			// VSMException that carries message id "016" and the cache's localized message. The
			// query methods below repeat this pattern.
			logger.logp(Level.SEVERE, CLASSNAME , METHODNAME, rce.getLocalizedMessage(),rce);
			throw new VSMException(LogUtils.pMsgE("016",
					null, // args
					rce.getLocalizedMessage(), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return result;
	}

	/*
	 * getVIOSForFCPort
	 * Given a FCPort, find the VIOS managed system.
	 */
	public static ResourceInstance getVIOSForFCPort(ResourceInstance fcPortRI) throws VSMException{
		final String METHODNAME = "getVIOSForFCPort";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, fcPortRI.getResourceName());

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance result = null;

		ResourceInstance[] svrs = null;
		try {
			// Every Server linked to the port by uses is fetched, and RscUtils.isVIOS picks the
			// VIOS among them.
			svrs = rcs.getRelatedResources(fcPortRI.getResourceReference(), "uses", "Server");
			if(svrs != null) {
				boolean alreadyFound = false;
				for(ResourceInstance svr : svrs) {
					if(RscUtils.isVIOS(svr)) {            		
						// A second VIOS clears the result and stops the scan, so both zero and
						// several VIOSes end in the exception below. Example: servers [LPAR,
						// VIOS-A] return VIOS-A, while [VIOS-A, VIOS-B] throw.
						if(alreadyFound) {
							result = null;
							break;
						}
						alreadyFound = true;
						result = svr;
					}
				}
			}
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME , METHODNAME, rce.getLocalizedMessage(),rce);
			throw new VSMException(LogUtils.pMsgE("016",
					null, // args
					rce.getLocalizedMessage(), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}
		// Reached both when no Server is a VIOS and when two are, because the loop resets result
		// to null in the second case.
		if (result == null) {
			String msg = "No VIOS found for FCPort: " + fcPortRI;
			logger.logp(Level.SEVERE, CLASSNAME , METHODNAME, msg);
			VSMException e = new VSMException(LogUtils.pMsgE("016",
					null, // args
					msg , // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
			// Besides the SEVERE log line, the exception is logged a second time, with the server
			// array and the port as message parameters, before it is thrown.
			logger.log(e,
					StorageResourceUtils.class,	// sourceClass
					452,	// classVersion
					new Object[] { svrs, fcPortRI });	// messageParms
			throw e;
		} 

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}   

	public static ResourceReference getFCPortForController(IManageableEndpoint viosMEP, ResourceReference portCtlerRef) throws VSMException {
		final String METHODNAME = "getFCPortForController";

		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object [] {viosMEP, portCtlerRef});
		// Returns the FCPort that is controlledBy the given port controller, as ResourceUtils
		// resolves it for this VIOS.
		ResourceReference result = ResourceUtils.getRelatedSourceResource(Services.getRCS(), viosMEP, portCtlerRef, "FCPort", "controlledBy");
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

		return result;
	}

	public static List<ResourceReference> getFCPortControllersForVIOS (IManageableEndpoint viosMEP)
																throws VSMException {
		String METHODNAME = "getFCPortControllersForVIOS";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,viosMEP);
		// The port controllers that the VIOS contains are listed first. The loop then keeps only
		// those with no SPIPort controlledBy them. Example: of a controller with two SPIPorts and
		// a controller with none, only the second is returned.
		ResourceListCriteria crit = new ResourceListCriteria("PortController");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		RelationshipFilter relFilter = new RelationshipFilter("contains");
		relFilter.setSourceResourceFilter(new ResourceFilter (viosMEP.getGUID() , viosMEP.getResourceType()));
		relClause.addRelationshipFilter(relFilter);
		ResourceFilter filter =     new ResourceFilter("PortController");
		filter.addRelationshipFilterClause(relClause);
		crit.addResourceFilter(filter);
		ResourceCachingService rcs = Services.getRCS();
		ResourceReference[] portCtlerRefs;
		Vector<ResourceReference> result = new Vector<ResourceReference>();
		try
		{
			portCtlerRefs = rcs.getResourceReferences(crit);
			// One relationship lookup runs per controller, so the cost grows with the number of
			// port controllers on the VIOS.
			for (ResourceReference portCtlerRef : portCtlerRefs) {
				List<ResourceReference> spiPortRefs =
						ResourceUtils.getRelatedSourceResources(rcs, portCtlerRef, "SPIPort", "controlledBy");
				if (spiPortRefs.isEmpty()) {
					result.add(portCtlerRef);
				}
			}
		} 
		catch (ResourceCachingException rce)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					rce.getLocalizedMessage(),rce);
			throw new VSMException(LogUtils.pMsgE("016",null,rce.getLocalizedMessage(),CLASSNAME,METHODNAME));
		} 

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);
		return result;
	}

	public static ArrayList<ResourceReference> getPhysicalVolumesForSANDiskGroup(ResourceCachingService rcs, ResourceReference svdg, ResourceReference targetVIOS)
				throws VSMException {
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,"getPhysicalVolumesForSANDiskGroup",new Object[] {svdg,targetVIOS});
		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

		// The disk group's member storage volumes are expanded to the physical volumes basedOn
		// them, across all VIOSes. The loop below narrows these to targetVIOS.
		ArrayList<ResourceReference> svs = ResourceUtils
				.getRelatedTargetResources(rcs, svdg, "StorageVolume", "contains");
		for (ResourceReference sv : svs) {
			if (logger.isLoggable(Level.FINEST)) logger.finest("SV: "+sv);
			ArrayList<ResourceReference> pvs = ResourceUtils.getRelatedSourceResources(
					rcs, sv, "PhysicalVolume", "basedOn");
			for (ResourceReference pv : pvs) {
				if (logger.isLoggable(Level.FINEST)) logger.finest("PV: "+pv);
				// IS PV on the target VIOS?
				ArrayList<ResourceReference> vios = ResourceUtils.getRelatedSourceResources(rcs, pv, "Server", "contains");
				if (vios.size() != 1) {
					throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 VIOS for PhysicalVolume: " + pv,
							CLASSNAME, "getPhysicalVolumesForSANDiskGroup"));
				}
				// Ownership is decided by comparing resource ids ignoring case. Example: a SAN
				// volume seen by two VIOSes has two physical volumes, and only the one contained
				// by targetVIOS is kept.
				if (vios.get(0).getResourceId().equalsIgnoreCase(targetVIOS.getResourceId())) {
					if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS matched: "+vios);
					result.add(pv);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,"getPhysicalVolumesForSANDiskGroup");
		return result;
	}

	public static ResourceInstance[] getPhysicalVolumesForVIOS(ResourceReference viosRef)
				throws VSMException {
		String METHODNAME = "getPhysicalVolumesForVIOS";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,viosRef);
		// The VIOS is identified here by the reference's resource id and type, not by a managed
		// endpoint, so this variant needs no IManageableEndpoint.
		ResourceListCriteria crit = new ResourceListCriteria("PhysicalVolume");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		RelationshipFilter relFilter = new RelationshipFilter("contains");
		relFilter.setSourceResourceFilter(new ResourceFilter (viosRef.getResourceId() , viosRef.getResourceType()));
		relClause.addRelationshipFilter(relFilter);
		ResourceFilter filter =     new ResourceFilter("PhysicalVolume");
		filter.addRelationshipFilterClause(relClause);
		crit.addResourceFilter(filter);
		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance[] result = null;
		try
		{
			result = rcs.getResources(crit);
		} 
		catch (ResourceCachingException rce)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					rce.getLocalizedMessage(),rce);
			throw new VSMException(LogUtils.pMsgE("016",null,rce.getLocalizedMessage(),CLASSNAME,METHODNAME));
		} 

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
		return result;
	}

	public static ResourceReference getPhysicalVolumeForStorageVolume(ResourceCachingService rcs,
																	ResourceReference sv) throws VSMException {
		String METHODNAME = "getPhysicalVolumeForStorageVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,sv.toString());
		// Mirror of getStorageVolumeForPhysicalVolume: the storage volume's single allocatedFrom
		// pool leads to the single physical volume that the pool contains.
		List<ResourceReference> sps =
			ResourceUtils.getRelatedTargetResources(rcs, sv, "StoragePool", "allocatedFrom");
		if (sps.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",null,"Not exactly 1 StoragePool for StorageVolume: "+sv.toString(),CLASSNAME,METHODNAME));
		}
		// A storage volume backed by a shared pool is a logical volume, not a whole disk. The
		// method returns null and logs only at FINEST, so getSANDiskGroupForLpar and
		// getSANVolumeForStorageVolume must check for null.
		if (!ResourceUtils.isVolumeForPhysicalVolume(sv, sps.get(0))) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"LPAR has a volume which is not a VIOS physical volume: "+sv.toString());
			return null;
		}
		List<ResourceReference> pvs =
			ResourceUtils.getRelatedTargetResources(rcs, sps.get(0), "PhysicalVolume", "contains");
		// A per-disk pool must contain exactly one physical volume; none or several throw.
		if (pvs.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",null,"Not exactly 1 PhysicalVolume for StoragePool: "+sps.get(0),CLASSNAME,METHODNAME));
		}
		// The names must agree ignoring case, in line with makeVIOSPhysicalVolume, which names
		// both resources after the same disk.
		if (!pvs.get(0).getResourceName().equalsIgnoreCase(sv.getResourceName())) {
			throw new VSMException(LogUtils.pMsgE("016",null,"PhysicalVolume is incorrect: "+pvs.get(0).toString(),CLASSNAME,METHODNAME));
	    }
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,
															pvs.get(0).toString());
		return pvs.get(0);
	}

	public static List<ResourceReference> getPhysicalVolumesForSANVolume(ResourceReference sv) throws VSMException {
		String METHODNAME = "getPhysicalVolumesForSANVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,sv);
		ResourceCachingService rcs = Services.getRCS();
		// Reverse of getSANVolumeForPhysicalVolume: returns every physical volume basedOn this SAN
		// volume. There is no count check, so the list may hold any number of volumes, including
		// none.
		List<ResourceReference> result = 
				ResourceUtils.getRelatedSourceResources(rcs, sv, "PhysicalVolume", "basedOn");
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);
		return result;
	}

	/**
	 * get all physical volumes contained in a VIOS
	 * skip physical volumes that do not belong to the Power RF inventory
	 * build the matching maps that should be passed in to getMatchingPhysicalVolumes
	 * @return a HashMap of ResourceId to ResourceInstance
	 * @param  uniqIDMap   HashMap to be filled in here, with ExternalUniqueID as key, and matching physical volume resources as values
	 * @param  ieeeVolNameMap HashMap to be filled in here, with IEEEVolumeName as key, and matching physical volume resources as values
	 */
	public static HashMap<String,ResourceInstance> getPhysicalVolumesByUniqueIDs(HashMap<String,List<ResourceInstance>> uniqIDMap,
	                                              HashMap<String,List<ResourceInstance>> ieeeVolNameMap)
	throws VSMException {
		String METHODNAME = "getPhysicalVolumesByUniqueIDs";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
		// The result map is keyed by resource id, so each accepted volume appears in it once, even
		// when it is listed under both matching maps.
		HashMap<String,ResourceInstance> pvResult = new HashMap<String,ResourceInstance>();
		// VIOSes are recognized by a query over the Dedicated and VirtualSystemType properties.
		// getAllUnreservedSANVolumeForHost uses the same expression.
		ResourceFilter viosFilter = new ResourceFilter ("Server", null, "((Dedicated array-contains 11) or (VirtualSystemType == 'Virtual I/O Server'))");
		RelationshipFilter viosRelFilter = new RelationshipFilter ("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);         
		ResourceFilter pvFilter = new ResourceFilter ("PhysicalVolume");
		RelationshipFilterClause pvRelClause = new RelationshipFilterClause (RelationshipFilterClause.UNION);
		// A UNION with one relationship filter: the physical volume must be contained by some
		// Server that passes the VIOS test.
		pvRelClause.setRelationshipFilters (new RelationshipFilter[] {viosRelFilter});
		pvFilter.setRelationshipFilterClauses (new RelationshipFilterClause[] {pvRelClause});
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.setResourceFilters (new ResourceFilter[] {pvFilter});
		// The whole physical-volume inventory under all VIOSes is fetched in one query. Both maps
		// are filled in a single pass, so later matching through getMatchingPhysicalVolumes needs
		// no more cache calls.
		try {
			ResourceCachingService rcs = Services.getRCS();
			// When the cache service is null, the maps are left untouched and an empty result map
			// is returned, with no exception.
			if(rcs!=null){
				ResourceInstance[] result = rcs.getResources(crit);
				for (ResourceInstance pv : result) {
					// Volumes that PhysicalVolume.isPhysicalVolumeFromPowerRF does not accept are
					// logged at WARNING and left out of both maps and the result.
					if(!PhysicalVolume.isPhysicalVolumeFromPowerRF(pv)){
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME,"Physical Volume : "+pv.getResourceName()+"Does not Belong to Power RF Inventerory");
					}else{
						pvResult.put(pv.getResourceId(), pv);
						// PhysicalVolume must have either ExternalUniqueID or IEEEVolumeName set, or both
						// for use with matching with SAN Volumes. Collect the PhysicalVolumes according to these attributes.
						Property uniqIDProp = pv.getProperty("ExternalUniqueID");
						Property ieeeProp = pv.getProperty("IEEEVolumeName");
						String uniqIDVal = null;
						String ieeeVal = null;
						// A key counts only when the property's value object is a String with at
						// least one character, so null, non-String and empty values are ignored.
						if (uniqIDProp != null && uniqIDProp.getValueObject() instanceof String
								&& uniqIDProp.getValue().length()>0) {
							uniqIDVal = uniqIDProp.getValue();
						}
						if (ieeeProp != null && ieeeProp.getValueObject() instanceof String
								&& ieeeProp.getValue().length()>0) {
							ieeeVal = ieeeProp.getValue();
						}
						// A volume with both keys goes into both maps, and each map entry collects
						// every volume with that key. Example: two volumes whose ExternalUniqueID
						// is X end up as uniqIDMap entry X holding both volumes.
						if (uniqIDVal != null && ieeeVal != null) {
							List<ResourceInstance> list = uniqIDMap.get(uniqIDVal);
							// The list is created the first time a key is seen and put back every
							// time. Putting it again under an existing key stores the same list.
							if (list == null) list = new Vector<ResourceInstance>();
							list.add(pv);
							uniqIDMap.put(uniqIDVal, list);
							list = ieeeVolNameMap.get(ieeeVal);
							if (list == null) list = new Vector<ResourceInstance>();
							list.add(pv);
							ieeeVolNameMap.put(ieeeVal, list);
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2}", new Object[] {pv.getResourceReference(), uniqIDVal, ieeeVal});
						} else if (uniqIDVal != null) {
							List<ResourceInstance> list = uniqIDMap.get(uniqIDVal);
							if (list == null) list = new Vector<ResourceInstance>();
							list.add(pv);
							uniqIDMap.put(uniqIDVal, list);
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1}", new Object[] {pv.getResourceReference(), uniqIDVal});
						} else if (ieeeVal != null) {
							List<ResourceInstance> list = ieeeVolNameMap.get(ieeeVal);
							if (list == null) list = new Vector<ResourceInstance>();
							list.add(pv);
							ieeeVolNameMap.put(ieeeVal, list);
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1}", new Object[] {pv.getResourceReference(), ieeeVal});
						} else {
							// A volume with neither key stays in the result map but cannot be
							// found through either matching map.
							logger.warning("Neither ExternalUniqueID nor IEEEVolumeName are set for "+pv.getResourceReference());
						}
					}
				}
			}		
		} catch (ResourceCachingException rce)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
		return pvResult;
	}

	/**
	 * @param  result a list to be filled in here to hold PhysicalVolume ResourceInstances which 
	 * match the passed-in PhysicalVolume ResourceInstance
	 * @param  pv a Physical Volume to find matches for
	 * @param  uniqIDMap HashMap with ExternalUniqueID as key, and matching physical volume resources as values
	 * @param  ieeeVolNameMap HashMap with IEEEVolumeName as key, and matching physical volume resources as values
	 */
	public static void getMatchingPhysicalVolumes(List<ResourceInstance> result,
	                                           ResourceInstance pv,
	                                           HashMap<String,List<ResourceInstance>> uniqIDMap,
	                                           HashMap<String,List<ResourceInstance>> ieeeVolNameMap)
	throws VSMException {
		String METHODNAME = "getMatchingPhysicalVolumes";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,pv.getResourceReference());
		// The caller's list is cleared first, so it can be reused across calls. On return it holds
		// only the matches for this volume.
		result.clear();

		// PhysicalVolume must have either ExternalUniqueID or IEEEVolumeName set, or both
		// for use with matching with SAN Volumes.
		Property uniqIDProp = pv.getProperty("ExternalUniqueID");
		Property ieeeProp = pv.getProperty("IEEEVolumeName");
		String uniqIDVal = null;
		String ieeeVal = null;
		if (uniqIDProp != null && uniqIDProp.getValueObject() instanceof String
			&& uniqIDProp.getValue().length()>0) {
			uniqIDVal = uniqIDProp.getValue();
		}
		if (ieeeProp != null && ieeeProp.getValueObject() instanceof String
			&& ieeeProp.getValue().length()>0) {
			ieeeVal = ieeeProp.getValue();
		}
		// The keys are read with the same non-empty String rule as in
		// getPhysicalVolumesByUniqueIDs, so they agree with how the maps were built.
		if (uniqIDVal != null && ieeeVal != null) {
			//match priority (uniqIDVal,ieeeVal)
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, uniqIDVal);
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, ieeeVal);

			List<ResourceInstance> uniqIDMatches = uniqIDMap.get(uniqIDVal);
			List<ResourceInstance> ieeeMatches   = ieeeVolNameMap.get(ieeeVal);
			// Id matches come first, then name matches. The two lists are appended as they are, so
			// a volume indexed under both keys appears once from each. When pv itself came from
			// the same map-building call, it is among its own matches.
			if (uniqIDMatches != null) result.addAll(uniqIDMatches);
			if (ieeeMatches   != null) result.addAll(ieeeMatches);
		} else if (uniqIDVal != null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, uniqIDVal);
			List<ResourceInstance> uniqIDMatches = uniqIDMap.get(uniqIDVal);
			if (uniqIDMatches != null) result.addAll(uniqIDMatches);
		} else if (ieeeVal != null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, ieeeVal);
			List<ResourceInstance> ieeeMatches   = ieeeVolNameMap.get(ieeeVal);
			if (ieeeMatches   != null) result.addAll(ieeeMatches);
		} else {
			logger.warning("Neither ExternalUniqueID nor IEEEVolumeName are set for "+pv.getResourceReference());
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
	}

	public static ResourceReference getSANVolumeForPhysicalVolume(ResourceCachingService rcs, ResourceReference pv)
		throws VSMException {
		String METHODNAME = "getSANVolumeForPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,pv.toString());
		ResourceReference result = null;
		// The SAN volume is the StorageVolume that the physical volume is basedOn. None is a
		// normal case and returns null; more than one throws.
		List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(
				rcs, pv, "StorageVolume", "basedOn");
		if (sanVols.size() > 1) { // Some PhysicalVolumes aren't based on any StorageVolume
			throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 StorageVolume for PhysicalVolume: " + pv.toString(),CLASSNAME,METHODNAME));
		}
		if (sanVols.size() == 1) {
			result = sanVols.get(0);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);
		return result;
	}

	public ResourceInstance[] getUnmappedPhysicalVolumes(IManageableEndpoint viosMEP)  throws VSMException {
		String METHODNAME = "getUnmappedPhysicalVolumes";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,viosMEP);
		ResourceCachingService rcs = Services.getRCS();

		// Selects physical volumes whose Mapped property equals '0', one filter in one criteria.
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume", null, "(Mapped='0')");
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.setResourceFilters(new ResourceFilter[]{pvFilter});
		ResourceInstance[] result = null;
		try {
			// When the timing logger is enabled, it is reset and stamped before the query, then
			// stamped and cleaned after it, so the recorded delta covers the cache call.
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				TimeDeltaLogger.log(TIME_DELTA_LOGGER,METHODNAME+viosMEP);

			}
			result = rcs.getResources(crit);
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){
				TimeDeltaLogger.log(TIME_DELTA_LOGGER,"Done");
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016"  ,null, rce.getLocalizedMessage(),CLASSNAME,METHODNAME));
		} 
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
		return result;
	}

	/**
	 * Retrieve the physical volume resource(s) by unique id property. We use
	 * this when we cannot be sure the reservation information is current and thus
	 * the physical volume may have been moved to another host/VIOS.
	 *
	 * @param	uniqId		unique id for physical volume
	 * @return	array of resource references for the matching physical volumes
	 * @throws	VSMException	if unable to retrieve resource references
	 */
	public static ResourceReference[] getPhysicalVolumeByUniqueID(String uniqId)
																	throws VSMException {
		String METHODNAME = "getPhysicalVolumeByUniqueID";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, uniqId);
		}

		ResourceCachingService rcs = Services.getRCS();
		// The id is placed between single quotes in the query text. The query is not limited to
		// one VIOS, so a disk seen through several VIOSes can return several references.
		String query = "(ExternalUniqueID='" + uniqId + "')";
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume", null, query);
		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {pvFilter});
		ResourceReference[] result = null;
		try {
			result = rcs.getResourceReferences(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
												  null, rce.getLocalizedMessage(),
												  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Get Physical Volumes identified by UniqueID, owned by specified VIOS.
	 *
	 * @param	viosMEP		the specified VIOS
	 * @param	uniqId		unique id for physical volume
	 * @return	array of resource references for the matching physical volumes
	 * @throws	VSMException	if unable to retrieve resource references
	 */
	public static ResourceReference[] getPhysicalVolumeByUniqueID(
						IManageableEndpoint viosMEP,
						String uniqId)	throws VSMException {
		String METHODNAME = "getPhysicalVolumeByUniqueID";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, new Object[] {viosMEP, uniqId});
		}

		ResourceCachingService rcs = Services.getRCS();

		// Make sure PV is owned by the VIOS.
		ResourceFilter viosFilter = new ResourceFilter(viosMEP.getGUID(), "Server");
		RelationshipFilter viosRelFilter =
			new RelationshipFilter("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);

		// Filter for PV by its unique ID.
		String query = "(ExternalUniqueID='" + uniqId + "')";
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume", null, query);
		RelationshipFilterClause pvRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
	    pvRelClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter});
	    pvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {pvRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {pvFilter});
		ResourceReference[] result = null;
		try {
			result = rcs.getResourceReferences(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
												  null, rce.getLocalizedMessage(),
												  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Get the list of Storage Subsystem Fiber Channel Ports for the Storage Subsystem
	 * that owns the specified SANVolume.
	 *
	 * @param	svRef	SANVolume resource reference
	 * @return	FC Port resource references; empty if there is not exactly one
	 * 					owning Storage Subsystem
	 * @throws	VSMException	if unable to retrieve resource references
	 */
	public static List<ResourceReference> getStorageSubsystemFCPortsForSANVolume(
									ResourceReference svRef)
											throws VSMException {
		String METHODNAME = "getStorageSubsystemFCPortsForSANVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, svRef.toString());
		}

		ResourceCachingService rcs = Services.getRCS();
		List<ResourceReference> result = null;
		List<ResourceReference> subSysRefs =
				ResourceUtils.getRelatedSourceResources(rcs,
														svRef,
														"StorageSubsystem",
														"contains");
		// A single owning subsystem is required. With none or several, the method logs a warning
		// and returns an empty list instead of throwing, so callers can iterate the result without
		// a null check.
		if (subSysRefs.size() == 1) {
			result = ResourceUtils.getRelatedTargetResources(rcs,
														     subSysRefs.get(0),
														     "FCPort",
											 			     "contains");
		} else {
			logger.warning("Not exactly 1 " + "StorageSubsystem" + " for " +
					"StorageVolume" + ": " + svRef.toString() +
				". " + "StorageSubsystems" + " are: " + subSysRefs.toString());
			// Returning empty list
			result = new Vector<ResourceReference>();
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME, result);
		}
		return result;
	}

	/**
	 * Retrieve all SAN Volumes that are unused. These are SAN Volumes that
	 * aren't in use by a virtual appliance and aren't part of a Disk Group
	 * that is used by an image container.
	 *
	 * @return	array of resource references
	 * @throws	VSMException	if unable to retrieve resource references
	 */
	public static ResourceReference[] getAllUnreservedSANVolume()
																throws VSMException {
		String METHODNAME = "getAllUnreservedSANVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME);
		}
		ResourceCachingService rcs = Services.getRCS();

		// Filter for image container used by frontend clients.
		ResourceFilter icFilter = new ResourceFilter("ImageContainer");
		RelationshipFilter icRelFilter = new RelationshipFilter("uses");
		icRelFilter.setSourceResourceFilter(icFilter);

		// Filter for Disk Groups not used by image containers.
		ResourceFilter dgFilter = new ResourceFilter("DiskGroup");
		RelationshipFilterClause dgRelClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
	    dgRelClause.setRelationshipFilters(new RelationshipFilter[]{icRelFilter});
	    dgFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {dgRelClause});
	    RelationshipFilter dgRelFilter = new RelationshipFilter("contains");
	    dgRelFilter.setSourceResourceFilter(dgFilter);
	    // With setExists(false), a matching volume must lack a contains relationship from a disk
	    // group that an image container uses. This gives the exclusion described in the Javadoc.
	    dgRelFilter.setExists(false);

	    // Filter for SAN Volumes that aren't in use by a virtual appliance.
	    ResourceFilter svFilter = new ResourceFilter("StorageVolume", null,
	    		"((InUseByVirtualAppliance='false') or (InUseByVirtualAppliance is-null))");
	    RelationshipFilterClause svRelClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		    svRelClause.setRelationshipFilters(new RelationshipFilter[]{dgRelFilter});
		    svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceReference[] result = null;
		try {
			result = rcs.getResourceReferences(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
												  null, rce.getLocalizedMessage(),
												  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Retrieve all SAN Volumes based on Physical Volumes of the VIOSs on this
	 * host that are unused. These are volumes not in use by a virtual appliance
	 * and not part of a Disk Group that is used by an image container.
	 *
	 * @param	hostMEP		manageable endpoint of host
	 * @return	array of resource instances
	 * @throws	VSMException	if unable to retrieve resources
	 */
	public static ResourceInstance[] getAllUnreservedSANVolumeForHost(IManageableEndpoint hostMEP)
																throws VSMException {
		String METHODNAME = "getAllUnreservedSANVolumeForHost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, hostMEP);
		}
		ResourceCachingService rcs = Services.getRCS();

		// Get the VIOS on this host.
		ResourceFilter hostFilter =
						new ResourceFilter(hostMEP.getGUID(),
										   "Server",
									       null,
										   "((Virtual='false') and (HypervisorPlatformType=8))");
		RelationshipFilter hostRelFilter =
						new RelationshipFilter("hosts");
		hostRelFilter.setSourceResourceFilter(hostFilter);
		ResourceFilter viosFilter =
						new ResourceFilter("Server",
										   null,
										   "((Dedicated array-contains 11) or (VirtualSystemType == 'Virtual I/O Server'))");
		RelationshipFilterClause viosRelClause =
						new RelationshipFilterClause(RelationshipFilterClause.UNION);
		viosRelClause.setRelationshipFilters(new RelationshipFilter[]{hostRelFilter});
		viosFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {viosRelClause});

		// Get Physical Volumes contained by this VIOS.
		RelationshipFilter viosRelFilter = new RelationshipFilter("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);

	    ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume");
	    RelationshipFilterClause pvRelClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
	    pvRelClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter});
	    pvFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {pvRelClause});

	    // Get unused Storage Volumes belonging to this host.
	    // First, filter for SAN Volumes based on Physical Volumes, but not part of a Disk Group.
	    RelationshipFilter basedonRelFilter =
	    			new RelationshipFilter("basedOn");
		basedonRelFilter.setSourceResourceFilter(pvFilter);

		// Filter for image container used by frontend clients.
		ResourceFilter icFilter =
						new ResourceFilter("ImageContainer");
		RelationshipFilter icRelFilter =
						new RelationshipFilter("uses");
		icRelFilter.setSourceResourceFilter(icFilter);

		// Filter for Disk Groups not used by image containers.
		ResourceFilter dgFilter =
				new ResourceFilter("DiskGroup");
		RelationshipFilterClause dgRelClause =
				new RelationshipFilterClause(RelationshipFilterClause.UNION);
	    dgRelClause.setRelationshipFilters(new RelationshipFilter[]{icRelFilter});
	    dgFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {dgRelClause});
	    RelationshipFilter dgRelFilter =
	    		new RelationshipFilter("contains");
	    dgRelFilter.setSourceResourceFilter(dgFilter);
	    dgRelFilter.setExists(false);

	    // Filter for SAN Volumes that aren't in use by a virtual appliance.
	    ResourceFilter svFilter =
	    		new ResourceFilter("StorageVolume", null,
	    						   "((InUseByVirtualAppliance='false') or (InUseByVirtualAppliance is-null))");
	    RelationshipFilterClause svRelClause =
	    		new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
	    // Both relationship filters sit in one INTERSECTION clause. A volume must be basedOn a
	    // disk of a host VIOS and must also lack membership in a disk group that an image
	    // container uses.
	    svRelClause.setRelationshipFilters(new RelationshipFilter[]{basedonRelFilter,
	    															dgRelFilter});
	    svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceInstance[] result = null;
		try {
			// Full instances are returned here, unlike getAllUnreservedSANVolume, which returns
			// references.
			result = rcs.getResources(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
												  null, rce.getLocalizedMessage(),
												  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Retrieve all LUs that are unused for the specified VIOS. An LU is unused
	 * unless it is used by a Server.
	 *
	 * @param	viosMEP		manageable endpoint of the VIOS
	 * @return	array of resource instances
	 * @throws	VSMException	if unable to retrieve resources
	 */
	public static ResourceInstance[] getUnusedLUsForVIOS(IManageableEndpoint viosMEP)
																throws VSMException {
		String METHODNAME = "getUnusedLUsForVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, viosMEP);
		}
		ResourceCachingService rcs = Services.getRCS();

		// Filter for Storage Subsystem employed by the operating system running on the specified vios.
		ResourceFilter viosFilter =
						new ResourceFilter(viosMEP.getGUID(),
										   "Server");
		// A volume qualifies when a StorageSubsystem contains it, that subsystem is the source of
		// an employs relationship to an OperatingSystem, and that OperatingSystem runsOn the VIOS
		// Server.
		RelationshipFilter viosRelFilter =
						new RelationshipFilter("runsOn");
		viosRelFilter.setTargetResourceFilter(viosFilter);

		ResourceFilter osFilter =
						new ResourceFilter("OperatingSystem");
		RelationshipFilterClause osRelClause =
				new RelationshipFilterClause(RelationshipFilterClause.UNION);
		osRelClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter});
		osFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {osRelClause});

		RelationshipFilter osRelFilter = new RelationshipFilter("employs");
		osRelFilter.setTargetResourceFilter(osFilter);

		ResourceFilter ssFilter =
						new ResourceFilter("StorageSubsystem");
		RelationshipFilterClause ssRelClause =
	    		new RelationshipFilterClause(RelationshipFilterClause.UNION);
		ssRelClause.setRelationshipFilters(new RelationshipFilter[]{osRelFilter});
		ssFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {ssRelClause});

		RelationshipFilter ssRelFilter = new RelationshipFilter("contains");
		ssRelFilter.setSourceResourceFilter(ssFilter);

		// Make sure that the LUs aren't used.
		RelationshipFilter usesRelFilter = new RelationshipFilter("uses");
		usesRelFilter.setSourceResourceFilter(new ResourceFilter("Server"));
		usesRelFilter.setExists(false);

	    ResourceFilter svFilter =
	    		new ResourceFilter("StorageVolume");
	    RelationshipFilterClause svRelClause =
	    		new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
	    svRelClause.setRelationshipFilters(new RelationshipFilter[]{ssRelFilter,
	    															usesRelFilter});
	    svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceInstance[] result = null;
		try {
			result = rcs.getResources(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
												  null, rce.getLocalizedMessage(),
												  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Retrieve all Storage Volumes that are unused for the specified VIOS. A
	 * Storage Volume is unused unless it is used by a Server.
	 *
	 * @param	viosMEP		manageable endpoint of the VIOS
	 * @return	array of ResourceReference
	 * @throws	VSMException	if unable to retrieve resource references
	 */
	public static ResourceReference[] getUnusedStorageVolumeRefsForVIOS(IManageableEndpoint viosMEP)
			throws VSMException {
		String METHODNAME = "getUnusedStorageVolumeRefsForVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, viosMEP);
		}
		ResourceCachingService rcs = Services.getRCS();

		// Filter for Storage Volumes held by the vios.
		ResourceFilter viosFilter =
				new ResourceFilter(viosMEP.getGUID(), "Server");
		// Applies the same not-used test as getUnusedLUsForVIOS. Here the volumes are those the
		// VIOS Server contains directly, not those of an employed subsystem, and only references
		// are fetched.
		RelationshipFilter viosRelFilter = new RelationshipFilter("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);

		// Make sure that the LUs aren't used.
		RelationshipFilter usesRelFilter = new RelationshipFilter("uses");
		usesRelFilter.setSourceResourceFilter(new ResourceFilter("Server"));
		usesRelFilter.setExists(false);

		ResourceFilter svFilter = new ResourceFilter("StorageVolume");
		RelationshipFilterClause svRelClause =
				new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		svRelClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter,	usesRelFilter});
		svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceReference[] result = null;
		try {
			result = rcs.getResourceReferences(rasdCrit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, rce.getLocalizedMessage(), rce);
			throw new VSMException(LogUtils.pMsgE("016",
					null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return result;
	}

	/**
	 * Gets the SAN (not Vios!) StoragePool for a SAN StorageVolume.
	 * Throws VSMException if "not exactly 1 SAN StoragePool for SAN 
	 * StorageVolume" - !!!
	 * 
	 * @param	sv	a SAN StorageVolume resource reference
	 * @return	the SAN (not Vios!) StoragePool the SAN StorageVolume was
	 * 			"allocatedFrom"
	 * @throws	VSMException	if not exactly 1 StoragePool for StorageVolume
	 */
	public static ResourceReference getSANPoolForSANVolume(ResourceReference sv)
		 throws VSMException {
		String METHODNAME = "getSANPoolForSANVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, sv.toString());
		}

		ResourceCachingService rcs = Services.getRCS();
		// The pool is the target of the volume's allocatedFrom relationship. At FINEST, every pool
		// found, or the lack of any, is logged before the exception so the wrong count can be
		// inspected.
		List<ResourceReference> sanPools = ResourceUtils.getRelatedTargetResources(rcs,
				 sv, "StoragePool",
				 "allocatedFrom");
		if (sanPools.size() != 1) {
			if (logger.isLoggable(Level.FINEST)) {
				if (!sanPools.isEmpty()) {
					for (ResourceReference rr : sanPools) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"SAN StoragePool ResourceReference: " +
									rr.toString());
					}
				} else {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"No SAN StoragePools found!");
				}
			}
			throw new VSMException(LogUtils.pMsgE("016",
					 null, "Not exactly 1 SAN StoragePool for SAN " +
							"StorageVolume: " + sv.toString(),
								  CLASSNAME, METHODNAME));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME, sanPools.get(0).toString());
		}
		return sanPools.get(0);
	}

	/**
	 * Gets the storage sub system instance which hosts the specified SAN StoragePool
	 * Throws VSMException if "not exactly 1 StorageSubsystem hosts SAN StoragePool" - !!!
	 * @param	pool	a SAN StoragePool resource reference
	 * @return	the SAN (not Vios!) StorageSubsystem instance
	 * @throws	VSMException	if not exactly 1 StorageSubsystem for StoragePool
	 */
	public static ResourceInstance getSANStorageSubsystemForSANPool(ResourceReference pool) throws VSMException {
		final String METHODNAME = "getSANStorageSubsystemForSANPool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, pool.toString());
		}
		ResourceInstance result = null;
		final ResourceCachingService rcs = Services.getRCS();

		// The subsystem is the source of a hosts relationship to the pool, and exactly one is
		// required.
		final ArrayList<ResourceReference> subSystems = ResourceUtils.getRelatedSourceResources(
				rcs,
				pool,
				"StorageSubsystem",
				"hosts");

		if (subSystems.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",
											      null,
							                      "Not exactly 1 StorageSubsystem hosts StoragePool: " + pool,
							                      CLASSNAME, METHODNAME));
		} else {
			// The single subsystem reference is expanded into a full instance.
			result = ResourceUtils.getResource(rcs, subSystems.get(0));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Get the storage volume that is presented to the Vios which is also presented on the SAN as the specified Storage
	 * Volume.
	 * @param	rcs		Resource Caching Service (RCS) to use
	 * @param	sv		storage volume presented to the vios
	 * @return	storage volume from the SAN for the specified storage volume. Will be NULL if the specified sv does
	 *          not have a corresponding physical volume or SAN volume.
	 * @throws	VSMException	if unable to retrieve the resource reference
	 */
	public static ResourceReference getSANVolumeForStorageVolume(
									ResourceCachingService rcs,
									ResourceReference sv)
												throws VSMException {
		String METHODNAME = "getSANVolumeForStorageVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, sv.toString());
		}

		ResourceReference sanVol = null;
		// Two hops: storage volume to physical volume, then physical volume to SAN volume. A
		// logical volume gives a null physical volume and a local disk gives no SAN volume; both
		// cases return null.
		ResourceReference pv = getPhysicalVolumeForStorageVolume(rcs, sv);
		if (pv != null) {
			sanVol = getSANVolumeForPhysicalVolume(rcs, pv);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return sanVol;
	}

    /**
     * Marker subclass for pairs whose controller is not a PortController. getSlotPairsForClient
     * and getSlotPairsFromClient2VIOS create it, and the typed filters below select it with
     * instanceof.
     */
    public static class VSCSISlotPair extends SlotPair
    {
        public VSCSISlotPair(String cslot, String sslot)
        {
            super(cslot, sslot);
        }
    }

    /**
     * Return the StorageVolumes associated to the specified disk group
     * 
     * @param dg ResourceReference to the DiskGroup
     * @return List<ResourceReference>
     */
    public static List<ResourceReference> getSANVolumesForDiskGroup(
        ResourceReference dg)
        throws VSMException
    {
        final String METHODNAME = "getSANVolumesForDiskGroup";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, dg.toString());

        // The disk group is the source of contains relationships to its member volumes. An empty
        // group gives an empty list; only a null list from the helper throws.
        List<ResourceReference> sanVols =
            ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                dg, "StorageVolume", "contains");
        if (sanVols == null)
            throw new VSMException(
                LogUtils.pMsgE("016",
                    null,
                    "SAN volumes is null for DiskGroup: "
                        + dg.toString(),
                    CLASSNAME,
                    METHODNAME));
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return sanVols;
    }

    /**
     * Return remote client id for VIOS VSCSI PE
     * 
     * @param viosScsiPERef ResourceReference - VIOS SCSI protocol endpoint
     * @return String client id, or null if the PE is VFC or its name holds no
     * client id
     */
    public static String getVSCSIServerAdapterRemoteClientID(
        ResourceReference viosScsiPERef)
    {
        final String METHODNAME = "getVSCSIServerAdapterRemoteClientID";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosScsiPERef);

        String result = null;

        // The client id is read from the endpoint's resource name, not from a relationship. A name
        // containing the text FC port controller is treated as a VFC endpoint and gives null.
        String name = viosScsiPERef.getResourceName();

        // Ensure PE is not VFC
        if (name.indexOf("FC port controller") == -1)
        {
            // get name indexes
            int n1 = name.indexOf("clientid");
            int n2 = name.indexOf("serverslot");

            // Both markers must be present, with clientid first. Example: for a name ending
            // clientid7serverslot3 the result is 7. A name with serverslot before clientid gives
            // null and is logged at FINEST.
            if (n1 != -1 && n2 != -1 && n1 < n2)
            {
                result =
                    name.substring(
                        n1 + "clientid".length(),
                        n2);
            }
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + viosScsiPERef);
        }
        else
            logger.finest("SCSIProtocolEndpoint name is VFC for VIOS: " + name
                + " " + viosScsiPERef);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Return slot pairs holding the server virtual adapter slots that are used.
     * 
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<SlotPair> with only the server slots filled in
     */
    public static List<SlotPair> getUsedVslotsForVIOS(IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getUsedVslotsForVIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        ResourceCachingService rcs = Services.getRCS();

        // Slot pairs holding only a server slot serve here as a plain list of occupied server
        // slots, gathered from two sources: the SCSI endpoints and the VLAN endpoints that the
        // VIOS hosts.
        List<SlotPair> retList = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all vslots by going through SCSI PEs
        List<ResourceReference> viosScsiPERefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "SCSIProtocolEndpoint", "hosts");

        // A null list from the helper is treated as a data error and throws. An empty list just
        // leaves the SCSI part of the result empty.
        if (viosScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference viosScsiPERef : viosScsiPERefs)
        {
            name = viosScsiPERef.getResourceName();
            n1 = name.indexOf("clientid");
            n2 = name.indexOf("serverslot");

            // Everything after the serverslot marker is the slot. Example: clientid7serverslot3
            // adds server slot 3. Names without both markers in that order are skipped.
            if (n1 != -1 && n2 != -1 && n1 < n2)
                retList.add(new SlotPair(null, name
                    .substring(n2 + "serverslot"
                        .length())));
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + MEUtils.getMEName(viosMEP));
        }

        // Find resources related to VLANEndpoints.
        // vSlot name starts after 'IBM:' and ends before '*'.
        List<ResourceReference> vlanEPRefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "VLANEndpoint", "hosts");

        // The VLAN endpoint list gets the same null check as the SCSI list above.
        if (vlanEPRefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "VLANEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference vlanEPRef : vlanEPRefs)
        {
            name = vlanEPRef.getResourceName();
            // n1 is reused as the position of the first '*'. A VLAN endpoint name without one is
            // logged and skipped.
            n1 = name.indexOf("*");

            if (n1 == -1)
            {
                logger.finest("VLANEndpoint name is invalid for VIOS: " + name
                    + " " + MEUtils.getMEName(viosMEP));
                continue;
            }

            // The slot is the text between the four-character prefix and the first '*'. Example:
            // the prefix, then 14, then '*' and more text gives slot 14.
            retList.add(new SlotPair(null, name.substring("IBM:".length(), n1)));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, retList);
        return retList;
    }

    /**
     * Return list of VSCSI vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled client and
     * server slots, if false, just get server slot.
     * @return List<VSCSISlotPair>
     */
    public static List<VSCSISlotPair> getVSCSISlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getVSCSISlotPairsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        // getSlotPairsForClient builds both connection types once, and this method keeps only the
        // VSCSISlotPair instances, in their original order.
        List<SlotPair> tempList = getSlotPairsForClient(clientLparID,
            viosMEP, fullConnection);

        List<VSCSISlotPair> retList = new ArrayList<VSCSISlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VSCSISlotPair)
                retList.add((VSCSISlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of VFC vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled client and
     * server slots, if false, just get server slot.
     * @return List<VFCSlotPair>
     */
    public static List<VFCSlotPair> getVFCSlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getVFCSlotPairsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        // Same as the VSCSI variant, but keeps the VFCSlotPair instances. A single call of
        // getSlotPairsForClient does all of the cache work.
        List<SlotPair> tempList = getSlotPairsForClient(clientLparID,
            viosMEP, fullConnection);

        List<VFCSlotPair> retList = new ArrayList<VFCSlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VFCSlotPair)
                retList.add((VFCSlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled in client and server
     * slots, if false, just get server slot.
     * @return List<SlotPair> of VSCSI and VFC slot pairs
     */
    public static List<SlotPair> getSlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getSlotPairsForClient";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        // The scan starts from every SCSI protocol endpoint the VIOS hosts and keeps those whose
        // parsed client id equals clientLparID, ignoring case.
        ResourceCachingService rcs = Services.getRCS();

        ArrayList<SlotPair> result = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all vslots by going through SCSI PEs
        List<ResourceReference> viosScsiPERefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "SCSIProtocolEndpoint", "hosts");

        // For each vslot find clientid and vslots
        if (viosScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference viosScsiPERef : viosScsiPERefs)
        {
            name = viosScsiPERef.getResourceName();
            n1 = name.indexOf("clientid");
            n2 = name.indexOf("serverslot");

            if (n1 != -1 && n2 != -1 && n1 < n2)
            {
                String clientID =
                    name.substring(n1
                        + "clientid".length(), n2);
                // Example: clientLparID 7 matches a name ending clientid7serverslot3, and the pair
                // gets server slot 3. The whole text between the markers is compared, so
                // clientid17 does not match.
                if (clientID.equalsIgnoreCase(clientLparID))
                {
                    // Now get server slot
                    String svrSlot =
                        name.substring(n2
                            + "serverslot"
                                .length());
                    ResourceReference clientScsiPERef = null;
                    String cSlot = null;

                    // Only a full connection looks up the client endpoint. Without it, the pair
                    // keeps a null client slot and a null client endpoint; compareTo then treats
                    // the pair as equal to any other, and VFCSlotPair.getVolumes cannot use it.
                    if (fullConnection)
                    {
                        List<ResourceReference> clientScsiPERefs =
                            ResourceUtils.getRelatedSourceResources(rcs,
                                viosScsiPERef,
                                "SCSIProtocolEndpoint",
                                "connectedTo");

                        // A server endpoint with no connected client endpoint is skipped, so the
                        // result may hold fewer pairs than there are matching names. More than one
                        // client endpoint throws.
                        if (clientScsiPERefs == null ||
                            clientScsiPERefs.isEmpty())
                        {
                            if (logger.isLoggable(Level.FINEST))
                                logger.finest("No client SCSIPE for "
                                    + viosScsiPERef);
                            continue;
                        }

                        if (clientScsiPERefs.size() != 1)
                            throw new VSMException(
                                LogUtils.pMsgE("016",
                                    null,
                                    "More than 1 client SCSIPE for : "
                                        + viosScsiPERef,
                                    CLASSNAME,
                                    METHODNAME));

                        // parse out client Slot
                        clientScsiPERef = clientScsiPERefs.get(0);
                        // The client slot comes from ResourceUtils.parseDeviceName applied to the
                        // client endpoint's name.
                        cSlot =
                            ResourceUtils.parseDeviceName(clientScsiPERef
                                .getResourceName());
                    }

                    // Determine if Port Controller is VFC or VSCSI
                    ResourceReference viosSPIPortRef =
                        ResourceUtils.getRelatedSourceResource(Services
                            .getRCS(), viosMEP, viosScsiPERef,
                            "SPIPort",
                            "accessedVia");
                    // The controller is found through the SPIPort looked up above. Its resource
                    // type, not the endpoint's name, decides between VFC and VSCSI.
                    ResourceReference viosControllerRef =
                        ResourceUtils.getRelatedTargetResource(Services
                            .getRCS(), viosMEP, viosSPIPortRef,
                            "Controller",
                            "controlledBy");

                    SlotPair slotPair = null;

                    // A PortController makes a VFCSlotPair. Any other controller type, and a null
                    // controller, makes a VSCSISlotPair.
                    if (viosControllerRef != null &&
                        viosControllerRef
                            .getResourceType()
                            .equals(
                                "PortController"))
                    {
                        // vfc Slot Pair
                        slotPair = new VFCSlotPair(cSlot, svrSlot);
                    }
                    else
                    {
                        // Else it is VSCSI
                        slotPair = new VSCSISlotPair(cSlot, svrSlot);
                    }
                    // complete slotPair
                    slotPair.setClientSCSIPE(clientScsiPERef);
                    slotPair.setServerSCSIPE(viosScsiPERef);
                    slotPair.setServerSPIPort(viosSPIPortRef);
                    slotPair.setServerViosMEP(viosMEP);

                    result.add(slotPair);
                }
            }
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + MEUtils.getMEName(viosMEP));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * @param clientMEP - client LPAR to determine VIOS for
     * @return List<ResourceReference>
     */
    public static List<ResourceReference> getNPIVServerRefsForClient(
        IManageableEndpoint clientMEP)
        throws VSMException
    {
        final String METHODNAME = "getNPIVServersRefsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, clientMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Start by finding SCSI protocol endpoints on the client LPAR
        List<ResourceReference> clientScsiPERefs =
            ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                ResourceUtils.getResourceReference(clientMEP),
                "SCSIProtocolEndpoint",
                "hosts");

        // The walk goes client endpoint, connected VIOS endpoint, SPIPort accessedVia it, then the
        // controller the port is controlledBy. Only controllers whose ObjectType property is
        // PortController count.
        for (ResourceReference clientScsiPERef : clientScsiPERefs)
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("client SCSIPE is " + clientScsiPERef);

            // Find VIOS servers for this client SCSIPE
            List<ResourceReference> viosScsiPERefs =
                ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                    clientScsiPERef, "SCSIProtocolEndpoint",
                    "connectedTo");

            for (ResourceReference viosScsiPERef : viosScsiPERefs)
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("vios SCSIPE is " + viosScsiPERef);

                // Find VIOS SPIPort for this vios SCSIPE
                List<ResourceReference> viosSPIPortRefs =
                    ResourceUtils.getRelatedSourceResources(Services.getRCS(),
                        viosScsiPERef, "SPIPort",
                        "accessedVia");

                for (ResourceReference viosSPIPortRef : viosSPIPortRefs)
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("vios SPI Port is " + viosSPIPortRef);

                    // at this point, check if it is VFC, then get the servers
                    List<ResourceReference> viosPortControllerRefs =
                        ResourceUtils.getRelatedTargetResources(
                            Services.getRCS(),
                            viosSPIPortRef, "Controller",
                            "controlledBy");

                    for (ResourceReference viosPortControllerRef : viosPortControllerRefs)
                    {
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("vios port controller is "
                                + viosPortControllerRef);

                        // getResource fetches the full controller instance so that its ObjectType
                        // property can be read.
                        Property portType =
                            ResourceUtils
                                .getResource(Services.getRCS(),
                                    viosPortControllerRef)
                                .getProperty("ObjectType");

                        // The controller type is compared ignoring case.
                        if (portType.getValue().equalsIgnoreCase(
                            "PortController"))
                        {
                            // OK, now find servers on this PortController
                            List<ResourceReference> viosRefs =
                                ResourceUtils.getRelatedSourceResources(
                                    Services
                                        .getRCS(),
                                    viosPortControllerRef,
                                    "Server",
                                    "contains");

                            // List.contains keeps each VIOS once, even when several adapters lead
                            // to it. The order is that of first discovery.
                            for (ResourceReference viosRef : viosRefs)
                            {
                                if (!result.contains(viosRef))
                                    result.add(viosRef);
                            }
                        }
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Return list of VSCSI vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<VSCSISlotPair> with client slot filled
     */
    public static List<VSCSISlotPair> getVSCSISlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getVSCSISlotPairsFromClient2VIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        // Keeps only the VSCSISlotPair instances from getSlotPairsFromClient2VIOS, in their
        // original order.
        List<SlotPair> tempList = getSlotPairsFromClient2VIOS(lparMEP, viosMEP);

        List<VSCSISlotPair> retList = new ArrayList<VSCSISlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VSCSISlotPair)
                retList.add((VSCSISlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of VFC vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<VFCSlotPair> with client slot filled in
     */
    public static List<VFCSlotPair> getVFCSlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getVFCSlotPairsFromClient2VIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        // Keeps only the VFCSlotPair instances from getSlotPairsFromClient2VIOS, in their original
        // order.
        List<SlotPair> tempList = getSlotPairsFromClient2VIOS(lparMEP, viosMEP);

        List<VFCSlotPair> retList = new ArrayList<VFCSlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VFCSlotPair)
                retList.add((VFCSlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS, or null for any VIOS
     * @return List<SlotPair> with client slot filled in
     */
    public static List<SlotPair> getSlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getSlotPairsFromClient2VIOS";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        ResourceCachingService rcs = Services.getRCS();

        ArrayList<SlotPair> result = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all SCSI PEs of the client LPAR
        List<ResourceReference> clientScsiPERefs = ResourceUtils
            .getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(lparMEP),
                "SCSIProtocolEndpoint", "hosts");

        // The walk starts from the client LPAR's endpoints, so with a null viosMEP it returns
        // pairs to every VIOS connected to the LPAR.
        if (clientScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for LPAR: "
                    + MEUtils.getMEName(lparMEP), CLASSNAME, METHODNAME));

        for (ResourceReference clientScsiPERef : clientScsiPERefs)
        {
            List<ResourceReference> viosScsiPERefs =
                ResourceUtils.getRelatedTargetResources(rcs, clientScsiPERef,
                    "SCSIProtocolEndpoint",
                    "connectedTo");

            // Client endpoints with no connected server endpoint are skipped. More than one
            // connected server endpoint throws.
            if (viosScsiPERefs == null || viosScsiPERefs.isEmpty())
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("No server SCSIPE for " + clientScsiPERef);
                continue;
            }

            if (viosScsiPERefs.size() != 1)
                throw new VSMException(LogUtils.pMsgE(
                    "016", null,
                    "More than 1 server SCSIPE for : " + clientScsiPERef,
                    CLASSNAME, METHODNAME));

            ResourceReference viosScsiPERef = viosScsiPERefs.get(0);

            // Determine if this is the right VIOS for request
            ResourceReference viosRef =
                ResourceUtils.getRelatedSourceResource(rcs, lparMEP,
                    viosScsiPERef, "Server",
                    "hosts");

            // The owning VIOS is the Server that hosts the server endpoint. A null viosMEP accepts
            // any VIOS; otherwise its GUID must equal that VIOS's resource id, ignoring case.
            if (viosMEP == null ||
                viosMEP.getGUID().equalsIgnoreCase(viosRef.getResourceId()))
            {
                // The endpoint of the owning VIOS is looked up from its reference, so the SPIPort
                // and controller lookups below, and the pair itself, use the actual VIOS rather
                // than the argument.
                IManageableEndpoint viosRefMEP = RscUtils.getMepByGuid(viosRef);

                name = viosScsiPERef.getResourceName();
                n1 = name.indexOf("clientid");
                n2 = name.indexOf("serverslot");

                if (n1 != -1 && n2 != -1 && n1 < n2)
                {
                    // Now get server slot
                    String svrSlot =
                        name.substring(n2
                            + "serverslot"
                                .length());

                    // The client slot is parsed from the client endpoint's name by
                    // ResourceUtils.parseDeviceName. The server slot is taken from the server
                    // endpoint's name after the serverslot marker.
                    String cSlot =
                        ResourceUtils.parseDeviceName(clientScsiPERef
                            .getResourceName());

                    // Determine if Port Controller is VFC or VSCSI
                    ResourceReference viosSPIPortRef =
                        ResourceUtils.getRelatedSourceResource(Services
                            .getRCS(), viosRefMEP, viosScsiPERef,
                            "SPIPort",
                            "accessedVia");
                    ResourceReference viosControllerRef =
                        ResourceUtils.getRelatedTargetResource(Services
                            .getRCS(), viosRefMEP, viosSPIPortRef,
                            "Controller",
                            "controlledBy");

                    SlotPair slotPair = null;

                    // Uses the same classification as getSlotPairsForClient: a PortController
                    // gives a VFCSlotPair, and any other or missing controller gives a
                    // VSCSISlotPair.
                    if (viosControllerRef != null)
                    {
                        if (viosControllerRef
                            .getResourceType()
                            .equals(
                                "PortController"))
                        {
                            // vfc Slot Pair
                            slotPair = new VFCSlotPair(cSlot, svrSlot);
                        }
                        else
                        {
                            // Else it is VSCSI
                            slotPair = new VSCSISlotPair(cSlot, svrSlot);
                        }
                    }
                    else
                    // Else it is VSCSI
                    {
                        slotPair = new VSCSISlotPair(cSlot, svrSlot);
                    }
                    // complete slotPair
                    slotPair.setClientSCSIPE(clientScsiPERef);
                    slotPair.setServerSCSIPE(viosScsiPERef);
                    slotPair.setServerSPIPort(viosSPIPortRef);
                    slotPair.setServerViosMEP(viosRefMEP);
                    // Pairs from this method also record the controller reference, which is null
                    // for VSCSI pairs that have no controller.
                    slotPair.setServerController(viosControllerRef);

                    result.add(slotPair);
                }
                else
                    logger
                        .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                            +
                            name + " " + MEUtils.getMEName(viosRefMEP));
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }
	
	// given a vhost ResourceReference (an SPIPort or the ParallelController itself) and the VIOS MEP,
	// return the list of StorageVolume ResourceReferences controlled by that vhost's ParallelController.
	public static List<ResourceReference> getStorageVolumesForVhost(ResourceReference vhost, IManageableEndpoint viosMEP) throws VSMException {
	    final String METHODNAME = "getStorageVolumesForVhost";
	    if (logger.isLoggable(Level.FINER))
		logger.entering(CLASSNAME, METHODNAME, new Object[] {vhost, viosMEP});
	    
	    ResourceReference parallelControllerRef = null;
	    // An SPIPort is first resolved to the ParallelController it is controlledBy. Any other
	    // resource type is taken to be the controller already.
	    if (vhost.getResourceType().equals("SPIPort")) {
	    	parallelControllerRef = ResourceUtils.getRelatedTargetResource(Services.getRCS(), viosMEP, vhost, "ParallelController", "controlledBy");
	    }
	    else {
	    	parallelControllerRef = vhost;	
	    }
	    

		// The storage volumes are the sources of controlledBy relationships to that controller.
		List<ResourceReference> result = ResourceUtils.getRelatedSourceResources(
			    Services.getRCS(),
				parallelControllerRef, 
				"StorageVolume", 
				"controlledBy");
	   
		
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}	
	
	public static List<ResourceReference> getVhostsForPhysicalVolume(ResourceInstance pv) throws VSMException {
		final String METHODNAME = "getVhostsForPhysicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, pv.toString());
		
		List<ResourceReference> result = new ArrayList<ResourceReference>();
		
		// the vhosts are found through the StorageVolume of the physical volume
		
		final ResourceReference sv = getStorageVolumeForPhysicalVolume(pv.getResourceReference());
		
		if (sv == null)
			throw new VSMException(LogUtils.pMsgE("016", null, "StorageVolume is null for: " + pv.toString(), CLASSNAME, METHODNAME));
		else if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, sv.toString());
		
		// The result lists the ParallelController targets of the volume's controlledBy
		// relationships. It is empty when the volume is attached to no vhost.
		result = ResourceUtils.getRelatedTargetResources(
				Services.getRCS(), 
				sv,
				"ParallelController", 
				"controlledBy");
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}
	
	// given a vhost ResourceReference (an SPIPort or the ParallelController itself) and the VIOS MEP,
	// return the list of PhysicalVolume ResourceReferences controlled by that vhost's ParallelController.
	public static List<ResourceReference> getPhysicalVolumesForVhost(ResourceReference vhost, IManageableEndpoint viosMEP)  throws VSMException {
		final String METHODNAME = "getPhysicalVolumesForVhost";
	    if (logger.isLoggable(Level.FINER))
		logger.entering(CLASSNAME, METHODNAME, new Object[] {vhost, viosMEP});
	    
	    ResourceReference parallelControllerRef = null;
	    // Same resolution as getStorageVolumesForVhost, but the sources collected are
	    // PhysicalVolume resources.
	    if (vhost.getResourceType().equals("SPIPort")) {
	    	parallelControllerRef = ResourceUtils.getRelatedTargetResource(Services.getRCS(), viosMEP, vhost, "ParallelController", "controlledBy");
	    }
	    else {
	    	parallelControllerRef = vhost;	
	    }
	    

		List<ResourceReference> result = ResourceUtils.getRelatedSourceResources(
			    Services.getRCS(),
				parallelControllerRef, 
				"PhysicalVolume", 
				"controlledBy");
	   
		
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    
	    return result;

	}
	
	// given a client lpar id and a VIOS MEP, return the names of the VIOS SPI Ports (vhosts)
	// that serve that client via a VSCSI device.
	public static List<String> getVSCSIVhostsForClient(String clientLparID, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getVSCSIVhostsForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, new Object[] {clientLparID, viosMEP});
	    
	    // Unlike getSlotPairsForClient, this returns SPIPort names. The client match is checked
	    // twice: in the server endpoint's name and in the client endpoint's name.
	    final ResourceCachingService rcs = Services.getRCS();
	    ArrayList<String> result = new ArrayList<String>();
	    	    
	    // For this VIOS, find all server-side SCSIProtocolEndpoint ResourceReferences
	    List<ResourceReference> viosScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    		rcs,
	    		ResourceUtils.getResourceReference(viosMEP), 
	    		"SCSIProtocolEndpoint", 
	    		"hosts");
	    
	    // If there are none found in the database, fail.
	    if (viosScsiPERefs == null) {
	    	// A null endpoint list is a data error. An empty list just gives an empty result.
	    	throw new VSMException(LogUtils.pMsgE("016", null, "SCSIProtocolEndpoints are null for VIOS: " + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));
	    }
	    
	    // For each found VIOS PE ResourceReference...
	    for (ResourceReference viosScsiPERef : viosScsiPERefs) {
	    	// Parse out the name of the VIOS PE to find the lpar id of the client
	    	// and the slot of the virtual adapter according to the VPD name convention.
	    	String name = viosScsiPERef.getResourceName();
	    	// Example: for clientLparID 7, a server endpoint whose name holds clientid7serverslot3
	    	// is followed further. clientid17 does not match, because the whole text between the
	    	// markers is compared.
	    	int n1 = name.indexOf("clientid");
	    	int n2 = name.indexOf("serverslot");
	    	if ((n1 != -1) && (n2 != -1) && (n1 < n2)) {
		    	String clientID = name.substring(n1 + "clientid".length(), n2);
	    		if (clientID.equalsIgnoreCase(clientLparID)) {
	    		    	
	    		    	// Get the list of client SCSIPEs related to this server PE.
	    		    	List<ResourceReference> clientScsiPERefs = ResourceUtils.getRelatedSourceResources(
	    		    			rcs,
	    		    			viosScsiPERef, 
	    		    			"SCSIProtocolEndpoint", 
	    		    			"connectedTo");
	    		    	
	    		    	// If there is not exactly one client PE related to the server PE, log a warning.
	    		    	if ((clientScsiPERefs == null) || (clientScsiPERefs.size() != 1)) {
	    		    		logger.warning("More than one client SCSI PE: " + clientScsiPERefs);
	    		    	}
	    		    	else {
	    		    		
	    		    		logger.finest(clientScsiPERefs.get(0).toString());
	    		    		
	    		    		// The client endpoint's name must carry the same LPAR id.
	    		    		// parseLparIDFromResourceName reads it as the text between the first
	    		    		// and second '*' after a four-character prefix. Any count of connected
	    		    		// client endpoints other than one, including none, is only logged, and
	    		    		// that endpoint is skipped.
	    		    		String clientScsiPELparId = StorageResourceUtils.parseLparIDFromResourceName(clientScsiPERefs.get(0).getResourceName());
	    		    		
	    		    		// Parse the lpar id out of the client PE's name.  If it is legit,
	    		    		// pursing the only rational possibility which is that the client PE and server
	    		    		// PE are part of the same connection. 
	    		    		if ((clientScsiPELparId != null) && clientScsiPELparId.equalsIgnoreCase(clientLparID))  {
	    		    			
	    		    			// Get the list of SPI-Port that use the current client-server SCSI PEs.
	    		    			List<ResourceReference> spiRefs = ResourceUtils.getRelatedSourceResources(
	    		    					rcs,
	    		    					viosScsiPERef, 
	    		    					"SPIPort", 
	    		    					"accessedVia");
	    		    			// If not found or more than one found, fail.
	    		    			if ((spiRefs == null) || (spiRefs.size() != 1)) {
	    		    				// Unlike the client endpoint checks, an SPIPort count or
	    		    				// controller count other than one aborts the whole call with a
	    		    				// VSMException. Only ParallelController controllers add their
	    		    				// SPIPort name.
	    		    				throw new VSMException(LogUtils.pMsgE("016", null, "SPIPort not found for SCSIPE: " + viosScsiPERef, CLASSNAME, METHODNAME));
	    		    			}	    		    				
	    		    			else {
	    		    				// For the currently found SPI-Port, find all controllers related to it.
	    		    				List<ResourceReference> controllerRefs = ResourceUtils.getRelatedTargetResources(
	    		    						rcs,
	    		    						spiRefs.get(0), 
	    		    						"Controller", 
	    		    						"controlledBy");
	    		    				//If not found or more than one found, fail.
	    		    				if ((controllerRefs == null) || (controllerRefs.size() != 1)) 
	    		    					throw new VSMException(LogUtils.pMsgE("016", null, "Controller not found for SPI Port: " + spiRefs.get(0), CLASSNAME, METHODNAME));
	    		    				else {
	    		    					// make sure controller is a parallel controller
	    		    					if (controllerRefs.get(0).getResourceType().equals("ParallelController")) {
	    		    						// Add its SPI Port name to the return list.
	    		    						result.add(spiRefs.get(0).getResourceName());
	    		    					}
	    		    				}
	    		    			}
	    		    		}
	    		    		else
	    		    			logger.warning("Client SCSI PE lpar id is invalid for: " + clientScsiPERefs.get(0));
	    		    	}	    		    			    		    		
	    		}
	    	}
	    	else {
	    		logger.finest("SCSIProtocolEndpoint name is invalid for VIOS: " + name + " " + MEUtils.getMEName(viosMEP));
	    	}
	    	
	    }	//end for
	    
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	public static List<ResourceReference> getVSCSIServerRefsForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVSCSIServersRefsForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<ResourceReference> result = new ArrayList<ResourceReference>();
	    
	    // For this client, find all the client-side SCSIProtocolEndpoint ResourceReferences
	    List<ResourceReference> clientScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    		Services.getRCS(),
	    		ResourceUtils.getResourceReference(clientMEP),
	    		"SCSIProtocolEndpoint",
	    		"hosts");
	    // Same walk as getNPIVServerRefsForClient, but a controller counts only when its
	    // ObjectType is ParallelController, so this finds the VIOSes that serve VSCSI devices.
	    for (ResourceReference clientScsiPERef : clientScsiPERefs) {
	    	if (logger.isLoggable(Level.FINEST))
	    		logger.finest("client SCSIPE is " + clientScsiPERef);
	    	
	    	List<ResourceReference> viosScsiPERefs = ResourceUtils.getRelatedTargetResources(
	    			Services.getRCS(),
	    			clientScsiPERef,
	    			"SCSIProtocolEndpoint",
	    			"connectedTo");
	    	for (ResourceReference viosScsiPERef : viosScsiPERefs) {

		    	if (logger.isLoggable(Level.FINEST))
		    		logger.finest("vios SCSIPE is " + viosScsiPERef);
		    	
	    		// Get the list of SPI-Port endpoints that connect to the set of SCSIPEs
		    	List<ResourceReference> viosSPIPortRefs =  ResourceUtils.getRelatedSourceResources(
		    			Services.getRCS(), 
		    			viosScsiPERef, 
		    			"SPIPort", 
		    			"accessedVia");
		    	for (ResourceReference viosSPIPortRef : viosSPIPortRefs) {
		    		if (logger.isLoggable(Level.FINEST))
		    			logger.finest("vios SPI Port is " + viosSPIPortRef);
			    	
		    		List<ResourceReference> viosPortControllerRefs = ResourceUtils.getRelatedTargetResources(
		    				Services.getRCS(), 
		    				viosSPIPortRef, 
		    				"Controller", 
		    				"controlledBy");
		    		for (ResourceReference viosPortControllerRef : viosPortControllerRefs ) {
				    	if (logger.isLoggable(Level.FINEST))
				    		logger.finest("vios port controller is " + viosPortControllerRef);
				    	
		    			Property portType = ResourceUtils.getResource(Services.getRCS(), viosPortControllerRef).getProperty("ObjectType");
		    			if (portType.getValue().equalsIgnoreCase("ParallelController")) {
		    				List<ResourceReference> viosRefs = ResourceUtils.getRelatedSourceResources(
		    		    			Services.getRCS(), 
		    		    			viosPortControllerRef, 
		    		    			"Server", 
		    		    			"contains");
		    				
		    				for (ResourceReference viosRef : viosRefs) {
			    				// List.contains keeps each VIOS reference once, in the order of
			    				// first discovery.
			    				if (!result.contains(viosRef))
				    	    		result.add(viosRef);
		    				}
		    			}
		    		}
		    	}
	    	}
	    }
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	public static List<String> getVSCSIServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVSCSIServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    // Reduces the references to resource ids without duplicates, so two references with the
	    // same VIOS id give one entry.
	    List<ResourceReference> viosRefs = StorageResourceUtils.getVSCSIServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : viosRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }
	    
	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}

	public static List<String> getVFCServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVFCServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    // Same reduction to distinct resource ids, applied to the NPIV VIOS references.
	    List<ResourceReference> viosRefs = StorageResourceUtils.getNPIVServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : viosRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}

	
	public static List<String> getVIOSServersForClient(IManageableEndpoint clientMEP) throws VSMException {
		
		final String METHODNAME = "getVIOSServersForClient";
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(CLASSNAME, METHODNAME, clientMEP);
	    
	    List<String> result = new ArrayList<String>();
	    
	    // VSCSI VIOSes are listed first, then the NPIV VIOSes not already present, so a VIOS that
	    // serves both appears once, at its VSCSI position.
	    List<ResourceReference> vscsiRefs = StorageResourceUtils.getVSCSIServerRefsForClient(clientMEP);
	    List<ResourceReference> npivRefs = StorageResourceUtils.getNPIVServerRefsForClient(clientMEP);
	    
	    for (ResourceReference viosRef : vscsiRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    for (ResourceReference viosRef : npivRefs) {
			if (!result.contains(viosRef.getResourceId()))
	    		result.add(viosRef.getResourceId());
	    }

	    
	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	public static void makeClientToVIOS(ResourceCachingService rcs, 
										 IManageableEndpoint viosMEP, 
										 IManageableEndpoint clientMEP, 
										 ResourceReference devRef,
										 String devRscType, 
										 String vhostName, 
										 String clientSlot, 
										 String serverSlot, 
										 String vhostDRCName, 
										 String lunId, 
										 boolean isLU, 
										 boolean isExclusive) throws VSMException {
		
		final String METHODNAME = "makeClientToVIOS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, 
						 METHODNAME, 
						 new Object[] {viosMEP, clientMEP, devRef, devRscType, 
						 			   clientSlot, serverSlot, vhostName});
		
		// make the actual linkage
		ResourceUtils.makeClientToVIOS(rcs, viosMEP, clientMEP, devRef, devRscType, vhostName, clientSlot, serverSlot, vhostDRCName, lunId, isLU, isExclusive);
		
		// add the links and endpoints to the Lpar's resource collection
		ResourceCollection lparRscColl = ResourceUtils.getResourceCollection(clientMEP); 
	 
		// ResourceUtils.makeClientToVIOS, called just above, does the device linkage. The
		// collection built here only adds both Server instances and a reliesOn relationship from
		// the client to the VIOS.
		ResourceReference clientRef = ResourceUtils.getResourceReference(clientMEP);
		ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP); 
		
		// Both Server instances are fetched again from the cache and placed in the LPAR's
		// collection, next to the relationship that refers to them.
		lparRscColl.addResourceInstance("Server", ResourceUtils.getResource(rcs, clientRef));
		lparRscColl.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));
		
		RelationshipInstance client2server = new RelationshipInstance(null, "reliesOn");
		client2server.setSourceReference(clientRef);
		client2server.setTargetReference(viosRef);
		
		lparRscColl.addRelationshipInstance("reliesOn", client2server);
		
		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			// The commit runs while the lock for a NonInventory task on the VIOS is held, and the
			// finally block releases the lock even when the commit throws. If lock itself throws,
			// mepLock stays null and nothing is released.
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			ResourceUtils.commitResourceCollection(rcs, lparRscColl);
		}
		finally {
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	
	public static void makeClientToVIOS(ResourceCachingService rcs, 
			 IManageableEndpoint viosMEP, 
			 IManageableEndpoint clientMEP, 
			 String devName, 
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
			logger.entering(CLASSNAME, 
						 METHODNAME, 
						 new Object[] {viosMEP, clientMEP, devName, devRscType, 
						 			   clientSlot, serverSlot, vhostName});
		
		// The device is looked up by name on the VIOS. A missing device raises message id "018",
		// with the VIOS name as the substitution, before any linkage is attempted.
		ResourceReference devRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, devName, devRscType, isLU);
		if (devRef == null) {
			String[] subs = {MEUtils.getMEName(viosMEP)};
			throw new VSMException(LogUtils.pMsgE("018", subs, "Could not find device " + devName + " in the database", CLASSNAME, METHODNAME));
		}
		
		// Continues with the reference overload, which does the linkage, the collection update and
		// the locked commit.
		makeClientToVIOS(rcs, viosMEP, clientMEP, devRef, devRscType, vhostName, clientSlot, serverSlot, vhostDRCName, lunId, isLU, isExclusive);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
    
    /**
     * Creates or updates the physical volume, storage pool and storage volume of a VIOS
     * disk, relates them to the VIOS and to its FC port controller, and commits them.
     * For physical disks, volume name == lun name
     * 
     * @throws VSMException
     */
    public static void makeVIOSPhysicalVolume(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                              String volName, String ploc, 
                                              long sizeMB, String unique_id,
                                              String scsi_id, String lun_id,
                                              String ww_name, String fcCntlerName, String ieee_volname,
                                              String reserve_policy)
    throws VSMException
    {
        String METHODNAME = "makeVIOSPhysicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, volName });
        
        // Example: sizeMB 10240 gives consBytes 10,737,418,240. With the fixed 512-byte block
        // size, that is 20,971,520 blocks. The multiplication runs in long arithmetic.
        long consBytes = sizeMB * 1024l * 1024l;

        // All resources for this disk go into the VIOS's resource collection, which is committed
        // once at the end under the VIOS lock.
        ResourceCollection coll = ResourceUtils.getResourceCollection(viosMEP);
        ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP);
        coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));

        // Get the physical volume with this name.
        ResourceReference physVolRef = null;
        // Lookups compare lower-cased names, so an existing physical volume named HDISK2 is
        // updated when volName is hdisk2. Several matches abort the call with message id "016".
        String queryString = new String("Lower(Name) = '" + volName.toLowerCase() + "'");
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical Volume queryString=" + queryString);
        
        List<ResourceReference> physVolRefs = ResourceUtils.getPhysicalVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        // A null or empty lookup leaves physVolRef null and leads to the create path below.
        if (physVolRefs != null && !physVolRefs.isEmpty())
        {
            if (physVolRefs.size() == 1)
            {
                physVolRef = physVolRefs.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "PV Reference=" + physVolRef);
            }
            else if (physVolRefs.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Physical Volumes, PV References=" + physVolRefs.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple Physical Volumes found for volName=" + volName, CLASSNAME, METHODNAME));
            }
        }
        
        // Attempt to get the resource from the cache
        ResourceInstance physVol = null;
        try
        {
            // Update path: the properties are rewritten in place on the cached instance, then the
            // timestamp is refreshed through RscUtils.
            if (physVolRef != null)
            {
                // found a match, update the record
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Physical volume already exists in the database: " + volName);

                physVol = ResourceUtils.getResource(rcs, physVolRef);

                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Existing VIOS PV: " + physVol.toString());
                
                RscUtils.updateResourceTimestamp(physVol);
                physVol.setProperty(new Property("DisplayName", volName, 1));
                physVol.setProperty(new Property("DeviceID", volName, 1));
                physVol.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                physVol.setProperty(new Property("BlockSize", Long.valueOf(512L), 8));
                // The block count is the byte size divided by the fixed 512-byte block size, and
                // it is used for both ConsumableBlocks and NumberOfBlocks.
                long consBlks = consBytes / 512L;
                physVol.setProperty(new Property("ConsumableBlocks", Long.valueOf(consBlks), 8));
                physVol.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                physVol.setProperty(new Property("NumberOfBlocks", Long.valueOf(consBlks), 8));
                physVol.setProperty(new Property("PackageRedundancy", Short.valueOf((short) 0), 6));
                physVol.setProperty(new Property("DataRedundancy", Short.valueOf((short) 1), 6));
                physVol.setProperty(new Property("PhysicalLocation", ploc, 1));
                
                // Each identifier is written even when its argument is null, so a value the disk
                // no longer reports is cleared rather than kept.
                if (unique_id != null)
                {
                    physVol.setProperty(new Property("ExternalUniqueID", unique_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("ExternalUniqueID", null, 1));
                }
                
                if (scsi_id != null)
                {
                    physVol.setProperty(new Property("SCSIIdentifier", scsi_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("SCSIIdentifier", null, 1));
                }
                
                if (lun_id != null)
                {
                    physVol.setProperty(new Property("LUNIdentifier", lun_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("LUNIdentifier", null, 1));
                }
                
                if (ww_name != null)
                {
                    physVol.setProperty(new Property("SubsystemWWN", ww_name, 1));
                }
                else
                {
                    physVol.setProperty(new Property("SubsystemWWN", null, 1));
                }

                if (ieee_volname != null)
                {
                    physVol.setProperty(new Property("IEEEVolumeName", ieee_volname, 1));
                }
                else
                {
                    physVol.setProperty(new Property("IEEEVolumeName", null, 1));
                }
                // Reserve policy names compare ignoring case: no_reserve stores 1, single_path 2,
                // PR_exclusive 3 and PR_shared 4. Any other text, and a null or empty value,
                // stores 0.
                if (reserve_policy != null && reserve_policy.length() != 0)
                {
                    if (reserve_policy.equalsIgnoreCase("no_reserve"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(1), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("single_path"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(2), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_exclusive"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(3), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_shared"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(4), 10));
                    }
                    else
                    {
                        logger.finest("Reserve Policy of " + reserve_policy + "is not supported.");
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                    }
                }
                else
                {
                    logger.finest("Reserve Policy is not set");
                    physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                }
                // Mapped is set to "?" through ResourceUtils, the same value a newly created
                // PhysicalVolume receives below.
                ResourceUtils.setPhysicalVolumeMappedValue(physVol, rcs, "?", false);
                 
            }
            else
            {
                // could not find physical disk, create one now
                PhysicalVolume pv = new PhysicalVolume();
                // Create path: a new PhysicalVolume is filled from the same arguments, with the
                // disk name as its name, display name and device id. Null identifiers are left
                // unset.
                pv.name = volName;
                pv.displayname = volName;
                pv.deviceid = volName;
                pv.operatingstate = "8";
                pv.setSize(sizeMB);
                pv.packageredundancy = "0";
                pv.dataredundancy = "1";
                pv.physicallocation = ploc;
                
                if (unique_id != null)
                {
                    pv.externaluniqueid = unique_id;
                }
                
                if (scsi_id != null)
                {
                    pv.scsiid = scsi_id;
                }
                
                if (lun_id != null)
                {
                    pv.lunid = lun_id;
                }
                
                if (ww_name != null)
                {
                    pv.subsystemwwn = ww_name;
                }

                if (ieee_volname != null)
                {
                    pv.ieeevolumename = ieee_volname;
                }

                // For a new volume, the reserve policy text is handled by
                // PhysicalVolume.setReservePolicyFromVIOSAttribute.
                pv.setReservePolicyFromVIOSAttribute(reserve_policy);
                pv.mapped = "?";
                physVol = pv.createPhysicalVolume();
            }
            
            // Both the updated instance and the new one are marked as existing before they join
            // the collection.
            physVol.setExistence(true);
        }
        catch (ResourceCollectionException rce)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, 
            		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
        }
        
        coll.addResourceInstance("PhysicalVolume", physVol);

        // Get the storage pool that this VIOS would use.
        ResourceInstance stgPool = null;
        
        // The pool name is the four-character prefix, the disk name and '*', followed by the
        // VIOS's virtual system identifier. The lookup uses only the part up to '*', lower-cased,
        // with starts-with, so it finds a pool for this disk whatever identifier follows.
        StringBuffer buf = new StringBuffer("IBM:");
        buf.append(volName);
        buf.append("*");
        queryString = new String("Lower(Name) starts-with '" + buf.toString().toLowerCase() + "'");

        // The identifier is appended after the query text is fixed. buf now holds the full pool
        // name, which is used for a new pool, the error text and the storage volume's DeviceID.
        buf.append(ResourceUtils.getVirtualSystemIdentifier(viosMEP, false));

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StoragePool queryString=" + queryString);
        
        List<ResourceReference> pools = ResourceUtils.getStoragePoolRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        ResourceReference poolRef = null;
        // Several pools with the same name prefix abort the call before anything is committed. The
        // message shows the full intended pool name.
        if (pools != null && !pools.isEmpty())
        {
            if (pools.size() == 1)
            {
                poolRef = pools.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "found poolReference=" + poolRef);
            }
            else if (pools.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Storage Pools, Pool References=" + pools.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple pools found for poolName=" + buf.toString(), CLASSNAME, METHODNAME));
            }
        }

        // With no matching pool, a new primordial pool is created whose limit and capacity both
        // equal the disk size in bytes and whose collection id is volName.
        if (poolRef == null)
        {
            logger.finest("Could not find storage pool in the database: " + volName);
            StoragePool sp = new StoragePool();
            sp.name = buf.toString();
            sp.displayName = volName;
            sp.pooltype = "0";
            sp.allocationUnits = "byte * 2^20";
            sp.limit = Long.toString(consBytes);
            sp.capacity = Long.toString(consBytes);
            sp.primordial = "true";
            sp.collectionID = volName;
            sp.resourceType = "19";
            try
            {
                stgPool = sp.createStoragePool();
                stgPool.setExistence(true);
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }
        else
        {
            // An existing pool has the same values rewritten after its timestamp is refreshed.
            stgPool = ResourceUtils.getResource(rcs, poolRef);
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Existing VIOS StoragePool: " + stgPool.toString());
            try
            {
                RscUtils.updateResourceTimestamp(stgPool);
                stgPool.setProperty(new Property("DisplayName", volName, 1));
                stgPool.setProperty(new Property("PoolType", "0", 1));
                stgPool.setProperty(new Property("DeviceID", volName, 1));
                stgPool.setProperty(new Property("AllocationUnits", "byte * 2^20", 1));
                stgPool.setProperty(new Property("Limit", Long.valueOf(consBytes), 8));
                stgPool.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                stgPool.setProperty(new Property("Primordial", Boolean.TRUE, 15));
                stgPool.setProperty(new Property("CollectionID", volName, 1));
                stgPool.setProperty(new Property("ResourceType", Short.valueOf((short) 19), 6));
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }

        // The pool is marked as existing on both paths before it is added.
        stgPool.setExistence(true);
        
        coll.addResourceInstance("StoragePool", stgPool);

        // Get a storage volume that the VIOS is exporting.
        ResourceInstance stgVol = null;
        ResourceReference stgVolRef = null;
        // The storage volume is looked up by the same lower-cased name as the physical volume.
        queryString = new String("Lower(Name) = '" + volName.toLowerCase() + "'");
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage Volume queryString=" + queryString);
        
        List<ResourceReference> stgVolRefs = ResourceUtils.getStorageVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        if (stgVolRefs != null && !stgVolRefs.isEmpty())
        {
            if (stgVolRefs.size() == 1)
            {
                stgVolRef = stgVolRefs.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage Volume Reference=" + stgVolRef);
            }
            else if (stgVolRefs.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Storage Volumes, SV References=" + stgVolRefs.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple storage volumes found for volumeName=" + volName, CLASSNAME, METHODNAME));
            }
        }
        
        if (stgVolRef != null)
        {
            stgVol = ResourceUtils.getResource(rcs, stgVolRef);
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Existing VIOS SV: " + stgVol.toString());
            try
            {
                RscUtils.updateResourceTimestamp(stgVol);
                stgVol.setProperty(new Property("DisplayName", volName, 1));
                // Unlike the physical volume, the storage volume's DeviceID is the full pool name
                // held in buf.
                stgVol.setProperty(new Property("DeviceID", buf.toString(), 1));
                stgVol.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                stgVol.setProperty(new Property("BlockSize", Long.valueOf(512L), 8));
                long consBlks = consBytes / 512L;
                stgVol.setProperty(new Property("ConsumableBlocks", Long.valueOf(consBlks), 8));
                stgVol.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                stgVol.setProperty(new Property("NumberOfBlocks", Long.valueOf(consBlks), 8));
                stgVol.setProperty(new Property("PackageRedundancy", Short.valueOf((short) 0), 6));
                // PhysicalLocation is written only when ploc is non-null, so an existing value
                // survives a null argument. The physical volume path writes ploc without this
                // check.
                if (ploc != null)
                {
                    stgVol.setProperty(new Property("PhysicalLocation", ploc, 1));
                }
                if (reserve_policy != null && reserve_policy.length() != 0)
                {
                    if (reserve_policy.equalsIgnoreCase("no_reserve"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(1), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("single_path"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(2), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_exclusive"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(3), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_shared"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(4), 10));
                    }
                    else
                    {
                        logger.finest("Reserve Policy of " + reserve_policy + "is not supported.");
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                    }
                }
                else
                {
                    // With no reserve policy, an existing storage volume keeps its previous value,
                    // while the physical volume path stores 0.
                    logger.finest("Reserve Policy is not set");
                }
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Storage volume not found in the database: " + volName);
            
            // New storage volume: its name and display name are the disk name, its device id is
            // the full pool name, and its size comes from sizeMB.
            StorageVolume sv = new StorageVolume();
            sv.name = volName;
            sv.displayname = volName;
            sv.deviceid = buf.toString();
            sv.operatingstate = "8";
            sv.setSize(sizeMB);
            sv.packageredundancy = "0";
            if (ploc != null)
            {
                sv.physicallocation = ploc;
            }
            sv.setReservePolicyFromVIOSAttribute(reserve_policy);

            try
            {
                stgVol = sv.createStorageVolume();
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }

        // The storage volume is marked as existing on both paths and added to the collection.
        stgVol.setExistence(true);
        coll.addResourceInstance("StorageVolume", stgVol);

        // Now define the relationships between the various resources
        RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
        vios2physvol.setSourceReference(viosRef);
        vios2physvol.setTargetReference(physVol.getResourceReference());
        coll.addRelationshipInstance("contains", vios2physvol);

        RelationshipInstance vios2stgpool = new RelationshipInstance(null, "hosts");
        vios2stgpool.setSourceReference(viosRef);
        vios2stgpool.setTargetReference(stgPool.getResourceReference());
        coll.addRelationshipInstance("hosts", vios2stgpool);

        RelationshipInstance pool2physvol = new RelationshipInstance(null, "contains");
        pool2physvol.setSourceReference(stgPool.getResourceReference());
        pool2physvol.setTargetReference(physVol.getResourceReference());
        coll.addRelationshipInstance("contains", pool2physvol);

        RelationshipInstance vios2stgvol = new RelationshipInstance(null, "contains");
        vios2stgvol.setSourceReference(viosRef);
        vios2stgvol.setTargetReference(stgVol.getResourceReference());
        coll.addRelationshipInstance("contains", vios2stgvol);

        RelationshipInstance stgvol2pool = new RelationshipInstance(null, "allocatedFrom");
        stgvol2pool.setSourceReference(stgVol.getResourceReference());
        stgvol2pool.setTargetReference(stgPool.getResourceReference());
        coll.addRelationshipInstance("allocatedFrom", stgvol2pool);

        // With an FC controller name, the PortController that the VIOS contains under that
        // lower-cased name is added, with a controlledBy link from the physical volume. A missing
        // controller is only logged; several matches throw.
        if (fcCntlerName != null)
        {
            // There is a parent FC Controller for this physical volume, therefore find the 
            // actual PortController instance and link it to the PhysicalVolume.
            queryString = new String("Lower(Name) = '" + fcCntlerName.toLowerCase() + "'");
            List<ResourceReference> fcCntlerRefs = ResourceUtils.getRelatedTargetResourcesWithQuery(rcs, viosRef, "PortController", "contains", queryString);
            ResourceReference parentCtlerRef = null;
            if (fcCntlerRefs != null && !fcCntlerRefs.isEmpty())
            {
                if (fcCntlerRefs.size() == 1)
                {
                    parentCtlerRef = fcCntlerRefs.get(0);
                }
                else if (fcCntlerRefs.size() > 1)
                {
                    logger.logp(Level.WARNING, CLASSNAME, "makeVIOSPhysicalVolume", "Matched more than one FC Controller: FC Controller References=" + fcCntlerRefs);
                    throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple FC Controllers found for volumeName=" + volName, CLASSNAME, METHODNAME));
                }
            }

            if (parentCtlerRef != null)
            {
                coll.addResourceInstance("PortController", ResourceUtils.getResource(rcs, parentCtlerRef));
                RelationshipInstance physvol2controller = new RelationshipInstance(null, "controlledBy");
                physvol2controller.setSourceReference(physVol.getResourceReference());
                physvol2controller.setTargetReference(parentCtlerRef);
                coll.addRelationshipInstance("controlledBy", physvol2controller);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Could not find parent FC Ctler");
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("FC Controller name is null");
        }
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ResourceCollection=" + coll);
        
        PowerDatabaseSynchronization.MEPLock mepLock = null;
        try 
        {
            // Same locking as makeClientToVIOS: the VIOS lock is held for the commit and released
            // in the finally block.
            mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
            ResourceUtils.commitResourceCollection(rcs, coll);
        }
        finally
        {
            if (mepLock != null)
            {
                Services.getDBSync().unlock(mepLock);
                mepLock = null;
            }            
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    public static ResourceInstance addVolumeToDiskGroup(ResourceCachingService rcs,
            ResourceInstance vol, boolean volTypeSANVol,
            ResourceInstance diskGroup, ArrayList<ResourceInstance> sanStorageVols) throws VSMException {

        String METHODNAME = "addVolumeToDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ResourceInstance createdDG = null;
        // The storage virtualizer is needed for the final createDiskGroup, so a missing service is
        // reported first, with message id "142", before any lookups.
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        ResourceReference pv = null;
        if (!volTypeSANVol) {
            // For a VIOS storage volume, the physical volume behind it is resolved first. A SAN
            // volume skips this step.
            pv = getPhysicalVolumeForStorageVolume(rcs, vol.getResourceReference());
        }
        /**
         * First we see if the volume we want to add is already contained in a
         * disk group and if that disk group is the same as the disk group we
         * want to add the volume to
         */
        ArrayList<ResourceInstance> existingDG = null;
        try {
            // Finds the disk group that holds the volume now: directly for a SAN volume, or
            // through the physical volume's SAN volume otherwise. Any failure here is logged at
            // FINEST and treated as having no current group.
            if (volTypeSANVol) {
                List<ResourceReference> dgs = ResourceUtils.getRelatedSourceResources(rcs, vol.getResourceReference(), "DiskGroup", "contains");
                if (dgs != null && dgs.size() == 1) {
                    ResourceInstance dg = ResourceUtils.getResource(rcs, dgs.get(0));
                    existingDG = new ArrayList<ResourceInstance>();
                    existingDG.add(dg);
                }
            } else {
                existingDG = getSANDiskGroupForPhysicalVolume(rcs, pv);
            }
            // When the volume is already in the requested group, that group's instance is returned
            // and nothing changes. Group ids compare ignoring case.
            if (existingDG != null && !existingDG.isEmpty() && diskGroup != null
                    && diskGroup.getResourceId().equalsIgnoreCase(existingDG.get(0).getResourceId())) {
                //This vol is already in the same disk group
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME, existingDG.get(0).getResourceReference());
                }
                return existingDG.get(0);
            }
        } catch (Exception e) {
            /**
             * Not fatal: the volume may not belong to any disk group yet
             */
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
            }
        }
        /**
         * At this point we know we need to do something.
         */
        try {
            ResourceInstance sanVol = null;
            if (!volTypeSANVol) {
                // A physical volume must be basedOn exactly one SAN volume. Otherwise it is
                // treated as a local disk, and null is returned without any group change.
                List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(rcs, pv, "StorageVolume", "basedOn");
                if (sanVols.size() != 1) {
                    /**
                     * This PV is a local disk, and not backed by SAN storage.
                     * Cannot add it to a disk group
                     */
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Physical volume " + pv.toString() + " is a local disk, and not backed by SAN storage. Cannot add it to a disk group.");
                    }
                    return null;
                }

                sanVol = rcs.getResource(sanVols.get(0));
            } else {
                sanVol = rcs.getResource(vol.getResourceReference());
            }

            if (sanVol == null) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SAN vol is null");
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest(sanVol.toString());
            }

            ResourceInstance[] sanVolList = new ResourceInstance[1];
            sanVolList[0] = sanVol;
            /**
             * If the sanvol is already in a diskgroup and the diskgroup is not
             * the same, then we need to remove the vol from that diskgroup first
             */
            if (existingDG != null && !existingDG.isEmpty()) {
                ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
                removeSanVols.add(sanVol);
                removeVolumesFromDiskGroup(removeSanVols, existingDG.get(0));
            }
            if (logger.isLoggable(Level.FINEST)) {
                if (diskGroup == null) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Adding SAN storage volume " + sanVol.toString() + " to new disk group.");
                } else {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Adding SAN storage volume " + sanVol.toString() + " to existing disk group " + diskGroup.toString());
                }
            }

            // createDiskGroup receives the target group, or null for a new group, plus the single
            // volume. Its return value is what the caller gets back.
            createdDG = svs.createDiskGroup(diskGroup, sanVolList);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Successfully added SAN storage volume(s) " + sanVol.toString() + " to disk group " + createdDG.toString());
            }

            // When given, the caller's list collects the SAN volume actually added, which differs
            // from vol when vol was a VIOS storage volume.
            if (sanStorageVols != null) {
                sanStorageVols.add(sanVol);
            }

        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            throw new VSMException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return createdDG;
    }

    public static boolean removeVSCSIVolumeFromDiskGroup(IManageableEndpoint viosMEP,
            String viosVolName, boolean isLU, String devRscType, ResourceInstance diskGroup) throws VSMException {

        String METHODNAME = "removeVSCSIVolumeFromDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosVolName);
        }

        boolean diskGroupStillExists = false;

        // A null disk group returns false at once, with no lookups.
        if (diskGroup != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, diskGroup.getResourceReference().toString());
            }

            ResourceReference stgVolRef = ResourceUtils.findVIOSStorageDevice(Services.getRCS(), viosMEP, viosVolName, devRscType, isLU);
            ResourceReference sanVolRef = null;
            if (stgVolRef != null) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, stgVolRef.toString());
                }

                // For a whole-disk VIOS volume, the SAN volume is found through its physical
                // volume. For an LU, the found device itself is used as the SAN volume.
                if (!isLU) {
                    ResourceReference pvRef = getPhysicalVolumeForStorageVolume(Services.getRCS(), stgVolRef);
                    sanVolRef = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
                } else {
                    sanVolRef = stgVolRef;
                }
            }
            if (sanVolRef != null) {

                ArrayList<ResourceInstance> vols = new ArrayList<ResourceInstance>();
                vols.add(ResourceUtils.getResource(Services.getRCS(), sanVolRef));
                // Removal goes through removeVolumesFromDiskGroup, whose return value says whether
                // the group survived. The else branch answers the same question without removing
                // anything.
                diskGroupStillExists = removeVolumesFromDiskGroup(vols, diskGroup);

            } else {

                //No SAN volume found for the VIOS volume, so only check whether the disk group still exists.
                try {
                    // Without a SAN volume nothing is removed; the group is only read again to
                    // report whether it still exists.
                    ResourceInstance dg = Services.getRCS().getResource(diskGroup.getResourceReference());
                    diskGroupStillExists = (dg != null);
                } catch (ResourceCachingException rce) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception ", rce);
                    throw new VSMException(rce.getLocalizedMessage());
                }

            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, diskGroupStillExists);
        }
        return diskGroupStillExists;
    }

    public static boolean removeVolumesFromDiskGroup(ArrayList<ResourceInstance> vols,
            ResourceInstance diskGroup) throws VSMException {
        String METHODNAME = "removeVolumesFromDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        boolean dgStillExists = false;

        // The whole list is passed, together with the group, in one deleteDiskGroup call.
        ResourceInstance[] sanVolList = vols.toArray(new ResourceInstance[vols.size()]);

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
        	String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        try {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Removing SAN storage volume(s) " + vols.toString() + " from disk group " + diskGroup.toString());
            }
            // After the removal, the group is read again from the cache, and a null instance is
            // reported as the group no longer existing.
            svs.deleteDiskGroup(diskGroup, sanVolList);
            //check whether the disk group still exists after the removal
            ResourceInstance dg = Services.getRCS().getResource(diskGroup.getResourceReference());
            dgStillExists = (dg != null);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
            throw new VSMException(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, dgStillExists);
        }
        return dgStillExists;
    }

    public static ResourceInstance reorderVolumesInDiskGroup(List<ResourceInstance> inputVols, ResourceInstance diskGroup) throws VSMException {
        String METHODNAME = "reorderVolumesInDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
        	String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        if (logger.isLoggable(Level.FINEST)) {
            for (ResourceInstance inputVol : inputVols) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Input volume=" + inputVol.getResourceReference().toString());
            }
        }

        ResourceInstance newDiskGroup = null;
        try {
            // currentVols starts empty and is replaced by the virtualizer's answer.
            ResourceInstance[] currentVols = new ResourceInstance[0];
            // The current order comes from the virtualizer through getVirtualMultiDiskOrder, not
            // from cache relationships.
            SVSGetVMDOrderSemanticsObject orderObj = new SVSGetVMDOrderSemanticsObject(diskGroup);
            currentVols = svs.getVirtualMultiDiskOrder(orderObj);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current disk group=" + diskGroup.getResourceReference().toString());
                for (ResourceInstance currentVol : currentVols) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current volume=" + currentVol.getResourceReference().toString());
                }
            }

            ArrayList<ResourceInstance> sortedVols = new ArrayList<ResourceInstance>();
            // sortedVols follows the input order but holds the virtualizer's instances. Ids
            // compare ignoring case, and each input volume adds at most one match.
            for (ResourceInstance inputVol : inputVols) {
                for (ResourceInstance currentVol : currentVols) {
                    if (inputVol.getResourceId().equalsIgnoreCase(currentVol.getResourceId())) {
                        sortedVols.add(currentVol);
                        break;
                    }
                }
            }

            // Only the counts are compared. Example: with group A, B, C and input [C, A] there are
            // 2 matches against 3 current volumes, which is rejected before anything is deleted.
            // With input [C, D] only C matches, giving 1 against 2, which is rejected as well.
            if (sortedVols.size() != inputVols.size() || sortedVols.size() != currentVols.length) {
                throw new VSMException(LogUtils.pMsgE("016", null, "Input volumes provided do not equal current volumes in disk group", CLASSNAME, METHODNAME));
            }

            // The group is deleted as a whole, with a null volume array, before a new group is
            // created. The returned group is a new instance, and callers must use it instead of
            // diskGroup.
            svs.deleteDiskGroup(diskGroup, null);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current disk group deleted, group=" + diskGroup.getResourceReference().toString());
            }
            try {
                newDiskGroup = svs.createDiskGroup(null, sortedVols.toArray(new ResourceInstance[sortedVols.size()]));
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "New disk group created, group=" + newDiskGroup.getResourceReference().toString());
                }
            } catch (SVSException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                //If the sorted list didn't work, create the disk group in the original order.
                newDiskGroup = svs.createDiskGroup(null, currentVols);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "New disk group create failed, reset original order and return group=" + newDiskGroup.getResourceReference().toString());
                }
            }
        } catch (SVSException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            // Virtualizer failures are logged at SEVERE and rethrown as a VSMException with the
            // localized message.
            throw new VSMException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return newDiskGroup;
    }

    public static boolean isSANVolumeReserved(ResourceReference svRef) throws VSMException {
        String METHODNAME = "isSANVolumeReserved";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, svRef);
        }

        ResourceCachingService rcs = Services.getRCS();
        boolean result = false;
        // A volume missing from the cache counts as reserved, so callers treat an unknown volume
        // as unavailable.
        ResourceInstance sv = ResourceUtils.getResource(rcs, svRef);
        if (sv == null) {
            result = true;
        } else {
            result = isSANVolumeReserved(sv);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }
    
    // Uses StorageVolume properties and disk group relationships to determine whether a SAN volume is reserved.
    public static boolean isSANVolumeReserved(ResourceInstance sv) throws VSMException {
    	 String METHODNAME = "isSANVolumeReserved";
         if (logger.isLoggable(Level.FINER)) {
             logger.entering(CLASSNAME, METHODNAME);	 
         }
         
         ResourceCachingService rcs = Services.getRCS();
         boolean result = false;
         if (sv == null) {
             result = true;
         } else {

            // Reserved means either the in-use property is a Boolean true, or the volume's single
            // disk group is used by an ImageContainer. A property that is missing, false or not a
            // Boolean moves on to the disk-group test.
            Property inUseProp = sv.getProperty("InUseByVirtualAppliance");
            if (inUseProp != null && inUseProp.getValueObject() instanceof Boolean && ((Boolean) inUseProp.getValueObject()).booleanValue()) {
                result = true;
            } else {
                // A volume whose disk group is used by an image container also counts as reserved.
                ArrayList<ResourceReference> svdgs = ResourceUtils.getRelatedSourceResources(rcs, sv.getResourceReference(), "DiskGroup", "contains");
                // More than one containing disk group throws, as in getSANDiskGroupForSANVolume.
                if (svdgs.size() > 1) {
                    throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 DiskGroup contains StorageVolume: " + sv, CLASSNAME, METHODNAME));
                }
                else if (!svdgs.isEmpty()) {
                    // Any ImageContainer with a uses relationship to the disk group makes the
                    // volume reserved.
                    ArrayList<ResourceReference> ics = ResourceUtils.getRelatedSourceResources(rcs, svdgs.get(0), "ImageContainer", "uses");
                    if (!ics.isEmpty()) {
                        result = true;
                    }
                }
            }

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    public static boolean isStorageVolumeUsedByLpar(ResourceReference sv
            , IManageableEndpoint lparMEP) throws VSMException {
        String METHODNAME = "isStorageVolumeUsedByLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[]{sv, lparMEP});
        }
        boolean result = false;
        // The volume's clients come from ResourceUtils.getClientsForVolume. A client matches when
        // its resource id equals the LPAR's GUID, ignoring case.
        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(Services.getRCS(), sv);
        for (ResourceReference clientRef : clientRefs) {
            if (clientRef.getResourceId().equalsIgnoreCase(lparMEP.getGUID())) {
                result = true;
                break;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }

    public static boolean isMobilityIncompatibleStorageUsedByLpar(IManageableEndpoint lparMEP) throws VSMException {
        String METHODNAME = "isMobilityIncompatibleStorageUsedByLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, lparMEP);
        }
        boolean result = false;
        ResourceCachingService rcs = Services.getRCS();
        // First pass: a volume contained by a VIOS that is neither a whole-disk volume nor an LU
        // counts as a logical volume and sets the result.
        List<ResourceReference> svRefs = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);
        for (ResourceReference svRef : svRefs) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SV used by LPAR" + svRef);
            }
            List<ResourceReference> svrRefs = ResourceUtils.getRelatedSourceResources(rcs, svRef, "Server", "contains");
            // Exactly one containing Server, and that Server a VIOS, is required; volumes not
            // hosted this way are not checked.
            if (svrRefs.size() == 1 && RscUtils.isVIOS(ResourceUtils.getResource(rcs, svrRefs.get(0)))) {
                ResourceReference poolRef = ResourceUtils.getStoragePoolRefForStorageVolume(lparMEP, svRef, rcs);
                if (!ResourceUtils.isVolumeForPhysicalVolume(svRef, poolRef) && !NGResourceUtils.isVolumeAnLU(svRef)) {
                    //logical volume            
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Is logical volume: " + svRef);
                    }
                    result = true;
                    break;
                }
            }
        }
        // Second pass, over the physical volumes the LPAR uses directly: any volume without an
        // IsReservedStorageDevice value of true sets the result. This pass can only set the flag,
        // so a true from the first pass stays true.
        List<ResourceReference> pvRefs = ResourceUtils.getRelatedTargetResources(rcs
                , ResourceUtils.getResourceReference(lparMEP), "PhysicalVolume", "uses");
        for (ResourceReference pvRef : pvRefs) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "PV used by LPAR: " + pvRef);
            }
            ResourceInstance pv = ResourceUtils.getResource(rcs, pvRef);
            // A physical volume missing from the cache is skipped rather than counted.
            if (pv == null) {
                continue;
            }
            Property rsdProp = pv.getProperty("IsReservedStorageDevice");
            if (rsdProp == null || rsdProp.getValueObject() == null || !((Boolean) rsdProp.getValueObject())
                    .booleanValue()) {
                result = true;
                break;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    public static String parseLparIDFromResourceName(String rscName) {
        String METHODNAME = "parseLparIDFromResourceName";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, rscName);
        }
        String result = null;
        // Drops a four-character prefix and returns the second '*'-separated field. Example:
        // ABCDvhost0*5*x gives tmp vhost0*5*x, fields [vhost0, 5, x] and result 5. A name shorter
        // than five characters gives null.
        if (rscName.length() >= 5) {
            String tmp = rscName.substring(4);
            // String.split drops trailing empty fields, so ABCDdev* gives the single field dev and
            // a null result.
            String[] parsed = tmp.split("\\*");
            if (parsed.length >= 2 && parsed[1] != null) {
                result = parsed[1];
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }
    
    /**
     * Given a physical volume, returns true if the corresponding SAN volume
     * is reserved.
     * Returns false if no such volume exists, or the volume is not reserved. 
     * @param pvRef The resource reference for the physical volume
     * @return boolean true if the SAN volume is reserved, false otherwise.
     * @throws VSMException
     */
    public static boolean isPhysicalVolumeReserved(ResourceReference pvRef) throws VSMException {
        final String METHODNAME = "isPhysicalVolumeReserved";
        if (logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME, pvRef);
        
        boolean result = false;
        // A physical volume with no SAN volume, such as a local disk, is reported as not reserved.
        // Otherwise the SAN volume's reservation decides.
        ResourceReference svRef = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
        if (svRef != null) {
            result = isSANVolumeReserved(svRef);
        }
        if (logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME,
                Boolean.valueOf(result));
        return result;
    }
    
    /**
     * Return the display value of a storage volume resouce's ReservePolicy property.
     * It is transformed to 'Yes' or 'No' depending on the original value.
     * @param stgVol The storage volume resource instance
     * @param pvRef The resource reference for the physical volume that may be used
     * to further qualify the return. If the physical volume is not SAN-backed, then the
     * return will always be 'No' regardless of the storage volume ReserveProperty value.
     * @return A non-null string that should be used to display the value of ReservePolicy
     * transformed to a more userful value.
     */
    public static String getStorageVolumeReservePolicyDisplayValue(ResourceInstance stgVol,
            ResourceReference pvRef) throws VSMException {
        final String METHODNAME = "getStorageVolumeReservePolicyDisplayValue";
        if (logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME,
                stgVol.getResourceReference());
        
        // The empty string is returned only when the ReservePolicy property, or its value, is
        // missing.
        String displayValue = "";
        Property reserveProp = stgVol.getProperty("ReservePolicy");
        if (reserveProp != null && reserveProp.getValue() != null) {
            // The value is parsed as an integer. 1 shows the yes label and every other number
            // shows the no label; both are resolved through LogUtils.pMsg with a default text.
            int reservePolicy = (Integer.parseInt(reserveProp.getValue()));
            if (logger.isLoggable(Level.FINEST) ) logger.finest("ReservePolicy="+reservePolicy);
            
            if (reservePolicy == 1) {
                displayValue = LogUtils.pMsg("YES_LABEL", null, "Yes");
            } else {
                displayValue = LogUtils.pMsg("NO_LABEL", null, "No");
            }
            
            // If the physical volume is not SAN-backed, then override.
            if (pvRef != null) {
                ResourceReference sanVol = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
                if (sanVol == null) {
                    if (logger.isLoggable(Level.FINEST) )
                        logger.finest("Associated PhysicalVolume is not SAN-backed, override return value to 'No'");
                    displayValue = LogUtils.pMsg("NO_LABEL", null, "No");
                }
            }
        }
        if (logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME, 
                new String("displayValue="+(displayValue.length() > 0 ? displayValue : "emtpyString")));
        return displayValue;
    }
    
    /*
     * Given a list of SAN volumes, return a list of those SAN volumes that are in use.
     * If hosts are given, a SAN volume only counts as 'in use' when it is mapped to
     * a WWPN that does not belong to the FC ports of those hosts.
     */
    public static List<ResourceInstance> getUsedVolumesFromList(List<ResourceInstance> sanVolumes, List<ResourceInstance> hosts)
            throws VSMException {
        final String METHODNAME = "getUsedVolumesFromList";
        
        // Volumes are grouped by subsystem so that the virtualizer is asked once per subsystem,
        // with only that subsystem's volumes.
        HashMap<ResourceInstance, List<ResourceInstance>> subSystemMap = getVolumesBySubsystem(sanVolumes);
        
        // Call the storage virtualizer services method to get the mapping
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            // A missing virtualizer service is reported with message id "142".
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        
        // Get all the WWPNs valid for the given hosts.
        List<String> allowedWWPNs = new ArrayList<String>();
        // The allowed WWPNs are the PermanentAddress values of each host's FC ports, with each
        // host treated as a VIOS endpoint through getFCPortsForVIOS. With no hosts the list stays
        // empty, and any mapping makes a volume count as used.
        if (hosts != null && !hosts.isEmpty()) {
            for (ResourceInstance host : hosts) {
                IManageableEndpoint mep = RscUtils.getMepByGuid(host.getResourceReference());
                
                // Get the physical fc port resources
                ResourceInstance[] fcPorts = getFCPortsForVIOS(mep);
                for(ResourceInstance fcPort : fcPorts) {
                    // Each port's PermanentAddress value is taken as its WWPN and later compared
                    // exactly with the mapping keys.
                    String wwpn =
                        fcPort.getProperty("PermanentAddress").getValue();
                    allowedWWPNs.add(wwpn);
                }
            }
        }
        
        List<ResourceInstance> returnVols = new ArrayList<ResourceInstance>();
        
        Set<ResourceInstance> keys = subSystemMap.keySet();
        try {
            for (ResourceInstance key : keys) {
                
                List<ResourceInstance> vols = subSystemMap.get(key);
                // The subsystem's volumes are copied into an array because getVolumeMappings takes
                // an array.
                ResourceInstance[] origVols = new ResourceInstance[vols.size()];
                vols.toArray(origVols);
                
                // processUsedVolumesFromList pairs each returned map with the volume at the same
                // index in origVols and reads the map's keys as WWPNs.
                HashMap<String, Object>[] returnMap = svs.getVolumeMappings(origVols, key);
                
                List<ResourceInstance> usedVols = processUsedVolumesFromList(origVols, returnMap, allowedWWPNs);
                returnVols.addAll(usedVols);
            }
        } catch (SVSException svse) {
            // Virtualizer failures are wrapped in a VSMException. Volumes already collected for
            // earlier subsystems are discarded with it.
            throw new VSMException(svse);
        }
        
        return returnVols;
    }
    
    /*
     * Processes volume mappings, and adds a volume to the returned list if it's
     * mapped to a WWPN that is not in allowedWWPNs.
     */
    private static List<ResourceInstance> processUsedVolumesFromList(
            ResourceInstance[] sanVolumes, HashMap<String, Object>[] returnMaps,
            List<String> allowedWWPNs) {
        List<ResourceInstance> usedVols = new ArrayList<ResourceInstance>();
        
        // if allowedWWPNs list is empty, then shortcut and just return all sanVolumes using any returnMap
        if (allowedWWPNs.isEmpty()) {
            for (int i = 0; i < sanVolumes.length; i++) {
                if (!returnMaps[i].isEmpty()) {
                    usedVols.add(sanVolumes[i]);
                }
            }
        } else {
            // Otherwise a volume counts as used as soon as one mapped WWPN is outside the allowed
            // list, and the labelled continue adds it only once. Example: mappings {A, B} with
            // allowed [A] mark the volume used; {A} alone does not.
            volumeLoop: for (int i = 0; i < sanVolumes.length; i++) {
                if (!returnMaps[i].isEmpty()) {
                    Set<String> wwpns = returnMaps[i].keySet();
                    for (String wwpn : wwpns) {
                        
                        // If this volume is mapped to a WWPN outside the allowed ones, add it once and continue
                        if (!allowedWWPNs.contains(wwpn)) {
                            usedVols.add(sanVolumes[i]);
                            continue volumeLoop;
                        }
                    }
                }
            }
        }
        
        return usedVols;
    }
    
    /**
     * Given a list of volumes, return a map of volumes by their parent SubSystem
     * @param sanVolumes A list of ResourceInstances representing SAN Volumes.
     * @return A HashMap key'd by the StorageSubSystem resource instance, with each value
     * being the list of volume resource instances from sanVolumes parameter that is exported by
     * the subsystem.
     * @throws VSMException
     */
    public static HashMap<ResourceInstance, List<ResourceInstance>> getVolumesBySubsystem(
            List<ResourceInstance> sanVolumes) throws VSMException{
        
        HashMap<ResourceInstance, List<ResourceInstance>> subSystemMap = new HashMap<ResourceInstance, List<ResourceInstance>>();
        
        for (ResourceInstance stgVol : sanVolumes) {
            // A volume without a subsystem gets a null key, which HashMap accepts, so all such
            // volumes are grouped together under null.
            ResourceInstance subSys = getSANSubSystemForSANVolume(stgVol.getResourceReference());
            // The keys are ResourceInstance objects, so two volumes share an entry only when their
            // subsystem instances are equal under ResourceInstance's equals and hashCode.
            List<ResourceInstance> volList = subSystemMap.get(subSys);
            if (volList == null) {
                volList = new ArrayList<ResourceInstance>();
            }
            volList.add(stgVol);
            subSystemMap.put(subSys, volList);
        }
        
        return subSystemMap;
    }
    
    /**
     * For the given SAN volume, is it a volume from the EMC storage subsystem group?
     * @param stgVol The SAN volume we are interested in.
     * @return true if the given SAN volume resource is within the EMC subsystem group.
     * @throws VSMException
     */
    public static boolean isVolumeEMC(ResourceInstance stgVol) throws VSMException {
        final String METHODNAME = "isVolumeEMC";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME, stgVol);
        
        // Delegates with a fixed group name literal. The match is exact and case-sensitive.
        boolean result = isVolumeInSubsystemGroup(stgVol, "EMC");
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result; 
    }
    
    /**
     * For the given SAN volumes, is any of them a volume from the EMC storage subsystem group?
     * @param stgVols The SAN volumes we are interested in.
     * @return true if at least one of the given SAN volume resources is within the EMC subsystem group.
     * @throws VSMException
     */
    public static boolean isAnyVolumeEMC(ResourceInstance[] stgVols) throws VSMException {
        final String METHODNAME = "isAnyVolumeEMC";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME);
        
        boolean result = false;
        // Stops at the first matching volume; an empty array gives false.
        for (ResourceInstance stgVol : stgVols) {
            if (isVolumeEMC(stgVol)) {
                result = true;
                break;
            }
        }
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result; 
    }
    
    /**
     * Check whether the storage subsystem of a volume instance is a member of a group.
     * @param stgVol
     * @param groupName the group name string we are expecting for this storage volume.
     * @return true if the storage subsystem for stgVol is a member of the groupName subsystem group.
     * @throws VSMException
     */
    public static boolean isVolumeInSubsystemGroup(ResourceInstance stgVol,
                                                   String groupName) 
    throws VSMException {
        final String METHODNAME = "isVolumeInSubsystemGroup";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME, stgVol);
        
        boolean result = false;
        ResourceCachingService rcs = Services.getRCS();
        
        try {
            // The volume must have exactly one StorageSubsystem related through contains,
            // otherwise a VSMException is thrown. The subsystem's Group memberships are then
            // scanned.
            ResourceReference[] subSys = rcs.getRelatedReferences(
                    stgVol.getResourceReference(), "contains", "StorageSubsystem");
            if (subSys == null || subSys.length != 1) {
                String dft = "Not exactly 1 StorageSubsystem for StorageVolume: " + stgVol.toString();
                throw new VSMException(LogUtils.pMsgE("016", null, dft,
                        CLASSNAME, "isVolumeInSubsystemGroup"));
            }
            
            if (logger.isLoggable(Level.FINEST) )
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, subSys[0].toString());
            
            ResourceInstance[] groups = rcs.getRelatedResources(subSys[0],
                    "memberOf", "Group");
            
            for (ResourceInstance group : groups) {
                if (logger.isLoggable(Level.FINEST) )
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, group.toString());
                // Group names are compared with equals, so the case must match exactly.
                if (groupName.equals(group.getResourceName())) {
                    result = true;
                    break;
                }
            }
            
        } catch (ResourceCachingException rce) {
            String errMsg = "Error from ResourceCachingService: " + rce.getLocalizedMessage();
            throw new VSMException(LogUtils.pMsgE("016", null, errMsg,
                    CLASSNAME, "isVolumeInSubsystemGroup", rce));
        }
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result;
    }
    
    /**
     * Manage the capability expression string of Power resource
     * object for LPAR that is getting suspended.
     * 
     * @param targetMEP
     * @return rc
     * @throws VSMException
     * @throws ResourceCachingException
     * @throws ResourceCollectionException
     */
    public static ResourceCollection manageLPARSuspend(IManageableEndpoint targetMEP, ResourceCollection rc)
    throws VSMException, ResourceCachingException, ResourceCollectionException {
    
        final String MethodName = "manageLPARSuspend";
        ResourceCachingService rcs = Services.getRCS();
        // For an endpoint that is not an LPAR, the collection is returned unchanged.
        ResourceInstance lparRI
            = RscUtils.getResource(MEUtils.getTargetMC(targetMEP.getObjectID()));
        
        //  If the MEP is for an LPAR.
        if (MEUtils.isLPAR(targetMEP)) {
            
            // For the LPAR, its state is going to be suspend.
            // Delete the SCSIProtocolEndpoint, SPIPort, and PortController resources as well.
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                    "State of resource with id " +
                    lparRI.getResourceId() + " will be suspended."
                    + " SCSIProtocolEndpoint, SPIPort, and PortController resources"
                    + " associated with this server will be deleted."
                    + " These resources will rebuilt when the state of the server changes to resumed/started. ");
            }
            
            // Collect the resources to be deleted.
            ArrayList<ResourceInstance> resourcesToBeDeleted = new ArrayList<ResourceInstance>();
            // Starting from each SCSI endpoint the LPAR hosts, the method collects the connected
            // endpoints, the SPIPorts accessedVia them and the PortControllers those ports are
            // controlledBy. The LPAR's own endpoints are not among them.
            ResourceInstance[] clientSideScsiPEs = rcs.getRelatedResources(lparRI.getResourceReference(),
                "hosts",
                "SCSIProtocolEndpoint");
            if (clientSideScsiPEs != null) {
                ResourceInstance[] midScsiPEs = null;
                for (ResourceInstance scsiPe : clientSideScsiPEs) {
                    // Delete the SCSIProtocolEndpoints this SCSIProtocolEndpoint is connected to.
                    midScsiPEs = rcs.getRelatedResources(scsiPe.getResourceReference(),
                                    "connectedTo", "SCSIProtocolEndpoint");
                    if (midScsiPEs != null && midScsiPEs.length > 0) {
                        // addAll does not check for duplicates, so a resource reached along two
                        // paths is collected twice.
                        resourcesToBeDeleted.addAll(Arrays.asList(midScsiPEs));
                        ResourceInstance[] spiPorts = null;
                        for (ResourceInstance midScsiPe : midScsiPEs) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                    "SCSIProtocolEndpoint: " + midScsiPe.getResourceId() +
                                    " to be deleted.");
                            }
                            
                            spiPorts = rcs.getRelatedResources(midScsiPe.getResourceReference(),
                            "accessedVia", "SPIPort");
                            if (spiPorts != null && spiPorts.length > 0) {
                                resourcesToBeDeleted.addAll(Arrays.asList(spiPorts));
                                ResourceInstance[] portControllers = null;
                                for (ResourceInstance spiPort : spiPorts) {
                                    if (logger.isLoggable(Level.FINEST)) {
                                        logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                            "SPIPort: " + spiPort.getResourceId() +
                                            " to be deleted.");
                                    }
                                    portControllers = rcs.getRelatedResources(
                                            spiPort.getResourceReference(),
                                            "controlledBy",
                                            "PortController");
                                    if (portControllers != null && portControllers.length > 0) {
                                        resourcesToBeDeleted.addAll(Arrays.asList(portControllers));
                                        if (logger.isLoggable(Level.FINEST)) {
                                            logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                                    "PortController: " + Arrays.asList(portControllers) +
                                                    " to be deleted.");
                                        }
                                    }
                                } 
                            } 
                        }
                    }
                }
                if (!resourcesToBeDeleted.isEmpty()) {
                    for (ResourceInstance resToBeDel : resourcesToBeDeleted) {
                        // Each collected resource is marked as not existing and placed into the
                        // caller's collection. Nothing is committed here; the caller owns rc and
                        // its commit.
                        resToBeDel.setExistence(Boolean.FALSE);
                        rc.addResourceInstance(resToBeDel.getResourceType(), resToBeDel);
                    }
                }
            }
            
            // Set the suspended flag in the expression of the associated Capability object.
            try {
                ResourceInstance capabilityRI
                    = ResourceUtils.findHostCapability(targetMEP); // Get the associated Capability
                                                                  // object for each LPAR
                if (capabilityRI != null) {
                    String exprVal = null;
                    final String suspendedFalse = "suspended=false";
                    final String suspendedTrue = "suspended=true";
                    Property expressionProp = capabilityRI.getProperty("Expression");
                    if (expressionProp != null) {
                        exprVal = expressionProp.getValue();
                        // Example: a=1,suspended=false becomes a=1,suspended=true, and a=1 becomes
                        // a=1,suspended=true. Text that already holds suspended=true is stored
                        // unchanged. The capability is added to rc in all three cases.
                        if (exprVal.contains(suspendedFalse)) {
                            exprVal = exprVal.replace(suspendedFalse, suspendedTrue);
                        } else {
                            if (exprVal.contains(suspendedTrue)) {
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                            "Expression attribute of associated capability object already has suspended=true.");
                                }
                            } else {
                                exprVal += "," + suspendedTrue;
                            }
                        }
                        // The property object is updated and set back on the instance before the
                        // instance goes into rc.
                        expressionProp.setValue(exprVal);
                        capabilityRI.setProperty(expressionProp);
                        if (logger.isLoggable(Level.FINE)) {
                            logger.logp(Level.FINE, CLASSNAME, "manageLPARSuspend",
                                "Appending suspended=true to the Capability Object expression string.");
                        }
                        rc.addResourceInstance(capabilityRI.getResourceType(), capabilityRI);
                                            
                    }
                }
            } catch (VSMException e) {
                // No capability related to MEP found. So not setting the suspend state property as true.
                String dftMsg = "No Capability related to the MEP " + targetMEP;

                // A missing capability appears as a VSMException from findHostCapability and is
                // only logged, so the endpoint cleanup above still reaches the collection.
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend", dftMsg);
                }
            }
            
        }
        return rc;
    }


        /**
         * Manage the capability expression string of Power resource
         * object for LPAR that is resuming.
         * 
         * @param targetMep
         * @return boolean
         * @throws ResourceCollectionException
         */
        public static boolean manageLPARResume(IManageableEndpoint targetMep, ResourceCollection rc)
        throws ResourceCollectionException {
    
            final String MethodName = "manageLPARResume";
            
            boolean additionalActionsReqrd = false;

            //  If the MEP is for an LPAR.
            try {
                // Only text holding suspended=true is rewritten. Only then is the capability added
                // to rc and true returned, so the return value reports whether the flag was
                // flipped.
                if (MEUtils.isLPAR(targetMep)) {
                    ResourceInstance capabilityRI
                        = ResourceUtils.findHostCapability(targetMep); // Get the associated Capability
                                                                  // object for each LPAR
                    if (capabilityRI != null) {
                        String exprVal = null;
                        final String suspendedFalse = "suspended=false";
                        final String suspendedTrue = "suspended=true";
                        Property expressionProp = capabilityRI.getProperty("Expression");
                        if (expressionProp != null) {
                            exprVal = expressionProp.getValue();

                            // Example: a=1,suspended=true becomes a=1,suspended=false and the
                            // method returns true. a=1, or text holding suspended=false, leaves
                            // everything untouched and returns false.
                            if (exprVal.contains(suspendedTrue)) {
                                exprVal = exprVal.replace(suspendedTrue, suspendedFalse);
                                if (logger.isLoggable(Level.FINE)) {
                                    logger.logp(Level.FINE, CLASSNAME, "manageLPARResume",
                                        "Setting suspended=false in capability object expression string.");
                                }
                                additionalActionsReqrd = true;
                                expressionProp.setValue(exprVal);
                                capabilityRI.setProperty(expressionProp);
                                rc.addResourceInstance(capabilityRI.getResourceType(), capabilityRI);
                            } 
                        }
                    }
                } 
            } catch (VSMException e) {
                // No capability related to MEP found. So not setting the suspend state property as false.
                String dftMsg = "No Capability related to the MEP " + targetMep
                + ". So not doing inventory on this LPAR now.";

                // A missing capability is only logged. This path, like a non-LPAR endpoint,
                // returns false.
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARResume", dftMsg);
                }
            }
            return additionalActionsReqrd;
        }

    /**
     * Holds one virtual adapter connection: the client and server slots as strings, plus the
     * endpoints, SPIPort, controller and VIOS endpoint set through setters after construction. The
     * builders above set only what they find, so any field may be null.
     */
    public static class SlotPair implements Comparable<SlotPair>
    {
    	private String clientSlot = null;
    	private String serverSlot = null;
        private ResourceReference clientSCSIPE = null;
    	private ResourceReference serverSCSIPE = null;
    	private ResourceReference serverSPIPort = null;
    	private ResourceReference serverController = null;
    	private IManageableEndpoint serverViosMEP = null;
    	
    	public SlotPair ( String cslot, String sslot )
    	{
    		clientSlot = cslot;
    		serverSlot = sslot;
    	}
    	
    	public String getClientSlot ()
    	{
    		return clientSlot;
    	}
    	
    	public String getServerSlot ()
    	{
    		return serverSlot;
    	}

        public void setClientSCSIPE ( ResourceReference scsiPE )
        {
            clientSCSIPE = scsiPE;
        }

        public ResourceReference getClientSCSIPE ()
        {
            return clientSCSIPE;
        }
        
    	public void setServerSCSIPE ( ResourceReference scsiPE )
    	{
    		serverSCSIPE = scsiPE;
    	}
    	
    	public ResourceReference getServerSCSIPE ()
    	{
    		return serverSCSIPE;
    	}
    	
    	public void setServerSPIPort ( ResourceReference spiPort )
    	{
    		serverSPIPort = spiPort;
    	}
    	
    	public ResourceReference getServerSPIPort ()
    	{
    		return serverSPIPort;
    	}

		public void setServerController (ResourceReference serverController ) {
			this.serverController = serverController;
		}

		public ResourceReference getServerController () {
			return this.serverController;
		}

		public void setServerViosMEP (IManageableEndpoint viosMEP ) {
			this.serverViosMEP = viosMEP;
		}

		public IManageableEndpoint getServerViosMEP () {
			return this.serverViosMEP;
		}

    	/**
    	 * Orders pairs by client slot parsed as an integer. Example: 3 against 10 gives -7. A null
    	 * or non-numeric slot on either side makes parseInt throw; the exception is logged and 0
    	 * is returned, so such pairs compare equal to any other pair.
    	 */
    	public int compareTo ( SlotPair otherSlotPair )
    	{
    		int res = 0;
    		int cSlot = 0;
    		int otherSlot = 0;
    		try 
    		{
    			cSlot = Integer.parseInt(this.clientSlot);
    			otherSlot = Integer.parseInt(otherSlotPair.getClientSlot());
    			
    			if ( cSlot != otherSlot ) {
    				// The difference itself is returned, so only its sign is meaningful to a sort.
    				res = cSlot - otherSlot;
    			}
    			
    		} 
    		catch ( Exception e ) {
    		    logger.logp( Level.WARNING, CLASSNAME, "compareTo", "Error:", e );    		    
    		}    		
    		
    		return res;
    	}
    	    	
    	public String toString ()
    	{
    		StringBuffer res = new StringBuffer();
    		// The fields are joined with '/', and a null field prints as null.
    		res.append(clientSlot).append("/").append(serverSlot).append("/").append(clientSCSIPE).append("/").append(serverSCSIPE).append("/").append(serverSPIPort).append("/").append(serverViosMEP);
    		
    		return res.toString(); 
    	}
    }
    public static class VFCSlotPair extends SlotPair 
    {
    	public VFCSlotPair ( String cslot, String sslot )
    	{
    		super( cslot, sslot );
    	}
    	
        /**
         * Requires the client SCSI endpoint to be set, as it is in pairs built with a full
         * connection or by getSlotPairsFromClient2VIOS. Otherwise getClientSCSIPE() returns null
         * and the call throws NullPointerException.
         */
        public ResourceReference[] getVolumes ()
        {
            // The client endpoint filter is narrowed to the one endpoint id held by this pair.
            ResourceFilter clientScsiPE = new ResourceFilter( "SCSIProtocolEndpoint" );
            clientScsiPE.setResourceId(getClientSCSIPE().getResourceId());
            
            ResourceFilter storageVol = new ResourceFilter( "StorageVolume" );
            ResourceFilter diskGroup = new ResourceFilter( "DiskGroup" );
            ResourceFilter fcPort = new ResourceFilter( "FCPort" );
            
            RelationshipFilter diskGContainsStgVolFilter = new RelationshipFilter( "contains" );
            RelationshipFilter fcPortAccessedViaSCSIPE = new RelationshipFilter( "accessedVia" );
            RelationshipFilter stgVolMappedToFcPortFilter = new RelationshipFilter( "mappedTo" );
            
            // StorageVolume -> mappedTo -> FCPort -> accessedVia -> SCSIProtocolEndpoint
            Filters.addTargetFilterToSource( fcPort, fcPortAccessedViaSCSIPE, 
                    clientScsiPE, RelationshipFilterClause.INTERSECTION );
            
            // StorageVolume -> mappedTo -> FCPort
            Filters.addTargetFilterToSource( storageVol, stgVolMappedToFcPortFilter, 
                    fcPort, RelationshipFilterClause.INTERSECTION );
            
            // DiskGroup -> contains -> StorageVolumes
            Filters.addSourceFilterToTarget( diskGroup, diskGContainsStgVolFilter, 
                    storageVol, RelationshipFilterClause.INTERSECTION );

            // The query is rooted at the StorageVolume filter, so the FCPort and endpoint
            // conditions attached to it through Filters decide which volumes come back.
            ResourceListCriteria criteria = new ResourceListCriteria( "StorageVolume" );
            criteria.addResourceFilter( storageVol );
            
            
            ResourceReference[] res = null;
            try {
                // A cache failure is caught and leaves res null, so callers must handle a null
                // array as well as an empty one.
                res = Services.getRCS().getResourceReferences(criteria);
            }
            catch ( ResourceCachingException rce ) 
            {
            }
            
            return res;
            
        }
    }
    
    /*
     * returns ArrayList of servers that use the passed in Storage Volume
     */
    public static ArrayList<ResourceReference> getServerUsesStorageVolume ( ResourceCachingService rcs,
            ResourceReference backingStgVol ) throws VSMException
    {
        final String METHODNAME = "getServerUsesStorageVolume";
        if ( logger.isLoggable(Level.FINEST) ) {
           logger.entering(CLASSNAME, METHODNAME, backingStgVol.toString());
        }
        // Returns the Servers that are sources of a uses relationship to the volume, with no count
        // check.
        ArrayList<ResourceReference> servers = ResourceUtils.getRelatedSourceResources(rcs, backingStgVol, "Server", "uses");
        if ( logger.isLoggable(Level.FINEST) ) {
           logger.exiting(CLASSNAME, METHODNAME, backingStgVol.toString());
        }
        return servers;
    }
    
    public static boolean isLparUsingSCSI ( long lpar_oid ) {
    	ResourceFilter lparFilter = new ResourceFilter("Server");
        ResourceFilter storageVolFilter = new ResourceFilter( "StorageVolume" );
        ResourceFilter storagePoolFilter = new ResourceFilter( "StoragePool" );
        ResourceFilter storageSubSysFilter = new ResourceFilter( "StorageSubsystem" );
        // The Server is pinned by its internal id. The chained filters require it to use a
        // StorageVolume that is allocatedFrom a StoragePool containing a PhysicalVolume.
        lparFilter.setInternalIds( new Long[] {lpar_oid});
        
        ResourceFilter phyVolFilter = new ResourceFilter( "PhysicalVolume" );
        
        // Server -> uses -> StorageVolume -> allocatedFrom -> StoragePool -> contains -> PhysicalVolumes
        
        RelationshipFilter serverUseStgVolFilter = new RelationshipFilter( "uses" );
        RelationshipFilter allocatedFrom = new RelationshipFilter( "allocatedFrom" );
        RelationshipFilter contains = new RelationshipFilter( "contains" );
        
        Filters.addTargetFilterToSource( lparFilter, serverUseStgVolFilter, 
                storageVolFilter, RelationshipFilterClause.INTERSECTION );
        Filters.addTargetFilterToSource( storageVolFilter, allocatedFrom, 
                storagePoolFilter, RelationshipFilterClause.INTERSECTION );
        Filters.addTargetFilterToSource( storagePoolFilter, contains, 
                phyVolFilter, RelationshipFilterClause.INTERSECTION );
        
        ResourceListCriteria criteria = new ResourceListCriteria( "Server" );
        criteria.addResourceFilter( lparFilter );
        
        
        ResourceReference[] res = null;
        try {
            res = Services.getRCS().getResourceReferences(criteria);
        }
        catch ( ResourceCachingException rce ) 
        {
        }
        // Any returned reference means the chain exists. A null or empty result, including one
        // left by a cache failure, gives false.
        if ( res == null || res.length == 0 )
            return false;
        else
            return true;
        
    }
    
    
    /*
     * Removes the relationships that exist between the given LPAR and Storage Volumes 
     * that are served up by the vios.
     */
    public static void removeStorageVolumeUsesRelationships(IManageableEndpoint lpar, 
            IManageableEndpoint vios)  throws VSMException {
        final String METHODNAME = "removeStorageVolumes";
        
        if ( logger.isLoggable(Level.FINER) ) {
            logger.entering( CLASSNAME, METHODNAME, "Lpar: " + MEUtils.getMEName(lpar) + 
                    " vios: " + MEUtils.getMEName(vios));
        }
        
        // Find the relationships between the lpar and the storage volumes
        List<String> usesRelType = new ArrayList<String>();
        usesRelType.add("uses");
        // The LPAR's uses relationships come from the managed endpoint itself, not from a cache
        // query.
        List<IRelationship> relsToSVs =  lpar.getRelationships( usesRelType );
        if ( logger.isLoggable(Level.FINER) ) {
            if ( relsToSVs != null )
                logger.finer("Rels to SVs " + relsToSVs.size());
            else
                logger.finer("Rels to SVs null" );
        }
        
        // A null or empty relationship list leaves the method with nothing removed.
        if (relsToSVs != null && !relsToSVs.isEmpty() ) {
            // Iterate over the relationships and find
            // the storage volume server. We only want to delete
            // relationships where the provider side of the 
            // "uses" relationship is equal to the vios passed in.
            
            // create the criteria to check against 
            List<String> containsRelType = new ArrayList<String>();
            containsRelType.add("contains");
            List<String> serverRscType = new ArrayList<String>();
            serverRscType.add("Server");
            
            // Iterate over the relationships to the SVs and filter them
            List<IRelationship> relsToDelete = new ArrayList<IRelationship>();
            for (IRelationship rel:relsToSVs) {
                // Only check relationships to storage volumes
                if ( "StorageVolume".equals(rel.getTargetType()) ) {
                    IManageableComponent sv = (IManageableComponent)rel.getTarget();
                    List<IManageableComponent> servers = sv.getRelatedComponents(containsRelType, serverRscType);
                    if (servers != null && !servers.isEmpty()) {
                        // The first Server that contains the volume is compared with the VIOS by
                        // object id. Matches are collected first and then removed in one cache
                        // call.
                        if ( servers.get(0).getObjectID() == vios.getObjectID() ) {
                            if ( logger.isLoggable(Level.FINER) ) {
                                logger.finer("Found SV " + sv.getGUID() + 
                                        " contained by VIOS " + MEUtils.getMEName(vios));
                            }
                            // delete the relationship
                            relsToDelete.add(rel);
                        }
                    }
                }
             }
            
            if ( logger.isLoggable(Level.FINER) ) {
                logger.finer("Rels to delete " + relsToDelete.size());
            }
            
            
            if (!relsToDelete.isEmpty()) {
                // Relationships are removed by their GUIDs. Nothing is removed before this call,
                // and a cache failure is wrapped in a VSMException.
                String[] relsArray = new String[relsToDelete.size()];
                for (int i=0; i<relsArray.length;i++) {
                    relsArray[i] = relsToDelete.get(i).getGUID();
                }
                try {
                    Services.getRCS().removeRelationships(relsArray);
                } catch (ResourceCachingException e) {
                    throw new VSMException(e);
                }
            }
            
            
        }
        
        if (logger.isLoggable(Level.FINER) ) {
            logger.exiting( CLASSNAME, METHODNAME );
        }
    }
}
