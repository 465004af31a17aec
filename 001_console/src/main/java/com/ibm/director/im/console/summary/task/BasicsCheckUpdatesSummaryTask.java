/*
 * Describes the Check For Updates entry under the basics license tasks summary component. It
 * launches the task whose id is held in CHECK_UPDATES_TASK_ID. The entry carries sort weight 20
 * and is always visible.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsLicenseTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** Defines the summary task descriptor for launching the Check For Updates task.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsCheckUpdatesSummaryTask implements ISummaryTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsCheckUpdatesSummaryTask.class.getName();
   private static final String CHECK_UPDATES_TASK_ID = "com.ibm.usmi.console.updates.checkUpdates";
   /**
    * Orders this entry among the other entries under the same parent component.
    */
   private static final int UI_SORT_WEIGHT = 20;

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryCheckUpdatesTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsLicenseTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return CHECK_UPDATES_TASK_ID;
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   /**
    * Always visible, with no license or branding check.
    */
   public boolean isVisible() {
      return true;
   }

}
