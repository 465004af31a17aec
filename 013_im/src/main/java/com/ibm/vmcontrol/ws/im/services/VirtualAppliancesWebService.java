package com.ibm.vmcontrol.ws.im.services;

import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.ProgressWebService;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.ErrorRetrievingOVFException;
import com.ibm.vmcontrol.ws.im.exceptions.IllegalRepositoryOIDException;
import com.ibm.vmcontrol.ws.im.exceptions.VirtualApplianceNotFoundException;
import com.ibm.vmcontrol.ws.im.filters.VirtualApplianceCriteriaCreator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.providers.VirtualAppliancesWriter;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;
import com.ibm.vmcontrol.ws.im.resources.Repositories;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.VirtualApplianceURIFactory;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServersWriter;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServerURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HttpMethod;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

/**
 * This is the web service to handle GET requests for /virtualAppliances
 */
@Path("/VMControl/virtualAppliances")
public class VirtualAppliancesWebService extends WebService
{
	/** Deployment service instance */
	private DeploymentServices imageService = new DeploymentServices(locale);

	public VirtualAppliancesWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders)
	{
		super(uriInfo, httpHeaders);
		logger
			.finer(LocalizedStringFetcher
				.getString("INFO_NEW_DEPLOYMENT_SERVICE", Locale.getDefault()));
	}

	/**
	 * Get virtualAppliances. It supports filtering with query parameters.
	 * @param virtualServerId Filter results by virtual server target id
	 * @throws DeploymentServicesException Thrown if an error occurs retrieving the data.
	 * @return Response containing VirtualAppliances
	 */
	@GET
	@Produces({
			MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN
	})
	public Response getVirtualAppliances(
		@QueryParam("replacementVirtualServer") String virtualServerId)
			throws DeploymentServicesException
	{
		// The criteria are built from all query parameters of the request.
		VirtualApplianceCriteriaCreator criteriaCreator = new VirtualApplianceCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();

		VirtualAppliances virtualAppliances;
		// if virtualServerId is present get virtual appliances for deployment onto that virtual server
		// otherwise, get virtual appliances using the filter (or lack thereof)
		if ((virtualServerId != null) && (virtualServerId.length() != 0))
		{
			// With a non-empty replacementVirtualServer, the other query parameters are not used
			// as filter criteria.
			virtualAppliances = getVirtualAppliancesForReplaceVersion(virtualServerId);
		}
		else
		{
			Criteria<VirtualAppliance> criteria =
				criteriaCreator.forVirtualAppliance(queryParameters);
			virtualAppliances = imageService.getVirtualAppliances(criteria);
			// The collection keeps the full request URI, query string included.
			virtualAppliances.setUri(uriInfo.getRequestUri());
		}
		RepresentationWriter<VirtualAppliances> representationWriter =
			new VirtualAppliancesWriter(httpHeaders, getRequestedProperties());
		Representation representation = representationWriter.makeRepresentation(virtualAppliances);
		return createResponse(representation);
	}

	/**
	 * Looks up virtual appliances for deployment onto an existing virtual server. Only can perform a replace
	 * edit version deployment.
	 * @param virtualServerId Target resouce identifier
	 * @return virtual appliances for deployment onto the target
	 * @throws DeploymentServicesException Thrown if an error occurs retrieving the data.
	 */
	private VirtualAppliances getVirtualAppliancesForReplaceVersion(String virtualServerId)
			throws DeploymentServicesException
	{
		// An id that toOid cannot parse is reported as a missing server, the same as one that is
		// not a target.
		Long oid = VirtualServer.toOid(virtualServerId);
		if (oid == null)
		 {
			throw new ServerNotFoundException(virtualServerId, locale);

		}
		Targets deployExistingTargets = imageService.getDeploymentExistingTargets();
		boolean bDeployTarget = false;
		// Only a target of type "virtualServer" whose oid matches by value (Long.equals) counts.
		// No match, including an empty target list, gives the same ServerNotFoundException as an
		// unparsable id.
		for (Target t : deployExistingTargets)
		{
			if (t.getType().equals("virtualServer") && t.getOid().equals(oid))
			{
				bDeployTarget = true;
				break;
			}
		}
		if (!bDeployTarget)
		 {
			throw new ServerNotFoundException(virtualServerId, locale);

		}

		VirtualAppliances virtualAppliances = imageService.getVirtualAppliancesForReplaceVersion(oid);
		virtualAppliances.setUri(uriInfo.getRequestUri(), false);
		// build the URIs
		VirtualApplianceURIFactory uriFactory = new VirtualApplianceURIFactory();
		for (VirtualAppliance va : virtualAppliances)
		{
			// Each appliance gets its own resource URI, because the collection URI is the query
			// that found it.
			va.setUri(uriFactory.buildURI(uriInfo, va).toString());
		}
		return virtualAppliances;
	}

	/**
	 * Handle all sub-paths of /virtualAppliances to advanced search
	 * @return VirtualAppliancesAdvancedSearchWebService instance
	 */
	@Path("/advancedSearch")
	public VirtualAppliancesAdvancedSearchWebService getVirtualAppliancesAdvancedSearch()
	{
		// The sub-service shares this instance's DeploymentServices and request context.
		return new VirtualAppliancesAdvancedSearchWebService(imageService, uriInfo, httpHeaders);
	}

	/**
	 * Support getting a single virtual appliance
	 * @param virtualApplianceOid The object identifier of the virtual appliance
	 * @return The virtual appliance
	 */
	// Note the regex to prevent this from handling ovf and ova environments
	@GET
	@Path("{virtualApplianceOid:\\w+}")
	@Produces({
			MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN
	})
	public VirtualAppliance getVirtualAppliance(
		@PathParam("virtualApplianceOid") String virtualApplianceOid)
	{
		// "importForm" also matches the \w+ pattern, so it arrives here. The upload page goes back
		// inside a thrown WebApplicationException because this method returns a VirtualAppliance.
		// Every handler that calls this method returns the form for that id as well.
		if (virtualApplianceOid.equals("importForm"))
		{
			throw new WebApplicationException(getUploadForm());
		}

		// An id that cannot be parsed and an id with no stored appliance are both reported as not
		// found.
		Long oid = VirtualAppliance.toOid(virtualApplianceOid);
		if (oid == null)
		 {
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}
		VirtualAppliance virtualAppliance = imageService.getVirtualAppliance(oid);
		if (virtualAppliance == null)
		{
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}
		virtualAppliance.setUri(RestUtils.getResourceURI(uriInfo));
		return virtualAppliance;
	}

	/**
	 * Support getting a single virtual appliance as a tarfile.
	 * @param ovaName The OVA file name, starting with the object identifier of the virtual appliance
	 * @return The virtual appliance
	 */
	public File exportOva(@PathParam("ovaName") String ovaName)
	{
		// Only the text before the first dot is used as the id. For example, "1234.ova" gives
		// "1234".
		String virtualApplianceOid = ovaName.split("\\.")[0];
		Long vaOid = VirtualAppliance.toOid(virtualApplianceOid);
		if (vaOid == null)
		{
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}
		File ova = null;
		try
		{
			ova = imageService.getOva(vaOid);
		}
		catch (IOException e)
		{
			throw new WebApplicationException(e);
		}

		// A null file from getOva means there is no appliance for the id.
		if (ova == null)
		{
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}

		return ova;
	}

	/**
	 * Support getting a single virtual appliance OVF as a response.
	 * @param ovfName The OVF file name, starting with the object identifier of the virtual appliance
	 * @return The virtual appliance OVF
	 */
	@GET
	@Path("{ovfName:\\w+\\.ovf}")
	public Response getOvf(@PathParam("ovfName") String ovfName)
	{
		// The path pattern \w+\.ovf allows exactly one dot, so element 0 is the whole \w+ part.
		// For example, "1234.ovf" gives "1234".
		String virtualApplianceOid = ovfName.split("\\.")[0];
		Long vaOid = VirtualAppliance.toOid(virtualApplianceOid);
		if (vaOid == null)
		 {
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}
		String ovf;
		try
		{
			ovf = imageService.getOvf(vaOid);
		}
		catch (DeploymentServicesException e)
		{
			// The DeploymentServicesException is not passed on. The client sees only
			// ErrorRetrievingOVFException for this id.
			throw new ErrorRetrievingOVFException(virtualApplianceOid, locale);
		}
		// A null document from getOvf means there is no appliance for the id.
		if (ovf == null)
		{
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}

		// The OVF text is returned as-is with the application/ovf+xml media type.
		return Response.ok().entity(ovf).type("application/ovf+xml").build();
	}

	/**
	 * Handle all sub-paths of /virtualAppliances to capture candidates
	 * @return CapturablesWebService instance
	 */
	@Path("/candidates")
	public CapturablesWebService getCapturables()
	{
		// The sub-service shares this instance's DeploymentServices and request context.
		return new CapturablesWebService(imageService, uriInfo, httpHeaders);
	}

	/*
	 ***************************************************************************
	 * /virtualAppliances/{id}/customization
	 */
	/**
	 * Gets the customization data for the indicated image.
	 * @param virtualApplianceOid The object identifier of the image
	 * @return The customization data
	 * @throws CustomizationNotFoundException Thrown if the customization can't be found
	 * @throws DeploymentServicesException Thrown if an error occurs retrieving the data.
	 */
	@GET
	@Path("{virtualApplianceOid}/customization")
	@Produces({
			MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN
	})
	public CustomizableProperties getVACustomization(
		@PathParam("virtualApplianceOid") String virtualApplianceOid)
			throws DeploymentServicesException, CustomizationNotFoundException
	{
		// throws VirtualApplianceNotFoundException if virtual appliance does not exist
		getVirtualAppliance(virtualApplianceOid);
		// getVirtualAppliance has already rejected an id that toOid cannot parse, so vaOid is
		// non-null here. An id of "importForm" never gets this far: the upload form is returned
		// instead.
		Long vaOid = VirtualAppliance.toOid(virtualApplianceOid);
		CustomizableProperties customization = imageService.getVACustomization(vaOid);
		// An appliance that exists but has no customization data gives
		// CustomizationNotFoundException, not an empty result.
		if (customization == null)
		{
			throw new CustomizationNotFoundException(vaOid, locale);
		}
		customization.setUri(uriInfo.getRequestUri());
		return customization;
	}

	/*
	 ***************************************************************************
	 * /virtualAppliances/{id}/targets
	 */
	/**
	 * Returns a sub-service "targets", that handles sub-paths of
	 * /virtualAppliances/{virtualApplianceOid}/targets . Instance {@link TargetsWebService} is created at the
	 * sub-resource path.
	 * @param virtualApplianceOid The object identifier of the VirtualAppliance
	 * @return TargetsWebService instance
	 */
	@Path("{virtualApplianceOid}/targets")
	public TargetsWebService getTargets(@PathParam("virtualApplianceOid") String virtualApplianceOid)
	{
		// The appliance is resolved first, so an unknown id fails before the sub-service is
		// created.
		VirtualAppliance va = getVirtualAppliance(virtualApplianceOid);
		return new TargetsWebService(imageService, va, uriInfo, httpHeaders);
	}

	/*
	 ***************************************************************************
	 * /virtualAppliances/{id}/replacementVirtualServers
	 */
	/**
	 * Return the list of virtual servers where this virtual appliance can be deployed with a replace
	 * edit version deployment.
	 * @param virtualApplianceId The object identifier of the image
	 * @return Response containing the virtual servers
	 * @throws DeploymentServicesException Thrown if an error occurs retrieving the data.
	 */
	@GET
	@Path("/{virtualApplianceOid}/replacementVirtualServers")
	@Produces({
			MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN
	})
	public Response getVirtualServersForReplaceVersion(
		@PathParam("virtualApplianceOid") String virtualApplianceId)
			throws DeploymentServicesException
	{
		Long oid = VirtualAppliance.toOid(virtualApplianceId);
		// An unparsable id here raises IllegalArgumentException. The other handlers raise
		// VirtualApplianceNotFoundException in this case.
		if (oid == null)
		{
			logger.severe(LocalizedStringFetcher.getString("ERR_BAD_VA_OID"));
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_BAD_VA_OID",
				Locale.getDefault()));
		}
		// ensure that the virtual appliance with the given ID exists
		VirtualAppliance virtualAppliance = imageService.getVirtualAppliance(oid);
		// Only after the appliance is confirmed to exist are the candidate servers looked up.
		if (virtualAppliance == null) {
			throw new VirtualApplianceNotFoundException(virtualApplianceId, locale);
		}
		
		VirtualServers virtualServers = imageService.getVirtualServersForReplaceVersion(oid);
		virtualServers.setUri(uriInfo.getRequestUri(), false);
		// build the URIs
		URIFactory uriFactory = new VirtualServerURIFactory();
		for (VirtualServer virtualServer : virtualServers)
		{
			// Each server gets its own resource URI built by the virtual server factory, not one
			// derived from this appliance path.
			virtualServer.setUri(uriFactory.buildURI(uriInfo, virtualServer).toString());
		}

		RepresentationWriter<VirtualServers> representationWriter =
			(RepresentationWriter) new VirtualServersWriter(httpHeaders, getRequestedProperties());
		Representation representation = representationWriter.makeRepresentation(virtualServers);
		return createResponse(representation);
	}

	/*
	 ********************************************************************************
	 * POST Stuff
	 ********************************************************************************
	 */

	/**
	 * Capturing an existing VM to create a VA
	 * @param captureInfo The JAXB CaptureInfo object containing all required query parameters
	 * @return HTTP responses 201 (created), 202 (accepted) or 500 (server error)
	 * @throws ValidationException
	 * @throws CustomizationNotFoundException
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	public Response addVirtualApplianceByCapture(CaptureInfo captureInfo) throws ValidationException,
			CustomizationNotFoundException, DeploymentServicesException
	{
		String uuid = captureInfo.getUUID();
		
		// capture via AppServ is not supported yet, so always capture via USMI
		uuid = null;

		// for now, assume that non-empty UUID means capture via AppServ, otherwise, capture via USMI
		if (uuid == null)
		{
			Long vaOID = imageService.createVirtualAppliance(captureInfo);
			String message =
				LocalizedStringFetcher.getString("VA_CREATED_VIA_CAPTURE", locale, new Object[]
				{
						vaOID, captureInfo
				});

			// The Location header is the collection URI plus the new oid. For example, oid 1234
			// gives .../virtualAppliances/1234.
			URI vaURI =
				UriBuilder.fromUri(RestUtils.getResourceURI(uriInfo)).path(vaOID.toString()).build();
			return Response.created(vaURI).entity(message).type("text/plain").build();
		}
		else
		{
			IJobActivation job = imageService.migrate(captureInfo);
			if (job == null)
			{
				return Response.serverError().entity("ERROR Occurred").build();
			}
			else
			{
				URI jobUri = RestUtils.getJobURI(job, uriInfo);
				String msg =
					LocalizedStringFetcher.getString("UPDATE_MIGRATE_JOB_ALREADY_STARTED", locale,
						new Object[]
						{
								Long.valueOf(job.getActivationID()), jobUri
						});
				return Response.status(Response.Status.ACCEPTED).location(jobUri).entity(msg).build();
			}
		}
	}

	/**
	 * Importing an OVF to create a VA
	 * @param ovf The file containing the OVF
	 * @param repositoryOID The object identifier of the repository
	 * @return HTTP 201 with the URI of the newly created VA
	 * @throws DeploymentServicesException Thrown if an error occurs
	 */
	@POST
	@Consumes({
			"application/xml", "text/xml", "application/ovf+xml", "*/xml"
	})
	public Response addVirtualApplianceByOVF(File ovf,
											 @QueryParam("repository") String repositoryOID,
											 @QueryParam("parentid") String parentOID,
											 @QueryParam("revisioncomment") String revisionComment,
											 @QueryParam("committype") String commitType,
											 @QueryParam("description") String description)
			throws DeploymentServicesException
	{
		// A null file is answered with HTTP 500 and the localized JAX_RS_ERROR text, carried by
		// the thrown exception.
		if (ovf == null)
		{
			Response response =
				Response.serverError()
					.entity(LocalizedStringFetcher.getString("JAX_RS_ERROR", locale)).build();
			throw new WebApplicationException(response);
		}

		// The repository id is parsed the same way as an appliance id. A value toOid cannot parse
		// is rejected before anything is renamed or created.
		Long repository = VirtualAppliance.toOid(repositoryOID);
		if (repository == null)
		{
			throw new IllegalRepositoryOIDException(repositoryOID, locale);
		}

		
		// Every ".tmp" in the absolute path is replaced. For example, /tmp/up123.tmp becomes
		// /tmp/up123.xml, because the "/tmp" directory name has no following dot.
		String renamedWithXmlExtension = ovf.getAbsolutePath().replace(".tmp", ".xml");
		System.out.println("Renamed to "+renamedWithXmlExtension+" ?"+ovf.renameTo(new File(renamedWithXmlExtension)));
		ovf = new File(renamedWithXmlExtension);
		
		String msg = "New OVF added: " + ovf.length() + " bytes.";
		System.out.println(msg);

		Long vaOID =
			imageService.createVirtualAppliance(ovf, repository, false, parentOID, revisionComment, commitType, description);

		// The Location header is the collection URI with the new appliance's oid appended.
		URI vaURI =
			UriBuilder.fromUri(RestUtils.getResourceURI(uriInfo)).path(vaOID.toString()).build();
		return Response.created(vaURI).entity(msg).type("text/plain").build();
	}

	/**
	 * Importing an OVA to create a VA
	 * @param ova The file containing the OVA
	 * @param repositoryOID The object identifier of the repository; if missing, the available repositories
	 *            are returned with HTTP 400
	 * @return HTTP 201 with the URI of the newly created VA
	 * @throws DeploymentServicesException Thrown if an error occurs
	 */
	@POST
	@Consumes({
			"application/x-tar", "multipart/form-data", "application/binary"
	})
	public Response addVirtualApplianceByOVA(File ova,
											 @QueryParam("repository") String repositoryOID,
											 @QueryParam("signed") String signed,
											 @QueryParam("parentid") String parentOID,
											 @QueryParam("revisioncomment") String revisionComment,
											 @QueryParam("committype") String commitType,
											 @QueryParam("description") String description)
			throws DeploymentServicesException
	{
		// A null file is answered with HTTP 500 and the localized JAX_RS_ERROR text, carried by
		// the thrown exception.
		if (ova == null)
		{
			Response response =
				Response.serverError()
					.entity(LocalizedStringFetcher.getString("JAX_RS_ERROR", locale)).build();
			throw new WebApplicationException(response);
		}
		// A missing repository parameter creates nothing. The OVA is inspected for the
		// repositories it could go into, and they are returned with HTTP 400 so the client can
		// repeat the request with one of them.
		if (repositoryOID == null)
		{
			Repositories repositories = imageService.getRepositories(ova, null);
			repositories.setUri(RestUtils.getResourceURI(uriInfo));
			Response response =
				Response.status(Response.Status.BAD_REQUEST).entity(repositories).type(MediaType.APPLICATION_JSON)
					.build();
			return response;
		}
		// A repository value that toOid cannot parse is rejected before the OVA is used to create
		// anything.
		Long repository = VirtualAppliance.toOid(repositoryOID);
		if (repository == null)
		{
			throw new IllegalRepositoryOIDException(repositoryOID, locale);
		}
		// Boolean.valueOf is true only for "true" in any letter case. A null or any other value
		// means the signature is not validated.
		boolean validateSignature = Boolean.valueOf(signed);

		String msg = "New OVA added: " + ova.length() + " bytes.";
		System.out.println(msg);

		Long vaOID =
			imageService.createVirtualAppliance(ova, repository, validateSignature, parentOID, revisionComment, commitType, description);

		// The Location header is the collection URI with the new appliance's oid appended.
		URI vaURI =
			UriBuilder.fromUri(RestUtils.getResourceURI(uriInfo)).path(vaOID.toString()).build();
		return Response.created(vaURI).entity(msg).type("text/plain").build();
	}

	/*
	 ********************************************************************************
	 * DELETE Stuff
	 ********************************************************************************
	 */

	/**
	 * Delete VA
	 * @return HTTP 202 with the URI of the delete job if successful, otherwise HTTP 500 or an exception
	 *         thrown up the call stack.
	 * @throws DeploymentServicesException
	 */
	@DELETE
	@Path("{virtualApplianceOid:\\w+}")
	public Response deleteVirtualAppliance(
		@PathParam("virtualApplianceOid") String virtualApplianceOid)
			throws DeploymentServicesException
	{
		// if the VA specified does not exist, an exception thrown
		getVirtualAppliance(virtualApplianceOid);

		// The path string is passed on as received, not the oid parsed by getVirtualAppliance.
		IJobActivation job = imageService.deleteVirtualAppliance(virtualApplianceOid);
		// A null job means the delete could not be started. The client then gets HTTP 500 instead
		// of a job location.
		if (job == null)
		{
			return Response.serverError().entity("ERROR Occurred").build();
		}
		else
		{
			URI jobUri = RestUtils.getJobURI(job, uriInfo);
			String msg =
				LocalizedStringFetcher.getString("MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED", locale,
					new Object[]
					{
							Long.valueOf(job.getActivationID()), jobUri
					});
			// HTTP 202: the delete runs as a job, and the job URI is both the Location header and
			// part of the message.
			return Response.status(Response.Status.ACCEPTED).location(jobUri).entity(msg).build();
		}
	}

	/**
	 * Handle updating the OVF document for a virtual appliance. The file name starts with the object
	 * identifier of the virtual appliance.
	 * @param ovf The file containing the OVF
	 * @return HTTP 200 if successful
	 * @throws DeploymentServicesException Thrown if an error occurs
	 */
	public Response updateOVF(File ovf) throws DeploymentServicesException
	{
		// A null file is answered with HTTP 500 and the localized JAX_RS_ERROR text, carried by
		// the thrown exception.
		if (ovf == null)
		{
			Response response =
				Response.serverError()
					.entity(LocalizedStringFetcher.getString("JAX_RS_ERROR", locale)).build();
			throw new WebApplicationException(response);
		}

		// convert from a File name to the identifier for a virtual appliance resource
		String[] oidAndExtension = ovf.getName().split("\\.");
		String oidString = oidAndExtension[0];
		Long oid = VirtualAppliance.toOid(oidString);
		if (oid == null)
		{
			throw new VirtualApplianceNotFoundException(oidString, locale);
		}

		String msg = "OVF: " + ovf.getAbsolutePath() + " of " + ovf.length() + " bytes.";
		System.out.println(msg);

		imageService.updateOVF(oid, ovf);

		return Response.ok().build();
	}

	/*
	 ********************************************************************************
	 * /virtualAppliances/{oid}/progress
	 ********************************************************************************
	 */
	/**
	 * Returns a sub-service, that handles sub-paths of /virtualAppliances/{oid}/progress Instance
	 * {@link ProgressWebService} is created at the sub-resource path.
	 * @return ProgressWebService instance
	 */
	@Path("/{virtualApplianceOid}/progress")
	public ProgressWebService getProgress(
		@PathParam("virtualApplianceOid") String virtualApplianceOid)
			throws DeploymentServicesException
	{
		// The appliance is resolved first, so an unknown or unparsable id fails before the
		// progress sub-service is created.
		VirtualAppliance virtualAppliance = getVirtualAppliance(virtualApplianceOid);
		return new ProgressWebService(virtualAppliance, uriInfo, httpHeaders);
	}

	/*
	 ********************************************************************************
	 * migsrvs
	 ********************************************************************************
	 */
	/**
	 * Returns a sub-service for migration servers
	 * @return MigsrvsWebService instance
	 */
	public MigsrvsWebService getMigsrv() throws DeploymentServicesException
	{
		return new MigsrvsWebService(imageService, uriInfo, httpHeaders);
	}

	public MigsrvsWebService getMigsrvs() throws DeploymentServicesException
	{
		return new MigsrvsWebService(imageService, uriInfo, httpHeaders);
	}

	private static Response getUploadForm()
	{
		File html = null;

		try
		{
			Bundle bundle = Activator.getBundle();
			// FileLocator.find returns null when the bundle has no such entry, and that case is
			// answered with 404.
			URL url = FileLocator.find(bundle, new org.eclipse.core.runtime.Path("/html/OvaUpload.html"), null);
			if (url == null)
			{
				return Response.status(Response.Status.NOT_FOUND).build();
			}
			// toFileURL converts the bundle URL to a file: URL, extracting the entry to a local
			// file if needed, so that a java.io.File can point at it.
			URL fileURL = FileLocator.toFileURL(url);
			html = new File(fileURL.getFile());
			
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return Response.ok(html, MediaType.TEXT_HTML_TYPE).build();
	}

	@Override
	protected IPermission getWritePermission()
	{
		String request = wsRequest.getMethod();
		// Any POST, whether a capture, an OVF import or an OVA import, needs the
		// "imagemgrcli/captureva" permission. Every other write method uses the base permission.
		if (request.equals(HttpMethod.POST))
		{
			return getAuthorizationService().getPermission("imagemgrcli/captureva");
		}
		else
		{
			return getBasePermission();
		}
	}

	/**
	 * This method is used to identify the copyright string
	 * @return The copyright string
	 */
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
