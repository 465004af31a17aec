package com.ibm.vmcontrol.ws.vsm.providers.exceptions;

import com.ibm.vmcontrol.ws.vsm.exceptions.VSMNotReadyException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Turns a VSMNotReadyException thrown by a resource into an HTTP 503 (Service Unavailable) response.
 */
@Provider
public class VSMNotReadyExceptionMapper implements ExceptionMapper<VSMNotReadyException> {

	public Response toResponse(VSMNotReadyException exception) {
		return Response.status(Response.Status.SERVICE_UNAVAILABLE).type("text/plain")
				.entity(exception.getMessage()).build();
	}
}
