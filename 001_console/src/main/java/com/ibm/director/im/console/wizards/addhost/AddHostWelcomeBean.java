package com.ibm.director.im.console.wizards.addhost;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

/**
 * The welcome page of the add host to ensemble wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class AddHostWelcomeBean extends CommonWizardWelcomePageBean {

	/**
	 * The name of the page.
	 */
	public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.addhost.AddHostWelcomeBean";

	/**
	 * The name of the persistence object used to determine whether to show the
	 * welcome message.
	 */
	public static final String PERSISTENCE_UPDATEUI_GETTINGSTARTEDENSEMBLE_WIZARD_SHOWWELCOME = "AddHostWelcomeBean.showWelcome"; //$NON-NLS-1$;

	/**
	 * Create an instance of <code>AddHostWelcomeBean</code>
	 */
	public AddHostWelcomeBean() {
		// Key under which the base class persists the show-welcome choice that
		// AddHostStateMachine.resetWizard checks.
		super(PERSISTENCE_UPDATEUI_GETTINGSTARTEDENSEMBLE_WIZARD_SHOWWELCOME);
	}

	/**
	 * Get an instance of this managed bean.
	 * 
	 * @return the managed bean instance.
	 */
	public static AddHostWelcomeBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Resolves the managed bean by expression; needs a current FacesContext.
		return (AddHostWelcomeBean) fc.getApplication().createValueBinding(
				"#{addHostWelcomeBean}").getValue(fc); //$NON-NLS-1$
	}

	/**
	 * Get the wizard description
	 */
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString(
				"WELCOME_TO_ADD_HOST_PANEL_DESCRIPTION", //$NON-NLS-1$
				ImageLocale.current());
	}

	/**
	 * Get the wizard title
	 */
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString(
				"WELCOME_TO_ADD_HOST_PANEL_TITLE", //$NON-NLS-1$
				ImageLocale.current());
	}

	/**
	 * Get the wizard TOC title
	 */
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString(
				"WELCOME_TO_ADD_HOST_PANEL_TITLE", //$NON-NLS-1$
				ImageLocale.current());
	}

	/**
	 * Get the bean name.
	 */
	public String getPageName() {
		// Must equal this class's fully qualified name, which
		// AddHostStateMachine.isWelcomeStepSelected compares against.
		return PAGE_NAME;
	}

	/**
	 * This page is never hidden
	 */
	public boolean isHidden() {
		return false;
	}

	/**
	 * Persist the welcome page preference.
	 */
	public void performPostProcessing() {
		// The write result is ignored here; doFinishAction writes again at finish and checks it.
		write();
	}

	/**
	 * No pre-processing required.
	 */
	public void performPreProcessing() {
	}

	/**
	 * No reset action for this page.
	 */
	public void reset() {
		// Nothing to do
	}

	/**
	 * Always valid
	 */
	public PageStatus validate(boolean checkOnly) {
		// Never blocks moving to the next page.
		return PageStatus.VALID;
	}

}
