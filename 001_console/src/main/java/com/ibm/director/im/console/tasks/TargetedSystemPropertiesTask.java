/*
 * Launches the shared resource navigation page opened on the Properties tab for one selected
 * system. execute first adds any message from getMessage to the GUI service, and a message with
 * severity 5 ends the launch. Otherwise it passes the first target's object ID as "sourceToken"
 * and "PROPERTIES" as "hint" to launchPage, along with the page UID and the external-launch flag.
 * It is single-targeted, listed in the task map and guarded by its own task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.TranslatedMessage;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;
import java.util.Properties;

/**
 * This class defines a shared property tab that will be used to show targeted system resource properties.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TargetedSystemPropertiesTask extends DefaultISCPageTask {
	/** The taskID */
    private static final String TASK_ID =
        "com.ibm.director.im.console.tasks.TargetedSystemPropertiesTask";
    
	/** The page UID */
    private static final String PAGE_UID = "com.ibm.usmi.console.resnav.navigationElement";

    /** {@inheritDoc} */
    public String getContextChooserDescription(Locale locale) {
        // No context chooser text is supplied.
        return null;
    }

    /** {@inheritDoc} */
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("TargetedPropertiesTaskDesc", locale);
    }

    /** {@inheritDoc} */
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    /** {@inheritDoc} */
    public String getTitle(Locale locale) {
        // The title key differs from the TargetedPropertiesTaskDesc key used for the description.
        return ImageConsoleStringFetcher.getString("TPMFIPropertiesTaskTitle", locale);
    }

    /** {@inheritDoc} */
    public int getUIWeight() {
        return 75;
    }

    /** {@inheritDoc} */
    public int isTargeted() {
        // Targeting code 1, the same as the suspend and targeted images tasks.
        return 1;
    }

    public String getPermissionId() {
        return this.getTaskID();
    }
    
    /** {@inheritDoc} */
    @Override
    protected String getpageUID(IUserInterfaceActivationContext context) {
        // Points at the shared resource navigation element, not an image console page; the
        // parameters built in execute select the target and tab.
        return PAGE_UID;
    }

    /** {@inheritDoc} */
    public String getTaskID() {
        return TASK_ID;
    }

    /** {@inheritDoc} */
    public boolean isMultiTargeted() {
        // Boolean.FALSE is auto-unboxed to false; execute only reads the target at index 0 in any
        // case.
        return Boolean.FALSE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isTaskMapEntry() {
        // Auto-unboxed to true, so the task appears in the task map.
        return Boolean.TRUE;
    }

    @Override
    public void execute(IUserInterfaceActivationContext context) {
        // The same GUI service receives both the message and the page launch.
        INavGuiService guiService = getGuiService();
        // A null message means nothing is shown and the launch goes ahead.
        TranslatedMessage msg = getMessage(context);
        
        if (msg != null) {
            // The message is added before the severity check, so even a message that stops the
            // launch is still shown.
            guiService.addMessage(msg);
            // Severity 5 stops the launch
            if (msg.m_severity == 5) {
                return;
            }
        }        
        // The page UID and external flag come from this class's override and the base class, in
        // that order.
        String pageUID = getpageUID(context);
        boolean externalLaunch = getExternalLaunch(context);
        Properties parms = new Properties();
        // Identify the selected target resource
        parms.put("sourceToken",
                String.valueOf(((IManageableElement) context.getTargets().get(0)).getObjectID())); //$NON-NLS-1$
        // Provide a hint that we want to launch to the Properties Tab within the target context
        parms.put("hint", "PROPERTIES"); //$NON-NLS-1$
        // Opens the navigation page with the two parameters and the external-launch flag taken
        // from the context.
        guiService.launchPage(pageUID, parms, externalLaunch);
    }
    
    @Override
    public String getCategory() {
        // Grouped under the system configuration root menu, like the other page-launch tasks here.
        return "SystemConfigurationRootMenu";
    }   

    @Override
    public boolean isHidden() {
        return false;
    }
}
