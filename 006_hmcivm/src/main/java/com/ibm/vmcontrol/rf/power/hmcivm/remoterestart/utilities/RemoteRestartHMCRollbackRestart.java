package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class implements the rollback of the changes made during a Remote Restart
 * for POWER HMCs.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartHMCRollbackRestart {

	// Private variable to set the class name
	private static String CLASSNAME = RemoteRestartHMCRollbackRestart.class.getName();

	// Private variable to get the logger
	private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ), "Power");

	// Private variables to access the context of the task
	private IActivationContext context = null;
	private Locale locale = null;

	// Private variables used to know what to roll back
	private boolean rollbackRestartSource = false;
	/**
	 * Each flag is set only by its setter and cleared by rollback() once its step succeeds. Steps
	 * whose flag was never set are skipped.
	 */
	private boolean rollbackRelocateVirtualServerLogicalNetwork = false;
	private boolean rollbackRemoveDeviceFromRSPoolForSource = false;
	private boolean rollbackRemoveVolumesFromDiskGroupForSource = false;
	private boolean rollbackAddVolumeToDiskGroupForTarget = false;
	private boolean rollbackDetachDiskGroupFromViosForSourcePrimary = false;
	private boolean rollbackDetachDiskGroupFromViosForSourceSecondary = false;
	private boolean rollbackAttachDiskGroupToViosForTargetPrimary = false;
	private boolean rollbackAttachDiskGroupToViosForTargetSecondary = false;
	private boolean rollbackAttachDeviceFromRSPoolForTarget = false;

	// Private variables used as parms in some of the rollback actions
	private String sourceDeviceName = null;
	private String targetDeviceName = null;
	/**
	 * Several setters write the same parameter fields (the disk groups, primary VIOS endpoints,
	 * vsMEP and sourceHostMEP). The last value written is used by every step that reads the field,
	 * so callers must pass the same objects each time.
	 */
	private ResourceInstance sourceDiskGroup = null;
	private ResourceInstance sourceVolumeInstance = null;
	private ResourceInstance targetDiskGroup = null;
	private ResourceInstance targetVolumeInstance = null;
	private IManageableEndpoint sourcePrimaryViosMEP = null;
	private IManageableEndpoint sourceSecondaryViosMEP = null;
	private IManageableEndpoint targetPrimaryViosMEP = null;
	private IManageableEndpoint targetSecondaryViosMEP = null;
	private IManageableEndpoint vsMEP = null;
	private IManageableEndpoint sourcePmMEP = null;
	private IManageableEndpoint sourceHostMEP = null;

	/**
	 * Constructor that should take an IActivationContext so this class can access that.
	 * 
	 * @param context
	 * @param locale
	 */
	public RemoteRestartHMCRollbackRestart(IActivationContext context, Locale locale) {
		// Both are passed on to the disk group attach and detach calls during rollback.
		this.context = context;
		this.locale = locale;
	}

	/**
	 * Public method used to request the rollback of the recover source operation for remote restart if needed.
	 * 
	 * @param vsMEP
	 * @param sourcePmMEP
	 * @param sourceHostMEP
	 */
	public void setRollbackRestartSource(IManageableEndpoint vsMEP, IManageableEndpoint sourcePmMEP, IManageableEndpoint sourceHostMEP) {

		final String METHODNAME = "setRollbackRestartSource";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Only recoverSource reads these three endpoints. vsMEP and sourceHostMEP are shared with
		// the network relocation step.
		this.rollbackRestartSource = true;
		this.vsMEP = vsMEP;
		this.sourcePmMEP = sourcePmMEP;
		this.sourceHostMEP = sourceHostMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of restoring the logicalnetwork on the source if needed.
	 * 
	 * @param vsMEP
	 * @param sourceHostMEP
	 */
	public void setRollbackRelocateVirtualServerLogicalNetwork(IManageableEndpoint vsMEP, IManageableEndpoint sourceHostMEP) {

		final String METHODNAME = "setRollbackRelocateVirtualServerLogicalNetwork";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// vsMEP and sourceHostMEP are shared with setRollbackRestartSource, so a later call to
		// either setter replaces them for both steps.
		this.rollbackRelocateVirtualServerLogicalNetwork = true;
		this.vsMEP = vsMEP;
		this.sourceHostMEP = sourceHostMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of removing the the storage device from the RSPOOL if needed.
	 * 
	 * @param sourceDeviceName
	 * @param sourcePrimaryViosMEP
	 * @param sourceSecondaryViosMEP
	 */
	public void setRollbackRemoveDeviceFromRSPoolForSource(String sourceDeviceName, IManageableEndpoint sourcePrimaryViosMEP, IManageableEndpoint sourceSecondaryViosMEP) {

		final String METHODNAME = "setRollbackRemoveDeviceFromRSPoolFromSource";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackRemoveDeviceFromRSPoolForSource = true;
		this.sourceDeviceName = sourceDeviceName;
		this.sourcePrimaryViosMEP = sourcePrimaryViosMEP;
		this.sourceSecondaryViosMEP = sourceSecondaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of removing the the volumes from the Diskgroup for the source if needed.
	 * 
	 * @param sourceDiskGroup
	 * @param sourceVolumeInstance
	 */
	public void setRollbackRemoveVolumesFromDiskGroupForSource(ResourceInstance sourceDiskGroup, ResourceInstance sourceVolumeInstance) {

		final String METHODNAME = "setRollbackRemoveVolumesFromDiskGroupFromSource";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackRemoveVolumesFromDiskGroupForSource = true;
		this.sourceDiskGroup = sourceDiskGroup;
		this.sourceVolumeInstance = sourceVolumeInstance;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of adding the volume to the disk group for the target if needed.
	 * 
	 * @param targetDiskGroup
	 * @param targetVolumeInstance
	 */
	public void setRollbackAddVolumeToDiskGroupForTarget(ResourceInstance targetDiskGroup, ResourceInstance targetVolumeInstance) {

		final String METHODNAME = "setRollbackAddVolumeToDiskGroupForTarget";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackAddVolumeToDiskGroupForTarget = true;
		this.targetDiskGroup = targetDiskGroup;
		this.targetVolumeInstance = targetVolumeInstance;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of detaching the disk group from the source primary vios if needed.
	 * 
	 * @param sourceDiskGroup
	 * @param sourcePrimaryViosMEP
	 */
	public void setRollbackDetachDiskGroupFromViosForSourcePrimary(ResourceInstance sourceDiskGroup, IManageableEndpoint sourcePrimaryViosMEP) {

		final String METHODNAME = "setRollbackDetachDiskGroupFromViosForSourcePrimary";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// sourceDiskGroup is shared with the secondary detach step and the volume removal step.
		this.rollbackDetachDiskGroupFromViosForSourcePrimary = true;
		this.sourceDiskGroup = sourceDiskGroup;
		this.sourcePrimaryViosMEP = sourcePrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of detaching the disk group from the source secondary vios if needed.
	 * 
	 * @param sourceDiskGroup
	 * @param sourceSecondaryViosMEP
	 */
	public void setRollbackDetachDiskGroupFromViosForSourceSecondary(ResourceInstance sourceDiskGroup, IManageableEndpoint sourceSecondaryViosMEP) {

		final String METHODNAME = "setRollbackDetachDiskGroupFromViosForSourceSecondary";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackDetachDiskGroupFromViosForSourceSecondary = true;
		this.sourceDiskGroup = sourceDiskGroup;
		this.sourceSecondaryViosMEP = sourceSecondaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of attaching the disk group to the target primary vios if needed.
	 * 
	 * @param targetDiskGroup
	 * @param targetPrimaryViosMEP
	 */
	public void setRollbackAttachDiskGroupToViosForTargetPrimary(ResourceInstance targetDiskGroup, IManageableEndpoint targetPrimaryViosMEP) {

		final String METHODNAME = "setRollbackAttachDiskGroupToViosForTargetPrimary";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(RemoteRestartHMCRollbackRestart.CLASSNAME, METHODNAME);
		}

		this.rollbackAttachDiskGroupToViosForTargetPrimary = true;
		this.targetDiskGroup = targetDiskGroup;
		this.targetPrimaryViosMEP = targetPrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of attaching the disk group to the target secondary vios if needed.
	 * 
	 * @param targetDiskGroup
	 * @param targetSecondaryViosMEP
	 */
	public void setRollbackAttachDiskGroupToViosForTargetSecondary(ResourceInstance targetDiskGroup, IManageableEndpoint targetSecondaryViosMEP) {

		final String METHODNAME = "setRollbackAttachDiskGroupToViosForTargetSecondary";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(RemoteRestartHMCRollbackRestart.CLASSNAME, METHODNAME);
		}

		this.rollbackAttachDiskGroupToViosForTargetSecondary = true;
		this.targetDiskGroup = targetDiskGroup;
		this.targetSecondaryViosMEP = targetSecondaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Public method used to request the rollback of attaching the device from the RSPool to the target primary vios if needed.
	 * 
	 * @param targetDeviceName
	 * @param targetPrimaryViosMEP
	 */
	public void setRollbackAttachDeviceFromRSPoolForTarget(String targetDeviceName, IManageableEndpoint targetPrimaryViosMEP) {

		final String METHODNAME = "setRollbackAttachDeviceFromRSPoolForTarget";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(RemoteRestartHMCRollbackRestart.CLASSNAME, METHODNAME);
		}

		// targetPrimaryViosMEP is shared with the primary disk group attach step.
		this.rollbackAttachDeviceFromRSPoolForTarget = true;
		this.targetDeviceName = targetDeviceName;
		this.targetPrimaryViosMEP = targetPrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * This method is used to apply all the rollbacks that were requested based on the previously set rollback variables.
	 */
	public void rollback() {

		final String METHODNAME = "rollback";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		SSHAuthHandle auth = null;

		// Steps run in this fixed order whatever order the setters were called in: target changes
		// are undone first, then source changes in reverse, and the source recover comes last. The
		// first VSMException from any step skips every step after it.
		try {

			// First clean up the target changes
			if (rollbackAttachDeviceFromRSPoolForTarget) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - removing the reserved storage device back from the pool on the target");
				}

				// Remove the device from the RSPool on the target primary Vios
				auth = getAuthHandle(targetPrimaryViosMEP);
				RemoteRestartHMCCommonUtilities.removeDeviceFromRSPool(targetPrimaryViosMEP, targetDeviceName, auth);

				// Each flag is cleared only after its step returns. If a step throws, its flag and
				// all later flags stay set, so calling rollback() again resumes from the failed
				// step without repeating the steps already done.
				rollbackAttachDeviceFromRSPoolForTarget = false;
			}

			if (rollbackAttachDiskGroupToViosForTargetPrimary) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - detaching the reserved storage disk group back from the primary VIOS on the target");
				}

				// Only the target primary VIOS is passed here. The secondary is handled by its own
				// flag and step below.
				RemoteRestartCommonUtils.detachDiskGroupFromVios(targetDiskGroup, new IManageableEndpoint[] { targetPrimaryViosMEP }, context, locale);

				rollbackAttachDiskGroupToViosForTargetPrimary = false;
			}

			if (rollbackAttachDiskGroupToViosForTargetSecondary) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - detaching the reserved storage disk group back from the secondary VIOS on the target");
				}

				RemoteRestartCommonUtils.detachDiskGroupFromVios(targetDiskGroup, new IManageableEndpoint[] { targetSecondaryViosMEP }, context, locale);

				rollbackAttachDiskGroupToViosForTargetSecondary = false;
			}

			if (rollbackDetachDiskGroupFromViosForSourcePrimary) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - attaching the reserved storage disk group back to the primary VIOS on the source");
				}

				// Now clean up the source changes and reverse of the way they were done.
				RemoteRestartCommonUtils.attachDiskGroupToVios(sourceDiskGroup, new IManageableEndpoint[] { sourcePrimaryViosMEP }, context, locale);

				rollbackDetachDiskGroupFromViosForSourcePrimary = false;
			}

			if (rollbackDetachDiskGroupFromViosForSourceSecondary) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - attaching the reserved storage disk group back to the secondary VIOS on the source");
				}

				RemoteRestartCommonUtils.attachDiskGroupToVios(sourceDiskGroup, new IManageableEndpoint[] { sourceSecondaryViosMEP }, context, locale);

				rollbackDetachDiskGroupFromViosForSourceSecondary = false;
			}

			if (rollbackAddVolumeToDiskGroupForTarget) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - removing the reserved storage device back from the disk group on the target");
				}

				// The single target volume is wrapped in a list because removeVolumesFromDiskGroup
				// takes a list.
				ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
				removeSanVols.add(targetVolumeInstance);
				StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, targetDiskGroup);

				rollbackAddVolumeToDiskGroupForTarget = false;
			}

			if (rollbackRemoveVolumesFromDiskGroupForSource) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - adding the reserved storage device back to the disk group on the source");
				}

				StorageResourceUtils.addVolumeToDiskGroup(Services.getRCS(), sourceVolumeInstance, true, sourceDiskGroup, null);

				rollbackRemoveVolumesFromDiskGroupForSource = false;
			}

			if (rollbackRemoveDeviceFromRSPoolForSource) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - adding the reserved storage device back to the pool on the source");
				}

				// Need new auth handle since we are going to communicate with the source primary Vios
				if (auth != null) {
					Utils.releaseConnection(auth);
				}
				auth = getAuthHandle(sourcePrimaryViosMEP);

				// Put the device back into the RSPool on the source primary Vios
				RemoteRestartHMCCommonUtilities.attachDeviceFromRSPool(sourcePrimaryViosMEP, sourceDeviceName, auth);

				rollbackRemoveDeviceFromRSPoolForSource = false;
			}

			if (rollbackRelocateVirtualServerLogicalNetwork) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - running rrlpar recover on source host");
				}

				// This step has its own catch, so a failed network relocation only logs a warning
				// and does not stop the source recover that follows. Its flag is cleared even when
				// relocation fails.
				try {
					NVMUtils.relocateVSNetworks(vsMEP.getObjectID(), sourceHostMEP.getObjectID());
				} catch (VSMException e) {
					logger.warning("Exception rolling back relocate of vlan for VS with OID " + vsMEP.getObjectID() + " on host with OID "
							+ sourceHostMEP.getObjectID());
				}

				rollbackRelocateVirtualServerLogicalNetwork = false;
			}

			// This runs after storage and network have been returned to the source.
			if (rollbackRestartSource) {

				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Rolling back changes - running rrlpar recover on source host");
				}

				recoverSource();

				rollbackRestartSource = false;
			}

		} catch (VSMException vsme) {
			// The exception is logged and not rethrown, so the caller gets no signal that rollback
			// stopped early.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception rolling back changes for remote restart: ", vsme);

		} finally {
			// Releases whichever handle is current: the target one if no source device step ran,
			// otherwise the source one.
			if (auth != null) {
				Utils.releaseConnection(auth);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Private method used to get an auth handle based on your VIOS mep
	 * 
	 * @param viosMepToUse
	 * @return the auth handle for the platform manager of the VIOS
	 */
	private SSHAuthHandle getAuthHandle(IManageableEndpoint viosMepToUse) throws VSMException {

		// The handle is opened against the VIOS's platform manager, not the VIOS itself, and is
		// marked as HMC only when that platform manager is an HMC.
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(viosMepToUse);
		SSHAuthHandle auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
		auth.setHMC(MEUtils.isHMCMep(pmMep));

		return auth;
	}

	/**
	 * Private method used to run rrlpar recover on the source system
	 */
	private void recoverSource() throws VSMException {

		final String METHODNAME = "recoverSource";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Get the vm id for the virtual server that is being restarted
		String lparId = null;
		// Setting the authentication to null
		SSHAuthHandle auth = null;

		try {

			// The VMID property is the partition id handed to rrlpar. A failure is rethrown to
			// rollback(), which logs it; this is the last step, so nothing else is skipped.
			lparId = MEUtils.getMEPropertyString(vsMEP, "VMID");

		} catch (VSMException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.finer("Execution Exception in attempting to get the LPAR ID for virtual server with OID " + vsMEP.getObjectID());
			}
			throw e;
		}

		try {
			try {
				// Use this authhandle for communicating with HMC shell commands
				auth = Utils.getAuthHandle(sourcePmMEP, Activator.getBundleContext(), null);
				auth.setHMC(MEUtils.isHMCMep(sourcePmMEP));

				// Setting Machine type-model-serial number of the system the hmc is connecting to
				final CommandContext cmdContext = Utils.getCommandContext(sourceHostMEP, sourcePmMEP);
				// The MTMS of the source host tells the platform manager which managed system the
				// command acts on.
				auth.setMtms(cmdContext.getMtms());

			} catch (VSMException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.finer("Exception in attempting to resolve to HMC for source host for restart with OID " + sourceHostMEP.getObjectID());
				}
				throw e;
			}

			// Run remote restart - rrlpar -o recover
			final RrlparCmdCaller rrLparCmd = new RrlparCmdCaller(auth);

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Running HMC CLI command: rrlpar -o recover -m <src-managed-system> -p <partition-name> -t s");
			}

			final List cmdCallList = rrLparCmd.recoverSource(lparId, false);

			// Release the authentication
			if (auth != null) {
				Utils.releaseConnection(auth);
			}

			// A non-zero exit value or a null output list counts as failure. It is only logged and
			// never thrown, so rollback() still clears rollbackRestartSource.
			if (rrLparCmd.getExitValue() != 0 || cmdCallList == null) {
				String rrlparErrorMessage = "";

				// The error text is gathered only when WARNING is loggable, since its only use is
				// the warning below.
				if (logger.isLoggable(Level.WARNING)) {
					if (cmdCallList != null) {
						if (cmdCallList.size() > 0) {
							// The message is the last String element of the output. Other element
							// types are skipped, and an empty list leaves the message empty.
							for (Object element : cmdCallList) {
								if (element instanceof String) {
									rrlparErrorMessage = (String) element;
								}
							}
						}
					}

					logger.warning("Remote restart recover failed on source partition " + MEUtils.getMEName(vsMEP) + " on host " + MEUtils.getMEName(sourceHostMEP) + ". " + rrlparErrorMessage);
				}
			}
		} finally {
			// If things failed for some reason and the auth is not null - then release it.
			if (auth != null) {
				Utils.releaseConnection(auth);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

}
