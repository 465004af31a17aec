/*
 * Registers a JAX-RS provider for StorageVolumes that hands its superclass the type and the name
 * storageVolumes and inherits all of its writing.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.StorageVolumes;

import javax.ws.rs.ext.Provider;

/**
 * Writes a StorageVolumes as JSON.
 */
@Provider
public class StorageVolumesWriter extends ManageableElementsWriter<StorageVolumes> {

	public StorageVolumesWriter() {
		super(StorageVolumes.class, "storageVolumes");
	}
}
