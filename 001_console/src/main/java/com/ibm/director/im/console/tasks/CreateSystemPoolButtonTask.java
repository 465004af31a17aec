package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Button task that launches the Create System Pool page.
 */
@Copyright("\n\nLicensed Materials - Property of Example Holdings\n\n(C) Copyright Example Holdings 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Holdings.\n\n\n")
public class CreateSystemPoolButtonTask extends ImageManagerISCPageTask implements ITask, ITaskDisplayInfo

{

	/**
	 * the Task ID
	 */
	public static final String CREATE_TASK_ID = "com.ibm.director.im.console.tasks.CreateSystemPoolButtonTask";

	/**
	 * the page UID
	 */
	private static String pageUID = "com.ibm.director.im.console.createSystemPool.navElem";

	/**
	 * These are the two UI contexts where the button appears. getUIContext hands them out only
	 * when system pools are entitled.
	 */
	private String[] m_ctxt = { "GROUP:SERVER_SYSTEM_POOLS",
			"GROUP:SERVER_SYSTEM_POOLS_AND_HOSTS" };

	private List<Property> m_launchProperties = new ArrayList<Property>();

	/**
	 * Static, so this first-call flag is shared by every instance. Once any instance has reported
	 * itself visible, all later isHidden calls check the entitlement.
	 */
	private static boolean isTaskRegistered = false;
	
	/**
	 * Constructor
	 */
	public CreateSystemPoolButtonTask() {
		// The page UID is handed to the superclass constructor here.
		super(pageUID, false);
	}

	/**
	 * get the task id of this task
	 * 
	 * @return the unique task ID
	 */
	@Override
	public String getTaskID() {
		return CREATE_TASK_ID;
	}

	/**
	 * get the base page uid
	 * 
	 * @return page uid
	 */
	public String getpageUID() {
		return pageUID;
	}

	@Override
	public String getCategory() {
		return "AvailabilityRootMenu";
	}

	/**
	 * Get the target type/
	 * 
	 * @return the target type
	 */
	public int isTargeted() {

		return 2;
	}

	/**
	 * Should the task be registered
	 * 
	 * @return true if we should be registered, false otherwise
	 */
	public boolean isTaskMapEntry() {
		// Registration follows the same entitlement that getUIContext and later isHidden calls
		// check.
		return LicenseInfo.isEntitledToCreateSystemPools();
	}

	/**
	 * what things does this task target. the framework needs to know what
	 * things it targets in order to make a decision whether to display the task
	 * or if the context is valid.
	 * 
	 * @return task context target spec
	 */
	@Override
    @SuppressWarnings("unchecked")
	public ResourceListCriteria getTargetSpec() { 
		return null;
	}

	/**
	 * get the task title to be displayed
	 * 
	 * @param locale
	 *            the current users locale
	 * @return the task title
	 */
	@Override
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_BUTTON_TASK_TITLE", locale);
	}

	/**
	 * get the task description
	 * 
	 * @param locale
	 *            the current users locale
	 * @return the task description
	 */
	@Override
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_BUTTON_TASK_DESCRIPTION", locale);
	}

	/**
	 * get the task context description
	 * 
	 * @param locale
	 *            the current users locale
	 * @return the task context chooser description
	 */
	@Override
	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_BUTTON_TASK_DESCRIPTION", locale);
	}

	/**
	 * get the display info for this Task
	 * 
	 * @return this
	 */
	@Override
	public ITaskDisplayInfo getDisplayInfo() {
		return this;
	}

	/**
	 * UI position.
	 * 
	 * @return UI position
	 */
	public int getUIWeight() {
		return 75;
	}

	/**
	 * get UI context.
	 * 
	 * @return the UI context
	 */
	public String[] getUIContext() {
		// Returns null, not an empty array, when not entitled.
		if(!LicenseInfo.isEntitledToCreateSystemPools()) {
			return null;
		}
		return m_ctxt;
	}

	/**
	 * is Custom Task
	 * 
	 * @return false
	 */
	public boolean isCustomTask() {

		return false;
	}
	
	/**
	 * The first call reports the task as visible so that it gets registered;
	 * later calls hide it unless system pools are entitled.
	 */
	public boolean isHidden() {
		// The first call returns false whatever the entitlement, so the task is seen as visible at
		// registration time.
		if(!isTaskRegistered){
			isTaskRegistered = true;
			return false;
		}
		return !LicenseInfo.isEntitledToCreateSystemPools();
	}

	/**
	 * is this task multi targeted
	 * 
	 * @return true if task supports multiple task targets else it returns false
	 */
	public boolean isMultiTargeted() {
		return false;

	}
	
	@Override
	public String getPermissionId() {
		return getTaskID();
	}
	
	/**
	 * launch the Create System Pool Button task
	 * 
	 * @param context
	 *            the users navigation context
	 * @see com.ibm.usmi.services.task.ITask#execute(IUserInterfaceActivationContext)
	 */
	@Override
	public void execute(IUserInterfaceActivationContext context) {
		final String methodName = "execute";

		// Add the portlet session stuff to this one...
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		PortletSession pSession = request.getPortletSession();
		// The key is per portlet session, e.g. "launchingPortletSessionID_abc", so sessions
		// sharing one console session do not overwrite each other.
		String sessionKey = "launchingPortletSessionID_" + pSession.getId();
		// Save the portlet session as an attribute in the shared session,
		// then create a property to save it as so it will be processed...
		m_launchProperties = new ArrayList<Property>();
		try {
			ISession cSession = ConsoleSession.getSession(request);
			// The session object is stored in the console session, and the property below carries
			// only its key.
			cSession.setAttribute(sessionKey, pSession);
			Property sessionProp = null;
			sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);

			m_launchProperties.add(sessionProp);
		} catch (MessageException me) {
			Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
					"Failed to set launch properties: ", me);
		} catch (ResourceCollectionException rce) {
			Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName,
					"Failed to set launch properties: ", rce);
		}

		// Runs even if storing failed, so the page opens without the launch property.
		super.execute(context);
	}

	/**
	 * Method to return the launchProperties
	 * 
	 * @return The launchProperties
	 */
	public List<Property> getLaunchProperties() {
		return m_launchProperties;
	}

	/**
	 * Set the launchProperties
	 * 
	 * @param launchProperties
	 *            The launchProperties to set
	 */
	public void setLaunchProperties(List<Property> launchProperties) {
		// Keeps the given reference as is. The next execute replaces it with a new list.
		m_launchProperties = launchProperties;
	}

}
