package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

/**
 * Allows the user to specify a name, description and search tags for the
 * image being imported.
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""") 
public class ImportNameWizardPageBean extends CommonWizardPageBean
{
	// The name of the page
	public static final String PAGE_NAME = "importNameView";

	// The labels associated with the name field
	private static final String NAME_LABEL_UICOMPONENT_ID = "nameLabel";
	/**
	 * getNameId and performPreProcessing look up the input by this ID, so it must match the view.
	 */
	private static final String NAME_UICOMPONENT_ID = "name";

	/**
	 * Fields start empty but destroy sets them to null, so getters may return null afterwards.
	 */
	private String name = "";
	private String description = "";
	private String searchTags = "";

	/**
	 * @return Name field ID
	 */
	public String getNameId()
	{
		UIComponent nameComp = JSFUtils.findComponentInRoot(NAME_UICOMPONENT_ID);
		// A missing component makes this throw NullPointerException.
		return nameComp.getClientId( FacesContext.getCurrentInstance());
	}

	/**
	 * @return Name Label field ID
	 */
	public String getNameLabelId()
	{
		UIComponent nameLabelLabelComp = JSFUtils.findComponentInRoot(NAME_LABEL_UICOMPONENT_ID);
		return nameLabelLabelComp.getClientId( FacesContext.getCurrentInstance());
	}


	/**
	 * {@inheritDoc}
	 */
	public void init(FacesContext facesContext)
	{
	}

	/**
	 * (Required) The name of the image. This value must be unique.
	 * 
	 * @param imageName
	 */
	public void setName(String imageName)
	{
		name = imageName;
		// Surrounding whitespace is dropped, so "  web  " is stored as "web" and an all-blank
		// entry becomes "", which validate rejects.
		if (name != null)
			name = name.trim();
	}

	/**
	 * (Required) The name of the image. This value must be unique.
	 * 
	 * @return The name of the image. This value must be unique.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the name of the page.
	 */
	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	/**
	 * Specifies whether this page should always be hidden. The name page is
	 * always shown.
	 * 
	 * @return false
	 */
	@Override
	public boolean isHidden()
	{
		return false;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Stores the name and description in the import object.
	 */
	@Override
	public void performPostProcessing()
	{
		// Clear any leftover error messages
		this.clearAllErrorMessages();
		
		IMConsoleImportBean bean = IMConsoleImportBean.getInstance();
        ImportObject importObj = bean.getImportObject();
        
        // Unlike performPreProcessing, this assumes an import object already exists.
        importObj.setPackageDescription(description);
        importObj.setPackageName(name);
        bean.setImportObject(importObj);
        
		// The repository page is hidden when there is only one repository
		if( IMConsoleImportBean.getInstance().getRepositoriesList().size() == 1  )
		        IMConsoleImportBean.getInstance().customizationCall();

	}

	/**
	 * Prepares the page before it is shown and sets default values on it.
	 */
	public void performPreProcessing()
	{
		// Clear messages from previous page
		this.clearAllErrorMessages();
		
		IMConsoleImportBean bean = IMConsoleImportBean.getInstance();
        ImportObject importObj = bean.getImportObject();
		// Each time the page is shown, the import object's values replace what the fields held.
		// The name may become null here.
		if( importObj != null ) {
		    name = importObj.getPackageName();
		    description = importObj.getPackageDescription();
		}
        // When the import object does not allow naming, the input is disabled and redrawn so the
        // change takes effect without a full page reload.
        if (importObj != null && !importObj.canSetName()){
            UIInput nameComp = (UIInput) JSFUtils.findComponentInRoot(NAME_UICOMPONENT_ID);
            nameComp.getAttributes().put("disabled", true);
            UsmcUIUtils.dynamicRefreshContainer(FacesContext.getCurrentInstance(), getNameId());
        }
        // Default description, for example "<imported label> /images/a.ova", built from the
        // localized label, one space and the source location.
        if (description==null || description.length() == 0){
            setDescription(getNLSString("LABEL_IMPORTED_FROM_FILE")+
                    " "+bean.getURLovaLocation());
        }
   
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
		// Clear all data entry controls
		name = "";
		description = "";
		searchTags = "";		
	}

	/**
	 * @return Valid if this page validation is successful. Otherwise a
	 *         warning status is returned.
	 */
	@Override
	public PageStatus validate(boolean isValidate)
	{
		// Must provide a name to continue
		if (name == null || name.length() == 0)
		{
            displayTMSMessage("PAGE_NAME_ERROR_MUST_BE_SET");
			// WARNING_PROHIBIT_PAGE_CHANGE keeps the user on this page.
			return (PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
		}

		// At most 256 characters: 256 passes and 257 is rejected.
		if( description != null && description.length() > 256){
			String [] substitutionVariables = { String.valueOf(256) };
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR", ImageLocale.current(), substitutionVariables) );
            return (PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
		}
		
		if(searchTags != null && searchTags.length() > 0)
		{
			// split drops trailing empty strings, so "a,b," counts as 2 tags and "a,,b" counts as
			// 3. More than 10 tags are rejected.
			String[] tags = searchTags.split(",");
			// Validate number of tags
			if (tags.length > 10)
			{
				String val = String.valueOf(10);
				displayTMSMessage("SEARCH_TAGS_MAX_COUNT_ERROR", new String[] {val});
				return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			}
		}

		return (PageStatus.VALID);
	}

	/**
	 * @return The managed ImportNameWizardPageBean instance
	 */
	public static ImportNameWizardPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImportNameWizardPageBean) fc.getApplication().createValueBinding("#{importNameWizardPageBean}").getValue(fc);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardDescription()
	{
		return getNLSString("LABEL_DESCRIPTION_IMPORT_WIZARD_PAGE_NAME");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTOCTitle()
	{
		return getNLSString("LABEL_TOC_TITLE_IMPORT_WIZARD_PAGE_NAME");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTitle()
	{
		return getNLSString("LABEL_TITLE_IMPORT_WIZARD_PAGE_NAME");
	}

	@Override
	public void destroy()
	{
		if (!isDestroyed())
		{
			name = null;
			description = null;
			searchTags = null;
		}

		super.destroy();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the searchTags
	 */
	public String getSearchTags()
	{
		return searchTags;
	}

	/**
	 * @param searchTags the searchTags to set
	 */
	public void setSearchTags(String searchTags)
	{
		this.searchTags = searchTags;
	}
}
