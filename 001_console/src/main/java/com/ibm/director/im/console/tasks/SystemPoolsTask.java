/*
 * Launches the summary page with its System Pools tab preselected. getpageUID stores a
 * "tabToLaunch" attribute in the console session from the current portlet request, then returns
 * the summary page UID. The summary page can then read that attribute to choose its tab. The task
 * is visible but not in the task map, and permission checks use its own task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.portlet.PortletRequest;

/**
 * This task will launch the Summary page with the System Pools tab selected
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SystemPoolsTask extends DefaultISCPageTask {
    /** The TaskID. */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.SystemPoolsTask";
    /** The PageUID. */
    public static final String PAGE_UID = "com.ibm.director.im.console.summary.navElem";

    @Override
    public String getTaskID() {
    	// Returns the public TASK_ID constant, so callers can refer to this task without an
    	// instance.
    	return TASK_ID;
    }
    
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        // No target criteria are supplied for this page task.
        return null;
    }

	@Override
	public String getTitle(Locale locale) {
		// The title is the System Pools tab label, not a generic summary title.
		return ImageConsoleStringFetcher.getString("SummarySystemPoolsTab", locale);
	}
	
    @Override
	public String getDescription(Locale locale) {
		// Description and context chooser text share the SummaryTaskDescription key.
		return ImageConsoleStringFetcher.getString("SummaryTaskDescription", locale);
	}
    
    @Override
	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("SummaryTaskDescription", locale);
	}
	@Override
    protected String getpageUID(IUserInterfaceActivationContext context) {
    	// The request is taken from the console thread context, so this must run on a console
    	// request thread.
    	PortletRequest req = ConsoleThreadContext.getCurrent().getPortletRequest();
        try {
			// The attribute has to be stored before the page UID is returned, so it is already in
			// the session when the summary page opens.
			ConsoleSession.getSession(req).setAttribute("tabToLaunch", "SUMMARY_SYSTEM_POOLS_PAGE");
		} catch (MessageException e) {
			// If the session cannot be fetched, the error is only logged; the summary page still
			// launches, just without the tab attribute stored.
			Logger.throwing(e);
		}
        // Returned whether or not the session attribute was stored.
        return PAGE_UID;
    }
	
    @Override
    public int isTargeted() {
        // Targeting code 2, the same value returned by the other page-launch tasks here.
        return 2;
    }

	@Override
	public String getCategory() {
		return "SystemConfigurationRootMenu";
	}

	@Override
	public String getPermissionId() {
		return this.getTaskID();
	}
	
    @Override
	public boolean isTaskMapEntry() {
    	// Kept out of the task map even though it is visible.
    	return false;
    }
}
