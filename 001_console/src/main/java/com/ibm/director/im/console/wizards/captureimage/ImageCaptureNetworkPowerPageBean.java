/*
 * Controls the capture wizard page that shows the network mapping table. The table is held in the
 * inherited m_tableParm as parameter 160 and shown through the navigator widget
 * networkMappingNavWidget. A dialog edits a row's description: getNetworkDescriptionInput reloads
 * the value from the selected row, the form sets it back, and doOK hides the dialog, writes the
 * value into the matching table row and refreshes the widget. doCancel only hides the dialog. The
 * table can also be read back as text lines, as summary nodes, or as a settings list, and the add,
 * edit and remove task IDs are empty.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.List;
import java.util.Vector;

import javax.faces.application.Application;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Controller Bean for capture image Wizard Network and Power page 
 */
@Copyright(
		"\n\nLicensed Materials - Property of Sample Vendor Ltd.\n\n" +
		"(C) Copyright Sample Vendor Ltd. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Sample Vendor Ltd.\n\n\n")
public class ImageCaptureNetworkPowerPageBean extends GenericUITableBean
{
	private static final String IMAGE_CAPTURE_NETWORK_POWER_PAGE_BEAN = "imageCaptureNetworkPowerPageBean";
	private static final String NETWORK_MAPPING_NAV_WIDGET = "networkMappingNavWidget";
    public static final String PAGE_NAME = "imageCaptureNetworkPowerPage";
    
    /**
     * Parameter ID of the network mapping table, also used when getKnownParameters builds the
     * table.
     */
    private static final int PARAMETER_TABLE = 160;
	private String networkDescriptionInput;
	
	/**
	 * An empty value means not yet resolved; getTargetAction then fills it from the dialog form
	 * panel's ID.
	 */
	private String targetAction = "";
 	 	    
    public ImageCaptureNetworkPowerPageBean()
    {
        super();
    }
    
