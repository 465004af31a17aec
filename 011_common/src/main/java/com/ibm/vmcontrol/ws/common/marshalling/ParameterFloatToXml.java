/*
 * Converts a float parameter into a "float" element holding its current value. Rules are added as
 * max, min and increment children. There are no extra child elements.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterFloatToXml extends SingleElementParameterToXmlConverter {
	private final Logger logger = Activator.getLogger();

	public ParameterFloatToXml(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	protected Element addAdditionalElements(Element root, Parameter parameter) {
		return null;
	}

	@Override
	protected void addRules(Element rules, Parameter parameter) {
		ParameterFloat floatParameter = (ParameterFloat) parameter;

		// The three rules are added in order. If one fails, the ones already added stay and the
		// rest are skipped.
		try {
			XmlUtils.addTextElement(document, rules, "max", floatParameter.getMax(), locale);
			XmlUtils.addTextElement(document, rules, "min", floatParameter.getMin(), locale);
			XmlUtils.addTextElement(document, rules, "increment", floatParameter.getIncrement(), locale);
		} catch (NumberFormatException nfe) {
			// If we fail getting rules just keep going.
		} catch (Exception e) {
			String param = floatParameter.getLabel();
			if (param == null || param.length() == 0) {
				param = floatParameter.getDescription();
			}
			if(logger.isLoggable(Level.SEVERE)){
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPS_ELEMENT", Locale.US, new Object[] {
						param, parameter.getClass().getSimpleName(), e }));
			}
		}
	}

	@Override
	protected String getType() {
		return "float";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterFloat floatParameter = (ParameterFloat) parameter;

		float currentValue = floatParameter.getValue();
		// Uses Java's float-to-string form: 2.0f gives "2.0", and large values use exponent form,
		// e.g. 1.0E10.
		return "" + currentValue;
	}
}
