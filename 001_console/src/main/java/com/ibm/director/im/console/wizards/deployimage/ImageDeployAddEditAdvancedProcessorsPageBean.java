/*
 * Backs the add/edit dialog for processor share settings in the image deploy wizard.
 * loadDataFromCapabilityObject pulls six parameters out of a Capability's known parameter list and
 * copies their values and visibility into the bean fields that the page binds to. A change in
 * either share menu goes through a value-change handler, which sends the changed parameters back
 * through getCapabilityViaContainer and reloads the ones that depend on them. validate checks
 * every field and marks each failing input invalid; performPostProcessing, also reached through
 * save, writes the edited values back into the same parameter objects that getSettingsFromBean and
 * addSettingsFromBean hand out. Table data, container type, device id and capability lookups are
 * delegated to the ImageDeployAdvancedProcessorsPageBean instance, and the parameter fields must
 * be loaded before validation or post-processing runs.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployAddEditAdvancedProcessorsPageBean extends ImageDeployAddEditDiskGeneralBean 

{
	/**
	 * Logged, together with a user error message, whenever one of the load methods receives a null
	 * parameter after a capability refresh; it is used for the share menus as well as for the size
	 * fields.
	 */
	private static final String NULL_PARM_LOG_MESSAGE =
		"The resource feature has returned a null parameter.  Disk Size parameter is null."; 

	protected static final String PAGE_NAME = "imageDeployAddEditAdvancedProcessorsPage";
	
	/**
	 * Option lists for the three menus, filled from the matching selection-list parameters by
	 * loadOptionsFromSelectionListParameter and bound through their getters. When a parameter has
	 * no current selection, the first entry of its list becomes the menu value, so each list must
	 * be non-empty at that point or get(0) throws.
	 */
	protected List<SelectItem> minimumShareItems = new ArrayList<SelectItem>();
	protected List<SelectItem> maximumShareItems = new ArrayList<SelectItem>();
	protected List<SelectItem> maximumShareLimitItems = new ArrayList<SelectItem>();
	
	/**
	 * Ids of the currently chosen options. The literal SelectItem means nothing has been chosen,
	 * and validation rejects it for any menu whose visibility is CONSTANT or ACTIVE.
	 */
	private String minimumShareValue = "";
	private String maximumShareValue = "";
	private String maximumShareLimitValue = "";
	/**
	 * Checkbox state, copied from the dedicated processor parameter on load and written back to it
	 * in performPostProcessing.
	 */
	private boolean dedicatedProcessors = false;
	
	
	/**
	 * Raw text of the two size inputs; it is parsed into a number only during validation and is
	 * written back to the parameters as text.
	 */
	private String minSizeInput     = "";
	private String maxSizeInput     = "";
	/**
	 * Localized min/max text from getRange, or empty when the parameter has no bounds or the share
	 * menu was reset to the placeholder.
	 */
	private String minimumShareRange = "";
	private String maximumShareRange = "";
	/**
	 * Empty until getTargetAction first fills it from the form panel id.
	 */
	private String targetAction = "";
	
	/**
	 * Each parameter field is paired with a visibility field that starts as NOT_SUPPORTED and
	 * takes the parameter's own visibility on load; that visibility drives rendering, disabling,
	 * and whether the field is validated.
	 */
	private ParameterBoolean m_dedicatedProcParm;
	private Visible m_dedicatedProcVisibility = Visible.NOT_SUPPORTED;
	
	private ParameterSelectionList m_minimumShareParm;
	private Visible m_minimumShareVisibility = Visible.NOT_SUPPORTED;
	
	private ParameterSelectionList m_maximumShareParm;
	private Visible m_maximumShareVisibility = Visible.NOT_SUPPORTED;
	
	private ParameterSelectionList m_maximumShareLimitParm;
	private Visible m_maximumShareLimitVisibility = Visible.NOT_SUPPORTED;
	
	private ParameterText m_minimumShareSizeParm;
	private Visible m_minimumShareSizeVisibility = Visible.NOT_SUPPORTED;
	
	private ParameterText m_maximumShareSizeParm;
	private Visible m_maximumShareSizeVisibility = Visible.NOT_SUPPORTED;
	
	/**
	 * Starts true and becomes false as soon as the dedicated, minimum share, maximum share or
	 * share limit parameter is supported; the two size parameters never change it.
	 */
	private boolean m_bIsHidden = true;
	
	/**
	 * Set only at the end of loadDataFromCapabilityObject; until then getSettingsFromBean returns
	 * an empty list.
	 */
	private boolean wasLoaded = false;
	
	/**
	 * Help id resolved by learnMoreLinkHandler.
	 */
	private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.deployImage.AdvancedProcessorsHelp";
	
	protected int m_action = 11;
	
	/********************************************************************************************************************************************/
	/* BEGIN CONSTRUCTION SECTION                                                                                                               */
	/********************************************************************************************************************************************/

    public ImageDeployAddEditAdvancedProcessorsPageBean() {
    	// Copies the parent page bean's container type, so capability requests made from this
    	// dialog use the same container type as the parent page.
    	ImageDeployAdvancedProcessorsPageBean logicalParent = ImageDeployAdvancedProcessorsPageBean.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
    }


    /**
     * Looks up the managed bean instance through the #{imageDeployEditAdvancedProcessorPageBean} expression.
     */
    public static ImageDeployAddEditAdvancedProcessorsPageBean getInstance() {
        // Get the Faces Context from the servlet
		FacesContext fc = FacesContext.getCurrentInstance();

		// Resolve the bean from the EL Expression.
	    return (ImageDeployAddEditAdvancedProcessorsPageBean)fc.getApplication().createValueBinding(
	            "#{imageDeployEditAdvancedProcessorPageBean}").getValue(fc);
    }

    public void init(FacesContext facesContext) {

     }

	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden() 
	{
		return m_bIsHidden;
	}
	
	/****************************************************************************************************************************************
	 * BEGIN VALIDATION, PRE-PROCESSING AND POST-PROCESSING METHODS
	 ****************************************************************************************************************************************/

	@Override
	public void performPostProcessing()
	{
		// Writes every edited value back into its parameter: the checkbox and the text values
		// directly, and the menu values through the save...Selection methods. None of the six
		// parameter fields is checked for null here, so the page must already be loaded.
		Logger.entering();		
		m_dedicatedProcParm.setValue(isDedicatedProcessors());
		saveMinimumShareSelection();
		m_minimumShareSizeParm.setValue(getMinimumShareSizeInput());
		saveMaxShareSelection();
		m_maximumShareSizeParm.setValue(getMaximumSizeInput());
		saveMaximumShareLimitSelection();
		Logger.exiting();
	}
	
	@Override
	public void performPreProcessing()
	{
		
	}
    
    @Override
    public PageStatus validate(boolean forceValidation)	    
    {
    	Logger.entering();
    	boolean changeValid = true;    	
    	// The device id comes from the parent page bean, so the resource-feature validation below
    	// runs against the same device.
    	setDeviceId(ImageDeployAdvancedProcessorsPageBean.getInstance().getDeviceId());
    	
    	// Each of the five checks runs even after an earlier one has failed, so every invalid
    	// field gets its message and is marked. changeValid collects the overall result. Marking
    	// only works when the component found by that id is a UIInput.
    	boolean valid = validateMinimumShare();    	
    	if(valid==false){
    		changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot("minimumShareMenu");
    		if(uiComp instanceof UIInput)
    		{
    			((UIInput)uiComp).setValid(false);
    		}     		    		
    	}
    	
    	valid = validateMaximumShare();    	
    	if(valid==false){
    		changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot("maximumShareMenu");

    		if(uiComp instanceof UIInput)
    		{
    			((UIInput)uiComp).setValid(false);
    		}     		    		
    	}
    	
    	valid = validateMaximumShareLimit();    	
    	if(valid==false){
    		changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot("maxShareLimitMenu");
    		if(uiComp instanceof UIInput)
    		{
    			((UIInput)uiComp).setValid(false);
    		}     		    		
    	}
    	   	    	
        valid = validateMinimumShareSize();    	
    	if(valid==false){
    		changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot("minSizeInput");
    		if(uiComp instanceof UIInput)
    		{
    			((UIInput)uiComp).setValid(false);
    		}     		    		
    	}
    	
    	valid = validateMaximumShareSize();    	
    	if(valid==false){
    		changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot("maxSizeInput");
    		if(uiComp instanceof UIInput)
    		{
    			((UIInput)uiComp).setValid(false);
    		}     		    		
    	}
    	    	    	
    	PageStatus status;
    	// The status is VALID only if all five checks passed.
    	if (changeValid) 
    	{
    		status = PageStatus.VALID;
    	} 
    	else 
    	{
    		status = PageStatus.ERROR;
    	}
    	Logger.exiting();
    	return status;
    }
    
    
    protected boolean validateMinimumShare()
    {
    	// A menu is required only when it is CONSTANT or ACTIVE. INACTIVE, HIDDEN and
    	// NOT_SUPPORTED menus pass even while they still hold the SelectItem placeholder.
    	if(m_minimumShareVisibility == Visible.CONSTANT || m_minimumShareVisibility == Visible.ACTIVE)
    	{
	    	if(getMinimumShareValue().equals("SelectItem")){
	    		String errorMsg = ImageConsoleStringFetcher.getString("MINIMUM_SHARE_REQUIRED");
	    		displayTMSMessage("MINIMUM_SHARE_REQUIRED");	    		
	    		Logger.info(errorMsg);
	    		return false;
	   		}
    	}
    	
    	return true;
    }
    
    protected boolean validateMaximumShare()
    {
    	// Same rule as validateMinimumShare, applied to the maximum share menu.
    	if(m_maximumShareVisibility == Visible.CONSTANT || m_maximumShareVisibility == Visible.ACTIVE)
    	{
	   		if(getMaximumShareValue().equals("SelectItem")){	   			
	    		String errorMsg = ImageConsoleStringFetcher.getString("MAXIMUM_SHARE_REQUIRED");
	    		displayTMSMessage("MAXIMUM_SHARE_REQUIRED");	    		
	    		Logger.info(errorMsg);
	    		return false;
	   		}    	
	   	}
    	return true;
    }
    
    protected boolean validateMaximumShareLimit()
    {
    	// Same rule, applied to the share limit menu. handleMaximumShareValueChange makes this
    	// menu INACTIVE when the maximum share is reset, which lets it pass here.
    	if(m_maximumShareLimitVisibility == Visible.CONSTANT || m_maximumShareLimitVisibility == Visible.ACTIVE)
    	{
	    	if(getMaximumShareLimitValue().equals("SelectItem")){
	    		String errorMsg = ImageConsoleStringFetcher.getString("MAXIMUM_SHARE_LIMIT_REQUIRED");
	    		displayTMSMessage("MAXIMUM_SHARE_LIMIT_REQUIRED");	    		
	    		Logger.info(errorMsg);
	    		return false;
	   		}
    	}
    	return true;
    }
    
    protected boolean validateMinimumShareSize()
    {
    	// The size is checked when its visibility is anything other than INACTIVE, HIDDEN or
    	// NOT_SUPPORTED.
    	if(!(m_minimumShareSizeVisibility == Visible.INACTIVE || m_minimumShareSizeVisibility == Visible.HIDDEN 
    			|| m_minimumShareSizeVisibility == Visible.NOT_SUPPORTED))
    	{
	    	long min = m_minimumShareSizeParm.getMin();
	    	long max = m_minimumShareSizeParm.getMax();
	    	
	    	// A 0/0 range means the parameter sets no bounds. Any input, even non-numeric text, is
	    	// then accepted without parsing and without resource-feature validation.
	    	if (min == 0 && max == 0) 
	    	{
	    		return true;
	    	}
	    	
	    	try
	    	{
	    		// If JSFUtils.getLongFromString returns -1, the fraction error message is shown.
	    		// If it throws a NumberFormatException, the catch below shows the numeric-value
	    		// message instead.
	    		long l = JSFUtils.getLongFromString(getMinimumShareSizeInput());
	    		if(l == -1)
	    		{
	    			displayTMSMessage(ImageConsoleStringFetcher.getString("ADVANCED_PROCESSORS_FRACTION_ERROR",ImageLocale.current()));
	    			return false;
	    		}
	    		else if(l < min || l > max)
	    		{
	    			// Example: with min 10 and max 100, an input of 5 fails this check and the
	    			// message is filled in with 10 and 100.
	    			Object[] parms = { min, max };

	    			// The message text is looked up once for the log, and the same key and bounds
	    			// are shown to the user through displayTMSMessage.
	    			String errorMsg = ImageConsoleStringFetcher.getString("MINIMUM_SHARE_SIZE_INVALID", parms);
	    			displayTMSMessage("MINIMUM_SHARE_SIZE_INVALID", parms);    		
	    			Logger.info(errorMsg);
	    			return false;
	    		}
	    		
	            // If validation on the minimum share size parameter is not required then
	            // do not execute the validate interface.
	            //
	            if(m_minimumShareSizeParm.isValidationRequired() == false)
	            {
	            	// When the parameter does not ask for validation, passing the range check is
	            	// enough.
	            	return true;
	            }
	            
	            // These two ParameterText objects carry the validation type FIELD and this page's
	            // id to the resource-feature validation.
	            ParameterText validationType = new ParameterText(285, "validation type", "validation type");
	    		ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
	    		
	    		// save() runs performPostProcessing, so every field on the page, not only the
	    		// minimum size, is written into its parameter before the resource feature sees it.
	    		save();

	            // validation type parameter setting
	            validationType.setValue("FIELD");
	            // requesting page parameter setting
	            pageToBeValidated.setValue(getPageToBeValidatedID());

	            // Execute the resource feature validate method.
	            //
	            Vector<Parameter> parms = new Vector<Parameter>();
	    		// The minimum share parameter is passed as the parameter under validation, with
	    		// the maximum share and the maximum size as context.
	    		parms.add(m_maximumShareParm);
				parms.add(m_maximumShareSizeParm);
	            return validateToResourceFeature(validationType, pageToBeValidated, m_minimumShareParm, parms);
	    	}
	    	catch (NumberFormatException ex) 
	    	{
	    		displayTMSMessage(ImageConsoleStringFetcher.getString("NumericValueRequired",ImageLocale.current()));
	    		return false;
	    	}
    	}
    	
    	return true;
    }
    
    protected boolean validateMaximumShareSize()
    {
    	if(!(m_maximumShareSizeVisibility == Visible.INACTIVE || m_maximumShareSizeVisibility == Visible.HIDDEN 
    			|| m_maximumShareSizeVisibility == Visible.NOT_SUPPORTED))
    	{
	    	long min = m_maximumShareSizeParm.getMin();
	    	long max = m_maximumShareSizeParm.getMax();
	    	
	    	// Same bounds rules as validateMinimumShareSize, applied to the maximum size input.
	    	if (min == 0 && max == 0) 
	    	{
	    		return true;
	    	}
	    	
            try
            {            	
            	long l = JSFUtils.getLongFromString(getMaximumSizeInput());
            	if(l == -1)
            	{	            	
            		displayTMSMessage(ImageConsoleStringFetcher.getString("ADVANCED_PROCESSORS_FRACTION_ERROR",ImageLocale.current()));
            		return false;
            	}
            	else if(l < min || l > max)
	    		{
	    			// Example: with min 1 and max 64, an input of 80 fails this check and the
	    			// message is filled in with 1 and 64.
	    			Object[] parms = { min, max };
	
	    			String errorMsg = ImageConsoleStringFetcher.getString("MAXIMUM_SHARE_SIZE_INVALID", parms);
	    			displayTMSMessage("MAXIMUM_SHARE_SIZE_INVALID", parms);    		
	    			Logger.info(errorMsg);
	    			return false;
	    		}

	            // If validation on the maximum share size parameter is not required then
	            // do not execute the validate interface.
	            //
	            if(m_maximumShareSizeParm.isValidationRequired() == false)
	            {
	            	return true;
	            }
	            
	            ParameterText validationType = new ParameterText(285, "validation type", "validation type");
	    		ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
	    		// Only the maximum share selection and the typed maximum size are written back
	    		// before this call. The other parameters keep whatever was last saved.
	    		saveMaxShareSelection();
	    		m_maximumShareSizeParm.setValue(getMaximumSizeInput());
	            // validation type parameter setting
	            validationType.setValue("FIELD");
	            // requesting page parameter setting
	            pageToBeValidated.setValue(getPageToBeValidatedID());

	            // Execute the resource feature validate method.
	            //	            
	            Vector<Parameter> parms = new Vector<Parameter>();
	            parms.add(m_maximumShareParm);
	            // Here the maximum size parameter is the one validated, with only the maximum
	            // share as context.
	            return validateToResourceFeature(validationType, pageToBeValidated, m_maximumShareSizeParm, parms);
	    	}
	    	catch (NumberFormatException ex) 
	    	{
	    		displayTMSMessage(ImageConsoleStringFetcher.getString("NumericValueRequired",ImageLocale.current()));
	    		return false;
	    	}
    	}
    	
    	return true;
    }
    
	/*******************************************************************************
	 * BEGIN PAGE LIFECYCLE METHODS
	 ******************************************************************************/
	
	@Override
	public List<Parameter> addSettingsFromBean(List<Parameter> parameters)
	{
		// Appends all six parameters to the caller's list in a fixed order, without the null
		// checks that getSettingsFromBean makes, and returns that same list.
		parameters.add(m_dedicatedProcParm);
		parameters.add(m_maximumShareParm);
		parameters.add(m_maximumShareLimitParm);
		parameters.add(m_minimumShareParm);
		parameters.add(m_minimumShareSizeParm);
		parameters.add(m_maximumShareSizeParm);

		return parameters;
	}
	
	@Override
	public ParameterTable getTableParm()
	{
		// The dialog has no table of its own; it returns the parent page bean's table parameter.
		ImageDeployAdvancedProcessorsPageBean advancedProcBean = ImageDeployAdvancedProcessorsPageBean.getInstance();
		ParameterTable tableParm = advancedProcBean.getTableParm();
		return tableParm;
	}
	
	@Override
	protected void loadDataIntoTable(Capability capability)
	{
		// Table data is loaded into the parent page bean, not into this dialog.
		ImageDeployAdvancedProcessorsPageBean.getInstance().loadDataFromCapabilityObject(capability);
	}
	
	@Override
	public void save()
	{
		// Saving is the same as post-processing. validateMinimumShareSize relies on this to push
		// all fields to their parameters before it calls the resource feature.
		performPostProcessing();
	}
	
	/*******************************************************************************
	 * END PAGE LIFECYCLE METHODS
	 *******************************************************************************/
	
	@Override
	public ParameterList getKnownParameters(int id) 
	{
		return null;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability) 
	{
		Logger.entering();
		
		// Each parameter is looked up by id and cast to its expected type. If a lookup yields
		// null, the getVisibility call that follows throws and wasLoaded stays false.
		ParameterList knownParms = capability.getKnownParameterList();
		
		m_dedicatedProcParm = (ParameterBoolean) knownParms .getParameter(163);
		m_dedicatedProcVisibility = m_dedicatedProcParm.getVisibility();
		if(m_dedicatedProcVisibility != Visible.NOT_SUPPORTED)
		{
			m_bIsHidden = false;
			// The checkbox value is copied only when the parameter is supported; otherwise the
			// bean keeps its previous value.
			setDedicatedProcessors(m_dedicatedProcParm.getValue());
		}
		
		m_minimumShareParm = (ParameterSelectionList) knownParms .getParameter(164);
		m_minimumShareVisibility = m_minimumShareParm.getVisibility();
		if(m_minimumShareVisibility != Visible.NOT_SUPPORTED)
		{
			// For each menu, the options are filled first. The menu value is then set to the
			// parameter's first current selection, or to the first option in the list when the
			// parameter has none.
			loadOptionsFromSelectionListParameter(m_minimumShareParm, minimumShareItems, "PARAM_PROCESSOR_ADVANCED_MIN_SHARE", true);
    		SelectionList valueList = m_minimumShareParm.getValues();
    		Selection[] values = null;
		    if (valueList != null) values = valueList.getSelections();
		    if(values != null && values.length>0) setMinimumShareValue(values[0].getId());
		    else setMinimumShareValue((String)minimumShareItems.get(0).getValue());
			m_bIsHidden = false;
		}
		
		// The size parameters are read between the menus. Their text and range are copied only
		// when they are supported.
		m_minimumShareSizeParm = (ParameterText) knownParms.getParameter(235);
		m_minimumShareSizeVisibility = m_minimumShareSizeParm.getVisibility();
		if(m_minimumShareSizeVisibility != Visible.NOT_SUPPORTED)
		{
			setMinimumShareSizeInput(m_minimumShareSizeParm.getValue());
			// The range text comes from the parameter's own bounds; 0/0 gives an empty range.
			String range = getRange(m_minimumShareSizeParm);
			minimumShareRange = range;		
		}
		
		m_maximumShareParm = (ParameterSelectionList) knownParms.getParameter(165);
		m_maximumShareVisibility = m_maximumShareParm.getVisibility();
		if(m_maximumShareVisibility != Visible.NOT_SUPPORTED)
		{
			loadOptionsFromSelectionListParameter(m_maximumShareParm, maximumShareItems, "PARAM_PROCESSOR_ADVANCED_MAX_SHARE", true);
    		SelectionList valueList = m_maximumShareParm.getValues();
    		Selection[] values = null;
		    if (valueList != null) values = valueList.getSelections();
		    if(values != null && values.length>0) setMaximumShareValue(values[0].getId());
		    else setMaximumShareValue((String)maximumShareItems.get(0).getValue());
			m_bIsHidden = false;
		}
		
		m_maximumShareSizeParm = (ParameterText) knownParms.getParameter(236);
		m_maximumShareSizeVisibility = m_maximumShareSizeParm.getVisibility();
		if(m_maximumShareSizeVisibility != Visible.NOT_SUPPORTED)
		{
			setMaximumSizeInput(m_maximumShareSizeParm.getValue());
			String range = getRange(m_maximumShareSizeParm);
			maximumShareRange  = range;				
		}
		
		// The share limit menu follows the same pattern as the other two menus.
		m_maximumShareLimitParm = (ParameterSelectionList) knownParms .getParameter(166);
		m_maximumShareLimitVisibility = m_maximumShareLimitParm.getVisibility();
		if(m_maximumShareLimitVisibility != Visible.NOT_SUPPORTED)
		{
			loadOptionsFromSelectionListParameter(m_maximumShareLimitParm, maximumShareLimitItems, 
					"PARAM_PROCESSOR_ADVANCED_MAX_SHARE_LIMIT", true);
    		SelectionList valueList = m_maximumShareLimitParm.getValues();
    		Selection[] values = null;
		    if (valueList != null) values = valueList.getSelections();
		    if(values != null && values.length>0) setMaximumShareLimitValue(values[0].getId());
		    else setMaximumShareLimitValue((String)maximumShareLimitItems.get(0).getValue());
			m_bIsHidden = false;
		}
		// Reached only if every lookup above succeeded.
		wasLoaded = true;
	}
	
    /**
     * Returns the localized min/max range of the parameter, or an empty string when no range is set.
     */
    public String getRange(ParameterText parm)
    {
    	String range = "";
    	long min = parm.getMin();
    	long max = parm.getMax();

    	// Example: min 0 and max 0 give an empty string, while min 1 and max 100 give whatever
    	// JSFUtils.getLocalizedRange formats for 1 and 100.
    	if (min == 0 && max == 0) return range;
    	
    	range = JSFUtils.getLocalizedRange(min, max);    	
    	return range;
    }
    
	public void setDedicatedProcessors(boolean dedicatedProcessors) 
	{
		this.dedicatedProcessors = dedicatedProcessors;
	}
	public boolean isDedicatedProcessors() 
	{
		// The first read calls the base class's loadCapabilityObject while m_capabilitiesLoaded is
		// still false, then returns the stored value.
		if(!m_capabilitiesLoaded)
		{
			loadCapabilityObject();
		}
		return dedicatedProcessors;
	}
	
	public boolean isDedicatedProcessorsRendered() 
	{
		// The checkbox and the menus render for every visibility except HIDDEN, so NOT_SUPPORTED
		// ones still render. They are disabled only when INACTIVE.
		if(m_dedicatedProcVisibility != Visible.HIDDEN)
		{
			return true;
		}
		return false;
	}
	
	public boolean isDedicatedProcessorsDisabled() 
	{
		if(m_dedicatedProcVisibility == Visible.INACTIVE)
		{
			return true;
		}
		return false;
	}
	
	public void setMinimumShareValue(String item)
	{	
		this.minimumShareValue = item;
	}
	
	public String getMinimumShareValue()
	{
		return this.minimumShareValue;
	}
	
	public boolean isMinimumShareRendered()
	{
		if(m_minimumShareVisibility != Visible.HIDDEN)
		{
			return true;
		}
		return false;
	}
	public boolean isMinimumShareDisabled()
	{
		if(m_minimumShareVisibility == Visible.INACTIVE)
		{
			return true;
		}
		return false;
	}
	
	public List<SelectItem> getMinimumShareItems()
	{
		return minimumShareItems;
	}
	
	public String getMinimumShareSizeInput() 
	{
		return minSizeInput;		
	}	
	
	public boolean getMinimumShareSizeRendered()
	{
		// The size inputs use a different rendering test: they render unless NOT_SUPPORTED, so a
		// HIDDEN size input still renders.
		if(m_minimumShareSizeVisibility != Visible.NOT_SUPPORTED)
		{
			return true;
		}
		return false;
	}
	
	public boolean getMinimumShareSizeDisabled()
	{
		if(m_minimumShareSizeVisibility == Visible.INACTIVE)
		{
			return true;
		}
		return false;
	}
	
	public void setMinimumShareSizeInput(String minSize) 
	{
		this.minSizeInput = minSize;
	}
	
	public String getMinimumShareRange() 
	{
		return minimumShareRange;
	}

	/*
	 * maximum share section
	 */
	public void setMaximumShareValue(String item)
	{
		this.maximumShareValue = item;
	}
	
	public String getMaximumShareValue()
	{
		return this.maximumShareValue;
	}
	
	public boolean isMaximumShareRendered()
	{	
		if(m_maximumShareVisibility != Visible.HIDDEN)
		{
			return true;
		}
		
		return false;
	}
	public boolean isMaximumShareDisabled()
	{
		if(m_maximumShareVisibility == Visible.INACTIVE)
		{
			return true;
		}
		
		return false;
	}
	
	public List<SelectItem> getMaximumShareItems()
	{
		return this.maximumShareItems;
	}
	
	
	public String getMaximumSizeInput()
	{
		return this.maxSizeInput;
	}
	
	public void setMaximumSizeInput(String maxSize)
	{
		this.maxSizeInput = maxSize;
	}
	
	public String getMaximumSizeRange() 
	{
		return maximumShareRange;
	}
	public void setMaximumSizeRange(String maxRange) 
	{
		this.maximumShareRange = maxRange;
	}
	
	/**
	 * Same rendering test as getMinimumShareSizeRendered.
	 */
	public boolean getMaximumSizeRendered()
	{
		if(m_maximumShareSizeVisibility != Visible.NOT_SUPPORTED)
		{
			return true;
		}
		
		return false;
	}
	public boolean getMaximumSizeDisabled()
	{
		if(m_maximumShareSizeVisibility == Visible.INACTIVE)
		{
			return true;
		}
		
		return false;
	}
	/*
	 * Maximum Processor Share Limit
	 * 
	 */
	public boolean isMaximumShareLimitRendered()
	{
		if(m_maximumShareLimitVisibility != Visible.HIDDEN)
		{
			return true;
		}
		return false;
	}
	
	public String getMaximumShareLimitValue()
	{
		return this.maximumShareLimitValue;
	}
	
	public void setMaximumShareLimitValue(String maxShareLimitVal)
	{
		this.maximumShareLimitValue = maxShareLimitVal;
	}
	
	public boolean isMaximumShareLimitDisabled()
	{
		if(m_maximumShareLimitVisibility == Visible.INACTIVE)
		{
			return true;
		}
		return false;		
	}
	
	public List<SelectItem> getMaximumShareLimitItems()
	{
		return this.maximumShareLimitItems;
	}
	
	
	public void handleMinimumShareValueChange(javax.faces.event.ValueChangeEvent event)
	{	
		
		// The new value is trimmed before the comparison, so a placeholder submitted with
		// surrounding spaces still counts as SelectItem.
		String newVal = event.getNewValue().toString().trim();
		setMinimumShareValue(newVal);
		if(newVal.equals("SelectItem")) 
		{
			// Going back to the placeholder clears the size text and range locally, and nothing is
			// sent to the container.
			setMinimumShareValue("SelectItem");
			setMinimumShareSizeInput("");
			minimumShareRange = "";			
		}
		else 
		{			
			// Otherwise the chosen option is stored in the share parameter, and the size parameter
			// is emptied and given a 0/0 range, so the size sent along carries no old value or
			// bounds.
			saveMinimumShareSelection();
			Vector<Parameter> parmVec = new Vector<Parameter>();
			parmVec.add(m_minimumShareParm);
			m_minimumShareSizeParm.setValue("");
			m_minimumShareSizeParm.setMin(0);
			m_minimumShareSizeParm.setMax(0);
			parmVec.add(m_minimumShareSizeParm);
				
			ParameterList parmsList = new ParameterList(parmVec);
			int action = 12;
			// The request carries only these two parameters. Ids 164 and 235 are then read back
			// from the same Capability after getCapabilityViaContainer and reloaded into the menu,
			// the size text and the range.
			Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);
            getCapabilityViaContainer(capability);		
			m_minimumShareParm = (ParameterSelectionList) capability.getKnownParameter(164);
			m_minimumShareSizeParm = (ParameterText) capability.getKnownParameter(235);		
			loadMinimumShare(m_minimumShareParm);
			loadMinimumSize(m_minimumShareSizeParm);				
		}
		// In JSF, an input that still holds a submitted value renders that value instead of the
		// bean's. The submitted value of minSizeInput is therefore cleared so that the new or
		// emptied size shows.
		FacesContext fc = FacesContext.getCurrentInstance();
		UIViewRoot root = fc.getViewRoot();
		EditableValueHolder comp = (EditableValueHolder)root.findComponent("minSizeInput");
		UIFacesUtils.clearSubmittedValue(comp);	
	}	
	
	
	@Override
	public void removeRowFromTable()
	{
	
	}
	
	protected void loadMinimumSize(ParameterText sizeParm)
	{
		// The field is assigned before the null check. A null result therefore replaces the
		// previous parameter, while the displayed text, range and visibility keep their old
		// values.
		m_minimumShareSizeParm = sizeParm;

		if(m_minimumShareSizeParm == null)
		{
			Logger.severe(NULL_PARM_LOG_MESSAGE);
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		minSizeInput = m_minimumShareSizeParm.getValue();
		minimumShareRange = getRange(m_minimumShareSizeParm);
		m_minimumShareSizeVisibility = m_minimumShareSizeParm.getVisibility();

	}
	
	protected void loadMinimumShare(ParameterSelectionList minParm)
	{
		// As in loadMinimumSize, the field takes the new parameter even when it is null.
		m_minimumShareParm = minParm;

		if(minParm == null)
		{
			Logger.severe(NULL_PARM_LOG_MESSAGE);
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		m_minimumShareVisibility = m_minimumShareParm.getVisibility();
		// The options are rebuilt before the value is chosen, because the fallback value is the
		// first entry of the rebuilt list.
		loadOptionsFromSelectionListParameter(m_minimumShareParm, minimumShareItems, "PARAM_PROCESSOR_ADVANCED_MIN_SHARE", true);
				
		SelectionList valueList = m_minimumShareParm.getValues();
		Selection[] values = null;
	    if (valueList != null) values = valueList.getSelections();
	    if(values != null && values.length>0) setMinimumShareValue(values[0].getId());
	    else setMinimumShareValue((String)minimumShareItems.get(0).getValue());
    
	}
	
	public void saveMinimumShareSelection()
	{
		// Finds the option whose id equals the menu value and stores it as the parameter's only
		// value. With no option list, the values are cleared to an empty array. When no id
		// matches, the loop ends without a call and the parameter keeps its earlier values.
		SelectionList optionList = m_minimumShareParm.getOptions();
		if(optionList == null) 
		{
			m_minimumShareParm.setValues(new Selection[0]);	
			Logger.severe("There is no selected item for advanced processors.");
		}
		else 
		{
			Selection[] options = optionList.getSelections();
			for(int i = 0; i<options.length; i++)
			{
				if(getMinimumShareValue().equals(options[i].getId())){
					 Selection[] values = new Selection[1];
	   		         values[0] = options[i];
	   		         m_minimumShareParm.setValues(values); 
	   		         break;
				}
			}
		}
	}
	
	public void saveMaxShareSelection()
	{
		// Same matching as saveMinimumShareSelection, applied to the maximum share.
		SelectionList optionList = m_maximumShareParm.getOptions();
		if(optionList == null) 
		{
			m_maximumShareParm.setValues(new Selection[0]);	
			Logger.severe("There is no selected item for advanced processors.");
		}
		else 
		{
			Selection[] options = optionList.getSelections();
			for(int i = 0; i<options.length; i++)
			{
				if(getMaximumShareValue().equals(options[i].getId())){
					 Selection[] values = new Selection[1];
					 values[0] = options[i];
	   		         m_maximumShareParm.setValues(values); 
	   		         break;
				}
			}
		}
	}
	
	public void saveMaximumShareLimitSelection()
	{
		// Same matching as saveMinimumShareSelection, applied to the share limit.
		SelectionList optionList = m_maximumShareLimitParm.getOptions();
		if(optionList == null) 
		{
			m_maximumShareLimitParm.setValues(new Selection[0]);	
			Logger.severe("There is no selected item for advanced processors.");
		}
		else 
		{
			Selection[] options = optionList.getSelections();
			for(int i = 0; i<options.length; i++)
			{
				if(getMaximumShareLimitValue().equals(options[i].getId())){
					 Selection[] values = new Selection[1];
	   		         values[0] = options[i];
	   		         m_maximumShareLimitParm.setValues(values); 
	   		         break;
				}
			}
		}
	}
	
	public void handleMaximumShareValueChange(javax.faces.event.ValueChangeEvent event)
	{
		
		// Trimmed in the same way as the minimum share value.
		String newVal = event.getNewValue().toString().trim();
		setMaximumShareValue(newVal);
		if(newVal.equals("SelectItem")){
			// Resetting the maximum share also resets the share limit to the placeholder and makes
			// it INACTIVE, which disables its menu and lets validateMaximumShareLimit pass. The
			// size text and range are cleared, all without a container call.
			setMaximumShareValue("SelectItem");
			setMaximumSizeInput("");
			setMaximumSizeRange("");
			setMaximumShareLimitValue("SelectItem");
			m_maximumShareLimitVisibility = Visible.INACTIVE;
		}
		else 
		{			
    		// Same refresh as for the minimum share, except that the share limit is sent along and
    		// reloaded too.
    		saveMaxShareSelection();	
			Vector<Parameter> parmVec = new Vector<Parameter>();
			parmVec.add(m_maximumShareParm);
			m_maximumShareSizeParm.setValue("");
			m_maximumShareSizeParm.setMin(0);
			m_maximumShareSizeParm.setMax(0);
			parmVec.add(m_maximumShareSizeParm);
				
			parmVec.add(m_maximumShareLimitParm);
			
			ParameterList parmsList = new ParameterList(parmVec);
			int action = 12;
			Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);
            getCapabilityViaContainer(capability);		
			// The three parameters are read back by id from the Capability and reloaded. A null
			// one is logged and leaves its field null.
			m_maximumShareParm = (ParameterSelectionList) capability.getKnownParameter(165);
			m_maximumShareSizeParm = (ParameterText) capability.getKnownParameter(236);
			m_maximumShareLimitParm = (ParameterSelectionList) capability.getKnownParameter(166);
			
			loadMaxShareParm(m_maximumShareParm);
			loadMaxSizeParm(m_maximumShareSizeParm);
			loadMaxShareLimitParm(m_maximumShareLimitParm);		
		}
		// Clears the submitted value of maxSizeInput for the same reason as in
		// handleMinimumShareValueChange.
		FacesContext fc = FacesContext.getCurrentInstance();
		UIViewRoot root = fc.getViewRoot();
		EditableValueHolder comp = (EditableValueHolder)root.findComponent("maxSizeInput");
		UIFacesUtils.clearSubmittedValue(comp);		
	}
	
	protected void loadMaxSizeParm(ParameterText sizeParm)
	{
		// Same null handling as loadMinimumSize: the field is replaced even when the new parameter
		// is null.
		m_maximumShareSizeParm = sizeParm;

		if(m_maximumShareSizeParm == null)
		{
			Logger.severe(NULL_PARM_LOG_MESSAGE);
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		maxSizeInput = m_maximumShareSizeParm.getValue();
		maximumShareRange = getRange(m_maximumShareSizeParm);
		m_maximumShareSizeVisibility = m_maximumShareSizeParm.getVisibility();

	}
	
	protected void loadMaxShareLimitParm(ParameterSelectionList maxParm)
	{
		m_maximumShareLimitParm = maxParm;

		if(maxParm == null)
		{
			Logger.severe(NULL_PARM_LOG_MESSAGE);
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		// The visibility is taken from the new parameter, so a limit made INACTIVE by an earlier
		// reset gets its visibility back from the container's answer.
		m_maximumShareLimitVisibility = m_maximumShareLimitParm.getVisibility();

		loadOptionsFromSelectionListParameter(m_maximumShareLimitParm, maximumShareLimitItems, "PARAM_PROCESSOR_ADVANCED_MAX_SHARE_LIMIT", true);
		SelectionList valueList = m_maximumShareLimitParm.getValues();
		Selection[] values = null;
		if (valueList != null) values = valueList.getSelections();
		if(values != null && values.length>0) setMaximumShareLimitValue(values[0].getId());
		else setMaximumShareLimitValue((String)maximumShareLimitItems.get(0).getValue());
	}
	
	protected void loadMaxShareParm(ParameterSelectionList maxParm)
	{
		m_maximumShareParm = maxParm;

		if(maxParm == null)
		{
			Logger.severe(NULL_PARM_LOG_MESSAGE);
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		m_maximumShareVisibility = m_maximumShareParm.getVisibility();

		// As in loadMinimumShare, the options are rebuilt before the fallback value is taken from
		// the first entry.
		loadOptionsFromSelectionListParameter(m_maximumShareParm, maximumShareItems, "PARAM_PROCESSOR_ADVANCED_MAX_SHARE", true);
		SelectionList valueList = m_maximumShareParm.getValues();
		Selection[] values = null;
		if (valueList != null) values = valueList.getSelections();
		if(values != null && values.length>0) setMaximumShareValue(values[0].getId());
		else setMaximumShareValue((String)maximumShareItems.get(0).getValue());

	}
	
	@Override
	public void setTargetAction(String targetAction)
	{
		this.targetAction = targetAction;
	}
	
	@Override
	public String getTargetAction()
	{
		// Fills the target from the form panel's id on the first read and keeps it; a later
		// setTargetAction replaces it.
		if(targetAction.compareTo("") == 0)
		{
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = formPanel.getId();
		}
		return targetAction;
	}	
	
	@Override
	protected Capability getCapabilityObject(int action) 
	{
		// Capabilities come from the parent page bean's add/edit lookup for the given action.
		return ImageDeployAdvancedProcessorsPageBean.getInstance().getAddEditCapabilities(action);
	}
	@Override
	public List<Parameter> getSettingsFromBean() 
	{
		List<Parameter> parameters = new Vector<Parameter>(); 
		// Nothing is returned until the page has loaded, and any null parameter is skipped. The
		// order here differs from the order in addSettingsFromBean.
		if(wasLoaded)
		{
			if ( m_dedicatedProcParm != null )		
			{
				parameters.add(m_dedicatedProcParm);
			}
			if(m_minimumShareParm != null)
			{
				parameters.add(m_minimumShareParm);
			}
			if(m_minimumShareSizeParm != null)
			{
				parameters.add(m_minimumShareSizeParm);
			}
			
			if(m_maximumShareParm != null)
			{
				parameters.add(m_maximumShareParm);
			}	
			if(m_maximumShareSizeParm != null)
			{
				parameters.add(m_maximumShareSizeParm);
			}
			if(m_maximumShareLimitParm != null)
			{
				parameters.add(m_maximumShareLimitParm);
			}
			
		}	
		return parameters;
		
	}

	public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException 
	{			
		// Resolves the help id from LEARN_MORE_HELP_ID and opens it through the INavGuiService
		// stored in the current thread context under that interface's class name.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
		INavGuiService guiService = (INavGuiService) (ThreadContextService.getCurrent()
				.getAttribute(INavGuiService.class.getName()));
		guiService.launchHelp(helpId);		
	}
	
	public String getHelpLinkTargetAction()
	{
		// Client id of the form's JavaScript container, used as the target of the help link.
		return UIUsmcForm.getJavaScriptContainerClientId();
	}	
	@Override
	protected String getPageToBeValidatedID() 
	{
		// Sent as the requesting-page value in both resource-feature validations.
		return "ADD_EDIT_ADVANCED_PROCESSOR_PAGE";
	}
}
