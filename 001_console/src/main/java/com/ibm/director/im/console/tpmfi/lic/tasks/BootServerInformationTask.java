/*
 * Defines a console page task that opens a fixed page, has no resource target criteria and always
 * shows in the task map. Its title and both descriptions are read from the image console string
 * resources for the current image locale. The permission check uses the same identifier as the
 * task itself.
 */
package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.console.tasks.ImageManagerISCPageTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\n" + 
	       "Licensed Materials - Property of Example Corp\n\n" + 
	       "(C) Copyright Example Corp. 2010, 2012 All Rights Reserved.\n\n" + 
	       "US Government Users Restricted Rights - Use, duplication or\n" + 
	       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
	       "Example Corp.\n\n" + "\n")
public class BootServerInformationTask extends ImageManagerISCPageTask {

	/**
	 * Returned from getpageUID, so it picks the page this task opens.
	 */
	private static final String PAGE_UID = "com.ibm.director.im.console.tpmfiDiscover.navElem";

	private static final String TASK_ID = "com.ibm.director.im.console.tpmfi.lic.tasks.BootServerInformationTask";

	@Override
	public String getTaskID() {
		return TASK_ID;
	}
	
	public boolean isHidden() {
		return false;
	}

	@Override
	public ResourceListCriteria getTargetSpec() {
		// With null criteria the task gives no resource filter of its own for picking targets.
		return null;
	}
	
	public boolean isTaskMapEntry() {
		return true;
	}

	@Override
	public String getTitle(Locale locale) {
		// The locale argument is not used; the text follows ImageLocale.current() instead.
		return ImageConsoleStringFetcher.getString("TPMforImagesDiscoverTaskTitle", 
				ImageLocale.current());
	}

	@Override
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("TPMforImagesDiscoverTaskDescription", 
				ImageLocale.current());
	}

	@Override
	public String getContextChooserDescription(Locale locale) {
		// Shares its resource key with getDescription, so the chooser shows the same text.
		return ImageConsoleStringFetcher.getString("TPMforImagesDiscoverTaskDescription", 
				ImageLocale.current());
	}

	protected String getpageUID(IUserInterfaceActivationContext context) {
		return PAGE_UID;
	}

	public int getUIWeight() {
		return 75;
	}

	public boolean isMultiTargeted() {
		return false;
	}

	public int isTargeted() {
		return 2;
	}
	
	@Override
	public String getCategory() {
		return "TPMforImages_Category_ID";
	}

	@Override
	public String getPermissionId() {
		// Goes through getTaskID, so a subclass overriding the task ID changes the permission ID
		// as well.
		return getTaskID();
	}

}
