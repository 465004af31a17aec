/*
 * Assembles the create-virtual-server wizard from page beans, each resolved through its own
 * getInstance. They are registered in the order the wizard presents them. It starts with the
 * welcome, name and two source pages, then processor, memory, disk, boot, network, device and
 * settings pages, and ends with the summary. Once every page is registered, the constructor tags
 * each GenericUIBean with container type 3.
 */
package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAdvancedProcessorsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployBootDevicePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployCreateVirtualServerSourcePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDedicatedDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDevicesBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDiskSelectionPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployIBMiSettingsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployLinkedDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMemoryPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMiniDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonEditableNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskExistingPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskNewPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployPhysicalSlotsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProcessorPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployServerSettingsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeploySummaryWizardPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployTempDiskBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployVirtualDiskBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;

import java.util.Iterator;

@Copyright("\n\nLicensed Materials - Property of Northwind Labs\n\n(C) Copyright Northwind Labs 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Labs.\n\n\n")

/**
 * CreateVirtualServerPageSet defines what beans are to be presented
 * in the create virtual server wizard, in what order, 
 * and other expected Page Set logic.
 *
 */
public class CreateVirtualServerPageSet extends AbstractWizardPageSet {

    /**
     * The getInstance lookups shown in this package resolve beans from the current faces context,
     * so the page set has to be built during a faces request.
     */
    public CreateVirtualServerPageSet() {
        Logger.entering();
        
        IMConsoleCreateVSBean createVSBean = IMConsoleCreateVSBean.getInstance();
        createVSBean.isTargetedToServer();

        // Registration order is the wizard order. The name page comes before both source pages,
        // whose isHidden state its validate consults.
        addBean(CreateVirtualServerWelcomePageBean.getInstance());

	    addBean(CreateVirtualServerNamePageBean.getInstance());
	    
	    // CreateVSSourceForPowerBean stays hidden unless the capability supports its OS parameter.
	    // When it is shown, its post-processing fetches capabilities for the pages that follow.
	    addBean(CreateVSSourceForPowerBean.getInstance());
	    
		addBean(CreateVSProcessorForPowerBean.getInstance());

        addBean(ImageDeployCreateVirtualServerSourcePageBean.getInstance());
        
        addBean(ImageDeployProcessorPageBean.getInstance());

        addBean(ImageDeployAdvancedProcessorsPageBean.getInstance());
        
        addBean(ImageDeployMemoryPageBean.getInstance());
            
        addBean(ImageDeployDiskSelectionPageBean.getInstance());
        addBean(ImageDeployMiniDiskBean.getInstance());
        addBean(ImageDeployVirtualDiskBean.getInstance());
        addBean(ImageDeployTempDiskBean.getInstance());
        addBean(ImageDeployLinkedDiskBean.getInstance());
        addBean(ImageDeployDedicatedDiskBean.getInstance());
        
        addBean(CreateVirtualServerDiskPageBean.getInstance());
        
        addBean(ImageDeployBootDevicePageBean.getInstance());

        addBean(CreateVSDiskForVMwareBean.getInstance());

        addBean(ImageDeployNonZvmPrimaryDiskPageBean.getInstance());
        addBean(ImageDeployNonZvmPrimaryDiskNewPageBean.getInstance());
        addBean(ImageDeployNonZvmPrimaryDiskExistingPageBean.getInstance());

        addBean(ImageDeployNetworkPageBean.getInstance());
        addBean(ImageDeployNonEditableNetworkPageBean.getInstance());
        
        addBean(ImageDeployDevicesBean.getInstance());
        addBean(ImageDeployPhysicalSlotsPageBean.getInstance());
        addBean(ImageDeployIBMiSettingsPageBean.getInstance());
        addBean(ImageDeployServerSettingsPageBean.getInstance());
        // Registered last, so it is the final page of the wizard.
        addBean(ImageDeploySummaryWizardPageBean.getInstance());	        		
  
        // Set containerType on all UI beans
        setContainerTypeOnBeans();
                
        Logger.exiting();
    }


    /** Set containerType 3 on all UI beans of this page set.
     */
    public final void setContainerTypeOnBeans() {
        // Walks the registered pages and sets container type 3 on each GenericUIBean; pages of any
        // other type are left untouched. The method is final because the constructor calls it, so
        // a subclass cannot override it while construction is still under way.
        Iterator<IPage> pages = getPagesIter();
        while (pages.hasNext()){
            IPage page = pages.next();
            if (page instanceof GenericUIBean){
                GenericUIBean bean =(GenericUIBean) page;
                bean.setContainerType(3);               
            }            
        }
    }       
}
