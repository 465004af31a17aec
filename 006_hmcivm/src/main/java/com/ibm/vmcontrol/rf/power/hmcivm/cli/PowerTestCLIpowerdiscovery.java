/*
 * Provides the powerdiscovery test command, which reads and adjusts discovery state held in static
 * members of Utils. After parsing, the -l, -R, -I and -p options are each tested on their own, in
 * that fixed order, so several can be combined in one call. Listing reads Utils.getDiscoveryTable.
 * Reset and interval changes go through Utils setters, and a property reload re-reads values into
 * Utils fields before echoing them. The class keeps no state of its own beyond its logger, names
 * and separator line.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PowerVM CLI/Test commands
 *
 *
 */
public class PowerTestCLIpowerdiscovery extends PowerTestCLI

{
	public static String
	   copyright() {
	      return "\n\nLicensed Materials - Property of Acme Inc.\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

	   }

	   /*
	    * Logger
	    */
	   private static String CLASSNAME = PowerTestCLIpowerdiscovery.class.getName();
	   private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	   private final String DASHS =
		   "----------------------------------------------------------------------------------------";

	   public void powerdiscovery(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
	   throws IOException, ReturnCodeException, NumberFormatException, VSMException
	   {
	     String METHODNAME = "discoverytable";
	     if (logger.isLoggable(Level.FINER)) {
	            logger.entering(CLASSNAME, METHODNAME);
	     }
		  String [] usage = {"h|?", "help", "l|list", "R|reset", "I|interval=",
				  "p|props", "v|verbose"};
		  m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

		  boolean done = m.m_Util.commonOptions(m,METHODNAME);

		  if (!done) {

			  // List the entries of the discovery table
			  boolean listOpt = m.m_Util.testOpt("l|list", m, METHODNAME);
			  // -l is handled first, so "-l -R" prints the table as it was before it is cleared.
			  if (listOpt) {
				  displayTable(m);
			  }

			  // Clear the discovery table
			  boolean resetOpt = m.m_Util.testOpt("R|reset", m, METHODNAME);
			  if (resetOpt) {
				  // reset the table
				  resetTable();
				  m.m_stdout.println("Discovery table reset");
			  }

			  // Change the discovery interval (time between discovery threads)
			  boolean intervalOpt = m.m_Util.testOpt("I|interval", m, METHODNAME);
			  if (intervalOpt) {
				  String interval = m.m_Util.getOpt("I|interval", m, METHODNAME);
				  // Integer.parseInt throws NumberFormatException for input such as "5m". The
				  // exception leaves powerdiscovery, so the -p step that follows does not run.
				  // Zero or negative numbers are passed on without a check, and the message echoes
				  // the raw string.
				  changeInterval(Integer.parseInt(interval));
				  m.m_stdout.println("Discovery interval set to " + interval + " minutes.");
			  }

			  // Reload Virtualization Properties
			  boolean reloadPropsOpt = m.m_Util.testOpt("p|props", m, METHODNAME);
			  if (reloadPropsOpt) {
				  // The property block is printed inside reloadProperties, so "Properties
				  // reloaded." appears after it.
				  reloadProperties(m);
				  m.m_stdout.println("Properties reloaded.");
			  }

		  }

		  if (logger.isLoggable(Level.FINER)) {
			  logger.exiting(CLASSNAME, METHODNAME);
		  }
	   }

	   private void reloadProperties(VsmCLI.VsmCLI_data m) {
		 	// Values are re-read first so that the lines below show the refreshed settings, not
		 	// the previous ones.
		 	Utils.retrievePropertyValues();
		 	m.m_stdout.println("Property Values");
		    m.m_stdout.println(DASHS);
		 	m.m_stdout.println("DiscoveryInterval = " + Utils.discoveryInterval);
		 	m.m_stdout.println("MaxConcurrentDiscovery = " + Utils.maxDiscovery);
		 	m.m_stdout.println("ForceSlowInventory = " + Utils.forceSlowInventory);
		 	m.m_stdout.println("AllowSlowInventory = " + Utils.allowSlowInventory);
		 	m.m_stdout.println("PrunePowerPathDisks = " + Utils.prunePowerPathDisks);
		 	m.m_stdout.println("sshCommandTimeout = " + Utils.sshCmdTimeout);
		 	m.m_stdout.println("viosmgrCmdTimeout = " + Utils.viosmgrCmdTimeout);
		 	m.m_stdout.println("viosmgrLuaRecoveryCmdTimeout = " + Utils.viosmgrLuaRecoveryCmdTimeout);
		 	m.m_stdout.println("lspvAvailCmdTimeout = " + Utils.lspvAvailCmdTimeout);
		 	m.m_stdout.println("PropagateProblemToChildren = " + Utils.getProblemsPropagateToChildrenProperty());
		 	m.m_stdout.println("CollectLshwresTopology = " + Utils.collectLshwresTopology);
		 	m.m_stdout.println(DASHS);		     

		}
		// reset discovery table
		private void resetTable() {
			Utils.resetDiscoveryTable();
		}
		// change interval between discovery requests
		private void changeInterval(int interval) {
			Utils.setDiscoveryInterval(interval);
		}


		/**
		 * Prints a table of current discovery requests and their status.
		 */
		public void displayTable(VsmCLI.VsmCLI_data m) {
			String METHODNAME = "displayTable";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, METHODNAME);
			}
			m.m_stdout.println(DASHS);
			m.m_stdout.println("Power Discovery Table (Interval: " + Utils.getDiscoveryInterval() +
				" minutes)");
			m.m_stdout.println(DASHS);
			m.m_stdout.println("MEP       Start Time             Stop Time     DiscType  DiscoveryId");
			m.m_stdout.println(DASHS);
			// Hashtable key order is unspecified, so rows print in no fixed order; each row looks
			// up its entry by key.
			Hashtable<Long, Utils.HostInvEntry> discoveryTable = Utils.getDiscoveryTable();
			for (Long hostKey: discoveryTable.keySet()) {
				Utils.HostInvEntry hostInv = discoveryTable.get(hostKey);
				String noTime = "      ----         ";
				// A time of 0 means not set and prints as a placeholder of dashes. Any other value
				// is formatted as epoch milliseconds in the default time zone, such as "01/31/2020
				// 13:05:00".
				String startTime = hostInv.startTime==0L? noTime :
					(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(hostInv.startTime));
				String stopTime = hostInv.stopTime==0L? noTime:
					(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(hostInv.stopTime));
				// Columns are joined with fixed runs of spaces and are not padded, so rows line up
				// with the header only when the field widths happen to fit.
				m.m_stdout.println(
						hostKey + "  " +
						startTime + "   " + stopTime + "   " +
						hostInv.discoveryType +
						"     " + hostInv.discoveryId);
			}
			m.m_stdout.println(DASHS);
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}

   /***************************************************************************
    * Provide the summary description for the command execution
    *
    * @return The summary string
    **************************************************************************/
	@Override
 	 public
	 String getSummary ()
     {
        return "Verifies the RMC connection between the HMC and its VIOS servers.";
    }
}
