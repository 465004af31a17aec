package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright(
           "\n" +
           "\n" +
           "Licensed Materials - Property of IBM\n" +
           "\n" +
           "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n" +
           "\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n" +
           "\n" +
           "\n" +
           "\n")

/**
 * Backing bean for the Capture image disks page.
 */
public class ImageCaptureDisksPageBean extends GenericUITableBean
{
    /**
     * Name of the jsf page that displays this backing bean
     */
    public static final String PAGE_NAME = "imageCaptureDisksPage";
    
    /**
     * java bean name key that matches the faces config
     */
    private static final String BEAN_NAME = "imageCaptureDisksPageBean";
    
    /**
     * Binding to use for jsf pages to access the ImageCaptureDisksPageBean
     */
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";

    /**
     * component name in jsf page that navigator is displayed by
     */
    private static final String COMPONENT = "disksNavWidget";
    
    /**
     * parameter table label
     */
    private static final String parameterTableLabel = ImageConsoleStringFetcher.getString("CaptureWizardDisksTableTitle");

    /**
     * parameter table description
     */
    private static final String parameterTableDescription = ImageConsoleStringFetcher.getString("CaptureWizardDisksTableDescription");

    /**
     * Used to get the know parameters
     */
    private static final int PARAMETER_TABLE = 271;

    /**
     * learn more link target action
     */
    private String targetAction = "";
    
    /**
     * Id for help topic for image disk selection
     */
    private static final String LEARN_MORE_ID = "com.ibm.director.im.console.wizards.captureimage.ImageCaptureDisksBean";
    
