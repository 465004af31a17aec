/*
 * Chooses the marshaller for a Workloads collection: JSON or plain text only, so any XML type
 * returns null like every other unlisted type. A null type raises IllegalArgumentException with a
 * localized message.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.WorkloadsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Workloads;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class WorkloadsMarshallerFactory {

	public static Marshaller<Workloads> forMediaType(final MediaType mediaType, final Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		}

		if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			// Built without a locale, unlike the single-workload marshallers.
			return new WorkloadsJsonMarshaller();
		}
		else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new TextMarshaller<Workloads>();
		}
		else {
			return null;
		}
	}
}
