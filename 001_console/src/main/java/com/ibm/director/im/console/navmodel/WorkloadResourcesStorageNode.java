/*
 * Represents one storage resource of a workload as a navigator node with two properties, a name
 * and a total, kept in a map keyed by property ID. The constructor builds both properties. For the
 * virtual-disk type the total is a count fetched once. For any other type the total starts in
 * state 2 and live monitoring of a single metric is requested. When the metric changes,
 * liveDataMetricChanged rebuilds the total and notifies every registered list collection. destroy
 * stops that monitoring and nulls the listener list and metric array, so nothing may be registered
 * on the node afterwards.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavNodePool;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Copyright( "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" )
public class WorkloadResourcesStorageNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener{
	// strings used as navigator property IDs
    public static final String RESOURCE_NAME                 = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME"; //$NON-NLS-1$
    /**
     * Key of the total property; for types other than VD its value is rebuilt from live metric
     * data.
     */
    public static final String RESOURCE_TOTAL                  = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL"; //$NON-NLS-1$
    
    /**
     * Type codes compared against m_type; VD is the only type that gets a default task and a
     * fixed, non-monitored total.
     */
    public final static String RESOURCE_TYPE_VD   = "RESOURCE_TYPE_VD"; //$NON-NLS-1$
    public final static String RESOURCE_TYPE_DISKSPACE   = "RESOURCE_TYPE_DISKSPACE"; //$NON-NLS-1$
    
    /**
     * Updates replace an entry with a new property object rather than changing it, so a property
     * obtained earlier keeps its old value.
     */
    private final Map<String, INavProperty> props = new HashMap<String, INavProperty> ( 5 );
    private String m_name;
    private String m_type;
    private final Long m_OID;
    
    /**
     * Collections told about total changes; access is synchronized on the list itself, and destroy
     * sets it to null.
     */
    private List <WorkloadResourcesStorageListCollection> m_listeners = new ArrayList <WorkloadResourcesStorageListCollection>( );
    /**
     * Set once a monitoring request has been made, so the constructor and later getProperty calls
     * do not start monitoring twice.
     */
    private boolean m_monitoringTotalStarted;
    /**
     * Only slot 0 is used, holding the metric behind the total; it stays null if monitoring
     * returned no metric.
     */
    private ILiveDataMetric[] m_metric = new ILiveDataMetric[5];
   
    // constructor used when creating a new node
    public WorkloadResourcesStorageNode( String name, String type, Long workloadOID)
    {
        // The resource name becomes part of the node ID.
        super( new NavNodeId( "WORKLOADS_RESOURCES_RESOURCE_NODE", name ) ); //$NON-NLS-1$
        
        this.m_name = name;
        this.m_type = type;
        this.m_OID = workloadOID;

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // properties defined in the resources bundle file
        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$
        
        try
        {
            // The VD name is a plain NavProperty resolved through loader and bundle; other types
            // use a dynamic string property instead.
            if(RESOURCE_TYPE_VD.equals(this.m_type))
            {
            	// create the properties associated with this node
            	props.put( RESOURCE_NAME ,new NavProperty ( RESOURCE_NAME, name, 31, loader, bundle ) );
        	}
        	else{
            	props.put( RESOURCE_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_NAME, name, 0, null));
            }
            
        	if(this.getType().equals(RESOURCE_TYPE_VD))
        	{
        		// Computed once here and never refreshed, because updatePropertyListFromMetricData
        		// skips the VD type.
        		props.put( RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, String.valueOf(WorkloadMetricUtils.getAllocatedVDNumber(this.m_OID)), 0, null));

        	}
        	else{
        		// create a dynamic property that is not yet available
        		props.put( RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, null, 2, null));
		        // Only DISKSPACE maps to a metric resource ID; other non-VD types keep the initial
		        // total.
		        startMonitoringTotal();
            }
        }
        catch ( Throwable t )
        {
            // Any failure is only logged, so the node still exists but may lack one or both
            // properties.
            Logger.throwing( t );
        }
    }
    
	public List<INavProperty> getProperties() throws NavException {
		// Returns a new list, so changes by the caller do not touch the map.
		return ( new ArrayList<INavProperty> ( props.values() ) );
	}	

	public INavProperty getProperty(String propertyId) throws NavException 
	{
		final INavProperty prop = props.get( propertyId );
		
		// Each request for the total retries monitoring; when it still has not started, as for VD
		// or unknown types, the returned property gets value state 1.
		if(RESOURCE_TOTAL.equals(propertyId)){
			startMonitoringTotal();
			if(!getMonitoringTotalStarted()){
				prop.setValueState(1);
			}
		}
		return prop;
	}
	
	private void startMonitoringTotal()
	{
		if(!getMonitoringTotalStarted())
		{
			// An empty ID means the type has no metric, and monitoring is neither started nor
			// flagged.
			String resourceID = ""; 
	 
			if(this.getType().equals(RESOURCE_TYPE_DISKSPACE))
			{
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_DISK_SPACE_USED.getResourceId();
			}
		
			if(!("".equals(resourceID)))
			{
				// Monitoring covers only this workload's OID and the one resource ID.
				ILiveDataMetric[] metric = UsmiService.LiveData.startMonitoring( new long[]{this.m_OID}, new String[]{resourceID}, ImageLocale.current() );
				// With an empty result the flag below is still set, so the request is not retried
				// and m_metric[0] stays null.
				if(metric.length>0)
				{
					this.m_metric[0] = metric[0];
					this.m_metric[0].registerMetricListener(this);

					// Fills the total from the current data at once instead of waiting for the
					// first change event.
					updatePropertyListFromMetricData();
				
				}
	
				setMonitoringTotalStarted(true);
			}
		}	
	}
	
	private void setMonitoringTotalStarted(boolean b)
	{
		m_monitoringTotalStarted = b;
	}
	
	private boolean getMonitoringTotalStarted()
	{
		return m_monitoringTotalStarted;
	}
	
	public List<INavTask> getTasks( List<INavNode> targetContext ) throws NavException
    {
        final ArrayList<INavTask> tasks = new ArrayList<INavTask>( 1 );
        tasks.add ( getDefaultTask() );
        return ( tasks );
    }
	
	public INavTask getDefaultTask() throws NavException
    {
        UsmiTask task = null;
 		final List<Long> oids = new ArrayList<Long>( );
        oids.add( m_OID );
       
       // look up the manageable element to use as target
        final List<IManageableElement> mes = UsmiService.ManageableElement.getByID( oids );
        
        // Only VD has a task, so other types get null.
        if(RESOURCE_TYPE_VD.equals(m_type))
        {	
        	task  = new UsmiTask( UsmiService.Task.getByTaskID( "com.ibm.director.im.console.systempools.tasks.SystemPoolsViewVirtualDisksTask" ) ); //$NON-NLS-1$
        }
        
        // define targets
        if( task != null)
        {
            final List<INavNode> targets = new ArrayList<INavNode>();
            targets.add( new UsmiMeNode( mes.get( 0 ) ) );
            task.setTargets( targets, targets );
        }
        return task;
    }

	public String getName() {
		return m_name;
	}

	public void setName(String m_name) {
		this.m_name = m_name;
	}
	
	public String getType() {
		return this.m_type;
	}

	public void setType(String type) {
		this.m_type = type;
	}

	public Locale getLocale()
	{
    	return ImageLocale.current(); 
	}

	public void liveDataMetricChanged() 
	{
		// The total is rebuilt before listeners run, so they read the new value.
		updatePropertyListFromMetricData();
			
		// Shares its lock with registerListener, so a registration cannot change the list
		// mid-loop.
		synchronized (m_listeners) 
		{
			for (WorkloadResourcesStorageListCollection storageList : m_listeners) 
			{
				storageList.valueChanged(this);
			}
		}    
	}
		
	// Adds or modifies the properties in prop of the node to show the information corresponding to the
    // data that comes with metricData from UI monitoring.
    private void updatePropertyListFromMetricData() 
   {
        try 
        {
        	// VD totals come from the constructor, not from a metric.
        	if(!this.getType().equals(RESOURCE_TYPE_VD))
        	{
       			// Missing metric data shows "-" in state 3 with no message.
       			if(m_metric[0].getMetricData() != null)
       			{
       				// Status 0 gives the formatted value in state 0; any other status gives "-" in
       				// state 3 with the metadata's error message.
       				if ( m_metric[0].getMetricData().getStatus() == 0 )
       					{ 
       						// the metric holds valid values
       						props.put( RESOURCE_TOTAL,  WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, m_metric[0].getMetricData().getDataAsFormatedString(), 0, null));
       					} 
       					else 
       					{
       						String errorMessage = WorkloadMetricUtils.getErrorMessageFromMetaData(m_metric[0]);
	        				// show invalid state if status is not valid
        					props.put( RESOURCE_TOTAL,  WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, "-", 3, errorMessage));
       					}
        
       			}
        		else
        		{
        			props.put( RESOURCE_TOTAL,  WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, "-", 3, null));
        		}
        	}     
        }
        catch ( Throwable t )
        {
            // Errors such as a null m_metric[0] are logged and the previous total property stays
            // in the map.
            Logger.throwing( t );
        }
    }	
	
	public void registerListener(WorkloadResourcesStorageListCollection l) 
	{
		synchronized (m_listeners) 
		{
			// Duplicates are not filtered, so a collection added twice is notified twice per
			// change.
			m_listeners.add(l);
		}	
	}

	/**
	 * These live data callbacks have no effect on the node.
	 */
	public void added(String eventId, int oid) {
	}

	public void changed(String eventId, int oid) {
	}

	public void removed(String eventId, int oid) {
	}
	
	// clean up when we're going away
    @Override
    protected void destroy()
    {
        // remove this node from the node map
        NavNodePool.getInstance().removeNode( this );
     
        if(getMonitoringTotalStarted())
        {
        	try
        	{
        	// A null metric raises NullPointerException here, which is logged so teardown
        	// continues.
        	m_metric[0].unregisterMetricListener(this);
        	}
        	catch (NullPointerException n)
        	{
        		Logger.throwing(n);
        	}
        	// Rebuilds the resource ID used in startMonitoringTotal, so the stop matches the
        	// earlier start.
        	String resourceID = ""; 
			
			if(this.getType().equals(RESOURCE_TYPE_DISKSPACE))
			{
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_DISK_SPACE_USED.getResourceId();
			}
        	
        	if(this.m_metric[0] != null)
        	{
        		// Uses the metric's own MOID together with the current locale.
        		UsmiService.LiveData.stopMonitoring(new long[]{this.m_metric[0].getMOID()}, new String[]{resourceID}, this.getLocale());  
        	}
        	setMonitoringTotalStarted(false);
        }
        
        if ( m_listeners !=null )
        {
        	m_listeners.clear();
            m_listeners = null;
        }
        
        // After this, metric callbacks and registerListener would find null fields.
        m_metric = null;
  
        // unregister for live data events
        UsmiService.LiveData.unregisterLiveDataListener( this );
     
        // Called last so the base class tears down after monitoring and listeners are released.
        super.destroy();
    }
}
