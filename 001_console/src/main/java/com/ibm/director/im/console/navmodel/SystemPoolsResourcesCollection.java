/*
 * Builds the navigator table that lists five resource rows for one system pool: processors,
 * memory, storage provider, virtual disks and hosts. The constructor creates each
 * SystemPoolsResourcesNode with the pool's object ID, passes this collection to the row's
 * registerListener and adds the row. When valueChanged is called with a row, the collection reads
 * five properties from its own stored node with the same ID and fires a single property-changed
 * event for that node. Column descriptors are built by getDefaultTableColumnDescriptors, and
 * getTableColumnDescriptors keeps the first list it builds.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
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
import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class SystemPoolsResourcesCollection extends NavCollectionAdapter implements INavTableColumnConstructor {
	// definitions
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";
    public static final String SYSTEMPOOLS_RESOURCE_COLLECTION = "SYSTEMPOOLS_RESOURCE_COLLECTION";

    private List<INavTableColumnDescriptor> columns = null;

    /**
     * return a new column  descriptor
     * @see INavTableColumnConstructor#newTableColumnDescriptor(byte[])
     */
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
    {
        // Rebuilds a descriptor from its byte form, using the same bundle as the default columns
        // so that the column labels resolve the same way.
        return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), NLSFilePath);
    }

    /**
     * Constructor for the Collection we want to use for the table
     * @param node - the system pool node whose resources are listed
     */
    public SystemPoolsResourcesCollection(UsmiMeNode node)
    {
		// The rows are created during construction, so the collection is already filled by the
		// time the constructor returns.
		fillTable(node);
	}

	private void fillTable(UsmiMeNode node) {
		Locale locale = ImageLocale.current();

		// Each row gets a localized label, a resource-type key and the pool's manageable-element
		// object ID, which is the same for all five rows.
		SystemPoolsResourcesNode procNode = new SystemPoolsResourcesNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PROCESSORS",locale), "RESOURCE_TYPE_PROC", node.getManageableElement().getObjectID());
		procNode.registerListener(this);
		addNode(procNode);

		// The memory label takes one substitution argument, the display unit of ALLOCATED_MEMORY,
		// so the unit appears in the row name.
		String memVars[] = new String[1];
		memVars[0] = VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit();
		SystemPoolsResourcesNode memNode = new SystemPoolsResourcesNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY",locale,memVars), "RESOURCE_TYPE_MEM", node.getManageableElement().getObjectID());
		memNode.registerListener(this);
		addNode(memNode);

		SystemPoolsResourcesNode storageNode = new SystemPoolsResourcesNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER",locale), "RESOURCE_TYPE_STORAGE", node.getManageableElement().getObjectID());
		storageNode.registerListener(this);
		addNode(storageNode);

		SystemPoolsResourcesNode vdNode = new SystemPoolsResourcesNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS",locale), "RESOURCE_TYPE_VD", node.getManageableElement().getObjectID());
		vdNode.registerListener(this);
		addNode(vdNode);

		SystemPoolsResourcesNode hostsNode = new SystemPoolsResourcesNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS",locale), "RESOURCE_TYPE_HOSTS", node.getManageableElement().getObjectID());
		hostsNode.registerListener(this);
		addNode(hostsNode);
	}

    /**
     * Returns the default list of table column descriptors
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
        
		// The loader and bundle are passed to every descriptor below so that its label key can be
		// resolved.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = NLSFilePath;


		// Set up a default sort on the name column
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_NAME",
				31,
				loader, bundle);
		// The name column is the only one given a sort, with priority 1 and descending order.
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);
		columnDescriptors.add(nameColumn);

		columnDescriptors.add(new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_FREE",
				0,
				loader, bundle));

		columnDescriptors.add(new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE",
				0,
				loader, bundle));

		columnDescriptors.add(new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED",
				0,
				loader, bundle));

		columnDescriptors.add(new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_MAINTENANCE_MODE",
				0,
				loader, bundle));

		columnDescriptors.add(new NavTableColumnDescriptor(
				"SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL",
				0,
				loader, bundle));
        
        return columnDescriptors;
    }

    /**
     * Returns the available table column descriptors, which are the default ones
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
    	// Every call builds a new list, so the available columns always match the defaults.
    	List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
    	
    	return cols;
    }


    /**
     * Returns the table column descriptors, creating the default ones on first use
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
        // The list is built once and then returned as the same instance, so any changes a caller
        // makes to it stay in the cache; nothing resets it.
        if ( columns == null )
        {
            columns = getDefaultTableColumnDescriptors();
        }
        return columns;
    }

    public String getLabel(){
	    	// The header is looked up on every call with the current locale rather than being
	    	// cached.
	    	return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_TABLE_HEADER",ImageLocale.current());
    }

    /**
	 * Informs this collection that the value of a node's property has changed.
	 * 
	 * @param systemPoolsResourcesNode - the node that changed
	 */
	public void valueChanged(SystemPoolsResourcesNode systemPoolsResourcesNode)
	{
		INavNodeId nodeId = systemPoolsResourcesNode.getNodeId();
		// The node is looked up by ID in this collection instead of using the argument directly;
		// if no node with that ID is held, no event is fired.
		INavNode node = getNode(nodeId);
		
		if (node != null) 
		{
			try {
				INavProperty freeProp = node.getProperty("SYSTEMPOOLS_RESOURCES_RESOURCE_FREE");
				INavProperty allocatedProp = node.getProperty("SYSTEMPOOLS_RESOURCES_RESOURCE_ALLOCATED");
				INavProperty maintProp = node.getProperty("SYSTEMPOOLS_RESOURCES_RESOURCE_MAINTENANCE_MODE");
				INavProperty sliceProp = node.getProperty("SYSTEMPOOLS_RESOURCES_RESOURCE_LARGEST_SLICE");
				INavProperty totalProp = node.getProperty("SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL");
		
		        // create a list of properties to be updated
		        ArrayList<INavNode> nodeList = new ArrayList<INavNode>(1); 
		        nodeList.add(node);
		
		        ArrayList<List<INavProperty>> propsList = new ArrayList<List<INavProperty>>(1);
		        ArrayList<INavProperty> props = new ArrayList<INavProperty>();
		        // The order is free, allocated, maintenance mode, largest slice and total, which
		        // is not the column order.
		        props.add(freeProp);
		        props.add(allocatedProp);
		        props.add(maintProp);
		        props.add(sliceProp);
		        props.add(totalProp);
		        propsList.add(props);
		
		        // call the navigator API to update the table
		        fireCollectionNodePropertiesChanged(nodeList, propsList);
            } catch (Throwable t) {
                // A failure in any getProperty call or in the fire call is logged and swallowed,
                // so the row that reported the change never sees the exception.
                Logger.throwing(t);
            }
			
		}
	}
}
