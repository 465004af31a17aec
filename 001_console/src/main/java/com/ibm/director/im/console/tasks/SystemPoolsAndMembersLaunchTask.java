package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * This class defines a DefaultISCPageTask that will be used to launch
 * the system pools and members page.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SystemPoolsAndMembersLaunchTask extends DefaultISCPageTask {

    /** The Task Id of this task*/
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.SystemPoolsAndMembersLaunchTask";

    /** The page Id to launch the appropriate task*/
    public static final String PAGE_ID = "com.ibm.director.im.console.systemPoolsAndMembers.navElem";
    
    /** Implementation of getContextChooserDescription().
     * {@inheritDoc} */
    @Override
    public String getContextChooserDescription(Locale loc) {
        // The lookups use the caller's locale, unlike the dialog tasks, which ignore the locale
        // they are given.
        return ImageConsoleStringFetcher.getString("SystemPoolsAndMembersContextChooserDescription", loc);
    }

    /** Implementation of getDescription().
     * {@inheritDoc}. */
    @Override
    public String getDescription(Locale loc) {
        return ImageConsoleStringFetcher.getString("SystemPoolsAndMembersDescription", loc);
    }

    /** Implementation of getTitle().
     * {@inheritDoc} */
    @Override
    public String getTitle(Locale loc) {
        return ImageConsoleStringFetcher.getString("SystemPoolsAndMembersTitle", loc);
    }

    @Override
    protected String getpageUID(IUserInterfaceActivationContext conttext) {
        // The same navigation element is launched whatever the context holds.
        return PAGE_ID;
    }

    @Override
    public String getTaskID() {
        // TASK_ID is public and also serves as the permission ID.
        return TASK_ID;
    }

    /** Implementation of isTargeted().
     *  {@inheritDoc} */
    public int isTargeted() {
        // This is 2, the same as SystemPoolsTask; the targeted property tasks return 1.
        return 2;
    }
    
    @Override
    public int getUIWeight() {
    	return 75;
    }

	@Override
	public boolean isHidden() {
		return false;
	}
	
	@Override
	public boolean isTaskMapEntry() {
		return true;
	}

	@Override
	public ResourceListCriteria getTargetSpec() {
		// No target criteria apply, so there is no resource list to filter.
		return null;
	}

	@Override
	public String getCategory() {
		return "SystemConfigurationRootMenu";
	}

	public String getPermissionId() {
	    // Permission is tied to TASK_ID, so changing the ID changes the permission checked.
	    return this.getTaskID();
	}
}
