/*
 * Registers a JAX-RS provider for StorageVolume that hands its superclass the type and the name
 * storageVolume and inherits all of its writing.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.StorageVolume;

import javax.ws.rs.ext.Provider;

/**
 * Writes a StorageVolume as JSON.
 */
@Provider
public class StorageVolumeWriter extends ManageableElementsWriter<StorageVolume> {

	public StorageVolumeWriter() {
		super(StorageVolume.class, "storageVolume");
	}
}
