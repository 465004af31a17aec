/*
 * Writes a Connections list as XML, JSON or plain text. getSize gets a marshaller for the media
 * type and request locale, marshals into a StringWriter, and caches the finished string for the
 * current thread. writeTo emits that cached string. A MarshallingException is logged with a
 * localized message and turned into a 500 plain-text response before any body is written.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.factories.ConnectionsMarshallerFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Connections;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.logging.Logger;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * Marshals a Connections list during getSize and keeps the text for the calling thread. writeTo only copies
 * that text, so getSize must run before writeTo for the same entity.
 */
@Provider
@Produces({ MediaType.APPLICATION_XML,
	        MediaType.APPLICATION_JSON,
	        MediaType.TEXT_PLAIN})

public class ConnectionsWriter implements MessageBodyWriter<Connections> {

	// Injected per request by the JAX-RS runtime. It is used only to look up the locale.
	@Context HttpHeaders headers;

	// Holds the finished string rather than the writer, and only after marshalling has succeeded.
	private final ThreadLocal<String> marshalled = new ThreadLocal<String>();
	
	private Logger logger = Activator.getLogger();

	@Override
	public long getSize(Connections t, Class<?> type, Type genericType,
	                    Annotation[] annotations, MediaType mediaType) {
		// The factory chooses the XML, JSON or plain-text marshaller from the media type the
		// runtime negotiated. The locale is resolved from the request headers.
		Marshaller<Connections> marshaller = 
                ConnectionsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		Writer result = new StringWriter();
        
			try {
				marshaller.marshal(t, result);
			} catch (MarshallingException e) {
				// The message arguments, in order, are the media type, the entity's simple class
				// name and the cause of the marshalling failure. The same text is logged and sent
				// as the response body.
				String errorMsg = LocalizedStringFetcher.getString("ERROR_CREATING_RESOURCE_REPRESENTATION",
						                                                  RestUtils.findLocale(headers),
						                                                  new Object[]{mediaType,
						                                                  type.getSimpleName(),
						                                                  e.getCause()});
				logger.severe(errorMsg);

				Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
				throw new WebApplicationException(response);
			}

		// The slot is set only on success, so a failed marshal leaves nothing stored for this
		// thread.
		String text = result.toString();
		marshalled.set(text);
		// The byte count uses the platform default charset, matching the getBytes call in writeTo.
		// For example, under UTF-8, "ab" gives 2 and "äb" gives 3.
		return text.getBytes().length;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {

	    // Accepts Connections and any subclass of it.
	    return Connections.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(Connections t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> httpHeaders,
			OutputStream entityStream) throws IOException,
			WebApplicationException {

		// Reading then removing keeps the string from outliving the request on this thread.
		// Without a prior getSize on the same thread, text is null.
		String text = marshalled.get();
		marshalled.remove();
		entityStream.write(text.getBytes());
	}

}
