/*
 * Builds the URI of an OperatingSystem resource, or of a subclass, under the request's base URI;
 * getKnownType names the type it handles, and buildURI returns null for any other resource.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

public class OperatingSystemURIFactory implements URIFactory
{
	@Override
	public URI buildURI( UriInfo requestURI, Resource resource)
	{
		// Checks the resource's runtime class against the known type.
		if( !getKnownType().isAssignableFrom( resource.getClass() ) ) 
		{
			return null;
		}
		// For base URI B and resource id 42, the result is B/resources/OperatingSystem/42.
		return requestURI.getBaseUriBuilder().path("/resources/OperatingSystem").path(resource.getResourceId()).build();
	}

	@Override
	public Class<?> getKnownType()
	{
		return OperatingSystem.class;
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
