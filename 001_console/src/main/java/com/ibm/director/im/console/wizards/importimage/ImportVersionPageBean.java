/*
 * Backs the version control step of the image import wizard. The user picks NEW_TREE_OPTION or
 * SELECT_PARENT; in the second case the parent is the node currently selected in
 * VirtualApplianceVersionBean. performPreProcessing decides whether the version table is shown.
 * validate checks the parent selection and the comment length. performPostProcessing copies the
 * selected node's object id and display name into selectedVa and selectedVaLabel, which
 * prepareVersioning and both summary methods then read, so those values are only current after
 * post-processing has run. reset restores every field except versionCommentMax to its initial
 * value.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.VirtualApplianceVersionBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ImportVersionPageBean extends CommonWizardPageBean {
	public static final String PAGE_NAME = "importVersionPage";

	/**
	 * Options are compared as strings with equals; any value other than "0" or "1" matches neither
	 * branch anywhere in this class.
	 */
	public static final String NEW_TREE_OPTION = "0";

	public static final String SELECT_PARENT = "1";

	/**
	 * Object id of the chosen parent; 0 means no parent.
	 */
	private long selectedVa = 0;

	/**
	 * Display name of the chosen parent, shown in the summaries.
	 */
	private String selectedVaLabel = "";

	private String selectedOption = NEW_TREE_OPTION;

	private boolean viewTable = true;

	private String versionComment = "";

	/**
	 * Inclusive limit: a comment of 256 characters passes validate and one of 257 is rejected.
	 */
	private int versionCommentMax = 256;

	public static ImportVersionPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImportVersionPageBean) fc.getApplication().createValueBinding("#{importVersionPageBean}").getValue(
				fc);
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("VersionControl");

	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("VersionControl");
	}

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("VersionControlDescription");
	}

	public String getPageName() {
		return PAGE_NAME;
	}

	public void reset() {
		Logger.entering();
		selectedVa = 0;
		selectedVaLabel = "";
		selectedOption = NEW_TREE_OPTION;
		versionComment = "";
		viewTable = true;
		Logger.exiting();
	}
	
	/**
	 * Returns the rendered client id of the component, which differs from its plain id when it
	 * sits inside naming containers.
	 */
	public String getChangeContextID() {
		UIComponent changeContextComp = JSFUtils.findComponentInRoot("changeContextID");
		return changeContextComp.getClientId(FacesContext.getCurrentInstance());
	}
			
	public String getHiddenID() {
		UIComponent hiddenBtn = JSFUtils.findComponentInRoot("selParameterHidden");
		return hiddenBtn.getClientId(FacesContext.getCurrentInstance());
	}
	
	public String getTreeId() {
		UIComponent tree = JSFUtils.findComponentInRoot("versionTree");
		return tree.getClientId(FacesContext.getCurrentInstance());
	}

	public long getSelectedVa() {
		return selectedVa;
	}

	public void setSelectedVa(long selectedVa) {
		this.selectedVa = selectedVa;
	}

	public String getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(String selectedOption) {
		this.selectedOption = selectedOption;
	}

	public String getVersionComment() {
		return versionComment;
	}

	public void setVersionComment(String versionComment) {
		this.versionComment = versionComment;
	}

	public boolean isViewTable() {
		return viewTable;
	}

	public void setViewTable(boolean viewTable) {
		this.viewTable = viewTable;
	}

	/**
	 * selectedOption must be non-null, since equals is called on it. Messages are displayed
	 * whatever val is.
	 */
	public PageStatus validate(boolean val) {
		Logger.entering();
		String option = getSelectedOption();
		if (option.equals(SELECT_PARENT)) {
			// parent image must be selected
			INavNode selectedNode =
					VirtualApplianceVersionBean.getInstance().getSelectedVirtualAppliance();
			// Checks the live selection in VirtualApplianceVersionBean, not selectedVa, because
			// selectedVa is only updated in performPostProcessing.
			if (selectedNode == null) {
				// ask the user to select a parent image
				displayTMSMessage("PARENT_VERSION_MUST_BE_SELECTED");
				return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			}

		}
		// Length counts Java chars; a null comment skips the check.
		if (versionComment != null && versionComment.length() > versionCommentMax) {
			displayTMSMessage("VERSION_COMMENT_LESS_THAN_256_CHARACTERS");
			return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
		}
		return PageStatus.VALID;
	}

	public boolean isHidden() {
		return false;
	}

	public void performPostProcessing() {
		getSelectedVaNode();
	}

	public void performPreProcessing() {
		// The table is shown only when at least one virtual appliance resource exists.
		setViewTable(VirtualApplianceResource.getAll().length > 0);
	}

	private void getSelectedVaNode() {
		INavNode selectedNode =
				VirtualApplianceVersionBean.getInstance().getSelectedVirtualAppliance();
		if (selectedNode != null) {
			// The cast assumes the selection is a managed-element node; another INavNode type
			// would throw ClassCastException.
			UsmiMcNode vaNode = (UsmiMcNode) selectedNode;
			IManageableElement element = vaNode.getManageableElement();
			selectedVa = element.getObjectID();
			Property propName = element.getProperty("DisplayName", ImageLocale.current());
			// When the node has no DisplayName property, selectedVaLabel keeps whatever label it
			// held before.
			if (propName != null) {
				selectedVaLabel = propName.getValue();
			}
		}
		else {
			// No selection clears both fields, so the summaries show an empty parent name.
			selectedVa = 0;
			selectedVaLabel = "";
		}
	}

	public void prepareVersioning(ParameterList paramList) {
		// Defaults (commit type 0, parent "0") are what a new tree sends.
		int commitType = 0;
		String comment = "";
		String parentOId = "0";
		String option = getSelectedOption();
		if (option.equals(SELECT_PARENT)) {
			commitType = 1;
			try {
				// The parent id is sent as decimal text; a selectedVa of 4711 becomes "4711".
				parentOId = String.valueOf(this.getSelectedVa());
			}
			catch (Exception e) {
				Logger.throwing(e);
				try {
					if (e.toString().contains("java.lang.NullPointerException")) {
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe(" stackTrace:         ".trim() + stackTrace); //$NON-NLS-1$ 
					}
				}
				catch (Throwable t) {
					// 				  do nothing
				}
			}
		}
		if (option.equals(NEW_TREE_OPTION)) {
			commitType = 0;
		}
		// The comment is passed as it is, including an empty string.
		comment = getVersionComment();
		setRevisioningParameters(paramList, commitType, comment, parentOId);
	}

	/**
	 * Writes the comment, the commit type and the parent id into the three parameters of paramList
	 * with these fixed ids and makes each ACTIVE. paramList must already hold parameters of those
	 * ids with the cast types.
	 */
	private void setRevisioningParameters(ParameterList paramList, int commitType,
			String comment, String parentOId) {
		ParameterText commentParam =
				(ParameterText) paramList.getParameter(10000001);
		commentParam.setValue(comment);
		commentParam.setVisibility(Parameter.Visible.ACTIVE);
		ParameterLong commitTypeParam =
				(ParameterLong) paramList.getParameter(10000000);
		commitTypeParam.setValue(commitType);
		commitTypeParam.setVisibility(Parameter.Visible.ACTIVE);
		ParameterText parentIDParam =
				(ParameterText) paramList.getParameter(10000002);
		parentIDParam.setValue(parentOId);
		parentIDParam.setVisibility(Parameter.Visible.ACTIVE);
	}
	
	/**
	 * Produces the option line, a newline, then the comment label and comment. The label is
	 * appended even when the comment is empty, e.g. "<new tree text>\n<label> ".
	 */
	public String getSummary() {
		StringBuffer sb = new StringBuffer();
		String option = getSelectedOption();
		if (option.equals(SELECT_PARENT)) {
			sb.append(ImageConsoleStringFetcher.getString("VersionControlSummaryOption2",
					new String[] {selectedVaLabel}));
		}
		if (option.equals(NEW_TREE_OPTION)) {
			sb.append(ImageConsoleStringFetcher.getString("VersionControlSummaryOption3"));
		}		
		sb.append("\n" + ImageConsoleStringFetcher.getString("VersionComment") + " " + getVersionComment());
		return sb.toString();
	}
	
	/**
	 * Rows are a leading blank, the option row plus a blank, the comment row plus a blank only
	 * when the comment is non-empty, and a trailing blank. A new tree with no comment gives 4
	 * rows; with a comment it gives 6.
	 */
	public List<CommonSummaryTableNode> getVersionPageSummary()
    {   
        List<CommonSummaryTableNode> versionDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;

        String option = getSelectedOption();               
        // summary table outlook option
        {
            versionDetails.add(CommonSummaryTableNode.getEmptyRow());
            if (option.equals(SELECT_PARENT)){
                node = new CommonSummaryTableNode(
                        ImageConsoleStringFetcher.getString("ImportVersionControlSummaryLabel"),
                        ImageConsoleStringFetcher.getString("VersionControlSummaryOption2",new String[] {selectedVaLabel}));
                versionDetails.add(node);
                versionDetails.add(CommonSummaryTableNode.getEmptyRow());
            }    
            if (option.equals(NEW_TREE_OPTION)) {
                node = new CommonSummaryTableNode(
                        ImageConsoleStringFetcher.getString("ImportVersionControlSummaryLabel"),
                        ImageConsoleStringFetcher.getString("VersionControlSummaryOption3"));
                versionDetails.add(node);
                versionDetails.add(CommonSummaryTableNode.getEmptyRow());
            }
            
            if (getVersionComment() != null && !getVersionComment().equals("")) {
                node = new CommonSummaryTableNode(
                        ImageConsoleStringFetcher.getString("VersionComment"),
                        getVersionComment());
                versionDetails.add(node);
                versionDetails.add(CommonSummaryTableNode.getEmptyRow());                
            }
            versionDetails.add(CommonSummaryTableNode.getEmptyRow());
        }                       
        
        return versionDetails;
    }
}
