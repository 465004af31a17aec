/*
 * Static helpers that find ZMgr resources in the resource cache and walk the relationships between
 * them. The resources include servers, hosts, logical, physical and SAN storage volumes, storage
 * pools, logical networks, capabilities and allocation settings. The helpers also build resource
 * filters and run storage and naming checks. Four generic queries follow a named relationship from
 * a fixed source or to a fixed target, and many other methods chain them. One chain runs logical
 * volume → storage volume → physical volume → SAN storage volume. Most lookups catch lookup
 * failures, log them and return null or an empty result, while the validators throw localized
 * IMException or VSMCapabilityException. Every method is static, the only field is a constant, and
 * the services are obtained through ZMgrServices on each call.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.storage.StorageResourceUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSVolumeLabelException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_ManagedObject;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.zmgr.utils.ZMgrResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n" +
        "(C) Copyright Example Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Corp.\n\n\n")

public class ZMgrRCSUtils {
    /**
     * Used as the source-class argument of every logp, entering and exiting call, so log records
     * from all these helpers are attributed to this one class.
     */
    private static final String CLASSNAME = ZMgrRCSUtils.class.getName();

    /**
	 * Gets the list of related target resources
	 * @param rcs ResourceCachingService
	 * @param sourceRef ResourceReference
	 * @param targetType String
	 * @param relationshipType String
	 * @return List<ResourceReference>
	 * @throws ResourceCachingException
	 */
    public static List<ResourceReference> getRelatedTargetResources(ResourceCachingService rcs,
                                                                   ResourceReference sourceRef,
                                                                   String targetType, String relationshipType)
                                                                   throws ResourceCachingException {

		String methodName = "getRelatedTargetResources";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getRelatedTargetResources", new Object[] {sourceRef, targetType, relationshipType});
        }

        ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
        // The criteria and the target filter both use targetType, so only resources of that type
        // are returned. The single relationship filter pins the source end to the exact id and
        // type of sourceRef. The result is therefore the targets reached from that one source
        // through relationshipType. A UNION clause holding one filter matches exactly what that
        // filter matches.
        ResourceListCriteria crit = new ResourceListCriteria(targetType);
        RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
        relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(),
                sourceRef.getResourceType()));
        relClause.addRelationshipFilter(relFilter);
        ResourceFilter filter = new ResourceFilter(targetType);
        filter.addRelationshipFilterClause(relClause);
        crit.addResourceFilter(filter);
        // Only references are fetched, not full instances. A ResourceCachingException from the
        // cache is not caught here and goes straight to the caller.
        ResourceReference[] refs = rcs.getResourceReferences(crit);
		// A null array from the cache is treated as no matches, so callers always get a list,
		// possibly empty, in the order the cache returned it.
		if (refs != null) {
			for (int i = 0; i < refs.length; i++) {
				if (Log.logger.isLoggable(Level.FINEST)) {
		            Log.logger.logp(Level.FINEST, CLASSNAME, "getRelatedTargetResources",
		            		"adding " + refs[i].toString());
		        }
				result.add(refs[i]);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getRelatedTargetResources");
        }
		return result;
    }


	/**
	 * Gets the list of related target resource objects
	 * @param rcs ResourceCachingService
	 * @param sourceRI ResourceInstance
	 * @param targetType String
	 * @param relationshipType String
	 * @return List<ResourceInstance>
	 * @throws ResourceCachingException
	 */
	public static List<ResourceInstance> getRelatedTargetInstances(ResourceCachingService rcs,
	                                                              ResourceInstance sourceRI,
	                                                              String targetType,
	                                                              String relationshipType)
	                                                              throws ResourceCachingException {
		String methodName = "getRelatedTargetInstances";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getRelatedTargetInstances", new Object[] {sourceRI, targetType, relationshipType});
        }

		ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();
		// Same query shape as getRelatedTargetResources, but getResources returns full
		// ResourceInstance objects, so the result can be read for properties without a second
		// lookup.
		ResourceListCriteria crit = new ResourceListCriteria(targetType);
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
		relFilter.setSourceResourceFilter(new ResourceFilter(sourceRI.getResourceId(),
                sourceRI.getResourceType()));
		relClause.addRelationshipFilter(relFilter);
		ResourceFilter filter = new ResourceFilter(targetType);
		filter.addRelationshipFilterClause(relClause);
		crit.addResourceFilter(filter);
		ResourceInstance[] instances = rcs.getResources(crit);
		// A null array becomes an empty list, so callers such as getSANStorageVolume can test
		// isEmpty without a null check on the list itself.
		if (instances != null) {
			for (int i = 0; i < instances.length; i++) {
				if (Log.logger.isLoggable(Level.FINEST)) {
		            Log.logger.logp(Level.FINEST, CLASSNAME, "getRelatedTargetInstances",
		            		"adding " + instances[i].toString());
		        }
				result.add(instances[i]);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getRelatedTargetInstances");
        }
		return result;
	}


	/**
     * Gets the list of related source resources
     * @param rcs ResourceCachingService
     * @param srcType String
     * @param targetRef ResourceReference
     * @param relationshipType String
     * @return List<ResourceReference>
     * @throws ResourceCachingException
     */
	public static List<ResourceReference> getRelatedSourceResources(ResourceCachingService rcs,
	                                                               String srcType,
	                                                               ResourceReference targetRef,
	                                                               String relationshipType)
	                                                               throws ResourceCachingException {
		String methodName = "getRelatedSourceResources";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getRelatedSourceResources", new Object[] {srcType, targetRef, relationshipType});
        }

		List<ResourceReference> result = new ArrayList<ResourceReference>();

        // All Source Resource Filtering:
        ResourceFilter srcFilter = new ResourceFilter(srcType);

        // Relationship Filtering:
        RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
        // Here the fixed end is the target. It is matched by a filter string on its Guid instead
        // of the id constructor, so a target whose id is abc yields the clause Guid='abc' on
        // targetRef's type.
        ResourceFilter tgtFilter = new ResourceFilter(targetRef.getResourceType());
        tgtFilter.setFilterString("Guid='" + targetRef.getResourceId() + "'");
        relFilter.setTargetResourceFilter(tgtFilter);
        // INTERSECTION with a single relationship filter requires every returned source to have
        // this relationship to the given target. With more filters added, a source would have to
        // satisfy all of them.
        RelationshipFilterClause rfc = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        rfc.addRelationshipFilter(relFilter);
        srcFilter.addRelationshipFilterClause(rfc);

        // The criteria carry no type of their own, so the only type restriction on the result is
        // srcType from srcFilter.
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(srcFilter);

        // Cache failures propagate as ResourceCachingException, and a null array is turned into an
        // empty list below.
        ResourceReference[] refs = rcs.getResourceReferences(criteria);
		if (refs != null) {
			for (int i = 0; i < refs.length; i++) {
				if (Log.logger.isLoggable(Level.FINEST)) {
		            Log.logger.logp(Level.FINEST, CLASSNAME, "getRelatedSourceResources",
		            		"adding " + refs[i].toString());
		        }
				result.add(refs[i]);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getRelatedSourceResources");
        }
		return result;
	}


	/**
	 * Gets the list of related source resource objects
	 * @param rcs ResourceCachingService
	 * @param srcType String
	 * @param targetRI ResourceInstance
	 * @param relationshipType String
	 * @return List<ResourceInstance>
	 * @throws ResourceCachingException
	 */
	public static List<ResourceInstance> getRelatedSourceInstances(ResourceCachingService rcs,
	                                                              String srcType,
	                                                              ResourceInstance targetRI,
	                                                              String relationshipType)
	                                                              throws ResourceCachingException {
		String methodName = "getRelatedSourceInstances";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getRelatedSourceInstances", new Object[] {srcType, targetRI, relationshipType});
        }

		List<ResourceInstance> result = new ArrayList<ResourceInstance>();

        // All Source Resource Filtering:
        ResourceFilter srcFilter = new ResourceFilter(srcType);

        // Relationship Filtering:
        RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
        // Same Guid-based pinning of the target as in getRelatedSourceResources. getHost,
        // getEnsembleLogicalNetworks, getServersForVlan and the SAN volume lookups all rely on
        // this form.
        ResourceFilter tgtFilter = new ResourceFilter(targetRI.getResourceType());
        tgtFilter.setFilterString("Guid='" + targetRI.getResourceId() + "'");
        relFilter.setTargetResourceFilter(tgtFilter);
        RelationshipFilterClause rfc = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        rfc.addRelationshipFilter(relFilter);
        srcFilter.addRelationshipFilterClause(rfc);

        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(srcFilter);

        // Returns full instances. The loop below copies them into a list in cache order, and a
        // null array gives an empty list.
        ResourceInstance[] instances = rcs.getResources(criteria);
		if (instances != null) {
			for (int i = 0; i < instances.length; i++) {
				if (Log.logger.isLoggable(Level.FINEST)) {
		            Log.logger.logp(Level.FINEST, CLASSNAME, "getRelatedSourceInstances",
		            		"adding " + instances[i].toString());
		        }
				result.add(instances[i]);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getRelatedSourceInstances");
        }
		return result;
	}


	/**
	 * Gets resource instance from caching service using OID.
	 * @param oid - OID of resource
	 * @return resource instance. If an lookup fails, returns null
	 */
	public static ResourceInstance getResource(Long oid) {

    	String methodName = "getResource";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getResource");
        }

    	ResourceInstance resource = null;
    	try {
    		// A ResourceNotFoundException is absorbed below, so callers of getResource must test
    		// for null instead of catching an exception.
    		resource = ZMgrResUtils.getResourceInstanceByID(oid);
    	} catch (ResourceNotFoundException e) {
    		if (Log.logger.isLoggable(Level.SEVERE)) {
            	Log.logger.logp(Level.SEVERE, CLASSNAME, "getResource",
            			"No resource found for OID=" + oid, e);
        	}
    		// The FFDC record receives the OID together with the resource variable, which is still
    		// null at this point because the lookup failed.
    		ZMgrUtils.ffdcLog(e,
    				ZMgrRCSUtils.class.getClass(),
    				CLASSNAME, "getResource",
    				0, 1,
    				oid, resource);
    	}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getResource");
        }

    	// The result is null when the OID is unknown, otherwise the instance found by
    	// ZMgrResUtils.
    	return resource;
    }


	/**
	 * Gets the server resource instance whose VMID matches the object ID of the zModel object.
	 * @param zModelObject - zModel object of the server
	 * @return resource instance. If the lookup fails, returns null
	 */
	public static ResourceInstance getRIFromZModelObject(final ibmz_ManagedObject zModelObject) {

    	String methodName = "getResource";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getResource");
        }

    	// zModelObject has a server guid, query using the ResourceCachingService
    	// to find it.
    	ResourceCachingService rcs = ZMgrServices.getRCS();

    	// Create filter and criteria to query for the server by VMID
        ResourceFilter virtServerRF = new ResourceFilter("Server", null, "VMID == '" + zModelObject.getObjectId().toUpperCase() + "'");
        // The filter above matches Server resources whose VMID equals the object id upper-cased,
        // so an object id of ab12 is searched as VMID == 'AB12'. Stored VMIDs are thus expected in
        // upper case.
        ResourceListCriteria virtServLC = new ResourceListCriteria();
        virtServLC.addResourceFilter(virtServerRF);

        ResourceInstance[] RIs = null;
        ResourceInstance RI = null;

        try {
        	// A cache failure is logged at WARNING and leaves RI null. It is not propagated, so
        	// the method returns null both when nothing matches and when the query itself fails.
        	RIs = rcs.getResources(virtServLC);

            // Only one server is expected; use the first element in the array
            if (RIs != null && RIs.length > 0) {
                // When several servers share the VMID, only the first one in cache order is
                // returned and the others are ignored silently.
                RI = RIs[0];
            }
        } catch (ResourceCachingException e) {
        	if (Log.logger.isLoggable(Level.WARNING)) {
                Log.logger.logp(Level.WARNING, CLASSNAME, "getResource",
                        "No resource found for zmodel object " + zModelObject.getName());
            }
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getResource");
        }

    	return RI;
    }



    /**
	 * Gets the Server or Operating System resource instance from caching service using OID.
	 * @param serverOrOperatingSytemOID - OID of server or operating system resource
	 * @return server Server resource instance.
	 * @throws ResourceNotFoundException if server cannot be found using given OID
	 */
    public static ResourceInstance getServer(final Long serverOrOperatingSytemOID)
    	throws ResourceNotFoundException {

    	String methodName = "getServer";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getServer");
        }

    	// The OID may name a server or an operating system. ServerResource.getServerSpecial
    	// resolves either form, and a null result is turned into an exception here.
    	ResourceInstance server = ServerResource.getServerSpecial(serverOrOperatingSytemOID);
    	if (server == null) {
			// The exception message is only the OID digits, so an OID of 1234 yields the message
			// 1234. Callers that show it to users need to add their own context.
			throw new ResourceNotFoundException(Long.toString(serverOrOperatingSytemOID.longValue()));
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getServer");
        }

    	return server;
    }


    /**
     * Gets the host related to the specified server.
     * @param server
     * @return ResourceInstance
     * @throws ResourceCachingException
     */
    public static ResourceInstance getHost(final ResourceInstance server)
		throws ResourceCachingException {


    	String methodName = "getHost";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getHost");
        }
    	ResourceInstance host = null;

    	// Get host. There should only ever be one relationship, if more are found
		// use first one
    	List<ResourceInstance> hosts = getRelatedSourceInstances(
                ZMgrServices.getRCS(), "Server",
                server, "hosts");


        // The host is the Server that is the source of a "hosts" relationship targeting this
        // server. With none found, a localized ResourceCachingException naming the server's
        // display name is thrown instead of returning null.
        if (hosts.isEmpty()) {
            throw new ResourceCachingException(ZMgrStringFetcher.getString(
                "ZMGR_HOST_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(),
                new String[] { ZMgrUtils.getDisplayName(server) }));
		}

		// Get first host on the list
        host = hosts.get(0);

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getHost");
        }
    	return host;
    }


    /**
	 * Checks if specified server is started.
	 * @param server
	 * @return true if server is started, otherwise false.
	 */
    public static boolean isServerStarted(ResourceInstance server) {

		String methodName = "isServerStarted";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "isServerStarted");
		}

		boolean started = false;
		// A missing OperatingState property or a null value leaves started false. The value is
		// cast to Integer, so the property must hold an Integer.
		Property opState = server.getProperty("OperatingState");
		if (opState != null) {
			Integer value = (Integer)opState.getValueObject();
			if (value != null) {
				// Only the value 8 counts as started. Any other value, including 5, which the
				// stopped filters use, returns false.
				if (value.intValue() == 8) {
					started = true;
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "isServerStarted", started);
		}
		return started;
	}


    /**
	 * Checks if the specified server is accessible.
	 * @param server
	 * @return true if the server is accessible, otherwise false.
	 */
    public static boolean isServerAccessible(ResourceInstance server) {

		String methodName = "isServerAccessible";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "isServerAccessible");
		}

		// Check communication and access status
		boolean commOK = false;
		boolean accessOK = false;
		// Communication is accepted only when CommunicationState is exactly 2. A missing property
		// or a null value counts as not accessible.
		Property commState = server.getProperty("CommunicationState");
		if (commState != null) {
			Integer value = (Integer)commState.getValueObject();
			if (value != null) {
				if (value.intValue() == 2) {
					commOK = true;
				}
			}
		}
		// AccessState is read as a String and compared case-sensitively against the two accepted
		// values Unlocked and PartiallyLocked.
		Property accessState = server.getProperty("AccessState");
		if (accessState != null) {
			String value = (String)accessState.getValueObject();
			if (value != null) {
				if (value.equals("Unlocked") ||
						value.equals("PartiallyLocked")) {
					accessOK = true;
				}
			}
		}

		// Both conditions must hold. For example, CommunicationState 2 with AccessState Locked
		// gives false, and so does AccessState Unlocked with CommunicationState 3.
		boolean accessible = commOK && accessOK;

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "isServerAccessible", accessible);
		}
		return accessible;
	}


    /**
	 * Determines if the specified server is a ZMgr supported compute host platform type (either SystemX or Power).
	 * @param server - resource instance to be tested
	 * @return true if server is ZMgr host type, false if not.
	 */
    public static boolean isZMgrHostPlatform(ResourceInstance server) {
    	// Same test as isZMgrServer with the role fixed to ZMgrConstants.HOST_PLATFORM.
    	return isZMgrServer(server, ZMgrConstants.HOST_PLATFORM);
    }


    /**
	 * Determines if the specified server is a ZMgr supported virtual container type (including both X86 or Power Virtual Containers).
	 * @param server - resource instance to be tested
	 * @return true if server is ZMgr virtual container type, false if not.
	 */
    public static boolean isZMgrVirtualContainer(ResourceInstance server) {
    	// Same test as isZMgrServer with the role fixed to ZMgrConstants.VIRTUAL_CONTAINER.
    	return isZMgrServer(server, ZMgrConstants.VIRTUAL_CONTAINER);
    }


    /**
	 * Determines if the specified server is a ZMgr supported platform type SystemX or Power.
	 * @param server - resource instance to be tested
	 * @param hypervisorPlatformRole - value representing the hypervisor role set, either host platform
	 * or virtual container.
	 * @return true if server is ZMgr type, false if not.
	 */
    public static boolean isZMgrServer(ResourceInstance server,
			int hypervisorPlatformRole) {

    	String methodName = "isZMgrServer";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "isZMgrServer", new Object[]{server, hypervisorPlatformRole});
        }
    	boolean isZMgr = false;
    	// A null server returns false instead of failing. Missing properties or null values also
    	// return false.
    	if (server != null) {
    		Property platformTypeProp = server.getProperty("HypervisorPlatformType");
    		Property platformRoleSetProp = server.getProperty("HypervisorPlatformRoleSet");
    		if (platformTypeProp != null && platformRoleSetProp != null) {
    			Integer platformType = (Integer)platformTypeProp.getValueObject();
    			Integer platformRoleSet = (Integer)platformRoleSetProp.getValueObject();
    			// The platform type must be one of the two ZMgr constants, and the role set must
    			// equal the requested role exactly. A server whose role set also carries other
    			// bits does not match, because this is an equality test and not a bit test.
    			if (platformType != null && platformRoleSet != null &&
    					(platformType.intValue() == ZMgrConstants.KVM_ZMANAGER ||
    					 platformType.intValue() == ZMgrConstants.POWER_ZMANAGER) &&
    					 platformRoleSet.intValue() == hypervisorPlatformRole) {
    				isZMgr = true;
    			}
    		}
    	}
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "isZMgrServer", isZMgr);
        }

    	return isZMgr;
    }


    /**
	 * Gets resource filter for ZMgr physical hosts (systemX or Power)
	 * @return resourceFilter for physical hosts
	 */
    public static ResourceFilter getZMgrHostPlatformResourceFilter() {
    	// -1 tells getZMgrServerResourceFilter to add no operating-state or accessibility clause,
    	// so stopped and inaccessible hosts are included. requireOS is false because the OS clause
    	// only applies to virtual containers.
    	return getZMgrServerResourceFilter(ZMgrConstants.HOST_PLATFORM, -1, false);
    }


    /**
	 * Gets resource filter for ZMgr Started, physical hosts (systemX or Power)
	 * @return resourceFilter for started, physical hosts
	 */
    public static ResourceFilter getZMgrStartedHostPlatformResourceFilter() {
    	// State 8 is the value isServerStarted treats as started. A state value other than -1 also
    	// adds the accessible-endpoint clause.
    	return getZMgrServerResourceFilter(ZMgrConstants.HOST_PLATFORM, 8, false);
    }


    /**
	 * Gets resource filter for ZMgr Stopped, physical hosts (systemX or Power)
	 * @return resourceFilter for stopped, physical hosts
	 */
    public static ResourceFilter getZMgrStoppedHostPlatformResourceFilter() {
    	// Requests OperatingState==5 together with the accessible-endpoint clause, so unreachable
    	// hosts are left out even when their state is 5.
    	return getZMgrServerResourceFilter(ZMgrConstants.HOST_PLATFORM, 5, false);
    }


    /**
	 * Gets resource filter for ZMgr Virtual Container (x86 or Power)
	 * @return resourceFilter for Virtual Container hypervisors
	 */
    public static ResourceFilter getZMgrVirtualContainerResourceFilter(boolean requireOS) {
    	// No state clause. With requireOS true, only containers that have a related
    	// OperatingSystem through runsOn are matched.
    	return getZMgrServerResourceFilter(ZMgrConstants.VIRTUAL_CONTAINER, -1, requireOS);
    }

    /**
	 * Gets resource filter for ZMgr Started and stopped Virtual Container (x86 or Power). Usually needed for deploy.
	 * @return resourceFilter for Started and Stopped Virtual Container hypervisors
	 */
    public static ResourceFilter getZMgrStartedStoppedVirtualContainerResourceFilter(boolean requireOS) {
    	// -2 is the special value that expands to OperatingState 5 or 8 in one clause, plus the
    	// accessible-endpoint clause.
    	return getZMgrServerResourceFilter(ZMgrConstants.VIRTUAL_CONTAINER, -2, requireOS);
    }

    /**
	 * Gets resource filter for ZMgr Started Virtual Container (x86 or Power)
	 * @return resourceFilter for Started Virtual Container hypervisors
	 */
    public static ResourceFilter getZMgrStartedVirtualContainerResourceFilter(boolean requireOS) {
    	// Matches virtual containers in state 8 that also pass the accessible-endpoint clause, and
    	// that have an OS when requireOS is true.
    	return getZMgrServerResourceFilter(ZMgrConstants.VIRTUAL_CONTAINER, 8, requireOS);
    }


    /**
	 * Gets resource filter for ZMgr Stopped Virtual Container (x86 or Power)
	 * @return resourceFilter for Stopped Virtual Container hypervisors
	 */
    public static ResourceFilter getZMgrStoppedVirtualContainerResourceFilter(boolean requireOS) {
    	// Matches virtual containers in state 5 that pass the accessible-endpoint clause,
    	// optionally also requiring an OS.
    	return getZMgrServerResourceFilter(ZMgrConstants.VIRTUAL_CONTAINER, 5, requireOS);
    }


    /**
	 * Gets resource filter for ZMgr servers
	 * @param hypervisorPlatformRole - value representing the hypervisor role set, either host platform
	 * or virtual container.
	 * @param operatingState - status of the server; either Started, Stopped, or all.
	 * @return ResourceFilter for ZMgr servers - system X or Power
	 */
    public static ResourceFilter getZMgrServerResourceFilter(final int hypervisorPlatformRole,
    		final int operatingState, boolean requireOS) {

    	String methodName = "getZMgrServerResourceFilter";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getZMgrServerResourceFilter", new Object[]{hypervisorPlatformRole, operatingState, requireOS});
        }

    	// The filter is built as one query string. It ANDs a platform-type clause, a role-set
    	// clause and, when a state is given, an accessibility clause and a state clause.
    	ResourceFilter serverFilter = new ResourceFilter("Server");

    	StringBuilder filter = new StringBuilder();
		// The platform types are literal values in the query string, unlike isZMgrServer, which
		// compares against ZMgrConstants. A change to one place does not carry over to the other.
		filter.append("(HypervisorPlatformType==10 || ");   // systemX servers
		filter.append("HypervisorPlatformType==11)");   // Power servers

		filter.append(" && ");
		// For example, a role of 3 gives HypervisorPlatformRoleSet==3 in the string. The value is
		// an exact equality match.
		filter.append("HypervisorPlatformRoleSet==" + hypervisorPlatformRole);

		// State handling is as follows. -1 adds nothing, -2 adds the accessible clause plus a
		// 5-or-8 alternative, and any other value adds the accessible clause plus an equality test
		// on that value.
		if (operatingState != -1) {
			if (operatingState == -2) {
        		filter.append(" && ");
        		// The state alternative is bracketed so the && does not bind to only one side. The
        		// full string for -2 reads "... && <accessible> && (OperatingState==5 ||
        		// OperatingState==8)".
        		filter.append(ManageableEndpointCriteria.ACCESSIBLE_MEP_QUERY_STRING);
				filter.append(" && ");
				filter.append("(OperatingState==5 || ");
				filter.append("OperatingState==8)");
			} else {
				filter.append(" && ");
        		filter.append(ManageableEndpointCriteria.ACCESSIBLE_MEP_QUERY_STRING);
				filter.append(" && ");
				// For example, operatingState 8 with host role gives "(HypervisorPlatformType==10
				// || HypervisorPlatformType==11) && HypervisorPlatformRoleSet==<role> &&
				// <accessible> && OperatingState==8".
				filter.append("OperatingState==" + operatingState);
			}
		}

		// The string is set only once it is complete, so the filter never holds a partial
		// expression.
		serverFilter.setFilterString(filter.toString());


		// requireOS is ignored for the host-platform role. Only virtual-container filters get the
		// runsOn clause that requires an OperatingSystem as the source of the relationship.
		if (hypervisorPlatformRole == ZMgrConstants.VIRTUAL_CONTAINER &&
				requireOS) {

			// Add requirement that operating system resource exists
			ResourceFilter osFilter = new ResourceFilter("OperatingSystem");
			// runsOn points from OperatingSystem to Server, so the OS filter sits on the source
			// side while the server filter receives the clause.
			RelationshipFilter runsOn = new RelationshipFilter("runsOn");
			runsOn.setSourceResourceFilter(osFilter);
			RelationshipFilterClause runsOnServer = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
			runsOnServer.addRelationshipFilter(runsOn);
			serverFilter.addRelationshipFilterClause(runsOnServer);
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getZMgrServerResourceFilter");
        }
    	return (serverFilter);
    }

    /**
	 * Gets resource filter for ZMgr OperatingSystems associated with the supported
	 * platforms. This is a subset of the operating system resources. Only operating
	 * systems running on ZMgr virtual containers are returned.
	 * @return ResourceFilter for ZMgr operatingsystem resources
	 */
    public static ResourceFilter getZMgrOperatingSystemResourceFilter() {

    	String methodName = "getZMgrOperatingSystemResourceFilter";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getZMgrOperatingSystemResourceFilter");
        }

    	// This is the reverse of the requireOS clause in getZMgrServerResourceFilter. The
    	// OperatingSystem is the resource returned, and the Server is the target of its runsOn
    	// relationship.
    	ResourceFilter osFilter = new ResourceFilter("OperatingSystem");

    	// Get operating systems running on our virtual containers
    	ResourceFilter serverFilter = new ResourceFilter("Server");
    	RelationshipFilter runsOn = new RelationshipFilter("runsOn");
    	runsOn.setTargetResourceFilter(serverFilter);
    	StringBuilder filter = new StringBuilder();
    	filter.append("(HypervisorPlatformType==10 || ");   // systemX servers
		filter.append("HypervisorPlatformType==11)");   // Power servers
		filter.append(" && ");
		// The role set here is the literal 7 with no state or accessibility clause, so operating
		// systems on stopped or unreachable servers with that role set are returned too.
		filter.append("HypervisorPlatformRoleSet==7");
    	serverFilter.setFilterString(filter.toString());
    	// INTERSECTION means every returned operating system must run on at least one server that
    	// matches the filter above.
    	RelationshipFilterClause runsOnServer = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
    	runsOnServer.addRelationshipFilter(runsOn);
    	osFilter.addRelationshipFilterClause(runsOnServer);

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getZMgrOperatingSystemResourceFilter");
        }
    	return (osFilter);
    }


    /**
	 * Gets resource filter for image repositories.
	 * @return resourceFilter for image repositories
	 */
    public static ResourceFilter getZMgrImageRepositoryResourceFilter() {

    	// Delegates entirely to the shared Utils filter. No ZMgr-specific restriction is added.
    	return (Utils.getImageRepositoryResourceFilter());
    }


    /**
	 * Gets the VirtualAppliance resource instance associated with the Virtual Appliance.
	 * @param virtualApplianceOID
	 * @return ResourceInstance of the virtual appliance passed in
	 * @throws ResourceNotFoundException
	 */
    public static ResourceInstance getVirtualAppliance(Long virtualApplianceOID)
		throws ResourceNotFoundException {

		// Thin wrapper. A ResourceNotFoundException from VirtualApplianceResource reaches the
		// caller unchanged.
		return (VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID));
    }


    /**
	 * Gets the Image Repository associated with the Virtual Appliance.
	 * @param virtualAppliance
	 * @return ResourceInstance of the image repository associated with the virtual appliance passed in
	 * @throws ResourceNotFoundException
	 */
    public static ResourceInstance getImageRepository(ResourceInstance virtualAppliance)
		throws ResourceNotFoundException {

		// Thin wrapper around VirtualApplianceResource.getRepository, with the same exception
		// behaviour.
		return (VirtualApplianceResource.getRepository(virtualAppliance));
    }


    /**
	 * Gets the Image control point from the Virtual Appliance passed in
	 * @param virtualAppliance
	 * @return ResourceInstance of the image control point associated with the virtual appliance
	 * @throws ResourceNotFoundException
	 */
    public static ResourceInstance getImageContolPointFromAppliance(
    		ResourceInstance virtualAppliance) throws ResourceNotFoundException {

    	String methodName = "getImageControlPointFromAppliance";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getImageControlPointFromAppliance");
        }

    	ResourceInstance icp = null;

    	// Get image repository
    	ResourceInstance imageRepository = VirtualApplianceResource.getRepository(virtualAppliance);
    	// The repository lookup above throws if the appliance has no repository. A repository
    	// without controlling servers passes through and gives a null ICP instead of an exception.
    	icp = getImageContolPointFromRepository(imageRepository);

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getImageControlPointFromAppliance");
        }

    	return (icp);
    }


    /**
	 * Gets the Image control point from the repository passed in
	 * @param imageRepository
	 * @return ResourceInstance of the image control point associated with the repository passed in
	 * @throws ResourceNotFoundException
	 */
    public static ResourceInstance getImageContolPointFromRepository(
    		ResourceInstance imageRepository) throws ResourceNotFoundException {

    	String methodName = "getImageControlPointFromRepository";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getImageControlPointFromRepository");
        }
    	ResourceInstance icp = null;
    	// Controlling servers of the repository come back as an array. A null or empty array
    	// leaves icp null, so callers must handle a null ICP.
    	ResourceInstance []icps = RepositoryResource.getControllingServers(imageRepository);
    	if (icps != null && icps.length > 0) {
    		// Repository can have multiple controlling servers (ICPs). Returning first on list.
    		icp = icps[0];
    	}
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getImageControlPointFromRepository");
        }
    	return (icp);
    }


    /**
    * Returns storage pool for the host or system ensemble.
    * @param systems
    * A list of host to associate with a storage pool
    * @param actContext Activation context
    * @param locale Locale
    * @return List of storage pools associated with hosts
    * @throws VSMCapabilityException
    */
   public static List<ResourceInstance> getStoragePools(ResourceInstance [] systems, IActivationContext actContext, Locale locale)
       throws VSMCapabilityException {

   	   final String methodName = "getStoragePools";
   	   if(Log.logger.isLoggable(Level.FINER)) {
       	   Log.logger.entering(CLASSNAME, methodName, systems);
        }

   	   // The storage virtualizer service is obtained before the try, so only failures inside the
   	   // SVS call are converted below.
   	   StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
   	   List<ResourceInstance> storagePools = null;

   	   try {
   		   SVSExecutionContext context = new SVSExecutionContext(actContext, locale);
   		   // A default SVSStoragePolicy is passed, so the pools returned are those the service
   		   // lists for these systems under its default policy. The systems array is passed through
   		   // as given.
   		   SVSStorageContainerSemanticsObject semantics = new SVSStorageContainerSemanticsObject(systems, new SVSStoragePolicy());
   		   // The list comes straight from the service. validateStorageConnectivityHost uses it to
   		   // check whether a repository's pool is reachable from both the host and the ICP.
   		   storagePools = svs.getStorageContainersByHosts(semantics, context);
   	   } catch (SVSException svse) {
   		   if (Log.logger.isLoggable(Level.SEVERE)) {
               Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
           }

   		   // The FFDC record is written before the conversion, so the original SVSException and
   		   // the activation context are captured even though callers only see the converted
   		   // exception.
   		   ZMgrUtils.ffdcLog(svse,
                   ZMgrRCSUtils.class.getClass(),
                   CLASSNAME, methodName,
                   0, 1,
                   actContext);
           // Callers only have to handle VSMCapabilityException. The conversion is done by
           // ZMgrExceptionUtils.
           throw ZMgrExceptionUtils.convertToVSMCapabilityException(svse);
   	   }

   	   if(Log.logger.isLoggable(Level.FINER)) {
       	   Log.logger.exiting(CLASSNAME, methodName);
        }

   	   return storagePools;
    }


    public static ResourceInstance getStoragePoolFromRepository(ResourceInstance imageRepository) throws ResourceNotFoundException {

    	String methodName = "getStoragePoolFromRepository";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getStoragePoolFromRepository");
        }

    	// Get the storage pool upon which this repository is based on
    	ResourceInstance []pools = ResourceManager.getRelatedResources(imageRepository, "basedOn", "StoragePool");
        // A repository with no basedOn StoragePool is an error here, reported with the
        // repository's display name. With several pools, the first is returned.
        if(pools.length == 0) {
        	throw new ResourceNotFoundException(ZMgrStringFetcher.getString("ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(),
        			new String [] {ZMgrUtils.getDisplayName(imageRepository)}));
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getStoragePoolFromRepository");
        }
        return pools[0];
    }


    public static ResourceInstance [] getLogicalVolumes(ResourceInstance server) {

    	String methodName = "getLogicalVolumes";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getLogicalVolumes");
        }

    	ResourceInstance [] volumes= null;

    	try {
    		// Don't consider logical volumes in /dev
        	String filterString = "!(DeviceID starts-with '/dev')";

        	// The query lists LogicalVolume resources that the server contains. The relationship
        	// filter pins the source to this server's id and type.
        	ResourceListCriteria crit = new ResourceListCriteria("LogicalVolume");
        	RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        	RelationshipFilter relFilter = new RelationshipFilter("contains");
        	relFilter.setSourceResourceFilter(new ResourceFilter(server.getResourceId(), server.getResourceType()));
        	relClause.addRelationshipFilter(relFilter);
        	// The type filter also carries the DeviceID exclusion, so a volume with DeviceID
        	// /dev/xyz is dropped while others are kept.
        	ResourceFilter filter = new ResourceFilter("LogicalVolume", null, filterString);
        	filter.addRelationshipFilterClause(relClause);
        	crit.addResourceFilter(filter);

        	// The RCS result may be null. A cache failure is caught below and leaves volumes null,
        	// which callers such as getStorageVolumes treat as no volumes.
        	volumes = ZMgrServices.getRCS().getResources(crit);

        	// Order the volumes by their index in the disk group. If an index is missing,
        	// out of range or duplicated, keep the order returned by the query.
        	if (volumes != null && volumes.length > 1) {
        		// Each volume is placed at the slot named by its SAN volume's IndexInDiskGroup.
        		// For example, volumes A, B and C with indexes 2, 0 and 1 become [B, C, A]. A
        		// single volume skips this step.
        		ResourceInstance [] sortedVols = new ResourceInstance [volumes.length];
        		boolean sorted = true;
        		for (ResourceInstance lv : volumes) {
        			int index = -1;
        			// The SAN volume is found through getSANStorageVolume, which walks logical →
        			// storage → physical → SAN volume. A break anywhere in that chain leaves index
        			// at -1.
        			ResourceInstance sansv = getSANStorageVolume(lv);
        			if (sansv != null) {
        				Property indexProp = sansv.getProperty("IndexInDiskGroup");
                		if (indexProp != null && indexProp.getValueObject() != null) {
                			index = (Integer)indexProp.getValueObject();
                		}
        			}
                	// The first problem stops the placement. For three volumes, an index of -1, an
                	// index of 3, or a second volume claiming index 1 all set sorted to false, and
                	// the query order is kept.
                	if (index >= 0 && index < sortedVols.length && sortedVols[index] == null) {
                		sortedVols[index] = lv;
                	} else {
                		sorted = false;
                		break;
                	}
        		}
        		// Only a complete placement replaces the result. Because every volume needs a
        		// distinct index from 0 to length-1, a complete placement fills every slot, so the
        		// sorted array never has null gaps.
        		if (sorted){
        			volumes = sortedVols;
        		}
        	}

        } catch (ResourceCachingException rce) {
        	// On a cache failure the method logs, writes FFDC with the server and returns null
        	// instead of throwing.
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rce);
            }
        	ZMgrUtils.ffdcLog(rce, ZMgrRCSUtils.class.getClass(), CLASSNAME, methodName,
        			0, 1, server);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getLogicalVolumes");
        }
        return (volumes);
    }


    public static String getLogicalVolumeEmulationMode(ResourceInstance logicalVolume) {

    	String emulationMode = null;
    	// The tokens are the SourceTokens string array. The property is assumed to be present, and
    	// its value is cast to String[].
    	Property tokensProp = logicalVolume.getProperty("SourceTokens");
    	String [] tokens = (String []) tokensProp.getValueObject();
    	if (tokens != null) {
    		for (String token: tokens) {
    			// The first token containing the marker wins. The result is the token with its
    			// first marker-length characters cut off, so the token "EMULATION MODE = x1"
    			// yields "x1". Without a matching token the result is null.
    			if (token != null && token.contains("EMULATION MODE = ")) {
    				emulationMode = token.substring("EMULATION MODE = ".length(), token.length());
    				break;
    			}
    		}
    	}

    	return (emulationMode);
    }


    public static ResourceInstance [] getStorageVolumes(ResourceInstance server) {

    	String methodName = "getStorageVolumes";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getStorageVolumes");
        }

       	ResourceInstance [] storageVolumes = null;

    	// Logical volumes come in disk-group order when getLogicalVolumes could sort them, so the
    	// storage volumes follow the same order.
    	ResourceInstance [] logicalVolumes = getLogicalVolumes(server);
    	if (logicalVolumes != null) {

    		// The result has one slot per logical volume, and the index advances even when no
    		// storage volume is found. Position i therefore always belongs to logical volume i,
    		// and missing ones stay null.
    		storageVolumes = new ResourceInstance [logicalVolumes.length];
    		int index = 0;
    		for (ResourceInstance lv : logicalVolumes) {
    			// Get the StorageVolume of each logical volume one at a time
    			ResourceInstance sv = getStorageVolume(lv);
    			if (sv != null) {
    				storageVolumes[index] = sv;
    			}
    			index++;
    		}
    	}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getStorageVolumes");
        }

    	return (storageVolumes);
    }


    public static ResourceInstance getStorageVolume(ResourceInstance logicalVolume) {

    	String methodName = "getStorageVolume";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getStorageVolume");
        }

       	ResourceInstance storageVolume = null;

    	try {
    		// The storage volume is the first StorageVolume the logical volume is basedOn. Any
    		// further ones are ignored.
    		ResourceInstance [] volumes = ResourceManager.getRelatedResources(logicalVolume, "basedOn", "StorageVolume");
    		if (volumes != null && volumes.length > 0) {
    			storageVolume = volumes[0];
    		}
        } catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        	// A lookup failure is logged with FFDC and gives null, so callers see the same result
        	// as when there is no relationship at all.
        	ZMgrUtils.ffdcLog(e, ZMgrRCSUtils.class.getClass(), CLASSNAME, methodName,
        			0, 1, logicalVolume);
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getStorageVolume");
        }

    	return (storageVolume);
    }


    public static ResourceInstance [] getPhysicalVolumes(ResourceInstance server) {

    	String methodName = "getPhysicalVolumes";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getPhysicalVolumes");
        }

       	ResourceInstance [] physicalVolumes = null;

    	// The logical volumes again set the order and the length of the result, and the index
    	// keeps each physical volume in the slot of its logical volume.
    	ResourceInstance [] logicalVolumes = getLogicalVolumes(server);
    	if (logicalVolumes != null) {

    		physicalVolumes = new ResourceInstance [logicalVolumes.length];
    		int index = 0;
    		for (ResourceInstance lv : logicalVolumes) {
    			// A physical volume needs both steps to succeed. If either the storage volume or
    			// the physical volume is missing, that slot stays null.
    			ResourceInstance sv = getStorageVolume(lv);
    			if (sv != null) {
        			ResourceInstance pv = getPhysicalVolume(sv);
        			if (pv != null) {
        				physicalVolumes[index] = pv;
        			}
    			}
    			index++;
    		}
    	}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getPhysicalVolumes");
        }

    	return (physicalVolumes);
    }


    public static ResourceInstance getPhysicalVolume(ResourceInstance storageVolume) {

    	String methodName = "getPhysicalVolume";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "getPhysicalVolume");
        }

       	ResourceInstance physicalVolume = null;

    	try {
    		// The physical volume is the first PhysicalVolume the storage volume is basedOn.
    		// Unlike getStorageVolume, a failure here is only logged, with no FFDC record.
    		ResourceInstance [] volumes = ResourceManager.getRelatedResources(storageVolume, "basedOn", "PhysicalVolume");
    		if (volumes != null && volumes.length > 0) {
    			physicalVolume = volumes[0];
    		}
        } catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getPhysicalVolume");
        }

    	return (physicalVolume);
    }


    public static ResourceInstance getPhysicalVolumeFromSANStorageVolume(ResourceInstance sansv) {

    	String methodName = "getPhysicalVolumeFromSanStorageVolume";
	   	if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.entering(CLASSNAME, methodName);
	    }

	   	ResourceInstance physicalVolume = null;

    	try {
			ResourceCachingService rcs = ZMgrServices.getRCS();
	        // The SAN storage volume is the target of the basedOn relationship here, so the
	        // physical volume is found among the sources. This is the reverse of the direction
	        // getSANStorageVolume follows.
	        List<ResourceInstance> pvList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
	        		"PhysicalVolume", sansv, "basedOn");

	        // Only one physical volume is expected for the storage volume; take the first one
	    	// in the list and ignore any others
	        if (!pvList.isEmpty()) {
	        	physicalVolume = pvList.get(0);
	       	}
    	} catch (ResourceCachingException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getPhysicalVolumeFromSanStorageVolume");
        }

    	return (physicalVolume);
    }


    public static ResourceInstance getServerFromSANStorageVolume(ResourceInstance sansv) {

    	String methodName = "getServerFromSanStorageVolume";
	   	if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.entering(CLASSNAME, methodName);
	   	}

	   	ResourceInstance vs = null;
	   	ResourceCachingService rcs = ZMgrServices.getRCS();
	   	// The chain runs SAN volume → physical volume → a StorageVolume basedOn that physical
	   	// volume → the Server that uses it. A null at any step gives a null server.
	   	ResourceInstance pv = getPhysicalVolumeFromSANStorageVolume(sansv);
    	try {
    		if (pv != null) {
    			// Here the physical volume is the target, and the result is the StorageVolume
    			// sources that are basedOn it.
    			List<ResourceInstance> svList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
    	        		"StorageVolume", pv, "basedOn");
    			// Only one storage volume is expected for the physical volume; take the first one
    			// in the list and ignore any others
    			if (!svList.isEmpty()) {
    				// Only the first storage volume is followed. Its users of type Server are
    				// fetched, and the first one becomes the result.
    				List<ResourceInstance> vsList = ZMgrRCSUtils.getRelatedSourceInstances(rcs,
    						"Server", svList.get(0), "uses");
    	        	if (!vsList.isEmpty()) {
    	        		vs = vsList.get(0);
    	        	}
    			}
    		}

    	} catch (ResourceCachingException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getServerFromSanStorageVolume");
        }

    	return vs;
    }

    public static ResourceInstance [] getFreeSANStorageVolumes(ResourceInstance host)
    	throws ResourceCachingException {

    	String methodName = "getFreeSANStorageVolumes";
	   	if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.entering(CLASSNAME, methodName);
	   	}
		ResourceCachingService rcs = ZMgrServices.getRCS();

		// Get a list of all the filtered physical volumes of the server
		ResourceFilter serverFilter = new ResourceFilter("Server", null, "OID=" + ResourceManager.getOid(host));
		// The server side of the query: a Server with this host's OID as the source of a
		// "contains" relationship, so only physical volumes inside this host qualify.
		RelationshipFilter serverRelFilter = new RelationshipFilter("contains");
		serverRelFilter.setSourceResourceFilter(serverFilter);
		RelationshipFilterClause serverClause = new RelationshipFilterClause(
				RelationshipFilterClause.INTERSECTION);
		serverClause.addRelationshipFilter(serverRelFilter);

		// Get a list of filtered physical volumes that are attached to the host and don't have an associated storage volume
		ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume");
		// This basedOn filter has the physical-volume filter as its source. It is attached later
		// to the SAN StorageVolume filter, so the result is the storage volumes that qualifying
		// physical volumes are basedOn.
		RelationshipFilter pvRelFilter = new RelationshipFilter("basedOn");
		pvRelFilter.setSourceResourceFilter(pvFilter);
		// First condition on physical volumes: they must be contained by the host described above.
		pvFilter.addRelationshipFilterClause(serverClause);
		// Get the associated storage volumes
		ResourceFilter svFilter = new ResourceFilter("StorageVolume");
		RelationshipFilter svRelFilter = new RelationshipFilter("basedOn");
		// Second condition: setExists(false) makes this basedOn clause match only physical volumes
		// that no StorageVolume is basedOn. Physical volumes already used by a storage volume drop
		// out.
		svRelFilter.setExists(false);
		svRelFilter.setSourceResourceFilter(svFilter);
		RelationshipFilterClause svClause = new RelationshipFilterClause(
				RelationshipFilterClause.INTERSECTION);
		svClause.addRelationshipFilter(svRelFilter);
		// Both clauses hang on the same physical-volume filter, and each is an INTERSECTION, so a
		// physical volume must meet both.
		pvFilter.addRelationshipFilterClause(svClause);

		// Get the SAN storage volumes based on those physical volumes
		ResourceFilter sansvFilter = new ResourceFilter("StorageVolume");
		RelationshipFilterClause sansvclause = new RelationshipFilterClause(
				RelationshipFilterClause.INTERSECTION);
		// The final filter selects StorageVolume resources reached through pvRelFilter. Cache
		// failures propagate as ResourceCachingException, and the array may be null when nothing
		// matches.
		sansvclause.addRelationshipFilter(pvRelFilter);
		sansvFilter.addRelationshipFilterClause(sansvclause);

		// Get the free SAN storage volumes/Unassociate storage volumes
		ResourceListCriteria criteria = new ResourceListCriteria();
		criteria.addResourceFilter(sansvFilter);
		ResourceInstance [] sansvArray = rcs.getResources(criteria);
		if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.exiting(CLASSNAME, methodName);
	   	}

		return sansvArray;
    }


    public static ResourceInstance getSANStorageVolume(String deviceID) {

    	String methodName = "getSANStorageVolume";
	   	if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.entering(CLASSNAME, methodName, deviceID);
	   	}

	   	ResourceInstance storageVolume = null;

    	ResourceFilter pvFilter = new ResourceFilter("PhysicalVolume");
        // The device ID is upper-cased before the comparison, so an input of 6005abc is searched
        // as ExternalUniqueID == '6005ABC'. Stored IDs are thus expected in upper case.
        pvFilter.setFilterString("ExternalUniqueID == '" + deviceID.toUpperCase() + '\'');
        ResourceListCriteria rlc = new ResourceListCriteria("PhysicalVolume");
        rlc.addResourceFilter(pvFilter);
        // This lookup uses ResourceManager.getResources, not the RCS instance, and only the later
        // relationship step goes through ZMgrServices.getRCS().
        ResourceInstance [] ris = ResourceManager.getResources(rlc);

        // There should only be one; if no physical volume found then no volume.
        if(ris != null && ris.length >= 1) {
        	if (Log.logger.isLoggable(Level.FINEST)) {
	        	// Duplicate physical volumes are only reported at FINEST, and only then are their
	        	// OIDs joined with spaces. Processing then goes on with the first match either
	        	// way.
	        	if(ris.length > 1) {
	        		StringBuffer sb = new StringBuffer();
	        		for(ResourceInstance ri : ris) {
	        			sb.append(ResourceManager.getOid(ri));
	        			sb.append(' ');
	        		}
	        		Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "More than one PhysicalVolume found with ID " + deviceID +
	        				"PhsicalVolume OIDs found: " + sb.toString());
	        	}
        	}

        	try {
        		ResourceInstance physicalVolume = ris[0];
	        	List<ResourceInstance> sanStorageVolumes =
	        			getRelatedTargetInstances(ZMgrServices.getRCS(), physicalVolume,
	        								"StorageVolume", "basedOn");
	        	if(sanStorageVolumes != null && !sanStorageVolumes.isEmpty()) {
	        		storageVolume = sanStorageVolumes.get(0);
	        	}
        	} catch(ResourceCachingException rce) {
        	   	if(Log.logger.isLoggable(Level.SEVERE)) {
        	   		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected excepton:", rce);
        	   	}
        	}
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getSANStorageVolume");
        }

		return (storageVolume);
    }


    public static ResourceInstance getSANStorageVolume(ResourceInstance logicalVolume) {

    	String methodName = "getSANStorageVolume";
	   	if (Log.logger.isLoggable(Level.FINER)) {
	           Log.logger.entering(CLASSNAME, methodName);
	   	}

	   	ResourceInstance sanStorageVolume = null;

	   	// Three hops: logical volume → storage volume → physical volume → SAN storage volume. A
	   	// missing link at any step gives null without an exception.
	   	ResourceInstance storageVolume = getStorageVolume(logicalVolume);
	   	if (storageVolume != null) {
	   		ResourceInstance physicalVolume = getPhysicalVolume(storageVolume);
	   		if(physicalVolume != null) {
	           try {
		        	// Cache failures in the last step are logged at SEVERE and give null.
		        	// getLogicalVolumes then treats that volume as having no index, which stops
		        	// the sorting.
		        	List<ResourceInstance> sanStorageVolumes =
		        			getRelatedTargetInstances(ZMgrServices.getRCS(), physicalVolume,
		        								"StorageVolume", "basedOn");
		        	if(sanStorageVolumes != null && !sanStorageVolumes.isEmpty()) {
		        		sanStorageVolume = sanStorageVolumes.get(0);
		        	}
				} catch(ResourceCachingException e) {
		        	if(Log.logger.isLoggable(Level.SEVERE)) {
		        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
		            }
				}
	   		}
	   	}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "getSANStorageVolume");
        }

    	return (sanStorageVolume);
    }


    // Get storage pool name for storage volume OID
    public static String getStoragePoolNameFromStorageVolume(long oid)
    {
    	String methodName = "getStoragePoolNameFromStorageVolume";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

		// The default is a single space, not null or empty. Callers get " " both when the OID is
		// unknown and when no pool is related.
		String storagePoolName = " ";
		try{
			// Any exception thrown here, including from the OID lookup, is caught below and only
			// logged at WARNING.
			storagePoolName = getStoragePoolNameFromStorageVolume(ResourceManager.getResource(Long.valueOf(oid)));
		}
		catch(Exception e)
		{
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Storage pool resource not found", e);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

		return storagePoolName;
    }



    // Get storage pool name for storage volume resource
    public static String getStoragePoolNameFromStorageVolume(ResourceInstance storageVolume)
    {
    	String methodName = "getStoragePoolNameFromStorageVolume";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

		String storagePoolName = " ";
		try{
			// The pool is the first StoragePool target of the storage volume's allocatedFrom
			// relationship, and its display name is returned.
			List<ResourceInstance> spList =  getRelatedTargetInstances(
													ZMgrServices.getRCS(), storageVolume,
													"StoragePool",
													"allocatedFrom");

			if(spList != null && !spList.isEmpty())
			{
				ResourceInstance storagePoolRI = spList.get(0);
				if(storagePoolRI!=null)
				{
					storagePoolName = ZMgrUtils.getDisplayName(storagePoolRI);
				}
			}
		}
		catch(ResourceCachingException e)
		{
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Storage pool resource not found", e);
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

		return storagePoolName;
    }


    public static void validateVolumeLabel(String volumeName, long stgPoolOID) throws VSMCapabilityException {

        final String methodName = "validateVolumeLabel";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, volumeName);
        }

        ResourceInstance poolRI = null;
        ResourceInstance[] resInstances = null;
        try {
            // A SystemPool finds its storage subsystem through "federates", while any other pool
            // type uses "hosts". The type comparison ignores case.
            poolRI = ZMgrResUtils.getResourceInstanceByID(stgPoolOID);
            if(poolRI != null) {
                if(poolRI.getResourceType().equalsIgnoreCase("SystemPool")) {
                    resInstances = ZMgrResUtils.getRelatedResources(poolRI,
                       "federates", "StorageSubsystem");
                } else {
                    resInstances = ZMgrResUtils.getRelatedResources(poolRI,
                       "hosts", "StorageSubsystem");
                }
            }
        } catch (ResourceNotFoundException e) {
            if(Log.logger.isLoggable(Level.WARNING)) {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Storage pool not found with OID: " +
                        stgPoolOID);
            }
            throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
        }

        ResourceInstance storageSubsystem = null;
        // An empty or missing subsystem list is reported with the ZMGR_RESOURCE_NOT_FOUND message,
        // using StoragePool and the OID as arguments. Only the first subsystem is validated.
        if((resInstances == null) || (resInstances.length <=0)) {
           throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), "StoragePool", Long.valueOf(stgPoolOID)));
        } else {
            storageSubsystem = resInstances[0];
        }

		StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
        try {
            // The label check is delegated to the storage virtualizer against that one subsystem.
            // Label rejections and other SVS failures take separate paths below.
            svs.validateVolumeLabel(volumeName, storageSubsystem);
        } catch (SVSVolumeLabelException svsle) {
            // A label rejection is logged only at INFO and is not sent to FFDC, since it reports
            // that the name is taken. It is still converted and thrown.
            if(Log.logger.isLoggable(Level.INFO)) {
                Log.logger.logp(Level.INFO, CLASSNAME, methodName,
                        "Storage volume already exists: " +
                         volumeName);
            }
            throw ZMgrExceptionUtils.convertToVSMCapabilityException(svsle);
		} catch (SVSException svse) {
            // Any other SVS failure is logged at SEVERE and written to FFDC with the pool resource
            // before conversion.
            if(Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                        "Unexpected exception:",	svse);
            }

            ZMgrUtils.ffdcLog(svse, ZMgrRCSUtils.class.getClass(), CLASSNAME, methodName,
                    0, 1, poolRI);

            throw ZMgrExceptionUtils.convertToVSMCapabilityException(svse);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }




	/**
	 * Check volume name available in pool.
	 * 
	 * @param volumeName
	 *            - Volume name to check for existence
	 * @param storagePoolOIDs
	 *            - Pool to check against
	 * @throws VSMCapabilityException
	 */
	public static void checkVolumeNameAvailable(String volumeName, List<Long> storagePoolOIDs)
			throws VSMCapabilityException {
	
		final String methodName = "checkVolumeNameAvailable";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, methodName, volumeName);
		}
	
		// Each pool is checked in list order, and the first name clash throws at once, so later
		// pools are never read. An empty list returns with no check.
		for (Long poolOID : storagePoolOIDs) {
			ResourceInstance poolRI = null;
			try {
				// An unknown OID is logged and skipped. poolRI stays null, so the check below
				// passes over it without failing the call.
				poolRI = ZMgrResUtils.getResourceInstanceByID(poolOID);
			} catch (ResourceNotFoundException e) {
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
							"Storage pool not found with OID: " + poolOID);
				}
			}
			// SystemPool entries are skipped entirely. Only pools of other types have their
			// allocated storage volumes compared.
			if ((poolRI != null) && (!poolRI.getResourceType().equalsIgnoreCase("SystemPool"))) {
				try {
					ResourceInstance[] storageVolumeRIs = ZMgrResUtils.getRelatedResources(poolRI,
							"allocatedFrom", "StorageVolume");
					if (storageVolumeRIs != null && storageVolumeRIs.length > 0) {
						for (ResourceInstance storageVolumeRI : storageVolumeRIs) {
							String stgVolName = ZMgrUtils.getDisplayName(storageVolumeRI);
							// The comparison is exact and case-sensitive against each volume's
							// display name, so disk1 does not clash with DISK1.
							if (volumeName.equals(stgVolName)) {
								throw new VSMCapabilityException(ZMgrStringFetcher.getString(
										"ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG", ZMgrUtils.getLocale(),
										new String[] { volumeName }));
							}
						}
					}
				} catch (ResourceNotFoundException e) {
					// A pool whose volumes cannot be read is logged and skipped. The
					// VSMCapabilityException thrown above is not caught here and leaves the
					// method.
					if (Log.logger.isLoggable(Level.WARNING)) {
						Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
								"No storage volumes found for storage pool " + poolRI.getResourceName());
					}
				}
			}
		}
	
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}


    public static ResourceInstance [] getEthernetPorts(ResourceInstance server) {

		String methodName = "getEthernetPorts";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, methodName);
        }

		ResourceInstance [] ethernetPorts = null;
		try {
			// Ports are EthernetPort resources the server contains. A lookup failure is logged and
			// gives null instead of an empty array.
			ethernetPorts = ResourceManager.getRelatedResources(server, "contains", "EthernetPort");
		} catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, "getEthernetPorts");
        }

		return (ethernetPorts);
	}


    public static String getEthernetPortEmulationMode(ResourceInstance ethernetPort) {

    	String emulationMode = null;
    	// Parsed the same way as getLogicalVolumeEmulationMode. The SourceTokens property must be
    	// present, and the first token containing the marker is used.
    	Property tokensProp = ethernetPort.getProperty("SourceTokens");
    	String [] tokens = (String []) tokensProp.getValueObject();
    	if (tokens != null) {
    		for (String token: tokens) {
    			if (token != null && token.contains("EMULATION MODE = ")) {
    				emulationMode = token.substring("EMULATION MODE = ".length(), token.length());
    				break;
    			}
    		}
    	}

    	return (emulationMode);
    }


    public static String getEthernetPortURI(ResourceInstance ethernetPort) {

    	String uri = null;
    	Property tokensProp = ethernetPort.getProperty("SourceTokens");
    	String [] tokens = (String []) tokensProp.getValueObject();
    	if (tokens != null) {
    		for (String token: tokens) {
    			// The first token containing the NETWORK-URI marker is used, with the marker
    			// length cut off. For example, "NETWORK-URI = /n/1" yields "/n/1".
    			if (token != null && token.contains("NETWORK-URI = ")) {
    				uri = token.substring("NETWORK-URI = ".length(), token.length());
    				break;
    			}
    		}
    	}

    	return (uri);
    }


    public static Map<String, List<ResourceInstance>> getLogicalNetworkNameToEthernetPort(ResourceInstance [] ethernetPorts)
    	throws IMException {

    	Map<String, List<ResourceInstance>> map = new HashMap<String, List<ResourceInstance>>();

		// Every port must belong to a logical network. The first one without a network aborts the
		// whole mapping with an IMException naming that port.
		for (ResourceInstance ethernetPort : ethernetPorts) {

			ResourceInstance logicalNetwork = getLogicalNetwork(ethernetPort);
    		if (logicalNetwork == null) {
    			throw new IMException(ZMgrStringFetcher.getString("ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(),
    					new String [] {ZMgrUtils.getDisplayName(ethernetPort)}));
    		}

    		Property vlanIdProp = logicalNetwork.getProperty("VLANid");
            // VLANid must be set on the network. It is unboxed to int and, together with the
            // display name, forms the map key through ZMgrZModelUtils.getNetworkId.
            int vlan = (Integer)vlanIdProp.getValueObject();
    		String networkName = ZMgrZModelUtils.getNetworkId(ZMgrUtils.getDisplayName(logicalNetwork), vlan);

			// Ports are grouped by network key in input order. For example, p1 and p2 on one
			// network and p3 on another give two keys, with lists [p1, p2] and [p3].
			List<ResourceInstance> ethernetPortList = map.get(networkName);
    		if (ethernetPortList == null) {
    			ethernetPortList = new ArrayList<ResourceInstance>();
    			map.put(networkName, ethernetPortList);
    		}
    		ethernetPortList.add(ethernetPort);
        }

    	return (map);
    }


    public static ResourceInstance [] getLogicalNetworks(ResourceInstance server) {

		String methodName = "getLogicalNetworks";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, methodName);
        }

		ResourceInstance [] networks = null;
		try {
			// The networks are LogicalNetwork resources the server is memberOf. A failure is
			// logged and gives null.
			networks = ResourceManager.getRelatedResources(server, "memberOf", "LogicalNetwork");
		} catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, "getLogicalNetworks");
        }

		return (networks);
	}


    public static List<ResourceInstance> getEnsembleLogicalNetworks(ResourceInstance host)
    	throws ResourceCachingException {

		String methodName = "getEnsembleLogicalNetworks";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, methodName);
        }

		List<ResourceInstance> logicalNetworks = null;

		ResourceCachingService rcs = ZMgrServices.getRCS();
		// Path from the host upward: the SystemChassis that contains it, then the HybridSystem
		// that contains the chassis, then the SystemPool that federates it.
		List<ResourceInstance> chassis = getRelatedSourceInstances(rcs, "SystemChassis", host, "contains");
		// Each step needs exactly one match. Zero matches or two or more end the walk, and null is
		// returned instead of an empty list.
		if (chassis != null && chassis.size() == 1) {

			List<ResourceInstance> hybrid = getRelatedSourceInstances(rcs, "HybridSystem", chassis.get(0), "contains");
			if (hybrid != null && hybrid.size() == 1) {

				List<ResourceInstance> ensemble = getRelatedSourceInstances(rcs, "SystemPool", hybrid.get(0), "federates");
				if (ensemble != null && ensemble.size() == 1) {

					// Only after an ensemble is found are the LogicalNetworks it contains fetched.
					// That list may be empty but is never null.
					logicalNetworks = getRelatedTargetInstances(rcs, ensemble.get(0), "LogicalNetwork", "contains");
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, methodName);
        }

		return (logicalNetworks);
	}


    public static ResourceInstance getLogicalNetwork(ResourceInstance ethernetPort) {

		String methodName = "getLogicalNetwork";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, "getLogicalNetwork");
        }

		ResourceInstance network = null;
		ResourceInstance [] networks = null;
		try {
			// Ethernet port only belongs to 1 network
			networks = ResourceManager.getRelatedResources(ethernetPort, "memberOf", "LogicalNetwork");
			// Only the first memberOf network is used. A missing relationship or a lookup failure
			// both give null, and getLogicalNetworkNameToEthernetPort turns that into an error.
			if (networks != null && networks.length > 0) {
				network = networks[0];
			}
		} catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, "getLogicalNetwork");
        }

		return (network);
	}


    public static String getLogicalNetworkURI(ResourceInstance logicalNetwork) {

    	String uri = null;
    	// Same token parsing as the port helpers, but with the VIRTUAL-NETWORK-URI marker, so
    	// "VIRTUAL-NETWORK-URI = /v/2" yields "/v/2".
    	Property tokensProp = logicalNetwork.getProperty("SourceTokens");
    	String [] tokens = (String []) tokensProp.getValueObject();
    	if (tokens != null) {
    		for (String token: tokens) {
    			if (token != null && token.contains("VIRTUAL-NETWORK-URI = ")) {
    				uri = token.substring("VIRTUAL-NETWORK-URI = ".length(), token.length());
    				break;
    			}
    		}
    	}

    	return (uri);
    }


    public static ResourceInstance getVirtualSystemSettings(ResourceInstance server) {

    	String methodName = "getVirtualSystemSettings";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, methodName);
        }

		ResourceInstance systemSettings = null;

		// A null server gives null without a lookup, so callers can chain this into
		// getMemorySettings and similar helpers without checking in between.
		if (server != null) {
			try {
				// The settings are the first VirtualSystemSettings the server is definedUsing.
				// Other matches are ignored.
				ResourceInstance [] settings = ResourceManager.getRelatedResources(server, "definedUsing", "VirtualSystemSettings");
				if (settings != null && settings.length > 0) {
					systemSettings = settings[0];
				}
			} catch (ResourceNotFoundException e) {
	        	if(Log.logger.isLoggable(Level.SEVERE)) {
	        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
	            }
	        }
		}

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, methodName);
        }

		return (systemSettings);
	}


    public static ResourceInstance getMemorySettings(ResourceInstance virtualSystemSettings) {
    	// Selects the allocation setting whose ResourceType is 3.
    	return (getResourceAllocationSettings(virtualSystemSettings, 3));
    }


    public static ResourceInstance getProcessorSettings(ResourceInstance virtualSystemSettings) {
    	// Selects the allocation setting whose ResourceType is 2.
    	return (getResourceAllocationSettings(virtualSystemSettings, 2));
    }


    public static ResourceInstance getLogicalDiskSettings(ResourceInstance virtualSystemSettings) {
    	// Selects the allocation setting whose ResourceType is 30.
    	return (getResourceAllocationSettings(virtualSystemSettings, 30));
    }


    public static ResourceInstance getEthernetPortSettings(ResourceInstance virtualSystemSettings) {
    	// Selects the allocation setting whose ResourceType is 29.
    	return (getResourceAllocationSettings(virtualSystemSettings, 29));
    }


    public static ResourceInstance getResourceAllocationSettings(ResourceInstance virtualSystemSettings, int type) {

    	String methodName = "getResourceAllocationSettings";
		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.entering(CLASSNAME, methodName, type);
        }

		ResourceInstance allocationSettings = null;

		if (virtualSystemSettings != null) {
			try {
				// Every ResourceAllocationSettings contained by the system settings is scanned. A
				// null input or a lookup failure gives null.
				ResourceInstance [] settings = ResourceManager.getRelatedResources(virtualSystemSettings, "contains", "ResourceAllocationSettings");
				if (settings != null) {
					for (ResourceInstance ri : settings) {
						Property typeProp = ri.getProperty("ResourceType");
						// Entries without a ResourceType value are skipped, and the first entry
						// whose type equals the argument is returned.
						if (typeProp != null && typeProp.getValueObject() != null) {
							int resourceType = (Integer)typeProp.getValueObject();
							if (resourceType == type) {
								allocationSettings = ri;
								break;
							}
						}
					}
				}
			} catch (ResourceNotFoundException e) {
	        	if(Log.logger.isLoggable(Level.SEVERE)) {
	        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
	            }
	        }
		}

		if (Log.logger.isLoggable(Level.FINER)) {
           Log.logger.exiting(CLASSNAME, methodName);
        }

		return (allocationSettings);
	}


    public static ZMgrConstants.ServerType getZMgrHostType(ResourceInstance host) {

    	String methodName = "getZMgrHostType";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

    	Property platformTypeProp = host.getProperty("HypervisorPlatformType");
		Property platformRoleSetProp = host.getProperty("HypervisorPlatformRoleSet");
		ZMgrConstants.ServerType type = null;
		if (platformTypeProp != null && platformRoleSetProp != null) {
			Integer platformType = (Integer)platformTypeProp.getValueObject();
			Integer platformRoleSet = (Integer)platformRoleSetProp.getValueObject();
			// Only the host-platform role is classified. A virtual container gets null here and
			// needs getZMgrVSType instead.
			if (platformRoleSet.intValue() == ZMgrConstants.HOST_PLATFORM) {
				// Determine what type it is; systemX or Power
				if (platformType.intValue() == ZMgrConstants.KVM_ZMANAGER) {
					type = ZMgrConstants.ServerType.SYSTEMX;
				} else if (platformType.intValue() == ZMgrConstants.POWER_ZMANAGER) {
					type = ZMgrConstants.ServerType.POWER;
				}
			}
		}

		// An unclassified host is logged at SEVERE, but null is still returned, so callers must
		// handle a null type.
		if (type == null) {
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
				"HostType not found for resource " + host.getResourceName());
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, type);
        }
		return (type);
    }


    public static ZMgrConstants.ServerType getZMgrHostType(IManageableEndpoint host) {

    	String methodName = "getZMgrHostType";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

		// The endpoint variant reads the same two properties through the endpoint API, using the
		// ZMgr locale, and applies the same classification.
		Property platformTypeProp = host.getProperty("HypervisorPlatformType", ZMgrUtils.getLocale());
		Property platformRoleSetProp = host.getProperty("HypervisorPlatformRoleSet", ZMgrUtils.getLocale());
		ZMgrConstants.ServerType type = null;
		if (platformTypeProp != null && platformRoleSetProp != null) {
			Integer platformType = (Integer)platformTypeProp.getValueObject();
			Integer platformRoleSet = (Integer)platformRoleSetProp.getValueObject();
			if (platformRoleSet.intValue() == ZMgrConstants.HOST_PLATFORM) {
				// Determine what type it is; systemX or Power
				if (platformType.intValue() == ZMgrConstants.KVM_ZMANAGER) {
					type = ZMgrConstants.ServerType.SYSTEMX;
				} else if (platformType.intValue() == ZMgrConstants.POWER_ZMANAGER) {
					type = ZMgrConstants.ServerType.POWER;
				}
			}
		}

		if (type == null) {
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
				"HostType not found for resource " + ZMgrUtils.getDisplayName(host));
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, type);
        }

		return (type);
    }


    public static String getZModelVSType(ResourceInstance host) {

    	String methodName = "getZModelVSType";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

		// The zModel type string follows from the host type: POWER gives "power-vm" and SYSTEMX
		// gives "x-hyp". Any other host gives null after a SEVERE log.
		ZMgrConstants.ServerType type = getZMgrHostType(host);
		String vsType = null;
		if (type == ZMgrConstants.ServerType.POWER) {
			vsType = "power-vm";
		} else if (type == ZMgrConstants.ServerType.SYSTEMX) {
			vsType = "x-hyp";
		} else {
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
				"VS type not found for resource " + host.getResourceName());
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, vsType);
        }

		return (vsType);
    }


    public static String getZModelVSType(IManageableEndpoint hostMEP) {

    	String methodName = "getZModelVSType";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

		// Same mapping as the ResourceInstance overload, with the type taken from the endpoint
		// overload of getZMgrHostType.
		ZMgrConstants.ServerType type = getZMgrHostType(hostMEP);
		String vsType = null;
		if (type == ZMgrConstants.ServerType.POWER) {
			vsType = "power-vm";
		} else if (type == ZMgrConstants.ServerType.SYSTEMX) {
			vsType = "x-hyp";
		} else {
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
				"VS type not found for resource " + ZMgrUtils.getDisplayName(hostMEP));
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, vsType);
        }

		return (vsType);
    }

    public static ZMgrConstants.ServerType getZMgrVSType(ResourceInstance vs) {

    	String methodName = "getZMgrVSType";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

    	Property platformTypeProp = vs.getProperty("HypervisorPlatformType");
		Property platformRoleSetProp = vs.getProperty("HypervisorPlatformRoleSet");
		ZMgrConstants.ServerType type = null;
		if (platformTypeProp != null && platformRoleSetProp != null) {
			Integer platformType = (Integer)platformTypeProp.getValueObject();
			Integer platformRoleSet = (Integer)platformRoleSetProp.getValueObject();
			// Mirrors getZMgrHostType but requires the virtual-container role set, so it
			// classifies guests instead of hosts.
			if (platformRoleSet.intValue() == ZMgrConstants.VIRTUAL_CONTAINER) {
				// Determine what type it is; systemX or Power
				if (platformType.intValue() == ZMgrConstants.KVM_ZMANAGER) {
					type = ZMgrConstants.ServerType.SYSTEMX;
				} else if (platformType.intValue() == ZMgrConstants.POWER_ZMANAGER) {
					type = ZMgrConstants.ServerType.POWER;
				}
			}
		}

		if (type == null) {
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
				"VSType not found for resource " + vs.getResourceName());
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, type);
        }

		return (type);
    }


    public static ResourceInstance getBootParms(ResourceInstance server) {
    	// Looks up the Capability whose CapabilityID begins with BOOTPARMS.
    	return (getCapability(server, "BOOTPARMS"));
    }


    public static ResourceInstance getGuestParms(ResourceInstance server) {
    	// Looks up the Capability whose CapabilityID begins with GUESTPARMS.
    	return (getCapability(server, "GUESTPARMS"));
    }


    public static ResourceInstance getCapability(ResourceInstance server, String capabilityId) {

    	String methodName = "getCapability";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

    	ResourceInstance bootParms = null;
    	ResourceInstance [] capabilities = null;

    	try {
    		// The server's advertised capabilities are scanned in order. The first one whose
    		// CapabilityID starts with capabilityId is returned, so BOOTPARMS matches an ID such
    		// as BOOTPARMS-1.
    		capabilities = ResourceManager.getRelatedResources(server,
    						"advertises", "Capability");
    		if (capabilities != null && capabilities.length > 0) {
    			for (ResourceInstance capability : capabilities) {
    				Property prop = capability.getProperty("CapabilityID");
    				if (prop != null && prop.getValue().startsWith(capabilityId)) {
    					bootParms = capability;
    					break;
    				}
    			}
    		}
    	} catch (ResourceNotFoundException e) {
        	if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }

    	return (bootParms);
    }


    public static List<IManageableComponent> getHostedVSs(IManageableEndpoint hostMEP) {

    	String methodName = "getHostedVSs";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // The related components are those reached through a "hosts" relationship whose resource
        // type is Server, as seen by the endpoint.
        List<String> relType = new ArrayList<String>();
        relType.add("hosts");

        List<String> resType = new ArrayList<String>();
        resType.add("Server");

        // The exit is logged before the related components are fetched, so the time of that call
        // is not covered by the entry and exit records.
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return (hostMEP.getRelatedComponents(relType, resType));
    }


    public static String getServersForVlan(Integer vlanId) {

    	String methodName = "getServersForVlan";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        String servers = "";

        try {
        	ResourceInstance [] logicalNetworkRIs = getLogicalNetworksForVlan(vlanId);
        	// A null network array is replaced by an empty one, so an unknown VLAN or a failed
        	// lookup gives an empty string.
        	if (logicalNetworkRIs == null) {
        		logicalNetworkRIs = new ResourceInstance[0];
        	}

        	int serverCnt = 0;
        	for (ResourceInstance networkRI:logicalNetworkRIs) {

	        	// Servers are collected across all logical networks with this VLAN as memberOf
	        	// sources. A server on two such networks is listed twice.
	        	List<ResourceInstance> vsSVRIs = ZMgrRCSUtils.getRelatedSourceInstances(
	        			ZMgrServices.getRCS(), "Server", networkRI, "memberOf");

	        	for (ResourceInstance vsRI:vsSVRIs) {
	        		// The first name has no comma, and names with a count from 1 to 9 are added
	        		// with a leading comma, so at most 10 names are shown.
	        		if (serverCnt == 0) {
	        			servers = vsRI.getResourceName();
	        		} else if (serverCnt < 10) {
	        			servers = servers.concat("," + vsRI.getResourceName());
	        		} else if (serverCnt == 10) {
	        			servers = servers.concat("...");
	        			// Count past the limit so the ellipsis is only appended once
	        			serverCnt++;
	        			break;
	        		}
	        		serverCnt++;
	        	}
        	}
        } catch (ResourceCachingException e) {
    		Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
    			"Failed to get network information", e);
        }

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, servers);
        }
        return servers;
    }


    public static ResourceInstance [] getLogicalNetworksForVlan(Integer vlanId) {

    	String methodName = "getLogicalNetworksForVlan";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ResourceInstance [] logicalNetworkRIs = null;

        try {
	    	// The VLAN is compared as a quoted string, so a VLAN of 42 gives VLANid=='42'.
	    	ResourceListCriteria resLC = new ResourceListCriteria(
					"LogicalNetwork", null,
					"VLANid=='" + vlanId.toString() + "'");
			// A cache failure is logged at WARNING under getServersForVlan and gives null.
			logicalNetworkRIs = ZMgrServices.getRCS().getResources(resLC);
	     } catch (ResourceCachingException e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, "getServersForVlan",
				"Failed to get network information", e);
		}

    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, logicalNetworkRIs);
        }
        return logicalNetworkRIs;
    }


    public static ResourceInstance [] getVirtualServers(ResourceInstance server) {

    	String methodName = "getVirtualServers";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ResourceInstance [] vs = null;
        try {
			// The virtual servers are the Server resources the host "hosts". A failure is logged
			// and gives null, which getVirtualServerNames treats as none.
			vs = ZMgrResUtils.getRelatedResources(server, "hosts", "Server");
		} catch (ResourceNotFoundException e) {
			if(Log.logger.isLoggable(Level.SEVERE)) {
        		Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            }
		}

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return (vs);
    }


    public static Set<String> getVirtualServerNames(ResourceInstance host) {

    	String methodName = "virtualServerNames";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

    	// Get a list of all server names for the specified host
        Set<String> names = new HashSet<String>();
        ResourceInstance [] vsArray = getVirtualServers(host);
        if (vsArray != null && vsArray.length > 0) {
        	for (ResourceInstance vs : vsArray) {
        		// The set holds display names, so two guests with the same display name appear
        		// once.
        		names.add(ZMgrUtils.getDisplayName(vs));
        	}
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return names;
    }


    public static boolean virtualServerExists(ResourceInstance host, String vsName) {

    	// The result is true only when a guest's display name equals vsName exactly. The
    	// comparison is case-sensitive, and a host whose lookup fails counts as having no guests.
    	String methodName = "virtualServerExists";
    	if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, vsName);
        }

    	// Get a list of all server names for the specified host
        Set<String> names = getVirtualServerNames(host);

        // See if a server with this name exists on the host
        boolean exists = names.contains(vsName);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, exists);
        }
        return exists;
    }


    /**
	 * Validates if the given repository can be accessed given the host. This
	 * checks that the repository's storage pool is among the storage pools
	 * available to the host and the repository's image control point.
	 *
	 * @param host
	 *            - Host resource instance
	 * @param repository
	 *            - Repository resource instance.
	 * @param env
	 *            - IMEnvironment of the invocation
	 * @throws IMException
	 */
	public static void validateStorageConnectivityHost(ResourceInstance host, ResourceInstance repository,
			IMEnvironment env) throws IMException {
		String methodName = "validateStorageConnectivityHost";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, methodName, host);
		}
		// Order of steps: find the repository's pool, then its first ICP, then the pools visible
		// to both the host and the ICP. The check fails only when the repository's pool is absent
		// from that list.
		try {
			// Get the repository's storage pool
			ResourceInstance reposPool = getStoragePoolFromRepository(repository);
			// Get the repository's controlling ICP to validate that storage pool is accessible
			ResourceInstance icp = getImageContolPointFromRepository(repository);
			// The host and the ICP are passed together, so the pools returned are judged for both
			// systems in one storage-service call.
			ResourceInstance[] systems = { host, icp };
			List<ResourceInstance> pools = ZMgrRCSUtils.getStoragePools(systems, env.getContext(), env.getLocale());
			// Membership uses the list's contains, so reposPool must compare equal to an entry the
			// storage service returned.
			if (!pools.contains(reposPool)) {
				throw new IMException(ZMgrStringFetcher.getString(
                        "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG", 
                        env.getLocale(),
                        new String []{ZMgrUtils.getDisplayName(repository), ZMgrUtils.getDisplayName(host), ZMgrUtils.getDisplayName(reposPool)}));
			}
		} catch (VSMCapabilityException vsme) {
			// Only log the exception.
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", vsme);
		} catch (ResourceNotFoundException rnfe) {
			// Only log the exception.
			Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
		}
		// Lookup and storage-service failures are caught above and only logged, so the method then
		// returns normally. Only the confirmed not-reachable case throws IMException.
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}




	/**
	 * Validates if the given repository can be accessed given the VS. This
	 * checks the storage connectivity of the containing host.
	 *
	 * @param server
	 *            - Virtual server resource instance
	 * @param repository
	 *            - Repository resource instance.
	 * @param env
	 *            - IMEnvironment of the invocation.
	 * @throws IMException
	 */
	public static void validateStorageConnectivityVS(ResourceInstance server, ResourceInstance repository,
			IMEnvironment env) throws IMException {
		String methodName = "validateStorageConnectivityVS";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, methodName, new Object[] { server, repository });
		}
		try {
			// getHost throws ResourceCachingException when the virtual server has no host. That is
			// converted through convertToCaptureException instead of IMException.
			ResourceInstance host = ZMgrRCSUtils.getHost(server);
			validateStorageConnectivityHost(host, repository, env);
		} catch (ResourceCachingException rce) {
			throw ZMgrExceptionUtils.convertToCaptureException(rce);
		} catch (IMException ime) {
			// Host validation failed; report the failure for the virtual server instead.
			ResourceInstance reposPool = null;
			// The host-level failure is replaced by an IMException naming the virtual server, the
			// repository and the pool. If the pool lookup fails here, nothing is thrown and the
			// method returns normally.
			try {
				reposPool = getStoragePoolFromRepository(repository);
				throw new IMException(ZMgrStringFetcher.getString(
                        "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG", 
                        env.getLocale(),
                        new String []{ZMgrUtils.getDisplayName(repository), ZMgrUtils.getDisplayName(server), ZMgrUtils.getDisplayName(reposPool)}));
			} catch (ResourceNotFoundException rnfe) {
				// Without the repository pool no message can be built.
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}


	public static ResourceInstance validateDiskGroup(final ResourceInstance server,
			List<String> volumeNames, List<Long> volumeSizes, IMEnvironment env) throws IMException {

		final String methodName = "validateDiskGroup";
		if( Log.logger.isLoggable( Level.FINER ) ) {
			Log.logger.entering( CLASSNAME , methodName );
		}

		ResourceInstance []targetDiskGroups = null;
		try {
			// The disk group is resolved in the common model. Both failure types are turned into
			// the same localized no-disk-group message, which is posted to the status stream and
			// thrown with the original cause.
			targetDiskGroups = StorageResourceUtils.getDiskGroupForServerInCommonModel(server, env.getLocale());
		} catch(IMException e) {
			String msg = CommonMRI.getString("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP",
					env.getLocale(),
					new String [] {server.getResourceName()});
			env.postStatusMessage(msg);
			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.logp(Level.FINER, CLASSNAME, methodName,
						"Exception caught and rethrowing with different message: " + e);
			}
			throw new IMException(msg, e);
		} catch (ResourceNotFoundException e) {
			String msg = CommonMRI.getString("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP",
					env.getLocale(),
					new String [] {server.getResourceName()});
			env.postStatusMessage(msg);
			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.logp(Level.FINER, CLASSNAME, methodName,
						"Exception caught and rethrowing with different message: " + e);
			}
			throw new IMException(msg, e);			
		}

		// Exactly one disk group is required. Zero uses the no-disk-group message and two or more
		// use the bad-disk-group message, and each posts a status message before throwing.
		if( targetDiskGroups == null || targetDiskGroups.length == 0) {
			Log.logger.logp( Level.SEVERE , CLASSNAME , methodName , "No disk group associated with server" );
			String msg = CommonMRI.getString(
					"SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP" ,
					env.getLocale() ,
					new String[] {
						server.getResourceName() 
					} );
			env.postStatusMessage(msg);
			throw new IMException(msg);
		} 
		else if( targetDiskGroups.length > 1 ) {
			Log.logger.logp( Level.SEVERE , CLASSNAME , methodName , "Too many disk groups: " +targetDiskGroups.length );            
			String msg = CommonMRI.getString(
					"SERVER_CANNOT_BE_CAPTURED_BAD_DISKGROUP" ,
		    		env.getLocale() ,
					new String[] {
						server.getResourceName() 
					} );
			env.postStatusMessage( msg );
			throw new IMException( msg );
		} 
		else {
			ResourceInstance targetDiskGroup = targetDiskGroups[0];

    		// Null lists are replaced with fresh ones so the addAll calls below cannot fail.
    		// Non-null lists are appended to, not cleared, so earlier entries stay in front.
    		if( volumeNames == null ) {
    			volumeNames = new ArrayList<String>();
    		}
    		
    		if( volumeSizes == null ) {
    			volumeSizes = new ArrayList<Long>();
    		}

    		List<Long> sizes;
			List<String> names;
			try {
				// Sizes and names come from the chosen disk group. An SVSException from either
				// call is converted to IMException before names or sizes are touched.
				sizes = StorageResourceUtils.getDiskSizes(targetDiskGroup, env);
				names = StorageResourceUtils.getVolumeDisplayNames(targetDiskGroup, env);
			} catch (SVSException e) {
				throw ZMgrExceptionUtils.convertToIMException( e );
			}
			
        	// An empty size list or a null name list is rejected with the bad-disk-group message.
        	// Unlike the checks above, no status message is posted here.
        	if( sizes.isEmpty() || names == null ) {
	        	Log.logger.logp( Level.SEVERE , CLASSNAME , methodName , "No images to use or no volume names. There were " +sizes.size() +" volumes" );                
				String msg = CommonMRI.getString(
						"SERVER_CANNOT_BE_CAPTURED_BAD_DISKGROUP" ,
	        			env.getLocale() ,
	        			new String[] {
	        				server.getResourceName() 
	        			} );
				throw new IMException( msg );
			}

            // The names and sizes are appended as returned, names first and then sizes. The log
            // below reports the size count as the number of images.
            volumeNames.addAll( names );
			volumeSizes.addAll( sizes );
			
		    if( Log.logger.isLoggable( Level.FINER ) ) {
	        	Log.logger.exiting( CLASSNAME , methodName , "Have target disk group for " +server +" that has " +volumeSizes.size() +" images." );
	        }
		    
		    // The one disk group found is returned. The volume details are passed back through the
		    // two list arguments.
		    return targetDiskGroup;
		}
	}

	
}
