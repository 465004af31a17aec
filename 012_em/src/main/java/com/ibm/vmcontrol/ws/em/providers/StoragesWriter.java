/*
 * Serializes a Storages resource for the JAX-RS runtime in XML, JSON or plain text. Only the exact
 * Storages class is accepted by isWriteable. getSize and writeTo both call marshal, which gets a
 * marshaller from StoragesMarshallerFactory using the media type and the locale from the injected
 * headers, and renders it into a new StringWriter. On a MarshallingException a localized message
 * naming the cause is logged and returned as a 500 plain-text response.
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.factories.StoragesMarshallerFactory;
import com.ibm.vmcontrol.ws.em.resources.Storages;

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
public class StoragesWriter implements MessageBodyWriter<Storages> {

  // Set by the runtime for each request; the locale for marshalling and for error text comes from
  // it.
  @Context
  HttpHeaders headers;

  private Writer result = new StringWriter();

  // Marshals the entity into a per-call buffer; writeTo then sends that output.
  @Override
  public long getSize(Storages t, Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // Returns the default-charset byte length, so multi-byte characters count more than once and
    // the value matches what writeTo writes.
    return marshal(t, mediaType).getBytes().length;
  }

  private String marshal(Storages t, MediaType mediaType) {
    Marshaller<Storages> marshaller = StoragesMarshallerFactory.forMediaType(mediaType, RestUtils
        .findLocale(this.headers));
    // Each call builds the whole representation in its own in-memory buffer.
    Writer output = new StringWriter();
    try {
      marshaller.marshal(t, output);
    } catch (MarshallingException e) {
      // Uses the Storages-specific message key with the media type and the exception cause as
      // arguments.
      String errorMsg =
          LocalizedStringFetcher.getString("ERR_CREATING_STORAGES_REP", RestUtils
              .findLocale(this.headers), new Object[] { mediaType, e.getCause() });
      // Logged at SEVERE through a logger fetched from Activator on this failure path.
      Activator.getLogger().log(Level.SEVERE, errorMsg);
      Response response =
          Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
      // The runtime returns this response instead of writing the entity.
      throw new WebApplicationException(response);
    }
    return output.toString();
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // Exact class comparison: a subtype of Storages does not match.
    return Storages.class.equals(type);
  }

  @Override
  public void writeTo(Storages t, Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
      throws IOException, WebApplicationException {
    // The entity is marshalled again here, independently of any earlier getSize call.
    entityStream.write(marshal(t, mediaType).getBytes());
  }

  static String copyright() {
    return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }

}
