/*
 * Converts a byte-array parameter to JSON under the type "byteArray", exposing its bytes as a
 * string decoded as UTF-8. It adds no extra elements and no rules.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * This class converts a ParameterByteArray object to JSON format.
 */
public class ParameterByteArrayToJson extends SingleElementParameterToJsonConverter<String>
{
    public ParameterByteArrayToJson(Locale locale)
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
        return "byteArray";
    }

    @Override
    protected String getValue(Parameter parameter)
    {
        ParameterByteArray constantParameter = (ParameterByteArray) parameter;
        byte[] element = constantParameter.getValue();
        // A null byte array is reported as an empty string, not as a missing value.
        if (element == null)
        {
            return "";
        }
        try
        {
            // Bytes that are not valid UTF-8 do not throw here; the String constructor substitutes
            // replacement characters.
            return new String(element, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // The logger is inherited from the converter base class; the failure is logged only at
            // FINE, and the value becomes empty.
            if (logger.isLoggable(Level.FINE))
            {
                logger.fine("byte array element not encoded in UTF-8. Property will not be returned.");
            }
            return "";
        }
    }
}
