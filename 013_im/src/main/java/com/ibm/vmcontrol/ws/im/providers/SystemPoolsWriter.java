/*
 * Turns a SystemPools object into a JSON, XML or plain text body for a JAX-RS response. Both
 * getSize and writeTo call the private marshal method. marshal picks a marshaller for the
 * negotiated media type and the request locale, applies the property list reported by the
 * RepresentationWriter base class, and renders into an in-memory string. A marshalling failure
 * becomes a 500 plain text response that carries a localized message.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.SystemPoolsMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;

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
 * This provider writes a representation of a system pools object to the output stream for use with a ResponseBuilder.
 * This provider will produce JSON, XML, or text
 */
@Provider
@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN})
public class SystemPoolsWriter extends RepresentationWriter<SystemPools> {
	
	// The JAX-RS runtime injects this field for each request. marshal reads it to find the locale
	// for both the marshaller and the error message.
	@Context
	HttpHeaders headers;
	
	private Logger logger;

	// The resource name inserted into the localized error message when marshalling fails.
	private final String SYSTEMPOOLS = "SystemPools";
	
	public SystemPoolsWriter() {
		// Passes null headers and a null property list to the base class. The locale still comes
		// from the injected headers field.
		this(null, null);
	}
		
	public SystemPoolsWriter(HttpHeaders hdrs, List<String> propertiesNeeded) {
		super(hdrs, propertiesNeeded);
		// Set here because the no-argument constructor also reaches this line through this(null,
		// null).
		logger = Activator.getLogger();
	}
	
	@Override
	public long getSize(SystemPools t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {		
		// The length is found by marshalling the whole object, and writeTo renders it again. Both
		// calls use getBytes with the platform default charset, so the count matches the bytes
		// that are written.
		return marshal(t, mediaType).getBytes().length;
	}

	private String marshal(SystemPools t, MediaType mediaType) {
		Writer result = new StringWriter();
		Marshaller<SystemPools> marshaller = SystemPoolsMarshallerFactory.
			forMediaType(mediaType, RestUtils.findLocale(headers));
		try {
			// The filter is set before marshal so that it applies to this rendering.
			marshaller.includeProperties(getPropertiesToInclude());
			marshaller.marshal(t, result);
		} catch (MarshallingException e) {
			// The message is built from the request locale, the media type and SYSTEMPOOLS. Any
			// text already written to result is discarded.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION", RestUtils.findLocale(headers), mediaType, SYSTEMPOOLS);
			logger.severe(errorMsg);
			Response response = Response.serverError().
        	   entity(errorMsg).
        	   type(MediaType.TEXT_PLAIN).
        	   build();
			// writeTo writes only after marshal returns, so the client receives this 500 response
			// instead of a partial body.
			throw new WebApplicationException(response);
		}

		return result.toString();
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
	    // Accepts SystemPools and any subclass. The media type is not checked here because
	    // @Produces already restricts it.
	    return SystemPools.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(SystemPools t, Class<?> type, Type genericType,
            Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
            throws IOException, WebApplicationException {
		entityStream.write(marshal(t, mediaType).getBytes());
	}
	
	static String copyright() {
		// Returns a constant text and reads no state.
		return "\n\nLicensed Materials - Property of Acme Software\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Software 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	}

}
