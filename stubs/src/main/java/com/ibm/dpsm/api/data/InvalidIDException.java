/* Stand-in for the DPSM API exception InvalidIDException. */
package com.ibm.dpsm.api.data;

public class InvalidIDException extends Exception {
	public InvalidIDException(String message) {
		super(message);
	}
}
