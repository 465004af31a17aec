package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * This class converts a ParameterFloat object to JSON format.
 */
public class ParameterFloatToJson extends SingleElementParameterToJsonConverter<Float>
{
    public ParameterFloatToJson(Locale locale)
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
        ParameterFloat floatParameter = (ParameterFloat) parameter;
        try
        {
        	// The version is read per request, so the same parameter can produce different rules
        	// for different clients.
        	if (RequestVersion.isGreaterOrEqual("6.3.2.0"))
        	{
        		boolean printMin = false;
        		boolean printMax = false;
        		
                try
                {
	            	// this could be optional, therefore to avoid a slew of nullpointer exceptions, catch in this first block
		            	if (floatParameter.getMin() != 0 || floatParameter.getMax() != 0)
		            	{
				        	rules.put("min", Float.valueOf(floatParameter.getMin()));
				        	printMin = true;
		            	}
                }
                catch (NullPointerException npe) {}

                try
                {
                	// Max is written only when it is nonzero, so min 2 with max 0 yields only
                	// "min": 2.
                	if (floatParameter.getMax() != 0)
                	{
			        	rules.put("max", Float.valueOf(floatParameter.getMax()));
			        	printMax = true;	                		
                	}
                }
                catch (NullPointerException npe) {}

                // Increment requires both bounds to be written and a nonzero step; for example,
                // min 0, max 10, increment 0.5 produces all three rules.
                if (printMin  && printMax && floatParameter.getIncrement() != 0) rules.put("increment", Float.valueOf(floatParameter.getIncrement()));
        	}
        	else
        	{
	        	// Older clients get max, min and increment unconditionally, in that order, so a
	        	// failure partway leaves the earlier keys in place.
	        	rules.put("max", Float.valueOf(floatParameter.getMax()));
	        	rules.put("min", Float.valueOf(floatParameter.getMin()));
	        	rules.put("increment", Float.valueOf(floatParameter.getIncrement()));        		
        	}
        }
        catch (NullPointerException npe)
        {
            // no rules are added for this parameter
        }
        catch (NumberFormatException nfe)
        {
            // a non-numeric backing value; no rules are added for this parameter
        }
        catch (Exception e)
        {
            // other unexpected exceptions are logged and no rules are added
            String param = floatParameter.getLabel();
            // The description stands in for the label in the log message when the label is null or
            // empty.
            if (param == null || param.length() == 0)
            {
                param = floatParameter.getDescription();
            }
            
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON",
                                Locale.US, new Object[] { param, parameter.getClass().getSimpleName(), e }));                
            }
            
        }
    }

    @Override
    protected String getType()
    {
        return "float";
    }

    @Override
    protected Float getValue(Parameter parameter)
    {
        ParameterFloat floatParameter = (ParameterFloat) parameter;
        return floatParameter.getValue();
    }
}
