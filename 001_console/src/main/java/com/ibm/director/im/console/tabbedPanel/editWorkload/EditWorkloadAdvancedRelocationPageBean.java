package com.ibm.director.im.console.tabbedPanel.editWorkload;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.Hashtable;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Advanced relocation page bean.
 *
 */
@Copyright(		"\n\nLicensed Materials - Property of Acme Systems\n\n"
   + "(C) Copyright Acme Systems 2012 All Rights Reserved.\n\n"
   + "US Government Users Restricted Rights - Use, duplication or\n"
   + "disclosure restricted by GSA ADP Schedule Contract with\n"
   + "Acme Systems\n\n\n")
public class EditWorkloadAdvancedRelocationPageBean extends GenericUITableBean
implements ITabbedPanelPage
{


	/* ************************************************************************************** */
	/* ******************************* Constants ******************************************** */
	/* ************************************************************************************** */
	private final static String BEAN_NAME = "editWorkloadAdvancedRelocationPageBean";
	/**
	 * Resolves the managed bean through its EL binding, so the caller gets the instance held in
	 * the bean's scope.
	 */
	private final static String BEAN_BINDING = "#{"+BEAN_NAME+"}";

	public final static String PAGE_NAME = "editWorkloadAdvancedRelocationPage";

	public final static String COMPONENT_NAME = "advancedRelocation_virtualServersTable";

	static private final String LEARN_MORE_ADVANCED_RELOCATION_HELP_ID = "com.ibm.director.im.console.tabbedPanel.editWorkload.AdvancedRelocation";

	private static final String ADVANCED_RELOCATION_TASK_ID = "com.ibm.director.im.console.tasks.AdvancedRelocationPinningTask";
	/* ************************************************************************************** */
	/* ************************** Instance variables ************************************** */
	/* ************************************************************************************** */
	private boolean m_bCanPin = true;
	private boolean m_bFirstTime = true;

	/**
	 * Virtual server oid mapped to its requested pinned state, filled by the pinning dialog;
	 * nothing in this class empties it.
	 */
	private Hashtable<Long, Boolean> m_virtualServersToUpdate = new Hashtable<Long, Boolean>();
	
	/* ************************************************************************************** */
	/* ***************************** Public Methods *************************************** */
	/* ************************************************************************************** */

	/**
	 * returns the instance of this page bean
	 * @return the instance of this page bean
	 */
	public static EditWorkloadAdvancedRelocationPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditWorkloadAdvancedRelocationPageBean)
		fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
	}

	/**
	 * returns the page bean name (required in IPage)
	 *
	 * @return page bean name
	 */
	public String getPageName() {
		return PAGE_NAME;
	}

	// parameter id of the virtual servers table
	protected int getParameterId() { return 1000; }

	protected String getComponent() { return COMPONENT_NAME; }
	
	/**
	 * String of comma-delimited values related to the title, help id
	 * and page bean of this page.
	 */
	public String getHomeParms() {
		// Fields are joined by commas, so a comma inside the translated title would shift the
		// fields for whoever splits this string.
		return this.getTableTitle() + ","
		+ BEAN_NAME + ","
		+ this.getComponent();
	}

	/**
	 * rendered function to return whether or not this page is hidden
	 *
	 * @return true if the HA page bean reports that it is not supported
	 */
	public boolean isHidden() {
		// Follows the HA page: this page is hidden whenever that page reports it is not supported.
		return !(EditWorkloadHAPageBean.getInstance().isSupported());
	}

	protected String getTableTitle() {
		return ImageConsoleStringFetcher.getString("EditWorkloadAdvancedRelocationTableTitle");
	}

	public boolean isIconRendered() {
		return false;
	}

	public String getIconImage() {
		return "";
	}
	
	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("EditWorkloadAdvancedRelocationTitle");
	}

	public String getPropertiesTitle() {
		return null;
	}

	public String getPropertiesDescription() {
		return "PropDesc";
	}

	
	public String getEditTaskID() {
		return ADVANCED_RELOCATION_TASK_ID;
	}

	public void performPreProcessing() {
		Logger.entering();
		super.performPreProcessing();
		clearAllErrorMessages();
		// Pinning and high availability exclude each other: when the workload is HA the table is
		// disabled through isTableEnabled and an error is shown on every pre-processing pass.
		m_bCanPin = !EditWorkloadHAPageBean.getInstance().isHA();
		if (!m_bCanPin) {
			String errorMsg = ImageConsoleStringFetcher.getString("CannotPinVirtualServers",ImageLocale.current());
			FacesContext fc = FacesContext.getCurrentInstance();
			ErrorMessageHelper.displayMessage(fc, errorMsg);
		}
		Logger.exiting();
	}
	
	public PageStatus validate(boolean displayMsg) {
		return PageStatus.VALID;
	}

	public boolean isTableEnabled() {
		return m_bCanPin;
	}

	/**
	 * determines if at least one of the VS's in the table is pinned
	 * @return true if at least one VS is pinned
	 */
	public boolean isPinnedVS() {
		// A null options list leaves rows as the empty array, so the loop runs zero times and the
		// method returns false.
		ParameterList rowList = m_tableParm.getOptions();
		ParameterList rows[] = new ParameterList[0];
		if (rowList != null)
			rows = rowList.getNestedParameterLists();

		for (int i = 0; i < rows.length; i++) {
			// 1003 is the pinning flag of a row
			ParameterBoolean pinningParm = (ParameterBoolean)rows[i].getParameter(1003);
			// A row without the pinning parameter counts as not pinned; the first pinned row ends
			// the scan.
			if (pinningParm != null && pinningParm.getValue()) {
				return true;
			}
		}

		return false;
	}
	
	protected String getTableWidget() {
		return COMPONENT_NAME;
	}

	public void addVirtualServerToUpdate(long oid, boolean pinned) {
		// A second call for the same oid replaces the earlier state, so only the last choice per
		// server is kept.
		m_virtualServersToUpdate.put(new Long(oid), new Boolean(pinned));
	}
	
	public Hashtable<Long, Boolean> getVirtualServersToUpdate() {
		// Returns the live map, so changes by the caller show up in this bean.
		return m_virtualServersToUpdate;
	}

	/**
	   * Learn More links launch component specific help.
	   *
	   * @return javascript target action
	   */
	public String getHelpLinkTargetAction() {
	    return UIUsmcForm.getJavaScriptContainerClientId();
	}

	public void learnMoreLinkHandler(ActionEvent e)
	throws AbortProcessingException {
		// create help ID from the help id string.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_ADVANCED_RELOCATION_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent()
		.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}


}
