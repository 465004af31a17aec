package com.ibm.vmcontrol.ws.common.marshalling.utils;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Utility methods.
 *
 */
public class JsonUtils
{
    private static final Logger logger = Activator.getLogger();

	/**
     * Retrieves JSONArray from within a JSONObject.
     * Returns JSONObject with flattened array.
     * 
     * For example, you can flatten this array structure:
     * <pre>
     * {"resourceHierarchy":{"workloads"=[{"workload":{"uri":"/vmc/ensembles/ens1/workloads/3lparVM3"}}]}}
     * 
     * into 
     * 
     * {"resourceHierarchy":{"workloads"=[{"uri":"/vmc/ensembles/ens1/workloads/3lparVM3"}]}}
     * </pre>
     * 
     * @param objectWithFlattenableProperties Contains a JSONArray that is to be flattened
     * @param nameOfObjectWithFlattenableProperties Name of object containing array.
     * @param nameOfArrayThatIsToBeFlattened Name of JSON Array that needs to be flattened.
     * @param nameOfFlattenedArray Name to give to JSON Array once it is flattened.
     * @return Object containing flattened array.
     * @throws JSONException
     */
	public static JSONObject flattenArrayInObject(JSONObject objectWithFlattenableProperties,
			String nameOfObjectWithFlattenableProperties, String nameOfArrayThatIsToBeFlattened, String nameOfFlattenedArray) throws JSONException{

		// The result is built on a copy parsed from the input's text form, but the nested object
		// read further down still belongs to the input, so makeArray can change the caller's
		// object.
		JSONObject hostWithFlattenedProperties = new JSONObject(objectWithFlattenableProperties.toString());
		JSONArray flattenable = null;
		JSONObject flattenableProperties = null;
		String hostPropertyName = null;
		
		// Removed before the boolean check, so the boolean branch also drops the nested property
		// from the result.
		hostWithFlattenedProperties.remove(nameOfObjectWithFlattenableProperties);

		// If the nested object is only a boolean, replace it with an empty object.
		if (objectWithFlattenableProperties.opt(nameOfObjectWithFlattenableProperties) instanceof Boolean)
			return hostWithFlattenedProperties.put(nameOfFlattenedArray, new JSONObject());

		// If the nested object is missing or empty (an empty XML element converts to ""), return the
		// input unchanged.
		Object nested = objectWithFlattenableProperties.opt(nameOfObjectWithFlattenableProperties);
		flattenableProperties = nested instanceof JSONObject ? (JSONObject) nested : null;
		// This returns the input instance itself, not the copy, with the nested property still in
		// place.
		if (flattenableProperties == null || flattenableProperties.length() == 0)
			return objectWithFlattenableProperties;
		
		// A single object is wrapped into a one-element array in place. If the property is missing
		// or is neither an array nor an object, makeArray throws JSONException to the caller.
		try{
			flattenable =  flattenableProperties.getJSONArray(nameOfArrayThatIsToBeFlattened);
		}catch(JSONException e){
			if (logger.isLoggable(Level.SEVERE))
				logger.severe(JsonUtils.class.getName() + "'" + nameOfArrayThatIsToBeFlattened + "' was not an array, but normalization will convert it into one." + e.getMessage());
			makeArray(flattenableProperties, nameOfArrayThatIsToBeFlattened);
			flattenable =  flattenableProperties.getJSONArray(nameOfArrayThatIsToBeFlattened);
		}
		// Every other property of the nested object is lifted onto the host, replacing any host
		// property with the same name.
		for(Iterator<?> i = flattenableProperties.keys(); i.hasNext();)
		{
			hostPropertyName = (String) i.next();
			if(hostPropertyName.equals(nameOfArrayThatIsToBeFlattened))
				continue;
			hostWithFlattenedProperties.put(hostPropertyName, flattenableProperties.get(hostPropertyName));
			
		}
		// For the example above, "workloads" ends up directly on the host and "resourceHierarchy"
		// is gone.
		return hostWithFlattenedProperties.put(nameOfFlattenedArray, flattenable);
    }
	
