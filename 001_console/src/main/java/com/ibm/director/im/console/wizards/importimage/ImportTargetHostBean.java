/*
 * Backs the target host step of the image import wizard on top of GenericUITableBean's table
 * handling. getKnownParameters declares a single table parameter under "TARGETHOST", and the
 * inherited m_tableParm feeds both the summary rows and getSettingsFromBean. validate runs the
 * base validation first and, only if it passes, the customization call on IMConsoleImportBean,
 * whose status decides whether the page may be left. performPreProcessing refreshes the navigation
 * collection on every visit after the first, tracked by m_firstTime.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.navmodel.GenericCapabilitiesCollection;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2010, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ImportTargetHostBean extends GenericUITableBean {
	/**
	 * Used both as the key for looking up the navigation collection and as the last element of
	 * getHomeParms, so both uses change together.
	 */
	private static final String TARGET_HOST_NAV_WIDGET = "targetHostNavWidget";

	public static final String PAGE_NAME = "importTargetHostBean";

	/**
	 * Stays true until the first performPreProcessing call, so the first visit skips the
	 * collection refresh.
	 */
	private boolean m_firstTime = true;
	
	/**
	 * Id returned by getParameterId and given to the ParameterTable built in getKnownParameters.
	 */
	private static final int PARAMETER_TABLE = 317;

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("ImportWizardTargetHostPageTitle");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("ImportWizardTargetHostPageTitle");
	}

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("ImportWizardTargetHostPageDescription");
	}

	public String getPageName() {
		return PAGE_NAME;
	}

	protected int getParameterId() {
		return PARAMETER_TABLE;
	}

	protected String getComponent() {
		return TARGET_HOST_NAV_WIDGET;
	}

	public static ImportTargetHostBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImportTargetHostBean) fc.getApplication().createValueBinding("#{importTargetHostBean}").getValue(fc);
	}

	/**
	 * This method returns the known parameters for the managed object.
	 * 
	 * @return The known parameter list.
	 * @see ParameterList
	 */
	public ParameterList getKnownParameters(int context) {
		// Builds the list from getParameterId rather than the constant, so a subclass overriding
		// getParameterId changes the declared table id too.
		Parameter[] parms = new Parameter[1];
		parms[0] =
				new ParameterTable(getParameterId(), "TARGETHOST", "TARGETHOST", 0L, 0L);
		return new ParameterList("ImportDatastoreBean", parms);
	}

	public String getAddTaskID() {
		return "";
	}

	public String getEditTaskID() {
		return "";
	}

	public String getRemoveTaskID() {
		return "";
	}

	public String getHomeParms() {
		// Comma-joined title, page name and widget name; with a title "T" the result is
		// "T,importTargetHostBean,targetHostNavWidget".
		StringBuilder builder = new StringBuilder();
		builder.append(getWizardTitle()).append(",").append(PAGE_NAME).append(
				",").append(TARGET_HOST_NAV_WIDGET);
		return builder.toString();
	}

	public List<CommonSummaryTableNode> getTargetHostDetails() {
		List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;

		// Rows are a blank row, then a label row with an empty value, then the rows JSFUtils
		// derives from m_tableParm.
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		node =
				new CommonSummaryTableNode(ImageConsoleStringFetcher
						.getString("ImportTargetHostSummaryLabel"), "");
		tableDetails.add(node);
		tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(this.m_tableParm));
		return tableDetails;
	}

	@Override
	protected String getPageToBeValidatedID() {
		return "TARGET_HOST_PAGE";
	}
	
	/**
	 * Return all settings used from this bean
	 * 
	 * @return List of Settings.
	 */
	public List<Parameter> getSettingsFromBean() {
		List<Parameter> parameters = new ArrayList<Parameter>();
		// m_tableParm is left out when it is null or marked NOT_SUPPORTED, so the returned list
		// has zero or one element.
		if ((m_tableParm != null) && (m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
			parameters.add(m_tableParm);
		}
		return parameters;
	}
	
	/**
	 * Validates the page; if it is valid, runs the customization in the import bean
	 * and returns its status, which decides whether the page may be left.
	 */
	public PageStatus validate(boolean showMessages) {
		// The base status is returned unchanged whenever it is not VALID, so the import bean's
		// customization runs only after the table itself validates.
		PageStatus status = super.validate(showMessages);
		
		if ((status == PageStatus.VALID)) {
			// call customization in import bean
			return IMConsoleImportBean.getInstance().customizationCall();
		}
		return status;
	}

	@Override
	public void performPreProcessing() {
		super.performPreProcessing();
		// On later visits the collection is refreshed and listeners are told it changed, so the
		// table re-reads host data. The cast throws ClassCastException if the widget's collection
		// is of another type.
		if (!m_firstTime) {
			GenericCapabilitiesCollection navColl =
					(GenericCapabilitiesCollection) JSFUtils.getNavCollection(TARGET_HOST_NAV_WIDGET);
			navColl.refresh();
			navColl.fireCollectionChanged();
		}
		// Cleared after every call, so only the first visit skips the refresh.
		m_firstTime = false;
	}

	
}
