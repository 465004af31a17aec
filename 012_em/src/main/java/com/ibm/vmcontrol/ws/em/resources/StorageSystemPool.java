package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

/**
 * This class represents a storage container of a storage system pool in the REST domain.
 */
public class StorageSystemPool extends ManageableElement
{

	/**
	 * Name and oid go through the inherited setters.
	 */
	public StorageSystemPool(final String name, final Long oid) {
		setName(name);
		setOid(oid);
	}
}