	/**
	 * Auto-detect whether the json property passed in is an array or not.  If it is
	 * an array, just return - it is already in the correct format.  If it is not
	 * an array, than wrap the json property in an array.
	 * 
	 * For example, you can make an array from this object property.  Where resourceHierarchy
	 * is the formalName.
	 * 
	 * resourceHierarchy:[{"children"={workload=[{"instanceId":"3lparVM3"....]}}]
	 * 
	 * into 
	 * 
	 * resourceHierarchy":{"children":[{"workload":[{"instanceId":"3lparVM3"....]}]}}
	 * 
	 * @param objectWithFlattenableProperties Contains a JSONObject that is to be an array
	 * @param formalName Name of object that needs to be an array.
	 * @throws JSONException
	 */
	public static void makeArray (JSONObject objectWithFlattenableProperties, String formalName) throws JSONException {

		Object newJsonObject = null;
		// optJSONArray gives null both when the property is missing and when it is not an array.
		JSONArray jsonArray = objectWithFlattenableProperties.optJSONArray(formalName);

		if (jsonArray != null) //it is an array already...
		{
			return;
		}

		// Throws JSONException when the property is missing or holds a non-object value such as a
		// string or number.
		JSONObject nestedJsonProperty = objectWithFlattenableProperties.getJSONObject(formalName);
		newJsonObject = nestedJsonProperty;
		jsonArray = new JSONArray();
		jsonArray.put(newJsonObject);
		// For example, {"children":{"workload":[...]}} becomes {"children":[{"workload":[...]}]}.
		objectWithFlattenableProperties.remove(formalName);

		objectWithFlattenableProperties.put(formalName, jsonArray);

	}

