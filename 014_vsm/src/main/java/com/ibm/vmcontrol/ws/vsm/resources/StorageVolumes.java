/*
 * List resource of StorageVolume elements; the URI constructor passes its URI to ListResource, and
 * the no-argument one sets none.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * List resource holding StorageVolume elements.
 */
public class StorageVolumes extends ListResource<StorageVolume> {

	private static final long serialVersionUID = 1L;

	public StorageVolumes() {
	}

	public StorageVolumes(URI uri) {
		super(uri);
	}
}
