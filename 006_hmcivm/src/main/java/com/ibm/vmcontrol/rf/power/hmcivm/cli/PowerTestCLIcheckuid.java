/*
 * Runs a disk unique-ID check across the hosts behind a platform manager. checkuid resolves the
 * manager from an OID. runCommand then walks each host's partitions over SSH and records, for each
 * virtual I/O server partition, its disks with their unique_id attribute. printReport lists those
 * disks grouped by unique ID. The steps share state through the hmc field, the host and partition
 * objects it holds, and uniqueID, so runCommand must run before printReport. Query failures are
 * stored as MESSAGE properties on the manager, host or partition instead of being thrown.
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
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerTestCLIcheckuid extends PowerTestCLI {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	private static String CLASSNAME = PowerTestCLIcheckuid.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Set in runCommand and read by printReport and getAllUIDs; it stays null until runCommand has
	 * run.
	 */
	private PlatformManager hmc = null;

	/**
	 * Property key for error text on the manager, host or partition objects; printReport treats a
	 * non-null value as a failure.
	 */
	private final String       MESSAGE                         = "MESSAGE";
	private final String       FAILED                          = "FAILED";
	/**
	 * Appended to names in failure lines; the %-20.20s format then cuts the combined text to 20
	 * characters, which leaves a dotted leader after short names.
	 */
	private final String       DOTS                            = "..................................................................................................";
	private final String       ENVIRONMENT                     = "ENVIRONMENT";    

	/**
	 * The lpar_env value that marks a virtual I/O server partition; only these partitions are
	 * queried for disks.
	 */
	private final String       VIOSERVER                       = "vioserver";
	private final String       DASHS                           = "-------------------------------------------------------------------";

	/**
	 * Filter set from -u; the empty string means every unique ID is reported.
	 */
	private String uniqueID = "";

	public void checkuid(VsmCLI.VsmCLI_data m_data, String[] args, String[] unused) throws IOException, ReturnCodeException, java.lang.NumberFormatException,
	VSMException {

		final String METHODNAME = "checkuid";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}


		//
		// Setup our parms. Pick up the arguments.
		//
		String[] validParms = { "h|?", "help", "o|oid=", "v|verbose", "u|uid=" };

		m_data.m_Util.getOpt_n_Arguments(m_data, validParms, args, METHODNAME);

		boolean val = m_data.m_Util.commonOptions(m_data, METHODNAME);

		if (!val) {

			String oid = m_data.m_Util.getOpt("o|oid", m_data, METHODNAME);
			uniqueID   = m_data.m_Util.getOpt("u|uid", m_data, METHODNAME);
			IManageableEndpoint pmMep;

			// Long.parseLong throws NumberFormatException for a non-numeric -o value; this method
			// declares that exception instead of catching it.
			IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
			// The disk scan runs against the platform manager of the target rather than the target
			// itself, so it covers every host that manager returns.
			pmMep = MEUtils.getPlatformManagerMEP(targetMep);
			runCommand(m_data, pmMep);

			printReport(m_data);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data m_data, IManageableEndpoint pmMep) {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String viosID;
		String environment;
		String message;
		Hashtable<String, String> devTable;

		hmc = new PlatformManager(pmMep);

		/** Create the session **/
		SSHAuthHandle auth = null;

		try {

			// One cached SSH handle serves every host; setMtms and setViosID retarget it before
			// each command, so they must be called before the command callers that use it.
			auth = CachedSSHAuthHandle.getSSHAuthHandle(pmMep);

			List<HostServer> hosts = hmc.getHosts();

			for (HostServer host : hosts) {

				CommandContext cmdContext = Utils.getCommandContext(host.getMEP(), pmMep);
				auth.setMtms(cmdContext.getMtms());

				LssyscfgCmdCaller lssyscfgCaller = new LssyscfgCmdCaller(auth);
				List<?> profInfo = lssyscfgCaller.getProfileInfo(new String[] { "lpar_name", "lpar_id", "lpar_env" });

				// A failed or empty profile query skips the host; when exactly one entry comes
				// back, it is taken as error text and stored on the host, and printReport then
				// shows that host as FAILED.
				if ((lssyscfgCaller.getExitValue() != 0) || (profInfo == null) || (profInfo.size() <= 0)) {
					if(profInfo != null && profInfo.size() == 1) {
						message =   (String)profInfo.get(0);
						host.setProperty(MESSAGE, message);
					}
					continue;
				}

				Iterator<Hashtable<String, String>> profIterator = (Iterator<Hashtable<String, String>>) profInfo.iterator();

				while (profIterator.hasNext()) {

					Hashtable<String, String> hTable = profIterator.next();
					environment = hTable.get("lpar_env");
					viosID = hTable.get("lpar_id");
					// Set before the partition-type check so that the handle points at this
					// partition when lsdev runs.
					auth.setViosID(viosID);
					VirtualServer vs = host.getLpar(viosID);
					// The environment is recorded on every partition, including those skipped
					// below.
					vs.setProperty(ENVIRONMENT, environment);

					if (!environment.equals(VIOSERVER)) {
						continue;
					}

					LsdevCmdCaller lsdevCaller = new LsdevCmdCaller(auth);
					List<?> devInfo = lsdevCaller.getAllDisks(new String[] { "name" });

					if ((lsdevCaller.getExitValue() != 0) || (devInfo == null) || (devInfo.size() <= 0)) {
						// On a failed lsdev, any non-empty result is treated as error text, and
						// its first entry is kept on the partition.
						if (devInfo != null && devInfo.size() > 0) {
							String errMsg = (String) devInfo.get(0);
							vs.setProperty(MESSAGE, errMsg);
						}
						continue;
					}

					Iterator<Hashtable<String, String>> devIterator = (Iterator<Hashtable<String, String>>) devInfo.iterator();

					while (devIterator.hasNext()) {
						devTable = devIterator.next();
						// A second lsdev call for each disk fetches unique_id; a disk whose query
						// fails or returns nothing is left out and never appears in the report.
						List<?> devAttr = lsdevCaller.getAttributesForDevice(devTable.get("name"), new String[] { "unique_id" });
						if ((lsdevCaller.getExitValue() != 0) || (devAttr == null) || (devAttr.size() <= 0)) {
							continue;
						}
						// Merges unique_id into the name record from the first query, so each
						// stored disk table carries both name and unique_id.
						devTable.put("unique_id", (String) ((Hashtable<?, ?>) devAttr.get(0)).get("unique_id"));
						vs.addDisk(devTable);
					}
				}
			}
		}
		catch (VSMException e) {
			// print the exception to standard out
			m_data.m_stdout.write("Exception : " + e);
			// A VSMException stops the whole scan; the message stored on the manager makes
			// printReport print a FAILED line for it.
			hmc.setProperty(MESSAGE, e.getMessage());
		}

		// Release our connection
		if(auth != null) {
			// The connection is released whether the scan finished or stopped on a VSMException.
			Utils.releaseConnection(auth);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	@Override
	protected void printReport(VsmCLI.VsmCLI_data m_data) {
		final String METHODNAME = "printReport";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Three columns padded and truncated to 20, 20 and 10 characters: host, partition and disk
		// name for matches, or name plus dots and FAILED for errors.
		String format = "     %-20.20s : %-20.20s : %-10.10s\n"; 

		m_data.m_stdout.println(String.format("\n%s",DASHS));
		m_data.m_stdout.println("HDISK SAN VERIFICATION TEST");
		m_data.m_stdout.println(String.format("%s",DASHS));

		// A failed manager gets a FAILED line; in verbose mode the details follow and the report
		// stops there, otherwise the per-ID listing runs over whatever hosts were collected.
		if (hmc.getProperty(MESSAGE) != null){
			m_data.m_stdout.printf(format, MEUtils.getMEName(hmc.getMEP())+"("+hmc.getMEP().getObjectID()+")"+DOTS, FAILED);
			if (m_data.m_verbose){
				m_data.m_stdout.println( hmc.getProperty(MESSAGE) );
				m_data.m_stdout.println( "Please verify connection to the HMC." );
				m_data.m_stdout.println( String.format("%s",DASHS) );
				return;
			}
		}

		// Unique IDs come back in the order first seen across hosts and partitions, each listed
		// once.
		ArrayList<String> uidList = getAllUIDs();
		Iterator<String> uidInterator = uidList.iterator();

		while(uidInterator.hasNext()){
			String uid = uidInterator.next();
			// With -u given, only that exact ID is printed; for example, -u ABC skips every other
			// ID.
			if(!uniqueID.equals("")){
				if (!uniqueID.equals(uid)) continue;
			}
			m_data.m_stdout.println(String.format("\n%s",DASHS));
			m_data.m_stdout.println("UID: "+ uid);
			// Hosts are walked again for every ID, so a failed host's FAILED line repeats under
			// each ID printed.
			for (HostServer host : hmc.getHosts()) {
				if (host.getProperty(MESSAGE) != null){
					m_data.m_stdout.printf(format, MEUtils.getMEName(host.getMEP())+"("+host.getMEP().getObjectID()+")"+DOTS, FAILED);
					if (m_data.m_verbose){
						m_data.m_stdout.println( host.getProperty(MESSAGE) );
						m_data.m_stdout.println( "Please verify connection to the HMC." );
					}
					continue;
				}

				for(VirtualServer vs: host.getLpars()){
					ArrayList<Hashtable<String, String>> list = vs.getAllDisk();
					Iterator<Hashtable<String, String>> diskList = list.iterator();
					while(diskList.hasNext()){
						Hashtable<String, String> table = diskList.next(); 
						String diskUID = table.get("unique_id");
						String diskName = table.get("name");
						// One line is printed for each partition holding a disk with this ID, so
						// an ID seen on two virtual I/O servers produces two lines.
						if(uid.equals(diskUID)){
							m_data.m_stdout.printf(format, MEUtils.getMEName(host.getMEP()), MEUtils.getMEName(vs.getMEP()), diskName);
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Builds the distinct unique_id values with ArrayList.contains, which is a linear check for
	 * each disk.
	 */
	private ArrayList<String> getAllUIDs(){
		final String METHODNAME = "getAllUIDs";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<String> list = new ArrayList<String>();

		for (HostServer host : hmc.getHosts()) {
			for(VirtualServer lpar: host.getLpars()){
				ArrayList<Hashtable<String, String>> uidList = lpar.getAllDisk();
				Iterator<Hashtable<String, String>> uidInterator = uidList.iterator();
				while(uidInterator.hasNext()){
					Hashtable<String, String> table = uidInterator.next(); 
					String uid = table.get("unique_id");
					if(!(list.contains(uid))){
						list.add(uid);
					}
				}

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, list);
		}

		return list;
	}

	@Override
	public String getSummary() {
		return "";
	}

}
