package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Base for converters that turn a Parameter into JSON elements. The locale and logger are set once
 * at construction and shared by subclasses.
 */
public abstract class ParameterToJsonConverter {
	protected Logger logger;
	
	protected Locale locale; 
	
	public ParameterToJsonConverter(Locale locale) {
		this.locale = locale;
		logger = Activator.getLogger();
	}
	
	/**
	 * Returns the JSON elements generated for the parameter.
	 */
	public abstract List<JSONObject> toJSON(Parameter parameter);
	
	/**
	 * The converter will return true if it returns more than one element (json object) in the toJSON() call.
	 * 
	 * Notice that multiElement doesn't mean the parameter itself will have children elements. It means that the converter will generate more 
	 * than one json element for the parameter
	 * 
	 * @return true if more than one element is generated for a parameter
	 */
	public abstract boolean isMultiElement();
}
