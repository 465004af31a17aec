/*
 * Builds the resource table for one workload's navigator node. The constructor asks the workload
 * service for the member criteria and fetches the members. It then checks the first member's
 * hypervisor properties to set applies, which decides whether fillTable adds a virtual disk row
 * between the memory and hosts rows. Each row registers this collection as its listener, and
 * valueChanged fires a collection change when a row held here reports. The columns are a name
 * column and a total column, cached on first request.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.vsp.services.metrics.VSPMetricsEnum;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * This class defines the behavior of a node type of collection, which is to be used as the
 * contents of a navigator subtree, the members of which are all the same type of object.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadResourcesListCollection extends NavCollectionAdapter implements INavTableColumnConstructor {

    public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";

    public static final String WORKLOAD_RESOURCE_COLLECTION = "WORKLOAD_RESOURCE_COLLECTION";

    /**
     * Stays null until the first getTableColumnDescriptors call fills it with the defaults, and
     * that same list is returned on every later call.
     */
    private List<INavTableColumnDescriptor> columns = null;
    /**
     * Set only by the constructor, before fillTable reads it, so the virtual disk row is decided
     * once per collection.
     */
    private boolean applies = false;

    @Override
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
        // Uses the thread's context class loader, while getDefaultTableColumnDescriptors uses this
        // class's own loader.
        return new NavTableColumnDescriptor(byteArray, Thread.currentThread().getContextClassLoader(), NLSFilePath);
    }

    @Override
    public String getLabel() {
        return ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TABLE_HEADER", ImageLocale.current());
    }

    @Override
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        // Caches on first use, so any change a caller makes to the returned list lasts.
        // getAvailableTableColumnDescriptors builds a new list on every call instead.
        if(columns == null)
            columns = getDefaultTableColumnDescriptors();
        
        return columns;
    }
    
    @Override
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }
    
    public WorkloadResourcesListCollection(UsmiMeNode node) {
        ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
        ResourceListCriteria rlc = null;
       	try {
			// If this lookup or the member query throws, applies stays false. The constructor
			// still reaches fillTable, so the memory and hosts rows appear without the virtual
			// disk row.
			rlc = Activator.getWorkloadService().getMemberCriteria(node.getManageableElement().getObjectID(), new IMEnvironment(ImageLocale.current(), null));
			rcCollection.setResourceListCriteria(new ResourceListCriteria[] {rlc});
            List<IManageableElement> Vss = UsmiService.ManageableElement.getByCriteria(rcCollection);
            // Only the first member is checked. A HypervisorType display value of PHYP, in any
            // case, sets applies; otherwise a HypervisorPlatformType display value of 7 does. Each
            // property is fetched twice, once for the null check and once for the compare. An
            // empty member list leaves applies false.
            if(!Vss.isEmpty() && Vss.get(0).getProperty("HypervisorType", ImageLocale.current()) != null
            		&& Vss.get(0).getProperty("HypervisorType", ImageLocale.current()).getDisplayValue().equalsIgnoreCase("PHYP"))	{
            	applies = true;
            } else if(!Vss.isEmpty() && Vss.get(0).getProperty("HypervisorPlatformType", ImageLocale.current()) != null
            		&& Vss.get(0).getProperty("HypervisorPlatformType", ImageLocale.current()).getDisplayValue().equalsIgnoreCase("7"))	{
            	applies = true;
            }
		} catch (WorkloadException e) {
			Logger.throwing(e);
			// Diagnosis runs only when debug logging is on. Any exception it raises is swallowed
			// so that construction goes on.
			if(Logger.isDebugLoggable()){
	             try {
	                    ServerEnsembleManager sem = Activator.getEMServerService();
	                    DataObject dataObject = Activator.getDataObject();
	                    if (sem != null) {
	                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
	                    }
	            } catch (Exception e2) {
	            }
			}
		} catch (MessageException m) {
			Logger.throwing(m);
			if(Logger.isDebugLoggable()){
	             try {
	                    ServerEnsembleManager sem = Activator.getEMServerService();
	                    DataObject dataObject = Activator.getDataObject();
	                    if (sem != null) {
	                        sem.diagnose(m, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
	                    }
	            } catch (Exception e2) {
	            }
			}
		}

		// Runs whether or not the criteria lookup succeeded, so a collection is always filled
		// subject to the license check.
		fillTable(node);
    }
    
   
    private void fillTable(UsmiMeNode node) {
    	// A license status of 2 leaves the collection with no rows at all.
    	if(LicenseInfo.getLicenseStatus()!=2) {
	    	// The memory label is formatted with the display unit of the allocated-memory metric
	    	// as its argument.
	    	String[] memVars = {VSPMetricsEnum.ALLOCATED_MEMORY.getDspUnit()};
	        WorkloadResourcesNode memNode = new WorkloadResourcesNode (
	        		ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_MEMORY", ImageLocale.current(), memVars),
	        		"RESOURCE_TYPE_MEM",
	        		node.getManageableElement().getObjectID() );
	        // Registering lets the row reach valueChanged when it reports a change.
	        memNode.registerListener(this);
	        addNode(memNode);
	        
	        // When added, the virtual disk row comes after memory and before hosts, so the order
	        // is memory, virtual disks, hosts.
	        if(applies)	{
		        WorkloadResourcesNode vdNode = new WorkloadResourcesNode (
		        		ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", ImageLocale.current()),
		        		"RESOURCE_TYPE_VD",
		        		node.getManageableElement().getObjectID() );
		        vdNode.registerListener(this);
		        addNode(vdNode);
	        }
	        
	        WorkloadResourcesNode hostsNode = new WorkloadResourcesNode (
	        		ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", ImageLocale.current()),
	        		"RESOURCE_TYPE_HOSTS",
	        		node.getManageableElement().getObjectID() );
	        hostsNode.registerListener(this);
	        addNode(hostsNode);
    	}
    }

    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();

        ClassLoader loader = this.getClass().getClassLoader();
        String bundle = NLSFilePath;

        // The name column gets sort priority 1 with ascending sort turned off, so rows sort by
        // name in descending order. The total column sets no sort options.
        NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_NAME", 31, loader, bundle);
        nameColumn.setSortAscending(false);
        nameColumn.setSortPriority(1);
        columnDescriptors.add(nameColumn);
        
        columnDescriptors.add(new NavTableColumnDescriptor("SYSTEMPOOLS_RESOURCES_RESOURCE_TOTAL", 0, loader, bundle));
        
        return columnDescriptors;
    }

    public void valueChanged(WorkloadResourcesNode workloadResourcesNode) {
        // if the node is one of the nodes associated with this collection, then fire collectionChanged to reload the content
        INavNodeId nodeId = workloadResourcesNode.getNodeId();
        // Matches by node id, so a reporting row whose id is not held in this collection fires
        // nothing.
        INavNode node = getNode(nodeId);
        if (node != null) {
            fireCollectionChanged();
        }
    }
}
