/*
 * Chooses the marshaller for a VirtualAppliances collection by media type. Only JSON and plain
 * text are supported, so an XML type yields null like any other unlisted type. A null type raises
 * IllegalArgumentException with a message localized for the given locale.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.VirtualAppliancesJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class VirtualAppliancesMarshallerFactory {

	public static Marshaller<VirtualAppliances> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			// Unlike the single-appliance JSON marshaller, this one is built without the locale.
			return new VirtualAppliancesJsonMarshaller();
		}
		else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new TextMarshaller<VirtualAppliances>();
		}
		else {
			return null;
		}
	}
}
