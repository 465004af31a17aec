/*
 * Renders a VirtualAppliances collection as a JSON, XML or plain text body. It follows the same
 * path as the other RepresentationWriter subclasses. getSize and writeTo call marshal, which
 * selects a marshaller by media type and request locale, applies the property list from
 * getPropertiesToInclude, and renders into memory. A failure is logged at severe level and turned
 * into a 500 plain text response.
 */
package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.VirtualAppliancesMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;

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
 * This provider writes a representation of a Virtual Appliances object to the output stream for use with a ResponseBuilder.
 * This provider will produce JSON, XML, or text
 */
@Provider
@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN})
public class VirtualAppliancesWriter extends RepresentationWriter<VirtualAppliances> {
	
	// The runtime injects this field for each request. marshal reads it to find the locale for the
	// marshaller.
	@Context
	HttpHeaders headers;
	
	// Initialized at the declaration, so either constructor leaves it set.
	private Logger logger = Activator.getLogger();
	
	public VirtualAppliancesWriter() {
		// Passes null headers and a null property list to the base class.
		this(null, null);
	}
		
	public VirtualAppliancesWriter(HttpHeaders hdrs, List<String> propertiesNeeded) {
		super(hdrs, propertiesNeeded);
	}
	
	@Override
	public long getSize(VirtualAppliances t, Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {		
		// The size comes from a complete rendering, which writeTo repeats. Both use the platform
		// default charset.
		return marshal(t, mediaType).getBytes().length;
	}

	private String marshal(VirtualAppliances t, MediaType mediaType) {
		Writer result = new StringWriter();
		Marshaller<VirtualAppliances> marshaller = VirtualAppliancesMarshallerFactory.
			forMediaType(mediaType, RestUtils.findLocale(headers));
		try {
			// The properties are set first so that marshal applies them.
			marshaller.includeProperties(getPropertiesToInclude());
			marshaller.marshal(t, result);
		} catch (MarshallingException e) {
			// The resource name here is a literal, and no locale is passed to the lookup.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION", mediaType, "VirtualAppliances");
			logger.severe(errorMsg);
			Response response = Response.serverError().
        	   entity(errorMsg).
        	   type(MediaType.TEXT_PLAIN).
        	   build();
			// The client gets a 500 text response, and the entity stream stays untouched.
			throw new WebApplicationException(response);
		}

		return result.toString();
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType,
			Annotation[] annotations, MediaType mediaType) {
	    // Accepts VirtualAppliances and any subclass.
	    return VirtualAppliances.class.isAssignableFrom(type);
	}

	@Override
	public void writeTo(VirtualAppliances t, Class<?> type, Type genericType,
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
