/*
 * Serializes a RelocationPlan response body for the JAX-RS runtime as XML, JSON or plain text.
 * isWriteable accepts RelocationPlan or any subclass. getSize and writeTo both call the private
 * marshal helper, which picks a marshaller from the media type and the locale found in the
 * injected request headers, then renders into a fresh in-memory buffer. A marshalling failure is
 * logged and turned into a localized 500 response. The headers field must be injected before
 * either entry point runs.
 */
package com.ibm.vmcontrol.ws.em.providers;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.factories.RelocationPlanMarshallerFactory;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;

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
 * Writes a RelocationPlan entity using a marshaller chosen by the media type.
 */
@Provider
@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
public class RelocationPlanWriter implements MessageBodyWriter<RelocationPlan> {

  // Injected per request by the JAX-RS runtime; marshal reads it twice, once for the marshaller's
  // locale and once for the error message's locale.
  @Context
  HttpHeaders headers;

  private Writer result;
  // Fetched once per instance from Activator and written to only when marshalling fails.
  private Logger logger = Activator.getLogger();

  public RelocationPlanWriter() {
    result = new StringWriter();
  }

  // Marshals the entity into a per-call buffer; writeTo then sends that output.
  @Override
  public long getSize(RelocationPlan t, Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // Counts bytes from getBytes() in the platform default charset, the same encoding writeTo
    // uses, so the size matches what is sent: under UTF-8 a value containing "é" counts that
    // character as two bytes.
    return marshal(t, mediaType).getBytes().length;
  }

  private String marshal(RelocationPlan t, MediaType mediaType) {
    Marshaller<RelocationPlan> marshaller = RelocationPlanMarshallerFactory.forMediaType(
        mediaType, RestUtils.findLocale(this.headers));
    // A new StringWriter on each call keeps the output of getSize and writeTo apart; the whole
    // representation is built in memory before any byte is returned.
    Writer output = new StringWriter();
    try {
      marshaller.marshal(t, output);
    } catch (MarshallingException e) {
      // The message arguments are the media type and the literal resource name, so the cause of
      // the MarshallingException does not appear in the response text.
      String errorMsg =
          LocalizedStringFetcher.getString("ERR_CREATING_RESOURCE_REPRESENTATION", RestUtils
              .findLocale(this.headers), new Object[] { mediaType, "RelocationPlan" });
      this.logger.severe(errorMsg);
      Response response =
          Response.serverError().entity(errorMsg).type(MediaType.TEXT_PLAIN).build();
      // The runtime sends this plain-text 500 response in place of the entity.
      throw new WebApplicationException(response);
    }
    return output.toString();
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType) {
    // isAssignableFrom also accepts subclasses of RelocationPlan; the media type is not checked
    // here and is left to the marshaller factory.
    return RelocationPlan.class.isAssignableFrom(type);
  }

  @Override
  public void writeTo(RelocationPlan t, Class<?> type, Type genericType, Annotation[] annotations,
      MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
      throws IOException, WebApplicationException {
    // Marshals again instead of reusing the getSize result, so the plan is rendered twice when the
    // runtime calls both methods.
    entityStream.write(marshal(t, mediaType).getBytes());
  }

  static String copyright() {
    return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  }

}
