/*
 * Records which pre-restart changes have been applied while a partition is being remotely
 * restarted, and undoes only those changes if the restart has to be abandoned. Each setter raises
 * one rollback flag and stores the disk groups, volumes, device names and endpoints that the undo
 * step will need. rollback() then checks every flag in a fixed order, target side first and then
 * source side, and reverses each recorded operation. Several setters write the same fields, so a
 * later call replaces values stored by an earlier one. A VSMException stops the remaining steps.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRecoverBean;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * utility class to track failures during the pre-rrlpar steps of remote
 * restart, and to rollback these changes by reversing the effected operations
 */
@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n"
)
public class RemoteRestartDPSMRollbackRestart {

	private static String CLASSNAME = RemoteRestartDPSMRollbackRestart.class
			.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Activation context and locale are only handed to the disk group attach and detach calls
	 * during rollback.
	 */
	private IActivationContext context = null;
	private Locale locale = null;

	/**
	 * One flag per reversible step; each stays true until rollback() has undone that step without
	 * an exception, so the flags also show which undo steps are still pending.
	 */
	private boolean rollbackRestartSource = false;
	private boolean rollbackRelocateVirtualServerLogicalNetwork = false;
	private boolean rollbackRemoveDeviceFromRSPoolForSource = false;
	private boolean rollbackRemoveVolumesFromDiskGroupForSource = false;
	private boolean rollbackAddVolumeToDiskGroupForTarget = false;
	private boolean rollbackDetachDiskGroupFromViosForSourcePrimary = false;
	private boolean rollbackDetachDiskGroupFromViosForSourceSecondary = false;
	private boolean rollbackAttachDiskGroupToViosForTargetPrimary = false;
	private boolean rollbackAttachDiskGroupToViosForTargetSecondary = false;
	private boolean rollbackAttachDeviceFromRSPoolForTarget = false;

	/**
	 * Operands for the undo steps. Some are shared: sourceDiskGroup is written by three setters
	 * and targetPrimaryViosMEP by two, and the last call wins for each.
	 */
	private String sourceDeviceName = null;
	private String targetDeviceName = null;
	private ResourceInstance sourceDiskGroup = null;
	private ResourceInstance sourceVolumeInstance = null;
	private ResourceInstance targetDiskGroup = null;
	private ResourceInstance targetVolumeInstance = null;
	private IManageableEndpoint sourcePrimaryViosMEP = null;
	private IManageableEndpoint sourceSecondaryViosMEP = null;
	private IManageableEndpoint targetPrimaryViosMEP = null;
	private IManageableEndpoint targetSecondaryViosMEP = null;
	private IManageableEndpoint vsMEP = null;
	private IManageableEndpoint sourceHostMEP = null;

	public RemoteRestartDPSMRollbackRestart(IActivationContext context,
			Locale locale) {
		this.context = context;
		this.locale = locale;
	}

