/*
 * Describes the Discover entry under the basics tasks summary component as a targeted task. Its
 * task id comes from LaunchDiscoveryDialogTask.TASK_ID, so it follows any change to that constant.
 * The entry is always visible at sort weight 20. Each of the three targeted-task accessors returns
 * null, so the descriptor supplies no data parameters, target context or targets.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.tasks.LaunchDiscoveryDialogTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** Defines the summary task descriptor for launching the Discover System Resources wizard.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsDiscoverSummaryTask implements ISummaryTargetedTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsDiscoverSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 20;

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryDiscoverVirtualAppliancesTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return LaunchDiscoveryDialogTask.TASK_ID;
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   public boolean isVisible() {
      return true;
   }

   /**
    * Null rather than an empty list; the same holds for target context and targets below.
    */
   public List<Property> getDataParameters() {
      return null;
   }

   public List<IManageableElement> getTargetContext() {
      return null;
   }

   public List<IManageableElement> getTargets() {
      return null;
   }

}
