package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.director.vsm.services.tasks.VSMEditHost;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.utils.ResourceInstanceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The interface through which to access available hosts.
 */
class HostsManager extends VirtualizationManager {

    /** Task ID for "update server" task. */
    private static final String UPDATE_SERVER_TASK =
            "com.ibm.director.vsm.services.tasks.VSMEditHost";

    /** Task ID for "Power On All" task. */
    private static final String POWER_ON_ALL_VS =
            "com.ibm.director.vsm.services.tasks.VSMPowerOnAllVS";
    /** Task ID for "Power Off All" task. */
    private static final String POWER_OFF_ALL_VS =
            "com.ibm.director.vsm.services.tasks.VSMForcePowerOffAllVS";
    /** Task ID for "Suspend All" task. */
    private static final String SUSPEND_ALL_VS =
            "com.ibm.director.vsm.services.tasks.VSMSuspendAllVS";
    /** Task ID for "Resume All" task. */
    private static final String RESUME_ALL_VS =
            "com.ibm.director.vsm.services.tasks.VSMResumeAllVS";

    /**
     * Constructs a HostsManager, using the default Locale.
     * @param virtualizationService  a virtualization services provider
     * @param taskService  a task service provider
     */
    public HostsManager(final IVirtualizationService virtualizationService,
            final ITaskService taskService) {
        this(virtualizationService, taskService, Locale.getDefault());
    }

    /**
     * Constructs a HostsManager.
     * @param desiredLocale  a Locale.
     * @param virtualizationService  a virtualization services provider
     * @param taskService  a task service provider
     */
    public HostsManager(final IVirtualizationService virtualizationService,
            final ITaskService taskService, final Locale desiredLocale) {
        super(virtualizationService, taskService, desiredLocale);
    }

    /**
     * @param requestedProperties  a list of externally defined names properties which should be
     * the focus. May not be useful for all platform types but should be acknowledged as part of
     * the request. This does not preclude information about those properties from being made
     * available on the returned, using the "getParameter()" method on a Host resource.
     * @return a Hosts object describing all of the known hosts for a virtualization platform,
     * instantiated with the full list of available properties accessible via "getParameter()".
     */
    public Hosts getHosts(List<String> requestedProperties) throws VirtualizationServicesException {
        List<IManageableElement> manageableHosts = null;
        // Hosts are read from the "Hosts" group. A null result is logged, and an empty Hosts is
        // returned rather than an exception.
        manageableHosts = usmi.getSystemsFromGroup("Hosts");
        Hosts hosts = new Hosts();

        if (manageableHosts == null) {
            logger.severe(LocalizedStringFetcher.getString("DATA_MODEL_ERRORS"));
        } else {
            Host host = null;
            for (IManageableElement manageableHost : manageableHosts) {
                // A fresh Host is created per element, so hosts added earlier are never
                // overwritten.
                host = new Host();
                host.setName(manageableHost.getProperty("DisplayName", null)
                        .getValue());
                host.setOid(manageableHost.getProperty("OID", null).getValue());
                host.setModel(manageableHost.getProperty("Model", null).getValue());
                hosts.add(host);

                // Get the requested parameters
                if (requestedProperties != null && requestedProperties.size() > 0) {
                    ParameterList parameterList = getVirtualizationProperties(host.getOid());
                    host.addAllParameters(parameterList);
                }
            }
        }
        return hosts;
    }

    /**
     * Gets a single Host from the USMi data model, without its Power Version.
     * @param targetHost  anything that can identify a host, the OID or the name.
     * @return a Host or null.
     */
    public Host getHost(String targetHost) throws VirtualizationServicesException {
        return getHost(targetHost, false);
    }


