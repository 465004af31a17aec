/*
 * Holds a list of Connection resources as one REST resource, optionally created with its own URI.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

public class Connections extends ListResource<Connection> {

	private static final long serialVersionUID = 4202955204893723844L;

	public Connections() {
	}

	/**
	 * The URI goes to the list base class; the no-argument form leaves it unset.
	 */
	public Connections(URI uri) {
		super(uri);
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}

}
