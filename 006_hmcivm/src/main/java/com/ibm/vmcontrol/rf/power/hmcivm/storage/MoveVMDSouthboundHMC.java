package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.storage.MoveVMDSouthboundCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MoveVMDSouthboundHMC extends MoveVMDSouthboundCommon {

	// * * * * * * *
	// Attributes
	// * * * * * * *

	// Current classname and logger
	private static String CLASSNAME = MoveVMDSouthboundHMC.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// Handle to ssh CLI caller
	SSHAuthHandle auth = null;

	// Generic error with lsmap command
	private static String LSMAP_ERR = "Error running command {0}: {1}";

	// Fixed unconfig cmd
	private static final String RMDEV_RECURSIVE_UCFG = "rmdev -dev {0} -recursive -ucfg";

	// Message id used when the unconfig cmd fails
	private static final String ERROR_061 = "061";

	// * * * * * * * *
	// Constructors
	// * * * * * * * *

	/**
	 * Constructor. Initializes the member variables.
	 * 
	 * @param viosMEP
	 *            The VIOS ME that is the current target of the overall Move VMD operation. Cannot be null.
	 * @param pvsToBeMoved
	 *            The full Resource list of all the PVs to move from one VIOS to another. Cannot be null.
	 * @param auth
	 *            The SSH CLI caller. Cannot be null.
 	 * @param actCtx
	 *            The activation context for tracing progress to the WebUI
	 */

	public MoveVMDSouthboundHMC(IManageableEndpoint viosMEP, ResourceInstance[] pvsToBeMoved, SSHAuthHandle auth,
			IActivationContext actCtx) {
		super(viosMEP, pvsToBeMoved, actCtx);
		this.auth = auth;
	}

	// * * * * * * * *
	// Instance Methods
	// * * * * * * * *

	/**
	 * Configure the Targets
	 */
	protected void configureVhosts() throws VSMException {
		final String METHODNAME = "configureVhosts";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, vhostsUnconfiguredSoFar.toString());
		}

		// Point the auth handle at the VIOS partition; the mtms is not set here
		String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
		// This changes the shared handle, so every later command through auth goes to this VIOS
		// partition.
		auth.setViosID(viosLparID);
		boolean gotError = false;
		
		// Configure each vhost that is not yet at the Target. If an error occurs 
		// on one vhost, we move on to the next one
		for (String vhost : vhostsUnconfiguredSoFar) {
			try {
				configureVhost(vhost);
				
			} catch (VSMException e) {
				String msg = LogUtils.pMsg("MOVEVMD_CONFIG_FAIL", new String[]{e.getLocalizedMessage(), 
					MEUtils.getMEName(viosMEP), MessageFormat.format(cfgdevCommand, vhost)}, 
					"Unable to configure: "+vhost);
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e); // show exception stack trace in log
				jobLog(msg); // no stack trace for Runtime Jobs
				gotError = true; // try remaining vhosts and exit with VSMException
			}
		}
		
		// The single throw comes only after every vhost has been tried, so one bad vhost does not
		// stop the others from being configured.
		if (gotError) {
			throw new VSMException(accumulatedMsgs.toString());
		} else {
			if (logger.isLoggable(Level.FINER)){
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}
		
	}

	/**
	 * Unconfigure the Srcs
	 */
	protected void unconfigureVhosts() throws VSMException {
		final String METHODNAME = "unconfigureVhosts";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, vhostsToPVs.toString());
		}
	
		// Point the auth handle at the VIOS partition; the mtms is not set here
		String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
		auth.setViosID(viosLparID);
		LsmapCmdCaller lsmap = new LsmapCmdCaller(auth);
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List<String> vhostsToUnconfigure = new ArrayList<String>();
		
		// For each vhost, get the list of PVs on the Src, and then check against the database
		for (Map.Entry<String, List<String>> entry : vhostsToPVs.entrySet()) {			
			String vhostName = entry.getKey();
			List<String> databasePVsForVhost = entry.getValue();
			
			// Get Storage Devices from Src for this vhost
			List<?> results = lsmap.getVadapterScsiMapClient(vhostName, new String[] {"disk"});
			// A vhost whose lsmap fails is never added to vhostsToUnconfigure, so it stays on the
			// Src.
			if (lsmap.getExitValue() != 0) { // log that we could not find the vhost and skip to next one
				if (logger.isLoggable(Level.WARNING)){
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
						MessageFormat.format(LSMAP_ERR, lsmap.toString(), results.toString()));
				}
				continue;
			}
			if (logger.isLoggable(Level.FINEST)){
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, results.toString());
			}
			if (results.isEmpty()) { // no devices (should not happen since vhost CURRENT, but will handle gracefully)
				continue; 
			}
			
			// Create list of PV disk backing volume names for this vhost
			Hashtable<String,Object> lsmaprecord = (Hashtable<String,Object>) results.get(0);
			String cid = (String)lsmaprecord.get("clientid");
			Vector<String> backingDevs = (Vector<String>)lsmaprecord.get("backing");
			
			// Verify that at least 1 PV on the Src is in the database. If so, check LPAR
			// state before adding to list of vhosts to unconfigure.
			boolean foundDatabasePv = false;			
			for (String databasePv : databasePVsForVhost) {
				if (backingDevs.contains(databasePv)) {
					foundDatabasePv = true;
					break;
				}
			}

			// Something is not right. The device we found at the begining should be on the Src (should not happen).
			// This error is non-fatal. Log and skip the volume, then continue on to process remining volumes.
			if (!foundDatabasePv) {
				String msg = LogUtils.pMsg("MOVEVMD_INV_MISMATCH", new String[] {MEUtils.getMEName(viosMEP), 
								MEUtils.getMEName(MEUtils.getHostMEP(viosMEP)), 
								MEUtils.getMEName(viosMEP)}, "Inventory mismatch ");
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
				continue;
			}		
			
			// Get LPAR state of client partition. If it is not powered off, we cannot perform move.
			// This error is fatal. Log and throw VSMException. User can verify client LPAR states 
			// and retry to move VM Disks.
			int[] lpar_filter = new int[1];			
			// Client IDs come back as hex with a two-character prefix, so "0x001a" parses to 26. A
			// cid without that prefix or with non-hex digits throws NumberFormatException out of
			// the method.
			int cidInt = Integer.parseInt(cid.substring(2), 16); // 0xnnn 
			if (cidInt == 0) { // stranded vadapter without client (should not happen since vhost must be CURRENT)
				continue;
			}
			lpar_filter[0] = cidInt;
			String[] parms = { "state", "name" };
			List<?> cfgLparData = lssyscfg.getLparInfo(parms, lpar_filter);
			// An exit value of 0 with null data also falls through to the stdout check below.
			if (lssyscfg.getExitValue() == 0 && cfgLparData != null) { // command ran ok and returned data
				List<Hashtable<String, String>> records = (List<Hashtable<String, String>>)cfgLparData;
				for (Hashtable<String, String> record : records) {
					String state = record.get("state");
					// Only "Not Activated" or "Error" (any case) lets the move go on. The throw
					// happens while vhosts are still being collected, before any rmdev has run, so
					// nothing on the VIOS has been changed yet.
					if (!state.equalsIgnoreCase("Not Activated") && !state.equalsIgnoreCase("Error")){
						String msg = LogUtils.pMsg("MOVEVMD_LPAR_STATE", new String[] {Integer.toString(cidInt), 
								MEUtils.getMEName(MEUtils.getHostMEP(viosMEP)), state}, 
								"LPAR is in wrong state "+ Integer.toString(cidInt));
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
						jobLog(msg);
						throw new VSMException(msg);						
					}
				}
			} 
			else { // lssyscfg failed or no records returned
				String stdout = lssyscfg.getStdOut();
				if (stdout.contains("HSCL8011")) { // partition not found. treat as if in correct state
					; // continue processing
				} else { // throw other errors
					Utils.handleCLIErrorRC(lssyscfg.toString(), cfgLparData, 221L);
				}					
			}		
			
			// This vhost is now safe to remove. We cannot remove them now, or else the next vhost
			// will not find any adapters. Save it to a list for later removal.
			vhostsToUnconfigure.add(vhostName);		
		}
		
		// Unconfigure all extraneous Srcs. A single error is fatal and the operation will terminate.
		for (String vhostName : vhostsToUnconfigure) {
			try {
				unconfigureVhost(vhostName);
				// The vhost joins the unconfigured list only after rmdev returns 0. The list
				// therefore never holds the vhost whose rmdev just failed.
				vhostsUnconfiguredSoFar.add(vhostName);
				
			} catch (VSMException e) {
				String msg = LogUtils.pMsg("MOVEVMD_UNCONFIG_FAIL", new String[]{e.getLocalizedMessage(), 
					MEUtils.getMEName(viosMEP), MessageFormat.format(rmdevCommand, vhostName)}, 
					"Unable to rmdev: "+vhostName);
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e); // show exception stack trace in log
				jobLog(msg); // no stack trace for Runtime Jobs
				// Vhosts removed earlier in this loop are already recorded, so the rollback runs
				// before the fatal throw.
				rollbackUnconfigure();
				throw new VSMException(accumulatedMsgs.toString());
			}
		}		
		
		// All went well
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
	}	

	/**
	 * Run the rmdev command to remove a device.
	 * 
	 * @param vhost
	 *            The name of the vhost whose backing Devices to move to the other VIOS
	 * 
	 * @throws VSMException
	 *             If the command fails due to miscellaneous error.
	 */
	private void unconfigureVhost(String vhost) throws VSMException {

		final String METHODNAME = "unconfigureVhost";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, vhost);
		}
		
		// Run the command. Fail if return code is anything other than 0 (success).
		String cmd = MessageFormat.format(RMDEV_RECURSIVE_UCFG, vhost);
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
		if (cmdInfo.getReturnCode() != 0) {
			// The stderr text is also passed as the fallback message.
			String[] subs = { gencmd.getStdErr(), cmd };
			throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
	}


	/**
	 * Run the cfgdev command to configure the vhost
	 * 
	 * @param vhost
	 *            The name of the Target vhost
	 * 
	 * @throws VSMException
	 *             If the configuration fails
	 */
	protected void configureVhost(String vhost) throws VSMException {
		final String METHODNAME = "configureVhost";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, vhost);
		}
		
		// Run cfgdev until we end up with CURRENT vhost or error
		StorageUtils.configureDevices(auth, viosMEP, vhost, LogUtils.getLocale(), false);
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
