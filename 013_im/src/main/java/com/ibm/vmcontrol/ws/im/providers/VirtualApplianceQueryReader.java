/*
 * JAX-RS reader that builds a VirtualApplianceQuery from a JSON request through the shared
 * ManageableElementReader base, configured with the class and the name "virtualApplianceQuery".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.im.resources.VirtualApplianceQuery;

import javax.ws.rs.ext.Provider;

/**
 * Reads a VirtualApplianceQuery from a JSON request.
 */
@Provider
public class VirtualApplianceQueryReader extends ManageableElementReader<VirtualApplianceQuery> {

	public VirtualApplianceQueryReader() {
		super(VirtualApplianceQuery.class, "virtualApplianceQuery");
	}
}
