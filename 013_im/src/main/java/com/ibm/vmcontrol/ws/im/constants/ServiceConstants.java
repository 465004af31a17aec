/*
 * Holds the string constants for the VMControl web service paths: relative path segments, full
 * URIs made by prefixing some segments with "/VMControl", and query parameter names, added to the
 * common ServiceConstants it extends so callers see both sets through one class.
 */
package com.ibm.vmcontrol.ws.im.constants;

/**
 * Various constants used for VMControl Plugin Web Services access to VMControl Server resources
 *
 */
public class ServiceConstants extends com.ibm.vmcontrol.ws.common.constants.ServiceConstants {

	/**
	 * Web service access available services end point definitions. 
	 */
	public static final String WORKLOADS_PATH = "/workloads";
	public static final String VIRTUAL_APPLIANCES_PATH = "/virtualAppliances";
	public static final String CAPTURABLES_PATH = "/candidates";
	public static final String ADVANCED_SEARCH_PATH = "/advancedSearch";
	public static final String IMAGE_PARSER_PATH = "/imageParser";
	
	/**
	 * Each path value starts with a slash so it can be joined straight onto a base URI, as the URI
	 * constants below do.
	 */
	public static final String TARGETS_PATH = "/targets";
	public static final String REPOSITORIES_PATH = "/repositories";
	public static final String SYSTEM_POOLS_PATH = "/systemPools";
	
	public static final String PROGRESS_PATH = "/progress";

	public static final String CUSTOMIZATION_PATH = "/customization";

	/**
	 * Joined at compile time, so WORKLOADS_URI is "/VMControl/workloads"; changing a path segment
	 * above also changes the URI built from it.
	 */
	public static final String WORKLOADS_URI = "/VMControl" + WORKLOADS_PATH;
	public static final String VIRTUAL_APPLIANCES_URI = "/VMControl" + VIRTUAL_APPLIANCES_PATH;
	public static final String REPOSITORIES_URI = "/VMControl" + REPOSITORIES_PATH;
	public static final String SYSTEM_POOLS_URI = "/VMControl" + SYSTEM_POOLS_PATH;
	/**
	 * Unlike the other URIs, this one has no "/VMControl" prefix.
	 */
	public static final String OPERATING_SYSTEMS_URI = "/resources/OperatingSystem";
	
	/**
	 * These are query parameter names, not path segments, so they have no leading slash.
	 */
	public static final String CANDIDATE_QUERY_PARAM = "candidate";  	//$NON-NLS-1$
	public static final String OVA_QUERY_PARAM = "ova";					//$NON-NLS-1$

	public static final String REPLACEMENT_VIRTUAL_SERVERS = "/replacementVirtualServers";
	public static final String CANDIDATE_VIRTUAL_SERVERS = "/candidateServers";
	
	public static final String MIGSRV_PATH = "/migsrv";
	public static final String MIGSRVS_PATH = "/migsrvs";
	public static final String MIGSRVS_HOSTS_PATH = "/hosts";

	static String copyright() {
    	return "\n\nLicensed Materials - Property of ExampleSoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright ExampleSoft Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
    }
}
