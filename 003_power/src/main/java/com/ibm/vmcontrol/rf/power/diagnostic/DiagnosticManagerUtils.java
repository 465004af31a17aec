/*
 * Static helpers that fill the public text fields of a DiagnosticObject and write a finished
 * report to a numbered file. initDiagnosticObject creates the object and sets its failure
 * description, buildHeader adds the banner, and createOutputException adds one block per
 * exception. The caller puts the text together and passes it to writeOutToFile. The file counter,
 * the simulation flag and a package-level logger are static state shared by all callers.
 */
package com.ibm.vmcontrol.rf.power.diagnostic;

import com.ibm.director.vsm.services.logging.CommonLogger;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiagnosticManagerUtils {

    static public String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
    
	public DiagnosticManagerUtils() {
    }

	private static final String CLASSNAME = DiagnosticManagerUtils.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public static final String PACKAGE_NAME =  DiagnosticManagerUtils.class.getPackage().getName();
	/**
	 * This package-level logger is separate from the class logger above and is switched off in the
	 * static block. In java.util.logging, loggers with no level of their own take their parent's,
	 * so this also affects loggers under this package name unless they set a level.
	 */
	private static final Logger LOGGER = Logger.getLogger(PACKAGE_NAME);
	
	static {
		LOGGER.setLevel(Level.OFF);
	}
	
	private static final String CLASS = DiagnosticManagerUtils.class.getName();
	
	private static boolean simulation = false;

	/**
	 * The counter restarts at 0 each time the class is loaded, so report names are numbered from 1
	 * again in every run.
	 */
	private static int counter = 0;
    
	/*created new DiagnosticObject for the specified className and methodName*/
	public static DiagnosticObject initDiagnosticObject(String className, String methodName){

		// The description is set at once, so every new object already names the class and method
		// it was created for.
		DiagnosticObject diagObject = new DiagnosticObject();
		DiagnosticManagerUtils.buildFFDCDescription(diagObject, className, methodName);
		return diagObject;
		
	}	
	
	/*created Header for report*/
	public static void buildHeader(Level level, DiagnosticObject diagObject){
		
		// The header is appended, not assigned, so calling buildHeader twice on one object prints
		// the banner twice.
		diagObject.level = level;
		diagObject.outputHeader += DiagnosticConstants.NEXT_LINE
		+ DiagnosticConstants.DIAG_TITLE_UNDERLINE_TEXT    // ------------------------------- 
        + DiagnosticConstants.NEXT_LINE 
        + DiagnosticConstants.DM_START_OF_DIAG_TITLE_TEXT  // | Start of Diagnostic Report. |
        + DiagnosticConstants.NEXT_LINE 
        + DiagnosticConstants.DIAG_TITLE_UNDERLINE_TEXT    // ------------------------------- 
        + DiagnosticConstants.NEXT_LINE 
        + DiagnosticConstants.NEXT_LINE 
        + DiagnosticConstants.BLANK_2 
        + DiagnosticConstants.DM_DIAG_1_TEXT
        + DiagnosticConstants.NEXT_LINE
        + DiagnosticConstants.BLANK_2 
        + DiagnosticConstants.DM_DIAG_2_TEXT
        + DiagnosticConstants.NEXT_LINE;     
        
	}
	
	/*created FFDCDescription for report*/
	public static void buildFFDCDescription(DiagnosticObject diagObject, String className, String methodName){
		
		// Unlike the other builders this assigns, so a second call replaces the description
		// instead of adding to it.
		diagObject.FfdcDescription = "Error occured." + DiagnosticConstants.NEXT_LINE +
	     		"Class Name  :"+ className + DiagnosticConstants.NEXT_LINE +
	     		"Method Name :"+ methodName + DiagnosticConstants.NEXT_LINE;
	}
	
	public static void createOutputException(Exception e, String className, String methodName, DiagnosticObject diagObject){
		
        long value = System.currentTimeMillis();
        Long startLongTime = value;
        // The pattern gives a short month name, the day, a dot, the year and a 24-hour time, using
        // the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd.yyyy HH:mm:ss");
        Date resultValue = new Date(startLongTime);
        String time = sdf.format(resultValue);
        
        
        String exceptionToShow = "";
		// A null exception prints as an empty "Exception:" line, not as the text "null".
		if(e!=null){
			exceptionToShow = e.toString();
		}
        
        // Each call appends one indented block after the heading that
        // DiagnosticObject.outputException starts with.
        diagObject.outputException += DiagnosticConstants.NEXT_LINE 
        + DiagnosticConstants.BLANK_2   
        + "Class Name:    "
        + className + DiagnosticConstants.NEXT_LINE
        + DiagnosticConstants.BLANK_2 
        + "Method Name:   "
        + methodName + DiagnosticConstants.NEXT_LINE
        + DiagnosticConstants.BLANK_2 
        + "Time:          "
        + time + DiagnosticConstants.NEXT_LINE
        + DiagnosticConstants.BLANK_2 
        + "Exception:     "
        + exceptionToShow + DiagnosticConstants.NEXT_LINE;
}
	
	public static void writeOutToFile(String output, String outputFolder){
		
		final String METHOD = "writeOutToFile";
		
		// The counter goes up before the write is tried, so a failed write still uses up its
		// number.
		counter++;

		FileWriter fw; 
		try {
			// No separator is added, so outputFolder must end with one; "reports/" with counter 3
			// gives "reports/DiagnosticReport_3.txt".
			String outputFileName = outputFolder + "DiagnosticReport_"+counter+".txt";
			File outputFile = new File(outputFileName);
			if(outputFile.exists()){
				outputFile.delete();
			}
			fw = new FileWriter(outputFile);
			fw.write(output);
			fw.close();
		} catch (Exception e) { 
		    if (logger.isLoggable(Level.SEVERE)) {
		        logger.logp(Level.SEVERE, CLASSNAME, METHOD, "", e);
		    }  
		}
		
	}
	
	
	public static void setSimulationMode(boolean value){
		
		if (LOGGER.isLoggable(Level.INFO)) {   
            LOGGER.log(Level.INFO, CLASS + "." + "setSimulationMode" + "\n"
                + " value:              " + value
                );
        }
		
		simulation = value;
	}
	
}
