/*
 * Builds the URI of a SystemPool resource, or of a subclass, from the request's base URI; any
 * other resource gets null.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

/**
 * Build URIs for system pool resources
 */
public class SystemPoolURIFactory implements URIFactory
{
	@Override
	public URI buildURI( UriInfo requestURI, Resource resource)
	{
		// Checks the resource's runtime class against SystemPool before building anything.
		if( !getKnownType().isAssignableFrom( resource.getClass() ) ) 
		{
			return null;
		}
		// For base URI B and resource id 5, the result is B/VMControl/systemPools/5.
		return requestURI.getBaseUriBuilder().path("/VMControl/systemPools").path(resource.getResourceId()).build();
	}

	@Override
	public Class<?> getKnownType()
	{
		return SystemPool.class;
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
