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
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.metric.ILiveDataListener;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataMetricListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class controls the display of the table showing IP packets sent and received for a specific resource.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadResourcesNetworkNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener {

	public static final String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
	public static final String RESOURCE_TOTAL = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";

	public static final String RESOURCE_TYPE_IP_SENT = "RESOURCE_TYPE_IP_SENT";
	public static final String RESOURCE_TYPE_IP_RECEIVED = "RESOURCE_TYPE_IP_RECEIVED";

	/**
	 * Keyed by RESOURCE_NAME and RESOURCE_TOTAL. The total entry is replaced with a new property
	 * on every metric update.
	 */
	private final Map<String, INavProperty> props = new HashMap<String, INavProperty>(5);

	private String m_name;
	private String m_type;
	private final Long m_OID;
	private boolean m_monitoringTotalStarted = false;
	/**
	 * Only index 0 is ever read or written.
	 */
	private ILiveDataMetric[] m_metric = new ILiveDataMetric[5];
	private List<WorkloadResourcesNetworkListCollection> m_listeners = new ArrayList<WorkloadResourcesNetworkListCollection>();

	public WorkloadResourcesNetworkNode (String name, String type, Long workloadOID) 
	{
		// The node id is built from the display name, so two nodes with the same name get equal
		// ids.
		super(new NavNodeId("WORKLOADS_RESOURCES_RESOURCE_NODE", name));

		m_name = name;
		m_type = type;
		m_OID = workloadOID;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = WorkloadResourcesNetworkListCollection.NLSFilePath;

		try 
		{
			props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 0, loader, bundle));
			// Placeholder total with no value until the first metric data arrives.
			props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, null, 2, null));

			// A failure here is logged and the node is still created. getProperty retries starting
			// on every total read.
			startMonitoringTotal();
		}
		catch(Throwable t)
		{
			Logger.throwing(t);
		}

		m_listeners = new ArrayList<WorkloadResourcesNetworkListCollection>();
	}

	/**
	 * Returns a list of properties which define the node.
	 */
	public List<INavProperty> getProperties() throws NavException 
	{
		return new ArrayList<INavProperty>(props.values());
	}

	/**
	 * Returns a property specified by the property ID.
	 */
	public INavProperty getProperty(String propertyId) throws NavException 
	{
		INavProperty prop = props.get(propertyId);

		// Each read of the total retries starting monitoring. While it has still not started, the
		// property's value state is set to 1.
		if (RESOURCE_TOTAL.equals(propertyId)) 
		{
			startMonitoringTotal();
			if (!getMonitoringTotalStarted())
			{
				prop.setValueState(1);
			}
		}

		return prop;
	}

	/**
	 * Start monitoring total metrics for IP packet per second rate.
	 */
	private void startMonitoringTotal() 
	{
		//Check if monitoring has already started
		if (!getMonitoringTotalStarted()) 
		{		
			//Check which type of node is this
			String resourceID = "";
			// Any other type leaves resourceID empty, so monitoring never starts and the started
			// flag stays false.
			if(getType().equals(RESOURCE_TYPE_IP_RECEIVED)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_IP_PACK_REC_PER_SEC.getResourceId();
			}else if(getType().equals(RESOURCE_TYPE_IP_SENT)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_IP_PACK_SENT_PER_SEC.getResourceId();
			}

			if(!"".equals(resourceID)){
				// Monitors the single metric for this workload's OID only.
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] {m_OID}, new String[] {resourceID},ImageLocale.current());
				// The started flag is set even when no metric comes back, so the start is not
				// requested again.
				if (metrics.length > 0) 
				{
					m_metric[0] = metrics[0];
					m_metric[0].registerMetricListener(this);
					// Fills the total right away instead of waiting for the first change event.
					updatePropertyListFromMetricData();
				}
				setMonitoringTotalStarted(true);
			}
		}
	}

	/**
	 * Set whether or not monitoring of total metric data has started.
	 */
	private void setMonitoringTotalStarted(boolean started) 
	{
		m_monitoringTotalStarted = started;
	}

	/**
	 * Get whether or not monitoring of total metric data has started.
	 */
	private boolean getMonitoringTotalStarted() 
	{
		return m_monitoringTotalStarted;
	}

	/**
	 * Specifies the tasks that can operate on this node.
	 */
	public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException 
	{
		ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
		tasks.add(getDefaultTask());
		return tasks;
	}

	/**
	 * Returns the default task.
	 */
	public INavTask getDefaultTask() throws NavException 
	{
		return null;
	}

	/**
	 * Get the local resources name.
	 */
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
		return ImageLocale.current();
	}

	/**
	 * Update properties when a metric changes.
	 */
	public void liveDataMetricChanged() 
	{
		// The property is updated before listeners are notified, so a collection reload reads the
		// new value.
		updatePropertyListFromMetricData();

		// Guards against a registerListener call running at the same time, which locks the same
		// list.
		synchronized(m_listeners)
		{
			for(WorkloadResourcesNetworkListCollection listener : m_listeners)
			{
				listener.valueChanged(this);
			}
		}		
	}

	/**
	 * This listener method is provided part of the framework listener contract. In this node's case, no action is required when a metric is added.
	 */
	public void added(String id, int event) {
	}

	/**
	 * This listener method is provided part of the framework listener contract. In this node's case, no action is required when a metric is changed.
	 */
	public void changed(String id, int event) {
	}

	/**
	 * This listener method is provided part of the framework listener contract. In this node's case, no action is required when a metric is removed.
	 */
	public void removed(String id, int event) {
	}

	/**
	 * Update the metric data value for the table according to node's type.
	 */
	private void updatePropertyListFromMetricData() 
	{
		try 
		{
			// For other types the total property is left as it was.
			if(getType().equals(RESOURCE_TYPE_IP_RECEIVED) || getType().equals(RESOURCE_TYPE_IP_SENT))
			{
				if (m_metric[0].getMetricData() != null) 
				{
					// Status 0 shows the formatted value with state 0. Any other status shows "-"
					// with state 3 and the metric's error message.
					if (m_metric[0].getMetricData().getStatus() == 0) 
					{
						props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, m_metric[0].getMetricData().getDataAsFormatedString(), 0, null));
					} 
					else 
					{
						String errorMessage = WorkloadMetricUtils.getErrorMessageFromMetaData(m_metric[0]);
						props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, "-", 3, errorMessage));
					}
				} 
				else 
				{
					// No data yet: "-" with state 3 and no message.
					props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, "-", 3, null));
				}
			}
		} 
		catch (Throwable t) 
		{
			// Any failure is logged and the previous total is kept.
			Logger.throwing(t);
		}
	}

	/**
	 * Register a listener that will perform an action when these nodes react.
	 */
	public void registerListener(WorkloadResourcesNetworkListCollection listener) 
	{
		synchronized(m_listeners)
		{
			m_listeners.add(listener);
		}
	}

	@Override
	protected void destroy() 
	{
		//Remove from the node pool
		NavNodePool.getInstance().removeNode(this);

		//If monitoring is active, deactivate it
		if (getMonitoringTotalStarted()) 
		{
			//Unregister the metrics
			try 
			{
				// A null metric, for example when startMonitoring returned none, is logged and
				// cleanup continues.
				m_metric[0].unregisterMetricListener(this);        	    				    
			} 
			catch (NullPointerException n) 
			{
				Logger.throwing(n);
			}

    		// Recomputed from the current type, so the type must not change between starting and
    		// stopping, or the wrong resource id is passed.
    		String resourceID = "";
			if(getType().equals(RESOURCE_TYPE_IP_RECEIVED)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_IP_PACK_REC_PER_SEC.getResourceId();
			}else if(getType().equals(RESOURCE_TYPE_IP_SENT)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_IP_PACK_SENT_PER_SEC.getResourceId();
			}

			// Stops by the metric's own MOID when there is one, otherwise by m_OID.
			long moid = (m_metric[0] != null) ? m_metric[0].getMOID() : m_OID;
			UsmiService.LiveData.stopMonitoring(new long[] {moid}, new String[] {resourceID}, getLocale());
			setMonitoringTotalStarted(false);
		}		

		if (m_listeners != null) 
		{
			m_listeners.clear();
			// Listeners and metrics are dropped, so the node must not be used after destroy.
			m_listeners = null;
		}

		m_metric = null;
		UsmiService.LiveData.unregisterLiveDataListener(this);

		// Parent cleanup runs last, after monitoring has been stopped.
		super.destroy();
	}
}
