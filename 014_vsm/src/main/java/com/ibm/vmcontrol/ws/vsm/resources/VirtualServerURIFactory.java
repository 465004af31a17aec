/*
 * Builds the REST address of a VirtualServer from the request's base URI, nesting it under its
 * host when one is set, and returns null for any other resource type.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Builds the URI for a VirtualServer instance 
 */
public class VirtualServerURIFactory implements URIFactory {
	public URI buildURI (UriInfo requestURI, Resource resource) {
		// This class only knows how to build the URI for VirtualServer objects.
		if (!this.getKnownType().isAssignableFrom(resource.getClass()))
			return null;
		VirtualServer vs = (VirtualServer)resource;
		UriBuilder uriBuilder = requestURI.getBaseUriBuilder();
		// A VirtualServer with host 5 and resource id 12 gives
		// base/VMControl/hosts/5/virtualServers/12; with no host it gives
		// base/VMControl/virtualServers/12.
		if (vs.getHost() != null) { 
			uriBuilder.path("/VMControl/hosts").path(vs.getHost().toString());
			uriBuilder.path("/virtualServers").path(vs.getResourceId());
		}
		else
			uriBuilder.path("/VMControl/virtualServers").path(vs.getResourceId());
		return uriBuilder.build();
	}
	
	/**
	 * Also used as the guard in buildURI, so subclasses of VirtualServer are accepted too.
	 */
	public Class<?> getKnownType () {
		return VirtualServer.class;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	}
}
