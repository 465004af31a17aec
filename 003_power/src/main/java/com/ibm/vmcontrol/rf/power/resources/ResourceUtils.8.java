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
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that find related resources through the ResourceCachingService by relationship
 * type: contains, hosts, uses, allocatedFrom, runsOn and employs. The class keeps no state apart
 * from its logger.
 */
public class ResourceUtils {
    private static final String CLASSNAME = ResourceUtils.class.getName();
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME),
                         "Power");

    /**
     * Retrieves list of StoragePool resource references for the given VIOS
     * MEP that are selected by the given query.
     *
     * @param rcs resource caching service
     * @param viosMEP VIOS MEP
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list storage pool references
     **/
    public static List<ResourceReference>
        getStoragePoolRefsForVIOSwithQuery(ResourceCachingService rcs,
                                           IManageableEndpoint viosMEP,
                                           String queryString)
        throws VSMException {

        final String METHODNAME = "getStoragePoolRefsForVIOSwithQuery";
        // Tracing is guarded by isLoggable so arguments and results are only formatted when FINER
        // is enabled. The same pattern runs through the whole class.
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        // Storage pools are reached through the "hosts" relationship from the VIOS, with
        // queryString passed on to narrow them.
        ArrayList<ResourceReference> result =
            getRelatedTargetResourcesWithQuery(rcs,
                                               getResourceReference(viosMEP),
                                               "StoragePool",
                                               "hosts",
                                               queryString);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;

    } //getStoragePoolRefsForVIOSwithQuery

    /**
     * Retrieves the reference to the VIOS Server (mep) that hosts the
     * given storage volume.
     *
     * @param rcs resource caching service
     * @param stgVolRef reference to StorageVolume instance
     *
     * @return VIOS server resource reference
     *
     * @exception VSMException thrown if not exactly one VIOS server is found
     **/
    public static ResourceReference getViosRefForStorageVolume
        (ResourceCachingService rcs,ResourceReference stgVolRef)
        throws VSMException {

        final String METHODNAME = "getViosRefForStorageVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            stgVolRef);

        // The VIOS is found as the source of a "contains" relationship that points at the storage
        // volume.
        List<ResourceReference> viosRefs =
            getRelatedSourceResources(rcs,
                                      stgVolRef,
                                      "Server",
                                      "contains");
        // Finding no hosting server and finding several are both errors. The message "016" carries
        // the volume reference.
        if (viosRefs.size() != 1) {
            throw new VSMException(LogUtils.pMsgE("016", null,
                                                  "Not exactly 1 VIOS Server for StorageVolume: " +
                                                  stgVolRef.toString(),
                                                  CLASSNAME,METHODNAME));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return viosRefs.get(0);

    } //getViosRefForStorageVolume

    /**
     * Retrieves the resource reference to the StoragePool resource
     * associated with the given VIOS MEP and StorageVolume resource.
     *
     * @param viosMEP VIOS MEP
     * @param stgVolRef reference to StorageVolume instance
     * @param rcs ResourceCachingService to use
     *
     * @return reference to StoragePool resource found
     *
     * @exception VSMException thrown if error encountered
     **/
    public static ResourceReference
        getStoragePoolRefForStorageVolume(IManageableEndpoint viosMEP,
                                          ResourceReference stgVolRef,
                                          ResourceCachingService rcs)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStoragePoolRefForStorageVolume",
                            stgVolRef);

        // The pool is the target of an "allocatedFrom" relationship from the storage volume,
        // resolved through the given endpoint.
        ResourceReference result = getRelatedTargetResource(rcs, viosMEP,
                                                            stgVolRef,
                                                            "StoragePool",
                                                            "allocatedFrom");

        // The exit trace allows for a null result by logging the text "null" in its place.
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStoragePoolRefForStorageVolume",
                           (result != null ?
                            result : "null"));

        return result;

    } //getStoragePoolRefForStorageVolume

    /**
     * Retrieves list of logical volume references for the given LPAR MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param lparMEP LPAR to gather related logical volumes for
     *
     * @return logical volume reference list
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getLogicalVolumeRefsForLpar(ResourceCachingService rcs,
                                    IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getLogicalVolumeRefsForLpar",
                            lparMEP);

        // Logical volumes are the targets of "contains" from the LPAR.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      getResourceReference(lparMEP),
                                      "LogicalVolume", "contains");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getLogicalVolumeRefsForLpar",
                           result);

        return result;

    } //getLogicalVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given LPAR MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param lparMEP LPAR to gather related storage volumes for
     *
     * @return list of storage volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForLpar(ResourceCachingService rcs,
                                    IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForLpar",
                            lparMEP);

        // An LPAR reaches its storage volumes through "uses", whereas a VIOS reaches them through
        // "contains" in getStorageVolumeRefsForVIOS.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      getResourceReference(lparMEP),
                                      "StorageVolume", "uses");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForLpar");

        return result;

    } //getStorageVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given LPAR 
     * resource instance (RI).
     *
     * @param rcs ResourceCachingService to use
     * @param lparRI LPAR resource instance to determine storage refs for
     *
     * @return list of storage volume refs
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForLpar(ResourceCachingService rcs,
                                    ResourceInstance lparRI)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForLpar",
                            lparRI);

        // Same lookup as the endpoint overload, keyed by the instance's own reference instead of
        // one built from an endpoint.
        ArrayList<ResourceReference> result =
            getRelatedTargetResources(rcs,
                                      lparRI.getResourceReference(),
                                      "StorageVolume", "uses");

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForLpar");

        return result;

    } //getStorageVolumeRefsForLpar

    /**
     * Retrieves list of storage volume references for the given VIOS.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS to gather storage volumes for
     *
     * @return list of storage volume refs
     *
     * @exception VSMException thrown when error encountered
     **/
    public static List<ResourceReference> 
        getStorageVolumeRefsForVIOS(ResourceCachingService rcs,
                                    IManageableEndpoint viosMEP)
        throws VSMException {

        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getStorageVolumeRefsForVIOS",
                            viosMEP);

        ArrayList<ResourceReference> stgVols =
            getRelatedTargetResources(rcs,
                                      getResourceReference(viosMEP),
                                      "StorageVolume",
                                      "contains");

        // The per-volume loop sits inside the FINEST check, so it costs nothing when tracing is
        // off.
        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of volumes returned=" + 
                          stgVols.size());
            for (ResourceReference stgVol : stgVols) {
                logger.finest("StorageVolume=" +
                              stgVol.toString());
            }
        }
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getStorageVolumeRefsForVIOS");

        return stgVols;

    } //getStorageVolumeRefsForVIOS

    /**
     * Retrieves list of StorageVolume resource references for the given VIOS
     * MEP that are selected by the given query.
     *
     * @param rcs resource caching service
     * @param viosMEP VIOS MEP
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list storage volume references
     **/
    public static List<ResourceReference>
        getStorageVolumeRefsForVIOSwithQuery(ResourceCachingService rcs,
                                             IManageableEndpoint viosMEP,
                                             String queryString)
        throws VSMException {

        final String METHODNAME = "getStorageVolumeRefsForVIOSwithQuery";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        // Same "contains" lookup as getStorageVolumeRefsForVIOS, with queryString passed on to
        // narrow the volumes.
        ArrayList<ResourceReference> stgVols =
            getRelatedTargetResourcesWithQuery(rcs,
                                               getResourceReference(viosMEP),
                                               "StorageVolume",
				       "contains",
				       queryString);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of volumes returned=" + 
                          stgVols.size());
            for (ResourceReference stgVol : stgVols) {
                logger.finest("StorageVolume=" +
                              stgVol.toString());
            }
        }
        if(logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return stgVols;

    } //getStorageVolumeRefsForVIOSwithQuery

    /**
     * Returns list of optical (device type) physical volume resource
     * references for the given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of physical volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getOpticalRefsForVIOS(ResourceCachingService rcs,
                              IManageableEndpoint viosMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getOpticalRefsForVIOS",
                            viosMEP);

        // The list starts empty and is only appended to, so a VIOS with no qualifying volumes
        // returns an empty list rather than null.
        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter to get only physical volumes
        // hosted by the VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause(
                RelationshipFilterClause.UNION);

        // Physical volume related to VIOS
        //
        RelationshipFilter relFilter =
            new RelationshipFilter("contains");
        relFilter.setSourceResourceFilter(
            new ResourceFilter(
                viosMEP.getGUID(),
		viosMEP.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        // Set up ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        // This query must run before the loop. The loop rewrites crit, filter and relFilter in
        // place, so the PhysicalVolume-under-VIOS criteria no longer exist after the first pass.
        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        // Parse through each physical volume reference and
        // retrieve the storage pools that it is related to.
        //
        for(int i = 0; i < refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("found phys vol " + refs[i].toString());
            // Reuse the criteria to look for storage pools
            // that contain this physical volume
            //
            crit.setResourceType("StoragePool");

            // Each pass sets every part of the shared criteria again (type, relationship, source
            // and target), so a pool query never carries a setting left over from an earlier
            // physical volume.
            relFilter.setRelationshipType("contains");
            // The VIOS source constraint from the first query is cleared here because relFilter is
            // the same object crit already holds. If it stayed set, the pool query would also
            // require the pool to be contained by the VIOS.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(
                new ResourceFilter(refs[i].getResourceId(),
                                   refs[i].getResourceType()));
            filter.setResourceType("StoragePool");

            ResourceReference[] poolRefs =
                getResourceReferences(rcs, crit);

            // If no pool references are found then we may have an 
            // optical device, otherwise the physical volume is
            // related to one or many storage pools.
            //
            if(poolRefs == null ||
               poolRefs.length == 0) {
                ResourceInstance ri =
                    getResource(rcs, refs[i]); 
                // Volume is only taken if it has a Description and its
                // DeviceID starts with "IBM:" - otherwise this is just a
                // plain old physical volume.
                //
                Property descProp =
                    ri.getProperty("Description");
                Property devIDProp =
                    ri.getProperty("DeviceID");

                // Both properties must be present. A volume whose DeviceID starts with "IBM:" but
                // has no Description is still dropped, as is any volume found in one or more
                // pools.
                if(descProp != null &&
                   devIDProp != null) {
		    if (devIDProp.getValue().startsWith("IBM:")) {
			if (logger.isLoggable(Level.FINEST))
	                    logger.finest("adding " +
                        	          refs[i].toString());
	                result.add(refs[i]);
		    }
                }
            }

        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getOpticalRefsForVIOS");

        return result;

    } //getOpticalRefsForVIOS

    /**
     * Returns list of logical unit (LU) storage volume reference(s) for the
     * given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of storage volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getLURefsForVIOS(ResourceCachingService rcs,
                         IManageableEndpoint viosMEP)
        throws VSMException {

        final String METHODNAME = "getLURefsForVIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Set up the VIOS ResourceFilter
        //
        ResourceFilter viosFilter =
            new ResourceFilter(viosMEP.getGUID(), "Server");

        // Set up the RelationshipFilter for runsOn VIOS
        //
        RelationshipFilter viosRelFilter =
            new RelationshipFilter("runsOn");
        // The filters nest outward from the VIOS: a StorageVolume contained by a StorageSubsystem
        // that employs an OperatingSystem that runsOn this Server. Every clause holds a single
        // filter, so UNION does not widen any level. The Server type is fixed here rather than
        // taken from viosMEP.getResourceType() as in the PhysicalVolume lookups.
        viosRelFilter.setTargetResourceFilter(viosFilter);

        // Set up the ResourceFilter for OperatingSystem
        //
        ResourceFilter osFilter =
            new ResourceFilter("OperatingSystem");

        // Set up the Relationship Filter clause for OperatingSystem
        //
        RelationshipFilterClause osRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        osRelClause.setRelationshipFilters
            (new RelationshipFilter[] { viosRelFilter });
        osFilter.setRelationshipFilterClauses
            (new RelationshipFilterClause[] {osRelClause});

        // Set up the RelationshipFilter for employs OperatingSystem
        //
        RelationshipFilter osRelFilter =
            new RelationshipFilter("employs");
        osRelFilter.setTargetResourceFilter(osFilter);

        // Set up the ResourceFilter for StorageSubsystem
        //
        ResourceFilter ssFilter =
            new ResourceFilter("StorageSubsystem");

        // Set up the RelationshipFilterClause for StorageSubsystem
        //
        RelationshipFilterClause ssRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        ssRelClause.setRelationshipFilters(new RelationshipFilter[] {osRelFilter});
        ssFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {ssRelClause});

        // Set up the RelationshipFilter for "contains" StorageVolume
        // related to StorageSubsystem
        //
        RelationshipFilter ssRelFilter =
            new RelationshipFilter("contains");
        ssRelFilter.setSourceResourceFilter(ssFilter);

        // Set up the ResourceFilter for StorageVolume
        //
        ResourceFilter svFilter =
            new ResourceFilter("StorageVolume");

        // Set up the RelationshipFilterClause for the StorageVolume
        //
        RelationshipFilterClause svRelClause =
            new RelationshipFilterClause(RelationshipFilterClause.UNION);
        svRelClause.setRelationshipFilters(new RelationshipFilter[] {ssRelFilter});
        svFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] {svRelClause});

        // Put together the ResourceListCriteria
        //
        ResourceListCriteria crit =
            new ResourceListCriteria();
        // Only svFilter is placed on crit directly. The Server, OperatingSystem and
        // StorageSubsystem levels reach the query solely through the clauses nested inside it.
        crit.setResourceFilters(new ResourceFilter[] {svFilter});

        ResourceReference[] stgVols =
            getResourceReferences(rcs, crit);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Number of LUs returned=" + 
                          stgVols.length);
        }
        // The references are copied into a new ArrayList so the caller gets a growable List. An
        // empty array yields an empty list.
        for (ResourceReference stgVol : stgVols) {
            if(logger.isLoggable(Level.FINEST)) {
                logger.finest("StorageVolume LU=" +
                              stgVol.toString());
            }
            result.add(stgVol);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;

    } //getLURefsForVIOS

    /**
     * Returns list of logical unit (LU) storage volume reference(s) for the
     * given VIOS MEP that are selected by the given query.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     * @param queryString query string
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list of storage volume references
     **/
    public static List<ResourceReference>
        getLURefsForVIOSwithQuery(ResourceCachingService rcs,
                                  IManageableEndpoint viosMEP,
                                  String queryString)
        throws VSMException {

        final String METHODNAME = "getLURefsForVIOSwithQuery";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Set up the VIOS ResourceFilter
        //
        ResourceFilter viosFilter =
            new ResourceFilter(viosMEP.getGUID(), "Server");

        // Set up the RelationshipFilter for runsOn VIOS
        //
        RelationshipFilter viosRelFilter =
            new RelationshipFilter("runsOn");
        // Same nested chain as getLURefsForVIOS: StorageVolume contained by a StorageSubsystem
        // that employs an OperatingSystem that runsOn this Server.
        viosRelFilter.setTargetResourceFilter(viosFilter);

        // Set up the ResourceFilter for OperatingSystem
        //
        ResourceFilter osFilter =
            new ResourceFilter("OperatingSystem");

        // Set up the Relationship Filter clause for OperatingSystem
        //
        RelationshipFilterClause osRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        osRelClause.setRelationshipFilters
            (new RelationshipFilter[] { viosRelFilter });
        osFilter.setRelationshipFilterClauses
            (new RelationshipFilterClause[] {osRelClause});

        // Set up the RelationshipFilter for employs OperatingSystem
        //
        RelationshipFilter osRelFilter =
            new RelationshipFilter("employs");
        osRelFilter.setTargetResourceFilter(osFilter);

        // Set up the ResourceFilter for StorageSubsystem
        //
        ResourceFilter ssFilter =
            new ResourceFilter("StorageSubsystem");

        // Set up the RelationshipFilterClause for StorageSubsystem
        //
        RelationshipFilterClause ssRelClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.UNION);
        ssRelClause.setRelationshipFilters(
            new RelationshipFilter[] {osRelFilter});
        ssFilter.setRelationshipFilterClauses(
            new RelationshipFilterClause[] {ssRelClause});

        // Set up the RelationshipFilter for "contains" StorageVolume
        // related to StorageSubsystem
        //
        RelationshipFilter ssRelFilter =
            new RelationshipFilter("contains");
        ssRelFilter.setSourceResourceFilter(ssFilter);

        // Set up the ResourceFilter for StorageVolume
        //
        ResourceFilter svFilter =
            new ResourceFilter("StorageVolume");
        // The query string is applied only at the StorageVolume level. The Server, OperatingSystem
        // and StorageSubsystem filters carry none.
        svFilter.setFilterString(queryString);

        // Set up the RelationshipFilterClause for the StorageVolume
        //
        RelationshipFilterClause svRelClause =
            new RelationshipFilterClause(RelationshipFilterClause.UNION);
        svRelClause.setRelationshipFilters(
            new RelationshipFilter[] {ssRelFilter});
        svFilter.setRelationshipFilterClauses(
            new RelationshipFilterClause[] {svRelClause});

        // Put together the ResourceListCriteria
        //
        ResourceListCriteria crit =
            new ResourceListCriteria();
        crit.setResourceFilters(new ResourceFilter[] {svFilter});

        // The assembled criteria are logged before the query so the exact filter tree sent to the
        // service can be traced.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "ResourceListCriteria=" + crit.toString());
        }

        ResourceReference[] stgVols =
            getResourceReferences(rcs, crit);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("QueryString=" + queryString +
                          " Number of LUs returned=" +
                          stgVols.length);
        }
        for (ResourceReference stgVol : stgVols) {
            if(logger.isLoggable(Level.FINEST)) {
                logger.finest("StorageVolume LU=" +
                              stgVol.toString());
            }
            result.add(stgVol);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return result;

    } //getLURefsForVIOSwithQuery

    /**
     * Retrieves physical volume references related to the given LPAR.
     * The storage volumes used by the LPAR are retrieved and, for each one
     * that is backed by a physical volume according to its storage pool,
     * the related physical volume is returned.
     *
     * @param rcs ResourceCaching service to use
     * @param lparMEP LPAR to gather physical volumes for
     *
     * @return physical volume references related to LPAR
     *
     * @exception VSMException thrown when error encountered
     **/
    public static List<ResourceReference> getPhysicalVolumeRefsForLpar(ResourceCachingService rcs,
                                                                       IManageableEndpoint lparMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getPhysicalVolumeRefsForLpar",
                            lparMEP);

        List<ResourceReference> results =
            new ArrayList<ResourceReference>();

        //
        // get all storage volumes used by the given LPAR
        //
        List<ResourceReference> storageVolumes =
            getStorageVolumeRefsForLpar(rcs,
                                        lparMEP);

        // The LPAR endpoint is passed in the position getStoragePoolRefForStorageVolume names
        // viosMEP. The pool it returns is then handed to isVolumeForPhysicalVolume together with
        // the volume.
        for (ResourceReference storageVolume : storageVolumes) {

            //
            // get the storage pool the storage volume is allocated from
            //
            ResourceReference storagePool =
                getStoragePoolRefForStorageVolume(lparMEP,
                                                  storageVolume,
                                                  rcs);
            if (isVolumeForPhysicalVolume(storageVolume,
                                          storagePool)) {
                ResourceReference physicalVolume =
                    StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs,
                                                                           storageVolume);

                // One entry is added per qualifying storage volume, in storage-volume order. No
                // de-duplication is done here.
                results.add(physicalVolume);
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getPhysicalVolumeRefsForLpar");

        return results;
    }

    /**
     * Returns list of physical volume resource references for the
     * given VIOS MEP.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS endpoint
     *
     * @return list of physical volume resource references
     *
     * @exception VSMException thrown if error encountered
     **/
    public static List<ResourceReference> 
        getPhysicalVolumeRefsForVIOS(ResourceCachingService rcs,
                                     IManageableEndpoint viosMEP)
        throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getPhysicalVolumeRefsForVIOS",
                            viosMEP);

        // The list starts empty and is only appended to, so a VIOS with no volume in exactly one
        // primordial pool returns an empty list.
        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter to get only physical volumes
        // hosted by the VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause(
                RelationshipFilterClause.UNION);

        // Physical volume related to VIOS
        //
        RelationshipFilter relFilter =
            new RelationshipFilter("contains");
        relFilter.setSourceResourceFilter(
            new ResourceFilter(
                viosMEP.getGUID(),
		viosMEP.getResourceType()));
        relClause.addRelationshipFilter(relFilter);

        // Set up ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        // The loop below rewrites crit, filter and relFilter in place, so this PhysicalVolume
        // query has to be made first.
        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        // Parse through each physical volume reference and
        // retrieve storage pool that it is related to - if
        // the primordial attribute of the storage-pool is
        // true then the physical volume is taken.
        //
        for(int i = 0; i < refs.length; i++) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("found phys vol " + refs[i].toString());
            // Reuse the criteria to look for storage pools
            // that contain this physical volume
            //
            crit.setResourceType("StoragePool");

            relFilter.setRelationshipType("contains");
            // As in getOpticalRefsForVIOS, the shared relFilter still holds the VIOS source from
            // the first query, so it is cleared before the target is set to this physical volume.
            relFilter.setSourceResourceFilter(null);
            relFilter.setTargetResourceFilter(
                new ResourceFilter(refs[i].getResourceId(),
                                   refs[i].getResourceType()));
            filter.setResourceType("StoragePool");

            ResourceReference[] poolRefs =
                getResourceReferences(rcs, crit);

            // Only physical volumes related to exactly one storage
            // pool are considered
            //
            if(poolRefs == null || poolRefs.length != 1) {
		// A volume found in no pool, or in two or more pools, is skipped outright and the
		// primordial test is never made for it.
		continue;
	    } // found exactly 1 pool for PhysicalVolume

	    if (logger.isLoggable(Level.FINEST))
		logger.finest("found pool ref " + poolRefs[0].toString());
	    ResourceInstance pool = getResource(rcs, poolRefs[0]);
	    // A pool reference that cannot be resolved to an instance skips only this volume. The
	    // listing carries on.
	    if (pool == null) {
		if (logger.isLoggable(Level.FINEST))
		    logger.finest("unable to get pool instance for ref " +
				  poolRefs[0].toString());
		continue;
	    }
	    Property primordialProp = pool.getProperty("Primordial");
	    if (primordialProp == null)
		continue;
	    // The property value is cast straight to Boolean, so Primordial is expected to hold a
	    // Boolean object.
	    Boolean isPrimordial = (Boolean)primordialProp.getValueObject();
	    // Only an explicit true admits the volume. Both false and a missing value skip it.
	    if (isPrimordial == null || !isPrimordial)
		continue;
	    // pool containing the physical volume is primordial
	    if (logger.isLoggable(Level.FINEST))
		logger.finest("adding " + refs[i].toString());
	    result.add(refs[i]);
	} // enumerate PhysicalVolume resources associated with VIOS

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getPhysicalVolumeRefsForVIOS");

        return result;

    } //getPhysicalVolumeRefsForVIOS

    /**
     * Returns list of physical volume resource references for the
     * given VIOS MEP matching the given query.
     *
     * @param rcs ResourceCachingService to use
     * @param viosMEP VIOS MEP
     * @param queryString query string to use
     *
     * @exception VSMException thrown when error encountered
     *
     * @return list of physical volume references selected
     **/
    public static List<ResourceReference>
        getPhysicalVolumeRefsForVIOSwithQuery
        (ResourceCachingService rcs, IManageableEndpoint viosMEP,
         String queryString) throws VSMException {

        final String METHODNAME = "getPhysicalVolumeRefsForVIOSwithQuery";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                            viosMEP);

        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();

        ResourceListCriteria crit =
            new ResourceListCriteria(
                "PhysicalVolume");

        // Relationship filter AND out physical volumes that are not
        // related to the given VIOS
        //
        RelationshipFilterClause relClause =
            new RelationshipFilterClause
            (RelationshipFilterClause.INTERSECTION);

        // VIOS server contains physical volume
        //
        RelationshipFilter viosContainsPVRelFilter =
            new RelationshipFilter("contains");

        // Both relationship filters go into one INTERSECTION clause, so a volume must be contained
        // by this VIOS and also by a StoragePool that passes the primordial filter. The number of
        // pools is not checked here, unlike getPhysicalVolumeRefsForVIOS, which skips volumes in
        // more than one pool.
        ResourceFilter viosResFilter =
            new ResourceFilter(viosMEP.getGUID(), viosMEP.getResourceType());

        // Physical volume related to VIOS
        //
        viosContainsPVRelFilter.setSourceResourceFilter(viosResFilter);
        relClause.addRelationshipFilter(viosContainsPVRelFilter);

        // AND out physical volumes that don't have a primordial
        // storage pool related to them
        //
        RelationshipFilter sPoolContainsPVRelFilter =
            new RelationshipFilter("contains");

        ResourceFilter storPoolResFilter =
            new ResourceFilter("StoragePool");
        // Here the service applies the primordial test as a filter string compared with 'true'.
        // getPhysicalVolumeRefsForVIOS instead reads the Boolean property itself.
        storPoolResFilter.setFilterString("Primordial = 'true'");

        // Physical volume related to storage pool
        //
        sPoolContainsPVRelFilter.setSourceResourceFilter(storPoolResFilter);

        relClause.addRelationshipFilter(sPoolContainsPVRelFilter);

        // Set up Physical volume ResourceFilter.
        //
        ResourceFilter filter =
            new ResourceFilter(
                "PhysicalVolume");
        // queryString narrows the PhysicalVolume candidates themselves. The relationship clause
        // added next constrains them as well.
        filter.setFilterString(queryString);
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "ResourceListCriteria=" + crit.toString());
        }

        ResourceReference[] refs =
            getResourceReferences(rcs, crit);

        for(int i = 0; i < refs.length; i++) {
            // The references are copied into the ArrayList that is returned.
            result.add(refs[i]);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;

    } //getPhysicalVolumeRefsForVIOSwithQuery

    /**
     * Takes a list of storage pool references and a list of storage volume
     * references and sorts the storage volumes into those that correspond
     * to physical volumes and the remaining (logical volume) ones.
     *
     * @param rcs ResourceCachingService to use
     * @param storagePools list of storage pool resource references to use
     * @param storageVolumes list of storage volumes to process
     * @param logVolResult output list with logical volume entries
     * @param physVolResult output list with physical volume entries
     *
     * @exception VSMException thrown when error encountered
     **/
    public static void sortStorageVolumeRefs(ResourceCachingService rcs,
					     List<ResourceReference> storagePools,
					     List<ResourceReference> storageVolumes,
					     List<ResourceReference> logVolResult,
					     List<ResourceReference> physVolResult)
	throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "sortStorageVolumeRefs");


	//
	// traverse the list of volumes that we're interested in and
	// separate the list into logical and physical volumes
	//
	for (ResourceReference storageVolume : storageVolumes) {

	    // See if the storage volume is a physical volume by checking
	    // it against each of the given storage pools.
	    //
	    if (logger.isLoggable(Level.FINEST))
		logger.finest("storageVolume= " + storageVolume);

	    // Each volume lands in exactly one output list: physical if any pool passes
	    // isVolumeForPhysicalVolume, logical otherwise. With an empty pool list, every volume is
	    // logical.
	    boolean foundPhysVol = false;
	    for (ResourceReference storagePool : storagePools) {
		if (isVolumeForPhysicalVolume(storageVolume,storagePool)) {
		    foundPhysVol = true;
		    // The first matching pool decides, and later pools are not checked.
		    break;
		}
	    }

            // add to the correct output list
	    if (foundPhysVol) {
		// A null output list discards that category, so a caller can collect just one kind. The
		// output lists are appended to, never cleared, and keep the input order.
		if (physVolResult != null)
		    physVolResult.add(storageVolume);
	    } else {
		if (logVolResult != null)
		    logVolResult.add(storageVolume);
	    }
	}

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "sortStorageVolumeRefs");
    }

}
