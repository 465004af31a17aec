/*
 * Reads a whole JSON request body and turns its name/value entries into Parameter objects through
 * ParameterFactory. The body is checked for customizationProperties, then properties, then a
 * single property object; the first one present decides the result, and a body with none of them
 * yields an empty list. When a properties key exists, it is first validated against the allowed
 * keys name and value, and any reported names abort the call. JSON errors are logged in US English
 * and rethrown localized to the caller's locale.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterFactory;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unmarshall a list of parameters from JSON.
 */
public class ParametersJsonUnmarshaller implements Unmarshaller<List<Parameter>> {
	List<String> finallist = new ArrayList<String>();
	List<String> notExist1 = new ArrayList<String>();
	private final Logger logger = Activator.getLogger();
	/**
	 * The only keys allowed inside each properties entry during validation.
	 */
	private final Set<String> staticKeys = new HashSet<String>(Arrays.asList("name","value"));
	private Locale locale = Locale.US;
	public ParametersJsonUnmarshaller (Locale locale){
		// Replaces the Locale.US default; it is used for messages thrown to the caller, while log
		// text stays in Locale.US.
		this.locale = locale;
	}
	/**
	 * @see Unmarshaller#getMediaType()
	 */
	@Override
	public MediaType getMediaType() {
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * @see Unmarshaller#unmarshal(Reader)
	 */
	@Override
	public List<Parameter> unmarshal(Reader source) throws UnmarshallingException {
		String jsonString = Utils.toString(source);
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
			Object customizableProperties = json.opt("customizationProperties");
			Object properties = json.opt("properties");
			Object property = json.opt("property");
			
			// Validation runs whenever properties is present, even if customizationProperties also
			// exists and is the one parsed below.
			if(json.opt("properties")!=null) {
				validatePropertiesArray(json.toString(), "properties", staticKeys);
			}
			if (customizableProperties != null) {
				// toString re-serialises the value so processProperties can parse it as an array;
				// a value that is not an array fails there with JSONException.
				return processProperties(customizableProperties.toString());
			} else if (properties != null) {
				return processProperties(properties.toString());
			} else if (property != null) {
				// A single property object is wrapped in a list, which stays empty if the factory
				// cannot build it.
				List<Parameter> parameters = new ArrayList<Parameter>();
				Parameter parameter = processProperty(property.toString());
				if (parameter != null) {
					parameters.add(parameter);
				}
				return parameters;
			}

		} catch (JSONException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_PARSING_JSON", Locale.US,
						new Object[] { jsonString, e }));
			}
			throw new UnmarshallingException(e,locale);
		}
		return new ArrayList<Parameter>();
	}
	
	private void validatePropertiesArray(String jsonString, String properties, Set<String> staticKeys) throws UnmarshallingException, JSONException {
			Map<String,String> finallist2 = new HashMap<String,String>();
			 // Every name in the returned list is reported as invalid data; an empty list lets the
			 // body through unchanged.
			 notExist1 = JsonUtils.compareParametersForProperties(jsonString,
					properties, staticKeys);
			if(!notExist1.isEmpty()) {
				finallist2.put(properties, notExist1.toString());
			}
			finallist.addAll(notExist1);
			if ((!finallist2.isEmpty())) {
				// Brackets are stripped from both list texts, so the list [a, b] appears in the
				// message as a, b and the key set as properties.
				String msg = LocalizedStringFetcher.getString(
						"VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES", locale,
						true, new Object[] { finallist.toString().replace("[", "").replace("]", ""),
								finallist2.keySet().toString().replace("[", "").replace("]", "") });
					throw new UnmarshallingException(msg);
		}
	}

	/**
	 * @param propertyArray
	 *            JSON string representing an array of simple name/value parameters
	 * @return the parameters that could be created
	 * @throws JSONException
	 */
	private List<Parameter> processProperties(String propertyArray) throws JSONException, UnmarshallingException {
		List<Parameter> parameters = new ArrayList<Parameter>();
		JSONArray array = new JSONArray(propertyArray);
		for (int i = 0; i < array.length(); i++) {
			Object jsonProperty = array.get(i);
			// Entries the factory rejects are dropped, so the result can be shorter than the
			// array; the rest keep the array's order.
			Parameter parameter = processProperty(jsonProperty.toString());
			if (parameter != null) {
				parameters.add(parameter);
			}
		}
		return parameters;
	}

	/**
	 * @param jsonProperty
	 *            JSON string representing a simple name/value parameter
	 * @return the parameter, or <code>null</code> if it could not be created
	 */
	private Parameter processProperty(String jsonProperty) throws JSONException, UnmarshallingException {
		JSONObject json = new JSONObject(jsonProperty);
		// getString throws JSONException when name or value is missing, and unmarshal turns that
		// into UnmarshallingException.
		String name = json.getString("name");
		String value = json.getString("value");
		Parameter parameter = ParameterFactory.newSimpleParameter(name, value);
		if (parameter == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US,
						new Object[] { name, value }));
			}
			return null;
		} else {
			return parameter;
		}
	}
}
