package com.ibm.director.im.console.wizards.captureimage;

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

@Copyright(
    "\n" +
    "\n" +
    "Licensed Materials - Property of IBM\n" +
    "\n" +
    "(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n" +
    "\n" +
    "\n" +
    "\n"
)
/**
 * Backing bean for the Capture hypervisor image datastore selection page
 */
public class ImageCaptureDatastoreBean extends GenericUITableBean
{

    /**
     * JSF UI component ID for the navigator using this bean
     */
    private static final String DATASTORE_NAV_WIDGET = "datastoreNavWidget";
    
    /**
     * unique page name
     */
    public static final String PAGE_NAME = "imageCaptureDatastoreBean";
    
    /**
     * Unique parameter ID for the parameterTable.
     */
    private static final int PARAMETER_TABLE = 303;

    /**
     * Bean value for the required disk size of the datastore.
     */
    private ParameterText m_datastoreStorageSizeParm = null;
    
    /**
     * Visibility value for the datastore storage size field.
     */
    private Parameter.Visible m_datastoreStorageSizeVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    /**
     * Returns the wizard page title to be displayed.
     * 
     * @return the wizard page title
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDatastorePageTitle");
    }
    
    /**
     * Returns the table of contents label for the page.
     * 
     * @return The table of contents label for the page.
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDatastorePageTitle");
    }
    
    /**
     * Returns the description to be displayed on the page.
     * 
     * @return  The wizard page description to be displayed.
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDatastorePageDescription");
    }
    
    /**
     * Returns the page name for backing table bean
     * 
     * @return wizard page name
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * Returns the parameter ID for the parameter table represented by this inventory table.
     * 
     * @return parameter ID
     */
    @Override
    protected int getParameterId()
    {
        return PARAMETER_TABLE;
    }

    /**
     * Returns the component ID for the target table
     * 
     * @return component ID
     */
    @Override
    protected String getComponent()
    {
        return DATASTORE_NAV_WIDGET;
    }
    
