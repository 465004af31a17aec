/*
 * Runs the Add Existing Disks notebook. It holds a page set of four table beans and records which
 * tab is current. Each per-tab test compares that tab name with one bean's page name. The handler
 * itself is found through a JSF value binding, and cancel or finish drops the page set before the
 * dialog ends.
 */
package com.ibm.director.im.console.tabbedPanel.addExistingDisks;

import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import javax.faces.context.FacesContext;

/**
 * Bean for Add Existing Disks Properties notebook 
 * <br>
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class AddExistingDisksTabsHandler extends AbstractTabbedPanelHandler 
{
	public static final String PAGE_NAME = "addExistingDisksTabsHandler";	
	/**
	 * Built once in the constructor and set to null by cleanUp, after which getBeans returns null.
	 */
	private AddExistingDisksTabsPageSet pageSet;
	
	public AddExistingDisksTabsHandler()
	{
		pageSet = new AddExistingDisksTabsPageSet();
	}
	
	/**
	 * Stores the name straight into the inherited current-tab field; the tab-selected tests below
	 * read it back through getCurrentTab.
	 */
	public void setCurrentTab(String currentTab){
		m_currentTab = currentTab;
	}

	public boolean isVirtualDisksTabSelected(){
		// True only when the current tab equals this bean's page name, for example
		// "virtualDisksBean"; a null current tab gives false.
		return VirtualDisksBean.getInstance().getPageName().equals(getCurrentTab());
	}
	
	public boolean isPhysicalVolumesTabSelected(){
		return PhysicalVolumesBean.getInstance().getPageName().equals(getCurrentTab());
	}
	
	public boolean isSharedStorageVolumesTabSelected(){
		return SharedStoragePoolVolumesBean.getInstance().getPageName().equals(getCurrentTab());
	}
	
	public boolean isNpivVolumesTabSelected(){
		return NpivVolumesBean.getInstance().getPageName().equals(getCurrentTab());
	}
	
	public static AddExistingDisksTabsHandler getInstance() 
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		// Resolves the managed bean named by PAGE_NAME and returns whatever the binding yields;
		// this method creates no instance itself.
		AddExistingDisksTabsHandler addExistingDisksTabsHandler= (AddExistingDisksTabsHandler) fc.getApplication().createValueBinding("#{"+PAGE_NAME+"}").getValue(fc);
		return addExistingDisksTabsHandler;
	}

	public String getId()
	{
		return PAGE_NAME;
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#cleanUp()
	 */
	public void cleanUp()
	{	
		pageSet = null;
	}
	
	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#getBeans()
	 */
	public PageSet getBeans()
	{
		return pageSet;
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#getDefaultAjaxRefreshSubmitOnStart()
	 */
	public String getDefaultAjaxRefreshSubmitOnStart()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#getDefaultAjaxRefreshSubmitOnComplete()
	 */
	public String getDefaultAjaxRefreshSubmitOnComplete()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#getDefaultAjaxRefreshSubmitOnError()
	 */
	public String getDefaultAjaxRefreshSubmitOnError()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
	}
	
	public String okButtonAction()
	{
		return null;
	}
	
	/**
	 * @see com.ibm.usmi.console.faces.model.IFacesPortlet#cancelButtonAction()
	 */
	public String cancelButtonAction()
	{
		// Cleanup runs before the portlet closes, so the page set is released even though the
		// action returns null.
		this.cleanUp();
		
		TaskActivator.closePortlet();
		return null;
	}
	protected boolean finish()
	{
		// Returning true after cleanup leaves the page set gone, so a later getBeans call returns
		// null.
		this.cleanUp();
		return true;
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public PageStatus validate(boolean arg0) {
		return PageStatus.VALID;
	}
		
}
