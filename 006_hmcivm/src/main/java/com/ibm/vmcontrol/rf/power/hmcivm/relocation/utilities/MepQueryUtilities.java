/*
 * Builds the query filters used to list relocation candidates. Each one is a resource filter that
 * matches a type and a query string, narrowed by relationship filters grouped into union or
 * intersection clauses. The constructor assembles the shared relationship filters once and keeps
 * them in fields. getRelocateFilter and getRelocateAllFilter attach those same objects to a fresh
 * top-level filter on each call, so every filter they return references the same relationship
 * filter instances. The farm getters build everything anew from the farm type passed in and read
 * no instance state.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria;

/**
 * Utility class to manage all relationship filters needed to filter based on MEP criteria
 */
public class MepQueryUtilities {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    private static final String RESOURCE_TYPE_FARM = "Farm";
    
    private static final String RESOURCE_TYPE_SERVICE = "Service";
    
    private static final String RELATIONSHIP_TYPE_PROVIDES = "provides";
    
    private static final String RELATIONSHIP_TYPE_CONTROLS = "controls"; 
      
    private static final String RESOURCE_TYPE_SOFTWARE_MODULE = "SoftwareModule";
    
    private static final String RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT = "RemoteServiceAccessPoint";
    
    /**
     * Set in initialize: matches SSH remote service access points reached via an HMC or via a
     * Server that provides the IVM service.
     */
    private ResourceFilter sshRSAPFilter = null;
    
    /**
     * Set in initialize: a controls relationship whose source must be a HardwareManagementConsole;
     * shared by the host union clause and getRelocateAllFilter.
     */
    private RelationshipFilter controlledByHMCRelFilter = null;
    
    /**
     * Set in initialize: a controls relationship whose target must be a Server providing the IVM
     * service; it is paired with controlledByHMCRelFilter in both unions that use it.
     */
    private RelationshipFilter controlsIVMRelFilter = null;
    
    /**
     * Set in initialize: a hosts relationship whose source must be a Server that is HMC-controlled
     * or controls an IVM server, so a match is a resource hosted on such a server.
     */
    private RelationshipFilter lparHostedRelFilter = null;
    
    /**
     * Set in initialize with setExists(false), so it matches only resources with no installedOn
     * relationship from a SoftwareModule named VIOS.
     */
    private RelationshipFilter notVIOSRelFilter = null;

    /**
     * Joiner handed to addAdditionalFilterString to combine the accessible-server MEP query with
     * an extra state clause.
     */
    private static final String AND = " and ";
    
    private static final String OR = " or ";

    private static final String VIOS_QUERY_STRING = "(Name=='VIOS')";

    
    /**
     * The relocate list accepts either of these two OperatingState values, whereas the target host
     * list uses the single-value STARTED_QUERY_STRING.
     */
    private static final String STARTED_OR_STOPPED_QUERY_STRING = "(OperatingState==8 or OperatingState==5)";

    private static final String STARTED_QUERY_STRING = "(OperatingState==8)";
    
    /**
     * Selects the Service resource by ServiceName; used as the target of the provides relationship
     * that defines an IVM server.
     */
    private static final String IVM_SERVICE_QUERY_STRING = "ServiceName == 'Integrated Virtualization Manager'";    
        
    /**
     * Constructor that initialises all RelationshipFilters and ResourceFilters
     */
    public MepQueryUtilities() {
        // Must run before any getter: getRelocateFilter and getRelocateAllFilter add the fields it
        // sets, which would otherwise still be null.
        initialize();
    }
    
