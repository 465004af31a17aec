/*
 * Writes a SystemPool as a JSON, XML or plain-text response body. getSize creates a string buffer,
 * stores it in a per-thread slot, then marshals into it and returns its byte length. writeTo takes
 * that same buffer, clears the slot and copies the bytes out, so getSize must run before writeTo
 * on the same thread for each response. If marshalling fails, the request ends with a plain-text
 * server error.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.SystemPoolMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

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

@Provider
@Produces({	MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML,
			MediaType.TEXT_PLAIN })

public class SystemPoolWriter implements MessageBodyWriter<SystemPool> {

	@Context
	HttpHeaders headers;
	// Buffer shared between getSize and writeTo for the response on the current thread.
	private final ThreadLocal<Writer> pending = new ThreadLocal<Writer>();
	private Logger logger = Activator.getLogger();
	private final String SYSTEMPOOL = "SystemPool";
	
	@Override
	public long getSize(SystemPool t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		Writer result = new StringWriter();
		// Stored before marshalling; because the slot holds the writer itself, whatever marshal
		// writes into it is what writeTo later sends.
		pending.set(result);
		com.ibm.vmcontrol.ws.common.marshalling.Marshaller<SystemPool> marshaller =
			SystemPoolMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		
		// Format the SystemPool as indicated by the mediaType, if possible.
		try {
			marshaller.marshal(t, result);
		}
		catch (MarshallingException e) {
			// yet another marshalling error
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION",
									RestUtils.findLocale(headers), new Object[]{mediaType, SYSTEMPOOL});
			// The message is looked up in the request's locale, with the media type and SYSTEMPOOL
			// as its arguments; only the message is logged, not the exception.
			logger.severe(errorMsg);

			Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			throw new WebApplicationException(response);
		}

		// Just need the length so get it now.
		return result.toString().getBytes().length;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		//Check to see if the writer can write the class specified
		return SystemPool.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(SystemPool t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException, WebApplicationException {
		Writer result = pending.get();
		// Cleared once read, so the next getSize on this thread works with its own new buffer.
		pending.remove();
		entityStream.write(result.toString().getBytes());
	}

}
