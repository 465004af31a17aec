/*
 * JAX-RS writer that serializes a Tpmfisrv through ManageableElementsWriter, configured with the
 * name "tpmfisrv".
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.providers.ManageableElementsWriter;
import com.ibm.vmcontrol.ws.im.resources.Tpmfisrv;

import javax.ws.rs.ext.Provider;

/**
 * Writes a Tpmfisrv as JSON.
 */
@Provider
public class TpmfisrvWriter extends ManageableElementsWriter<Tpmfisrv> {

	public TpmfisrvWriter() {
		super(Tpmfisrv.class, "tpmfisrv");
	}
}
