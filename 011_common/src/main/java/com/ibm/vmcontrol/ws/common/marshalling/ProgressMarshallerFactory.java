package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.Progress;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Factory for {@link Marshaller}s that can represent {@link Progress} objects.
 */
public class ProgressMarshallerFactory
{
    private static final Logger logger = Activator.getLogger();

    /**
     * Get a marshaller class capable of writing this object in a given media type format.
     * 
     * @param mediaType MediaType of the marshaller
     * @param locale Current locale for the request
     * @return instance of the Marshaller that can be used to transform the object to writer for given media type. Can
     *         be null if such is not available
     * @throws IllegalArgumentException if the mediaType is null
     */
    @SuppressWarnings("unchecked")
    public static Marshaller<Progress> forMediaType(MediaType mediaType, Locale locale)
    {
        // A null media type is logged in Locale.US for the server log, while the thrown message
        // uses the request locale.
        if (mediaType == null)
        {
            if (logger.isLoggable(Level.SEVERE))
                logger.severe(ProgressMarshallerFactory.class.getName()
                            + LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", Locale.US));
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale, true));
        }

        // MediaType.equals compares type, subtype and parameters, so
        // "application/json;charset=UTF-8" does not match here.
        if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType))
        {
            return new ProgressJsonMarshaller();
        }
        else
        {
            // Callers must handle null for every non-JSON media type.
            return null;
        }
    }
}
