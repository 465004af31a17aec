package com.ibm.director.im.console.dialog.network;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * Backing bean for the modal Create Network dialog.  It holds the name,
 * VLAN ID and emulation parameters taken from the capability and writes
 * the user's input back into them.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		 + "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n"
	     + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "IBM Corp.\n\n\n")
public class CreateNetworkDialogBean extends GenericUIBean
{
	private ParameterText m_nameParm = null;
	private String m_nameInput = "";
	private Visible m_nameParmVisibility = Visible.NOT_SUPPORTED;
	private String m_name_originalValue = "";	// To be used when cancelling the dialog

	private ParameterLong m_vlanIDParm = null;
	private String m_vlanIDRangeOutput = "(NOT SET)";
	private long m_vlanMinValue = 0;
	private long m_vlanMaxValue = 0;
	private Visible m_vlanIDVisibility = Visible.NOT_SUPPORTED;
	private String m_vlanId_originalValue = "";	// To be used when cancelling the dialog

	private ParameterSelectionList m_emulationParm = null;
	private Visible m_emulationVisibility = Visible.NOT_SUPPORTED;
	private List<SelectItem> m_emulationItems = new ArrayList<SelectItem>();;
	private String m_emulationValue = "";
	private String m_emulation_originalValue = "";	// To be used when cancelling the dialog

	private String m_vlanIDInput = "";
	private String targetAction = "";
	private boolean firstLoad = true;
	private long m_nameParmMin = 0;
	private long m_nameParmMax = 0;

	public static final String DIALOG_TASK_ID = "com.ibm.director.im.console.tasks.CreateNetworkDialogTask";
	private static final String NAME_INPUT_COMPONENT  = "nameInput";
	private static final String VLAD_INPUT_COMPONENT  = "VLANIDInput";

