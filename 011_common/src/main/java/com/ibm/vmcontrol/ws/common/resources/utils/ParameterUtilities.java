package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.adt.ovf.data.OVFProductSection;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.common.validation.parameters.ParameterListValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Utilities for parameter handling in the CLI layer.
 */
public class ParameterUtilities {
    /**
     * Marker description that expandCell puts on every ParameterText it builds; getRowKey compares
     * each cell's description with it to find cells that came from expansion and folds them into
     * the row key.
     */
    private final static String PARAMETER_EXPANDED_FROM_SELECTION_LIST = "expanded from selection list";
    /** logger for this class. */
    private final static Logger logger = Activator.getLogger();

    /**
     * Returns a fixed legal notice text built only from literals; it takes no input and changes
     * nothing.
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Vendor 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    }
    
    /**
     * Gets a Map representation of a ParameterList Table Column Definition.
     * 
     * @param table
     *            ParameterTable to be mapped.
     * @param locale Language Locale that should be used for any error messages
     * @return The Map representation.
     */
    public static Map<Integer, ParameterTable.ColumnHeading> getColumnMap(ParameterTable table, Locale locale) {
		// A null table is logged with the US-English message and then rejected with the same
		// message in the caller's locale, so logs stay in one language while users get theirs.
		if(table == null){
			if (logger.isLoggable(Level.SEVERE)){
				logger.severe(ParameterUtilities.class.getName() + LocalizedStringFetcher.getString("ERR_NULL_PARAM_TABLE", Locale.US));
			}
			
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_PARAM_TABLE", locale, true));
		}
		List<ParameterTable.ColumnHeading> columnHeadings = table.getColumnHeadingList();
		// No headings gives an empty map, so getRowKey returns null for every row of such a table.
		if (columnHeadings.size() == 0)
			return new HashMap<Integer, ParameterTable.ColumnHeading>();
		// A TreeMap keyed by position keeps the headings in column order; headings that compare
		// equal are still stored separately under their own indexes, e.g. [name, size] becomes
		// {0=name, 1=size}.
		Map<Integer, ParameterTable.ColumnHeading> uniqueColumnHeadings = new TreeMap<Integer, ParameterTable.ColumnHeading>();
		
		for (int i = 0; i < columnHeadings.size(); i++) {
		    ParameterTable.ColumnHeading columnHeading = columnHeadings.get(i);		    
		    uniqueColumnHeadings.put(i, columnHeading);
		}
		return uniqueColumnHeadings;
    }

    /**
     * Returns a key to uniquely identify a Table Parameter row. The unique key is desgined as the concatenated string
     * values of row columns values which are marked unique in ParameterTable.ColumnHeading. uniquekey1:uniquekey2:uniquekey3...
     * 
     * @param table
     *            ParameterList Table. Definition of Columns and their order.
     * @param row
     *            Table Row/Nested ParameterList
     * @param locale Language Locale that should be used for error message
     * @return Uniquekey for given ParamaeterList row
     */
    public static String getRowKey(ParameterTable table, ParameterList row, Locale locale) {
    	    // Works on a local reference so trimRow can swap in a shorter row without touching the
    	    // caller's row object.
    	    ParameterList row_temp = row;
		if (row_temp == null) {
			if (logger.isLoggable(Level.SEVERE)){
				logger.severe(ParameterUtilities.class.getName() + LocalizedStringFetcher.getString("ERR_NULL_ROW", Locale.US));
			}
			
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_ROW", locale, true));
		}
		// Don't process empty rows
		if (row_temp.getSize() == 0)
			return null;
		// Column positions come from the headings; getRowKey relies on cell i of the row lining up
		// with heading i.
		Map<Integer, ParameterTable.ColumnHeading> columnMap = getColumnMap(table, locale);
		if (columnMap.isEmpty())
			return null;

		String key = null;
		// If no heading is labelled "hidden", cells that are not ACTIVE, INACTIVE or CONSTANT are
		// dropped first so the remaining cells line up with the headings; if one is labelled
		// "hidden", the row is used as it is.
		boolean hiddenColumns = checkForHiddenColumns(table); 
		if (!hiddenColumns) { 
			row_temp = trimRow(row_temp); 
		}
		Parameter[] columns = row_temp.getParameters();	
		// The key starts empty rather than null, so the unique-column loop can test its length to
		// choose the separator.
		key = "";
		String separator = null;
		boolean firstExpandedParameterFromRow = true;
		for (int i = 0; i < columns.length; i++) {
			// Cells beyond the last heading get a null heading and add nothing to the key.
			ParameterTable.ColumnHeading columnHeading = columnMap.get(i);
			if ( columnHeading != null ) {
			    Parameter parameter = columns[i];
            if (columnHeading.unique) {
            	// The separator depends only on whether the key is still empty, so unique values "
            	// eth0 " and "vlan1" give "eth0:vlan1"; a first unique value that trims to ""
            	// leaves the key empty and the next value gets no colon in front of it.
            	if (key.length() == 0) {
            	    separator = "";
            	} else {
            	    separator = ":";
            	}
            	key += separator + parameter.getProperty().getValue().trim();
            }
            // Only cells from expandCell carry the marker description; the first one turns the key
            // into "[key]=attr:label" and each later one appends ";attr:label", e.g. "eth0" with
            // two expanded cells gives "[eth0]=net:L1;vlan:V2".
            if (columnHeading.cliAttribute != null && parameter.getDescription() != null &&
            		parameter.getDescription().equals(PARAMETER_EXPANDED_FROM_SELECTION_LIST)) {
            	//the following code handles when a table parameter of type selection list impacts another table parameter
            	if (firstExpandedParameterFromRow) {
            		key = "[" + key + "]=" + columnHeading.cliAttribute + ":" + parameter.getLabel();
            		firstExpandedParameterFromRow = false;
            	}
            	else {
            		key += ";" + columnHeading.cliAttribute + ":" + parameter.getLabel();
            	}
            }
        }
		}
		if (RequestVersion.isGreaterOrEqual("6.2.1.0") && (!(key.startsWith("[")))) {
			// for request version 6.2.1.0 or later, the entire key must start and end with []
			key = "["+key+"]";
		}
			
		return key;    
    }
	
    /** 
	 * This method simply checks to see if a list of column headings (for a ParameterTable) contain any hidden column.
	 * 
	 * @param table the ParameterTable to check for hidden columns
	 * @return True if there is a hidden column in the list, or False if not.
	 */
	private static boolean checkForHiddenColumns(ParameterTable table) {
		// Hidden columns are found only by a heading whose label is exactly "hidden"; a null or
		// empty heading list counts as none.
		List<ParameterTable.ColumnHeading> columnHeadings = table.getColumnHeadingList();
		if (columnHeadings == null || columnHeadings.size() == 0)
			return false; 
		for (ParameterTable.ColumnHeading heading: columnHeadings ) { 
			if ( heading.label != null && heading.label.equals("hidden") ) {
				return true; 
			}
		} 
		return false; 
	}

    
    /**
     * Validates referenceParameterList against parameterListToValidate and returns the validation result
     * 
     * @param referenceParameterList
     *            Reference parameterlist holding the correct values
     * @param parameterListToValidate
     *            ParameterList to validate against referenceParameterList
     * @param locale Language Locale that should be used for any error messages
     * @return Validation result containing the Map of error parameters
     */
    public static ValidationResult validate(ParameterList referenceParameterList, ParameterList parameterListToValidate,
        Locale locale) {

        // All checking is done by ParameterListValidator, built from the reference list and
        // locale; its result is returned without change.
        Validator<ParameterList> validator = new ParameterListValidator(referenceParameterList, locale);
        ValidationResult results = validator.validate(parameterListToValidate);
        return results;
    }

