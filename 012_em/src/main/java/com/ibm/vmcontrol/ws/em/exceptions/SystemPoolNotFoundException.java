/*
 * An exception of JAX-RS type that answers with HTTP 404 and plain text from the localized
 * SYSTEM_POOL_NOT_FOUND message, with the pool id as its argument. Ids may be given as text or as
 * a number.
 */
package com.ibm.vmcontrol.ws.em.exceptions;

import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

public class SystemPoolNotFoundException extends WebApplicationException {
	private static final long serialVersionUID = -6656734555797002100L;


	public SystemPoolNotFoundException(String spOid, Locale locale) {
		super(new ErrorResponse(spOid, locale).getResponse());
	}
	
	/**
	 * Numeric ids are turned into their decimal text first, so 42 gives "42".
	 */
	public SystemPoolNotFoundException(long spOid, Locale locale) {
		this(""+spOid, locale);
	}

	/**
	 * Builds the response in steps before super runs, because the superclass needs a finished
	 * Response.
	 */
	private static class ErrorResponse{
		private Response response;
		
		public ErrorResponse(String spOid, Locale locale){
			ResponseBuilder errorResponseBuilder = Response.status(Response.Status.NOT_FOUND);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			// The id string is the only argument filled into the localized text.
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("SYSTEM_POOL_NOT_FOUND", locale, new Object[]{spOid}));
			this.response = errorResponseBuilder.build();
		}
		
		public Response getResponse(){
			return response;
		}		
	}
	static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	}
}
