/*
 * Backs a wizard page where the user picks existing disks from a table held in parameter 243.
 * getKnownParameters requests that table for actions 4, 1 and 19, and loadDataFromCapabilityObject
 * stores it and its visibility in the inherited table fields. The overridden hooks supply the base
 * class with the parameter id, component name and error key. validate saves the current selection
 * before checking it, and getSettingsFromBean returns the same table parameter object. getSummary
 * and getDetailsTableNodeSummary render that table as text and as summary rows.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
* Defines the primary disk existing page bean.
*
*/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployNonZvmPrimaryDiskExistingPageBean extends GenericUITableBean implements
		ITabbedPanelPage, IWizardSubstepPage {
	public static final String PAGE_NAME = "ImageDeployNonZvmPrimaryDiskExistingPage"; 
	/**
	 * Navigation widget id, returned by getComponent and used as the last field of getHomeParms.
	 */
	private static final String COMPONENT = "nonZvmPrimaryDiskExistingNavWidget";
	private static final String BEAN_NAME ="imageDeployNonZvmPrimaryDiskExistingPageBean";

	@Override
	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsExistingDescription", ImageLocale.current());
	}
	@Override
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsTOC", ImageLocale.current());
	}

	@Override
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsBeanTitle", ImageLocale.current());
	}	
	
	@Override
	public String getPageName()
	{		
		return PAGE_NAME;
	}

	
	@Override
    protected int getParameterId()
    {
        // Must match the id used in getKnownParameters and loadDataFromCapabilityObject.
        return 243;
    }

	@Override
	protected String getComponent()
	{
		return COMPONENT;
	}
    
 
  
	@Override  
	   protected String getMinimumSelectionError() 
	   {
			// Returns a string key, not the message text.
			return "KVMPrimaryDiskDiskSettingsExistingError";
	   }
    

    @Override
	public void performPostProcessing()
	{
		//clear all error messages that were left if any
		super.performPostProcessing();
		// Messages are cleared before saving, so errors from earlier attempts do not stay after
		// post-processing.
		clearAllErrorMessages();
		//save the data
		save();
	}

	@Override	
	public void reset()
	{
		//Nothing to do
	}

	@Override
	public PageStatus validate(boolean validateOnly)
	{
		//    save the current selection before validating it
		save();    	
		// save runs first, so the check sees the current row selection rather than the one from
		// the previous save.
		return validateRowSelection();	
	}
	
	@Override
	public String getHomeParms()
	{
		// Joins the localized nav title, bean name and component with commas, for example
		// "title,imageDeployNonZvmPrimaryDiskExistingPageBean,nonZvmPrimaryDiskExistingNavWidget";
		// a comma inside the title would add a field.
		return new StringBuilder(
				ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsExistingNavTitle", ImageLocale.current())).append(",").append(BEAN_NAME).append(",").append(COMPONENT).toString();
	}

	public static ImageDeployNonZvmPrimaryDiskExistingPageBean getInstance()
	{		
		    FacesContext fc = FacesContext.getCurrentInstance();		    
		    // Resolves the managed bean by a binding expression built from BEAN_NAME instead of
		    // constructing a new one.
		    return (ImageDeployNonZvmPrimaryDiskExistingPageBean)fc.getApplication().createValueBinding("#{"+BEAN_NAME+"}").getValue(fc);			

	}

	
	/*******************************************************************************************
	 * Implementation of ICustomizationUIBean
	 ******************************************************************************************/
	@Override
	public ParameterList getKnownParameters(int action) 
	{
		// Answers actions 4, 1 and 19; any other action gets null.
		if( action != 4 && action != 1 && action != 19 )
			return null;
		
		Parameter[] parms = new Parameter[1];
		parms[0] = new ParameterTable(243, "Existing Disks",  "Existing Disks", 0, 0);
		ParameterList parmList = new ParameterList("CreateVSPrimaryDiskExistingPagebean", parms);
		return parmList;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability)
	{
		ParameterList knownParms = capability.getKnownParameterList();
		
		// If the list yields null for 243, m_tableVisibility keeps its previous value.
		m_tableParm  = (ParameterTable)knownParms.getParameter( 243 );		
		
		if( m_tableParm != null )
			m_tableVisibility = m_tableParm.getVisibility();
	}
	
	/*******************************************************************************************
	 * Implementation of ITabbedPanelPage
	 ******************************************************************************************/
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
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanTitle", ImageLocale.current());
	}

	public String getPropertiesTitle()
	{
		return null;
	}

	public String getPropertiesDescription()
	{
		return "PropDesc";  //$NON-NLS-1$
	}
	
	public boolean isLastSubstep() 
	{
		return false; 
	}
	
	@Override
	public List<Parameter> getSettingsFromBean()
	{
		List<Parameter>parameters = new Vector<Parameter>();

		// Returns an empty list when no table was loaded.
		if( m_tableParm != null )
		{
			parameters.add( m_tableParm );
		}
		
		return parameters;
	}
	
	public String getSummary() 
	{
		StringBuffer procText = new StringBuffer("\n");
		procText.append( ImageConsoleStringFetcher.getString( "PrimaryDiskPageBeanTitleForSummary" ));
		procText.append( '\n' );
		// m_tableParm is passed as it stands, including null when loading found none.
		procText.append( JSFUtils.getTableSummary(m_tableParm) );
		procText.append( '\n' );    
        return procText.toString();
	}
	
	/****************************************************************************************************/

    /**
     * Returns the details summary of the selected resource in form of a list of table nodes
     *
     * @return List of CommonSummaryTableNode
     */

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        // Rows in order: an empty spacer, a heading with the page title, the rows JSFUtils builds
        // from the table, and a closing spacer.
        List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // add selected Disk  heading
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("PrimaryDiskPageBeanTitleForSummary"), "");
        tableDetails.add(node);

        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
	@Override
	protected String getPageToBeValidatedID()
	{
	
		// A fixed id that names this page for validation.
		return "PRIMARY_DISK_PAGE";
	}

}
