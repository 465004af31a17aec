package com.ibm.director.im.console.systempools.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.portlet.PortletRequest;

/**
 * Dialog to edit a system pool
 */
@Copyright("\n\n"
		+ "Licensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor Corp. 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor Corp.\n\n"
		+ "\n")
public class EditSystemPoolDialogBean extends IMConsoleBaseBean 
{
	private String targetAction = "";
	private static final String LEARN_MORE_HELP_ID_NSP = "com.ibm.director.im.console.systempools.networksystempools";
	private static final String LEARN_MORE_HELP_ID_NC = "com.ibm.director.im.console.systempools.networkcontrol";

	/**
	 * This is the id of the interval input field, used to mark it invalid on error.
	 */
	private static final String OPTIMIZATION_INTERVAL_COMPONENT = "interval";
	
	/**
	 * The minimum and maximum intervals are expressed in days, hours and minutes. 20 days, 480
	 * hours and 28800 minutes are the same span.
	 */
	public static final long MIN_INTERVAL_IN_DAYS = 1;
	public static final long MAX_INTERVAL_IN_DAYS = 20;
	public static final long MIN_INTERVAL_IN_HOURS = 1;
	public static final long MAX_INTERVAL_IN_HOURS = 480;
	public static final long MIN_INTERVAL_IN_MINUTES = 30;
	public static final long MAX_INTERVAL_IN_MINUTES = 28800;
	
	private static final String OFF = "OFF";
	private static final String ON = "ON";
	private String name = "";
	private String description = "";
	private String autoOptimizationValue = OFF; // Current dropdown value
	private String optimizationInterval = ""; // this is display properties, need to convert to MS
	private boolean allHostsMustBeConnected = false;
	private boolean initialCheckboxValue = false; // For comparison/convenience sake
	private String NSPInfoText = "";
	private boolean isCheckboxDisabled = false;
	private boolean isSDNC_InstalledAndActivated = false;
	private boolean sspHasReliesOnRelationshipToAnNSP = false; // assume false until proven otherwise
	private Long systemPoolOID = null;
	private Long hostsNetworkSystemPoolOID = null;
	private Long reliedOnNetworkSystemPoolOID = null;
	private List<SelectItem> optimizationItems = new ArrayList<SelectItem>();

	/** 
	 * Constructor for this class
	 */
	public EditSystemPoolDialogBean() 
	{	
		populateDropdown();
	}

	/** 
	 * Get the instance of this class
	 * 
	 * @return this instance
	 */
	public static EditSystemPoolDialogBean getInstance() 
	{
		FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ValueBinding value = app.createValueBinding("#{editSystemPoolBean}");
        EditSystemPoolDialogBean instance = (EditSystemPoolDialogBean) value.getValue(fc);
        // If no bean is bound to #{editSystemPoolBean} yet, a new one is created and stored there,
        // so later calls get the same instance.
        if (instance == null) 
        {
            instance = new EditSystemPoolDialogBean();
            value.setValue(fc, instance);
        }
        return instance;
    }

	/**
	 * Populates the dropdown list
	 */
	private void populateDropdown()
	{
		// These item values must match the ON and OFF constants, because okAction compares the
		// selected value with "OFF".
		SelectItem tempItem = new SelectItem("ON", ImageConsoleStringFetcher.getString("EditSystemPoolOnOption"));
		optimizationItems.add(tempItem);
		tempItem = new SelectItem("OFF", ImageConsoleStringFetcher.getString("EditSystemPoolOffOption"));
		optimizationItems.add(tempItem);
	}

	/**
	 * Getter to return the current dropdown value
	 * 
	 * @return value the current dropdown value
	 */
	public String getAutoOptimizationValue() { return autoOptimizationValue; }
    /**
     * Setter sent from selecone_menu to get the current dropdown value
     * 
     * @param val the current dropdown value
     */
    public void setAutoOptimizationValue(String val) { autoOptimizationValue = val; }

    /**
     * Method used to set the list of drop down list values.
     * 
     * @param selectItems list of SelectItem values to set.
     */
    public void setAutoOptimizationItems(List<SelectItem> selectItems) 
    {
    	optimizationItems = selectItems;
    }
    
	/**
	 * Method used to get the list of drop down list values.
	 * 
	 * @return list of SelectItem values to set.
	 * @see setAutoOptimizationItems
	 */
	public List<SelectItem> getAutoOptimizationItems()
	{
		return (optimizationItems);
	}

