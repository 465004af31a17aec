/*
 * Base for converters that report themselves as multi-element; it only passes document and locale
 * up.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import java.util.Locale;

import org.w3c.dom.Document;

public abstract class MultiElementParameterToXmlConverter extends ParameterToXmlConverter {

	public MultiElementParameterToXmlConverter(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	public boolean isMultiElement() {
		return true;
	}
}
