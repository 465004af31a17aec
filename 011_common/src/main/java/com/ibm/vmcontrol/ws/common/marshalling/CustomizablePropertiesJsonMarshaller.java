/*
 * Turns a CustomizableProperties object into a JSON object holding its uri, name and description
 * plus a customizationProperties array built from its visible parameters, and can also write that
 * object's text to a Writer. The Writer form calls the JSONObject form, so both produce the same
 * content. Each parameter goes to a converter chosen by a factory built with this marshaller's
 * locale. A label-to-parameter map built over all parameters lets table parameters list which
 * other parameters may be offered as add-row options. JSON and write failures are logged and
 * rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterJsonConverterFactory;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterToJsonConverter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshals a {@link CustomizableProperties} object to JSON
 */
public class CustomizablePropertiesJsonMarshaller
       extends JsonMarshaller<CustomizableProperties>
{
   /**
    * Passed as the source class name in the FINEST entering and exiting trace records.
    */
   public static final String CLASS_NAME = "CustomizablePropertiesJsonMarshaller";
   private static final Logger logger = Activator.getLogger();
   /**
    * Handed to every ParameterJsonConverterFactory that marshal creates; set only in the
    * constructor.
    */
   private Locale locale;

   /**
    * Constructs an instance of this marshaller with the given locale
    * @param locale The locale to use when creating JSON values
    */
   public CustomizablePropertiesJsonMarshaller(Locale locale) {
      super();
      this.locale = locale;
   }

   @Override
   /**
    * Marshals the given {@link CustomizableProperties} object to JSON using
    * the given writer.
    * 
    * @param customizableProperties The {@link CustomizableProperties} object to marshal
    * @param outputWriter The writer used to output the JSON
    * @throws MarshallingException Thrown if this object is unable to marshal the
    * {@link CustomizableProperties} object.
    */
   public void marshal(CustomizableProperties customizableProperties,
                       Writer outputWriter) throws MarshallingException {
      final String METHOD_NAME = "marshal";
      if (logger.isLoggable(Level.FINEST)) {
         logger.entering(CLASS_NAME, METHOD_NAME);
      }
      try{
         // The whole JSON object is built before anything is appended, so a failure while
         // marshalling leaves outputWriter untouched.
         JSONObject customizablePropertiesJson = marshal(customizableProperties);
         outputWriter.append(customizablePropertiesJson.toString());
      }catch (MarshallingException ex) {
         throw ex;
      }catch (IOException ex){
          if(logger.isLoggable(Level.WARNING)){
             logger.warning(LocalizedStringFetcher.getString(
                      "ERR_WRITING_CAPABILITY_JSON", Locale.US,
                      new Object[] { new Object[] { customizableProperties.getDescription(), outputWriter }, ex }));
          }
          throw new MarshallingException(ex);
       }
       catch (Exception e) {
          if (logger.isLoggable(Level.WARNING)) {
             logger.log(Level.WARNING, LocalizedStringFetcher.getString(
                      "ERR_MARSHAL_CAPABILITY_JSON", Locale.US, new Object[] {
                               customizableProperties, e }));
          }
          throw new MarshallingException(e);
       }
      // Reached only on success, since every catch branch rethrows.
      if (logger.isLoggable(Level.FINEST)) {
         logger.exiting(CLASS_NAME, METHOD_NAME);
      }
   }

   /**
    * Marshals the given {@link CustomizableProperties} object to the JSONObject 
    * @param customizableProperties The {@link CustomizableProperties} object to marshal
    * @throws MarshallingException Thrown if this object is unable to marshal the {@link CustomizableProperties} object.
    */
   public JSONObject marshal(CustomizableProperties customizableProperties) throws MarshallingException {
      JSONObject customizablePropertiesJson = new JSONObject();
      try {
         // A missing uri becomes an empty string, while a missing name or description becomes
         // "UNDEFINED".
         customizablePropertiesJson.put("uri",
                  customizableProperties.getUri() != null ? customizableProperties.getUri() : "");
         customizablePropertiesJson.put("name", customizableProperties
                  .getName() != null ? customizableProperties.getName() : "UNDEFINED");
         customizablePropertiesJson.put("description", customizableProperties
                  .getDescription() != null ? customizableProperties.getDescription() : "UNDEFINED");
         
         Parameter parametersCollection[] = customizableProperties.parameterList().getParameters();
         ParameterJsonConverterFactory paramaterConverterFactory = new ParameterJsonConverterFactory(locale);
         // Keyed by label. The first parameter with a label is always stored, and a later one with
         // the same label replaces it only if it is not NOT_SUPPORTED. For example, A(ACTIVE) then
         // A(NOT_SUPPORTED) keeps the first, but A(NOT_SUPPORTED) then A(ACTIVE) keeps the second.
         Map<String, Parameter> lookUpList = new HashMap<String, Parameter>();
         for(int i = 0; i < parametersCollection.length; i++){
            if (lookUpList.containsKey(parametersCollection[i].getLabel())) {
               if( parametersCollection[i].getVisibility()!=Parameter.Visible.NOT_SUPPORTED)
                  lookUpList.put(parametersCollection[i].getLabel(), parametersCollection[i]);
            }else {
               lookUpList.put(parametersCollection[i].getLabel(), parametersCollection[i]);
            }
         }
         if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Created lookup table for marshalling : " + customizableProperties);
         }
         
         JSONArray customizablePropertiesArray = new JSONArray();
         ParameterToJsonConverter parameterConverter = null;
         // Walks the original array, not the map, so output follows parameter order and can
         // include repeated labels; the map only feeds addRowOptions.
         for(Parameter parameter : parametersCollection){
            if(logger.isLoggable(Level.FINEST)){
               logger.finest("Marshalling parameter: " + ParameterUtilities.toString(parameter));
            }
            // Parameters that ParameterUtilities.isVisible rejects contribute nothing to the
            // array.
            if (!ParameterUtilities.isVisible(parameter)){
               if(logger.isLoggable(Level.FINEST)){
                  logger.finest("Parameter is not visible : " + ParameterUtilities.toString(parameter));
               }
               continue;
            }
            parameterConverter = paramaterConverterFactory.forParameter(parameter);
            // A type with no converter is logged and skipped instead of failing the whole marshal.
            if(parameterConverter == null){
               if(logger.isLoggable(Level.SEVERE)){
                  logger.severe(LocalizedStringFetcher.getString("WARN_UNSUPPORTED_PARAM_TYPE",
                           Locale.US, new Object[] { parameter.getClass() }));
               }
               continue;
            }
         
            //Put the parameter in a collection of objects before adding it to the collection
            //The reason for this we need to add add row options specially for the parameter table
            List<JSONObject> parameterElements = parameterConverter.toJSON(parameter); 
            // A converter may return several JSON objects for one parameter; an empty list is only
            // logged at FINE and adds nothing.
            if(parameterElements.isEmpty() && logger.isLoggable(Level.FINE)){
               logger.fine(LocalizedStringFetcher.getString("WARN_CREATING_XML_ELEMENT",
                           Locale.US, new Object[] { parameter.getLabel() }));
            }
            
            //Now for each element in parameterElements colection, do additional processing
            for(JSONObject parameterElement : parameterElements){
           
            //ADD THE ADDROWOPTIONS TO PARAMETERS IF ITS A PARAMETERTABLE(TABLE THAT SUPPORTS ADDROW)
               if(parameter instanceof ParameterTable){
                  boolean addedElement = false;
                  String tableName = parameter.getLabel();
                  if(logger.isLoggable(Level.FINEST)){
                     logger.finest("Section for printing zVM tables. Table name: "+ tableName);
                  }
                  // The allowed add-row names come from the table's label, and each name is
                  // resolved through lookUpList.
                  List<String> res = ParameterUtilities.getAllowedParamsForZVMtable(tableName);
              
                  if(res != null && !res.isEmpty()){
                     JSONArray addRowOptionElement = new JSONArray();
                     
                     for(String key: res){
                        if(logger.isLoggable(Level.FINEST)){
                           logger.finest("Parameter Name: " + key + " for table name: " + tableName);
                        }
                        if(key != null){
                           Parameter cliparm = lookUpList.get(key);
                           // Drops a name with no matching parameter, or whose parameter is
                           // NOT_SUPPORTED or HIDDEN.
                           if (cliparm == null || cliparm.getVisibility() == Parameter.Visible.NOT_SUPPORTED || cliparm.getVisibility() == Parameter.Visible.HIDDEN)
                              continue;
                           if (logger.isLoggable(Level.FINEST))
                              logger.finest("Parameter for " + key + " is supported.");
                           addRowOptionElement.put(key);
                           addedElement = true;
                        }
                     }
              
                     // The option is added only when at least one name survived, giving
                     // {"addRowOptions":{"name":[...]}}. For example, allowed names X (ACTIVE) and
                     // Y (HIDDEN) give ["X"]. Every element produced for the table receives its
                     // own copy of the option.
                     if(addedElement == true){
                        JSONObject name = new JSONObject();
                        name.put("name", addRowOptionElement);
                        parameterElement.put("addRowOptions", name);
                     }
                  }
               }
               customizablePropertiesArray.put(parameterElement);
            }
         }
         customizablePropertiesJson.put("customizationProperties", customizablePropertiesArray);
         return  customizablePropertiesJson;
         
      } catch (JSONException e) {
         if (logger.isLoggable(Level.SEVERE)) {
             logger.log(Level.SEVERE, LocalizedStringFetcher.getString(
                            "ERR_MARSHAL_CAPABILITY_JSON", Locale.US, new Object[] {
                                     customizableProperties, e }));
         }
         throw new MarshallingException(e);
      }
   }

   static String copyright()
          {
            return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
          }

}
