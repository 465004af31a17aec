/*
 * Registers a JAX-RS provider for VirtualFarm that hands its superclass the type and the name
 * virtualFarm and inherits all of its reading.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarm;

import javax.ws.rs.ext.Provider;

/**
 * Reads a VirtualFarm from a JSON request.
 */
@Provider
public class VirtualFarmReader extends ManageableElementReader<VirtualFarm> {

	public VirtualFarmReader() {
		super(VirtualFarm.class, "virtualFarm");
	}
}
