/*
 * Runs DPSM virtual-utilities command 101 for one endpoint from the command line, with options for
 * a path and a file name. virtualoptical reads -o, -p and -d and passes them to runCommand.
 * runCommand builds a fixed property list around them and calls
 * PowerDPSMVirtualUtilitiesExtension.runCommand with the parsed OID and the thread's locale.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension.PowerDPSMVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(""
		+ "\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")
public class DPSMTestCLIvirtualoptical {
	private static String CLASSNAME = DPSMTestCLIvirtualoptical.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	public void virtualoptical(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
			throws IOException, ReturnCodeException,
			NumberFormatException, VSMException {
		final String METHODNAME = "undeploy";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		String[] usage = { "h|?", "help", "o|oid=", "p|path=", "d|datafile=", "v|verbose" };

		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
		boolean done = m.m_Util.commonOptions(m, METHODNAME);

		if (!done) {
			String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);
			String path = m.m_Util.getOpt("p|path", m, METHODNAME);
			String fname = m.m_Util.getOpt("d|datafile", m, METHODNAME);

			// The OID is still passed on as text, and it is parsed inside runCommand's try, so a
			// bad value surfaces as VSMException rather than NumberFormatException.
			runCommand(m, oid, path, fname);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data m, String oid, String path, String fname) throws VSMException {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[]{oid, path, fname});
		}

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		PowerDPSMVirtualUtilitiesExtension ext = new PowerDPSMVirtualUtilitiesExtension();
		List<Property> params = new ArrayList<Property>();
		int cmdID = 101;
		try {
			// The property names, values and trailing numbers are passed as they stand; the file
			// contents are always the fixed text "abc 123", and both flags are always false,
			// whatever options are given.
			params.add(new Property("robin", Integer.valueOf(1), 7));
			params.add(new Property("OpticalPath", path, 1));
			params.add(new Property("OpticalFileName", fname, 1));
			params.add(new Property("OpticalFileContents", "abc 123", 1));
			params.add(new Property("IsVIOSNextgen", Boolean.FALSE, 15));
			params.add(new Property("IsRemoteRestart", Boolean.FALSE, 15));
			
			// The null argument is passed as given, and the locale comes from the thread or, if
			// unset, from the JVM default.
			ext.runCommand(cmdID, Long.parseLong(oid), params, null, locale);
		} catch (Exception e) {
			// Every failure, including a parse error, is logged at SEVERE with its stack and
			// rethrown as VSMException carrying only the message.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
			throw new VSMException(e.getLocalizedMessage());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

}
