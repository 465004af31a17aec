/*
 * Rejects an invalid JSON expression query with a 400 Bad Request plain-text response. The nested
 * ErrorResponse picks the body text. When a SearchException is supplied, its own message is used
 * as the body. Otherwise a localized message naming the query is built. The constructor passes the
 * finished response to WebApplicationException.
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.director.im.common.search.exceptions.SearchException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * User specified JSON Expression Query is invalid
 * 
 */
public class VANotExpressionQueryException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public VANotExpressionQueryException(String query, Locale locale, SearchException e) {
		// Built inside the super argument because the response must exist before the superclass
		// constructor runs.
		super(new ErrorResponse(query, locale, e).getResponse());
	}

	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(String query, Locale locale, SearchException e) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.BAD_REQUEST);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			
			// A supplied SearchException takes priority and its message is sent as is, not
			// localized.
			if (e != null) {
				errorResponseBuilder.entity(e.getMessage());
			} else {
				// Only a null exception reaches this branch; the query string is then the single
				// argument of the localized text.
				errorResponseBuilder.entity(
						LocalizedStringFetcher.getString("NOT_VALID_EXPRESSION_QUERY", locale, new Object[] { query }));
			}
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
