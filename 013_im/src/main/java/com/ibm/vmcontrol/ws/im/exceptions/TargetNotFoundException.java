/*
 * Reports that a virtual appliance's target could not be found by carrying a 404 HTTP response
 * with a localized plain-text message. The nested ErrorResponse builds the response. The
 * constructor passes it to WebApplicationException so JAX-RS returns it unchanged.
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
 * Thrown when a JAX-RS REST call refers to a virtual appliance who's target does not
 * exist.
 * 
 */
public class TargetNotFoundException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public TargetNotFoundException(String virtualApplianceOid, String targetOid, Locale locale) {
		// Built inside the super argument because the response must exist before the superclass
		// constructor runs.
		super(new ErrorResponse(virtualApplianceOid, targetOid, locale).getResponse());
	}

	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(String vaOid, String targetOid, Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.NOT_FOUND);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			errorResponseBuilder.entity(LocalizedStringFetcher.getString(
					"ERR_TARGET_NOT_FOUND", locale,
					new Object[] { targetOid, vaOid }));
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
