package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * This is the bean that provides support for choosing the location of 
 * the image to be imported.
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""")
public class ImportSourcePageBean extends CommonWizardPageBean
{
	/**
	 * Must match the managed bean name used in getInstance lookups.
	 */
	private static final String IMPORT_SOURCE_BEAN = "#{importSourceBean}";

	// The name of the page
	public static final String PAGE_NAME = "importSourcePage";

	/**
	 * The location of the image to be imported. 
	 */
	private String urlovaLocation = "";
	
	/**
	 * Task ID for View Details Task
	 */
	private static final String VIEW_DETAILS_TASK_ID = "com.ibm.director.im.console.tasks.ImportImageViewDetailsTask";

	/**
	 * {@inheritDoc}
	 */
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("ImportSourceDescription");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("CaptureSourceTitle");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("CaptureSourceTitle");
	}

	/**
	 * Returns the name of this page
	 * 
	 * @return The name of this page
	 */
	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	/**
	 * Indicates whether or not this page is hidden
	 * 
	 * @return False
	 */
	@Override
	public boolean isHidden()
	{
		return false;
	}

	/**
	 * Clears the errors from any previous runs of the wizard
	 */
	public void performPreProcessing()
	{
		Logger.entering();
		// Clear errors from any previous pages
		clearAllErrorMessages();

		Logger.exiting();
	}

	/**
	 * Nothing to do after leaving this page.
	 */
	@Override
	public void performPostProcessing()
	{

	}

	/**
	 * {@inheritDoc}
	 */ 
	@Override
	public void reset()
	{
		Logger.entering();
		// Clear all data entry controls
		urlovaLocation = "";

		Logger.exiting();
	}

	/**
	 * {@inheritDoc}
	 */ 
	@Override
	public PageStatus validate(boolean isValidate)
	{
		Logger.entering();
		
		// A null location, or one that is only whitespace, is rejected before any URL check.
		if((getUrlovaLocation() == null) || getUrlovaLocation().trim().length() == 0)
		{
			displayTMSMessage("SOURCE_LOCATION_MUST_BE_SET");
			return PageStatus.ERROR;
		}
		
		IMConsoleImportBean bean = IMConsoleImportBean.getInstance();
		// The trimmed location is validated. A null result means rejection. On success the import
		// object is replaced, and later pages read their defaults from it.
		ImportObject imObj = bean.validateURL(getUrlovaLocation().trim());
		if( imObj != null ){
		    bean.setImportObject(imObj);
		    return PageStatus.VALID;
		}
		else 
		    return PageStatus.ERROR;
	}

	/**
	 * @return The managed ImportSourcePageBean instance
	 */ 
	public static ImportSourcePageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImportSourcePageBean) fc.getApplication().createValueBinding(IMPORT_SOURCE_BEAN).getValue(fc);
	}

	/**
	 * @return The location of the image to be imported.
	 */
	public String getUrlovaLocation()
	{
		return urlovaLocation;
	}

	/**
	 * @param serverovaLocation The location of the image to be imported.
	 */
	public void setUrlovaLocation(String serverovaLocation)
	{
		this.urlovaLocation = serverovaLocation;
	}

	/**
     * Variable to hold the OS type of director server. If this variable is
     * not set then it is initialized when isLinuxAIXServer()
     * or isWindowsServer() methods is invoked for first time.
	 */
	private static int directorServerOSType = 1;
	
	/**
	 * @return true if Director Server is running on AIX or LINUX Server otherwise false 
	 */
	public boolean isLinuxAIXServer(){
		retrieveDirectorServerOSType();
		return (OSTypeProperty.isAIX(directorServerOSType) || OSTypeProperty.isLinux(directorServerOSType));
	}	

	/**
	 * @return true if Director Server is running on WINDOWS Server otherwise false 
	 */
	public boolean isWindowsServer(){
		retrieveDirectorServerOSType();
		return (OSTypeProperty.isWindows(directorServerOSType));
	}
	
	/**
	 * @return true if Director Server is not running on AIX, LINUX or WINDOWS otherwise false
	 */
	public boolean isUnknownServer(){
		retrieveDirectorServerOSType();
		// True only when neither OS check matches, including when retrieval failed.
		return (!isLinuxAIXServer() && !isWindowsServer());
	}	
	
	/**
	 * Retrieve the operating system where the director server is running
	 */
	private void retrieveDirectorServerOSType(){
		// The value 1 means "not retrieved yet". The field is static, so one result is shared by
		// every instance. Retrieval is retried on every call while the value is still 1, including
		// after a failure.
		if(directorServerOSType == 1)
        {
            try {
            	ILocalSystemService localService = Activator.getLocalSystemService();
            	IManageableComponent me = localService.getEndpoint();
            	// A missing property or a non-numeric value throws here; the catch below handles
            	// it and keeps the value at 1.
            	String osType = me.getProperty("OSType", ImageLocale.current()).getValue();
            	directorServerOSType= Integer.parseInt(osType);
            } catch (Exception e) {
            	directorServerOSType= 1;
            	// The failure is logged only when finest logging is enabled; otherwise it is
            	// silent.
            	if ( Logger.isFinestLoggable() ) {
            		String msg = "Failed to retrieve the local OS on which director server is installed\n"
            				+ e.getMessage();
            		Logger.getLogger().logp(Level.FINE, getClass().getName(), "retrieveDirectorServerOSType", msg);
            	}            	
            }	               
		}
	}
	
	/**
	 * This method is called whenever user clicks on View Details button in Acceptable Forms section. 
	 * @param ae action event
	 */
	public void doViewDetails(ActionEvent ae){
		// Remove error messages from the previous run
		ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
		
		Logger.entering();
		// validate(false) shows its own error messages on failure and replaces the import object
		// on success. The task is activated only for a valid location.
		if( validate(false) == PageStatus.VALID ){
			// Activate the View Details task 
			ITaskService taskService = UsmiService.Task;

			ITask task = taskService.getByTaskID(VIEW_DETAILS_TASK_ID);
			if(task != null){
				List<IManageableElement> targets = null;
				IManageableElement element = null;
				// The activation context holds the targets and the target context
				IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext) getPortletSession().getAttribute("ACTIVATION_CONTEXT_KEY");
				if(activationContext != null){
					targets = activationContext.getTargets();
					element = activationContext.getTargetContext();
				} 
				try{
					// Activate the tasks for the selected element
					taskService.activateTask(task, element, targets);
				} catch (Exception e){
					// Activation failures are shown to the user as a message, and the wizard stays
					// on this page.
					displayMessage(e.getMessage());
				}
			}else{
				Logger.severe("Task "+VIEW_DETAILS_TASK_ID+" not found.");
			}
		}
		Logger.exiting();
	}
	/**
	 * @return locale specific string for Director on AIX/Linux bullet 5
	 */
	public String getDirectorOnAIXorLinuxLine(){
		// The product name is substituted into the localized line; the same applies to
		// getDirectorOnWindows.
		return ImageConsoleStringFetcher.getString("ImportSourceAcceptableFormsLine5", new String[] {BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "FULL_PRODUCT_NAME")});
	}
	/**
	 * @return locale specific string for Director on Windows bullet 8
	 */
	public String getDirectorOnWindows(){
		return ImageConsoleStringFetcher.getString("ImportSourceAcceptableFormsLine8", new String[] {BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "FULL_PRODUCT_NAME")});
	}
}
