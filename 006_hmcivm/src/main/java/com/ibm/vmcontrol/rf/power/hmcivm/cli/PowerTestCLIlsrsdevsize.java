/*
 * Runs the lsrsdevsize command through the HMC that manages a partition and prints the minimum
 * reserved storage device size as key/value lines. verifylsrsdevsize parses options, resolves the
 * target partition and picks one of two runCommand overloads. With no sizing option given, the
 * partition's own ID is sent. With any sizing option given, the option values are sent instead.
 * Either overload assigns m_vs and stores rows in returnValues or an error text under MESSAGE, and
 * printReport reads that state afterwards.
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
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsrsdevsizeCmdCaller;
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
	
public class PowerTestCLIlsrsdevsize extends PowerTestCLI {
	private static String CLASSNAME = PowerTestCLIlsrsdevsize.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Maps a partition ID to the result rows; each row is a key/value table that printReport
	 * prints entry by entry.
	 */
	private Hashtable<String, List<Hashtable<String, String>>> returnValues = new Hashtable<String, List<Hashtable<String, String>>>();
	private final String MESSAGE = "MESSAGE";
	private final String FAILED = "FAILED";
	private final String DOTS = "..................................................................................................";
	private final String DASHES =  "--------------------------------------------------------------------------------------------------------------------------------------------";
	private VirtualServer m_vs;

	@SuppressWarnings("boxing")
	public void verifylsrsdevsize(VsmCLI.VsmCLI_data m, String[] args, String[] FileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException,
			VSMException {
		String METHODNAME = "verifylsrsdevsize";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// The six sizing options after verbose are read as plain strings and passed to the caller
		// without parsing.
		String[] usage = new String[] {
				"h|?", "help","v|verbose", "x|max_mem=", "p|max_procs=", "s|max_virtual_slots=",
				"e|lpar_env=", "m|mem_mode=", "t|hpt_ratio=",
				"o|oid=" };
		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
	    
	    boolean done = m.m_Util.commonOptions(m, METHODNAME);
		if(!done) {
			String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);
			String max_mem = m.m_Util.getOpt("x|max_mem=", m, METHODNAME);
			String max_procs = m.m_Util.getOpt("p|max_procs=", m, METHODNAME);
			String max_virtual_slots = m.m_Util.getOpt("s|max_virtual_slots=", m, METHODNAME);
			String lpar_env = m.m_Util.getOpt("e|lpar_env=", m, METHODNAME);
			String mem_mode = m.m_Util.getOpt("m|mem_mode=", m, METHODNAME);
			String hpt_ratio = m.m_Util.getOpt("t|hpt_ratio=", m, METHODNAME);

			try {
				IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
	
				// The ID form is used only when all six sizing options are absent; giving one
				// alone, such as -x 4096, selects the parameter form with the other five passed as
				// null.
				if(max_mem==null && max_procs==null && max_virtual_slots==null && lpar_env==null && mem_mode==null && hpt_ratio==null) {
					runCommand(m, targetMep);
				} else {
					runCommand(m, targetMep, max_mem, max_procs, max_virtual_slots, lpar_env, mem_mode, hpt_ratio);
				}
	
			} catch(VSMException e) {
				m.m_stdout.printf("%s", e.getMessage());
			}

			// Either runCommand overload assigns m_vs first, so a report prints whenever one was
			// reached, with a failed command shown as FAILED.
			if(m_vs != null)
				printReport(m);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Queries the size for the described configuration rather than for the partition itself; m_vs
	 * still names the target partition so results and errors are filed under its ID.
	 */
	private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep,  String max_mem, String max_procs, String max_virtual_slots, String lpar_env,
			String mem_mode, String hpt_ratio) {
		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		m_vs = new VirtualServer(vsMep);

		SSHAuthHandle auth = null;
		try {
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			LsrsdevsizeCmdCaller caller = new LsrsdevsizeCmdCaller(auth, cmdContext.getMtms());

			// The argument order here differs from this method's parameter order: lpar_env goes
			// first.
			List<?> lsrsdevsizeInfo = caller.getMinimumReservedStorageSize(lpar_env, max_mem, max_procs, max_virtual_slots, mem_mode, hpt_ratio);

			// Success needs a zero exit value and at least one row; otherwise the first entry of a
			// non-empty result is stored under MESSAGE as the error text.
			if (caller.getExitValue()==0 && lsrsdevsizeInfo!=null && lsrsdevsizeInfo.size() > 0) {
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) lsrsdevsizeInfo);
			} else if(lsrsdevsizeInfo.size() > 0) {
				m_vs.setProperty(MESSAGE, (String)lsrsdevsizeInfo.get(0));
			}
		} catch(VSMException e) {
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
		// Runs after the try so the connection is released whether or not the command threw a
		// VSMException.
		if(auth != null)
			Utils.releaseConnection(auth);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Queries the size for the partition itself, identified by its numeric ID.
	 */
	private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint vsMep) {
		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		m_vs = new VirtualServer(vsMep);

		SSHAuthHandle auth = null;
		try {
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(vsMep);
			IManageableEndpoint hostMep = MEUtils.getHostMEP(vsMep);
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
			CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
			auth.setMtms(cmdContext.getMtms());
			LsrsdevsizeCmdCaller caller = new LsrsdevsizeCmdCaller(auth, cmdContext.getMtms());

			// The partition ID must parse as an int; otherwise NumberFormatException escapes,
			// since only VSMException is caught here.
			List<?> lsrsdevsizeInfo = caller.getMinimumReservedStorageSize(Integer.parseInt(m_vs.getID()));

			if (caller.getExitValue()==0 && lsrsdevsizeInfo!=null && lsrsdevsizeInfo.size() > 0) {
				returnValues.put(m_vs.getID(), (List<Hashtable<String, String>>) lsrsdevsizeInfo);
			} else if(lsrsdevsizeInfo.size() > 0) {
				m_vs.setProperty(MESSAGE, (String)lsrsdevsizeInfo.get(0));
			}
		} catch(VSMException e) {
			m_vs.setProperty(MESSAGE, e.getMessage());
			m.m_stdout.write("Exception: " + e);
		}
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

		// The key column is padded or truncated to 20 characters, and values print at full length.
		String format = "%-20.20s %s\n";
		m.m_stdout.println("\n"+DASHES);
		m.m_stdout.println("lsrsdevsize VERIFICATION TEST        Partition: " + MEUtils.getMEName(m_vs.getMEP()) + "(" + m_vs.getMEP().getObjectID() + ")");
		m.m_stdout.println(DASHES+"\n\n");
		m.m_stdout.printf(format, "Key", "Value");
		m.m_stdout.println(DASHES);
		
		if(m_vs.getProperty(MESSAGE)!=null && m_vs.getProperty(MESSAGE).length()>0) {
			// The failure label shares the 20-character key column, so the name, object ID and
			// dots together are cut to 20 characters.
			m.m_stdout.printf(format, (MEUtils.getMEName(m_vs.getMEP()) + "(" + m_vs.getMEP().getObjectID() + ")" + DOTS), FAILED);
			if (m.m_verbose) {
				m.m_stdout.println(m_vs.getProperty(MESSAGE));
				m.m_stdout.println("Please verify connection to the HMC.");
			}
			m.m_stdout.println(DASHES+"\n");
			return;
		} else {
			List<Hashtable<String, String>> aList = returnValues.get(m_vs.getID());
			if (aList != null)
			for (Hashtable<String, String> hTable : aList) {
				// Hashtable keys come back in no defined order, so the keys within one row may
				// print in any order; the rows print in list order.
				for(String key : hTable.keySet()) {
					String value = hTable.get(key);
					m.m_stdout.printf(format, key, value);
				}
			}

			m.m_stdout.println(DASHES+"\n");
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	@Override
	public String getSummary() {
		return "Lists the minimum required reserved storage device size for a suspend capable or remote restart capable partition. The device size listed is in megabytes.";
	}
}
