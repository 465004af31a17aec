package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Handler of the edit virtual server panel: its tabs (EditVSTabbedPanelPageSet) edit the capability (action 1) that the resource feature gives for the server the task was launched on, and OK has the virtualization service apply them.
 */
public class EditVSTabbedPanelHandler extends AbstractTabbedPanelHandler {

	/** The capability action that the panel edits. */
	public static final int ACTION = 1;

	private PageSet m_pageSet;
	private boolean m_exceptionPostUILaunch = false;
	private Throwable m_mostRecentThrowable = null;

	public static EditVSTabbedPanelHandler getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditVSTabbedPanelHandler) fc.getApplication().createValueBinding("#{editVSTabbedPanelHandler}").getValue(fc);
	}

	public PageSet getBeans() {
		if (m_pageSet == null) {
			m_pageSet = new EditVSTabbedPanelPageSet();
		}
		return m_pageSet;
	}

	/** The element the task was launched on. */
	public Long getTargetOID() {
		return JSFUtils.getLaunchTargetOID();
	}

	private List<GenericUIBean> pages() {
		List<GenericUIBean> beans = new ArrayList<GenericUIBean>();
		Iterator<IPage> pages = getBeans().getPagesIter();
		while (pages.hasNext()) {
			IPage page = pages.next();
			if (page instanceof GenericUIBean) {
				beans.add((GenericUIBean) page);
			}
		}
		return beans;
	}

	/** Fetches the panel's capability for the target and loads it into the tabs. */
	@Override
	public void performPreProcessing() {
		List<ParameterList> known = new Vector<ParameterList>();
		for (GenericUIBean page : pages()) {
			ParameterList list = page.getKnownParameters(ACTION);
			if (list != null) {
				known.add(list);
				page.setDeviceId(getTargetOID());
			}
		}
		Capability capability = new Capability(ACTION, "Edit Virtual Server", "Edit Virtual Server task",
				new ParameterList(known.toArray(new ParameterList[known.size()])));
		getCapabilities(capability);
		if (m_mostRecentThrowable != null) {
			return; // the panel shows the failure; its tabs have nothing to load
		}
		readGeneralSettings(capability);
		for (GenericUIBean page : pages()) {
			page.loadDataFromCapabilityObject(capability);
		}
	}

	/** Has the resource feature of the target fill the capability; a failure is recorded. */
	public void getCapabilities(Capability capability) {
		IVirtualizationService service = Activator.getVirtualizationService();
		m_mostRecentThrowable = null;
		m_exceptionPostUILaunch = false;
		try {
			Capability filled = service.getCapabilities(getTargetOID().longValue(), capability, ImageLocale.current(), 0);
			if (filled != null && filled != capability && filled.getKnownParameterList() != null) {
				capability.setKnownParameterList(filled.getKnownParameterList().getParameterArray());
			}
		} catch (Exception e) {
			Logger.throwing(e);
			m_mostRecentThrowable = e;
			m_exceptionPostUILaunch = true;
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		}
	}

	public boolean isExceptionThrownPostUILaunch() {
		return m_exceptionPostUILaunch;
	}

	public Throwable getMostRecentThrowable() {
		return m_mostRecentThrowable;
	}

	/**
	 * The server's settings choice of the general tab ("ACTIVE..." when the running server's
	 * settings are edited, else "INACTIVE").
	 */
	public String getGeneralSettings() {
		return m_generalSettings;
	}

	/** The settings parameter (158) of the capability: the id of its first selected value. */
	private static final int SETTINGS_SELECTION_ID = 158;

	private String m_generalSettings = "INACTIVE";

	private void readGeneralSettings(Capability capability) {
		Parameter settings = capability.getKnownParameterList() == null ? null
				: capability.getKnownParameterList().getParameter(SETTINGS_SELECTION_ID);
		if (settings instanceof ParameterSelectionList && ((ParameterSelectionList) settings).getValues() != null) {
			Selection[] selected = ((ParameterSelectionList) settings).getValues().getSelections();
			if (selected != null && selected.length > 0 && selected[0] != null) {
				m_generalSettings = selected[0].getId();
			}
		}
	}

	/** The settings as the server's system settings resource (one property a parameter). */
	private ResourceInstance toSettings() {
		ResourceInstance settings = new ResourceInstance("SystemSettings", String.valueOf(getTargetOID()), "SystemSettings");
		try {
			for (Parameter p : getSettings()) {
				settings.setProperty(new Property(String.valueOf(p.getId()), p));
			}
		} catch (ResourceCollectionException e) {
			Logger.throwing(e);
		}
		return settings;
	}
	/** The settings of the visible tabs. */
	public List<Parameter> getSettings() {
		List<Parameter> parms = new Vector<Parameter>();
		for (GenericUIBean page : pages()) {
			if (!page.isHidden()) {
				parms.addAll(page.getSettingsFromBean());
			}
		}
		return parms;
	}

	/**
	 * OK: when every visible tab allows completion, has the virtualization service apply the
	 * settings; stays on the failing tab otherwise.
	 */
	public String finishButtonAction() {
		String failing = getBeans().validateBeansForCompletion(getCurrentTab());
		if (failing != null) {
			changeTab(failing);
			return null;
		}
		try {
			Activator.getVirtualizationService().modifyVS(getTargetOID().longValue(), toSettings(), IMConsoleCreateVSBean.toResources(getSettings()), null, ImageLocale.current(), 0);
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

	@Override
	public PageStatus validate(boolean displayMessages) {
		return m_exceptionPostUILaunch ? PageStatus.ERROR : PageStatus.VALID;
	}
}
