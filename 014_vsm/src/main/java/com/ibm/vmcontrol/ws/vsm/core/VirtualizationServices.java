package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.Operations;
import com.ibm.vmcontrol.ws.vsm.resources.ReplaceVersion;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;
import com.ibm.vmcontrol.ws.vsm.validation.ConnectionValidator;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * The central controller that exposes the methods used to satisfy virtual server management
 * requests. This class is also responsible for initializing and coordinating the various managers.
 */
public class VirtualizationServices
{
    private HostsManager          hostManager;

    private VirtualServersManager vsManager;

    private CapabilitiesManager   capabilitiesManager;

    private ConnectionsManager    connectionsManager;

    private Logger                logger;

    private Locale                locale;

    /**
     * Protected constructor.
     * Does nothing.
     */
    protected VirtualizationServices() {}

    public VirtualizationServices(Locale locale)
        throws ServiceNotAvailableException
    {
        logger = Activator.getLogger();
        // Stored as given, possibly null. Each manager applies its own default, but the connection
        // validator receives this raw value.
        this.locale = locale;
        IVirtualizationService virtualizationService = Activator.getVirtualizationService();

        // The virtualization service is required. Without it no instance is created.
        if (virtualizationService == null)
            throw new ServiceNotAvailableException(IVirtualizationService.class, locale);

        ITaskService taskService = Activator.getTaskService();

        // A missing task service is only logged. The managers are still built with a null task
        // service, so the read-only calls keep working while task-based operations fail when
        // invoked.
        if (taskService == null)
            logger.severe(LocalizedStringFetcher.getString("ERR_DIRECTOR_TASKS_UNAVAILABLE"));

        hostManager = new HostsManager(virtualizationService, taskService, locale);
        vsManager = new VirtualServersManager(virtualizationService, taskService, locale);
        capabilitiesManager = new CapabilitiesManager(virtualizationService, locale);
        connectionsManager = new ConnectionsManager(virtualizationService, locale);
    }

    /**
     * Retrieves a collection of {@link Host}s. If a filter is provided
     * then only {@link Host}s that match the filter requirements will be included.
     * @param filter The desired filter
     * @param requestedProperties The properties which need to be fully populated
     *
     * @return A collection of {@link Hosts} resource
     * @throws VirtualizationServicesException If an error occurs retrieving the hosts
     */
    public Hosts getHosts(Filter<Host> filter, List<String> requestedProperties) throws VirtualizationServicesException
    {
        // All hosts are fetched first and filtered afterwards. A null filter returns the manager's
        // collection as it is.
        Hosts hosts = hostManager.getHosts(requestedProperties);
        if (filter == null)
            return hosts;

        // If filter is specified, filter each host from the list
        Hosts filteredResults = new Hosts();

        // Get hosts and filter each host.
        for (Host host : hosts)
        {
            // Filtering keeps the manager's order and builds a new Hosts, leaving the original
            // collection unmodified.
            if (filter.filters(host))
                filteredResults.add(host);
        }

        return filteredResults;
    }

    /**
     * Retrieves a collection of {@link Host}s. If a filter is provided
     * then only {@link Host}s that match the filter requirements will be included.
     * @param filter The desired filter
     * @return A collection of {@link Hosts} resource, or null if an error occurred
     */
    public Hosts getHosts(Filter<Host> filter)
    {
    	// Null, not an empty collection, is what this overload returns when the lookup fails. The
    	// exception is logged and never rethrown.
    	Hosts hosts = null;

		try {
			hosts = getHosts (filter, null);
		}
		catch (VirtualizationServicesException ex) {			
	    	logger.severe ("Exception while getting hosts:" + ex);
		}

    	return hosts;
    }

    /**
	 * Retrieves a {@link Host} with given host id.
	 *
	 * @param targetHost The targetHost to get
	 * @return The targetHost specified
	 * @throws VirtualizationServicesException If an error occurs retrieving the targetHost
	 */
    public Host getHost(String targetHost)
        throws VirtualizationServicesException
    {
        // Defaults to not fetching the Power version.
        return getHost(targetHost, false);
    }

    /**
	 * Retrieves a {@link Host} with given host id.
	 *
	 * @param targetHost The targetHost to get
	 * @param getPowerVersion Whether to get the Power version
	 * @return The targetHost specified
	 * @throws VirtualizationServicesException If an error occurs retrieving the targetHost
	 */
    public Host getHost(String targetHost, boolean getPowerVersion)
        throws VirtualizationServicesException
    {
        return hostManager.getHost(targetHost, getPowerVersion);
    }

