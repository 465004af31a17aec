package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The WorkloadResourcesListCollection nodes
 */
@Copyright("\n\n" +
"Licensed Materials - Property of Example Vendor\n\n" +
"(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Vendor.\n\n\n")
public class WorkloadResourcesNode 
	extends NavNodeAdapter 
	implements 	ILiveDataMetricListener, ILiveDataListener {
	
	/**
	 * The Resource Name Property.  
	 */
	public static final String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
	/**
	 * The resource total property
	 */
	public static final String RESOURCE_TOTAL = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";

	/**
	 * The table properties.
	 */
	private final Map<String, INavProperty> props = new HashMap<String, INavProperty>(5);

	private String m_name,  m_type;
	private final Long m_OID;
	private boolean m_monitoringTotalStarted = false;
	private ILiveDataMetric m_metric[] = new ILiveDataMetric[1];
	private List<WorkloadResourcesListCollection> m_listeners;
		
	/**
	 * The resource type property for this resource requires type.
	 */
	public static final String RESOURCE_TYPE_PROC = "RESOURCE_TYPE_PROC";
	public static final String RESOURCE_TYPE_MEM = "RESOURCE_TYPE_MEM";
	public static final String RESOURCE_TYPE_VD = "RESOURCE_TYPE_VD";
	public static final String RESOURCE_TYPE_HOSTS = "RESOURCE_TYPE_HOSTS";

	/**
	 * 
	 * The constructor.
	 * 
	 * @param name
	 * @param type
	 * @param workloadOID
	 */
	public WorkloadResourcesNode(String name, String type ,Long workloadOID){
		// The node id pairs a fixed kind with the display name, so two rows with the same name
		// share an id; setName later does not change the id.
		super(new NavNodeId("WORKLOADS_RESOURCES_RESOURCE_NODE",name));
		m_name = name;
		m_type = type;		
		m_OID = workloadOID;
			
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
		
		try {
			// configure the name
			if(name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS"
							,ImageLocale.current())) ||
					name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS"
							,ImageLocale.current()))) {
				// The lists are expandable, enable the property descriptor
				props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME,
					name, 31,loader, bundle));
			} else {
				// Rows other than virtual disks and hosts get 0 here instead of 31.
				props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME,
						name, 0,loader, bundle));
			}

			// If the type is Host, will make the call to get collection information
			if(getType().equals(RESOURCE_TYPE_HOSTS)) {
				// Host and virtual disk totals are read once here and never refreshed, because
				// updatePropertyListFromMetricData skips those two types.
				props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
						RESOURCE_TOTAL,(String.valueOf(WorkloadMetricUtils.getTotalHostsNumber(m_OID))),
						0,null));
			} else if (getType().equals(RESOURCE_TYPE_VD)){
				props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
						RESOURCE_TOTAL,(String.valueOf(WorkloadMetricUtils.getAllocatedVDNumber(m_OID))),
						0,null));
			} else {
				// set initial value for Memory or Processor which are referenced in metrics enum.
				// metrics are used to set the properties.
				props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(
						RESOURCE_TOTAL,null,2,null));	
				// Start metrics monitor to gather the updated resource information. Will also
				// update the property and register the metric listener.
				startMonitoringTotal();
			}
		} catch (Throwable e) {
			// Any failure is logged and the node is still built, possibly with RESOURCE_NAME or
			// RESOURCE_TOTAL missing from props.
			Logger.throwing(e);
		}
		
		// create empty collection to notify
		m_listeners = new ArrayList<WorkloadResourcesListCollection>();
	}

	/**
	 * @return the properties of the table.
	 */

	@Override
	public List<INavProperty> getProperties() throws NavException {
		// A copy, so callers cannot alter props; the order follows the HashMap and is not fixed.
		return new ArrayList<INavProperty>(props.values());
	}

	/**
	 * Get a property.
	 */
	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		INavProperty prop = props.get(propertyId);
			
		// Each read of the total retries monitoring. Only processor and memory types can ever
		// start it; host and virtual disk totals are counts, ready when the node is built.
		if(RESOURCE_TOTAL.equals(propertyId)){
			startMonitoringTotal();
			if (getMonitoringTotalStarted() == false && prop != null
					&& !getType().equals(RESOURCE_TYPE_HOSTS) && !getType().equals(RESOURCE_TYPE_VD)) {
				// if monitoring the total has not started, update the value state
				prop.setValueState(1);				
			}
		}
		return prop;
	}

	/**
	 * Instantiate the live data monitoring for the total.
	 * Calls updatePropertyListFromMetricData to set intial values.
	 */

	private void startMonitoringTotal() {

		// Only processor and memory map to a metric resource; any other type leaves the id empty,
		// and the started flag stays false.
		if (getMonitoringTotalStarted() == false) {
			String resourceID = "";
			if(this.getType().equals(RESOURCE_TYPE_PROC)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_PROC_COUNT.getResourceId();
			}else if(this.getType().equals(RESOURCE_TYPE_MEM)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_MEM_USED.getResourceId();
			}

			if (resourceID.equals("") == false) {
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
						new long[] { m_OID }, new String[] { resourceID }, ImageLocale.current());

				if (metrics.length > 0) {
					m_metric[0] = metrics[0];
					// subscribe the node to these metrics change updates
					m_metric[0].registerMetricListener(this);
					// check to see if metric data is in already;
					updatePropertyListFromMetricData();
				}
				// Marked started even when no metric came back, so monitoring is not requested
				// again and m_metric[0] stays null.
				setMonitoringTotalStarted(true);
			}
		}
	}

	/**
	 * Set monitoring total started.
	 */
	private void setMonitoringTotalStarted(boolean started) {
		this.m_monitoringTotalStarted = started;
	}

	/**
	 * @return true when the monitoring total has started
	 */
	private boolean getMonitoringTotalStarted() {
		return this.m_monitoringTotalStarted;
	}
	
	/**
	 * @return The list of tasks.
	 */
	@Override
	public List<INavTask> getTasks(List<INavNode> targetContext)
			throws NavException {
		// Capacity 1 because only the default task is added.
		ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
		// only add the default task
		tasks.add(getDefaultTask());
		
		return tasks;
	}

	/**
	 * Gets the default task.
	 */
	@Override
	public INavTask getDefaultTask() throws NavException {
		UsmiTask task = null;

		List<Long> oids = new ArrayList<Long>();
		oids.add(m_OID);
		// The lookup runs before the name check, even when no task results.
		List<IManageableElement> mes = UsmiService.ManageableElement
				.getByID(oids);

		// Matching is on the localized display string, so the node name must equal the string for
		// the current locale.
		if(getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS"
				,ImageLocale.current()))){
			task = new UsmiTask(UsmiService.Task
					.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewVirtualDisksTask"));
		}else if(getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS"
				,ImageLocale.current()))){
			task = new UsmiTask(UsmiService.Task
					.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewHostsTask"));			
		}
		if (task != null) {
			List<INavNode> targets = new ArrayList<INavNode>();
			// Assumes the workload OID resolves to at least one element; an empty result throws
			// IndexOutOfBoundsException.
			targets.add(new UsmiMeNode(mes.get(0)));
			task.setTargets(targets, targets);
		}
		return task;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		m_type = type;
	}
	
	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return ImageLocale.current();
	}


	/**
	 * liveDataMetricChanged - notifies listeners that the data has been modified.
	 */

	public void liveDataMetricChanged() {
		// The property is refreshed before listeners hear of it, so a collection refreshing on
		// valueChanged sees the new total.
		updatePropertyListFromMetricData();

		// raise value change to collection listener
		synchronized (m_listeners)	{
			//iterate through collection of data objects
			Iterator<WorkloadResourcesListCollection> it = m_listeners.iterator();
	
			while (it.hasNext()) {
				it.next().valueChanged(this);
			}
		}
	}
	
	/**
	 * Update the list of properties in the "Properties" view from the result
	 * of the metric data call.
	 */
	private void updatePropertyListFromMetricData() {
		try {

			// Don't do metrics for host and virtual disk node
			if(!getType().equals(RESOURCE_TYPE_HOSTS) 
					&& !getType().equals(RESOURCE_TYPE_VD)){

				if (m_metric[0].getMetricData() != null) {
					// Status 0 takes the formatted value; any other status shows "-" with the
					// metric's error message.
					if (m_metric[0].getMetricData().getStatus() == 0) {

						props.put(RESOURCE_TOTAL, WorkloadMetricUtils
								.createStringDynamicProperty(
										RESOURCE_TOTAL,
										(m_metric[0].getMetricData())
											.getDataAsFormatedString(),
										0,
										null));
					} else {
						String errorMessage = WorkloadMetricUtils
								.getErrorMessageFromMetaData(m_metric[0]);

						props.put(RESOURCE_TOTAL, WorkloadMetricUtils
								.createStringDynamicProperty(RESOURCE_TOTAL, "-",
										3,
										errorMessage));
					}
				} else {
					// if metric data is null, show a placeholder value without a message
					props.put(RESOURCE_TOTAL, WorkloadMetricUtils
							.createStringDynamicProperty(RESOURCE_TOTAL, "-",
									3, null));
				}
			}
		} catch (Throwable e) {
			// Also absorbs the NullPointerException when no metric was returned.
			Logger.throwing(e);
		}
	}

	/**
	 * Register the listener with its collection
	 */
	public void registerListener(WorkloadResourcesListCollection collection)
	{
		// add the collection listener to the server listener list
		synchronized (m_listeners)
		{
			m_listeners.add(collection);
		}
	}

	/**
	 * Live data added
	 */
	public void added(String arg0, int arg1) {
	}
	
	/**
	 * Live data changed
	 */
	public void changed(String arg0, int arg1) {
	}
	
	/**
	 * Live data removed
	 */
	public void removed(String arg0, int arg1) {
	}

	/**
	 * @see com.ibm.usmi.console.navigator.model.NavNodeAdapter#destroy()
	 */
	@Override
	protected void destroy() {

		// just to be sure
		NavNodePool.getInstance().removeNode(this);

		// detach property listeners
		if(getMonitoringTotalStarted()) {
			// Throws NullPointerException when monitoring started but no metric came back.
			try {
				m_metric[0].unregisterMetricListener(this);
			} catch (NullPointerException e) {
				Logger.throwing(e);
			}

			// Stopping must use the same resource id that startMonitoringTotal used; it is derived
			// from the type, so a setType call after starting changes it.
			String resourceID = "";
			if(this.getType().equals(RESOURCE_TYPE_PROC)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_PROC_COUNT.getResourceId();
			}else if(this.getType().equals(RESOURCE_TYPE_MEM)){
				resourceID = WorkloadMetricsEnum.TOTAL_DIR_MEM_USED.getResourceId();
			}
			// now stop live data monitoring
			UsmiService.LiveData.stopMonitoring(new long[]{m_OID}, 
				new String[]{resourceID}, getLocale());

			setMonitoringTotalStarted(false);
		}

		// clean up collection listeners (should have been done at collection level,
		// but protecting from missing destroy at collection level).
		if (m_listeners != null) {
			// After this the node must not be used again: m_listeners and m_metric become null.
			m_listeners.clear();
			m_listeners = null;
		}

		m_metric = null;

		// Un register from live data service
		UsmiService.LiveData.unregisterLiveDataListener(this);
		
		// The parent teardown runs last, after this node's own monitoring and listeners are
		// released.
		super.destroy();
	}
}
