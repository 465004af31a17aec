/*
 * Builds the navigator collection of systems offered for capture from criteria supplied by the
 * image service. The constructor fetches that criteria with the current locale, applies the
 * hidden-resource filter and wraps it in a collection criteria with a persisted column layout. If
 * the service is missing, the criteria is null or an exception is caught, it logs the problem,
 * shows a generic localized error on the current Faces page and leaves the criteria unset. Default
 * columns are copied from the metadata of the VIRTUAL_SERVERS group when that group exists.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp." + "\n\n\n")
public class SystemsForCaptureCriteriaCollection extends UsmiCriteriaCollection {

	public static final String COLLECTION_ID = "SYS_FOR_CAP_CRIT_COLL";
	/**
	 * Key passed to setColumnPersistenceKey, and only on the path where a criteria is built.
	 */
	private static final String COLUMN_PERSISTENCE_KEY="IM_SYSTEMS_FOR_CAPTRUE_TABLE";

	public SystemsForCaptureCriteriaCollection() {
		super(ImageConsoleStringFetcher.getString("VirtualServersForCaptureCollectionName", ImageLocale.current()), null, null);
		Logger.entering();

		ImageService imService = Activator.getIMService();
		if (imService != null) {
			try {
				// The environment carries the current locale and null as its second argument.
				IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);
				ResourceListCriteria listCrit = imService.getCaptureCriteria(ime);

				// apply the standard filter for hidden resources
				TaskUtility.injectHiddenMepFilter(listCrit);
				// The persistence key is set only in this branch, together with the criteria.
				if (listCrit != null) {
					ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
					rcCollection.setResourceListCriteria(new ResourceListCriteria[] { listCrit});
					setCriteria(rcCollection);
					setColumnPersistenceKey(COLUMN_PERSISTENCE_KEY);
				} else {
					if (Logger.isSevereLoggable()) {
						Logger.severe("Criteria for Systems for Capture was null.");
					}
					String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
					// The user sees only the generic localized message; details go to the log.
					ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
				}
			}catch (Exception e){
				String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
				Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
				Logger.throwing(e);
				try {
					if (e.toString().contains("java.lang.NullPointerException")) {
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe(" stackTrace: ".trim() + stackTrace);
					}
				} catch (Throwable ww) {}
				
				// The same generic message is displayed on all three failure paths.
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg); 
			}
		} else {
			if (Logger.isSevereLoggable()) {
				Logger.severe("Image Service was not found from the bundle activator.");
			}
			String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
			// With no image service nothing is queried, and the collection stays without criteria.
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg); 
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
