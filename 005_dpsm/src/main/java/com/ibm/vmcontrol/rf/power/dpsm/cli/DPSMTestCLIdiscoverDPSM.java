/*
 * Handles the discoverDPSM command: it reads the -o object ID, refuses targets that DPSM does not
 * manage, and otherwise starts a PowerExtendedDiscoveryModule discovery on that endpoint. The
 * discovery ID is printed to stdout; an unmanaged target is reported on stderr and sets the return
 * value to 1.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.discovery.PowerExtendedDiscoveryModule;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starts the DPSM discovery (inventory) of the managed endpoint given by -o: a host, a virtual
 * server or a VIOS managed by DPSM, and prints the discovery ID.
 */
public class DPSMTestCLIdiscoverDPSM extends DPSMTestCLI {
	private static String CLASSNAME = DPSMTestCLIdiscoverDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public void discover(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException, VSMException {
		final String METHODNAME = "discover";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Option table for getOpt_n_Arguments; the "o|oid" key is read back with getOpt below.
		String[] usage = { "h|?", "help", "o|oid=", "v|verbose" };
		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
		// When commonOptions reports the call as done, no discovery runs and only the exit trace
		// follows.
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		if (!done) {
			// A non-numeric -o value makes Long.parseLong throw NumberFormatException, which this
			// method declares and passes to its caller.
			long oid = Long.parseLong(m.m_Util.getOpt("o|oid", m, METHODNAME));
			// The endpoint is looked up before the DPSM check so that its name can appear in
			// either message.
			IManageableEndpoint targetMep = MEUtils.getTargetMEP(oid);
			if (!MEUtils.isDPSMManaged(oid)) {
				m.m_stderr.println(MEUtils.getMEName(targetMep) + " is not managed by DPSM");
				m.m_rv = 1;
			} else {
				// The ID is the module's class name, a colon and the current time in milliseconds,
				// for example "...PowerExtendedDiscoveryModule:1700000000000".
				String discoveryID = PowerExtendedDiscoveryModule.class.getName() + ":" + System.currentTimeMillis();
				new PowerExtendedDiscoveryModule().discover(discoveryID, targetMep,
						new ExtendedDiscoveryModuleAttributes(CLASSNAME), null);
				m.m_stdout.println("Discovery " + discoveryID + " started for " + MEUtils.getMEName(targetMep));
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
