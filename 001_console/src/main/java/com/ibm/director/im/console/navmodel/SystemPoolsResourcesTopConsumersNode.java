/*
 * Represents one row of the top-consumers table and keeps its name, value and host properties
 * current from a single peak live metric. The constructor maps the row type to a peak resource ID,
 * starts live monitoring of the pool object ID, registers itself on the returned metric and fills
 * the properties at once. Each liveDataMetricChanged call rebuilds the value and host properties
 * from the metric data, records the host element named in the metadata, and then notifies the
 * registered collections. getDefaultTask opens a system properties task on that host, and destroy
 * unregisters the row and stops monitoring.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
import com.ibm.director.vsp.services.metrics.network.VSPNetworkMetricsEnum;
import com.ibm.sysmgmt.resource.collection.Property;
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

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class SystemPoolsResourcesTopConsumersNode extends NavNodeAdapter implements
       ILiveDataMetricListener, ILiveDataListener  {

    /**
     * These property keys match the column IDs the collection builds, which lines each property up
     * with its table column.
     */
    public static final String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
    public static final String RESOURCE_VALUE = "SYSTEMPOOLS_RESOURCES_RESOURCE_VALUE";
    public static final String RESOURCE_HOST = "SYSTEMPOOLS_RESOURCES_RESOURCE_HOST";

    /**
     * Type values the collection passes in. startMonitoringPeak and destroy map each one to a peak
     * resource ID; any other type starts no monitoring.
     */
    public static final String RESORUCE_TYPE_CPU = "RESOURCE_TYPE_CPU";
    public static final String RESOURCE_TYPE_BYTES_TRANSMITTED = "RESOURCE_TYPE_BYTES_TRANSMITTED";
    public static final String RESOURCE_TYPE_BYTES_RECEIVED = "RESOURCE_TYPE_BYTES_RECEIVED";
    public static final String RESOURCE_TYPE_PACKETS_TRANSMITTED = "RESOURCE_TYPE_PACKETS_TRANSMITTED";
    public static final String RESOURCE_TYPE_PACKETS_RECEIVED = "RESOURCE_TYPE_PACKETS_RECIEVED";

 
    /**
     * The value and host entries are replaced with new property objects on each refresh rather
     * than updated in place.
     */
    private final Map<String, INavProperty> props;
    private String m_name;
    private String m_type;
    private final Long m_OID;
    /**
     * Set to true once a start call has been made for a recognized type, even if the service
     * returned no metric. That blocks further start attempts until destroy sets it back to false.
     */
    private boolean m_monitoringPeakStarted = false;
    /**
     * The single slot stays null when monitoring returned no metric; destroy sets the whole array
     * to null.
     */
    private ILiveDataMetric[] m_metric = new ILiveDataMetric[1];

    /**
     * Guarded by synchronizing on the list itself in registerListener and liveDataMetricChanged;
     * destroy clears it and sets it to null.
     */
    private List<SystemPoolsResourcesTopConsumersCollection> m_listeners;

    /**
     * Resource IDs are resolved once when the class loads; start and stop both pick from these by
     * row type.
     */
    private static final String PEAK_BYTES_RECEIVED_ID = VSPNetworkMetricsEnum.PEAK_BYTES_RECEIVED.getResourceId();
    private static final String PEAK_BYTES_TRANSMITTED_ID = VSPNetworkMetricsEnum.PEAK_BYTES_TRANSMITTED.getResourceId();
    private static final String PEAK_PACKETS_RECEIVED_ID = VSPNetworkMetricsEnum.PEAK_PACKETS_RECEIVED.getResourceId();
    private static final String PEAK_PACKETS_TRANSMITTED_ID = VSPNetworkMetricsEnum.PEAK_PACKETS_TRANSMITTED.getResourceId();
    private static final String PEAK_CPU_UTILIZATION_ID = VSPMetricsEnum.PEAK_CPU_UTILIZATION.getResourceId();

    /**
     * Host that reported this row's metric. It is set when this row processes metric data, and
     * the default task of this row targets that host.
     */
    private IManageableElement topConsumerHost = null;
    
    /**
     * ID of the task that getDefaultTask looks up to build the host properties task.
     */
    private static final String PROPERTY_TASK_ID = "com.ibm.director.im.console.tasks.TargetedSystemPropertiesTask";


    public SystemPoolsResourcesTopConsumersNode(String name, String type, Long sysPoolOID) {
        // The node ID is a fixed prefix plus the row label; the collection's valueChanged finds
        // the row by this ID.
        super(new NavNodeId("SYSTEMPOOLS_RESOURCES_NETWORK_NODE", name));
        m_name = name;
        m_type = type;
        m_OID = sysPoolOID;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

        props = new HashMap<String, INavProperty>(5);
        try {
            // Value and host start as dynamic properties with no value; startMonitoringPeak may
            // replace them right away with metric data.
            props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name,
                    0, loader, bundle));
            ((Map)props).put(RESOURCE_VALUE, WorkloadMetricUtils.createStringDynamicProperty(
                    RESOURCE_VALUE, null, 2, null));
            ((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
                    RESOURCE_HOST, null, 2, null));
            // Any failure while starting, including from the monitoring service, is only logged,
            // so the row is still built and getProperty tries the start again.
            startMonitoringPeak();
        } catch (Throwable t) {
            Logger.throwing(t);
        }

        // The list starts empty; the collection registers itself right after constructing the row.
        m_listeners = new ArrayList<SystemPoolsResourcesTopConsumersCollection>();
        
    }

    @Override
	public List<INavProperty> getProperties() throws NavException{
        // Returns a new list on each call: a snapshot of the properties as they are at that
        // moment.
        return new ArrayList<INavProperty>(props.values());
    }
    
    @Override
	public INavProperty getProperty(String propertyId) throws NavException {

        // Returns null for an unknown key.
        final INavProperty prop = props.get(propertyId);
        
        try {

            // Reading the value retries a start that did not complete; if monitoring is still not
            // started, the value property's state is set to 1 before it is returned.
            if (RESOURCE_VALUE.equals(propertyId)) {
            	startMonitoringPeak();
                if(!getMonitoringPeakStarted()) {
                    prop.setValueState(1);
                }
            }

         } catch (NullPointerException np) {
            // A null prop (for example, an unknown key) or a failure in the start path lands here,
            // is logged, and prop is still returned.
            Logger.throwing(np);
         }
        
        return prop;
    }
    /**
     * Does nothing once started. For example, type RESOURCE_TYPE_BYTES_RECEIVED selects
     * PEAK_BYTES_RECEIVED_ID; an unrecognized type leaves the ID empty, so nothing starts and the
     * flag stays false.
     */
    private void startMonitoringPeak() {

        if (!getMonitoringPeakStarted()) {

            String resourceID = "";

            if (getType().equals(RESORUCE_TYPE_CPU)) {
                resourceID = PEAK_CPU_UTILIZATION_ID;
            }
            else if (getType().equals(RESOURCE_TYPE_BYTES_RECEIVED)){
                resourceID = PEAK_BYTES_RECEIVED_ID;
            }
            else if(getType().equals(RESOURCE_TYPE_BYTES_TRANSMITTED)){
                resourceID = PEAK_BYTES_TRANSMITTED_ID;
            }
            else if (getType().equals(RESOURCE_TYPE_PACKETS_RECEIVED)){
                resourceID = PEAK_PACKETS_RECEIVED_ID;
            }
            else if(getType().equals(RESOURCE_TYPE_PACKETS_TRANSMITTED)){
                resourceID =  PEAK_PACKETS_TRANSMITTED_ID;
            }
            
            if(!"".equals(resourceID)) {

                // Asks for one resource on one object ID; only the first returned metric is kept.
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[]{m_OID},
                    new String[]{resourceID}, ImageLocale.current());

                if (metrics.length > 0) {
                	
                    m_metric[0] = metrics[0];
                    m_metric[0].registerMetricListener(this);
                    
                    // Fills value and host right away instead of waiting for the first change
                    // callback.
                    updatePropertyListFromMetricData();

                }                

                // Set even when no metric came back, so no later call retries.
                setMonitoringPeakStarted(true);
                
            }

        }
    }

    private void setMonitoringPeakStarted(boolean started){
        m_monitoringPeakStarted = started;
    }

    private boolean getMonitoringPeakStarted(){
        return m_monitoringPeakStarted;
    }


   	@Override
   	public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException {
        // Always a one-element list holding the default task; the target context is ignored.
        ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
        tasks.add(getDefaultTask());
        return tasks;
    }
    
    /**
     * Returns null until a metric refresh has recorded a host. After that, it returns the system
     * properties task, aimed at a new navigator node for that host, which is passed as both target
     * arguments.
     */
    @Override
	public INavTask getDefaultTask() throws NavException {
    	
    	UsmiTask task = null;
    	
    	if (topConsumerHost != null) {
    		
    		task = new UsmiTask(UsmiService.Task.getByTaskID(PROPERTY_TASK_ID));
    		
    	}

    	if (task != null) {   
    		
            List<INavNode> targets = new ArrayList<INavNode>();
            targets.add(new UsmiMeNode(topConsumerHost));
            task.setTargets(targets, targets);
        
        }
        
        return task;
    	
    }

    public String getName() {
        return m_name;
    }
    public void setName(String name) {
        m_name = name;
    }

    public String getType() {
        return m_type;
    }
    public void setType(String type) {
        m_type = type;
    }

    public Locale getLocale() {
        // Read on each call; destroy uses it when stopping monitoring.
        return ImageLocale.current();
    }

    public void liveDataMetricChanged() {

        // Properties are refreshed before listeners are told, so a collection's change event sees
        // the new values. Notification runs under the list's lock, as registration does.
        updatePropertyListFromMetricData();
        synchronized (m_listeners) {
            for (SystemPoolsResourcesTopConsumersCollection listener : m_listeners) {
                listener.valueChanged(this);
            }
        }
    }

    /**
     * Any failure is logged, and entries replaced before the failure keep their new values.
     */
    private void updatePropertyListFromMetricData() {
    	
        try{
            putMetricDataProperty(m_metric[0], RESOURCE_VALUE);
        } catch (Throwable t) {
            Logger.throwing(t);
        }

    }

    @SuppressWarnings("unchecked")
	private void putMetricDataProperty(ILiveDataMetric liveMetric, String key) throws Throwable {

    	if(liveMetric != null && liveMetric.getMetricData() != null 
        		&& liveMetric.getMetricData().getStatus() == 0) {
        	
            ((Map)props).put(key, WorkloadMetricUtils.createStringDynamicProperty(key, 
                 liveMetric.getMetricData().getDataAsFormatedString(),
                 0, null));
            
            // Metadata is read from m_metric[0]; the only caller passes that same metric in as
            // liveMetric.
            Map metadataMap = m_metric[0].getMetricData().getDataMetadata();
            
            // Without metadata, the host shows "-", but topConsumerHost keeps whatever was
            // recorded before.
            if (metadataMap == null) {            	
            	((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
            			RESOURCE_HOST, "-", 3, null));            	
            } else {
            
            	if (metadataMap.containsKey("HOST_ID")) { 

            		// The HOST_ID entry must hold a Long, because it is cast and then unboxed.
            		long host_OID = (Long) metadataMap.get("HOST_ID");

            		// Look up the host system that is the top consumer
            		List<IManageableElement> me_list = ResourceManager.getManageableElements(Long.valueOf(host_OID));

            		if(me_list != null && !me_list.isEmpty()) {

            			// When the lookup returns several elements, the first one is used.
            			this.topConsumerHost = 
            				 me_list.get(0);
            			Property displayNameProperty = topConsumerHost.getProperty(
                                "DisplayName", ImageLocale.current());
            			
            			if(displayNameProperty != null) {

            				ClassLoader loader = Thread.currentThread().getContextClassLoader();
                            String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
                            // The host becomes a plain property holding the display name, in place
                            // of the dynamic "-" form the other branches use.
                            props.put(RESOURCE_HOST, new NavProperty(RESOURCE_HOST,
                           		 displayNameProperty.getDisplayValue(), 31, loader, bundle));           		
                            
            			} else  {
                        
                            Logger.debug(m_type + ": Display property was null. Host OID: " + host_OID);                             
            				((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
                           		 RESOURCE_HOST, "-", 3, null));            				
            			}            			
            			
            		} else {
            			
            			Logger.severe(m_type + ": Host OID " + host_OID + " passed in metric data doesn't match a resource");
            			// Cleared so that the default task does not target a host from an earlier
            			// refresh.
            			this.topConsumerHost = null;
            			((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
                       		 RESOURCE_HOST, "-", 3, null));            			
            			
            		}
            		
            	} else {            		
            		
            		Logger.debug(m_type + ": No Host OID passed in metadata");            		
                    this.topConsumerHost = null;
                    ((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
                   		 RESOURCE_HOST, "-", 3, null));
                    
            	}           	    
            }

        } else {   

        	// Cleared so that this row's default task has no host to target.
        	this.topConsumerHost = null;
            // The message is taken from the metric even when liveMetric or its data is null.
            String errorMsg = WorkloadMetricUtils.getErrorMessageFromMetaData(liveMetric);
            ((Map)props).put(key, WorkloadMetricUtils.createStringDynamicProperty(key, 
                    "-", 3, errorMsg));
            ((Map)props).put(RESOURCE_HOST, WorkloadMetricUtils.createStringDynamicProperty(
            		RESOURCE_HOST, "-", 3, errorMsg));
 
        }

    }
    
    /**
     * The list accepts duplicates, so registering the same collection twice gets it two
     * valueChanged calls per change.
     */
    public void registerListener(SystemPoolsResourcesTopConsumersCollection collection) {
        synchronized(m_listeners){
            m_listeners.add(collection);
        }
    }

    // Live data listener callbacks are not used by this node
    @SuppressWarnings("unused")
	public void added(String metricName, int index) {
    }

    @SuppressWarnings("unused")
	public void changed(String metricName, int index) {
    }

    @SuppressWarnings("unused")
	public void removed(String metricName, int index) {
    }
    
    @Override
	protected void destroy() {
        // The row leaves the node pool before monitoring is torn down. Afterwards m_metric and
        // m_listeners are null.
        NavNodePool.getInstance().removeNode(this);

        if (getMonitoringPeakStarted()) {

            try {
                // If monitoring started but no metric came back, m_metric[0] is null, and the
                // resulting NullPointerException is logged.
                m_metric[0].unregisterMetricListener(this);
            } catch (NullPointerException n) {
            	Logger.throwing(n);
            }

            // The resource ID is derived again from the current type, so a setType call after
            // start changes which ID is stopped.
            String resourceID = "";

            if (getType().equals(RESORUCE_TYPE_CPU)) {
                resourceID = PEAK_CPU_UTILIZATION_ID;
            }
            else if (getType().equals(RESOURCE_TYPE_BYTES_RECEIVED)){
                resourceID = PEAK_BYTES_RECEIVED_ID;
            }
            else if(getType().equals(RESOURCE_TYPE_BYTES_TRANSMITTED)){
                resourceID = PEAK_BYTES_TRANSMITTED_ID;
            }
            else if (getType().equals(RESOURCE_TYPE_PACKETS_RECEIVED)){
                resourceID = PEAK_PACKETS_RECEIVED_ID;
            }
            else if(getType().equals(RESOURCE_TYPE_PACKETS_TRANSMITTED)){
                resourceID =  PEAK_PACKETS_TRANSMITTED_ID;
            }

            // No metric is held when monitoring returned no results
            if (m_metric[0] != null) {
                // Stops by the object ID the metric reports, not by m_OID.
                UsmiService.LiveData.stopMonitoring(new long[]{m_metric[0].getMOID()}, new String[]{resourceID}, getLocale());
            }
            setMonitoringPeakStarted(false);
        }

        if(m_listeners != null) {
            m_listeners.clear();
            m_listeners = null;
        }

        m_metric = null;
        // Runs whether or not monitoring was ever started.
        UsmiService.LiveData.unregisterLiveDataListener(this);
        super.destroy();

    }

}