    /**
     * Returns the wizard page description for this wizard step.
     * 
     * @return the wizard page description
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDisksPageDescription");
    }
    
    /**
     * Returns the table of contents title for the page.
     * 
     * @return the table of contents title
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDisksPageTitle");
    }
    
    /**
     * Returns the wizard page title to be displayed.
     * 
     * @return the wizard page title
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDisksPageTitle");
    }
    
    /**
     * Returns the string used as the table title.
     * 
     * @return table title
     */
    protected String getTableTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardDisksTableTitle");
    }
    
    /**
     * Returns the page name for backing table bean
     * 
     * @return wizard page name
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    /**
     * Returns the parameter ID for the parameter table represented by this inventory table.
     * 
     * @return parameter ID
     */
    protected int getParameterId()
    {
        return PARAMETER_TABLE;
    }
    
    /**
     * Returns the component ID for the target table
     * 
     * @return component ID
     */
    protected String getComponent()
    {
        return COMPONENT;
    }

    /**
     * Returns the comma separated string of the other parms of the table
     */
    public String getHomeParms()
    {
        // The navigator reads table title, bean name and component ID in that order, separated by
        // commas.
        return getTableTitle() + "," + BEAN_NAME + "," + COMPONENT;
    }    
    
    /**
     * Return the target action for a learn more link. 
     * 
     * @return The target action.
     */
    public String getLearnMoreLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Handle the learn more help link selection.
     * 
     * @param event The action event.
     */
    public void learnMoreLinkHandler(ActionEvent event) throws AbortProcessingException
    {
        // The help topic is looked up by LEARN_MORE_ID, and the GUI service comes from the current
        // thread context.
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_ID);
        // Grab an instance to INavGuiService and launch the help.
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }    

    /**
     * Gets the one and only instance of the ImageCaptureDisksPageBean.
     * 
     * @return The instance of ImageCaptureDisksPageBean for this Capture Image wizard.
     */
    public static ImageCaptureDisksPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The EL binding returns the JSF-managed instance for this scope, so every caller shares
        // it.
        return (ImageCaptureDisksPageBean)fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }
    
    /**
     * Rebuilds the disks navigator when the user picked a new source, so its rows come from the
     * new target rather than from the existing widget.
     */
    public void performPreProcessing()
    {
        if (needToRecreateDisksTable())
        {
            UINavigator navWidget = JSFUtils.getNavWidget(COMPONENT);
            try
            {
                // The old widget is destroyed and removed before the new one is added, because the
                // replacement reuses the same component ID and JSF requires IDs unique within the
                // panel.
                navWidget.destroy(FacesContext.getCurrentInstance());
                HtmlPanelBox grid = (HtmlPanelBox) JSFUtils.findComponentInRoot("navWidgetPanelBox");
                grid.getChildren().remove(navWidget);
    
                // These settings and bindings must stay in step with the page's definition of the
                // original widget, since the new one replaces it in place.
                UINavigator newNavWidget = new UINavigator();
                // The ID must stay COMPONENT because getComponent, getSelectedNodes and
                // getNavWidget all find the widget by it.
                newNavWidget.setId(COMPONENT);
                newNavWidget.setWidth("100%");
                newNavWidget.setModelID("USMI");
                newNavWidget.setHomeID("CAPABILITIES_COLLECTION");
                newNavWidget.setIncludeDynamicRefresh(false);
                newNavWidget.setIncludeMapView(false);
                newNavWidget.setIncludeEmptyRows(false);
                newNavWidget.setValueBinding("initialSelection",
                                             JSFUtils.getFacesContext().getApplication()
                                                     .createValueBinding("#{imageCaptureDisksPageBean.initialSelection}"));
                newNavWidget.setValueBinding("selectionPolicy",
                                             JSFUtils.getFacesContext().getApplication()
                                                     .createValueBinding("#{imageCaptureDisksPageBean.selectionPolicy}"));
                newNavWidget.setValueBinding("homeParms",
                                             JSFUtils.getFacesContext().getApplication()
                                                     .createValueBinding("#{imageCaptureDisksPageBean.homeParms}"));
                grid.getChildren().add(newNavWidget);
            }
            catch (Exception e)
            {
                // If this fails, there is not much we can do.
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
                // The failure is reported and logged but not rethrown, so the page carries on with
                // whatever widget state the panel was left in.
                Logger.getLogger().logp(Level.SEVERE,
                        this.getClass().getName(),
                        "Error on page - Capture disks navigator widget destroy and recreate failed.",
                        "Exception thrown",
                        e);
            }
        }
    }
    
    private boolean needToRecreateDisksTable()
    {
        // Reports true at most once per source change, because each changed flag is cleared as
        // soon as it is read.
        boolean recreateDisksTable = false;
        ImageCaptureSourcePageBean virtualServerTargetBean = ImageCaptureSourcePageBean.getInstance();
        ImageCaptureSourceWorkloadBean workloadTargetBean = ImageCaptureSourceWorkloadBean.getInstance();

        // The virtual server source is checked first. If both sources changed, the workload flag
        // stays set and triggers another rebuild on the next call.
        if (!virtualServerTargetBean.isHidden() && virtualServerTargetBean.hasTargetChanged())
        {
            // Need to recreate disks table if user selected new target and current table
            // was a virtual server target
            recreateDisksTable = true;
            virtualServerTargetBean.setTargetChanged(false);
        }
        else if (!workloadTargetBean.isHidden() && workloadTargetBean.hasTargetChanged())
        {
            // Need to recreate disks table if user selected new target and current table
            // was a workload target
            recreateDisksTable = true;
            workloadTargetBean.setTargetChanged(false);
        }
        return recreateDisksTable;
    }

    /**
     * Used to get one of the knownParameters.
     * 
     * @param action An action id which can be used to determine which set of parameters to return. See static values on the Parameter object for valid values.
     * 
     * @return ParameterList A null or empty ParameterList denotes that this implementation does not have any knownParameters.
     */
    public ParameterList getKnownParameters(int action)
    {
        Logger.entering();

        // The action is ignored, so every action gets the same one-table list and never null.
        Parameter[] parms = { new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0L, 0L) };

        ParameterList parmList = new ParameterList(PAGE_NAME, parms);

        Logger.exiting(parmList);

        return parmList;
    }
    
    /**
     * Prepares the parameters that will be saved to the CapabilityObject when finish is pressed.
     */
    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();
        
        // A list to hold all parameters that are set by this bean
        List<Parameter> parameters = new Vector<Parameter>();

        if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_tableParm);
        }
        Logger.exiting(parameters);
        return parameters;
    }
    
    /**
     * Returns true if the table is selectable (a table parameter exists and its maximum is not zero)
     * @return  true, if the table is selectable
     */
    public boolean isTableSelectable()
    {
        // A maximum of 0 means no row may be selected, and validate then skips its selection
        // checks.
        return (m_tableParm == null || m_tableParm.getMax() == 0L) ? false : true;
    }
    

    /**
     * Returns the summary for this wizard page.
     * 
     * @return The summary for the target page.
     */
    public String getSummary()
    {
        Logger.entering();
        
        // The result looks like "\n<label>\n<table summary>".
        StringBuffer sumText = new StringBuffer("\n");
        sumText.append(ImageConsoleStringFetcher.getString("CaptureWizardDisksSummaryLabel"));
        sumText.append('\n');
        sumText.append(JSFUtils.getTableSummary(m_tableParm));
        
        Logger.exiting(sumText.toString());
        return sumText.toString();
    }
    
    /**
     * Returns the CommonSummaryTableNodes for the details table of summary page
     * @return  List of selected disk image info
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        // The list holds an empty row, a null entry, the selected disk rows, then another empty
        // row, so readers of this list must allow the null entry.
        ArrayList<CommonSummaryTableNode> tableDetails = new  ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        tableDetails.add(node);
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }

    /**
     * Return boolean indicating if this page is the last subpage for its wizard step.
     */
    public boolean isLastSubstep()
    {
        return false;
    }
    
    public PageStatus validate(boolean displayMessages)
    {
        // The selection checks apply only when the table is both supported and selectable.
        // Otherwise only the superclass validation runs.
        if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED && isTableSelectable())
        {
            // Save user selections
            save();
            
            // save() runs just before this so the current selection is stored before rows are
            // counted.
            int nbrOfSelectedRows = getNumberOfSelectedRows();
            if (nbrOfSelectedRows == 0)
            {
                displayTMSMessage("OS_DISK_MUST_BE_INCLUDED");
                return PageStatus.ERROR;
            }
            
            // Make sure at least one selected disk will have an image captured
            boolean foundRowWithImage = false;
            ParameterList selectedRows = JSFUtils.getSelectedNodes(COMPONENT);
            ParameterBoolean includeDiskParam = null;
            if (selectedRows != null && selectedRows.getNestedParameterLists() != null)
            {
                ParameterList[] rows = selectedRows.getNestedParameterLists();
                // The loop bound comes from getNumberOfSelectedRows, which reads the same
                // navigator selection as rows.
                for (int i = 0; i < nbrOfSelectedRows; i++)
                {
                    ParameterList row = rows[i];
                    // A selected row counts only when parameter 264 is present and true.
                    includeDiskParam = (ParameterBoolean)row.getParameter(264); 
                    if (includeDiskParam != null && includeDiskParam.getValue())
                    {
                        foundRowWithImage = true;
                    }
                }
            }
            // The same message is shown when disks are selected but none has parameter 264 set.
            if (!foundRowWithImage)
            {
                displayTMSMessage("OS_DISK_MUST_BE_INCLUDED");
                return PageStatus.ERROR;
            }
        }
        
        // false is passed, so the superclass never displays messages, whatever displayMessages
        // was.
        return super.validate(false);
    }
    
    /**
     * Sets the target action used by the commandLink.
     * 
     * @param targetAction
     */
    public void setTargetAction(String targetAction)
    {
        this.targetAction = targetAction;
    }
    


    public int getNumberOfSelectedRows()
    {
        int rowsSelected = 0;

        ParameterList selectedRows = JSFUtils.getSelectedNodes(getComponent());
        if (selectedRows != null && selectedRows.getNestedParameterLists() != null)
        {
            // Stays 0 when there is no selection or it holds no nested lists.
            rowsSelected = selectedRows.getNestedParameterLists().length;
        }

        return rowsSelected;
    }
    
    /**
     * Returns the target action used by the commandLink, defaulting to the ID
     * of the form panel dialog subcontainer.
     * 
     * @return targetAction
     */
    public String getTargetAction()
    {
        // An empty target action defaults to the form panel's ID on first read. Once set, it keeps
        // that value until setTargetAction changes it.
        if(targetAction.compareTo("") == 0)
        {
            UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = formPanel.getId();
        }
        return targetAction;
    }
    
    /**
     * Returns the page being validated. 
     */
    protected String getPageToBeValidatedID()
    {
        return "DISKS_CAPUTURE_PAGE";
    }
}
