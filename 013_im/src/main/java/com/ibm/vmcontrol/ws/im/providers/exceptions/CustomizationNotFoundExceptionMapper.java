/*
 * Converts a CustomizationNotFoundException that reaches the JAX-RS runtime into an HTTP response;
 * @Provider lets the runtime find this mapper, and toResponse builds a plain-text body holding the
 * exception's message.
 */
package com.ibm.vmcontrol.ws.im.providers.exceptions;

import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class CustomizationNotFoundExceptionMapper implements ExceptionMapper<CustomizationNotFoundException> 
{
    @Override
    public Response toResponse(CustomizationNotFoundException exception) 
    {
    	// A missing customization is reported as 500 Internal Server Error, not as a not-found
    	// status.
    	Response.ResponseBuilder errorResponseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
    	errorResponseBuilder.type("text/plain");
    	// If getMessage returns null, the JAX-RS builder is given a null entity and the response
    	// has no body.
    	errorResponseBuilder.entity(exception.getMessage());
      
    	return errorResponseBuilder.build();
    }
    static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
