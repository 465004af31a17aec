package com.ibm.vmcontrol.ws.im.constants;

/**
 * Various constants used on JSON marshalling/unmarshalling of access to VMControl resources.
 *
 */
public class JSONConstants {
	/**
	 * JSON array of repositories
	 */
	public static final String REPOSITORIES = "repositories";
	
	/**
	 * JSON repository element
	 */
	public static final String REPOSITORY = "repository";
	
	/**
	 * JSON array of virtual appliances
	 */
	public static final String VIRTUALAPPLIANCES = "virtualAppliances";
	
	/**
	 * JSON array of workloads
	 */
	public static final String WORKLOADS = "workloads";
	
	/**
	 * JSON array of targets
	 */
	public static final String TARGETS = "targets";

	/**
	 * JSON target element
	 */
	public static final String TARGET = "target";

	/**
	 * JSON array of system pools
	 */
	public static final String SYSTEM_POOLS = "systemPools";

	/**
	 * JSON system pool element
	 */
	public static final String SYSTEM_POOL = "systempool";

	/**
	 * JSON array of capture candidates
	 */
	public static final String CANDIDATES = "candidates";

	/**
	 * JSON capture candidate element
	 */
	public static final String CANDIDATE = "candidate";

	/**
	 * JSON TPMFI Migration service element
	 */
	public static final String MIGSRV = "migsrv";

	/**
	 * JSON TPMFI Migration services
	 */
	public static final String MIGSRVS = "migsrvs";
	
	/**
	 * Returns a fixed license notice. The JSON keys above are compared case-sensitively, so
	 * "systempool" and "systemPools" must stay as spelled.
	 */
	static String copyright() {
    	return "\n\nLicensed Materials - Property of ExampleSoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright ExampleSoft Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
    }

}
