/*
 * Checks the hdisks of one VIOS for path, state and reserve-policy problems, optionally repairs
 * one kind of problem, and prints a table. verifyhdisk rejects targets that are not a VIOS.
 * runCommand then opens an SSH handle through the platform manager and fills three tables keyed by
 * the VIOS ID from lspath, lsdev and per-disk attribute queries. A repair option runs one of
 * fixPolicy, fixState or fixPath against those tables, then runs runCommand again so the report
 * shows the state after the repair. printReport and the fix methods read m_vs, which only
 * runCommand sets, so runCommand must run before any of them.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspathCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmpathCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unused")
public class PowerTestCLIverifyhdisk extends PowerTestCLI {

	public static String copyright() {

		return "\n\nLicensed Materials - Property of Exampleco\n"

			+ "Package: com.ibm.library.graphics\n"

			+ "(C) Copyright Exampleco Corp. 2007, 2012. All Rights Reserved.\n"

			+ "US Government Users Restricted Rights - Use, duplication or\n"

			+ "disclosure restricted by GSA ADP Schedule Contract with Exampleco Corp.\n\n";

	}

	private static String CLASSNAME = PowerTestCLIverifyhdisk.class
			.getName();

	/** Standard Logger Initialization */
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");
	
	/**
	 * Holds the lspath rows for each VIOS ID. Each row is read by "name", "status" and "conn", and
	 * a disk may have several rows, one per path.
	 */
	private Hashtable<String, List<Hashtable<String, String>>> m_lspath = new Hashtable<String, List<Hashtable<String, String>>>();
	/**
	 * Holds the lsdev disk rows for each VIOS ID, read by "name" and "status"; printReport and
	 * fixState take each disk's status from here.
	 */
	private Hashtable<String, List<Hashtable<String, String>>> m_lsdev = new Hashtable<String, List<Hashtable<String, String>>>();
	/**
	 * Holds one attribute map per disk that answered the attribute query, with "name" added.
	 * printReport and fixPolicy read "reserve_policy" from it.
	 */
	private Hashtable<String, ArrayList<Hashtable<String, String>>> m_lsdev_devices = new Hashtable<String, ArrayList<Hashtable<String, String>>>();
	/**
	 * Key of the VirtualServer property that holds query error text; a non-empty value makes
	 * printReport print that text in place of the disk rows.
	 */
	private final String MESSAGE = "MESSAGE";
	/**
	 * Appended to each disk name so that the 30-column cut in the report format pads it with a dot
	 * leader; for example, "hdisk1" becomes "hdisk1" followed by 24 dots.
	 */
	private final String DOTS = "....................................................................";
	private final String DASHES = "------------------------------------------------------------------------------------------------";
	
	private VirtualServer m_vs;

	
	/**
	 * An oid that is not numeric throws NumberFormatException out of this method. A repair value
	 * other than policy, state or path, or no repair value at all, leaves the disks unchanged and
	 * only the report is printed.
	 */
	public void verifyhdisk(VsmCLI.VsmCLI_data data, String args[],
			String fileData[]) throws IOException, ReturnCodeException,
			NumberFormatException, VSMException {

		String METHODNAME = "verifyhdisk";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		String options[] = { "h|?", "help", "v|verbose", "o|oid=", "r|repair=" };

		/* Parse Arguments */

		data.m_Util.getOpt_n_Arguments(data, options, args, METHODNAME);

		// If -h/-v was specified, process it and exit
		boolean done = data.m_Util.commonOptions(data, METHODNAME);
		if (done == false) {

			// Extract out options
			String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
			String repair = data.m_Util.getOpt("r|repair", data, METHODNAME);
			IManageableEndpoint targetMep = MEUtils.getTargetMEP (Long.parseLong(oid));
			
			// A target that is not a VIOS gets an error on stderr and no report.
			if (!MEUtils.isVIOS(targetMep)) {
				data.m_stderr.println("OID " + oid + " for target MEP " + targetMep.toString() + " is not a VIOS server.");
				return ;
			}
			
			
			runCommand(data, targetMep);
			
			if ("policy".equals(repair)) {
				fixPolicy(data);
				runCommand(data, targetMep);
			} else if ("state".equals(repair)) {
				fixState(data);
				runCommand(data, targetMep);
			} else if ("path".equals(repair)) {				
				fixPath(data);
				runCommand(data, targetMep);
			}
			
			printReport(data);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		

	}
	
	/**
	 * Replaces m_vs and refreshes the three tables for its VIOS ID. Each table entry is replaced
	 * only when its query succeeds with output, so a failed query on a second run leaves the
	 * earlier entry in place.
	 */
	private void runCommand(VsmCLI.VsmCLI_data data, IManageableEndpoint vsMep) {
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
			 // The handle gets the host's Mtms value and the VIOS ID before any command caller is
			 // built from it.
			 auth.setMtms(cmdContext.getMtms());

			 auth.setViosID(m_vs.getID());
			 
			 LspathCmdCaller lspathCaller = new LspathCmdCaller(auth);
			List<?> pathInfo = lspathCaller.getLsPathFields(new String[] { "status", "name"});
			 
			// On a non-zero exit or an empty result, the first returned element is taken as error
			// text and stored under MESSAGE, which printReport shows instead of the table.
			if (lspathCaller.getExitValue() == 0 && pathInfo != null && pathInfo.size() > 0)
				 m_lspath.put(m_vs.getID(), (List<Hashtable<String, String>>) pathInfo);
			 else if(pathInfo.size() > 0)
				 m_vs.setProperty(MESSAGE, (String)pathInfo.get(0));
			 
			 LsdevCmdCaller lsdevCaller = new LsdevCmdCaller(auth);
			 List<?> diskInfo = lsdevCaller.getAllDisks(new String[] { "name", "status"});
			 
			if(lsdevCaller.getExitValue() == 0 && diskInfo != null && diskInfo.size() > 0)  {
				 m_lsdev.put(m_vs.getID(), (List<Hashtable<String, String>>) diskInfo);
				 ArrayList<Hashtable<String,String>> devices = new ArrayList();
				 // Attributes are queried one disk at a time. A disk whose query fails or returns
				 // nothing is left out of the device list, so it gets no report row and fixPolicy
				 // skips it. Only the first returned map is kept, and the disk name is put into
				 // it.
				 for(Hashtable<String,String> hTable : (List<Hashtable<String,String>>)diskInfo)  {
					 String devName = hTable.get("name");
					 List<?> deviceInfo = lsdevCaller.getAllAttributesForDevice(devName);
					 
					 if (lsdevCaller.getExitValue() == 0 && deviceInfo != null && deviceInfo.size() > 0) {
						 Hashtable<String, String> devTable = ((Hashtable<String,String>)deviceInfo.get(0));
						 devTable.put("name", devName);
						 devices.add(devTable);
					 }
				
				}
				m_lsdev_devices.put(m_vs.getID(), devices);
			} else if(diskInfo.size() > 0)
				m_vs.setProperty(MESSAGE, (String)diskInfo.get(0));
			
			
		} catch (VSMException se) {
			m_vs.setProperty(MESSAGE, se.getMessage());
			data.m_stdout.write("Exception: " + se);
			
		}
				
		if (auth != null)
			Utils.releaseConnection(auth);

		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	@Override
	protected void printReport(VsmCLI.VsmCLI_data data) throws VSMException {
		String METHODNAME = "printReport";
			
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Columns are 30, 12, 11 and 9 characters wide, with each value cut to its width; the
		// connection column has no limit.
		String format = "%-30.30s %-12.12s %-11.11s %-9.9s %s\n";
		
		data.m_stdout.println("\n" + DASHES);
		data.m_stdout.println("HDISK VERIFICATION TEST        VIOS: " + MEUtils.getMEName(m_vs.getMEP()) +"(" + m_vs.getMEP().getObjectID() + ")");
		data.m_stdout.println (DASHES + "\n\n");
		
		data.m_stdout.printf(format, "HDISK", "Policy", "State", "Path", "Connection");
		data.m_stdout.println (DASHES);			
		
		// When error text is present, only the header and the message are printed, and the closing
		// dash line is skipped.
		if (m_vs.getProperty(MESSAGE).length() > 0) {
			
			data.m_stdout.println("VIOS: " + MEUtils.getMEName(m_vs.getMEP()) + "     " + m_vs.getProperty(MESSAGE));
			return;
		}
		
		List<Hashtable<String, String>> aList = m_lsdev_devices.get(m_vs.getID());
		// When there is no device data for this VIOS, the list is empty, so only the header and
		// the closing dash line appear.
		if (aList == null)
			aList = new ArrayList<Hashtable<String, String>>();
		
			for(Hashtable<String, String> hTable : aList) {
				String status = "";
				ArrayList<String> path = new ArrayList();
				ArrayList<String> conn = new ArrayList();
				String name = hTable.get("name");
				String policy = hTable.get("reserve_policy");

			

				//Get the status from device list.
				List<Hashtable<String, String>> devList = m_lsdev.get(m_vs.getID());

				// Status comes from the first lsdev row with the same disk name; it stays empty if
				// none matches.
				for(Hashtable<String, String> devTable : devList ) {
					String devName = devTable.get("name");
					if(devName.equals(name)) {
						status = devTable.get("status");
						break;
					}
				}
				//fill in path (may be multiple) and connection
				List<Hashtable<String, String>> pathList = m_lspath.get(m_vs.getID());
		
				// Every lspath row for the disk is kept in order, so path statuses and connections
				// stay paired by index.
				for(Hashtable<String, String> pathTable : pathList) {
					String devName = pathTable.get("name");
					if(devName.equals(name)) {
				
						path.add(pathTable.get("status"));
						conn.add(pathTable.get("conn"));	
					}
				}

				name = name + DOTS;
			
				// One line is printed per path, and name, policy and state appear only on the
				// first. For example, hdisk2 with two paths gives its full row, then a row holding
				// just the second path and connection. A disk with no path prints no line.
				for(int i = 0; i < path.size(); i++) {
					data.m_stdout.printf(format, name, policy, status, path.get(i), conn.get(i));
					name = "";
					policy = "";
					status = "";
				}
		
			}
			data.m_stdout.println(DASHES + "\n");
		
		
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);
				
	}
	
	/**
	 * Opens a handle for m_vs the same way runCommand does. Runs chdev with
	 * reserve_policy=no_reserve on every listed disk whose policy is anything else, including a
	 * missing value. Command output is printed only on exit code zero with output.
	 */
	private void fixPolicy( VsmCLI.VsmCLI_data data) throws VSMException{
		String METHODNAME = "fixPolicy";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		SSHAuthHandle auth = null;
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(m_vs.getMEP());

		IManageableEndpoint hostMep = MEUtils.getHostMEP(m_vs.getMEP());
	 
		auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
		CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
		auth.setMtms(cmdContext.getMtms());

		auth.setViosID(m_vs.getID());
		
		List<Hashtable<String, String>> aList = m_lsdev_devices.get(m_vs.getID());
		
		for(Hashtable<String, String> hTable : aList) {
			
			String name = hTable.get("name");
			String policy = hTable.get("reserve_policy");
			if(!"no_reserve".equals(policy)) {
				
				ChdevCmdCaller chdevCaller = new ChdevCmdCaller(auth);
				List<?> chdevInfo = chdevCaller.changeAttributesForDevice(name, new String[]{"reserve_policy=no_reserve"});		
				
				if (chdevCaller.getExitValue() == 0 && chdevInfo != null && chdevInfo.size() > 0) {
					 data.m_stdout.println(chdevInfo);
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Runs rmdev on each disk whose lsdev status is exactly "Defined", using the table from the
	 * last runCommand; output is printed only on success with output.
	 */
	private void fixState(VsmCLI.VsmCLI_data data) throws VSMException{
		String METHODNAME = "fixState";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		SSHAuthHandle auth = null;
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(m_vs.getMEP());

		IManageableEndpoint hostMep = MEUtils.getHostMEP(m_vs.getMEP());
	 
		auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
		CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
		auth.setMtms(cmdContext.getMtms());

		auth.setViosID(m_vs.getID());
		
		List<Hashtable<String, String>> devList = m_lsdev.get(m_vs.getID());
		
		for(Hashtable<String, String> devTable : devList) {
			
			String devName = devTable.get("name");
			String status = devTable.get("status");
		
			if("Defined".equals(status)) {
				
				RmdevCmdCaller rmdevCaller = new RmdevCmdCaller(auth);
				List<?> rmdevInfo = rmdevCaller.removeLogicalDevice(devName);		
				
				if (rmdevCaller.getExitValue() == 0 && rmdevInfo != null && rmdevInfo.size() > 0) {
					 data.m_stdout.println(rmdevInfo);
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Runs rmpath, identified by disk name and connection, on each path whose status is not
	 * exactly "Enabled"; output is printed only on success with output.
	 */
	private void fixPath(VsmCLI.VsmCLI_data data) throws VSMException{
		String METHODNAME = "fixPath";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		SSHAuthHandle auth = null;
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(m_vs.getMEP());

		IManageableEndpoint hostMep = MEUtils.getHostMEP(m_vs.getMEP());
	 
		auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);
		CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
		auth.setMtms(cmdContext.getMtms());

		auth.setViosID(m_vs.getID());
		
		List<Hashtable<String, String>> pathList = m_lspath.get(m_vs.getID());
		
		for(Hashtable<String, String> pathTable : pathList) {
			
			String name = pathTable.get("name");
			String conn = pathTable.get("conn");
			String status = pathTable.get("status");
		
			if(!"Enabled".equals(status)) {
				
				RmpathCmdCaller rmpathCaller = new RmpathCmdCaller(auth);
				List<?> rmdevInfo = rmpathCaller.removePath(name, conn);		
				
				if (rmpathCaller.getExitValue() == 0 && rmdevInfo != null && rmdevInfo.size() > 0) {
					 data.m_stdout.println(rmdevInfo);
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Get one line summary of this command
	 * 
	 */
	@Override
	public String getSummary() {

		return "Checks the hdisks on a VIOS server for missing paths invalid states, or invalid reserve policies.";

	}
}
