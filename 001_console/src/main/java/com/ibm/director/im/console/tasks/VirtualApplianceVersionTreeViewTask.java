package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * This is a task that displays the virtual appliance version tree.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"+ "US Government Users Restricted Rights - Use, duplication or\n"+ 
		"disclosure restricted by GSA ADP Schedule Contract with\n"+ "IBM Corp.\n\n\n")
public class VirtualApplianceVersionTreeViewTask extends ImageManagerISCPageTask implements ITask 
{

    /** UI contexts in which this task is offered */
    private String[] m_ctxt = new String[] { "GROUP:VIRTUAL_APPLIANCES", "LIST:VirtualAppliance" };
    
    /** UI weight when task has no toolbar icon: {@value} */
    public static final int UI_WEIGHT_NO_BUTTON = 60;

    
    /**
     * The ID of this task.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.VirtualApplianceVersionTreeViewTask";

    /**
     * The ID of this page.
     */
    public static final String PAGE_ID = "com.ibm.director.im.console.versiontree.navElem";

    /**
     * Returns the context description for this task.
     * 
     * @return The context description for this task.
     */
    @Override
    public String getContextChooserDescription(Locale loc) 
    {
        // All three strings are looked up per call in the locale the caller passes.
        return ImageConsoleStringFetcher.getString("ViewVirtualAppliancesVersionTreeTaskContextChooserDescription",loc);
    }

    /**
     * Returns the task description.
     * 
     * @param loc The locale.
     * 
     * @return The task description.
     */
    @Override
    public String getDescription(Locale loc) 
    {
        return ImageConsoleStringFetcher.getString("ViewVirtualAppliancesVersionTreeTaskDescription", loc);
    }

    /**
     * Returns the task title
     * 
     * @param loc the local
     * 
     * @return The task title.
     */
    @Override
    public String getTitle(Locale loc) 
    {
        return ImageConsoleStringFetcher.getString("ViewVirtualAppliancesVersionTreeTaskTitle",loc);
    }    

    /**
     * {@inheritDoc}
     */
    protected String getpageUID(IUserInterfaceActivationContext conttext) 
    {
        // The activation context is ignored, so every context opens the version tree page.
        return PAGE_ID;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The task ID.
     */
    @Override
    public String getTaskID() 
    {
        return TASK_ID;
    }

    /**
     * {@inheritDoc}
     */
    public int isTargeted() 
    {
        // Returns 2, consistent with getTargetSpec returning null. The task is offered through the
        // UI contexts in m_ctxt, not through target criteria.
        return 2;
    }
    

    /**
     * {@inheritDoc}
     * 
     */
    public int getUIWeight() 
    {
        // This weight is 60, while the other tasks in this package use 75.
        return UI_WEIGHT_NO_BUTTON;
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    public boolean isHidden() 
    {
        return false;
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isTaskMapEntry() 
    {
        return true;
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public ResourceListCriteria getTargetSpec() 
    {
        // There are no target criteria. Availability comes from the group and list contexts in
        // getUIContext.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getUIContext() 
    {
        // The field array itself is returned, so a caller that writes into it changes the contexts
        // of this instance.
        return m_ctxt;
    }

    /**
     * {@inheritDoc}
     * 
     * @return The category that this task belongs to.
     */
    @Override
    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    ////////////////////////////////////////////////////////////
    // PERMISSIONS
    ////////////////////////////////////////////////////////////
    /**
     * {@inheritDoc}
     * 
     * @return The permission ID.
     */
    @Override
    public String getPermissionId() 
    {
        // The permission ID equals TASK_ID, so renaming the task ID also changes the permission
        // checked.
        return this.getTaskID();
    }
}
