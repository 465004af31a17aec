/*
 * Backs a wizard substep and tabbed-panel page where the user picks a load source device and an
 * alternate restart device. performPreProcessing builds a capability with id 12 from the other
 * deploy pages' settings plus this bean's two parameters and passes it to the container. If no
 * exception was flagged, loadDataFromCapabilityObject fills the drop-down lists, the current
 * selections, and the disabled and hidden flags from parameters 41 and 42. validate copies the
 * selections back into those parameters through save, then rechecks with capability 27.
 * getSettingsFromBean and getDetailsTableNodeSummary expose the same state to other pages and to
 * the summary table.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSTabbedPanelHandler;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Serves both as a tab in a tabbed panel and as a wizard substep. Every piece of state lives in
 * instance fields that JSF reads and writes through the getters and setters below.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class 
ImageDeployIBMiSettingsPageBean extends GenericUIBean implements ITabbedPanelPage,IWizardSubstepPage
{
    /**
     * Name by which this managed bean is known.
     */
    private static final String BEAN_NAME = "imageDeployIBMiSettingsPageBean" ;
    /**
     * EL expression that getInstance resolves to reach the instance JSF manages under BEAN_NAME.
     */
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";
    public static final String PAGE_NAME = "imageDeployIBMiSettingsPage";
    /**
     * Value of the placeholder entry at index 0 of the load source list. validate treats it as "no
     * device chosen".
     */
    private static final String SELECT_ITEM_VALUE = "SelectItem";
    /**
     * Options for the load source drop-down. Each item's value is an option id, except for the
     * placeholder.
     */
    private List<SelectItem> loadSourceDevicesList = new ArrayList<SelectItem>();
    /**
     * Options for the alternate restart drop-down. Unlike the load source list, it has no
     * placeholder entry.
     */
    private List<SelectItem> alternateRestartDevicesList = new ArrayList<SelectItem>();
    private String selectedLoadSourceDevice = "";
    private String selectedAlternateRestartDevice = "";
    /**
     * Parameter with id 41. It is kept so that save can write the chosen option back into it and
     * getSettingsFromBean can hand it on.
     */
    private ParameterSelectionList m_loadSourceDevicesParm;
    private ParameterSelectionList m_alternateRestartDevicesParm;
    /**
     * Both visibilities start as NOT_SUPPORTED. Until data is loaded, the render checks therefore
     * return false and getSettingsFromBean returns an empty list.
     */
    private Parameter.Visible m_loadSourceDevicesParmVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_alternateRestartDevicesParmVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * boolean value applied to attribute hidden for the tab.
     */
    private boolean hidden = true;
    /**
     * Localized label shown for the placeholder entry.
     */
    private String m_sSelectItemText = "";
    /**
     * Both flags start true. If validate runs before a successful load, it takes the early
     * both-disabled branch.
     */
    private boolean loadSourceDeviceDisabled = true;
    private boolean altRestartDeviceDisabled = true;
    /**
     * Get the bean instance via the EL Expression.
     * 
     * @return ImageDeployIBMiSettingsPageBean
     */
    public static ImageDeployIBMiSettingsPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Looks the bean up through the application's value binding, so callers get the instance
        // for the current JSF scope rather than a new object.
        return (ImageDeployIBMiSettingsPageBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }
    
    @Override
    public String getWizardDescription() 
    {
        return ImageConsoleStringFetcher.getString("IBMiSettingsDescription");
    }
    
    @Override
    public String getWizardTOCTitle() 
    {
        return ImageConsoleStringFetcher.getString("IBMiSettingsLabel");
    }
    
    @Override
    public String getWizardTitle() 
    {
        return ImageConsoleStringFetcher.getString("IBMiSettingsLabel");
    }
    
    @Override
    public String getPageName() 
    {
        return PAGE_NAME;
    }

    /**
     * This hidden attribute is set for this tab in the loadDataFromCapabilityObject method.
     */
    @Override
    public boolean isHidden() 
    {
        return hidden;
    }
    
    @Override
    public void performPreProcessing() 
    {
        // The superclass preprocessing runs before the capability is built.
        super.performPreProcessing();
        
        // The capability is built from the current settings of the disk, physical slots and
        // devices pages, plus this bean's two parameter fields as they stand at this moment.
        Capability capability = getCapability(12);        
        // The validation check and the load below both come after this container call, so they see
        // its outcome.
        getCapabilityViaContainer(capability);
        
        //First check whether RF validation is failed, If RF has failed then ignore the creation of bean variables
        if( passedRFValidation() )
        {        
            //now load from capability object.
            loadDataFromCapabilityObject( capability );
        }
        else
        {
            // When the container reported an exception, both controls are disabled. validate then
            // returns ERROR in container type 3 and VALID in any other type, without saving
            // anything.
            loadSourceDeviceDisabled = true;
            altRestartDeviceDisabled = true;
        }
    }

    /**
     * Container type 1 asks the edit tabbed panel handler, and type 3 asks the create bean,
     * whether an exception was thrown after the UI was launched. The result is the negation of
     * that flag. Any other container type counts as passed.
     */
    private boolean passedRFValidation()
    {
        boolean validationResult = true;
        
        switch( getContainerType() ) 
        {
            case 1:
                // Test if any RF Exception
                validationResult = EditVSTabbedPanelHandler.getInstance().isExceptionThrownPostUILaunch() ? false : true;
            break;
            case 3:
                validationResult = IMConsoleCreateVSBean.getInstance().isExceptionThrownPostUILaunch() ? false : true;
            break;
            default: break;
        }
        return validationResult;
    }
    
    @Override
    public PageStatus validate(boolean displayMessages)
    {
        // With both controls disabled there is nothing to save. The page blocks progress only in
        // container type 3.
        if( loadSourceDeviceDisabled && altRestartDeviceDisabled)
        {
            if(getContainerType() == 3)
            {
                return PageStatus.ERROR;
            }
            else
            {
                return PageStatus.VALID;
            }
        }
        // Saving first makes the parameters hold the current selections before the required check
        // and before capability 27 is built from them.
        save();       
        // The load source is required whenever it is enabled. If the placeholder is still
        // selected, a message is shown and the page stays in error. The alternate restart device
        // has no such check.
        if(!loadSourceDeviceDisabled && SELECT_ITEM_VALUE.equals(selectedLoadSourceDevice))
        {
            displayMessage(ImageConsoleStringFetcher.getString("I5OS_LOAD_SOURCE_DEVICE_REQUIRED"));
            return PageStatus.ERROR;
        }
        // Capability 27 carries the values save just set. Whether the container then flags an
        // exception decides between VALID and ERROR.
        Capability capability = getCapability(27);
        getCapabilityViaContainer(capability);
        if(passedRFValidation())
        {
            return PageStatus.VALID;
        }
        else
        {
            return PageStatus.ERROR;
        }
    }
    
   /**
    * This method will return the known parameters for
    * this bean.
    */
    @Override
     public ParameterList getKnownParameters(int id)
    {
        // Declares parameter ids 41 and 42, the same ids loadDataFromCapabilityObject reads back.
        // The id argument is not read.
        Parameter[] parms = new Parameter[2];
        
        //load source device.
        parms[0] = new ParameterSelectionList(41, "Load_Source_Device", "Load source device", 0L, 0L);
        
        parms[1] = new ParameterSelectionList(42, "Alternate_Restart_Device", "Alternate restart device", 0L, 0L);
       
        return new ParameterList("CreateVSi5OSSettingsBean",parms);
    }
    
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {       
        ParameterList knownParms = capability.getKnownParameterList();
        // The casts assume the known parameter list holds ParameterSelectionList entries under ids
        // 41 and 42.
        m_loadSourceDevicesParm = (ParameterSelectionList)knownParms.getParameter(41);
        m_loadSourceDevicesParmVisibility = m_loadSourceDevicesParm.getVisibility();
        // A control is disabled only when its parameter is INACTIVE. Any other supported
        // visibility leaves it enabled.
        loadSourceDeviceDisabled = (m_loadSourceDevicesParmVisibility == Parameter.Visible.INACTIVE)? true:false;
        m_alternateRestartDevicesParm = (ParameterSelectionList)knownParms.getParameter(42);
        m_alternateRestartDevicesParmVisibility = m_alternateRestartDevicesParm.getVisibility();
        altRestartDeviceDisabled = (m_alternateRestartDevicesParmVisibility == Parameter.Visible.INACTIVE)? true:false;
        
        // At this point hidden follows only the load source visibility. The branches below set it
        // to false if either parameter is supported, but only for capability 12.
        hidden = (m_loadSourceDevicesParmVisibility == Parameter.Visible.NOT_SUPPORTED);
        // For any capability other than 12, only the parameter references, visibilities and flags
        // are refreshed. The lists and selections keep their previous contents.
        if (capability.getId() != 12)
        {
            return;
        }

        if (m_loadSourceDevicesParmVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            SelectionList optionList = m_loadSourceDevicesParm.getOptions();
            Selection[] options = optionList.getSelections();
            
            m_sSelectItemText = ImageConsoleStringFetcher.getString("SelectItem");
            // The list is cleared and rebuilt, so repeated loads do not pile up duplicate entries.
            // The placeholder always goes back in first.
            loadSourceDevicesList.clear();
            loadSourceDevicesList.add(new SelectItem(SELECT_ITEM_VALUE, m_sSelectItemText));           
            for(Selection option: options)
            {
                SelectItem item = new SelectItem(String.valueOf(option.getId()),option.getLabel());
                loadSourceDevicesList.add(item);
            }
            
            SelectionList valueList = m_loadSourceDevicesParm.getValues(); 
            Selection[] values = null;
            if(valueList != null)
            {
                values = valueList.getSelections();                
            }
            if(values != null && values.length > 0)
            {                
                // The first current value of the parameter becomes the selection. If there is
                // none, the selection falls back to the placeholder, so the user must choose a
                // device before validate passes. For example, with no values,
                // selectedLoadSourceDevice becomes "SelectItem".
                setSelectedLoadSourceDevice(values[0].getId());
            }
            else
            {             
                setSelectedLoadSourceDevice(loadSourceDevicesList.get(0).getValue().toString());
            }    
            hidden = false;
        }
        
        if(m_alternateRestartDevicesParmVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            SelectionList optionList = m_alternateRestartDevicesParm.getOptions();
            Selection[] options = optionList.getSelections();                 
            // Cleared before the rebuild for the same reason as the load source list.
            alternateRestartDevicesList.clear();
            
            for(Selection option: options)
            {
                SelectItem item = new SelectItem(String.valueOf(option.getId()),option.getLabel());
                alternateRestartDevicesList.add(item);
            }
            
            SelectionList valueList = m_alternateRestartDevicesParm.getValues(); 
            Selection[] values = null;
            if(valueList != null)
            {
                values = valueList.getSelections();                
            }
            if(values != null && values.length > 0)
            {                
                // The preselection uses the first value the capability already carries for this
                // parameter.
                setSelectedAlternateRestartDevice(values[0].getId());
            }
            else
            {             
                // This list has no placeholder entry, so the first option is the default when
                // the option list is not empty.
                if(!alternateRestartDevicesList.isEmpty())
                {
                    // If the option list is empty, the previous selection is kept.
                    setSelectedAlternateRestartDevice(alternateRestartDevicesList.get(0).getValue().toString());
                }
            }       
            hidden = false;
        }       
    }
    
    @Override
    public void save()
    {        
        // The alternate restart device is saved separately, whenever it is rendered and enabled.
        if(isLoadSourceDeviceRendered() && !loadSourceDeviceDisabled)
        {
            SelectionList optionList = m_loadSourceDevicesParm.getOptions();
            Selection[] options = null;
            
            if(optionList != null)
            {
                options = optionList.getSelections();
            }
            
            if(options != null)
            {
                for(Selection option: options)
                {
                    if(selectedLoadSourceDevice.equals(option.getId()))
                    {                    
                        // Replaces any earlier value, so the parameter holds exactly one
                        // selection.
                        m_loadSourceDevicesParm.setValues(new Selection[]{option});
                        break;
                    }
                }            
            }
        }
        if(isAlternateRestartDeviceRendered() && !altRestartDeviceDisabled)
        {
            SelectionList altOptionList = m_alternateRestartDevicesParm.getOptions();
            Selection[] altOptions = null;
            if(altOptionList != null)
            {
                altOptions = altOptionList.getSelections();
            }
            if(altOptions != null)
            {
                for(Selection altOption: altOptions)
                {
                    // Matches by option id against the selected string, the same value that was
                    // put into each SelectItem.
                    if(selectedAlternateRestartDevice.equals(altOption.getId()))
                    {
                        m_alternateRestartDevicesParm.setValues(new Selection[]{altOption});
                        break;
                    }
                }
            }
        }
    }
    
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        // A parameter is left out only when it is null or NOT_SUPPORTED. HIDDEN and INACTIVE
        // parameters are still passed on.
        List<Parameter> parameters = new Vector<Parameter>();   //return empty vector without null check    
        if(m_loadSourceDevicesParm != null && 
           m_loadSourceDevicesParmVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_loadSourceDevicesParm);
        }
        if(m_alternateRestartDevicesParm != null &&
           m_alternateRestartDevicesParmVisibility!= Parameter.Visible.NOT_SUPPORTED )
        {  
            parameters.add(m_alternateRestartDevicesParm);
        }
        return parameters;
    } 
    
    /**
     * Setters and getters for the lists and selections are bound by JSF. A setter replaces the
     * list that loadDataFromCapabilityObject later clears and refills.
     */
    public void setLoadSourceDevicesList(List<SelectItem> loadSourceDevicesList) 
    {
        this.loadSourceDevicesList = loadSourceDevicesList;
    }

    public List<SelectItem> getLoadSourceDevicesList() 
    {
        return loadSourceDevicesList;
    }

    public void setAlternateRestartDevicesList(List<SelectItem> alternateRestartDevicesList) 
    {
        this.alternateRestartDevicesList = alternateRestartDevicesList;
    }

    public List<SelectItem> getAlternateRestartDevicesList() 
    {
        return alternateRestartDevicesList;
    }

    /**
     * Holds an option id or SELECT_ITEM_VALUE. save and the summary both match on this string.
     */
    public void setSelectedLoadSourceDevice(String selectedLoadSourceDevice) 
    {
        this.selectedLoadSourceDevice = selectedLoadSourceDevice;
    }

    public String getSelectedLoadSourceDevice() 
    {
        return selectedLoadSourceDevice;
    }

    public void setSelectedAlternateRestartDevice(String selectedAlternateRestartDevice) 
    {
        this.selectedAlternateRestartDevice = selectedAlternateRestartDevice;
    }

    public String getSelectedAlternateRestartDevice() 
    {
        return selectedAlternateRestartDevice;
    } 
    
    /**
     * Renders unless the parameter is NOT_SUPPORTED or HIDDEN. An INACTIVE parameter is still
     * rendered, but disabled.
     */
    public boolean isLoadSourceDeviceRendered()
    {
        return (m_loadSourceDevicesParmVisibility != Parameter.Visible.NOT_SUPPORTED 
                && m_loadSourceDevicesParmVisibility != Parameter.Visible.HIDDEN);
    }
    
    /**
     * Same rule as the load source check, applied to the alternate restart visibility.
     */
    public boolean isAlternateRestartDeviceRendered()
    {
        return (m_alternateRestartDevicesParmVisibility != Parameter.Visible.NOT_SUPPORTED 
                && m_alternateRestartDevicesParmVisibility != Parameter.Visible.HIDDEN);
    }
    
    public boolean isLoadSourceDeviceDisabled()
    {
        return loadSourceDeviceDisabled;
    }
    
    public boolean isAlternateRestartDeviceDisabled()
    {
        return altRestartDeviceDisabled;
    }
    
    /**
     * Fixed values for the tabbed-panel and substep interfaces. There is no icon, the tab title
     * reuses the wizard title, and this substep is never the last one.
     */
    public boolean isIconRendered()
    {
        return false;
    }
    public String getIconImage()
    {
        return "";
    }
    public String getPropertiesTabTitle()
    {
        return getWizardTitle();
    }
    public String getPropertiesTitle()
    {
        return null;
    }
    public String getPropertiesDescription()
    {
        return "PropDesc";
    }
    public boolean isLastSubstep()
    {
        return false;
    }
    
    /**
     * Builds the summary rows in this order: an empty row, the load source row, the alternate
     * restart row, and another empty row. The label shown for an enabled device comes from the
     * list entry whose value equals the selection. If no entry matches, that device gets no row.
     * If the placeholder is still selected, its value "SelectItem" matches index 0, so the row
     * shows the placeholder text. A disabled device shows "None".
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() 
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        if(!loadSourceDeviceDisabled)
        {
            for(int i = 0 ; i < loadSourceDevicesList.size(); i++ )
            {
                if(loadSourceDevicesList.get(i).getValue().equals(selectedLoadSourceDevice))
                {
                    tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("IBMiSettingsSummaryLoadSourceDeviceLabel"), 
                                                            loadSourceDevicesList.get(i).getLabel()));
                    break;
                }
            }
        }
        else
        {
            // This branch passes ImageLocale.current() explicitly to the string lookups.
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("IBMiSettingsSummaryLoadSourceDeviceLabel", ImageLocale.current()), 
                                                    ImageConsoleStringFetcher.getString("None", ImageLocale.current())));
        }
        
        if(!altRestartDeviceDisabled)
        {
            for(int i = 0 ; i < alternateRestartDevicesList.size(); i++ )
            {
                if(alternateRestartDevicesList.get(i).getValue().equals(selectedAlternateRestartDevice))
                {
                    tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("IBMiSettingsSummaryAltRestartDeviceLabel"), 
                                                                alternateRestartDevicesList.get(i).getLabel()));
                    break;
                }
            }
        }
        else
        {
            tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("IBMiSettingsSummaryAltRestartDeviceLabel"), 
                                                        ImageConsoleStringFetcher.getString("None")));
        }
        
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
    
    private Capability getCapability( int actionId )
    {
        // The disk page's parameters come first, followed by the physical slots and devices pages.
        // This bean's load source and alternate restart parameters are appended last, and the
        // combined list is wrapped in a capability with the given action id.
        List<Parameter> requiredParms = CreateVirtualServerDiskPageBean.getInstance().getSettingsFromBean();
        requiredParms.addAll(ImageDeployPhysicalSlotsPageBean.getInstance().getSettingsFromBean());
        requiredParms.addAll(ImageDeployDevicesBean.getInstance().getSettingsFromBean());
        requiredParms.add(m_loadSourceDevicesParm);
        requiredParms.add(m_alternateRestartDevicesParm);
        ParameterList parmsList = new ParameterList( requiredParms );
        return new Capability(actionId,parmsList);	
    }     
}
