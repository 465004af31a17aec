/*
 * Builds a navigator table with five rows, one per peak resource metric (CPU, and bytes and
 * packets transmitted and received), for the system pool whose object ID comes from the given
 * managed-element node. The constructor creates each row, registers this collection as the row's
 * listener and adds the row. When a row's live metric changes, the row calls valueChanged, which
 * fires a collection-changed event if the row is found in this collection.
 * getTableColumnDescriptors builds the name, value and host columns once and caches them, while
 * the available column set is built anew on each call.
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

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class SystemPoolsResourcesTopConsumersCollection extends NavCollectionAdapter implements INavTableColumnConstructor {
    
    /**
     * The same bundle name is also written as a literal in newTableColumnDescriptor and
     * getDefaultTableColumnDescriptors, so changing it here alone does not change those.
     */
    public static final String NLSFilePath= "com.ibm.director.im.console.nl.ImageConsoleResources";
    
    public static final String SYSTEMPOOLS_RESOURCE_TOP_CONSUMERS_COLLECTION = "SYSTEMPOOLS_RESOURCE_TOP_CONSUMERS_COLLECTION";
    
    /**
     * Stays null until getTableColumnDescriptors first runs; after that, every call returns this
     * same list instance.
     */
    private List<INavTableColumnDescriptor> columns = null;
    
    /**
     * Rebuilds a column descriptor from the given byte array, resolving its text through the
     * current thread's context class loader and the console resource bundle.
     */
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
        return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(),
            "com.ibm.director.im.console.nl.ImageConsoleResources");
    }
    
    @Override
    public String getLabel() {
        // The header is looked up with the current image locale on every call, so it follows
        // locale changes.
        return ImageConsoleStringFetcher.getString(
            "WORKLOADS_RESOURCES_TABLE_HEADER_TOP_CONSUMERS",
            ImageLocale.current());
    }
    
    @Override
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        // Fall back to the default columns on first use
        if (columns == null) {
           columns = getDefaultTableColumnDescriptors();
        }
        // Callers get the cached list itself rather than a copy, so any change they make to it is
        // seen by later calls.
        return columns;
    }
        
    /**
     * All five rows exist, and each has already tried to start monitoring, before the constructor
     * returns; the node must carry a manageable element, because its object ID is read for every
     * row.
     */
    public SystemPoolsResourcesTopConsumersCollection(UsmiMeNode node) {
        fillTable(node);
    }
          
    /**
     * Each row is built the same way: a localized label, the type constant that selects its peak
     * metric, and the pool object ID. Only the CPU label is fetched with an explicit locale; the
     * other four use the one-argument getString.
     */
    private void fillTable(UsmiMeNode node) {
        // Locale used for the CPU label below.
        Locale locale = ImageLocale.current();

        //RESOURCE_TYPE_CPU
        SystemPoolsResourcesTopConsumersNode cpuNode = 
        	new SystemPoolsResourcesTopConsumersNode(
        			ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_CPU_UTIL", locale),
        				SystemPoolsResourcesTopConsumersNode.RESORUCE_TYPE_CPU, 
        						node.getManageableElement().getObjectID());
        // Registration lets the row call valueChanged on this collection each time its live metric
        // changes.
        cpuNode.registerListener(this);
        this.addNode(cpuNode);        
       
        //RESOURCE_TYPE_BYTES_TRANSMITTED
        SystemPoolsResourcesTopConsumersNode bytesTransNode = 
        	new SystemPoolsResourcesTopConsumersNode(
        			ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_BYTES_TRANSMITTED"),
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_TYPE_BYTES_TRANSMITTED, 
        					node.getManageableElement().getObjectID());
        bytesTransNode.registerListener(this);
        this.addNode(bytesTransNode);        
        
        //RESOURCE_TYPE_BYTES_RECEIVED 
        SystemPoolsResourcesTopConsumersNode bytesReceivedNode = 
        	new SystemPoolsResourcesTopConsumersNode(
        			ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_BYTES_RECEIVED"),
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_TYPE_BYTES_RECEIVED, 
        					node.getManageableElement().getObjectID());
        bytesReceivedNode.registerListener(this);
        this.addNode(bytesReceivedNode);        
        
        //RESOURCE_TYPE_PACKETS_TRANSMITTED
        SystemPoolsResourcesTopConsumersNode packetsTransNode = 
        	new SystemPoolsResourcesTopConsumersNode(
        			ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PACKETS_TRANSMITTED"),
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_TYPE_PACKETS_TRANSMITTED, 
        					node.getManageableElement().getObjectID());
        packetsTransNode.registerListener(this);
        this.addNode(packetsTransNode);        
        
        //RESOURCE_TYPE_PACKETS_RECIEVED
        SystemPoolsResourcesTopConsumersNode packetsReceivedNode = 
        	new SystemPoolsResourcesTopConsumersNode(
        			ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_PACKETS_RECEIVED"),
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_TYPE_PACKETS_RECEIVED, 
        					node.getManageableElement().getObjectID());                
        packetsReceivedNode.registerListener(this);
        this.addNode(packetsReceivedNode);        
        
    }
    
    /**
     * Builds a new list on every call, so callers never share an instance. Of the three columns,
     * only the name column carries sort settings.
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
    
        // Array to hold columns as they are created.
        List<INavTableColumnDescriptor> columnDescriptors = 
        	new ArrayList<INavTableColumnDescriptor>();
        
        // NLS information used in all of the column descriptors
        ClassLoader loader = 
        	Thread.currentThread().getContextClassLoader();
        String bundle = 
        	"com.ibm.director.im.console.nl.ImageConsoleResources";
        
        // Column for 'Name'
        NavTableColumnDescriptor nameColumn =
           new NavTableColumnDescriptor(
                 SystemPoolsResourcesTopConsumersNode.RESOURCE_NAME,
                 31,
                 loader,
                 bundle);
        // The name column sorts descending with sort priority 1; the value and host columns get no
        // sort settings.
        nameColumn.setSortAscending(false);
        nameColumn.setSortPriority(1);
        columnDescriptors.add(nameColumn);
        
        // Column for 'Value'
        columnDescriptors.add(
        		new NavTableColumnDescriptor(
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_VALUE,
        				0,
        				loader,
        				bundle));
        
        // Column for 'Host'
        columnDescriptors.add(
        		new NavTableColumnDescriptor(
        				SystemPoolsResourcesTopConsumersNode.RESOURCE_HOST,
        				0,
        				loader,
        				bundle));
        
        // Return all columns
        return columnDescriptors;
    }
    
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        // The result is a fresh list, separate from the cached one, so changing it does not affect
        // getTableColumnDescriptors.
        List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
        return cols;
    }
    
    /**
     * Called from a row's liveDataMetricChanged after the row has refreshed its properties. The
     * row is looked up by its node ID, and a change event fires only when this collection returns
     * a node for that ID; otherwise nothing happens.
     */
    public void valueChanged(SystemPoolsResourcesTopConsumersNode changedNode){
    	INavNodeId nodeId = changedNode.getNodeId();
    	
    	INavNode node = getNode(nodeId);

    	if(null != node){    		
    		this.fireCollectionChanged();
    	}
    }    

}
