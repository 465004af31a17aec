/*
 * Defines a console page task for deploying to virtual servers, shown only while
 * LicenseInfo.getLicenseStatus() is not 2. getTargetSpec builds a fixed server query on its first
 * call under that condition. It adds the hidden filter from TaskUtility and keeps the result in a
 * static field that every instance reads afterwards. When the page opens, getContextMap gathers
 * the object IDs of the selected targets into one comma-separated string and adds it to the
 * parent's context map under USMI_HOST_ID.
 */
package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;
import java.util.Map;

@Copyright("\n\n" + 
	       "Licensed Materials - Property of Example Corp\n\n" + 
	       "(C) Copyright Example Corp. 2010, 2012 All Rights Reserved.\n\n" + 
	       "US Government Users Restricted Rights - Use, duplication or\n" + 
	       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
	       "Example Corp.\n\n" + "\n")
public class TPMfIDeployNowTask extends DefaultISCPageTask {

	private static final String TASK_ID = "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfIDeployNowTask";

	private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiDeployNow.navElem";

	/**
	 * Static cache for the criteria, shared by every instance and reused from the first build
	 * onward.
	 */
	private static ResourceListCriteria targetSpec = null;

	public TPMfIDeployNowTask() {
		super(PAGE_UID);
	}

	public ResourceListCriteria getTargetSpec() {
		if (Logger.isEnterExitLoggable())
			Logger.entering();
		// Status 2 gives null straight away, so the task offers no target criteria while that
		// status holds.
		if (LicenseInfo.getLicenseStatus() != 2) {
			if (targetSpec == null) {
				// Selects virtual servers whose HypervisorPlatformType is 2, 3, 4 or 5 and whose
				// HypervisorPlatformTags contain TPMFI>TPMFI_MANAGED.
				if (targetSpec == null)
					targetSpec = new ResourceListCriteria("Server", null,
							"Virtual='true' AND " +
							"( HypervisorPlatformType=5 OR HypervisorPlatformType=2 OR HypervisorPlatformType=3 OR HypervisorPlatformType=4 ) " +
							" AND HypervisorPlatformTags contains 'TPMFI>TPMFI_MANAGED'");

				// Runs only while the cache is being filled, so later calls return the filtered
				// object unchanged.
				TaskUtility.injectHiddenMepFilter(targetSpec);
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
		return ImageConsoleStringFetcher.getString("TPMFIDeployNowTaskTitle");
	}

	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMfIDeployNowTaskDescription");
	}

	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMfIDeployNowTaskDescription");
	}

	public boolean isHidden() {
		return false;
	}

	public int isTargeted() {
		return 1;
	}

	public String getCategory() {
		return "TPMforImages_Category_ID";
	}

	public int getUIWeight() {
		return 75;
	}

	// the task is not shown while the license status is 2
	public boolean isTaskMapEntry() {
		// The status is checked again here on each call, so the entry and getTargetSpec agree.
		return LicenseInfo.getLicenseStatus() != 2;
	}
	
	@Override
	protected Map getContextMap(IUserInterfaceActivationContext context) {
		if (Logger.isEnterExitLoggable())
			Logger.entering();
		// Joins each target's object ID in list order; a single target with ID X gives "X", and no
		// targets give "".
		StringBuffer sbElementGuids = new StringBuffer();
		List<IManageableElement> targets = context.getTargets();
		for (int i = 0; i < targets.size(); i++) {
			IManageableElement element = targets.get(i);
			// The comma goes in before every ID except the first, which is why the buffer length
			// is checked rather than the loop index.
			sbElementGuids.append(
					sbElementGuids.length() == 0 ? "" : ",")
					.append(element.getObjectID());
		}
		Logger.debug("Target OIDs:" + sbElementGuids.toString());
		// The parent's map is used as the base, and the put below replaces any existing
		// USMI_HOST_ID entry in it.
		Map contextMap = super.getContextMap(context);
		contextMap.put("USMI_HOST_ID", 
				sbElementGuids.toString());
		if (Logger.isEnterExitLoggable())
			Logger.exiting(contextMap);
		return contextMap;
	}
	

}
