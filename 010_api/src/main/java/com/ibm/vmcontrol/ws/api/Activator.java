/*
 * Registers this bundle's REST services with the OSGi framework and withdraws them again. When the
 * framework calls start, it keeps the context, registers a RestApi built from the API name and the
 * conf/vmcontrol-api.xml path, and registers a VMControlCompatibilitiesServiceImpl under the
 * compatibilities interface, storing both registrations. Stop unregisters them, so it depends on
 * start having run first. A static logger named by the plugin id is created at class load and
 * handed out through getLogger, which the compatibilities service reads in its field initializer.
 */
package com.ibm.vmcontrol.ws.api;

import com.ibm.usmi.kernel.remoteinterfaces.rest.external.IRestCompatibilitiesService;
import com.ibm.vmcontrol.ws.api.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.rest.RestApi;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

@SuppressWarnings({ "deprecation" })
public class Activator implements BundleActivator
{
    //--------------------------------------------------------------------------
    // -- plugin constants
    //--------------------------------------------------------------------------
    public static final String PLUGIN_ID      = "com.ibm.vmcontrol.ws.api";
    public static final String API_NAME = "VMControl REST API";
    // Same value as DEFAULT_VMC_API_VERSION in the compatibilities service, but that class holds
    // its own literal, so changing this one alone lets the two drift apart.
    public static final String API_VERSION = "2.4.3.1";    
    // Likewise matches the compatibilities service's separate DEFAULT_ISD_API_VERSION literal.
    public static final String COMPATIBLE_ISD_API_VERSION = "6.3.3.1";
    
    
    private static final String  CLASS_NAME = Activator.class.getName();
    private static final Logger logger;
    static {
        logger = Logger.getLogger(PLUGIN_ID);  /* set initial value */

        if (logger == null) {
          // Falls back to standard output; the key resolves through the Messages bundles, whose
          // {0} receives the class name passed here.
          System.out.println(
            LocalizedStringFetcher.getString("LOGGER_INIT_FAILED", CLASS_NAME));
        }
      }; // end static
    
    private BundleContext bundleContext;
    // Kept so that stop can withdraw the service this registration stands for.
    private ServiceRegistration apiRegistration;
    private ServiceRegistration compatibilityServRegistration;

	
    //--------------------------------------------------------------------------
    // -- OSGI methods
    //--------------------------------------------------------------------------
    public void start(BundleContext context)
    {
      
      if (logger.isLoggable(Level.FINEST)) {
        logger.entering("Activator", "start()",
          new Object[] {context});
      }

      if (logger.isLoggable(Level.FINER)) {
        // Locale.US picks the English text, e.g. "DNZEMW281I Bundle [com.ibm.vmcontrol.ws.api]
        // posted WS API [VMControl REST API]."
        logger.finer(LocalizedStringFetcher.getString(
          "API_POSTED", Locale.US, new Object[] {PLUGIN_ID, API_NAME} ));
      }
      
        bundleContext = context;
        apiRegistration = bundleContext.registerService(RestApi.class.getName(), 
             new RestApi(API_NAME, "conf/vmcontrol-api.xml"), null);
        compatibilityServRegistration = bundleContext.registerService(IRestCompatibilitiesService.class.getName(), 
            new VMControlCompatibilitiesServiceImpl(), null);

      
      if (logger.isLoggable(Level.FINEST)) {
        logger.exiting("Activator", "start()");
      }
    }

    //--------------------------------------------------------------------------
    public void stop(BundleContext context) throws Exception
    {
    	// Throws if start never stored the registrations, since both fields are only assigned
    	// there.
    	apiRegistration.unregister();
    	compatibilityServRegistration.unregister();
    }

    //--------------------------------------------------------------------------
    // -- in house methods
    //--------------------------------------------------------------------------
    public static Logger getLogger()
    {
        return logger;
    }
    
  static String copyright() 
  {return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2009, 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";}
}
