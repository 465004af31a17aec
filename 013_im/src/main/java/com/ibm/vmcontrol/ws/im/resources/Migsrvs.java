/*
 * List resource of Migsrv elements that adds nothing to ListResource; both constructors only pass
 * through to the superclass.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

public class Migsrvs extends ListResource<Migsrv>
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the class shape does
	 * not change.
	 */
	private static final long serialVersionUID = 5832718587355454430L;
	
	public Migsrvs()
	{
		super();
	}
	
	public Migsrvs(URI uri)
	{
		super(uri);
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
