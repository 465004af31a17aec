/*
 * Parses a JSON request body into a VirtualServer. readFrom creates a JSON unmarshaller bound to
 * the locale found in the request headers, reads the entire entity stream into a string, and
 * unmarshals from a StringReader over it. isReadable matches only the exact VirtualServer class.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.marshalling.VirtualServerJsonUnmarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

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
public class VirtualServerReader implements MessageBodyReader<VirtualServer> {

    /**
     * Injected by the runtime. It supplies the locale handed to the unmarshaller.
     */
    @Context HttpHeaders headers;

    /**
     * Assigned inside readFrom rather than at construction, because it needs the current request's
     * locale.
     */
    private Unmarshaller<VirtualServer> virtualServerUnmarshaller;

    @Override
    public boolean isReadable(Class<?> type, Type genericType,
                              Annotation[] annotations,
                              MediaType mediaType) {

        // Exact class equality, so subclasses of VirtualServer are not read by this provider.
        return VirtualServer.class.equals(type);
    }

    @Override
    public VirtualServer readFrom(Class<VirtualServer> type, Type genericType,
                                  Annotation[] annotations, MediaType mediaType,
                                  MultivaluedMap<String, String> httpHeaders,
                                  InputStream entityStream)
        throws IOException, WebApplicationException {
    	
        // A new unmarshaller is created for each call, using the locale resolved from the injected
        // headers.
        virtualServerUnmarshaller =
        		new VirtualServerJsonUnmarshaller(RestUtils.findLocale(headers));

        // Decodes with the platform default charset and buffers the whole body before parsing.
        String requestBody =
            Utils.toString(new InputStreamReader(entityStream));

        Reader reader = new StringReader(requestBody);
        // Any exception from unmarshal propagates to the JAX-RS runtime, since there is no catch
        // here.
        VirtualServer virtualServer = virtualServerUnmarshaller.unmarshal(reader);
        return virtualServer;
    }

}
