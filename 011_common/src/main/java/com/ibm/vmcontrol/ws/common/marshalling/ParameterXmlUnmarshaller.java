/*
 * Reads an XML document of flat elements into a list of simple parameters. unmarshal first calls
 * the inherited parse, which stores the DOM, and then walks the root's direct children. For
 * example, <p><Name>vm1</Name><Size></Size></p> gives one parameter named name with value vm1, if
 * that is the text XmlUtils reads. Size is dropped because its value is empty.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterFactory;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParameterXmlUnmarshaller extends XmlUnmarshaller<List<Parameter>> {
    private final Logger logger = Activator.getLogger();
    /**
     * Locale for the message in the thrown exception; the log line in this class uses US English
     * instead.
     */
    private Locale locale;

    public ParameterXmlUnmarshaller(Locale locale) {
        this.locale = locale;
    }

    @Override
    public List<Parameter> unmarshal(Reader source) throws UnmarshallingException {
        parse(source);
        return processDocument();
    }

    private List<Parameter> processDocument() throws UnmarshallingException {

        // Get the Document
        Document doc = getDocument();

        if (doc == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(ParameterXmlUnmarshaller.class.getName()
                        + LocalizedStringFetcher.getString("ERR_INVALID_DOM", Locale.US));
            }
            throw new UnmarshallingException(new UnmarshallingException(LocalizedStringFetcher.getString(
                    "ERR_INVALID_DOM", locale, true)));
        }

        Node rootNode = doc.getDocumentElement();

        NodeList nodes = rootNode.getChildNodes();
        List<Parameter> paramList = new ArrayList<Parameter>();

        // Only element children are turned into parameters; whitespace text, comments and other
        // node types between them are skipped, and deeper descendants do not become parameters of
        // their own.
        for (int i = 0; i < nodes.getLength(); i++) {

            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String value = XmlUtils.unmarshalText(node);
                if (!value.equals("")) {
                    // The element name is lowercased with the default locale before it becomes the
                    // parameter name, so Name and NAME give the same name.
                    Parameter newSimpleParameter = ParameterFactory.newSimpleParameter(node
                            .getNodeName().toLowerCase(), value);
                    paramList.add(newSimpleParameter);
                }
            }
        }

        return paramList;
    }

}
