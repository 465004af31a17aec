package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * This class represents the UI selection table and all the buttons it supports
 * for the storage mapping page of the deploy image wizard.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployStorageMappingBean extends GenericUITableBean implements IWizardSubstepPage
{
	/* static */
	public static final String PAGE_NAME =
	        "imageDeployStorageMappingPage";
	
	private static final String BEAN_NAME = "imageDeployStorageMappingBean";
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";
    private static final String DEPLOY_NEW_COMPONENT = "deployNewStorageMappingTableNavWidget";
    private static final String DEPLOY_EXISTING_COMPONENT = "deployExistingStorageMappingTableNavWidget";
    
	// parameter IDs for this page
    private static final int PARAMETER_TABLE = 250;
	private static final int RF_SPECIFIC_TEXT = 265;	
	private static final int MAP_TO_POOL_BUTTON = 251;	
	private static final int MAP_TO_DISK_BUTTON = 252;
	private static final int TOTAL_STORAGE_NEEDED = 168;
	private static final int TOTAL_STORAGE_FOR_SELECTED_DISKS = 266;
	private static final int STORAGE_POOL_TABLE = 135;
	private static final int STORAGE_POOL_RF_SPECIFIC_TEXT = 267;
	private static final int STORAGE_POOL_WARNING = 229;
	private static final int STORAGE_VOLUME_TABLE = 243;
	private static final int STORAGE_VOLUME_RF_SPECIFIC_TEXT = 268;
	private static final int STORAGE_VOLUME_WARNING = 261;
	private static final int STORAGE_MAPPING_ERROR = 291;
	private static final int EDIT_DISK_SIZE_BUTTON = 368;
	
    /**
     * The task IDs are looked up by the table when its Edit, Remove and custom buttons are
     * pressed.
     */
    private static final String MAP_TO_POOL_TASK_ID =
        "com.ibm.director.im.console.tasks.MapToStoragePoolTask";
    private static final String MAP_TO_DISK_TASK_ID =
        "com.ibm.director.im.console.tasks.MapToStorageVolumeTask";
    private static final String EDIT_DISK_SIZE_TASK_ID =
    	"com.ibm.director.im.console.tasks.EditDiskSizeTask";
    
    private static final String LEARN_MORE_STORAGE_MAPPING_EXISTING_HELP_ID =
        "com.ibm.director.im.console.wizards.deployimage.DeployExistingStorageMapping";
    private static final String LEARN_MORE_STORAGE_MAPPING_NEW_HELP_ID =
        "com.ibm.director.im.console.wizards.deployimage.StorageMappingDeployNew";
    private static final String LEARN_MORE_STORAGE_MAPPING_DISK_RESIZE_HELP_ID =
        "com.ibm.director.im.console.wizards.deployimage.StorageMappingDiskResize";
  
    // instance vars
    
	private ParameterText m_totalDiskSpaceParm = null;
	private ParameterText m_errorMessageParm = null;
	private Parameter.Visible m_errorMessageVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterText m_rfSpecificTextParm = null;
	private Parameter.Visible m_rfSpecificTextVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterConstant m_mapToPoolButtonParm = null;
	private Parameter.Visible m_mapToPoolButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterConstant m_mapToDiskButtonParm = null;
	private Parameter.Visible m_mapToDiskButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterTable m_storagePoolParm = null;
	private ParameterTable m_storageVolumeParm = null;
	private ParameterText m_storagePoolWarningParm = null;
	private Parameter.Visible m_storagePoolWarningVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterText m_storageVolumeWarningParm = null;
	private Parameter.Visible m_storageVolumeWarningVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterSelectionList m_storageConnectParm = null;
	private Parameter.Visible m_storageConnectionVisibility = Parameter.Visible.NOT_SUPPORTED;
	private Parameter.Visible m_editDiskSizeButtonVisibility = Parameter.Visible.CONSTANT;
	private ParameterConstant m_editDiskSizeButtonParm = null;
	private boolean m_bTotalDiskSpaceRendered = false;
	private boolean m_bFirstTime = true;
	private Capability m_capability = null;
	private boolean m_bThereArePools = false;	
	private boolean m_bThereAreVolumes = false;
	private int m_iNumberOfDisks = 0;
	private long totalDiskSize = 0;
	
	/**
     * @return wizard description
     */
    @Override
    public String getWizardDescription()
    {
    	if(IMConsoleDeployImageBean.getInstance().isDeployExisting())
    		return ImageConsoleStringFetcher.getString("StorageMappingDeployExistingPageBeanDescription", // $NON-NLS-1$
                ImageLocale.current());
    	else
    		return ImageConsoleStringFetcher.getString("StorageMappingPageBeanDescription", // $NON-NLS-1$
                    ImageLocale.current());	
    }

    /**
     * @return wizard TOC title
     */
    @Override
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("StorageMappingPageBeanTitle", ImageLocale.current()); // $NON-NLS-1$
    }

    /**
     * @return wizard title
     */
    @Override
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("StorageMappingPageBeanTitle", ImageLocale.current()); // $NON-NLS-1$
    }

    /**
     * @return panel instruction
     */
    public String getPanelInstruction()
    {
    	if(IMConsoleDeployImageBean.getInstance().isDeployExisting())
    		return ImageConsoleStringFetcher.getString("StorageMappingDeployExistingPageBeanPanelInstruction", // $NON-NLS-1$
                ImageLocale.current());
    	else
    		return ImageConsoleStringFetcher.getString("StorageMappingPageBeanPanelInstruction", // $NON-NLS-1$
                    ImageLocale.current());	
    }

    /**
     * @return page name to uniquely identify the page within the wizard
     */
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId()
    {
        return PARAMETER_TABLE;
    }

    @Override
    protected String getComponent()
    {
    	// Any mode other than deploy-new uses the deploy-existing widget.
    	if(isDeployNew())
    	{	
    		return DEPLOY_NEW_COMPONENT;
    	}
    	else //assuming deploy existing
    	{
    		return DEPLOY_EXISTING_COMPONENT;
    	}
    }
    
    public Capability getCapabilityObject()
    {
    	return m_capability;
    }
    
    @Override
    public void performPreProcessing(){
    	super.performPreProcessing();
    	
    	// validate() adds the size of every selected disk onto totalDiskSize, so it is reset here
    	// before each round. Without this, validating twice would double the total shown in the
    	// summary; for example, disks of 10 and 20 would show 60 instead of 30.
    	totalDiskSize = 0;
    	// The visibility leaves NOT_SUPPORTED only after m_errorMessageParm has been read as
    	// non-null on the first load. That makes the getValue() call below reachable only with a
    	// real parameter.
    	if (m_errorMessageVisibility != Parameter.Visible.NOT_SUPPORTED) {
		   	String errorMessage = m_errorMessageParm.getValue();
			if(errorMessage != null && !errorMessage.equals("")){
		    	displayTMSMessage(errorMessage);			
		   	}
		}
    }
    
    /**
     * Return the parameters to be used in the breadcrumbs link.
     * @return The parameters to be used in the breadcrumbs link.
     */
    @SuppressWarnings("nls") @Override
    public String getHomeParms()
    {
        // The breadcrumb parameters are a comma-joined string, for example
        // "title,imageDeployStorageMappingBean,deployNewStorageMappingTableNavWidget". The title
        // itself should therefore not contain commas.
        return getWizardTitle() + "," + BEAN_NAME + "," + getComponent();
    }   
    
    /**
     * Get the instance of this bean.
     * @return The instance of this bean.
     */
    public static ImageDeployStorageMappingBean getInstance()
    {
        // Must use JSF to get since it is request scope.
        FacesContext fc = FacesContext.getCurrentInstance();
        // The value binding resolves the request-scoped instance. Callers get the same bean that
        // the page uses during this request, and a fresh one in the next request.
        return (ImageDeployStorageMappingBean) fc
            .getApplication().createValueBinding(BEAN_BINDING)
            .getValue(fc);
    }
    
    /**
     * Return the identifier of the task that should be run when the 
     * "Edit" button is clicked.  
     * If "Edit" should not be enabled in the table, return null.
     * @return id of the task.
     */
    @Override
    public String getEditTaskID()
    {
        // The table's Edit action runs the map-to-volume task. It is enabled only when the
        // map-to-disk button is supported.
        if (m_mapToDiskButtonVisibility==Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        else
        {
            return MAP_TO_DISK_TASK_ID;
        }
    }
    
    /**
     * Return the identifier of the task that should be run when the 
     * "Remove" button is clicked.  
     * If "Remove" should not be enabled in the table, return null.
     * @return id of the task.
     */
    @Override
    public String getRemoveTaskID()
    {
        // The table's Remove action runs the map-to-pool task. It is enabled only when the
        // map-to-pool button is supported.
        if (m_mapToPoolButtonVisibility==Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        else
        {
            return MAP_TO_POOL_TASK_ID;
        }
    }
    
    /**
     * Return the identifier of the task that should be run when the 
     * custom button is clicked.  
     * If that button should not be enabled in the table, return null.
     * @return id of the task.
     */
    @Override
    public String getCustomTaskID()
    {
        // The custom button runs the disk-resize task only while that button is rendered.
        // Otherwise, null disables it.
        return isEditDiskSizeRendered() ? EDIT_DISK_SIZE_TASK_ID : null;
    }
    
    /**
     * Returns true if the Edit Disk Size button should be rendered
     * @return true if the button should be rendered
     */
    public boolean isEditDiskSizeRendered()
    {
    	// Because the visibility starts as CONSTANT, the button shows in deploy-new mode unless
    	// the resource feature marks it HIDDEN. It is never shown in other modes.
    	return isDeployNew() && m_editDiskSizeButtonVisibility!=Parameter.Visible.HIDDEN;
    }
    
    /**
     * Returns the custom button enablement rule string.  The string
     * must exactly match one of two values:
     *     "SINGLE"   -- aka "exactly one row selected."  pre-filter when invoking task
     *     "MULTIPLE" -- aka "one or more rows selected"  pre-filter when invoking task
     * @return the enablement rule.
     */
    @Override
    public String getCustomButtomEnablementRule()
    {
        // Resizing acts on exactly one selected disk at a time.
        return "SINGLE";
    }
    
    /*
     * Returns the name of the currently selected disk
     */
    public String getDiskToMap()
    {
    	String disk = "";
    	    	
    	// The selection is re-read from the UI component first, so the name reflects what the user
    	// has currently selected. Only the first selected row is used. The result is an empty
    	// string when nothing is selected or the row has no name parameter.
    	m_tableParm.setValues(JSFUtils.getSelectedNodes(getComponent()));
    	
        if (m_tableParm!=null)
        {
            ParameterList selectedRowList = m_tableParm.getValues();
            ParameterList [] selectedRows = null;
            
            if(selectedRowList != null)
            {
            	selectedRows= selectedRowList.getNestedParameterLists();
            }
            
            if(selectedRows != null && selectedRows.length > 0)
            {
            	// only the first selected row is used; 25 holds the disk name
            	ParameterText diskNameParm = (ParameterText)
                selectedRows[0].getParameter(25);
            	if( diskNameParm != null)
            	{
            		disk = diskNameParm.getValue();
            	}
            }                
        }
        
        return disk;
    }

    /**
     * Return <code>ParameterList</code> for the parameters that
     * this bean knows about.  This method does not return a
     * filtered list; it returns a complete list.
     * 
     * @return ParameterList containing the known parameters.
     * @param action int representing the action
     */
    @Override
    public ParameterList getKnownParameters( int action )
    {
        Logger.entering();
        
        // The array size must equal the number of slots filled below. An unfilled slot would put
        // null into the ParameterList.
        Parameter[] parms = new Parameter[16];
        parms[0] = new ParameterTable(PARAMETER_TABLE, "Storage Mapping", //$NON-NLS-1$
             "Storage Mapping Description", 0, 0 );  //$NON-NLS-1$
             
        parms[1] = new ParameterText(RF_SPECIFIC_TEXT, "RFSpecificText", //$NON-NLS-1$
         "RFSpecificText", 0, 0 );           //$NON-NLS-1$
                
        parms[2] = new ParameterText(TOTAL_STORAGE_NEEDED, "totalDiskSpaceParm", //$NON-NLS-1$
                "totalDiskSpaceParm", 0, 0 ); //$NON-NLS-1$
         
        parms[3] = new ParameterConstant(MAP_TO_POOL_BUTTON, "AssignToPoolButton", //$NON-NLS-1$
       		"AssignToPoolButton"); //$NON-NLS-1$
        
        parms[4] = new ParameterConstant(MAP_TO_DISK_BUTTON, "AssignToVolumeButton", //$NON-NLS-1$
       		"AssignToVolumeButton"); //$NON-NLS-1$
        
        parms[5] = new ParameterTable(STORAGE_POOL_TABLE, "Storage Pool", //$NON-NLS-1$
        	"Storage Pool", 0, 0); //$NON-NLS-1$
        
        parms[6] = new ParameterTable(STORAGE_VOLUME_TABLE, "Storage Volume", //$NON-NLS-1$
           	"Storage Volume", 0, 0); //$NON-NLS-1$
        
        parms[7] = new ParameterText(TOTAL_STORAGE_FOR_SELECTED_DISKS, "totalStorageSelectedDisks", //$NON-NLS-1$
            "totalStorageSelectedDisks", 0, 0 ); //$NON-NLS-1$
        
        parms[8] = new ParameterText(STORAGE_POOL_RF_SPECIFIC_TEXT, "PoolRFSpecificText", //$NON-NLS-1$
                "PoolRFSpecificText", 0, 0 ); //$NON-NLS-1$
        
        parms[9] = new ParameterText(STORAGE_VOLUME_RF_SPECIFIC_TEXT, "VolumeRFSpecificText", //$NON-NLS-1$
                "VolumeRFSpecificText", 0, 0 ); //$NON-NLS-1$
        
        parms[10] = new ParameterText(STORAGE_POOL_WARNING, "PoolWarningMessage", //$NON-NLS-1$
                "PoolWarningMessage", 0, 0 ); //$NON-NLS-1$
        
        parms[11] = new ParameterText(STORAGE_VOLUME_WARNING, "VolumeWarningMessage", //$NON-NLS-1$
                "VolumeWarningMessage", 0, 0 ); //$NON-NLS-1$
        
        parms[12] = new ParameterText(STORAGE_MAPPING_ERROR, "StorageMappingError", //$NON-NLS-1$
                "StorageMappingError", 0, 0 ); //$NON-NLS-1$
        
        // The IDs 315 and 282 have no named constant, and 282 is also read back by that number in
        // loadDataFromCapabilityObject.
        parms[13] = new ParameterConstant(315, "StorageVolumeUpdateButton", //$NON-NLS-1$
                "StorageVolumeUpdateButton"); //$NON-NLS-1$
        
        parms[14] = new ParameterSelectionList(282, "Storage Connection", //$NON-NLS-1$
                "StorageConnection", 0, 0);   //$NON-NLS-1$
        
        // The Edit Disk Size button defaults to CONSTANT visibility, matching
        // m_editDiskSizeButtonVisibility before the first load.
        parms[15] = new ParameterConstant(EDIT_DISK_SIZE_BUTTON, "EditDiskSizeButton", //$NON-NLS-1$
        		"EditDiskSizeButton", Parameter.Visible.CONSTANT); //$NON-NLS-1$
        ParameterList parmList = new ParameterList(PAGE_NAME, parms);
        Logger.exiting(parmList);
        return parmList;
    }
    
    /**
     * Set the values of the parameters in the bean, every time
     * this page is displayed.  This method is called by the wizard,
     * immediately before the wizard page is displayed.  The
     * implementation of this method should extract the values from
     * the passed <code>ParameterList</code> and put them 
     * into the bean's attributes for display.  There is no guarantee
     * that all of the parameters that the bean knows about will
     * be contained in the <code>ParameterList</code>.
     * 
     * @param capability Capability to extract values from.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        Logger.entering();
        super.loadDataFromCapabilityObject(capability);

        
        IMConsoleDeployImageBean deployImageBean = IMConsoleDeployImageBean.getInstance();
        // hide the page if the target is a system pool
        if(deployImageBean.isTargetSystemPool())
        {
        	setHidden(true);
        }
        
        //Get the number of available disks
        if(m_tableParm != null)
        {
        	ParameterList rowList = m_tableParm.getOptions();
        	if (rowList != null) {
        		m_iNumberOfDisks = rowList.getNestedParameterLists().length;
        	}
        }
        
        ParameterList knownParms = capability.getKnownParameterList();
        if(knownParms != null)
        {
        	ParameterList rowList = null;
        	ParameterList [] rows = null;
        	
        	
        	ParameterTable tempStoragePoolParm = (ParameterTable)knownParms.getParameter(STORAGE_POOL_TABLE);
        	if(tempStoragePoolParm != null)
        	{
        		m_storagePoolParm = tempStoragePoolParm;
        		if(m_storagePoolParm != null)
        		{
        			ImageDeployStoragePoolBean poolBean =  ImageDeployStoragePoolBean.getInstance();
        			poolBean.setTableParm(m_storagePoolParm);
        			
        			
        			//if the pool table contains rows then set flag
        			rowList = m_storagePoolParm.getOptions();
        			if (rowList != null) {
        	            rows = rowList.getNestedParameterLists();
        	        }
        	        
        	        // These flags are only ever set to true here. Once a load has found pools, a
        	        // later load with none leaves the flag as it was unless
        	        // setThereArePools(false) is called.
        	        if (rows!=null&&rows.length > 0) {
        	            m_bThereArePools = true;
        	            
        	        } /* else, m_bThereArePools already false */
        	      
        		}
        	}
        	
        	ParameterTable tempStorageVolumeParm = (ParameterTable)knownParms.getParameter(STORAGE_VOLUME_TABLE);
        	if(tempStorageVolumeParm != null)
        	{
        		m_storageVolumeParm = tempStorageVolumeParm;
        		if(m_storageVolumeParm != null)
        		{
        			ImageDeployStorageVolumeBean volumeBean =  ImageDeployStorageVolumeBean.getInstance();
        			volumeBean.setTableParm(m_storageVolumeParm);
        			
        			
        			//if the volume table contains rows then set flag
        			rowList = m_storageVolumeParm.getOptions();
        			rows = null;
        			if (rowList != null) {
        	            rows = rowList.getNestedParameterLists();
        	        }
        	        
        	        if (rows!=null&&rows.length > 0) {
        	            m_bThereAreVolumes = true;
        	        } /* else, m_bThereAreVolumes already false */
        		}     		
        	}
        	        	
        	// 282 is the storage connection parameter
        	m_storageConnectParm = (ParameterSelectionList)knownParms.getParameter(282);
        	
        	// Visibility is copied only when the parameter is supported, so NOT_SUPPORTED remains
        	// the default otherwise.
        	if(m_storageConnectParm != null && m_storageConnectParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        	{
        		m_storageConnectionVisibility = m_storageConnectParm.getVisibility();
        	}
        }
        
        if(m_bHidden == false)
        {   
        	// The first non-hidden load captures the parameters and their visibilities, and saves
        	// the master pool and volume tables. Every later load only shows the warnings returned
        	// by the resource feature. setFirstTime(true) makes the next load capture again.
        	if(m_bFirstTime)
        	{
        		m_bFirstTime = false;
        		
        		m_capability = capability;
        		
        		m_mapToPoolButtonParm = (ParameterConstant)knownParms.getParameter(MAP_TO_POOL_BUTTON);
        		if(m_mapToPoolButtonParm != null)
        		{
        			m_mapToPoolButtonVisibility = m_mapToPoolButtonParm.getVisibility();        			
        		}
        		
        		m_mapToDiskButtonParm = (ParameterConstant)knownParms.getParameter(MAP_TO_DISK_BUTTON);
        		if(m_mapToDiskButtonParm != null)
        		{
        			m_mapToDiskButtonVisibility = m_mapToDiskButtonParm.getVisibility();        			
        		}
        		
        		m_rfSpecificTextParm = (ParameterText)knownParms.getParameter(RF_SPECIFIC_TEXT);
        		if(m_rfSpecificTextParm != null)
        		{
        			m_rfSpecificTextVisibility = m_rfSpecificTextParm.getVisibility();
        		}
        		
        		m_totalDiskSpaceParm =  (ParameterText)knownParms.getParameter(TOTAL_STORAGE_NEEDED);
        		// The total storage text is rendered only when the parameter exists and is
        		// supported.
        		m_bTotalDiskSpaceRendered = m_totalDiskSpaceParm != null && m_totalDiskSpaceParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
        	
        		// SAVE INITIAL VALUES FOR PARMTABLES IN BEANS
        		(ImageDeployStoragePoolBean.getInstance()).setMasterTableParm(m_storagePoolParm);
        		 
        		(ImageDeployStorageVolumeBean.getInstance()).setMasterTableParm(m_storageVolumeParm);
        		
        		m_errorMessageParm = (ParameterText)knownParms.getParameter(STORAGE_MAPPING_ERROR);
        		if(m_errorMessageParm != null)
        		{
        			m_errorMessageVisibility = m_errorMessageParm.getVisibility();
        		}
        		
        		m_editDiskSizeButtonParm = (ParameterConstant)knownParms.getParameter(EDIT_DISK_SIZE_BUTTON);
        		if(m_editDiskSizeButtonParm != null)
        		{
        			m_editDiskSizeButtonVisibility = m_editDiskSizeButtonParm.getVisibility();
        		}
        	
        	}
        	else
        	{
        		// On later loads, the volume warning and then the pool warning are each shown only
        		// when supported and non-empty. Both can appear in the same request.
        		m_storageVolumeWarningParm = (ParameterText)knownParms.getParameter(STORAGE_VOLUME_WARNING);
        		String warningMessage = null;
        		if(m_storageVolumeWarningParm != null)
        		{
        			m_storageVolumeWarningVisibility = m_storageVolumeWarningParm.getVisibility();
        			warningMessage = m_storageVolumeWarningParm.getValue();
        			if (m_storageVolumeWarningVisibility != Parameter.Visible.NOT_SUPPORTED && 
        				warningMessage != null && !warningMessage.equals("")){
        				
        				displayTMSMessage(warningMessage);        				
        			}
        		}
        		
        		m_storagePoolWarningParm = (ParameterText)knownParms.getParameter(STORAGE_POOL_WARNING);
        		warningMessage = null;
        		if(m_storagePoolWarningParm != null)
        		{
        			m_storagePoolWarningVisibility = m_storagePoolWarningParm.getVisibility();
        			warningMessage = m_storagePoolWarningParm.getValue();
        			if (m_storagePoolWarningVisibility != Parameter.Visible.NOT_SUPPORTED && 
        				warningMessage != null && !warningMessage.equals("")) {
        				
        				displayTMSMessage(warningMessage);        				
        			}
        		}
        	}
        	
        	// Refreshing the component makes the table widget redraw with the values that were
        	// just loaded.
        	JSFUtils.refreshCollection(getComponent());
        }
        Logger.exiting();
    }

    /**
     * Return <code>java.util.List</code> of
     * <code>Parameter</code> objects, which should be
     * set in the attributes with the same names, when the
     * "set" method for that attribute is called.
     * 
     * @return java.util.List containing parameters
     */
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        // When the target is not a system pool, the master copies from the pool and volume beans
        // are returned. A null master copy is skipped. For a system pool, the page is hidden and
        // the tables captured on load are returned unchanged.
        List<Parameter> parameters = new Vector<Parameter>();
        if(m_tableParm != null && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
        	 parameters.add(m_tableParm);
        	 
        }
        
        /*
         * The pool and volume tables are kept in separate master beans,
         * so these parms have to be returned as well
         */
        if(m_storagePoolParm != null)
        {
        	/*
        	 * if the target is not a system pool then return the
        	 * master copy of the pool table
        	 */
        	if(!(IMConsoleDeployImageBean.getInstance()).isTargetSystemPool())
        	{
        		ParameterTable masterCopy = ImageDeployStoragePoolBean.getInstance().getMasterTableCopy();
            	if(masterCopy != null)
            	{
            		parameters.add(masterCopy);
            	}
        	}
        	else
        	{
        		parameters.add(m_storagePoolParm);
        	}
        }
        
        if(m_storageVolumeParm != null)
        {
        	/*
        	 * if the target is not a system pool then return the
        	 * master copy of the volume table
        	 */
        	if(!(IMConsoleDeployImageBean.getInstance()).isTargetSystemPool())
        	{
        		ParameterTable masterCopy = ImageDeployStorageVolumeBean.getInstance().getMasterTableCopy();
            	if(masterCopy != null)
            	{
            		parameters.add(masterCopy);
            	}
        	}
        	else
        	{
        		parameters.add(m_storageVolumeParm);
        	}
        }
        return parameters;
    }
    
    @Override
    public PageStatus validate(boolean arg0)
    {
    	 // save() runs first so that m_tableParm holds the current table state before the mapping
    	 // checks and the disk size totals read it.
    	 save();
    	 
    	 
    	 // In deploy-existing mode, the page is refused when the error parameter is present and
    	 // supported and its value is not empty; the value is shown as a message.
    	 if(IMConsoleDeployImageBean.getInstance().isDeployExisting()) {
    		 // display any storage mapping error returned by the resource feature
        	if (m_errorMessageParm != null && m_errorMessageVisibility != Parameter.Visible.NOT_SUPPORTED) { 
     		   
        		String errorMessage = m_errorMessageParm.getValue();
        		if(errorMessage != null && !errorMessage.equals("")){
        			displayTMSMessage(errorMessage);     				
        			return PageStatus.ERROR;
        		}
     		   
     	   }
    	 }
    	 else { // deployNew
    		 //verify that all disks were mapped
    		 ParameterList rowList = m_tableParm.getOptions();
             ParameterList [] rows = null;
             if (rowList != null) {
                 rows = rowList.getNestedParameterLists();
             }
             if (rows!=null) {
                // to avoid a NullPointerException,
            	// which can happen if the table is empty
                Parameter[] row; 
                for (int i=0;i<rows.length;i++) {
                	
                	//verify the disk was 'mapped' (253 is the disk mapped flag)
                	boolean isMapped = ((ParameterBoolean)rows[i].getParameter(
                			253)).getValue();
                	
                	if (!isMapped) {
                		row = rows[i].getParameterArray();
                		Object[] args = new Object[1];
                        args[0] = ((ParameterText)row[0]).getValue();
                        
                        displayTMSMessage("DISK_NOT_MAPPED", args);
                        
                        return PageStatus.ERROR;
                	}
                }
             }
    	 }
    	 
    	 // The IDs 285 and 286 and the strings "FIELD", "PAGE" and "STORAGE_MAPPING_PAGE" are
    	 // passed to the resource feature as they stand. They must match what it expects.
    	 ParameterText validationType = new ParameterText(285,"validation type","validation type");
         ParameterText pageToBeValidated = new ParameterText(286,"requesting Page","requesting page");
    	
    	 // Field validation of the table runs only when the table asks for it. Page validation
    	 // always follows. A failure in either returns ERROR before totalDiskSize is accumulated.
    	 if(m_tableParm.isValidationRequired())
         {         	
         	validationType.setValue("FIELD");
         	pageToBeValidated.setValue(getPageToBeValidatedID()); 
         	boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_tableParm, null);
         	if(!isValid)
         	{
         		return PageStatus.ERROR;
         	}
         }
         
         
    	 validationType.setValue("PAGE");
         pageToBeValidated.setValue(getPageToBeValidatedID()); 
         
         boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
         
         if(!isValid)
         {
        	 return PageStatus.ERROR;
         }
    	 
         // Only the selected rows count toward the total. For example, selected disks of sizes 10
         // and 20 add 30 to totalDiskSize, which getDetailsTableNodeSummary then shows.
         if(m_tableParm != null)
         {
             ParameterList selectedRowList = m_tableParm.getValues();
             ParameterList [] selectedRows = null;
             
             if(selectedRowList != null)
             {
             	selectedRows= selectedRowList.getNestedParameterLists();
             }
             
             if(selectedRows != null)
             {
            	 for (int i=0;i<selectedRows.length;i++) {
            		 
            		// 26 holds the disk size
            		ParameterLong diskSize = (ParameterLong) selectedRows[i].
                     	getParameter(26);
            		
            		totalDiskSize = totalDiskSize + diskSize.getValue();
            	 }
             }                
         }
         
         return PageStatus.VALID;
    }
    
    public String getRfSpecificText()
    {
    	return m_rfSpecificTextParm.getValue();
    }
    
    public boolean isRfSpecificTextRendered()
        {
        	// m_rfSpecificTextParm is assigned only on the first non-hidden load. Until then the
        	// visibility stays NOT_SUPPORTED and the text is not rendered.
        	if(m_rfSpecificTextVisibility == Parameter.Visible.NOT_SUPPORTED)
            {
        		return false;
            }
        	else
        	{
        		return true;
        	}
        }
    
    public boolean isDeployNew()
    {
    	return (IMConsoleDeployImageBean.getInstance()).isDeployNew();
    }
    
    public boolean isDeployExisting()
    {
    	return (IMConsoleDeployImageBean.getInstance()).isDeployExisting();
    }
    
	/**
     * @return the text for the Learn More link
     */
    public String getLearnMoreText()
    {
    	if(isDeployExisting()){
        	return ImageConsoleStringFetcher.getString("StorageMappingDeployExistingLearnMore", // $NON-NLS-1$
                    ImageLocale.current());
        }
    	else {
            return ImageConsoleStringFetcher.getString("StorageMappingDeployNewLearnMore", // $NON-NLS-1$
                    ImageLocale.current());
        }
    }
    /**
     * Return the client ID of the javascript container.  This is used as the target for the Learn More link
     * action
     * @return the client ID of the javascript container
     */
    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Handler for learn more action event
     * @param e event
     * @throws AbortProcessingException if processing was aborted by a listener
     */
    @SuppressWarnings( "unchecked" )
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
    	INavHelpId helpId;
        if (isDeployExisting())
        {
        	helpId =
                NavHelpIdService.getInstance().getTaskHelpId(
                        LEARN_MORE_STORAGE_MAPPING_EXISTING_HELP_ID);
        }
        else
        {
        	helpId =
                NavHelpIdService.getInstance().getTaskHelpId(
                        LEARN_MORE_STORAGE_MAPPING_NEW_HELP_ID);
        }
        INavGuiService guiService = 
            (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        // The help service is taken from the current thread context, so this handler must run on a
        // request thread that has it set.
        guiService.launchHelp(helpId);
    }
    public void learnMoreDiskResizeLinkHandler(ActionEvent e) throws AbortProcessingException
    {
    	 INavHelpId helpId =
             NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_STORAGE_MAPPING_DISK_RESIZE_HELP_ID);
    	 INavGuiService guiService = 
             (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
         guiService.launchHelp(helpId);
		
	}
    
    public boolean isDiskResizeHelpLinkRendered()
    {
    	// This gives the same result as isEditDiskSizeRendered, so the help link appears exactly
    	// when the resize button does.
    	return isDeployNew() && isEditDiskSizeRendered();
    }
    
    public int getNumberOfDisks()
    {
    	return m_iNumberOfDisks;
    }
    
    @SuppressWarnings("nls")
    public String getSummary()
    {
        Logger.entering();
        StringBuffer sumText = new StringBuffer("\n");
        sumText.append(
            ImageConsoleStringFetcher.getString("StorageMappingPageBeanSummary",
                ImageLocale.current()));
        sumText.append('\n');

        sumText.append(JSFUtils.getTableSummary(m_tableParm));
        
        Logger.exiting(sumText.toString());
        return sumText.toString();
    }
    
    /**
     * Get a list of summary table nodes.
     * 
     * This is used by the custom card pane
     * 
     * @return a <code>List</code> of <code>CommonSummaryTableNode</code>
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        
        // add empty row for spacing
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // add the summary row
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("StorageMappingPageBeanSummary", ImageLocale.current()), // $NON-NLS-1$
            ""); // $NON-NLS-1$
        tableDetails.add(node);
 
        // The total below is the value left by the last successful validate(). It is zero if
        // validation has not reached the totals since the last pre-processing.
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm, false));
        
        // add empty row for spacing
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        // add size row
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("STORAGE_MAPPING_TOTAL_DISK_SIZE_SUMMARY_TEXT", ImageLocale.current()),
        		Long.toString(totalDiskSize));
        tableDetails.add(node);
        
        // add empty row for spacing
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }
    
    public boolean isLastSubstep()
    {
    	return false;
    }
    public void clearStoragePoolTableParm()
    {
    	// Only the selected values are cleared. The rows offered by the table remain.
    	if(m_storagePoolParm != null)
    	{
    		m_storagePoolParm.setValues(null);
    	}
    }
    
    public void clearStorageVolumeTableParm()
    {
    	if(m_storageVolumeParm != null)
    	{
    		m_storageVolumeParm.setValues(null);
    	}
    }
    /**
	 * @return the m_bThereArePools
	 */
	public boolean areTherePools() {
		return m_bThereArePools;
	}

	/**
	 * @param thereArePools the m_bThereArePools to set
	 */
	public void setThereArePools(boolean thereArePools) {
		m_bThereArePools = thereArePools;
	}
	
	
	/**
	 * @return the m_bThereAreVolumes
	 */
	public boolean areThereVolumes() {
		return m_bThereAreVolumes;
	}

	/**
	 * @param thereAreVolumes the m_bThereAreVolumes to set
	 */
	public void setThereAreVolumes(boolean thereAreVolumes) {
		m_bThereAreVolumes = thereAreVolumes;
	}
	
	public void setFirstTime(boolean firstTime){
		m_bFirstTime = firstTime;
	}	

	@Override
	protected String getPageToBeValidatedID() 
	{
		return "STORAGE_MAPPING_PAGE";
	}
}
