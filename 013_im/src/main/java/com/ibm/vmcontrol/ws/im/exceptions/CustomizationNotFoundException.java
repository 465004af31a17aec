package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;

import java.util.Locale;

/**
 * Thrown when the customizations needed for an operation cannot be
 * obtained.
 * 
 */
public class CustomizationNotFoundException extends Exception {

	private static final long serialVersionUID = -6656734555797002100L;

	/**
	 * Each overload picks its message key by its argument types alone: (String, String) for
	 * deploy, (Long, Long) for capture, (Long) for VA customizations and (String, Long) for
	 * migration. Changing an argument's declared type changes the message used. The text is
	 * localized once, here, with the given locale.
	 */
	public CustomizationNotFoundException(String virtualApplianceOid, String targetOid, Locale locale) {
		super(LocalizedStringFetcher.getString(
				"ERR_NO_DEPLOY_VA_CUSTOMIZATIONS", locale, new Object[] {
						virtualApplianceOid, targetOid }));
		
	}

	// this version is for capturing a server, which is different than deploying and 
	// unfortunately requires a different message
	public CustomizationNotFoundException(Long virtualServerOid, Long repositoryOid, String cause, Locale locale) {
		super(LocalizedStringFetcher.getString(
				"ERR_GETTING_CAPTURE_CUST", locale, new Object[] {
						virtualServerOid, repositoryOid, cause }));
	}
	
	//THis is for getting customizations of a VA
	public CustomizationNotFoundException(Long virtualApplianceOid, Locale locale) {
		super(LocalizedStringFetcher.getString(
				"UNK_ERROR_GET_VA_CUST", locale, new Object[] {
						virtualApplianceOid }));
	}
	
	//this is for when there is an error in generating migration customizations
	public CustomizationNotFoundException(String uuid, Long hostOID, Locale locale) {
		super(LocalizedStringFetcher.getString(
				"ERR_BAD_MIGRATE_CUSTOMIZATIONS", locale, new Object[] {
						uuid, hostOID }));

	}
		
 	static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Northwind Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	}	
}
