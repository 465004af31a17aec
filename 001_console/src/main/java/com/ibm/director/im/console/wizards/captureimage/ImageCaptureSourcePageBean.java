/*
 * Virtual-server variant of the source-picking page: it applies the base selection and validation
 * to the "capture_virtualServersTable" widget. It is shown only while the selection page holds
 * "vs". Before display it clears error messages and asks the root create-image bean to load source
 * servers.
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


		
public class ImageCaptureSourcePageBean extends ImageCaptureSourceBaseBean {
	
	/**
	 * The value expression getInstance evaluates to find the managed bean.
	 */
	private final static String IMAGE_CAPTURE_SOURCE_BEAN = "#{imageCaptureSourceBean}";
	
	public final static String PAGE_NAME = "imageCaptureSourcePage"; 
	public final static String TABLE_NAME = "capture_virtualServersTable"; 
	
	public ImageCaptureSourcePageBean() {
		super();
		
	}

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("VSCaptureSourceDescription");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("VSCaptureSourceTOC");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("VSCaptureSourceTitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	
	public boolean isHidden() {
		// Reads the selection page on each call, so changing the choice changes visibility at
		// once.
		return !ImageCaptureSourceSelectionBean.getInstance().isVirtualServersSelected();
	}
	
	public void performPreProcessing()
	{
		Logger.entering();
		
		super.performPreProcessing();
		
		// Clears messages left by an earlier validate before the page is shown again.
		clearAllErrorMessages();
		
		IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
		// Called for its effect on the root bean; the returned value is not used.
		bean.getSourceServers();
		
		Logger.exiting();
	}
	
	protected String getTableWidget() {
		return TABLE_NAME;
	}
	
	public static ImageCaptureSourcePageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Needs an active faces request, like the other getInstance methods.
		return (ImageCaptureSourcePageBean)fc.getApplication().createValueBinding(IMAGE_CAPTURE_SOURCE_BEAN).getValue(fc);
	}
	
}
