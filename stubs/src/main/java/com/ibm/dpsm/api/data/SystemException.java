/* Stand-in for the DPSM API exception SystemException. */
package com.ibm.dpsm.api.data;

public class SystemException extends Exception {
	public SystemException(String message) {
		super(message);
	}
}