    /**
     * Gets the one and only instance of this bean.
     * 
     * @return The one and only instance of this class.
     */
    public static ImageCaptureDatastoreBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolving the bean through its EL name returns the instance JSF manages for that scope,
        // creating it if needed, rather than a new object. The name in the binding must match
        // PAGE_NAME.
        return (ImageCaptureDatastoreBean) fc.getApplication().createValueBinding("#{" + PAGE_NAME + "}").getValue(fc);
    }

    /**
     * Returns the known parameters for this wizard.
     * 
     * @param action parameter view
     * 
     * @return ParameterList
     */
    public ParameterList getKnownParameters(int action)
    {
        ParameterList parmList = null;
        
        // Set up the known (expected) parameters--if any.
        switch(action)
        {
            // Only action 17 defines known parameters. Every other action returns null.
            case 17:
                Parameter[] parms = new Parameter[2];
                parms[0] = new ParameterTable(getParameterId(), "DATASTORE", "DATASTORE", 0L, 0L);
                // ID 350 must match the lookup in loadDataFromCapabilityObject, or the storage
                // size field never receives a parameter.
                parms[1] = new ParameterText(350, "DatastoreStorageSize", "DatastoreStorageSize", 0L, 0L); 
                parmList = new ParameterList("CaptureVADatastoreBean", parms);
                break;
                
            default:
                break;
        }
        return parmList;
    }
    
    /**
     * Returns the task ID to initiate the Add Action.
     * There will be no add action for the inventory table.
     * 
     * @return Empty string
     */
    public String getAddTaskID()
    {
        return ""; // Always hide the Add action
    }
    
    /**
     * Returns the taskID to initiate the Edit Action.
     * There will be no Edit action for the inventory table.
     * 
     * @return Empty string
     */
    public String getEditTaskID()
    {
        return ""; // Always hide the Edit action
    }
    
    /**
     * Returns the taskID to initiate the Remove Action.
     * There will be no Remove action for the inventory table.
     * 
     * @return Empty string
     */
    public String getRemoveTaskID()
    {
        return ""; // Always hide the Remove action
    }
    
    /**
     * Returns a comma separated list of parameters needed to format a navigator
     * widget that uses this bean as the collection bean. The format of this 
     * string is a part of the navigator API.  
     */
    public String getHomeParms()
    {
        // The navigator reads title, bean name and component ID in that order, e.g.
        // "<title>,imageCaptureDatastoreBean,datastoreNavWidget". PAGE_NAME doubles as the bean
        // name here, and none of the three parts may contain a comma.
        return getWizardTitle() + "," + PAGE_NAME + "," + DATASTORE_NAV_WIDGET;
    }
    
    /**
     * A function to determine if the datastore storage size field is not not supported. 
     * The field is rendered read only for all supported visibilities.  If the field is 
     * not supported, the field is hidden.
     * 
     * @return True if the field is supported.
     */
    public boolean isDatastoreStorageSizeRendered()
    {
        // Visibility stays NOT_SUPPORTED until a load finds parameter 350, so the field is hidden
        // by default.
        return m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED;
    }
    
    /**
     * Returns a textual representation of the datastore storage size.
     * 
     * @return The formatted datastore storage size
     */
    public String getDatastoreStorageSize()
    {
        // This relies on parameter 350 having been loaded. isDatastoreStorageSizeRendered becomes
        // true only after such a load.
        String[] vars = new String [] {m_datastoreStorageSizeParm.getValue()};
        return ImageConsoleStringFetcher.getString("DatastoreStorageSizeRequired", ImageLocale.current(), vars);
    }
    
    /**
     * Returns the datastore details.
     * 
     * @return The datastore details.
     */
    public List<CommonSummaryTableNode> getDatastoreDetails()
    {
        return JSFUtils.getTableSummaryInTableForm(m_tableParm);
    }
    
    /**
     * Returns the page being validated. 
     */
    protected String getPageToBeValidatedID()
    {
        return "DATASTORE_PAGE";
    }
    
    /**
    * Method used to load the data from the capability object into the bean.  A bean that override
    * this method is required to set its member variables to values it loads from the capability 
    * object.
    * 
    * @param capability
    *            The capability object from which data is being sourced out of into the bean
    */
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        Logger.entering();
        // The superclass load runs first, and m_bHidden and m_tableParm are read after it.
        super.loadDataFromCapabilityObject(capability);
        // When hidden, the storage size parameter and its visibility keep whatever the previous
        // load left, and the navigator is not refreshed.
        if (!m_bHidden)
        {
            ParameterList knownParms = capability.getKnownParameterList();
            m_datastoreStorageSizeParm = (ParameterText)knownParms.getParameter(350);
            if (m_datastoreStorageSizeParm != null)
            {
                m_datastoreStorageSizeVisibility = m_datastoreStorageSizeParm.getVisibility();   
            }
            else
            {
                // A missing parameter hides the size line again.
                m_datastoreStorageSizeVisibility = Parameter.Visible.NOT_SUPPORTED;
            }
            // Refresh so the navigator shows rows from the newly loaded capability.
            JSFUtils.refreshCollection(getComponent());
        }
        Logger.exiting();
    }
    
    /**
    *
    * Returns the parameters that needed to be saved to the capability object. A bean that override
    * this method is required to add any parameters that belong to the bean that need to be saved to
    * the parameters list.
    * 
    * @return List of parameters that needed to be saved
    */
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        // Absent or unsupported parameters are left out, so the list may be empty.
        List<Parameter> parameters = new ArrayList<Parameter>();
        if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_tableParm);
        }
        if (m_datastoreStorageSizeParm != null && 
                    m_datastoreStorageSizeVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_datastoreStorageSizeParm);
        }
        return parameters;
    }
}
