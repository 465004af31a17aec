/*
 * Reads an lpar oid and a type from the pool info test command, resolves the oid to a manageable
 * endpoint through MEUtils, and prints remote restart data for it. Type "lparproperties" asks
 * RemoteRestartDPSMHandler for the remote restart status property alone. Type "pagingproperties"
 * reads paging device property sets through APIData and prints each one. rrtest checks that the
 * oid is numeric before calling runCommand, and runCommand writes any exception's message to the
 * CLI output instead of throwing.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class DPSMTestCLIremoteRestartPoolInfo {
	private static String CLASSNAME = DPSMTestCLIremoteRestartPoolInfo.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");


	/** RR pool info method for CLI
	 * 
	 * @param data
	 * @param args
	 * @param fileBuffers
	 * @throws IOException
	 * @throws ReturnCodeException
	 * @throws NumberFormatException
	 * @throws VSMException
	 */
	@SuppressWarnings("unused")
	public void rrtest(VsmCLI.VsmCLI_data data, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException,
	NumberFormatException, VSMException {
		String METHODNAME = "rrpoolinfo";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINER))
			logger.finer("Running Remote Restart Pool Info");

		final String[] usage = { "h|?", "help", "l|lpar=", "t|type=", "v|verbose"};
		// get the required options and arguments defined by the CLI.
		data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);

		// get the required data for running the service extension...
		// lparString (lpar), type.

		// check to see if user specified a help option, people can also not
		// specify any options and just use the defaults.
		boolean done = data.m_Util.commonOptions(data, METHODNAME);

		if (!done) {
			// type is passed on without a default; only the two names tested in runCommand produce
			// output.
			String lparString = data.m_Util.getOpt("l|lpar", data, METHODNAME); 
			String type = data.m_Util.getOpt("t|type", data, METHODNAME);

			try {
				// Only the lpar oid is parsed here, and a non-numeric value prints the error and
				// usage lines instead of running the command.
				long lparOid = Long.parseLong(lparString);

				data.m_stdout.println("Running command...");
				runCommand(data, lparOid, type);

			} catch (NumberFormatException e) {
				data.m_stdout.println("OID's cannot contain characters");
				data.m_stdout.println("Format is smcli rrpoolinfodpsm -l <lparoid> -t [lparproperties|pagingproperties]");				
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

	}

	/**
	 * 
	 * @param data - CLI data
	 * @param lparOID - lpar oid
	 * @param type - property required.
	 */

	private void runCommand(VsmCLI.VsmCLI_data data, long lparOID,  String type) {

		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		try {
			// The comparison ignores case, so "LPARProperties" also matches; a type matching
			// neither branch prints nothing.
			if(type.equalsIgnoreCase("lparproperties")){
				IManageableEndpoint viosMEP = MEUtils.getTargetMEP(lparOID);
				// The request names a single key, so the table is read for that key only; if the
				// handler leaves it out, Hashtable.get returns null and println prints "null".
				List<LPARProperty> list = new ArrayList<LPARProperty>();
				list.add(LPARProperty.REMOTE_RESTART_STATUS);
				Hashtable<LPARProperty, String> table = RemoteRestartDPSMHandler.getLparProperties(viosMEP, list);
				data.m_stdout.println(table.get(LPARProperty.REMOTE_RESTART_STATUS));				
			}
			else if(type.equalsIgnoreCase("pagingproperties")){
				IManageableEndpoint viosMEP = MEUtils.getTargetMEP(lparOID);
				APIData apiData = new APIData(viosMEP);
				PropertySet<MemoryDeviceProperty>[] returnProps = apiData.getPagingDeviceProperties();
				for(PropertySet<MemoryDeviceProperty> set : returnProps){
					// Wrapping each set in a one-element array makes Arrays.toString print it
					// inside brackets, one line per set; an empty array prints no lines.
					data.m_stdout.println(Arrays.toString(new PropertySet[]{set}));
				}
			}
		} catch (Exception e) {
			// Printed with "%s" and no trailing newline; a null message prints as "null".
			data.m_stdout.printf("%s", e.getMessage());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
}
