/*
 * Finds manageable elements such as hosts, platform managers, farms, virtual servers, guest
 * operating systems, virtual appliances and group members, using the manageable-element and group
 * services fetched from Activator in the constructor. Lookups by OID or display name build a
 * ResourceCollectionCriteria with one ResourceListCriteria per resource kind, pass it to
 * getByCriteria, and pick one hit from the returned list. MessageExceptions from the service are
 * logged at fine level and come back as a null result, as do empty results. A missing
 * manageable-element service aborts construction, while a missing group service is only logged, so
 * getSystemsFromGroup checks it on each call.
 */
package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.kernel.cli.CommonUtilities;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupMemberIterator;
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

class USMi 
{
    /**
     * Non-null in any constructed instance, because the constructor throws when Activator supplies
     * none.
     */
    private IManageableElementService manageableElementService = null;
    /**
     * May remain null after construction; getSystemsFromGroup is the method here that depends on
     * it.
     */
    private IGroupService groupService = null;
    private Logger logger = Activator.getLogger();

	public USMi(Locale locale) throws ServiceNotAvailableException
    {
        manageableElementService = Activator.getManageableElementService();
        if(null == manageableElementService) {
        	throw new ServiceNotAvailableException(IManageableElementService.class, locale);
        }
        groupService = Activator.getGroupService();
        if(null == groupService) {
            logger.severe(LocalizedStringFetcher.getString("ERR_USMI_ADAPTER_INSTANTIATION"));
        }
    }
	
	
    /**
     * Treats the target as an OID when it parses as a decimal long and as a display name
     * otherwise, so "1234" becomes the filter OID=1234 and "web01" becomes DisplayName='web01'.
     * Returns null when the service fails or nothing matches.
     */
    public IManageableElement getServer(String target) {

        if (manageableElementService == null) {
            logger.severe(LocalizedStringFetcher.getString("ERR_ME_SERVICE_UNAVAILABLE"));
            return null;
        }

        // Check if the target input is the key or the name.

        ResourceCollectionCriteria criteria = null;
        List<IManageableElement> targetHosts = null;
        boolean oidUsed = false;

        try
        {
            // Any text Long.valueOf rejects, including hex such as "0x1f", falls through to the
            // name lookup below.
            long oid = Long.valueOf(target);
            criteria = criteriaForVirtualResourcesById(oid);
            oidUsed = true;
        }
        catch(NumberFormatException e)
        {
            criteria=criteriaForVirtualResourcesByName(target);
        }

        if (criteria == null)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_QUERY"));
        }

        try
        {
            targetHosts = manageableElementService.getByCriteria(criteria);
        }
        catch(MessageException me)
        {
            // The failure is not rethrown; targetHosts stays null and the method returns null
            // below.
            logger.fine(LocalizedStringFetcher.getString("WARN_MESSAGE_EXCEPTION_CAUGHT", me));
        }

        if(targetHosts == null || targetHosts.isEmpty())
        {
        	return null;
        }

        // A name lookup always takes the first hit, even when several elements share the display
        // name.
        if(targetHosts.size() == 1 || !oidUsed) 
        {
        	return targetHosts.get(0);
        }

