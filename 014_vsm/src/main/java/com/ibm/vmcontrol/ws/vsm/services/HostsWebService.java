package com.ibm.vmcontrol.ws.vsm.services;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.providers.HostsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import java.net.URI;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * REST Web Service used to retrieve and modify hosts.
 */
@Path("/VMControl/hosts")
public class HostsWebService extends WebService {
	/**
	 * Field initializers run after the superclass constructor, so this sees the locale set by
	 * WebService.
	 */
	private VirtualizationServices virtualizationService = new VirtualizationServices(locale);

	public HostsWebService(@Context UriInfo ui, @Context HttpHeaders httpHdr) {
		super(ui, httpHdr);
	}

	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public Response getHosts() throws VirtualizationServicesException {
		// returns the hosts matching the query parameters
		ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(locale);
		// Every query parameter is handed to the criteria creator.
		MultivaluedMap<String, String> queryParams = uriInfo.getQueryParameters();
		Criteria<Host> searchBy = criteriaCreator.forManageableElement(queryParams);
		// The same getRequestedProperties() list goes to both the query and the HostsWriter.
		Hosts hosts = virtualizationService.getHosts(searchBy, getRequestedProperties());
		// Uses the full request URI, query string included, unlike getHost, which uses
		// RestUtils.getResourceURI.
		hosts.setUri(uriInfo.getRequestUri());
		
		RepresentationWriter<Hosts> writer = new HostsWriter(httpHeaders,
				getRequestedProperties());

		Representation representation = writer.makeRepresentation(hosts);
		return createResponse(representation);
	}

	/**
	 * Returns the host with id hostId.
	 * 
	 * @throws ServerNotFoundException
	 */
	@GET
	@Path("/{hostId}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public Host getHost(@PathParam("hostId") String hostId, @QueryParam("getPowerVersion") String getPowerVersionString) throws VirtualizationServicesException {
		// Boolean.valueOf is true only for "true", ignoring case. A missing parameter (null) or
		// any other text gives false.
		boolean getPowerVersion = Boolean.valueOf(getPowerVersionString);
		Host host = virtualizationService.getHost(hostId, getPowerVersion);
		if (host == null) {
			throw new ServerNotFoundException(hostId, locale);
		}

		host.setUri(RestUtils.getResourceURI(uriInfo));
		// Special case handling for Host Metrics
		URI metricsURI = RestUtils.getMetricsURI(host, uriInfo);
		// will set the metrics property unless metrics are not available,
		// for which the metrics property will be set to null
		if (metricsURI == null) {
			// Set on every call, so an unavailable metrics link is explicitly null in the
			// response.
			host.setMetrics(null);
		} else {
			host.setMetrics(metricsURI.toString());
		}

		// Special case handling for PowerManagement
		URI powerManagementURI = RestUtils.getPowerManagementURI(host, uriInfo);
	    // If Power Management is not available, the powerManagement field will be set to null.
		if (powerManagementURI == null) {
            // Same rule as metrics: null when power management is not available.
            host.setPowerManagement(null);
        } else {
            host.setPowerManagement(powerManagementURI.toString());
        }
		
		return host;
	}
	
	@PUT
	@Path("/{hostId}")
	public Response editHost(@PathParam("hostId") String hostId, Host host)
			throws VirtualizationServicesException, ValidationException {
		// An id that Host.toOid cannot turn into an oid is reported as not found.
		Long id = Host.toOid(hostId);
		if (id == null) {
			throw new ServerNotFoundException(hostId, locale);
		}
		
		// If a host with this id is not present, an exception is thrown.
		this.getHost(id.toString(), "false");
		// The oid from the path overrides any id in the request body.
		host.setOid(id);
		
		IJobActivation editHostJob = virtualizationService.updateHost(host);
		URI uri = RestUtils.getJobURI(editHostJob, uriInfo);
		String pos = LocalizedStringFetcher.getString("NEW_UPDATE_HOST_JOB_STARTED", locale, new Object[] {uri});
		// status(ACCEPTED) replaces the 200 from ok(). The update runs as a job, and Location
		// points at that job.
		return Response.ok().status(Response.Status.ACCEPTED).location(uri).entity(pos).build();
	}


	/**
	 * Returns the sub-web-service to deal with the Virtual servers associated
	 * with the host.
	 * 
	 * @param hostId
	 * @return VirtualServersWebService
	 * @throws VirtualizationServicesException
	 */
	@Path("/{hostId}/virtualServers")
	public VirtualServersWebService getVirtualServers(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		// Throws ServerNotFoundException before any sub-resource is created. The sub-resource
		// receives the fetched Host.
		Host host = getHost(hostId, "false");
		return new VirtualServersWebService(virtualizationService, host,
				uriInfo, httpHeaders, wsRequest);
	}

