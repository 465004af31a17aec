/*
 * Chooses the marshaller that turns one Workload into a response body. Either XML media type gets
 * an XML marshaller and JSON gets a JSON marshaller, both carrying the caller's locale, while
 * plain text gets the generic text marshaller. Other types yield null, and a null type is rejected
 * with a localized message.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.WorkloadJsonMarshaller;
import com.ibm.vmcontrol.ws.im.marshalling.WorkloadXmlMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class WorkloadMarshallerFactory {

	/**
	 * 
	 * @param mediaType
	 * @return a specific Marshaller object based on the media type specified
	 */
	public static Marshaller<Workload> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		// Matching uses MediaType.equals, which also compares parameters, so for example
		// application/xml with a charset parameter falls through to null.
		if (MediaType.APPLICATION_XML_TYPE.equals(mediaType) ||
			MediaType.TEXT_XML_TYPE.equals(mediaType)) {
			return new WorkloadXmlMarshaller(locale);
		}
		else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			return new WorkloadJsonMarshaller(locale);
		}
		else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new TextMarshaller<Workload>();
		}
		else {
			return null;
		}
	}
}
