/*
 * Builds a tree-style navigator collection of the host servers related to the element behind a
 * selected node. The constructor takes the element's display name for the label and then fills one
 * ResourceCollectionCriteria. For a workload instance it combines the related-host criteria, used
 * as both context and list criteria, with the workload's member criteria, a "hosts" relationship
 * between servers and a build depth of 1. For any other type it uses only the pool's related-host
 * criteria. Each list criteria gets the hidden-resource filter before it is added, and setGroup
 * tags the group so it matches the "TREE" view type.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.systempools.SystemPoolsUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionContextCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.vmcontrol.ui.activator.Activator;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp." + "\n\n\n")
public class SystemPoolsViewHostsCollection extends UsmiCriteriaCollection implements INavCollection {

	/**
	 * Display name of the node's element, set once by the constructor and substituted into the
	 * text that getLabel returns.
	 */
	public String resourceName ="";
	public static final String SYSTEMPOOLS_VIEW_HOSTS_COLLECTION = "SYSTEMPOOLS_VIEW_HOSTS_COLLECTION";

	public SystemPoolsViewHostsCollection(UsmiMeNode node){
		// The superclass gets an empty name; the text shown to users comes from getLabel.
		super("");

		resourceName = node.getManageableElement().getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
		ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		// The match is an exact, case-sensitive string comparison; every other resource type takes
		// the simpler pool branch below.
		if (node.getManageableElement().getResourceType().equals("WorkloadInstance")){
			try{
				ResourceCollectionContextCriteria context = new ResourceCollectionContextCriteria();
				ResourceListCriteria realtedHostRLC = WorkloadResource.getRelatedHostCriteria(node.getManageableElement());
				TaskUtility.injectHiddenMepFilter(realtedHostRLC);
				// The same related-host criteria object is added to the context here and to the
				// collection's own list two lines below.
				context.addResourceListCriteria(realtedHostRLC);
				rcCollection.setContextCriteria(context);
				rcCollection.addResourceListCriteria(realtedHostRLC);
				// The member lookup uses the current locale and can throw WorkloadException.
				ResourceListCriteria memberCriteriaRLC = Activator.getWorkloadService().getMemberCriteria(node.getManageableElement().getObjectID(), new IMEnvironment(ImageLocale.current(), null));
				TaskUtility.injectHiddenMepFilter(memberCriteriaRLC);
				rcCollection.addResourceListCriteria(memberCriteriaRLC);
				rcCollection.addRelationshipListCriteria(new RelationshipListCriteria("hosts", "Server", "Server"));
				rcCollection.setBuildDepth(1);
				rcCollection.setFolderThreshold(-1);

			}catch(WorkloadException e){
				// Anything added to rcCollection before the failure stays in it, and setCriteria
				// below still runs with that partial criteria.
				Logger.throwing(e);
			}
		}else {
			ResourceListCriteria relatedHostsRLC = SystemPoolsUtils.getRelatedHostsCriteria(node.getManageableElement());
			TaskUtility.injectHiddenMepFilter(relatedHostsRLC);
			// setResourceListCriteria replaces the list with this single filtered entry.
			rcCollection.setResourceListCriteria(new ResourceListCriteria[] { relatedHostsRLC });
		}
		// Both branches reach this call, so the collection always receives a criteria object, even
		// an empty one.
		setCriteria(rcCollection);
	}

	public String getLabel() {
		// resourceName is the only substitution value, so a pool named "PoolA" fills the message's
		// first placeholder with "PoolA".
		Object[] substitutionVariable = new Object[] { resourceName };
		return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS_LABEL", ImageLocale.current(), substitutionVariable);
	}

	public String getViewType() {
		// This value matches the "TREE" GroupSubType that setGroup writes onto the group.
		return "TREE";
	}

	@Override
	protected void setGroup(IGroup group) {
		// A null group skips the property write and is passed to the superclass as it is.
		if (null != group)
		{
			try
			{
				group.setProperty(new Property("GroupSubType", "TREE", 1));
			}
			catch (ResourceCollectionException rce)
			{
				// If the property cannot be set, the failure is only logged and the group is still
				// handed to the superclass.
				Logger.throwing(rce);
			}
		}
		super.setGroup(group);
	}
}
