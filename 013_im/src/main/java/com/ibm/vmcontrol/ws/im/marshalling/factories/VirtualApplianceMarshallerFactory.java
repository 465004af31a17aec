/*
 * Chooses the marshaller that turns one VirtualAppliance into a response body. Either XML media
 * type gets an XML marshaller and JSON gets a JSON marshaller, both built with the caller's
 * locale, while plain text gets a generic text marshaller. Any other type yields null, and a null
 * type raises IllegalArgumentException with a message in that locale.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.VirtualApplianceJsonMarshaller;
import com.ibm.vmcontrol.ws.im.marshalling.VirtualApplianceXmlMarshaller;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class VirtualApplianceMarshallerFactory {

	/**
	 * 
	 * @param mediaType
	 * @return a specific Marshaller object based on the media type specified
	 */
	public static Marshaller<VirtualAppliance> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		// MediaType.equals also compares parameters, so a type carrying a charset parameter
		// matches none of these branches and ends in null.
		if (MediaType.APPLICATION_XML_TYPE.equals(mediaType) ||
			MediaType.TEXT_XML_TYPE.equals(mediaType)) {
			return new VirtualApplianceXmlMarshaller(locale);
		}
		else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			return new VirtualApplianceJsonMarshaller(locale);
		}
		else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new TextMarshaller<VirtualAppliance>();
		}
		else {
			return null;
		}
	}
}
