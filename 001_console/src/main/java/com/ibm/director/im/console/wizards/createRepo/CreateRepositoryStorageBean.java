/*
 * Runs the storage page of the create-repository wizard: it shows a parameter table of storage
 * choices and records the resource ID of the row the user picks. The target system page builds a
 * capability from getKnownParameters, has it customized for the chosen host, and hands it to
 * loadDataFromCapabilityObject, which fills the table and unhides it. Once the table is shown,
 * validate saves it and reads the first selected row's first parameter into selectedStorageID.
 * getSettingsFromBean and getSummary then report the same table parameter. Other beans reach the
 * shared JSF-scoped instance through getInstance.
 */
package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("""


Licensed Materials - Property of Examplecorp

(C) Copyright Examplecorp 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Examplecorp.


""")

public class CreateRepositoryStorageBean extends GenericUITableBean
{

    /**
     * Besides naming the page, this is the name of the ParameterList built in getKnownParameters.
     */
    public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryStorageBean";

    /**
     * Component id of the table widget; validate reads the selected rows from it and getHomeParms
     * passes it on.
     */
    private static final String COMPONENT = "createRepoStorageNavWidget";
    private static final String BEAN_NAME = "createRepoStorageBean";
    /**
     * Parameter id of the storage table, used both by getParameterId and when the ParameterTable
     * is built; the target system bean gives its capability the same 254.
     */
    private static final int    PARAMETER_TABLE = 254;
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createrepository.ImageRepositoriesLearnMore";

    /**
     * Label and description given to the ParameterTable in getKnownParameters.
     */
    private static final String parameterTableLabel="CreateRepoStorage";
    private static final String parameterTableDescription="CreateRepoStorage Description";


    // Resource ID of the selected storage
    public String selectedStorageID = "";


    /*
     * ------------------------------------------------------------------------
     * | Manadatory interface methods: GenericUIBean                          |
     * ------------------------------------------------------------------------
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString( "CreateRepoStorageDesc", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoStorageTitle",ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString( "CreateRepoStorageTitle",ImageLocale.current());
    }

    public String getPageName() {
        return CreateRepositoryStorageBean.PAGE_NAME;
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

    public void reset() {
        // does nothing
    }

    public PageStatus validate(boolean force) {

        PageStatus ps = PageStatus.VALID;

        // When the table is hidden or not supported, nothing is checked and the page passes as
        // VALID.
        if ( !m_bHidden && (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) ) {

            save();

            ps = validateRowSelection();

            // Any non-VALID selection result becomes ERROR and returns before the selection is
            // read, so selectedStorageID keeps whatever value it had.
            if ( ps != PageStatus.VALID )
                return PageStatus.ERROR;

            // Get the selected repo's storage ID
            ParameterList selectedRows = JSFUtils.getSelectedNodes ( getComponent() );
            // With no selection or no nested lists the previous selectedStorageID stays; otherwise
            // only the first selected row counts, and its first parameter supplies the ID.
            if ( selectedRows != null && selectedRows.getNestedParameterLists() != null ) {
                ParameterList[] paramList = selectedRows.getNestedParameterLists();
                Parameter parm = paramList[0].getParameters()[0];
                // Pick up the resource ID from the first parameter
                selectedStorageID = parm.getResourceId();
            }
        }

        // Reached both when the table was skipped and after a selection was read, so a hidden
        // table never blocks the page.
        return PageStatus.VALID;
    }

    /*
     * ------------------------------------------------------------------------
     * | Manadatory interface methods: GenericUITableBean                     |
     * ------------------------------------------------------------------------
     */
   protected int getParameterId() {
        return PARAMETER_TABLE;
    }

   protected String getComponent() {
       return COMPONENT;
   }


    // Return home page stuff
    public String getHomeParms()
    {
        // Joins the localized title, bean name and component id with commas, e.g.
        // "<title>,createRepoStorageBean,createRepoStorageNavWidget".
        StringBuilder s = new StringBuilder();
        s.append(getWizardTitle());
        s.append(",");
        s.append(BEAN_NAME);
        s.append(",");
        s.append(COMPONENT);
        return s.toString();
    }


    /*
     * ------------------------------------------------------------------------
     * | Methods: Utility                                                     |
     * ------------------------------------------------------------------------
     */


    /**
    *  Get the possible parameters for this bean.  It
    *  does not set any values as we only know the parameters.
    *
    *  @return ParameterList containing known parameters.
    */
    public ParameterList getKnownParameters() {
        Logger.entering();
        // Declares only the table parameter, with no values; the target system page wraps this
        // list in the capability it sends for customization.
        Parameter parms[] = {
               new ParameterTable( PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0, 0 )
        };
        ParameterList parmList = new ParameterList( PAGE_NAME, parms );
        Logger.exiting(parmList);
        return parmList;
    }
    

    /**
    *  Load the table from the capability and make it visible.
    */
    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
       // The superclass does the loading; clearing m_bHidden afterwards is what makes validate
       // start checking the selection.
       super.loadDataFromCapabilityObject( capability );

       // Now the table is visible
       m_bHidden = false;
    }



    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();
        List<Parameter> parameters = new Vector<Parameter>();

        // Save the storage parameter (if it's present)
        if ( m_tableParm != null ) {
            // The table parameter is returned only when it exists and is supported; otherwise the
            // list is empty.
            if (m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                parameters.add(m_tableParm);
            }
        }

        Logger.exiting(parameters);
        return parameters;
    }


    public String getSummary() {
        Logger.entering();
        // Starts with a newline so that, when the summary page joins sections, this one follows a
        // blank line; the localized header comes next and then the table rows.
        StringBuffer sumText = new StringBuffer("\n");

        sumText.append(ImageConsoleStringFetcher.getString( "CreateRepoSummaryStorageHeader"));
        sumText.append('\n');

        sumText.append(JSFUtils.getTableSummary( m_tableParm ));


        Logger.exiting(sumText.toString());

        return sumText.toString();
    }

    /**
     * Resolves the managed bean named createRepoStorageBean through the current FacesContext, so
     * the wizard pages share one JSF-scoped instance; it needs an active FacesContext.
     */
    public static CreateRepositoryStorageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return ( CreateRepositoryStorageBean ) fc.getApplication().
                                              createValueBinding(
                                              "#{createRepoStorageBean}")
                                              .getValue(fc);
    }


    /**
     * Empty until validate has read a selected row.
     */
    public String getSelectedStorageID()
    {
        return selectedStorageID;
    }



    /**
     * Return the target action for the Learn More link on page.
     *
     * @return the JavaScript container client id
     */
    public String getLearnMoreLinkTargetAction() {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }


    // Launch the learn more link
    public void learnMoreLinkHandler( ActionEvent e )
            throws AbortProcessingException {

        // Looks up the help topic by LEARN_MORE_HELP_ID and opens it through the GUI service held
        // on the current thread context; the event itself is not used.
        INavHelpId helpId = NavHelpIdService.getInstance()
                                            .getTaskHelpId(LEARN_MORE_HELP_ID);

        INavGuiService guiService =
                (INavGuiService) ThreadContextService.getCurrent()
                                                     .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);


    } // end of learnMoreLinkHandler


}
