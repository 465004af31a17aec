package com.ibm.vmcontrol.ws.common.marshalling;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.ws.rs.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper methods for generating/parsing JSON.
 * 
 * @param <T>
 *            type of the java domain object that can be marshalled by the marshaller.
 */
public abstract class JsonMarshaller<T> implements Marshaller<T> {
	protected List<String> propertiesToInclude;
	protected List<String> propertiesRemaining;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MediaType getMediaType() {
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * Normalize JSONObject according to the normalization rules. The JSON Object is updated in place.
	 * 
	 * @param jsonObject
	 *            incoming JSON object.
	 * @return normalized JSONObject
	 * @throws JSONException 
	 */
	public JSONObject normalize(JSONObject jsonObject) throws JSONException {
		return jsonObject;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void includeProperties(List<String> properties) {
		this.propertiesToInclude = properties;
		if (properties != null) {
			// The remaining list is a copy, so removing matched names leaves the include list
			// intact. A null list leaves any previous remaining list in place.
			this.propertiesRemaining = new ArrayList<String>(properties);
		}
	}
	
	public boolean checkIncludeProperty(String prop){
		// "*" matches everything and removes nothing from the remaining list. Other names are
		// lowercased with Locale.US first, so include-list entries only match when written in
		// lowercase.
		if(propertiesToInclude.contains("*")){
			return true;
		}

		if(propertiesToInclude.contains(prop.toLowerCase(java.util.Locale.US))){
			propertiesRemaining.remove(prop.toLowerCase(java.util.Locale.US));
			return true;
		}
		return false;
	}
	
	public List<String> getMissingProperties() {
		// The live list is returned, not a copy. A "*" entry means nothing is reported missing.
		if(propertiesRemaining!= null && !(propertiesRemaining.contains("*"))){
		return propertiesRemaining;}
		else
			return new ArrayList<String>();
	}
}
