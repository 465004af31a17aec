/*
 * List resource of VirtualFarm elements; the URI constructor passes its URI to ListResource, and
 * the no-argument one sets none.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * List resource holding VirtualFarm elements.
 */
public class VirtualFarms extends ListResource<VirtualFarm> {

	private static final long serialVersionUID = 1L;

	public VirtualFarms() {
	}

	public VirtualFarms(URI uri) {
		super(uri);
	}
}
