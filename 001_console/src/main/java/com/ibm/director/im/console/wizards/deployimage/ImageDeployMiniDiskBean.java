package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.widgets.UINavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Deploy Image page definition for MiniDisk in the wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class ImageDeployMiniDiskBean extends GenericUITableBean
    implements IWizardSubstepPage, ITabbedPanelPage
{
	    
	public static final String PAGE_NAME = "imageDeployMiniDiskPage"; //$NON-NLS-1$
	private static final String BEAN_NAME = "imageDeployMiniDiskBean"; //$NON-NLS-1$
	/**
	 * Evaluates to "#{imageDeployMiniDiskBean}" and must match the managed bean name used by
	 * getInstance.
	 */
	private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}"; //$NON-NLS-1$ //$NON-NLS-2$
	
    private static final String COMPONENT = "miniDiskTableNavWidget"; //$NON-NLS-1$
	
	private static final String parameterTableLabel = "Mini Disks Label"; //$NON-NLS-1$
    private static final String parameterTableDescription = "Mini Disks Description"; //$NON-NLS-1$
    /**
     * Parameter IDs for the table and its buttons. They must match the IDs in the capability's
     * known parameter list.
     */
    private static final int PARAMETER_TABLE = 86;   
    private static final int ADD_BUTTON = 87;
    private static final int EDIT_BUTTON = 88;
    private static final int REMOVE_BUTTON = 89;
	
    private static final String ADD_TASK_ID = "MINI_DISK_ADD_ROW";
    private static final String EDIT_TASK_ID = "MINI_DISK_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "MINI_DISK_REMOVE_ROW";
	
    
    private ParameterConstant m_addButtonParm        = null;
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm        = null;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm        = null;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	
	private boolean m_firstLoad = true;
	
	// Add Edit Parameters
    private ParameterText              m_initialVirtAddressParm = null;
    private ParameterSelectionList     m_initialDiskTypeParm = null;
    private ParameterSelectionList     m_initialDiskAllocTypeParm = null;
    private ParameterSelectionList     m_initialDiskIDParm = null;
    private ParameterText              m_realDeviceNumberParm = null;
    private ParameterLong			     m_initialSizeParm = null;
    private ParameterSelectionList     m_initialAccessModeParm = null;
    private ParameterText              m_initialPasswordReadParm = null;
    private ParameterText              m_initialPasswordWriteParm = null;
    private ParameterText              m_initialPasswordMultiWriteParm = null;

    private boolean m_bValidate = true;
	
	/**
	 * Returns a description of this wizard page.
	 * 
	 * @return String
	 */
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("MiniDiskPageBeanDescription", ImageLocale.current());
	}

	/**
	 * Returns the TOC title of this page
	 * 
	 * @return String
	 */
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("MiniDiskPageBeanTitle", ImageLocale.current());
	}

	/**
	 * Returns the title of this wizard page.
	 * 
	 * @return String
	 */
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("MiniDiskPageBeanTitle", ImageLocale.current());
	}

	/**
	 * @return the url of the jsf file for this page bean.
	 */
	public String getPageName()
	{
		return PAGE_NAME;
	}
	
	
	/**
	 * Returns the parameter ID for the table
	 * @return int Parameter ID for table
	 */
	protected int getParameterId()
	{
		return PARAMETER_TABLE ;
	}
	
	protected String getComponent()
	{return COMPONENT;}
  
	/**
	 * Get add task ID
	 * @return 		String   add Task id
	 */
    public String getAddTaskID() {
    	// A null task ID stands for no task. The add task is offered only when the capability
    	// supports the add button.
    	if (m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED) return null;
    	return ADD_TASK_ID;
    }
    
	/**
	 * Get edit task ID
	 * @return 		String   edit Task ID
	 */
    public String getEditTaskID() {
    	if (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED) return null;
    	return EDIT_TASK_ID;
    }
	
	/**
	 * Get remove task ID
	 * @return 		String   remove Task ID
	 */
    public String getRemoveTaskID() {
    	if (m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED) return null;
    	return REMOVE_TASK_ID;
    }	

    public String getHomeParms()
    {
        // Gives a comma-separated triple, for example
        // "<title>,imageDeployMiniDiskBean,miniDiskTableNavWidget". Values must not contain
        // commas.
        return getWizardTitle() + "," + BEAN_NAME + "," + COMPONENT;
    }
    
	@Override
	public void performPreProcessing() 
	{
		m_bValidate = true;
	}
	
	/**
	 * Looks up the managed instance of this bean.
	 * 
	 * @return ImageDeployMiniDiskBean The bean contains data that is associated
	 *         with the Mini Disk table in the wizard
	 */
	public static ImageDeployMiniDiskBean getInstance() {		
		// Needs a current FacesContext, so this can be called only while a JSF request is being
		// handled.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployMiniDiskBean) fc.getApplication().createValueBinding(
				BEAN_BINDING).getValue(fc);
	}
	
    public ParameterList getKnownParameters(int action)
    {
        Logger.entering();

              
		// The size must match the fourteen entries below. IDs 98 to 105, 172 and 230 must match
		// the IDs read back in loadAddEditParms and validate. The action argument is not used.
		Parameter parms[] = new Parameter[14];
		
	    parms[0] = new ParameterTable(PARAMETER_TABLE,			
	    		parameterTableLabel,
	    		parameterTableDescription,0L,0L);
		parms[1] = new ParameterConstant(ADD_BUTTON,"add Button","Add Button");
		parms[2] = new ParameterConstant(EDIT_BUTTON,"edit Button","Edit Button");
		parms[3] = new ParameterConstant(REMOVE_BUTTON,"remove Button","Remove Button");	
		parms[4] = new ParameterText(98,"VirtualAddress","Virtual Address",0L,0L);
		parms[5] = new ParameterSelectionList(99,"DiskType","Disk type",0L,0L);
		parms[6] = new ParameterSelectionList(100,"DiskAlloc","Disk alloc",0L,0L);
		parms[7] = new ParameterSelectionList(172,"DiskId","Disk id",0L,0L);
		parms[8] = new ParameterText(230,"RealDeviceNumber","Real Device Number",0L,0L);
		parms[9] = new ParameterLong(101,"DiskSize","Disk size",0L,0L);
		parms[10] = new ParameterSelectionList(102,"AccessMode","Access mode",0L,0L);
		parms[11] = new ParameterText(103,"ReadPassword","Read password",0L,0L);
		parms[12] = new ParameterText(104,"WritePassword","Write password",0L,0L);
		parms[13] = new ParameterText(105,"MultiwritePassword","Multiwrite password",0L,0L);
		
		ParameterList  parmList = new ParameterList(PAGE_NAME, parms);

        Logger.exiting(parmList);
        return parmList ;
    }
	
	/**
	 * Loads the parameters
	 * @param capability The capability object.
	 */
	public void loadDataFromCapabilityObject(Capability capability)
	{
		Logger.entering();

		// The superclass load runs first, and the visibility checks in this method read
		// m_tableVisibility after it.
		super.loadDataFromCapabilityObject(capability);
		
		ParameterList knownParms = capability.getKnownParameterList();
		
		// Only the first load caches the button and add/edit parameters. Later capability objects
		// only refresh the table, so the button visibility stays as first loaded.
		if (m_firstLoad)
		{
			m_firstLoad = false;
			
	        m_addButtonParm          = (ParameterConstant)knownParms.getParameter(ADD_BUTTON);
	        m_addButtonVisibility    = m_addButtonParm.getVisibility();
	        // Any supported button shows the page. A button that is not supported never hides it
	        // here.
	        if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	           m_bHidden = false;
	        }
	        m_editButtonParm          = (ParameterConstant)knownParms.getParameter(EDIT_BUTTON);
	        m_editButtonVisibility    = m_editButtonParm.getVisibility();
	        if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	           m_bHidden = false;
	        }
	        m_removeButtonParm          = (ParameterConstant)knownParms.getParameter(REMOVE_BUTTON);
	        m_removeButtonVisibility    = m_removeButtonParm.getVisibility();
	        if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
	           m_bHidden = false;
	        }		
	        loadAddEditParms(capability);			
		
	    }
		else
		{
			// Later loads refresh the table collection
	        if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
	        	// Refreshes the table widget so rows from the new capability object are shown.
	        	JSFUtils.refreshCollection(COMPONENT);
	        }							
		}
		
		// This runs after both branches, so an unsupported table hides the page even when a button
		// set m_bHidden to false above.
		if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED) {
			m_bHidden = true;
		}
		
		Logger.exiting();
	}
	
	protected void loadAddEditParms(Capability capability)
	{
		ParameterList knownParms = capability.getKnownParameterList();
		
	    // Each cast must match the type declared for that ID in getKnownParameters, or a
	    // ClassCastException is thrown.
	    m_initialVirtAddressParm		 = (ParameterText)knownParms.getParameter(98);       
	    m_initialDiskTypeParm		 	 = (ParameterSelectionList)knownParms.getParameter(99);
	    m_initialDiskAllocTypeParm		 = (ParameterSelectionList)knownParms.getParameter(100);
	    m_initialDiskIDParm		 		 = (ParameterSelectionList)knownParms.getParameter(172);
	    m_realDeviceNumberParm			 = (ParameterText)knownParms.getParameter(230);
	    m_initialSizeParm		         = (ParameterLong)knownParms.getParameter(101);
	    m_initialAccessModeParm		 	 = (ParameterSelectionList)knownParms.getParameter(102);
	    m_initialPasswordReadParm		 = (ParameterText)knownParms.getParameter(103);
	    m_initialPasswordWriteParm		 = (ParameterText)knownParms.getParameter(104);
	    m_initialPasswordMultiWriteParm  = (ParameterText)knownParms.getParameter(105);
	}
	
	/**
	 * @return List<Parameter> All the parameters to be validated.
	 */
	public List<Parameter> getSettingsFromBean()
	{
		Logger.entering();

		List<Parameter> parameters = new Vector<Parameter>();

		// Return the table parameter if it is supported
		if (m_tableParm != null && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
			parameters.add(m_tableParm);
		
		Logger.exiting(parameters);
		return parameters;
	}
    
	protected Capability getAddEditCapabilities(int action)
	{
		// The size must match the ten add/edit parameters filled in below.
		Parameter[] parameters = new Parameter[10];
		ParameterList parametersList = null;
		Capability cap = null;

		// 10 = add, 11 = edit, -1 = table properties
		if (action == 10)
		{
			// Add works on clones, so values entered for a new row do not change the cached
			// template parameters used for the next add.
			parameters[0]  = JSFUtils.cloneParameterText(m_initialVirtAddressParm);
			parameters[1]  = JSFUtils.cloneParameterSelectionList(m_initialDiskTypeParm);
			parameters[2]  = JSFUtils.cloneParameterSelectionList(m_initialDiskAllocTypeParm);
			parameters[3]  = JSFUtils.cloneParameterSelectionList(m_initialDiskIDParm);
			parameters[4]  = JSFUtils.cloneParameterText(m_realDeviceNumberParm);
			parameters[5]  = JSFUtils.cloneParameterLong(m_initialSizeParm);
			parameters[6]  = JSFUtils.cloneParameterSelectionList(m_initialAccessModeParm);
			parameters[7]  = JSFUtils.cloneParameterText(m_initialPasswordReadParm);
			parameters[8]  = JSFUtils.cloneParameterText(m_initialPasswordWriteParm);
			parameters[9]  = JSFUtils.cloneParameterText(m_initialPasswordMultiWriteParm);

			ParameterList parmList = new ParameterList(parameters);
			cap = new Capability(0, parmList);
		}
		else if ((action == 11) || (action == -1))
		{
			// Get the parms for the selected node
			parametersList = JSFUtils.getSelectedNodes(COMPONENT);
			cap = new Capability(0, parametersList);
		}
		
		return cap;
	}
 
	/**
	 * Returns the summary text
	 * 
	 * @return String summary text
	 */
	public String getSummary()
	{
		Logger.entering();

		// The leading newline separates this block from the previous page's summary. The header
		// line comes before the table rows.
		StringBuffer sumText = new StringBuffer("\n");
		sumText.append(getNLSString("SELECTED_MINI_DISKS"));
		sumText.append('\n');
		sumText.append(JSFUtils.getTableSummary(m_tableParm));

		Logger.exiting(sumText.toString());
		return sumText.toString();
	}

 
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        
        // Empty rows before and after keep this block apart from the neighbouring sections in the
        // details table.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        node = new CommonSummaryTableNode(getNLSString("SELECTED_MINI_DISKS"), "");
        tableDetails.add(node);
      
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;
    }
    
	/**
	 * This method is called to see if this is the last visible substep.
	 * 
	 * @return boolean true if this is the last visible substep.
	 */
	public boolean isLastSubstep()
	{
		// This page never reports itself as the last visible substep.
		return false;
	}
	
	 /**
     * Return the navigator state
     * @return UINavigator
     */
    public UINavigator getNavWidget()
    {
        // search the entire component tree for the navigator
        return (UINavigator) JSFUtils.findComponentInRoot(COMPONENT);
    }
	
    public INavCollection getNavCollection()
    {
        return getNavWidget().getNavController().getNavCollection();
    }
    
	/**
	 * The tab bar uses this to see if this panel should render a title and
	 * descriptive text area.
	 * 
	 * @return boolean True if the panel in page should render an icon, false
	 *         otherwise.
	 */
	public boolean isIconRendered() {
		return false;
	}
	
	/**
	 * The tab bar uses this to see what icon to render if the isIconRendered
	 * method returns true. If we intend to render an icon, be sure to overwrite
	 * this method and return an icon image string.
	 * 
	 * @return String The icon image to be rendered.
	 */
	public String getIconImage() {
		return "";
	}
	
	/**
	 * Properties pane tab title.
	 * @return String The tab title.
	 */
	public String getPropertiesTabTitle()
	{
		return ImageConsoleStringFetcher.getString("MiniDiskPageBeanTitle", ImageLocale.current());
	}

	/**
	 * Properties pane title.
	 * @return String The title.
	 */
	public String getPropertiesTitle()
	{
		return null;
	}

	/**
	 * Properties pane description.
	 * @return String The properties description.
	 */
	public String getPropertiesDescription()
	{
		return "MiniDiskDesc";
	}
	
    protected String getPageToBeValidatedID()
    {
        return "MINIDISK_PAGE";
    }

    @Override
    public PageStatus validate(boolean displayMessages)
    {
        PageStatus status = PageStatus.VALID;
        // Validation runs only while m_bValidate is set. performPreProcessing sets it to true, and
        // a VALID result clears it, so later calls skip save() and all checks and return VALID
        // until the next pre-processing pass.
        if (m_bValidate)
        {
            // Saving first makes the table options below reflect the current edits in the table
            // before its rows are checked.
            save();
            ParameterList options = getTableParm().getOptions();
            if (options != null)
            {
                ParameterList rows[] = options.getNestedParameterLists();
                for (int i = 0; i < rows.length; i++)
                {
                    Object[] args = new Object[1];
                    ParameterText virtualAddressTemp = (ParameterText) (rows[i].getParameter(98));
                    args[0] = virtualAddressTemp.getValue();

                    // A row without parameter 100 is not checked. A row that has it but with a
                    // null or empty value list gets its own message, carrying that row's virtual
                    // address, and marks the page as ERROR. Checking goes on, so every failing row
                    // is reported.
                    ParameterSelectionList diskAllocTemp = (ParameterSelectionList) (rows[i].getParameter(100));
                    if (diskAllocTemp != null)
                    {
                        if ( (diskAllocTemp.getValues() == null)
                                || (diskAllocTemp.getValues().size() == 0) )
                        {
                            displayTMSMessage("DISK_ALLOCATION_TYPE_MISSING", args);
                            status = PageStatus.ERROR;
                        }
                    }
                }
            }
            // The superclass validation runs only when every row passed the allocation type check.
            if (status == PageStatus.VALID)
            {
                status = super.validate(displayMessages);
            }
            if (status == PageStatus.VALID)
            {
                m_bValidate = false;
            }
        }
        return status;
    }
}
