/*
 * Console page task that opens the client partition storage mappings page for a single targeted
 * server. The target criteria are built once in the constructor, by adding a server filter and
 * then passing them to TaskUtility.injectHiddenMepFilter, and getTargetSpec returns that same
 * object. The remaining methods return fixed identity values: localized title and description,
 * page UID, category, weight and task ID, with the permission id tied to the task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViewClientPartitionStorageMappingsTask extends DefaultISCPageTask
{	
    public static final String PAGE_UID = "com.ibm.director.im.console.clientStorageMappings.navElem";
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.ViewClientPartitionStorageMappingsTask";
    /**
     * Built in the constructor and returned unchanged by every getTargetSpec call.
     */
    private ResourceListCriteria  rlc           = new ResourceListCriteria();

    public ViewClientPartitionStorageMappingsTask()
    {
        // Restricts targets to Server resources that satisfy the expression as written.
        ResourceFilter rf = new ResourceFilter("Server", null, "virtual=\'false\' && HypervisorPlatformType=8");
        rlc.addResourceFilter(rf);
        TaskUtility.injectHiddenMepFilter(rlc);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#getContextChooserDescription(java.util.Locale)
     */
    public String getContextChooserDescription(Locale locale) 
    {
        // No context chooser description is supplied.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) 
    {
        return ImageConsoleStringFetcher.getString("CLIENT_PARTITION_STORAGE_MAPPINGS_DESC", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#getTargetSpec()
     */
    public ResourceListCriteria getTargetSpec() 
    {
        // Entry and exit are logged only when that level is enabled; the same criteria instance is
        // returned each time.
        if (Logger.isEnterExitLoggable())
        {
            Logger.entering();
            Logger.exiting(rlc);
        }

        return rlc;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) 
    {
            return ImageConsoleStringFetcher.getString("CLIENT_PARTITION_STORAGE_MAPPINGS_TITLE", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITask#getUIWeight()
     */
    public int getUIWeight() 
    {
        return 75;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskNav#isTargeted()
     */
    public int isTargeted() 
    {
        return 1;
    }

    @Override
    public String getPermissionId() 
    {
        // Permission checks use the task ID itself.
        return this.getTaskID();
    }
    
    @Override
    protected String getpageUID(IUserInterfaceActivationContext arg0) {
        // The page UID does not depend on the activation context.
        return PAGE_UID;
    }

    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    public boolean isMultiTargeted() {
        // Boolean.FALSE is unboxed, so the task accepts a single target only.
        return Boolean.FALSE;
    }

    public boolean isTaskMapEntry() {
        return Boolean.TRUE;
    }
}
