/*
 * Declares a page task for the virtual disks view of a system pool: fixed page and task
 * identifiers, a configuration menu category, weight 75 and targeting value 2, and it is never a
 * task map entry. Unlike the hosts and storage provider tasks, it gives the framework a target
 * criteria. The constructor configures that criteria, and getTargetSpec returns it. The title and
 * description use the caller's locale.
 */
package com.ibm.director.im.console.systempools.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsViewVirtualDisksTask extends DefaultISCPageTask {
    public final static String PAGE_UID = "com.ibm.director.im.console.systempoolsViewVirtualDisks.navElem"; 
    public final static String TASK_ID = "com.ibm.director.im.console.systempools.tasks.SystemPoolsViewVirtualDisksTask"; 
 
    /**
     * Criteria over WorkloadInstance resources, created once for each instance. The constructor
     * then excludes non-displayable ones, and getTargetSpec returns this same object each time.
     */
    private ResourceListCriteria m_targetSpec = new ResourceListCriteria("WorkloadInstance");

    public SystemPoolsViewVirtualDisksTask()
    {
        m_targetSpec.setExcludeNonDisplayable(true);
    }
    
    public boolean isMultiTargeted() { return Boolean.FALSE; }
    /**
     * Boolean.FALSE is unboxed, so the method returns a plain false.
     */
    public boolean isTaskMapEntry() { return Boolean.FALSE; } 
    public String getCategory() { return "SystemConfigurationRootMenu"; }
    public int getUIWeight() { return 75; }
    public int isTargeted() { return 2; } 
      
    public String getContextChooserDescription(java.util.Locale locale) { return null; }
    public String getDescription(Locale locale) { 
        return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_VIEW_VIRTUALDISKS_TASK_DESC", locale); 
    }
    
    public ResourceListCriteria getTargetSpec() { return m_targetSpec; }
    
    public String getTitle(Locale locale) { 
        return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_VIRTUAL_DISKS", locale); 
    } 
    
    protected String getpageUID(IUserInterfaceActivationContext context) { return PAGE_UID; }
    @Override
    public String getTaskID() { return TASK_ID; } 
}
