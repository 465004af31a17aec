package com.ibm.vmcontrol.ws.common.rest;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

/**
 * Builds the URI of a resource of one type, relative to the request's base URI. Registered as an
 * OSGi service and collected by ResourceURIFactory.
 */
public interface URIFactory {

	/**
	 * @return the resource's URI, or null when it is not of the known type
	 */
	URI buildURI(UriInfo requestURI, Resource resource);

	/**
	 * @return the type of resource this factory builds URIs for
	 */
	Class<?> getKnownType();
}
