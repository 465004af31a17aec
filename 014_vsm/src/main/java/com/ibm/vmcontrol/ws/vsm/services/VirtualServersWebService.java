package com.ibm.vmcontrol.ws.vsm.services;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServersWriter;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.ReplaceVersion;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.net.URI;

import javax.ws.rs.DELETE;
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
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * This class represents the web based resource interface exposing
 * the set of capabilities to perform operations against a collection
 * or set of existing virtual servers.
 *<ul>
 *<li>Provides the ability to retrieve the set of virtual servers, optionally
 * constrained to a host resource.
 *<li>Supports creating a new virtual server with a constraining host resource.
 *<li>Supports retrieving, updating, deleting and customizing a single virtual server.
 *</ul> 
 * The resource is exposed under the context sub path <code>/VMControl/virtualServers</code> and is capable
 * of listing the entire collection of virtual servers managed by VMControl. When constructed with
 * a host, the operations are constrained to the virtual servers of that host.
 * 
 * @see VirtualServers
 */
@Path("/VMControl/virtualServers")
public class VirtualServersWebService extends WebService {
	
	// The handler from the core logic 
	private VirtualizationServices virtualizationService;
	
	// The host  for this virtual server
	private Host host;
	
	/**
	 * Built by JAX-RS for /VMControl/virtualServers. The host stays null, so listing and lookup
	 * cover every host.
	 */
	public VirtualServersWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders) {
		super(uriInfo, httpHeaders);	
		virtualizationService = new VirtualizationServices(locale);
	}
	
	/**
	 * Used for the host-scoped collection. The request is kept because getWritePermission reads
	 * its HTTP method.
	 */
	public VirtualServersWebService(VirtualizationServices virtualizationService, Host host, UriInfo uriInfo,
			HttpHeaders httpHeaders, Request wsRequest) {
		super(uriInfo, httpHeaders);
		this.virtualizationService = virtualizationService;
		this.host = host;
		this.wsRequest = wsRequest;
	}

	/**
	 * Retrieves a collection resource representation of the virtual servers, constrained
	 * to the host resource when one is given. The representation supports
     * two different media types <code>application/json</code> and <code>text/plain</code>
     * The resulting representation consists of a list of virtual servers.
     * @return <i>The virtualServers</i> resource representation including only the requested properties. 
     * @throws {@link VirtualizationServicesException} 
     */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Response getVirtualServers() throws VirtualizationServicesException {
		ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(this.locale);
		MultivaluedMap<String,String> queryParameters = uriInfo.getQueryParameters();
		Criteria<VirtualServer> criteria = criteriaCreator.forStatefulManageableElement(queryParameters);
		VirtualServers virtualServers;
		if (this.host == null) {
			// URI: /VMControl/virtualservers
			virtualServers = this.virtualizationService.getVirtualServers(criteria, getRequestedProperties());
			// Without a host, each member gets its own URI from the resource URI factory, because
			// the request URI names only the collection.
			virtualServers.setUri(uriInfo.getRequestUri(), false);
			URIFactory uriFactory = ResourceURIFactory.getInstance();
			for (VirtualServer vs : virtualServers) {
				String uri = uriFactory.buildURI(uriInfo, vs).toString();
				vs.setUri(uri);
			}
		} else {
			// URI: /VMControl/hosts/id/virtualservers. 
			// Filter virtual servers only for this host
			virtualServers = this.virtualizationService.getVirtualServers(this.host.getOid().toString(), criteria, getRequestedProperties());
			virtualServers.setUri(uriInfo.getRequestUri());
		}
		
		// The writer limits the representation to the requested properties, which are read again
		// here.
		RepresentationWriter<VirtualServers> representationWriter = new VirtualServersWriter(this.httpHeaders, getRequestedProperties());
		Representation representation = representationWriter.makeRepresentation(virtualServers);
		return createResponse(representation);
	}
	
	/**
	 * Creates a new Virtual Server for the constraining Host resource.
	 * The new server is created with the parameterized resource
	 * defined by the <i>virtualServer</i> object. The new virtual server's host resource is
	 * set to the constraining host.
	 * 
	 * @param virtualServer the virtual server to create.
	 * @return The response with the status containing an informational message.
	 * @throws VirtualizationServicesException
	 */
	@POST
	public Response createVirtualServer(VirtualServer virtualServer) throws ValidationException, VirtualizationServicesException {
		
		// Needs a constraining host, and the host is assigned before the name is validated. The
		// root collection has none, so it is refused there.
		if (this.host == null) {
			String msg = LocalizedStringFetcher.getString("ERR_NULL_TARGET_HOST",locale);
			return Response.status(Response.Status.BAD_REQUEST).entity(msg).build();
		}
		virtualServer.setHost(this.host.getOid());
		if (virtualServer.getName() == null) {
			String msg = LocalizedStringFetcher.getString("NO_NAME_CREATE_VS",locale);
			return Response.status(Response.Status.BAD_REQUEST).entity(msg).build();
		}
		IJobActivation job = virtualizationService.createVirtualServer(virtualServer);
		// The Location is the request URI plus the server name, e.g. .../virtualServers/vs1. The
		// server itself is created by the returned job.
		URI newVSUri = uriInfo.getRequestUriBuilder().path(virtualServer.getName()).build();
		URI jobUri = RestUtils.getJobURI(job, uriInfo);
		String msg = LocalizedStringFetcher.getString("NEW_CREATE_VS_JOB_STARTED",locale,job.getActivationID(),jobUri);
		return Response.created(newVSUri).entity(msg).build();
	}
	
	/**
	 * Returns the information for a member of the collection. Retrieves a resource
	 * representation for the existing virtual server identified by <i>virtualServerId</i>.
	 * 
	 * @return The virtual server resource. 
	 * @throws VirtualizationServicesException
	 */
	@GET	
	@Path("{virtualServerId}")
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public VirtualServer getVirtualServer(@PathParam("virtualServerId") String virtualServerId) throws VirtualizationServicesException {
		// Without a host, the host OID is found by scanning every virtual server for a matching
		// OID. If several match, the last one wins. If none match, ServerNotFoundException is
		// thrown.
		String hostOID =  null;
		if (this.host == null) {
			ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(this.locale);
			MultivaluedMap<String,String> queryParameters = uriInfo.getQueryParameters();
			Criteria<VirtualServer> criteria = criteriaCreator.forStatefulManageableElement(queryParameters);
			VirtualServers virtualServers = this.virtualizationService.getVirtualServers(criteria);
			for (VirtualServer vs : virtualServers) {
				if (String.valueOf(vs.getOid()).equals(virtualServerId)) // a server being created has no OID yet
					hostOID = vs.getHost().toString();
			}
			
			if (hostOID == null)
				throw new ServerNotFoundException(virtualServerId,this.locale);
		} else {

			hostOID = this.host.getOid().toString();
		}
		// Invoke Core Logic
		VirtualServer virtualServer = this.virtualizationService.getVirtualServer(hostOID,virtualServerId);
		if (virtualServer == null)
			throw new ServerNotFoundException(virtualServerId,this.locale);
		
		// A job URI is attached to the state only while the server is changing state and the job
		// URI can be resolved.
		if (virtualServer.isChangingState()){
			IJobActivation lastJob = virtualServer.getLastJob();
			URI jobUri = RestUtils.getJobURI(lastJob, uriInfo);
			if (jobUri != null)
				virtualServer.getState().setJobURI(jobUri.toString());
		}
		URIFactory uriFactory = ResourceURIFactory.getInstance();
		URI vsURI = uriFactory.buildURI(uriInfo, virtualServer);
		virtualServer.setUri(vsURI.toString());
		
		URI metrics = RestUtils.getMetricsURI(virtualServer, uriInfo);
		// Set explicitly to null so no metrics link is returned when none can be resolved.
		if (metrics == null)
			virtualServer.setMetrics(null);
		else 
			virtualServer.setMetrics(metrics.toString());
		
		URI powerManagement = RestUtils.getPowerManagementURI(virtualServer, uriInfo);
		if (powerManagement == null)
			virtualServer.setPowerManagement(null);
		else
			virtualServer.setPowerManagement(powerManagement.toString());
		
		return virtualServer;
	}


	/**
	 * Updates the virtual server resource configuration state and power state.
	 * This supports replacing the version of the virtual server or it
	 * will start, stop or restart the virtual server.
	 * When this request represents a change for virtual machine to be started or
	 * stopped, it resolves the power operation necessary to bring the virtual server
	 * from its current state to the target state. 
	 *
	 * @param vsOID - The virtual server's resource ID.
	 * @param desiredVS - The desired virtual server configuration.
	 * @return Returns status 202 for an accepted request, or 200 when the state change
	 * is already underway, including a message about the job.
	 * Status 400 is returned for an unsupported request.
	 * @throws VirtualizationServicesException validation, internal or wrapped exception.
	 */
	@PUT
	@Path("{virtualServerId}")	
	public Response editVirtualServer(@PathParam("virtualServerId") String vsOID, 
			                          VirtualServer desiredVS) throws VirtualizationServicesException, ValidationException {
		
		String msg = null;
		// Logs the whole request body, at finest level only.
		logger.finest("User sent this VS: " + desiredVS);
		
		// The id from the path always overrides any oid sent in the body.
		desiredVS.setOid(vsOID);
		// A replace-version request takes precedence over everything else in the body. It runs
		// before the current server is looked up, so state and property checks never apply to it.
		if (desiredVS.getReplaceVersionVA() != null) {
			return replaceVersion(vsOID, desiredVS.getReplaceVersionVA());
		}
		
		// Looks up the current server first, so an unknown id fails with ServerNotFoundException
		// before any job is created.
		VirtualServer currentVS = getVirtualServer(vsOID);
		
		// A state change and property changes cannot be combined in one PUT, so a body carrying
		// both is rejected with 400 before any job starts.
		if (desiredVS.getState() != null && desiredVS.parameterList().getSize() != 0) {
			msg = LocalizedStringFetcher.getString("ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE", locale);
			return Response.status(Response.Status.BAD_REQUEST).entity(msg).type(MediaType.TEXT_PLAIN).build();
		}
		
		IJobActivation jobActivation = null;
		URI jobUri = null;
		Response.Status status = null;
		if (desiredVS.getState() != null) {
			
			// A state change already moving toward the requested state is not started again. The
			// caller gets 200 and the URI of the job in progress instead of a new job.
			if ((currentVS.isStarting() && desiredVS.isStarted()) ||
				(currentVS.isStopping() && desiredVS.isStopped())) {
				
				jobActivation = currentVS.getLastJob();
				jobUri = RestUtils.getJobURI(jobActivation, uriInfo);
				msg = LocalizedStringFetcher.getString("UPDATE_VS_JOB_ALREADY_STARTED", locale, jobUri);
				status = Response.Status.OK;
				
			} else if (desiredVS.isStopped()) {
				/* Power off */
				jobActivation = this.virtualizationService.powerOff(currentVS);
				msg = LocalizedStringFetcher.getString("SUCCESS_POWERING_OFF_VS", locale, vsOID);
				status = Response.Status.ACCEPTED;
				
			} else if (desiredVS.isStarted()) {
				/* Start or Restart */
				
				if (currentVS.isStopped()) {
					/* Start */
					jobActivation = this.virtualizationService.powerOn(currentVS);
					msg = LocalizedStringFetcher.getString("SUCCESS_POWERING_ON_VS", locale, vsOID);
					status = Response.Status.ACCEPTED;
				} else {
					/* Reboot */
					jobActivation = this.virtualizationService.restart(currentVS);
					msg = LocalizedStringFetcher.getString("SUCCESS_RESTARTING_VS", locale, vsOID);
					status = Response.Status.ACCEPTED;
				}
				
			} else {
				/* Unsupported VS state change */
				msg = LocalizedStringFetcher.getString("ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED", locale, desiredVS.getState().getStateId());
				return Response.status(Response.Status.BAD_REQUEST).entity(msg).type(MediaType.TEXT_PLAIN).build();
			}
			
		} else {
			jobActivation = virtualizationService.updateVirtualServer(desiredVS);
			jobUri = RestUtils.getJobURI(jobActivation, uriInfo);
			msg = LocalizedStringFetcher.getString("NEW_UPDATE_VS_JOB_STARTED",locale,jobUri);
			status = Response.Status.ACCEPTED;
		}
		
		// Recomputed for every branch so the Location header always points at the job chosen
		// above.
		jobUri = RestUtils.getJobURI(jobActivation, uriInfo);
		return  Response.status(status).location(jobUri).entity(msg).build();
	}

	/**
	 * Starts a replace version job for the given virtual servers.
	 * 
	 * @param virtualServerIDs - The Virtual Servers to replace the version of.
	 * 
	 * @param virtualApplianceOid - The Virtual Appliance that should be used for 
	 * replace version.
	 * @return The response with the status containing an informational message.
	 * @throws VirtualizationServicesException
	 * @throws ValidationException
	 */
	private Response replaceVersion(String virtualServerIDs, Long virtualApplianceOid) 
		throws VirtualizationServicesException, ValidationException {
		
		ReplaceVersion replaceVersion = new ReplaceVersion();
		// The path id string is handed over as is, with the locale for any validation message.
		replaceVersion.setServers(virtualServerIDs,locale);
		replaceVersion.setVirtualAppliance(virtualApplianceOid);
	
		IJobActivation job = virtualizationService.replaceVersion(replaceVersion);
		// A null job is reported as 500 with a fixed, non-localized message.
		if (job == null) {
			return Response.serverError().entity("ERROR Occurred").build();
		}

		URI jobUri = RestUtils.getJobURI(job, uriInfo);
		String msg = LocalizedStringFetcher.getString("MSG_REPLACE_VERSION_JOB_NUMBER_STARTED",locale,job.getActivationID(),jobUri);
		return Response.status(Response.Status.ACCEPTED).location(jobUri).entity(msg).build();
	}
	
	/**
	 * Deletes the virtual server identified by <i>virtualServerId</i>.
	 * @param virtualServerId - The virtual server identifier.
	 * @param deleteStorageString - A boolean flag to delete the persistent storage.
	 * @return An information message of the deletion.
	 * @throws VirtualizationServicesException wrapper exception 
	 */
	@DELETE	
	@Path("{virtualServerId}")	
	public Response deleteVirtualServer(@PathParam("virtualServerId") String virtualServerId, 
			                            @QueryParam("deleteStorage") String deleteStorageString) throws VirtualizationServicesException { 
		// Fetched before deleting so a missing id fails early. It also records whether the server
		// is still being created.
		VirtualServer vsToDelete= this.getVirtualServer(virtualServerId);
		IJobActivation job = null;
		// Boolean.valueOf yields true only for "true" in any letter case. A missing or other value
		// keeps storage.
		boolean deleteStorage = Boolean.valueOf(deleteStorageString); 
		// Uses this.host when scoped to a host, otherwise the host recorded on the server.
		job = this.virtualizationService.deleteVirtualServer(this.host != null ? this.host.getOid() : vsToDelete.getHost(), virtualServerId,deleteStorage);
		// No delete job while the server is still being created. The response is 200 and points at
		// the original creation job instead of a delete job.
		if (job == null && vsToDelete.isBeingCreated()) {
			IJobActivation originalCreateVSJob = vsToDelete.getLastJob();
			URI jobURI = RestUtils.getJobURI(originalCreateVSJob, uriInfo);
			String msg = LocalizedStringFetcher.getString("DELETE_VS_CREATION",locale,virtualServerId,host != null ? host.getOid() : vsToDelete.getHost(),jobURI.toString());
			return Response.ok().entity(msg).build();
		} else {
			URI jobUri = RestUtils.getJobURI(job, uriInfo);
			String msg = LocalizedStringFetcher.getString("MSG_NEW_DELETE_VS_JOB_STARTED",locale,job.getActivationID(),jobUri);
			return Response.status(Response.Status.ACCEPTED).entity(msg).location(jobUri).build();
		}
	}
	
	/**
	 * Returns the web resource for this virtual server's customization.
	 * @param virtualServerId - The virtual server ID.
	 * @return The resource.
	 * @throws VirtualizationServicesException 
	 */
	@Path("{virtualServerId}/customization")
	public CustomizationWebService getVirtualServerCapabilities(@PathParam("virtualServerId") String virtualServerId) throws VirtualizationServicesException {
		// Looks the server up first so an unknown id fails before the customization resource is
		// built.
		VirtualServer server = getVirtualServer(virtualServerId);
		return new CustomizationWebService(this.virtualizationService,server,this.uriInfo,this.httpHeaders);
	}

	@Override
	protected IPermission getWritePermission() {
		// wsRequest is set only by the host-scoped constructor.
		String request = this.wsRequest.getMethod();

		// Each write method maps to its own permission. POST creates, PUT changes, DELETE removes.
		if (request.equals("POST")) {
			return getAuthorizationService().getPermission("vsm/mkvsmvs");
		} else if (request.equals("PUT")) {
			return getAuthorizationService().getPermission("vsm/chvsmvs");
		} else if (request.equals("DELETE")) {
			return getAuthorizationService().getPermission("vsm/rmvs");
		} else {
			// Any other method falls back to the base permission.
			return getBasePermission();
		}
	}
	
	/**
	 * Copyright message for VSM.
	 * @return Copyright
	 */
	static String copyright() {
		return "\n\n" + "Licensed Materials - Property of Example Corp\n"
				+ "Program License Number: L-XXXX-XXXXXX\n"
				+ "(C) Copyright Example Corp. 2010. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
