/*
 * Serializes a StorageSystemPools resource as XML, JSON or plain text for the JAX-RS runtime.
 * isWriteable accepts only the exact StorageSystemPools class. getSize and writeTo each run
 * marshal, which takes a marshaller from StorageSystemPoolsMarshallerFactory by media type and
 * request locale and renders into a fresh StringWriter. A MarshallingException becomes a logged,
 * localized 500 response that includes the exception's cause.
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.factories.StorageSystemPoolsMarshallerFactory;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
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

@Provider
@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
public class StorageSystemPoolsWriter implements MessageBodyWriter<StorageSystemPools> {

  // Injected by the runtime; marshal needs it to resolve the locale from the request headers.
  @Context
  HttpHeaders headers;

  private Writer result = new StringWriter();

  // Marshals the entity into a per-call buffer; writeTo then sends that output.
  @Override
  public long getSize(StorageSystemPools t, Class<?> type, Type genericType,
      Annotation[] annotations, MediaType mediaType) {
    // Size is the length of getBytes() in the default charset, which is the encoding writeTo also
    // uses.
    return marshal(t, mediaType).getBytes().length;
  }

  private String marshal(StorageSystemPools t, MediaType mediaType) {
    Marshaller<StorageSystemPools> marshaller = StorageSystemPoolsMarshallerFactory
        .forMediaType(mediaType, RestUtils.findLocale(this.headers));
    // A fresh buffer per call keeps repeated marshalling from appending to earlier output.
    Writer output = new StringWriter();
    try {
      marshaller.marshal(t, output);
    } catch (MarshallingException e) {
      // The message is formatted with the media type and e.getCause(), which may be null if the
      // exception was raised without a cause.
      String errorMsg =
          LocalizedStringFetcher.getString("ERR_CREATING_STORAGESYSPOOL_REP", RestUtils
              .findLocale(this.headers), new Object[] { mediaType, e.getCause() });
      // The logger is looked up from Activator on each failure instead of being held in a field.
      Activator.getLogger().log(Level.SEVERE, errorMsg);
      Response response =
          Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
      // The runtime sends the plain-text 500 response carried by this exception.
      throw new WebApplicationException(response);
    }
    return output.toString();
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // equals matches only StorageSystemPools itself, so a subclass is rejected here even though a
    // writer using isAssignableFrom would take it.
    return StorageSystemPools.class.equals(type);
  }

  @Override
  public void writeTo(StorageSystemPools t, Class<?> type, Type genericType,
      Annotation[] annotations, MediaType mediaType,
      MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
      throws IOException, WebApplicationException {
    // Runs marshal again, so the resource is rendered once for getSize and once more here.
    entityStream.write(marshal(t, mediaType).getBytes());
  }

  static String copyright() {
    return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }

}
