package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
       "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
       "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp." +
       "\n\n\n")
public class CreateRepositoryNameBean extends GenericUIBean {

   /** This page's bean name	 */
   public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryNameBean";

   /** User selected name */
   private String m_name = "";

   // error checking parms
   private final long  nameParmMin = 1;

   /**
    * Both bounds are inclusive: after trimming, a name of 1 to 256 characters passes, while an
    * empty or blank name fails.
    */
   private final int  nameParmMax = 256;

   /** User selected description */
   private String description = "";

   // error checking parms
   private final int  descParmMax = 256;
   
   @Override
   public String getWizardDescription() {
      return ImageConsoleStringFetcher.getString("CreateRepoNameDesc", ImageLocale.current());
   }
   @Override
   public String getWizardTOCTitle() {
      return ImageConsoleStringFetcher.getString("CreateRepoNameTitle", ImageLocale.current());
   }

   @Override
   public String getWizardTitle() {
      return ImageConsoleStringFetcher.getString("CreateRepoNameTitle", ImageLocale.current());
   }

   @Override
   public String getPageName()
   {
      return PAGE_NAME;
   }

   @Override
   public boolean isHidden()
   {
      // This page is not hidden
      return false;
   }

   @Override
   public void performPostProcessing() {
    // nothing to do
   }

   @Override
   public void performPreProcessing()
   {
      // nothing to do
   }

   @Override
   public PageStatus validate(boolean finalCheck)
   {
      PageStatus status= null;
      
      // Messages from an earlier validation are cleared first so only the current errors are
      // shown.
      FacesContext fc = FacesContext.getCurrentInstance();

      // Remove all previous messages
      ErrorMessageHelper.removeAllMessages( ( PortletRequest )fc
              .getExternalContext( ).getRequest( ) );

      // If the name is not within range
      if( m_name.length() < nameParmMin || m_name.length() > nameParmMax ) {
         // Show a message
         String[] parms = {String.valueOf(nameParmMin), String.valueOf(nameParmMax)};
         // The message receives the bounds as text, here "1" and "256".
         displayTMSMessage("DEPLOY_WIZARD_NAME_LENGTH_ERROR", parms );

         // Prohibit page change
         status= PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
      } else {
    		// The description is checked only once the name is valid, so at most one error shows
    		// at a time; a null description passes.
    		if (description != null && description.length() > descParmMax) {
    			displayTMSMessage("DESCRIPTION_LESS_THAN_256_CHARACTERS");
    			status= PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
    			
    		} else {
    			status= PageStatus.VALID;
    		
    		}
      }
      // finalCheck does not change the result; the same rules apply on every call.
      return status;
   }

  /**
   * Returns the user selected name
   * @return
   */
   public String getName()
   {
      return m_name;
   }

   /**
    * Sets the user selected name
    * 
    * @param name  The name to set
    */
   public void setName( String name )
   {
      // remove leading and trailing spaces from the name
      m_name = name.trim( );
   }

   /**
    * Returns the user selected description
    * @return
    */
   public String getDescription() {
      return description;
   }

   /**
    * Sets the user selected description
    * @param description  The description
    */
   public void setDescription( String description ) {
      this.description = description;
   }

   /**
    * Returns the Bean instance
    * @return
    */
   public static CreateRepositoryNameBean getInstance()
   {
      FacesContext fc = FacesContext.getCurrentInstance();
      return( CreateRepositoryNameBean )fc.getApplication()
              .createValueBinding( "#{createRepoNameBean}" )
              .getValue( fc );
   }
   
   public String getSummary()
   {
       Logger.entering( );

       // The summary is a leading newline, the localized header, a newline and then the name, for
       // example "\nheader\nrepo1".
       StringBuffer sumText= new StringBuffer("\n");
       
       sumText.append( ImageConsoleStringFetcher.getString("CreateRepoSummaryNameHeader", ImageLocale.current()) ).append('\n');
       sumText.append( m_name );

       Logger.exiting( sumText.toString() );
       return sumText.toString();
   }
   
}
