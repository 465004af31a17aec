package com.ibm.vmcontrol.ws.em.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.RelocationPlanJsonMarshaller;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Creates marshaller instances for {@link RelocationPlan} objects.
 */
public class RelocationPlanMarshallerFactory {

  /**
   * Creates a marshaller for the specified media type.
   *
   * @param type
   *          media type for which to create the marshaller
   * @param locale
   *          locale used to localize exception messages
   * @return marshaller for the specified media type or {@code null} if the media type is not
   *         supported
   */
  public static Marshaller<RelocationPlan> forMediaType(
          final MediaType type, final Locale locale) {
    // Rejects a null type with a localized IllegalArgumentException rather than returning null.
    if (type == null) {
      throw new IllegalArgumentException(
          LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
    }

    // MediaType.equals also compares parameters, so "application/json; charset=UTF-8" falls
    // through to null.
    if (MediaType.APPLICATION_JSON_TYPE.equals(type)) {
      return new RelocationPlanJsonMarshaller();
    } else if (MediaType.TEXT_PLAIN_TYPE.equals(type)) {
      // The raw cast is needed because TextMarshaller is not typed to RelocationPlan.
      return (Marshaller) new TextMarshaller();
    } else {
      // Callers must check for null. XML is not offered for this resource.
      return null;
    }
  }

}
