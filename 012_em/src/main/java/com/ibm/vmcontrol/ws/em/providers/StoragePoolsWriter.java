/*
 * JAX-RS writer that serializes a StoragePools set through the shared ManageableElementsWriter
 * base, configured with the class and the name "storagePools".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.em.resources.StoragePools;

import javax.ws.rs.ext.Provider;

/**
 * Writes a StoragePools as JSON.
 */
@Provider
public class StoragePoolsWriter extends ManageableElementsWriter<StoragePools> {

	public StoragePoolsWriter() {
		super(StoragePools.class, "storagePools");
	}
}
