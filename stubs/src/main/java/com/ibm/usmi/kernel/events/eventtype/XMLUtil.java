/*
 * Stand-in for the host program's com.ibm.usmi.kernel.events.eventtype.XMLUtil (not available here):
 * parses XML documents.
 */
package com.ibm.usmi.kernel.events.eventtype;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XMLUtil {

    private XMLUtil() {
    }

    public static Document load(InputSource source) throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(source);
    }
}
