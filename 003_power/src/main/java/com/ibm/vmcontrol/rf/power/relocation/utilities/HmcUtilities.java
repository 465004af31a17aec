/*
 * Picks the Hardware Management Consoles (HMCs) that control a given CEC and uses them to decide
 * whether an LPAR can move to another host. Each HMC must pass a version check. Its operating
 * system version is tried first and its software installation version second, and each is compared
 * numerically against a threshold: 7.3.3 for farm use, 7.3.4 for cross-HMC relocation and 7.3.5
 * for multiple-LPAR validation. generateTask and validateMultipleLparMobilityOnSingleCEC both find
 * the source CEC from the LPAR and list the qualifying HMCs on both CECs. They prefer one HMC that
 * manages both CECs before trying a pair of different HMCs, whose SSH keys are exchanged by
 * running mkmigrkeys on the source HMC. Apart from constants the class keeps no state of its own;
 * resource lookups go through the caching service reached from Activator.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparmigrCmdCaller;
import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.updates.util.MesUtilities;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

public class HmcUtilities extends PowerUtilities {

	private final static String CLASS_NAME = HmcUtilities.class.getName();
	
	/**
	 * Resource type used both as the target type of the "controls" query from a Server and as the
	 * type of the reference built from an HMC guid.
	 */
	public final static String RESOURCE_TYPE_HMC = "HardwareManagementConsole";
	
	/**
	 * Name passed to getSoftwareInstallationByName to find the HMC's software installation record,
	 * whose Version property is then read.
	 */
	public final static String PROP_VALUE_SOFTWARE_INSTALLATION_NAME_HMC = "HMC";	
	/**
	 * Accepts V, digits, R, digits, one or more dot-digit groups and optional M-digit groups, e.g.
	 * V7R3.3.0M0 or V7R3.3.0.0. A string that fails makes the comparison return -2, which every
	 * caller here treats as below the threshold.
	 */
	private final static String SOFTWARE_INSTALLATION_VERSION_REGEX  = "^V[0-9]+R[0-9]+(\\.[0-9]+)+(M[0-9]+)*$";
	/**
	 * Software installation thresholds: 7330 gates farm use, 7340 gates cross-HMC relocation and
	 * 7350 gates multiple-LPAR validation.
	 */
	private final static String SOFTWARE_INSTALLATION_VERSION_7330 = "V7R3.3.0M0";
	private final static String SOFTWARE_INSTALLATION_VERSION_7340 = "V7R3.4.0M0";
	private final static String SOFTWARE_INSTALLATION_VERSION_7350 = "V7R3.5.0M0";

	/**
	 * Needs at least four dot-separated numeric groups, so 7.3.3.0.0 passes and 7.3.3 fails.
	 */
	private final static String OPERATING_SYSTEM_VERSION_REGEX  = "^[0-9]+(\\.[0-9]+){3,}$";
	/**
	 * Operating system thresholds, paired one to one with the software installation thresholds
	 * above and used with the same meaning.
	 */
	private final static String OPERATING_SYSTEM_VERSION_7330 = "7.3.3.0.0";
	private final static String OPERATING_SYSTEM_VERSION_7340 = "7.3.4.0.0";
	private final static String OPERATING_SYSTEM_VERSION_7350 = "7.3.5.0.0";

	/**
	 * Fixed identifier of the farm type handled by this HMC implementation.
	 */
	@Override
	public String getFarmType() {
		return "com.ibm.director.vsm.hmc.rmfarm";
	}
	
	/**
	 * A host is valid when at least one available HMC that supports farms controls it.
	 */
	@Override
	public boolean isHostValid(long sourceHost) {
		// The oid is looked up as a Server resource. A missing resource and a null or empty HMC
		// list both give false, so the host counts only when getHmcsSupportForFarmByCec keeps at
		// least one HMC.
		final String methodName = "isHostValid(long)";
		logger.entering(CLASS_NAME, methodName, sourceHost);
		ResourceInstance sourceHostInstance = Toolkits.getResourceInstanceByOid(sourceHost, "Server");
	    if (null == sourceHostInstance) {
	    	logger.logp(Level.FINEST, CLASS_NAME, methodName, "get resource instance from oid failed");
			logger.exiting(CLASS_NAME, methodName);
	    	return false;
	    }

	    List<ResourceInstance> instances = getHmcsSupportForFarmByCec(Toolkits.getGuid(sourceHostInstance));
	    if (instances == null || instances.size() < 1) {
	    	logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find HMC manage this host");
			logger.exiting(CLASS_NAME, methodName);
	    	return false;
	    }
	    
	    logger.logp(Level.FINEST, CLASS_NAME, methodName, "found a fit HMC");
		logger.exiting(CLASS_NAME, methodName);
	    return true;
	}

	/**
	 * The source LPAR is not consulted; validity depends only on the target host having a
	 * qualifying HMC.
	 */
	@Override
	public boolean isHostValid(long sourceLpar, long targetHost) {		
	    return isHostValid(targetHost);
	}

	/**
	 * Get the HMCs controlling the CEC,
	 * The MEP must be available, and
	 * The HMC is of a version that can support farms.
	 */
    public static List<ResourceInstance> getHmcsSupportForFarmByCec(String sourceHostGuid) {
    	// Returns null when the "controls" query throws ResourceCachingException or returns null.
    	// It returns an empty list when HMCs exist but none pass. Callers such as generateTask
    	// treat only null as failure, so an empty list just leaves their loops without a match.
    	// Each kept HMC must pass the 7.3.3 version check and have an available manageable
    	// endpoint.
    	final String methodName = "getHmcsSupportForFarmByCec(String)";
    	logger.entering(CLASS_NAME, methodName, sourceHostGuid);
    	
    	ResourceInstance[] instances = null;
		try {
            ResourceReference rr = new ResourceReference(null, sourceHostGuid, "Server");
            Activator activator = Activator.getDefault();
    		instances = activator.getRCS().getRelatedResources(rr, "controls", RESOURCE_TYPE_HMC);
		} catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
		}
		
		if(null == instances) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "No HMC ResourceInstance was found, " + sourceHostGuid);
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
    	
		List<ResourceInstance> hmcList = new ArrayList<ResourceInstance>(0);
		for(ResourceInstance hmcInstance : instances) {
			if(isHmcFitForFarm(hmcInstance.getResourceId())) {
				// The endpoint behind the HMC resource is looked up only after the version test
				// passes; an unavailable one is logged and skipped.
				IManageableEndpoint mep = (IManageableEndpoint)MesUtilities.getElementForResource(hmcInstance);
				if (isAvailable(mep)) {					
					hmcList.add(hmcInstance);
				
		    		if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "Found a HMC " + Toolkits.getGuid(hmcInstance));
					}
				} else {
		    		if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "This MEP is not available" + MesUtilities.getElementName(mep));
					}
				}
			}
		}
		
    	logger.exiting(CLASS_NAME, methodName);
		return hmcList;
    }

    /**
     * The HMC is of a version that can support farms.
     */
    private static boolean isHmcFitForFarm(String hmcGuid) {
		// Uses the lowest threshold pair, 7.3.3.0.0 or V7R3.3.0M0, so an HMC kept here may still
		// fail the 7.3.4 cross-HMC check.
		final String methodName = "isHmcFitForFarm(String)";
    	logger.entering(CLASS_NAME, methodName, hmcGuid);
    	boolean result = checkHMCVersion(hmcGuid, OPERATING_SYSTEM_VERSION_7330, SOFTWARE_INSTALLATION_VERSION_7330);
    	logger.exiting(CLASS_NAME, methodName);
    	return result;
    }
    
    /**
     * Returns true when either version source meets its threshold. The operating system version is
     * tried first, and when it is missing or too low the code still falls through to the software
     * installation version. Example with the 7.3.3 pair: OS 7.3.2.0.0 compares -1, then software
     * V7R3.3.0M0 compares 0, which is >= 0, so the result is true.
     */
    private static boolean checkHMCVersion(String hmcGuid, String operatingSystemVersion, String softwareInstallationVersion) {
		final String methodName = "isHmcFitForFarm(String)";
    	logger.entering(CLASS_NAME, methodName, hmcGuid);
    	
    	// Try the 7.3.X.X first.
    	String hmcOperatingSystemVersion = getHmcOperatingSystemVersion(hmcGuid);
    	if (hmcOperatingSystemVersion != null) {
	    	if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version successfully " + hmcOperatingSystemVersion);
	    	}
        	// The test is >= 0, so an HMC exactly at the threshold passes, while the -2 returned
        	// for a malformed version fails here like an older one.
        	if (compareHmcOperatingSystemVersion(hmcOperatingSystemVersion, operatingSystemVersion) >= 0) {
        		logger.exiting(CLASS_NAME, methodName);
        		return true;
        	}
    	} else {
        	logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version failed ");
    	}
    	
		// Try the V7R3.X.X.X.
    	String hmcSoftwareInstallationVersion = getHmcSoftwareInstallationVersion(hmcGuid);    	
    	if (hmcSoftwareInstallationVersion != null) {
	    	if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version failed, but got SoftwareInstallation version successfully " + hmcSoftwareInstallationVersion);
	    	}
	    	if (compareHmcSoftwareInstallationVersion(hmcSoftwareInstallationVersion, softwareInstallationVersion) >= 0) {
	    		logger.exiting(CLASS_NAME, methodName);
	    		return true;
	    	}
    	} else {
        	logger.logp(Level.FINEST, CLASS_NAME, methodName, "got SoftwareInstallation version failed ");

    	}	    	
    	logger.exiting(CLASS_NAME, methodName);
    	return false;
    }
    	
    
    /**
     * The source or target HMC is of a version that can support Relocation.
     */
    private static boolean isHmcFitForRelocationCrossHmc(String hmcGuid) {
		// Same two-step check as checkHMCVersion, fixed to the 7.3.4.0.0 and V7R3.4.0M0
		// thresholds; both HMCs of a cross-HMC pair must pass it.
		final String methodName = "isHmcFitForRelocationCrossHmc(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);
    	// Try the 7.3.X.X first.
    	String hmcOperatingSystemVersion = getHmcOperatingSystemVersion(hmcGuid);
    	if (hmcOperatingSystemVersion != null) {
	    	if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version successfully " + hmcOperatingSystemVersion);
	    	}
        	if (compareHmcOperatingSystemVersion(hmcOperatingSystemVersion, OPERATING_SYSTEM_VERSION_7340) >= 0) {
        		logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is true");
        		logger.exiting(CLASS_NAME, methodName);
        		return true;
        	}
    	} else {
        	logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version failed ");
    	}
    	// Try the V7R3.X.X.
    	String hmcSoftwareInstallationVersion = getHmcSoftwareInstallationVersion(hmcGuid);    	
    	if (hmcSoftwareInstallationVersion != null) {
	    	if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "got OperaingSystem version failed, but got SoftwareInstallation version successfully " + hmcSoftwareInstallationVersion);
	    	}
	    	if (compareHmcSoftwareInstallationVersion(hmcSoftwareInstallationVersion, SOFTWARE_INSTALLATION_VERSION_7340) >= 0) {
	    		logger.exiting(CLASS_NAME, methodName);
	    		logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is true");
	    		return true;
	    	}
    	} else {
        	logger.logp(Level.FINEST, CLASS_NAME, methodName, "got SoftwareInstallation version failed ");
    	}	    	
    	logger.exiting(CLASS_NAME, methodName);
    	return false;
    }
    
    /**
     * Reads the Version property of the first software installation named HMC, or returns null
     * when no such record exists.
     */
    public static String getHmcSoftwareInstallationVersion(String hmcGuid) {		
    	final String methodName = "getHmcSoftwareInstallationVersion(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);
		String version = null;
    	ResourceInstance instance[] = getSoftwareInstallationByName(hmcGuid, PROP_VALUE_SOFTWARE_INSTALLATION_NAME_HMC);
		if (instance != null && instance.length > 0) {
			version =  Toolkits.getPropertyValue(instance[0], "Version");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "version is " + version);
			}
			logger.exiting(CLASS_NAME, methodName);
			return version;
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find version info");
			logger.exiting(CLASS_NAME, methodName);
			return version;
		}   	
    }
    
    /**
     * Follows the "runsOn" relation from the HMC to OperatingSystem resources and reads OSVersion
     * from the first one. A caching exception, a null array and an empty array all give null,
     * which makes checkHMCVersion move on to the software installation version.
     */
    public static String getHmcOperatingSystemVersion(String hmcGuid) {
    	final String methodName = "getHmcOperatingSystemVersion(String)";
		logger.entering(CLASS_NAME, methodName, hmcGuid);
    	ResourceInstance[] instances = null;
    	String version = null;
		try {
            ResourceReference hmc = new ResourceReference(null, hmcGuid, RESOURCE_TYPE_HMC);
            Activator activator = Activator.getDefault();
    		instances = activator.getRCS().getRelatedResources(hmc, "runsOn", "OperatingSystem");
		} catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		if(null == instances) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "Cannot find OperatingSystem on HMC" + hmcGuid);
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
        
		if(instances != null && instances.length > 0) {
			version =  Toolkits.getPropertyValue(instances[0], "OSVersion");
		}
		
		logger.exiting(CLASS_NAME, methodName);
		return version;
    }
    
    /**
     * Returns 1, 0 or -1 like a comparator, or -2 when either value is null or fails the format
     * regex. Both values are split by splitVrm into three parts, and each part is compared group
     * by group as integers. Example: V7R3.4.0M0 against V7R3.3.0M0 gives 7 = 7, then 3.4.0 against
     * 3.3.0 where 4 > 3, so the result is 1. When a part's shared groups match but its group count
     * differs, the longer part wins and the loop stops, so 3.3 against 3.3.0 gives -1.
     */
    public static int compareHmcSoftwareInstallationVersion(String versiona, String versionb) {
    	final String methodName = "compareHmcOperatingSystemVersion(String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] {versiona, versionb});
    	int result = -2;
    	if (versiona != null && isHmcSoftwareInstallationVersionFormatCorrect(versiona) &&
			versionb != null && isHmcSoftwareInstallationVersionFormatCorrect(versionb)) {
	    	String alistOne[] = splitVrm(versiona);
	    	String alistAnother[] = splitVrm(versionb);
	    	for( int i = 0; i<alistOne.length; i++) {
	    		String blistOne[] = alistOne[i].split("\\.");
	        	String blistAnother[] = alistAnother[i].split("\\.");
	        	// Only the groups both parts have are compared here; extra groups are settled by
	        	// the length check after the loop.
	        	int length = blistOne.length<blistAnother.length?blistOne.length:blistAnother.length;
	        	for( int j = 0;j<length; j++) {
	        		// A digit group too long for an int makes parseInt throw
	        		// NumberFormatException, which is not caught here.
	        		int numA = Integer.parseInt(blistOne[j]);
	        		int numB = Integer.parseInt(blistAnother[j]);
	        		if(numA != numB) {
	        			logger.exiting(CLASS_NAME, methodName);
	        			return numA>numB?1:-1;
	        		}
	        	}
	        	
	        	if(blistOne.length > blistAnother.length) {
	        		result = 1;
	        		break;
	        	} else if (blistOne.length < blistAnother.length) {
	        		result = -1;
	        		break;
	        	} else {
	        		// On an equal part, result stays 0 and the loop moves on, so 0 is returned
	        		// only when all three parts match.
	        		result = 0;
	        	}
	    	}
    	}
    	if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is " + result);
    	}
    	logger.exiting(CLASS_NAME, methodName);
    	return result;
    }
    
    /**
     * Same contract as the software comparison: 1, 0, -1, or -2 for a null or malformed value.
     * Groups are compared as integers from the left, so 7.3.10.0.0 is greater than 7.3.9.0.0. When
     * all shared groups match the longer version is greater, so 7.3.3.0.0.1 against 7.3.3.0.0
     * gives 1.
     */
    public static int compareHmcOperatingSystemVersion(String versiona, String versionb) {
		// The param must pass Format check.
    	final String methodName = "compareHmcOperatingSystemVersion(String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] {versiona, versionb});
    	int result = -2;
    	if (versiona != null && isHmcOperaingSystemVersionFormatCorrect(versiona) &&
			versionb != null && isHmcOperaingSystemVersionFormatCorrect(versionb)) {
	    	String listOne[] = versiona.split("\\.");
        	String listAnother[] = versionb.split("\\.");
        	int length = listOne.length<listAnother.length?listOne.length:listAnother.length;
        	for( int j = 0;j<length; j++) {
        		int numA = Integer.parseInt(listOne[j]);
        		int numB = Integer.parseInt(listAnother[j]);
        		if(numA != numB) {
        			logger.exiting(CLASS_NAME, methodName);
        			return numA>numB?1:-1;
        		}
        	}
        	
        	if(listOne.length > listAnother.length) {
        		return 1;
        	} else if (listOne.length < listAnother.length) {
        		return -1;
        	} else {
        		result = 0;
        	}
    	}
    	if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is " + result);
    	}
    	logger.exiting(CLASS_NAME, methodName);
    	return result;
    }
    
    /**
     * The comparison relies on this check before splitVrm and parseInt run, since both assume the
     * V..R.. layout and numeric groups; a null version gives false.
     */
    public static boolean isHmcSoftwareInstallationVersionFormatCorrect(String version) {
		final String methodName = "isHmcSoftwareInstallationVersionFormatCorrect(String)";
		logger.entering(CLASS_NAME, methodName);
		// It can refuse some invalid version including some valid version.
		boolean result = false;
		if (version != null) {
			result = version.matches(SOFTWARE_INSTALLATION_VERSION_REGEX);
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is " + result);
		}
		logger.exiting(CLASS_NAME, methodName);
		return result;
    }
    
    /**
     * A null version gives false. The comparison calls this on both arguments before splitting on
     * dots and parsing each group.
     */
    public static boolean isHmcOperaingSystemVersionFormatCorrect(String version) {
    	final String methodName = "isHmcOperaingSystemVersionFormatCorrect(String)";
		logger.entering(CLASS_NAME, methodName);
    	// It can refuse some invalid version including some valid version.
    	boolean result = false;
    	if (version != null) {
			result = version.matches(OPERATING_SYSTEM_VERSION_REGEX);
    	}
    	if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "result is " + result);
    	}
		logger.exiting(CLASS_NAME, methodName);
        return result;		
    }
    
    /**
     * Split the version into three part,VRM, include M part.
     * Just can handle 3 or 4 parts, and cannot handle invalid value.
     */
    private static String[] splitVrm(String temp) {
    	// Example with M: V7R3.3.0M0 splits on V, R and M into "", 7, 3.3.0 and 0, giving parts 7,
    	// 3.3.0 and 0. The empty leading element produced by the V is why indexing starts at 1.
    	String vrm[] = new String[3];
    	if(temp.indexOf("M") != -1) {
    		// like V7R3.3.0M0.
    		String a[] = temp.split("V|R|M");
    		vrm[0] = new String(a[1]);
    		vrm[1] = new String(a[2]);
    		vrm[2] = new String(a[3]);
    	} else {
    		// like V7R3.3.0.0.
    		String a[] = temp.split("V|R");
    		vrm[0] = new String(a[1]);
    		int tag = a[2].lastIndexOf(".");
    		vrm[1] = new String(a[2].substring(0,tag));
    		vrm[2] = new String(a[2].substring(tag+1));
    	}
    	return vrm;
    }
    
	/**
	 * Returns the first source/target HMC pairing whose storage verification succeeds, or null. A
	 * single HMC that controls both CECs is tried first. Pairs of different HMCs, both at 7.3.4 or
	 * later, are tried only when no such HMC yields a result. Null also comes back when the LPAR,
	 * its CEC, the target host or either HMC list cannot be found.
	 */
	@Override
	public PowerRelocationTaskInfo generateTask(long sourceLpar, long targetHost, PowerRelocationTaskInfo.TASKTYPE task_type) throws PowerRelocationManagerException {
    	final String methodName = "generateTask(long, long)";
		logger.entering(CLASS_NAME, methodName, new Object[] {new Long(sourceLpar),new Long(targetHost)});
		ResourceInstance sourceLparInstance = null;
		ResourceInstance sourceHostInstance = null;
		ResourceInstance targetHostInstance = null;
		
		sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLpar, "Server"); 
		targetHostInstance = Toolkits.getResourceInstanceByOid(targetHost, "Server");

		long sourceHost = 0;
		if (sourceLparInstance != null) {
			// The source host is the CEC that holds the LPAR, found from the LPAR's guid;
			// sourceHost stays 0 until it resolves.
			sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
					
			if (sourceHostInstance != null) {
				sourceHost = Toolkits.getOid(sourceHostInstance);

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHost and targetHost are " + sourceHost + " and " + targetHost);
			    }
			    
			    List<ResourceInstance> sourceHmcList = null;
			    List<ResourceInstance> targetHmcList = null;
				// sourceHostInstance is already known to be non-null here, so this branch depends
				// on whether the target host oid resolved.
				if (sourceHostInstance != null && targetHostInstance != null) {
					sourceHmcList = HmcUtilities.getHmcsSupportForFarmByCec(Toolkits.getGuid(sourceHostInstance));
					targetHmcList = HmcUtilities.getHmcsSupportForFarmByCec(Toolkits.getGuid(targetHostInstance));
					// Only a null list stops here; an empty list skips both loops and reaches the
					// final return null.
					if (sourceHmcList != null && targetHmcList != null) {
						String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
						String targetMtms = PowerUtilities.getMtms(targetHostInstance);
						String lparKeyName = sourceLparInstance.getResourceName();
						
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceMtms: " + sourceMtms);
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "targetMtms: " + targetMtms);
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparKeyName: " + lparKeyName);
					    }
						PowerRelocationTaskInfo subTaskInfo = null;
						
						for (ResourceInstance sourceHmc : sourceHmcList) {
							// farm case
							// 1. the hmc is used in the farms and the hmc is used to directly manage source cec or target cec
							// 2. All HMC should satisfy the requirements.
							if (isHmcFitForFarm(Toolkits.getGuid(sourceHmc))) {
								for (ResourceInstance targetHmc : targetHmcList) {									
									long sourceHmcOid = Toolkits.getOid(sourceHmc);
									long targetHmcOid = Toolkits.getOid(targetHmc);
									
									if (logger.isLoggable(Level.FINEST)) {
										logger.logp(Level.FINEST, CLASS_NAME, methodName, "Source HMC: " + sourceHmcOid + ". Target HMC: " + targetHmcOid);
								    }									
									// Farm case: the same HMC oid appears in both lists, meaning
									// one HMC controls both CECs, and the destination string is
									// built without a target HMC.
									if (sourceHmcOid == targetHmcOid) {
										String targetHostCimName = null;
										targetHostCimName = getDestinationString(null, targetHostInstance);
										PartitionDiskGroups allStorages = PowerUtilities.verifyByCimCommonClient(sourceLpar, sourceHmcOid, targetHostCimName, targetHost);
							    		    // A null result from verifyByCimCommonClient means
							    		    // this pairing did not verify, and the loops go on to
							    		    // the next candidate instead of failing.
							    		    if (allStorages != null) {
								    		    // Contruct the PowerRelocationTaskInfo.
								    		    subTaskInfo = new PowerRelocationTaskInfo(sourceHmcOid,
																					      sourceHost,
																					      sourceLpar,
																					      targetHost,							    			
																					      targetHostCimName,
																					      sourceMtms,
																					      targetMtms,
																					      lparKeyName,
																					      task_type, allStorages);
	                					 subTaskInfo.print();
					    				 logger.exiting(CLASS_NAME, methodName);
					    				 return subTaskInfo;
							    		}
			    		    		}
			    		    	}
							}
						}
		    		    
		    		    // relocation case
						for (ResourceInstance sourceHmc : sourceHmcList) {
							// Cross-HMC case: both HMCs must meet the 7.3.4 threshold and their
							// oids must differ, since equal oids were handled as the farm case
							// above.
							if (isHmcFitForRelocationCrossHmc(Toolkits.getGuid(sourceHmc))) {
								for (ResourceInstance targetHmc : targetHmcList) {
									if (isHmcFitForRelocationCrossHmc(Toolkits.getGuid(targetHmc))) {
										long sourceHmcOid = Toolkits.getOid(sourceHmc);
										long targetHmcOid = Toolkits.getOid(targetHmc);
										
										if (logger.isLoggable(Level.FINEST)) {
											logger.logp(Level.FINEST, CLASS_NAME, methodName, "Source HMC: " + sourceHmcOid + ". Target HMC: " + targetHmcOid);
									    }									
										if (sourceHmcOid != targetHmcOid) {
											// HMC relocation case.
											// Need to exchange ssh key first.
											exchangeSshKey(sourceHmc,targetHmc);
											String targetCimName = null;
		    		    				    // Unlike the farm case, the target HMC is passed so
		    		    				    // that the destination string can refer to it.
		    		    				    targetCimName = getDestinationString(targetHmc, targetHostInstance);
							    		    PartitionDiskGroups allStorages = PowerUtilities.verifyByCimCommonClient(sourceLpar, sourceHmcOid, targetCimName, targetHost);
							    		    if (allStorages != null) {
							    		    // Contruct the PowerRelocationInfo.
							    		    subTaskInfo = new PowerRelocationTaskInfo(sourceHmcOid,
																					      sourceHost,
																					      sourceLpar,
																					      targetHost,
																					      targetCimName,
																					      sourceMtms,
																					      targetMtms,
																					      lparKeyName,
																					      task_type, allStorages);
							    			 subTaskInfo.print();
					    				 	 logger.exiting(CLASS_NAME, methodName);
							    			 return subTaskInfo;
    		    		    				}
					    				}
									}
								}
							}
						}
					} else {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find hmcs.");
						logger.exiting(CLASS_NAME, methodName);
						return null;
					}						
				} else {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find host instances.");
					logger.exiting(CLASS_NAME, methodName);
					return null;
				}
			} else {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
				logger.exiting(CLASS_NAME, methodName);
				return null;
			}	    	
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		// Reached when both lists exist but no pairing verified.
		logger.exiting(CLASS_NAME, methodName);
		return null;
    }

    /**
     * Checks whether several LPARs can move from one CEC to the destination host. Only
     * sourceLparOids[0] is used to find the source CEC, so an empty array throws
     * ArrayIndexOutOfBoundsException before any logging. The HMC choice follows generateTask, but
     * no storage verification runs here. The chosen HMC, the target HMC credentials for a
     * cross-HMC pair and the multiple-LPAR capability flag all go to doValidateLparsOnCec, whose
     * result is returned.
     */
    @Override
    public boolean validateMultipleLparMobilityOnSingleCEC(Long[] sourceLparOids, long destinationOid) throws RelocationDataException {

    	final String methodName = "validateMultipleLparMobilityOnSingleCEC(long[], long)";
    	long sourceLparOid = sourceLparOids[0];
		logger.entering(CLASS_NAME, methodName, new Object[] {new Long(sourceLparOid),new Long(destinationOid)});
	    	
		ResourceInstance sourceLparInstance = null;
		ResourceInstance sourceHostInstance = null;		
		ResourceInstance targetHostInstance = null;
		
		sourceLparInstance = Toolkits.getResourceInstanceByOid(sourceLparOid, "Server"); 
		targetHostInstance = Toolkits.getResourceInstanceByOid(destinationOid, "Server");
		
		long sourceHost = 0;
		if (sourceLparInstance != null) {
			sourceHostInstance = PowerUtilities.getCecByLpar(Toolkits.getGuid(sourceLparInstance));
					
			if (sourceHostInstance != null) {
				sourceHost = Toolkits.getOid(sourceHostInstance);

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceHost and targetHost are " + sourceHost + " and " + destinationOid);
			    }
			    
			    List<ResourceInstance> sourceHmcList = null;
			    List<ResourceInstance> targetHmcList = null;
				if (sourceHostInstance != null && targetHostInstance != null) {
					sourceHmcList = HmcUtilities.getHmcsSupportForFarmByCec(Toolkits.getGuid(sourceHostInstance));
					targetHmcList = HmcUtilities.getHmcsSupportForFarmByCec(Toolkits.getGuid(targetHostInstance));
			    	
			    	
					if (sourceHmcList != null && targetHmcList != null) {
						String sourceMtms = PowerUtilities.getMtms(sourceHostInstance);
						String targetMtms = PowerUtilities.getMtms(targetHostInstance);
						String lparKeyName = sourceLparInstance.getResourceName();
						
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "sourceMtms: " + sourceMtms);
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "targetMtms: " + targetMtms);
							logger.logp(Level.FINEST, CLASS_NAME, methodName, "lparKeyName: " + lparKeyName);
					    }

						String hmcIpAddr = null;
						String hmcUid = null;
						String hmcPwd = null;
						boolean doExchangeKeys = false;
				    	boolean doValidation = false;
						long sourceHmcOid = -1;
						ResourceInstance sourceHmc = null;
						
						// Farm search: the first fit source HMC that also appears in the target
						// list is chosen, and both loops stop once doValidation is set.
						for (ResourceInstance src_hmc : sourceHmcList) {
							// farm case
							// 1. the hmc is used in the farms and the hmc is used to directly manage source cec or target cec
							// 2. All HMC should satisfy the requirements.
							if (isHmcFitForFarm(Toolkits.getGuid(src_hmc))) {
								for (ResourceInstance targetHmc : targetHmcList) {									
									// sourceHmcOid is overwritten on each pass and is used here
									// only for logging and for the comparison.
									sourceHmcOid = Toolkits.getOid(src_hmc);
									long targetHmcOid = Toolkits.getOid(targetHmc);
									
									if (logger.isLoggable(Level.FINEST)) {
										logger.logp(Level.FINEST, CLASS_NAME, methodName, "Source HMC: " + sourceHmcOid + ". Target HMC: " + targetHmcOid);
								    }									
									if (sourceHmcOid == targetHmcOid) {
										doValidation = true;
										sourceHmc = src_hmc;
										break;
									}									
								}
								if (doValidation)
									break;
							}
						}
		    		    
				    	// The cross-HMC search runs only when no shared HMC was found. These loops
				    	// have no break, so when several pairs qualify, the last one decides
				    	// sourceHmc and the target credentials.
				    	if (!doValidation) {
				    		// relocation case
							for (ResourceInstance src_hmc : sourceHmcList) {
								if (isHmcFitForRelocationCrossHmc(Toolkits.getGuid(src_hmc))) {
				    					
									for (ResourceInstance targetHmc : targetHmcList) {
										if (isHmcFitForRelocationCrossHmc(Toolkits.getGuid(targetHmc))) {
											sourceHmcOid = Toolkits.getOid(src_hmc);
											long targetHmcOid = Toolkits.getOid(targetHmc);
											
											if (logger.isLoggable(Level.FINEST)) {
												logger.logp(Level.FINEST, CLASS_NAME, methodName, "Source HMC: " + sourceHmcOid + ". Target HMC: " + targetHmcOid);
										    }									
											if (sourceHmcOid != targetHmcOid) {
												// HMC relocation case.	
												doValidation = true;
												sourceHmc = src_hmc;
												
												// Collect the target HMC access data for the ssh key exchange.
												String targetInfo = PowerUtilities.getSshAccessInfo((Toolkits.getGuid(targetHmc)));
												hmcIpAddr = getIpByAccessInfo(targetInfo);
												Activator activator = Activator.getDefault();
												IRemoteSessionService rs = activator.getRemoteSessionService();
												hmcUid = rs.getUsername(targetInfo);
												hmcPwd = new String(getPassword(targetInfo));
												doExchangeKeys = true; 
											}									
										}
									}
								}
							}
						}
				    		
				    	if (doValidation) {

				    		String srcHmcGuid = Toolkits.getGuid(sourceHmc);
				    		boolean multipleLparValidationSupport = false;
						    // Multiple-LPAR validation needs 7.3.5 on the source HMC. Below that
						    // the flag stays false, and doValidateLparsOnCec is still called.
						    multipleLparValidationSupport = checkHMCVersion(srcHmcGuid, OPERATING_SYSTEM_VERSION_7350, SOFTWARE_INSTALLATION_VERSION_7350);

							// support multipleLparValidation, only valid for 7.3.5.0.
						    if (multipleLparValidationSupport) {
						    	try {
							    	// Queries the source HMC with lslparmigr for the
							    	// multiple_lpar_validate_capable attribute of the target
							    	// system, which is selected by setting the target MTMS on the
							    	// SSH handle.
							    	IManageableEndpoint platformMgr = Utils.getMepByGuid(sourceHmc.getResourceReference());
							    	SSHAuthHandle authHandle = CachedSSHAuthHandle.getSSHAuthHandle(platformMgr);
							    	LslparmigrCmdCaller lslparCaller = new LslparmigrCmdCaller(authHandle);
							    	String[] formatParms = { "multiple_lpar_validate_capable" };
								    authHandle.setMtms(formatMtms(targetMtms));
								    List cmdResult = lslparCaller.getSystemInfo(formatParms);
								    // A nonzero exit value is passed to handleCLIErrorRC. If that
								    // throws VSMException the whole validation returns false;
								    // otherwise the output is still examined below.
								    if (0 != lslparCaller.getExitValue()) {
								    	try {
											Utils.handleCLIErrorRC(lslparCaller.toString(), cmdResult, 221L);
										} catch (VSMException e1) {
											e1.setRC(VSMException.RC_COMPLETED_WITH_FAILURES);
											if (logger.isLoggable(Level.WARNING)) {
												logger.logp(Level.WARNING, CLASS_NAME , methodName, e1.getLocalizedMessage());
											}
											logger.exiting(CLASS_NAME, methodName);
											return false;
										}
								    }
								    int capable = 0;
								    // With no rows, support stays off. Otherwise the first row's
								    // attribute is parsed, and only the value 1 turns support on.
								    if (cmdResult.size() <= 0){
								    	multipleLparValidationSupport = false;
								    } else {
							    		Hashtable data = (Hashtable) cmdResult.get(0);
							    		capable = Integer.parseInt((String) data.get("multiple_lpar_validate_capable"));
							    		
							    		// CAPABLE (integer) 1 bit flags: 
							    		// 0 - Operation not supported
							    		// 1 - Multiple-LPAR validate operation supported
							    		multipleLparValidationSupport = (capable == 1);
							    	}
						    	} catch (VSMException e) {
									// A VSMException from reaching the endpoint or running the
									// command makes validation return false, instead of carrying
									// on without the capability.
									e.printStackTrace();
									if (logger.isLoggable(Level.WARNING)) {
										logger.logp(Level.WARNING, CLASS_NAME , methodName, e.getLocalizedMessage());
									}
									logger.exiting(CLASS_NAME, methodName);
									return false;
								}
						        
						    }
							
						    return doValidateLparsOnCec(sourceHmc, sourceHostInstance, sourceLparOids, targetHostInstance,
							    		hmcIpAddr, hmcUid, hmcPwd, doExchangeKeys, multipleLparValidationSupport);
				    	}
				    	else {
						    logger.exiting(CLASS_NAME, methodName);
				    		return false;
				    	}
				    	
					} else {
						logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find hmcs.");
					    logger.exiting(CLASS_NAME, methodName);
						return false;
					}						
				} else {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find host instances.");
				    logger.exiting(CLASS_NAME, methodName);
					return false;
				}
			} else {
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source host failed");
			    logger.exiting(CLASS_NAME, methodName);
				return false;
			}	    	
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "get source lpar failed");
		    logger.exiting(CLASS_NAME, methodName);
			return false;
		}

    }

	/**
	 * Resolves SSH access info for both resources and runs the key exchange only when
	 * isSshKeyExchanged says the pair has not exchanged keys yet.
	 */
	@Override
	public void exchangeSshKey(ResourceInstance sourceHost, ResourceInstance targetHost) throws PowerRelocationManagerException {
		
		String sourceInfo = PowerUtilities.getSshAccessInfo((Toolkits.getGuid(sourceHost)));
		String targetInfo = PowerUtilities.getSshAccessInfo((Toolkits.getGuid(targetHost)));
		
		if (!isSshKeyExchanged(sourceInfo, targetInfo))
			exchangeSshKey(sourceInfo, targetInfo);	
	}
			
	/**
	 * Runs mkmigrkeys on the source session to exchange the ssh keys with the target.
	 */
	private static void exchangeSshKey(String sourceInfo, String targetInfo) throws PowerRelocationManagerException{
		// Runs mkmigrkeys on the source HMC session with the target's address, user name and
		// password and -t rsa. Returns without action when the remote session service is
		// unavailable, and runs nothing when no source session is obtained. The command's return
		// code and output are only logged, so a nonzero code does not throw. Any exception during
		// lookup or execution is wrapped as PowerRelocationManagerException with message 661E.
		final String methodName = "exchangeHmcKey(String,String)";
		logger.entering(CLASS_NAME, methodName);
		
		Activator activator = Activator.getDefault();
		IRemoteSessionService rs = activator.getRemoteSessionService();
		IRemoteSession sourceSession = null;
		
		String ipAddr = null;
		String uid = null;
		String pwd = null;
		ProgramOutput progOut = null;
		
		if (rs == null) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"Can not get RemoteSessionService!");
			logger.exiting(CLASS_NAME, methodName);
			return;
		}
		
		try {
		    ipAddr = getIpByAccessInfo(targetInfo);
			logger.logp(Level.FINEST, CLASS_NAME, methodName, ipAddr);
		    uid = rs.getUsername(targetInfo);
			logger.logp(Level.FINEST, CLASS_NAME, methodName, uid);
		    pwd = new String(getPassword(targetInfo));
		    sourceSession = rs.getSession(sourceInfo);
		    if (sourceSession != null) {
				// Create the command string
				StringBuffer command=new StringBuffer();
				command.append("mkmigrkeys --ip ");
				command.append(ipAddr);
				command.append(" -u ");
				// User name and password are single-quoted so that any special characters reach
				// mkmigrkeys inside one argument instead of being read by the remote shell.
				command.append(shellQuote(uid));
				command.append(" --passwd ");
				command.append(shellQuote(pwd));
	    		command.append(" -t rsa");
				String cmdStr=new String(command);
			    // Log the command without the password.
			    logger.logp(Level.FINEST, CLASS_NAME, methodName,
			    		"mkmigrkeys --ip " + ipAddr + " -u " + uid + " --passwd ******** -t rsa");
			    progOut = sourceSession.run(cmdStr);
			    
			    logger.logp(Level.FINEST, CLASS_NAME, methodName, progOut.getStdout());
			    logger.logp(Level.FINEST, CLASS_NAME, methodName, progOut.getStderr());
			    logger.logp(Level.FINEST, CLASS_NAME, methodName, new Integer(progOut.getReturnCode()).toString());
			    
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);			
			throw new PowerRelocationManagerException(Toolkits.loadMessage(
					"661E", null,
					"Unknown error occurred during exchange SSH key between two hosts."));
		}

		logger.exiting(CLASS_NAME, methodName);
		return;
	}

	/**
	 * Wraps a value in single quotes so the remote shell passes it as one literal argument.
	 */
	private static String shellQuote(String value) {
		// Each embedded quote becomes '\'', which closes the quoted text, adds an escaped quote
		// and reopens it, so a'b becomes 'a'\''b'. A null value throws NullPointerException from
		// replace.
		return "'" + value.replace("'", "'\\''") + "'";
	}
}
