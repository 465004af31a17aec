package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * List resource holding the virtual appliances whose OVF descriptors are offered.
 */
public class OVFDescriptors extends ListResource<VirtualAppliance> {

	private static final long serialVersionUID = 1L;

	public OVFDescriptors() {
	}

	/**
	 * Takes the URI of the list itself.
	 */
	public OVFDescriptors(URI uri) {
		super(uri);
	}
}
