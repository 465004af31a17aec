package com.ibm.vmcontrol.rf.power.lifecycle.pools;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.rf.SystemPoolTool;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class tells which capable hosts virtual servers can be placed on, 
 * what hosts for a given system pool and vice versa, if a given system pool is compatible, etc.
 * 
 */
public class PowerSystemPoolTool implements SystemPoolTool {
    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM" + ", (C) COPYRIGHT 2009 All Rights Reserved. "
                    + "US Government Users restricted Rights - "
                    + "Use, Duplication or Disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";
    private static final String AND = " and ";
    private static final String OR = " or ";
    private static final String PHYP_QUERY_STRING = "(HypervisorType == 'PHYP')";
    private static final String NOT_VIRTUAL_QUERY_STRING = "(Virtual = 'false')";
    private static final String NOT_POWER_P5 = "(Expression contains 'lparProcCompatModes')";
    private static final String LIVE_MOBILTY_CAPABLE  =  "(Expression contains 'mobilityActive=1')";
    
      
    // Classname
    private static String CLASSNAME = PowerSystemPoolTool.class.getName();

    
    // Logger for pool trace
    private static Logger logger = Logger.getLogger(CLASSNAME);
    
    /**
     * Returns resource filters for all workable hosts.
     * 
     * The returned filter selects a list of all capable hosts on which 
     * a virtual server can be provisioned on.
     */
    @Override
    public List<ResourceFilter> getAllCandidates(IMEnvironment imEnv) throws SystemPoolException {
        // Entry and exit tracing is written only when FINER is enabled, so normal runs pay only
        // the level check.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getAllCandidates(imEnv)");
        }

        List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
        
        // Create Server filter
        String powerFilterString = createPowerFilterString();
        // The base query is "(HypervisorType == 'PHYP') and (Virtual = 'false')".
        ResourceFilter powerFilter = createResourceFilter("Server", powerFilterString);
        // Every candidate filter gets the Farm relationship clause, with or without extra
        // properties.
        createFarmRelationshipFilter(powerFilter);
        
