package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria;

/**
 * Builds resource-collection filters for relocation queries. The shared relationship filters are
 * built once per instance and reused by every getter call.
 */
public class MepQueryUtilities {
	
	// Defined Constants for Resourcetype for Farm
	private static final String RESOURCE_TYPE_FARM = "Farm";
	
	// Defined Constants for Resourcetype for Service
	private static final String RESOURCE_TYPE_SERVICE = "Service";
	
	// Defined Constants for Relationship 
	private static final String RELATIONSHIP_TYPE_PROVIDES = "provides";
	
	private static final String RELATIONSHIP_TYPE_CONTROLS = "controls";
	
	// Defined Constants for Resourcetype for SoftwareModule and RemoteServiceAccessPoint
	private static final String RESOURCE_TYPE_SOFTWARE_MODULE = "SoftwareModule";
	
	private static final String RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT = "RemoteServiceAccessPoint";
	
	/*
	 * Cached filters
	 */
	private ResourceFilter sshRSAPFilter = null;
	
	private RelationshipFilter controlledByHMCRelFilter = null;

	private RelationshipFilter controlsIVMRelFilter = null;
	
	private RelationshipFilter lparHostedRelFilter = null;
	
	private RelationshipFilter notVIOSRelFilter = null;	
	
	/*
	 * Class specific constants
	 */
	private static final String AND = " and ";
	
	private static final String OR = " or ";
	
	private static final String VIOS_QUERY_STRING = "(Name=='VIOS')";
	
	private static final String STARTED_OR_STOPPED_QUERY_STRING = "(OperatingState==8 or OperatingState==5)";
	
	private static final String STOPPED_QUERY_STRING = "(OperatingState==5)";
	
	private static final String STARTED_QUERY_STRING = "(OperatingState==8)";
	
	private static final String IVM_SERVICE_QUERY_STRING = "ServiceName == 'Integrated Virtualization Manager'";
	// ************************* Constructor ***************************************
	
	public MepQueryUtilities() {
		// The cached filter fields stay null until this runs, and getRelocateFilter and
		// getRelocateAllFilter add those fields to their clauses.
		initialize();
	}
	
	// ************************************************************************* //

	/**
	 * Initialize the commonly used filters
	 */
	private void initialize() {
		
		// get relationship to controlling Hardware Management Console
		ResourceFilter hmcFilter = new ResourceFilter("HardwareManagementConsole");
		
		// get path from IVMed Server to IVM service
		ResourceFilter ivmFilter = new ResourceFilter("Server");
		// A Server counts as an IVM server only if it provides a Service matching
		// IVM_SERVICE_QUERY_STRING. The UNION clause holds just this one relationship.
		ResourceFilter ivmServiceFilter = new ResourceFilter("Service", null, IVM_SERVICE_QUERY_STRING);
		RelationshipFilter providesFilter = new RelationshipFilter("provides");
		providesFilter.setTargetResourceFilter(ivmServiceFilter);	
		RelationshipFilterClause providesClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		providesClause.addRelationshipFilter(providesFilter);
		ivmFilter.addRelationshipFilterClause(providesClause);

		// get path to a System that is not a VIOS (Will return an empty set if
		// System is VIOS)
		ResourceFilter viosSfwModFilter = new ResourceFilter("SoftwareModule", null, "(Name=='VIOS')");
		// With exists set to false, a system matches only when no SoftwareModule named VIOS is
		// installedOn it.
		notVIOSRelFilter = new RelationshipFilter("installedOn");
		notVIOSRelFilter.setSourceResourceFilter(viosSfwModFilter);
		notVIOSRelFilter.setExists(false); 
		
		// Get RSAP from HMC (Hardware Management Console)
		RelationshipFilter rsapAVFilterHMC = new RelationshipFilter("accessedVia");
		rsapAVFilterHMC.setSourceResourceFilter(hmcFilter);
		
		// Get RSAP from IVM (Integrated Virtualization Manager)
		RelationshipFilter rsapAVFilterIVM = new RelationshipFilter("accessedVia");
		rsapAVFilterIVM.setSourceResourceFilter(ivmFilter);
		
		// Union the two rsap accessedVia filters (RSAP can be accessed via
		// HMC *OR* IVM)
		RelationshipFilterClause rsapUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		// An RSAP matches if it is accessedVia either an HMC or an IVM server.
		rsapUnionClause.setRelationshipFilters(new RelationshipFilter[] { rsapAVFilterHMC, rsapAVFilterIVM });

		// Get the RemoteServiceAccessPoint for HMC or for IVM and AccessType = 'SSH' (for managing)
		sshRSAPFilter = new ResourceFilter(RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT, null, "AccessType == 'SSH'");
		// The SSH condition and the accessedVia union both apply to the same RSAP resource.
		sshRSAPFilter.addRelationshipFilterClause(rsapUnionClause);			

		// get Path from LPAR to its controlling hardware management console
		controlledByHMCRelFilter = new RelationshipFilter("controls");
		controlledByHMCRelFilter.setSourceResourceFilter(hmcFilter);

		// get Path from LPAR to its controlling IVM service (IVM controls
		// System relationship ends at Server object)
		controlsIVMRelFilter = new RelationshipFilter("controls");
		// The IVM controls relationship is matched on its target side, the IVM-providing Server.
		// The HMC one is matched on its source side.
		controlsIVMRelFilter.setTargetResourceFilter(ivmFilter);
		 
		// Build a union to be used as target resource filter of hosts relationship
		RelationshipFilterClause hostUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		// A host Server qualifies through either relationship: controlled by an HMC, or related by
		// controls to an IVM server.
		hostUnionClause.setRelationshipFilters(new RelationshipFilter[] { controlledByHMCRelFilter, controlsIVMRelFilter });

		ResourceFilter hostFilter = new ResourceFilter("Server");
		hostFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { hostUnionClause });
		
