/*
 * Backs the disk-type selection page of the deploy-image wizard, holding one selected flag per
 * disk type: dedicated, linked, mini, temporary and virtual. loadDataFromCapabilityObject binds
 * five boolean capability parameters and seeds the flags from them. The flags can be replaced
 * through setSelectedDiskTypes, which takes code strings from a controller, and are read back as
 * codes through getSelectedDiskTypes. save, validate and performPostProcessing write the flags
 * back into the bound parameters, and performPostProcessing also hides the follow-on disk pages
 * whose types are unselected. getSummary and getDetailsTableNodeSummary render the same selections
 * as text or table rows.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 *
 * Deploy Image Wizard page to set selected Disk types
 *
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n"
)
public class ImageDeployDiskSelectionPageBean extends GenericUIBean implements
		IWizardSubstepPage
{
	// Generic members
	public static final String PAGE_NAME = "imageDeployDiskSelectionPage";

	// Internal parameters of last loaded capability object
	private com.ibm.director.vsm.common.capabilities.ParameterBoolean m_miniDiskParm = null;
	private com.ibm.director.vsm.common.capabilities.ParameterBoolean m_virtDiskParm = null;
	private com.ibm.director.vsm.common.capabilities.ParameterBoolean m_tempDiskParm = null;
	private com.ibm.director.vsm.common.capabilities.ParameterBoolean m_linkDiskParm = null;
	private com.ibm.director.vsm.common.capabilities.ParameterBoolean m_dediDiskParm = null;

	// Current status of wizard page (selected or not)
	private boolean m_miniDiskSelected = false;
	private boolean m_virtDiskSelected = false;
	private boolean m_tempDiskSelected = false;
	private boolean m_linkDiskSelected = false;
	private boolean m_dediDiskSelected = false;

	// Hidden flag
	private boolean m_bIsHidden = true;
	
	
	/**
	 * Get the instance of this bean from the faces context.
	 *
	 * @return instance of this bean.
	 */
	public static ImageDeployDiskSelectionPageBean getInstance()
	{
		// Resolves the bean through the faces expression #{imageDeployDiskSelectionPageBean}, so
		// callers get the instance the faces framework manages rather than a new object. It needs
		// a current FacesContext, which exists only while a faces request is being handled.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployDiskSelectionPageBean)fc.getApplication()
				.createValueBinding("#{imageDeployDiskSelectionPageBean}").getValue(fc);
	}
	
	
	// Other Constants Parameters
	private static final String MINI_DISK_TYPE = "1";
	/**
	 * These code strings are the only values exchanged with the controller through
	 * setSelectedDiskTypes and getSelectedDiskTypes. Any other string passed in is ignored.
	 */
	private static final String VIRTUAL_DISK_TYPE = "2";
	private static final String TEMPORARY_DISK_TYPE= "3";
	private static final String LINKED_DISK_TYPE = "4";
	private static final String DEDICATED_DISK_TYPE = "5";
	
	/**
	 * Set the selected types received from controller
	 * @param selectedDiskTypes
	 */
	public void setSelectedDiskTypes(String[] selectedDiskTypes){
		Logger.entering();
		
		// All flags are cleared first, so any type missing from the array ends up unselected
		// rather than keeping an earlier value. The array and its entries must be non-null.
		m_dediDiskSelected = false;
		m_linkDiskSelected = false;
		m_miniDiskSelected = false;
		m_tempDiskSelected = false;
		m_virtDiskSelected = false;
		
		String diskType ;
		// Duplicates are harmless because they set the same flag again. For example, {"1", "3",
		// "1"} selects only mini and temporary disks.
		for(int i=0; i< selectedDiskTypes.length; i++){
			diskType = selectedDiskTypes[i];
			if(diskType.equals(DEDICATED_DISK_TYPE)){
				m_dediDiskSelected = true;
			}else if(diskType.equals(LINKED_DISK_TYPE)){
				m_linkDiskSelected = true;
			}else if(diskType.equals(MINI_DISK_TYPE)){
				m_miniDiskSelected = true;
			}else if(diskType.equals(TEMPORARY_DISK_TYPE)){
				m_tempDiskSelected = true;
			}else if(diskType.equals(VIRTUAL_DISK_TYPE)){
				m_virtDiskSelected = true;
			}
		}
		
		Logger.exiting();
	}
	
	/**
	 * Provide the selected Disks array to controller
	 * @return String[] - array of selected disks to provide
	 */
	public String[] getSelectedDiskTypes(){
		Logger.entering();
		// The first pass counts the set flags so the array can be sized exactly. With no flags
		// set, the result is an empty array, not null.
		int diskCount = 0;
		if(m_dediDiskSelected)
			diskCount++;
		if(m_linkDiskSelected)
			diskCount++;
		if(m_miniDiskSelected)
			diskCount++;
		if(m_tempDiskSelected)
			diskCount++;
		if(m_virtDiskSelected)
			diskCount++;
		
		// The second pass fills the array in a fixed order: dedicated, linked, mini, temporary,
		// virtual. With mini and dedicated selected, the result is {"5", "1"}, whatever order the
		// codes were set in.
		String[] selectedDiskTypes = new String[diskCount];
		int index = 0;
		if(m_dediDiskSelected)
			selectedDiskTypes[index++] = DEDICATED_DISK_TYPE;
		if(m_linkDiskSelected)
			selectedDiskTypes[index++] = LINKED_DISK_TYPE;
		if(m_miniDiskSelected)
			selectedDiskTypes[index++] = MINI_DISK_TYPE;
		if(m_tempDiskSelected)
			selectedDiskTypes[index++] = TEMPORARY_DISK_TYPE;
		if(m_virtDiskSelected)
			selectedDiskTypes[index++] = VIRTUAL_DISK_TYPE;				
		Logger.exiting();
		
		return selectedDiskTypes;
	}
	
	/**
	 * Get the Mini disks JSP panel label
	 *
	 * @return JSP panel label
	 */
	public String getMiniDisksLabel()
	{
		// The same resource keys label the summary lines in getSummary and
		// getDetailsTableNodeSummary, so changing a key here affects both places.
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanMiniDisks");
	}
	
	/**
	 * Get the Virtual Storage Disks JSP panel label
	 *
	 * @return JSP panel label
	 */
	public String getVirtualStorageDisksLabel()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanVirtualStorageDisks");
	}
	
	/**
	 * Get the Temporary Disks JSP panel label
	 *
	 * @return JSP panel label
	 */
	public String getTemporaryDisksLabel()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanTemporaryDisks");
	}
	
	/**
	 * Get the Linked Disks JSP panel label
	 *
	 * @return JSP panel label
	 */
	public String getLinkedDisksLabel()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanLinkedDisks");
	}
	
	/**
	 * Get the Dedicated Disks JSP panel label
	 *
	 * @return JSP panel label
	 */
	public String getDedicatedDisksLabel()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanDedicatedDisks");
	}
	
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanInstructions");
	}

	public String getWizardTOCTitle()
	{
		// The table-of-contents entry and the page title both use the DiskSelectionPageBeanTitle
		// text.
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanTitle");
	}
    
    public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString(
				"DiskSelectionPageBeanTitle");
    }

    public String getPageName()
    {
    	return PAGE_NAME;
    }

    public boolean isHidden()
    {
        // Starts as true and is recomputed only by loadDataFromCapabilityObject or set directly
        // through setHidden.
        return m_bIsHidden;
    }

    public void setHidden(boolean hidden)
    {
    	m_bIsHidden = hidden;
    }

	@Override
	public void performPostProcessing() {
		Logger.entering();
		// The parent's post-processing runs before the selections are copied into the capability
		// parameters, which repeats the work of save().
		super.performPostProcessing();
		
		//set the info to CIM Capability data
		m_miniDiskParm.setValue(m_miniDiskSelected);
		m_virtDiskParm.setValue(m_virtDiskSelected);
		m_tempDiskParm.setValue(m_tempDiskSelected);
		m_linkDiskParm.setValue(m_linkDiskSelected);
		m_dediDiskParm.setValue(m_dediDiskSelected);
		
		//set the hidden
		ImageDeployMiniDiskBean.getInstance().setHidden(!m_miniDiskSelected);
		// Each follow-on disk page is hidden exactly when its type is unselected. If only mini
		// disks are selected, the mini disk page is shown and the other four are hidden.
		ImageDeployVirtualDiskBean.getInstance().setHidden(!m_virtDiskSelected);
		ImageDeployTempDiskBean.getInstance().setHidden(!m_tempDiskSelected);
		ImageDeployLinkedDiskBean.getInstance().setHidden(!m_linkDiskSelected);
		ImageDeployDedicatedDiskBean.getInstance().setHidden(!m_dediDiskSelected);
		Logger.exiting();
	}

	/**
	 * Writes the current selections into the capability parameters
	 */
	public void save()
	{
		//set the info to CIM Capability data
		m_miniDiskParm.setValue(m_miniDiskSelected);
		// validate() calls this before any check runs, so the validators see the current
		// selections rather than the values that were loaded.
		m_virtDiskParm.setValue(m_virtDiskSelected);
		m_tempDiskParm.setValue(m_tempDiskSelected);
		m_linkDiskParm.setValue(m_linkDiskSelected);
		m_dediDiskParm.setValue(m_dediDiskSelected);		
	}

	/**
	 * Does nothing, so the selections and the bound parameters stay as they are.
	 */
	public void reset()
	{
	}

	public PageStatus validate(boolean checkAll)
	{
		// These two text parameters are reused for every validation call below. Their values are
		// set again before each call.
		ParameterText paramValidationType = new ParameterText(
				285,
				"validation type",
				"validation type");
		ParameterText paramRequestingPage = new ParameterText(
				286,
				"requesting Page",
				"requesting page");

		// Save changed data
		save();

		// Run per-field validations
		if (m_miniDiskParm.isValidationRequired())
		{
			paramValidationType.setValue("FIELD");
			paramRequestingPage.setValue(getPageToBeValidatedID());
			boolean bValid = validateToResourceFeature(
					paramValidationType,
					paramRequestingPage,
					m_miniDiskParm,
					null);

			// Return immediately if not valid
			if (!bValid)
				return PageStatus.ERROR;
		}
		
		// The field checks run in a fixed order: mini, virtual, temporary, linked, dedicated. Each
		// runs only if its parameter asks for validation, and the first failure returns ERROR
		// without running any later check.
		if (m_virtDiskParm.isValidationRequired())
		{
			paramValidationType.setValue("FIELD");
			paramRequestingPage.setValue(getPageToBeValidatedID());
			boolean bValid = validateToResourceFeature(
					paramValidationType,
					paramRequestingPage,
					m_virtDiskParm,
					null);

			// Return immediately if not valid
			if (!bValid)
				return PageStatus.ERROR;
		}
		
		if (m_tempDiskParm.isValidationRequired())
		{
			paramValidationType.setValue("FIELD");
			paramRequestingPage.setValue(getPageToBeValidatedID());
			boolean bValid = validateToResourceFeature(
					paramValidationType,
					paramRequestingPage,
					m_tempDiskParm,
					null);

			// Return immediately if not valid
			if (!bValid)
				return PageStatus.ERROR;
		}
		
		if (m_linkDiskParm.isValidationRequired())
		{
			paramValidationType.setValue("FIELD");
			paramRequestingPage.setValue(getPageToBeValidatedID());
			boolean bValid = validateToResourceFeature(
					paramValidationType,
					paramRequestingPage,
					m_linkDiskParm,
					null);

			// Return immediately if not valid
			if (!bValid)
				return PageStatus.ERROR;
		}
		
		if (m_dediDiskParm.isValidationRequired())
		{
			paramValidationType.setValue("FIELD");
			paramRequestingPage.setValue(getPageToBeValidatedID());
			boolean bValid = validateToResourceFeature(
					paramValidationType,
					paramRequestingPage,
					m_dediDiskParm,
					null);

			// Return immediately if not valid
			if (!bValid)
				return PageStatus.ERROR;
		}
		
		// Run per-page validation
		paramValidationType.setValue("PAGE");
		// The page-level check passes no field parameter. It runs only after every required field
		// check has passed, and it alone decides between ERROR and VALID.
		paramRequestingPage.setValue(getPageToBeValidatedID());
		boolean bValid = validateToResourceFeature(
				paramValidationType,
				paramRequestingPage,
				null,
				null);
		if (!bValid)
			return PageStatus.ERROR;

		// Return valid status
		return PageStatus.VALID;
	}

	@Override
	public ParameterList getKnownParameters(int mode) {
		Logger.entering();
		// Parameters are declared only for mode 4. Any other mode returns null.
		if (mode == 4)
		{
			// The ids and names declared here must match the ids that loadDataFromCapabilityObject
			// looks up (85, 84, 81, 83, 82). Otherwise the lookups return null and loading stops
			// early.
			Parameter[] paramArray = new Parameter[5];
			paramArray[0] = new ParameterBoolean(85,
					"Disk_Selection_Dedicated",
					"Disk Selection Dedicated");
			paramArray[1] = new ParameterBoolean(84,
					"Disk_Selection_Linked",
					"Disk Selection Linked");
			paramArray[2] = new ParameterBoolean(81,
					"Disk_Selection_MiniDisk",
					"Disk Selection MiniDisk");
			paramArray[3] = new ParameterBoolean(83,
					"Disk_Selection_Temporary",
					"Disk Selection Temporary");
			paramArray[4] = new ParameterBoolean(82,
					"Disk_Selection_Virtual",
					"Disk Selection Virtual");

			ParameterList paramList = new ParameterList(
					"ImageDeployDiskSelectionPageBean",
					paramArray);
			Logger.exiting();
			return paramList;
		}
		Logger.exiting();
		return null;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability) {
		Logger.entering();
		//load the internal parameters from passed capability object
		ParameterList knownParms = capability.getKnownParameterList();
		// The casts assume that each id maps to a ParameterBoolean in the capability's known
		// parameter list.
		m_dediDiskParm = (ParameterBoolean) knownParms.getParameter(85);
		m_linkDiskParm = (ParameterBoolean) knownParms.getParameter(84);
		m_miniDiskParm = (ParameterBoolean) knownParms.getParameter(81);
		m_tempDiskParm = (ParameterBoolean) knownParms.getParameter(83);
		m_virtDiskParm = (ParameterBoolean) knownParms.getParameter(82);
		
		// If any of the five parameters is missing, a message is shown and the method returns. The
		// selections and the hidden flag keep their earlier values, while the parameter fields
		// keep whatever the lookups returned.
		if (m_dediDiskParm == null || m_linkDiskParm == null || m_miniDiskParm == null || m_tempDiskParm == null || m_virtDiskParm == null) {
			// unexpected error
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		//disable or hide the ui fields based on the support
		Visible dedicatedDiskVisibility = m_dediDiskParm.getVisibility();
		Visible linkDiskVisibility = m_linkDiskParm.getVisibility();
		Visible miniDiskVisibility = m_miniDiskParm.getVisibility();
		Visible tempDiskVisibility = m_tempDiskParm.getVisibility();
		Visible virtDiskVisibility = m_virtDiskParm.getVisibility();


		// A type whose parameter is NOT_SUPPORTED keeps its current selected flag. Any supported
		// type makes the page visible.
		if (dedicatedDiskVisibility!=Visible.NOT_SUPPORTED) {
			m_dediDiskSelected = m_dediDiskParm.getValue();
			m_bIsHidden = false;
		}
		if (linkDiskVisibility!=Visible.NOT_SUPPORTED) {
			m_linkDiskSelected = m_linkDiskParm.getValue();
			m_bIsHidden = false;
		}
		if (miniDiskVisibility!=Visible.NOT_SUPPORTED) {
			m_miniDiskSelected = m_miniDiskParm.getValue();
			m_bIsHidden = false;
		}
		if (tempDiskVisibility!=Visible.NOT_SUPPORTED) {
			m_tempDiskSelected = m_tempDiskParm.getValue();
			m_bIsHidden = false;
		}
		if (virtDiskVisibility!=Visible.NOT_SUPPORTED) {
			m_virtDiskSelected = m_virtDiskParm.getValue();
			m_bIsHidden = false;
		}
		
		// The page is hidden only when all five types are unsupported. This case also covers a
		// page that was visible after an earlier load.
		if (dedicatedDiskVisibility==Visible.NOT_SUPPORTED &&
				linkDiskVisibility==Visible.NOT_SUPPORTED &&
				miniDiskVisibility==Visible.NOT_SUPPORTED &&
				tempDiskVisibility==Visible.NOT_SUPPORTED &&
				virtDiskVisibility==Visible.NOT_SUPPORTED){
			m_bIsHidden=true;
		}
		Logger.exiting();
	}

	@Override
	public List<Parameter> getSettingsFromBean() {
		Logger.entering();

		// Parameters that were never loaded are skipped, so before the first successful load this
		// returns an empty list rather than nulls. The order is dedicated, linked, mini,
		// temporary, virtual.
		Vector<Parameter> paramVector = new Vector<Parameter>();

		if (m_dediDiskParm != null) {
			paramVector.add(m_dediDiskParm);
		}
		if (m_linkDiskParm != null) {
			paramVector.add(m_linkDiskParm);
		}
		if (m_miniDiskParm != null) {
			paramVector.add(m_miniDiskParm);
		}
		if (m_tempDiskParm != null) {
			paramVector.add(m_tempDiskParm);
		}
		if (m_virtDiskParm != null) {
			paramVector.add(m_virtDiskParm);
		}

		Logger.exiting();

		return paramVector;
	}

	public String getSummary() {
		Logger.entering();
		// The text is a blank line, the localized DISK_TYPES heading, then one line per selected
		// type indented by two spaces, and a final blank line. With only linked disks selected,
		// the result is a newline, the heading, the indented linked-disks label, and two newlines.
		StringBuffer procText = new StringBuffer(50);
		procText.append('\n');
		procText.append(getNLSString("DISK_TYPES"));
		procText.append('\n');

		if (m_dediDiskSelected) {
			procText.append("  ");
			procText
					.append(ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanDedicatedDisks",
									ImageLocale.current()));
			procText.append('\n');
		}
		if (m_linkDiskSelected) {
			procText.append("  ");
			procText
					.append(ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanLinkedDisks",
									ImageLocale.current()));
			procText.append('\n');
		}
		if (m_miniDiskSelected) {
			procText.append("  ");
			procText
					.append(ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanMiniDisks",
									ImageLocale.current()));
			procText.append('\n');
		}
		if (m_tempDiskSelected) {
			procText.append("  ");
			procText
					.append(ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanTemporaryDisks",
									ImageLocale.current()));
			procText.append('\n');
		}
		if (m_virtDiskSelected) {
			procText.append("  ");
			procText
					.append(ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanVirtualStorageDisks",
									ImageLocale.current()));
			procText.append('\n');
		}

		procText.append('\n');

		Logger.exiting();
		return procText.toString();
	}

	public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode tableNode = null;

		// The rows mirror getSummary. An empty row comes first, then a heading row with an empty
		// value, one label-only row per selected type in the same order, and a closing empty row.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		tableNode = new CommonSummaryTableNode(
				getNLSString("DISK_TYPES"), "");
		tableDetails.add(tableNode);

		if (m_dediDiskSelected) {
			tableNode = new CommonSummaryTableNode(
					ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanDedicatedDisks",
									ImageLocale.current()),
					"");
			tableDetails.add(tableNode);
		}
		if (m_linkDiskSelected) {
			tableNode = new CommonSummaryTableNode(
					ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanLinkedDisks",
									ImageLocale.current()),
					"");
			tableDetails.add(tableNode);
		}
		if (m_miniDiskSelected) {
			tableNode = new CommonSummaryTableNode(
					ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanMiniDisks",
									ImageLocale.current()),
					"");
			tableDetails.add(tableNode);
		}
		if (m_tempDiskSelected) {
			tableNode = new CommonSummaryTableNode(
					ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanTemporaryDisks",
									ImageLocale.current()),
					"");
			tableDetails.add(tableNode);
		}
		if (m_virtDiskSelected) {
			tableNode = new CommonSummaryTableNode(
					ImageConsoleStringFetcher
							.getString(
									"DiskSelectionPageBeanVirtualStorageDisks",
									ImageLocale.current()),
					"");
			tableDetails.add(tableNode);
		}

		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		return tableDetails;
	}

	public boolean isLastSubstep() {
		// Always false, so this page is never reported as the final substep.
		return false;
	}
	@Override
	protected String getPageToBeValidatedID() {
		// This id is the value sent as the requesting page in every validation call made by
		// validate().
		return "DISK_SELECTION_PAGE";
	}
}
