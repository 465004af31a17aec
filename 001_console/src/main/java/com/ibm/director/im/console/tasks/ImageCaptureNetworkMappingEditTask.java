/*
 * Declares a hidden dialog task, kept out of the task map, that opens the dialog for editing
 * network mappings during image capture. getDialog returns a panel pointing at that dialog's JSP.
 * The description and dialog title come from ImageResourceBundle through getNLSString, while the
 * title comes from ImageConsoleStringFetcher.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ImageCaptureNetworkMappingEditTask extends DefaultDialogTask implements IMessageDialogListener
{
    public String getContextChooserDescription(Locale loc)
    {
        // Returns an empty string rather than the null the hidden workload tasks return.
        return "";
    }

    public String getDescription(Locale loc)
    {
        return getNLSString("EDIT_NETWORK_MAPPING_TASK_DESCRIPTION", loc);
    }

    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    public int getUIWeight()
    {
        return 75;
    }

    public String getTaskID()
    {
        // A string literal, not a TASK_ID constant like the other tasks here use, so any lookup of
        // this task has to use this exact string.
        return "IMAGE_CAPTURE_NETWORK_MAPPING_EDIT_TASK";
    }

    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("Edit");
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/wizards/imageCreate/imageCaptureEditNetworkMappingDialog.jsp");
        return panel;
    }

    /**
     * Ignores which button was pressed and always returns false.
     */
    @Override
    public boolean buttonPressed(int arg0)
    {

        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        // The context is unused and the locale is passed as null, whereas getDescription passes
        // the caller's locale through.
        return getNLSString("EDIT_NETWORK_MAPPING_DIALOG_TITLE", null);
    }

    /**
     * Single lookup point for this class's text keys, passing the key and locale straight to
     * ImageResourceBundle.getString.
     */
    private String getNLSString(String key, Locale locale)
    {
        return ImageResourceBundle.getString(key, locale);
    }

    public boolean isTaskMapEntry()
    {
        return false;
    }

    public boolean isHidden()
    {
        return true;
    }
}
