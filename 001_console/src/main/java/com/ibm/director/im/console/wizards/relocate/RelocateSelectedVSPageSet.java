package com.ibm.director.im.console.wizards.relocate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * This class defines the list of steps that have to be included in the Relocate Selected VS wizard. The collection of
 * wizard steps is generally referred as a page set. This page set is used to initialize the wizard template.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public final class RelocateSelectedVSPageSet extends AbstractWizardPageSet
{

    /**
     * Constructor used to add the beans to model wizard pages
     */
    public RelocateSelectedVSPageSet()
    {
        Logger.entering();

        // create page beans for all the steps and add to list
        addBean(RelocateSelectedVSWelcomePageBean.getInstance());
        // The add order is the step order: welcome, then target, then summary. The state machine
        // skips the welcome page with a single next action, so the target step must directly
        // follow it.
        addBean(RelocateSelectedVSTargetPageBean.getInstance());
        addBean(RelocateSelectedVSSummaryPageBean.getInstance());

        Logger.exiting();
    }
}
