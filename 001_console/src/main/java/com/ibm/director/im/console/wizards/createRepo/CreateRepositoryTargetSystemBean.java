/*
 * Runs the target system page of the create-repository wizard. validate reads the chosen host from
 * the targetSystemListTable navigator into selectedHost and selectedHostID and refuses a page
 * change while no host id is known. performPostProcessing then builds a capability from the
 * storage bean's known parameters, asks the IM service to customize it for that host, and loads
 * the result into the storage bean, so the storage table depends on selectedHostID.
 * getInitialSelection preselects the host when exactly one exists, and getSummary reports the
 * host's display name.
 */
package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.CreateRepositoryException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("""


Licensed Materials - Property of Examplecorp

(C) Copyright Examplecorp 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Examplecorp.


""")

public class CreateRepositoryTargetSystemBean extends GenericUIBean
{
    public static final String PAGE_NAME = 
    		"com.ibm.director.im.console.wizards.createRepo.CreateRepositoryTargetSystemBean";
  

    // Need some instance vars to keep the selected target system details
    private String               selectedHost = "";
    /**
     * Unique id of the chosen navigator node; performPostProcessing parses it as a long, and it
     * stays empty until a node is selected.
     */
    private String               selectedHostID = "";

    // The navigator table id
    public static final String tableName="targetSystemListTable";


