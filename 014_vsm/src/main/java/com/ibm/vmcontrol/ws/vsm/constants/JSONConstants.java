/*
 * String keys for JSON object notation, given in plural and singular pairs such as "hosts" and
 * "host", plus a lone "operations" key.
 */
package com.ibm.vmcontrol.ws.vsm.constants;

/**
 * JSON fields for object notation
 */
public class JSONConstants {

    public final static String HOSTS = "hosts";
    public final static String HOST = "host";
    public final static String VIRTUALSERVERS = "virtualServers";
    public final static String VIRTUALSERVER = "virtualServer";
    public final static String CONNECTIONS = "connections";
    public final static String CONNECTION = "connection";
    public final static String OPERATIONS = "operations";
	
    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.\n\n";
    }
}
