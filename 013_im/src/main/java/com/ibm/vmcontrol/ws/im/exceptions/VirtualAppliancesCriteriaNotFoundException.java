/*
 * Signals that a criteria search for virtual appliances matched nothing, as an HTTP 404 with a
 * localized plain-text body. The nested ErrorResponse builds the Response once, and the
 * constructor passes it to WebApplicationException so the JAX-RS runtime sends it when the
 * exception is thrown.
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
 * When a search for a virtual appliance with a specific criteria does not find one,
 * this exception is thrown.
 */
public class VirtualAppliancesCriteriaNotFoundException extends
		WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public VirtualAppliancesCriteriaNotFoundException (Locale locale) {
		// Only the locale is needed here, since no identifier goes into the message lookup.
		super(new ErrorResponse(locale).getResponse());
	}

	private static class ErrorResponse {
		
		private Response response;
		
		public ErrorResponse (Locale locale) {
			ResponseBuilder errorResponseBuilder = Response.status(Status.NOT_FOUND);
			errorResponseBuilder.type("text/plain");
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_NO_VA_FOUND", locale));
			// build() fixes the status, type and entity into the Response that getResponse later
			// returns.
			this.response = errorResponseBuilder.build();
			
		}
		
		public Response getResponse () {
			return response;
		}

	};
	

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
