/*
 * Checked exception for relocation failures; the three-argument form builds its text from catalog
 * message 656E.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

public class PowerRelocationManagerException extends Exception {
	public PowerRelocationManagerException() {
		super();
	}

	public PowerRelocationManagerException(String description) {
		super(description);
	}
	
	/**
	 * The destination is always the literal "another Host", and the error code is rendered in
	 * decimal.
	 */
	public PowerRelocationManagerException(long errorCode, String errorMessage, String sourceLpar) {
		super(Toolkits.loadMessage("656E",
				new String[]{sourceLpar, "another Host", 
			    		(new Long(errorCode)).toString(), errorMessage},
			    		"The Relocation task for relocating {0} to {1} failed. The error code is {2}, the error message is {3}."));
	}
}
