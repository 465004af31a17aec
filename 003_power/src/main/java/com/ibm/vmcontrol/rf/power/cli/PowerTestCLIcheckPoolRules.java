package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.lifecycle.api.StorageInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerSystemPoolTool;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerTestCLIcheckPoolRules extends PowerTestCLICommon {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Northwind\nPackage: com.ibm.library.graphics\n(C) Copyright Northwind Ltd. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
	}

	/**
	 * These fields are filled by the public entry points before runCommand and read by the verify
	 * methods. failures only grows within this class and is returned as is.
	 */
	private IManageableEndpoint candidateHost = null;
	private ResourceInstance candidatePool = null;
	private String hostName = "";
	private String poolName = "";
	private String hostPlatform = "";
	private List<String> failures = new ArrayList<String>();

	private static String CLASSNAME = PowerTestCLIcheckPoolRules.class
			.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/*
	 * Check pool membership rules for the specified host and pool
	 */
	public List<String> checkWorkloadRules(Long hostOID, Long poolOID)
			throws ResourceNotFoundException, SystemPoolException,
			VSMException {
		final String METHODNAME = "checkWorkloadRules(lparOID, poolOID)";
		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { hostOID,
					poolOID });
		}

		candidateHost = MEUtils.getTargetMEP(hostOID);
		candidatePool = SystemPoolResource.getResource(poolOID);
		hostName = MEUtils.getMEName(candidateHost);
		poolName = candidatePool.getResourceName();

		// A null cli makes print and println do nothing, so results reach the caller only through
		// the returned failures list. Unlike checkPoolRules, this path does not confirm that the
		// OID is a host or that the pool is a server system pool.
		runCommand(null);

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return failures;
	}

	/*
	 * Check pool membership rules for the host and pool given on the CLI
	 */
	public void checkPoolRules(VsmCLI.VsmCLI_data cli, String[] args,
			String[] fileBuffers) throws SystemPoolException,
			ResourceNotFoundException, IOException, ReturnCodeException,
			NumberFormatException, VSMException {
		final String METHODNAME = "checkPoolRules";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String[] usage = { "h|?", "help", "v|verbose", "o|oid=", "p|pool=" };
		cli.m_Util.getOpt_n_Arguments(cli, usage, args, METHODNAME);
		boolean done = cli.m_Util.commonOptions(cli, METHODNAME);

		// When done is true, the common options have already been handled and no pool check runs.
		if (!done) {
			String oid = cli.m_Util.getOpt("o|oid", cli, METHODNAME);
			String pool = cli.m_Util.getOpt("p|pool", cli, METHODNAME);

			// Long.parseLong throws NumberFormatException when an option is missing or not
			// numeric. The host and pool are resolved before the type checks so their names can
			// appear in the error messages.
			candidateHost = MEUtils.getTargetMEP(Long.parseLong(oid));
			candidatePool = SystemPoolResource.getResource(Long.parseLong(pool));
			hostName = MEUtils.getMEName(candidateHost);
			poolName = candidatePool.getResourceName();

			if (!MEUtils.isHost(candidateHost)) {
				// OID is not a host server
				cli.m_stderr.println("OID " + oid + " for target MEP "+hostName+" is not a host server.");
				return;
			}

			if (!SystemPoolUtils.isServerSystemPool(candidatePool)) {
				// Pool is not a server system pool
				cli.m_stderr.println("OID " + pool + " for system Pool "+poolName+" is not a server system pool.");
				return;
			}

			runCommand(cli);
		}
		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data cli) throws VSMException,
			SystemPoolException {
		final String METHODNAME = "runCommand";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// These locals shadow the fields of the same name and are read again from the resources.
		String hostName = MEUtils.getMEName(candidateHost);
		String poolName = candidatePool.getResourceName();

		println(cli, "");
		println(cli, "Verifying " + hostName	+ " can be included in system pool "	+ poolName + ".");
		println(cli, "");

		// Verify the host satisfies the required membership rules for any
		// system pool
		ResourceInstance[] existingHosts = SystemPoolResource.getRelatedHosts(candidatePool);
		// The checks short-circuit, so the first failure stops the rest and only that failure's
		// message is recorded. The order matters: verifyPlatform sets hostPlatform, which
		// verifyAnchorMEP reads afterwards.
		if (verifyServer(cli) 
		 && verifyHost(cli)
		 && verifyPower(cli) 
		 && verifyPlatform(cli)
		 && verifyEncapsulated(cli) 
		 && verifyFarm(cli)
		 && verifyAnchorMEP(cli, existingHosts)) {

			// Its boolean result is ignored so the resiliency checks still run, but a storage
			// failure is still added to failures, which suppresses the final "passed" message.
			verifyStorage(cli);  // Result is not required to continue

			// Verify the host satisfies the membership rules for resilient pool
			int liveRelocation = (Integer) RscUtils.getPropertyObject(
					"SystemPool", candidatePool, "PlacementCapability");
			// A value of 1 marks the pool as resilient, as the printed message states. Any other
			// value skips the resiliency rules entirely.
			if (liveRelocation == 1) {
				// Get the placement capability for the CEC
				println(cli, "");
				println(cli,
						"System pool " + poolName
								+ " is configured for resiliancy. "
								+ "Checking resiliancy rules");
				println(cli, "");

				List<IManageableComponent> capabilities = candidateHost
						.getRelatedComponents(Arrays.asList("advertises"),
								Arrays.asList("Capability"));
				if (capabilities != null && !capabilities.isEmpty()) {
					// Stays empty when no capability is named "Power CEC Capability". In that case
					// verifyP5, verifyRelocatable and verifyCompatible all fail, because none of
					// their flags can be found.
					String Expression = "";
					for (IManageableComponent capability : capabilities) {
						if (MEUtils.getMEName(capability).equals(
								"Power CEC Capability")) {
							Expression = MEUtils.getMEPropertyString(
									capability, "Expression", false);
							break;
						}
					}

					verifyP5(cli, Expression);
					verifyRelocatable(cli, Expression);
					verifyCompatible(cli, existingHosts, Expression);

				} else {
					String failMsg = "*** There are no capability objects advertised by "
							+ hostName
							+ ".  Cannot check the resiliancy rules.";
					// This failure is only recorded, not printed, so CLI output shows just the
					// missing passed message.
					failures.add(failMsg);
				}
			}
		}
		// If no failure messages, print that the host is good
		if (failures.isEmpty()) {
			println(cli, "");
			println(cli,
					hostName
							+ " has passed all of the Power RF membership rules."
							+ "  It can be included the server system pool "
							+ poolName + ".");
			println(cli, "");
		}

	}

	// Verify this is a server resource
	private boolean verifyServer(VsmCLI.VsmCLI_data cli) {
		final String METHODNAME = "verifyServer";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Printed without a newline so that PASSED or FAILED completes the same line.
		print(cli, "Checking if " + hostName + " is a server resource. ");
		boolean passedCheck = true;

		// Check the managed endpoint type for server
		String resourceType = candidateHost.getResourceType();
		if (!resourceType.equalsIgnoreCase("Server")) {
			// Not a server resource
			passedCheck = false;
			String failMsg = "*** " + hostName + " must be a server resource"
					+ " to be included in a system pool.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { resourceType,
					passedCheck });
		}
		return passedCheck;
	}

	// Verify this is not a virtual host
	private boolean verifyHost(VsmCLI.VsmCLI_data cli) throws VSMException {
		final String METHODNAME = "verifyHost";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName + " is a host server. ");
		boolean passedCheck = true;

		// Use the managed endpoint property to check this is a host
		boolean virtual = ((Boolean) MEUtils.getMEPropertyObject(
				candidateHost, "virtual", false)).booleanValue();
		if (virtual) {
			// Not a host resource --> virtual
			passedCheck = false;
			String failMsg = "*** "
					+ "Virtual servers are not allowed in system pools.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] {
					Boolean.valueOf(virtual), Boolean.valueOf(passedCheck) });
		}
		return passedCheck;
	}

	// Verify this is a Power system
	private boolean verifyPower(VsmCLI.VsmCLI_data cli) throws VSMException {
		final String METHODNAME = "verifyPower";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName + " is a Power managed server. ");
		boolean passedCheck = true;

		// Use the 'HypervisorPlatformType' managed endpoint attribute
		Integer hypervisorType = (Integer) MEUtils.getMEPropertyObject(
				candidateHost, "HypervisorPlatformType", false);
		// The check requires exactly 8, as the failure message states.
		if (hypervisorType.intValue() != 8) {
			// Not a Power system
			passedCheck = false;
			String failMsg = "*** "
					+ hostName
					+ " is not Power. "
					+ "The HypervisorPlatformType property should be set to 8."
					+ " It is set to " + hypervisorType + ".";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] {
					hypervisorType, Boolean.valueOf(passedCheck) });
		}
		return passedCheck;
	}

	// Verify the candidate host has the same platform type as the pool
	private boolean verifyPlatform(VsmCLI.VsmCLI_data cli) throws VSMException {
		final String METHODNAME = "verifyPlatform";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName
				+ " matches the platform type of the system pool. ");

		// Host's platform manager type
		hostPlatform = MEUtils.getMEPropertyString(candidateHost,
				"PlatformManagerType", false);

		// Pool's platform type
		String[] poolPlatforms = (String[]) RscUtils.getPropertyObject(
				candidatePool.getResourceName(), candidatePool, "ProxyType",
				false);
		// Only the first ProxyType entry of the pool is compared.
		String poolPlatform = poolPlatforms[0];

		// Check if they match
		boolean passedCheck = true;
		if (!hostPlatform.equals(poolPlatform)) {
			// Host and pool have different platform types
			passedCheck = false;
			String failMsg = "*** "
					+ "The PlatformManagerType property "
					+ "'"
					+ hostPlatform
					+ "' "
					+ "on "
					+ hostName
					+ " does not match the ProxyType property "
					+ "'"
					+ poolPlatform
					+ "' on " + poolName;
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] {
					hostPlatform, poolPlatform, Boolean.valueOf(passedCheck) });
		}
		return passedCheck;
	}

	// Verify the candidate host is not already in a system pool
	private boolean verifyEncapsulated(VsmCLI.VsmCLI_data cli)
			throws VSMException {
		final String METHODNAME = "verifyEncapsulated";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName
				+ " is already in a server system pool. ");

		boolean passedCheck = true;

		// Use the managed endpoint property to check encapsulation
		Property encapsulated = MEUtils.getMEProperty(candidateHost,
				"Encapsulated", false);
		// A missing Encapsulated property counts as not in a pool.
		if (encapsulated != null
				&& ((Boolean) encapsulated.getValueObject()).booleanValue()) {
			// Host already assigned to a pool
			passedCheck = false;
			String failMsg = "*** "
					+ "The Encapsulated property on "
					+ hostName
					+ " is set to true. It already belongs to a pool.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] { encapsulated,
					Boolean.valueOf(passedCheck) });
		}
		return passedCheck;
	}

	// Verify this is not a farm member
	private boolean verifyFarm(VsmCLI.VsmCLI_data cli) {
		final String METHODNAME = "verifyFarm";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking that " + hostName
				+ " is not a member of a farm. ");

		boolean passedCheck = true;

		// Check the relationships for a farm
		List<IManageableComponent> farms = candidateHost
				.getRelatedComponents(Arrays.asList("federates"), Arrays
						.asList("Farm"));
		// Only the first farm is named in the message, even if the host federates with several.
		if (farms != null && !farms.isEmpty()) {
			// Host is a member of a farm
			passedCheck = false;
			String failMsg = "*** "
					+ hostName
					+ " is a member of a farm "
					+ MEUtils.getMEName(farms.get(0))
					+ ".  It cannot be included in a system pool.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean
					.valueOf(passedCheck));
		}
		return passedCheck;
	}

	// DPSM check for compatible anchor MEPs
	private boolean verifyAnchorMEP(VsmCLI.VsmCLI_data cli,
			ResourceInstance[] existingHosts) throws VSMException {
		final String METHODNAME = "verifyAnchorMEP";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean passedCheck = true;
		Long candidateAnchor = 0L;
		Long existingAnchor = 0L;

		// The check applies only to DPSM hosts joining a non-empty pool. Otherwise it passes
		// without printing anything. Only the first existing host's RemoteServer is compared.
		if (hostPlatform.equals("DPSM")) {
			if ((existingHosts != null) && (existingHosts.length > 0)) {
				print(cli, "Checking if " + hostName
					+ " shares the same anchor MEP as the existing"
					+ " hosts in the pool. ");
				candidateAnchor = (Long) MEUtils.getMEPropertyObject(
					candidateHost, "RemoteServer", false);
				existingAnchor = (Long) RscUtils.getPropertyObject(
					existingHosts[0].getResourceName(),
					existingHosts[0], "RemoteServer", false);
				// Check if the anchor MEPs do not match
				if (!Objects.equals(candidateAnchor, existingAnchor)) {
					passedCheck = false;
					String failMsg = "*** The RemoteServer property ("
							+ candidateAnchor
							+ ") on "
							+ hostName
							+ " does not match the RemoteServer property ("
							+ existingAnchor
							+ ") on existing hosts in the pool.";
					println(cli, "FAILED!");
					println(cli, failMsg);
					failures.add(failMsg);
				}else{
					println(cli, "PASSED!");
				}
			}
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, new Object[] {
					candidateAnchor, existingAnchor,
					Boolean.valueOf(passedCheck) });
		}
		return passedCheck;
	}

	// Verify the candidate host shares storage with the existing pool hosts
	private boolean verifyStorage(VsmCLI.VsmCLI_data cli) throws VSMException {
		final String METHODNAME = "verifyStorage";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName
				+ " shares the same storage as the existing hosts in the pool. ");

		boolean passedCheck = true;
		String failMsg = "";
		// Get the storage for the current pool
		ResourceReference[] poolStorage = SystemPoolUtils
				.getStorageFromSystemPool(Services.getRCS(), candidatePool
						.getResourceReference());
		
		// A null or empty storage list fails the check, because the pool must already have
		// storage.
		if ((poolStorage != null) && (poolStorage.length != 0)) {
			boolean found = false;
			// Get the VIOS for the candidate host
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(candidateHost);
			List<ResourceInstance> hostStorage = StorageInfo.getStorageContainersForVIOS(viosMEPs);
			for (ResourceInstance stg : hostStorage) {
				String viosGUID = (String) RscUtils.getPropertyObject(stg
						.getResourceName(), stg, "GUID");
				// look for the GUID of the pool storage on the VIOS storage resources
				if (viosGUID.equals(poolStorage[0].getResourceId())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// No match 
				passedCheck = false;
				failMsg = 
					"*** " + hostName + " does not share storage with existing hosts in the pool. " + 
					"Candidate host uses storage " + hostStorage.toString() + ". " +
					"Current pool storage is " + poolStorage[0].getResourceName() + ".";
			}
		}else {
			// Pool doesn't use storage yet, but storage is required
			passedCheck = false;
			failMsg = "*** Current pool has no associated storage." +
					"  Storage is required for a system pool.";
		}
		if (passedCheck == false){
			// Did not pass storage test
			println(cli, "FAILED!");
			println(cli, failMsg);		
			failures.add(failMsg);
		}else{
			// Passed storage test
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean
					.valueOf(passedCheck));
		}
		return passedCheck;
	}

	// Verify this is not a P5 system
	private boolean verifyP5(VsmCLI.VsmCLI_data cli, String Expression) {
		final String METHODNAME = "verifyP5";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName + " is a not a Power 5 system. ");

		boolean passedCheck = true;

		// Check if the Expression property contains the lparProcCompatModes flag
		if (!Expression.contains("lparProcCompatModes")) {
			// This is a P5 system
			passedCheck = false;
			String failMsg = "*** "
					+ hostName
					+ " is a P5 system.  It cannot be included"
					+ " in a resiliant system pool. "
					+ "The Capability's Expression property "
					+ Expression
					+ " does not contain the lparProcCompatModes flag. This indicates a P5 system.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean
					.valueOf(passedCheck));
		}
		return passedCheck;
	}

	// Verify this Power system has LPM enabled
	private boolean verifyRelocatable(VsmCLI.VsmCLI_data cli, String Expression) {
		final String METHODNAME = "verifyRelocatable";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName
				+ " is configured for relocation. ");

		boolean passedCheck = true;

		// Check if the Expression property contains the mobilityActive=1 flag
		if (!Expression.contains("mobilityActive=1")) {
			// Not properly configured for LPM
			passedCheck = false;
			String failMsg = "*** "
					+ hostName
					+ " is not configured for relocation.  It cannot be included in a resiliant system pool. "
					+ "The Capability's Expression property "
					+ Expression
					+ " does not contain the mobilityActive=1 flag. This indicates non-relocatable.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);
		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean
					.valueOf(passedCheck));
		}
		return passedCheck;
	}

	// Verify this Power system is compatible for relocation
	private boolean verifyCompatible(VsmCLI.VsmCLI_data cli,
			ResourceInstance[] existingHosts, String Expression)
			throws SystemPoolException, VSMException {
		final String METHODNAME = "verifyCompatible";

		// Entry into method
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		print(cli, "Checking if " + hostName
				+ " is compatible for relocation with other hosts in the pool. ");

		boolean passedCheck = true;
		boolean found = false;

		// Get a list of procCompatModes from the existing hosts
		List<String> existingProcModes = new ArrayList<String>();
		// With no existing hosts, existingProcModes stays empty and the check below always fails.
		if (existingHosts != null && existingHosts.length > 0) {
			for (ResourceInstance host : existingHosts) {
				List<String> modes = PowerSystemPoolTool
						.getProcCompatModes(RscUtils.getMepByGuid(host
								.getResourceReference()));
				for (String procMode : modes) {
					// "default" and empty modes are never collected, so a candidate listing only
					// "default" cannot match. Duplicates across hosts are dropped.
					if (!procMode.equals("default") && !procMode.equals("")) {
						if (!existingProcModes.contains(procMode)) {
							existingProcModes.add(procMode);
						}
					}
				}
			}
		}

		// Get the list of procCompatModes for the candidateHost
		List<String> candidateModes = new ArrayList<String>();
		if (!Expression.equals("")) {
			// Split the Expression property into parms
			String Parms[] = Expression.split(",");
			for (String parm : Parms) {
				if (parm.contains("lparProcCompatModes")) {
					// Get the values associated with the lparProcCompatModes
					// flag
					String tokens[] = parm.split("=");
					candidateModes = Arrays.asList(tokens[1].split("/"));
					break;
				}
			}
		}

		// Look for at least one matching procCompatMode between
		// the candidateHost and the existingHosts
		for (String mode : candidateModes) {
			if (existingProcModes.contains(mode)) {
				found = true;
				break;
			}
		}

		// Check if a matching procCompatMode was found or not
		if (!found) {
			// Not compatible with other hosts in the the pool
			passedCheck = false;
			String failMsg = "*** "
					+ hostName
					+ " is not compatible for relocation with other hosts in the pool. "
					+ " It cannot be included in this resiliant system pool. "
					+ "The Capability's Expression property "
					+ Expression
					+ " does not contain an lparProcCompatMode matching other hosts in the pool ("
					+ existingProcModes
					+ "). This indicates incompatibility.";
			println(cli, "FAILED!");
			println(cli, failMsg);
			failures.add(failMsg);

		} else {
			println(cli, "PASSED!");
		}

		// Exit from method
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean
					.valueOf(passedCheck));
		}
		return passedCheck;
	}

	// Utility method for printing to CLI output without a new line
	private void print(VsmCLI.VsmCLI_data cli, String output) {

		// A null cli means no console, as when called from checkWorkloadRules.
		if (cli != null) {
			cli.m_stdout.print(output);
		}
	}

	// Utility method for printing to CLI output
	// with a new line
	private void println(VsmCLI.VsmCLI_data cli, String output) {

		if (cli != null) {
			cli.m_stdout.println(output);
		}
	}
}
