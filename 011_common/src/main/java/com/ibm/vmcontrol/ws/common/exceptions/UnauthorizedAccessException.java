/*
 * Wraps a 401 Unauthorized JAX-RS response whose localized message names the user, so throwing
 * this exception sends that response to the client. The content type is JSON or plain text
 * depending on the request version set for the current thread.
 */
package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

/**
 * Exception thrown when a user is not authorized for the
 * requested access.
 * 
 */
public class UnauthorizedAccessException extends WebApplicationException {
    /**
     * generated serial id
     */
    private static final long serialVersionUID = -6656734555797002100L;
    
    /**
     * Arguments come locale first, then user, the reverse of the sibling exceptions; the user
     * string is only inserted into the message.
     */
    public UnauthorizedAccessException(Locale locale, String user) {
        super (new ErrorResponse(locale, user).getResponse());
    }
    
    /**
     * Dedicated error message already localized to send to the client
     */
    private static class ErrorResponse{
        private Response response;

        public ErrorResponse(Locale locale, String user){
            ResponseBuilder errorResponseBuilder = Response.status(Status.UNAUTHORIZED);
            if (RequestVersion.isGreaterOrEqual(RequestVersion.VERSION_2_4_0)) {
                errorResponseBuilder.type(MediaType.APPLICATION_JSON);
            } else {
                errorResponseBuilder.type(MediaType.TEXT_PLAIN);
            }
            
            // The user is the only parameter of the ERR_USER_NOT_AUTH message.
            errorResponseBuilder.entity(
                    LocalizedStringFetcher.getString("ERR_USER_NOT_AUTH",
                            locale, true, new Object[]{ user }));
            
            // Built once; getResponse returns it to the constructor's super call.
            response =   errorResponseBuilder.build();
            
        }
        
        public Response getResponse(){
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
