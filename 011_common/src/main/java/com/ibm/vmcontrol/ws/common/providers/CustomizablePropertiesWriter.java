/*
 * Serializes a CustomizableProperties resource into a JAX-RS response body as JSON or plain text.
 * The work is split across the two MessageBodyWriter calls: getSize picks a marshaller for the
 * media type and the request locale, marshals the whole resource into an in-memory writer and
 * reports its UTF-8 byte length, and writeTo later sends exactly those bytes. The per-thread
 * buffer is the only state the two calls share, and writeTo clears it. A marshalling failure is
 * turned into a server error response instead of a checked exception.
 */
package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.CustomizablePropertiesMarshallerFactory;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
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
 * Implements a writer for <code>CustomizableProperties</code> resource.
 * <p>REQUIRES Annotations inorder to serve well as a RESTful resource</p>
 */
@Provider
@Produces({"application/json", "text/plain"})
public class CustomizablePropertiesWriter implements MessageBodyWriter<CustomizableProperties>{

	/* injected by the restful infrastructure */
	@Context
	HttpHeaders headers;
	
	// The marshalled text is carried from getSize to writeTo per request thread; writeTo depends on
	// getSize having filled it.
	private final ThreadLocal<Writer> buffer = new ThreadLocal<Writer>();
	private final java.util.logging.Logger logger = Activator.getLogger();

	
	/**
	 * Returns the length of the entity in bytes that will be outputted.
	 * The content is marshalled here and written out in writeTo().
	 */
	@Override
	public long getSize(CustomizableProperties t, Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType) {
		String METHOD_NAME = "getSize";
		Writer result = new StringWriter();
		// The buffer is stored before marshalling, so writeTo on this thread gets the same writer
		// that marshal fills below.
		buffer.set(result);
		// The locale comes from the injected request headers, so it is looked up on every call
		// rather than once.
		Marshaller<CustomizableProperties> marshaller = CustomizablePropertiesMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		try {
			String commandName = "MARSHALLING_CUSTOMIZATION";
			// The key from beginPerformance pairs this measurement with the endPerformance call,
			// which runs only when marshal returns normally.
			int startKey = Utils.beginPerformance(commandName, null);
			marshaller.marshal(t, result);
			Utils.endPerformance(startKey, commandName, null);
		} catch (MarshallingException e) {
			// The message sent to the client uses the request locale, while the log line below is
			// always built in US English.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_CAPABILITY_REP", RestUtils.findLocale(headers), true, new Object[]{mediaType, e.getCause()});
			if(logger.isLoggable(Level.SEVERE)) 
				logger.severe(CustomizablePropertiesWriter.class.getName() + LocalizedStringFetcher.getString("ERR_CREATING_CAPABILITY_REP", Locale.US, new Object[]{mediaType, e.getCause()}));
			if(logger.isLoggable(Level.FINE)) logger.throwing(CustomizablePropertiesWriter.class.getName(), METHOD_NAME, e);
			Response response = null;
			// Requests at or above this version get the error text typed as JSON, older requests
			// get it as plain text; the status is 500 either way.
			if (RequestVersion.isGreaterOrEqual("6.3.0.0")){
				response = Response.serverError().entity(errorMsg).type(MediaType.APPLICATION_JSON).build();
			} else {
				response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			}
			throw new WebApplicationException(response);
		}
		try {
			// The length is counted in UTF-8 bytes, not characters, to match what writeTo sends:
			// "café" is 4 characters but 5 bytes, so 5 is returned.
			return result.toString().getBytes("UTF-8").length; //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// -1 tells the JAX-RS runtime the length is unknown; UTF-8 is a charset every Java
			// platform must support.
			return -1;
		}
	}
	
	// isAssignableFrom also accepts subclasses; the media type is not checked here.
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType){
		return CustomizableProperties.class.isAssignableFrom(type);
	}
	
	@Override
	public void writeTo(CustomizableProperties t, Class<?> type, Type genericType, Annotation[] annotations,
			MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
			throws IOException, WebApplicationException {
		
		String METHOD_NAME = "writeTo";
		// The entity argument is ignored; the body is whatever getSize marshalled on this thread.
		Writer result = buffer.get();
		// Removing the entry stops a reused request thread from carrying this body into a later
		// request.
		buffer.remove();
		
		if(logger.isLoggable(Level.FINEST)) logger.finest(CustomizablePropertiesWriter.class.getName() +  METHOD_NAME + result.toString());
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
