/*
 * Workload variant of the source-picking page: it applies the base selection and validation to the
 * "capture_workloadsTable" widget. It is shown only while the selection page holds "workload".
 * Before display it clears error messages and asks the root create-image bean to load workloads.
 * The chosen workload is stored through the base validate in the root bean's server id and name.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")


		
public class ImageCaptureSourceWorkloadBean extends ImageCaptureSourceBaseBean {
	
	/**
	 * The value expression getInstance evaluates to find the managed bean.
	 */
	private final static String IMAGE_CAPTURE_SOURCE_WORKFLOW_BEAN = "#{imageCaptureSourceWorkloadBean}";
	
	public final static String PAGE_NAME = "imageCaptureSourceWorkloadPage"; 
	public final static String TABLE_NAME = "capture_workloadsTable"; 
	
	public ImageCaptureSourceWorkloadBean() {
		super();
		
	}

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("WorkloadCaptureSourceDescription");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("WorkloadCaptureSourceTOC");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("WorkloadCaptureSourceTitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	
	public boolean isHidden() {
		// With the default "vs" choice this page stays hidden.
		return !ImageCaptureSourceSelectionBean.getInstance().isWorkloadSelected();
	}
	
	public void performPreProcessing()
	{
		Logger.entering();
		
		super.performPreProcessing();
		
		// Clears messages left by an earlier validate before the page is shown again.
		clearAllErrorMessages();
		
		IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
		// Called for its effect on the root bean; the returned value is not used.
		bean.getSourceWorkloads();
		
		Logger.exiting();
	}
	
	protected String getTableWidget() {
		return TABLE_NAME;
	}
	
	public static ImageCaptureSourceWorkloadBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageCaptureSourceWorkloadBean)fc.getApplication().createValueBinding(IMAGE_CAPTURE_SOURCE_WORKFLOW_BEAN).getValue(fc);
	}
	
}
