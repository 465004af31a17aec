package com.ibm.director.im.console.navmodel;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.NavAbstractProperty;

/**
 * This class is used to represent an editable table cell.
 */
@Copyright    (
  text = 
  {
    "",
    "Licensed Materials - Property of IBM",
    "",
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.",
    "",
    "US Government Users Restricted Rights - Use, duplication or",
    "disclosure restricted by GSA ADP Schedule Contract with",
    "IBM Corp.",
    "",
    "",
  })  

public class TableEditableTextProperty extends NavAbstractProperty
{
	public String columnHeaderLabel = "";
  
	/**
	 * @param id		The cell id
	 * @param value		The text of the cell
	 * @param row		The row
	 */
	public TableEditableTextProperty(String id, String value, int row)
	{
	  // The property id is the cell id followed by the row, for example "Name" in row 1 gives
	  // "Name1".
	  super(id + row, value, 0);
	  columnHeaderLabel = id;
	  setEditable (true);
	  // Caps the text value at 512. The boolean constructor below sets no such maximum.
	  setValueMax(512);
	}
  
	/**
	 * @param id		The cell id
	 * @param value		Boolean indicating if it is selected
	 * @param row		The row
	 */
	public TableEditableTextProperty(String id, boolean value, int row)
	{
	  // This constructor stores a Boolean rather than a String and leaves the value maximum unset.
	  super(id + row, Boolean.valueOf(value), 0);
	  columnHeaderLabel = id;
	  setEditable (true);
	}
  
	/**
	 * Returns the label for this property.
	 * 
	 * @return
	 * String - the label.
	 * 
	 */
  public String getLabel()
  {
	return columnHeaderLabel;
  }
}
