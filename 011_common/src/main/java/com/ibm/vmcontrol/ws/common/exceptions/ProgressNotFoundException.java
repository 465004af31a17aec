/*
 * Turns a failed progress lookup into a JAX-RS exception carrying a ready 404 Not Found response,
 * whose localized body names the resource ID and whose content type follows the request version of
 * the current thread.
 */
package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * Exception that can occur when no progress can be
 * retrieved from a resource.
 * 
 */
public class ProgressNotFoundException extends WebApplicationException {

    private static final long serialVersionUID = -6656734555797002100L;

    /**
     * resource must be non-null; only its resource ID reaches the message.
     */
    public ProgressNotFoundException(ManageableElement resource, Locale locale) {
        super(new ErrorResponse(resource.getResourceId(), locale).getResponse());
    }

    /**
     * Dedicated error message already localized to send to the client
     */
    private static class ErrorResponse {
        private Response response;

        public ErrorResponse(String resourceID, Locale locale) {
            ResponseBuilder errorResponseBuilder = Response.status(Status.NOT_FOUND);
            if (RequestVersion.isGreaterOrEqual(RequestVersion.VERSION_2_4_0)) {
                errorResponseBuilder.type(MediaType.APPLICATION_JSON);
            } else {
                errorResponseBuilder.type(MediaType.TEXT_PLAIN);
            }
            // The resource ID is the only message parameter.
            errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_PROGRESS_NOT_FOUND",
                    locale, true, new Object[] { resourceID }));
            // The response is fixed at construction and handed to the superclass through
            // getResponse.
            response = errorResponseBuilder.build();
        }

        public Response getResponse() {
            return response;
        }
    }

    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
