package com.ibm.vmcontrol.ws.im.services;

import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ws.common.core.TemporaryPersistence;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.ProgressWebService;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.WorkloadNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.WorkloadsNotSupportedException;
import com.ibm.vmcontrol.ws.im.filters.WorkloadCriteriaCreator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.providers.SystemPoolsWriter;
import com.ibm.vmcontrol.ws.im.providers.WorkloadsWriter;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPoolURIFactory;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.Workloads;
import com.ibm.vmcontrol.ws.vsm.providers.HostsWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServersWriter;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.HostURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServerURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HttpMethod;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Workload Web Service Interface.
 *
 */
@Path("/VMControl/workloads")

public class WorkloadsWebService extends WebService {

	private DeploymentServices deploymentServices;
	
	/**
	 * Create a new workloads web service instance with the provided URI information before
	 * any request is processed (these are injected).
	 * @param uriInfo Context URI information
	 */
	public WorkloadsWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders){
		super(uriInfo, httpHeaders);
		// locale is set by the superclass constructor, so it must run first. A new
		// DeploymentServices is made for each service instance.
		deploymentServices = new DeploymentServices(locale);
		logger.finer(LocalizedStringFetcher.getString("INFO_NEW_DEPLOYMENT_SERVICE", locale));
	}

	@GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Response getWorkloads() throws DeploymentServicesException {
		Criteria<Workload> criteria;
		Workloads workloads;
		
		WorkloadCriteriaCreator criteriaCreator = new WorkloadCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		criteria = criteriaCreator.forWorkload(queryParameters);
		workloads = deploymentServices.getWorkloads(criteria);

		// getRequestUri includes the query string, so the collection URI reflects the filter that
		// was applied.
		workloads.setUri(uriInfo.getRequestUri());
		
		RepresentationWriter<Workloads> representationWriter;
		representationWriter = new WorkloadsWriter(httpHeaders, getRequestedProperties());
		Representation representation = representationWriter.makeRepresentation(workloads);

		return createResponse(representation);
	}

	/**
	 * The \w+ pattern matches only letters, digits and underscores, so other id forms never reach
	 * this method.
	 */
	@GET
	@Path("{workloadId:\\w+}")
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Workload getWorkload(@PathParam("workloadId") String workloadId) 
							throws DeploymentServicesException {
		Workload workload;
		Long workloadOID;
		
		workloadOID = Workload.toOid(workloadId);

		// Ids that Workload.toOid cannot turn into an OID are reported as not found, not as a bad
		// request.
		if (workloadOID == null){
			throw new WorkloadNotFoundException(workloadId, locale);
		}

		workload = deploymentServices.getWorkload(workloadOID);
		
		if (workload == null){
			throw new WorkloadNotFoundException(workloadId.toString(), locale);
		}

		// The link is set only when the workload has a virtual appliance. It is built from a stub
		// holding just that OID.
		if (workload.getVirtualAppliance() != null ) {
			VirtualAppliance va = new VirtualAppliance();
			va.setOid(workload.getVirtualAppliance());
	    	URIFactory uriFactory = ResourceURIFactory.getInstance();
			URI vaURI = uriFactory.buildURI(uriInfo, va);
			workload.setVirtualApplianceLink(vaURI);
		}
		workload.setUri(RestUtils.getResourceURI(uriInfo));

		return workload;
	}

	@POST
	public Response createWorkload(Workload workload)
					throws DeploymentServicesException,
							ValidationException{
		String msg = "";
		try {
			List<Long> workloadOIDs = deploymentServices.createWorkload(workload);
			List<URI> workloadURIs = new ArrayList<URI>();
			for (Long workloadOID : workloadOIDs) {
				// Each OID is appended as one path segment to the resource URI. OID 42 gives
				// ".../workloads/42".
				URI requestUri = RestUtils.getResourceURI(uriInfo);
				URI workloadUri = UriBuilder.fromUri(requestUri).path(workloadOID + "").build();
				workloadURIs.add(workloadUri);
				// The message gets one line per created workload.
				msg += LocalizedStringFetcher.getString("WORKLOAD_CREATION_STARTED", locale, workloadOID) + "\n";
			}
			
			// List.toString gives "[a, b]", so removing the brackets leaves a comma-separated
			// Location value. For OIDs 5 and 7 the header reads ".../workloads/5,
			// .../workloads/7".
			String workloadURIsString = workloadURIs.toString();
			workloadURIsString = workloadURIsString.replace("[", "");
			workloadURIsString = workloadURIsString.replace("]", "");	  
			
			return Response.status(Status.CREATED).header(HttpHeaders.LOCATION, workloadURIsString).entity(msg).build();
		} catch(WorkloadsNotSupportedException wns) {
			URI jobURI = RestUtils.getJobURI(wns.getJobActivation(), uriInfo);
			// The virtual appliance named in the message comes from the request body, since no
			// workload exists yet.
			msg = LocalizedStringFetcher.getString("VA_DEPLOYMENT_STARTED", locale, workload.getVirtualAppliance());
			return Response.status(Status.ACCEPTED).location(jobURI).entity(msg).build();
		}
	}

    /**
      * Put requests are equivalent to generic update requests.
      * The parameter desiredWL represents the desired state for the workload.
      */
    @PUT
    @Path("{workloadId:\\w+}")
    public Response editWorkload(@PathParam("workloadId") String workloadId, Workload desiredWL)
            throws DeploymentServicesException{

        Workload currentWL;
        Response response;
        IJobActivation lastActivation=null;
        IJobActivation newActivation;
        String msg;
        URI jobUri;

        // An unknown or unparsable id throws WorkloadNotFoundException here, before any update is
        // tried.
        currentWL = this.getWorkload(workloadId);
        // The body's own OID is overwritten, so the update always targets the workload named in
        // the path.
        desiredWL.setOid(currentWL.getOid());
        if (desiredWL.getState() != null) {
            // A request for the current state makes no change and returns 200 with that state.
            if (currentWL.getState().equals(desiredWL.getState())) {
                return Response.ok().entity(LocalizedStringFetcher.getString("WL_STATUS", locale, currentWL.getState())).build();
            }

            // If the workload is already moving toward the requested state (starting to started,
            // or stopping to stopped), the running job is reported instead of starting a second
            // update.
            if ((currentWL.isStarting() && desiredWL.isStarted()) || (currentWL.isStopping() && desiredWL.isStopped())) {
                lastActivation = deploymentServices.getCurrentWorkloadUpdateJob(currentWL);
            }
        }

        msg = null;
        jobUri = null;
        response = null;

        // There are three outcomes: a new job gives 202 with its URI, a null activation means the
        // update finished at once and gives 200, and an existing job gives 202 with that job's
        // URI.
        if (lastActivation == null){
            newActivation = deploymentServices.updateWorkload(desiredWL);
            if (newActivation != null){
                jobUri = RestUtils.getJobURI(newActivation, uriInfo);
                msg = LocalizedStringFetcher.getString("NEW_UPDATE_WL_JOB_STARTED", locale, jobUri);
                response = Response.status(Status.ACCEPTED).location(jobUri).entity(msg).build();
            } else {
                msg = LocalizedStringFetcher.getString("WL_UPDATE_COMPLETED", locale);
                response = Response.ok().entity(msg).build();
            }
        } else {
            jobUri = RestUtils.getJobURI(lastActivation, uriInfo);
            msg = LocalizedStringFetcher.getString("UPDATE_WL_JOB_ALREADY_STARTED", locale, jobUri);
            response = Response.status(Status.ACCEPTED).location(jobUri).entity(msg).build();
        }
        return response;
    }

	/**
	 * Returns a list of {@link VirtualServers} that describe the virtual servers (virtual
	 * machines) for the workload specified by input parameter workloadId.  If the workload
	 * is still being deployed, an empty list is returned.  If the input workloadId specifies
	 * a resource that doesn't exist, a {@link WorkloadNotFoundException} is thrown.
	 * @param workloadId 
	 * @return a response which contains a list of {@link VirtualServers}
	 * @throws WorkloadNotFoundException
	 * @throws DeploymentServicesException
	 */
	@GET
	@Path("/{workloadId}/virtualServers")
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Response getVirtualServers(@PathParam("workloadId") Long workloadId)
	throws DeploymentServicesException{

		RepresentationWriter<VirtualServers> representationWriter;
		Representation representation; 
		Criteria<VirtualServer> criteria;
		VirtualServers virtualServers;
		Workload cachedWorkload = null;
		Workload workload = deploymentServices.getWorkloadNoCache(workloadId);
		
		// If the above method returns null, the workload may be held in the
		// temporary persistence while the deploy is in progress
		if (workload == null) {
			// While a deploy is in progress the workload may exist only in temporary persistence,
			// keyed by the id as a string. Absent from both places means not found.
			cachedWorkload = (Workload) TemporaryPersistence.getInstance().get(workloadId.toString(), Workload.class);
			if (cachedWorkload == null){
				throw new WorkloadNotFoundException(workloadId.toString(), locale);
			}
		}

		virtualServers = null;
		
		// The workload was found by the deployment services
		if (cachedWorkload == null) { 
			ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(locale);
			MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
			criteria = criteriaCreator.forStatefulManageableElement(queryParameters);
			virtualServers = deploymentServices.getVirtualServers(workloadId, criteria);
		}
		else { // Deployment in progress so the virtual servers will not exist. 
			// A workload still deploying has no virtual servers yet, so an empty list is returned
			// rather than an error.
			virtualServers = new VirtualServers();
		}

		// Build a URI for all the virtual servers
		virtualServers.setUri(uriInfo.getRequestUri(), false);
		
		// Build a URI for each of the virtual servers
		URIFactory uriFactory = new VirtualServerURIFactory();
		// Each server's URI is built after filtering, so only returned servers get one.
		for(VirtualServer virtualServer: virtualServers) {
			virtualServer.setUri(uriFactory.buildURI(uriInfo, virtualServer).toString());
		}

		representationWriter = (RepresentationWriter) new VirtualServersWriter(httpHeaders, getRequestedProperties());
		representation = representationWriter.makeRepresentation(virtualServers);

		return createResponse(representation);
	}
	/**
	 * Returns a list of {@link Hosts} that describe the hosts for the workload specified
	 * by input parameter workloadId.  If the input workloadId specifies a resource that
	 * doesn't exist, a {@link WorkloadNotFoundException} is thrown.
	 * @param workloadId 
	 * @return a response which contains a list of {@link Hosts}
	 * @throws WorkloadNotFoundException
	 * @throws DeploymentServicesException
	 */
	@GET
	@Path("/{workloadId}/hosts")
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Response getHosts(@PathParam("workloadId") Long workloadId)
	throws DeploymentServicesException{

		RepresentationWriter<Hosts> representationWriter;
		Representation representation; 
		Criteria<Host> criteria;
		Hosts hosts;

		Workload workload = deploymentServices.getWorkloadNoCache(workloadId);
		
		if (workload == null){
			throw new WorkloadNotFoundException(workloadId.toString(), locale);
		}
		// Hosts use the plain manageable-element criteria, while virtual servers use the stateful
		// variant.
		ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		criteria = criteriaCreator.forManageableElement(queryParameters);
		
		hosts = deploymentServices.getHosts(workloadId, criteria);
		
		// Build URI for all the hosts
		hosts.setUri(uriInfo.getRequestUri(), false);
		URIFactory uriFactory = new HostURIFactory();
		for(Host host: hosts) {
			host.setUri(uriFactory.buildURI(uriInfo, host).toString());
		}

		representationWriter = (RepresentationWriter) new HostsWriter(httpHeaders, getRequestedProperties());
		representation = representationWriter.makeRepresentation(hosts);

		return createResponse(representation);
	}

	/**
	 * Returns a list of {@link SystemPools} for the workload specified by input parameter
	 * workloadId.  If the input workloadId specifies a resource that doesn't exist, a
	 * {@link WorkloadNotFoundException} is thrown.
	 * @param workloadId 
	 * @return a response which contains a list of {@link SystemPools}
	 * @throws WorkloadNotFoundException
	 * @throws DeploymentServicesException
	 */
	@GET
	@Path("/{workloadId}/systemPools")
	@Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
	public Response getSystemPools(@PathParam("workloadId") Long workloadId)
	throws DeploymentServicesException{

		RepresentationWriter<SystemPools> representationWriter;
		Representation representation; 
		Criteria<SystemPool> criteria;
		SystemPools systemPools;

		Workload workload = deploymentServices.getWorkloadNoCache(workloadId);
		
		if (workload == null){
			throw new WorkloadNotFoundException(workloadId.toString(), locale);
		}
		
		// Query parameters are not read for system pools.
		criteria = null;

		systemPools = deploymentServices.getSystemPools(workloadId, criteria);
		
		// Build URI for all the system pools
		systemPools.setUri(uriInfo.getRequestUri(), false);
		URIFactory uriFactory = new SystemPoolURIFactory();
		for(SystemPool systemPool: systemPools) {
			systemPool.setUri(uriFactory.buildURI(uriInfo, systemPool).toString());
		}
		
		representationWriter = new SystemPoolsWriter(httpHeaders, getRequestedProperties());
		representation = representationWriter.makeRepresentation(systemPools);

		return createResponse(representation);
	}
	
	/*
	 * Fetches a progress class for a given workloadOID 
	 */
	@Path("/{workloadOID}/progress")
	public ProgressWebService getProgress(
			@PathParam("workloadOID") String workloadOID )
	throws DeploymentServicesException {

		// Going through getWorkload means an unknown id fails with not found before any progress
		// resource is created.
		Workload workload = this.getWorkload(workloadOID);
		return new ProgressWebService(workload, uriInfo, httpHeaders);
	}

	/*
	 * Returns the sub-resource for the candidate servers
	 */
	@Path("/candidateServers")
	public CandidateServersWebService getCandidateServers()
	throws DeploymentServicesException {

		// The sub-resource shares this request's DeploymentServices, and with it the request
		// locale.
		return new CandidateServersWebService(deploymentServices, uriInfo, httpHeaders);

	}
	 /**
     * Deletes an entire Workload
     * @param workloadOid the workloadOid of the delete resource
     * @return REST response code
     */
    @DELETE
    @Path("{workloadOID:\\w+}")
    public Response deleteVirtualAppliance(@PathParam("workloadOID") String workloadOid) throws DeploymentServicesException{
        
        /* Throws a WorkloadNotFoundException if the workload is not to be found */
        getWorkload(workloadOid);

        String msg;
        try{
            // Both failure types produce the same 500 response and message. Success returns 202
            // because the message reports that deletion has started.
            deploymentServices.deleteWorkload(workloadOid);
        } catch (DeploymentServicesException e){
        	msg = LocalizedStringFetcher.getString("ERR_BAD_DELETE_WORKLOAD", locale, workloadOid);
        	return Response.serverError().entity(msg).build();
        }catch (WorkloadException e) {
        	msg = LocalizedStringFetcher.getString("ERR_BAD_DELETE_WORKLOAD", locale, workloadOid);	
        	return Response.serverError().entity(msg).build();
        }
        msg = LocalizedStringFetcher.getString("MSG_NEW_DELETE_WORKLOAD_STARTED");
        return Response.status(Status.ACCEPTED).entity(msg).build();

    }

    @Override
    protected IPermission getWritePermission(){
    	// POST needs the deploy permission, and PUT and DELETE share the change permission. Any
    	// other method, such as GET, falls back to the base permission.
    	String request = wsRequest.getMethod();
    	
    	if (request.equals(HttpMethod.POST)){
    		return getAuthorizationService().getPermission("imagemgrcli/deployva");
    		
    	} else if (request.equals(HttpMethod.PUT)){
    		return getAuthorizationService().getPermission("imagemgrcli/chworkload");
    		
    	} else if (request.equals(HttpMethod.DELETE)){
    		return getAuthorizationService().getPermission("imagemgrcli/chworkload");
    	}
    	return getBasePermission();
    }
    
	/**
	 * Returns the copyright notice of this class.
	 * @return copyright notice
	 */
	static String copyright(){
		return "" +
		"\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"Program License Number: L-LHIH-7RRKU8\n" +
			"(C) Copyright IBM Corp. 2010. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

}
