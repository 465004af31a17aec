/*
 * Serves relocation plans over REST: listing all plans, reading one by numeric id, creating one,
 * and updating one, which can start a job. Each call hands the work to a plan service object built
 * per instance with the inherited locale, then puts the request URI or a new URI on the result and
 * builds localized messages. An update merges the stored plan with the request body. The stored
 * plan's state then decides whether the request is refused, a running job is reported, or a new
 * job is started.
 */
package com.ibm.vmcontrol.ws.em.services;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.em.core.RelocationPlansServices;
import com.ibm.vmcontrol.ws.em.exceptions.RelocationPlanNotFoundException;
import com.ibm.vmcontrol.ws.em.exceptions.SystemPoolServicesException;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlans;

import java.net.URI;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

@Path("/VMControl/relocationPlans")
public class RelocationPlansWebService extends WebService {

	/**
	 * Built once in the constructor after the base constructor, with the inherited locale, so
	 * every method of this instance uses the same plan service.
	 */
	private RelocationPlansServices relocationPlansServices;

	/**
	 * Constructor
	 * 
	 * @param uriInfo
	 *			URI info
	 * @param httpHeaders
	 *			HTTP headers
	 */
	public RelocationPlansWebService(@Context UriInfo uriInfo,
			@Context HttpHeaders httpHeaders) {
		super(uriInfo, httpHeaders);
		relocationPlansServices = new RelocationPlansServices(locale);

	}

	@GET
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public RelocationPlans getRelocationPlans() {
		final RelocationPlans relocations = relocationPlansServices
				.getRelocationPlans();
		// The list gets the exact request URI, query string included.
		relocations.setUri(uriInfo.getRequestUri().toString());
		return relocations;
	}

	@GET
	@Path("/{id}")
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public RelocationPlan getRelocationPlan(@PathParam("id") final String id) {

		// Text that is not a Long, e.g. "abc", is reported as a missing plan, the same as a valid
		// id with no plan.
		Long rpId = null;
		try {
			rpId = Long.valueOf(id);
		} catch (NumberFormatException e) {
			throw new RelocationPlanNotFoundException(id, locale);
		}

		final RelocationPlan relocation = relocationPlansServices
				.getRelocationPlan(rpId);

		if (relocation == null) {
			throw new RelocationPlanNotFoundException(id, locale);
		}
		relocation.setUri(uriInfo.getRequestUri().toString());
		return relocation;
	}

	/**
	 * Creates the relocation plan.
	 *  
	 * @param relocationPlan The relocation plan request data
	 * @return Response The uri of the created rp in the header, with response 201
	 * @throws SystemPoolServicesException
	 * @throws ValidationException
	 */
	@POST
	@Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Response createRelocationPlan(final RelocationPlan relocationPlan) throws SystemPoolServicesException, ValidationException {

	    // The id is read after the create call, so the Location header and the message use
	    // whatever id the plan carries then; with id 42 posted to .../relocationPlans the header
	    // is .../relocationPlans/42.
	    relocationPlansServices.createRelocationPlan( relocationPlan );

	    Response response = null;
        UriBuilder uriBuilder = uriInfo.getAbsolutePathBuilder();
	    uriBuilder.path("" + relocationPlan.getId());
	    URI newRelocationUri = uriBuilder.build();


	    final String message = LocalizedStringFetcher.getString(
    		"CREATED_RELOCATION_PLAN", locale, new Object[] { newRelocationUri });

	    // Status is 201 Created, with the new URI as Location and the localized message as body.
	    response = Response.created(newRelocationUri).entity(message).build();
	    logger.finer(LocalizedStringFetcher.getString("CREATED_RELOCATION_PLAN", newRelocationUri ));

	    return response;
	}

	/**
	 * Updates the relocation plan, or reports the job that is already running for it.
	 *
     * @param relPlanId The relocation plan id
	 * @param desiredRP The desired relocation plan
	 * @return Response with the job uri, or null if no job was started
	 * @throws SystemPoolServicesException
	 */
	@PUT
	@Path("/{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
	public Response updateRelocationPlan( @PathParam("id")  Long relPlanId, RelocationPlan desiredRP)
        throws SystemPoolServicesException {

        // The id from the path wins over any id in the body and also becomes the plan's resource
        // id.
        desiredRP.setId( relPlanId );
        RelocationPlan currentRP = relocationPlansServices.getRelocationPlan(relPlanId);

	        if(currentRP == null) {
	        throw new RelocationPlanNotFoundException(relPlanId.toString(),locale);
        }

        // The stored plan result replaces any sent in the body, so the update works from the plan
        // already on record.
        desiredRP.setPlan( currentRP.getPlan() );
        
		// Needs a state on the stored plan; an aborted plan is refused with 400 and its state in
		// the message, before any job is looked up.
		if (currentRP.isAborted()) {
			return Response.status(Response.Status.BAD_REQUEST).
					entity(LocalizedStringFetcher.getString("RP_NOT_MODIFIABLE", locale, new Object[] { currentRP.getState() })).build();
		}        

        IJobActivation lastActivation = null;
        // A running job is reported only when both the stored and the requested plan are started;
        // the body's state is read only when the stored plan is started, so a body without state
        // passes otherwise.
        if( currentRP.isStarted() && desiredRP.isStarted() ) {
            lastActivation = currentRP.getJobActivation();
        }
        
        String msg = null;
        URI jobUri = null;
        Response response = null;
        
        // Also reached when both plans are started but the stored plan holds no activation, which
        // then starts a new job.
        if( lastActivation == null ) {

        	IJobActivation newActivation = relocationPlansServices.updateRelocationPlan(desiredRP, currentRP);
           	
            // If the service starts no job, the response stays null and is returned as such.
            if( newActivation != null ) {

                jobUri = RestUtils.getJobURI(newActivation, uriInfo);

                currentRP.setJobActivation( newActivation );

                msg = LocalizedStringFetcher.getString(
                    "NEW_UPDATE_RP_JOB_STARTED", locale, new Object[] { jobUri });

                // 201 Created with the new job's URI as Location and a localized message naming
                // it.
                response = Response.created(jobUri).entity(msg).build();
            }

        }else {

            jobUri = RestUtils.getJobURI(lastActivation, uriInfo );

            msg = LocalizedStringFetcher.getString(
                "UPDATE_RP_JOB_ALREADY_STARTED", locale, new Object[] { jobUri });

            // ok() begins at 200, and the later status call changes it to 202 Accepted while
            // keeping the Location and the message.
            response = Response.ok().location( jobUri ).entity(msg).status(Response.Status.ACCEPTED).build();
        }

		return response;
	}
	

	/**
	 * Write access for this service is the permission looked up under this name from the
	 * authorization service.
	 */
	protected IPermission getWritePermission() {
 		return getAuthorizationService().getPermission("imagemgrcli/vmcrelocate");
 	}
   
   /**
    * @return the copyright
    */
   static String copyright() { 
       return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   }
}
