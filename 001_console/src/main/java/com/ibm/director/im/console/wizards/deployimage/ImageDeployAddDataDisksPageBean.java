/*
 * Backs the dialog in the deploy-image wizard where the user picks one existing disk from a table
 * widget to add to the parent data-disks page. Loading reads table parameter 243 from the
 * capability. If that table is supported but has no option rows, OK is disabled and a message is
 * shown. On OK, a row must be selected; it becomes the table's single value and is sent, with the
 * parent's data disks table, as an action-10 capability through the container. The capability is
 * then loaded into the parent bean and the dialog is hidden.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployAddDataDisksPageBean extends GenericUIBean {
	protected static final String PAGE_NAME = "imageDeployAddDataDisksPageBean";
	private static final String COMPONENT = "existingDisksNavWidget";
	protected static final String BEAN_NAME = "imageDeployAddDataDisksPageBean";
	/**
	 * Set whenever parameter 243 is found, even when it is NOT_SUPPORTED; this is the parameter
	 * returned by getSettingsFromBean.
	 */
	private ParameterTable m_existingDisksTableParm = null;
	/**
	 * Set only when parameter 243 exists and is supported, so a non-null value is the flag that
	 * turns on selection checks in validate and save.
	 */
	private ParameterTable m_tableParm;
	private String targetAction = "";
	/**
	 * Becomes true only when the supported table has no option rows; nothing in this class sets it
	 * back to false.
	 */
	private boolean OKDisabled = false;
	
	public ImageDeployAddDataDisksPageBean() {
		// The parent bean must be resolvable here, because the dialog takes its container type
		// from it at creation.
		ImageDeployDataDisksPageBean logicalParent = ImageDeployDataDisksPageBean
				.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}

	public static ImageDeployAddDataDisksPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Resolving through the EL expression lets JSF create the bean on first use in its scope
		// and return that same instance afterwards.
		return (ImageDeployAddDataDisksPageBean) fc.getApplication()
				.createValueBinding("#{imageDeployAddDataDisksPageBean}")
				.getValue(fc);
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#getPageName()
	 */
	public String getPageName() {
		return ImageDeployAddDataDisksPageBean.PAGE_NAME;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#performPostProcessing()
	 */
	public void performPostProcessing() {
		Logger.entering();
		super.performPostProcessing();
		// Copies the selected row into the table parameters after the base post-processing, so
		// doOK sends the user's choice.
		this.save();
		Logger.exiting();
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#reset()
	 */
	public void reset() {
		// does nothing. no fields in this page
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#validate(boolean)
	 */
	public PageStatus validate(boolean arg0) {
		PageStatus status = PageStatus.VALID;
		
		// A selection is required only when the table is supported; otherwise the page is VALID
		// with nothing chosen. The warning status keeps doOK from going on, because doOK proceeds
		// only on VALID.
		if (m_tableParm != null){
			Parameter[] selectedRow = JSFUtils.getSelectedNode("existingDisksNavWidget");
			if(selectedRow == null || selectedRow.length ==0){
				displayTMSMessage("DATA_DISK_SELECT_EXISTING_DISK");
				return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			}						
		}
		return status;
	}

	public ParameterList getKnownParameters(int agent) {
		// The existing disk parameters are not part of the ParameterList from
		// the page
		// These values are set during data load or external action
		ParameterList list = null;
		// Always null: the disk table reaches the container through getSettingsFromBean instead.
		return list;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#loadDataFromCapabilityObject(com.ibm.director.vsm.common.capabilities.Capability)
	 */
	public void loadDataFromCapabilityObject(Capability capability) {
			
			ParameterList knownParms = capability.getKnownParameterList();

			// The cast throws ClassCastException if parameter 243 is not a table.
			m_existingDisksTableParm = (ParameterTable) knownParms
					.getParameter(243);
			
			if (m_existingDisksTableParm != null && 
					m_existingDisksTableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED){
			
				m_tableParm = (ParameterTable) knownParms
				.getParameter(243);
			
				//Check the options to see if supplied to decide whether to enable or not
				ParameterList rowOptions = m_existingDisksTableParm.getOptions();
			    ParameterList[] rows = rowOptions.getNestedParameterLists();
			  	// An empty option list means there are no disks to choose from. The message is
			  	// queued on the current FacesContext while the page is loading.
			  	if (rows.length == 0) {
			  		OKDisabled = true;
			  		//disable the OK button and display a message
			  		String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_NO_STORAGE_POOLS",
							ImageLocale.current());
					FacesContext fc = FacesContext.getCurrentInstance();
					ErrorMessageHelper.displayMessage(fc,errorMsg);
			  		
			  	}
			}
			
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#save()
	 */
	public void save() {
		//Use the JSFUtils to get the row in the table selected and set it as the values for the dialog
		Parameter[] rowParms = JSFUtils.getSelectedNode("existingDisksNavWidget");
		// Nothing is saved without a selection or when the table is unsupported. For example,
		// choosing one row of three gives both fields a value list holding exactly one nested list
		// built from that row.
		if (rowParms != null && m_tableParm != null){
			ParameterList[] nestedList = new ParameterList[1];
			nestedList[0] = new ParameterList(rowParms);
			m_existingDisksTableParm.setValues(new ParameterList(
					ImageDeployAddDataDisksPageBean.BEAN_NAME, nestedList));
			m_tableParm.setValues(new ParameterList(
					ImageDeployAddDataDisksPageBean.BEAN_NAME, nestedList));
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUIBean#getSettingsFromBean()
	 */
	public List<Parameter> getSettingsFromBean() {
		// A Vector is returned so the caller can append to it; doOK adds the parent's table. The
		// list is empty if no table was loaded.
		List<Parameter> parameters = new Vector<Parameter>();
		if (m_existingDisksTableParm != null) {
			parameters.add(m_existingDisksTableParm);
		}
		return parameters;
	}
	
	
	/**
	 * @return String - summary text
	 */
	public String getSummary() {
		//No summary for this page as it is displayed in a dialog
		return null;
	}
	
	public void doOK(ActionEvent e) {
		Logger.entering();
		// Runs for OK and Cancel alike, before validation, so the parent page shows its message
		// box once the dialog closes.
		ImageDeployDataDisksPageBean.getInstance().setMessageBoxRendered(true);
		this.clearAllErrorMessages();

		PageStatus status = validate(false);
		if (status.equals(PageStatus.VALID)) {
			this.performPostProcessing();
			
			//Send the parms for this page plus the table holding the previously selected disks
			List<Parameter> parmVec = this.getSettingsFromBean();
			// Sends the disks chosen earlier along with the new choice, so the result can cover
			// both.
			parmVec.add(ImageDeployDataDisksPageBean.getInstance().getDataDisksTable());

			ParameterList parmsList = new ParameterList(parmVec);
			Capability capability = new Capability(
					10, parmsList);

			// The same capability object is afterwards handed to the parent's loadDataIntoList; no
			// return value is used here.
			this.getCapabilityViaContainer(capability);
			
			ImageDeployDataDisksPageBean.getInstance().loadDataIntoList(capability);
			
			INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
					.getAttribute(INavGuiService.class.getName());
			// Reached only on VALID; on any other status the dialog stays open showing its
			// validation message.
			guiService.hideDialog();

		} 

		Logger.exiting();
	}

	/**
	 * Cancel and close dialog
	 * 
	 * @param e -
	 *            ActionEvent
	 */
	public void doCancel(ActionEvent e) {
		Logger.entering();
		// Cancel saves nothing, so the table parameters keep their earlier values.
		ImageDeployDataDisksPageBean.getInstance().setMessageBoxRendered(true);
		this.clearAllErrorMessages();
		INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
				.getAttribute(INavGuiService.class.getName());
		guiService.hideDialog();
		Logger.exiting();
	}	
	
	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}

	public String getTargetAction() {
		// On first read, an empty target falls back to the id of the dialog's form subcontainer
		// panel, and that id is then kept.
		if (targetAction.compareTo("") == 0) {
			UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = panel.getId();
		}
		return targetAction;
	}

	/**
	 * @return the pre-selected Navigator-tree nodes of the existing disks widget
	 */
	public List<Object> getInitialSelection() {
		List<Object> initialSelection = JSFUtils.getPreSelectedNodes(COMPONENT);
		return initialSelection;
	}

	/**
	 * Tab header text, bean name and component id, comma separated
	 */
	public String getHomeParms() {
		// Example result: the localized available-disks label, then
		// "imageDeployAddDataDisksPageBean", then "existingDisksNavWidget", joined with commas.
		return ImageConsoleStringFetcher.getString("AVAILABLE_DISKS", ImageLocale.current())
				+ "," + ImageDeployAddDataDisksPageBean.BEAN_NAME + "," + COMPONENT;
	}
	
	public ParameterTable getTableParm() {
		return m_tableParm;
	}
	
	
	public boolean isOKDisabled() {
		return OKDisabled;
	}

	/**
	 * This dialog offers no add, edit or remove tasks, so all three task IDs are null.
	 */
	public String getAddTaskID() {
		return null;
	}
	public String getEditTaskID() {
		return null;
	}
	public String getRemoveTaskID() {
		return null;
	}
	
}
