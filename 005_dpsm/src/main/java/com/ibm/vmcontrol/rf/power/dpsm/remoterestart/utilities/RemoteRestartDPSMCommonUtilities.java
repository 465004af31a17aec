/*
 * Static helpers for remote restart that read reserved storage device pools through DPSM commands
 * and the resource caching service. They also move a reserved storage device from a source host's
 * VIOS to a target host's VIOS. The move checks that both hosts have a pool, finds the device's
 * storage volume on the source VIOS, and takes it out of the source pool and disk group. It then
 * adds its SAN volume to a new disk group, attaches that group to the target VIOS, reads the new
 * device name there and adds it to the target pool as manually selected. Each completed step is
 * registered on a caller-supplied rollback object, which the list-based overload rolls back on
 * failure. Other methods read per-LPAR remote restart state and VIOS ids, size a reserved device
 * from maximum memory, wrap exceptions as ResiliencyException and remove LPAR-to-reserved-volume
 * relationships.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities;

import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.MemoryDeviceSelectionType;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.RemoteRestartDPSMHandler;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartListRSDPoolBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartLssyscfgBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartModifyRSPoolBean;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDViosBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(value = { "\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n" })
public class RemoteRestartDPSMCommonUtilities
{
	// Class name passed to the entering, exiting and logp calls, so log records from all methods
	// here carry the same source class.
	private static String CLASSNAME = RemoteRestartDPSMCommonUtilities.class.getName();
	// One logger shared by all static methods; most log calls are guarded by isLoggable so their
	// message strings are only built when that level is enabled.
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * This tells us what type of multiplier to use for reserved device.
	 */
	private static final float MINIMUM_RESERVED_STORAGE_DEVICE_MULTIPLIER = (float) 1.2;

	// Selects which steps the seven-argument moveReservedStorageDevice runs. DEPLOY and RELOCATE
	// first check that both hosts report a pool and remove the device from the source VIOS pool.
	// RESTART and RELOCATE_ATTACH_ONLY skip both of those steps and only relocate the volume and
	// attach it on the target.
	public enum MoveRSDType
	{
		DEPLOY, RESTART, RELOCATE_ATTACH_ONLY, RELOCATE
	}

	///////////////// DPSM Related Code Below ///////////////////////

	/**
	 * This determines if a storage pool exists on this host.
	 * 
	 * @param hostOID
	 * @return true if the host reports a reserved storage device pool
	 * @throws VSMException
	 */
	public static boolean storagePoolExists(long hostOID) throws VSMException
	{
		// The result comes from a single DPSM pool listing that asks only for the PSP1_ID column,
		// since any returned row is enough to show that a pool exists.
		final String METHODNAME = "storagePoolExists";

		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		// The OID is resolved to an endpoint first because both the host check and the DPSM call
		// work on endpoints rather than OIDs.
		IManageableEndpoint targetMep = MEUtils.getTargetMEP(hostOID);

		if (MEUtils.isHost(targetMep))
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Looking up Reserved Storage Devices for Host " + MEUtils.getMEName(targetMep));
			List<MemoryPoolProperty> props = new ArrayList<MemoryPoolProperty>();
			props.add(MemoryPoolProperty.PSP1_ID);
			// The bean turns the requested property list into the form getRSDPoolProperties takes.
			RemoteRestartListRSDPoolBean listRsdBean = new RemoteRestartListRSDPoolBean(props);
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Fetching RSPool VIOS information from host " + hostOID);
			// Each hashtable is one pool row keyed by the requested properties; an empty list
			// means the host reported no pool.
			List<Hashtable<MemoryPoolProperty, String>> propertiesList = RemoteRestartDPSMHandler.getRSDPoolProperties(targetMep, listRsdBean.getPropertyList());

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Reserve Storage Pool exists on OID " + hostOID + ":" + !propertiesList.isEmpty() );

			if(logger.isLoggable(Level.FINEST) )
				logger.exiting(CLASSNAME, METHODNAME);

			// True for one or more rows, false for none.
			if (propertiesList.isEmpty())
				return false;
			else
				return true;
		}
		else
		{
			// Non-host endpoints, such as an LPAR OID, end here with a VSMException built from
			// message id 025, using the same text for the warning, the exiting record and the
			// message substitution.
			String[] subs = { hostOID + " is not compatible. " + METHODNAME + " must be passed a Host." };

			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);


			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
	}

	/**
	 * Moves a reserved storage device. This indicates that the device is
	 * official "moving" in between two different CECs.
	 * 
	 * @param sourceOID
	 *            - OID of source CEC.
	 * @param params
	 *            - PARAM_DEVICE_UUID and PARAM_TARGET_HOST
	 * @return the device name and VIOS ids on the target
	 * @throws VSMException
	 */
	public static List<Property> moveReservedStorageDevice(long sourceOID, List<Property> params, IActivationContext context, Locale locale) throws VSMException
	{
		// Adapts a property list to the typed overload: it extracts the device UUID and target
		// host OID, always moves as DEPLOY, and owns the rollback object so it can undo partial
		// work itself.
		final String METHODNAME = "moveReservedStorageDevice";
		// These stay null and 0 when the matching property is absent, and are passed on unchanged,
		// so a missing TARGET_HOST reaches the typed overload as OID 0.
		String deviceUuid = null;
		long targetOID = 0;

		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "OID of source Power Host:" + sourceOID + ", Params:" + params.toString());

		// Find out information about the move
		for (Property property : params)
		{
			// Names are matched exactly and case-sensitively, and a later duplicate property
			// overwrites an earlier one. A TARGET_HOST value that is not a decimal long throws
			// NumberFormatException before any change is made.
			if (property.getName().equals("RSD_DEVICE_UUID"))
				deviceUuid = property.getValue();
			else if (property.getName().equals("TARGET_HOST"))
				targetOID = Long.parseLong(property.getValue());
		}
		
        // Created before the move so the typed overload can register each completed step on it; it
        // shares the context and locale used for the disk group attach.
        RemoteRestartDPSMRollbackRestart rollback = new RemoteRestartDPSMRollbackRestart(context, locale);
        
		List<Property> rtnVal = null;
		try
		{
			// Only VSMException is caught below; any other exception from the move leaves this
			// method without rollback() being called.
			rtnVal = RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(sourceOID, targetOID, deviceUuid, MoveRSDType.DEPLOY, context, locale, rollback);
		}
		catch (VSMException vsme)
		{
			// This is an immediate failure, so we print
			// out an error and rollback our changes.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception moving reserved storage device for remote restart of VS with OID " + sourceOID + " on host with OID " + targetOID
					+ ". This indicates an issue with the SAN.");

			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Rolling back changes for failed reserve storage move for VS with OID " + sourceOID + " on host with OID " + targetOID);
			// Rollback runs before rethrowing, so the caller receives the original VSMException
			// only after rollback() has processed the steps recorded so far.
			rollback.rollback();			
			throw vsme; // Rollback complete, throw exception.		
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		// Holds the DEVICE_NAME and VIOS id properties built by the typed overload.
		return rtnVal;
	}

	/**
	 * This method will move a reserved storage device.
	 * 
	 * 1. Find the source device and remove it from the source reserved storage
	 * pool. 2. Remove the volumes from their disk groups and add the SAN volume
	 * to a disk group attached to the target VIOS. 3. Look for the new physical
	 * volume on the target VIOS through the disk group. 4. Attach this RSD to
	 * the target reserved storage pool.
	 * 
	 * @param sourceOID
	 * @param targetOID
	 * @param deviceUuid
	 * @return the device name and VIOS ids on the target
	 * @throws VSMException
	 */
	public static List<Property> moveReservedStorageDevice(long sourceOID, long targetOID, String deviceUuid, MoveRSDType moveType, IActivationContext context, Locale locale,
			RemoteRestartDPSMRollbackRestart rollback) throws VSMException
	{
		// Each failed precondition throws a VSMException with message id 025 before anything is
		// changed. Each successful change is registered on rollback right after it completes, so
		// the rollback object only holds work that actually happened. Undoing it is left to the
		// caller.
		final String METHODNAME = "moveReservedStorageDevice";

		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "OID of source Power Host:" + sourceOID + ", OID of target Power Host:" + targetOID + ", Reserved storage device UUID:" + deviceUuid);

		// Verify both hosts have a storage pool
		if (moveType == MoveRSDType.DEPLOY || moveType == MoveRSDType.RELOCATE)
		{
			// Both pools are checked up front for DEPLOY and RELOCATE because the source pool
			// loses the device and the target pool gains it later. storagePoolExists also throws
			// if either OID is not a host.
			boolean poolExists = RemoteRestartDPSMCommonUtilities.storagePoolExists(sourceOID);

			if (!poolExists)
			{
				// Print out warning and then throw exception.
				String[] subs = { "Source CEC " + sourceOID + " does not have a storage pool, or there is an issue communicating with the FSM." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			poolExists = RemoteRestartDPSMCommonUtilities.storagePoolExists(targetOID);

			if (!poolExists)
			{
				// Print out warning and then throw exception.
				String[] subs = { "Target CEC " + targetOID + " does not have a storage pool, or there is an issue communicating with the FSM." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
		}
		// Count the source host VIOS using a reserved storage device pool.
		int sourceRsdPoolViosCount = RemoteRestartDPSMCommonUtilities.getRSDPoolVIOSCountFromRCS(sourceOID);
		// Zero means no source VIOS reports using a reserved device, including when every
		// isVIOSUsingRSD check failed, since failing VIOSes are not counted. A count of 2 is
		// treated as a redundant pair and drives every secondary-VIOS branch below.
		if (sourceRsdPoolViosCount == 0)
		{
			// Print out warning and then throw exception.
			String[] subs = { "Source Host " + sourceOID + " does not have any VIOS capable of supporting a reserved storage device pool. "
					+ "This can indicate a incorrect information in the Director database. Inventory the host and try again." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}


		// List order matters: getRSDPoolViosBean adds each row's first VIOS before its second.
		// Index 0 is therefore used as the target primary and index 1, when the size is 2, as the
		// target secondary.
		List<RSDViosBean> targetRsdPoolVios = RemoteRestartDPSMCommonUtilities.getRSDPoolViosBean(targetOID);

		if (targetRsdPoolVios.isEmpty())
		{
			// Print out warning and then throw exception.
			String[] subs = { "Target Host " + targetOID + " does not have any VIOS capable of supporting a reserved storage device pool. "
					+ "This can indicate a incorrect information in the Director database. Inventory the host and try again." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Get the host endpoints and the reserved devices of the source host.
		IManageableEndpoint sourceHostMep = MEUtils.getTargetMEP(sourceOID);
		// Endpoints of both hosts are needed to resolve VIOS endpoints by display name further
		// down.
		IManageableEndpoint targetHostMep = MEUtils.getTargetMEP(targetOID);
		// Devices are read for the source host only; the loop below picks the one whose physical
		// volume UUID matches.
		List<RSDeviceBean> reservedDevices = RemoteRestartCommonUtils.getReservedStorageDevicesByHost(sourceHostMep);

		if (reservedDevices.isEmpty())
		{
			// Print out warning and then throw exception.
			String[] subs = { "Source CEC " + sourceOID + " does not have any devices in rs pool. If this is incorrect, it can indicate " + "a incorrect information in the Director database. Inventory the host and try again." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Filled only when a source device matches. recordedDeviceName is the name the source VIOS
		// knows the device by, and it is the name removed from the source pool.
		String sourcePrimaryViosName = null;
		String sourceSecondaryViosName = null;
		String recordedDeviceName = null;

		// Matching ignores case and stops at the first hit, so a duplicate UUID later in the list
		// is never used.
		for (RSDeviceBean rsd : reservedDevices)
			if (rsd.getPhysicalVolumeUuid().equalsIgnoreCase(deviceUuid))
			{
				sourcePrimaryViosName = rsd.getPrimaryViosName();
				sourceSecondaryViosName = rsd.getSecondaryViosName();
				recordedDeviceName = rsd.getDeviceName();

				break;
			}

		// Since && binds tighter than ||, this fails when no device matched (primary name still
		// null), or when the source has two pool VIOSes but the matched device has no secondary.
		// Example: count 1 with primary vios1 and no secondary passes; count 2 with the same
		// device fails.
		if ((sourcePrimaryViosName == null) || (sourceRsdPoolViosCount == 2) && (sourceSecondaryViosName == null)) {
			String[] subs = { "Unable to resolve device with UUID " + deviceUuid + " on host " + sourceOID + "." + " This can indicate a incorrect information in the Director database. Inventory the host and try again." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Target VIOS names come from the target pool listing rather than from a device record,
		// because the device has no record on the target yet.
		String targetPrimaryViosName = targetRsdPoolVios.get(0).getViosName();
		String targetSecondaryViosName = null;

		if (targetRsdPoolVios.size() == 2)
			targetSecondaryViosName = targetRsdPoolVios.get(1).getViosName();

		// The resource caching service is used from here on to walk storage volume, physical
		// volume and SAN volume resources.
		ResourceCachingService rcs = Services.getRCS();
		// Get the Source VIOS so we can remove the reserved storage device
		// from its pool
		IManageableEndpoint sourcePrimaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, sourcePrimaryViosName);
		// Looked up only for a two-VIOS source pool; with one VIOS it stays null and every
		// secondary step below is skipped.
		IManageableEndpoint sourceSecondaryViosMEP = null;

		if (sourceRsdPoolViosCount == 2)
			sourceSecondaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, sourceSecondaryViosName);

		// Get the target primary viosMEP.
		IManageableEndpoint targetViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(targetHostMep, targetPrimaryViosName);

		// Get the target secondary viosMEP if it exists.
		IManageableEndpoint targetSecondaryViosMEP = null;

		// Resolved only when the target pool lists exactly two VIOSes; the same size test later
		// decides whether the disk group is attached to one VIOS or both.
		if (targetRsdPoolVios.size() == 2)
			targetSecondaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(targetHostMep, targetSecondaryViosName);
		
		// Make sure we have valid source and target VIOS MEPs
		if ((sourcePrimaryViosMEP == null) || targetViosMEP == null) {
			// Well, that's bad news...
			String[] subs = { "Unable to determine the MEP of the source or target VIOS. This can indicate an issue with the Director database. Inventory and try again." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Make sure these are actually VIOS
		if ((!MEUtils.isVIOS(sourcePrimaryViosMEP))) {
			String[] subs = { "Source " + targetViosMEP + "is not a VIOS." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		// Only the primary source and target endpoints are checked for VIOS type; secondary
		// endpoints are used as resolved by display name.
		if ((!MEUtils.isVIOS(targetViosMEP))) {
			String[] subs = { "Target " + targetViosMEP + "is not a VIOS." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Variables we need to declare for our command
		String deviceName = null;
		String targetSecondaryHdiskName = null;

		// Both locals were just set to null, so this condition holds on every call and the block
		// always runs. deviceName is only assigned inside it, from the target VIOS view of the new
		// disk group.
		if ((deviceName == null) && (targetSecondaryHdiskName == null) || (deviceName == null) && (targetRsdPoolVios.size() == 1))
		{
			// Get the storage volumes of the source VIOS
			List<ResourceReference> primaryStorageVolumes = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, sourcePrimaryViosMEP);
			// The secondary list is only fetched for a two-VIOS pool and stays null otherwise,
			// which is why the secondary scan below is guarded by the same count.
			List<ResourceReference> secondaryStorageVolumes = null;
			if (sourceRsdPoolViosCount == 2)
				secondaryStorageVolumes = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, sourceSecondaryViosMEP);
			ResourceReference primaryVolumeToRelocate = null;
			// Find the storage volume for the physical volume we're looking for
			for (ResourceReference storageVolume : primaryStorageVolumes)
			{
				// Each candidate is mapped from storage volume to physical volume to resource
				// instance, and it matches when its ExternalUniqueID equals the device UUID
				// ignoring case. A lookup failure or null at any stage logs a warning and moves to
				// the next candidate instead of aborting the scan.
				ResourceReference pv = null;
				try
				{
					pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, storageVolume);
				} catch(VSMException ex) {
					if(logger.isLoggable(Level.WARNING) )
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to resolve physical volume for storage volume. This indicates an issue "
								+ "with the SAN relationships in the Director database.");
				}
				
				if(pv == null) {
					if(logger.isLoggable(Level.WARNING) )
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Resource reference for volume " + storageVolume.getResourceName() + " is null. This can indicate a SAN problem.");
					continue;
				}

				ResourceInstance pvRI = ResourceUtils.getResource(rcs, pv);
				if(pvRI == null) {
					if(logger.isLoggable(Level.WARNING) )
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Resource instance for volume " + storageVolume.getResourceName() + " is null. This can indicate a SAN problem.");
					continue;
				}
				
				Property diskProp = pvRI.getProperty("ExternalUniqueID");
				// The first match wins; a null ExternalUniqueID value makes equalsIgnoreCase
				// return false rather than throw.
				if((diskProp != null) && (deviceUuid.equalsIgnoreCase(diskProp.getValue()))) {
					primaryVolumeToRelocate = storageVolume;
					break;
				}
				
				// Reached for every non-matching volume, so a VIOS with many unrelated disks logs
				// one warning per disk before the match.
				if(logger.isLoggable(Level.WARNING) )
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "External Unique ID for volume " + storageVolume.getResourceName() + " is null or invalid. This can indicate a SAN problem.");
			}

			ResourceReference secondaryVolumeToRelocate = null;

			if (sourceRsdPoolViosCount == 2) {
				// Same matching as the primary scan, written with nested ifs; the volume found
				// here is the secondary VIOS's view of the same SAN disk.
				for (ResourceReference storageVolume : secondaryStorageVolumes)
				{
					ResourceReference pv = null;
					try
					{
						pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, storageVolume);
					} catch(VSMException ex) {
						if(logger.isLoggable(Level.WARNING) )
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to resolve physical volume for storage volume. This indicates an issue "
									+ "with the SAN relationships in the Director database.");
					}
						
					if(pv != null)
					{
						ResourceInstance pvRI = ResourceUtils.getResource(rcs, pv);
						if(pvRI != null) 
						{
							Property diskProp = pvRI.getProperty("ExternalUniqueID");
							if((diskProp != null) && (deviceUuid.equalsIgnoreCase(diskProp.getValue())))
							{
								secondaryVolumeToRelocate = storageVolume;
								break;
							} else {
								if(logger.isLoggable(Level.WARNING) )
									logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "External Unique ID for volume " + storageVolume.getResourceName() + " is null or invalid. This can indicate a SAN problem.");								
							}
						} else {
							if(logger.isLoggable(Level.WARNING) )
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Resource instance for volume " + storageVolume.getResourceName() + " is null. This can indicate a SAN problem.");							
						}
					} else {
						if(logger.isLoggable(Level.WARNING) )
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Resource reference for volume " + storageVolume.getResourceName() + " is null. This can indicate a SAN problem.");	
					}
				}
			}

			// Without the primary volume nothing can be moved, so this throws before any pool or
			// disk group change.
			if (primaryVolumeToRelocate == null)
			{
				// That's not good...
				String[] subs = { "Unable to find volume " + deviceUuid + " on VIOS " + sourcePrimaryViosName + ". This is typically caused by a SAN issue. Inventory your SAN components and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
			// A two-VIOS source also requires the secondary volume; both checks run before the
			// first change, so a missing volume leaves the source untouched.
			if ((secondaryVolumeToRelocate == null) && (sourceRsdPoolViosCount == 2))
			{
				// That's not good...
				String[] subs = { "Unable to find volume " + deviceUuid + " on VIOS " + sourcePrimaryViosName + ". This is typically caused by a SAN issue. Inventory your SAN components and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Relocating Volume: " + deviceUuid);

			// From here the method changes state. Only DEPLOY and RELOCATE remove the device from
			// the source pool, and only through the primary VIOS. The rollback entry records both
			// source VIOS endpoints, the secondary being null for a one-VIOS pool.
			if ((moveType == MoveRSDType.DEPLOY) || (moveType == MoveRSDType.RELOCATE))
			{
				// Remove the device from the source VIOS pool
				removeDeviceFromRSPool(sourcePrimaryViosMEP, recordedDeviceName);
				
				// Set rollback information.
				rollback.setRollbackRemoveDeviceFromRSPoolForSource(recordedDeviceName, sourcePrimaryViosMEP, sourceSecondaryViosMEP );
			}
			// Get the actual resources for the storage volumes
			ResourceInstance primaryVolumeInstance = ResourceUtils.getResource(rcs, primaryVolumeToRelocate);

			// Stays null for a one-VIOS source, which keeps it out of the removal lists below.
			ResourceInstance secondaryVolumeInstance = null;
			if (sourceRsdPoolViosCount == 2) {
				secondaryVolumeInstance = ResourceUtils.getResource(rcs, secondaryVolumeToRelocate);
			}
			
			// Remove the volumes from their existing disk groups
			ResourceInstance existingDG = StorageResourceUtils.getSANDiskGroupForSANVolume(primaryVolumeToRelocate);

			// The disk group is found from the primary volume. When the volume is in no group, the
			// removal and its rollback entry are skipped; otherwise both source volumes are
			// removed from that group together.
			if (existingDG != null)
			{
				ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();

				removeSanVols.add(primaryVolumeInstance);

				if (null != secondaryVolumeInstance)
					removeSanVols.add(secondaryVolumeInstance);
				
				// Remove SAN volumes from the disk group
				StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, existingDG);
				
				// Set rollback.
				rollback.setRollbackRemoveVolumesFromDiskGroupForSource(existingDG, primaryVolumeInstance);
			}

			// A second group lookup is made from the secondary volume. If it finds a group, the
			// same pair of volumes is removed from it and a separate rollback entry is recorded,
			// keyed to the secondary instance.
			if ((null != secondaryVolumeToRelocate) && (sourceRsdPoolViosCount == 2))
			{
				existingDG = StorageResourceUtils.getSANDiskGroupForSANVolume(secondaryVolumeToRelocate);

				if (existingDG != null)
				{
					ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();

					removeSanVols.add(primaryVolumeInstance);

					if (null != secondaryVolumeInstance)
						removeSanVols.add(secondaryVolumeInstance);
					
					// Remove SAN volumes from the disk group
					StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, existingDG);
					
					// Set rollback.
					rollback.setRollbackRemoveVolumesFromDiskGroupForSource(existingDG, secondaryVolumeInstance);
				}
			}
			
			// Resolve the vol we're going to move now.
			ResourceReference primarySanStorageVolume = StorageResourceUtils.getSANVolumeForStorageVolume(rcs, primaryVolumeToRelocate);
			// The SAN volume behind the primary storage volume is what gets regrouped for the
			// target. When it cannot be found, the physical volume lookup only chooses the more
			// detailed error message; both paths throw and leave the earlier removals to the
			// caller's rollback.
			if (primarySanStorageVolume == null) {
				ResourceReference physVol = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, primaryVolumeToRelocate);

				if (physVol != null) {
					// Log what we know
					String[] subs = { "Unable to determine the SAN volume for the given storage volume. Storage Volume:" + primaryVolumeToRelocate.getResourceId() + ", Physical Volume:" + physVol.getResourceId()
							+ ". This is typically caused by a SAN issue. Inventory your SAN components and try again." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}
				// Log what we know
				String[] subs = { "Unable to determine the SAN volume and physical volume for the given storage volume. Storage Volume:" + primaryVolumeToRelocate.getResourceId()
						+ ". This is typically caused by a SAN issue. Inventory your SAN components and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}


			// The resource instance is needed because the disk group call below takes instances
			// rather than references.
			ResourceInstance primarySanVolumeInstance = ResourceUtils.getResource(rcs, primarySanStorageVolume);

			if (primarySanVolumeInstance == null)
			{
				// That's not good...
				String[] subs = { "Selected vios " + sourcePrimaryViosName + "," + sourceSecondaryViosName + " containing disk" + " with UUID " + deviceUuid + " is not available. "
						+ "This is typically caused by a SAN issue. Inventory your SAN components and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			// Add the volume back into a disk group for forced resource
			// collection.
			ResourceInstance diskGroup = StorageResourceUtils.addVolumeToDiskGroup(rcs, primarySanVolumeInstance, true, null, null);

			// Set rollback for moving to our target.
			rollback.setRollbackAddVolumeToDiskGroupForTarget(diskGroup, primarySanVolumeInstance);
						
			// Attach the disk group
			try
			{
				// The disk group is attached to one or both target VIOSes depending on the target
				// pool size. Attach rollback entries are added only after attachDiskGroupToVios
				// returns, so a failed attach leaves no attach entry but keeps the disk group
				// entry recorded just above.
				if (targetRsdPoolVios.size() == 1)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to attach diskgroup to VIOS " + targetPrimaryViosName);
					RemoteRestartCommonUtils.attachDiskGroupToVios(diskGroup, new IManageableEndpoint[] { targetViosMEP }, context, locale);
					
					// Set rollback after a successful attach.
					rollback.setRollbackAttachDiskGroupToViosForTargetPrimary(diskGroup, targetViosMEP);
				}
				else if (targetRsdPoolVios.size() == 2)
				{
					if (logger.isLoggable(Level.FINEST))
					{
						StringBuilder strBuilder = new StringBuilder();

						strBuilder.append("Attempting to attach diskgroup to VIOS ");
						strBuilder.append(targetPrimaryViosName);
						strBuilder.append(", ");
						strBuilder.append(targetSecondaryViosName);
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, strBuilder.toString());
					}

					// Both target VIOSes are attached in one call, and their rollback entries are
					// recorded as separate primary and secondary entries.
					RemoteRestartCommonUtils.attachDiskGroupToVios(diskGroup, new IManageableEndpoint[] { targetViosMEP, targetSecondaryViosMEP }, context, locale);									
					rollback.setRollbackAttachDiskGroupToViosForTargetPrimary(diskGroup, targetViosMEP);
					rollback.setRollbackAttachDiskGroupToViosForTargetSecondary(diskGroup, targetSecondaryViosMEP);
				}

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully attached diskgroup to VIOS " + targetPrimaryViosName);
			}
			catch (VSMException vsme)
			{
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "AttachDiskGroup failed. This can indicate a problem with your SAN or VIOS.");

				// Rethrown unchanged after the warning; the list-based overload catches it and
				// runs rollback.
				throw vsme; // This is an immediate failure.
			}
			// Check for UUID on corresponding target VIOS(s)

			// First, get list of devices associated with diskgroup.
			ResourceReference targetViosRef = ResourceUtils.getResourceInstance(targetViosMEP).getResourceReference();
			// The new disk name is read back from the resource model: the physical volumes the
			// disk group exposes on the target primary VIOS, then the storage volume of each.
			List<ResourceReference> targetViosPhysVols = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), targetViosRef);

			// If several physical volumes are listed, the last one's name is kept; if none are,
			// deviceName stays null and the check below throws.
			for (ResourceReference physicalVol : targetViosPhysVols)
				deviceName = StorageResourceUtils.getStorageVolumeForPhysicalVolume(physicalVol).getResourceName();

			String secondaryDeviceName = null;
			// The same lookup on the secondary target VIOS gives that VIOS's own name for the
			// disk, which is only checked, not returned.
			if (targetRsdPoolVios.size() == 2) {
				targetViosRef = ResourceUtils.getResourceInstance(targetSecondaryViosMEP).getResourceReference();
				targetViosPhysVols = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), targetViosRef);

				for (ResourceReference physicalVol : targetViosPhysVols)
					secondaryDeviceName = StorageResourceUtils.getStorageVolumeForPhysicalVolume(physicalVol).getResourceName();
			}
				
			// No disk name on the target primary means the disk did not appear there; the disk
			// group and attach steps are already recorded for rollback at this point.
			if (deviceName == null)
			{
				// Log it and then throw exception.
				String[] subs = { "Unable to determine new disk name on VIOS " + targetPrimaryViosName + ". This can indicate a SAN or Director database issue." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
			if ((secondaryDeviceName == null) && (targetRsdPoolVios.size() == 2))
			{
				// Log it and then throw exception.
				String[] subs = { "Unable to determine new disk name on VIOS " + targetSecondaryViosName + ". This can indicate a SAN or Director database issue." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
		}

		// Adds the disk to the target primary VIOS pool as MANUAL. attachDeviceFromRSPool skips
		// the command if the disk is already there as manual, and replaces an AUTO entry.
		attachDeviceFromRSPool(targetViosMEP, deviceName);
		// Recorded last, after the final state change.
		rollback.setRollbackAttachDeviceFromRSPoolForTarget(deviceName, targetViosMEP);
		
		// DEVICE_NAME is the target primary VIOS's name for the disk; PRIMARY_VIOS_ID and the
		// optional SECONDARY_VIOS_ID are pool VIOS ids in the order getRSDPoolViosBean returned
		// them.
		List<Property> returnList = new ArrayList<Property>();
		try
		{
			// A ResourceCollectionException from a Property constructor is only logged, so the
			// caller can receive a list with missing entries after the move itself has completed.
			returnList.add(new Property("DEVICE_NAME", deviceName, 1));
			returnList.add(new Property("PRIMARY_VIOS_ID", targetRsdPoolVios.get(0).getViosId(), 1));
			if (targetRsdPoolVios.size() == 2) {
				returnList.add(new Property("SECONDARY_VIOS_ID", targetRsdPoolVios.get(1).getViosId(), 1));
			}
		}
		catch (ResourceCollectionException e)
		{
			// Just log it
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to assign return property. ", e);
		}

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);

		return returnList;
	}
	
	
	/**
	 * Attaches a device to the corresponding virtual I/O servers reserved storage device
	 * pool.
	 * 
	 * @param targetViosMEP
	 *            - the VIOS MEP that should have the RSD pool attached.
	 * @param deviceName
	 *            - The device name the VIOS uses to refer to the reserved
	 *            storage device
	 * @throws VSMException
	 *             if a failure occurs
	 */
	public static void attachDeviceFromRSPool(IManageableEndpoint targetViosMEP, String deviceName) throws VSMException
	{
		// Reads the host's paging devices first so that repeating the attach is harmless. An
		// existing MANUAL entry with the same name ends the method without a DPSM command, and an
		// AUTO entry is removed and re-added as MANUAL.
		final String METHODNAME = "attachDeviceFromRSPool";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting attach of " + deviceName + " to VIOS " + MEUtils.getMEName(targetViosMEP));

		// Check if the device we want to attach is already attached. If it
		// exists with automatic selection, we remove it and reattach it as
		// MANUAL; otherwise the attach is skipped.
		boolean skipAttach = false;
		// APIData is built for the VIOS's host, because paging devices are listed per host; only
		// usage type, selection type and name are requested.
		APIData apiData = new APIData(MEUtils.getHostMEP(targetViosMEP));
		String[] properties = new String[3];
		properties[0] = MemoryDeviceProperty.DEVICE_USAGE_TYPE.name();
		properties[1] = MemoryDeviceProperty.DEVICE_SELECTION_TYPE.name();
		properties[2] = MemoryDeviceProperty.DEVICE_NAME.name();
		// A null result is treated like an empty list, so the add command below runs.
		PropertySet<MemoryDeviceProperty>[] pagingDevices = apiData.getPagingDeviceProperties(properties, null);
		if (pagingDevices != null)
			for (PropertySet<MemoryDeviceProperty> pagingDevice : pagingDevices)
			{
				String pagingDeviceName = (String) pagingDevice.getValue(MemoryDeviceProperty.DEVICE_NAME);
				MemoryDeviceSelectionType deviceSelectionType = (MemoryDeviceSelectionType) pagingDevice.getValue(MemoryDeviceProperty.DEVICE_SELECTION_TYPE);
				// Names compare ignoring case. Every matching row is examined, so with duplicate
				// names a MANUAL row sets skipAttach even after an AUTO row was removed.
				if (pagingDeviceName.equalsIgnoreCase(deviceName))
				{
					// The selection type is compared by its string form, so only AUTO_SELECTION
					// triggers the remove; any other selection type counts as already attached.
					if (deviceSelectionType.toString().equals("AUTO_SELECTION"))
					{
						if (logger.isLoggable(Level.WARNING))
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Reserved Storage Device already exists in the "
									+ "target reserved storage device pool, but is set to \"AUTO\". Attempting to remove this device.");

						// It exists but it is not manually assigned, remove it
						// so it is added again as manual.
						removeDeviceFromRSPool(targetViosMEP, deviceName);
					}
					else
					{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Reserved Storage Device already exists in the target pool.");

						// We're good.
						skipAttach = true;
					}
				}
			}

		if (!skipAttach)
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Running DPSM Command to attach RSD " + deviceName + " to host " + MEUtils.getMEName(MEUtils.getHostMEP(targetViosMEP)));

			// Build the bean and run the DPSM command
			RemoteRestartModifyRSPoolBean rsPoolBean = new RemoteRestartModifyRSPoolBean("ADD", deviceName, "MANUAL");
			// The null second argument is passed to modifyRsdPool as is; success is reported only
			// through the boolean result.
			boolean result = RemoteRestartDPSMHandler.modifyRsdPool(targetViosMEP, null, rsPoolBean);

			// A false result becomes a VSMException; an AUTO entry removed above stays removed.
			if (!result)
			{
				// Well that's bad. Abort.
				String[] subs = { "Cannot add " + deviceName + " to " + MEUtils.getMEName(targetViosMEP) + "'s RS device pool. This indicates a RMC or FSM problem." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully Attached " + deviceName + " to VIOS " + MEUtils.getMEName(targetViosMEP));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Gets the VSRRStateBeans for each Virtual servers on the target host
	 * 
	 * @param hostMEP
	 *            - MEP of host or Virtual Server
	 * @return - List of VSRRStateBeans.
	 * @throws VSMException
	 */
	public static List<VSRRStateBean> getRRStateOnTargetHost(IManageableEndpoint hostMEP) throws VSMException
	{
		// Combines two DPSM listings: name, partition id and remote restart status for every
		// partition on the endpoint, and the pool's VIOS ids and names. It then pairs each
		// partition with the first pool row.
		final String METHODNAME = "getRRStateOnTargetHost";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		/* Target must be a host or an LPAR */
		if (!MEUtils.isHost(hostMEP) && !MEUtils.isLPAR(hostMEP))
		{
			// LPAR endpoints are accepted as well as hosts and are handed to the DPSM handler
			// unchanged.
			String[] subs = { "Cannot fetch Remote Restart state for target " + MEUtils.getMEName(hostMEP) + ". Target is not compatible." };

			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to get remote restart state on target " + MEUtils.getMEName(hostMEP));

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM command to determine remote restart status");

		List<LPARProperty> props = new ArrayList<LPARProperty>();
		props.add(LPARProperty.NAME);
		props.add(LPARProperty.PARTITION_ID);
		props.add(LPARProperty.REMOTE_RESTART_STATUS);
		RemoteRestartLssyscfgBean lssyscfgBean = new RemoteRestartLssyscfgBean(props);
		// One hashtable per partition, keyed by the three requested LPAR properties.
		List<Hashtable<LPARProperty, String>> propertiesList = RemoteRestartDPSMHandler.getLparPropertiesOnCec(hostMEP, lssyscfgBean.getPropertyList());

		List<MemoryPoolProperty> memProps = new ArrayList<MemoryPoolProperty>();
		memProps.add(MemoryPoolProperty.PSP1_ID);
		memProps.add(MemoryPoolProperty.PSP1_NAME);
		memProps.add(MemoryPoolProperty.PSP2_ID);
		memProps.add(MemoryPoolProperty.PSP2_NAME);
		RemoteRestartListRSDPoolBean listRsdBean = new RemoteRestartListRSDPoolBean(memProps);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Fetching RSPool VIOS information from host " + hostMEP.getObjectID());
		// Only row 0 of this pool listing is used below, for every partition.
		List<Hashtable<MemoryPoolProperty, String>> memoryPropertiesList = RemoteRestartDPSMHandler.getRSDPoolProperties(hostMEP, listRsdBean.getPropertyList());

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully fetched remote restart state on target " + MEUtils.getMEName(hostMEP) + "\n");

		List<VSRRStateBean> stateList = new ArrayList<VSRRStateBean>();
		// When the pool listing is empty no bean is built, so an endpoint without a pool yields an
		// empty list even if it has partitions.
		for (Hashtable<LPARProperty, String> record : propertiesList)
			if (!memoryPropertiesList.isEmpty())
			{
				String state = record.get(LPARProperty.REMOTE_RESTART_STATUS);
				String primaryViosName = memoryPropertiesList.get(0).get(MemoryPoolProperty.PSP1_NAME);
				String primaryViosId = memoryPropertiesList.get(0).get(MemoryPoolProperty.PSP1_ID);
				String secondaryViosName = memoryPropertiesList.get(0).get(MemoryPoolProperty.PSP2_NAME);
				String secondaryViosId = memoryPropertiesList.get(0).get(MemoryPoolProperty.PSP2_ID);
				String partitionId = record.get(LPARProperty.PARTITION_ID);
				String partitionName = record.get(LPARProperty.NAME);

				// A one-VIOS pool reports no PSP2 values. Both secondary fields are then set to
				// SECONDARY_VIOS_NOT_DEFINED together, even if only one was missing, so the bean
				// never holds half a secondary.
				if ((secondaryViosId == null) || (secondaryViosName == null))
				{
					secondaryViosId = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
					secondaryViosName = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
				}

				// The status string is stored as DPSM reported it; callers such as
				// setRemoteRestartStatusOnLpars map it afterwards.
				VSRRStateBean vsState = new VSRRStateBean(partitionId, partitionName, state, primaryViosId, primaryViosName, secondaryViosId, secondaryViosName);
				stateList.add(vsState);

				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found VSRRStateBean " + vsState.toString());
			}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return stateList;
	}

	/**
	 * This removes the given device from its parenting reserved storage device
	 * pool.
	 * 
	 * @param targetViosMEP
	 *            - the VIOS MEP that has the RSD pool.
	 * @param deviceName
	 *            - The device name the VIOS uses to refer to the reserved
	 *            storage device
	 * @throws VSMException
	 *             if a failure occurs
	 */
	public static void removeDeviceFromRSPool(IManageableEndpoint targetViosMEP, String deviceName) throws VSMException
	{
		// Issues a single REMOVE command with MANUAL selection without first checking the pool
		// contents; a false result from the handler is turned into a VSMException.
		final String METHODNAME = "removeDeviceFromRSPool";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting detach of " + deviceName + " from VIOS " + MEUtils.getMEName(targetViosMEP));

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Running DPSM Command to detach RSD " + deviceName + " from host " + MEUtils.getMEName(MEUtils.getHostMEP(targetViosMEP)));

		// Build the bean and run the DPSM command
		RemoteRestartModifyRSPoolBean rsPoolBean = new RemoteRestartModifyRSPoolBean("REMOVE", deviceName, "MANUAL");
		boolean result = RemoteRestartDPSMHandler.modifyRsdPool(targetViosMEP, null, rsPoolBean);

		if (!result)
		{
			String[] subs = { "Cannot remove " + deviceName + " from " + MEUtils.getMEName(targetViosMEP) + "'s RS device pool. This indicates a RMC or FSM problem." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully Removed " + deviceName + " from VIOS " + MEUtils.getMEName(targetViosMEP));

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Returns a list of RSDViosBeans for a given host. Each RSDViosBean is
	 * constructed with a id, name, and target host endpoint. An exception will
	 * be thrown if the targetOID is not a host
	 * 
	 * @param targetOID
	 *            - the target host OID.
	 * @return List of {@link RSDViosBean}
	 * @throws VSMException
	 */
	public static List<RSDViosBean> getRSDPoolViosBean(long targetOID) throws VSMException
	{
		// Each pool row yields a bean for its primary VIOS and, when both PSP2 name and id are
		// present, a secondary bean right after it. The primary bean is added even when its name
		// or id is null.
		final String METHODNAME = "getRSDPoolViosBean";

		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		IManageableEndpoint hostMep = MEUtils.getTargetMEP(targetOID);

		if (!MEUtils.isHost(hostMep))
		{
			// We can't figure out what to use.
			String[] subs = { MEUtils.getMEName(hostMep) + " is not a Host, cannot get rs device pool." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		// Both ids and names are requested because a redundant pool reports its second VIOS in the
		// PSP2 columns.
		List<MemoryPoolProperty> props = new ArrayList<MemoryPoolProperty>();
		props.add(MemoryPoolProperty.PSP1_ID);
		props.add(MemoryPoolProperty.PSP1_NAME);
		props.add(MemoryPoolProperty.PSP2_ID);
		props.add(MemoryPoolProperty.PSP2_NAME);

		RemoteRestartListRSDPoolBean listRsdBean = new RemoteRestartListRSDPoolBean(props);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Fetching RSPool VIOS information from host " + hostMep.getObjectID());
		List<Hashtable<MemoryPoolProperty, String>> propertiesList = RemoteRestartDPSMHandler.getRSDPoolProperties(hostMep, listRsdBean.getPropertyList());

		List<RSDViosBean> returnList = new ArrayList<RSDViosBean>();

		// For the usual single pool row this gives one or two beans, primary first, which
		// moveReservedStorageDevice relies on when it reads index 0 and 1.
		for (Hashtable<MemoryPoolProperty, String> record : propertiesList)
		{
			String vios1Name = record.get(MemoryPoolProperty.PSP1_NAME);
			String vios1Id = record.get(MemoryPoolProperty.PSP1_ID);
			String vios2Name = null;
			String vios2Id = null;
			vios2Name = record.get(MemoryPoolProperty.PSP2_NAME);
			vios2Id = record.get(MemoryPoolProperty.PSP2_ID);

			returnList.add(new RSDViosBean(vios1Id, vios1Name, hostMep));
			if ((vios2Name != null) && (vios2Id != null))
				returnList.add(new RSDViosBean(vios2Id, vios2Name, hostMep));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return returnList;
	}

	/**
	 * Determines the number of VIOSes on the host that are using a reserved
	 * storage device.
	 * 
	 * @param targetOID
	 * @return Integer.
	 * @throws VSMException
	 */
	public static int getRSDPoolVIOSCountFromRCS(long targetOID) throws VSMException
	{
		// Counts the host's VIOS endpoints whose isVIOSUsingRSD check returns true, using the
		// endpoint list from MEUtils rather than a DPSM pool listing.
		final String METHODNAME = "getRSDPoolCountFromRCS";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		IManageableEndpoint hostMep = MEUtils.getTargetMEP(targetOID);

		if (!MEUtils.isHost(hostMep))
		{
			String[] subs = { MEUtils.getMEName(hostMep) + " is not a Host, cannot get rs device pool." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		List<IManageableEndpoint> vioses = MEUtils.getVIOSServers(hostMep);

		int counter = 0; 

		// A VIOS whose check throws is logged at FINEST and not counted, so communication failures
		// lower the count instead of failing the call. Example: three VIOSes, one using a device
		// and one whose check fails, give a count of 1.
		for (IManageableEndpoint vios: vioses) {
			try {
				if(RemoteRestartCommonUtils.isVIOSUsingRSD(vios)) {
					counter++;	
				}
			} catch(VSMException ex) { 
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to detect if VIOS " + vios.getObjectID() + " is using a reserved storage device. This indicates a RMC or FSM problem.");
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return counter;
	}
	
	/**
	 * Returns the ids of the VIOSes in the reserved storage device pool of the
	 * given host, as reported by DPSM.
	 * 
	 * @param targetOID
	 * @return list of VIOS ids
	 * @throws VSMException
	 */
	public static List<Integer> getRSDPoolCapableViosById(long targetOID) throws VSMException
	{
		// Collects PSP1_ID then PSP2_ID from each pool row as integers, in row order.
		final String METHODNAME = "getRSPoolCapableViosById";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		IManageableEndpoint targetMep = MEUtils.getTargetMEP(targetOID);
		// Raw list, filled only with Integer values below, and returned as List<Integer>.
		List list = new ArrayList();

		if (!MEUtils.isHost(targetMep))
		{
			// We can't figure out what to use.
			String[] subs = { MEUtils.getMEName(targetMep) + " is not a Host, cannot get rs device pool." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}


		List<MemoryPoolProperty> props = new ArrayList<MemoryPoolProperty>();
		props.add(MemoryPoolProperty.PSP1_ID);
		props.add(MemoryPoolProperty.PSP2_ID);
		RemoteRestartListRSDPoolBean listRsdBean = new RemoteRestartListRSDPoolBean(props);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Fetching RSPool VIOS information from host " + targetMep.getObjectID());
		List<Hashtable<MemoryPoolProperty, String>> propertiesList = RemoteRestartDPSMHandler.getRSDPoolProperties(targetMep, listRsdBean.getPropertyList());

		for (Hashtable<MemoryPoolProperty, String> record : propertiesList)
		{
			String vios1String = record.get(MemoryPoolProperty.PSP1_ID);
			String vios2String = null;
			vios2String = record.get(MemoryPoolProperty.PSP2_ID);
			// Only null and the empty string are skipped; Integer.valueOf throws
			// NumberFormatException for any other non-numeric id.
			if ((vios1String != null) && !vios1String.equalsIgnoreCase(""))
				list.add(Integer.valueOf(vios1String));
			if ((vios2String != null) && !vios2String.equalsIgnoreCase(""))
				list.add(Integer.valueOf(vios2String));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return list;
	}
	
	// Minimum reserved device size in MB: maxMemSize times 1.2 plus 1, truncated toward zero.
	// Example: 4096 MB gives 4915.2 + 1 = 4916.2, returned as 4916. The product is computed in
	// float, and the int cast clamps anything above Integer.MAX_VALUE to that value before it is
	// widened back to long.
	public static long getReservedStorageDeviceSize(long maxMemSize) {
		final String METHODNAME = "getReservedStorageDeviceSize";

		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		
        // Compute the minimum size for the target host.
        int maxMemorySize =
            (int) (maxMemSize * MINIMUM_RESERVED_STORAGE_DEVICE_MULTIPLIER + 1.0F);
        if (logger.isLoggable(Level.FINEST))
        	logger.logp(
			Level.FINEST, CLASSNAME, METHODNAME,
			"Minimum Reserved Storage Device Size for " + maxMemSize + "MB is " + maxMemorySize + " MB.");

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
		
		// The int result is widened to long on return.
		return maxMemorySize;
	}
	
	/**
	 * Get the reserved storage device size for a virtual server with the given
	 * maximum memory.
	 * 
	 * @param hostMep
	 * @param max_mem
	 * @return requestedStorageValue
	 * @throws VSMException
	 */
	public long getReservedDeviceSize(IManageableEndpoint hostMep, long max_mem, float max_procs, int max_virtual_slots,
			String lpar_env, String mem_mode, float hpt_ratio) throws VSMException
	{
		final String METHODNAME = "getReservedDeviceSize";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// The result is getReservedStorageDeviceSize applied to max_mem.
		long minReservedStorageSize = getReservedStorageDeviceSize(max_mem);

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);

		return minReservedStorageSize;
	}

	// Wraps the NVM exception in a ResiliencyException with the same message and copies its stack
	// trace, so logged traces point to where the original was thrown rather than here.
	public static final ResiliencyException convertToResiliencyException(NvmException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());

		return re;
	}

	// Same conversion for VSMException.
	public static final ResiliencyException convertToResiliencyException(VSMException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());

		return re;
	}

	// Same conversion for ResourceCachingException; the three overloads let callers convert any of
	// these types with one method name.
	public static final ResiliencyException convertToResiliencyException(ResourceCachingException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());

		return re;
	}
	
	/**
	 * getPhysicalVolumesFromDPSMAPILookup - finds the primary and, if present,
	 * secondary reserved storage physical volumes of a VS using the DPSM
	 * paging device information.
	 * 
	 * @param vsMEP - manageable endpoint for VS we are searching
	 * @param rlPV - list of physical volumes to search, or null to look them
	 *            up in the resource caching service
	 * @return physical volume resource instances
	 */
	public static ResourceInstance[] getPhysicalVolumesFromDPSMAPILookup(IManageableEndpoint vsMEP, ResourceList rlPV) throws VSMException
	{
		// Works in three stages: find the VS's paging device row by LPAR id, map that row's VIOS
		// partition ids to VIOS endpoints on the same host, then resolve each VIOS's device name
		// to a physical volume resource. A stage that finds no primary throws DNZVMP240E with the
		// VS name.
		final String METHODNAME = "getPhysicalVolumesFromDPSMAPILookup";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, "Attempting to get physical volume from DPSM API call for VS: " + MEUtils.getMEName(vsMEP));


		IManageableEndpoint hostMEP = null;
		hostMEP = MEUtils.getHostMEP(vsMEP);
		ResourceInstance vsResource = null;
		vsResource = ResourceUtils.getResourceInstance(vsMEP);
		// The VMID of the VS resource is its partition id as a string; rows are matched by
		// comparing it with String.valueOf of each row's LPAR_ID.
		String lparID = RscUtils.getPropertyString(vsResource, "VMID");
		APIData apiData = new APIData(hostMEP);
		String primaryViosId = null;
		String secondaryViosId = null;
		String primaryRsd = null;
		String secondaryRsd = null;
		// All paging device properties are fetched. The loop does not stop at a match, so if
		// several rows carry this LPAR id, the last one wins.
		PropertySet<MemoryDeviceProperty>[] returnProps = apiData.getPagingDeviceProperties();
		for (PropertySet<MemoryDeviceProperty> set : returnProps)
		{
			PropertyPair pair = set.get(MemoryDeviceProperty.LPAR_ID);
			if (pair != null)
			{
				// String.valueOf turns a null value into the text null, so the null test here
				// cannot fail.
				String returnlparID = String.valueOf(pair.getValue());
				if (returnlparID != null && returnlparID.equals(lparID))
				{
					primaryViosId = String.valueOf(set.get(MemoryDeviceProperty.PSP_ID).getValue());

					primaryRsd = String.valueOf(set.get(MemoryDeviceProperty.DEVICE_NAME).getValue());
					// A redundant PSP id marks a two-VIOS device, and the redundant device name is
					// read with it; both stay null otherwise.
					if (set.get(MemoryDeviceProperty.REDUNDANT_PSP_ID) != null)
					{
						secondaryViosId = String.valueOf(set.get(MemoryDeviceProperty.REDUNDANT_PSP_ID).getValue());
						secondaryRsd = String.valueOf(set.get(MemoryDeviceProperty.REDUNDANT_DEVICE_NAME).getValue());
					}
				}
			}
		}
		// Made it through the table without finding the device
		if (primaryRsd == null)
		{
			String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
					+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, msg);

			String vsName = MEUtils.getMEName(vsMEP);
			String[] params = { vsName };
			throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
		}

		IManageableEndpoint primaryViosMEP = null;
		IManageableEndpoint secondaryViosMEP = null;
		List<IManageableComponent> lpars = Host.getLpars(hostMEP);
		// Host LPARs are scanned for VIOS partitions whose VMID matches the ids from the paging
		// row; both sides are strings compared ignoring case.
		for (IManageableComponent lpar : lpars)
		{
			String vmid = MEUtils.getMEPropertyString((IManageableEndpoint) lpar, "VMID");
			
			if (vmid.equalsIgnoreCase(primaryViosId))
			{
				primaryViosMEP = (IManageableEndpoint) lpar;
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
			}
			else if ((secondaryViosId != null) && (vmid.equalsIgnoreCase(secondaryViosId)))
			{
				secondaryViosMEP = (IManageableEndpoint) lpar;
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found secondary VIOS MEP " + MEUtils.getMEName(secondaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
			}

			// The scan stops once the primary is found and either no secondary is expected or it
			// has also been found. If a secondary id never matches, the loop runs to the end and
			// secondaryViosMEP stays null.
			if (((primaryViosMEP != null) && (secondaryViosId == null)) || ((primaryViosMEP != null) && (secondaryViosMEP != null)))
			{
				if (logger.isLoggable(Level.FINEST))
				{
					if (secondaryViosMEP == null)
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found a primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
					else
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found a primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + "," + "and secondary VIOS MEP " + MEUtils.getMEName(secondaryViosMEP)
								+ " associated with " + MEUtils.getMEName(vsMEP));
				}
				break;
			}
		}
		if (primaryViosMEP == null)
		{
			String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
					+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, msg);

			String vsName = MEUtils.getMEName(vsMEP);
			String[] params = { vsName };
			throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
		}

		// The primary physical volume is always resolved by device name on the primary VIOS; its
		// resource id is the key used for a supplied list.
		ResourceReference primaryPhysicalVolumeRef = RemoteRestartCommonUtils.getPhysicalVolumeFromName(primaryViosMEP, primaryRsd);
		ResourceReference secondaryPhysicalVolumeRef = null;

		ResourceInstance primaryPv = null;
		ResourceInstance secondaryPv = null;
		// With a caller-supplied list, resources are matched by resource id without further
		// lookups; otherwise both volumes are fetched from the resource caching service.
		if (rlPV != null)
		{
			ResourceInstance pvs[] = rlPV.getResources();
			if (secondaryViosMEP != null)
				secondaryPhysicalVolumeRef = RemoteRestartCommonUtils.getPhysicalVolumeFromName(secondaryViosMEP, secondaryRsd);
			// A resource equal to the primary id is never tested against the secondary id, and
			// later matches overwrite earlier ones.
			for (ResourceInstance pv : pvs) {
				if (pv.getResourceId().equals(primaryPhysicalVolumeRef.getResourceId())) {
					primaryPv = pv;
				} else
					if ((secondaryPhysicalVolumeRef != null) && (pv.getResourceId().equals(secondaryPhysicalVolumeRef.getResourceId()))) {
						secondaryPv = pv;
					}
			}
		}
		else
		{
			primaryPv = ResourceUtils.getResource(Services.getRCS(), primaryPhysicalVolumeRef);
			if (secondaryViosMEP != null)
				secondaryPv = ResourceUtils.getResource(Services.getRCS(), RemoteRestartCommonUtils.getPhysicalVolumeFromName(secondaryViosMEP, secondaryRsd));
		}

		// A missing secondary does not fail the call: a device with a redundant VIOS whose volume
		// was not found still returns a one-element array. Only a missing primary reaches the
		// throw below.
		if ((primaryPv != null) && (secondaryPv == null))
			return new ResourceInstance[] { primaryPv };

		if ((primaryPv != null) && (secondaryPv != null))
			return new ResourceInstance[] { primaryPv, secondaryPv };

		String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
				+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
		if (logger.isLoggable(Level.WARNING))
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, msg);

		String vsName = MEUtils.getMEName(vsMEP);
		String[] params = { vsName };
		throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
	}

	// Builds the remote restart state of one VS from its REMOTE_RESTART_STATUS LPAR property and
	// the reserved device on its host whose LPAR id equals the VS's VMID. Returns null when the
	// status or primary VIOS cannot be established.
	public static VSRRStateBean getVSRRStateFromLpar(IManageableEndpoint vsMEP) throws VSMException
	{
		final String METHODNAME = "getVSRRStateFromLpar";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);


		List<LPARProperty> props = new ArrayList<LPARProperty>();
		props.add(LPARProperty.REMOTE_RESTART_STATUS);
		Hashtable<LPARProperty, String> lparProperties = RemoteRestartDPSMHandler.getLparProperties(vsMEP, props);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully fetched remote restart state on target " + MEUtils.getMEName(vsMEP) + "\n");

		// VMID is the partition id compared with each device's LPAR id, ignoring case.
		String lparId = ResourceUtils.getResourceInstance(vsMEP).getProperty("VMID").getValue();
		String primaryViosName = null;
		String primaryViosId = null;
		String secondaryViosName = null;
		String secondaryViosId =  null;

		if (!lparProperties.isEmpty())
		{
			String state = lparProperties.get(LPARProperty.REMOTE_RESTART_STATUS);

			// Find the reserved storage device of this LPAR on its host
			List<RSDeviceBean> rsdsOnHost = RemoteRestartCommonUtils.getReservedStorageDevicesByHost(MEUtils.getHostMEP(vsMEP)); 
			// Every device is examined, and the last one with this LPAR id supplies the VIOS names
			// and ids.
			for (RSDeviceBean rsd : rsdsOnHost)
				if(rsd.getLparId().equalsIgnoreCase(lparId)) {
					primaryViosName = rsd.getPrimaryViosName();
					primaryViosId = rsd.getPrimaryViosId();
					secondaryViosName = rsd.getSecondaryViosName();
					secondaryViosId =  rsd.getSecondaryViosId();
				}

			// Status and primary VIOS name must be real values: null, the text null and empty,
			// plus none for the name, all count as missing and lead to the null return.
			if ((state != null) && !state.equals("null") && !state.equals("") && (primaryViosName != null) && !primaryViosName.equals("null") && !primaryViosName.equals("") && !primaryViosName.equalsIgnoreCase("none")) {
				// Any missing secondary field replaces both secondary id and name with
				// SECONDARY_VIOS_NOT_DEFINED, as getRRStateOnTargetHost does.
				if ((secondaryViosName == null) || (secondaryViosId == null) || secondaryViosName.equalsIgnoreCase("null") || secondaryViosName.equals("") || secondaryViosName.equalsIgnoreCase("none"))
				{
					secondaryViosId = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
					secondaryViosName = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
				}

				VSRRStateBean vsState = new VSRRStateBean(lparId, MEUtils.getMEName(vsMEP), state, primaryViosId, primaryViosName, secondaryViosId, secondaryViosName);

				return vsState;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to determine remote restart state on target " + MEUtils.getMEName(vsMEP) + ".  This indicates a RMC or FSM problem.");

		// Null signals an unknown state, so callers must check for it.
		return null;
	}

	/**
	 * 
	 * This sets the state on all of the verified lpars. Only works if the
	 * target endpoint supports remote restart.
	 * 
	 * @throws VSMException
	 */
	public static void setRemoteRestartStatusOnLpars(IManageableEndpoint hostMEP) throws VSMException
	{
		// Reads the states of all partitions through getRRStateOnTargetHost and writes each mapped
		// status string onto the matching LPAR endpoint. Nothing is written when the host lacks
		// remote restart support, or when it has no pool, since the state list is then empty.
		final String METHODNAME = "setRemoteRestartStatusOnLpars";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(hostMEP))
		{
			List<VSRRStateBean> vsStates = getRRStateOnTargetHost(hostMEP);

			for (VSRRStateBean vsState : vsStates) {
				// The LPAR endpoint is looked up by the partition id from the DPSM listing.
				IManageableEndpoint lparMEP = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, vsState.getLparId());

				// Don't update the RR state property of lpars that don't know what it means, or are relocating.
				if ((RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(lparMEP)) && (MobilityManager.getInstance().checkRelocating(lparMEP.getObjectID()) == false))
				{
					// The DPSM state is mapped to a status string before it is set; LPARs without
					// remote restart support or currently relocating keep their existing value.
					String rrState = RemoteRestartMap.getRemoteRestartStatusStringFromState(vsState.getState());
					RemoteRestartMap.setRemoteRestartStatus(lparMEP,rrState);
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
    * Checks whether RMC is active on the given LPAR.
    * 
    * @param lparMep
    * @return true if RMC is active
    * @throws VSMException
    */
   public static boolean isRmcActiveOnLpar(IManageableEndpoint lparMep) throws VSMException
   {
       final String METHODNAME = "isRmcActiveOnLpar";

       if (logger.isLoggable(Level.FINER))
           logger.entering(CLASSNAME, METHODNAME);

       // APIData is created on the LPAR endpoint itself, unlike the paging device queries, which
       // use the host.
       APIData apiData = new APIData(lparMep);
       boolean rmcActive = apiData.isRMCActive();

       if (logger.isLoggable(Level.FINER))
           logger.exiting(CLASSNAME, METHODNAME, rmcActive);

       return rmcActive;
   }

   /**
    * Removes the 'uses' relationships between the LPAR and its reserved
    * storage physical volumes.
    * 
    */
   public static void cleanupLparUsesPV(String vsGUID) throws VSMException
   {
       // Selects uses relationships from the Server resource with the given GUID to physical
       // volumes flagged IsReservedStorageDevice, and removes each one from the resource caching
       // service.
       final String METHODNAME = "cleanupLparUsesPV";
	
       if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

       // The GUID is placed between single quotes in the filter string exactly as passed in.
       ResourceFilter lparFilter = new ResourceFilter("Server");
       
       // add the filter to get the right LPAR based on the GUID
       lparFilter.setFilterString("GUID='" + vsGUID + "'");
       
       // setup the physical volume filter we are looking for in the relationship
       ResourceFilter physicalVolumeFilter =
           new ResourceFilter("PhysicalVolume", null,
           "(IsReservedStorageDevice=='true')");

       // look for the relationship type of 'uses' that is between the LPAR and a reserved storage device
       RelationshipFilter usesFilter = new RelationshipFilter("uses");
       usesFilter.setSourceResourceFilter(lparFilter);

       // This filter, built from the LPAR and physical volume filters, is the one used for the
       // query.
       RelationshipFilter relFilter =
           DiscoveryUtils.getRelationshipFilter(lparFilter, "uses",
               physicalVolumeFilter);

       try
       {
           // Retrieve all related relationships
           RelationshipInstance[] rels = DiscoveryUtils.getRelationships( new RelationshipFilter[] {relFilter} );
           // A null result means there is nothing to remove, and the method returns normally.
           if (rels != null)
           {
               for (RelationshipInstance relationship : rels)
               {
                   if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, CLASSNAME, METHODNAME,
               			"##### Deleting relationship " + relationship);
                   
                   // remove the relationship from the RCS
                   Services.getRCS().removeRelationship(relationship.getRelationshipId());
               }
           }
       }
       catch (ResourceCachingException e)
       {
           // A removal failure is logged and rethrown as VSMException; relationships removed
           // before it stay removed.
           if (logger.isLoggable(Level.WARNING))
               logger.logp(Level.WARNING, CLASSNAME, METHODNAME,"##### Unable to remove the relationship from the LPAR with GUID " + vsGUID, e);
           
           throw new VSMException(e);
       }

       if (logger.isLoggable(Level.FINER))
           logger.exiting(CLASSNAME, METHODNAME);
   }

}
