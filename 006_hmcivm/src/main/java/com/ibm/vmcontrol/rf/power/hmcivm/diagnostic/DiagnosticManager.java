package com.ibm.vmcontrol.rf.power.hmcivm.diagnostic;

import com.ibm.director.ffdc.util.FfdcLogger;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.diagnostic.DiagnosticManagerUtils;
import com.ibm.vmcontrol.rf.power.diagnostic.DiagnosticObject;
import com.ibm.vmcontrol.rf.power.diagnostic.DiagnosticParms;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Diagnostic manager provides a central point for diagnostic requests.  By making a simple request to 
 * this class, a diagnostic report is generated and logged appropriately.
 * 
 * Parms packaged in a DiagnosticParms object.
 * 
 */

@Copyright(
"\n\n" +
"Licensed Materials - Property of IBM\n\n" +
"(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n"
)

public class DiagnosticManager {
	
    private static final String CLASSNAME = DiagnosticManager.class.getName();
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME), "Power");	// Common logging (trace) support

    
    /**
     * Package-private; the only instance created here is passed to FfdcLogger as the reporting
     * object.
     */
    DiagnosticManager() {
    	
    }
	
	
	/**
	 * This is the public method to kick off diagnosing an operation, which generates the report, logs it and returns it.
	 * 
	 * @param parms  // Package of DiagnosticParams class contain the parms for built based calls
	 * @return outputText  // Text output
	 */
	public static String diagnose( DiagnosticParms parms) {
		String METHODNAME = "diagnose";
		
        if ( logger.isLoggable( Level.FINER))
            logger.entering( CLASSNAME, METHODNAME);
		
		String output = "";
				
		// Generate diagnostic report in the java object format, which gets translated to formatted text for output
		output = diagnoseRequest(parms);
		
	    if ( logger.isLoggable( Level.FINER))
	        logger.exiting( CLASSNAME, METHODNAME);
		
		// Ship back the text
		return output;
	}


	
	
	/**
	 * This is the method which actually generates the report and returns it as a formatted string.
	 * 
	 *    On call it does: 
	 *    1. Builds the header and the exception section of the report.
	 *    2. Makes the requested calls to diagnoseEndpointTree, diagnoseVIOSdisk and diagnoseDeploy to build out the object.
	 *    3. Surfaces FFDC when an exception was passed in or the level is SEVERE.
	 *    4. Logs the report.
	 * 
	 * @param parms  // Contains the calling class, method name, level, etc.
	 * @return outputText  // From the object unravelled to text
	 */
	public static String diagnoseRequest(  DiagnosticParms parms) {
		final String METHOD = "diagnoseRequest";
	
		// Use parms for the details structure
		DiagnosticObject diagObject = DiagnosticManagerUtils.initDiagnosticObject(  parms.className, parms.methodName);
		
		// Step 1: Start the diagnose report by building header.
		DiagnosticManagerUtils.buildHeader(  parms.level, diagObject);
		
		// Step 2:  Add the exception string if passed in
		DiagnosticManagerUtils.createOutputException(  parms.e, parms.className, parms.methodName, diagObject);
		// Kept in a local so the FFDC and log text include the exception section, even though only
		// diagObject.output is returned.
		String outputSection = diagObject.outputException;
		
		// An exception in one report skips the remaining ones, in the order tree, hdisk, deploy.
		// Whatever was already built is kept, and logging still happens.
		try {
			// Diagnose the Endpoint Tree
			if ( parms.tree) {
				DiagnosticManagerReports.diagnoseEndpointTree(  parms, diagObject);
			}
			
			if ( parms.hdisk) {
				DiagnosticManagerReports.diagnoseVIOSdisk(  parms, diagObject);
			}
			
			if ( parms.deploy) {
				DiagnosticManagerReports.diagnoseDeploy(  parms, diagObject);
			}
			
						
		} catch (Exception e) {
			// Ignore failures of the individual reports
		}

		// Step 3: Surface any FFDC for future analysis
		if ( parms.e != null || parms.level == Level.SEVERE) {
			// FFDC runs when an exception was passed in or the level is SEVERE. Without a passed
			// exception, a VSMException built from FfdcDescription is created so FFDC has a stack
			// trace to record.
			try {
				Exception e = parms.e;
				if ( e == null) {
					e = new VSMException(diagObject.FfdcDescription);
				}
				// Stack frame index 2 is used. With fewer than three frames this throws
				// ArrayIndexOutOfBoundsException, the catch below handles it, and no FFDC is
				// written. Non-positive line numbers are clamped to 0.
				int lineNumber = e.getStackTrace()[2].getLineNumber();  // Line number from stack location 2
				if ( lineNumber <= 0)
					lineNumber = 0;
				String output = diagObject.outputHeader + diagObject.outputSummary + outputSection + diagObject.output;
				FfdcLogger.logp( e, new DiagnosticManager(), parms.className, parms.methodName, lineNumber, new Object[]{output});
				output = null;
			} catch (Exception e) {
				// Fail silently
				logger.logp( diagObject.level, CLASSNAME, METHOD, "" );
			}
		}
				
		// Step 4: Log the details
		if ( logger.isLoggable( diagObject.level))
			logger.logp( diagObject.level, CLASSNAME, METHOD, diagObject.outputHeader + diagObject.outputSummary + outputSection + diagObject.output );
		
		// Ship back the output to logged and returned.
		return  diagObject.output;
	}
	
}
