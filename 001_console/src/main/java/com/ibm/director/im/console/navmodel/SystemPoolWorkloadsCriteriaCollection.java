/*
 * Supplies a navigation tab that lists the workloads related to a system pool. The constructor
 * turns the node's manageable element into resource criteria through TaskActivator, and the
 * framework uses those criteria to fill the collection. Column layout is borrowed from the
 * metadata of the "WORKLOADS" group.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

/**
 * Collection used to provide a list of workloads associated
 * with a system pool as a tab
 */
@com.ibm.sysmgmt.utils.Copyright("\n\n" +
"Licensed Materials - Property of IBM\n\n" +
	"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n\n")

public class SystemPoolWorkloadsCriteriaCollection extends UsmiCriteriaCollection
{
    public static final String SYSTEMPOOL_WORKLOADS_COLLECTION_ID = "SYSTEMPOOL_WORKLOADS";

	/**
	 * The title is resolved once, for the locale that is current at construction time.
	 */
	public SystemPoolWorkloadsCriteriaCollection( UsmiMeNode node )
	{
		super(ImageConsoleStringFetcher.getString("VIEW_WORKLOADS_NAV_WIDGET_TITLE", ImageLocale.current()));

		Logger.entering();

		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		ResourceListCriteria rlc = TaskActivator.getRelatedWorkloadCriteria(node.getManageableElement());
		// Wraps the single related-workload criteria in an array, since the collection criteria
		// take a list of list criteria.
		rcCollection.setResourceListCriteria(new ResourceListCriteria [] { rlc });
		// Must run before the collection is used, because the criteria decide which workloads
		// appear.
		this.setCriteria(rcCollection);

		Logger.exiting();
	} // ctor

	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {

	    // Looks up the group and its metadata again on every call instead of caching the result.
	    IGroupService groupService = Activator.getGroupService();
	    IGroup workloadGroup = groupService.getByGroupID("WORKLOADS");
	    List<INavTableColumnDescriptor> invisibleDefaultColumnDescriptorsWorkloads =
		UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(workloadGroup);

	    return invisibleDefaultColumnDescriptorsWorkloads;

	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {

	    // Offers no extra columns: the available set is the same as the default set.
	    List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
	    return cols;

	}

	public List<INavTask> getGlobalTasks(INavCollectionSelection arg0) throws NavException {
	    // No global tasks are offered; callers get null, not an empty list.
	    return null;
	}

}
