package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.interfaces.EActionType;
import com.ibm.director.im.console.navmodel.ImageDeployTargetsCollection;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

/**
 * This class provides the backing bean for the Deploy Image Targets Page.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")


public class ImageDeployTargetsPageBean extends CommonWizardPageBean {

    public static final String PAGE_NAME = "imageDeployTargetsPage";
    public static final String HOSTS_TABLE_NAME = "imageDeploy_hostsTable";
    public static final String SYSTEMS_TABLE_NAME = "imageDeploy_systemsTable";

    // True if at least one host in the deploy targets list data source
    private boolean hasHosts = false;

    // True if at least one system in the deploy targets list data source
    private boolean hasSystems = false;

    private boolean showTargetValidationWarning = true;


    // data fields related to the SystemsTargetsList.

    // Properties 'selectedHost' and 'selectedSystem' store the unique ID on any previous
    // selection while back-stepping to this page via a Step Back. In case of a Cancel,
    // these properties are resetted in the reset() method.
    private String selectedHost = "";
    private String selectedHostLabel = "";
    private String selectedSystem = "";
    private String selectedSystemLabel = "";

    //'targetType'  store the information on any previous DeployNewRadioButton  or DeployExistingRadioButton selection.
    private String targetType = EActionType.DEPLOY_INTO_NEW.getValue();
    
    private String targetTypeNew = EActionType.DEPLOY_INTO_NEW.getValue();
    private String targetTypeExisting = "";
    
    private boolean deployToNewDisabled = false;
    private boolean deployToExistingDisabled = false;


    // Property 'selectedTarget' stores the uuid of the host or system that is selected as target for
    // widget customization.
    private String selectedTarget = "";

    //property indicating if this is the first time the page is displayed
    private boolean m_bFirstTime = true;


    /**
     * Provide access to the name of the selected target of type host when
     * building the navigation table.
     * @param sHost the selected host
     */
    public void setSelectedHost (String sHost) {
        // Holds the unique ID of the host node, not its label. The label is kept separately for
        // the summary.
        selectedHost = sHost;
    }

    /**
     * Allows access to the field of name of the selected host.
     * @return the selected host
     */
    public String getSelectedHost() {
        return selectedHost;
    }
    /**
     * @return the page's name
     */
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }


    /**
     * Replaces method defined in CommonWizardPageBean.
     * This page is always visible.
     * @return false
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Returns a list of nodes that should be pre-selected. If the hosts table
     * contains exactly one node, that node is pre-selected.
     * @return a List<Object> containing the pre-selected nodes, empty if none
     */
    public List<Object> getInitialHostSelection() {
        // Exactly one host is pre-selected. Zero or several nodes give an empty list, so the user
        // must choose.
        List<Object> preSelectedNodes = new ArrayList<Object>();

        INavCollection navCollection = JSFUtils.getNavCollection(HOSTS_TABLE_NAME);
        List<INavNode> nodes = navCollection.getAllNodes();
        int nbrNodes = nodes.size();
        if (nbrNodes == 1) {
            preSelectedNodes.add(nodes.get(0));
        } 

        return preSelectedNodes;
    }


    /**
     * Returns a list of nodes that should be pre-selected. If the systems table
     * contains exactly one node, that node is pre-selected.
     * @return a List<Object> containing the pre-selected nodes, empty if none
     */
    public List<Object> getInitialSystemSelection() {
        // Same rule as for hosts: only a table with a single node gets a pre-selection.
        List<Object> preSelectedNodes = new ArrayList<Object>();

        INavCollection navCollection = JSFUtils.getNavCollection(SYSTEMS_TABLE_NAME);
        List<INavNode> nodes = navCollection.getAllNodes();
        int nbrNodes = nodes.size();
        if (nbrNodes == 1) {
            preSelectedNodes.add(nodes.get(0));
        }
        return preSelectedNodes;
    }


    /**
     * This routine is called by the page facelet when the PostProcessing = true.
     */
    @Override
    public void performPostProcessing() {
    	// Reset on leaving the page, so the target validation warning can be shown again on the
    	// next validate.
    	showTargetValidationWarning = true;
    	// If Validation Error has occurred, it should be cleared when moving from this page to the next and vice-versa
        clearAllErrorMessages();
    }
    
    /**
     * Passes the selected host or system and the deployment type to the deploy image bean
     * and performs the customization call.
     **/
    public PageStatus validateCustomization() {
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
        // The target follows targetType, not which table has a selection. Any type other than
        // DEPLOY_INTO_NEW sends the system ID.
        if (targetType.equals(EActionType.DEPLOY_INTO_NEW.getValue())) {
            selectedTarget = selectedHost;
        } else {
            selectedTarget = selectedSystem;
        }
        ImageDeployStorageMappingBean storageMappingBean = ImageDeployStorageMappingBean.getInstance();
        // The storage mapping page is flagged as first-time on every customization call, before
        // the target is passed on.
        storageMappingBean.setFirstTime(true);

        // Pass the host or system and the deployment type to the Image Object.
        bean.setTarget(selectedTarget, targetType);
        return bean.customizationCall();
    }

    /**
     * Prepares the page before it is displayed; displays an error message if no targets are available.
     **/

    public void performPreProcessing() {
    	// If Validation Error has occurred, it should be cleared when moving from this page to the next and vice-versa
    	showTargetValidationWarning = true;
        // Messages from a previous validation must not remain when the page is shown again.
        clearAllErrorMessages();

        
        //Clear all the submitted values. Removed any previous user's choice on the UI. 
        UIFacesUtils.clearSubmittedValues(FacesContext.getCurrentInstance().getViewRoot());
    	
        // Only display the error message if no host and no system are available.
        checkForHostsAndSystems();
        
        // The order of these two calls matters. setDeployToExistingDisabled reads
        // deployToNewDisabled, so it must run second. Hosts only: targetType becomes
        // DEPLOY_INTO_NEW. Systems only: DEPLOY_INTO_EXISTING. Both: DEPLOY_INTO_NEW. Because this
        // runs on every display, any earlier radio choice is replaced whenever hosts exist.
        setDeployToNewDisabled(!hasHosts);
        setDeployToExistingDisabled(!hasSystems);
        
        if(!hasHosts && !hasSystems) {
            // With neither hosts nor systems, targetType is emptied. validate then takes its
            // non-new branch and asks for a server to be selected.
            targetType = "";
        String msg =  ImageConsoleStringFetcher.getString("NO_TARGETS_ERROR", ImageLocale.current());
        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        }
        
        // Force the hosts and the systems collections to be reloaded        
        if (!m_bFirstTime) {
        	refreshCollection(HOSTS_TABLE_NAME);
        	refreshCollection(SYSTEMS_TABLE_NAME);
        }
        m_bFirstTime = false;
    }
    /**
     * This method checks if at least one host or sytem is in the data source.
     */
    private void checkForHostsAndSystems() {
        // Both flags come from the deploy image bean's data source, not from the table
        // collections.
        IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();

        hasHosts = bean.hasHosts();
        hasSystems =  bean.hasSystems();
    }

    /**
     * Force the collection to reload data
     * @param navWidgetName Name of the navigator widget
     */
    private void refreshCollection(String navWidgetName) {
        INavCollection coll = JSFUtils.getNavCollection(navWidgetName);
        // Collections of any other type are neither deselected nor refreshed.
        if (coll instanceof ImageDeployTargetsCollection) {
            ImageDeployTargetsCollection targetsColl = (ImageDeployTargetsCollection) coll;

	          //Reset of Navigation Object: no item will be shown as selected.
	          try {
	              // Selection is cleared before refresh so that no row shows as selected after the
	              // reload. A NavException is only logged, and the refresh still runs.
	              JSFUtils.getNavWidget(navWidgetName).getNavController().deselectAll("TABLE");
	          } catch (NavException e) {
	              com.ibm.director.im.common.logging.Logger.throwing( e );
	          }



            targetsColl.refresh();
            targetsColl.fireCollectionChanged();
        }
    }
    /**
     * Reset class level components.  This should put the Wizard back
     * to its initial state.
     **/
    @Override
    public void reset() {
        Logger.entering();

        // Only the flags and the selected IDs are cleared. Labels, targetType, selectedTarget and
        // the first-time flag keep their values.
        hasHosts = false;
        hasSystems = false;
        selectedHost = "";
        selectedSystem = "";
        isInitialized = false;

        Logger.exiting();

    }

    /**
     * Validate the user input on this page
     **/
    @Override
    public PageStatus validate( boolean isValidate) {

        Logger.entering();

        // Table selections are read before the checks. A table with no selected row leaves the
        // earlier ID in place, so a selection kept from a Step Back still counts.
        checkSelectedTarget();
        
        
        // Any targetType other than DEPLOY_INTO_NEW, including the empty value, is checked against
        // the systems table.
        if (targetType.equals(EActionType.DEPLOY_INTO_NEW.getValue())) {
            if (selectedHost == null || selectedHost.length() == 0) {
                displayTMSMessage( "TARGET_HOST_MUST_BE_SELECTED" );
	            Logger.exiting( PageStatus.WARNING_PROHIBIT_PAGE_CHANGE );
	            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
        } else {
            if (selectedSystem == null || selectedSystem.length() == 0) {
                displayTMSMessage( "TARGET_SERVER_MUST_BE_SELECTED" );
	            Logger.exiting( PageStatus.WARNING_PROHIBIT_PAGE_CHANGE );
	            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
        }

        // Resource validation runs only when customization returns VALID. Otherwise that status is
        // returned unchanged.
        PageStatus status = validateCustomization();
        if (status == PageStatus.VALID) {
        	ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        	ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
        	pageToBeValidated.setValue(getPageToBeValidatedID());
        	validationType.setValue("TARGET");
        	GenericUIBean uiBean = new GenericUIBean();
        	uiBean.setShowWarning(showTargetValidationWarning);
        	boolean isValid = uiBean.validateToResourceFeature(validationType, 
        			pageToBeValidated, null, null);
        	// The warning flag returned by the UI bean is kept for the next validate call.
        	// performPreProcessing and performPostProcessing set it back to true.
        	if (!isValid) {
        		status = PageStatus.ERROR;
        		showTargetValidationWarning = uiBean.getShowWarning();
        	}     	
        }
        Logger.exiting();
        return status;

    }

    // Check if an item is selected in either the hosts navigation table or the virtual servers navigation table.
    // Collect the unique ID on the node selected.
    private void checkSelectedTarget() {

        UINavigator hostsNav = JSFUtils.getNavWidget(HOSTS_TABLE_NAME);
        INavController hostsNavController = hostsNav.getNavController();
        List<INavNode> hostsLstNodes = hostsNavController.getSelectedNodes();

        // Only the first selected row is used.
        if ( hostsLstNodes != null  ) {
            if (!hostsLstNodes.isEmpty()) {
                // Only the first selected row is used. Its unique ID is what gets passed to the
                // deploy image bean.
                Object node = hostsLstNodes.get( 0 );
                if( node instanceof INavNode ) {
                    selectedHost = ((INavNode) node).getNodeId().getUniqueId();
                    selectedHostLabel = ((INavNode) node).getLabel();
                }
            }
        }

        UINavigator targetsNav = JSFUtils.getNavWidget(SYSTEMS_TABLE_NAME);
        INavController targetsNavController = targetsNav.getNavController();
        List<INavNode> targetsLstNodes = targetsNavController.getSelectedNodes();

        // Only the first selected row is used.
        if ( targetsLstNodes != null ) {
            if  (!targetsLstNodes.isEmpty()) {
                Object node = targetsLstNodes.get( 0 );
                if( node instanceof INavNode ) {
                    selectedSystem = ((INavNode) node).getNodeId().getUniqueId();
                    selectedSystemLabel = ((INavNode) node).getLabel();
                }
            }
        }
    }


    /**
     * This method is called by other beans so that they can get a handle on this page's bean
     * in order to get access to the data.
     **/
    public static ImageDeployTargetsPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named imageDeployTargetsBean through the current FacesContext.
        // It must be called during a JSF request.
        return (ImageDeployTargetsPageBean)fc.getApplication().createValueBinding("#{imageDeployTargetsBean}").getValue(fc);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Wizard template method facade


    /**
     * This is where this beans wizard description text should be created.  This is the first
     * little text of the page when you arrive at it.
     *
     * @return the appropriate description text
     */
    public String getWizardDescription() {
        // Differentiate description depending on whether an image is selected
        if (IMConsoleDeployImageBean.getInstance().isImageSelected() ) {
        	 // The description text depends on whether an image is already selected in the deploy
        	 // image bean.
        	 return getNLSString( "LABEL_DESCRIPTION_IMAGE_DEPLOY_PAGE_TARGETS" );
        }
        return getNLSString( "LABEL_DESCRIPTION_NO_IMAGE_DEPLOY_PAGE_TARGETS" );
        
    }


    /**
     * This method is used to get the page's TOC title where it is different from the page's title
     *
     * @return The NLSed title for the wizards table of contents.
     */
    public String getWizardTOCTitle() {
        return getNLSString( "LABEL_TOC_TITLE_IMAGE_DEPLOY_PAGE_TARGETS" );
    }


    /**
     * This is here to set the page's title.  This is the string
     * that appears in the layout panel just above the description
     * above the main content.
     *
     * @return The wizard (page's) title.
     */
    public String getWizardTitle() {
        return getNLSString( "LABEL_TITLE_IMAGE_DEPLOY_PAGE_TARGETS" );
    }


    /**
     * Releases the selected host and system held by this bean.
     */
    @Override
    public void destroy() {
        // After the first destroy the IDs are null. validate checks for null as well as empty.
        if( isDestroyed() == false ) {
            selectedHost = null;
            selectedSystem = null;
        }

        super.destroy();
    }


    /**
     * This is where the text that displays for this pages
     * summary wrapper appears.
     *
     * @see #getDetailsTableNodeSummary()
     * @return the summary text naming the selected target
     */
    public String getSummary() {
        Logger.entering();

        // The summary begins with a newline, and the target name follows the label after a single
        // space.
        StringBuffer sumText = new StringBuffer( "\n");
        sumText.append( getNLSString( "TARGET_SERVER" ) );
        sumText.append( ' ' );
        //If no target has been selected yet, display the first target name from the deploy image bean
        if ( "".equals (selectedTarget) ) {
            IMConsoleDeployImageBean imageBean = IMConsoleDeployImageBean.getInstance();
            sumText.append(imageBean.getFirstTargetName());
        } else if (targetType.equals(EActionType.DEPLOY_INTO_NEW.getValue())) {
            sumText.append(selectedHostLabel);
        } else {
            sumText.append(selectedSystemLabel);
        }
        sumText.append( '\n' );

        Logger.exiting( sumText.toString() );
        return sumText.toString();
    }


    /**
      * This is where the information for this pages summary datable entry is created.
      *
      * @see #getSummary()
      *
      * @return a List of CommonSummaryTableNode objects naming the selected target,
      *         surrounded by empty rows.
      */
     public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {

         ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
         CommonSummaryTableNode node = null;
         
         // Rows are: an empty row, the target row, then another empty row.
         tableDetails.add(CommonSummaryTableNode.getEmptyRow());

         String target = "";
         //If no target has been selected yet, display the first target name from the deploy image bean
         if ( "".equals (selectedTarget) ) {
             IMConsoleDeployImageBean imageBean = IMConsoleDeployImageBean.getInstance();
             target = imageBean.getFirstTargetName();
         } else if (targetType.equals(EActionType.DEPLOY_INTO_NEW.getValue())) {
        	 target = selectedHostLabel;
         } else {
        	 target = selectedSystemLabel;
         }
         // Add the label and data
         node = new CommonSummaryTableNode(getNLSString( "TARGET_SERVER" ),
         		target);
         tableDetails.add(node);
     	 // Add a blank row at the end of table
         tableDetails.add(CommonSummaryTableNode.getEmptyRow());
         
         return tableDetails;
     }
     
     protected String getPageToBeValidatedID () {
     	String pageID = "";
     	// If both the disks page and the remote restart page are hidden, only the target page is validated
     	if (ImageDeployDisksPageBean.getInstance().isHidden() 
     			&& ImageDeployRemoteRestartPageBean.getInstance().isHidden()) {
     		pageID = "DEPLOY_TARGET_PAGE_NO_POOL_SPECIFIC_PAGES";
     	} else {
     		pageID ="TARGET_PAGE";
     	}
     	return pageID;

     }
     
     public String getTargetType() {
         return targetType;
     }

     public void setTargetType(String targetType) {
         this.targetType = targetType;
     }

     public String getSelectedSystem() {

	 return selectedSystem;
	}


	public void setSelectedSystem(String selectedSystem) {
	    this.selectedSystem = selectedSystem;
	}

    public boolean isSystemsTargetsListRendered() {
        // The systems list is rendered only when an image is selected, and its label is disabled
        // in exactly the opposite case.
        return IMConsoleDeployImageBean.getInstance().isImageSelected() ;
    }

    public boolean isLabelSystemsTargetsListDisabled() {
        return ! IMConsoleDeployImageBean.getInstance().isImageSelected();
	}
    
    public String getTargetTypeNew() {
        return targetTypeNew;
    }

    public String getTargetTypeExisting() {
        return targetTypeExisting;
    }
    
    public void setTargetTypeNew(String newValue) {
    	// Null is logged as the text "null" so the debug call never gets a null argument.
    	Logger.debug( newValue != null ? newValue : "null" );
        targetTypeNew = newValue;
    }

    public void setTargetTypeExisting(String newValue) {
    	Logger.debug( newValue != null ? newValue : "null" );
    	targetTypeExisting = newValue;
    }
    
    // Switches between the 'Deploy New' and 'Deploy Existing' radio buttons.
    public void selectionChange(ValueChangeEvent valueChangedEvent) {
        // Values are trimmed before comparing. A value that matches neither action type leaves all
        // fields unchanged.
        String newValue = valueChangedEvent.getNewValue().toString().trim();
        Logger.debug( newValue);
    	if (newValue.equals(EActionType.DEPLOY_INTO_NEW.getValue())) {
    		setTargetTypeNew(newValue);
    		setTargetTypeExisting("");
    		// The two radio buttons are separate components. The one not chosen is reset and its
    		// value emptied, so only one shows as selected.
    		JSFUtils.resetRadioButton("radioDeployExisting");
    		setTargetType(newValue);
    	} else if (newValue.equals(EActionType.DEPLOY_INTO_EXISTING.getValue())) {
    		setTargetTypeExisting(newValue);
    		setTargetTypeNew("");
            JSFUtils.resetRadioButton("radioDeployNew");
            setTargetType(newValue);
    	}
        
    }
    
	public boolean isDeployToNewDisabled() {
		return deployToNewDisabled;
	}

	public void setDeployToNewDisabled(boolean disabled) {
		deployToNewDisabled = disabled;
		// When deploy-new is disabled, targetType is set to existing and both radio values are
		// updated. This keeps the rendered buttons consistent with targetType.
		if (deployToNewDisabled) {
			// targetType has to be changed and committed (i.e. set to the managed bean)
			// otherwise the page may not get rendered
			targetType = EActionType.DEPLOY_INTO_EXISTING.getValue();
	    	setTargetTypeExisting(targetType);
	    	setTargetTypeNew("");
		} else {
			// selects deploy to new verb by default
			targetType = EActionType.DEPLOY_INTO_NEW.getValue();
    		// Enabling deploy-new always selects it, replacing any existing-target choice.
    		setTargetTypeNew(targetType);
    		setTargetTypeExisting("");
		}
	}

	public boolean isDeployToExistingDisabled() {
		return deployToExistingDisabled;
	}

	public void setDeployToExistingDisabled(boolean disabled) {
    	deployToExistingDisabled = disabled;
		// Disabling deploy-existing forces DEPLOY_INTO_NEW even when deploy-new is also disabled.
		// performPreProcessing then empties targetType in that case.
		if (deployToExistingDisabled) {
			targetType = EActionType.DEPLOY_INTO_NEW.getValue();
    		setTargetTypeNew(targetType);
    		setTargetTypeExisting("");
		} else if (deployToNewDisabled) {
			// new radio depends on the new disabled value
			targetType = EActionType.DEPLOY_INTO_EXISTING.getValue();
        	setTargetTypeExisting(targetType);
        	setTargetTypeNew("");
		}
	}
}