    /**
     * Retrieves a collection of {@link VirtualServer}s.  If a filter is provided
     * then only {@link VirtualServer}s that match the filter requirements will be included.
     *
     * @param filter The desired filter
     * @return A collection of {@link VirtualServers} resource
     */
    public VirtualServers getVirtualServers(Filter<VirtualServer> filter)
    {
    	// A null property list means no properties are requested for full population.
    	return getVirtualServers(filter, null);
    }

    /**
     * Retrieves a collection of {@link VirtualServer}s.  If a filter is provided
     * then only {@link VirtualServer}s that match the filter requirements will be included.
     *
     * @param filter The desired filter
     * @param requestedProperties The properties which need to be fully populated
     *
     * @return A collection of {@link VirtualServers} resource
     */
    public VirtualServers getVirtualServers(Filter<VirtualServer> filter, List<String> requestedProperties)
    {
    	VirtualServers virtualServers = new VirtualServers();
    	// Hosts are fetched unfiltered, since the filter applies to virtual servers, not hosts.
    	Hosts hosts = getHosts(null);
    	// The host lookup has already logged its failure; no host means no virtual servers.
    	if (hosts == null)
    		return virtualServers;

    	for (Host host : hosts)
    	{
    		VirtualServers tmpVSs = null;
    		try
    		{
	    		// Both branches reach the same three-argument method; the two-argument form passes
	    		// null for the properties.
	    		if (requestedProperties != null)
	    			tmpVSs = getVirtualServers(host.getOid().toString(), filter, requestedProperties);
	    		else
	    			tmpVSs = getVirtualServers(host.getOid().toString(), filter);
    		}
    		catch (VirtualizationServicesException e)
    		{
            	// Skip this host and log a message
            	logger.fine(LocalizedStringFetcher.getString("WARN_BAD_VS_FOR_HOST", host));
            	// One failing host is skipped, logged only at fine level, rather than failing the
            	// whole call. The result can therefore hold the virtual servers of only some
            	// hosts.
            	continue;
    		}

    		// Now add this host's virtual servers
    		virtualServers.addAll(tmpVSs);
    	}

    	// Empty when no host yields virtual servers.
    	return virtualServers;
    }

    /**
     * Retrieves a collection of {@link VirtualServer}s that are
     * hosted by a given host.
     *
     * @param targetHost The targetHost from which to get virtual servers
     * @param filter The desired filter
     * @param requestedProperties The properties which need to be fully populated
     *
     * @return A collection of {@link VirtualServers} resource
     * @throws VirtualizationServicesException If an error occurs retrieving the virtual servers from the provided
     * targetHost
     */
    public VirtualServers getVirtualServers(String targetHost, Filter<VirtualServer> filter, List<String> requestedProperties)
        throws VirtualizationServicesException
    {
        // Same fetch-then-filter pattern as getHosts: a null filter returns the manager's
        // collection itself.
        VirtualServers virtualServers = vsManager.getVirtualServers(targetHost, requestedProperties);
        if (filter == null)
            return virtualServers;

        // If filter is specified, filter each virtual server to add to list
        VirtualServers filteredResults = new VirtualServers();

        // Get virt server and filter each one
        for (VirtualServer vs : virtualServers)
        {
            // Matching servers are copied in their original order into a fresh collection.
            if (filter.filters(vs))
                filteredResults.add(vs);
        }

        return filteredResults;
    }

    /**
     * Retrieves a collection of {@link VirtualServer}s that are
     * hosted by a given host.
     *
     * @param targetHost The targetHost from which to get virtual servers
     * @param filter The desired filter
     *
     * @return A collection of {@link VirtualServers} resource
     * @throws VirtualizationServicesException If an error occurs retrieving the virtual servers from the provided
     * targetHost
     */
	public VirtualServers getVirtualServers (String targetHost, Filter<VirtualServer> filter)
	    throws VirtualizationServicesException 
    {
    	VirtualServers virtualServers = null;
    	// Passes null properties, so none are requested for full population.
    	virtualServers = getVirtualServers(targetHost,filter, null);

    	return virtualServers;
	}


	/**
	 * Retrieves a {@link VirtualServer} that is hosted by a given host.
	 *
	 * @param targetHost The targetHost that hosts this virtual server
	 * @param targetVirtualServer The virtual server's POID
	 * @return The requested {@link VirtualServer}
	 * @throws VirtualizationServicesException If an error occurs retrieving the virtual server from the host
	 */
    public VirtualServer getVirtualServer(String targetHost, String targetVirtualServer)
            throws VirtualizationServicesException
    {
        return vsManager.getVirtualServer(targetHost, targetVirtualServer);
    }

