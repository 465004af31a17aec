/*
 * Implements the confirmation dialog that takes a single encapsulated, non-virtual server out of
 * maintenance mode, offered only with system-pool entitlement. The constructor builds the target
 * criteria once per instance, and getTargetSpec hands it out. When the task runs, getDialog builds
 * a message dialog with OK and Cancel buttons whose text names the server and its related system
 * pool, and wires it to an ExitMaintModeListener. That listener remembers the target's object ID
 * and calls the server ensemble manager when OK is pressed. It then either closes the dialog, or
 * shows an error and disables OK so that only Cancel remains.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.properties.EncapsulatedProperty;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.console.widgets.dialog.ButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.dialog.MessageDialog;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;

@Copyright
("\n\nLicensed Materials - Property of Acme Systems\n\n" + 
             "(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n" + 
                        "US Government Users Restricted Rights - Use, duplication or\n" + 
                        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                        "Acme Systems.\n\n\n")
                        
public class ExitMaintenanceModeTask extends DefaultDialogTask {


    // Button IDs match the order in which getConfirmationDialog adds buttons: index 0 is OK and
    // index 1 is Cancel. Reordering those adds would change what buttonPressed does for each
    // button.
    private static final int OK_ID = 0;
    private static final int CANCEL_ID = 1;
   
    private static final String TASK_ID = "com.ibm.director.im.console.tasks.ExitMaintenanceModeTask";
    
    // Built once in the constructor and returned by every entitled getTargetSpec call.
    private ResourceListCriteria m_hostCriteria = null;
 
    public ExitMaintenanceModeTask() {
    	
    	m_hostCriteria = new ResourceListCriteria();		
		ResourceFilter rf = new ResourceFilter( "Server" );			
			
		// An intersection clause, so a server must pass all three filters added below to be a
		// target.
		ResourceFilterClause andclause = new ResourceFilterClause( ResourceFilterClause.INTERSECTION );		
		
		//check Virtual false
		ResourceFilter filter = new ResourceFilter( "Server", null, "Virtual='false'" ); //$NON-NLS-N$
        andclause.addResourceFilter( filter );  
        //check encapsulated 
        andclause.addResourceFilter( EncapsulatedProperty.getEncapsulatedServerFilter() ); 
        //check in maintenance mode
        filter = new ResourceFilter( "Server", null, "OperatingState='2'" ); //$NON-NLS-N$
        andclause.addResourceFilter( filter );

		rf.addResourceFilterClause(andclause);	
		
		m_hostCriteria.addResourceFilter(rf);	        
		// Runs after the filter is complete, so it receives the finished criteria.
		TaskUtility.injectHiddenMepFilter(m_hostCriteria);  // Inject the hidden MEP filter
    }
    
    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }
    
    public String getCategory() {
        return "AvailabilityRootMenu";
    }

    public int isTargeted() {
        return 1;
    }

    public boolean isMultiTargeted() {
        return false;
    }
    
    public boolean isTaskMapEntry() {
        return true;
    }
    
    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        // Without entitlement this returns null; the criteria built in the constructor is kept for
        // later calls.
        if (!LicenseInfo.isEntitledToSystemPools()) {
            return null;
        }
        
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(m_hostCriteria);
        }
        return m_hostCriteria;
        
    }

    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("ExitMaintenanceModeMenuDescription", locale);
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("ExitMaintenanceMode", locale);
    }

    public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("ExitMaintenanceModeMenuDescription", locale);
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    protected UIComponent getDialog(IUserInterfaceActivationContext context) {   
        return getConfirmationDialog(context);
    }
    
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        // Uses the navigator's current locale, since no locale parameter is passed here.
        return ImageConsoleStringFetcher.getString( "ExitMaintenanceMode", NavLocale.current());
    }
    
    private UIComponent getConfirmationDialog(
            IUserInterfaceActivationContext context) {
        Locale locale = NavLocale.current();
        List<ButtonDescriptor> buttons = new ArrayList<ButtonDescriptor>( 2);
        buttons.add(new ButtonDescriptor( ImageConsoleStringFetcher.getString( "OK_DIALOG_BUTTON_TITLE", locale)));
        buttons.add(new ButtonDescriptor( ImageConsoleStringFetcher.getString( "CANCEL_BUTTON", locale)));

        List<IManageableElement> targets = context.getTargets();

        String message;
        String[] substitutionVariables = null;
        // Exactly one target fills both substitution variables. With zero or several targets, only
        // an error is logged and the message is fetched with null substitutions.
        if (targets.size() == 1) {
            substitutionVariables = new String[2];
            substitutionVariables[0] = targets.get(0).getProperty("DisplayName", locale).getValue();
            List<String> relTypes = new ArrayList<String>();
            List<String> resTypes = new ArrayList<String>();
            relTypes.add( "federates" );
            resTypes.add( "SystemPool" );
            // Follows the federates relation to SystemPool resources and takes the first one's
            // display name, so the target must belong to at least one pool or get(0) throws.
            List<IManageableComponent> ensembles = ((IManageableComponent)(targets.get(0))).getRelatedComponents( relTypes, resTypes);
            String ensembleName = ensembles.get(0).getProperty("DisplayName", locale).getValue();
            substitutionVariables[1] = ensembleName;
        } else {
            Logger.getLogger().logp(Level.SEVERE, this.getClass().toString(),"getDialog()","No targets were found."); //$NON-NLS-N$
        }
        message = ImageConsoleStringFetcher.getString( "ExitMaintenanceModeConfirm", locale, substitutionVariables);
        // The listener is built from the same context and reads its first target at construction.
        MessageDialog dialog = new MessageDialog(message, buttons, new ExitMaintModeListener(context));
        return dialog.getUIComponent();
    }
    
    public class ExitMaintModeListener implements IMessageDialogListener {
        /**
         * Copied from the first target when the dialog is built, so OK acts on that server even if
         * the context changes later.
         */
        private long m_targetOid;

        public ExitMaintModeListener(IUserInterfaceActivationContext context) {
            // preserve the object id of the target
            m_targetOid = context.getTargets().get(0).getObjectID();
        }

        private void disableDialogButton(int buttonId) {
            // For button 0 the suffix is "MessageDialogButton_0". The first component whose ID
            // ends with it is disabled, and nothing happens if none is found.
            String idSuffix = new StringBuffer("MessageDialogButton_").append(buttonId).toString();  //$NON-NLS-N$
            UIComponent button = JSFUtils.findComponentInRootEndsWith(idSuffix);
            if (button != null) {
                button.getAttributes().put("disabled",true);  //$NON-NLS-N$
            }
        }  

        public boolean buttonPressed(int buttonId) {
            boolean destroyDialog = false;
            // OK closes the dialog only if the exit call succeeds, and Cancel always closes it.
            // Any other ID leaves the dialog open and returns false.
            if (buttonId == OK_ID) {
                destroyDialog = doExitMaintMode();
               } else if (buttonId == CANCEL_ID) {
                destroyDialog = true;
            } 
            if (destroyDialog) {
                DefaultUserInterfaceTask.getGuiService().hideDialog();
            }
            return destroyDialog;
        }
        
        public boolean doExitMaintMode() {
            // Starts true so that a successful call closes the dialog.
            boolean destroyDialog = true;

            try {
            	
                // Only an EMException is caught here; any other exception escapes buttonPressed.
                Activator.getServerEnsembleManager().exitMaintenanceMode(m_targetOid,null);
                }
            catch (EMException e) {
                // Keeps the dialog open so the user sees the error message alongside it.
                destroyDialog = false;

                // fall back to a generic message when the exception has no localized text
                String msg_string = e.getLocalizedMsgString(ImageLocale.current());  
                LocalizedMessage msg = null;
                if (msg_string == null) {
                    // The message ID and severity value are fixed; the text comes from the
                    // UnexpectedErrorGotoErrorLog string.
                    msg = new LocalizedMessage("DNZIMC706E", 5,   //$NON-NLS-N$
                                               ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog")); 
                } else {
                    msg = new LocalizedMessage(msg_string );
                }
                 
                DefaultUserInterfaceTask.getGuiService().addMessage(msg);

                // Disabling OK after a failure stops the same call being repeated from this
                // dialog, while Cancel stays available to close it.
                disableDialogButton(OK_ID);
                
                Logger.throwing( e );
                
            }
            
            return destroyDialog; 
        }
        
 
    } 
    
    
    @Override
    public String getPermissionId() {
    	return getTaskID();
    }
    
	public boolean isHidden() { 
		return false;
	}
}
