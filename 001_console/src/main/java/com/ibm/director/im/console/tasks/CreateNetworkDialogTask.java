/*
 * Defines a hidden dialog task that opens a panel for creating a network. When the dialog is
 * built, the panel is pointed at a JSP, and the dialog bean gets the container type now held by
 * the image deploy network page bean, so the dialog follows the deploy wizard's choice. Title,
 * description and dialog title all come from the console string fetcher, and the task declares no
 * target criteria.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.network.CreateNetworkDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateNetworkDialogTask extends DefaultDialogTask implements IMessageDialogListener
{
    /**
     * Returned by getTaskID; it is public so other code can name this task by the same string.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.CreateNetworkDialogTask";
    
    /**
     * Gets the UI weight.
     * 
     * @return The UI weight
     */
    public int getUIWeight()
    {
        // A fixed weight of 75, the same value CreateNewDataDiskTask and CreateNewDiskDialogTask
        // return.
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
        // Delegates to getTitle, so the description is the create-network button label.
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
        return( TASK_ID);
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
        // The locale argument is not passed on; only the string key goes to the fetcher.
        return( ImageConsoleStringFetcher.getString("CREATE_NETWORK_BUTTON_LABEL" ) );
    }
    
    public boolean buttonPressed( int button )
    {
        // Returns false for every button value.
        return( false );
    }
    
    protected UIComponent getDialog( IUserInterfaceActivationContext context )
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename( "/jsp/dialog/createNetworkDialog.jsp" );
        
        CreateNetworkDialogBean bean = CreateNetworkDialogBean.getInstance();
        
        // The container type is read from the deploy page bean when the dialog is built; this bean
        // is not reset first, so only this field is set here.
        bean.setContainerType( ImageDeployNetworkPageBean.getInstance().getContainerType() );
        
        return( panel );
    }
    
    public boolean isTaskMapEntry()
    { 
        return( false );   
    }

    protected String getDialogTitle( IUserInterfaceActivationContext context )
    {
        // Uses a different key from getTitle, so the dialog heading and the task title can differ.
        return( ImageConsoleStringFetcher.getString( "CREATE_NETWORK_DIALOG_TITLE") );
    }
    
    /**
     * Hidden, like the other dialog tasks here.
     */
    public boolean isHidden()
    {
        return( true );
    }
    
}
