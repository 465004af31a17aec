package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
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
 * Provides a task to activate console pages for capturing an image.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class ActivateCaptureImageTask extends ImageManagerISCPageTask {

    /**
     * UI contexts the task is offered in; getUIContext returns this array only while the license
     * status is not 2.
     */
    private String[] m_ctxt = {"GROUP:VIRTUAL_APPLIANCES","LIST:VirtualAppliance"};
    private static final String PAGE_UID = "com.ibm.director.im.console.activateImageCapture.navElem";

    /**
     * Default Constructor
     */
    public ActivateCaptureImageTask() {
        super();
    }

    /**
     * Provides task for launching task.
     *
     * @param context The user interface activation context.
     */
    public void execute(IUserInterfaceActivationContext context) {
        Logger.entering();
        // Nothing is saved without a context and a non-null first target, but super.execute below
        // still runs and opens the page.
        if (context != null) {
            List<IManageableElement> targetList = context.getTargets();
            if (targetList != null && !targetList.isEmpty()) {
                IManageableElement server = targetList.get(0); // only the first target is used
                if (server != null) {
                    // save the selected server ID and name in the user session
                    PortletSession pSession = JSFUtils.getCurrentPortletSession();
                    // Keys are scoped by portlet session id. For a session id "abc" the server id
                    // goes under "serverIDlaunchingPortletSessionID_abc" and the name under
                    // "serverNamelaunchingPortletSessionID_abc"; the page that reads them must
                    // build the same keys.
                    String sessionKey = "launchingPortletSessionID_" + pSession.getId();
                    PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
                    try {
                        ISession cSession = ConsoleSession.getSession(request);
                        // The object ID is stored as its string form.
                        cSession.setAttribute("serverID" + sessionKey, String.valueOf(server.getObjectID()));
                        Property propServerName = server.getProperty("DisplayName", ImageLocale.current());
                        // "Unknown" is stored when the element has no DisplayName property for the
                        // current locale.
                        String serverName = propServerName != null ? propServerName.getDisplayValue() : "Unknown";
                        cSession.setAttribute("serverName" + sessionKey, serverName);
                    } catch (MessageException e) {
                        Logger.throwing(e);
                        // Report the exception for diagnosis
                        try {
                            // A failure to save the attributes is only reported here; execution
                            // still falls through to super.execute.
                            ServerEnsembleManager sem = Activator.getEMServerService();
                            DataObject dataObject = Activator.getDataObject();
                            if(sem != null) {                    	
                                // Each profile capture has its own empty catch, so a dump failure
                                // does not stop diagnose from running.
                                try {
                                	// Capture all the targets Managed Element Profile in dataObject.
                                	if (targetList != null) {
                                		for (IManageableElement me : targetList) {
                                			String output = DumpServices.processMEP(me, " ");
                                			// Every target is written under the same property
                                			// name.
                                			dataObject.setProperty("Managed Element. ", output); 	
                                		}
                                	}
                                } catch (Exception e3) {
                                	
                                }
                                
                                try {
                                	// Capture the current target Managed Element Profile in dataObject.
                                	if (server != null) {
                                		String output = DumpServices.processMEP(server, " ");
                                		dataObject.setProperty("Failed on this target Managed Element. ", output);
                                	}
                                } catch (Exception e3) {
                                	
                                }
                                
                                // Diagnosis is sent only when the ensemble manager is available.
                                sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                            }
                        } catch (Exception e2) {
                            // Diagnosis reporting failed; ignore.
                        }
                    }
                }    
            }    
        }
        // Runs whether or not the session attributes were saved.
        super.execute(context);
        Logger.exiting();
    }

    /**
     * Retrieve the unique VMRM task ID for the console task.
     * 
     * @return The unique task ID.
     */
    public String getTaskID() {
        return "com.ibm.director.im.console.activateImageCapture";
    }


    /**
     * Determines if this task is hidden and not shown.
     *
     * @return <code>true</code> if this task is hidden, otherwise return <code>false</code>.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * Determines if this task is shown in the task map or not.
     *
     * @return <code>true</code> if this task should be shown in the task map, otherwise return <code>false</code>.
     */
    public boolean isTaskMapEntry() {
        // Hidden from the task map when the license status is 2; getTargetSpec and getUIContext
        // make the same test.
        return LicenseInfo.getLicenseStatus() != 2;

    }

    /**
     * Get the target specification used to choose systems for running this task.
     * The system will test managed elements against this criteria to determine whether 
     * or not a system should be shown as a possible selection to run this task.
     * 
     * @return target specification defining objects that can be processed by this task.
     */
    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Cleared on every call, so a failed lookup or license status 2 returns null rather than
        // criteria left from an earlier call.
        m_targSpec = null;
        
        if (    (LicenseInfo.getLicenseStatus() != 2) &&
                (Activator.getIMService() != null) ) {
            try {
                IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
                m_targSpec = Activator.getIMService().getCaptureCriteria(IMConstants.CaptureType.ALL, env);
                if (m_targSpec != null) {
                    // Applied only to non-null criteria from the image service.
                    m_targSpec.setExcludeNonDisplayable(true);
                }
            } catch (Exception e) {
                Logger.throwing(e);
                // Report the exception for diagnosis
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    if(sem != null) {
                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                    // Diagnosis reporting failed; ignore.
                }
            }
        } else {
            // Logged both when the license status is 2 and when the image service is absent.
            Logger.severe("Image Service is not available yet.");
        }    
        
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(m_targSpec);
        }
        return m_targSpec;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskMetaData#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        return getNLSString("TITLE_ACTIVATE_IMAGE_CAPTURE_TASK_LABEL", locale);
    }

    public String getDescription(Locale locale) {
        return getNLSString("DESCRIPTION_ACTIVATE_IMAGE_CAPTURE_TASK_LABEL", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskMetaData#getContextChooserDescription(java.util.Locale)
     */
    public String getContextChooserDescription(Locale locale) {
        return getNLSString("CONTEXT_CHOOSER_DESCRIPTION_ACTIVATE_CAPTURE_IMAGE_TASKS_LABEL", locale);
    }


    /**
     * Page opened by super.execute; must match the navigation element id.
     */
    protected String getpageUID(IUserInterfaceActivationContext context)
    {
        return PAGE_UID;
    }

    public int getUIWeight()
    {
        return 75;
    }

    public int isTargeted()
    {
        return 2;
    }

    private String getNLSString(String key, Locale loc)
    {
           return (ImageResourceBundle.getString(key, loc));
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskMetaData#getCategory()
     */
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

	public String[] getUIContext() {
	        if (LicenseInfo.getLicenseStatus() != 2) {
	            return m_ctxt;	
	        } else {
	            // With license status 2 the task is offered in no UI context.
	            return JSFUtils.emptyStringArray;	
	        }
	}

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskMetaData#getPermissionId()
     */
    public String getPermissionId() {
        // The permission id equals the task id, so changing getTaskID also changes the permission
        // checked.
        return getTaskID();
    }

}
