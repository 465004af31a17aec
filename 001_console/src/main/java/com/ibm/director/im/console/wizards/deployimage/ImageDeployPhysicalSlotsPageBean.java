/*
 * Backs a wizard page and properties tab that shows a table of physical slots with no add, edit or
 * remove actions. getKnownParameters declares a single table parameter whose ID matches
 * getParameterId. getSettingsFromBean hands back the inherited table parameter only when it is
 * loaded and supported. validate saves the page and always reports it valid. The same table is
 * rendered for the review page in two forms: as text by getSummary and as rows by
 * getDetailsTableNodeSummary. The navigator widget is found by the component ID that getHomeParms
 * also reports.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.widgets.UINavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Physical slots wizard tab.
 */
@SuppressWarnings("serial")
@Copyright("\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
   		"US Government Users Restricted Rights - Use, duplication or\n" +
   		"disclosure restricted by GSA ADP Schedule Contract with\n" +
   		"IBM Corp.\n\n\n")
public class ImageDeployPhysicalSlotsPageBean extends GenericUITableBean implements ITabbedPanelPage, IWizardSubstepPage
{
	private static final String BEAN_NAME = "imageDeployPhysicalSlotsPageBean";
	/**
	 * Expression form of the bean name, for example "#{imageDeployPhysicalSlotsPageBean}", which
	 * getInstance resolves through the JSF application.
	 */
	private static final String BEAN_BINDING = "#{"+BEAN_NAME+"}";
	public final static String PAGE_NAME = "imageDeployPhysicalSlotsPage";
	/**
	 * ID of the navigator widget; getNavWidget looks it up and getHomeParms reports it.
	 */
	private static final String COMPONENT = "physicalSlotsTableNavWidget";
	
    /**
     * getParameterId returns this ID to the inherited table logic, and getKnownParameters declares
     * the table under the same ID, so the two must stay equal.
     */
    private static final int PARAMETER_TABLE = 40;   // Table Parameter ID

    /**
     * @return this particular instance of this bean
     */
    
	public static ImageDeployPhysicalSlotsPageBean getInstance()
	{
		// getCurrentInstance returns null outside a Faces request, so this method can only be
		// called while a request is being processed.
		FacesContext fc = FacesContext.getCurrentInstance();

		// Resolving the binding returns the managed bean registered under BEAN_NAME rather than
		// constructing a new page bean.
		return (ImageDeployPhysicalSlotsPageBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}
	
	@Override
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("PhysicalSlotsDescription");
	}
	
	@Override
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("PhysicalSlotsLabel");
	}
	
	@Override
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("PhysicalSlotsLabel");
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
	
	@Override
	public PageStatus validate(boolean arg0) 
	{		
		// save is called for its effect and nothing is checked, so this page never reports an
		// error.
		save();
		return PageStatus.VALID;
	}
	 
	@Override
	public ParameterList getKnownParameters(int action) {
		Parameter parms[] = new Parameter[1];
		// Only the table is declared; the page has no button or field parameters.
		parms[0] = new ParameterTable(PARAMETER_TABLE, "Physical_Slots", "Physical slots", 0L, 0L);
		return new ParameterList("CreateVSPhysicalSlotsBean", parms);
	}

	@Override
	public List<Parameter> getSettingsFromBean()
	{
		List<Parameter>  parameters = new Vector<Parameter>();
		
		// When the table is not loaded or not supported, an empty list is returned and no slot
		// settings are sent.
		if ((m_tableParm != null) && (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED))
		{
			parameters.add( m_tableParm );
		}
		return parameters;
	}

	@Override
	public String getAddTaskID()
	{
		// no actions associated with this table
		return null;
	}

	@Override
	public String getEditTaskID()
	{
		return null;
	}

	@Override
	public String getRemoveTaskID()
	{
		return null;
	}
	
	@Override
	public String getHomeParms()
	{
		// Comma-joined triple of title, bean name and widget ID, for example
		// "<title>,imageDeployPhysicalSlotsPageBean,physicalSlotsTableNavWidget".
		return getWizardTitle()+","+BEAN_NAME+","+COMPONENT;
	}

    /**
     * @return false
     */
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
        return getWizardTitle();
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
        return "PropDesc";
    }

    /**
     * @return false
     */
    public boolean isLastSubstep()
    {
        return false;
    }

    /**
     * Provide a summary string for review and confirm page
     * 
     * @return a string for summary text display
     */
	public String getSummary()
	{
		Logger.entering();
		
		// The leading newline separates this section from whatever precedes it in the summary.
		StringBuffer sumText = new StringBuffer("\n");

		sumText.append(ImageConsoleStringFetcher.getString("PhysicalSlotsSummaryLabel"));
		sumText.append('\n');
		// The table rows are appended below the translated label.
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
		
		// Empty rows before and after frame this section among other pages' summary rows.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		
		node = new CommonSummaryTableNode( ImageConsoleStringFetcher.getString("PhysicalSlotsSummaryLabel"), "" );
		
		tableDetails.add(node);
		
		tableDetails.addAll(JSFUtils.getTableSummaryInTableForm( m_tableParm ));
		
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		
		return tableDetails;
	}
	
    /**
     * @return the physical slots navigator widget object
     */
	public UINavigator getNavWidget()
	{
		return (UINavigator) JSFUtils.findComponentInRoot(COMPONENT);
			
	}
	
	// Get the Navigation Collection from the Navigator Widget.
	public INavCollection getNavCollection()
	{
		// Depends on the widget being present in the current view, since the result of
		// getNavWidget is used without a check.
		return getNavWidget().getNavController().getNavCollection();
	}

}
