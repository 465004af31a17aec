/*
 * JAX-RS reader that builds a Tpmfisrv from JSON through ManageableElementReader, configured with
 * the name "tpmfisrv".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementReader;
import com.ibm.vmcontrol.ws.im.resources.Tpmfisrv;

import javax.ws.rs.ext.Provider;

/**
 * Reads a Tpmfisrv from a JSON request.
 */
@Provider
public class TpmfisrvReader extends ManageableElementReader<Tpmfisrv> {

	public TpmfisrvReader() {
		super(Tpmfisrv.class, "tpmfisrv");
	}
}
