package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * Thrown when a JAX-RS REST call refers to a virtual server, but tries to "accept"
 * any other media type beyond /vnd.ibm.vmc.VirtualServer+xml. Intended to be thrown when someone tries
 * to get specific versions of the resource (such as  vnd.ibm.vmc.VirtualServer.v1+xml) that are not supported. 
 * 
 */
public class UnacceptableMediaTypeException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	/**
	 * Returns a prebuilt 415 plain-text response. The string passed in is the only argument to the
	 * localized message.
	 */
	public UnacceptableMediaTypeException(String virtualServer, Locale locale) {
		super(new ErrorResponse(virtualServer, locale).getResponse());
	}

	private static class ErrorResponse {
		private Response response;

		/**
		 * Static helper, so the response can be built inside the super(...) call, which must come
		 * first in the constructor.
		 */
		public ErrorResponse(String mediaType, Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.UNSUPPORTED_MEDIA_TYPE);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			errorResponseBuilder.entity(LocalizedStringFetcher.getString(
					"ERR_BAD_MEDIA_TYPE", locale, new Object[] { mediaType }));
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