		// LPARs are reached through a hosts relationship whose source is a Server that passes
		// hostUnionClause.
		lparHostedRelFilter = new RelationshipFilter("hosts"); 
		lparHostedRelFilter.setSourceResourceFilter(hostFilter);
		
		RelationshipFilterClause lparUnionClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		lparUnionClause.setRelationshipFilters(new RelationshipFilter[] { lparHostedRelFilter }); 
		
		ResourceFilter lparFilter = new ResourceFilter("Server");
		lparFilter.setRelationshipFilterClauses(new RelationshipFilterClause[] { lparUnionClause });
	}
	
	
	/**
	 * Get Add filter
	 * 
	 * @param farmType
	 * 
	 * @return new ResourceFilter
	 */
	public ResourceFilter getAddFilter(String farmType){
		
		// Filter for Farm of the given type
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        // Each call returns a new Farm filter, so changes to one result never reach another.
        // getEditFilter builds the same filter.
        farmFilter.setFilterString("FarmType='"+farmType+"'");
        return farmFilter;

	}
		
	/**
	 * getEditFilter.
	 * 
	 * 
	 * @param farmType
	 * 
    *Gets a farm filter based on FarmType
	 * @return a Farm filter
	 */
	public ResourceFilter getEditFilter(String farmType) {
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        farmFilter.setFilterString("FarmType='"+farmType+"'");
        return farmFilter;			
	}
	
	/**
	 * getRemoveFilter.
	 * 
	 * Gets the filter for servers federated by a farm of the given FarmType
	 * @return filter
	 */
	public ResourceFilter getRemoveFilter(String farmType) {
		
		ResourceFilter filter = new ResourceFilter("Server");
		
        RelationshipFilter federatesFilter = new RelationshipFilter("federates");
        ResourceFilter farmFilter = new ResourceFilter(RESOURCE_TYPE_FARM);
        farmFilter.setFilterString("FarmType='" + farmType + "'");
        federatesFilter.setSourceResourceFilter(farmFilter);
        // INTERSECTION with this single relationship makes federation by a Farm of that type a
        // requirement, not an option.
        RelationshipFilterClause federatesFilerClause = new RelationshipFilterClause(
                RelationshipFilterClause.INTERSECTION);
        federatesFilerClause.addRelationshipFilter(federatesFilter);
        filter.addRelationshipFilterClause(federatesFilerClause);

		return filter;
	}
	
	/**
	 * Ask for all accessible LPARs that are hosted by a server controlled by an HMC or an IVM
	 * AND are not a VIOS AND are in Stopped or Started state
	 * @return ResourceFilter
	 */	
	public ResourceFilter getRelocateFilter() {

		ResourceListCriteria accessibleServerMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_SERVER_MEPS;
		// The state condition is joined with AND, so a server must be accessible and also match
		// STARTED_OR_STOPPED_QUERY_STRING.
		ResourceListCriteria relocateVSServerCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs, STARTED_OR_STOPPED_QUERY_STRING, AND);		
		ResourceFilter relocateVSServerFilter = new ResourceFilter(relocateVSServerCrit.getResourceType(), relocateVSServerCrit.getQueryType(), relocateVSServerCrit.getQueryString());
		
		// INTERSECTION: the server must be hosted by an HMC- or IVM-controlled Server and must
		// have no VIOS module installed.
		RelationshipFilterClause relocateVSClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
		// These are the cached objects themselves, so any change to them shows in every filter
		// this instance builds.
		relocateVSClause.addRelationshipFilter(lparHostedRelFilter);
		relocateVSClause.addRelationshipFilter(notVIOSRelFilter);
		relocateVSServerFilter.addRelationshipFilterClause(relocateVSClause);	

		return relocateVSServerFilter;
	}
	
	/**
	 * Ask for all accessible servers in Started state that are controlled by an HMC
	 * or that control an IVM server
	 * @return ResourceFilter
	 *  
	 */	
	public  ResourceFilter getRelocateAllFilter() {
		
		ResourceListCriteria accessibleServerMEPs = ManageableEndpointCriteria.ALL_ACCESSIBLE_SERVER_MEPS;
		ResourceListCriteria activeHostCrit = ManageableEndpointCriteria.addAdditionalFilterString(accessibleServerMEPs, STARTED_QUERY_STRING, AND);		
		ResourceFilter activeHostFilter = new ResourceFilter(activeHostCrit.getResourceType(), activeHostCrit.getQueryType(), activeHostCrit.getQueryString());
		
		// UNION: either HMC control or the IVM controls relationship is enough, together with the
		// STARTED condition on the server itself.
		RelationshipFilterClause activeHostClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
		
		activeHostClause.addRelationshipFilter(controlledByHMCRelFilter);
		activeHostClause.addRelationshipFilter(controlsIVMRelFilter);
		activeHostFilter.addRelationshipFilterClause(activeHostClause);

		return activeHostFilter;
	}

}
