/*
 * Backing bean for the import wizard's welcome page. It passes the persistence key for the "show
 * welcome" setting to the shared welcome-page superclass and supplies the page name and the
 * localized TOC title, title and description. It also resolves the client id of the show-welcome
 * component and opens task help from the learn-more link. reset and performPreProcessing do
 * nothing.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImportWelcomePageBean extends CommonWizardWelcomePageBean 
{
  public static final String PAGE_NAME = "importWelcomePage";  // Backing name
  /**
   * Persistence key handed to the superclass constructor, under which the show-welcome choice is
   * stored.
   */
  public static final String PERSISTENCE_IMPORT_WIZARD_SHOWWELCOME = "importWelcomeBean.showWelcome";
        
  public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";
  /**
   * Help lookup key, which is this class's fully qualified name.
   */
  private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.importimage.ImportWelcomePageBean";

  public ImportWelcomePageBean()
  {
    super(PERSISTENCE_IMPORT_WIZARD_SHOWWELCOME);
  }
  
  /**
   * Searches the whole view root for the show-welcome component and returns its full client id,
   * which includes any naming-container prefixes. The component must exist in the current view.
   */
  public String getShowWelcomeId()
  {
    UIComponent nameComp = JSFUtils.findComponentInRoot(ImportWelcomePageBean.PAGE_SHOW_UICOMPONENT_ID);    
    
    return nameComp.getClientId(FacesContext.getCurrentInstance()); 
  }
  
  @Override
  public String getWizardTOCTitle()
  {
    return getNLSString("LABEL_TOC_TITLE_IMPORT_WIZARD_PAGE_WELCOME");
  }

  @Override
  public String getWizardTitle()
  {
    return getNLSString("LABEL_TITLE_IMPORT_WIZARD_PAGE_WELCOME");
  }
  
  @Override
  public String getWizardDescription()
  {
    return getNLSString("LABEL_DESCRIPTION_IMPORT_WIZARD_PAGE_WELCOME");
  }

  @Override
  public String getPageName()
  {
    return PAGE_NAME;
  }
  
  /**
   * Always false, so the welcome page always takes part in the wizard.
   */
  @Override
  public boolean isHidden() 
  {
    return false;
  }
  
  @Override
  public void reset()
  {
    
  }
  
  /**
   * Looked up by binding on each call, which requires an active FacesContext.
   */
  public static ImportWelcomePageBean getInstance()
  {
       FacesContext fc = FacesContext.getCurrentInstance();
       // Use Application binding to look up the bean.
       return (ImportWelcomePageBean)fc.getApplication().createValueBinding( "#{importWelcomeBean}" ).getValue(fc);
  }

  public void performPreProcessing()
  {
  }
  
  /**
   * The link targets the JavaScript container, so the help launch runs as a client-side action
   * rather than a page navigation.
   */
  public String getLearnMoreLinkTargetAction()
  {
    return UIUsmcForm.getJavaScriptContainerClientId();
  }
    
  public void learnMoreLinkHandler( ActionEvent event ) throws AbortProcessingException
  {
    // Maps the key to a task help id, which the per-thread GUI service then opens.
    INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);

    INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        
    // Launch the help.
    guiService.launchHelp(helpId);
  }
}
