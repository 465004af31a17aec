/*
 * Writes a Connection as XML, JSON or plain text. The marshaller is picked by a factory from the
 * negotiated media type and the locale found in the request headers. The text it produces is kept
 * in a per-thread slot shared by getSize and writeTo. If marshalling fails, getSize logs a
 * localized message and throws a 500 response carrying that message as plain text, before any body
 * bytes are written.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.factories.ConnectionMarshallerFactory;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;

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
 * Marshals a Connection during getSize and keeps the text for the calling thread. writeTo only
 * copies that text, so getSize must run before writeTo for the same entity.
 */
@Provider
@Produces({ MediaType.APPLICATION_XML,
	        MediaType.APPLICATION_JSON,
	        MediaType.TEXT_PLAIN})

public class ConnectionWriter implements MessageBodyWriter<Connection>
{
	// Injected by the JAX-RS runtime. Here it is used only to find the locale for the marshaller
	// and for the error message.
	@Context HttpHeaders headers;

	// Per-thread slot for the StringWriter that getSize fills and writeTo drains. Requests running
	// on different threads through this one provider instance therefore do not see each other's
	// text.
	private final ThreadLocal<Writer> pending = new ThreadLocal<Writer>();

	private Logger logger = Activator.getLogger();

	@Override
	public long getSize(Connection t, Class<?> type, Type genericType,
	                    Annotation[] annotations, MediaType mediaType) {
		Marshaller<Connection> marshaller =
            ConnectionMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		Writer result = new StringWriter();
		// The writer goes into the slot before marshal runs, so it is already set on this thread
		// when the marshaller writes into it.
		pending.set(result);

			try {
				marshaller.marshal(t, result);
			} catch (MarshallingException e) {
				// The message arguments, in order, are the media type, the entity's simple class
				// name and the underlying cause of the MarshallingException.
				String errorMsg = LocalizedStringFetcher.getString("ERROR_CREATING_RESOURCE_REPRESENTATION",
						RestUtils.findLocale(headers), 
						new Object[]{mediaType, type.getSimpleName(), e.getCause()});
				logger.severe(errorMsg);

				Response response = Response.serverError().entity(errorMsg)
				.type(MediaType.TEXT_PLAIN).build();

				throw new WebApplicationException(response);
			}

		// The result is the byte count of the marshalled text in the platform default charset,
		// which is the same encoding writeTo uses. For example, the text "é" counts 2 under UTF-8
		// although its length is 1 character.
		return result.toString().getBytes().length;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType,
	                           Annotation[] annotations, MediaType mediaType) {
	    // isAssignableFrom also accepts subclasses of Connection.
	    return Connection.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(Connection t, Class<?> type,
	                    Type genericType, Annotation[] annotations,
	                    MediaType mediaType,
	                    MultivaluedMap<String, Object> httpHeaders,
	                    OutputStream entityStream)
	    throws IOException, WebApplicationException {

		// The slot is cleared right after reading, so the writer does not stay bound to a pooled
		// thread. If getSize did not run first on this thread, get returns null.
		Writer result = pending.get();
		pending.remove();
		entityStream.write(result.toString().getBytes());
	}

}
