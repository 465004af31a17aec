/*
 * Converts a DeploymentServicesException that reaches the JAX-RS runtime into an HTTP response;
 * @Provider lets the runtime find this mapper, and toResponse returns a plain-text body holding
 * only the exception's message.
 */
package com.ibm.vmcontrol.ws.im.providers.exceptions;

import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class DeploymentServicesExceptionMapper implements ExceptionMapper<DeploymentServicesException> 
{
    @Override
    public Response toResponse(DeploymentServicesException exception) 
    {

    	// Every DeploymentServicesException maps to 500 Internal Server Error, whatever its cause.
    	Response.ResponseBuilder errorResponseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
    	errorResponseBuilder.type("text/plain");
    	// The cause is not included, and a null message leaves the response without a body.
    	errorResponseBuilder.entity(exception.getMessage());
      
    	return errorResponseBuilder.build();
    }
    static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
