package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMRestartUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class DPSMTestCLIremoteRestart {
	private static String CLASSNAME = DPSMTestCLIremoteRestart.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");


	/** This method is invoked when we run rrtest from command line. This command is used to get VIOS descriptor info
	 * 
	 * @param data  - CLI data 
	 * @param args  - arguments passed at the command line 
	 * @param fileBuffers - buffer to read files, not needed 
	 * @throws IOException
	 * @throws ReturnCodeException
	 * @throws NumberFormatException
	 * @throws VSMException
	 */
	@SuppressWarnings("unused")
	public void rrtest(VsmCLI.VsmCLI_data data, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException,
	NumberFormatException, VSMException {
		String METHODNAME = "rrtest";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINER))
			logger.finer("Running Remote Restart");

		// Only -l, -s and -t are read unconditionally. -d and -e are optional.
		final String[] usage = { "h|?", "help", "l|lpar=", "s|sourcehost=", "d|desthost=", "t|type=", "e|viosdesc=", "v|verbose"};
		// get the required options and arguments defined by the CLI.
		data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);

		// get the required data for running the service extension...
		// lparString (lpar), srchostString (source host).

		// check to see if user specified a help option, people can also not
		// specify any options and just use the defaults.
		boolean done = data.m_Util.commonOptions(data, METHODNAME);

		if (!done) {
			String lparString = data.m_Util.getOpt("l|lpar", data, METHODNAME); 
			String srchostString = data.m_Util.getOpt("s|sourcehost", data, METHODNAME);			
			String typeString = data.m_Util.getOpt("t|type", data, METHODNAME);			
			
			String viosDesc = "";
			String destHost = "";
			
			// the VIOS descriptor and destination host are optional
			try{
				// Any exception while reading the optional values is swallowed. A failure on -e
				// leaves both at their empty defaults, while a failure on -d leaves only the
				// destination empty.
				viosDesc = data.m_Util.getOpt("e|viosdesc", data, METHODNAME);
				destHost = data.m_Util.getOpt("d|desthost", data, METHODNAME);
			}
			catch(Exception ex){
			}

			// verify lparString and srchostString are longs
			try {
				// A bad oid, including a bad -d value, lands in the catch below, which prints the
				// usage line instead of failing the command.
				long lparOid = Long.parseLong(lparString);
				long srchostOid = Long.parseLong(srchostString);

				// A missing or empty destination host becomes oid 0. Only the destination type
				// uses it.
				long desthostOid = (destHost == null || destHost.isEmpty()) ? 0L : Long.parseLong(destHost);

				data.m_stdout.println("Running command...");
				runCommand(data, lparOid, srchostOid, desthostOid, typeString, viosDesc);

			} catch (NumberFormatException e) {
				data.m_stdout.println("OID's cannot contain characters");
				data.m_stdout.println("Format is smcli rrtest -l <lparoid> -s <srchostoid> -t <source|destination> [-d <desthostoid>] [-e vios_descriptor]");
				
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

	}

	/** run the rrtest CLI
	 * 
	 * @param data - CLI data
	 * @param lparOID - lpar oid
	 * @param sourceHostOID - source host
	 * @param targetHostOID - target host
	 * @param typeString - whether source or destination call.
	 * @param viosDesc - vios descriptor info
	 */
	@SuppressWarnings("unused")
	private void runCommand(VsmCLI.VsmCLI_data data, long lparOID, long sourceHostOID, long targetHostOID,
			String typeString, String viosDesc) {

		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		try {
			// The type is compared without case. Any value other than source or destination does
			// nothing and prints no message.
			if (typeString.equalsIgnoreCase("source")){
				IManageableEndpoint vsMEP = MEUtils.getTargetMEP(lparOID);
				IManageableEndpoint hostMEP = MEUtils.getTargetMEP(sourceHostOID);
				// The source side fetches the VIOS descriptor and prints it. The destination call
				// takes a descriptor through -e.
				String viosDescript = RemoteRestartDPSMRestartUtilities.restartSource(vsMEP, hostMEP);
				
				data.m_stdout.printf("Fetched VIOS Descriptor:");
				data.m_stdout.println(viosDescript);
			}

			else if (typeString.equalsIgnoreCase("destination")){
				IManageableEndpoint vsMEP = MEUtils.getTargetMEP(lparOID);
				IManageableEndpoint targetHostMEP = MEUtils.getTargetMEP(targetHostOID);
				IManageableEndpoint sourceHostMEP = MEUtils.getTargetMEP(sourceHostOID);
				// The destination side needs all three endpoints and passes the -e descriptor
				// exactly as it was read.
				RemoteRestartDPSMRestartUtilities.restartDestination(vsMEP, targetHostMEP, sourceHostMEP, viosDesc);
			}

		} catch (Exception e) {
			// Failures are reported only as their message on stdout and are not rethrown.
			data.m_stdout.printf("%s", e.getMessage());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
}
