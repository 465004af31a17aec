/*
 * Collects raw partition, profile, system and processor data for a managed system through a
 * platform manager's command line and returns it as text. runCommands resolves the target's MTMS
 * and points an SSH handle from the given command caller at it. It then runs four queries in a
 * fixed order over that one handle and appends each returned record on its own line. After each
 * query, a non-zero exit or a null or empty result is passed to Utils.handleCLIErrorRC with code
 * 221.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n")
public class PowerTestCLIdpsmpassthru {

	private static String CLASSNAME = PowerTestCLIdpsmpassthru.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
	                                                            "Power");

	/**
	 * Runs a set of lssyscfg and lshwres queries against the managed system of the target
	 * and returns the collected records, one per line.
	 *
	 * @param dpsmCC command caller used to obtain the SSH handle
	 * @param targetOid OID of the target system
	 * @param viosOID OID of the VIOS, or 0 if none
	 */
	public String runCommands(DPSMCommandCaller dpsmCC, long targetOid, long viosOID) throws Exception {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "runCommand");
		}

		StringBuffer resultBuf = new StringBuffer();

		IManageableEndpoint targetMEP = MEUtils.getTargetMEP(targetOid);
		String mtms = MEUtils.getMTMS(targetMEP);
		SSHAuthHandle auth = Utils.getAuthHandle(dpsmCC);
		// The handle must carry the target's MTMS and be marked as talking to the platform manager
		// before any caller is built on it, because both callers below share it.
		auth.setMtms(mtms);
		auth.setHMC(true);
		String viosLparID = null;
		// Only a non-zero viosOID triggers a lookup, which reads the VMID property of that
		// endpoint into viosLparID.
		if (viosOID != 0) {
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(viosOID);
			viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID", true);
		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		String[] formatParms = {"name","lpar_id","lpar_env"};
		// The same filter array is reused for the lshwres processor query, so both queries use
		// identical filters.
		int[] lparFilter = {1, 2};
		List records = lssyscfg.getLparInfo(formatParms, lparFilter);

		// A non-zero exit code, a null result and an empty result all go to
		// Utils.handleCLIErrorRC, together with the caller's text and the records.
		if ((lssyscfg.getExitValue() != 0) || (records == null) || (records.size() == 0)) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), records, 221L);
		}
		List<Hashtable<String, String>> typedRecords = records;

		for (Hashtable<String, String> record : typedRecords) {
			// Each record is a Hashtable, so toString gives the {key=value, ...} form, and the key
			// order follows the table's hashing rather than formatParms.
			resultBuf.append(record.toString()).append(Constants.NEWLINE);
		}

		String profileName = "testprofile";
		// The profile query reuses formatParms with the fixed profile name testprofile.
		records = lssyscfg.getProfileInfo(formatParms, 6, profileName);

		if ((lssyscfg.getExitValue() != 0) || (records == null) || (records.size() == 0)) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), records, 221L);
		}
		typedRecords = records;

		for (Hashtable<String, String> record : typedRecords) {
			resultBuf.append(record.toString()).append(Constants.NEWLINE);
		}

		records = lssyscfg.getAllSystemInfo();
		if ((lssyscfg.getExitValue() != 0) || (records == null) || (records.size() == 0)) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), records, 221L);
		}
		typedRecords = records;

		for (Hashtable<String, String> record : typedRecords) {
			resultBuf.append(record.toString()).append(Constants.NEWLINE);
		}

		//get processor info for each lpar
		formatParms = new String[] {"lpar_id","curr_procs"};
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		records = lshwres.getProcLparInfo(formatParms, lparFilter);

		if ((lshwres.getExitValue() != 0) || (records == null) || (records.size() == 0)) {
			Utils.handleCLIErrorRC(lshwres.toString(), records, 221L);
		}
		typedRecords = records;

		for (Hashtable<String, String> record : typedRecords) {
			resultBuf.append(record.toString()).append(Constants.NEWLINE);
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, "runCommand", resultBuf.toString());
		}
		return resultBuf.toString();
	}
}
