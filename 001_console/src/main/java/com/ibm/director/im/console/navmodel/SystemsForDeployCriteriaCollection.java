/*
 * Builds the navigator collection of existing systems that can be deployment targets, using
 * criteria from the image service. The constructor fetches that criteria with the current locale,
 * applies the hidden-resource filter and wraps it in a collection criteria with a persisted column
 * layout. Unlike a user-facing error path, every failure here is only logged, and only when severe
 * logging is enabled, leaving the collection without criteria. Default columns come from the
 * VIRTUAL_SERVERS group metadata when that group exists.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp." + "\n\n\n")
public class SystemsForDeployCriteriaCollection extends UsmiCriteriaCollection {

	public static final String COLLECTION_ID = "SYS_FOR_DEPLOY_CRIT_COLL";
	/**
	 * Key passed to setColumnPersistenceKey, and only when a criteria is built.
	 */
	private static final String COLUMN_PERSISTENCE_KEY="IM_SYSTEMS_FOR_DEPLOY_TABLE";

	public SystemsForDeployCriteriaCollection() {
		super(ImageConsoleStringFetcher.getString("VirtualServersForDeployCollectionName", ImageLocale.current()), null, null);
		Logger.entering();
		ImageService imService = Activator.getIMService();
		if (imService != null) {
			try{			
				// The environment carries the current locale and null as its second argument.
				IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);

				// apply the standard filter for hidden resources
				ResourceListCriteria listCrit = imService.getDeployExistingTargetCriteria(ime);
				TaskUtility.injectHiddenMepFilter(listCrit);
				// A null result leaves the collection without criteria or a persistence key and
				// shows the user nothing.
				if (listCrit != null){
					ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
					rcCollection.setResourceListCriteria(new ResourceListCriteria[] { listCrit });
					setCriteria(rcCollection);
				setColumnPersistenceKey(COLUMN_PERSISTENCE_KEY);
				} else {
					if (Logger.isSevereLoggable()) {
					Logger.severe("Criteria for Systems for Deploy was null.");
					}					
				}				
			}catch(Throwable e){
				if (Logger.isSevereLoggable()) {
					Logger.severe("Unexpected exception retrieving criteria for systems for deploy.");
					Logger.throwing(e);
				}
			}
		} else {
			// A missing service is logged, and nothing is queried.
			if (Logger.isSevereLoggable()) { 
				Logger.severe("Image Service was not found from the bundle activator.");
			}
		}
		Logger.exiting();
	}

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		IGroupService groupService = Activator.getGroupService();
		// The group is looked up on every call rather than cached.
		IGroup virtualServersGroup = groupService.getByGroupID("VIRTUAL_SERVERS");
		if (virtualServersGroup != null) {
			return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(virtualServersGroup);
		}
		// Falls back to the superclass defaults when no VIRTUAL_SERVERS group is found.
		return super.getDefaultTableColumnDescriptors();
	}
}
