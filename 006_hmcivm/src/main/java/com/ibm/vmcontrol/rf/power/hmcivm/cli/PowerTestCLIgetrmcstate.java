/*
 * Implements a test CLI command that reports whether RMC is active on one LPAR, identified by the
 * numeric OID given with -l/--lparId. getrmcstate parses the options and, unless a common option
 * such as help ended the command, passes the raw OID string to runCommand. runCommand converts the
 * string and resolves the endpoint through MEUtils. It then asks RemoteRestartHMCCommonUtilities
 * for the RMC state and prints the endpoint name followed by true or false.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
  		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
  		"US Government Users Restricted Rights - Use, duplication or\n" +
  		"disclosure restricted by GSA ADP Schedule Contract with\n" +
  		"IBM Corp.\n\n\n")
public class PowerTestCLIgetrmcstate extends PowerTestCLI
{
	private static String CLASSNAME = PowerTestCLIgetrmcstate.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * getrmcstate <LPAR_1_OID>
	 * Checks RMC Status on the desired LPAR
	 * 
	 * @param m
	 * @param args
	 * @param fileBuffers
	 * @throws IOException
	 * @throws ReturnCodeException
	 * @throws NumberFormatException
	 * @throws VSMException
	 */
	public void getrmcstate(VsmCLI.VsmCLI_data m, String args[],
			String[] fileBuffers) throws IOException, ReturnCodeException,
			NumberFormatException, VSMException
	{
		final String METHODNAME = "getrmcstate";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Find what option
		String[] options = { "h|?", "help", "l|lparId=", "v|verbose" };
		m.m_Util.getOpt_n_Arguments(m, options, args, METHODNAME);
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		
		if (done == false)
		{
			// The value is passed unparsed, so the number check and the usage message both live in
			// runCommand.
			String oidString = m.m_Util.getOpt("l|lparId=", m, METHODNAME);
			runCommand(m, oidString);
		}		
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Only NumberFormatException is handled here; a VSMException or runtime failure from the
	 * endpoint lookup or the RMC check propagates to the caller.
	 */
	private void runCommand(VsmCLI.VsmCLI_data m, String hostOidString)
		throws VSMException
	{
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		Long lparOid = null;
		try
		{
			lparOid = Long.valueOf(hostOidString);
			IManageableEndpoint lparMep = MEUtils.getTargetMEP(lparOid);
			boolean result = RemoteRestartHMCCommonUtilities.isRmcActiveOnLpar(lparMep);
			m.m_stdout.println("Is RMC active on " + MEUtils.getMEName(lparMep) + "?: " + result);
		}
		catch (NumberFormatException ex)
		{
			// A non-numeric value, such as -l abc, prints this usage text and returns normally
			// without querying anything.
			m.m_stdout.println("Check RMC Connection: Host OID cannot contain characters.");
			m.m_stdout.println("Valid format for this command is:");
			m.m_stdout.println("smcli getrmcstate -l <lparOid>");
		}
		
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
