/*
 * Defines a console page task for the software module page whose target specification comes from
 * the migration service and is gated by the license status. When LicenseInfo reports status 2,
 * getTargetSpec returns null and isTaskMapEntry returns false, so both checks must be kept in
 * step. Otherwise the server criteria are fetched once, run through
 * TaskUtility.injectHiddenMepFilter and cached in a static field shared by all instances. The page
 * ID is given to the superclass and returned again by getpageUID, and the task ID also serves as
 * the permission ID.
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
public class TPMfISoftwareModuleTask extends DefaultISCPageTask
{

   /**
    * Fully qualified class name, returned as the task ID and reused as the permission ID.
    */
   private static final String TASK_ID =
      "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfISoftwareModuleTask";

   /**
    * Navigation element ID passed to the superclass constructor and returned by getpageUID; the
    * two must match.
    */
   private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiSoftwareModule.navElem";

   /**
    * Static cache of the filtered criteria, shared by every instance and null until the first
    * fetch assigns it.
    */
   private static ResourceListCriteria targetSpec = null;


   public TPMfISoftwareModuleTask()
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
   
      // Checked before the cache, so status 2 hides even a spec fetched earlier and skips the
      // service call.
      if (LicenseInfo.getLicenseStatus() == 2)
      {
         return null;
      }
      else
      {     
         // The service is only consulted while the cache is empty, so the hidden filter is
         // injected into the cached object just once.
         if (targetSpec == null)
         {
            TpmfiMigrationService migrationService = Activator.getTpmfiMigService();

            try
            {
               // Builds the environment from the current console locale with a null second
               // argument; the result is stored before the filter runs on it.
               targetSpec = migrationService.getTpmfiServerCriteria(new IMEnvironment(ImageLocale.current(), null));

               TaskUtility.injectHiddenMepFilter(targetSpec);
            }
            catch (NullPointerException npe)
            {
               // Reached when the activator hands back a null service; the exception is logged and
               // null returned to the caller.
               Logger.throwing(npe);
               return null;
            }
            catch (Exception ex)
            {
               // Other failures from the fetch or the filter are logged and also yield null.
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
      // The permission check uses the same fully qualified name as the task ID.
      return this.getTaskID();
   }

   public String getTitle(Locale aLocale)
   {
      // The locale parameter is ignored; the fetcher receives only the key.
      return ImageConsoleStringFetcher.getString(
         "TPMFISoftwareModuleTaskTitle"); //$NON-NLS-1$
   }

   public String getDescription(Locale aLocale)
   {
      return ImageConsoleStringFetcher.getString(
         "TPMfISoftwareModuleTaskDescription"); //$NON-NLS-1$
   }

   public String getContextChooserDescription(Locale aLocale)
   {
      // Same key as getDescription, so the context chooser shows the description text.
      return ImageConsoleStringFetcher.getString(
         "TPMfISoftwareModuleTaskDescription"); //$NON-NLS-1$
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
       // Constant weight of 75, independent of license or context.
       return 75;
    }
   
   public boolean isTaskMapEntry()
   {
      // Uses the same test as getTargetSpec: status 2 removes the entry from the task map,
      // anything else keeps it.
      return (LicenseInfo.getLicenseStatus() != 2);
   }
   
}
