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
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of Example Holdings\n\n(C) Copyright Example Holdings 2010, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Holdings.\n\n\n")
public class CreateRepositoryTask extends ImageManagerISCPageTask
{
    private static final String PAGE_UID = "com.ibm.director.im.console.createRepo.navElem"; //$NON-NLS-1$

    private List<Property> m_launchProperties = new ArrayList<Property>();

    /**
     * Stores the launching portlet session in the console session and
     * launches the task.
     * 
     * @param context
     *            the users navigation context
     */
    @Override
    public void execute(IUserInterfaceActivationContext context)
    {
        final String methodName = "execute"; //$NON-NLS-1$

        // Add the portlet session stuff to this one...
        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
        PortletSession pSession = request.getPortletSession();
        // The key is per portlet session. A session id "abc" gives
        // "launchingPortletSessionID_abc", so two portlet sessions sharing one console session
        // keep separate attributes.
        String sessionKey = "launchingPortletSessionID_" + pSession.getId(); //$NON-NLS-1$
        // Save the portlet session as an attribute in the shared session,
        // then create a property to save it as so it will be processed...
        m_launchProperties = new ArrayList<Property>();
        try {
            ISession cSession = ConsoleSession.getSession(request);

            // The portlet session object itself goes into the shared console session. The property
            // built next carries only the key, so the page finds the session by looking the key up
            // there.
            cSession.setAttribute(sessionKey, pSession);

            Property sessionProp = null;
            // The property name is the bare prefix, and its value is the full per-session key.
            sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1); //$NON-NLS-1$

            m_launchProperties.add(sessionProp);
        } catch (MessageException me) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties: ", me); //$NON-NLS-1$
        } catch (ResourceCollectionException rce) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties: ", rce); //$NON-NLS-1$
        }

        // This runs even when storing failed, so the page still opens, just without a launch
        // property.
        super.execute(context);

    }


    /**
     * get the task id of this task
     * 
     * @return the unique task ID
     */
    @Override
    public String getTaskID()
    {
        return "com.ibm.director.im.console.tasks.CreateRepositoryTask"; //$NON-NLS-1$
    }


    /**
     * Should task entry be hidden
     */
    public boolean isHidden()
    {
        return false;
    }


    /**
     * tells the framework what all types this task is supported on. For this
     * task we return <code>null</code>
     */
    @Override
    public ResourceListCriteria getTargetSpec()
    {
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
    public String getTitle(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("SummaryCreateRepoTaskName",locale); //$NON-NLS-1$
    }


    /**
     * get the task description
     * 
     * @param locale
     *            the current users locale
     * @return the task description
     */
    @Override
    public String getDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("CreateRepoTaskDesc",locale); //$NON-NLS-1$
    }


    /**
     * get the context chooser descritption
     * 
     * @param locale
     *            the current users locale
     * @return null
     */
    @Override
    public String getContextChooserDescription(Locale locale)
    {
        return null;
    }


    /**
     * returns the portlet page id
     * 
     * @param context
     * @return
     */
    protected String getpageUID(IUserInterfaceActivationContext context)
    {
        return PAGE_UID;
    }
    
  

    /**
     * get the position of this task in the menu structure
     * 
     * @return UI position
     */
    public int getUIWeight()
    {
        return 75;
    }


    /**
     * get this object is targeted. defines how and where the task is available
     * from the UI
     * 
     * @return the targeting mode (no targets)
     */
    public int isTargeted()
    {
        return 2;
    }
    
    /**
     * Should the task be registered
     * 
     * @return true if we should be registered, false otherwise
     */
    public boolean isTaskMapEntry() {
    	// The task is registered for every license status except 2.
    	if(2 != LicenseInfo.getLicenseStatus())
			return true;
		return false;
    }

    /**
     * Method to return the launchProperties
     * 
     * @return The launchProperties
     */
    public List<Property> getLaunchProperties()
    {
        // Returns the field itself, not a copy. It holds whatever the most recent execute on this
        // instance built.
        return m_launchProperties;
    }

	@Override
	public String getPermissionId() {
		return "com.ibm.director.im.console.tasks.CreateRepositoryTask"; //$NON-NLS-1$
	}

	@Override
	public String getCategory() {
		return "SystemConfigurationRootMenu"; //$NON-NLS-1$
	}

}
