/*
 * Typed list resource of Workload entries; both constructors only delegate to ListResource, one
 * with no URI and one with the given URI.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * 
 * Represents the collection of workloads.
 * 
 */
public class Workloads extends ListResource<Workload> {

	private static final long serialVersionUID = 4202950204893723844L;

	public Workloads() {
		super();
	}

	public Workloads(URI uri) {
		super(uri);
	}
	
}
