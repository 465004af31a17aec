package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerStateMachine;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVSSourceForPowerBean;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerNamePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployCreateVirtualServerSourcePageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Backing bean of the create virtual server wizard: the host it creates on (the task's target),
 * the create capability (action 4) that the resource feature fills for the wizard's pages, and the
 * scheduling of the create task.
 */
public class IMConsoleCreateVSBean extends IMConsoleBaseBean {

	/** The capability action of creating a virtual server. */
	public static final int CREATE_VS_ACTION = 4;
	/** The capability of the wizard's first pages (name, operating system), which the first call asks for. */
	public static final int CREATE_VS_SOURCE_ACTION = 3;

	public static final String CREATE_VS_TASK_ID = "com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer";

	private boolean m_firstCall = true;
	private boolean m_exceptionPreUILaunch = false;
	private boolean m_exceptionPostUILaunch = false;
	private Throwable m_mostRecentThrowable = null;

	public static IMConsoleCreateVSBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (IMConsoleCreateVSBean) fc.getApplication().createValueBinding("#{imConsoleCreateVSBean}").getValue(fc);
	}

	/** The hosts the task was launched on. */
	public List<IManageableElement> getTargets() {
		IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
		return context == null || context.getTargets() == null ? new ArrayList<IManageableElement>() : context.getTargets();
	}

	public boolean isTargetedToServer() {
		return !getTargets().isEmpty();
	}

	public Long getTargetOID() {
		return isTargetedToServer() ? Long.valueOf(getTargets().get(0).getObjectID()) : null;
	}

	public String getFirstTargetName() {
		if (!isTargetedToServer()) {
			return "";
		}
		Property name = getTargets().get(0).getProperty("DisplayName", ImageLocale.current());
		return name == null ? String.valueOf(getTargetOID()) : name.getDisplayValue();
	}

	/** The next capability call is the first again (before the wizard's pages are shown). */
	public void resetFirstCall() {
		m_firstCall = true;
		m_exceptionPreUILaunch = false;
		m_exceptionPostUILaunch = false;
		m_mostRecentThrowable = null;
	}

	public boolean isExceptionThrownPreUILaunch() {
		return m_exceptionPreUILaunch;
	}

	public boolean isExceptionThrownPostUILaunch() {
		return m_exceptionPostUILaunch;
	}

	public Throwable getMostRecentThrowable() {
		return m_mostRecentThrowable;
	}

	private List<GenericUIBean> pages() {
		List<GenericUIBean> beans = new ArrayList<GenericUIBean>();
		Iterator<IPage> pages = CreateVirtualServerStateMachine.getInstance().getPageSet().getPagesIter();
		while (pages.hasNext()) {
			IPage page = pages.next();
			if (page instanceof GenericUIBean) {
				beans.add((GenericUIBean) page);
			}
		}
		return beans;
	}

	/** Fetches the create capability of the wizard's pages and loads it into them. */
	public void getCapabilitiesForCreateVS() {
		int action = m_firstCall ? CREATE_VS_SOURCE_ACTION : CREATE_VS_ACTION;
		List<ParameterList> known = new Vector<ParameterList>();
		List<GenericUIBean> asking = new ArrayList<GenericUIBean>();
		for (GenericUIBean page : pages()) {
			// the source step's pages (name, operating system or source server) take the first call
			boolean sourceStep = page instanceof CreateVirtualServerNamePageBean || page instanceof CreateVSSourceForPowerBean
				|| page instanceof ImageDeployCreateVirtualServerSourcePageBean;
			ParameterList list = action == CREATE_VS_SOURCE_ACTION && !sourceStep ? null : page.getKnownParameters(action);
			if (list != null && sourceStep && action == CREATE_VS_ACTION) {
				for (Parameter chosen : page.getSettingsFromBean()) { // the later calls carry the source step's choices
					list.setParameter(chosen);
				}
			}
			if (list != null) {
				known.add(list);
				asking.add(page);
				page.setDeviceId(getTargetOID());
			}
		}
		Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task",
				new ParameterList(known.toArray(new ParameterList[known.size()])));
		getCapabilitiesForCreateVS(capability);
		if (m_mostRecentThrowable == null) {
			for (GenericUIBean page : asking) { // the pages that take part in this action
				page.loadDataFromCapabilityObject(capability);
			}
		}
	}

	/**
	 * Has the resource feature of the target host fill the capability; a failure is recorded as
	 * before or after the wizard's pages were first shown.
	 */
	public void getCapabilitiesForCreateVS(Capability capability) {
		boolean first = m_firstCall;
		m_firstCall = false;
		m_mostRecentThrowable = null;
		IVirtualizationService service = Activator.getVirtualizationService();
		try {
			if (service == null || getTargetOID() == null) {
				throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
			}
			Capability filled = service.getCapabilities(getTargetOID().longValue(), capability, ImageLocale.current(), 0);
			if (filled != null && filled != capability && filled.getKnownParameterList() != null) {
				capability.setKnownParameterList(filled.getKnownParameterList().getParameterArray());
			}
		} catch (Exception e) {
			Logger.throwing(e);
			m_mostRecentThrowable = e;
			if (first) {
				m_exceptionPreUILaunch = true;
			} else {
				m_exceptionPostUILaunch = true;
			}
		}
	}

	/** The settings of the visible pages, as the create capability. */
	public Capability getCurrentCapabilities() {
		List<Parameter> parms = new Vector<Parameter>();
		for (GenericUIBean page : pages()) {
			if (!page.isHidden()) {
				parms.addAll(page.getSettingsFromBean());
			}
		}
		return new Capability(CREATE_VS_ACTION, "Create Virtual Server", "Create Virtual Server task", new ParameterList(parms));
	}

	/** One summary row a setting of the visible pages. */
	public List<CommonSummaryTableNode> getSummary() {
		List<CommonSummaryTableNode> rows = new ArrayList<CommonSummaryTableNode>();
		rows.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SummaryTargetHost"), getFirstTargetName()));
		for (Parameter p : getCurrentCapabilities().getKnownParameterList().getParameterArray()) {
			rows.add(new CommonSummaryTableNode(p.getLabel(), String.valueOf(p)));
		}
		return rows;
	}

	/** Schedules the create task on the target host with the wizard's settings. */
	public void scheduleCreateVS() throws MessageException {
		ITask task = UsmiService.Task == null ? null : UsmiService.Task.getByTaskID(CREATE_VS_TASK_ID);
		if (task == null) {
			throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
		}
		List<Property> parms;
		try {
			parms = VSMCreateVirtualServer.packParms(new ArrayList<Property>(), -1L, null,
				toResources(Arrays.asList(getCurrentCapabilities().getKnownParameterList().getParameterArray())), ImageLocale.current());
		} catch (Exception e) {
			throw new MessageException(e.getMessage());
		}
		TaskActivator.schedule(task, getTargets(), parms);
	}

	/** The resources that the settings name (a table's by its rows), each with the properties of its parameters, as the create and modify tasks take them. */
	public static ResourceList toResources(List<Parameter> settings) {
		ResourceList resources = new ResourceList("");
		for (Parameter p : settings) {
			ParameterList rows = p instanceof ParameterTable ? ((ParameterTable) p).getValues() : null;
			for (ParameterList row : rows == null || rows.getNestedParameterLists() == null ? new ParameterList[0] : rows.getNestedParameterLists()) {
				for (ResourceInstance r : toResources(Arrays.asList(row.getParameterArray())).getResources()) {
					resources.addResourceInstance(r);
				}
			}
			if (p.getResourceId() != null && p.getProperty() != null && p.getProperty().getValueObject() != null) {
				ResourceInstance r = resources.getResourceInstance(p.getResourceId());
				if (r == null) {
					r = new ResourceInstance(p.getResourceInstanceName(), p.getResourceId(), p.getResourceInstanceType());
					resources.addResourceInstance(r);
				}
				r.setProperty(p.getProperty());
			}
		}
		return resources;
	}
}
