/*
 * JAX-RS reader that builds a Repository from JSON through the shared ManageableElementReader
 * base, configured with the name "repository".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.im.resources.Repository;

import javax.ws.rs.ext.Provider;

/**
 * Reads a Repository from a JSON request.
 */
@Provider
public class RepositoryReader extends ManageableElementReader<Repository> {

	public RepositoryReader() {
		super(Repository.class, "repository");
	}
}
