package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Base of the beans that move virtual servers off hosts through a plan of the ensemble (system
 * pool) manager (remove a host, enter maintenance mode, relocate): the plan is generated for the
 * host(s), shown, and either run as a job or cancelled. Also shows the message of a started job.
 */
public class PlanBean extends IMConsoleBaseBean {

	/** Name of the job id and of the plan id in the data of a job. */
	public static final String JOB_ID = "JobID";
	public static final String PLAN_ID = "PLAN_ID";

	private final List<PlanResult> m_plans = new ArrayList<PlanResult>();
	private final List<Long> m_planHosts = new ArrayList<Long>();
	private boolean m_planFail = false;
	private boolean m_showWarning = false;
	private String m_planEndNodeText = "";

	/**
	 * Shows the message that a job started on the console page, with the job's id and the
	 * properties of the action as its data.
	 */
	public static void displayMsgJobID(long jobID, LocalizedMessage message, List<Property> properties) {
		List<Property> data = new ArrayList<Property>();
		try {
			data.add(new Property(JOB_ID, String.valueOf(jobID)));
		} catch (ResourceCollectionException e) {
			Logger.throwing(e);
		}
		if (properties != null) {
			data.addAll(properties);
		}
		ErrorMessageHelper.displayMessageOnPortlet(ConsoleThreadContext.getCurrent().getPortletRequest(), data, message);
	}

	public INavGuiService getGuiService() {
		return DefaultUserInterfaceTask.getGuiService();
	}

	/** Has the ensemble manager plan moving the virtual servers off the host. */
	public void generatePlan(Long hostOID, String planType) throws EMException {
		ServerEnsembleManager sem = Activator.getServerEnsembleManager();
		if (sem == null) {
			throw new EMException("No ensemble manager");
		}
		PlanResult plan = sem.generateEvacuationPlan(hostOID.longValue(), planType);
		m_plans.add(plan);
		m_planHosts.add(hostOID);
		// The warning of an earlier host's plan that is still held stays on.
		m_showWarning = (m_plans.size() > 1 && m_showWarning) || (plan.isSoftViolationOnly() && !plan.getViolationEntries().isEmpty());
		if (!plan.isValidPlan() && !plan.isSoftViolationOnly()) {
			setPlanFail();
		}
	}

	/** A plan for each of the hosts. */
	public void generatePlan(Set<Long> hostOIDs, String planType) throws EMException {
		for (Long hostOID : hostOIDs) {
			generatePlan(hostOID, planType);
		}
	}

	/** Drops the plans made for the host. */
	public void cancelPlan(Long hostOID) {
		ServerEnsembleManager sem = Activator.getServerEnsembleManager();
		for (int i = m_plans.size() - 1; i >= 0; i--) {
			if (m_planHosts.get(i).equals(hostOID)) {
				if (sem != null) {
					sem.cancelEvacuation(hostOID.longValue(), m_plans.get(i).getPlanId());
				}
				m_plans.remove(i);
				m_planHosts.remove(i);
			}
		}
	}

	public List<PlanResult> getPlans() {
		return m_plans;
	}

	/** Runs the plans as a job of the task (by id) on the targets, starting now or at the time given. */
	public IJob executePlanNonInteractive(List<IManageableElement> targets, String taskID, String jobName, Date startTime)
			throws MessageException {
		IJobService jobs = Activator.getJobService();
		ITask task = Activator.getTaskService() == null ? null : Activator.getTaskService().getByTaskID(taskID);
		if (jobs == null || task == null) {
			throw new MessageException("No task " + taskID);
		}
		List<Property> data = new ArrayList<Property>();
		try {
			for (PlanResult plan : m_plans) {
				data.add(new Property(PLAN_ID, plan.getPlanId()));
			}
		} catch (ResourceCollectionException e) {
			throw new MessageException(e.getMessage());
		}
		List<ITask> tasks = new ArrayList<ITask>();
		tasks.add(task);
		long jobID = jobs.addJob(jobName, tasks, targets, 0, 10, 15, startTime, null, null, 0, 0, 0, 0, 0, 0, new int[0], data);
		IJob job = jobs.getJob(jobID);
		jobs.executeJob(job, data);
		Logger.info("Started job " + jobID + " of " + taskID);
		return job;
	}

	public void setPlanFail() {
		m_planFail = true;
	}

	public boolean isPlanFail() {
		return m_planFail;
	}

	/** True when a plan breaks a rule that it may not break. */
	public boolean isPlanError() {
		for (PlanResult plan : m_plans) {
			if (!plan.isValidPlan() && !plan.isSoftViolationOnly()) {
				return true;
			}
		}
		return false;
	}

	public boolean getShowWarning() {
		return m_showWarning;
	}

	public void setShowWarning(boolean showWarning) {
		m_showWarning = showWarning;
	}

	public String getPlanEndNodeText() {
		return m_planEndNodeText;
	}

	public void setPlanEndNodeText(String text) {
		m_planEndNodeText = text;
	}
}
