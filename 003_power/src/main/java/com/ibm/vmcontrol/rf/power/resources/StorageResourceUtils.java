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

public class StorageResourceUtils {
	
     /*
     * Copyright statement inclusion within class file
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Example Systems 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
    }
	
	
	private static final String CLASSNAME = StorageResourceUtils.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * The string used as the delta time logger name.
	 */
	public static final String TIME_DELTA_LOGGER = StorageResourceUtils.CLASSNAME;


	private static final String PROP_NAME_INUSE_BY_VA = "InUseByVirtualAppliance";

	/**
     * This filter expresses a request for volumes that are either "not in use by virtual appliance" or have an attribute
     * which does not exist
     */
    private static final String NOT_IN_USE_BY_VA_FILTER = "((" + PROP_NAME_INUSE_BY_VA + "='false') or (" + PROP_NAME_INUSE_BY_VA + " is-null))";
    private static final String MAPPED_FALSE_FILTER = "(Mapped='0')";

	public static final String GET_SANDISK_GROUP_FOR_PHYSICAL_VOLUME = "getSANDiskGroupForPhysicalVolume";
	public static final String NUM_016 = "016";
	public static final String CLIENT_ID = "clientid";
	public static final String SERVER_SLOT = "serverslot";


	/*
	 * getStorageVIOSForLpar 
	 * Get the hosting vioses for the lpar
	 */
	public static List<ResourceReference> getStorageVIOSForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "getStorageVIOSForLpar";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, lparMEP);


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
		List<ResourceReference> vols = ResourceUtils.getStorageVolumeRefsForVIOS(Services.getRCS(),viosMEP);
		for(ResourceReference vol : vols) {
			// The List.contains equality check is exact and case-sensitive. Duplicate names add
			// nothing extra, and the result keeps the order of the VIOS volume list.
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
		List<ResourceReference> vols = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
		for(ResourceReference vol : vols) {
			// Same exact, case-sensitive match as getStorageVolumesByName. Here the volumes are
			// PhysicalVolumes taken from the given cache service.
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
		List<ResourceReference> sps = ResourceUtils.getRelatedSourceResources(rcs, pv, "StoragePool", "contains");
		// A PhysicalVolume must belong to exactly one StoragePool. Zero or several pools is an
		// error, not a null result.
		if(sps.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"Not exactly 1 StoragePool for PhysicalVolume: " + pv.toString(), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}                  
		// A pool that does not back this physical volume returns null with a warning instead of
		// throwing, so callers must handle null.
		if (!ResourceUtils.isVolumeForPhysicalVolume(pv,sps.get(0))) {
			if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Volume is not a VIOS physical volume: " + pv.toString());
			return null;
		}

		List<ResourceReference> svs = ResourceUtils.getRelatedSourceResources(rcs, sps.get(0),"StorageVolume", "allocatedFrom");



		if(svs.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"Not exactly 1 StorageVolume for PhysicalVolume: " + sps.get(0), // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}
		// The single StorageVolume allocated from the pool must have the same name as the physical
		// volume, compared case-insensitively. Otherwise the relationship is treated as
		// inconsistent.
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
		List<ResourceReference> diskGroups = ResourceUtils.getRelatedSourceResources(rcs, vol, "DiskGroup", "contains");
			
	       //At one time there should be only one DiskGroup containing a StorageVolume.
		if(diskGroups.size() > 1){
			throw new VSMException(LogUtils.pMsgE("016", 
					null, // args
					"More than 1 DiskGroup contains StorageVolume: " + vol, // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
		}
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
		// Stays null when the lpar has no volumes or none of them leads to a disk group.
		ResourceInstance diskGroup = null;
		List<ResourceReference> volumes = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);
		for(ResourceReference volume : volumes) {
			// try for san volume first
			diskGroup = getSANDiskGroupForSANVolume(volume);
			if (diskGroup != null)
				break;

			// assume ivm vio partition - storage pool
			ResourceReference storagePool = ResourceUtils.getStoragePoolRefForStorageVolume(lparMEP, volume, rcs);
			if (ResourceUtils.isVolumeForPhysicalVolume(volume, storagePool)) {
				ResourceReference physicalVolume = getPhysicalVolumeForStorageVolume(rcs, volume);
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Retrieving disk group for physical volume=" + physicalVolume.getResourceName());
				}
				// The helper returns at most one group, because it rejects more than one
				// StorageVolume and more than one DiskGroup. An empty list moves on to the next
				// volume.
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

		ArrayList<ResourceReference> subSystems = ResourceUtils.getRelatedSourceResources(rcs, vol, "StorageSubsystem", "contains");
			
	       //At one time there should be only one StorageSubsystem containing a StorageVolume.
		if(subSystems.size()> 1){
			throw new VSMException(LogUtils.pMsgE("016",  
					null, // args
					"More than 1 Subsystem contains StorageVolume: " + vol, // msg
					CLASSNAME,   // className
					METHODNAME)); // methodName
		}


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
		// Passed-in SAN volumes take precedence. The disk group is only consulted when sanVols is
		// null or empty, and in that case diskGroup must not be null.
		if (sanVols == null || sanVols.length == 0) {
			// resource refs not available, build from DG
			if (logger.isLoggable(Level.FINEST)) logger.finest("No SAN vols passed in, getting from DG " + diskGroup.getResourceReference());
			sanVolRefs = getSANVolumesForDiskGroup(diskGroup.getResourceReference());
		} else {
			for (ResourceInstance sanVol : sanVols) {
				sanVolRefs.add(sanVol.getResourceReference());
			}
		}

		for (ResourceReference sanVolRef : sanVolRefs) {
			ResourceInstance subsys = getSANSubSystemForSANVolume(sanVolRef);
			// A volume with no containing StorageSubsystem is skipped rather than failing. So an
			// empty list, or a list with no subsystems, still yields true unless the system
			// property below is set.
			if (subsys == null) {
				// on ivm, san volumes not defined.
				continue;
			}
			try {
				StorageVirtualizerServices svs = Services.getStgVirtualizerService();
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

					// A null group, or a description with fewer than two entries, does not count
					// against the result. Only a named group other than HDS makes the answer
					// false, and the first such volume ends the scan.
					if (group != null && group.equalsIgnoreCase("HDS") == false) {
						result = false;
						break;
					}
				}
			} catch (SVSException e){
				logger.throwing(CLASSNAME, METHODNAME, e);
				// Storage virtualizer failures are rethrown as VSMException with the localized
				// message as both the message argument and the text.
				throw new VSMException(LogUtils.pMsgE("146", 
						new String [] { e.getLocalizedMessage() }, // args
						e.getLocalizedMessage(),	// msg
						CLASSNAME, // className
						METHODNAME)); // methodName
			}
		}

		if (result == true) {
			// Boolean.getBoolean reads a JVM system property and is true only when it is set to
			// "true", ignoring case. When set, it forces false even if every volume passed the HDS
			// check.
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

		// Selects FCPort resources that are the target of a "uses" relationship whose source is
		// this VIOS, matched by GUID and resource type. The single filter sits in a UNION clause.
		ResourceListCriteria crit = new ResourceListCriteria("FCPort");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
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
			// Cache failures are logged as SEVERE and rethrown as VSMException. A successful call
			// returns whatever array the cache service produced.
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
			svrs = rcs.getRelatedResources(fcPortRI.getResourceReference(), "uses", "Server");
			// A null related-resource array leaves the result null, which is reported below as no
			// VIOS found.
			if(svrs != null) {
				boolean alreadyFound = false;
				for(ResourceInstance svr : svrs) {
					if(RscUtils.isVIOS(svr)) {            		
						// A second VIOS on the same port clears the result and stops the loop, so
						// the exception below is thrown unless exactly one related Server is a
						// VIOS.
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
		if (result == null) {
			String msg = "No VIOS found for FCPort: " + fcPortRI;
			logger.logp(Level.SEVERE, CLASSNAME , METHODNAME, msg);
			VSMException e = new VSMException(LogUtils.pMsgE("016",
					null, // args
					msg , // msg
					CLASSNAME,  // className
					METHODNAME)); // methodName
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
		// The FCPort is looked up as the source of a controlledBy relationship to the given port
		// controller, scoped to this VIOS.
		ResourceReference result = ResourceUtils.getRelatedSourceResource(Services.getRCS(), viosMEP, portCtlerRef, "FCPort", "controlledBy");
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

		return result;
	}

}
