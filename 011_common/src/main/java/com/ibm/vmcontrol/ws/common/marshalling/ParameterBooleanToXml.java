/*
 * Converts a boolean parameter into a single "boolean" element carrying its current value, with no
 * rules and no extra children.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterBooleanToXml extends SingleElementParameterToXmlConverter {

	public ParameterBooleanToXml(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	protected Element addAdditionalElements(Element root, Parameter parameter) {
		// Null means this type adds no extra child element.
		return null;
	}

	@Override
	protected void addRules(Element rules, Parameter parameter) {
	}

	@Override
	protected String getType() {
		return "boolean";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterBoolean booleanParameter = (ParameterBoolean) parameter;

		boolean currentValue = booleanParameter.getValue();
		// The concatenation yields "true" or "false".
		return "" + currentValue;
	}

}
