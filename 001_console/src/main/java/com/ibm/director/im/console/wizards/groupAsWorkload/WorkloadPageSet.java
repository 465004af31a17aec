/*
 * Collects the workload wizard's page beans in a fixed order and returns them as a typed list. The
 * constructor fetches each bean through its static getInstance; the ones shown resolve a Faces
 * value binding, so construction needs a current FacesContext. getWizardPages then walks the
 * superclass's page iterator and copies each page into a new list.
 */
package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Workload PageSet bean. <br>
 * Holds the page beans of the workload wizard in order.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
					"(C) Copyright Acme Systems Inc. 2009, 2011 All Rights Reserved.\n\n" +
					"US Government Users Restricted Rights - Use, duplication or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with\n" +
					"Acme Systems Inc.\n\n\n")
public class WorkloadPageSet extends AbstractWizardPageSet {

	/**
	 * Constructor
	 */
	public WorkloadPageSet() {
		Logger.entering();
		// The order of these addBean calls is the order the six pages are held in, from welcome to
		// summary.
		addBean(WorkloadWelcomePageBean.getInstance());
		addBean(WorkloadNameWizardPageBean.getInstance());
		addBean(WorkloadCriteriaPageBean.getInstance());
		addBean(WorkloadInitialVsPageBean.getInstance());
		addBean(WorkloadAdditionalVsPageBean.getInstance());
		addBean(WorkloadSummaryWizardPageBean.getInstance());
		Logger.exiting();
	}
	/**
	 * Returns the page beans.
	 * 
	 * @return list of page beans
	 */	
	public ArrayList<CommonWizardPageBean> getWizardPages() {
		Iterator<IPage> iter = getPagesIter();
		// A fresh list is built on every call.
		ArrayList<CommonWizardPageBean> pages = new ArrayList<CommonWizardPageBean>();
		while (iter.hasNext()) {
			CommonWizardPageBean page = (CommonWizardPageBean)iter.next();
			pages.add(page);
		}
		return pages;
	}
}
