/*
 * Converts a long-valued parameter into a single JSON element of type "long". The value comes from
 * ParameterLong.getValue, and the min, max and increment rules are added by addRules. The keys
 * written depend on the request version reported by RequestVersion. Failures while reading the
 * bounds leave those rules out rather than failing the whole conversion.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONObject;

public class ParameterLongToJson extends SingleElementParameterToJsonConverter<Long>
{

  public ParameterLongToJson(Locale locale)
  {
    super(locale);
  }

  /**
   * A long parameter adds nothing beyond the base element and its rules.
   */
  @Override
  protected void addAdditionalElements(JSONObject root, Parameter parameter)
  {
    // nothing
  }

  /**
   * Writes min, max, increment and incrementType into the rules object, but only the keys the
   * parameter's values justify.
   */
  @Override
  protected void addRules(JSONObject rules, Parameter parameter)
  {
    ParameterLong longParameter = (ParameterLong)parameter;

    try
    {
      if(RequestVersion.isGreaterOrEqual("6.3.2.0"))
      {
        // min is written when either bound is non-zero, max only when it is non-zero;
        // the increment is written only when both bounds were written.
        boolean printMin = false;
        boolean printMax = false;

        // Each bound has its own try block, so a NumberFormatException from one getter skips only
        // that key. Its flag then stays false, and that also suppresses the increment.
        try
        {
          if(longParameter.getMin() != 0 || longParameter.getMax() != 0)
          {
            rules.put("min", longParameter.getMin());
            printMin = true;
          }
        }
        catch(NumberFormatException nfe)
        {
        }

        try
        {
          if(longParameter.getMax() != 0)
          {
            rules.put("max", longParameter.getMax());
            printMax = true;
          }
        }
        catch(NumberFormatException nfe)
        {
        }

        if((printMin && printMax) && longParameter.getIncrement() != 0)
        {
          rules.put("increment", longParameter.getIncrement());
          rules.put("incrementType", longParameter.getIncrementType().toString());
        }
      }
      else
      {
        // Older requests get all four keys together as soon as any of max, min or increment is
        // non-zero. When all three are zero, no keys are written.
        if(longParameter.getMax() != 0 || longParameter.getMin() != 0 || longParameter.getIncrement() != 0)
        {
          rules.put("min", longParameter.getMin());
          rules.put("max", longParameter.getMax());
          rules.put("increment", longParameter.getIncrement());
          rules.put("incrementType", longParameter.getIncrementType().toString());
        }
      }
    }
    catch(NumberFormatException nfe)
    {
    }
    catch(Exception e)
    {
      // Any other failure is logged at the SEVERE level.
      String param = longParameter.getLabel();
      // The log names the parameter by its label, falling back to the description when the label
      // is null or empty.
      if(param == null || param.length() == 0)
      {
        param = longParameter.getDescription();
      }

      if(logger.isLoggable(Level.SEVERE))
      {
        logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {param, parameter.getClass().getSimpleName(), e}));
      }
    }
  }

  @Override
  protected String getType()
  {
    return("long");
  }

  /**
   * Returns the stored value unchanged; its cast assumes the factory only sends ParameterLong
   * here.
   */
  @Override
  protected Long getValue(Parameter parameter)
  {
    ParameterLong longParameter = (ParameterLong)parameter;
    return(longParameter.getValue());
  }

  static String copyright()
  {
    return("\n\n"+
           "Licensed Materials - Property of Northwind Software\n"+
           "Program License Number: L-LHIH-7RRKU8\n"+
           "(C) Copyright Northwind Software 2012. All Rights Reserved.\n"+
           "US Government Users Restricted Rights - Use, duplication or\n"+
           "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n");
  }

}