	/**
	 * Change the name of a JSON Property, say from 'workload' to 'workloadUri'
	 * @param hostWithFlattenedProperties Object with a property that needs to be renamed
	 * @param oldPropertyName Old name of property
	 * @param newPropertyName Desired new name of property
	 * @param locale The user's current locale.
	 * @throws JSONException 
	 */
	public static void renameProperty(JSONObject hostWithFlattenedProperties, String oldPropertyName, String newPropertyName, Locale locale)
    throws JSONException
	{
		// The log message is always in US English, while the thrown message uses the caller's
		// locale.
		if(!hostWithFlattenedProperties.has(oldPropertyName)) {
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.finest(JsonUtils.class.getName() + 
	                LocalizedStringFetcher.getString("CANNOT_RENAME_JSON_PROPERTY", Locale.US, new Object[] { oldPropertyName }));
	        }
	        throw new JSONException(LocalizedStringFetcher.getString("CANNOT_RENAME_JSON_PROPERTY", locale, true, 
	            new Object[] { oldPropertyName }));
		}
		// Any existing property named newPropertyName is overwritten by the moved value.
		hostWithFlattenedProperties.put(newPropertyName, hostWithFlattenedProperties.remove(oldPropertyName));
	}

	/**
	 * Returns the stateID value by transforming a String to Integer
	 * @param stateID The even being processed.
	 * @return Integer
	 */
	public static final Integer parseIntegerOrString(Object stateID) throws NumberFormatException{

		Integer returnedStateID;
        try
        {
        	// A null argument passes this cast and is returned as null. A type other than Integer
        	// or String, such as Long, throws ClassCastException from the cast below.
        	returnedStateID = (Integer) stateID;
        }
        catch (ClassCastException e)
        {
        	String event = (String)stateID;
        	// For example, "42" gives 42. A non-numeric string throws NumberFormatException.
        	returnedStateID = Integer.valueOf(event);
            if (logger.isLoggable(Level.INFO)) {
                logger.info(JsonUtils.class.getName() + 
                 event + e.getMessage());
            }

        }
		return returnedStateID;
	}
	
	/**
	 * Returns the value by transforming a String to Long
	 * @param inputLong The value being processed.
	 * @return Long
	 */
	public static final Long parseLongOrString(Object inputLong) throws NumberFormatException{
		if(inputLong == null){
			return null;
		}

        Integer theLongAsInteger;
        try
        {
        	// An Integer is widened below, so 7 gives 7L.
        	theLongAsInteger =  (Integer) inputLong;
        }
        catch (ClassCastException e)
        {

        	if(inputLong instanceof Long){
        		return (Long)inputLong;
        	}
        	
            // Any type other than Integer, Long or String throws ClassCastException here.
            String longString = (String)inputLong;

            // Strings are parsed as int, so only values within int range are accepted.
            // "3000000000" throws NumberFormatException.
            theLongAsInteger = Integer.valueOf(longString);
            if (logger.isLoggable(Level.INFO)) {
                logger.info(JsonUtils.class.getName() + 
                	longString + e.getMessage());
            }

        }
        
        return Long.valueOf(theLongAsInteger);
	}
	
	
	/**
	 * Returns the value by transforming a String to Boolean
	 * @param inputObj The value being processed.
	 * @return Boolean
	 */
	public static final Boolean parseBooleanOrString(Object inputObj) throws UnmarshallingException{
		if(inputObj == null){
			return null;
		}
		
		// The test uses toString, so Boolean values and "TRUE" or "false" strings pass in any
		// case. Anything else, such as "yes" or 1, throws UnmarshallingException.
		if((inputObj.toString().equalsIgnoreCase("true")) ||(inputObj.toString().equalsIgnoreCase("false")) ){

	        Boolean theBoolean;
	        try
	        {
	        	theBoolean =  (Boolean) inputObj;
	        }
	        catch (ClassCastException e)
	        {
	            String longString = (String)inputObj;
	            // Boolean.valueOf ignores case, so "TRUE" gives true.
	            theBoolean = Boolean.valueOf(longString);
	            if (logger.isLoggable(Level.INFO)) {
	                logger.info(JsonUtils.class.getName() + 
	                	longString + e.getMessage());
	            }
	        }
	        

	        return theBoolean;
	        
		}else{
			throw new UnmarshallingException("{ " + inputObj.toString() + " }"  + " is non-valid boolean");
		}

	}
	
	/**
	 * Converts an array of {"name":..., "value":...} objects within a JSONObject into a single
	 * object mapping each name to its value, stored under the same property name.
	 * <pre>
	 * userData=[{"name":"tag","value":"3lpar"},{"name":"min_procs","value":1},...]
	 * 
	 * into
	 * 
	 * userData={"tag":"3lpar","min_procs":1,...}
	 * </pre>
	 * Nothing is changed if the property is not an array.
	 * @param hostWithFlattenedProperties Contains the array that needs to be converted.
	 * @param nameOfArrayThatIsToBeConverted Name of the array property to convert.
	 * @throws JSONException 
	 */	
	public static void convertArrayToHash(JSONObject hostWithFlattenedProperties, String nameOfArrayThatIsToBeConverted) throws JSONException{

		JSONArray paramList = null;
		JSONObject propertiesAsJsonObject = new JSONObject();
		JSONObject jsonObject = null;
		String nameOfProperty = null;
		Object valueOfProperty = null;

		paramList = hostWithFlattenedProperties.optJSONArray(nameOfArrayThatIsToBeConverted);
		
		if(paramList == null){ 
            // Missing or not an array: leave the object as it is.
            return; 
        }

		// The host is changed only after the whole loop succeeds, so a bad element leaves it
		// untouched.
		for(int i =0; i< paramList.length(); i++){
			
			// Each element must be an object with "name" and "value", otherwise JSONException is
			// thrown. When names repeat, the last value wins.
			jsonObject = paramList.getJSONObject(i);

			nameOfProperty = (String)jsonObject.get("name");
			valueOfProperty = jsonObject.get("value");
			propertiesAsJsonObject.put(nameOfProperty, valueOfProperty);
		
		}
					
		hostWithFlattenedProperties.remove(nameOfArrayThatIsToBeConverted);
		hostWithFlattenedProperties.put(nameOfArrayThatIsToBeConverted, propertiesAsJsonObject);
	}
	
	
	
	/**
	 * compare the user array parameters against the XML one 
	 * 
	 * @param userkeys The parameters recived from the user for validate. 
	 * @param statickeys The parameters from the XML. 
	 * 
	 * @return if failed validate return messages of failed fields.
	 */
	public static String compareParameters( Set<String> userkeys, Set<String> statickeys)
    {
		 List<String> notExist = new ArrayList<String>(); 
  	     String msg = null ;
         // Returns null when every user key is known. The message is always built in US English.
         for ( Iterator<String> keys =  userkeys.iterator(); keys.hasNext();) {
 			  String key = keys.next();
 			  if (!statickeys.contains(key)){
 				  notExist.add(key.toString());
 			  }
 		}
         if (!notExist.isEmpty()){
        	 // Brackets are stripped from the list text, so [a, b] becomes "a, b".
        	 msg = LocalizedStringFetcher.getString("VALIDATION_DATA_NOT_VALID", Locale.US, new Object[] {notExist.toString().replace("[", "").replace("]","")});
        	        
         }
         return msg;      
    }
	
	/**
	 * compare the user parameters against the XML one 
	 * 
	 * @param propertyArray The array got user input. 
	 * @param optionParameter The array you want to compare.
	 * @param statickeys The parameters from the XML.
	 *  
	 * 
	 * @return if failed validate return List of failed fields.
	 */
   
public static List<String> compareParametersForProperties(String propertyArray,String optionParameter, Set<String> statickeys) throws JSONException ,UnmarshallingException {
	   
	   JSONObject  json = null;
	   json = new JSONObject(propertyArray);
	   List<String> notExist = new ArrayList<String>();
	   Object properties = null;
       // A null optionParameter gives an empty list without looking at the JSON.
       if (optionParameter != null){
	  	   properties = json.opt(optionParameter);                 	    
	  	   // The value is reparsed from its text form, so it must serialize as a JSON array.
	  	   notExist = processTable(new JSONArray(properties.toString()),statickeys);  
	   } 
    return notExist;
   }
