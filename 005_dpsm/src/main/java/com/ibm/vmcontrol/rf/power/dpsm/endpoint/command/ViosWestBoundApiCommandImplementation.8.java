package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of ViosCommand that handles communication with WestBound API.
 * 
 */
public class ViosWestBoundApiCommandImplementation implements IViosCommand {
	private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class
			.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Every method in this class times itself under this one key. Each method resets it first and
	 * cleans it in finally.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	private IManageableEndpoint viosMEP = null;

	/**
	 * Method to allow an ODM lock timeout to retry a limited number of times.
	 * @param cmd -	the command that was executed.
	 * @param error - the error that was generated
	 * @param viosODMRetryCount - number of times the ODM lock timeout has happened so far for this command
	 * @return true if a retry is recommended  -- if true, the <u>caller</u> must call and iterate.  If this returns false, it is because the event was not a ODM lock timeout, or there have been too many.
	 */
	private boolean checkODMLockTimeoutRetry(String cmd, String error, int viosODMRetryCount) {
		final String METHODNAME = "checkODMLockTimeoutRetry";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { cmd, error });
		}

		boolean canRetry = false;
		// Any other error returns false with nothing logged. The caller then treats it as a final
		// failure.
		if (stringContainsODMLockError(error)) {
			long odmLockRetryMax = Long.getLong(
					"com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutRetryMax",
					10);
			// The count starts at 0, so with the default maximum of 10 a command gets at most 10
			// retries. That is about 50 seconds of sleeping at the default delay.
			if (viosODMRetryCount < odmLockRetryMax) {
				logger.log(new VSMException("ODM LOCK TIMEOUT RETRY"), this,
						200, new String[] {
								MEUtils.getMEName(viosMEP), cmd, error });

				// wait a few seconds and retry
				long odmLockRetryDelay = Long
						.getLong(
								"com.ibm.vmcontrol.rf.power.hmcivm.BaseCommandCaller.ViosODMTimeOutDelaySec",
								5) * 1000;

				// An interrupted sleep is logged, and true is still returned, so the retry goes
				// ahead.
				try {
					Thread.sleep(odmLockRetryDelay);
				} catch (InterruptedException ie) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							ie.getLocalizedMessage());
				}
				canRetry = true;
			} else {
				logger.log(new VSMException(
						"ODM LOCK TIMEOUT --- NO MORE RETRIES"), this,
						201, new String[] {
								MEUtils.getMEName(viosMEP), cmd, error });

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, canRetry);
		}
		return canRetry;
	}

	/**
	 * @param string - input string to check for ODM Lock error
	 * @return true if the error system lock error message "Failed to obtain the ODM lock" or the "0514-516" is detected.
	 */
	private boolean stringContainsODMLockError(String string){
		// A null string counts as no lock error. This lets callers pass output or exception
		// messages without checking for null.
		if (string != null && (string.contains("Failed to obtain the ODM lock") || string
				.contains("0514-516"))){
			return true;
		}
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void makeVirtualMediaRepository(String backingStoragePool, long size)
			throws VSMException {
		final String METHODNAME = "makeVirtualMediaRepository";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {
					backingStoragePool, size });
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// The size is passed to the API as a decimal string.
			getAPIData().getViosManager().createVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID(),
					backingStoragePool, Long.toString(size));

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 53, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	public void removeVirtualMediaRepository() throws VSMException {
		final String METHODNAME = "removeVirtualMediaRepository";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			getAPIData().getViosManager().deleteVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID());

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 54, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	@Override
	public void resizeVirtualMediaRepository(long newSizeMB)
			throws VSMException {
		final String METHODNAME = "resizeVirtualMediaRepository";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			getAPIData().getViosManager().resizeVirtMediaRepo(
					getAPIData().getCecElementID(), getViosID(),
					Long.toString(newSizeMB));

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}

		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 55, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	@SuppressWarnings("unchecked")
	public List<PropertySet<VIOSProperty>> getPhysicalOpticalDevices()
			throws VSMException {
		final String METHODNAME = "getPhysicalOpticalDevices";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		PropertySet<VIOSProperty>[] apiReturnValues = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.log(Level.FINER,
					"About to call getPhysicalOpticalDevices for vios "
							+ getViosName() + " vios oid = "
							+ viosMEP.getObjectID());
		}

		// Any failure from the API call is logged and rethrown as a VSMException that carries the
		// endpoint and method name.
		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			long start = EndpointUtils.startClock();
			apiReturnValues = getAPIData().getViosManager()
					.getPhysicalOpticalDevices(getAPIData().cecElementID,
							getViosID());
			EndpointUtils.stopClock(getAPIData().getLparElementID().toString(),
					METHODNAME, start);
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 56, new Object[] { METHODNAME });

			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"VIOS physical optical devices are: "
							+ Arrays.toString(apiReturnValues));

			logger.exiting(CLASSNAME, METHODNAME, apiReturnValues);
		}
		// The returned list is a fixed-size view backed by the array from the API, so add and
		// remove are not supported.
		return Arrays.asList(apiReturnValues);
	}

	public String getViosVersion() throws VSMException {
		final String METHODNAME = "getViosVersion";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String results = null;
		String cmd = null;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// This command is run through the ODM lock retry loop, so a locked VIOS can delay it
			// by the full retry time.
			cmd = "ioscli ioslevel";

			results = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "cmd=" + cmd + " output=" + results);
			}

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 57, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, results);
		}
		return results;
	}

	/**
	 * Checks the lssw output for a committed or applied EMCpower.base fileset
	 * and fails if its level is below 5.5.0.3.
	 */
	public boolean isPowerPathInstalled() throws VSMException {
		final String METHODNAME = "isPowerPathInstalled";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String results = null;
		String cmd = null;
		boolean installed = false;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// lssw runs through the same retry loop as the other VIOS commands.
			cmd = "lssw";
			results = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.log(Level.FINEST, "cmd=" + cmd + " output=" + results);
			}

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 58, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		// each line: fileset name, level (a.b.c.d), state (C = committed, A = applied)

		if (results == null || results.isEmpty()) {

			// Empty output is treated as an error, not as "not installed".
			String msg = "lssw returned null or empty on VIOS " + viosMEP;
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP,
					msg, cmd, CLASSNAME, METHODNAME, null));
		} else {

			String[] lslppOuts = results.split(Constants.NEWLINE);

			for (String lpp : lslppOuts) {

				String[] parsed = lpp.trim().split("\\s+");

				// Lines with fewer than three whitespace-separated fields, such as headers or
				// blank lines, are skipped.
				if (parsed != null && parsed.length >= 3) {
					if (parsed[0].equals("EMCpower.base")) {

						logger.finest(Arrays.toString(parsed));

						String[] level = parsed[1].split("\\.");

						logger.finest(Arrays.toString(level));

						String state = parsed[2];

						// A fileset in any other state is only logged, so it does not make the
						// method return true.
						if ("C".equalsIgnoreCase(state)
								|| "A".equalsIgnoreCase(state)) {
							long major = Long.parseLong(level[0]);
							long minor = Long.parseLong(level[1]);
							long release = Long.parseLong(level[2]);
							long fix = Long.parseLong(level[3]);

							long ver = major * 1000 + minor * 100 + release
									* 10 + fix;
							if (ver < 5503L) {
								String msg = LogUtils
										.pMsg(
												"EMC_POWERPATH_UNSUPPORTED_VERSION",
												new String[] { results,
														MEUtils.getMEName(viosMEP),
														"5.5.0.3" },
												"EMCPowerPath is not at the required version 5.5.0.3 or later.  Current install is "
														+ lpp);

								throw new VSMException(msg);
							}
							// The method returns true if any committed or applied EMCpower.base
							// line meets the minimum level. It returns false if no such line
							// exists. A line below the minimum throws instead of returning false.
							installed = true;
						} else {

							logger
									.logp(
											Level.WARNING,
											CLASSNAME,
											METHODNAME,
											"EMC PowerPath is installed, but not Committed or Applied. "
													+ Arrays.toString(parsed));
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, installed);
		}

		return installed;
	}

	public PhysicalVolume checkDev(String devName) throws VSMException {
		final String METHODNAME = "checkDev";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, devName);
		}

		PhysicalVolume result = new PhysicalVolume();

		String cmd = null;

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// expected output: a single line "name:udid[:vtd]"
 			cmd = MessageFormat
					.format(
							"ioscli chkdev -dev {0} -verbose -field name udid vtd -fmt :",
							shellQuote(devName));

			String out = executeIOServerCommand(cmd);

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
			}

			// Output of just ":" means both name and udid came back empty. Every VSMException
			// thrown in this try block is caught below and wrapped again with the command text.
			if (out == null || out.trim().equals(":")) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			String[] lines = out.split("\\n");

			// The device name must match exactly one device line. Anything else, including several
			// lines, is rejected.
			if (lines == null || lines.length != 1) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			String line = lines[0];

			// split drops trailing empty fields, so "name:udid:" gives two fields and vtd stays
			// unset.
			String[] fields = line.split(":");

			if (fields == null || fields.length < 2) {
				throw new VSMException("Unexpected output from chkdev: " + out);
			}

			result.name = fields[0];
			result.externaluniqueid = fields[1];
			// the vtd field may be missing
			if (fields.length > 2) {
				result.vtd = fields[2];
			}
			

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
			}

		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
			logger.log(e, this, 59, new Object[] { METHODNAME });
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
					viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
					METHODNAME, e));
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return result;
	}

	/* Helpers */

	private static String shellQuote(String value) {
		// This wraps the value in single quotes and writes each embedded quote as '\''. For
		// example, a'b becomes 'a'\''b'. A null value becomes the text 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

  private String executeIOServerCommand(String cmd) throws VSMException {
		final String METHODNAME = "executeIOServerCommand";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, cmd);
		}

		String out = null;

		int viosODMRetryCount = 0;
		boolean done = false;
		
		// The loop ends only when the output carries no ODM lock error, or by a throw. An ODM lock
		// error can show up either in the command output or in an exception message, and both
		// paths share one retry count.
		while (!done) {

		try {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			

			out = getAPIData().getViosManager().executeIOServerCommand(
					getAPIData().getCecElementID(), getViosID(), cmd);

			// The command can return normally but still report an ODM lock failure in its text.
			// That output is never returned to the caller; it is retried or turned into a
			// VSMException.
			if (this.stringContainsODMLockError(out)){
				// checkODMLockTimeoutRetry has already slept before it returns true, so the loop
				// retries right away without waiting again.
				if (checkODMLockTimeoutRetry(cmd, out, viosODMRetryCount)){
					viosODMRetryCount++;
				}else {
					// The retry limit was reached for a lock error found in the output. The output
					// text itself becomes the error message.
					throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
							viosMEP, out, cmd, CLASSNAME,
							METHODNAME, null));

					
				}
				
			}else {
				done = true;
			
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
				}
			
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, cmd);
				}
			}


			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
				logger.log(e, this, 100, new Object[] {
						METHODNAME, MEUtils.getMEName(viosMEP), cmd });
			
				String error = e.getMessage();
				
				// Exceptions from the API call are checked for the same lock messages and retried
				// under the same count.
				if (checkODMLockTimeoutRetry(cmd, error, viosODMRetryCount)){
					viosODMRetryCount++;					
				}else {
					// not an ODM lock issue, or no retries left --- so throw back up
					throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(
							viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
							METHODNAME, e));
				}
			}finally {
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
				}
			}
		
		} // END while (!done) 
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, out);
		}

		return out;
	}

}
