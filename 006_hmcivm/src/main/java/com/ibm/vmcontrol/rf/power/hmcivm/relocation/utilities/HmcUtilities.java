/*
 * Decides which managing consoles can carry a partition relocation between servers, then hands the
 * actual attach or validation to inherited helpers. Host checks and both validation paths start
 * from getHmcsSupportForFarmByCec, which follows the "controls" relation from a server to its
 * consoles and keeps only reachable consoles at version 7.3.3 or later. A console's level is
 * judged by its operating system version first and its software installation version as a
 * fallback, each matched against a regular expression and then compared number by number. Both
 * validation paths prefer a console that manages both source and target server. Only otherwise do
 * they pair two different consoles that both reach 7.3.4, with SSH keys exchanged between them.
 * Shared state is limited to the static logger and string constants.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.updates.util.MesUtilities;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparmigrCmdCaller;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains HMC specific logic in relocation.
 */
public class HmcUtilities extends PowerUtilities{

	/**
	 * Returns a fixed legal notice string; nothing in this class reads it.
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	/**
	 * Class name given to the logging calls so trace records name this class and the current
	 * method.
	 */
	private static String CLASS_NAME = HmcUtilities.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME),"Power");
	/**
	 * Resource type used both to find the consoles related to a server and to build a reference to
	 * one console.
	 */
	public static final String RESOURCE_TYPE_HMC = "HardwareManagementConsole";
	/**
	 * Name of the software installation record whose Version property is read as a console's
	 * software version.
	 */
	public static final String PROP_VALUE_SOFTWARE_INSTALLATION_NAME_HMC = "HMC";
	/**
	 * Prefixes shared by the trace messages below.
	 */
	public static final String RESULT_IS = "result is ";
	public static final String SOURCE_HMC = "Source HMC: ";
	public static final String TARGET_HMC = ". Target HMC: ";
	
	/**
	 * Accepts software versions such as V7R3.3.0M0: V and digits, R and digits, one or more
	 * dot-and-digits groups, then any number of M-and-digits groups; splitVrm relies on this
	 * shape.
	 */
	private static final String SOFTWARE_INSTALLATION_VERSION_REGEX = "^V[0-9]+R[0-9]+(\\.[0-9]+)+(M[0-9]+)*$";
	/**
	 * Thresholds in software form: 7.3.3 admits a console to the farm, 7.3.4 allows relocation
	 * across two consoles, and 7.3.5 enables the multiple-partition capability query.
	 */
	private static final String SOFTWARE_INSTALLATION_VERSION_7330 = "V7R3.3.0M0";
	private static final String SOFTWARE_INSTALLATION_VERSION_7340 = "V7R3.4.0M0";
	private static final String SOFTWARE_INSTALLATION_VERSION_7350 = "V7R3.5.0M0";
	
	/**
	 * Accepts operating system versions of at least four dot-separated numbers, such as 7.3.3.0.0;
	 * a three-number value like 7.3.3 fails, which makes the comparison report -2.
	 */
	private static final String OPERATING_SYSTEM_VERSION_REGEX = "^[0-9]+(\\.[0-9]+){3,}$";
	/**
	 * The same three thresholds in operating system form.
	 */
	private static final String OPERATING_SYSTEM_VERSION_7330 = "7.3.3.0.0";
	private static final String OPERATING_SYSTEM_VERSION_7340 = "7.3.4.0.0";
	private static final String OPERATING_SYSTEM_VERSION_7350 = "7.3.5.0.0";

	/**
	 * Fixed identifier of the resource-manager farm type this implementation serves.
	 */
	@Override
	public String getFarmType(){
		return "com.ibm.director.vsm.hmc.rmfarm";
	}
	
	/**
	 * Check whether a host is valid: it is valid when at least one available HMC
	 * that manages this CEC has an operating system or software installation
	 * version of 7.3.3 or higher.
	 */
	@Override
	public boolean isHostValid(long host) {
		String methodName = "isHostValid(long)";
		logger.entering(CLASS_NAME, methodName, new Long(host));		
		// An oid that resolves to no Server instance makes the host invalid without any console
		// lookup.
		ResourceInstance hostInstance = Toolkits.getResourceInstanceByOid(host, "Server");
		if (null == hostInstance) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "get resource instance from oid failed");
			logger.exiting(CLASS_NAME, methodName);
			return false;
		}
		
		// A null result (lookup failure) and an empty list (no qualifying console) both lead to
		// false; one qualifying console is enough.
		List<ResourceInstance> hmcInstances = getHmcsSupportForFarmByCec(Toolkits.getGuid(hostInstance));
		if(null != hmcInstances && hmcInstances.size() >= 1){
			logger.logp(Level.FINEST, CLASS_NAME,methodName,"found a fit HMC");
			logger.exiting(CLASS_NAME,methodName);
			return true;
		}else {
			logger.logp(Level.FINEST, CLASS_NAME,methodName,"cannot find HMC manage this host");
			logger.exiting(CLASS_NAME,methodName);
			return false;
		}
	}
	
	/**
	 * The sample argument is ignored; validity depends only on the host.
	 */
	@Override
	public boolean isHostValid(long sample, long host) {
		return this.isHostValid(host);
	}
	
    /**
     * Return available HMC instances controlling the CEC whose version is higher or equal than 733.
     */
	public static List<ResourceInstance> getHmcsSupportForFarmByCec(String cecGuid){
		// Returns null only when the relationship lookup fails or yields null; a server whose
		// consoles are all too old or unreachable gives an empty list instead.
		String methodName = "getHmcsSupportForFarmByCec(String)";
		logger.entering(CLASS_NAME,methodName,cecGuid);
		ResourceInstance[] instances = null;
		try{
			ResourceReference reference = new ResourceReference(null, cecGuid, "Server");	
			instances = Services.getRCS().getRelatedResources(reference, "controls",
				HmcUtilities.RESOURCE_TYPE_HMC);			
		}catch (ResourceCachingException e){
			if(logger.isLoggable(Level.SEVERE)){
			    logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
		}
		if(null == instances){
			if(logger.isLoggable(Level.FINEST)){
			    logger.logp(Level.FINEST, CLASS_NAME, methodName, "No HMC ResourceInstance was found, " + cecGuid);
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		// The list keeps the order of the related-resources array, and the validation methods pick
		// the first matching pair from it.
		List<ResourceInstance> hmcInstances = new ArrayList<ResourceInstance>(0);
		for(ResourceInstance instance : instances){
			// 1.Find proper HMP
			// 2.Check if this HMP is USMI available
			if(HmcUtilities.isHmcFitForFarm(instance.getResourceId())){
				IManageableEndpoint endpoint = (IManageableEndpoint)MesUtilities.getElementForResource(instance);
				// Consoles failing the availability test are skipped and only traced.
				if(isAvailable(endpoint)){
					hmcInstances.add(instance);
					if(logger.isLoggable(Level.FINEST)){
					    logger.logp(Level.FINEST, CLASS_NAME, methodName, "Found a HMC " + Toolkits.getGuid(instance));
					}
				}else if(logger.isLoggable(Level.FINEST)){
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "This MEP is not available" + MesUtilities.getElementName(endpoint));
				}
			}
		}
		logger.exiting(CLASS_NAME,methodName);
		return hmcInstances;
	}

	/**
	 * Whether the HMC version is higher or equal than 733.
	 * 
	 * @param hmcGuid
	 * @return true if the HMC supports the farm
	 */
	private static boolean isHmcFitForFarm(String hmcGuid) {
		String methodName = "isHmcFitForFarm(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);
		
		// Uses the 7.3.3 thresholds in both version formats.
		boolean supportFarm = checkHMCVersion(hmcGuid, OPERATING_SYSTEM_VERSION_7330,
				SOFTWARE_INSTALLATION_VERSION_7330);
		
		logger.exiting(CLASS_NAME, methodName);
		return supportFarm;
	}
	
	/**
	 * Returns true when the operating system version meets osVersion or, failing that, the
	 * software installation version meets softVersion; a missing, malformed or lower OS version
	 * falls through to the software check. Example: OS 7.3.2.0.0 against 7.3.3.0.0 gives -1, so
	 * V7R3.4.0M0 is then tested against V7R3.3.0M0, gives 1, and the result is true.
	 */
	private static boolean checkHMCVersion(String hmcGuid, String osVersion, String softVersion) {
		String methodName = "checkHMCVersion(String, String, String)";
		// let's assume all parameters are valid
		String parameters = " parameters are: hmcGuid = "+hmcGuid+" osVersion = "+osVersion+" softVersion = "+ softVersion;
		logger.entering(CLASS_NAME, methodName, parameters);
		
		// Use operating system version as a criteria to judge whether HMC is
		// fit for different requirements
		String operatingSystemVersion = getHmcOperatingSystemVersion(hmcGuid);
		if (operatingSystemVersion != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"got OperaingSystem version successfully "
								+ operatingSystemVersion);
			}
			// A result of -2 (either string malformed) is below zero and also falls through to the
			// software check.
			if (compareHmcOperatingSystemVersion(operatingSystemVersion, osVersion) >= 0) {
				logger.exiting(CLASS_NAME, methodName, "return true for "+parameters);
				return true;
			}
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"got OperaingSystem version failed for "+parameters);
		}

		// Use software installation version as a criteria to judge whether HMC
		// is fit for different requirements
		String softwareInstallationVersion = getHmcSoftwareInstallationVersion(hmcGuid);
		if (softwareInstallationVersion != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"got OperaingSystem version failed, but got SoftwareInstallation version successfully "
										+ softwareInstallationVersion);
			}
			if (compareHmcSoftwareInstallationVersion(
					softwareInstallationVersion, softVersion) >= 0) {
				logger.exiting(CLASS_NAME, methodName, "return true for "+parameters);
				return true;
			}
		} else {
			logger.logp(
					Level.FINEST,
					CLASS_NAME,
					methodName,
					"got SoftwareInstallation version failed for "+parameters);
		}

		// Reached when neither source gives a version at or above its threshold.
		logger.exiting(CLASS_NAME, methodName, "return false for "+parameters);
		return false;
	}

	/**
	 * Whether the HMC version is higher or equal than 734
	 * 
	 * @param hmcGuid
	 * @return true if the HMC supports relocation across HMCs
	 */
	private static boolean isHmcFitForRelocationCrossHmc(String hmcGuid) {
		// Same two-step test as checkHMCVersion, fixed to the 7.3.4 thresholds: operating system
		// version first, software version as fallback.
		String methodName = "isHmcFitForRelocationCrossHmc(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);

		// Use operating system version as a criteria to judge whether HMC is
		// fit for relocation cross HMC
		String operatingSystemVersion = getHmcOperatingSystemVersion(hmcGuid);
		if (operatingSystemVersion != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"got OperaingSystem version successfully "
										+ operatingSystemVersion);
			}
			// Example: 7.3.4.0.0 against 7.3.4.0.0 compares to 0, so a console at exactly 7.3.4
			// qualifies.
			if (compareHmcOperatingSystemVersion(operatingSystemVersion, OPERATING_SYSTEM_VERSION_7340) >= 0) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, RESULT_IS + true);
				logger.exiting(CLASS_NAME, methodName);
				return true;
			}
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"got OperaingSystem version failed ");
		}

		// Use software installation version as a criteria to judge whether HMC
		// is fit for relocation cross HMC
		String softwareInstallationVersion = getHmcSoftwareInstallationVersion(hmcGuid);
		if (softwareInstallationVersion != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"got OperaingSystem version failed, but got SoftwareInstallation version successfully "
										+ softwareInstallationVersion);
			}
			if (compareHmcSoftwareInstallationVersion(
					softwareInstallationVersion, SOFTWARE_INSTALLATION_VERSION_7340) >= 0) {
				logger.exiting(CLASS_NAME, methodName);
				logger.logp(Level.FINEST, CLASS_NAME, methodName, RESULT_IS + true);
				return true;
			}
		} else {
			logger.logp(
					Level.FINEST,
					CLASS_NAME,
					methodName,
					"got SoftwareInstallation version failed ");
		}

		logger.exiting(CLASS_NAME, methodName);
		return false;
	}

	/**
	 * Reads the Version property from the records returned for the software installation name;
	 * returns null when there are none.
	 */
	public static String getHmcSoftwareInstallationVersion(String hmcGuid) {
		String methodName = "getHmcSoftwareInstallationVersion(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);

		String version = null;
		ResourceInstance[] instances = getSoftwareInstallationByName(hmcGuid, PROP_VALUE_SOFTWARE_INSTALLATION_NAME_HMC);
		// Only the first record is used when several are returned.
		if (instances != null && instances.length > 0) {
			version = Toolkits.getPropertyValue(instances[0],
					"Version");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"version is " + version);
			}
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"cannot find version info");
		}

		logger.exiting(CLASS_NAME, methodName);
		return version;
	}

	/**
	 * Follows the runsOn relation from the console to its OperatingSystem resource and returns
	 * OSVersion of the first one; a caching failure, a null result or an empty array all give
	 * null.
	 */
	public static String getHmcOperatingSystemVersion(String hmcGuid) {
		String methodName = "getHmcOperatingSystemVersion(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);
		String version = null;
		ResourceInstance[] instances = null;
		try {
			ResourceReference reference = new ResourceReference(null, hmcGuid,
					HmcUtilities.RESOURCE_TYPE_HMC);
			instances = Services.getRCS().getRelatedResources(reference,
					"runsOn", "OperatingSystem");
		} catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		if (null == instances) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"Cannot find OperatingSystem on HMC" + hmcGuid);
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}

		// An empty array leaves version null.
		if (instances != null && instances.length > 0) {
			version = Toolkits.getPropertyValue(instances[0],
					"OSVersion");

		}
		logger.exiting(CLASS_NAME, methodName);
		return version;
	}

	/**
	 * Compares two software versions and returns 1, 0 or -1, or -2 when either is null or
	 * malformed. Each is split into version, release and modification parts, and each part is
	 * compared by its dot-separated numbers. Example: V7R3.5.0M0 against V7R3.4.0M0 splits into 7,
	 * 3.5.0, 0 and 7, 3.4.0, 0; the version parts tie, then 5 beats 4 in the release, returning 1.
	 */
	public static int compareHmcSoftwareInstallationVersion(String left,
			String right) {
		String methodName = "compareHmcOperatingSystemVersion(String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] { left, right });
		int rc = -2;
		if (left != null
				&& isHmcSoftwareInstallationVersionFormatCorrect(left)
				&& right != null
				&& isHmcSoftwareInstallationVersionFormatCorrect(right)) {
			String[] vrmLeft = splitVrm(left);
			String[] vrmRight = splitVrm(right);

			for (int i = 0; i < vrmLeft.length; i++) {
				String[] listLeft = vrmLeft[i].split("\\.");
				String[] listRight = vrmRight[i].split("\\.");
				// Only as many numbers as the shorter part holds are compared in pairs; if those
				// tie, the part with more numbers counts as greater.
				int length = listLeft.length < listRight.length ? listLeft.length
						: listRight.length;
				for (int j = 0; j < length; j++) {
					// A number beyond int range makes Integer.parseInt throw
					// NumberFormatException, which is not caught here.
					int numLeft = Integer.parseInt(listLeft[j]);
					int numRight = Integer.parseInt(listRight[j]);
					if (numLeft != numRight) {
						rc = numLeft > numRight ? 1 : -1;
						logger.exiting(CLASS_NAME, methodName, RESULT_IS + rc);
						return rc;
					}
				}
				// A tie with unequal lengths settles the result and stops the loop, so later parts
				// are not compared.
				if (listLeft.length > listRight.length) {
					rc = 1;
					break;
				} else if (listLeft.length < listRight.length) {
					rc = -1;
					break;
				} else {
					// Full tie for this part; the loop moves on, and rc stays 0 if all three parts
					// tie.
					rc = 0;
				}
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, RESULT_IS + rc);
		}
		logger.exiting(CLASS_NAME, methodName);
		return rc;
	}

	public static int compareHmcOperatingSystemVersion(String left, String right) {
		String methodName = "compareHmcOperatingSystemVersion(String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] { left, right });
		int rc = -2;
		if (left != null && isHmcOperaingSystemVersionFormatCorrect(left)
				&& right != null
				&& isHmcOperaingSystemVersionFormatCorrect(right)) {
			String[] listLeft = left.split("\\.");
			String[] listRight = right.split("\\.");
			int length = listLeft.length < listRight.length ? listLeft.length
					: listRight.length;
			for (int j = 0; j < length; j++) {
				int numLeft = Integer.parseInt(listLeft[j]);
				int numRight = Integer.parseInt(listRight[j]);
				if (numLeft != numRight) {
					logger.exiting(CLASS_NAME, methodName);
					return numLeft > numRight ? 1 : -1;
				}
			}
			// With equal prefixes, the version with more numbers counts as greater.
			if (listLeft.length > listRight.length) {
				return 1;
			}

			if (listLeft.length < listRight.length) {
				return -1;
			}
			rc = 0;
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, RESULT_IS + rc);
		}
		logger.exiting(CLASS_NAME, methodName);
		return rc;
	}

	/**
	 * Regular expression test whether the version is with expected format.
	 * 
	 * @param version
	 * @return true-correct format false-error format
	 */
	public static boolean isHmcSoftwareInstallationVersionFormatCorrect(
			String version) {
		String methodName = "isHmcSoftwareInstallationVersionFormatCorrect(String)";
		logger.entering(CLASS_NAME, methodName);
		// A null version is reported as malformed rather than throwing.
		boolean correct = version != null ? version.matches(SOFTWARE_INSTALLATION_VERSION_REGEX) : false;
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					RESULT_IS + correct);
		}
		logger.exiting(CLASS_NAME, methodName);
		return correct;
	}

	/**
	 * Regular expression test whether the version is with expected format.
	 * 
	 * @param version
	 * @return true-correct format false-error format
	 */
	public static boolean isHmcOperaingSystemVersionFormatCorrect(String version) {
		String methodName = "isHmcOperaingSystemVersionFormatCorrect(String)";
		logger.entering(CLASS_NAME, methodName);
		boolean correct = version != null ? version.matches(OPERATING_SYSTEM_VERSION_REGEX) : false;
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					RESULT_IS + correct);
		}
		logger.exiting(CLASS_NAME, methodName);
		return correct;
	}
	
	/**
	 * Split the string to version-release-modifizer string array
	 * 
	 * @param version
	 * @return the array of version-release-modifizer
	 */
	private static String[] splitVrm(String version) {
		// Callers pass only strings that matched SOFTWARE_INSTALLATION_VERSION_REGEX, so the split
		// yields an empty leading element and the pieces read below exist.
		String[] vrm = new String[3];
		// if there's no modifizer
		if (version.indexOf('M') == -1) {
			// for example: V7R1.4.0.1
			String[] temp = version.split("V|R");
			vrm[0] = new String(temp[1]);
			int tag = temp[2].lastIndexOf('.');
			vrm[1] = new String(temp[2].substring(0, tag));
			vrm[2] = new String(temp[2].substring(tag + 1));
		} else {
			// for example: V7R1.3.4.0M20
			String[] temp = version.split("V|R|M");
			vrm[0] = new String(temp[1]);
			vrm[1] = new String(temp[2]);
			vrm[2] = new String(temp[3]);
		}
		return vrm;
	}

	/**
	 * 
	 * Attach LUNs for validating the relocation to the target host.
	 * @param sourceLpar
	 * @param targetHost
	 * @param context
	 * @return the disk groups, or null if no fit HMC was found
	 *  
	 */
	@Override
	public PartitionDiskGroups attachLUNsForValidation(long sourceLpar, long targetHost, IActivationContext context) throws PowerRelocationManagerException {
		String methodName = "attachAndValidateLUNs";
		logger.entering( CLASS_NAME, methodName, new Object[]{new Long(sourceLpar), new Long(targetHost)});
		
		PartitionDiskGroups allLUNs = null;
		
		// Resolves the partition and then its host server through getCecByLpar; any failed lookup
		// returns null before consoles are consulted.
		ResourceInstance sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLpar, "Server");

		ResourceInstance sourceHostInstance = null;
		ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost, "Server");
		long sourceHostOid = 0;
		if(null != sourceLparInstance ){
			sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
			if(null != sourceHostInstance){
				sourceHostOid = Toolkits.getOid(sourceHostInstance);
			}else{
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
				logger.exiting(CLASS_NAME, methodName);
				return allLUNs;
			}
		}else{
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
			logger.exiting(CLASS_NAME, methodName);
			return allLUNs;
		}
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHostOid and targetHost are " + sourceHostOid + " and " + targetHost );
		}
		List<ResourceInstance> sourceHmcs = null;
		List<ResourceInstance> targetHmcs = null;
		if(null != sourceHostInstance && null != targetHostInstance){
			sourceHmcs = getHmcsSupportForFarmByCec(Toolkits.getGuid(sourceHostInstance));
			targetHmcs = getHmcsSupportForFarmByCec(Toolkits.getGuid(targetHostInstance));
		}else{
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "cannot find host instances.");
			logger.exiting(CLASS_NAME, methodName);
			return allLUNs;
		}
		
		
		// An empty list passes this check; both loops below then do nothing and the method returns
		// null at the end.
		if(null == sourceHmcs || null == targetHmcs){
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "cannot find hmcs.");
			logger.exiting(CLASS_NAME, methodName);
			return allLUNs;
		}
		
		// These values are only traced; the attach calls below do not receive them.
		String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
		String targetMtms = PowerUtilities.getMtms(targetHostInstance);
		String lparKeyName = sourceLparInstance.getResourceName();
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "sourceMtms: "+sourceMtms);	
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "targetMtms: "+targetMtms);
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "lparKeyName: "+lparKeyName);
		}
		
		// Give the highest priority to local relocation
		for(ResourceInstance sourceHmc : sourceHmcs){
			// The first console id present in both lists selects the local path and returns at
			// once, passing the source host oid found above to the inherited attach.
			if(HmcUtilities.isHmcFitForFarm(Toolkits.getGuid(sourceHmc))){
				for(ResourceInstance targetHmc : targetHmcs){
					long sourceOid = Toolkits.getOid(sourceHmc);
					long targetOid = Toolkits.getOid(targetHmc);
					if(logger.isLoggable(Level.FINEST)){
						logger.logp(Level.FINEST, CLASS_NAME, methodName, SOURCE_HMC + sourceOid + TARGET_HMC + targetOid);
					}
					if(sourceOid == targetOid){
						allLUNs = PowerUtilities.attachLUNsForValidation(sourceLpar, targetHost, sourceHostOid, context);						
						return allLUNs;
					}
				}
			}
		}
		
		// If local relocation cannot be found, try cross HMC
		for(ResourceInstance sourceHmc : sourceHmcs){
			// Both consoles must reach 7.3.4. The first pair with different ids gets SSH keys
			// exchanged before the attach, and an exchange failure propagates as
			// PowerRelocationManagerException without attaching.
			if(HmcUtilities.isHmcFitForRelocationCrossHmc(Toolkits.getGuid(sourceHmc))){
				for(ResourceInstance targetHmc : targetHmcs){
					if(HmcUtilities.isHmcFitForRelocationCrossHmc(Toolkits.getGuid(targetHmc))){
						long sourceOid = Toolkits.getOid(sourceHmc);
						long targetOid = Toolkits.getOid(targetHmc);
						if(logger.isLoggable(Level.FINEST)){
							logger.logp(Level.FINEST, CLASS_NAME, methodName, SOURCE_HMC + sourceOid + TARGET_HMC + targetOid);
						}
						if(sourceOid != targetOid){
							// Copying the SSH keys between two HMC
							exchangeSshKey(sourceHmc, targetHmc);
							allLUNs = PowerUtilities.attachLUNsForValidation(sourceLpar, targetHost, sourceHostOid, context);
							return allLUNs;
						}
					}
				}
			}
		}
		// No usable console pair gives null, the same result as the lookup failures above.
		logger.exiting(CLASS_NAME, methodName);
		return null;
	}

	@Override
	public boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLpars, long targetHost, IActivationContext context) throws RelocationDataException {
		
		String methodName = "validateMultipleLparMobilityOnSingleCEC(long[], long)";
		// Only the first partition locates the source host and its consoles, and an empty array
		// throws ArrayIndexOutOfBoundsException here; the full array is later passed to
		// doValidateLparsOnCec.
		long sourceLpar = sourceLpars[0];
		logger.entering( CLASS_NAME, methodName, new Object[]{new Long(sourceLpar), new Long(targetHost)});
		
		boolean valid = false;
		
		ResourceInstance sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLpar, "Server");
		
		ResourceInstance sourceHostInstance = null;
		ResourceInstance targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost, "Server");
		long sourceHost = 0;
		if(null != sourceLparInstance){
			sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
			if(null != sourceHostInstance){
				sourceHost = Toolkits.getOid(sourceHostInstance);
			}else{
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
				logger.exiting(CLASS_NAME, methodName);
				return valid;
			}
		}else{
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
			logger.exiting(CLASS_NAME, methodName);
			return valid;
		}
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHost and targetHost are " + sourceHost + " and " + targetHost );
		}
		List<ResourceInstance> sourceHmcs = null;
		List<ResourceInstance> targetHmcs = null;
		if(null != sourceHostInstance && null != targetHostInstance){
			sourceHmcs = getHmcsSupportForFarmByCec(Toolkits.getGuid(sourceHostInstance));
			targetHmcs = getHmcsSupportForFarmByCec(Toolkits.getGuid(targetHostInstance));
		}else{
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "cannot find host instances.");
			logger.exiting(CLASS_NAME, methodName);
			return valid;
		}
		
		
		// Empty lists pass this check; both searches then find nothing and the method returns
		// false at the end.
		if(null == sourceHmcs || null == targetHmcs){
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "cannot find hmcs.");
			logger.exiting(CLASS_NAME, methodName);
			return valid;
		}
		
		String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
		String targetMtms = PowerUtilities.getMtms(targetHostInstance);
		String lparKeyName = sourceLparInstance.getResourceName();
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "sourceMtms: "+sourceMtms);	
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "targetMtms: "+targetMtms);
			logger.logp(Level.FINEST,CLASS_NAME, methodName, "lparKeyName: "+lparKeyName);
		}
		
		
		// On the local path the target address and credentials stay null and doExchangeKeys stays
		// false; only the cross-console path fills them.
		String ipaddr = null;
		String userId = null;
		String password = null;
		boolean doExchangeKeys = false;
		boolean doValidation = false;
		long sourceOid = -1;
		ResourceInstance sourceHmcRi = null;
		
		// Local search stops at the first console present in both lists and records it as
		// sourceHmcRi.
		for(ResourceInstance sourceHmc : sourceHmcs){
			if(HmcUtilities.isHmcFitForFarm(Toolkits.getGuid(sourceHmc))){
				for(ResourceInstance targetHmc : targetHmcs){
					sourceOid = Toolkits.getOid(sourceHmc);
					long targetOid = Toolkits.getOid(targetHmc);
					if(logger.isLoggable(Level.FINEST)){
						logger.logp(Level.FINEST, CLASS_NAME, methodName, SOURCE_HMC + sourceOid + TARGET_HMC + targetOid);
					}
					if(sourceOid == targetOid){
						sourceHmcRi = sourceHmc;
						doValidation = true;
						break;
					}
				}
				
				if(doValidation){
					break;
				}
			}
		}
		if(!doValidation){
			// The cross-console search has no break, so every qualifying pair is visited and the
			// last pair with different ids decides sourceHmcRi and the target address and
			// credentials.
			for(ResourceInstance sourceHmc : sourceHmcs){
				if(HmcUtilities.isHmcFitForRelocationCrossHmc(Toolkits.getGuid(sourceHmc))){
					for(ResourceInstance targetHmc : targetHmcs){
						if(HmcUtilities.isHmcFitForRelocationCrossHmc(Toolkits.getGuid(targetHmc))){
							sourceOid = Toolkits.getOid(sourceHmc);
							long targetOid = Toolkits.getOid(targetHmc);
							if(logger.isLoggable(Level.FINEST)){
								logger.logp(Level.FINEST, CLASS_NAME, methodName, SOURCE_HMC + sourceOid + TARGET_HMC + targetOid);
							}
							if(sourceOid != targetOid){
								sourceHmcRi = sourceHmc;
								doValidation = true;
								// The target console's access info supplies its IP, user name and
								// password; they go to doValidateLparsOnCec, and no key exchange
								// is run here.
								String accessinfo = PowerUtilities.getSshAccessInfo(Toolkits.getGuid(targetHmc));
								ipaddr = getIpByAccessInfo(accessinfo);
								IRemoteSessionService remoteSessionService = Services.getRemSessionService();
								userId = remoteSessionService.getUsername(accessinfo);
								password = new String (getPassword(accessinfo));
								doExchangeKeys = true;
							}
						}
					}
				}
			}
		}
		
		if(doValidation){
			
			// Now determine if server supports multiple lpar validation.
			
						
			boolean supportMultipleValidation = false;
			
			// The capability is only queried when the chosen source console reaches 7.3.5 by
			// either version source; otherwise supportMultipleValidation stays false.
			String guid = Toolkits.getGuid(sourceHmcRi);
			supportMultipleValidation = checkHMCVersion(guid, OPERATING_SYSTEM_VERSION_7350, SOFTWARE_INSTALLATION_VERSION_7350);
			
			if (supportMultipleValidation){
				SSHAuthHandle auth = null;
				try{
					// Opens a command session on the source console, pointed at the target
					// server's formatted MTMS, to ask whether that server can validate several
					// partitions at once.
					IManageableEndpoint platformMgr = RscUtils.getMepByGuid(sourceHmcRi.getResourceReference());
					auth = Utils.getAuthHandle(platformMgr, Activator.getBundleContext(), null);
					auth.setHMC(MEUtils.isHMCMep(platformMgr));
					auth.setMtms(PowerUtilities.formatMtms(targetMtms));
					LslparmigrCmdCaller caller = new LslparmigrCmdCaller(auth);
					String[] formatParms = new String[]{"multiple_lpar_validate_capable"};
					List cmdResult = caller.getSystemInfo(formatParms);
					// A non-zero exit goes through handleCLIErrorRC with code 221. If that throws,
					// the method returns false and the finally block still releases the session;
					// if it returns normally, the output is parsed anyway.
					if (0 != caller.getExitValue()) {
						try {
							Utils.handleCLIErrorRC(caller.toString(), cmdResult, 221L);
						} catch (VSMException ex) {
							ex.setRC(1);
							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(Level.WARNING, CLASS_NAME, methodName, ex.getLocalizedMessage());
							}	
							logger.exiting(CLASS_NAME, methodName);	
							return valid;
						}
					}
					// No rows means no capability. Otherwise only the first row's
					// multiple_lpar_validate_capable value is read, and exactly 1 counts as
					// capable; a missing value makes Integer.parseInt throw NumberFormatException,
					// which the catch below does not handle.
					if (cmdResult.size() <= 0){
						supportMultipleValidation = false;
					}else{
						Hashtable data = (Hashtable) cmdResult.get(0);
						int capable = Integer.parseInt((String)data.get("multiple_lpar_validate_capable"));
						supportMultipleValidation = capable == 1;
					}
					
				}catch(VSMException e){
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, "Exception occurred", e);
					logger.exiting(CLASS_NAME, methodName);	
					return valid;					
				}
				finally{
					// Runs on every exit once a handle was obtained, including the early return
					// above.
					if (auth != null){
						Utils.releaseConnection(auth);
					}
				}
			}
			// All partitions, both hosts, the chosen source console, the target credentials, the
			// exchange flag and the capability flag pass to the inherited validation, whose result
			// is returned directly.
			return doValidateLparsOnCec(sourceHmcRi, sourceHostInstance, sourceLpars, targetHostInstance, 
					ipaddr, userId, password, doExchangeKeys, supportMultipleValidation, context);
		}
		// No qualifying console pair gives false.
		logger.exiting(CLASS_NAME, methodName);
		return valid;
	}
	
	/**
	 * @param source
	 * @param target
	 * @throws PowerRelocationManagerException
	 */
	@Override
	public void exchangeSshKey(ResourceInstance source, ResourceInstance target) throws PowerRelocationManagerException{
		// Keys are only pushed when isSshKeyExchanged reports them missing, so repeated
		// relocations between the same pair skip the remote command.
		String sourceInfo = PowerUtilities.getSshAccessInfo(Toolkits.getGuid(source));
		String targetInfo = PowerUtilities.getSshAccessInfo(Toolkits.getGuid(target));
		if(!isSshKeyExchanged(sourceInfo, targetInfo)){
		   exchangeSshKey(sourceInfo, targetInfo);
		}
	}

	
	/**
	 * @param source
	 * @param target
	 * @throws PowerRelocationManagerException
	 */
	private static void exchangeSshKey(String source, String target) throws PowerRelocationManagerException {
		// Runs mkmigrkeys on the source console so it can reach the target console by IP, using
		// the target's user name and password and RSA keys. A missing remote session service or a
		// null session means nothing runs and no error is raised.
		String methodName = "exchangeHmcKey(String,String)";
		logger.entering(CLASS_NAME,methodName);
		IRemoteSessionService remoteSessionService = Services.getRemSessionService();
		String targetIp = null;
		String userNameTarget = null;
			

		IRemoteSession sourceRemoteSession= null;
		ProgramOutput output = null;
		
		if (remoteSessionService == null){
			logger.logp(Level.FINEST, CLASS_NAME, methodName,"Can not get RemoteSessionService!");
			logger.exiting(CLASS_NAME, methodName); 
		} else{
            try{				
			    targetIp = PowerUtilities.getIpByAccessInfo(target);
				logger.logp(Level.FINEST, CLASS_NAME, methodName, targetIp);
				
			    userNameTarget = remoteSessionService.getUsername(target);
				logger.logp(Level.FINEST, CLASS_NAME, methodName, userNameTarget);			
				
				String passWordTarget = new String(getPassword(target));
				
				sourceRemoteSession = remoteSessionService.getSession(source);				
				if (sourceRemoteSession != null) {
					StringBuffer buffer = new StringBuffer();
					buffer.append("mkmigrkeys --ip ");
					buffer.append(targetIp);
					buffer.append(" -u ");
					buffer.append(userNameTarget);
					buffer.append(" --passwd ");
					buffer.append(passWordTarget);
					buffer.append(" -t rsa");
					String command = new String(buffer);
					// the password is masked in the logged command
					logger.logp(Level.FINEST, CLASS_NAME, methodName,
							"mkmigrkeys --ip " + targetIp + " -u " + userNameTarget + " --passwd ******** -t rsa");
					// The return code is only logged; a non-zero exit does not raise an exception.
					output = sourceRemoteSession.run(command);
					logger.logp(Level.FINEST, CLASS_NAME, methodName, output.getStdout());
					logger.logp(Level.FINEST, CLASS_NAME, methodName, output.getStderr());
					logger.logp(Level.FINEST, CLASS_NAME, methodName, Integer.toString(output.getReturnCode()));
				}}
			catch (Exception e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
				}
				logger.exiting(CLASS_NAME, methodName); 
				throw new PowerRelocationManagerException(Toolkits.loadMessage("661E", null, "Unknown error occurred during exchange SSH key between two hosts."));
			}
		}
        logger.exiting(CLASS_NAME, methodName); 
	}


    /** The form without an activation context. */
    @Override
    public boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLpars, long targetHost)
            throws RelocationDataException {
        // Delegates with a null activation context.
        return validateMultipleLparMobilityOnSingleCEC(sourceLpars, targetHost, null);
    }
}
