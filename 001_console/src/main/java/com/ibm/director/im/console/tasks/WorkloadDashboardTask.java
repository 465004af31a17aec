/*
 * Registers a console page task for the workload dashboard under the system status and health
 * menu. The constructor asks the workload service once for target criteria, passing a fixed code
 * array and an environment with the current locale. getTargetSpec hands that same object, or null,
 * to the framework on every call. The localized title and description come from the console string
 * fetcher. The task ID doubles as the permission ID, and the context array lists the groups and
 * list the task is attached to.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadDashboardTask extends DefaultISCPageTask {
   private static final String PAGE_UID = "com.ibm.director.im.console.workloadDashboard.navElem"; //$NON-NLS-1$
   /**
    * Context keys returned by getUIContext; the array itself is returned, so every caller sees the
    * same instance.
    */
   private String [] m_ctxt = new String [] {"GROUP:WORKLOADS",
		   "GROUP:WORKLOADS_AND_MEMBERS", "LIST:WorkloadInstance"};
   /**
    * Stays null when the service throws a WorkloadException or returns null; getTargetSpec then
    * reports no criteria.
    */
   private ResourceListCriteria rlc = null;


public WorkloadDashboardTask() {
   super();
   try{
	   IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
	   // The code array goes to the workload service unchanged; the environment carries the
	   // current locale and nothing else.
	   rlc = Activator.getWorkloadService().getWorkloadCriteria(
			   new int[]{5, 8, 24},env);
	   // The null check keeps a missing result from throwing; the flag is set on the same object
	   // that getTargetSpec later returns.
	   if (rlc != null) rlc.setExcludeNonDisplayable(true);
   }catch(WorkloadException we){Logger.throwing(we);}
}

   public String getContextChooserDescription(Locale locale) {
      return null;
   }

   public String getDescription(Locale locale) {
      return ImageConsoleStringFetcher.getString("WORKLOAD_DASHBOARD_TASK_DESCRIPTION",locale); //$NON-NLS-1$
   }

   public ResourceListCriteria getTargetSpec() {
	   // The trace records the criteria being returned, and only runs when enter/exit logging is
	   // enabled.
	   if (Logger.isEnterExitLoggable()) {
	            Logger.entering();
	            Logger.exiting(rlc);
	   }
	   return rlc;
   }

   public String getTitle(Locale locale) {
      return ImageConsoleStringFetcher.getString("WORKLOAD_DASHBOARD_TASK_TITLE",locale); //$NON-NLS-1$
   }

   public int getUIWeight() {
      return 75;
   }

   public int isTargeted() {
      return 1;
   }

   public String getPermissionId() {
      // Reuses the task ID, so permission checks key on the exact string getTaskID returns.
      return this.getTaskID();
   }

   public String getCategory() {
      return "SystemStatusAndHealthRootMenu"; //$NON-NLS-1$
   }

   protected String getpageUID(IUserInterfaceActivationContext context) {
      return PAGE_UID; 
   }
   
   @Override
   public String getTaskID() {
      return "com.ibm.director.im.console.tasks.WorkloadDashboardTask"; //$NON-NLS-1$
   }

   public boolean isMultiTargeted(){
      return Boolean.FALSE;
   }
   
   public boolean isTaskMapEntry() {
      return Boolean.TRUE;
   }

   public String[] getUIContext() {
      return m_ctxt;
   }
   
   public boolean isHidden ()
   {
      return false;
   }

}
