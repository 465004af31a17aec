/*
 * Runs batches of concurrent inventory discoveries as a test command. powerMultiInventory accepts
 * only help and verbose, and runCommand gets its test cases from PowerMultiInventoryCommon. For
 * each test case, runCommand builds one InventoryTaskHMCIVM for every inventory spec, repeated by
 * its group's multiplier. Each task gets its own discovery thread object, and all tasks of one
 * case share one Progress. runCommand then hands the tasks to launchAndReport.
 * InventoryTaskHMCIVM.launch records the submit time, passes the thread to the HMC discovery
 * module, and reports launch failures back through the base class.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.PowerMultiInventoryCommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryModule;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Resource function for PowerVM
 */
@Copyright("\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")
public class PowerTestCLImultiInventory extends PowerTestCLI {
	private static String CLASSNAME = PowerTestCLIpowerdiscovery.class
			.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Runs multiple discoveries simultaneously.
	 * 
	 * @param data
	 * @param args
	 * @param fileBuffers
	 * @throws IOException
	 * @throws ReturnCodeException
	 * @throws NumberFormatException
	 * @throws VSMException
	 */
	public void powerMultiInventory(final VsmCLI.VsmCLI_data data,
			final String[] args, final String[] fileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException,
			VSMException {

		final String METHODNAME = "powerMultiInventoryDPSM";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// No test parameters are read from the command line; everything comes from
		// PowerMultiInventoryCommon.
		String[] usage = { "h|?", "help", "v|verbose", };

		data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
		boolean done = data.m_Util.commonOptions(data, METHODNAME);
		if (!done) {
			this.runCommand(data);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Run the command.
	 * 
	 * @param data
	 */
	private void runCommand(final VsmCLI.VsmCLI_data data) {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			// Fixed five-second pause before the first test case. Any exception from sleep,
			// including an interruption, is swallowed and the run continues.
			Thread.sleep(5000);
		} catch (Exception e) {
		}

		final PowerMultiInventoryCommon common = new PowerMultiInventoryCommon();
		try {
			final List<PowerMultiInventoryCommon.TestCase> testcases = common
					.getTestCases();
			for (final PowerMultiInventoryCommon.TestCase testcase : testcases) {
				final List<PowerMultiInventoryCommon.InventoryTask> tasks = new ArrayList<PowerMultiInventoryCommon.InventoryTask>();
				// One Progress per test case, shared by every task of that case, and each task's
				// discovery id is registered with it.
				final PowerMultiInventoryCommon.Progress progress = new PowerMultiInventoryCommon.Progress();
				for (final PowerMultiInventoryCommon.InventoryGroup invGroup : testcase
						.getGroups()) {
					final long multiplier = invGroup.getMultiplier();
					// The group's spec list is repeated multiplier times. For example, 2 specs
					// with multiplier 3 give 6 tasks, and a multiplier of 0 or less gives none.
					for (long i = 0; i < multiplier; i++) {
						for (final PowerMultiInventoryCommon.InventorySpec invSpec : invGroup
								.getInvs()) {
							final String discoveryId = common.getDiscoveryId(invSpec.getOid(), invSpec.getType());
							final InventoryTaskHMCIVM task = new InventoryTaskHMCIVM(
									invSpec.getOid(),
									invSpec.getType(),
									discoveryId,
									progress);
							// init runs before the discovery thread is built from the task's
							// getters. The thread is then attached back to the task, and launch
							// later hands it off from there.
							task.init();
							final PowerHMCExtendedDiscoveryThread invThrd = new PowerHMCExtendedDiscoveryThread(
									task.getDiscoveryId(), task
											.getTargetMEP(), task
											.getAttributes(), task
											.getExtDiscoveryContext(), task);
							task.setInvThrd(invThrd);
							progress.addDiscoveryId(discoveryId);
							tasks.add(task);
						}
					}
				}
				common.launchAndReport(data.m_verbose, data.m_stdout,
						testcase, progress, tasks);

			}
		} catch (Exception e) {
			// Because the loop over test cases sits inside this try, an exception stops all
			// remaining test cases, and only a printout on stderr reports it.
			data.m_stderr.println("ERROR: " + e.getMessage());
			e.printStackTrace(data.m_stderr);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	public class InventoryTaskHMCIVM extends
			PowerMultiInventoryCommon.InventoryTask {
		public InventoryTaskHMCIVM(final long oid, final String invType,
				final String discoveryId,
				final PowerMultiInventoryCommon.Progress progress) {
			super(oid, invType, discoveryId, progress);
		}

		public final void launch() {
			final String METHODNAME = "launch";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME);
			}
			try {
				// The submit time is stamped just before the hand-off, so it is set even if
				// processInventoryThread then fails.
				setSubmittedTime(System.currentTimeMillis());
				PowerHMCExtendedDiscoveryModule
						.processInventoryThread(getInvThrd());
			} catch (final Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Cannot do inventory for "
						+ getOid() + ". discoveryID = " + getDiscoveryId()
						+ ".", e);
				// After the failure is logged, the base class is told about it through
				// discoveryLaunchError with the exception's localized message, and launch returns
				// normally.
				discoveryLaunchError(e.getLocalizedMessage());
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}
	}

}
