/*
 * Backs the capture wizard's operating-system page, a table page on GenericUITableBean whose table
 * parameter has id 215 and is shown in the "operatingSystemNavWidget" navigator.
 * getKnownParameters declares that table parameter for mode 17. loadDataFromCapabilityObject lets
 * the superclass load the capability, reads parameter 377 for the footnote and refreshes the
 * widget. getOperatingSystemData and getSettingsFromBean both read the inherited m_tableParm, so
 * they have data only after that load has set it.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")

public class ImageCaptureOperatingSystemPageBean extends GenericUITableBean {
	
	// beans
	private final static String IMAGE_CAPTURE_OPERATING_SYSTEM_PAGE_BEAN = "imageCaptureOperatingSystemPageBean"; //$NON-NLS-1$
	private final static String OPERATING_SYSTEM_NAV_WIDGET = "operatingSystemNavWidget"; //$NON-NLS-1$
	
	// pages
	public static final String PAGE_NAME = "imageCaptureOperatingSystemPage"; //$NON-NLS-1$
	
	private static final int PARAMETER_TABLE = 215;
	
	private ParameterBoolean m_hideFootnoteParm = null;
	/**
	 * Starts as NOT_SUPPORTED, so the footnote renders until a capability supplies parameter 377
	 * with another visibility.
	 */
	private Parameter.Visible m_hideFootnoteParmVisibility = Parameter.Visible.NOT_SUPPORTED;
	
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("CaptureWizardOsPageTitle");
	}
	
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("CaptureWizardOsPageTitle");
	}
	
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("CaptureWizardOsPageDescription");
	}
	
	public String getPageName() {
		return PAGE_NAME;
	}

	protected int getParameterId() {
		return PARAMETER_TABLE;
	}
	
	protected String getComponent() {
		return OPERATING_SYSTEM_NAV_WIDGET;
	}
	
	public static ImageCaptureOperatingSystemPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Resolves the managed bean through a JSF value expression on the current FacesContext, so
		// callers get the instance the pages bind to; it needs an active faces request.
		return (ImageCaptureOperatingSystemPageBean)fc.getApplication().createValueBinding(
				"#{" + IMAGE_CAPTURE_OPERATING_SYSTEM_PAGE_BEAN + "}").getValue(fc);
	}
	
	public ParameterList getKnownParameters(int mode)
	{
		// add
		if (mode == 17)
		{	
			Parameter[] parms = new Parameter[1];
            parms[0] = new ParameterTable(PARAMETER_TABLE, "Operating System", "Operating System", 0L, 0L);
            return new ParameterList("CaptureVSOperatingSystemBean", parms);
		}
		// Every other mode returns null, so callers must handle a missing list.
		return null;
	}
	
	public void loadDataFromCapabilityObject(Capability capObj)
    {
        super.loadDataFromCapabilityObject(capObj);
        
        ParameterList knownParms = capObj.getKnownParameterList();
        
        // The cast expects parameter 377, when present, to be a ParameterBoolean; another type
        // throws ClassCastException. If it is absent, the visibility from an earlier load is kept.
        m_hideFootnoteParm = (ParameterBoolean)knownParms.getParameter(377);
        if (m_hideFootnoteParm != null)
        	m_hideFootnoteParmVisibility = m_hideFootnoteParm.getVisibility();

        // Refreshes the navigator's collection so the table re-reads the data that was just
        // loaded.
        JSFUtils.refreshCollection(OPERATING_SYSTEM_NAV_WIDGET);
    }
	
	public String getAddTaskID() {
		// All three task ids are empty strings.
		return ("");
	}

	public String getEditTaskID() {
		return ("");
	}

	public String getRemoveTaskID() {
		return ("");
	}
	
	public String getHomeParms() {
		// Joins three values with commas, e.g.
		// "<title>,imageCaptureOperatingSystemPageBean,operatingSystemNavWidget".
		return (getWizardTitle() + "," + IMAGE_CAPTURE_OPERATING_SYSTEM_PAGE_BEAN + "," + OPERATING_SYSTEM_NAV_WIDGET);
	}
	
	// get the list of operating system summaries
	public List<CommonSummaryTableNode> getOperatingSystemData() {
		// Converts the table parameter into summary rows for the page.
		return (JSFUtils.getTableSummaryInTableForm(m_tableParm));
	}
	
	protected String getPageToBeValidatedID() {
		return "OPERATING_SYSTEM_PAGE";
	}
	
	public List<Parameter> getSettingsFromBean() {
		List<Parameter> parameters = new Vector<Parameter>();
		
		// Leaves the table out when it is unset or NOT_SUPPORTED, so the list can be empty but is
		// never null.
		if (m_tableParm != null && m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			parameters.add(m_tableParm);
		}
		
		return parameters;
	}
	
	public boolean isFootnoteRendered() {
		// True when parameter 377 was absent or reported NOT_SUPPORTED, so a supported hide
		// parameter suppresses the footnote.
		return (m_hideFootnoteParmVisibility == Parameter.Visible.NOT_SUPPORTED);
	}
}
