/*
 * Builds the navigator table for a manageable element's storage resources, with one row for the
 * storage provider and one for virtual disks, both carrying the element's object ID. Each row is
 * registered with this collection, so a row that reports a change through valueChanged makes the
 * whole collection fire a change event. The table's five columns are created on demand and cached
 * on first request, while the available-column list is rebuilt on every call.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Navigator table collection for the system pools resources storage table.
 * 
 */
@Copyright(
"\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsResourcesStorageCollection extends NavCollectionAdapter 
implements INavTableColumnConstructor
{

	/**
	 * Resource bundle used for every column descriptor, both the defaults and those rebuilt from
	 * bytes.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";

	public static final String SYSTEMPOOLS_RESOURCE_STORAGE_COLLECTION = "SYSTEMPOOLS_RESOURCE_STORAGE_COLLECTION";

	/* current column descriptors (cached list filled by getTableColumnDescriptors() call) */
	private List<INavTableColumnDescriptor> columns = null;

	/** Call back method for column creation. Required by INavTableColumnConstructor
	 * @return INavTableColumnDescriptor
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(
		byte[] byteArray) {
		// Rebuilds a column descriptor from its byte form, using the thread's context class loader
		// and the same bundle as the default columns.
		return new NavTableColumnDescriptor(
			byteArray, Thread.currentThread()
			.getContextClassLoader(),
			NLSFilePath);
	}

	public String getLabel() {
		// The label is looked up on every call in the current image locale, so it follows locale
		// changes and is never cached.
		Locale locale = ImageLocale.current();
		String label = ImageConsoleStringFetcher
		.getString("SYSTEM_POOLS_DASHBOARD_RESOURCES_TABLE_HEADER_STORAGE",
				locale);
		return label;
	}

	/** Returns the current table columns, creating the defaults on first use.
	 * @return List<INavTableColumnDescriptor>
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		// Lazy cache: the first call stores the default list, and later calls return that same
		// list instance, so changes made by callers persist.
		if (columns == null)
			columns = getDefaultTableColumnDescriptors();
		return columns;
	}


	public SystemPoolsResourcesStorageCollection(UsmiMeNode meNode) {
		// Rows are created at construction time, so the element passed in must already expose its
		// manageable element.
		fillTable(meNode);
	}

	/**
	 * Build the table.
	 */
	private void fillTable(UsmiMeNode meNode) {
		Locale locale = ImageLocale.current();

		//Create tree nodes, passing the parent manageable element ID as objectId
		SystemPoolsResourcesStorageNode storageNode;
		// The resource-type string is what tells the two rows apart, since both get the same
		// parent object ID.
		storageNode = new SystemPoolsResourcesStorageNode(
				ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER",locale),
				"RESOURCE_TYPE_STORAGE",
				meNode.getManageableElement().getObjectID());
		// Links the row to this collection so its changes can reach valueChanged.
		storageNode.registerListener(this);
		this.addNode(storageNode);
		
		SystemPoolsResourcesStorageNode vdNode;
		vdNode = new SystemPoolsResourcesStorageNode(
				ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS",locale),
				"RESOURCE_TYPE_VD",
				meNode.getManageableElement().getObjectID());
		vdNode.registerListener(this);
		this.addNode(vdNode);
	}

	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		List<INavTableColumnDescriptor> columnList = new ArrayList<INavTableColumnDescriptor>();

		NavTableColumnDescriptor columnDescriptor = null;
		ClassLoader loader = Thread.currentThread()
		.getContextClassLoader();
		String bundleName = NLSFilePath;
		// Only the name column gets sort settings; the other four pass 0 and set no sort options.
		columnDescriptor = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_NAME", 31, loader,
				bundleName);
		
		// The name column sorts descending and has sort priority 1.
		columnDescriptor.setSortAscending(false);
		columnDescriptor.setSortPriority(1);
		columnList.add(columnDescriptor);
		
		
		// The order of these additions sets the column order: name, free, largest slice,
		// allocated, total.
		columnDescriptor = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_FREE", 0, loader,
				bundleName);
		columnList.add(columnDescriptor);

		columnDescriptor = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE", 0, loader,
				bundleName);
		columnList.add(columnDescriptor);

		columnDescriptor = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED", 0, loader,
				bundleName);
		columnList.add(columnDescriptor);

		columnDescriptor = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL", 0, loader,
				bundleName);
		columnList.add(columnDescriptor);
		
		return columnList;
	}


	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		// Returns a new default list on each call, separate from the cached columns list.
		List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
		return cols;
	}

	public void valueChanged(SystemPoolsResourcesStorageNode systemPoolsResourcesStorageNode) {
		INavNodeId navNodeId = systemPoolsResourcesStorageNode.getNodeId();
		// A node whose ID is not found here gives null, so changes from rows not in this
		// collection fire no event.
		INavNode navNode = this.getNode(navNodeId);
		if (navNode != null) {
			this.fireCollectionChanged();
		}
	}


}
