/*
 * Writes a Migsrv as an XML, JSON or plain-text response body. getSize does the marshalling into a
 * string buffer, parks that buffer in a per-thread slot and returns its byte length. writeTo takes
 * the buffer back, clears the slot and copies the bytes out, so getSize must run before writeTo on
 * the same thread for each response. A marshalling failure ends the request with a plain-text
 * server error carrying a localized message.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.MigsrvMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;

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
@Produces({	MediaType.APPLICATION_XML,
			MediaType.APPLICATION_JSON,
			MediaType.TEXT_PLAIN })

public class MigsrvWriter implements MessageBodyWriter<Migsrv> {

	// Request headers injected by JAX-RS, used only to find the locale handed to the marshaller
	// factory.
	@Context
	HttpHeaders headers;
	// Output marshalled by getSize for the response being written on this thread.
	private final ThreadLocal<Writer> pending = new ThreadLocal<Writer>();
	private Logger logger = Activator.getLogger();
	// Resource name filled into the error message when marshalling fails.
	private final String MIGSRV = "Migration source server";

	@Override
	public long getSize(final Migsrv t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {
		
		com.ibm.vmcontrol.ws.common.marshalling.Marshaller<Migsrv> marshaller =
			MigsrvMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));

		// Format the server as indicated by the mediaType, if possible.
		Writer result = new StringWriter();
		try {
			marshaller.marshal(t,  result);
		}
		catch (MarshallingException e) {
			// yet another marshalling error
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION",
									mediaType, MIGSRV);
			logger.severe(errorMsg);
			e.printStackTrace();

			// Wrapping the 500 response in WebApplicationException makes JAX-RS send this text as
			// the body.
			Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			throw new WebApplicationException(response);
		}

		// Just need the length so get it now.
		pending.set(result);
		// The count uses the platform default charset, as writeTo does, so the two agree: output
		// of five ASCII characters gives 5.
		return result.toString().getBytes().length;
	}

	@Override
	public boolean isWriteable(final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {

		// True for Migsrv and any subclass; the media type is not checked here.
		return Migsrv.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(final Migsrv t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType,
			final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream)
			throws IOException, WebApplicationException {
		
		Writer result = pending.get();
		// Cleared once read, so this response's text does not stay attached to the thread after it
		// is sent.
		pending.remove();
		entityStream.write(result.toString().getBytes());
	}
}
