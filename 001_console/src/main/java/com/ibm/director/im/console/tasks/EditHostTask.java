package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Visible page task that opens the edit-host page for a single server. The servers it is offered
 * for are limited by getTargetSpec.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostTask extends DefaultISCPageTask
{
    /**
     * Built on the first non-mock call and then shared by every instance of this class. The mock
     * path below never fills it.
     */
    private static ResourceListCriteria targetSpec = null;

    private final static String TASK_ID = EditHostTask.class.getName();

    // KVM hosts, or ESX/ESXi hosts managed through vCenter
    private final static String KVM_OR_VMWARE_HOST = "(HypervisorPlatformType=7 AND (HypervisorPlatformRoleSet=6 OR HypervisorPlatformRoleSet=5)) OR ((HypervisorPlatformType=2 OR HypervisorPlatformType=3) AND (HypervisorPlatformTags array-contains 'VC5xRF_ESX4xHost_Host' OR HypervisorPlatformTags array-contains 'VC5xRF_ESX5xHost_Host' OR HypervisorPlatformTags array-contains 'VC5xRF_ESX4xHost_CAS_Host' OR HypervisorPlatformTags array-contains 'VC5xRF_ESX5xHost_CAS_Host'))";


    /**
     * The navigation element with this UID is the page that getpageUID tells the console to open.
     */
    private final static String PAGE_UID = "com.ibm.director.im.console.editHost.navElem";


    public String getTaskID()
    {
        return TASK_ID;
    }


    /**********************************************************************************
     This method should be implemented to indicate if the task is hidden or visible in the
     navigation model. If this method returns "true", the task is excluded from the navigation
     model. If it returns "false", then the service is included in the navigation model.
     A "hidden" task cannot be invoked by the user from a navigation GUI or via the invoke
     service methods.

     This could also be left unimplemented - by this, the task is NOT hidden, and appears in
     the navigation model.
    **********************************************************************************/
    public boolean isHidden()
    {
        return false;
    }


    public ResourceListCriteria getTargetSpec()
    {
        if (Logger.isEnterExitLoggable())
            Logger.entering();

        // Checked before the cache, so turning mock enablement on or off takes effect on the next
        // call. The mock path returns a new criteria on every call. It matches any Server, skips
        // the host filter and the hidden MEP filter, and returns before the exit log below.
        if (EditVSMockEnablement.isEnabled())            
           return new ResourceListCriteria("Server");
        
        if (targetSpec == null) {
            targetSpec = new ResourceListCriteria();
            // The tag names in the filter are compared as quoted literals, so they must match the
            // resource tags exactly.
            targetSpec.addResourceFilter(new ResourceFilter("Server", null, KVM_OR_VMWARE_HOST));

            // Applied only when the cached criteria is first built, so the filter is added once
            // rather than on every call.
            TaskUtility.injectHiddenMepFilter(targetSpec);
        }

        if (Logger.isEnterExitLoggable())
            Logger.exiting(targetSpec);

        return targetSpec;
    }


    /**********************************************************************************
     Should implement this method to return the human-readable title of the task, for the
     given locale
    **********************************************************************************/
    public String getTitle(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("EditHostTaskName", locale);
    }


    /**********************************************************************************
     Should implement this method to return the human-readable description of the task, for the
     given locale.
    **********************************************************************************/
    public String getDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("EditHostTaskDescription", locale);
    }


    /**********************************************************************************
     Should implement this method to return the human-readable description of the context
     chooser, for the given locale.
    **********************************************************************************/
    public String getContextChooserDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("EditHostTaskName", locale);
    }


    /****************************************************************************************
     * Should implement this method to return unique ID of the page to render
     *
     * @param ctx -  UI activated context
     * @return String uid
     */
    protected String getpageUID(IUserInterfaceActivationContext ctx)
    {
         return PAGE_UID;
    }


    /**
     * One target at a time; the page edits a single host.
     */
    public boolean isMultiTargeted()
    {
        return false;
    }


    /**********************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getUIWeight()
     */
    public int getUIWeight()
    {
        return 75;
    }
    
    
    /**
     * The permission ID is the task ID, which comes from the class name. Renaming the class also
     * changes the permission checked.
     */
    public String getPermissionId() {
        return getTaskID();
    }

    public String getCategory() {
        // Places the task under this menu category.
        return "SystemConfigurationRootMenu";
    }
 
}
