/*
 * Picks the marshaller for a Migsrvs collection by media type, and supports only JSON and plain
 * text. A null type throws a localized IllegalArgumentException. Unlike the single-item factory,
 * XML requests are not handled and fall through to null along with every other unmatched type.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.MigsrvsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * The Class MigsrvsMarshallerFactory.
 */
public class MigsrvsMarshallerFactory {

    /**
     * For media type.
     * 
     * @param mediaType
     *        the media type
     * @param locale
     *        the locale
     * 
     * @return the marshaller<migsrvs>
     */
    public static Marshaller<Migsrvs> forMediaType(MediaType mediaType, Locale locale) {

        if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
            // The locale is handed on to the JSON marshaller as well as being used for the error
            // message above.
            return new MigsrvsJsonMarshaller(locale);
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // Raw-type cast so the untyped TextMarshaller can be returned as Marshaller<Migsrvs>.
            return (Marshaller) new TextMarshaller();
        } else {
            // Callers get null rather than an exception for application/xml, text/xml or any
            // parameterized variant of the supported types.
            return null;
        }
    }

    /**
     * Returns the legal notice text.
     * 
     * @return the string
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
