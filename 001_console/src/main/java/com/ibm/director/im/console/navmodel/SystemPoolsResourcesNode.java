/*
 * Models one resource row of a system pool in the console navigator (hosts, virtual disks,
 * storage, processors or memory) and keeps its five column values in a map keyed by the RESOURCE_*
 * constants. The constructor fills that map: host and virtual disk rows read their counts once
 * from SystemPoolsUtils, while metric rows start with placeholders that live data replaces later.
 * getProperty starts live monitoring for a column the first time it is asked for, keeps the metric
 * in a fixed slot of m_metric and sets a matching started flag. liveDataMetricChanged copies slot
 * data back into the map and notifies the registered collections. getTasks and getDefaultTask
 * choose menu tasks by comparing the node name with localized labels, and destroy undoes the
 * monitoring through the same flags and slots, so it must be the last call made on the node.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.tasks.ThresholdTasks;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
import com.ibm.director.vsp.services.metrics.VSPStorageMetricsEnum;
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
import com.ibm.usmi.console.navigator.model.NavTaskSeparator;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;
import com.ibm.usmi.services.metric.MetricData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The node is also the metric listener for its own metrics: each start calls
 * registerMetricListener(this), which routes every data change back to liveDataMetricChanged on
 * this same object.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsResourcesNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener
{
    /**
     * Keys of the props map, one per column. The same strings also serve as resource keys for the
     * cascade labels built in getTasks, so renaming one changes both the column key and its menu
     * label.
     */
    public static final String 	RESOURCE_NAME			                            = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
    public static final String 	RESOURCE_FREE 			                            = "SYSTEMPOOLS_RESOURCES_RESOURCE_FREE";
    public static final String 	RESOURCE_ALLOCATED 			                        = "SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED";
    public static final String 	RESOURCE_MAINTENANCE_MODE                           = "SYSTEMPOOLS_RESOURCES_RESOURCE_MAINTENANCE_MODE";
    public static final String 	RESOURCE_LARGEST_SLICE 		                        = "SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE";
    public static final String 	RESOURCE_TOTAL 			                            = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";
    
    /**
     * Values for m_type. Every type test in this class compares getType() against these with
     * equals. A type matching none of them gets no counts, no allocated entry and no metric for
     * any column.
     */
    public static final String  RESOURCE_TYPE_PROC                                  = "RESOURCE_TYPE_PROC";
    public static final String  RESOURCE_TYPE_MEM                                   = "RESOURCE_TYPE_MEM";
    public static final String  RESOURCE_TYPE_VD                                    = "RESOURCE_TYPE_VD";
    public static final String  RESOURCE_TYPE_HOSTS                                 = "RESOURCE_TYPE_HOSTS";
    public static final String  RESOURCE_TYPE_STORAGE                               = "RESOURCE_TYPE_STORAGE";
    
    /**
     * Resource IDs read only by getTasks, which picks the processor or the memory set for
     * threshold tasks. The start, refresh and stop methods fetch the same IDs from the enums again
     * instead of using these fields.
     */
    private final String freeMemoryResourceID                                       = VSPMetricsEnum.FREE_MEMORY.getResourceId();
    private final String largestSliceMemoryResourceID                               = VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED.getResourceId();
    private final String allocatedMemoryResourceID                                  = VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId();
    private final String unavailableMemoryResourceID                                = VSPMetricsEnum.UNAVAILABLE_MEMORY.getResourceId();
    private final String totalMemoryResourceID                                      = VSPMetricsEnum.TOTAL_MEMORY.getResourceId();
    private final String freeProcessorsResourceID                                   = VSPMetricsEnum.FREE_PROCESSOR.getResourceId();
    private final String largestSliceProcessorsResourceID                           = VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED.getResourceId();
    private final String allocatedProcessorsResourceID                              = VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId();
    private final String unavailableProcessorsResourceID                            = VSPMetricsEnum.UNAVAILABLE_PROCESSOR.getResourceId();
    private final String totalProcessorsResourceID                                  = VSPMetricsEnum.TOTAL_PROCESSOR.getResourceId();

    /**
     * Column values by property key. liveDataMetricChanged replaces entries with new property
     * objects rather than changing them, so a caller must fetch a property again to see a newer
     * value.
     */
    private Map<String, INavProperty>   props                                       = null;
    private String                            m_name                                = null;
    private String                            m_type                                = null;
    /**
     * Object ID of the system pool. It is the monitored element for every metric and the target
     * used by the threshold and default tasks.
     */
    private Long                              m_OID                                 = null;
    /**
     * One flag per column, set once monitoring has been attempted with a known resource ID. The
     * flags keep a column from being started twice and tell destroy which metrics it has to stop.
     */
    private boolean                     m_monitoringFreeStarted                     = false;
    private boolean                     m_monitoringAllocatedStarted                = false;
    private boolean                     m_monitoringMaintStarted                    = false;
    private boolean                     m_monitoringSliceStarted                    = false;
    private boolean                     m_monitoringTotalStarted                    = false;
    /**
     * Metric slots by column: 0 free, 1 allocated, 2 maintenance (unavailable), 3 largest slice, 4
     * total. A slot stays null until its column is started and the service returns at least one
     * metric.
     */
    private ILiveDataMetric[]           m_metric                                    = new ILiveDataMetric[5];
    /**
     * Collections to notify after a refresh. Access is guarded by synchronizing on the list
     * itself, and destroy sets the field to null.
     */
    private List<SystemPoolsResourcesCollection>    m_listeners                     = null;
    
    /**
     * Builds all column properties at once. Only processor and memory rows also start the
     * allocated metric here, so that column can show a value the first time the row is displayed.
     */
    public SystemPoolsResourcesNode(String name, String type, Long sysPoolOID)
    {
        // The node ID pairs a fixed kind with the display name, so the name passed in also serves
        // as the node's identity in the navigator.
        super(new NavNodeId("SYSTEMPOOLS_RESOURCES_RESOURCE_NODE", name));
        
        // Save our state
        m_name = name;
        // The type is fixed before any props are built, because every branch below and each later
        // start, refresh and stop step reads it through getType().
        m_type = type;
        m_OID = sysPoolOID;
        
        // Fetch our props
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
        props = new HashMap<String, INavProperty>(5);
        
        // Initialize the props
        try
        {
            // Get the unit of measure for memory
            String[] memVars = {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};
    
            // The memory label is formatted with the display unit of allocated memory, so the
            // comparison below must pass the same memVars for a memory row to match.
            Locale locale = ImageLocale.current();
            
            // The name property gets 31 as its third argument only when the name equals one of the
            // five localized row labels in the current locale; any other name, including one built
            // in a different locale, gets 0.
            if ((name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", locale)))
                    || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", locale)))
                    || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", locale)))
                    || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY", locale, memVars)))
                    || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PROCESSORS", locale))))
                props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 31, loader, bundle));
            else
                props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 0, loader, bundle));
            
            // Host rows read four counts once here. These values never refresh: getProperty
            // returns early for hosts and liveDataMetricChanged skips them.
            if (getType().equals(RESOURCE_TYPE_HOSTS))
            {
                props.put(RESOURCE_FREE, new UsmiProperty(new Property(RESOURCE_FREE, String.valueOf(SystemPoolsUtils.getFreeHostsNumber(m_OID)), 0x1), 0));
                props.put(RESOURCE_ALLOCATED, new UsmiProperty(new Property(RESOURCE_ALLOCATED, String.valueOf(SystemPoolsUtils.getAllocatedHostsNumber(m_OID)), 0x1), 0));
                props.put(RESOURCE_MAINTENANCE_MODE, new UsmiProperty(new Property(RESOURCE_MAINTENANCE_MODE, String.valueOf(SystemPoolsUtils.getMaintenanceHostsNumber(m_OID)), 0x1), 0));
                // Hosts have no largest slice, so this column holds "-" with state 3, the same
                // pair putMetricDataProperty writes when a metric has no usable data.
                props.put(RESOURCE_LARGEST_SLICE, new UsmiProperty(new Property(RESOURCE_LARGEST_SLICE, "-", 0x1), 3));
                props.put(RESOURCE_TOTAL, new UsmiProperty(new Property(RESOURCE_TOTAL, String.valueOf(SystemPoolsUtils.getTotalHostsNumber(m_OID)), 0x1), 0));
            }
            else if (getType().equals(RESOURCE_TYPE_VD))
            {
                // Virtual disk rows show only an allocated count, and total reuses that same
                // count. A pool with 4 allocated disks, for example, shows 4 in both columns.
                props.put(RESOURCE_FREE, new UsmiProperty(new Property(RESOURCE_FREE, "-", 0x1), 3));
                props.put(RESOURCE_ALLOCATED, new UsmiProperty(new Property(RESOURCE_ALLOCATED, String.valueOf(SystemPoolsUtils.getAllocatedVDNumber(m_OID)), 0x1), 0));
                props.put(RESOURCE_MAINTENANCE_MODE, new UsmiProperty(new Property(RESOURCE_MAINTENANCE_MODE, "-", 0x1), 3));
                props.put(RESOURCE_LARGEST_SLICE, new UsmiProperty(new Property(RESOURCE_LARGEST_SLICE, "-", 0x1), 3));
                props.put(RESOURCE_TOTAL, new UsmiProperty(new Property(RESOURCE_TOTAL, String.valueOf(SystemPoolsUtils.getAllocatedVDNumber(m_OID)), 0x1), 0));
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                // Storage columns start empty with state 2 and are filled by liveDataMetricChanged
                // once getProperty has started their metrics. Maintenance mode has no storage
                // metric, so it stays "-".
                props.put(RESOURCE_FREE, new UsmiProperty(new Property(RESOURCE_FREE, null, 0x1), 2));
                props.put(RESOURCE_ALLOCATED, new UsmiProperty(new Property(RESOURCE_ALLOCATED, null, 0x1), 2));
                props.put(RESOURCE_MAINTENANCE_MODE, new UsmiProperty(new Property(RESOURCE_MAINTENANCE_MODE, "-", 0x1), 3));
                props.put(RESOURCE_LARGEST_SLICE, new UsmiProperty(new Property(RESOURCE_LARGEST_SLICE, null, 0x1), 2));
                props.put(RESOURCE_TOTAL, new UsmiProperty(new Property(RESOURCE_TOTAL, null, 0x1), 2));   
            }
            else
            {
                // Processor, memory and any unknown type take this branch. Free starts empty and
                // waits for getProperty to start its metric.
                props.put(RESOURCE_FREE, new UsmiProperty(new Property(RESOURCE_FREE, null, 0x1), 2));
                
                // An empty ID means the type has no allocated metric. The check below then skips
                // the put, so an unknown type ends up with no allocated entry in the map.
                String resourceID = "";
                
                if (getType().equals(RESOURCE_TYPE_PROC))
                {
                    resourceID = VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId();
                }
                else if (getType().equals(RESOURCE_TYPE_MEM))
                {
                    resourceID = VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId();
                }
                
                if (!"".equals(resourceID))
                {    
                    // One element and one metric are requested, so only the first returned metric
                    // is used.
                    ILiveDataMetric[] allocatedmetrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());
                    if (allocatedmetrics.length > 0)
                    {
                        m_metric[1] = allocatedmetrics[0];
                        m_metric[1].registerMetricListener(this);
                        setMonitoringAllocatedStarted(true);
                    }
                    
                    // Only status 0 is shown as data, the same test putMetricDataProperty applies.
                    // With any other status the column starts empty and the registered listener
                    // fills it when data changes.
                    if (allocatedmetrics.length > 0 && allocatedmetrics[0].getMetricData() != null && allocatedmetrics[0].getMetricData().getStatus() == 0)
                    {
                        // Slot 1 already holds the allocated metric, with its listener registered
                        // and the allocated-started flag set, so getProperty for RESOURCE_ALLOCATED
                        // does not start monitoring again.
                        m_metric[1] = allocatedmetrics[0];
                        props.put(RESOURCE_ALLOCATED, new UsmiProperty(new Property(RESOURCE_ALLOCATED, m_metric[1].getMetricData().getDataAsFormatedString(), 0x1), 0));
                    }
                    else
                        props.put(RESOURCE_ALLOCATED, new UsmiProperty(new Property(RESOURCE_ALLOCATED, null, 0x1), 2));
                }
                
                // The remaining columns start empty. Their metrics start only when getProperty
                // first asks for them.
                props.put(RESOURCE_MAINTENANCE_MODE, new UsmiProperty(new Property(RESOURCE_MAINTENANCE_MODE, null, 0x1), 2));
                props.put(RESOURCE_LARGEST_SLICE, new UsmiProperty(new Property(RESOURCE_LARGEST_SLICE, null, 0x1), 2));
                props.put(RESOURCE_TOTAL, new UsmiProperty(new Property(RESOURCE_TOTAL, null, 0x1), 2));
            }
        }
        catch (Throwable t)
        {
            // Any failure, including one from the monitoring service, is logged and leaves the
            // later columns unset, so props.get returns null for those keys. The listener list is
            // still created after this catch.
            Logger.throwing(t);
        }
        
        // Create our list of observers
        m_listeners = new ArrayList<SystemPoolsResourcesCollection>();
    }
    
    /**
     * Returns a copy of the current values. Changes made later by liveDataMetricChanged do not
     * appear in a list that was already returned.
     */
    @Override
    public List<INavProperty> getProperties() throws NavException 
    {
        return new ArrayList<INavProperty>(props.values());
    }
    
    /**
     * Returns the stored property after making sure its column's metric is started. The value
     * itself comes only from the constructor or from liveDataMetricChanged, never from this
     * method.
     */
    @Override
    public INavProperty getProperty(String propertyId) throws NavException
    {
        INavProperty prop = props.get(propertyId);
        
        try
        {
            // Monitoring starts lazily, the first time each column is requested. A column whose
            // type has no metric keeps its flag false and is marked with value state 1. Hosts and
            // virtual disk rows hold counts, ready when the node is built.
            if (getType().equals(RESOURCE_TYPE_HOSTS) || getType().equals(RESOURCE_TYPE_VD))
                return prop;
            if (RESOURCE_FREE.equals(propertyId))
            {
                startMonitoringFree();
                if (!getMonitoringFreeStarted())
                    prop.setValueState(1);
            }
            else if (RESOURCE_ALLOCATED.equals(propertyId))
            {
                startMonitoringAllocated();
                if (!getMonitoringAllocatedStarted())
                    prop.setValueState(1);
            }
            else if (RESOURCE_MAINTENANCE_MODE.equals(propertyId))
            {
                // Example: for a storage row asking for RESOURCE_MAINTENANCE_MODE,
                // startMonitoringMaint finds no storage ID, the flag stays false, and the "-"
                // property gets value state 1.
                startMonitoringMaint();
                if (!getMonitoringMaintStarted())
                    prop.setValueState(1);
            }
            else if (RESOURCE_LARGEST_SLICE.equals(propertyId))
            {
                startMonitoringSlice();
                if (!getMonitoringSliceStarted())
                    prop.setValueState(1);
            }
            else if (RESOURCE_TOTAL.equals(propertyId))
            {
                startMonitoringTotal();
                if (!getMonitoringTotalStarted())
                    prop.setValueState(1);
            }
        }
        catch (NullPointerException e)
        {
            // A key missing from the map gives a null prop, which fails only when its state has to
            // be set. That NullPointerException, like one from a null type, is logged, and the
            // lookup result is returned as it is, possibly null.
            Logger.throwing(e);
        }
        
        return prop;
    }
    
    /**
     * Starts the free metric at most once. The flag is set even when the service returns no
     * metric, so an empty result is not retried and slot 0 stays null. Types without a free metric
     * leave the flag false, which lets getProperty mark the column.
     */
    protected void startMonitoringFree()
    {
        if (!getMonitoringFreeStarted())
        {
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.FREE_PROCESSOR.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.FREE_MEMORY.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.FREE_STORAGE.getResourceId();
            }
            
            if (!"".equals(resourceID))
            {    
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());
                if (metrics.length > 0)
                {
                    m_metric[0] = metrics[0];
                    m_metric[0].registerMetricListener(this);
                }
                setMonitoringFreeStarted(true);
            }
        }
    }
    
    /**
     * All reads and writes of the started flags in this class go through these protected
     * accessors, so an override changes every check, start and stop at once.
     */
    protected void setMonitoringFreeStarted(boolean started)
    {
        m_monitoringFreeStarted = started;
    }
    
    protected boolean getMonitoringFreeStarted()
    {
        return m_monitoringFreeStarted;
    }

    /**
     * Same pattern as free, using slot 1. When the constructor has already started the allocated
     * metric for a processor or memory row, the flag is already true and this method does nothing.
     */
    protected void startMonitoringAllocated()
    {
        if (!getMonitoringAllocatedStarted())
        {
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.ALLOCATED_STORAGE.getResourceId();
            }
            
            if (!"".equals(resourceID))
            {               
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());
                if (metrics.length > 0)
                {
                    m_metric[1] = metrics[0];
                    m_metric[1].registerMetricListener(this);
                }
                // Set only inside the ID check, so a type with no allocated metric stays unstarted
                // and getProperty marks its column.
                setMonitoringAllocatedStarted(true);
            }
        }
    }
    
    protected void setMonitoringAllocatedStarted(boolean started)
    {
        m_monitoringAllocatedStarted = started;
    }
    
    protected boolean getMonitoringAllocatedStarted()
    {
        return m_monitoringAllocatedStarted;
    }
    
    /**
     * Maintenance mode maps to the unavailable metrics of processors and memory only. Storage has
     * no such metric, so its flag stays false and the column keeps "-".
     */
    protected void startMonitoringMaint()
    {
        if (!getMonitoringMaintStarted())
        {
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.UNAVAILABLE_PROCESSOR.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.UNAVAILABLE_MEMORY.getResourceId();
            }
            
            if (!"".equals(resourceID))
            {    
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());
                if (metrics.length > 0)
                {
                    m_metric[2] = metrics[0];
                    m_metric[2].registerMetricListener(this);
                }
                setMonitoringMaintStarted(true);
            }
        }
    }
    
    protected void setMonitoringMaintStarted(boolean started)
    {
        m_monitoringMaintStarted = started;
    }
    
    protected boolean getMonitoringMaintStarted()
    {
        return m_monitoringMaintStarted;
    }
    
    /**
     * Largest slice is monitored for processors, memory and storage, and kept in slot 3.
     */
    protected void startMonitoringSlice()
    {
        if (!getMonitoringSliceStarted())
        {
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.LARGEST_SLICE_STORAGE.getResourceId();
            }
            
            if (!"".equals(resourceID))
            {    
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());                
                if (metrics.length > 0)
                {
                    m_metric[3] = metrics[0];
                    m_metric[3].registerMetricListener(this);
                }
                setMonitoringSliceStarted(true);
            }
        }
    }
    
    protected void setMonitoringSliceStarted(boolean started)
    {
        m_monitoringSliceStarted = started;
    }
    
    protected boolean getMonitoringSliceStarted()
    {
        return m_monitoringSliceStarted;
    }
    
    /**
     * Total is monitored for processors, memory and storage, and kept in slot 4.
     */
    protected void startMonitoringTotal()
    {
        if (!getMonitoringTotalStarted())
        {
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.TOTAL_PROCESSOR.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.TOTAL_MEMORY.getResourceId();
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.TOTAL_STORAGE.getResourceId();
            }
            
            if (!"".equals(resourceID))
            {    
                ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] { resourceID }, ImageLocale.current());
                if (metrics.length > 0)
                {
                    m_metric[4] = metrics[0];
                    m_metric[4].registerMetricListener(this);
                }
                setMonitoringTotalStarted(true);
            }
        }
    }
    
    protected void setMonitoringTotalStarted(boolean started)
    {
        m_monitoringTotalStarted = started;
    }
    
    protected boolean getMonitoringTotalStarted()
    {
        return m_monitoringTotalStarted;
    }

    
    /**
     * Builds the context menu for the row; targetContext is not read. Only the processor and
     * memory rows, matched by localized name rather than by type, get a column monitors cascade.
     * Every other row gets only its default task.
     */
    public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException
    {
        ArrayList<INavTask> tasks = new ArrayList<INavTask>(15);

        boolean addColumnThresholdTasks = false;
        
        // The resource ID of each property
        String freeResourceID = "";
        String largestSliceID = "";
        String allocatedID = "";
        String unavailableID = "";
        String totalID = "";
        
        // Get the unit of measure for memory
        String[] memVars = {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};
       
        // As in the constructor, the memory label must be formatted with memVars. Without them the
        // memory row would not match and would fall back to the default task.
        if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PROCESSORS", ImageLocale.current())))
        {
            freeResourceID = freeProcessorsResourceID;
            largestSliceID = largestSliceProcessorsResourceID;
            allocatedID = allocatedProcessorsResourceID;
            unavailableID = unavailableProcessorsResourceID;
            totalID = totalProcessorsResourceID;
            addColumnThresholdTasks = true;
        }
        else if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY", ImageLocale.current(), memVars)))
        {
            freeResourceID = freeMemoryResourceID;
            largestSliceID = largestSliceMemoryResourceID;
            allocatedID = allocatedMemoryResourceID;
            unavailableID = unavailableMemoryResourceID;
            totalID = totalMemoryResourceID;
            addColumnThresholdTasks = true;
        }
        
        // Sub-cascades follow the column order free, largest slice, allocated, unavailable, total.
        // Each appears only when ThresholdTasks returns a list, and a separator follows each one
        // except total.
        if (addColumnThresholdTasks)
        {
            //Add Column threshold task cascade
            GenericCascade columnMonitorCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_COLUMN_MONITORS", ImageLocale.current()));
            tasks.add(columnMonitorCascade);
            
            // ThresholdTasks receives one metric ID plus the pool OID. A null task list drops that
            // column from the cascade.
            ThresholdTasks threshold = new ThresholdTasks(freeResourceID, m_OID);
            List<INavTask> thresholdTasks = threshold.getTasks();           
            if (thresholdTasks != null)
            {
                GenericCascade freeCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_FREE", ImageLocale.current()));          
                for (INavTask singleTask : thresholdTasks)
                {
                    freeCascade.addSubtask(singleTask);
                }
                //add the task to thresholds to the column cascade node
                columnMonitorCascade.addSubtask(freeCascade);
                columnMonitorCascade.addSubtask(new NavTaskSeparator());
            }
            
            threshold = new ThresholdTasks(largestSliceID, m_OID);
            thresholdTasks = threshold.getTasks();          
            if (thresholdTasks != null)
            {
                GenericCascade largestSliceCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE", ImageLocale.current()));           
                for (INavTask singleTask : thresholdTasks)
                {
                    largestSliceCascade.addSubtask(singleTask);
                }
                //add the task to thresholds to the column cascade node
                columnMonitorCascade.addSubtask(largestSliceCascade);
                columnMonitorCascade.addSubtask(new NavTaskSeparator());
            }
            
            threshold = new ThresholdTasks(allocatedID, m_OID);
            thresholdTasks = threshold.getTasks();          
            if (thresholdTasks != null)
            {
                GenericCascade allocatedCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED", ImageLocale.current()));          
                for (INavTask singleTask : thresholdTasks)
                {
                    allocatedCascade.addSubtask(singleTask);
                }
                //add the task to thresholds to the column cascade node
                columnMonitorCascade.addSubtask(allocatedCascade);
                columnMonitorCascade.addSubtask(new NavTaskSeparator());
            }
            
            threshold = new ThresholdTasks(unavailableID, m_OID);
            thresholdTasks = threshold.getTasks();          
            if (thresholdTasks != null)
            {
                // The unavailable metric is listed under the maintenance mode label, matching the
                // column that startMonitoringMaint feeds from the same metric.
                GenericCascade unavailableCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_MAINTENANCE_MODE", ImageLocale.current()));           
                for (INavTask singleTask : thresholdTasks)
                {
                    unavailableCascade.addSubtask(singleTask);
                }
                //add the task to thresholds to the column cascade node
                columnMonitorCascade.addSubtask(unavailableCascade);
                columnMonitorCascade.addSubtask(new NavTaskSeparator());
            }
            
            threshold = new ThresholdTasks(totalID, m_OID);
            thresholdTasks = threshold.getTasks();          
            if (thresholdTasks != null)
            {
                GenericCascade totalCascade = new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL", ImageLocale.current()));
                for (INavTask singleTask : thresholdTasks)
                {
                    totalCascade.addSubtask(singleTask);
                }
                //add the task to thresholds to the column cascade node
                columnMonitorCascade.addSubtask(totalCascade);
            }
        }
        else
        {            
            // Rows without threshold columns offer only their view task.
            tasks.add(getDefaultTask());
        }

        return tasks;
    }

    
    /**
     * Maps the virtual disks, storage provider and hosts rows, matched by localized name, to their
     * view tasks and targets each task at the pool's manageable element. Processor, memory and
     * unmatched names return null.
     */
    public INavTask getDefaultTask() throws NavException
    {
        UsmiTask task = null;
        List<Long> oids = new ArrayList<Long>();
        oids.add(m_OID);
        // The element is looked up before the name check, so the service is called even when no
        // task matches.
        List<IManageableElement> mes = UsmiService.ManageableElement.getByID(oids);
        
        if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", ImageLocale.current())))
        {
            task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewVirtualDisksTask"));
        }
        else if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", ImageLocale.current())))
        {
            task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewStorageProviderTask"));
        }
        else if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", ImageLocale.current())))
        {
            task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewHostsTask"));
        }
        
        if (task != null)
        {
            List<INavNode> targets = new ArrayList<INavNode>();
            // The first element returned becomes the only target and is passed as both target
            // lists.
            targets.add(new UsmiMeNode(mes.get(0)));
            task.setTargets(targets, targets);
        }
        
        return task;
    }
    
    public String getName() 
    {
        return m_name;
    }
    
    /**
     * Changing the name after construction changes which tasks getTasks and getDefaultTask offer.
     * It does not change the node ID or the stored name property.
     */
    public void setName(String name) 
    {
        m_name = name;
    }
    
    public String getType() 
    {
        return m_type;
    }
    
    /**
     * destroy picks its stop IDs from the current type, so the type must match the one the metrics
     * were started with. Columns built by the constructor keep the values of the first type.
     */
    public void setType(String type) 
    {
        m_type = type;
    }
    
    /**
     * destroy passes this locale to stopMonitoring. It is read fresh on each call, not stored.
     */
    public Locale getLocale()
    {
        return ImageLocale.current();
    }
    
    /**
     * Called by any registered metric when its data changes. It refreshes every started column at
     * once, whichever metric fired, and then notifies the collections.
     */
    public void liveDataMetricChanged()
    {
        try
        {            
            // Fields refresh in slot order. A slot that is still null because its column was
            // never requested is left as it is. Any exception skips the remaining fields and the
            // listener notification below, and is only logged.
            if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                // Storage has no maintenance metric, so slot 2 is not read for storage rows.
                putMetricProperty(m_metric[0], RESOURCE_FREE);
            
                putMetricProperty(m_metric[1], RESOURCE_ALLOCATED);
            
                putMetricProperty(m_metric[3], RESOURCE_LARGEST_SLICE);
            
                putMetricProperty(m_metric[4], RESOURCE_TOTAL);
            }
            else if (!(getType().equals(RESOURCE_TYPE_HOSTS)) && !(getType().equals(RESOURCE_TYPE_VD)))
            {              
                
                putMetricProperty(m_metric[0], RESOURCE_FREE);
                
                putMetricProperty(m_metric[1], RESOURCE_ALLOCATED);                
                
                putMetricProperty(m_metric[2], RESOURCE_MAINTENANCE_MODE);           
                
                putMetricProperty(m_metric[3], RESOURCE_LARGEST_SLICE);
                
                putMetricProperty(m_metric[4], RESOURCE_TOTAL);
            }
            
            // Notify everyone who is observing us that some property has changed
            synchronized (m_listeners)
            {
                // The list lock is held while iterating, so registerListener waits until every
                // listener has been told. Each listener runs on the thread that delivered the
                // metric change.
                for (SystemPoolsResourcesCollection listener : m_listeners)
                    listener.valueChanged(this);
            }
        }
        catch (Throwable t)
        {
            Logger.throwing(t);
        }
    }
    
    /**
     * Put a new property value for a metric
     * @param metricData MetricData for the metric being put
     * @param key A String mapping the property to the metric
     */
    private void putMetricDataProperty(MetricData metricData, String key) throws Throwable
    {
        // Only status 0 shows the formatted data, with state 0. A null result or any other status
        // shows "-" with state 3, the same pair the constructor uses for columns that never apply.
        if ((metricData != null) && (metricData.getStatus() == 0))
            props.put(key, new UsmiProperty(new Property(key, metricData.getDataAsFormatedString(), 0x1), 0));
        else
            props.put(key, new UsmiProperty(new Property(key, "-", 0x1), 3));
    }
    
    /**
     * A null slot means the column was never started or the service returned nothing, and the
     * current property is left unchanged.
     */
    private void putMetricProperty(ILiveDataMetric metric, String key) throws Throwable
    {
        if (metric != null)
            putMetricDataProperty(metric.getMetricData(), key);
    }
    
    /**
     * There is no duplicate check, so a collection registered twice is notified twice. Must not be
     * called after destroy, which sets the list to null.
     */
    public void registerListener(SystemPoolsResourcesCollection collection)
    {
        synchronized (m_listeners)
        {
            m_listeners.add(collection);
        }
    }
    
    /**
     * Element-level live data events are not used; this node reacts only through
     * liveDataMetricChanged.
     */
    public void added(String logicalID, int internalID) {}
    
    public void changed(String logicalID, int internalID) {}
    
    public void removed(String logicalID, int internalID) {}
    
    /**
     * Tears down in order. First the node leaves the pool. Then, for each column whose flag is set
     * and whose slot is filled, it unregisters this listener, stops the metric with the type's ID
     * and clears the flag. Finally it drops the listeners and slots and detaches from live data
     * before the parent cleanup.
     */
    @Override
    protected void destroy()
    {
        // Remove this node from the node pool
        NavNodePool.getInstance().removeNode(this);
        
        // Both the flag and the slot are checked, because a start can set the flag even when the
        // service returned no metric.
        if (getMonitoringFreeStarted() && m_metric[0] != null)
        {
            try
            {
                m_metric[0].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
                // A failed unregister is only logged, so the stop call below still runs.
                Logger.throwing(n);
            }
            
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.FREE_PROCESSOR.getResourceId();
                // The stop uses the element ID held by the metric and the same resource ID that
                // startMonitoringFree used, so the two methods must stay in step.
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[0].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.FREE_MEMORY.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[0].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.FREE_STORAGE.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[0].getMOID() }, new String[] { resourceID }, getLocale());
            }
            
            setMonitoringFreeStarted(false);
        }
        
        if (getMonitoringAllocatedStarted() && m_metric[1] != null)
        {
            try
            {
                m_metric[1].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
                Logger.throwing(n);
            }
            
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[1].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[1].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.ALLOCATED_STORAGE.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[1].getMOID() }, new String[] { resourceID }, getLocale());
            }

            setMonitoringAllocatedStarted(false);
        }
        
        if (getMonitoringMaintStarted() && m_metric[2] != null)
        {
            try
            {
                m_metric[2].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
                Logger.throwing(n);
            }
            
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.UNAVAILABLE_PROCESSOR.getResourceId();
                // Only processors and memory have unavailable metrics, matching
                // startMonitoringMaint, so a storage row clears the flag without calling stop.
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[2].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.UNAVAILABLE_MEMORY.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[2].getMOID() }, new String[] { resourceID }, getLocale());
            }
                setMonitoringMaintStarted(false);
        }
        
        if (getMonitoringSliceStarted() && m_metric[3] != null)
        {
            try
            {
                m_metric[3].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
                Logger.throwing(n);
            }
            
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[3].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[3].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.LARGEST_SLICE_STORAGE.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[3].getMOID() }, new String[] { resourceID }, getLocale());
            }
            
            setMonitoringSliceStarted(false);
        }
        
        if (getMonitoringTotalStarted() && m_metric[4] != null)
        {
            try
            {
                m_metric[4].unregisterMetricListener(this);
            }
            catch (NullPointerException n)
            {
                Logger.throwing(n);
            }
            
            String resourceID = "";
            
            if (getType().equals(RESOURCE_TYPE_PROC))
            {
                resourceID = VSPMetricsEnum.TOTAL_PROCESSOR.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[4].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_MEM))
            {
                resourceID = VSPMetricsEnum.TOTAL_MEMORY.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[4].getMOID() }, new String[] { resourceID }, getLocale());
            }
            else if (getType().equals(RESOURCE_TYPE_STORAGE))
            {
                resourceID = VSPStorageMetricsEnum.TOTAL_STORAGE.getResourceId();
                UsmiService.LiveData.stopMonitoring(new long[] { m_metric[4].getMOID() }, new String[] { resourceID }, getLocale());
            }
            
            setMonitoringTotalStarted(false);
        }
        
        // After this, registerListener must not be called. A late liveDataMetricChanged fails on
        // the null slots and is only logged.
        if (m_listeners != null)
        {
            m_listeners.clear();
            m_listeners = null;
        }
        
        // The slots are dropped only after every stop call above has read its element ID from
        // them.
        m_metric = null;

        // Unregister yourself
        UsmiService.LiveData.unregisterLiveDataListener(this);
        
        // Do parent cleanup
        super.destroy();
    }
}
