package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.CreateSnapshotBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;

import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n") 
public class CreateSnapshotSourceServerPageBean extends CommonWizardPageBean {

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("SnapshotSourceDescription");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("SnapshotSourceTitle");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("SnapshotSourceTitle");
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}
	
	private static final String SNAPSHOT_SOURCE_BEAN = "#{createSnapshotSourceServerPageBean}";
	public static final String PAGE_NAME = "createSnapshotSourcePage";

	@Override
	public boolean isHidden() {
		// Visibility is decided by CreateSnapshotBean, not by anything this page holds.
		return !CreateSnapshotBean.getInstance().isSourcePageVisible();
	}
	
	public void performPreProcessing() {
		Logger.entering();   
		
		// clear all error messages shown (on the page) also and are part of ErrorMessageModel
        clearAllErrorMessages();
       
        Logger.exiting();
	}
	
	public static CreateSnapshotSourceServerPageBean getInstance()
	{
		final FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateSnapshotSourceServerPageBean) fc.getApplication().createValueBinding(SNAPSHOT_SOURCE_BEAN).getValue(fc);
	}
	
	@Override
	public void performPostProcessing() 
	{
		// Copies the chosen ID and display name into CreateSnapshotBean, which is what the finish
		// step schedules from. Either value can be null if the chooser was cleared.
		CreateSnapshotBean bean = CreateSnapshotBean.getInstance();
		bean.setServerID(this.getSelectedElement());
		bean.setServerName(this.getSelectedElementName());
	}
	
	
	@Override
    public void reset()
    {
		Logger.entering();
		
		//reset values
		selectedElement = "";
		selectedElementName = "";
		elementNavNodes = null;  
		
		Logger.exiting();
    }

	@Override
	public PageStatus validate(boolean val)
	{
		Logger.entering();
		
		// Null, empty and whitespace-only IDs all count as no selection.
		if(getSelectedElement() == null || getSelectedElement().trim().length() == 0 )
		{
			displayTMSMessage("SNAPSHOT_WIZARD_SOURCE_MUST_BE_SELECTED");
			return PageStatus.ERROR;
		}
		
		return PageStatus.VALID;
	}

	private String selectedElement = "";
	private String selectedElementName = "";
	
	/**
	 * The element nav node selected from the simple context chooser component
	 */
	private List<INavNode> elementNavNodes = null;
	
	/**
	 * Get the originally selected node in the context chooser.
	 */
	public List<INavNode> getSimpleContextChooserValue() {
		return elementNavNodes;
	}

	/**
	 * Test and set the element that is chosen from the drill
	 * down as selected element.
	 * 
	 * This is a callback method used by the context chooser.
	 */
	public void setSimpleContextChooserValue(final List<INavNode> nodes) {

		if (nodes != null && !nodes.isEmpty()) {
			// Only the first node is used and any others are ignored. The cast expects UsmiMcNode
			// and throws ClassCastException for any other node type.
			INavNode elementNode = nodes.get(0);
			// The object ID is kept as text through String.valueOf.
			selectedElement = String.valueOf(((UsmiMcNode) elementNode).getManageableComponent().getObjectID());
			selectedElementName = ((UsmiMcNode) elementNode).getManageableComponent().getProperty("DisplayName", ImageLocale.current()).getValue();
		} else {
			// A null or empty list clears the selection to null, which validate then rejects.
			selectedElement = null;
			selectedElementName = null;
		}

		// The list is stored as given, even when null or empty, so the chooser getter returns
		// exactly what was last set.
		elementNavNodes = nodes;
	}

	/**
	 * @return mc id of the element selected from
	 * the drill down chooser 
	 */
	public String getSelectedElement() {
		return selectedElement;
	}

	/**
	 * Setter for selected element.
	 */
	public void setSelectedElement(String selectedElement) {
		this.selectedElement = selectedElement;
	}
	
	/**
	 * @return display name of the element selected from
	 * the drill down chooser 
	 */
	public String getSelectedElementName() {
		return selectedElementName;
	}

	/**
	 * Setter for selected element name.
	 */
	public void setSelectedElementName(String selectedElementName) {
		this.selectedElementName = selectedElementName;
	}
}
