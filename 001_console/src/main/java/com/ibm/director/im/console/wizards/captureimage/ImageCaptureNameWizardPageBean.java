/*
 * Backs the wizard page that collects the image name, description and comma-separated search tags,
 * and checks them in validate. The trimmed name must be 1 to 256 characters, the description at
 * most 256, and the tags at most 10 entries. The tags text is also kept in a ParameterText with ID
 * 208, which getSettingsFromBean returns and getKnownParameters describes for action type 17. When
 * the shared create-image bean reports no visible source page, this page prepares the repository
 * list in both pre-processing and validate. With exactly one repository it also runs the TARGET
 * check and prepares the network and OS pages. For container type 2 the titles switch to the
 * migrate texts.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

@Copyright(
		"\n\nLicensed Materials - Property of Sample Vendor Ltd.\n\n"
		+ "(C) Copyright Sample Vendor Ltd. 2008, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Sample Vendor Ltd.\n\n\n")
public class ImageCaptureNameWizardPageBean extends GenericUIBean 
{
    public static final String PAGE_NAME = "imageCaptureNameView";

    private static final String NAME_LABEL_UICOMPONENT_ID = "nameLabel";
    private static final String NAME_UICOMPONENT_ID = "name";
    
    private String name = "";
    private String description = "";
    private String searchTags = "";
    /**
     * Inclusive bounds for the trimmed name length, also passed as the two substitution values of
     * the length error message.
     */
    private static final long nameParmMin = 1;
    private static final long nameParmMax = 256;
    private static final int descParmMax = 256;
    private static final int MAX_NO_OF_SEARCH_TAGS = 10;
    
    /**
     * Holds the search tags as parameter 208; getKnownParameters builds a separate object with the
     * same ID and names.
     */
    private ParameterText m_advancedSearchTag = new ParameterText
        (	
        208, 
        "searchtags",
        "searchTags", 
        0L, 0L
        );    
    
    /**
     * Expects a component with ID name in the view root and returns its client ID for the current
     * request.
     */
    public String getNameId()
    {
        UIComponent nameComp = JSFUtils.findComponentInRoot(NAME_UICOMPONENT_ID);
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    public String getNameLabelId()
    {
        UIComponent nameLabelLabelComp = JSFUtils.findComponentInRoot(NAME_LABEL_UICOMPONENT_ID);
        return nameLabelLabelComp.getClientId(FacesContext.getCurrentInstance());
    }

    public void setName(String imageName)
    {
    	this.name = imageName;
    	// Only non-null input is trimmed, so " Abc " is stored as "Abc", while null stays null and
    	// later fails the length check in validate.
    	if (name != null)
    	{
    		name = name.trim();
    	}
    }
    public String getName()
    {
        return name;
    }
   
    public String getPageName()
    {
        return PAGE_NAME;
    }

    public boolean isHidden()
	{
		return false;
	}
 
	public void performPostProcessing()
	{
		super.performPostProcessing();
		clearAllErrorMessages();
	}
	
	public void performPreProcessing()
	{
		super.performPreProcessing();
		clearAllErrorMessages();
		// without a source page, the repositories are prepared here
		IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
		// Preparation happens here only when no source page is shown; an empty list shows a
		// message but does not stop the page from opening.
		if (bean.isSourcePageVisible() == false)
	  	{
			bean.prepareRepositoriesWizardPage();
	  	   	if (bean.getNbrRepositories() == 0)
	  	   	{
	  	   		displayTMSMessage("CAPTURE_WIZARD_NO_REPOSITORIES");
	  	   	}
	  	}
	}
	
	public void reset()
	{
		this.name = "";
		this.description = "";
		this.searchTags = "";
	}
	public PageStatus validate(boolean isValidate)
	{
		// Example: a 257-character name fails here with 1 and 256 in the message; an all-blank
		// name also fails because setName trimmed it to length 0.
		if (this.name == null || this.name.length() < nameParmMin || this.name.length() > nameParmMax)
		{
			String[] substitutionVariables = new String[2] ;
			substitutionVariables[0] = String.valueOf(nameParmMin);
			substitutionVariables[1] = String.valueOf(nameParmMax);
			displayTMSMessage("CAPTURE_WIZARD_NAME_LENGTH_ERROR", substitutionVariables);
			return PageStatus.ERROR;
		}
		// setDescription turns null into an empty string, but destroy sets null, so null is
		// allowed through here.
		if (this.description != null && this.description.length() > descParmMax)
		{
		    String descMax = String.valueOf(descParmMax);
		    String[] substitutionVariables = new String[1];
		    substitutionVariables[0] = descMax;
		    displayTMSMessage("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR", substitutionVariables);
		    return PageStatus.ERROR;
		}
		
        
        if (searchTags != null && searchTags.length() > 0)
        {
            // split drops trailing empty strings, so "a,b," counts as 2 entries and "a,,b" as 3.
            // Eleven or more entries block the page change with a warning rather than an error.
            String [] t = searchTags.split(",");
            if (t.length > MAX_NO_OF_SEARCH_TAGS)
            {
                displayTMSMessage("SEARCH_TAGS_MAX_COUNT_ERROR",  new String[]{String.valueOf(MAX_NO_OF_SEARCH_TAGS)});
                return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
            }
            // The parameter is updated here only for non-empty tags; getSettingsFromBean copies
            // the tags again in any case.
            if (m_advancedSearchTag != null)
            {
                m_advancedSearchTag.setValue(searchTags);
            }
        }
                
		IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
		// Preparation is repeated here, and unlike pre-processing, zero repositories now fail the
		// page.
		if (bean.isSourcePageVisible() == false)
		{
			bean.prepareRepositoriesWizardPage();
			if (bean.getNbrRepositories() == 0)
			{
				displayTMSMessage("CAPTURE_WIZARD_NO_REPOSITORIES");
				return PageStatus.ERROR;
			}
			else if (bean.getNbrRepositories() == 1)
			{
				// With exactly one repository this page does what the repository page's validate
				// does. The TARGET check runs only when a server ID is set, and then the
				// network-mapping and OS preparation status is returned as is.
				boolean isValid = true;
				if (IMConsoleCreateImageBean.getInstance().getServerID() != null)
				{
					// validate against the target
					ParameterText validationType = new ParameterText
					(
							285,
							"validation type", "validation type"
					);
					validationType.setValue("TARGET");
				    isValid = validateToResourceFeature(validationType, null, null, null);
				}
				
				if (isValid)
				{
					return bean.prepareWizardPagesNetworkMappingAndOS();
				}
				else
				{
					return PageStatus.ERROR;
				}
			}
		}
		
		// Two or more repositories, or a visible source page, return VALID and leave further
		// checks to later pages.
		return PageStatus.VALID;
	}

	public static ImageCaptureNameWizardPageBean getInstance()
	{
    	FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageCaptureNameWizardPageBean) fc.getApplication().createValueBinding(
        "#{imageCaptureNameWizardPageBean}").getValue(fc);		
	}
 
	public String getWizardDescription()
	{
		// Container type 2 switches each of the three wizard texts to a migrate string from
		// ImageConsoleStringFetcher; other types use this page's NLS keys.
		int containerType = this.getContainerType();
		if (containerType == 2)
		{
			return ImageConsoleStringFetcher.getString("MigrateVADescription");
		}
		return this.getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_NAME");
	}
	public String getWizardTOCTitle()
	{
		int containerType = this.getContainerType();
		if (containerType == 2)
		{
			return ImageConsoleStringFetcher.getString("MigrateVATOCTitle");
		}
		return this.getNLSString("LABEL_TOC_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_NAME");
	}
	public String getWizardTitle()
	{
		int containerType = this.getContainerType();
		if (containerType == 2)
		{
			return ImageConsoleStringFetcher.getString("MigrateVATitle");
		}
		return this.getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_NAME");
	}

    public void destroy()
    {
    	if (this.isDestroyed() == false)
    	{
        	// Unlike reset, which restores empty strings, this sets the fields to null, which
        	// validate and getSummary then see.
        	this.name = null;
        	this.description = null;
        	this.searchTags = null;
    	}
        super.destroy();
    }
    
    public String getDescription()
    {    	
    	return this.description;
    }
    public void setDescription(String desc)
    {
    	this.description = desc == null ? "" : desc;
    }
    public String getSearchTags()
    {
        return this.searchTags;
    }    
    public void setSearchTags(String t)
    {
        this.searchTags = t == null ? "" : t;
    }    

  
    
	/**
	 * Fills the three placeholders of MigrateVASummary with name, description and tags, in that
	 * order.
	 */
	public String getSummary()
	{
	    String[] substitutions = new String[3];
	    substitutions[0] = this.name;
	    substitutions[1] = this.description;
	    substitutions[2] = this.searchTags;
	    return ImageConsoleStringFetcher.getString("MigrateVASummary", substitutions);
	}
	
    public List<Parameter> getSettingsFromBean()
    {
   	 Logger.entering();
         List<Parameter> parameters = new Vector<Parameter>();
         if (m_advancedSearchTag != null)
         {
             // The current tags are copied in before returning, so the parameter holds the latest
             // text even when validate did not set it.
             m_advancedSearchTag.setValue(getSearchTags());
             parameters.add(m_advancedSearchTag);
         }
       Logger.exiting(parameters);
         return parameters;
   }
    
    public ParameterList getKnownParameters( int eActionType )
    {
        ParameterList taskParameters = null;
        // Only action type 17 yields a list; any other type returns null.
        if (eActionType == 17)
        {
            Parameter[] parms = new Parameter[1];
            parms[0] = new ParameterText( 208, 
                    "searchtags",
                    "searchTags", 
                    0L, 0L
                    );
            taskParameters = new ParameterList("ImageCaptureNameWizardPageBean",parms); 
        }
       
        return taskParameters;
    }
    
}
