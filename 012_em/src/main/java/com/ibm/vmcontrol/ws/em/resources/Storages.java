/*
 * Set resource of storage containers for one request URI; it adds nothing beyond fixing the
 * element type and forwarding its constructor arguments.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.vmcontrol.ws.common.rest.SetResource;

import java.net.URI;
import java.util.Collection;

/**
 * This class represents all of the image storage.
 */
public class Storages extends SetResource<Storage>
{

	private static final long serialVersionUID = 5832718587355454942L;

    /**
     * Builds an empty set for the given URI.
     */
    public Storages(final URI uri)
    {
    	super(uri);
    }
    
    /**
     * Used by the storage web service with the request URI and the containers found for the
     * requested hosts.
     */
    public Storages(final URI uri, final Collection<Storage> storages)
    {
    	super(uri, storages);
    }
    
    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
