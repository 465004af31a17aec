/*
 * Builds a two-column table of four network totals for one managed node: bytes transmitted, bytes
 * received, packets transmitted and packets received. Each row is a
 * SystemPoolsResourcesNetworkNode that takes the element's object id and a type constant, and that
 * node picks the live metric to monitor. The collection registers itself on every row, and
 * valueChanged turns a row update into a collection-changed event if the row is still present.
 * Column descriptors are built on demand and cached in columns.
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

/**
 * Table collection listing the network totals (bytes and packets transmitted/received) of a node.
 */
@Copyright("\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")

public class SystemPoolsResourcesNetworkCollection 
	extends NavCollectionAdapter implements INavTableColumnConstructor
{
	/**
	 * Resource bundle used by every column descriptor here, resolved through the thread's context
	 * class loader.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";

	public static final String SYSTEMPOOLS_RESOURCE_NETWORK_COLLECTION = "SYSTEMPOOLS_RESOURCE_NETWORK_COLLECTION";

	/**
	 * Cached column list, filled on the first getTableColumnDescriptors call and returned
	 * unchanged afterwards.
	 */
	private List<INavTableColumnDescriptor> columns = null;


	/**
	 * Recreates a column descriptor from serialized bytes with the same loader and bundle used
	 * when building the default columns.
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
		return new NavTableColumnDescriptor(byteArray,
				Thread.currentThread().getContextClassLoader(),
				NLSFilePath);
	}

	public String getLabel() {
		return ImageConsoleStringFetcher.getString("SYSTEM_POOLS_DASHBOARD_RESOURCES_TABLE_HEADER_NETWORK", ImageLocale.current());
	}


	/**
	 * Lazy initialization: the first call builds the columns and later calls share that instance,
	 * so any edits a caller makes to the list are kept.
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		if (columns == null) {
			columns = getDefaultTableColumnDescriptors();
		}
		return columns;
	}

	public SystemPoolsResourcesNetworkCollection(UsmiMeNode node) 
	{	
		// All four rows are added here, and each row starts its own live monitoring as it is
		// constructed.
		fillTable(node);
	}



	/**
	 * Row labels are fetched without passing a locale, unlike the general resources collection,
	 * which passes ImageLocale.current() explicitly.
	 */
	private void fillTable(UsmiMeNode node) {

		SystemPoolsResourcesNetworkNode bytesTransNode =
			new SystemPoolsResourcesNetworkNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_BYTES_TRANSMITTED"),
					SystemPoolsResourcesNetworkNode.RESOURCE_TYPE_BYTES_TRANSMITTED, node.getManageableElement().getObjectID());
		// The collection registers as a listener before the row is added. A callback arriving
		// before addNode finds no row through getNode and is ignored.
		bytesTransNode.registerListener(this);
		addNode(bytesTransNode);

		SystemPoolsResourcesNetworkNode byteReceivedNode = 
			new SystemPoolsResourcesNetworkNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_BYTES_RECEIVED"),
					SystemPoolsResourcesNetworkNode.RESOURCE_TYPE_BYTES_RECEIVED, node.getManageableElement().getObjectID());
		byteReceivedNode.registerListener(this);
		addNode(byteReceivedNode);

		SystemPoolsResourcesNetworkNode packetTransNode = 
			new SystemPoolsResourcesNetworkNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PACKETS_TRANSMITTED"),
					SystemPoolsResourcesNetworkNode.RESOURCE_TYPE_PACKETS_TRANSMITTED, node.getManageableElement().getObjectID());
		packetTransNode.registerListener(this);
		addNode(packetTransNode);

		SystemPoolsResourcesNetworkNode packetReceivedNode =
			new SystemPoolsResourcesNetworkNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PACKETS_RECEIVED"),
					SystemPoolsResourcesNetworkNode.RESOURCE_TYPE_PACKETS_RECEIVED, node.getManageableElement().getObjectID());
		packetReceivedNode.registerListener(this);
		addNode(packetReceivedNode);

	}

	/**
	 * The column ids reuse the network node's property keys, so each cell value is looked up by
	 * the same id the node stores its properties under.
	 */
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {

		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = NLSFilePath;

		// Name, TOTAL
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(SystemPoolsResourcesNetworkNode.RESOURCE_NAME, 
																		   31, loader, bundle);
		// The name column is the only sort key: priority 1, descending.
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);
		columnDescriptors.add(nameColumn);
        columnDescriptors.add(new NavTableColumnDescriptor(SystemPoolsResourcesNetworkNode.RESOURCE_TOTAL, 
                0, loader, bundle));

		return columnDescriptors;

	}


	/**
	 * Returns a fresh list each time, not the cached columns.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		return getDefaultTableColumnDescriptors();
	}

	/**
	 * Looks up the reporting row by its node id. For example, an update from a row that has left
	 * this collection finds null, and no event is fired.
	 */
	public void valueChanged(SystemPoolsResourcesNetworkNode systemPoolsResourcesNetworkNode) {
		INavNodeId nodeId = systemPoolsResourcesNetworkNode.getNodeId();
		INavNode node = this.getNode(nodeId);
		if( node != null ) {
			fireCollectionChanged();
		}
	}
}