    /**
     * Gets a single Host from the USMi data model.
     * @param targetHost  anything that can identify a host, the OID or the name.
     * @param getPowerVersion  boolean that indicates whether the host's Power Version should be
     *      returned as well.
     * @return a Host or null.
     */
    public Host getHost(String targetHost, boolean getPowerVersion)
            throws VirtualizationServicesException {
        // Passing null skips the per-host parameter fetch. Only the matched host pays for
        // getVirtualizationProperties below.
        Hosts hosts = getHosts(null); // Note the semantics of this method.

        Host host;

        // create a quick reference or "exemplar" Host
        Host h = new Host();

        // A numeric target is treated as an OID and anything else as a name. For example, "1234"
        // sets OID 1234, while "hostA" sets the name. A name made only of digits is therefore
        // looked up as an OID.
        try {
            long oid = Long.valueOf(targetHost);
            h.setOid(Long.valueOf(oid));
        } catch (NumberFormatException e) {
            h.setName(targetHost);
        }

        Iterator<Host> iter = hosts.iterator();
        while (iter.hasNext()) {
            host = iter.next();

            // Matching relies on Host.equals against an exemplar with only the OID or only the
            // name set. The first host that matches is returned.
            if (host.equals(h)) {
                // Get the requested properties as parameters
                ParameterList parameterList = getVirtualizationProperties(host.getOid());
                host.addAllParameters(parameterList);
                
                // The power version costs an extra service command. It is fetched only on request
                // and never makes the lookup fail.
                if( getPowerVersion ) {
                    addPowerVersion(host);
                }
                return host;
            }
        }

        return null;
    }

    /**
     * Edits / Updates a selected hosts's properties.
     * @param host A host who has been customized with undesirable parameters removed.
     * @return a jobId which can be used to monitor progress of the update task
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public IJobActivation updateHost(final Host host) throws ValidationException,
            VirtualizationServicesException {

        // value can not be null
        if (host.getOid() == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_HOST_OID",
                    locale));
        }

        // The task service is checked before any lookup or validation work is done.
        if (taskService == null) {
            logger.severe(LocalizedStringFetcher.getString("TASK_SERVICE_UNAVAILABLE"));
            throw new ServiceNotAvailableException(ITaskService.class, locale);
        }

        IManageableElement target = usmi.getServer(host.getOid().toString());

        // An unknown OID is logged and yields null instead of an exception, so callers must handle
        // a null activation.
        if (target == null) {
            logger.severe(LocalizedStringFetcher.getString("BAD_HOST_OID"));
            return null;
        }

        // Validate properties.
        CapabilitiesManager capabilitiesManager = new CapabilitiesManager(virtualizationService);
        CustomizableProperties customizableProperties =
                capabilitiesManager.getEditHostCustomizableProperties(host.getOid().toString());

        ValidationResult validationResults =
                capabilitiesManager.validate(host, customizableProperties);

        // Validation failure leaves the method through the thrown ValidationException. Only a
        // passing host reaches the packing steps.
        if (!validationResults.passed()) {
            validationResults.throwValidationException();
        }

        // Make sure nothing is implied and get final properties
        ParameterList customizedParameters = host.parameterList();
        ParameterList customizableParameters = customizableProperties.parameterList();
        customizedParameters = capabilitiesManager.customizeParameters(customizedParameters,
                customizableParameters);
        Parameter[] customizedParametersArray = customizedParameters.getParameters();

        // Convert the validated parameters to a ResourceList.
        List<Parameter> customizedParameterList = Arrays.asList(customizedParametersArray);
        ResourceInstanceUtil resourceInstanceUtil = new ResourceInstanceUtil();
        ResourceList resourceList =
                resourceInstanceUtil.generateResourceListFromParameterObjects(customizedParameterList);

        // Construct packed parameters
        // Create session key
        List<Property> sessionIdProperties = new ArrayList<Property>();
        List<Property> packedParms;
        try {
            // The session key property carries only a name and type here. It is passed to
            // packParms as the session list.
            Property sessionProp = new Property("SessionKey", "SessionKey", 1);
            sessionIdProperties.add(sessionProp);
            packedParms = null;
        } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("SESSION_KEY_ERROR"));
            throw new VirtualizationServicesException(e, locale);
        }
        try {
            // Both packing failures are logged with the same message and wrapped with the locale.
            packedParms = VSMEditHost.packParms(sessionIdProperties, locale, null, resourceList);
        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString("HOST_EDIT_PACKING_PROBLEM", e));
            throw new VirtualizationServicesException(e, locale);
        } catch (ResourceCollectionException e) {
            logger.severe(LocalizedStringFetcher.getString("HOST_EDIT_PACKING_PROBLEM", e));
            throw new VirtualizationServicesException(e, locale);
        }

        // Activate task
        ITask editHostTask = taskService.getByTaskID(UPDATE_SERVER_TASK);
        // The host becomes both the sole target and, through addTarget, the selection context.
        TaskActivationInfo taskExecutionInfo = new TaskActivationInfo();
        taskExecutionInfo.setTask(editHostTask);
        taskExecutionInfo.addTarget(target);
        taskExecutionInfo.setProperties(packedParms);

        IJobActivation jobActivation = null;
        try {
            jobActivation =
                    taskService.activateNoninteractiveTask(taskExecutionInfo.getTask(),
                            taskExecutionInfo.getManageableElementContext(),
                            taskExecutionInfo.getTargets(), taskExecutionInfo.getProperties());

        } catch (MessageException e) {
            logger.severe(LocalizedStringFetcher
                    .getString("ERROR_UPDATING_HOST", host.getName(), e));
            throw new VirtualizationServicesException(e, locale);
        }

        // The returned activation lets callers monitor progress of the edit task.
        return jobActivation;
    }

    /**
     * Starts up all the virtual servers on a given host.
     * @param oid  a String containing the OID value for the target host.
     * @return a jobId which can be used to monitory progress.
     */
    public IJobActivation powerOnAllVirtualServers(final String oid) throws
            VirtualizationServicesException {

        if (oid == null) {
            throw new IllegalArgumentException("OID for host is null.");
        }

        // getHost also accepts a name, because non-numeric strings fall back to name matching. An
        // unknown host returns null and no task is started.
        Host host = getHost(oid);
        if (host == null) {
            return null;
        }
        return executePowerTask(host, POWER_ON_ALL_VS);
    }