	/**
	 * Method used to check the validity of values in the edit system pool dialog.
	 *
	 * @param isGUI If true, then GUI is active else we have the CLI interface.
	 * 
	 * @return PageStatus
	 */
	@Override
	public PageStatus validate(boolean isGUI)
	{		
		// Checks run in this order: name, description, then interval. The first failure returns.
		boolean isTooSmall = false;
		boolean isTooLarge = false;
		long interval = 0L;
		long minValue;
		long maxValue;
		
		// Ensure that the mandatory name field has been set.
		if((name == null) || (name.length() == 0))
		{
			this.displayTMSMessage("PAGE_NAME_ERROR_MUST_BE_SET");
			return(PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
		}
		
		// Ensure that the (optional) description is not too long.
		if ((description != null) && (description.length() > 512))
		{
			String[] substitutionVariables = new String[1];
			
			substitutionVariables[0] = String.valueOf(512);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR",  ImageLocale.current(), substitutionVariables));
			return(PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
		}
		
		// We are satisfied with the name and description fields, now check the interval.
		try
		{
			// Ensure that the optimization interval value is set to a long integer, in minutes.
			interval = JSFUtils.getLongFromString(this.optimizationInterval);
			
			// Determine the minimum and maximum values allowed for the active time units.
			minValue = MIN_INTERVAL_IN_MINUTES;
			// Only the minute limits apply. 30 to 28800 minutes is half an hour to 480 hours, or
			// 20 days.
			maxValue = MAX_INTERVAL_IN_MINUTES;

			// Is the interval too small or too large?
			isTooSmall = interval < minValue;
			isTooLarge = interval > maxValue;
		}
		// Handle the case where the interval is not a valid integer.
		catch(NumberFormatException e)
		{
			// Display the error message
	    	displayTMSMessage("NumericValueRequired");
	    	
	    	// Set the invalid field in red
			UIComponent uiComp = PageCodeBase.findComponentInRoot(OPTIMIZATION_INTERVAL_COMPONENT);
	        if (uiComp instanceof UIInput)
			{
	        	((UIInput)uiComp).setValid(false);
			}			
			return(PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);			
		}
		
		// If the interval has a value that is not valid, report the error.
		UIComponent uiComp = PageCodeBase.findComponentInRoot(OPTIMIZATION_INTERVAL_COMPONENT);
        if (uiComp instanceof UIInput)
		{
        	((UIInput)uiComp).setValid(!isTooSmall && !isTooLarge);
		}
        
		// If we are within the desired range, return the valid condition.
		if (!isTooSmall && !isTooLarge)
		{
			return(PageStatus.VALID);
		}
		
		// If the number is not within the desired range (GUI), display the error message and do not allow this page to exit.
		FacesContext fc = FacesContext.getCurrentInstance(); 
		// Earlier messages are removed so that only the range message is shown.
		ErrorMessageHelper.removeAllMessages((PortletRequest) fc.getExternalContext().getRequest());
		Object[] parms = { Long.valueOf(minValue), Long.valueOf(maxValue)};
		displayTMSMessage("Range", parms);
		// ERROR, not WARNING_PROHIBIT_PAGE_CHANGE, is returned for an out-of-range interval. Any
		// status other than VALID stops okAction.
		return (PageStatus.ERROR); // "ERROR" will be used to prohibit page change
	}

	/**
	 * Getter to return the value for name
	 * 
	 * @return name
	 */
	public String getName() { return name; }
	/**
	 * Setter for name
	 * 
	 * @param val is the value for name
	 */
	public void setName(String val) { name = val; }

	/**
	 * Setter for description
	 * 
	 * @param val is the value for description
	 */
	public void setDescription(String val) { description = val; }
	
	/**
	 * Getter to return the value for description
	 * 
	 * @return description
	 */
	public String getDescription() { return description; }

	/**
     * Getter to return the current text value
	 * 
	 * @return value the current text value
	 */
	public String getOptimizationInterval() { return optimizationInterval; }
	/**
     * Setter for the current text value
     * 
     * @param val the current text value
     */
	public void setOptimizationInterval(String val) { optimizationInterval = val; }

	/**
	 * Notify the system that the dialog has been dismissed.
	 *
	 * Close the dialog.
	 */
	private void closeDialog()
	{
		IThreadContext threadContext = ThreadContextService.getCurrent();
		INavGuiService gService = null;
		
		// If there is no thread context, or the attribute is not an INavGuiService, the dialog is
		// left open.
		if (threadContext != null)
		{
			try 
		    {
		    	gService = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName());
		    } 
		    catch (ClassCastException e)
		    {
		    	Logger.throwing(e);
		    	displayMessage("UnexpectedErrorGotoErrorLog");
		    }
		}
		
	    if (gService != null)
	    {
	    	gService.hideDialog();
	    }
	}

	/**
	 * Handles an event from the Edit System Pool dialog's Cancel button.
	 *
	 * @param e the JSF action event.
	 */
	public void doClose(ActionEvent e)
	{
		Logger.entering();
		this.reset();
    	this.closeDialog();
    	Logger.exiting();
	}

	/**
	 * Reset all values used in this dialog.
	 */
	@Override
	public void reset()
	{
		name = "";
		description = "";
		autoOptimizationValue = OFF;
		optimizationInterval = "";
		allHostsMustBeConnected = false;
		initialCheckboxValue = false;
		NSPInfoText = "";
		isCheckboxDisabled = false;
	}
	
	/*
	 * Getter for learn more link
	 *
	 * @return value the help link
	 */
	public String getLearnMoreLinkTargetAction()
	{
		return (UIUsmcForm.getJavaScriptContainerClientId());
	}
	
	/**
	 * Launches the help topic for the learn more link
	 * 
	 * @param e ActionEvent
	 * @throws AbortProcessingException
	 */
	public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException 
	{
		INavHelpId helpId;
		// The help topic follows the entitlement found in setCheckboxAndNSPInfoText, the same way
		// as getHelpLinkText.
		if (this.isSDNC_InstalledAndActivated)
		{
			helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID_NSP);
		}
		else
		{
			helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID_NC);
		}
		INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}
	
	/**
	 * Handles an event from the Edit System Pool dialog's OK button.
	 */
	public void okAction()
	{	
		int intervalInMiliseconds;
		// Ensure that the fields are correct.
		ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
		
		// The interval must pass the range check here before it is multiplied below.
		PageStatus status = this.validate(/*isGui=*/false);
		
		if (status != PageStatus.VALID)
		{
			return;
		}
		
		// The dialog is hidden before the edit requests are sent, so errors from the requests are
		// shown after the dialog has closed.
		closeDialog();
		
	    // Make the command request to edit the system pool
		try
		{
			// If the system pool service is not available, the name and description are not sent,
			// but the ensemble update below still runs.
			if( Activator.getSystemPoolService() != null)
			{
				Activator.getSystemPoolService().editSystemPool(systemPoolOID, this.getName(), this.getDescription(), new IMEnvironment(ImageLocale.current(), null));
			}
		}
		catch (SystemPoolException e) 
		{
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			Logger.throwing(e);
			return;
		}
		
		 // Make the command request to edit the server ensemble
		if( Activator.getServerEnsembleManager() != null)
		{
			// The interval is entered in minutes
			intervalInMiliseconds = Integer.valueOf(this.optimizationInterval) * 60000; 
			Property[] propList = new Property[2];
			int autoOptimizeIntValue;
			
			try
			{
				if (getAutoOptimizationValue().equals("OFF"))
				{
					autoOptimizeIntValue = 0;
				}
				else
				{
					autoOptimizeIntValue = 1;
				}
	
				// Any dropdown value other than "OFF" is sent as 1 (on), so the item values in
				// populateDropdown must stay "ON" and "OFF".
				propList[0] = new Property ("AutoOptimization", autoOptimizeIntValue, 7);
				propList[1] = new Property ("OptimizationInterval", intervalInMiliseconds, 7);
			}
			catch (ResourceCollectionException e)
			{
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				Logger.throwing(e);
				return;
			}
	 
			Activator.getServerEnsembleManager().updateEnsemble(this.systemPoolOID.toString(), propList);

			// The relies-on relationship is changed only when the checkbox was enabled, the user
			// changed its value from the one captured in setCheckboxAndNSPInfoText, and there is
			// a network system pool to set (shared by the hosts) or to clear (currently relied on).
			// Otherwise, including when nothing changed, only a warning is logged.
			if (!this.isCheckboxDisabled && initialCheckboxValue != isAllHostsMustBeConnected()
					&& (allHostsMustBeConnected ? this.hostsNetworkSystemPoolOID : this.reliedOnNetworkSystemPoolOID) != null)
			{
				if (allHostsMustBeConnected)
				{
					Activator.getServerEnsembleManager().setServerSPReliesOnNetworkSP(systemPoolOID, hostsNetworkSystemPoolOID, new IMEnvironment(ImageLocale.current(), null));
				}
				else
				{
					Activator.getServerEnsembleManager().clearServerSPReliesOnNetworkSP(systemPoolOID, reliedOnNetworkSystemPoolOID, new IMEnvironment(ImageLocale.current(), null));
				}
			}
			else
			{
				Logger.warning("There was no network system pool connected to all hosts, so not running command to create relationship");
			}
		}		
	}
		
	/**
	 * Called from the JSP return the action name that will get invoked when an action event
	 * is fired.
	 * 
	 * @param targetAction The action must always be invoked on the floating dialog div.
	 */
	public void setTargetAction(final String targetAction)
    {
        this.targetAction = targetAction;
    }
	
	/**
	 * Get the action that is recorded when an action event is fired.
	 * 
	 * @return The ID of the DIV where the DIALOG will reside.
	 */
	public String getTargetAction()
	{
		// If no target was set, this falls back to the id of the form's dialog panel and keeps it
		// for later calls.
		if (targetAction.compareTo("") == 0)
		{
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = formPanel.getId();
		}
		return targetAction;
	}

	public void setupDialogFromContext(IUserInterfaceActivationContext context)
	{
		
		// SystemPool Object from context.
		IManageableElement targetSystempool = (IManageableElement)context.getTargets().get(0);
		systemPoolOID = targetSystempool.getObjectID();
		hostsNetworkSystemPoolOID = null; // assume null until we find otherwise

		try
		{
			// If the lookup fails, hostsNetworkSystemPoolOID stays null, which later disables the
			// checkbox.
			if (Activator.getSystemPoolService() != null)
				hostsNetworkSystemPoolOID = Activator.getSystemPoolService().getConnectedNSP(systemPoolOID, new IMEnvironment(ImageLocale.current(), null));
		}
		catch(SystemPoolException e)
		{
			Logger.throwing(e);
		}
	
		sspHasReliesOnRelationshipToAnNSP = false; // assume false until proven otherwise
		reliedOnNetworkSystemPoolOID = null;
		try
		{
			if (Activator.getSystemPoolService() != null)
				reliedOnNetworkSystemPoolOID = Activator.getSystemPoolService().getReliedOnNSP(systemPoolOID, new IMEnvironment(ImageLocale.current(), null));
			if (reliedOnNetworkSystemPoolOID != null)
			{
				sspHasReliesOnRelationshipToAnNSP = true;
			}
		}
		catch (SystemPoolException e)
		{
			Logger.throwing(e);
		}
		
		if (targetSystempool != null)
		{	
			// Read various properties from the managed element.
			Property tempProperty = targetSystempool.getProperty("DisplayName", ImageLocale.current());
			if (tempProperty != null)
				this.setName(tempProperty.getDisplayValue());
			
			tempProperty = targetSystempool.getProperty("Description", ImageLocale.current());
			if (tempProperty != null)
				this.setDescription(tempProperty.getDisplayValue());
			
			tempProperty = targetSystempool.getProperty("AutoOptimization", ImageLocale.current());
			if (tempProperty != null)
			{
				// The stored value is compared with the localized On and Off labels. Any other
				// text is logged and leaves autoOptimizationValue as it was.
				if(tempProperty.getDisplayValue().equals(ImageConsoleStringFetcher.getString("EditSystemPoolOffOption")))
				{
					autoOptimizationValue = OFF;
				}
				else if (tempProperty.getDisplayValue().equals(ImageConsoleStringFetcher.getString("EditSystemPoolOnOption")))
				{
					autoOptimizationValue = ON;
				}
				else
				{
					Logger.severe("AutoOptimization property not set to \"On\" or \"Off\". It was set to: " + tempProperty.getDisplayValue());
				}
			}
			tempProperty = targetSystempool.getProperty("OptimizationInterval", ImageLocale.current());
			if (tempProperty != null)
			{
				this.setOptimizationInterval(tempProperty.getDisplayValue());
			}
			setCheckboxAndNSPInfoText();
		}
	}
	
	/**
	 * Set the checkbox enablement and value and the textual description based on network functional group membership.
	 */
	private void setCheckboxAndNSPInfoText()
	{
		String baseNetworkSystemPoolName = ""; // empty string until we overwrite it
		
		// Edge condition: the service may be unavailable.
		if (Activator.getSystemPoolService() == null) 
		{
			Logger.severe("SystemPool service was null when establishing properties for Edit System Pool dialog");
		}
		else
		{
			isSDNC_InstalledAndActivated = Activator.getSystemPoolService().isEntitledToNetworkSystemPools();
			if (isSDNC_InstalledAndActivated)
			{
				// The member count of this group decides whether any network system pools exist. A
				// missing group counts as zero.
				IGroup networkSysPoolGroup = Activator.getGroupService().getByGroupID("NSP_VIRTUALIZATION");
				int numberOfNSPools = 0; // assume 0 until we find proof otherwise
				if (networkSysPoolGroup != null) 
				{
					numberOfNSPools = networkSysPoolGroup.getMemberCount();
				}
				else
				{
					Logger.severe("Could not get the network system pool group");
				}
				
				if (numberOfNSPools > 0)
				{
					// The pool's hosts share no network system pool, so there is nothing to relate
					// to and the checkbox is forced off and disabled.
					if (hostsNetworkSystemPoolOID == null)
					{
						setAllHostsMustBeConnected(false);
						setCheckboxDisabled(true);
						setnspInfo(ImageConsoleStringFetcher.getString("EditSystemPoolNSPInfoHostsNotConnected", ImageLocale.current()));
					}
					else
					{
						setCheckboxDisabled(false);
						List<IManageableElement> nspList = null;
						nspList = ResourceManager.getManageableElements(hostsNetworkSystemPoolOID);
						if (nspList != null)
						{
							if (!nspList.isEmpty())
							{
								// Only the first element's name is used. If the list is null or
								// empty, the message gets an empty name.
								baseNetworkSystemPoolName = nspList.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
							}
						}
						setnspInfo(ImageConsoleStringFetcher.getString("EditSystemPoolNSPInfoShowNSP", ImageLocale.current(), new String[] {baseNetworkSystemPoolName}));
						if (this.sspHasReliesOnRelationshipToAnNSP)
						{
							setAllHostsMustBeConnected(true);
						}
						else
						{
							setAllHostsMustBeConnected(false);
						}
					}
				}
				else
				{
					setnspInfo(ImageConsoleStringFetcher.getString("EditSystemPoolNSPInfoNoNSPools", ImageLocale.current()));
					setAllHostsMustBeConnected(false);
					setCheckboxDisabled(true);
				}
			}
			else // network control (nsp) is not installed or not activated
			{
				setnspInfo(ImageConsoleStringFetcher.getString("EditSystemPoolNSPInfoNCNotActive", ImageLocale.current()));
				// Without entitlement, the checkbox stays enabled only when a relies-on
				// relationship already exists, so the user can still clear it.
				if (this.sspHasReliesOnRelationshipToAnNSP)
				{
					setAllHostsMustBeConnected(true);
					setCheckboxDisabled(false);
				}
				else
				{
					setAllHostsMustBeConnected(false);
					setCheckboxDisabled(true);
				}
			}
		}
		// This captures the checkbox state the dialog opened with, so okAction can tell whether
		// the user changed it. If the service was null, the flags keep whatever values they
		// already had.
		initialCheckboxValue = this.isAllHostsMustBeConnected(); // for comparison later
	}
	
	/**
	 * Set the checkbox boolean value to either true or false.
	 * @param val
	 */
	public void setAllHostsMustBeConnected(boolean val)
	{
		allHostsMustBeConnected = val;
	}
	
	/**
	 * Return the boolean value of whether all hosts in the system pool must be connected to a network system pool
	 * @return allHostsMustBeConnected
	 */
	public boolean isAllHostsMustBeConnected()
	{
		return allHostsMustBeConnected;
	}
	
	/**
	 * Returns NSP info text
	 * @return NSPText
	 */
	public String getnspInfo() { return NSPInfoText; }

	/**
	 * Sets the NSP info text
	 * @param val
	 */
	public void setnspInfo(String val) { NSPInfoText = val; }

	/**
	 * Gets the text for the help link text
	 * @return String helpLinkText
	 */
	public String getHelpLinkText() 
	{
		if (this.isSDNC_InstalledAndActivated)
		{
			return ImageConsoleStringFetcher.getString("EditSystemPoolHelpLinkTextNetworkSysPools", ImageLocale.current());
		}
		else
		{
			return ImageConsoleStringFetcher.getString("EditSystemPoolHelpLinkTextNetworkControl", ImageLocale.current());
		}
	}
	
	/**
	 * Null method does nothing but is needed as an accessor for JSF
	 */
	public void setHelpLinkText(String val)
	{
	}
	
	/**
	 * Sets the checkbox to disabled dependent on whether there are NSPs. This setting is different from its visibility.
	 * @param isCheckboxDisabled
	 */
	public void setCheckboxDisabled(boolean isCheckboxDisabled)
	{
		this.isCheckboxDisabled = isCheckboxDisabled;
	}
	
	/**
	 * Returns whether the checkbox is disabled, based on whether we are connected to an NSP, NC is installed, or there are no NSPs.
	 * If true, then it's disabled (greyed out)
	 * @return boolean
	 */
	public boolean isCheckboxDisabled() { return isCheckboxDisabled; }
}
