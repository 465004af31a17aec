/*
 * Serves the virtual farms list and single farms over JAX-RS by reading the members of the group
 * with id VIRTUAL_FARMS from the group service. The list method builds one VirtualFarm per member,
 * with a URI under the list's own URI. The single-farm method reuses that list and picks the farm
 * by oid, so both methods read the group again on each request.
 */
package com.ibm.vmcontrol.ws.vsm.services;

import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupMemberIterator;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.exceptions.ServerNotFoundException;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarm;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarms;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * Web Service used to retrieve the virtual farms: the members of the host's virtual farms group.
 */
@Path("/VMControl/virtualFarms")
public class VirtualFarmsWebService extends WebService {

	/** The id of the host's group that holds the virtual farms. */
	static final String VIRTUAL_FARMS_GROUP_ID = "VIRTUAL_FARMS";

	/**
	 * JAX-RS injects the request's UriInfo and headers here. The uriInfo and locale that the
	 * methods below read are fields of WebService.
	 */
	public VirtualFarmsWebService(@Context UriInfo ui, @Context HttpHeaders httpHdr) {
		super(ui, httpHdr);
	}

	/**
	 * @return the virtual farms
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public VirtualFarms getVirtualFarms() {
		// The list takes the request's URI, so each farm's URI below is that URI plus "/" and its
		// oid, for example .../virtualFarms/42.
		VirtualFarms farms = new VirtualFarms(RestUtils.getResourceURI(uriInfo));
		IGroupService groupService = Activator.getGroupService();
		// When no group service is registered, the request fails rather than answering with an
		// empty list.
		if (groupService == null) {
			throw new ServiceNotAvailableException(IGroupService.class, locale);
		}
		IGroup group = groupService.getByGroupID(VIRTUAL_FARMS_GROUP_ID);
		// A missing group is not an error: the answer is then an empty list.
		if (group != null) {
			IGroupMemberIterator members = group.getGroupMemberIterator();
			while (members.hasNext()) {
				IManageableElement member = members.next();
				VirtualFarm farm = new VirtualFarm();
				farm.setOid(member.getObjectID());
				farm.setName(member.getProperty("DisplayName", locale).getValue());
				farm.setUri(farms.getUri() + "/" + farm.getOid());
				farms.add(farm);
			}
		}
		return farms;
	}

	/**
	 * @return the virtual farm of the given oid; 404 when there is none
	 */
	@GET
	@Path("{farmId}")
	@Produces(MediaType.APPLICATION_JSON)
	public VirtualFarm getVirtualFarm(@PathParam("farmId") String farmId) {
		for (VirtualFarm farm : getVirtualFarms()) {
			// The oid is compared as text, so a farmId of 042 does not match oid 42.
			if (farm.getOid().toString().equals(farmId)) {
				// The matched farm's URI becomes the request's own URI instead of the one derived
				// from the list.
				farm.setUri(RestUtils.getResourceURI(uriInfo));
				return farm;
			}
		}
		throw new ServerNotFoundException(farmId, locale);
	}
}
