/*
 * Base for unmarshallers that parse XML from a reader into a DOM held in document, which
 * subclasses read after calling parse. One DocumentBuilder is configured once in the static
 * initializer and shared by all instances, so parse locks on the class while using it. XInclude
 * processing is off and entity references are left unexpanded.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XmlUnmarshaller<T> implements Unmarshaller<T> {
    private static DocumentBuilderFactory documentBuilderFactory;
    private static DocumentBuilder documentBuilder;

    protected Document document;

    private static Logger logger;

    static {
        try {

            // The logger is set first so the catch block below can use it.
            logger = Activator.getLogger();
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // Reject DOCTYPE declarations so external entities are never resolved
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            documentBuilderFactory.setXIncludeAware(false);
            documentBuilderFactory.setExpandEntityReferences(false);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();

        } catch (ParserConfigurationException e) {
            // On a configuration failure the error is only logged; documentBuilder stays unset and
            // no exception leaves the initializer.
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_CREATING_DOM_BUILDER", Locale.US));
                logger.log(Level.SEVERE, e.getMessage());
            }
        }
    }

    protected final void parse(Reader xml) throws UnmarshallingException {
        try {
            // DocumentBuilder instances are not thread-safe, so every parse in every subclass goes
            // through this one lock.
            synchronized (XmlUnmarshaller.class) {
                this.document = documentBuilder.parse(new InputSource(xml));
            }
        } catch (SAXException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_PARSING_XML_READER", Locale.US), e);
            }
            // Both parse and read failures are logged with US text and rethrown wrapped, and
            // document keeps the value it had before the call.
            throw new UnmarshallingException(e);
        } catch (IOException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_PARSING_XML_READER", Locale.US), e);
            }
            throw new UnmarshallingException(e);
        }
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_XML_TYPE;
    }
}
