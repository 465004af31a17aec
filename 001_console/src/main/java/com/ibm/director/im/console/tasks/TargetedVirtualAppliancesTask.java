/*
 * Launches the targeted images page for a single selected system. It differs from
 * TargetedSystemPropertiesTask in its page UID and string keys, and in being left out of the task
 * map.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * This class defines a shared property tab that will be used to show images deployed to targeted system resources.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TargetedVirtualAppliancesTask extends DefaultISCPageTask {
    
    /**
     * Private, so other classes cannot reference this ID as a constant; getTaskID exposes it.
     */
    private static final String TASK_ID = 
        "com.ibm.director.im.console.tasks.TargetedVirtualAppliancesTask";
    /**
     * The page UID returned by getpageUID for every activation context.
     */
    private static final String PAGE_UID = 
        "com.ibm.director.im.console.targetedImages.navElem";

    public String getContextChooserDescription(Locale locale) {
        // No context chooser text is supplied.
        return null;
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("TargetedImagesTaskDesc", locale);
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("TargetedImagesTaskTitle", locale);
    }

    public int getUIWeight() {
        return 75;
    }

    public int isTargeted() {
        // Targeting code 1, matching the targeted properties task.
        return 1;
    }

    public String getPermissionId() {
        // Permission is checked against the task ID string.
        return this.getTaskID();
    }
    
    @Override
    protected String getpageUID(IUserInterfaceActivationContext context) {
        // The context argument is ignored; the same page UID is returned each time.
        return PAGE_UID;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    public boolean isMultiTargeted() {
        // Auto-unboxed to false: one target system per launch.
        return Boolean.FALSE;
    }

    @Override
    public boolean isTaskMapEntry() {
        // Auto-unboxed to false, so unlike the properties task this one is left out of the task
        // map.
        return Boolean.FALSE;
    }

    @Override
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }   
}
