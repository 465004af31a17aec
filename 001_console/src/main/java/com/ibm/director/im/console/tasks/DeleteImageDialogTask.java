/*
 * Builds the permanent-delete dialog task for images. getTargetSpec asks the image service for its
 * delete criteria on the first call that can reach it, then caches the result on this instance.
 * getDialog wraps exactly one selected target in a DeletePermanentlyDialog and returns that
 * dialog's component. The permission id is tied to the task id, so each call returns the same
 * string.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.delete.DeletePermanentlyDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Permanently deletes images based on the user selection.
 *  
 */

@Copyright("\n\nLicensed Materials - Property of Example Holdings\n\n(C) Copyright Example Holdings 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Holdings.\n\n\n")
public class DeleteImageDialogTask extends DefaultDialogTask
{
    /**
     * Stays null until a call reaches the image service and gets criteria back; after that it is
     * reused for the life of this instance.
     */
    private ResourceListCriteria m_targetSpec = null;


  

    public String getContextChooserDescription(Locale loc)
    {
        return ImageResourceBundle.getString("DELETE_PERMANENTLY_DIALOG_DESCRIPTION",loc); //$NON-NLS-1$
    }

    public String getDescription(Locale loc)
    {
        return ImageResourceBundle.getString("DELETE_PERMANENTLY_DIALOG_DESCRIPTION",loc); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    public ResourceListCriteria getTargetSpec()
    {
        if (Logger.isEnterExitLoggable())
        {
            Logger.entering();
        }

        // With no service, nothing is fetched and the cached value is returned, which is null if
        // no earlier call succeeded, so a later call tries again.
        if(Activator.getIMService() != null)
        {
            try
            {
                // Fetching only while null means every later call returns the same object, already
                // marked to exclude non-displayable resources.
                if(m_targetSpec == null)
                {
                    IMEnvironment env = new IMEnvironment(ImageLocale.current(),
                            null);
                    m_targetSpec = Activator.getIMService()
                            .getDeleteCriteria(env);

                    if (m_targetSpec != null)
                    {
                        // Exclude non-displayable resources from the target
                        // spec.
                        m_targetSpec.setExcludeNonDisplayable(true);
                    }
                }
            } catch (Exception e)
            {
                // The exception is logged and swallowed, so m_targetSpec keeps its previous value
                // and null is returned if it was never set.
                Logger.throwing(e);
            }
        } else
        {
            Logger.severe("Image Service is not available yet."); //$NON-NLS-1$
        }

        if (Logger.isEnterExitLoggable())
        {
            Logger.exiting(m_targetSpec);
        }

        return m_targetSpec;
    }

    @Override
    public String getTaskID()
    {
        return "com.ibm.director.im.console.tasks.DeleteImageDialogTask"; //$NON-NLS-1$
    }

    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("Delete"); //$NON-NLS-1$
    }

 

    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        return ImageResourceBundle.getString("DELETE_PERMANENTLY_DIALOG_TITLE"); //$NON-NLS-1$
    }

    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        UIComponent component = null;

        if (context != null)
        {

            List<IManageableElement> targets = context.getTargets();
            // A dialog is built only for exactly one target; a null context, a null list, no
            // targets or two selected images all give a null component.
            if ((targets != null) && (targets.size() == 1))
            {
                IManageableElement sourceImage = targets.get(0);
                DeletePermanentlyDialog dialog = new DeletePermanentlyDialog(sourceImage);
                
                component = dialog.getDialog();
            }
        }

        return component;
    }

    /**
     * Matches getDialog, which builds a dialog only for a single target.
     */
    public boolean isMultiTargeted()
    {
        return false;
    }

   
    public boolean isHidden() {
        return false;
    }

@Override
public String getPermissionId() {
	// Reusing the task id means a change to getTaskID also changes the permission checked for this
	// task.
	return getTaskID();
}

	public String getCategory() {
		return "GeneralPermission"; //$NON-NLS-1$
	}
    
}
