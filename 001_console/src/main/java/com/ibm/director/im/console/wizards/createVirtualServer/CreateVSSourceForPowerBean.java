/*
 * Backs the wizard page on which the user picks the planned operating system for a new virtual
 * server. loadDataFromCapabilityObject reads the selection-list parameter with id 17 from the
 * capability. When that parameter is not supported it keeps the page hidden; otherwise it fills
 * the drop-down and preselects a value. The choice lives only in the selectedOperatingSystem
 * string until save copies the matching option into the parameter, and validate always calls save
 * first. getSettingsFromBean then hands that parameter on, and getDetailsTableNodeSummary shows
 * the chosen option's label.
 */
package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of Northwind Labs\n\n(C) Copyright Northwind Labs 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Labs.\n\n\n")
public class CreateVSSourceForPowerBean extends GenericUIBean {

	
	/**
	 * Looked up in the view root by validate, so the drop-down can be flagged invalid when the
	 * parameter fails validation.
	 */
	private static final String OS_OPTIONS_COMPONENT = "OS_OptionsList";
	public static final String PAGE_NAME 	 ="createVSSourceForPowerBean";
	private static final String CLASS_NAME = "CreateVSSourceForPowerBean";
	
	
	/**
	 * Each item's value is the string form of an option id and its label the option's label. The
	 * list is rebuilt on every supported load.
	 */
	private List<SelectItem> operatingSystemsOptionsList= new ArrayList<SelectItem>() ;
	private String selectedOperatingSystem="";

	// parameter for the operating Systems
	private ParameterSelectionList sourceOperatingSystemsParm;

	private boolean noneSelected = false;
	
	// Wizard page will be hidden if the virtual server does not support the OS settings parameter
	private boolean hidden =true;	

	/**
	 * Resolves the bean registered under PAGE_NAME in the current faces context. The page set and
	 * the name page both reach this page through it.
	 */
	public static CreateVSSourceForPowerBean getInstance() {
    	FacesContext fc = FacesContext.getCurrentInstance();
    	return (CreateVSSourceForPowerBean)fc.getApplication().createValueBinding("#{" +  PAGE_NAME + "}").getValue(fc);
	}
	
