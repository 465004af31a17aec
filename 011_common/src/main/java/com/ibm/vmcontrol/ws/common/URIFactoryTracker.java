package com.ibm.vmcontrol.ws.common;

import com.ibm.vmcontrol.ws.common.resources.utils.ResourceURIFactory;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Service tracker that tracks for URIFactory services that will be used to create URIs retrieved by
 * the registered factories based on the name of the type of Resource and the resource object.
 */
class URIFactoryTracker extends ServiceTracker {

    /**
     * Each tracked factory is registered with the shared ResourceURIFactory instance rather than
     * held by this tracker.
     */
    private ResourceURIFactory resourceURIFactories = ResourceURIFactory.getInstance();

    /**
     * Constructor.
     * 
     * @param context
     */
    public URIFactoryTracker(BundleContext context) {
        // Tracks services by the URIFactory interface name. Nothing is tracked until open() is
        // called.
        super(context, URIFactory.class.getName(), null);
    }

    @Override
    public Object addingService(ServiceReference reference) {
        // Returning a non-null object tells ServiceTracker to keep tracking this service. A null
        // return would make it ignore the reference.
        URIFactory uriFactory = (URIFactory) context.getService(reference);
        resourceURIFactories.addFactory(uriFactory);
        return uriFactory;
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
