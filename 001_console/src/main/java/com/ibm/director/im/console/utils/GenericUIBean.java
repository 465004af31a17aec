package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.tabbedPanel.editHost.EditHostTabbedPanelHandler;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSTabbedPanelHandler;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * Base of the page beans of the wizards, tabbed panels and dialogs that edit the parameters of a
 * capability (deploy, create and edit virtual server, edit host, migrate). A page takes its data
 * from the capability that its container (the wizard or panel it is shown in) gets from the
 * resource feature, gives back its settings, and has fields and pages validated by the resource
 * feature through the container's target.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class GenericUIBean extends NavSessionScopedManagedBean implements IWizardPage {

	/** Containers: the deploy wizard, the edit virtual server panel, the migrate wizard, the create virtual server wizard, the edit host panel. */
	public static final int CONTAINER_DEPLOY = 0;
	public static final int CONTAINER_EDIT_VS = 1;
	public static final int CONTAINER_MIGRATE = 2;
	public static final int CONTAINER_CREATE_VS = 3;
	public static final int CONTAINER_EDIT_HOST = 4;

	/** Ids of the validation request parameters that the resource feature reads. */
	public static final int VALIDATION_TYPE_ID = 285;
	public static final int PAGE_TO_BE_VALIDATED_ID = 286;

	/** Set once the page has built its data for the current run of its wizard. */
	protected boolean isInitialized = false;

	/** The capability action that the page's data last came from. */
	protected int m_iAction = 0;

	private int m_containerType = CONTAINER_DEPLOY;

	private Long m_deviceId = null;

	private boolean m_hidden = false;

	/** Whether a refusal of the resource feature is still to be shown (as a warning). */
	private boolean m_showWarning = true;

	public int getContainerType() {
		return m_containerType;
	}

	public void setContainerType(int containerType) {
		m_containerType = containerType;
	}

	/** The target (host or server) that the container's capability is about. */
	public Long getDeviceId() {
		return m_deviceId;
	}

	public void setDeviceId(Long deviceId) {
		m_deviceId = deviceId;
	}

	public boolean isHidden() {
		return m_hidden;
	}

	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	/** The page's name in its page set: by default its class name. */
	public String getPageName() {
		return getClass().getName();
	}

	public String getWizardTitle() {
		return null;
	}

	public String getWizardTOCTitle() {
		return getWizardTitle();
	}

	public String getWizardDescription() {
		return null;
	}

	/** The page id that the resource feature validates the page under. */
	protected String getPageToBeValidatedID() {
		return getPageName();
	}

	/** The parameters this page asks of the capability with this action; null when none. */
	public ParameterList getKnownParameters(int action) {
		return null;
	}

	/** Takes the page's data from the capability. */
	public void loadDataFromCapabilityObject(Capability capability) {
		if (capability != null) {
			m_iAction = capability.getId();
		}
	}

	/** The page's settings as parameters. */
	public List<Parameter> getSettingsFromBean() {
		return new Vector<Parameter>();
	}

	public void save() {
	}

	public void reset() {
		m_iAction = 0;
	}

	public void performPreProcessing() {
	}

	public void performPostProcessing() {
	}

	public PageStatus validate(boolean displayMessages) {
		return PageStatus.VALID;
	}

	public String getDefaultAjaxRefreshSubmitOnStart() {
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
	}

	public String getDefaultAjaxRefreshSubmitOnComplete() {
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
	}

	public String getDefaultAjaxRefreshSubmitOnError() {
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
	}

	protected String getNLSString(String key) {
		return ImageResourceBundle.getString(key);
	}

	public static void displayMessage(String key) {
		IMConsoleBaseBean.displayMessage(key);
	}

	public static void displayTMSMessage(String key) {
		IMConsoleBaseBean.displayTMSMessage(key);
	}

	public static void displayTMSMessage(String key, Object[] parameters) {
		IMConsoleBaseBean.displayTMSMessage(key, parameters);
	}

	public static void clearAllErrorMessages() {
		ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
	}

	/** True when the page is in the edit virtual server panel of an active (running) server. */
	public boolean isEditVSActiveSettings() {
		if (getContainerType() != CONTAINER_EDIT_VS) {
			return false;
		}
		String settings = EditVSTabbedPanelHandler.getInstance().getGeneralSettings();
		return settings != null && settings.startsWith("ACTIVE");
	}

	/** Whether the page shows its message box (the messages of the request); it does. */
	public boolean isMessageRendered() {
		return true;
	}

	/** Runs the console task of that id (a page or dialog task) on the console page. */
	public void activateTask(String taskID) {
		ITask task = UsmiService.Task == null ? null : UsmiService.Task.getByTaskID(taskID);
		if (task instanceof DefaultUserInterfaceTask) {
			((DefaultUserInterfaceTask) task).execute(null);
		} else {
			Logger.warning("No console task " + taskID);
		}
	}

	/**
	 * Has the container fill the capability's parameters from the resource feature, for the
	 * container's target.
	 */
	public void getCapabilityViaContainer(Capability capability) {
		switch (getContainerType()) {
		case CONTAINER_EDIT_VS:
			EditVSTabbedPanelHandler.getInstance().getCapabilities(capability);
			break;
		case CONTAINER_MIGRATE:
			IMConsoleMigrateBean.getInstance().getCapabilities(capability);
			break;
		case CONTAINER_CREATE_VS:
			IMConsoleCreateVSBean.getInstance().getCapabilitiesForCreateVS(capability);
			break;
		case CONTAINER_EDIT_HOST:
			EditHostTabbedPanelHandler.getInstance().getCapabilities(capability);
			break;
		default:
			IMConsoleDeployImageBean.getInstance().getCapabilities(capability);
		}
	}

	/** The target of the container: the server or host that the resource feature validates for. */
	protected Long getContainerTarget() {
		switch (getContainerType()) {
		case CONTAINER_EDIT_VS:
			return EditVSTabbedPanelHandler.getInstance().getTargetOID();
		case CONTAINER_MIGRATE:
			return IMConsoleMigrateBean.getInstance().getTargetOID();
		case CONTAINER_CREATE_VS:
			return IMConsoleCreateVSBean.getInstance().getTargetOID();
		case CONTAINER_EDIT_HOST:
			return EditHostTabbedPanelHandler.getInstance().getTargetOID();
		default:
			String target = IMConsoleDeployImageBean.getInstance().getTargetID();
			return target == null ? null : Long.valueOf(target);
		}
	}

	/**
	 * Has the resource feature validate a field (FIELD) or a page (PAGE): the request carries the
	 * validation type, the page, the field (if any) and the settings it depends on (else the page's own).
	 * Returns false, with the resource feature's message shown, when it refuses.
	 */
	public boolean validateToResourceFeature(ParameterText validationType, ParameterText pageToBeValidated,
			Parameter parameter, List<? extends Parameter> settings) {
		List<Parameter> request = new ArrayList<Parameter>();
		if (validationType != null) {
			request.add(validationType);
		}
		if (pageToBeValidated != null) {
			request.add(pageToBeValidated);
		}
		if (parameter != null) {
			request.add(parameter);
		}
		request.addAll(settings != null ? settings : getSettingsFromBean());
		Capability capability = new Capability(m_iAction, new ParameterList(request));
		IVirtualizationService service = Activator.getVirtualizationService();
		Long target = getContainerTarget();
		if (service == null || target == null) {
			return true;
		}
		try {
			service.validate(target.longValue(), capability, ImageLocale.current(), 0);
			return true;
		} catch (Exception e) {
			Logger.throwing(e);
			if (m_showWarning) {
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
				m_showWarning = false;
			}
			return false;
		}
	}

	public boolean getShowWarning() {
		return m_showWarning;
	}

	public void setShowWarning(boolean showWarning) {
		m_showWarning = showWarning;
	}

	/** Has the resource feature validate one field of this page, with the settings it depends on. */
	public boolean validateField(Parameter parameter, List<? extends Parameter> settings) {
		ParameterText validationType = new ParameterText(VALIDATION_TYPE_ID, "validation type", "validation type");
		validationType.setValue("FIELD");
		ParameterText page = new ParameterText(PAGE_TO_BE_VALIDATED_ID, "requesting Page", "requesting page");
		page.setValue(getPageToBeValidatedID());
		return validateToResourceFeature(validationType, page, parameter, settings);
	}

	/** Has the container validate the customization (the step's settings) with its service. */
	public PageStatus validateStep(CustomizationCollection cust) {
		boolean valid;
		switch (getContainerType()) {
		case CONTAINER_MIGRATE:
			valid = IMConsoleMigrateBean.getInstance().validateStep(cust);
			break;
		case CONTAINER_EDIT_VS:
		case CONTAINER_CREATE_VS:
		case CONTAINER_EDIT_HOST:
			valid = validateToResourceFeature(null, null, null, cust.getCapabilities().getKnownParameterList() == null ? null
					: java.util.Arrays.asList(cust.getCapabilities().getKnownParameterList().getParameterArray()));
			break;
		default:
			valid = IMConsoleDeployImageBean.getInstance().validateStep(cust);
		}
		return valid ? PageStatus.VALID : PageStatus.ERROR;
	}

	/**
	 * Records a failure with the ensemble manager's diagnostics, with the customization and the
	 * data the caller gives; never throws.
	 */
	public void diagnoseRequest(Exception e, CustomizationCollection cust, String name, String desc, String data, Level level) {
		try {
			ServerEnsembleManager sem = Activator.getEMServerService();
			DataObject dataObject = Activator.getDataObject();
			if (sem != null) {
				if (cust != null && cust.getCapabilities() != null) {
					dataObject.setProperty("Customization. ", String.valueOf(cust.getCapabilities().getKnownParameterList()));
				}
				if (name != null) {
					dataObject.setProperty("Name. ", name);
				}
				if (desc != null) {
					dataObject.setProperty("Description. ", desc);
				}
				if (data != null) {
					dataObject.setProperty("Data. ", data);
				}
				dataObject.setProperty("Page. ", getPageName());
				sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
			}
		} catch (Exception ex) {
			// diagnostics never hide the failure being handled
		}
	}
}
