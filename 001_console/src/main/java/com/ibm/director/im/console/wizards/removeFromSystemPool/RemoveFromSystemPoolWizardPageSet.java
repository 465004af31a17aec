/*
 * Assembles the pages of the Remove from System Pool wizard. The constructor first clears the
 * shared UpdateSystemPoolConstants properties, then registers the welcome, available hosts and
 * summary beans in that order. Each bean is fetched from the current faces context, so the set
 * must be built during a faces request.
 */
package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * This class is the set of wizard pages in the Remove from System Pool wizard.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public final class RemoveFromSystemPoolWizardPageSet extends AbstractWizardPageSet {

    public RemoveFromSystemPoolWizardPageSet() {
    	UpdateSystemPoolConstants.clearProperties();
        addBean(RemoveFromSystemPoolWelcomeBean.getInstance());
        addBean(RemoveFromSystemPoolAvailableHostsBean.getInstance());
        addBean(RemoveFromSystemPoolSummaryBean.getInstance());
    }
}
