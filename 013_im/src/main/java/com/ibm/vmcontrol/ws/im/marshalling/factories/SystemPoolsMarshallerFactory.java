/*
 * Returns a marshaller for a SystemPools collection by media type. It supports only JSON and plain
 * text, throws a localized IllegalArgumentException for a null type, and returns null for every
 * other type.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.SystemPoolsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class SystemPoolsMarshallerFactory {

	/**
	 * The locale is used only to localize the null-type error.
	 */
	public static Marshaller<SystemPools> forMediaType(MediaType mediaType, Locale locale) {

		if (mediaType == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
		} else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {			
			return new SystemPoolsJsonMarshaller();
		} else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			// The raw-type cast lets the untyped TextMarshaller be returned as
			// Marshaller<SystemPools>.
			return (Marshaller) new TextMarshaller();
		} else {
			// MediaType.equals compares parameters too, so application/json;charset=UTF-8 also
			// lands here.
			return null;
		}
	}

	/**
	 * Returns the legal notice text.
	 *
	 * @return the notice
	 */
	static String copyright() {    
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
