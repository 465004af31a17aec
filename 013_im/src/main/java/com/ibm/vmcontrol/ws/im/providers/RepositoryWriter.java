/*
 * Writes a Repository as an XML, JSON or plain-text response body. getSize marshals into a string
 * writer and, only when that succeeds, keeps the finished text in a per-thread slot and returns
 * its byte length. writeTo reads and clears that slot and writes the same bytes, so the reported
 * length matches what is sent. Marshalling errors are logged with their stack trace and turned
 * into a plain-text server error.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.RepositoryMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Repository;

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
 * Writer for Repository. getSize marshals into result, and writeTo only copies that buffer out. So
 * getSize must run before writeTo, on the same thread, for each response.
 */
@Provider
@Produces({	MediaType.APPLICATION_XML,
			MediaType.APPLICATION_JSON,
			MediaType.TEXT_PLAIN })

public class RepositoryWriter implements MessageBodyWriter<Repository> {

	@Context
	HttpHeaders headers;
	// Holds the finished text rather than the writer, from getSize until writeTo on the same
	// thread.
	private final ThreadLocal<String> buffered = new ThreadLocal<String>();
	private Logger logger = Activator.getLogger();
	// Resource name filled into the error message.
	private final String REPOSITORY = "Repository";

	@Override
	public long getSize(final Repository t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {
		
		com.ibm.vmcontrol.ws.common.marshalling.Marshaller<Repository> marshaller =
			RepositoryMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));

		// Format the repository as indicated by the mediaType, if possible.
		Writer result = new StringWriter();
		try {
			marshaller.marshal(t,  result);
		}
		catch (MarshallingException e) {
			// yet another marshalling error
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION",
									mediaType, REPOSITORY);
			logger.severe(errorMsg);
			// The stack trace goes to standard error, while the log gets only the message.
			e.printStackTrace();

			Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			throw new WebApplicationException(response);
		}

		// Just need the length so get it now.
		buffered.set(result.toString());
		// Both this count and writeTo call getBytes with the platform default charset, so they
		// agree; for example, text of 12 ASCII characters reports 12.
		return buffered.get().getBytes().length;
	}

	@Override
	public boolean isWriteable(final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {

		// Accepts Repository and its subclasses, whatever the media type.
		return Repository.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(final Repository t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType,
			final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream)
			throws IOException, WebApplicationException {
		String buffer = buffered.get();
		// Removed before writing, so the text does not stay on this thread afterwards.
		buffered.remove();
		entityStream.write(buffer.getBytes());
	}

}
