/*
 * Wraps a collection of CustomizableProperties as a list resource and passes the self URI and the
 * elements straight to ListResource.
 */
package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;
import java.util.Collection;

public class CustomizationSets extends ListResource<CustomizableProperties> {

    private static final long serialVersionUID = 1987785581332133032L;

    /**
     * @param selfUri
     * @param elements
     */
    public CustomizationSets(URI selfUri,
            Collection<CustomizableProperties> elements) {
        super(selfUri, elements);
    }

    /**
     * Passes null as the self URI, for a list that has no address of its own.
     */
    public CustomizationSets(Collection<CustomizableProperties> elements) {
        super(null, elements);
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
    }

}
