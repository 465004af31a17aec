package com.ibm.vmcontrol.ws.im.exceptions;

import com.ibm.usmi.services.scheduler.IJobActivation;

/**
 * Exception thrown when a job is activated with workloads that are not supported.
 * It carries the job activation concerned.
 */
public class WorkloadsNotSupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	private IJobActivation activation;
	
	/**
	 * Checked exception, so callers must catch or declare it. No message is passed, so
	 * getMessage() returns null. The activation is stored as given, null included.
	 */
	public WorkloadsNotSupportedException(IJobActivation activation) {
		this.activation = activation;
	}
	
	public IJobActivation getJobActivation() {
		return this.activation;
	}
	
	/**
	 * Package-private; returns the fixed license notice text.
	 */
	static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\n"
		+
		"Program License Number: L-LHIH-7RRKU8\n"
		+
		"(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
		+
		"US Government Users Restricted Rights - Use, duplication or\n"
		+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";        
	}
}
