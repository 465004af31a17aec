/*
 * JAX-RS reader that builds an im SystemPool from JSON through the shared ManageableElementReader
 * base, configured with the name "systemPool".
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import javax.ws.rs.ext.Provider;

/**
 * Reads a SystemPool from a JSON request.
 */
@Provider
public class SystemPoolReader extends ManageableElementReader<SystemPool> {

	public SystemPoolReader() {
		super(SystemPool.class, "systemPool");
	}
}
