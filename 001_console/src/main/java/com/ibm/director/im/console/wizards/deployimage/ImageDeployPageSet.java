package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * The page set class for the deploy image wizard.  This pageset adds the pages
 * of the wizard, skipping the image page when the wizard is targeted to a virtual
 * appliance and the target page when it is targeted to a server.
 * 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployPageSet extends AbstractWizardPageSet
{
    /**
     * The addBean order is the wizard's page order; the summary page is added last so it follows
     * every page that collects input.
     */
    public ImageDeployPageSet()
    {
        Logger.entering();
        
        // First, add the standard pages that are always displayed.
        this.addBean(ImageDeployWelcomePageBean.getInstance());
        // The target is read once while the page set is built, so the list of pages is fixed from
        // this point on.
        IMConsoleDeployImageBean deployBean = IMConsoleDeployImageBean.getInstance();
        //Not targeted to virtual appliance
        if(!deployBean.isTargetedToVirtualAppliance())
        {
            this.addBean(ImageDeployImagesPageBean.getInstance());
        }
        
        // Now, choose the pages to display before the target page.
        //If we are not targeted to a server, we need to get the target from user
        if(!deployBean.isTargetedToServer())
        {
            addBean(ImageDeployTargetsPageBean.getInstance());
        }
            // Select Capture Disks page 
        addBean(ImageDeployDisksPageBean.getInstance());
        addBean(ImageDeployRemoteRestartPageBean.getInstance());
        addBean(ImageDeployReservedStorageDeviceBean.getInstance());
        addBean(ImageDeployWorkloadNamePageBean.getInstance());
        addBean(ImageDeploySuspendResumePageBean.getInstance());
        // The name page comes before the processor, memory and disk pages.
        addBean(ImageDeployCreateVirtualServerNamePageBean.getInstance());
        // Select Datastore
        addBean(ImageDeployDatastoreBean.getInstance());
        addBean(ImageDeployCreateVirtualServerSourcePageBean.getInstance());
        
        // The processor and memory pages are added after the source page.
        addBean(ImageDeployProcessorPageBean.getInstance());
        addBean(ImageDeployAdvancedProcessorsPageBean.getInstance());
        addBean(ImageDeployMemoryPageBean.getInstance());
        
        /*
         * pages for virtual disk selection
         */
        
         // Disk Selection
         addBean(ImageDeployDiskSelectionPageBean.getInstance());

         // Mini disk
         addBean(ImageDeployMiniDiskBean.getInstance());
         
         // Virtual Disk
         addBean(ImageDeployVirtualDiskBean.getInstance());
        
         // TempDisk 
         addBean( ImageDeployTempDiskBean.getInstance());
         
         // LinkedDisk
         addBean( ImageDeployLinkedDiskBean.getInstance());

         addBean( ImageDeployDedicatedDiskBean.getInstance());

         // LPAR Storage Mapping
         addBean( ImageDeployStorageMappingBean.getInstance());

        addBean(ImageDeployLinkedClonePageBean.getInstance());

        addBean(ImageDeployNetworkPowerPageBean.getInstance());
       
        addBean(ImageDeployNetworkPageBean.getInstance());
        addBean(ImageDeployNonEditableNetworkPageBean.getInstance());
        
        addBean(ImageDeployServerSettingsPageBean.getInstance());
        addBean(ImageDeployProductSectionPageBean.getInstance());
        
       
        // Finally, add the summary page.
        addBean(ImageDeploySummaryWizardPageBean.getInstance());
        
        Logger.exiting();
    }
}
