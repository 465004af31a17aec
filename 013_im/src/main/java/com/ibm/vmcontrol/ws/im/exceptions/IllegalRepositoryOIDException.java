/*
 * Rejects a REST call whose repository OID is itself invalid by carrying a 400 Bad Request
 * response with a localized plain-text message. The nested ErrorResponse builds that response from
 * the OID and locale. The constructor hands it to WebApplicationException. This differs from
 * RepositoryNotFoundException, which answers 404 for a repository that does not exist.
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
 * Thrown when a JAX-RS REST call refers to a repository with an invalid
 * OID.
 * 
 * 
 */
public class IllegalRepositoryOIDException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public IllegalRepositoryOIDException(String repositoryOid, Locale locale) {
		// Built inside the super argument because the response must exist before the superclass
		// constructor runs.
		super(new ErrorResponse(repositoryOid, locale).getResponse());
	}

	private static class ErrorResponse {
		private Response response;

		public ErrorResponse(String repoOid, Locale locale) {
			ResponseBuilder errorResponseBuilder = Response
					.status(Status.BAD_REQUEST);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			errorResponseBuilder.entity(LocalizedStringFetcher.getString(
					"ERR_BAD_REPOSITORY_OID", locale, new Object[] { repoOid }));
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
