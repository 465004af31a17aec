/*
 * Permanently deletes a virtual server (a logical partition) through its HMC or IVM platform
 * manager. deleteVS checks the target and powers it off, then clears virtual optical devices and
 * reads the adapter slot data. It sorts each VIOS by how the client's storage must be cleaned,
 * removes mappings and logical volumes, detaches and deletes storage through the storage
 * virtualizer service, removes virtual networks and finally runs rmsyscfg. State passes through
 * inherited fields and one shared SSH handle whose VIOS ID is switched before each per-VIOS
 * command. getLparVSCSIPairs must run before queryLparUsingVIOSVSCSI, because the query compares
 * mappings against the pairs it loads.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsysstateCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VirtualOptical;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VolumeCleaner;
import com.ibm.vmcontrol.rf.power.lifecycle.task.DeleteVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteVSTask extends DeleteVSTaskCommon {
    /**
     * Returns a fixed notice string; no deletion step calls it.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Fully qualified class name, used as the logger name and as the source class in every log and
     * message call below.
     */
    private static String CLASSNAME = DeleteVSTask.class.getName();
    private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Client/server VSCSI slot pairs from the partition's default profile, filled by
     * getLparVSCSIPairs. It starts empty, so if the profile cannot be read,
     * queryLparUsingVIOSVSCSI finds no pair to match and never picks MUST_CLEAN.
     */
    List<VirtualScsiBean> lparDefaultVscsiAdaps = new ArrayList<VirtualScsiBean>();

    /**
     * SSH handle to the platform manager, opened in deleteVS and also used by removeLV. It stays
     * null if deleteVS fails before the handle is obtained, which is why the release step tests it
     * for null.
     */
    SSHAuthHandle auth = null;

    /*
     * Deletes a virtual server, powering it off first and optionally removing its storage.
     */
    public void deleteVSWithStorageOption(long virtualServerID, IActivationContext context, boolean removeStorage) throws VSMException {
        final String METHODNAME = "deleteVSWithStorageOption";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, virtualServerID);
        }
        // Kept in the inherited field for later steps to read, because deleteVS itself takes no
        // storage flag.
        this.removeStorage = removeStorage;
        powerOffLpar = true;
        deleteVS(virtualServerID, context);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Errors inside the main try block are not thrown straight out. Both catch blocks only set
     * error and errorMsg. After the connection is released, the job status is set, and one
     * VSMException is thrown at the end, so the caller gets a single failure path.
     */
    public void deleteVS(final long virtualServerID, IActivationContext context) throws VSMException {
        final String METHODNAME = "deleteVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        /**
         * Always power off the virtual server before deleting it.
         */
        powerOffLpar = true;

        svs = Services.getStgVirtualizerService();

        // Set only by the catch blocks and the active or VIOS checks; after the try it chooses
        // between success and failure reporting.
        boolean error = false;

        // Holds the message thrown at the end on failure; it is filled only in the catch blocks.
        String errorMsg = "";

        // Becomes true only after an rmsyscfg deleteLpar call returns exit value 0. Only then are
        // inventory endpoints removed, so a failure before that point leaves them in place.
        boolean lparDeleted = false;

        try {
            // A new map for each run, so linked-clone volumes recorded by an earlier call on this
            // object do not carry over into this deletion.
            removeClonedLUMap = new HashMap<>();

            // The name, resource instance and OS endpoint all come from this endpoint, so a failed
            // lookup reaches the generic catch before anything on the system has changed.
            targetMEP = MEUtils.getTargetMEP(virtualServerID);

            lparName = MEUtils.getMEName(targetMEP);

            targetLpar = ResourceUtils.getResourceInstance(targetMEP);

            // The audit record is written before any check, so a refused request is also audited.
            LogUtils.logAuditRecord("VMC_DELETE_VS", new String[]{lparName});

            osMEP = MEUtils.getOSForServer(targetMEP);

            // Sets the target's job status to 1. The end of the method sets 2 on success and 3 on
            // failure.
            JobLogUtils.setStatusForTarget(context, targetMEP, 1);

            String[] subsStart = { lparName };
            String dftMsgStart = "Delete VS Permanently started for system " + subsStart[0];
            String trnsMsgStart = LogUtils.pMsgI("537", subsStart, dftMsgStart, CLASSNAME, METHODNAME);

            JobLogUtils.jobLog(context, trnsMsgStart, 50, targetMEP);

            rcs = Services.getRCS();

            hostMEP = MEUtils.getHostMEP(targetMEP);

            pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);

            // The manager kind chooses the version rule here. Through the auth handle it also
            // chooses, later on, whether logical volumes or the partition are removed first.
            boolean isHMC = MEUtils.isHMCMep(pmMEP);

            // Stops before any command is sent if the manager's reported version is not supported
            // for its kind.
            if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
                throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
            }

            boolean isActive = MEUtils.isLparActive(targetMEP);
            // A running server is refused only when power-off has not been requested.
            if (isActive && !powerOffLpar) {
                String dftMsg = "The operation is not supported on running virtual servers.";
                String errorString = LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, METHODNAME);
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(errorString);
                }
                throw new VSMException(errorString);
            }

            // not supported to delete VIOS
            final boolean isVIOS = MEUtils.isVIOS(targetMEP);
            // A Virtual I/O Server is refused on its inventory flag, before any command runs on
            // the manager.
            if (isVIOS) {
                final String dftMsg = "The operation is not supported on Virtual I/O Servers.";
                final String errorString = LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, METHODNAME);
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(errorString);
                }
                throw new VSMException(errorString);
            }

            // Make sure there is a useable SSH RSAP before proceeding.

            if (RscUtils.getUseableRSAPsByType(pmMEP, "SSH").isEmpty()) {
                // Every later step sends CLI commands over SSH, so a manager with no usable SSH
                // access point is refused up front, with its name in the message.
                String msg = LogUtils.pMsg("NO_USEABLE_ACCESS_POINT_LABEL", new String[]{"SSH", MEUtils.getMEName(pmMEP) }, "SSH RSAP is not useable for " + MEUtils.getMEName(pmMEP));
                throw new VSMException(msg);
            }

            // Both per-VIOS loops below walk this same list of VIOS endpoints for the host.
            List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

            CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMEP);

            // The command context holds the partition ID as text. A non-numeric value makes
            // parseLong throw NumberFormatException, and the generic catch reports it.
            lparID = Long.parseLong(cmdContext.getLparID());

            auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), context);
            // The handle carries the manager kind and the managed system's MTMS, so each CLI
            // caller built on it targets the right system.
            auth.setHMC(isHMC);
            auth.setMtms(cmdContext.getMtms());

            LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), targetMEP, pmMEP);

            // Loads the manager's view of the partitions; the checks that follow read from it
            // rather than from the inventory.
            lparContext.initializeContext(cmdContext.getLparID());

            // If the partition no longer exists on the host, deletion stops with a plain
            // Exception, which the generic catch turns into the failure result.
            if (!lparContext.isKnownLparID(lparID)) {
                String[] subs = { MEUtils.getMEName(targetMEP) };
                String dftMsg = "The virtual server " + subs[0] + " no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, METHODNAME);
                throw new Exception(trnsMsg);
            }

            if (!powerOffLpar) {
                lparContext.checkLparState(targetMEP, lparID);
            }

            if (!powerOffLpar && lparContext.isActive(lparID)) {
                String dftMsg = "Not allowed to delete an active virtual server.";
                String trnsMsg = LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, METHODNAME);
                error = true;
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(trnsMsg);
                }
                throw new VSMException(trnsMsg);
            }

            // Repeats the VIOS test against the manager's partition data rather than the inventory
            // endpoint checked earlier.
            if (lparContext.isVIOS(lparID)) {
                String dftMsg = "Not allowed to delete a VIOS virtual server.";
                String trnsMsg = LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, METHODNAME);
                error = true;
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(trnsMsg);
                }
                throw new VSMException(trnsMsg);
            }

            if (powerOffLpar) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Powering off LPAR = " + lparID);
                }
                ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);
                // Powers the partition off without a normal shutdown, as the flag comment marks.
                chsysstate.powerOffLpar(lparID, true,
                                              false, 		// don't do a normal shutdown
                                              false);

                // On exit value 0 the thread sleeps 10 seconds (10000 ms) so the partition can
                // leave the Running state. A non-zero exit is only logged, never thrown, so
                // deletion goes on with the partition in whatever state the command left it.
                if (chsysstate.getExitValue() == 0) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Power off worked for LPAR " + lparID);
                    }
                    // wait for powerOff to leave Running state
                    Thread.sleep(10000);
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Power off received messages: " + chsysstate.getStdOut() + "/" + chsysstate.getStdErr());
                    }
                }
            }

            // Clean up virtual optical devices on all VIOS for this LPAR

            final boolean powerOff = true;
            final boolean destroyed = true;
            // Removes this partition's virtual optical devices on every VIOS, passing powerOff and
            // destroyed as true. This happens before storage is examined.
            VirtualOptical.cleanAllVIOSforLpar(targetMEP, powerOff, destroyed, auth);

            // Inherited storage step, run before any adapter data is read. allDiskGroupMap and
            // removeClonedLUMap are only read in this method, never filled here.
            preprocessStorage();

            LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
            List vscsiAdaps = null;
            List virtSlots = null;
            List npivAdaps = null;


            // Synchronizing on the host endpoint object keeps other threads that lock the same
            // object from interleaving with these slot queries. The lock is released before any
            // VIOS is touched.
            synchronized(hostMEP) {
                // now get current configuration information
                // vscsiAdaps will track all SCSI client/server adapter pairs and which LUNs are in use from vios

                vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
                // A non-zero exit value or a null list is passed to handleCLIErrorRC with code
                // 221, as is done for each lshwres query.
                if (lshwres.getExitValue() != 0 || vscsiAdaps == null) {
                    Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
                }

                virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
                if (lshwres.getExitValue() != 0 || virtSlots == null) {
                    Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
                }

                // Fibre channel slot data is read only when the server supports virtual FC.
                if (ResourceUtils.isVirtualFCCapable(targetMEP)) {
                    npivAdaps = lshwres.getLparFCSlotInfo(MapBeanList.RECOMMENDED_FC_SLOT_LPAR_ATTRIBUTES, null);
                    if (lshwres.getExitValue() != 0 || npivAdaps == null) {
                        Utils.handleCLIErrorRC(lshwres.toString(), npivAdaps, 221L);
                    }
                }
            }

            // Get defaults vscsi pairs for client
            getLparVSCSIPairs(lparContext);

            // First pass: each VIOS is classified before anything changes. The second loop then
            // acts on results stored in cleanupVIOSParms, keyed by VIOS object ID.
            for (IManageableEndpoint viosMEP : viosMEPs) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("VIOS MEP name=" + MEUtils.getMEName(viosMEP));
                }

                Long viosOID = viosMEP.getObjectID();

                String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID", true);

                // The shared handle now targets this VIOS. Whatever ID is set last stays on the
                // handle for later calls.
                auth.setViosID(viosLparID);
                
                // Lock the VIOS while querying its mappings for the client lpar
                
                boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait()); 
                try
                {
	                // Query CLI to find all vscsi mapped for client lpar
	                // If returned mapped beans list is non-zero, this means that the client lpar has had storage connected at some time
	                cleanupVIOSParms.put(viosOID, queryLparUsingVIOSVSCSI(auth, viosMEP, vscsiAdaps, virtSlots));
                }
                finally
                {
                	// The lock is released only if it was taken. lockWholeVIOSIgnoreError can
                	// return false, and in that case the query above has already run without the
                	// lock.
                	if (gotVIOSLock)
                	{
                		VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                	}
                }
            }

            StorageVirtualizerServices svs = Services.getStgVirtualizerService();

            // These guards let the loops below iterate safely when nothing has filled the maps.
            if (allDiskGroupMap == null) {
                allDiskGroupMap = new HashMap<>();
            }

            if (removeClonedLUMap == null) {
                removeClonedLUMap = new HashMap<>();
            }

            // step through all the VIOS (if any) and
            // (1) unaccounted LVs might exist on VIOS if a failure was detected during creation of a VS that had storage attached.
            //     Get a list of LVs not in use by this lpar and if any LVs are found, clean up resource collection.
            // (2) modify vios CLI state to remove client from vios disk mapping so that client delete will succeed

            for (IManageableEndpoint viosMEP : viosMEPs) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("VIOS MEP name=" + MEUtils.getMEName(viosMEP));
                }

				String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");

                // vhosts removes duplicate adapters so each vhost is queried only once.
                // lvsToRemove is registered for this VIOS at once, so an empty list exists even
                // when this VIOS needs no cleanup.
                Vector<String> vhosts = new Vector<String>();
                Vector<String> lvsToRemove = new Vector<String> ();
                List<String> pvsToRemove = new ArrayList<String> ();
                LsmapCmdCaller lsmap = new LsmapCmdCaller(auth);
                lvsToRemoveByVIOS.put(viosMEP.getObjectID(), lvsToRemove);
                boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
                try
                {
	                auth.setViosID(viosLparID);

	                Long viosOID = viosMEP.getObjectID();
	                if (cleanupVIOSParms.containsKey(viosOID)) {

	                    DeleteVSTaskCommon.CleanUpVIOSParms cleanupParms = cleanupVIOSParms.get(viosOID);
	                    DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType cleanupType = cleanupParms.getCleanupType();

	                    // No CLI mapping data was gathered for a VIOS that was not Running, so
	                    // only the inventory-side call is made for it.
	                    if (cleanupType == DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.NOT_RUNNING) {

	                    	// Delete VIOS DCM entries associated with a powered off VIOS
	                        checkLeakedStorageForVIOSCleanError(viosMEP, cleanupType, null);
	                    }
	                    else if (cleanupType == DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.MUST_CLEAN) {

	                        // We know that the client storage must be cleaned up on this VIOS -
	                        // Get a list of the VHOST names, which VIOS LVs are used by this LPAR
	                        List<MapBean> mapBeansForClient = cleanupVIOSParms.get(viosOID).getCleanupBeans();

	                        for (MapBean mapBeanForClient : mapBeansForClient) {

	                            String vhostName = mapBeanForClient.getHostName();

	                            // A bean with no vhost name cannot be passed to lsmap, so it is
	                            // skipped.
	                            if (vhostName == null || vhostName.length() == 0) {
	                                if (logger.isLoggable(Level.FINEST)) {
	                                    logger.finest("Vhost name is null or empty string.");
	                                }
	                                continue;
	                            } else {
	                                if (logger.isLoggable(Level.FINEST)) {
	                                    logger.finest("Vhost used by client = " + vhostName);
	                                }

	                                // Example: two beans on vhost0, one backed by an LV and one by
	                                // a disk, lead to just one pair of lsmap calls, because the
	                                // second bean is skipped here.
	                                if (vhosts.contains(vhostName)) {
	                                    if (logger.isLoggable(Level.FINEST)) {
	                                        logger.finest("Vhost already processed ");
	                                    }

	                                    continue;
	                                } else {
	                                    vhosts.add(vhostName);

	                                    // get logical volumes
	                                    List results = lsmap.getVadapterScsiMapByType(vhostName, new String[]{"lv"});
	                                    if (lsmap.getExitValue() != 0) {
	                                        Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
	                                    }

	                                    // Each record's backing entry is a Vector of device names.
	                                    // A vhost backed by lv_a and lv_b adds both names to
	                                    // lvsToRemove.
	                                    for (Hashtable<String, Object> record : (List<Hashtable<String, Object>>) results) {
	                                        Vector<String> lvNames = (Vector<String>) record.get("backing");
	                                        for (String lvName : lvNames) {
	                                            if (logger.isLoggable(Level.FINEST)) {
	                                                logger.finest("LV used by client=" + lvName);
	                                            }

	                                            // add lv to list to remove
	                                            lvsToRemove.add(lvName);
	                                        }
	                                    }

	                                    // get direct attached physical volumes
	                                    results = lsmap.getVadapterScsiMapByType(vhostName, new String[]{"disk"});
	                                    // Direct-attached disks are read the same way with the
	                                    // disk type, using the same exit-code handling.
	                                    if (lsmap.getExitValue() != 0) {
	                                        Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
	                                    }

	                                    for (Hashtable<String, Object> record : (List<Hashtable<String, Object>>) results) {
	                                        Vector<String> pvNames = (Vector<String>) record.get("backing");
	                                        for (String pvName : pvNames) {
	                                            if (logger.isLoggable(Level.FINEST)) {
	                                                logger.finest("PV used by client=" + pvName);
	                                            }

	                                            // collect the physical volume name
	                                            pvsToRemove.add(pvName);
	                                        }
	                                    }
	                                }
	                            }
	                        }

	                        lvsToRemoveByVIOS.put(viosMEP.getObjectID(), lvsToRemove);

	                        // On an HMC the client's adapter mappings are also removed from the
	                        // VIOS side. The VIOS profile name is looked up with the flag false,
	                        // unlike the true used for the client's default profile in
	                        // getLparVSCSIPairs.
	                        if (auth.isHMC()) {
	                            MapBeanList beanListVSCSI = new MapBeanList(auth);
	                            beanListVSCSI.setAllMapBeans(mapBeansForClient);

	                            LparContext.cleanupVIOSForClient(viosLparID, Long.toString(lparID), lparContext.getProfileName(viosLparID, false), beanListVSCSI, vscsiAdaps, auth);
	                        }

	                        // Updates the inventory for this VIOS and client, using the cleanup
	                        // resources recorded for this VIOS object ID.
	                        ResourceUtils.cleanupVIOSForClient(Long.toString(lparID), viosMEP, viosCleanupResources.get((Long) viosMEP.getObjectID()));

	                        // SUCCESS is recorded only after both cleanup calls return without
	                        // throwing.
	                        cleanupParms.setCleanupStatus(DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpStatus.SUCCESS);
	                    } else if (cleanupType == DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.OPTIONAL_CLEAN) {
	                        // OPTIONAL_CLEAN mappings, which match the target but no default
	                        // profile pair, are left in place and only logged.
	                        logger.warning("not cleaning " + viosMEP);
	                    }
	                }
                }
                catch (Exception e)
				{
					// if any exception is thrown during the clean-up vios then leaked storage voliumes can occur
					reportLeakedStorageForVIOSCleanError();
                    // The leak report runs before the exception goes on to the outer catch. The
                    // finally block still unlocks the VIOS.
                    throw e;
				}
				finally
				{
                	if (gotVIOSLock)
                	{
                		VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                	}
				}

                // Without an HMC, queue the LVs as a detach request to be removed after the lpar is deleted;
                // with an HMC, remove the logical volumes now.
                
                if (!auth.isHMC()) {
                    // Without an HMC, the removal is queued instead of done. A request is added
                    // only when this VIOS has at least one LV or at least one inventory LV listed
                    // for it.
                    lvsToRemove = lvsToRemoveByVIOS.get(viosMEP.getObjectID());
                    Long oid = viosMEP.getObjectID();
                    List<String> clientDCMLVs = clientDCMLVsByVIOS.get(oid);
                    List<String> clientDCMPools = clientDCMPoolsByVIOS.get(oid);

                    if (lvsToRemove.size() > 0 || clientDCMLVs.size() > 0) {
	                	// Save to remove in detachRequests
                        VSTaskCommon.DetachVMDParms parms = addDetachVMDRequest(null, viosLparID, ResourceUtils.VolumeType.VIOS_LV_EXISTING);
                        // The request carries the VIOS, the LV names and the parallel inventory LV
                        // and pool lists, which the second detach loop reads back.
                        parms.addViosMEP(viosMEP);
						parms.setLVsToRemove(lvsToRemove);
						parms.setClientDCMLVs(clientDCMLVs);
						parms.setClientDCMPools(clientDCMPools);
                    }
                }
                else {
                    // With an HMC, logical volumes are removed now, while the partition still
                    // exists; the partition is removed at the very end.
                    removeLogicalVolumes(null, viosMEP);
                }
            }

            // NPIV detaches run first, before the partition is removed, whichever manager kind is
            // in use. Every other request type is skipped here.
            for (Map.Entry<String, VSTaskCommon.DetachVMDParms> entry : detachVMDRequests.entrySet()) {

                VSTaskCommon.DetachVMDParms parms = entry.getValue();
                if (parms.getVolumeType() != ResourceUtils.VolumeType.NPIV_VOL_EXISTING) {
                	continue;
                }
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Processing detachVMD request, detachVMDParms=" + parms.toString());
                }

                try {
                    SVSDetachVMDSemanticsObject detachSemObj = parms.getSemObject();
                    SVSExecutionContext svsContext = new SVSExecutionContext(context, LogUtils.getLocale());

                    Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj, svsContext);
                    // Waits at most 3600 seconds. A timeout becomes message 145 with 60 as the
                    // minute count. An ExecutionException is rethrown with its cause's localized
                    // message.
                    detachDiskTask.get(3600, TimeUnit.SECONDS);
                    
                } catch (TimeoutException te) {
                    String dft = "Operation did not complete in 60 minutes.";
                    String[] subs = { "60" };
                    throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
                } catch (ExecutionException ee) {
                    throw new VSMException(ee.getCause().getLocalizedMessage());
                }
            }
            
            // Without an HMC, the partition is removed here, before its logical volumes are
            // deleted in the loop that follows.
            if (!auth.isHMC()) {
                RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("rmsyscfg lparID=" + lparID);
                }

                // Call remove lpar command
                List res = rmsyscfg.deleteLpar(lparID);
                if (rmsyscfg.getExitValue() != 0) {
                    Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);
                }

                lparDeleted = true; // Remember that so cleanup will know
            }

            // Second pass over the requests, for VIOS logical volumes and physical volumes only;
            // NPIV requests were handled above.
            for (Map.Entry<String, VSTaskCommon.DetachVMDParms> entry : detachVMDRequests.entrySet()) {

                VSTaskCommon.DetachVMDParms parms = entry.getValue();
                if (parms.getVolumeType() != ResourceUtils.VolumeType.VIOS_LV_EXISTING &&
                		parms.getVolumeType() != ResourceUtils.VolumeType.VIOS_PV_EXISTING) {
                	continue;
                }
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Processing detachVMD request, detachVMDParms=" + parms.toString());
                }
                
                if (parms.getVolumeType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING) {

                	try {
                		SVSDetachVMDSemanticsObject detachSemObj = parms.getSemObject();
                		// Devices left over for the SAN volumes are cleaned on the request's VSCSI
                		// VIOS endpoints before the disk group is detached.
                		VolumeCleaner cleaner = new VolumeCleaner();

                		/* Clean up any left over devices before detaching the disk group */
                		cleaner.cleanupDevicesForSanVolumes(parms.getVolumes(), parms.getVSCSIViosMEPs(), false);
                		SVSExecutionContext svsContext = new SVSExecutionContext(context, LogUtils.getLocale());

                		Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj, svsContext);
                		detachDiskTask.get(3600, TimeUnit.SECONDS);

                	} catch (TimeoutException te) {
                		String dft = "Operation did not complete in 60 minutes.";
                		String[] subs = { "60" };
                		throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
                	} catch (ExecutionException ee) {
                		throw new VSMException(ee.getCause().getLocalizedMessage());
                	}
                	
                } else if (parms.getVolumeType() == ResourceUtils.VolumeType.VIOS_LV_EXISTING) {

                    // The VIOS, LV names and inventory lists come from the request queued in the
                    // VIOS loop.
                    IManageableEndpoint viosMEP = parms.getViosMEP();
                    List<String> lvsToRemove = parms.getLVsToRemove();
					List<String> clientDCMLVs = parms.getClientDCMLVs(); 
					List<String> clientDCMPools = parms.getClientDCMPools();
					
					// Remove LVs from VIOS
					for (String lvToRemove : lvsToRemove)
					{
	                    // Each LV is removed with rmlv; removeLV switches the shared handle to
	                    // this VIOS first.
	                    removeLV(viosMEP, null, lvToRemove);
					}
					
					// Remove LVs from DCM
					if (clientDCMLVs.size() == clientDCMPools.size()) {
						int i=0;
						for (String clientLV : clientDCMLVs) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("Removing logical volume from DCM, name= " + clientLV);
							}
							ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, clientLV, clientDCMPools.get(i));
							i++;
						}
					}
                } 
            }

            // Processing detach volumes is now complete. Now, delete the disk groups.

            for (String collID : allDiskGroupMap.keySet()) {
                // removeDCMPhysicalVolumes takes no argument and is called once for each disk
                // group, so three groups run it three times.
                try {
                    ResourceInstance diskGroup = allDiskGroupMap.get(collID);

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Calling deleteVirtualMultiDisk for diskGroup=" + diskGroup.getResourceName());
                    }

                    // Remove PVs from DCM
                    removeDCMPhysicalVolumes();

                    // The clone map is looked up by the disk group instance. When it has entries,
                    // only those linked-clone volumes are deleted with the group; otherwise the
                    // whole group is passed alone.
                    Map<String, ResourceInstance> storageVolumeMap = removeClonedLUMap.get(diskGroup);

                    SVSDeleteVMDSemanticsObject deleteSemObject;

                    if (storageVolumeMap != null) {
                        List<ResourceInstance> storageVolumeList = new ArrayList<ResourceInstance>();

                        for (Map.Entry<String, ResourceInstance> entry : storageVolumeMap.entrySet()) {
                            storageVolumeList.add(entry.getValue());
                        }

                        ResourceInstance[] storageVolumes = storageVolumeList.toArray(new ResourceInstance[storageVolumeList.size()]);

                        if (logger.isLoggable(Level.FINEST)) {
                            for (ResourceInstance storageVolume : storageVolumes) {
                                logger.finest("Deleting link clone storageVolume=" + storageVolume.getResourceName() + " from diskGroup=" + diskGroup.getResourceName());
                            }
                        }

                        deleteSemObject = new SVSDeleteVMDSemanticsObject(diskGroup, storageVolumes);
                    } else {
                        deleteSemObject = new SVSDeleteVMDSemanticsObject(diskGroup);
                    }

                    SVSExecutionContext svsContext = new SVSExecutionContext(context, LogUtils.getLocale());
                    Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(deleteSemObject, svsContext);

                    // A false or null answer is only logged as a warning and does not fail the
                    // deletion. Only a timeout or an execution failure does.
                    Boolean result = deleteDiskTask.get(3600, TimeUnit.SECONDS);

                    if (result != null) {
                        if (result) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.finest("SVS returned true");
                            }
                        } else {
                            logger.warning("SVS returned false");
                        }
                    } else {
                        logger.warning("SVS returned null");
                    }
                } catch (TimeoutException te) {
                    String dft = "Operation did not complete in 60 minutes.";
                    String[] subs = { "60" };
                    throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
                } catch (ExecutionException ee) {
                    throw new VSMException(ee.getCause().getLocalizedMessage());
                }
            }

            // Remove Virtual networks from the servers

            List<ResourceReference> lanEPs = ResourceUtils.getRelatedTargetResources(rcs,
                    new ResourceReference(null, targetMEP.getGUID(), targetMEP.getResourceType()), "LANEndpoint", "hosts");

            // Each LAN endpoint linked to the server through the hosts relationship has its
            // logical network removed for this server on this host.
            for (ResourceReference lanEP : lanEPs) {
                NVMUtils.removeLogicalNetworkForVS(lanEP.getInternalId(), lparName, MEUtils.getMEName(hostMEP), targetMEP);
            }

            // Process power hmc commands

            if (auth.isHMC()) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("rmsyscfg lparID = " + lparID);
                }

                // With an HMC, removing the partition is the last step, after storage, disk groups
                // and networks are gone.
                RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);

                // Call remove lpar command
                List res = rmsyscfg.deleteLpar(lparID);
                if (rmsyscfg.getExitValue() != 0) {
                    Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);
                }

                lparDeleted = true; // Remember that so cleanup will know
            }

        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            }

            JobLogUtils.jobLog(context, e.getLocalizedMessage(), 50, targetMEP);

            // Some exceptions have no message, so toString supplies the class name instead and
            // errorMsg is never null.
            errorMsg = e.getLocalizedMessage();
            if (errorMsg == null) {
                errorMsg = e.toString();
            }
            // if the message has no known prefix, add a generic one.
            if (!errorMsg.contains(LogUtils.POWER_MSG_PREFIX) && !errorMsg.contains(LogUtils.COMMON_MSG_PREFIX)) {
                // A message without a known prefix gets a generic one; for example, "connection
                // refused" becomes "DNZVMP999E connection refused".
                errorMsg = "DNZVMP999E " + errorMsg;
            }
            error = true;
        } catch (Throwable t) {
            // Errors that are not Exceptions are reported as message 016 with the class name. The
            // stack trace is not logged here.
            String dftMsg = "Received a Throwable: " + t.getClass().getName();
            String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);

            JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
            errorMsg = trnsMsg;
            error = true;
        }

        if (auth != null) {
            // The SSH connection is released on both success and failure, before status is
            // reported.
            Utils.releaseConnection(auth);
        }

        if (!error) {
            String[] subsEnd = { MEUtils.getMEName(targetMEP) };
            String dftMsgEnd = "Permanently Delete request completed succesfully for virtual server " + subsEnd[0];
            String trnsMsgEnd = LogUtils.pMsgI("538", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);

            JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);
            // Success sets the job status to 2. The OS endpoint is then removed before the server
            // endpoint, and only when the partition was actually deleted.
            JobLogUtils.setStatusForTarget(context, targetMEP, 2);

            if (lparDeleted && osMEP != null) {
                deleteMEP(osMEP);
            }

            if (lparDeleted && targetMEP != null) {
                deleteMEP(targetMEP);
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
        } else {
            String[] subsEnd = { MEUtils.getMEName(targetMEP) };
            String dftMsgEnd = "Permanently Delete request failed for virtual server " + subsEnd[0];
            String trnsMsgEnd = LogUtils.pMsgE("539", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);

            JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);
            JobLogUtils.setStatusForTarget(context, targetMEP, 3);

            // On failure only the server endpoint is removed, and only if the partition was
            // already deleted; the OS endpoint is kept. Status is 3 and the saved message is
            // thrown.
            if (lparDeleted && targetMEP != null) {
                deleteMEP(targetMEP);
            }

            throw new VSMException(errorMsg, 1);
        }
    }

    @Override
	protected void removeLV(IManageableEndpoint viosMEP, IViosCommand viosCmd, String lvToRemove) throws VSMException {
		// Locate the lParID for the vios
		final String METHODNAME = "removeLV";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lvToRemove);
		}
		String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");

		auth.setViosID(viosLparID);

		RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Removing logical volume: rmlv -f " + lvToRemove);
		}
		List rm = rmlv.removeDevice(lvToRemove);
		if (rmlv.getExitValue() != 0) {
			Utils.handleCLIErrorRC(rmlv.toString(), rm, 228L);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	protected void createNewLV(IManageableEndpoint viosMEP, String name, String vg, long size, String units) throws VSMException {
	}

	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID) throws VSMException {
		return null;
	}

    /*
     * Query CLI to find all vscsi mapped for client lpar on VIOS If returned mapped beans list is non-zero, this means
     * that the client lpar has had storage connected at some time
     */
    private DeleteVSTaskCommon.CleanUpVIOSParms queryLparUsingVIOSVSCSI(SSHAuthHandle auth, IManageableEndpoint viosMEP, List<Hashtable<String, String>> vscsiAdaps, List<Hashtable<String, String>> virtSlots) throws VSMException {

        final String METHODNAME = "queryLparUsingVIOSVSCSI";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, targetMEP, lparDefaultVscsiAdaps });
        }
        DeleteVSTaskCommon.CleanUpVIOSParms result = new DeleteVSTaskCommon.CleanUpVIOSParms();
        // Both IDs are parsed from text with Long.valueOf, so a non-numeric ID throws
        // NumberFormatException out of this method.
        String targetLparId = ResourceUtils.getLparIDForLpar(targetMEP);
        long targetLparIdLong = Long.valueOf(targetLparId);
        String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID", true);
        long viosLparIDLong = Long.valueOf(viosLparID);

        // Builds a context for the VIOS partition itself, so its own run state can be read.
        LparContext viosContext = new LparContext(auth, auth.getMtms(), viosMEP, pmMEP);
        viosContext.initializeContext(viosLparID);

        // Any state other than Running returns NOT_RUNNING before setCleanupBeans is called, so
        // this method gives such a result no beans.
        if (!viosContext.getState(viosLparIDLong).equalsIgnoreCase("Running")) {
            result.setCleanupType(DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.NOT_RUNNING);

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, result);
            }
            return result;
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "About to call getVirtualSCSIProperties for VIOS " + viosMEP);
        }

        // The adapter and slot lists from the earlier lshwres queries are passed in, so no new
        // slot query runs for each VIOS.
        List<MapBean> mapBeansForClient = StorageUtils.getMapBeansForLpar(auth, viosMEP, targetMEP, vscsiAdaps, virtSlots);

        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, " Result of getVirtualSCSIProperties for VIOS " + mapBeansForClient.toString());
        }

        List<MapBean> beansForCleanup = new ArrayList<MapBean>();
        for (MapBean mapBeanForClient : mapBeansForClient) {
            // A bean qualifies only when it is not marked as any, names exactly one remote
            // partition, and has an empty FC name.
            if (!mapBeanForClient.isAny() && mapBeanForClient.getRemoteLparIds().size() == 1 && mapBeanForClient.getFCName().equals("")) {
                long remId = mapBeanForClient.getRemoteLparId();
                if (targetLparIdLong == remId) {
                    beansForCleanup.add(mapBeanForClient);

                    // The type only goes up: once MUST_CLEAN is set, later matching beans do not
                    // lower it back to OPTIONAL_CLEAN.
                    if (result.getCleanupType() != DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.MUST_CLEAN) {
                        // if this one isn't MUST_CLEAN, then set it to OPTIONAL_CLEAN.
                        result.setCleanupType(DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.OPTIONAL_CLEAN);
                    }

                    // Example: a bean with client slot 3 and server slot 12 on VIOS 1 becomes
                    // MUST_CLEAN if a default profile pair has remote partition 1, remote slot 12
                    // and local slot 3. Non-numeric slot text throws NumberFormatException.
                    int clientSlot = Integer.parseInt(mapBeanForClient.getClientSlot());
                    int serverSlot = Integer.parseInt(mapBeanForClient.getServerSlot());
                    for (VirtualScsiBean dftProfilePair : lparDefaultVscsiAdaps) {
                        if (dftProfilePair.getRemoteLparId() == viosLparIDLong && dftProfilePair.getRemoteSlotNum() == serverSlot && dftProfilePair.getSlotNum() == clientSlot) {
                            // we've found a MUST_CLEAN
                            result.setCleanupType(DeleteVSTaskCommon.CleanUpVIOSParms.CleanUpType.MUST_CLEAN);
                            // Stops scanning profile pairs for this bean only; the outer loop goes
                            // on with the next bean.
                            break;
                        }
                    }
                }
            }
        }
        // Every bean that matched the target is kept, whatever type was chosen, for the cleanup in
        // deleteVS.
        result.setCleanupBeans(beansForCleanup);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    /**
     * Obtain the associated VSCSI VIOS/VIOC slot IDs from the LPAR's profile. This is needed so that we can figure out
     * if a VIOS is or isn't the default choice.
     *
     * @param lparContext lparContextObj
     * @throws VSMException
     */
    private void getLparVSCSIPairs(LparContext lparContext) throws VSMException {

        final String METHODNAME = "getLparVSCSIPairs";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, targetMEP);
        }

        try {

            // Asks for the client's default profile (flag true); the pairs in it mark which VIOS
            // mappings must be cleaned.
            String dftProfName = lparContext.getProfileName(Long.toString(lparID), true);

            // With no default profile, the list keeps its earlier contents, which is empty on a
            // new object.
            if (dftProfName != null) {
                lparDefaultVscsiAdaps = lparContext.getVscsiAdaptersFromProfile(Long.toString(lparID), dftProfName);
            }
        } catch (Exception e) {
            // Failures are only logged. Classification then uses whatever list is held, and with
            // an empty list no VIOS is marked MUST_CLEAN.
            if (logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, " Could not get vscsi profile pairs ", e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}
