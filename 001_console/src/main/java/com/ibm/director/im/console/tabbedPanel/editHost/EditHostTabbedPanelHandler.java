package com.ibm.director.im.console.tabbedPanel.editHost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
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
 * Handler of the edit host panel: its tabs (disks, storage, relocation) edit the capability (action 16) that the resource feature gives for the host the task was launched on, and OK has the virtualization service apply them.
 */
public class EditHostTabbedPanelHandler extends AbstractTabbedPanelHandler {

	/** The capability action that the panel edits. */
	public static final int ACTION = 16;

	private PageSet m_pageSet;
	private boolean m_exceptionPostUILaunch = false;
	private Throwable m_mostRecentThrowable = null;

	public static EditHostTabbedPanelHandler getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditHostTabbedPanelHandler) fc.getApplication().createValueBinding("#{editHostTabbedPanelHandler}").getValue(fc);
	}

	public PageSet getBeans() {
		if (m_pageSet == null) {
			m_pageSet = editHostPages();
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
		Capability capability = new Capability(ACTION, "Edit Host", "Edit Host task",
				new ParameterList(known.toArray(new ParameterList[known.size()])));
		getCapabilities(capability);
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

	private static PageSet editHostPages() {
		PageSet pages = new PageSet();
		pages.addBean(EditHostDiskPageBean.getInstance());
		pages.addBean(EditHostStoragePageBean.getInstance());
		pages.addBean(EditHostRelocationPageBean.getInstance());
		return pages;
	}

	/** The settings as the host's system settings resource (one property a parameter). */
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
			Activator.getVirtualizationService().modifyHost(getTargetOID().longValue(), toSettings(), null, null, ImageLocale.current(), 0);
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
