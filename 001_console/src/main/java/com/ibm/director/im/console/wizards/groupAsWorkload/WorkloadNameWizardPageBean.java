package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/**
 * Wizard page bean for the workload name and description.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
						"(C) Copyright Acme Systems Inc. 2009, 2011 All Rights Reserved.\n\n" +
						"US Government Users Restricted Rights - Use, duplication or\n" +
						"disclosure restricted by GSA ADP Schedule Contract with\n" +
						"Acme Systems Inc.\n\n\n")
public class WorkloadNameWizardPageBean extends GenericUIBean implements ITabbedPanelPage {

	/**
	 * A name must be 1 to 256 characters after trimming. These bounds also fill the two parameters
	 * of the length error message.
	 */
	private long nameParmMax = 256;
	/**
	 * Descriptions longer than 256 characters fail; exactly 256 passes.
	 */
	private int descParmMax = 256;
	private long nameParmMin = 1; 
	public static final String PAGE_NAME = "workloadNamePage";

	private static final String NAME_LABEL_UICOMPONENT_ID = "nameLabel";
	private static final String NAME_UICOMPONENT_ID= "name";

	private String name = "";
	private String description = "";

	public WorkloadNameWizardPageBean() {
	}
	
	public String getNameId() {
		// The component must exist in the current view. Its client id is the id the rendered page
		// uses for the field.
		UIComponent nameComp = JSFUtils.findComponentInRoot(NAME_UICOMPONENT_ID);
		return nameComp.getClientId(FacesContext.getCurrentInstance());
	}

	public String getNameLabelId () {
		UIComponent nameLabelLabelComp = JSFUtils.findComponentInRoot(NAME_LABEL_UICOMPONENT_ID);
		return nameLabelLabelComp.getClientId(FacesContext.getCurrentInstance());
	}

	public void init(FacesContext facesContext) {
	}

	/**
	 * Sets name of the workload
	 * @param workloadName
	 */
	public void setName(String workloadName) {
		this.name = workloadName;

		if(this.name != null) {
			// Because of trimming, a name made only of spaces becomes "" and fails the minimum
			// length of 1.
			name = name.trim();
		}
	}

	/**
	 * Returns the current workload name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the page id for this page in the navigation service.
	 *
	 * @return the page id
	 */
	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public void performPostProcessing() {
		
	}

	@Override
	public void performPreProcessing() {

	}

	@Override
	public void reset() {
		// Resets to empty strings, not null, so validate can call length on the name.
		name = "";
		description = "";
	}
	
	/**
	 * Validates the name and description lengths.
	 * For a definition of the possible return status, see PageStatus.  
	 * @return the page status
	 */
	@Override
	public PageStatus validate(boolean isValidate) {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Clears messages left from earlier submissions, so only this run's messages show.
		ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());

		PageStatus result = PageStatus.VALID;
		// Validation stops at the first failure, so at most one message shows. A bad name hides a
		// too-long description.
		if((name == null) || (name.length() < nameParmMin) || (name.length() > nameParmMax)){
			String[] parms = {
					String.valueOf(nameParmMin), 
					String.valueOf(nameParmMax)
			};
			displayTMSMessage("DEPLOY_WIZARD_NAME_LENGTH_ERROR",parms);

			// WARNING_PROHIBIT_PAGE_CHANGE keeps the user on this page.
			return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
		}
		
		// A null description passes.
		if((description!=null) && (description.length() > descParmMax)){
			displayTMSMessage("DESCRIPTION_LESS_THAN_256_CHARACTERS");

			return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
		}
		return result;
	}

	/**
	 * Returns a reference to this bean using Faces utilities.
	 */
	public static WorkloadNameWizardPageBean getInstance() {

		FacesContext fc = FacesContext.getCurrentInstance();

		return (WorkloadNameWizardPageBean)fc.getApplication()
             .createValueBinding("#{workloadNameWizardPageBean}").getValue(fc);

	}
	
	/**
	 * Returns the wizard description.
	 * 
	 * @return the description text.  
	 */
	@Override
	public String getWizardDescription() {		
		return ImageConsoleStringFetcher.getString("GroupAsWorkloadNameDescription");
	}	
	
	/**
	 * Returns the wizard title for the table of contents.
	 * 
	 * @return the TOC title
	 */
	@Override
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("GroupAsWorkloadNameTOCTitle");
	}
	
	/**
	 * Returns the wizard title for the top of the wizard.
	 * 
	 * @return the wizard title.  
	 */
	@Override
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("GroupAsWorkloadNameTitle");
	}	
	
	/**
	 * Cleanup method
	 */	
	@Override
	public void destroy() {

		// The fields are cleared only on the first destroy, but super.destroy runs every time.
		if (!isDestroyed()) {
			name = null;
			description = null;
		}

		super.destroy();
	}
	
	/**
	 * Get method for the description text
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the descrption text
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This method will determine if the icon block should be displayed or not
	 */
	public boolean isIconRendered() {
		return false;
	}
	
	/**
	 * This method will retrieve the workload icon
	 */
	public String getIconImage() {
		return "";
	}

	/**
	 * Properties tab title.
	 */	
	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("DisplayName");
	}

	/**
	 * Properties title.
	 */		
	public String getPropertiesTitle() {
		return null;
	}	

	/**
	 * Properties description.
	 */		
	public String getPropertiesDescription() {
		return "PropDesc";
	}	

}