    private void initialize() {

        // This one HMC filter object serves both as the accessedVia source and as the controls
        // source below.
        ResourceFilter hmcFilter = new ResourceFilter("HardwareManagementConsole");        
        
        ResourceFilter ivmFilter = new ResourceFilter("Server");
        // A Server counts as IVM when a provides relationship leads from it to the IVM Service;
        // the UNION clause holds only that one filter, so it acts as a plain requirement.
        ResourceFilter ivmServiceFilter = new ResourceFilter(RESOURCE_TYPE_SERVICE, null, IVM_SERVICE_QUERY_STRING);
        
        RelationshipFilter providesFilter = new RelationshipFilter(RELATIONSHIP_TYPE_PROVIDES);
        providesFilter.setTargetResourceFilter(ivmServiceFilter);
        RelationshipFilterClause providesClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        providesClause.addRelationshipFilter(providesFilter);
        ivmFilter.addRelationshipFilterClause(providesClause);
        
        
        ResourceFilter viosSfwModFilter = new ResourceFilter(RESOURCE_TYPE_SOFTWARE_MODULE, null, VIOS_QUERY_STRING);
        notVIOSRelFilter = new RelationshipFilter("installedOn");
        notVIOSRelFilter.setSourceResourceFilter(viosSfwModFilter);
        // Inverts the relationship test: a resource passes only if no such VIOS installedOn
        // relationship exists.
        notVIOSRelFilter.setExists(false);
        
        RelationshipFilter rsapAVFilterHMC = new RelationshipFilter("accessedVia");
        rsapAVFilterHMC.setSourceResourceFilter(hmcFilter);
        RelationshipFilter rsapAVFilterIVM = new RelationshipFilter("accessedVia");
        rsapAVFilterIVM.setSourceResourceFilter(ivmFilter);
        // An access point qualifies if it is accessed via an HMC or via an IVM server; either one
        // is enough.
        RelationshipFilterClause rsapUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        RelationshipFilter[] rsapFilters = {rsapAVFilterHMC, rsapAVFilterIVM};
        rsapUnionClause.setRelationshipFilters(rsapFilters);
                
        // Filter for SSH RemoteServiceAccessPoints of an HMC or IVM.
        sshRSAPFilter = new ResourceFilter(RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT, null, "AccessType == 'SSH'");
        sshRSAPFilter.addRelationshipFilterClause(rsapUnionClause);
                

        controlledByHMCRelFilter = new RelationshipFilter(RELATIONSHIP_TYPE_CONTROLS);
        controlledByHMCRelFilter.setSourceResourceFilter(hmcFilter);
        
        controlsIVMRelFilter = new RelationshipFilter(RELATIONSHIP_TYPE_CONTROLS);
        controlsIVMRelFilter.setTargetResourceFilter(ivmFilter);
        
        // A Server qualifies as a managed host when either controls filter matches.
        RelationshipFilterClause hostUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        RelationshipFilter[] hostFilters = {controlledByHMCRelFilter, controlsIVMRelFilter};
        hostUnionClause.setRelationshipFilters(hostFilters);
        
        ResourceFilter hostFilter = new ResourceFilter("Server");
        hostFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{hostUnionClause});

        lparHostedRelFilter = new RelationshipFilter("hosts");
        lparHostedRelFilter.setSourceResourceFilter(hostFilter);
                
        
        RelationshipFilterClause lparUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        RelationshipFilter[] lparFilters = {lparHostedRelFilter};
        lparUnionClause.setRelationshipFilters(lparFilters);
        
