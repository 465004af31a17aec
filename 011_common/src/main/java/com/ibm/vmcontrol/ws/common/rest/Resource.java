package com.ibm.vmcontrol.ws.common.rest;

import java.io.Serializable;
import java.net.URI;

/**
 * Base of the REST API's resources: an id within its type, and the URI that addresses it.
 */
public class Resource implements AddressableResource, Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;
	private String resourceId;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setUri(URI uri) {
		this.uri = uri == null ? null : uri.toString();
	}

	/**
	 * Sets the URI; with members false, a collection's members keep theirs (see
	 * ResourceCollection#setUri(URI)).
	 */
	public void setUri(URI uri, boolean members) {
		if (members) {
			setUri(uri);
		} else {
			this.uri = uri == null ? null : uri.toString();
		}
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
}
