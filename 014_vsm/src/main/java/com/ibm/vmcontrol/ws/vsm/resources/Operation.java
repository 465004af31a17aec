/*
 * Represents a named customization operation and maps it to a numeric action id through two static
 * tables filled once when the class loads. forName and forAction build instances that carry a
 * localized description, and actionId converts back. Three name and action pairs exist:
 * forCreatingVS is 2, forUpdatingVS is 1 and forUpdatingHost is 6.
 */
package com.ibm.vmcontrol.ws.vsm.resources;

import com.ibm.vmcontrol.ws.common.rest.Resource;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Operation extends Resource {

	/**
	 * The two maps are kept as inverse pairs. A new operation needs entries in both maps, a
	 * constant and a case in forAction.
	 */
	private static Map<String,Integer> nameToAction = new HashMap <String,Integer>();
	private static Map<Integer,String> actionToName = new HashMap <Integer,String>();
	
	public static final String CREATE_VS_NAME = "forCreatingVS";
	public static final String UPDATE_HOST_NAME = "forUpdatingHost";
	public static final String UPDATE_VS_NAME = "forUpdatingVS";

	private static final int CREATE_VS_ACTION = 2;
	private static final int UPDATE_HOST_ACTION = 6;
	private static final int UPDATE_VS_ACTION = 1;
	
	private String name;
	private String description;

	static {
		nameToAction.put(CREATE_VS_NAME,CREATE_VS_ACTION );
		actionToName.put(CREATE_VS_ACTION,CREATE_VS_NAME);

		nameToAction.put(UPDATE_VS_NAME, UPDATE_VS_ACTION);
		actionToName.put(UPDATE_VS_ACTION, UPDATE_VS_NAME);

		nameToAction.put(UPDATE_HOST_NAME, UPDATE_HOST_ACTION);
		actionToName.put(UPDATE_HOST_ACTION,UPDATE_HOST_NAME);
	}

	public Operation(String name){
		this.name = name;
	}

	public Operation(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Valid only for one of the three registered names, matched case-sensitively. The Integer from
	 * the map is unboxed to int.
	 */
	public int actionId() {
		return nameToAction.get(getName());
	}

	@Override
	public boolean equals(Object object) {
		if (object == this)
			return true;

		if (object instanceof Operation) {
			Operation o = (Operation) object;
			// Names match ignoring case, so forcreatingvs equals forCreatingVS, although the
			// lookups in actionId and forName are case-sensitive.
			return name.equalsIgnoreCase(o.getName());
		} else {
			return false;
		}
	}

	/**
	 * For example, forAction(2, locale) gives forCreatingVS with the localized
	 * LIST_CUSTOM_CREATE_VS_PROPERTIES text. Any action other than 1, 2 or 6 returns null.
	 */
	public static Operation forAction(int action, Locale locale) {
		String name = actionToName.get(action);
		switch (action) {
		case CREATE_VS_ACTION:
			return new Operation(name, LocalizedStringFetcher.getString("LIST_CUSTOM_CREATE_VS_PROPERTIES",locale));
		case UPDATE_VS_ACTION:
			return new Operation(name, LocalizedStringFetcher.getString("LIST_CUSTOM_EDIT_VS_PROPERTIES",locale));
		case UPDATE_HOST_ACTION:
			return new Operation(name, LocalizedStringFetcher.getString("LIST_CUSTOM_EDIT_HOST_PROPERTIES",locale));
		default:
			return null;
		}
	}

	public static Operation forName(String name, Locale locale) {
		Integer action = nameToAction.get(name);
		// unknown names have no operation, like unknown actions
		if (action == null) {
			return null;
		}
		return forAction(action,locale);

	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\n" +
		"Program License Number: L-LHIH-7RRKU8\n" +
		"(C) Copyright Example Vendor 2010. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}

}
