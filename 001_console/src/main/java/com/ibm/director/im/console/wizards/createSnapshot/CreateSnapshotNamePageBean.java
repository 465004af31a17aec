/*
 * Backs the wizard step that collects a snapshot name and description, held as bean properties
 * that the page sets and reads. validate rejects a name that is null, empty or over 256
 * characters, and a description over 256 characters, showing a message with the limits filled in.
 * Error messages are cleared both when the page is entered and when it is left. reset empties both
 * fields, and getSummary formats the two values under localized labels.
 */
package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n") 
public class CreateSnapshotNamePageBean extends CommonWizardPageBean {

	private String name = "";
	private String description = "";
	
	/**
	 * The description, table-of-contents entry and title all read the same localized key, so the
	 * three show identical text.
	 */
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("NamePageBeanTitle", ImageLocale.current());
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("NamePageBeanTitle", ImageLocale.current());
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("NamePageBeanTitle", ImageLocale.current());
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}
	
	/**
	 * The state machine compares this value with its current step to tell whether the name page is
	 * selected.
	 */
	public static final String PAGE_NAME = "createSnapshotNamePage";

	@Override
	public boolean isHidden() {
		return false;
	}
	
	@Override
	public void performPostProcessing() 
	{
		// clear all error messages shown (on the page) also and are part of ErrorMessageModel
        clearAllErrorMessages();
	}
	
	public void performPreProcessing() {
		// clear all error messages shown (on the page) also and are part of ErrorMessageModel
        clearAllErrorMessages();
	}
	
	@Override
	public void reset() {
		name = "";
		description = "";
	}

	@Override
	public PageStatus validate(boolean arg0) {
		Logger.entering();
		// Example: a 300-character name fails here with substitution values 1 and 256, and an
		// empty string fails on the lower bound.
		if (name == null || name.length() < 1 || name.length() > 256) {
			String[] substitutionVariables = { String.valueOf(1),
					String.valueOf(256) };
			displayTMSMessage("CAPTURE_WIZARD_NAME_LENGTH_ERROR",
					substitutionVariables);
			return PageStatus.ERROR;
		}

		// A null description passes, because only a length over 256 is rejected.
		if (description != null && description.length() > 256) {
			String[] substitutionVariables = { String.valueOf(256) };
			displayTMSMessage("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR",
					substitutionVariables);
			return PageStatus.ERROR;
		}

		Logger.exiting();
		return PageStatus.VALID;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}

	/**
	 * Resolves the bean registered under the createSnapshotNamePageBean expression through the
	 * current JSF context, so a FacesContext must exist on this thread.
	 */
	public static CreateSnapshotNamePageBean getInstance() {
		final FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateSnapshotNamePageBean) fc.getApplication()
				.createValueBinding("#{createSnapshotNamePageBean}")
				.getValue(fc);
	}

	/**
	 * @return a summary of name page values.
	 */
	public String getSummary() {
		Logger.entering();
		// Each entry ends with two newlines, and the values are concatenated as they are, so a
		// null name or description appears as the text null.
		StringBuffer sb = new StringBuffer();
		sb.append(ImageConsoleStringFetcher.getString("DisplayName") + " "
				+ getName() + "\n\n");
		sb.append(ImageConsoleStringFetcher.getString("Description") + " "
				+ getDescription() + "\n\n");
		Logger.exiting();
		return sb.toString();
	}
}
