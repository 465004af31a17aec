/*
 * Activates the bundle by opening a service tracker that passes every URIFactory service it sees
 * to the shared ResourceURIFactory, and closes that tracker on stop. It also hands out a shared
 * Logger and loads conf/config.properties from the bundle on first request, keeping both in static
 * fields for the life of the class.
 */
package com.ibm.vmcontrol.ws.common;

import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class WSCommonBundle implements BundleActivator {

    /** PLUGIN_ID */
    public static final String PLUGIN_ID = "com.ibm.vmcontrol.ws.common";
    
    /**
     * Set through getLogger, which finds the field still null during class setup and so creates
     * the logger under the bundle ID.
     */
    private static Logger logger = getLogger();
    private static Properties properties;
    
    /**
     * Set only by start; stop assumes start has already run.
     */
    private URIFactoryTracker uriFactoriesTracker;

    @Override
    public void start(BundleContext context) {
        // The level check avoids building the argument array when finest tracing is off.
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering("WSCommonBundle", "start", new Object[] { context });
        }

        // Opening the tracker makes it call addingService for each matching service already
        // registered and for later ones, so factories reach ResourceURIFactory from here on.
        uriFactoriesTracker = new URIFactoryTracker(context);
        uriFactoriesTracker.open();
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting("WSCommonBundle", "start");
        }
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering("RestActivator", "stop()", context);
        }

        // Closing ends tracking, so no further factories are added through this tracker.
        uriFactoriesTracker.close();
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting("RestActivator", "stop()");
        }
    }

    /**
     * Constructs the logger object.
     */
    public static synchronized Logger getLogger() {
        if (logger == null) {
            logger = Logger.getLogger(PLUGIN_ID);
        }
        return logger;
    }

    /**
     * Loads the bundle's configuration properties.
     */
    public static synchronized Properties getProperties() {
        if (properties == null) {
            try {
                // The field is assigned before loading, so a failed load leaves an empty or partly
                // filled Properties cached, and later calls return it without reading the file
                // again.
                properties = new Properties();
                properties.load(FileLocator.openStream(Platform.getBundle(PLUGIN_ID),
                        new Path("conf/config.properties"), false));
            } catch (IOException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(LocalizedStringFetcher.getString("VMCONTROL_PROPERTIES_FILE_NOT_FOUND",
                            Locale.US, new Object[] { e }));
                }
            }
        }
        return properties;
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
