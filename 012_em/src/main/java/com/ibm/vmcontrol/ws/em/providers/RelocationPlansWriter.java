/*
 * Serializes a RelocationPlans collection for the JAX-RS runtime as JSON, XML or plain text.
 * isWriteable accepts RelocationPlans or a subclass. getSize and writeTo both delegate to marshal,
 * which asks RelocationPlansMarshallerFactory for a marshaller matching the media type and the
 * request locale and writes into a new StringWriter. If marshalling fails, a localized error is
 * logged and a 500 plain-text response is thrown. marshal depends on the injected headers being
 * set.
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.factories.RelocationPlansMarshallerFactory;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlans;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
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
 * Writes a RelocationPlans entity using a marshaller chosen by the media type.
 */
@Provider
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN })
public class RelocationPlansWriter implements MessageBodyWriter<RelocationPlans> {

  // Supplied by the runtime for the current request and used only to find the locale.
  @Context
  HttpHeaders headers;

  private Writer result = new StringWriter();
  // Logger obtained from Activator when the instance is created; used for the severe message on
  // failure.
  private Logger logger = Activator.getLogger();

  // Marshals the entity into a per-call buffer; writeTo then sends that output.
  @Override
  public long getSize(RelocationPlans t, Class<?> type, Type genericType,
      Annotation[] annotations, MediaType mediaType) {
    // The returned length is the byte count under the platform default charset, matching the bytes
    // writeTo emits for the same entity.
    return marshal(t, mediaType).getBytes().length;
  }

  private String marshal(RelocationPlans t, MediaType mediaType) {
    Marshaller<RelocationPlans> marshaller = RelocationPlansMarshallerFactory.forMediaType(
        mediaType, RestUtils.findLocale(this.headers));
    // Each call gets its own buffer, so a size computation and a later write never share partial
    // output.
    Writer output = new StringWriter();
    try {
      marshaller.marshal(t, output);
    } catch (MarshallingException e) {
      // The localized text is built from the media type and the fixed name "RelocationPlans"; the
      // exception itself is not passed to the message or the logger.
      String errorMsg =
          LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION", RestUtils
              .findLocale(this.headers), new Object[] { mediaType, "RelocationPlans" });
      this.logger.severe(errorMsg);
      Response response =
          Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
      // WebApplicationException carries the built response, and the runtime returns it to the
      // client instead of the body.
      throw new WebApplicationException(response);
    }
    return output.toString();
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // A subclass of RelocationPlans also passes, because isAssignableFrom is true for subtypes.
    return RelocationPlans.class.isAssignableFrom(type);
  }

  @Override
  public void writeTo(RelocationPlans t, Class<?> type, Type genericType,
      Annotation[] annotations, MediaType mediaType,
      MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
      throws IOException, WebApplicationException {
    // Marshals the entity a second time when getSize was also called, then writes the
    // default-charset bytes in one call.
    entityStream.write(marshal(t, mediaType).getBytes());
  }

  static String copyright() {
    return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }


}
