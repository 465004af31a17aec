/*
 * Presents the peak consumer of one workload resource (CPU, memory, IP packets sent or received,
 * or disk space, chosen by the node's type) as a navigator node whose properties show the peak
 * value and the operating system and server behind it. The constructor fills the props map and
 * starts live-data monitoring of the matching peak metric. Each metric change rebuilds the value
 * and consumer properties from the metric data and its metadata, then notifies registered list
 * collections. getDefaultTask targets the server found by the latest update. destroy unregisters
 * the node and stops monitoring, and leaves the metric array and the listener list null.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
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
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A node showing the top consumer of a monitored workload resource metric.
 * The metric being monitored is determined by the node's type.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class WorkloadResourcesTopConsumersNode extends NavNodeAdapter
    implements ILiveDataMetricListener, ILiveDataListener
{
	/**
	 * Keys of the props map and ids of the properties stored under them; the code puts no other
	 * keys into the map.
	 */
	public static final String RESOURCE_NAME = "WORKLOADS_RESOURCES_RESOURCE_NAME"; //$NON-NLS-1$
    public static final String RESOURCE_VALUE = "WORKLOADS_RESOURCES_RESOURCE_VALUE"; //$NON-NLS-1$
    public static final String RESOURCE_VS_NAME = "WORKLOADS_RESOURCES_VS_NAME"; //$NON-NLS-1$
    public static final String RESOURCE_OS_NAME = "WORKLOADS_RESOURCES_OS_NAME"; //$NON-NLS-1$
    public static final String RESOURCE_OS_TYPE = "WORKLOADS_RESOURCES_OS_TYPE"; //$NON-NLS-1$

    /**
     * Property read from the operating system element to fill the OS type property.
     */
    public static final String OPERATING_SYS_TYPE_PROP = "OSTypeString"; //$NON-NLS-1$
    
    /**
     * Accepted type values; startMonitoringValue and destroy map each one to a peak metric
     * resource id, and any other type leaves the node unmonitored.
     */
    public static final String RESOURCE_TYPE_MEM = "RESOURCE_TYPE_MEM"; //$NON-NLS-1$
    public static final String RESOURCE_TYPE_CPU = "RESOURCE_TYPE_CPU"; //$NON-NLS-1$
    public static final String RESOURCE_TYPE_IP_SENT = "RESOURCE_TYPE_IP_SENT"; //$NON-NLS-1$
    public static final String RESOURCE_TYPE_IP_RECEIVED = "RESOURCE_TYPE_IP_RECEIVED"; //$NON-NLS-1$
    public static final String RESOURCE_TYPE_DISK_SPACE = "RESOURCE_TYPE_DISK_SPACE"; //$NON-NLS-1$

    /**
     * Metric updates replace entries with new property objects under the same keys instead of
     * changing the existing ones.
     */
    private final Map<String, INavProperty> props = new HashMap<String, INavProperty>(5);
    private String m_name = null;
    private String m_type = null;
    private final Long m_OID;
    /**
     * Becomes true once a resource id was resolved and startMonitoring was called, even when no
     * metric came back; it stops a second start and tells destroy to stop monitoring.
     */
    private boolean m_monitoringValueStarted = false;
    /**
     * One slot for the monitored metric; the slot stays null when startMonitoring returned no
     * metric, and destroy sets the array itself to null.
     */
    private ILiveDataMetric[] m_metric = new ILiveDataMetric[1];
    /**
     * Collections told of value changes; every access locks the list itself.
     */
    private List<WorkloadResourcesTopConsumersListCollection> m_listeners;
    /**
     * Held per node, so each node keeps its own value. The most recent metric update of this
     * node decides what getDefaultTask targets.
     */
    private IManageableElement topConsumerVS;
    /**
     * Task id that getDefaultTask looks up to open the properties of the top consumer server.
     */
    private static final String PROPERTY_TASK_ID = "com.ibm.director.im.console.tasks.TargetedSystemPropertiesTask";

    /**
     * Instantiate the node, set up its properties and start monitoring the
     * metric for its resource type.
     */
    public WorkloadResourcesTopConsumersNode(String name, String type, Long workloadOID)
    {
        // The id joins a fixed kind with the resource name, so two nodes with the same name get
        // equal ids.
        super(new NavNodeId("WORKLOADS_RESOURCES_RESOURCE_NODE", name));
        m_name = name;
        m_type = type;
        m_OID = workloadOID;
        //Setup the property collections for the key/value pair properties
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
        // Monitoring starts only after the properties exist, because a metric that already holds
        // data is read straight into the map. Until then the value and consumer properties have no
        // value and state 2.
        try
        {
            //resource name
            this.props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 
            		0, loader, bundle));
            //resource value
            this.props.put(RESOURCE_VALUE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VALUE, null, 2, null));
            
            //targeted system or virtual server name
            this.props.put(RESOURCE_VS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VS_NAME, null, 2, null));
            //operating system name
            this.props.put(RESOURCE_OS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_NAME, null, 2, null));
            //operating system type
            this.props.put(RESOURCE_OS_TYPE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_TYPE, null, 2, null));

            startMonitoringValue();
        }
        catch (Throwable t)
        {
            // A failure is only logged, so the node may lack some properties or monitoring; a
            // later getProperty for the value retries the start.
            Logger.throwing(t);
        }
        m_listeners = new ArrayList<WorkloadResourcesTopConsumersListCollection>();
    }

    @Override
    public List<INavProperty> getProperties() throws NavException
    {
        // Returns a new list on each call, in HashMap iteration order rather than insertion order.
        return new ArrayList<INavProperty>(props.values());
    }

    @Override
    public INavProperty getProperty(String propertyId) throws NavException
    {
        // An unknown id gives null.
        INavProperty prop = this.props.get(propertyId);
        // Asking for the value retries a start that has not happened yet. For example, with an
        // unrecognised type no resource id is found, the flag stays false, and every request marks
        // the value with state 1.
        if (RESOURCE_VALUE.equals(propertyId))
        {
            //start monitoring metric data when the property is requested
            startMonitoringValue();
            if (!getMonitoringValueStarted())
                //mark the value state if monitoring could not be started
                prop.setValueState(1);
        }
        return prop;
    }

    private void startMonitoringValue()
    {
        if (!getMonitoringValueStarted())
        {
            // An empty id stands for an unrecognised type; the block below is then skipped and the
            // flag stays false, so each later request for the value repeats this lookup.
            String resourceID = "";
            if (getType().equals(RESOURCE_TYPE_CPU))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_CPU_UTIL.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_MEM))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_MEM_USED.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_IP_SENT))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_IP_PACK_SENT_PER_SEC.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_IP_RECEIVED))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_IP_PACK_REC_PER_SEC.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_DISK_SPACE))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_DISK_SPACE_USED.getResourceId();
            if (!"".equals(resourceID))
            {
                // Monitors one object id for one resource id; only the first returned metric is
                // used.
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[]{m_OID}, new String[]{resourceID}, ImageLocale.current());
                if (metrics.length > 0)
                {
                    m_metric[0] = metrics[0]; 
                    // Registers the node so that metric changes reach liveDataMetricChanged.
                    m_metric[0].registerMetricListener(this); 
                    // Fills the properties from data the metric may already hold instead of
                    // waiting for the first change.
                    updatePropertyListFromMetricData();
                }
                // Set even when no metric came back, so there is no retry and m_metric[0] stays
                // null.
                setMonitoringValueStarted(true);
            }
        }
    }

    private void setMonitoringValueStarted(boolean started)
    {
        m_monitoringValueStarted = started;
    }

    private boolean getMonitoringValueStarted()
    {
        return m_monitoringValueStarted;
    }

    public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException
    {
        ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
        // Always exactly one entry, which is null when no top consumer server is known.
        tasks.add(getDefaultTask());
        return tasks;
    }

    /**
     * Returns null unless the latest update resolved a server with a display name; otherwise wraps
     * the property task and passes the same one-element list of that server's node as both
     * arguments of setTargets.
     */
    public INavTask getDefaultTask() throws NavException
    {
        UsmiTask task = null;
        
        if (topConsumerVS != null) {
            task = new UsmiTask(UsmiService.Task.getByTaskID(PROPERTY_TASK_ID));
        }

        if (task != null) {
            List<INavNode> targets = new ArrayList<INavNode>();
            targets.add(new UsmiMeNode(topConsumerVS));
            task.setTargets(targets, targets);
        }
        return task;
    }
    
    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
    	m_name = name;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
    	m_type = type;
    }

    public Locale getLocale()
    {
        // Always the current image locale; destroy passes it when stopping monitoring.
        return ImageLocale.current();
    }
    
    /**
     * Handles metric data changes by gathering the properties and meta data and
     * updating the props map.
     */
    public void liveDataMetricChanged()
    {
        //update my props map with what is retrieved from metric data
        updatePropertyListFromMetricData();
        //notify the registered listeners that there are changes
        synchronized (m_listeners)
        {
	        // Notifying under the list's lock keeps registerListener from changing the list during
	        // the loop.
	        for (WorkloadResourcesTopConsumersListCollection listener: m_listeners)
	            listener.valueChanged(this);
        }
    }

    /**
     * Gathers the property data and meta data of the metric and
     * updates the props map.
     */
    private void updatePropertyListFromMetricData()
    {
    	Map metadataMap = null;

        try
        {
        	// Placeholders are "-" with state 3; a value found by the lookups below replaces its
        	// placeholder and sets the matching state to 0.
        	String os_displayValue = "-";
        	String vs_displayValue = "-";
        	String os_typeString = "-";

        	int os_propState = 3;
        	int vs_propState = 3;
        	int os_type_propState = 3;

			// Three outcomes. With no data, all four properties become "-" with state 3. With an
			// invalid status, they get the same values plus an error message. With a valid status,
			// the value is shown and the consumer is resolved from the metadata.
			if (m_metric[0].getMetricData() != null)
			{					
				// Status 0 is the only status treated as valid data.
				if (m_metric[0].getMetricData().getStatus() == 0)
				{
					//set data only if data is valid
					((Map) this.props).put( RESOURCE_VALUE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VALUE, 
						m_metric[0].getMetricData().getDataAsFormatedString(), 0, null));

					//Get the meta data map
					metadataMap = m_metric[0].getMetricData().getDataMetadata();
					// Without metadata the value is still shown, but the consumer properties fall
					// back to "-" and the default task is cleared.
					if(metadataMap == null)
					{
						 Logger.debug(m_type + ": There was no meta data set, so we can't retrieve who is the top consumer"); //$NON-NLS-1$
						 topConsumerVS = null;
						 ((Map) this.props).put(RESOURCE_OS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_NAME, 
				        			   os_displayValue, 3, null));
							
						((Map) this.props).put(RESOURCE_VS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VS_NAME, 
								vs_displayValue, 3, null));
							
						((Map) this.props).put(RESOURCE_OS_TYPE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_TYPE, 
								os_typeString, 3, null));				
					}
					else
					{
					  /*if meta data set and returned correctly, get the OS id and from that, get the ManageableElement(ME)
			           *Then, from the ME, get the OS name/Display Name and then the VS/Manageable Component
			           *(VS) that runsOn the OS
			           */
					  if(metadataMap.containsKey( "OSId")) 
					  {					
						 // The cast expects a Long; any other entry type throws and is caught at
						 // the end, so the new value stays while the consumer properties keep
						 // their previous contents.
						 long os_oid = (Long) metadataMap.get("OSId");
						 Logger.debug(m_type + ": OS OID found in meta data: " + os_oid);					
											
						 // Only the first element found for the OS id is used; with none, all
						 // placeholders stay as they are.
						 List<IManageableElement> me_list = ResourceManager.getManageableElements(os_oid);
					     if((me_list != null) && (!me_list.isEmpty()))
					     {
					       IManageableElement me = me_list.get(0);
					       IManageableElement vs_me = null;
							
					       Property prop = me.getProperty(OPERATING_SYS_TYPE_PROP, ImageLocale.current());
					       if (prop != null)
					       {
					    	  // A found OS type also sets the OS name state to 0, so the name can
					    	  // read "-" with state 0 when DisplayName is missing.
					    	  os_propState = 0;
					    	  os_type_propState = 0;
					    	  os_typeString = prop.getDisplayValue();
					       }
					       prop = me.getProperty("DisplayName", ImageLocale.current());
					        
				       	   if (prop != null)
				       	   {
				       		  os_propState = 0;
				       		  os_displayValue = prop.getDisplayValue();
				       	   }

				       	   // A server found here is cleared again below if it has no DisplayName,
				       	   // because vs_propState then stays 3.
				       	   vs_me = getVSME(me);
				       	   topConsumerVS = vs_me;
				       	   if (vs_me != null)
				       	   {
				       		  prop = vs_me.getProperty("DisplayName", ImageLocale.current());
				       		  if (prop != null)
				       		  {
				       			  vs_propState = 0;
				       			  vs_displayValue = prop.getDisplayValue();
				       		  }
				       	   }
					     }
					  }
					  else
					  {
						  Logger.debug(m_type + ": There was no metadata with key 'OSId' set on the metric data"); //$NON-NLS-1$
					  }

					    ((Map) this.props).put(RESOURCE_OS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_NAME, 
					    		os_displayValue, os_propState, null));
							
					    // Only a server with a display name gets a NavProperty with state 31;
					    // every other case uses a dynamic string property.
					    if (vs_propState == 0)
					    {
					    	ClassLoader loader = Thread.currentThread().getContextClassLoader();
					        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

					        this.props.put(RESOURCE_VS_NAME, 
					        		new NavProperty(RESOURCE_VS_NAME, vs_displayValue, 31, loader, bundle));
					    }
					    else
					    {
					    	Logger.debug(m_type + ": The virtual server could not be determined by the operating system.");
					    	topConsumerVS = null;
					    	((Map) this.props).put(RESOURCE_VS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VS_NAME, 
					    			vs_displayValue, vs_propState, null));
					    }
							
					    ((Map) this.props).put(RESOURCE_OS_TYPE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_TYPE, 
					    		os_typeString, os_type_propState, null));
					}					
				}
				else
				{
					/*
					 * set to error mode since status of metric data is not valid
					 */
					Logger.debug(m_type + ": The metric data status was not valid");
					// The error text from the metric's metadata is attached to all four
					// properties.
					String errorMsg = WorkloadMetricUtils.getErrorMessageFromMetaData(m_metric[0]);
					topConsumerVS = null;
                    ((Map) this.props).put(RESOURCE_VALUE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VALUE, "-", 
                    		3, errorMsg));
                    ((Map) this.props).put(RESOURCE_OS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_NAME, "-", 
                    		3, errorMsg));
                    ((Map) this.props).put(RESOURCE_VS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VS_NAME, "-", 
                    		3, errorMsg));
                    ((Map) this.props).put(RESOURCE_OS_TYPE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_TYPE, "-", 
                    		3, errorMsg));
                }
			}
			else
			{
				Logger.debug(m_type + ": The metric data was null");
				topConsumerVS = null;
				((Map) this.props).put(RESOURCE_VALUE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VALUE, 
						"-", 3, null));
                ((Map) this.props).put(RESOURCE_OS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_NAME, 
        		       	   "-", 3, null));
        	    ((Map) this.props).put(RESOURCE_VS_NAME, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_VS_NAME, 
        	    		"-", 3, null));
        	    ((Map) this.props).put(RESOURCE_OS_TYPE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_OS_TYPE, 
        	    		"-", 3, null));
			}
        }
        catch (Throwable t)
        {
            // Any failure is logged and swallowed; properties put before it remain in the map.
            Logger.throwing(t);
        }
    }
    
    public void registerListener(WorkloadResourcesTopConsumersListCollection collection)
    {
            // Duplicates are kept, so a collection registered twice is notified twice for each
            // change.
            synchronized (m_listeners)
            {
                    m_listeners.add(collection);
            }
    }

    /**
     * The general live-data callbacks are ignored; updates arrive only through
     * liveDataMetricChanged.
     */
    public void added(String arg0, int arg1) //ILiveDataListener
    {
    	
    }

    public void changed(String arg0, int arg1) //ILiveDataListener
    {
    	
    }

    public void removed(String arg0, int arg1) //ILiveDataListener
    {
    	
    }
    
    @Override
    protected void destroy()
    {
        // Removed from the pool before monitoring is torn down.
        NavNodePool.getInstance().removeNode(this);
        if (getMonitoringValueStarted())
        {
            try 
            {
                // A NullPointerException here means startMonitoring returned no metric; it is
                // logged and teardown continues.
                m_metric[0].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
            	Logger.throwing(n);
            }
        	// Same type-to-resource mapping as startMonitoringValue, so the stop request names the
        	// resource that was started.
        	String resourceID = "";
            if (getType().equals(RESOURCE_TYPE_CPU))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_CPU_UTIL.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_MEM))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_MEM_USED.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_IP_RECEIVED))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_IP_PACK_REC_PER_SEC.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_IP_SENT))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_IP_PACK_SENT_PER_SEC.getResourceId();
            else if (getType().equals(RESOURCE_TYPE_DISK_SPACE))
                resourceID = WorkloadMetricsEnum.PEAK_DIR_DISK_SPACE_USED.getResourceId();
            
            if (m_metric[0] != null)
                UsmiService.LiveData.stopMonitoring(new long[]{m_metric[0].getMOID()}, new String[]{resourceID}, getLocale());
            setMonitoringValueStarted(false);
        }
        
        if (m_listeners != null)
        {
        	m_listeners.clear();
        	m_listeners = null;
        }
        
        // After this the node holds no metric, so it cannot be monitored again.
        m_metric = null;
        // Also removes the node as a general live-data listener before the adapter's own teardown.
        UsmiService.LiveData.unregisterLiveDataListener(this);
        super.destroy();
    }

    private IManageableElement getVSME(IManageableElement osme)
    {
    	IManageableElement vsME = null;
    	
		// Only components carry relationships; any other element gives no server.
		if ( !(osme instanceof IManageableComponent) )
		{
			return null;
		}
		
		// Looks for related components of resource type Server over the runsOn relationship, and
		// the first one found wins. A null result is logged, while an empty list returns null
		// silently.
		List<String> relType = new ArrayList<String>();
		relType.add("runsOn");
		List<String> resType = new ArrayList<String>();
		resType.add("Server");
		
		List<IManageableComponent> comps = ((IManageableComponent)osme).getRelatedComponents(relType, resType);

		if (comps != null)
		{
			if ( !comps.isEmpty() )
			{
				vsME = comps.get(0);
			}
		}
		else
		{
			Logger.debug(m_type + ": No virtual servers found with the runsOn relationship to the OS"); //$NON-NLS-1$
		}

		return vsME;
	}
}
