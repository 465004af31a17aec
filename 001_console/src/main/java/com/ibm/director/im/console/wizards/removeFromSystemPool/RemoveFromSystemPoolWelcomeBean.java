package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

/**
 * Welcome page of the Remove from System Pool wizard.
 * 
 * Summary page will appear at the end of the wizard and allow performing the action.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RemoveFromSystemPoolWelcomeBean  extends CommonWizardWelcomePageBean {

    // Strings uniqly identifying this page.
    public static final String PAGE_NAME = 
        "com.ibm.director.im.console.wizards.removeFromSystemPool."
        + "RemoveFromSystemPoolWelcomeBean";
    
    /**
     * Handed to the parent constructor as the persistence key for the show-welcome setting.
     */
    public static final String PERSISTENCE_REMOVE_FROM_SYSTEM_PPOL_WIZARD_SHOWWELCOME = "RemoveFromSystemPoolWelcomeBean.showWelcome";
    
    /**
     * Constructor. Passes the persistence key to the parent.
     */
    public RemoveFromSystemPoolWelcomeBean() {
        super(PERSISTENCE_REMOVE_FROM_SYSTEM_PPOL_WIZARD_SHOWWELCOME);
    }

    
    /**
     * Get an instance of this bean.
     * 
     * @return An instance of this bean.
     */
    public static RemoveFromSystemPoolWelcomeBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();

        // Resolved through the faces expression, so the state machine and the page set receive the
        // managed instance for the configured scope.
        return (RemoveFromSystemPoolWelcomeBean)fc.getApplication().
        			createValueBinding("#{removeFromSystemPoolWelcomeBean}").getValue(fc);
    }
    
    /**
     * Get the description for this page.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_WIZARD_DESC", ImageLocale.current());
    }


    // Inherited from CommonWizardPageBean
    /**
     * Get the Title for this page.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_WELCOME_TITLE", ImageLocale.current());
    }
    
    /**
     * Get the name to be displayed in the table of contents frame. 
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_WELCOME_TITLE", ImageLocale.current());
    }

    /**
     * Get the name of this page.
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Indicate whether this page should be hidden.
     * This is used for the table of contents frame.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * Reset this bean to defaults.
     * Is invoked when this bean is not reused.
     */
    @Override
    public void reset() {
    }
    
    /**
     * Form validation is performed here, as well as any processing
     * that should occur when the page is validated.
     * 
     * @return  the status of the validation 
     * 
     */
    public PageStatus validate(boolean browse) {
        // Always VALID, so this page never blocks moving on.
        return PageStatus.VALID;
    }
    
	@Override
	public void performPostProcessing() {
		// The inherited write() is the only post-processing step. The state machine reads
		// isShowWelcome() on reset to decide whether to step past this page.
		write();
		

	}

	public void performPreProcessing() {
		// Nothing
	}

}
