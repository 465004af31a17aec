/*
 * Deploys a VIOS's physical volumes to a virtual server from a typed command. deploy parses and
 * checks the options, then hands the endpoints and settings to runCommand. runCommand reads the
 * VIOS's physical volumes once and either deploys a whole disk group through the storage
 * virtualizer service, waiting at most the timeout, or passes the selected volumes to the DPSM
 * extension. Exceptions other than VSMException are logged and rethrown as VSMException carrying
 * their cause's message.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deploys physical volumes of a VIOS to a virtual server: through the SAN inventory (the VIOS's
 * disk group, or the one given by -g) or, with -s, through the DPSM storage virtualizer for the
 * disks named by -d (separated by "/").
 */
public class DPSMTestCLIdeploydisks extends DPSMTestCLI {
	/**
	 * Used as both the logger name and the class name in log records.
	 */
	private static String CLASSNAME = DPSMTestCLIdeploydisks.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Options: -o target oid, -i VIOS oid, -d disk names, -g disk group GUID, -s skip the
	 * inventory, -t timeout in seconds.
	 */
	public void deploy(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException, VSMException {
		final String METHODNAME = "deploy";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		String[] usage = { "h|?", "help", "o|oid=", "i|ioserveroid=", "d|disknamelist=", "g|diskgroupguid=",
				"s|southboundonly", "t|timeout=", "v|verbose" };
		m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
		// True when help was shown or the command line was wrong, and then nothing is deployed.
		boolean done = m.m_Util.commonOptions(m, METHODNAME);
		if (!done) {
			// A missing -o or -i reads as null, and Long.parseLong then throws
			// NumberFormatException.
			IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(m.m_Util.getOpt("o|oid", m, METHODNAME)));
			IManageableEndpoint viosMep = MEUtils.getTargetMEP(Long.parseLong(m.m_Util.getOpt("i|ioserveroid", m, METHODNAME)));
			String diskNameList = m.m_Util.testOpt("d|disknamelist", m, METHODNAME) ? m.m_Util.getOpt("d|disknamelist", m, METHODNAME) : null;
			String diskGroupGUID = m.m_Util.testOpt("g|diskgroupguid", m, METHODNAME) ? m.m_Util.getOpt("g|diskgroupguid", m, METHODNAME) : null;
			// -d and -g exclude each other.
			if (diskNameList != null && diskGroupGUID != null) {
				throw new VSMException("Cannot specify a disk group GUID and disk name list at the same time");
			}
			// The inventory path is the default; -s switches to the DPSM path, where -g has no
			// meaning.
			boolean useSANInventory = !m.m_Util.testOpt("s|southboundonly", m, METHODNAME);
			if (!useSANInventory && diskGroupGUID != null) {
				throw new VSMException("Cannot specify a disk group GUID and -s at the same time");
			}
			// Defaults to 600 seconds when -t is not given.
			long timeout = 600L;
			if (m.m_Util.testOpt("t|timeout", m, METHODNAME)) {
				timeout = Long.parseLong(m.m_Util.getOpt("t|timeout", m, METHODNAME));
			}
			runCommand(targetMep, viosMep, diskNameList, diskGroupGUID, useSANInventory, timeout);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(IManageableEndpoint targetMep, IManageableEndpoint viosMep, String diskNameList, String diskGroupGUID,
			boolean useSANInventory, long timeoutSecs) throws VSMException {
		final String METHODNAME = "runCommand";
		ResourceCachingService rcs = Services.getRCS();
		Locale locale = ThreadContextService.getLocale();
		// Falls back to the JVM default locale when the thread has none.
		SVSExecutionContext context = new SVSExecutionContext(null, locale != null ? locale : Locale.getDefault());
		// Looked up once and used by both paths.
		ResourceInstance[] pvs = StorageResourceUtils.getPhysicalVolumesForVIOS(new ResourceReference(null, viosMep.getGUID(), viosMep.getResourceType()));
		try {
			if (useSANInventory) {
				// Without -g every physical volume of the VIOS must be in one and the same disk group.
				ResourceInstance diskGroup = diskGroupGUID != null ? ResourceUtils.getResource(rcs, new ResourceReference(null, diskGroupGUID, "DiskGroup")) : null;
				// When -g is given the loop does not run, and the group read from the cache is
				// used as is.
				for (int i = 0; diskGroupGUID == null && i < pvs.length; i++) {
					List<ResourceInstance> dgs = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, pvs[i].getResourceReference());
					if (dgs == null || dgs.size() != 1) {
						throw new VSMException("Not exactly 1 DiskGroup for PhysicalVolume " + pvs[i].getResourceReference());
					}
					// Compares each volume's group with the one kept from the volumes before it,
					// so every volume must share the first volume's group.
					if (diskGroup != null && !diskGroup.getResourceId().equals(dgs.get(0).getResourceId())) {
						throw new VSMException("The following PhysicalVolume is not the same DiskGroup as the others: " + pvs[i].getResourceReference());
					}
					diskGroup = dgs.get(0);
				}
				StorageVirtualizerServices svs = Services.getStgVirtualizerService();
				SVSDeployVMDSemanticsObject sem = new SVSDeployVMDSemanticsObject(diskGroup, new String[] { viosMep.getGUID() }, targetMep.getGUID());
				// Asks for the client adapter to be created along with the disks.
				sem.setCreateClientAdapter(true);
				Future<ResourceInstance> deployTask = svs.deployVirtualMultiDisk(sem, context);
				// Waits at most timeoutSecs; a TimeoutException or ExecutionException goes to the
				// generic handler below.
				deployTask.get(timeoutSecs, TimeUnit.SECONDS);
			} else {
				// Names match case-insensitively; names of no physical volume are passed over.
				List<ResourceInstance> selected = new ArrayList<ResourceInstance>();
				for (ResourceInstance pv : pvs) {
					// For example, "hdisk1/hdisk3" over volumes hdisk1, hdisk2, hdisk3 selects
					// hdisk1 and hdisk3, in the VIOS's order and not in the order the list gives.
					for (String pvName : diskNameList != null ? diskNameList.split("/") : new String[0]) {
						if (pvName.equalsIgnoreCase(pv.getResourceName())) {
							selected.add(pv);
						}
					}
				}
				new PowerStorageVirtualizerExtensionDPSM().deployVirtualDisks(new SVSVirtualizationTarget(viosMep, targetMep, targetMep),
						selected.toArray(new ResourceInstance[selected.size()]), context);
			}
		} catch (VSMException e) {
			// Rethrown unchanged so the messages of the checks above reach the caller as they are.
			throw e;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
			// An ExecutionException carries the deploy's real failure as its cause; a timeout has
			// no cause, so its own message is used.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			throw new VSMException(cause.getLocalizedMessage());
		}
	}
}
