/*
 * Exceptions of JAX-RS type that make the runtime answer with HTTP 404 and a plain-text body
 * holding the localized "relocation plan not found" message for a given id. The response is
 * complete before the exception exists, because it is built in the argument to the superclass
 * constructor.
 */
package com.ibm.vmcontrol.ws.em.exceptions;

import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

public class RelocationPlanNotFoundException extends WebApplicationException {
	private static final long serialVersionUID = -847623506750355421L;


	/**
	 * Whatever the caller passes as relocId appears in the message.
	 */
	public RelocationPlanNotFoundException(String relocId, Locale locale) {
		super(new ErrorResponse(relocId, locale).getResponse());
	}
	
	/**
	 * A static helper lets several builder steps run inside the argument to super, which must be
	 * the constructor's first statement.
	 */
	private static class ErrorResponse{
		private Response response;
		
		public ErrorResponse(String relocId, Locale locale){
			ResponseBuilder errorResponseBuilder = Response.status(Response.Status.NOT_FOUND);
			errorResponseBuilder.type(MediaType.TEXT_PLAIN);
			// The id is the single argument filled into the localized text for the current locale.
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_RELOC_NOT_FOUND", locale, new Object[]{relocId}));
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
