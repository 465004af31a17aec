/*
 * Defines a list resource of network system pools that can be created either empty or with a URI.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * List resource holding NetworkSystemPool elements.
 */
public class NetworkSystemPools extends ListResource<NetworkSystemPool> {

	private static final long serialVersionUID = 1L;

	public NetworkSystemPools() {
	}

	public NetworkSystemPools(URI uri) {
		super(uri);
	}
}
