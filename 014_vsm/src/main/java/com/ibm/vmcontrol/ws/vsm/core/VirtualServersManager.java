package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.tasks.DeleteVSNoninteractiveTask;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer;
import com.ibm.director.vsm.services.tasks.VSMEditVirtualServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;
import com.ibm.vmcontrol.ws.vsm.utils.ManageableElementUtils;
import com.ibm.vmcontrol.ws.vsm.utils.ResourceInstanceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class manages virtual servers at the data center level and is responsible for getting 
 * a list of virtual servers.
 * Also responsible for managing a specific virtual server, for example, power 
 * actions.
 */
class VirtualServersManager extends VirtualizationManager {
    
    /**
     * These are task ids resolved through the task service, so they must match the registered task
     * ids exactly.
     */
    private static final String UPDATE_VIRTUAL_SERVER_TASK = 
        "com.ibm.director.vsm.services.tasks.VSMEditVirtualServer";
    private static final String START_SERVER_TASK = 
        "com.ibm.sysmgt.powermgt.powerservice.PowerOn";
    private static final String STOP_SERVER_TASK = 
        "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow";
    private static final String RESTART_SERVER_TASK = 
        "com.ibm.sysmgt.powermgt.powerservice.RestartNow";
    
    public static final String RESOURCE_ALLOCATION_SETTINGS = 
        "ResourceAllocationSettings";
    
    /**
     * Initializes a virtual server manager
     * 
     * @param virtualizationService the required virtualization service
     * @param taskService the required task service
     */
    public VirtualServersManager(final IVirtualizationService virtualizationService,
                                     final ITaskService taskService) {
        // The JVM default locale is used for messages and for the virtualization calls.
        this(virtualizationService, taskService, Locale.getDefault());
    }
    
    public VirtualServersManager(final IVirtualizationService virtualizationService,
            final ITaskService taskService, Locale locale) {
        super(virtualizationService, taskService, locale);
    }

    /**
     * Retrieves a list of virtual servers associated with a virtual host. The requested properties will
     * be included if they are supported.
     * 
     * @param targetHost the common name of the target host
     * @param requestedProperties list of property names or ids to be retrieved, if available. Can be null.
     * @return the list of virtual servers, may be empty; null if the host is not found.
     * @throws VirtualizationServicesException 
     */
    public VirtualServers getVirtualServers(final String targetHost, 
                                            List<String> requestedProperties) 
                                            throws VirtualizationServicesException {
        // validate the host
        IManageableElement host = usmi.getServer(targetHost);
    
        // Returning null, rather than an empty list, separates an unknown host from a host that
        // simply has no virtual servers.
        if (host == null) {
            logger.severe(LocalizedStringFetcher.getString("DATA_MODEL_ERRORS"));
            // no host, can't do a safe VS lookup
            return null;
        }

        //
        // get Virtual Servers associated with the physical host
        //
        long[] virtualServerIds = null;
        try {
            virtualServerIds = virtualizationService.getChildren(host.getObjectID(), 
                    "ALL", true, locale, -1);
        }
        catch (Exception e) {
            logger.severe(LocalizedStringFetcher.getString("WARN_BAD_VS_FOR_HOST", 
                            targetHost));
            throw new VirtualizationServicesException(e, locale);
        }

        // A known host with no children yields an empty collection. Servers still being created in
        // the cache are not added on this path.
        if (virtualServerIds == null) {
            logger.severe(LocalizedStringFetcher.getString("NO_VS_IN_HOST", targetHost));
            return new VirtualServers();
        }

        //convert the id's to Manageable Elements
        List<IManageableElement> virtualServerList = 
            usmi.getManageableElementsById(virtualServerIds);

        // Prepare cache of task activations for calculating status.
        TaskActivationsCache cache = TaskActivationsCache.getInstance();
        VirtualServers virtualServers = new VirtualServers(targetHost);
        for (IManageableElement vs : virtualServerList) {
            VirtualServer virtualServer = ManageableElementUtils.toVirtualServer(
                    host.getObjectID(), vs, locale);

            // In case VS is changing its state, get the last job associated with
            // the change.
            if (virtualServer.isChangingState()) {
                IJobActivation lastJob = cache.lastActivation(virtualServer);                
                if (lastJob != null) virtualServer.setLastJob(lastJob);
            }

            virtualServers.add(virtualServer);
            
            // Virtualization properties are only fetched when some are requested.
            if (requestedProperties != null && requestedProperties.size() > 0) {
                ParameterList parameterList = getVirtualizationProperties(virtualServer.getOid());
                virtualServer.addAllParameters(parameterList); 
            }
        }
        
        // Add all VirtualServers which are currently being created. Make sure
        // they aren't already in the list due to discovery.
        Set<VirtualServer> serversBeingCreated = cache.getVirtualServersBeingCreated();
        // Pending creations are merged in. Once discovery reports a server that contains()
        // matches, its cache entry is dropped. Until then the cached object is listed with the
        // localized CREATING label.
        for (VirtualServer vs : serversBeingCreated) {
        	if (virtualServers.contains(vs)) {
				// Remove cache entry.
				cache.removeActivation(vs);
			}
			else {
				String creatingLabel = LocalizedStringFetcher.getString("CREATING", locale);
				vs.setState(0, creatingLabel);
				virtualServers.add(vs);
			}
        }
        
        return virtualServers;
    }

