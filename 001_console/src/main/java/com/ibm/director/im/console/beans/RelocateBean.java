package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.relocateVirtualServers.RelocateVirtualServersStateMachine;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * Backing bean of the relocate virtual servers wizard: the host it was launched on, the plan of
 * the ensemble manager that moves the host's (or the selected) virtual servers to other hosts of
 * its system pool, and running or cancelling that plan.
 */
public class RelocateBean extends PlanBean {

	public static final String RELOCATE_TASK_ID = "com.ibm.vmc.server.core.dependency.task.RelocateTask";

	public static RelocateBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (RelocateBean) fc.getApplication().createValueBinding("#{relocateBean}").getValue(fc);
	}

	/** The host the task was launched on. */
	public IManageableElement getHost() {
		IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
		List<IManageableElement> targets = context == null ? null : context.getTargets();
		return targets == null || targets.isEmpty() ? null : targets.get(0);
	}

	public String getTargetHostName() {
		IManageableElement host = getHost();
		if (host == null) {
			return "";
		}
		Property name = host.getProperty("DisplayName", ImageLocale.current());
		return name == null ? String.valueOf(host.getObjectID()) : name.getDisplayValue();
	}

	/**
	 * Plans moving the virtual servers off the host (all of them when vsOIDs is null) and gives
	 * the plan to the wizard.
	 */
	public void getPlan(Set<Long> vsOIDs) {
		IManageableElement host = getHost();
		if (host == null) {
			setPlanFail();
			return;
		}
		Long hostOID = Long.valueOf(host.getObjectID());
		try {
			generatePlan(hostOID, "RELOCATE");
			List<PlanResult> plans = getPlans();
			RelocateVirtualServersStateMachine.getInstance().setPlanInfo(hostOID, vsOIDs, plans.get(plans.size() - 1));
		} catch (Exception e) {
			Logger.throwing(e);
			setPlanFail();
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
			diagnoseRequest(e, Level.SEVERE);
		}
	}

	/** Runs the plan as a relocation job on the host. */
	public void okAction() {
		IManageableElement host = getHost();
		List<IManageableElement> targets = new ArrayList<IManageableElement>();
		if (host != null) {
			targets.add(host);
		}
		try {
			executePlanNonInteractive(targets, RELOCATE_TASK_ID,
					ImageConsoleStringFetcher.getString("RELOCATE_TASK_NAME", ImageLocale.current()), new Date());
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		}
	}

	/** Drops the plan. */
	public void cancelAction() {
		IManageableElement host = getHost();
		if (host != null) {
			cancelPlan(Long.valueOf(host.getObjectID()));
		}
	}
}
