/*
 * Describes the TPMforImages discover entry under the basics tasks summary component. It launches
 * the boot server information task id held in DISCOVER_TPM_FOR_IMAGES_SUMMARY_TASK at sort weight
 * 70 and is always visible. It implements only ISummaryTask, yet it also defines data parameter,
 * target context and target accessors, each returning null.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** Defines the summary task descriptor for launching the Discover TPMforImages wizard.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsDiscoverTPMForImagesSummaryTask implements ISummaryTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsDiscoverTPMForImagesSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 70;
   /**
    * The id of the task this entry launches, kept as a literal string that must match the task's
    * registered id.
    */
   private static final String DISCOVER_TPM_FOR_IMAGES_SUMMARY_TASK = "com.ibm.director.im.console.tpmfi.lic.tasks.BootServerInformationTask";
   
   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryDiscoverTPMforImagesTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return DISCOVER_TPM_FOR_IMAGES_SUMMARY_TASK;
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   /**
    * No entitlement check, so the entry shows for every user.
    */
   public boolean isVisible() {
	   return true;
   }

   /**
    * All three list accessors here return null rather than empty lists.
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
