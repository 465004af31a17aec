package com.ibm.vmcontrol.ws.common.rest;

import java.io.Serializable;

/**
 * A reference from one resource to another, by URI.
 */
public class Link implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
