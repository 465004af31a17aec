package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.RepositoriesMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Repositories;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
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
 * Writer for Repositories. getSize does the marshalling into a per-thread buffer, and writeTo only copies that
 * buffer. So getSize must run before writeTo for each response.
 */
@Provider
@Produces({	MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML,
			MediaType.TEXT_PLAIN })

public class RepositoriesWriter implements MessageBodyWriter<Repositories> {

	// Injected by the runtime and used only to find the request locale for the factory.
	@Context
	HttpHeaders headers;
	private final ThreadLocal<StringWriter> buffer = new ThreadLocal<StringWriter>();
	private Logger logger = Activator.getLogger();
	
	@Override
	public long getSize(final Repositories t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {
		com.ibm.vmcontrol.ws.common.marshalling.Marshaller<Repositories> marshaller =
			RepositoriesMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));

		// Format the Repositories as indicated by the mediaType, if possible.
		StringWriter out = new StringWriter();
		buffer.set(out);
		try {
			// Output goes to this thread's buffer, and it is the text writeTo sends.
			marshaller.marshal(t, out);
		}
		catch (MarshallingException e) {
			// yet another marshalling error
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION",
									mediaType, "Repositories");
			logger.severe(errorMsg);

			// The failure reaches the client as HTTP 500, with the message as plain text.
			Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			throw new WebApplicationException(response);
		}

		// Just need the length so get it now.
		return out.toString().getBytes().length;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType) {

		return Repositories.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(final Repositories t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType,
			final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream)
			throws IOException, WebApplicationException {
		
		// Nothing is marshalled here. The bytes come from the platform default charset, the same
		// encoding getSize measured, so the reported length matches.
		StringWriter out = buffer.get();
		buffer.remove();
		entityStream.write(out.toString().getBytes());
	}
}
