/*
 * A checked exception whose message is the localized SYS_POOL_ERROR text for the given locale,
 * filled from either a plain message or a cause.
 */
package com.ibm.vmcontrol.ws.em.exceptions;

import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.Locale;

public class SystemPoolServicesException extends Exception {
	private static final long serialVersionUID = 6330717980262296992L;

	public SystemPoolServicesException(String msg, Locale locale){
		super(LocalizedStringFetcher.getString("SYS_POOL_ERROR", locale, new Object[]{msg}));
	}
	
	public SystemPoolServicesException(Throwable cause, Locale locale){
		// The cause's message is the first argument and the cause itself is the second. The cause
		// goes only into the message arguments, not to the superclass constructor.
		super(LocalizedStringFetcher.getString("SYS_POOL_ERROR", locale, new Object[]{cause.getMessage(), cause}));
	}
	
	static String copyright(){
		return 	"\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	
}
