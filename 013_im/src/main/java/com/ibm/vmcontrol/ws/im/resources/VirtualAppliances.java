/*
 * Typed list resource holding VirtualAppliance entries; its behaviour comes from ListResource, and
 * the URI constructor passes the given URI straight to it.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * Represents the collection of virtual appliances.
 * 
 */

public class VirtualAppliances extends ListResource<VirtualAppliance> {

	private static final long serialVersionUID = 4202950204893723844L;

	public VirtualAppliances() {
		super();
	}

	public VirtualAppliances(URI uri) {
		super(uri);
	}
}
