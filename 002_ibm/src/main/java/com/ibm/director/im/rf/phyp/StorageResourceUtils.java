/*
 * Static helpers that walk the systems-management resource graph to link virtual servers, storage
 * volumes, storage pools, physical volumes, disk groups and VIOS partitions for image capture and
 * deploy. Most lookups are built from getRelatedTargetResources, getRelatedSourceResources or
 * ResourceManager.getRelatedResources. The disk-group methods get their volumes in one fixed order
 * from getVirtualMultiDiskOrder, so the size, name, href and OID lists they return line up by
 * index. Failures from the resource manager, the storage virtualizer service and the repository
 * service are mostly logged and rethrown as IMException or DeployException with localized
 * messages. The only shared mutable state is the performance-logging flag, which
 * getExistingLinkedCloneVolume refreshes under the class lock.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, so the class is used only through its static
 * methods.
 */
public class StorageResourceUtils 
{
    /**
     * Property key read from storage and physical volumes; getStoragePoolsForServer and
     * getDiskGroupForServer match a physical volume to a storage volume when the values of this
     * property are equal.
     */
    private static final String NAME="Name";
    /**
     * Resource type and relationship names passed to the resource-manager queries below. The
     * direction of each relationship is fixed by the helper that uses it: for example, a storage
     * volume is the source of allocatedFrom and its pool is the target.
     */
    private static final String STORAGE_POOL = "StoragePool";
    private static final String PHYSICAL_VOLUME = "PhysicalVolume";
    private static final String CONTAINS = "contains";
    private static final String BASED_ON = "basedOn";
    private static final String ALLOCATEDFROM = "allocatedFrom";
    /**
     * Log text written when no VIOS is found for a disk group or a partition, just before an
     * IMException with INTERNAL_ERROR text is thrown.
     */
    private static final String VIOS_MEP_NOT_FOUND = "VIOS mep not found";
    
     /**
     * get the copyright for this file
     * 
     * @return the partial copyright of the source file
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
    }  
    
    //performance logging
    private static final CommonLogger perfLog = new CommonLogger(Logger.getLogger(),"Power");
    /**
     * Set from perfLog at each call of getExistingLinkedCloneVolume and read later in the same
     * call to decide whether begin and end performance entries are recorded. That method is
     * synchronized, so the write and the reads happen under the class lock.
     */
    private static boolean isLoggable = false;
    
    /**
     * Internal constant the name of the oid property on a resource.
     */
    public static final String RSC_PROP_OID = "OID";
    
    /**
     * Utility method to return the storage pool guid from the resource id.
     * @param rscID
     * @return storage pool guid, "" if not found. 
     */
    public static String getStoragePoolGUID(String rscID) {
    	// Returns the second hyphen-separated token of the id: "x-42-y" gives "42". A null id, or
    	// one without a hyphen such as "x", gives the empty string.
    	if( Logger.isEnterExitLoggable() ) {
			Logger.entering(rscID);
		}
    	String rtn = "";
        if( rscID != null ) {
    		// String.split takes a regex, but a single hyphen matches literally. Adjacent hyphens
    		// yield an empty token, so "x--y" also returns the empty string.
    		String[] tokens = rscID.split("-");
            if( tokens.length >= 2 ) {
            	if( tokens[1] != null ) {
            		rtn = tokens[1];
            	}
            }
        }
    	if( Logger.isEnterExitLoggable() ) {
			Logger.exiting(rtn);
		}	
        return rtn;
    }
    
    /**
     * Get resources related as "source" resources to a "target" resource using specified relationship.
     * @param sourceRef source resource reference
     * @param targetType resource type of the target resources
     * @param relationshipType relationship type of the relationships to the target resources (e.g. "hosts")
     * @return an array of target resource references
     */
    public static ResourceInstance[] getRelatedTargetResources(ResourceInstance sourceRef, String targetType, String relationshipType) {
    	// Builds a query for resources of targetType at the target end of a relationshipType
    	// relationship whose source is sourceRef, matched by its id and type. For example,
    	// getStoragePoolsForServer uses it to go from a storage volume to its allocatedFrom pool.
    	// sourceRef must not be null, because the filter reads its id and type.
    	if( Logger.isEnterExitLoggable() ) {
			Logger.entering(new Object[]{sourceRef.toString(), targetType, relationshipType});
		}
    	
    	ResourceListCriteria crit = new ResourceListCriteria(targetType);
    	// A union clause holding a single relationship filter, so it matches the resources related
    	// through that one relationship.
    	RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    	RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    	relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    	relClause.addRelationshipFilter(relFilter);
    	
    	// The relationship clause hangs off a type filter for targetType, and the criteria are
    	// created for the same type, so only resources of that type come back.
    	ResourceFilter filter = new ResourceFilter(targetType);
    	filter.addRelationshipFilterClause(relClause);
    	
    	crit.addResourceFilter(filter);
    	 
    	// The array from ResourceManager is passed through unchanged; this method adds no null or
    	// empty handling of its own.
    	ResourceInstance[] refs = ResourceManager.getResources(crit);
    	
    	if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}
    	