    /**
     * Updates the property value of a Parameter
     * 
     * @param parameter
     *            The Parameter parameter whose property needs to be update.
     *            
     * @param value
     *            The value of the property which will be set
     *            
     * @param locale Language Locale that should be used for any error messages
     * 
     * @throws com.ibm.vmcontrol.ws.common.exceptions.ValidationException Thrown if the parameter is 
     * 	a ParameterTable and the table row and column specifications are not valid
     */
    public static boolean updateParameter(Parameter parameter, String value, Locale locale) 
    	throws ValidationException {
		// Used only as the method name in the logger.throwing call when a
		// ResourceCollectionException is caught.
		final String METHOD_NAME = "updateParameter";
        try {
            // There are three paths: selection lists take the value as an id, tables parse it as
            // row keys, and every other type stores the raw string. Only
            // ResourceCollectionException is turned into a false return; a ValidationException
            // reaches the caller.
            if(parameter instanceof ParameterSelectionList) {
            	ParameterSelectionList selection = (ParameterSelectionList)parameter;
                // The whole value becomes one selection id; a value containing ";" is not split on
                // this path.
                selection.setIdValues(new String[]{value});
                selection.getValues();
                
                
            } else if(parameter instanceof ParameterTable){
            	String keys[]=null;
            	String optionValues[] = new String[0];
            	// Bracketed form: the key is the text between the leading '[' and the first ']',
            	// and "=" after the ']' adds ";"-separated column values. For example
            	// "[eth0]=addnetvlanid:12;addnetmac:x" gives key "eth0" and two option values;
            	// text after ']' that does not start with "=" is ignored.
            	if (value.startsWith("[") && value.contains("]")) {
            		String key = value.substring(value.indexOf('[')+1, value.indexOf(']'));
            		// look for an "=" following the ']'.  If there is one, then there are
            		// option values associated with this key.
            		if (value.length() > value.indexOf(']')+1) {
            			String optionValuesString = value.substring(value.indexOf(']')+1);
            			if (optionValuesString.startsWith("=")) {
            			    optionValues = optionValuesString.substring(1).split(";");
            			}
            		}
            		// The bracketed form always yields exactly one key; a "+" or "-" written
            		// inside the brackets stays as the key's first character.
            		keys = new String[] {key};
            	} else {
            		// Unbracketed form: a ";"-separated key list with no column values, e.g.
            		// "+eth1;-eth0" gives keys "+eth1" and "-eth0".
            		keys=value.split(";");
            	}
            	
            	
            	ParameterTable table = (ParameterTable) parameter;
            	// Maps each row key to its row, seeded from the current values; once all keys are
            	// processed, this map is what gets written back to the table. Current rows with
            	// equal keys collapse to the last one put.
            	Map<String,ParameterList> selections = new HashMap<String,ParameterList>();
            	ParameterList options[] = null;
            	if(table.getOptions()!= null) {
            		// Option rows are the candidates that a "+" key or a plain key must match.
            		options = table.getOptions().getNestedParameterLists();
            	}
            	ParameterList[] values = null;
            	if(table.getValues()!= null) {
            		values = table.getValues().getNestedParameterLists();
            		
            		if (values!=null){
            			for (int i = 0; i < values.length; i++) {
            				ParameterList row = values[i];
            				String valueKey = getRowKey(table, row, locale);
            				selections.put(valueKey, row);
            			}
            		}
            	}
            		
            	for (String key : keys) {
            		if (logger.isLoggable(Level.FINEST)) {
            			logger.finest("Key: " + key);
            		}
            		boolean removeRow = false; 
            		if(key.startsWith("-")){
                		removeRow = true; 
            			if(values == null){
            				//  Can't remove something that was not there. 
            				if (logger.isLoggable(Level.WARNING)) {
    	        				logger.warning(LocalizedStringFetcher.getString("ERR_ROW_NOT_VALID", Locale.US, false,
    	        					new Object[] {key, parameter.getLabel() }));
            				}
            				
                			throw new ValidationException(
                				LocalizedStringFetcher.getString(
                					"ERR_ROW_NOT_VALID", locale, true,
	        						new Object[] {key, parameter.getLabel() } ),
	        						new ValidationResult(false, locale)
                    );
            			}
            			if (RequestVersion.isGreaterOrEqual("6.2.1.0"))
            				key = "["+key.substring(1)+"]";
            			else
            				key = key.substring(1);
            				
            			if (logger.isLoggable(Level.FINEST)) {
            				logger.finest("Removing row with key:"+key);
            			}
            			// Removing a key that no current row has is a validation error, not a
            			// silent no-op.
            			if (!selections.containsKey(key)) {
            				if (logger.isLoggable(Level.SEVERE)){
            					logger.severe(LocalizedStringFetcher.getString("ERR_ROW_NOT_VALID", Locale.US, false,
	        					new Object[] {key, parameter.getLabel() } ));
            				}
                			throw new ValidationException(
                    				LocalizedStringFetcher.getString(
                    					"ERR_ROW_NOT_VALID", locale, true,
	        							new Object[] {key, parameter.getLabel() } ),
	        							new ValidationResult(false, locale)
                        );
            			}	
            			
            			/*
            			 * mark the row for removal, or drop it if it has no selection column
            			 */
						if(!checkAndMarkRowForRemoval(selections.get(key))){
            				// A row that has a selection column stays in the map and is only
            				// flagged by setting that column to true; a row without one is dropped
            				// so it is not written back.
            				selections.remove(key);
            			}
            		}else{

						/*
						 * either a new row or one being modified
						 */
            			if(key.startsWith("+")){
            				/*
            				 * A new row being added.
            				 */
            				
            				if(options == null){
            					// A "+" key needs option rows to add from; with none the request
            					// is rejected before the key is rewritten.
            					if (logger.isLoggable(Level.WARNING)) {
        	        				logger.warning(LocalizedStringFetcher.getString("ERR_ROW_NOT_VALID", Locale.US, false,
        		        					new Object[] {key, parameter.getLabel() } ) );
            					}
            					
                    			throw new ValidationException(
                            				LocalizedStringFetcher.getString(
                            					"ERR_ROW_NOT_VALID", locale, true,
        	        							new Object[] {key, parameter.getLabel() } ),new ValidationResult(false, locale)
                                );
            				}

            				// The "+" prefix is stripped and the key is bracketed the same way as
            				// for removal, so "+eth1" becomes "[eth1]" on newer versions.
            				if (RequestVersion.isGreaterOrEqual("6.2.1.0"))
            					key = "["+key.substring(1)+"]";
            				else
            					key = key.substring(1);
            					
            				if (logger.isLoggable(Level.FINEST)) {
            					logger.finest("Adding row with key:"+key);
            				}
            			} else { 
            				// Plain keys are bracketed only on newer versions, so a bracketed
            				// input whose brackets were stripped above becomes "[eth0]" again
            				// before it is compared with getRowKey output.
            				if (RequestVersion.isGreaterOrEqual("6.2.1.0"))
            					key = "["+key+"]";
            			}
						/*
						 * if there are no potential table rows to choose from then throw an
						 * exception, unless its a row to be deleted
						 */
            			if (!removeRow && options == null) {
            				// Modifying a row also needs option rows, because the new row content
            				// is taken from the matching option.
            				if (logger.isLoggable(Level.WARNING)) {
        	        				logger.warning(LocalizedStringFetcher.getString("ERR_ROW_NOT_VALID", Locale.US, false,
   		        					new Object[] {key, parameter.getLabel() } ));
            				}

            					
               				throw new ValidationException(
                   				LocalizedStringFetcher.getString(
                   					"ERR_ROW_NOT_VALID", locale, true,
			        					new Object[] {key, parameter.getLabel() } ),new ValidationResult(false, locale));
            				
            			}
            			/*
            			 * Go through list of possible options to see if a match 
            			 * item exists
            			 */
            			boolean foundKey = false;
            			// Every option row whose key equals the request key is processed, not just
            			// the first. Each one gets the column values and is put into the map under
            			// that key, replacing any current row with the same key.
            			for (ParameterList option : options) {
            				String optionkey = getRowKey(table, option, locale);
            				if (logger.isLoggable(Level.FINEST)) {
            					logger.finest("\n  - optionkey: " + optionkey);
            				}
            				if (optionkey.equals(key)) {
            					if (logger.isLoggable(Level.FINEST)) {
            						logger.finest("FOUND KEY! " + key);
            					}
            					foundKey = true;
            					/*
            					 * if this table option provides the user with a list of values in that
            					 * row, then set the value in the option
            					 */
            					for (String optionValue : optionValues) {
            						// Each column value must contain ':'; for example "vlan12" is
            						// rejected with ERROR_VALIDATION_MISSING_ROW_VALUE.
            						if (!optionValue.contains(":")) {
           								String msg = LocalizedStringFetcher.getString(
        										"ERROR_VALIDATION_MISSING_ROW_VALUE", locale,
        										new Object[]{key, optionValue} );
           								if (logger.isLoggable(Level.SEVERE)){
        		            					logger.severe(LocalizedStringFetcher.getString(
        		            							"ERROR_VALIDATION_MISSING_ROW_VALUE", Locale.US,
        		            							new Object[]{key, optionValue} ) );
           								}
           								throw new ValidationException(msg,new ValidationResult(false, locale));
            						}
	           						// The split is at the first ':', so "addnetmac:02:00:00" gives
	           						// column "addnetmac" and value "02:00:00".
	           						String optionColName = optionValue.substring(0, optionValue.indexOf(':'));
	           						String optionColValue = optionValue.substring(optionValue.indexOf(':')+1);
 
	           						Parameter parms[]= option.getParameterArray();
	           						
	           						boolean found = false;
	           						/*
	           						 * Some parameters have names that are the same as column
	           						 * names no longer part of the table; they still set the
	           						 * value in the table, e.g. diskvolumelabel:disksize=nnn.
	           						 */
	           						if (parameter.getLabel().equals("diskvolumelabel") &&
	           								optionColName.equals("disksize")) {
	           							// For a table labelled diskvolumelabel with column
	           							// disksize, the value goes into the option row's third
	           							// cell directly, without looking up a heading.
	           							Parameter columns[]= option.getParameterArray();
	           							columns[2].getProperty().setValue(optionColValue);
	           							found = true;
	           						}
	           						else {
	           							// Maps the column's cliAttribute to a cell index in this
	           							// option row; a negative result leaves found false and
	           							// leads to the bad-column error below.
	           							int columnIndex = findTableColumn(table.getColumnHeadingList(), parms, optionColName);
	           							if (columnIndex >= 0) {
	           								Parameter parm = parms[ columnIndex ];

	           								/*
	           								 * If this column contains a selection list paramter, then the
	           								 * labels are being set.  So rather than just setting the columnn's
	           								 * value, need to construct the selection list with selection 
	           								 * id AND label.
	           								 */
	           								if (parm instanceof ParameterSelectionList) {
	           									// For a selection-list cell, if it has no values
	           									// yet, a single Selection is built with the given
	           									// value as its id and the cell's label as its label;
	           									// otherwise the value replaces the ids when the
	           									// first current selection is non-null. In both cases
	           									// the column counts as found.
	           									ParameterSelectionList paramList =
	           										(ParameterSelectionList) parm;

	           									if (paramList.getValues() == null) {
	           										Selection valueSel[] = new Selection[1];
	           										valueSel[0] = new Selection(optionColValue, parm.getLabel());
	           										paramList.setValues(valueSel);
	           									} else {
	           										// User is trying to set the ID, not the label of this parameter
	           										if ((paramList.getValues().getSelections().length > 0) &&
	           												((paramList.getValues().getSelections()[0]) != null) &&
	           												(((ParameterSelectionList)parm).getValues().getSelections()[0]) != null) {
	           											paramList.setIdValues(new String[] {optionColValue});
	           										}
	           									}
	           								} else {
		           							    // Range checks apply only to tables whose id is 272
		           							    // or 79; for those, validateTableParameter rejects
		           							    // non-numeric or out-of-range values in
		           							    // ParameterLong cells before they are stored.
		           							    if (parameter.getId() == 272 || parameter.getId() == 79) {
		    					    				validateTableParameter((ParameterTable) parameter, parm, optionColName, optionColValue, locale);					    			    	
		    					    			}	           									
	           									if (logger.isLoggable(Level.FINEST)) {
	           										logger.finest("Setting : " + optionColValue + " into column parameter : " + toString(parm));
	           									}
	           									// Non-selection cells get the raw string; any
	           									// conversion is left to the property.
	           									parm.getProperty().setValue(optionColValue);
	           								}
	           								found = true;
	           							} 
	           						}
            						// A column name with no matching visible heading aborts the
            						// whole update with ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
            						// naming the key and column.
            						if (!found) {
            							if (logger.isLoggable(Level.SEVERE)) {
            								logger.severe("When adding row with key:"+key+", this" +
            								" columnId was not found:"+optionColName);
            							}
            							String msg = LocalizedStringFetcher.getString(
            									"ERROR_VALIDATION_BAD_TABLE_COLUMN_ID", locale,
            									new Object[]{key, optionColName} );
	        				 				if (logger.isLoggable(Level.SEVERE)){
	        				 					logger.severe(LocalizedStringFetcher.getString(
	        				 									"ERROR_VALIDATION_BAD_TABLE_COLUMN_ID", Locale.US,
		    					 									new Object[]{key, optionColName}) );
	        				 				}
											throw new ValidationException(msg,new ValidationResult(false, locale));
            						}
            					}
            					// The option row object itself becomes the table row, so the
            					// column values set above are carried into the table's new value.
            					selections.put(key, option); 
            				}
            			}
            			
            			/*
            			 * if the key was not found in the list of potential table rows, then throw
            			 * an exception 
            			 */
            			if(foundKey == false ) {
            				// No option row had this key, so adding or changing the row is
            				// rejected with ERR_ROW_NOT_VALID.
            				if (logger.isLoggable(Level.SEVERE)) {
		        					logger.severe(LocalizedStringFetcher.getString("ERR_ROW_NOT_VALID", Locale.US, false,
			        					new Object[] {key, parameter.getLabel() } ));
            				}
            					
               				throw new ValidationException(
                   				LocalizedStringFetcher.getString(
                   					"ERR_ROW_NOT_VALID", locale, true,
			        					new Object[] {key, parameter.getLabel() } ), new ValidationResult(false, locale));
            			}
            		}
            	}
            		
					// Sized to the map, which by now holds kept rows, flagged rows and new or
					// replaced rows, each under its own key.
					ParameterList[] selectionsArray = new ParameterList[selections.size()]; 
										
					// Keep the existing rows in their current order, then append the new ones.
					int index = 0;
					// Current rows go first in their old order. Each one is taken from the map by
					// key and then removed so it is not added twice. For example, current [A, B]
					// with B dropped and C added gives [A, C].
					if (values!=null){
						for (ParameterList row : values) {
							String valueKey = getRowKey(table, row, locale);
							if (selections.containsKey(valueKey)) {
								selectionsArray[index] = selections.get(valueKey);
								selections.remove(valueKey);
								index++;
							}
						}
					}
					if (selections.size()!=0) {
						// What is left are rows for keys that no current row had; they are
						// appended in HashMap order, which has no set order.
						for (ParameterList selection : selections.values()) {
							selectionsArray[index] = selection;
							index++;
						}
					}
					// Replaces the table's whole value list; removed rows are simply not in it.
					table.setValues(new ParameterList(selectionsArray));
					
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Table: " + Arrays.toString(table.getValues().getParameters()));
					}
					
            	
            } else {
                // Any other parameter type takes the string exactly as given.
                parameter.getProperty().setValue(value);
            }

        } catch (ResourceCollectionException e) {
        	// A failing property setter is logged with label, value and exception and reported as
        	// false; customizeParameters then leaves that parameter out of its result.
        	if (logger.isLoggable(Level.SEVERE)) {
        		logger.severe(LocalizedStringFetcher.getString("ERR_SETTING_PROPERTY", Locale.US, new Object[] {parameter.getLabel(), value, e}));
        	}
            if (logger.isLoggable(Level.FINE)) {
                logger.throwing(ParameterUtilities.class.getName(), METHOD_NAME, e);
            }
            
            return false;
        }
        
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.finest("DONE: " + toString(parameter));
    	}    
    	
    	// True means every step completed without a ResourceCollectionException.
    	return true; 
    }

	/**
	 * 
	 * For the given ParaeterList - if there is a "selection" 
	 * Parameter, mark it REMOVED
	 * 
	 * @param row
	 * @return true if Parameter for row has been marked, false if nothing was done
	 */
	private static boolean checkAndMarkRowForRemoval (ParameterList row) {
		// Looks for the first cell whose id is 341 or 277 and sets it to true. Such a cell must be
		// a ParameterBoolean, because the cast is not checked; a row without either id returns
		// false and is left unchanged.
		Parameter rowArray[] = row.getParameterArray();
		for ( Parameter col : rowArray ) {
			if ( (col.getId() == 341) ||
					(col.getId() == 277)) {
				ParameterBoolean colBool = (ParameterBoolean) col;
				colBool.setValue(true); 
				return true; 
			}
		}
		return false; 
	}


    /**
     *  Check that fields provided by user do exist.  For Array and Tables we expect the key
     *  as part of the input field.
     * 
     * Updates the customizableProperties with the newly set properties.
     * 
     * @param newParameters Parameters given by user
     * @param oldParameters default parameters
     * @param locale Language Locale that should be used for any error messages
     * 
     * @return new patameter list of updated properties
     */
    public static ParameterList customizeParameters(ParameterList newParameters, ParameterList oldParameters,
        Locale locale) throws ValidationException{
        // Collects the parameters to return in the order they were updated, with CLI_REST added
        // last.
        List<Parameter> tempList = new ArrayList<Parameter>();

        // Only defaults that isVisible accepts are indexed by label, so user values for other
        // labels are ignored; if two defaults share a label, the later one wins.
        Map<String, Parameter> oldParameterMap = new HashMap<String, Parameter>();
        // Table values are gathered here under the user's full label, including any bracket
        // suffix, and applied only after all plain parameters.
        Map<String, String> newTableParameterValues = new HashMap<String, String>();
        
        Parameter[] oldParameterArray = oldParameters.getParameters();
        
        for (Parameter parameter : oldParameterArray) {
        	if (isVisible(parameter))
        	oldParameterMap.put(parameter.getLabel(), parameter);
        }
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest("Parameters given by user:" + toString(newParameters));
        	
        }
        Parameter[] newParametersArray = newParameters.getParameters();
        for (Parameter newParameter : newParametersArray) {
        	if (logger.isLoggable(Level.FINEST)) {
        		logger.finest("Processing new parameter: " + toString(newParameter));
        	}
        	String label = newParameter.getLabel();
    		// Matches a label ending in a bracket group; replaceFirst removes from the earliest
    		// '[' that still allows a ']' at the end, so "disks[sda]" gives newLabel "disks" and
    		// rowKey "[sda]=".
    		String brackets_at_end = "\\[.*]$";
    		String origLabel = label;
    		String newLabel = null;
    		String rowKey = null;
    		if (label.matches(".*" + brackets_at_end)) {
    			newLabel = label.replaceFirst(brackets_at_end, "");
    			rowKey = label.substring(newLabel.length()) + "=";
    			
    			label = newLabel;    		
    		}
    		else {
    			rowKey = "";
    		}
    		// The lookup uses the label without the suffix, so "disks[sda]" updates the "disks"
    		// default.
    		Parameter parameterToUpdate = oldParameterMap.get(label);
    		
    		if (logger.isLoggable(Level.FINEST)) {
    			logger.finest("Old parameter: " + toString(parameterToUpdate));        		
    		}
    		
    		if (parameterToUpdate != null && isVisible(parameterToUpdate)) {
    			String value = newParameter.getProperty().getValue();
    			// Values for the same full label are joined with ";", e.g. two "disks" entries
    			// "+a" and "-b" give "+a;-b"; "disks" and "disks[sda]" are gathered separately.
    			if (parameterToUpdate instanceof ParameterTable) {
    				if (logger.isLoggable(Level.FINEST)) {
    					logger.finest("Parameter is a table and its values are in this table\n: " + newTableParameterValues);
    				}    				
    				String tableRowSelections = newTableParameterValues.get(origLabel);
                    if (tableRowSelections == null) {
                    	tableRowSelections = value;
                    }
                    else {
                    	tableRowSelections += ";" + value;
                    }
    				
    				if (logger.isLoggable(Level.FINEST)) {
    					logger.finest("Table row selections for parameter: "+label+" -> "+tableRowSelections);
    				}    				
    				newTableParameterValues.put(origLabel, tableRowSelections);
    			}
    			else {
    				if (logger.isLoggable(Level.FINEST)) {
    					logger.finest("Updating parameter...." + toString(parameterToUpdate));    				
    				}    				
    				// Plain parameters are applied at once; one that fails to update is left out
    				// of the result.
    				if (ParameterUtilities.updateParameter(parameterToUpdate, value, locale)) {
    					/* This parameter was updated, so we need to "keep" it;
    					 * otherwise, its not valid to the the command and shouldn't
    					 * be used (will cause problems)
    					 */
    					if (logger.isLoggable(Level.FINEST)) {
    						logger.finest("\t- UPDATED: " + toString(parameterToUpdate));    				
    					}    					
    					tempList.add(parameterToUpdate);
    				}
    			}
    		}

        }
		if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Updating parameters that were a table...");   			
		}

    	// Second pass over gathered table values. A label with a bracket suffix has it placed in
    	// front of the value, so "disks[sda]" with "addvirtdisksize:10;addvirtdiskaccess:RW"
    	// becomes "[sda]=addvirtdisksize:10;addvirtdiskaccess:RW" on table "disks".
    	if (!newTableParameterValues.isEmpty()) {
        	Set<Map.Entry<String, String>> newValuesForTables = newTableParameterValues.entrySet();
        	
        	for (Map.Entry<String, String> newValueForTable : newValuesForTables) {
        		String label = newValueForTable.getKey();        		
        		String value = newValueForTable.getValue();

        		if (logger.isLoggable(Level.FINEST)) {
        			logger.finest("Paramter: "+label+" -> " + value);
        		}

        		String brackets_at_end = "\\[.*]$";
        		String newLabel = null;
        		String rowKey = null;
        		if (label.matches(".*" + brackets_at_end)) {
        			newLabel = label.replaceFirst(brackets_at_end, "");
        			rowKey = label.substring(newLabel.length()) + "=";
        			
        			label = newLabel;
        			value = value==null?null:rowKey + value;
        		}
        		
        		// This label passed the visibility check in the first loop, so the lookup finds
        		// the same table default again.
        		Parameter parameterToUpdate = oldParameterMap.get(label);

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Updating parameter table...." + toString(parameterToUpdate));
                }
                
				// A ValidationException from the table update is not caught here and aborts
				// customizeParameters.
				if (updateParameter(parameterToUpdate, value, locale)) {
					
					/* This parameter was updated, so we need to "keep" it;
					 * otherwise, its not valid to the the command and shouldn't
					 * be used (will cause problems)
					 */
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("\t- UPDATED: " + toString(parameterToUpdate));
					}

					tempList.add(parameterToUpdate);
				}
        	}
    	}
    	// Add the required CLI_REST parameter last

    	Parameter cliRest = new ParameterConstant(
    		289,
    		"CLI_REST",
    		null );
    	// The resource id is a fixed string; the constant carries no value.
    	cliRest.setResourceId( "resourceIdForCliRestParameter" );

    	// Because it is added unconditionally, the returned list holds at least this one parameter
    	// even when no user value was applied.
    	tempList.add( cliRest );

        // Copies the list into an array because the ParameterList constructor used here takes an
        // array.
        Parameter parameterArray[] = new Parameter[tempList.size()]; 
        tempList.toArray(parameterArray);

        ParameterList customizedParameters = new ParameterList(parameterArray);

        return customizedParameters; 
    }
    
	/**
	 * Only ACTIVE and CONSTANT count as visible here; INACTIVE, which trimRow and
	 * tableRowToProcessTest accept, is treated as not visible.
	 */
	public static boolean isVisible(Parameter parameter) {
		if ((parameter.getVisibility() == Visible.ACTIVE)
				||(parameter.getVisibility() == Visible.CONSTANT)) 
			return true;
		else 
			return false;
	}
	
	/**
	 * <p>
	 * Construct new ParameterList similiar to <code>row</code> parameter.
	 * Using the <code>trimRow</code> method when dealing with the parameters
	 * associated with a <code>PaarameterTable</code>, though the Hidden
	 * columns should still be returned in the <code>PaarameterList</code>
	 * this method will remove unwanted columns.
	 * </p>
	 * <p>
	 * Column Parameters that have Visibility to Active/ Inactive/ Constant will be
	 * added to the new Row.
	 * </p>
	 * 
	 * @param row the row to be trimed
	 * 
	 * @return the new row
	 */
	private static ParameterList trimRow(ParameterList row) {
		// Builds a new row holding only ACTIVE, INACTIVE and CONSTANT cells in their original
		// order; the input row is not modified.
		List<Parameter> newRow = new ArrayList<Parameter>();
		Parameter paramArray[] = row.getParameterArray();
		for ( Parameter parameter : paramArray ) {
			if ( (parameter.getVisibility() == Visible.ACTIVE ) ||
				(parameter.getVisibility() == Visible.INACTIVE ) ||
				(parameter.getVisibility() == Visible.CONSTANT ) ) {
					newRow.add( parameter );
			}
			
		}
		
		return new ParameterList( newRow.toArray( new Parameter[ newRow.size() ] ) );
	}



	/**
	 * Maps label to value, joining repeated labels with ";" in list order, e.g. two "disks" values
	 * "+a" and "-b" give "+a;-b". A null value is stored as if absent, so a later entry with that
	 * label replaces it instead of being appended.
	 */
	public static Map<String, String> toMap(ParameterList parameterList) {
		Map<String, String> map = new HashMap<String, String>();
		Parameter[] parameters = parameterList.getParameters();
		for (Parameter parameter : parameters) {
			String value = map.get(parameter.getLabel());
			if (value == null) {
				map.put(parameter.getLabel(), parameter.getProperty().getValue());
			}
			else {
				value+= ";" + parameter.getProperty().getValue();
   				map.put(parameter.getLabel(), value);				
			}
		}
		return map;
	}

	/**
	 * Null in gives null out; otherwise each parameter is formatted on its own tab-indented line
	 * between "ParameterList[" and "]".
	 */
	public static String toString(ParameterList parameterList) {
		if (parameterList==null)
			return null;
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("ParameterList[\n");

		Parameter[] parameters = parameterList.getParameters();
		for (Parameter parameter : parameters) {
			buffer.append("\t" + toString(parameter) + "\n");
		}
		buffer.append("\n]");
		return buffer.toString();
	}

	public static String toString(Parameter parameter) {
		if (parameter==null)
			return null;
		
		String value = null;
		// Tables show their current rows, selection lists show their options, and other types show
		// the raw property value.
		if(parameter instanceof ParameterTable){
			ParameterList selections = ((ParameterTable)parameter).getValues();
			value = ParameterUtilities.toString(selections);
		} else if(parameter instanceof ParameterSelectionList){
			ParameterSelectionList sl = (ParameterSelectionList)parameter;
			SelectionList selections = sl.getValues();
			Selection[] selectionsArray = null;
			
			if (selections != null) {
				selectionsArray = selections.getSelections();
			}
			
			value = "[";
			SelectionList options = sl.getOptions(); 
			
			if (options!=null) {
				Selection[] optionsArray = options.getSelections();				
				if (optionsArray==null) {
					value += "null";
				}
				else {
					for (int i = 0; i < optionsArray.length; i++) {
						Selection option = optionsArray[i];
						String optionString = toString(option);
						
						// An option is marked with "*" when a current selection has the same id,
						// e.g. options A and B with B chosen give "[A..., *B...]".
						if (selectionsArray!=null) {
							for (Selection selection: selectionsArray) {
								if (selection.getId().equals(option.getId())) {
									optionString = "*" + optionString;
									break;
								}
							}
						}						
						value += optionString + ", ";
					}					
				}
			}
			// Drops the trailing ", " after the last option; with no options the text is "[" with
			// no comma, so the result is "[]".
			int lastComma = value.lastIndexOf(',');
			if (lastComma > 0) {
				value = value.substring(0, lastComma);
			}			
			value += "]";			
		} else {
			value = parameter.getProperty().getValue();
		}
		// Each formatted string ends with %n, so a list printout ends up with blank lines between
		// entries.
		return String.format("Parameter(id, type, label, visibility, name, \"value\"): " +
				 "(%s, %s, %s, %s, %s, \"%s\")%n",
				parameter.getId(),
				parameter.getClass().getSimpleName(),
				parameter.getLabel(),
				parameter.getVisibility(),
				parameter.getPropertyName(),
				value
		);
	}
	
	public static String toString(Selection selection) {
		if (selection==null)
			return null;

		// Formats id, label and value; null in gives null out.
		return String.format("Selection(id, label, value): (%s, %s, %s)%n",
				selection.getId(),
				selection.getLabel(),
				selection.getValue()
		);
	}
	
	public static String toString(ParameterTable.ColumnHeading heading) {
		if (heading==null)
			return null;
		
		// Formats the heading fields that row keys and column lookups use; null in gives null out.
		return String.format("ColumnHeading(cliAttribute, label, required, promptOnAdd, type, unique): " +
				"(%s, %s, %s, %s, %s, %s)%n",
				heading.cliAttribute,
				heading.label,
				heading.required,
				heading.promptOnAdd,
				heading.type,
				heading.unique
		);
	}
	//read the ovf and get the properties
	public static List<OVFProductProperty> getOVFCustomizationProperties(ParameterByteArray parameter){
		// Parses the byte array parameter's value as an OVF envelope and collects the product
		// sections that OVFUtils reports for customization.
		Collection<OVFProductSection> productSections=null;
		try {
			// read it as an OVF 
			EnvelopeType ovfEnvelope = OVFUtils.loadEnvelopeFromByteArray(parameter.getValue(), null);
			// Get all the properties
			productSections = OVFUtils.getProductPropertiesForCustomization(ovfEnvelope).values();
			
		} catch (OVFException e) {
			
			if (logger.isLoggable(Level.SEVERE)){
				logger.severe("OVF problem: " + e.getMessage());
			}
			// Any failure while parsing is logged and gives null, not an empty list, so callers
			// must check for null.
			return null;
		}
		catch(Exception e)
		{
			if (logger.isLoggable(Level.SEVERE)){
				logger.severe("Problem occurred obtaining the OVF: " + e.getMessage());
			}
			return null;
		}
		//print complete OVF for debugging
		if(logger.isLoggable(Level.FINEST)){
			logger.finest("Printing OVF returned for deploy prior to removing un-necessary parameters: ");
			try{
				// The raw OVF bytes are logged as UTF-8 text only at FINEST; a decoding failure
				// there is logged and does not stop the method.
				logger.finest(new String(parameter.getValue(),"UTF-8"));
			}catch( Exception e){
				logger.finest("Error: OVF was not UTF-8");
			}
		}
		
		//loop through all the product properties obtained
		List<OVFProductProperty> allProductProperties=new ArrayList<OVFProductProperty>();
		// Flattens every property list of every section into one list, keeping the order the
		// collections return.
		for(OVFProductSection productSection:productSections){
			Collection<List<OVFProductProperty>> productPropertyLists = productSection.getProperties().values();
			for(List<OVFProductProperty> productPropertyList:productPropertyLists){				
				for(OVFProductProperty productProperty:productPropertyList){	
					allProductProperties.add(productProperty);					
				}
			}
					
		}
		return allProductProperties;
	   
	}

	public static boolean isTheOVFParameter(Parameter parameter) {
		// Recognises the OVF parameter only by id 171.
		if(parameter.getId() == 171){
	    		return true;		
	    }
		return false;
	}
	
	/**
	 * the method expands all rows which have columns with selectionLists
	 * @param table
	 * @return expandedTable
	 */
	public static List<ParameterList> expandTable(List<ParameterList> table) {
		// Each row is replaced by its expansions in order, so one input row can give zero, one or
		// many output rows.
		List<ParameterList> expandedTable=new ArrayList<ParameterList>();
		for(int rowNumber=0;rowNumber<table.size();rowNumber++){
			ParameterList row=table.get(rowNumber);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("row in expandTable:"+toString(row));
			}
			expandedTable.addAll(expandRow(row)) ;
				
		}
		
		return expandedTable;
		
	}
	
	/**
	 * the method expands all columns with selectionLists
	 * @param row
	 * @return expandedRows
	 */
	public static List<ParameterList> expandRow(ParameterList row) {
		// columnsToGo starts with all cells and loses its head each step, so it always holds the
		// cells after the current one.
		List<ParameterList> expandedRows=new ArrayList<ParameterList>();
		List<Parameter> columnsSoFar=new ArrayList<Parameter>();
		List<Parameter> columnsToGo=new ArrayList<Parameter>();
		Parameter[] columns=row.getParameters();
		for(Parameter column:columns){
			columnsToGo.add(column);
		}
			
		for(int columnNumber=0;columnNumber<columns.length;columnNumber++){
			Parameter column=columns[columnNumber];
			columnsToGo.remove(0);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("column in expandRow"+toString(column));
			}
			// Non-selection cells are kept. A selection list that isVisible rejects is neither
			// kept nor expanded, so it disappears from the row.
			if(!( column instanceof ParameterSelectionList)){
				columnsSoFar.add(column);
			}
			else if (isVisible(column)) {
				// The first visible selection list splits the row: one new row per option, with
				// earlier cells, the option cell and later cells. Each new row is expanded again
				// so later selection lists split it too. For example [n, S{a,b}, T{x,y}] gives
				// [n,a,x], [n,a,y], [n,b,x], [n,b,y].
				List<Parameter> expandedCells=expandCell(column);
				for (Parameter parameter: expandedCells) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("expandedCells="+toString(parameter));
					}
				}
				for(Parameter expandedCell:expandedCells){
					List<Parameter> newRow=new ArrayList<Parameter>();
					newRow.addAll(columnsSoFar);
					newRow.add(expandedCell);
					newRow.addAll(columnsToGo);
					for (Parameter parameter: newRow) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("newRow="+toString(parameter));
						}
					}
					ParameterList newRowList=toParameterList(newRow);
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("newRowList="+toString(newRowList));
					}
					//recursively remove all the selectionLists left
					expandedRows.addAll(ParameterUtilities.expandRow(newRowList));
				}
				// Returns as soon as the first selection list is handled, since the recursive
				// calls cover the rest of the row; a list with no options therefore makes the row
				// vanish.
				return expandedRows;
			}
		}
		// Reached only when no visible selection list was found; the row comes back once without
		// its hidden selection lists.
		expandedRows.add(toParameterList(columnsSoFar));
		return expandedRows;
	}
		
	
	/**
	 * the method expands a cell (and gets the cell that needs to be created in every other row of the cell in the same column)
	 * @param cell
	 * @return expandedCells

	 */
	public static List<Parameter> expandCell(Parameter cell) {
		List<Parameter> expandedCells=new ArrayList<Parameter>();
		// Anything that is not a selection list comes back as a one-element list.
		if (!(cell instanceof ParameterSelectionList)) {
			expandedCells.add(cell);
			return expandedCells;
		}
		else {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("This column is actually a selection list:" + cell);				
			}
			
			ParameterSelectionList cellList = (ParameterSelectionList) cell;
			SelectionList options = cellList.getOptions();
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("options="+options);
			}
			// A selection list without options gives an empty list, which makes expandRow drop the
			// row.
			if (options==null) {
				return expandedCells;
			}
			else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("options sl="+options.getSelections());
				}
				Selection [] optionsArray=options.getSelections();

				if (optionsArray!=null) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("optionsArray="+Arrays.asList(optionsArray));
					}
					for(Selection	option:optionsArray){
	
						// Each option becomes an ACTIVE text parameter with id -1, built from the
						// option id and the expansion marker, whose value is the option label;
						// getRowKey uses the marker to extend the row key.
						ParameterText optionAsParameter=new ParameterText(-1,option.getId(),PARAMETER_EXPANDED_FROM_SELECTION_LIST);
						optionAsParameter.setValue(option.getLabel());
						optionAsParameter.setVisibility(Visible.ACTIVE);
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("converting SelectionList to Parameter<List>="+toString(optionAsParameter));
						
						}
						expandedCells.add(optionAsParameter);
					}
				}
				else {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("optionsArray=null");
					}
				}
			}
		}
		return expandedCells;
	}
	
	/**
	 * the method converts a nonncessary List to a ParameterList. 
	 * Note that the list could also be empty.
	 */
	public static ParameterList toParameterList(List<Parameter> parameters) {
		// Copies the list into an array for the ParameterList constructor; an empty list gives an
		// empty ParameterList.
		Parameter[] parameterArray=new Parameter[parameters.size()];
		parameterArray= parameters.toArray(parameterArray);
		ParameterList parameterList=new ParameterList(parameterArray);
		return parameterList;		
	}
	 
	/**
	 * Converts an array of parameters to a list.
	 */
	public static List<Parameter> toList(Parameter[] parameters){
		// Copies in order; a null array is not accepted here, unlike in the ParameterList overload
		// below.
		List<Parameter> list = new ArrayList<Parameter>(parameters.length);
		  for (Parameter parameter : parameters) {
		    list.add(parameter);
		  } 
		return list;
		  
	}
	
	public static List<ParameterList> toList(ParameterList[] parametersLists){
		List<ParameterList> list = new ArrayList<ParameterList>();
		// A null array gives an empty list rather than an exception.
		if (parametersLists == null)	return list;
		  for (ParameterList parameter : parametersLists) {
		    list.add(parameter);
		  } 
		return list;
		  
	}
	
	public static String getPlainParameterName(Parameter parameter){
		String label = parameter.getLabel();
		// When the label has both brackets, it is cut at the first '[', so "disks[sda]" gives
		// "disks"; other labels come back unchanged.
		if ( label.contains("[") && label.contains("]") ) {
			//this is old notation before switching to the new notation
			//parameter name needs to be revised
			label = label.substring(0, label.indexOf("["));
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Parameter "+label+" uses the old table notation, the actual parameter name is:"+label);
			}
		}
		return label;
	}
	
	public static String getSpecialKey(Parameter parameter){
		// The property name is cast to String, so it must be one.
		String name = (String)parameter.getPropertyName();
		String value = parameter.getProperty().getValue();
		if ( name.contains("[") && name.contains("]") ) {
			if (RequestVersion.isLesser("6.2.1.0"))
				value = name.substring(name.indexOf("[")) + "=" + value;
			else
				value = name.substring(name.indexOf("["), name.indexOf("]")+1);
		}
		return value;
	}
	
	public static void printTable(List<ParameterList> table){
		// charsInRow is never changed, so the divider is rebuilt for every row to match that row's
		// length.
		int charsInRow=0;
		String divider=null;
		for(ParameterList row:table){
			Parameter[] columns=row.getParameters();
			StringBuilder rowBuffer = new StringBuilder();
			for(Parameter column:columns){
				if (isVisible(column)) {
					// Only visible cells are printed, each as "| value |", so values "a" and "bc"
					// give "| a || bc |" and an 11-dash divider.
					rowBuffer.append("| " + column.getProperty().getValue() + " |");
				}
			}
			String rowString = rowBuffer.toString();
			if(charsInRow==0){
				StringBuilder dividerBuffer = new StringBuilder();
				for(int i=0;i<rowString.length();i++){
					dividerBuffer.append('-');
				}
				divider=dividerBuffer.toString();
			}
			// The table goes only to the FINEST log; nothing is returned.
			if (logger.isLoggable(Level.FINEST)){
				logger.finest(divider);
				logger.finest(rowString);
			}
		}		
	}

	public static List<String> getAllowedParamsForZVMtable(String tableName){
		// Each table name matches at most one of the independent checks below; an unknown name
		// gives an empty list. Some column names, such as diskname and disksize, are allowed in
		// more than one table.
		List<String> res = new ArrayList<String>();
		if(tableName.equals("diskminidisks")){
			res.add("addminidiskvirtaddr");
			res.add("addminidisktype");
			res.add("addminidiskalloc");
			res.add("addminidiskdiskid");
			res.add("addminidisksize");
			res.add("addminidiskaccess");
			res.add("addminidiskreadpasswd");
			res.add("addminidiskwritepasswd");
			res.add("addminidiskmwritepasswd");
		}
		if(tableName.equals("cpuproctable")){
			res.add("cpuaddress");
			res.add("cpudedicated");
			res.add("cpuproctype");
		}
		if(tableName.equals("disktmps")){
                        res.add("addtmpdiskvirtaddr");
                        res.add("addtmpdisksize");
                        res.add("addtmpdisktype");
                        res.add("addtmpdiskaccess");
                        res.add("addtmpdiskreadpasswd");
                        res.add("addtmpdiskwritepasswd");
                        res.add("addtmpdiskmwritepasswd");
		}
		if(tableName.equals("disklinked")){
	                res.add("addlinkeddiskvirtaddr");
        	        res.add("addlinkeddiskowneraddr");
                	res.add("addlinkeddiskaccess");
	                res.add("addlinkeddiskowner");
        	        res.add("addlinkeddiskreadpasswd");
		}
		if(tableName.equals("diskdedicated")){
	                res.add("adddeddiskvirtaddr");
	                res.add("adddeddiskdevaddr");
	                res.add("adddeddiskro");
		}
		if(tableName.equals("disks")){
	                res.add("addvirtdiskvirtaddr");
	                res.add("addvirtdisksize");
	                res.add("addvirtdiskaccess");
	                res.add("addvirtdiskreadpasswd");
	                res.add("addvirtdiskwritepasswd");
	                res.add("addvirtdiskmwritepasswd");
	                res.add("adddisklocation");
	                res.add("diskname");
	                res.add("disksize");
		}
		
		if(tableName.equals("ethernet")){
	                res.add("addnetvirtaddr");
	                res.add("addnettype");
	                res.add("addnetrealaddr");
	                res.add("addnetportlayer");
	                res.add("addnetmac");
	                res.add("addnetlanid");
	                res.add("addnetvlanid");
		}
		
		if(tableName.equals("assigneddisks")){
			res.add("diskname");
			res.add("disksize");
			res.add("adddisklocation");
			res.add("virtualbustype");
			res.add("logicaldevname");
			res.add("virtualdiskemulation");
			res.add("addexistingdisk");
			res.add("diskpriority");
		}
		
		if(tableName.equals("disklocationandsize")){
			res.add("virtualdiskfileformat");
			res.add("addstoragepooltype");
			res.add("addstoragepoolnfs");
			res.add("addstoragepoolname");
			res.add("addstoragepooldesc");
			res.add("addstoragepooldir");		
			res.add("addvmfsdisk");
		}
		
		return res;
	}
	
	public static boolean isTableNameForZVM(String tableName){
		// True for exactly the nine names that getAllowedParamsForZVMtable gives a non-empty list
		// for; the name must not be null.
		if(tableName.equals("diskminidisks") ||
		   tableName.equals("cpuproctable") ||
		   tableName.equals("disktmps") ||
		   tableName.equals("disklinked") ||
		   tableName.equals("diskdedicated") ||
		   tableName.equals("disks") ||
		   tableName.equals("ethernet") ||
		   tableName.equals("assigneddisks") ||
		   tableName.equals("disklocationandsize"))
			return true;
		return false;
	}
	
	public static boolean isKVMParameterSpecified(Map<String, Parameter> lookupNameCli)
	{
		// Looks up four named columns and stops at the first one that is present and whose
		// visibility is not NOT_SUPPORTED.
		boolean KVMParaSpecified = false;
		String KVMParameters[] = {ParameterUtilities.WS_ADD_ASSIGNED_DISK_LOCATION,
								  ParameterUtilities.DISK_VIRTUAL_DISK_VIRTUAL_BUS_TYPE,
								  ParameterUtilities.DISK_VIRTUAL_DISK_LOGICAL_DEVICE_NAME,
								  ParameterUtilities.DISK_VIRTUAL_DISK_EMULATION};
		for(int p=0;p<KVMParameters.length;p++)
		{
			String key=KVMParameters[p];
			if(key!=null)
			{
				Parameter cliparm=lookupNameCli.get(key);
				if(cliparm!=null && cliparm.getVisibility()!= Visible.NOT_SUPPORTED)
				{
					KVMParaSpecified = true;
					break;
				}
			}
		}
		
		return KVMParaSpecified;
	}

    private static void validateTableParameter(ParameterTable parameter, Parameter columnParm, String columnName, String value, Locale locale) throws ValidationException
    {	
    	// Only ParameterLong columns are checked; other column types pass without checks.
    	if(columnParm instanceof ParameterLong)
    		validateParameterLong((ParameterLong) columnParm, value, parameter.getLabel(), columnName, locale);	    	
    }
     
    private static void validateParameterLong(ParameterLong parameter, String value, String tableName, String columnName, Locale locale) throws ValidationException{
    			
    		long max=0;
    		long paramValue = 0;
    		long min=0;
    		
    		// A null value skips all checks. A value Long.valueOf cannot parse, such as "abc",
    		// fails with PARAMETER_LONG_REQUIRED naming column and table.
    		if (value!=null){
	    		try{
	    			paramValue = Long.valueOf(value);
	    				}catch( NumberFormatException e){ 
	    			throw new ValidationException(
	    					LocalizedStringFetcher.getString("PARAMETER_LONG_REQUIRED", locale, true,
													new Object[]{columnName,tableName, value.toString()} ), new ValidationResult(false,locale)); 												
													}
	    		
	        	try{
	    			 // If the maximum cannot be read, the range check is skipped; a maximum of 0
	    			 // also means no range check.
	    			 max=parameter.getMax();
					}catch(NumberFormatException e){ 
							return;
					}		
				if (max!=0){
					try{
						// If the minimum cannot be read it stays 0. With min 1 and max 64, "100"
						// fails with PARAMETER_LONG_OUTSIDE_RANGE and "-5" fails too.
						min=parameter.getMin();
					}catch(NumberFormatException e){}
					if (paramValue< min || paramValue > max)
						throw new ValidationException(LocalizedStringFetcher.getString("PARAMETER_LONG_OUTSIDE_RANGE", locale, true,
								new Object[] {columnName,tableName, value, min+"", max+""} ), new ValidationResult(false,locale));
				}
    		}
	}

	/**
	 * @param columnHeadings
	 *            list of column headings from the parameter table
	 * @param columns
	 *            Parameter entries for this row
	 * @param columnName
	 *            desired column name when trying to update a value
	 * @return index into the columns[] array for the corresponding value of this
	 *         column name.  Returns negative number if not found
	 */
	private static int findTableColumn(List<ParameterTable.ColumnHeading> columnHeadings,
			Parameter[] columns, String columnName) 
	{
		// if the column headings and the columns entries match up. 
		if(columns.length==columnHeadings.size()){
			// When cell and heading counts are equal, cell i pairs with heading i; a hidden cell
			// is skipped but still uses up its heading.
			for(int i=0;i<columns.length;i++){
				Parameter column = columns[i];
				
				if (!tableRowToProcessTest(column)) {
					if(logger.isLoggable(Level.FINEST)){
	                        logger.finest ("Parameter is hidden. hence skipping column : "+toString(column));
					}
                    continue;
				}				
				
				ParameterTable.ColumnHeading heading = columnHeadings.get(i);
				if (heading!=null && heading.cliAttribute!=null && columnName.equals(heading.cliAttribute))
				{
					if(logger.isLoggable(Level.FINEST)){
						logger.finest("Matching column heading found ! heading : "+toString(heading));
					}
					return i;
				}
			}
		}else{
			/*
			 * look at each column and see if it was a hidden
			 * column, if a labelled column, make sure that it
			 * matches the columnName passed in
			 */
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("Number of columns in the row :" +columns.length +
						"does not match with number of column headings :" +columnHeadings.size()+
						".there are some hidden columns");
			}
			// When the counts differ, colIndex advances only for cells tableRowToProcessTest
			// accepts, so visible cells pair with headings in order. For cells [hidden, a, b] and
			// headings [A, B], "B" gives index 2. This path expects no more visible cells than
			// headings.
			int colIndex=0;
			for(int columnNumber=0;columnNumber<columns.length;columnNumber++){

				Parameter column = columns[columnNumber];
				
				if (!tableRowToProcessTest(column)) {
					if(logger.isLoggable(Level.FINEST)){
	                        logger.finest ("Parameter is hidden. hence skipping column : "+toString(column));
					}
                    continue;
				}				
				
				ParameterTable.ColumnHeading heading = columnHeadings.get(colIndex);
				if (heading!=null && heading.cliAttribute!=null && columnName.equals(heading.cliAttribute))
				{
					if(logger.isLoggable(Level.FINEST)){
						logger.finest("Matching column heading found ! heading : "+toString(heading));
					}
					return columnNumber;
				}
				colIndex++;
			}
		}
		return -1;
	}
	
    
	/**
	 * Tests a Parameter associated with a column in a ParameterTable to determine whether or not that column/Parameter
	 * should be tested in tableRowToProcess(). The parameter Visible attribute is checked. 
	 * 
	 * @param parm the Parameter to test
	 * @return True if the Parameter can be used in tableRowToProcess() processing. False if it should be ignored.  
	 */
	private static boolean tableRowToProcessTest(Parameter parm) {
		// Names the method in the FINER entering trace.
		final String METHOD_NAME = "tableRowToProcess";
		if (logger.isLoggable(Level.FINER)) {
		    logger.entering(ParameterUtilities.class.getName(),
		        METHOD_NAME);
		}
		
		// Accepts the same visibility set that trimRow keeps, so column lookup and key building
		// skip the same cells.
		if ( (parm.getVisibility() == Visible.ACTIVE) ||
		     (parm.getVisibility() == Visible.INACTIVE) || 
		     (parm.getVisibility() == Visible.CONSTANT) ) {
            return true;
		}   
		return false;
	}
    
    /**
     * Table names and their column cliAttributes, grouped per table; getAllowedParamsForZVMtable
     * and isTableNameForZVM repeat these strings as literals instead of using the constants.
     */
    public static final String WS_DISK_MINI_DISKS = "diskminidisks";
    public static final String WS_ADD_MINI_DISK_VIRTUAL_ADDRESS="addminidiskvirtaddr";
    public static final String WS_ADD_MINI_DISK_DISK_TYPE="addminidisktype";
    public static final String WS_ADD_MINI_DISK_DISK_ALLOCATION="addminidiskalloc";
    public static final String WS_ADD_MINI_DISK_STARTING_LOCATION="addminidiskstartlocation";
    public static final String WS_ADD_MINI_DISK_DISK_ID = "addminidiskdiskid";
    public static final String WS_ADD_MINI_DISK_SIZE="addminidisksize";
    public static final String WS_ADD_MINI_DISK_ACCESS_MODE = "addminidiskaccess";
    public static final String WS_ADD_MINI_DISK_READ_PASSWORD = "addminidiskreadpasswd";
    public static final String WS_ADD_MINI_DISK_WRITE_PASSWORD = "addminidiskwritepasswd";
    public static final String WS_ADD_MINI_DISK_MULTIWRITE_PASSWORD = "addminidiskmwritepasswd";
    
    /**
     * Columns of the "disks" table; getAllowedParamsForZVMtable also allows adddisklocation,
     * diskname and disksize there.
     */
    public static final String WS_ATTRIBUTE_DISKS = "disks";
    public static final String WS_ADD_VIRTUAL_DISK_VIRTUAL_ADDRESS = "addvirtdiskvirtaddr";
    public static final String WS_ADD_VIRTUAL_DISK_SIZE = "addvirtdisksize";
    public static final String WS_ADD_VIRTUAL_DISK_ACCESS_MODE = "addvirtdiskaccess";
    public static final String WS_ADD_VIRTUAL_DISK_READ_PASSWORD = "addvirtdiskreadpasswd";
    public static final String WS_ADD_VIRTUAL_DISK_WRITE_PASSWORD = "addvirtdiskwritepasswd";
    public static final String WS_ADD_VIRTUAL_DISK_MULTIWRITE_PASSWORD = "addvirtdiskmwritepasswd";
    public static final String WS_DISK_TEMP_DISKS = "disktmps";
    
    public static final String WS_ADD_TEMP_DISK_VIRTUAL_ADDRESS= "addtmpdiskvirtaddr";
    public static final String WS_ADD_TEMP_DISK_DISK_TYPE= "addtmpdisktype";
    public static final String WS_ADD_TEMP_DISK_SIZE= "addtmpdisksize";
    public static final String WS_ADD_TEMP_DISK_ACCESS_MODE = "addtmpdiskaccess";
    public static final String WS_ADD_TEMP_DISK_READ_PASSWORD = "addtmpdiskreadpasswd";
    public static final String WS_ADD_TEMP_DISK_WRITE_PASSWORD = "addtmpdiskwritepasswd";
    public static final String WS_ADD_TEMP_DISK_MULTIWRITE_PASSWORD = "addtmpdiskmwritepasswd";

    public static final String WS_DISK_LINKED_DISKS = "disklinked";
    
    public static final String WS_ADD_LINKED_DISK_VIRTUAL_ADDRESS = "addlinkeddiskvirtaddr";
    public static final String WS_ADD_LINKED_DISK_DISK_OWNER = "addlinkeddiskowner";
	
    public static final String WS_ADD_LINKED_DISK_OWNER_ADDRESS = "addlinkeddiskowneraddr";
    public static final String WS_ADD_LINKED_DISK_ACCESS_MODE = "addlinkeddiskaccess";
    public static final String WS_ADD_LINKED_DISK_READ_PASSWORD = "addlinkeddiskreadpasswd";

    public static final String WS_DISK_DEDICATED_DISKS = "diskdedicated";
    public static final String WS_ADD_DEDICATED_DISK_VIRTUAL_ADDRESS = "adddeddiskvirtaddr";
    public static final String WS_ADD_DEDICATED_DISK_DEVICE_ADDRESS = "adddeddiskdevaddr";
    public static final String WS_ADD_DEDICATED_DISK_READ_ONLY = "adddeddiskro";
    
    /**
     * Columns of the "ethernet" table.
     */
    public static final String WS_ATTRIBUTE_ETHERNET="ethernet";
    
    public static final String WS_ADD_NETWORK_VIRTUAL_ADDRESS="addnetvirtaddr";
    public static final String WS_ADD_NETWORK_NETWORK_TYPE="addnettype";
    public static final String WS_ADD_NETWORK_REAL_ADDRESS="addnetrealaddr";
    public static final String WS_ADD_NETWORK_PORT_LAYER="addnetportlayer";
    public static final String WS_ADD_NETWORK_LAN_ID="addnetlanid";
    public static final String WS_ADD_NETWORK_VLAN_ID_TEXT="addnetvlanid";
    public static final String WS_ADD_NETWORK_MAC_ADDRESS="addnetmac";

    /**
     * Columns of the "cpuproctable" table.
     */
    public static final String WS_PROCESSOR_TYPE_TABLE="cpuproctable";
    public static final String WS_PROCESSOR_TYPE_CPU_ADDRESS="cpuaddress";
    public static final String WS_PROCESSOR_TYPE_PROCESSOR_TYPE = "cpuproctype";
    public static final String WS_PROCESSOR_TYPE_DEDICATED = "cpudedicated";
    
    //kvm related parameters
    public static final String DISK_VIRTUAL_DISK_LOGICAL_DEVICE_NAME = "logicaldevname";
    /**
     * Together with logicaldevname, adddisklocation and virtualdiskemulation, this is one of the
     * four names isKVMParameterSpecified looks up.
     */
    public static final String DISK_VIRTUAL_DISK_VIRTUAL_BUS_TYPE = "virtualbustype";
    public static final String DISK_VIRTUAL_DISK_STORAGE_CONNECTION = "storageconnection";
    public static final String WS_ADD_ASSIGNED_DISK_LOCATION="adddisklocation";
    public static final String WS_ADD_ASSIGNED_EXISTING_DISK = "addexistingdisk";
    public static final String DISK_VIRTUAL_DISK_EMULATION = "virtualdiskemulation";
    /**
     * Columns allowed in "assigneddisks" are diskname, disksize, adddisklocation, virtualbustype,
     * logicaldevname, virtualdiskemulation, addexistingdisk and diskpriority.
     */
    public static final String WS_ASSIGNED_DISKS = "assigneddisks";
    public static final String DISK_VIRTUAL_DISK_PRIORITY = "diskpriority";
    public static final String WS_MINI_DISK_ALLOCATION_POOL = "minidiskallocationpool";
    public static final String WS_ATTRIBUTE_DISKNAME="diskname";
    public static final String WS_ATTRIBUTE_DISKSIZE="disksize";

    public static final String WS_DISK_VIRTUAL_DISK_FILE_FORMAT="virtualdiskfileformat";

    /**
     * Storage pool names that getAllowedParamsForZVMtable allows in the "disklocationandsize"
     * table, together with virtualdiskfileformat and addvmfsdisk.
     */
    public static final String WS_PARAM_HOST_ADD_STORAGE_POOL_TYPE = "addstoragepooltype";
    public static final String WS_PARAM_HOST_ADD_STORAGE_POOL_NFS_SERVER = "addstoragepoolnfs";
    public static final String WS_PARAM_HOST_ADD_STORAGE_POOL_NAME = "addstoragepoolname";
    public static final String WS_PARAM_HOST_ADD_STORAGE_POOL_DESCRIPTION = "addstoragepooldesc";
    public static final String WS_PARAM_HOST_ADD_STORAGE_POOL_DIR = "addstoragepooldir";

    public static final String WS_ATTRIBUTE_DISKLOCATIONANDSIZE="disklocationandsize";
    public static final String WS_ADD_VMFS_DISK="addvmfsdisk";

}
