/*
 * Builds a criteria collection, titled with the localized hosts string, that lists the hosts
 * related to the node's workload element. It derives the host criteria from that element, applies
 * the hidden MEP filter, and wraps the result as the collection's only criteria.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;

/**
 * List of hosts in a workload, passing along the related host criteria as a
 * criteria collection.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class WorkloadViewHostsCollection extends UsmiCriteriaCollection
{
    public static final String WORKLOADS_VIEW_HOSTS = "WORKLOADS_VIEW_HOSTS"; //$NON-NLS-1$

    public WorkloadViewHostsCollection(UsmiMeNode node)
    {
        super(ImageConsoleStringFetcher
                .getString("WORKLOADS_RESOURCES_HOSTS", ImageLocale.current()));
        ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
        // The criteria come from the element behind the given node, so the list follows that
        // workload.
        ResourceListCriteria rlc = WorkloadResource.getRelatedHostCriteria(node
                .getManageableElement());
        // The filter is added to the criteria before they are wrapped, so the collection uses the
        // filtered criteria.
        TaskUtility.injectHiddenMepFilter(rlc);
        // A single entry, so the collection has one source of resources.
        rcCollection.setResourceListCriteria(new ResourceListCriteria[] {rlc });
        setCriteria(rcCollection);
    }
}