	/**
	 * Marks that the source partition must be recovered on the source host during rollback; vsMEP
	 * and sourceHostMEP are shared with the network relocation step.
	 */
	public void setRollbackRestartSource(IManageableEndpoint vsMEP,
			IManageableEndpoint sourceHostMEP) {
		final String METHODNAME = "setRollbackRestartSource";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackRestartSource = true;
		this.vsMEP = vsMEP;
		this.sourceHostMEP = sourceHostMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Marks that the partition's networks must be moved back to the source host; overwrites vsMEP
	 * and sourceHostMEP with the values given here.
	 */
	public void setRollbackRelocateVirtualServerLogicalNetwork(
			IManageableEndpoint vsMEP,
			IManageableEndpoint sourceHostMEP) {
		final String METHODNAME = "setRollbackRelocateVirtualServerLogicalNetwork";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackRelocateVirtualServerLogicalNetwork = true;
		this.vsMEP = vsMEP;
		this.sourceHostMEP = sourceHostMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Records that a device was taken out of the reserved storage pool on the source. Rollback
	 * re-attaches it through sourcePrimaryViosMEP only.
	 */
	public void setRollbackRemoveDeviceFromRSPoolForSource(
			String sourceDeviceName,
			IManageableEndpoint sourcePrimaryViosMEP,
			IManageableEndpoint sourceSecondaryViosMEP) {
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
	 * Records the source disk group and the volume removed from it, so rollback can add that
	 * volume back.
	 */
	public void setRollbackRemoveVolumesFromDiskGroupForSource(
			ResourceInstance sourceDiskGroup,
			ResourceInstance sourceVolumeInstance) {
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
	 * Records the target disk group and the volume added to it, so rollback can remove that single
	 * volume again.
	 */
	public void setRollbackAddVolumeToDiskGroupForTarget(
			ResourceInstance targetDiskGroup,
			ResourceInstance targetVolumeInstance) {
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
	 * Records that the source disk group was detached from the source primary VIOS, so rollback
	 * re-attaches it there.
	 */
	public void setRollbackDetachDiskGroupFromViosForSourcePrimary(
			ResourceInstance sourceDiskGroup,
			IManageableEndpoint sourcePrimaryViosMEP) {
		final String METHODNAME = "setRollbackDetachDiskGroupFromViosForSourcePrimary";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackDetachDiskGroupFromViosForSourcePrimary = true;
		this.sourceDiskGroup = sourceDiskGroup;
		this.sourcePrimaryViosMEP = sourcePrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Same as the primary variant, for the source secondary VIOS; the two share sourceDiskGroup.
	 */
	public void setRollbackDetachDiskGroupFromViosForSourceSecondary(
			ResourceInstance sourceDiskGroup,
			IManageableEndpoint sourceSecondaryViosMEP) {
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
	 * Records that the target disk group was attached to the target primary VIOS, so rollback
	 * detaches it again.
	 */
	public void setRollbackAttachDiskGroupToViosForTargetPrimary(
			ResourceInstance targetDiskGroup,
			IManageableEndpoint targetPrimaryViosMEP) {
		final String METHODNAME = "setRollbackAttachDiskGroupToViosForTargetPrimary";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackAttachDiskGroupToViosForTargetPrimary = true;
		this.targetDiskGroup = targetDiskGroup;
		this.targetPrimaryViosMEP = targetPrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Same as the primary variant, for the target secondary VIOS; the two share targetDiskGroup.
	 */
	public void setRollbackAttachDiskGroupToViosForTargetSecondary(
			ResourceInstance targetDiskGroup,
			IManageableEndpoint targetSecondaryViosMEP) {
		final String METHODNAME = "setRollbackAttachDiskGroupToViosForTargetSecondary";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackAttachDiskGroupToViosForTargetSecondary = true;
		this.targetDiskGroup = targetDiskGroup;
		this.targetSecondaryViosMEP = targetSecondaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Records a device attached from the reserved storage pool on the target primary VIOS, so
	 * rollback can return it to the pool.
	 */
	public void setRollbackAttachDeviceFromRSPoolForTarget(
			String targetDeviceName,
			IManageableEndpoint targetPrimaryViosMEP) {
		final String METHODNAME = "setRollbackAttachDeviceFromRSPoolForTarget";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		this.rollbackAttachDeviceFromRSPoolForTarget = true;
		this.targetDeviceName = targetDeviceName;
		this.targetPrimaryViosMEP = targetPrimaryViosMEP;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Undoes each flagged step in a fixed order. All target changes (pool device, VIOS
	 * attachments, added volume) are reversed before the source is restored (VIOS attachments,
	 * removed volume, pool device), then networks and finally the partition itself. The order does
	 * not depend on the order in which the setters were called. The method never throws
	 * VSMException to its caller. If a step throws, later steps are skipped and their flags stay
	 * true, so calling rollback() again retries from the failed step.
	 */
	public void rollback() {
		final String METHODNAME = "rollback";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		try {
			if (this.rollbackAttachDeviceFromRSPoolForTarget) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - removing the reserved storage device back from the pool on the target");
				}

				RemoteRestartDPSMCommonUtilities.removeDeviceFromRSPool(
						this.targetPrimaryViosMEP, this.targetDeviceName);

				// Clearing each flag only after its call returns makes a repeated rollback() skip
				// steps that already succeeded.
				this.rollbackAttachDeviceFromRSPoolForTarget = false;
			}

			if (this.rollbackAttachDiskGroupToViosForTargetPrimary) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - detaching the reserved storage disk group back from the primary VIOS on the target");
				}

				// Each call passes a one-element endpoint array so primary and secondary VIOS are
				// handled, and can fail, separately.
				RemoteRestartCommonUtils
						.detachDiskGroupFromVios(
								this.targetDiskGroup,
								new IManageableEndpoint[] { this.targetPrimaryViosMEP },
								this.context, this.locale);

				this.rollbackAttachDiskGroupToViosForTargetPrimary = false;
			}

			if (this.rollbackAttachDiskGroupToViosForTargetSecondary) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - detaching the reserved storage disk group back from the secondary VIOS on the target");
				}

				RemoteRestartCommonUtils
						.detachDiskGroupFromVios(
								this.targetDiskGroup,
								new IManageableEndpoint[] { this.targetSecondaryViosMEP },
								this.context, this.locale);

				this.rollbackAttachDiskGroupToViosForTargetSecondary = false;
			}

			if (this.rollbackDetachDiskGroupFromViosForSourcePrimary) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - attaching the reserved storage disk group back to the primary VIOS on the source");
				}

				RemoteRestartCommonUtils
						.attachDiskGroupToVios(
								this.sourceDiskGroup,
								new IManageableEndpoint[] { this.sourcePrimaryViosMEP },
								this.context, this.locale);

				this.rollbackDetachDiskGroupFromViosForSourcePrimary = false;
			}

			if (this.rollbackDetachDiskGroupFromViosForSourceSecondary) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - attaching the reserved storage disk group back to the secondary VIOS on the source");
				}

				RemoteRestartCommonUtils
						.attachDiskGroupToVios(
								this.sourceDiskGroup,
								new IManageableEndpoint[] { this.sourceSecondaryViosMEP },
								this.context, this.locale);

				this.rollbackDetachDiskGroupFromViosForSourceSecondary = false;
			}

			if (this.rollbackAddVolumeToDiskGroupForTarget) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - removing the reserved storage device back from the disk group on the target");
				}

				// removeVolumesFromDiskGroup takes a list, so the single recorded target volume is
				// wrapped in one.
				ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
				removeSanVols.add(this.targetVolumeInstance);

				StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols,
						this.targetDiskGroup);

