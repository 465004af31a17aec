/*
 * Fixed wording for the Diagnostic Report: section headings, their dash underlines, field labels
 * and explanatory paragraphs. Most headings have an _UL_TEXT twin whose dashes match the heading
 * text character for character, blanks included, so printing one under the other underlines it.
 * For example, " Severity " and " -------- " are both ten characters. Only static final strings
 * live here, so there is no state and no order of use.
 */
package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * 
 * Text the Diagnostic Report to be easily changed/updated. <br>
 * 
 */
@Copyright(
  "\n\n"
+ "Licensed Materials - Property of IBM\n\n"
+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
+ "US Government Users Restricted Rights - Use, duplication or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with\n"
+ "IBM Corp.\n\n\n")
public class BaseConstantsText {

  /* Diagnostic Report section keys */		
  public static final String BASE_DM_SUMMARY_REPORT_FAILURE_TEXT = 
      "Diagnostic Report encountered a report failure.  Report data is incomplete. ";


	    /**
	     * The heading and the underline on the next line are both 21 characters, one blank on each
	     * side, so the dashes sit exactly under the words.
	     */
	    public static final String BASE_DM_SUMMARY_INFORMATION_TEXT = " Summary Information ";
		public static final String BASE_DM_SUMMARY_INFORMATION_UL_TEXT = " ------------------- ";
	    
	    public static final String BASE_DM_SUMMARY_SEVERITY_TEXT = " Severity ";
		public static final String BASE_DM_SUMMARY_SEVERITY_UL_TEXT = " -------- ";

	    public static final String BASE_DM_SUMMARY_ISSUE_TEXT = " Issue ";
		public static final String BASE_DM_SUMMARY_ISSUE_UL_TEXT = " ----- ";
				
	    public static final String BASE_DM_HOW_TO_FIX_INFORMATION_TEXT = " How To Fix ";
		public static final String BASE_DM_HOW_TO_FIX_INFORMATION_UL_TEXT = " ---------- ";
		
        /**
         * All three labels are eleven characters wide: " Solution: " has one trailing blank where
         * the shorter words have two. That way the problem, details and solution text all start in
         * the same column.
         */
        public static final String BASE_DM_HOW_TO_FIX_PROBLEM_TEXT = " Problem:  ";
        public static final String BASE_DM_HOW_TO_FIX_DETAILS_TEXT = " Details:  ";
        public static final String BASE_DM_HOW_TO_FIX_SOLUTION_TEXT = " Solution: ";
                
		public static final String BASE_DM_NO_DIAGNOSTIC_REPORT_TEXT = " No diagnostic report. ";
		
		/**
		 * The bars and blanks are part of the framed title, so the underline on the next line is
		 * sized to the whole framed line, not only the words.
		 */
		public static final String BASE_DM_START_OF_DIAG_TITLE_TEXT = "| Start of Diagnostic Report. |";
		public static final String BASE_DN_START_OF_DIAG_TITLE_UNDERLINE_TEXT = "-------------------------------";
		
	    public static final String BASE_DM_END_OF_DIAG_TITLE_TEXT = "| End of Diagnostic Report. |";
		public static final String BASE_DN_END_OF_DIAG_TITLE_UNDERLINE_TEXT = "-----------------------------";

		//line length 2 - 32 char to fit under Diagnostic Report Section Title
		public static final String BASE_DM_VMC_BUILD_INFO_TEXT = " VMC Build Information               ";
		public static final String BASE_DM_VMC_BUILD_INFO_UL_TEXT = " ---------------------               ";

        public static final String BASE_DM_ARGUMENTS = " Arguments passed to FFDC ";
        public static final String BASE_DM_ARGUMENTS_UL_TEXT = " ------------------------ ";

		//line length 8 - 84 char percent sign to fit under Diagnostic Report title
        public static final String BASE_DM_DIAG_1_TEXT = 
          " The zMgr Diagnostic Report is provided to show a view of the environment when a problem is ";
    	    /**
    	     * Paragraph texts are split into numbered parts, each with a leading blank and most
    	     * with a trailing one. The parts can then be printed as separate lines or joined
    	     * without words running together.
    	     */
    	    public static final String BASE_DM_DIAG_2_TEXT = " encountered or during normal processing. ";
        public static final String BASE_DM_SUMMARY_INFO_1_TEXT = 
          " The summary section points out areas of concern.  Either the problems exist and may cause issues in future ";
    	    public static final String BASE_DM_SUMMARY_INFO_2_TEXT = " processing or problems in the past are pointed out. ";
        /**
         * The level names are padded so each dash falls in the same column. SEVERE takes two
         * blanks and INFO four, which matches WARNING's seven letters plus one blank.
         */
        public static final String BASE_DM_SUMMARY_SEVERITY_1_TEXT = 
          " Severity: SEVERE  - Represents a problem that has to be fixed.  Problems such as: Compatibility, current job failure. ";
    	    public static final String BASE_DM_SUMMARY_SEVERITY_2_TEXT = 
    	      " Severity: WARNING - Represents something that is seen wrong and needs investigation to confirm if problem or not. ";
    	    public static final String BASE_DM_SUMMARY_SEVERITY_3_TEXT = 
    	      " Severity: INFO    - Something to be aware of, may or may not be issue depending on customer set up. ";
    	    
        /**
         * The exception section follows the same pattern as the caller section below: a describing
         * sentence, then a padded title, then an underline of matching width.
         */
        public static final String BASE_DM_EXCEPTION_TEXT = " This section exists when the Diagnostic Report is built on behalf of an exception.";
		public static final String BASE_DM_EXCEPTION_TITLE_TEXT = " Exception Information                ";
    	      public static final String BASE_DM_EXCEPTION_TITLE_UL_TEXT = " ---------------------                ";
            
        /**
         * The title and underline below carry the same trailing spaces after their 18 characters
         * of text, so they stay equal in length.
         */
        public static final String BASE_DM_CALLER_TEXT = " Identifies code where the Diagnostic Report was initiated.";    	    
    	public static final String BASE_DM_CALLER_TITLE_TEXT = " Caller Information                ";
    	  public static final String BASE_DM_CALLER_TITLE_UL_TEXT = " ------------------                ";    
    	  	 	
    	public static final String BASE_DM_M_FR_DETAILS_INFO_TEXT = " ZMgr Flight Recorder Information ";
    	  public static final String BASE_DM_M_FR_DETAILS_INFO_UL_TEXT = " -----------------------------------  ";

    	/**
    	 * Wording for the report when there is no exception to describe.
    	 */
    	public static final String BASE_NO_EXCEPTION_EXISTS = " No exception exists";
    	  	    
}
