package com.ibm.vmcontrol.ws.im.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.providers.RepresentationWriter;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.marshalling.factories.WorkloadsMarshallerFactory;
import com.ibm.vmcontrol.ws.im.resources.Workloads;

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
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Marshals Workloads to JSON, XML or plain text. getSize and writeTo each build the representation
 * into a buffer local to the call.
 */
@Provider
@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN })
public class WorkloadsWriter extends RepresentationWriter<Workloads> 
{
	private Logger logger;
	
	private final String WORKLOADS = "Workloads";
	
	public WorkloadsWriter() 
	{
		this(null,null);
	}

	public WorkloadsWriter(HttpHeaders hdrs, List<String>propertiesNeeded) 
	{
		super(hdrs, propertiesNeeded);
		logger = Activator.getLogger();
	}
	
	/**
	 * Marshals the instance and determines the size in bytes of the resulting representation
	 *
	 * @param t The instance to be marshalled
	 * @param mediaType requested MIME type of representation entity body
	 * 
	 * @return The size of the marshalled byte array
	 * 
	 **/
	public long getSize( Workloads t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType )
	{
		// Uses the platform default charset, the same encoding writeTo uses, so the reported
		// length matches the bytes written.
		return marshalToString(t, mediaType).getBytes().length;
	}

	private String marshalToString( Workloads t, MediaType mediaType )
	{
		Writer result = new StringWriter();
		// The marshaller depends on both the requested media type and the locale taken from the
		// request headers.
		Marshaller<Workloads> marshaller = WorkloadsMarshallerFactory.forMediaType(mediaType, RestUtils.findLocale(headers));
		
		try
		{
			marshaller.includeProperties(getPropertiesToInclude());
			marshaller.marshal(t, result);
		}
		catch( MarshallingException ex )
		{
			// A marshalling failure becomes a 500 response whose plain-text body is the localized
			// message.
			String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION", mediaType, WORKLOADS);
			logger.severe(errorMsg);
			
			Response response = Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
			
			throw new WebApplicationException(response);
		}
		
		return result.toString();
	}

	public boolean isWriteable( Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType )
	{
		return Workloads.class.isAssignableFrom(type);
	}
	
	public void writeTo( Workloads t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String,Object> httpHeaders, OutputStream entityStream )
	throws IOException, WebApplicationException
	{
        // Marshals t into a buffer local to this call and writes it.
        entityStream.write( marshalToString(t, mediaType).getBytes() );
	}
	
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
}
