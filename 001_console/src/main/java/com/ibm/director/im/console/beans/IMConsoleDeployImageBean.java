package com.ibm.director.im.console.beans;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.interfaces.EActionType;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployStateMachine;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Backing bean of the deploy virtual appliance wizard: the virtual appliance (image) and the
 * target (a host or system pool for a new server, or an existing server) that the user chose or
 * launched the task on, the customization that the image service gives for them and loads into
 * the wizard's pages, its validation, and the deploy itself.
 */
public class IMConsoleDeployImageBean extends IMConsoleBaseBean {

	/** The capability action of deploying a virtual appliance. */
	public static final int DEPLOY_ACTION = 4;

	private String m_imageID = null;
	private String m_imageName = null;
	private String m_targetID = null;
	private String m_targetType = EActionType.DEPLOY_INTO_NEW.getValue();
	private List<CustomizationCollection> m_customizations = new ArrayList<CustomizationCollection>();
	private EnvelopeType m_envelope = null;
	private Parameter m_planIDParameter = null;
	private List<UIObjectBean> m_storagePools = new ArrayList<UIObjectBean>();

	public IMConsoleDeployImageBean() {
		// A task launched on a virtual appliance deploys it; one launched on a server or a pool
		// deploys to it.
		for (IManageableElement target : getLaunchTargets()) {
			if ("VirtualAppliance".equals(target.getResourceType())) {
				setImage(String.valueOf(target.getObjectID()), name(target));
			} else {
				m_targetID = String.valueOf(target.getObjectID());
			}
		}
	}

