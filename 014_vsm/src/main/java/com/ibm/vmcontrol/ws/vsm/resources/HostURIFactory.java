/*
 * Builds the URI of a Host resource from the request's base URI and the host's resource id.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

public class HostURIFactory implements URIFactory {
	
	public URI buildURI(UriInfo requestURI,Resource resource) {
		// Returns null for any resource that is neither a Host nor a subclass of one, so callers
		// must check the result.
		if(!getKnownType().isAssignableFrom(resource.getClass())){
			return null;
		}
		
		// A host with resource id 42 gets the base URI followed by VMControl/hosts/42.
		return requestURI.getBaseUriBuilder().path("/VMControl/hosts").path(resource.getResourceId()).build();
	}
	
	public Class<?> getKnownType() {
		return Host.class;
	}
	
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
