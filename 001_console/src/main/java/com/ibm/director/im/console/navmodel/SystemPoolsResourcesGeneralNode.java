/*
 * Navigator node for one resource category of a system pool, exposing a display name plus free,
 * allocated, largest-slice and total values as properties in the props map. Processor and memory
 * nodes fill those values from live data metrics: the constructor starts four monitors, and each
 * metric callback to liveDataMetricChanged rebuilds the four properties from m_metric and then
 * calls valueChanged on every registered collection. Host nodes instead get counts read once from
 * SystemPoolsUtils in the constructor and are never refreshed from metrics. getTasks adds
 * threshold-monitor cascades for processor and memory nodes, and the default task for the rest.
 * destroy stops each started monitor and must be the last call, since it nulls m_metric and
 * m_listeners.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.tasks.ThresholdTasks;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavNodePool;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.NavTaskSeparator;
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

/**
 * This node represents the each individual type of resouces maintiained in
 * the resource pool. These can be General info nodes or view nodes based on the
 * the type of resource maintained and show the diffferent metrics like free,
 * allocated, largest slice and total values
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class SystemPoolsResourcesGeneralNode extends NavNodeAdapter
        implements ILiveDataMetricListener, ILiveDataListener {

    /**
     * Property id of the display name entry; the same string is the key into props and the id
     * passed to NavProperty.
     */
    public static final String RESOURCE_NAME =
            "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";

    /**
     * The value property ids below are also the keys into props; getProperty compares a requested
     * id against them to decide which monitor to start.
     */
    public static final String RESOURCE_FREE =
            "SYSTEMPOOLS_RESOURCES_RESOURCE_FREE";

    public static final String RESOURCE_ALLOCATED =
            "SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED";

    public static final String RESOURCE_LARGEST_SLICE =
            "SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE";

    public static final String RESOURCE_TOTAL =
            "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";

    /**
     * Processor type; with RESOURCE_TYPE_MEM it is one of only two types for which the start and
     * destroy methods find a metric resource id.
     */
    public static final String RESOURCE_TYPE_PROC = "RESOURCE_TYPE_PROC"; //$NON-NLS-1$

    public static final String RESOURCE_TYPE_MEM = "RESOURCE_TYPE_MEM"; //$NON-NLS-1$

    /**
     * Hosts type: values come from SystemPoolsUtils counts, metric updates skip it, and it is the
     * only type for which getDefaultTask builds a task.
     */
    public static final String RESOURCE_TYPE_HOSTS = "RESOURCE_TYPE_HOSTS"; //$NON-NLS-1$

    /**
     * Metric resource ids held per node for getTasks, which hands them to ThresholdTasks; the
     * start and destroy methods look the ids up from VSPMetricsEnum again instead.
     */
    private final String freeMemoryResourceID =
            VSPMetricsEnum.FREE_MEMORY.getResourceId();

    private final String largestSliceMemoryResourceID =
            VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED.getResourceId();

    private final String allocatedMemoryResourceID =
            VSPMetricsEnum.ALLOCATED_MEMORY.getResourceId();

    private final String totalMemoryResourceID =
            VSPMetricsEnum.TOTAL_MEMORY.getResourceId();

    private final String freeProcessorsResourceID =
            VSPMetricsEnum.FREE_PROCESSOR.getResourceId();

    private final String largestSliceProcessorsResourceID =
            VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED.getResourceId();

    private final String allocatedProcessorsResourceID =
            VSPMetricsEnum.ALLOCATED_PROCESSOR.getResourceId();

    private final String totalProcessorsResourceID =
            VSPMetricsEnum.TOTAL_PROCESSOR.getResourceId();

    /**
     * Current property objects keyed by property id; this class replaces entries with new objects
     * rather than changing existing ones.
     */
    private final Map<String, INavProperty> props =
            new HashMap<String, INavProperty>(5);

    private String m_name;

    /**
     * Resource type, compared against the RESOURCE_TYPE_ constants by the start, update, default
     * task and destroy code.
     */
    private String m_type;

    /**
     * Object id of the manageable element passed in; used for monitoring, host counts, threshold
     * tasks and the default task lookup.
     */
    private final Long m_OID;

    /**
     * Each flag is set once its start method has found a resource id and called startMonitoring,
     * even if no metric came back; destroy only stops monitors whose flag is set, then clears it.
     */
    private boolean m_monitoringFreeStarted = false;

    private boolean m_monitoringAllocatedStarted = false;

    private boolean m_monitoringSliceStarted = false;

    private boolean m_monitoringTotalStarted = false;

    /**
     * One live metric per column, addressed by the INDEX_ constants; a slot stays null until its
     * start method gets a metric, and destroy sets the whole array to null.
     */
    private ILiveDataMetric[] m_metric = new ILiveDataMetric[4];

    /**
     * Collections told of metric changes; registerListener and liveDataMetricChanged synchronize
     * on the list itself.
     */
    private List<SystemPoolsResourcesGeneralCollection> m_listeners;

    /**
     * Built from the type given to the constructor; setType does not rebuild it.
     */
    private INavNodeStyle m_nodeStyle;

    // indexes into m_metric array
    private static final int INDEX_FREE = 0;

    private static final int INDEX_ALLOC = 1;

    private static final int INDEX_SLICE = 2;

    private static final int INDEX_TOTAL = 3;

    /**
   * Constructor
   *
   * @param name
   * @param type
   * @param me
   */
  public SystemPoolsResourcesGeneralNode(String name, String type, UsmiMeNode me) {

    // The node id pairs a fixed kind string with the display name.
    super(new NavNodeId("SYSTEMPOOLS_RESOURCES_GENERAL_NODE", name)); //$NON-NLS-1$
    m_name = name;
    m_type = type;
    m_OID = me.getManageableElement().getObjectID();
    m_nodeStyle = new SimpleNodeStyle(type);
    // The context class loader and bundle name are handed to the NavProperty built for the name
    // entry.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$

    try {
      // The memory label is formatted with the display unit of ALLOCATED_MEMORY, so a name only
      // matches it when built with the same argument; getTasks repeats this.
      String[] memVars = new String[] {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};
      Locale locale = ImageLocale.current();

      // Names equal to one of the five localized category labels get flag 31 on the name property
      // and any other name gets 0; the match uses the locale current at construction time.
      if ((name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", locale)))
              || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", locale)))
              || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", locale)))
              || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY", locale, memVars)))
              || (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PROCESSORS", locale)))) {

        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_NAME,
                new NavProperty(SystemPoolsResourcesGeneralNode.RESOURCE_NAME,
                name, 31, loader, bundle));

      } else {
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_NAME,
                new NavProperty(SystemPoolsResourcesGeneralNode.RESOURCE_NAME,
                name, 0, loader, bundle));
      }

      // Host nodes read free, allocated and total host counts once here and show "-" for the
      // largest slice; nothing later refreshes them because updatePropertyListFromMetricData skips
      // this type.
      if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_HOSTS)) {
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_FREE,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_FREE,
                String.valueOf(SystemPoolsUtils.getFreeHostsNumber(m_OID)), 0, null));
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED,
                String.valueOf(SystemPoolsUtils.getAllocatedHostsNumber(m_OID)), 0, null));
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE,
                "-", 1, null)); //$NON-NLS-1$
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL,
                String.valueOf(SystemPoolsUtils.getTotalHostsNumber(m_OID)), 0, null));
      } else {
        // Other types start with empty values in state 2, which the start calls below replace as
        // metrics arrive.
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_FREE,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_FREE,
                null, 2, null));
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED,
                null, 2, null));
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE,
                null, 2, null));
        this.props.put(SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL,
                WorkloadMetricUtils.createStringDynamicProperty(SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL,
                null, 2, null));

        // Each start call rebuilds all four properties, so slots not yet started are written as
        // "-" with state 3; after startMonitoringAllocated alone, free, slice and total show "-"
        // until their own calls run. For a type other than PROC or MEM these calls find no
        // resource id, leave every flag false and keep the state 2 entries.
        startMonitoringAllocated();
        startMonitoringFree();
        startMonitoringSlice();
        startMonitoringTotal();
      }
    } catch (Throwable t) {
      // Any failure is only logged; properties put before it remain, and ones not yet put are
      // absent, which getProperty then meets as null.
      Logger.throwing(t);
    }

    // Created after the try block, so the list exists even if initialization failed.
    m_listeners = new ArrayList<SystemPoolsResourcesGeneralCollection>();
  }

  @Override
  public List<INavProperty> getProperties() throws NavException {
    // Returns a fresh list of the current property objects; later replacements in props do not
    // change a list already returned.
    return new ArrayList<INavProperty>(props.values());
  }

  @Override
  public INavProperty getProperty(String propertyId) throws NavException {

    // The property is read before monitoring is started, so if the start below puts new
    // properties, this call still returns the earlier object and the new one is seen on the next
    // call.
    INavProperty prop = props.get(propertyId);

    // For the four value ids, a request lazily starts that column's monitor if not yet started.
    // When a start finds no resource id, as for hosts, the flag stays false and the property gets
    // value state 1 on every request. Other ids just return the map entry, or null if absent.
    try {
      if (SystemPoolsResourcesGeneralNode.RESOURCE_FREE.equals(propertyId)) {
        startMonitoringFree();
        if (getMonitoringFreeStarted() == false) {
          prop.setValueState(1);
        }
      } else if (SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED.equals(propertyId)) {
        startMonitoringAllocated();
        if (getMonitoringAllocatedStarted() == false) {
          prop.setValueState(1);
        }
      } else if (SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE.equals(propertyId)) {
        startMonitoringSlice();
        if (getMonitoringSliceStarted() == false) {
          prop.setValueState(1);
        }
      } else if (SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL.equals(propertyId)) {
        startMonitoringTotal();
        if (getMonitoringTotalStarted() == false) {
          prop.setValueState(1);
        }
      }
    } catch (NullPointerException e) {
      // A NullPointerException arises for example when one of the four entries is missing from
      // props and prop is null at setValueState; it is logged and null is returned.
      Logger.throwing(e);
    }

    return prop;
  }

  /*
   * starts monitoring the Free resouces for the available free memory or
   * processors resoruces and registers the listener callback.
   */
  private void startMonitoringFree() {
    // Only PROC and MEM types map to a metric; any other type leaves resourceID empty and returns
    // without setting the flag, so the check repeats on each call.
    if (getMonitoringFreeStarted() == false) {
      String resourceID = ""; //$NON-NLS-1$
      if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.FREE_PROCESSOR
                .getResourceId();
      } else if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.FREE_MEMORY.getResourceId();
      }

      if (!"".equals(resourceID)) { //$NON-NLS-1$
        // Monitors one resource on this node's element and keeps only the first returned metric.
        // Registering this node on the metric sends updates to liveDataMetricChanged, and
        // updatePropertyListFromMetricData then refreshes all four properties at once.
        ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
                new long[]{m_OID}, new String[]{resourceID}, ImageLocale.current());
        if (metrics.length > 0) {
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE] = metrics[0];
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE].registerMetricListener(this);
          updatePropertyListFromMetricData();
        }

        // The flag is set even when no metric came back, so an empty result is not retried; the
        // slot stays null and the property shows "-" with state 3.
        setMonitoringFreeStarted(true);
      }
    }
  }

  private void setMonitoringFreeStarted(boolean started) {
    m_monitoringFreeStarted = started;
  }

  private boolean getMonitoringFreeStarted() {

    return m_monitoringFreeStarted;
  }

  /*
   * starts monitoring the Allocated resouces for the available allocated memory
   * or processors resoruces and registers the listener callback.
   */
  private void startMonitoringAllocated() {

    // Same pattern as startMonitoringFree, for the allocated column at INDEX_ALLOC with the
    // ALLOCATED_ resource ids.
    if (getMonitoringAllocatedStarted() == false) {
      String resourceID = ""; //$NON-NLS-1$
      if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.ALLOCATED_PROCESSOR
                .getResourceId();
      } else if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.ALLOCATED_MEMORY
                .getResourceId();
      }
      if (!"".equals(resourceID)) { //$NON-NLS-1$
        ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
                new long[]{m_OID}, new String[]{resourceID}, ImageLocale.current());
        if (metrics.length > 0) {
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC] = metrics[0];
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC].registerMetricListener(this);
          updatePropertyListFromMetricData();
        }

        setMonitoringAllocatedStarted(true);
      }
    }
  }

  private void setMonitoringAllocatedStarted(boolean started) {
    m_monitoringAllocatedStarted = started;
  }

  private boolean getMonitoringAllocatedStarted() {
    return m_monitoringAllocatedStarted;
  }

  /*
   * starts monitoring the Slice resouces for the available Largest Slice memory
   * or processors resoruces and registers the listener callback.
   */
  private void startMonitoringSlice() {
    // Same pattern for the largest-slice column at INDEX_SLICE, using the
    // LARGEST_SLICE_..._ALLOCATED resource ids.
    if (getMonitoringSliceStarted() == false) {
      String resourceID = ""; //$NON-NLS-1$
      if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED
                .getResourceId();
      } else if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED
                .getResourceId();
      }

      if (!"".equals(resourceID)) { //$NON-NLS-1$
        ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
                new long[]{m_OID}, new String[]{resourceID}, ImageLocale.current());

        if (metrics.length > 0) {
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE] = metrics[0];
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE].registerMetricListener(this);
          updatePropertyListFromMetricData();
        }

        setMonitoringSliceStarted(true);
      }
    }
  }

  private void setMonitoringSliceStarted(boolean started) {
    m_monitoringSliceStarted = started;
  }

  private boolean getMonitoringSliceStarted() {
    return m_monitoringSliceStarted;
  }

  /*
   * starts monitoring the Total resouces for the available Total memory or
   * processors resoruces and registers the listener callback.
   */
  private void startMonitoringTotal() {
    // Same pattern for the total column at INDEX_TOTAL.
    if (getMonitoringTotalStarted() == false) {
      String resourceID = ""; //$NON-NLS-1$
      if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.TOTAL_PROCESSOR
                .getResourceId();
      } else if (getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.TOTAL_MEMORY.getResourceId();
      }

      if (!"".equals(resourceID)) { //$NON-NLS-1$
        ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
                new long[]{m_OID}, new String[]{resourceID}, ImageLocale.current());
        if (metrics.length > 0) {
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL] = metrics[0];
          m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL].registerMetricListener(this);
          updatePropertyListFromMetricData();
        }

        setMonitoringTotalStarted(true);
      }
    }
  }

  private void setMonitoringTotalStarted(boolean started) {
    m_monitoringTotalStarted = started;
  }

  private boolean getMonitoringTotalStarted() {
    return m_monitoringTotalStarted;
  }

  /**
   * Builds the node's tasks from its name; targetContext is not used.
   */
  public List<INavTask> getTasks(List<INavNode> targetContext)
          throws NavException {
    ArrayList<INavTask> tasks = new ArrayList<INavTask>(15);
    boolean addColumnThresholdTasks = false;
    String freeResourceID = ""; //$NON-NLS-1$
    String largestSliceID = ""; //$NON-NLS-1$
    String allocatedID = ""; //$NON-NLS-1$
    String totalID = ""; //$NON-NLS-1$
    String[] memVars = new String[] {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};

    // The branch is picked by comparing the display name with localized labels, not by m_type, so
    // a processor or memory node whose name differs from the label gets the default task instead.
    if (getName().equals(ImageConsoleStringFetcher.getString(
            "SYSTEMPOOLS_RESOURCES_PROCESSORS", ImageLocale.current()))) { //$NON-NLS-1$
      freeResourceID = freeProcessorsResourceID;
      largestSliceID = largestSliceProcessorsResourceID;
      allocatedID = allocatedProcessorsResourceID;
      totalID = totalProcessorsResourceID;
      addColumnThresholdTasks = true;

    } else if (getName().equals(ImageConsoleStringFetcher.getString(
            "SYSTEMPOOLS_RESOURCES_MEMORY", ImageLocale.current(), memVars))) { //$NON-NLS-1$
      freeResourceID = freeMemoryResourceID;
      largestSliceID = largestSliceMemoryResourceID;
      allocatedID = allocatedMemoryResourceID;
      totalID = totalMemoryResourceID;
      addColumnThresholdTasks = true;
    }

    //if the node is Memory or processor, then add sub tasks for Threshold Monitors on the metrics
    if (addColumnThresholdTasks) {
      // The top cascade is added to tasks before it is filled; the column cascades are attached to
      // the same object afterwards.
      GenericCascade columnMonitorCascade = new GenericCascade(
              ImageConsoleStringFetcher
              .getString("SYSTEMPOOLS_RESOURCES_COLUMN_MONITORS", //$NON-NLS-1$
              ImageLocale.current()));
      tasks.add(columnMonitorCascade);

      // Each column gets a ThresholdTasks for its resource id and the node's element; a null task
      // list skips that column's cascade and its separator.
      ThresholdTasks threshold = new ThresholdTasks(freeResourceID, m_OID);
      List<INavTask> thresholdTasks = threshold.getTasks();

      if (thresholdTasks != null) {
        GenericCascade freeCascade =
                new GenericCascade(
                ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_FREE", //$NON-NLS-1$
                ImageLocale.current()));
        for (INavTask singleTask : thresholdTasks) {
          freeCascade.addSubtask(singleTask);
        }
        columnMonitorCascade.addSubtask(freeCascade);
        // Separators follow the free, largest-slice and allocated cascades only when each is
        // present, and none follows total; if only free and total have tasks, the order is free,
        // separator, total.
        columnMonitorCascade.addSubtask(new NavTaskSeparator());
      }

      threshold = new ThresholdTasks(largestSliceID, m_OID);
      thresholdTasks = threshold.getTasks();

      if (thresholdTasks != null) {
        GenericCascade largestSliceCascade =
                new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE", //$NON-NLS-1$
                ImageLocale.current()));
        for (INavTask singleTask : thresholdTasks) {
          largestSliceCascade.addSubtask(singleTask);
        }
        columnMonitorCascade.addSubtask(largestSliceCascade);
        columnMonitorCascade.addSubtask(new NavTaskSeparator());
      }

      threshold = new ThresholdTasks(allocatedID, m_OID);
      thresholdTasks = threshold.getTasks();

      if (thresholdTasks != null) {
        GenericCascade allocatedCascade =
                new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED", //$NON-NLS-1$
                ImageLocale.current()));
        for (INavTask singleTask : thresholdTasks) {
          allocatedCascade.addSubtask(singleTask);
        }
        columnMonitorCascade.addSubtask(allocatedCascade);
        columnMonitorCascade.addSubtask(new NavTaskSeparator());
      }

      threshold = new ThresholdTasks(totalID, m_OID);
      thresholdTasks = threshold.getTasks();

      if (thresholdTasks != null) {
        GenericCascade totalCascade =
                new GenericCascade(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL", //$NON-NLS-1$
                ImageLocale.current()));
        for (INavTask singleTask : thresholdTasks) {
          totalCascade.addSubtask(singleTask);
        }
        columnMonitorCascade.addSubtask(totalCascade);
      }
    } else {
      // this sets the default task specific to the node that it belongs to.
      tasks.add(getDefaultTask());
    }
    return tasks;

  }

  /**
   * Returns the default task specific to node
   *
   * @throws NavException
   */
  public INavTask getDefaultTask() throws NavException {
    UsmiTask task = null;

    List<Long> oids = new ArrayList<Long>();
    oids.add(m_OID);
    // The element is fetched by id for every type, though only the hosts branch uses it.
    List<IManageableElement> mes = UsmiService.ManageableElement.getByID(oids);
    // gets the navigator model and create a task starting that navigator
    if (SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_HOSTS.equals(m_type)) {

      // Only hosts nodes get a task, looked up by its task id; other types return null.
      task =
              new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewHostsTask"));
    }
    // The task targets a single node wrapping the first element returned for this id, passed as
    // both arguments of setTargets.
    if (task != null) {
      List<INavNode> targets = new ArrayList<INavNode>();
      targets.add(new UsmiMeNode((mes.get(0))));
      task.setTargets(targets, targets);
    }

    return task;
  }

  /**
   * @return Returns the name.
   */
  public String getName() {
    return m_name;
  }

  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    // Changing the name alters which branch getTasks takes, but not the node id or the name
    // property built in the constructor.
    this.m_name = name;
  }

  /**
   * @return the type of resouce or name of the resource node
   */
  public String getType() {
    return m_type;
  }

  /**
   * @param type the type of resource to set
   */
  public void setType(String type) {
    // Changing the type affects later start, update, default task and destroy choices, but neither
    // the node style nor monitors already running.
    this.m_type = type;
  }

  public Locale getLocale() {
    // Read fresh on each call, so stopMonitoring in destroy uses the locale current at that time.
    return ImageLocale.current();
  }

  /**
   * Handles a live data metric change: updates the properties with the
   * changed data and notifies the registered listeners.
   */
  public void liveDataMetricChanged() {
    // Refreshes from every metric slot, not only the one that changed, then notifies listeners
    // while holding the list lock, so registerListener waits until notification ends.
    updatePropertyListFromMetricData();

    synchronized (m_listeners) {
      for (SystemPoolsResourcesGeneralCollection listener :
              m_listeners) {
        listener.valueChanged(this);
      }
    }
  }

  /*
   * updating the properties on the node using the new data from the metrics registered 
   * with this class
   */
  private void updatePropertyListFromMetricData() {
    try {
      // Hosts properties are left alone so the counts set in the constructor stay in place.
      if (!getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_HOSTS)) {
        // Updates run in the order free, allocated, slice, total; a throw partway is logged and
        // leaves the later properties unchanged.
        putMetricDataProperty(m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE],
                SystemPoolsResourcesGeneralNode.RESOURCE_FREE);

        putMetricDataProperty(m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC],
                SystemPoolsResourcesGeneralNode.RESOURCE_ALLOCATED);

        putMetricDataProperty(m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE],
                SystemPoolsResourcesGeneralNode.RESOURCE_LARGEST_SLICE);

        putMetricDataProperty(m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL],
                SystemPoolsResourcesGeneralNode.RESOURCE_TOTAL);
      }
    } catch (Throwable t) {
      Logger.throwing(t);
    }
  }

  /*
   * Updating the Metric data on the property on the node depending on the 
   * state of the metric data
   */
  private void putMetricDataProperty(ILiveDataMetric liveMetric, String key)
          throws Throwable {

    // A value is shown only when the metric exists, has data and reports status 0; any nonzero
    // status, or an empty slot, gives "-".
    if ((liveMetric != null) && (liveMetric.getMetricData() != null) && (liveMetric.getMetricData().getStatus() == 0)) {
      this.props.put(key,
              WorkloadMetricUtils.createStringDynamicProperty(key,
              liveMetric.getMetricData().getDataAsFormatedString(), 0, null));
    } else {
      // The error text is taken from the metric, which may be null here, and is stored with state
      // 3 alongside "-".
      String errorMsg = WorkloadMetricUtils.getErrorMessageFromMetaData(liveMetric);
      this.props.put(key,
              WorkloadMetricUtils.createStringDynamicProperty(key,
              "-", 3, errorMsg)); //$NON-NLS-1$
    }
  }

  /*
   * Registers a collection to be notified when the metric data changes
   */
  public void registerListener(SystemPoolsResourcesGeneralCollection collection) {
    synchronized (m_listeners) {
      // Duplicates are not checked, so a collection registered twice gets valueChanged twice per
      // change.
      m_listeners.add(collection);
    }
  }

  /**
   * The ILiveDataListener callbacks added, changed and removed do nothing; updates arrive through
   * liveDataMetricChanged.
   */
  public void added(String arg0, int arg1) {
  }

  /*
   * Defined as the method needs to be there. But the changes are handled in 
   * the liveDatametricchanged method.
   */
  public void changed(String arg0, int arg1) {
  }

  public void removed(String arg0, int arg1) {
  }

  /**
   * Stops the started monitoring and releases the listeners and metrics.
   */
  @Override
  protected void destroy() {
    // The node leaves the pool before its monitors are stopped.
    NavNodePool.getInstance().removeNode(this);

    if (getMonitoringFreeStarted()) {
      try {
        // The slot is null when startMonitoring returned no metric; the resulting
        // NullPointerException is logged and the null checks below then skip stopMonitoring.
        m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE].unregisterMetricListener(this);
      } catch (NullPointerException n) {
        Logger.throwing(n);
      }

      String resourceID = ""; //$NON-NLS-1$
      if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.FREE_PROCESSOR
                .getResourceId();
        // Monitoring is stopped for the element id held by the metric and the resource id chosen
        // again from the current type.
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE].getMOID()},
                new String[] {resourceID}, getLocale());

      } else if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.FREE_MEMORY.getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_FREE].getMOID()},
                new String[] {resourceID}, getLocale());
      }
      // Cleared whatever the type, so the flag no longer marks this column as started.
      setMonitoringFreeStarted(false);
    }

    // The allocated, slice and total blocks repeat the free block for their own slots.
    if (getMonitoringAllocatedStarted()) {
      try {
        m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC].unregisterMetricListener(this);
      } catch (NullPointerException n) {
        Logger.throwing(n);
      }

      String resourceID = ""; //$NON-NLS-1$
      if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.ALLOCATED_PROCESSOR
                .getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC].getMOID()},
                new String[] {resourceID}, getLocale());

      } else if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.ALLOCATED_MEMORY
                .getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_ALLOC].getMOID()},
                new String[] {resourceID}, getLocale());
      }
      setMonitoringAllocatedStarted(false);
    }

    if (getMonitoringSliceStarted()) {
      try {
        m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE].unregisterMetricListener(this);
      } catch (NullPointerException n) {
        Logger.throwing(n);
      }

      String resourceID = ""; //$NON-NLS-1$
      if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.LARGEST_SLICE_PROCESSOR_ALLOCATED
                .getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE].getMOID()},
                new String[] {resourceID}, getLocale());

      } else if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.LARGEST_SLICE_MEMORY_ALLOCATED
                .getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_SLICE].getMOID()},
                new String[] {resourceID}, getLocale());

      }
      setMonitoringSliceStarted(false);
    }

    if (getMonitoringTotalStarted()) {
      try {
        m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL].unregisterMetricListener(this);
      } catch (NullPointerException n) {
        Logger.throwing(n);
      }

      String resourceID = ""; //$NON-NLS-1$
      if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_PROC)) {
        resourceID = VSPMetricsEnum.TOTAL_PROCESSOR
                .getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL].getMOID()},
                new String[] {resourceID}, getLocale());

      } else if (m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL] != null
              && getType().equals(SystemPoolsResourcesGeneralNode.RESOURCE_TYPE_MEM)) {
        resourceID = VSPMetricsEnum.TOTAL_MEMORY.getResourceId();
        UsmiService.LiveData.stopMonitoring(new long[]{m_metric[SystemPoolsResourcesGeneralNode.INDEX_TOTAL].getMOID()},
                new String[] {resourceID}, getLocale());
      }

      setMonitoringTotalStarted(false);
    }

    // Listeners and metrics are dropped here, so no method that touches m_metric or m_listeners
    // may run after destroy.
    if (m_listeners != null) {
      m_listeners.clear();
      m_listeners = null;
    }
    m_metric = null;

    // Also removes this node as a general live data listener before the base class cleanup.
    UsmiService.LiveData.unregisterLiveDataListener(this);
    super.destroy();
  }

  /**
   * @return the node style.
   */
  public INavNodeStyle getNodeStyle() {
    // Logs the style on exit before returning it.
    Logger.exiting(m_nodeStyle);
    return m_nodeStyle;
  }
}
