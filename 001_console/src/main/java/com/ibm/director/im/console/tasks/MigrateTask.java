/*
 * Console page task for system migration that appears as a summary task under the system
 * configuration menu. Visibility depends on EnvValidation reporting that the migration is enabled.
 * getTargetSpec asks the migration service for target criteria once and caches them in a static
 * field, with a mock-enablement path that returns a fixed Server spec. getTargetContext turns that
 * spec into a cached list of matching elements. The page to open is fixed by PAGE_UID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tpmfi.EnvValidation;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;

/**
 * Contains methods for performing IBM systems migration
 *
 */
@Copyright(value =
     "\n\nLicensed Materials - Property of IBM" +
     "\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved." +
     "\n\nUS Government Users Restricted Rights - Use, duplication or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with" +
     "\nIBM Corp." +
     "\n\n\n")
public class MigrateTask extends ImageManagerISCPageTask implements ISummaryTask {

    /**
     * Page id returned by getpageUID to pick the console page that opens.
     */
    private static final String PAGE_UID = "com.ibm.director.im.console.migrate.navElem";
    private static final String TASK_ID = "com.ibm.director.im.console.tasks.MigrateTask";
    /**
     * Both caches are static, so every instance shares the spec and element list that were
     * resolved first. Each stays null after a failure, so the next call tries again.
     */
    private static ResourceListCriteria targetSpec = null;
    private static List<IManageableElement> targetContext = null;

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    /**
     * Method for determining if this task is visible or not
     *
     * @return true if the task is hidden
     */
    @Override
    public boolean isHidden() {
        // Determine enablement/visibility based on existence of plugin
        boolean hasTPMFI = true;

        // Any exception from the check hides the task instead of propagating.
        try
        {
            hasTPMFI = EnvValidation.isTPMfIMigrationEnabled();
        }
        catch ( Exception e )
        {
            Logger.throwing( e );
            hasTPMFI = false;
        }

        return !hasTPMFI;
    }

    @Override
    public ResourceListCriteria getTargetSpec() {

        if( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }

        // The spec is built only when nothing is cached and the license status is not 2. With
        // status 2 and an empty cache, the method returns null unless the mock branch below
        // applies.
        if ( targetSpec == null && LicenseInfo.getLicenseStatus() != 2 )
        {
            TpmfiMigrationService tpmfiService = Activator.getTpmfiMigService();

            try
            {
                // Criteria come from the migration service for the current locale.
                // TaskUtility.injectHiddenMepFilter is then applied to the same object before it
                // stays cached.
                targetSpec = tpmfiService.getTargetResourceListCriteria( new IMEnvironment( ImageLocale.current(), null ) );
                TaskUtility.injectHiddenMepFilter( targetSpec );
            }
            catch( NullPointerException npe ) {

                // A null service from Activator makes the call above throw here. The branch logs
                // guidance and leaves the cache empty.
                Logger.severe(
                        "\nThe migration service returned null. Possible cause is that the com.ibm.director.tpmfi bundle is not started.\n" +
                        "Ensure that bundle is started or start it manually and try again\n" );

                Logger.throwing( npe );

                targetSpec = null;

            }
            catch( Exception ex ) {

                Logger.throwing( ex );

                targetSpec = null;

            }
        }

        // With mock enablement on, a new Server spec is returned on each call and the exit log is
        // skipped. The cached spec is not returned, although the block above may already have
        // filled it.
        if( EditVSMockEnablement.isEnabled() ) {
            return new ResourceListCriteria( "Server" );
        }

        if( Logger.isEnterExitLoggable() ) {
            Logger.exiting( targetSpec );
        }

        return targetSpec;
    }

    @Override
    public String getParentComponentID() {
        return "";
    }

    @Override
    public String getSummaryTaskID() {
        return TASK_ID;
    }

    @Override
    public String getLabel( Locale locale ) {
        // The label is the same localized title.
        return getTitle( locale );
    }

    @Override
    public String getTitle( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "MigrateTaskTitle" );
    }

    @Override
    public String getDescription( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "MigrateTaskDescription" );
    }

    @Override
    public String getContextChooserDescription( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "MigrateTargetTaskContextChooserDescription" );
    }

    @Override
    protected String getpageUID( IUserInterfaceActivationContext activationContext ) {
        return PAGE_UID;
    }

    @Override
    public int getUIWeight() {
        return 75;
    }

    @Override
    public int getUISortWeight() {
        return 0;
    }

    @Override
    public boolean isMultiTargeted() {
        return false;
    }

    @Override
    public int isTargeted() {
        return 1;
    }

    @Override
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public List<IManageableElement> getTargets() {
        // Returns null on every call.
        return null;
    }

    @Override
    public List<IManageableElement> getTargetContext() {
        // Lazily resolves the elements matching the target spec; stays null on failure

        if( targetContext == null ) {
            // Since targetContext is static, the first successful lookup is reused by every
            // instance and is not refreshed when getTargetSpec later changes.
            try {
                ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
                criteria.addResourceListCriteria( getTargetSpec() );
                targetContext = Activator.getManageableElementService().getByCriteria( criteria );
            } catch ( Exception e1 ) {
                targetContext = null;
            }
        }

        return targetContext;
    }

    @Override
    public List<Property> getDataParameters() {
        return null;
    }

    @Override
    public String getPermissionId() {
        // The permission id is the task id string.
        return getTaskID();
    }
}