    /**
     * Shuts down all the virtual servers on a given host.
     * @param oid  a String containing the OID value for the target host.
     * @return a jobId which can be used to monitory progress.
     */
    public IJobActivation powerOffAllVirtualServers(final String oid)
            throws VirtualizationServicesException {

        if (oid == null) {
            throw new IllegalArgumentException("OID for host is null.");
        }

        // Same lookup as power on. An unknown host returns null, and no power-off task is run.
        Host host = getHost(oid);
        if (host == null) {
            return null;
        }
        return executePowerTask(host, POWER_OFF_ALL_VS);
    }

    /**
     * Suspends all the virtual servers on a given host.
     * @param oid  a String containing the OID value for the target host.
     * @return a jobId which can be used to monitory progress.
     */
    public IJobActivation suspendAllVirtualServers(final String oid)
            throws VirtualizationServicesException {

        if (oid == null) {
            throw new IllegalArgumentException("OID for host is null.");
        }

        // Same lookup as power on. An unknown host returns null, and no suspend task is run.
        Host host = getHost(oid);
        if (host == null) {
            return null;
        }
        return executePowerTask(host, SUSPEND_ALL_VS);
    }

    /**
     * Resumes all the virtual servers on a given host.
     * @param oid  a String containing the OID value for the target host.
     * @return a jobId which can be used to monitor progress.
     */
    public IJobActivation resumeAllVirtualServers(final String oid)
            throws VirtualizationServicesException {

        if (oid == null) {
            throw new IllegalArgumentException("OID for host is null.");
        }

        // Same lookup as power on. An unknown host returns null, and no resume task is run.
        Host host = getHost(oid);
        if (host == null) {
            return null;
        }

        return executePowerTask(host, RESUME_ALL_VS);
    }

    /**
     * This is best effort: any exception, including a missing OID or model, leaves the power
     * version unset.
     */
    private void addPowerVersion(Host host) {
        try {
            List<Property> propList = new ArrayList<Property>();
            Property prop = new Property("InfoID", new Integer(1));
            propList.add(prop);

            List<Property> systemType =
                    virtualizationService.runCommand(
                            20,
                            Long.valueOf(host.getOid().longValue()), propList, null, null,
                            0);

            String type;
            // Only the name of the first returned property is read. An empty or null result leaves
            // the version unset.
            if ((systemType != null) && (systemType.size() > 0)) {
                type = systemType.get(0).getName();
                if (type.equalsIgnoreCase("POWER5")) {
                    host.setPowerVersion("POWER5");
                } else if (type.equalsIgnoreCase("POWER6")) {
                    // A POWER6 report for a model starting with "7" is recorded as POWER7. For
                    // example, model "7xxx" gives POWER7, and any other model gives POWER6.
                    if (!host.getModel().startsWith("7")) {
                        host.setPowerVersion("POWER6");
                    } else {
                        host.setPowerVersion("POWER7");
                    }
                } else if (type.equalsIgnoreCase("POWER7")) {
                    // Any other reported type leaves the power version unset.
                    host.setPowerVersion("POWER7");
                }
            }
        } catch (Exception e) {
            // the power version is optional, so failures are ignored
        }
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }

}
