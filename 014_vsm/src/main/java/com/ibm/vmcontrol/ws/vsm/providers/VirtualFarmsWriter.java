/*
 * Registers a JAX-RS writer that serializes a VirtualFarms list through the shared
 * ManageableElementsWriter under the key virtualFarms.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarms;

import javax.ws.rs.ext.Provider;

/**
 * Writes a VirtualFarms as JSON.
 */
@Provider
public class VirtualFarmsWriter extends ManageableElementsWriter<VirtualFarms> {

	public VirtualFarmsWriter() {
		super(VirtualFarms.class, "virtualFarms");
	}
}
