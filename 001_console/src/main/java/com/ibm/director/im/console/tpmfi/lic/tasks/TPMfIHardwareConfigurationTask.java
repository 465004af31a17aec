package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

/**
 * Console page task that opens the hardware configuration page. It appears in the task map and
 * offers targets only while the license status is not 2.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
          "(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with\n" +
          "IBM Corp.\n\n\n")
public class TPMfIHardwareConfigurationTask
    extends DefaultISCPageTask {

    /** The task ID for this task. */
    private static final String TASK_ID =
        "com.ibm.director.im.console.tpmfi.lic.tasks"
        + ".TPMfIHardwareConfigurationTask"; //$NON-NLS-1$

    /**
     * Shared by every instance of this task and built on the first successful call to
     * getTargetSpec. Later calls reuse the same object.
     */
    private static ResourceListCriteria targetSpec = null;

    /** The page UID for this task. */
    private static final String PAGE_UID =
        "com.ibm.director.im.console.tpmfiHardwareConfiguration"
        + ".navElem"; //$NON-NLS-1$

    public TPMfIHardwareConfigurationTask() {
        super( PAGE_UID );
    }

    /**
     * Gets the target specification used to choose the targets for the task.
     * Returns null when the license status is 2 or the criteria cannot be obtained.
     * 
     * @return the target specification used to choose the targets for the task
     * 
     */
    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        // This runs before the cache is read, so even an already built criteria is withheld while
        // the license status is 2.
        if( LicenseInfo.getLicenseStatus() == 2 ) {
            return null;
        }
        
        // The migration service is asked only while the field is still null.
        if( targetSpec == null ) {
            TpmfiMigrationService migrationService = Activator
                    .getTpmfiMigService();
            try {
                // The criteria come from the migration service for the current console locale. The
                // hidden filter is then added to that same cached object, so it is applied once.
                targetSpec = migrationService
                        .getTpmfiServerCriteria(new IMEnvironment(
                                ImageLocale.current(), null));
                //filter target criteria based on mep filter set in console
                TaskUtility.injectHiddenMepFilter(targetSpec);
            } catch (NullPointerException npe) {
                // A null migration service ends up here. Like any other failure, it is logged and
                // null is returned, and the exit log entry is skipped.
                Logger.throwing(npe);
                return null;
            } catch (Exception e) {
                Logger.throwing(e);
                return null;
            }
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(targetSpec);
        }
        return targetSpec;
    }
    
    protected String getpageUID(IUserInterfaceActivationContext iActivationContext) {
        // Must match the page UID passed to the superclass constructor.
        return PAGE_UID;
    }

    /**
     * Returns the task id.
     * 
     * @return the task ID in String format
     */
    @Override
    public String getTaskID() {
        return TASK_ID;
    }
    
    public String getPermissionId() {
        // The permission is keyed on the task ID, so renaming TASK_ID also changes the permission
        // checked.
        return getTaskID();
    }

    /*
     * Reads the task title from the console strings.
     */
    public String getTitle(Locale locale) {
        // The locale argument is not used here.
        return ImageConsoleStringFetcher.getString( "TPMFIHardwareConfigurationTaskTitle" );
    }

    /*
     * Reads the task description from the console strings.
     */
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString( "TPMfIHardwareConfigurationTaskDescription" );
    }

    public String getContextChooserDescription( final Locale locale ) {
        // Unlike getDescription, this passes the caller's locale on to the string fetcher.
        return ImageConsoleStringFetcher.getString( "TPMfIHardwareConfigurationTaskDescription", locale );
    }

    public boolean isHidden() {
        return false;
    }


    public boolean isMultiTargeted() {
        // The task runs against a single target.
        return false;
    }

    public String getCategory() {
        return "TPMforImages_Category_ID";
    }
    
    /**
     * Retrieves the weight used to order the task items within the console context.
     *
     * @return The UI weight.
     */
    public int getUIWeight() {
        // 75 matches the other tasks in this package except host details, which uses 0.
        return 75;
    }

   
    /**
     * Shows the task in the task map unless the license status is 2.
     */
    public boolean isTaskMapEntry() {
        return LicenseInfo.getLicenseStatus() != 2;
    }
}
