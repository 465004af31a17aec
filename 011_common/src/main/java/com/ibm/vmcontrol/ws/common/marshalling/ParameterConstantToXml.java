/*
 * Converts a constant parameter into a "constant" element whose value is all text found in the
 * parameter's DOM element, joined in document order, with no rules or extra children.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParameterConstantToXml extends SingleElementParameterToXmlConverter {
	public ParameterConstantToXml(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	protected Element addAdditionalElements(Element root, Parameter parameter) {
		return null;
	}

	@Override
	protected void addRules(Element rules, Parameter parameter) {
	}

	@Override
	protected String getType() {
		return "constant";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterConstant constantParameter = (ParameterConstant) parameter;

		Element element = constantParameter.getValue();
		// A missing element gives an empty value.
		if (element == null) {
			return "";
		}
		String currentValue = getNodeValue(element);
		return "" + currentValue;
	}

	/**
	 * Walks the tree depth-first. Text nodes go through XmlUtils.unmarshalText; elements
	 * concatenate their children's results. Every other node type, including CDATA sections and
	 * comments, gives "". Example: <a>x<b>y</b><!--c--></a> gives "xy".
	 */
	private String getNodeValue(Node node) {

		if (node.getNodeType() == Node.TEXT_NODE) {
			return XmlUtils.unmarshalText(node);
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			StringBuilder buf = new StringBuilder();
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				buf.append(getNodeValue(children.item(i)));
			}
			return buf.toString();
		}

		return "";
	}

}
