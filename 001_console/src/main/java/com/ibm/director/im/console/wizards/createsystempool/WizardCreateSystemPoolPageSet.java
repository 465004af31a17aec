package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * This class represents a page set for the Create System Pool Wizard.
 */
 @Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class WizardCreateSystemPoolPageSet extends AbstractWizardPageSet
{
    /**
     * Constructor.
     */
    public WizardCreateSystemPoolPageSet()
    {
    	super();
    	
        // Initialize (clear) any properties stored for or as part of the Update System Pool workflows
    	UpdateSystemPoolConstants.clearProperties();

        // The order of addBean calls sets the page order. Welcome must stay first for the skip in
        // resetWizard, and the summary page stays last.
        addBean( CreateSystemPoolWelcomePageBean.getInstance() );
        addBean( CreateSystemPoolNameDescriptionBean.getInstance() );
        addBean( CreateSystemPoolPoolingCriteriaBean.getInstance() );
        addBean( CreateSystemPoolInitialHostBean.getInstance() );
        addBean( CreateSystemPoolSharedStorageBean.getInstance() );
        addBean( CreateSystemPoolAdditionalHostBean.getInstance() );
        addBean( CreateSystemPoolOptimizationBean.getInstance() );
        addBean( SystemPoolWizardSummaryBean.getInstance() );   
    }
}
