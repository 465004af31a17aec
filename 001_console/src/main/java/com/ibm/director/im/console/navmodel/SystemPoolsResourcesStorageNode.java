/*
 * Represents one row of a system pool's resource table as a navigation node, with a name cell and
 * four value cells (free, allocated, largest slice, total) held in a property map. For the storage
 * type, the constructor fills the cells with empty placeholders and starts one live-data metric
 * per cell on the pool's OID. Each metric calls back into liveDataMetricChanged, which rewrites
 * all four cells and then notifies the registered collections. For the virtual-disk type no metric
 * is started, and the cells keep fixed values computed at construction. destroy detaches the
 * listener from each started metric, stops its monitoring and unregisters from live data.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.director.vsp.services.metrics.VSPStorageMetricsEnum;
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

/**
 * For Storage Resources
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SystemPoolsResourcesStorageNode extends NavNodeAdapter implements ILiveDataMetricListener, ILiveDataListener {

	/**
	 * Keys into props and the property ids that getProperty switches on; the four value keys are
	 * also the keys putMetricDataProperty overwrites.
	 */
	public static final String RESOURCE_NAME = "SYSTEMPOOLS_RESOURCES_RESOURCE_NAME";
	public static final String RESOURCE_FREE = "SYSTEMPOOLS_RESOURCES_RESOURCE_FREE";
	public static final String RESOURCE_ALLOCATED = "SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED";
	public static final String RESOURCE_LARGEST_SLICE = "SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE";
	public static final String RESOURCE_TOTAL = "SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL";

	/**
	 * The only two type values the constructor handles; any other type logs a severe message and
	 * leaves props holding just the name cell.
	 */
	public static final String RESOURCE_TYPE_VD = "RESOURCE_TYPE_VD";
	public static final String RESOURCE_TYPE_STORAGE = "RESOURCE_TYPE_STORAGE";

	/**
	 * Maps each RESOURCE_* key to its cell. Cells are replaced wholesale by put, not mutated,
	 * whenever metric data is refreshed.
	 */
	private final Map<String, INavProperty> props;
	private String m_name;
	private String m_type;
	private final Long m_OID; // System Pool OID
	/**
	 * Each flag is set only after a storage-type start attempt, even if that attempt returned no
	 * metric, so a failed start is not retried; destroy clears them.
	 */
	private boolean m_monitoringFreeStarted = false;
	private boolean m_monitoringAllocatedStarted = false;
	private boolean m_monitoringSliceStarted = false;
	private boolean m_monitoringTotalStarted = false;

	// metric
	private ILiveDataMetric m_metric[] = new ILiveDataMetric[4];

	// listener
	private List<SystemPoolsResourcesStorageCollection> m_listeners;

	/**
	 * The slots of m_metric that the startMonitoring methods write into.
	 */
	private static final int INDEX_FREE = 0;
	private static final int INDEX_ALLOC = 1;
	private static final int INDEX_SLICE = 2;
	private static final int INDEX_TOTAL = 3;

	/**
	 * The OID both identifies the monitored resource for every metric and is the element looked up
	 * by getDefaultTask.
	 */
	public SystemPoolsResourcesStorageNode(String name, String type, Long sysPoolOID) {
		super(new NavNodeId("SYSTEMPOOLS_RESOURCES_STORAGE_NODE", name));
		m_name = name;
		m_type = type;
		m_OID = sysPoolOID;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";
		props = new HashMap<String, INavProperty>(5);
		try {
			Locale locale = ImageLocale.current();
			// The name is compared against localized strings for the current locale, so a row
			// named after the storage provider or the virtual disks gets a name cell built with 31
			// instead of 0.
			if (name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", locale)) ||
							name.equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", locale))) {
				props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 31, loader, bundle));
			} else {
				props.put(RESOURCE_NAME, new NavProperty(RESOURCE_NAME, name, 0, loader, bundle));
			}

			// For virtual disks, Allocated and Total both show the allocated virtual-disk count,
			// fetched by two separate calls; Free and Largest Slice show "-".
			if (getType().equals(RESOURCE_TYPE_VD)) {
				// initialize the four fields in VD table
				// set "Free" field as "-"
				((Map) props).put(RESOURCE_FREE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_FREE, "-", 1, null));

				// set "Allocated" field as the number of virtual disks
				((Map) props).put(
								RESOURCE_ALLOCATED,
								WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_ALLOCATED,
												String.valueOf(SystemPoolsUtils.getAllocatedVDNumber(m_OID)), 0, null));

				// set "Largest Slice" field as "-"
				((Map) props).put(RESOURCE_LARGEST_SLICE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_LARGEST_SLICE, "-", 1, null));

				// set "Total" field as the number of virtual disks
				((Map) props).put(
								RESOURCE_TOTAL,
								WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL,
												String.valueOf(SystemPoolsUtils.getAllocatedVDNumber(m_OID)), 0, null));
			} else if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				// initialize the four fields in Storage row
				// set "Free" field as NULL
				((Map) props).put(RESOURCE_FREE, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_FREE, null, 2, null));

				// set "Allocated" field as NULL
				((Map) props).put(RESOURCE_ALLOCATED, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_ALLOCATED, null, 2, null));

				// set "Largest Slice" field as NULL
				((Map) props).put(RESOURCE_LARGEST_SLICE,
								WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_LARGEST_SLICE, null, 2, null));

				// set "Total" field as NULL
				((Map) props).put(RESOURCE_TOTAL, WorkloadMetricUtils.createStringDynamicProperty(RESOURCE_TOTAL, null, 2, null));

				// start all metric monitoring under
				// "Free", "Allocated", "Largest Slice", and "Total".
				startMonitoringAllocated();
				// Each start call runs updatePropertyListFromMetricData, which rewrites all four
				// cells. Slots not yet filled are null, so they fall to the "-" branch until their
				// own metric arrives. After the last call, every slot whose start returned a
				// metric holds live data.
				startMonitoringFree();
				startMonitoringSlice();
				startMonitoringTotal();
			} else {
				// No monitoring is started for an unknown type, because each startMonitoring
				// method only picks a resource id for the storage type.
				Logger.severe("Unexpected resource type");
			}
		} catch (Throwable t) {
			// Any failure in lookup or monitoring start is only logged. Construction still
			// completes, leaving whichever cells were already put.
			Logger.throwing(t);
		}
		// Created after the try block, so the list exists even when initialization threw.
		m_listeners = new ArrayList<SystemPoolsResourcesStorageCollection>();
	}

	@Override
	public List<INavProperty> getProperties() throws NavException {
		// Returns a fresh copy of the cells in HashMap order. Callers can change the list without
		// touching props, but the order is not fixed.
		return new ArrayList<INavProperty>(props.values());
	}

	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		// An unknown id gives null here. The NullPointerException this causes in the branches
		// below is caught and logged, and null is returned.
		INavProperty prop = props.get(propertyId);

		/*
		 * Start monitoring on demand; mark the value as busy while monitoring has not started.
		 */
		try {
			if (RESOURCE_FREE.equals(propertyId)) {
				startMonitoringFree();
				// For a virtual-disk row this flag never becomes true, so Free and Largest Slice
				// are marked with state 1 on every call. Allocated and Total escape this because
				// their checks also require the storage type.
				if (!getMonitoringFreeStarted()) {
					prop.setValueState(1);
				}
			} else if (RESOURCE_ALLOCATED.equals(propertyId)) {
				startMonitoringAllocated();
				if (!getMonitoringAllocatedStarted() && getType().equals(RESOURCE_TYPE_STORAGE)) {
					prop.setValueState(1);
				}
			} else if (RESOURCE_LARGEST_SLICE.equals(propertyId)) {
				startMonitoringSlice();
				if (!getMonitoringSliceStarted()) {
					prop.setValueState(1);
				}
			} else if (RESOURCE_TOTAL.equals(propertyId)) {
				startMonitoringTotal();
				if (!getMonitoringTotalStarted() && getType().equals(RESOURCE_TYPE_STORAGE)) {
					prop.setValueState(1);
				}
			}
		} catch (NullPointerException e) {
			Logger.throwing(e);
		}

		return prop;
	}

	/**
	 * Idempotent once the flag is set. For a non-storage type the resource id stays empty, nothing
	 * is started, and the flag stays false, so each later call repeats this cheap check.
	 */
	private void startMonitoringFree() {
		if (!getMonitoringFreeStarted()) {
			// Set metric monitoring
			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				resourceID = VSPStorageMetricsEnum.FREE_STORAGE.getResourceId();
			}

			if (!"".equals(resourceID)) {
				// Monitors a single resource on the pool's OID, so at most the first returned
				// metric is used.
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] { m_OID }, new String[] { resourceID }, ImageLocale.current());
				
				// An empty result still sets the flag below. The slot stays null, and the cell is
				// then shown as "-" with the error state.
				if (metrics.length > 0) {
					m_metric[INDEX_FREE] = metrics[0];
					m_metric[INDEX_FREE].registerMetricListener(this);

					updatePropertyListFromMetricData();
				}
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

	/**
	 * Same pattern as startMonitoringFree, but for the allocated-storage resource and slot
	 * INDEX_ALLOC.
	 */
	private void startMonitoringAllocated() {
		if (!getMonitoringAllocatedStarted()) {
			// Set metric monitoring
			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				resourceID = VSPStorageMetricsEnum.ALLOCATED_STORAGE.getResourceId();
			}

			if (!"".equals(resourceID)) {
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] { m_OID }, new String[] { resourceID }, ImageLocale.current());
				
				if (metrics.length > 0) {
					m_metric[INDEX_ALLOC] = metrics[0];
					m_metric[INDEX_ALLOC].registerMetricListener(this);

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

	/**
	 * Same pattern as startMonitoringFree, but for the largest-slice resource and slot
	 * INDEX_SLICE.
	 */
	private void startMonitoringSlice() {
		if (!getMonitoringSliceStarted()) {
			// Set metric monitoring
			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				resourceID = VSPStorageMetricsEnum.LARGEST_SLICE_STORAGE.getResourceId();
			}

			if (!"".equals(resourceID)) {
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] { m_OID }, new String[] { resourceID }, ImageLocale.current());
				
				if (metrics.length > 0) {
					m_metric[INDEX_SLICE] = metrics[0];
					m_metric[INDEX_SLICE].registerMetricListener(this);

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

	/**
	 * Same pattern as startMonitoringFree, but for the total-storage resource and slot
	 * INDEX_TOTAL.
	 */
	private void startMonitoringTotal() {
		if (!getMonitoringTotalStarted()) {
			// Set metric monitoring
			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				resourceID = VSPStorageMetricsEnum.TOTAL_STORAGE.getResourceId();
			}

			if (!"".equals(resourceID)) {
				ILiveDataMetric[] metrics = UsmiService.LiveData.startMonitoring(new long[] { m_OID }, new String[] { resourceID }, ImageLocale.current());
				
				if (metrics.length > 0) {
					m_metric[INDEX_TOTAL] = metrics[0];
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
	 * Always a one-element list holding whatever getDefaultTask returns, including null.
	 */
	public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException {
		ArrayList<INavTask> tasks = new ArrayList<INavTask>(1);
		tasks.add(getDefaultTask());
		return tasks;
	}

	/**
	 * Picks the task by comparing the node name with the localized virtual-disk and
	 * storage-provider labels. Any other name returns null without setting targets. mes.get(0)
	 * assumes the pool OID resolves to at least one element.
	 */
	public INavTask getDefaultTask() throws NavException {
		UsmiTask task = null;

		List<Long> oids = new ArrayList<Long>();
		oids.add(m_OID); // m_OID is System Pool OID
		List<IManageableElement> mes = UsmiService.ManageableElement.getByID(oids);

		if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", ImageLocale.current()))) {
			task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewVirtualDisksTask"));
		} else if (getName().equals(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", ImageLocale.current()))) {
			task = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.systempools.tasks.SystemPoolsViewStorageProviderTask"));
		}

		if (task != null) {
			List<INavNode> targets = new ArrayList<INavNode>();
			targets.add(new UsmiMeNode(mes.get(0)));
			// The pool element is passed as both target lists, so the task acts on the pool rather
			// than on this row.
			task.setTargets(targets, targets);
		}

		return task;
	}

	/**
	 * Returns resource name
	 *
	 * @return resource name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Sets resource name
	 *
	 * @param name
	 *            resource name
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Returns resource type
	 *
	 * @return resource type
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * Sets resource type
	 *
	 * @param type
	 *            resource type
	 */
	public void setType(String type) {
		m_type = type;
	}

	/**
	 * Reads the current locale on each call instead of storing one, so a locale change affects
	 * later stopMonitoring calls.
	 */
	public Locale getLocale() {
		return ImageLocale.current();
	}

	/**
	 * Called from the metrics registered in the startMonitoring methods. Every cell is recomputed
	 * from all four slots, not just the one that changed, and collections are notified only
	 * afterwards.
	 */
	public void liveDataMetricChanged() {
		updatePropertyListFromMetricData();

		// fire off changes for resources.
		synchronized (m_listeners) {
			for (SystemPoolsResourcesStorageCollection listener : m_listeners) {
				listener.valueChanged(this);
			}
		}
	}

	/**
	 * Does nothing for the virtual-disk type. Any error is logged, and cells written before the
	 * failure keep their new values.
	 */
	private void updatePropertyListFromMetricData() {
		try {
			// Update "Free", "Allocated", "Largest Slice", and "Total" fields
			// in Storage row
			if (getType().equals(RESOURCE_TYPE_STORAGE)) {
				putMetricDataProperty(m_metric[INDEX_FREE], RESOURCE_FREE);
				putMetricDataProperty(m_metric[INDEX_ALLOC], RESOURCE_ALLOCATED);
				putMetricDataProperty(m_metric[INDEX_SLICE], RESOURCE_LARGEST_SLICE);
				putMetricDataProperty(m_metric[INDEX_TOTAL], RESOURCE_TOTAL);
			}
		} catch (Throwable t) {
			Logger.throwing(t);
		}
	}

	private void putMetricDataProperty(ILiveDataMetric liveMetric, String key) throws Throwable {
		// Only status 0 with non-null data takes the value path. A null slot, null data or any
		// other status produces "-" with state 3 and the metric's error message.
		if (liveMetric != null && liveMetric.getMetricData() != null && liveMetric.getMetricData().getStatus() == 0) {
			// Numeric storage data is divided by 1024 and formatted with Double.toString. For
			// example, 2048 becomes "2.0" and 1536 becomes "1.5". Non-numeric data uses the
			// metric's own formatted string unchanged.
			if (getType().equals(RESOURCE_TYPE_STORAGE) && liveMetric.getMetricData().isNumeric()) {
				// storage data is reported in MB but shown in GB, so scale by 1024
				double mbInGb = 1024.0;
				double storageMetricMB = liveMetric.getMetricData().getNumericData();
				double storageMetricGB = storageMetricMB / mbInGb;
				((Map) props).put(key, WorkloadMetricUtils.createStringDynamicProperty(key, Double.toString(storageMetricGB), 0, null));
			} else {
				((Map) props).put(key, WorkloadMetricUtils.createStringDynamicProperty(key, liveMetric.getMetricData().getDataAsFormatedString(), 0, null));
			}
		} else {
			String errorMsg = WorkloadMetricUtils.getErrorMessageFromMetaData(liveMetric);
			((Map) props).put(key, WorkloadMetricUtils.createStringDynamicProperty(key, "-", 3, errorMsg));
		}
	}

	/**
	 * Register a listener.
	 *
	 * @param collection
	 *            the collection to notify on value changes
	 */
	public void registerListener(SystemPoolsResourcesStorageCollection collection) {
		synchronized (m_listeners) {
			m_listeners.add(collection);
		}
	}

	/**
	 * These live-data callbacks are left empty; value updates arrive only through
	 * liveDataMetricChanged.
	 */
	public void added(String id, int propertyId) {

	}

	public void changed(String id, int propertyId) {

	}

	public void removed(String id, int propertyId) {

	}

	@Override
	protected void destroy() {
		// Removing the node from the pool first keeps the pool from handing it out while it is
		// being torn down.
		NavNodePool.getInstance().removeNode(this);

		if (getMonitoringFreeStarted()) {
			try {
				m_metric[INDEX_FREE].unregisterMetricListener(this);
			} catch (NullPointerException n) {
				Logger.throwing(n);
			}

			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE) && m_metric[INDEX_FREE] != null) {
				resourceID = VSPStorageMetricsEnum.FREE_STORAGE.getResourceId();
				UsmiService.LiveData.stopMonitoring(new long[] { m_metric[INDEX_FREE].getMOID() }, new String[] { resourceID }, getLocale());
			}
			// Each flag is cleared even when stopMonitoring was skipped, so a repeated destroy
			// does not retry stopping.
			setMonitoringFreeStarted(false);
		}

		if (getMonitoringAllocatedStarted()) {
			try {
				m_metric[INDEX_ALLOC].unregisterMetricListener(this);
			} catch (NullPointerException n) {
				Logger.throwing(n);
			}

			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE) && m_metric[INDEX_ALLOC] != null) {
				resourceID = VSPStorageMetricsEnum.ALLOCATED_STORAGE.getResourceId();
				UsmiService.LiveData.stopMonitoring(new long[] { m_metric[INDEX_ALLOC].getMOID() }, new String[] { resourceID }, getLocale());
			}
			setMonitoringAllocatedStarted(false);
		}

		if (getMonitoringSliceStarted()) {
			try {
				m_metric[INDEX_SLICE].unregisterMetricListener(this);
			} catch (NullPointerException n) {
				Logger.throwing(n);
			}

			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE) && m_metric[INDEX_SLICE] != null) {
				resourceID = VSPStorageMetricsEnum.LARGEST_SLICE_STORAGE.getResourceId();
				UsmiService.LiveData.stopMonitoring(new long[] { m_metric[INDEX_SLICE].getMOID() }, new String[] { resourceID }, getLocale());
			}
			setMonitoringSliceStarted(false);
		}

		if (getMonitoringTotalStarted()) {
			try {
				m_metric[INDEX_TOTAL].unregisterMetricListener(this);
			} catch (NullPointerException n) {
				Logger.throwing(n);
			}

			String resourceID = "";
			if (getType().equals(RESOURCE_TYPE_STORAGE) && m_metric[INDEX_TOTAL] != null) {
				resourceID = VSPStorageMetricsEnum.TOTAL_STORAGE.getResourceId();
				UsmiService.LiveData.stopMonitoring(new long[] { m_metric[INDEX_TOTAL].getMOID() }, new String[] { resourceID }, getLocale());

			}
			setMonitoringTotalStarted(false);
		}

		// The null check lets destroy run twice. After this, liveDataMetricChanged and
		// registerListener would fail on the null list, so no metric must still point here.
		if (m_listeners != null) {
			m_listeners.clear();
			m_listeners = null;
		}

		// Clearing the slots drops the references to the metrics. Any start method run after
		// destroy would fail on the null array.
		m_metric = null;
		UsmiService.LiveData.unregisterLiveDataListener(this);

		super.destroy();
	}

}
