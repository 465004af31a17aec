/*
 * Returns a marshaller for a single Repository based on the media type. JSON and plain text are
 * the only supported types, a null type raises a localized IllegalArgumentException, and anything
 * else returns null.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.RepositoryJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Repository;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

public class RepositoryMarshallerFactory {

    /**
     * The locale reaches only the error lookup; RepositoryJsonMarshaller is built without it.
     */
    public static Marshaller<Repository> forMediaType(MediaType mediaType, Locale locale) {

        if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
            return new RepositoryJsonMarshaller();
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // The unchecked raw cast lets the untyped TextMarshaller stand in for
            // Marshaller<Repository>.
            return (Marshaller) new TextMarshaller();
        } else {
            // Unmatched types, including XML and parameterized JSON, produce null rather than an
            // exception.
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
