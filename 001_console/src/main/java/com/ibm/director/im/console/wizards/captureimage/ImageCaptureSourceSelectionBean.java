/*
 * Wizard page where the user picks whether to capture from a virtual server ("vs") or a workload
 * ("workload"). The two source pages read the choice in isHidden to decide which of them shows.
 * validate accepts only those two values, and error messages are cleared on entering and leaving
 * the page.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")


public class ImageCaptureSourceSelectionBean extends GenericUIBean {
 
	private final static String IMAGE_CAPTURE_SOURCE_SELECTION_BEAN = "#{imageCaptureSourceSelectionBean}"; //$NON-NLS-1$

	public final static String PAGE_NAME = "imageCaptureSourceSelectionPage"; //$NON-NLS-1$
	
	public static final String SOURCE_VS = "vs";
	public static final String SOURCE_WORKLOAD = "workload";

	/**
	 * Defaults to "vs", so the virtual-server page is visible before the user picks.
	 */
	private String selectedSource = SOURCE_VS;
	
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("CaptureSourceDescription");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("CaptureSourceTOC");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("CaptureSourceTitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	
	public boolean isHidden() {
		// Never hidden by its own rule.
		return false;
	}
	
	public void performPreProcessing()
	{
		Logger.entering();
		
		super.performPreProcessing();
		
		clearAllErrorMessages();
		
		Logger.exiting();
	}
	
	/**
	 * Does nothing, so the chosen source survives a reset.
	 */
	public void reset() {
	}
	
	public PageStatus validate(boolean enterPage) {
		// Null or any other string, e.g. "VS" in another case, returns ERROR without showing a
		// message.
		if (getSelectedSource() == null || 
				!(SOURCE_VS.equals(getSelectedSource()) || SOURCE_WORKLOAD.equals(getSelectedSource()))) {
			return PageStatus.ERROR;
		}
		
		return PageStatus.VALID;
	}
	
	public static ImageCaptureSourceSelectionBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageCaptureSourceSelectionBean)fc.getApplication().createValueBinding(IMAGE_CAPTURE_SOURCE_SELECTION_BEAN).getValue(fc);
	}



	public String getSelectedSource() {
		return selectedSource;
	}



	public void setSelectedSource(String selectedSource) {
		this.selectedSource = selectedSource;
	}
	
	/**
	 * The constant is the receiver, so a null selection gives false, not an exception.
	 */
	public boolean isVirtualServersSelected() {
		return SOURCE_VS.equals(selectedSource);
	}
	
	public boolean isWorkloadSelected() {
		return SOURCE_WORKLOAD.equals(selectedSource);
	}
	
	public void performPostProcessing() {
		super.performPostProcessing();
		
		// Clears messages again when leaving the page.
		clearAllErrorMessages();
		
	}
	
}
