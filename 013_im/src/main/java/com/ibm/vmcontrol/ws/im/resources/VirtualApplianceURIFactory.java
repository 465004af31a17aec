/*
 * Builds the REST URI of a virtual appliance by appending the collection path and the resource id
 * to the request's base URI.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

/**
 * 
 * Creates URIs for the VirtualAppliance class.
 * 
 */
public class VirtualApplianceURIFactory implements URIFactory {
	
	@Override
	public URI buildURI(UriInfo requestURI, Resource resource) {
		// Returns null for any resource that is not a VirtualAppliance or a subclass of it.
		if (!getKnownType().isAssignableFrom(resource.getClass())) {
			return null;
		}

		return requestURI.getBaseUriBuilder().path(
		"/VMControl/virtualAppliances").path(resource.getResourceId()).build();

	}

	@Override
	public Class<?> getKnownType() {
		return VirtualAppliance.class;
	}

}
