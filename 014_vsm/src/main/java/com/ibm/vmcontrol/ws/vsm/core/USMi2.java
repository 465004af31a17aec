/*
 * Resolves identifiers to managed systems, first through IP, DNS and host-name endpoints and then
 * by display name or OID. getSystemsFromIpAddress wraps four endpoint filters in a UNION clause,
 * attaches it to each resource kind via build_Rsc_Col_Criteria, and falls back to getSystem when
 * the endpoint query finds nothing. build_Rsc_Col_Criteria and add_Criteria build one list
 * criteria per kind and can nest an extra relationship clause beside each kind's role requirement.
 * Failures print a stack trace and return null rather than a partial answer.
 */
package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class USMi2 
{
	private Logger logger = Activator.getLogger();
    /**
     * Field initializers run before the constructor body, so the service is already fetched when
     * the constructor checks it and throws on null.
     */
    private IManageableElementService manageableElementService = Activator.getManageableElementService();
    private IGroupService groupService;

    private static final String OS_TYPE = "OperatingSystem";
    private static final String SERVER_TYPE = "Server";
    private static final String SYSTEM_TYPE = "System";

	public USMi2(Locale locale) throws ServiceNotAvailableException
    {
        if(null == manageableElementService) {
        	throw new ServiceNotAvailableException(IManageableElementService.class, locale);
        }
        groupService = Activator.getGroupService();
        if(null == groupService) {
            logger.severe(LocalizedStringFetcher.getString("ERR_USMI_ADAPTER_INSTANTIATION"));
        }

    }
	
	
	/**
	 * Get systems for each given identifier. Each identifier is first matched against
	 * IP addresses, domain names and host names; if nothing matches, it is looked up
	 * by display name or OID.
	 */
    public List<IManageableElement> getSystemsFromIpAddress(String[] ip_or_name) throws Exception {
        // Collects hits for all identifiers in input order; an empty input array yields an empty
        // list.
        List<IManageableElement> elements = new ArrayList<IManageableElement>();
     
        if (manageableElementService != null) {
        	RelationshipFilterClause ipFilterClause;
        	for (int i = 0; i < ip_or_name.length; i++) {
        		List<IManageableElement> mes = null;
        		// A fresh UNION clause is built per identifier, so a system matches when any one
        		// of its hosted endpoints has the value as its IPv4 address, IPv6 address, domain
        		// name or host name.
        		ipFilterClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        		String ipOrNameOrOID = ip_or_name[i];
        		ipFilterClause.addRelationshipFilter(relFilter(ipOrNameOrOID, "hosts",
        				".IPv4Address", "IPProtocolEndpoint"));
        		ipFilterClause.addRelationshipFilter(relFilter(ipOrNameOrOID, "hosts",
        				".IPv6Address", "IPProtocolEndpoint"));
        		ipFilterClause.addRelationshipFilter(relFilter(ipOrNameOrOID, "hosts",
        				".DomainName", "DNSProtocolEndpoint"));
        		ipFilterClause.addRelationshipFilter(relFilter(ipOrNameOrOID, "hosts",
        				".Hostname", "DNSProtocolEndpoint"));
        		
        		// A null target leaves the role-based kinds without a property filter, so the
        		// endpoint clause alone selects systems. Farms are left out because their entry
        		// would not carry that clause.
        		ResourceCollectionCriteria rcc = build_Rsc_Col_Criteria(null, ipFilterClause, false);
        		
        		try {
        			mes = manageableElementService.getByCriteria(rcc);

        			if ((mes == null) || (mes.isEmpty())) {
        				mes = new ArrayList<IManageableElement>();
        				boolean isOID = false;
        				String lookup = ipOrNameOrOID;
        				try {
        					// Decimal input is turned into the "0x"-prefixed hex form that
        					// getSystem expects, so "255" becomes "0xff". Anything else keeps its
        					// text and is looked up by display name.
        					lookup = "0x" + Long.toString(Long.parseLong(ipOrNameOrOID), 16);
        					isOID = true;
        				} catch (NumberFormatException nfex){
        					// Not an OID
        					
        				}
        				// The fallback passes no extra relationship clause and goes through the
        				// two-argument builder, so farms can match here.
        				IManageableElement system = getSystem(lookup, Locale.getDefault(), 
        						manageableElementService, null, isOID);
        				if (system != null) {
        					mes.add(system);
        				}
        			}
        			
        			if ((mes != null) && (!mes.isEmpty())) {
        				elements.addAll(mes);
        			} else {
        	
       					// One unresolved identifier makes the whole call return null, discarding
       					// hits already gathered for earlier identifiers.
       					return null;
        			}
                        
    			} catch (MessageException e) {
					// A service failure on any identifier also abandons the whole list.
					e.printStackTrace();
					return null;
				}
        	}
 
        } else {
            System.err.println("No ME Service.");
            return null;
        }
        
        return elements;
    }
    
    public static RelationshipFilter relFilter(String target, String relationship_type, String resource_filter, String resource_type) {
        // Prefixes the property with the endpoint type and quotes the escaped value; for example,
        // ("host1", "hosts", ".Hostname", "DNSProtocolEndpoint") gives
        // DNSProtocolEndpoint.Hostname = 'host1'.
        String queryString = resource_type + resource_filter + " = '" + escapeLiteral(target) + "'";
        RelationshipFilter relationshipFilter = new RelationshipFilter(relationship_type);
        relationshipFilter.setTargetResourceFilter(new ResourceFilter(resource_type, null, queryString));
        return relationshipFilter;
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Always includes the farm entry.
     */
    public ResourceCollectionCriteria build_Rsc_Col_Criteria(String target,
    		RelationshipFilterClause Add_Relation) {
    	return build_Rsc_Col_Criteria(target, Add_Relation, true);
    }
    
    /**
     * Yields six list criteria when include_farm is true and five when it is false. The same
     * Add_Relation instance is nested into every role-based entry.
     */
    public ResourceCollectionCriteria build_Rsc_Col_Criteria(String target,
            RelationshipFilterClause Add_Relation, boolean include_farm) {
        ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();

        rcc.addResourceListCriteria(add_Criteria(SYSTEM_TYPE, target, "performs",
                "SystemRole", "Name='PlatformManager'", Add_Relation));
        rcc.addResourceListCriteria(add_Criteria("HardwareManagementConsole", target,
                "performs", "SystemRole", "Name='PlatformManager'", Add_Relation)); // PlatformManagers
        if (include_farm) {
        	ResourceListCriteria farmrlc = new ResourceListCriteria();
        	// Farms match on the target filter alone and never receive Add_Relation.
        	farmrlc.addResourceFilter(new ResourceFilter("Farm", null, target)); // Farms
        	rcc.addResourceListCriteria(farmrlc);
        }
        rcc.addResourceListCriteria(add_Criteria(SERVER_TYPE, target, "performs",
                "SystemRole", "Name='HostPlatform'", Add_Relation)); // HostPlatforms
        String Virtual_str = "Virtual='true'";
        // With no target, the virtual kinds are limited only by Virtual='true'.
        if (target !=  null ) {
                Virtual_str += " AND " +  target ;
        }
        rcc.addResourceListCriteria(add_Criteria(SERVER_TYPE, Virtual_str, "performs",
                "SystemRole", "Name='VirtualContainer'", Add_Relation)); // VirtualContainers
        rcc.addResourceListCriteria(add_Criteria(OS_TYPE, Virtual_str, "runsOn", "Server",
                "Virtual='true'", Add_Relation)); // VirtualNodes
        return rcc;
    }

    /**
     * With byOID, the name must be "0x" followed by hex digits, so "0xff" gives OID=255; otherwise
     * it is matched as a quoted display name. Returns the first hit, or null when there is no hit,
     * the service fails or the hex cannot be parsed. Queries go to meService, not the instance
     * field.
     */
    public IManageableElement getSystem(String name, Locale locale, IManageableElementService meService,
    		RelationshipFilterClause Add_Relation, boolean byOID) throws Exception {
    	ResourceCollectionCriteria rcc = null;
    	List<IManageableElement> mes = null;
    	try {
    		if (byOID) {
    			String soid = name.substring(2);
    			// Bad hex throws NumberFormatException, which the outer handler catches, prints
    			// and turns into a null result.
    			long oid = Long.parseLong(soid, 16);
    			rcc = build_Rsc_Col_Criteria("OID=" + oid, Add_Relation);
    		} else {
    			rcc = build_Rsc_Col_Criteria("DisplayName='" + escapeLiteral(name) + "'", Add_Relation);
    		}
    		try {
				mes = meService.getByCriteria(rcc);
	    		if (mes != null && !mes.isEmpty()) 
	    			return mes.get(0);
	    		else 
	    			return null;
			} catch (MessageException e) {
				e.printStackTrace();
				return null;
			}
    	} catch (NumberFormatException e) {
    		e.printStackTrace();
    	}
    	return null;
    }

    /**
     * Built like createCriteria's single role requirement, but Add_Relation, when given, is nested
     * inside the INTERSECTION clause, so a resource must satisfy both the role link and that extra
     * clause.
     */
    private ResourceListCriteria add_Criteria(String resourceType, String filterString,
            String relationshipType, String relationship_resourceType,
            String relationship_filterString, RelationshipFilterClause Add_Relation) {
        ResourceListCriteria rlc = new ResourceListCriteria();
        ResourceFilter resourceFilter = new ResourceFilter(resourceType, null, filterString);
        RelationshipFilterClause relationshipFilterClause = new RelationshipFilterClause(
                RelationshipFilterClause.INTERSECTION);
        RelationshipFilter relationshipFilter = new RelationshipFilter(relationshipType);
        relationshipFilter.setTargetResourceFilter(new ResourceFilter(
                relationship_resourceType, null, relationship_filterString));
        relationshipFilterClause.addRelationshipFilter(relationshipFilter);
        if (Add_Relation != null) {
                relationshipFilterClause.addRelationshipFilterClause(Add_Relation);
        }
        resourceFilter.addRelationshipFilterClause(relationshipFilterClause);
        rlc.addResourceFilter(resourceFilter);
        return rlc;
    }

    static String copyright() {
        return CopyRight.begin + " " + CopyRight.end;
    }

}
