/*
 * JAX-RS writer that serializes OVFDescriptors lists through the shared ManageableElementsWriter
 * base, configured with the class and the name "ovfDescriptors".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.im.resources.OVFDescriptors;

import javax.ws.rs.ext.Provider;

/**
 * Writes a OVFDescriptors as JSON.
 */
@Provider
public class OVFDescriptorsWriter extends ManageableElementsWriter<OVFDescriptors> {

	public OVFDescriptorsWriter() {
		super(OVFDescriptors.class, "ovfDescriptors");
	}
}
