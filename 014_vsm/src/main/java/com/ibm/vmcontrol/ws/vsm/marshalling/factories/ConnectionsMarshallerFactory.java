package com.ibm.vmcontrol.ws.vsm.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.ConnectionsJsonMarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Picks the Connections marshaller for a response media type. Each call returns a new instance.
 */
public class ConnectionsMarshallerFactory {

	/**
	 * @param mediaType
	 * @return a specific Marshaller object based on the media type specified
	 */
	public static Marshaller<Connections> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			return new ConnectionsJsonMarshaller();
		}
		else {
			// Any other media type yields null, so callers must check.
			return null;
		}
	}
}
