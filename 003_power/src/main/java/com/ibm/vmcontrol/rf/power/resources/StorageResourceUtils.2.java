package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StorageResourceUtils {

	private static final String CLASSNAME = StorageResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	/**
	 * The time-delta logger uses the class name as its key, so turning timing on for this class
	 * name covers getUnmappedPhysicalVolumes.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	public static List<ResourceReference> getFCPortControllersForVIOS (IManageableEndpoint viosMEP)
																throws VSMException {
		String METHODNAME = "getFCPortControllersForVIOS";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,viosMEP);
		ResourceListCriteria crit = new ResourceListCriteria("PortController");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		RelationshipFilter relFilter = new RelationshipFilter("contains");
		// The source filter is keyed on the endpoint's GUID, whereas getPhysicalVolumesForVIOS
		// keys on the reference's resource ID.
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
			// Any caching failure is logged and rethrown as VSMException, so the caller never
			// receives a partial list.
			portCtlerRefs = rcs.getResourceReferences(crit);
			// One relationship lookup is made per port controller, so cost grows with the number
			// of controllers on the VIOS.
			for (ResourceReference portCtlerRef : portCtlerRefs) {
				List<ResourceReference> spiPortRefs =
						ResourceUtils.getRelatedSourceResources(rcs, portCtlerRef, "SPIPort", "controlledBy");
				// Only controllers that no SPIPort points at through controlledBy are kept; a
				// controller with any such port is left out.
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
				// Every PhysicalVolume must sit in exactly one Server, otherwise the whole call
				// fails rather than skipping that volume.
				if (vios.size() != 1) {
					throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 VIOS for PhysicalVolume: " + pv,
							CLASSNAME, "getPhysicalVolumesForSANDiskGroup"));
				}
				// Resource IDs are compared ignoring case, so IDs that differ only in case still
				// count as the same VIOS.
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
			// The array comes straight from the caching service; this method does not check it for
			// null or empty before returning it.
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
		List<ResourceReference> sps =
			ResourceUtils.getRelatedTargetResources(rcs, sv, "StoragePool", "allocatedFrom");
		// Zero or several StoragePools both throw; exactly one is required.
		if (sps.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",null,"Not exactly 1 StoragePool for StorageVolume: "+sv.toString(),CLASSNAME,METHODNAME));
		}
		// A StorageVolume from a pool that is not backed by a physical volume is not an error; the
		// caller gets null and must handle it.
		if (!ResourceUtils.isVolumeForPhysicalVolume(sv, sps.get(0))) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"LPAR has a volume which is not a VIOS physical volume: "+sv.toString());
			return null;
		}
		List<ResourceReference> pvs =
			ResourceUtils.getRelatedTargetResources(rcs, sps.get(0), "PhysicalVolume", "contains");
		// Zero or several PhysicalVolumes in the pool both throw.
		if (pvs.size() != 1) {
			throw new VSMException(LogUtils.pMsgE("016",null,"Not exactly 1 PhysicalVolume for StoragePool: "+sps.get(0),CLASSNAME,METHODNAME));
		}
		// The single PhysicalVolume in the pool must have the same name as the StorageVolume,
		// ignoring case; a different name is treated as inconsistent data.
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
		// This method returns whatever getRelatedSourceResources returns, following basedOn from
		// PhysicalVolumes to sv, and does no count check, so any number of volumes, including
		// none, passes through.
		ResourceCachingService rcs = Services.getRCS();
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
		HashMap<String,ResourceInstance> pvResult = new HashMap<String,ResourceInstance>();
		// Only volumes contained in a Server that matches this filter are fetched, across all such
		// servers rather than one VIOS.
		ResourceFilter viosFilter = new ResourceFilter ("Server", null, "((Dedicated array-contains 11) or (VirtualSystemType == 'Virtual I/O Server'))");
		RelationshipFilter viosRelFilter = new RelationshipFilter ("contains");
		viosRelFilter.setSourceResourceFilter(viosFilter);         
		ResourceFilter pvFilter = new ResourceFilter ("PhysicalVolume");
		RelationshipFilterClause pvRelClause = new RelationshipFilterClause (RelationshipFilterClause.UNION);
		pvRelClause.setRelationshipFilters (new RelationshipFilter[] {viosRelFilter});
		pvFilter.setRelationshipFilterClauses (new RelationshipFilterClause[] {pvRelClause});
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.setResourceFilters (new ResourceFilter[] {pvFilter});
		try {
			ResourceCachingService rcs = Services.getRCS();
			// With no caching service, the method returns an empty map and leaves both match maps
			// as they were.
			if(rcs!=null){
				ResourceInstance[] result = rcs.getResources(crit);
				for (ResourceInstance pv : result) {
					// Volumes that fail this check are left out of the returned map and of both
					// match maps, so getMatchingPhysicalVolumes can never return them.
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
						// A missing property, a value that is not a String, or an empty string all
						// count as unset, so "" is never used as a key.
						if (uniqIDProp != null && uniqIDProp.getValueObject() instanceof String
								&& uniqIDProp.getValue().length()>0) {
							uniqIDVal = uniqIDProp.getValue();
						}
						if (ieeeProp != null && ieeeProp.getValueObject() instanceof String
								&& ieeeProp.getValue().length()>0) {
							ieeeVal = ieeeProp.getValue();
						}
						// A volume with both keys goes into both maps, so one volume can be found
						// through either value. The maps are never cleared here; lists already
						// under a key get new volumes added to them.
						if (uniqIDVal != null && ieeeVal != null) {
							List<ResourceInstance> list = uniqIDMap.get(uniqIDVal);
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
		// The list is cleared first, so whatever the caller left in it is discarded even when
		// nothing matches.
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
		// Values count as set only under the same rules used when the maps were built, so keys
		// read here line up with the keys stored there.
		if (ieeeProp != null && ieeeProp.getValueObject() instanceof String
			&& ieeeProp.getValue().length()>0) {
			ieeeVal = ieeeProp.getValue();
		}
		// ExternalUniqueID matches are added first, then IEEEVolumeName matches. A volume stored
		// under both keys appears twice, and pv itself is included if it was collected into the
		// maps.
		if (uniqIDVal != null && ieeeVal != null) {
			//match priority (uniqIDVal,ieeeVal)
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, uniqIDVal);
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, ieeeVal);

			List<ResourceInstance> uniqIDMatches = uniqIDMap.get(uniqIDVal);
			List<ResourceInstance> ieeeMatches   = ieeeVolNameMap.get(ieeeVal);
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
		List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(
				rcs, pv, "StorageVolume", "basedOn");
		if (sanVols.size() > 1) { // Some PhysicalVolumes aren't based on any StorageVolume
			throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 StorageVolume for PhysicalVolume: " + pv.toString(),CLASSNAME,METHODNAME));
		}
		// No StorageVolume yields null; only more than one is an error.
		if (sanVols.size() == 1) {
			result = sanVols.get(0);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);
		return result;
	}

	/**
	 * This method is an instance method, unlike the static helpers around it, so a
	 * StorageResourceUtils object is needed to call it.
	 */
	public ResourceInstance[] getUnmappedPhysicalVolumes(IManageableEndpoint viosMEP)  throws VSMException {
		String METHODNAME = "getUnmappedPhysicalVolumes";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,viosMEP);
		ResourceCachingService rcs = Services.getRCS();

		// The Mapped property is compared with the string '0' in the filter expression.
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume", null, "(Mapped='0')");
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.setResourceFilters(new ResourceFilter[]{pvFilter});
		ResourceInstance[] result = null;
		try {
			// The timer is reset before the query and cleaned after it, so each timing shows only
			// this call.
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
}
