/*
 * Manages the bundle's OSGi life cycle and gives the rest of the plug-in static access to platform
 * services. start saves the BundleContext and registers two URIFactory services, a HostURIFactory
 * and a VirtualServerURIFactory. stop clears the context, closes every tracker that was opened and
 * unregisters both factories. Each static getter lazily opens a ServiceTracker on the saved
 * context the first time it is called, so the getters are meant for use between start and stop.
 * The trackers, the context and the logger are static state shared by all callers.
 */
package com.ibm.vmcontrol.ws.vsm;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.HostURIFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServerURIFactory;

import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The Activator controls the life cycle for the com.ibm.vmcontrol.ws.vsm plug-in.
 * 
 */
public class Activator implements BundleActivator {
    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.vmcontrol.ws.vsm";

    // The properties location
    public static final String PROPERTIES = "conf/api.properties";

    /**
     * Six trackers, one per service type, each null until its getter first runs and reset to null
     * again by stop.
     */
    private static ServiceTracker virtualizationServiceTracker;
    
    private static ServiceTracker manageableElementServiceTracker;

    private static ServiceTracker unmarshallerServiceTracker;

    private static ServiceTracker marshallerServiceTracker;
    
    private static ServiceTracker groupServiceTracker;
    
    private static ServiceTracker taskServiceTracker;

    /**
     * Set by start and cleared by stop; every getter builds its tracker from this context.
     */
    private static BundleContext bundleContext;
  
    /**
     * Single logger named after PLUGIN_ID, shared across the plug-in through getLogger.
     */
    private static Logger logger = Logger.getLogger(Activator.PLUGIN_ID);
    private static final String CLASS_NAME = Activator.class.getName();
    static {
        if (logger == null) {
            System.out.println(LocalizedStringFetcher.getString("LOGGER_INIT_FAILED",CLASS_NAME));
        }
    }

	/**
	 * Held so that stop can unregister exactly the two factory services that start published.
	 */
	private ServiceRegistration hostURIFactoryRegistration;
	private ServiceRegistration vsURIFactoryRegistration;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework
	 * .BundleContext)
	 */
	public void start(BundleContext context) {
		// Saved before anything else so that any getter called later has a context to create its
		// tracker from.
		bundleContext = context;
		// Register our URI factories
		hostURIFactoryRegistration = bundleContext.registerService(
				URIFactory.class.getName(), new HostURIFactory(), null);
		// Both factories go under the same URIFactory interface name with no service properties,
		// so a lookup by that name can return either one.
		vsURIFactoryRegistration = bundleContext.registerService(
				URIFactory.class.getName(), new VirtualServerURIFactory(), null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Each open tracker is closed and nulled, so a getter called after a later start opens a
		// fresh tracker on the new context instead of reusing a closed one.
		bundleContext = null;
	    // close any service tracker
        if (virtualizationServiceTracker != null) {
            virtualizationServiceTracker.close();
            virtualizationServiceTracker = null;
        }
        if (groupServiceTracker != null) {
            groupServiceTracker.close();
            groupServiceTracker = null;
        }
        if (taskServiceTracker != null) {
            taskServiceTracker.close();
            taskServiceTracker = null;
        }
        if (manageableElementServiceTracker != null) {
            manageableElementServiceTracker.close();
            manageableElementServiceTracker = null;
        }
        if (marshallerServiceTracker != null) {
            marshallerServiceTracker.close();
            marshallerServiceTracker = null;
        }
        if (unmarshallerServiceTracker != null) {
            unmarshallerServiceTracker.close();
            unmarshallerServiceTracker = null;
        }      
        // These calls expect start to have run, since the registration fields are only assigned
        // there.
        hostURIFactoryRegistration.unregister();
        vsURIFactoryRegistration.unregister();
	}

    /**
     * The first call creates and opens the tracker and later calls reuse it;
     * ServiceTracker.getService returns null while no matching service is registered, so callers
     * must handle a null result.
     */
    public static IVirtualizationService getVirtualizationService() {
        if (virtualizationServiceTracker == null) {
            virtualizationServiceTracker = 
                new ServiceTracker(bundleContext, IVirtualizationService.class.getName(), null);
            virtualizationServiceTracker.open();
        }
        return (IVirtualizationService) virtualizationServiceTracker.getService();
    }
    
    public static IManageableElementService getManageableElementService() {
        if (manageableElementServiceTracker == null) {
            manageableElementServiceTracker = 
                new ServiceTracker(bundleContext, IManageableElementService.class.getName(), null);
            manageableElementServiceTracker.open();
        }
        return (IManageableElementService) manageableElementServiceTracker.getService();
    }
    
    public static IGroupService getGroupService() {
        if (groupServiceTracker == null) {
            groupServiceTracker = 
                new ServiceTracker(bundleContext, IGroupService.class.getName(), null);
            groupServiceTracker.open();
        }
        return (IGroupService) groupServiceTracker.getService();
    }
    
    public static ITaskService getTaskService() {
        if (taskServiceTracker == null) {
            taskServiceTracker = 
                new ServiceTracker(bundleContext, ITaskService.class.getName(), null);
            taskServiceTracker.open();
        }
        return (ITaskService) taskServiceTracker.getService();
    }
    
    /**
     * The tracker matches by the raw Marshaller interface name, so the result's type argument is
     * unknown and is returned as a wildcard.
     */
    public static Marshaller<?> getMarshaller() {
        if (marshallerServiceTracker == null) {
            marshallerServiceTracker = 
                new ServiceTracker(bundleContext, Marshaller.class.getName(), null);
            marshallerServiceTracker.open();
        }
        return (Marshaller<?>) marshallerServiceTracker.getService();
    }
    
    public static Unmarshaller<?> getUnmarshaller() {
        if (unmarshallerServiceTracker == null) {
            unmarshallerServiceTracker = 
                new ServiceTracker(bundleContext, Unmarshaller.class.getName(), null);
            unmarshallerServiceTracker.open();
        }
        return (Unmarshaller<?>) unmarshallerServiceTracker.getService();
    }
    
	public static Logger getLogger() {
        return logger;
    }
    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.\n\n";
    }
}
