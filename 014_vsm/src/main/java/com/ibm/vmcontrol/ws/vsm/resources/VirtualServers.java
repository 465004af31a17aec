package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.Link;
import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * Represents the virtual servers for a host, or all virtual servers on the server.
 */
public class VirtualServers extends ListResource<VirtualServer> {
	private static final long serialVersionUID = 4202950204893723844L;

	public VirtualServers () {
		// The cast selects the String constructor; a bare null would be ambiguous between the
		// String and URI constructors.
		this((String)null);
	}
	
	public VirtualServers (String host) {
		this.host = host;
		// The following is so all VirtualServers objects have the customization field for
		// customized provisioning.
		customization = new Link();
	}
	
	/**
	 * This constructor leaves host null.
	 */
	public	VirtualServers (URI uri) {
		super(uri);
		// The following is so all VirtualServers objects have the customization field for
		// customized provisioning.
		customization = new Link();
	}

	// The customization link points to "customization" directly below this resource's URI.
	public Link getCustomization() {
		// Rebuilt on every call so the link follows any later setUri. For example,
		// .../hosts/12/virtualServers gives .../hosts/12/virtualServers/customization.
		customization.setUri(getUri() + "/customization");
		return customization;
	}

 	private Link customization;
 	private String host;

 	public String getHost() {
 		return host;
 	}
 	
 	static String copyright() {
 		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
 	}
}
