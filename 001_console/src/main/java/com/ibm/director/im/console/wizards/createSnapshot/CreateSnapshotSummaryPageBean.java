/*
 * Backs the final wizard step, which shows the summary text from CreateSnapshotBean and checks
 * that the snapshot can be created. The check runs twice. On entering the page a failure is shown
 * as a message, while in validate it only sets the returned status. Both paths go through
 * validateSnapshot, which records any exception in m_bInError, and that flag also decides whether
 * the message box is rendered.
 */
package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.CreateSnapshotBean;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import javax.faces.context.FacesContext;

/**
 * Summary Page bean for the create snapshot wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateSnapshotSummaryPageBean extends CommonWizardPageBean {

	/**
	 * Holds the result of the latest validateSnapshot call, true when
	 * CreateSnapshotBean.validateSnapshot threw.
	 */
	private boolean m_bInError = false;

	/**
	 * Protected rather than public, but the state machine in the same package still reads it to
	 * test for this step.
	 */
	protected static final String PAGE_NAME = "createSnapshotSummaryView";

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public void performPostProcessing() {}
	
	public void performPreProcessing() {
		validateSnapshot(true);
	}

	/**
	 * Validate the snapshot creation step.
	 * @param preFinish true when called from pre-processing, to display the error message
	 */
	private void validateSnapshot(boolean preFinish) {
		// Cleared first so that an earlier failure does not persist once validation succeeds.
		m_bInError = false;
		
		try {
			CreateSnapshotBean.getInstance().validateSnapshot();
		} catch (Exception ex) {
			m_bInError = true;
			if (preFinish) {
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ex.getMessage());
			}
			Logger.throwing(ex);
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public PageStatus validate(boolean isValidate) {
		validateSnapshot(false);

		if (!m_bInError)
		{
			return PageStatus.VALID;
		}
		return PageStatus.ERROR;
	}

	public static CreateSnapshotSummaryPageBean getInstance() {
		final FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateSnapshotSummaryPageBean) fc
				.getApplication()
				.createValueBinding("#{createSnapshotSummaryPageBean}")
				.getValue(fc);
	}

	public String getWizardDescription() {
		return getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
	}

	public String getWizardTOCTitle() {
		return getNLSString("LABEL_TOC_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
	}

	public String getWizardTitle() {
		return getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
	}

	@Override
	protected String getNLSString(final String key) {
		return ImageResourceBundle.getString(key);
	}

	public String getSummary() {
		Logger.entering();
		CreateSnapshotBean bean = CreateSnapshotBean.getInstance();
		return bean.getSummary();
	}
	
	public void setSummary(String summary) {
		// no-op, the summary is read-only
	}
	
	public boolean isMessageBoxRendered() {
		// The message box is hidden whenever the latest validation failed.
		return !m_bInError;
	}
}
