/*
 * Lists, as a table, the elements that the selected node's element relies on, with
 * storage-specific columns. The constructor reads the element's display name and queries elements
 * through two "reliesOn" relationship criteria, to the StoragePool and SystemPool types. It wraps
 * each result in a StorageProviderNavNode. Column lists are built lazily on first request. The
 * defaults are the superclass columns plus three localized storage columns, and the available list
 * is a separate copy of those defaults.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp." + "\n\n\n")
public class SystemPoolsViewStorageProviderCollection extends UsmiCriteriaCollection implements INavCollection {

	public static final String SYSTEMPOOLS_VIEW_STORAGEPROVIDER_COLLECTION = "SYSTEMPOOLS_VIEW_STORAGEPROVIDER_COLLECTION";
	/**
	 * Display name inserted into the label by getLabel.
	 */
	private String resourceName = new String();
	/**
	 * Null until the first getAvailableTableColumnDescriptors call, then reused.
	 */
	private List<INavTableColumnDescriptor> availableColumns = null;
	/**
	 * Null until the first getDefaultTableColumnDescriptors call, then reused.
	 */
	private List<INavTableColumnDescriptor> defaultColumns = null;
	/**
	 * Resource bundle name passed, together with the context class loader, to each added
	 * NavTableColumnDescriptor.
	 */
	public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImageConsoleResources";

	public SystemPoolsViewStorageProviderCollection(UsmiMeNode node){
		// The superclass name is a fixed localized title; getLabel gives the variant that includes
		// the element's name.
		super(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER", ImageLocale.current()));
		resourceName = node.getManageableElement().getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
		// get the related subsystems
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		ResourceListCriteria storageSubsystemCriteria = TaskActivator.getRelationshipCriteria(node.getManageableElement(), "reliesOn", "StoragePool");
		ResourceListCriteria storageSystemPoolCriteria = TaskActivator.getRelationshipCriteria(node.getManageableElement(), "reliesOn", "SystemPool");
		// Both relationship criteria go into one collection query.
		rcCollection.setResourceListCriteria(new ResourceListCriteria[] {storageSubsystemCriteria,storageSystemPoolCriteria});
		// Starting from an empty list means a failed query leaves the collection with no child
		// nodes.
		List<IManageableElement> elems = new ArrayList<IManageableElement>();
		try{
			elems = UsmiService.ManageableElement.getByCriteria(rcCollection);
		}catch(Exception e){
			Logger.throwing(e);
			try {
				// A NullPointerException is recognised by its string form, and only then is the
				// full stack trace logged at severe level.
				if (e.toString().contains("java.lang.NullPointerException")) {
					String stackTrace = BaseUtils.getStackTrace(e, 0);
					// Trimming the prefix gives "stackTrace:" immediately followed by the trace
					// text.
					Logger.severe(" stackTrace: ".trim() + stackTrace);
				}
			} catch (Throwable ww) {}
		}
		for(IManageableElement me : elems){
			// Each returned element becomes one child node, in the order the query returned them.
			addNode(new StorageProviderNavNode(me));
		}
	}

	public String getLabel() {
		Object[] substitutionVariable = new Object[] { resourceName };
		return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_STORAGE_PROVIDER_LABEL", ImageLocale.current(), substitutionVariable);
	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		if(availableColumns == null) {
			// A new list holding the same descriptors, so later changes to either list do not
			// change the other.
			availableColumns = new ArrayList<INavTableColumnDescriptor>(16);
			availableColumns.addAll(getDefaultTableColumnDescriptors());
		}
		return availableColumns;
	}

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		// Built once per instance; later calls return the same list object.
		if (defaultColumns == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			String bundle = NLSFilePath;
			String STORAGE_ARRAY = ImageConsoleStringFetcher.getString("StorageArray", ImageLocale.current());
			String AVAILABLE_CAPACITY = ImageConsoleStringFetcher.getString("STORAGE_AVAILABLE_CAPACITY");
			String RAID_TYPE = ImageConsoleStringFetcher.getString("STORAGE_RAID_CAPABILITES");
			// The list obtained from the superclass is then extended in place.
			defaultColumns = super.getDefaultTableColumnDescriptors();
			// Inserted at index 1, so the superclass list needs at least one column. For example,
			// defaults [A, B] become [A, storage array, B, available capacity, RAID type].
			defaultColumns.add(1, new NavTableColumnDescriptor(STORAGE_ARRAY, 0, loader, bundle));
			defaultColumns.add(new NavTableColumnDescriptor(AVAILABLE_CAPACITY, 0, loader, bundle));
			defaultColumns.add(new NavTableColumnDescriptor(RAID_TYPE, 0, loader, bundle));
		}
		return defaultColumns;
	}
}
