/*
 * Builds the capture wizard's ordered page list by registering each page bean's shared JSF
 * instance. The source choice, virtual-server and workload pages are added only if the root
 * create-image bean reports the source page visible when this object is built. That choice is then
 * fixed for this page set. getWizardPages returns the registered pages in the same order, typed as
 * CommonWizardPageBean.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;

import java.util.ArrayList;
import java.util.Iterator;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")


public class ImageCapturePageSet extends AbstractWizardPageSet {
	public ImageCapturePageSet() {

		// The order of the addBean calls is the order in which the pages are iterated and shown.
		addBean(ImageCaptureWelcomePageBean.getInstance());
		addBean(ImageCaptureNameWizardPageBean.getInstance());
		IMConsoleCreateImageBean rootBean = IMConsoleCreateImageBean.getInstance(); 
		// Both source pages are registered together; their own isHidden decides which one shows.
		if (rootBean.isSourcePageVisible()) {
			addBean(ImageCaptureSourceSelectionBean.getInstance());
			addBean(ImageCaptureSourcePageBean.getInstance());
			addBean(ImageCaptureSourceWorkloadBean.getInstance());
		}
		addBean(ImageCaptureListRepositoriesPageBean.getInstance());
		addBean(ImageCaptureImageActivationPageBean.getInstance());
		addBean(ImageCaptureDisksPageBean.getInstance());
		addBean(ImageCaptureNetworkPowerPageBean.getInstance());
		addBean(ImageCaptureOperatingSystemPageBean.getInstance());
		addBean(ImageCaptureDatastoreBean.getInstance());
		addBean(ImageCaptureVersionPageBean.getInstance());
		addBean(ImageCaptureSummaryWizardPageBean.getInstance());
		
		Logger.exiting();
	}
	
	public ArrayList<CommonWizardPageBean> getWizardPages() {
		Iterator<IPage> iter = getPagesIter();
		
		ArrayList<CommonWizardPageBean> pages = new ArrayList<CommonWizardPageBean>();
		
		while (iter.hasNext()) {
			// Each page is cast; one that is not a CommonWizardPageBean would throw
			// ClassCastException.
			CommonWizardPageBean page = (CommonWizardPageBean)iter.next();
			pages.add(page);
		}
		
		return pages;
	}
	
}
