/*
 * Registers a JAX-RS provider for VirtualFarmRelocationTask that hands its superclass the type and
 * the name virtualFarmRelocationTask and inherits all of its writing from it.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarmRelocationTask;

import javax.ws.rs.ext.Provider;

/**
 * Writes a VirtualFarmRelocationTask as JSON.
 */
@Provider
public class VirtualFarmRelocationTaskWriter extends ManageableElementsWriter<VirtualFarmRelocationTask> {

	public VirtualFarmRelocationTaskWriter() {
		super(VirtualFarmRelocationTask.class, "virtualFarmRelocationTask");
	}
}
