/*
 * Backs the dialog that changes the pinning flag of a virtual server chosen in the advanced
 * relocation table. performPreProcessing saves the table bean and copies the name, oid, host,
 * pinned and locked values of the first selected row into the public fields the dialog binds to.
 * doOK writes the edited pinned flag back into that row, refreshes the table, records the oid and
 * flag on the relocation page bean for a later update, and hides the dialog; doCancel only hides
 * it.
 */
package com.ibm.director.im.console.tabbedPanel.editWorkload;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * The backing bean for the dialog that pins a virtual server
 * 
 */
@Copyright(		"\n\nLicensed Materials - Property of Acme Systems\n\n"
   + "(C) Copyright Acme Systems 2012 All Rights Reserved.\n\n"
   + "US Government Users Restricted Rights - Use, duplication or\n"
   + "disclosure restricted by GSA ADP Schedule Contract with\n"
   + "Acme Systems\n\n\n")
public class EditWorkloadPinningDialogBean extends GenericUIBean {
	public static final String PAGE_NAME = "editWorkloadAdvancedRelocationPinningDialog";

	// bean name and binding
	private static final String BEAN_NAME = "editWorkloadPinningDialogBean";
	private static final String BEAN_BINDING = "#{"+BEAN_NAME+"}";

	/**
	 * These keep their values between openings: if the selection is empty or a row lacks a
	 * parameter, the value from the previous opening stays.
	 */
	public String m_sVirtualServer = "";
	public long m_lOID = 0;
	public String m_sHost = "";
	public boolean m_bPinned = false;
	public boolean m_bLocked = false;

	private String targetAction = "";

	// returns the instance of this page bean
	public static EditWorkloadPinningDialogBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditWorkloadPinningDialogBean)
		fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}

	public String getPageName() {
		return PAGE_NAME;
	}

	public void performPreProcessing() {
		super.performPreProcessing();
		clearAllErrorMessages();

		EditWorkloadAdvancedRelocationPageBean advRelocationBean = EditWorkloadAdvancedRelocationPageBean.getInstance();
		advRelocationBean.save();
		ParameterList parmList = JSFUtils.getSelectedNodes(advRelocationBean.getComponent());
		ParameterList parmArray[] = null;
		if (parmList != null)
			parmArray = parmList.getNestedParameterLists();

		// read name (1001), oid (1007), host (1002), pinned (1003) and locked (1008) of the selected row
		if (parmArray != null && parmArray.length > 0) {
			// Only the first selected row is read; each value is copied only when its parameter is
			// present.
			ParameterText nameParm = (ParameterText)parmArray[0].getParameter(1001);
			if (nameParm != null)
				m_sVirtualServer = nameParm.getValue();

			ParameterLong oidParm = (ParameterLong)parmArray[0].getParameter(1007);
			if (oidParm != null)
				m_lOID = oidParm.getValue();
			
			ParameterText hostParm = (ParameterText)parmArray[0].getParameter(1002);
			if (hostParm != null)
				m_sHost = hostParm.getValue();

			ParameterBoolean pinnedParm = (ParameterBoolean)parmArray[0].getParameter(1003);
			if (pinnedParm != null)
				m_bPinned = pinnedParm.getValue();

			ParameterBoolean lockedParm = (ParameterBoolean)parmArray[0].getParameter(1008);
			if (lockedParm != null)
				m_bLocked = lockedParm.getValue();
			
		}
	}
	
	public void setVirtualServer(String vs) {
		m_sVirtualServer = vs;
	}

	public String getVirtualServer() {
		return m_sVirtualServer;
	}

	public void setOID(long oid) {
		m_lOID = oid;
	}

	public long getOID() {
		return m_lOID;
	}
	
	public void setHost(String host) {
		m_sHost = host;
	}

	public String getHost() {
		return m_sHost;
	}

	public void setPinned(boolean pinned) {
		m_bPinned = pinned;
	}

	public boolean isPinned() {
		return m_bPinned;
	}

	public void setLocked(boolean locked) {
		m_bLocked = locked;
	}

	public boolean isLocked() {
		return m_bLocked;
	}

	public PageStatus validate(boolean displayMsgs) {
		return PageStatus.VALID;
	}


	public void doOK(ActionEvent e){
		Logger.entering();		
		clearAllErrorMessages();

		EditWorkloadAdvancedRelocationPageBean advRelocationBean = EditWorkloadAdvancedRelocationPageBean.getInstance();

		// validate in this class returns VALID unconditionally, so the early return below is not
		// taken.
		PageStatus status = this.validate(false);

		// If the page is not valid, return without closing.
		if (!status.equals(PageStatus.VALID))
			return;

		
		ParameterTable advRelocationTable = advRelocationBean.getTableParm();
		ParameterList rowSelected = JSFUtils.getSelectedNodes(advRelocationBean.getComponent());
		ParameterList parmArray[] = null;

		if (rowSelected != null)
			parmArray = rowSelected.getNestedParameterLists();
		
		// With no selected row nothing is written, but the refresh and the update record below
		// still run with the current fields.
		if (parmArray != null && parmArray.length > 0) {
			// The new flag is written to the first selected row of the table, and the table is
			// then refreshed to show it.
			ParameterBoolean pinningParm = (ParameterBoolean)parmArray[0].getParameter(1003);
			if (pinningParm != null)
				pinningParm.setValue(m_bPinned);
		}
		
		JSFUtils.refreshCollection(advRelocationBean.getComponent());
		// An oid of 0 means none was read, so nothing is recorded. Entries are keyed by oid in a
		// Hashtable, so pinning and then unpinning the same server leaves only the last choice,
		// false.
		if (m_lOID != 0)
			advRelocationBean.addVirtualServerToUpdate(m_lOID, m_bPinned);
		
		// The dialog is closed through the navigator GUI service taken from the current thread
		// context.
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.hideDialog();

		Logger.exiting();		
	}

	public void doCancel(ActionEvent e){
		Logger.entering();
		clearAllErrorMessages();
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.hideDialog();
		Logger.exiting();
	}

	public void setTargetAction(String targetAction){
		this.targetAction = targetAction;
	}

	/**
	 * The target action comes from the action in the form. We set up the
	 * action to go to the dialog form panel each time
	 */
	public String getTargetAction(){
		// setup the target action name if it has not already been set
		if (targetAction.compareTo("") == 0){ 
			// Computed only while targetAction is empty; after the first call, or after
			// setTargetAction with a non-empty value, the stored id is returned without looking up
			// the form panel again.
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = formPanel.getId();
		}
		return targetAction;
	}
}