    /**
     * Retrieves a virtual server
     * 
     * @param vs the OID of the virtual server
     * @return the virtual server, or null if there isn't one for the specified target host.
     * @throws VirtualizationServicesException 
     */
    public VirtualServer getVirtualServer(String targetHostOID, String vs) 
                            throws VirtualizationServicesException {
        
        // The host OID must parse before any lookup. It is needed both to build the returned
        // server and to match a pending creation.
        Long hostOID = ManageableElementUtils.toOid(targetHostOID);
        if (hostOID == null) {
            throw new IllegalArgumentException("Host OID is invalid: " + targetHostOID);
        }
        
        IManageableElement manageableElement = usmi.getServer(vs);

	    // Prepare cache of task activations for calculating status.
        TaskActivationsCache cache = TaskActivationsCache.getInstance();        
        // An unknown name may still be a server whose creation was submitted but not yet
        // discovered. It is matched by host and name against the cached create activation, and
        // null is returned only when no such activation exists.
        if (manageableElement == null) {
            // VS may only be marked 'pending creation' with no object ID set.
        	VirtualServer virtualServer = new VirtualServer();
        	virtualServer.setHost(hostOID);
        	virtualServer.setName(vs);
            IJobActivation createVSJob = cache.lastCreateVSActivation(virtualServer);
            if (createVSJob == null) return null;
            logger.finest(LocalizedStringFetcher.getString("LAST_VS_CREATION_ON_HOST", virtualServer, createVSJob));
            
            String creatingLabel = LocalizedStringFetcher.getString("CREATING", locale);
            virtualServer.setState(0, creatingLabel);
            virtualServer.setLastJob(createVSJob);
            return virtualServer;
        }

        VirtualServer virtualServer = 
            ManageableElementUtils.toVirtualServer(hostOID, manageableElement, locale);

        ParameterList parameterList = getVirtualizationProperties(virtualServer.getOid());
        virtualServer.addAllParameters(parameterList);
        
        // In case VS is currently changing its state, need to get last job fired for
        // the state change.
        if (virtualServer.isChangingState()) {
        	// Find corresponding job for either type of change.
        	IJobActivation stateChangeActivation = null;
        	// The checks run in order starting, stopping, being created. If the server is changing
        	// state but matches none of these, the last job is set to null.
        	if (virtualServer.isStarting()) {
        		stateChangeActivation = cache.lastPowerOnActivation(virtualServer);
        	} else if (virtualServer.isStopping()) {
        		stateChangeActivation = cache.lastPowerOffActivation(virtualServer);
    		} else if (virtualServer.isBeingCreated()) {
        		stateChangeActivation = cache.lastCreateVSActivation(virtualServer);
    		}
            virtualServer.setLastJob(stateChangeActivation);
        } else {
        	// VS has reached final state. Remove cache entry.
        	cache.removeActivation(virtualServer);
        }

        return virtualServer;
    }
    