/**
 * Checks the keys of each object in something that looks like
 * 
 * tableName = [{name=property1,value=value1},...] 
 * 
 * @param tableProps array of table objects
 * @param tableStringBuilder unused string builder
 * @param statickeys The parameters from the XML.
 * @return keys that are not among the static keys
 * @throws JSONException 
 * @throws UnmarshallingException 
 */
	public static List<String> processTableProps( Object tableProps,StringBuilder tableStringBuilder,Set<String> statickeys) throws JSONException ,UnmarshallingException {
		   // tableProps must be a JSONArray whose elements are JSONObjects, otherwise
		   // ClassCastException is thrown.
		   JSONArray tablePropsArray = (JSONArray)tableProps;
		   List<String> notExist = new ArrayList<String>(); 
		// Unknown keys from all rows are collected, and duplicates are kept.
		for (int i=0; i< tablePropsArray.length(); i++){ 
			 JSONObject json = (JSONObject)tablePropsArray.get(i);
			
			 for (Iterator<String> keys =  json.keySet().iterator(); keys.hasNext();) {
				 Object key = keys.next();
				 if (!statickeys.contains(key.toString())){
					   notExist.add(key.toString()); 
				   }
			 }
		}
		return notExist;
	}
	
	/**
	 * Processes an entire table and collects the keys that are not among the static keys.
	 * @param array the table entries
	 * @param statickeys The parameters from the XML.
	 * @return keys that are not among the static keys
	 * @throws JSONException 
	 * @throws UnmarshallingException 
	 */
	public static List<String> processTable(JSONArray array,Set<String> statickeys) throws JSONException ,UnmarshallingException {
		List<String> notExist = new ArrayList<String>();
		for (int i=0; i< array.length(); i++){
			
			  StringBuilder tableStringBuilder = new StringBuilder();

			   Object jsonProperty = array.get(i);
			   JSONObject jsonObject = new JSONObject(jsonProperty.toString());
			   JSONObject table = new JSONObject(jsonProperty.toString());

			   // Takes the first key the iterator yields. For the expected single-key entries that
			   // is the only key.
			   String tableName = table.keys().next(); //get the name of the table
			   Object tableProps = table.opt(tableName); //table data may look like: tableName = [{name=property1,value=value1},...] or maybe like tableName = {"property1":value1,...} 
			   if (tableProps != null)
				{
				   if (tableProps instanceof JSONArray) //looks like tableName = [{name=property1,value=value1},...]
					{
						// This replaces rather than adds to the list, and the loop stops at the
						// first table that has unknown keys.
						notExist = processTableProps(tableProps, tableStringBuilder, statickeys);
						if (!notExist.isEmpty()){					
							  break;
						}
					} 
				   else if (!(jsonObject.has("name") && jsonObject.has("value"))){ //this is not a table...
				    	for (Iterator<String> keys =  jsonObject.keySet().iterator(); keys.hasNext();) {
							 Object key = keys.next();
							 if (!statickeys.contains(key.toString())){
								 notExist.add(key.toString());
								 
							 }
						}
				    	break;
				   }
				} 
		}
		return notExist;
	}
	
	
	/**
	 * Converts a string to Boolean, Long or Float, otherwise returns it unchanged; null and ""
	 * come back as they are. For example, "12" gives 12L, "1.5" gives 1.5f, "1e3" gives 1000.0f
	 * and "abc" stays "abc".
	 */
	public static Object format(String value){

		
		Object obj = value;	
				
		//check if null or empty
		if (value != null && value.length() > 0)
		{

			//replace boolean string with actual primitive types
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") )
	    		obj = Boolean.parseBoolean(value);
			else
			{
				try
				{
					// Tried before Float, so whole numbers within long range stay exact.
					obj = Long.valueOf(value);
				}
				catch(NumberFormatException longExp)
				{
					try
					{
						obj = Float.valueOf(value);
					}
					catch(NumberFormatException floatExp)
					{
						//does nothing
					}
				}
			}

		}
		
		return obj;
	}
	
	/**
	 * Takes an exception and returns the exceptions message and all of its causes.
	 * @param e the exception whose message and causes are to be returned.
	 * @return String String with the following format when the exception is not null:
	 * <pre>
	 *    <e's message> <e's cause's message...>
	 * </pre>
	 */
    public static String populateExceptionCause(Exception e)
    {
        StringBuilder exception = new StringBuilder();

        Throwable cause = null;

        // A null message appears as "null", and the result always ends with a space.
        exception.append(e.getMessage() + " ");

        cause = e.getCause();
        // For example, an exception "a" caused by "b" gives "a b ".
        while (cause != null)
        {
            exception.append(cause.getMessage() + " ");
            cause = cause.getCause();
        }
        return exception.toString();
    }
    
    static String copyright(){
    	return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
