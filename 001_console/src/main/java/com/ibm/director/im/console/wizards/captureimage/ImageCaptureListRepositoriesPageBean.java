/*
 * Backs the capture-image wizard page where one repository is picked from the navigator table with
 * component ID repositoryListTable. validate copies the selection from that widget into the object
 * ID and display-label fields, and an empty choice is an error. It then asks the shared
 * create-image bean to prepare the network-mapping and OS pages. Only when that returns VALID does
 * it run a TARGET validation through validateToResourceFeature. reset and destroy clear the
 * selection, and hidden starts true and changes only through setHidden.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMcNode;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;

import javax.faces.context.FacesContext;

@Copyright(
		"\n\nLicensed Materials - Property of Sample Vendor Ltd.\n\n"
		+ "(C) Copyright Sample Vendor Ltd. 2008, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Sample Vendor Ltd.\n\n\n")
public class ImageCaptureListRepositoriesPageBean extends GenericUIBean
{
    public static final String PAGE_NAME = "imageCaptureListRepositoriesPage";
    private String selectedRepository = null; // object ID of the selected repository
    private String selectedRepositoryLabel = null; // display name of the selected repository
    /**
     * Starts true, so isHidden reports the page as hidden until a caller invokes setHidden(false).
     */
    private boolean hidden = true;
    
		
	public void init(FacesContext facesContext)
	{
	}

    public String getSelectedRepository()
    {
    	return selectedRepository;
    }
   
    public String getPageName()
    {
        return PAGE_NAME;
    }

    public boolean isHidden()
	{
		return hidden;
	}
	public void setHidden(boolean value)
	{
		this.hidden = value;
	}

	public void performPostProcessing()
	{
		super.performPostProcessing();
		// Runs after the superclass step, so messages shown for this page are cleared once its
		// post-processing ends.
		clearAllErrorMessages();
	}
	public void reset()
	{
		selectedRepository = null;
		selectedRepositoryLabel = null;
		// Also drops the inherited initialized flag, so the base class treats the page as not yet
		// initialized.
		this.isInitialized = false;		
		
	}
	
	public PageStatus validate(boolean isValidate)
	{		
		// The widget is read on each validation, but with no node or several nodes selected the
		// old value stays, so a value from setSelectedRepository or an earlier read can still pass
		// the null check below.
		readSelectedRepositoryNode();
		
		if (selectedRepository == null)
		{
			displayTMSMessage("ERROR_MSG_REPOSITORY_MUST_BE_SELECTED");
			return PageStatus.ERROR;
		}
		
		IMConsoleCreateImageBean rootBean = IMConsoleCreateImageBean.getInstance();
		// The following wizard pages are prepared before the target check, and any status other
		// than VALID becomes ERROR.
		PageStatus status = rootBean.prepareWizardPagesNetworkMappingAndOS();
		if(status == PageStatus.VALID)
		{
			// validate this page against the target
			ParameterText validationType = new ParameterText
			(
					285,
					"validation type", "validation type"
			);
			validationType.setValue("TARGET");
	    	// A false result turns the page into ERROR even though the later pages have already
	    	// been prepared.
	    	boolean isValid = validateToResourceFeature(validationType, null, null, null);
	    	if (!isValid)
	    	{
	    		return PageStatus.ERROR;
	    	}
	    	
			return PageStatus.VALID;
		}
		else
		{
			return PageStatus.ERROR;
		}
	}
		
	/**
	 * Looks the bean up by its JSF expression name on each call; the cast throws if that name
	 * resolves to another type.
	 */
	public static ImageCaptureListRepositoriesPageBean getInstance()
	{
    	FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageCaptureListRepositoriesPageBean) fc.getApplication().createValueBinding(
        "#{imageCaptureListRepositoriesBean}").getValue(fc);		
	}

	public String getWizardDescription()
	{
		return this.getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_LIST_REPOSITORIES");
	}
	public String getWizardTOCTitle()
	{
		return this.getNLSString("LABEL_TOC_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_LIST_REPOSITORIES");
	}
	public String getWizardTitle()
	{
		return this.getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_LIST_REPOSITORIES");
	}
    public void destroy() 
    {
    	// The guard keeps a second destroy from clearing the fields again, while super.destroy()
    	// runs on every call.
    	if (this.isDestroyed() == false)
    	{
        	this.selectedRepository = null;
        	this.selectedRepositoryLabel = null;
    	}
        super.destroy();
    }

    private UINavigator getCurrentRepositoryNavWidget()
    {
        return (UINavigator) JSFUtils.findComponentInRoot("repositoryListTable");
    }
    
    /**
     * Only a selection of exactly one node is used. That node is cast to UsmiMcNode and its
     * element's object ID becomes the selected value. The label changes only when a DisplayName
     * property exists for the current locale; otherwise the old label stays.
     */
    private void readSelectedRepositoryNode()
    {	
    	UINavigator navRepository = getCurrentRepositoryNavWidget();
    	INavController navController = navRepository.getNavController();
    	List<INavNode> lstNodes = navController.getSelectedNodes();
    	if (lstNodes != null && lstNodes.size() == 1)
    	{
    		UsmiMcNode repositoryNode = (UsmiMcNode) lstNodes.get(0);
    		IManageableElement element = repositoryNode.getManageableElement();
 
    		this.selectedRepository = String.valueOf(element.getObjectID());
    		Property propName = element.getProperty("DisplayName", ImageLocale.current());
    		if (propName != null)
    		{
    			this.selectedRepositoryLabel = propName.getValue();
    		}
    	}
    }    	

    public String getSelectedRepositoryLabel()
    {
    	return this.selectedRepositoryLabel;
    }    
       
	public void setSelectedRepository(String selectedRepository)
	{
		this.selectedRepository = selectedRepository;
	}
    public void setSelectedRepositoryLabel(String selectedRepositoryLabel)
    {
    	this.selectedRepositoryLabel = selectedRepositoryLabel;
    }
        
	protected String getPageToBeValidatedID() {
		return "REPOSITORIES_PAGE";
	}

}
