package com.ibm.vmcontrol.ws.em.services;

import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.em.resources.Storage;
import com.ibm.vmcontrol.ws.em.resources.StoragePool;
import com.ibm.vmcontrol.ws.em.resources.StoragePools;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * REST service for retrieving the storage pools of hosts: their storage containers.
 */
@Path("/VMControl/storagePools")
public class StoragePoolsWebService extends WebService
{

	public StoragePoolsWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders)
	{
		super(uriInfo, httpHeaders);
	}

	/**
	 * @param hosts a comma separated list of one or more hosts
	 * @return the storage pools of the hosts, checked and looked up as the storages service does
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public StoragePools getStoragePoolsByHost(@QueryParam("host") String hosts) throws Exception
	{
		StoragePools pools = new StoragePools(uriInfo.getRequestUri());
		for (Storage storage : new StoragesWebService(uriInfo, httpHeaders).getStorageByHost(hosts))
		{
			pools.add(new StoragePool(storage.getName(), storage.getOid()));
		}
		return pools;
	}
}
