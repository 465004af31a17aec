/*
 * Set resource of storage system pools for one request URI, either empty or filled from a
 * collection handed to the set base class; it keeps no state of its own.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.rest.SetResource;

import java.net.URI;
import java.util.Collection;

/**
 * This class represents all of the storage system pools.
 */
public class StorageSystemPools extends SetResource<StorageSystemPool>
{

	/**
	 * Same number as in the image storage set class; each class is serialized under its own name,
	 * so the shared value does not mix them.
	 */
	private static final long serialVersionUID = 5832718587355454942L;

    public StorageSystemPools(final URI uri)
    {
    	super(uri);
    }
    
    /**
     * The pool web service passes the request URI and the pools it fetched.
     */
    public StorageSystemPools(final URI uri, final Collection<StorageSystemPool> storagevsps)
    {
    	super(uri, storagevsps);
    }
    
    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