	public static IMConsoleDeployImageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (IMConsoleDeployImageBean) fc.getApplication().createValueBinding("#{imConsoleDeployImageBean}").getValue(fc);
	}

	private static List<IManageableElement> getLaunchTargets() {
		FacesContext fc = FacesContext.getCurrentInstance();
		IUserInterfaceActivationContext context = fc == null ? null
				: (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(fc, "ACTIVATION_CONTEXT_KEY");
		return context == null || context.getTargets() == null ? Collections.<IManageableElement>emptyList() : context.getTargets();
	}

	private static String name(IManageableElement element) {
		Property name = element.getProperty("DisplayName", ImageLocale.current());
		return name == null ? String.valueOf(element.getObjectID()) : name.getDisplayValue();
	}

	private static IManageableElement element(String oid) {
		if (oid == null || UsmiService.ManageableElement == null) {
			return null;
		}
		return UsmiService.ManageableElement.getByID(Long.parseLong(oid));
	}

	public boolean isTargetedToVirtualAppliance() {
		for (IManageableElement target : getLaunchTargets()) {
			if ("VirtualAppliance".equals(target.getResourceType())) {
				return true;
			}
		}
		return false;
	}

	public boolean isTargetedToServer() {
		for (IManageableElement target : getLaunchTargets()) {
			if (!"VirtualAppliance".equals(target.getResourceType())) {
				return true;
			}
		}
		return false;
	}

	public void setImage(String imageID, String imageName) {
		m_imageID = imageID;
		m_imageName = imageName;
	}

	public String getImageID() {
		return m_imageID;
	}

	public String getImageName() {
		return m_imageName;
	}

	public boolean isImageSelected() {
		return m_imageID != null;
	}

	/** The target and how it is deployed to (EActionType value: deploy_new or deploy_existing). */
	public void setTarget(String targetID, String targetType) {
		m_targetID = targetID;
		m_targetType = targetType;
	}

	public String getTargetID() {
		return m_targetID;
	}

	public boolean isDeployExisting() {
		return EActionType.DEPLOY_INTO_EXISTING.getValue().equals(m_targetType);
	}

	public boolean isDeployNew() {
		return !isDeployExisting();
	}

	/** True when the target is a system pool (the pool then places the new server). */
	public boolean isTargetSystemPool() {
		IManageableElement target = element(m_targetID);
		return target != null && target.getResourceType() != null && target.getResourceType().contains("SystemPool");
	}

	public String getFirstTargetName() {
		IManageableElement target = element(m_targetID);
		return target == null ? "" : name(target);
	}

	private boolean hasTargets(ResourceListCriteria criteria) {
		if (criteria == null || UsmiService.ManageableElement == null) {
			return false;
		}
		ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
		rcc.setResourceListCriteria(new ResourceListCriteria[] {criteria});
		try {
			List<IManageableElement> found = UsmiService.ManageableElement.getByCriteria(rcc);
			return found != null && !found.isEmpty();
		} catch (com.ibm.sysmgmt.utils.MessageException e) {
			return false;
		}
	}

	/** True when there is a host that the image can be deployed to as a new server. */
	public boolean hasHosts() {
		ImageService service = Activator.getIMService();
		try {
			return service != null && m_imageID != null && hasTargets(service.getDeployNewTargetCriteria(null, null,
					Long.valueOf(m_imageID), new IMEnvironment(ImageLocale.current(), null)));
		} catch (IMException e) {
			return false;
		}
	}

	/** True when there is an existing server that the image can be deployed to. */
	public boolean hasSystems() {
		ImageService service = Activator.getIMService();
		try {
			return service != null && m_imageID != null
					&& hasTargets(service.getDeployExistingTargetCriteria(Long.valueOf(m_imageID), new IMEnvironment(ImageLocale.current(), null)));
		} catch (IMException e) {
			return false;
		}
	}

	public List<UIObjectBean> getStoragePools() {
		return m_storagePools;
	}

	public EnvelopeType getOvfEnvelope() {
		return m_envelope;
	}

	public void setEnvelopeOVF(EnvelopeType envelope) {
		m_envelope = envelope;
	}

	/** The evacuation plan that a system pool target made for the deploy, if any. */
	public Parameter getPlanIDParameter() {
		return m_planIDParameter;
	}

	private List<GenericUIBean> pages() {
		List<GenericUIBean> beans = new ArrayList<GenericUIBean>();
		Iterator<IPage> pages = ImageDeployStateMachine.getInstance().getPageSet().getPagesIter();
		while (pages.hasNext()) {
			IPage page = pages.next();
			if (page instanceof GenericUIBean) {
				beans.add((GenericUIBean) page);
			}
		}
		return beans;
	}

	/** The empty customization of the deploy: what the wizard's pages ask. */
	private CustomizationCollection emptyCustomization() {
		List<ParameterList> known = new Vector<ParameterList>();
		for (GenericUIBean page : pages()) {
			ParameterList list = page.getKnownParameters(DEPLOY_ACTION);
			if (list != null) {
				known.add(list);
				page.setDeviceId(m_targetID == null ? null : Long.valueOf(m_targetID));
			}
		}
		CustomizationCollection cust = new CustomizationCollection();
		cust.setCapabilities(new Capability(DEPLOY_ACTION, "Deploy Virtual Appliance", "Deploy Virtual Appliance task",
				new ParameterList(known.toArray(new ParameterList[known.size()]))));
		return cust;
	}

	/** Has the image service fill the customization for the image and the target. */
	private void customize(CustomizationCollection cust) {
		ImageService service = Activator.getIMService();
		IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
		Long image = Long.valueOf(m_imageID);
		Long target = Long.valueOf(m_targetID);
		try {
			if (isDeployExisting()) {
				CustomizationCollection filled = service.getDeployExistingCustomization(image, Collections.singletonList(target), cust, env);
				m_customizations = new ArrayList<CustomizationCollection>(Collections.singletonList(filled == null ? cust : filled));
			} else {
				List<CustomizationCollection> filled = service.getDeployNewCustomization(image, target,
						new ArrayList<CustomizationCollection>(Collections.singletonList(cust)), env);
				m_customizations = filled == null || filled.isEmpty() ? new ArrayList<CustomizationCollection>(Collections.singletonList(cust)) : filled;
			}
		} catch (IMException e) {
			Logger.throwing(e);
			m_customizations = new ArrayList<CustomizationCollection>(Collections.singletonList(cust));
			throw new RuntimeException(e.getMessage(), e);
		}
		Capability result = m_customizations.get(0).getCapabilities();
		if (result != null && result != cust.getCapabilities() && result.getKnownParameterList() != null) {
			cust.getCapabilities().setKnownParameterList(result.getKnownParameterList().getParameterArray());
		}
	}

	/** Gets the customization for the chosen image and target and loads it into the pages. */
	public PageStatus customizationCall() {
		if (m_imageID == null || m_targetID == null) {
			return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
		}
		CustomizationCollection cust = emptyCustomization();
		try {
			customize(cust);
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage() != null ? e.getMessage()
					: ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current()));
			diagnoseRequest(e, m_imageName, null, Long.valueOf(m_targetID), java.util.logging.Level.SEVERE);
			return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
		}
		for (GenericUIBean page : pages()) {
			page.loadDataFromCapabilityObject(cust.getCapabilities());
		}
		return PageStatus.VALID;
	}

	/** Fills the capability (of a page or dialog of the wizard) for the image and the target. */
	public void getCapabilities(Capability capability) {
		CustomizationCollection cust = new CustomizationCollection();
		cust.setCapabilities(capability);
		try {
			customize(cust);
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		}
	}

	/** Has the target's resource feature validate the step's settings; false, with its message, when it refuses. */
	@Override
	public boolean validateStep(CustomizationCollection cust) {
		IVirtualizationService service = Activator.getVirtualizationService();
		if (service == null || m_targetID == null) {
			return true;
		}
		try {
			service.validate(Long.parseLong(m_targetID), cust.getCapabilities(), ImageLocale.current(), 0);
			return true;
		} catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
			return false;
		}
	}

	/** The settings of the visible pages, as the deploy capability. */
	public Capability getCurrentCapabilities() {
		List<Parameter> parms = new Vector<Parameter>();
		for (GenericUIBean page : pages()) {
			if (!page.isHidden()) {
				parms.addAll(page.getSettingsFromBean());
			}
		}
		if (m_planIDParameter != null) {
			parms.add(m_planIDParameter);
		}
		return new Capability(DEPLOY_ACTION, "Deploy Virtual Appliance", "Deploy Virtual Appliance task", new ParameterList(parms));
	}

	public List<CommonSummaryTableNode> getSummary() {
		List<CommonSummaryTableNode> rows = new ArrayList<CommonSummaryTableNode>();
		rows.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SummaryVirtualAppliance"), m_imageName));
		rows.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SummaryTarget"), getFirstTargetName()));
		return rows;
	}

	/** Deploys the image to the target with the wizard's settings, as a job of the image service. */
	public void scheduleDeployImage() throws MessageException {
		ImageService service = Activator.getIMService();
		if (service == null || m_imageID == null || m_targetID == null) {
			throw new MessageException(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current()));
		}
		CustomizationCollection cust = new CustomizationCollection();
		cust.setCapabilities(getCurrentCapabilities());
		IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
		try {
			if (isDeployExisting()) {
				service.deployExisting(Long.valueOf(m_imageID), Collections.singletonList(Long.valueOf(m_targetID)), cust, true, env);
			} else {
				service.deployNew(new Property[0], Long.valueOf(m_imageID), Long.valueOf(m_targetID),
						new ArrayList<CustomizationCollection>(Collections.singletonList(cust)), true, env);
			}
		} catch (RuntimeException | IMException | VSMCapabilityException e) {
			Logger.throwing(e);
			throw new MessageException(e.getMessage());
		}
	}
}
