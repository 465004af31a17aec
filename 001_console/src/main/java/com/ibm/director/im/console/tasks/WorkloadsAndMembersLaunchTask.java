/*
 * Declares the console page task that launches the workloads and members page under the system
 * configuration menu. Unlike the detail tasks, it is listed in the task map and is explicitly not
 * hidden. It also supplies a localized context chooser description alongside its title and
 * description. It has no target criteria, and permission checks reuse the task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Task to launch the workloads and members page
 *
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadsAndMembersLaunchTask extends DefaultISCPageTask {
            
    /**
     * TASK ID
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.WorkloadsAndMembersLaunchTask";    
    /**
     * Page Id to be displayed by the task.
     */
    public static final String PAGE_ID = "com.ibm.director.im.console.workloadsAndMembers.navElem";

    public String getContextChooserDescription(Locale loc) {
        // The only task among these whose context chooser description is non-null; the text is
        // resolved for the caller's locale.
        String description = ImageConsoleStringFetcher.getString("WorkloadsAndMembersContextChooserDescription", loc);
        return description;
    }

    public String getDescription(Locale loc) {
        String description = ImageConsoleStringFetcher.getString("WorkloadsAndMembersDescription", loc);
        return description;
    }

    public String getTitle(Locale loc) {
        String title = ImageConsoleStringFetcher.getString("WorkloadsAndMembersTitle", loc);
        return title;
    }

    protected String getpageUID(IUserInterfaceActivationContext conttext) {
        // The activation context is ignored; the same page ID is returned on every launch.
        return PAGE_ID;
    }
    
   @Override
   public String getTaskID() {
      return TASK_ID;
   }
    
    public int isTargeted() {
        // Targeting value 2 goes with getTargetSpec returning null further down.
        return 2; 
    }
        
    public int getUIWeight() {
        return 75;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTaskMapEntry() {
        // True places the task in the task map, whereas the detailed metrics and view hosts tasks
        // return false.
        return true;
    }

    
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

   public String getPermissionId() {
      // The permission ID equals getTaskID(), the same scheme the dashboard task uses.
      return this.getTaskID();
   }

}
