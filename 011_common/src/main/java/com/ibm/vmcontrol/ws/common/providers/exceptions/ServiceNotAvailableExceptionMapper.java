/*
 * Turns a ServiceNotAvailableException thrown by a JAX-RS resource into an HTTP 503 response, and
 * the @Provider annotation lets the runtime discover this mapper. The body is the exception
 * message, and only its declared media type depends on the request version.
 */
package com.ibm.vmcontrol.ws.common.providers.exceptions;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class ServiceNotAvailableExceptionMapper implements
        ExceptionMapper<ServiceNotAvailableException> {

    @Override
    public Response toResponse(final ServiceNotAvailableException sne) {

        ResponseBuilder errorResponseBuilder = Response
                .status(Response.Status.SERVICE_UNAVAILABLE);

        if (RequestVersion.isGreaterOrEqual("6.3.0.0")) {
            errorResponseBuilder.type(MediaType.APPLICATION_JSON);
        }
        else {
            errorResponseBuilder.type(MediaType.TEXT_PLAIN);
        }

        errorResponseBuilder.entity(sne.getMessage());

        return errorResponseBuilder.build();
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
    }
}
