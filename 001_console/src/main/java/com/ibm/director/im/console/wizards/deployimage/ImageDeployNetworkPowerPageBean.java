/*
 * Backs the wizard page where each network of the image being deployed is mapped to a host virtual
 * network, with an optional line showing the target host by name. loadDataFromCapabilityObject
 * reads the capability: it keeps the network table and the host parameter, and turns the host OID
 * into a display name. The edit dialog reads the row selected in the navigator widget into cached
 * name, description and value fields. editDialogOK writes the chosen network back into that row,
 * refreshes the widget and closes the dialog. validate saves the UI data first, then rejects any
 * row whose host network list has no options or no selection.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/** This is the page bean for the "Network Mapping" page of the Image Deployment Wizard.
 **/
@Copyright("\n" + "\n"
		+ "Licensed Materials - Property of IBM\n" + "\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n" + "\n" + "\n"
)
public class ImageDeployNetworkPowerPageBean
		extends GenericUITableBean
		implements IWizardSubstepPage
{
	/**
	 * Serves as both the page name and the name of the parameter list built in getKnownParameters.
	 */
	public static final String PAGE_NAME = "imageDeployNetworkPowerPage";

	private static final String BEAN_NAME = "imageDeployNetworkPowerPageBean";
	/**
	 * Expands to "#{imageDeployNetworkPowerPageBean}", the expression getInstance resolves to find
	 * the managed bean.
	 */
	private static final String BEAN_BINDING = "#{" +BEAN_NAME + "}";
	/**
	 * Id of the navigator widget, used to refresh its collection and to read its selected row.
	 */
	private static final String COMPONENT = "networkMappingNavWidget";

	// Network table
	private static final String parameterTableLabel = "Network Mapping";
	private static final String parameterTableDescription = "Network Mapping Description";
	private static final String parameterTextLabel = "Network Mapping Host";
	private static final String parameterTextDescription = "Network Mapping Host Description";
	
	/**
	 * Returned by getParameterId and used as the id of the table parameter in getKnownParameters.
	 */
	private static final int PARAMETER_TABLE = 161;
	/**
	 * Id of the host parameter that loadDataFromCapabilityObject looks up in the capability's
	 * known parameters.
	 */
	private static final int PARAMETER_TEXT = 1000;

	/**
	 * Stays true until a capability supplies a supported host parameter.
	 */
	private boolean hostHidden = true;
	
	/**
	 * The value of this parameter is parsed as a long OID of the host.
	 */
	private ParameterText m_hostOID = null;
	
	/**
	 * An empty string means not resolved yet; getTargetAction fills it on first use.
	 */
	private String targetAction = "";

    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("NetworkMappingDescription");
    }

    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("NetworkMappingTOCTitle");
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("NetworkMappingTitle");
    }
    
	public String getPageName()
	{
		return PAGE_NAME;
	}
	
	protected int getParameterId()
	{
		return PARAMETER_TABLE;
	}
	
	protected String getComponent()
	{
		return COMPONENT;
	}
	
	public boolean isHostHidden() {
		return hostHidden;
	}

	public void setHostHidden(boolean hostHidden) {
		this.hostHidden = hostHidden;
	}
	
	public String getHostNameString() {
		String[] vars = {hostName};
		// hostName is the only substitution argument given to the localized message.
		return ImageConsoleStringFetcher.getString("NETWORK_POWER_HOST_NAME", ImageLocale.current(),vars);
	}
	
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * Remains empty until loadDataFromCapabilityObject resolves the host's display name.
	 */
	private String hostName = "";
	/** Used to get reference to instance of this page bean.
	 * 
	 * @return instance of this page bean
	 */
	public static ImageDeployNetworkPowerPageBean getInstance()
	{
		// Must run during a faces request, because it dereferences the current FacesContext
		// without a check.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployNetworkPowerPageBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}
	
	public String getHomeParms() {
		// Page Title,Backing Bean Name,Navigator Ajax Bean Binding
		return getWizardTitle()+"," + BEAN_NAME + "," + COMPONENT;
	}
	
	protected String getNLSString(String bundleKey)
	{
		return ImageResourceBundle.getString(bundleKey);
	}

	public ParameterList getKnownParameters(int action) {
		// The action argument is not used; the same table and host text parameters are declared
		// for every action.
		Parameter[] parms = new Parameter[2];
		parms[0] =
			new ParameterTable(
					PARAMETER_TABLE, // ID
					parameterTableLabel, // Label
					parameterTableDescription, // Description		
					0,
					0);
		
		parms[1] =
			new ParameterText(
					PARAMETER_TEXT, // ID
					parameterTextLabel, // Label
					parameterTextDescription, // Description		
					0,
					0);
		ParameterList parmList = new ParameterList(PAGE_NAME, parms);
		return parmList;
	}

	public void loadDataFromCapabilityObject(Capability capability)
	{
		// The superclass load runs first, so m_bHidden and the table data already reflect this
		// capability when they are used below.
		super.loadDataFromCapabilityObject(capability);
		
		if (!m_bHidden)
		{
			// Tell the navigator component to refresh its data
			JSFUtils.refreshCollection(COMPONENT);	
		}
		ParameterList knownParms = capability.getKnownParameterList();
		m_hostOID = (ParameterText) knownParms.getParameter(PARAMETER_TEXT);
	
		// The host line is hidden when the host parameter is missing or marked NOT_SUPPORTED;
		// otherwise it is shown and its name is looked up.
		hostHidden = (m_hostOID == null || m_hostOID.getVisibility() == Parameter.Visible.NOT_SUPPORTED);
		
		if(!hostHidden) {
			// The host parameter holds the OID of the host; look up its display name
			List<Long> oids = new ArrayList<Long>();
			// A non-numeric parameter value makes Long.valueOf throw NumberFormatException.
			oids.add(Long.valueOf(m_hostOID.getValue()));
			List<IManageableElement> elems = UsmiService.ManageableElement.getByID(oids);
			// Takes the first element returned for the single OID and reads its DisplayName
			// property in the current locale.
			this.setHostName(elems.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue());
		}
	}

	/** From the UI data, return the visible parameters of this page.
	 */
	public List<Parameter> getSettingsFromBean()
	{
		List<Parameter> parameters = new Vector<Parameter>();
		// The table is added before the host, and each is added only when present and not
		// NOT_SUPPORTED, so the list can hold zero, one or two entries.
		if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			parameters.add(m_tableParm);
		}
		if(m_hostOID != null && m_hostOID.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			parameters.add(m_hostOID);
		}
		return parameters;
	}

    public PageStatus validate(boolean displayMessages)
    {
		// Saves first so the checks below see the values just entered in the UI.
		this.save();
		
		// m_tableParm must already be set here, since it is dereferenced without a null check.
		ParameterList rowList = m_tableParm.getOptions();
		ParameterList rows[] = null;
		
		if(rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		
		if(rows != null) {
			for (int i = 0; i < rows.length; i++) {
				// Each nested parameter list is one table row; rows without parameter 136 are
				// skipped and never fail.
				ParameterSelectionList virtualNetworks = (ParameterSelectionList)rows[i].getParameter(136); // Unique identifier for the host virtual network parameter
	
				
				if(virtualNetworks != null) {
					SelectionList options = virtualNetworks.getOptions();
					Selection[] optionsArray = null;
					if(options != null) {
						optionsArray = options.getSelections();
					}
					SelectionList values = virtualNetworks.getValues();
					Selection[] valuesArray = null;
					if(values != null) {
						valuesArray = values.getSelections();
					}
					// A row fails when its list has null or empty options, or null or empty
					// values. The first failing row stops the loop: its first parameter's text
					// becomes the message argument and ERROR is returned.
					if(optionsArray == null || optionsArray.length == 0 || valuesArray == null || valuesArray.length == 0) {
						Parameter[] row = rows[i].getParameterArray();
						Object[] args = new Object[1];
						args[0] = ((ParameterText)row[0]).getValue();
						displayTMSMessage("NETWORK_NOT_MAPPED", args);
						return PageStatus.ERROR;
					}
				}
			}
		}
		// Container type 1 goes to validateTable, which is not given displayMessages; every other
		// type falls through to the superclass.
		if(getContainerType() == 1) { // table container page
            return validateTable();
        }

		return super.validate(displayMessages);
    }
    
    public String getSummary()
	{
		Logger.entering();
		// The summary reads as a blank line, the localized heading, a newline, and then the table
		// summary text.
		StringBuffer sumText = new StringBuffer("\n");
		sumText.append(ImageConsoleStringFetcher.getString("NetworkPageBeanSummary"));
		sumText.append('\n');
		sumText.append(JSFUtils.getTableSummary(m_tableParm));
		Logger.exiting(sumText.toString());
		return sumText.toString();
	}

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
    	// Builds the nodes in this order: empty row, heading node with an empty value, one group
    	// of nodes per table summary, empty row.
    	ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
    	CommonSummaryTableNode node = null;
    	tableDetails.add(CommonSummaryTableNode.getEmptyRow());
    	node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("NetworkPageBeanSummary"), "");
    	tableDetails.add(node);
    	tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		return tableDetails;
    }

    /* This page should always return false
     */
    public boolean isLastSubstep()
	{
		return false;
	}

	protected String editDialogNetworkName = null;
    protected String editDialogNetworkDesc = null;
    protected String editDialogNetworkValue = null;
    protected List<SelectItem> editDialogNetworkItems = null;
    protected ParameterSelectionList networkParm = null;
    protected Parameter.Visible networkVisibility = Parameter.Visible.CONSTANT;
    
    public void reset()
    {
    	// Clears the dialog caches so the next getter rebuilds them from the row selected at that
    	// time; networkParm and networkVisibility are left as they are.
    	editDialogNetworkItems = null;
    	editDialogNetworkValue = null;
    	editDialogNetworkName = null;
        editDialogNetworkDesc = null;
    }
    
    public String getEditDialogInstructionText()
    {
    	return ImageConsoleStringFetcher.getString("NetworkPowerEditDialogInstructionText");
    }
    
    public String getEditDialogNetworkName()
	{
    	// A null name triggers a rebuild, which also fills the description and value; if the row
    	// has no id 1 text, the name stays null and each call rebuilds again.
    	if(editDialogNetworkName == null) {
    		getEditDialogNetworkItems(); // This gets both
    	}
		return editDialogNetworkName;
	}
  
    public String getEditDialogNetworkDesc()
    {
    	if(editDialogNetworkDesc == null) {
    		getEditDialogNetworkItems(); // This gets both
    	}
    	return editDialogNetworkDesc;
    }
 
    public String getEditDialogNetworkValue()
    {
    	if(editDialogNetworkValue == null) {
    		getEditDialogNetworkItems();
    	}
    	return editDialogNetworkValue;
    }
    
    public void setEditDialogNetworkValue(String value)
    {
    	editDialogNetworkValue = value;
    }

    public List<SelectItem> getEditDialogNetworkItems()
	{
        // A fresh list is built on every call, and the previous one is dropped.
        editDialogNetworkItems = new ArrayList<SelectItem>();
        
        // Extract the selected node from the selection model.
    	Parameter[] rowParms = JSFUtils.getSelectedNode(COMPONENT); 
    
       ParameterSelectionList hostNetworks = null;
       // When a row holds several selection lists, the last one wins; text parameters with id 1
       // and id 2 give the name and description, and any other id is ignored.
       for (int i = 0; i < rowParms.length; i++) {
           Parameter parm = rowParms[i];
           if (parm instanceof ParameterSelectionList)
           {
        	   hostNetworks = (ParameterSelectionList) parm;  // Get the host networks parm. There should only be one in this node list.
           } else if(parm instanceof ParameterText){
        	   if (parm.getId() == 1) // network name
        	   {
        		   editDialogNetworkName = ((ParameterText)parm).getValue();
        	   }
        	   else if (parm.getId() == 2) // network description
        	   {
        		   editDialogNetworkDesc = ((ParameterText)parm).getValue();
        	   }
           }
       }
       
       if(hostNetworks != null) {
       		// Each option becomes a SelectItem whose value is the option label, and that label is
       		// also what is shown.
       		Selection[] hostNetworkOptions = hostNetworks.getOptions().getSelections();	
           
       		for (int i=0; i<hostNetworkOptions.length; i++) {
       			Selection selection = hostNetworkOptions[i];
       			String selectionLabel = selection.getLabel();
                SelectItem item = new SelectItem(selectionLabel);
       			editDialogNetworkItems.add(item);
       		}
       
       		// The first selected value, when there is one, becomes the dialog value.
       		Selection hostNetworkValues[] = hostNetworks.getValues() == null ? null : hostNetworks.getValues().getSelections();
       		if (hostNetworkValues != null && hostNetworkValues.length > 0) {
       			Selection hostNetworkValue = hostNetworkValues[0]; 
       			editDialogNetworkValue = hostNetworkValue.getLabel();
       		}
       }
       
       return editDialogNetworkItems;
	}
  
    public String editDialogCancel()
    {
    	// Returns an empty outcome so the page stays put after the dialog is hidden.
    	INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
    	guiService.hideDialog();
    	return "";
    }
    
    public String editDialogOK()
    {
    	clearAllErrorMessages();
    
    	// Extract the selected node from the selection model. 
    	Parameter rowParms[] = JSFUtils.getSelectedNode(COMPONENT); 
    
    	ParameterSelectionList hostNetworks = null;
    	// Unlike getEditDialogNetworkItems, this loop stops at the first selection list in the
    	// row.
    	for (int i = 0; i < rowParms.length; i++) {
    		if (rowParms[i] instanceof ParameterSelectionList)
    		{
    			hostNetworks = (ParameterSelectionList) rowParms[i];  // There should only be one in this node list.
    			break;
    		}
    	}
    	
    	// If no option label matches, the single entry stays null and is stored that way.
    	Selection[] newValues = new Selection[1]; // Only one network is selected
    
    	if(hostNetworks != null) {
    		Selection[] options = hostNetworks.getOptions().getSelections();
    		for(int i=0;i<options.length;i++) {
    			// editDialogNetworkValue must be non-null here. For example, the value "vnet2"
    			// with option labels "vnet1" and "vnet2" picks the second option object.
    			if(editDialogNetworkValue.equals(options[i].getLabel())) {
    				newValues[0] = options[i];
    				break;
    			}
    		}
    
    		// Set the new item in the list
    		hostNetworks.setValues(new SelectionList(newValues));
    	}
    
    	// Tell the navigator component to refresh its data now that we have modified it
    	JSFUtils.refreshCollection(COMPONENT);	
    
    	INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
    	guiService.hideDialog();
    	return "";
    }
 
    public void setTargetAction(String targetAction) {
    	this.targetAction = targetAction;
    }
   
    public String getTargetAction() {
    	// An empty string compares as 0, so the first call takes the id of the form's dialog
    	// subcontainer and caches it; later calls return the cached id.
    	if(targetAction.compareTo("")==0) {
    		UIPanel subcontainer = UIUsmcForm.getFormPanelDialogSubcontainer();
    		targetAction = subcontainer.getId();
    	}
    	return targetAction;
    }
    
    protected String getPageToBeValidatedID()
    {
    	// Fixed id returned to identify this page for validation.
    	return "NETWORK_PAGE";
    }  

}
