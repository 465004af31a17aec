/*
 * Backs the import wizard's digital-signature panel. setPanelVisibility asks the IM service
 * whether the import object contains a digital signature. The panel is hidden when a signature is
 * present and shown when there is none or when the check throws. The page keeps a single user
 * choice, importWithoutDigitalSignature, which defaults to true. validate accepts the page when
 * that flag is set, and otherwise shows a localized error and returns ERROR. Because m_bIsHidden
 * starts as true, the panel stays hidden until setPanelVisibility has run.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.vmcontrol.ui.activator.Activator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Bean implementation for Digital Signature panel.
 * 
 */
@Copyright(
        "\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n"
)
public class ImportDigitalSignaturePageBean extends CommonWizardPageBean {

    //whether this panel is hidden
    private boolean m_bIsHidden = true;

    /**
     * Defaults to true, so validate passes unless the user clears this choice.
     */
    private boolean importWithoutDigitalSignature = true;

    /**
     * EL expression used by getInstance; the bean name differs from PAGE_NAME.
     */
    private static final String IMPORT_DIGITAL_SIGNATURE_BEAN = "#{importDigitalSignatureBean}";  //$NON-NLS-1$

    /** This is the page name used to generate use paging */
    public static final String PAGE_NAME = "importDigitalSignaturePage"; //$NON-NLS-1$

    //show digital signature panel persistence key
    public static final String PERSISTENCE_IMPORT_WIZARD_SHOWDIGITALSIGNATURE = "importDigitalSignatureBean.show"; //$NON-NLS-1$

    /**
     * Must match the component id in the page exactly as spelled here, since
     * getShowDigitalSignatureId looks it up by this string.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showDigitalSignitureId"; //$NON-NLS-1$

    /**
     * Help topic key that learnMoreLinkHandler resolves through NavHelpIdService.
     */
    private static final String DIGITAL_SIGNATURE_LEARN_MORE_HELP_ID = "com.ibm.director.im.console.import.digitalSignature.learnmore"; //$NON-NLS-1$

    /**
     * Nothing to load from the capability for this panel.
     */
    public void loadDataFromCapabilityObject(Capability capability) {
    }

    /**
     * Validates the page.
     */
    @Override
    public PageStatus validate(boolean isValidate) {
        String msg;
        boolean bImportWithoutDigitalSignature = isImportWithoutDigitalSignature();

        // Choosing to import without a signature is the only way this page validates; no message
        // is shown in that case.
        if (bImportWithoutDigitalSignature) {
            return PageStatus.VALID;
        } else {
            // The error text is fetched as a localized string before being displayed.
            msg = ImageConsoleStringFetcher.getString("ERROR_DIGITAL_SIGNATURE_REQUIRED"); //$NON-NLS-1$           
            displayTMSMessage(msg);
            // ERROR is returned rather than ERROR_ALLOW_PAGE_CHANGE, which the OVA list page uses
            // for its missing-selection error.
            return PageStatus.ERROR;
        }
    }

    /**
     * Sets whether to import without a digital signature.
     * 
     * @param importWithoutDigitalSignature
     */
    public void setImportWithoutDigitalSignature(boolean importWithoutDigitalSignature) {
        this.importWithoutDigitalSignature = importWithoutDigitalSignature;
    }

    /**
     * @return isImportWithoutDigitalSignature
     */
    public boolean isImportWithoutDigitalSignature() {
        return importWithoutDigitalSignature;
    }

    @Override
    public boolean isHidden() {
        return m_bIsHidden;
    }

    /**
     * Helper method that sets the visibility of this panel. 
     * Hidden if the import object contains a digital signature; shown if the check fails.
     * @param importObj 
     */
    public void setPanelVisibility(ImportObject importObj) {
        try {
            // The environment carries the current UI locale, and the second argument is null.
            IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);

            // The service's answer becomes the hidden flag directly: true (a signature is present)
            // hides the panel, and false shows it.
            m_bIsHidden = Activator.getIMService().containDitigalSignature(importObj, env);

        } catch (ImportException e) {
            Logger.severe("Checking if valid digital signature failed" + e); //$NON-NLS-1$
            // A failed check is logged, and the panel is shown so that the user still makes the
            // signature choice.
            m_bIsHidden = false;
        } catch (IMException e) {
            Logger.severe("Checking if valid digital signature failed" + e); //$NON-NLS-1$
            // Same handling for the more general IMException: log the failure and show the panel.
            m_bIsHidden = false;
        }

    }

    public String getShowDigitalSignatureId() {

        UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);
        // Precondition: a component with id showDigitalSignitureId must exist in the current view
        // root.
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("DigitalSignatureTOCTitle"); //$NON-NLS-1$
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("DigitalSignatureTitle"); //$NON-NLS-1$
    }

    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("DigitalSignatureDescription"); //$NON-NLS-1$
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Perform prior any step in JSF life cycle.
     */
    public void performPreProcessing() {
        Logger.entering();
        // Removes error messages left by an earlier validate call, such as the signature-required
        // error, before the page is processed again.
        clearAllErrorMessages();
        Logger.exiting();
    }

    /**
     * The panel's flags are not reset here, so the user's choice and the visibility survive a
     * reset call.
     */
    @Override
    public void reset() {
    }

    public static ImportDigitalSignaturePageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImportDigitalSignaturePageBean) fc.getApplication()
                .createValueBinding(IMPORT_DIGITAL_SIGNATURE_BEAN).getValue(fc);
    }

    /**
     * Nothing is copied out of this page after it is submitted.
     */
    @Override
    public void performPostProcessing() {
    }

    /**
     * @return Action id to execute on learn more help click
     */
    public String getHelpLinkTargetAction() {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    /**
     * Learn more link click event handler.
     * 
     * @param e action event
     * @throws AbortProcessingException
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(
                DIGITAL_SIGNATURE_LEARN_MORE_HELP_ID);
        // Precondition: the thread context must hold an INavGuiService under that interface's
        // class name.
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
                .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
}
