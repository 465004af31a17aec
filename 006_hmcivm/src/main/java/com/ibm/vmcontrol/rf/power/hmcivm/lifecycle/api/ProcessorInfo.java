/*
 * Builds a ProcessorInfoCommon snapshot of one logical partition's processor settings.
 * getProcessorInfo first resolves the partition endpoint, its MTMS and its platform manager. It
 * then opens an SSH auth handle to that manager and wraps all of these in an LparContext, which is
 * initialized and loaded before any query. For a running partition the values come from the
 * context's current state; for a stopped one they come from its profile record. Once the handle
 * has been obtained, a finally block releases it on every path.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.lifecycle.api.ProcessorInfoCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorInfo {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
	}

	private static String CLASSNAME = ProcessorInfo.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public static final String GET_PROCESSOR_INFO = "getProcessorInfo";

	/**
	 * Emits msg at FINER only; the guard skips the logger call when that level is off, though
	 * callers still build the message string.
	 */
	private static void log(String msg) {
		if(logger.isLoggable(Level.FINER))
			logger.finer(msg);
	}

	public static ProcessorInfoCommon getProcessorInfo(long lpar_oid, Locale locale) throws VSMException {
		LogUtils.setLocale(locale);
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, GET_PROCESSOR_INFO, lpar_oid);
		}
		IManageableEndpoint lparMep = MEUtils.getTargetMEP(lpar_oid, true);
		String mtms = MEUtils.getMTMS(lparMep);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(lparMep);
		SSHAuthHandle auth = null;
		try {
			// Both credential arguments are null. Any failure is wrapped in a VSMException before
			// the try block opens, so there is no handle to release yet.
			auth = Utils.getAuthHandle(pmMep, null, null);
		} catch (Exception e) {
			throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, GET_PROCESSOR_INFO, e));
		}
		ProcessorInfoCommon pi = new ProcessorInfoCommon();
		try {
			log("New LPAR Context with MTMS = " + mtms + ", lpar = " + MEUtils.getMEName(lparMep) + ", PM = " + MEUtils.getMEName(pmMep));
			LparContext lpar = new LparContext(auth, mtms, lparMep, pmMep, true);
			String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
			// A non-numeric VMID throws NumberFormatException here, outside the inner catch, so it
			// leaves the method unwrapped; the finally block still releases the handle.
			Long lparID = Long.parseLong(lparStr);
			log("Initialize Context with " + lparStr);
			lpar.initializeContext(lparStr);
			lpar.loadBasicData();
			pi.setActive(lpar.isActive(lparID));
			// Running partition: values come from the current state and no desired count is set.
			// Processing units and the uncapped weight are filled only in shared mode.
			if(lpar.isActive(lparID)) { // active
				short curProcs = lpar.getCurrProcs(lparID);
				pi.setCurrent(curProcs);
				pi.setMax(lpar.getMaxProcs(lparID));
				pi.setMin(lpar.getMinProcs(lparID));

				pi.setSharedMode(lpar.isCurrSharedProcMode(lparID));
				if(pi.isSharedMode()) {
					pi.setWeight(lpar.getCurrUncapWeight(lparID));
					pi.setMinProcUnits(lpar.getMinProcUnits(lparID));
					pi.setCurrProcUnits(lpar.getCurrProcUnits(lparID));
					pi.setMaxProcUnits(lpar.getMaxProcUnits(lparID));
				}
			} else { // inactive
				// Stopped partition: every value is parsed from the profile record's string
				// fields, and desired counts are set instead of current ones.
				Hashtable<String,String> profRecord = lpar.getProfRecord(lparID);
				String profMinProc = profRecord.get("min_procs");
				String profDesProc = profRecord.get("desired_procs");
				String profMaxProc = profRecord.get("max_procs");
				String profProcMode = profRecord.get("proc_mode");
				// If any of the four required keys is missing, the method aborts with a
				// VSMException before any parsing.
				if (profMinProc == null || profDesProc == null || profMaxProc == null || profProcMode == null) {
					throw new VSMException(LogUtils.pMsgE("016", null, "Min or Desired or Max or ProcMode was null", CLASSNAME, GET_PROCESSOR_INFO));
				}
				try {
					// Only a proc_mode of "shared", in any letter case, selects shared mode; any
					// other value is treated as dedicated.
					boolean isSharedMode = profProcMode.equalsIgnoreCase("shared");
					pi.setMin(Short.parseShort(profMinProc));
					pi.setDesired(Short.parseShort(profDesProc));
					pi.setMax(Short.parseShort(profMaxProc));
					pi.setSharedMode(isSharedMode);
					if(pi.isSharedMode()) {
						String profMinProcUnits = profRecord.get("min_proc_units");
						String profDesProcUnits = profRecord.get("desired_proc_units");
						String profMaxProcUnits = profRecord.get("max_proc_units");
						pi.setMinProcUnits(Double.parseDouble(profMinProcUnits));
						pi.setDesiredProcUnits(Double.parseDouble(profDesProcUnits));
						pi.setMaxProcUnits(Double.parseDouble(profMaxProcUnits));
						String profSharingMode = profRecord.get("sharing_mode");
						// Weight is read only when sharing_mode is "uncap". A capped or missing
						// sharing mode stores -1; for example, sharing_mode "cap" gives weight -1.
						if (profSharingMode != null && profSharingMode.equalsIgnoreCase("uncap")) {
							String profWeight = profRecord.get("uncap_weight");
							pi.setWeight(Short.parseShort(profWeight));
						} else {
							pi.setWeight((short) -1);
						}
					}
				} catch (NumberFormatException nfe) {
					logger.logp(Level.WARNING, CLASSNAME, GET_PROCESSOR_INFO, "Exception:", nfe);
					throw new VSMException(LogUtils.pMsgE("016", null, "Number format exception: " + nfe.getLocalizedMessage(), CLASSNAME, GET_PROCESSOR_INFO));
				}
			}
		} finally {
			// Runs on success and on every exception thrown after the handle was obtained.
			if (auth != null) {
				Utils.releaseConnection(auth);
			}
		}
		// pi.toString() is built only when FINEST is enabled, so the formatting cost is skipped
		// otherwise.
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, GET_PROCESSOR_INFO, pi.toString());
		if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, GET_PROCESSOR_INFO, lpar_oid);
		return pi;
	}

}