	public String getWizardDescription() {		
		return ImageConsoleStringFetcher.getString("SourcePageBeanDescription");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("SourcePageBeanTitle");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("SourcePageBeanTitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	
	/**
	 * Starts true, so the page stays hidden until loadDataFromCapabilityObject finds the OS
	 * parameter supported.
	 */
	public boolean isHidden() {
		return hidden;
	}	
	
	/**
	 * Fetches capabilities once this page is done. The name page fetches them itself only when
	 * this page and the other source page are both hidden.
	 */
	public void performPostProcessing() {
		
		// The worker bean is used to get the capabilities.
		IMConsoleCreateVSBean.getInstance().getCapabilitiesForCreateVS();
	}

	public PageStatus validateCustomization() {
		return IMConsoleDeployImageBean.getInstance().customizationCall();
	}

	public void performPreProcessing() {	    
	}

	public void reset() {
	}

	/**
	 * Returns ERROR only when the parameter requires validation and validateField rejects it;
	 * otherwise it returns VALID. Saving first means the check sees the user's current choice
	 * rather than the loaded value.
	 */
	public PageStatus validate(boolean includeDependencies) {
		PageStatus status = PageStatus.VALID;

		// Save the page data before validating
		save();
        
        if(sourceOperatingSystemsParm.isValidationRequired()) { 
        	if(!validateField( sourceOperatingSystemsParm, null)){
        		status = PageStatus.ERROR;
        	}
        }
        
		if( status == PageStatus.ERROR )
		{
    		// mark the options list as invalid
			UIComponent nameComp = PageCodeBase.findComponentInRoot(OS_OPTIONS_COMPONENT);
	    	if(nameComp instanceof UIInput) {
	    		((UIInput)nameComp).setValid( false );
	    	}
		}
		
       
		return status;
	}

	/**
	 * Writes the chosen option into the parameter as its only value. Example: with option ids "1",
	 * "2", "3" and selection "2", the values become just option "2". If no id matches, the
	 * parameter's values are left as they were.
	 */
	public void save() {
		String methodName="save";
		Logger.entering(new Object[] { CLASS_NAME, methodName });
				
		if (!noneSelected) {

			SelectionList optionsList = sourceOperatingSystemsParm.getOptions();
			Selection options [] = optionsList.getSelections();

			for(Selection option:options )
			{
				if (getSelectedOperatingSystem().equals(option.getId()))
				{
					Selection values[] = new Selection[1];
					values[0] = option;

					sourceOperatingSystemsParm.setValues(values);
					break;
				}
			}
		}

		
		Logger.exiting(new Object[] { CLASS_NAME, methodName });
	}

	public void setOperatingSystemsOptionsList(
			List<SelectItem> operatingSystemsOptionsList) {
		this.operatingSystemsOptionsList = operatingSystemsOptionsList;
	}

	public List<SelectItem> getOperatingSystemsOptionsList() {
		return operatingSystemsOptionsList;
	}

	public void setSelectedOperatingSystem(String selectedOperatingSystem) {
		this.selectedOperatingSystem = selectedOperatingSystem;
	}
	
	public String getSelectedOperatingSystem() {
		return selectedOperatingSystem;
	}

	/**
	 * Declares the single selection-list parameter with id 17. loadDataFromCapabilityObject reads
	 * that same id back from the capability, so the two ids must stay equal.
	 */
	public ParameterList getKnownParameters(int action) {
		String methodName = "getKnownParameters";
		Logger.entering(		new Object[] {CLASS_NAME, methodName  });
		ParameterList parmList = null;
		

		Parameter[] parms = new Parameter[1];
		parms[0] = new ParameterSelectionList(17, "Virtual_Server_OS", "Virtual Server operating system", 0L, 0L);

		parmList = new ParameterList(CLASS_NAME, parms);
		
		Logger.exiting(			new Object[] {CLASS_NAME, methodName , parmList});
		
		return parmList;
	}
	

	public void loadDataFromCapabilityObject(Capability capability) {

		ParameterList knownParms = capability.getKnownParameterList();
			
		// The cast relies on id 17 holding a ParameterSelectionList, as declared in
		// getKnownParameters.
		sourceOperatingSystemsParm = (ParameterSelectionList) knownParms.getParameter(17);
			
		Parameter.Visible sourceVisibility = sourceOperatingSystemsParm.getVisibility();
				
		// This page is hidden if the virtual server does not support the OS settings parameter
		if ( sourceVisibility == Parameter.Visible.NOT_SUPPORTED)
		{	
			hidden = true;
			return;			
		}	

		// build the drop down items from the available options
		SelectionList optionList = sourceOperatingSystemsParm.getOptions();			
		Selection options [] = optionList.getSelections();
		// Cleared first, so a repeated load does not append duplicate items.
		operatingSystemsOptionsList.clear();			
		SelectItem item = null;
			
		for(Selection option:options )
		{
			item = new SelectItem();
			item.setLabel(option.getLabel());
			item.setValue(String.valueOf(option.getId()));
			operatingSystemsOptionsList.add(item);
		}			

		//store the selected value of the list 
		SelectionList valueList = sourceOperatingSystemsParm.getValues();
		Selection values [] = null;
		if (valueList != null)
		{
			values = valueList.getSelections();
		}
		// Prefers the parameter's first current value and otherwise falls back to the first
		// drop-down item. Example: options with ids "4" and "7" and no current values give the
		// selection "4".
		if (values != null && values.length >0)
		{
			// set the value of selectedOperating System into the one that is the value of the option
			setSelectedOperatingSystem(values[0].getId());
		}
		else
		{
				setSelectedOperatingSystem((String)operatingSystemsOptionsList.get(0).getValue());
					
		}
		hidden = false;

	}
	/**
	 * Empty until a capability has been loaded; after that it holds the single OS parameter.
	 */
	public List<Parameter> getSettingsFromBean() {
		List<Parameter> parameters = new Vector<Parameter>();			
		
		if (sourceOperatingSystemsParm != null)
			parameters.add(sourceOperatingSystemsParm);
		
		return parameters;
	}
	
	/**
	 * Stores only the trimmed new value; the parameter itself is updated later, by save.
	 */
	public void selectionChange(ValueChangeEvent  valueChangedEvent) 
	{		
		setSelectedOperatingSystem(valueChangedEvent.getNewValue().toString().trim());
	}	

	
	/**
	 * Builds an empty row, then the label of the item whose value equals the selection, then
	 * another empty row. With no match, only the two empty rows are returned.
	 */
	public List<CommonSummaryTableNode> getDetailsTableNodeSummary() 
	{
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;
		//Add the empty row to add a gap between the tables
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		
		
		//Set Source Planned OperatingSystems details
		for(SelectItem option:operatingSystemsOptionsList )
		{
			if (option.getValue().equals(selectedOperatingSystem))
			{
				node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SelectedPlannedOperatingSystem"),option.getLabel());				
				tableDetails.add(node);
				break;
			}			
		}	
		
		//Add the empty row.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		return tableDetails;
     }
}
