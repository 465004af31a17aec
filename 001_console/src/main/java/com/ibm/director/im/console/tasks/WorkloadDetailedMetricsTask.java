/*
 * Declares a console page task that opens the workload detailed metrics page, identified by
 * PAGE_UID, under the system configuration menu. It supplies no target criteria, is kept out of
 * the task map and offers no context chooser description. Title and description are looked up by
 * key through the console string fetcher.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Task for launching Detailed Metrics Page for Workload
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadDetailedMetricsTask extends DefaultISCPageTask {
    /**
     * PAGE ID
     */
    public static final String PAGE_UID = "com.ibm.director.im.console.workloadDetailedMetrics.navElem";
    
    /**
     * TASK ID
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.WorkloadDetailedMetricsTask";

    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("WORKLOAD_DETAILED_METRICS_TASK_DESC"); //$NON-NLS-1$
    }

    /**
     * Null criteria go with the targeting value 2 from isTargeted, the same pairing used by the
     * view hosts and workloads-and-members tasks.
     */
    public ResourceListCriteria getTargetSpec() {
        // No targets
        return null;
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("DETAILED_METRICS_TASK_TITLE");        //$NON-NLS-1$
    }

    public int getUIWeight() {
        return 75;
    }

    public int isTargeted() {
        return 2;
    }

    protected String getpageUID(IUserInterfaceActivationContext context) {
        // The activation context is ignored, so every launch opens the same page.
        return PAGE_UID;
    }
    
   @Override
   public String getTaskID() {
        // Returns the public constant, so this ID and any reference to TASK_ID elsewhere stay
        // identical.
        return TASK_ID;
   }

   public boolean isMultiTargeted(){
      return Boolean.FALSE;
   }
   
   public boolean isTaskMapEntry() {
      // Returning false keeps the task out of the task map, unlike the dashboard and
      // workloads-and-members tasks.
      return Boolean.FALSE;
   }
   
   public String getCategory() {
       return "SystemConfigurationRootMenu"; //$NON-NLS-1$
   }
   
}
