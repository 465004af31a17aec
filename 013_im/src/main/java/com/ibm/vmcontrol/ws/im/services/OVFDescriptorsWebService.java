package com.ibm.vmcontrol.ws.im.services;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.VirtualApplianceNotFoundException;
import com.ibm.vmcontrol.ws.im.filters.VirtualApplianceCriteriaCreator;
import com.ibm.vmcontrol.ws.im.resources.OVFDescriptors;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * REST service for the OVF descriptors of the virtual appliances: the list links each appliance's
 * descriptor, and each descriptor is the appliance's OVF text.
 */
@Path("/VMControl/ovfDescriptors")
public class OVFDescriptorsWebService extends WebService
{
	private DeploymentServices imageService = new DeploymentServices(locale);

	public OVFDescriptorsWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders)
	{
		super(uriInfo, httpHeaders);
	}

	/**
	 * @return the virtual appliances that the query parameters select, each with the URI of its
	 *         descriptor
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public OVFDescriptors getOVFDescriptors()
	{
		Criteria<VirtualAppliance> criteria =
			new VirtualApplianceCriteriaCreator(locale).forVirtualAppliance(uriInfo.getQueryParameters());
		OVFDescriptors descriptors = new OVFDescriptors(uriInfo.getRequestUri());
		for (VirtualAppliance va : imageService.getVirtualAppliances(criteria))
		{
			va.setUri(uriInfo.getBaseUriBuilder().path("/VMControl/ovfDescriptors").path(va.getOid().toString())
				.build());
			descriptors.add(va);
		}
		return descriptors;
	}

	/**
	 * @return the OVF text of the virtual appliance; 404 when there is none
	 */
	@GET
	@Path("{virtualApplianceOid}")
	public Response getOVFDescriptor(@PathParam("virtualApplianceOid") String virtualApplianceOid)
		throws DeploymentServicesException
	{
		Long oid = VirtualAppliance.toOid(virtualApplianceOid);
		String ovf = oid == null ? null : imageService.getOvf(oid);
		if (ovf == null)
		{
			throw new VirtualApplianceNotFoundException(virtualApplianceOid, locale);
		}
		return Response.ok().entity(ovf).type("application/ovf+xml").build();
	}
}
