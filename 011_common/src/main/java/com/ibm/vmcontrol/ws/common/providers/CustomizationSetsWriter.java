/*
 * Serializes a CustomizationSets resource into a JAX-RS response body as JSON or plain text.
 * getSize does all the marshalling into a string writer, keeps that writer in a per-thread buffer
 * and returns the UTF-8 byte length; writeTo then takes the buffer, clears it and copies its text
 * to the output stream. The two calls must run on the same thread, with getSize first. A
 * marshalling failure is reported to the client as a 500 response carrying a localized message.
 */
package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.CustomizationSetsMarshallerFactory;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.resources.CustomizationSets;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.logging.Level;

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
 * Implements a writer for <code>CustomizationSets</code> resource.
 * <p>REQUIRES Annotations inorder to serve well as a RESTful resource</p>
 */
@Provider
@Produces({"application/json", "text/plain"})
public class CustomizationSetsWriter implements MessageBodyWriter<CustomizationSets>{

	/* injected by the restful infrastructure */
	@Context
	HttpHeaders headers;
	
	// The marshalled output is kept per thread between getSize and writeTo. writeTo never
	// marshals, so it sends only what getSize left in that thread's buffer.
	private final ThreadLocal<Writer> buffer = new ThreadLocal<Writer>();
	private final java.util.logging.Logger logger = Activator.getLogger();

	
	/**
	 * Returns the length of the entity in bytes that will be outputted.
	 * The content is marshalled here and written out in writeTo().
	 */
	@Override
	public long getSize(CustomizationSets t, Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType) {
		String METHOD_NAME = "getSize";
		// The marshaller is chosen from the negotiated media type and the locale found in the
		// injected request headers.
		Marshaller<CustomizationSets> marshaller = CustomizationSetsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		Writer result = new StringWriter();
		// The writer is registered before marshal runs, so it is already in the buffer even when
		// marshalling fails.
		buffer.set(result);
		try {
			marshaller.marshal(t, result);
		} catch (MarshallingException e) {
			// The client message is localized for the request, while the log line below uses US
			// English.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_CAPABILITY_REP", RestUtils.findLocale(headers), true, new Object[]{mediaType, e.getCause()});
			if(logger.isLoggable(Level.SEVERE)) 
				logger.severe(CustomizationSetsWriter.class.getName() + LocalizedStringFetcher.getString("ERR_CREATING_CAPABILITY_REP", Locale.US, new Object[]{mediaType, e.getCause()}));
			if(logger.isLoggable(Level.FINE)) logger.throwing(CustomizationSetsWriter.class.getName(), METHOD_NAME, e);
			Response response = null;
			// The version of the current request decides the error body's type: JSON at or above
			// this version, plain text below it.
			if (RequestVersion.isGreaterOrEqual("6.3.0.0")){
				response = Response.serverError().entity(errorMsg).type(MediaType.APPLICATION_JSON).build();
			} else {
				response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			}
			// Throwing here carries the prepared 500 response out of getSize instead of returning
			// a size.
			throw new WebApplicationException(response);
		}
		try {
			// The size counts UTF-8 bytes of the marshalled text, the same bytes writeTo writes;
			// "naïve" is 5 characters but gives 6.
			return result.toString().getBytes("UTF-8").length; //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// Returning -1 reports an unknown length to the JAX-RS runtime.
			return -1;
		}
	}
	
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType){
		// Any subclass of CustomizationSets is accepted too; the media type argument is not
		// consulted.
		return CustomizationSets.class.isAssignableFrom(type);
	}
	
	@Override
	public void writeTo(CustomizationSets t, Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
			throws IOException, WebApplicationException {
		
		String METHOD_NAME = "writeTo";
		// The entity passed in is not used; only the text marshalled by getSize is sent.
		Writer result = buffer.get();
		// Clearing the entry keeps a pooled thread from reusing this text for a later response.
		buffer.remove();
		
		if(logger.isLoggable(Level.FINEST)) logger.finest(CustomizationSetsWriter.class.getName() +  METHOD_NAME + result.toString());
		entityStream.write(result.toString().getBytes("UTF-8")); //$NON-NLS-1$
	}
	
	/**
	 * @return A copyright notice.
	 */
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
