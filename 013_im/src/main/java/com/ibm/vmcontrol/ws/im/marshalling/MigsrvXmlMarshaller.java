/*
 * Writes a Migsrv as an XML document with a "migsrv" root carrying a uri attribute and UUID and
 * description text elements. When includeDetails is set, it also adds a properties element holding
 * one property child, with name and value, per entry. Each call rebuilds the inherited document
 * with initDocument, serializes it with XmlUtils.toString and appends the text to the writer.
 * Transformer or write failures are logged with the UUID and wrapped in MarshallingException.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.XmlMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

public class MigsrvXmlMarshaller extends XmlMarshaller<Migsrv> {

    private Logger logger = Activator.getLogger();
    /**
     * The one-argument constructor leaves this false, so properties are left out;
     * MigsrvJsonMarshaller passes true.
     */
    private boolean includeDetails;
    private Locale locale;

    public MigsrvXmlMarshaller(Locale locale) {
        this.locale = locale;
    }

    public MigsrvXmlMarshaller(boolean includeDetails, Locale locale) {
        this.locale = locale;
        this.includeDetails = includeDetails;
    }

    /**
     * Writes the xml representation of the <code> Migsrv </code> to the given writer.
     */
    @Override
    public void marshal(Migsrv srv, Writer outputWriter) throws MarshallingException {
        initDocument(); // this will create a new XML DOM

        // document is an inherited instance field reused by every call, so initDocument must run
        // before this. A DOM Document accepts only one root element, so appending a second root
        // would fail.
        Element srvRoot = document.createElement("migsrv");

        srvRoot.setAttribute("uri", srv.getUri());
        this.document.appendChild(srvRoot);

        XmlUtils.addTextElement(document, srvRoot, "UUID", srv.getUUID(), locale);

        XmlUtils.addTextElement(document, srvRoot, "description", srv.getDescription(), locale);

        // if includeDetails is true, then generate XML for properties
        // associated with the migsrv
        if (includeDetails) {
            Element propertiesElement = document.createElement("properties");
            srvRoot.appendChild(propertiesElement);
            // Example: one property named cpu with value 2 yields
            // <properties><property><name>cpu</name><value>2</value></property></properties>.
            List<Property> props = srv.getProperties();
            for (Property prop : props) {
                Element propertyElement = document.createElement("property");
                propertiesElement.appendChild(propertyElement);
                XmlUtils.addTextElement(document, propertyElement, "name", prop.getName(), locale);
                XmlUtils.addTextElement(document, propertyElement, "value", prop.getValue(), locale);
            }
        }

        String xmlString = null;

        try {

            // Serialization can raise either transformer exception, and writing can raise
            // IOException; all three are logged with the same key and the server UUID.
            xmlString = XmlUtils.toString(document);

            outputWriter.append(xmlString);

        } catch (TransformerConfigurationException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_MIGSRV_XML", srv.getUUID()));
            throw new MarshallingException(e);

        } catch (TransformerException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_MIGSRV_XML", srv.getUUID()));
            throw new MarshallingException(e);

        } catch (IOException e) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHALLING_MIGSRV_XML", srv.getUUID()));
            throw new MarshallingException(e);
        }

    }

    public static void main(String[] args) throws com.ibm.vmcontrol.ws.common.exceptions.MarshallingException {

    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
