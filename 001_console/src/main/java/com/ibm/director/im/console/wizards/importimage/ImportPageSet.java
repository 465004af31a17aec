package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This object determines the wizard page flow for importing an OVA
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""")
public class ImportPageSet extends AbstractWizardPageSet
{	
	/**
	 * Set up the steps for the wizard. The order declared in this method is the
	 * order in which the user sees the steps on the wizard.
	 */
	public ImportPageSet()
	{
		// Each getInstance call needs a current FacesContext. The order of the addBean calls is
		// the order of the pages.
		Logger.entering();
		// The welcome page
		addBean(ImportWelcomePageBean.getInstance());

		// Get the source location of the image from the user
		addBean(ImportSourcePageBean.getInstance());
		
		// Digital signature page
		addBean(ImportDigitalSignaturePageBean.getInstance());
		
		// Get the package name and description
		addBean(ImportNameWizardPageBean.getInstance());
		
		// Select the repository
		addBean(ImportListRepositoriesPageBean.getInstance());
		
		// Select target host and configuration
		addBean(ImportTargetHostBean.getInstance());
		
		// Select associated datastore
		addBean(ImportDatastoreBean.getInstance());
		
		// Select version
		addBean(ImportVersionPageBean.getInstance());
		
		// Display a summary of selections from previous pages
		addBean(ImportSummaryWizardPageBean.getInstance());

		Logger.exiting();
	}

	/**
	 * @return A list of wizard pages
	 */
	public ArrayList<CommonWizardPageBean> getWizardPages()
	{
		// Every registered page must be a CommonWizardPageBean or the cast throws. A new list is
		// built on each call.
		Iterator<IPage> iter = getPagesIter();
		ArrayList<CommonWizardPageBean> pages = new ArrayList<CommonWizardPageBean>();
		while (iter.hasNext())
		{
			CommonWizardPageBean page = (CommonWizardPageBean) iter.next();
			pages.add(page);
		}

		return pages;
	}
}
