/*
 * Turns a VirtualizationServicesException into a 500 Internal Server Error response with the
 * exception message as its plain-text body.
 */
package com.ibm.vmcontrol.ws.vsm.providers.exceptions;

import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class VirtualizationServicesExceptionMapper implements ExceptionMapper<VirtualizationServicesException> {

	/**
	 * Every such exception gets the same 500 status, whatever its cause. The client text is the
	 * message as thrown, for example the localized invalid-OID text from ReplaceVersion.
	 */
	public Response toResponse(VirtualizationServicesException exception) {

        Response.ResponseBuilder errorResponseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
        errorResponseBuilder.type("text/plain");
        errorResponseBuilder.entity(exception.getMessage());
        return errorResponseBuilder.build();
	}
	
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
				"Program License Number: L-LHIH-7RRKU8\n" +
				"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}	
}