        // When an OID query returns several hits, returns the one whose object ID equals the
        // parsed target, or null if none does.
        for (IManageableElement targetHost : targetHosts) {
        	if(targetHost.getObjectID() == Long.valueOf(target)) {
        		return targetHost;
        	}
        }
        return null;
    }

    /**
     * Unlike getTarget, this searches only VirtualAppliance resources with no role relationship,
     * and returns the first hit or null.
     */
    public IManageableElement getVirtualAppliance(Long oid)
    {
        if (manageableElementService == null) {
            logger.severe(LocalizedStringFetcher.getString("ERR_ME_SERVICE_UNAVAILABLE"));
            return null;
        }

        ResourceCollectionCriteria criteria = criteriaForVirtualVirtualApplianceById(oid);
        List<IManageableElement> targetVAs = null;

        try
        {
            targetVAs = manageableElementService.getByCriteria(criteria);
        }
        catch(MessageException me)
        {
            logger.fine(LocalizedStringFetcher.getString("WARN_MESSAGE_EXCEPTION_CAUGHT", me));
        }

        if(targetVAs == null || targetVAs.isEmpty())
        {
        	return null;
        }

        return targetVAs.get(0);
    }

    private ResourceCollectionCriteria criteriaForVirtualVirtualApplianceById(Long oid) 
    {
        ResourceCollectionCriteria virtualResourceCriteria = new ResourceCollectionCriteria();

        // One list criteria with no relationship filters; for example, oid 42 gives the filter
        // OID=42 on type VirtualAppliance.
        ResourceListCriteria criteria =
            new ResourceListCriteria("VirtualAppliance", null, "OID=" + oid);
        
        virtualResourceCriteria.addResourceListCriteria(criteria);

        return virtualResourceCriteria;
    }


    /**
     * Uses the same six-kind OID query as getServer but returns the first hit without comparing
     * its object ID.
     */
    public IManageableElement getTarget(long oid) 
    {
        if (manageableElementService == null) {
            logger.severe(LocalizedStringFetcher.getString("ERR_ME_SERVICE_UNAVAILABLE"));
            return null;
        }

        List<IManageableElement> targetHosts = null;
        try
        {
            targetHosts = manageableElementService.getByCriteria(criteriaForVirtualResourcesById(oid));
        }
        catch(MessageException e)
        {
        	logger.fine(LocalizedStringFetcher.getString("WARN_MESSAGE_EXCEPTION_CAUGHT", e));
        }
        
        if (targetHosts == null || targetHosts.isEmpty())
        {
        	return null;
        }
        
        return targetHosts.get(0);
    }

    /**
     * Returns null when the group service is absent or the name resolves to no group; otherwise
     * returns the members in iteration order with repeats removed.
     */
    public List<IManageableElement> getSystemsFromGroup(String groupName) 
    {
        List<IManageableElement> results = new ArrayList<IManageableElement>();
        if(null == groupService) {
            logger.severe(LocalizedStringFetcher.getString("ERR_GROUP_SERVICE_UNAVAILABLE"));
            return null;
        }
        // The group is resolved with the JVM default locale, not the locale given to the
        // constructor.
        IGroup group = CommonUtilities.getGroupByName(groupName, Locale.getDefault());
        if(group == null)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_BAD_GROUP", groupName));
            return null;
        }
        IGroupMemberIterator iterator = group.getGroupMemberIterator();
        while(iterator.hasNext())
        {
            IManageableElement element = iterator.next();
            // Deduplication relies on the elements' equals and does a linear scan per member, so
            // cost grows quadratically with group size.
            if(!results.contains(element)) 
            {
                results.add(element);
            }
        }
        return results;
    }
    
    private ResourceCollectionCriteria criteriaForVirtualResourcesByName(String name)
    {
    	// escapeLiteral doubles embedded single quotes so the name stays one quoted literal; for
    	// example, a'b becomes DisplayName='a''b'.
    	return buildVirtualResourceCriteria("DisplayName='" + escapeLiteral(name) + "'");
    }

    private static String escapeLiteral(String value) {
    	return value == null ? null : value.replace("'", "''");
    }

    /**
     * Protected so subclasses can reuse the OID query; for example, oid 7 yields the filter OID=7
     * across all six resource kinds.
     */
    protected ResourceCollectionCriteria criteriaForVirtualResourcesById(long oid) {
    	return buildVirtualResourceCriteria("OID=" + oid);
    }

    /**
     * Applies the same filter to six resource kinds: HMCs and systems performing the
     * PlatformManager role, farms with no role requirement, servers performing HostPlatform,
     * virtual servers performing VirtualContainer, and virtual operating systems.
     */
    private ResourceCollectionCriteria buildVirtualResourceCriteria(String criteria) {
    	
    	ResourceCollectionCriteria virtualResourceCriteria = new ResourceCollectionCriteria();

    	ResourceListCriteria systemsThatArePlatformManagers =
    		createCriteria("System", criteria, "performs", "SystemRole", "Name='PlatformManager'");

    	ResourceListCriteria hmcsThatArePlatformManagers =
    		createCriteria("HardwareManagementConsole", criteria, "performs", "SystemRole", "Name='PlatformManager'");

    	ResourceListCriteria farmrlc = new ResourceListCriteria();
    	farmrlc.addResourceFilter(new ResourceFilter("Farm", null, criteria));

    	ResourceListCriteria serversThatAreHosts =
    		createCriteria("Server", criteria, "performs", "SystemRole", "Name='HostPlatform'");

    	// The two virtual kinds also require Virtual='true'; for example, OID=5 becomes
    	// Virtual='true' AND OID=5.
    	String virtual = "Virtual='true' AND " + criteria;

    	ResourceListCriteria virtualServers =
    		createCriteria("Server", virtual, "performs", "SystemRole", "Name='VirtualContainer'");

    	// Guest operating systems must themselves match the virtual filter and run on a server
    	// whose Virtual property is true.
    	ResourceListCriteria guestOperatingSystems =
    		createCriteria("OperatingSystem", virtual, "runsOn", "Server", "Virtual='true'");

    	virtualResourceCriteria.addResourceListCriteria(hmcsThatArePlatformManagers);
    	virtualResourceCriteria.addResourceListCriteria(systemsThatArePlatformManagers);
    	virtualResourceCriteria.addResourceListCriteria(farmrlc); 
    	virtualResourceCriteria.addResourceListCriteria(serversThatAreHosts);
    	virtualResourceCriteria.addResourceListCriteria(virtualServers);
    	virtualResourceCriteria.addResourceListCriteria(guestOperatingSystems);
    	
    	return virtualResourceCriteria;
    }

    /**
     * Builds one list criteria whose resource filter requires filterString and also, through an
     * INTERSECTION clause, a relationshipType link to a relationship_resourceType matching
     * relationship_filterString. For example, it can select servers with OID=5 that perform a
     * SystemRole named HostPlatform.
     */
    private static ResourceListCriteria createCriteria(String resourceType, String filterString,
            String relationshipType, String relationship_resourceType, String relationship_filterString) 
    {
        ResourceListCriteria rlc = new ResourceListCriteria();
        ResourceFilter resourceFilter = new ResourceFilter(resourceType, null, filterString);
        RelationshipFilterClause relationshipFilterClause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter relationshipFilter = new  RelationshipFilter(relationshipType);
        relationshipFilter.setTargetResourceFilter(new ResourceFilter(relationship_resourceType, null, relationship_filterString));
        relationshipFilterClause.addRelationshipFilter(relationshipFilter);
        resourceFilter.addRelationshipFilterClause(relationshipFilterClause);
        rlc.addResourceFilter(resourceFilter);
        return rlc;
    }
    
    /**
     * A null array is logged and returns null; otherwise the ids are boxed and fetched by ID in
     * one call.
     */
    public List<IManageableElement> getManageableElementsById(long [] oids)
    {
    	if(oids==null)
    	{
    		logger.severe(LocalizedStringFetcher.getString("ERR_NULL_OID_LIST"));
    		return null;
    	}
        return (manageableElementService.getByID(asList(oids)));
    }
    /**
     * Keeps input order and duplicates; an empty array gives an empty list.
     */
    private static List<Long> asList(long[] longs) {
    	List<Long> longsList = new ArrayList<Long>();
    	for(long l : longs) {
    		longsList.add(l);
    	}
    	return longsList;
    }
    
    static String copyright() {
        return CopyRight.begin + " " + CopyRight.end;
    }

}
