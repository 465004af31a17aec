/*
 * Runs multi-inventory test cases against DPSM extended discovery. runCommand first waits five
 * seconds, then expands each test case into inventory tasks. Each group's specs are repeated by
 * the group's multiplier, and all tasks of one case share one Progress object. Each task is paired
 * with a PowerExtendedDiscoveryThread, and the whole list goes to
 * PowerMultiInventoryCommon.launchAndReport. InventoryTaskDPSM.launch stamps the submit time,
 * hands the thread to PowerExtendedDiscoveryModule, and routes any launch failure to the base
 * class's discoveryLaunchError.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.PowerMultiInventoryCommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.discovery.PowerExtendedDiscoveryModule;
import com.ibm.vmcontrol.rf.power.dpsm.discovery.PowerExtendedDiscoveryThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLImultiInventoryDPSM extends DPSMTestCLI
{
	private static String CLASSNAME = DPSMTestCLImultiInventoryDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public void powerMultiInventoryDPSM(VsmCLI.VsmCLI_data data, String[] args, String[] command) throws IOException, ReturnCodeException, NumberFormatException, VSMException	{
		final String METHODNAME = "powerMultiInventoryDPSM";
		if ( logger.isLoggable(Level.FINER) )
			logger.entering(CLASSNAME, METHODNAME);
		
		// Only help and verbose are parsed here; the test cases come from
		// PowerMultiInventoryCommon, not from the command line.
		String[] prefix = { "h|?", "help", "v|verbose" };
		data.m_Util.getOpt_n_Arguments(data, prefix, args, METHODNAME);
		boolean noStandardCli = data.m_Util.commonOptions(data, METHODNAME);
		if ( !noStandardCli )
			runCommand(data);
		
		if ( logger.isLoggable(Level.FINER) )
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	private void runCommand(VsmCLI.VsmCLI_data data)	{
		final String METHODNAME = "runCommand";
		if ( logger.isLoggable(Level.FINER) )
			logger.entering(CLASSNAME, METHODNAME);
		
		try	{
			// An interrupt or other exception during the pause is ignored, and the test cases
			// still run.
			Thread.sleep(5*1000);   // sleep for 5 seconds
		}
		catch (Exception e)	{}
		
		PowerMultiInventoryCommon tc = new PowerMultiInventoryCommon();
		try
		{
			List<PowerMultiInventoryCommon.TestCase> tccs = tc.getTestCases();
			for (PowerMultiInventoryCommon.TestCase tcc : tccs)
			{
				List<PowerMultiInventoryCommon.InventoryTask> tasks = new ArrayList<PowerMultiInventoryCommon.InventoryTask>();
				// A new Progress is created for each test case, and every task of that case
				// registers with it.
				PowerMultiInventoryCommon.Progress progress = new PowerMultiInventoryCommon.Progress();
				for (PowerMultiInventoryCommon.InventoryGroup ig : tcc.getGroups())
				{
					long mul = ig.getMultiplier();
					long cntr = 0;
					// For example, a multiplier of 3 over specs A and B creates six tasks in the
					// order A, B, A, B, A, B; a multiplier of 0 or less creates none for that
					// group.
					while (cntr < mul)
					{
						++cntr;
						for (PowerMultiInventoryCommon.InventorySpec is : ig.getInvs())
						{
							String discoveryId = tc.getDiscoveryId(is.getOid(), is.getType());
							InventoryTaskDPSM task = new InventoryTaskDPSM(is.getOid(), is.getType(), discoveryId, progress);
							// init is called before the task's getters below are read to build the
							// discovery thread.
							task.init();
							PowerExtendedDiscoveryThread invThrd = new PowerExtendedDiscoveryThread(task.getDiscoveryId(), task.getTargetMEP(), task.getAttributes(), task.getExtDiscoveryContext(), task);
							// Task and thread refer to each other: the thread receives the task,
							// and the task keeps the thread so launch can submit it.
							task.setInvThrd(invThrd);
							progress.addDiscoveryId(discoveryId);
							tasks.add(task);
						}
					}
				}
				// The tasks of one test case are launched and reported together before the next
				// test case is built.
				tc.launchAndReport(data.m_verbose, data.m_stdout, tcc, progress, tasks);
			}
		}
        catch (Exception e)
        {
            // report generic exception
            data.m_stderr.println("ERROR: " + e.getMessage());
            e.printStackTrace(data.m_stderr);
        }

		if ( logger.isLoggable(Level.FINER) )
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
    /**
     * Non-static inner class, so it uses the enclosing class's logger and CLASSNAME.
     */
    public class InventoryTaskDPSM extends PowerMultiInventoryCommon.InventoryTask {
    	
		public InventoryTaskDPSM(long oid, String invType, String discoveryId, PowerMultiInventoryCommon.Progress progress) {
			super(oid, invType, discoveryId, progress);
		}

		public final void launch() {
			final String METHODNAME = "launch";
			if ( logger.isLoggable(Level.FINER) )
				logger.entering(CLASSNAME, METHODNAME);
			try {
				// The submit time is recorded before submission, so it is set even if
				// processInventoryThread throws.
				setSubmittedTime(System.currentTimeMillis());
				PowerExtendedDiscoveryModule.processInventoryThread(getInvThrd());
			}
			catch( Exception e ) {
				// A failure is logged with the oid and discovery id, then passed to the base
				// handler instead of being rethrown.
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Cannot do inventory for " + getOid() + ". discoveryID = " + getDiscoveryId() + ".", e);
				// call the base to handle launch error
				discoveryLaunchError(e.getLocalizedMessage());
			}			
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);
		}	
	}

}