        filters.add(powerFilter);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getAllCandidates(imEnv)");
        }
        
        return filters;
    }


    /**
     * Returns resource filters for all workable hosts
     * based upon resource pool properties.
     * 
     * The returned filter selects a list of all capable hosts on which 
     * a virtual server can be provisioned on.
     */
    @Override
    public List<ResourceFilter> getAllCandidates(Map<Property, String> properties, IMEnvironment imEnv) throws SystemPoolException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getAllCandidates(properties, imEnv)");
        }

        List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
        // Stays false when the map has no LiveVirtualServerRelocation entry.
        boolean liveRelocation = false;
        
        //Get the HA value and then delete it
        for (Property property : properties.keySet() ) {
            if (property.getName().equals("LiveVirtualServerRelocation")) {
                // The property value must be a Boolean, or this cast fails.
                liveRelocation = (Boolean)property.getValueObject();
                // Removing it here keeps it out of the generated query and changes the caller's
                // map. The break right after the removal ends the loop before the iterator can be
                // used again.
                properties.remove(property);
                break;
            }
        }

        // Create Server filter
        String powerFilterString = createPowerFilterString();
        
        // Create a filter clause for the Resource Table id. This filter clause will not be
        // part of the relationship filter.
        String filterString = createFilterString(createFilterFragments(properties));

        // With no remaining properties the filter string is null and only the base query is used.
        ResourceFilter powerFilter = createResourceFilter("Server", joinFragments(powerFilterString, filterString, AND));
        createFarmRelationshipFilter(powerFilter);

        // If the system pool supports live relocation
        if (liveRelocation) {
            // An empty expression adds no processor mode clause, only the base live mobility
            // clauses.
            createLiveRelocationFilter(powerFilter, "");
        }

        filters.add(powerFilter);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getAllCandidates(properties, imEnv)");
        }

        // Return filter
        return filters;
    }

    /**
     * Returns resource filters on the set of hosts contained in a given System Pool.
     */
    @Override
    public List<ResourceFilter> getCandidatesBySysPool(Long systemPoolId,
            IMEnvironment imEnv) throws SystemPoolException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getCandidatesBySysPool", systemPoolId);
        }

        List<ResourceFilter> poolFilters = new ArrayList<ResourceFilter>();
        Map<Property, String> poolProperties = new HashMap<Property, String>();

        try {
            // The pool's HA capability is handed down as a property, which the candidate methods
            // remove again before building the query.
            Property liveRelocation = new Property("LiveVirtualServerRelocation", Boolean.valueOf(isHACapable(systemPoolId, imEnv))) ;
            poolProperties.put(liveRelocation, "=");
            ResourceInstance[] hostList = SystemPoolUtils.getHostsFromSystemPool(systemPoolId);

            // If there are no hosts in the system pool, then return the generic filter for this platform type
            // return the filter string listing all capable hosts
            if (hostList.length < 1) {
                // With no hosts, the pool's first ProxyType entry becomes a PlatformManagerType ==
                // clause for the generic search.
                ResourceInstance poolInst = SystemPoolResource.getResource(systemPoolId);
                String [] proxy = (String []) RscUtils.getPropertyObject("SystemPool", poolInst, "ProxyType");
                Property platformType = new Property("PlatformManagerType", proxy[0]);
                poolProperties.put(platformType, "==");
                poolFilters = getAllCandidates(poolProperties, imEnv);
            }

            // Otherwise, a filter will be passed back for each host in the system pool
            else {
                for (ResourceInstance host : hostList) {
                    List<ResourceFilter> hostFilters = new ArrayList<ResourceFilter>();
                    // One filter is added per host, each excluding that host itself.
                    hostFilters = getCandidatesByHost(RscUtils.getTargetOID(host), new HashMap<Property, String>(poolProperties), imEnv);
                    poolFilters.addAll(hostFilters);
                }
            }
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(e.getLocalizedMessage());
            }
        }
    
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getCandidatesBySysPool");
        }
    
        // Return filter
        return poolFilters;
    }


    /**
     * Returns resource filters for the hosts other than the given host
     * that share its platform manager type.
     */
    @Override
    public List<ResourceFilter> getCandidatesByHost(Long initialHostOID,
            Map<Property, String> hostProperties,
            IMEnvironment imEnv) throws SystemPoolException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getCandidatesByHost",
                    initialHostOID);
        }

        List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
        IManageableEndpoint hostMEP = null;
        boolean liveRelocation = false;
        
        //Get the HA value and then delete it
        for (Property property : hostProperties.keySet() ) {
            if (property.getName().equals("LiveVirtualServerRelocation")) {
                liveRelocation = (Boolean)property.getValueObject();
                // Removed before the map is turned into query fragments. The break ends the loop
                // right after the removal.
                hostProperties.remove(property);
                break;
            }
        }

        // Create Server filter
        String powerFilterString = createPowerFilterString();

        try {
            // If the endpoint lookup fails, the OID and platform type clauses are not added and
            // hostMEP stays null.
            hostMEP = MEUtils.getTargetMEP(initialHostOID.longValue(), false);
            // Excludes the starting host from its own candidate list.
            hostProperties.put(MEUtils.getMEProperty(hostMEP, "OID"),"!=");
            // Limits candidates to hosts with the same platform manager type.
            hostProperties.put(MEUtils.getMEProperty(hostMEP, "PlatformManagerType"),"==");
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(e.getLocalizedMessage());
            }
        }

        // Create a filter clause for the Resource Table id. This filter clause will not be
        // part of the relationship filter.
        String filterString = createFilterString(createFilterFragments(hostProperties));

        ResourceFilter powerFilter = createResourceFilter("Server", joinFragments(powerFilterString, filterString, AND));
        createFarmRelationshipFilter(powerFilter);

       // If the system pool supports live relocation
        if (liveRelocation) {
            String Expression = "";
            try {
                // Only the first capability's Expression is used for processor mode matching.
                ResourceInstance[] capabilities = RscUtils.getCapabilitiesOffHost(Services.getRCS(),hostMEP);
                if ((capabilities != null) && (capabilities.length != 0 )) {
                    Expression = RscUtils.getPropertyString(Utils.getMEPName(hostMEP), capabilities[0], "Expression");
                }
            } catch (Exception e) {
                // A failure here stops the call, whereas a failed endpoint lookup above is only
                // logged.
                throw new SystemPoolException(LogUtils.pMsgE("016", null,
                        e.getLocalizedMessage(), CLASSNAME, "getCandidatesByHost"));
            }
            createLiveRelocationFilter(powerFilter, Expression);
        }
        
       filters.add(powerFilter);
    

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getCandidatesByHost");
        }

        return filters;
    }


    /**
     * Returns true if the target endpoint is compatible.
     */
    @Override
    public boolean isCompatibleHost(Long targetHostOID, IMEnvironment imEnv) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isCompatibleHost", targetHostOID);
        }
        boolean result = false;

        try {
            // A host counts as compatible when it has a platform manager endpoint. Any exception
            // yields false and is logged only at FINER.
            IManageableEndpoint pm = MEUtils.getPlatformManagerMEP(MEUtils.getTargetMEP(targetHostOID.longValue(), false), false);
            result = (pm != null);
        } catch (Exception e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, CLASSNAME, "isCompatibleHost", e.getLocalizedMessage(), e);
            }
            return false;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isCompatibleHost", Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Returns true if the target system pool is compatible with this resource feature
     */
    @Override
    public boolean isCompatibleSP(Long systemPoolOid, IMEnvironment env) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isCompatibleSP", systemPoolOid);
        }

        boolean result = false;

        try {
            ResourceInstance poolInst = SystemPoolResource.getResource(systemPoolOid);
            // Only a Platform value of 3 makes the pool compatible. Any failure leaves the result
            // false.
            int platform = (Integer)RscUtils.getPropertyObject("SystemPool", poolInst, "Platform");
            if (platform == 3) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME,
                          "isCompatibleSP");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isCompatibleSP", Boolean.valueOf(result));
        }

        return result;
    }


    /**
     * @param systemPoolOid, the system pool resource ID
     * @param env, the IM environment instance
     * @return true if System Pool is HA capable
     */
    @Override
    public boolean isHACapable(Long systemPoolOid, IMEnvironment env) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isHACapable", systemPoolOid);
        }

        boolean result = false;

        try {
            ResourceInstance poolInst = SystemPoolResource.getResource(systemPoolOid);
            // A PlacementCapability of 1 marks the pool as supporting live relocation. Any failure
            // leaves the result false.
            int liveRelocation = (Integer)RscUtils.getPropertyObject("SystemPool", poolInst, "PlacementCapability");
            if (liveRelocation == 1) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME,
                          "isHACapable");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isHACapable", Boolean.valueOf(result));
        }

        return result;
    }

    /**
     * Returns the VIOS resources associated with the target host, or null if there are none.
     */
    @Override
    public List<ResourceInstance> getHostIOVirtualizer(ResourceInstance host) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getHostIOVirtualizer");
        }

        ResourceCachingService rcs  = Services.getRCS();
        IManageableEndpoint hostMEP = null;
        List<IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();
        // Stays null, not empty, when the host has no VIOS servers or a lookup fails.
        List<ResourceInstance> viosResInst = null;
        
        try {
            hostMEP = MEUtils.getTargetMEP(RscUtils.getTargetOID(host), false);   
            
            viosMEPs = MEUtils.getVIOSServers(hostMEP);
            
            if (!viosMEPs.isEmpty()) {
                viosResInst = new ArrayList<ResourceInstance>();
              
                for (IManageableEndpoint vios : viosMEPs ) {
                    // Each VIOS endpoint is resolved to its cached resource by GUID and resource
                    // type.
                    viosResInst.add(rcs.getResource(new ResourceReference (null, vios.getGUID(), vios.getResourceType())));
                }
            }
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(e.getLocalizedMessage());
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getHostIOVirtualizer");
        }
        return viosResInst;
    }
    
    /**
     * Creats the base PowerVM filter
     */
    private String createPowerFilterString() {
        return joinFragments(PHYP_QUERY_STRING, NOT_VIRTUAL_QUERY_STRING, AND);
    }
    
    /**
     * The processor compatibility modes that the host's first capability lists in its Expression,
     * empty when it lists none.
     */
    public static List<String> getProcCompatModes(IManageableEndpoint hostMEP) throws VSMException {
        ResourceInstance[] capabilities = RscUtils.getCapabilitiesOffHost(Services.getRCS(), hostMEP);
        String expression = (capabilities != null && capabilities.length != 0)
                ? RscUtils.getPropertyString(capabilities[0], "Expression") : "";
        String[] modes = parseProcCompatModes(expression);
        return modes == null ? new ArrayList<String>() : Arrays.asList(modes);
    }

    /**
     * Adds the hypervisor platform tags of the resource to the list.
     */
    public static void getHypervisorPlatformTags(ResourceInstance resource, List<String> tags) {
        Property prop = resource == null ? null : resource.getProperty("HypervisorPlatformTags");
        if (prop != null && prop.getValueObject() instanceof String[]) {
            tags.addAll(Arrays.asList((String[]) prop.getValueObject()));
        }
    }

    private static String[] parseProcCompatModes(String Expression) {
        String[] procModes = null;
        if (Expression != null && Expression != "") {
            // For "a=1,lparProcCompatModes=default/m1/m2" the matching part is
            // "lparProcCompatModes=default/m1/m2", giving the modes ["default","m1","m2"].
            String Parms[]= Expression.split(",");
            for (String parm : Parms)
            {
                if (parm.contains("lparProcCompatModes")) {
                    String[] tokens = parm.split("=");
                    procModes = tokens[1].split("/");
                    break;
                }
             }
        }
        return procModes;
    }

    /**
     * creates the live relocation filter
     * @param Expression
     */
    private void createLiveRelocationFilter(ResourceFilter powerFilter, String Expression) {

        String[] procModes = parseProcCompatModes(Expression);

        String procCapFilter = null;
        if (procModes != null) {
            for (String procMode : procModes) {
                // "default" and empty entries are skipped. An empty entry comes from a leading
                // slash.
                if (!procMode.equals("default") && !procMode.equals("")) {
                    // For modes m1 and m2 this builds "(Expression contains '/m1/') or (Expression
                    // contains '/m2/')".
                    procCapFilter = joinFragments(procCapFilter, "(Expression contains '/"+ procMode +"/')", OR);
                }
            }
            if (procCapFilter != null) {
                // The parentheses keep the OR group together when it is joined with AND below.
                procCapFilter = "(" + procCapFilter + ")";
            }
        }
        String liveMobility = joinFragments(NOT_POWER_P5, LIVE_MOBILTY_CAPABLE, AND);
        // With no usable modes, procCapFilter is null and only the two base capability clauses
        // remain.
        liveMobility = joinFragments(liveMobility, procCapFilter, AND);

        ResourceFilter capabilityFilter = createResourceFilter("Capability", liveMobility);
        RelationshipFilter advertisesFilter = createRelationshipFilter("Advertises", true);
        // Candidates must advertise a capability that matches the live mobility query.
        setTargetFilterForHost(powerFilter, advertisesFilter, capabilityFilter, RelationshipFilterClause.UNION);    

    }

    /**
     * create Farm relationship filter
     */
    private void createFarmRelationshipFilter(ResourceFilter powerFilter) {
        
        // A null query makes this filter match any Farm.
        ResourceFilter farmFilter = createResourceFilter("Farm", null);
        // Unlike the Advertises filter, this relationship is created with exists set to false.
        RelationshipFilter federatesFilter = createRelationshipFilter("federates", false);
        setSourceFilterForHost(powerFilter, federatesFilter, farmFilter, RelationshipFilterClause.INTERSECTION);
        
    }
    
    /**
     * Creates a filter string out of fragments joined with " and ".
     * 
     * @param fragments a string fragments
     * @return the query string
     */
    private String createFilterString(List<String> fragments) {
        // An empty list yields null, which joinFragments later drops.
        String filterString = null;
        for (String fragment : fragments) {
            filterString = joinFragments(filterString, fragment, AND);
        }
        return filterString;
    }

    /**
     * Creates a list of filter fragments from property/operator pairs.
     * 
     * @param properties a map of properties to operators
     * @return a list of filter fragments
     */
    private List<String> createFilterFragments(Map<Property, String> properties) {
        List<String> fragments = new ArrayList<String>();
        if (properties != null && !properties.isEmpty()) {
            for (Map.Entry<Property, String> entry : properties.entrySet()) {
                fragments.add(createFilterFragment(entry.getKey(), entry.getValue()));
            }
        }
        return fragments;
    }
    
    /**
     * Creates the filter string based on the property and the operator.
     * 
     * @param property A Property
     * @param operator
     * @return a filter string
     */
    private String createFilterFragment(Property property, String operator) {
        // For name OID, operator "!=" and value 42 this gives "(OID!='42')".
        return "(" + property.getName() + operator + "'" + property.getValue() + "')";
    }
    
    /**
     * Joins two strings together using a given join string.
     * 
     * @param str1
     * @param str2
     * @param join
     * @return the joined string, the non-null one, or null if both are null
     */
    private String joinFragments(String str1, String str2, String join) {
        // Null operands are dropped so callers can build a query step by step. For example, (null,
        // "x") gives "x" and ("a", "b") gives "a and b".
        if (str1 == null && str2 == null)
            return null;
        else if (str1 == null)
            return str2;
        else if (str2 == null)
            return str1;
        else
            return str1 + join + str2;
    }

    /**
     * Creates a resource filter object from the RCS API. Query may be null.
     * 
     * @param resource
     * @param query
     * @return a ResourceFilter instance
     */
    private ResourceFilter createResourceFilter(String resource, String query) {
        // A null query uses the name-only constructor instead of passing a null query on.
        if (query == null) {
            return new ResourceFilter(resource);
        } else {
            return new ResourceFilter(resource, null, query);
        }
    }

    /**
     * Create a RelationshipFilter in the RCS API.
     * 
     * @param relationship
     * @param exists
     * @return a RelationshipFilter instance
     */
    private RelationshipFilter createRelationshipFilter(String relationship, boolean exists) {
        RelationshipFilter rlf = new RelationshipFilter(relationship);
        rlf.setExists(exists);
        return rlf;
    }

    /**
     * Sets the filter as a target filter to the Host filter.
     * 
     * @param hostFilter
     * @param relFilter
     * @param targetFilter
     * @param clauseType
     */
    private void setTargetFilterForHost(ResourceFilter hostFilter, RelationshipFilter relFilter, ResourceFilter targetFilter, String clauseType) {
        relFilter.setTargetResourceFilter(targetFilter);
        RelationshipFilterClause clause = new RelationshipFilterClause(clauseType);
        clause.addRelationshipFilter(relFilter);
        // Each call adds its own clause, so one host filter can carry several relationship
        // clauses.
        hostFilter.addRelationshipFilterClause(clause);
    }
    
    /**
     * Sets the filter as a source filter to the Host filter.
     * 
     * @param hostFilter
     * @param relFilter
     * @param sourceFilter
     * @param clauseType
     */
    private void setSourceFilterForHost(ResourceFilter hostFilter, RelationshipFilter relFilter, ResourceFilter sourceFilter, String clauseType) {
        relFilter.setSourceResourceFilter(sourceFilter);
        RelationshipFilterClause clause = new RelationshipFilterClause(clauseType);
        clause.addRelationshipFilter(relFilter);
        // Same as the target form, but the given filter constrains the relationship's source.
        hostFilter.addRelationshipFilterClause(clause);
    }

    /** The hypervisor platform tag of a virtual server that cannot be grouped in a workload. */
    public static final String NOT_ENCAPSULATABLE_TAG = "not_encapsulatable";

    /**
     * Marks the virtual servers (LPARs) of an inventory collection that cannot be encapsulated,
     * that is grouped in a workload: their HypervisorPlatformTags get "not_encapsulatable", and
     * the tag is taken off the virtual servers that pass again. Virtual I/O servers and servers
     * that are not virtual are left as they are.
     * <p>
     * The rules are those of checkWorkloadRules that can be read off the collection itself: the
     * server has no physical slot (no relationship with a Slot); every
     * storage volume the server uses is an NPIV volume (one a server contains) or a physical
     * volume (one with a ReservePolicy) whose reserve policy is "no_reserve" (1); the server uses
     * no optical device (a physical volume that is not a reserved storage device); its memory is
     * dedicated (consumer visibility 1); its processors are in the default pool (0).
     *
     * @return the names of the servers marked
     */
    public static List<String> findNonEncapsulatableLpars(ResourceCollection collection)
            throws ResourceCollectionException {
        final String METHODNAME = "findNonEncapsulatableLpars";
        List<String> marked = new ArrayList<String>();
        if (collection == null) {
            return marked;
        }
        for (ResourceInstance server : collection.getResources("Server")) {
            if (!isVirtualLpar(server)) {
                continue;
            }
            String reason = nonEncapsulatableReason(collection, server);
            if (reason != null) {
                marked.add(server.getResourceName());
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.FINE, CLASSNAME, METHODNAME,
                            server.getResourceName() + " cannot be encapsulated: " + reason);
                }
            }
            setTag(server, NOT_ENCAPSULATABLE_TAG, reason != null);
        }
        return marked;
    }

    /** True for a virtual server that is not a virtual I/O server. */
    private static boolean isVirtualLpar(ResourceInstance server) {
        if (RscUtils.isVIOS(server)) {
            return false;
        }
        if (RscUtils.isLpar(server)) {
            return true;
        }
        Object virtual = value(server, "Virtual");
        if (virtual == null) {
            virtual = value(server, "virtual");
        }
        if (!Boolean.TRUE.equals(virtual) && !"true".equalsIgnoreCase(String.valueOf(virtual))) {
            return false;
        }
        Object type = value(server, "HypervisorPlatformType");
        if (type instanceof Number && ((Number) type).intValue() != 8) {
            return false;
        }
        Object dedicated = value(server, "Dedicated");
        if (dedicated instanceof int[]) {
            for (int d : (int[]) dedicated) {
                if (d == 11) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Why the server cannot be encapsulated, null when it can. */
    private static String nonEncapsulatableReason(ResourceCollection collection, ResourceInstance server) {
        for (RelationshipInstance rel : collection.getResourceRelationships(server)) {
            ResourceReference other = server.getResourceReference().equals(rel.getSourceReference())
                    ? rel.getTargetReference() : rel.getSourceReference();
            if (other != null && "Slot".equals(other.getResourceType())) {
                return "it has the physical slot " + other.getResourceName();
            }
        }
        for (ResourceInstance volume : related(collection, server, "uses", "StorageVolume")) {
            if (isNpivVolume(collection, volume)) {
                continue;
            }
            Object policy = value(volume, "ReservePolicy");
            if (policy == null) {
                return volume.getResourceName() + " is a logical volume";
            }
            if (!(policy instanceof Number) || ((Number) policy).intValue() != 1) {
                return volume.getResourceName() + " has the reserve policy " + policy;
            }
        }
        for (ResourceInstance pv : related(collection, server, "uses", "PhysicalVolume")) {
            if (!"true".equalsIgnoreCase(String.valueOf(value(pv, "IsReservedStorageDevice")))) {
                return "it uses the optical device " + pv.getResourceName();
            }
        }
        for (ResourceInstance vss : related(collection, server, "definedUsing", "VirtualSystemSettings")) {
            for (ResourceInstance ras : related(collection, vss, "contains", "ResourceAllocationSettings")) {
                Object type = value(ras, "ResourceType");
                if (!(type instanceof Number)) {
                    continue;
                }
                Object visibility = value(ras, "ConsumerVisibility");
                int t = ((Number) type).intValue();
                if (t == 3 && visibility instanceof Number && ((Number) visibility).intValue() != 1) {
                    return "it uses shared memory";
                }
                Object poolID = value(ras, "PoolID");
                int v = visibility instanceof Number ? ((Number) visibility).intValue() : 2;
                if (t == 2 && v == 2 && poolID != null && !"".equals(String.valueOf(poolID))
                        && !"0".equals(String.valueOf(poolID))) {
                    return "it uses the processor pool " + poolID;
                }
            }
        }
        return null;
    }

    /** An NPIV volume is one that a server contains. */
    private static boolean isNpivVolume(ResourceCollection collection, ResourceInstance volume) {
        for (RelationshipInstance rel : collection.getRelationships("contains")) {
            if (rel.getTargetReference() != null && rel.getSourceReference() != null
                    && volume.getResourceId().equals(rel.getTargetReference().getResourceId())
                    && "Server".equals(rel.getSourceReference().getResourceType())) {
                return true;
            }
        }
        return false;
    }

    /** The resources of the collection of the target type that the source has the relationship to. */
    private static List<ResourceInstance> related(ResourceCollection collection, ResourceInstance source,
            String relationshipType, String targetType) {
        List<ResourceInstance> out = new ArrayList<ResourceInstance>();
        for (RelationshipInstance rel : collection.getRelationships(relationshipType)) {
            if (rel.getSourceReference() == null || rel.getTargetReference() == null
                    || !source.getResourceId().equals(rel.getSourceReference().getResourceId())
                    || !targetType.equals(rel.getTargetReference().getResourceType())) {
                continue;
            }
            ResourceInstance target = collection.getResourceInstance(targetType,
                    rel.getTargetReference().getResourceId());
            if (target != null) {
                out.add(target);
            }
        }
        return out;
    }

    private static Object value(ResourceInstance resource, String name) {
        Property prop = resource.getProperty(name);
        return prop == null ? null : prop.getValueObject();
    }

    /** Adds the tag to, or takes it off, the server's HypervisorPlatformTags. */
    private static void setTag(ResourceInstance server, String tag, boolean on) throws ResourceCollectionException {
        List<String> tags = new ArrayList<String>();
        Object current = value(server, "HypervisorPlatformTags");
        if (current instanceof Object[]) {
            for (Object o : (Object[]) current) {
                tags.add(String.valueOf(o));
            }
        }
        if (on == tags.contains(tag)) {
            return;
        }
        if (on) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        Property prop = server.getProperty("HypervisorPlatformTags");
        if (prop == null) {
            prop = new Property("HypervisorPlatformTags", 20);
        }
        prop.setValueObject(tags.toArray(new String[tags.size()]));
        server.setProperty(prop);
    }
}
