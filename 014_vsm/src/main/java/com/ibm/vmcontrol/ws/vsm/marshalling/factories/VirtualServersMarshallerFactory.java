package com.ibm.vmcontrol.ws.vsm.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.VirtualServersJsonMarshaller;
import com.ibm.vmcontrol.ws.vsm.marshalling.VirtualServersTextMarshaller;
import com.ibm.vmcontrol.ws.vsm.marshalling.VirtualServersXmlMarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Picks the VirtualServers marshaller for a response media type. Each call returns a new instance.
 */
public class VirtualServersMarshallerFactory {

	/**
	 * @param mediaType
	 * @return a specific Marshaller object based on the media type specified
	 */
	public static Marshaller<VirtualServers> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		if (MediaType.APPLICATION_XML_TYPE.equals(mediaType) ||
			MediaType.TEXT_XML_TYPE.equals(mediaType)) {
			return new VirtualServersXmlMarshaller(locale);
		}
		else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			return new VirtualServersJsonMarshaller(locale);
		}
		else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new VirtualServersTextMarshaller();
		}
		else {
			// Any other media type yields null, so callers must check.
			return null;
		}
	}
}
