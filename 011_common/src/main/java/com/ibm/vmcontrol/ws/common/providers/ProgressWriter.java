/*
 * Serializes a Progress resource into a JAX-RS response body as JSON or plain text. getSize
 * marshals the resource with a marshaller picked for the media type and request locale, keeps the
 * finished text in a per-thread slot and returns its UTF-8 byte length. writeTo takes that text,
 * clears the slot and writes it out, so it relies on getSize having succeeded earlier on the same
 * thread. A marshalling failure becomes a 500 response with a localized message.
 */
package com.ibm.vmcontrol.ws.common.providers;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.ProgressMarshallerFactory;
import com.ibm.vmcontrol.ws.common.resources.Progress;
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
 * Registered as a provider and offered for JSON and plain-text responses.
 */
@Provider
@Produces({"application/json", "text/plain"})
public class ProgressWriter implements MessageBodyWriter<Progress> {

	@Context
	HttpHeaders headers;

	// The marshalled text is carried from getSize to writeTo per request thread; writeTo depends on
	// getSize having filled it.
	private final ThreadLocal<String> output = new ThreadLocal<String>();
	private final java.util.logging.Logger logger = Activator.getLogger();

	public ProgressWriter() {
		super();
	}

	/**
	 * Returns the length of the entity in bytes that will be outputted.
	 * The content is marshalled here and written out in writeTo().
	 */
	@Override
	public long getSize(Progress t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
		String METHOD_NAME = "getSize";
		// headers are injected after construction, so resolve the locale per request
		Locale locale = RestUtils.findLocale(headers);
		Writer result = new StringWriter();
		// The media type decides which marshaller is used; the locale shapes any localized text it
		// writes.
		Marshaller<Progress> marshaller = ProgressMarshallerFactory
				.forMediaType(mediaType, locale);
		try {
			marshaller.marshal(t, result);
		} catch (MarshallingException e) {
			// This message is built in the request locale for the client; the log below repeats it
			// in US English.
			String errorMsg = LocalizedStringFetcher.getString(
					"ERR_CREATING_CAPABILITY_REP", locale,
					new Object[] { mediaType, e.getCause() });
			if (logger.isLoggable(Level.SEVERE))
				logger.severe(ProgressWriter.class.getName()
						+ LocalizedStringFetcher.getString(
								"ERR_CREATING_CAPABILITY_REP", Locale.US,
								new Object[] { mediaType, e.getCause() }));
			if (logger.isLoggable(Level.FINE))
				logger.throwing(ProgressWriter.class.getName(), METHOD_NAME, e);
			Response response = null;
			// Requests at or above this version receive the error text typed as JSON, older ones
			// as plain text.
			if (RequestVersion.isGreaterOrEqual("6.3.0.0")){
				response = Response.serverError().entity(errorMsg).type(MediaType.APPLICATION_JSON).build();
			} else {
				response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			}
			throw new WebApplicationException(response);
		}
		// The text is stored only after marshal returns, so a failed marshal leaves no entry for
		// writeTo.
		output.set(result.toString());
		try {
			// Byte length, not character length: "día" has 3 characters but 4 UTF-8 bytes, so 4 is
			// returned.
			return result.toString().getBytes("UTF-8").length; //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// -1 signals an unknown content length to the JAX-RS runtime.
			return -1;
		}
	}

	public boolean isWriteable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
		// Subclasses of Progress are also accepted.
		return Progress.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(Progress t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
			throws IOException, WebApplicationException {

		String METHOD_NAME = "writeTo";
		// The entity argument is ignored; the body is the string getSize stored for this thread.
		String result = output.get();
		// Removing the entry stops a reused thread from sending this text again.
		output.remove();

		if (logger.isLoggable(Level.FINEST))
			logger.finest(ProgressWriter.class.getName() + METHOD_NAME
					+ result.toString());

		entityStream.write(result.toString().getBytes("UTF-8")); //$NON-NLS-1$
	}

	/**
	 * @return A copyright notice.
	 */
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
