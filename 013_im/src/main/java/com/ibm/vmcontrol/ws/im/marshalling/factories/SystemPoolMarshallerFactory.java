package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.SystemPoolJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * The Class that returns the marshaller depending on the media type.
 */
public class SystemPoolMarshallerFactory {

    /**
     * For media type.
     *
     * @param mediaType the media type
     * @param locale
     * @return the marshaller
     */
    public static Marshaller<SystemPool> forMediaType(MediaType mediaType, Locale locale) {

        // A null media type throws with a localized message, while an unmatched type returns null.
        if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {            
            // The JSON marshaller takes no locale, so the locale is used only for the null-type
            // error message.
            return new SystemPoolJsonMarshaller();
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // Through the raw cast the return is an unchecked conversion to
            // Marshaller<SystemPool>.
            return (Marshaller) new TextMarshaller();
        } else {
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
