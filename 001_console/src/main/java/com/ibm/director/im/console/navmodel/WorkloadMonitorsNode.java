/*
 * Models one table row showing a workload's average and peak CPU utilization from live data. The
 * constructor starts two live-data monitors for the workload object ID, one per resource ID from
 * WorkloadMetricsEnum, and registers as metric listener on each. It stores their first values as
 * nav properties in a map keyed by the MONITOR_* ids. Each metric change rebuilds both properties
 * and calls valueChanged on every registered WorkloadMonitorsCollection. getProperty restarts a
 * monitor whose started flag is false. destroy unregisters, stops both monitors and clears shared
 * state. Slot 0 of m_metric and the Avg flag belong to the average metric; slot 1 and the Peak
 * flag belong to the peak metric.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.tasks.ThresholdTasks;
import com.ibm.director.im.console.utils.ImageLocale;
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
import com.ibm.usmi.console.navigator.model.NavTaskSeparator;
import com.ibm.usmi.console.navigator.model.ext.UsmiProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class WorkloadMonitorsNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener {

	/**
	 * Holds at most three entries keyed by MONITOR_NAME, MONITOR_AVG and MONITOR_PEAK. The average
	 * and peak entries are replaced with new objects on every metric change, never mutated in
	 * place, except for the value state set in getProperty.
	 */
	private Map<String, INavProperty> props = null;

	public static final String MONITOR_NAME = "SYSTEMPOOLS_MONITORS_MONITOR_NAME"; //$NON-NLS-1$
	public static final String MONITOR_AVG = "SYSTEMPOOLS_MONITORS_MONITOR_AVG"; //$NON-NLS-1$
	public static final String MONITOR_PEAK = "SYSTEMPOOLS_MONITORS_MONITOR_PEAK"; //$NON-NLS-1$

	private String m_name;
	private Long m_OID;
	
	/**
	 * Record whether startMonitoring has been called for each metric. destroy stops only monitors
	 * whose flag is set, and the start methods only act when the flag is false.
	 */
	private boolean m_monitoringAvgStarted = false;
	private boolean m_monitoringPeakStarted = false;
	/**
	 * A slot stays null when startMonitoring returns an empty array.
	 */
	private ILiveDataMetric[] m_metric = new ILiveDataMetric[2];
	/**
	 * Guarded by synchronizing on the list itself; it is created at the end of the constructor.
	 */
	private List<WorkloadMonitorsCollection> m_listeners;

  /**
   * The same resource IDs are used to start and stop monitoring and to build the threshold tasks,
   * so they must stay in step.
   */
  private String avgResourceID = WorkloadMetricsEnum.AVG_DIR_CPU_UTIL.getResourceId();
  private String peakResourceID = WorkloadMetricsEnum.PEAK_DIR_CPU_UTIL.getResourceId();
	

	public WorkloadMonitorsNode(String name, Long workloadOID) 
  {
		// The id combines a fixed type string with the name, so two nodes given the same name get
		// equal ids.
		super(new NavNodeId("WORKLOAD_MONITORS_MONITOR_NODE", name)); // $NON-NLS-1$
		m_name=name;
		m_OID=workloadOID;
		ClassLoader loader = java.lang.Thread.currentThread().getContextClassLoader();
		String nlFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources"; // $NON-NLS-1$
		props = new HashMap<String, INavProperty>(5);
	
  	try	
		{
			props.put(MONITOR_NAME,new NavProperty(MONITOR_NAME, name, 31, loader, nlFilePath));

      
      // The started flag is set right after this call whether or not any metric came back. An
      // empty result therefore leaves slot 0 null but still marks average monitoring as running.
      ILiveDataMetric[] avgmetrics = UsmiService.LiveData.startMonitoring(new long[]{ m_OID},
                                                                          new String[]{ avgResourceID },
                                                                          ImageLocale.current()); //$NON-NLS-1$ //$NON-NLS-2$
			setMonitoringAvgStarted(true);
			if(avgmetrics.length > 0)
      {
				m_metric[0] = avgmetrics[0];
				m_metric[0].registerMetricListener(this);
			}
      
      
			// A usable value needs at least one metric, non-null data and status 0, and is stored
			// formatted by getPrecision2 with value state 0. Otherwise the property holds a null
			// value with state 2; for example, a nonzero status gives null and 2.
			if ((avgmetrics.length > 0) &&
          (avgmetrics[0].getMetricData() != null) && 
          (avgmetrics[0].getMetricData().getStatus() == 0))
      {
        props.put(MONITOR_AVG, new UsmiProperty(new Property(MONITOR_AVG,
                                                             SystemPoolsUtils.getPrecision2(m_metric[0].getMetricData().getNumericData()),
                                                             1), 
                                                0));
			}
			else
      {
				props.put(MONITOR_AVG, new UsmiProperty(new Property(MONITOR_AVG,
                                                             null,
                                                             1), 
                                                2));
			}
      
      
			// Peak monitoring repeats the average steps, using slot 1 and the peak flag.
			ILiveDataMetric[] peakmetrics = UsmiService.LiveData.startMonitoring(new long[]{ m_OID},
                                                                           new String[]{ peakResourceID },
                                                                           ImageLocale.current());

			setMonitoringPeakStarted(true);
			if(peakmetrics.length > 0)
      {
        m_metric[1] = peakmetrics[0];
        m_metric[1].registerMetricListener(this);
      }
      
			if ( (peakmetrics.length > 0) && 
           (peakmetrics[0].getMetricData() != null) && 
           (peakmetrics[0].getMetricData().getStatus() == 0))
      {
        props.put(MONITOR_PEAK, new UsmiProperty(new Property(MONITOR_PEAK,
                                                              SystemPoolsUtils.getPrecision2(m_metric[1].getMetricData().getNumericData()),
                                                              1), 
                                                0));
			}
			else
      {
        props.put(MONITOR_PEAK, new UsmiProperty(new Property(MONITOR_PEAK,
                                                              null,
                                                              1), 
                                                2));
			}
			
			
		}
		catch (Throwable t)
		{
	    // Any failure is only logged, so the map keeps just the entries put before the failure and
	    // the flags reflect how far startup got.
	    Logger.throwing(t);
    }
    
    // Created after the try block so registerListener works even when monitoring could not start.
    m_listeners = new ArrayList<WorkloadMonitorsCollection>();
	}

	@Override
	public List<INavProperty> getProperties() throws NavException
  {
		// Returns a snapshot copy, so later metric updates do not change a list already handed
		// out.
		return new ArrayList<INavProperty>(props.values());
	}

	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		// The entry is read before the restart attempt, so the returned object is the one stored
		// at this moment.
		INavProperty prop = props.get(propertyId);
		
    if (MONITOR_AVG.equals(propertyId))
    {
      // restart monitoring if monitoring has stopped
    	startMonitoringAvg();
    	// State 1 is applied to the returned property only if the flag is still false after the
    	// restart attempt.
    	if(getMonitoringAvgStarted() == false)
      {
      	prop.setValueState(1);
      }
    } 
    else if (MONITOR_PEAK.equals(propertyId))
    {
      		// restart monitoring if monitoring has stopped
  	startMonitoringPeak();
  	if(getMonitoringPeakStarted() == false)
      {
      	prop.setValueState(1);
      }
    }
		
    return prop;
	}

	public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException {
		// Tasks come in this order: average threshold tasks, a separator, peak threshold tasks, a
		// separator, then the default task. A threshold group that returns null adds neither tasks
		// nor its separator.
		ArrayList<INavTask> tasks = new ArrayList<INavTask>(7);
    ThresholdTasks threshold = new ThresholdTasks(avgResourceID, m_OID);
    List<INavTask> navTasks = threshold.getTasks();
      if(navTasks != null)
      {
        tasks.addAll(navTasks);
        tasks.add(new NavTaskSeparator());
      }
    threshold = new ThresholdTasks(peakResourceID, m_OID);
    navTasks = threshold.getTasks();
      if(navTasks != null)
      {
        tasks.addAll(navTasks);
        tasks.add(new NavTaskSeparator());
      }
      tasks.add(getDefaultTask());
		return tasks;
	}
	
	public INavTask getDefaultTask() throws NavException {
		UsmiTask task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.tasks.WorkloadDetailedMetricsTask"));//$NON-NLS-1$
		// An empty target list means no target is found for this object ID. The method then logs
		// at SEVERE and returns null instead of a task.
		List<INavNode> targetContext = ThresholdTasks.getTargets(m_OID);
		if(targetContext.isEmpty() != true && (targetContext.size() > 0))
		{
      task.setTargets(targetContext, targetContext);
			return task;
		}
		Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), ": Dashboard cannot be populated. Resource has been deleted in another view.", "Workload has been deleted."); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	protected void startMonitoringAvg() {
		// Start only when not already started. If startMonitoring throws, the flag stays false and
		// the next getProperty for the average retries.
		if(getMonitoringAvgStarted() == false) {
			ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[]{ m_OID}, new String[]{ avgResourceID }, ImageLocale.current()); //$NON-NLS-1$ //$NON-NLS-2$
			if(metrics.length > 0) {
				m_metric[0] = metrics[0];
				m_metric[0].registerMetricListener(this);
			}
			setMonitoringAvgStarted(true);
		}
	}

	protected final void setMonitoringAvgStarted(boolean started) {
		m_monitoringAvgStarted = started;
	}

	protected boolean getMonitoringAvgStarted() {
		return m_monitoringAvgStarted;
	}

	protected void startMonitoringPeak() {
		if(getMonitoringPeakStarted() == false) {
			ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[]{ m_OID}, new String[]{ peakResourceID }, ImageLocale.current());
			if(metrics.length > 0) {
				m_metric[1] = metrics[0];
				m_metric[1].registerMetricListener(this);
			}
			setMonitoringPeakStarted(true);
		}
	}

	protected final void setMonitoringPeakStarted(boolean started) {
		m_monitoringPeakStarted = started;
	}

	protected boolean getMonitoringPeakStarted() {
		return m_monitoringPeakStarted;
	}

	/**
	 * Appends under the same lock that liveDataMetricChanged holds while notifying, so a
	 * registration waits until any notification round finishes. The same collection can be added
	 * twice.
	 */
	public void registerListener(WorkloadMonitorsCollection collection) {
		synchronized (m_listeners){
			m_listeners.add(collection);
		}
	}

	public String getName(){
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public Locale getLocale() {
		return ImageLocale.current();
	}

	/**
	 * Runs as the metric listener callback for both monitors and always rebuilds both properties
	 * from the stored metrics, whichever one changed.
	 */
	public void liveDataMetricChanged() {
		try	{
			// A missing or non-zero-status value becomes "-" with value state 3 here, unlike the
			// null value with state 2 used in the constructor.
			if ((m_metric[0].getMetricData() != null) &&
          (m_metric[0].getMetricData().getStatus() == 0))
      {
        props.put(MONITOR_AVG, new UsmiProperty(new Property(MONITOR_AVG,
                                                             SystemPoolsUtils.getPrecision2(m_metric[0].getMetricData().getNumericData()),
                                                             1), 
                                                0));
			}
			else
      {
        props.put(MONITOR_AVG, new UsmiProperty(new Property(MONITOR_AVG,
                                                             "-",
                                                             1), 
                                                3));
        
			}

			// A null slot 1 (no peak metric returned) throws here and lands in the Throwable
			// handler. The average property is already updated by then, but listeners are not
			// notified.
			if ((m_metric[1].getMetricData() != null) && 
          (m_metric[1].getMetricData().getStatus() == 0))
      {
        props.put(MONITOR_PEAK, new UsmiProperty(new Property(MONITOR_PEAK,
                                                              SystemPoolsUtils.getPrecision2(m_metric[1].getMetricData().getNumericData()),
                                                              1), 
                                                0));
			}
			else
      {
        props.put(MONITOR_PEAK, new UsmiProperty(new Property(MONITOR_PEAK,
                                                              "-",
                                                              1), 
                                                3));

			}
			
			// Listeners are called while the lock is held, and each registered collection fires
			// its own property-change event for this node.
			synchronized (m_listeners) {
				for (WorkloadMonitorsCollection listener : m_listeners) {
					listener.valueChanged(this);
				}
			}
		}
		catch (Throwable t) {
	    Logger.throwing(t);
    }

	}

	/**
	 * These ILiveDataListener callbacks are intentionally empty; all updates arrive through
	 * liveDataMetricChanged.
	 */
	public void added(String s, int i) {
	}

	public void changed(String s, int i) {
	}

	public void removed(String s, int i) {
	}

	@Override
	protected void destroy()
	{
		// The node is removed from the shared pool before its monitors are torn down.
		NavNodePool.getInstance().removeNode(this);

		// A null metric slot makes unregistering throw NullPointerException. It is caught and
		// logged, so stopMonitoring and the flag reset still run.
		if(getMonitoringAvgStarted()) {
			try {
				m_metric[0].unregisterMetricListener(this);
			} catch (NullPointerException n) {

				Logger.throwing(n);
		    }
			UsmiService.LiveData.stopMonitoring(new long[] { m_OID }, new String[] { avgResourceID }, this.getLocale());
			setMonitoringAvgStarted(false);
		}

		if(getMonitoringPeakStarted()) {
			try {
				m_metric[1].unregisterMetricListener(this);
			} catch (NullPointerException n) {

				Logger.throwing(n);
		    }
			UsmiService.LiveData.stopMonitoring(new long[] { m_OID }, new String[] { peakResourceID  }, this.getLocale());
			setMonitoringPeakStarted(false);
		}
		// After this, the node holds no listeners or metrics. A later liveDataMetricChanged call
		// then fails inside its Throwable handler and is only logged.
		if (m_listeners != null) {
			m_listeners.clear();
			m_listeners = null;
		}
		m_metric = null;
		// Unregistering as a live-data listener comes last, just before the superclass teardown.
		UsmiService.LiveData.unregisterLiveDataListener(this);
		super.destroy();
	}
}
