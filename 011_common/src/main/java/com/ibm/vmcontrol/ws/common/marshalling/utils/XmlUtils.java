package com.ibm.vmcontrol.ws.common.marshalling.utils;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.io.StringWriter;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Utility methods for working with XML objects, mostly DOM related code.
 */
public class XmlUtils
{
	// static class variables
	private static TransformerFactory transformerFactory =  TransformerFactory.newInstance();
	
	private static final Logger logger = Activator.getLogger();

	/**
	 * Create and add an element named elementName to the given element.
	 * Set the element's text contents to the given value.
	 * 
	 * @param document Document to add the element to.
	 * @param parent Parent element
	 * @param elementName Name of the element to add.
	 * @param textValue Element's contents.
	 */
	public static Element addTextElement(Document document, Element parent, String elementName, String textValue, Locale locale)
	{
		// A null document or parent is a caller error and throws; the log text is always US
		// English while the exception text uses the caller's locale.
		if(document == null || parent == null)
		{
			// Cannot add an element without the document to relate it to
			if(logger.isLoggable(Level.SEVERE))
				logger.severe(XmlUtils.class.getName() + LocalizedStringFetcher.getString("XML_UTIL_NULL_DOCUMENT", Locale.US, new Object[]{document, parent}));
			throw new IllegalArgumentException( LocalizedStringFetcher.getString("XML_UTIL_NULL_DOCUMENT", locale, true, new Object[]{document, parent}) );
		}
		
		// A local copy is used so the placeholder can be swapped in without reassigning the
		// parameter.
		String lTextValue = textValue;
		
		// Null element name is invalid
		if(elementName == null)
		{
			// A null element name does not throw; nothing is added and null is returned, so
			// callers must allow for a null result.
			if(logger.isLoggable(Level.FINE))
			{
				String[] strings = new String[]{elementName, lTextValue};
				logger.fine(LocalizedStringFetcher.getString("XML_UTIL_NULL_ELEMENT_NAME", Locale.US, strings));
			}
			return null;
		}
	
		// The literal text "null", which string concatenation produces for a null reference, is
		// handled like a missing value. Such a value is never written out as the four letters.
		if(lTextValue == null || lTextValue.equals("null")) {
			if(logger.isLoggable(Level.FINER))
				logger.finer(LocalizedStringFetcher.getString("XML_UTIL_NULL_VALUE", Locale.US, new Object[]{elementName, LocalizedStringFetcher.getString("UndefinedCapabilityValue", Locale.US)}));
			// A missing value is written as the localized undefined capability value.
			lTextValue = LocalizedStringFetcher.getString("UndefinedCapabilityValue", locale);
		}	
		
        // The DOM createElement call throws a DOMException for a name that is not a legal XML
        // name. The element is attached to the parent before its text is set.
        Element textElement = document.createElement(elementName);
        parent.appendChild(textElement);

        Text text = document.createTextNode(lTextValue);
        textElement.appendChild(text);
        return textElement;
	}
	
	/**
	 * Create and add an element named elementName to the given element.
	 * Set the element's text contents to the given value.
	 * 
	 * @param document Document to add the element to.
	 * @param parent Parent element
	 * @param elementName Name of the element to add.
	 * @param value Element's contents.
	 */
	public static Element addTextElement(Document document, Element parent, String elementName, long value, Locale locale)
	{
		// Long concatenation gives the plain decimal form, e.g. 42 becomes "42", so this overload
		// never reaches the missing-value branch.
		return XmlUtils.addTextElement(document, parent, elementName, (value + ""), locale);
	}
	
	/**
	 * Create and add an element named elementName to the given element.
	 * Set the element's text contents to the given value.
	 * 
	 * @param document Document to add the element to.
	 * @param parent Parent element
	 * @param elementName Name of the element to add.
	 * @param value Element's contents.
	 */
	public static Element addTextElement(Document document, Element parent, String elementName, float value, Locale locale)
	{
		// Float concatenation uses Float.toString, e.g. 1.5f becomes "1.5", 1e10f becomes "1.0E10"
		// and NaN becomes "NaN".
		return XmlUtils.addTextElement(document, parent, elementName, (value + ""), locale);
	}
	