    	return refs;
    }
    
    /**
     * Get resources related as "source" resources to a "target" resource using specified relationship.
     * @param target resource reference
     * @param sourceType resource type of the source resources
     * @param relationshipType relationship type of the relationships to the target resource (e.g. "hosts")
     * @return an array of source resource references
     */
    public static ResourceInstance[] getRelatedSourceResources(ResourceInstance target, String sourceType, String relationshipType) {
    	// Mirror of getRelatedTargetResources. Here the fixed resource is the relationship's
    	// target, so the query returns resources of sourceType at the source end, such as the disk
    	// groups that contain a storage volume or the physical volumes basedOn it.
    	ResourceListCriteria crit = new ResourceListCriteria(sourceType);
    	RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    	RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    	relFilter.setTargetResourceFilter(new ResourceFilter(target.getResourceId(), target.getResourceType()));
    	relClause.addRelationshipFilter(relFilter);
    	ResourceFilter filter = new ResourceFilter(sourceType);
    	filter.addRelationshipFilterClause(relClause);
    	crit.addResourceFilter(filter);
    	return ResourceManager.getResources(crit);
    }
    
    /**
     * Finds the DiskGroup for a Virtual Appliance.
     * @param virtualApplianceOID OID of Virtual Appliance.
     * @return diskgroup Resource Instance
     * @throws IMException 
     */    
    public static ResourceInstance getDiskGroupForVA(Long virtualApplianceOID,IMEnvironment env) 
    		throws IMException, ResourceNotFoundException
    {	
        // Walks from the virtual appliance to its assimilated image, then to the image's first
        // container, and looks up the DiskGroup whose Name equals that container's name. The image
        // must have at least one container, since element zero is read directly.
        if( Logger.isEnterExitLoggable() ) {
        	Logger.entering(virtualApplianceOID);
        }

        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        ResourceInstance va = null;
        ResourceInstance image = null;
        String cmd = null;
        String msg = null;
        ResourceInstance VADiskGroup = null;
        
        try {
            va = VirtualApplianceResource.getVirtualAppliance(
                    virtualApplianceOID);  
            image = VirtualApplianceResource.getAssimilatedImage(va);
            ResourceInstance [] ics = ImageResource.getImageContainers(image);
            ResourceInstance aContainer = ics[0];
            VADiskGroup = ResourceManager.getResource(
                        "DiskGroup", NAME, aContainer.getResourceName());
            // A missing DiskGroup is reported as a failed command: the lookup call is rebuilt as
            // text for the localized FAIL_TO_COMPLETE_CMD message.
            if (VADiskGroup == null) {
                cmd = "ResourceManager.getResource(" 
                    + "\"DiskGroup\", " + "\"Name\", " 
                    + "\"" + aContainer.getResourceName() 
                    + "\"" + ")";
                msg = m.getMessage(
                        "FAIL_TO_COMPLETE_CMD", new String[]{cmd});
                    IMException ime = new IMException(msg);
                    throw ime;
            }
            return VADiskGroup;
        } 
        catch (ResourceNotFoundException e) {
            // A failed lookup of the appliance, image or containers becomes an IMException with
            // the generic INTERNAL_ERROR text. The original stack trace is copied so logs point at
            // the failing lookup.
            Logger.throwing(e);
            msg = MessageUtil.getInstance(env.getLocale()).
                getMessage("INTERNAL_ERROR");
            IMException ime = new IMException(msg, e);
            ime.setStackTrace(e.getStackTrace());
            throw ime;
        }    
    }

    
    /**
     * Get the corresponding storage pools to a LPAR target
     * @param server resource for the target LPAR
     * @param locale for error messages
     * @return the list of storage pools for the specified LPAR
     * @throws IMException
     * @throws ResourceNotFoundException
     */
    public static ResourceInstance[] getStoragePoolsForServer( 
        ResourceInstance server, Locale locale) throws IMException, ResourceNotFoundException {
        
        // Collects one storage pool for each storage volume the server uses, chosen by kind of
        // pool. A next-generation shared storage pool is taken as is, and so is an NPIV-attached
        // pool (one whose volume is in a DiskGroup). Any other pool is resolved through the SAN:
        // find the pool's physical volume with the same Name as the server's volume, then the SAN
        // storage volume that physical volume is basedOn, then that SAN volume's allocatedFrom
        // pool.
        if( Logger.isEnterExitLoggable() ) {
    		Logger.entering(server.getResourceName());
    	}
        // using list for unique elements
        List<ResourceInstance> poolList = new ArrayList<ResourceInstance>();
        
    	// A server with no used storage volumes is rejected before any pool lookup, with a message
    	// naming the server.
    	ResourceInstance[] svs = ResourceManager.getRelatedResources(
    		server, "uses", "StorageVolume");

        int i = 0;
    	if (svs == null || svs.length== 0) {
    		Logger.info("No server--uses->storagevolumes found.");
    		throw new IMException(MessageUtil.getInstance(locale)
                            .getMessage(
                                "CANNOT_FIND_STORAGE_VOLUME_FOR_SERVER",
                                new String[]{server.getResourceName()})
                            );
    	}
    	Logger.info("server contains "+svs.length+" storage volumes");
    	
    	// for each storage volume, find the storage pool it is allocated from
    	for(ResourceInstance sv : svs) {
    	    if(Logger.isInfoLoggable())
    	        Logger.info("SV: " + sv);
    	    
    	    String svName = sv.getProperty(NAME).getValue();
    		
    	    ResourceInstance sp[] = ResourceManager.getRelatedResources(sv,
    	    				ALLOCATEDFROM, STORAGE_POOL);
    		// retry until the related resources show up, wait time is in ms
    		i=0;
    		// Inventory relationships may appear late, so an empty pool result is retried once a
    		// minute using getRelatedTargetResources. The limit check runs after each re-query:
    		// re-queries made with i from 0 to 9 can end the loop, while the eleventh pass (i =
    		// 10) throws ResourceNotFoundException after about eleven minutes of sleeping. An
    		// interrupt only cuts a sleep short.
    		while (sp == null || sp.length == 0) {
    	    	Logger.info("No StorageVolume--allocateFrom--StoragePool..will wait and retry") ;
    	        try {
    	            Thread.sleep(60000);
    	        } catch (InterruptedException ie){};
    	        sp = getRelatedTargetResources(sv, STORAGE_POOL, ALLOCATEDFROM);
    	        if (i > 9 ) { // give up once the retry limit is reached
    	           	throw new ResourceNotFoundException("No StorageVolume--allocateFrom--StoragePool");
    	        }
    	    	i++;
    		}	
    		
            // Each storage volume must resolve to exactly one pool; several pools are an internal
            // error for the whole call.
            if( sp.length > 1 ) 
            {
                if( Logger.isSevereLoggable() )
                {
                	 Logger.severe("More than 1 StoragePool found for StorageVolume");
                }
                throw new IMException(MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
            }
            if(Logger.isDebugLoggable())
            {
        	Logger.debug("-+-+-+-+-+- Found storage pool "+ sp[0].getResourceName());
        	Logger.debug("-+-+-+-+-+- for server "+ server.getResourceName() + " storageVolume " + sv.getResourceName());
            }
                		
    	    // is storage pool an NG SSP Storage pool
    	    if(PhypUtils.isStgPoolSSVIOSNG(sp[0], MessageUtil.getInstance(locale))) {
    	        if(Logger.isDebugLoggable())
    	        {
    	            	Logger.debug("+"+sp[0].getResourceName()+" is NG storage pool so add to list of pools");
    	        }
    	        // add to pool list if not already added
    	        if( !poolList.contains(sp[0]) )
    	        {
    	            // The contains check uses ResourceInstance.equals, so a pool matched again by
    	            // a later volume is not added a second time.
    	            poolList.add(sp[0]);
    	        }
    	    }// end if storage pool is an NG SSP Storage pool
    	    else {
    	        // find the disk groups which contain the storage volume
    	        ResourceInstance[] svdgs = null;
    	        // Being contained in a DiskGroup marks the volume as NPIV-attached; in that case
    	        // the volume's own pool is used directly.
    	        svdgs = getRelatedSourceResources(sv, DISK_GROUP, CONTAINS);
    	        
    	        if ((svdgs != null) &&  ( svdgs.length > 0)) {
    	           // storage volume related to a disk group so the pool is identified as NPIV attached storage   
    	           if(Logger.isDebugLoggable())
    	           {
    	           	Logger.debug("-+-+-+-+-+- Storage pool " + sp[0].getResourceName() + " is NPIV attached storage so add to list of pools");
    	           }
    	           // add to pool list if not already added
        	       if( !poolList.contains(sp[0]) )
        	       {
        	            poolList.add(sp[0]);
        	       }
    	        }// end if NPIV storage found
    	        else {
    	            // storage pool is neither NG nor NPIV attached,
    	            // so look for the SAN storage pool through the physical volumes of the pool
    	            if(Logger.isDebugLoggable())
    	            {
    	        	Logger.debug("-+-+-+-+-+- Storage pool " + sp[0].getResourceName() + " is NOT NG storage pool or NPIV attached so have to keep going looking for physical vols in pool");
    	            }
    	            // SAN case: list the pool's physical volumes, retrying once a minute. Here the
    	            // check i > 2 lets re-queries with i = 0, 1 and 2 end the loop, and the fourth
    	            // pass throws after about four minutes.
    	            ResourceInstance pvs[] =
    	            	ResourceManager.getRelatedResources(sp[0],
    	    		    CONTAINS, PHYSICAL_VOLUME);
    	            // retry until the related resources show up, wait time is in ms
    	            i=0;
    	            while (pvs == null || pvs.length == 0) {
    	        	    	Logger.info("No StoragePool--contains--PhysicalVolume so will wait and retry #"+i);
    	                try { Thread.sleep(60000); } catch (InterruptedException ie){};
    	        		pvs = ResourceManager.getRelatedResources(sp[0],
    	            	        CONTAINS, PHYSICAL_VOLUME);
          		    	if (i > 2 ) { // give up once the retry limit is reached
    	                  	throw new ResourceNotFoundException("No StoragePool--contains--PhysicalVolume");
    	                }
    	        		i++;
    	        	}	        	   	
    	            // search for physical volume related to specific LPAR storage volume
    	            if( pvs.length<=0 ) {
    	        	if( Logger.isSevereLoggable() ) {
    				    Logger.severe("No PhysicalVolumes found in StoragePool " + sp[0]);
    				}
    	        	throw new IMException(MessageUtil.getInstance(locale)
    	        			      .getMessage("INTERNAL_ERROR"));		
    	            }
    	            ResourceInstance svpv = null;
    	            // Matches a physical volume of the pool to the server's storage volume by
    	            // equal Name values; the first match wins.
    	            for (ResourceInstance pv : pvs) {
    	                	    // check to see if the related physical volume name  == sv name
    	        		String pvName = pv.getProperty(NAME).getValue();
    	        		if( pvName.equals(svName) ) {
    	                    svpv = pv;
    	                    break;
    	                }
    	            }
    	            // If no physical volume carries the storage volume's Name, the path to the SAN
    	            // cannot be followed, and INTERNAL_ERROR is reported.
    	            if( svpv == null ) {
    	            	if( Logger.isSevereLoggable() ) {
    	        			Logger.severe("No PhysicalVolumes found in StorageVolume " + sv);
    	            	}
    	            	throw new IMException(MessageUtil.getInstance(locale).
    	    			    getMessage("INTERNAL_ERROR"));
    	            }
    	            // The SAN storage volumes that the matched physical volume is basedOn; at
    	            // least one is required.
    	            ResourceInstance[] ssvs = getRelatedTargetResources(svpv, "StorageVolume", BASED_ON);
    	            ResourceInstance[] svsp = null;
    	            if( ssvs.length < 1 ) {
    	            	if( Logger.isSevereLoggable() ) {
    	                    Logger.severe("No SAN StorageVolumes found " + svpv);
    	                }
    	                throw new IMException(
    	                    MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
    	            }
   	
    	            // Takes the first SAN volume that has exactly one allocatedFrom pool. A SAN
    	            // volume with no pool is skipped, and one with several pools fails the call.
    	            // If the loop ends without a match, svsp holds the last volume's empty result,
    	            // which the check below rejects.
    	            for( ResourceInstance ssv : ssvs ) {
    	            	if( Logger.isFinestLoggable() ) {
    		        	Logger.info("SSV: " + ssv);
    		        }
    		        svsp = getRelatedTargetResources(ssv, STORAGE_POOL, ALLOCATEDFROM);
    		        if( svsp.length > 1 ) {
    		            if( Logger.isSevereLoggable()) {
    		                Logger.severe("To many pools found for " + ssv);
    		            }
    		            throw new IMException(
    		                MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR")); 
    		        } else if (svsp.length == 1) {
    		        	break;
    		        }
    	            }
    	        if( svsp == null || svsp.length == 0 ) {
    	            if( Logger.isSevereLoggable() ) {
    	                Logger.severe("No StoragePool found for SAN StorageVolumes of " + svpv);
    	            }
    	            throw new IMException(
    	                MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
    	        }
    	        poolList.add(svsp[0]);
    		}
    	    }
    	} // end foreach storage volume

    	// convert list to resource array for return
    	ResourceInstance[] pools = new ResourceInstance[poolList.size()];
    	// The returned array keeps the order in which pools were added, which follows the order of
    	// the server's storage volumes.
    	poolList.toArray(pools);

    	if( Logger.isEnterExitLoggable() ) {
    		Logger.exiting("Found " + pools.length + " Storage Pools for " + server.getResourceName());
    	}
    	
    	return pools;
    }
    
    /**
     * Referenced by methods above; the field's position does not matter for use inside method
     * bodies.
     */
    private static final String DISK_GROUP = "DiskGroup";
    
    /**
     * Finds the disk groups behind every storage volume the server uses. A volume contained
     * directly in a DiskGroup gives that group. Otherwise the path runs from the volume to its
     * single allocatedFrom pool, then to the pool's physical volume with the same Name, then to
     * the SAN storage volumes that physical volume is basedOn, and finally to the DiskGroups
     * containing those. Groups are deduplicated by resource name and returned in discovery order.
     */
    public static ResourceInstance[] getDiskGroupForServer( 
            ResourceInstance server, Locale locale) throws IMException, ResourceNotFoundException {
        
        String serverName = ResourceManager.getDisplayableName(server);
        if( Logger.isEnterExitLoggable() ) {
            Logger.entering(serverName);
        }
        Logger.info("Getting DiskGroup for server "+serverName);
        ResourceInstance[] result = null;
        // using list for unique elements
        List<ResourceInstance> diskGroups = new ArrayList<ResourceInstance>();
        // Names are tracked in their own list so duplicates are detected by resource name rather
        // than by ResourceInstance equality.
        List<String> diskGroupNames = new ArrayList<String>();
        
        ResourceInstance[] svs = ResourceManager.getRelatedResources(
                server, "uses", "StorageVolume");

        int i = 0;
        // Without used storage volumes no disk group can be found; the server's displayable name
        // goes into the message.
        if (svs == null || svs.length== 0) {
            Logger.severe("----- Cannot get to diskgroup for server "+serverName);
            Logger.severe("No server--uses->storagevolumes found.");
            throw new IMException(MessageUtil.getInstance(locale)
                            .getMessage(
                                "CANNOT_FIND_STORAGE_VOLUME_FOR_SERVER",
                                new String[]{serverName})
                            );
        }
        Logger.info("Server contains "+svs.length+" storage volumes");
        
        // for each storage volume, find the disk group it belongs to
        for(ResourceInstance sv : svs) {
            if(Logger.isInfoLoggable())
                Logger.info("SV: " + sv);
            // Start at diskgroup; only one DG per storage volume is accepted
            Logger.info("Check if VS StorageVolume directly related to DiskGroup.");
            ResourceInstance[] svdgs = null;
            // One direct DiskGroup ends the search for this volume, zero sends it down the SAN
            // path, and more than one is rejected in the else branch.
            svdgs = getRelatedSourceResources(sv, DISK_GROUP, CONTAINS);
            if (svdgs== null ||  svdgs.length<= 0) {
                Logger.info("StorageVolume not directly related to DiskGroup - will try to find StoragePool first and then DiskGroup" +
                " using Physical volume --("+BASED_ON+")--> SAN storage volume <--("+CONTAINS+")-- SAN disk group");
                String svName = sv.getProperty(NAME).getValue();
                Logger.info("Try to get StoragePool from StorageVolume--allocateFrom--StoragePool." +
                		" If StoragePool is available on the system but not available for the following call, " +
                		"then we need add wait and retry on ResourceManager.getRelatedResources()");
                // Unlike in getStoragePoolsForServer, the pool lookup here is not retried; an
                // empty result throws ResourceNotFoundException at once.
                ResourceInstance sp[] = ResourceManager.getRelatedResources(sv,
                        ALLOCATEDFROM, STORAGE_POOL);
                if (sp== null || sp.length== 0) {
                    Logger.severe("----- Cannot get to diskgroup for server "+serverName);
                    Logger.severe("----- Storage volume attached to did not return pool using allocatedFrom relationship:"+sv);
                    throw new ResourceNotFoundException("No StorageVolume--allocateFrom--StoragePool");
                }
                
                if( sp.length > 1 ) 
                {
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("----- Cannot get to diskgroup for server "+serverName);
                    }
                    Logger.severe("More than 1 StoragePool found for StorageVolume");
                    throw new IMException(MessageUtil.getInstance(locale).
                        getMessage("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP", 
                        		new String[]{serverName}));
                }
                // The pool's physical volumes are retried once a minute with the same limit as the
                // first loop of getStoragePoolsForServer: re-queries with i from 0 to 9 can end
                // the loop, and the eleventh pass throws.
                ResourceInstance pvs[] =
                    ResourceManager.getRelatedResources(sp[0],
                        CONTAINS, PHYSICAL_VOLUME);
                // retry until the related resources show up, wait time is in ms
                i=0;
                while (pvs == null || pvs.length == 0) {
                        Logger.info("No StoragePool--contains--PhysicalVolume..will wait and retry");
                        try { Thread.sleep(60000); } catch (InterruptedException ie){};
                    pvs = ResourceManager.getRelatedResources(sp[0],
                            CONTAINS, PHYSICAL_VOLUME);
                    if (i > 9 ) { // give up once the retry limit is reached
                        throw new ResourceNotFoundException("No StoragePool--contains--PhysicalVolume");
                    }
                    i++;
                }         
                // search for physical volume related to specific LPAR storage volume
                if( pvs.length<=0 ) {
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("----- Cannot get to diskgroup for server "+serverName);
                    }
                    Logger.severe("No PhysicalVolumes found in StoragePool " + sp[0]);
                    throw new IMException(MessageUtil.getInstance(locale) .getMessage(
                    		"SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP", 
                    		new String[]{serverName}));        
                }
                ResourceInstance svpv = null;
                for (ResourceInstance pv : pvs) {
                    // check to see if the related physical volume name  == sv name
                    String pvName = pv.getProperty(NAME).getValue();
                    if( pvName.equals(svName) ) {
                        svpv = pv;
                        break;
                    }
                }
                // When no physical volume of the pool carries the storage volume's Name, the
                // SERVER_USES_LOCAL_STORAGE message names the server, the pool's first physical
                // volume and the pool. pvs is non-empty here, so pvs[0] exists.
                if( svpv == null ) {
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("----- Cannot get to diskgroup for server "+serverName);
                    }
                    Logger.severe("No PhysicalVolumes found in StorageVolume " + sv);
                    throw new IMException(MessageUtil.getInstance(locale)
                    		    .getMessage("SERVER_USES_LOCAL_STORAGE", 
                    		     new String[]{serverName, ResourceManager.getDisplayableName(pvs[0]),
                    		     ResourceManager.getDisplayableName(sp[0])}));
                }
                ResourceInstance[] ssvs = getRelatedTargetResources(svpv, "StorageVolume", BASED_ON);
                // A matched physical volume that is not basedOn any SAN storage volume is reported
                // with its own displayable name.
                if( ssvs.length < 1 ) {
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("----- Cannot get to diskgroup for server "+serverName);
                    }
                    Logger.severe("No SAN StorageVolumes found " + svpv);
                    throw new IMException( 
                            MessageUtil.getInstance(locale).getMessage(
                            "ERROR_NO_SAN_FOR_PHYSICAL_VOLUME", new String[]{ResourceManager.getDisplayableName(svpv)}));
                }
   
                // Every SAN volume is examined, not just the first. Each may contribute at most
                // one DiskGroup, and a SAN volume contained in several groups fails the whole
                // call.
                for( ResourceInstance ssv : ssvs ) {
                    if( Logger.isFinestLoggable() ) {
                        Logger.info("SSV: " + ssv);
                    }
                    svdgs = getRelatedSourceResources(ssv, DISK_GROUP, CONTAINS);
                    if( svdgs.length > 1 ) {
                        if( Logger.isSevereLoggable() ) {
                            Logger.severe("----- Cannot get to single diskgroup for server "+serverName);
                        }
                        Logger.severe("To many DiskGroups found for " + ssv);
                        throw new IMException(
                                MessageUtil.getInstance(locale).getMessage("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP", 
                                		new String[]{serverName})); 
                    }
                    for(ResourceInstance svdg: svdgs) {
                        if (!diskGroupNames.contains(svdg.getResourceName())) {
                            if( Logger.isFinestLoggable() ) {
                                Logger.info("SVDG: " + svdg);
                            }
                            diskGroups.add(svdg);
                            diskGroupNames.add(svdg.getResourceName());
                        }
                    }
                }
            } else { 
                // A volume contained directly in several DiskGroups is ambiguous and rejected.
                // Otherwise its single group is added unless a group of the same name is already
                // listed.
                if( svdgs.length > 1 ) {
                    if( Logger.isSevereLoggable() ) {
                        Logger.severe("----- Cannot get to single diskgroup for server "+serverName);
                    }
                    Logger.severe("Too many DiskGroups found directly related to " + sv);
                    throw new IMException( 
                            MessageUtil.getInstance(locale).getMessage(
                                    "SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP",
                                    new String[]{serverName})); 
                }
                if(Logger.isFinestLoggable()) {
                    Logger.info("SVDG related to VS StorageVolume: "+svdgs[0]);
                }
                // Only add if not already added
                if (!diskGroupNames.contains(svdgs[0].getResourceName())) {
                    diskGroups.add(svdgs[0]);
                    diskGroupNames.add(svdgs[0].getResourceName());
                }
            }
        } // for each server-->storagevolume
        
        // Example: two volumes both in group DG1 and one in DG2 yield [DG1, DG2]. The joined names
        // are logged before returning.
        result = diskGroups.toArray(new ResourceInstance[diskGroups.size()]);
        Logger.info("DiskGroup results for server "+serverName);
        Logger.info("DG size: "+diskGroups.size()+" result size: "+result.length);
        StringBuilder sb = new StringBuilder("DiskGroups attached to server: ");
        for (ResourceInstance r : result) {
            sb.append(r.getResourceName());
            sb.append(", ");
        }
        Logger.info(sb.toString());
        if( Logger.isEnterExitLoggable() ) {
            Logger.exiting(sb.toString());
        }
        return result;
    }
    
    /**
     * Get the storagevolumes related to a diskgroup
     * @param svdg diskgroup
     * @param env
     * @return ordered list of storagevolumes for specified diskgroup
     * @throws IMException
     */
	public static ResourceInstance[] getStorageVolumesForSANDiskGroup(
			ResourceInstance svdg, IMEnvironment env)
    throws IMException 
    {   
		// Returns the disk group's volumes in getVirtualMultiDiskOrder order. An SVSException
		// becomes an IMException that keeps its message and cause; the IMException thrown when the
		// storage service is absent passes through unchanged.
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering(svdg);
		}

		ResourceInstance[] svs = null;
		try {
			svs = getVirtualMultiDiskOrder(svdg,env);
		} catch(SVSException e) {
		    Logger.throwing(e);
		    
		    if( Logger.isSevereLoggable() ) {
		        Logger.severe(e.getMessage());
		    }
		    IMException ime = new IMException(e.getMessage(),e);
		    throw ime;
		}
		
		if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}
		
		return svs;
	}
	
	/**
	 * Property whose value marks the OVF volume by prefix; getVolumeDisplayNames also returns it.
	 */
	private static final String DISPLAY_NAME = "DisplayName";
	
	/*
	 * Gets the one storage volume which is the OVF volume
	 */
	public static ResourceInstance getOVFVolumeFromStorageVolumes(ResourceInstance[] sv, Locale locale) throws IMException {
	    // Requires exactly one volume whose DisplayName starts with "OVFVolume" and returns it.
	    // Zero or several matches, or any volume without a DisplayName, throw IMException.
	    // Example: names ["OVFVolume1", "disk0"] return the first volume.
	    if( Logger.isEnterExitLoggable() ) {
            Logger.entering((Object[])sv);
        }
	    
	    List<ResourceInstance> result = new ArrayList<ResourceInstance>();
	    String name = null;
	    for(ResourceInstance volume : sv) {
	        name = ResourceManager.getProperty(volume, DISPLAY_NAME);
	        if( name == null ) {
	            if( Logger.isSevereLoggable() ) {
                    Logger.severe("No DisplayName property found for StorageVolume: " + volume);
                }
                throw new IMException(MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
	        }
	        // the DisplayName starts with OVFVolume for the OVF volume
	        if( name.startsWith("OVFVolume") ) {
	            result.add(volume);
	        }
	    }
	    
	    // should not have more than one OVFVolume
	    if( result.size() > 1 ) {
            if( Logger.isSevereLoggable() ) {
                Logger.severe("Multiple Volumes named OVFVolume* found");
            }
            throw new IMException(MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
	    }
	    // there must be an OVF volume
        if( result.size() == 0 ) {
            if( Logger.isSevereLoggable() ) {
                Logger.severe("No volumes named OVFVolume* found among StorageVolumes");
            }
            throw new IMException(MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
        }
	    if( Logger.isEnterExitLoggable() ) {
            Logger.exiting();
    	}
	    return result.get(0);
	}
	
	/*
     * Gets the storage volumes without the OVF volume
     */
    public static ResourceInstance[] removeOVFVolumeFromStorageVolumes(ResourceInstance[] sv, Locale locale) throws IMException {
        // Keeps the input order and drops every volume whose DisplayName starts with "OVFVolume".
        // Unlike getOVFVolumeFromStorageVolumes, it does not require exactly one to be dropped,
        // but it still fails on a volume without a DisplayName. Example: ["disk0", "OVFVolume1",
        // "disk1"] gives [disk0, disk1].
        if( Logger.isEnterExitLoggable() ) {
            Logger.entering((Object[])sv);
        }
        
        List<ResourceInstance> result = new ArrayList<ResourceInstance>();
        String name = null;
        for(ResourceInstance volume : sv) {
            name = ResourceManager.getProperty(volume, DISPLAY_NAME);
            if( name == null ) {
                if( Logger.isSevereLoggable() ) {
                    Logger.severe("No DisplayName property found for StorageVolume: " + volume);
                }
                throw new IMException(MessageUtil.getInstance(locale).getMessage("INTERNAL_ERROR"));
            }
            // the DisplayName starts with OVFVolume for the OVF volume
            if( !name.startsWith("OVFVolume") ) {
                result.add(volume);
            }
        }
        
        if( Logger.isEnterExitLoggable() ) {
            Logger.exiting();
        }
        return result.toArray(new ResourceInstance[result.size()]);
    }
	
	public static ResourceInstance[] getPhysicalVolumesForStorageVolume(ResourceInstance sv) {
		if( Logger.isEnterExitLoggable() ) { 
			Logger.entering(sv);
        }

		// Returns the PhysicalVolume resources at the source end of basedOn relationships whose
		// target is this storage volume.
		ResourceInstance[] PVs = getRelatedSourceResources(sv, PHYSICAL_VOLUME, BASED_ON);

		if( Logger.isEnterExitLoggable() )
		{
			Logger.exiting();
		}

		return PVs;
	}
	
    public static ResourceInstance[] getPhysicalVolumesForServer(ResourceInstance server) {
        if( Logger.isEnterExitLoggable() ) { 
            Logger.entering(server);
        }

        // The server is the source of contains, so this returns the physical volumes the server
        // contains.
        ResourceInstance[] PVs = getRelatedTargetResources(server, PHYSICAL_VOLUME, CONTAINS);

        if( Logger.isEnterExitLoggable() )
        {
            Logger.exiting();
        }

        return PVs;
	}
    
	/**
	 * For each storage volume, intersects by OID the physical volumes basedOn it with those the
	 * server contains. Exactly one must remain, and its resource name is appended, so the returned
	 * names pair with SVs by index. The first volume with zero or several matches aborts the call.
	 */
	public static String[] getPVNamesOnServerForStorageVolume(ResourceInstance server, ResourceInstance[] SVs, IMEnvironment env ) throws IMException {
		String msg;
		if( Logger.isEnterExitLoggable() ) { 
			Logger.entering();
        }
	
		List<String> pvNames = new ArrayList<String>();
		
		for (ResourceInstance sv : SVs) {
			ResourceInstance[] allPVs = getPhysicalVolumesForStorageVolume(sv);
			ResourceInstance[] serverPVs = getPhysicalVolumesForServer(server);
			
			ResourceInstance[] VSPVs = getCommonResources(allPVs, serverPVs);
			
			if( VSPVs.length != 1 ) {
				Logger.severe("Number of physical volumes returned for a storage volume (" + sv.getResourceName() 
								+ ") != 1 (" + VSPVs.length + ")");
				msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
				throw new IMException(msg);
			}
			pvNames.add(VSPVs[0].getResourceName());
		}    
		if( Logger.isEnterExitLoggable() )
		{
			Logger.exiting();
		}
		return pvNames.toArray(new String[pvNames.size()]);
		
	}
	
	/**
	 * This method finds resources, which are contained in both lists (intersection)
	 * @param list1 First list
	 * @param list2 Second list
	 * @return Array of resources, which are common for both lists
	 */
	private static ResourceInstance[] getCommonResources(ResourceInstance[] list1, ResourceInstance[] list2){
		// Compares OIDs rather than ResourceInstance objects, using a nested loop over both lists.
		// The result keeps list1's order; the inner break adds each list1 entry at most once,
		// though an OID repeated in list1 is added once per repeat. Example: OIDs [5, 7, 9] and
		// [9, 5] give [5, 9].
		List<Long> list1IDs = null;
		List<Long> list2IDs = null;
		List<Long> common = new ArrayList<Long>();
		
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering();
		}
		
		// The debug dump of both lists runs only when debug logging is on, since it resolves each
		// entry's OID and name.
		if( Logger.isDebugLoggable() ){
			StringBuilder dbgmsg = new StringBuilder();
			dbgmsg.append("\nFirst List");
			for(ResourceInstance ent : list1){
				dbgmsg.append("\n  entry: (" + ResourceManager.getOid(ent) + ") "+ResourceManager.getName(ent));
			}
			Logger.debug(dbgmsg.toString());

			dbgmsg = new StringBuilder();
			dbgmsg.append("\nSecond List");
			for(ResourceInstance ent : list2){
				dbgmsg.append("\n  entry: (" + ResourceManager.getOid(ent) + ") "+ResourceManager.getName(ent));
			}
			Logger.debug(dbgmsg.toString());
		}
		
		list1IDs = ResourceManager.convertResourcesToOids(Arrays.asList(list1));
		list2IDs = ResourceManager.convertResourcesToOids(Arrays.asList(list2));
		
		for(Long IDa : list1IDs){
			for(Long IDb : list2IDs){
				if(IDa.equals(IDb)){
					if( Logger.isDebugLoggable() ){
						Logger.debug("Common entry " + IDa + " added.");
					}
					common.add(IDa);
					break;
				}
			}
		}

		if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}

		// ResourceManager turns the common OIDs back into resources.
		return ResourceManager.convertOidsToResources(common);
	}
	
    /**
     * Flattens, in disk order, the physical volumes basedOn each of the group's storage volumes. A
     * storage volume with several physical volumes contributes all of them; the count is only
     * logged. An SVSException from the ordering call becomes an IMException with the same message
     * and cause.
     */
    public static ArrayList<ResourceInstance> getPhysicalVolumesForSANDiskGroup(ResourceInstance svdg, IMEnvironment env) 
    	 throws IMException {
        if( Logger.isEnterExitLoggable() ) {
    		Logger.entering(svdg);
    	}                   
        ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();
        try {
    		ResourceInstance[] svs = getVirtualMultiDiskOrder(svdg,env);
            for( ResourceInstance sv : svs ) {
                if(Logger.isFinestLoggable())
                    Logger.info("SV: " + sv);
                
                ResourceInstance[] pvs =
                    getRelatedSourceResources(sv, PHYSICAL_VOLUME, BASED_ON);
                
               if( pvs.length > 1 ) {
                    Logger.info("More than 1 PhysicalVolume for StorageVolume: " + sv);
                }
    
                for (ResourceInstance pv : pvs) {
                    if(Logger.isFinestLoggable())
                        Logger.info("PV: " + pv);
                    result.add(pv);
                }
            }    	
    	    } catch(SVSException e) {
    			Logger.throwing(e);
    		    if( Logger.isSevereLoggable() ) {
    		        Logger.severe(e.getMessage());
    		    }
    		    IMException ime = new IMException(e.getMessage(),e);
    		    throw ime;
    		}
    	    if( Logger.isEnterExitLoggable() ) {
    			Logger.exiting();
    		}
    	    return result;
    }
    
    /**
     * 
     * @param diskGroup resource for disk group
     * @param server the virtual server  
     * @param env
     * @return the VIOS which are attached to the diskgroup and also control the VS
     */
    public static ResourceInstance[] getVIOSForVSContainingDiskGroup(ResourceInstance diskGroup, 
    		ResourceInstance server, IMEnvironment env) throws IMException {	
    	// Intersects by OID the VIOS that contain the disk group's physical volumes with the VIOS
    	// on the hosts of the virtual server, keeping the server-side order and dropping repeats.
    	// Both helper calls throw when their own VIOS list is empty, and an empty intersection
    	// throws INTERNAL_ERROR here. Example: disk-group VIOS OIDs [3, 4] and server VIOS OIDs
    	// [4, 6, 4] give [4].
    	List<Long> diskGroupHostIDs = null;
		List<Long> serverHostIDs = null;
		List<Long> commonHostIDs = new ArrayList<Long>();
		List<ResourceInstance> result = null;
    	
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering(diskGroup.getResourceName()+", "+server.getResourceName());
		}

		diskGroupHostIDs = ResourceManager.convertResourcesToOids(getVIOSContainingDiskGroup(diskGroup, env));
		// Get VIOS which control any of the partitions of the server
		serverHostIDs = ResourceManager.convertResourcesToOids(getVIOSControllingPartition(server, env));
		
		for (Long serverHost: serverHostIDs) {
			// These name lookups run only for debug logging; a missing resource is logged by OID
			// and does not fail the call.
			if( Logger.isDebugLoggable() ){
				try {
					Logger.debug("ServerHost:" + ResourceManager.getResource(serverHost).getResourceName());
				}
				catch (ResourceNotFoundException rnfe) {
					Logger.debug("ServerHost OID:" + serverHost + " not found.");
				}
			}
			// Both conditions are checked, membership in the disk-group list and absence from the
			// result, so each VIOS OID appears in the result once.
			if (diskGroupHostIDs.contains(serverHost) && !commonHostIDs.contains(serverHost)) {
				if( Logger.isDebugLoggable() ) {
					try {
						Logger.debug("StorageHost "+ResourceManager.getResource(serverHost).getResourceName()+" added to the list.");
					}
					catch (ResourceNotFoundException rnfe) {
						Logger.debug("StorageHost OID:" + serverHost + " not found.");
					}
				}
				commonHostIDs.add(serverHost);
			}
		}
		result = new ArrayList<ResourceInstance>(Arrays.asList(ResourceManager.convertOidsToResources(commonHostIDs)));

		// An empty intersection means no VIOS on the server's hosts also contains the disk group's
		// volumes.
		if (result == null || result.size() == 0) {
			Logger.severe("VIOS to provide DG "+diskGroup.getResourceName()+" to virtual server "+
						server.getResourceName()+" not found.");		
			IMException ime = new IMException(MessageUtil.getInstance(
					env.getLocale()).getMessage("INTERNAL_ERROR"));
			throw ime;
		}

		if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}
	    return result.toArray(new ResourceInstance[result.size()]);
    }
	
	/**
	   * Obtains the VIOS which are attached to the diskGroup
	   * @param diskGroup resource for disk group
	   * @param env
	   * @return VIOS containing physical volumes of the specified diskGroup
	   * @throws IMException if no VIOS is found
	   */    
	  public static List<ResourceInstance> getVIOSContainingDiskGroup(ResourceInstance diskGroup, IMEnvironment env) 
	  	 throws IMException {
	      
	    // Collects the servers that contain any physical volume of the disk group, as sources of
	    // contains, and keeps those that Utils.isVIOS accepts by OID; any other container is only
	    // logged. A VIOS holding several of the group's physical volumes is added once per volume,
	    // so entries can repeat. An empty result throws INTERNAL_ERROR.
	    List<ResourceInstance> viosRIs = new ArrayList<ResourceInstance>();
	      
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering();
		}

		//get physical volume(s) related to disk group
		ArrayList<ResourceInstance> physicalVolumes = getPhysicalVolumesForSANDiskGroup(diskGroup, env);	
		if (Logger.isDebugLoggable()) {
			Logger.debug("Found " + physicalVolumes.size() + " physical volumes");
		}
		for (ResourceInstance physicalVolume : physicalVolumes) {
			ResourceInstance [] ris = StorageResourceUtils.getRelatedSourceResources(physicalVolume,"Server","contains");
			if (Logger.isDebugLoggable()) {
				Logger.debug("Found " + ris.length + " servers containing the volume :"+physicalVolume.getResourceName());
			}
			for (ResourceInstance ri: ris) {
				if( Utils.isVIOS(ResourceManager.getOid(ri)) ) {
					if (Logger.isDebugLoggable()) {
						Logger.debug(ri.getResourceName() + " contains "+ physicalVolume.getResourceName());
					}
					viosRIs.add(ri);
				} else {
					Logger.severe("A Non-VIOS contains a "+PHYSICAL_VOLUME+".");
				}
			}
		}
		if( viosRIs.size() == 0 ) {
			Logger.severe(VIOS_MEP_NOT_FOUND);
			MessageUtil m = MessageUtil.getInstance(env.getLocale());
			IMException ime = new IMException(m.getMessage("INTERNAL_ERROR"));
		    throw ime;
		}
		
		if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}
		
		return viosRIs;
	  }
	  
	  /**
	   * Locates the VIOS which are controlling the LPAR
	   * @param lpar
	   * @param env
	   * @return List of VIOS which are controlling the LPAR
	   * @throws IMException
	   */
	  public static List<ResourceInstance> getVIOSControllingPartition(ResourceInstance lpar, IMEnvironment env) 
	  	 throws IMException {
		  // Finds the Server resources related to the LPAR through hosts, then adds every VIOS
		  // that Utils.getVIOSonHost reports for each of them. A missing host is reported with
		  // ERROR_NO_HOST. A ResourceNotFoundException from these lookups becomes an IMException
		  // with the same message and cause, and finding no VIOS at all throws INTERNAL_ERROR.
		  List <ResourceInstance> viosRIs = new ArrayList<ResourceInstance>();
		  if( Logger.isEnterExitLoggable() ) {
			Logger.entering();
		  }
		  ResourceInstance [] hosts;
		  try {
			  hosts = ResourceManager.getRelatedResources(lpar, "hosts", "Server");
			  if( (hosts == null) || (hosts.length == 0) ){
				  Logger.severe("Unable to find the host server for LPAR "+lpar.getResourceName()+
						  " there is an inventory issue.");
				  throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_NO_HOST",
						  new String[]{ResourceManager.getDisplayableName(lpar)}));
			  }
			  
			  for (ResourceInstance host: hosts) {
				  for (ResourceInstance vios: Utils.getVIOSonHost(host, env)) {
					  if( Logger.isDebugLoggable() ){
						  Logger.debug(vios.getResourceName()+" hosts "+ lpar.getResourceName());
					  }
					  viosRIs.add(vios);
				  }
			  }
		  } catch (ResourceNotFoundException e1) {
			  Logger.throwing(e1);
			  IMException ime = new IMException(e1.getMessage(),e1);
			  throw ime;
		  }
		  
		  if( viosRIs.size() == 0 ) {
			  Logger.severe(VIOS_MEP_NOT_FOUND);
			  IMException ime = new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
			  throw ime;
		  }
		  
		  if( Logger.isEnterExitLoggable() ) {
			  Logger.exiting();
		  }
		  
		  return viosRIs;
	  }

	  public static boolean isAttachedToHosts(ResourceInstance diskGroup, ResourceInstance[] targetHosts, IMEnvironment env) throws IMException {
	      	// Returns true when every target host is in the disk group's VIOS list, compared
	      	// through List.contains and ResourceInstance.equals; it stops at the first missing
	      	// host. An empty targetHosts array gives true. A disk group with no VIOS at all throws
	      	// from getVIOSContainingDiskGroup instead of returning false.
	      	if( Logger.isEnterExitLoggable() ) {
				Logger.entering(diskGroup.getResourceName());
			}
	      	
	    	List <ResourceInstance> dgHosts = getVIOSContainingDiskGroup(diskGroup, env);
	    	boolean rc = true;
	    	
	    	for (ResourceInstance aTarget: targetHosts) {
	            if(!dgHosts.contains(aTarget)) {
	                if( Logger.isDebugLoggable() ){
	                    Logger.debug("The diskgroup is not attached to host "+aTarget.getResourceName());
	                }
	                rc = false;
	                break;
	            }
	    	}
	    	
	    	if( Logger.isEnterExitLoggable() ) {
				Logger.exiting(rc);
			}
	    	return rc;
	    }
	  
  /**
   * Checks if this disk is Clone LU
   * @param diskVolume - Volume to be checked
   * @return - true for cloned LU
   * @throws IMException
   */
  public static boolean isLinkedCloneVolume(ResourceInstance diskVolume, IMEnvironment env) throws IMException {
	  // Delegates to NGResourceUtils.isVolumeClonedLU on the volume's resource reference. A
	  // VSMException is logged with its message and replaced by an IMException carrying only
	  // INTERNAL_ERROR, without the cause.
	  boolean isNG = false;
	  if( Logger.isEnterExitLoggable() ) {
			Logger.entering(diskVolume.getResourceName());
		}
	  try {
		  isNG = NGResourceUtils.isVolumeClonedLU(diskVolume.getResourceReference());
	  } catch (VSMException e) {
		  Logger.severe("Failing getting LU information: " + e.getMessage());
		  IMException ime = new IMException(
				  MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
		  throw ime;
	  }
	  if( Logger.isEnterExitLoggable() ) {
			Logger.exiting(isNG);
		}
	  return isNG;
  }
  
  /**
   * Checks if this disk is Linked LU
   * @param diskVolume - Volume to be checked
   * @return - true for linked LU
   * @throws IMException
   */
  public static boolean isVolumeLinkedTo(ResourceInstance diskVolume, IMEnvironment env) throws IMException {
	  // Same pattern as isLinkedCloneVolume but asks NGResourceUtils.isVolumeLinkedLU; the two
	  // checks are separate calls with separate results.
	  if( Logger.isEnterExitLoggable() ) {
			Logger.entering(diskVolume.getResourceName());
	  }
	  boolean isLinkedTo = false;
	  try {
		  isLinkedTo = NGResourceUtils.isVolumeLinkedLU(diskVolume.getResourceReference());
	  } catch (VSMException e) {
		  Logger.severe("isVolumeLinkedTo failing getting LU information: " + e.getMessage());
		  IMException ime = new IMException(
				  MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
		  throw ime;
	  }
	  if( Logger.isEnterExitLoggable() ) {
			Logger.exiting(isLinkedTo);
	  }
	  return isLinkedTo;
  }
    
    /**
     * Returns sizes of volumes in the given disk group.
     * @param diskGroup ResourceInstance of a disk group.
     * @return A java.util.List<Long> containing the sizes in megabytes of virtual disks making 
     * up the DiskGroup.
     * @throws SVSException, IMException
     */
    public static List<Long> getDiskSizes(ResourceInstance diskGroup, IMEnvironment env) throws SVSException, IMException
    {
        // Returns one size in megabytes per storage volume of the group, in
        // getVirtualMultiDiskOrder order, taken from each volume's Capacity property in bytes. A
        // volume with no Capacity throws IMException, and a non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        String msg = null;
        if( Logger.isEnterExitLoggable() ){
               Logger.entering(diskGroup.getResourceName());            
           }
        
         if (Logger.isDebugLoggable()) {
               Logger.debug(diskGroup.toString());
           }
        
           List<Long> diskSizes = new ArrayList<Long>();
        
        String blockSizeStr = null;
        String numBlocksStr = null;
        ResourceInstance[] storageVolumes = null;
        ResourceInstance[] pvs = null;              
        String capacityStr = null;

        storageVolumes = getVirtualMultiDiskOrder(diskGroup,env);              

       for (ResourceInstance storageVolume : storageVolumes) 
       {
           Logger.info(storageVolume.getResourceName());
           if (Logger.isDebugLoggable()) {
               Logger.debug(storageVolume.toString());
           }
           pvs = getRelatedSourceResources(storageVolume, "PhysicalVolume", BASED_ON);
           
           capacityStr = ResourceManager.getProperty(storageVolume, "Capacity");
           
           if( capacityStr == null ) {
               Logger.severe("StorageResourceUtils.getDiskSizes - could not find disk capacity for storage volume" + storageVolume.getResourceName() + ". No pvs and no capacityStr.");
               msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
               throw new IMException(msg); 
           }

           // convert bytes to megabytes, rounding up
           long capBytes = Long.parseLong(capacityStr);
           // Divides by 1048576 (2^20 bytes per megabyte) and rounds any remainder up: 1048576
           // bytes gives 1, 1048577 gives 2, and 0 gives 0.
           long capMegs = capBytes / 1048576;
           long remBytes = capBytes % 1048576;
           if (remBytes != 0)
           {
               capMegs++;
           }

           if( Logger.isDebugLoggable() ) { 
               Logger.debug("Capacity disk size = " + capMegs + "Mb");
           }
           
           diskSizes.add(capMegs);
           capacityStr = null;
       }        
                                
        if( Logger.isEnterExitLoggable()){
            Logger.exiting(diskSizes);
        }
        
        return diskSizes;
    }
    
    /**
     * Returns the list of disk (volume) names in the given disk group.
     * @param diskGroup ResourceInstance of a disk group.
     * @return A java.util.List<String> containing the display names of the virtual disk 
     * volumes making up the DiskGroup.
     * @throws SVSException, IMException
     */
    public static List<String> getVolumeDisplayNames(ResourceInstance diskGroup, IMEnvironment env)
           throws SVSException, IMException
    {
        // Returns each volume's DisplayName in the same getVirtualMultiDiskOrder order that
        // getDiskSizes uses. A volume without the property contributes null instead of failing the
        // call.
        if( Logger.isEnterExitLoggable() ){
            Logger.entering(diskGroup.getResourceName());            
        }
        
        if (Logger.isDebugLoggable()) {
            Logger.debug(diskGroup.toString());
        }
        
        List<String> names = new ArrayList<String>();
        String name = null;
        ResourceInstance[] storageVolumes = null;
       
        storageVolumes = getVirtualMultiDiskOrder(diskGroup,env);              

        if (Logger.isDebugLoggable()) {
        	Logger.debug(">>>>>>> GET STORAGE VOLUME NAMES FOR DISK GROUP " + diskGroup.getResourceName());            
        }

        for (ResourceInstance storageVolume : storageVolumes)
        {
            Logger.info(storageVolume.getResourceName());            
            if (Logger.isDebugLoggable()) {
            	Logger.debug(">>>>>>> DISK GROUP " + diskGroup.getResourceName() + " STORAGE VOLUME " + storageVolume.toString());
            }
            name = ResourceManager.getProperty(storageVolume, DISPLAY_NAME);
            if (Logger.isDebugLoggable()) {
            	Logger.debug(">>>>>>> has DisplayName: " + name);
            }
            names.add(name);
        }
                        
         if( Logger.isEnterExitLoggable()){
             Logger.exiting(names);
         }
         
         return names;
    }
    
 
    public static List<String> getImageHRefs(ResourceInstance diskGroup, IMEnvironment env)
           throws SVSException, IMException
    {
        // Builds an href for each storage volume with ImportFileReference.createHref, in disk
        // order. A ResourceNotFoundException becomes an IMException with INTERNAL_ERROR text and
        // no cause.
        if( Logger.isEnterExitLoggable() ){
            Logger.entering(diskGroup.getResourceName());
        }
        
        if (Logger.isDebugLoggable()) {
            Logger.debug(diskGroup.toString());
        }
        
        List<String> volIDs = new ArrayList<String>();
        String ID = null;
        ResourceInstance[] storageVolumes = null;
       
        storageVolumes = getVirtualMultiDiskOrder(diskGroup,env);              

    	if (Logger.isDebugLoggable()) {
			Logger.debug("######>>> There are " + storageVolumes.length + " storage volumes in DG " );
		}

        for (ResourceInstance storageVolume : storageVolumes)
        {
        	Logger.info(storageVolume.getResourceName());            
            if (Logger.isDebugLoggable()) {
                Logger.debug(storageVolume.toString());
            }
            try {
                ID = ImportFileReference.createHref(storageVolume);
                volIDs.add(ID);
            } catch( ResourceNotFoundException e ) {
                Logger.throwing(e);
                String msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
                throw new IMException(msg);
            }            
        }
               
		if (Logger.isDebugLoggable()) {
			Logger.debug("######>>> There are " + volIDs.size() + " volume IDs in href list from DG " );
		}

         if( Logger.isEnterExitLoggable()){
             Logger.exiting(volIDs);
         }
         
         return volIDs;
    }
    
    public static List<Long> getVolumeOIDs(ResourceInstance diskGroup, IMEnvironment env)
    	throws SVSException, IMException
	{
		// Reads each volume's OID property as text and parses it, in disk order. Every volume must
		// carry a numeric OID, since Long.valueOf throws NumberFormatException on null or
		// non-numeric text.
		if( Logger.isEnterExitLoggable() ){
		   Logger.entering(diskGroup.getResourceName());
	    }
		
		if (Logger.isDebugLoggable()) {
	    	Logger.debug(diskGroup.toString());
	    }
			
		List<Long> OIDs = new ArrayList<Long>();
		Long oid = null;
		ResourceInstance[] storageVolumes = null;
			
		storageVolumes = getVirtualMultiDiskOrder(diskGroup,env);              

	    for (ResourceInstance storageVolume : storageVolumes)
	    {
	    	Logger.info(storageVolume.getResourceName());            
	    	if (Logger.isDebugLoggable()) {
	    		Logger.debug(storageVolume.toString());
	        }
	    	String oidStr = ResourceManager.getProperty(storageVolume, "OID");
	    	oid = Long.valueOf(oidStr);
	        OIDs.add(oid);
	    }
		        		         
	     if( Logger.isEnterExitLoggable()){
	    	 Logger.exiting(OIDs);
	     }
		 
		 return OIDs;
	}
	
	/**
	 * Get the storage pool associated with a disk group
	 * @param diskGroup
	 * @return
	 * @throws IMException
	 */
	public static ResourceInstance getDiskGroupStoragePool(ResourceInstance diskGroup, IMEnvironment env) 
		throws IMException
	{
		// Takes the first volume in the group's order and returns the first pool it is
		// allocatedFrom, so the group's pool is taken from that one volume. An empty volume list
		// or a missing pool is reported as a failed command. SVSException and
		// ResourceNotFoundException are rethrown as IMException with the same message and stack
		// trace but no cause.
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering(diskGroup.getResourceName());
		}
		ResourceInstance spRI = null;
		ResourceInstance[] spRIs = null;
		ResourceInstance[] svs = null;
		try {
		   svs = getVirtualMultiDiskOrder(diskGroup, env);
		   if( (svs == null) || (svs.length == 0) ){
			   String cmd = "StorageManagerAdapter.getVirtualMultiDiskOrder(" 
				   + diskGroup.getResourceName() + ")";
			   String msg = MessageUtil.getInstance(env.getLocale()).
				getMessage("FAIL_TO_COMPLETE_CMD", new String[]{cmd});
			   throw new IMException(msg);
		   }
		   spRIs = ResourceManager.getRelatedResources(svs[0], ALLOCATEDFROM, STORAGE_POOL);
		   if( (spRIs == null) || (spRIs.length == 0) ){
			   String cmd = "ResourceMananger.getRelatedResources(StorageVolume, " + ALLOCATEDFROM + ", " + STORAGE_POOL + ")";
			   String msg = MessageUtil.getInstance(env.getLocale()).
					getMessage("FAIL_TO_COMPLETE_CMD", new String[]{cmd});
				throw new IMException(msg);
			}
		   spRI = spRIs[0];
		}
		catch (SVSException e) {
			Logger.throwing(e);
			
			Logger.severe(e.getMessage());
			IMException ime = new IMException(e.getMessage());
			ime.setStackTrace(e.getStackTrace());
			throw ime;
		}
		catch (ResourceNotFoundException e) {
			Logger.throwing(e);
			
			Logger.severe(e.getMessage());
			IMException ime = new IMException(e.getMessage());
			ime.setStackTrace(e.getStackTrace());
			throw ime;
		}
			
		 if( Logger.isEnterExitLoggable() )
		 {
	    	 Logger.exiting(spRI);
		 }
			 
		 return spRI;
    }

    
    /**
	    * Get the storage volumes of a diskgroup in their order
	    * @param diskGroup the diskgroup
	    * @param env
	    * @return ordered list of storage volumes
	    * @throws SVSException
	    * @throws IMException if the storage virtualizer service is not available
	    */ 

    public static ResourceInstance[] getVirtualMultiDiskOrder(
	    			ResourceInstance diskGroup, IMEnvironment env)
    	throws SVSException, IMException
    {
	    if( Logger.isEnterExitLoggable() ){
			Logger.entering(diskGroup.getResourceName());            
	    }
    	
	    String msg = null;	    	 

    	// Every disk-group helper in this class gets its volumes through this call, so they all
    	// share the storage virtualizer's ordering. A null service from PhypActivator yields an
    	// IMException with INTERNAL_ERROR text, and an SVSException from the service passes to the
    	// caller.
    	StorageVirtualizerServices svs = PhypActivator.getStorageVirtualizerServices();
    	if( svs == null ) {
    		Logger.severe("Could not find StorageVirtualizerServices");
    		msg = MessageUtil.getInstance(env.getLocale()).
		        getMessage("INTERNAL_ERROR");
    		IMException ime = new IMException(msg);
    		throw ime;
    	}
		// The semantics object wraps the disk group as the request parameter for the service.
		SVSGetVMDOrderSemanticsObject getVMDOrderSemObj = new SVSGetVMDOrderSemanticsObject(diskGroup);
		ResourceInstance ret[] = svs.getVirtualMultiDiskOrder(getVMDOrderSemObj);
		
		if(Logger.isEnterExitLoggable()){
		    Logger.exiting();
		}
		
	    return ret;
	}

    /**
	 * This method finds resources, which are not contained in second list (difference)
	 * @param target First list
	 * @param comparison Second list
	 * @return Array of resources which are in first list but not in second 
	 */
	public static ResourceInstance[] getUniqueResources(ResourceInstance[] target, ResourceInstance[] comparison){
		// Set difference by OID: keeps the target entries whose OID is absent from comparison, in
		// target order, including repeats in target. Example: [5, 7, 9] minus [7] gives [5, 9]; an
		// empty comparison returns every target entry.
		List<Long> targetIDs = null;
		List<Long> compIDs = null;
		List<Long> unique = new ArrayList<Long>();
		
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering();
		}
		
		if( Logger.isDebugLoggable() ){
			StringBuilder dbgmsg = new StringBuilder();
			dbgmsg.append("\nTarget List");
			for(ResourceInstance ent : target){
				dbgmsg.append("\n  entry: (" + ResourceManager.getOid(ent) + ") "+ResourceManager.getName(ent));
			}
			Logger.debug(dbgmsg.toString());

			dbgmsg = new StringBuilder();
			dbgmsg.append("\nComparison List");
			for(ResourceInstance ent : comparison){
				dbgmsg.append("\n  entry: (" + ResourceManager.getOid(ent) + ") "+ResourceManager.getName(ent));
			}
			Logger.debug(dbgmsg.toString());
		}
		
		targetIDs = ResourceManager.convertResourcesToOids(Arrays.asList(target));
		compIDs = ResourceManager.convertResourcesToOids(Arrays.asList(comparison));
		
		boolean found;
		for(Long targetID : targetIDs){
			found = false;
			for(Long compID : compIDs){
				if(targetID.equals(compID)){
					found = true;
					break;
				}
			}
			if(!found){
				if( Logger.isDebugLoggable() ){
					Logger.debug("Unique OID " + targetID + " added.");
				}
				unique.add(targetID);
			}
		}

		if( Logger.isEnterExitLoggable() ) {
			Logger.exiting();
		}

		return ResourceManager.convertOidsToResources(unique);
	}
	
	public static ResourceInstance getReposStoragePool(ResourceInstance repos, MessageUtil msgUtil) 
		throws ResourceNotFoundException, IMException {
		if( Logger.isEnterExitLoggable() ) {
			Logger.entering(repos);
		}
		// Pools related to the repository through basedOn. If there are none, the message names
		// the repository by DisplayName, or by the text "null" when that property is missing; if
		// there are several, the first is returned.
		ResourceInstance[] pools = ResourceManager.getRelatedResources(repos, "basedOn", "StoragePool");
		if( pools.length == 0 ){
			String reposName = ResourceManager.getProperty(repos, "DisplayName");
			if( reposName == null ) {
				reposName = "null";
			}
			String msg = msgUtil.getMessage("REPOS_NOT_RELATED_TO_STORAGE_POOL", new String[]{reposName});
			throw new IMException(msg);
		}
		if( Logger.isEnterExitLoggable() ) {
		   Logger.exiting();
		}
		// only the first related pool is returned
		return pools[0];
	}
	/**
	 * Gets the repository for the given Virtual appliance
	 * @param va - Virtual Appliance RI
	 * @return - repository RI
	 * @throws ResourceNotFoundException
	 */
	public static ResourceInstance getVARepos(ResourceInstance va) throws ResourceNotFoundException
	{
	    
		if( Logger.isEnterExitLoggable() ) 
		{
			Logger.entering(va);
		}
        // Goes from the appliance to its assimilated image, then to the image's repository; lookup
        // failures propagate as ResourceNotFoundException.
        ResourceInstance image = VirtualApplianceResource.getAssimilatedImage(va);
        ResourceInstance repos = ImageResource.getRepository(image);
		if( Logger.isEnterExitLoggable() ){
			Logger.exiting(repos);
		}
		
		return repos; 
	}
	
	 public static List<ResourceInstance>getStoragePoolsByCommonVirtualizer(List<ResourceInstance> virtualizersList, IMEnvironment env)
	            throws IMException 
	    {
		    // Passes the virtualizers as the host array to getStorageContainersByHosts, together
		    // with a default-constructed storage policy and an execution context built from the
		    // environment's context and locale, and returns the list as is.
		    List<ResourceInstance> stgPools = null;
		    ResourceInstance[] targetArray = virtualizersList.toArray(new ResourceInstance[0]);
	        SVSExecutionContext activationContext = new SVSExecutionContext(env.getContext(), env.getLocale());
	        SVSStoragePolicy policyDefault = new SVSStoragePolicy();
	        if( Logger.isDebugLoggable() ) Logger.debug("Setup storage execution context");
	        // retrieve storage pool options and associated storage subsystems
	        try
	        {
	            // The try also covers the service lookup. Any exception, including the IMException
	            // thrown for a missing service, is logged and rethrown as a new IMException with
	            // the same message and stack trace but no cause.
	            StorageVirtualizerServices storageService = PhypActivator.getStorageVirtualizerServices();
	            if( storageService == null ) 
	            {
	                   MessageUtil m = MessageUtil.getInstance(env.getLocale());
	                String msg = m.getMessage("INTERNAL_ERROR");
	                // A missing service is also posted to the environment as a status message
	                // before the throw.
	                env.postStatusMessage(msg);
	                Logger.severe(msg);
	                Logger.severe("No StorageVirtualizerServices");  
	                throw new IMException(msg);
	            }

	            SVSStorageContainerSemanticsObject storageContainer =
	                new SVSStorageContainerSemanticsObject(targetArray, policyDefault);
	            stgPools = storageService.getStorageContainersByHosts(
	                storageContainer, activationContext);
	            
	    		if( Logger.isDebugLoggable() )
	    		{
	    			Logger.debug("Fetched storage options and found " + stgPools.size());
	    		}
		        return stgPools;
	        }
	        catch (Exception e)
	        {
	            Logger.throwing(e);
	            Logger.severe(e.getMessage());
	            IMException ime = new IMException(e.getMessage());
	            ime.setStackTrace(e.getStackTrace());
	            throw ime;
	        }
	    }
	
	 public static boolean virtualizersHaveAccessToStorage(List<ResourceInstance>virtualizersList, ResourceInstance storage, IMEnvironment env)
	 {
		 // Delegates the access test to StorageInfo.isStorageAccessible and adds only entry and
		 // exit logging; no exception is translated here.
		 if (Logger.isEnterExitLoggable())
		 {
			 Logger.entering();
		 }
		 // test that all virtualizers have access to the storage
		 boolean haveAccess = StorageInfo.isStorageAccessible(virtualizersList, storage);

		 if (Logger.isEnterExitLoggable())
		 {
			 Logger.exiting(haveAccess);
		 }
		 return haveAccess;

	 }
	
	/** 
	 * Get the storage pool storage subsystem
	 * @param stgPool
	 * @return the first related storage subsystem, null if none
	 * @throws ResourceNotFoundException
	 */
	public static ResourceInstance getStoragePoolSS(ResourceInstance stgPool)
		throws ResourceNotFoundException
	{
		if( Logger.isEnterExitLoggable() )
		{
			Logger.entering(stgPool);
		}
		
		// Subsystems related to the pool through hosts. The first is returned and any others are
		// ignored; none returns null rather than throwing.
		ResourceInstance[] sts = ResourceManager.getRelatedResources(stgPool, "hosts", "StorageSubsystem");
		if( sts.length > 0 ) {
			if( Logger.isDebugLoggable() ){
				Logger.debug("Found subsystem " + sts[0].getResourceName() + " for storage pool " + stgPool.getResourceName());
			}
			if( Logger.isEnterExitLoggable() ){
				Logger.exiting("Found subsystem");
			}
			return sts[0];
		} else {
			if( Logger.isDebugLoggable() ){
				Logger.debug("NO subsystem found for storage pool " + stgPool.getResourceName());
			}
			if( Logger.isEnterExitLoggable() ){
				Logger.exiting("NO subsystem found");
			}
			return null;
		}
	}
	
	/**
	 * This gets the storage volume sizes for an LPAR's active disk group
	 * @param serverOID
	 * @param env
	 * @return
	 * @throws DeployException
	 */
    public final static long[] getLparStorageSizes(Long serverOID, IMEnvironment env)
        throws DeployException {
        // Resolves the server from its OID, finds the disk group that PhypUtils picks for a
        // deploy-existing action, and returns that group's volume sizes in megabytes as a
        // primitive array in disk order. Every failure along the way becomes a DeployException,
        // and disk-group and storage failures also post UNEXPECTED_DEPLOY_ERROR to the
        // environment.
        if(Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        if(Logger.isDebugLoggable())
            Logger.debug("Getting LPAR storage sizes for VS, oid = " + serverOID);

        ResourceInstance server = null;

        try {
            server = ServerResource.getServer(serverOID);
        } catch ( ResourceNotFoundException e ) {
            if(Logger.isSevereLoggable())
                Logger.severe("**** Could not get RI for VS, oid = " + serverOID);
            // A failed server lookup is reported with the OID in ERR_SERVER_WITH_OID_NOT_FOUND and
            // keeps the cause.
            String msg = msgUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", new String[]{serverOID.toString()});
            throw new DeployException(msg, e);
        }

        ResourceInstance targetDiskGroup = null;
        try {
            // A CaptureException from the disk-group choice is translated; its cause is only
            // logged, not attached to the DeployException.
            targetDiskGroup = PhypUtils.getTargetDiskGroup(server, env,
                    com.ibm.vmcontrol.rf.powericp.Utils.ActionType.DEPLOY_EXISTING);
        } catch (CaptureException e) {
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR", new String[]{server.getResourceName()});
            if (Logger.isSevereLoggable()) {
                Logger.severe("**** Could not get DG for VS, oid = " + serverOID);
            }
            env.postStatusMessage(msg);
            Logger.throwing(e);
            throw new DeployException(msg);
        }

        Logger.info("Disk group for getting deploy existing disk sizes: " + targetDiskGroup.getResourceName());
        List<Long> diskSizes = null;
        List<String> diskNames = null;
        try {
            diskSizes = getDiskSizes(targetDiskGroup, env);
            // The names are used only in the debug log below, where diskNames.get(i) pairs with
            // size i because both lists come from getVirtualMultiDiskOrder on the same group.
            diskNames = getVolumeDisplayNames(targetDiskGroup, env);
        } catch( SVSException e ) {
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR", new String[]{server.getResourceName()});
            env.postStatusMessage(msg);
            if(Logger.isSevereLoggable())
                Logger.severe("**** SVS exception so could not get disk sizes or names from DG for VS, oid = " + serverOID);
            Logger.throwing(e);
            throw new DeployException(msg);
        } catch (IMException e) {
        	String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR", new String[]{server.getResourceName()});
            env.postStatusMessage(msg);
            if(Logger.isSevereLoggable())
                Logger.severe("**** IM exception so could not get disk sizes or names from DG for VS, oid = " + serverOID);
            Logger.throwing(e);
            throw new DeployException(msg); 	
		}

        long[] result = new long[diskSizes.size()];
        int i = 0;
        for(Long size : diskSizes) {
            result[i] = size.longValue();
            if(Logger.isDebugLoggable())
                Logger.debug("Disk group StorageVolume disk " + i +
                    " name " + diskNames.get(i) +
                    " has size = " + size);
            i++;
        }

        if(Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }  
        return result;
    }
    
    /**
     * This method looks for an entry that tells whether a clone version of the image within
     * the given repository is allocated in the same storage pool. If found, it extracts
     * the desired volume from that clone.
     * If the internal clone volume cannot be obtained, a new volume is allocated 
     * within the image repository and associated to the VA, so the process will be ready for 
     * the next request.
     * In case of any issue during internal base copy requisition an exception is thrown
     * 
     * @param virtualApplianceOID
     * @param env
     * @return
     * @throws IMException
     * @throws DeployException
     */
    public synchronized static ResourceInstance getExistingLinkedCloneVolume(Long virtualApplianceOID, 
    										ResourceInstance va, Long reposOID, Long reposStgPoolOID, int index, 
    										IMEnvironment env) 
            throws IMException, DeployException 
    {
    	// Returns the volume at position index of a hidden base-copy disk group for the appliance
    	// in the repository pool. A group already recorded by the repository service is reused.
    	// Otherwise a clone base of the appliance's own disk group is created in the repository's
    	// storage pool, recorded for later calls, and its volume returned. The method is
    	// synchronized on the class, so two concurrent calls cannot both find no record and both
    	// create a group. index counts in getVirtualMultiDiskOrder order and must be less than the
    	// group's volume count.
    	CommonRepositoryService imageRepository = RepositoryActivator.getCommonRepositoryService();
    	ResourceInstance repos, storagePool = null;
    	ResourceInstance sourceVADiskGroup = null;
    	ResourceInstance linkedCloneDiskGroup = null;
    	ResourceInstance linkedCloneVolume = null;
        
        try {
        	// A CRSException here means there is no usable record and is not an error: the method
        	// goes on to create a new group, and the reason is logged only at debug level.
        	linkedCloneDiskGroup = imageRepository.getDeployedDiskGroup(
            		reposOID, virtualApplianceOID, reposStgPoolOID, env);
        } catch (CRSException e) {
        	if (Logger.isDebugLoggable()) {
             	Logger.debug("CRSException: "+e.getMessage());
            	Logger.debug("Looked for hidden internal base copy of image for "+ResourceManager.getDisplayableName(va)+
        			" va oid "+virtualApplianceOID.toString()+
        			" and was NOT found in repos "+reposOID.toString()+
        			" so have to create a new one in storage pool "+reposStgPoolOID.toString());
        		env.postStatusMessage("Did not find internal base copy of image in repository "+reposOID.toString()+
    					" that could be used to deploy VA "+ResourceManager.getDisplayableName(va)+" as a clone.");
        	}
        }
        
        // If we have a DG we return the volume from it
        if (linkedCloneDiskGroup!=null) {
              // For a recorded group, an SVSException while listing its volumes fails the deploy.
              // An IMException, such as one for a missing storage service, is only logged at debug
              // level, and the method falls through to allocating a new group.
              try {                     
                     try 
                     {
                         ResourceInstance [] storageVolumes = getVirtualMultiDiskOrder(
                                 linkedCloneDiskGroup, env);
                         linkedCloneVolume = storageVolumes[index];
                     } 
                     catch (SVSException sE) 
                     {
                         if (Logger.isDebugLoggable()) {
                             Logger.debug("Failed getting storage volumes for internal clone " +
                                     "diskgroup for "+ResourceManager.getDisplayableName(va)+
                                     " VA with OID "+virtualApplianceOID.toString());
                         }  

                         MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                         Logger.throwing(sE);                            
                         throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), sE);
                     }  
                     
                     
                     if(Logger.isEnterExitLoggable( )){
                         Logger.exiting(new Object[]{" Found volume at index "+index+" in existing VA clone DG and returning ", 
                     			linkedCloneVolume.getOrigResourceId(), 
                     			virtualApplianceOID, reposOID, reposStgPoolOID});
                     }
                     
                     return linkedCloneVolume;
              }
              catch (IMException e) {
            	  if (Logger.isDebugLoggable()) {
            		  	Logger.debug("Looked for hidden internal base copy of image for "
            					+ResourceManager.getDisplayableName(va)+" VA with OID "+virtualApplianceOID.toString()+
            					" and was NOT found in repos "+reposOID.toString()+
            					" found entry for VA in "+reposStgPoolOID.toString()+" but not volume for diskgroup in that entry. "
            					+e.getMessage());
            		  	env.postStatusMessage("Found VA in respository "+reposOID.toString()+" but the associated storage volume not found. "
      				   			+" Allocate new storage volume to clone VA "+
      				   			ResourceManager.getDisplayableName(va)+" with OID "+virtualApplianceOID.toString());
            	  }
              }
        } // end if has DG
        
        // When perfLog reports performance logging on, begin and end entries bracket the creation
        // of a new group; startKey links the two.
        Integer startKey = new Integer(0);
        isLoggable = perfLog.isPerfLoggable();
        if (isLoggable) {
        	 startKey = perfLog.createBeginPerformanceObject(
             null, "Deploy getExistingLinkedCloneVolume","Start Create New Volume",
             "StorageResourceUtils VA OID: "+virtualApplianceOID.toString()+" Repo OID: "+reposOID.toString()+
             " StgPoolRepo OID: "+reposStgPoolOID.toString());        	
        }

        // Resolves the appliance's repository, that repository's storage pool and the appliance's
        // source disk group. The pool used for allocation comes from the repository here, while
        // reposStgPoolOID serves only as the record key and in messages.
        try {
			// Get the repository, repository storage pool, and va diskgroups for future usage
			repos = getVARepos(va);
	        storagePool = getReposStoragePool(repos, MessageUtil.getInstance(env.getLocale()));
	        sourceVADiskGroup = getDiskGroupForVA(virtualApplianceOID, env);
			
		} catch (ResourceNotFoundException nE) 
		{
    		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
    		Logger.throwing(nE);
    		throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), nE);
		}
        
		
        // We do not have an existing DG, go make one
        StorageManagerAdapter storageAdapter = StorageManagerAdapterFactory.getAdapter(repos, env);
        // StorageManagerAdapterFactory chooses the adapter for the repository, and
        // createCloneBaseVolume returns the new disk group. An SVSException is posted to the
        // environment, logged and rethrown as an IMException with the original cause and stack
        // trace.
        try {
	        if (Logger.isDebugLoggable()) 
	        {
				Logger.debug("Allocating new internal base copy storage for "+virtualApplianceOID.toString()+
	    				" and repos "+reposOID.toString()+
	    				" in storage pool "+reposStgPoolOID.toString());
	    		env.postStatusMessage("Allocating new internal base copy storage in repository "+reposOID.toString()+
	    				" to be used to clone VA "+virtualApplianceOID.toString());       	
	        }
	        
	    	linkedCloneDiskGroup = storageAdapter.createCloneBaseVolume(sourceVADiskGroup, storagePool, env);   	
        }
        catch (SVSException sE) {
             Logger.throwing(sE);

             String msg = MessageUtil.getInstance(env.getLocale()).
                          getMessage("INTERNAL_ERROR");
             env.postStatusMessage(msg);
             env.postStatusMessage(sE.getMessage());

             Logger.severe(msg);
             Logger.severe(sE.getMessage());

             IMException ime = new IMException(msg, sE);
             ime.setStackTrace(sE.getStackTrace());
             Logger.throwing(ime);
             throw ime;
        }
        
    	
        // The new group's OID, read from its OID property, is the value stored with the record
        // below.
        Long cloneDiskGroupOID = (Long)linkedCloneDiskGroup.getProperty(RSC_PROP_OID).getValueObject();
	      
        if (isLoggable) {
       	 perfLog.createEndPerformanceObject(startKey,
            null, "Deploy getExistingLinkedCloneVolume","End Create New Volume",
            "StorageResourceUtils VA OID: "+virtualApplianceOID.toString()+" Repo OID: "+reposOID.toString()+
            " StgPoolRepo OID: "+reposStgPoolOID.toString());        	
        }
        
        try 
        {
        	ResourceInstance [] storageVolumes = getVirtualMultiDiskOrder(
                    linkedCloneDiskGroup, env);
        	// The new group's volumes are listed in the same order used for recorded groups, so
        	// index selects the same position either way.
        	linkedCloneVolume = storageVolumes[index];
        } 
        catch (SVSException sE) 
        {
            if (Logger.isDebugLoggable()) {
                Logger.debug("Failed getting storage volumes for internal clone " +
                        "diskgroup for "+ResourceManager.getDisplayableName(va)+
                        " VA with OID "+virtualApplianceOID.toString());
            }  

            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            Logger.throwing(sE);                            
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), sE);
        }  

        
        // Recording the group lets a later call for the same repository, appliance and pool reuse
        // it. A CRSException is only logged: the new volume is still returned, but the next call
        // finds no record and allocates another group.
        try {
        	imageRepository.setDeployedDiskGroup(
            		reposOID, cloneDiskGroupOID, virtualApplianceOID, reposStgPoolOID, env);
        	if(Logger.isDebugLoggable())
        	{
        		Logger.debug("Allocated new internal disk group "+cloneDiskGroupOID.toString()+
        				" for "+virtualApplianceOID.toString()+
        				" and record added for repos "+reposOID.toString()+" and storage pool "+reposStgPoolOID.toString());
        		env.postStatusMessage("Allocated new disk group and added entry into repos "+reposOID.toString()+
    					" for hidden base copy to be used to clone "+
    					ResourceManager.getDisplayableName(va)+" VA with OID "+
    					virtualApplianceOID.toString());
        	}
        } catch (CRSException cE)
        {
        	Logger.severe("Could not save the internal copy of image for "+virtualApplianceOID.toString()+
        			" in repos "+reposOID.toString()+" in storage pool "+reposStgPoolOID.toString()+
        			" deploying VA "+ResourceManager.getDisplayableName(va));
        	Logger.severe(cE.getMessage());
        }
        
         
        if(Logger.isEnterExitLoggable( )){
            Logger.exiting(new Object[]{" Allocated new volume. Found volume at index "+index+" in new DG. Returning new volume", 
            		linkedCloneVolume.getOrigResourceId(), 
        			virtualApplianceOID, reposOID, reposStgPoolOID});
        }
        return linkedCloneVolume;
    }

}