	/**
	 * Returns the sub-web-service to deal with the edit host customization 
	 * of the host.
	 * 
	 * @param hostId
	 * @return CustomizationWebService
	 * @throws VirtualizationServicesException
	 */
	@Path("/{hostId}/customization")
	public CustomizationWebService getHostCustomization(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		Host host = getHost(hostId, "false");
		return new CustomizationWebService(virtualizationService, host, uriInfo, httpHeaders);
	}

	/**
	 * Returns the sub-web-service to deal with the create VS customization 
	 * associated with the host.
	 * 
	 * @param hostId
	 * @return CustomizationWebService
	 * @throws VirtualizationServicesException
	 */
	@Path("/{hostId}/virtualServers/customization")
	public CustomizationWebService getNewVirtualServerCustomization(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		Host host = getHost(hostId, "false");
		CustomizationWebService customizer = new CustomizationWebService(virtualizationService, host, uriInfo, httpHeaders);
		customizer.forCreateVirtualServer(true);
		return customizer;
	}
	
	/**
	 * Powers all VS on the host to ON.
	 * 
	 * @param hostId
	 * @throws VirtualizationServicesException
	 * @throws ServerNotFoundException
	 */
	@POST
	@Path("/{hostId}/virtualServers/powerOnAll")
	public Response powerOnAllVirtualServers(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		// this will throw ServerNotFoundException if hostId is not found
		this.getHost(hostId, "false");
		// hostId is passed as received, without the Host.toOid conversion editHost applies.
		IJobActivation powerOnJob = virtualizationService.powerOnAllVirtualServers(hostId);

		String pos = LocalizedStringFetcher.getString("SUCCESS_POWER_ON_ALL_VS", locale, new Object[] {hostId});
		URI jobURI = RestUtils.getJobURI(powerOnJob, uriInfo);
		// 201 Created with the job URI as Location, unlike editHost, which answers 202 Accepted.
		return Response.created(jobURI).entity(pos).build();
	}

	/**
	 * Powers all VS on the host to OFF.
	 * 
	 * @param hostId
	 * @throws VirtualizationServicesException
	 * @throws ServerNotFoundException
	 */
	@POST
	@Path("/{hostId}/virtualServers/powerOffAll")
	public Response powerOffAllVirtualServers(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		// this will throw ServerNotFoundException if hostId is not found
		this.getHost(hostId, "false");
		IJobActivation powerOffJob = virtualizationService.powerOffAllVirtualServers(hostId);

		String pos = LocalizedStringFetcher.getString("SUCCESS_POWER_OFF_ALL_VS", locale, new Object[] {hostId});
		URI jobURI = RestUtils.getJobURI(powerOffJob, uriInfo);
		return Response.created(jobURI).entity(pos).build();
	}

	/**
	 * Suspends all VS on the host.
	 * 
	 * @param hostId
	 * @throws VirtualizationServicesException
	 * @throws ServerNotFoundException
	 */
	@POST
	@Path("/{hostId}/virtualServers/suspendAll")
	public Response suspendAllVirtualServers(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		// this will throw ServerNotFoundException if hostId is not found
		this.getHost(hostId, "false");
		IJobActivation suspendJob = virtualizationService.suspendAllVirtualServers(hostId);

		String pos = LocalizedStringFetcher.getString("SUCCESS_SUSPEND_ALL_VS", locale, new Object[] {hostId});
		URI jobURI = RestUtils.getJobURI(suspendJob, uriInfo);
		return Response.created(jobURI).entity(pos).build();
	}

	/**
	 * Resumes all VS on the host.
	 * 
	 * @param hostId
	 * @throws VirtualizationServicesException
	 * @throws ServerNotFoundException
	 */
	@POST
	@Path("/{hostId}/virtualServers/resumeAll")
	public Response resumeAllVirtualServers(@PathParam("hostId") String hostId) throws VirtualizationServicesException {
		// this will throw ServerNotFoundException if hostId is not found
		this.getHost(hostId, "false");
		IJobActivation resumeJob = virtualizationService.resumeAllVirtualServers(hostId);

		String pos = LocalizedStringFetcher.getString("SUCCESS_RESUME_ALL_VS", locale, new Object[] {hostId});
		URI jobURI = RestUtils.getJobURI(resumeJob, uriInfo);
		return Response.created(jobURI).entity(pos).build();
	}

	/**
	 * Only PUT (editHost) needs the vsm/chvsmhost permission. POST power operations and all other
	 * methods fall back to the base permission.
	 */
	protected IPermission getWritePermission() {
		String method = wsRequest.getMethod();
		if (method.equals("PUT")) {
			return getAuthorizationService().getPermission("vsm/chvsmhost");
		}
		else {
			return getBasePermission();
		}
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	}

}
