/*
 * Builds a navigator table of top-consumer rows for one managed element, with one node for each of
 * memory, CPU, IP sent, IP received and disk space used. Every node registers this collection as
 * its listener, and valueChanged fires a collection-changed event when the reporting node is still
 * in the collection. Column descriptors are built from the resource bundle on first use and
 * cached, while the available columns are a new copy of the defaults on each call.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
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

@Copyright( "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" )
public class WorkloadResourcesTopConsumersListCollection extends NavCollectionAdapter implements INavTableColumnConstructor
    {
       
      // where the NLS resources for this class are located
    public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$
       
    // the ID of this collection
    public static final String WORKLOAD_RESOURCE_TOP_CONSUMERS_COLLECTION = "WORKLOAD_RESOURCE_TOP_CONSUMERS_COLLECTION"; //$NON-NLS-1$
       
        // list of table column descriptors
    private List<INavTableColumnDescriptor> columns = null;
    //	 This method is called as part of the INavTableColumnConstructor
    // interface
    public INavTableColumnDescriptor newTableColumnDescriptor( byte[] byteArray )
    {
        // Builds a descriptor from the given bytes with the same bundle as the default columns, so
        // its labels resolve the same way.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String bundle = NLSFilePath;
        return ( new NavTableColumnDescriptor( byteArray, loader, bundle ) );
    }

       public String getLabel()
    {
        return ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TABLE_HEADER_TOP_CONSUMERS"); //$NON-NLS-1$
    }
       
        public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
            // Built on the first call and cached; later calls return the same list object, so
            // changes by a caller persist.
            if( columns == null )
            {
            	columns = getDefaultTableColumnDescriptors();
            }
            return columns;
    }
       
    // constructor, fill the table with one node per resource type
    public WorkloadResourcesTopConsumersListCollection( UsmiMeNode node )
    {
    	// All rows are added here; no shown code adds or removes nodes later.
    	fillTable( node );
    }
	
    // adds a top consumers node for each resource type, unless the license status is 2
    private void fillTable( UsmiMeNode node )
    {
    	// With status 2 no nodes are added and the table stays empty.
    	int licenseStatus = LicenseInfo.getLicenseStatus();
        if(licenseStatus != 2)
	{ 
	    // MEMORY
	   String[] memVars = {WorkloadMetricsEnum.PEAK_DIR_MEM_USED.getDspUnit()};
	   // The memory label takes the peak memory metric's display unit as a substitution argument,
	   // and each node gets the element's object ID.
	   WorkloadResourcesTopConsumersNode memNode = new WorkloadResourcesTopConsumersNode(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_MEMORY",ImageLocale.current(), memVars), "RESOURCE_TYPE_MEM", node.getManageableElement().getObjectID()); //$NON-NLS-1$ //$NON-NLS-2$
	   // Registration lets the node call valueChanged on this collection when its value changes.
	   memNode.registerListener(this);
	   addNode( memNode );
		
	   // CPU
	   WorkloadResourcesTopConsumersNode CPU_Node = new WorkloadResourcesTopConsumersNode(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_CPU",ImageLocale.current()), "RESOURCE_TYPE_CPU", node.getManageableElement().getObjectID()); //$NON-NLS-1$ //$NON-NLS-2$
	   CPU_Node.registerListener(this);
	   addNode( CPU_Node );
		
	   // IP SENT
	   WorkloadResourcesTopConsumersNode IP_Sent_Node = new WorkloadResourcesTopConsumersNode(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_IP_SENT",ImageLocale.current()), "RESOURCE_TYPE_IP_SENT", node.getManageableElement().getObjectID()); //$NON-NLS-1$ //$NON-NLS-2$
	   IP_Sent_Node.registerListener(this);
	   addNode( IP_Sent_Node );
		
	   // IP RECEIVED
	   WorkloadResourcesTopConsumersNode IP_Received_Node = new WorkloadResourcesTopConsumersNode(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_IP_RECEIVED",ImageLocale.current()), "RESOURCE_TYPE_IP_RECEIVED", node.getManageableElement().getObjectID()); //$NON-NLS-1$ //$NON-NLS-2$
	   IP_Received_Node.registerListener(this);
	   addNode( IP_Received_Node );
			
	   // DISK SPACE USED
           String[] unitVars = {WorkloadMetricsEnum.TOTAL_DIR_DISK_SPACE_USED.getDspUnit()};
	   // The disk label takes the unit of the total disk space metric, the same metric the storage
	   // node monitors.
	   WorkloadResourcesTopConsumersNode Disk_Space_Node = new WorkloadResourcesTopConsumersNode(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_DISK_SPACE_USED",ImageLocale.current(), unitVars), "RESOURCE_TYPE_DISK_SPACE", node.getManageableElement().getObjectID()); //$NON-NLS-1$ //$NON-NLS-2$
	   Disk_Space_Node.registerListener(this);
	   addNode( Disk_Space_Node );
	}
    }

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
                    // A new list and new descriptors on each call; getTableColumnDescriptors
                    // caches only the first result.
                    List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    String bundle = NLSFilePath;
                    NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor( "WORKLOADS_RESOURCES_RESOURCE_NAME", 0, loader, bundle ); //$NON-NLS-1$
                        // The name column is the only one with sort settings: priority 1, not
                        // ascending.
                        nameColumn.setSortAscending(false);
                        nameColumn.setSortPriority(1);
                        columnDescriptors.add( nameColumn );
                    // The value, system name, OS name and OS type columns follow with no sort
                    // settings.
                    columnDescriptors.add( new NavTableColumnDescriptor( "WORKLOADS_RESOURCES_RESOURCE_VALUE", 0, loader, bundle ) ); //$NON-NLS-1$
                    columnDescriptors.add( new NavTableColumnDescriptor( "WORKLOADS_RESOURCES_VS_NAME", 0, loader, bundle ) ); //$NON-NLS-1$
                    columnDescriptors.add( new NavTableColumnDescriptor( "WORKLOADS_RESOURCES_OS_NAME", 0, loader, bundle ) ); //$NON-NLS-1$
                    columnDescriptors.add( new NavTableColumnDescriptor( "WORKLOADS_RESOURCES_OS_TYPE", 0, loader, bundle ) ); //$NON-NLS-1$

            return columnDescriptors;
    }

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
            // Same columns as the defaults, built as new instances.
            return this.getDefaultTableColumnDescriptors();
    }
	
	public void valueChanged(
                    WorkloadResourcesTopConsumersNode workloadResourcesNode)
    {
        final INavNodeId nodeId = workloadResourcesNode.getNodeId();
		// A change from a node not found in this collection is ignored and fires no event.
		final INavNode node = getNode( nodeId );

        if ( node != null )
	{
	    fireCollectionChanged();
	}
    }	
}
