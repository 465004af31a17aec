/*
 * Writes a Hosts collection as XML, JSON or plain text. It builds on RepresentationWriter, which
 * supplies getPropertiesToInclude, and that list is passed to the marshaller. getSize marshals
 * into a StringWriter kept per thread, and writeTo copies its contents to the response. A
 * MarshallingException becomes a logged, localized 500 plain-text response.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.factories.HostsMarshallerFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.logging.Logger;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Marshals Hosts during getSize and keeps the text for the current thread. writeTo only copies that
 * text, so getSize must run before writeTo for the same entity on the same thread.
 */
@Provider
@Produces({ MediaType.APPLICATION_XML,
	        MediaType.APPLICATION_JSON,
	        MediaType.TEXT_PLAIN})

public class HostsWriter extends RepresentationWriter<Hosts> {

    // Field injected on this class by the runtime. getSize takes the locale from this field, not
    // from the headers given to the two-argument constructor.
    @Context HttpHeaders headers;

    // Per-thread slot for the writer that getSize fills and writeTo reads and then clears.
    private final ThreadLocal<Writer> results = new ThreadLocal<Writer>();

    private Logger logger = Activator.getLogger();

    //Must have a default constructor if the class defines others.
    public HostsWriter(){}
    
    // Passes the headers and the property list to RepresentationWriter, which is where
    // getPropertiesToInclude draws its list from.
    public HostsWriter(HttpHeaders hdrs, List<String> propertiesNeeded) {
        super(hdrs, propertiesNeeded);
    }
    
    @Override
    public long getSize(Hosts t, Class<?> type, Type genericType, 
                        Annotation[] annotations, MediaType mediaType) {
        
        // Chooses the marshaller from the negotiated media type and the locale found through the
        // injected headers.
        Marshaller<Hosts> marshaller = 
            HostsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));

        Writer out = new StringWriter();
        // The writer is stored before marshal runs, so this thread's slot already holds it while
        // it is being filled.
        results.set(out);
        try {
        	// Applied before marshal so that the inherited property list governs the output. Both
        	// calls can raise MarshallingException.
        	marshaller.includeProperties(getPropertiesToInclude());
            marshaller.marshal(t, out);
        } catch (MarshallingException e) {
            // The message arguments are the media type, the entity's simple class name and the
            // underlying cause.
            String errorMsg =
                LocalizedStringFetcher.getString("ERROR_CREATING_RESOURCE_REPRESENTATION",
                                                 RestUtils.findLocale(headers),
                                                 new Object[]{mediaType,
                                                              type.getSimpleName(),
                                                              e.getCause()});
            logger.severe(errorMsg);

            Response response =
                Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();

            throw new WebApplicationException(response);
        }

        // Byte length in the platform default charset, the same encoding writeTo uses. For
        // example, "été" is 3 characters but 5 bytes in UTF-8.
        return out.toString().getBytes().length;
    }

    @Override
    public boolean isWriteable(Class<?> type, Type genericType,
                               Annotation[] annotations, MediaType mediaType) {
        // Accepts Hosts and any subclass of it.
        return Hosts.class.isAssignableFrom(type);
    }

    @Override
    public void writeTo(Hosts t, Class<?> type, Type genericType,
                        Annotation[] annotations, MediaType mediaType,
                        MultivaluedMap<String, Object> httpHeaders,
                        OutputStream entityStream) throws IOException,
                                                          WebApplicationException {

        // The slot is cleared once read, so the writer does not remain on a reused thread. The
        // value is null if getSize did not run first on this thread.
        Writer out = results.get();
        results.remove();
        entityStream.write(out.toString().getBytes());
    }

}
