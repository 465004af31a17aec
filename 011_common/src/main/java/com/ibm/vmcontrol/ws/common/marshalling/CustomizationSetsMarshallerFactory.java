package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.CustomizationSets;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Creates marshallers for converting CustomizationSets domain objects to a required media type.
 * 
 */
public class CustomizationSetsMarshallerFactory {
	private static final Logger logger = Activator.getLogger();
	
	/**
	 * Returns a Marshaller that can convert CustomizationSets domain objects to a required media type.
	 * 
	 * @param mediaType
	 *            media type of the required marshaller.
	 * @return marshaller. <code>null</code> if no marshaller can be found for the required
	 *         media type.
	 */
	public static Marshaller<CustomizationSets> forMediaType(MediaType mediaType, Locale locale) {
		// The log message is always US English, but the thrown message uses the caller's locale.
		if (mediaType == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(CustomizationSetsMarshallerFactory.class.getName()
						+ LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE",Locale.US));
			}
			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale, true));
		}

		// MediaType.equals compares parameters too, so a type such as JSON with a charset
		// parameter falls through and gets null.
		if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
			return new CustomizationSetsJsonMarshaller(locale);
		} else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			return new TextMarshaller<CustomizationSets>();
		} else {
			// Unsupported types return null rather than throwing; callers must check.
			return null;
		}
	}
}
