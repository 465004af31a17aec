/*
 * JAX-RS writer that serializes a VirtualApplianceQuery through the shared
 * ManageableElementsWriter base, configured with the class and the name "virtualApplianceQuery".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.im.resources.VirtualApplianceQuery;

import javax.ws.rs.ext.Provider;

/**
 * Writes a VirtualApplianceQuery as JSON.
 */
@Provider
public class VirtualApplianceQueryWriter extends ManageableElementsWriter<VirtualApplianceQuery> {

	public VirtualApplianceQueryWriter() {
		super(VirtualApplianceQuery.class, "virtualApplianceQuery");
	}
}
