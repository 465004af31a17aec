package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a ParameterTable into one "table" element. Rows go under "options" and the selected
 * rows under "values", and the shape of both depends on the client's RequestVersion.
 */
public class ParameterTableToJson extends SingleElementParameterToJsonConverter<Object> {

	public ParameterTableToJson(Locale locale) {
		super(locale);
	}
	
	@Override
	/**
	 * Adds the options element which describes the rows/columns in this table.
	 * 
	 * @param root
	 * @param parameter
	 */
    protected void addAdditionalElements(JSONObject root, Parameter parameter) {
    	ParameterTable table = ((ParameterTable)parameter);
    	ParameterList rows = table.getOptions();
    	
    	if (logger.isLoggable(Level.FINEST)){
			logger.finest("--------------------------------");
			logger.finest(ParameterUtilities.toString(rows));
			logger.finest("--------------------------------");
		}   	
    	
    	// "options" is always written. It is an empty JSONObject when the table has no rows or
    	// when no row array could be built.
    	Object options      = null; 
    	if (rows != null && rows.getNestedParameterLists()!= null){
    		ParameterList[] rowsArray   = rows.getNestedParameterLists();
    		List<ParameterList> tableOptions = ParameterUtilities.toList(rowsArray);
    		
    		if (logger.isLoggable(Level.FINEST)) {
    			logger.finest("tableOptions before expandTable:");
    			ParameterUtilities.printTable(tableOptions);
    		}
        	
    		// Clients older than 6.2.1.0 get the table expanded, except for table 106.
    		if (RequestVersion.isLesser("6.2.1.0") && table.getId() != 106){
        		tableOptions      = ParameterUtilities.expandTable(tableOptions);
        	} 
    		
        	if (logger.isLoggable(Level.FINEST)){
    			logger.finest("tableOptions after expandTable:");
    			ParameterUtilities.printTable(tableOptions);
    		}
        	
    		// convertRowsToJsonArray returns null for an empty row list, so an empty JSONObject
    		// takes its place rather than an empty array.
    		options = convertRowsToJsonArray(table, tableOptions); 
    		if(options == null) {
    			options = new JSONObject(); 
    		} 
    	} else {
    		if (logger.isLoggable(Level.FINEST)){
    			logger.finest("Table [" + table.getLabel() + "] does not have options.");
    		}
    		options = new JSONObject(); 
    	}
    	
    	// A failure here is only logged. The element is still returned, just without "options".
    	try {
			root.put("options", options);
		} catch (JSONException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PARAMETER", Locale.US, new Object[] {"options",e.getMessage()}));
			}
		}
    }
    
    @Override
	protected void addRules(JSONObject rules, Parameter parameter) {
		ParameterTable tableParameter = (ParameterTable) parameter;
		try {
			// max is put before min, so if getMax throws then min is left out too, while a failure
			// in getMin keeps max.
			rules.put("max", tableParameter.getMax());
			rules.put("min", tableParameter.getMin());
		} catch (NumberFormatException nfe) {
			// Nothing to do: limits that are not numeric are left out
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_RULES_ELEMENT", Locale.US, new Object[] {parameter.getLabel(), parameter.getClass(), parameter.getId(), parameter.getClass().getSimpleName(), e.getMessage()}));
			}
		}
	}
    
	@Override
	protected String getType() {
		return "table";
	}

	@Override
	/**
	 * Adds the values element which describes information about user selections made in this table.
	 * This does not describe the columns themselves, just the values the user had selected.
	 * 
	 * @param root
	 * @param parameter
	 */
	protected void addValueElement(JSONObject root, Parameter parameter) {
		ParameterTable table    = ((ParameterTable)parameter);
		ParameterList selectedRows = table.getValues();
		ParameterList []selectedRowsArray = null;
		// A table without values is treated as having no selected rows, so "values" still gets
		// written, as an empty JSONObject.
		if( selectedRows == null) {
			selectedRowsArray = new ParameterList[0]; 
		} else { 
			selectedRowsArray   =  selectedRows.getNestedParameterLists();
		}
    	List<ParameterList> tableSelections    = ParameterUtilities.toList(selectedRowsArray);
        try {
        	root.put("values",convertRowsToJson(table,tableSelections,"value"));
        } catch (JSONException e) {
            if (logger.isLoggable(Level.SEVERE)) {
            	logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PARAMETER", Locale.US, new Object[] {"values",e.getMessage()}));
            } 
        }    	
	}
	
	/**
	 * 	Turns the rows into a JSON array. Depending on the client version, will 
	 * 	put the array in a meaningful JSON Object or will just return the array.
	 */
	protected Object convertRowsToJson(ParameterTable table, List<ParameterList> rows, String rowName){
		JSONArray rowsArray = convertRowsToJsonArray(table, rows);
        
        if (RequestVersion.isGreaterOrEqual("6.3.0.0")){
        	if (rowsArray == null){
	        	return new JSONObject();
	        }
        	return rowsArray;
        } 
        	
        JSONObject rowsJson = new JSONObject();
		if (rowsArray != null) {
			try {
	        	if (rowsArray.length() == 1){
	        		rowsJson.put(rowName, rowsArray.getJSONObject(0));
	        	} else {
	        		rowsJson.put(rowName, rowsArray);
	        	}
	        } catch (JSONException e){
	        	if (logger.isLoggable(Level.SEVERE)) {
	    			logger.severe(LocalizedStringFetcher.getString("ERR_ADDING_ROW_TO_TABLE_JSON", Locale.US, new Object[] {rowName, e.getMessage()}));
	    		}
	        }
		}		
	        
		return rowsJson;
	}

	/**
	 * Converts a list of table rows into a JSON array.
	 * 
	 * @param table The table the rows are from.
	 * @param rows The list of rows.
	 * @return The JSON array of rows, or null if the row list is empty.
	 */
	protected JSONArray convertRowsToJsonArray(ParameterTable table, List<ParameterList> rows){
		// Stays null for an empty list; callers substitute an empty JSONObject.
		JSONArray rowsArray = null;
		if(!rows.isEmpty()){
			rowsArray = new JSONArray();
			for(int rowNumber=0; rowNumber<rows.size(); rowNumber++) {
				ParameterList row = rows.get(rowNumber);
				JSONObject rowJson = new JSONObject();
				Parameter []columns = row.getParameters();
				JSONArray rowPropertyJsonArray = new JSONArray();
				
				// The key is computed outside the try so it can appear in the error log.
				String key = ParameterUtilities.getRowKey(table, row, locale);
				if(logger.isLoggable(Level.FINEST)) {
					logger.finest("RowKey="+key);
				}
				
				// A row that throws JSONException is logged and skipped; the remaining rows are
				// still converted in order.
				try{
					rowJson.put("property", rowPropertyJsonArray);
					convertColumnsToJson(table, columns, rowJson, rowPropertyJsonArray);
					rowJson.put("id",key);
					rowsArray.put(rowJson);			
				}catch(JSONException e){
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(LocalizedStringFetcher.getString("ERR_ADDING_ROW_TO_TABLE_JSON", Locale.US, new Object[] {key,e.getMessage()}));
					}
				}
			}
		}

		return rowsArray;
	}
	
	/**
	 * Converts columns in the input param list to JSON objects.
	 * 
	 * @param table The table being converted.
	 * @param columns The columns to convert.
	 * @param rowJson Object representing the row
	 * @param rowPropertyJsonArray
	 */
	protected void convertColumnsToJson(ParameterTable table, Parameter[] columns, JSONObject rowJson, JSONArray rowPropertyJsonArray){
		// headingNumber advances separately from columnNumber. Each visible column takes the next
		// heading not labelled "hidden", and invisible columns use no heading.
		int headingNumber = 0; 
		for (int columnNumber=0;columnNumber<columns.length;columnNumber++){
			Parameter column = columns[columnNumber];
							
			if (isVisible(column)){				
				String columnLabel = "";
				ColumnHeading columnHeading = null;
								
				// The search is bounded by the heading count. With headings [A, hidden, B] and two
				// visible columns, the second column skips "hidden" and takes B.
				do {																	
					columnHeading = (ColumnHeading)table.getColumnHeadingList().get(headingNumber++);
					columnLabel = columnHeading.label;
					
				} while ("hidden".equals(columnLabel) && headingNumber < table.getColumnHeadingList().size());
				
				if (!"hidden".equals(columnLabel)){ // Do not include values that should be hidden
					if (logger.isLoggable(Level.FINEST)){
						logger.finest("ColumnHeading" + columnHeading);
						logger.finest("ColumnLabel" + columnLabel);
					}
					buildColumn(columnLabel, column, columnHeading, rowJson, rowPropertyJsonArray); 																	 
				}
			}				
		}
	}
	
	/**
	 * The client version is checked once for each column.
	 */
	protected void buildColumn(String columnLabel, Parameter column, ParameterTable.ColumnHeading columnHeading, JSONObject rowJson, JSONArray rowPropertyJsonArray){
		
		// clients older than 6.2.1.0 get flat property columns
		boolean isClientOlderThan6211 = RequestVersion.isLesser("6.2.1.0");
		
		if(isClientOlderThan6211) {
			buildColumnForOldVersion(columnLabel, column, columnHeading, rowPropertyJsonArray);
		} else {	
			buildColumnForNewVersion(columnLabel, column, columnHeading, rowPropertyJsonArray);
		}
	}
	
	/**
	 * changeable is true only when the heading has a cliAttribute, and columnId falls back to
	 * "UNDEFINED" otherwise.
	 */
	protected void buildColumnForOldVersion(String columnLabel, Parameter column, ParameterTable.ColumnHeading columnHeading, JSONArray rowPropertyJsonArray) {
		// The column is written as a flat property holding its value, with the columnId and
		// changeable flag taken from the column heading.
    	try{
			JSONObject columnJson = new JSONObject();
			columnJson.put("description",columnLabel);
			
			String propertyValue = column.getProperty().getValue();
			columnJson.put("value", JsonUtils.format(propertyValue));
			
			if(columnHeading.cliAttribute != null){
				columnJson.put("columnId",columnHeading.cliAttribute);
				columnJson.put("changeable",true);
			}else{
				columnJson.put("columnId","UNDEFINED");
				columnJson.put("changeable",false);
			}
			rowPropertyJsonArray.put(columnJson);
		}catch(JSONException e){
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON", Locale.US, new Object[] {column,columnLabel == null ? "UNDEFINED" : columnLabel,e.getMessage()}));
			}
		}
	}
	
	protected void buildColumnForNewVersion(String columnLabel, Parameter column, ParameterTable.ColumnHeading columnHeading, JSONArray rowPropertyJsonArray) {
		// get the converter that fits the column's parameter type
		ParameterJsonConverterFactory paramaterConverterFactory = new ParameterJsonConverterFactory(locale);
		ParameterToJsonConverter parameterConverter = null;	
		parameterConverter = paramaterConverterFactory.forParameter(column);
			
		// A column with no matching converter is logged and left out of the row.
		if (parameterConverter == null) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(LocalizedStringFetcher.getString("WARN_UNSUPPORTED_PARAM_TYPE", Locale.US, new Object[] {column.getClass()}));
			}
		}else{
			boolean isSelectionListAndOldVersion = RequestVersion.isLesser("6.3.2.0") && column instanceof ParameterSelectionList;
			
			// get the json elements for the column
			List<JSONObject> parameterElements = parameterConverter.toJSON(column);
			
			// A converter that yields no elements leaves the column out of the row.
			if(parameterElements.isEmpty()){
				if (logger.isLoggable(Level.SEVERE)) {
					logger.severe(LocalizedStringFetcher.getString("PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED", Locale.US, new Object[] {column.getLabel()}));
				}
			}else{							
				// add the JSON elements to the row property array
				for (JSONObject parameterElement : parameterElements){
					try{
						// for selection lists and clients older than 6.3.2.0 the "options" element is a JSONObject
						// with "option" as key and a JSONArray as the value
						if(isSelectionListAndOldVersion) {
							// A missing or non-array "options" becomes an empty array. For example
							// {"options":[a,b]} is rewritten as {"options":{"option":[a,b]}}.
							JSONArray jsonOptionsArrayValue = parameterElement.optJSONArray("options");
							if(jsonOptionsArrayValue == null) {
								jsonOptionsArrayValue = new JSONArray(); 
							}
							
							JSONObject jsonOptionsArray = new JSONObject(); 
							jsonOptionsArray.put("option", jsonOptionsArrayValue);
							
							parameterElement.remove("options");
							parameterElement.put("options", jsonOptionsArray);
						}
						
						// set values that are specific to table parameters, overriding whatever value the element had.
						parameterElement.put("changeable", columnHeading.cliAttribute != null);
						parameterElement.put("columnId", columnHeading.cliAttribute == null ? "UNDEFINED" : columnHeading.cliAttribute);
						parameterElement.put("description", columnLabel == null ? "UNDEFINED" : columnLabel);
						
						// Purge the name tag; the column is described by its columnId and description.
						parameterElement.remove("name");
						
						// add the property 
						rowPropertyJsonArray.put(parameterElement);
					}catch(JSONException e){
						if (logger.isLoggable(Level.SEVERE)) {
							logger.severe(LocalizedStringFetcher.getString("ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON", Locale.US, new Object[] {parameterElement,columnLabel == null ? "UNDEFINED" : columnLabel,e.getMessage()}));
						}
					}			
				}
			}
		}
	}

	@Override
	protected Object getValue(Parameter parameter){
		// a table has no single value, so the value element holds an empty string
		return "";		
	}  
	
	/**
	 * Only ACTIVE, INACTIVE and CONSTANT count as visible. Any other visibility skips the column
	 * without using up a heading.
	 */
	private boolean isVisible(Parameter parameter){
		return (parameter.getVisibility()== Parameter.Visible.ACTIVE || 
				parameter.getVisibility()== Parameter.Visible.INACTIVE ||
				parameter.getVisibility()== Parameter.Visible.CONSTANT);
	}
	
	@Override
	public List<JSONObject> toJSON(Parameter parameter) {
		ParameterTable table = (ParameterTable)parameter;
    	List<ColumnHeading> columnHeadings   = table.getColumnHeadingList();
    	
    	// A table without headings yields an empty list, not null, so the table is left out
    	// entirely. This is checked before any row is converted.
    	if (columnHeadings.isEmpty()){
    		if (logger.isLoggable(Level.SEVERE)) {
        		logger.severe(LocalizedStringFetcher.getString("PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED", Locale.US, new Object[] {parameter.getLabel()}));
        	}
    		return new ArrayList<JSONObject>(); 
    	}
		
		return super.toJSON(parameter);
	}
}