	/**
	 * Adds the element value to the given element name.
	 * 
	 * @param document Document to add the element value to.
	 * @param element The element to obtain the value.
	 * @param value The value of the element.
	 */
	public static void addElementValue(Document document, Element element, String value, Locale locale)
	{
		// This has the same null rule as addTextElement: a null document or element throws rather
		// than returning.
		if(document == null || element == null)
		{
			// Cannot add an element without the document and element to relate them to
			if(logger.isLoggable(Level.SEVERE)) 
				logger.severe(XmlUtils.class.getName() + LocalizedStringFetcher.getString("XML_UTIL_NULL_DOCUMENT", Locale.US, new Object[]{document, element}));
			throw new IllegalArgumentException( LocalizedStringFetcher.getString("XML_UTIL_NULL_DOCUMENT", locale, true, new Object[]{document, element}) );
		}
	
		String lTextValue = value;
		
		if(lTextValue == null || lTextValue.equals("null")) {
			if(logger.isLoggable(Level.FINER))
				logger.finer(LocalizedStringFetcher.getString("XML_UTIL_NULL_VALUE", Locale.US, new Object[]{element, LocalizedStringFetcher.getString("UndefinedCapabilityValue", locale)}));
			// A missing value is written as the localized undefined capability value.
			lTextValue = LocalizedStringFetcher.getString("UndefinedCapabilityValue", locale);
		}
		
        // The text node is appended, not set, so existing children stay. Calling this twice on one
        // element gives two adjacent text nodes.
        Text text = document.createTextNode(lTextValue);
        element.appendChild(text);
	}
	
	/**
	 * Adds the element value to the given element name.
	 * 
	 * @param document Document to add the element value to.
	 * @param element The element to obtain the value.
	 * @param value The value of the element.
	 */
	public static void addElementValue(Document document, Element element, long value, Locale locale)
	{
		XmlUtils.addElementValue(document, element, (value + ""), locale);
	}
	
	/**
	 * Adds the element value to the given element name.
	 * 
	 * @param document Document to add the element value to.
	 * @param element The element to obtain the value.
	 * @param value The value of the element.
	 */
	public static void addElementValue(Document document, Element element, float value, Locale locale)
	{
		XmlUtils.addElementValue(document, element, (value + ""), locale);
	}
	
	/**
	 * Removes the child's element under the given element with the given name.
	 * 
	 * @param parameterElement The element to find the child element under.
	 * @param nodeName The name of the child element to remove.
	 */
	public static void removeElement(Element parameterElement, String nodeName)
	{
		// Only direct children are compared by node name, and every match is removed, not just the
		// first. A null name matches nothing.
		NodeList children = parameterElement.getChildNodes();
		for(int i=0; i<children.getLength(); i++)
		{
			Node child = children.item(i);
			if(child.getNodeName().equals(nodeName))
			{
				parameterElement.removeChild(child);
				// the node list is live, so the next child has moved to index i
				i--;
			}
		}
	}
	
	/**
	 * Instanciate a new XML DOM document builder to create an empty Document
	 * @return a new DOM document.
	 */
	public static Document newDocument()
	{
		// A new factory is created on each call. If a builder cannot be configured, null is
		// returned instead of throwing, so callers must check for it.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder;
		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_CREATING_DOM_BUILDER", Locale.US));
			if(logger.isLoggable(Level.SEVERE)) logger.log(Level.SEVERE, e.getMessage());
			return null;
		}
		Document document = documentBuilder.newDocument();
		return document;
	}	
	
	/**
	 * Unmarshal text. A null return value indicates that this does not look 
	 * like text node. An empty string indicates an empty string in XML.
	 * 
	 * @param textNode the node holding the text
	 * @return the text, or null if the node is not a text node
	 */
	public static String unmarshalText(Node textNode) {
		Node targetNode = null;
		// Only the first child is inspected, e.g. for <a>x<!--c-->y</a> the result is "x". A node
		// with no children is tested itself, so an empty <a/> yields null.
		if (textNode.hasChildNodes()) {
			NodeList nodes = textNode.getChildNodes();

			if (nodes.getLength() < 1)
				return "";
			else {
				targetNode = nodes.item(0);
			}
		} else {
			targetNode = textNode;
		}

		// A first child that is a CDATA section has type CDATA_SECTION_NODE, not TEXT_NODE, so it
		// also yields null.
		if (targetNode.getNodeType() != Node.TEXT_NODE)
			return null;

		Text text = (Text) targetNode;
		return text.getData();
	}
	
	/**
	 * Writes the given DOM node to a String and
	 * returns it. The output will be formatted
	 * with indents.
	 * 
	 * @param node the node to write
	 * @return the XML text of the node
	 */
	public static String toString(Node node) 
	throws TransformerConfigurationException, TransformerException
	{
		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		// Transformer instances are not thread-safe, so a new one is made for each call.
		Transformer transformer = transformerFactory.newTransformer();
		// The indent width depends on the XSLT processor. OMIT_XML_DECLARATION is not set, so the
		// output starts with an XML declaration.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		DOMSource source = new DOMSource(node);
		
		transformer.transform(source, result);
		String xmlString = sw.toString();
		
		return xmlString;
	}

	
	/**
	 * @return A copyright notice.
	 */
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
