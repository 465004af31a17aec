/*
 * Maps any UnsupportedOperationException that reaches the JAX-RS runtime to a 400 Bad Request
 * response whose plain-text body joins the exception's message and its cause.
 */
package com.ibm.vmcontrol.ws.im.providers.exceptions;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class UnsupportedOperationExceptionMapper implements ExceptionMapper<UnsupportedOperationException> {
    @Override
    public Response toResponse(UnsupportedOperationException exception) 
    {

    	// 400 tells the client the requested operation was rejected.
    	Response.ResponseBuilder errorResponseBuilder = Response.status(Response.Status.BAD_REQUEST);
    	errorResponseBuilder.type("text/plain");
    	// String concatenation writes null as "null", so message "x" with no cause gives the body
    	// "x:null".
    	errorResponseBuilder.entity(exception.getMessage() + ":" + exception.getCause());
      
    	return errorResponseBuilder.build();
    }
    static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
