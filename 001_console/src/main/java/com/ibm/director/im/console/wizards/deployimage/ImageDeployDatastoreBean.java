package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * This bean lays out the datastore page of the deploy image wizard, showing the datastore table
 * and, when supported, the required datastore storage size.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployDatastoreBean extends GenericUITableBean{
    private static final String DATASTORE_NAV_WIDGET = "datastoreNavWidget";
    /**
     * Parameter ID for the datastore parameter table.
     */
    private static final int PARAMETER_TABLE = 316;
    private ParameterText       m_datastoreStorageSizeParm =null;
    private Parameter.Visible   m_datastoreStorageSizeVisibility = Parameter.Visible.NOT_SUPPORTED;


    /**
     * Name of the bean object, matches the value in the jsf-config.xml
     */
    public static final String PAGE_NAME = "imageDeployDatastoreBean";

    /**
     * Method to get the title of this wizard page
     */
    @Override
    public String getWizardTitle() {

        return ImageConsoleStringFetcher.getString("DeployWizardDatastorePageTitle");
    }

    /**
     * Method to get the table of contents title of this wizard page
     */
    @Override
    public String getWizardTOCTitle() {

        return ImageConsoleStringFetcher.getString("DeployWizardDatastorePageTitle");
    }

    /**
     * Method to get the description of this wizard page
     */
    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("DeployWizardDatastorePageDescription");
    }
    /**
     * Method to get the name of this page, which is the same as its name in the faces-config
     */
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId() {
        return PARAMETER_TABLE;
    }

    @Override
    protected String getComponent() {
        return DATASTORE_NAV_WIDGET;
    }


    public static ImageDeployDatastoreBean getInstance(){
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the bean through its JSF managed-bean name, which equals PAGE_NAME. JSF creates
        // the bean if it does not exist yet.
        return (ImageDeployDatastoreBean) fc.getApplication().createValueBinding("#{imageDeployDatastoreBean}")
                .getValue(fc);
    }

    @Override
    public ParameterList getKnownParameters(int action) {
        Parameter[] parms = new Parameter[2];
        // The table ID comes from getParameterId (316). Together with 351, these are the IDs
        // looked up when data is loaded from a capability.
        parms[0] = new ParameterTable(getParameterId(), "DATASTORE", "DATASTORE", 0L, 0L);
        parms[1] = new ParameterText(351, "DatastoreStorageSize", "DatastoreStorageSize", 0L, 0L);
        return new ParameterList("DeployDatastoreBean", parms);
    }

    @Override
    public String getAddTaskID() {
        // Empty task IDs for add, edit and remove. The dedicated disk bean returns null for an
        // unsupported button instead.
        return "";
    }

    @Override
    public String getEditTaskID(){
        return "";
    }

    @Override
    public String getRemoveTaskID(){
        return "";
    }

    //from our common interface
    @Override
    public String getHomeParms() {
        // Comma-separated title, page name and widget ID, e.g.
        // "Title,imageDeployDatastoreBean,datastoreNavWidget". A comma inside the localized title
        // would add a field.
        return  getWizardTitle() 
                +  "," 
                + PAGE_NAME
                + "," 
                + DATASTORE_NAV_WIDGET;
    }

    /**
     * This method indicates whether the Datastore Storage size must be rendered
     * 
     * @return boolean - indicates if the datastore storage size is supported and shown.
     */
    public boolean isDatastoreStorageSizeRendered(){
        // True for every visibility except NOT_SUPPORTED. It stays false until a capability
        // supplying ID 351 has been loaded.
        return m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    /**
     * JSF method to get the formatted string to be displayed in a textbox with output text tags
     *  
     * @return the formatted required datastore storage size text
     */
    public String getDatastoreStorageSize(){
        // Requires the size parameter to be loaded. The page reads this only when
        // isDatastoreStorageSizeRendered is true. The parameter's value becomes the single
        // substitution argument of the message.
        String[] vars = {m_datastoreStorageSizeParm.getValue()};
        return ImageConsoleStringFetcher.getString("DatastoreStorageSizeRequired", ImageLocale.current(), vars);
    }

    /**
     * JSF method to get the summary rows of the datastore table
     *  
     * @return the datastore table in summary table form
     */
    public List<CommonSummaryTableNode> getDatastoreDetails(){
       return  JSFUtils.getTableSummaryInTableForm(m_tableParm);
    }
    
    @Override
    protected String getPageToBeValidatedID() {
        return "DATASTORE_PAGE";
    }
    
    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering();
        // The superclass load runs first, so m_bHidden and the table parameter are set before the
        // hidden check below reads them.
        super.loadDataFromCapabilityObject(capability);
        if (!m_bHidden) {
            ParameterList knownParms = capability.getKnownParameterList();
            // ID 351 must match the ParameterText built in getKnownParameters. If the capability
            // has no such parameter, the visibility is set to NOT_SUPPORTED, so the size line
            // stays hidden.
            m_datastoreStorageSizeParm = (ParameterText) knownParms.getParameter(351);
            if (m_datastoreStorageSizeParm != null) {
                m_datastoreStorageSizeVisibility = m_datastoreStorageSizeParm.getVisibility();
            } else {
                m_datastoreStorageSizeVisibility = Parameter.Visible.NOT_SUPPORTED;
            }
            // Refreshes the table widget so it shows the rows just loaded. This is skipped while
            // the page is hidden.
            JSFUtils.refreshCollection(getComponent());
        }
        Logger.exiting();
    }
    
    @Override
    public List<Parameter> getSettingsFromBean(){
        List<Parameter> parameters = new ArrayList<Parameter>();
        if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_tableParm);
        }
        // An unsupported parameter is left out rather than sent back empty. When neither is
        // supported, the list is empty.
        if (m_datastoreStorageSizeParm != null && m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_datastoreStorageSizeParm);
        }
        return parameters;
    }
    
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary(){
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();

        // should add an initial line of for new section
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        // should add the this section summary
        tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("CaptureWizardDatastoreSummaryLabel"), ""));
        // Summary layout: blank row, heading, blank row, table rows, blank row.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        // put in an empty line at the end
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
}
