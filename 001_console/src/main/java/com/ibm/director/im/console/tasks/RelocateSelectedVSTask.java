/*
 * Launches a console page, identified by PAGE_UID, for relocating one selected virtual server when
 * the license allows it. getTargetSpec returns null unless LicenseInfo reports entitlement to
 * system pools. Otherwise it builds criteria once from TaskRegistry, passes them through
 * TaskUtility.injectHiddenMepFilter and caches them per instance. execute stores the current
 * portlet session on the console user session under a key built from the portlet session ID,
 * records that key as a launch property, and then calls the superclass execute.
 * getLaunchProperties exposes the list built in the latest execute. Whether the task appears in
 * the task map depends on the current license status.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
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
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Task that launches a wizard for relocating selected virtual servers to different resource pools
 * if the current license includes system pools.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" 
        + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RelocateSelectedVSTask extends DefaultISCPageTask
{

    /** The navigation element for this task */
    public static final String PAGE_UID = "com.ibm.director.im.console.relocateSelectedVS.navElem"; 
    /**
     * Returned by getTaskID and, through it, by getPermissionId.
     */
    public static final String TASKID = "com.ibm.director.im.console.tasks.RelocateSelectedVSTask";

    /** Resource list criteria for this task */
    private ResourceListCriteria m_targetSpec = null;
    
    /**
     * Empty until the first execute call, then replaced by a new list on every execute, so
     * properties from an earlier launch never carry into the next.
     */
    private List<Property> m_launchProperties = new ArrayList<Property>();
    
    /**
     * Constructor
     */
    public RelocateSelectedVSTask(){
        // The superclass receives the page identifier that decides which navigation element is
        // opened.
        super(PAGE_UID);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.interfaces.ITask#getTaskID()
     */
    public String getTaskID()
    {
        return TASKID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.interfaces.ITask#getDisplayInfo()
     */
    public ITaskDisplayInfo getDisplayInfo()
    {
        // The task implements the display info interface itself, so the title and description
        // methods below serve as its display info.
        return this;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#getTargetSpec()
     */
    public ResourceListCriteria getTargetSpec()
    {
        if( Logger.isEnterExitLoggable() )
        {
            Logger.entering();
        }
        // The license check comes before the cache, so it is made again on every call. Without
        // entitlement the method returns null even when criteria were cached earlier.
        if (!LicenseInfo.isEntitledToSystemPools()) { //only licenses entitled to system pools may use this task
            return null;
        }

        // Unlike the rebase tasks, this cache is an instance field, so each task object builds its
        // own criteria once.
        if( m_targetSpec == null )
        {
            m_targetSpec = TaskRegistry.getRelocateSelectedVSTargetSpec();
            TaskUtility.injectHiddenMepFilter( m_targetSpec );
        }
        if( Logger.isEnterExitLoggable() )
        {
            Logger.exiting(m_targetSpec);
        }
        return m_targetSpec;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isMultiTargeted()
     */
    public boolean isMultiTargeted()
    {
        return false;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isTargeted()
     */
    public int isTargeted()
    {
        return 1;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#getCategory()
     */
    public String getCategory()
    {
        return "AvailabilityRootMenu";
    }

    /**
     * @see com.ibm.usmi.services.userinterface.ITaskDisplayInfo#getContextChooserDescription(java.util.Locale)
     */
    public String getContextChooserDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_MENU_DESCRIPTION");
    }

    /**
     * @see com.ibm.usmi.services.userinterface.ITaskDisplayInfo#getDescription(java.util.Locale)
     */
    public String getDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_MENU_DESCRIPTION");
    }

    /**
     * @see com.ibm.usmi.services.userinterface.ITaskDisplayInfo#getTitle(java.util.Locale)
     */
    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_TITLE");
    }

    @Override
    public String getPermissionId()
    {
        return getTaskID();
    }
    /**
     * Set launch properties and launch task
     * @see UITask#execute (IUserInterfaceActivationContext)
     */
    @Override
    public void execute( IUserInterfaceActivationContext ac )
    {
        final String methodName = "execute";

        // The request comes from the console's current thread context rather than from the
        // activation context, so execute depends on that context being present.
        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
        PortletSession pSession = request.getPortletSession();
        // Example: a portlet session ID of abc123 gives the key launchingPortletSessionID_abc123.
        // Each portlet session therefore has its own attribute on the user session, and two
        // portlet sessions do not overwrite each other.
        String sessionKey = "launchingPortletSessionID_" + pSession.getId();

        // A new list is made before the try block, so a failure below leaves an empty list instead
        // of the previous launch's properties.
        m_launchProperties = new ArrayList<Property>();

        try {
            //stash this portlet session on a user session
            ISession cSession = ConsoleSession.getSession(request);
            // The portlet session object itself is placed on the console user session under the
            // session-specific key.
            cSession.setAttribute(sessionKey, pSession);

            Property sessionProp = null;
            // The property name is the bare prefix and its value is the full key, so a reader of
            // the launch properties can use the value to look up the stored session.
            sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);

            m_launchProperties.add(sessionProp);
        } catch (MessageException me) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties: ", me);
        } catch (ResourceCollectionException rce) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties: ", rce);
        }
        // Called last, so the launch property list is complete before the superclass launch runs.
        super.execute(ac);
    }

    @Override
    public List<Property> getLaunchProperties()
    {
        // Returns the live list from the latest execute, not a copy.
        return m_launchProperties;
    }

    public boolean isHidden() {
        return false;
    }


    @Override
    public boolean isTaskMapEntry()
    {
        int vmcStatus = LicenseInfo.getLicenseStatus();
        // Example: a license status of 2 yields false and keeps the task out of the task map; any
        // other status yields true. The status is read again on every call.
        return (vmcStatus != 2);// hidden from the task map for license status 2
    }
}
