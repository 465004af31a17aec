/*
 * Collects the page beans for editing a virtual server into one PageSet so they can be shown,
 * marked and validated together. Each bean is fetched through its class's static getInstance while
 * fields are initialised, then the constructor registers most of them with addBean. After every
 * addBean call, setContainerTypeOnBeans stamps each registered page with container type 1.
 * validateBeansForCompletion checks the current page first, runs its post-processing, and then
 * checks every other visible page, returning the first page name that blocks completion.
 */
package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVSDiskForVMwareBean;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVSProcessorForPowerBean;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAdditionalSettingsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAdvancedProcessorsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployBootDevicePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDataDisksPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDedicatedDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDevicesBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployIBMiSettingsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployLinkedDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMemoryPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMiniDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonEditableNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployPhysicalSlotsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProcessorPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProcessorTypePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployServerSettingsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployTempDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployVirtualDiskBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.Iterator;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditVSTabbedPanelPageSet extends PageSet 
{
	/**
	 * Field initialisers run before the constructor body, so every bean exists before any addBean
	 * call; the virtualization-mode bean's getInstance resolves through the current FacesContext,
	 * so this page set can only be built while a JSF request is active.
	 */
	private final EditVSVirtualizationModePageBean virtualizationModePageBean = EditVSVirtualizationModePageBean.getInstance();
	private final EditVSGeneralPageBean generalPageBean = EditVSGeneralPageBean.getInstance();
		
	private final ImageDeployProcessorPageBean processorPageBean = ImageDeployProcessorPageBean.getInstance();
	/**
	 * Held and exposed through a getter but never passed to addBean, so neither the container-type
	 * loop nor validateBeansForCompletion touches this bean; the same holds for
	 * additionalSettingsPageBean.
	 */
	private final ImageDeployProcessorTypePageBean processorTypePageBean = ImageDeployProcessorTypePageBean.getInstance();
	private final CreateVSProcessorForPowerBean powerProcessorPageBean = CreateVSProcessorForPowerBean.getInstance();
	private final ImageDeployAdvancedProcessorsPageBean advancedProcessorPageBean = ImageDeployAdvancedProcessorsPageBean.getInstance();
	private final ImageDeployMemoryPageBean memoryPageBean = ImageDeployMemoryPageBean.getInstance();
	
	private final ImageDeployMiniDiskBean miniDiskPageBean = ImageDeployMiniDiskBean.getInstance();
	private final ImageDeployVirtualDiskBean virtualDiskPageBean = ImageDeployVirtualDiskBean.getInstance();
	private final ImageDeployTempDiskBean tempDiskPageBean = ImageDeployTempDiskBean.getInstance();
	private final ImageDeployLinkedDiskBean linkedDiskPageBean = ImageDeployLinkedDiskBean.getInstance();
	private final ImageDeployDedicatedDiskBean dedicatedDiskPageBean = ImageDeployDedicatedDiskBean.getInstance();
	private final EditVSPrimaryDiskPageBean primaryDiskPageBean = EditVSPrimaryDiskPageBean.getInstance();
	private final CreateVirtualServerDiskPageBean multiDisksBean = CreateVirtualServerDiskPageBean.getInstance();
	private final CreateVSDiskForVMwareBean vmwareDiskBean = CreateVSDiskForVMwareBean.getInstance();
	
	private final ImageDeployNetworkPageBean networkPageBean = ImageDeployNetworkPageBean.getInstance();
	private final ImageDeployNonEditableNetworkPageBean nonEditableNetworkPageBean = ImageDeployNonEditableNetworkPageBean.getInstance();
	
	private final ImageDeployDevicesBean devicesPageBean = ImageDeployDevicesBean.getInstance();
	private final ImageDeployBootDevicePageBean bootDevicePageBean = ImageDeployBootDevicePageBean.getInstance();
	
	private final ImageDeployServerSettingsPageBean serverSettingsPageBean = ImageDeployServerSettingsPageBean.getInstance();
	private final ImageDeployAdditionalSettingsPageBean additionalSettingsPageBean = ImageDeployAdditionalSettingsPageBean.getInstance();
	private final ImageDeployDataDisksPageBean dataDisksPageBean = ImageDeployDataDisksPageBean.getInstance();
	private final ImageDeployIBMiSettingsPageBean ibmISettingsPageBean = ImageDeployIBMiSettingsPageBean.getInstance();
	private final ImageDeployPhysicalSlotsPageBean physicalSlotsPageBean = ImageDeployPhysicalSlotsPageBean.getInstance();
	private final EditVSExtendedBean extendedBean = EditVSExtendedBean.getInstance();
	
	public EditVSTabbedPanelPageSet()
	{
		super();
				
		// These are the beans the PageSet owns: only pages added here are visited by getPagesIter,
		// which is how setContainerTypeOnBeans and validateBeansForCompletion find them.
		addBean(virtualizationModePageBean);
		addBean(generalPageBean);		
		addBean(powerProcessorPageBean);
		addBean(processorPageBean);
		addBean(advancedProcessorPageBean);
		addBean(memoryPageBean);
		addBean(dataDisksPageBean);
		
		addBean(miniDiskPageBean);
		addBean(virtualDiskPageBean);
		addBean(tempDiskPageBean);
		addBean(linkedDiskPageBean);
		addBean(dedicatedDiskPageBean);
		addBean(primaryDiskPageBean);
		addBean(multiDisksBean);	
		addBean(bootDevicePageBean);
		addBean(vmwareDiskBean);
		
		addBean(networkPageBean);
		addBean(nonEditableNetworkPageBean);
		
		addBean(devicesPageBean);	
		addBean(physicalSlotsPageBean);
		addBean(ibmISettingsPageBean);
		
		addBean(serverSettingsPageBean);
		addBean(extendedBean);
		
		// Must come after the last addBean, since the loop marks only pages already registered; a
		// bean added later would keep its old container type.
		setContainerTypeOnBeans();
	}
	
	/**
	 * Final because the constructor calls it, so a subclass cannot override a method that runs
	 * before its own fields are set.
	 */
	public final void setContainerTypeOnBeans()
	{
		Iterator<IPage> pages = getPagesIter();
		while (pages.hasNext()) 
		{
			// The cast requires every registered page to be a GenericUIBean; any other IPage added
			// to this set would throw ClassCastException here.
			GenericUIBean page = (GenericUIBean)pages.next();
			// container type of the edit virtual server tabbed panel
    		page.setContainerType(1);
    	}
	}
	
	/**
	 * This method will validate if the configuration is ok for deploying.
	 * @param curPageName Current selected node on left navigator
	 * @return Returns null if allowed to complete, otherwise returns an outcome String of the bean on the left navigator 
	 * which is invalid and should be displayed.
	 */
	public String validateBeansForCompletion(String curPageName)
	{
		// Returns null when no page has that name, in which case the current-page step is skipped
		// and every visible page is checked in the loop below.
		IPage curPage = getBean(curPageName);
		
		// Validate current panel
		PageStatus status = null;
		if (curPage != null)
		{
			// Passing false asks the page to validate without displaying messages.
			status = curPage.validate(false);
			// A failing current page is returned at once, so its post-processing does not run and
			// no other page is checked.
			if (!status.isAllowCompletion())
				return curPageName;
			
			// allow bean implement wizard completion functionality
			curPage.performPostProcessing();
		}
		
		// Validate others panels
		Iterator<IPage> iter = getPagesIter();
		while(iter.hasNext())
		{
			IPage page = iter.next();
			// Skips the page already checked above and any hidden page; when curPage is null,
			// equals never matches, so every visible page is validated. Example: the general page
			// passes, the memory page is visible and not allowed to complete, so its page name is
			// returned and later pages are not checked.
			if (!page.equals(curPage) && !page.isHidden())
			{				
				status = page.validate(false);
				if (!status.isAllowCompletion())
					return page.getPageName();
			}
		}

		// Null means the current page and every visible registered page allowed completion.
		return null;
	}
	
	public EditVSVirtualizationModePageBean getVirtualizationModePageBean()
	{
		return this.virtualizationModePageBean;
	}
	
	public EditVSGeneralPageBean getGeneralPageBean()
	{
		return this.generalPageBean;
	}
	
	public ImageDeployProcessorPageBean getProcessorPageBean()
	{
		return this.processorPageBean;
	}
	
	/**
	 * The only way to reach the processor-type bean from this set, because it is not registered as
	 * a page.
	 */
	public ImageDeployProcessorTypePageBean getProcessorTypePageBean()
	{
		return this.processorTypePageBean;
	}
	
	public CreateVSProcessorForPowerBean getPowerProcessorPageBean()
	{
		return this.powerProcessorPageBean;
	}
	
	public ImageDeployAdvancedProcessorsPageBean getAdvancedProcessorsPageBean()
	{
		return this.advancedProcessorPageBean;
	}
	
	public ImageDeployMemoryPageBean getMemoryPageBean()
	{
		return this.memoryPageBean;
	}
	
	public ImageDeployMiniDiskBean getMiniDiskPageBean()
	{
		return this.miniDiskPageBean;
	}
	
	public ImageDeployVirtualDiskBean getVirtualDiskPageBean()
	{
		return this.virtualDiskPageBean;
	}
	
	public ImageDeployTempDiskBean getTempDiskPageBean()
	{
		return this.tempDiskPageBean;
	}
	
	public ImageDeployLinkedDiskBean getLinkedDiskPageBean()
	{
		return this.linkedDiskPageBean;
	}
	
	public ImageDeployDedicatedDiskBean getDedicatedDiskPageBean()
	{
		return this.dedicatedDiskPageBean;
	}
	
	public EditVSPrimaryDiskPageBean getPrimaryDiskPageBean()
	{
		return this.primaryDiskPageBean;
	}
	
	public CreateVirtualServerDiskPageBean getMultiDisksBean()
	{
		return this.multiDisksBean;
	}
	
	public CreateVSDiskForVMwareBean getVMWareDiskBean()
	{
		return this.vmwareDiskBean;
	}
	
	public ImageDeployNetworkPageBean getNetworkPageBean()
	{
		return this.networkPageBean;
	}
	
	public ImageDeployNonEditableNetworkPageBean getNonEditableNetworkPageBean()
	{
		return this.nonEditableNetworkPageBean;
	}
	
	public ImageDeployDevicesBean getDevicesPageBean()
	{
		return this.devicesPageBean;
	}
	
	public ImageDeployBootDevicePageBean getBootDevicePageBean()
	{
		return this.bootDevicePageBean;
	}
	
	public ImageDeployServerSettingsPageBean getServerSettingsPageBean()
	{
		return this.serverSettingsPageBean;
	}
	
	/**
	 * As with the processor-type bean, this getter is the only link to the additional-settings
	 * bean, which is not registered with addBean.
	 */
	public ImageDeployAdditionalSettingsPageBean getAdditionalSettingsPageBean()
	{
		return this.additionalSettingsPageBean;
	}
	
	public ImageDeployDataDisksPageBean getDataDisksPageBean()
	{
		return this.dataDisksPageBean;
	}
	
	public ImageDeployPhysicalSlotsPageBean getPhysicalSlotsPageBean()
	{
		return this.physicalSlotsPageBean;
	}
	
	public ImageDeployIBMiSettingsPageBean getIBMiSettingsPageBean()
	{
		return this.ibmISettingsPageBean;
	}
	
	public EditVSExtendedBean getExtendedBean()
	{
		return this.extendedBean;
	}
}
