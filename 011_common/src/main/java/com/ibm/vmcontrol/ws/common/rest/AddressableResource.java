package com.ibm.vmcontrol.ws.common.rest;

/**
 * A resource of the REST API that has a URI of its own, and that a RepresentationWriter writes.
 */
public interface AddressableResource {

	/**
	 * @return the URI of the resource, or null when none was set
	 */
	String getUri();
}
