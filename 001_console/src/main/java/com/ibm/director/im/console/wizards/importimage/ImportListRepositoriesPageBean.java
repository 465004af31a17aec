package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Allows the user to select the repository for the imported image
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2009, 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""")
public class ImportListRepositoriesPageBean extends CommonWizardPageBean
{
	// The name of the page
	public static final String PAGE_NAME = "importListRepositoriesPage";

	/**
	 * Null means no repository has been chosen yet; validate rejects the page while it is null.
	 * reset and destroy clear this field and the label, but never selectedImagingTool.
	 */
	private String selectedRepository = null;
	private String selectedRepositoryLabel = null;
	private String selectedImagingTool;

	/**
	 * {@inheritDoc}
	 */
	public void init(FacesContext facesContext)
	{
	}

	/**
	 * @return The object ID of a repository object
	 */
	public String getSelectedRepository()
	{
		return selectedRepository;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPageName()
	{
		return PAGE_NAME;
	}

	/**
	 * @return true if the Repository is hidden otherwise false
	 */
	@Override
	public boolean isHidden()
	{	
	    // The page is hidden only when exactly one repository exists. An empty list still shows
	    // the page, which then fails validation because nothing can be selected.
	    IMConsoleImportBean imConsoleImportBean = IMConsoleImportBean.getInstance();

		// Only one repository is available, so there is nothing to choose
		if( imConsoleImportBean.getRepositoriesList().size() == 1  )
			return true;

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performPostProcessing()
	{
		// Clear any leftover error messages
		this.clearAllErrorMessages();
	}

	/**
	 * Prepares the page before it is shown.
	 */
	public void performPreProcessing()
	{
		// Clear messages from previous page
		this.clearAllErrorMessages();
		
		// Clear the submitted component values in this page.
		UIFacesUtils.clearSubmittedValues(FacesContext.getCurrentInstance().getViewRoot());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
		// Clear all data entry controls
		selectedRepository = null;
		selectedRepositoryLabel = null;

		// Marks the page as needing initialization again the next time the wizard runs.
		this.isInitialized = false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PageStatus validate(boolean isValidate )
	{
		// The fields change only when exactly one node is selected. With no selection, whatever an
		// earlier read or setter stored is what gets checked below.
		readSelectedRepositoryNode();

		if (selectedRepository == null)
		{
			displayTMSMessage("ERROR_MSG_REPOSITORY_MUST_BE_SELECTED");
			return PageStatus.ERROR;
		}
		
		// The page status comes from customizationCall. When this page is hidden, the name page
		// makes this call itself because this validate never runs.
		return IMConsoleImportBean.getInstance().customizationCall();
	}

	/**
	 * @return The managed ImportListRepositoriesPageBean instance
	 */
	public static ImportListRepositoriesPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImportListRepositoriesPageBean) fc.getApplication().createValueBinding("#{importListRepositoriesBean}").getValue(fc);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardDescription()
	{
		return getNLSString("LABEL_DESCRIPTION_IMPORT_WIZARD_PAGE_LIST_REPOSITORIES");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTOCTitle()
	{
		return getNLSString("LABEL_TOC_TITLE_IMPORT_WIZARD_PAGE_LIST_REPOSITORIES");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardTitle()
	{
		return getNLSString("LABEL_TITLE_IMPORT_WIZARD_PAGE_LIST_REPOSITORIES");
	}

	@Override
	public void destroy()
	{
		// Fields are cleared only on the first destroy; super.destroy runs every time.
		if (!isDestroyed())
		{
			selectedRepository = null;
			selectedRepositoryLabel = null;
		}

		super.destroy();
	}

	/**
	 * @return The current UINavigator widget for the list repository table
	 */
	private UINavigator getCurrentRepositoryNavWidget()
	{
		// The ID must match the table component in the view, and the component must be a
		// UINavigator or the cast throws.
		return (UINavigator)JSFUtils.findComponentInRoot("repositoryListTable");
	}

	/**
	 * Reads the information about the selected repository node. Populates the
	 * selectedRepository and the selectedRepositoryLabel fields with data about
	 * the selected repository object node. Only a single selected node is read.
	 */
	private void readSelectedRepositoryNode()
	{
		UINavigator navRepository = getCurrentRepositoryNavWidget();
		// A null result from the lookup above makes this line throw NullPointerException.
		INavController navController = navRepository.getNavController();
		List<INavNode> lstNodes = navController.getSelectedNodes();
		UsmiMcNode repositoryNode;
		// this is a single select table, should only be 0 or 1 entries selected
		if (lstNodes != null && lstNodes.size() == 1)
		{
			// Assumes every node in this table is a UsmiMcNode.
			repositoryNode = (UsmiMcNode) lstNodes.get(0);
			IManageableElement element = repositoryNode.getManageableElement();
			selectedRepository = String.valueOf(element.getObjectID());
			// get the name of the repository from the manageable element
			Property propName = element.getProperty("DisplayName", ImageLocale.current());
			// Without a DisplayName property the label is left as it was, so it may still name an
			// earlier selection.
			if (propName != null)
			{
				selectedRepositoryLabel = propName.getValue();
			}
		}
	}

	/** 
	 * @return the label of the selected repository
	 */
	public String getSelectedRepositoryLabel()
	{
		return selectedRepositoryLabel;
	}

	/** 
	 * @return the imaging tool
	 */
	public String getSelectedImagingTool()
	{
		return selectedImagingTool;
	}

	/**
	 * @param repositoryLabel - label of the selected repository
	 */
	public void setSelectedRepositoryLabel(String repositoryLabel)
	{
		selectedRepositoryLabel = repositoryLabel;
	}

	/**
	 * @param repository  - object ID of the selected repository
	 */
	public void setSelectedRepository(String repository)
	{
		selectedRepository = repository;
	}

	/**
	 * @param imagingTool - imaging tool value
	 */
	public void setSelectedImagingTool(String imagingTool)
	{
		selectedImagingTool = imagingTool;
	}
}
