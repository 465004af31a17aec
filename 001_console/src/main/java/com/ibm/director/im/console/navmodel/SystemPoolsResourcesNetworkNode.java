/*
 * Represents one table row showing a live network total (bytes or packets, sent or received) for a
 * managed element. The constructor creates a static name property and a placeholder total
 * property, then starts live monitoring for the metric resource id that matches its type, keyed by
 * the element's object id. Each metric change replaces the total property and calls valueChanged
 * on every registered collection. getProperty retries monitoring whenever the total is requested.
 * destroy stops the metric, clears the listeners and unregisters from the live-data service.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.vsp.services.metrics.network.VSPNetworkMetricsEnum;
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

@Copyright("\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")

public class SystemPoolsResourcesNetworkNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener
{
	public static final String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
	public static final String RESOURCE_TOTAL = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";

	public static final String RESOURCE_TYPE_BYTES_TRANSMITTED = "RESOURCE_TYPE_BYTES_TRANSMITTED";
	public static final String RESOURCE_TYPE_BYTES_RECEIVED = "RESOURCE_TYPE_BYTES_RECEIVED";
	public static final String RESOURCE_TYPE_PACKETS_TRANSMITTED = "RESOURCE_TYPE_PACKETS_TRANSMITTED";
	public static final String RESOURCE_TYPE_PACKETS_RECEIVED = "RESOURCE_TYPE_PACKETS_RECIEVED";

	/**
	 * Keyed by property id. Metric updates replace the total entry with a new property object
	 * rather than changing the old one.
	 */
	private final Map<String, INavProperty> props = new HashMap<String, INavProperty>(5);

	private String m_name;
	private String m_type;    
	/**
	 * Object id of the monitored element. It is passed as a one-element array when monitoring
	 * starts.
	 */
	private final Long m_OID;

	/**
	 * Set true once the type maps to a known resource id, even if startMonitoring returned no
	 * metric. After that, the start is never retried and the total keeps its placeholder.
	 */
	private boolean m_monitoringTotalStarted = false;	
	/**
	 * One-slot array always accessed at INDEX_TOTAL. It is set to null by destroy.
	 */
	private ILiveDataMetric[] m_metric = new ILiveDataMetric[1];

	/**
	 * Collections to notify on metric changes. Access is synchronized on the list itself. It
	 * becomes null after destroy.
	 */
	private java.util.List<SystemPoolsResourcesNetworkCollection> m_listeners;

	private static final String TOTAL_BYTES_RECEIVED_ID = VSPNetworkMetricsEnum.TOTAL_BYTES_RECEIVED.getResourceId();
	private static final String TOTAL_BYTES_TRANSMITTED_ID = VSPNetworkMetricsEnum.TOTAL_BYTES_TRANSMITTED.getResourceId();
	private static final String TOTAL_PACKETS_RECEIVED_ID = VSPNetworkMetricsEnum.TOTAL_PACKETS_RECEIVED.getResourceId();
	private static final String TOTAL_PACKETS_TRANSMITTED_ID = VSPNetworkMetricsEnum.TOTAL_PACKETS_TRANSMITTED.getResourceId();

	private static final int INDEX_TOTAL = 0;

	public SystemPoolsResourcesNetworkNode(String name, String type, Long sysPoolOID)
	{
		// The node id combines a fixed kind string with the display name. Collections find rows by
		// this id in valueChanged.
		super(new NavNodeId("SYSTEMPOOLS_RESOURCES_NETWORK_NODE", name));

		m_name = name;
		m_type = type;
		m_OID = sysPoolOID;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

		// Any failure while building properties or starting monitoring is logged and swallowed, so
		// construction always completes. If the failure comes before the total is put, that
		// property is absent.
		try {
			props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 
					0, loader, bundle));
			
			// The total starts with a null value and value state 2, until metric data replaces it.
			props.put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL,  null,
					2, null));

			startMonitoringTotal();
		} catch (Throwable t) {
			Logger.throwing(t);
		}
		m_listeners = new ArrayList<SystemPoolsResourcesNetworkCollection>();
	}

	@Override
	public List<INavProperty> getProperties() throws NavException {
		// Returns a snapshot. Later metric updates replace map entries and do not appear in a list
		// already returned.
		return new ArrayList<INavProperty>(props.values());
	}

	@Override
	public INavProperty getProperty( String propertyId )
			throws NavException {
		INavProperty prop = props.get(propertyId);
		
		try {
			// Requesting the total retries monitoring. If the type matches none of the four
			// constants, the flag stays false and the property is given value state 1. For
			// example, type "OTHER" maps to no resource id, so the state is set to 1.
			if (RESOURCE_TOTAL.equals(propertyId)) {
				startMonitoringTotal();
				if (!getMonitoringTotalStarted()) {
					prop.setValueState(1);
				}
			}
		} catch (NullPointerException e) {
			Logger.throwing(e);
		}
		return prop;
	}

	private void startMonitoringTotal() {
		// The guard makes repeated calls from the constructor and getProperty start monitoring at
		// most once.
		if(!getMonitoringTotalStarted()) {
			// ID String used for getting current metric data
			String resourceID = "";

			if(getType().equals(RESOURCE_TYPE_BYTES_RECEIVED)){
				resourceID = TOTAL_BYTES_RECEIVED_ID;
			} else if(getType().equals(RESOURCE_TYPE_BYTES_TRANSMITTED)) {
				resourceID = TOTAL_BYTES_TRANSMITTED_ID;
			} else if(getType().equals(RESOURCE_TYPE_PACKETS_RECEIVED)) {
				resourceID = TOTAL_PACKETS_RECEIVED_ID;
			} else if(getType().equals(RESOURCE_TYPE_PACKETS_TRANSMITTED)) {
				resourceID = TOTAL_PACKETS_TRANSMITTED_ID;
			}

			// Monitoring is requested only when the type matched one of the four constants.
			// Otherwise nothing starts and the flag stays false.
			if(!"".equals(resourceID)) {
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(
						new long[] { m_OID }, 
						new String[] { resourceID }, 
						ImageLocale.current());
				// Only the first returned metric is used. The listener is registered before the
				// first read so that later changes are reported, and the read fills the total
				// right away.
				if (metrics.length > 0 ) {
					m_metric[INDEX_TOTAL] = metrics[INDEX_TOTAL];
					m_metric[INDEX_TOTAL].registerMetricListener(this);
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
	 * Returns a one-element list holding whatever getDefaultTask returns.
	 */
	public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException {
		ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
		tasks.add( getDefaultTask() );

		return tasks;
	}

	public INavTask getDefaultTask() throws NavException {
		return null;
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
		return ImageLocale.current();
	}

	//*********************************
	//   ILiveDataMetricListener
	//*********************************

	/**
	 * Refreshes the total property from the live metric and notifies the registered collections.
	 */
	public void liveDataMetricChanged() {        
		// The property is updated before notifying, so collections that re-read the row on
		// valueChanged see the new total.
		updatePropertyListFromMetricData();
		// Notify the Listeners to the new Live Data
		synchronized(m_listeners){
			for (SystemPoolsResourcesNetworkCollection collection: m_listeners) {
				collection.valueChanged(this);
			}
		}
	}

	private void updatePropertyListFromMetricData() {
		// put data in property list.
		try{
			putMetricDataProperty(m_metric[INDEX_TOTAL],RESOURCE_TOTAL);
		} catch (Throwable t) {
			Logger.throwing(t);
		}
	}

	private void putMetricDataProperty(ILiveDataMetric liveMetric, String key) throws Throwable {

		// A null metric, missing data or a nonzero status shows "-" with value state 3 and the
		// error text from the metric metadata. Otherwise the formatted value is shown with state
		// 0.
		if ((liveMetric == null) ||
				(liveMetric.getMetricData() == null) ||
				(liveMetric.getMetricData().getStatus() != 0)) {
			// get the error status and info.
			String errorMsg = WorkloadMetricUtils.getErrorMessageFromMetaData(liveMetric);
			props.put(key, WorkloadMetricUtils.createStringDynamicProperty(key, "-", 3, errorMsg));
		}  
		else {
			props.put(key, WorkloadMetricUtils.createStringDynamicProperty(key, 
					liveMetric.getMetricData().getDataAsFormatedString(), 0, null));
		}
	}

	/**
	 * Duplicates are not checked, so a collection registered twice gets two callbacks per change.
	 */
	public void registerListener(SystemPoolsResourcesNetworkCollection listener) {
		synchronized(m_listeners){
			m_listeners.add(listener);
		}   
	}

	//***********************************
	//   ILiveDataListener support
	//***********************************

	public void added(String id, int status) { /* empty - no super in parent */ };

	public void changed(String id, int status) { /* empty - no super in parent */ };

	public void removed(String id, int status) { /* empty - no super in parent */ };


	//***********************************
	//   Common NavNode destroy method
	//***********************************

	// Called when node no longer needed/exists in Navigator.
	@Override
	protected void destroy() {      
		// The node is removed from the pool before its monitoring is torn down.
		NavNodePool.getInstance().removeNode(this);
		// Teardown runs only if monitoring started and a metric was obtained. The stop request
		// uses the metric's own MOID, not m_OID.
		if(getMonitoringTotalStarted() && m_metric[INDEX_TOTAL] != null){
			try{
				m_metric[INDEX_TOTAL].unregisterMetricListener(this);
			}catch(java.lang.NullPointerException n){
				Logger.throwing(n);
			}
			String resourceID = "";

			if(getType().equals(RESOURCE_TYPE_BYTES_RECEIVED)){
				resourceID = TOTAL_BYTES_RECEIVED_ID;
				UsmiService.LiveData.stopMonitoring(
						new long[] {m_metric[INDEX_TOTAL].getMOID() }, 
						new String[] { resourceID }, 
						getLocale());
			} else if(getType().equals(RESOURCE_TYPE_BYTES_TRANSMITTED)) {
				resourceID = TOTAL_BYTES_TRANSMITTED_ID;
				UsmiService.LiveData.stopMonitoring(
						new long[] { m_metric[INDEX_TOTAL].getMOID() }, 
						new String[] { resourceID }, 
						getLocale());
			} else if(getType().equals(RESOURCE_TYPE_PACKETS_RECEIVED)) {
				resourceID = TOTAL_PACKETS_RECEIVED_ID;
				UsmiService.LiveData.stopMonitoring(
						new long[] { m_metric[INDEX_TOTAL].getMOID() }, 
						new String[] { resourceID }, 
						getLocale());
			} else if(getType().equals(RESOURCE_TYPE_PACKETS_TRANSMITTED)) {
				resourceID = TOTAL_PACKETS_TRANSMITTED_ID;
				UsmiService.LiveData.stopMonitoring(
						new long[] { m_metric[INDEX_TOTAL].getMOID() }, 
						new String[] { resourceID }, 
						getLocale());
			}
			// Resetting the flag keeps destroy's stop step from running again for this metric.
			setMonitoringTotalStarted(false);
		}
		// After this point the node holds no listeners and no metric array.
		if(m_listeners != null) {
			m_listeners.clear();
			m_listeners = null;
		}
		m_metric = null;
		UsmiService.LiveData.unregisterLiveDataListener(this);
		super.destroy();
	}

}
