/*
 * Defines the console page task for the summary page, which the base class opens through PAGE_UID
 * and which is identified by TASK_ID. TASK_ID also serves as the permission identifier. getTitle
 * builds a product-and-edition heading in three steps: it checks two license statuses in turn,
 * picks an edition branding key from the results, and formats the short product name together with
 * that edition text. Both description getters read the same bundle key, and the remaining
 * overrides return constants.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright ("\n" + 
        "\n" + 
        "Licensed Materials - Property of IBM\n" + 
        "\n" + 
        "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n" + 
        "\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n" + 
        "\n" + 
        "\n")
public class SummaryTask extends DefaultISCPageTask {
    // Also returned by getPermissionId, so changing this value changes the permission identifier
    // as well.
    public static final String TASK_ID = "com.ibm.director.im.console.summary.SummaryTask";
    public static final String PAGE_UID = "com.ibm.director.im.console.summary.navElem";
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultISCPageTask#getTaskID()
     */
    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    public boolean isHidden() {
        return false;
    }

    // Returns null, so this task supplies no target resource criteria.
    public ResourceListCriteria getTargetSpec() {
        return null;
    }
    
    
	// The edition key is chosen like this. If the system pools status is anything but 2, the
	// enterprise key is used. If system pools is 2 but the image manager status is not, the
	// standard key is used. If both are 2, the express key stays. Both branding lookups use
	// ImageLocale.current(), and the final format call takes no locale.
	public String getTitle(Locale locale)
	{
    	// need to get the product and edition.
    	String productBabel = null;
    	String productNameID = "VMC_FULL_NAME";
    	String productEditionID = null;
    	
    	int imageManagerLicState;
		// get the license state for system pools
		imageManagerLicState = LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS);

		// Default edition key; it survives only when both license checks return 2.
		productEditionID = "VMC_EXPRESS_EDITION_NAME_EXTENSION";

    	// a license status of 2 means the license is valid
    	if(imageManagerLicState != 2)
    	{
    		// Enterprise
    		productEditionID = "VMC_ENTERPRISE_EDITION_NAME_EXTENSION";
    	} else
    	{
    		// is it ENT or STD ?
    		imageManagerLicState = LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER);
    		// imageManagerLicState is reused here, so the system pools status it held is
    		// overwritten by the image manager status.
    		if(imageManagerLicState != 2)
    		{
    			// no image manager only system pools - that is STD
        		productEditionID = "VMC_STANDARD_EDITION_NAME_EXTENSION";
    		}
    	}

    	String productEdition = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), productEditionID );
    	String productShortname = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_SHORT_NAME" );

    	// The short name fills the first template argument and the edition text fills the second.
    	productBabel = ImageConsoleStringFetcher.getString("ProductEdition", new String[]{productShortname, productEdition});
    	
    	return productBabel;
	}

	public String getDescription(Locale locale)
	{
		return ImageConsoleStringFetcher.getString("SummaryTaskDescription", locale);
	}
	
	// Uses the same string key as getDescription, so both methods return the same text for a given
	// locale.
	public String getContextChooserDescription(Locale locale)
	{
		return ImageConsoleStringFetcher.getString("SummaryTaskDescription", locale);
	}

	// Supplies the page UID the base class uses to locate the page; the activation context
	// argument is not read.
	protected String getpageUID(IUserInterfaceActivationContext arg0) 
	{
		return PAGE_UID;
	}

	public int isTargeted() {
		return 2;
	}
	
    /**
     * Get the category to which this task belongs
     * 
     * @return category UID
     */
    public String  getCategory ()
    {
        return "SystemConfigurationRootMenu";        
    }

    /**
     * Get identifier for the task permission
     *  
     * @return task permission identifier
     */
    public String getPermissionId() 
    {
        // Delegates to getTaskID, so the permission identifier always equals TASK_ID.
        return getTaskID();
    }

}
