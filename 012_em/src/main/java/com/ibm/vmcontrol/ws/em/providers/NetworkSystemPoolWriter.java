/*
 * JAX-RS writer that serializes a single NetworkSystemPool through the shared
 * ManageableElementsWriter base, configured with the class and the name "networkSystemPool".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.em.resources.NetworkSystemPool;

import javax.ws.rs.ext.Provider;

/**
 * Writes a NetworkSystemPool as JSON.
 */
@Provider
public class NetworkSystemPoolWriter extends ManageableElementsWriter<NetworkSystemPool> {

	public NetworkSystemPoolWriter() {
		super(NetworkSystemPool.class, "networkSystemPool");
	}
}
