package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is responsible for creating IBM Systems Director
 * Parameter Objects containing IBM Systems Director Property Objects which are required
 * in many IBM Systems Director Service API calls. 
 * 
 *
 */
public class ParameterFactory {
	
	private static final Logger logger = Activator.getLogger();
	/**
	 * The prefix lengths must match the substring offsets in newSimpleParameter: "addRow:" is 7
	 * characters and "removeRow:" is 10. Changing a prefix means changing those offsets.
	 */
	private static final String ADD_ROW = "addRow:";
	private static final String REMOVE_ROW = "removeRow:";
	
	/**
	 * Creates a newParameter of a subclass of Parameter. They are used to pass state data in calls
	 * to the IBM Systems Director Service API that uses JobService.
	 * 
	 * @param name - the key value of the property (e.g., "description"). 
	 * @param value - the value value of the property (e.g., the device description).
	 * @param type - the sub-class of Parameter to instantiate (e.g., "ParameterText"). <br>
	 * 					Supported types are ParameterText, ParameterBoolean, ParameterConstant,
	 * 					ParameterFloat, ParameterLong and ParameterSelectionList.
	 * @return - newly created Parameter instance, or null if the type is unsupported.
	 */
	public static Parameter newParameter(String name, String value, Class<? extends Parameter> type) {
		
		// The Property is built first so that a failure returns null before any Parameter exists.
		Property property = null;	
		
		//create the property now	
		try {
			property = new Property(name, value);
		} catch (ResourceCollectionException e) {
			if(logger.isLoggable(Level.SEVERE)){logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PARAMETER", Locale.US, new Object[]{new Object[]{name, value}, e}));}
			return null;
		}
		
		Parameter parameter = null;
		
		//Now create the parameter with the property
		if (ParameterText.class.equals(type)) {
			parameter = new ParameterText(0, name, null);
		}
		else if (ParameterBoolean.class.equals(type)) {
			parameter = new ParameterBoolean(0, name, null);
		}
		else if (ParameterConstant.class.equals(type)) {
			parameter = new ParameterConstant(0, name, null);
		}
		else if (ParameterFloat.class.equals(type)) {
			parameter = new ParameterFloat(0, name, null);
		}
		else if (ParameterLong.class.equals(type)) {
			parameter = new ParameterLong(0, name, null);
		}
		else if (ParameterSelectionList.class.equals(type)) {
			// A selection list also carries the value as its single Selection, in addition to the
			// property set below.
			parameter = new ParameterSelectionList(0, name, null, 0L, 0L);
			Selection selection = new Selection(value, name);
			((ParameterSelectionList)parameter).setValues(new Selection[] {selection});
		}
		else {
			//Found an unsupported type
			return null;
		}
			
		// The parameter is never null here because unsupported types have already returned.
		parameter.setProperty(property);
				
		return parameter;
	}
	
	
	/**
	 * Creates a SimpleParameter object that contains a complex property. This method is responsible for adding a properties
	 * name and value. Meant to construct IBM Systems Director parameters that will be consumed as properties in an IBM Systems Director job. 
	 * The name and values are the specific values required for the job. Generally this can be boiled down to name value pairs.
	 * 
	 * A value of the form 'x[...]=y' moves the part before '=' into the name, a value starting with
	 * 'removeRow:' gets the prefix '-' and a value starting with 'addRow:' gets the prefix '+'.
	 * 
	 * @param name -- the property key string
	 * @param value -- the property key value string
	 * 
	 * @return Parameter instance
	 */
	public static Parameter newSimpleParameter(String name, String value) {
		return newSimpleParameter(name, value, true);
	}
	
	/**
	 * Same as the above method, except if the optional parameter is false then method will assume
	 * that the value of the parameter is correct and uses name and value unchanged.
	* 
	 * @param name 
	 * @param value -- the property value String.
	 * @param split -- if true then the value is parsed as described for the above method.
	 * 
	 * @return Parameter instance
	 */
	public static Parameter newSimpleParameter(String name, String value, boolean split) {
		
		String name_temp = name;
		String value_temp = value;
		Parameter parameter = new SimpleParameter();
		
		//create the property now	
		try {
			// The bracket form is tested first, so a value like "addRow:a[1]=b" is handled as a
			// name/value split, not as an add row.
			if(split){
				if(value_temp.contains("[") && value_temp.contains("]") && value_temp.contains("=")){
					// For example, name "x" with value "disk[2]=10" becomes name "xdisk[2]" and
					// value "10".
					String[] splitValue = value_temp.split("=", 2);
					name_temp += splitValue[0];
					value_temp = splitValue[1];
				}
				else if(value_temp.startsWith(REMOVE_ROW)){
					// For example, "removeRow:3" becomes "-3".
					value_temp = "-" + value_temp.substring(10);
				}
				else if(value_temp.startsWith(ADD_ROW)){
					// For example, "addRow:3" becomes "+3".
					value_temp = "+" + value_temp.substring(7);
				}
	
				Property property = new Property(name_temp, value_temp);
				parameter.setProperty(property);	
			}
			else {
				// With split off, name and value are used unchanged.
				Property property = new Property(name, value);
				parameter.setProperty(property);	
			}
		} catch (ResourceCollectionException e) {
			if(logger.isLoggable(Level.SEVERE)){logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PARAMETER", Locale.US, new Object[]{new Object[]{name_temp, value_temp}, e}));}
			return null;
		}
		// the parameter goes by the name that it was given, as the validation and customization read it
		parameter.setLabel(parameter.getProperty().getName());
						
		return parameter;
	}
}
