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
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DPSMTestCLIgethoststate provides command line access to virtualutilities
 * extension
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DPSMTestCLIgethoststate {

	private static String CLASSNAME = DPSMTestCLIgethoststate.class.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(DPSMTestCLIgethoststate.CLASSNAME),
			"Power");

	/**
	 * 
	 * @param m
	 *            The CLI variable
	 * @param args
	 *            The command-line arguments
	 * @param fileBuffers
	 *            The file buffers (unused)
	 * @throws java.io.IOException
	 *             Exceptions generated while processing args
	 * @throws com.ibm.vmcontrol.rf.power.cli.ReturnCodeException
	 *             Generated to return a specific error code
	 */
	public void gethoststate(VsmCLI.VsmCLI_data m, String args[], String fileBuffers[])
			throws IOException, ReturnCodeException,
			NumberFormatException, VSMException {
		final String METHODNAME = "gethoststate";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Running Get Host State");
		}

		String[] usage = { "h|?", "help", "o|oid=", "t|type=", "v|verbose" };

		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

		boolean done = m.m_Util.commonOptions(m, METHODNAME);

		if (!done) {

			String hostString = m.m_Util.getOpt("o|oid", m, METHODNAME);
			String type = m.m_Util.getOpt("t|type", m, METHODNAME);
			// A missing or non-numeric oid lands in the catch below. That catch prints the usage
			// text and returns normally instead of throwing.
			try {
				long hostOid = Long.parseLong(hostString);
				m.m_stdout.println("Running command...");
				runCommand(m, hostOid, type);
			} catch (NumberFormatException e) {
				m.m_stdout.println("OID's cannot contain characters");
				m.m_stdout.println("Format is smcli gethoststate -o <oid>");
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Runs the get host state command and prints the returned properties
	 * 
	 * @param m
	 *            CLI variable
	 * @param hostOid
	 *            OID of the host from the command line
	 * @param type
	 *            type option from the command line (unused)
	 */
	private void runCommand(VsmCLI.VsmCLI_data m, long hostOid, String type) {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		PowerDPSMVirtualUtilitiesExtension ext = new PowerDPSMVirtualUtilitiesExtension();
		// Any failure of the command, including a null result list, is printed to the output and
		// not rethrown, so the caller sees a normal return.
		try {

			// 56 selects the get host state command
			List<Property> returnList = ext.runCommand(56, hostOid, null, null,
					null);

			// Prints one line per returned Property, using its toString. An empty list prints
			// nothing after "Running command...".
			for (Property prop : returnList) {
				m.m_stdout.println(prop.toString());
			}
		} catch (Exception e) {
			m.m_stdout.println("GET_HOST_STATE Failed.");
			m.m_stdout.println(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

}
