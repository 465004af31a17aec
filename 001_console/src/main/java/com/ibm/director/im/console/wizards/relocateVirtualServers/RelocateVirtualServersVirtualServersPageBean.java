/*
 * Backs the virtual-servers step of the relocate wizard, where the user picks whether to relocate
 * all virtual servers or only chosen ones. The radio-button handler records the option and turns
 * on both the context chooser and a selection requirement only for SELECTED. Validation reads that
 * requirement, and rejects the page when it is set and nothing was chosen. On leaving the page,
 * post-processing turns the chooser's nodes into managed-element object IDs and asks RelocateBean
 * for a plan; the set is null for ALL. On each entry after the first, pre-processing cancels the
 * plan made on the previous pass through RelocateBean.
 */
package com.ibm.director.im.console.wizards.relocateVirtualServers;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.RelocateBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

/**
 * 
 * Java Faces bean class for the virtual servers page of the relocate wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Software\n\n(C) Copyright Northwind Software 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n\n")
public class RelocateVirtualServersVirtualServersPageBean extends CommonWizardPageBean {
    public static final String PAGE_NAME = "relocateVirtualServersVirtualServersPage";
    public static final String BEAN_NAME = "relocateVirtualServersVirtualServersBean";

    /**
     * Stays null when the chooser task ID lookup in the constructor fails.
     */
    private INavTask m_task = null;
    private List<INavNode> m_selection = null;
    private List<IManageableElement> m_targets = null;
    /**
     * Null means relocate all; it is passed as-is to RelocateBean.getPlan.
     */
    private Set <Long> m_virtualServerOIDs = null;
    /**
     * Set true only when SELECTED is chosen on the radio buttons, and false again for ALL;
     * validate reads it.
     */
    private boolean m_selectionRequired = false;
    /**
     * Cleared on the first pre-processing call, so only re-entries cancel a plan.
     */
    private boolean m_bFirstTime = true;
    
    public static final String RELOCATE_ALL = "ALL";
    public static final String RELOCATE_SELECTED = "SELECTED";
    /**
     * Defaults to ALL, so with no radio change no selection is required and post-processing
     * requests a plan with a null ID set.
     */
    private String selectedRelocateOption = RELOCATE_ALL;
    private boolean m_bEnableVSContextChooser = false;

    /**
     * Constructor.
     */
    public RelocateVirtualServersVirtualServersPageBean() {
        ITaskService taskService = UsmiService.Task;
        // Looks up the context chooser task by its full ID string; a missing task is only logged,
        // and the page is still built with a null task.
        ITask task = taskService.getByTaskID("com.ibm.director.im.console.tasks.RelocateVirtualServersContextChooserTask");
        if (task != null) {
            m_task = new UsmiTask(task);
        } else {
            Logger.severe("task id not found: " + "com.ibm.director.im.console.tasks.RelocateVirtualServersContextChooserTask");
        }
    }

    /**
     * Method to get the current instance of this bean by looking up faces bean definitions.
     * 
     * @return RelocateVirtualServersVirtualServersPageBean current instance.
     */
    public static RelocateVirtualServersVirtualServersPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (RelocateVirtualServersVirtualServersPageBean) fc.getApplication().createValueBinding(
                "#{relocateVirtualServersVirtualServersBean}").getValue(fc);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Returns the wizard description.
     * 
     * @return String containing the wizard description.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_VIRTUAL_SERVERS_PANEL_DESCRIPTION");
    }

    /**
     * Returns the wizard table of contents (TOC) title.
     * 
     * @return String containing the wizard TOC title.
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_VIRTUAL_SERVERS_PANEL_TITLE");
    }

    /**
     * Returns the wizard title.
     * 
     * @return String containing the wizard title.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_VIRTUAL_SERVERS_PANEL_TITLE");
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void performPostProcessing() {
        if (getSelectedRelocateOption().equals(RELOCATE_SELECTED)) {
            List<IManageableElement> virtualServersList = getSelectedElements();
            if (virtualServersList != null && !virtualServersList.isEmpty()) {
                // A HashSet collapses repeated object IDs: elements with IDs 7, 7 and 9 give the
                // set {7, 9}.
                m_virtualServerOIDs = new HashSet<Long>();
                for (int i = 0; i < virtualServersList.size(); i++) {
                    m_virtualServerOIDs.add(new Long(virtualServersList.get(i).getObjectID()));
                }
            }
        } else {
            m_virtualServerOIDs = null;
        }
        
        // Runs for both options, so leaving the page always requests a new plan.
        RelocateBean.getInstance().getPlan(m_virtualServerOIDs);
    }

    /**
     * Cancels the previously created plan when the page is entered again.
     */
    public void performPreProcessing() {
        // The plan requested by the previous post-processing is cancelled before the user changes
        // choices and a new plan is made.
        if (!m_bFirstTime) {
            RelocateBean.getInstance().cancelAction();
        } 
        m_bFirstTime = false;
    }

    @Override
    public void reset() {

    }

    /**
     * Sets the task.
     */
    public void setTask(INavTask task) {
        m_task = task;
    }

    /**
     * Returns the task.
     * 
     * @return INavTask containing the task.
     */
    public INavTask getTask() {
        return m_task;
    }

    /**
     * Returns the selection.
     * 
     * @return List<INavNode> containing the selection.
     */
    public List<INavNode> getSelection() {
        return m_selection;
    }

    /**
     * Sets the selection.
     */
    public void setSelection(List<INavNode> chooserSelections) {
        m_selection = chooserSelections;
    }

    /**
     * Returns the selected virtual elements.
     * 
     * @return List<IManageableElement> containing the selected virtual elements.
     */
    public List<IManageableElement> getSelectedElements() {
        // When no selection was ever set, this returns the last extracted list, which starts out
        // null.
        if (m_selection != null) {
            m_targets = extractTargets(m_selection);
        }
        return m_targets;
    }

    /**
     * Extracts the target virtual elements for the specified selection.
     * 
     * @param chooserSelections List<INavNode> containing the chooser selections.
     * @return List<IManageableElement> containing the extracted target virtual elements.
     */
    private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections) {
        // Each node's unique ID is parsed as a long, so a non-numeric ID throws
        // NumberFormatException. Nodes with IDs "12" and "34" become [12, 34] and are resolved in
        // one service call.
        List<Long> oids = new ArrayList<Long>();
        if (chooserSelections != null) {
            for (INavNode node : chooserSelections) {
                oids.add(Long.valueOf(node.getNodeId().getUniqueId()));
            }
        }
        // An empty or null selection skips the service call and returns a new empty list.
        if (!oids.isEmpty()) {
            return Activator.getManageableElementService().getByID(oids);
        }
        return new ArrayList<IManageableElement>();
    }

    /**
     * Validates the page and returns pageStatus accordingly.
     */
    @Override
    public PageStatus validate(boolean isValidate) {
        Logger.entering();
        PageStatus status = PageStatus.VALID;
        // The isValidate flag is not read; an error arises only under SELECTED with a null or
        // empty selection, and the message is shown through ErrorMessageHelper.
        if (m_selectionRequired) {
            if (m_selection == null || m_selection.isEmpty()) {
                status = PageStatus.ERROR;
                String msg = ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_VIRTUAL_SERVERS_MUST_BE_SELECTED", ImageLocale.current());
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            }
        }
        Logger.exiting();
        return status;
    }

    public void onRadioButtonSelectionChange(ValueChangeEvent valueChangedEvent) {
        Logger.entering();
        // The new value must be non-null; it is trimmed, and a value other than ALL or SELECTED
        // leaves all state unchanged.
        String newValue = valueChangedEvent.getNewValue().toString().trim();
        
        if (RELOCATE_ALL.equals(newValue)) {
            setSelectedRelocateOption(newValue);
            m_bEnableVSContextChooser = false;
            m_selectionRequired = false;
            // Resets the component holding the other option, so it no longer shows as selected.
            JSFUtils.resetRadioButton("relocateSelectedVirtualServersRadioButton");
        } else if (RELOCATE_SELECTED.equals(newValue)) {
            setSelectedRelocateOption(newValue);
            m_bEnableVSContextChooser = true;
            m_selectionRequired = true;         
            JSFUtils.resetRadioButton("relocateAllVirtualServersRadioButton");
        }
        
        Logger.exiting();
    }
    
    public void setSelectedRelocateOption(String selectedRelocateOption) {
        this. selectedRelocateOption = selectedRelocateOption;
    }
    
    public String getSelectedRelocateOption() {
        return selectedRelocateOption;
    }

    /**
     * True only after SELECTED has been chosen through the radio-button handler.
     */
    public boolean isVSContextChooserEnabled() {
        return m_bEnableVSContextChooser;
    }
}
