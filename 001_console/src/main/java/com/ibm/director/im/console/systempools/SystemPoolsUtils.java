package com.ibm.director.im.console.systempools;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Provides various utility functions for System Pool Dashboard
 */
@Copyright  
(  
 value =  
"""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


"""
)  
public class SystemPoolsUtils  
{  
	public static final String SYSTEMPOOLS_DASHBOARD_TASK_ID = "com.ibm.director.im.console.systempools.tasks.SystemPoolsDashboardTask";
	public static final String SYSTEMPOOLS_DASHBOARD_PROPERTIES_TAB_TASK_ID = "com.ibm.director.im.console.systempools.tasks.SystemPoolsDashboardPropertiesTabTask";	  
	
	public static final String INTERSECTION_CRITERIA = "INTERSECTION";
	
	/**
	Static method returns a String representation of the double value rounded to up to 2 digits after the period.
	@param val       double to format
	@return String representation rounded to up to 2 digits after the period.
	*/
	public static String getPrecision2(double val)
	{
		double oldVal = val;
		DecimalFormat df = new DecimalFormat("##.##");
		try
		{
			// Format and parse both use this one instance, so the result matches whatever
			// separators the default locale uses.
			return String.valueOf(df.parse(df.format(val)).doubleValue());
		}
		catch(ParseException e)
		{
			Logger.throwing(e);
			// If parsing fails, the unrounded value is returned.
			return String.valueOf(oldVal);
		}
	}
	
	
	/**
	Returns the relationship criteria for Related Hosts.
	@param me Source manageable element
	@return relationship filter
	*/
	public static ResourceListCriteria getRelatedHostsCriteria(IManageableElement me)
	{
	    ResourceListCriteria criteria = getRelationshipCriteria(me, "federates", "ComputerSystem");
	    
	    return criteria;
	}
	
	/**
	Returns the criteria for relationship search.
	@param me Source manageable element
	@param relationshipType The type of relationship
	@param resourceType The resource type
	@return relationship resource list criteria
	*/
	public static ResourceListCriteria getRelationshipCriteria(IManageableElement me, String relationshipType, String resourceType)
	{
		// Relation Filter defines the relationship that will be queried
		ResourceFilter rscFilter = new ResourceFilter(resourceType);
		RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
		RelationshipFilterClause clause = new RelationshipFilterClause(INTERSECTION_CRITERIA);
		// A filter with no name that is pinned to one internal ID matches only the source element,
		// so the query returns resources of resourceType related to that element alone.
		ResourceFilter meFilter = new ResourceFilter(null, me.getResourceType());
		meFilter.addInternalId(me.getObjectID());
		relFilter.setResourceFilter(meFilter);
		clause.addRelationshipFilter(relFilter);
		rscFilter.addRelationshipFilterClause(clause);
		
		//criteria is then constructed
		ResourceListCriteria criteria = new ResourceListCriteria();
		criteria.addResourceFilter(rscFilter);
		
		return criteria;
	}
	
	/**
	Returns the number of free hosts.
	@param sysOID OID of the system pool
	@return number of free hosts
	*/
	public static int getFreeHostsNumber(Long sysOID) 
	{
		int freeHosts = 0;
		freeHosts =  ResourceManager.getResources(getFreeHostsCriteria(sysOID)).length;
		return freeHosts;
	}
	
	/**
	Returns the free hosts criteria for this pool.
	Uses the compatible criteria when the pool already has hosts, the candidate criteria otherwise.
	@param sysOID - OID of the System Pool
	@return criteria
	*/
	public static ResourceListCriteria getFreeHostsCriteria(Long sysOID) 
	{
		List<IManageableElement> allHosts = new ArrayList<IManageableElement>();
		allHosts = getAllocatedHosts(sysOID);
		IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);						
		HashMap<Property, String> props = new HashMap<Property, String>();
		ResourceListCriteria rlc = new ResourceListCriteria();
		
