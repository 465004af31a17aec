package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Writes an object's toString() as plain text. Property filtering has no effect on the output.
 */
public class TextMarshaller<T> implements Marshaller<T>
{
    private final Logger logger = Activator.getLogger();
    private List<String> propertiesToInclude;

    /**
     * Marshall an object into an output stream
     * 
     * @param object the object
     * @param outputWriter the writer
     * @throws MarshallingException Exception thrown when marshalling fails
     */
    @Override
    public void marshal(T object, Writer outputWriter) throws MarshallingException
    {
        // A null object throws NullPointerException before the try body can write anything, and
        // that exception is not wrapped in MarshallingException.
        try
        {
            outputWriter.append(object.toString());
        }
        catch (IOException e)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.severe(LocalizedStringFetcher.getString(
                                "ERR_CREATING_RESOURCE_REPRESENTATION",
                                Locale.US, new Object[] {
                                        new Object[] { getMediaType(), object.getClass().getSimpleName() },
                                        e }));
            }
            // An IOException is logged with the media type and object class, then rethrown as
            // MarshallingException.
            throw new MarshallingException(e);
        }
    }

    /**
     * Get type of the marshaller.
     * 
     * @return text
     */
    @Override
    public MediaType getMediaType()
    {
        // Always text/plain, whatever the object type.
        return MediaType.TEXT_PLAIN_TYPE;
    }

    /**
     * This marshaller stores the list but does not use it
     */
    @Override
    public void includeProperties(List<String> propertiesToInclude)
    {
        this.propertiesToInclude = propertiesToInclude;
    }
}
