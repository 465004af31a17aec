/*
 * Answers a GET with the progress of the operation running on one manageable element, as JSON or
 * plain text. The constructor keeps the element and hands the URI info and headers to the
 * WebService base, which sets the request locale. getProgress reads the element's operation
 * context and fails with ProgressNotFoundException when there is none. Otherwise it wraps that
 * context in a Progress that carries the request's resource URI.
 */
package com.ibm.vmcontrol.ws.common.services;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.WSContext;
import com.ibm.vmcontrol.ws.common.exceptions.ProgressNotFoundException;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.resources.Progress;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * Manageable element Progress web service. Displays the progress of the operation being executed on the Manageable 
 * Element
 */
public class ProgressWebService extends WebService {

	// Map URI to resource
	private ManageableElement manageableElement;

	private final Logger logger = Activator.getLogger();

	public ProgressWebService(ManageableElement resource, UriInfo uriInfo, HttpHeaders httpHeaders) {
		// The base constructor derives the locale used by the exception below, and it may reject a
		// malformed API version with a 400.
		super(uriInfo, httpHeaders);

		manageableElement = resource;
	}

	/**
	 * Gets the Manageable Element progress in JSON or plain text representation
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
	public Progress getProgress() {
		URI resourceURI = RestUtils.getResourceURI(uriInfo);
		WSContext resourceContext = manageableElement.getOperationContext();
		// With no context there is nothing to report, so the request fails rather than returning
		// an empty Progress.
		if (resourceContext == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(ProgressWebService.class.getName() + "Exiting with ProgressNotFoundException");
			}
			throw new ProgressNotFoundException(manageableElement, locale);
		}
		Progress progress = new Progress(resourceContext);
		// The URI is set after construction so the representation points back at the requested
		// resource.
		progress.setUri(resourceURI);

		return progress;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
