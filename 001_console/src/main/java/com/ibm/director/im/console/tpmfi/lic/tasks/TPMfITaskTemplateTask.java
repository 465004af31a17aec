/*
 * Defines a console page task for the task template page, whose target specification is obtained
 * from the migration service and gated by the license status. When LicenseInfo reports status 2,
 * getTargetSpec yields null and isTaskMapEntry yields false, so these two checks must stay
 * aligned. In other cases the server criteria are fetched once, filtered through
 * TaskUtility.injectHiddenMepFilter and cached in a static field shared across instances. The page
 * ID is passed to the superclass and also returned by getpageUID, while the task ID doubles as the
 * permission ID.
 */
package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

@Copyright(
    "\n\n" +
    "Licensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n\n"+
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with\n"+
    "IBM Corp.\n\n\n" )
public class TPMfITaskTemplateTask extends DefaultISCPageTask
{

   /**
    * Fully qualified class name serving as both task ID and permission ID.
    */
   private static final String TASK_ID =
      "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfITaskTemplateTask";

   /**
    * Static cache of the criteria; stays null until a fetch assigns it and is then returned to
    * every instance.
    */
   private static ResourceListCriteria targetSpec = null;

   /**
    * Navigation element ID used by the superclass constructor and by getpageUID; the two must
    * agree.
    */
   private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiTaskTemplate.navElem";

   public TPMfITaskTemplateTask()
   {
      super(PAGE_UID);
   }

   /**
    * Gets the target specification that describes the
    * appropriate targets for this task.
    * 
    * @return target spec
    */
   
   public ResourceListCriteria getTargetSpec()
   {      
      
      if ( Logger.isEnterExitLoggable() )
      { 
         Logger.entering();
      }
   
      // Runs before the cache lookup, so status 2 suppresses a previously cached spec and no fetch
      // is made.
      if (LicenseInfo.getLicenseStatus() == 2)
      {
         return null;
      }
      else
      {     
         // The fetch and filter injection happen only while the cache is empty, so the filter is
         // applied to the cached object once.
         if (targetSpec == null)
         {
            TpmfiMigrationService migrationService = Activator.getTpmfiMigService();

            try
            {
               // Uses the current console locale and a null second argument for the environment;
               // the criteria are cached before filtering.
               targetSpec = migrationService.getTpmfiServerCriteria(new IMEnvironment(ImageLocale.current(), null));

               TaskUtility.injectHiddenMepFilter(targetSpec);
            }
            catch (NullPointerException npe)
            {
               // Catches the NullPointerException raised when the activator returns no service; it
               // is logged and null returned.
               Logger.throwing(npe);
               return null;
            }
            catch (Exception ex)
            {
               // Other failures from the fetch or the filter are logged likewise and null is
               // returned.
               Logger.throwing(ex);
               return null;
            }
         }

         if ( Logger.isEnterExitLoggable() )
         {
             Logger.exiting(targetSpec);
         }
         return targetSpec;
      }
   }
   
   protected String getpageUID(IUserInterfaceActivationContext context)
   {
      return PAGE_UID;
   }

   @Override
   public String getTaskID()
   {
      return TASK_ID;
   }

   public String getPermissionId()
   {
      // Access control relies on the fully qualified task ID.
      return this.getTaskID();
   }

   public String getTitle(Locale aLocale)
   {
      // The locale parameter plays no part; only the key goes to the fetcher.
      return ImageConsoleStringFetcher.getString(
         "TPMFITaskTemplateTaskTitle"); //$NON-NLS-1$
   }

   public String getDescription(Locale aLocale)
   {
      return ImageConsoleStringFetcher.getString(
         "TPMfITaskTemplateTaskDescription"); //$NON-NLS-1$
   }

   public String getContextChooserDescription(Locale aLocale)
   {
      // Same key as getDescription, so the chooser and the description show identical text.
      return ImageConsoleStringFetcher.getString(
         "TPMfITaskTemplateTaskDescription"); //$NON-NLS-1$
   }

   public boolean isHidden()
   {
      return false;
   }

    public String getCategory()
    {
       return TPMfImagesTaskCategory.ID;
   }


   public int getUIWeight()
   {
       // Constant weight of 75 regardless of license status or context.
       return 75;
   }
   
   public boolean isTaskMapEntry()
   {
      // Same condition as getTargetSpec: status 2 drops the task from the task map, any other
      // status keeps it.
      return (LicenseInfo.getLicenseStatus() != 2);
   }
   
}
