package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TableUtility;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * <p>
 * ImageDeployVirtualDiskBean is responsible for handling table of Virtual Storage disks
 * for the Image Deploy wizard.
 * </p>
 * 
 * 
 * @ibm-api 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployVirtualDiskBean
    extends GenericUITableBean
    implements IWizardSubstepPage, ITabbedPanelPage
{
    public static final String PAGE_NAME = "imageDeployVirtualDiskPage";
    private static final String BEAN_NAME = "imageDeployVirtualDiskBean";
    private static final String BEAN_BINDING = "#{imageDeployVirtualDiskBean}";
    private static final String COMPONENT = "virtualStorageDiskTableNavWidget";
    private static final String parameterTableLabel = "virtual Disks";
    private static final String parameterTableDescription = "virtual Disks";
    private static final int PARAMETER_TABLE = 0x17;
    private static final int ADD_BUTTON = 0x5b;
    private static final int EDIT_BUTTON = 0x5c;
    private static final int REMOVE_BUTTON = 0x5d;
    private static final String ADD_TASK_ID = "VIRTUAL_DISK_ADD_ROW";
    private static final String EDIT_TASK_ID = "VIRTUAL_DISK_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "VIRTUAL_DISK_REMOVE_ROW";

    private ParameterConstant m_addButtonParm = null;
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm = null;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm = null;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private boolean            m_firstLoad                 = true;
    
    private ParameterText m_initialVirtAddressParm                  = null;
    
    private ParameterLong     m_initialSizeParm                     = null;
    
    private ParameterSelectionList m_initialAccessModeParm          = null;
    
    private ParameterText m_initialPasswordReadParm                  = null;
    
    private ParameterText m_initialPasswordWriteParm                 = null;
    
    private ParameterText m_initialPasswordMultiWriteParm            = null;
    
    private boolean m_bValidate = true;

    /**
     * default constructor
     */
    public ImageDeployVirtualDiskBean( )
    {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public String getWizardDescription( )
    {
        return ImageConsoleStringFetcher.getString( "VirtualDiskPageBeanDescription", ImageLocale.current() );
    }
    
    /**
     * {@inheritDoc}
     */
    public String getWizardTOCTitle( )
    {
        return ImageConsoleStringFetcher.getString( "VirtualDiskPageBeanTitle", ImageLocale.current() );
    }

    /**
     * {@inheritDoc}
     */
    public String getWizardTitle( )
    {
        return ImageConsoleStringFetcher.getString("VirtualDiskPageBeanTitle", ImageLocale.current());
    }

    /**
     * {@inheritDoc}
     */
    public String getPageName( )
    {
        return PAGE_NAME;
    }

    /**
     * Returns the parameter id to be used for this page.
     * @return id
     */
    protected int getParameterId(){
        return PARAMETER_TABLE;
    }

    /**
     * Returns the component name that this bean is associated with.
     * @return component name
     */
    protected String getComponent(){
        return COMPONENT;
    }

    /**
     * Returns a string with the taskID that should be executed when the Add 
     * button is pressed.  If the bean should not have a Add button in the 
     * toolbar this method should return null.
     * @return string with task
     */
    public String getAddTaskID(){
        if (m_addButtonVisibility == Visible.NOT_SUPPORTED){
            return null;
        } else {
            return ADD_TASK_ID;
        }
    }

    /**
     * Returns a string with the taskID that should be executed when the Edit 
     * button is pressed.  If the bean should not have a Edit button in the 
     * toolbar this method should return null.
     * @return string with task
     */
    public String getEditTaskID(){
        if (m_editButtonVisibility == Visible.NOT_SUPPORTED){
            return null;
        } else {
            return EDIT_TASK_ID;
        }
    }

    /**
     * Returns a string with the taskID that should be executed when the Remove 
     * button is pressed.  If the bean should not have a Remove button in the 
     * toolbar this method should return null.
     * @return string with task
     */
    public String getRemoveTaskID(){
        if (m_removeButtonVisibility == Visible.NOT_SUPPORTED){
            return null;
        } else {
            return REMOVE_TASK_ID;
        }
    }
    
    /**
     * Returns the string used by the home task that contains the navwidget name that should be launched.
     * @return home parms
     */
    public String getHomeParms()
    {
        return new StringBuilder().append(getWizardTitle())        // The page text used in the home bread crumb
            .append(",").append(BEAN_NAME)                    // The page bean key
            .append(",").append(COMPONENT).toString();        // The navwidget component
    }
    
    /**
     * Returns the instance of this class from the jsf faces app.
     */
    public static ImageDeployVirtualDiskBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // get the bean instance from the context
        return (ImageDeployVirtualDiskBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }

    /**
     * {@inheritDoc}
     */
    public ParameterList getKnownParameters( int action )
    {
        Logger.entering();

        Parameter[] parms = new Parameter[10];
        parms[0] = new ParameterTable(PARAMETER_TABLE, "virtual Disks", "virtual Disks", 0, 0);
        parms[1] = new ParameterConstant(ADD_BUTTON, "add Button", "Add Button");
        parms[2] = new ParameterConstant(EDIT_BUTTON, "edit Button", "Edit Button");
        parms[3] = new ParameterConstant(REMOVE_BUTTON, "remove Button", "Remove Button");
        
        
        parms[4] = new ParameterText(145, "Virtual_Address", "Virtual Address", 0x00, 0x00);
        parms[5] = new ParameterLong(146, "Size", "size", 0x00, 0x00);
        parms[6] = new ParameterSelectionList(147, "Access_Mode", "Access Mode",0x00, 0x00);
        parms[7] = new ParameterText(148, "Read_Password", "Read Password");
        parms[8] = new ParameterText(149, "Write_Password", "Write Password");
        parms[9] = new ParameterText(150, "MultiWrite_Password", "MultiWrite Password");
        
        ParameterList parmList = new ParameterList( PAGE_NAME, parms );

        Logger.exiting( parmList );
        return parmList;
    }

    /**
     * {@inheritDoc}
     */
    public void loadDataFromCapabilityObject( Capability capability )
    {
        Logger.entering();

        ParameterList knownParms = capability.getKnownParameterList();
        m_tableParm = (ParameterTable) knownParms.getParameter( PARAMETER_TABLE );

        m_tableVisibility = m_tableParm.getVisibility();
        if ( m_tableVisibility != Visible.NOT_SUPPORTED )
        {
            // do not render the table if the add data disks or assigned disks parameters are supported
            Parameter addDataDisksParm = knownParms.getParameter( 190 );
            Visible addDataDisksVisibility = Visible.NOT_SUPPORTED;
            if (addDataDisksParm != null)
            {
                addDataDisksVisibility = addDataDisksParm.getVisibility();
            }
            
            Parameter assignedDisksParm = knownParms.getParameter( 272 );
            Visible assignedDisksVisibility = Visible.NOT_SUPPORTED;
            if (assignedDisksParm != null)
            {
                assignedDisksVisibility = assignedDisksParm.getVisibility();
            }
            
            // hide the table if either of them is supported, otherwise render it
            if (addDataDisksVisibility != Visible.NOT_SUPPORTED
                || assignedDisksVisibility != Visible.NOT_SUPPORTED)
            {
                m_bHidden = true;
            }
            else
            {
                m_bHidden = false;
                m_bTableIsEditable = TableUtility.isEditable( m_tableParm );        
            }
        }
        
        if ( m_firstLoad )
        {
            m_firstLoad = false;

            m_addButtonParm = (ParameterConstant) knownParms.getParameter( ADD_BUTTON );
            m_addButtonVisibility = m_addButtonParm.getVisibility();
            m_editButtonParm = (ParameterConstant) knownParms.getParameter( EDIT_BUTTON );
            m_editButtonVisibility = m_editButtonParm.getVisibility();
            m_removeButtonParm = (ParameterConstant) knownParms.getParameter( REMOVE_BUTTON );
            m_removeButtonVisibility = m_removeButtonParm.getVisibility();
            
            loadAddEditParms(capability);
        }
        else
        {
            if ( !m_bHidden )

                // refresh the table
                JSFUtils.refreshCollection( COMPONENT );
        }

        if ( m_tableVisibility == Visible.NOT_SUPPORTED )
        {
            m_bHidden = true;
        }
        
        Logger.exiting();
    }
    
    /**
     * stores the values for the parameter for the add/edit dialog.
     * @param capability
     */
    protected void loadAddEditParms(Capability capability){
        ParameterList knownParms = capability.getKnownParameterList();
        m_initialVirtAddressParm = 
            (ParameterText)knownParms.getParameter( 145 );
        m_initialSizeParm = 
            (ParameterLong)knownParms.getParameter( 146 );
        m_initialAccessModeParm = 
            (ParameterSelectionList)knownParms.getParameter( 147 );
        m_initialPasswordReadParm = 
            (ParameterText)knownParms.getParameter( 148 );
        m_initialPasswordWriteParm = 
            (ParameterText)knownParms.getParameter( 149 );
        m_initialPasswordMultiWriteParm = 
            (ParameterText)knownParms.getParameter( 150 );
    }

    /**
     * {@inheritDoc}
     */
    public boolean isLastSubstep( )
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isIconRendered()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public String getIconImage()
    {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    public String getPropertiesTabTitle()
    {
        return ImageConsoleStringFetcher.getString( "VirtualDiskPageBeanTitle", ImageLocale.current() );
    }

    /**
     * {@inheritDoc}
     */
    public String getPropertiesTitle()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getPropertiesDescription()
    {
        return "VirtualDiskDesc";
    }

    /**
     * {@inheritDoc}
     */
    protected String getPageToBeValidatedID() {
        return "VIRTUAL_DISK_PAGE";
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#performPreProcessing()
     */
    public void performPreProcessing() {
        // reset the validate flag
        m_bValidate = true;
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#validate()
     */
    @Override
    public PageStatus validate(boolean displayMessages)
    {
        PageStatus status = PageStatus.VALID;
        
        if (m_bValidate)
        {
            status = super.validate(displayMessages);
            if (status == PageStatus.VALID)
            {
                // successfully validated the page - set the m_bValidate flag to false so that
                // the page is not validated again until m_bValidate is reset via performPreProcessing
                m_bValidate = false;
            }
        }
        return status;
    }

    /**
     * {@inheritDoc}
     */
    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();

        List<Parameter> parameters = new Vector<Parameter>();

        if ( !m_bHidden )
        {
            if ( m_tableParm != null )
            {
                if ( m_tableVisibility != Visible.NOT_SUPPORTED )
                {
                    parameters.add( m_tableParm );
                }
             }
        }

        Logger.exiting( parameters );
        return parameters;
    }
    
    /**
     * Returns a capability base on the action.
     * @param action
     * @return capability
     */
    protected Capability getAddEditCapabilities(int action ){
        
        Parameter[] parameters = new Parameter[6];
        ParameterList parameterList = null;
        Capability cap = null;
        
        if (action == 10){
            // create clones of the initial parms for the add dialog
            parameters[0] = JSFUtils.cloneParameterText(m_initialVirtAddressParm);
            parameters[1] = JSFUtils.cloneParameterLong(m_initialSizeParm);
            parameters[2] = JSFUtils.cloneParameterSelectionList(m_initialAccessModeParm);
            parameters[3] = JSFUtils.cloneParameterText(m_initialPasswordReadParm);
            parameters[4] = JSFUtils.cloneParameterText(m_initialPasswordWriteParm);
            parameters[5] = JSFUtils.cloneParameterText(m_initialPasswordMultiWriteParm);
    
            ParameterList parmList = new ParameterList(parameters);
            cap = new Capability(0, parmList);
        }else if (action == 11 || action == -1){
            // get the selected row
            parameterList = JSFUtils.getSelectedNodes(COMPONENT);
            cap = new Capability(0, parameterList);
        }
        return cap;
    }
    
    public String getSummary( )
    {
        Logger.entering();

        StringBuffer sumText = new StringBuffer( "\n" );

        sumText.append( getNLSString( "SELECTED_VIRTUAL_STORAGE_DISK" ) );
        sumText.append( '\n' );
        sumText.append( JSFUtils.getTableSummary( m_tableParm ) );

        Logger.exiting( sumText.toString() );

        return sumText.toString();
    }
    
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary( )
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode> ();
        CommonSummaryTableNode node = null;
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        node = new CommonSummaryTableNode(getNLSString("SELECTED_VIRTUAL_STORAGE_DISK"), "");
        tableDetails.add(node);
        
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }


}
