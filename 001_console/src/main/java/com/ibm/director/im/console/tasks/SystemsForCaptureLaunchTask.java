package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;

import java.util.Locale;

/**
 * This class defines a DefaultISCPageTask that will be used to launch
 * the Systems for Capture ISC navigation element.  This is basically a bookmark to
 * link to the ISC navElem task.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SystemsForCaptureLaunchTask extends DefaultISCPageTask {

    /** The task id to launch the systems for capture task.*/
    public static final String TASK_ID =
        "com.ibm.director.im.console.tasks.SystemsForCaptureLaunchTask";
    
    /** The ISC page ID.*/
    public static final String PAGE_UID = "com.ibm.director.im.console.systemsForCapture.navElem";
    
    /**
     * Constructor
     */
    public SystemsForCaptureLaunchTask() {
        // The page UID goes to the base class. This class does not override getpageUID as the
        // other page tasks here do.
        super(PAGE_UID);
    }
    
    /** Implementation for getContextChooserDescription().
     * {@inheritDoc}
     */
    @Override
    public String getContextChooserDescription(Locale loc) {
        // This is an empty string, not null as TargetedVirtualAppliancesTask returns; the NON-NLS
        // marker exempts it from translation.
        return ""; //$NON-NLS-1$
    }

    /** Implementation for getDescription().
     * {@inheritDoc}
     */
    @Override
    public String getDescription(Locale loc) {
        // This description is empty as well.
        return ""; //$NON-NLS-1$
    }
    
    /** {@inheritDoc} */
    public ResourceListCriteria getTargetSpec() {
        // No resource criteria are supplied.
        return null;
    }
    
    /** Implementation for getTitle().
     * {@inheritDoc}
     */
    @Override
    public String getTitle(Locale loc) {
        // Only the title is localized, using the caller's locale.
        return ImageConsoleStringFetcher.getString("SystemsForCaptureTaskName", loc);
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean isTaskMapEntry() {
        // Not listed in the task map.
        return false;
    }

    @Override
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }
}
