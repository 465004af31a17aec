package com.ibm.vmcontrol.ws.im.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.TargetsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.marshalling.TargetsXmlMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Targets;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * This class is responsible for returning the appropriate Marshaller depending on the REST media type.
 *
 */
public class TargetsMarshallerFactory {

    /**
     * For media type.
     *
     * @param mediaType the media type
     * @param locale
     * @return the marshaller<targets>
     */
    public static Marshaller<Targets> forMediaType(MediaType mediaType, Locale locale) {

        // A null media type throws with a localized message, while an unmatched type returns null.
        if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
        } else if (MediaType.APPLICATION_XML_TYPE.equals(mediaType) || MediaType.TEXT_XML_TYPE.equals(mediaType)) {
            // application/xml and text/xml share one marshaller, and both XML and JSON receive the
            // locale.
            return new TargetsXmlMarshaller(locale);
        } else if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType)) {
            return new TargetsJsonMarshaller(locale);
        } else if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
            // The raw cast makes the conversion to Marshaller<Targets> unchecked, so the compiler
            // does not verify it.
            return (Marshaller) new TextMarshaller();
        } else {
            // MediaType.equals compares parameters too, so for example
            // application/json;charset=UTF-8 returns null.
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
