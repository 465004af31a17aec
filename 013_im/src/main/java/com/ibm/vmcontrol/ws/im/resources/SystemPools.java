/*
 * List resource of SystemPool elements; one constructor passes a request URI and an existing
 * collection to ListResource.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;
import java.util.Collection;

public class SystemPools extends ListResource<SystemPool> 
{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class shape does not
	 * change.
	 */
	private static final long serialVersionUID = 5832718587355454429L;

	public SystemPools()
	{
		super();
	}
	
	/**
	 * Passes both the URI and the pools to the superclass.
	 */
	public SystemPools(URI requestUri, Collection<SystemPool> ensembleResources)
	{
		super(requestUri, ensembleResources);
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
