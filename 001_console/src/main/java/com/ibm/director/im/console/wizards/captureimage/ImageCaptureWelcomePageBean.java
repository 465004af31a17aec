package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Welcome page bean for the image capture wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageCaptureWelcomePageBean extends CommonWizardWelcomePageBean
{

    /**
     * Faces name of this page; getPageName returns it.
     */
    public static final String PAGE_NAME =
            "imageCaptureWelcomePage";

    // Preference key that stores whether the welcome page is shown
    public static final String PERSISTENCE_IMAGE_CAPTURE_WIZARD_SHOWWELCOME =
            "imageCaptureWelcomeBean.showWelcome";

    /**
     * Must equal the id of the show-welcome component in the page view, since getShowWelcomeId
     * looks the component up by this id.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID =
            "showWelcomeId";

    /**
     * Help task id passed to NavHelpIdService; a clicked button whose id matches neither button
     * constant gets no help id and reaches the error branch.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.captureimage.ImageCaptureWelcomePageBean";

    /**
     * Component ids of the two help buttons; learnMoreLinkHandler compares the clicked component's
     * id against these, so they must match the ids in the view.
     */
    private static final String LEARN_MORE_BUTTON = "learnMoreButton";

    private static final String REQUIREMENTS_HELP_ID = "com.ibm.director.im.console.wizards.captureimage.CaptureRequirements";

    private static final String REQUIREMENTS_BUTTON = "requirementsButton";

    /**
     * Constructor
     */
    public ImageCaptureWelcomePageBean()
    {
        // The base class keeps the show-welcome choice under this preference key, so changing the
        // key loses any choice already saved.
        super( PERSISTENCE_IMAGE_CAPTURE_WIZARD_SHOWWELCOME );
    }


    public String getShowWelcomeId()
    {
        // The lookup uses the plain component id, but the value returned is the rendered client
        // id, which carries the prefixes of enclosing naming containers.
        UIComponent nameComp = JSFUtils.findComponentInRoot(
            PAGE_SHOW_UICOMPONENT_ID );
        return nameComp.getClientId( FacesContext.getCurrentInstance() );
    }

   
    /**
     * Abstract method to get the TOC Title for the Wizard
     * We do this here to centralize the NLS handling
     * 
     * @return  The Wizard title for the TOC.
     */
    @Override
    public String getWizardTOCTitle()
    {
        return this.getNLSString(
            "LABEL_TOC_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_WELCOME" );
    }

    /**
     * Abstract method to get the Title for the Wizard
     * We do this here to centralize the NLS handling
     * 
     * @return  The Wizard title
     */
    @Override
    public String getWizardTitle()
    {
        return this.getNLSString(
            "LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_WELCOME" );
    }

    /**
     * Abstract method to get the Wizard Description for the page
     * We do this here to centralize the NLS handling
     * 
     * @return  The String description
     */
    @Override
    public String getWizardDescription()
    {
        return this.getNLSString(
            "LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_WELCOME" );
    }
    
    /**
     * @return String the name of this page
     */
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * Abstract method
     * Called by AbstractWizardPageBean to indicate
     * whether to display the page in the TOC
     * 
     * @return  True if hide entry should be hidden,
     *          False by default.
     */
    @Override
    public boolean isHidden()
    {
        // Welcome page is always shown
        return false;
    }

   /**
    * Implement the property change handler from AbstractWizardPageBean
    */
   @Override
   public void performPostProcessing() {
      write( );
   }

   /**
    * Implement the property reset required by AbstractWizardPageBean
    */
   @Override
   public void reset( ) {
      // NOOP for now
   }

   /**
    * Implement the begin processing required by AbstractWizardPageBean
    */
   public void performPreProcessing( ) {
      // NOOP for now
   }
    
   /**
    * Gets the current instance of this bean
    * from the current Faces Context
    * 
    * @return  The current instance of this bean
    */
   public static ImageCaptureWelcomePageBean getInstance( ) {
    FacesContext fc = FacesContext.getCurrentInstance();
    // Resolves the managed bean by its faces name, so this name must match the bean registration;
    // JSF creates the bean on first resolution in its scope.
    return ( ImageCaptureWelcomePageBean )fc.getApplication( )
            .createValueBinding( "#{imageCaptureWelcomeBean}" )
            .getValue( fc );
   }
   
 /**
  * Determine what to do when the user clicks on the "Learn More" link
  * 
  * @return
  */
  public String getLearnMoreLinkTargetAction() {
     // TODO: Figure out how to target a particular LFW panel, then can open the learn
     //     more contents in a subwindow of the launch panel.
     return UIUsmcForm.getJavaScriptContainerClientId( );
  }

 /**
  * Launches the Online Help
  * 
  * @param e     The Action Event
  * 
  * @throws AbortProcessingException
  */
  public void learnMoreLinkHandler( ActionEvent e )
  throws AbortProcessingException {
    // Plain component id, not client id, so the comparison does not depend on the naming
    // containers around the button.
    String id = e.getComponent( ).getId( );
    INavHelpId helpId = null;
    // If learn more was clicked
    if ( id.equals( LEARN_MORE_BUTTON ) ) {
        helpId = NavHelpIdService.getInstance().getTaskHelpId( LEARN_MORE_HELP_ID );

    // If requirements was clicked
    } else if ( id.equals( REQUIREMENTS_BUTTON ) ) {
        helpId = NavHelpIdService.getInstance().getTaskHelpId( REQUIREMENTS_HELP_ID );
    }

      // If we got a valid help object
      if ( helpId != null ) {
        // Get the GUI Service to get the help frame
        INavGuiService guiService = ( INavGuiService )ThreadContextService.getCurrent()
        .getAttribute( INavGuiService.class.getName() );

        // Launch Online Help
        guiService.launchHelp( helpId );

      } else {
        // The help object was null
        // Display error and /log an error
        ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), 
             ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog" ) );
        // The clicked id is logged so a missing help topic can be traced back to the button that
        // asked for it.
        Logger.severe( "help topic for id= '"+id+"' not found" );
      }
   }

}
