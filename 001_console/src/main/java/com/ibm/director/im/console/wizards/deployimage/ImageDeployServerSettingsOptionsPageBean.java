/*
 * Backs a dialog page of the deploy-image wizard on which the user builds a space-separated
 * options string from choices that a capability supplies. loadDataFromCapabilityObject reads a
 * table parameter whose rows give an option id, a label and, for some rows, a third column
 * describing a value, and it fills the option drop-down behind a placeholder entry. Choosing an
 * option fires onSelectionChange, which calls processParameters to decide which single value input
 * (text, number, check box or nested list) is shown and which bounds apply. doInsertOptionsAction
 * then checks that input and appends the option and its value to optionsText, and doOK or
 * performPostProcessing hands the accumulated text to the server settings page bean. The rendered
 * flags, bounds and current choice are shared across these calls, so loading must come before a
 * selection change, and a selection change before an insert.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * Deploy image Wizard 
 * Server Settings Options page
 * 
 */
@Copyright("\n\n" +
        "Licensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class ImageDeployServerSettingsOptionsPageBean extends GenericUIBean
							 implements ITabbedPanelPage, IWizardSubstepPage {
	
    /** managed name for this page */
    private static final String PAGE_NAME = "imageDeployServerSettingsOptionsPageBean";

    /**
     * Class name passed to the logger when loadDataFromCapabilityObject is entered.
     */
    protected static final String CLASS_NAME = "ImageDeployServerSettingsOptionsPageBean";
    
    /** component finder id for access to our UI text box */
    protected static final String COMPONENT = "optionsInput";
    
    /** component finder id for access to our UI Long box */
    protected static final String LONG_COMPONENT = "longOptionalField";
    
    /** component finder id for access to our UI text box */
    protected static final String TEXT_COMPONENT = "textOptionalField";
    
    /** component finder id for access to our UI check box */
    protected static final String BOOLEAN_COMPONENT = "checkboxOptionalField";
    
    /** component finder id for access to our UI select list */
    protected static final String SELECTION_LIST_COMPONENT = "imageDeployOptionalList";
    
    /**
     * Value of the placeholder first entry in both the option list and the nested optional list;
     * processParameters and doInsertOptionsAction compare against it to detect that nothing has
     * been chosen.
     */
    protected static final String NO_SELECTION = "selectItem";
    
    /**
     * Each nested row of this table holds an option id in column 0 and its label in column 1, plus
     * a value parameter in column 2 when the option takes a value. It stays null until
     * loadDataFromCapabilityObject runs, and processParameters reads it on every selection change.
     */
    private ParameterTable m_serverSettingsOptionsParm = null;
    /**
     * Starts as NOT_SUPPORTED, so isOptionsChoicesListRendered and isOptionsChoicesListEnabled
     * both return true before any capability is loaded.
     */
    private Parameter.Visible m_serverSettingsOptionsVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Cleared only when the loaded parameter reports a visibility other than NOT_SUPPORTED.
     */
    private boolean m_bIsHidden = true;
    
    /**
     * select options table
     */
    private java.util.List<SelectItem> selectedOptionsList = new java.util.ArrayList<SelectItem>();
    /**
     * Optional selection list
     */
    private java.util.List<SelectItem> selectedOptionalList = new java.util.ArrayList<SelectItem>();
    /**
     * Optional text field
     */
    private String optionalText = "";
    /**
     * Optional long text field
     */
    private String optionalLongStringValue = "";
    /**
     * Optional long field
     */
    private long optionalLong = 0;
    /**
     * Optional boolean field
     */
    private boolean optionalBoolean = false;
    
    /**
     * An empty value means not yet resolved; getTargetAction fills it in on first use.
     */
    private String targetAction = "";
    
    /**
     * selection item for the optional list
     */
    private String selectedOptionalListChoice = "";
    
    /**
     * selection item for the actual option
     */
    private String selectedOptionChoice = "";
    
    /**
     * text field with all options inserted
     */
    private String optionsText = "";

    /**
     * Optional field description
     */
    private String optionalFieldName = "";
    
    /**
     * Rendered for the Optional list
     */
    private boolean optionalListRendered = false;
    
    /**
     * Enabled state for the Optional list
     */
    private boolean optionalListEnabled = false;
    
    /**
     * Rendered for the Optional text field
     */
    private boolean optionalTextRendered = false;
    
    /**
     * Rendered for the Optional long field
     */
    private boolean optionalLongRendered = false;
    
    /**
     * Rendered for the Optional boolean field
     */
    private boolean optionalBooleanRendered = false;
    
    /**
     * Disabled state for the Insert button
     */
    private boolean insertButtonDisabled = true;
    
    
    
    /**
     * Inclusive bounds copied from the ParameterLong of the chosen row; doInsertOptionsAction
     * checks the parsed number against them and shows them in its range message.
     */
    private long optionalLongMin;
    private long optionalLongMax;
    /**
     * Inclusive bounds on the length of the optional text, copied from the ParameterText of the
     * chosen row and shown in the length error message.
     */
    private long optionalTextMin;
    private long optionalTextMax;

    /**
     * @return an instance of this page
     */
    public static ImageDeployServerSettingsOptionsPageBean getInstance(){
        // Resolves the bean through a JSF value binding, so the caller gets the instance that JSF
        // manages for this context rather than a new object; a current FacesContext is required.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployServerSettingsOptionsPageBean)
            fc.getApplication().createValueBinding(
                    "#{imageDeployServerSettingsOptionsPageBean}").getValue(fc);
    }
    
    public void init(FacesContext facesContext) {
    }
    
    /**
     * @return the String to display in the dialog TOC
     */
    public String getWizardDescription() {
        // Looked up by key in the current locale on every call, so a locale change shows up
        // without reloading the page.
        String description = ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanDescription",
                ImageLocale.current());
        return description; 
    }
    
    public String getWizardTOCTitle() {
        String title = ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanTitle",
                ImageLocale.current());
        return title;
    }
    
    /**
     * Uses the same key as getWizardTOCTitle and getPropertiesTabTitle, so all three titles always
     * match.
     */
    public String getWizardTitle() {
        String title = ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanTitle",
                ImageLocale.current());
        return title;
    }
    
    public String getPageName() {
        return PAGE_NAME;
    }
    
    public boolean isHidden() {
        // True until loadDataFromCapabilityObject sees a supported visibility, and true again if a
        // later load reports NOT_SUPPORTED.
        return m_bIsHidden;
    }
    
    /**
     * perform post processing code before OK or FINISH button is re-enabled in
     * its final state.
     */
    public void performPostProcessing() {
        // save is empty in this class, so after the superclass step this only pushes the
        // accumulated options text to the server settings page, as doOK does but without closing
        // the dialog.
        super.performPostProcessing();
        save();
        ImageDeployServerSettingsPageBean ssBean = ImageDeployServerSettingsPageBean
                .getInstance();
        ssBean.setOptions(optionsText);              
    }

    public void reset() {
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardPage#validate(boolean)
     */
    public PageStatus validate(boolean forceValidation) {

        PageStatus success = PageStatus.VALID;

        save();

        // When the container type is 1 the page is reported valid without any validation request
        // being built.
        if (getContainerType() == 1) {
            return success;
        }

        // The two text parameters, with ids 285 and 286, describe the request: its kind, set to
        // "PAGE" below, and the page id returned by getPageToBeValidatedID.
        ParameterText validationType = new ParameterText(
                285,
                "validation type", "validation type");
        ParameterText pageToBeValidated = new ParameterText(
                286, "requesting Page",
                "requesting page");
        

        save();

        validationType.setValue("PAGE");
        pageToBeValidated.setValue(getPageToBeValidatedID());

        // getSettingsFromBean returns null, so no setting values go with the request; a false
        // result maps to PageStatus.ERROR, and anything else keeps VALID.
        boolean isValid = validateToResourceFeature(validationType,
                pageToBeValidated, null, getSettingsFromBean());

        if (isValid == false) {
            return PageStatus.ERROR;
        }

        return success;
    }

    public boolean isOptionsChoicesListRendered() {
        // Only HIDDEN removes the list; INACTIVE still renders it, and isOptionsChoicesListEnabled
        // then returns false instead.
        if (m_serverSettingsOptionsVisibility != Parameter.Visible.HIDDEN) {
             return true;
        }
        return false;
    }
    public boolean isOptionsChoicesListEnabled() {
        if (m_serverSettingsOptionsVisibility != Parameter.Visible.INACTIVE) {
            return true;
       }
       return false;
    }
    
    /**
     * @see com.ibm.director.vsm.common.capabilities.ParameterBean#getKnownParameters(int)
     */
    public ParameterList getKnownParameters(int interfaceType) {
        // This page reports no known parameters.
        return null;
    }

    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#loadDataFromCapabilityObject(com.ibm.director.vsm.common.capabilities.Capability)
     */
    public void loadDataFromCapabilityObject(Capability target) {

        String methodName = "loadDataFromCapability";
        Logger.entering(new Object[]{CLASS_NAME,methodName,target});
        
        ParameterList knownParms = target.getKnownParameterList();
        
        // The cast assumes the entry with id 144 is a table; every later use of the page depends
        // on this field having been set here.
        m_serverSettingsOptionsParm=
            (ParameterTable)(knownParms.getParameter(144));
        
        m_serverSettingsOptionsVisibility = m_serverSettingsOptionsParm.getVisibility();
        // Any visibility other than NOT_SUPPORTED, including HIDDEN and INACTIVE, makes the page
        // visible and fills the drop-down.
        if (m_serverSettingsOptionsVisibility != Parameter.Visible.NOT_SUPPORTED) {
            m_bIsHidden = false;
            ParameterList rowOptions = m_serverSettingsOptionsParm.getOptions();
            ParameterList[] rows = rowOptions.getNestedParameterLists();
            // The placeholder goes first with value NO_SELECTION, so the list opens with no real
            // option chosen.
            String selectItemText = ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanSelectItem",ImageLocale.current());
            SelectItem item = new SelectItem();
            item.setLabel(selectItemText);
            item.setValue(NO_SELECTION);
            // Add empty item for selection
            selectedOptionsList.add(item);
            // Each row adds one entry whose value is the column 0 text and whose label is the
            // column 1 text; for example, a row ("-x", "Extra") shows "Extra" and submits "-x".
            // Entries are appended to whatever the list already holds.
            for (int i = 0;i < rows.length;i++)
            {
                item = new SelectItem();
                Parameter[] columns = rows[i].getParameterArray();
                
                String id = ((ParameterText)(columns[0])).getValue();
                String name = ((ParameterText)(columns[1])).getValue();
                item.setLabel(name);
                item.setValue(id);
                selectedOptionsList.add(item);
            }
            // Starts the current choice at the placeholder entry's label, not at its NO_SELECTION
            // value.
            setSelectedOptionChoice(selectedOptionsList.get(0).getLabel());
        }
        else  // if options are not supported then disable it entirely
            m_bIsHidden = true;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#save()
     */
    public void save()
    {        
    }

    /**
     * @return the parameters to validate; this page supplies none.
     */
    public java.util.List<Parameter> getSettingsFromBean() {

        // The page supplies no settings, so validate sends a null settings list.
        return null;

    }

    /**
     * @return the String to display in the summary table.
     */
    public String getSummary() {
        // Nothing from this page appears in the summary table.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getIconImage()
     */
    public String getIconImage() {
        // No icon image; isIconRendered also returns false.
        return "";
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.usmpanel.ITabbedPanelPage#getPropertiesDescription()
     */
    public String getPropertiesDescription() {
        // Returns a fixed string rather than localized text.
        return "propDesc";
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.usmpanel.ITabbedPanelPage#getPropertiesTabTitle()
     */
    public String getPropertiesTabTitle() {
        String title = ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanTitle",
                ImageLocale.current());
        return title;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.usmpanel.ITabbedPanelPage#getPropertiesTitle()
     */
    public String getPropertiesTitle() {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.usmpanel.ITabbedPanelPage#isIconRendered()
     */
    public boolean isIconRendered() {
        return false;
    }
    
    public boolean isLastSubstep() {
        // This page is never reported as the last substep.
        return false;
    }
            
    public void setSelectedOptionChoice(String selectedOptionChoice) {
        // Bound to the option drop-down; holds the column 0 id of the chosen row, or the
        // placeholder value.
        this.selectedOptionChoice = selectedOptionChoice;
    }

    public String getSelectedOptionChoice() {
        return selectedOptionChoice;
    }

    public void setSelectedOptionsList(
            java.util.List<SelectItem> selectedOptionsList) {
        this.selectedOptionsList = selectedOptionsList;
    }

    public java.util.List<SelectItem> getSelectedOptionsList() {
        return selectedOptionsList;
    }
    
    public void setOptionsText(String optionsText) {
        // Holds the accumulated options string; the setter lets the user's edits in the text box
        // replace it before the next insert appends to it.
        this.optionsText = optionsText;
    }

    public String getOptionsText() {
        return optionsText;
    }
    
    public boolean isOptionalListEnabled() {
        return optionalListEnabled;
    }
    
    public boolean isOptionalListRendered() {
        return optionalListRendered;
    }
    
    public void setSelectedOptionalListChoice(String selectedOptionalListChoice) {
        this.selectedOptionalListChoice = selectedOptionalListChoice;
    }

    public String getSelectedOptionalListChoice() {
        return selectedOptionalListChoice;
    }
    
    public void setSelectedOptionalList(java.util.List<SelectItem> selectedOptionalList) {
        this.selectedOptionalList = selectedOptionalList;
    }

    public java.util.List<SelectItem> getSelectedOptionalList() {
        return selectedOptionalList;
    }
    
    public void setOptionalFieldName(String optionalFieldName) {
        this.optionalFieldName = optionalFieldName;
    }

    public String getOptionalFieldName() {
        return optionalFieldName;
    }
    
    public void setOptionalText(String optionalText) {
        this.optionalText = optionalText;
    }

    public String getOptionalText() {
        return optionalText;
    }
    
    public void setOptionalLong(String optionalLong) {
        // The field is bound as a string, so any typed text is held unparsed here until
        // doInsertOptionsAction parses it into optionalLong.
        this.optionalLongStringValue = optionalLong;
    }

    public String getOptionalLong() {
        return optionalLongStringValue;
    }
    
    public void setOptionalBoolean(boolean optionalBoolean) {
        this.optionalBoolean = optionalBoolean;
    }

    public boolean isOptionalBoolean() {
        return optionalBoolean;
    }
    
    public boolean isOptionalTextRendered() {
        return optionalTextRendered;
    }
    
    public boolean isOptionalLongRendered() {
        return optionalLongRendered;
    }
    
    public boolean isOptionalBooleanRendered() {
        return optionalBooleanRendered;
    }
    
    public boolean isInsertButtonDisabled() {
        // Starts true; onSelectionChange sets it false, and processParameters sets it true again
        // when the placeholder is chosen.
        return insertButtonDisabled;
    }

    public void doInsertOptionsAction()
    {
    	String currentOptionsText = "";
    	String newOptionsText = "";
    	
    	// Clear all Error messages
        clearAllErrorMessages();
    	
        // Ensure device ID has proper value if one currently exists
        setDeviceId(ImageDeployServerSettingsPageBean.getInstance().getDeviceId());
    	
		// The current text is the base that the new option is appended to, with a single space
		// between parts.
		currentOptionsText = getOptionsText();
    	
    	// processParameters turns on at most one of these flags at a time, so this chain follows
    	// the value kind of the chosen option; when all are off, the final branch inserts the
    	// option on its own.
    	if (optionalTextRendered == true)
    	{
    		// The length check is inclusive; with min 1 and max 8, "abc" passes while an empty
    		// string fails.
    		if ((getOptionalText().length() <= optionalTextMax) && (getOptionalText().length() >= optionalTextMin))
    		{
            	// if the current option is empty then there isn't anything previous
            	if (currentOptionsText.compareTo("") == 0)
            		newOptionsText = getSelectedOptionChoice() + " " + getOptionalText();
            	else
            		newOptionsText = currentOptionsText + " " + getSelectedOptionChoice() + " " + getOptionalText();
            	// Example: current text "-a 3", choice "-n" and text "web" give "-a 3 -n web".
            	setOptionsText(newOptionsText);
    		}
    		else
    		{
    			// The text field is marked invalid so JSF shows it in error, and the options text
    			// is left unchanged.
    			UIComponent uiComp = PageCodeBase.findComponentInRoot(TEXT_COMPONENT);
    			if (uiComp instanceof UIInput) {
    				((UIInput)uiComp).setValid(false);
    			}
    			
                // The length bounds are passed as arguments of the message.
                Object parms[] = { new Long(optionalTextMin),new Long(optionalTextMax)};              
                displayTMSMessage("DEPLOY_WIZARD_NAME_LENGTH_ERROR",parms);
    		}
    	}
    	else if (optionalBooleanRendered == true)
    	{
        	// if the current option is empty then there isn't anything previous
        	if (currentOptionsText.compareTo("") == 0)
        		newOptionsText = getSelectedOptionChoice() + " " + isOptionalBoolean();
        	else
        		newOptionsText = currentOptionsText + " " + getSelectedOptionChoice() + " " + isOptionalBoolean();
        	// String concatenation renders the check box as "true" or "false", for example "-v
        	// true".
        	setOptionsText(newOptionsText);
    	}
    	else if (optionalLongRendered == true)
    	{
        	try {

                // get the string value from the bean and see if it will parse
        		// to a long value

        		optionalLong = JSFUtils.getLongFromString(optionalLongStringValue);
        		// The range check is inclusive; with min 1 and max 10, "10" is inserted while "11"
        		// leaves the text unchanged and shows the Range message.
        		if ((optionalLong <= optionalLongMax) && (optionalLong >= optionalLongMin))
        		{
        			// if the current option is empty then there isn't anything previous
        			if (currentOptionsText.compareTo("") == 0)
        				newOptionsText = getSelectedOptionChoice() + " " + optionalLong;
        			else
        				newOptionsText = currentOptionsText + " " + getSelectedOptionChoice() + " " + optionalLong;
        			setOptionsText(newOptionsText);
        		}
        		else  // the value for the number was not within range
        		{
        			// Out-of-range input is handled as invalid text input is: the numeric field is
        			// marked invalid and the options text is not touched.
        			UIComponent uiComp = PageCodeBase.findComponentInRoot(LONG_COMPONENT);
        			if (uiComp instanceof UIInput) {
        				((UIInput)uiComp).setValid(false);
        			}
        			
                    // Create the message for the end user
        			
                    Object parms[] = { new Long(optionalLongMin),new Long(optionalLongMax)};              
                	displayTMSMessage("Range",parms);
        		}
        	}
        	catch (NumberFormatException ex)  // the user may have enterred text into a numeric field
        	{
        		// A NumberFormatException from parsing also leaves the options text as it was and
        		// marks the numeric field invalid.
        		UIComponent uiComp = PageCodeBase.findComponentInRoot(LONG_COMPONENT);
    			if (uiComp instanceof UIInput) {
    				((UIInput)uiComp).setValid(false);
    			}
    			
                // Create the message for the end user
    			
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                		ImageConsoleStringFetcher.getString("NumericValueRequired",ImageLocale.current()));
        	}
    	}
    	else if (optionalListRendered == true)
    	{
    		// While the placeholder is still chosen in the main list, nothing is inserted and no
    		// message is shown.
    		if (getSelectedOptionChoice().compareTo(NO_SELECTION) != 0)
    		{
    			// The nested choice holds a Selection id converted to a string, or the placeholder
    			// value, which processParameters sets when it rebuilds the list.
    			if (getSelectedOptionalListChoice().compareTo(NO_SELECTION) != 0)
    			{
                	// if the current option is empty then there isn't anything previous
                	if (currentOptionsText.compareTo("") == 0)
                		newOptionsText = getSelectedOptionChoice() + " " + getSelectedOptionalListChoice();
                	else
                		newOptionsText = currentOptionsText + " " + getSelectedOptionChoice() + " " + getSelectedOptionalListChoice();
                	// Example: choice "-d" with nested id 2 on empty text gives "-d 2".
                	setOptionsText(newOptionsText);
    			}
    			else
    			{
    				// if they don't select a new list then they need to enable it or select another option
                	UIComponent uiComp = PageCodeBase.findComponentInRoot(SELECTION_LIST_COMPONENT);
        			if (uiComp instanceof UIInput) {
        				((UIInput)uiComp).setValid(false);
        			}
        			// An option that needs a nested value cannot be inserted until a real entry is
        			// picked.
        			displayTMSMessage("INVALID_DATA");
    			}
    		}
    	}
    	else
    	{
    		// Otherwise just insert what's in the select Options list box
        	if (currentOptionsText.compareTo("") == 0)
        		newOptionsText = getSelectedOptionChoice();
        	else
        		newOptionsText = currentOptionsText + " " + getSelectedOptionChoice();
        	// Example: empty text plus "-q" gives "-q"; inserting "-r" next gives "-q -r".
        	setOptionsText(newOptionsText);
    	}
    	return;
    }
    
    public void onSelectionChange(ValueChangeEvent valueChangedEvent)
    {
    	// The order matters: the choice is stored first so processParameters sees it, and the
    	// insert button is enabled before processParameters runs so that a placeholder choice can
    	// disable it again.
    	setSelectedOptionChoice(valueChangedEvent.getNewValue().toString());
    	clearAllErrorMessages();
		insertButtonDisabled = false;
    	processParameters();
    	return;
    }
    
    public void processParameters()
    {
    	String text = "";
    	// Requires loadDataFromCapabilityObject to have set m_serverSettingsOptionsParm.
    	ParameterList rowOptions = m_serverSettingsOptionsParm.getOptions();
        ParameterList[] rows = rowOptions.getNestedParameterLists();
        
        // Every row is scanned; the placeholder test has the same effect on each pass, and only a
        // row whose column 0 equals the choice sets up the value input.
        for (int i = 0;i < rows.length;i++)
        {
            Parameter[] columns = rows[i].getParameterArray();
            String selectedChoice = getSelectedOptionChoice();
            String rowValue = ((ParameterText)(columns[0])).getValue();
        	if (NO_SELECTION.equals(selectedChoice))
        	{
        		insertButtonDisabled = true;
    			optionalTextRendered = false;
				optionalBooleanRendered = false;
				optionalLongRendered = false;
				optionalListEnabled = false;
				optionalListRendered = false;
				setOptionalFieldName("");
        	}
        	else if (selectedChoice.compareTo(rowValue) == 0)
        	{
        		// Only rows with a third column take a value; two-column rows switch every value
        		// input off and clear the field name.
        		if (columns.length > 2)
        		{
        			// Finds the label of the chosen entry and formats it with the "Label" message
        			// key; if several entries share the value, the last one wins.
        			for (SelectItem item:selectedOptionsList)
        			{
        				if (item.getValue().toString().compareTo(getSelectedOptionChoice()) == 0)
        				{
            	            Object parms[] = { item.getLabel()};
            	            text = ImageConsoleStringFetcher.getString("Label",parms);
        				
        				}
        			}
        			setOptionalFieldName(text);
                    Parameter parm = columns[2];
                    // Each branch turns on exactly one input and the others off; a value parameter
                    // of any other type leaves the flags as they were.
                    if (parm instanceof ParameterSelectionList) 
                    {
                    	// The nested list is rebuilt on each selection: it is cleared, the
                    	// placeholder is added, then one entry per Selection with its id as a
                    	// string value.
                    	selectedOptionalList.clear();
                    	optionalTextRendered = false;
        				optionalBooleanRendered = false;
        				optionalLongRendered = false;
        				optionalListEnabled = true;
        				optionalListRendered = true;
                		ParameterSelectionList selectList = (ParameterSelectionList)parm;
                		SelectionList optionList = selectList.getOptions();
                		Selection[] options = optionList.getSelections();
                		SelectItem item = new SelectItem();
                		item.setLabel(ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanSelectItem",ImageLocale.current()));
                		item.setValue(NO_SELECTION);
                		// Add empty item for selection
                		selectedOptionalList.add(item);
						for (int j = 0;j < options.length;j++)
						{
							item = new SelectItem();
							item.setLabel(options[j].getLabel());
							item.setValue(String.valueOf(options[j].getId()));
							selectedOptionalList.add(item);
						}
						// The nested choice is reset to the placeholder value, so an insert is
						// refused until the user picks an entry.
						setSelectedOptionalListChoice((String)selectedOptionalList.get(0).getValue());
                    }
                    else if (parm instanceof ParameterText)
                    {
                		optionalTextRendered = true;
        				optionalBooleanRendered = false;
        				optionalLongRendered = false;
        				optionalListEnabled = false;
        				optionalListRendered = false;
        				// The text input is prefilled with the parameter's current value, and its
        				// length bounds are recorded for the insert check.
        				setOptionalText(((ParameterText) parm).getValue());
        				optionalTextMin = ((ParameterText) parm).getMin();
        				optionalTextMax = ((ParameterText) parm).getMax();
                    }
                    else if (parm instanceof ParameterLong)
                    {
                		optionalTextRendered = false;
        				optionalBooleanRendered = false;
        				optionalLongRendered = true;
        				optionalListEnabled = false;
        				optionalListRendered = false;
        				// The default number is stored as a string because the field is bound to
        				// optionalLongStringValue.
        				setOptionalLong(Long.toString(((ParameterLong) parm).getValue()));
        				optionalLongMin = ((ParameterLong) parm).getMin();
        				optionalLongMax = ((ParameterLong) parm).getMax();
                    }
                    else if (parm instanceof ParameterBoolean)
                    {
                		optionalTextRendered = false;
        				optionalBooleanRendered = true;
        				optionalLongRendered = false;
        				optionalListEnabled = false;
        				optionalListRendered = false;
        				// The check box starts at the parameter's current value.
        				setOptionalBoolean(((ParameterBoolean) parm).getValue());
                    }
        		}
        		else
        		{
        			optionalTextRendered = false;
    				optionalBooleanRendered = false;
    				optionalLongRendered = false;
    				optionalListEnabled = false;
    				optionalListRendered = false;
    				setOptionalFieldName("");
        		}
        	}
        }    
        return;
    }

    
    /**
     * Passes the options text to the server settings page and closes the dialog.
     */
    public void doOK(ActionEvent e) {
        Logger.entering();

        clearAllErrorMessages();

        ImageDeployServerSettingsPageBean ssBean = ImageDeployServerSettingsPageBean
                .getInstance();
        
        // The accumulated text is handed to the server settings page before the dialog closes, so
        // that page sees the final value.
        ssBean.setOptions(optionsText);

        
        /*
         * get the current GUI service so we can take down the wizard.
         */
        INavGuiService guiService = (INavGuiService) ThreadContextService
                .getCurrent().getAttribute(INavGuiService.class.getName());  

        // The GUI service is read from the thread context attribute keyed by the interface's class
        // name, and hideDialog closes this dialog.
        guiService.hideDialog();

        /*
         * Tell the button to re-render itself in the parent panel
         */      
        UIInput comp = (UIInput)PageCodeBase.findComponentInRoot(COMPONENT);

        // Skipped when no component with the optionsInput id is found in the view.
        if (null != comp) {
            UIFacesUtils.setRefreshMarker(comp);
        }
            

        Logger.exiting();        
    }
    
    /**
     * Closes the wizard without saving any wizard properties.
     */
    public void doCancel(ActionEvent e) {
        Logger.entering();
        
        INavGuiService guiService = (INavGuiService) ThreadContextService
                .getCurrent().getAttribute(INavGuiService.class.getName());  

        // Closes the dialog without passing optionsText on, so the server settings page keeps
        // whatever options it had.
        guiService.hideDialog();

        Logger.exiting();         
    }  
    
    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    public String getTargetAction() {
    	// Resolved lazily: the first call with an empty value takes the id of the dialog's form
    	// panel subcontainer and caches it, so later calls return the cached id until the setter
    	// stores an empty string again.
    	if (targetAction.compareTo("") == 0) {
            UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = formPanel.getId();
    	}
        return targetAction;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.director.im.console.utils.GenericUIBean#getPageToBeValidatedID()
     */
    protected String getPageToBeValidatedID() {
        // This id is sent as the requesting page in the validation request that validate builds.
        return "SERVER_SETTINGS_OPTIONS_PAGE";
    }
}
