/*
 * Declares a page task for the hosts view of a system pool, built only from constants: fixed page
 * and task identifiers, a configuration menu category, weight 75 and targeting value 2. It returns
 * no target criteria and is never a task map entry. The title and description are looked up with
 * the caller's locale, and the title comes from the hosts resource key.
 */
package com.ibm.director.im.console.systempools.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsViewHostsTask extends DefaultISCPageTask {
    public final static String PAGE_UID = "com.ibm.director.im.console.systempoolsViewHosts.navElem"; 
    public final static String TASK_ID = "com.ibm.director.im.console.systempools.tasks.SystemPoolsViewHostsTask"; 
 
    /**
     * Boolean.FALSE is unboxed, so both flags are plain false.
     */
    public boolean isMultiTargeted() { return Boolean.FALSE; }
    public boolean isTaskMapEntry() { return Boolean.FALSE; } 
    public String getCategory() { return "SystemConfigurationRootMenu"; }
    public int getUIWeight() { return 75; }
    public int isTargeted() { return 2; } 
      
    public String getContextChooserDescription(java.util.Locale locale) { return null; }
    public String getDescription(Locale locale) { 
        return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_VIEW_HOSTS_TASK_DESC", locale); 
    }
    
    /**
     * A null criteria means this task gives the framework no resource filter, unlike the virtual
     * disks task.
     */
    public ResourceListCriteria getTargetSpec() { return null; }
    
    public String getTitle(Locale locale) { 
        return ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS", locale); 
    } 
    
    protected String getpageUID(IUserInterfaceActivationContext context) { return PAGE_UID; }
    @Override
    public String getTaskID() { return TASK_ID; } 
}
