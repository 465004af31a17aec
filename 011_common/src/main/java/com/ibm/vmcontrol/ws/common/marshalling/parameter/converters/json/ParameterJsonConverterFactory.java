/*
 * Picks the JSON converter for a capability parameter by testing its runtime type against a fixed
 * chain of instanceof checks; the first match wins. Each converter is built with the factory's
 * locale. Byte-array and text parameters go to the OVF converter instead when ParameterUtilities
 * recognises them as the OVF parameter. The result is null when no type matches, which includes a
 * null parameter.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.marshalling.AddRowParameterTableToJson;
import com.ibm.vmcontrol.ws.common.resources.AddRowParameterTable;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.Locale;

public class ParameterJsonConverterFactory
{

  /**
   * Locale given to every converter this factory creates; it is set once in the constructor and
   * never changed.
   */
  private Locale locale;

  public ParameterJsonConverterFactory(Locale locale)
  {
    this.locale = locale;
  }

  /**
   * Returns a new converter on every call. Callers must handle null, which is returned for an
   * unrecognised parameter type or a null parameter, because instanceof is false for null.
   */
  public ParameterToJsonConverter forParameter(Parameter parameter)
  {
    ParameterToJsonConverter parameterConverter = null;
    if(parameter instanceof ParameterBoolean)
    {
      parameterConverter = new ParameterBooleanToJson(locale);
    }
    else if(parameter instanceof ParameterConstant)
    {
      parameterConverter = new ParameterConstantToJson(locale);
    }
    else if(parameter instanceof ParameterConstantIdList)
    {
      parameterConverter = new ParameterConstantIdListToJson(locale);
    }
    else if(parameter instanceof ParameterFloat)
    {
      parameterConverter = new ParameterFloatToJson(locale);
    }
    else if(parameter instanceof ParameterLong)
    {
      parameterConverter = new ParameterLongToJson(locale);
    }
    else if(parameter instanceof ParameterSelectionList)
    {
      parameterConverter = new ParameterSelectionListToJson(locale);
    }
    else if(parameter instanceof AddRowParameterTable)
    {
      parameterConverter = new AddRowParameterTableToJson(locale);
    }
    else if(parameter instanceof ParameterTable)
    {
      parameterConverter = new ParameterTableToJson(locale);
    }
    else if(parameter instanceof ParameterByteArray)
    {
      // The OVF check runs only after the byte-array type has matched, so ParameterOvfToJson is
      // reached from two branches, this one and the text branch below.
      if(ParameterUtilities.isTheOVFParameter(parameter))
      {
        parameterConverter = new ParameterOvfToJson(locale);
      }
      else
      {
        parameterConverter = new ParameterByteArrayToJson(locale);
      }
    }
    else if(parameter instanceof ParameterText)
    {
      if(ParameterUtilities.isTheOVFParameter(parameter))
      {
        parameterConverter = new ParameterOvfToJson(locale);
      }
      else
      {
        parameterConverter = new ParameterTextToJson(locale);
      }
    }
    return(parameterConverter);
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
