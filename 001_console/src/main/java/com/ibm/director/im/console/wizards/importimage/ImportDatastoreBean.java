package com.ibm.director.im.console.wizards.importimage;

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
 * This class takes care of communication between view and model, for
 * the Import Datastore panel.
 * 
 *
 */
@Copyright(
        "\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n"
)
public class ImportDatastoreBean extends GenericUITableBean {
	private static final String DATASTORE_NAV_WIDGET = "datastoreNavWidget"; //$NON-NLS-1$
    
    /** This is the page name used to generate use paging */
    public static final String PAGE_NAME = "importDatastoreBean"; //$NON-NLS-1$
    
    /**
     * Parameter id of the datastore table. getKnownParameters reads it through getParameterId, so
     * the request and the base class use the same id.
     */
    private static final int PARAMETER_TABLE = 318;
    
    private ParameterText m_datastoreStorageSizeParm = null;    
    /**
     * Stays NOT_SUPPORTED until a capability load finds parameter 352. It decides both whether the
     * storage size is rendered and whether it is sent back.
     */
    private Parameter.Visible m_datastoreStorageSizeVisibility = Parameter.Visible.NOT_SUPPORTED;

    
    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("ImportWizardDatastorePageTitle"); //$NON-NLS-1$
    }
    
    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("ImportWizardDatastorePageTitle"); //$NON-NLS-1$
    }
    
    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("ImportWizardDatastorePageDescription"); //$NON-NLS-1$
    }

    @Override
    public String getPageName() {
        return PAGE_NAME; //$NON-NLS-1$
    }
    
    @Override
    protected int getParameterId() {
	    return PARAMETER_TABLE;
    }
    
    @Override
    protected String getComponent() {
	    return DATASTORE_NAV_WIDGET;
    }

    /**
     * This utility method returns the ImportDatastoreBean instance.
     * @return ImportDatastoreBean
     */
    public static ImportDatastoreBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImportDatastoreBean) fc.getApplication()
                .createValueBinding("#{" + PAGE_NAME + "}").getValue(fc); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    @Override
    public ParameterList getKnownParameters(int action) {
        // This class implements all the information this wizard panel
        // is supposed to provide to the Director Server for getCapability
        // and setCapability calls.
        // In this case, it builds the parameter list that will be sent
        // with the getCapability request.
        Parameter[] parms = new Parameter[2];
 
        // These ids must match the ids read back from the capability. 352 is also looked up in
        // loadDataFromCapabilityObject. Name and label are the same string for both entries.
        parms[0] = new ParameterTable(this.getParameterId(), "DATASTORE", "DATASTORE", 0, 0);  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
        parms[1] = new ParameterText(352, "DatastoreStorageSize", "DatastoreStorageSize", 0, 0);  //$NON-NLS-1$//$NON-NLS-2$ 
        
        return new ParameterList("ImportDatastoreBean", parms); //$NON-NLS-1$
    }
    
    @Override
    public String getAddTaskID() {
    	return ""; //$NON-NLS-1$
    }
    
    @Override
	public String getEditTaskID() {
    	return ""; //$NON-NLS-1$
    }
    
    @Override
    public String getRemoveTaskID() {
    	return ""; //$NON-NLS-1$
    }
    
    @Override
    public String getHomeParms() {
        // Comma-joined home parameters, e.g. "<title>,importDatastoreBean,datastoreNavWidget",
        // where the title is the localized page title.
        return getWizardTitle() + "," + PAGE_NAME + "," + DATASTORE_NAV_WIDGET;  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
    }
    
    /**
     * @return true if parmeter is supported otherwise false
     */
    public boolean isDatastoreStorageSizeRendered(){
        
        return m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED;
        
    }
    
    /**
     * @return string containing parameter value
     */
    public String getDatastoreStorageSize(){
        
        // Reads the parameter directly, so call this only after loadDataFromCapabilityObject has
        // found parameter 352. Its value fills the first placeholder of the localized message.
        String[] vars = {m_datastoreStorageSizeParm.getValue()};
        return ImageConsoleStringFetcher.getString("DatastoreStorageSizeRequired", ImageLocale.current(), vars); //$NON-NLS-1$
        
    }
    
    /**
     * get Datastore details from importfile as collections
     * @return List of collected Datastore details
     */
    public List<CommonSummaryTableNode> getDatastoreDetails() {
        List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        // Summary layout: one empty spacer row, then a heading row with an empty value, then the
        // rows built from the table parameter.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ImportDatastoreSummaryLabel"), //$NON-NLS-1$
                "");                                                                          //$NON-NLS-1$
        tableDetails.add(node);
         tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
         
        return tableDetails;
    }
    
    @Override
    protected String getPageToBeValidatedID() {
    	return "DATASTORE_PAGE"; //$NON-NLS-1$
    }
    
   /**
     * Call to load data from Capability
    * @param capability
    */
    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering();
        // The base class processes the capability first, and m_bHidden is read only after that.
        super.loadDataFromCapabilityObject(capability);
        
        if (!m_bHidden) {
            // Get known parameter list
            ParameterList knownParms = capability.getKnownParameterList();
                                  
            // Check if showing DATASTORE Storage Size
            m_datastoreStorageSizeParm = (ParameterText) knownParms.getParameter(352);
            if(m_datastoreStorageSizeParm != null) {
                m_datastoreStorageSizeVisibility = m_datastoreStorageSizeParm.getVisibility();
            }
           
            // Refreshes the datastore navigator's collection so the table shows the newly loaded
            // data.
            JSFUtils.refreshCollection(getComponent());
       }
        Logger.exiting();
    }
 
    /**
     * get parameter's collection for the import wizard
     * @return parameter collection from bean
     */
    @Override
	public List<Parameter> getSettingsFromBean() {      
         
        // Only parameters that are present and supported are sent back. The result is never null
        // and is empty when neither applies.
        List<Parameter> parameters = new ArrayList<Parameter>();      
         
        if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {            
           parameters.add(m_tableParm);
        }
        if (m_datastoreStorageSizeParm != null && m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED) {            
           parameters.add(m_datastoreStorageSizeParm);
        }
        
        return parameters;
    }
}
