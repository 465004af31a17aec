/*
 * Signals that no virtual server qualifies for a workload by carrying a finished HTTP response
 * rather than a plain message. The nested ErrorResponse builds a 404 with a text/plain body
 * localized for the caller's locale. The constructor passes that response to
 * WebApplicationException, so a JAX-RS runtime sends it back unchanged.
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
 * Thrown when no valid virtual server is found for a workload
 * 
 */
public class CandidateServerNotFoundException extends WebApplicationException {
	
	private static final long serialVersionUID = -6656734555797002100L;

	/**
	 * The response has to exist before super runs, so it is built inside the argument expression
	 * by a static helper that needs no outer instance.
	 */
	public CandidateServerNotFoundException(Locale locale) {
		super(new ErrorResponse(locale).getResponse());
	}

	/**
	 * Builds the Response once in its constructor; getResponse returns that same object each time.
	 */
	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.NOT_FOUND);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			// The message key takes no arguments, so only the locale changes the body text.
			errorResponseBuilder.entity(LocalizedStringFetcher.getString(
				"ERROR_NO_VALID_VS_FOR_WORKLOAD", locale));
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
