package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployCreateVirtualServerNamePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDevicesBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMemoryPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskExistingPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskNewPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProcessorPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;

import java.util.Iterator;

/**
 * DataModel for the Migrate page set. The select managed system page is
 * only added when the wizard is not targeted to a server, and the
 * containerType is set on all pages of the set.
 */
@Copyright("\n\n"
+"Licensed Materials - Property of IBM\n\n"
+"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"IBM Corp.\n\n\n")
public class MigratePageSet extends AbstractWizardPageSet {

    /**
     * Pages are added in wizard order. Which pages are included depends on whether the migrate
     * bean is targeted to a server when this constructor runs.
     */
    public MigratePageSet() {

        Logger.entering();
        
        // see if we are targeted 
        IMConsoleMigrateBean migrateBean = 
                IMConsoleMigrateBean.getInstance();        
 
        addBean(MigrateWelcomePageBean.getInstance());
        
        /**
         * Only show the select managed system page if the wizard is not 
         * targeted at a system */

        if (!migrateBean.isTargetedToServer()) {
            addBean(MigrateTargetPageBean.getInstance());
        }
        
        addBean(MigrateSourcePageBean.getInstance());
        addBean(ImageDeployCreateVirtualServerNamePageBean.getInstance());

        /** these pages are shared with the ImageDeploy wizard */

        addBean(ImageDeployProcessorPageBean.getInstance());
        addBean(ImageDeployMemoryPageBean.getInstance());

        addBean(ImageDeployNonZvmPrimaryDiskPageBean.getInstance());
        addBean(ImageDeployNonZvmPrimaryDiskNewPageBean.getInstance());
        addBean(ImageDeployNonZvmPrimaryDiskExistingPageBean.getInstance());
        addBean(CreateVirtualServerDiskPageBean.getInstance());
        
        addBean(ImageDeployNetworkPageBean.getInstance());
        // The network details page comes right after the shared network page. Its edit dialog
        // copies its container type from this page.
        addBean(MigrateNetworkDetailsPageBean.getInstance());
        addBean(ImageDeployDevicesBean.getInstance());
        addBean(MigrateTimeoutSettingPageBean.getInstance());
        addBean(MigrateSummaryPageBean.getInstance());
        
        // Must run after every addBean, since it only touches pages already in the set.
        setContainerTypeOnBeans();
        
        Logger.exiting();
    }
    
    /** 
     * Sets the container type on every GenericUIBean page of the set.
     */
    public final void setContainerTypeOnBeans() {
        Iterator<IPage> pages = getPagesIter();
        
        while (pages.hasNext()) {
          IPage page = pages.next();
          // Pages that are not GenericUIBean keep their own container type. Every GenericUIBean
          // page, the shared ones included, is set to 2 regardless of what it had before.
          if (page instanceof GenericUIBean) {
              GenericUIBean bean = (GenericUIBean)page;
              bean.setContainerType(2);
          }
        }      
    }
}
