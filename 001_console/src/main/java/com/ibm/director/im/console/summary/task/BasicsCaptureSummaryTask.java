/*
 * Describes the Capture entry under the basics tasks summary component. It has a localized label,
 * a fixed task id to launch and sort weight 40 for ordering among entries of that parent. The
 * entry is visible only while the capture license check passes.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** Defines the summary task descriptor for launching the Capture wizard.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsCaptureSummaryTask implements ISummaryTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsCaptureSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 40;

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryCaptureTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return "com.ibm.director.im.console.activateImageCapture";
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   /**
    * Visibility is delegated entirely to the capture entitlement check.
    */
   public boolean isVisible() {
      return LicenseInfo.isEntitledToCapture();
   }

}
