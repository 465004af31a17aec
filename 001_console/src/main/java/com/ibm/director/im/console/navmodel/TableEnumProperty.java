package com.ibm.director.im.console.navmodel;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.NavAbstractProperty;

/**
 * This class is used to represent a table cell holding an enumerated value.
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

public class TableEnumProperty extends NavAbstractProperty
{

	public String columnHeaderLabel = "";

	/**
	 * @param id		The cell id
	 * @param selectionIndex		The integer indicating which item from the enum list is selected
	 * @param values		The list of enum values
	 * @param row		The row
	 * @param editable		Whether the cell can be edited
	 */
	public TableEnumProperty(String id, int selectionIndex, String[] values, int row, boolean editable)
	{
	  // The selection index is boxed and refers to a position in values. The property id is id
	  // plus row, so "Mode" in row 4 gives "Mode4".
	  super(id + row, Integer.valueOf(selectionIndex), values);
	  columnHeaderLabel = id;
	  // Editability comes from the caller here, whereas the other table properties are always
	  // editable.
	  setEditable (editable);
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
