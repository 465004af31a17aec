package com.ibm.director.im.console.tabbedPanel.addExistingDisks;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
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

/**
 * Bean for the Shared Storage Pool Volumes panel of the Add Existing Disks dialog.
 * <br>
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class SharedStoragePoolVolumesBean extends GenericUITableBean implements ITabbedPanelPage
{
	//	Constants
	private static final String COMPONENT = "sharedStoragePoolVolumesNavWidget";
	/**
	 * Must equal the JSF managed-bean name used in getInstance, since getPageName returns it and
	 * the tab handler compares it with the current tab.
	 */
	private static final String BEAN_NAME = "sharedStoragePoolVolumesBean";
	//	Instance variables
	private final int tableParmID = 279;
	private static final String LEARN_MORE_SHARED_STORAGE_POOLS_HELP_ID = "com.ibm.director.im.console.tabbedPanel.addExistingDisks.SharedStoragePools";
	
	public SharedStoragePoolVolumesBean(){
	    // The container type is copied once at construction; later changes on the disk page bean
	    // are not picked up by this bean.
	    CreateVirtualServerDiskPageBean logicalParent = CreateVirtualServerDiskPageBean.getInstance();
	    int containerType = logicalParent.getContainerType();
	    setContainerType(containerType);
	}
	
    /**
     * Gets the singleton instance of the <code>SharedStoragePoolVolumesBean</code> class.
     * 
     * @return
     * 		<code>SharedStoragePoolVolumesBean</code> reference.
     */
    public static SharedStoragePoolVolumesBean getInstance()
    {
    	FacesContext fc = FacesContext.getCurrentInstance();
    	SharedStoragePoolVolumesBean storagePoolVolumesBean = (SharedStoragePoolVolumesBean) fc.getApplication().createValueBinding("#{sharedStoragePoolVolumesBean}").getValue(fc);
    	return storagePoolVolumesBean;
    }
    
	/**
	 * Gets the parameter ID for the underlying table parameter.
	 * 
	 * @return
	 * 		A parameter ID.
	 * 
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getParameterId()
	 */
	protected int getParameterId()
	{
		// Same ID that loadDataFromCapabilityObject looks up in the capability.
		return tableParmID;
	}

	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getComponent()
	 */
	protected String getComponent()
	{
		return COMPONENT;
	}


	/**
	 * Gets the page name.
	 * 
	 * @return
	 * 		Page Name.
	 * 
	 * @see ITabbedPanelPage#getPageName()
	 */
	public String getPageName()
	{
		return BEAN_NAME;   // use the JSF Bean name 
	}

	
	/**
	 * Validates the page's fields.
	 * 
	 * @return
	 * 		Page status.
	 * 
	 * @see ITabbedPanelPage#validate(boolean)
	 */
	public PageStatus validate(boolean arg0)
	{
		//	No validation required.  Table will be blank if nothing selected
		return PageStatus.VALID;
	}


	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#loadDataFromCapabilityObject(com.ibm.director.vsm.common.capabilities.Capability)
	 */
	public void loadDataFromCapabilityObject(Capability capability)
	{
		ParameterList knownParms = capability.getKnownParameterList();
		// A missing parameter leaves m_tableParm null; a parameter of another type throws
		// ClassCastException here.
		m_tableParm = (ParameterTable) knownParms.getParameter(tableParmID);
		// Unlike the other tabs, this one is hidden when the capability lacks the table parameter
		// or marks it NOT_SUPPORTED. The null test must come first to avoid calling getVisibility
		// on null.
		m_bHidden = (m_tableParm == null) || (m_tableParm.getVisibility()==Parameter.Visible.NOT_SUPPORTED);
	}

	/**
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getSettingsFromBean()
	 */
	public List<Parameter> getSettingsFromBean()
	{
		// Never null: the list is empty when no table parameter was loaded.
		List<Parameter> parameters = new Vector<Parameter>();
		
		if (m_tableParm != null)
			parameters.add(m_tableParm);
	
		return parameters;

	}
	/**
	 * Gets the parameters for the tabbed panel home page table.
	 *
	 * @return formated string of home page parameters to show in table
	 *
	 */
	public String getHomeParms()
	{
		// Comma-separated title, bean name and component, e.g.
		// "<title>,sharedStoragePoolVolumesBean,sharedStoragePoolVolumesNavWidget". A comma inside
		// the localized title would add a field.
		StringBuilder homeParms = new StringBuilder().append(ImageConsoleStringFetcher.getString("AvailableStorageVolumes")).append(",").append(BEAN_NAME).append(",").append(COMPONENT);
		return homeParms.toString();
	}

	public boolean isIconRendered()
	{
		return false;
	}

	public String getIconImage()
	{
		return "";  
	}

	public String getPropertiesDescription()
	{
		return "PropDesc";
	}

	public String getPropertiesTabTitle()
	{
		return ImageConsoleStringFetcher.getString("SharedStoragePoolVolumesTitle");
	}

	public String getPropertiesTitle()
	{
		return ImageConsoleStringFetcher.getString("SharedStoragePoolVolumesTitle");  // from resource file
	}
	
	public String getHelpLinkTargetAction()
	{
		// The help link targets the form's JavaScript container client ID.
		return (UIUsmcForm.getJavaScriptContainerClientId());	    
	}
	
	public void learnMoreSharedStoragePoolsLinkHandler(ActionEvent event)
		throws AbortProcessingException
		{
			//
			// Get the help ID for the shared storage pools task help
			//
			INavHelpId naviHelpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_SHARED_STORAGE_POOLS_HELP_ID);
			// The GUI service is read from the current thread's context under the interface's
			// class name. It must be present, since it is used below without a null check.
			final INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
	        guiService.launchHelp(naviHelpId);
		}
}
