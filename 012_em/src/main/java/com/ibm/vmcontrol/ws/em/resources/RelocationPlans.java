/*
 * Typed list resource holding relocation plans; it keeps no state beyond the list base class, and
 * its two constructors differ only in whether a URI is passed up.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * This class represents all of the RelocationPlans.
 */
public class RelocationPlans extends ListResource<RelocationPlan>
{
	/**
	 * Fixed stream version for serialized forms of this list.
	 */
	private static final long serialVersionUID = 4202950204893723844L;
	/**
	 * A list built this way gets no URI from the constructor; the plan listing web service sets
	 * the request URI on its result afterwards.
	 */
	public RelocationPlans()
	{
		
	}
	public RelocationPlans(final URI uri)
	{
		super(uri);
	}
	   /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
	
	
}
