/*
 * Holds the CPU-utilization monitor table for one workload: a collection with at most one
 * WorkloadMonitorsNode row and name, average and peak columns. The constructor takes the workload
 * object ID from the passed node, then creates the row, registers itself as that row's listener
 * and adds it, depending on the license status. When the row's live metric data changes, the node
 * calls valueChanged. The collection then fires a property-change event for the row's average and
 * peak properties so the table can refresh them.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;

import java.util.ArrayList;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class WorkloadMonitorsCollection extends NavCollectionAdapter implements INavTableColumnConstructor {

	/**
	 * Cache filled from getDefaultTableColumnDescriptors on the first getTableColumnDescriptors
	 * call; later calls return the same list.
	 */
	private List<INavTableColumnDescriptor> columns = null;

	/**
	 * Resource bundle base name used to resolve every column header key in this class.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$

	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
		// Descriptors rebuilt from serialized bytes use the same class loader and bundle as the
		// default ones, so their headers resolve the same way.
		return new NavTableColumnDescriptor(byteArray,Thread.currentThread().getContextClassLoader(),NLSFilePath);
	}

	/**
	 * Set once in the constructor and passed to the row node, which monitors metrics for this
	 * object ID.
	 */
	private Long WorkloadOID;

	public static final String WORKLOAD_MONITORS_COLLECTION = "WORKLOAD_MONITORS_COLLECTION"; //$NON-NLS-1$

	public String getLabel() {
		return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_TABLE_HEADER",
                                                   ImageLocale.current());
	}

	public List<INavTableColumnDescriptor> getTableColumnDescriptors()
	{
		if (columns == null) {
			columns = getDefaultTableColumnDescriptors();
		}
		return columns;
	}

	public WorkloadMonitorsCollection(UsmiMeNode node)
  {
		// The ID must be assigned before fillTable, because the row node's constructor starts
		// monitoring with it.
		WorkloadOID = node.getManageableElement().getObjectID();
    // the monitor row is only filled when the license status is not 2
    if(LicenseInfo.getLicenseStatus() != 2)
    {
      fillTable();
    }
	}

	private void fillTable()
  {
		// The row node's id and name-column value both come from this localized CPU-utilization
		// label.
		WorkloadMonitorsNode node = new WorkloadMonitorsNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_CPU_UTIL",
                                                                                               ImageLocale.current()), WorkloadOID);
		// Registration is what routes the node's liveDataMetricChanged notifications into
		// valueChanged below.
		node.registerListener(this);
		addNode(node);//add node to collection
	}

	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
		ClassLoader loader = java.lang.Thread.currentThread().getContextClassLoader();

		String nlFilePath = NLSFilePath;

		//add first column
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_MONITORS_MONITOR_NAME", 31, loader, nlFilePath); //$NON-NLS-1$
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);//set the priority for sorting
		columnDescriptors.add(nameColumn);

		//add second column
		NavTableColumnDescriptor avgColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_MONITORS_MONITOR_AVG", 0, loader, nlFilePath); //$NON-NLS-1$

		columnDescriptors.add(avgColumn);

		//add third column
		NavTableColumnDescriptor peakColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_MONITORS_MONITOR_PEAK", 0, loader, nlFilePath); //$NON-NLS-1$

		columnDescriptors.add(peakColumn);

		return columnDescriptors;
	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
	{
		// Available columns equal the defaults, and each call builds a fresh list, unlike the
		// cached list in getTableColumnDescriptors.
		List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
		return cols;
	}

	public void valueChanged(WorkloadMonitorsNode systemPoolsMonitorsNode)
	{
		INavNodeId nodeId = systemPoolsMonitorsNode.getNodeId();
		// The row is looked up by id in this collection, so a notification for a node never added
		// here (for example when fillTable was skipped) fires nothing.
		INavNode node = getNode(nodeId);
		if (node != null)
    {
			try
      {
		        // Going through getProperty also restarts either monitor if its started flag has
		        // been cleared.
		        INavProperty avgProp = node.getProperty(WorkloadMonitorsNode.MONITOR_AVG);
				INavProperty peakProp = node.getProperty(WorkloadMonitorsNode.MONITOR_PEAK);
			    // The fire call takes parallel lists: the node at index i is paired with the
			    // property list at index i, here one node with its two changed properties.
			    ArrayList<INavNode> nodeList = new ArrayList<INavNode>(1);
		    	nodeList.add(node);
		   	    ArrayList<List<INavProperty>> propsList = new ArrayList<List<INavProperty>>(1);
	            ArrayList<INavProperty> props = new ArrayList<INavProperty>();
		    	props.add(avgProp);
		    	props.add(peakProp);
		    	propsList.add(props);
		    	fireCollectionNodePropertiesChanged(nodeList,propsList);
       }catch (Throwable t)
         {
		    	// Errors are logged and not rethrown, so a failure here does not escape into the
		    	// node's listener loop.
		    	Logger.throwing(t);
		    }
		 }
	}
}