    /**
	 * Retrieves a collection of operations that represent the
	 * possible actions (power, etc) allowed for the given server.
	 *
	 * @param server The requested server
	 * @return A collection of {@link Operations} resource
	 */
    public Operations getVirtualizationOperations(CustomizableManageableElement server)
    {
        return capabilitiesManager.getVirtualizationOperations(server);
    }

    /**
	 * Retrieves a collection of {@link CustomizableProperties} that represent the modifiable
	 * properties for the create virtual server action for the given server.
	 *
	 * @param targetHost The targetHost to be used in creating the virtual server.
	 * @return The capabilities needed to create a virtual server on the provided host
	 * @throws VirtualizationServicesException If an error occurs getting the capabilities
	 */
    public CustomizableProperties getCreateVSCapabilities(String targetHost)
    	throws VirtualizationServicesException
    {
    	return capabilitiesManager.getCreateVSCustomizableProperties(targetHost);
    }

    /**
	 * Retrieves a collection of {@link CustomizableProperties} that represent the modifiable
	 * properties for "edit host" action for the given hypervisor.
	 *
	 * @param targetHost The targetHost to be used for edit operation.
	 * @return The capabilities needed to edit a host
	 * @throws VirtualizationServicesException If an error occurs getting the capabilities
	 */
    public CustomizableProperties getEditHostCapabilities(String targetHost)
        throws VirtualizationServicesException
    {
        return capabilitiesManager.getEditHostCustomizableProperties(targetHost);
    }

    /**
	 * Retrieves a collection of {@link CustomizableProperties} that represent the modifiable
	 * properties for "edit VS" action for the given Virtual Server.
	 *
	 * @param vs the Virtual Server to be edited
	 * @return The capabilities needed to edit Virtual Server
	 * @throws VirtualizationServicesException If an error occurs getting the capabilities
	 */
    public CustomizableProperties getEditVSCapabilities(String vs)
    	throws VirtualizationServicesException
    {
    	CustomizableProperties custProps = capabilitiesManager.getEditVSCustomizableProperties(vs);

    	return custProps;
    }

    /**
     * Creates a {@link VirtualServer} with the specified description.
     *
     * @param virtualServer The description for creating a virtual server
     * @return Instance of IJobActivation for this operation, a job
     * @throws ValidationException If the required virtual server fields are missing
     * @throws VirtualizationServicesException If an error occurs preforming the request
     */
    public IJobActivation createVirtualServer(VirtualServer virtualServer)
	    throws ValidationException, VirtualizationServicesException
	{
        return vsManager.createVirtualServer(virtualServer);
    }

    /**
     * Updates {@link Host} with the specified Host description on a particular target host.
     *
     * @param updatedHost Holds updated properties of the target host.
     * @return Instance of IJobActivation for this operation, a job
     * @throws ValidationException If the required host description fields are missing
     * @throws VirtualizationServicesException If an error occurs preforming the request
     */
    public IJobActivation updateHost(Host updatedHost)
	    throws ValidationException, VirtualizationServicesException, ServiceNotAvailableException
	{
        // Unlike the other update methods, this one can also throw ServiceNotAvailableException
        // from the host manager.
        return hostManager.updateHost(updatedHost);
    }

    /**
     * Updates {@link VirtualServer} with the specified Virtual Server description.
     *
     * @param virtualServer Holds updated properties of this virtual server
     * @return Instance of IJobActivation for this operation, a job
     * @throws ValidationException If the required Virtual Server description fields are missing
     * @throws VirtualizationServicesException If an error occurs preforming the request
     */
    public IJobActivation updateVirtualServer(VirtualServer virtualServer)
        throws ValidationException, VirtualizationServicesException
	{
        return vsManager.updateVirtualServer(virtualServer);
    }

	/**
	 * Deletes {@link VirtualServer} with the specified Virtual Server name from the give host
	 * identified by the POID.
	 *
	 * @param hostOID POID of the target host where this virtual server is located
	 * @param targetVirtualServer The target virtual server
	 * @param deleteStorage Whether the virtual server's storage is deleted as well
	 * @return Instance of IJobActivation for this operation, a job
	 * @throws VirtualizationServicesException If an error occurs preforming this operation
	 */
    public IJobActivation deleteVirtualServer(Long hostOID, String targetVirtualServer, boolean deleteStorage)
	    throws VirtualizationServicesException
	{
        return vsManager.deleteVirtualServer(hostOID, targetVirtualServer, deleteStorage);
    }