				this.rollbackAddVolumeToDiskGroupForTarget = false;
			}

			if (this.rollbackRemoveVolumesFromDiskGroupForSource) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - adding the reserved storage device back to the disk group on the source");
				}

				// Re-adds the volume through the resource collection service, with true as the
				// third argument and null as the last, exactly as coded.
				StorageResourceUtils.addVolumeToDiskGroup(Services.getRCS(),
						this.sourceVolumeInstance, true,
						this.sourceDiskGroup, null);

				this.rollbackRemoveVolumesFromDiskGroupForSource = false;
			}

			if (this.rollbackRemoveDeviceFromRSPoolForSource) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - adding the reserved storage device back to the pool on the source");
				}

				// Returns the device to the source pool.
				RemoteRestartDPSMCommonUtilities.attachDeviceFromRSPool(
						this.sourcePrimaryViosMEP, this.sourceDeviceName);

				this.rollbackRemoveDeviceFromRSPoolForSource = false;

			}

			if (this.rollbackRelocateVirtualServerLogicalNetwork) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - running rrlpar recover on source host");
				}
				
				// Wrapped in its own try so a failed network relocation is only logged. The flag
				// is still cleared and source recovery below still runs.
				try {
					NVMUtils.relocateVSNetworks(vsMEP.getObjectID(), sourceHostMEP.getObjectID());
				} catch (VSMException e) {
					logger.warning("Exception rolling back relocate of vlan for VS with OID " + vsMEP.getObjectID() + 
							" on host with OID " + sourceHostMEP.getObjectID());
				}
				
				this.rollbackRelocateVirtualServerLogicalNetwork = false;
			}

			// Runs last, after storage and networks have been put back on the source side.
			if (this.rollbackRestartSource) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(
							Level.FINEST,
							CLASSNAME,
							METHODNAME,
							"Rolling back changes - running rrlpar recover on source host");
				}

				this.recoverSource();

				this.rollbackRestartSource = false;
			}
		} catch (VSMException vsme) {
			// Any VSMException thrown by the steps above, including one from recoverSource, lands
			// here. It is logged as a warning and not rethrown, so callers cannot tell that the
			// rollback was incomplete except by the log.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
					"Exception rolling back changes for remote restart: ", vsme);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Asks the remote restart handler to recover the partition named by vsMEP on sourceHostMEP. A
	 * non-zero exit code is only logged as a warning, so rollback() still clears its flag. A
	 * VSMException from the handler propagates to rollback() and leaves the flag set.
	 */
	private void recoverSource() throws VSMException {
		final String METHODNAME = "recoverSource";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Request bean built with "s" and false, values passed unchanged to the handler; the
		// handler returns a bean that carries the exit code and error text.
		RemoteRestartRecoverBean recoverBean = new RemoteRestartRecoverBean(
				"s", false);

		recoverBean = RemoteRestartDPSMHandler.recover(this.sourceHostMEP,
				MEUtils.getMEName(this.vsMEP), recoverBean);

		// Zero means success. Any other value, for example 1, logs the handler's error messages
		// with the partition and host names and returns normally.
		if (recoverBean.getExitCode().intValue() != 0) {
			String rrlparErrorMessage = recoverBean.getErrorMessages();

			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
					"Remote restart recover failed on source partition "
							+ MEUtils.getMEName(this.vsMEP) + " on host "
							+ MEUtils.getMEName(this.sourceHostMEP) + ". "
							+ rrlparErrorMessage);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
