package com.ibm.vmcontrol.ws.vsm.services;

import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.services.WebService;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.ConnectionNotFoundException;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.net.URI;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Web Service used to retrieve the connections registered with VSM.
 */
@Path("/VMControl/connections")
public class ConnectionsWebService extends WebService {

	/**
	 * UriInfo and headers come from the request and are handed to WebService.
	 */
	public ConnectionsWebService(@Context UriInfo ui, @Context HttpHeaders httpHdr) {
		super(ui, httpHdr);
	}

	/**
	 * Queries for the list of connections
	 * 
	 * @return A list of connections
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public Connections getConnections()  {
		Connections conns = virtualizationService.getConnections();
		// Build the self reference URI
		conns.setUri(RestUtils.getResourceURI(uriInfo));
		return conns;
	}
	
	/**
	 * Register a new connection.
	 * 
	 * @param newConnection Connection to be registered.
	 * 
	 * @return Response pointing to the URI of the registered connection.
	 * 
	 * @throws VirtualizationServicesException
	 * @throws ValidationException 
	 */
	@POST
	public Response connection(Connection newConnection) throws VirtualizationServicesException,
			ValidationException {	
		
		// The connection is made before any URI is built. If connect throws, no Location is
		// produced.
		String newConnectionID = virtualizationService.connect(newConnection);
		URI resourceURI = RestUtils.getResourceURI(uriInfo);
		// The new ID is appended to the request URI for the 201 Location header. For example,
		// .../VMControl/connections with ID abc gives .../VMControl/connections/abc.
		URI connectionResourceURI = UriBuilder.fromUri(resourceURI).path(newConnectionID).build();
		String pos = LocalizedStringFetcher.getString("SUCCESS", locale);
		return Response.created(connectionResourceURI).entity(pos).build();
	}

	/**
	 * Queries for a specific connection.
	 * 
	 * @param connectionId
	 * 
	 * @return Connection object for the specified connection ID.
	 * 
	 * @throws ConnectionNotFoundException if connectionId is not found.
	 */
	@GET
	@Path("/{connectionId}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public Connection getConnection(@PathParam("connectionId") String connectionId) {
		Connection conn = virtualizationService.getConnection(connectionId);
		// A null from the service is the only not-found signal here. It is mapped to
		// ConnectionNotFoundException.
		if (conn == null) {
			throw new ConnectionNotFoundException(connectionId, locale);
		}
		// The request URI already ends in the connection ID, so it serves as the self link.
		conn.setUri(RestUtils.getResourceURI(uriInfo));
		return conn;
	}

	/**
	 * Disconnect from the system with id connectionId.
	 * 
	 * @param connectionId
	 * 
	 * @throws ConnectionNotFoundException if connectionId is not found.
	 */
	@DELETE
	@Path("/{connectionId}")
	public Response disconnect(@PathParam("connectionId") String connectionId)
			throws VirtualizationServicesException {
		// check if the connectionId exists,
		// which will throw a ConnectionNotFoundException (i.e. 404) if it is
		// not
		this.getConnection(connectionId);

		// Reached only after the existence check above has passed. The Connection it fetched, with
		// its URI set, is discarded.
		virtualizationService.disconnect(connectionId);
		String pos = LocalizedStringFetcher.getString("SUCCESS", locale);
		return Response.ok().entity(pos).build();
	}

	/**
	 * Field initializers run after the superclass constructor, so this sees whatever locale
	 * WebService's constructor has set.
	 */
	private VirtualizationServices virtualizationService = new VirtualizationServices(locale);

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	}
}
