package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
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
 * This class defines the behavior of a node type of collection, which is to be used as the contents of a navigator subtree, the members of which 
 * are all the same type of object.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadResourcesNetworkListCollection extends NavCollectionAdapter implements INavTableColumnConstructor 
{
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";
	public static final String WORKLOAD_RESOURCE_NETWORK_COLLECTION = "WORKLOAD_RESOURCE_NETWORK_COLLECTION";

	/**
	 * Filled lazily from the defaults on first use, then reused.
	 */
	private List<INavTableColumnDescriptor> columns = null;

	public WorkloadResourcesNetworkListCollection(UsmiMeNode node)
	{
		// All rows are created here, and none are added later.
		fillTable(node);
	}

	/**
	 * Creates the column descriptor using the byte array supplied.
	 * @param byteArray
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) 
	{
		return new NavTableColumnDescriptor(byteArray,Thread.currentThread().getContextClassLoader(), NLSFilePath);
	}

	/**
	 * Returns the label of the table header.
	 */
	public String getLabel()
	{
		// Fetched without a locale argument, unlike the row names, which pass
		// ImageLocale.current().
		return ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TABLE_HEADER_NETWORK");
	}

	/** 
	 * Returns the table columns, using the default columns on first use.
	 */	
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() 
	{		   
		if(columns == null)
			columns = getDefaultTableColumnDescriptors();

		return columns;
	}
	
	/**
	 * Adds the IP sent and IP received nodes to this collection.
	 */
	private void fillTable(UsmiMeNode node) 
	{
		// A license status of 2 leaves the collection empty.
		if(LicenseInfo.getLicenseStatus()!=2)
		{
			WorkloadResourcesNetworkNode IPSentNode = new WorkloadResourcesNetworkNode (
					ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_IP_SENT", ImageLocale.current()),
					WorkloadResourcesNetworkNode.RESOURCE_TYPE_IP_SENT,
					node.getManageableElement().getObjectID() );
			// Registered before being added so that metric changes trigger valueChanged on this
			// collection.
			IPSentNode.registerListener(this);
			addNode(IPSentNode);

			WorkloadResourcesNetworkNode IPReceivedNode = new WorkloadResourcesNetworkNode (
					ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_IP_RECEIVED", ImageLocale.current()),
					WorkloadResourcesNetworkNode.RESOURCE_TYPE_IP_RECEIVED,
					node.getManageableElement().getObjectID() );
			IPReceivedNode.registerListener(this);
			addNode(IPReceivedNode);
		}
	}

	/**
	 * Returns a list with the default table column descriptors.
	 */	
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() 
	{
		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
		// Uses the thread context class loader, unlike WorkloadResourcesListCollection, which uses
		// its own class loader.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = NLSFilePath;

		// Column ids are the node's property keys, so each cell is looked up from the node's props
		// map.
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(WorkloadResourcesNetworkNode.RESOURCE_NAME, 31, loader, bundle);
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);
		columnDescriptors.add(nameColumn);
		columnDescriptors.add(new NavTableColumnDescriptor(WorkloadResourcesNetworkNode.RESOURCE_TOTAL, 0, loader, bundle));

		return columnDescriptors;
	}

	/**
	 * Returns the default column set for this collection.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		return getDefaultTableColumnDescriptors();
	}

	/**
	 * Refresh the table when metric data changes.
	 */
	public void valueChanged(WorkloadResourcesNetworkNode workloadResourcesNetworkNode) 
	{
		// if the node is one of the nodes associated with this collection, then fire collectionChanged to reload the content
		INavNodeId nodeId = workloadResourcesNetworkNode.getNodeId();
		// Only nodes held by this collection cause a reload.
		INavNode node = getNode(nodeId);
		if (node != null) 
		{
			fireCollectionChanged();
		}
	}
}
