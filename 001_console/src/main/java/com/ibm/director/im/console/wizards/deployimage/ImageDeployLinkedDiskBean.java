/*
 * Backs a deploy-image wizard substep and a properties tab that show a table of linked disks with
 * optional add, edit and remove actions. The capability given to loadDataFromCapabilityObject
 * supplies the table and button parameters. On the first load the bean records which buttons are
 * supported and stores the per-row parameter templates; on later loads it only refreshes the table
 * widget. getAddEditCapabilities builds the input for the row dialogs, either from the stored
 * templates or from the selected rows. validate runs the inherited check only until it passes once
 * after performPreProcessing, and the settings and summary methods report the table parameter's
 * current value.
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
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n" +
"\n\n")
public class ImageDeployLinkedDiskBean extends GenericUITableBean implements IWizardSubstepPage, ITabbedPanelPage {
	/**
	 * Also used as the name of the parameter list built in getKnownParameters.
	 */
	public static final String PAGE_NAME = "imageDeployLinkedDiskPage";

	private static final String BEAN_NAME = "imageDeployLinkedDiskBean";
	/**
	 * Value-binding expression that getInstance resolves to reach the managed bean instance.
	 */
	private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";

	/**
	 * ID of the table widget, used for selection lookups, for refreshes and in getHomeParms.
	 */
	private static final String COMPONENT = "linkedDiskTableNavWidget";

	private static final String parameterTableLabel = "Linked Disks Label"; //$NON-NLS-1$
	private static final String parameterTableDescription = "Linked Disks Description"; //$NON-NLS-1$

	/**
	 * The capability's known list is searched by these IDs, so they must match the IDs given in
	 * getKnownParameters.
	 */
	private static final int PARAMETER_TABLE = 106;
	private static final int ADD_BUTTON = 107;
	private static final int EDIT_BUTTON = 108;
	private static final int REMOVE_BUTTON = 109;

	/**
	 * A task ID is exposed only when the matching button is reported as supported.
	 */
	private static final String ADD_TASK_ID = "LINKED_DISK_ADD_ROW";
	private static final String EDIT_TASK_ID = "LINKED_DISK_EDIT_ROW";
	private static final String REMOVE_TASK_ID = "LINKED_DISK_REMOVE_ROW";

	/**
	 * Read once, on the first load; until then the NOT_SUPPORTED defaults make the task ID getters
	 * return null.
	 */
	private ParameterConstant m_addButtonParm = null;
	private Visible m_addButtonVisibility = Visible.NOT_SUPPORTED;
	private ParameterConstant m_editButtonParm = null;
	private Visible m_editButtonVisibility = Visible.NOT_SUPPORTED;
	private ParameterConstant m_removeButtonParm = null;
	private Visible m_removeButtonVisibility = Visible.NOT_SUPPORTED;
	/**
	 * Chooses between the one-time setup of buttons and templates and a plain table refresh.
	 */
	private boolean m_firstLoad = true;

	// Initial parameters of a new row, cloned for each add action.
	private ParameterSelectionList m_initialDiskOwnerParm = null;

	private ParameterSelectionList m_initialOwnersVirtualAddressParm = null;

	private ParameterText m_initialVirtAddressParm = null;

	private ParameterSelectionList m_initialAccessModeParm = null;

	private ParameterText m_initialPasswordReadParm = null;

	/**
	 * While true, the next validate call runs the inherited check; it is cleared after a VALID
	 * result and set again by performPreProcessing.
	 */
	private boolean m_bValidate = true;

	/**************************************
		Methods
	**************************************/

	// IWizardSubstepPage methods
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("LinkedDiskPageBeanDescription",
							   ImageLocale.current());
	}
	
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("LinkedDiskPageBeanTitle",
							   ImageLocale.current());
	}
	
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("LinkedDiskPageBeanTitle",
							   ImageLocale.current());
	}
	
	public String getPageName() {
		return PAGE_NAME;
	}
    /**
     * Table parameter ID passed to the base class.
     */
    protected int getParameterId() {
        return PARAMETER_TABLE;
    }
	protected String getComponent() {
		return COMPONENT;
	}
    
	/**
	 * Sent as the requesting-page value in validateEdit.
	 */
	protected String getPageToBeValidatedID() {
		return "LINKED_DISK_PAGE";
	}


	/**
	 * Returns null when the add button was reported NOT_SUPPORTED, so no add task is offered.
	 */
	public String getAddTaskID() {
		return (m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED ? null : ADD_TASK_ID);
	}


	public String getEditTaskID() {
		return (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED ? null : EDIT_TASK_ID);
	}


	public String getRemoveTaskID() {
		return (m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED ? null : REMOVE_TASK_ID);
	}


	/**
	 * Comma-joined title, bean name and widget ID, for example
	 * "<title>,imageDeployLinkedDiskBean,linkedDiskTableNavWidget".
	 */
	public String getHomeParms() {
		return getWizardTitle() + "," + BEAN_NAME + "," + COMPONENT;  //$NON-NLS-1$  //$NON-NLS-2$
	}


	/**
	 * Replaces the table parameter's values with the currently selected rows, then asks
	 * validateToResourceFeature for a FIELD-type check tagged with this page's ID.
	 */
	public boolean validateEdit() {
		ParameterList parameterList = JSFUtils.getSelectedNodes(COMPONENT);

		m_tableParm.setValues(parameterList);

		// These two throwaway parameters carry only the validation type and the requesting page.
		ParameterText validationType = new ParameterText(285, "validation type", "validation type");
		ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");

		validationType.setValue("FIELD");
		pageToBeValidated.setValue(getPageToBeValidatedID());
		return validateToResourceFeature(validationType, pageToBeValidated, m_tableParm, null);
	}

	/**
	 * Needs a current FacesContext; the bean is looked up through the binding expression rather
	 * than created directly.
	 */
	public static ImageDeployLinkedDiskBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployLinkedDiskBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}

	/**
	 * The action argument is ignored, so every call yields the same nine parameters: the table,
	 * three buttons and five row fields.
	 */
	public ParameterList getKnownParameters(int action) {
		Logger.entering();
		
		Parameter[] parms = new Parameter[9];

		parms[0] = new ParameterTable(PARAMETER_TABLE,
									  parameterTableLabel,
									  parameterTableDescription,
									  0L,
									  0L);

		parms[1] = new ParameterConstant(ADD_BUTTON, "add Button", "Add Button");
		parms[2] = new ParameterConstant(EDIT_BUTTON, "edit Button", "Edit Button");
		parms[3] = new ParameterConstant(REMOVE_BUTTON, "remove Button", "Remove Button");
		// The row fields use IDs 110 to 114. Their types must match the casts in loadAddEditParms.
		parms[4] = new ParameterSelectionList(111, "DiskOwner", "Disk owner", 0L, 0L);
		parms[5] =
				new ParameterSelectionList(112, "OwnerAddress", "Owner address", 0L, 0L);
		parms[6] = new ParameterText(110, "VirtualAddress", "Virtual Address", 0L, 0L);
		parms[7] = new ParameterSelectionList(113, "AccessMode", "Access mode", 0L, 0L);
		parms[8] = new ParameterText(114, "ReadPassword", "Read password", 0L, 0L);

		ParameterList parmList = new ParameterList(PAGE_NAME, parms);
		
		Logger.exiting(parmList);
		return parmList;

	}

	
	/**
	 * The superclass load runs first, and the table visibility checked below is tested only after
	 * it.
	 */
	public void loadDataFromCapabilityObject(Capability capability) {
		Logger.entering();
		
		super.loadDataFromCapabilityObject(capability);

		ParameterList knownParms = capability.getKnownParameterList();

		if (m_firstLoad) {
			// Get the buttons.
			m_firstLoad = false;

			m_addButtonParm = (ParameterConstant) knownParms.getParameter(ADD_BUTTON);
			m_addButtonVisibility = m_addButtonParm.getVisibility();
			// Any supported button un-hides the page, but the table check at the end can still
			// hide it again.
			if (m_addButtonVisibility != Visible.NOT_SUPPORTED) {
				m_bHidden = false;
			}

			m_editButtonParm = (ParameterConstant) knownParms.getParameter(EDIT_BUTTON);
			m_editButtonVisibility = m_editButtonParm.getVisibility();
			if (m_editButtonVisibility != Visible.NOT_SUPPORTED) {
				m_bHidden = false;
			}

			m_removeButtonParm = (ParameterConstant) knownParms.getParameter(REMOVE_BUTTON);
			m_removeButtonVisibility = m_removeButtonParm.getVisibility();
			if (m_removeButtonVisibility != Visible.NOT_SUPPORTED) {
				m_bHidden = false;
			}

			// Templates are captured only once, so later capabilities do not replace them.
			loadAddEditParms(capability);
		} else {
			// On later loads the widget is refreshed only when the table is supported.
			if (m_tableVisibility != Visible.NOT_SUPPORTED) {
				// if the table is supported and it is NOT the first pass, then refresh the table
				JSFUtils.refreshCollection(COMPONENT);
			}
		}

		// Placed after both branches so that an unsupported table hides the page even when buttons
		// are supported.
		if (m_tableVisibility == Visible.NOT_SUPPORTED) {
			m_bHidden = true;
		}
		
		Logger.exiting();

	}

	/**
	 * Each cast assumes the type declared in getKnownParameters; a different type in the
	 * capability raises ClassCastException.
	 */
	protected void loadAddEditParms(Capability capability) {

		ParameterList knownParms = capability.getKnownParameterList();

		m_initialDiskOwnerParm = (ParameterSelectionList) knownParms.getParameter(111);
		m_initialOwnersVirtualAddressParm = (ParameterSelectionList) knownParms.getParameter(112);
		m_initialVirtAddressParm = (ParameterText) knownParms.getParameter(110);
		m_initialAccessModeParm = (ParameterSelectionList) knownParms.getParameter(113);
		m_initialPasswordReadParm = (ParameterText) knownParms.getParameter(114);
	}

	/**
	 * Re-arms validation so the next validate call runs the full check again.
	 */
	public void performPreProcessing() {

		m_bValidate = true;

	}

	/**
	 * After one VALID result, later calls return VALID without checking. For example:
	 * performPreProcessing, validate gives VALID, then validate is skipped and gives VALID until
	 * performPreProcessing runs again. An INVALID result keeps checking on each call.
	 */
	public PageStatus validate(boolean displayMessages) {
		PageStatus status = PageStatus.VALID;

		if (m_bValidate) {
			status = super.validate(displayMessages);
			if (status == PageStatus.VALID) {
				m_bValidate = false;
			}
		}

		return status;
	}

	/**
	 * Returns an empty list when the table parameter is missing or unsupported; otherwise it
	 * returns just that parameter.
	 */
	public List<Parameter> getSettingsFromBean() {
		Logger.entering();
		
		List<Parameter> parameters = new Vector<Parameter>();

		if (m_tableParm != null && m_tableVisibility != Visible.NOT_SUPPORTED) {
			parameters.add(m_tableParm);
		}

		Logger.exiting(parameters);
		return parameters;
	}

	/**
	 * Action 10 builds the five row fields from the stored templates through the JSFUtils clone
	 * helpers. Actions 11 and -1 wrap the selected table rows. Any other action returns null. Both
	 * capabilities use ID 0.
	 */
	protected Capability getAddEditCapabilities(int action) {

		Parameter parameters[] = new Parameter[5];
		ParameterList parameterList = null;
		Capability cap = null;

		// get nodes from table
		if (action == 10) {
			parameters[0] = JSFUtils.cloneParameterSelectionList(m_initialDiskOwnerParm);
			parameters[1] = JSFUtils.cloneParameterSelectionList(m_initialOwnersVirtualAddressParm);
			parameters[2] = JSFUtils.cloneParameterText(m_initialVirtAddressParm);
			parameters[3] = JSFUtils.cloneParameterSelectionList(m_initialAccessModeParm);
			parameters[4] = JSFUtils.cloneParameterText(m_initialPasswordReadParm);

			ParameterList parmList = new ParameterList(parameters);
			cap = new Capability(0, parmList);
		} else if (action == 11 || action == -1) {
			parameterList = JSFUtils.getSelectedNodes(COMPONENT);
			cap = new Capability(0, parameterList);
		}

		return cap;
	}

	public String getSummary() {
		Logger.entering();
		
		// The text is a leading newline, the heading, a newline, and then the table summary.
		StringBuffer sumText = new StringBuffer("\n");

		sumText.append(getNLSString("SELECTED_LINKED_DISK")); //$NON-NLS-1$
		sumText.append('\n');
		sumText.append(JSFUtils.getTableSummary(m_tableParm));

		Logger.exiting(sumText.toString());
		return sumText.toString();
	}
	/**
	 * The rows are a blank row, the heading with an empty value, one entry per summarized table
	 * row, and a closing blank row.
	 */
	public List<CommonSummaryTableNode> getDetailsTableNodeSummary(){
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node =null;
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		node = new CommonSummaryTableNode(getNLSString("SELECTED_LINKED_DISK"),""); //$NON-NLS-1$
		tableDetails.add(node);
		tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		return tableDetails;
	}

	/**
	 * This page never ends the wizard's substeps.
	 */
	public boolean isLastSubstep() {
		return false;
	}

	public boolean isIconRendered() {
		return false;
	}

	public String getIconImage() {
		return "";
	}

	/**
	 * The tab reuses the wizard title string.
	 */
	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("LinkedDiskPageBeanTitle",
							   ImageLocale.current());
	}

	public String getPropertiesTitle() {
		return null;
	}

	public String getPropertiesDescription() {
		return ("LinkedDiskDesc");
	}

}
