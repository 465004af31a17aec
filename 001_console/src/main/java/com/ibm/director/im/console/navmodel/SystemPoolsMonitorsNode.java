package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.tasks.ThresholdTasks;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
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

/**
 * The node shows average and peak CPU utilization for the system pool identified by m_OID. It
 * reports updates to registered SystemPoolsMonitorsCollection listeners when the live data
 * changes.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class SystemPoolsMonitorsNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener {
	// the properties
	public static final String MONITOR_NAME = "SYSTEMPOOLS_MONITORS_MONITOR_NAME";
	public static final String MONITOR_AVG  = "SYSTEMPOOLS_MONITORS_MONITOR_AVG";
	public static final String MONITOR_PEAK = "SYSTEMPOOLS_MONITORS_MONITOR_PEAK";

	// map to store the properties
	private Map<String, INavProperty> props = null;

	private String      m_name;
	private Long        m_OID;
	private boolean     m_monitoringAvgStarted      = false;
	private boolean     m_monitoringPeakStarted     = false;
	/**
	 * Index 0 holds the average metric and index 1 the peak metric, matching avgResourceID and
	 * peakResourceID. A slot stays null until a startMonitoring call returns a metric for it.
	 */
	private ILiveDataMetric[] m_metric = new ILiveDataMetric[2]; 

	// the collection of listeners
	private List<SystemPoolsMonitorsCollection> m_listeners;

	// resource ID strings
	private String avgResourceID  = VSPMetricsEnum.AVG_CPU_UTILIZATION.getResourceId();
	private String peakResourceID = VSPMetricsEnum.PEAK_CPU_UTILIZATION.getResourceId();

	public SystemPoolsMonitorsNode(String name, Long sysPoolOID) {
		super(new NavNodeId("SYSTEMPOOLS_MONITORS_MONITOR_NODE", name));
		m_name = name;
		m_OID = sysPoolOID;

		// The context class loader and bundle name are used to resolve the localized label of the
		// name property.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

		props = new HashMap<String, INavProperty>(5);
		try {
			// name property
			props.put(MONITOR_NAME, new NavProperty(MONITOR_NAME, name, 31, loader, bundle));

			// average CPU utilization
			ILiveDataMetric[] avgmetrics = com.ibm.usmi.console.navigator.model.ext.UsmiService.LiveData.startMonitoring(
					new long[] { m_OID.longValue() }, new String[] { avgResourceID }, ImageLocale.current());
			// The constructor only reads a first value. It neither registers a listener nor sets
			// the started flags, so getProperty still starts live monitoring later.
			if ((avgmetrics.length > 0) && (avgmetrics[0].getMetricData() != null)
					&& (avgmetrics[0].getMetricData().getStatus() == 0)) {
				// The value is shown only when its status is 0. The slot itself is left for
				// startMonitoringAvg to fill.
				m_metric[0] = avgmetrics[0];
				props.put(MONITOR_AVG, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_AVG, SystemPoolsUtils.getPrecision2(m_metric[0].getMetricData().getNumericData()),
						1), 0));
			} else {
				// no data available, just set the label
				props.put(MONITOR_AVG, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_AVG, null, 1), 2));
			}
			if (avgmetrics.length > 0) {
				// only the first value is read here; live monitoring starts in startMonitoringAvg
				avgmetrics[0].stopMonitoring();
				m_metric[0] = null;
			}
			
			// peak CPU utilization
			ILiveDataMetric[] peakmetrics = com.ibm.usmi.console.navigator.model.ext.UsmiService.LiveData.startMonitoring(
					new long[] { m_OID.longValue() }, new String[] { peakResourceID }, ImageLocale.current());
			// Same rule as the average branch: a value is shown only when data exists and its
			// status is 0. Otherwise a null value with state 2 is stored.
			if ((peakmetrics.length > 0) && (peakmetrics[0].getMetricData() != null)
					&& (peakmetrics[0].getMetricData().getStatus() == 0)) {
				m_metric[1] = peakmetrics[0];
				props.put(MONITOR_PEAK, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_PEAK, SystemPoolsUtils.getPrecision2(m_metric[1].getMetricData().getNumericData()),
						1), 0));
			} else {
				// no data available, just set the label
				props.put(MONITOR_PEAK, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_PEAK, null, 1), 2));
			}
			if (peakmetrics.length > 0) {
				// only the first value is read here; live monitoring starts in startMonitoringPeak
				peakmetrics[0].stopMonitoring();
				m_metric[1] = null;
			}
		} catch (Throwable t) {
            // Any failure is only logged, so props may lack the average or peak entry after
            // construction.
            Logger.throwing(t);
		}

		// This is created outside the try block, so the list exists even when the metric calls
		// threw.
		m_listeners = new ArrayList<SystemPoolsMonitorsCollection>();
	}

	/** Get all of the properties for this node.
	 * 
	 *  @return the properties
	 */
    public List<INavProperty> getProperties() throws NavException
    {
        // This is a new list on each call, in HashMap iteration order rather than insertion order.
        return new ArrayList<INavProperty>(props.values());
    }

	/** Get a particular property for this node.
	 * 
     * @param propertyId  - property ID to return
	 * @return the property
	 */
    public INavProperty getProperty(String propertyId) throws NavException
    {
		INavProperty prop = props.get(propertyId);

        // Asking for the average or peak property is what starts live monitoring. Other property
        // IDs return the stored value unchanged.
        if (MONITOR_AVG.equals(propertyId)) {
			startMonitoringAvg();
			if (!getMonitoringAvgStarted()) {
				prop.setValueState(1);
			}
        } else if (MONITOR_PEAK.equals(propertyId)) {
			startMonitoringPeak();
			if (!getMonitoringPeakStarted()) {
				prop.setValueState(1);
			}
		}

        return prop;
    }
      
    /** Get the tasks for the selected node.
     * 
     * @param targetContext any other selected nodes
     * @return the tasks applicable to the selected node
     */
    public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException
    {
        // The threshold tasks for each metric come first. Each set is followed by a separator only
        // when it is non-null, and the default task is always last.
        ArrayList<INavTask> tasks = new ArrayList<INavTask>(7);

        // open up the threshold tasks so that the user can set thresholds 
        ThresholdTasks threshold = new ThresholdTasks(avgResourceID, m_OID);
        List<INavTask> thresholdTasks = threshold.getTasks();
        if (thresholdTasks != null) {
            tasks.addAll(thresholdTasks);
            tasks.add(new NavTaskSeparator());
        }

        threshold = new ThresholdTasks(peakResourceID, m_OID);
        thresholdTasks = threshold.getTasks();
        if (thresholdTasks != null) {
            tasks.addAll(thresholdTasks);
            tasks.add(new NavTaskSeparator());
        }

        // then the default task
        tasks.add(getDefaultTask());
        
        return tasks;
    }

    /**
     * Get the default task to perform on this node
     * @return the default task
     * @throws NavException 
     */
    public INavTask getDefaultTask() throws NavException 
    {
        UsmiTask task = new UsmiTask(UsmiService.Task.getByTaskID
        		("com.ibm.director.im.console.systempools.tasks.SystemPoolsDetailedMetricsTask"));
        // The same list is passed as both targets and context targets.
        List<INavNode> targets = ThresholdTasks.getTargets(m_OID); 
        task.setTargets(targets, targets);
        return task;
    }

    /**
     * create a live data monitoring object for average CPU utilization
     */
    protected void startMonitoringAvg()
    {
		// Make sure we have not already started
		if (!getMonitoringAvgStarted())
		{
			ILiveDataMetric[] metrics = com.ibm.usmi.console.navigator.model.ext.UsmiService.LiveData.startMonitoring(
					new long[] { m_OID.longValue() }, new String[] { avgResourceID }, ImageLocale.current());
			// The started flag is set even when no metric came back, so an empty result is not
			// retried on later calls.
			if (metrics.length > 0) {
				m_metric[0] = metrics[0];
				// Registering this node is what makes liveDataMetricChanged run for the average
				// metric.
				m_metric[0].registerMetricListener(this);
			}
			setMonitoringAvgStarted(true);
		}
    }
    
    /**
     * Sets the status of the monitoring
     * @param started - true if monitoring has started
     */
    protected void setMonitoringAvgStarted(boolean started)
    {
        m_monitoringAvgStarted = started;
    }

    protected boolean getMonitoringAvgStarted()
    {
        return m_monitoringAvgStarted;
    }

    /**
     * create a live data monitoring object for peak CPU utilization
     */
    protected void startMonitoringPeak()
    {
		// Make sure we have not already started
		if (!getMonitoringPeakStarted())
		{
			ILiveDataMetric[] metrics = com.ibm.usmi.console.navigator.model.ext.UsmiService.LiveData.startMonitoring(
					new long[] { m_OID.longValue() }, new String[] { peakResourceID }, ImageLocale.current());
			if (metrics.length > 0) {
				m_metric[1] = metrics[0];
				// Registering this node is what makes liveDataMetricChanged run for the peak
				// metric.
				m_metric[1].registerMetricListener(this);
			}
			setMonitoringPeakStarted(true);
		}
    }
    
    /**
     * Sets the status of the monitoring
     * @param started - true if monitoring has started
     */
    protected void setMonitoringPeakStarted(boolean started)
    {
        m_monitoringPeakStarted = started;
    }

    protected boolean getMonitoringPeakStarted()
    {
        return m_monitoringPeakStarted;
    }

	/**
	 * register a collection to listen to updates to this node
	 * 
	 * @param collection - the collection that has registered as a listener
	 */
	public void registerListener(SystemPoolsMonitorsCollection collection)
	{
		// Access is locked on the list itself because liveDataMetricChanged iterates it under the
		// same lock.
		synchronized (m_listeners)
		{
			m_listeners.add(collection);
		}
	}

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public Locale getLocale()
    {
        // No locale of its own is reported; labels use ImageLocale.current().
        return null;
    }

    public Long getOID()
    {
        return m_OID;
    }

    public void setOID(Long oid)
    {
        m_OID = oid;
    }

	/**
	 * Implementation of a live data listener method 
	 * 
	 * This method will be called when a value of a
	 * live data metric changes.
	 * 
	 * It's necessary to get the property again from the metric item
	 * because the value may have changed.
	 */
	public void liveDataMetricChanged()
	{
        try {
        	// Each update replaces the property object rather than changing it. Without data the
        	// value is "-" with state 3.
        	if (m_metric[0] == null) {
        		// no average metric yet, keep the current property
        	} else if ((m_metric[0].getMetricData() != null) && (m_metric[0].getMetricData().getStatus() == 0)) {
        		// update the property again with the current value
    			props.put(MONITOR_AVG, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
    					MONITOR_AVG, SystemPoolsUtils.getPrecision2(m_metric[0].getMetricData().getNumericData()),
    					1), 0));
        	} else {
        		// data not available, just update the label
				props.put(MONITOR_AVG, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_AVG, "-", 1), 3));
			}

        	if (m_metric[1] == null) {
        		// no peak metric yet, keep the current property
        	} else if ((m_metric[1].getMetricData() != null) && (m_metric[1].getMetricData().getStatus() == 0)) {
        		// update the property again with the current value
    			props.put(MONITOR_PEAK, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
    					MONITOR_PEAK, SystemPoolsUtils.getPrecision2(m_metric[1].getMetricData().getNumericData()),
    					1), 0));
        	} else {
        		// data not available, just update the label
				props.put(MONITOR_PEAK, new com.ibm.usmi.console.navigator.model.ext.UsmiProperty(new Property(
						MONITOR_PEAK, "-", 1), 3));
			}
    		
    		// Listeners are notified only after both properties are replaced, so they read the new
    		// values.
    		synchronized (m_listeners)
    		{
    			// notify the listeners that a value has changed
    			for (SystemPoolsMonitorsCollection listener : m_listeners)
    			{
    				listener.valueChanged(this);
    			}
    		}
        } catch (Throwable t) {
            Logger.throwing(t);
        }
	}


    /**
     * this is a live data listener so we have to declare these methods, 
     * we will ignore them	
     * @see ILiveDataListener 
     */
    public void added(String subscriptionEntryID, int metricType)
    {
        // do nothing
    }

    /**
     * this is a live data listener so we have to declare these methods, 
     * we will ignore them	
     * @see ILiveDataListener 
     */
    public void changed(String subscriptionEntryID, int metricType)
    {
        // do nothing
    }

    /**
     * this is a live data listener so we have to declare these methods, 
     * we will ignore them	
     * @see ILiveDataListener 
     */
    public void removed(String subscriptionEntryID, int metricType)
    {
        // do nothing
    }


    /**
	 * Intercept the destroy operation
	 * 
	 * This method is called to free resources and to cease monitoring
	 * when this node is destroyed.
	 */
	protected void destroy()
	{
		// remove the node from the node pool
        NavNodePool.getInstance().removeNode(this);

		// The listener is removed before monitoring stops. A NullPointerException from the
		// unregister call is only logged.
		if (getMonitoringAvgStarted())
		{
			try {
				m_metric[0].unregisterMetricListener(this);
			} catch (NullPointerException n) {
	            Logger.throwing(n);
			}
			
			if (m_metric[0] != null) {
				m_metric[0].stopMonitoring();
			}
			setMonitoringAvgStarted(false);
		}

		if (getMonitoringPeakStarted())
		{
			try {
				m_metric[1].unregisterMetricListener(this);
			} catch (NullPointerException n) {
	            Logger.throwing(n);
			}
			
			if (m_metric[1] != null) {
				m_metric[1].stopMonitoring();
			}
			setMonitoringPeakStarted(false);
		}

		// Clearing and nulling the list ends all notifications to the collections.
		if (m_listeners != null)
		{
			m_listeners.clear();
			m_listeners = null;
		}
		m_metric = null;

        // This also removes this node as a general live data listener, in addition to the
        // per-metric listeners.
        UsmiService.LiveData.unregisterLiveDataListener(this);

		super.destroy();
	}
}
