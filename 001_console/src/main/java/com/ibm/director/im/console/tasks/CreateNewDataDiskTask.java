/*
 * Defines a hidden dialog task that shows the page for creating a new data disk while a virtual
 * server is being edited. Each time the dialog is built, the page bean is reset and the panel is
 * pointed at the page's JSP. Title, description and dialog title are all the same localized
 * string, fetched with the image console's current locale. The task declares no target criteria.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.tabbedPanel.editVS.EditVSCreateNewDataDiskPageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateNewDataDiskTask extends DefaultDialogTask implements IMessageDialogListener
{
    /**
     * Gets the UI weight.
     * 
     * @return The UI weight
     */
    public int getUIWeight()
    {
        // A fixed weight of 75, matching the other dialog tasks in this package.
        return( 75 );
    }

    /**
     * Gets the context chooser description.
     * 
     * @param loc - Locale
     * 
     * @return null
     * 
     */
    public String getContextChooserDescription( Locale loc )
    {
        return( null );
    }
    
    /**
     * Gets the description.
     * 
     * @param locale - Locale
     * 
     * @return The description
     */
    public String getDescription( Locale locale )
    {
        // Delegates to getTitle, so the description is the same text as the title.
        return( getTitle( locale ) );
    }
    
    /**
     * Gets the target specification.
     * 
     * @return null
     * 
     */
    public ResourceListCriteria getTargetSpec()
    {
        // No resource criteria, so the task declares no target filter.
        return( null );
    }    

    public String getTaskID()
    {
        // The identifier is a literal equal to the class's fully qualified name; no constant holds
        // it, so any other code that refers to the task must repeat the string.
        return( "com.ibm.director.im.console.tasks.CreateNewDataDiskTask");
    }
    
    /**
     * Gets the title.
     * 
     * @param locale - Locale
     * 
     * @return The title
     * 
     */
    public String getTitle( Locale locale )
    { 
        // Uses ImageLocale.current() instead of the locale argument, so the title follows the
        // image console's current locale.
        return( ImageConsoleStringFetcher.getString("DATA_DISK_CREATE_NEW_TITLE", ImageLocale.current() ) );
    }


    public boolean buttonPressed( int button )
    {
        // Returns false for every button value.
        return( false );
    }
    
    protected UIComponent getDialog( IUserInterfaceActivationContext context )
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename( "/jsp/tabbedPanel/editVS/editVSCreateNewDataDiskPage.jsp" );
        
        EditVSCreateNewDataDiskPageBean  pb =  EditVSCreateNewDataDiskPageBean.getInstance();
        // Resetting the page bean each time the dialog is built makes every opening start from the
        // bean's reset state rather than from whatever the bean held before.
        pb.reset();
        
        return( panel );
    }
    
    public boolean isTaskMapEntry()
    { 
        return( false );   
    }

    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        // Same key and locale as getTitle, so the dialog heading matches the task title.
        return( ImageConsoleStringFetcher.getString("DATA_DISK_CREATE_NEW_TITLE", ImageLocale.current() ) );
    }
    
    public boolean isHidden()
    {
        // Hidden, like the other dialog tasks here.
        return( true );
    }
    
}