    /**
     * Creates a virtual server asynchronously
     * 
     * @param virtualServer
     * @throws ServiceNotAvailableException 
     * @throws ValidationException 
     * @throws VirtualizationServicesException 
     */
    public IJobActivation createVirtualServer(VirtualServer virtualServer) 
        throws ServiceNotAvailableException, ValidationException, 
               VirtualizationServicesException { 

        if (taskService == null) {
            logger.severe(LocalizedStringFetcher.getString("TASK_SERVICE_UNAVAILABLE"));
            throw new ServiceNotAvailableException(ITaskService.class, locale);
        }

        if (virtualServer == null) {
        	logger.severe(LocalizedStringFetcher.getString("ERR_NULL_VA"));
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
            		"ERR_NULL_VA", locale));
        }

        if (virtualServer.getHost() == null) {
            System.err.println(LocalizedStringFetcher.getString("ERR_NULL_TARGET_HOST"));
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_NULL_TARGET_HOST", locale));
        }

        // The host OID becomes its decimal string, so 1234 becomes "1234", for the capability and
        // server lookups. The null check above matters because "" + null would give the text
        // "null".
        String targetHost = "" + virtualServer.getHost();

        // Validate the given VirtualServer object against the create capabilities of the host
        CapabilitiesManager capabilitiesManager = new CapabilitiesManager(virtualizationService);
        
        IJobActivation resultingJob = null;

        CustomizableProperties customizableProperties = null;
        
        // Validation runs against the host's create capabilities before any parameters are
        // customized. A failed check throws and no task is started.
        customizableProperties = capabilitiesManager.getCreateVSCustomizableProperties(targetHost);
        
        com.ibm.vmcontrol.ws.common.validation.ValidationResult validationResults = 
            capabilitiesManager.validate(virtualServer, customizableProperties);
        
        if (! validationResults.passed()) {
            validationResults.throwValidationException();
        }

        // Customize the user-entered parameters with the customizable parameter list.
        ParameterList customizedParameters = virtualServer.parameterList();
        ParameterList customizableParameters = customizableProperties.parameterList();
    
        customizedParameters = 
            capabilitiesManager.customizeParameters(customizedParameters, customizableParameters);

        // Create array of parameters:
        Parameter[] customizedParametersArray = customizedParameters.getParameters();
    
        // Use the array to create a list
        List<Parameter> customizedParameterList = Arrays.asList(customizedParametersArray);
    
        // Transform List<Parameter> into ResourceList
        ResourceInstanceUtil resourceInstanceUtil = new ResourceInstanceUtil();
        ResourceList resourceList = resourceInstanceUtil.generateResourceListFromParameterObjects(customizedParameterList);
    
        // Create Property List
        List<Property> properties = new ArrayList<Property>();
        List<Property> packedParms;
        try {
            // Every task parameter list built here starts with a SessionKey property.
            Property sessionProp = new Property("SessionKey", "SessionKey", 1);
            properties.add(sessionProp);
            packedParms = null;
        } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("SESSION_KEY_ERROR"));

            throw new VirtualizationServicesException(e, locale);
        }
        
        try {
            packedParms = VSMCreateVirtualServer.packParms(properties, -1L, null, resourceList, locale);
        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString("VS_CREATE_PACKING_PROBLEM", e));

            throw new VirtualizationServicesException(e, locale);
        } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("VS_CREATE_PACKING_PROBLEM", e));

            throw new VirtualizationServicesException(e, locale);
        }
        
        //Get target host
        ITask createVirtualServerTask = taskService.getByTaskID("com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer");
        IManageableElement target = usmi.getServer(targetHost);

        // The host is resolved only after the parameters are packed. An unknown host returns null
        // without starting a task or caching anything.
        if (target == null)
        {
            logger.severe(LocalizedStringFetcher.getString("BAD_HOST_OID", targetHost));
            return null;
        }
        
        List<IManageableElement> targets = new ArrayList<IManageableElement>();
        targets.add(target);
        
        try {
            resultingJob = 
                taskService.activateNoninteractiveTask(createVirtualServerTask, createVirtualServerTask,
                        targets, packedParms);
        }
        catch (MessageException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_CREATE_VS", targetHost, e));

            throw new VirtualizationServicesException(e, locale);
        }
        
        // Remember creation request by caching the activation and the virtual server
		// until it shows up on 'getVirtualServers' call.
        TaskActivationsCache tasks = TaskActivationsCache.getInstance();		
        // The activation is cached only after the task was accepted. Until discovery reports the
        // new server, getVirtualServers and getVirtualServer show it from this entry.
        tasks.newCreateVSActivation(virtualServer, resultingJob, locale);

        return resultingJob;
    }
    
    /**
     * Updates a virtual server
     * 
     * @param virtualServer
     * @throws ServiceNotAvailableException
     * @throws ValidationException
     * @throws VirtualizationServicesException
     */
    public IJobActivation updateVirtualServer(VirtualServer virtualServer)
	    throws ServiceNotAvailableException, ValidationException, VirtualizationServicesException {
	
        if (taskService == null) {
	        logger.severe(LocalizedStringFetcher.getString("TASK_SERVICE_UNAVAILABLE"));
	        throw new ServiceNotAvailableException(ITaskService.class, locale);
	  	}
	  	if (virtualServer == null) {
	  		throw new IllegalArgumentException(
                LocalizedStringFetcher.getString(
                    "ERR_NULL_VA", 
                    locale
                )
            );
	  	}
	  	if (virtualServer.getOid() == null) {
	  		throw new IllegalArgumentException(
                LocalizedStringFetcher.getString(
                    "ERR_NULL_VA_OID"
                )
            );
	  	}

	  	// Invoke the edit VS task.
	    IManageableElement target = usmi.getServer(virtualServer.getOid().toString());

	    // An unknown server OID returns null instead of throwing, and no task is started.
	    if (target==null) {
	        logger.severe(LocalizedStringFetcher.getString("VS_OID_NOT_FOUND", virtualServer.getOid()));
	        return null;
	    }

	    // Validation failures surface here as a ValidationException, before any task is activated.
	    TaskActivationInfo taskExecutionInfo = preparePropertiesUpdateTask(virtualServer, target);
	    
	    IJobActivation jobActivation = null;
        try {
        	jobActivation = taskService.activateNoninteractiveTask(taskExecutionInfo.getTask(),
                    taskExecutionInfo.getManageableElementContext(), taskExecutionInfo.getTargets(),
                    taskExecutionInfo.getProperties()); 
        	
        	return jobActivation;
        } catch (MessageException e) {
	        logger.severe(LocalizedStringFetcher.getString("ERR_UPDATING_VS", virtualServer.getName(), e));

	        throw new VirtualizationServicesException(e, locale);
	    }
	}


	/**
	 * Validates and customizes the properties of the given virtual server and prepares
	 * the edit task for it, including any data disk being added.
	 * 
	 * @param virtualServer
	 * @param target
	 * @return the prepared task activation info
	 * @throws ValidationException
	 * @throws VirtualizationServicesException
	 */
    private TaskActivationInfo preparePropertiesUpdateTask(
            VirtualServer virtualServer, 
            IManageableElement target) 
                throws ValidationException, VirtualizationServicesException {

    	CapabilitiesManager capabilitiesManager = 
            new CapabilitiesManager(virtualizationService);

        CustomizableProperties customizableProperties = null;
        
        // Edit capabilities are looked up by the virtual server's OID, while create capabilities
        // are looked up by host.
        customizableProperties = capabilitiesManager.getEditVSCustomizableProperties(
                                virtualServer.getOid().toString());
        
        com.ibm.vmcontrol.ws.common.validation.ValidationResult validationResults = 
            capabilitiesManager.validate(virtualServer, customizableProperties);

        if (! validationResults.passed()) {
            validationResults.throwValidationException();
        }

        ParameterList customizedParameters = virtualServer.parameterList();
        ParameterList customizableParameters = customizableProperties.parameterList();
	    customizedParameters = 
            capabilitiesManager.customizeParameters(customizedParameters, customizableParameters);


        /*
         * For data disks either you are adding locally to an encapsulated vs
         * or you are adding a new row to the table for remote storage
         * 
         * Currently local storage is indicated by a null container
         * 
         */
        Parameter [] addRowParameters = virtualServer.getAddRowParameters();
        ParameterLong addDataDiskSizeParameter = null;
        ParameterText addDataDiskNameParameter = null;
        String container = null;
        String diskSizeStr = null;
        String diskName = null;
        ParameterTable addRowTable = null;
        
        if (addRowParameters.length > 0) {
            // Slots are 0 disk name, 1 container, 2 pool name and 3 size in MB. Slot 2 is filled
            // later from the pool lookup. addRowToDiskTable reads slot 1 as the pool id, so the
            // container string becomes the pool id value.
            String[] newValues = new String[4];
            // got a data disk addition
            for (int i = 0; i < addRowParameters.length; i++) {
                // the add row parameters are recognized by their names
                Property prop = addRowParameters[i].getProperty();
                // Parameters are recognized by case-insensitive name. Unknown names are ignored,
                // and a repeated name overwrites the earlier value.
                if (prop.getName().equalsIgnoreCase("virtualDiskName")) {
                    diskName = prop.getValue();
                    newValues[0] = diskName;
                } else if (prop.getName().equalsIgnoreCase("virtualDiskContainer")) {
                    container = prop.getValue();
                    newValues[1] = container;
                } else if (prop.getName().equalsIgnoreCase("virtualDiskSize")) {
                    diskSizeStr =  prop.getValue();
                    newValues[3] = diskSizeStr;
                }
            }
            // Size is checked before name, so a request missing both reports the size field.
            if (diskSizeStr == null || diskSizeStr.length() == 0) {
                throw new ValidationException(
                    LocalizedStringFetcher.getString(
                        "ERROR_VALIDATION_MISSING_FIELD", 
                        locale, 
                        new Object[]{"virtualDiskSize"}
                    ), 
                    new ValidationResult(false, locale)
                );
            }
            if (diskName == null || diskName.length() == 0) {
                throw new ValidationException(
                    LocalizedStringFetcher.getString(
                        "ERROR_VALIDATION_MISSING_FIELD",
                        locale,
                        new Object[]{"virtualDiskName"}
                    ),
                    new ValidationResult(false, locale)
                );
            }
            
            // A null container means a local disk addition, which is accepted only for an
            // encapsulated server. An empty container string is not null, so it takes the remote
            // branch and is rejected there.
            if (container == null) {
                if (! isEncapsulated(virtualServer)) {
                    // if no container, then vs must be encapsulated
                    logger.severe("No container provided for adding a data disk. Vs must be encapsulated.");
                    throw new ValidationException(LocalizedStringFetcher.getString(
                        "ERROR_ADD_DATA_DISK_NOT_ENCAP",
                        locale
                    ), new ValidationResult(false, locale));
                }
                // vs is encapsulated, so it is local addition of data disk
                // see if we can find addDataDiskSize parameter
                addDataDiskSizeParameter = (ParameterLong)
                    customizableParameters.getParameter(232);
                addDataDiskNameParameter = (ParameterText)
                    customizableParameters.getParameter(231);

                // If either local-disk parameter is absent, this is only logged. Both stay null
                // and are not appended below, so the edit proceeds without the disk.
                if (addDataDiskSizeParameter == null) {
                    logger.severe("Missing parameter: adddatadisksize");
                } else if(addDataDiskNameParameter == null) {
                    logger.severe("Missing parameter: adddatadiskname");
                } else {
                    long sz = 0;
                    try {
                        // The size is parsed before either parameter is set. A non-numeric size
                        // therefore leaves both the size and name parameters unchanged and raises
                        // a ValidationException.
                        sz = Long.parseLong(diskSizeStr);
                        addDataDiskSizeParameter.setValue(sz);
                        addDataDiskNameParameter.setValue(diskName);
                        logger.finest("adding Power datadisk, name=" +
                                      diskName + " size=" + sz);
                    } catch (NumberFormatException e) {
                        logger.severe("Non-numeric value for adddatadisksize:" + 
                                      diskSizeStr);
                        throw new ValidationException(
                            com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString(
                                "ERR_NOT_LONG_PARAM", 
                                locale, 
                                new Object[]{"virtualDiskSize", diskSizeStr}
                            ), new ValidationResult(false, locale));
                    }
                }
            } else {
                if (container == null || container.length() == 0) {
                    throw new ValidationException(
                        LocalizedStringFetcher.getString(
                            "ERROR_VALIDATION_MISSING_FIELD", 
                            locale, 
                            new Object[]{"virtualDiskContainer"}
                        ), 
                        new ValidationResult(false, locale)
                    );
                } 
                // the given container is not validated against the known containers
                String poolName = 
                    getPoolName(customizableParameters.getParameter(
                        27
                     ), container);
                // This is null when no row id equals the container, because the container is not
                // checked against the known containers. The row is still built with it.
                newValues[2] = poolName;
                try {
                    addRowTable = addRowToDiskTable(customizableParameters, newValues);
                } catch (NumberFormatException e) {
                    logger.severe("Non-numeric value for virtualDiskSize:" + 
                                  diskSizeStr);
                    throw new ValidationException(
                        com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString(
                            "ERR_NOT_LONG_PARAM", 
                            locale, 
                            new Object[]{"virtualDiskSize", diskSizeStr}
                        ), new ValidationResult(false, locale));
                }
            }
        }

	    // Create array of parameters:
	    Parameter[] customizedParametersArray = customizedParameters.getParameters();
	    // A growable ArrayList is used instead of Arrays.asList. The table and local-disk
	    // parameters are appended below, and the fixed-size list from Arrays.asList would throw
	    // UnsupportedOperationException on add.
	    List<Parameter> customizedParameterList = new ArrayList<Parameter>();
	    for (Parameter parameter : customizedParametersArray) {
            customizedParameterList.add(parameter);
        }
        // Extra parameters follow the customized ones in a fixed order: disk table, then disk
        // name, then disk size.
        if (addRowTable != null) {
            customizedParameterList.add(addRowTable);
        }
        if (addDataDiskNameParameter != null) {
            customizedParameterList.add(addDataDiskNameParameter);
        }
        if (addDataDiskSizeParameter != null) {
            customizedParameterList.add(addDataDiskSizeParameter);
        }
	        
	    // Transform List<Parameter> into ResourceList
	    ResourceInstanceUtil resourceInstanceUtil = new ResourceInstanceUtil();
	    ResourceList resourceList = resourceInstanceUtil.generateResourceListFromParameterObjects(customizedParameterList);
	        
	    // Create Property List
	    List<Property> sessionIdProperties = new ArrayList<Property>();
	    try {
	    	Property sessionProp = new Property("SessionKey", "SessionKey", 1);
	    	sessionIdProperties.add(sessionProp);
	    } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("SESSION_KEY_ERROR"));
            e.printStackTrace();
	    }

	    // As in createVirtualServer, packing failures here are thrown. A session key failure is
	    // only logged and leaves the session list empty.
	    List<Property> packedParms = null;
	    try {
	    	packedParms = VSMEditVirtualServer.packParms(sessionIdProperties, locale, null, resourceList);
	    } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString("HOST_EDIT_PACKING_PROBLEM", e));
            e.printStackTrace();
            throw new VirtualizationServicesException(e, locale);
	    } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("HOST_EDIT_PACKING_PROBLEM", e));
            e.printStackTrace();
            throw new VirtualizationServicesException(e, locale);
	    }
	        
	    ITask editVirtualServerTask = taskService.getByTaskID(UPDATE_VIRTUAL_SERVER_TASK);
	    TaskActivationInfo task = new TaskActivationInfo();
	    task.setTask(editVirtualServerTask);
	    task.addTarget(target);
	    task.setProperties(packedParms);
	        
        return task;
    }

    /**
     * True only when the server resource exists, is virtual and is encapsulated. A failed lookup
     * is logged and counts as not encapsulated.
     */
    private boolean isEncapsulated(VirtualServer virtualServer) {
        try {
            ResourceInstance ris = 
                ServerResource.getServer(virtualServer.getOid());
            if (ris == null) return false;
            if (ServerResource.isVirtual(ris)) {
                if (ServerResource.isEncapsulated(ris)) {
                    return true;
                }
            }
        } catch (ResourceNotFoundException e) {
            logger.severe("Error getting ResourceInstance for vs:" +
                        virtualServer.getOid() + ":" + e);
        }
        return false;
    }
    
    /**
     * Expects a table parameter whose option rows hold an id text at column 0 and a pool name text
     * at column 1. The comparison is case-sensitive, the first matching row wins, and null is
     * returned when none matches.
     */
    private String getPoolName(Parameter locSizeParameter, String container) {
        ParameterTable locSizeTable = (ParameterTable) locSizeParameter;
        ParameterList options = locSizeTable.getOptions();
        ParameterList[] rows = options.getNestedParameterLists();
        for (int i = 0; i < rows.length; i++) {
            ParameterList parameterList = rows[i];
            Parameter[] rowArray = parameterList.getParameterArray();
            ParameterText rowIdParm = (ParameterText) rowArray[0];
            ParameterText rowLocParm = (ParameterText) rowArray[1];
            if (rowIdParm.getValue().equals(container)) {
                return rowLocParm.getValue();
            }
        }
        return null;
    }
            
    /**
     * Deletes a virtual server asynchronously
     * 
     * @param host The host id
     * @param virtualServer   The virtual server id.
     * @param deleteStorage   Flag indicating whether the storage associated with the virtual server should be deleted as well.
     * @return jobActivation The IJobActivation object if one was given. 
     * 
     * @throws ServiceNotAvailableException If the task service is not available.
     */
    public IJobActivation deleteVirtualServer(Long  host,
                                              String  virtualServer, 
                                              boolean deleteStorage) 
                                              throws ServiceNotAvailableException,
                                                     VirtualizationServicesException {
        if (taskService == null) {
            logger.severe(LocalizedStringFetcher.getString("TASK_SERVICE_UNAVAILABLE"));
            throw new ServiceNotAvailableException(ITaskService.class, locale);
        }

        if (virtualServer == null) {
            logger.severe(LocalizedStringFetcher.getString("ERR_NULL_VA"));
            throw new IllegalArgumentException(LocalizedStringFetcher.getString(
                    "ERR_NULL_VA", locale));
        }
        
        ITask deleteVirtualServerTask =
            taskService.getByTaskID("com.ibm.director.im.common.tasks.DeleteVSNoninteractiveTask");

        IJobActivation resultingJob = null;

        IManageableElement target = usmi.getServer(virtualServer);

        // An unknown server is dropped from the activation cache by name and host. Without this, a
        // pending entry would keep the server listed as being created. No delete task is started.
        if (target == null) {
            // Drop any cached activation for a virtual server that no longer exists.
            VirtualServer vs = new VirtualServer(virtualServer, host);
            TaskActivationsCache.getInstance().removeActivation(vs);

            logger.severe(LocalizedStringFetcher.getString("VS_OID_NOT_FOUND", virtualServer));
            return null;
        }
        
        List<Property> packedParms = null;
        try {
            // The delete parameters use the resolved element's object id, not the string that was
            // passed in.
            packedParms = DeleteVSNoninteractiveTask.packParms(target.getObjectID(), deleteStorage, locale);
        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString(
                "VS_DELETE_PACKING_PROBLEM", 
                e
            ));
            throw new VirtualizationServicesException(e, locale);
        } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString(
                "VS_DELETE_PACKING_PROBLEM", 
                e
            ));
            throw new VirtualizationServicesException(e, locale);
        } catch (IMException e) {
            logger.severe(LocalizedStringFetcher.getString(
                "VS_DELETE_PACKING_PROBLEM", 
                e
            ));
            throw new VirtualizationServicesException(e, locale);
        } 
        
        List<IManageableElement> targets = new ArrayList<IManageableElement>();
        targets.add(target);
        
        try {
            resultingJob = 
                taskService.activateNoninteractiveTask(deleteVirtualServerTask, deleteVirtualServerTask,
                        targets, packedParms);

            return resultingJob;
        }
        catch (MessageException e) {
            System.err.println("Problem occurred deleting virtual server " + virtualServer + ": " + e);
            throw new VirtualizationServicesException(e, locale);
        }
    }
    
    /**
     * Powers on a virtual server, which must be turned off. The implementation will throw a VirtualizationServicesException if
     * the VS is not off.
     * 
     * @param virtualServer the virtual server to be started
     * @return a jobActivation
     * @throws VirtualizationServicesException if there are problems sending the start command, or if the VS is not off.
     */
    public IJobActivation powerOn(VirtualServer virtualServer) throws VirtualizationServicesException {
        if (virtualServer == null)
        {
            throw new IllegalArgumentException("The virtual server to power on is null.");
        }

        State state = virtualServer.getState();
        if (state == null)
        {
            throw new IllegalArgumentException("The virtual server state is null.");
        }

        // state id 5 is off
        if (state.getStateId() != 5)
        {
            String msg = LocalizedStringFetcher.getString("ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF", 
                                                               locale, 
                                                               new Object[]{state} );
            throw new VirtualizationServicesException(msg);
        }

        // The activation is cached after submission so that getVirtualServer can attach this job
        // while the server reports it is starting.
        IJobActivation jobActivation = executePowerTask(virtualServer, START_SERVER_TASK);
        
        TaskActivationsCache tasks = TaskActivationsCache.getInstance();
        tasks.newPowerOnActivation(virtualServer, jobActivation, locale);

        return jobActivation;
    }
    
    /**
     * Powers off a virtual server, which must be turned on. The implementation will throw a VirtualizationServicesException if 
     * the VS is not on.
     * 
     * @param virtualServer the virtual server to be stopped
     * @return a jobActivation
     * @throws VirtualizationServicesException if there are problems sending the halt command, or if the VS is not on.
     */
    public IJobActivation powerOff(VirtualServer virtualServer) 
                             throws VirtualizationServicesException {
        if (virtualServer == null)
        {
            throw new IllegalArgumentException("The virtual server to power off is null.");
        }

        State state = virtualServer.getState();
        if (state == null)
        {
            throw new IllegalArgumentException("The virtual server state is null.");
        }

        // state id 8 is on
        if (state.getStateId() != 8)
        {
            String msg = LocalizedStringFetcher.getString("ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON", 
                                                               locale, 
                                                               new Object[]{state} );

            throw new VirtualizationServicesException(msg);
        }

        // The activation is cached after submission so that getVirtualServer can attach this job
        // while the server reports it is stopping.
        IJobActivation jobActivation = executePowerTask(virtualServer, STOP_SERVER_TASK);
        
        TaskActivationsCache tasks = TaskActivationsCache.getInstance();
        tasks.newPowerOffActivation(virtualServer, jobActivation, locale);

        return jobActivation;
    }
    
    /**
     * Restarts a virtual server, which must be turned on. The implementation will throw a
     * VirtualizationServicesException if the VS is not on.
     * 
     * @param virtualServer the virtual server to be restarted
     * @return a jobActivation
     * @throws VirtualizationServicesException if there are problems sending the restart command or if the VS is not on.
     */
    public IJobActivation restart(VirtualServer virtualServer)
                             throws VirtualizationServicesException {
        if (virtualServer == null)
        {
            throw new IllegalArgumentException("The virtual server to restart is null.");
        }

        State state = virtualServer.getState();
        if (state == null)
        {
            throw new IllegalArgumentException("The virtual server state is null.");
        }
        
        // state id 8 is on
        if (state.getStateId() != 8)
        {
            String msg = LocalizedStringFetcher.getString("ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON", 
                                                               locale, 
                                                               new Object[]{state} );

            throw new VirtualizationServicesException(msg);
        }
        
        IJobActivation jobActivation = executePowerTask(virtualServer, RESTART_SERVER_TASK);
        
        TaskActivationsCache tasks = TaskActivationsCache.getInstance();
        // The same activation is registered as both a power-on and a power-off. This lets
        // getVirtualServer attach the job whether the server is currently reported as starting or
        // as stopping.
        tasks.newPowerOnActivation(virtualServer, jobActivation, locale);
        tasks.newPowerOffActivation(virtualServer, jobActivation, locale);
        
        return jobActivation;
    }

    /**
     * Appends a new data disk row to the storage volume table parameter and sets it as its value.
     * 
     * @param knownParms the customizable parameters holding the storage volume table
     * @param newValues name, pool id, pool name and size in MB of the new disk
     * @return the updated table parameter, or null if it cannot be built
     */
    private static ParameterTable addRowToDiskTable(ParameterList knownParms,
            String[] newValues) {

        // Callers must pass exactly four values in the layout built by
        // preparePropertiesUpdateTask. Any other length adds no row.
        if (newValues.length != 4) return null;
        
        ParameterTable availableDisksParm = 
                (ParameterTable) 
                knownParms.getParameter(
                    23);
        
        // A null result means no table is appended to the edit parameters.
        if (availableDisksParm == null) return null;

        ParameterList options = availableDisksParm.getOptions();
        ParameterList[] rows = 
            options.getNestedParameterLists();
        // The existing rows are copied by reference into an array one slot longer, and the new row
        // goes in the last slot.
        ParameterList [] newRows =
            new ParameterList[rows.length+1]; 
        for (int i = 0; i < rows.length; i++) {
            newRows[i] = rows[i];
        }
        
        // specific layout:
        // 0:dataDiskName, 1:datadiskId, 2: container, 3: size, 4:priority, 5:removed
        Parameter[] newRow = new Parameter[6];

        // The new row's priority is the count of existing rows, so it is the row's own index in
        // the extended table. With 3 existing rows, priority is 3 and every resource id in the row
        // ends in "3", for example "DataDiskNameId3" and "DataDiskSizeId3".
        long priority = rows.length;
        String diskName = newValues[0];
        String poolId = newValues[1];
        String poolName = newValues[2];
        // The size arrives in MB and is stored in bytes: "20" becomes 20 * 1024 * 1024 =
        // 20,971,520. A non-numeric size raises a NumberFormatException here, which the caller
        // turns into a ValidationException. Sizes above
        // 8,796,093,022,207 MB overflow the long without any error.
        Long size = Long.valueOf(newValues[3])*1024*1024;

        ParameterText displayNameParam =
            new ParameterText(0, "DataDiskName", "Data disk", 0L, 0L);
        displayNameParam.setValue(diskName);
        displayNameParam.setVisibility(Parameter.Visible.CONSTANT);

        displayNameParam.setResourceId("DataDiskNameId" + priority);
        displayNameParam.setPropertyName("DataDiskName");
        displayNameParam.setResourceInstanceName("DataDisk");
        displayNameParam.setResourceInstanceType("ResourceAllocationSettings");
        displayNameParam.setMin(1L);
        displayNameParam.setMax(30L);
        newRow[0] = displayNameParam;

        // the id may not have been created yet.
        ParameterText idParm = new ParameterText(1, "DataDiskId", "DataDisk id", 0L, 0L);
        idParm.setValue(null);
        idParm.setVisibility(Parameter.Visible.CONSTANT);
        idParm.setResourceId(
            "DataDiskId" +
                priority
        );
        idParm.setPropertyName("DataDiskId");
        idParm.setResourceInstanceName(
        "DataDiskId");
        idParm.setResourceInstanceType(
        "ResourceAllocationSettings");
        newRow[1] = idParm;

        // The parameter's name is the looked-up pool name, which may be null, while its value is
        // the pool id, the container string.
        ParameterText locParm = new ParameterText(2, poolName, "Pool Name", 0L, 0L);
        locParm.setValue(poolId);
        locParm.setVisibility(Parameter.Visible.CONSTANT);
        locParm.setResourceId(
            "DataDiskPoolId" +
                priority
        );
        locParm.setPropertyName("DataDiskPoolId"); // pool id
        locParm.setResourceInstanceName("StoragePool");
        locParm.setResourceInstanceType("ResourceAllocationSettings");
        newRow[2] = locParm;

        // The allowed range is 1 up to the size itself, so the value always sits exactly at its
        // upper bound.
        ParameterLong sizeParm = new ParameterLong(3, "DataDiskSize",
                "StorageVolume size", 1L, size.longValue());
        sizeParm.setValue(size);
        sizeParm.setPropertyName("DataDiskSize"); // virtual disk size
        sizeParm.setResourceId(
            "DataDiskSizeId" + priority
        );
        sizeParm.setResourceInstanceType(
        "ResourceAllocationSettings");
        newRow[3] = sizeParm;

        // add priority
        ParameterLong priorityParm = new ParameterLong(4, "Priority",
                "Priority", 0L, 0L);
        priorityParm.setValue(priority);
        priorityParm.setPropertyName("Priority");
        priorityParm.setResourceId("DataDiskPriorityId" + priority);
        priorityParm.setResourceInstanceType("ResourceAllocationSettings");
        newRow[4] = priorityParm;

        ParameterBoolean deletedParm = new ParameterBoolean(5, "Removed",
                "Removed", false);
        deletedParm.setValue(false);
        deletedParm.setPropertyName("DataDiskRemoved");
        deletedParm.setResourceId(
            "DataDiskRemovedId" +
                priority
        );
        deletedParm.setResourceInstanceType(
        "ResourceAllocationSettings");
        newRow[5] = deletedParm;
        
        newRows[rows.length] = new ParameterList(newRow);
        ParameterList newOptions = new ParameterList(newRows);
        availableDisksParm.setOptions(newOptions);

        // the value of the table is set to the newly added row only
        Parameter[] values =
            newRows[rows.length].getParameterArray();
        ParameterList [] newValue = new ParameterList[1];
        newValue[0] = new ParameterList(values);
        availableDisksParm.setValues(new ParameterList(newValue));
        return availableDisksParm;
    }

    static String copyright() {
		return "\n\n" +
			"Licensed Materials - Property of Example Corp\n" +
			"Program License Number: L-LHIH-7RRKU8\n" +
			"(C) Copyright Example Corp. 2010. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" +
			"\n\n";
	}


}
