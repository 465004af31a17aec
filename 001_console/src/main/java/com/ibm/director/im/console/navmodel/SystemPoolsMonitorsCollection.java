package com.ibm.director.im.console.navmodel;

import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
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

/**
 * Collection listing the monitors of a system pool.
 *
 */

@com.ibm.sysmgmt.utils.Copyright("\n\n" +
"Licensed Materials - Property of IBM\n\n" +
	"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n\n")

public class SystemPoolsMonitorsCollection extends NavCollectionAdapter
                                        implements INavTableColumnConstructor
{
    /**
     * Where the nav framework can find strings...
     */
    public static final String NLSFilePath =
	"com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$

    /**
     * Collection ID.
     */
    public static final String SYSTEMPOOLS_MONITORS_COLLECTION = "SYSTEMPOOLS_MONITORS_COLLECTION"; //$NON-NLS-1$

    /**
     * This is filled lazily by getTableColumnDescriptors and kept for the life of the collection.
     */
    private List<INavTableColumnDescriptor> columns = null;
    private Long SysPoolOID;

    /**
     * Method to create a column descriptor when one is needed,
     * typically called by the navigation framework
     */
    public INavTableColumnDescriptor newTableColumnDescriptor( byte[] byteArray )
    {
	// The descriptor is rebuilt from its serialized bytes against the same resource bundle as the
	// default columns.
	return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), NLSFilePath);
    } // newTableColumnDescriptor

    /**
     * Get the display label for the system pool monitors table.
     * @return	The table title
     */
    public String getLabel()
    {
	return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_TABLE_HEADER", ImageLocale.current());
			    //$NLS-SYSTEMPOOLS_MONITORS_TABLE_HEADER
    } // getLabel

    /**
     * Get the table column descriptors which define this table
     * @return	The column definition (the default columns, cached
     * 		after the first call).
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
	// After the first call, the same list instance is returned, so changes made to it persist.
	if ( columns == null )
	    columns = getDefaultTableColumnDescriptors();
	return columns;
    } // getTableColumnDescriptors

    /**
     * Constructor that also fills the table
     *
     * @param node	The node associated with this collection
     */
    public SystemPoolsMonitorsCollection( UsmiMeNode node )
    {
	// The OID must be set before fillTable, because the monitor node is built with it.
	SysPoolOID = node.getManageableElement().getObjectID();
	fillTable();
    } // ctor

    /**
     * Add the CPU utilization monitor node to the table
     */
    private void fillTable() {

	SystemPoolsMonitorsNode node;

	// The table holds exactly one monitor, CPU utilization.
	node = new SystemPoolsMonitorsNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_CPU_UTIL",
	    ImageLocale.current()), SysPoolOID );//$NON-NLS-1$
	// Registering this collection as a listener makes the node's updates arrive through
	// valueChanged.
	node.registerListener(this);
	addNode(node);


    } // fillTable

    /**
     * Get the default columns.
     * @return list of columns to display by default
     */

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
	// A new list is built on every call; only getTableColumnDescriptors caches it.
	List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();

	ClassLoader loader = Thread.currentThread().getContextClassLoader();
	String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

	NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_MONITORS_MONITOR_NAME",
	    31, loader, bundle);
	// With sort priority 1, the name column is the primary sort key, in descending order.
	nameColumn.setSortAscending(false);
	nameColumn.setSortPriority(1);
	columnDescriptors.add(nameColumn);

	// The average and peak column ids match the property ids read in valueChanged.
	NavTableColumnDescriptor avgColumn = new NavTableColumnDescriptor(
	    "SYSTEMPOOLS_MONITORS_MONITOR_AVG", 0, loader, bundle);
	columnDescriptors.add(avgColumn);

	NavTableColumnDescriptor peakColumn = new NavTableColumnDescriptor(
	    "SYSTEMPOOLS_MONITORS_MONITOR_PEAK", 0, loader, bundle);
	columnDescriptors.add(peakColumn);

	return columnDescriptors;

    }


    /**
     * Get the available columns, which are the default ones.
     * @return list of columns available for display
     */

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {

	List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
	return cols;

    }


    /**
     * The properties of the node have changed (most likely the metrics)
     */
    public void valueChanged( SystemPoolsMonitorsNode systemPoolsMonitorsNode )
    {
	// The node is looked up by id in this collection, and an update for a node not found here is
	// ignored.
	final INavNodeId nodeId = systemPoolsMonitorsNode.getNodeId();
        INavNode node = getNode(nodeId);
        if ( node != null ) {
            try {
                INavProperty avgProp = node.getProperty("SYSTEMPOOLS_MONITORS_MONITOR_AVG");
                INavProperty peakProp = node.getProperty("SYSTEMPOOLS_MONITORS_MONITOR_PEAK");

                // nodeList and propsList are parallel: entry i of propsList holds the changed
                // properties of node i. Only the average and peak values are reported.
                ArrayList<INavNode> nodeList = new ArrayList<INavNode>(1);
                nodeList.add(node);
                ArrayList<List<INavProperty>> propsList = new ArrayList<List<INavProperty>>(1);
                ArrayList<INavProperty> props = new ArrayList<INavProperty>();
                props.add(avgProp);
                props.add(peakProp);
                propsList.add(props);

                this.fireCollectionNodePropertiesChanged(nodeList, propsList);
            }
            catch (Throwable t) {
                Logger.throwing(t);
            }
        }
    }
}// SystemPoolsMonitorsCollection
