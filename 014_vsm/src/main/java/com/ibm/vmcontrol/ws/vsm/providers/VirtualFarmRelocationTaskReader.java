/*
 * Registers a JAX-RS provider for VirtualFarmRelocationTask that hands its superclass the type and
 * the name virtualFarmRelocationTask and inherits all of its reading from that superclass.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarmRelocationTask;

import javax.ws.rs.ext.Provider;

/**
 * Reads a VirtualFarmRelocationTask from a JSON request.
 */
@Provider
public class VirtualFarmRelocationTaskReader extends ManageableElementReader<VirtualFarmRelocationTask> {

	public VirtualFarmRelocationTaskReader() {
		super(VirtualFarmRelocationTask.class, "virtualFarmRelocationTask");
	}
}
