/*
 * Builds a workload's REST URI as the request's base URI plus /VMControl/workloads and the
 * resource id, so id 7 gives base/VMControl/workloads/7.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import java.net.URI;

import javax.ws.rs.core.UriInfo;

/**
 * 
 * Creates URIs for the Workload class.
 * 
 */
public class WorkloadURIFactory implements URIFactory {

	@Override
	public URI buildURI(UriInfo requestURI, Resource resource) {
		// Resources of any other type get null instead of a URI.
		if (!getKnownType().isAssignableFrom(resource.getClass())) {
			return null;
		}

		return requestURI.getBaseUriBuilder().path(
				"/VMControl/workloads").path(resource.getResourceId()).build();
	}

	@Override
	public Class<?> getKnownType() {
		return Workload.class;
	}
}
