/*
 * Expands one OVF parameter into a list of JSON objects, one per OVF product property obtained
 * from ParameterUtilities.getOVFCustomizationProperties. Each object carries the property's key,
 * value, description, category, class and userConfigurable flag, with a fixed type of "ovf". A
 * property whose JSON cannot be built is logged and skipped, so the list may be shorter than the
 * property list.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterOvfToJson extends MultiElementParameterToJsonConverter
{

  public ParameterOvfToJson(Locale locale)
  {
    super(locale);
  }

  /**
   * Returns null for a null parameter. It returns an empty list when the utility finds no
   * properties (null), and otherwise one entry per property that converted.
   */
  @Override
  public List<JSONObject> toJSON(Parameter parameter)
  {
    if(parameter == null) return(null);

    List<JSONObject> roots = new ArrayList<JSONObject>();

    List<OVFProductProperty> ovfCustomizationProperties = ParameterUtilities.getOVFCustomizationProperties((ParameterByteArray)parameter);

    if(ovfCustomizationProperties != null)
    {
      for(OVFProductProperty productProperty : ovfCustomizationProperties)
      {
        try
        {
          // Calls the private single-property overload below. A JSONException there drops only
          // that property.
          roots.add(toJSON(productProperty));
        }
        catch(JSONException e)
        {
          if(logger.isLoggable(Level.SEVERE))
          {
            logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPERTY_JSON", Locale.US, new Object[] {productProperty, parameter.getClass().getSimpleName(), e}));
          }
        }
      }
    }
    return(roots);
  }

  /**
   * Builds one flat JSON object for a product property. The "name" field holds the VIM key rather
   * than a display label.
   */
  private JSONObject toJSON(OVFProductProperty productProperty) throws JSONException
  {
    if(logger.isLoggable(Level.FINER))
    {
      logger.finer("Creating JSON for OVF property: " + productProperty);
    }

    JSONObject property = new JSONObject();

    // Provide additional properties for OVF parameter options
    property.put("name", productProperty.getVIMKey());
    property.put("value", productProperty.getValue());
    property.put("description", productProperty.getDescription());

    // Adding known values for OVF properties.
    property.put("category", productProperty.getOvfCategory());
    property.put("class", productProperty.getOvfClass());

    // Define the OVF property's type
    property.put("type", "ovf");

    // Whether the user may change this property
    property.put("userConfigurable", productProperty.isUserConfigurable());
    return property;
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
