/*
 * Holds a list of Operation resources whose own URIs are derived from the list's URI.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

public class Operations extends ListResource<Operation> {

	private static final long serialVersionUID = 4202950204893723844L;

	public Operations() {
	}

	public Operations(URI uri) {
		super(uri);
	}
	
	/**
	 * Gives each operation the list URI plus a slash and its name. Operations added after this
	 * call get no URI, so fill the list first.
	 */
	@Override 
	public void setUri(String uri ) {
		super.setUri(uri);
		for (Operation operation : this ) {
			operation.setUri(uri + "/" + operation.getName());
		}
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
	
}
