/*
 * Defines a single-target console page task for deployment statistics, whose server criteria come
 * from the migration service reached through Activator. While LicenseInfo.getLicenseStatus() is
 * not 2, getTargetSpec asks that service for criteria built with the current image locale. It adds
 * the hidden filter from TaskUtility and caches the result in a static field. On failure it logs
 * the error and returns null instead of criteria. isTaskMapEntry repeats the license test so the
 * task is listed only when criteria can be offered.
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

@Copyright("\n\n" + 
	       "Licensed Materials - Property of Example Corp\n\n" + 
	       "(C) Copyright Example Corp. 2010, 2012 All Rights Reserved.\n\n" + 
	       "US Government Users Restricted Rights - Use, duplication or\n" + 
	       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
	       "Example Corp.\n\n" + "\n")
public class TPMfIDeploymentStatisticsTask extends DefaultISCPageTask {

	private static final String TASK_ID = "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfIDeploymentStatisticsTask";
	
	/**
	 * Static and shared by every instance; filled on the first successful lookup and returned from
	 * then on.
	 */
	private static ResourceListCriteria targetSpec = null;
	
	private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiDeploymentStatistics.navElem";

	public TPMfIDeploymentStatisticsTask() {
		super(PAGE_UID);
	}

	public ResourceListCriteria getTargetSpec() {
		
		if (Logger.isEnterExitLoggable())
			Logger.entering();
		
		// With status 2 the method skips both the lookup and the exit log and returns null.
		if (LicenseInfo.getLicenseStatus() != 2) {
			
			if (targetSpec == null) {
				
			// Fetched only when the cache is empty, so an already cached value is returned without
			// consulting the service.
			TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
			
				try {
					
					// The criteria are built by the service from an environment holding the
					// current image locale and a null second argument.
					targetSpec =
						migrationService.getTpmfiServerCriteria(new IMEnvironment(
								ImageLocale.current(), null));
					TaskUtility.injectHiddenMepFilter(targetSpec);
				} catch (NullPointerException npe) {
					// A missing service surfaces as this NullPointerException; it is logged and
					// null is returned.
					Logger.throwing(npe);
					// migration service not available - no target spec
					return null;
				} catch (Exception ex) {
					// Any other exception is also logged and yields null, so the task offers no
					// criteria on that call.
					Logger.throwing(ex);
					return null;
				}
			}

			if (Logger.isEnterExitLoggable())
				Logger.exiting(targetSpec);

			return targetSpec;
		}
		
		return null;
	}

	protected String getpageUID(IUserInterfaceActivationContext context) {
		return PAGE_UID;
	}

	@Override
	public String getTaskID() {
		return TASK_ID;
	}
	
	public String getPermissionId() {
		return getTaskID();
	}

	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMFIDeploymentStatisticsTaskTitle");
	}

	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMfIDeploymentStatisticsTaskDescription");
	}

	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMfIDeploymentStatisticsTaskDescription");
	}

	public boolean isHidden() {
		return false;
	}

	// one target
	public boolean isMultiTargeted() {
		// Unlike its sibling tasks, this one does not override isTargeted, so that value comes
		// from DefaultISCPageTask.
		return false;
	}

	public String getCategory() {
		return "TPMforImages_Category_ID";
	}

	public int getUIWeight() {
		return 75;
	}
	
	// the task is not shown while the license status is 2
	public boolean isTaskMapEntry() {
		// Checked on each call, so the entry appears or disappears as soon as the license status
		// changes.
		return LicenseInfo.getLicenseStatus() != 2;
	}

}
