package com.ibm.vmcontrol.ws.im.providers.exceptions;

import com.ibm.vmcontrol.ws.im.exceptions.DesiredValueFormatException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Turns a DesiredValueFormatException (a desired value of the wrong form in the request) into an
 * HTTP 400 (Bad Request) response.
 */
@Provider
public class DesiredValueFormatExceptionMapper implements ExceptionMapper<DesiredValueFormatException>
{
    @Override
    public Response toResponse(DesiredValueFormatException exception)
    {
        return Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity(exception.getMessage()).build();
    }
}
