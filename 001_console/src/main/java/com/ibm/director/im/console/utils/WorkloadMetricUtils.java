package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.dynamicproperty.DynamicProperty;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * The Utils class for the metric portlet.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		   "US Government Users Restricted Rights - Use, duplication or\n" +
		   "disclosure restricted by GSA ADP Schedule Contract with\n" +
		   "IBM Corp.\n\n\n")
public class WorkloadMetricUtils 
{	
	
	public static final String INTERSECTION_CRITERIA = "INTERSECTION";

	/**
	 * Get the total number of allocated hosts for the template object id 
	 * Hosts propagated from the WorkloadInstance include all Hosts 
	 * in hosts.s OperatingState with all the State the Host can be 
	 * in except "maintenance".
	 * 
	 * @return int representing the total number of allocated hosts
	 * 	
	 */
	public static int getAllocatedHostsNumber( Long oid ){
		// If the host lookup fails the list stays empty and the count is 0.
		List<IManageableElement> allHosts = new ArrayList();
		List<IManageableElement> allocatedHosts = new ArrayList();
		try {
			allHosts = UsmiService.ManageableElement.getByCriteria(getRelatedHostsCriteria( oid ));
		} catch (MessageException e) {
			Logger.throwing( e );
			// Diagnosis runs only with debug logging on, and its own failure is ignored so the
			// count is still returned.
			if( Logger.isDebugLoggable() )
			{
				// TODO extract resources & messages from the MessageException and include in the ffdc.
				try
				{
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if( sem != null ) sem.diagnose( e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
				}
				catch(Exception e1) {}  // no impact if error is caught
			}
		}
		for( IManageableElement me : allHosts ){
			// A host with no OperatingState counts as allocated; the value is compared as the
			// string "2".
			Property OpState = me.getProperty( "OperatingState", ImageLocale.current() );
			if(OpState != null){
			// OperatingState 2 marks a host in maintenance
			if( !OpState.getValue().equals( String.valueOf(  2 )))
				allocatedHosts.add( me );	
			}else allocatedHosts.add( me );
		}
		return allocatedHosts.size();
	}
	
	/**
	 * Get the RelatedHostsCriteria.
	 * 
	 * @param oid - oid of the Ensemble
	 * 	 
	 * @return ResourceCollectionCriteria - criteria for the given oid
	 */
	public static ResourceCollectionCriteria getRelatedHostsCriteria( Long oid ){
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		ResourceListCriteria rlc = null;
		IMEnvironment env = new IMEnvironment( ImageLocale.current(), null );
		try {
			// The host criteria come from the workload service for this oid and the current image
			// locale.
			rlc = 
				Activator.getWorkloadService().getRelatedHostCriteria( oid, env );
		} catch (WorkloadException e) {
			Logger.throwing( e );
			if( Logger.isDebugLoggable() )
			{
				// TODO extract resources & messages from the MessageException and include in the ffdc.
				try
				{
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if( sem != null ) sem.diagnose( e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
				}
				catch(Exception e1) {}  // no impact if error is caught
			}
		}
		rcCollection.addResourceListCriteria( rlc );
		return rcCollection;
	}
	
	/**
	 * Get the number of hosts in maintenance (OperatingState 2) for the template object id. 
	 * 
	 * @param oid - oid of the Ensemble
	 * @return int representing the total number of maintenance hosts
	 */
	public static int getMaintenanceHostsNumber( Long oid	){
		List<IManageableElement> allHosts = new ArrayList();
		List<IManageableElement> maintHosts = new ArrayList();
		try {
			allHosts = 
				UsmiService.ManageableElement.getByCriteria( getRelatedHostsCriteria( oid ) );
		} catch (MessageException e) {
			Logger.throwing( e );
			if( Logger.isDebugLoggable() )
			{
				// TODO extract resources & messages from the MessageException and include in the ffdc.
				try
				{
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if( sem != null ) sem.diagnose( e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
				}
				catch(Exception e1) {}  // no impact if error is caught
			}
		}
		for( IManageableElement me : allHosts ){
			Property OpState = me.getProperty( "OperatingState", ImageLocale.current() );
			// Complement of getAllocatedHostsNumber over the same hosts: 5 hosts with 1 in state
			// "2" give 4 allocated and 1 here. Each method runs its own query.
			if( OpState != null && OpState.getValue().equals( String.valueOf( 2 ) ) )
				maintHosts.add( me );
		}
		return maintHosts.size();
	}



	/**
	 * Get the total number of hosts for the template object id. 
	 * 
	 * @param oid - oid of the Ensemble
	 * 
	 * @return int representing the total number of hosts
	 */
	public static int getTotalHostsNumber( Long oid ){

        // Same count as getAllocatedHostsNumber, so hosts in maintenance are not included.
        return getAllocatedHostsNumber( oid );
	}

	/**
	 * Get the total number of allocate StorageVolume.
	 * With the relationship service
	 * use 'employs' to find all the servers and use 'uses'
	 * to find all the StorageVolumes.  
	 * 
	 * @param oid - oid of the Ensemble
	 * 
	 * @return int representing the number of allocate StorageVolume.
	 * 
	 */
	public static int getAllocatedVDNumber( Long oid ){
		ResourceCollectionCriteria rcc = getAllocatedVDCriteria( oid );
		// If the lookup fails the list stays empty and the count is 0.
		List<IManageableElement> allocatedVD = new ArrayList();
		try {
			allocatedVD = UsmiService.ManageableElement.getByCriteria(rcc);
		} catch (MessageException e) {

			Logger.throwing( e );
			if( Logger.isDebugLoggable() )
			{
				// TODO extract resources & messages from the MessageException and include in the ffdc.
				try
				{
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if( sem != null ) sem.diagnose( e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
				}
				catch(Exception e1) {}  // no impact if error is caught
			}

		}
		return allocatedVD.size();
	}

	/**
	 * Get the criteria of the allocated StorageVolume.
	 * With the relationship service
	 * use 'employs' to find all the servers and use 'uses'
	 * to find all the StorageVolumes.  
	 * 
	 * @param oid - oid of the Ensemble
	 * 
	 * @return ResourceCollectionCriteria - represents the allocated StorageVolume.
	 * 
	 */
	public static ResourceCollectionCriteria getAllocatedVDCriteria(Long oid) {
		// Filters are built inside out: the WorkloadInstance with this oid, then the Servers it
		// "employs", then the StorageVolumes those Servers "uses". Each clause points back at the
		// previous filter.
		ResourceFilter wlFilter = new ResourceFilter("WorkloadInstance");
		wlFilter.addInternalId(oid);
		RelationshipFilter wlVsFilter = new RelationshipFilter("employs");
		RelationshipFilterClause wlVsClause = new RelationshipFilterClause("INTERSECTION");
		ResourceFilter vsFilter = new ResourceFilter("Server");
		wlVsFilter.setResourceFilter(wlFilter);
		wlVsClause.addRelationshipFilter(wlVsFilter);
		vsFilter.addRelationshipFilterClause(wlVsClause);
		RelationshipFilter svVsFilter = new RelationshipFilter("uses");
		RelationshipFilterClause svClause = new RelationshipFilterClause("INTERSECTION");
		ResourceFilter svFilter = new ResourceFilter("StorageVolume");
		svVsFilter.setResourceFilter(vsFilter);
		svClause.addRelationshipFilter(svVsFilter);
		svFilter.addRelationshipFilterClause(svClause);
		ResourceListCriteria rlc = new ResourceListCriteria();
		rlc.addResourceFilter(svFilter);
		ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
		rcc.setResourceListCriteria( new ResourceListCriteria[]{rlc} );
		return rcc;
	}

	/**
	 * Creates the string dynamic property.
	 * 
	 * @param column - label of the property
	 * @param value - value of the property
	 * @param state - state of the property
	 * @param mouseOverText - mouse over text of the dynamic property
	 * 
	 * @return string dynamic property
	 */
	public static UsmiDynamicProperty createStringDynamicProperty(String column, String value, int state, String mouseOverText) throws ResourceCollectionException {
		// Wraps the column and value in a Property, then in a DynamicProperty with the given state
		// and mouse-over text.
		return new UsmiDynamicProperty( new DynamicProperty(null, new Property(column, value, 1), state, mouseOverText));
	}
	
	/**
	 * The live data metric is updated periodically even if there is an expected error condition.
	 * In the case of an error the collection agent publishes a description of the error.
	 * 
	 * @param metric
	 * 
	 * @return the localized error message, or null if the metric carries none
	 */
	public static String getErrorMessageFromMetaData( ILiveDataMetric metric )
	{
		// Each level is checked before use, so a metric without data or metadata yields null.
		if(        null != metric
				&& null != metric.getMetricData()
				&& null != metric.getMetricData().getDataMetadata() 
				&& metric.getMetricData().getDataMetadata().containsKey( "GLOBALIZED_MESSAGE" ))
		{			
			// The GLOBALIZED_MESSAGE key only marks an error; the text returned comes from the
			// metric data for the current image locale.
			return metric.getMetricData().getStringForLocale( ImageLocale.current() );			
		}
		else return null;
	}
}
