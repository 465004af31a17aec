/*
 * Converts a byte-array parameter into a single "byteArray" element whose value is the bytes
 * decoded as UTF-8, with no rules or extra children.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterByteArrayToXml extends SingleElementParameterToXmlConverter {

	public ParameterByteArrayToXml(Document document, Locale locale) {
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
		return "byteArray";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterByteArray constantParameter = (ParameterByteArray) parameter;

		byte[] element = constantParameter.getValue();
		// A null array gives an empty value rather than an error.
		if (element == null) {
			return "";
		}
		try {
			// Bytes that are not valid UTF-8 do not throw here; this String constructor replaces
			// them with the replacement character.
			return new String(element, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			if(logger.isLoggable(Level.FINE)){
				// This branch returns an empty value and writes only a FINE log.
				logger.fine("byte array element not encoded in UTF-8. Property will not be returned.");
			}
			return "";
		}
	}
}
