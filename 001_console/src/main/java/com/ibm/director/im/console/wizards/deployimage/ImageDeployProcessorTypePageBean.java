/*
 * Backs a wizard page and properties tab that shows a table of processor rows, with optional add,
 * edit and remove actions and an advanced processors button. getKnownParameters declares the
 * table, the three button constants, the row field parameters and the advanced parameters, and
 * also asks the advanced bean to declare its own. loadDataFromCapabilityObject reads back which
 * buttons are supported. On the first load it stores the button visibilities and loads the
 * advanced bean; on later loads it only refreshes the table widget. The task getters offer add,
 * edit and remove IDs only for supported buttons, and getAddEditCapabilities builds the row
 * capability for the chosen action. validate saves the table and, for container type 1, checks the
 * row count against the maximum from the processor page.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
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
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@SuppressWarnings("serial")
@Copyright("\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
   		"US Government Users Restricted Rights - Use, duplication or\n" +
   		"disclosure restricted by GSA ADP Schedule Contract with\n" +
   		"IBM Corp.\n\n\n")
public class ImageDeployProcessorTypePageBean extends GenericUITableBean implements IWizardSubstepPage, ITabbedPanelPage
{
	public static final String		PAGE_NAME = "imageDeployProcessorTypePage";
	private static final String		BEAN_NAME = "imageDeployProcessorTypePageBean";
	private static final String		BEAN_BINDING = "#{"+ BEAN_NAME +"}";
	private static final String		COMPONENT = "processorTypeTableNavWidget";
	private static final String		ADVANCED_TASK_ID = "com.ibm.director.im.console.tasks.AdvancedProcessorTask";
	
	// Parameter IDs and labels
	private static final String 	parameterTableLabel = "Processor Type Label";
	private static final String 	parameterTableDescription = "Processor Type Description";
	/**
	 * Returned by getParameterId and used to declare the table in getKnownParameters, so both
	 * refer to the same parameter.
	 */
	private static final int		PARAMETER_TABLE = 181;
	/**
	 * The visibility of these constant parameters, read on the first load, decides whether each
	 * table action is offered.
	 */
	private static final int		PARAM_PROCESSOR_TYPE_ADD_BUTTON = 186;
	private static final int		PARAM_PROCESSOR_TYPE_EDIT_BUTTON = 183;
	private static final int		PARAM_PROCESSOR_TYPE_REMOVE_BUTTON = 187;
	
	/**
	 * Task IDs handed to the table for its row actions; each is returned only when its button is
	 * supported.
	 */
	private static final String ADD_TASK_ID = "PROCESSOR_TYPE_ADD_ROW";
	private static final String EDIT_TASK_ID = "PROCESSOR_TYPE_EDIT_ROW";
	private static final String REMOVE_TASK_ID = "PROCESSOR_TYPE_REMOVE_ROW";
	
	
	private ParameterConstant	m_addButtonParm = null;
	/**
	 * Starts as NOT_SUPPORTED so that, before any load, all three task getters return null.
	 */
	private Parameter.Visible	m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;

	private ParameterConstant	m_editButtonParm = null;
	private Parameter.Visible	m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	
	private ParameterConstant	m_removeButtonParm = null;
	private Parameter.Visible	m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	
	/**
	 * Stays null until a load finds parameter 77; null is not NOT_SUPPORTED, so the button counts
	 * as rendered and enabled in that state.
	 */
	private Parameter.Visible	advancedButtonVisibility;
	
	/**
	 * Refreshed on every load from parameters 178 and 179; getAddEditCapabilities uses them when a
	 * new row is added.
	 */
	private ParameterText			m_initialCPUAddressParm = null;
	private ParameterSelectionList	m_initialProcessorTypeParm = null;
	
    /**
     * Separates the first load, which captures button state and loads the advanced bean, from
     * later loads, which only refresh the widget.
     */
    private boolean               	m_firstLoad = true; 
    
    /**
     * Only addToExistingRowList adds entries, and nothing in this class removes them.
     */
    protected List<String> m_existingRowsList = new ArrayList<String>();
    
    /**
     * keep list of rownames that currently exist
     */
    protected void addToExistingRowList( String CpuAddr )
    {
    		// Duplicates are not rejected; the same address can be added twice.
    		m_existingRowsList.add(CpuAddr);
    }
    /**
     * determine if this entry is new and not modifying an existing row
     * 
     * @param CpuAddr CPU address to check
     * @return true if entry being checked does not exist
     */
    protected boolean isNewRow( String CpuAddr )
    {
    		// Linear scan using equals; for example, after "0" and "1" are added, isNewRow("1") is
    		// false and isNewRow("2") is true.
    		for ( int i = 0; i < m_existingRowsList.size(); i++)
    			if (m_existingRowsList.get(i).equals(CpuAddr))
    				return false;

    		return true;
    }
    
	@Override
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("ProcessorTypePageBeanDescription");
	}
	
	@Override
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("ProcessorTypePageBeanTitle");
	}
	
	@Override
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("ProcessorTypePageBeanTitle");
	}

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
		return COMPONENT;
	}
	
	/**
	 * @return the add task id if add is supported
	 */
	@Override
	public String getAddTaskID()
	{
		// Returning null tells the table that no add action exists for it.
		if (m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
			return null;
		else
			return ADD_TASK_ID;
	}
	
	/**
	 * @return the edit task id if edit is supported
	 */
	@Override
	public String getEditTaskID()
	{
		if (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
			return null;
		else
			return EDIT_TASK_ID;
	}

	/**
	 * @return the remove task id if remove is supported
	 */
	@Override
	public String getRemoveTaskID()
	{
		if (m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
			return null;
		else
			return REMOVE_TASK_ID;
	}
	
	@Override
	public String getHomeParms()
	{
		return getWizardTitle()+","+BEAN_NAME+","+COMPONENT;
	}

	/**
	 * Validates the page, including the row selection and the number of processor rows
	 * against the maximum processor count
	 * 
	 * @return the page status
	 */
	@Override
	public PageStatus validate(boolean arg0)
	{
		PageStatus status = PageStatus.VALID;
		String errorKey = null;
		// When the page is hidden or the table is unsupported, no checks run and status stays
		// VALID.
		if ((m_bHidden == false) && (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)) {
			// save runs before the selection check and the row count check below.
			save();
			 // A selection failure returns ERROR here without showing the maximum-count message.
			 if (this.validateRowSelection() != PageStatus.VALID) {
				return PageStatus.ERROR;
			}
			// For any container type other than 1, the result comes from validatePage and the
			// maximum-count check is skipped.
			if (getContainerType() != 1) {
				return this.validatePage();
			}
			
			ParameterTable table = ImageDeployProcessorTypePageBean.getInstance().getTableParm();
			ParameterList rowList = table.getOptions(); 
			if (rowList != null) {
				// Each nested list is one processor row, so the array length is the row count.
				ParameterList rows[] = rowList.getNestedParameterLists();
				long maximumProc = ImageDeployProcessorPageBean.getInstance().getMaximumProcAsLong();
				// For example, a maximum of 2 with 3 rows gives ERROR with the maximum key, while
				// a maximum of 4 with 3 rows goes on to validateTable.
				if (maximumProc < rows.length) {
					status = PageStatus.ERROR;
					errorKey = "DEPLOY_WIZARD_PROCESSOR_TYPE_MAXIMUM_ERROR";
				}
			}
			if (status == PageStatus.VALID) {
				return this.validateTable();
			}
		}
		
		// Only the maximum-count failure sets errorKey, so this is the only path that displays a
		// message.
		if (status == PageStatus.ERROR &&  errorKey != null) {
			String msg = ImageConsoleStringFetcher.getString(errorKey, ImageLocale.current());
	        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
		}
        return status;
	}

	public static ImageDeployProcessorTypePageBean getInstance()
	{
		FacesContext	fc = FacesContext.getCurrentInstance();

		return (ImageDeployProcessorTypePageBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}
	
	@Override
	public ParameterList getKnownParameters(int action)
	{
		Logger.entering();
		
		// Fourteen slots, indexes 0 to 13, must all be filled before the list is built.
		Parameter parms[] = new Parameter[14];

		parms[0] = new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0L, 0L);
		
		// Task parameters for the add/edit/remove buttons
		parms[1] = new ParameterConstant(PARAM_PROCESSOR_TYPE_ADD_BUTTON, "add Button", "Add Button");
		parms[2] = new ParameterConstant(PARAM_PROCESSOR_TYPE_EDIT_BUTTON, "edit Button", "Edit Button");
		parms[3] = new ParameterConstant(PARAM_PROCESSOR_TYPE_REMOVE_BUTTON, "remove Button", "Remove Button");
		// Parameters 178 and 179 are read back by loadAddEditParms as the initial values for new
		// rows.
		parms[4] = new ParameterText(178, "CPUAddress", "CPU Address", 0L, 0L);
		parms[5] = new ParameterSelectionList(179, "ProcessorType", "Processor Type", 0L, 0L);
		parms[6] = new ParameterBoolean(180, "Dedicated", "Dedicated");
		
		// ID 77 is looked up again in loadDataFromCapabilityObject to set the advanced button's
		// visibility.
		parms[7] = new ParameterConstant(77, "Processor_Advanced_Button", "Processor Advanced button");
		parms[8] = new ParameterSelectionList(75, "Advanced Processor Type", "advanced processor type", 0L, 0L);
		parms[9] = new ParameterBoolean(162, "Advanced Processor CPU Affinity", "advanced processor cpu affinity");
		parms[10] = new ParameterBoolean(163, "Advanced Processor Dedicated", "advanced processor dedicated");		
		parms[11] = new ParameterTable(165, "Advanced Processor Max Share", "advanced processor max share", 0L, 0L);
		parms[12] = new ParameterTable(164, "Advanced Processor Min Share", "advanced processor min share", 0L, 0L);
		parms[13] = new ParameterTable(166, "Advanced Processor Max Share Limit", "advanced processor max share limit", 0L, 0L);
		ImageDeployAdvancedProcessorsPageBean advancedBean = ImageDeployAdvancedProcessorsPageBean.getInstance();
		// The returned list is discarded, so only this call's effect on the advanced bean matters.
		advancedBean.getKnownParameters(0);

		ParameterList parmList = new ParameterList(PAGE_NAME, parms);
		Logger.exiting(parmList);
		return parmList;
	}
	
	/**
	 * Load the actual settings, in this case processor types, from the capability object
	 */
	@Override
	public void loadDataFromCapabilityObject(Capability capability)
	{
		Logger.entering();
		
		// The inherited load runs first; the checks below then read the inherited
		// m_tableVisibility and m_bHidden.
		super.loadDataFromCapabilityObject(capability);
		
		ParameterList knownParms = capability.getKnownParameterList();
		// Runs on every load, so the initial row parameters always come from the latest
		// capability.
		loadAddEditParms(capability);
		if (m_firstLoad) {
			m_firstLoad = false;
			
			// Unlike parameter 77 below, these lookups are not null-checked, so the capability
			// must declare 183, 186 and 187 on the first load.
			m_addButtonParm = (ParameterConstant)knownParms.getParameter(PARAM_PROCESSOR_TYPE_ADD_BUTTON);
			m_addButtonVisibility = m_addButtonParm.getVisibility();
			if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// Any supported button unhides the page; an unsupported button leaves m_bHidden
				// unchanged.
				m_bHidden = false;
			}
			
			m_editButtonParm = (ParameterConstant)knownParms.getParameter(PARAM_PROCESSOR_TYPE_EDIT_BUTTON);
			m_editButtonVisibility = m_editButtonParm.getVisibility();
			if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
				m_bHidden = false;
			}
			
			m_removeButtonParm = (ParameterConstant)knownParms.getParameter(PARAM_PROCESSOR_TYPE_REMOVE_BUTTON);
			m_removeButtonVisibility = m_removeButtonParm.getVisibility();
			if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
				m_bHidden = false;
			}
			// For container type 1, the table is saved once, right after the first load.
			if (getContainerType() == 1) {
				this.save();
			}
			ImageDeployAdvancedProcessorsPageBean advancedBean = ImageDeployAdvancedProcessorsPageBean.getInstance();
			// The advanced bean is loaded only on the first load, not on reloads.
			advancedBean.loadDataFromCapabilityObject(capability);

		} else {
			if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// On reloads, the navigator collection is refreshed so the widget shows the newly
				// loaded rows.
				JSFUtils.refreshCollection(COMPONENT);
			}
		}
		
		ParameterConstant		advancedButtonParm;
		advancedButtonParm = (ParameterConstant)knownParms.getParameter(77);
		// If parameter 77 is absent, the visibility from a previous load is kept.
		if (advancedButtonParm != null)
			advancedButtonVisibility = advancedButtonParm.getVisibility();
		
		// The page is hidden only when both the table and the advanced button are unsupported;
		// this runs after the button checks, so it can override an unhide made above.
		if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED && 
				advancedButtonVisibility == Parameter.Visible.NOT_SUPPORTED) {
			this.m_bHidden = true;
		}

		Logger.exiting();
	}

	/**
	 * Load the capability parameters for the add/edit page bean
	 * 
	 * @param capability the capability holding the known parameters
	 */
	protected void loadAddEditParms(Capability capability)
	{
		Logger.entering();

		ParameterList knownParms = capability.getKnownParameterList();

		// Keep the initial CPU address and processor type parameters for adding and editing rows
		m_initialCPUAddressParm = (ParameterText) knownParms.getParameter(178);
		// The casts require that 178 is a text parameter and 179 a selection list.
		m_initialProcessorTypeParm = (ParameterSelectionList) knownParms.getParameter(179);
		Logger.exiting();
	}
	
	/**
	 * Get the new settings from the UI (settings from panels are saved via the panel's save function. This is done from the validate routine
	 * 
	 * @return the table parameter if the table is supported
	 */
	@Override
	public List<Parameter> getSettingsFromBean()
	{
		Logger.entering();
		List<Parameter>		parameters = new Vector<Parameter>();

		// As in validate, an unsupported table contributes nothing, so the list may be empty.
		if ((m_tableParm != null) &&
				(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED))
		{
			parameters.add( m_tableParm );
		}
		
		Logger.exiting( parameters );
		return parameters;
	}

	
	/**
	 * Get the capability for the add or edit row action
	 *  
	 * @param action the row action
	 * @return the capability, or null for other actions
	 */
	protected Capability getAddEditCapabilities(int action) {
		Parameter parameters[] = new Parameter[2];
		ParameterList parameters2 = null;
		Capability cap = null;
		// Action 10 builds the capability from the initial address and type parameters, actions 11
		// and -1 use the rows selected in the widget, and any other action returns null.
		if (action == 10) {
			parameters[0] = JSFUtils.cloneParameterText(m_initialCPUAddressParm);	
			parameters[1] = JSFUtils.cloneParameterSelectionList(m_initialProcessorTypeParm);
			ParameterList parmList = new ParameterList(parameters);
			cap = new Capability(0, parmList);
		} else if (action == 11 || action == -1) {
			parameters2 = JSFUtils.getSelectedNodes(COMPONENT);
			cap = new Capability(0, parameters2);
		}

		return cap;
	}
	
		public String getSummary()
		{
			Logger.entering();
			
			StringBuffer sumText = new StringBuffer("\n");
	
			// The label comes from the inherited getNLSString, using the same key as the review
			// table heading.
			sumText.append(getNLSString("SELECTED_PROCESSORS"));
			sumText.append('\n');
			// The table rows follow the label on the next line.
			sumText.append( JSFUtils.getTableSummary( m_tableParm ));
			
			Logger.exiting(sumText.toString());
			return sumText.toString();
		}

		/**
		 * Provide a list of summary string objects
		 * The summary string object is only used for Review and Confirm page to display the settings
		 * 
		 * @return a list of summary string object for display
		 */

		public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
		{
			List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
			CommonSummaryTableNode node = null;
			
			// Empty rows before and after frame this section in the review table.
			tableDetails.add(CommonSummaryTableNode.getEmptyRow());
			
			node = new CommonSummaryTableNode( getNLSString("SELECTED_PROCESSORS"), "" );
			
			tableDetails.add(node);
			
			tableDetails.addAll(JSFUtils.getTableSummaryInTableForm( m_tableParm ));
			
			tableDetails.add(CommonSummaryTableNode.getEmptyRow());
			
			return tableDetails;
		}

	public boolean isLastSubstep()
	{
		return false;
	}
	
    /**
     * Gets the Navigator Widget
     * @return UINavigator
     */
    public UINavigator getNavWidget()
    {
        return  (UINavigator) JSFUtils.findComponentInRoot(COMPONENT);
    }
    
    /**
     * Gets the Navigation Collection from the Navigator Widget.
     * @return the navigator collection.
     */
    public INavCollection getNavCollection()
    {
        return getNavWidget().getNavController().getNavCollection();
    }

	public boolean isAdvancedButtonRendered() {
		// Only NOT_SUPPORTED hides the button; a null visibility, before parameter 77 is seen,
		// still renders it.
		if (advancedButtonVisibility == Parameter.Visible.NOT_SUPPORTED) {
			return false;
		}
		return true;
	}
	
	public boolean isAdvancedButtonDisabled() {
		// Only INACTIVE disables the button; other visibilities leave it enabled.
		if (this.advancedButtonVisibility == Parameter.Visible.INACTIVE)
			return true;
		return false;
	}

	public void advancedProcessorsAction(ActionEvent ae) {
		Logger.entering();
		ITaskService taskService = UsmiService.Task;
		// The advanced processors task is looked up by its fixed ID in the task service.
		ITask task = taskService.getByTaskID(ADVANCED_TASK_ID);
		if (task != null) {
			List<IManageableElement> targets = null;
			IManageableElement element = null;

			//Get activationcontext from session
			IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext) this.getPortletSession().getAttribute("ACTIVATION_CONTEXT_KEY");

			if (activationContext != null) {
				targets = activationContext.getTargets();
				element = activationContext.getTargetContext();
			}

			// Activate task
			try
			{
				taskService.activateTask(task, element, targets);
			}
			catch (MessageException e)
			{
				// An activation failure is shown to the user as a message instead of being thrown.
				displayMessage(e.getMessage());
			}
		} else {
			// A missing task is only logged, and the user sees nothing.
			Logger.severe("Task "+ADVANCED_TASK_ID+" not found.");
		}
		Logger.exiting();
	}
	
    public boolean isIconRendered()
    {
        return false;
    }
    
    /**
     * @return blank
     */
    public String getIconImage()
    {
        return "";
    }
    
    /**
     * @return NLS String for Properties Tab title
     */
    public String getPropertiesTabTitle()
    {
		// Unlike getWizardTitle, this passes the current locale explicitly.
		return ImageConsoleStringFetcher.getString("ProcessorTypePageBeanTitle", ImageLocale.current());
    }
    
    /**
     * @return null
     */
    public String getPropertiesTitle()
    {
        return null;
    }
    
    /**
     * @return the properties description key
     */
    public String getPropertiesDescription()
    {
        // Returns a key, not translated text.
        return "ProcessorTypeDesc";
    }
}