        ResourceFilter lparFilter = new ResourceFilter("Server");
        lparFilter.setRelationshipFilterClauses(new RelationshipFilterClause[]{lparUnionClause});
                
    }
    
    /**
     * Returns the ResourceFilter needed to add a hypervisor host
     * 
     * @return a filter for farms of the given type
     */
    public ResourceFilter getAddFilter(String farmType) {
        // Wraps farmType in single quotes inside the query, so "X" gives FarmType='X', and a null
        // farmType becomes the literal text null; a new filter is built on each call.
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        farmFilter.setFilterString("FarmType='" + farmType + "'");
        return farmFilter;
    }
    
    /**
     * Returns the ResourceFilter needed to edit a hypervisor host
     * 
     * @return a filter for farms of the given type
     */
    public ResourceFilter getEditFilter(String farmType) {
        // Builds the same Farm filter as getAddFilter, anew on each call.
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        farmFilter.setFilterString("FarmType='" + farmType + "'");
        return farmFilter;
    }
    
    /**
     * Returns the ResourceFilter needed to Remove a hypervisor host
     * 
     * @return a filter for servers federated by a farm of the given type
     */
    public ResourceFilter getRemoveFilter(String farmType) {
        // The result matches Server resources, not farms: the farm filter below is only the source
        // side of the federates relationship.
        ResourceFilter filter = new ResourceFilter("Server");
        
        RelationshipFilter federatesFilter = new RelationshipFilter("federates");
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        farmFilter.setFilterString("FarmType='" + farmType + "'");
        federatesFilter.setSourceResourceFilter(farmFilter);
        // An INTERSECTION clause holding one filter makes the federates link mandatory, so only
        // servers federated by a farm of farmType pass.
        RelationshipFilterClause federatesFilerClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        federatesFilerClause.addRelationshipFilter(federatesFilter);
        filter.addRelationshipFilterClause(federatesFilerClause);        
        
        return filter;
    }
    
    /**
     * Returns the ResourceFilter needed to show a list of virtual servers that can be relocated
     * 
     * @return Returns the ResourceFilter needed to show a list of virtual servers that can be relocated
     */
    public ResourceFilter getRelocateFilter() {

        // Start building filter for a list of VS
        ResourceListCriteria accessibleServerMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_SERVER_MEPS;
        // Adds the started-or-stopped state clause to the accessible server MEP criteria, joined
        // with AND, so both must hold.
        ResourceListCriteria relocateVSServerCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs,
            STARTED_OR_STOPPED_QUERY_STRING, AND);
        // Copies the combined criteria's resource type, query type and query string into a
        // ResourceFilter so that relationship clauses can be attached.
        ResourceFilter relocateVSServerFilter = new ResourceFilter(relocateVSServerCrit.getResourceType(),
            relocateVSServerCrit.getQueryType(), relocateVSServerCrit.getQueryString());

        // Only add the VS if it is hosted by an HMC- or IVM-controlled host and is not a VIOS.
        RelationshipFilterClause relocateVSClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        // Both filters are the shared instances built in initialize, and the INTERSECTION needs
        // each of them to hold for the same resource.
        relocateVSClause.addRelationshipFilter(lparHostedRelFilter);
        relocateVSClause.addRelationshipFilter(notVIOSRelFilter);
        relocateVSServerFilter.addRelationshipFilterClause(relocateVSClause);

        return relocateVSServerFilter;
    }
    
    /**
     * Returns the ResourceFilter needed to show a list of target host manageable endpoints
     * 
     * @return Returns the ResourceFilter needed to show a list of target host manageable endpoints
     */
    public ResourceFilter getRelocateAllFilter() {

        ResourceListCriteria accessibleServerMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_SERVER_MEPS;
        // Unlike the relocate list, targets must satisfy the single started state value.
        ResourceListCriteria activeHostCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs,
            STARTED_QUERY_STRING, AND);
        ResourceFilter activeHostFilter = new ResourceFilter(activeHostCrit.getResourceType(), activeHostCrit.getQueryType(),
            activeHostCrit.getQueryString());

        
        // UNION: a host passes if an HMC controls it or it controls an IVM server; both filters
        // are the shared field instances.
        RelationshipFilterClause activeHostClause = new RelationshipFilterClause(
            RelationshipFilterClause.UNION);
        activeHostClause.addRelationshipFilter(controlledByHMCRelFilter);
        activeHostClause.addRelationshipFilter(controlsIVMRelFilter);
        activeHostFilter.addRelationshipFilterClause(activeHostClause);

        return activeHostFilter;
    }

}
