/*
 * Serves as the summary page of the create-repository wizard. It has no input of its own: validate
 * always returns VALID and the pre- and post-processing hooks do nothing. getSummary gathers the
 * summaries of the name, target system and storage pages, in that order, through each bean's
 * getInstance, so it reflects whatever those session beans hold when the page renders.
 */
package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

@Copyright("""


Licensed Materials - Property of Examplecorp

(C) Copyright Examplecorp 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Examplecorp.


""")

public class CreateRepositorySummaryBean extends GenericUIBean
{
    public static final String PAGE_NAME = 
    		"com.ibm.director.im.console.wizards.createRepo.CreateRepositorySummaryBean";
  

    /*
     * ------------------------------------------------------------------------
     * | Manadatory interface methods: GenericUIBean                          |
     * ------------------------------------------------------------------------
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString( "CreateRepoSummaryDesc", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoSummaryTitle", ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoSummaryTitle", ImageLocale.current());
    }

    public String getPageName() {
        return CreateRepositorySummaryBean.PAGE_NAME;
    }

    public boolean isHidden() {
        return false;
    }

    public void performPostProcessing() {
    	// does nothing
    }

    public void performPreProcessing() {
    	// does nothing
    }

 
    /**
     * Nothing to check on this page, so the force flag is ignored.
     */
    public PageStatus validate(boolean force) {

        return PageStatus.VALID;
    }

    /*
     * ------------------------------------------------------------------------
     * | Methods: Utility                                                     |
     * ------------------------------------------------------------------------
     */

    public String getSummary() {
        // The target system and storage summaries each begin with their own newline, so with the
        // separators added here those sections follow a blank line.
        StringBuilder summaryText = new StringBuilder( "" );

        // Append summary data from name page
        summaryText.append(CreateRepositoryNameBean.getInstance().getSummary());
        summaryText.append( '\n' );
        // Append summary data from target system page
        summaryText.append(CreateRepositoryTargetSystemBean.getInstance().getSummary());
        summaryText.append( '\n' );
        summaryText.append(CreateRepositoryStorageBean.getInstance().getSummary());

        return summaryText.toString();
    }

    /**
     * Resolves the managed bean named createRepoSummaryBean through the current FacesContext; it
     * needs an active FacesContext.
     */
    public static CreateRepositorySummaryBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return ( CreateRepositorySummaryBean ) fc.getApplication().
                                              createValueBinding(
                                              "#{createRepoSummaryBean}")
                                              .getValue(fc);
    }

    public String getSummaryLabel() {
        // Uses the same text as the page and table-of-contents titles.
        return ImageConsoleStringFetcher.getString( "CreateRepoSummaryTitle", ImageLocale.current());
    }
}
