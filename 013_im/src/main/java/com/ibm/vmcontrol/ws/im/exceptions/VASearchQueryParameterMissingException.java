/*
 * Turns a missing query parameter into an HTTP error. The constructor has the nested ErrorResponse
 * build a finished Response and hands it to WebApplicationException, so a JAX-RS runtime that
 * catches the throw sends that response as it is. The caller's locale picks the message language.
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * <p>
 * Thrown when a Virtual Application Search request is missing its required
 * query parameter.
 */
public class VASearchQueryParameterMissingException extends
		WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public VASearchQueryParameterMissingException (Locale locale) {
		// The response is fully built inside the super call's argument, because a Java constructor
		// can run no other statement before super.
		super(new ErrorResponse(locale).getResponse());
	}

	private static class ErrorResponse {
		
		private Response response;
		
		public ErrorResponse (Locale locale) {
			// Answers with status 400 and a plain-text body holding the localized
			// ERROR_MISSING_QUERY_PARAMETER_Q message.
			ResponseBuilder errorResponseBuilder = Response.status(Status.BAD_REQUEST);
			errorResponseBuilder.type("text/plain");
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERROR_MISSING_QUERY_PARAMETER_Q", locale));
			this.response = errorResponseBuilder.build();
			
		}
		
		/**
		 * Returns the Response fixed in the constructor, so repeated calls give the same object.
		 */
		public Response getResponse () {
			return response;
		}

	};
	

	/**
	 * Returns only a license notice string; nothing in the error response uses it.
	 */
	static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n"
        +
        "Program License Number: L-LHIH-7RRKU8\n"
        +
        "(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
        +
        "US Government Users Restricted Rights - Use, duplication or\n"
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
}

}
