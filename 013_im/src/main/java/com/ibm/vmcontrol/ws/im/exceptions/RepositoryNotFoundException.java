/*
 * Reports a REST call that names a repository which does not exist, using a 404 plain-text
 * response with a localized message. Unlike the sibling exceptions, it builds the response inline
 * with one chained builder call instead of a nested helper.
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * Thrown when a JAX-RS REST call refers to a repository that does not
 * exist.
 * 
 */
public class RepositoryNotFoundException extends WebApplicationException {

	private static final long serialVersionUID = -6656734555797002100L;

	public RepositoryNotFoundException(String repository, Locale locale) {
		// Chaining keeps everything in one expression, which the super(...) call requires; entity
		// and type may be set in either order before build.
		super(Response.status(Status.NOT_FOUND).entity(LocalizedStringFetcher.getString(
				"REPOS_OID_NOT_FOUND", locale, new Object[] { repository }))
				.type(MediaType.TEXT_PLAIN).build());

	}
        
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}
}
