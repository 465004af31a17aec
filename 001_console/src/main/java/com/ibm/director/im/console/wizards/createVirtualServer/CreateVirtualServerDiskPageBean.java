package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.dialog.disks.AddExistingDisksDialogBean;
import com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSTabbedPanelHandler;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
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
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * CreateVirtualServerDiskPageBean
 * 
 * This class is the backing bean for the Create Virtual Server disks page.
 * The page is also used when editing a virtual server, so some of the logic
 * here, such as hiding, showing or disabling UI elements, only applies in
 * one of the two cases.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n" + 
        "\n(C) Copyright Example Vendor 2011, 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nExample Vendor.\n\n" + 
        "\n")
public class CreateVirtualServerDiskPageBean extends GenericUIBean
implements ITabbedPanelPage, IWizardSubstepPage
{
    public static final String PAGE_NAME = "createVirtualServerDiskPageBean"; //$NON-NLS-1$

    private static final String ADD_DISK_TASK_ID =
            "com.ibm.director.im.console.tasks.AddExistingDisksDialogTask"; //$NON-NLS-1$

    private static final String CREATE_NEW_DISK_TASK_ID =
            "com.ibm.director.im.console.tasks.CreateNewDiskDialogTask"; //$NON-NLS-1$
    
    private static final String EDIT_DISK_TASK_ID =
            "com.ibm.director.im.console.tasks.EditDiskDialogTask"; //$NON-NLS-1$
    
    private static final String LEARN_MORE_DISK_HELP_ID =
            "com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean.DisksAndDevices"; //$NON-NLS-1$
    
    /**
     * The parameter for the list of assigned disks
     */
    private ParameterTable     m_assignedDisksParm     = null;

    private Parameter.Visible m_upButtonVisibility     =  Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_downButtonVisibility   =  Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_createButtonVisibility =  Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_addButtonVisibility    =  Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_removeButtonVisibility =  Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_editButtonVisibility   =  Parameter.Visible.NOT_SUPPORTED;

    /**
     * The parameter for the list of storage pools
     */
    private ParameterTable m_storagePoolsParm = null;

    /**
     * The parameter for the list of physical volumes
     */
    private ParameterTable m_physicalVolumesParm = null;

    /**
     * The Visibility state of the physical volume parameters
     */
    private Parameter.Visible m_physicalVolumesVisibility = Parameter.Visible.NOT_SUPPORTED;

    /**
     * Position of each assigned disk in the list, by disk id, saved before a
     * dialog is opened so the order is kept when the list is reloaded.
     */
    private HashMap<String, Integer> diskIdToPriorityMap = new HashMap<String, Integer>();
    
    
    /**
     * The capability for this instantiation of the wizard.
     */
    private Capability capability = null;
    
    /**
     * Indicates whether the load data from Capability is first called.
     */
    private boolean firstCall = true;
    
    /**
     * Indicates whether the user is allowed to specify any ISO or
     * devices (true = not allowed).
     */
    private boolean devicesExcluded = false;

    /**
     * If true, a disk can be edited.  If false, editing not allowed
     */
    private boolean isDiskEditable = false;
    
    private boolean m_messageBoxRendered = true;
    
    private boolean m_bIsHidden = true;

    /**
     * The target action of the OK button, looked up on first use
     */
    private String  targetAction     = ""; //$NON-NLS-1$

    /**
     * The set of assigned disks
     */
    private List<SelectItem>    assignedDisksList      = new ArrayList<SelectItem>();

    /**
     * The selected disks, from the list of assigned disks
     */
    private String[]            selectedAssignedDisks  = new String[0];

    /**
     * Indicate whether the disk list may have changed, used by the substep handler
     */
    private boolean             disksListMayHaveChanged = false;

    /**
     * Indicate whether we need to validate capability, used by the substep handler
     */
    private boolean                      m_bValidate  = true;

    public static CreateVirtualServerDiskPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The bean is resolved by its managed name, so PAGE_NAME must match the name the bean is
        // registered under.
        return (CreateVirtualServerDiskPageBean) fc.getApplication()
                .createValueBinding("#{" + CreateVirtualServerDiskPageBean.PAGE_NAME + "}").getValue(fc); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getWizardDescription()
    {
        if (devicesExcluded) {
            return ImageConsoleStringFetcher.getString("DISK_PAGE_DESCRIPTION"); //$NON-NLS-1$
        }
        else {
            return ImageConsoleStringFetcher.getString("DISKS_AND_DEVICES_PAGE_DESCRIPTION"); //$NON-NLS-1$
        }
    }

    public String getWizardTOCTitle()
    {
        if (devicesExcluded) {
            return ImageConsoleStringFetcher.getString("DISK_PAGE_TITLE"); //$NON-NLS-1$
        }
        else {
            return ImageConsoleStringFetcher.getString("DISKS_AND_DEVICES_PAGE_TITLE"); //$NON-NLS-1$
        }

    }

    public String getWizardTitle()
    {
        if (devicesExcluded) {
            return ImageConsoleStringFetcher.getString("DISK_PAGE_TITLE"); //$NON-NLS-1$
        }
        else {
            return ImageConsoleStringFetcher.getString("DISKS_AND_DEVICES_PAGE_TITLE"); //$NON-NLS-1$
        }
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    public boolean isHidden()
    {
        return m_bIsHidden;
    }

    public boolean isDisksListChanged()
    {
        return disksListMayHaveChanged;
    }

    public void performPostProcessing()
    {
        // Nothing in this class resets this flag to false once it is set.
        disksListMayHaveChanged = true;
    }

    public void performPreProcessing()
    {
        m_bValidate = true;
    }

    public PageStatus validate(boolean displayMessages)
    {
        // m_bValidate is set by performPreProcessing and cleared after a successful check.
        // Repeated validate calls therefore skip the save and the resource-feature round trip
        // until the page is entered again.
        if (m_bValidate) {
            // Saving first writes the current list order into the table before it is validated.
            save();
            ParameterText validationType = new ParameterText(285, "validation type", "validation type"); //$NON-NLS-1$ //$NON-NLS-2$
            ParameterText pageToBeValidated = new ParameterText (286, "requesting Page", "requesting page"); //$NON-NLS-1$ //$NON-NLS-2$
            validationType.setValue("PAGE"); //$NON-NLS-1$
            pageToBeValidated.setValue(getPageToBeValidatedID());

            boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
            if (isValid) {
                m_bValidate = false;
            }
            return isValid ? PageStatus.VALID : PageStatus.ERROR;
        }
        else {
            return PageStatus.VALID;
        }
    }

    /**
     * This method return a ParameterList with the constant parameters
     * known to this bean. the values are empty.
     * 
     * @param id is the Id of the the unique parameter in this list.
     * @return ParameterList contain in this Capability object 
     */
    public ParameterList getKnownParameters(int id)
    {
        Logger.entering();
        ParameterList parmList = null;
        // The array size must equal the number of entries filled below, indexes 0 to 25. An
        // unfilled slot would stay null.
        Parameter[] parms = new Parameter[26];
        
        //** Common page parameters
        parms[0] = new ParameterBoolean(   190, "Add data disks", "add data disks");  //$NON-NLS-1$ //$NON-NLS-2$
        parms[1] = new ParameterTable(     272, "Disks", "disks", 0L, 0L);  //$NON-NLS-1$ //$NON-NLS-2$
        parms[2] = new ParameterConstant(  247, "CreateNew Button", "CreateNewButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[3] = new ParameterConstant(  91, "Add Button", "AddButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[4] = new ParameterConstant(  93, "Remove Button", "RemoveButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[5] = new ParameterConstant(  92, "Edit Button", "EditButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[6] = new ParameterConstant(  191, "Up Button", "UpButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[7] = new ParameterConstant(  192, "Down Button", "DownButton"); //$NON-NLS-1$ //$NON-NLS-2$
        
        //** Disks page part 1
        parms[8] = new ParameterTable(     243, "Existing Disks", "ExistingDisks", 0L, 0L);  //$NON-NLS-1$ //$NON-NLS-2$

        //** Disk page part 2
        parms[9] = new ParameterTable(     23, "Virtual Disks", "VirtualDisks", 0L, 0L);  //$NON-NLS-1$ //$NON-NLS-2$
        parms[10]= new ParameterTable(     24, "Physical Volumes", "PhysicalVolumes", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[11]= new ParameterTable(     279, "VIOS NG Disks", "ViosNgDisks", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[12] = new ParameterTable(    27, "Location and Size", "LocationSize", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[13] = new ParameterText(     248, "Selected Pool", "SelectedPool", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[14] = new ParameterText(     25, "Disk Name", "DiskName", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[15] = new ParameterLong(     26, "Disk Size", "DiskSize", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[16] = new ParameterSelectionList( 249, "File Format", "FileFormat", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[17] = new ParameterSelectionList( 280, "Logical Device Name", "LogicalDeviceName", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[18] = new ParameterSelectionList( 281, "Virtual Bus Type", "VirtualBusType", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[19] = new ParameterSelectionList( 290, "Emulation", "Emulation", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[20] = new ParameterSelectionList( 339, "Storage Connection", "StorageConnection", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        // Id 288 is read as a boolean in loadDataFromCapabilityObject. Id 287, despite its shared
        // label, is a table added in doRemoveCallToResourceFeature.
        parms[21] = new ParameterBoolean(    288, "Show iso only", "ShowISOOnly"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[22] = new ParameterTable(     287, "Show iso only", "ShowISOOnly", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[23] = new ParameterTable(     340, "NPIV capable pools", "npivPools", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[24] = new ParameterTable(     341, "NPIV disks", "npivDisks", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        
        //** Miscellaneous parameters 
        parms[25] = new ParameterConstant(  356, "Disk Name Label", "DiskNameLabel"); //$NON-NLS-1$ //$NON-NLS-2$
        
        parmList = new ParameterList("CreateVirtualServerDiskPageBean", parms); //$NON-NLS-1$
        Logger.exiting(parmList);

        return parmList;
    }

    /**
     * This method extract those parameters which are part of the known
     * parameters of model and not all parameters of capability.
     * If Parameter not present then it is not set and it should be identified 
     * by its return value.
     * 
     * @param capability
     */
    public void loadDataFromCapabilityObject(Capability capability)
    {
        Logger.entering(capability);
        ParameterList knownParms = capability.getKnownParameterList();

        //** get other buttons rendered
        ParameterConstant upButtonParm = (ParameterConstant) knownParms.getParameter(191);
        if (upButtonParm != null) {
            m_upButtonVisibility = upButtonParm.getVisibility();
        }
        ParameterConstant downButtonParm = (ParameterConstant) knownParms.getParameter(192);
        if (downButtonParm  != null) {
            m_downButtonVisibility = downButtonParm.getVisibility();
        }
        ParameterConstant createButtonParm = (ParameterConstant) knownParms.getParameter(247);
        if (createButtonParm  != null) {
            m_createButtonVisibility = createButtonParm.getVisibility();
        }
        ParameterConstant addButtonParm = (ParameterConstant) knownParms.getParameter(91);
        if (addButtonParm  != null) {
            m_addButtonVisibility = addButtonParm.getVisibility();
        }
        ParameterConstant removeButtonParm = (ParameterConstant) knownParms.getParameter(93);
        if (removeButtonParm  != null) {
            m_removeButtonVisibility = removeButtonParm.getVisibility();
        }
        ParameterConstant editButtonParm = (ParameterConstant) knownParms.getParameter(92);
        if (editButtonParm  != null) {
            m_editButtonVisibility = editButtonParm.getVisibility();
        }


        m_storagePoolsParm = (ParameterTable) knownParms.getParameter(27);
        m_physicalVolumesParm = (ParameterTable) knownParms.getParameter(24);
        if (m_physicalVolumesParm != null) {
            m_physicalVolumesVisibility = m_physicalVolumesParm.getVisibility();
        }


        m_assignedDisksParm = (ParameterTable) knownParms.getParameter(272);
        Parameter.Visible assignedDisksVisibility = (m_assignedDisksParm != null)
                ? m_assignedDisksParm.getVisibility() : Parameter.Visible.NOT_SUPPORTED;
        
        // The capability kept for the dialogs and the devicesExcluded flag are taken only on the
        // first load. loadDataIntoList turns firstCall off, so later reloads leave both unchanged.
        if (firstCall)
        {
            this.capability = capability;

            // ISOs and other devices are excluded when the show-ISO-only
            // parameter is missing or not supported
            ParameterBoolean includeISOParm = (ParameterBoolean) knownParms.getParameter(288);
            // Devices count as excluded when the show-ISO-only parameter is absent or not
            // supported. This drives the titles, labels and the learn-more link.
            devicesExcluded = (includeISOParm == null || includeISOParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED);
        }

        if (m_assignedDisksParm != null && assignedDisksVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            // m_bIsHidden starts true and is only ever set to false, so once the page is shown it
            // stays shown for the life of this bean.
            m_bIsHidden = false;
        }

        // No need to get information out of the capability if we are not going to display anything
        if (!m_bIsHidden)
        {
            // Clean up the assignedDisksList before processing because the data in the bean is refreshed here 
            if (!assignedDisksList.isEmpty())
            {
                // The list is rebuilt from the capability on every load, so old items must go
                // first or disks would appear twice.
                assignedDisksList.clear();
            }
            
            // Set up the assignedDisks which are used to display data in the assigned disks list
            if (assignedDisksVisibility != Parameter.Visible.NOT_SUPPORTED &&
                    m_assignedDisksParm != null &&
                    m_assignedDisksParm.getOptions() != null)
            {
                ParameterList rowOptions = m_assignedDisksParm.getOptions();
                ParameterList[] rows = rowOptions.getNestedParameterLists();
                SelectItem item = new SelectItem();

                // priority used to control the oder of the list. Array size is fixed since
                // we know there can only be as much as the number of rows.
                SelectItem[] orderedItemList = new SelectItem[rows.length];
                List<SelectItem> newDisks = new ArrayList<SelectItem>();
                
                for (int i=0; i < rows.length; i++)
                {
                    Parameter[] columns = rows[i].getParameterArray();
                    // Rows with fewer than six columns are ignored.
                    if (columns.length >= 6)
                    {
                        m_bIsHidden = false;

                        // If flagged for removal, don't add to the table
                        ParameterBoolean markedForRemoval = (ParameterBoolean) getParameter(columns, 277);
                        // A row is listed only if it has a removal flag and that flag is false. A
                        // row without the flag is skipped like a removed one.
                        if (markedForRemoval != null && !markedForRemoval.getValue())
                        {
                            item = new SelectItem();
                            ParameterText nameParm = (ParameterText) getParameter(columns, 25);
                            ParameterText idParm = (ParameterText) getParameter(columns, 273);
                            item.setLabel(nameParm.getProperty().getValue());
                            item.setValue(idParm.getProperty().getValue());

                            // On the first load, or when no positions were saved, rows are kept in
                            // table order. Otherwise a disk goes back to the position saved before
                            // the dialog, and a disk with no saved position is collected for the
                            // end of the list.
                            if( !firstCall && !diskIdToPriorityMap.isEmpty() ){

                                Integer priority = diskIdToPriorityMap.get(idParm.getValue());
                                if(priority !=null ){

                                	// A saved position is a list index, so it must be less than
                                	// rows.length. The array has one slot per row, and slots for
                                	// disks no longer listed stay null and are skipped below.
                                	orderedItemList[priority] = item;

                                }else{

                                	newDisks.add(item);
                                }

                            }else{

                            	assignedDisksList.add(item);               
                            }
                        }
                    }
                }
                
                // When the map was empty, the items were already appended above. The ordered array
                // is then all null and newDisks is empty, so this merge adds nothing. Example:
                // saved {A:0, B:1, C:2} and rows C, D, A, B give the list A, B, C, D.
                if( !firstCall ){
                    // populate the list in right order according to priority
                    for (int i = 0; i < orderedItemList.length; i++) {

                    	SelectItem orderedItem = orderedItemList[i];
                    	if (orderedItem != null) {
                    		assignedDisksList.add(orderedItem);               
                    	}
                    }

                    assignedDisksList.addAll(newDisks);
                }
            }
        }
    }

    /**
     * On loading of the page it gets called to load existing values.
     * @param capability 
     */
    public void loadDataIntoList(Capability capability)
    {
        // firstCall must be turned off before loading so the reload uses the saved positions and
        // leaves the stored capability alone.
        firstCall = false;
        
        loadDataFromCapabilityObject(capability);
    }

    public void save()
    {
        updatePriorities();
    }

    /**
     * This method gets parameters from bean.
     * This parameters are inserted into form vector.
     * 
     * @return Vector of parameter for all the values set in the bean. 
     */
    public Vector<Parameter> getSettingsFromBean()
    {
        Vector<Parameter> parameters = new Vector<Parameter>();

        // The table object itself is returned, so callers see and send its current values,
        // including any single-row narrowing.
        if (!m_bIsHidden &&
                m_assignedDisksParm != null &&
                m_assignedDisksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_assignedDisksParm);
        }

        return parameters;
    }

    /**
     * @return the m_storagePoolsParm
     */
    public ParameterTable getStoragePoolsTable() {
        return m_storagePoolsParm;
    }

    /**
     * @param storagePoolsTable the storage pools table to set
     */
    public void setStoragePoolsTable(ParameterTable storagePoolsTable) {
        this.m_storagePoolsParm = storagePoolsTable;
    }

    /**
     * @return the m_physicalVolumesParm
     */
    public ParameterTable getPhysicalVolumesTable() {
        return m_physicalVolumesParm;
    }

    /**
     * @param physicalVolumesTable the physical volumes table to set
     */
    public void setPhysicalVolumesTable(ParameterTable physicalVolumesTable) {
        this.m_physicalVolumesParm = physicalVolumesTable;
    }

    public String getIconImage()
    {
        String imagePath = ""; //$NON-NLS-1$
        return imagePath;
    }

    public String getPropertiesDescription()
    {
        return "propDesc"; //$NON-NLS-1$
    }

    public String getPropertiesTabTitle()
    {
        return getWizardTitle();
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public boolean isIconRendered()
    {
        return false;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isLastSubstep()
     */
    public boolean isLastSubstep()
    {
        return false;
    }

    /**
     * Returns true if this wizard is for create virtual server + power on
     * and devices are excluded.
     * 
     * @return boolean true if 'create virtual server + power on', else false
     */
    public boolean isPowerAndCreateVS()
    {
        // True only for container type 3 when devices are excluded.
        return (getContainerType() == 3) && devicesExcluded;
    }

    /**
     * Summary for the page.  The panel
     * text will be returned as a string without any formatting, so use
     * 'newline' to split lines.
     * 
     * @return String summary
     */
    public String getSummary()
    {
        char newline = '\n';
        // Each name is followed by a newline and two spaces. Example: disks A and B give
        // "\n<label>\n  A\n  B\n  ".
        String newlineSpace = "\n  ";
        StringBuffer procText = new StringBuffer(100);
        procText.append(newline);

        procText.append(ImageConsoleStringFetcher.getString("ASSIGNED_DISKS", ImageLocale.current()));
        procText.append(newlineSpace);
        for (int i=0; i < assignedDisksList.size(); i++) {
            String diskName = assignedDisksList.get(i).getLabel().toString();
            procText.append(diskName);
            procText.append(newlineSpace);
        }
        
        return procText.toString();
    }
    
    /**
     * Sets the user-specified disk priority for the disks in the assigned 
     * disks list. 
     * 
     * Generally called prior to saving to the server.
     */
    private void updatePriorities() {
        // get "options" of table parm assigned disk
        ParameterList options = m_assignedDisksParm.getOptions();
        if (options != null) {
        ParameterList rows[] = options.getNestedParameterLists();

        for (int i = 0; i < assignedDisksList.size(); i++) {

        	// get VDisk id from assignedDiskList
            String idInList = assignedDisksList.get(i).getValue().toString();
            if (rows != null) {

            	//Sync up Table parm rows to assignedDiskList
            	for (int j = 0; j < rows.length; j++) {

            		Parameter[] columns = rows[j].getParameterArray();
                    ParameterText idParm = (ParameterText) getParameter(columns, 273);
                    ParameterLong priorityParm = (ParameterLong) getParameter(columns, 275);
                    ParameterBoolean removeParm = (ParameterBoolean) getParameter(columns, 277);
                    // Every row must carry an id and a removal flag. Rows flagged for removal keep
                    // the zero priorities set by setRemoveFlag.
                    if (idParm.getValue().equals(idInList) && !removeParm.getValue() ) {

                        // use list order for priority, so add 1
                        priorityParm.setValue(i + 1);

                        ParameterBoolean newAddParm = (ParameterBoolean) getParameter(columns, 276);
                        // The original priority changes only for rows flagged as newly added. For
                        // existing disks it keeps the value the table came with, so old and new
                        // order can be compared.
                        if ((newAddParm != null) && newAddParm.getValue()) {
                            
                            // newly added disk, update original priority also
                            ParameterLong origPriorityParm = (ParameterLong) getParameter(columns, 274);
                            origPriorityParm.setValue(i + 1);
                    
                        }
                    }
            	}
            }
        }
        }
        // table parm will remain non-updated unless set to the value
        m_assignedDisksParm.setValues(m_assignedDisksParm.getOptions());
    }

    /**
     * Table text that goes into the details panel of the basic table for the page
     * @return ArrayList containing table details
     */
    public ArrayList<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        for (int i=0; i < assignedDisksList.size(); i++) {
            String diskName = assignedDisksList.get(i).getLabel().toString();
            // The label appears only beside the first disk. An empty row follows each disk, plus
            // one at the start and one at the end. Example: two disks give six nodes.
            if (i == 0) {
                tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ASSIGNED_DISKS"), diskName)); //$NON-NLS-1$
            }
            else {
                tableDetails.add(new CommonSummaryTableNode("", diskName)); //$NON-NLS-1$
            }
            tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;
    }
    
    
    //***Getters and Setters**************************************************************************************************************
    
    /**
     * @return the properties panel text for the disk page
     */
    public String getDiskPanelText()
    {
        if (!devicesExcluded) {
            return ImageConsoleStringFetcher.getString("DISKS_ASSIGNED_BASED_ON_ORDER");
        }
        else if (m_physicalVolumesVisibility != Parameter.Visible.NOT_SUPPORTED) {
            return ImageConsoleStringFetcher.getString("ADAPTER_SLOTS_ASSIGNED_BASED_ON_ORDER");
        }
        
        // Empty when devices are excluded and physical volumes are not supported.
        return "";
    }


    public void setSelectedAssignedDisks(String[] selected) {
    	// The editable flag is reset from the Edit button's visibility on every selection change.
    	// For a single selection, getDiskProperties below may then overwrite it with the row's own
    	// editable column.
    	isDiskEditable = !(m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED);
        if(selected != null){
        // The caller's array is copied, so later changes to it do not alter the selection held
        // here.
        selectedAssignedDisks = new String[selected.length];
        System.arraycopy(selected, 0, selectedAssignedDisks, 0, selected.length);
        // Called for its side effect on isDiskEditable; the returned text is discarded.
        getDiskProperties();
        }else{
        	// A null selection is stored as null. isEditButtonDisabled and isRemoveButtonDisabled
        	// treat it as no selection.
        	selectedAssignedDisks=null;
        }
    }

    public String[] getSelectedAssignedDisks() {
        return selectedAssignedDisks;
    }

    public void setAssignedDisksList(List<SelectItem> disks) {
        assignedDisksList = disks;
    }

    public List<SelectItem> getAssignedDisksList() {
        return assignedDisksList;
    }

    /**
     *  @return the m_assignedDisksParm
     */
    public ParameterTable getAssignedDisksParm() {
        return m_assignedDisksParm;
    }

    /**
     * Returns assigned disks label for the assigned disks list
     */
    public String getAssignedDisksLabel()
    {
        if (devicesExcluded) {
            return ImageConsoleStringFetcher.getString("ASSIGNED_DISKS");
        }
        else {
            return ImageConsoleStringFetcher.getString("ASSIGNED_DISKS_AND_DEVICES");
        }
    }
    
    public String getDiskPropertiesLabel()
    {
        if (devicesExcluded) {
            return ImageConsoleStringFetcher.getString("DISK_PROPERTIES");
        }
        else {
            return ImageConsoleStringFetcher.getString("DISK_PROPERTIES_AND_NAME", new String[] {""});
        }
    }
      
    public boolean isLearnMoreLinkRendered()
    {
        return !devicesExcluded;
    }

    /**
     * Handler for the link on the disks panel that shows the Disks and Devices Help topic.  
     */    
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException {
        INavHelpId helpId = (INavHelpId)NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_DISK_HELP_ID);
        INavGuiService guiService =(INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());

        guiService.launchHelp(helpId);
    }

    /**
     * Returns the client id of the JavaScript container, used as the target
     * of the help link.
     */
    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    /** 
     * get the Add button visibility from member variable and 
     * set the disabled state accordingly.
     * @return boolean 
     */
    public boolean isAddButtonDisabled() {
        return m_addButtonVisibility == Parameter.Visible.INACTIVE;
    }

    /** 
     * get the Add button visibility from member variable and 
     * set the visible state accordingly.
     * @return boolean 
     */
    public boolean isAddButtonRendered() {
        return m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    /** 
     * get the Create button visibility from member variable and 
     * set the disabled state accordingly.
     * @return boolean 
     */
    public boolean isCreateButtonDisabled() {
        return m_createButtonVisibility == Parameter.Visible.INACTIVE;
    }

    /** 
     * get the Create button visibility from member variable and 
     * set the visible state accordingly.
     * @return boolean 
     */
    public boolean isCreateButtonRendered() {
        return m_createButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    /** 
     * The Edit button is enabled only when exactly one editable disk is selected.
     * @return boolean 
     */
    public boolean isEditButtonDisabled() {
    	// Enabled only for exactly one selected disk whose row allows editing.
    	if (selectedAssignedDisks != null && selectedAssignedDisks.length == 1 && isDiskEditable){
    		return false;
    	}else{
    		return true;
    	}
    }

    /** 
     * get the Edit button visibility from member variable and 
     * set the visible state accordingly.
     * @return boolean 
     */
    public boolean isEditButtonRendered() {
        return m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }
    
    /** 
     * The Remove button is enabled only when exactly one disk is selected.
     * @return boolean 
     */
    public boolean isRemoveButtonDisabled() {
        // Enabled only for exactly one selected disk, since removal acts on the first id only.
        return selectedAssignedDisks == null || selectedAssignedDisks.length != 1;
    }

    /** 
     * get the Remove button visibility from member variable and 
     * set the visible state accordingly.
     * @return boolean 
     */
    public boolean isRemoveButtonRendered() {
        return m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    /**
     * Gets the parameter with the given ID from a table row, returning null
     * if no parameter is found.
     * 
     * @param columns
     * @param id
     * @return
     */
    public Parameter getParameter(Parameter[] columns , int id){

        for (int j = 0; j < columns.length; j++)
        {
            Parameter col = columns[j];
            // The first column with the id wins. The result is null if no column has it, and
            // callers that cast it assume it is present.
            if (col.getId() == id) return col;
        }
        return null;    
    }

    /**
     * Returns the disk properties for the selection disk as a string
     * or empty if nothing selected
     */
    public String getDiskProperties()
    {
        // An empty selection gives an empty string without reading the table. A null selection is
        // not allowed here.
        if( (selectedAssignedDisks.length == 0) ){
            return "";
        }

        ParameterList rowOptions = m_assignedDisksParm.getOptions();
        ParameterList[] rows = rowOptions.getNestedParameterLists();
        Parameter[] columns = null;
        String[] selectedDiskID = getSelectedAssignedDisks();
        List<ParameterTable.ColumnHeading> columnHeadings = m_assignedDisksParm.getColumnHeadingList();

        for (int i=0; i < rows.length; i++)
        {    
            columns = rows[i].getParameterArray();
           
            ParameterText idParm = (ParameterText) getParameter(columns, 273);
            String diskID = idParm.getValue();
            
            if (diskID.equals(selectedDiskID[0])) break;
            
        }

        if (columns != null && columnHeadings != null)
        {
            StringBuffer propertiesString = new StringBuffer("");//$NON-NLS-1$
            
            for (int j = 0; j < columns.length; j++)
            {
                Parameter column = columns[j];
                
                // Only columns that are not hidden are shown
                if (column.getVisibility() != Parameter.Visible.HIDDEN)
                {
                    // The heading is looked up by column position, so headings must be in the same
                    // order as each row's columns.
                    propertiesString.append(columnHeadings.get(j).label);
                    propertiesString.append(":\n\t");//$NON-NLS-1$
                    
                    if (column instanceof ParameterSelectionList)
                    {
                        Selection[] values = ((ParameterSelectionList) column).getValues().getSelections();
                        // Only the first selection of a selection-list column is shown.
                        propertiesString.append(values[0].getLabel());
                    }
                    else  {
                        String parmValue = column.getProperty().getValue();
                        propertiesString.append(parmValue);
                    }
                    
                    propertiesString.append('\n');
                    // An extra blank line follows the disk name column.
                    if (column.getId() == 25) {
                            propertiesString.append('\n');
                    }
                } 
                else {
                    // Remember the editable flag so that the edit button can determine whether to highlight or not.
                    // This is not the place to get it, but it's part of this parameter table 
                    // so this is where it needs to be
                
                    // Since this boolean flag is used to prepare some tooltips, only one disk can be
                    // selected in order to catch it. Otherwise, the button must always be disabled
                    if (selectedAssignedDisks.length == 1 && column.getId() == 278) {
                        isDiskEditable = ((ParameterBoolean) column).getValue();
                    }
                }
            }
            return propertiesString.toString();
        }
        else {
            return null;
        }
    }

    
    /**
     * Returns true if Up button should appear disabled
     */
    public boolean isUpButtonDisabled()
    {
        // The button is disabled when nothing is selected, everything is selected, or the list has
        // one disk. Otherwise it is disabled only when the selected disks are exactly the top
        // rows. Example: list A, B, C with A and B selected is disabled; with A and C selected, B
        // breaks the top block, so it is enabled.
        if (selectedAssignedDisks.length < assignedDisksList.size() &&
                selectedAssignedDisks.length > 0 && assignedDisksList.size() > 1)
        {
            // when a range of 1 or more rows is selected
            // range start at row 1 to (assignedDisksList.size() - 1)
            // the range selected cannot move up anymore
            // if row 0 is not selected

            for (int i = 0; i < selectedAssignedDisks.length; i++) {
                if (!isSelected(assignedDisksList.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isUpButtonRendered() {
        return m_upButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    /**
     * Returns true if Down button should appear disabled
     */
    public boolean isDownButtonDisabled()
    {
        // Mirror of isUpButtonDisabled, checking from the bottom. Example: list A, B, C with B and
        // C selected is disabled; with A and C selected it is enabled.
        if (selectedAssignedDisks.length < assignedDisksList.size() &&
                selectedAssignedDisks.length > 0 && assignedDisksList.size() > 1)
        {
            // when a range of 1 or more rows is selected
            // range start at row 0 to (assignedDisksList.size() - 2)
            // the range selected can not move down anymore
            // if row (assignedDisksList.size() - 1) is not selected

            int bottomIndex = assignedDisksList.size() - 1;
            for (int i = 0; i < selectedAssignedDisks.length; i++) {
                if (!isSelected(assignedDisksList.get(bottomIndex - i))) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public boolean isDownButtonRendered() {
        return m_downButtonVisibility != Parameter.Visible.NOT_SUPPORTED;
    }
    
    public void setMessageBoxRendered(boolean value)
    {
        m_messageBoxRendered = value;
    }

    public boolean isMessageBoxRendered()
    {
        return m_messageBoxRendered;
    }

    /**
     * Adds a disk to the disks that will be assigned to the virtual server
     * 
     * @param ae
     */
    public void doAddAction(ActionEvent ae)
    {
        Logger.entering();
        // Positions are saved before the dialog opens, so the reload after it returns keeps the
        // user's order and appends the new disks.
        saveDiskPrioritiesToMap();
        AddExistingDisksDialogBean bean = AddExistingDisksDialogBean.getInstance();
        bean.loadDataFromCapabilityObject(capability);
        activateTask(ADD_DISK_TASK_ID);
        Logger.exiting();
    }



    /**
     * Creates a new storage volume and adds it to the list of disks to
     * be assigned to the virtual server
     * 
     * @param ae
     */
    public void doCreateNewAction(ActionEvent ae)
    {
        Logger.entering();
        // Saved for the same reason as in doAddAction.
        saveDiskPrioritiesToMap();
        CreateNewDiskDialogBean bean = CreateNewDiskDialogBean.getInstance();
        bean.setEditProps(false);
        bean.loadDataFromCapabilityObject(capability);
        activateTask(CREATE_NEW_DISK_TASK_ID);
        Logger.exiting();
    }
    
    /**
     * Edit the properties of a hard disk
     * 
     * @param ae
     */
    public void doEditAction(ActionEvent ae)
    {
        Logger.entering();
        // Unlike add and create, no positions are saved here. A reload after editing uses whatever
        // map an earlier add or create left, or table order if none was saved.
        CreateNewDiskDialogBean bean = CreateNewDiskDialogBean.getInstance();
        bean.loadDataFromCapabilityObject(capability);
        bean.setEditProps(true);
        // This narrows the table values to the selected disk before the dialog reads its dependent
        // data. It needs exactly one selected disk.
        saveJustSelectedDisk();
        bean.getDependentData();
        activateTask(EDIT_DISK_TASK_ID);
        Logger.exiting();
    }

    
    
    /**
     * The behavior action for the dialog launch buttons
     */
    public String getBehaviorActionForDialogLaunchButton()
    {
        return UsmcUIUtils.getBehaviorActionForDialogLaunchButton();
    }

    public String getTargetActionForDialogLaunchButton() {
            return UsmcUIUtils.getTargetActionForDialogLaunchButton();
    }

    /**
     * Target action for the OK button, taken from the form's dialog
     * subcontainer on first use
     */
    public String getOkTargetAction()
    {
        // The empty string marks "not looked up yet". After the first call, the panel id is cached
        // for the life of the bean.
        if (targetAction.compareTo("") == 0) { //$NON-NLS-1$
            UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = panel.getId();
        }

        return targetAction;
    }

    /**
     * Remove the currently selected disk assignment
     * 
     * @param ae
     */
    public void doRemoveAction(ActionEvent ae)
    {
        Logger.entering();
        boolean success = doRemoveCallToResourceFeature();
        if (success) {
            //now update the bean to reflect deleted disk
            String[] selectedDisk = getSelectedAssignedDisks();
            for (int i=0; i<assignedDisksList.size(); i++) {
                SelectItem currentDisk = assignedDisksList.get(i);
                // Only the first selected id is removed, matching the single-selection rule of the
                // Remove button.
                if (selectedDisk[0].equals(currentDisk.getValue())) {

                    assignedDisksList.remove(i);
                    // This sets the table row's removal flag and zeroes its priorities, then
                    // clears the selection. The local selectedDisk array still holds the removed
                    // id.
                    setRemoveFlag();
                }
            }
        }
        Logger.exiting();
    }

    /*****************************************************************************************
     * Check to see if a selectItem is selected by the user.
     * 
     * @param selItem
     *            the SelectItem to be checked
     *****************************************************************************************/
    private boolean isSelected(SelectItem selItem)
    {
        // selectedAssignedDisks must be non-null here.
        String[] selectedDisks = selectedAssignedDisks;
        for (String string : selectedDisks) {
            if (string.equals(selItem.getValue())) {
                return true;
            }
        }
        return false;
    }


    /******************************************************************************************
     * Action for Up Button Click event. Moves each selected entry up by one
     * position when the entry above it is not selected.
     ******************************************************************************************/
    public void doUpAction()
    {
        int count = assignedDisksList.size();
        if (count > 1) {
            // Scanning upward from index 1 lets each selected disk pass an unselected one above
            // it, while a selected disk under another selected one stays put. Example: A, B, C
            // with B and C selected becomes B, C, A.
            for (int i = 1; i < count; i++) {
                if (isSelected(assignedDisksList.get(i)) && !isSelected(assignedDisksList.get(i - 1))) {

                    // remove at index i
                    SelectItem tempSelectItem = assignedDisksList.remove(i);

                    // insert at index (i-1)
                    assignedDisksList.add(i - 1, tempSelectItem);
                }
            }
        }
    }

    /******************************************************************************************
     * Action for Down Button Click event. Moves each selected entry down by
     * one position when the entry below it is not selected.
     ******************************************************************************************/
    public void doDownAction()
    {
        int count = assignedDisksList.size();
        if (count > 1) {
            // Scanning from the bottom mirrors doUpAction, so a block of selected disks moves down
            // together. Example: A, B, C with A and B selected becomes C, A, B.
            for (int i = count - 2; i >= 0; i--) {
                if (isSelected(assignedDisksList.get(i)) && !isSelected(assignedDisksList.get(i + 1))) {

                    // remove at index i
                    SelectItem tempSelectItem = assignedDisksList.remove(i);

                    // insert at index (i+1)
                    assignedDisksList.add(i + 1, tempSelectItem);
                }
            }
        }
    }


    public void onAssignedDisksSelectionChange(ValueChangeEvent valueChangedEvent)
    {
    }
    
    public ParameterTable getDiskTable(){
        return m_assignedDisksParm;
    }
    
    private boolean doRemoveCallToResourceFeature() {

        boolean success = true;

        //save the disk and pool we will need the rest of the info for comparison
        saveJustSelectedDisk();  //will only send the selected disk to cap

        List<Parameter> parmVec = getSettingsFromBean();
        //now add pools
        ParameterTable poolTable = (ParameterTable) capability.getKnownParameter(27);
        if (poolTable != null) {
            parmVec.add(poolTable);
        }
        // all existing disks table is required to validate the disk properties
        ParameterTable allExistingTable = (ParameterTable) capability.getKnownParameter(243);
        if (allExistingTable != null && 
                allExistingTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(allExistingTable);
        }
        // all existing iso files table is required to validate the disk properties
        ParameterTable isoOnlyTable = (ParameterTable) capability.getKnownParameter(287);
        if (isoOnlyTable != null && 
                isoOnlyTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(isoOnlyTable);
        }
        // all existing vDisks table is required to validate the disk properties
        ParameterTable virtualDisksTable = (ParameterTable) capability.getKnownParameter(23);
        if (virtualDisksTable != null && 
                virtualDisksTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(virtualDisksTable);
        }
        // all existing physical volumes table is required to validate the disk properties
        ParameterTable physicalVolumesTable = (ParameterTable) capability.getKnownParameter(24);
        if (physicalVolumesTable != null && 
                physicalVolumesTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(physicalVolumesTable);
        }
        // all existing VIOS NG disaks table is required to validate the disk properties
        ParameterTable viosNGTable = (ParameterTable) capability.getKnownParameter(279);
        if (viosNGTable != null && 
                viosNGTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(viosNGTable);
        }

        // NPIV_DISK
        // all existing NPIV disks is required to potentially remove it 
        // or, select new ones to be able to validate/error check
        ParameterTable npivVolumesTable = (ParameterTable) capability.getKnownParameter(341);
        if (npivVolumesTable != null && 
                npivVolumesTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parmVec.add(npivVolumesTable);
        }
        
        // The requesting-page value must match the id returned by getPageToBeValidatedID.
        ParameterText pageRequesting = new ParameterText(286,
                "Requesting page", "Requesting page", 0L, 0L);
        pageRequesting.setValue("DISKS_PAGE");
        parmVec.add(pageRequesting);

        ParameterList parmsList = new ParameterList(parmVec);
        Capability removeCapability = new Capability(20, parmsList);
        getCapabilityViaContainer(removeCapability);

        // Following is added to check that validate to resource feature call
        // has thrown any exception in post UI launch or not.
        if (getContainerType() == 1) 
        {
            EditVSTabbedPanelHandler editVSBean = EditVSTabbedPanelHandler.getInstance();
            if (editVSBean.isExceptionThrownPostUILaunch())
            {
                success = false;
            }
        } 
        else 
        {
            IMConsoleCreateVSBean createVSBean = IMConsoleCreateVSBean.getInstance();
            if (createVSBean.isExceptionThrownPostUILaunch()) {
                success = false;
            }
        }
        return success;
    }
    
    
    /*
     * Only save the info for the selected disk to the cap
     */
    private void saveJustSelectedDisk() {       
        ParameterList rowOptions = m_assignedDisksParm.getOptions();
        ParameterList[] rows = rowOptions.getNestedParameterLists();
        Parameter[] columns = null;
        String[] selectedDiskID = getSelectedAssignedDisks();
        
        for (int i=0; i < rows.length; i++) {    
            columns = rows[i].getParameterArray();
            ParameterText idParm = (ParameterText) getParameter(columns, 273);
            String diskID = idParm.getValue();
            //check to ensure it is the selected disk
            if (diskID.equals(selectedDiskID[0])) {
                ParameterList[] selectedRows = new ParameterList[1];
                selectedRows[0] = rows[i];
                m_assignedDisksParm.setValues(new ParameterList(selectedRows));
                break;
            }
        }        
    }
    
    /**
     * sets the removal flag to true
     */
    private void setRemoveFlag() {
        String[] selectedDiskID = getSelectedAssignedDisks();

        ParameterTable table = getDiskTable();
        ParameterList rowList = table.getOptions();
        ParameterList rows[] = null;
        if (rowList != null) {
            rows = rowList.getNestedParameterLists();
            for (int i=0; i<rows.length; i++) {

                Parameter[] columns = rows[i].getParameterArray();
                ParameterText idParm = (ParameterText) getParameter(columns, 273);
                if (selectedDiskID[0].equals(idParm.getValue())) {
                    //get the remove flag as boolean
                    ParameterBoolean removeParm = (ParameterBoolean) getParameter(columns, 277);
                    removeParm.setValue(true);
                    //reset both the priority and the original priority
                    ParameterLong priorityParm = (ParameterLong) getParameter(columns, 275);
                    ParameterLong origPriorityParm = (ParameterLong) getParameter(columns, 274);
                    priorityParm.setValue(0l);
                    origPriorityParm.setValue(0l);
                    break;
                }
            }
        }
        // get rid of selection of row that we are removing
        setSelectedAssignedDisks(new String[0]);
    }
    
    /**
     * Return the page id to be validated
     * 
     * @return String page id
     */
    protected String getPageToBeValidatedID()
    {
        return "DISKS_PAGE";
    }

    /**
     * Save the disk assignment priority to prevent changing their ordering when the Add button 
     * is pushed.
     */
    private void saveDiskPrioritiesToMap() {
        
        // The map is cleared first, so disks no longer listed do not keep stale positions.
        // Positions are 0-based list indexes, keyed by the item value as a string.
        diskIdToPriorityMap.clear();
        
        List<SelectItem> diskList = getAssignedDisksList();
        for (int i=0; i<diskList.size(); i++) {
            SelectItem item = diskList.get(i);
            diskIdToPriorityMap.put(item.getValue().toString(), Integer.valueOf(i));
        }
    }        
}
