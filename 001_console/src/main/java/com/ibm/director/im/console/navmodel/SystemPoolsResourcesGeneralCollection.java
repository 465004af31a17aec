/*
 * Builds a table of three rows (processors, memory and hosts) for one managed node. Each row is a
 * SystemPoolsResourcesGeneralNode made from a localized label, a resource type key and the source
 * node. The collection registers itself as a listener on every row, so a row's valueChanged
 * callback turns into one collection-changed event while that row still belongs here. Column
 * descriptors are created on demand and cached: five columns, with the name column as the primary
 * sort key.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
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
 * Table collection listing the general resources (processors, memory, hosts) of a node.
 */
@Copyright("\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")

public class SystemPoolsResourcesGeneralCollection 
	extends NavCollectionAdapter implements INavTableColumnConstructor
{
	/**
	 * Bundle name handed to every column descriptor this class creates, so header labels resolve
	 * through the context class loader against one resource file.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";

	public static final String SYSTEMPOOLS_RESOURCE_GENERAL_COLLECTION = "SYSTEMPOOLS_RESOURCE_GENERAL_COLLECTION";

	/**
	 * Null until the first getTableColumnDescriptors call, then holds that first list.
	 * getAvailableTableColumnDescriptors bypasses this cache.
	 */
	private List<INavTableColumnDescriptor> columns = null;


	/**
	 * Rebuilds a descriptor from its serialized bytes, using the same class loader and bundle as
	 * getDefaultTableColumnDescriptors so labels resolve the same way.
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
		return new NavTableColumnDescriptor(byteArray,
				Thread.currentThread().getContextClassLoader(),
				NLSFilePath);
	}

	public String getLabel() {
		return ImageConsoleStringFetcher.getString("SYSTEM_POOLS_DASHBOARD_RESOURCES_TABLE_HEADER_GENERAL", ImageLocale.current());
	}


	/**
	 * Later calls return the same list instance, so changes a caller makes to it, such as
	 * re-sorting or removing columns, persist for the life of the collection.
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		if (columns == null) {
			columns = getDefaultTableColumnDescriptors();
		}
		return columns;
	}

	public SystemPoolsResourcesGeneralCollection(UsmiMeNode node)
	{	
		// The rows are created in the constructor, so the collection is fully populated before any
		// caller can read it.
		fillTable(node);
	}

	private void fillTable(UsmiMeNode node) { 
		
		// The locale is read once so that all three row labels come from the same locale, even if
		// the current locale changes during the loop.
		Locale locale = ImageLocale.current();

		SystemPoolsResourcesGeneralNode procNode = 
			new SystemPoolsResourcesGeneralNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PROCESSORS", locale),
					                            "RESOURCE_TYPE_PROC", node);
		// Registration comes before addNode. valueChanged ignores any notification whose row is
		// not yet found by getNode, so an update arriving between these two lines is dropped
		// rather than fired.
		procNode.registerListener(this);
		addNode(procNode);

		// The memory label takes the allocated-memory display unit as a message argument, so the
		// unit shown in the row name comes from the metrics enum and not the bundle text.
		String[] memVars = {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};
		SystemPoolsResourcesGeneralNode memNode = 
				new SystemPoolsResourcesGeneralNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY", locale, memVars),
						"RESOURCE_TYPE_MEM", node);

		memNode.registerListener(this);
		addNode(memNode);

		SystemPoolsResourcesGeneralNode hostsNode = 
				new SystemPoolsResourcesGeneralNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", locale),
						                            "RESOURCE_TYPE_HOSTS", node);
		hostsNode.registerListener(this);
		addNode(hostsNode);
	}

	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {

		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = NLSFilePath;

		// Resource Name, Free, Largest Slice, Allocated, Total
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_NAME", 
																		   31, loader, bundle);
		// Makes the name column the first sort key (priority 1) and sorts it in descending order.
		// The other four columns get no sort settings.
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);
		columnDescriptors.add(nameColumn);
        columnDescriptors.add(new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_FREE", 
                0, loader, bundle));
        columnDescriptors.add(new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE", 
                0, loader, bundle));
        columnDescriptors.add(new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED", 
                0, loader, bundle));
        columnDescriptors.add(new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL", 
                0, loader, bundle));

		return columnDescriptors;
	}


	/**
	 * Builds a new list on every call, so callers can modify the result without touching the
	 * cached columns.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
		return cols;
	}

	/**
	 * Fires only when a row with the reporting node's id is still in this collection. For example,
	 * a row that was removed but keeps sending updates produces no event.
	 */
	public void valueChanged(SystemPoolsResourcesGeneralNode systemPoolsResourcesGeneralNode) {
		INavNodeId nodeId = systemPoolsResourcesGeneralNode.getNodeId();
		INavNode node = this.getNode(nodeId);
		if( node != null ) {
			fireCollectionChanged();
		}
	}
}
