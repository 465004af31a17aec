/*
 * Lists, as a table, the virtual disks allocated to a workload instance or a system pool. The
 * constructor chooses a criteria builder by the element's resource type, queries matching elements
 * once and wraps each one in a VirtualDisksNavNode. Default columns are the superclass columns
 * with every "Type" column removed, then server and capacity columns inserted after the first. The
 * available columns are a separate copy of those defaults, built lazily on first request.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.WorkloadMetricUtils;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp." + "\n\n\n")
public class SystemPoolsViewVirtualDisksCollection extends UsmiCriteriaCollection implements INavCollection {
	private List<INavTableColumnDescriptor> availableColumns = null;
	private List<INavTableColumnDescriptor> defaultColumns = null;
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";
	public static final String SYSTEMPOOLS_VIEW_VIRTUALDISKS_COLLECTION = "SYSTEMPOOLS_VIEW_VIRTUALDISKS_COLLECTION";
	/**
	 * Display name substituted into the label by getLabel.
	 */
	private String resourceName = "";

	public SystemPoolsViewVirtualDisksCollection(UsmiMeNode node){
		super(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", ImageLocale.current()));
		// For other resource types this fresh, empty criteria is queried unchanged after the
		// severe log entry.
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		if (node.getManageableElement().getResourceType().equals("WorkloadInstance")){
			rcCollection = WorkloadMetricUtils.getAllocatedVDCriteria(node.getManageableElement().getObjectID());
		} else if (node.getManageableElement().getResourceType().equals("SystemPool")){
			rcCollection = SystemPoolsUtils.getAllocatedVDCriteria(node.getManageableElement().getObjectID());
		} else {
			Logger.severe("Unexpected case");
		}

		resourceName = node.getManageableElement().getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
		// An empty start means a MessageException leaves the collection without nodes; unchecked
		// exceptions still propagate out of the constructor.
		List<IManageableElement> elems = new ArrayList<IManageableElement>();
		try{
			elems = UsmiService.ManageableElement.getByCriteria(rcCollection);
		}catch(MessageException me){
			Logger.throwing(me);
		}
		for(IManageableElement me : elems){
			// Each result must implement IManageableComponent, or this cast throws
			// ClassCastException.
			addNode(new VirtualDisksNavNode((IManageableComponent)me));
		}
	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		if(availableColumns == null) {
			// A new list holding the same descriptors as the defaults, built on the first call and
			// then reused.
			availableColumns = new ArrayList<INavTableColumnDescriptor>(16);
			availableColumns.addAll(getDefaultTableColumnDescriptors());
		}		
		return availableColumns;
	}

	public String getLabel() {
		Object[] substitutionVariable = new Object[] { resourceName };
		// resourceName fills the message's single substitution variable.
		return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS_LABEL", ImageLocale.current(), substitutionVariable);
	}

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		// Built once per instance; later calls return the same list object.
		if (defaultColumns == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			String bundle = NLSFilePath;
			defaultColumns = super.getDefaultTableColumnDescriptors();
			// Removing through the iterator lets columns be dropped during the loop without a
			// ConcurrentModificationException; every column labelled exactly "Type" goes.
			for(Iterator<INavTableColumnDescriptor> it = defaultColumns.iterator(); it.hasNext();){
				INavTableColumnDescriptor column = it.next();
				if(column.getLabel().equals("Type")){
					it.remove();
				}
			}
			// For example, [Name, Type, State] becomes [Name, State] and then [Name, VD_SERVER,
			// VD_CAPACITY, State]; at least one column must remain, or index 1 throws.
			defaultColumns.add(1, new NavTableColumnDescriptor("VD_SERVER", 0, loader,bundle));
			defaultColumns.add(2, new NavTableColumnDescriptor("VD_CAPACITY", 0, loader,bundle));
		}
		return defaultColumns;
	}
}
