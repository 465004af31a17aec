package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsysstateCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/*
 * This class does permanent delete of a virtual server (with option to also remove storage).
 *
 * When called with the storage option, the lpar is powered off first.
 * Otherwise it requires the lpar to be already off.
 * It deletes VSCSI maps and storage mappings (and the storage, if remove storage selected).
 * 
 * For SAN disk groups, storage virtualization services is used to detach and delete them.
 * For logical volumes, rmlv is used.
 */
public class DeleteVSTask {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, (C) COPYRIGHT 2007 " +
		"All Rights Reserved. US Government Users restricted Rights - Use, Duplication or " +
		"Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Loggers
	private static String CLASSNAME = DeleteVSTask.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);

	private static String ZERO = "0";
	private static String ONE = "1";

	private boolean removeStorage = false;
	private boolean powerOffLpar = false;

	private static String[] HOSTINFO_LPAR_CONFIG_PARMS =
	{
		"state",
		"default_profile",
		"curr_profile",
		"lpar_id",
		"lpar_env",
	};

	private static String VIOS_LPAR_CONFIG_PARMS[] =
	{
		"virtual_scsi_adapters",
		"virtual_eth_adapters",
		"virtual_serial_adapters",
		"max_virtual_slots",
		"lpar_name",
	};

	/**
	 * Sets instance state and delegates. Because powerOffLpar stays true afterwards, a later
	 * deleteVS call on the same instance also powers off and skips the state checks.
	 */
	public void deleteVSWithStorageOption(long virtualServerID, IActivationContext context, boolean removeStorage)
	throws VSMException
	{
		String METHODNAME = "deleteVSWithStorageOption";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, Long.valueOf(virtualServerID));

		this.removeStorage = removeStorage;
		this.powerOffLpar = true;

		deleteVS(virtualServerID,context);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Every failure is caught, logged to the job and the target status set to 3, and the method
	 * then always throws VSMException with RC_COMPLETED_WITH_FAILURES. The MEP is deleted on
	 * either path once the LPAR itself was removed.
	 */
	public void deleteVS(long virtualServerID, IActivationContext context)
	throws VSMException
	{
		String METHODNAME = "deleteVS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		SSHAuthHandle auth = null;
		IManageableEndpoint targetMEP = null;
		boolean error = false;
		String errorMsg = "";
		boolean lparDeleted = false;
		try
		{
			//----------------
			// Get the target MEP.
			// Get the host MEP from it.
			//----------------
			targetMEP = MEUtils.getTargetMEP(virtualServerID);
			String lparName = Utils.getMEPName(targetMEP);
			JobLogUtils.setStatusForTarget(context, targetMEP, 1);
			String[] subsStart = { lparName };
			String dftMsgStart = "Delete VS Permanently started for system " + subsStart[0];
			String trnsMsgStart = LogUtils.pMsgI("537",subsStart,dftMsgStart,CLASSNAME,METHODNAME);
			JobLogUtils.jobLog(context,trnsMsgStart,50,targetMEP);

			ResourceCachingService rcs = getRCService();

			IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);

			//----------------
			// Get the PM
			//----------------
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
			boolean isHMC = MEUtils.isHMCMep(pmMEP);

			//----------------
			// Check the version level.  Only continue if supported version.
			//----------------
			if (Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs,pmMEP), isHMC) == false)
				throw new VSMException(LogUtils.pMsgE("004",null,"Unsupported HMC or IVM version"));

			// check the state of the lpar
			// we do not allow delete on running virtual servers unless we power them off
			boolean isActive = Utils.isLparActive(rcs, targetMEP);
			// With powerOffLpar set, a running LPAR is allowed through and powered off further
			// down.
			if (isActive && powerOffLpar == false)
			{
				String dftMsg = "The operation is not supported on running virtual servers.";
				throw new VSMException(LogUtils.pMsgE("059",null,dftMsg,CLASSNAME,METHODNAME));
			}

			boolean isVIOS = MEUtils.isVIOS(rcs, targetMEP);
			if (isVIOS)
			{
				String dftMsg = "The operation is not supported on Virtual I/O Servers.";
				throw new VSMException(LogUtils.pMsgE("058",null,dftMsg,CLASSNAME,METHODNAME));
			}

			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
			
			CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMEP);
			// A non-numeric LPAR ID throws NumberFormatException, which the outer catch reports as
			// a failed delete.
			Long lparID = Long.parseLong(cmdContext.getLparID());
			// Get the auth to use CLI ssh.
			auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
			auth.setHMC(isHMC);
			auth.setMtms(cmdContext.getMtms());

			LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), isHMC); 
			lparContext.initializeContext(cmdContext.getLparID());

			// if we didn't find the target LPAR, report back unknown lpar
			if (!lparContext.isKnownLparID(lparID)) 
			{
				String[] subs = { Utils.getMEPName(targetMEP) };
				String dftMsg = 
					"The virtual server " + subs[0] + " no longer exists on the host.";
				String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, METHODNAME);

				// A plain Exception is enough here, because the outer catch turns every Exception
				// into the same failure report.
				throw new Exception(trnsMsg);
			}

			// the state check is only done when we do not power off the lpar ourselves
			if (powerOffLpar == false)
				lparContext.checkLparState (targetMEP, lparID);

			// verify it is not active
			if (powerOffLpar==false && lparContext.isActive (lparID)) 
			{
				String dftMsg = "Not allowed to delete an active virtual server.";
				String trnsMsg = LogUtils.pMsgE("059",null,dftMsg,CLASSNAME,METHODNAME);

				error = true;
				throw new VSMException(trnsMsg);
			}

			// verify it is not a VIOS
			if (lparContext.isVIOS (lparID)) 
			{
				String dftMsg = "Not allowed to delete a VIOS virtual server.";
				String trnsMsg = LogUtils.pMsgE("058",null,dftMsg,CLASSNAME,METHODNAME);

				error = true;
				throw new VSMException(trnsMsg);
			}

			if (powerOffLpar)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Powering off LPAR = " + lparID);

				ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);

				// we ignore the exit value if this fails, and continue with the delete
				chsysstate.powerOffLpar(lparID, true, false, false);

				if (chsysstate.getExitValue() == 0)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Power off worked for LPAR " + lparID);

					// wait 10 seconds after the power off
					Thread.sleep(10*1000);
				} 
				else
				{
					// ignore error, will let next command fail if really a problem
					if (logger.isLoggable(Level.FINEST))
						logger.finest("Power off received messages: " + chsysstate.getStdOut() + Constants.SLASH + chsysstate.getStdErr());
				}
			}


			StorageVirtualizerServices svs = Activator.getStorageService();
			// we don't need to fill in the hostname since we won't be going cross MEP
			final ResourceReference targetHostRef = new ResourceReference(null, targetMEP.getGUID(), targetMEP.getResourceType());

			// we keep a map of diskgroups so that we don't do full delete multiple times
			HashMap<String, ResourceInstance> allDiskGroupMap = new HashMap<String, ResourceInstance>();
			// we keep a map of detach params for detaching the diskgroup from the vios lpars
			HashMap<String, DetachVMDParms> detachVMDMap = new HashMap<String, DetachVMDParms>();
			LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
			// Slot data is read once for the host and preloaded into each VIOS's MapBeanList, so
			// lshwres is not rerun per VIOS.
			List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
			if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
				Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
			}

			List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
			if (lshwres.getExitValue() != 0 || virtSlots == null) {
				Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
			}

			// process each VIOS
			for (IManageableEndpoint viosMEP: viosMEPs)
			{
				String viosLparID = (String) Utils.getMEPPropertyString(viosMEP, "VMID");
				// auth is shared by every CLI caller, so setting the VIOS ID here retargets the
				// rmlv, lsmap and MapBeanList calls that follow at this VIOS.
				auth.setViosID(viosLparID);

				// setup the CLI callers for this VIOS
				RmlvCmdCaller rmlv = new RmlvCmdCaller (auth);
				LsmapCmdCaller lsmap = new LsmapCmdCaller(auth);
				Vector<String> lvsToRemove = new Vector<String>();
				Vector<String> pvsToRemove = new Vector<String>();

				// we must prevent another command from running at the same time, so they
				// don't conflict with the same VIOS
				synchronized (hostMEP)
				{
					MapBeanList mapBeanList = new MapBeanList(auth);
					mapBeanList.setVscsiPreload(vscsiAdaps);
					mapBeanList.setDRCPreload(virtSlots);
					mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
					mapBeanList.disableSCSIConsolidation();			// don't combine mappings between devices, for simplicity here
					mapBeanList.disableRemoteAnyLookup();   // don't need to support any checks here, this is only locals

					// Only CommandCallException skips this VIOS. A non-numeric VMID raises
					// NumberFormatException, which reaches the outer catch and fails the whole
					// delete. The continue also skips DCM and storage cleanup for this VIOS.
					try {mapBeanList.generateSCSI(Integer.parseInt(viosLparID));}
					catch(CommandCallException cce)
					{
						if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"Device mapping error: " + cce.getMessage() + " on VIOS " + Utils.getMEPName(viosMEP), cce);
						// skip that particular VIOS and continue on
						continue;
					}

					Vector<MapBean> mapBeansForClient = mapBeanList.getMapBeansForLpar(lparID);
					Vector<String> vhosts = new Vector<String>();
					// walk through the mappings on this particular VIOS
					for (MapBean mapBeanForClient: mapBeansForClient)
					{
						// Only mappings that are not any-type and list exactly one remote LPAR are
						// collected, so adapters whose mappings name other LPARs are left
						// untouched.
						if (mapBeanForClient.isAny() == false && mapBeanForClient.getRemoteLparIds().size() == 1)
						{
							if (logger.isLoggable(Level.FINEST))
								logger.finest("Vhost used by client = " + mapBeanForClient.getHostName() );

							// Several MapBeans can share one vhost; the vhosts list makes lsmap
							// run once per vhost and keeps backing devices from being queued
							// twice.
							if (vhosts.contains(mapBeanForClient.getHostName()))
							{
								if (logger.isLoggable(Level.FINEST))
									logger.finest("Vhost already processed ");
								continue;
							}

							vhosts.add(mapBeanForClient.getHostName());

							// collect logical volumes
							//lsmap -vadapter vhost6 -type lv 
							List results = lsmap.getVadapterScsiMapByType(mapBeanForClient.getHostName(),new String[]{"lv"});
							if (lsmap.getExitValue() != 0)
								Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
							Iterator<Hashtable<String, Object>> iterMap = results.iterator();
							// walk through the result - for each vadapter, show the backing disks
							while(iterMap.hasNext())
							{
								Hashtable<String, Object> record = iterMap.next();
								// Each record's "backing" entry is used as a Vector of device
								// names; a record without one throws, and the outer catch fails
								// the delete.
								Vector<String> lvNames = (Vector<String>) record.get("backing");
								Iterator<String> iter = lvNames.iterator();
								while (iter.hasNext())
								{
									String lvName = iter.next ();
									if (logger.isLoggable(Level.FINEST))
										logger.finest("LV used by client = " + lvName );

									lvsToRemove.add(lvName);
								}
							}

							// collect physical volumes
							//lsmap -vadapter vhost6 -type disk 
							results = lsmap.getVadapterScsiMapByType(mapBeanForClient.getHostName(),new String[]{"disk"});
							if (lsmap.getExitValue() != 0)
								Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
							iterMap = results.iterator();
							// walk through the result - for each vadapter, show the backing disks
							while(iterMap.hasNext())
							{
								Hashtable<String, Object> record = iterMap.next();
								Vector<String> pvNames = (Vector<String>) record.get("backing");
								Iterator<String> iter = pvNames.iterator();
								while (iter.hasNext())
								{
									String pvName = iter.next ();
									if (logger.isLoggable(Level.FINEST))
										logger.finest("PV used by client = " + pvName );

									pvsToRemove.add(pvName);
								}
							}
						}
					}

					// On IVM the LPAR is removed here
					// On HMC it is removed after the storage has been cleaned up
					if (auth.isHMC() == false)
					{
						RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller (auth);
						if (logger.isLoggable(Level.FINEST))
							logger.finest("rmsyscfg lparID = " + lparID);

						List res = rmsyscfg.deleteLpar(lparID);
						if (rmsyscfg.getExitValue() != 0)
							Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);

						lparDeleted = true;

					}
					else
					{
						// on HMC, remove the VIOS mappings for the client
						LparContext.cleanupVIOSForClient(viosLparID, Long.toString(lparID), lparContext.getProfileName(viosLparID,false,auth), mapBeanList, vscsiAdaps, auth);
					}
				}

				// end of synchronized mapping data request

				// Clean up mappings in DCM, find the devices in DCM that are about to be removed
				List<ResourceReference> clientStgVolRefs = 
					com.ibm.vmcontrol.rf.power.resources.ResourceUtils.cleanupVIOSForClient (rcs, Long.toString(lparID), viosMEP);


				// get the client lists into the resources from DCM that are about to be removed
				clientStgVolRefs.addAll(
						StorageResourceUtils.getStorageVolumesByName(
								rcs, viosMEP, pvsToRemove));

				if (removeStorage)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.finest("asked to remove storage");

					// we will delete the LVs, 
					// and then the SVS commands will handle the disk groups
					Vector<String> clientDCMLVs = new Vector<String>();
					Vector<String> clientDCMPools = new Vector<String>();
					Vector<String> svsToBeRemoved = new Vector<String>();
					// now determine what we need to remove
					// there may be nothing to remove in some error cases, so we let it be a no-op
					for (ResourceReference clientStgVolRef: clientStgVolRefs)
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("client stg vol = " + clientStgVolRef );

						// remove the volumes, SAN is handled by SVS - LVM is handled by rmlv

						// the storage pool name tells us what type of volume it is
						// if its a container, its LV (name has :)
						// logical volume "vh030:diskg_1305911475809"
						// if its a plain disk we do not get a : in that name
						// phys vol "hdisk4"

						ResourceReference stgPoolRef = 
							com.ibm.vmcontrol.rf.power.resources.ResourceUtils.
							getStoragePoolRefForStorageVolume(viosMEP, clientStgVolRef, rcs);

						String poolName = stgPoolRef.getResourceName();
						String tmp=com.ibm.vmcontrol.rf.power.resources.ResourceUtils.parseDeviceName(poolName);
						if (logger.isLoggable(Level.FINEST))
							logger.finest("pool name= " + poolName + " parsed=" + tmp);

						ResourceReference svsVolRef = clientStgVolRef;
						// If the parsed pool name equals the volume name, the volume is treated as
						// a whole physical volume and the related PV resource is looked up for the
						// SVS search. Otherwise it is an LV, and its parsed pool name is recorded
						// at the same index as the LV name.
						if (tmp.equals(clientStgVolRef.getResourceName()))
						{
							// phys vol
							// we need to get the phys vol
							svsVolRef = com.ibm.vmcontrol.rf.power.resources.ResourceUtils.getRelatedTargetResource(rcs, viosMEP,
									stgPoolRef,Constants.RSC_TYPE_PHYSICALVOLUME,Constants.REL_TYPE_CONTAINS);

							if (logger.isLoggable(Level.FINEST))
								logger.finest("phys vol = " + svsVolRef);
						}

						// a physical volume is removed through the SVS delete of its disk group
						else
						{
							// logical volume, add it to list to delete
							clientDCMLVs.add(clientStgVolRef.getResourceName());
							clientDCMPools.add(tmp);
							if (logger.isLoggable(Level.FINEST))
								logger.finest("log vol = " + svsVolRef);
						}

						if (svs != null)
						{
							// look up the SAN disk groups backing this volume

							if (logger.isLoggable(Level.FINEST))
								logger.finest("svs is not null");

							ArrayList<ResourceInstance> sanDiskGroups = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, svsVolRef);

							// One matching disk group is enough to hand this volume's removal to
							// SVS.
							if (sanDiskGroups.size() > 0)
								svsToBeRemoved.add(svsVolRef.getResourceName());

							for (ResourceInstance sanDiskGroup : sanDiskGroups) 
							{
								if (logger.isLoggable(Level.FINEST))
									logger.finest("san disk group resource = " + sanDiskGroup );

								// now we need to remember to run detach once per san disk group and once for each VIOS
								// we will store into our mapping, and then issue the detaches, and then the deletes in a second pass

								// we use the diskgroup id to make sure
								// we call svs just once per diskgroup
								String collID = RscUtils.getPropertyString(Utils.getMEPName(viosMEP),sanDiskGroup, Constants.PROP_NAME_COLLECTIONID);
								// A disk group with a null or empty collection ID is neither
								// detached nor deleted here, though its volume name was already
								// added to svsToBeRemoved and so is also skipped by rmlv.
								if (collID != null && collID.length() > 0)
								{
									// Keyed by collection ID across every VIOS, so a disk group
									// seen on two VIOS ends up with one DetachVMDParms naming both
									// VIOS and one entry in allDiskGroupMap, giving one detach and
									// one delete.
									DetachVMDParms detachParms = detachVMDMap.get(collID);
									if (detachParms == null)
										detachParms = new DetachVMDParms (sanDiskGroup);

									detachParms.addVIOS(viosMEP);
									// add to map
									detachVMDMap.put(collID, detachParms);
									// add to full list
									allDiskGroupMap.put(collID, sanDiskGroup);
								}
							}
						}
					}

					// do rmlv - this is where the real work happens when user wants full delete
					for (String lvToRemove : lvsToRemove)
					{
						// Names collected in svsToBeRemoved belong to volumes backed by a SAN disk
						// group; those are left for the SVS delete, and every other client LV is
						// removed with rmlv on this VIOS.
						if (svsToBeRemoved.contains(lvToRemove))
						{
							if (logger.isLoggable(Level.FINEST))
								logger.finest("SKIPPING rmlv because we will remove by SVS= " + lvToRemove);
						}
						else
						{
							if (logger.isLoggable(Level.FINEST))
								logger.finest("rmlv = " + lvToRemove);
							List rm = rmlv.removeDevice (lvToRemove);
							if (rmlv.getExitValue() != 0)
								Utils.handleCLIErrorRC(rmlv.toString(), rm, 228L);
						}	
					}

					// Both lists are filled together in the loop above, one pool per LV, so the
					// sizes match and index i pairs each LV with its own pool.
					if (clientDCMLVs.size() == clientDCMPools.size())
					{
						// cleanup DCM for LVs
						int i=0;
						for (String clientLV: clientDCMLVs)
						{
							if (logger.isLoggable(Level.FINEST))
								logger.finest("Removing LV from DCM = " + clientLV );

							// pass the corresponding name of the pool
							com.ibm.vmcontrol.rf.power.resources.ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, clientLV,clientDCMPools.get(i));
							i++;
						}
					}
				}
			}

			// detach each SAN disk group from all the VIOS servers it is attached to
			for (String collID : detachVMDMap.keySet())
			{
				DetachVMDParms detachParms = detachVMDMap.get(collID);
				if (logger.isLoggable(Level.INFO))
					logger.info("Delete VS, detaching diskgroup, parms = " + detachParms.toString());

				ResourceInstance diskGroup = detachParms.getDiskGroup();
				List<IManageableEndpoint> viosMEPList = detachParms.getVIOSList();
				if (diskGroup != null && !viosMEPList.isEmpty())
				{
					ResourceInstance[] viosRscs = new ResourceInstance[viosMEPList.size()];
					for (int i = 0; i < viosMEPList.size(); i++)
					{
						IManageableEndpoint viosMEP = viosMEPList.get(i);
						ResourceInstance viosRsc = ResourceUtils.getResource(rcs,
								new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
						viosRscs[i] = viosRsc;
					}

					try
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("calling SVS detach for " + diskGroup.getResourceName());

						SVSDetachVMDSemanticsObject detachSemObj = new SVSDetachVMDSemanticsObject(viosRscs, diskGroup);
						SVSExecutionContext svsContext = new SVSExecutionContext(context, Utils.getLocale());
						Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj, svsContext);
						// Waits up to 600 seconds for the detach; on timeout the task is not
						// cancelled and the delete fails.
						detachDiskTask.get(600L, TimeUnit.SECONDS);

						if (logger.isLoggable(Level.FINEST))
							logger.finest("calling SVS delete for " + diskGroup.getResourceName());
					}
					catch (TimeoutException te)
					{
						String dft = "Operation did not complete in 5 minutes.";
						String[] subs = { "5" };
						throw new VSMException(LogUtils.pMsgE("145",subs,dft,CLASSNAME,METHODNAME));
					}
					catch (ExecutionException ee)
					{
						// Only the cause's message is kept; the cause's stack trace is not passed
						// on.
						throw new VSMException(ee.getCause().getLocalizedMessage());
					}
				}
			}

			// delete each SAN disk group once
			for (String collID : allDiskGroupMap.keySet())
			{
				try
				{
					ResourceInstance diskGroup = allDiskGroupMap.get(collID);
					if (logger.isLoggable(Level.FINEST))
						logger.finest("calling SVS delete for " + diskGroup.getResourceName());

					SVSDeleteVMDSemanticsObject deleteSemObject = new SVSDeleteVMDSemanticsObject(diskGroup);
					SVSExecutionContext svsContext = new SVSExecutionContext(context, Utils.getLocale());
					// The svs reference is not null-checked here, but disk groups are only added
					// to allDiskGroupMap (and detachVMDMap) inside the svs != null branch, so when
					// no storage service is present both loops run zero times.
					Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(deleteSemObject, svsContext);
					Boolean result = deleteDiskTask.get(600L, TimeUnit.SECONDS);
					// A null or false result is only logged and does not mark the delete as
					// failed.
					if (result == null)
						logger.warning("SVS returned null");
					else if (result.booleanValue())
					{
						if (logger.isLoggable(Level.FINEST))
							logger.finest("SVS returned true");
					}
					else
						logger.warning("SVS returned false");
				}
				catch (TimeoutException te)
				{
					String dft = "Operation did not complete in 5 minutes.";
					String[] subs = { "5" };
					throw new VSMException(LogUtils.pMsgE("145",subs,dft,CLASSNAME,METHODNAME));
				}
				catch (ExecutionException ee)
				{
					throw new VSMException(ee.getCause().getLocalizedMessage());
				}
			}

			// on HMC the LPAR is removed after the storage cleanup
			if (auth.isHMC())
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("rmsyscfg lparID = " + lparID);

				RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller (auth);
				List res = rmsyscfg.deleteLpar(lparID);
				if (rmsyscfg.getExitValue() != 0)
					Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);

				lparDeleted = true;
			}
		}
		catch (Exception e)
		{
			if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);

			JobLogUtils.jobLog(context, e.getLocalizedMessage(), 50, targetMEP);
			errorMsg = e.getLocalizedMessage();
			error = true;
		}
		catch (Throwable t)
		{
			String dftMsg = "Received a Throwable: " + t.getClass().getName();
			String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
			JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
			errorMsg = trnsMsg;
			error = true;
		}

		// Released on both the success and failure paths, before the final status is reported.
		if (auth != null)
			Utils.releaseConnection(auth);

		// Reached only when no exception was caught; status 2 is set here, 3 on the failure path
		// below.
		if (!error)
		{
			String[] subsEnd = { Utils.getMEPName(targetMEP) };
			String dftMsgEnd = "Permanently Delete request completed succesfully for virtual server " + subsEnd[0];
			String trnsMsgEnd = LogUtils.pMsgI("538",subsEnd,dftMsgEnd,CLASSNAME,METHODNAME);
			JobLogUtils.jobLog(context,trnsMsgEnd,50,targetMEP);
			JobLogUtils.setStatusForTarget(context, targetMEP, 2);

			// remove the MEP only if the LPAR itself was deleted
			if (lparDeleted && targetMEP != null)
				deleteMEP (targetMEP);

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);

			return;
		}

		String[] subsEnd = { Utils.getMEPName(targetMEP) };
		String dftMsgEnd = "Permanently Delete request failed for virtual server " + subsEnd[0];
		String trnsMsgEnd = LogUtils.pMsgE("539",subsEnd,dftMsgEnd,CLASSNAME,METHODNAME);
		JobLogUtils.jobLog(context,trnsMsgEnd,50,targetMEP);
		JobLogUtils.setStatusForTarget(context, targetMEP, 3);
		// remove the MEP only if the LPAR itself was deleted
		if (lparDeleted && targetMEP != null)
			deleteMEP (targetMEP);

		throw new VSMException(errorMsg, VSMException.RC_COMPLETED_WITH_FAILURES);

	}

	private ResourceCachingService getRCService() {
		BundleContext bc = Activator.getBundleContext();
		ServiceReference rcServiceref = bc.getServiceReference(ResourceCachingService.class.getName());	
		ResourceCachingService rcService = (ResourceCachingService) bc.getService(rcServiceref);
		return rcService;
	}

	/**
	 * Failures are logged as warnings and never rethrown, so a MEP delete error cannot change the
	 * outcome of the LPAR delete.
	 */
	private void deleteMEP (IManageableEndpoint mep)
	{
		String METHODNAME = "deleteMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, mep);

		// the managed endpoint may already be deleted, so failures are only logged
		try
		{
			mep.delete();
		}
		catch(Exception e)
		{
			logger.logp(Level.WARNING,CLASSNAME,METHODNAME,"Exception on MEP delete", e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Holds one SAN disk group and the distinct VIOS servers it must be detached from.
	 */
	private class DetachVMDParms {

		private ResourceInstance dg = null;
		private Vector<IManageableEndpoint> viosList = new Vector<IManageableEndpoint>();

		public DetachVMDParms (ResourceInstance diskgroup)
		{
			this.dg = diskgroup;
		}

		public ResourceInstance getDiskGroup()
		{
			return this.dg;
		}

		/**
		 * VIOS are compared by object ID, so adding the same VIOS twice leaves one entry; this
		 * keeps the detach from listing a VIOS twice.
		 */
		public void addVIOS(IManageableEndpoint viosMEP)
		{
			boolean found = false;
			for (IManageableEndpoint mep: viosList)
			{
				// compare by object ID
				if (mep.getObjectID() == viosMEP.getObjectID())
				{
					found = true;
					break;
				}
			}

			if (found == false)
				viosList.add(viosMEP);

		}

		/**
		 * Returns the internal list, not a copy.
		 */
		public List<IManageableEndpoint> getVIOSList()
		{
			return viosList;
		}

		@Override
		public String toString()
		{
			StringBuffer buf = new StringBuffer ();
			if (this.dg != null)
				buf.append(this.dg.getResourceReference());
			buf.append(Constants.NEWLINE);
			if (this.viosList != null)
				buf.append(this.viosList.toString());

			return buf.toString();
		}
	}
}
