/*
 * Backs a wizard page that lists a virtual server's data disks, read from a capability's disk
 * table, and lets the user reorder them and mark them for removal. loadDataFromCapabilityObject
 * reads the known parameters by id (disk table 23, down button 192, assigned disks 272) and
 * decides whether the page is hidden. It then fills availableDisksList with each table row not
 * flagged for removal. save writes each listed disk's 1-based position into column 4 of the
 * matching table row, and validate calls save before asking the resource feature to check the
 * table. The up and down actions reorder the list, and doOK drops the selected disks from the list
 * and sets their removal flag in column 5. The add, create-new and remove actions open tasks
 * through the task service, and the add and create-new actions first hand the stored capability to
 * their dialog beans.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSCreateNewDataDiskPageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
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
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployDataDisksPageBean extends GenericUIBean  implements ITabbedPanelPage, IWizardSubstepPage
{

    //================================================================================
    // Constants
    //================================================================================

    public static final String PAGE_NAME = "imageDeployDataDisksPageBean";
    /**
     * Task ids looked up through the task service by doAddAction, doRemoveAction and
     * doCreateNewAction; if a lookup finds no task, the action only logs a severe message.
     */
    private static final String ADD_DATA_DISK_TASK_ID = "com.ibm.director.im.console.tasks.AddDataDisksTask";
    private static final String REMOVE_DATA_DISK_TASK_ID = "com.ibm.director.im.console.tasks.RemoveDataDisksTask";
    private static final String CREATE_NEW_DATA_DISK_TASK_ID = "com.ibm.director.im.console.tasks.CreateNewDataDiskTask";

    //================================================================================
    // Global variables
    //================================================================================
    
    private ParameterTable m_availableDisksParm = null;
    /**
     * Down-button parameter (id 192) and its visibility, both captured only while firstCall is
     * true; a supported visibility makes the page visible.
     */
    private ParameterConstant m_moveDownButtonParm = null;
    private Parameter.Visible m_moveDownButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Assigned-disks table (id 272) and its visibility; when that table is supported, the page is
     * hidden.
     */
    private ParameterTable m_assignedDisksParm = null;
    private Parameter.Visible m_assignedDisksVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Capability kept from the first load only and later passed to the add and create-new dialog
     * beans.
     */
    private Capability capability = null;
    
    /**
     * Stays true until loadDataIntoList runs; while true, each load also stores the capability and
     * the down-button parameter.
     */
    private boolean firstCall = true;
    private boolean m_messageBoxRendered = true;
    /**
     * Starts hidden and is only switched to shown by loadDataFromCapabilityObject, so both save
     * and getSettingsFromBean do nothing until a load has shown the page.
     */
    private boolean m_bIsHidden = true;
    /**
     * An empty string means not yet computed; getOkTargetAction fills it once and then reuses it.
     */
    private String targetAction = "";
    
    /**
     * One item per disk not marked for removal, with the disk name (column 0) as label and the
     * disk id (column 1) as value; list order is the order save writes into column 4.
     */
    private List<SelectItem> availableDisksList = new ArrayList<SelectItem>();
    /**
     * Ids of the selected disks; the setter copies the array it is given and stores null when
     * given null.
     */
    private String[] selectedAvailableDisks = new String[0];
    
    //================================================================================
    // Creation and Initialization
    //================================================================================

    public static ImageDeployDataDisksPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();        
        // Unlike the customization page bean, this does not create an instance, so it returns
        // whatever the binding resolves to, null included.
        return (ImageDeployDataDisksPageBean) fc.getApplication().createValueBinding("#{imageDeployDataDisksPageBean}").getValue(fc);
    }
    
    //================================================================================
    // Interface implementations
    //================================================================================

    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("DATA_DISK_PAGE_DESCRIPTION");
    }
    
    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("DATA_DISK_PAGE_TITLE");
    }
    
    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("DATA_DISK_PAGE_TITLE");
    }
    
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public boolean isHidden() {
        return m_bIsHidden;
    }
        
    public String getRemoveText(){
        String formattedText = "";
        String removeText = "";
        // The localized confirmation text is a MessageFormat pattern whose {0} argument receives
        // the disk name.
        removeText = ImageConsoleStringFetcher.getString("REMOVE_DATA_DISK_CONFIRMATION_DIALOG", ImageLocale.current());
        Object[] args = new Object[1];
        String[] item = getSelectedAvailableDisks();
        String name = "";
        
        // Only the first selected id is looked up, and the label of the first list item whose
        // value matches it is used; if nothing matches, the name stays empty.
        for (int i = 0; i < availableDisksList.size(); i++) {
            if (availableDisksList.get(i).getValue().equals(item[0])) {
                name = availableDisksList.get(i).getLabel();
                break;
            }
        }
        
        args[0] = name;
        // For example, a pattern of "Remove {0}?" with a matching label of "disk1" gives "Remove
        // disk1?".
        formattedText = MessageFormat.format(removeText, args);
        
        return formattedText;
    }
      
    @Override
    public void performPostProcessing() {
        super.performPostProcessing();
        // Saving after the base post-processing writes the list order into the disk table before
        // the wizard moves on.
        save();
    }

    /**
     * Reset the page to default values.
     * Currently this method does nothing, but because we're implementing from
     * the Interface, we need to have it.
     */
    @Override
    public void reset() {
    }

    @Override
    public PageStatus validate(boolean isValidate) {
        // Saving first means the table that gets validated carries the current list order in
        // column 4.
        save();
        
        // Two text parameters tell the resource feature what kind of check this is and which page
        // is asking for it; their values are set before each of the two checks below.
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
            
        // The field check runs only when the disk table asks for validation, and a failure here
        // returns ERROR without running the page check.
        if (m_availableDisksParm.isValidationRequired()){
            validationType.setValue("FIELD"); 
            pageToBeValidated.setValue(getPageToBeValidatedID());            
            boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, m_availableDisksParm, null);
            if (!isValid) {
                return PageStatus.ERROR;
            }
        }

        validationType.setValue("PAGE"); 
        pageToBeValidated.setValue(getPageToBeValidatedID());
        // The page check is given the settings from getSettingsFromBean, which is an empty list
        // while the page is hidden or the table is unsupported.
        boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, getSettingsFromBean());
        if (!isValid) {
            return PageStatus.ERROR;
        }
           
        return PageStatus.VALID;
    }
    
    
    @Override
    public ParameterList getKnownParameters(int id) {
        Logger.entering();
        ParameterList parmList = null;
        
        // Declares the thirteen parameters this page knows, each with a numeric id, for the
        // capability framework to match against.
        Parameter parms[] = new Parameter[13];       
        
        parms[0] = new ParameterBoolean(190, "Add data disks", "add data disks");          
        parms[1] = new ParameterTable(23, "Virtual Disks", "virtual disks", 0L, 0L);
        parms[2] = new ParameterConstant(91, "Add Button", "AddButton");
        parms[3] = new ParameterConstant(93, "Remove Button", "RemoveButton");
        parms[4] = new ParameterConstant(191, "Up Button", "UpButton");
        parms[5] = new ParameterConstant(192, "Down Button", "DownButton");
        parms[6] = new ParameterConstant(247, "CreateNew Button", "CreateNew Button");
        parms[7] = new ParameterTable(243, "Existing Disks", "Existing Disks", 0L, 0L);
        parms[8] = new ParameterText(248, "Selected Pool", "SelectedPool", 0L, 0L);
        parms[9] = new ParameterText(25, "Disk Name", "disk name", 0L, 0L);
        parms[10] = new ParameterTable(27, "Virtual Disks", "virtual disks", 0L, 0L);
        parms[11] = new ParameterLong(26, "Disk Size", "Disk Size", 0L, 0L);
        parms[12] = new ParameterSelectionList(249, "File Format", "file format", 0L, 0L);
            
        parmList = new ParameterList("ImageDeployDataDisksPageBean", parms);

        Logger.exiting(parmList);
        return parmList;
    }
    
    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering(capability);   
        
        // Parameters are looked up by id in the capability's known list, and a lookup returns null
        // when the capability does not carry that id.
        ParameterList knownParms = capability.getKnownParameterList();
        
        // Only the first load stores the capability and the down-button state; calls made through
        // loadDataIntoList keep what was stored first.
        if(firstCall){// load the reference
            this.capability = capability;
            
            m_moveDownButtonParm = (ParameterConstant) knownParms.getParameter(192);
            if (m_moveDownButtonParm != null) {
                m_moveDownButtonVisibility = m_moveDownButtonParm.getVisibility();
            }
        }
        
        // The disk table is re-read on every call, and its visibility is read directly, so the
        // capability must supply parameter 23.
        m_availableDisksParm = (ParameterTable)knownParms.getParameter(23);
        Parameter.Visible availableDisksVisibility = m_availableDisksParm.getVisibility();
        
        // Show the page when the move down button is supported.
        if ( (m_moveDownButtonParm != null) && 
             (m_moveDownButtonVisibility != Parameter.Visible.NOT_SUPPORTED) ) { 
            m_bIsHidden = false;
        }
        
        // Determine if this page is hidden as well
        m_assignedDisksParm = (ParameterTable)knownParms.getParameter(272);  
        // Because this runs after the down-button check, a supported assigned-disks table hides
        // the page even when the down button is supported.
        if (m_assignedDisksParm != null) {
            m_assignedDisksVisibility = m_assignedDisksParm.getVisibility();          
            if (m_assignedDisksVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = true;                 
            }  
        }
       
        // Once the page has been shown, it stays shown on later loads unless the assigned-disks
        // table switches it back to hidden. When the page is hidden, the list keeps its old
        // contents.
        if (m_bIsHidden == false) {
            // The list is cleared before rebuilding so that reloading does not duplicate entries.
            if (! availableDisksList.isEmpty())
                availableDisksList.clear();
            
            if (availableDisksVisibility != Parameter.Visible.NOT_SUPPORTED) 
            {    
                if (m_availableDisksParm != null)
                {
                    if (m_availableDisksParm.getOptions() != null) 
                    {
                        // get the option list
                        ParameterList rowOptions = m_availableDisksParm.getOptions(); 
                        // get array of paramLists (each paramList is a row in the table)
                        ParameterList[] rows = rowOptions.getNestedParameterLists();
                        // instantiate a new selectItem for the availableDisksList
                        SelectItem item = new SelectItem();
                        
                        for (int i=0; i < rows.length; i++)
                        {
                            // get the array of parameters (each parameter is a column in the table)
                            Parameter[] columns = rows[i].getParameterArray();
                            
                            // Rows with fewer than six columns are skipped, because column 5 holds
                            // the removal flag that decides whether a row is listed.
                            if (columns.length >= 6) {
                                m_bIsHidden = false; 
                                ParameterBoolean markedForRemoval = (ParameterBoolean)columns[5];
                                
                                if (markedForRemoval != null) { 
                                    // Rows already flagged for removal, for example by doOK, are
                                    // left out of the rebuilt list.
                                    if (markedForRemoval.getValue() == false) 
                                        {                                  
                                            // instantiate a new selectItem 
                                            item = new SelectItem();
                                            String id = columns[1].getProperty().getValue();
                                            String name = columns[0].getProperty().getValue();
                                            
                                            // label is the disk name, value is the disk id
                                            item.setLabel(name);
                                            item.setValue(id);        
                                            
                                            // add the item with both the value and the label
                                            availableDisksList.add(item);
                                        }
                                }  
                           }
                        }
                        // After a rebuild the last listed disk becomes the selection; for a list
                        // A, B, C the selection is {C}. If the list is empty, the previous
                        // selection is left as it was.
                        String[] selectedItems = new String[1];
                        
                        if (! availableDisksList.isEmpty()) {
                            selectedItems[0] = availableDisksList.get(availableDisksList.size()-1).getValue().toString();
                            setSelectedAvailableDisks(selectedItems);
                        }                
                    }
                }
            }
        }
    }
    
    public void loadDataIntoList(Capability capability) {
    	
        // Clearing the flag before delegating makes this a reload that refreshes the list and
        // table but keeps the capability and down-button state from the first load.
        firstCall = false;
        
        loadDataFromCapabilityObject(capability);  
    }

    @Override
    public void save() {
        // Nothing is written while the page is hidden or the disk table is unsupported.
        if (!m_bIsHidden 
                && m_availableDisksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) 
        {
            ParameterList options = m_availableDisksParm.getOptions();
            if (options != null) 
            {    
                // get the option list
                ParameterList[] rows = options.getNestedParameterLists();   
                
                // For each list position i, every table row whose id (column 1) equals that item's
                // value gets i+1 in column 4; for a list B, A, row B gets 1 and row A gets 2. Rows
                // not in the list keep whatever column 4 held before.
                for (int i = 0; i < availableDisksList.size(); i++)
                {
                    String idInList = availableDisksList.get(i).getValue().toString();
                    if (rows != null) {
                        for (int j = 0; j < rows.length; j++) {
                            // get the array of parameters (each parameter is a column in the table)
                            Parameter[] columns = rows[j].getParameterArray(); 
                            if (((ParameterText)columns[1]).getValue().equals(idInList)) 
                            {
                                ((ParameterLong)columns[4]).setValue(i+1);                        
                            } 
                        }
                    }
                }
            }
            
            // The full option rows, including rows flagged for removal, become the table's values,
            // so both the new order and the removal flags are submitted.
            m_availableDisksParm.setValues(m_availableDisksParm.getOptions());
        }
    }
    
    @Override
    public List<Parameter> getSettingsFromBean() {
        // Returns a list holding only the disk table when the page is shown and the table is
        // supported, and an empty list otherwise.
        List<Parameter> parameters = new Vector<Parameter>();
        if (!m_bIsHidden 
                && m_availableDisksParm != null 
                && m_availableDisksParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_availableDisksParm);
            
        }
        
        return parameters;
    }
    
    //================================================================================
    // Common model methods
    //================================================================================
    
    public String getSummary()
    {
        char newline = '\n';
        String newlineSpace = "\n" + "  ";
        // Builds a header line, then each listed disk label on its own line indented by two
        // spaces; for disks A and B this gives "\n<header>\n  A\n  B\n  ".
        StringBuffer procText = new StringBuffer(100);            
        procText.append(newline);        
        procText.append(ImageConsoleStringFetcher.getString("DATA_DISK_SUMMARY", ImageLocale.current()));
        procText.append(newlineSpace);
        if (! availableDisksList.isEmpty())
        {
            for (int i = 0; i < availableDisksList.size(); i++)    
            {
                procText.append(availableDisksList.get(i).getLabel());
                procText.append(newlineSpace);
            }
        }
        return procText.toString();
    }
    
    public String getIconImage() 
    { return ""; }
    
    public String getPropertiesDescription() 
    { return "propDesc"; }
    
    public String getPropertiesTabTitle() 
    { return ImageConsoleStringFetcher.getString("DATA_DISK_PAGE_TITLE", ImageLocale.current()); }
    
    public String getPropertiesTitle() 
    { return null; }
    
    public boolean isIconRendered() {
        return false;
    }

    public boolean isLastSubstep()
    { return false; } 
    
    public void setSelectedAvailableDisks(String[] selected) {
        if (selected != null) {
            selectedAvailableDisks = new String[selected.length];
            // The array is copied, so later changes to the caller's array do not alter the
            // selection.
            System.arraycopy(selected, 0, selectedAvailableDisks, 0, selected.length);
        } else {
            selectedAvailableDisks = null;
        }
    }

    public String[] getSelectedAvailableDisks() {
        return this.selectedAvailableDisks;
    }
    
    public void setAvailableDisksList(List<SelectItem> disks) {
        this.availableDisksList = disks;
    }

    public List<SelectItem> getAvailableDisksList() {
        return availableDisksList;
    }

    public boolean isAvailableDisksEnabled() {
        return true;
    }

    public boolean isAddButtonDisabled() {
        return false;
        
    }
    
    public boolean isCreateButtonDisabled() {
        
        return false;
        
    }

    public boolean isRemoveButtonDisabled() {
        
        // Remove is enabled only when at least one disk id is selected.
        if (selectedAvailableDisks.length > 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public boolean isUpButtonDisabled() {
        // Moving up or down is enabled only when more than one disk is listed, so that there is
        // something to swap with.
        if(availableDisksList.size() > 1){
            return false;
        }
        else {
            return true;
        }
    }

    
    public boolean isDownButtonDisabled() {
        if(availableDisksList.size() > 1){
            return false;
        }
        else {
            return true;
        }
    }

    public void setMessageBoxRendered(boolean rendered) {
        m_messageBoxRendered = rendered;
    }

    public boolean isMessageBoxRendered() {
        return m_messageBoxRendered;
    }

    public void doAddAction(ActionEvent ae)
    {
        Logger.entering();
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(ADD_DATA_DISK_TASK_ID);
        
        ImageDeployAddDataDisksPageBean addDDBean = ImageDeployAddDataDisksPageBean.getInstance();
        // The dialog bean is loaded with the capability stored on the first load before the task
        // is activated, so the dialog opens with that data.
        addDDBean.loadDataFromCapabilityObject(capability);

        if ( task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            // The task's target element and target list come from the activation context in the
            // portlet session; without a context both are passed as null.
            IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)getPortletSession().getAttribute("ACTIVATION_CONTEXT_KEY");
            
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException e) {
                // A MessageException from activation is shown to the user as a message instead of
                // being thrown further.
                displayMessage(e.getMessage());
            }

        } else {
            Logger.severe("Task " + ADD_DATA_DISK_TASK_ID +" not found.");
        }
        Logger.exiting();
    }
    
    /**
     * Opens the dialog for creating a new data disk.
     * 
     * @param ae
     */
    public void doCreateNewAction(ActionEvent ae)
    {
        Logger.entering();
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(CREATE_NEW_DATA_DISK_TASK_ID);
        EditVSCreateNewDataDiskPageBean createNewDialogBean = EditVSCreateNewDataDiskPageBean.getInstance();
        // The create-new dialog bean is loaded with the stored capability in the same way as the
        // add dialog bean before the task is activated.
        createNewDialogBean.loadDataFromCapabilityObject(capability);

        if ( task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)getPortletSession().getAttribute("ACTIVATION_CONTEXT_KEY");
            
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException e) {
                displayMessage(e.getMessage());
            }

        } else {
            Logger.severe("Task " + CREATE_NEW_DATA_DISK_TASK_ID +" not found.");
        }
        Logger.exiting();
    }
    
    public String getBehaviorActionForDialogLaunchButton(){
        return UsmcUIUtils.getBehaviorActionForDialogLaunchButton();
    }
    
    public String getTargetActionForDialogLaunchButton(){
      return UsmcUIUtils.getTargetActionForDialogLaunchButton();
    }
    
    public String getOkTargetAction()
    {         
        // The dialog subcontainer panel's id is looked up only on the first call and is then
        // cached in targetAction.
        if (targetAction.compareTo("") == 0) {
            UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = panel.getId();
        }
        return targetAction;
    }
    

    public void doRemoveAction(ActionEvent ae)
    {
        Logger.entering();
        ITaskService taskService = UsmiService.Task;
        // Unlike the add and create-new actions, no dialog bean is prepared here; the confirmation
        // text is built separately by getRemoveText from the current selection.
        ITask task = taskService.getByTaskID(REMOVE_DATA_DISK_TASK_ID);
                
        if ( task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)getPortletSession().getAttribute("ACTIVATION_CONTEXT_KEY");
            
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException e) {
                displayMessage(e.getMessage());
            }

        } else {
            Logger.severe("Task " + REMOVE_DATA_DISK_TASK_ID +" not found.");
        }
        Logger.exiting();
    }
             
    public void doUpAction() {
        // The index stays 0 when the first selected id is not found, so in that case nothing
        // moves, the same as when the disk is already first.
        int index = 0;

        for (int i = 0; i < availableDisksList.size(); i++)
        {
            SelectItem bootOrderItem = availableDisksList.get(i);
            if (selectedAvailableDisks[0].equals(bootOrderItem.getValue()))
            {
                index = i;
                break;
            }
        }

        // The selected item moves one place toward the front; for a list A, B, C with C selected,
        // the result is A, C, B.
        if (index > 0)
        {              
            // Get the select items that need to be swapped
            SelectItem tempSelectItem = availableDisksList.remove(index);
            availableDisksList.add(index - 1, tempSelectItem);
        }
    }

    public void doDownAction() {
        // The index -1 marks an id that was not found, so an unknown selection moves nothing.
        int index = -1;

        for (int i = 0; i < availableDisksList.size(); i++)
        {
            SelectItem bootOrderItem = availableDisksList.get(i);
            if (selectedAvailableDisks[0].equals(bootOrderItem.getValue()))
            {
                index = i;
                break;
            }
        }

        // The last item cannot move down; for a list A, B, C with A selected, the result is B, A,
        // C.
        if (index >= 0 && index < availableDisksList.size() - 1)
        {              
            // Get the select items that need to be swapped
            SelectItem tempSelectItem = availableDisksList.remove(index);
            availableDisksList.add(index + 1, tempSelectItem);
        }
    }
    
    public void onAvailableDisksSelectionChange(ValueChangeEvent valueChangedEvent)
    {
    }

    
    public ParameterTable getDataDisksTable()
    {
        return m_availableDisksParm; 
    }               
    
    /**
     * This method is to remove selected Disks from availableDisksList
     * and mark them as removed in m_availableDisksParm.
     */
    public void doOK()
    {
        Logger.entering();
        clearAllErrorMessages();
        
        String[] selectedDisks = getSelectedAvailableDisks();
        // Every list item whose value equals any selected id is removed, and duplicates are
        // removed too.
        for(String disk : selectedDisks) {
            for (int j = 0; j < availableDisksList.size(); j++) {
                SelectItem currentDisk = availableDisksList.get(j);
                if(disk.equals(currentDisk.getValue())) {
                    availableDisksList.remove(j);
                    // Stepping j back re-checks the item that shifted into the removed slot, so
                    // adjacent matches are not skipped.
                    j--;
                }
            }
        }
        // The list now lacks the removed disks, while setRemoveFlag keeps their rows in the table
        // but flagged, so that save and validate still send those rows.
        setRemoveFlag();        
            
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        // The dialog is hidden only after the list and the table have both been updated.
        guiService.hideDialog();
            
        Logger.exiting();
    }
    
    /*
     * Sets the remove flag
     */
    private void setRemoveFlag() {
        // The selected ids are gathered into a list so that each table row can be checked with a
        // single contains call.
        List<String> selectedItemsToRemove = new ArrayList<String>();
        String[] selectedDisks = getSelectedAvailableDisks();
        for (String disk : selectedDisks) {
            selectedItemsToRemove.add(disk);
        }
        
        ParameterTable table = getDataDisksTable();
        ParameterList rowList = table.getOptions();
        ParameterList[] rows = null;
        
        if (rowList != null) {
            rows = rowList.getNestedParameterLists();

            for (int i = 0; i < rows.length; i++) 
            {            
                // Mark the entry for deletion if its element id is among the selected disks.
                Parameter[] columns = rows[i].getParameterArray();
                // Matching is on the id in column 1, and a matching row gets its column 5 removal
                // flag set to true; rows are never deleted from the table.
                if (selectedItemsToRemove.contains(((ParameterText) columns[1]).getValue())) {
                    ((ParameterBoolean)columns[5]).setValue(true);
                }
            }
        }
    }
         
    public void doCancel()
    {
        Logger.entering();
        
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        // Cancelling only hides the dialog and leaves the list, the selection and the table
        // unchanged.
        guiService.hideDialog();
            
        Logger.exiting();
    }
    
    @Override
    protected String getPageToBeValidatedID() {        
        // Identifier that validate passes to the resource feature as the requesting page for both
        // of its checks.
        return "DATA_DISK_PAGE ";
    }
}
