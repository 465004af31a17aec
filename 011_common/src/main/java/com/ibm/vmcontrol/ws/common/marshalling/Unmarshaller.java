package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;

import java.io.Reader;

import javax.ws.rs.core.MediaType;

/**
 * Interface defining the methods to be implemented by generic unmarshallers
 */
public interface Unmarshaller<T>
{
    /**
     * Unmarshals an object of type T from a {@link java.io.Reader}
     * 
     * @param source
     *            Reader containing the information
     * @return A newly created object of type T containing the information of the Reader
     * @throws UnmarshallingException
     */
    public T unmarshal(Reader source) throws UnmarshallingException;

    /**
     * Returns the media type this unmarshaller reads
     */
    MediaType getMediaType();

}
