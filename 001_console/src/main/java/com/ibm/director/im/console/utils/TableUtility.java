package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.faces.context.FacesContext;

/**
 * Table utility object
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		   "US Government Users Restricted Rights - Use, duplication or\n" +
		   "disclosure restricted by GSA ADP Schedule Contract with\n" +
		   "IBM Corp.\n\n\n")
public class TableUtility
{

	/**
	 * Keep a list of the unique ID values from the column specified in getKeys
	 */
	private Set<Object> m_keys = null;
	
	/**
	 * Determine if a table is editable or not; if the editable cells are not visible, the table is not editable
	 * 
	 * @param table
	 */
	public static boolean isEditable( ParameterTable table )
	{
		// Returns true at the first cell whose visibility is ACTIVE; a table with no options or no
		// nested lists is not editable.
		ParameterList rowList = table.getOptions();
		ParameterList rows[] = null;
		if (rowList != null)
		{
            rows = rowList.getNestedParameterLists();
		}

		if (rows != null)
		{
			boolean displayErrorMessage = true;
			for (int i = 0; i < rows.length; i++)
			{
				Parameter[] currentRow = rows[i].getParameterArray();
				for (int j = 0; j < currentRow.length; j++)
				{
					Parameter currentCell = currentRow[j];
					if (currentCell == null) {
						
						// Log the missing cell; only the first one shows an error message
						logNPEfromTableCell( table.getLabel(), i, j, displayErrorMessage );
						displayErrorMessage = false;
					}
					else if( currentCell.getVisibility() == Parameter.Visible.ACTIVE )
					{
						// Cells after the first active one, including null ones, are neither
						// checked nor logged.
						return true;
					}
				}
			}
		}
		
		// Not editable
		return false;
	}

	/**
	 * For editable tables, need to update the updatable cells with value from the INavCollection
	 * 
	 * @param navCollection
	 * @param table
	 */
	public static ParameterTable updateEditableTableCells( String navCollection, ParameterTable table )
	{
		// The table is changed in place; the returned reference is always the one passed in.
		ParameterTable updatedTable = table;
		// If the named collection is not found, the table comes back unchanged.
		INavCollection collection = JSFUtils.getNavCollection(navCollection);
		if (collection != null)
		{
			List<INavNode> nodes = collection.getAllNodes();
		
			ParameterList rowList = updatedTable.getOptions();
			ParameterList rows[] = null;
			if (rowList != null)
			{
	            rows = rowList.getNestedParameterLists();
			}
			
			if (rows != null)
			{
				for (int i = 0; i < rows.length; i++)
				{
					Parameter[] currentRow = rows[i].getParameterArray();
					// The heading index is tracked apart from j because a row may hold hidden
					// cells that have no column heading.
					int headingIndex = 0;
					for (int j = 0; j < currentRow.length; j++)
					{
						// A visible cell's property id is its heading label followed by the row
						// index, e.g. label "Size" in row 3 gives "Size3".
						if (currentRow[j].getVisibility() == Parameter.Visible.ACTIVE)
						{
							// Find the propId from getPropTable().getColumnHeadingList().get(crtIndex).label
							String propertyId = ((ParameterTable.ColumnHeading)table.getColumnHeadingList().get(headingIndex)).label + i;
							boolean foundProp = false;
							// Find the property with this propId in the INavNode
							for( INavNode node : nodes )
							{
								String newValue = "";
								try {
									List<INavProperty> properties = node.getProperties();

									for( INavProperty prop : properties )
									{
										if( prop.getId().equals(propertyId) )
										{
											// The value type decides both the cast of getValue()
											// and the Parameter subclass the cell is cast to, so
											// the two must agree; any other type leaves the cell
											// as it is.
											foundProp = true;
											
											// Get value of this property
											if (prop.getValueType() == 11)
											{
												// For this type the value is an index into
												// getEnumValues(), and the option is found by that
												// label.
												Integer index = (Integer)prop.getValue();
												String [] enumValues = prop.getEnumValues();
												newValue = enumValues[index];

												// Update the option list to reflect this new value as the current select item
												// Initialize the current select item
												SelectionList options = ((ParameterSelectionList)currentRow[j]).getOptions();
												 Selection[] optionsArray = null;
												 if (options != null)
												 {
													 optionsArray = options.getSelections();
												 }
												 
												if (optionsArray != null && optionsArray.length > 0)
												{
													// Find the one that defaultValue corresponds to the value - match the label against the value
													Selection newSelection = null;
													// Label matching ignores case; if several options
													// match, the last one is selected.
													for (int z = 0; z < optionsArray.length; z++)
													{
														if ( optionsArray[z].getLabel().equalsIgnoreCase(newValue) )
														{
															newSelection = optionsArray[z];
														}
													}
													Selection[] values = new Selection[1];
													values[0] = newSelection;
													((ParameterSelectionList)currentRow[j]).setValues(values); 
												}
											}
											else if (prop.getValueType() == 0)
											{
												newValue = (String)prop.getValue();
												((ParameterText)currentRow[j]).setValue(newValue);
											}
											else if (prop.getValueType() == 12)
											{
												Boolean newBoolean = (Boolean)prop.getValue();
												((ParameterBoolean)currentRow[j]).setValue( newBoolean );
											}
											else if (prop.getValueType() == 4)
											{
												Long newLong = (Long)prop.getValue();
												((ParameterLong)currentRow[j]).setValue( newLong );
											}
											else if (prop.getValueType() == 5)
											{
												Float newFloat = (Float)prop.getValue();
												((ParameterFloat)currentRow[j]).setValue( newFloat );
											}
											// Only the first property with this id is used;
											// foundProp then also stops the node loop.
											break;
										}
									}
									if( foundProp )
									{
										break;
									}
								}
								catch( NavException e )
								{
									// A node whose properties cannot be read is logged and
									// skipped, and the search goes on with the next node.
									Logger.throwing(e);
								}
							}
						} // If a visible cell
						
						// Advance the heading unless this is a hidden cell in a row with more cells than headings
						if( table.getColumnHeadingList().size() == currentRow.length || currentRow[j].getVisibility() != Parameter.Visible.HIDDEN )
						{
							// Example: 3 headings and cells [active, hidden, active, active] give
							// the active cells headings 0, 1 and 2.
							headingIndex++;
						}
					} // Next column in the row
				} // Next row in the table
			} // Rows is non-null
		}
		return updatedTable;
	}
	
	
	/**
	 * Gets the allocated values for a given space ID if it exists in the table
	 * 
	 * @param table
	 * @param keyColumn
	 * 
	 * @return Set of TreeSet containing the id's
	 */
	public Set<Object> getKeys( ParameterTable table, int keyColumn)
	{
		// Each call builds a new sorted set, so a set returned earlier is not altered by later
		// calls.
		m_keys = new TreeSet<Object>();
			
		ParameterList rowList = table.getOptions();
		ParameterList rows[] = null;
		if (rowList != null)
		{
            rows = rowList.getNestedParameterLists();
		}
		
		if (rows != null)
		{
			for (int i = 0; i < rows.length; i++)
			{
				Parameter[] columnValues = rows[i].getParameterArray();
				// keyColumn must be a valid index in every row; cells other than Long or Float are
				// ignored.
				addColumnValueToKeys( columnValues[keyColumn] );
			}
		}
		return m_keys;
	}
	
	/**
	 * Adds the column value as part of the unique id set
	 * 
	 * @param colValue - cell whose Long or Float value is added
	 */
	private void addColumnValueToKeys( Parameter colValue )
	{
		// A TreeSet cannot compare a Long with a Float, so all key cells in a column must be of
		// one of these types.
		if( colValue instanceof ParameterLong)
		{
			Long value = ((ParameterLong) colValue).getValue();
			m_keys.add( value );
		}
		else if( colValue instanceof ParameterFloat)
		{
			Float value = ((ParameterFloat) colValue).getValue();
			m_keys.add( value );
		}
	}
	
	/**
	 * Gets the next avaiable 64 bit key
	 * 
	 * @param keys to check for availability
	 * @param lowestRange - lowest unique id
	 * 
	 * @return Long - next available key
	 */
	public Long getNextKeyForLong( Set<Object> keys, long lowestRange )
	{
		long key = -1;
		long minKey = lowestRange;
		// Walks the keys in iteration order and stops at the first gap; getKeys returns them
		// ascending and every key must be a Long. Example: keys {1, 2, 3, 7} with lowestRange 1
		// give 4; an empty set gives lowestRange.
		Iterator<Object> iterator = keys.iterator();
		while( iterator.hasNext() )
		{
			Long nextAvail = (Long)iterator.next();
			if( nextAvail > minKey )
			{
				break;
			}
			minKey++;
		}
		key = minKey;
		return key;
	}
	
	/**
	 * Gets the next avaiable floating point key
	 * 
	 * @param keys to check for availability
	 * @param lowestRange - lowest unique id
	 * 
	 * @return Float - next available key
	 */
	public Float getNextKeyForFloat( Set<Object> keys, float lowestRange )
	{
		float key = -1;
		float minKey = lowestRange;
		// Same walk in steps of 1.0: keys {1.0, 2.0, 5.0} with lowestRange 1.0 give 3.0.
		Iterator<Object> iterator = keys.iterator();
		while( iterator.hasNext() )
		{
			Float nextAvail = (Float)iterator.next();
			if( nextAvail > minKey )
			{
				break;
			}
			minKey++;
		}
		key = minKey;
		return key;
	}
	
	/**
	 * Log a NPE that occurred trying to access an element in a ParameterTable
	 * @param tableLabel
	 * @param row
	 * @param column
	 */
	public static void logNPEfromTableCell( String tableLabel, int row, int column, boolean displayErrorMessage )
	{
		Logger.severe( "Cell parameter is null in table: " + tableLabel + " [row: " + row + ", column: " + column + "]" );
		if( displayErrorMessage )
		{
			// Earlier messages are cleared so this one is shown alone; this path needs a current
			// FacesContext.
			ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());

			String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog");
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
		}
	}
}
