package com.ibm.vmcontrol.ws.em.resources;

/**
 * A storage pool of a host: a storage container that the host's virtual disks are made in.
 */
public class StoragePool extends Storage
{

	public StoragePool(final String name, final Long oid) {
		super(name, oid);
	}
}
