package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

/**
 * Thrown when an error occurs while trying to create or interact with a 
 * VirtualServer Deployment.  The message of the exception is a 
 * localizedString (based on current Locale), with the message provided "as is"
 * embedded into the virtualization specific message.
 * 
 */
public class DeploymentServicesException extends Exception {

	private static final long serialVersionUID = -6656734555797002100L;

	/**
	 * The given msg is inserted unchanged into the localized message.
	 */
	public DeploymentServicesException(String msg, Locale locale) {
		super(LocalizedStringFetcher.getString("VIRTUALIZATION_OPERATION_ERROR", locale, new Object[] {msg}));
	}
	

	/**
	 * The cause object itself, by its toString, goes into the message. It is also kept as the
	 * cause, so its stack trace stays available.
	 */
	public DeploymentServicesException(Throwable cause, Locale locale) {
		super (LocalizedStringFetcher.getString("VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE", locale, new Object[] {cause}), cause);
	}
	
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}	
}
