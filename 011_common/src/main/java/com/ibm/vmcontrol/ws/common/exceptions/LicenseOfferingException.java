/*
 * Builds a 403 Forbidden JAX-RS exception whose response body is a localized licence error
 * message, made by one of two private helper classes chosen by the constructor. The helpers pick
 * JSON or plain text as the content type from the thread's request version and fill in the message
 * parameters. The finished Response goes to the WebApplicationException superclass, so callers
 * only need to throw the exception.
 */
package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

public class LicenseOfferingException extends WebApplicationException {
    /**
     *  generated serial id
     */
    private static final long serialVersionUID = -6656734555797002100L;

    /**
     * Edition names matched exactly and case-sensitively against the license argument to pick a
     * branded edition string.
     */
    private static final String STANDARD = "Standard"; //NOTRANS
    private static final String ENTERPRISE = "Enterprise"; //NOTRANS

    public LicenseOfferingException(String license, Locale locale) {
        // The helper is built inside the super call, so the response exists before the exception
        // does; license must be non-null, since it is compared with equals.
        super(new ErrorResponse(license,locale).getResponse());
    }

    public  LicenseOfferingException(String license, IMException cause, Locale locale){
    	// Path for an IMException cause: its message becomes the only message parameter, so cause
    	// must be non-null.
    	super(new ErrorResponseSPEdition(license,cause,locale).getResponse());
    }
    
    /**
     * Dedicated error message already localized to send to the client
     */
    private static class ErrorResponse{
        private Response response;
        
        public ErrorResponse(String license, Locale locale){
            ResponseBuilder errorResponseBuilder = Response.status(Status.FORBIDDEN);

            if (RequestVersion.isGreaterOrEqual(RequestVersion.VERSION_2_4_0)) {
                errorResponseBuilder.type(MediaType.APPLICATION_JSON);
            } else {
                errorResponseBuilder.type(MediaType.TEXT_PLAIN);
            }

			// Any other license value passes through unchanged as the edition name.
			if(license.equals(STANDARD)){
				license = BrandingService.getInstance().getGlobalizedString(locale, "VMC_STANDARD_EDITION_NAME_EXTENSION");
			} else if(license.equals(ENTERPRISE)){
				license = BrandingService.getInstance().getGlobalizedString(locale, "VMC_ENTERPRISE_EDITION_NAME_EXTENSION");
			}

			// message parameters: product name, plug-in name and edition name
			Object[] parms = new String[] {
		             BrandingService.getInstance().getGlobalizedString(locale, "FULL_PRODUCT_NAME"),                                     
					 BrandingService.getInstance().getGlobalizedString(locale, "VMC_FULL_NAME"),
					 license};

            errorResponseBuilder.entity(
                    LocalizedStringFetcher.getString("ERR_INVALID_OFFERING_LICENSE",
                            locale, true, parms));

            // Built once here; getResponse returns this same instance.
            response =  errorResponseBuilder.build();

        }

        public Response getResponse(){
            return response;
        }
    }

    /**
     * Dedicated error message already localized to send to the client
     */
    private static class ErrorResponseSPEdition {
        private Response response;
        
        public ErrorResponseSPEdition(String license, IMException e, Locale locale) {
            ResponseBuilder errorResponseBuilder = Response.status(Status.FORBIDDEN);

            if (RequestVersion.isGreaterOrEqual(RequestVersion.VERSION_2_4_0)) {
                errorResponseBuilder.type(MediaType.APPLICATION_JSON);
            } else {
                errorResponseBuilder.type(MediaType.TEXT_PLAIN);
            }

            errorResponseBuilder.entity(
                    LocalizedStringFetcher.getString("ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT",
                            locale, true, new Object[] { e.getMessage()}));

            response =  errorResponseBuilder.build();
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
