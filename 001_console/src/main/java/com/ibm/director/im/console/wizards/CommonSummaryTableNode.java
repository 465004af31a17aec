/*
 * Holds one row of a wizard summary table as an id and description pair, set only through the
 * constructor. Static helpers build a blank row and turn booleans into the localized Yes or No
 * text that summary panels show.
 */
package com.ibm.director.im.console.wizards;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright(
    "\n\n" + 
    "Licensed Materials - Property of IBM\n\n" + 
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
    "US Government Users Restricted Rights - Use, duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\n" + 
    "IBM Corp.\n\n\n"
  )
public class CommonSummaryTableNode {
	private String  id;
	private String description;
  
  public CommonSummaryTableNode(String id, String description){
    this.id = id;
    this.description = description;
  }
  
	public String getid(){
		return id;
	}
	
	public String getDescription(){
		return description;
	}
	
	/**
	 * A new blank row is built on each call, with empty strings for both fields.
	 */
	public static CommonSummaryTableNode getEmptyRow(){
		return new CommonSummaryTableNode("","");
	}
	
	//Boolean values in a summary panel should be represented as Yes/No in NLS.  These Strings are stored in NLS file.
	public static String getBooleanSummaryVal(boolean value){
		return ImageConsoleStringFetcher.getString(value ? "Yes" : "No");
	}
	
	public static String getBooleanSummaryVal(String value){
		// Only "true" counts as Yes, in any letter case; null, "1", "yes" or any other text gives
		// No, and null throws nothing.
		return ImageConsoleStringFetcher.getString("true".equalsIgnoreCase(value) ? "Yes" : "No");
	}
	
}
