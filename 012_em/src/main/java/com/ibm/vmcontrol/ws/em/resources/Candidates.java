package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * List resource holding the candidate elements of an operation.
 */
public class Candidates extends ListResource<ManageableElement> {

	private static final long serialVersionUID = 1L;

	public Candidates() {
	}

	/**
	 * Takes the URI of the list itself.
	 */
	public Candidates(URI uri) {
		super(uri);
	}
}
