/*
 * Returns a marshaller for a Repositories collection according to the request's media type.
 * application/json gets a RepositoriesJsonMarshaller, text/plain a TextMarshaller, and a null type
 * a localized IllegalArgumentException. Every other type, XML included, yields null.
 */
package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.RepositoriesJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Repositories;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * This class is responsible for returning the appropriate Marshaller depending on the REST media type.
 *
 */
public class RepositoriesMarshallerFactory {

    /**
     * The locale is used only for the null-type error message; neither returned marshaller is
     * given it.
     */
    public static Marshaller<Repositories> forMediaType(MediaType mediaType, Locale locale) {

        if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
            return new RepositoriesJsonMarshaller();
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // The raw cast is needed because TextMarshaller is not typed to Repositories.
            return (Marshaller) new TextMarshaller();
        } else {
            // Exact matching means a type such as application/json with a charset parameter also
            // returns null here.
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
