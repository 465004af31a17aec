/*
 * Holds a fixed two-way mapping between short type strings such as "text" or "long" and the
 * Parameter subclasses they denote. One eagerly created instance backs two static lookups.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages the Mapping of pci uriType strings to ParameterTypes
 */
public final class ParameterTypeMap {

	private static ParameterTypeMap instance = new ParameterTypeMap();

	private Map<String, Class<? extends Parameter>> typeToParameter;

	private Map<Class<? extends Parameter>, String> parameterToType;

	/**
	 * The reverse map is built from the forward one, so this order is required; swapping the calls
	 * would read a null map.
	 */
	private ParameterTypeMap() {
		initTypeToParameter();
		initParameterToType();
	}

	private void initTypeToParameter() {
		typeToParameter = new HashMap<String, Class<? extends Parameter>>();
		typeToParameter.put("text", ParameterText.class);
		typeToParameter.put("boolean", ParameterBoolean.class);
		typeToParameter.put("constant", ParameterConstant.class);
		typeToParameter.put("float", ParameterFloat.class);
		typeToParameter.put("long", ParameterLong.class);
		typeToParameter.put("selection", ParameterSelectionList.class);
	}

	/**
	 * Each of the six classes appears only once in the forward map, so inverting it loses no
	 * entry.
	 */
	private void initParameterToType() {
		parameterToType = new HashMap<Class<? extends Parameter>, String>();
		Set<Map.Entry<String, Class<? extends Parameter>>> entries = typeToParameter.entrySet();
		for (Map.Entry<String, Class<? extends Parameter>> entry : entries) {
			parameterToType.put(entry.getValue(), entry.getKey());
		}
	}

	/**
	 * @param type
	 *            The uriType of parameter that shows up in the pci resource
	 * @return ParameterType
	 */
	public static Class<? extends Parameter> parameterForType(String type) {
		// Exact, case-sensitive key match, so an unknown string such as "Text" returns null.
		// Example: "selection" gives ParameterSelectionList.class.
		return instance.typeToParameter.get(type);
	}

	public static String typeForParameter(Class<? extends Parameter> parameterClass) {
		// Keyed by exact class, so a subclass of a listed type returns null.
		return instance.parameterToType.get(parameterClass);
	}

}
