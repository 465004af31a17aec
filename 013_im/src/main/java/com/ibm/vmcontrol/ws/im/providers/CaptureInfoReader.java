/*
 * Builds a CaptureInfo from a JSON request body for resource methods that take one. isReadable
 * accepts CaptureInfo and any subclass. readFrom buffers the entire body into a string, then hands
 * it to a CaptureInfoJsonUnmarshaller created with the locale that RestUtils derives from the
 * injected headers.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.marshalling.CaptureInfoJsonUnmarshaller;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

/**
 * This provider reads an HTTP request containing a JSON message representing a
 * CaptureInfo and creates an object which this provider will make available to resources.
 */
@Provider
@Consumes({MediaType.APPLICATION_JSON})
public class CaptureInfoReader implements MessageBodyReader<CaptureInfo> {

	// The JAX-RS runtime injects this field; readFrom reads the locale from it and ignores its own
	// httpHeaders parameter.
	@Context
	HttpHeaders headers;

	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return CaptureInfo.class.isAssignableFrom(type);
	}

	@Override
	public CaptureInfo readFrom(Class<CaptureInfo> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
			throws IOException, WebApplicationException {
		// No charset is given to InputStreamReader, so the platform's default encoding decodes the
		// body.
		String entityString = Utils.toString(new InputStreamReader(entityStream));
		return new CaptureInfoJsonUnmarshaller(RestUtils.findLocale(headers)).unmarshal(new StringReader(entityString));
	}
}
