package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;

/**
 * Page set for the create snapshot wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n") 
public class CreateSnapshotPageSet extends AbstractWizardPageSet {

	/**
	 * Add the page beans in the order used for next and previous.
	 */
	public CreateSnapshotPageSet() {

		Logger.entering();

		// This order is the next and previous order. The state machine's welcome skip relies on
		// the welcome page coming first.
		addBean(CreateSnapshotWelcomePageBean.getInstance());
		addBean(CreateSnapshotNamePageBean.getInstance());
		addBean(CreateSnapshotSourceServerPageBean.getInstance());
		addBean(CreateSnapshotSummaryPageBean.getInstance());

		Logger.exiting();
	}
}
