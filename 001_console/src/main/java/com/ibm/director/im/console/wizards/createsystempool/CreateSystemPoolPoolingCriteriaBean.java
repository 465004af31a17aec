package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.vb.CreateSystemPoolTaskValueBinding;
import com.ibm.director.im.console.summary.vb.CreateSystemPoolValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class CreateSystemPoolPoolingCriteriaBean extends CommonWizardPageBean
{
	// Static text fields. dropDownSelection and selectedVSOption
	// are initialized in this class as they are used or updated in this class.
	private String  dropDownSelection = "";
	/**
	 * "1" is the default migration type, per setSelectedVSOption.
	 */
	private String  selectedVSOption  = "1";

	// Current List of available host types
	private List<SelectItem> hostTypeList = new ArrayList<SelectItem>();

	// The checkbox to allow/disallow host relocation
	private boolean relocation = true;

	// The checkbox to require all NSP-assigned hosts to be in the same NSP.
	private boolean nspCheckboxChecked = false;
	/**
	 * Final and true, so the NSP checkbox is always rendered.
	 */
	private final boolean nspCheckboxRendered = true;

	// The Network System Pool selected.	
	private Long selectedNSP = null;
	private String selectedNSPName = null;

	// Flag used to help us keep track of the view required for Network System Pool page
	private static final int NSP_VIEW_UNINITIALIZED = 0;
	private static final int NSP_VIEW_NO_SDNC = 1;
	private static final int NSP_VIEW_NO_NSPS = 2;
	private static final int NSP_VIEW_TABLE = 3;
	// Keep track of which view is needed for the NSP page and how it is to be rendered
	private int nspView = NSP_VIEW_UNINITIALIZED;

	// The NSP navigator widget id
	private static final String NSP_NAVIGATOR_WIDGET = "nspNavigator";

	// Variable to hold the User Guide Help ID
	private final static String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolPoolingCriteriaBean";

    /**
     * performPostProcessing rebuilds the context chooser only when this is false, so the first
     * call leaves the chooser declared in the page untouched.
     */
    public boolean firstCall = true;
    private final static String INITIAL_HOST_ID = "initial";	

	public static final String PAGE_NAME = "CreateSystemPoolPoolingCriteriaBean";
    
	//---------------------------------------------------------------------
	// Static method to get a handle to this bean's instance.
	//---------------------------------------------------------------------
	public static CreateSystemPoolPoolingCriteriaBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		ValueBinding binding = fc.getApplication()
				.createValueBinding("#{createSystemPoolPoolingCriteriaBean}");
		CreateSystemPoolPoolingCriteriaBean bean = (CreateSystemPoolPoolingCriteriaBean)binding.getValue(fc);

		return bean;
	}

	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("POOLING_CRITERIA_TITLE", ImageLocale.current());
	}

	/*
	 * Returns the pooling criteria page title
	 */
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("POOLING_CRITERIA_TITLE", ImageLocale.current());		
	}
	
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("POOLING_CRITERIA_DESCRIPTION", ImageLocale.current());
	}

	@Override
	public PageStatus validate(boolean displayMessages)
	{
		final String methodName = "validate";
		if (Logger.getLogger().isLoggable(Level.FINER))
		{
			Logger.getLogger().entering(getClass().getName(),"validate");
		}

		// Assume the page is valid
		PageStatus pageStatus = PageStatus.VALID;

		// Reset the selected NSP variables
		selectedNSP = null;
		selectedNSPName = null;
		
		if (nspCheckboxChecked)
		{
			// User *CHECKED* checkbox to require hosts to be in 1 NSP.
			// User MUST select exactly 1 NSP.

			// Get the selected items.
			UINavigator nav = JSFUtils.getNavWidget(NSP_NAVIGATOR_WIDGET);
			INavController navController = nav.getNavController();
			List<INavNode> lstNodes = navController.getSelectedNodes();
			INavNode selectedNode = null;

			if (lstNodes != null && ! lstNodes.isEmpty() )
			{
				// Save the id and name of the selected NSP.
				selectedNode = lstNodes.get(0);
				selectedNSP = Long.valueOf(selectedNode.getNodeId().getUniqueId());				
				IManageableElement me = UsmiService.ManageableElement.getByID(selectedNSP);
				selectedNSPName = 
					me.getProperty("DisplayName", ImageLocale.current()).getValue();
			}
			else
			{
				// Create the error message
				String msg = ImageConsoleStringFetcher.getString("ERROR_MSG_TABLE_ITEM_MUST_BE_SELECTED");
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg );

				// An unchecked box is never an error. Only a checked box with no selection blocks
				// the page change.
				pageStatus = PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			}
		}
		else if (isRelocation() && ! isNspCheckboxDisabled())
		{
			// Relocation is allowed and NSPs are available, but the user
			// did not require the hosts to be in one NSP: warn the user.
			String msg = ImageConsoleStringFetcher.getString("SELECT_HOSTS_FROM_SAME_NSP");
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg );
			pageStatus = PageStatus.WARNING;
		}

		return pageStatus;
	}

	/**
	 * This is only used to just preselect the line if
	 * there is only one choice.
	 */
	public List <Object> getInitialSelection()
	{
		List <Object> preSelectedNodes = new ArrayList <Object> ();

		INavCollection navCollection =  JSFUtils.getNavCollection(NSP_NAVIGATOR_WIDGET);

		List <INavNode> nodes = navCollection.getAllNodes();
		int nbrNodes = nodes.size();
		
		if (Logger.isDebugLoggable())
			Logger.debug("nbrNodes=" + nbrNodes);

		// Pre-selected only when there is only a single entry
		if( nbrNodes == 1 )
		{
			// With zero or several nodes the list stays empty and nothing is preselected.
			preSelectedNodes.add( nodes.get( 0 ) );
		}

		return preSelectedNodes;
	}
	
	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden()
	{
		// Make sure entire page is shown.
		return false;
	}

	@Override
	public void performPostProcessing()
	{
		if (firstCall == false)
        {
    		// On later calls, rebuild the initial host context chooser.

			/* Get the current definition of the context chooser. */
	        UIContextChooser contextChooser = (UIContextChooser)JSFUtils.findComponentInRoot("initialhostensemble_systemChooser");

	        try
	        {
	        	// The old chooser is destroyed and removed before the new one is added because the
	        	// new one reuses the same id. Two components with one id in a JSF view conflict.
	        	contextChooser.destroy(FacesContext.getCurrentInstance());
	            /* Replace the context chooser. */
	            HtmlPanelBox grid = (HtmlPanelBox)JSFUtils.findComponentInRoot("initialhostensemble_chooserLayout");

	            grid.getChildren().remove(contextChooser);

	            UIContextChooser newContextChooser = new UIContextChooser();
	            newContextChooser.setId("initialhostensemble_systemChooser");
	            // The replacement is built with the same model, single selection and
	            // INITIAL_HOST_ID bindings each time.
	            newContextChooser.setModelID("USMI");
	            newContextChooser.setSelectionPolicy("single");
	            newContextChooser.setValueBinding("task", new CreateSystemPoolTaskValueBinding(INITIAL_HOST_ID));
	            newContextChooser.setValueBinding("value", new CreateSystemPoolValueBinding(INITIAL_HOST_ID));

	            grid.getChildren().add(newContextChooser);
	        }
	        catch (Exception e)
	        {
	            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
	            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), "Error on page - Context chooser destry and recreate failed.", "Exception thrown", e);
	            // This branch only runs when firstCall is already false, so returning before the
	            // assignment changes nothing.
	            return;
	        }
        }
        // Set even on the first call, so every later call rebuilds the chooser.
        firstCall = false;
	}

	public void performPreProcessing()
	{
		// Clear the old content
		if (!hostTypeList.isEmpty())
			hostTypeList.clear();

		SelectItem item = new SelectItem();
		String powerString =
		ImageConsoleStringFetcher.getString("POOLING_CRITERIA_POWER_SYSTEM", ImageLocale.current());
		item.setLabel(powerString);
		item.setValue("hostSystem");
		hostTypeList.add(item);		
				
		// Default the selection to the first host type.
		setDropDownSelection((String)hostTypeList.get(0).getValue());
		
	}

	@Override
	public void reset()
	{
		// nothing to do
	}
	
	/**
	 * Returns the current host type drop down's selection
	 * @return  the selected host type.
	 */
	 public String getDropDownSelection(){
	   return dropDownSelection;
	 }
	
	/**
	 * This sets the host type dropdown's selection 
	 * @param selection   the selected host type.
	 */
	public void setDropDownSelection(String selection){
	  dropDownSelection = selection;
	}
	
	/**
	 * Returns true if host type drop down should be rendered (Not
	 * currently used... host type selection is done through a 
	 * UINavigator control. 
	 * @return True or false when the drop down can be seen.
	 */
	public boolean isDropDownRendered(){
	    // return true to enable a drop down
		return false;
	}

	/**
	 * Returns true if virtual server host type radio button should be rendered (Not
	 * currently used... host type selection is done through a 
	 * UINavigator control. 
	 * @return True or false when the radio button box can be seen.
	 */
	public boolean isRadioGroupRendered(){
		return false;
	}

	public boolean isCheckBoxRendered(){
		return true;
	}

	/**
	 * Returns true if the checkbox for relocation should be disabled.
	 */
	public boolean isRelocationCheckBoxDisabled()
	{
		return false;
	}	

	/**
	 * Returns whether the host type drop down is enabled.
	 */
	public boolean isDropDownEnabled()
	{
		return true;
	}	

	/**
	 * This is used to set the relocation checkbox.
	 */
	public void setRelocation(boolean relocation)
	{
		this.relocation = relocation;
	}
	
	/**
	 * The current state of the checkbox for relocation.
	 * @return true if host system relocation is allowed.
	 * 
	 */
	public boolean isRelocation()
	{
		return this.relocation;
	}

	/**
	 * Sets the List of host types.
	 * @param tmpList List which holds allowed host types.
	 * 
	 */
	public void setHostTypeList(List<SelectItem> tmpList)
	{
		this.hostTypeList = tmpList;
	}

	/**
	 * Gets the List of host types.
	 * @return List which holds allowed host types.
	 * 
	 */
	public List<SelectItem> getHostTypeList()
	{
		return this.hostTypeList;
	}

	/**
	 * Sets the radio button selection for virtual server operation type
	 * @param str Resource id for the desired radio button selection. EG "1" for
	 *  default migration type.
	 * 
	 */
	public void setSelectedVSOption(String str)
	{
		this.selectedVSOption = str;
	}

	/**
	 * Gets the radio button selection for virtual server operation type
	 * @return The currently selected radio button selection.
	 * 
	 */
	public String getSelectedVSOption()
	{
		return this.selectedVSOption;
	}
	
	/**
	 * This is used form the xhtml to make sure the link opens on the task tabs panel
	 * @return The client id of the JavaScript container
	 */
	public String getHelpLinkTargetAction()
	{
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	/**
	 * This is the action listener for the "learn more" link on this wizard page.
	 * It launches the help, opening at the appropriate page.
	 *
	 * @param e ActionEvent
	 * @throws AbortProcessingException exception thrown if an error occurs.
	 */
	public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
	{
		// Launch Help article
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}

	/**
	 * Setter used by JSF to save whether or not the "host system require same Network System Pool"
	 * checkbox is checked or not.
	 * @param nspCheckboxChecked true when selected hosts must come from the same NSP.
	 */
	public void setNspCheckboxChecked(boolean nspCheckboxChecked)
	{
		this.nspCheckboxChecked = nspCheckboxChecked;
	}

	/**
	 * Returns whether the "same Network System Pool" checkbox is checked.
	 * @return The nsp checkbox state.
	 */
	public boolean isNspCheckboxChecked()
	{
		return this.nspCheckboxChecked;
	}

	/**
	 * Returns true when the NSP checkbox should be rendered.
	 * @return True or false when the checkbox can be seen.
	 */
	public boolean isNspCheckboxRendered()
	{
		return nspCheckboxRendered;
	}

	/**
	 * Returns true if the NSP checkbox should be disabled, which is
	 * the case whenever the table of NSPs is not shown.
	 * @return True when the NSP checkbox should be disabled.
	 */
	public boolean isNspCheckboxDisabled()
	{
		// Disabled in the UNINITIALIZED-resolved NO_SDNC and NO_NSPS views, enabled only in the
		// table view.
		return ! isNspViewTableRendered();
	}

	/**
	 * This method is called when the "no SDNC" message should be displayed
	 * @return  true when the "no SDNC" message should be displayed.
	 */
	public boolean isNspViewNoSDNCRendered()
	{
		return ( getNspView() == NSP_VIEW_NO_SDNC );
	}	

	/**
	 * This method is called when the "no NSPs" message should be displayed
	 * @return  true when the "no NSPs" message should be displayed.
	 */
	public boolean isNspViewNoNSPsRendered()
	{
		return ( getNspView() == NSP_VIEW_NO_NSPS );
	}	

	/**
	 * This method gets called when the NSP table view is required.
	 * @return true when table of NSPs should be displayed.
	 */
	public boolean isNspViewTableRendered()
	{
		return ( getNspView() == NSP_VIEW_TABLE );
	}	

	/**
	 * This determines in the NSP page is to show an info message or
	 * the table of network system pools.
	 * @return  The flag used to control which mode we're in for this wizard page.
	 */
	private int getNspView()
	{
		// Computed once per bean instance and cached. Later changes to entitlement or the NSP
		// group are not picked up. Not entitled, or no "NSP_VIRTUALIZATION" group, gives NO_SDNC.
		// A group with no members gives NO_NSPS. A group with members gives TABLE.
		if (nspView == NSP_VIEW_UNINITIALIZED)
		{
			// Assume that no virtual network controller exists
			nspView = NSP_VIEW_NO_SDNC;			

			// If entitled to use network control...
			if (isEntitledToNetworkControl())
			{
		         /* Get the Network System Pools group.*/
		         IGroup networkSystemPoolsGroup =
		             UsmiService.Group.getByGroupID("NSP_VIRTUALIZATION");

		         if (networkSystemPoolsGroup != null)
		         {
		        	 // "No SDNC" messages out
		        	 nspView = NSP_VIEW_NO_NSPS;

		             // If there are any elements at all...
		             if (networkSystemPoolsGroup.getMemberCount() != 0)
		             {
		            	 // Show the NSP page
		            	 nspView = NSP_VIEW_TABLE;			            	 
		             }
		         }
			}
		}
		
		return nspView;
	}

	/**
	 * Sets the selectedNSP object id.
	 * @param selectedNSP  The selected value for object id Long.
	 */
	public void setSelectedNSP(Long selectedNSP)
	{
		this.selectedNSP = selectedNSP;
	}
	
	/**
	 * Gets the selected NSP. 
	 * @return  The object id of the selected network system pool.
	 */
	public Long getSelectedNSP()
	{
		return this.selectedNSP;
	}

	/**
	 * Gets the name of the selected network system pool.
	 * @return  The name of the network system.
	 */
	public String getNspName()
	{
		return selectedNSPName;
	}

	/**
	 * Returns true if the system pool service reports entitlement to
	 * the Network System Pool function.
	 * @return true when entitled to network system pools.
	 */
	private boolean isEntitledToNetworkControl()
	{
	    if(Logger.isEnterExitLoggable())
	    {
            Logger.entering();    
        }
	    
		boolean isEntitled = false;
		
		// Any exception leaves isEntitled false, which makes getNspView choose the NO_SDNC view.
		try
		{
			// Call the method to find out
			isEntitled = Activator.getSystemPoolService().isEntitledToNetworkSystemPools();			
		}
        catch (Exception e)
        {
            Logger.throwing(e);
            // Errors while logging are swallowed so this method never throws. The full stack trace
            // is logged only when the exception text names NullPointerException.
            try
            {
                if (e.toString().contains("java.lang.NullPointerException"))
                {
	    			// Log the stack trace of null pointer failures
	    			String stackTrace = BaseUtils.getStackTrace(e, 0);
	                // trim turns the label into "stackTrace:" with no spaces before the trace.
	                Logger.severe(" stackTrace:         ".trim() + stackTrace);
                }
            }
            catch (Throwable t)
            {
            }

        }

	    if(Logger.isEnterExitLoggable())
	    {
            Logger.exiting(Boolean.valueOf(isEntitled));    
        }
		// Return with an entitlement result.
		return isEntitled;
	}
}
