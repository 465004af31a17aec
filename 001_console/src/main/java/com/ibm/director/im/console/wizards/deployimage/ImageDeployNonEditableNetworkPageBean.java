/*
 * Backs a deployment-wizard page that shows an image's network settings as a table and, where
 * supported, a network label dropdown. loadDataFromCapabilityObject reads the parameters from a
 * Capability. The first load also captures the add, edit and remove buttons and the add/edit
 * sub-parameters. Later loads only refresh the table widget. save writes the user's label choice
 * back into its parameter, and validate calls save and then checks the table rows and the label.
 * getSettingsFromBean and getAddEditCapabilities hand the resulting parameters back out. Platform
 * checks (Power, KVM, zEnterprise) are delegated to the ImageDeployNetworkPageBean instance, so
 * that bean must be resolvable whenever they run.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

@Copyright("\n\n" +
           "Licensed Materials - Property of IBM\n" +
           "\n" +
           "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
           "\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n" +
           "\n" +
           "\n")

public class ImageDeployNonEditableNetworkPageBean
	extends GenericUITableBean
	implements IWizardSubstepPage, ITabbedPanelPage
{
	// Page Constants
	public static final String PAGE_NAME = "imageDeployNonEditableNetworkPage"; //$NON-NLS-1$
	/**
	 * Used both in the value-binding expression that getInstance resolves and as the second field
	 * of getHomeParms.
	 */
	private static final String BEAN_NAME = "imageDeployNonEditableNetworkPageBean"; //$NON-NLS-1$
	/**
	 * Evaluates to "#{imageDeployNonEditableNetworkPageBean}", the managed-bean expression
	 * resolved through the Faces application.
	 */
	private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}"; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Id of the table widget; it is passed to JSFUtils to refresh the table and to read its
	 * selected rows, and getComponent returns it.
	 */
	private static final String COMPONENT = "nonEditableNetworkNavWidget";
	/**
	 * Value of the placeholder entry at the head of networkLabelsList; validate compares the
	 * selection against the same literal "selectItem" to detect that no real label was chosen.
	 */
	private static final String SELECT_ITEM = "selectItem";

	// Parms
	private static final int ETHERNET_PARAMETER_TABLE = 30;
	/**
	 * Capability parameter ids of the two network tables; getParameterId picks 38 only for Power
	 * with container type 3, and 30 otherwise.
	 */
	private static final int VIRTUAL_PARAMETER_TABLE = 38;
	/**
	 * Ids of the button constants whose visibility decides whether the matching task id is
	 * offered.
	 */
	private static final int ADD_BUTTON = 31;
	private static final int EDIT_BUTTON = 122;
	private static final int REMOVE_BUTTON = 123;

	// Task IDs
	private static final String ADD_TASK_ID = "NETWORK_ADD_ROW"; //$NON-NLS-1$
	/**
	 * Task ids returned by the getters only while the matching button is supported.
	 */
	private static final String EDIT_TASK_ID = "NETWORK_EDIT_ROW"; //$NON-NLS-1$
	private static final String REMOVE_TASK_ID = "NETWORK_REMOVE_ROW"; //$NON-NLS-1$

	// Known Parameters
	private ParameterConstant m_addButtonParm = null;
	/**
	 * Visibilities start as NOT_SUPPORTED, so every task-id getter returns null until the first
	 * load reads the buttons.
	 */
	private Visible m_addButtonVisibility = Visible.NOT_SUPPORTED;
	private ParameterConstant m_editButtonParm = null;
	private Visible m_editButtonVisibility = Visible.NOT_SUPPORTED;
	private ParameterConstant m_removeButtonParm = null;
	private Visible m_removeButtonVisibility = Visible.NOT_SUPPORTED;
	/**
	 * ethernetTable is re-read on every load, while virtualTable is read only on the first load
	 * and keeps that value afterwards.
	 */
	private ParameterTable ethernetTable = null;
	private ParameterTable virtualTable = null;
	/**
	 * Network label parameter (id 33); while its visibility is not NOT_SUPPORTED the page renders
	 * the label dropdown and includes it in save, validate, settings and summaries.
	 */
	private ParameterSelectionList m_networkLabelParm = null;
    private Visible m_networkLabelParmVisibility = Visible.NOT_SUPPORTED;
	
    /**
     * True until the first load. The button and add/edit parameters are only
     * read on the first load; later loads refresh the table instead.
     */
    private boolean m_firstLoad = true;
    
    // Sub Parameters
	private ParameterText			m_initialVirtAddressParm = null;
	
	/**
	 * Sub-parameters filled once by loadAddEditParms; the initial and add-network fields for ids
	 * 124 and 125 are read from the same ids.
	 */
	private ParameterSelectionList	m_initialTypeParm = null;
	private ParameterSelectionList	m_networkVNetParm = null;

	/**
	 * These eight add-network parameters fill slots 3 to 10 of the add capability, in this order.
	 */
	private ParameterText 			m_addNetworkVirtualAddressParm = null;
	private ParameterSelectionList	m_addNetworkNetworkTypeParm = null;
	private ParameterSelectionList	m_addNetworkRealAddressParm = null;
	private ParameterSelectionList	m_addNetworkPortLayerParm = null;
	private ParameterSelectionList	m_addNetworkLANIDParm = null;
	private ParameterText 			m_addNetworkMACAddressParm = null;
	private ParameterText 			m_addNetworkVLANIDParm = null;
	private ParameterSelectionList 	m_addNetworkVLANIDExistingParm = null;

	/**
	 * Edit-dialog parameters read from ids 184 and 185 during the first load.
	 */
	private ParameterText 			m_editNetworkOSNetIntNameParm = null;
	private ParameterText 			m_editNetworkOVFNetDescParm = null;

	/**
	 * Read from the virtual table id 38; when it is supported, the add capability grows to twelve
	 * slots and carries a clone of it last.
	 */
	private ParameterTable 			m_vlanPowerAddNetworkParm = null;

	/**
	 * Stays empty until getTargetAction fills it from the dialog subcontainer panel id.
	 */
	private String targetAction = "";
	
    /**
     * Options for the label dropdown: a placeholder first, then one item per option of parameter
     * 33, with the option id as a string value.
     */
    private List<SelectItem> networkLabelsList = new ArrayList<SelectItem>();
    /**
     * Holds the value of the chosen dropdown item, either an option id or the placeholder value.
     */
    private String selectedNetworkLabel = "";
    private String m_sSelectItemText;
    /**
     * Set true by performPreProcessing and cleared after a VALID result, so repeated validate
     * calls skip save and all checks until the next preprocessing.
     */
    private boolean m_bValidate = true;
	
	/**
	 * Set by isHidden when the Power virtual table is shown; getSettingsFromBean then sends the
	 * table parameter whatever the platform.
	 */
	private boolean isCreateVSPowerCase = false;
	
	/**
	 * Picks the VMware instructions only when the label parameter is supported; any other case
	 * gets the z/VM description.
	 */
	public String getWizardDescription() {
		if ((m_networkLabelParm != null) && (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED)) {
			return ImageConsoleStringFetcher.getString("NetworkInstructionsForVMware") ;
		} else {
			return ImageConsoleStringFetcher.getString("ZVMNetworkDescription");
		} // if
	} // getWizardDescription()

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("NetworkTOCTitle");
	} // getWizardTOCTitle()

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("NetworkTitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	} // getPageName()

	/**
	 * isPower consults the network page bean, so the result depends on that bean's state as well
	 * as on this page's container type.
	 */
	protected int getParameterId() {
		if( isPower() && ( (this.getContainerType() == 3) ) ) 
	       	return VIRTUAL_PARAMETER_TABLE;
		else
	    	return ETHERNET_PARAMETER_TABLE;
	} // getParameterId()

	protected String getComponent() {
		return COMPONENT;
	} // getComponent()

	/**
	 * Determines whether the page is hidden. The page is shown for the
	 * virtual network table of container type 3; otherwise it is hidden
	 * when flagged hidden or when the target is KVM, Power or zEnterprise.
	 *
	 * @return boolean indicating if hidden or not
	 */
	public boolean isHidden() {
    	// For container type 3 with a supported virtual table the page is always shown, and the
    	// Power case is flagged for getSettingsFromBean.
    	if ( ( this.getContainerType() == 3 ) && ( virtualTable != null ) && (virtualTable.getVisibility() != Visible.NOT_SUPPORTED ) ) {
    		isCreateVSPowerCase = true;
    		return false;
    	}
    	else if ( m_bHidden || ImageDeployNetworkPageBean.getInstance().isKVM() || 
    			  ImageDeployNetworkPageBean.getInstance().isPower() || ImageDeployNetworkPageBean.getInstance().isZEnterprise())
    		return true;
    	else 
    		return m_bHidden;
	}  // isHidden()

	public String getAddTaskID()
	{
		// A null task id means the corresponding action is not offered.
		return (m_addButtonVisibility == Visible.NOT_SUPPORTED ? null : ADD_TASK_ID);
	} // getAddTaskID()

	public String getEditTaskID()
	{
		return (m_editButtonVisibility == Visible.NOT_SUPPORTED ? null : EDIT_TASK_ID);
	} // getEditTaskID()

	public String getRemoveTaskID()
	{
		return (m_removeButtonVisibility == Visible.NOT_SUPPORTED ? null : REMOVE_TASK_ID);
	} // getRemoveTaskID()

	public String getHomeParms()
	{
		StringBuilder sb = new StringBuilder();

		// Produces "<wizard
		// title>,imageDeployNonEditableNetworkPageBean,nonEditableNetworkNavWidget".
		sb.append(getWizardTitle()).append(",").append(BEAN_NAME).append(","). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		   	append(COMPONENT);

		return sb.toString();
	} // getHomeParms()

    public void performPreProcessing() {
      	// Re-arms validate so the next call runs its save and checks again.
      	m_bValidate = true;
    }

	public void save()
	{
		// A hidden page writes nothing back.
		if (!m_bHidden)  {
			if (m_tableParm != null && m_tableVisibility != Visible.NOT_SUPPORTED) {
				// The table is saved through the base class only while it is supported.
				super.save();
			}
			if ((m_networkLabelParm != null) && (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED)) {
				SelectionList optionList = m_networkLabelParm.getOptions();
				Selection[] options = optionList .getSelections();
				// Finds the option whose id equals the selected value and sets it as the single
				// value; if the placeholder is still selected, no option matches and the
				// parameter's values stay as they were.
				for (int i = 0; i < options.length; i++) {
					if (selectedNetworkLabel.equals(options[i].getId())) {
						Selection[] values = new Selection [1];
						values[0] = options[i];
						m_networkLabelParm.setValues(values);
						break;
					}  // (selectedNetworkLabel.equals(options[i].getId()))
				} // for loop 
			} // if network label supported
		} // if (!m_bHidden)
	}

	public PageStatus validate(boolean displayMessages)
	{
	   // When validation has already passed since the last preprocessing, this block is skipped
	   // and VALID is returned.
	   if( m_bValidate == true ) {
		   // Saving first makes the checks below see the user's current table and label choices.
		   save();
		   
		   if( m_tableParm != null && m_tableVisibility != Visible.NOT_SUPPORTED ) {
			   ParameterList options = this.getTableParm().getOptions();
			   if( options != null ) {
				   // Get the rows in the table
				   ParameterList[] rows = options.getNestedParameterLists();
				   for( ParameterList row : rows ) {
					   // Each row must have a network type (125) whenever that parameter requires
					   // validation; the error names the row by its virtual address (124), so rows
					   // are expected to carry both.
					   ParameterSelectionList netTypeTemp = (ParameterSelectionList) row.getParameter(125);
					   if( ( netTypeTemp != null ) && ( netTypeTemp.isValidationRequired() ) && ( netTypeTemp.getValues() == null ) ) {
						   Object[] args1 = null;
						   ParameterText virtualAddress = ( ParameterText ) row.getParameter( 124 );
						   args1 = new Object[] { virtualAddress.getValue() };

						   this.displayTMSMessage( "ZVM_NETWORK_TYPE_MISSING", args1);
						   return PageStatus.ERROR;
					   }
				   }  // for (ParameterList row : rows )
			   }

		   }   // if( m_tableParm != null )
		   
		   // The placeholder value still being selected means no network label was picked.
		   if ( m_networkLabelParm != null && m_networkLabelParmVisibility != Visible.NOT_SUPPORTED && getSelectedNetworkLabel().equals("selectItem") ) {
			   ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("NETWORK_LABEL_REQUIRED",ImageLocale.current() ));
			   return PageStatus.ERROR;
		   } // if no network label selected
		   PageStatus ps;
		   // Only a VALID result from the base class clears m_bValidate; an error leaves it set so
		   // the next call validates again.
		   ps = super.validate(displayMessages);
		   if (ps == PageStatus.VALID) {
			   m_bValidate = false;
		   }
		   return ps;
	   }   // if( m_bValidate == true )
	   return PageStatus.VALID;
		   
	} // validate(...)

	/**
	 * Helper method to get at an instance of this page bean
	 * from the Faces Context.
	 *
	 * @return found page bean instance
	 */
	public static ImageDeployNonEditableNetworkPageBean getInstance() {
		// Requires a current FacesContext, so this works only while a Faces request is being
		// processed.
		FacesContext fc = FacesContext.getCurrentInstance();

		// Resolves the managed bean through BEAN_BINDING; the result is whatever instance the
		// Faces scope holds for that name.
		return (ImageDeployNonEditableNetworkPageBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	} // getInstance()

	/**
	 * Returns a list of all possible parameters known to this page.
	 *
	 * @return an array of known parameters
	 * @see GenericPageBean#getKnownParameters(int)
	 */
	public ParameterList getKnownParameters(int action)
	{
        Logger.entering();

        // The ids and types here must match the casts in loadDataFromCapabilityObject and
        // loadAddEditParms; for example, id 33 is read back as a ParameterSelectionList.
        Parameter[] parms = {
            new ParameterTable(VIRTUAL_PARAMETER_TABLE, "Virtual Networks", "Virtual networks", 0, 0),
            new ParameterTable(ETHERNET_PARAMETER_TABLE, "Ethernet Networks", "Ethernet networks", 0, 0),
            new ParameterConstant(ADD_BUTTON, "add Button", "Add Button"), //$NON-NLS-1$
            new ParameterConstant(EDIT_BUTTON ,"edit Button", "Edit Button"), //$NON-NLS-1$
            new ParameterConstant(REMOVE_BUTTON, "remove Button", "Remove Button"), //$NON-NLS-1$
            new ParameterLong(34, "VLAN", "VLAN", 0, 0), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            
            new ParameterSelectionList(136, "NETWORK_VNET_SELECTIONS", null, 0, 0), //$NON-NLS-1$

            new ParameterText(124, "ADD_NETWORK_VIRTUAL_ADDRESS", null, 0, 0), //$NON-NLS-1$
            new ParameterSelectionList(125, "ADD_NETWORK_NETWORK_TYPE", null, 0, 0), //$NON-NLS-1$
            new ParameterSelectionList(174, "ADD_NETWORK_REAL_ADDRESS", null, 0, 0), //$NON-NLS-1$
            new ParameterSelectionList(175, "ADD_NETWORK_PORT_LAYER", null, 0, 0), //$NON-NLS-1$
            new ParameterSelectionList(177, "ADD_NETWORK_LAN_ID", null, 0, 0), //$NON-NLS-1$
            new ParameterText(226, "ADD_NETWORK_VLAN_ID", null, 0, 0), //$NON-NLS-1$
            new ParameterSelectionList(227, "ADD_NETWORK_VLAN_ID_EXISTING", null, 0, 0), //$NON-NLS-1$
            new ParameterText(176, "ADD_NETWORK_MAC_ADDRESS", null, 0, 0), //$NON-NLS-1$
            
            new ParameterText(184, "EDIT_NETWORK_OS_NETWORK_INTERFACE_NAME", null, 0, 0), //$NON-NLS-1$
            new ParameterText(185, "EDIT_NETWORK_OVF_NETWORK_DESCRIPTION", null, 0, 0), //$NON-NLS-1$
            
            new ParameterText(35, "adapter name", "adapter name"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new ParameterLong(36, "VLAN ID", "VLAN ID", 0, 0), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new ParameterBoolean(37,"IEEE Compatible", "IEEE Compatible"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new ParameterConstant(52, "adapter settings add", "adapter settings add"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new ParameterSelectionList(33, "Network_Labels",
            			"Network labels", 0, 0) //$NON-NLS-1$
            
        };

        // The list is named after PAGE_NAME.
        ParameterList parmList = new ParameterList( PAGE_NAME, parms );

        Logger.exiting(parmList);
        return parmList;
	} // getKnownParameters(...)

	public void loadDataFromCapabilityObject(Capability capability)
	{
		Logger.entering();

		ParameterList knownParms = capability.getKnownParameterList();

        // load up the parameters
		ethernetTable = (ParameterTable) knownParms.getParameter(ETHERNET_PARAMETER_TABLE);
		if( m_firstLoad == true ) {
			// The virtual table is captured only on the first load, and isHidden relies on it
			// afterwards.
			virtualTable = (ParameterTable) knownParms.getParameter(VIRTUAL_PARAMETER_TABLE);
		}
			
		super.loadDataFromCapabilityObject(capability);
		
		// Network label for VMWare
		m_networkLabelParm = ((ParameterSelectionList)knownParms.getParameter(33));
		if (m_networkLabelParm != null) {
			m_networkLabelParmVisibility = m_networkLabelParm.getVisibility();
			if (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED) {
				SelectionList optionList = m_networkLabelParm.getOptions();
				Selection[] options = optionList .getSelections();
    	    	
				m_sSelectItemText = ImageConsoleStringFetcher.getString("SelectItem", ImageLocale.current() );
				// Clearing first keeps repeated loads from duplicating dropdown entries.
				networkLabelsList.clear();

				// The placeholder goes first so index 0 can serve as the default selection below.
				SelectItem item = new SelectItem();
				item.setLabel(m_sSelectItemText);
				item.setValue(SELECT_ITEM);
				networkLabelsList.add(item);
    	    		
				for (int i = 0; i < options.length; i++) {
					item = new SelectItem();
					item.setLabel(options[i].getLabel());
					// Ids are stored as strings so they compare directly with
					// selectedNetworkLabel.
					item.setValue(String.valueOf(options[i].getId()));
					networkLabelsList.add(item);
    	    		 	
				}  // for loop
				SelectionList valueList = m_networkLabelParm.getValues();     	               
				Selection values[] = null;     	               
				if (valueList != null) {     	               	
					values = valueList.getSelections();     	               
				}

				// The first existing value is preselected; with no values the placeholder
				// "selectItem" is selected, which validate later rejects.
				if (values != null && values.length > 0 ) {     	               	
					setSelectedNetworkLabel(values[0].getId());     	               	
				} else {     	               	
					setSelectedNetworkLabel((String)(networkLabelsList.get(0)).getValue());     	               	
				} // else

				// A supported label parameter alone is enough to unhide the page.
				m_bHidden = false;
			} // if (m_networkLabelVisibility != Visible.NOT_SUPPORTED)
		} // if (m_networkLabelParm != null)
    	// The buttons and sub-parameters are read only once; later loads keep the first values.
    	if( m_firstLoad == true ) 
    	{

    		m_firstLoad = false;

    		// a change in state has affected the buttons - update them if visible.
    		m_addButtonParm = (ParameterConstant) knownParms.getParameter(ADD_BUTTON);
    		// Each button parameter is dereferenced directly, so ids 31, 122 and 123 must be
    		// present in the capability's known parameters on the first load.
    		m_addButtonVisibility = m_addButtonParm.getVisibility();
    		if (m_addButtonVisibility != Visible.NOT_SUPPORTED)
    		{
    			// Any supported button unhides the page.
    			m_bHidden = false;
    		}

    		m_editButtonParm = (ParameterConstant) knownParms.getParameter(EDIT_BUTTON);
    		m_editButtonVisibility = m_editButtonParm.getVisibility();
    		if (m_editButtonVisibility != Visible.NOT_SUPPORTED)
    		{
    			m_bHidden = false;
    		}

    		m_removeButtonParm = (ParameterConstant) knownParms.getParameter(REMOVE_BUTTON);
    		m_removeButtonVisibility = m_removeButtonParm.getVisibility();
    		if (m_removeButtonVisibility != Visible.NOT_SUPPORTED)
    		{
    			m_bHidden = false;
    		}
    		// The add/edit parameters are captured on the first load only.
    		loadAddEditParms( capability );
    	} else {
    		// if the page is no longer hidden, refresh the table.
    		if (m_bHidden == false) 
				JSFUtils.refreshCollection( COMPONENT );
    	}

    	
		Logger.exiting();
	} // loadDataFromCapabilityObject(...)

	protected void loadAddEditParms(Capability capability)
	{
		ParameterList knownParms = capability.getKnownParameterList();		
		// Ids 124 and 125 are read here into the initial fields and again into the add-network
		// fields below.
		m_initialTypeParm = (ParameterSelectionList)knownParms.getParameter(125);
		m_initialVirtAddressParm = (ParameterText)knownParms.getParameter(124);
		m_networkVNetParm = (ParameterSelectionList)knownParms.getParameter(136);
	
		m_addNetworkVirtualAddressParm = (ParameterText)knownParms.getParameter(124);
		m_addNetworkNetworkTypeParm = (ParameterSelectionList)knownParms.getParameter(125);
		m_addNetworkRealAddressParm = (ParameterSelectionList)knownParms.getParameter(174);
		m_addNetworkPortLayerParm = (ParameterSelectionList)knownParms.getParameter(175);
		m_addNetworkLANIDParm = (ParameterSelectionList)knownParms.getParameter(177);
		m_addNetworkMACAddressParm = (ParameterText)knownParms.getParameter(176);
		m_addNetworkVLANIDParm = (ParameterText)knownParms.getParameter(226);
		m_addNetworkVLANIDExistingParm = (ParameterSelectionList)knownParms.getParameter(227);
	
		m_editNetworkOSNetIntNameParm = (ParameterText)knownParms.getParameter(184);
		m_editNetworkOVFNetDescParm = (ParameterText)knownParms.getParameter(185);
		
		// VLAN info for the Power virtual network table
		m_vlanPowerAddNetworkParm = (ParameterTable)knownParms.getParameter(VIRTUAL_PARAMETER_TABLE);
	}
	
	public List<Parameter> getSettingsFromBean()
	{
		Logger.entering();
		List<Parameter> parameters = new Vector<Parameter>();
		// The table is sent either in the flagged Power case or, off Power and KVM, when it is
		// supported; the label is added independently.
		if ((isCreateVSPowerCase ) || 
		    (!isPower() && !isKVM() && (m_tableParm != null) && (m_tableParm.getVisibility() != Visible.NOT_SUPPORTED))) {
			parameters.add(m_tableParm);
		}
		if ((m_networkLabelParm != null) && (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED)) {
			parameters.add(m_networkLabelParm);
		}
		Logger.exiting(parameters);

		return parameters;
	}

	/**
	 * Based on the action, return a Capability object that contains the proper
	 * ParameterList. For adds, a list containing all parameters is sent. For
	 * editing, the selected nodes are sent. For removal, the selected nodes
	 * to be removed are sent.
	 *
	 * @param action
	 * @return a Capability object that contains the correct parameter list.
	 */
	protected Capability getAddEditCapabilities(int action)
	{
		// Eleven slots hold the add parameters, and a twelfth is added when the Power VLAN table
		// is supported.
		Parameter[] parameters = null;
		boolean vlanForPowerSupported = false;
		Capability cap = null;
		if( m_vlanPowerAddNetworkParm != null && m_vlanPowerAddNetworkParm.getVisibility() != Visible.NOT_SUPPORTED) { 
			vlanForPowerSupported = true;
			parameters = new Parameter[12];
		} else {
			parameters = new Parameter[11];
		}
		ParameterList parameterList = null;

		// Action 10 (add) sends clones of every add parameter in a fixed slot order, with the
		// optional VLAN table in slot 11.
		if (action == 10)
		{
			parameters[0] = JSFUtils.cloneParameterText( m_initialVirtAddressParm );
			parameters[1] = JSFUtils.cloneParameterSelectionList( m_initialTypeParm );
			parameters[2] = JSFUtils.cloneParameterSelectionList( m_networkVNetParm );
					
			parameters[3] = JSFUtils.cloneParameterText( m_addNetworkVirtualAddressParm );
			parameters[4] = JSFUtils.cloneParameterSelectionList( m_addNetworkNetworkTypeParm );
			parameters[5] = JSFUtils.cloneParameterSelectionList( m_addNetworkRealAddressParm );
			parameters[6] = JSFUtils.cloneParameterSelectionList( m_addNetworkPortLayerParm );
			parameters[7] = JSFUtils.cloneParameterSelectionList( m_addNetworkLANIDParm );
			parameters[8] = JSFUtils.cloneParameterText( m_addNetworkMACAddressParm );
			parameters[9] = JSFUtils.cloneParameterText( m_addNetworkVLANIDParm );
			parameters[10] = JSFUtils.cloneParameterSelectionList( m_addNetworkVLANIDExistingParm );
			if (vlanForPowerSupported) {
				parameters[11] = JSFUtils.cloneParameterTable( m_vlanPowerAddNetworkParm );
			}

			parameterList = new ParameterList( parameters );
        
			return new Capability(0, parameterList);
		}
		else if (action == 11)
		{
			// For an edit while this page is hidden, the capability comes from the editable
			// network page bean; otherwise it is built from the rows selected in this table.
			if(this.isHidden() ) { // specialized table so need data from ImageDeployNetworkPageBean
				return ImageDeployNetworkPageBean.getInstance().processEditableTableEditAction();
			} else {
				parameterList = JSFUtils.getSelectedNodes(COMPONENT);
				
				return new Capability(0, parameterList);
			}
		}
		else if (action == -1) {
			// Removal reads the selected rows from the editable page's component when this page is
			// hidden, and from this page's table otherwise, and returns action -1.
			if(this.isHidden() ) {
				parameterList = JSFUtils.getSelectedNodes(ImageDeployNetworkPageBean.getInstance().getComponent());
			} else {
				parameterList = JSFUtils.getSelectedNodes(COMPONENT);
			}
        
			return new Capability(-1, parameterList);
		}
		
		// Any other action returns null.
		return cap;
	}
		
	public String getSummary()
	{
		Logger.entering();

		// The text starts with a newline; each section is appended only when its parameter is
		// supported.
		StringBuffer sumText = new StringBuffer("\n"); //$NON-NLS-1$
        
		if (m_tableParm != null && m_tableVisibility != Visible.NOT_SUPPORTED) {
			sumText.append(ImageConsoleStringFetcher.getString("NetworkPageBeanSummary")); //$NON-NLS-1$
			sumText.append('\n');
        
			sumText.append(JSFUtils.getTableSummary(m_tableParm));
		}
		if ((m_networkLabelParm != null) && (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED)) {
			sumText.append(ImageConsoleStringFetcher.getString("NetworkVMwareNetworkLabel"));
			sumText.append("\n  "); //$NON-NLS-1$
			 	
			// Appends the label of the selected item, which is the placeholder text if nothing was
			// chosen, or nothing if no item matches.
			for (int i = 0; i < networkLabelsList.size(); i++) {
				if (networkLabelsList.get(i).getValue().equals(getSelectedNetworkLabel())) {
					sumText.append(networkLabelsList.get(i).getLabel());	
					break;
				} // if 
			} // for loop
		} // Network Label Summary
		Logger.exiting(sumText.toString());
		return sumText.toString();
	} // getSummary()

	/**
	 * Adds a row with the network label to the network
	 * wizard summary panel if it is applicable.
	 * @return the summary rows
	 */
	public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {

		ArrayList<CommonSummaryTableNode> summaryDetails = new ArrayList<CommonSummaryTableNode>();

		CommonSummaryTableNode node = null;

		// Empty rows bracket the summary rows.
		summaryDetails.add(CommonSummaryTableNode.getEmptyRow());
		if (m_tableParm != null && m_tableVisibility != Visible.NOT_SUPPORTED) {

			node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("NetworkPageBeanSummary"), "");
			summaryDetails.add(node);

			summaryDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
		}
		if ((m_networkLabelParm != null)
				&& (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED)) {

			// Stays empty when no dropdown item matches the selection.
			String translatedItem = "";

			for (int i = 0; i < networkLabelsList.size(); i++) {
				if (networkLabelsList.get(i).getValue().equals( getSelectedNetworkLabel() )) {
					translatedItem = networkLabelsList.get(i).getLabel();
					break;
				} // if
			} // for

			node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("NetworkVMwareNetworkLabel") , translatedItem);
			summaryDetails.add(node);
		}
		summaryDetails.add(CommonSummaryTableNode.getEmptyRow());
		return summaryDetails;
	} // getDetailsTableNodeSummary()

	public boolean isLastSubstep() {
		return false;
	}   // method isLastSubstep()

	public boolean isIconRendered() {
		return false;
	} // method isIconRendered()
    
	public String getIconImage() {
		return "";
	} // method getIconImage()
    
	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("NetworkPageBeanTitle", ImageLocale.current() );
	} // method getPropertiesTabTitle()
    
	public String getPropertiesTitle() {
		return null;
	} // method getPropertiesTitle()
    
    public String getPropertiesDescription() {
		return "Network Properties";
	} // method getPropertiesDescription()

	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}

	public String getTargetAction() {
		// Filled lazily from the dialog subcontainer's id on the first read; setting it back to ""
		// makes the next read fetch the id again.
		if( targetAction.compareTo("") == 0) {
			UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = panel.getId();
		}

		return targetAction;
	}

	public boolean isPower() {
		// All three platform checks delegate to the network page bean's current instance.
		if(ImageDeployNetworkPageBean.getInstance().isPower()) { 
			   return true;
		}
		return false;
	}

	public boolean isKVM() {
		if(ImageDeployNetworkPageBean.getInstance().isKVM()) { 
	          return true;
		}
		return false;
	}

	public boolean isZenterprise() {
		if(ImageDeployNetworkPageBean.getInstance().isZEnterprise()) { 
	          return true;
		}
		return false;
	}

	public void setNetworkLabelsList(List<SelectItem> networkLabelsList) {
		this.networkLabelsList = networkLabelsList;
	}

	public List<SelectItem> getNetworkLabelsList() {
        return this.networkLabelsList;
    }

    public void setSelectedNetworkLabel(String selectedNetworkLabel) {
    	this.selectedNetworkLabel = selectedNetworkLabel;
    }

	public String getSelectedNetworkLabel() {
        return this.selectedNetworkLabel;
    }
    
	public boolean isNetworkLabelListDisabled() {
		// INACTIVE keeps the dropdown rendered but disabled; NOT_SUPPORTED hides it through
		// isNetworkLabelRendered.
		return (m_networkLabelParmVisibility == Visible.INACTIVE);
	}
	
	public boolean isNetworkLabelRendered() {
		return (m_networkLabelParmVisibility != Visible.NOT_SUPPORTED);
	}

	public boolean isNetworkTableRendered() {
		return (m_tableVisibility != Visible.NOT_SUPPORTED);
	}

	public boolean isVirtualNetworkSupported() {
		// True for any of Power, KVM or zEnterprise.
		return( isPower() || isKVM() || isZenterprise() );
	} // isVirtualNetworkSupported()



	protected String getPageToBeValidatedID() {
		return "NETWORK_PAGE";
	}
	 
} // class ImageDeployNonEditableNetworkPageBean
