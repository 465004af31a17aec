package com.ibm.vmcontrol.rf.zmgr.diagnostic;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.logging.Level;

/**
 * Container for all the data needed for the exception dump and the finalized string builder.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class DiagnosticObject {

	/** Used to communicate between subroutines. */
	protected String outputHeader = "\n";
	/** Used to communicate between subroutines. */
	public String output = " ";
	public String argToString = " ";
	/** The important part of the summary line. */
	protected String outputSummary = "\n";
	protected String outputHowToFix = "\n";
	/** Description of the Problem (e.g.  A_Execute )  */
	protected String FfdcDescription = null;
	protected String outputException = "\n";
	protected String outputCaller = "\n";
	/** Typically the severity level of the exception . */
	public Level level = Level.SEVERE;
	/** If summary built - it will be "true" */
	public boolean summaryBuilt = false;
	/** If howtofix built, it will be "true" */
	public boolean howToFixBuilt = false;

	/**
	 * clean resets only the header, output, how-to-fix text and description. The summary,
	 * exception, caller, level and the built flags keep their values.
	 */
	public void clean() {
		outputHeader = "\n";
		output = " ";
		outputHowToFix = "\n";
		FfdcDescription = null;
	}

	@Override
    public String toString() {
		// Only the level is shown, none of the collected text.
		StringBuffer sb = new StringBuffer(500);
		sb.append("\n>>> start DiagnosticObject");
		sb.append("\n level:              ");
		sb.append(this.level);
		sb.append("\n<<< end DiagnosticObject");
		return(sb.toString());
	}

}
