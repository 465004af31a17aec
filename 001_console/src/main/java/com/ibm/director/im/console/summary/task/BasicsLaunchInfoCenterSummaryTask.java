/*
 * Describes the information center entry under the basics license tasks summary component,
 * launching LaunchInfoCenterTask.TASK_ID at sort weight 30. The label is a localized message with
 * the branded full product name substituted into it. Whether the entry is visible depends on
 * branding reporting the info center link as visible.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsLicenseTasksSummaryComponent;
import com.ibm.director.im.console.tasks.LaunchInfoCenterTask;
import com.ibm.director.im.console.utils.BrandingUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/** Defines the summary task descriptor for launching the information center.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class BasicsLaunchInfoCenterSummaryTask implements ISummaryTask {

   private static final String SUMMARY_TASK_ID = BasicsLaunchInfoCenterSummaryTask.class.getName();
   private static final int UI_SORT_WEIGHT = 30;

   public String getLabel(Locale locale) {
      // The product name is fetched in the same locale as the label and passed as the only
      // substitution argument.
      return ImageConsoleStringFetcher.getString("SummaryLaunchInfoCenterTaskName", locale, new String[]{BrandingService.getInstance().getGlobalizedString(locale, "FULL_PRODUCT_NAME")});
   }

   public String getParentComponentID() {
      return BasicsLicenseTasksSummaryComponent.COMPONENT_ID;
   }

   public String getSummaryTaskID() {
      return SUMMARY_TASK_ID;
   }

   public String getTaskID() {
      return LaunchInfoCenterTask.TASK_ID;
   }

   public int getUISortWeight() {
      return UI_SORT_WEIGHT;
   }

   public boolean isVisible() {
      // The entry hides whenever branding marks the VMC_INFO_CENTER_URL link as not visible.
      return BrandingUtils.isLinkVisible("VMC_INFO_CENTER_URL"); //$NON-NLS-1$
   }
}
