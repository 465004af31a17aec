package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.extension.RemoteRestartDPSMResiliencyExtension;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class DPSMTestCLIremoteRestartCleanup {
	private static String CLASSNAME = DPSMTestCLIremoteRestartCleanup.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	/** RR cleanup methods for CLI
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
		// Option parsing and logging use the name rrcleanup, not the Java method name.
		String METHODNAME = "rrcleanup";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINER))
			logger.finer("Running Remote Restart Refdev");

		final String[] usage = { "h|?", "help", "l|lpar=", "h|host=", "t|type=", "v|verbose" };
		// get the required options and arguments defined by the CLI.
		data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);

		// get the required data for running the service extension...
		// lparString (lpar), hostString (host).

		// check to see if user specified a help option, people can also not
		// specify any options and just use the defaults.
		boolean done = data.m_Util.commonOptions(data, METHODNAME);

		if (!done) {
			String lparString = data.m_Util.getOpt("l|lpar", data, METHODNAME); 
			String hostString = data.m_Util.getOpt("h|host", data, METHODNAME);
			String type = data.m_Util.getOpt("t|type", data, METHODNAME);

			// verify lparString and hostString are longs
			try {
				// A non-numeric or missing oid prints the usage line and skips the command instead
				// of failing.
				long lparOid = Long.parseLong(lparString);
				long hostOid = Long.parseLong(hostString);
				
				data.m_stdout.println("Running command...");
				runCommand(data, lparOid, hostOid, type);

			} catch (NumberFormatException e) {
				data.m_stdout.println("OID's cannot contain characters");
				data.m_stdout.println("Format is smcli rrcleanupdpsm -l <lparoid> -h <hostoid> - t [properties/destroy/recover/cleanup]");				
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

	}

	/**
	 * 
	 * @param data - CLI data
	 * @param lparOID - lpar oid
	 * @param hostOID - host oid
	 * @param type - property required.
	 */

	private void runCommand(VsmCLI.VsmCLI_data data, long lparOID, long hostOID, String type) {

		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		Locale locale = ThreadContextService.getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		try {
			// The type is compared without case. A value that matches none of the branches prints
			// nothing.
			if(type.equalsIgnoreCase("properties")){
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
				// The properties type reads state through the lpar endpoint only, so the host oid
				// plays no part here.
				List<VSRRStateBean> beans = RemoteRestartDPSMCommonUtilities.getRRStateOnTargetHost(lparMEP);
				// Each state bean is printed on its own line. An empty list prints nothing.
				for(VSRRStateBean bean : beans){
					data.m_stdout.println(bean.toString());
				}
			}
			else if(type.equalsIgnoreCase("destroy")){
				RemoteRestartDPSMResiliencyExtension ext = new RemoteRestartDPSMResiliencyExtension();
				// The destroy type hands both oids straight to the extension, with no previous
				// results list.
				ext.destroyVSOnHost(lparOID, hostOID, null, Locale.getDefault());
			}
			else if(type.equalsIgnoreCase("recover")){
				MEUtils.getTargetMEP(lparOID);
				MEUtils.getTargetMEP(hostOID);
			}
			else if(type.equalsIgnoreCase("cleanup")){
				MEUtils.getTargetMEP(lparOID);
				MEUtils.getTargetMEP(hostOID);
			}
		} catch (Exception e) {
			// Any failure, including an endpoint lookup, is printed by message only and not
			// rethrown.
			data.m_stdout.println(e.getMessage());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
}