    public String getWizardDescription()
    {
        return getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_NETWORK_MAPPING");
    }
    public String getWizardTOCTitle()
    {
        return getNLSString("LABEL_TOC_IMAGE_CAPTURE_WIZARD_PAGE_NETWORK_MAPPING");
    }
    public String getWizardTitle()
    {
        return getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_NETWORK_MAPPING");
    }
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
    	return NETWORK_MAPPING_NAV_WIDGET;
    }
	
    public static ImageCaptureNetworkPowerPageBean getInstance()
    {
    	FacesContext fc = FacesContext.getCurrentInstance();
    	Application app = fc.getApplication();
    	String valueBindingName = "#{" + IMAGE_CAPTURE_NETWORK_POWER_PAGE_BEAN + "}";
    	ValueBinding valueBinding = app.createValueBinding(valueBindingName);

    	Object parentBean = valueBinding.getValue(fc);

    	return (ImageCaptureNetworkPowerPageBean) parentBean;
    }

	/**
	 * Texts come from ImageResourceBundle in place of the inherited lookup.
	 */
	@Override
	protected String getNLSString(String key)
	{
		return ImageResourceBundle.getString(key);
	}
	
	   public ParameterList getKnownParameters( int eActionType )
	    {
	        ParameterList taskParameters = null;
	        // Only action type 17 returns a list, holding one table parameter with ID 160; other
	        // types return null.
	        if (eActionType == 17)
	        {
	            Parameter[] parms = new Parameter[1];
	            parms[0] = new ParameterTable(PARAMETER_TABLE, "Network mapping", "Network Mapping",
	                    0, 0);
	            taskParameters = new ParameterList("CaptureVSNetworkMappingBean",parms);
	        }
          
	       return taskParameters;
	    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
    	// The widget is refreshed after the base class loads the capability, so it shows the
    	// loaded rows.
    	super.loadDataFromCapabilityObject(capability);
        JSFUtils.refreshCollection(NETWORK_MAPPING_NAV_WIDGET);
    }
	
    
    // Network and Power not a task table
	@Override
	public String getAddTaskID()
	{
		return "";
	}

	@Override
	public String getEditTaskID()
	{
		return "";
	}

	@Override
	public String getRemoveTaskID()
	{
		return "";
	}

	@Override
	public String getHomeParms()
	{
		// Joins three values with commas, giving
		// "<title>,imageCaptureNetworkPowerPageBean,networkMappingNavWidget".
		return this.getWizardTitle() + "," + IMAGE_CAPTURE_NETWORK_POWER_PAGE_BEAN
	           + "," + NETWORK_MAPPING_NAV_WIDGET;
	}

	public String doOK()
	{
		clearAllErrorMessages();
	    // The GUI service is read from the current thread context, and the dialog is hidden before
	    // the row is updated.
	    INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
	    guiService.hideDialog();

	    
		/*
		* The selected node is a read-only copy, so the matching row in the
		* table parameter is looked up and its description is set from the input
		*/
		Parameter[] selectedRow = JSFUtils.getSelectedNode(NETWORK_MAPPING_NAV_WIDGET);
		if (selectedRow != null)
		{
			// The selected node's first entry is compared with parameter 1 of each table row.
			// Parameter 3 of the first matching row receives the dialog text, and later matches
			// are left alone.
			ParameterText paramDisplay = (ParameterText) selectedRow[0];
			ParameterList [] rows = getNetworkMappingRows();
			if (rows != null)
			{
				for (ParameterList row : rows)
				{
					if (row.getParameter(1).equals(paramDisplay))
					{
						ParameterText paramDesc = (ParameterText) row.getParameter(3);
						paramDesc.setValue(networkDescriptionInput);
						break;
					}
				}
			}
			// The refresh runs whenever a node is selected, even when no row matched.
			loadDataIntoTable();
		}
	    return "";
	}
	
	public String doCancel()
	{
	    INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
	    guiService.hideDialog();
	    return "";
	}
	
	/**
	 * Each read overwrites the field from the selected row, so a value from the setter lasts only
	 * until the next get; with no selection the last value stays.
	 */
	public String getNetworkDescriptionInput()
	{
		// reload from the selected row
		loadDescriptionParamToDialog();
		return networkDescriptionInput;
	}
	public void setNetworkDescriptionInput(String networkDescriptionInput)
	{
		this.networkDescriptionInput = networkDescriptionInput;
	}
	
	private void loadDescriptionParamToDialog()
	{
		Parameter[] row = JSFUtils.getSelectedNode(NETWORK_MAPPING_NAV_WIDGET);
		if (row != null && row.length > 0)
		{
			// The third entry of the selected node is taken as the description, and a null entry
			// leaves the current input unchanged.
			ParameterText descriptionParam = (ParameterText) row[2];
			if (descriptionParam != null)
			{
				networkDescriptionInput = descriptionParam.getValue();
			}
		}
	}
	
	private void loadDataIntoTable()
	{
	    JSFUtils.refreshCollection(NETWORK_MAPPING_NAV_WIDGET);
	}

    /**
     * Returns the nested row lists of the table's options, or null when the table or its options
     * are absent; callers treat null as no rows.
     */
    private ParameterList[] getNetworkMappingRows()
    {
        // m_tableParm from GenericUITableBean may be null
        ParameterTable forLoop = m_tableParm;
        if ((null != forLoop) && (null != forLoop.getOptions()))
        {
            return forLoop.getOptions().getNestedParameterLists();
        }
        return null;
    }
	
	// table rows as text, one line per row
	public String getNetworkMappingData()
    {
        // Example: a row with visible values a and b becomes "a b \n", with each value followed by
        // a space. A row with no visible values still adds an empty line, and a null row adds
        // nothing.
        StringBuffer sb = new StringBuffer();
        ParameterList[] rows = getNetworkMappingRows();
        if (null != rows)
        {
            for (ParameterList row : rows)
            {
                appendRow(sb, row);
            }
        }
        return sb.toString();
    }
	
	private void appendRow(StringBuffer sb, ParameterList row)
	{
        if (null != row)
        {
            String rowData = rowToString(row);
            if (rowData != null && rowData.length() > 0)
            {
                sb.append(rowData);
            }
            sb.append('\n');
        }
	}

    private String rowToString(ParameterList row)
    {
        StringBuffer sb = new StringBuffer();
        Parameter[] params = row.getParameters();
        if (null != params)
        {
            for (Parameter param : params)
            {
                // Parameters marked HIDDEN and properties with null values are left out of the
                // line.
                if (null != param && (param.getVisibility() != Parameter.Visible.HIDDEN))
                {
                    Property prop = param.getProperty();
                    if (null != prop && null !=  prop.getValue())
                    {
                        sb.append(prop.getValue() + " ");
                    }
                }
            }
        }
        return sb.toString();
    }

	public void setTargetAction(String targetAction)
	{
		this.targetAction = targetAction;
	}

	public String getTargetAction()
	{
		// Resolved lazily: a call that finds the value empty takes the dialog form panel's ID if a
		// panel exists; otherwise the value stays empty and the next call tries again.
		if (targetAction.compareTo("") == 0)
		{
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			if (null != formPanel)
			{
				this.targetAction = formPanel.getId();
			}
		}
		return this.targetAction;
	}

	public List<CommonSummaryTableNode> getNetworkData()
	{
		return JSFUtils.getTableSummaryInTableForm(m_tableParm, false);
	}

	protected String getPageToBeValidatedID()
	{
		return "NETWORK_PAGE";
	}

	public List<Parameter> getSettingsFromBean()
	{
		Vector<Parameter> parameters = new Vector<Parameter>();
		// The table is returned only if it exists and its visibility is not NOT_SUPPORTED;
		// otherwise the list is empty.
		if ((m_tableParm != null) && (m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED))
		{
			parameters.add(m_tableParm);
		}
		return parameters;
	}
}
