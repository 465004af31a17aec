package com.ibm.director.im.console.tabbedPanel.editWorkload;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.properties.HighlyAvailableProperty;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadNameWizardPageBean;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;

import javax.faces.context.FacesContext;

/**
 * Handler of the edit workload panel: its tabs (EditWorkloadTabbedPanelPageSet) show the name,
 * description and high availability of the workload the task was launched on, and OK has the
 * workload service update them.
 */
public class EditWorkloadTabbedPanelHandler extends AbstractTabbedPanelHandler {

	private PageSet m_pageSet;

	public PageSet getBeans() {
		if (m_pageSet == null) {
			m_pageSet = new EditWorkloadTabbedPanelPageSet();
		}
		return m_pageSet;
	}

	/** The workload the task was launched on. */
	public Long getTargetOID() {
		return JSFUtils.getLaunchTargetOID();
	}

	private static String value(ResourceInstance workload, String name) {
		Property property = workload.getProperty(name);
		return property == null || property.getValueObject() == null ? "" : String.valueOf(property.getValueObject());
	}

	/** Loads the workload's settings into the tabs. */
	@Override
	public void performPreProcessing() {
		try {
			ResourceInstance workload = Activator.getResourceCachingService().getResources(
					new ResourceListCriteria("WorkloadInstance", null, "OID=" + getTargetOID()))[0];
			WorkloadNameWizardPageBean.getInstance().setName(value(workload, "Name"));
			WorkloadNameWizardPageBean.getInstance().setDescription(value(workload, "Description"));
			EditWorkloadHAPageBean.getInstance().setHA(Boolean.parseBoolean(value(workload, "HighlyAvailable")));
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		}
	}

	/** OK: when every tab allows completion, updates the workload; stays on the failing tab otherwise. */
	public String finishButtonAction() {
		String failing = getBeans().validateBeansForCompletion(getCurrentTab());
		if (failing != null) {
			changeTab(failing);
			return null;
		}
		try {
			WorkloadNameWizardPageBean name = WorkloadNameWizardPageBean.getInstance();
			Activator.getWorkloadService().updateWorkload(getTargetOID(), new Property[] {new Property("Name", name.getName()),
					new Property("Description", name.getDescription()), new HighlyAvailableProperty(EditWorkloadHAPageBean.getInstance().isHA())},
					new IMEnvironment(ImageLocale.current(), null));
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
			return null;
		}
		return "";
	}

	public String cancelButtonAction() {
		reset();
		m_pageSet = null;
		return "";
	}
}
