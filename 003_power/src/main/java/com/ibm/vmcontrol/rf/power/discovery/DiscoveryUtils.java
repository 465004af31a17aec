/*
 * Builds resource-cache query filters, runs them against the shared caching service, and supports
 * discovery bookkeeping. Each filter builder starts from a Server matched by GUID and chains
 * "hosts" and "contains" relationship filters until it reaches the resource type wanted.
 * getResources and getRelationships run such filters and turn cache failures into VSMException.
 * removeOutsideObjects prunes a collection in place: each resource that fails match is removed,
 * along with every relationship that points at it. The remaining helpers read settings and
 * endpoint properties, build relationship instances marked as existing or removed, and pass status
 * on to every registered listener.
 */
package com.ibm.vmcontrol.rf.power.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.ArrayUtils;

/**
 * This class provides utilities functions.
 * 
 */

public class DiscoveryUtils {

	/**
	 * Returns the copyright statement.
	 * 
	 * @return String
	 */
	static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	}

	/**
	 * Class name used as the logger name and as the class argument in every entering, exiting and
	 * logp call and in error messages.
	 */
	private static String CLASSNAME = DiscoveryUtils.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Query string that selects the StorageSubsystem resources acting as the source of the
	 * "contains" relationship in getMappedLUStorageVolumeFilter.
	 */
	private static final String NG_SS_QUERY_STRING = "MachineType == 'VIOS Cluster'";

	/**
	 * Query string that keeps only StorageVolume resources whose SourceTokens include a DRCNAME=
	 * entry.
	 */
	private static final String NG_SV_MAPPED_QUERY_STRING = "SourceTokens contains 'DRCNAME='";

	

	/**
	 * Returns a ResourceFilter for all mapped storage volumes contained in VIOS
	 * cluster storage subsystems
	 * 
	 * @return filter
	 */
	public static ResourceFilter getMappedLUStorageVolumeFilter() {
		// The subsystem filter is nested as the source of a "contains" relationship, so only
		// volumes contained in a matching subsystem pass.
		ResourceFilter storageSubsystemFilter = new ResourceFilter("StorageSubsystem", null, NG_SS_QUERY_STRING);
		RelationshipFilter containsFilter = new RelationshipFilter("contains");
		containsFilter.setSourceResourceFilter(storageSubsystemFilter);
		ResourceFilter volumeFilter = new ResourceFilter("StorageVolume", null, NG_SV_MAPPED_QUERY_STRING);

		// A UNION clause with a single relationship filter still works as a plain requirement that
		// the volume takes part in that relationship.
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { containsFilter });
		volumeFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		return volumeFilter;
	}

	/**
	 * Get parallel controllers on host filter.
	 * 
	 * @param host
	 *            the host
	 * 
	 * @return the parallel controllers on host filter
	 */
	public static ResourceFilter getParallelControllersOnHostFilter(ResourceInstance host) {

		// Pins the starting point to one Server by its resource id. The id is quoted inside the
		// filter string, so an id containing a quote would change the expression.
		ResourceFilter hostFilter = new ResourceFilter("Server");
		hostFilter.setFilterString("GUID='" + host.getResourceId() + "'");

		RelationshipFilter hostsFilter = new RelationshipFilter("hosts");
		hostsFilter.setSourceResourceFilter(hostFilter);

		// Of the servers hosted by that host, keeps those whose Dedicated array contains 11 or
		// whose VirtualSystemType is 'Virtual I/O Server'.
		ResourceFilter viosServersFilter = new ResourceFilter("Server", null,
				"((Dedicated array-contains 11) or (VirtualSystemType == 'Virtual I/O Server'))");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { hostsFilter });
		viosServersFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		RelationshipFilter containsFilter = new RelationshipFilter("contains");
		containsFilter.setSourceResourceFilter(viosServersFilter);

		// Final level of the chain: host by GUID, then hosts (host as source), then qualifying
		// servers, then contains (server as source), then ParallelController. The result is every
		// parallel controller contained in those servers.
		ResourceFilter controllerFilter = new ResourceFilter("ParallelController");
		relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { containsFilter });
		controllerFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		return controllerFilter;
	}

	/**
	 * Returns a filter for the hosts of the given vioServer resource instance.
	 * 
	 * @param viosServer
	 *            the VIOS server
	 * @return the host filter
	 */
	public static ResourceFilter getHostForViosFilter(ResourceInstance viosServer) {
		ResourceFilter viosServerFilter = new ResourceFilter("Server");
		viosServerFilter.setFilterString("GUID='" + viosServer.getResourceId() + "'");

		RelationshipFilter hostsFilter = new RelationshipFilter("hosts");
		// Here the VIOS is set as the target of "hosts", not the source, so the Server filter
		// below matches the servers that host it.
		hostsFilter.setTargetResourceFilter(viosServerFilter);

		ResourceFilter hostFilter = new ResourceFilter("Server");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { hostsFilter });
		hostFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		return hostFilter;
	}

	/**
	 * Gets the servers on host filter.
	 * 
	 * @param host
	 *            the host
	 * 
	 * @return the servers on host filter
	 */
	public static ResourceFilter getServersOnHostFilter(ResourceInstance host) {

		ResourceFilter hostFilter = new ResourceFilter("Server");
		hostFilter.setFilterString("GUID='" + host.getResourceId() + "'");

		RelationshipFilter hostsFilter = new RelationshipFilter("hosts");
		hostsFilter.setSourceResourceFilter(hostFilter);

		// Unlike the other host-based builders, this one applies no query string, so every Server
		// in a "hosts" relationship sourced at the given host matches.
		ResourceFilter serverFilter = new ResourceFilter("Server");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { hostsFilter });
		serverFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		return serverFilter;
	}

	/**
	 * Gets the logical volumes on the chosen host filter
	 * 
	 * @param host
	 *            the host
	 * 
	 * @return the resource filter for LV's on a Host
	 */
	public static ResourceFilter getLogicalVolumesOnHostFilter(ResourceInstance host) {

		ResourceFilter hostFilter = new ResourceFilter("Server");
		hostFilter.setFilterString("GUID='" + host.getResourceId() + "'");

		RelationshipFilter hostsFilter = new RelationshipFilter("hosts");
		hostsFilter.setSourceResourceFilter(hostFilter);

		// Narrows the hosted servers to those with Virtual='true' and HypervisorPlatformType=8
		// before following "contains" to their logical volumes.
		ResourceFilter serversFilter = new ResourceFilter("Server", null,
				"((Virtual='true') and (HypervisorPlatformType=8))");
		RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { hostsFilter });
		serversFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		RelationshipFilter containsFilter = new RelationshipFilter("contains");
		containsFilter.setSourceResourceFilter(serversFilter);

		// Same chaining pattern as getParallelControllersOnHostFilter, but it ends at
		// LogicalVolume.
		ResourceFilter logicalVolumeFilter = new ResourceFilter("LogicalVolume");
		relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		relClause.setRelationshipFilters(new RelationshipFilter[] { containsFilter });
		logicalVolumeFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { relClause });

		return logicalVolumeFilter;
	}

	/**
	 * Get resources.
	 * 
	 * @param filterList
	 * @return the resources
	 * @throws VSMException
	 */
	public static ResourceInstance[] getResources(ResourceFilter[] filterList) throws VSMException {

		final String METHODNAME = "getResources";

		try {
			// All filters in the array go into one criteria object and are sent to the caching
			// service in a single getResources call.
			ResourceListCriteria criteria = new ResourceListCriteria();
			criteria.setResourceFilters(filterList);
			return Services.getRCS().getResources(criteria);
		} catch (ResourceCachingException e) {
			// The cache exception is not rethrown. Its localized message goes into message "016"
			// along with the class and method names, so callers only deal with VSMException.
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}
	}

	/**
	 * Get relationships.
	 * 
	 * @param filterList
	 * @return the relationships
	 * @throws VSMException
	 */
	public static RelationshipInstance[] getRelationships(RelationshipFilter[] filterList) throws VSMException {

		final String METHODNAME = "getRelationships";

		try {
			RelationshipListCriteria criteria = new RelationshipListCriteria();
			criteria.setRelationshipFilters(filterList);
			// Same pattern as getResources, but for relationship instances.
			return Services.getRCS().getRelationships(criteria);
		} catch (ResourceCachingException e) {
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}
	}

	/**
	 * Gets the relationship filter.
	 * 
	 * @param srcFilter
	 *            the src filter
	 * @param relationshipType
	 *            the relationship type
	 * @param tgtFilter
	 *            the tgt filter
	 * 
	 * @return the relationship filter
	 */
	public static RelationshipFilter getRelationshipFilter(ResourceFilter srcFilter, String relationshipType,
			ResourceFilter tgtFilter) {
		// Either resource filter may be passed as null; both are stored exactly as given.
		RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
		relFilter.setSourceResourceFilter(srcFilter);
		relFilter.setTargetResourceFilter(tgtFilter);
		return relFilter;
	}

	/**
	 * Creates the relationship.
	 * 
	 * @param src
	 *            the src
	 * @param tgt
	 *            the tgt
	 * @param relationshipType
	 *            the relationship type
	 * 
	 * @return the relationship instance
	 */
	public static RelationshipInstance createRelationship(ResourceInstance src, ResourceInstance tgt,
			String relationshipType) {
		// A null relationship id with existence set to true describes a relationship to add.
		// removeRelationship builds the same object with existence set to false.
		RelationshipInstance rel = new RelationshipInstance(null, relationshipType);
		rel.setExistence(true);
		rel.setSourceReference(src);
		rel.setTargetReference(tgt);
		return rel;
	}

	/**
	 * Removes the relationship.
	 * 
	 * @param src
	 *            the src
	 * @param tgt
	 *            the tgt
	 * @param relationshipType
	 *            the relationship type
	 * 
	 * @return the relationship instance
	 */
	public static RelationshipInstance removeRelationship(ResourceInstance src, ResourceInstance tgt,
			String relationshipType) {
		RelationshipInstance rel = new RelationshipInstance(null, relationshipType);
		// Existence false is the only difference from createRelationship.
		rel.setExistence(false);
		rel.setSourceReference(src);
		rel.setTargetReference(tgt);
		return rel;
	}

	/**
	 * Checks if is classic inventory.
	 * 
	 * @return the boolean
	 */
	public static Boolean isClassicInventory() {

		final String METHODNAME = "isClassicInventory";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Reads the HMC_ClassicInventory setting, defaulting to "false". parseBoolean gives true
		// only for "true" in any letter case, so a missing or malformed value means false.
		Boolean result = Boolean.parseBoolean(VSMProperty.getVSMProperty("HMC_ClassicInventory", "false"));

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Removes the outside objects.
	 * 
	 * @param orig
	 *            the orig
	 */
	public static void removeOutsideObjects(ResourceCollection orig) {

		final String METHODNAME = "removeOutsideObjects";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Walks every resource list in the collection. When a resource fails match it is removed
		// from its list, and every relationship that references it is removed from every
		// relationship list.
		ResourceList[] rscLists = orig.getResourceLists();
		for (ResourceList list : rscLists) {
			ResourceInstance[] rscs = list.getResources();
			for (ResourceInstance rsc : rscs) {
				// Any resource of type Server is kept. Other types are kept only if their
				// SourceTokens hold one of the markers checked in match.
				if (!match(rsc)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Resource instance will not be included in the compare collection: " + rsc + ".");
					}
					list.removeResourceInstance(rsc.getResourceId());
					// Relationship cleanup comes right after each removal, so no relationship in
					// the pruned collection keeps pointing at a resource that is gone.
					removeRIfromRelationships(rsc, orig);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Removes the relationships referencing the resource instance.
	 * 
	 * @param rsc
	 *            the rsc
	 * @param orig
	 *            the orig
	 */
	private static void removeRIfromRelationships(ResourceInstance rsc, ResourceCollection orig) {

		final String METHODNAME = "removeRIfromRelationships";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		RelationshipList[] rscLists = orig.getRelationshipLists();
		// Matching is by resource id, so a relationship is removed if either its source or its
		// target reference carries that id.
		String id = rsc.getResourceId();
		for (RelationshipList list : rscLists) {
			RelationshipInstance[] rels = list.getRelationships();
			for (RelationshipInstance rel : rels) {
				if (id.equals(rel.getSourceReference().getResourceId())
						|| id.equals(rel.getTargetReference().getResourceId())) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Relationship instance will not be included in the compare collection: " + rel + ".");
					}
					// Removal is by relationship id, taken from the same array being scanned.
					list.removeRelationshipInstance(rel.getRelationshipId());
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Checks whether the resource is a server or carries one of the known
	 * source tokens.
	 * 
	 * @param rsc
	 *            the rsc
	 * 
	 * @return true, if successful
	 */
	private static boolean match(ResourceInstance rsc) {

		final String METHODNAME = "match";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean result = false;

		// Host, VIOS or Client
		if ("Server".equalsIgnoreCase(rsc.getResourceType())) {
			result = true;
		}

		else {
			// The first marker found makes the result true. For example, SourceTokens "DRCNAME=x"
			// contains "NAME=", so it matches before the later checks run.
			String propStr = RscUtils.getPropertyString(rsc, "SourceTokens");
			if (propStr.contains("IBM-DPSM")) {
				result = true;
			} else if (propStr.contains("NAME=")) {
				result = true;
			} else if (propStr.contains("VLAN=")) {
				result = true;
			} else if (propStr.contains("DRCINDEX=")) {
				result = true;
			} else if (propStr.contains("LPARID=")) {
				result = true;
			} else if (propStr.contains(".processor")) {
				result = true;
			} else if (propStr.contains(".memory")) {
				result = true;
			} else if (propStr.contains(".i5taggedio")) {
				result = true;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Gets the inventory target.
	 * 
	 * @param attributes
	 * @return the inventory target
	 */
	public static IManageableEndpoint getInventoryTarget(DiscoveryModuleAttributes attributes) {

		String methodName = "getInventoryTarget";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName);
		}

		IManageableEndpoint result = null;

		// Without a GUID property, the method returns null and does no lookup.
		Property guidProp = attributes.getProperty("GUID");
		if (guidProp != null) {
			try {
				// A VSMException from the lookup is logged at WARNING with the GUID and is not
				// passed on; the result stays null.
				result = RscUtils.getMepByGuid(guidProp.getValue());
			} catch (VSMException e) {
				logger.logp(Level.WARNING, CLASSNAME, methodName,
						"Unable to retrieve inventory target: " + guidProp.getValue());
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, methodName, result);
		}

		return result;
	}

	/**
	 * Upgrade occurred since last inventory.
	 * 
	 * @param mep
	 *            the mep
	 * 
	 * @return the boolean
	 * @throws VSMException
	 */
	public static boolean upgradeSinceLastInventory(IManageableEndpoint mep) throws VSMException {

		final String METHODNAME = "upgradeSinceLastInventory";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean result = false;

		// Reads the endpoint's HypervisorPlatformTags property, passing false as the third
		// argument to getMEProperty.
		Property hypPlatTag = MEUtils.getMEProperty(mep, "HypervisorPlatformTags", false);

		Object[] hypPlatTagArray = null;
		if (hypPlatTag != null) {
			// The property's value object is cast to an Object array, so a value of any other type
			// throws ClassCastException here.
			hypPlatTagArray = (Object[]) hypPlatTag.getValueObject();
		}

		// Returns true when the tags are absent or do not include "Inventory_2.4.3".
		// ArrayUtils.contains uses equals, so only an exact match counts.
		if (hypPlatTagArray == null || !ArrayUtils.contains(hypPlatTagArray, "Inventory_2.4.3")) {
			result = true;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Update discovery progress.
	 * 
	 * @param rcStatus
	 *            the rc status
	 * @param listeners
	 *            the listeners
	 */
	public static void updateDiscoveryProgress(ResourceCollectionStatus rcStatus,
			Hashtable<String, IExtendedDiscoveryStatusListener> listeners) {

		final String METHODNAME = "updateDiscoveryProgress";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// A null table means nobody is notified. Otherwise each listener gets its own discovery id
		// key together with the same status object.
		if (listeners != null) {
			for (String discoveryID : listeners.keySet()) {
				(listeners.get(discoveryID)).discoveryProgressUpdate(discoveryID, rcStatus);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return;
	}

	/**
	 * Notifies the listeners that discovery is complete.
	 * 
	 * @param rcStatus
	 *            the rc status
	 * @param listeners
	 *            the listeners
	 */
	public static void updateComplete(ResourceCollectionStatus rcStatus,
			Hashtable<String, IExtendedDiscoveryStatusListener> listeners) {

		final String METHODNAME = "updateComplete";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Same loop as updateDiscoveryProgress, but it calls discoveryComplete instead of
		// discoveryProgressUpdate.
		if (listeners != null) {
			for (String discoveryID : listeners.keySet()) {
				(listeners.get(discoveryID)).discoveryComplete(discoveryID, rcStatus);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return;

	}

}
