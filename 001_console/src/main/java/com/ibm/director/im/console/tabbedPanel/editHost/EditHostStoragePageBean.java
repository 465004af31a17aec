package com.ibm.director.im.console.tabbedPanel.editHost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;

import javax.faces.context.FacesContext;

/**	
 * Bean for the "Storage" page of the tabbed panel that appears on the  
 * Edit Host task.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
			  "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
			  "US Government Users Restricted Rights - Use, duplication or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with\n" +
			  "IBM Corp.\n\n\n")
public class EditHostStoragePageBean extends GenericUITableBean implements ITabbedPanelPage
{
	/** The name of this page (bean) */
    private static final String PAGE_NAME = "editHostStoragePageBean";
    
    /** The name of this page (bean) */
    private static final String BEAN_NAME = "editHostStoragePageBean";
    
    /**
     * BEAN_NAME and PAGE_NAME hold the same text, so getInstance resolves the bean named like this
     * page.
     */
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";
    
    /**
     * This is the id of the table component. It is refreshed on page entry, sent in getHomeParms,
     * and used to read the selected rows for edit and remove.
     */
    public final static String COMPONENT = "editHostStoragePageNavWidget";
	    
    /** Defines the parameter ID of the table parm.  Table parms
        will always derive from the ParameterTable class */
    private final static int TABLE_PARAM = 27;
    
    /** Defines the parameter ID of the "Add" Button */
    private static final int ADD_BUTTON = 293;
    /** Defines the parameter ID of the "Edit" Button */
    private static final int EDIT_BUTTON = 294;
    /** Defines the parameter ID of the "Remove" Button */
    private static final int REMOVE_BUTTON = 295;

    /** Defines the task id for the add task */
    private static final String ADD_TASK_ID = "com.ibm.director.im.console.tasks.EditHostStorageAddRowTask";
    /** Defines the task id for the edit task */
    private static final String EDIT_TASK_ID = "com.ibm.director.im.console.tasks.EditHostStorageEditRowTask";
    /** Defines the task id for the remove task */
    private static final String REMOVE_TASK_ID = "com.ibm.director.im.console.tasks.EditHostStorageRemoveRowTask";
    
    /**
     * Until a capability is loaded, all three buttons count as NOT_SUPPORTED, so the task ID
     * getters return null.
     */
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    
	private ParameterSelectionList  m_poolType;
	private ParameterText			m_poolName;
	private ParameterText			m_poolDescription;
	private ParameterText			m_poolDir;
	private ParameterSelectionList	m_poolNFSServer;
	private ParameterTable			m_poolLUNs;
    
    /** Flag for validation - used to avoid duplicate validation checks */
    private boolean m_bValidate = true;
    
    // ITabbedPanelPage methods
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPageName
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#isHidden
     */
    public boolean isHidden()
    {
        // m_bHidden is inherited; this class only ever sets it to false.
        return m_bHidden;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#performPostProcessing
     */
    public void performPostProcessing()
    {
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#performPreProcessing
     */
    public void performPreProcessing()
    {
        // set the validation flag
        m_bValidate = true;
        
        // refresh the Navigation Widget
        JSFUtils.refreshCollection(COMPONENT);
        
	}
    
    /**
     * Validate the page based on the parameters received and the parameters
     * returned.  This method prevents the duplicate validation check that occurs
     * in the render and navigation processing phases.
     * @param deep The depth of the validation
     * @return The status to report
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#validate
     */
    public PageStatus validate( boolean deep )
    {
        // assume valid
        PageStatus status = PageStatus.VALID;
        
        // only validate/translate once to prevent duplicate validation
        if ( m_bValidate )
        {
            // validate 
            status = super.validate( deep );
            // Only a VALID result stops further checks. Until performPreProcessing runs again,
            // later calls return VALID without asking the base class.
            if ( status == PageStatus.VALID )
            {
                // disable future validations, once this page is valid
                m_bValidate = false;
            }
        }
        
        return status;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#reset
     */
    public void reset()
    {
    }
    
    /**
     * Get an instance of this parent bean.
     * @return The instance
     */
    public static EditHostStoragePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EditHostStoragePageBean)fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }

	/**
	 * Return the parameters known to this page: the storage table, its
	 * buttons and the parameters used by the add / edit tasks.
	 *
	 * @param action The action; only action 6 yields parameters
	 * @return A ParameterList with the possible parameters, or null
	 */
	public ParameterList getKnownParameters(int action)
	{
		Parameter[] parms = null;
		
		Logger.entering();
        
        // Declare a ParameterList to be used on the return
        ParameterList parmList = null;

		if(action == 6)
		{
		    // loadAddEditParms reads IDs 296 to 301 and 328 for the add task, all except 300. IDs
		    // 27 and 293 to 295 drive the table and its buttons.
		    parms = new Parameter[]
		    {
		    	new ParameterTable(TABLE_PARAM, "Location and Size", "LocationSize", 0, 0),
		        new ParameterConstant(ADD_BUTTON, "Create Button", "Create Button"),
		        new ParameterConstant(EDIT_BUTTON, "Edit Button", "Edit Button"),
		        new ParameterConstant(REMOVE_BUTTON, "Remove Button", "Remove Button"),
		    	new ParameterSelectionList(296, "PoolType", "PoolType", 0, 0),
		    	new ParameterText(297, "Pool Name", "Pool Name", 0, 0),
		    	new ParameterText(298, "Pool Desc", "Pool Desc", 0, 0),
		    	new ParameterText(299, "Pool Dir", "Pool Dir", 0, 0),
		    	new ParameterConstant(300, "Browse", "Browse"),
				new ParameterSelectionList(301, "NFS_Server", "NFS_Server", 0, 0),
		    	// LUNs
		        new ParameterTable(328, "LUNs", "LUNs", 0, 0)
		    };
		    
		    parmList = new ParameterList("editHostStoragePageBean", parms);

			Logger.exiting(parmList);
		}

		return parmList;
	}

	/**
	 * Extract all the parameters received from the Capability object
	 *
	 * @param capability - The capability object with the returned values from the Platform Service
	 */
	public void loadDataFromCapabilityObject(Capability capability)
	{
	    super.loadDataFromCapabilityObject(capability);
	    
		ParameterList knownParms = capability.getKnownParameterList();

	    // Add button
		ParameterConstant addButtonParm = (ParameterConstant)knownParms.getParameter(ADD_BUTTON);
	    m_addButtonVisibility = addButtonParm.getVisibility();
	    // Any one supported button makes the page visible. If none is supported, m_bHidden keeps
	    // the value it already had.
	    if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	    	m_bHidden = false;
	    }
	    
	    // Edit button
		ParameterConstant editButtonParm = (ParameterConstant)knownParms.getParameter(EDIT_BUTTON);
	    m_editButtonVisibility = editButtonParm.getVisibility();
	    if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	    	m_bHidden = false;
	    }
	    
	    // Remove button
		ParameterConstant removeButtonParm = (ParameterConstant)knownParms.getParameter(REMOVE_BUTTON);
		m_removeButtonVisibility = removeButtonParm.getVisibility();
	    if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	    	m_bHidden = false;
	    }
	    
	    // This information will be utilized by the add / edit tasks
	    loadAddEditParms(capability); 
	}
	
	private void loadAddEditParms(Capability capability)
	{
		// Parameters
		ParameterList knownParms = capability.getKnownParameterList();

		// These are kept for getAddEditCapabilities. Each ID must be present in the list as the
		// type it is cast to.
		m_poolType = (ParameterSelectionList)knownParms.getParameter(296);
		m_poolName = (ParameterText)knownParms.getParameter(297);
		m_poolDescription = (ParameterText)knownParms.getParameter(298);
		m_poolDir = (ParameterText)knownParms.getParameter(299);
		m_poolNFSServer = (ParameterSelectionList)knownParms.getParameter(301);
		
		// LUNs
		m_poolLUNs = (ParameterTable)knownParms.getParameter(328);
		
	}
	
    /**
	 * Returns all parms that can be changed on this page.  
	 * If a parm is omitted from the returned list then its value
	 * is not allowed to be changed.
	 * 
	 * @return List of parms
	 */
	public List<Parameter> getSettingsFromBean()
	{
		List<Parameter> parameters = super.getSettingsFromBean();
		
		// The table parameter is appended after whatever the base class returns, and only once it
		// has been set.
		if ( m_tableParm != null )
		{
            parameters.add(m_tableParm);
		}
		
		return parameters;
	}
	    
	public String getIconImage()
	{
		return("");
	}

    public String getPropertiesDescription()
    {
		return("propDes");
    }

	public String getPropertiesTabTitle()
	{
		return(ImageConsoleStringFetcher.getString("EditHostStoragePageBeanTOCTitle"));
	}

	public String getPropertiesTitle()
	{
		return(null);
	}

	public boolean isIconRendered()
	{
		return(false);
	}
    
	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getComponent()
	 */
	protected String getComponent()
	{
		return(COMPONENT);
	}

	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getTableTitle()
	 */
	public String getTableTitle()
	{
		return(ImageConsoleStringFetcher.getString("EditHostStoragePageBeanTableTitle")); 
	}

	/**
	 * Provides the comma separated table title, page name and component id.
	 */
    public String getHomeParms()
    {
        StringBuilder parm = new StringBuilder();
        // For example, a title "Pools" gives
        // "Pools,editHostStoragePageBean,editHostStoragePageNavWidget". A comma inside the title
        // would shift the later fields.
        parm.append(getTableTitle()).append(",").append(PAGE_NAME).append(",").append(COMPONENT);
        
        return parm.toString();
    }

	/**
	 * Get the parameter id of the table
	 * @return The parameter ID
	 */
	protected int getParameterId()
	{
		// This must match the ParameterTable ID 27 declared in getKnownParameters.
		return(TABLE_PARAM);
	}
	    
    public String getAddTaskID()
    {
    	// A null task ID is how an unsupported button is reported.
    	if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
    		return(ADD_TASK_ID);
    	}
    	return(null);
    }
    
    public String getEditTaskID()
    {
    	if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
    		return(EDIT_TASK_ID);
    	}
    	return(null);
    }

    public String getRemoveTaskID()
    {
    	if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
    		return(REMOVE_TASK_ID);
    	}
    	return(null);
    }
	
	/**
	 * Get the capabilities object for the add/edit/remove task
	 * @param action The add (10), edit (11) or remove (20) action
	 * @return The capabilities object, or null for any other action
	 */
	public Capability getAddEditCapabilities(int action)
	{
	    // Initial setup 
		Parameter[] parameters = new Parameter[6];
		ParameterList parameterList = null;
        Capability cap = null;

        // Positions 0 to 5 hold pool type, name, description, directory, NFS server and LUNs, in
        // that order. The add task receives the clone results rather than this page's own fields.
        if (action == 10) {
        	// clone the parms
        	parameters[0] = JSFUtils.cloneParameterSelectionList(m_poolType);	
        	parameters[1] = JSFUtils.cloneParameterText(m_poolName);
        	parameters[2] = JSFUtils.cloneParameterText(m_poolDescription);
        	parameters[3] = JSFUtils.cloneParameterText(m_poolDir);
        	parameters[4] = JSFUtils.cloneParameterSelectionList(m_poolNFSServer);	
        	// clone LUNs
        	parameters[5] = JSFUtils.cloneParameterTable(m_poolLUNs);                
            ParameterList parmList = new ParameterList(parameters);
            // Return a Capability object with the appropriate ParameterList(s)
            cap = new Capability(0, parmList);
        }
        else if ( (action == 11) || (action == 20)) {
            // Edit and remove act on the rows currently selected in the table component.
            parameterList = JSFUtils.getSelectedNodes(COMPONENT);
            cap = new Capability(0, parameterList);
        }
        return cap;
    }
	
	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getPageToBeValidatedID()
	 */
	protected String getPageToBeValidatedID()
	{
        // Unique identifier of this page used for validation
		return("EDIT_HOST_STORAGE_POOL_PAGE");
	}
}
