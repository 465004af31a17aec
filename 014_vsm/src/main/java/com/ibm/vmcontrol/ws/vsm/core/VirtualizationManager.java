package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.im.common.tasks.RebaseNoninteractiveTask;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.ReplaceVersion;
import com.ibm.vmcontrol.ws.vsm.utils.CapabilityUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * An abstract base class for a number of the managers which contains some
 * methods and fields shared by the other classes.
 */
abstract class VirtualizationManager {

	protected USMi usmi;

	protected IVirtualizationService virtualizationService;

	protected ITaskService taskService;

	protected Locale locale;

	protected Logger logger = Activator.getLogger();

	/**
	 * The shorter constructors leave the task service and/or locale null. Without a task service,
	 * the task-based methods below fail when they run.
	 */
	public VirtualizationManager(IVirtualizationService virtualizationService) {
		this(virtualizationService, null, null);
	}

	public VirtualizationManager(IVirtualizationService virtualizationService,
			Locale locale) {
		this(virtualizationService, null, locale);
	}

	public VirtualizationManager(IVirtualizationService virtualizationService,
			ITaskService taskService) {
		this(virtualizationService, taskService, null);
	}

	public VirtualizationManager(IVirtualizationService virtualizationService,
			ITaskService taskService, Locale locale) {
		// The caller's locale goes to USMi unchanged, possibly null. The default-locale fallback
		// below applies only to this class's own field.
		usmi = new USMi(locale);
		this.virtualizationService = virtualizationService;
		this.taskService = taskService;
		// A null locale falls back to the JVM default here, so the locale field is never null
		// after construction.
		this.locale = locale == null ? Locale.getDefault() : locale;
	}

	/**
	 * Helper method which makes a service call to Virtual Services to get a
	 * parameter list of properties. Only properties that are known by the web
	 * services are retrieved.
	 * 
	 * @param id
	 *            The VS or Host id to get properties for
	 * 
	 * @return The parameter list, or null if none was returned
	 * @throws VirtualizationServicesException
	 *             If an error occurs getting the parameter list
	 */
	protected ParameterList getVirtualizationProperties(Long id)
			throws VirtualizationServicesException {

		ParameterList parameterList = null;
		try {
			// Only properties that CapabilityUtilities lists as known are requested, in this
			// manager's current locale.
			parameterList = virtualizationService.getExtendedProperties(id,
					CapabilityUtilities.getKnownParameterList(), locale, -1);
		} catch (VSMException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_VIRTUALIZATION_SERVICE_ERROR", e));
			throw new VirtualizationServicesException(e, locale);
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_VIRTUALIZATION_SERVICE_ERROR", e));
			throw new VirtualizationServicesException(e, locale);
		}

		// A null list is logged but not turned into an exception, so callers must handle a null
		// return.
		if (parameterList == null) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_NO_VIRTUAL_PROPS", id));
			return null;
		}

		return parameterList;
	}

	/**
	 * Sets the locale that is currently being used to localize exception
	 * messages.
	 * 
	 * @param locale
	 *            The new locale. If null, the current locale will not be
	 *            changed.
	 */
	public void setLocale(Locale locale) {
		// A null argument is ignored, which keeps the locale field non-null.
		if (locale != null) {
			this.locale = locale;
		}
	}

	/**
	 * Retrieves the server from USMi and uses the taskService to execute the
	 * power task on the server.
	 * 
	 * @param server
	 *            The virtual server to perform the power operation on
	 * @param powerTask
	 *            The ID of the power management task to run.
	 * 
	 * @return the instance of IJobActivation for this power managemet task job.
	 * @throws VirtualizationServicesException
	 *             When there was a problem retrieving the server from the
	 *             datamodel, or initializing the task.
	 */
	protected IJobActivation executePowerTask(ManageableElement server,
			String powerTask) throws VirtualizationServicesException {

		// The server must carry an OID. USMi looks it up by that OID's decimal string.
		Long oid = server.getOid();
		IManageableElement target = this.usmi.getServer(oid.toString());

		if (target == null) {
			String msg = LocalizedStringFetcher.getString(
					"ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL", oid);
			logger.severe(msg);
			throw new VirtualizationServicesException(msg);
		}

		IJobActivation jobActivation = null;
		try {
			List<IManageableElement> targets = new ArrayList<IManageableElement>();
			targets.add(target);
			List<Property> properties = new ArrayList<Property>();

			// Every failure from here on, including a missing task, is wrapped as a
			// VirtualizationServicesException carrying the server OID in the log.
			ITask task = taskService.getByTaskID(powerTask);

			// The task runs against exactly one target with an empty, non-null property list.
			jobActivation = taskService.activateNoninteractiveTask(task, null,
					targets, properties);

		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERROR_INITIALIZING_POWER_MANAGEMENT_TASK", locale,
					new Object[] { oid, e }));

			throw new VirtualizationServicesException(e, locale);
		}

		return jobActivation;
	}

	/**
	 * Replaces one or more virtual servers' version with a specified version.
	 * 
	 * @param replaceVersion
	 *            Info describing the virtual servers and the version to replace
	 *            them.
	 * @return the instance of IJobActivation for this replace version operation.
	 * @throws VirtualizationServicesException
	 *             When there was a problem with task initialization or
	 *             activation.
	 */
	public IJobActivation replaceVersion(ReplaceVersion replaceVersion)
			throws VirtualizationServicesException {

		RebaseNoninteractiveTask rebaseTask = (RebaseNoninteractiveTask) taskService
				.getByTaskID("com.ibm.director.im.common.rebase");
		// A missing rebase task is only logged, and the method returns null instead of throwing.
		// Callers must check for a null job.
		if (rebaseTask == null) {
			this.logger.severe(LocalizedStringFetcher.getString(
					"ERR_TASK_NOT_FOUND", "RebaseTask"));

			return null;
		}

		// Every server must exist in the data model.
		for (Long serverOID : replaceVersion.getServers()) {
			if (this.usmi.getServer(serverOID.toString()) == null) {
				String msg = LocalizedStringFetcher.getString(
						"ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL", serverOID);
				logger.severe(msg);
				throw new VirtualizationServicesException(msg);
			}
		}

		if (this.usmi.getVirtualAppliance(replaceVersion.getVirtualAppliance()) == null) {

			String msg = LocalizedStringFetcher.getString(
					"ERROR_VA_IS_NOT_IN_THE_DATA_MODEL",
					replaceVersion.getVirtualAppliance());
			logger.severe(msg);
			throw new VirtualizationServicesException(msg);
		}

		// Pack parameters
		List<Property> props = null;
		IJobActivation resultingJob = null;

		try {
			// The servers and the appliance travel in the packed properties, not in the target
			// list.
			props = RebaseNoninteractiveTask.packParms(
					replaceVersion.getVirtualAppliance(),
					replaceVersion.getServers(), this.locale);

		} catch (Exception e) {
			this.logger.severe(LocalizedStringFetcher.getString(
					"ERR_PACKING_REPLACE_VERSION_PARAMS", e));
			throw new VirtualizationServicesException(e, locale);
		}

		try {
			// The target list is null because the servers are in the packed properties. Only
			// MessageException is wrapped here; other exceptions from activation propagate
			// unchanged.
			resultingJob = taskService.activateNoninteractiveTask(rebaseTask,
					rebaseTask, null, props);
		} catch (MessageException e) {
			throw new VirtualizationServicesException(e, locale);
		}

		return resultingJob;

	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\n" +
			"Program License Number: L-LHIH-7RRKU8\n" +
            "(C) Copyright Example Corp. 2010. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
