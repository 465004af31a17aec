/*
 * Shared logic for capture wizard pages where the user picks one source from a navigator table;
 * subclasses supply only the table widget id. validate first copies the navigator's first selected
 * node into the selection fields, then stores it as server id and name on the root create-image
 * bean and prepares repository data. With exactly one repository it also prepares the network
 * mapping and OS pages and checks the target with the resource feature. The target-changed flag
 * stays set until setTargetChanged clears it.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.ArrayList;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")



public abstract class ImageCaptureSourceBaseBean extends GenericUIBean {
	
	/**
	 * An empty or blank id means nothing is selected, and validate treats it as an error.
	 */
	private String selectedElement = "";
	private String selectedElementName = "";
	private boolean m_bTargetChanged = false;
	
	/**
	 * Clears only the selection; m_bTargetChanged keeps its value.
	 */
	public void reset() {
		Logger.entering();
		selectedElement = "";
		selectedElementName = "";
		Logger.exiting();
	}
	
	public PageStatus validate(boolean enterPage) {
		Logger.entering();

		// Reads the widget first, so a table selection overrides the setter. With no selection in
		// the navigator, the earlier value stays.
		checkSelectedTarget();
		
		if (getSelectedElement() == null || getSelectedElement().trim().length() == 0) {
			// display an error message 
			displayTMSMessage("CAPTURE_WIZARD_SOURCE_MUST_BE_SELECTED"); 
			return PageStatus.ERROR;
		}
		
		// Store the selection in the createImageBean
		IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
		
		String oldTarget = bean.getServerID();
		bean.setServerID(getSelectedElement());
		bean.setServerName(getSelectedElementName());
		
		// On the first pass oldTarget is null and nothing is flagged; going from "A" to "B" sets
		// the flag. Nothing here sets it back to false.
		if (oldTarget != null && !oldTarget.equals(bean.getServerID())) {
			// The selected target changed from the previous time we went through the wizard
			// so we must reset cached data
			m_bTargetChanged = true;
		}
		
		bean.prepareRepositoriesWizardPage();
		
		// No repositories stops the wizard on this page.
		if (bean.getNbrRepositories() == 0) {
			displayTMSMessage("CAPTURE_WIZARD_NO_REPOSITORIES"); 
			return PageStatus.ERROR;
		}
			
		// With two or more repositories the method returns VALID without preparing the network and
		// OS pages or running the resource check.
		if (bean.getNbrRepositories() == 1) {
			PageStatus status = bean.prepareWizardPagesNetworkMappingAndOS();
			
			if (status != PageStatus.VALID) {
				return PageStatus.ERROR;
			} else {
				// Validate the selected target with the resource feature
				ParameterText validationType = new ParameterText( 
						 285, "validation type", "validation type" );
			
				validationType.setValue("TARGET");
			
				if (!validateToResourceFeature(validationType, null, null, null)) {
					return PageStatus.ERROR;
				}
				
			}
		}
		return PageStatus.VALID;
	}
	
	private void checkSelectedTarget() {
		UINavigator nav = JSFUtils.getNavWidget(getTableWidget());
		INavController navController = nav.getNavController();
		List selectedNodes = navController.getSelectedNodes();
		// Only the first selected node is used; a node that is not an INavNode is ignored.
		if (selectedNodes != null && !selectedNodes.isEmpty()) {
			Object node = selectedNodes.get(0);
			if (node instanceof INavNode) {
				selectedElement = ((INavNode)node).getNodeId().getUniqueId();
				selectedElementName = ((INavNode)node).getLabel();
			}
		}
	}
	
	protected abstract String getTableWidget();
	
	public List<Object> getInitialSelection() {
		List<Object> preSelectedNodes = new ArrayList<Object>();
		INavCollection navCollection = JSFUtils.getNavCollection(getTableWidget());
		List<INavNode> nodes = navCollection.getAllNodes();
		
		int nbrNodes = nodes.size();
		// Preselects only when the table holds exactly one node; with three nodes the list stays
		// empty.
		if (nbrNodes == 1) {
			// select the first node
			preSelectedNodes.add(nodes.get(0));
		}
		
		return preSelectedNodes;
	}

	public String getSelectedElement() {
		return selectedElement;
	}

	public void setSelectedElement(String selectedElement) {
		this.selectedElement = selectedElement;
	}
	
	public String getSelectedElementName() {
		return selectedElementName;
	}
	
	public boolean hasTargetChanged() {
		return m_bTargetChanged;
	}
	
	public void setTargetChanged(boolean changed) {
		m_bTargetChanged = changed;
	}
}