		try {
			// A pool that already has hosts looks for hosts compatible with them; an empty pool
			// looks for any candidate host, with no property constraints.
			if (!allHosts.isEmpty()) 
			{
			   rlc = Activator.getSystemPoolService().getCompatibleCriteria(sysOID, ime);
			}
			else
			{	
				rlc = Activator.getSystemPoolService().getCandidateCriteria(props, ime);
			}
		} catch (SystemPoolException e) {
			// On failure, the empty criteria built above is returned and the exception is not
			// passed on.
			Logger.throwing(e);
		}
		return rlc;
	}
	
	/**
	Returns the number of allocated hosts for this pool.
	Excludes hosts in maintenance.
	@param sysOID - OID of this System Pool
	@return int
	*/
	public static int getAllocatedHostsNumber(Long sysOID) 
	{
		List<IManageableElement> all = getAllocatedHosts(sysOID);
		List<IManageableElement> realAll = new ArrayList<IManageableElement>();
		for (IManageableElement me : all)
		{
			// operating state 2 marks a host in maintenance
			if ( ! me.getProperty("OperatingState", ImageLocale.current()).getValue().equals(String.valueOf(2)))
			{
				realAll.add(me);
			}
		}
		return realAll.size();
	}

	
	/**
	Allocated Hosts for this pool.
	@param sysOID - OID of this System Pool
	@return List<IManageableElement>
	*/
	public static List<IManageableElement> getAllocatedHosts(Long sysOID)
	{
		//List used for querying allocated hosts
		List<Long> sysPoolOIDs = new ArrayList<Long>();
		sysPoolOIDs.add(sysOID);
		//Criteria built for querying allocated hosts
		ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
		// get(0) assumes that sysOID resolves to an element; if the lookup returns an empty list,
		// this throws instead of returning an empty host list.
		rcc.setResourceListCriteria(new ResourceListCriteria[]{getRelatedHostsCriteria((IManageableElement) UsmiService.ManageableElement.getByID(sysPoolOIDs).get(0))});

		//Allocated hosts are queried by criteria
		List<IManageableElement> allHosts = new ArrayList<IManageableElement>();
		try
		{
			// On MessageException the empty list is kept, so every count built on this method
			// reads zero for the pool.
			allHosts = (UsmiService.ManageableElement.getByCriteria(rcc));
		}
		catch(MessageException e)
		{
			Logger.throwing(e);
		}
		return allHosts;
	}
	
	/**
	Returns the number of all hosts for this pool.
	takes into account free and allocated hosts, excluding those in maintenance.
	@param sysOID - OID of this System Pool
	@return int
*/
	public static int getTotalHostsNumber(Long sysOID)
	{
		// Each call queries the allocated hosts again, so the two counts may come from different
		// states of the pool. For example, 3 free hosts plus 5 allocated hosts, one of them in
		// maintenance, gives 3 + 4 = 7.
		int free = getFreeHostsNumber(sysOID);
		int alloc = getAllocatedHostsNumber(sysOID);
		return (free + alloc);
	}
	
	/**
	Returns the number of hosts in maintenance for this pool.
	@param sysOID - OID of this System Pool
	@return int
	*/
	public static int getMaintenanceHostsNumber(Long sysOID) 
	{
		List<IManageableElement> all = getAllocatedHosts(sysOID);
		List<IManageableElement> maint = new ArrayList<IManageableElement>();
		for (IManageableElement me : all)
		{
			// This uses the same test as getAllocatedHostsNumber but keeps the opposite set, so
			// the two counts add up to the full allocated list.
			if ( me.getProperty("OperatingState", ImageLocale.current()).getValue().equals(String.valueOf(2)))
			{
				maint.add(me);
			}
		}
		return maint.size();
	}

	/**
	Returns the number of allocated virtual disks for this pool.
	@param sysOID - OID of this System Pool
	@return int - number of allocated virtual disks
*/
	public static int getAllocatedVDNumber(Long sysOID) 
	{
		//ManageableElement list built from search result of the rcc request
		List<IManageableElement> allocatedVD = new ArrayList<IManageableElement>();
		ResourceCollectionCriteria rcc = getAllocatedVDCriteria(sysOID);

		try
		{
			allocatedVD = (UsmiService.ManageableElement.getByCriteria(rcc));
		}
		catch(MessageException e)
		{
			Logger.throwing(e);
		}
		return allocatedVD.size();
	}
	
	/**
	Returns the criteria which serves for querying virtual disk allocated on hosts.
	@param sysOID - OID of this System Pool
	@return resource collection criteria	
*/
	public static ResourceCollectionCriteria getAllocatedVDCriteria(Long sysOID)
	{
		//SE/CS relationship
		ResourceFilter seFilter = new ResourceFilter("SystemPool");
	    seFilter.addInternalId(sysOID);
	    RelationshipFilter seCsFilter = new RelationshipFilter("federates");
		RelationshipFilterClause seCsClause = new RelationshipFilterClause(INTERSECTION_CRITERIA);
		ResourceFilter csFilter = new ResourceFilter("ComputerSystem");
		seCsFilter.setResourceFilter(seFilter);
		seCsClause.addRelationshipFilter(seCsFilter);
		csFilter.addRelationshipFilterClause(seCsClause);
		//hosts/VS relationship
		RelationshipFilter csVsFilter = new RelationshipFilter("hosts");
		RelationshipFilterClause csVsClause = new RelationshipFilterClause(INTERSECTION_CRITERIA);
		ResourceFilter vsFilter = new ResourceFilter("Server");
		csVsFilter.setResourceFilter(csFilter);
		csVsClause.addRelationshipFilter(csVsFilter);
		vsFilter.addRelationshipFilterClause(csVsClause);
		//uses/VD relationship
		RelationshipFilter svVsFilter = new RelationshipFilter("uses");
		RelationshipFilterClause svClause = new RelationshipFilterClause(INTERSECTION_CRITERIA);
		ResourceFilter svFilter = new ResourceFilter("StorageVolume");
		svVsFilter.setResourceFilter(vsFilter);
		svClause.addRelationshipFilter(svVsFilter);
		svFilter.addRelationshipFilterClause(svClause);
		//criteria is built from the relationships before
		ResourceListCriteria rlc = new ResourceListCriteria();
		// Only the outermost filter, StorageVolume, is added, so the query returns volumes and not
		// hosts or servers.
		rlc.addResourceFilter(svFilter);
		ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
		rcc.setResourceListCriteria(new ResourceListCriteria[]{rlc});
		return rcc;
	}

	
	
}
