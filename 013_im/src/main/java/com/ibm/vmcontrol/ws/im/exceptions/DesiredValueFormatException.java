/*
 * Checked exception whose message names a rejected value and its intended type, for example "abc"
 * and "Integer" give "Value [abc] for Integer is not valid."
 */
package com.ibm.vmcontrol.ws.im.exceptions;

import java.util.Locale;

public class DesiredValueFormatException extends Exception {

	  private static final long serialVersionUID = -6656734555797002100L;

	  public DesiredValueFormatException(String badDesiredValue, String desiredType, Locale locale) {
		    super("Value [" + badDesiredValue + "] for " + desiredType + " is not valid.");
	    }
	    
}
