/*
 * Renders a Targets collection as an XML, JSON or plain text response body. getSize and writeTo
 * both call marshal, which takes a marshaller from TargetsMarshallerFactory for the media type and
 * the request locale and fills a StringWriter. No property filter is applied. A failure is printed
 * to standard error and becomes a 500 plain text response. Unlike the other writers here, only the
 * exact Targets class is accepted.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.TargetsMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Targets;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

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
 * This provider writes a representation of a targets object to the output stream for use with a ResponseBuilder.
 */
@Provider
@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
public class TargetsWriter implements MessageBodyWriter<Targets> {
	
	@Context
	HttpHeaders headers;
	
	@Override
	public long getSize(Targets t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
		// Full marshalling is needed to learn the size. writeTo does the same work again with the
		// same default charset, so the lengths match.
		return marshal(t, mediaType).getBytes().length;
	}

	private String marshal(Targets t, MediaType mediaType) {
		Writer result = new StringWriter();
		Marshaller<Targets> marshaller = TargetsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		try {
			marshaller.marshal(t, result);
		} catch (MarshallingException e) {
			// The message arguments are the media type and the wrapped cause, which may be null.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_TARGETS", mediaType, e.getCause());
			System.err.println(errorMsg);
			e.printStackTrace();
			Response response = Response.serverError().
            	   entity(errorMsg).
            	   type(MediaType.TEXT_PLAIN).
            	   build();
            // No bytes have reached the entity stream yet, so the client receives only this 500
            // response.
            throw new WebApplicationException(response);
		}
		return result.toString();
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
		// Uses equals, so a subclass of Targets gets false and needs another writer. The other
		// writers in this package use isAssignableFrom and do accept subclasses.
		return Targets.class.equals(type);
	}

	@Override
	public void writeTo(Targets t, Class<?> type, Type genericType,
            Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
            throws IOException, WebApplicationException {
		// The bytes written here are the same ones that getSize counted.
		entityStream.write(marshal(t, mediaType).getBytes());
	}	
	
	static String copyright() {
		return "\n\nLicensed Materials - Property of Acme Software\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Software 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	}
}
