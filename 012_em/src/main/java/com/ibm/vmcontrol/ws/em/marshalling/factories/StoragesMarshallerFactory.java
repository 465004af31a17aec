package com.ibm.vmcontrol.ws.em.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.StoragesJsonMarshaller;
import com.ibm.vmcontrol.ws.em.marshalling.StoragesXmlMarshaller;
import com.ibm.vmcontrol.ws.em.resources.Storages;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Creates marshaller instances for {@link Storages} objects.
 */

public class StoragesMarshallerFactory {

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
  public static Marshaller<Storages> forMediaType(final MediaType type, final Locale locale) {
    // A null type fails fast with a localized IllegalArgumentException.
    if (type == null) {
      throw new IllegalArgumentException(
          LocalizedStringFetcher.getString("NULL_MEDIA_TYPE", locale));
    }

    // Both XML types share one marshaller. A parameterized type such as "application/xml;
    // charset=UTF-8" is not equal and returns null.
    if (MediaType.APPLICATION_XML_TYPE.equals(type)
            || MediaType.TEXT_XML_TYPE.equals(type)) {
      return new StoragesXmlMarshaller(locale);
    } else if (MediaType.APPLICATION_JSON_TYPE.equals(type)) {
      return new StoragesJsonMarshaller(locale);
    } else if (MediaType.TEXT_PLAIN_TYPE.equals(type)) {
      // The raw cast is needed because TextMarshaller is not typed to Storages.
      return (Marshaller) new TextMarshaller();
    }

    // Unsupported media types return null, so callers must check the result.
    return null;
  }
}
