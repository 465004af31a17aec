/*
 * Defines the visible ISC page task that opens the image import page, with its menu presence tied
 * to license state. Display strings come from fixed resource keys, and getpageUID always yields
 * the import navigation element. getTaskID returns a fixed string that getPermissionId reuses.
 * isTaskMapEntry and getUIContext both query LicenseInfo on each call, so the task is a task map
 * entry and has the virtual appliance contexts only while the status is not 2.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * ISC Page Task to import images into the console
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
		"(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class ImportImageTask extends ImageManagerISCPageTask
{
    /**
     * Context entries returned by getUIContext while the status is not 2; the field's own array is
     * what gets returned.
     */
    private String[] m_ctxt = {"GROUP:VIRTUAL_APPLIANCES", "LIST:VirtualAppliance"};
        
    private final static String PAGE_UID = "com.ibm.director.im.console.import.navElem";

    /**
     * Overrides the execute method in the DefaultISCPageTask.
     * 
     * @param context
     */
    public void execute(IUserInterfaceActivationContext context) {
    Logger.entering();
    // Launching is left to the superclass; this override only adds entry and exit log records
    // around it.
    super.execute(context); 
    Logger.exiting();
    }

    public String getTaskID() {
        // Overrides the superclass getTaskID, so m_taskID and setTaskID in ImageManagerISCPageTask
        // have no effect on this task.
        return "com.ibm.director.im.console.imageImport";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#isHidden()
     */
    public boolean isHidden() {
    	return false;
    }

    // 2 is the unlicensed status
    public boolean isTaskMapEntry() {
        return ( LicenseInfo.getLicenseStatus() != 2 );
    }
    
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public String getTitle(Locale locale) {
        // The title also ignores the superclass m_title and always uses the ImportTaskTitle key
        // for the given locale.
        return ImageConsoleStringFetcher.getString("ImportTaskTitle", locale);
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("ImportTaskDescription", locale);
    }

    public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("ImportTaskContextChooserDescription", locale);
    }

    protected String getpageUID(IUserInterfaceActivationContext activationContext) {
        // The activation context is not consulted; every launch gets the same page UID.
        return PAGE_UID;
    }
    
    public int getUIWeight() {
        return 75;
    }
    
    public int isTargeted() {
        return 2;
    }

    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

    public String[] getUIContext() {
        // Same license test as isTaskMapEntry; when the status is 2, an empty array is returned
        // and the task gets no UI context.
        if ( LicenseInfo.getLicenseStatus() != 2 )
            return m_ctxt;
        else
            return JSFUtils.emptyStringArray;
    }

    public String getPermissionId() {
        // The permission ID equals the fixed task ID, so changing the ID also changes the
        // permission ID.
        return getTaskID();
    }
}
