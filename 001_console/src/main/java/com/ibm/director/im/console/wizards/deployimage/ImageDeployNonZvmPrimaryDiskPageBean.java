package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerNamePageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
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

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

/**
 * Managed bean for the non-zvm primary disk page.
 * 
 * <p>This page allows users to choose if they intend to create a new disk
 * OR 
 * use an existing disk for deploying a virtual server.
 *
 * <p>This page is presented based upon the capabilities and parameters returned 
 * from the server (non-z/vm).<br>
 * 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployNonZvmPrimaryDiskPageBean extends GenericUITableBean implements ITabbedPanelPage,
    IWizardSubstepPage 
{
    /**
     * Each radio group holds its own string, and the shown code keeps at most one of them
     * non-empty at a time.
     */
    private static final String CREATE_NEW_RADIO_VALUE = "NEW_DISK";
    private static final String USE_EXISTING_RADIO_VALUE = "EXISTING_DISK";     
    private String radioGroupValueNew = CREATE_NEW_RADIO_VALUE;
    private String radioGroupValueExisting = "";
    private String userSelection = CREATE_NEW_RADIO_VALUE;
    
    /**
     * Constant defining the page name for this managed bean
     */
    public static final String PAGE_NAME = "imageDeployNonZvmPrimaryDiskPage";   

    private static final String COMPONENT = "nonZvmPrimaryDiskNavWidget";
    private static final String BEAN_NAME = "imageDeployNonZvmPrimaryDiskPageBean";

    /**
     * Loaded from parameter 242; setParms dereferences it whenever m_bHidden is false, and
     * loadDataFromCapabilityObject clears m_bHidden only after finding it.
     */
    private ParameterBoolean useExistingDiskParm = null;
    private Parameter.Visible m_useExistingDiskVisibility;
    /**
     * True only while a new disk is to be created; it decides whether post-processing asks for the
     * new-disk data.
     */
    private boolean callGetDependentData = true;
    private boolean navWidgetEnabled = true;
    // used to keep track of whether param1 in table have 
    // "create a new disk" as an available option
    private boolean isRadioOptionCreateNewAvailable = false;
    // used to keep track of whether param2 in table have 
    // "use a preferred existing disk" as an available option
    private boolean isRadioOptionUseExistingAvailable = false;

    private static final String LEARN_MORE_PRIMARY_DISK_HELP_ID = 
        "com.ibm.director.im.console.wizards.deployimage.KVMPrimaryDisk";

    public ImageDeployNonZvmPrimaryDiskPageBean()
    {
    }

    /**
     * Returns a pageset-specific description for the wizard.  Internal pagesets that do not want
     * to present the description can simply return an empty string.  Implementers must either 
     * override this method or the <code>getWizardURL</code> method.
     * 
     * @return a description of the wizard.
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString
        ("KVMPrimaryDiskPageBeanDescription", ImageLocale.current());
    }

    /**
     * Returns the text used as the title of the wizard on the table of contents.
     * 
     * @return the table of contents title.
     */
    public String getWizardTOCTitle()
    {
       return ImageConsoleStringFetcher.getString
       ("KVMPrimaryDiskPageBeanTOCTitle", ImageLocale.current());
    }

    /**
     * Returns the text used as the title of the wizard on the top of the wizard.
     * 
     * @return the wizard title.
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString
            ("KVMPrimaryDiskPageBeanTitle", ImageLocale.current());
    }

    /**
     * Get the name of the page.
     * @return the page name.
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId()
    {
        // This must match the id 189 of the location table declared in getKnownParameters.
        return 189;
    }
    
    @Override
    protected String getComponent()
    {
        return COMPONENT;
    }

    @Override
    protected String getMinimumSelectionError() 
    {
        return "ERROR_MSG_STORAGE_POOL_MUST_BE_SELECTED";
    }

    public void performPostProcessing()
    {

        /*
         * Post Processing.
         * Get Settings from V1 pages for validate
         */
        super.performPostProcessing();
        clearAllErrorMessages();
        // setParms must run before the capability is built, so the current radio choice is already
        // written into the use-existing flag that travels with this page's settings.
        setParms();

        List<Parameter> parmVec = null;

        // Only a create-new choice triggers this round trip; the existing-disk path and the cases
        // where create-new is unavailable set the flag to false.
        if (callGetDependentData)
        {
           /*
            * containerType is used to know the target type.
            */
           if (getContainerType() == 2)
           {
                parmVec = ImageDeployCreateVirtualServerNamePageBean.getInstance()
                          .getSettingsFromBean();
           }
           else
           {
                parmVec = CreateVirtualServerNamePageBean.getInstance().getSettingsFromBean();
           }

           // These empty disk name, size, file format and pool name entries are sent so the
           // returned capability carries their values, which the new-disk substep then loads.
           parmVec.add(new ParameterText(188, "Disk Name", "Disk Name"));
           parmVec.add(new ParameterLong(245, "Disk Size", "Disk Size", 0, 0));
           parmVec.add(new ParameterSelectionList(244, "File Format" ,"File Format", 0, 0));
           parmVec.add(new ParameterText(246, "Selected Pool Name", "SelectedPoolName", 0, 0));
           parmVec.add(m_tableParm);

           ParameterList parmsList = new ParameterList(parmVec);
           int action = 12; // create virtual server action

           Capability capability = new Capability (action, "Create Virtual Server",
                                   "Create Virtual Server task", parmsList);

           // The capability is handed to the new-disk substep right after this call, so the call
           // must finish first.
           getCapabilityViaContainer(capability);

           // now load this data into the create new disk substep
             ImageDeployNonZvmPrimaryDiskNewPageBean.getInstance().loadDataFromCapabilityObject(capability);
        }
    }

    /**
     * This method is called when a page is exited. The PageStatus value returned
     * by a page determines the next action the IWizard will take.
     * @param iNext - indicates whether or not the 'next' button is pressed. If true the
     * next button was pressed, otherwise the back button was pressed.
     * @return a <code>PageStatus</code> value indicating what the wizard should do next.
     */
    public PageStatus validate(boolean iNext)
    {   
        // This check runs for both next and back, so with neither option available the user cannot
        // leave the page at all.
        if ( !isRadioOptionCreateNewAvailable && !isRadioOptionUseExistingAvailable )
        {
           /* Both options unavailable.. so we cannot proceed with this wizard */
            displayTMSMessage("NO_STORAGE_POOL_NO_EXISTING_DISK");
            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }

        // An empty selection comes only from updateRadioButtons when neither option exists, and
        // that case has already returned above.
        if (userSelection.equals(CREATE_NEW_RADIO_VALUE))
        {
           // show the create new disk substep and hide the existing disk substep
           ImageDeployNonZvmPrimaryDiskExistingPageBean.getInstance().setHidden(true);
           ImageDeployNonZvmPrimaryDiskNewPageBean.getInstance().setIsHidden(false);
   
            // Save before checking the rows so the check sees the stored pool selection; only a
            // create-new choice requires a selected pool row.
            save();
            if (validateRowSelection() != PageStatus.VALID)
            {
                return PageStatus.ERROR;
            }
        }
        else if (userSelection.equals(USE_EXISTING_RADIO_VALUE))
        {
            ImageDeployNonZvmPrimaryDiskExistingPageBean.getInstance().setHidden(false);
            ImageDeployNonZvmPrimaryDiskNewPageBean.getInstance().setIsHidden(true);
        }

        return validatePage();
    }

    
    public void reset()
    {
    }


    /****************** Local Methods ******************/

    /**
     * Set primary disk location
     */
    private void setParms()
    {
        Logger.entering();

        // The flag is written only while the page is shown, so a hidden page leaves the value
        // received from the server unchanged.
        if (!m_bHidden)
        {
           // set value as to which radio option user chose on this wizard
           useExistingDiskParm.setValue(userSelection.equals(USE_EXISTING_RADIO_VALUE));
            save();
        }

        Logger.exiting();
    }

    /**
     * Gets the current instance of the managed bean.  This method exists because JSF
     * does not expose the instance of the managed bean to the jsp page.
     * 
     * @return a managed bean instance.
     */
    public static ImageDeployNonZvmPrimaryDiskPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The bean is resolved through a value binding so the instance JSF manages is returned;
        // this needs a current FacesContext, so call it only during a JSF request.
        return (ImageDeployNonZvmPrimaryDiskPageBean) 
        fc.getApplication().createValueBinding(
            "#{" + ImageDeployNonZvmPrimaryDiskPageBean.BEAN_NAME + "}").getValue(fc);
    }

    @Override
    public ParameterList getKnownParameters(int iAction)
    {
        // only return parameters for the supported actions
        if ( iAction != 4   && 
             iAction != 1  &&
             iAction != 19 )
        {
            return null;
        }
        Parameter[] parms = new Parameter[2] ;

        // Ids 242 and 189 must match the ids read in loadDataFromCapabilityObject and returned by
        // getParameterId.
        parms[0] = new ParameterBoolean(242, "Use Existing Disk", "Use Existing Disk");

        // location
        parms[1] = new ParameterTable(189,
                                      "Location", "Primary disk location", 0, 0);

        ParameterList parmList = new ParameterList( "CreateVSPrimaryDiskPageBean", parms);

        return parmList;
    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        ParameterList knownParms = capability.getKnownParameterList();


        // Parameter 242 must be a ParameterBoolean; when it is absent, m_bHidden and the selection
        // keep their current values.
        useExistingDiskParm = (ParameterBoolean)knownParms.getParameter(242);
        if (useExistingDiskParm != null)
        {
           m_useExistingDiskVisibility = useExistingDiskParm.getVisibility();

           if (m_useExistingDiskVisibility != Parameter.Visible.NOT_SUPPORTED)
           {
              m_bHidden = false;
              // A true value received from the server preselects the existing disk and turns off
              // the new-disk data request.
              if (useExistingDiskParm.getValue())
              {
                   callGetDependentData = false;
                   setUserSelection(USE_EXISTING_RADIO_VALUE);
              }
              else
              {
                   callGetDependentData = true;
                   setUserSelection(CREATE_NEW_RADIO_VALUE);
              }
           }
           else
           {
                m_bHidden = true;
           }
        }

        // Load the table parameter in the base class
        super.loadDataFromCapabilityObject(capability);

        // Are there any storage pools to create a new disk in
        if (m_tableParm != null  && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            // m_tableParm and m_tableVisibility are read after the base-class load above, so that
            // call has to stay first.
            ParameterList rowOptions = m_tableParm.getOptions();
            if (rowOptions != null)
            {
                // find out whether any rows are available
                ParameterList[] rows = rowOptions.getNestedParameterLists();
                if (rows != null)
                {
                    // The flag changes only when the row array exists; for example 0 rows gives
                    // false and 3 rows gives true, while a missing table or null options leaves
                    // the earlier value.
                    this.isRadioOptionCreateNewAvailable = (rows.length > 0);
                }

            }
        }

        // Are there any existing disks that we can attach
        ParameterTable existingDisksParm = (ParameterTable) knownParms.getParameter(243);
        // Parameter 243 must be a ParameterTable for this cast; when it is absent or not
        // supported, use-existing stays unavailable.
        if (existingDisksParm != null && existingDisksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
            ParameterList rowOptions = existingDisksParm.getOptions();
            if (rowOptions != null)
            {
                // find out whether any rows are available
                ParameterList[] rows = rowOptions.getNestedParameterLists();
                if (rows != null)
                {
                    this.isRadioOptionUseExistingAvailable = (rows.length > 0);
                }

            }
        }

    }

    /**
     * This method is called before the containing tabbed panel is made visible
     */
    public void performPreProcessing()
    {
        super.performPreProcessing();

        // Entering the page always re-evaluates the options and shows the matching message.
        updateRadioButtons(true);
    }
    
    /**
     * Handles three cases and changes nothing when both options are available, so the user's
     * earlier choice is kept. Messages are optional so the state can be reset quietly.
     */
    private void updateRadioButtons(boolean displayMessages)
    {
        if (!isRadioOptionCreateNewAvailable && !isRadioOptionUseExistingAvailable)
        {
            if ( displayMessages ) {
                displayTMSMessage("NO_STORAGE_POOL_NO_EXISTING_DISK");
            }
            callGetDependentData = false;
            setUserSelection("");
            setNavWidgetEnabled(false);
            setRadioGroupValueNew("");
            setRadioGroupValueExisting("");
            JSFUtils.resetRadioButton("primaryDiskRadioGroupNew");
            JSFUtils.resetRadioButton("primaryDiskRadioGroupExisting");
        }
        else if (!isRadioOptionCreateNewAvailable)
        {
            if ( displayMessages ) {
                displayTMSMessage("NO_STORAGE_POOLS_TO_CHOOSE");
            }
            // With no pools, the existing disk is the only choice, so it is forced and the
            // new-disk navigator is disabled.
            callGetDependentData = false;
            setUserSelection(USE_EXISTING_RADIO_VALUE);
            setNavWidgetEnabled(false);
            setRadioGroupValueNew("");
            setRadioGroupValueExisting(USE_EXISTING_RADIO_VALUE);
            JSFUtils.resetRadioButton("primaryDiskRadioGroupNew");
        }
        else if (!isRadioOptionUseExistingAvailable)
        {
            if ( displayMessages ) {
                displayTMSMessage("NO_EXISTING_DISK_TO_CHOOSE");
            }
            callGetDependentData = true;
            setUserSelection(CREATE_NEW_RADIO_VALUE);
            setNavWidgetEnabled(true);
            setRadioGroupValueNew(CREATE_NEW_RADIO_VALUE);
            setRadioGroupValueExisting("");
            JSFUtils.resetRadioButton("primaryDiskRadioGroupExisting");
        }
    }

    // this page will not have an Icon
    public boolean isIconRendered()
    {
        return false;
    }

    public String getIconImage() {
      return "";
    }

    public String getPropertiesTabTitle()
    {
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanTitle", ImageLocale.current());
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public String getPropertiesDescription()
    {
        return "PropDesc";
    }

    /**
     * Returns if the page is the last page/substep avaible
     * in the wizard
     */
    public boolean isLastSubstep()
    {
       return false;
    }
    
    /**
     * Immediately after this page finishes, this method is called to retrieve the
     * inputs acquired by the wizard up to this point.  This page returns the following
     * capabilities task parameters, when present:
     * 
     * <ul>
     * <li>the use existing disk parameter
     * <li>the primary disk location table parameter
     * </ul>
     */
    public List<Parameter> getSettingsFromBean()
    {
        // A new list is built on each call: the use-existing flag first, then the table, skipping
        // either one if it is null.
        List<Parameter> parameters = new Vector<Parameter>();

        if (useExistingDiskParm != null)
            parameters.add(useExistingDiskParm);
             

        if (m_tableParm != null)
            parameters.add(m_tableParm);

        return parameters;
    }
    
    /**
     * Get the text to be used as the summary data on the summary page.
     * This method is called immediately after the user presses the next
     * button and enters the wizard summary page from this page.
     * @return the text summarizing this pages state.
     */
    public String getSummary()
    {
        return "";
    }
    
    
    /**
     * Returns the newly Chosen value of the primary disk location 
     */
    
    public String getRadioGroupValueNew() {
        return radioGroupValueNew;
    }
    
    /**
     * Returns the exisiting value of the primary disk location 
     */
    
    public String getRadioGroupValueExisting() {
        return radioGroupValueExisting;
    }
    
    /**
     * Sets the Radio Selection for primary disk location
     */
    
    public void setRadioGroupValueNew(String value)
    {
        this.radioGroupValueNew = value;
    }
    
    /**
     * Sets the Radio Selection for primary disk location
     */
    
    public void setRadioGroupValueExisting(String value)
    {
        this.radioGroupValueExisting = value;
    }
    
    
    /**
     * Get the Value of Create New Radio Button
     */

    public String getCreateNewRadioValue()
    {  
        return CREATE_NEW_RADIO_VALUE;
    }
    
    /**
     * Get the Value of Use Existing Radio Button
     */
    
    public String getUseExistingRadioValue()
    {  
        return USE_EXISTING_RADIO_VALUE;
    }

    
    /**
     * Listener Method for setting selection value based on radio selection
     */
    
    public void radioButtonSelectionChange(ValueChangeEvent valueChangeEvent)
    {

        // Any value other than the create-new value is treated as the existing-disk choice below;
        // the event must carry a non-null value.
        String newValue = valueChangeEvent.getNewValue().toString().trim() ;
        
        // update the userSelection
        setUserSelection(newValue) ;
        
        // only allow the navWidget & page for create new disk operation to be enabled,
        // when CREATE_NEW_RADIO_VALUE option has been selected
        
        if ( this.userSelection.equals(CREATE_NEW_RADIO_VALUE) )
        {
           callGetDependentData = true;
           // enable the nav nodes
           setNavWidgetEnabled(true);
           
           setRadioGroupValueNew(CREATE_NEW_RADIO_VALUE);
           setRadioGroupValueExisting(""); 
           JSFUtils.resetRadioButton("primaryDiskRadioGroupExisting");
           
        }
        else // USE_EXISTING_RADIO_VALUE selected
        {
            callGetDependentData = false;
           // disable the navWidget
            setNavWidgetEnabled(false);
           
            setRadioGroupValueNew("");
            setRadioGroupValueExisting(USE_EXISTING_RADIO_VALUE); 
            JSFUtils.resetRadioButton("primaryDiskRadioGroupNew");
        }
   }
    
    /**
     * Sets the value "create a new disk" OR "use an existing disk" to 
     * userSelection.
     */
    public void setUserSelection (String selection)
    {
        this.userSelection = selection ;
    }


    public ParameterTable getTableParm()
    {
        return this.m_tableParm;
    }

    /**
     * Getter method for component set to disable navigator contents when use existing disk
     * option is selected on this page
     */
    public boolean getNavWidgetEnabled()
    {
       // False whenever the existing disk is chosen or creating a new disk is unavailable.
       return navWidgetEnabled;
    }
    
    
    /**
     * Setter method to set the disabled property of navigator which
     * is based on radio option user chose
     */
    private void setNavWidgetEnabled (boolean val)
    {
        this.navWidgetEnabled = val;
    }
    
    
    /**
     * Getter method to update radio option "one" in the table
     */       
    public boolean getRadioGroupNewDisabled()
    {
        // if "create a new disk" is NOT supported, don't allow it to be changed
        return !isRadioOptionCreateNewAvailable;
    }
    

    /**
     * Getter method to update radio option "two" in the table
     */
    public boolean getRadioGroupExistingDisabled ()
    {
        // if "use existing disk" is NOT supported, don't allow it to be changed
        return !isRadioOptionUseExistingAvailable;
    }

    /*---------- Methods used in Deploy wizard to display summary ----*/
    /**
     * Returns the home label, bean name, and navigator component name for this page 
     * in a single string, separated by commas
     * @return String the string containing home label, bean name and navigator component name
     *                for this page, separated by commas ",".
     */

    public String getHomeParms()
    {
        // For example, "label,imageDeployNonZvmPrimaryDiskPageBean,nonZvmPrimaryDiskNavWidget"; a
        // comma inside the label would make an extra field.
        return (ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanStoragePoolLabel", ImageLocale.current()) +
                 "," + BEAN_NAME + "," + COMPONENT);
    }
    
    
    /**
     * Retreives the new objets that are to be pre-selected.
     * @return List of Objets pre-selecteted.
     */
    
    public List<Object> getInitialSelection()
    {
        return JSFUtils.getPreSelectedNodes(COMPONENT);
    }
    
    
    /**
     * Returns the add task ID; this page has none.
     * @return String the AddID.
     */

    public String getAddTaskID()
    {
        return null;
    }


    /**
     * Returns the edit task ID; this page has none.
     * @return String the EditID.
     */

    public String getEditTaskID()
    {
        return null;
    }



    /**
     * Returns the remove task ID; this page has none.
     * @return String the RemoveID.
     */
    
    public String getRemoveTaskID()
    {
        return null;
    }

    /**
     * Return whether to show the Learn More link.
     * 
     * @return <code>true</code> if the learnMore link should be rendered.
     */
    public boolean islearnMoreRendered()
    {
       return true;
    }

    /**
     * Return the target action to be used for launching help.
     * 
     * @return the target action to be used.
     */
    public String getHelpLinkTargetAction()
    {
       return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Handle the Learn More link action.
     * 
     * @param e the ActionEvent object.
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        // Get the help ID object for the task.

        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_PRIMARY_DISK_HELP_ID);
        
        // Launch help for the task.
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        // This assumes the navigator GUI service is registered on the current thread context.
        guiService.launchHelp(helpId);
    }
}
