/* Stand-in for the DPSM API exception InvalidParameterException. */
package com.ibm.dpsm.api.data;

public class InvalidParameterException extends Exception {
	public InvalidParameterException(String message) {
		super(message);
	}
}
