package com.ibm.vmcontrol.rf.power.resources;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StorageResourceUtils {
	/**
	 * Used both as the logger name and as the source class passed to logp, entering and exiting.
	 */
	private static final String CLASSNAME = StorageResourceUtils.class.getName();
	private static final CommonLogger logger =
		    new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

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
		// The isLoggable guard avoids building trace arguments when FINER tracing is off; the same
		// pattern is used in every method.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,METHODNAME, uniqId);
		}

		ResourceCachingService rcs = Services.getRCS();
		// No owner filter is applied, so every PhysicalVolume with this ExternalUniqueID is
		// returned, whichever host or VIOS holds it. The result may hold several entries or none.
		String query = "(ExternalUniqueID='" + uniqId + "')";
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume", null, query);
		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {pvFilter});
		ResourceReference[] result = null;
		try {
			result = rcs.getResourceReferences(rasdCrit);
		} catch (ResourceCachingException rce) {
			// The cause is logged here with its stack trace because the VSMException thrown below
			// carries only its localized message, not the exception object.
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
		// INTERSECTION makes ownership mandatory. A physical volume with this ID that now belongs
		// to another VIOS is not returned, and the result is empty. The single-argument overload
		// is for that case.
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
		// Both zero and several owning subsystems are treated alike: a warning is logged and the
		// result is empty.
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
		// With icRelFilter as the only member, this clause limits dgFilter to disk groups that are
		// the target of a "uses" relationship from an ImageContainer.
		RelationshipFilterClause dgRelClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
	    dgRelClause.setRelationshipFilters(new RelationshipFilter[]{icRelFilter});
	    dgFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {dgRelClause});
	    // The disk group is the source of "contains" and the volume is the target.
	    RelationshipFilter dgRelFilter = new RelationshipFilter("contains");
	    dgRelFilter.setSourceResourceFilter(dgFilter);
	    // setExists(false) turns this into an exclusion: a volume passes only when no disk group
	    // that some image container uses contains it. A volume in a disk group that no image
	    // container uses still passes, as does a volume in no disk group at all.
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
	    // Same exclusion as in getAllUnreservedSANVolume: volumes contained by an
	    // image-container-used disk group are dropped; volumes in other disk groups or in none are
	    // kept.
	    dgRelFilter.setExists(false);

	    // Filter for SAN Volumes that aren't in use by a virtual appliance.
	    ResourceFilter svFilter =
	    		new ResourceFilter("StorageVolume", null,
	    						   "((InUseByVirtualAppliance='false') or (InUseByVirtualAppliance is-null))");
	    RelationshipFilterClause svRelClause =
	    		new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
	    // INTERSECTION means a volume must satisfy both filters: it is basedOn a physical volume
	    // of one of this host's VIOS servers, and it is not in an image-container-used disk group.
	    svRelClause.setRelationshipFilters(new RelationshipFilter[]{basedonRelFilter,
	    															dgRelFilter});
	    svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceInstance[] result = null;
		try {
			// Returns full ResourceInstance objects, not references, unlike
			// getAllUnreservedSANVolume.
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
		RelationshipFilter viosRelFilter =
						new RelationshipFilter("runsOn");
		// The VIOS sits at the target end of "runsOn", so osFilter matches operating systems that
		// run on it; swapping this to setSourceResourceFilter reverses the direction of the match.
		viosRelFilter.setTargetResourceFilter(viosFilter);

		ResourceFilter osFilter =
						new ResourceFilter("OperatingSystem");
		RelationshipFilterClause osRelClause =
				new RelationshipFilterClause(RelationshipFilterClause.UNION);
		osRelClause.setRelationshipFilters(new RelationshipFilter[]{viosRelFilter});
		osFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {osRelClause});

		RelationshipFilter osRelFilter = new RelationshipFilter("employs");
		// The operating system sits at the target end of "employs"; ssFilter then keeps storage
		// subsystems on the other end of that relationship.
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
		// Any "uses" relationship from any Server excludes the volume, whichever server it is.
		usesRelFilter.setExists(false);

	    ResourceFilter svFilter =
	    		new ResourceFilter("StorageVolume");
	    RelationshipFilterClause svRelClause =
	    		new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
	    // Both filters must hold: the volume is contained by a storage subsystem tied to this
	    // VIOS's operating system, and no Server uses it.
	    svRelClause.setRelationshipFilters(new RelationshipFilter[]{ssRelFilter,
	    															usesRelFilter});
	    svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

		ResourceListCriteria rasdCrit = new ResourceListCriteria();
		rasdCrit.setResourceFilters(new ResourceFilter[] {svFilter});
		ResourceInstance[] result = null;
		try {
			// Returns instances rather than references; getUnusedStorageVolumeRefsForVIOS is the
			// reference-returning variant that is scoped by the VIOS "contains" relationship
			// instead.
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
		RelationshipFilter viosRelFilter = new RelationshipFilter("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);

		// Make sure that the LUs aren't used.
		RelationshipFilter usesRelFilter = new RelationshipFilter("uses");
		usesRelFilter.setSourceResourceFilter(new ResourceFilter("Server"));
		// Any Server using the volume excludes it, not only this VIOS, so a volume mapped to
		// another server through this VIOS is not returned.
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
			// sv is dereferenced here only when FINER is enabled, but line 463 calls sv.toString()
			// on every failure.
			logger.entering(CLASSNAME,METHODNAME, sv.toString());
		}

		ResourceCachingService rcs = Services.getRCS();
		List<ResourceReference> sanPools = ResourceUtils.getRelatedTargetResources(rcs,
				 sv, "StoragePool",
				 "allocatedFrom");
		// Both zero and several pools fail. At FINEST, the candidate pools or their absence are
		// logged first, because the exception text names only the volume.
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
			// Reached only when exactly one pool was found, so get(0) cannot fail.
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

		final ArrayList<ResourceReference> subSystems = ResourceUtils.getRelatedSourceResources(
				rcs,
				pool,
				"StorageSubsystem",
				"hosts");

		// Unlike getSANPoolForSANVolume, the candidate subsystems are not logged before throwing;
		// the message names only the pool.
		if (subSystems.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",
											      null,
							                      "Not exactly 1 StorageSubsystem hosts StoragePool: " + pool,
							                      CLASSNAME, METHODNAME));
		} else {
			// The subsystem is resolved to a full instance only after the count check, so exactly
			// one resource lookup is made.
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
		ResourceReference pv = getPhysicalVolumeForStorageVolume(rcs, sv);
		// A storage volume with no physical volume returns null without the SAN lookup. A null
		// result can also come from getSANVolumeForPhysicalVolume, so callers must handle null
		// either way.
		if (pv != null) {
			sanVol = getSANVolumeForPhysicalVolume(rcs, pv);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return sanVol;
	}
}
