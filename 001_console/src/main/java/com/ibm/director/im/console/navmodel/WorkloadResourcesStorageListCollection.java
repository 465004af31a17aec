package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.workload.services.metrics.WorkloadMetricsEnum;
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
 * The workload storage resources collection
 */
@Copyright("\n\n" +
"Licensed Materials - Property of Example Vendor\n\n" +
"(C) Copyright Example Vendor 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Vendor.\n\n\n")
public class WorkloadResourcesStorageListCollection 
	extends NavCollectionAdapter 
	implements INavTableColumnConstructor {
	
	/**
	 * The NLS filepath constant.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources"; 
	
	/**
	 * The ID for this collection.
	 */
	public static final String WORKLOAD_RESOURCE_STORAGE_COLLECTION = "WORKLOAD_RESOURCE_STORAGE_COLLECTION";

	/**
	 *  The list of columns that will be displayed.
	 */
	private List<INavTableColumnDescriptor> columns = null;
	/**
	 * Determines if storage table applies to a workload
	 */
	private boolean applies = false;
	
	/**
	 * {@inheritDoc}
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
		// Descriptors restored from bytes resolve their labels through the context class loader
		// and the NLS bundle.
		return new NavTableColumnDescriptor(byteArray,Thread.currentThread().getContextClassLoader(),
				NLSFilePath);
	}
	


	/**
	 * The collection node's label.
	 */
	public String getLabel() {
		return ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TABLE_HEADER_STORAGE");
	}

	/**
	 * {@inheritDoc}
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		// Built lazily once; later calls return the same cached list.
		if (null == columns) {
			// if columns is null then get the default;
			columns = getDefaultTableColumnDescriptors();
		}
		
		return columns;
	}
	
	/**
	 * A collection of the WorkloadResourcesStorageListCollection
	 */
	public WorkloadResourcesStorageListCollection(UsmiMeNode node){
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		ResourceListCriteria rlc = null;
		
		// Look up the members of the workload.
		try {
			// The criteria select the workload's members by the workload's object id.
			rlc = Activator.getWorkloadService()
					.getMemberCriteria(node.getManageableElement().getObjectID(), 
					new IMEnvironment(ImageLocale.current(), null));
			rcCollection.setResourceListCriteria(new ResourceListCriteria[]{rlc});

			// need to determine if this storage table applies. This is determined by the hypervisor type
			List<IManageableElement> Vss = UsmiService.ManageableElement.getByCriteria(rcCollection);
			// Only the first member decides applies. An empty result leaves applies false.
			if(!Vss.isEmpty() && Vss.get(0).getProperty("HypervisorType", ImageLocale.current()) != null
					&& Vss.get(0).getProperty("HypervisorType", ImageLocale.current()).getDisplayValue().
						equalsIgnoreCase("PHYP")) {
				// hypervisor is phyp - we apply
				applies = true;
			} else if(!Vss.isEmpty() && Vss.get(0).getProperty("HypervisorPlatformType", ImageLocale.current()) != null
					&& Vss.get(0).getProperty("HypervisorPlatformType", ImageLocale.current()).getDisplayValue()
						.equalsIgnoreCase("7")) {
				// hypervisor platform type is 7 - we apply
				applies = true;
			}
			
		} catch (WorkloadException e) {
			// On failure applies stays false, so only the disk space row is shown.
			Logger.throwing(e);
			// Diagnosis runs only under debug logging, and its own exceptions are ignored so
			// construction continues.
			if(Logger.isDebugLoggable()) {
				try {
				ServerEnsembleManager sem = Activator.getEMServerService();
				DataObject dataObject = Activator.getDataObject();
				if (sem != null) {
					sem.diagnose(e,Level.SEVERE,null,null,null,dataObject,Logger.getLogger());
				}
				} catch (Exception e1){
					// eat any exception
				}
			}

		} catch (MessageException me) {
				Logger.throwing(me);
				if(Logger.isDebugLoggable()) {
					try {
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if (sem != null) {
						sem.diagnose(me,Level.SEVERE,null,null,null,dataObject,Logger.getLogger());
					}
					} catch (Exception e1){
						// eat any exception
					}				
				}
		}
		
		// Runs even after a lookup failure.
		fillTable(node);
	}
	
	
	private void fillTable(UsmiMeNode node) {
		
		// With license status 2 no nodes are added and the collection stays empty.
		if (LicenseInfo.getLicenseStatus() != 2) {

			//Add virtual disks list only if setting applies
			if(applies) {
				// add the virtual disks resource node
				WorkloadResourcesStorageNode vdNode = new WorkloadResourcesStorageNode(ImageConsoleStringFetcher.
						getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS",ImageLocale.current()), 
						"RESOURCE_TYPE_VD",
						node.getManageableElement().getObjectID());
				// Registered before addNode; a change reported before the add is dropped because
				// valueChanged finds no node yet.
				vdNode.registerListener(this);
				// adds the resource to the collection
				addNode(vdNode);
			}
			// The unit is substituted into the localized disk space label.
			String []unitVars = {WorkloadMetricsEnum.TOTAL_DIR_DISK_SPACE_USED.getDspUnit()};
			// add the disk space resource node
			WorkloadResourcesStorageNode diskSpaceNode = new WorkloadResourcesStorageNode(ImageConsoleStringFetcher.
					getString("WORKLOADS_RESOURCES_DISK_SPACE_USED",ImageLocale.current(), unitVars), 
					"RESOURCE_TYPE_DISKSPACE",
					node.getManageableElement().getObjectID());
			diskSpaceNode.registerListener(this);
			// adds the resource to the collection
			addNode(diskSpaceNode);
		}
	}

	/**
	 * Returns the default columns that are to be shown.
	 * 
	 * @return the default list of columns.
	 */
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources";

		// Name
		NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor(
				WorkloadResourcesNode.RESOURCE_NAME, 31, loader, bundle);
		// The name column sorts first, in descending order.
		nameColumn.setSortAscending(false);
		nameColumn.setSortPriority(1);
		columnDescriptors.add(nameColumn);
		
		columnDescriptors.add(new NavTableColumnDescriptor(
				WorkloadResourcesNode.RESOURCE_TOTAL, 0, loader, bundle));
		return columnDescriptors;
	}

	/**
	 * Returns the available columns.
	 * 
	 * @return the available columns.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		// A fresh copy of the defaults, so there are no optional columns.
		return getDefaultTableColumnDescriptors();
	}

	/**
	 * Fires a collection changed event and notifies the listeners
	 * 
	 * @param workloadResourcesStorageNode 
	 */
	public void valueChanged(
			WorkloadResourcesStorageNode workloadResourcesStorageNode) {
		INavNodeId nodeId = workloadResourcesStorageNode.getNodeId();
		INavNode node = getNode(nodeId);
		 // Changes from nodes no longer in the collection fire nothing.
		 if(node != null) {
			 //there is a change, fire it!
			 fireCollectionChanged();
		 }
	}
}
