/*
 * List resource of Repository elements that adds nothing to ListResource; both constructors only
 * pass through to the superclass.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

public class Repositories extends ListResource<Repository> 
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class shape does not
	 * change.
	 */
	private static final long serialVersionUID = 4202950204593723844L;

	public Repositories(URI uri) 
	{
		super(uri);
	}
	
	public Repositories() 
	{
		super();
	}

	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
