/*
 * Holds one row of a workload's general resources table, with a name property and a total property
 * stored under the column ids RESOURCE_NAME and RESOURCE_TOTAL. The constructor fills the total
 * according to the row type. Hosts get a count computed from the workload OID, and processor and
 * memory rows read the workload's cached dynamic properties. Every other type starts with a
 * placeholder. Only the processes and memory-used types start one live-data metric; each metric
 * change rewrites the total and then notifies the registered collections through valueChanged.
 * destroy stops that monitoring, drops the listeners and removes the node from the node pool.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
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
import com.ibm.usmi.services.dynamicproperty.DynamicProperty;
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
 *  A single resource node for the resource collection.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class WorkloadResourcesGeneralNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener
{
   /**
    * Used both as the key in props and as the column id in the collection's descriptors, so a
    * column finds its value by this string.
    */
   public final static String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
   /**
    * Key whose entry is replaced wholesale, never edited in place, each time the total is
    * recomputed.
    */
   public final static String RESOURCE_TOTAL = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";
   
   // Resource types
   public final static String RESOURCE_TYPE_PROCESSOR = "RESOURCE_TYPE_PROCESSOR";
   public final static String RESOURCE_TYPE_MEM = "RESOURCE_TYPE_MEM";
   public final static String RESOURCE_TYPE_PROC = "RESOURCE_TYPE_PROC";
   public final static String RESOURCE_TYPE_MEM_USED = "RESOURCE_TYPE_MEM_USED";
   public final static String RESOURCE_TYPE_VD = "RESOURCE_TYPE_VD";
   public final static String RESOURCE_TYPE_HOSTS = "RESOURCE_TYPE_HOSTS";
   
   /**
    * Holds at most two entries, name and total.
    */
   private final Map<String, INavProperty> props = new HashMap<String, INavProperty>(5);
   
   private String m_name;
   private String m_type;
   private final Long m_OID;
   /**
    * Makes startMonitoringTotal run its setup at most once, until destroy resets it to false.
    */
   private boolean m_monitoringTotalStarted = false;
   /**
    * Only index 0 is ever written or read.
    */
   private ILiveDataMetric[] m_metric = new ILiveDataMetric[5];
   
   /** List of listeners interested in changes to this particular node */
   private List<WorkloadResourcesGeneralListCollection> m_listeners;
   
   /**
    * Constructor.
    */
   public WorkloadResourcesGeneralNode(String name, String type, Long workloadOID)
   {
      // The localized display name becomes part of the node id, which the collection passes to
      // getNode in valueChanged.
      super(new NavNodeId("WORKLOADS_RESOURCES_RESOURCE_NODE", name));
      
      m_name = name;
      m_type = type;
      m_OID = workloadOID;
      // Looked up once and may be null; the processor and memory branches fall back to a "-" total
      // in that case.
      IManageableElement workloadME = ResourceManager.getManageableElement(m_OID);
      
      ClassLoader loader = Thread.currentThread().getContextClassLoader();      
      String bundle = WorkloadResourcesGeneralListCollection.NLSFilePath;

      try
      {
         // Virtual-disk and hosts rows, matched by their localized label, get 31 in the name
         // property, the same value the collection's name column passes; all other rows get 0.
         if (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS",ImageLocale.current())) ||
             name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS",ImageLocale.current())))
         {
            props.put(RESOURCE_NAME,
                  new NavProperty(RESOURCE_NAME, name, 31, loader, bundle));
         }
         else
         {      
            props.put(RESOURCE_NAME,
                  new NavProperty(RESOURCE_NAME, name, 0, loader, bundle));
         }
         
         // The total's source is picked by type: computed for hosts, read from cached properties
         // for processor and memory, and a placeholder otherwise.
         if (getType().equals(RESOURCE_TYPE_HOSTS))
         {
            // Figure out total number of hosts
            ((Map) props).put(RESOURCE_TOTAL,
                  WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, 
                        String.valueOf(WorkloadMetricUtils.getTotalHostsNumber(m_OID)), 0, null));
         }
         else if (getType().equals(RESOURCE_TYPE_PROCESSOR))
         {
            // Total number from cached workload data dynamic property 'WORKLOAD_TOTAL_PROCESSORS'
            if (workloadME != null)
            {
               // Stays null unless the property exists, has a Property, and its display value is
               // neither null nor the literal string "null".
               String totalProcessors = null;
               
               DynamicProperty dynamicProperty = UsmiService.DynamicProperty.getDynamicProperty(workloadME, 
                     "WORKLOAD_TOTAL_PROCESSORS", ImageLocale.current());
               if (dynamicProperty != null)
               {
                  Property procProperty = dynamicProperty.getProperty();
                  if (procProperty != null)
                  {
                     String displayValue = procProperty.getDisplayValue();
                     if (displayValue != null && !"null".equals(displayValue))
                     {
                        totalProcessors = displayValue;
                     }
                  }
               }
               // A missing value gives "-" with state 3, the same result as a null workload
               // element.
               if (totalProcessors != null)
               {
                  ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                        RESOURCE_TOTAL, totalProcessors, 0, null));

               }
               else
               {
                  // Log if cached data is NOT available for some reason
                  Logger.debug("Processor property 'WORKLOAD_TOTAL_PROCESSORS' was NOT found. Workload OID: "+m_OID);
                  ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                        RESOURCE_TOTAL, "-", 3, null));
               }
            }
            else
            {
               // Log if workload ME was not created
               Logger.debug("Workload ME was null when retrieving processors property. Workload OID: "+m_OID);
               ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                     RESOURCE_TOTAL, "-", 3, null));              
            }

         }
         else if (getType().equals(RESOURCE_TYPE_MEM))
         {
            // Total number from cached workload data dynamic property 'WORKLOAD_TOTAL_MEMORY'
            if (workloadME != null)
            {
               // Mirrors the processor branch, reading the memory total instead.
               String totalMemory = null;
               
               DynamicProperty dynamicProperty = UsmiService.DynamicProperty.getDynamicProperty(workloadME, 
                     "WORKLOAD_TOTAL_MEMORY", ImageLocale.current());
               if (dynamicProperty != null)
               {
                  Property memProperty = dynamicProperty.getProperty();
                  if (memProperty != null)
                  {
                     String displayValue = memProperty.getDisplayValue();
                     if (displayValue != null && !"null".equals(displayValue))
                     {
                        totalMemory = displayValue;
                     }
                  }
               }
               if (totalMemory != null)
               {
                  ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                        RESOURCE_TOTAL, totalMemory, 0, null));

               }
               else
               {
                  // Log if cached data is NOT available for some reason
                  Logger.debug("Processor property 'WORKLOAD_TOTAL_MEMORY' was NOT found. Workload OID: "+m_OID);
                  ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                        RESOURCE_TOTAL, "-", 3, null));
               }
            }
            else
            {
               // Log if workload ME was not created
               Logger.debug("Workload ME was null when retrieving memory property. Workload OID: "+m_OID);
               ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                     RESOURCE_TOTAL, "-", 3, null));              
            }

         }
         else
         {
            // Show as "pending" for values that need live data, live data service will update once available
            ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                  RESOURCE_TOTAL, null, 2, null));
         }
         
         // These properties will have LiveData, only enable if needed
         startMonitoringTotal();

      }
      catch (Throwable t)
      {
         // Any failure is logged and swallowed, so the node can end up without a total entry in
         // props.
         Logger.throwing(t);
      }
      // Placed after the try block so it is set even when property setup throws; registerListener
      // and liveDataMetricChanged depend on it.
      m_listeners = new ArrayList<WorkloadResourcesGeneralListCollection>();    
   }
   
   /**
    * Return the list of properties defined for this node
    */
   @Override
   public List<INavProperty> getProperties() throws NavException
   {
      // Returns a copy in HashMap order, so callers cannot change the stored map.
      return new ArrayList<INavProperty>(props.values());
   }
   
   /**
    * Return property value
    */
   @Override
   public INavProperty getProperty(String propertyId) throws NavException
   {
      // Null for any id other than the two stored keys.
      INavProperty prop = props.get(propertyId);
      
      // If value is accessed, it triggers start monitoring (if necessary) and a pending UI rendering
      if (RESOURCE_TOTAL.equals(propertyId))
      {
         // Each read of the total retries monitoring setup, which only does work while the flag is
         // false.
         startMonitoringTotal();
         
         if (!getMonitoringTotalStarted())
         {
            // For hosts, processor, memory and virtual-disk rows the flag never turns true, so
            // every read of the total sets value state 1 on the stored property.
            prop.setValueState(1);
         }
      }
      return prop;
   }
   
   /**
    * Starts live data monitoring for the types that need it
    */
   private void startMonitoringTotal()
   {
      // Skipping when already started keeps the metric from being subscribed twice.
      if (!getMonitoringTotalStarted())    // prevent recalculating of live data metrics
      {
         // The empty string stands for "no metric"; only the processes and memory-used types get a
         // resource id.
         String resourceID = "";
         if (getType().equals(RESOURCE_TYPE_PROC))
         {
            resourceID = WorkloadMetricsEnum.TOTAL_DIR_PROC_COUNT.getResourceId();
         }
         else if (getType().equals(RESOURCE_TYPE_MEM_USED))
         {
            resourceID = WorkloadMetricsEnum.TOTAL_DIR_MEM_USED.getResourceId();
         }
         if (!"".equals(resourceID)) // only monitor if there is a resourceid
         {
            // One OID with one resource id, so at most the first returned metric is relevant.
            ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[]{m_OID}, 
               new String[]{resourceID}, ImageLocale.current());
            // When no metric comes back, the flag is still set below, so setup is not retried and
            // m_metric[0] stays null.
            if (metrics.length > 0)
            {
               m_metric[0] = metrics[0];
               m_metric[0].registerMetricListener(this);
               // Fills the total right away instead of waiting for the first change callback.
               updatePropertyListFromMetricData();
             }
             setMonitoringTotalStarted(true);
         }
      }
   }
   
   private void setMonitoringTotalStarted(boolean started)
   {
      m_monitoringTotalStarted = started;
   }
   
   private boolean getMonitoringTotalStarted()
   {
      return m_monitoringTotalStarted;
   }
   
   /**
    * @return list of tasks
    */
   public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException
   {
      // The list holds whatever getDefaultTask returns, including null for rows other than hosts.
      ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
      // Add all tasks to list
      tasks.add(getDefaultTask());
      
      return tasks;
   }
   
   /**
    * Only the hosts row, matched by its localized label, gets a task: the view-hosts task aimed at
    * the workload element.
    */
   public INavTask getDefaultTask() throws NavException
   {
      UsmiTask task = null;
      // Get the workload ME:
      List<Long> oids = new ArrayList<Long>();
      oids.add(m_OID);

      // Fetched before the name check, so the lookup runs even for rows that get no task.
      List<IManageableElement> mes = UsmiService.ManageableElement.getByID(oids);
      // The default task for the Hosts node is the View Hosts task
      if (getName().equals
            (ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS",ImageLocale.current())))
      {
         task = new UsmiTask(UsmiService.Task
               .getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewHostsTask"));
      }
      if (task!=null) 
      {
         // Sets target contexts for task object
         List<INavNode> targets = new ArrayList<INavNode>();
         // Targets are set only when the workload element is found; otherwise the task is returned
         // without targets.
         if (!mes.isEmpty() && mes.size()>0)
         {
            targets.add(new UsmiMeNode(mes.get(0)));
            task.setTargets(targets, targets);
         }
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
      // Not stored, so each call reflects the current image locale.
      return ImageLocale.current();
   }

   /**
    * called when a Total live data metric changes
    */
   public void liveDataMetricChanged()
   {      
      // The property is updated before listeners run, so valueChanged and the collection event
      // already see the new total.
      updatePropertyListFromMetricData();
      

      // Collections are notified while the list lock is held, so registerListener waits until
      // every valueChanged call returns.
      synchronized (m_listeners)
      {
         // Notify listeners that there was a change in this node
         for (WorkloadResourcesGeneralListCollection listener : m_listeners)
         {
            listener.valueChanged(this);
         }
      }
   }
   
   /**
    * Updates the values for the properties
    */
   private void updatePropertyListFromMetricData()
   {
      try
      {
         // Show an error icon and update the value for JTable display
         if (!getType().equals(RESOURCE_TYPE_HOSTS) && !getType().equals(RESOURCE_TYPE_MEM) 
               && !getType().equals(RESOURCE_TYPE_PROCESSOR))
         {
            // The type test above leaves only metric-backed types; their totals set once in the
            // constructor are never overwritten here.
            if (m_metric[0].getMetricData() != null)
            {
               // Status 0 gives the metric's formatted value with state 0; any other status gives
               // "-" with state 3 and the message taken from the metric's metadata.
               if (m_metric[0].getMetricData().getStatus() == 0)   
               {
                  ((Map) props).put(RESOURCE_TOTAL,
                        WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, 
                        m_metric[0].getMetricData().getDataAsFormatedString(), 0, null));
               }
               else
               {
                  String errorMessage = WorkloadMetricUtils.getErrorMessageFromMetaData(m_metric[0]);
                  ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                     RESOURCE_TOTAL, "-", 3, 
                     errorMessage));
               }  
            }
            else
            {
               ((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
                     RESOURCE_TOTAL, "-", 3, null));
            }
         }
      }
      catch (Throwable t)
      {
         // Failures are logged and swallowed, including a null m_metric or m_metric[0], so a bad
         // update leaves the previous total in place.
         Logger.throwing(t);
      }
      
   }
   
   /**
    * Registers a WorkloadResourcesGeneralListCollection listener that will be notified
    * of changes to this node
    */
   public void registerListener(WorkloadResourcesGeneralListCollection collection)
   {
      // Guarded by the same lock as the notification loop, so adding a listener never overlaps
      // iteration.
      synchronized(m_listeners)
      {
         m_listeners.add(collection);
      }
   }

   /**
    * Metric added, changed and removed callbacks are deliberately empty; only
    * liveDataMetricChanged updates the node.
    */
   public void added(String metricID, int kind)
   {
   }

   public void changed(String metricID, int kind)
   {
   }   

   public void removed(String metricID, int kind)
   {
   }   
   
   /**
    * Removes the node from the node pool, stops live data monitoring
    * and releases the listeners.
    */
   @Override
   protected void destroy()
   {
      // Removes the node from the pool before monitoring is torn down.
      NavNodePool.getInstance().removeNode(this);
      if (getMonitoringTotalStarted())
      {
         try
         {
            // Throws NullPointerException when no metric was returned at start; that is caught and
            // logged so teardown continues.
            m_metric[0].unregisterMetricListener(this);
         }
         catch (NullPointerException n)
         { // live data can be in the process of reloading while the page is destroyed
            Logger.throwing(n);
         }
         // The resource id is rebuilt by the same type rules as at start, so stopMonitoring names
         // the resource that was started.
         String resourceID = "";
         if (getType().equals(RESOURCE_TYPE_PROC))
         {
            resourceID = WorkloadMetricsEnum.TOTAL_DIR_PROC_COUNT.getResourceId();
         }
         else if (getType().equals(RESOURCE_TYPE_MEM_USED))
         {
            resourceID = WorkloadMetricsEnum.TOTAL_DIR_MEM_USED.getResourceId();
         }
         if (m_metric[0] != null)
         {
            // Stops by the metric's own MOID, and only when a metric exists.
            UsmiService.LiveData.stopMonitoring(new long[]{m_metric[0].getMOID()},new String[]{resourceID}, getLocale());
         }
         // Resetting the flag lets monitoring start again if the total is read after destroy.
         setMonitoringTotalStarted(false);
      }
      if (m_listeners != null)
      {
         m_listeners.clear();
         // After this, liveDataMetricChanged and registerListener would hit a null list.
         m_listeners = null;
      }
      m_metric = null;      
      // Unregisters this node as a live-data listener even when no monitoring was started.
      UsmiService.LiveData.unregisterLiveDataListener(this);
      super.destroy();
   }
}