	/**
	 * Get instance of this object.
	 */
	public static CreateNetworkDialogBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Looks up the managed bean through its EL name, so callers share the JSF-scoped instance.
		return (CreateNetworkDialogBean) fc.getApplication().createValueBinding(
				"#{createNetworkDialogBean}").getValue(fc);
	}


	/**
	 * Writes the current VLAN ID input into the VLAN ID parameter.
	 */
	protected void savevlanID() {
		if (m_vlanIDParm != null &&
				m_vlanIDParm.getVisibility() != Visible.NOT_SUPPORTED)
		{
			// Long.valueOf throws NumberFormatException when the input is empty or not numeric.
			m_vlanIDParm.setValue(Long.valueOf(m_vlanIDInput));
		}
	}


	/**
	 * On the first call, reads the name, VLAN ID and emulation parameters
	 * from the capability and remembers their original values.  On later
	 * calls, restores those original values.
	 */
	@Override
	public void loadDataFromCapabilityObject(Capability capability)
	{
		// firstLoad is cleared before reading, so every later call ignores the capability argument
		// and only restores the values saved here.
		if (firstLoad)
		{
			firstLoad = false;
			ParameterList knownParms = capability.getKnownParameterList();

			m_nameParm = (ParameterText)knownParms.getParameter(331);
			if (m_nameParm != null) {
				m_nameParmVisibility = m_nameParm.getVisibility();
				if (m_nameParmVisibility != Visible.NOT_SUPPORTED) {
					m_nameInput = m_nameParm.getValue();
					m_name_originalValue = m_nameInput;	// To be used when cancelling the dialog
					m_nameParmMin = m_nameParm.getMin();
					m_nameParmMax = m_nameParm.getMax();
				}
			}

			m_vlanIDParm = (ParameterLong)knownParms.getParameter(329);
			if (m_vlanIDParm != null) {
				m_vlanIDVisibility = m_vlanIDParm.getVisibility();
				if (m_vlanIDVisibility != Visible.NOT_SUPPORTED) {
					m_vlanIDInput = Long.toString(m_vlanIDParm.getValue());
					m_vlanId_originalValue = m_vlanIDInput;	// To be used when cancelling the dialog
				}
			}

			m_emulationParm = (ParameterSelectionList)knownParms.getParameter(333);
			if (m_emulationParm != null) {
				m_emulationVisibility = m_emulationParm.getVisibility();
				if (m_emulationVisibility != Visible.NOT_SUPPORTED) {
					SelectionList optionList = m_emulationParm.getOptions();
					Selection[] options = null;
					m_emulationItems.clear();
					if (optionList != null) {
						options = optionList.getSelections();
						if (options != null) {
							for (Selection option : options) {
								SelectItem item = new SelectItem();
								item.setLabel(option.getLabel());
								// Option ids are stored as strings so that save() can match them
								// against m_emulationValue with String.equals.
								item.setValue(String.valueOf(option.getId()));
								m_emulationItems.add(item);
							}
						}

					}

					SelectionList selItemsList = m_emulationParm.getValues();
					Selection[] selItems = null;
					String selItem = "";
					String selLabel = "";
					if (selItemsList != null) {
						selItems = selItemsList.getSelections();
					}
					if ( (selItemsList != null) &&
							(selItems != null) &&
							(selItems.length != 0) &&
							(selItems[0] != null) )
					{
						selItem = String.valueOf(selItems[0].getId());
					} else {
						//No selection; set to first option
						Logger.info("Parameter PARAM_NETWORK_CREATE_NETWORK_VLAN does not contain a selected item.  Will attempt to select first item in list.");
						// With no selected value and no options, the emulation value stays "".
						if ( (m_emulationItems != null) &&
								(!m_emulationItems.isEmpty()) &&
								(m_emulationItems.get(0) != null) &&
								(m_emulationItems.get(0).getValue() != null) )
						{
							selItem = String.valueOf(m_emulationItems.get(0).getValue());
						} 
					}


					m_emulationValue = selItem;
					m_emulation_originalValue = m_emulationValue;	// To be used when cancelling the dialog
				}
			}


		} else {
			// Once entering a dialog and traveling around sub-dialogs, we never
			//  want to just give up on the original values we obtained upon
			//  entry to the dialog page.
			resetToOriginalRFValues();
		}
	}

	
	/**************************************************************************
	 * 
	 * START:  Getters and Setters
	 * 
	 **************************************************************************/

	
	public void setEmulationItems(List<SelectItem> emulationItems) {
		m_emulationItems = emulationItems;
	}

	public List<SelectItem> getEmulationItems() {
		return m_emulationItems;
	}

	/**
	 * This method gets invoked by the OK button on the dialog.  Use this method  to parse the fields
	 * and then close.
	 * 
	 * After a successful OK, the fields are set back to their original
	 *  values so that re-entering the dialog shows them again.
	 */
	public String doOK() {
		clearAllErrorMessages();
		// save() has to run before validate(), because resource-feature validation reads the
		// parameter objects rather than the input strings.
		save();
		PageStatus status = validate(false);
		if ( status.isAllowCompletion() )
		{
			// The table parameter from the network page is added to this dialog's parameters, so
			// the container sees both in one capability.
			List<Parameter> parmVec = getSettingsFromBean();
			//Get the Parameter created on the Table Page for use here:
			parmVec.add(ImageDeployNetworkPageBean.getInstance().getTableParm());
			ParameterList parmsList = new ParameterList(parmVec);
			Capability capability = new Capability(10, parmsList);
			getCapabilityViaContainer(capability);

			ImageDeployNetworkPageBean.getInstance().loadDataIntoList(capability);

			INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                    INavGuiService.class.getName());
			guiService.hideDialog();
			// Resetting after a successful OK makes the next opening of the dialog show the values
			// from first load again. If validation fails, the dialog stays open with its messages.
			resetToOriginalRFValues();
		}
		return "";
	}

	/**
	 * Collects the supported parameters of this dialog.
	 */
	@Override
	public List<Parameter> getSettingsFromBean() {
		// Only parameters that are not NOT_SUPPORTED are returned. The list is mutable because
		// doOK appends to it.
		Vector<Parameter> parmVec = new Vector<Parameter>();
		if (m_vlanIDParm != null &&
				m_vlanIDParm.getVisibility() != Visible.NOT_SUPPORTED)
		{
			parmVec.add(m_vlanIDParm);
		} if (m_emulationParm != null &&
				m_emulationParm.getVisibility() != Visible.NOT_SUPPORTED)
		{
			parmVec.add(m_emulationParm);
		} if (m_nameParm != null &&
				m_nameParm.getVisibility() != Visible.NOT_SUPPORTED)
		{
			parmVec.add(m_nameParm);
		}
		return parmVec;
	}

	/**
	 * Removes all error messages and closes the dialog.
	 */
	public String doCancel() {
		Logger.entering();
		INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());

		ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance() );
		guiService.hideDialog();
		Logger.exiting();
		return "";
	}


	/**
	 * Only the input strings are restored; values already written into the parameter objects by
	 * save() are kept.
	 */
	public void resetToOriginalRFValues() {
		m_nameInput = m_name_originalValue;
		m_vlanIDInput = m_vlanId_originalValue;
		m_emulationValue = m_emulation_originalValue;
	}

	/**
	 * Set the settings back into the parameters.
	 */
	@Override
	public void save() {

		if (m_nameParm != null && m_nameParm.getVisibility() != Visible.NOT_SUPPORTED) {
		    m_nameParm.setValue(m_nameInput);
		}

		if (m_emulationParm != null && m_emulationParm.getVisibility() != Visible.NOT_SUPPORTED ) {
			SelectionList optionList = m_emulationParm.getOptions();
			if (optionList == null) {
				m_emulationParm.setValues(new Selection[0]);
				Logger.info("There is no selected item for emulation on Create Network dialog.");
			} else {
			Selection[] options = optionList.getSelections();

			// Look for the option whose id matches m_emulationValue and
			//  make it the single selected value.
			for (int i = 0; i < options.length; i++) {
				if (m_emulationValue.equals(String.valueOf(options[i].getId()))) {
					Selection [] values = new Selection[1];
					values[0] = options[i];
					m_emulationParm.setValues(values);
					break;
				}
			}
			}
		}


		if (m_vlanIDParm != null &&
				m_vlanIDParm.getVisibility() != Visible.NOT_SUPPORTED) {
			// Input that cannot be parsed leaves the parameter unchanged; validate() reports that
			// input as an error.
			if (isStringParseableToLong(m_vlanIDInput)) {
				m_vlanIDParm.setValue(Long.parseLong(m_vlanIDInput));
			}
		}
	}

	/**
	 * Checks to see if the VLAN ID value can be successfully parsed to
	 * an long value.
	 */
	private boolean isStringParseableToLong(String s) {
		try {
			Long.parseLong(s);
			return true;
		}catch (NumberFormatException nfe) {
			return false;
		}  
	}

	public String getTargetAction() {
		// An empty string means the panel id has not been looked up yet; after the first lookup
		// the id is cached.
		if (targetAction.compareTo("") == 0) {
			UIPanel panel =
				UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = panel.getId();
		} //endif
		return targetAction;
	}

	/**
	 * @return the vlanIDInput
	 */
	public String getvlanIDInput() {
		return m_vlanIDInput;
	}

	public boolean isEmulationRendered() {
		return (m_emulationVisibility != Visible.NOT_SUPPORTED);
	}

	public boolean isEmulationDisabled() {
		// Every visibility other than ACTIVE disables the emulation choice.
		return (m_emulationVisibility != Visible.ACTIVE);
	}
	
	/**
	 * @return the current value of m_emulationValue
	 */
	public String getEmulationValue() {
		return m_emulationValue;
	}

	/**
	 * Sets the emulation value.
	 * @param newValue
	 */
	public void setEmulationValue(String newValue) {
		m_emulationValue = newValue;
	}
	
	/**
	 * Unlike doCancel, this path restores the original inputs before hiding the dialog.
	 */
	public void doClose(ActionEvent e) {
		resetToOriginalRFValues();
		closeDialog();
	}

	private void closeDialog() {
		IThreadContext threadContext = ThreadContextService.getCurrent();
		INavGuiService gService = null;
		// When there is no thread context or the attribute has an unexpected type, the dialog is
		// simply not hidden.
		if (threadContext != null) {
			try {
				gService = (INavGuiService)threadContext.getAttribute(INavGuiService.class.getName());
			}
			catch (ClassCastException e) {
				Logger.throwing(e);
			}
		}

		if (gService != null) {
			gService.hideDialog();
		}
	}

	/**
	 * Sets the value IF it is not null; otherwise sets an empty string.
	 * @param newValue
	 */
	public void setvlanIDInput(String newValue) {
		// The literal text "null" is treated the same as a null value and stored as "".
		if (newValue != null && !(newValue.equals("null"))) {
			m_vlanIDInput = newValue;
		} else {
			m_vlanIDInput = "";
		}
	}

	public boolean isvlanIDDisabled() {
		// Only ACTIVE and CONSTANT leave the VLAN ID editable.
		return (m_vlanIDVisibility == Visible.INACTIVE ||
				m_vlanIDVisibility == Visible.NOT_SUPPORTED);
	}

	/**
	 * @return the nameInput
	 */
	public String getNameInput() {
		return m_nameInput;
	}

	/**
	 * Sets the value IF it is not null; otherwise sets an empty string.
	 * @param newValue
	 */
	public void setNameInput(String newValue) {
		// The literal text "null" is treated the same as a null value and stored as "".
		if (newValue != null && !(newValue.equals("null"))) {
			m_nameInput = newValue;
		} else {
			m_nameInput = "";
		}
	}

	public boolean isNameDisabled() {
		// Only CONSTANT disables the name; INACTIVE leaves it editable.
		return (m_nameParmVisibility == Visible.CONSTANT);
	}
	
	public boolean isNameRendered() {
		return (m_nameParmVisibility != Visible.NOT_SUPPORTED);
	}

	
	/**
	 * Formatted String will be returned to the VLAN ID component in the UI.
	 * @return
	 */
	public String getVLANIDRangeOutput() {
		// When there is no VLAN parameter, the range shown is the last one stored, which starts as
		// 0 to 0.
		if (m_vlanIDParm != null) {
			m_vlanMinValue = m_vlanIDParm.getMin();
			m_vlanMaxValue = m_vlanIDParm.getMax();
		}
		m_vlanIDRangeOutput = JSFUtils.getLocalizedRange(m_vlanMinValue, m_vlanMaxValue);
		return m_vlanIDRangeOutput;
	}

	
	/**************************************************************************
	 * 
	 * END:  Getters and Setters
	 * 
	 **************************************************************************/
	
	/**
	 * Check if the user should be allowed to continue.
	 */
	@Override
	public PageStatus validate(boolean showErrorMessages) {
		PageStatus status = PageStatus.VALID;
		ParameterText validationType = new ParameterText(285, "validation type", "validation type");
		ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
		
		// Both inputs are marked valid first, so that only errors found in this pass stay flagged
		// on the page.
		UIComponent uiComp = PageCodeBase.findComponentInRoot(NAME_INPUT_COMPONENT);
		if (uiComp instanceof UIInput) {
			((UIInput) uiComp).setValid(true);
		}
		uiComp = PageCodeBase.findComponentInRoot(VLAD_INPUT_COMPONENT);
		if (uiComp instanceof UIInput) {
			((UIInput) uiComp).setValid(true);
		}

		// m_nameParm cannot be null here: the visibility only becomes ACTIVE or CONSTANT when it
		// was read from a non-null parameter. INACTIVE names are not checked. The bounds are
		// inclusive, so with min 1 and max 8 an empty name or a 9-character name fails.
		if (m_nameParmVisibility == Visible.ACTIVE || m_nameParmVisibility == Visible.CONSTANT) {
			int nameLength = m_nameInput.length();
			if (nameLength < m_nameParmMin || nameLength > m_nameParmMax) {
				String[] substitutionVariables = {String.valueOf(m_nameParmMin), String.valueOf(m_nameParmMax)};
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_NAME_LENGTH_ERROR", ImageLocale.current(),
								substitutionVariables));
				uiComp = PageCodeBase.findComponentInRoot(NAME_INPUT_COMPONENT);
				if (uiComp instanceof UIInput) {
					((UIInput) uiComp).setValid(false);
				}
				status = PageStatus.ERROR;
			}  else if (m_nameParm.isValidationRequired()) {
				validationType.setValue("FIELD");
				pageToBeValidated.setValue(getPageToBeValidatedID());
				boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_nameParm,null);
				if (!isValid) {
					uiComp = PageCodeBase.findComponentInRoot(NAME_INPUT_COMPONENT);
					if (uiComp instanceof UIInput) {
						((UIInput) uiComp).setValid(false);
					}
					status = PageStatus.ERROR;
				}
			}
		}
		
		if (m_vlanIDParm != null &&
				m_vlanIDParm.getVisibility() != Visible.NOT_SUPPORTED)
		{
			if (isStringParseableToLong(m_vlanIDInput)) {
				long vlanID = Long.parseLong(m_vlanIDInput);
				// m_vlanMinValue and m_vlanMaxValue are refreshed only in getVLANIDRangeOutput and
				// both start at 0, so this check uses the bounds from the last time that getter
				// ran.
				if (vlanID < m_vlanMinValue ||
						vlanID > m_vlanMaxValue)
				{
					Object[] parms = {m_vlanMinValue, m_vlanMaxValue};
					String errorMsg = ImageConsoleStringFetcher.getString("VALUE_NOT_WITHIN_RANGE", parms);
					displayTMSMessage("VALUE_NOT_WITHIN_RANGE", parms);
					Logger.info(errorMsg);
					uiComp = PageCodeBase.findComponentInRoot(VLAD_INPUT_COMPONENT);
					if (uiComp instanceof UIInput) {
						((UIInput) uiComp).setValid(false);
					}
					status = PageStatus.ERROR;
				}
				// The range check does not skip this step, so an out-of-range ID can still be sent
				// for resource-feature validation. The VLAN parameter is sent along with the
				// network page's current settings.
				if (m_vlanIDParm.isValidationRequired()) {
					validationType.setValue("FIELD");
					pageToBeValidated.setValue(getPageToBeValidatedID());
					List<GenericUIBean> validatePages = new ArrayList<GenericUIBean>();
					List<Parameter> parms = new Vector<Parameter>();
					parms.add(m_vlanIDParm);
					validatePages.add(ImageDeployNetworkPageBean.getInstance());

					for (GenericUIBean page : validatePages) {
						parms.addAll(page.getSettingsFromBean());
					}
					if (!validateToResourceFeature(validationType, pageToBeValidated, m_vlanIDParm, parms)) {
						uiComp = PageCodeBase.findComponentInRoot(VLAD_INPUT_COMPONENT);
						if (uiComp instanceof UIInput) {
							((UIInput) uiComp).setValid(false);
						}
						status = PageStatus.ERROR;
					}
				}
			} else {
				// Input that is not a long, such as "" or "12a", is reported as invalid data and
				// gets no range or resource check.
				uiComp = PageCodeBase.findComponentInRoot(VLAD_INPUT_COMPONENT);
				if (uiComp instanceof UIInput) {
					((UIInput) uiComp).setValid(false);
				}
				String errorMsg = ImageConsoleStringFetcher.getString("INVALID_DATA");
				displayTMSMessage("INVALID_DATA");
				Logger.info(errorMsg);
				status = PageStatus.ERROR;
			}
		}
		return status;
	}


	@Override
	protected String getPageToBeValidatedID() {
		return "CREATE_NETWORK_PAGE";
	}

}
