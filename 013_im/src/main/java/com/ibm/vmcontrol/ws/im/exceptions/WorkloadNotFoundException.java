/*
 * Reports that no workload exists for a requested id, as an HTTP 404 whose plain-text body is the
 * localized ERR_WORKLOAD_NOT_FOUND message. The constructor has the nested ErrorResponse build the
 * Response and passes it to WebApplicationException, so the JAX-RS runtime returns it to the
 * client when the exception is thrown.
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
 * Thrown when a workload cannot be found by an id provided in an operation request.
 * 
 */
public class WorkloadNotFoundException extends
		WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public WorkloadNotFoundException (String workloadOid, Locale locale) {
		super(new ErrorResponse(workloadOid, locale).getResponse());
	}

	private static class ErrorResponse {
		
		private Response response;
		
		public ErrorResponse (String workloadOid, Locale locale) {
			ResponseBuilder errorResponseBuilder = Response.status(Status.NOT_FOUND);
			errorResponseBuilder.type("text/plain");
			// The workload OID goes to the lookup as an extra argument after the locale; a null
			// OID is passed along unchecked.
			errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_WORKLOAD_NOT_FOUND", locale, workloadOid));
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
