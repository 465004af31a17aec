package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.cli.ICLI;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * CLI endpoint for the zmgr command.
 * 
 */
@Copyright(
    "\n\n"
  + "Licensed Materials - Property of IBM\n\n"
  + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
  + "US Government Users Restricted Rights - Use, duplication or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with\n"
  + "IBM Corp.\n\n\n")
public class ZMgrCLI implements ICLI{

	/**
	 * Stub for the zmgr command. Writes a usage line when no arguments are
	 * given, otherwise a stub message.
	 * 
	 * @param locale
	 * @param args
	 * @param extra
	 * @param stdout
	 * @param stderr
	 * @param stdin
	 * @throws Exception
	 * @return -1 if an error occurs; otherwise 0 if successful
	 */
	public int zmgrStub(Locale locale, String args[], String[] extra, Writer stdout, Writer stderr, Reader stdin) throws Exception {
		// A null args array throws here. "Usage:" is written without a trailing newline.
		if (args.length == 0) {
			stdout.write("Usage:");
			stdout.flush();
			return BaseConstants.VALUE_0;
		}

		try {
			stdout.write("Stub method\n");
			stdout.flush();
		} catch (Exception e) {
			// The message goes to stderr but the full stack trace goes to stdout. A failure while
			// writing these propagates to the caller.
			stderr.write("Error: " + e.getMessage() + '\n');
			// 400 is only the starting capacity; the buffer grows for longer traces.
			StringWriter writer = new StringWriter(400);
			PrintWriter p = new PrintWriter(writer);
			e.printStackTrace(p);
			p.flush();
			stdout.write(writer.toString() + '\n');
			return -1;
		}
		return BaseConstants.VALUE_0;
	}
}
