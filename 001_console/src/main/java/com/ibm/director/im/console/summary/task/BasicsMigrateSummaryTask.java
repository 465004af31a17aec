/*
 * Reuses MigrateTask for launching and overrides only the parent component, summary task id,
 * title, visibility and sort weight. These place the Migrate entry under the basics tasks summary
 * component at weight 60. It is shown only when the image manager entitlement holds and the
 * migration service reports TPMfI capability.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.tasks.MigrateTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

/**
 * Defines the summary task descriptor for launching the Migrate task and
 * wizard.
 * 
 * 
 * 
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsMigrateSummaryTask extends MigrateTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsMigrateSummaryTask.class
         .getName();
   private static final int UI_SORT_WEIGHT = 60;

   @Override
   public String getParentComponentID() {
      return BasicsTasksSummaryComponent.COMPONENT_ID;
   }

   @Override
   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   @Override
   public String getTitle(Locale locale) {
	  // The locale argument is not used; the title comes from the one-argument string lookup.
	  return ImageConsoleStringFetcher.getString("MigrateTaskLongTitle");
  }

   @Override
   public boolean isVisible() {
      // The && short-circuits, so the migration service is not queried when the image manager
      // entitlement check fails.
      return LicenseInfo.isEntitledToImageManager() && Activator.getTpmfiMigService().isTPMfICapable();
   }

   @Override
   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }
}
