/*
 * An exception of JAX-RS type that answers with HTTP 404 and plain text from the localized
 * ERR_RELOC_TARGET_NOT_FOUND message, with the given id as its argument.
 */
package com.ibm.vmcontrol.ws.em.exceptions;

import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

public class TargetNotFoundException extends WebApplicationException {
    private static final long serialVersionUID = 4968184957597725357L;

    /**
     * The string the caller passes is put into the message as given, with no checking.
     */
    public TargetNotFoundException(String relocOid, Locale locale) {
        super(new ErrorResponse(relocOid, locale).getResponse());
    }

    /**
     * Builds the response step by step before super runs, because the superclass constructor must
     * receive a finished Response.
     */
    private static class ErrorResponse {
        private Response response;

        public ErrorResponse(String relocOid, Locale locale) {
            ResponseBuilder errorResponseBuilder = Response.status(Response.Status.NOT_FOUND);
            errorResponseBuilder.type(MediaType.TEXT_PLAIN);
            // The id is the only argument filled into the localized text for the given locale.
            errorResponseBuilder.entity(LocalizedStringFetcher.getString("ERR_RELOC_TARGET_NOT_FOUND", locale, new Object[]{relocOid}));
            this.response = errorResponseBuilder.build();
        }

        public Response getResponse() {
            return response;
        }
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
