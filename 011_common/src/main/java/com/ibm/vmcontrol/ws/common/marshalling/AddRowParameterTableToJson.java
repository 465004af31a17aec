/*
 * Builds the JSON form of an add-row parameter table by filling in the table element that the
 * inherited table converter passes in. The table's nested parameter lists become the "options"
 * rows, expanded first for request versions below 6.2.1.0. Three row options become the entries of
 * a single "addRowProperties" array under "addRowOptions". Each row option goes to the converter
 * for its kind: selection list, then long, then text.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterLongToJson;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterSelectionListToJson;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterTableToJson;
import com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json.ParameterTextToJson;
import com.ibm.vmcontrol.ws.common.resources.AddRowParameterTable;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a parameterTable to a JSONObject.
 */
public class AddRowParameterTableToJson extends ParameterTableToJson {

	/**
	 * Static, so one logger is shared by every instance. Each debug dump below is guarded by a
	 * FINEST check, so the row text is only built when that level is enabled.
	 */
	private static final Logger logger = Activator.getLogger();

	/**
	 * Constructor
	 * @param locale Locale
	 */
	public AddRowParameterTableToJson(Locale locale) {
		super(locale);
	}

	/**
	 * Additional method invoked by ParameterTableToJson that adds the table
	 * rows and the options for adding a new row to the table element.
	 * 
	 * @param addRowTableElem JSONObject for the table element
	 * @param param The add-row parameter table being converted
	 */
	@Override
	protected void addAdditionalElements(JSONObject addRowTableElem,
			Parameter param) {
		try {
			// The cast throws ClassCastException for any other Parameter type. Only JSONException
			// is caught below, so that failure reaches the caller.
			AddRowParameterTable table = (AddRowParameterTable)param;
			ParameterList rows = table.getOptions();
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("--------------------------------");
				logger.finest(ParameterUtilities.toString(rows));
				logger.finest("--------------------------------");
			}
			ParameterList[] rowsArray = rows.getNestedParameterLists();
			List<ParameterList> tableOptions = ParameterUtilities.toList(rowsArray);

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("tableOptions before expandTable:");
				ParameterUtilities.printTable(tableOptions);
			}
			// Older request versions expect expanded tables, except for table id 106
			if (RequestVersion.isLesser("6.2.1.0") && table.getId() != 106){
				tableOptions = ParameterUtilities.expandTable(tableOptions);
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("tableOptions after expandTable:");
				ParameterUtilities.printTable(tableOptions);
			}
			addRowTableElem.put("options", convertRowsToJsonArray(table, tableOptions));

			JSONArray addRowPropsElement = new JSONArray();

			// Positions are fixed. Slot 0 goes to the selection-list converter and is skipped when
			// null; slots 1 and 2 go to the long and text converters with no null check.
			// getRowOptions must therefore return at least three entries, and their JSON elements
			// are appended in that order.
			Parameter[] rowOptionsArray = table.getRowOptions();

			ParameterSelectionListToJson addContainer = new ParameterSelectionListToJson(locale);
			
			if (rowOptionsArray[0] != null){
				List<JSONObject> parameterElements = addContainer.toJSON(rowOptionsArray[0]);
				for (JSONObject parameterElement : parameterElements) {
					addRowPropsElement.put(parameterElement);
				}
			}

			ParameterLongToJson addSizeToJson = new ParameterLongToJson(locale);
			List<JSONObject> addSizeElements = addSizeToJson.toJSON(rowOptionsArray[1]);
			for (JSONObject addSizeElement : addSizeElements){
				addRowPropsElement.put(addSizeElement);
			}

			ParameterTextToJson addNameToJson = new ParameterTextToJson(locale);
			List<JSONObject> addNameElements = addNameToJson.toJSON(rowOptionsArray[2]);
			for (JSONObject addNameElement : addNameElements){
				addRowPropsElement.put(addNameElement);
			}

			// Wraps the array so the table element ends up as "addRowOptions": [ {
			// "addRowProperties": [ ... ] } ], a one-item array holding one object.
			JSONObject addRowProperties = new JSONObject();
			addRowProperties.put("addRowProperties", addRowPropsElement);
			JSONArray addRowOptions = new JSONArray();
			addRowOptions.put(addRowProperties);
			addRowTableElem.put("addRowOptions", addRowOptions);
			
		} catch (JSONException e) {
			// The error is logged in US English and not rethrown, so the method returns normally.
			// Keys already put on the element, such as "options", stay there.
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString(
						"ERR_CREATING_PROPERTY_JSON", Locale.US,
						new Object[]{param, param.getLabel()==null ? "UNDEFINED" : param.getLabel(), e.getMessage()}));
			}
		}
	}

	static String copyright() {
		return "\n" + //$NON-NLS-1$
		"\n" + //$NON-NLS-1$
		"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
		"Program License Number: L-LHIH-7RRKU8\n" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
		"\n"; //$NON-NLS-1$
	}
}
