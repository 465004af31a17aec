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

public class TableEditableBooleanProperty extends NavAbstractProperty
{
	public String columnHeaderLabel = "";
	
	/**
	 * @param id		The cell id
	 * @param value		Boolean indicating if it is selected
	 * @param row		The row
	 */
	public TableEditableBooleanProperty(String id, Boolean value, int row)
	{
	  // The property id is the cell id with the row appended, so "Selected" in row 3 gives
	  // "Selected3" and each row's cell stays distinct.
	  super(id + row, value, 12);
	  // The label keeps the bare id without the row, so every row in the column shows the same
	  // header.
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
