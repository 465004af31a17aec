package com.ibm.vmcontrol.ws.em.services;

import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.ManageableElementCriteriaCreator;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.Representation;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.em.core.SystemPoolsServices;
import com.ibm.vmcontrol.ws.em.exceptions.SystemPoolNotFoundException;
import com.ibm.vmcontrol.ws.em.filters.SystemPoolCriteriaCreator;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.filters.WorkloadCriteriaCreator;
import com.ibm.vmcontrol.ws.im.providers.SystemPoolsWriter;
import com.ibm.vmcontrol.ws.im.providers.WorkloadsWriter;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.WorkloadURIFactory;
import com.ibm.vmcontrol.ws.im.resources.Workloads;
import com.ibm.vmcontrol.ws.vsm.providers.HostsWriter;
import com.ibm.vmcontrol.ws.vsm.providers.VirtualServersWriter;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.HostURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServerURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * This web service is used to access SystemPools.
 * 
 * @param oid Path param identifying a specific SystemPool
 */
@Path("/VMControl/systemPools")
public class SystemPoolsWebService extends WebService {
	private SystemPoolsServices systemPoolsServices;
	static String 				copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
	
	/**
	 * A new instance is built for each request with its own request context; the services object
	 * is created after the super call because it needs the locale set there.
	 */
	public 						SystemPoolsWebService(@Context UriInfo uriInfo, @Context HttpHeaders httpHeaders) {
		super(uriInfo, httpHeaders);
		systemPoolsServices = new SystemPoolsServices(locale);
	}
	
	/**
	 * Get SystemPools.
	 * Get the system pool resources reachable through the VMControl web service. 
	 * @return HTTP status of the operation.
	 */
	@GET
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
	public Response getSystemPools() {
		// Query parameters become filter criteria that the service applies, so the returned
		// collection holds only matching pools.
		SystemPoolCriteriaCreator criteriaCreator = new SystemPoolCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		Criteria<SystemPool> criteria = criteriaCreator.forSystemPool(queryParameters);
		SystemPools systemPools = systemPoolsServices.getSystemPools(criteria);
		systemPools.setUri(uriInfo.getRequestUri());
		RepresentationWriter<SystemPools> representationWriter = new SystemPoolsWriter(httpHeaders, getRequestedProperties());
        Representation representation = representationWriter.makeRepresentation(systemPools);        
        return createResponse(representation);
	}

	/**
	 * Get SystemPool.
	 * Get the specified system pool resource.
	 * @param oid Object ID of the system pool in the URI path
	 * @return The SystemPool resource if found
	 */
	@GET
	@Path("/{oid}")
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
	public SystemPool getSystemPool(@PathParam("oid") String oidString) {
		Long oid = SystemPool.toOid(oidString);
		if (oid == null) {
			// When the path segment cannot be turned into an object ID, the raw text goes into the
			// not-found error because there is no numeric ID to report.
			throw new SystemPoolNotFoundException(oidString, locale);
		}
		SystemPool systemPool = systemPoolsServices.getSystemPool(oid);
		if (systemPool == null) {
			// The ID is well formed, but no pool exists with it.
			throw new SystemPoolNotFoundException(oid, locale);
		}
		// The pool's URI is taken from the request itself, so it matches the address the client
		// used.
		systemPool.setUri(RestUtils.getResourceURI(uriInfo));
        return systemPool;
	}
	
	/**
	 * Get Hosts.
	 * @param oid Object ID of the system pool resource
	 * @return HTTP response code
	 */
	@GET
	@Path("/{oid}/hosts")
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
	public Response getHosts(@PathParam("oid") String oidString) {
		// This will perform error checking that the specified SystemPool exists
		getSystemPool(oidString);
		// Parsing again cannot yield null here, because the getSystemPool call above already threw
		// for an unparseable ID or a missing pool.
		Long oid = SystemPool.toOid(oidString);
		ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		Criteria<Host> criteria = criteriaCreator.forManageableElement(queryParameters);
		// The pool's hosts are filtered by the generic manageable-element criteria built from the
		// query string.
		Hosts hosts = systemPoolsServices.getHosts(oid, criteria);
		// Generate URIs
		hosts.setUri(uriInfo.getRequestUri(), false);
		URIFactory uriFactory = new HostURIFactory();
		// Each host gets its own resource URI before the writer runs, so the representation
		// carries links to the individual hosts.
		for (Host host : hosts) {
			host.setUri(uriFactory.buildURI(uriInfo, host).toString());
		}
		RepresentationWriter<Hosts> representationWriter = new HostsWriter(httpHeaders, getRequestedProperties());
        Representation representation = representationWriter.makeRepresentation(hosts);        
        return createResponse(representation);
	}

	/**
	 * Get Workloads.
	 * List workloads that are in the specified system pool.
	 * @param oid Object ID of the system pool resource
	 * @return HTTP response code
	 */
	@GET
	@Path("/{oid}/workloads")
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
	public Response getWorkloads(@PathParam("oid") String oidString)
		  throws DeploymentServicesException
	{
		// This will perform error checking that the specified SystemPool exists
		getSystemPool(oidString);
		Long oid = SystemPool.toOid(oidString);
		WorkloadCriteriaCreator criteriaCreator = new WorkloadCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		Criteria<Workload> criteria = criteriaCreator.forWorkload(queryParameters);
		// The filter uses workload-specific criteria, unlike the manageable-element criteria used
		// for hosts.
		Workloads workloads = systemPoolsServices.getWorkloads(oid, criteria);
		// Generate URIs
		workloads.setUri(uriInfo.getRequestUri(), false);
		URIFactory uriFactory = new WorkloadURIFactory();
		for (Workload workload : workloads) {
			workload.setUri(uriFactory.buildURI(uriInfo, workload).toString());
		}
		RepresentationWriter<Workloads> representationWriter = new WorkloadsWriter(httpHeaders, getRequestedProperties());
        Representation representation = representationWriter.makeRepresentation(workloads);        
        return createResponse(representation);
	}

	/**
	 * Get VirtualServers.
	 * List virtual servers that are in the specified system pool.
	 * @param oid Object ID of the system pool resource
	 * @return HTTP response code
	 */
	@GET
	@Path("/{oid}/virtualServers")
	@Produces( { MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN } )
	public Response getVirtualServers(@PathParam("oid") String oidString) {
		// This will perform error checking that the specified SystemPool exists
		getSystemPool(oidString);
		Long oid = SystemPool.toOid(oidString);
		ManageableElementCriteriaCreator criteriaCreator = new ManageableElementCriteriaCreator(locale);
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
		// Virtual servers use the stateful criteria, so state-based filters apply here but not to
		// hosts.
		Criteria<VirtualServer> criteria = criteriaCreator.forStatefulManageableElement(queryParameters);
		VirtualServers virtualServers = systemPoolsServices.getVirtualServers(oid, criteria);
		// Generate URIs
		virtualServers.setUri(uriInfo.getRequestUri(), false);
		URIFactory uriFactory = new VirtualServerURIFactory();
		// URIs must be set on every member before makeRepresentation, which serializes the
		// collection as it stands.
		for (VirtualServer workload : virtualServers) {
			workload.setUri(uriFactory.buildURI(uriInfo, workload).toString());
		}
		RepresentationWriter<VirtualServers> representationWriter = new VirtualServersWriter(httpHeaders, getRequestedProperties());
        Representation representation = representationWriter.makeRepresentation(virtualServers);        
        return createResponse(representation);
	}

}
