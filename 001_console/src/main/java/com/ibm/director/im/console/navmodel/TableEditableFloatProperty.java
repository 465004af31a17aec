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

public class TableEditableFloatProperty extends NavAbstractProperty
{
	public String columnHeaderLabel = "";
	
	/**
	 * @param id		The cell id
	 * @param value		The float value of the cell
	 * @param row		The row
	 */
	public TableEditableFloatProperty(String id, Float value, int row)
	{
	  // The row number is appended to the cell id, so "Size" in row 0 becomes "Size0" and each
	  // row's property id is unique.
	  super(id + row, value, 5);
	  // The header label is the id without the row suffix, shared by all rows.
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
