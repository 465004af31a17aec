/*
 * Adds REST path segments for hosts, virtual servers, customization, connections and the bulk
 * power actions to the inherited common service constants. It also composes root URIs by prefixing
 * "/VMControl" to three of those segments.
 */
package com.ibm.vmcontrol.ws.vsm.constants;

public class ServiceConstants extends com.ibm.vmcontrol.ws.common.constants.ServiceConstants {
	
    /* path literals */
	public final static String HOSTS_PATH = "/hosts";
	
	public final static String VIRTUAL_SERVERS_PATH = "/virtualServers";
	
	public final static String CUSTOMIZATION_PATH = "/customization";
	
	public final static String CONNECTIONS_PATH = "/connections";
	
	public final static String POWER_ON_ALL_PATH = "/powerOnAll";
	
	public final static String POWER_OFF_ALL_PATH = "/powerOffAll";
	
	public final static String SUSPEND_ALL_PATH = "/suspendAll";
	
	public final static String RESUME_ALL_PATH = "/resumeAll";
	
	
	/* ROOT context */
	public final static String HOSTS_URI = "/VMControl"+HOSTS_PATH;
	
	/**
	 * Each root URI is the "/VMControl" prefix plus the matching path, so this one is
	 * "/VMControl/virtualServers"; changing a path literal changes its URI too.
	 */
	public final static String VIRTUAL_SERVERS_URI = "/VMControl"+VIRTUAL_SERVERS_PATH;
	
	public final static String CONNECTIONS_URI = "/VMControl"+ CONNECTIONS_PATH;

	static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.\n\n";
    }
	
}
