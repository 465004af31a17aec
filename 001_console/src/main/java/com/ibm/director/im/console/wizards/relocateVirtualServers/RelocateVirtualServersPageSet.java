/*
 * Builds the wizard's page collection by adding the welcome, virtual-servers and summary page
 * beans in that sequence. Each bean is fetched as the current faces-managed instance, so a faces
 * context must be active when the set is constructed.
 */
package com.ibm.director.im.console.wizards.relocateVirtualServers;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * 
 * Collection of pages in the Relocate Virtual Servers wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Software\n\n(C) Copyright Northwind Software 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n\n")
public class RelocateVirtualServersPageSet extends AbstractWizardPageSet {

    /**
     * Constructor.
     */
    public RelocateVirtualServersPageSet() {
        addBean(RelocateVirtualServersWelcomePageBean.getInstance());
        addBean(RelocateVirtualServersVirtualServersPageBean.getInstance());
        addBean(RelocateVirtualServersSummaryPageBean.getInstance());
        Logger.exiting();
    }
}
