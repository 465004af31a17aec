/*
 * Backs the welcome page of the create-virtual-server wizard. It supplies the page titles and
 * description from localized strings, the client id of the show-welcome component, and a first
 * line that names the first creation target. The key passed to the superclass identifies the
 * show-welcome setting, which the state machine reads through isShowWelcome on every reset to
 * decide whether to skip this page. Entering the page resets the first-call state of the shared
 * create bean.
 */
package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;

import java.text.MessageFormat;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateVirtualServerWelcomePageBean extends CommonWizardWelcomePageBean
{

	/**
	 * The state machine also uses this name as the cancel outcome and to detect the welcome step,
	 * so renaming it changes both.
	 */
	public static final String PAGE_NAME = "createVirtualServerWelcomePage";

	public static final String PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME = "createVirtualServerWelcomeBean.showWelcome";

	public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";


	public CreateVirtualServerWelcomePageBean()
	{
		super(PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME);
	}

	public String getShowWelcomeId()
	{
		// If no component with id showWelcomeId exists in the view, nameComp is null and the next
		// line throws NullPointerException.
		UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);

		// The client id includes the prefixes of the enclosing naming containers, which the page
		// needs in order to address the rendered element.
		return nameComp.getClientId(FacesContext.getCurrentInstance());
	}

	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("CREATEVS_WELCOME_TITLE", ImageLocale.current());
	}

	@Override
	public String getWizardTitle()
	{
		// Uses the same key as the table-of-contents title, so both show identical text.
		return ImageConsoleStringFetcher.getString("CREATEVS_WELCOME_TITLE", ImageLocale.current());
	}

	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("CREATEVS_WELCOME", ImageLocale.current());
	}

	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden()
	{
		return false;
	}
	
	public String getFirstLine()
	{
		IMConsoleCreateVSBean createVSBean = IMConsoleCreateVSBean.getInstance();
		String firstLine = ImageConsoleStringFetcher.getString("CreateVSWelcomeServer");
		Object args[] = new Object[1];
		args[0] = createVSBean.getFirstTargetName();
		 
		// MessageFormat fills the {0} placeholder with the first target name; for a template
		// "Create on {0}" and target "hostA" the result is "Create on hostA", and single quotes in
		// the template act as escape characters.
		firstLine = MessageFormat.format(firstLine, args);
		return firstLine;
	}
	
	public static CreateVirtualServerWelcomePageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();

		return (CreateVirtualServerWelcomePageBean) fc.getApplication().createValueBinding("#{createVirtualServerWelcomeBean}").getValue(fc);
	}
	
	/**
	 * This page keeps no state of its own, so there is nothing to reset.
	 */
	@Override
	public void reset()
	{
	}

	public void performPreProcessing()
	{
		// reset the first-call state of the create bean
		IMConsoleCreateVSBean.getInstance().resetFirstCall();
	}

}
