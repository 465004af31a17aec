package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.rest.SetResource;

import java.net.URI;

/**
 * Set resource holding the storage pools of hosts.
 */
public class StoragePools extends SetResource<StoragePool> {

	private static final long serialVersionUID = 1L;

	public StoragePools() {
	}

	/**
	 * Takes the URI of the list itself.
	 */
	public StoragePools(URI uri) {
		super(uri);
	}
}
