/*
 * Moves reserved storage devices between hosts for remote restart and reads related state,
 * combining HMC CLI commands run over an SSHAuthHandle with lookups in the resource caching
 * service. Helpers given a caller-owned handle set its MTMS from the command context of the host
 * or VIOS they address, run one command and throw VSMException when it fails. Methods that open
 * their own handle release it in a finally block. moveReservedStorageDevice validates both hosts
 * and finds the device by UUID, then moves it from the source pool and disk groups onto the target
 * VIOSes and pool, recording each finished step for rollback.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChhwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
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
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
	"\n\nLicensed Materials - Property of Contoso Ltd.\n\n(C) Copyright Contoso Ltd. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nContoso Ltd.\n\n\n")

public class RemoteRestartHMCCommonUtilities
{
	/**
	 * Passed as the class name to entering, exiting, logp and the message builder throughout the
	 * class.
	 */
	private static String CLASSNAME = RemoteRestartHMCCommonUtilities.class.getName();
	/**
	 * CommonLogger wrapping the java.util.logging logger for this class; most log calls are
	 * guarded by isLoggable, so message strings that call MEUtils.getMEName are only built when
	 * the level is enabled.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(RemoteRestartHMCCommonUtilities.CLASSNAME), "Power");
	/**
	 * Sizing factor used by getReservedStorageDeviceSize: the device must be 20 percent larger
	 * than the maximum memory, plus 1 MB.
	 */
	private static final float MINIMUM_RESERVED_STORAGE_DEVICE_MULTIPLIER = 1.20f;

	/**
	 * Selects how much of the move moveReservedStorageDevice performs. Only DEPLOY and RELOCATE
	 * check that both hosts have a storage pool and remove the device from the source RS pool.
	 * RESTART and RELOCATE_ATTACH_ONLY skip those steps and go straight to VIOS validation and the
	 * attach path.
	 */
	public enum MoveRSDType
	{
		DEPLOY, RESTART, RELOCATE_ATTACH_ONLY, RELOCATE
	};

	/**
	 * Reports whether the host identified by hostOID has a reserved storage pool, by running
	 * lshwres for the pool's vios_names and returning true when at least one record comes back.
	 * The handle's MTMS is overwritten with this host's, so a handle shared across hosts is reset
	 * on each call. A non-host OID, a non-zero exit or null output throws VSMException instead of
	 * returning false.
	 */
	public static boolean storagePoolExists(long hostOID, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "storagePoolExists";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		List<Hashtable<String, String>> results = null;

		// Determine the host from which we need the RS pool information
		IManageableEndpoint targetMep = MEUtils.getTargetMEP(hostOID);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetMep);

		if (MEUtils.isHost(targetMep))
		{
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Looking up Reserved Storage Devices for Host " + MEUtils.getMEName(targetMep));

			// The command context supplies the managed system's MTMS; setting it on the handle
			// makes lshwres address this host rather than whatever system the handle last pointed
			// at.
			CommandContext cmdContext = Utils.getCommandContext(targetMep, pmMep);
			auth.setMtms(cmdContext.getMtms());

			// Build an lshwres command to list the RS pool VIOS
			LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
			// Run lshwres command
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Running HMC CLI command: lshwres -r rspool -m " + MEUtils.getMEName(targetMep) + " -F vios_names");

			// Only the vios_names column is requested, because the number of records, not their
			// content, decides the result.
			List cmdCallList = lshwres.getSysReservedStorageDevicePoolViosInfo(new String[] { "vios_names" });

			// Both a zero exit and a non-null list are required; either failure is reported as a
			// communication problem, not as an absent pool, so false is only returned for a
			// successful empty listing.
			if ( (lshwres.getExitValue() == 0) && (cmdCallList != null))
			{
				results = cmdCallList;
			} else
			{
				String[] subs = { "Cannot determine if storage pool exists for " + MEUtils.getMEName(targetMep) +
						", this indicates a problem communicating with your HMC. Check HMC & RMC connection and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
		} else
		{
			String[] subs = { hostOID + " is not compatible. " + METHODNAME + " must be passed a Host." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINEST))
			logger.finest("Reserve Storage Pool exists on OID " + hostOID + ":" + (!results.isEmpty()));

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);

		// An empty record list means the pool query succeeded but listed no VIOS, which callers
		// read as no pool.
		if (results.isEmpty())
			return false;

		return true;
	}

	/**
	 * Entry point that takes the move request as a property list: RSD_DEVICE_UUID names the device
	 * and TARGET_HOST gives the target host OID as a decimal string. It always moves with
	 * MoveRSDType.DEPLOY and owns the rollback object, so any VSMException from the move undoes
	 * the recorded steps before it is rethrown.
	 */
	public static List<Property> moveReservedStorageDevice(long sourceOID, List<Property> params, IActivationContext context, Locale locale)
			throws VSMException
	{
		final String METHODNAME = "moveReservedStorageDevice";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.finest("OID of source Power Host:" + sourceOID + ", Params:" + params.toString());

		String deviceUuid = null;
		long targetOID = 0;

		// A later duplicate of a property name overwrites an earlier one. An absent TARGET_HOST
		// leaves targetOID at 0 and an absent RSD_DEVICE_UUID leaves deviceUuid null. A
		// non-numeric TARGET_HOST throws NumberFormatException before any rollback object exists.
		for (Property property : params)
		{
			if (property.getName().equals("RSD_DEVICE_UUID"))
				deviceUuid = property.getValue();
			else if (property.getName().equals("TARGET_HOST"))
				targetOID = Long.parseLong(property.getValue());
		}

		// Created before the move so the inner method can record each completed step on it;
		// rollback() replays exactly what was recorded.
		RemoteRestartHMCRollbackRestart rollback = new RemoteRestartHMCRollbackRestart(context, locale);

		List<Property> rtnVal = null;

		try
		{
			rtnVal = moveReservedStorageDevice(sourceOID, targetOID, deviceUuid, MoveRSDType.DEPLOY, context, locale, rollback);
		} catch (VSMException vsme)
		{
			logger.warning("Exception moving reserved storage device for remote restart of VS with OID " + sourceOID + " on host with OID "
					+ targetOID + ". This indicates a problem with your SAN.");
			logger.warning("Rolling back changes for failed reserve storage move for VS with OID " + sourceOID + " on host with OID "
					+ targetOID + ". This indicates a problem with your SAN.");
			// Only VSMException triggers rollback; any other runtime exception from the move
			// propagates with the recorded steps left in place.
			rollback.rollback();
			throw vsme;
		}
		

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return rtnVal;
	}

	/**
	 * Performs the move in a fixed order. It resolves the handles, validates pools and VIOSes on
	 * both hosts and locates the device on the source. It then removes the device from the source
	 * RS pool and SAN disk groups, attaches a new disk group to the target VIOSes, discovers the
	 * new disk names and adds the primary disk to the target RS pool. After each state-changing
	 * step the matching rollback setter is called, so a later failure undoes only finished steps;
	 * the caller runs the rollback.
	 */
	public static List<Property> moveReservedStorageDevice(long sourceOID, long targetOID, String deviceUuid, MoveRSDType moveType,
			IActivationContext context, Locale locale, RemoteRestartHMCRollbackRestart rollback) throws VSMException
	{
		final String METHODNAME = "moveReservedStorageDevice";
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.finest("OID of source Power Host:" + sourceOID + ", OID of target Power Host:" + targetOID + ", Reserved storage device UUID:"
					+ deviceUuid);

		// Declared outside the try so the finally block can release whichever handles were
		// obtained, even when validation throws part way through.
		SSHAuthHandle sourceAuth = null;
		SSHAuthHandle targetAuth = null;

		// Determine the source and target host MEPs
		IManageableEndpoint sourceHostMep = MEUtils.getTargetMEP(sourceOID);
		IManageableEndpoint targetHostMep = MEUtils.getTargetMEP(targetOID);

		List<Property> returnList = new ArrayList<Property>();

		try
		{
			IManageableEndpoint sourcePmMep = MEUtils.getPlatformManagerMEP(sourceHostMep);
			sourceAuth = Utils.getAuthHandle(sourcePmMep, Activator.getBundleContext(), null);
			sourceAuth.setHMC(MEUtils.isHMCMep(sourcePmMep));

			// When both hosts share a platform manager, one handle serves both. This works because
			// every helper called below sets the handle's MTMS for its own target before running a
			// command.
			IManageableEndpoint targetPmMep = MEUtils.getPlatformManagerMEP(targetHostMep);

			// don't get a new auth handle if the two MEPs represent the same HMC
			if (sourcePmMep.getObjectID() == targetPmMep.getObjectID())
				targetAuth = sourceAuth;
			else
			{
				targetAuth = Utils.getAuthHandle(targetPmMep, Activator.getBundleContext(), null);
				targetAuth.setHMC(MEUtils.isHMCMep(targetPmMep));
			}

			if (moveType == MoveRSDType.DEPLOY || moveType == MoveRSDType.RELOCATE)
			{
				// The source is checked first. A missing pool on either host stops the move before
				// anything changes, so no rollback data exists yet.
				boolean poolExists = storagePoolExists(sourceOID, sourceAuth);

				if (poolExists == false)
				{
					String[] subs =
					{ "Source Host " + sourceOID + " does not have a storage pool, or there is a HMC/RMC connection issue." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				poolExists = storagePoolExists(targetOID, targetAuth);

				if (poolExists == false)
				{
					String[] subs =
					{ "Target Host " + targetOID + " does not have a storage pool, or there is a HMC/RMC connection issue." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}
			}

			//check if source has VIOS with reserved storage enabled
			int sourceRsdPoolViosCount = getRSDPoolVIOSCountFromRCS(sourceOID);

			// Unlike the target check below, this count comes from cached inventory rather than
			// the HMC, so a stale inventory gives 0 and stops the move. A count of 2 later means
			// the source device must also have a secondary VIOS.
			if (sourceRsdPoolViosCount == 0)
			{
				String[] subs =
				{ "Source Host " + sourceOID
						+ " does not have any VIOS capable of supporting a reserved storage device pool, or inventory has not recently been run. "
						+ "Inventory the source system's VIOS and try again." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			//check if target has VIOS with reserved storage enabled
			List<RSDViosBean> targetRsdPoolVios = getRSDPoolViosBean(targetOID, targetAuth);

			// The target's pool VIOS list is read live with lshwres. Its order matters: element 0
			// becomes the target primary VIOS and element 1, when present, the secondary.
			if (targetRsdPoolVios.isEmpty())
			{
				String[] subs =
				{ "Target Host " + targetOID
						+ " does not have any VIOS capable of supporting a reserved storage device pool. Add a VIOS to the target system's RS pool." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			//check source for 'move'
			List<RSDeviceBean> reservedStorageDevices = RemoteRestartCommonUtils.getReservedStorageDevicesByHost(MEUtils.getTargetMEP(sourceOID));
			// Reserved storage devices recorded for the source host. The loop below takes the
			// first one whose physical volume UUID matches deviceUuid, ignoring case, and the
			// device name recorded for it is what gets removed from the source pool.
			if (reservedStorageDevices.isEmpty())
			{
				String[] subs =
				{ "Source CEC " + sourceOID
						+ " does not have any devices in rs pool. Add a VIOS to the target system's RS pool." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			String sourcePrimaryViosName = null;
			String sourceSecondaryViosName = null;
			String recordedDeviceName = null;
			// A null deviceUuid never matches, since equalsIgnoreCase returns false for null, so
			// it ends in the unresolved-device error below.
			for(RSDeviceBean rsd: reservedStorageDevices)
			{
				if(rsd.getPhysicalVolumeUuid().equalsIgnoreCase(deviceUuid))
				{
					sourcePrimaryViosName = rsd.getPrimaryViosName();
					sourceSecondaryViosName = rsd.getSecondaryViosName();
					recordedDeviceName = rsd.getDeviceName();
					break;
				}
			}

			// With two pool VIOSes on the source, a device without a secondary VIOS name counts as
			// incomplete inventory; with one, only the primary name is required. Example: count 2,
			// primary vios1, secondary null fails here.
			if(sourcePrimaryViosName == null || (sourceRsdPoolViosCount == 2 && sourceSecondaryViosName == null))
			{
				String[] subs =
				{ "Unable to resolve device with UUID " + deviceUuid + " on host " + sourceOID
						+ ". This indicates a incomplete SAN inventory." };
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			//validation end
			//Determine the disk we need
			String targetPrimaryViosName = targetRsdPoolVios.get(0).getViosName();
			// Element 0 of the target list is the primary; a secondary is only taken when the list
			// has exactly two entries.
			String targetSecondaryViosName = null;
			if(targetRsdPoolVios.size() == 2)
				targetSecondaryViosName = targetRsdPoolVios.get(1).getViosName();

			ResourceCachingService rcs = Services.getRCS();

			// Retrieve the MEPs for the primary & second source VIOSes from which we will attach & detach the device
			IManageableEndpoint sourcePrimaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, sourcePrimaryViosName);
			// VIOS MEPs are resolved by display name under each host. A null source secondary is
			// tolerated, but a null source primary or target primary stops the move just below.
			IManageableEndpoint sourceSecondaryViosMEP = null;
			if (sourceRsdPoolViosCount == 2)
				sourceSecondaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, sourceSecondaryViosName);

			IManageableEndpoint targetViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(targetHostMep, targetPrimaryViosName);
			IManageableEndpoint targetSecondaryViosMEP = null;
			if(targetRsdPoolVios.size() == 2)
				targetSecondaryViosMEP = RemoteRestartCommonUtils.getMEPByDisplayName(targetHostMep, targetSecondaryViosName);

			if(sourcePrimaryViosMEP == null || targetViosMEP == null)
			{
				String[] subs =
					{ "Unable to determine the MEP of the source or target VIOS. This indicates a possible issue with the Director database." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			// The source primary and target primary must both be VIOS partitions, since their
			// storage volumes and RS pools are changed later.
			if(!MEUtils.isVIOS(sourcePrimaryViosMEP))
			{
				String[] subs =
					{ "Source " + sourcePrimaryViosMEP + "is not a VIOS." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			if(!MEUtils.isVIOS(targetViosMEP))
			{
				String[] subs =
					{ "Target " + targetViosMEP + "is not a VIOS." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
			
			//check to see if disks are already available.
			String deviceName = null;
			String targetSecondaryHdiskName = null;
			try
			{
				// Detects a retried or partly completed move. If the target primary VIOS already
				// has a disk with this UUID, its name is kept and the SAN relocation branch below
				// is skipped, as long as the resource cache agrees.
				deviceName = RemoteRestartCommonUtils.checkViosForUuid(targetViosMEP, deviceUuid);
				if(deviceName != null)
				{
					//verify RCS is in synch too..
					String uuid = StorageUtils.getPhysicaldiskUID(MEUtils.getMEName(targetViosMEP), deviceName, targetHostMep);
					// String.valueOf turns a null UID into the text "null", so a missing cache
					// entry counts as a mismatch instead of throwing.
					if (deviceUuid.equalsIgnoreCase(String.valueOf(uuid)))
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("Confirmed the RSD " + deviceName + ", is already attached to primary VIOS " + MEUtils.getMEName(targetViosMEP)
								+ " on host " + MEUtils.getMEName(targetHostMep));
					}
					else
					{
						if (logger.isLoggable(Level.WARNING))
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS data is not in sync with the primary VIOS. RSD " + deviceName + ", is not already attached to primary VIOS " + MEUtils.getMEName(targetViosMEP)
								+ " on host " + MEUtils.getMEName(targetHostMep));
						
						// Clearing the name forces the full relocation path, because the cached
						// data cannot confirm the disk.
						deviceName = null;
					}
				}
					
				// The secondary is only checked once the primary matched; otherwise
				// targetSecondaryHdiskName stays null.
				if(deviceName != null && targetSecondaryViosMEP != null)
				{
					targetSecondaryHdiskName = RemoteRestartCommonUtils.checkViosForUuid(targetSecondaryViosMEP, deviceUuid);
					
					if(targetSecondaryViosMEP != null)
					{
						String uuid = StorageUtils.getPhysicaldiskUID(MEUtils.getMEName(targetSecondaryViosMEP), deviceName, targetHostMep);
						if (deviceUuid.equalsIgnoreCase(String.valueOf(uuid)))
						{
							if (logger.isLoggable(Level.FINEST))
								logger.finest("Confirmed the RSD " + deviceName + ", is already attached to secondary VIOS " + MEUtils.getMEName(targetSecondaryViosMEP)
									+ " on host " + MEUtils.getMEName(targetHostMep));
						}
						else
						{
							if (logger.isLoggable(Level.WARNING))
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS data is not in sync with the secondary VIOS. RSD " + deviceName + ", is not already attached to secondary VIOS " + MEUtils.getMEName(targetSecondaryViosMEP)
									+ " on host " + MEUtils.getMEName(targetHostMep));
							
							targetSecondaryHdiskName = null;
						}
					}
				}
			}catch(VSMException ex)
			{
				// A lookup failure is not fatal. Names set before the exception are kept, and a
				// null primary name sends the move down the normal attach path.
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Unable to determine if the UUID is already available on the destination VIOS. Performing normal attach.");
			}

			// targetSecondaryHdiskName is only filled after a primary match, so this condition
			// holds exactly when no verified device name was found on the target primary VIOS;
			// only then is the device relocated through the SAN. Otherwise the block is skipped
			// and the disk already present is just added to the target RS pool.
			if((deviceName == null && targetSecondaryHdiskName == null) || (deviceName == null && targetRsdPoolVios.size() == 1)) //find and translate
			{

				// Storage volume references of the source VIOSes come from the resource cache.
				// Each one is mapped to its physical volume and matched by ExternalUniqueID
				// against deviceUuid.
				List<ResourceReference> primaryStorageVolumes = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, sourcePrimaryViosMEP);
				List<ResourceReference> secondaryStorageVolumes = null;
				if (sourceRsdPoolViosCount == 2)
					secondaryStorageVolumes = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, sourceSecondaryViosMEP);
				ResourceReference primaryVolumeToRelocate = null;

				// query for vol's physical disk & get its uid & compare with passed in uuid to determine vol to translate		
				for (ResourceReference storageVolume : primaryStorageVolumes)
				{
					// A candidate whose physical volume, resource instance or ExternalUniqueID
					// cannot be read is skipped with a warning instead of failing the move; the
					// first match wins.
					ResourceReference pv = null;
					try
					{
						pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, storageVolume);
					} catch (VSMException ex)
					{
						if (logger.isLoggable(Level.WARNING))
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to resolve physical volume for storage volume. This indicates an issue with the SAN relationships in the Director database.");
					}

					if (pv == null)
					{
						if (logger.isLoggable(Level.WARNING))
							logger.warning("Resource reference for volume " + storageVolume.getResourceName()
									+ " is null. This indicates a issue with the Director database.");
						continue;
					}

					ResourceInstance pvRI = ResourceUtils.getResource(rcs, pv);

					if (pvRI == null)
					{
						if (logger.isLoggable(Level.WARNING))
							logger.warning("Resource instance for volume " + storageVolume.getResourceName()
									+ " is null. This indicates a issue with the Director database.");
						continue;
					}

					Property diskProp = pvRI.getProperty("ExternalUniqueID");

					if (diskProp == null || !deviceUuid.equalsIgnoreCase(diskProp.getValue()))
					{
						if (logger.isLoggable(Level.WARNING))
							logger.warning("External Unique ID for volume " + storageVolume.getResourceName()
									+ " is null or invalid. This indicates a issue with the Director database.");
						continue;
					}

					primaryVolumeToRelocate = storageVolume;
					break;
				}

				//find same disk on secondary
				ResourceReference secondaryVolumeToRelocate = null;

				// Repeats the same match on the source secondary VIOS, which reaches the same
				// device UUID through a storage volume of its own.
				if (sourceRsdPoolViosCount == 2)
				{
					for (ResourceReference storageVolume : secondaryStorageVolumes)
					{
						ResourceReference pv = null;
						try
						{
							pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, storageVolume);
						} catch (VSMException ex)
						{
							if (logger.isLoggable(Level.WARNING))
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to resolve physical volume for storage volume. This indicates an issue with the SAN relationships in the Director database.");
						}

						if (pv == null)
						{
							if (logger.isLoggable(Level.WARNING))
								logger.warning("Resource reference for volume " + storageVolume.getResourceName()
										+ " is null. This indicates a issue with the Director database.");
							continue;
						}

						ResourceInstance pvRI = ResourceUtils.getResource(rcs, pv);

						if (pvRI == null)
						{
							if (logger.isLoggable(Level.WARNING))
								logger.warning("Resource instance for volume " + storageVolume.getResourceName()
										+ " is null. This indicates a issue with the Director database.");
							continue;
						}

						Property diskProp = pvRI.getProperty("ExternalUniqueID");

						if (diskProp == null || !deviceUuid.equalsIgnoreCase(diskProp.getValue()))
						{
							if (logger.isLoggable(Level.WARNING))
								logger.warning("External Unique ID for volume " + storageVolume.getResourceName()
										+ " is null or invalid. This indicates a issue with the Director database.");
							continue;
						}

						secondaryVolumeToRelocate = storageVolume;
						break;
					}
				}

				// Absence is only treated as an error after both searches, so nothing has changed
				// on the SAN or HMC yet when these throw.
				if (primaryVolumeToRelocate == null)
				{
					String[] subs =
					{ "Unable to find volume " + deviceUuid + " on VIOS " + sourcePrimaryViosName
							+ ",  this indicates a issue with the Director database." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				if (secondaryVolumeToRelocate == null && sourceRsdPoolViosCount == 2)
				{
					String[] subs =
					{ "Unable to find volume " + deviceUuid + " on VIOS " + sourceSecondaryViosName
							+ " this indicates a issue with the Director database." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				if (logger.isLoggable(Level.FINEST))
					logger.finest("Relocating Volume: " + deviceUuid + " from " + sourceOID + " to " + targetOID);

				// This is the first state-changing step. Rollback data is recorded only after the
				// removal succeeds, so a failed removal leaves nothing to undo for the source
				// pool. The chhwres removal addresses the primary VIOS with the inventory's
				// recorded device name, while both source VIOS MEPs are handed to rollback.
				if (moveType == MoveRSDType.DEPLOY || moveType == MoveRSDType.RELOCATE)
				{
					// remove device from source rs device pool
					removeDeviceFromRSPool(sourcePrimaryViosMEP, recordedDeviceName, sourceAuth);
					//store source rollback data
					rollback.setRollbackRemoveDeviceFromRSPoolForSource(recordedDeviceName, sourcePrimaryViosMEP, sourceSecondaryViosMEP);
				}

				//remove from source diskgroup
				ResourceInstance primaryVolumeInstance = ResourceUtils.getResource(rcs, primaryVolumeToRelocate);
				ResourceInstance secondaryVolumeInstance = null;

				if (sourceRsdPoolViosCount == 2)
					secondaryVolumeInstance = ResourceUtils.getResource(rcs, secondaryVolumeToRelocate);

				// If the primary source volume belongs to a SAN disk group, both source volume
				// instances are taken out of that group together, and rollback records the group
				// with the primary instance.
				ResourceInstance existingDG = StorageResourceUtils.getSANDiskGroupForSANVolume(primaryVolumeToRelocate);
				if(existingDG != null)
				{
					ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
					removeSanVols.add(primaryVolumeInstance);
					if(null != secondaryVolumeInstance)
						removeSanVols.add(secondaryVolumeInstance);
					StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, existingDG);	
					//store source rollback data
					rollback.setRollbackRemoveVolumesFromDiskGroupForSource(existingDG, primaryVolumeInstance);
				}

				//remove from the secondary volume's source diskgroup
				if(null != secondaryVolumeToRelocate && sourceRsdPoolViosCount == 2)
				{
					// The secondary volume may sit in a different disk group, so that group is
					// looked up separately and handled the same way, with rollback recording the
					// secondary instance.
					existingDG = StorageResourceUtils.getSANDiskGroupForSANVolume(secondaryVolumeToRelocate);
					if(existingDG != null)
					{
						ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
						removeSanVols.add(primaryVolumeInstance);
						if(null != secondaryVolumeInstance)
							removeSanVols.add(secondaryVolumeInstance);
						StorageResourceUtils.removeVolumesFromDiskGroup(removeSanVols, existingDG);
						//store source rollback data for the secondary volume
						rollback.setRollbackRemoveVolumesFromDiskGroupForSource(existingDG, secondaryVolumeInstance);	
					}
				}

				// get LUN/LU AKA the volume
				ResourceReference primarySanStorageVolume = StorageResourceUtils.getSANVolumeForStorageVolume(rcs,
						primaryVolumeToRelocate);

				// The SAN volume behind the primary storage volume is needed to build the target
				// disk group. The error text differs on whether the physical volume itself could
				// still be resolved.
				if (primarySanStorageVolume == null)
				{
					ResourceReference physVol = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs,
							primaryVolumeToRelocate);

					if (physVol != null)
					{
						String[] subs =
						{ "Unable to determine the SAN volume for the given storage volume. Storage Volume:"
								+ (primaryVolumeToRelocate).getResourceId() + ", Physical Volume:"
								+ physVol.getResourceId() + ". This indicates an issue communicating with the SAN." };
						if (logger.isLoggable(Level.WARNING))
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
						if (logger.isLoggable(Level.FINEST))
							logger.exiting(CLASSNAME, METHODNAME, subs[0]);
						throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
					}

					String[] subs =
					{ "Unable to determine the SAN volume and physical volume for the given storage volume. Storage Volume:"
							+ (primaryVolumeToRelocate).getResourceId()
							+ ". This indicates an issue communicating with the SAN." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				// A cached reference whose instance cannot be read is also fatal; the message
				// lists both source VIOS names, and the secondary may print as null.
				ResourceInstance primarySanVolumeInstance = ResourceUtils.getResource(rcs, primarySanStorageVolume);

				if (primarySanVolumeInstance == null)
				{
					String[] subs =
					{ "Selected vios " + sourcePrimaryViosName + "," + sourceSecondaryViosName + " containing disk with UUID "
							+ deviceUuid + " is not available" + ". This indicates an issue communicating with the SAN." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				//create diskgroup & add LUN/volume to it
				ResourceInstance diskGroup = StorageResourceUtils.addVolumeToDiskGroup(rcs, primarySanVolumeInstance, true, null, null);
				//store destination rollback data
				rollback.setRollbackAddVolumeToDiskGroupForTarget(diskGroup, primarySanVolumeInstance);

				// The disk group holding the primary SAN volume is attached to one or both target
				// VIOSes in a single call, and rollback is recorded per VIOS only after that call
				// returns. The catch only logs and rethrows, so the caller's rollback undoes the
				// earlier steps.
				try
				{
					//attach diskgroup to dest
					if(targetRsdPoolVios.size() == 1)
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("Attempting to attach diskgroup to VIOS " + targetPrimaryViosName);
						RemoteRestartCommonUtils.attachDiskGroupToVios(diskGroup, new IManageableEndpoint[] {targetViosMEP}, context, locale);
						//store destination rollback data
						rollback.setRollbackAttachDiskGroupToViosForTargetPrimary(diskGroup, targetViosMEP);
					}else if(targetRsdPoolVios.size() == 2)
					{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to attach diskgroup to VIOS " + targetPrimaryViosName + ", " + targetSecondaryViosName);
						RemoteRestartCommonUtils.attachDiskGroupToVios(diskGroup, new IManageableEndpoint[] {targetViosMEP, targetSecondaryViosMEP}, context, locale);
						//store destination rollback data
						rollback.setRollbackAttachDiskGroupToViosForTargetPrimary(diskGroup, targetViosMEP);
						rollback.setRollbackAttachDiskGroupToViosForTargetSecondary(diskGroup, targetSecondaryViosMEP);
					}
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Successfully attached diskgroup to VIOS " + targetPrimaryViosName);
				}catch(VSMException vsme)
				{
					if (logger.isLoggable(Level.WARNING))
						logger.warning("AttachDiskGroup failed. This indicates a problem with the SAN or VIOS.");
					throw vsme;
				}

				//find the new disk it *could* be named anything
				ResourceReference targetViosRef = ResourceUtils.getResourceInstance(targetViosMEP).getResourceReference();
				// The attached LUN appears on each target VIOS as a physical volume of the new
				// disk group. The resource name of that volume's storage volume is the disk name
				// later added to the RS pool.
				List<ResourceReference> targetViosPhysVols = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), targetViosRef);
				
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Found " + targetViosPhysVols.size() + " physical volumes on the target VIOS.");

				// only the first physical volume is used
				Iterator targetPrimaryVolIterator = targetViosPhysVols.iterator();
				// An empty list leaves deviceName null, which the check below turns into an error.
				if (targetPrimaryVolIterator.hasNext())
				{
					ResourceReference physicalVol = (ResourceReference) targetPrimaryVolIterator.next();
					deviceName = StorageResourceUtils.getStorageVolumeForPhysicalVolume(physicalVol).getResourceName();
				}

				if (logger.isLoggable(Level.FINEST))
					logger.finest("Disk " + deviceName + ", the device we relocated, was found on the target VIOS.");
				
				String secondaryDeviceName = null;
				// The secondary target VIOS is searched the same way. Its disk name is only
				// checked for presence; it is neither returned nor added to the pool here.
				if(targetRsdPoolVios.size() == 2)
				{
					targetViosRef = ResourceUtils.getResourceInstance(targetSecondaryViosMEP).getResourceReference();
					targetViosPhysVols = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), targetViosRef);

					Iterator targetSecondaryVolIterator = targetViosPhysVols.iterator();
					if (targetSecondaryVolIterator.hasNext())
					{
						ResourceReference physicalVol = (ResourceReference) targetSecondaryVolIterator.next();
						secondaryDeviceName = StorageResourceUtils.getStorageVolumeForPhysicalVolume(physicalVol).getResourceName();
					}

					if (logger.isLoggable(Level.FINEST))
						logger.finest("Disk " + secondaryDeviceName + ", the device we relocated, was found on the secondary target VIOS.");
				}
				
				// These checks run after the disk group is attached, so a failure here is undone
				// by the caller's rollback of the recorded disk group and attach steps.
				if (deviceName == null)
				{
					String[] subs =
					{ "Unable to determine new disk name on VIOS " + targetPrimaryViosName
							+ ". This indicates a problem with the SAN or VIOS." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}
				
				if(secondaryDeviceName == null && targetRsdPoolVios.size() == 2)
				{
					String[] subs =
					{ "Unable to determine new disk name on VIOS " + targetSecondaryViosName
							+ ". This indicates a problem with the SAN or VIOS." };
					if (logger.isLoggable(Level.WARNING))
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);
					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}
			}

			//add vios & disk to target vios RS pool
			attachDeviceFromRSPool(targetViosMEP, deviceName, targetAuth);
			//store destination rollback data
			rollback.setRollbackAttachDeviceFromRSPoolForTarget(deviceName, targetViosMEP);
			//return disk, vios, in property list
			try
			{
				// The device name is the target primary VIOS's disk, either found already attached
				// or discovered after the SAN attach. Failures while building properties are
				// logged and swallowed, so the returned list can lack entries even though the
				// device was added to the target pool.
				returnList.add(new Property("DEVICE_NAME", deviceName, 1));				
				returnList.add(new Property("PRIMARY_VIOS_ID", targetRsdPoolVios.get(0).getViosId(), 1));
				
				if(targetRsdPoolVios.size() == 2)
					returnList.add(new Property("SECONDARY_VIOS_ID", targetRsdPoolVios.get(1).getViosId(), 1));				
				
			} catch (Exception e)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to assign return property. ", e);
			}

		} finally
		{

			// Handles are released on every exit path, including validation failures, because they
			// were obtained inside the try.
			if (sourceAuth != null)
			{
				Utils.releaseConnection(sourceAuth);
				sourceAuth = null;
			}

			if (targetAuth != null)
				Utils.releaseConnection(targetAuth);
		}

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);

		return returnList;
	}

	/**
	 * Adds deviceName to the RS device pool of the given VIOS with chhwres on the VIOS's managed
	 * system. Exit 0 succeeds. Exit 1 is accepted only when the output contains HSCLA46E, which
	 * the code treats as the device already being in the pool, so repeating the call after a
	 * partial move does not fail. Any other exit value, or exit 1 without that code, throws
	 * VSMException.
	 */
	public static void attachDeviceFromRSPool(IManageableEndpoint targetViosMEP, String deviceName, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "attachDeviceFromRSPool";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetViosMEP);
		
		// The MTMS comes from the command context built for the VIOS and its platform manager. It
		// must be set before the command runs, because the handle may have addressed another
		// system.
		CommandContext cmdContext = Utils.getCommandContext(targetViosMEP, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		if (logger.isLoggable(Level.FINEST))
		{
			logger.finest("Attempting attach of " + deviceName + " to VIOS " + MEUtils.getMEName(targetViosMEP));
		}
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Running HMC CLI command: chhwres -r rspool -m " + MEUtils.getMEName(MEUtils.getHostMEP(targetViosMEP)) + " --rsubtype rsdev -o a -p " + MEUtils.getMEName(targetViosMEP) + " --device " + deviceName);
		
		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		List cmdCallList = chhwres.addReservedStorageDevice(deviceName, MEUtils.getMEName(targetViosMEP));
		
		//$exitValue = 0 --> success
		//$exitValue = 1 --> error
		//$exitValue = 2 --> error
		//exitvalue 1 on duplication isn't good enough but it gets the message details
		if ((chhwres.getExitValue() != 0) && (chhwres.getExitValue() != 1))
		{
			String[] subs =
			{ "Cannot add " + deviceName + " to " + MEUtils.getMEName(targetViosMEP)
					+ "'s RS device pool. This indicates a possible RMC issue." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		} else if (chhwres.getExitValue() == 1)
		{
			//check if exception is because already added - we're ok if already added.
			boolean alreadyExists = false;
			// Only String elements of the output are scanned; null or empty output with exit 1
			// leaves alreadyExists false and throws.
			if(cmdCallList != null && cmdCallList.size() > 0)
			{
				for(Object element: cmdCallList)
				{
					if(element instanceof String)
					{
						String error = (String)element;
						if(error.contains("HSCLA46E"))
						{
							if (logger.isLoggable(Level.FINER))
								logger.finer(deviceName + " is already in  " + MEUtils.getMEName(targetViosMEP) + "'s RS device pool.");
							
							alreadyExists = true;
							break;
						}
					}
				}
			}
			
			if(alreadyExists == false)
			{
			
				String[] subs =
				{ "Cannot add " + deviceName + " to " + MEUtils.getMEName(targetViosMEP)
						+ "'s RS device pool. This indicates a possible RMC issue." };
				
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
				
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);
				
				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}
		}
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Successfully Attached " + deviceName + " to VIOS " + MEUtils.getMEName(targetViosMEP));
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Lists every LPAR on the managed system with lssyscfg and returns one VSRRStateBean per LPAR
	 * whose remote restart status and primary RS VIOS name are usable. Accepts a host or an LPAR
	 * MEP. A record is logged and dropped when its status is the text "null" or empty, or its
	 * primary VIOS name is "null", empty or "none". The result can therefore be empty even when
	 * the command succeeds.
	 */
	public static List<VSRRStateBean> getRRStateOnTargetHost(IManageableEndpoint targetMEP, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "getRRStateOnTargetHost";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Check compatibility
		if (!MEUtils.isHost(targetMEP) && !MEUtils.isLPAR(targetMEP))
		{
			String[] subs =
			{ "Cannot fetch Remote Restart state for target " + MEUtils.getMEName(targetMEP)
					+ ". Target is not compatible." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetMEP);
		
		CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Attempting to get remote restart state on host " + MEUtils.getMEName(targetMEP));
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Running HMC CLI command: lssyscfg -r lpar -m " + MEUtils.getMEName(targetMEP) + " -F remote_restart_status");
		
		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		
		// These column names are the keys read from each result Hashtable below; renaming one
		// means changing the matching record.get call too.
		String[] filters =
		{ "name", "lpar_id", "remote_restart_status", "primary_rs_vios_id", "primary_rs_vios_name", "secondary_rs_vios_id",
				"secondary_rs_vios_name" };
		
		List cmdCallList = lssyscfg.getLparInfo(filters);
		
		// A non-zero exit or null output throws; an empty list counts as success and gives an
		// empty state list.
		if ((lssyscfg.getExitValue() != 0) || (cmdCallList == null))
		{
			String[] subs =
			{ "Cannot fetch remote restart state for target " + MEUtils.getMEName(targetMEP)
					+ ". This indicates a possible RMC issue." };
			
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Successfully fetched remote restart state on target " + MEUtils.getMEName(targetMEP) + "\n");

		List<Hashtable<String, String>> results = cmdCallList;
		
		List<VSRRStateBean> stateList = new ArrayList<VSRRStateBean>();
		
		for (Hashtable<String, String> record : results)
		{
			String state = record.get("remote_restart_status");
			String primaryViosName = record.get("primary_rs_vios_name");
			String secondaryViosName = record.get("secondary_rs_vios_name");
			
			if (!state.equals("null") && !state.equals("") && !primaryViosName.equals("null") && !primaryViosName.equals("") && !primaryViosName.equals("none"))
			{
				String name = record.get("name");
				String lparId = record.get("lpar_id");
				String primaryViosID = record.get("primary_rs_vios_id");
				String secondaryViosID = record.get("secondary_rs_vios_id");
				
				// A missing secondary VIOS id or name, whether null, "null", "none" or empty, is
				// normalised to VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED, so consumers test a
				// single value. Example: secondary_rs_vios_id "none" becomes that constant, while
				// the primary values pass through unchanged.
				if(secondaryViosID == null || secondaryViosID.equalsIgnoreCase("null")
						|| secondaryViosID.equalsIgnoreCase("none") || secondaryViosID.equalsIgnoreCase(""))
				{
					secondaryViosID = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
				}
				
				if(secondaryViosName == null || secondaryViosName.equalsIgnoreCase("null")
						|| secondaryViosName.equalsIgnoreCase("none") || secondaryViosName.equalsIgnoreCase(""))
				{
					secondaryViosName = VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED;
				}
				
				VSRRStateBean vsState = new VSRRStateBean(lparId, name, state, primaryViosID, primaryViosName, secondaryViosID, secondaryViosName);
				stateList.add(vsState);
			} else
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("One or more remote restart state values are not valid. State = " + state + ", Primary VIOS name = "
							+ primaryViosName + ", Secondary VIOS name = " + secondaryViosName + ".");
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return stateList;
	}
	
	/**
	 * Removes deviceName from the RS device pool of the given VIOS with chhwres -o r. Unlike
	 * attachDeviceFromRSPool, no non-zero exit value is accepted, and null output also fails.
	 * moveReservedStorageDevice calls it for the source primary VIOS before touching the SAN.
	 */
	public static void removeDeviceFromRSPool(IManageableEndpoint targetViosMEP, String deviceName, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "removeDeviceFromRSPool";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetViosMEP);
		
		CommandContext cmdContext = Utils.getCommandContext(targetViosMEP, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		if (logger.isLoggable(Level.FINEST))
		{
			logger.finest("Attempting detach of " + deviceName + " from VIOS " + MEUtils.getMEName(targetViosMEP));
		}
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Running HMC CLI command: chhwres -r rspool -m " + MEUtils.getMEName(pmMep) + " --rsubtype rsdev -o r -p " + MEUtils.getMEName(targetViosMEP) + " --device " + deviceName);
		
		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		List cmdCallList = chhwres.removeReservedStorageDevice(deviceName, MEUtils.getMEName(targetViosMEP));
		
		if ((chhwres.getExitValue() != 0) || (cmdCallList == null))
		{
			String[] subs =
			{ "Cannot remove " + deviceName + " from " + MEUtils.getMEName(targetViosMEP)
					+ "'s RS device pool. This indicates a possible RMC issue." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Successfully Detached " + deviceName + " from VIOS " + MEUtils.getMEName(targetViosMEP));
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Reads the host's RS pool live with lshwres and builds one RSDViosBean per listed VIOS,
	 * pairing names and ids by position. Example: names "viosA,viosB" with ids "1,2" give beans
	 * (1, viosA) and (2, viosB) in that order, which moveReservedStorageDevice treats as primary
	 * then secondary. A record with missing or empty fields adds nothing, so an empty list means
	 * no pool VIOS. A non-host OID or a failed command throws VSMException.
	 */
	public static List<RSDViosBean> getRSDPoolViosBean(long targetOID, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "getRSDPoolViosBean";
		
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Get Host
		IManageableEndpoint hostMep = MEUtils.getTargetMEP(targetOID);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMep);
		
		// Check compatibility
		if (!MEUtils.isHost(hostMep))
		{
			String[] subs =
			{ MEUtils.getMEName(hostMep) + " is not a Host, cannot get rs device pool." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		// Build an lshwres command to list the RS pool VIOS
		CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		
		// Run lshwres command
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Running HMC CLI command: lshwres -r rspool -m " + MEUtils.getMEName(hostMep) + " -F vios_names,vios_ids");
		
		// Both columns are requested in one call, so names and ids come from the same listing and
		// line up by position.
		List cmdCallList = lshwres.getSysReservedStorageDevicePoolViosInfo(new String[] { "vios_names", "vios_ids" });
		
		List<RSDViosBean> returnList = new ArrayList<RSDViosBean>();
		
		if ((lshwres.getExitValue() != 0) || (cmdCallList == null))
		{
			String[] subs =
			{ "Cannot determine reserved storage device pool for " + MEUtils.getMEName(hostMep)
					+ ". This indicates a possible RMC issue." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		List<Hashtable<String, String>> results = cmdCallList;
		
		// Build a bean for each VIOS in the pool (comma separated names and ids)
		for (Hashtable<String, String> record : results)
		{
			String viosNamesString = record.get("vios_names");
			String viosIdsString = record.get("vios_ids");
			
			// The comma split is only used when both fields contain a comma. A record where only
			// one side has a comma falls to the single-value branch and is added unsplit.
			if(viosNamesString != null && viosIdsString != null && viosNamesString.contains(",") && viosIdsString.contains(","))
			{
				String[] viosNames = viosNamesString.split(",");
				String[] viosIds = viosIdsString.split(",");
				
				for(int n = 0; n < viosNames.length; n++)
				{
					returnList.add(new RSDViosBean(viosIds[n], viosNames[n], hostMep));
				}
			}
			else if(viosNamesString != null && viosIdsString != null && !viosIdsString.equalsIgnoreCase("") && !viosNamesString.equalsIgnoreCase(""))
			{
				// A single pool VIOS gives one bean built from the raw name and id strings.
				returnList.add(new  RSDViosBean(viosIdsString, viosNamesString, hostMep));
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return returnList;
	}
	
	/**
	 * Counts the host's VIOSes that the cached inventory marks as using a reserved storage device,
	 * without contacting the HMC. A VIOS whose check throws is logged and not counted, so the
	 * result runs from 0 to the number of VIOSes and undercounts instead of failing. A non-host
	 * OID throws VSMException.
	 */
	public static int getRSDPoolVIOSCountFromRCS(long targetOID) throws VSMException
	{
		final String METHODNAME = "getRSDPoolCountFromRCS";
		
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Get Host
		IManageableEndpoint hostMep = MEUtils.getTargetMEP(targetOID);

		// Check compatibility
		if (!MEUtils.isHost(hostMep))
		{
			String[] subs =
			{ MEUtils.getMEName(hostMep) + " is not a Host, cannot get rs device pool." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}

		List<IManageableEndpoint> vioses = MEUtils.getVIOSServers(hostMep);
		int counter = 0;
		for(IManageableEndpoint vios: vioses)
		{
			try
			{
				// Each VIOS is tested on its own, so one failing lookup does not stop the rest
				// from being counted.
				if(RemoteRestartCommonUtils.isVIOSUsingRSD(vios))
					counter++;
			}catch(VSMException ex)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Unable to detect if VIOS " + vios.getObjectID() + " is using a reserved storage device. This indicates a possible issue with the Director database.");
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return counter;
	}
	
	/**
	 * Returns the ids of the VIOSes in the host's RS pool, read live from the lshwres vios_ids
	 * column and split on commas. Example: a record "1,2" gives [1, 2], and a single "3" gives
	 * [3]. Records are appended in order, so several records concatenate.
	 */
	public static List<Integer> getRSDPoolCapableViosById(long targetOID, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "getRSPoolCapableViosById";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// Determine the host from which we need the RS pool information
		IManageableEndpoint targetMep = MEUtils.getTargetMEP(targetOID);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(targetMep);
		List<Integer> list = new ArrayList<Integer>();
		
		if (!MEUtils.isHost(targetMep))
		{
			String[] subs =
			{ MEUtils.getMEName(targetMep) + " is not a Host, cannot get rs device pool." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		CommandContext cmdContext = Utils.getCommandContext(targetMep, pmMep);
		auth.setMtms(cmdContext.getMtms());
		
		// Build an lshwres command to list the RS pool VIOS ids
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		
		// Run lshwres command
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Running HMC CLI command: lshwres -r rspool -m " + MEUtils.getMEName(pmMep) + " -F vios_ids");
		
		List cmdCallList = lshwres.getSysReservedStorageDevicePoolViosInfo(new String[] { "vios_ids" });
		
		if ((lshwres.getExitValue() != 0) || (cmdCallList == null))
		{
			String[] subs =
			{ "Cannot determine reserved storage device pool for " + MEUtils.getMEName(targetMep)
					+ ". This indicates a possible RMC issue." };
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		}
		
		List<Hashtable<String, String>> results = cmdCallList;
		
		// Collect the VIOS ids (comma separated)
		for (Hashtable<String, String> record : results)
		{
			String viosString = record.get("vios_ids");
			
			// Each id must parse as a decimal integer; otherwise Integer.valueOf throws
			// NumberFormatException and no list is returned.
			if (viosString.contains(","))
			{
				String[] viosNames = viosString.split(",");
				
				for (String vios : viosNames)
					list.add(Integer.valueOf(vios));
			} else
				list.add(Integer.valueOf(viosString));
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return list;
	}
		
	/**
	 * Computes the minimum device size in MB as maxMemSize times 1.20 plus 1, truncated toward
	 * zero by the int cast. Example: 4096 MB gives 4096 * 1.2 = 4915.2, plus 1 is 4916.2, returned
	 * as 4916.
	 */
	public static long getReservedStorageDeviceSize(long maxMemSize)
	{
		final String METHODNAME = "getReservedStorageDeviceSize";
		
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		
		// The product is computed in float, and Java's narrowing cast caps values beyond int range
		// at Integer.MAX_VALUE before widening back to long.
		int maxMemorySize = (int) ((maxMemSize * MINIMUM_RESERVED_STORAGE_DEVICE_MULTIPLIER) + 1);
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Minimum Reserved Storage Device Size for " + maxMemSize + "MB is " + maxMemorySize + " MB.");
		
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return maxMemorySize;
	}
	
	/**
	 * Needs an instance of this class, although no instance state is read; the other arguments do
	 * not change the size. Example: max_mem 2048 gives (int)(2048 * 1.2 + 1) = 2458.
	 */
	public long getReservedDeviceSize(IManageableEndpoint hostMep, long max_mem, float max_procs, int max_virtual_slots, String lpar_env,
			String mem_mode, float hpt_ratio) throws VSMException
	{
		final String METHODNAME = "getReservedDeviceSize";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// only the maximum memory is used to size the device
		long minReservedStorageSize = getReservedStorageDeviceSize(max_mem);
		
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return minReservedStorageSize;
		
	}
	
	/**
	 * Wraps an NvmException as a ResiliencyException with the same message and stack trace. The
	 * original is not set as the cause, so its own cause chain is not carried over.
	 */
	public static final ResiliencyException convertToResiliencyException(NvmException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());
		return re;
	}
	
	/**
	 * Same conversion for VSMException: message and stack trace are copied, so the new exception's
	 * trace points to where the VSMException was raised.
	 */
	public static final ResiliencyException convertToResiliencyException(VSMException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());
		return re;
	}
	
	/**
	 * Same conversion for ResourceCachingException, again without linking the original as cause.
	 */
	public static final ResiliencyException convertToResiliencyException(ResourceCachingException e)
	{
		ResiliencyException re = new ResiliencyException(e.getMessage());
		re.setStackTrace(e.getStackTrace());
		return re;
	}
	
	/**
	 * Returns the Virtual Server Remote Restart state of a VS MEP, as reported by the HMC
	 * for the LPAR with the same name on its host.
	 */
	public static VSRRStateBean getVSRRStateFromLpar(IManageableEndpoint vsMEP, SSHAuthHandle auth) throws VSMException
	{
		final String METHODNAME = "getVSRRStateFromLpar";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		try
		{
			// The whole host is queried and the LPAR is picked by case-insensitive name match,
			// first match winning. An LPAR that getRRStateOnTargetHost dropped for invalid values
			// is reported as not found.
			List<VSRRStateBean> returnList = getRRStateOnTargetHost(MEUtils.getHostMEP(vsMEP), auth);
			String vsName = MEUtils.getMEName(vsMEP);
			
			for (VSRRStateBean state : returnList)
			{
				if (state.getLparName().equalsIgnoreCase(vsName))
					return state;
			}
			
			String[] subs =
			{ "Unable to determine remote restart states on target OID:" + vsMEP.getObjectID() + ". This indicates a possible HMC issue." };
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			
			throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
		} catch (VSMException e)
		{
			// The not-found exception thrown just above is also caught here, so every VSMException
			// is logged at SEVERE and rethrown wrapped in a new VSMException.
			if (logger.isLoggable(Level.SEVERE))
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to determine remote restart states on target OID:" + vsMEP.getObjectID() + ". This indicates a possible HMC issue.", e);
			
			throw new VSMException(e);
		}
	}
	
	/**
	 * Updates the remote restart status of each LPAR MEP on the given host from the HMC.
	 * LPARs that do not support remote restart or are relocating are skipped.
	 */
	public static void setRemoteRestartStatusOnLpars(IManageableEndpoint hostMEP) throws VSMException
	{
		final String METHODNAME = "setRemoteRestartStatusOnLpars";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// A host that does not support remote restart is left alone, and no HMC connection is
		// opened.
		if (RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(hostMEP))
		{
			SSHAuthHandle auth = null;
			try
			{
				//Get the host platform MEP
				IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
				
				//Grab an auth handle to connect to the HMC
				auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
				auth.setHMC(MEUtils.isHMCMep(pmMep));
				
				// One lssyscfg call covers all LPARs. Each state is mapped back to its MEP by LPAR
				// id and written only when that LPAR supports remote restart and MobilityManager
				// does not report it as relocating.
				List<VSRRStateBean> vsStates = getRRStateOnTargetHost(hostMEP, auth);
				for (VSRRStateBean vsState : vsStates)
				{
					IManageableEndpoint lparMEP = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, vsState.getLparId());
					
					if (RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(lparMEP) && !MobilityManager.getInstance().checkRelocating(lparMEP.getObjectID()))
					{
						// RemoteRestartMap translates the HMC state string into the status string
						// stored on the LPAR MEP.
						String rrState = RemoteRestartMap.getRemoteRestartStatusStringFromState(vsState.getState());
						
						RemoteRestartMap.setRemoteRestartStatus(lparMEP, rrState);
					}
				}
			} finally
			{
				if (auth != null)
				{
					Utils.releaseConnection(auth);
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * 
	 * @param vsMEP
	 *            a Power LPAR MEP that is a client virtual server of RSD-based
	 *            virtual storage
	 * @param rlPV
	 *            optional list of physical volumes to match against; if null the
	 *            physical volumes are looked up in the resource caching service
	 * @return the physical volume, or pair of physical volumes, of the
	 *         reserved storage device assigned to the virtual server via the
	 *         HMC CLI
	 * @throws VSMException
	 */
	public static ResourceInstance[] getPhysicalVolumesFromHMCAPILookup(IManageableEndpoint vsMEP, ResourceList rlPV) throws VSMException
	{
		final String METHODNAME = "getPhysicalVolumesFromHMCAPILookup";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, "Attempting to get storage volume from HMC API call for VS: " + MEUtils.getMEName(vsMEP));
		
		// Works in three phases: one lshwres call finds the RS device names and VIOS ids for this
		// LPAR, the host's LPARs are then scanned to turn those ids into VIOS MEPs, and finally
		// the device names are resolved to physical volume resources.
		IManageableEndpoint hostMEP = null;
		hostMEP = MEUtils.getHostMEP(vsMEP);
		
		ResourceInstance vsResource = null;
		vsResource = ResourceUtils.getResourceInstance(vsMEP);
		
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
		// The VS's VMID is compared as text with the lpar_id column, so both must use the same
		// formatting to match.
		String lparID = RscUtils.getPropertyString(vsResource, "VMID");
		
		SSHAuthHandle auth = null;
		String primaryViosId = null;
		String primaryRsdName = null;
		String secondaryViosId = null;
		String secondaryRsdName = null;
		
		try
		{
			// The handle is opened here and released in the finally block before any resource
			// cache work, so the HMC connection is held only for the single lshwres call.
			CommandContext cmdContext = Utils.getCommandContext(vsMEP, pmMep);
			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
			auth.setMtms(cmdContext.getMtms());
			auth.setHMC(MEUtils.isHMCMep(pmMep));
			
			LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
			// device_name and vios_id describe the primary RS device; the redundant_ columns
			// describe the secondary.
			String[] DSC_LSHWRES_RSPOOL =
			{ "device_name", "vios_id", "redundant_device_name", "redundant_vios_id", "lpar_id" };
			List<Hashtable<String, String>> rsPoolInfo = lshwres.getSysReservedStorageDeviceInfo(DSC_LSHWRES_RSPOOL);
			
			if ((lshwres.getExitValue() != 0) || (rsPoolInfo == null))
			{
				String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
						+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
				
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
				
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, msg);
				
				String vsName = MEUtils.getMEName(vsMEP);
				String[] params =
				{ vsName };
				throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
			}
			
			// The loop does not stop on a match, so if several records carry this lpar_id, the
			// values of the last one are used.
			for (Hashtable<String, String> record : rsPoolInfo)
			{
				String thisLparId = record.get("lpar_id");
				
				if (thisLparId.equals(lparID))
				{
					// found it
					primaryViosId = record.get("vios_id");
					primaryRsdName = record.get("device_name");
					secondaryViosId = record.get("redundant_vios_id");
					secondaryRsdName = record.get("redundant_device_name");
				}
			}

			// An empty or "null" secondary id becomes null, and then no secondary VIOS is looked
			// up.
			if ((secondaryViosId == null) || (secondaryViosId.equals("")) || (secondaryViosId.equalsIgnoreCase("null")))
				secondaryViosId = null;
			
			// With no record for this LPAR, primaryRsdName stays null and DNZVMP240E is thrown
			// after finally has released the handle.
			if (primaryRsdName == null)
			{
				String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
						+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
				
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
				
				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, msg);
				
				String vsName = MEUtils.getMEName(vsMEP);
				String[] params =
				{ vsName };
				throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
			}
			
		} finally
		{
			if (auth != null)
				Utils.releaseConnection(auth);
		}

		IManageableEndpoint primaryViosMEP = null;
		IManageableEndpoint secondaryViosMEP = null;
		// VIOS MEPs are found among the host's LPARs by matching VMID against the ids from the
		// HMC. The loop continues until the primary is found and, when a secondary id exists, the
		// secondary too.
		List<IManageableComponent> lpars = Host.getLpars(hostMEP);
		for (IManageableComponent lpar : lpars)
		{
			String vmid = MEUtils.getMEPropertyString((IManageableEndpoint) lpar, "VMID");
			
			if (vmid.equalsIgnoreCase(primaryViosId))
			{
				primaryViosMEP = (IManageableEndpoint) lpar;
				
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
				
			} else if (secondaryViosId != null && vmid.equalsIgnoreCase(secondaryViosId))
			{
				secondaryViosMEP = (IManageableEndpoint) lpar;
			
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found secondary VIOS MEP " + MEUtils.getMEName(secondaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
			}
			
			// Worked through: a missing primary always continues; a found primary with no
			// secondary id breaks; a found primary with a secondary id continues until the
			// secondary MEP is found as well.
			if ((primaryViosMEP == null || secondaryViosId != null) && (primaryViosMEP == null || secondaryViosMEP == null))
				continue;

			if (logger.isLoggable(Level.FINEST))
			{
				if(secondaryViosMEP == null)
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found a primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
				else
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found a primary VIOS MEP " + MEUtils.getMEName(primaryViosMEP) + "," + "and secondary VIOS MEP " + MEUtils.getMEName(secondaryViosMEP) + " associated with " + MEUtils.getMEName(vsMEP));
			}
			
			break;
		}
		
		// Only a missing primary is fatal. A secondary id with no matching LPAR leaves
		// secondaryViosMEP null, and the result then holds just the primary.
		if (primaryViosMEP == null)
		{
			String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
					+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
			
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
			
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME, msg);
			
			String vsName = MEUtils.getMEName(vsMEP);
			String[] params =
			{ vsName };
			throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
		}
		
		ResourceReference primaryPhysicalVolumeRef = RemoteRestartCommonUtils.getPhysicalVolumeFromName(primaryViosMEP, primaryRsdName);
		
		ResourceReference secondaryPhysicalVolumeRef = null;
		ResourceInstance primaryPv = null;
		ResourceInstance secondaryPv = null;
		// With a caller-supplied list, physical volumes are matched by resource id against that
		// list instead of being fetched, so a volume absent from it counts as not found. Without a
		// list, they are fetched from the resource cache by name.
		if (rlPV != null)
		{
			ResourceInstance[] pvs = rlPV.getResources();
			
			if (secondaryViosMEP != null)
			{
				secondaryPhysicalVolumeRef = RemoteRestartCommonUtils.getPhysicalVolumeFromName(secondaryViosMEP, secondaryRsdName);
			}
			
			for (ResourceInstance pv : pvs)
			{
				if (pv.getResourceId().equals(primaryPhysicalVolumeRef.getResourceId()))
					primaryPv = pv;
				else if (secondaryPhysicalVolumeRef != null)
					if (pv.getResourceId().equals(secondaryPhysicalVolumeRef.getResourceId()))
						secondaryPv = pv;
				
			}
		} else
		{
			primaryPv = ResourceUtils.getResource(Services.getRCS(), RemoteRestartCommonUtils.getPhysicalVolumeFromName(primaryViosMEP, primaryRsdName));
			
			if (secondaryViosMEP != null)
			{
				secondaryPv = ResourceUtils.getResource(Services.getRCS(), RemoteRestartCommonUtils.getPhysicalVolumeFromName(secondaryViosMEP, secondaryRsdName));
			}
		}
		
		// Returns one element for a single-VIOS device, or two with the primary first when the
		// secondary also resolved. A missing primary always ends in the error below.
		if (primaryPv != null && secondaryPv == null)
			return new ResourceInstance[] { primaryPv };
		else if (primaryPv != null && secondaryPv != null)
			return new ResourceInstance[] { primaryPv, secondaryPv };
		
		String msg = "Cannot determine the reserved storage device information for the virtual server " + MEUtils.getMEName(vsMEP)
				+ ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
		
		if (logger.isLoggable(Level.WARNING))
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
		
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, msg);
		
		String vsName = MEUtils.getMEName(vsMEP);
		String[] params =
		{ vsName };
		throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", params, msg));
	}
	
	/**
	 * Looks for a Server resource whose VMID and SerialNumber both equal those of vsRI. If the
	 * first match has an OID other than vsOID, it is removed with removeMEP, which can block while
	 * polling. Every exception, including a failed query, is logged and swallowed, so the caller
	 * never sees a failure and cannot tell whether anything was removed.
	 */
	public static void checkRemoveStaleMEP(ResourceInstance vsRI, long vsOID)
	{
		final String methodName = "checkRemoveStaleMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "checkRemoveStaleMEP");
		
		try
		{
			// Check for another MEP with the same serial number and VMID; if found, it is removed as stale.
			String serialNumber = null;
			String vmid = null;
			Property prop = null;
				
			// Retrieve Serial Number of the VS
			prop = vsRI.getProperty("SerialNumber");
			if (prop != null)
				serialNumber = prop.getValue();
			
			// Retrieve VMID of the VS
			prop = vsRI.getProperty("VMID");
			if (prop != null) 
				vmid = prop.getValue();
			
			// Unless both identifiers are present, nothing is queried or removed; only a warning
			// is logged.
			if (serialNumber == null || vmid == null)
			{
				logger.logp(Level.WARNING, CLASSNAME, "checkRemoveStaleMEP", "Could not retrieve serial number or VMID from resource " + vsRI.getResourceName());
			} else
			{
				if (logger.isLoggable(Level.FINEST))
					logger.log(Level.FINEST, "Going to query for an existing MEP with serial number " + serialNumber + " and VMID " + vmid + ".");
				
				// List of mes
				List<IManageableEndpoint> result = new ArrayList<IManageableEndpoint>();
				// Starts as an empty list, so a missing ME service or a failed query falls through
				// to the not-found branch.
				List<IManageableElement> mes = Collections.emptyList();
				
				// Manageable element service, to get the list of mes
				IManageableElementService meService = Services.getMEService();
				if (meService != null)
				{
					// String that will be used to filter the MEP list
					ResourceListCriteria serverFilter = new ResourceListCriteria("Server");
					// Example: VMID 5 and serial 10ABC give the query ((VMID='5')  and
					// (SerialNumber='10ABC')), with the values inserted as they are.
					String queryString = "((" + "VMID" + "='" + vmid + "')" + " " + " and " + " " + "(" + "SerialNumber" + "=" + "'" + serialNumber + "'"
							+ "))";
					
					serverFilter.setQueryString(queryString);
	
					// The search criteria
					ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
					collCrit.addResourceListCriteria(serverFilter);
	
					try
					{
						if (logger.isLoggable(Level.FINEST))
							logger.log(Level.FINEST, "Just before call meService.getByCriteria(collCrit) for serial number " + serialNumber + " and VMID " + vmid + ". Using query string " + queryString);
						mes = meService.getByCriteria(collCrit);
						if (logger.isLoggable(Level.FINEST))
							logger.log(Level.FINEST, "Just after call meService.getByCriteria(collCrit) for serial number " + serialNumber + " and VMID " + vmid + ".");
	
					} catch (MessageException mex)
					{
						logger.logp(Level.SEVERE, CLASSNAME, "checkRemoveStaleMEP", "Message Exception received when attempting to query VS by serial number and VMID " + vsRI.getResourceName(), mex);
					}
				}
				
				if (mes != null && !mes.isEmpty())
				{
					result = (List) mes;
					// Only the first result is examined; if it is vsOID itself, nothing is removed
					// even when more matches exist.
					IManageableEndpoint staleMEP = result.get(0);
					ResourceInstance staleVsRI = RscUtils.getResource(staleMEP);
					
					if (staleMEP.getObjectID() != vsOID)
					{
						// There is a stale MEP with same serial number and VMID. Let's get rid of it...
						if (logger.isLoggable(Level.FINEST))
							logger.log(Level.FINEST, "Found a stale MEP for " + serialNumber + " and VMID " + vmid + ". Going to remove MEP " + staleVsRI.getResourceName() + " with OID " + staleMEP.getObjectID());
						removeMEP(staleVsRI, staleMEP.getObjectID());
					}
				} else
				{
					if (logger.isLoggable(Level.FINEST))
						logger.log(Level.FINEST, "Did not find a stale MEP for " + serialNumber + " and VMID " + vmid + ".");
				}
			}
		} catch (Exception ex)
		{
			logger.logp(Level.SEVERE, CLASSNAME, "checkRemoveStaleMEP", "Exception received when attempting check for stale VS MEP " + vsRI.getResourceName(), ex);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "checkRemoveStaleMEP");		
	}
	
	/**
	 * Deletes vsRI from the resource cache, then polls ResourceManager for the element with vsOID
	 * until it disappears or the wait budget runs out. Returns true only if the element is gone.
	 * Sleep and limit come from the ...vsDeleteSleepSec and ...vsDeleteMaxSec system properties,
	 * defaulting to 1 and 300. Example: with defaults and an element that never goes away, the
	 * loop sleeps 300 times and returns false. A ResourceCachingException from the removal is
	 * logged and gives false.
	 */
	public static boolean removeMEP(ResourceInstance vsRI, long vsOID)
	{
		final String methodName = "removeMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "removeMEP");
		
		boolean removed = false;
		
		try
		{		
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "##### deleting virtual server:" + vsRI.getResourceName());
			// The removal request is issued first; the loop below then watches for its effect
			// through ResourceManager.
			Services.getRCS().removeResource(vsRI.getResourceReference());

			// wait (by default up to 5 minutes) for the vs me to be removed
			// time spent waiting is configurable
			long sleepSec = Long.getLong("com.ibm.vmcontrol.rf.power.hmcivm.vsDeleteSleepSec", 1);
			long maxSec = Long.getLong("com.ibm.vmcontrol.rf.power.hmcivm.vsDeleteMaxSec", 300);
			IManageableElement me = ResourceManager.getManageableElement(vsOID);
			// elapsedSec adds up only the configured sleep intervals, not time spent in lookups,
			// so the real wait can exceed maxSec.
			long elapsedSec = 0;
			while (me != null && elapsedSec < maxSec)
			{
				try
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "##### vs MEP is still in the process of being deleted; sleeping for "+sleepSec+" sec:" + vsRI.getResourceName());
					// An exception from the sleep is ignored, and the interval still counts in
					// full toward the limit.
					Thread.sleep(sleepSec * 1000);
				}
				catch (Exception ie)
				{
					// not a problem
				}
				elapsedSec += sleepSec;
				me = ResourceManager.getManageableElement(vsOID);
			}

			if (me == null)
			{
				// mep was successfully deleted
				removed = true;
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, methodName, "##### vs MEP was successfully deleted:" + vsRI.getResourceName());
			}

		} catch (ResourceCachingException rce)
		{
			if (logger.isLoggable(Level.SEVERE))
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception deleting virtual server:", rce);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "removeMEP", removed);
		
		return removed;
	}

	/**
	 * Waits for the MEP of a newly created virtual server to appear, polling with the two-argument
	 * getTargetMEP and ignoring its exceptions. It then makes one last call with the
	 * single-argument getTargetMEP, whose exception, if any, reaches the caller. Interval and
	 * limit come from the ...vsWaitleepSec and ...vsWaitMaxSec system properties, default 2 and
	 * 900 seconds. Example: with defaults the loop sleeps at most 450 times before the final
	 * attempt.
	 */
	public static IManageableEndpoint waitForMEP(long vsOID) throws VSMException
	{
		final String methodName = "waitForMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "waitForMEP");

		IManageableEndpoint vsMep = null;
		try
		{
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "##### Waiting on MEP for virtual server with OID:" + vsOID);
			
			long elapsedSec = 0;
			// wait for the MEP, by default up to 15 minutes
			// time spent waiting is configurable
			long sleepSec = Long.getLong("com.ibm.vmcontrol.rf.power.hmcivm.vsWaitleepSec", 2);
			long maxSec = Long.getLong("com.ibm.vmcontrol.rf.power.hmcivm.vsWaitMaxSec", 900);
			
			try
			{
				// Checked once before the loop, so an MEP that already exists is returned without
				// sleeping.
				vsMep = MEUtils.getTargetMEP(vsOID, false);
			} catch (VSMException vsm)
			{
			}
			while (vsMep == null && elapsedSec < maxSec)
			{
				try
				{
					
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "##### still waiting for the MEP to be created; sleeping for "+sleepSec+" sec:" + vsOID);
					Thread.sleep(sleepSec * 1000);
				}
				catch (Exception ie)
				{
					// not a problem
				}
				elapsedSec += sleepSec;
				try
				{
					vsMep = MEUtils.getTargetMEP(vsOID, false);
				} catch (VSMException vsm)
				{
				}
			}
			
		} catch (Exception e)
		{
			// Any other exception ends the polling early but still leads to the final attempt
			// below.
			if (logger.isLoggable(Level.SEVERE))
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception waiting for MEP for virtual server with OID: " + vsOID, e);
		}

		if (vsMep == null)
		{
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "##### Waiting last time for MEP for virtual server with OID: " + vsOID);
			vsMep = MEUtils.getTargetMEP(vsOID);   // last attempt; a failure here goes to the caller
		}

		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASSNAME, methodName, "##### MEP returned for virtual server with OID: " + vsOID);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "waitForMEP");

		return vsMep;
	}

	/**
	 * Return true if RMC is active on the given lpar, false otherwise
	 * @param lparMep
	 * @return true if the RMC state is active, false otherwise
	 * @throws VSMException 
	 */
	public static boolean isRmcActiveOnLpar(IManageableEndpoint lparMep) throws VSMException
	{
		final String METHODNAME = "isRmcActiveOnLpar";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "isRmcActiveOnLpar");

		boolean returnResult = false;

		// The LPAR's VMID must be a decimal integer; otherwise parseInt throws
		// NumberFormatException before any connection is opened.
		int lparID = Integer.parseInt(MEUtils.getMEPropertyString(lparMep, "VMID"));

		IManageableEndpoint hostMep = MEUtils.getHostMEP(lparMep);
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMep);

		// The command context and MTMS are those of the LPAR's host, because lssyscfg lists the
		// LPARs of a managed system.
		CommandContext cmdContext = Utils.getCommandContext(hostMep, pmMep);
		SSHAuthHandle auth = null;
		try
		{
			auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
			auth.setHMC(MEUtils.isHMCMep(pmMep));
			auth.setMtms(cmdContext.getMtms());

			if (logger.isLoggable(Level.FINEST))
				logger.finest("Attempting to get RMC status for LPAR " + MEUtils.getMEName(lparMep) + " on host " + MEUtils.getMEName(hostMep));

			if (logger.isLoggable(Level.FINEST))
				logger.finest("Running HMC CLI command: lssyscfg -r lpar -m " + MEUtils.getMEName(hostMep) + " -F lpar_id,rmc_state");

			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

			String[] filters =
			{ "lpar_id", "rmc_state" };

			// lssyscfg is restricted to this LPAR id, so at most one record is expected.
			List cmdCallList = lssyscfg.getLparInfo(filters, new int[]
			{ lparID });

			if ((lssyscfg.getExitValue() != 0) || (cmdCallList == null))
			{
				String[] subs =
				{ "Cannot fetch RMC state for LPAR " + MEUtils.getMEName(lparMep) + " on host " + MEUtils.getMEName(hostMep) };

				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, CLASSNAME, METHODNAME, subs[0]);

				if (logger.isLoggable(Level.FINEST))
					logger.exiting(CLASSNAME, METHODNAME, subs[0]);

				throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully fetched RMC state on LPAR " + MEUtils.getMEName(lparMep) + "\n");

			List<Hashtable<String, String>> results = cmdCallList;

			// there shouldn't me more than one result... if there is, they will all be ignored other than the first one
			Iterator<Hashtable<String, String>> resultIterator = results.iterator();
			// An empty result leaves returnResult false instead of throwing, so an LPAR the HMC
			// does not list reads as RMC inactive.
			if (resultIterator.hasNext())
			{
				Hashtable<String, String> record = resultIterator.next();

				// A record for a different LPAR is treated as unexpected output and throws instead
				// of returning its state.
				if (!record.get("lpar_id").equals(String.valueOf(lparID)))
				{
					String[] subs =
					{ "Unexpected data returned when getting the RMC status for LPAR " + MEUtils.getMEName(lparMep) + " on host "
							+ MEUtils.getMEName(hostMep) };

					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, CLASSNAME, METHODNAME, subs[0]);
					if (logger.isLoggable(Level.FINEST))
						logger.exiting(CLASSNAME, METHODNAME, subs[0]);

					throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME, METHODNAME));
				}

				String rmc_state = record.get("rmc_state");

				// Only the text active, in any letter case, counts as active; every other
				// rmc_state value returns false.
				if (rmc_state.equalsIgnoreCase("active"))
				{
					returnResult = true;
				} else
					returnResult = false;
			}

		} finally
		{
			if (auth != null)
				Utils.releaseConnection(auth);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "isRmcActiveOnLpar", returnResult);

		return returnResult;
	}
}
