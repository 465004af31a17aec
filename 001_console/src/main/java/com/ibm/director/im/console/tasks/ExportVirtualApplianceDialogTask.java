/*
 * Registers a console dialog task that exports a virtual appliance. The console framework reads
 * the task's title, category, weight and permission from its metadata methods. When the task is
 * launched, getDialog fills the shared export dialog bean with the selected appliance and returns
 * a panel that points at the export JSP. Whether the task appears in the task map and whether it
 * appears in the virtual-appliance context menus both depend on the same license status check, so
 * they switch on and off together. Only the first target is ever used, which matches the
 * single-target declaration.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.exportVA.ExportVirtualApplianceDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 *  Task for exporting virtual appliance contents.
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ExportVirtualApplianceDialogTask extends DefaultDialogTask implements IMessageDialogListener
{    
    /**
     * Returned by getTaskID and, through it, by getPermissionId, so this ID is also the permission
     * key.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.ExportVirtualApplianceDialogTask";

    // Context menu related items
    private final String[] m_ctxt =
    { "GROUP:VIRTUAL_APPLIANCES", "LIST:VirtualAppliance" };

    public int getUIWeight()
    {
        return 75;
    }

    public String getContextChooserDescription(Locale arg0)
    {
        return ImageConsoleStringFetcher.getString("ExportVAContextChooserDescription");
    }

    public String getDescription(Locale arg0)
    {
        return ImageConsoleStringFetcher.getString("ExportVATaskDesc");
    }

    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    public String getTaskID()
    {
        return TASK_ID;
    }

    public String getTitle(Locale arg0)
    {
        return ImageConsoleStringFetcher.getString("ExportVAContextMenuTitle");
    }

    /**
     * Builds the dialog on each launch. The dialog bean is loaded before the panel is returned, so
     * when the JSP renders it reads data already loaded for the chosen appliance.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();

        // Load the first selected target into the dialog bean
        ExportVirtualApplianceDialogBean dialogBean = ExportVirtualApplianceDialogBean.getInstance();
        List<IManageableElement> targets = context.getTargets();
        // With an empty target list the bean is left untouched, so the dialog shows whatever the
        // bean held before. With several targets, only the first is loaded.
        if (targets.isEmpty() == false)
        {
            dialogBean.setTargetAndLoadData(targets.get(0));
        }
        panel.setJspFilename("/jsp/dialog/exportVADialog.jsp");
        return panel;
    }

    /**
     * Both this method and getUIContext call LicenseInfo.getLicenseStatus on each call; nothing is
     * cached here, so each query sees the current status.
     */
    @Override
    public boolean isTaskMapEntry()
    {
        // Not offered when the license status is 2
        if(LicenseInfo.getLicenseStatus() != 2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext arg0)
    {
        return ImageConsoleStringFetcher.getString("ExportVADialogTitle");
    }

    @Override
    public String[] getUIContext()
    {
        // When the status is not 2, the appliance group and list contexts held in m_ctxt are
        // returned. When it is 2, the empty array leaves the task out of every context menu.
        if(LicenseInfo.getLicenseStatus() != 2)
        {
            return m_ctxt;
        }
        else
        {
            return JSFUtils.emptyStringArray;
        }
    }

    public boolean isHidden()
    {
        return false;
    }

    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    /**
     * Ignores the button index and always returns false.
     */
    public boolean buttonPressed(int arg0)
    {
        return false;
    }
    
    @Override
    public String getPermissionId()
    {
        return getTaskID();
    }
    
    public int isTargeted()
    {
        return 1;
    }
    
    public boolean isMultiTargeted()
    {
        // Always single target.
        return false;
    }
    
}
