/*
 * Describes the Install Agents entry under the basics license tasks summary component as a
 * targeted task. It launches the wizard task whose id is held in AGENT_INSTALL_TASK at sort weight
 * 10, the lowest weight among entries of that parent here. It is always visible and returns null
 * for data parameters, target context and targets, so it names no systems to act on.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsLicenseTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

/** Defines the summary task descriptor for launching the Install Agent wizard.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsInstallAgentsSummaryTask implements ISummaryTargetedTask {

   /**
    * The fully qualified class name is the summary task id, so moving or renaming the class
    * changes the id.
    */
   private static final String SUMMARY_TASK_ID = BasicsInstallAgentsSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 10;
   /**
    * The task id comes from outside this package and is kept as a literal string.
    */
   private static final String AGENT_INSTALL_TASK = "com.ibm.director.console.agentinstall.task.AgentInstallWizardTask";

   public String getLabel(Locale locale) {
      return ImageConsoleStringFetcher.getString("SummaryInstallAgentsTaskName", locale);
   }

   public String getParentComponentID() {
      return BasicsLicenseTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return AGENT_INSTALL_TASK;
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
