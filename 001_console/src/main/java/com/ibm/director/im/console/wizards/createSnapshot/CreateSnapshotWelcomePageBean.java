/*
 * Backs the wizard's welcome step and supplies its localized titles and the client id of the
 * show-welcome control. The constructor passes a persistence key to the inherited welcome bean.
 * The state machine's reset reads isShowWelcome from this bean to decide whether to skip the step.
 * reset and performPreProcessing do nothing.
 */
package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 *  Create snapshot wizard welcome page bean 
 **/

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n") 
public class CreateSnapshotWelcomePageBean extends CommonWizardWelcomePageBean {

	public static final String PAGE_NAME = "createSnapshotWelcomePage";
	/**
	 * This key is the only argument given to the superclass constructor.
	 */
	public static final String PERSISTENCE_CREATE_SNAPSHOT_WIZARD_SHOWWELCOME = "createSnapshotWelcomeBean.showWelcome";
	public static final String PAGE_SHOW_UICOMPONENT_ID="showWelcomeId";
	
	public CreateSnapshotWelcomePageBean()
	{
		super(PERSISTENCE_CREATE_SNAPSHOT_WIZARD_SHOWWELCOME);
	}
	
	public String getShowWelcomeId()
	{
		// Searches the view root for the component whose id is showWelcomeId.
		UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);

		// Returns the client id as rendered, which under JSF can include naming-container prefixes
		// and so differ from the plain component id.
		return nameComp.getClientId(FacesContext.getCurrentInstance());
	}
	@Override
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("CREATE_SNAPSHOT_WELCOME_TITLE", ImageLocale.current());
	}

	@Override
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("CREATE_SNAPSHOT_WELCOME_TITLE", ImageLocale.current());
	}

	@Override
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("CREATE_SNAPSHOT_WELCOME", ImageLocale.current());
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden() {
		return false;
	}
	
	/**
	 * Resolves the bean under the createSnapshotWelcomePageBean expression, which resetWizard and
	 * the page set use to get this page.
	 */
	public static CreateSnapshotWelcomePageBean getInstance() {
		final FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateSnapshotWelcomePageBean) fc.getApplication()
		.createValueBinding("#{createSnapshotWelcomePageBean}")
		.getValue(fc);
	}

	@Override
	public void reset() {
	}

	public void performPreProcessing()
	{
		
	}
}
