/*
 * Describes the Import entry under the basics tasks summary component. It launches a fixed task id
 * at sort weight 30. The entry is shown only while the import license check passes.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** Defines the summary task descriptor for launching the Import wizard. 
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsImportSummaryTask implements ISummaryTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsImportSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 30;

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryImportTaskName", locale);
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
      return "com.ibm.director.im.console.imageImport";
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   /**
    * Hidden whenever the import entitlement check returns false.
    */
   public boolean isVisible() {
      return LicenseInfo.isEntitledToImport();
   }
}
