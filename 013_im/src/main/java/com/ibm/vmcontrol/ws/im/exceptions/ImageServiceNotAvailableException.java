/*
 * Reports that the image service could not be reached by carrying a 500 HTTP response with a
 * localized plain-text message. The nested ErrorResponse builds it from the locale alone. The
 * constructor passes it to WebApplicationException, so JAX-RS returns it unchanged.
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

/**
 * Error indicating that the Image service was not available
 *
 * 
 */
public class ImageServiceNotAvailableException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public ImageServiceNotAvailableException(Locale locale) {
		// Built inside the super argument because the response must exist before the superclass
		// constructor runs.
		super(new ErrorResponse(locale).getResponse());
	}

	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.serverError();
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_IMAGE_SERVICE_UNAVAILABLE",
					locale));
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
