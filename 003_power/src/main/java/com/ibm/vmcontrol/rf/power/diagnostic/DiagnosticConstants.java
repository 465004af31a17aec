/*
 * Holds the text pieces used to build a diagnostic report. DiagnosticManagerUtils joins the title,
 * underline, separator and padding strings into the report header and the exception blocks.
 */
package com.ibm.vmcontrol.rf.power.diagnostic;

public class DiagnosticConstants {

    public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
    
    /**
     * DM_DIAG_1_TEXT and DM_DIAG_2_TEXT make up one sentence; buildHeader prints them as two
     * lines, each indented by BLANK_2.
     */
    public static final String DM_DIAG_1_TEXT = "The VMControl Power RF Diagnostic Report is provided to show a snapshot view of the VMControl environment "; 
    public static final String DM_DIAG_2_TEXT = "for a problem encountered.";
    
    public DiagnosticConstants() {
	}
    
    public static final String DM_DIAG_3_TEXT =  "Platform Manager Endpoint Tree";      
    public static final String DM_DIAG_4_TEXT =  "VIOS Hdisk Critical Properties"; 
    public static final String DM_DIAG_5_TEXT =  "Exception Detailed Information";
    /**
     * The same heading and sentence are written out inline in the default value of
     * DiagnosticObject.outputException, so a wording change must be made in both places.
     */
    public static final String DM_DIAG_6_TEXT =  "This section exists when the Diagnostic Report is built on behalf of an exception.";
    public static final String DM_DIAG_7_TEXT =  "Deploy Failure Detected";
    public static final String DM_DIAG_8_TEXT =  "Volume Filters details from SAN";

    /**
     * 31 dashes, the same length as DM_START_OF_DIAG_TITLE_TEXT, so the lines above and below the
     * title frame it exactly.
     */
    public static final String DIAG_TITLE_UNDERLINE_TEXT = "-------------------------------";  //31
    public static final String DIAG_UNDERLINE_TEXT = "-----------------------";  //23
    /**
     * A numeric suffix gives the dash count, so DIAG_UNDERLINE_TEXT_14 is 14 dashes.
     */
    public static final String DIAG_UNDERLINE_TEXT_17 = "-----------------";  //17
    public static final String DIAG_UNDERLINE_TEXT_15 = "---------------";  //15
    public static final String DIAG_UNDERLINE_TEXT_14 = "--------------";
    public static final String DIAG_UNDERLINE_TEXT_13 = "-------------";
    public static final String DIAG_UNDERLINE_TEXT_11 = "-----------";
    public static final String DM_START_OF_DIAG_TITLE_TEXT = "| Start of Diagnostic Report. |"; 

    
    /**
     * Separators and padding; BLANK_2 is the indent buildHeader and createOutputException put
     * before each body line.
     */
    public static final String EQUAL =       "=";  
    public static final String NEXT_LINE =   "\n"; 
    public static final String NEXT_LINE_2 = "\n\n"; 
    public static final String COLON =       ":";
    public static final String BLANK_1 =     " ";
    public static final String BLANK_2 =     "  ";
    public static final String BLANK_3 =     "   ";
    public static final String BLANK_24 =    "                        ";
    
}
