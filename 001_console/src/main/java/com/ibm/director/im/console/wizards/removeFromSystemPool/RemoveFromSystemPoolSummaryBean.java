package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.model.TreeNodeImpl;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

/**
 * Summary page of the remove hosts from a system pool wizard: the plan of the ensemble manager
 * that moves the virtual servers off the chosen hosts (made when the page is shown, dropped when
 * the user goes back), and running it (or, with "remove only", removing the hosts) at Finish.
 */
public class RemoveFromSystemPoolSummaryBean extends PlanBean implements IWizardPage {

	public static final String REMOVE_HOSTS_TASK_ID = "com.ibm.ensemble.server.core.dependency.task.RemoveHostsTask";

	private boolean m_removeOnly = false;
	private boolean m_closed = false;

	public static RemoveFromSystemPoolSummaryBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (RemoveFromSystemPoolSummaryBean) fc.getApplication().createValueBinding("#{removeFromSystemPoolSummaryBean}").getValue(fc);
	}

	private List<IManageableElement> getHosts() {
		return RemoveFromSystemPoolAvailableHostsBean.getInstance().getSelectedElements();
	}

	public String getPageName() {
		return getClass().getName();
	}

	public boolean isHidden() {
		return false;
	}

	/** Plans moving the virtual servers off each chosen host. */
	public void performPreProcessing() {
		for (IManageableElement host : getHosts()) {
			try {
				generatePlan(Long.valueOf(host.getObjectID()), "REMOVE_HOST");
			} catch (Exception e) {
				Logger.throwing(e);
				setPlanFail();
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
				diagnoseRequest(e, Level.SEVERE);
			}
		}
	}

	/** Leaving the page drops its plans. */
	public void performPostProcessing() {
		for (IManageableElement host : getHosts()) {
			cancelPlan(Long.valueOf(host.getObjectID()));
		}
	}

	public void reset() {
		m_removeOnly = false;
		m_closed = false;
	}

	public PageStatus validate(boolean displayMessages) {
		return isPlanFail() || isPlanError() ? PageStatus.ERROR : PageStatus.VALID;
	}

	/** Finish: with "remove only", removes the hosts from the pool; else runs the plans as the remove hosts job. */
	public void finishPlan() {
		try {
			if (m_removeOnly) {
				for (IManageableElement host : getHosts()) {
					Activator.getServerEnsembleManager().removeHost(host.getObjectID(), null);
					RemoveFromSystemPoolStateMachine.getInstance().getEnsemble().removeHost(host.getObjectID());
				}
			} else {
				executePlanNonInteractive(getHosts(), REMOVE_HOSTS_TASK_ID,
						ImageConsoleStringFetcher.getString("REMOVE_TASK_NAME", ImageLocale.current(), new Object[] {new Date().toString()}),
						new Date());
			}
			m_closed = true;
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		}
	}

	/** The plan as a tree: a node a host, under it a node a virtual server it moves. */
	public TreeNodeImpl getPlanTree() {
		TreeNodeImpl root = new TreeNodeImpl(getPlanEndNodeText(), "folder-open", 0);
		int id = 1;
		for (PlanResult plan : getPlans()) {
			for (PlanResult.PlanEntry entry : plan.getPlanEntries()) {
				root.addChild(new TreeNodeImpl(entry.getOpname() + " " + entry.getVirtualServerOID() + " -> "
						+ entry.getPhysicalServerOID(), "folder-closed", id++));
			}
		}
		return root;
	}

	public boolean isPlanOK() {
		return !isPlanFail() && !isPlanError() && !getShowWarning();
	}

	public boolean isPlanWarn() {
		return !isPlanFail() && !isPlanError() && getShowWarning();
	}

	public boolean getClosed() {
		return m_closed;
	}

	public boolean isRemoveOnly() {
		return m_removeOnly;
	}

	public void setRemoveOnly(boolean removeOnly) {
		m_removeOnly = removeOnly;
	}

	public void checkBoxValueChanged(ValueChangeEvent event) {
		m_removeOnly = Boolean.TRUE.equals(event.getNewValue());
	}

	/** True when the plans move no virtual server. */
	public boolean isEmptyPlan() {
		for (PlanResult plan : getPlans()) {
			if (!plan.getPlanEntries().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/** True when every host of the pool is being removed. */
	public boolean isRemoveAllHosts() {
		return RemoveFromSystemPoolStateMachine.getInstance().getEnsemble() != null
				&& RemoveFromSystemPoolStateMachine.getInstance().getEnsemble().getHosts().size() == getHosts().size();
	}

	public String getOkMessage() {
		return ImageConsoleStringFetcher.getString(isRemoveAllHosts() ? "REMOVEHOST_ALL_CONTINUE" : "REMOVEHOST_CONTINUE");
	}

	public String getTargetEnsembleName() {
		return RemoveFromSystemPoolAvailableHostsBean.getInstance().getSystemPoolName();
	}

	public String getTargetHostName() {
		StringBuilder names = new StringBuilder();
		for (IManageableElement host : getHosts()) {
			Property name = host.getProperty("DisplayName", ImageLocale.current());
			names.append(names.length() == 0 ? "" : ", ").append(name == null ? String.valueOf(host.getObjectID()) : name.getDisplayValue());
		}
		return names.toString();
	}

	/** The processors and memory of the first chosen host. */
	public String getCpuCount() {
		return property("ProcessorCount");
	}

	public String getMemSize() {
		return property("Memory");
	}

	private String property(String name) {
		List<IManageableElement> hosts = getHosts();
		Property p = hosts.isEmpty() ? null : hosts.get(0).getProperty(name, ImageLocale.current());
		return p == null ? "" : p.getDisplayValue();
	}
}
