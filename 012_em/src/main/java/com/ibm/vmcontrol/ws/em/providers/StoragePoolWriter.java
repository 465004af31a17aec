/*
 * JAX-RS writer that serializes a StoragePool through the shared ManageableElementsWriter base,
 * configured with the class and the name "storagePool".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.em.resources.StoragePool;

import javax.ws.rs.ext.Provider;

/**
 * Writes a StoragePool as JSON.
 */
@Provider
public class StoragePoolWriter extends ManageableElementsWriter<StoragePool> {

	public StoragePoolWriter() {
		super(StoragePool.class, "storagePool");
	}
}
