/*
 * Builds exactly one JSON object for a non-null parameter by filling a fresh root in a fixed
 * order: name, description, type, value, a rules object, then any extra elements. Subclasses
 * supply the type string, the value, the rules and the extra elements, and may override the other
 * steps. The result is a one-element list, an empty list when any step throws JSONException, or
 * null when the parameter is null.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates a single JSON element for a parameter.
 */
public abstract class SingleElementParameterToJsonConverter<T> extends ParameterToJsonConverter {
	public SingleElementParameterToJsonConverter(Locale locale) {
		super(locale);
	}

	private JSONObject createRoot(){
		return new JSONObject();
	}
	
    /**
     * A null description is written as the string "UNDEFINED" rather than being left out.
     */
    protected void addDescriptionElement(JSONObject root, Parameter parameter) throws JSONException {
    	root.put("description", parameter.getDescription()!=null ? parameter.getDescription() : "UNDEFINED");
    }
    
	protected void addNameElement(JSONObject root, Parameter parameter) throws JSONException {
		root.put("name", parameter.getLabel());
	}
	
    /**
     * The rules object is attached to the root before it is returned, so whatever addRules later
     * writes into it already appears in the root.
     */
    protected JSONObject addRulesElement(JSONObject root) throws JSONException {
        JSONObject jsonRules = new JSONObject();
        root.put("rules",jsonRules);
        return jsonRules;
    }
    
    /**
     * If getValue throws, the failure is only logged at FINE and value stays null; with org.json,
     * putting a null value removes the key, so the root then has no "value" element.
     */
    protected void addValueElement(JSONObject root, Parameter parameter) throws JSONException {
		T value = null;
    	try {
    		value = getValue(parameter);
    	} catch (Exception e) {
    	    if (logger.isLoggable(Level.FINE)) {
    	      logger.fine(LocalizedStringFetcher.getString("ERR_OBTAINING_PARAM_VALUE", Locale.US, new Object[] {parameter.getLabel(), parameter.getClass(), e}));
    	    }
    	}
        
        root.put ("value", value);
    }
    
    protected void addTypeAttribute(JSONObject root, Parameter parameter) throws JSONException{
    	root.put ("type", getType());
    }
    
    protected abstract String getType();
    protected abstract T getValue(Parameter parameter);
    protected abstract void addRules(JSONObject json,Parameter parameter);
    protected abstract void addAdditionalElements(JSONObject json, Parameter parameter);
    
    /**
     * Converters of this type generate a single element.
     */
	@Override
	public boolean isMultiElement() {
		return false;
	}

    @Override
	public List<JSONObject> toJSON(Parameter parameter) {
        // Stays null for a null parameter, so callers get null rather than an empty list.
        List<JSONObject> roots = null;
        boolean successfulConvert = true;
        if (parameter != null) {
            roots = new ArrayList<JSONObject>();
            JSONObject root = this.createRoot();
            try {
            	addNameElement(root, parameter);
            	addDescriptionElement(root, parameter);
            	addTypeAttribute(root,parameter);
            	addValueElement(root, parameter);
            	
            	JSONObject rules = addRulesElement(root);
            	addRules(rules,parameter);
            	
            	addAdditionalElements(root, parameter);
            	
            	successfulConvert = true;
            }
            catch (JSONException e) {
            	if (logger.isLoggable(Level.SEVERE)) {
	                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PARAMETER", Locale.US, new Object[] {parameter, e.getMessage()}));
	            }
            	e.printStackTrace();
            	successfulConvert = false;
            }
            if (successfulConvert && root != null) {
                roots.add(root);
            }
        }

        return roots;
    }
}
