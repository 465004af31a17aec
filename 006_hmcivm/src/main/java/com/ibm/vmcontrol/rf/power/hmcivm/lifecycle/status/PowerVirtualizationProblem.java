package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.status.DefaultStatusSet;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.status.IStatusEntry;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.status.IStatusSet;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Problem state for one platform manager at a time. The update methods read the cached
 * accessState, commState, version and isHMC for whatever OID they are given, so these must be
 * loaded for that OID's platform manager before any update call.
 */
public class PowerVirtualizationProblem implements
		IVirtualizationProblemProviderSource {

	/**
	 * Return the copyright for this file.
	 * @return the copyright
	 */
	static public String copyright() {
		return "\n" +
				   "\nLicensed Materials - Property of ExampleCo" +
				   "\nPackage: com.ibm.library.graphics" +
				   "\n(C) Copyright ExampleCo Corp. 2007, 2012. All Rights Reserved." +
				   "\nUS Government Users Restricted Rights - Use, duplication or" +
				   "\ndisclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n\n";
	
	}
	
	// Logger Variables
	private static String CLASSNAME = PowerVirtualizationProblem.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	
	// Member variables for status
	private String accessState = null;
	/**
	 * -1 means no state has been read yet. Every update method skips its checks while commState is
	 * -1 or accessState is null.
	 */
	private int commState = -1;
	/**
	 * Assigned by the OID constructor and by gatherInitialStatus.
	 */
	private ResourceCachingService rcs = null;
	private String version = null;
	private boolean isHMC = false;
	
	// Messages
	private String COMM_ACCESS_STATE_NA_MSG = "The communication and access states are not available for ";
	
	/**
	 * Leaves all state unread, so the update methods only log and return until gatherInitialStatus
	 * has loaded state for a target.
	 */
	public PowerVirtualizationProblem() {
		
	}
	
	/**
	 * Loads the states first and then the version. Loading the version also sets isHMC. A failure
	 * to get the RCS is logged and construction carries on.
	 */
	public PowerVirtualizationProblem(long oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "PowerVirtualizationProblem Constructor");
		}
		
		try {
			rcs = Services.getRCS();
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		getAccessAndCommStates(oid);
		getPlatformManagerVersion(oid);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "PowerVirtualizationProblem Constructor");
		}
	}
	
	/**
	 * Private routine to gather information about if we are HMC or IVM
	 * 
	 * @param oid
	 *            The OID of the target
	 */
	private void getIsHMC(long oid) {
		try {
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(MEUtils
					.getTargetMEP(oid));
			// On failure isHMC keeps its previous value, which may belong to an earlier target.
			isHMC = MEUtils.isHMCMep(pmMEP);
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource#gatherInitialStatus()
	 */
	public void gatherInitialStatus() {
		// Need to find all HMC's, IVM's, lpars, and vios, and set their contexts correctly
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "gatherInitialStatus");
		}
		
		try {
			ResourceFilter hmcFilter = Filters.getHMCFilter();
			ResourceFilter ivmFilter = Filters.getIVMFilter();
			ResourceListCriteria resCrit = new ResourceListCriteria();
			
			// If either filter is missing, neither is set on the criteria.
			if (hmcFilter != null && ivmFilter != null) {
				resCrit.setResourceFilters(new ResourceFilter[] { hmcFilter,
						ivmFilter });
			}
			
			// This assigns the rcs field, which the per-target calls below read.
			rcs = Services.getRCS();
			if (rcs != null) {
				ResourceReference[] mepResources = rcs
						.getResourceReferences(resCrit);
				
				// The catch sits outside the loop, so an exception escaping one iteration ends
				// processing of the remaining targets.
				for (ResourceReference mepResource : mepResources) {
					long targetOID = mepResource.getInternalId();
					// State must be reloaded for each target before updatePowerProblemStatus,
					// because the update methods read the instance fields.
					getAccessAndCommStates(targetOID);
					getPlatformManagerVersion(targetOID);
					updatePowerProblemStatus(targetOID);
				}
			} else {
				// rcs was null... can't initialize problems
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST,
							"RCS is null. Unable to gather initial problem status.");
				}
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "gatherInitialStatus");
		}
	}
	
	/**
	 * Private routine to get the version from the PM MEP
	 * 
	 * @param oid
	 *            The OID for the target ME
	 */
	private void getPlatformManagerVersion(long oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getPlatformManagerVersion",
					new Object[] { oid, version });
		}
		
		// Must run before the branch below, which picks the relationship from isHMC.
		getIsHMC(oid);
		
		try {
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP(oid);
			IManageableEndpoint pmMEP = MEUtils
					.getPlatformManagerMEP(targetMEP);
			
			ArrayList<String> rels = new ArrayList<String>();
			ArrayList<String> rscTypes = new ArrayList<String>();
			
			// HMC versions come from an installedOn SoftwareInstallation; IVM versions come from a
			// runsOn OperatingSystem. The lookup here only gates the version read.
			if (isHMC) {
				rels.add("installedOn");
				rscTypes.add("SoftwareInstallation");
			} else {
				rels.add("runsOn");
				rscTypes.add("OperatingSystem");
			}
			
			List<IManageableComponent> versionRel = pmMEP.getRelatedComponents(
					rels, rscTypes);
			
			// With no related component, version is cleared so a value read for an earlier
			// target is not reused.
			if ((versionRel != null) && (versionRel.size() != 0)) {
				// use custom util method to help get the version string
				version = MEUtils.getPlatformManagerVersion(rcs, pmMEP);
			} else {
				version = null;
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getPlatformManagerVersion",
					new Object[] { oid, version });
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource#publishVSMProblems()
	 */
	public List<IStatusSet> publishVSMProblems() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "publishVSMProblems");
		}
		
		ArrayList<IStatusSet> statusSets = new ArrayList<IStatusSet>();
		
		// The IDs passed here must match those given to addProblemToObject and
		// removeObjectFromProblem. The five sets are added to the list in the order below.
		PowerVirtualizationProblemStatusSet viosUnavailable = 
			new PowerVirtualizationProblemStatusSet(
				3,
				2, "VIOS_NOT_AVAILABLE",
				"VSMPROBLEM", null, "VIOS_NOT_AVAILABLE_DESC",
				"VIOS_NOT_AVAILABLE", null, null);

		PowerVirtualizationProblemStatusSet hmcVersionUnsupported = 
			new PowerVirtualizationProblemStatusSet(
				3,
				2,
				"VERSION_NOT_SUPPORTED_HMC", "VSMPROBLEM", null,
				"VERSION_NOT_SUPPORTED_DESC", "VERSION_NOT_SUPPORTED_HMC",
				null, null);

		PowerVirtualizationProblemStatusSet ivmVersionUnsupported = 
			new PowerVirtualizationProblemStatusSet(
				3,
				2,
				"VERSION_NOT_SUPPORTED_IVM", "VSMPROBLEM", null,
				"VERSION_NOT_SUPPORTED_DESC", "VERSION_NOT_SUPPORTED_IVM",
				null, null);

		// we need these for versions we do not know about
		PowerVirtualizationProblemStatusSet hmcVersionUnknown = 
			new PowerVirtualizationProblemStatusSet(
				1,
				2,
				"VERSION_UNKNOWN_HMC", "VSMPROBLEM", null,
				"VERSION_NOT_SUPPORTED_DESC", "VERSION_UNKNOWN_HMC", null,
				null);

		PowerVirtualizationProblemStatusSet ivmVersionUnknown = 
			new PowerVirtualizationProblemStatusSet(
				1,
				2,
				"VERSION_UNKNOWN_IVM", "VSMPROBLEM", null,
				"VERSION_NOT_SUPPORTED_DESC", "VERSION_UNKNOWN_IVM", null,
				null);

		
		statusSets.add(viosUnavailable);
		statusSets.add(hmcVersionUnsupported);
		statusSets.add(ivmVersionUnsupported);
		statusSets.add(hmcVersionUnknown);
		statusSets.add(ivmVersionUnknown);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "publishVSMProblems");
		}
		
		return statusSets;
	}
	
	/**
	 * This is a utility method to add a problem status to an object
	 * based on the status set ID.
	 * @param statusSetID An ID used to get a status set.
	 * @param oid The OID to add to the status set.
	 * @param details A string describing details of the problem.
	 */
	public static void addProblemToObject(String statusSetID, long oid, String details) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addProblemToObject", new Object[] {statusSetID, oid});
		}
		
		IStatusService statusService = Services.getStatusService();
		
		if (statusService != null) {
			DefaultStatusSet statusSet = (DefaultStatusSet) statusService
					.getStatusSet("VSMPROBLEM", statusSetID);
			
			if (statusSet != null) {
				statusSet.setStatus(oid, false,
						false,
						details, null);
				
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "addProblemToObject");
				}
			}
		}
	}
	
	/**
	 * This is a utility method to remove a problem status from an object
	 * based on the status set ID.
	 * @param statusSetID An ID used to get a status set.
	 * @param oid The OID to remove from the status set.
	 */
	public void removeObjectFromProblem(String statusSetID, long oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "removeObjectFromProblem", new Object[] {statusSetID, oid});
		}
		
		IStatusService statusService = Services.getStatusService();
		
		if (statusService != null) {
			DefaultStatusSet statusSet = (DefaultStatusSet) statusService
					.getStatusSet("VSMPROBLEM", statusSetID);
			
			if (statusSet != null) {
				List<IStatusEntry> statusEntries = statusSet.getStatusEntries();
				for (IStatusEntry statusEntry : statusEntries) {
					if (statusEntry.getID() == oid) {
						statusSet.clearStatus(statusEntry);
					}
				}
			}
		}
	}
	
	/**
	 * Routine to determine problem statuses deem as based on comm/access state
	 * of a POWER server.
	 * 
	 * @param pmOID
	 *            The OID of the power Server
	 */
	public void updatePowerProblemStatus(long pmOID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updatePowerProblemStatus", pmOID);
		}
		
		List<ResourceReference> hosts = new ArrayList<ResourceReference>();
		List<ResourceReference> lpars = new ArrayList<ResourceReference>();
		
		// Nothing is raised or cleared until both states have been read.
		if (commState != -1 && accessState != null) {
			// First, we need to propogate any PM problem to it's child when
			// proper
			updatePlatformManagerProblemStatus(pmOID);
			
			// Hosts and LPARs are updated only when this property is 1. Otherwise only the
			// platform manager itself is evaluated.
			if (com.ibm.vmcontrol.rf.power.hmcivm.common.Utils
					.getProblemsPropagateToChildrenProperty() == 1) {
				try {
					IManageableEndpoint pmMEP = MEUtils.getTargetMEP(pmOID);
					
					// need to find all hosts underneath the power server
					hosts.addAll(Arrays.asList(RscUtils.getHostsOffPM(rcs,
							pmMEP)));
					
					// Hosts and LPARs are judged by the platform manager's cached states, not
					// their own.
					for (ResourceReference host : hosts) {
						long hostOID = host.getInternalId();
						
						// Propagate the problems to the host
						updateHostProblemStatus(hostOID);
						
						IManageableEndpoint hostMEP = MEUtils
								.getTargetMEP(hostOID);
						
						lpars
								.addAll(Arrays
										.asList(com.ibm.vmcontrol.rf.power.hmcivm.common.Utils
												.getLparsOffHost(rcs, hostMEP)));
						
						for (ResourceReference lpar : lpars) {
							updateLparProblemStatus(lpar.getInternalId());
						}
					}
				} catch (Exception e) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(e.getLocalizedMessage());
					}
				}
			}
		} else {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, "updatePowerProblemStatus",
						COMM_ACCESS_STATE_NA_MSG + pmOID);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updatePowerProblemStatus");
		}
	}
	
	/**
	 * Routine to determine problem statuses based on comm/access state
	 * of a PM
	 * 
	 * @param pmOID
	 *            The OID of the PM
	 */
	public void updatePlatformManagerProblemStatus(long pmOID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updatePlatformManagerProblemStatus",
					pmOID);
		}
		
		if (commState != -1 && accessState != null) {
			// PM can have a problem for SERVICE_NOT_FOUND
			if (accessState.equals("Unlocked")
					&& commState != 2) {
				addProblemToObject("SERVICE_NOT_FOUND", pmOID,
						"POWER_SERVICE_NOT_FOUND_DETAILS");
			} else {
				// Access and comm state are good ... problem not present any
				// more
				removeObjectFromProblem("SERVICE_NOT_FOUND", pmOID);
			}
			
			// check to see if version is supported
			updateVersionProblemStatus(pmOID);
		} else {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME,
						"updatePlatformManagerProblemStatus",
						COMM_ACCESS_STATE_NA_MSG + pmOID);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updatePlatformManagerProblemStatus");
		}
	}
	
	/**
	 * Routine to update the problem statuses for the host
	 * 
	 * @param hostOID
	 *            The OID of the host
	 */
	public void updateHostProblemStatus(long hostOID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updateHostProblemStatus", hostOID);
		}
		
		if (commState != -1 && accessState != null) {
			// Parent is not accessible
			if ((commState == 2)
					&& accessState.equals("Unlocked")) {
				removeObjectFromProblem("PARENT_NOT_ACCESSIBLE", hostOID);
			} else {
				addProblemToObject("PARENT_NOT_ACCESSIBLE", hostOID, null);
			}
			
			// check the version
			updateVersionProblemStatus(hostOID);
		} else {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, "updateHostProblemStatus",
						COMM_ACCESS_STATE_NA_MSG + hostOID);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updateHostProblemStatus");
		}
	}
	
	/**
	 * Routine to update the problem status's for the lpar
	 * 
	 * @param lparOID
	 *            The OID of the lpar
	 */
	public void updateLparProblemStatus(long lparOID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "updateLparProblemStatus", lparOID);
		}
		
		try {
			// We only need this check if this is a vios at the hmc.
			// First we will check the operating state
			
			IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
			
			// VIOS availability is evaluated only for a VIOS under an HMC. For any other LPAR an
			// existing VIOS_NOT_AVAILABLE entry is left as it is.
			if (!MEUtils.isVIOS(lparMEP) || !MEUtils.isHMCMep(MEUtils
					.getPlatformManagerMEP(lparMEP))) {
				// if this goes in here,
				// we are either not a vios or not at an hmc
				// if the latter case, can't safely make an assumption about
				// operating state
			} else {
				// A missing or non-numeric OperatingState throws here. The outer catch then skips
				// the parent and version checks for this LPAR.
				int opState = Integer.parseInt(MEUtils.getMEPropertyString(
						lparMEP, "OperatingState"));
				// Only operating state 8 clears the problem; every other value raises it.
				if (opState != 8) {
					addProblemToObject("VIOS_NOT_AVAILABLE", lparOID, null);
				} else {
					removeObjectFromProblem("VIOS_NOT_AVAILABLE", lparOID);
				}
			}
			
			if (commState != -1 && accessState != null) {
				// Check to see if we are a platform manager
				if (!MEUtils.isPlatformManager(lparMEP, false)
						&& ((commState != 2) || (!accessState
								.equals("Unlocked")))) {
					// if our comm State is not okay, then parent not
					// accessible is true
					addProblemToObject("PARENT_NOT_ACCESSIBLE", lparOID, null);
				} else {
					removeObjectFromProblem("PARENT_NOT_ACCESSIBLE", lparOID);
				}
				// also check version
				updateVersionProblemStatus(lparOID);
			} else {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, CLASSNAME,
							"updateLparProblemStatus",
							COMM_ACCESS_STATE_NA_MSG + lparOID);
				}
			}
		} catch (Exception e) {
			// could not get the ME or host or something else went wrong
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "updateLparProblemStatus");
		}
	}
	
	/**
	 * Routine to get the status of access and communication for this target
	 * 
	 * @param oid
	 *            The OID of the target ME
	 */
	private void getAccessAndCommStates(long oid) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getAccessAndCommStates", new Object[] {
					oid, accessState, commState });
		}
		
		try {
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP(oid);
			IManageableEndpoint pmMEP = MEUtils
					.getPlatformManagerMEP(targetMEP);
			
			// The SSH RSAP is preferred. The platform manager resource is read only when no RSAP
			// exists.
			ResourceInstance sshRSAP = com.ibm.vmcontrol.rf.power.hmcivm.common.Utils
					.getSSHRsap(pmMEP, Activator.getBundleContext());
			String mepName = MEUtils.getMEName(pmMEP);
			
			if (sshRSAP != null) {
				accessState = RscUtils.getPropertyString(mepName, sshRSAP,
						"AccessState");
				// A null CommunicationState fails the unboxing after accessState has already been
				// updated. The catch then leaves commState from the previous read.
				commState = (Integer) RscUtils.getPropertyObject(mepName,
						sshRSAP, "CommunicationState");
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST,
							"Reading state information from SSH RSAP: AccessState="
									+ accessState + " CommState=" + commState);
				}
			} else {
				// we are not SSH connected yet, or were never SSH connected
				ResourceInstance pmRes = rcs.getResource(new ResourceReference(
						null, pmMEP.getGUID(), pmMEP.getResourceType()));
				
				accessState = RscUtils.getPropertyString(mepName, pmRes,
						"AccessState");
				
				// Unlocked without an RSAP forces commState to 1, so
				// updatePlatformManagerProblemStatus raises SERVICE_NOT_FOUND and the version
				// check clears version problems.
				if (accessState.equals("Unlocked")) {
					// set the comm State to not avail explicitly if we
					// couldn't get one from the SSH RSAP
					commState = 1;
					if (logger.isLoggable(Level.FINEST)) {
						logger
								.log(Level.FINEST,
										"SSH RSAP is null, and the MEP is unlocked. Setting CommState to unavailable.");
					}
				} else {
					commState = (Integer) RscUtils.getPropertyObject(mepName,
							pmRes, "CommunicationState");
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.log(Level.FINEST,
							"Reading state information from MEP: AccessState="
									+ accessState + " CommState=" + commState);
				}
			}
		} catch (Exception e) {
			// Couldn't get stuff, leave state the same
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getAccessAndCommStates", new Object[] {
					oid, accessState, commState });
		}
	}
	
	/**
	 * Private routine to update the status for a version problem
	 * 
	 * @param pmOID
	 *            The OID of the target
	 */
	private void updateVersionProblemStatus(long pmOID) {
		
		// We can only conclusively run the version check if the commState
		// is available and the accessState is unlocked (meaning SSH went
		// good). Otherwise, any version problem is removed below.
		if ((commState == 2
				&& accessState.equals("Unlocked"))
				&& (version != null)
				&& !Utils.isSupportedVersion(version, isHMC)) {
			// if not supported firmware... give an error
			if (isHMC) {
				// This branch runs only when commState is 2, the state is Unlocked, version is set
				// and unsupported. Callers have already checked that accessState is not null. A
				// full match is required: "V7R3.5.0" matches and counts as unsupported, while
				// "7.3" falls to unknown.
				if (Pattern
						.matches(
								"V\\d+R\\d+\\.\\d+.*",
								version)) {
					// ... if a valid HMC version
					addProblemToObject("VERSION_NOT_SUPPORTED_HMC", pmOID,
							null);
				} else {
					// unrecognized version format
					addProblemToObject("VERSION_UNKNOWN_HMC",
							pmOID, null);
				}
			} else {
				if (Pattern
						.matches(
								"\\d+\\.\\d+\\.\\d+\\.\\d+.*",
								version)) {
					// ... if a valid IVM version
					addProblemToObject("VERSION_NOT_SUPPORTED_IVM", pmOID,
							null);
				} else {
					// unrecognized version format
					addProblemToObject("VERSION_UNKNOWN_IVM",
							pmOID, null);
				}
			}
		} else {
			// Only the sets for the current platform type are cleared; entries in the other type's
			// sets stay.
			if (isHMC) {
				removeObjectFromProblem("VERSION_NOT_SUPPORTED_HMC", pmOID);
				removeObjectFromProblem("VERSION_UNKNOWN_HMC", pmOID);
			} else {
				removeObjectFromProblem("VERSION_NOT_SUPPORTED_IVM", pmOID);
				removeObjectFromProblem("VERSION_UNKNOWN_IVM", pmOID);
			}
		}
	}
}
