package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Converts a ParameterText into one "text" element holding its string value and its length rules.
 */
public class ParameterTextToJson extends SingleElementParameterToJsonConverter<String>{

	public ParameterTextToJson(Locale locale) {
		super(locale);
	}

	@Override
    protected void addAdditionalElements(JSONObject json, Parameter parameter) {
    	// No additional elements for this type
    }
	
	@Override
	protected void addRules(JSONObject rules, Parameter parameter) {
		ParameterText textParameter = (ParameterText)parameter;
		try {
			/*
			 * From 6.3.2.0 on, minlen is left out when both min and max are 0, and maxlen is
			 * left out when max is 0. Older clients always get both.
			 */
			if(RequestVersion.isGreaterOrEqual("6.3.2.0")) {
				// Examples: min 0 and max 0 give no rules; min 0 and max 10 give minlen 0 and
				// maxlen 10; min 5 and max 0 give only minlen 5.
				if(!(textParameter.getMin() == 0 && textParameter.getMax() == 0)) {
					rules.put("minlen",textParameter.getMin());
				} 
				
				if(textParameter.getMax() != 0) {
					rules.put("maxlen",textParameter.getMax());
				}
			} else {
				rules.put("minlen",textParameter.getMin());
				rules.put("maxlen",textParameter.getMax());
			}
		} catch (NumberFormatException nfe) {
			// Limits that are not numeric are left out
		} catch (Exception e) {
			// The log names the parameter by its label, or by its description when the label is
			// null or empty.
			String param = textParameter.getLabel();
			if(param == null || param.length() == 0) {
				param = textParameter.getDescription(); 
			}
			
		    if (logger.isLoggable(Level.SEVERE)) {
		    	logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {param,parameter.getClass().getSimpleName(),e}));
		    }
		}
	}
	
	@Override
	protected String getType() {
		return "text";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterText textParameter = (ParameterText)parameter;
		return textParameter.getValue();
	}
}
