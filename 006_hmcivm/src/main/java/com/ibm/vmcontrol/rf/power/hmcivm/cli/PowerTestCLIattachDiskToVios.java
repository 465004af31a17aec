/*
 * Implements a test command that moves a named disk from one virtual I/O server's view to another.
 * It finds the matching storage volume on the source and takes it out of its current SAN disk
 * group. It then puts the backing SAN volume into a disk group and asks the storage virtualizer
 * service to attach that group to the target. attachdisktovios parses the arguments and prints the
 * report, while runCommand does the resource work. The steps in runCommand must run in order
 * because each uses the result of the one before.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerTestCLIattachDiskToVios extends PowerTestCLI {

	private static String CLASSNAME = PowerTestCLIattachDiskToVios.class.getName();
	/**
	 * Shared by both methods; entry and exit tracing is written only when the level is enabled,
	 * FINER for the command and FINEST for runCommand.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * The -a option gives the target OID, -s the OID of the system that currently sees the disk,
	 * and -d the disk name.
	 */
	public void attachdisktovios(VsmCLI.VsmCLI_data m_data, String[] args, String[] unused) throws IOException, ReturnCodeException, java.lang.NumberFormatException,
			VSMException {

		final String METHODNAME = "attachdisktovios";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		//
		// Setup our parms. Pick up the arguments
		//
		String[] validParms = { "h|?", "help", "a|attach=", "s|source=", "d|disk=", "v|verbose" };

		// Parses args against validParms so the getOpt calls below can read the values; the option
		// names used there must match the patterns given here.
		m_data.m_Util.getOpt_n_Arguments(m_data, validParms, args, METHODNAME);

		// A true result skips both the attach and the report.
		boolean val = m_data.m_Util.commonOptions(m_data, METHODNAME);
		if (!val) {
			String targetVios = m_data.m_Util.getOpt("a|attach", m_data, METHODNAME);
			String currentOwner = m_data.m_Util.getOpt("s|source", m_data, METHODNAME);
			String diskName = m_data.m_Util.getOpt("d|disk", m_data, METHODNAME);

			/*
			 * get all the OIDs that were passed in
			 */
			try {
				// Both OIDs are parsed before runCommand is called, so a non-numeric value for
				// either one, such as -a 12x, stops before any resource is touched.
				long oid = Long.parseLong(targetVios);
				long sOid = Long.parseLong(currentOwner);
				runCommand(m_data, oid, diskName, sOid);
			}
			catch (NumberFormatException nfe) {
				// printReport still runs after this message.
				m_data.m_stdout.println("OID cannot contain characters");
			}

			printReport(m_data);

		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	private void runCommand(VsmCLI.VsmCLI_data m_data, long targetViosOid, String diskName, long currentOwnerOid) throws VSMException {
		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		m_data.m_stdout.println("Attempting to attach " + diskName + "(as seen on " + currentOwnerOid + ") to vios " + targetViosOid);

		// Get and save any information you may need
		ResourceCachingService rcs = Services.getRCS();

		// The target endpoint is only used in step 7, to build the virtual I/O server resource
		// passed to the attach request.
		IManageableEndpoint targetMep = MEUtils.getTargetMEP(targetViosOid);
		IManageableEndpoint sourceMep = MEUtils.getTargetMEP(currentOwnerOid);

		// 2. On the source VIOS find the storage volume with the given disk name.
		List<ResourceReference> storageVolumes = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, sourceMep);

		ResourceReference volumeToRelocate = null;
		// The name match ignores case, so -d HDISK3 selects a volume named hdisk3; the first match
		// wins and the loop stops there.
		for (ResourceReference storageVolume : storageVolumes) {
			if (storageVolume.getResourceName().equalsIgnoreCase(diskName)) {
				volumeToRelocate = storageVolume;
				break;
			}
		}

		// 3. Find the SAN Disk Group that the volume currently belongs to.
		ResourceInstance existingDG = StorageResourceUtils.getSANDiskGroupForSANVolume(volumeToRelocate);

		// 4. Remove the volume from the existing disk group.
		ResourceInstance volumeInstance = ResourceUtils.getResource(rcs, volumeToRelocate);
		// A volume that belongs to no disk group skips the removal; otherwise it is removed as a
		// one-element list.
		if (existingDG != null) {
			ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
			removeSanVols.add(volumeInstance);
			StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, existingDG);
		}

		// 5. Get the SAN volume behind the storage volume.
		ResourceReference sanStorageVolume = StorageResourceUtils.getSANVolumeForStorageVolume(rcs, volumeToRelocate);
		ResourceInstance sanVolumeInstance = ResourceUtils.getResource(rcs, sanStorageVolume);
		// 6. Add the SAN volume to a new disk group.
		ResourceInstance diskGroup = StorageResourceUtils.addVolumeToDiskGroup(rcs, sanVolumeInstance, true, null, null);
		// 7. Attach the disk group to the target VIOS.
		StorageVirtualizerServices svs;
		try {
			svs = Services.getStgVirtualizerService();
			ResourceInstance primaryViosRsc = ResourceUtils.getResourceInstance(targetMep);
			// The attach request takes an array of server resources; this one holds only the
			// target.
			ResourceInstance [] viosRscs = {primaryViosRsc};
			SVSAttachVMDSemanticsObject attachSemObj = new SVSAttachVMDSemanticsObject(viosRscs, diskGroup);
			// The context carries only the locale from LogUtils.
			SVSExecutionContext svsContext = new SVSExecutionContext(null, LogUtils.getLocale());
			Future<ResourceInstance> attachDiskTask = svs.attachVirtualMultiDisk(attachSemObj, svsContext);
			// Waits up to 3600 seconds for the attach to finish; the returned resource is
			// discarded, so only completion or failure matters.
			attachDiskTask.get(3600, TimeUnit.SECONDS);
		}
		catch (ExecutionException ee) {
			// Each failure of the attach step is printed to stdout and not rethrown, so
			// attachdisktovios goes on to printReport just as it does after a success; a
			// VSMException from an earlier step is not caught here.
			m_data.m_stdout.println(ee);
		}
		catch (InterruptedException ie) {
			m_data.m_stdout.println(ie);
		}
		catch (TimeoutException te) {
			m_data.m_stdout.println(te);
		}
		catch (SVSException svse) {
			m_data.m_stdout.println(svse);
		}

	}

	@Override
	public String getSummary() {
		return "Lists the reserved storage devices attached to a specific system.";
	}

}
