/*
 * Registers a JAX-RS provider for VirtualFarm that hands its superclass the type and the name
 * virtualFarm and inherits all of its writing.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualFarm;

import javax.ws.rs.ext.Provider;

/**
 * Writes a VirtualFarm as JSON.
 */
@Provider
public class VirtualFarmWriter extends ManageableElementsWriter<VirtualFarm> {

	public VirtualFarmWriter() {
		super(VirtualFarm.class, "virtualFarm");
	}
}
