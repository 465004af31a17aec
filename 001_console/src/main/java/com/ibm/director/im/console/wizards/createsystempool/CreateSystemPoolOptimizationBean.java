package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.portlet.PortletRequest;

@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class CreateSystemPoolOptimizationBean extends CommonWizardPageBean
{
	// Setup constants
	public static final String OPTIMIZATION_TYPE_MANUAL    = "MANUAL";
	/**
	 * Stored in optimizationType and compared by equals; any other value makes both summary
	 * getters return null.
	 */
	public static final String OPTIMIZATION_TYPE_AUTOMATIC = "AUTOMATIC";

	/**
	 * The unit constants are compared by equals in validate, getIntervalInMinutes and the summary.
	 * Any other unit value, including an unknown one, falls through to minutes.
	 */
	public static final String INTERVAL_UNIT_MINUTES = "MINUTES";
	public static final String INTERVAL_UNIT_HOURS   = "HOURS";
	public static final String INTERVAL_UNIT_DAYS    = "DAYS";
	/**
	 * Every unit has the same upper limit: 20 days = 480 hours = 28800 minutes. Only the lower
	 * limit differs: 1 day, 1 hour or 30 minutes.
	 */
	public static final int MIN_INTERVAL_IN_DAYS     = 1;
	public static final int MAX_INTERVAL_IN_DAYS     = 20;
	public static final int MIN_INTERVAL_IN_HOURS    = 1;
	public static final int MAX_INTERVAL_IN_HOURS    = 480;
	public static final int MIN_INTERVAL_IN_MINUTES  = 30;
	public static final int MAX_INTERVAL_IN_MINUTES  = 28800;
	
	// Variable to hold the User Guide Help ID
	private final static String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createsystempool.Optimization";

	// Instance Variables
	private String optimizationType   = OPTIMIZATION_TYPE_MANUAL;
	/**
	 * The default of "30" with unit MINUTES is the smallest value that passes validate.
	 */
	private String intervalString     = String.valueOf(MIN_INTERVAL_IN_MINUTES);
	private String intervalUnit       = INTERVAL_UNIT_MINUTES;
	/**
	 * Starts true to match the MANUAL default. Only optimizationTypeChange and the setter keep it
	 * in step with optimizationType.
	 */
	private boolean intervalDisabled  = true;

	public static final String PAGE_NAME = "CreateSystemPoolOptimizationBean";

	//---------------------------------------------------------------------
	// Static method to get a handle to this bean's instance.
	//---------------------------------------------------------------------
	public static CreateSystemPoolOptimizationBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		ValueBinding binding = fc.getApplication()
				.createValueBinding("#{createSystemPoolOptimizationBean}");
		CreateSystemPoolOptimizationBean bean = (CreateSystemPoolOptimizationBean)binding.getValue(fc);

		return bean;
	}

	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("OPTIMIZATION_TITLE", ImageLocale.current());
	}

	/*
	 * Returns the optimization page title
	 */
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("OPTIMIZATION_TITLE", ImageLocale.current());		
	}
	
	public String getWizardDescription() 
	{
		return ImageConsoleStringFetcher.getString("OPTIMIZATION_DESCRIPTION", ImageLocale.current());
	}

	@Override
	public PageStatus validate(boolean displayMessages)
	{
		final  String methodName = "validate";
		if (Logger.getLogger().isLoggable(Level.FINER)) 
		{
			Logger.getLogger().entering(getClass().getName(),"validate");
		}
		
		// Start out optimistic
		PageStatus pageStatus = PageStatus.VALID;
		
		// Only check the interval when automatic optimization is selected
		if ( !isIntervalDisabled())
		{
			long interval = 0;
			try
			{
				// A parse failure returns at once, so the range check never sees an unparsed
				// value.
				interval = JSFUtils.getLongFromString(intervalString);
			}
			catch (NumberFormatException e)
			{
				// Either no value is specified or the value is not numeric.
				displayTMSMessage("NumericValueRequired");
				
				UIComponent uiComp = PageCodeBase.findComponentInRoot("optimizationIntervalInputText");
	            if (uiComp instanceof UIInput)
	            {
	                ((UIInput)uiComp).setValid(false);
	            }

	            pageStatus = PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
	            return pageStatus;
			}
			
			// Check for ranges
			int minValue   = MIN_INTERVAL_IN_MINUTES;
			int maxValue   = MAX_INTERVAL_IN_MINUTES;

			if (intervalUnit.equals(INTERVAL_UNIT_HOURS))
			{
				minValue = MIN_INTERVAL_IN_HOURS;
				maxValue = MAX_INTERVAL_IN_HOURS;
			}
			else if (intervalUnit.equals(INTERVAL_UNIT_DAYS))
			{
				minValue = MIN_INTERVAL_IN_DAYS;
				maxValue = MAX_INTERVAL_IN_DAYS;
			}
			
			boolean isTooSmall = (interval < minValue);
			boolean isTooLarge = (interval > maxValue);

			// setValid is also called with true on success, so a field marked bad by an earlier
			// run is cleared.
			UIComponent uiComp = PageCodeBase.findComponentInRoot("optimizationIntervalInputText");
            if (uiComp instanceof UIInput)
            {
                // Set the validation status
                ((UIInput)uiComp).setValid(! (isTooSmall || isTooLarge) );
            }
            
			if (isTooSmall || isTooLarge)
			{
				// Replace any earlier messages with the range error
				FacesContext fc = FacesContext.getCurrentInstance();
				// All queued messages are removed so that only the range error is shown, e.g. "1"
				// to "480" for HOURS.
				ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());

				Object[] parms = {minValue, maxValue};
				displayTMSMessage("Range", parms);
				
				pageStatus = PageStatus.ERROR;
				return pageStatus;
			}
		}
		return pageStatus;
	}

	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden()
	{
		// Hide the optimization page if relocation is disabled
		return ( ! CreateSystemPoolPoolingCriteriaBean.getInstance().isRelocation() );
	}

	@Override
	public void performPostProcessing()
	{
		// nothing to do
	}

	public void performPreProcessing()
	{
		// nothing to do
	}

	@Override
	public void reset()
	{
		// nothing to do
	}

	/**
	 * Returns the interval
	 * @return The interval as entered
	 */
	public String getInterval()
	{
		return intervalString;
	}
	
	/**
	 * Sets the interval
	 * @param interval
	 */
	public void setInterval(String interval)
	{
		intervalString = interval;
	}
	
	/**
	 * Returns the interval in minutes
	 * @return  The interval in minutes
	 */
	public int getIntervalInMinutes()
	{
		// Integer.valueOf throws NumberFormatException on a blank or non-numeric value. validate
		// only checks the value when the interval is enabled. Example: "2" DAYS gives 2 * 60 * 24
		// = 2880 minutes.
		int interval = Integer.valueOf(intervalString);
	    
	    if (intervalUnit.equals(INTERVAL_UNIT_HOURS))
	    {
	    	return (interval * 60);
	    }
	    else if (intervalUnit.equals(INTERVAL_UNIT_DAYS))
	    {
	    	return (interval * 60 * 24);
	    }
	    
	    return interval;
	}

	public int getIntervalInMilliseconds()
	{
		
		// int arithmetic: the largest valid value, 28800 minutes, gives 1,728,000,000 ms, which
		// fits. Anything above 35791 minutes overflows int.
		return getIntervalInMinutes() * 60 * 1000;
	}
	
	/**
	 * Returns the interval unit
	 * @return The interval unit
	 */
	public String getIntervalUnit()
	{
		return intervalUnit;
	}
	
	/**
	 * Sets the interval unit
	 * @param intervalUnit  The interval unit
	 */
	public void setIntervalUnit(String intervalUnit)
	{
		this.intervalUnit = intervalUnit;
	}
	
	/**
	 * Returns whether or not the interval input component
	 * should be disabled
	 * @return The componenet status
	 */
	public boolean isIntervalDisabled()
	{
		return intervalDisabled;
	}
	
	/**
	 * Sets disabled flag for the interval input component.
	 * @param disabled  true when disabled is intended.
	 */
	public void setIntervalDisabled(boolean disabled)
	{
		intervalDisabled = disabled;
	}

	/**
	 * This gets the Optimization Type
	 * @return The optimization type (manual or automatic)
	 */
	public String getOptimizationType()
	{
		return optimizationType;
	}

	/**
	 * This method sets the optimization type
	 * @param optimizationType  the optimization type (manual or automatic)
	 */
	public void setOptimizationType(String optimizationType)
	{
		this.optimizationType = optimizationType;
	}

	/**
	 * The page's handler for optimization type changes. This is necessary
	 * so that we can make the interval box active or inactive.
	 *
	 * @param valueChangedEvent	The ValueChangedEvent
	 */
	public void optimizationTypeChange(ValueChangeEvent valueChangedEvent)
	{
		// Process the state change.
		String newValue = valueChangedEvent.getNewValue().toString().trim();
		// Any value other than "MANUAL" after trimming enables the interval field.
		intervalDisabled = newValue.equals(OPTIMIZATION_TYPE_MANUAL);
	}	
	
	/**
	 * This getter is used from the xhtml to get the optimization type string selection
	 * in the summary page.
	 * @return The optimization type summary description.
	 */
	public String getOptimizationSummary()
	{
		// Skip if this panel was not rendered.
		if ( ! isHidden())
		{
			if (optimizationType.equals(OPTIMIZATION_TYPE_MANUAL))
			{
				return ImageConsoleStringFetcher.getString("CREATE_SYSTEM_POOL_SUMMARY_OPTIMIZATION_MANUAL");
			}
			else if (optimizationType.equals(OPTIMIZATION_TYPE_AUTOMATIC))
			{
				return ImageConsoleStringFetcher.getString("CREATE_SYSTEM_POOL_SUMMARY_OPTIMIZATION_AUTOMATIC");
			}
		}
		
		// null when the page is hidden or the type is neither constant.
		return null;
	}

	/**
	 * This getter is used from the xhtml to get the optimization interval string selection
	 * in the summary page.
	 * @return The optimization interval summary description.
	 */
	public String getOptimizationIntervalSummary()
	{
		// Skip if this panel was not rendered.
		if ( ! isHidden())
		{
			// Only when automatic optimization is selected
			if (optimizationType.equals(OPTIMIZATION_TYPE_AUTOMATIC))
			{
				String msgId;
				
				if (intervalUnit.equals(INTERVAL_UNIT_DAYS))
				{
					msgId = "CREATE_SYSTEM_POOL_SUMMARY_OPTIMIZATION_INTERVAL_DAYS";
				}
				else if (intervalUnit.equals(INTERVAL_UNIT_HOURS))
				{
					msgId = "CREATE_SYSTEM_POOL_SUMMARY_OPTIMIZATION_INTERVAL_HOURS";		
				}
				else
				{
					msgId = "CREATE_SYSTEM_POOL_SUMMARY_OPTIMIZATION_INTERVAL_MINUTES";
				}
				
				// Shows the interval as entered, in its own unit, not converted to minutes.
				return ImageConsoleStringFetcher.getString(msgId, new Object[] {intervalString} );
			}
		}
		
		return null;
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

}
