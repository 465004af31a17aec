/*
 * Turns a JSON request body into a Connection for JAX-RS. isReadable accepts only the exact
 * Connection class. readFrom reads the whole entity stream into a string and passes a StringReader
 * over it to one JSON unmarshaller that this provider holds.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.vsm.marshalling.ConnectionJsonUnmarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

@Provider
@Consumes(MediaType.APPLICATION_JSON)
public class ConnectionReader implements MessageBodyReader<Connection> {

    /**
     * Built once when the provider is created and reused for every request. Unlike the Host and
     * VirtualServer readers, it gets no locale from the request.
     */
    private Unmarshaller<Connection> connectionUnmarshaller =
        new ConnectionJsonUnmarshaller();

    @Override
    public boolean isReadable(Class<?> type, Type genericType,
                              Annotation[] annotations, MediaType mediaType) {
        // Uses equals rather than isAssignableFrom, so a subclass of Connection is not matched by
        // this reader.
        return Connection.class.equals(type);
    }

    @Override
    public Connection readFrom(Class<Connection> type, Type genericType,
                               Annotation[] annotations,
                               MediaType mediaType,
                               MultivaluedMap<String, String> httpHeaders,
                               InputStream entityStream)
        throws IOException, WebApplicationException {

        // InputStreamReader is given no charset, so the body is decoded with the platform default.
        // The whole body is buffered before parsing starts.
        String requestBody =
            Utils.toString(new InputStreamReader(entityStream));

        Reader reader = new StringReader(requestBody);
        Connection connection = connectionUnmarshaller.unmarshal(reader);
        return connection;
    }

}
