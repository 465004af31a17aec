/*
 * Runs a verification test that asks the HMC for the block storage devices it will accept as
 * reserved storage devices, then prints them as a fixed-width table. verifylsmemdev parses the
 * options and resolves one or two partitions from the oid list. runCommand opens an SSH handle to
 * the first partition's platform manager and runs the lsmemdev caller. printReport then prints
 * either the device rows or a failure line. runCommand sets m_vs and fills m_lsdev_devices or the
 * MESSAGE property, which printReport reads, so printReport only makes sense after runCommand.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmemdevCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
			  "\n\n" +
		        "Licensed Materials - Property of IBM\n\n" +
					  "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
					  "US Government Users Restricted Rights - Use, duplication or\n" +
					  "disclosure restricted by GSA ADP Schedule Contract with\n" +
					  "IBM Corp.\n\n\n"
					  
					)
public class PowerTestCLIlsmemdev extends PowerTestCLI {
	private static String CLASSNAME = PowerTestCLIlsmemdev.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Maps a partition ID to the rows lsmemdev returned; each row is a table keyed by column names
	 * such as device_name and size, which printReport reads back.
	 */
	private Hashtable<String, List<Hashtable<String, String>>> m_lsdev_devices = new Hashtable<String, List<Hashtable<String, String>>>();
	/**
	 * Property key on m_vs holding an error text; a non-empty value makes printReport print FAILED
	 * instead of device rows.
	 */
	private final String MESSAGE = "MESSAGE";
	private final String FAILED = "FAILED";
	/**
	 * Appended after the partition label and then cut by the 20-character column, so a short name
	 * is padded out with dots before FAILED.
	 */
	private final String DOTS = "..................................................................................................";
	private final String DASHES =  "--------------------------------------------------------------------------------------------------------------------------------------------";
	/**
	 * The first partition, whose platform manager and host are used to run the command.
	 */
	private VirtualServer m_vs;
	private VirtualServer m_vs_2;

	/**
	 * Parses options, resolves one or two partitions from the oid list, runs lsmemdev against the
	 * first partition's HMC and prints the report whenever the first partition was resolved.
	 */
	public void verifylsmemdev(VsmCLI.VsmCLI_data m, String[] args, String[] FileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException,
			VSMException {
		String METHODNAME = "verifylsmemdev";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Option specs; names ending in "=" take a value, and min and max are passed to the caller
		// as unparsed strings.
		String[] usage = new String[] {
				"h|?", "help", "v|verbose", "m|min=", "x|max=",
				"o|oid=" };

		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

		// When commonOptions returns true, an option such as help was already handled and no
		// command runs.
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		if(!done) {
			String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);
			
			//When only one is specified, "m_vs_2" is NULL
			String[] oids = new String[0];
			// For "123,456", oids becomes ["123","456"], oid becomes "123" and the second entry
			// names the other partition; any entries past the second are ignored.
			if(oid.contains(",")) {
				oids = oid.split(",");
				oid = oids[0];
			}
	
			String min = m.m_Util.getOpt("m|min=", m, METHODNAME);
			String max = m.m_Util.getOpt("x|max=", m, METHODNAME);
			
			// Cleared so the report is skipped when resolving the first oid throws before
			// runCommand assigns m_vs.
			m_vs = null;
			try {
				// A non-numeric oid makes Long.parseLong throw NumberFormatException, which this
				// method declares rather than catches.
				IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));

				IManageableEndpoint targetMep2 = null;
				if(oids.length>1) {
					String oid2 = oids[1];
					targetMep2 = MEUtils.getTargetMEP(Long.parseLong(oid2));
				}

				runCommand(m, targetMep, targetMep2, min, max);
			} catch(VSMException e) {
				m.m_stdout.printf("%s", e.getMessage());
			}

			// m_vs is assigned as soon as runCommand starts, so a report prints even after a
			// failed command, showing FAILED.
			if (m_vs != null)
				printReport(m);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep, IManageableEndpoint vsMep_2, String min, String max) {
		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Assigned before any remote call so that a VSMException below can still record its
		// message on it.
		m_vs = new VirtualServer(vsMep);

		if(vsMep_2 != null) {
			m_vs_2 = new VirtualServer(vsMep_2);
		}

		SSHAuthHandle auth = null;
		try {
			// The platform manager and host come from the first partition only; the second
			// partition contributes just its ID.
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			LsmemdevCmdCaller caller = new LsmemdevCmdCaller(auth, cmdContext.getMtms());

			String vs_2_id = null;
			if (m_vs_2 != null){
				vs_2_id = m_vs_2.getID();
			}

			List<?> lsmemdevInfo = caller.getAvailableStorageDevices(m_vs.getID(), vs_2_id, min, max);

			// Success needs a zero exit value and at least one row; otherwise the first entry of a
			// non-empty result is taken as an error text and stored under MESSAGE.
			if (caller.getExitValue()==0 && lsmemdevInfo!=null && lsmemdevInfo.size() > 0) {
				m_lsdev_devices.put(m_vs.getID(), (List<Hashtable<String, String>>) lsmemdevInfo);
			} else if(lsmemdevInfo.size() > 0) {
				m_vs.setProperty(MESSAGE, (String)lsmemdevInfo.get(0));
			}

		} catch(VSMException e) {
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		// Runs after the try so the connection is released on both the success and the
		// VSMException paths; auth is still null if getting the handle failed.
		if(auth != null)
			Utils.releaseConnection(auth);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	@Override
	@SuppressWarnings("boxing")
	protected void printReport(VsmCLI.VsmCLI_data m) throws VSMException {
		String METHODNAME = "printStorageDevicesReport";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Each column is padded and truncated to a fixed width, so a 25-character device name
		// prints as its first 20 characters; the last column has no width limit.
		String format = "%-20.20s %-20.20s %-10.10s %-8.8s %-60.60s %s\n";
		m.m_stdout.println("\n"+DASHES);
		m.m_stdout.println("lsmemdev VERIFICATION TEST        Partition: " + MEUtils.getMEName(m_vs.getMEP()) + "(" + m_vs.getMEP().getObjectID() + ")");
		m.m_stdout.println(DASHES+"\n\n");
		m.m_stdout.printf(format, "Storage Device", "Redundant Device", "Size", "Type", "Physical Location", "Redundant Capable");
		m.m_stdout.println(DASHES);
		
		if(m_vs.getProperty(MESSAGE)!=null && m_vs.getProperty(MESSAGE).length()>0) {
			m.m_stdout.printf("%-20.20s %s\n", (MEUtils.getMEName(m_vs.getMEP()) + "(" + m_vs.getMEP().getObjectID() + ")" + DOTS), FAILED);
			if (m.m_verbose) {
				m.m_stdout.println(m_vs.getProperty(MESSAGE));
				m.m_stdout.println("Please verify connection to the HMC.");
			}
			m.m_stdout.println(DASHES+"\n");
			return;
		} else {
			// With no stored rows, only the header and the closing dashes print.
			List<Hashtable<String, String>> aList = m_lsdev_devices.get(m_vs.getID());
			if (aList != null)
			for (Hashtable<String, String> hTable : aList) {
				String name = hTable.get("device_name");
				String redundantName = hTable.get("redundant_device_name");
				String size = hTable.get("size");
				String type = hTable.get("type");
				String loc = hTable.get("phys_loc");
				String capable = hTable.get("redundant_capable");

				m.m_stdout.printf(format, name, redundantName, size, type, loc, capable);
			}

			m.m_stdout.println(DASHES+"\n");
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	@Override
	public String getSummary() {
		return "Lists block storage devices that can be used as reserved storage devices for the managed-system.";
	}
}
