/*
 * An exception of JAX-RS type that answers with HTTP 404 and plain text built from the localized
 * ERR_HOST_NOT_FOUND message. Its argument is the given resource string.
 */
package com.ibm.vmcontrol.ws.em.exceptions;

import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class ResourceNotFoundException extends WebApplicationException {
   private static final long serialVersionUID = -6656734555797002100L;


	public ResourceNotFoundException(String resource, Locale locale) {
		// The whole response is built in one chained expression, because super must come first.
		super(Response.status(Response.Status.NOT_FOUND).
				entity(LocalizedStringFetcher.getString("ERR_HOST_NOT_FOUND", locale, new Object[]{resource})).type(MediaType.TEXT_PLAIN).build());
	}
	static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	}
}
