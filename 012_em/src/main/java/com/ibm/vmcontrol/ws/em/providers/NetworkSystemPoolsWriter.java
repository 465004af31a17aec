/*
 * JAX-RS writer that serializes a NetworkSystemPools list through the shared
 * ManageableElementsWriter base, configured with the class and the name "networkSystemPools".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.em.resources.NetworkSystemPools;

import javax.ws.rs.ext.Provider;

/**
 * Writes a NetworkSystemPools as JSON.
 */
@Provider
public class NetworkSystemPoolsWriter extends ManageableElementsWriter<NetworkSystemPools> {

	public NetworkSystemPoolsWriter() {
		super(NetworkSystemPools.class, "networkSystemPools");
	}
}
