/*
 * Runs EMC PowerPath powermt commands (display, config, remove and save) on one VIOS, and parses
 * display output into path records. Every command goes through execVIOSCommand. On first use it
 * opens a single RemoteSessionHandler, over CAS when the VIOS's OS endpoint offers it and over SSH
 * otherwise, and reuses it until close. Callers must first mark PowerPath as installed with
 * setIsPowerPathInstalled(true); the command methods check that flag before running anything on
 * the VIOS. Non-zero return codes become VSMException, and save commands run only when the
 * EMCEnableSaveConfig system property is true.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.command.RemoteSessionHandler;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.SessionUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Executes PowerMT commands (include powermt display dev=hdiskX) on a VIOS server.
 * If CAS is set up on the VIOS, then it uses that.  Else it uses SSH
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EMCPowerPathCommandCaller {

	/**
	 * Used both as the logger name and as the source class in every logp, entering and exiting
	 * record.
	 */
	private static String CLASSNAME = EMCPowerPathCommandCaller.class.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");


	private IManageableEndpoint viosMEP = null;
	/**
	 * Created on the first command by setupVIOSCommandConnection and shared by all later commands;
	 * its stdout and return code reflect the most recent command.
	 */
	private RemoteSessionHandler viosRemoteSession = null;
	/**
	 * Set true only when the session wraps a CAS service; while it is false, execVIOSCommand wraps
	 * each command in OEM_CMD.
	 */
	private boolean isViosRemoteSessionCAS = false;
	/**
	 * Stays false until setIsPowerPathInstalled(true) is called; while it is false, any method
	 * that reaches checkPowerPathInstalled throws.
	 */
	private boolean isPowerPathInstalled = false;

	/**
	 * Used only for SSH sessions. For example, "powermt config" becomes echo "powermt config" |
	 * ioscli oem_setup_env.
	 */
	private static final String OEM_CMD = "echo \"{0}\" | ioscli oem_setup_env";

	private static final String EMC_POWERMT_CONFIG_CMD = "powermt config";
	private static final String EMC_POWERMT_SAVE_CMD = "powermt save";
	private static final String EMC_POWERMT_SAVE_FILE_CMD = "powermt save file={0}";
	/**
	 * {0} is FORCE or the empty string and {1} is the device. With dev hdisk4 and force this gives
	 * "powermt remove force dev=hdisk4"; without force it gives "powermt remove  dev=hdisk4".
	 */
	private static final String EMC_POWERMT_REMOVE_CMD = "powermt remove {0} dev={1}";

	private static final String FORCE = "force";

	private static final String EMC_POWERMT_DISPLAY_CMD = "powermt display dev={0}";

	/**
	 * Serializes execCmd on the shared session among threads using this caller.
	 */
	private Object lock = new Object();



	/**
	 * Only stores the endpoint; no connection is opened until the first command.
	 */
	public EMCPowerPathCommandCaller(IManageableEndpoint viosMEP) {
		this.viosMEP = viosMEP;
	}

	public void setIsPowerPathInstalled(boolean installed) {
		this.isPowerPathInstalled = installed;
	}

	public boolean getIsPowerPathInstalled() {
		return this.isPowerPathInstalled;
	}

	/**
	 * Runs the display command and passes its stdout to parseDevDisplayPaths; the command text is
	 * formatted a second time only so that parse errors can quote it.
	 */
	public List<EMCPath> getIOPathsForDev(String dev)
			throws VSMException {

		final String METHODNAME = "getIOPathsForDev";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, dev);
		}

		List<EMCPath> result =  parseDevDisplayPaths(MessageFormat.format(EMC_POWERMT_DISPLAY_CMD, dev),
				callPowerMTDisplayCommand( dev));

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME,result.toString());
		}

		return result;
	}


	/**
	 * Stdout is read from the shared session after execVIOSCommand returns. A non-zero return code
	 * throws first, so only the output of a successful run is returned.
	 */
	public String callPowerMTDisplayCommand(String dev)
			throws VSMException {

		final String METHODNAME = "callPowerMTDisplayCommand";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, dev);
		}
		checkPowerPathInstalled();
		if (logger.isLoggable(Level.INFO))
			logger.logp (Level.INFO, CLASSNAME, METHODNAME, "Calling powermt display for " + dev + " " + viosMEP);

		execVIOSCommand(MessageFormat.format(EMC_POWERMT_DISPLAY_CMD, dev), false);

		String result = viosRemoteSession.getStdout();

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * No output is read: the outcome is either normal return or a VSMException.
	 */
	public void callPowerMTConfigCommand()
			throws VSMException {
		final String METHODNAME = "callPowerMTConfigCommand";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}

		checkPowerPathInstalled();
		if (logger.isLoggable(Level.INFO))
			logger.logp (Level.INFO, CLASSNAME, METHODNAME, "Calling powermt config for " + viosMEP);
		execVIOSCommand(EMC_POWERMT_CONFIG_CMD, false);

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	public void callPowerMTRemoveCommand(String dev, boolean force)
			throws VSMException {
		final String METHODNAME = "callPowerMTRemoveCommand";

		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, dev);
		}
		checkPowerPathInstalled();
		// The boolean picks the FORCE token, or an empty string that leaves a blank in its place.
		String frc = (force)? FORCE : "";
		if (logger.isLoggable(Level.INFO))
			logger.logp (Level.INFO, CLASSNAME, METHODNAME, "Calling powermt remove for " + dev + " " + viosMEP);
		execVIOSCommand(MessageFormat.format(EMC_POWERMT_REMOVE_CMD, frc, dev), false);

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}


	/**
	 * Does nothing unless the system property is "true" (Boolean.getBoolean ignores case). When
	 * enabled, it picks the save target in this order: the global file name property, a per-server
	 * property keyed by MTMS, one keyed by genKey, and finally a plain "powermt save".
	 */
	public void callPowerMTSaveCommand()
			throws VSMException {
		final String METHODNAME = "callPowerMTSaveCommand";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}

		if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.EMCEnableSaveConfig")) {

			checkPowerPathInstalled();

			String globalSaveFileName = null;
			String key = null;
			String saveFile = null;

			//First look for a global save file.
			globalSaveFileName = System.getProperty("com.ibm.vmcontrol.rf.power.EMCGlobalSaveFileName","");
			// A global file takes precedence over any per-server setting. It is saved through the
			// fileName overload, which checks installation and the property again.
			if (globalSaveFileName != null && !globalSaveFileName.isEmpty()) {
				callPowerMTSaveCommand(globalSaveFileName);
			} else {
				//If no global file, then look for  a per server file
				key = genKey();
				saveFile = null;
				saveFile = System.getProperty("com.ibm.vmcontrol.rf.power.EMCVIOSSaveFile." + MEUtils.getMTMS(viosMEP),"");

				// The MTMS-keyed property is tried first; the VMID*MTMS key is the fallback when
				// that property is unset or empty.
				if (saveFile == null || saveFile.isEmpty())
					saveFile = System.getProperty("com.ibm.vmcontrol.rf.power.EMCVIOSSaveFile." + key,"");

				if (saveFile != null && !saveFile.isEmpty()) {
					callPowerMTSaveCommand(saveFile);
				} else {
					execVIOSCommand(EMC_POWERMT_SAVE_CMD, false);
				}
			}
		}


		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Checks installation even when the save property is off, but runs "powermt save file=..."
	 * only when the property is on.
	 */
	public void callPowerMTSaveCommand(String fileName)
			throws VSMException {
		final String METHODNAME = "callPowerMTSaveCommand(fileName)";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}

		checkPowerPathInstalled();
		if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.EMCEnableSaveConfig")) {
			execVIOSCommand(MessageFormat.format(EMC_POWERMT_SAVE_FILE_CMD, fileName), false);
		}
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Closes the session if one was opened; calling this before any command does nothing.
	 */
	public void close() {
		final String METHODNAME = "close";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, viosRemoteSession);
		}
		if (viosRemoteSession != null)
			viosRemoteSession.close();
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Check if powerpath is installed on the VIOS.
	 * This is called by the command methods to ensure that powerPath is installed
	 * @throws VSMException
	 */
	private void checkPowerPathInstalled()
			throws VSMException {
		final String METHODNAME = "checkPowerPathInstalled";
		if (logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}

		// Thrown with message ID 016 whenever the flag has not been set through
		// setIsPowerPathInstalled.
		if (!isPowerPathInstalled) {
			throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  EMC PowerPath is not installed", CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}

	}

	/**
	 * Execute a command on the VIOS
	 *  CAS (via a ExecuteLocalCommandCAS is used if it's available
	 * @param cmd
	 * @param ignoreRC - true hide errors; false return errors
	 * @return
	 * @throws VSMException
	 */
	private int execVIOSCommand(String cmd, boolean ignoreRC)
			throws VSMException {

		final String METHODNAME = "execVIOSCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP,cmd,ignoreRC });
		}

		// Must run before the session is used. On the first call it creates viosRemoteSession and
		// sets isViosRemoteSessionCAS, which decides the wrapping below.
		setupVIOSCommandConnection();

		String finalCmd = cmd;

		if(!isViosRemoteSessionCAS) {
			finalCmd = MessageFormat.format(OEM_CMD,cmd);
		}

		int rc = 0;
		try {

			synchronized(lock) {
				viosRemoteSession.execCmd(finalCmd);
			}

			rc = viosRemoteSession.getReturnCode();

			// Every caller in this class passes ignoreRC as false, so any non-zero code is logged
			// with stdout and stderr and then raised.
			if (!ignoreRC && rc != 0) {

				logger.warning(viosRemoteSession.getStdout());
				logger.warning(viosRemoteSession.getErrout());

				String dftMsg = "Command {0} failed with error {1}";
				dftMsg = MessageFormat.format(dftMsg, finalCmd, viosRemoteSession.getErrout());
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg);

				String msg = MessageUtils.loadMessage("COMMAND_FAILED", new Object[]{finalCmd, viosRemoteSession.getErrout()},  dftMsg );

				throw new VSMException(msg);
			}
		} catch (VSMException e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);

			String dftMsg = "Command {0} failed with error {1}";
			dftMsg = MessageFormat.format(dftMsg, finalCmd, e.getLocalizedMessage());
			String msg = MessageUtils.loadMessage("COMMAND_FAILED", new Object[]{finalCmd, e.getLocalizedMessage()},  dftMsg );
			throw new VSMException(msg);
		}

		if (logger.isLoggable(Level.FINER)) {logger.exiting(CLASSNAME, METHODNAME,rc);}
		return rc;
	}


	/**
	 * Setup a session to run command on a VIOS.
	 * It first checks for a CAS
	 * If no CAS, then it checks for SSH
	 * @throws VSMException
	 */
	private void setupVIOSCommandConnection()
			throws VSMException {
		final String METHODNAME = "setupVIOSCommandConnection(";
		if (logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME, viosMEP);}

		ISSHRemoteSession sshSess = null;

		// Runs only once per caller; later calls find the session and return.
		if (viosRemoteSession == null)  {

			// The OS endpoint is required even when SSH ends up being used, because the CAS lookup
			// needs it; with no OS endpoint the method fails at once.
			IManageableEndpoint osMEP = MEUtils.getOSForServer(viosMEP);
			if (osMEP == null) {
				String msg = LogUtils.pMsg("EMC_POWERPATH_NO_OS", new String[]{MEUtils.getMEName(viosMEP)}, "EMC PowerPath support requires the OS to be discovered for  " + MEUtils.getMEName(viosMEP));
				throw new VSMException(msg);
			}

			ExecuteLocalCommandService casSess = SessionUtils.getCASExecuteLocalCommandService(osMEP);
			if (casSess == null) {

				if (logger.isLoggable(Level.FINEST)) {logger.finest("No CAS RSAP");}

				//try SSH
				sshSess = SessionUtils.getSSHRemoteSession(viosMEP);
				// SSH is opened against the VIOS endpoint itself, not the OS endpoint used for the
				// CAS lookup.
				if (sshSess == null) {

					String msg = LogUtils.pMsg("EMC_POWERPATH_NO_CONNECTION", new String[]{MEUtils.getMEName(osMEP)}, "EMC PowerPath - could not get CAS or SSH connection to  "   + MEUtils.getMEName(osMEP));
					throw new VSMException(msg);
				}

				//wrap the sshSession with a RemoteSessionHandler
				viosRemoteSession = new RemoteSessionHandler(sshSess);
			} else {
				// wrap the CAS ExecuteLocalCommandService with a RemoteSessionHandler
				viosRemoteSession = new RemoteSessionHandler(casSess);
				// Only the CAS branch sets this flag; the SSH branch leaves it false, so commands
				// get the OEM_CMD wrapping.
				isViosRemoteSessionCAS = true;
			}

		}

		if (logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}
	}

	/**
	 * Reads the output bottom-up, treating each line below the last line that starts with "=" as
	 * one path row. The returned list is therefore in reverse of the printed order. Output with
	 * fewer than two lines, or a row without the expected shape, throws VSMException quoting the
	 * output, the command and the VIOS name.
	 */
	private List<EMCPath> parseDevDisplayPaths(String cmd, String out)
			throws VSMException {
		final String METHODNAME = "parseDevDisplayOutput";

		if (logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME, new Object[] {cmd,out});}

		if (logger.isLoggable(Level.INFO)){logger.logp(Level.INFO, CLASSNAME, METHODNAME, "powermt display output" + out);}

		List<EMCPath> result = new ArrayList<EMCPath>();

		// split drops trailing empty strings, so a final newline does not produce an empty row. An
		// empty output splits into one element and fails the check below.
		String lines[] = out.split("\\n");

		if (lines == null || lines.length < 2) {
			String msg = LogUtils.pMsg("EMC_POWERPATH_INVALID_CMD_RESPONSE", new String[]{out,cmd,MEUtils.getMEName(viosMEP)}, "Unexpected output on powermt dispaly: " + out);
			throw new VSMException(msg);
		}

		int lastLineIndex = lines.length-1;

		for (int i=lastLineIndex; i >= 0; i--) {
			String line = lines[i];

			// Only lines below this separator are treated as rows; the lines above it are never
			// parsed.
			if (line.startsWith("=")) {  // no more paths
				break;
			}

			// When a line starts with spaces, the whitespace split yields an empty first element,
			// so indices 1 to 3 hold the values. For a line such as "  0 fscsi0 hdisk5 FA 7eB
			// active alive 0 0", the fields are "", "0", "fscsi0", "hdisk5" and so on, giving HBA
			// number 0, HBA fscsi0 and I/O path hdisk5.
			String[] fields = line.split("\\s+");
			printFields(fields, Level.FINEST);
			if (fields == null || fields.length < 4) {
				logger.severe("fields < 4: " + line);
				printFields(fields, Level.SEVERE);
				String msg = LogUtils.pMsg("EMC_POWERPATH_INVALID_CMD_RESPONSE", new String[]{out,cmd,MEUtils.getMEName(viosMEP)}, "Unexpected output on powermt dispaly: " + out);
				throw new VSMException(msg);

			}

			EMCPath path = new EMCPath();

			// HBA number, HBA name and I/O path are fields 1 to 3

			path.setHbaNum(fields[1]);
			path.setHba(fields[2]);
			path.setIopath(fields[3]);

			// Rows whose I/O path column does not begin with hdisk are rejected.
			if (!path.getIopath().startsWith("hdisk")) {
				logger.severe("IOPath is not called hdisk:" + path.toString());
				printFields(fields, Level.SEVERE);
				String msg = LogUtils.pMsg("EMC_POWERPATH_INVALID_CMD_RESPONSE", new String[]{out,cmd,MEUtils.getMEName(viosMEP)}, "Unexpected output on powermt dispaly: " + out);
				throw new VSMException(msg);
			}

			// The mode column position varies, so search for the mode; the state follows it
			int f = 3;
			// In the sample row, the search passes hdisk5, FA and 7eB and stops at index 6,
			// "active"; the state is then read from index 7, "alive".
			while (f<fields.length) {
				if (fields[f].equals("active") || fields[f].equals("standby") || fields[f].equals("unlic") ) {
					break;
				}
				f++;
			}

			// f equal to fields.length means none of active, standby or unlic appeared from the
			// I/O path column onward.
			if (f== fields.length) {
				logger.severe("Did not find mode " + line);
				printFields(fields, Level.SEVERE);
				String msg = LogUtils.pMsg("EMC_POWERPATH_INVALID_CMD_RESPONSE", new String[]{out,cmd,MEUtils.getMEName(viosMEP)}, "Unexpected output on powermt dispaly: " + out);
				throw new VSMException(msg);
			}

			path.setMode(fields[f]);
			path.setState(fields[f + 1]);

			//State is either alive or dead
			if (!path.getState().equals(EMCPath.STATE_ALIVE) &&
					!path.getState().equals(EMCPath.STATE_DEAD)) {
				logger.severe("State is invalid " + line);
				printFields(fields, Level.SEVERE);
				String msg = LogUtils.pMsg("EMC_POWERPATH_INVALID_CMD_RESPONSE", new String[]{out,cmd,MEUtils.getMEName(viosMEP)}, "Unexpected output on powermt dispaly: " + out);
				throw new VSMException(msg);
			}
			result.add(path);

		}
		if (logger.isLoggable(Level.INFO)){logger.logp(Level.INFO, CLASSNAME, METHODNAME, "powermt display output parsed for IO paths" + result.toString());}


		if (logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME,result);}
		return result;
	}


	/**
	 * Wraps each field in "=" so that empty or whitespace-only fields are visible in the log; a
	 * null array logs nothing.
	 */
	private void printFields(String[] fields, Level lvl) {
		final String METHODNAME = "printFields";
		if (fields == null) return;
		for (int q=0; q< fields.length; q++) {
			logger.logp(lvl, CLASSNAME, METHODNAME, "=" + fields[q] + "=");
		}
	}

	/**
	 * Key is VIOS.VMID*MTMS
	 */
	private String genKey()
			throws VSMException {
		final String METHODNAME = "getKey";
		if (logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}

		// Joins the VIOS's VMID property and its MTMS with "*". The result is the suffix of the
		// per-server save file property, tried after the MTMS-only one.
		return MEUtils.getMEPropertyString(viosMEP, "VMID") + "*" + MEUtils.getMTMS(viosMEP);
	}


	/**
	 * Holds one parsed row of powermt display output. The parser fills it by field position and
	 * accepts only STATE_ALIVE or STATE_DEAD as the state, and only active, standby or unlic, the
	 * same words as the MODE constants, as the mode.
	 */
	public static class EMCPath {

		public static final String MODE_ACTIVE  = "active";
		public static final String MODE_STANDBY = "standby";
		public static final String MODE_UNLIC   = "unlic";

		public static final String STATE_ALIVE = "alive";
		public static final String STATE_DEAD  = "dead";

		private String hbaNum;
		private String hba;
		private String iopath;
		private String mode;
		private String state;

		public String getHbaNum() {
			return hbaNum;
		}
		public void setHbaNum(String hbaNum) {
			this.hbaNum = hbaNum;
		}
		public String getHba() {
			return hba;
		}
		public void setHba(String hba) {
			this.hba = hba;
		}
		public String getIopath() {
			return iopath;
		}
		public void setIopath(String iopath) {
			this.iopath = iopath;
		}
		public String getMode() {
			return mode;
		}
		public void setMode(String mode) {
			this.mode = mode;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}

		@Override
		public String toString() {
			return "EMCPath [hbaNum=" + hbaNum + ", hba=" + hba + ", iopath="
					+ iopath + ", mode=" + mode + ", state=" + state + "]";
		}

	}



}
