package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Launches the Create Snapshot page. When a target is selected, its object ID
 * and display name are stored in the console session for the page to use.
 */

@Copyright("\n\nLicensed Materials - Property of Example Holdings\n\n(C) Copyright Example Holdings 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Holdings.\n\n\n")
public class CreateSnapshotTask extends ImageManagerISCPageTask {

	/**
	 * Static, so one value is shared by all instances. getTargetSpec overwrites it on every
	 * successful call.
	 */
	private static ResourceListCriteria m_targetSpec = null;

	public static final String TASKID = "com.ibm.director.im.console.tasks.CreateSnapshotTask";

	private static final String PAGE_UID = "com.ibm.director.im.console.createSnapshot.navElem";

	/**
	 * launch the Create Snapshot task
	 * 
	 * @param context
	 *            the users navigation context
	 * @see com.ibm.usmi.services.task.ITask#execute(IUserInterfaceActivationContext)
	 */
	@Override
	public void execute(IUserInterfaceActivationContext context) {
		Logger.entering();

		if (context != null) {
			List<IManageableElement> targetList = context.getTargets();
			if ((targetList != null) && (!targetList.isEmpty())) {
				// Only the first target is used, which matches isMultiTargeted returning false.
				IManageableElement server = targetList.get(0);

				// With a null context, an empty or null target list, or a null first element,
				// nothing is stored, but the page is still launched below.
				if (server != null) {
					PortletSession pSession = JSFUtils
							.getCurrentPortletSession();
					// Both attribute names end with this key, e.g. "snapshot_serverID" +
					// "launchingPortletSessionID_abc", so each portlet session sees only its own
					// selection.
					String sessionKey = "launchingPortletSessionID_" + pSession.getId();
					// Add the portlet session stuff to this one...
					PortletRequest request = ConsoleThreadContext.getCurrent()
							.getPortletRequest();

					try {
						ISession cSession = ConsoleSession.getSession(request);
						cSession.setAttribute("snapshot_serverID"+sessionKey, String
								.valueOf(server.getObjectID()));
						Property propServerName = server.getProperty(
								"DisplayName", ImageLocale
										.current());
						// Falls back to "Unknown" when the target has no DisplayName property for
						// the current locale.
						String serverName = (propServerName != null) ? propServerName
								.getDisplayValue()
								: "Unknown";
						cSession.setAttribute("snapshot_serverName"+sessionKey,
								serverName);

					} catch (MessageException e) {
						// Only logged. The page still opens, possibly with the server ID stored
						// but no name.
						Logger.throwing(e);
					}

				}
			}

		}
		super.execute(context);

		Logger.exiting();
	}

	@Override
	public String getTaskID() {
		return TASKID;
	}

	public boolean isHidden() {
		return false;
	}

	@Override
	public ResourceListCriteria getTargetSpec() {
		final String methodName = "getTargetSpec";
		if (Activator.getRecoveryService() != null) {
			try {
				IMEnvironment env = new IMEnvironment(ImageLocale.current(),
						null);

				// Rebuilt on every call, not cached. If the service call throws, the field keeps
				// the previous result, or null if there never was one.
				m_targetSpec = Activator.getRecoveryService()
						.getCreateSnapshotSourceCriteria(env);
				if (m_targetSpec != null) {
					m_targetSpec.setExcludeNonDisplayable(true);
				}
			} catch (Exception e) {
				Logger.throwing(e);
			}
		} else {
			// In this branch the method returns whatever an earlier call stored, null if none.
			Logger.getLogger().logp(Level.SEVERE, getClass().getName(),
					methodName, "Recovery Service is not available yet.");
		}

		return m_targetSpec;
	}

	/**
	 * get the task title
	 * 
	 * @param locale
	 *            the current users locale
	 * @return the task title
	 */
	@Override
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("CreateSnapshotTaskTitle",
				locale);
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
		return ImageConsoleStringFetcher
				.getString("CreateSnapshotTaskDescription", locale);
	}

	/**
	 * get the context chooser description
	 * 
	 * @param locale
	 *            the current users locale
	 * @return the task context chooser description
	 */
	@Override
	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher
				.getString("CreateSnapshotContextChooserDescription", locale);
	}

	/**
	 * returns the portlet page id
	 * 
	 * @param context
	 * @return
	 */
	protected String getpageUID(IUserInterfaceActivationContext context) {
		return PAGE_UID;
	}

	/**
	 * get the position of this task in the menu structure
	 * 
	 * @return UI position
	 */
	public int getUIWeight() {
		return 75;
	}

	/**
	 * get this object is targeted. defines how and where the task is available
	 * from the UI
	 * 
	 * @return the targeting mode (explicit targets)
	 */
	public int isTargeted() {
		return 1;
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
	public String getCategory() {
		return "SystemConfigurationRootMenu";
	}

	@Override
	public String getPermissionId() {
		// The permission ID is the task ID, so both change together.
		return getTaskID();
	}

}
