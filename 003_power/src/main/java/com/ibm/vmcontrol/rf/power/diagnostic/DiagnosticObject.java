/*
 * A mutable holder for the sections of one diagnostic report, kept as public strings.
 * DiagnosticManagerUtils adds to most of them with +=, so each starts either empty or with its
 * default heading.
 */
package com.ibm.vmcontrol.rf.power.diagnostic;

import java.util.logging.Level;

public class DiagnosticObject {
	
    static public String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
    
	public String outputHeader = "";
	public String output = "";
	public String outputSummary = "";
	public String outputHowToFix = "";
	public String FfdcDescription = "";
	/**
	 * Starts with its heading, so the blocks added by createOutputException appear under it.
	 */
	public String outputException = "\n Exception Detailed Information"+DiagnosticConstants.NEXT_LINE+
			                       " -------------------------------"+
			                       DiagnosticConstants.NEXT_LINE+ 
			                       "  This section exists when the Diagnostic Report is built on behalf of an exception." + DiagnosticConstants.NEXT_LINE;
	public String outputCaller = "Caller details: ";

	public boolean summaryBuilt = false;
	public boolean howToFixBuilt = false;
	
	/**
	 * Stays SEVERE unless buildHeader replaces it.
	 */
	public Level level = Level.SEVERE;

	public DiagnosticObject(){
		
	}
	
}
