package com.ibm.vmcontrol.ws.em.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.Storages;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * Marshals a {@link Storages} instance into a JSON document.
 */
public class StoragesJsonMarshaller extends JsonMarshaller<Storages> {

  /** Locale used to localize exception messages. */
  private Locale locale;

  /**
   * Creates a new marshaller.
   *
   * @param locale
   *          locale used to localize exception messages
   */
  public StoragesJsonMarshaller(final Locale locale) {
    // Kept for the intermediate XML marshaller and for renaming properties during normalization.
    this.locale = locale;
  }

  @Override
  public void marshal(final Storages storageSystems, final Writer target)
          throws MarshallingException {
    try {
      // The XML marshaller writes into this in-memory buffer, which is then parsed as XML and
      // converted to JSON.
      Writer writer = new StringWriter();
      // we need an intermediate XML representation
      StoragesXmlMarshaller xmlMarshaller = new StoragesXmlMarshaller(locale);
      xmlMarshaller.marshal(storageSystems, writer);

      // XML.toJSONObject turns the uri attribute into a property and gives one repeated element as
      // an object but two or more as an array.
      JSONObject json = XML.toJSONObject(writer.toString());
      // Without this step, the JSON type of the storage list would depend on how many entries it
      // has.
      json = normalize(json);
      target.append(json.toString());
    } catch (JSONException e) {

      Activator.getLogger().log(Level.SEVERE,
          LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
      throw new MarshallingException(e);
    } catch (IOException e) {
      Activator.getLogger().log(Level.SEVERE,
          LocalizedStringFetcher.getString("ERR_MARSHALLING_TARGET_JSON"));
      throw new MarshallingException(e);
    }
  }

  /**
   * Normalizes the JSON representation of a storage system list. Regardless of the number
   * of entries in the collection of storage systems, the resulting JSON will always be consistent
   * with respect to the types of its constituent elements.
   *
   * @param json
   *          JSON object to normalize
   * @return normalized JSON
   * @throws JSONException
   *           if the JSON document is malformed
   */
  public JSONObject normalize(final JSONObject json) throws JSONException {
    // Throws JSONException when the root is not "storages", the name StoragesXmlMarshaller writes.
    JSONObject search = json.getJSONObject("storages");
    // An empty collection produces no storage element, so an empty storages array is added instead.
    if (!search.has("storage")) {
      search.put("storages", new JSONArray());
      return search;
    }
    // A single storage entry arrives as an object, so it must become an array before the rename.
    JsonUtils.makeArray(search, "storage");

    JsonUtils.renameProperty(search, "storage", "storages", locale);
    return search;
  }

}
