/*
 * Serializes a VirtualServers list into the response body as XML, JSON or plain text, as the media
 * type selects. getSize marshals the entity once and stores the text in a per-thread buffer, using
 * the request locale and the property filter held by the base writer. writeTo then sends that
 * stored text, so for each response getSize must run before writeTo on the same thread.
 */
package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.factories.VirtualServersMarshallerFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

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
 * JAX-RS MessageBodyWriter implementation for the VirtualServers resource type.
 */
@Provider
@Produces({"application/xml", "application/json", "text/plain"})
public class VirtualServersWriter extends RepresentationWriter<VirtualServers> {
	// Injected per request by the JAX-RS runtime and read here only to find the locale for
	// marshalling and error messages.
	@Context HttpHeaders headers;	
	// Text marshalled by getSize for the request on the current thread, sent by writeTo.
	private final ThreadLocal<Writer> buffered = new ThreadLocal<Writer>();
	private Logger logger = Activator.getLogger();

	public VirtualServersWriter() {
		this(null,null);
	}

	public VirtualServersWriter(HttpHeaders hdrs, List<String> propertiesNeeded) {
		super(hdrs,propertiesNeeded);
	}

	public long getSize(VirtualServers t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
	// determine length of marshalled representation, needed for the Content-Length HTTP header field
		Marshaller<VirtualServers> marshaller = VirtualServersMarshallerFactory.forMediaType(mediaType,RestUtils.findLocale(headers));
		Writer result = new StringWriter();

		try {
			// Sets the property filter before marshal so that it applies to this output.
			marshaller.includeProperties(getPropertiesToInclude());
			marshaller.marshal(t, result);
		} catch (MarshallingException e)
		{
			// A marshalling failure becomes a 500 response with a plain-text body. That body is
			// the localized message built from the media type and the cause.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_VS_WRITE_REP", RestUtils.findLocale(headers), new Object[] {mediaType,e.getCause()});
			logger.severe(errorMsg);
			Response response = Response.serverError().entity(errorMsg).type("text/plain").build();
			throw new WebApplicationException(response);
		}

		// Stored before the length is taken so that writeTo sends exactly the bytes counted here.
		// Both sides encode with the platform default charset.
		buffered.set(result);
		return result.toString().getBytes().length;
	}

	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return VirtualServers.class.isAssignableFrom(type);
	}

	public void writeTo(VirtualServers t, Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
	throws IOException, WebApplicationException {
		Writer result = buffered.get();
		// Clearing the entry right after reading it stops a reused thread from later sending this
		// body for another request.
		buffered.remove();
		entityStream.write(result.toString().getBytes());
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
