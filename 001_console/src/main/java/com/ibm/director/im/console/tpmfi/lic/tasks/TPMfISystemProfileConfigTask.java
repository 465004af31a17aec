/*
 * Defines a console page task for the system profile configuration page, with its target
 * specification supplied by the migration service and gated by the license status. getTargetSpec
 * returns null while LicenseInfo reports status 2, and isTaskMapEntry hides the task under the
 * same condition, so both tests must change together. Otherwise the server criteria are fetched on
 * the first call, passed through TaskUtility.injectHiddenMepFilter and held in a static field that
 * every instance shares. The page ID reaches the superclass constructor and getpageUID alike, and
 * the task ID is reused as the permission ID.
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
public class TPMfISystemProfileConfigTask extends DefaultISCPageTask
{

   /**
    * Fully qualified class name acting as the task ID and, via getPermissionId, the permission ID.
    */
   private static final String TASK_ID =
      "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfISystemProfileConfigTask";

   /**
    * Static, lazily set cache of the target criteria; null until a fetch assigns it, then reused
    * by every instance.
    */
   private static ResourceListCriteria targetSpec = null;

   /**
    * Navigation element ID passed to the superclass and returned from getpageUID; keep both uses
    * identical.
    */
   private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiSystemProfileConfig.navElem";

   public TPMfISystemProfileConfigTask()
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
   
      // Tested ahead of the cache, so a status of 2 withholds any cached spec and avoids
      // contacting the service.
      if (LicenseInfo.getLicenseStatus() == 2)
      {
         return null;
      }
      else
      {     
         // Only an empty cache triggers the fetch, which keeps the hidden filter from being
         // injected more than once.
         if (targetSpec == null)
         {
            TpmfiMigrationService migrationService = Activator.getTpmfiMigService();

            try
            {
               // The environment pairs the current console locale with a null second argument; the
               // returned criteria are cached before being filtered.
               targetSpec = migrationService.getTpmfiServerCriteria(new IMEnvironment(ImageLocale.current(), null));

               TaskUtility.injectHiddenMepFilter(targetSpec);
            }
            catch (NullPointerException npe)
            {
               // A null service from the activator ends here as a NullPointerException; it is
               // logged and null is returned.
               Logger.throwing(npe);
               return null;
            }
            catch (Exception ex)
            {
               // Any other exception from the fetch or the filter gets the same treatment: logged,
               // then null.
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
      // Permission checks use the fully qualified task ID.
      return this.getTaskID();
   }

   public String getTitle(Locale aLocale)
   {
      // The aLocale argument is unused; the fetcher is given only the key.
      return ImageConsoleStringFetcher.getString(
         "TPMFISystemProfileConfigTaskTitle"); //$NON-NLS-1$
   }

   public String getDescription(Locale aLocale)
   {
      return ImageConsoleStringFetcher.getString(
         "TPMfISystemProfileConfigurationTaskDescription"); //$NON-NLS-1$
   }

   public String getContextChooserDescription(Locale aLocale)
   {
      // Reads the same key as getDescription, so both show one text.
      return ImageConsoleStringFetcher.getString(
         "TPMfISystemProfileConfigurationTaskDescription"); //$NON-NLS-1$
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
       // Fixed weight of 75 that ignores license status and context.
       return 75;
   }
   
   public boolean isTaskMapEntry()
   {
      // Matches getTargetSpec: status 2 takes the task off the task map, other values leave it
      // there.
      return (LicenseInfo.getLicenseStatus() != 2);
   }
   
}
