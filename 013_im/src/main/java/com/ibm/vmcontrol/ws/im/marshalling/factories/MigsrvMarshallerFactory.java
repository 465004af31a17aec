/*
 * Picks the marshaller for a single Migsrv from the requested media type. application/xml and
 * text/xml both get the XML marshaller, application/json gets the JSON one, and text/plain gets a
 * generic TextMarshaller. A null media type is rejected with a localized IllegalArgumentException,
 * and any other type yields null, which callers must check for.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.MigsrvJsonMarshaller;
import com.ibm.vmcontrol.ws.im.marshalling.MigsrvXmlMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * The Class MigsrvMarshallerFactory.
 */
public class MigsrvMarshallerFactory {

    /**
     * For media type.
     * 
     * @param mediaType
     *        the media type
     * @param locale
     *        the locale
     * 
     * @return the marshaller<migsrv>
     */
    public static Marshaller<Migsrv> forMediaType(MediaType mediaType, Locale locale) {

        if (mediaType == null) {
            // The error text is looked up for the caller's locale.
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_XML_TYPE.equals(mediaType) || MediaType.TEXT_XML_TYPE.equals(mediaType)) {
            return new MigsrvXmlMarshaller(true, locale);
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
            return new MigsrvJsonMarshaller(locale);
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // The raw-type cast lets a TextMarshaller be returned where Marshaller<Migsrv> is
            // expected, as an unchecked conversion.
            return (Marshaller) new TextMarshaller();
        } else {
            // MediaType.equals also compares parameters, so application/json;charset=UTF-8 does
            // not match the JSON constant and ends up here.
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
