/*
 * Backs the console's migrate wizard. It reads the target server from the portlet activation
 * context and asks the migration service for candidate source servers and target criteria. It
 * builds a capability-19 customization collection from the wizard pages' known parameters, has the
 * service (or a mock, when enabled) fill it, and pushes the result back into each page. Later it
 * gathers settings from visible pages into one capability, builds a summary and validates through
 * the service. The target ID, source ID and customization collection are shared fields set by
 * earlier steps and read by later ones. Failures are logged, shown to the user and handed to
 * diagnoseRequest.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.MigrationException;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.tabbedPanel.editVS.MockCapabilitiesForEditVS;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployCreateVirtualServerNamePageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDataDisksPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployMemoryPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNetworkPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployNonZvmPrimaryDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployProcessorPageBean;
import com.ibm.director.im.console.wizards.migrate.MigrateNetworkDetailsPageBean;
import com.ibm.director.im.console.wizards.migrate.MigrateSourcePageBean;
import com.ibm.director.im.console.wizards.migrate.MigrateStateMachine;
import com.ibm.director.im.console.wizards.migrate.MigrateTimeoutSettingPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.directorutils.DirectorUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpCustomization;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

/**
 * Contains migrate-specific methods used by the generic actions/controllers
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class IMConsoleMigrateBean extends IMConsoleBaseBean {
	/**
	 * Object ID of the first activation target, set by fetchTarget or setTargetOID; null until one
	 * of them runs, and passed with sourceID to every service call.
	 */
	private Long targetOID = null;
	/**
	 * Display name used in the target summary; stays the empty string when the target has no
	 * DisplayName property.
	 */
	private String targetName = "";
	private Long sourceID = null;
	/**
	 * Page names that loadData must not feed; init adds the welcome page, and a repeated init only
	 * adds a duplicate entry, which the contains check ignores.
	 */
	private List<String> skipPages = new ArrayList<String>();
	/**
	 * Rebuilt by each customizationCall and null before the first one, so diagnoseRequest skips
	 * the customization dump until then.
	 */
	private CustomizationCollection custColl = null;
	/**
	 * Looked up once when the bean is created and reused by every service call except
	 * getTargetSpec.
	 */
	private TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
	private IMEnvironment env = new IMEnvironment(ImageLocale.current(), null); 


	/**
	 * Resolves the bean through the JSF value binding, so a current FacesContext must exist on
	 * this thread.
	 */
	public static IMConsoleMigrateBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (IMConsoleMigrateBean)fc.getApplication().createValueBinding("#{imConsoleMigrateBean}").getValue(fc);
	}

	public void init(FacesContext facesContext) {
		setSkipPages();
		fetchTarget();
	}

	private void setSkipPages() {
		skipPages.add("migrateWelcomePage");
	}

	/**
	 * Only the first activation target is used; when the session is null or holds no targets, the
	 * existing targetOID and targetName are left as they were.
	 */
	private void fetchTarget() {
		final PortletSession portletSession = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();
		if (portletSession != null) {
			final IUserInterfaceActivationContext activationContext =
				(IUserInterfaceActivationContext)portletSession.getAttribute("ACTIVATION_CONTEXT_KEY");
			List<IManageableElement> targets = activationContext.getTargets();
			if (targets != null && ! targets.isEmpty()) {
				IManageableElement firstTarget = targets.get(0);
				targetOID = firstTarget.getObjectID();
				Property propName = firstTarget.getProperty("DisplayName", ImageLocale.current());
				if (propName != null) {
					targetName = propName.getDisplayValue();
				}
			}
		} else {
			Logger.severe("Failed to retrieve target from activation context.");
		}
	}

	/** 
	 * Get a collection of VS's available to migrate
	 * @return An array of VS's, or null in case of an error
	 */
	public ManagedServer[] getSourceServers() {
		ManagedServer[] servers = null;
		try {
			
			// The context chooser is shown before the call and hidden again if it throws, so it
			// stays visible only when the servers were fetched.
			MigrateSourcePageBean.getInstance().setContextChooserRendered(true);
			// String.valueOf on a null Long yields the text "null", which is what the service
			// receives before a target is known.
			servers = migrationService.getSourceServers(String.valueOf(targetOID), env);
		} catch (Exception ex)	{
			MigrateSourcePageBean.getInstance().setContextChooserRendered(false);
			Logger.severe("Error. No source virtual server for migration has been returned.");
			Logger.throwing(ex);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("ERROR_MESSAGE_NO_MIGRATION_SOURCE_SERVER") );
			diagnoseRequest(ex, custColl, Level.SEVERE);
		}
		return servers;
	}
	
	/**
	 * Get a list of managed elements on which the selected VS can be installed
	 */

	public List<IManageableElement> getTargets() {
		// Any failure, including a null criteria lookup, ends as a null list; hasSystems treats
		// null the same as an empty list.
		List<IManageableElement> targets = null;
		try {
			ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
			rcc.addResourceListCriteria(getTargetSpec());
			targets = Activator.getManageableElementService().getByCriteria(rcc);
		} catch (Exception e) {
			targets = null;
		}
		return targets;
	}

	/**
	 * Get the criteria used to retrieve the target collection to compose the table
	 *
	 * @return ResourceListCriteria that defines the parameter object for retrieving the appropriate MEs
	 */
	public ResourceListCriteria getTargetSpec() {
		ResourceListCriteria targetSpec = null;
		// Fetched afresh here rather than taken from the field; a null service makes the next call
		// throw the NullPointerException handled below.
		TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
		try {
			targetSpec = migrationService.getTargetResourceListCriteria(new IMEnvironment(ImageLocale.current(), null));
			// The hidden-MEP filter is added to whatever criteria the service returned before they
			// are used.
			TaskUtility.injectHiddenMepFilter(targetSpec);
		} catch (NullPointerException npe) {
			Logger.severe("\nThe migration service retuned null. Possible cause is that the com.ibm.vmcontrol.services bundle is not started.\n"+
			"Ensure that bundle is started or start it manually and try again\n");
			diagnoseRequest(npe, custColl, Level.SEVERE);
			Logger.throwing(npe);
			return null;
		} catch (Exception ex) {
			Logger.throwing(ex);
			try {
				// For other exceptions whose text mentions a NullPointerException, the full stack
				// trace is logged; any failure while formatting it is swallowed so diagnoseRequest
				// still runs and null is returned.
				if (ex.toString().contains("java.lang.NullPointerException")) {
					String stackTrace = BaseUtils.getStackTrace(ex, 0);
					// Trimming the label leaves "stackTrace:", so the trace follows it directly.
					Logger.severe(" stackTrace:         ".trim()+stackTrace);
				}
			} catch (Throwable t) {}
			diagnoseRequest(ex, custColl, Level.SEVERE);
			return null;
			
		}
		return targetSpec;
	}

	/**
	 * Parts are appended in wizard order: target, source, then each optional page only when it is
	 * not hidden.
	 */
	public String getSummary() {
		StringBuilder summaryText = new StringBuilder("");

		summaryText.append(getTargetSummary());

		summaryText.append(MigrateSourcePageBean.getInstance().getSummary());

		ImageDeployCreateVirtualServerNamePageBean vsName = ImageDeployCreateVirtualServerNamePageBean.getInstance();
		if (!vsName.isHidden())
			summaryText.append(vsName.getSummary());

		ImageDeployProcessorPageBean processor = ImageDeployProcessorPageBean.getInstance();
		if (!processor.isHidden())
			summaryText.append(processor.getSummary());

		ImageDeployMemoryPageBean memory = ImageDeployMemoryPageBean.getInstance();
		if (!memory.isHidden())
			summaryText.append(memory.getSummary());

		ImageDeployNonZvmPrimaryDiskPageBean primaryDisk = ImageDeployNonZvmPrimaryDiskPageBean.getInstance();
		if (!primaryDisk.isHidden())
			summaryText.append(primaryDisk.getSummary());

		ImageDeployDataDisksPageBean dataDisk = ImageDeployDataDisksPageBean.getInstance();
		if (!dataDisk.isHidden()) {
			summaryText.append(dataDisk.getSummary());
		}

		ImageDeployNetworkPageBean networkMapping = ImageDeployNetworkPageBean.getInstance();
		if (!networkMapping.isHidden()) {
			summaryText.append(networkMapping.getSummary());
		}

		MigrateNetworkDetailsPageBean networkDetails = MigrateNetworkDetailsPageBean.getInstance();
		if (!networkDetails.isHidden()) {
			summaryText.append(networkDetails.getSummary());
		}

		MigrateTimeoutSettingPageBean timeout = MigrateTimeoutSettingPageBean.getInstance();
		if (!timeout.isHidden()) {
			summaryText.append(timeout.getSummary());
		}

		return summaryText.toString();
	}

	private String getTargetSummary() {
		String[] substitutionVariables = {targetName};
		// The target's display name is substituted into the MigrateTargetPageSummary message.
		return ImageConsoleStringFetcher.getString("MigrateTargetPageSummary", substitutionVariables);
	}

	public String getTargetName() {
		return targetName;
	}
	
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}


	/**
	 * Gets the Migrate capablity ID
	 * @return "migrate"
	 */
	public String getId() {
		return "migrate";
	}

	/**
	 * Gets the customization data into the card page beans from the Migration service
	 */
	public PageStatus customizationCall() {
		// A fresh empty collection is built each time, so values from an earlier run are not
		// reused; on any failure ERROR is returned and no page data is loaded.
		buildEmptyCustColl();

		if(EditVSMockEnablement.isEnabled()){
			MockCapabilitiesForEditVS mockService = new MockCapabilitiesForEditVS();
			if (mockService != null) {
				try {
					// A mock failure is only logged; no message is shown to the user and
					// diagnoseRequest is not called.
					mockService.getCapabilities(custColl.getCapabilities(), EditVSMockEnablement.getHostType());
				} catch (Exception e) {
					Logger.severe("Error. Failed to retrieve customization data from Mock");
					Logger.throwing(e);
					return PageStatus.ERROR;
				}
			}
		} else {
			try {
				// The service fills custColl in place; loadData then reads the capability from it.
				migrationService.getCustomization(sourceID, targetOID, custColl, env);
			} catch (MigrationException e) {
				Logger.severe("Error. Failed to retrieve customization data");
				Logger.throwing(e);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
				diagnoseRequest(e, custColl, Level.SEVERE);
				return PageStatus.ERROR;
			} catch (Exception e) {
				Logger.severe("Error. Failed to retrieve customization data");
				Logger.throwing(e);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				diagnoseRequest(e, custColl, Level.SEVERE);
				return PageStatus.ERROR;
			}
		}
		loadData(custColl.getCapabilities());
		return PageStatus.VALID;
	}

	/**
	 * Creates the empty customization collection for the Migration service
	 */
	private void buildEmptyCustColl() {
		// Only pages that are GenericUIBeans and return a non-null known-parameter list
		// contribute, and only those pages get targetOID as their device ID; for example, three
		// such pages give a root list holding three nested lists.
		Vector<ParameterList> knownParmsVector = new Vector<ParameterList>();
		Iterator<IPage> pages = MigrateStateMachine.getInstance().getPageSet().getPagesIter();
		
		while (pages.hasNext()) {
			IPage page = pages.next();
			if (page instanceof GenericUIBean) {
				GenericUIBean bean = (GenericUIBean)page;
				ParameterList parmList = bean.getKnownParameters(19);
				if (parmList != null) {
					knownParmsVector.add(parmList);
					bean.setDeviceId(targetOID);
				}
			}
		}
		
		ParameterList[] knownParmsLists = new ParameterList[knownParmsVector.size()];
		knownParmsLists = knownParmsVector.toArray(knownParmsLists);
		ParameterList knownParms = new ParameterList(knownParmsLists);
		// Capability id 19 is the same id that getCurrentCapabilities builds and that
		// getCapabilities checks for.
		Capability capability = new Capability(19, "Migrate Virtual Server", "Migrate Virtual Server task", knownParms); //$NON-NLS-1$ //$NON-NLS-2$
		
		custColl = new CustomizationCollection();
		custColl.setCapabilities(capability);
	}

	/**
	 * Fills the given capability with customization data, from the mock or
	 * from the Migration service.
	 */ 
	public void getCapabilities(Capability capability) {
		// The migrate capability (id 19) is filled with the current page settings rather than being
		// fetched from the mock or the service.
		if (capability.getId() == 19) {
			// The known parameters are replaced with the settings gathered from the visible pages.
			capability.setKnownParameterList(getCurrentCapabilities().getKnownParameterList().getParameterArray());
		} else if (EditVSMockEnablement.isEnabled()) {
			MockCapabilitiesForEditVS mockService = new MockCapabilitiesForEditVS();
			if (mockService != null) {
				try {
					// Errors are only logged, so the capability is left however the mock left it.
					mockService.getCapabilities(capability, EditVSMockEnablement.getHostType());
				} catch (Exception e) {
					Logger.severe("Error. Failed to retrieve customization data from Mock");
					Logger.throwing(e);
				}
			}
		} else {
			// The capability is wrapped in its own collection, so the service fills the caller's
			// capability rather than the field custColl.
			CustomizationCollection customColl = new CustomizationCollection();
			customColl.setCapabilities(capability);
			try {
				// Failures are reported to the user but not rethrown, so the caller cannot learn
				// from this method whether filling succeeded.
				migrationService.getCustomization(sourceID, targetOID, customColl, env);
			} catch (MigrationException e) {
				Logger.severe("Error. Failed to retrieve customization data");
				Logger.throwing(e);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
				diagnoseRequest(e, custColl, Level.SEVERE);
			} catch (Exception e) {
				Logger.severe("Error. Failed to retrieve customization data");
				Logger.throwing(e);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				diagnoseRequest(e, custColl, Level.SEVERE);
			}
		}
	}

	/**
	 * Every page not in skipPages is cast to GenericUIBean, so any other page type must be listed
	 * there or the cast throws ClassCastException.
	 */
	private void loadData(Capability capability) {
		Iterator<IPage> pages = MigrateStateMachine.getInstance().getPageSet().getPagesIter();
		while (pages.hasNext()) {
			IPage current = pages.next();

			if (!skipPages.contains(current.getPageName())) {
				GenericUIBean page = (GenericUIBean) current;
				page.loadDataFromCapabilityObject(capability);
			}
		}
	}

	/**
	 * This goes through the various page beans and creates a single capabilities
	 * object with all the information from all the beans.
	 *
	 * @return Capability The root or Section id for all the data to be collected
	 */
	public Capability getCurrentCapabilities() {
		// Settings are appended in page order from each visible GenericUIBean page; pages of other
		// types are skipped.
		Vector<Parameter> parms = new Vector<Parameter>();
		Iterator<IPage> pages = MigrateStateMachine.getInstance().getPageSet().getPagesIter();
		while (pages.hasNext()) {
			IPage page = pages.next();
			if (page instanceof GenericUIBean) {
				GenericUIBean bean = (GenericUIBean) page;
				if (! bean.isHidden()) {
					parms.addAll(bean.getSettingsFromBean());
				}
			}
		}

		// Settings of hidden pages are not collected.

		ParameterList list = new ParameterList(parms);
		// Built with the same id and labels as buildEmptyCustColl, so the service sees one
		// consistent migrate capability.
		Capability capability = new Capability(19, "Migrate Virtual Server", "Migrate Virtual Server task", list); //$NON-NLS-1$ //$NON-NLS-2$
		return capability;
	}

	public Long getTargetOID() {
		return targetOID;
	}

	public void setTargetOID(Long target) {
		this.targetOID = target;
	}
	
	public Long getSourceID() {
		return this.sourceID;
	}

	public void setSourceID(Long source) {
		this.sourceID = source;
	}

	@Override
	public boolean validateStep(CustomizationCollection cust){
		// Returns true only when the service's validate returns normally; any exception shows its
		// message, is diagnosed and yields false.
		try{
			migrationService.validate(sourceID, targetOID, cust, env);
		}catch (Exception e) {
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
			diagnoseRequest(e, custColl, Level.SEVERE);
			return false;
		}
		return true;
	}

	/**
	 * The target is re-read from the session on every call before targetOID is checked.
	 */
	public boolean isTargetedToServer() {
		// re-get current target
		fetchTarget();

		if (targetOID == null) {
			return false;
		}

		return true;
	}

	public boolean hasSystems() {
		Logger.entering();
		// A failed lookup (null) and an empty result both mean the wizard has no server to migrate
		// to.
		List<IManageableElement> targets = getTargets();
		if (targets == null || targets.isEmpty()) {
			// Migrate wizard requires server targets
			Logger.exiting();
			return false;
		}
		return true;
	}

	public int getTimeout() {
		// The timeout comes straight from the timeout page bean, whether or not that page is
		// hidden.
		return MigrateTimeoutSettingPageBean.getInstance().getTimeout();
	}
	
	/**
	 * Gathers context into a DataObject and passes it to the ensemble manager's diagnose call;
	 * nothing happens when the manager is null. Every step swallows its own exceptions, so this
	 * never throws back into the catch blocks that call it.
	 */
	public void diagnoseRequest(Exception e, CustomizationCollection cust, Level level) {
		try {
			ServerEnsembleManager sem = Activator.getEMServerService();
			DataObject dataObject = Activator.getDataObject();
			if (sem != null) {
				try {
					// find caller's information if available
					try {
						// With getStackTrace at index 0 and this method at 1, index 2 is the
						// method that hit the error and index 3 is that method's caller.
						StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
						String fullSourceClass = ste.getClassName();
						String sourceMethod = ste.getMethodName();
						int lineNumber = ste.getLineNumber();
						// Negative line numbers, which mark unknown or native frames, are reported
						// as 0.
						if (lineNumber <= 0) lineNumber = 0;
						dataObject.setProperty("Caller Information. ", 
								"\n Class:  "+fullSourceClass+"\n"+" Method: "+  sourceMethod+"("+lineNumber+")");
					}catch (Exception e4) {
					}

					// The customization is dumped only when a collection was passed; callers pass
					// custColl, which is null before the first customizationCall.
					if (cust != null) {
						try {
							StringBuffer custDump = new StringBuffer(500);
							DumpCustomization.dumpCustomization(custDump, cust);
							dataObject.setProperty("Customization. ", custDump.toString());
						}catch (Exception e2) {
						}
					}
					
					// Unset IDs print as "null" in this text.
					String consoleMigrateData = 
						"\n targetOID:   " + targetOID
						+"\n targetName:  " + targetName
						+"\n sourceID:    " + sourceID;
					dataObject.setProperty(" Console migrate data.", consoleMigrateData);
					
					// lookup and dump Resources if available
					if (targetOID != null) {
						try {
							ResourceInstance ri = DirectorUtils.getResourceInstanceByID(targetOID);
							if (ri != null) {
								dataObject.setProperty("Target Resource Instance. ", ri.toString());
							}
						}catch (Exception r2) {}
					}
					
					if (sourceID != null) {
						try {
							ResourceInstance ri = DirectorUtils.getResourceInstanceByID(sourceID);
							if (ri != null) {
								dataObject.setProperty("Source Resource Instance. ", ri.toString());
							}
						}catch (Exception r2) {}
					}
					
				} catch (Exception e3){}
				// diagnose runs even if gathering the extra data failed, because those failures
				// are caught just above.
				sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
			}
		}catch (Exception e2){}
	}

}
