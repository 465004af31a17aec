/*
 * Reports that a virtual appliance has no deployment targets by carrying a 404 HTTP response with
 * a localized plain-text message naming the appliance OID. The nested ErrorResponse builds that
 * response. The constructor passes it to WebApplicationException, so the JAX-RS runtime sends it
 * as is.
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * Thrown when no deployment targets are found for a VirtualAppliance.
 * 
 */
public class NoTargetsFoundException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public NoTargetsFoundException(String virtualApplianceOid, Locale locale) {
		// Built inside the super argument because the response must exist before the superclass
		// constructor runs.
		super(new ErrorResponse(virtualApplianceOid, locale).getResponse());
	}

	/**
	 * A static nested class, so it needs no outer instance while the exception is still being
	 * constructed.
	 */
	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(String vaOid, Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.NOT_FOUND);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			errorResponseBuilder.entity(LocalizedStringFetcher.getString(
					"ERR_NO_TARGETS_FOUND", locale, new Object[] { vaOid }));
			response = errorResponseBuilder.build();
		}

		public Response getResponse() {
			return response;
		}
	}
        
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}
}
