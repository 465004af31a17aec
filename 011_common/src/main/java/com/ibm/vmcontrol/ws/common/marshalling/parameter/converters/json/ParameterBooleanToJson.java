/*
 * Converts a boolean parameter for the JSON converter framework under the type name "boolean". It
 * adds no extra elements and no rules.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;

import java.util.Locale;

import org.json.JSONObject;

/**
 * This class converts a ParameterBoolean object to JSON format.
 */
public class ParameterBooleanToJson extends SingleElementParameterToJsonConverter<Boolean>
{
    public ParameterBooleanToJson(Locale locale)
    {
        super(locale);
    }

    @Override
    protected void addAdditionalElements(JSONObject root, Parameter parameter)
    {
    }

    @Override
    protected void addRules(JSONObject rules, Parameter parameter)
    {
        // nothing to do here
    }

    @Override
    protected String getType()
    {
        return "boolean";
    }

    @Override
    protected Boolean getValue(Parameter parameter)
    {
        // The cast assumes the converter is only given ParameterBoolean instances; any other
        // parameter type throws ClassCastException.
        ParameterBoolean booleanParameter = (ParameterBoolean) parameter;
        return booleanParameter.getValue();
    }
}
