/*
 * Turns a CustomizationSets into JSON by running each contained CustomizableProperties through a
 * CustomizablePropertiesJsonMarshaller built with the stored locale. An empty collection writes
 * nothing, and a single set is written exactly as that marshaller produces it. Several sets are
 * merged into one wrapper object: its name and description come from the first set, and its
 * customizationSets array holds every set with its name, description and uri removed.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.CustomizationSets;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshalls a CustomizationSets in JSON format.
 * 
 */
public class CustomizationSetsJsonMarshaller extends JsonMarshaller<CustomizationSets> {
	/**
	 * Handed to every per-set marshaller created in marshal, so all sets are rendered in the same
	 * locale.
	 */
	private Locale locale;

	public CustomizationSetsJsonMarshaller(Locale locale) {
		this.locale = locale;
	}

	private static final Logger logger = Activator.getLogger();
	public static final String CLASS_NAME = "CustomizationSetsJsonMarshaller";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void marshal(CustomizationSets customizationSets, Writer outputWriter)
			throws MarshallingException {
		final String METHOD_NAME = "marshal";

		if (customizationSets.size() == 0) {
			// Nothing is appended for an empty collection, so the caller receives no JSON at all
			// rather than an empty object.
			return;
		} else if (customizationSets.size() == 1) {

			CustomizablePropertiesJsonMarshaller marshaller = new CustomizablePropertiesJsonMarshaller(
					locale);
			// Writes straight to the caller's writer; exceptions on this path come from the inner
			// marshaller and skip the logging below.
			marshaller.marshal(customizationSets.get(0), outputWriter);
		} else {
			try {
				Writer setsWriter = new StringWriter();
				JSONArray setsArray = new JSONArray();
				CustomizablePropertiesJsonMarshaller marshaller = new CustomizablePropertiesJsonMarshaller(
						locale);
				JSONObject sets = new JSONObject();
				// Pull properties name and description from first element of
				// customizationSet.
				boolean first = true;
				for (CustomizableProperties properties : customizationSets) {
					// The per-set marshaller appends to setsWriter, and that text is parsed back
					// so its keys can be moved or removed.
					marshaller.marshal(properties, setsWriter);
					JSONObject prop = new JSONObject(setsWriter.toString());

					if (first) {
						if (prop.has("name")) {
							sets.put("name", prop.get("name"));
						}
						if (prop.has("description")) {
							sets.put("description", prop.get("description"));
						}
					}
					if (prop.has("name")) {
						prop.remove("name");
					}
					if (prop.has("description")) {
						prop.remove("description");
					}
					if (prop.has("uri")) {
						prop.remove("uri");
					}
					setsArray.put(prop);
					// A fresh buffer for each set keeps the next parse from seeing the previous
					// set's text.
					setsWriter = new StringWriter();
					first = false;
				}
				sets.put("customizationSets", setsArray);

				outputWriter.append(sets.toString());
			} catch (JSONException e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.log(Level.SEVERE, "CustomizationSetsJsonMarshallerError writing JSON stream: customizationSets", e);
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.throwing(CLASS_NAME, METHOD_NAME, e);
				}
				throw new MarshallingException(e);
			} catch (IOException e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.log(Level.SEVERE, "CustomizationSetsJsonMarshallerError writing JSON stream: customizationSets", e);
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.throwing(CLASS_NAME, METHOD_NAME, e);
				}
				throw new MarshallingException(e);
			}

		}
	}
}
