/*
 * Describes the Create Repository entry under the basics tasks summary component. It launches a
 * fixed task id at sort weight 25. The entry is shown only while the image manager entitlement
 * check passes.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** Defines the summary task descriptor for launching the Create Repository wizard.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsCreateRepoSummaryTask implements ISummaryTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsCreateRepoSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 25;

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryCreateRepoTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   /**
    * The launched task is named by a literal id string, so it must match the task's registered id.
    */
   public String getTaskID() {
      return "com.ibm.director.im.console.tasks.CreateRepositoryTask";
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   /**
    * Hidden whenever the image manager entitlement check returns false.
    */
   public boolean isVisible() {
      return LicenseInfo.isEntitledToImageManager();
   }

}
