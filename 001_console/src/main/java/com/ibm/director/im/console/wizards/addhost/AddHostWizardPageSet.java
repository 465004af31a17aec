package com.ibm.director.im.console.wizards.addhost;

import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IWizardDynamicPage;

import java.util.List;

/**
 * This class represents a <code>IPageSet</code>. A page set is a set of pages
 * of an wizard pane. A page set can be used to initialize a wizard's
 * navigation.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class AddHostWizardPageSet extends AbstractWizardPageSet {
	/**
	 * Cstr.
	 * 
	 * <P>
	 * Adds each step (Welcome, Additional hosts, and Summary) for the wizard
	 * along with any dynamic pages.
	 * </P>
	 * 
	 * @param dynamicPages
	 *            A list of dynamic pages generated for this wizard instance.
	 */
	public AddHostWizardPageSet(List<IWizardDynamicPage> dynamicPages) {
		
		// ensure any static data stored in the properties is cleared before use on the UI		
		UpdateSystemPoolConstants.clearProperties();
		
		// Add steps to wizard		
		addBean(AddHostWelcomeBean.getInstance());

		// Adding order is page order: welcome, additional hosts, summary. resetWizard skips the
		// welcome page with a single next step, so it must stay first.
		addBean(AddHostAdditionalHostsBean.getInstance());
						
		addBean(AddHostWizardSummaryBean.getInstance());		

		// Add dynamic pages
		for (IWizardDynamicPage page : dynamicPages) {
			// Dynamic pages follow the summary in list order and are read only once, here.
			addBean(page);

		}

	}
}
