/*
 * Exposes workload operations for the web service layer. It lists and fetches workloads, creates
 * them from server lists or by deploying a virtual appliance, and updates their properties or
 * starts and stops them through noninteractive tasks. It also queries their members, pools and
 * hosts, and deletes them. Reads go through criteria built by the workload service, resolved by
 * ResourceManager and converted with ResourceUtils. A shared TemporaryPersistence, looked up by
 * OID string, holds workloads created or deployed here. getWorkload copies its operation context
 * into deploying workloads, drops the entry once deployment ends, and falls back to it when the
 * lookup finds nothing.
 */
package com.ibm.vmcontrol.ws.im.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.im.common.tasks.DeployExistingNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeployNewNoninteractiveTask;
import com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.TaskActivationInfo;
import com.ibm.vmcontrol.ws.common.core.TemporaryPersistence;
import com.ibm.vmcontrol.ws.common.core.WSContext;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.TaskServicesNotAvailableException;
import com.ibm.vmcontrol.ws.im.exceptions.WorkloadNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.WorkloadsNotSupportedException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.Workloads;
import com.ibm.vmcontrol.ws.im.utils.ResourceUtils;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A Manager of Workloads.
 */
class WorkloadsManager
		extends Manager {

	/**
	 * Source of the lookup criteria and of the create, update and remove calls used throughout
	 * this class.
	 */
	private WorkloadService					workloadService;

	/**
	 * Used only by getCurrentWorkloadUpdateJob to load a job by its activation ID.
	 */
	private IJobService						jobService;

	//used to get deployment targets from an image when doing workloadless deploys
	private VirtualAppliancesManager		virtualAppliancesManager;

	/**
	 * Passes the shared services to Manager and builds a private VirtualAppliancesManager over the
	 * same image, task and element services, with null as its fourth argument.
	 */
	public WorkloadsManager(		ImageService 		imageService,
										WorkloadService 	workloadService, 
										ITaskService 		taskService,
										IManageableElementService meService,
										IJobService 		jobService,										
										IMEnvironment		context) {
		super(imageService, taskService, meService, context);
		this.workloadService = workloadService;
		this.jobService = jobService;
		this.virtualAppliancesManager = new VirtualAppliancesManager(imageService, taskService, meService, null, context);
	}

	/**
	 * @return a representation of the list of workloads available in VMControl.
	 */
	public Workloads getWorkloads()
			throws DeploymentServicesException {
		ResourceListCriteria criteria;
		// A failure to build the criteria is wrapped in DeploymentServicesException with the
		// caller's locale.
		try {
			criteria = 	workloadService.getWorkloadCriteria(context);
		} catch (WorkloadException e) {
			throw new DeploymentServicesException(e,context.getLocale());
		}

		// A null criteria ends the call with null instead of an empty Workloads, so callers must
		// handle both outcomes.
		if (criteria == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_UNDETERMINED_WORKLOAD_DATA_MODEL"));
			return null;
		}
		
		Workloads       workloads = new Workloads();		
		// Call ResourceManager to process the retrieval of Workload.

		ResourceInstance[] virtualApplianceResources = ResourceManager.getResources(criteria);

		Workload workload = null;
		// Each resource instance becomes one Workload, in the order ResourceManager returned them;
		// an empty result yields an empty Workloads.
		for(ResourceInstance resourceInstance:virtualApplianceResources) {
			workload=ResourceUtils.toWorkload(resourceInstance,context.getLocale());
			workloads.add(workload);
		}
		return workloads;
	}

	/**
	 *  Return the Workload representation of the workload object specified by OID.
	 */
	public Workload getWorkload(Long oid) {

		// A null OID is rejected before any lookup, with a localized message.
		if (oid == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		

		ResourceInstance[] workloadResourceArray=null;
		
		// A WorkloadException from these calls is logged and reported as
		// WorkloadNotFoundException, so callers see not-found rather than a service error.
		try {
			ResourceListCriteria criteria = workloadService.getWorkloadCriteria(oid, context);
			workloadResourceArray = ResourceManager.getResources(criteria);
		} catch (WorkloadException e) {
			logger.warning(LocalizedStringFetcher.getString("ERR_WORKLOAD_NOT_FOUND",oid));
			throw new WorkloadNotFoundException(String.valueOf(oid), context.getLocale());
		}		

		// If several resources match, only the first is used.
		if (workloadResourceArray.length > 0) {
			Workload workload = ResourceUtils.toWorkload(workloadResourceArray[0], context.getLocale());
			// While the workload is deploying, the operation context saved in temporary
			// persistence is copied onto the fresh Workload so callers can follow the deployment.
			if (workload.isDeploying()) {
				Workload tmpWorkload = (Workload)TemporaryPersistence.getInstance().get(oid.toString(), Workload.class);
				if (tmpWorkload == null) {
					logger.fine("There is no deployment content information for this workload in the Web " +
							"services persistence. This workload was not deployed through the REST API.");
				} else {
					workload.setOperationContext(tmpWorkload.getOperationContext());
				}
			} else {
				// Once the workload is no longer deploying, its cached copy is discarded, so a
				// later miss for this OID returns null instead of the cached copy.
				TemporaryPersistence.getInstance().remove(oid.toString());
			}			
			return workload;
		} else {
			// Not found by the resource lookup: a cached entry is returned with state 23 and label
			// Failed, otherwise null. For example, OID 42 deployed here but later missing from the
			// lookup comes back as its cached copy marked Failed.
			Workload cachedWorkLoad = (Workload) TemporaryPersistence.getInstance().get(oid.toString(), Workload.class);
			if (cachedWorkLoad != null) {
				cachedWorkLoad.setState(23, "Failed");
				return cachedWorkLoad;
			} else {
				return cachedWorkLoad;
			}			
		}
	}

	/**
	 * Retrieve workload data without falling back to the temporarily<br>
	 * persisted workload when the workload is not found.<br>
	 * @param oid the workload OID
	 * @return Workload object, or null if not found
	 */
	public Workload getWorkloadNoCache(Long oid) {

		if (oid == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		

		ResourceInstance[] workloadResourceArray=null;

		try {
			ResourceListCriteria criteria = workloadService.getWorkloadCriteria(oid, context);
			workloadResourceArray = ResourceManager.getResources(criteria);
		} catch (WorkloadException e) {
			logger.warning(LocalizedStringFetcher.getString("ERR_WORKLOAD_NOT_FOUND",oid));
			throw new WorkloadNotFoundException(String.valueOf(oid), context.getLocale());
		}		
		
		// Stays null when no resource matches. Unlike getWorkload, the cached copy is never used
		// as a fallback, though the cache is still read for deploying workloads and cleared for
		// finished ones.
		Workload workload = null;
		if (workloadResourceArray.length > 0) {
			workload = ResourceUtils.toWorkload(workloadResourceArray[0], context.getLocale());
			if (workload.isDeploying()) {
				Workload tmpWorkload = (Workload)TemporaryPersistence.getInstance().get(oid.toString(), Workload.class);
				if (tmpWorkload == null) {
					logger.fine("There is no deployment content information for this workload in the Web " +
							"services persistence. This workload was not deployed through the REST API.");
				} else {
					workload.setOperationContext(tmpWorkload.getOperationContext());
				}
			} else {
				TemporaryPersistence.getInstance().remove(oid.toString());
			}			
		}

		return workload;
	}

	/**
	 * Returns the new OID. The given Workload object itself is updated with that OID and state 0
	 * UnknownState, then kept in temporary persistence.
	 */
	public Long createWorkloadManually(Workload workload)
			throws DeploymentServicesException, ValidationException {
		if (workload == null)
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_WORKLOAD_NULL", context.getLocale()));
		Long workloadOID = null;
		try {
			Property[] propertiesArray = getWorkloadProperties(workload);
			Set<Long> serverOIDs = workload.getServers();
			// An empty server set is rejected; this IllegalArgumentException is not one of the
			// caught types, so it propagates unwrapped.
			if (serverOIDs.isEmpty())
				throw new IllegalArgumentException(LocalizedStringFetcher
						.getString("ERR_WORKLOAD_NO_SERVERS", context.getLocale()));
			Long[] serversArray = new Long[serverOIDs.size()];
			serverOIDs.toArray(serversArray);

			// This local context shadows the field inside the try block and is the operation
			// context sent with the create call. The catch blocks below still see the field and
			// its locale.
			WSContext context = workload.newOperationContext(this.context.getLocale());                                                                                                                  
			workloadOID = workloadService.createWorkload(propertiesArray,
					serversArray, context);

			// Mutates the caller's object, so the cached instance is the same one the caller
			// holds.
			workload.setOid(workloadOID);
			// Set state to unknown for the workload
			workload.setState(0, "UnknownState");
			//we persist the workload 
			TemporaryPersistence.getInstance().add(workload);

		} catch (ResourceCollectionException e) {

			// Property building errors and create errors are both logged and rethrown as
			// DeploymentServicesException, with the cause text in the caller's locale.
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_PROPERTIES", e));
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"ERR_WORKLOAD_PROPERTIES", context.getLocale(), new Object[]{e}),
					context.getLocale());
		} catch (WorkloadException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_CREATE", e));
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"ERR_WORKLOAD_CREATE", context.getLocale(), new Object[]{e}),
					context.getLocale());
		}
		return workloadOID;
	}

	/**
	 * Deploys the virtual appliance of workloadToDeploy to its targets with the given customization
	 * and returns the OIDs of the new workloads, which are also kept in the temporary persistence.<br>
	 * 
	 * If workload creation is not supported, a workloadless deployment job is activated instead and
	 * a WorkloadsNotSupportedException carrying its activation is thrown.
	 */
	public List<Long> createWorkloadByDeployment(Workload workloadToDeploy, CustomizationCollection customization) 
			throws DeploymentServicesException, WorkloadsNotSupportedException {

		// The task service is checked before any deployment work, so the call fails here even on
		// paths that would not activate a task.
		if (taskService == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_TASK_SERVICE_UNAVAILABLE"));
			throw new TaskServicesNotAvailableException(context.getLocale());
		}

		List<Long> targets = workloadToDeploy.getTargets();

		// Null or empty targets are rejected with a plain, unlocalized message.
		if (targets == null || targets.isEmpty()) throw new IllegalArgumentException("Workload has an empty or null list of deployment targets.");

		Long virtualApplianceOid = workloadToDeploy.getVirtualAppliance();

		boolean deployExisting = false;
		//MAKE SURE I CAN GET A TARGET BACK
		for (Long targetOid : targets) {				
			// Each target must resolve, through the virtual appliance, to a Target with a server,
			// or the whole call fails before deploying. deployExisting is overwritten on every
			// pass, so the last target decides the path: with targets [A, B] where only B is an
			// existing deployment, the existing path is taken.
			Target target = virtualAppliancesManager.getDeploymentTarget(virtualApplianceOid, targetOid);				
			if (target == null) {
				throw new DeploymentServicesException("Target " + targetOid.toString() +" is not a valida target for virtual appliance " 
						+ virtualApplianceOid.toString(), context.getLocale());
			} else {
				CustomizableManageableElement targetServer = target.getServer();
				if (targetServer == null) {
					throw new DeploymentServicesException("Target server " + targetOid.toString() +" is not a valida target for virtual appliance " 
							+ virtualApplianceOid.toString(), context.getLocale());
				} else {
					deployExisting = target.isExistingDeployment();
				}
			}				
		}

		// The single customization is wrapped in a list because deployNew takes a list, while
		// deployExisting and the workloadless path take the customization itself.
		List<CustomizationCollection> customizationCollections = new ArrayList<CustomizationCollection>();
		customizationCollections.add(customization);

		//this will hold the return 
		List<Long> newWorkloads = new ArrayList<Long>();

		try {
			// Shadows the field as in createWorkloadManually. The same operation context is passed
			// to the deploy call and stored on every persisted copy.
			WSContext context = workloadToDeploy.newOperationContext(this.context.getLocale());
			Property[] properties = getWorkloadProperties(workloadToDeploy);

			if (deployExisting) {
				// All targets go to deployExisting; a null result leaves newWorkloads empty, so
				// nothing is cached and an empty list is returned.
				List<Long> workloadsList = this.imageService.deployExisting(virtualApplianceOid, targets, customization, true, context);
				if (workloadsList != null) {
					newWorkloads = workloadsList;
				}
			} else {
				// Only the first target is used for a new deployment, and the built properties are
				// sent only on this path.
				Long newWorkloadOID = this.imageService.deployNew(properties, virtualApplianceOid, targets.get(0) , customizationCollections, true, context);
				newWorkloads.add(newWorkloadOID);
			}

			//we persist the workload
			for (Long oid : newWorkloads) {
				// Each returned OID gets its own copy of the request. If clone fails, the blank
				// Workload keeps only the OID, context and state set below.
				Workload newWorkload = new Workload();
				try {
					newWorkload = (Workload)workloadToDeploy.clone();
				} catch (CloneNotSupportedException e) {
					// ignored
				}
				newWorkload.setOid(oid);
				newWorkload.setOperationContext(context);
				// Cached as Deploying, so getWorkload can return it marked Failed if the resource
				// lookup later misses it.
				newWorkload.setState(23, "Deploying");
				TemporaryPersistence.getInstance().add(newWorkload);
			}

		} catch (IllegalParameter e) {
			logger.severe("Error during workload deploy" + e);
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"ERR_WORKLOAD_PROPERTIES", context.getLocale(), new Object[]{e}),
					context.getLocale());
		} catch (VSMCapabilityException e) {
			logger.severe("Error during workload deploy" + e);
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"VIRTUALIZATION_OPERATION_ERROR", context.getLocale(), new Object[]{e}),
					context.getLocale());
		} catch (DeployException e) {
			// DeployException is read as workloads being unsupported. The same request is replayed
			// as a workloadless deploy task, and its activation, possibly null, is carried in
			// WorkloadsNotSupportedException instead of returning a list.
			String msg = LocalizedStringFetcher.getString("ERR_WORKLOAD_CREATION_NOT_SUPPORTED");
			logger.info(msg);
			IJobActivation activation = workloadLessDeploy(virtualApplianceOid, targets, customization, deployExisting);
			throw new WorkloadsNotSupportedException(activation);
		} catch (IMException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_PROPERTIES", e));
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"ERR_WORKLOAD_PROPERTIES", context.getLocale(), new Object[]{e}),
					context.getLocale());
		} catch (ResourceCollectionException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_PROPERTIES", e));
			throw new DeploymentServicesException(LocalizedStringFetcher.getString(
					"ERR_WORKLOAD_PROPERTIES", context.getLocale(), new Object[]{e}),
					context.getLocale());
		}

		return newWorkloads;
	}

	/**
	 * Method used to deploy an image without having a persisted workload. Basically what this does
	 * is activate a deploy task to drive the deployment of the appliance.
	 *
	 * @return the activation of the deploy task, or null if the task was not found
	 * @throws DeploymentServicesException
	 */
	private IJobActivation workloadLessDeploy(Long virtualAppliance, List<Long> targets, 
			CustomizationCollection customization, boolean deployExisting) throws DeploymentServicesException {
		// A missing task service raises ServiceNotAvailableException here, not the
		// TaskServicesNotAvailableException used by the caller.
		if (this.taskService == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_TASK_SERVICE_UNAVAILABLE"));
			throw new ServiceNotAvailableException(ITaskService.class, context.getLocale());
		}
		IJobActivation jobActivation = null;		
		// The deployExisting flag chosen from the targets picks the task; both helpers return null
		// when their task ID is not registered.
		if (deployExisting) {
			jobActivation = workloadLessDeployExisting(virtualAppliance, targets, customization);
		} else {
			jobActivation = workloadLessDeployNew(virtualAppliance, targets, customization);
		}
		return jobActivation;
	}

	private IJobActivation workloadLessDeployNew(Long virtualAppliance, List<Long> targets, 
			CustomizationCollection customization) throws DeploymentServicesException {
		// Looks up the deploy-new task by its fixed ID, packs the appliance, the first target and
		// the customization into task parameters, and activates the task. Only targets.get(0) is
		// sent, matching deployNew above.
		ITask task = this.taskService.getByTaskID("com.ibm.director.im.common.deployNew");
		if (task == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_TASK_NOT_FOUND","com.ibm.director.im.common.deployNew"));
			return null;
		}
		// The cast expects the task registered under this ID to be a DeployNewNoninteractiveTask.
		// It is passed as both task and element context with null targets; the appliance and
		// target travel only in the packed parameters.
		DeployNewNoninteractiveTask deployTask = (DeployNewNoninteractiveTask) task;
		List<Property> parms = null;
		try {
			parms = DeployNewNoninteractiveTask.packParms(virtualAppliance, targets.get(0), customization, context.getLocale());
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_PACKING_DEPLOY_TASK_PARAMETERS"));
			throw new DeploymentServicesException(e,context.getLocale());
		}
		try {
			//activate the task
			return this.taskService.activateNoninteractiveTask(deployTask, deployTask, null, parms);
		} catch (MessageException e) {
			throw new DeploymentServicesException(e,context.getLocale());
		}
	}

	private IJobActivation workloadLessDeployExisting(Long virtualAppliance, List<Long> targets, 
			CustomizationCollection customization) throws DeploymentServicesException {
		// Same steps as workloadLessDeployNew, but with the deploy-existing task and the whole
		// target list packed into its parameters.
		ITask task = this.taskService.getByTaskID("com.ibm.director.im.common.deployExisting");
		if (task == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_TASK_NOT_FOUND","com.ibm.director.im.common.deployExisting"));
			return null;
		}
		DeployExistingNoninteractiveTask deployTask = (DeployExistingNoninteractiveTask) task;
		List<Property> parms = null;
		try {
			parms = DeployExistingNoninteractiveTask.packParms(virtualAppliance, targets, customization, context.getLocale());
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_PACKING_DEPLOY_TASK_PARAMETERS"));
			throw new DeploymentServicesException(e,context.getLocale());
		}
		try {
			//activate the task
			return this.taskService.activateNoninteractiveTask(deployTask, deployTask, null, parms);
		} catch (MessageException e) {
			throw new DeploymentServicesException(e,context.getLocale());
		}
	}

	/**
	 * Builds create-time properties: Name and Description only when non-null, and HighlyAvailable
	 * only when true, so a false value is omitted. For example, a workload named web with no
	 * description and HA off yields one property, Name.
	 */
	private Property[] getWorkloadProperties(Workload workload)
			throws ResourceCollectionException {
		if (workload == null)
			throw new IllegalArgumentException("Workload is null.");
		List<Property> properties = new ArrayList<Property>();

		if (workload.getName() != null) {
			Property name = new Property("Name", workload.getName());
			properties.add(name);
		}

		if (workload.getDescription() != null) {
			Property description = new Property("Description",
					workload.getDescription());
			properties.add(description);
		}

		if (workload.isHighlyAvailable()) {
			Property HighAvailability = new Property("HighlyAvailable", true);
			properties.add(HighAvailability);
		}
		Property[] propertiesArray = new Property[properties.size()];

		return properties.toArray(propertiesArray);
	}

	private Property[] getUpdateWorkloadProperties(Workload workload)
			throws ResourceCollectionException {
		List<Property> properties = new ArrayList<Property>();
		// Starts from the create-time properties and then adds the update-only ones.
		properties.addAll(Arrays.asList(getWorkloadProperties(workload)));
		// When the HA flag was changed, its current value is appended, including false, which the
		// create-time list leaves out.
		if (workload.isHighlyAvailableUpdated()) {
			Property highAvailability = new Property("HighlyAvailable",
					workload.isHighlyAvailable());
			properties.add(highAvailability);
		} else {
			if (properties.contains("HighlyAvailable")) {
				properties.remove("HighlyAvailable");
			}
		}
		if (workload.isAutomationPolicyUpdated()) {
			// Automation is sent as a string with inverted sense: getAutomationPolicy() true
			// becomes "0" and false becomes "1".
			Property automation = new Property("Automation",
					workload.getAutomationPolicy() ? "0" : "1");
			properties.add(automation);
		}
		Property[] propertiesArray = new Property[properties.size()];
		return properties.toArray(propertiesArray);
	}

	/**
	 * Updates a workload, or starts a task that updates the state of the workload.
	 * 
	 * @param desiredWL the desired workload representation
	 * @return the activation in order to track the job progression
	 */
	public IJobActivation updateWorkload(Workload desiredWL) throws DeploymentServicesException {
		if (desiredWL == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		
		IJobActivation newActivation = null;
		// Any non-null state makes this a start or stop request handled by a task, and other
		// changed fields are then ignored. Without a state, only properties are updated,
		// synchronously, and null is returned.
		boolean stateUpdate = desiredWL.getState() != null;
		if (taskService == null) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_TASK_SERVICE_UNAVAILABLE"));
			throw new ServiceNotAvailableException(ITaskService.class, context.getLocale());
		}
		if (desiredWL == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("ERR_WORKLOAD_NULL", context.getLocale()));
		}
		// An OID is required on both paths.
		if (desiredWL.getOid() == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("NULL_WORKLOAD_OID", context.getLocale()));
		}

		if (stateUpdate) {
			List<Long> targetOids = new ArrayList<Long>();
			targetOids.add(desiredWL.getOid());
			// The workload OID is resolved as a manageable element to serve as the task target. A
			// null first entry is logged and returns null rather than throwing.
			List<IManageableElement> targets = manageableElementService
					.getByID(targetOids);
			IManageableElement target = targets.get(0);
			if (target == null) {
				logger.severe(LocalizedStringFetcher.getString(
						"ERR_WORKLOAD_OID_NOT_FOUND", desiredWL.getOid()));
				return null;
			}
			TaskActivationInfo taskExecutionInfo = null;
			// Picks start or stop from the desired state ID; unsupported IDs surface as
			// DeploymentServicesException from the helper.
			taskExecutionInfo = prepareWorkloadStateUpdateTask(desiredWL,
					target);
			try {
				newActivation = taskService.activateNoninteractiveTask(
						taskExecutionInfo.getTask(), taskExecutionInfo
								.getManageableElementContext(),
						taskExecutionInfo.getTargets(), taskExecutionInfo
								.getProperties());
			} catch (MessageException e) {
				logger.severe(LocalizedStringFetcher.getString(
						"ERR_WORKLOAD_UPDATE_STATE", desiredWL.getName(), e));
				throw new DeploymentServicesException(e,context.getLocale());
			}
		} else {
			try {
				// Properties are written through the workload service directly, with no job, so
				// newActivation remains null.
				Property[] propertiesArray = getUpdateWorkloadProperties(desiredWL);
				workloadService.updateWorkload(desiredWL.getOid(),
						propertiesArray, context);
			} catch (WorkloadException e) {
				logger.severe(LocalizedStringFetcher
						.getString("ERR_WORKLOAD_UPDATE"));
				throw new DeploymentServicesException(LocalizedStringFetcher
						.getString("ERR_WORKLOAD_UPDATE", context.getLocale(),
								new Object[] { e }), context.getLocale());
			} catch (ResourceCollectionException e) {
				logger.severe(LocalizedStringFetcher
						.getString("ERR_WORKLOAD_UPDATE"));
				throw new DeploymentServicesException(LocalizedStringFetcher
						.getString("ERR_WORKLOAD_UPDATE", context.getLocale(),
								new Object[] { e }), context.getLocale());
			}
		}
		return newActivation;
	}

	/**
	 * Maps the desired state ID to a task: 5 selects the stop-workload task and 8 the
	 * start-workload task, each with the workload OID packed as a one-element array. Any other ID
	 * throws UnsupportedOperationException, which the catch below turns into
	 * DeploymentServicesException, as it does packing errors.
	 */
	private TaskActivationInfo prepareWorkloadStateUpdateTask(
			Workload workload, IManageableElement target)
			throws DeploymentServicesException {
		TaskActivationInfo taskInfo = new TaskActivationInfo();
		int stateId = workload.getState().getStateId();
		ITask task = null;
		// get the task, pack the parms...
		List<Property> params = null;
		Long[] workloadOids = new Long[] { workload.getOid() };
		try {
			switch (stateId) {
			case 5:
				task = taskService
						.getByTaskID("com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask");
				params = StopWorkloadNoninteractiveTask.packParms(workloadOids, context.getLocale());
				break;

			case 8:
				task = taskService
						.getByTaskID("com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask");
				params = StartWorkloadNoninteractiveTask.packParms(
						workloadOids, context.getLocale());

				break;

			default:
				throw new UnsupportedOperationException(
						LocalizedStringFetcher.getString(
								"ERR_WORKLOAD_STATE", context.getLocale(), new Object[] { stateId }));
			}
		} catch (Exception e) {
			logger.severe("Error packing params for start or stop workload:" +e );
			throw new DeploymentServicesException(e,context.getLocale());
		}
		// Bundles the parameters, the task and the single workload element target for
		// activateNoninteractiveTask.
		taskInfo.setProperties(params);
		taskInfo.setTask(task);
		taskInfo.addTarget(target);
		return taskInfo;
	}

	/**
	 * Method to retrieve the latest activation of the workload's last job
	 * that has the workload as one of its manageable elements.
	 * 
	 * @param currentWL the workload
	 * @return the latest matching activation, or null if there is none
	 */
	public IJobActivation getCurrentWorkloadUpdateJob(Workload currentWL) {
		if (currentWL == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString(
					"NULL_WORKLOAD_OID", context.getLocale()));
		}
		// The workload must carry a last job and an OID. Both are dereferenced before the null
		// jobid check, and the OID is unboxed to a long for the comparison below.
		Long jobid = currentWL.getLastJob().getActivationID();
		long wlOid  = currentWL.getOid();
		IJobActivation jobactiv = null;
		if (jobid == null) {
			return null;
		}
		// Scans every activation of that job for ones whose elements include this workload,
		// keeping the one with the latest date.
		IJob job = jobService.getJob(jobid);
		List<IJobActivation> jobactivs = job.getActivations();
		// Starting at the epoch lets any activation dated after it win. Because the comparison is
		// strictly after, equal dates keep the first one seen. For example, activations at 10:00
		// and 11:00 that both list the workload give the 11:00 one.
		Date latestJobActiveDate = new Date(0);
		for (IJobActivation jobActivation : jobactivs) {
			List<IManageableElement> manageableElements = jobActivation
					.getManageableElements();
			for (IManageableElement manageableElement : manageableElements) {
				if (manageableElement.getObjectID() == wlOid) {
					if (jobActivation.getDate().after(latestJobActiveDate)) {
						latestJobActiveDate = jobActivation.getDate();
						jobactiv = jobActivation;
					}
				}
			}
		}
		// Null when no activation lists the workload.
		return jobactiv;
	}

	public VirtualServers getVirtualServers(Long workloadOID)
			throws DeploymentServicesException {

		// Lists the workload's member virtual servers, adds each one's host when the full
		// virtualization list knows it, and drops members that the per-server lookup reports with
		// the code checked below.
		if (workloadOID == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));

		ResourceListCriteria criteria = null;
		try {
			criteria = workloadService.getMemberCriteria(workloadOID, context);
		} catch (WorkloadException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_GET_VS", workloadOID, e));
			throw new DeploymentServicesException(e,context.getLocale());
		}

		VirtualServers virtualServers = new VirtualServers();
		ResourceInstance[] vsResources = ResourceManager.getResources(criteria);
		VirtualServer virtualServer = null;

		logger.finest(LocalizedStringFetcher.getString("CREATE_VS_FACADE", context, this.context.getLocale()));
		VirtualizationServices virtualizationServices = new VirtualizationServices( context.getLocale() );
		// Fetches all virtual servers with their hosts once, then matches each member against this
		// list with indexOf.
		VirtualServers virtualServersWithHost = virtualizationServices.getVirtualServers(null);
		VirtualServer vsWithHost = null;
		for(ResourceInstance resourceInstance:vsResources) {
			virtualServer=ResourceUtils.toVirtualServer(resourceInstance,context.getLocale());
			int index = virtualServersWithHost.indexOf(virtualServer); 
			boolean ready = true;
			// A member missing from the full list gets no host, skips the check and is still
			// returned.
			if( index > -1 )
			{
				vsWithHost = virtualServersWithHost.get(index);
				virtualServer.setHost( vsWithHost.getHost() );
				try
				{
					// The result is discarded; the call is made only to see whether it throws. An
					// exception whose message contains that code excludes the server, and any
					// other VirtualizationServicesException is ignored and the server kept.
					virtualizationServices.getVirtualServer( String.valueOf(vsWithHost.getHost() ), String.valueOf(virtualServer.getOid()) );
				}
				catch( VirtualizationServicesException e )
				{
					if( e.getMessage().contains("DNZVMP009I") )
					{
						ready = false;
					}
				}
			}
			if( ready )	virtualServers.add(virtualServer);
			
		}

		return virtualServers;
	}

	/**
	 * Get workload's system pools.
	 *
	 * @param workloadOID ID of the workload
	 * @return its system pools
	 */
	public SystemPools getSystemPools(Long workloadOID)
			throws DeploymentServicesException {
		// Same pattern as getWorkloads: criteria from the workload service, resolved by
		// ResourceManager, one SystemPool per instance. An empty result gives an empty
		// SystemPools.
		if (workloadOID == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		
		ResourceListCriteria criteria = null;
		try {
			criteria = workloadService.getRelatedSystemPoolCriteria(workloadOID, context);
		} catch (WorkloadException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_GET_SP", workloadOID, e));
			throw new DeploymentServicesException(e,context.getLocale());
		}
		SystemPools     systemPools = new SystemPools();
		ResourceInstance[] spResources = ResourceManager.getResources(criteria);
		SystemPool systemPool = null;
		for(ResourceInstance resourceInstance:spResources) {
			systemPool = ResourceUtils.toSystemPool(resourceInstance,context.getLocale());
			systemPools.add(systemPool);
		}
		return systemPools;
	}

	/**
	 * Get workload's related hosts.
	 *
	 * @param workloadOID ID of the workload
	 * @return its hosts
	 */
	public Hosts getHosts(Long workloadOID)
			throws DeploymentServicesException {
		// Same pattern for the related hosts, except that toHost takes no locale.
		if (workloadOID == null) throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		
		ResourceListCriteria criteria = null;
		try {
			criteria = workloadService.getRelatedHostCriteria(workloadOID, context);
		} catch (WorkloadException e) {
			logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_GET_SP", workloadOID, e));
			throw new DeploymentServicesException(e,context.getLocale());
		}
		Hosts hosts = new Hosts();
		ResourceInstance[] spResources = ResourceManager.getResources(criteria);
		Host host = null;
		for(ResourceInstance resourceInstance:spResources) {
			host = ResourceUtils.toHost(resourceInstance);
			hosts.add(host);
		}
		return hosts;
	}

	public void deleteWorkload(String workloadOID)
			throws DeploymentServicesException, WorkloadException {
		// Accepts the OID as a string, converts it with Workload.toOid, checks that the workload
		// exists, then removes it through the workload service.
		if (workloadOID == null) {
			logger.severe(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID"));
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_WORKLOAD_OID",context.getLocale()));		
		} else {
			Long workloadID = Workload.toOid(workloadOID);
			// A string that does not convert is reported as an unknown OID.
			if( workloadID == null ) {
				logger.severe(LocalizedStringFetcher.getString("ERR_WORKLOAD_OID_NOT_FOUND"));
				throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_WORKLOAD_OID_NOT_FOUND",context.getLocale()));		
			}
			
			// Existence goes through getWorkload, so a workload missing from the resource lookup
			// but still in temporary persistence counts as existing and is passed to
			// removeWorkload. getWorkload may also throw WorkloadNotFoundException itself.
			Workload workload = getWorkload(workloadID);
			if( workload == null )
				throw new WorkloadNotFoundException( Long.toString(workloadID), context.getLocale() );
			try {
				workloadService.removeWorkload(workloadID, context);	
			} catch (WorkloadException e) {
				logger.severe(LocalizedStringFetcher.getString("ERR_BAD_DELETE_WORKLOAD", e));
				throw new DeploymentServicesException(e,context.getLocale());
			} catch (Exception e) {
				logger.severe(LocalizedStringFetcher.getString("ERR_BAD_DELETE_WORKLOAD", e));
				throw new DeploymentServicesException(e,context.getLocale());			
			} 
		}
		
	}

/**
 * Returns a constant notice string and reads no state.
 */
static String copyright() {        
     return "\n\nLicensed Materials - Property of Acme\nProgram License Number: L-LHIH-7RRKU8\n"
     	+ "(C) Copyright Acme Corp. 2010. All Rights Reserved.\n"
     	+ "US Government Users Restricted Rights - Use, duplication or\n"
     	+ "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
     }
	
}
