package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.MigsrvsMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;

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
 * Writer for Migsrvs. getSize marshals into a per-thread buffer, and writeTo copies that buffer out. So getSize
 * must run first for each response.
 */
@Provider
@Produces({	MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML,
			MediaType.TEXT_PLAIN })

public class MigsrvsWriter extends RepresentationWriter<Migsrvs>{

	@Context
	HttpHeaders headers;
	private final ThreadLocal<Writer> pending = new ThreadLocal<Writer>();
	private Logger logger = Activator.getLogger();
	
	// Passes null headers and null property filters to RepresentationWriter.
	public MigsrvsWriter(){
		this(null, null);
	}
	
	// hdrs goes only to the superclass. getSize reads the injected headers field for the locale.
	public MigsrvsWriter(HttpHeaders hdrs, List<String> propertyFiltersNeeded){
		super(hdrs, propertyFiltersNeeded);
	}
	
	@Override
	public long getSize(final Migsrvs t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType) {
		com.ibm.vmcontrol.ws.common.marshalling.Marshaller<Migsrvs> marshaller =
			MigsrvsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));

		// Format the migration source servers as indicated by the mediaType, if possible.
		Writer out = new StringWriter();
		pending.set(out);
		try {
			// Output goes to a fresh buffer for this thread, and it is the text that writeTo later sends.
			marshaller.marshal(t, out);
		}
		catch (MarshallingException e) {
			// yet another marshalling error
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION",
									mediaType, "Migration source servers");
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

		return Migsrvs.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(final Migsrvs t, final Class<?> type, final Type genericType,
			final Annotation[] annotations, final MediaType mediaType,
			final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream)
			throws IOException, WebApplicationException {
		// Sends the text buffered by getSize, in the platform default charset. That is the
		// encoding getSize counted, so a 10-character ASCII body reports 10 and writes 10 bytes.
		Writer out = pending.get();
		pending.remove();
		entityStream.write(out.toString().getBytes());
	}
}