    /**
     * Get all of the connections already connected to VMControl.
     *
     * @return the connections
     */
    public Connections getConnections()
    {
        return connectionsManager.getConnections();
    }

    /**
     * Get information about a specific connection using the {@link Connection}'s unique 'connectionID' parameter.
     *
     * @param connectionID the connection's ID
     *
     * @return a connection with the given ID
     */
    public Connection getConnection(String connectionID)
    {
        return connectionsManager.getConnection(connectionID);
    }

    /**
     * Create a new connection within VMControl after validating the given connection.
     *
     * @param connection the connection to be created
     *
     * @return the connection's ID
     *
     * @throws VirtualizationServicesException for all connection errors
     * @throws ValidationException if validation fails for connection resource
     */
    public String connect(Connection connection)
        throws VirtualizationServicesException, ValidationException
    {
    	// The validator receives this service object and the stored locale, possibly null.
    	Validator<Connection> validator = new ConnectionValidator(this, locale);
    	ValidationResult validationResults = validator.validate(connection);
   		// Validation runs before any connection is attempted, and a failed result is raised as a
   		// ValidationException. The connections manager sees only connections that passed.
   		if (!validationResults.passed())
   			validationResults.throwValidationException();

        return connectionsManager.connect(connection);
    }

    /**
     * Disconnects VMControl from a server.
     *
     * @param connectionID the ID of the connection to disconnect.
     *
     * @return Whether or not VMControl disconnects successfully from the server.
     *
     * @throws VirtualizationServicesException if the disconnection fails
     */
    public boolean disconnect(String connectionID) throws VirtualizationServicesException
    {
        return connectionsManager.disconnect(connectionID);
    }

    /**
     * Powers on a virtual server.
     *
     * @param virtualServer The virtual server to perform the operation on
     * @return the instance of IJobActivation for this power/operation job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation powerOn(VirtualServer virtualServer)
        throws VirtualizationServicesException
	{
        return vsManager.powerOn(virtualServer);
    }

    /**
     * Powers off a virtual server.
     *
     * @param virtualServer The virtual server to perform the operation on
     * @return the instance of IJobActivation for this power/operation job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation powerOff(VirtualServer virtualServer)
        throws VirtualizationServicesException
    {
        return vsManager.powerOff(virtualServer);
    }

    /**
     * Restarts a virtual server.
     *
     * @param virtualServer The virtual server to perform the operation on
     * @return the instance of IJobActivation for this power/operation job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation restart(VirtualServer virtualServer)
        throws VirtualizationServicesException
    {
        return vsManager.restart(virtualServer);
    }

    /**
	 * Replaces one or more virtual servers' version with a specified version.
	 *
     * @param replaceVersion Info describing the virtual servers and the version to replace them.
     * @return the instance of IJobActivation for this replace version operation.
     * @throws VirtualizationServicesException When there was a problem with task initialization or activation.
     */
    public IJobActivation replaceVersion(ReplaceVersion replaceVersion) throws VirtualizationServicesException
    {
        return vsManager.replaceVersion(replaceVersion);
    }


    /**
     * Powers on all virtual servers for a virtual server host.
     *
     * @param hostOID the POID of the virtual servers host
     * @return the instance of IJobActivation for this power/operation job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation powerOnAllVirtualServers(String hostOID)
        throws VirtualizationServicesException
    {
    	// Host-wide power and suspend operations go through the host manager, which was built with
    	// the possibly null task service.
    	return hostManager.powerOnAllVirtualServers(hostOID);
    }

    /**
     * Powers off all virtual servers for a virtual server host.
     *
     * @param hostOID the POID of the virtual servers host
     * @return the instance of IJobActivation for this power/operation job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation powerOffAllVirtualServers(String hostOID)
        throws VirtualizationServicesException
    {
		return hostManager.powerOffAllVirtualServers(hostOID);
    }

    /**
     * Suspends all virtual servers on the specified host.
     * @param hostOID POID of the host
     * @return the instance of IJobActivation for this suspend job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation suspendAllVirtualServers(String hostOID)
        throws VirtualizationServicesException
    {
    	return hostManager.suspendAllVirtualServers(hostOID);
    }

    /**
     * Resumes all virtual servers on the specified host.
     * @param hostOID POID of the host
     * @return the instance of IJobActivation for this resume job.
     * @throws VirtualizationServicesException
     */
    public IJobActivation resumeAllVirtualServers(String hostOID)
        throws VirtualizationServicesException
    {
    	return hostManager.resumeAllVirtualServers(hostOID);
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\n" +
			"Program License Number: L-LHIH-7RRKU8\n" +
            "(C) Copyright Example Corp. 2010. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
