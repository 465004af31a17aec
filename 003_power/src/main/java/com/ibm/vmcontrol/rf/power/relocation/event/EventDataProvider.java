package com.ibm.vmcontrol.rf.power.relocation.event;

import com.ibm.usmi.kernel.events.eventtype.IEventTypeDataProvider;
import com.ibm.usmi.kernel.events.eventtype.XMLUtil;
import com.ibm.vmcontrol.rf.power.Activator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides raw event data for the Director events supported by this RF: the event schema file,
 * and values from the various localized property files of this RF.
 */
public class EventDataProvider implements IEventTypeDataProvider {

    /**
     * Captured once in the constructor; if it is null, getDataFileInputStream always returns null
     * and no event document can be loaded.
     */
    private BundleContext bundleContext = null;

    private Logger logger = null;

    /**
     * Constructor
     */
    public EventDataProvider() {
        logger = Activator.getLogger();
        Activator.getDefault();
        bundleContext = Activator.getBundleContext();
    }

    /**
     * Load and return the document containing the XML schema/styles needed to use/understand the
     * event data
     */
    public Document getEventTypeDocument(String dataFileLocalName) {

        String methodName = "getEventTypeDocument(String)";
        Document doc = null;
        try {
            // Load the event data file from this bundle into an input stream, that is subsequently
            // loaded into a returned DOM document
            InputStream in = getDataFileInputStream(dataFileLocalName);
            // The stream is null when there is no bundle or the file is not in it; doc then stays
            // null and nothing is logged at SEVERE.
            if (in != null) {
                try {
                    doc = XMLUtil.load(new InputSource(in));
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, EventDataProvider.class.getName(), methodName,
                                "Successfully loaded event schema file: " + dataFileLocalName);
                } finally {
                    // Closed in finally so the stream is released even when XMLUtil.load throws
                    // while parsing.
                    in.close();
                }
            }
        } catch (IOException ioex) {
            logger.log(Level.SEVERE, "Exception when loading event schema file: "
                    + dataFileLocalName, ioex);
        } catch (ParserConfigurationException pcex) {
            logger.log(Level.SEVERE, "Exception when loading event schema file: "
                    + dataFileLocalName, pcex);
        } catch (SAXException sex) {
            logger.log(Level.SEVERE, "Exception when loading event schema file: "
                    + dataFileLocalName, sex);
        }

        // Null on any failure (missing bundle or file, I/O error, parser setup or parse error), so
        // callers must handle a null document.
        return doc;
    }

    /**
     * Return the default value for a particular key used in one of the RF's localized property
     * resource files.
     */
    public String getValue(String baseBundleName, String keyName) {
        // Uses the JVM default locale. ResourceBundle throws MissingResourceException if the
        // bundle or the key is absent; it is not caught here.
        ResourceBundle bundle = ResourceBundle.getBundle(baseBundleName);
        return bundle.getString(keyName);
    }

    /**
     * Return the value for a particular key used in one of the RF's localized property resource
     * files, localized for a specified locale.
     */
    public String getValue(String baseBundleName, String keyName, Locale locale) {
        // Same lookup for an explicit locale; missing keys fall back through the parent bundles
        // before MissingResourceException is thrown.
        ResourceBundle bundle = ResourceBundle.getBundle(baseBundleName, locale);
        return bundle.getString(keyName);
    }

    /**
     * Load and return an input stream on a RF data file accessible from this bundle. The lookup for
     * the data file (typically an event schema xml file) is performed relative to the bundle's
     * root.
     */
    private InputStream getDataFileInputStream(String relativeDataFileName) throws IOException {
        if (bundleContext != null) {
            Bundle bundle = bundleContext.getBundle();
            if (bundle != null) {
                // The path is resolved against the bundle root, with no substitution map; find
                // returns null when the file is absent.
                URL tempUrl = FileLocator.find(bundle, new Path(relativeDataFileName), null);

                // the file may not exist in the bundle
                return tempUrl != null ? tempUrl.openStream() : null;
            }
        }
        logger.logp(Level.FINE, EventDataProvider.class.getName(), "getDataFileInputStream",
                "No bundle in which to locate the event schema file");
        return null;
    }
}
