package com.ibm.vmcontrol.ws.common.marshalling.utils;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforms XML content using XSLT files. Singleton; compiled Templates objects are cached by name so that
 * registered xslts are not recompiled for each transform call.
 */
public final class XSLTransformer {

    /**
     * Created eagerly when the class initializes, so the constructor and its factory setup run
     * exactly once.
     */
    private static final XSLTransformer instance = new XSLTransformer();
    /**
     * Instance field initializers run before the constructor body, so the logger is already set
     * when the catch block in the constructor uses it.
     */
    private final Logger logger = Activator.getLogger();

    private TransformerFactory transformerFactory;
    private Map<String, Templates> xsltsCache;

    private XSLTransformer() {
        // This single factory compiles every registered Templates and every one-off Transformer
        // for the whole application.
        transformerFactory = TransformerFactory.newInstance();
        try {
            // do not resolve external DTDs and entities referenced from the documents being transformed
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        } catch (IllegalArgumentException e) {
            // A JAXP implementation that does not support this attribute rejects it with
            // IllegalArgumentException. The failure is logged only at FINE, and the factory is
            // then used without the setting.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(XSLTransformer.class.getName() + ": " + e.getMessage());
            }
        }
        // Keys are the caller-chosen xslt names. Registering the same name again replaces the
        // earlier Templates. HashMap also accepts a null name as a key. The class adds no locking
        // around this map, so registering while transforming on other threads is left to the
        // callers to coordinate.
        xsltsCache = new HashMap<String, Templates>();
    }

    public static XSLTransformer getInstance() {
        return instance;
    }

    /**
     * Registers an xslt to the cache
     * 
     * @param xsltName
     *            - name given to the xslt
     * @param xsltStream
     *            - Input stream to retrieve the xslt
     */
    public void registerXSLT(String xsltName, InputStream xsltStream) {

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "registerXSLT()", new Object[] { xsltName, xsltStream });
        }

        if (xsltStream == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                // Throughout this class the log message is fetched in Locale.US, while the
                // exception message uses the default locale.
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("NULL_XSLT_STREAM", Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_XSLT_STREAM"));
        }

        // This class never closes the stream, so the caller keeps ownership of it and must close
        // it after registration returns.
        Source xsltSource = new StreamSource(xsltStream);

        try {
            // The checked TransformerConfigurationException is turned into an unchecked
            // IllegalArgumentException. The public register methods therefore declare no checked
            // exceptions.
            registerXSLT(xsltName, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_STREAM", Locale.US,
                        new Object[] { xsltName, e }));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_STREAM",
                    xsltName));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "registerXSLT()");
        }
    }

    /**
     * Registers an xslt to the cache
     * 
     * @param xsltName
     *            - name given to the xslt
     * @param xslt
     *            - file location of the xslt
     */
    public void registerXSLT(String xsltName, File xslt) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "registerXSLT()", new Object[] { xsltName, xslt });
        }

        if (xslt == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("XSLT_NOT_FOUND", Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NOT_FOUND"));
        }

        // exists() is checked before compiling so that a wrong path is reported as XSLT_NOT_FOUND
        // rather than as a compile error. exists() is also true for a directory, which would then
        // fail in compilation instead.
        if (!xslt.exists()) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_NOT_FOUND", Locale.US, new Object[] { xslt.getName() }));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NOT_FOUND", xslt.getName()));
        }

        // A StreamSource built from a File carries the file's location as its system id. Relative
        // xsl:include, xsl:import or document() references are then resolved against the
        // stylesheet's directory. Sources built from a Reader or an InputStream have no such base.
        Source xsltSource = new StreamSource(xslt);

        try {
            registerXSLT(xsltName, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_FILE", Locale.US,
                        new Object[] { xsltName, xslt.getAbsolutePath() }));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_FILE",
                    xsltName, xslt.getAbsolutePath()));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "registerXSLT()");
        }
    }

    /**
     * Registers an xslt to the cache
     * 
     * @param xsltName
     *            - name given to the xslt
     * @param xslt
     *            - reader to retrieve the xslt from
     */
    public void registerXSLT(String xsltName, Reader xslt) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "registerXSLT()", new Object[] { xsltName, xslt });
        }

        if (xslt == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("NULL_XSLT_READER",
                        Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_XSLT_READER"));
        }

        // The reader is read during compilation but not closed here, so closing it stays with the
        // caller.
        Source xsltSource = new StreamSource(xslt);

        try {
            registerXSLT(xsltName, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_READER", Locale.US,
                        new Object[] { xsltName, xslt }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_COMPILING_XSLT_FROM_READER",
                    xsltName, xslt));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "registerXSLT()");
        }
    }

    /**
     * Registers an xslt to the cache
     * 
     * @param xsltName
     *            - name given to the xslt
     * @param xsltSource
     *            - xslt source
     * @throws TransformerConfigurationException
     */
    private void registerXSLT(String xsltName, Source xsltSource) throws TransformerConfigurationException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "registerXSLT()", new Object[] { xsltName, xsltSource });
        }

        // compile the xslt into a Templates object
        Templates xsltToCache = null;
        // Compilation runs before the map is touched. If newTemplates throws, any Templates
        // already registered under this name stays in place unchanged.
        xsltToCache = transformerFactory.newTemplates(xsltSource);

        // put the cached Templates object in the Map
        xsltsCache.put(xsltName, xsltToCache);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "registerXSLT()");
        }
    }

    /**
     * Transforms the specified XML content using a previously registered xslt's name
     * 
     * @param xmlSourceFile
     *            - xml file to transform
     * @param xsltName
     *            - name of an xslt that has previously been registered
     * @return Writer stream of the transformed xml, or null if the transformation failed
     */
    public Writer transform(File xmlSourceFile, String xsltName) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSourceFile, xsltName });
        }

        // Null and missing files are rejected before any Source is created, so these cases surface
        // as IllegalArgumentException rather than as a null result.
        if (xmlSourceFile == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("XSLT_NULL_XML_FILE",
                        Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_FILE"));
        }

        if (!xmlSourceFile.exists()) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_XML_SOURCE_DOES_NOT_EXIST", Locale.US,
                                new Object[] { xmlSourceFile.getName() }));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_XML_SOURCE_DOES_NOT_EXIST",
                    xmlSourceFile.getName()));
        }

        // create a new Source to transform
        Source xmlSource = new StreamSource(xmlSourceFile);
        // transformed content
        Writer result = null;

        // A TransformerException is logged and swallowed, so the caller gets null. An unknown
        // xsltName still escapes as IllegalArgumentException from the private transform.
        try {
            result = transform(xmlSource, xsltName);
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("XSLT_XML_SOURCE_DOES_NOT_EXIST", Locale.US,
                        new Object[] { xmlSourceFile.getAbsolutePath(), xsltName }));
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return result;
    }

    /**
     * Transforms the specified XML content using a previously registered xslt's name
     * 
     * @param xmlSourceFile
     *            - reader to retrieve the xml to be transformed
     * @param xsltName
     *            - name of an xslt that has previously been registered
     * @return Writer stream of the transformed xml, or null if the transformation failed
     */
    public Writer transform(Reader xmlSourceFile, String xsltName) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSourceFile, xsltName });
        }

        if (xmlSourceFile == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("XSLT_NULL_XML_READER",
                        Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_READER"));
        }

        // create a new Source to transform
        Source xmlSource = new StreamSource(xmlSourceFile);

        // transformed content
        Writer result = null;
        // As with the File variant, a TransformerException here yields null. The reader is
        // consumed but not closed.
        try {
            result = transform(xmlSource, xsltName);
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_TRANSFORMING_XSLT_READER", Locale.US,
                        new Object[] { xsltName }));
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return result;
    }

    /**
     * Transforms the specified XML content using a previously registered xslt's name
     * 
     * @param xmlSourceStream
     *            - input stream to retrieve the xml content from
     * @param xsltName
     *            - name of an xslt that has previously been registered
     * @return Writer containing the transformed xml, or null if the transformation failed
     */
    public Writer transform(InputStream xmlSourceStream, String xsltName) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSourceStream, xsltName });
        }

        if (xmlSourceStream == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_NULL_XML_SOURCE_STREAM", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_SOURCE_STREAM"));
        }

        // create a new Source to transform
        Source xmlSource = new StreamSource(xmlSourceStream);

        // transformed content
        Writer result = null;

        // A TransformerException yields null. An unregistered xsltName still throws
        // IllegalArgumentException.
        try {
            result = transform(xmlSource, xsltName);
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_TRANSFORMING_XML_STREAM", Locale.US,
                        new Object[] { xsltName }));
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return result;
    }

    /**
     * Transforms the specified XML content using a previously registered xslt's name
     * 
     * @param xmlSource
     *            the xml source to transform
     * @param xsltName
     *            name of an xslt that has previously been registered
     * @return Writer containing the transformed xml
     * @throws TransformerException
     */
    private Writer transform(Source xmlSource, String xsltName) throws TransformerException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSource, xsltName });
        }

        // transformed xml result target
        StringWriter transformedXML = new StringWriter();

        // get the the cached Templates object
        Templates template = xsltsCache.get(xsltName);

        // An unregistered name, including a null one, throws IllegalArgumentException. That is
        // unchecked and not a TransformerException, so it passes straight through the public
        // transform(..., String xsltName) wrappers instead of turning into their null return.
        if (template == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_NOT_REGISTERED", Locale.US, new Object[] { xsltName }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NOT_REGISTERED", xsltName));
        }

        // use the templates object to create a new transformer
        Transformer transformer = template.newTransformer();

        // set the transformer to indent the output XML
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // This property is qualified with a namespace. A processor that does not support it
        // ignores it instead of throwing. The value 2 means two spaces per nesting level: an
        // element two levels below the root starts with 4 spaces.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

        // transform the xml
        transformer.transform(xmlSource, new StreamResult(transformedXML));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        // The whole result is held in memory in the StringWriter. Callers get the text through
        // toString() on the returned Writer.
        return transformedXML;
    }

    /**
     * Transforms the specified XML content using the specified xslt
     * 
     * @param xmlSrc
     *            - xml source file
     * @param xslt
     *            - xsl file
     * @return Writer stream of the transformed xml
     */
    public Writer transform(File xmlSrc, File xslt) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()");
        }

        if (xmlSrc == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("XSLT_NULL_XML_FILE",
                        Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_FILE"));
        }

        if (!xmlSrc.exists()) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_XML_SOURCE_DOES_NOT_EXIST", Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_XML_SOURCE_DOES_NOT_EXIST",
                    xmlSrc.getName()));
        }

        if (xslt == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName() + LocalizedStringFetcher.getString("XSLT_NULL_XSL_FILE",
                        Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XSL_FILE"));
        }

        if (!xslt.exists()) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(XSLTransformer.class.getName()
                        + LocalizedStringFetcher.getString("XSLT_FILE_DOES_NOT_EXIST", Locale.US,
                                new Object[] { xslt.getName() }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_FILE_DOES_NOT_EXIST",
                    xslt.getName()));
        }

        // transformed content
        Writer transformedXML = null;

        // Both sources are built from Files, so each one gets its file location as the base for
        // relative references.
        Source xmlSource = new StreamSource(xmlSrc);
        Source xsltSource = new StreamSource(xslt);

        try {
            // TransformerConfigurationException is a subclass of TransformerException, so it has
            // to be caught first. Swapping the two catch blocks makes the second one unreachable
            // and the code no longer compiles. Unlike the registered-name variants, both failures
            // here end in IllegalArgumentException rather than a null return.
            transformedXML = transform(xmlSource, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_FILE", Locale.US,
                        new Object[] { xslt.getAbsolutePath() }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_FILE",
                    xslt.getAbsolutePath()));
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("XSLT_ERROR_TRANSFORMING_XML_FILE", Locale.US,
                        new Object[] { xmlSrc.getAbsolutePath(), xslt.getAbsolutePath() }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_ERROR_TRANSFORMING_XML_FILE",
                    xmlSrc.getAbsolutePath(), xslt.getAbsolutePath()));

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return transformedXML;
    }

    /**
     * Transforms the specified XML content directly from a reader using the specified xslt
     * 
     * @param xmlSrc
     *            - reader containing the xml source
     * @param xslt
     *            - reader containing the xslt
     * @return Writer stream of the transformed xml
     */
    public Writer transform(Reader xmlSrc, Reader xslt) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSrc, xslt });
        }

        if (xmlSrc == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("NULL_XSLT_FILE", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_SOURCE_FILE"));
        }

        if (xslt == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("NULL_XSLT_FILE", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_XSLT_FILE"));
        }

        // transformed content
        Writer transformedXML = null;

        // Reader sources carry no system id, so relative includes or document() calls in either
        // input have no base to resolve against.
        Source xmlSource = new StreamSource(xmlSrc);
        Source xsltSource = new StreamSource(xslt);

        try {
            transformedXML = transform(xmlSource, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_READER", Locale.US,
                        new Object[] { xslt }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_READER",
                    xslt));
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_TRANSFORMING_XSLT_FILE", Locale.US, new Object[] {
                        xmlSrc, xslt }));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_TRANSFORMING_XSLT_FILE", xmlSrc,
                    xslt));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return transformedXML;
    }

    /**
     * Transforms the specified XML content directly from an input stream using the specified xslt
     * 
     * @param xmlSrcStream
     *            - input stream containing the XML to transform
     * @param xsltStream
     *            - input stream containing the XSL to transform with
     * @return Writer stream containing the transformed XML
     */
    public Writer transform(InputStream xmlSrcStream, InputStream xsltStream) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(XSLTransformer.class.getSimpleName(), "transform()", new Object[] { xmlSrcStream, xsltStream });
        }

        if (xmlSrcStream == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("XSLT_NULL_XML_SOURCE_STREAM", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_NULL_XML_SOURCE_STREAM"));
        }

        if (xsltStream == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("NULL_XSLT_STREAM", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_XSLT_STREAM"));
        }

        // transformed content
        Writer transformedXML = null;

        Source xmlSource = new StreamSource(xmlSrcStream);
        Source xsltSource = new StreamSource(xsltStream);

        try {
            // Neither stream is closed here, and both remain owned by the caller.
            transformedXML = transform(xmlSource, xsltSource);
        } catch (TransformerConfigurationException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_STREAM", Locale.US));
            }

            throw new IllegalArgumentException(
                    LocalizedStringFetcher.getString("ERROR_CREATING_XSLT_TRANSFORM_STREAM"));
        } catch (TransformerException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("XSLT_ERROR_TRANSFORMING_XML_STREAM", Locale.US));
            }

            throw new IllegalArgumentException(LocalizedStringFetcher.getString("XSLT_ERROR_TRANSFORMING_XML_STREAM"));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(XSLTransformer.class.getSimpleName(), "transform()");
        }

        return transformedXML;
    }

    /**
     * Transforms the specified XML content using the specified xslt
     * 
     * @param xmlSource
     *            - the source
     * @param xsltSource
     *            - the transform
     * @return Writer containing the transformed xml
     * @throws TransformerException
     */
    private Writer transform(Source xmlSource, Source xsltSource) throws TransformerException {

        // transformed xml result target
        StringWriter transformedXML = new StringWriter();

        // The xslt is compiled again on every call and nothing is cached. For a stylesheet used
        // repeatedly, registerXSLT followed by transform(..., String) avoids the recompilation.
        Transformer transformer = transformerFactory.newTransformer(xsltSource);

        // Same indentation as the registered-name path, so output looks the same whichever
        // transform variant is used.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        
        // transform the xml
        transformer.transform(xmlSource, new StreamResult(transformedXML));

        return transformedXML;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    public static void main(String[] args) throws IOException {
    }
}
