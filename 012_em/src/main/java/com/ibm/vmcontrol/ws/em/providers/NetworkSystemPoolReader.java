/*
 * JAX-RS reader that builds a NetworkSystemPool from a JSON request through the shared
 * ManageableElementReader base, configured with the class and the name "networkSystemPool".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.em.resources.NetworkSystemPool;

import javax.ws.rs.ext.Provider;

/**
 * Reads a NetworkSystemPool from a JSON request.
 */
@Provider
public class NetworkSystemPoolReader extends ManageableElementReader<NetworkSystemPool> {

	public NetworkSystemPoolReader() {
		super(NetworkSystemPool.class, "networkSystemPool");
	}
}
