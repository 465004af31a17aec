/*
 * Shared constants for zMgr: return codes, severity names, runs of blanks and dashes, punctuation,
 * padded column labels and method-name strings used to build text reports. BaseUtils and ZMgrCLI
 * draw on them. Every member is static final, so the class holds no changing state and needs no
 * order of use.
 */
package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * 
 * Provides a place to centralize base constants for zMgr.<br>
 * 
 */
@Copyright(
  "\n\n"
+ "Licensed Materials - Property of IBM\n\n"
+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp.\n\n\n")
public class BaseConstants {	
    /**
     * ZMgrCLI.zmgrStub returns this as its success code, both when args is empty and after the
     * stub message is written. Its error path returns a literal -1 instead.
     */
    public static final int VALUE_0 = 0;
		public static final int VALUE_50 = 50;
	  
    /**
     * These match the java.util.logging Level names, and BaseConstantsText explains what each one
     * means in the report summary.
     */
    public static final String SEVERE = "SEVERE";
    public static final String WARNING = "WARNING";
    public static final String INFO = "INFO";
    
    /* locale and repeats of bytes utilized */	
		public static final java.util.Locale BASE_LOCALE = new java.util.Locale("en", "US", "");    
	  /**
	   * Each BASE_BLANK_n holds n spaces. BaseUtils.getStackTrace seeds its result with
	   * BASE_BLANK, so every non-null trace it returns starts with one blank.
	   */
	  public static final String BASE_BLANK = " ";
		public static final String BASE_BLANK_2 = "  ";
		public static final String BASE_BLANK_3 = "   ";
		public static final String BASE_BLANK_4 = "    ";
		public static final String BASE_BLANK_5 = "     ";		
		public static final String BASE_BLANK_7 = "       ";
		public static final String BASE_BLANK_8 = "        ";
		public static final String BASE_BLANK_9 = "         ";
		
		/**
		 * Each BASE_DASH_n is n dashes plus one blank, so it takes n+1 columns; for example,
		 * BASE_DASH_4 is five characters wide.
		 */
		public static final String BASE_DASH_2 = "-- ";
		public static final String BASE_DASH_3 = "--- ";
		public static final String BASE_DASH_4 = "---- ";
		public static final String BASE_DASH_5 = "----- ";
		public static final String BASE_DASH_6 = "------ ";
		public static final String BASE_DASH_7 = "------- "; 
		public static final String BASE_DASH_8 = "-------- ";		
	  public static final String BASE_DASH_23 = "----------------------- ";
	  
	  public static final String BASE_LEFT_PAREN = ")";
	  /**
	   * BaseUtils.getStackTrace puts this before each frame it keeps, and before the exception
	   * text in its catch path.
	   */
	  public static final String BASE_NEXT_LINE = "\n";
	  
	  /**
	   * BaseUtils.padRight pads this word in place of a null value, so padRight(null, 6) yields
	   * "null" followed by two spaces.
	   */
	  public static final String BASE_NULL_LC = "null";
	  public static final String BASE_NULL = " NULL ";
	  public static final String BASE_PERIOD = ".";
	  public static final String BASE_QUOTE_NULL = "";
	  public static final String BASE_RIGHT_PAREN = "(";

    /* phrases */
	  public static final String BASE_START_OF = ">>> start ";
	  public static final String BASE_SET_SIMULATION = "setSimulationMode";
	  
	  /* Diagnostic Report section titles */			
	  public static final String BASE_DIAGNOSTIC_OBJECT = "DiagnosticObject";
	  public static final String BASE_DETAILS_SEPERATOR = 	
			  " ***************************************************************************************************";
	  public static final String BASE_DR_BUILD = "Build";
    /**
     * Each label starts with a blank and ends in trailing spaces up to one shared width, so the
     * values printed after them line up in one column.
     */
    public static final String BASE_EXCEPTION = " exception:          ";
    public static final String BASE_END_OF = "<<< end ";
    public static final String BASE_LEVEL = " level:              ";
    public static final String BASE_LINE_NUMBER = " lineNumber:         ";
    public static final String BASE_PATH_FILE = " pathFile:           ";
    public static final String BASE_STACK_TRACE = " stackTrace:         ";
    public static final String BASE_SUMMARY = " summary:            ";
    /**
     * This is a SimpleDateFormat pattern: abbreviated month, two-digit day, a period, four-digit
     * year, then 24-hour time with seconds.
     */
    public static final String BASE_SIMPLE_DATE_FORMAT = "MMM dd.yyyy HH:mm:ss";
    public static final String BASE_TOPIC = " topic:              ";
    
    public static final String BASE_THREAD_NAME = " threadName:         ";
    public static final String BASE_VALUE = " value:              ";   
	  
	  /**
	   * These use the same "name()" form that ZMgrResUtils passes as the method argument to Logger
	   * entering, exiting and throwing.
	   */
	  public static final String BASE_DIAGNOSE = "diagnose()";
		public static final String BASE_DIAGNOSE_VMC_BUILD_INFORMATION = "diagnoseVMCBuildInformation()";
		public static final String BASE_DIAGNOSE_REQUEST = "diagnoseRequest()";
		public static final String BASE_DUMP_CUSTOMIZATION = "dumpCustomization()";
		public static final String BASE_DUMP_CAPABILITY = "dumpCapability()";
		public static final String BASE_FORMAT_LIST = "formatList()";
		public static final String BASE_FORMAT_MAP = "formatMap()";
		public static final String BASE_GET_DIR_JOB_FROM_CONTEXT = "getDirJobFromContext()";
		public static final String BASE_WRITE_FROM_FLIGHT_REC = "writeFromFlightRecorder()";		
}
