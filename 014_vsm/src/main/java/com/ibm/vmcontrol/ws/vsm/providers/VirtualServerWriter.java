package com.ibm.vmcontrol.ws.vsm.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.vsm.Activator;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.marshalling.factories.VirtualServerMarshallerFactory;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;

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
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * JAX-RS MessageBodyWriter implementation for the VirtualServer resource type.
 */
@Provider
@Produces({"application/xml", "application/json", "text/plain"})
public class VirtualServerWriter implements MessageBodyWriter<VirtualServer> {
  @Context HttpHeaders headers;	
  private Logger logger = Activator.getLogger();

  protected List<String> propertiesToInclude;
  
  public List<String> getPropertiesToInclude() {
	return propertiesToInclude;
  }

  public void setPropertiesToInclude(List<String> propertiesToInclude) {
	this.propertiesToInclude = propertiesToInclude;
  }

  // Marshals the whole representation here so its byte length can go in the Content-Length header;
  // writeTo marshals the entity again into its own buffer, so each call is independent.
  public long getSize(VirtualServer t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    // determine length of marshalled representation, needed for the Content-Length HTTP header field
    return marshal(t, mediaType).getBytes().length;
  }

  private String marshal(VirtualServer t, MediaType mediaType) {
	Marshaller<VirtualServer> marshaller = VirtualServerMarshallerFactory.forMediaType(mediaType,RestUtils.findLocale(headers));
	Writer out = new StringWriter();
		
	try {
	  // Writes into a buffer local to this call.
	  marshaller.marshal(t, out);
	} catch (MarshallingException e)
	{
		// The localized message carries the media type and the underlying cause.
		String errorMsg = LocalizedStringFetcher.getString("ERR_CREATING_VS_WRITE_REP", RestUtils.findLocale(headers), new Object[] {mediaType,e.getCause()});
		logger.severe(errorMsg);
		// Ends the request with a plain-text 500 whose body is the same message that was logged.
		Response response = Response.serverError().entity(errorMsg).type("text/plain").build();
		throw new WebApplicationException(response);
	}

    // getSize and writeTo both encode this text with the same default charset, so the
    // two lengths agree.
    return out.toString();
  }

  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
		// Also accepts subclasses of VirtualServer.
		return VirtualServer.class.isAssignableFrom(type);
  }

  public void writeTo(VirtualServer t, Class<?> type, Type genericType, Annotation[] annotations,
          MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
          throws IOException, WebApplicationException {
    // Marshals the entity passed in and writes the resulting text.
    entityStream.write(marshal(t, mediaType).getBytes());
  }
  
  static String copyright() {
	return "\n\nLicensed Materials - Property of Example Vendor\n" +
			"Program License Number: L-LHIH-7RRKU8\n" +
			"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
