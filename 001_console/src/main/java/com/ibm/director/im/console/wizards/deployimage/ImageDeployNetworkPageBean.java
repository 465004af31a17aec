/*
 * Backs the network step of an image-deploy wizard and its network properties tab: it declares the
 * parameters the step understands, fills its network table and toolbar task IDs from a capability,
 * validates once per pass, and reports settings and summaries. loadDataFromCapabilityObject reads
 * the rf type on the first load and hides the page unless that type is KVM, POWER or ZENTERPRISE;
 * later loads only refresh the table widget. Button visibilities captured on that first full load
 * decide which task IDs the add, edit, remove and custom getters return. The Power section builds
 * an edit capability from the single selected network row. The KVM section rewrites a row's third
 * column after an edit and refreshes the widget.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.network.CreateNetworkDialogBean;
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
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployNetworkPageBean extends GenericUITableBean implements
        IWizardSubstepPage, ITabbedPanelPage 
{
    /** the page name */
    public static final String PAGE_NAME = "imageDeployNetworkPage";
    
    /** The name of the bean */
    private static final String BEAN_NAME = "imageDeployNetworkPageBean";
    
    /** The snippet that allows access to the bean using the expression language */
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";

    /**
     * Client ID of the network table widget; every refreshCollection and getSelectedNodes call in
     * this bean goes through it, so renaming it in the page markup means changing it here too.
     */
    private static final String COMPONENT = "networkNavWidget";
    
    private static final String NAV_WIDGET_PANEL_BOX = "networksNavWidgetPanelBox";

    private static final String CHECKBOX_COMPONENT = "paravirtCheckbox";
    
    /**
     *  labels for the parameter that handles a list of networks
     */
    private static final String parameterTableLabel = "Network";
    private static final String parameterTableDescription = "Network Description";
    
    /**
     * Parameter IDs looked up in the capability's known parameter list; they must match the IDs
     * declared in getKnownParameters, or the casts and lookups in loadDataFromCapabilityObject
     * find nothing.
     */
    private static final int ETHERNET_PARAMETER_TABLE = 30;
    private static final int VIRTUAL_PARAMETER_TABLE = 38;
    private static final int ADD_BUTTON = 31;
    private static final int EDIT_BUTTON = 122;
    private static final int REMOVE_BUTTON = 123;
    private static final int CREATE_BUTTON = 334;
    private static final int ADD_EXISTING_BUTTON = 332;
    
    /**
     * Task IDs handed to the toolbar; each is returned only when the matching button parameter is
     * not NOT_SUPPORTED.
     */
    private static final String ADD_TASK_ID = "NETWORK_ADD_ROW";
    private static final String EDIT_TASK_ID = "NETWORK_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "NETWORK_REMOVE_ROW";
    private static final String CREATE_NETWORK_TASK_ID = "com.ibm.director.im.console.tasks.CreateNetworkDialogTask";
    private static final String ADD_EXISTING_TASK_ID = "com.ibm.director.im.console.tasks.AddExistingNetworkTask";
    
    /**
     * All visibilities start as NOT_SUPPORTED, so every task-ID getter returns null until the
     * first full load reads the button parameters.
     */
    private ParameterConstant m_addButtonParm = null;
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm = null;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm = null;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterText m_rfTypeParm = null;
    private ParameterTable ethernetTable = null;
    private ParameterTable virtualTable = null;
    /**
     * Stays true until a first load that is not hidden; while true, each load re-reads the rf
     * type, and the first visible load reads the toolbar buttons.
     */
    private boolean m_firstLoad = true;
    /**
     * Empty until read from parameter 313, so isKVM, isPower and isZEnterprise are all false and
     * the page stays hidden until then.
     */
    private String rfType = "";
    private final static String LEARN_MORE_NETWORK_HELP_ID = "com.ibm.director.im.console.wizards.deployimage.KVMNetwork";
    
    private String targetAction = ""; // action for button, link. ..etc on this page
    
    /** page section component reference id **/
    private String Component = COMPONENT;
    
    /**
     * Re-armed by performPreProcessing and cleared after a VALID result, so repeated validate
     * calls in one pass skip the base-class check.
     */
    private boolean m_bValidate = true;
    
    /**
     * Same default as the other buttons; the create and add-existing visibilities also feed
     * getAddTaskID and getCustomTaskID.
     */
    private ParameterConstant m_createNetworkButtonParm = null;
    private Parameter.Visible m_createNetworkButtonVisibility = Parameter.Visible.NOT_SUPPORTED;    
    private ParameterConstant m_addExistingNetworkButtonParm = null;
    private Parameter.Visible m_addExistingNetworkButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    /**
     * Constructor
     */
    public ImageDeployNetworkPageBean() 
    {
        super();
    }
    
    @Override
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher
                .getString("NetworkDescriptionUseSelectedNetworks");
    }

    /**
     * Method getWizardTOCTitle
     * @return String
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("NetworkTOCTitle");
    }

    /**
     * Method getWizardTitle
     * @return String
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("NetworkTitle");
    }

    /**
     * get Page Name from wizard
     * @return String name
     */
    public String getPageName() {
        return PAGE_NAME;
    }
    
    protected int getParameterId()
    {
        return ETHERNET_PARAMETER_TABLE;
    }

    protected String getComponent()
    {
        return COMPONENT;
    }
    
    public void setComponent( String component ) {
        Component =   component;

    }
    
    /**
     * The add button wins over create-network: with add supported the result is NETWORK_ADD_ROW
     * whatever create says; with add NOT_SUPPORTED and create visible it is the create dialog
     * task; with both unsupported it is null.
     */
    public String getAddTaskID()
    {        
        if( m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
        {
            return ADD_TASK_ID;
        }
        
        if( m_createNetworkButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
        {
            return CREATE_NETWORK_TASK_ID;
        }
        
        return null;
    }
    
    /**
     * Only the add-existing button maps to the custom task; null when it is NOT_SUPPORTED.
     */
    @Override
    public String getCustomTaskID()
    {
        if( m_addExistingNetworkButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
        {
            return ADD_EXISTING_TASK_ID;
        }
        
        return null;
    }
    
    /**
     * Edit and remove each return null when their button is NOT_SUPPORTED, and their fixed row
     * task otherwise.
     */
    public String getEditTaskID()
    {
        return ( m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED ) ? null : EDIT_TASK_ID;
    }

    public String getRemoveTaskID()
    {
        return ( m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED ) ? null : REMOVE_TASK_ID;
    }

    
    public String getHomeParms(){
        // Comma-joined title, bean name and widget ID, e.g.
        // "<title>,imageDeployNetworkPageBean,networkNavWidget".
        return getWizardTitle() + "," + BEAN_NAME + "," + COMPONENT;

    }
    
    /**
     * The learn-more link is rendered only when the rf type is exactly KVM.
     */
    public boolean islearnMoreRendered() {
        if( isKVM() ) {
            return true;
        } else {
            return false;
        }
    } // end learnMoreRender
    
    /**
     * Obtain target action for button on this  page
     */
    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    
    public void learnMoreLinkHandler( ActionEvent e ) 
    throws AbortProcessingException
    {
       
        // get a handle of the service that will launch the viewer   
        INavHelpId  helpId = NavHelpIdService.getInstance().getTaskHelpId( LEARN_MORE_NETWORK_HELP_ID );
        // The GUI service is read from the current thread context under the interface's class
        // name, so this handler must run on a request thread where that attribute has been set.
        INavGuiService guiService =   (INavGuiService)ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
                
        // launch the help
        guiService.launchHelp(helpId); 
    } // end learnMoreLink
    
    /**
     * Get a handle of the bean that is stored in the session.
     * 
     * @return the bean
     */
    public static ImageDeployNetworkPageBean getInstance() {
        // Resolves #{imageDeployNetworkPageBean} through a JSF value binding, so it needs a
        // current FacesContext and returns whatever instance the bean's managed scope holds.
        final FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployNetworkPageBean) fc.getApplication()
                .createValueBinding(BEAN_BINDING).getValue(fc);
    }
    
    public ParameterList getKnownParameters( int action )
    {
        Logger.entering();
        // Declares both network tables, the five toolbar buttons, the create-network dialog
        // fields, the rf type text (313) and a network-type selection (125), so a capability built
        // from this list carries everything loadDataFromCapabilityObject and the dialog bean read
        // back.
        Parameter [] parms = { 
                new ParameterTable(ETHERNET_PARAMETER_TABLE, "Network", "Network Description", 0L, 0L),
                new ParameterTable(VIRTUAL_PARAMETER_TABLE, "Virtual Networks", "Virtual networks", 0L, 0L),
                new ParameterConstant( ADD_BUTTON, "add Button", "Add Button" ),
                new ParameterConstant( EDIT_BUTTON, "edit Button", "Edit Button" ),
                new ParameterConstant( REMOVE_BUTTON, "remove Button", "Remove Button" ),
                new ParameterConstant( CREATE_BUTTON, "create network button", "Create Network Button" ),
                new ParameterConstant( ADD_EXISTING_BUTTON, "add existing button", "Add Existing Button" ),
                // these are parameter's for create network dialog
                new ParameterText( 331, "create network name", "Create Network Name" ),
                new ParameterLong( 329, "create network vlan", "Create Network VLAN" ),
                new ParameterSelectionList( 333, "create network emulation", "Create Network Emulation", 0L, 0L ),
                new ParameterText( 313, "rf Type", "rf type" ),
                new ParameterSelectionList( 125, "ADD_NETWORK_NETWORK_TYPE", null, 0L, 0L ) };
        
        // Grouped under the page name so the parameters can be told apart from other pages' lists.
        ParameterList parmList = new ParameterList( PAGE_NAME, parms );
        Logger.exiting(parmList);
        return parmList;
    }
    
    public void loadDataFromCapabilityObject( Capability capability )
    {
        ParameterList knownParms = capability.getKnownParameterList();
        
        // The rf type is read only while m_firstLoad is true; if parameter 313 is absent, rfType
        // stays empty and the page is hidden.
        if( m_firstLoad )
        {
            m_rfTypeParm = (ParameterText)knownParms.getParameter( 313 );
            if( m_rfTypeParm != null ){
                rfType = m_rfTypeParm.getValue();
            }
        }
        
        // The page is shown only for the three rf types; for any other value, including empty,
        // m_bHidden becomes true.
        if( isKVM() || isPower()  || isZEnterprise() )
        {
            m_bHidden = false;
        }else{
            m_bHidden = true;
        }

        if (m_bHidden)
        {
            // A hidden page returns before m_firstLoad is cleared, so the next load reads the rf
            // type again and may then show the page.
            return;
        }
        
        // On every visible load the inherited m_tableParm is replaced with this capability's
        // ethernet table before the base-class load runs.
        m_tableParm = (ParameterTable) knownParms.getParameter( ETHERNET_PARAMETER_TABLE );        
        virtualTable = (ParameterTable) knownParms.getParameter( VIRTUAL_PARAMETER_TABLE );

        super.loadDataFromCapabilityObject( capability );

        if( m_firstLoad )
        {
            // Cleared first, so the button parameters below are read only once per bean.
            m_firstLoad = false;

            //initialize the toolbar buttons
            m_createNetworkButtonParm = (ParameterConstant)knownParms.getParameter( CREATE_BUTTON );
            // getVisibility is called without a null check, so the capability must contain each of
            // the five button parameters on the first visible load.
            m_createNetworkButtonVisibility = m_createNetworkButtonParm.getVisibility();
            if( m_createNetworkButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
            {
                // The create-network dialog bean is filled from the same capability only when the
                // create button is supported.
                CreateNetworkDialogBean.getInstance().loadDataFromCapabilityObject( capability );                
                m_bHidden = false;
            }
            
            m_addExistingNetworkButtonParm = (ParameterConstant)knownParms.getParameter( ADD_EXISTING_BUTTON );
            m_addExistingNetworkButtonVisibility = m_addExistingNetworkButtonParm.getVisibility();
            if( m_addExistingNetworkButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
            {
                m_bHidden = false;
            }
            
            m_addButtonParm = (ParameterConstant)knownParms.getParameter( ADD_BUTTON );
            m_addButtonVisibility = m_addButtonParm.getVisibility();
            if( m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
            {
                m_bHidden = false;
            }
            
            m_editButtonParm = (ParameterConstant)knownParms.getParameter( EDIT_BUTTON );
            m_editButtonVisibility = m_editButtonParm.getVisibility();
            if( m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
            {
                m_bHidden = false;
            } 
            
            m_removeButtonParm = (ParameterConstant)knownParms.getParameter( REMOVE_BUTTON );
            m_removeButtonVisibility = m_removeButtonParm.getVisibility();
            if( m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED )
            {
                m_bHidden = false;
            } 
            
        }else{
            // After the first load, a visible page only refreshes the widget's collection so the
            // node list reflects the newly loaded table.
            if (!m_bHidden)
            {
                // update the jsf model so the nodes get refreshed
                JSFUtils.refreshCollection( COMPONENT );
            }
        }
    }
    
    public void loadDataIntoList( Capability capability )
    {
        // Forcing m_firstLoad to false makes this a refresh: the rf type and button visibilities
        // are not re-read, so the page type decided earlier, or the empty default, still applies.
        m_firstLoad = false;
        loadDataFromCapabilityObject(capability);
    }

    public boolean isKVM()
    {
        // Exact, case-sensitive match; for example "kvm" makes all three type checks false and
        // hides the page.
        if (rfType.equals("KVM"))
            return true;
        else
            return false;
    }
    public boolean isPower(){
        if (rfType.equals("POWER"))
            return true;
        else
            return false;
             
    }
    
    public boolean isZEnterprise(){
        if (rfType.equals("ZENTERPRISE"))
            return true;
        else
            return false;

    }
    
    @Override
    public void performPreProcessing()
    {
        // Re-arms validation at the start of each pass so validate checks the table again.
        m_bValidate = true;
    }
    
    /**
     * Validate the page
     * 
     * @param displayMessages
     * @return the PageStatus.VALID or PageStatus.INVALID
     */
    public PageStatus validate( boolean displayMessages )
    {
        PageStatus status = PageStatus.VALID;
        
        // An INVALID result leaves the flag set, so the next call checks again; only a VALID
        // result turns later calls into a plain VALID.
        if( m_bValidate )
        {
            status = super.validate( displayMessages );
            if( status == PageStatus.VALID )
            {
                m_bValidate = false;
            }
        }
        
        return status;
    }
    
    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();
        List<Parameter> parameters = new Vector<Parameter>();
        
        // The table is returned only when it was loaded and is supported; otherwise the list is
        // empty, for example when m_tableParm is still null.
        if( m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED )
        {
            parameters.add( m_tableParm );
        }
        
        Logger.exiting(parameters);
        return parameters;
    }

    /**
     * Method getSummary
     * @return String sumData for this page
     */
    public String getSummary()
    {
        Logger.entering();

        //load the summary for the table
        StringBuffer sumText = new StringBuffer("\n");
        //add title
        sumText.append( ImageConsoleStringFetcher.getString("NetworkPageBeanSummary") );
        sumText.append( '\n');
        
        // Text layout: a newline, the localized title, a newline, then the table summary built
        // from m_tableParm.
        sumText.append( JSFUtils.getTableSummary( m_tableParm ) );

        Logger.exiting(sumText.toString());
        return sumText.toString();
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {

        // Rows run: empty padding row, title row with an empty value, one row per table entry from
        // JSFUtils, then another empty padding row.
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();

        CommonSummaryTableNode node = null;
        // add padding
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // add the title row
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("NetworkPageBeanSummary"), "");
        tableDetails.add(node);
        
        
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));

        // add padding
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }

    public boolean isLastSubstep()
    {
        return false;
    }

    public boolean isIconRendered()
    {
        return false;
    }
    
    public String getIconImage()
    {
        return "";
    }

    /**
     ** ITabbedPanelPage implementation
     **/
    
    /**
     * Method getPropertiesTabTitle
     * @return tab title
     */
    public String getPropertiesTabTitle() {
        // Looked up for the current image locale rather than the default used by the wizard title
        // getters.
        return ImageConsoleStringFetcher.getString( "NetworkPageBeanTitle",
                ImageLocale.current() );
    }

    public String getPropertiesTitle() {
        return null;
    }

    public String getPropertiesDescription() {
        return "Network Properties";
    }
    
    public void setTargetAction(String targetAction)
    {   
        this.targetAction = targetAction;
    }
    
    public String getTargetAction() 
    {
        // An empty target is filled lazily with the form's dialog subcontainer ID on first read;
        // setting it back to "" makes the next read look the ID up again.
        if( targetAction.compareTo( "" ) == 0 )
        {
            UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = panel.getId();
        }
        return targetAction;
    }
    
    @Override
    protected String getPageToBeValidatedID()
    {
        return "NETWORK_PAGE";
    }
    
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Power Virtual server methods
    
    public Capability processEditableTableEditAction()
    {
        // save the changes to the table
        save();

        // Order matters: save first, then narrow the table values to the selected row, wrap them
        // with the adapter settings, merge everything into one list and build a Capability
        // numbered 12 that the container fills.
        List<ParameterList> knownParmsVector = new ArrayList<ParameterList>();

        // create a list with the only VS network entry that has been edited, or selected (same thing)
        saveJustSelectedNetwork();
        // After saveJustSelectedNetwork, m_tableParm's values hold only the selected row, so the
        // edit capability carries that one network.
        Parameter [] parmArray = { m_tableParm };
        ParameterList parmList = new ParameterList( "EditVSNetworkPowerBean", parmArray ); 
        knownParmsVector.add( parmList );

        
        // add the adapter settings parameters
        knownParmsVector.add( getPowerAdapterSettingsParameters() );
        
        // The list is copied into an array sized exactly to its two entries, because ParameterList
        // takes an array of nested lists.
        ParameterList[] knownParmsLists = new ParameterList[knownParmsVector.size()];
        knownParmsLists = knownParmsVector.toArray(knownParmsLists);             

        ParameterList knownParms = new ParameterList( knownParmsLists );

        Capability capability = null;
        capability = new Capability( 12, "Edit Virtual Server",
            "Edit Virtual Server task", knownParms );

        getCapabilityViaContainer( capability );

        return capability;    
    }
    
    private ParameterList getPowerAdapterSettingsParameters()
    {
        Logger.entering();
        
                
        // Five adapter parameters; the virtual table reuses ID 38, the same ID declared in
        // getKnownParameters.
        Parameter[] parms = new Parameter[5];
        
        
        parms[0] = new ParameterTable( VIRTUAL_PARAMETER_TABLE, "Virtual Networks", "Virtual networks", 0L, 0L );        
        parms[1] = new ParameterBoolean( 37,
                "IEEE Compatible", "IEEE compatible", false );
        parms[2] = new ParameterText( 35, "Adapter Name", "Adapter name", 0L, 0L );
        parms[3] = new ParameterLong( 36, "VLAN ID", "VLAN Id", 0L, 0L );
        parms[4] = new ParameterConstant( 52, "AddButton", "Add Button" );
        
        ParameterList parmList = new ParameterList( "EditVSAdapterSettingsBean", parms );

        Logger.exiting();
        return parmList;
    }
    
    /**
     * Scans every option row, compares its parameter 314 text with the selected ID, and sets the
     * table values to a one-row list holding the first match; if nothing matches, the values are
     * left as they were.
     */
    private void saveJustSelectedNetwork()
    {
        // m_tableParm has values that came from the capability
        // which were set in loadDataFromCapabilityObject
        ParameterList rowOptions = m_tableParm.getOptions();
        ParameterList[] rows = rowOptions.getNestedParameterLists();
        Parameter[] columns = null;
        
        String selectedNetworkID = getSelectedNetworkID();
        
        for( int i = 0; i < rows.length; i++ )
        {
            columns = rows[i].getParameterArray();
            // Each option row must carry a text parameter 314 with a non-null value, since it is
            // cast and compared without checks.
            ParameterText idParm = (ParameterText)rows[i].getParameter( 314 );
            String networkID = idParm.getValue();
            
            if( networkID.equals( selectedNetworkID ) )
            {
                // replace the values in the table with the values from the
                // selected network
                ParameterList[] selectedRows = new ParameterList[1];
                selectedRows[0] = rows[i];
                m_tableParm.setValues( new ParameterList( selectedRows ) );
                break;
            }
        }
    }
    
    private String getSelectedNetworkID()
    {
        // get a list of the Networks currently selected in the table of networks on this page
        ParameterList parameterList = JSFUtils.getSelectedNodes( COMPONENT );
        // Only the first selected node is read, so at least one row must be selected in the widget
        // when this runs.
        ParameterList[] row = parameterList.getNestedParameterLists();
        ParameterText idParm = (ParameterText) row[0].getParameter( 314 );
        return idParm.getValue();
    }

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // KVM methods
    
    //update the list of networks to reflect the edit action
    public void updateTableParameterFromEditActionOnKVM( boolean newParavirtValue )
    {
        // Stays empty when the table has no values, so the options loop then updates only rows
        // whose parameter 314 is also empty.
        String id = "";
        
        ParameterList row = m_tableParm.getValues();
        if( row != null )
        {
            // The third value of the row (index 2) is cast to a boolean parameter and set to the
            // new paravirt value.
            Parameter[] rowVals = row.getParameters();
            
            ((ParameterBoolean)(rowVals[2])).setValue( newParavirtValue );

            //get the id
            id = ((ParameterText)row.getParameter( 314 )).getValue();
        }

        //update options
        ParameterList options = m_tableParm.getOptions();
        if( options != null )
        {
            // Every option row with the same ID gets the same change, keeping the options in step
            // with the edited values before the widget is refreshed.
            ParameterList[] optionsArray = options.getNestedParameterLists();
            for( int i = 0; i < optionsArray.length; i++ )
            {
                if( id.equals( ((ParameterText)(optionsArray[i].getParameter( 314 ))).getValue() ) )
                {
                    Parameter[] parms = optionsArray[i].getParameters();
                    ((ParameterBoolean)(parms[2])).setValue( newParavirtValue );
                }
            }
        }
        
        // update the jsf model because we want the home page table
        // to get refreshed
        JSFUtils.refreshCollection( COMPONENT );
        return;
    }
}