    /*
     * ------------------------------------------------------------------------
     * | Manadatory interface methods: GenericUIBean                          |
     * ------------------------------------------------------------------------
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString( "CreateRepoTargetSystemDesc", 
        		ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoTargetSystemTitle", 
        		ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoTargetSystemTitle", 
        		ImageLocale.current());
    }

    public String getPageName() {
        return CreateRepositoryTargetSystemBean.PAGE_NAME;
    }

    public boolean isHidden() {
        return false;
    }

    public void performPostProcessing() {
    	Capability cap = null;
    	
        // Wraps the storage bean's known parameters in a capability with the same id, 254, as the
        // storage table parameter.
        cap = new Capability(254, "Create Repository", "Create Repository task", CreateRepositoryStorageBean.getInstance().getKnownParameters());
      
        // Need to populate the storage capability with details specific to the selected host
        CustomizationCollection cust = new CustomizationCollection();
        // The collection carries the capability to the service, whose returned collection replaces
        // the local one.
        cust.setCapabilities(cap);
        try {

        	// Long.valueOf throws NumberFormatException when the id is empty or not numeric. On
        	// that or either service exception, cust is not reassigned, so the storage page below
        	// is loaded with the uncustomized known parameters.
        	cust = Activator.getIMService().getReposTargetStgCustomization(Long.valueOf(selectedHostID), cust, new IMEnvironment (ImageLocale.current(),null) );
        	
        } catch (NumberFormatException nfe) {
        	
        	// Shows a generic error to the user, then logs diagnostics with the host name, id and
        	// table name.
        	Logger.throwing(nfe);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			String methodData = null;
			
			// Building the diagnostic data must not fail the error handling
			try {
				methodData = " Method performPostProcessing() data.\n" + " selectedHost:   " + selectedHost + "\n"
						+ " selectedHostID: " + selectedHostID + "\n" + " tablename:      " + tableName;
			} catch (Exception e2) {}
        	
			// The local collection is passed to diagnoseRequest as context, at SEVERE level.
			diagnoseRequest(nfe, cust, null, null, methodData,
					Level.SEVERE);
			
        } catch (IllegalParameter ip) {
        	
        	// Handled the same way as the number failure: user message plus SEVERE diagnostics.
        	Logger.throwing(ip);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			String methodData = null;
			
			// Building the diagnostic data must not fail the error handling
			try {
				methodData = " Method performPostProcessing() data.\n" + " selectedHost:   " + selectedHost + "\n"
						+ " selectedHostID: " + selectedHostID + "\n" + " tablename:      " + tableName;
			} catch (Exception e2) {}
        	
			diagnoseRequest(ip,cust, null, null, methodData,
					Level.SEVERE);
			
        }
        catch (CreateRepositoryException cre) {
        	
        	// Same reporting for a CreateRepositoryException from the service call.
        	Logger.throwing(cre);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			String methodData = null;
			
			// Building the diagnostic data must not fail the error handling
			try {
				methodData = " Method performPostProcessing() data.\n" + " selectedHost:   " + selectedHost + "\n"
						+ " selectedHostID: " + selectedHostID + "\n" + " tablename:      " + tableName;
			} catch (Exception e2) {}
        	
			diagnoseRequest(cre, cust, null, null, methodData,
					Level.SEVERE);
   	
        } 



        // Load the customized capability into the storage page
        CreateRepositoryStorageBean.getInstance().loadDataFromCapabilityObject(cust.getCapabilities());
    }


    public void performPreProcessing() {
        // Does nothing.
    }


    /**
     * The force flag is ignored; checkSelectedTarget refreshes the stored host before the id is
     * tested.
     */
    public PageStatus validate(boolean force) {
    	Logger.entering();
  
        
        // Find and display selected target
        checkSelectedTarget();
        
        // Make sure a single target system is selected
        if ((selectedHostID != null) &&
    		(selectedHostID.length() != 0)) {
                        
        	// A non-empty id passes. checkSelectedTarget only overwrites the id when a node is
        	// selected, so a host chosen on an earlier visit still passes after the selection is
        	// cleared.
        	return PageStatus.VALID; // Valid
        }
        
        // Show message if a target system isn't selected
    	displayTMSMessage("TARGET_HOST_MUST_BE_SELECTED");
    	// Reached only when no host id is known, after the TARGET_HOST_MUST_BE_SELECTED message is
    	// shown.
    	Logger.exiting(PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
        return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
    }

    /*
     * ------------------------------------------------------------------------
     * | Methods: Implementors of navigation tree behavior                    |
     * ------------------------------------------------------------------------
     */


    private void checkSelectedTarget() {

        // Finds the navigator widget by tableName; its controller gives the currently selected
        // nodes.
        UINavigator hostsNav = JSFUtils.getNavWidget(tableName);
        INavController hostsNavController = hostsNav.getNavController();
        List<INavNode> hostsLstNodes = hostsNavController.getSelectedNodes();

        if( hostsLstNodes != null && !hostsLstNodes.isEmpty() ) {
            
            // Only the first selected node is used, even when several are selected.
            Object node = hostsLstNodes.get(0);
           
 
             if ( node instanceof INavNode ) { 
		    	// The id is stored before the display name is read, so a NavException on the name
		    	// leaves the new id paired with the previous name.
		    	selectedHostID = ((INavNode)node).getNodeId().getUniqueId();
		    	
		    	try {
		    		selectedHost = ((INavNode)node).getProperty( "DisplayName" ).getDisplayValue();
		    	} catch (NavException ne) {
		    		Logger.throwing(ne);
					String methodData = null;
					// Building the diagnostic data must not fail the error handling
					try {
						methodData = " Method checkSelectedTarget() data.\n" + " selectedHost:   " + selectedHost + "\n"
								+ " selectedHostID: " + selectedHostID + "\n" + " tablename:      " + tableName;
					} catch (Exception e2) {}
		        	// This failure is only logged; unlike performPostProcessing, no message is
		        	// shown to the user.
		        	diagnoseRequest(ne, null, null, null, methodData,
							Level.SEVERE);
		    	}
             }
        }  
    }


    /*
     * ------------------------------------------------------------------------
     * | Methods: Utility                                                     |
     * ------------------------------------------------------------------------
     */
    public static CreateRepositoryTargetSystemBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return ( CreateRepositoryTargetSystemBean ) fc.getApplication().
                                              createValueBinding(
                                              "#{createRepoTargetSystemBean}")
                                              .getValue(fc);
    }

  

    public String getSummary() {
        Logger.entering();
        // The leading newline lets the summary page put this section after a blank line; the
        // host's display name follows the header and is empty if none was read.
        StringBuffer sumText = new StringBuffer("\n");

        sumText.append(ImageConsoleStringFetcher.getString( "CreateRepoSummaryTargetSystemHeader", ImageLocale.current()));
        sumText.append('\n');
        sumText.append(selectedHost);
       
        Logger.exiting(sumText.toString());
       
        return  sumText.toString();
    }
    
    public String getSelectedHostID() {
        return selectedHostID;
    }
    
    // Preselect a target system if only one is present
    public List<Object> getInitialSelection() {
        List<Object> preSelectedNodes = new ArrayList<Object>();
        INavCollection navCollection = JSFUtils.getNavCollection( tableName );
        List<INavNode> nodes = navCollection.getAllNodes();
        // Preselects only when exactly one host exists; with zero or several the list is empty and
        // the user must choose.
        int nbrNodes = nodes.size();
        if ( nbrNodes == 1 ) {
        	   preSelectedNodes.add(nodes.get(0));
        }
        return preSelectedNodes;
    }


 
}
