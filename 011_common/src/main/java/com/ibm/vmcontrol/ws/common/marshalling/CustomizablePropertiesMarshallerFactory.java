package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * This factory is used to provide an instance of {@link Marshaller} to marshal 
 * an instance of the CustomizableProperties object to a 
 * requested media type.
 *
 */
public class CustomizablePropertiesMarshallerFactory {
   
   private static final Logger logger = Activator.getLogger();

   /**
    * Returns an instance of CustomizableProperties marshaler for the specified MIME type
    * @param mediaType MIME type to be marshaled to
    * @param locale The locale to use when creating JSON values
    * @return An instance of CustomizablePropertiesMarshaler to marshal to a CustomizableProperties for the 
    * requested media type, otherwise, null
    */
   public static Marshaller<CustomizableProperties> forMediaType(MediaType mediaType,
                                                        Locale locale) {
      // A null media type is an argument error rather than a null return. The log text is always
      // in US English, while the exception text uses the caller's locale.
      if (mediaType == null)
      {
         if (logger.isLoggable(Level.SEVERE)) {
            logger.severe(CustomizablePropertiesMarshallerFactory.class.getName() +
                  LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", Locale.US));
         }
         throw new IllegalArgumentException(
               LocalizedStringFetcher.getString("ERR_NULL_MEDIA_TYPE", locale, true));
      }

      // Only JSON is produced by this factory. MediaType.equals compares type, subtype and
      // parameters, so "application/json;charset=UTF-8" does not match.
      if (MediaType.APPLICATION_JSON_TYPE.equals(mediaType))
      {
         return new CustomizablePropertiesJsonMarshaller(locale);
      }
      // Callers must handle null for every other media type.
      return null;
   }

   static String copyright()
          {
            return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
          }

}
