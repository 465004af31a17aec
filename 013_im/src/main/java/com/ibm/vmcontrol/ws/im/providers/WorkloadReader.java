/*
 * Builds a Workload from a JSON request body. isReadable accepts Workload and its subclasses.
 * readFrom buffers the whole stream into a string and hands it to a new WorkloadJsonUnmarshaller
 * created with the request locale. Only application/json is consumed.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.marshalling.WorkloadJsonUnmarshaller;
import com.ibm.vmcontrol.ws.im.resources.Workload;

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
 * workload and creates an object which this provider will make available to 
 * resources.
 * 
 * XML is not supported.
 */
@Provider
@Consumes({MediaType.APPLICATION_JSON})
public class WorkloadReader implements MessageBodyReader<Workload> {
	
	// Injected by the runtime. readFrom needs it to find the locale passed to the unmarshaller.
	@Context
	HttpHeaders headers;

	@Override
	public boolean isReadable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
		return Workload.class.isAssignableFrom(type);
	}

	@Override
	public Workload readFrom(Class<Workload> type, Type genericType,
			Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
			throws IOException, WebApplicationException {
		// InputStreamReader without a charset decodes with the platform default. The entire body
		// is held in memory before parsing begins.
		String entityString = Utils.toString(new InputStreamReader(entityStream));
        // A new unmarshaller is created for each call, so the locale from one request never
        // carries over to another.
        Unmarshaller<Workload> unmarshaller = new WorkloadJsonUnmarshaller(RestUtils.findLocale(headers));
        // The unmarshaller reads the buffered copy rather than the raw stream.
        Workload workload = unmarshaller.unmarshal(new StringReader(entityString));
		return workload;	
	}
	
	static String copyright() {
		// Returns a constant text and reads no state.
		return "\n\nLicensed Materials - Property of Acme Software\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Software 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	}

}
