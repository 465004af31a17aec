package com.ibm.vmcontrol.ws.em.marshalling.factories;

import com.ibm.vmcontrol.ws.common.marshalling.Marshaller;
import com.ibm.vmcontrol.ws.common.marshalling.TextMarshaller;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.marshalling.StorageSystemPoolsJsonMarshaller;
import com.ibm.vmcontrol.ws.em.marshalling.StorageSystemPoolsXmlMarshaller;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPools;

import java.util.Locale;

import javax.ws.rs.core.MediaType;

/**
 * Creates marshaller instances for {@link StorageSystemPools} objects.
 */
public class StorageSystemPoolsMarshallerFactory {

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
  public static Marshaller<StorageSystemPools> forMediaType(
          final MediaType type, final Locale locale) {
    // A null type fails fast with a localized IllegalArgumentException.
    if (type == null) {
      throw new IllegalArgumentException(
          LocalizedStringFetcher.getString("NULL_MEDIA_TYPE", locale));
    }

    // Both XML media types map to the same marshaller. Equality also compares parameters, so
    // "text/xml; charset=UTF-8" misses.
    if (MediaType.APPLICATION_XML_TYPE.equals(type)
            || MediaType.TEXT_XML_TYPE.equals(type)) {
      return new StorageSystemPoolsXmlMarshaller(locale);
    } else if (MediaType.APPLICATION_JSON_TYPE.equals(type)) {
      return new StorageSystemPoolsJsonMarshaller(locale);
    } else if (MediaType.TEXT_PLAIN_TYPE.equals(type)) {
      // The raw cast is needed because TextMarshaller is not typed to StorageSystemPools.
      return (Marshaller) new TextMarshaller();
    } else {
      // Any other type yields null, which the caller must handle.
      return null;
    }
  }
}
