/*
 * Set of Target objects that adds a lookup by the oid of each target's server, passes a new set
 * URI down to every member, and carries a candidate flag for the set as a whole.
 */
package com.ibm.vmcontrol.ws.im.resources;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.SetResource;

import java.net.URI;
import java.util.Collection;

public class Targets extends SetResource<Target>
{
	private static final long serialVersionUID = 1L;
	/**
	 * This flag belongs to the set and is independent of each Target's own isCandidate flag.
	 */
	private boolean isCandidate = false; 
	
	public Targets() 
	{
		super();
	}

	public Targets(URI uri) 
	{
		super(uri);
	}

	public Targets(URI uri, Collection<Target> collection) 
	{
		super(uri, collection);
	}

	public Target get(Long oid )
	{	
		// Linear scan that returns the first target whose server oid equals the argument, or null
		// if none matches.
		for( Target target : this )
		{
			ManageableElement targetServer = target.getServer();						
			//Targets without a server have no oid to check for
			if( targetServer != null && targetServer.getOid().equals(oid) )
			{
				return target;
			}
		}
		return null;
	}
	
	@Override
	public void setUri(String uri)
	{
		// The superclass stores the set URI first; then each member's URI is derived from it.
		super.setUri(uri);
		
		for( Target target : this )
		{
			// For set URI S and server oid 12, the target's URI is S/12; targets added after this
			// call keep whatever URI they had.
			target.setUri( uri + "/" + target.getServer().getOid());
		}
	}
	
	public void setIsCandidate( boolean candidate )
	{
		this.isCandidate = candidate;
	}

	public boolean isCandidate()
	{
		return isCandidate;
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
