/*
 * Parses a JSON request body into a Host. On each call, readFrom builds a JSON unmarshaller for
 * the locale found in the request headers. It then buffers the entity stream into a string and
 * unmarshals from a StringReader over it. isReadable matches only the exact Host class.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.marshalling.HostJsonUnmarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

@Provider
@Consumes(MediaType.APPLICATION_JSON)
public class HostReader implements MessageBodyReader<Host> {

    /**
     * Injected by the runtime. It supplies the locale passed to the unmarshaller.
     */
    @Context HttpHeaders headers;

    /**
     * Assigned inside readFrom rather than at construction, because the unmarshaller's locale
     * comes from the current request.
     */
    private Unmarshaller<Host> hostUnmarshaller;

    @Override
    public boolean isReadable(Class<?> type, Type genericType,
                              Annotation[] annotations, MediaType mediaType) {
        // Exact class match, so subclasses of Host are not read here.
        return Host.class.equals(type);
    }

    @Override
    public Host readFrom(Class<Host> type, Type genericType,
                         Annotation[] annotations,
                         MediaType mediaType,
                         MultivaluedMap<String, String> httpHeaders,
                         InputStream entityStream)
        throws IOException, WebApplicationException {
        hostUnmarshaller = new HostJsonUnmarshaller(RestUtils.findLocale(headers));

        // The stream is decoded with the platform default charset and read fully into memory
        // before the unmarshaller sees it.
        String requestBody =
            Utils.toString(new InputStreamReader(entityStream));

        Reader reader = new StringReader(requestBody);
        Host host = hostUnmarshaller.unmarshal(reader);
        return host;
    }

}
