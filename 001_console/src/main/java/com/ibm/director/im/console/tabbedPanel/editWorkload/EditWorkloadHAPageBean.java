/*
 * Holds the high-availability settings of the edit workload panel: whether the workload is highly
 * available, the relocation and remote restart choices, the priority and the advise or automate
 * option. Turning HA off keeps related state in step: setHA disables the automation radio group,
 * and handleResiliencyChange clears both recovery checkboxes in the view and in the fields.
 * Support flags set by callers decide whether the page and each checkbox render. validate blocks
 * leaving the page when HA is on and no supported recovery action is checked. The advanced
 * relocation page bean reads isSupported and isHA from here, and isHADisabled reads its pinning
 * state back.
 */
package com.ibm.director.im.console.tabbedPanel.editWorkload;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * Backing bean for the high availability page of the edit workload panel
 */
@Copyright(		"\n\nLicensed Materials - Property of Acme Systems\n\n"
   + "(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n"
   + "US Government Users Restricted Rights - Use, duplication or\n"
   + "disclosure restricted by GSA ADP Schedule Contract with\n"
   + "Acme Systems\n\n\n")
public class EditWorkloadHAPageBean extends GenericUIBean
implements ITabbedPanelPage 
{

	//is the workload highly available?
	private boolean highlyAvailable = false;

	/**
	 * Both values are strings, "0" and "1", used as radio item values; the page reads them through
	 * getPolicyAdviseValue and getPolicyAutomateValue, and automateOption starts at advise.
	 */
	private static final String AUTOMATION_PROPERTY_ADVISE = String.valueOf(0);
	private static final String AUTOMATION_PROPERTY_AUTOMATE = String.valueOf(1);

	//selected automation option
	private String automateOption = AUTOMATION_PROPERTY_ADVISE;

	//current priority of the workload
	private List<SelectItem> priorityList = null;
	/**
	 * The default of 2 matches the second entry built by getPriorityOptions, the medium label.
	 */
	private Integer priority = 2;
	/**
	 * Starts disabled because highlyAvailable starts false; setHA then keeps this the inverse of
	 * the HA flag.
	 */
	private boolean automationGroupDisabled = true;	

	// used to determine whether or not this panel is supported at all - if false,
	//  it is hidden
	private boolean hiAvailSupported = true;
	
	// similar to the above, but only applies to the relocate checkbox - if false, 
	//  it won't even render it
	private boolean m_relocationSupported = true;
	/**
	 * Checked state of the relocation box; validate counts it only while m_relocationSupported is
	 * true.
	 */
	private boolean m_relocationValue = false;
	
	// same stuff again, but for remote restart
	private boolean m_remoteRestartSupported = true;
	private boolean m_remoteRestartValue = false;	
	
	private static final String EDIT_WORKLOAD_LEARN_MORE_HELP_ID = "com.ibm.director.im.console.editWorkload.resilience.learnmore";
	private static final String EDIT_WORKLOAD_RELOCATE_HELP_ID = "com.ibm.director.im.console.editWorkload.relocate";
	private static final String EDIT_WORKLOAD_REMOTE_RESTART_HELP_ID = "com.ibm.director.im.console.editWorkload.remoteRestart";
	private static final String EDIT_WORKLOAD_NO_HA_HELP_ID = "com.ibm.director.im.console.editWorkload.noHA";


	private static final String COMPONENT_RELOCATION = "relocationCheckBox";
	private static final String COMPONENT_REMOTERESTART = "remoteRestartCheckBox";

	//page name
	public static final String PAGE_NAME = "EditWorkloadHAPageBean";

	/**
	 * When this is false, the advanced relocation page also reports itself hidden through its
	 * isHidden.
	 */
	public boolean isSupported() {
		return hiAvailSupported;
	}

	public void setSupported(boolean supported) {
		hiAvailSupported = supported;
	}
	
	public void setRelocationRecoverySupported(boolean relocationSupported) {
		m_relocationSupported = relocationSupported;
	}
	
	public void setRemoteRestartRecoverySupported(boolean remoteRestartSupported) {
		m_remoteRestartSupported = remoteRestartSupported;
	}

	/**
	 * Besides the disabled getters below, the advanced relocation page reads this in
	 * performPreProcessing and allows pinning only when it is false.
	 */
	public boolean isHA() {
		return highlyAvailable;
	}

	/**
	 * Keeps the automation radio group enabled only while HA is on, e.g. setHA(false) leaves
	 * automationGroupDisabled true.
	 */
	public void setHA(boolean highlyAvailable) {
		this.highlyAvailable = highlyAvailable;
		setRadioGroupDisabled(!highlyAvailable);
	}

	/**
	 * HA is disabled while any row of the advanced relocation table has its pinning flag set, and
	 * that page disables pinning while HA is on, so the two exclude each other from both sides.
	 */
	public boolean isHADisabled() {
		return (EditWorkloadAdvancedRelocationPageBean.getInstance()).isPinnedVS();
	}

	public static EditWorkloadHAPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditWorkloadHAPageBean)fc.getApplication()
		.createValueBinding("#{editWorkloadHAPageBean}").getValue(fc);
	}

	/**
	 * Only an HA workload is checked. Worked cases: both options supported and only remote restart
	 * checked gives supportedCount 2 and recoveryCount 1, so VALID; relocation supported, remote
	 * restart unsupported and relocation unchecked gives 1 and 0, so the message is shown and page
	 * change is prohibited; with neither option supported supportedCount is 0 and the page is
	 * VALID whatever is checked.
	 */
	public PageStatus validate(boolean displayMessages) {
		if (isHA()) {
			int supportedCount = 0;
			int recoveryCount = 0;
			
			supportedCount = m_relocationSupported ? 1 : 0;
			supportedCount = m_remoteRestartSupported ? supportedCount+1: supportedCount;
			
			// A checked value counts only if its option is supported, so a value left checked on
			// an unrendered option cannot satisfy the rule.
			recoveryCount = (m_relocationSupported && m_relocationValue) ? 1 : 0;
			recoveryCount = (m_remoteRestartSupported && m_remoteRestartValue) ? recoveryCount+1 : recoveryCount;
			
			if ( (supportedCount > 0) && (recoveryCount == 0) ) {
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("EDIT_WORKLOAD_NO_RECOVERY_ACTION"));
				return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
			}			
		}
		return PageStatus.VALID;
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	
	public void setPriorityOptions(List<SelectItem> priorityList) {
		this.priorityList = priorityList;
	}

	/**
	 * Builds the four options on first call, values 1 to 4 from high to lowest with localized
	 * labels; a list given to setPriorityOptions replaces this default and is returned as it is.
	 */
	public List<SelectItem> getPriorityOptions() {
		if(priorityList == null) {
			priorityList = new ArrayList<SelectItem>();
			priorityList.add(new SelectItem(Integer.valueOf(1), ImageConsoleStringFetcher.getString("EditWorkloadPriorityHigh")));
			priorityList.add(new SelectItem(Integer.valueOf(2), ImageConsoleStringFetcher.getString("EditWorkloadPriorityMedium")));
			priorityList.add(new SelectItem(Integer.valueOf(3), ImageConsoleStringFetcher.getString("EditWorkloadPriorityLow")));
			priorityList.add(new SelectItem(Integer.valueOf(4), ImageConsoleStringFetcher.getString("EditWorkloadPriorityLowest")));
		}
		return priorityList;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setSelectedAutomationOption(String automatedOption) {
		automateOption = automatedOption;
	}

	public String getSelectedAutomationOption() {
		return automateOption;
	}

	public String getPolicyAutomateValue() {
		return AUTOMATION_PROPERTY_AUTOMATE;
	}

	public String getPolicyAdviseValue() {
		return AUTOMATION_PROPERTY_ADVISE;
	}


	//returns the client id of the javascript container used as the help link target
	public String getHelpLinkTargetAction() {
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	public boolean isRadioGroupDisabled() {
		return automationGroupDisabled;
	}

	public void setRadioGroupDisabled(boolean automationGroupDisabled) {
		this.automationGroupDisabled = automationGroupDisabled;
	}

	/**
	 * Each learn more handler turns its constant into a task help id and launches it through the
	 * navigator GUI service taken from the current thread context; the four handlers differ only
	 * in the id.
	 */
	public void learnMoreLinkHandler(ActionEvent e)
	throws AbortProcessingException {
		// create help ID from the help id string.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(EDIT_WORKLOAD_LEARN_MORE_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent()
		.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}

	public void learnMoreLinkHandlerRelocate(ActionEvent e)
	throws AbortProcessingException {
		// create help ID from the help id string.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(EDIT_WORKLOAD_RELOCATE_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent()
		.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}

	public void learnMoreLinkHandlerRemoteRestart(ActionEvent e)
	throws AbortProcessingException {
		// create help ID from the help id string.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(EDIT_WORKLOAD_REMOTE_RESTART_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent()
		.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}

	public void learnMoreLinkHandlerNoHA(ActionEvent e)
	throws AbortProcessingException {
		// create help ID from the help id string.
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(EDIT_WORKLOAD_NO_HA_HELP_ID);
		INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent()
		.getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}
	
	//returns if this page should have an icon on the panel
	public boolean isIconRendered() {
		return false;
	}

	//returns an empty string for the icon image if the icon is not rendered
	public String getIconImage() {
		return "";
	}

	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("EditWorkload_HAPageTitle");
	}
	public String getPropertiesTitle() {
		return null;
	}

	public String getPropertiesDescription() {
		return "PropDesc";
	}

	/**
	 * The page also serves as a wizard step; it never reports itself as the last substep, and the
	 * wizard texts come from the localized strings.
	 */
	public boolean isLastSubstep() {
		return false;
	}

	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("DeployWorkloadHAInfo");
	}

	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("EditWorkload_HAPageTitle");
	}

	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("EditWorkload_HAPageTitle");
	}

	/**
	 * The new value is unboxed into the HA flag directly rather than through setHA, so only the
	 * checkbox state is changed here. Switching HA off unchecks both recovery boxes in the
	 * component tree and in the backing fields, so the next submit and validate see them cleared.
	 */
	public void handleResiliencyChange(ValueChangeEvent vce){
		Boolean resiliencyValue = (Boolean)vce.getNewValue();
		highlyAvailable = resiliencyValue;
		if (!resiliencyValue) {
			// The lookup can return null, in which case only the backing field is cleared.
			UISelectBoolean component = (UISelectBoolean)JSFUtils.findComponentInRoot(COMPONENT_RELOCATION);
			if (component != null) {
				component.setSelected(false);
			}
			m_relocationValue = false;
			
			component = (UISelectBoolean)JSFUtils.findComponentInRoot(COMPONENT_REMOTERESTART);
			if (component != null) {
				component.setSelected(false);
			}
			m_remoteRestartValue = false;
		}

	}

	/**
	 * The rendered getters follow the support flags set by callers, while the disabled getters
	 * follow the HA flag, so a supported option shows greyed out until HA is on.
	 */
	public boolean isRelocationOptionRendered() {
		return m_relocationSupported;
	}

	public boolean isRelocationOptionDisabled() {
		return !isHA();
	}

	public boolean isRelocationChecked() {
		return m_relocationValue;
	}

	public void setRelocationChecked(boolean value) {
		m_relocationValue = value;
	}

	
	public boolean isRemoteRestartOptionRendered() {
		return m_remoteRestartSupported;
	}

	public boolean isRemoteRestartOptionDisabled() {
		return !isHA();
	}

	public boolean isRemoteRestartChecked() {
		return m_remoteRestartValue;
	}

	public void setRemoteRestartChecked(boolean value) {
		m_remoteRestartValue = value;
	}
}
