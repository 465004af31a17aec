/*
 * Dialog task for editing an active virtual system. Its target criteria come from the task
 * registry, have the hidden-MEP filter injected, and are cached per instance. When mock enablement
 * is on, getTargetSpec instead returns fresh criteria that match any virtual server. The dialog is
 * built entirely by the edit dialog from the activation context. The title and dialog title share
 * one key.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.dialog.editVS.EditActiveVSDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Edit active virtual system task.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditActiveVSDialogTask extends DefaultDialogTask
{

    /************************************************************************
     * DATA MEMBERS
     ************************************************************************/

    private ResourceListCriteria m_targetSpec = null;

    /************************************************************************
     * METHODS
     ************************************************************************/

    public String getContextChooserDescription(Locale loc)
    {
    	// Returns null rather than a chooser description.
    	return null;
    }

    public String getDescription(Locale loc)
    {
    	return ImageConsoleStringFetcher.getString("EditVS_ActiveVSTaskDescription");
    }

    public ResourceListCriteria getTargetSpec()
    {
		if (Logger.isEnterExitLoggable())Logger.entering();

		// The registry criteria are fetched and filtered once. Because injectHiddenMepFilter runs
		// only inside this block, the filter is not added again to the cached object on later
		// calls.
		if (m_targetSpec == null)
		{
		    m_targetSpec = TaskRegistry.getEditActiveVSTargetSpec();
		    TaskUtility.injectHiddenMepFilter(m_targetSpec);
		}
		// Exit logging records the cached criteria before the mock check below decides what is
		// actually returned.
		if (Logger.isEnterExitLoggable())Logger.exiting(m_targetSpec);

		// With mock enablement, target any virtual server instead
		if (EditVSMockEnablement.isEnabled()) {
			// A new object is created on each call, matching Server resources whose Virtual
			// property is 'true'. The cached criteria are still built first but are not returned.
			return new ResourceListCriteria("Server", null, "Virtual = 'true'");
		}

		return m_targetSpec;
    }

    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    @Override
    public String getTaskID()
    {
    	// The literal equals this class's fully qualified name, and getPermissionId follows it.
    	return "com.ibm.director.im.console.tasks.EditActiveVSDialogTask";
    }

    public String getTitle(Locale loc)
    {
    	return ImageConsoleStringFetcher.getString("EditVS_Title");
    }

    public boolean isMultiTargeted()
    {
    	return false;
    }

    public boolean isHidden()
    {
    	return false;
    }

	protected String getDialogTitle(
			IUserInterfaceActivationContext context) {
		// Same key as getTitle, so the task title and dialog title match.
		return ImageConsoleStringFetcher.getString("EditVS_Title");
	}

	protected UIComponent getDialog(
			IUserInterfaceActivationContext context) {
		EditActiveVSDialog dialog = new EditActiveVSDialog();
		// The dialog builds itself from the whole activation context; no target count is checked
		// here.
		return dialog.buildDialog(context);
	}

	@Override
	public String getPermissionId() {
		return getTaskID();
	}
}
