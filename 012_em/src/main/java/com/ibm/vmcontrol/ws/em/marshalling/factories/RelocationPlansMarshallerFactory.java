package com.ibm.vmcontrol.ws.em.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.RelocationPlansJsonMarshaller;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlans;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Creates marshaller instances for {@link RelocationPlans} objects.
 */
public class RelocationPlansMarshallerFactory {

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
  public static Marshaller<RelocationPlans> forMediaType(
          final MediaType type, final Locale locale) {
    // A null type is a caller error, reported with a localized message.
    if (type == null) {
      throw new IllegalArgumentException(
          LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale));
    }
    // MediaType.equals compares parameters too, so "application/json; charset=UTF-8" does not
    // match and gets null.
    if (MediaType.APPLICATION_JSON_TYPE.equals(type)) {
      return new RelocationPlansJsonMarshaller();
    } else if (MediaType.TEXT_PLAIN_TYPE.equals(type)) {
      // The raw cast is needed because TextMarshaller is not typed to RelocationPlans.
      return (Marshaller) new TextMarshaller();
    } else {
      // Callers must treat null as an unsupported media type.
      return null;
    }
  }
}
