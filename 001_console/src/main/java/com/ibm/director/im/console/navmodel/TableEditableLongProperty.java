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

public class TableEditableLongProperty extends NavAbstractProperty
{
	public String columnHeaderLabel = "";
	
	/**
	 * @param id		The cell id
	 * @param value		The long value of the cell
	 * @param row		The row
	 */
	public TableEditableLongProperty(String id, Long value, int row)
	{
	  // The cell id and row are joined to make the property id, so "Count" in row 2 gives
	  // "Count2".
	  super(id + row, value, 4);
	  // The bare id is kept as the column header label for every row.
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
