/*
 * Deletes a virtual server (LPAR) on a DPSM-managed host and cleans up its storage, VIOS mappings
 * and network before removing the partition itself. deleteVS checks that the partition exists and
 * is not a VIOS, and that it is inactive unless power-off was requested. It then powers the
 * partition off and walks the VIOS endpoints in two passes. The first pass classifies each VIOS
 * through queryLparUsingVIOSVSCSI into a CleanUpVIOSParms entry in cleanupVIOSParms; the second
 * acts on that entry, so getLparVSCSIPairs must fill lparDefaultProfilePairs before the first pass
 * runs. deleteVSWithStorageOption sets the storage and power-off flags and then delegates to
 * deleteVS.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.storage.VirtualOpticalDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.storage.VolumeCleanerDPSM;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.lifecycle.task.DeleteVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Implements a task to delete a Virtual Server on a DPSM-based managed 
 *  host.
 *
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")

public class DeleteVSTaskDPSM extends DeleteVSTaskCommon {
    /**
     * Serves both as the logger name and as the class argument in every entering, exiting and logp
     * call.
     */
    private static String CLASSNAME = DeleteVSTaskDPSM.class.getName();
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), 
                "Power");
    
    /**
     * Client/VIOS vSCSI slot pairs from the LPAR's default profile; it starts empty, so if the
     * profile lookup fails no VIOS can be classified MUST_CLEAN.
     */
    protected List<LparContextDPSM.LparClientServer> lparDefaultProfilePairs = new ArrayList<LparContextDPSM.LparClientServer>();

    /**
     * Deletes the specified VS from the specified host.
     *
     * @param virtualServerID  identifies the VS
     *                         to be deleted
     * @param context          activation context
     * @param locale           locale
     * @param removeStorage    if true, remove storage too 
     * @throws VSMException    upon hitting an unrecoverable error
     */
    public void deleteVSWithStorageOption(long virtualServerID,
            IActivationContext context, Locale locale, boolean removeStorage)
            throws VSMException {
        final String METHODNAME = "deleteVSWithStorageOption";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, virtualServerID);
        }
        // Both flags are set before deleteVS runs; forcing powerOffLpar to true means an active
        // LPAR is powered off instead of being rejected by the active-server check.
        this.removeStorage = removeStorage;
        powerOffLpar = true;
        deleteVS(virtualServerID, context, locale);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Runs the full delete inside one try block: any Exception or Throwable from validation, VIOS
     * cleanup or partition deletion is routed to endTaskWithException with a localized message,
     * and the steps after the failure are skipped.
     */
    public void deleteVS(long virtualServerID, 
            IActivationContext context, Locale locale)
        throws VSMException {
        final String METHODNAME = "deleteVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        try {
            beginTask(virtualServerID, context, locale);
            // A fresh context is built and initialized for the target endpoint, and its profiles
            // are loaded before any lookup (ID, state, VIOS check, default profile) is made on it.
            LparContextDPSM lparContext = new LparContextDPSM(targetMEP, userName, userLocale);
            lparContext.initializeContext(targetMEP);
            lparContext.loadProfiles();
            if (!lparContext.isKnownLparID(lparID)) {
                String[] subs = { MEUtils.getMEName(targetMEP) };
                String dftMsg = "The virtual server " + subs[0] + " " +
                    "no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, 
                        dftMsg, CLASSNAME, METHODNAME);
                // A plain Exception rather than a VSMException; it is caught by the outer catch
                // below and its translated message ends the task.
                throw new Exception(trnsMsg);
            }
            // Only reached with powerOffLpar false when deleteVS is called directly; in that case
            // an active partition is refused rather than shut down.
            if (!powerOffLpar && lparContext.isActive(lparID)) {
                String dftMsg = "Not allowed to delete an active virtual " +
                    "server.";
                String trnsMsg = LogUtils.pMsgE("059", null, 
                        dftMsg, CLASSNAME, METHODNAME);
                // The error flag is set before throwing so the state is recorded even though the
                // outer catch also handles the exception.
                error = true;
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(trnsMsg);
                }
                throw new VSMException(trnsMsg);
            }
            // VIOS partitions serve other clients' storage, so they are refused regardless of the
            // power-off flag.
            if (lparContext.isVIOS(lparID)) {
                String dftMsg = "Not allowed to delete a VIOS virtual server.";
                String trnsMsg = LogUtils.pMsgE("058", null, 
                        dftMsg, CLASSNAME, METHODNAME);
                error = true;
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.severe(trnsMsg);
                }
                throw new VSMException(trnsMsg);
            }
            
            if (powerOffLpar) {
                if(logger.isLoggable(Level.FINEST)){
                    logger.finest("Powering off LPAR = "+lparID);
                }  
                PartitionState state = lparContext.getState(lparID);
                // Power-off is requested only when the partition is in any state other than not
                // activated; an already inactive LPAR goes straight to cleanup.
                if (state != PartitionState.STATE_NOT_ACTIVATED) {
                    DPSMLpar lpar = new DPSMLpar(lparContext.getAPIData());
                    try {
                        lpar.powerOff(true, false);
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Power off worked for LPAR "
                                    + lparID);
                        }
                        // After a successful power-off request the task pauses ten seconds before
                        // moving on to the VIOS cleanup steps.
                        Thread.sleep(10000);
                    } catch (VSMException ve) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Power off received messages: "
                                    + ve.getLocalizedMessage());
                        }
                    }
                }
            }
            
            // Clean up the virtual optical devices of this LPAR on all VIOS.
            VirtualOpticalDPSM.cleanAllVIOSforLpar(targetMEP, true, true);
            
            preprocessStorage();
            
            // Must run before the first VIOS loop, because queryLparUsingVIOSVSCSI compares each
            // adapter against lparDefaultProfilePairs.
            getLparVSCSIPairs(lparContext);

            
            /*
             *  First handle VIOS. Then we can complete the virtual server deletion.
             */
            for (IManageableEndpoint viosMEP : viosMEPs){
                if(logger.isLoggable(Level.FINEST)){
                    logger.finest("VIOS MEP name="+MEUtils.getMEName(viosMEP));
                }
                // The VIOS object ID is the key for cleanupVIOSParms, lvsToRemoveByVIOS and
                // viosCleanupResources throughout the method.
                Long viosOID= viosMEP.getObjectID();
              //Lock down the VIOS while we query it.                
              boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
              try {
                    cleanupVIOSParms.put(viosOID, queryLparUsingVIOSVSCSI(viosMEP));   
              }
              finally {
                      // Unlocks only when this pass obtained the lock, so a failed lock attempt
                      // never triggers an unlock.
                      if (gotVIOSLock) {
                            VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                      }
              }
            }
            
            
            
            /*
             * Now do the actual VIOS cleanup.
             */
            for (IManageableEndpoint viosMEP : viosMEPs) {
                if(logger.isLoggable(Level.FINEST)){
                    logger.finest("VIOS MEP name="+MEUtils.getMEName(viosMEP));
                }
              //Lock down the VIOS while we query and clean it.                
              boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
              try {
                IViosCommand vios = ViosCommandImplementationFactory.getIViosCommand(
                        viosMEP, userName, locale);
                

                MapBeanList mbl = null;     
                Long viosOID= viosMEP.getObjectID();
                // A VIOS with no stored entry skips the mapping cleanup but still reaches
                // removeLogicalVolumes below.
                if(cleanupVIOSParms.containsKey(viosOID)){
                    
                    CleanUpVIOSParms cleanupParms = cleanupVIOSParms.get(viosOID);
                    CleanUpVIOSParms.CleanUpType cleanupType = cleanupParms.getCleanupType();

                    // A VIOS that was not running is not touched; the leaked-storage check is
                    // given a null mapping list since none was read.
                    if(cleanupType == CleanUpVIOSParms.CleanUpType.NOT_RUNNING){
                        checkLeakedStorageForVIOSCleanError(viosMEP, cleanupType, null);
                    } else if(cleanupType == CleanUpVIOSParms.CleanUpType.MUST_CLEAN){

                        // Every mapping on the VIOS is copied into mbl, not just those of this
                        // LPAR; cleanupVIOSForClient receives the whole list along with the client
                        // LPAR ID.
                        List<MapBean> mapBeanList = vios.getVirtualSCSIProperties(true);
                        Vector<String> vhosts = new Vector<String>();
                        Vector<String> lvsToRemove = new Vector<String>();
                        mbl = new MapBeanList();
                        for (MapBean mapBean : mapBeanList) {
                            mbl.add(mapBean);
                            
                            // guard against unused vSCSI slots
                            if ( !mapBean.isAny() && mapBean.getRemoteLparIds().size() == 1  && (mapBean.getRemoteLparId() == lparID)){ 
                                String vhostName = mapBean.getHostName();
                                if ( vhostName != null && vhostName.length() != 0){
                                    if (logger.isLoggable(Level.FINEST)) {
                                        logger.finest("Vhost used by client = "+vhostName);
                                    }
                                    // Several mappings can share one vhost, so the vhosts vector
                                    // makes each vhost's devices be queried and collected once.
                                    if ( vhosts.contains(vhostName)){
                                        if (logger.isLoggable(Level.FINEST)) {
                                            logger.finest("Vhost already processed ");
                                        }
                                        continue;
                                    }
                                    vhosts.add(vhostName);                                    
                                    // Only devices of type "lv" on the vhost are collected for
                                    // removal; other backing devices are left to the VIOS cleanup
                                    // calls.
                                    List<MapBean> lvBeans = vios.getVhostDevicesByType(vhostName, "lv");
                                    for(MapBean lvBean :lvBeans){
                                        if (logger.isLoggable(Level.FINEST)) {
                                            logger.finest("LV used by client = "+lvBean.toString());
                                        }
                                        lvsToRemove.add(lvBean.getDeviceName());
                                    }   

                                } else {
                                    if (logger.isLoggable(Level.FINEST)) {
                                        logger.finest("Vhost name is null or empty string.");
                                    }
                                }
                            }
                        }
                        // The collected list is stored even when empty, replacing any earlier list
                        // for this VIOS object ID.
                        lvsToRemoveByVIOS.put(viosMEP.getObjectID(), lvsToRemove);
                        // Mapping cleanup runs in two steps: the DPSM context removes client
                        // mappings using mbl, then ResourceUtils cleans up the resources recorded
                        // for this VIOS.
                        LparContextDPSM.cleanupVIOSForClient(viosMEP, Long
                                .toString(lparID), mbl, userName, userLocale);
                        ResourceUtils.cleanupVIOSForClient(Long
                                .toString(lparID), viosMEP, viosCleanupResources
                                .get(viosMEP.getObjectID()));
                        
                        // SUCCESS is recorded only after both cleanup calls return without an
                        // exception.
                        cleanupParms.setCleanupStatus(CleanUpVIOSParms.CleanUpStatus.SUCCESS);
                    } else if(cleanupType == CleanUpVIOSParms.CleanUpType.OPTIONAL_CLEAN){
                           if (logger.isLoggable(Level.WARNING)) {
                               logger.warning("not cleaning "+viosMEP);
                           }
                    }
                }  //else we don't need to remove lvs.
                
                // we always clean up no longer used logical volumes. 
                removeLogicalVolumes(vios,viosMEP);
                
              } catch (Exception e) {
                  // if anything happens, report the logical volumes that may be left behind
                  reportLeakedStorageForVIOSCleanError();
                  throw e;
              } finally{
                  if ( gotVIOSLock ){
                      VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                  }
              }
            }
            
            // Runs after all VIOS passes, with a DPSM volume cleaner built for the same user and
            // locale.
            processSVSStorage(new VolumeCleanerDPSM(userName, userLocale));

            processNetwork();

            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("deletePartition lparID = "+lparID);
            }
            DPSMHost host = new DPSMHost(hostMEP);
            // The partition is identified to the host by its machine type-model-serial, the LPAR
            // ID as a string, and the virtual-server element type.
            ElementID elementID = new ElementID(MEUtils.getMTMS(hostMEP),
                    Long.toString(lparID), null,
                    ElementType.TYPE_VIRTUAL_SERVER);
            host.deleteLpar(elementID);
            // Set only when deleteLpar returns normally; any exception from it skips this
            // assignment.
            lparDeleted = true;

        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)){
                logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,e.getLocalizedMessage(), e);
            }
            endTaskWithException(e.getLocalizedMessage());
        } catch (Throwable t) {
            String dftMsg = "Received a Throwable: " + t.getClass().getName();
            String trnsMsg = LogUtils.pMsgE("016", null,
                    dftMsg, CLASSNAME, METHODNAME);
            endTaskWithException(trnsMsg);
        }

        endTaskSuccess();
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
  
    // Removes a logical volume; overridden for this DPSM implementation.
    protected void removeLV(IManageableEndpoint viosMEP,IViosCommand viosCmd, String lvToRemove) throws VSMException{
        final String METHODNAME = "removeLV";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, lvToRemove);
        } 
        
        viosCmd.removeLogicalVolume(lvToRemove);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }      
    }
    
    protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID)
            throws VSMException {
        return null;
    }
    protected void createNewLV(IManageableEndpoint viosMEP, String name,String vg,long size,String units)
            throws VSMException{
        
    }
    
    /**
     * Queries the VIOS's vSCSI adapters and returns true as soon as one has a server partition ID
     * equal to the target LPAR's ID. A null result or no match gives false. The Integer value is
     * unboxed and widened to long before the comparison.
     */
    private boolean isLparUsingVIOSVSCSI(IManageableEndpoint viosMEP)
            throws VSMException {
        final String METHODNAME = "isLparUsingVIOSVSCSI";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME,
                    new Object[] { viosMEP, targetMEP });
        }
        APIData api = new APIData(userName, userLocale, viosMEP);
        VirtualSCSIProperty slotNum = VirtualSCSIProperty.SLOT_NUMBER;
        VirtualSCSIProperty remoteLparID = VirtualSCSIProperty.SERVER_PARTITION_ID;
        VirtualSCSIProperty drcName =  VirtualSCSIProperty.DRC_NAME;
       
        VirtualSCSIProperty[] keys = { slotNum, remoteLparID, drcName };
        
        if( logger.isLoggable(Level.FINEST) ){
            logger.log(Level.FINEST, "About to call getVirtualSCSIProperties for VIOS "+viosMEP);
        }

        PropertySet<VirtualSCSIProperty>[] apiReturnValues = api
                .getVirtualSCSIProperties(keys, null, true);
        
        if( logger.isLoggable(Level.FINEST) ){
            logger.log(Level.FINEST, " Result of getVirtualSCSIProperties for VIOS "+apiReturnValues);
        }
        
        boolean result = false;
        long targetLparId = Long.parseLong(ResourceUtils.getLparIDForLpar(targetMEP));
        if (apiReturnValues != null) {
            for (PropertySet<VirtualSCSIProperty> pSet : apiReturnValues) {
                Serializable value = pSet
                        .getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);
                
                if (null != value && targetLparId == (Integer)value) {
                    result = true;
                    break;
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }
    
    /**
     * Classifies how a VIOS must be cleaned for the target LPAR. A VIOS not in the running state
     * gives NOT_RUNNING at once. Otherwise an adapter whose server partition ID matches the LPAR
     * marks OPTIONAL_CLEAN, and MUST_CLEAN when its slots also match a default-profile pair for
     * this VIOS. With no matching adapter the result stays as constructed.
     */
    private CleanUpVIOSParms queryLparUsingVIOSVSCSI(IManageableEndpoint viosMEP)
            throws VSMException {
        final String METHODNAME = "queryLparUsingVIOSVSCSI";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME,
                    new Object[] { viosMEP, targetMEP, lparDefaultProfilePairs });
        }
        CleanUpVIOSParms result = new CleanUpVIOSParms();
     
        
        long targetLparId = Long.parseLong(ResourceUtils.getLparIDForLpar(targetMEP));

        // The VIOS's own partition ID comes from its VMID property and is used both for the state
        // query and for matching profile pairs.
        long viosLparID = Long.parseLong(MEUtils.getMEPropertyString(
                viosMEP, "VMID", true));
       
        APIData api = new APIData(userName, userLocale, viosMEP);
        
        // A separate context is initialized on the VIOS endpoint so that the VIOS's own partition
        // state can be read.
        LparContextDPSM viosContext = new LparContextDPSM(viosMEP, userName, userLocale);
        viosContext.initializeContext(viosMEP);
        
        if (viosContext.getState(viosLparID) != PartitionState.STATE_RUNNING ){
            result.setCleanupType(CleanUpVIOSParms.CleanUpType.NOT_RUNNING);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, result);
            }
            return result;
        
        }

        
        VirtualSCSIProperty slotNum = VirtualSCSIProperty.SLOT_NUMBER;
        VirtualSCSIProperty remoteLparID = VirtualSCSIProperty.SERVER_PARTITION_ID;
        VirtualSCSIProperty drcName =  VirtualSCSIProperty.DRC_NAME;
        // SERVER_SLOT_NUMBER is requested in addition to the other three keys because the slot
        // comparison below needs both slot values.
        VirtualSCSIProperty[] keys = { slotNum, remoteLparID, drcName, VirtualSCSIProperty.SERVER_SLOT_NUMBER };
        
        if( logger.isLoggable(Level.FINEST) ){
            logger.log(Level.FINEST, "About to call getVirtualSCSIProperties for VIOS "+viosMEP);
        }

        PropertySet<VirtualSCSIProperty>[] apiReturnValues = api
                .getVirtualSCSIProperties(keys, null, true);
        
        if( logger.isLoggable(Level.FINEST) ){
            logger.log(Level.FINEST, " Result of getVirtualSCSIProperties for VIOS "+apiReturnValues);
        }
        
        if (apiReturnValues != null) {
            for (PropertySet<VirtualSCSIProperty> pSet : apiReturnValues) {
                Serializable value = pSet
                        .getValue(VirtualSCSIProperty.SERVER_PARTITION_ID);

                
                if (null != value && targetLparId == (Integer)value) {
                    result.setCleanupType(CleanUpVIOSParms.CleanUpType.OPTIONAL_CLEAN);

                    int clientSlot = (Integer) pSet
                        .getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER);
                    int serverSlot = (Integer) pSet
                        .getValue(VirtualSCSIProperty.SLOT_NUMBER);

                    // Example: VIOS partition 1, adapter SLOT_NUMBER 3 with SERVER_SLOT_NUMBER 4,
                    // and pair (vios 1, vios slot 3, client slot 4) gives MUST_CLEAN. Any
                    // differing value leaves OPTIONAL_CLEAN.
                    for(LparContextDPSM.LparClientServer dftProfilePair : lparDefaultProfilePairs) {
                        if(dftProfilePair.getViosLparId() == viosLparID &&
                           dftProfilePair.getViosVSlot() == serverSlot &&
                           dftProfilePair.getClientVSlot() == clientSlot) {
                            result.setCleanupType(CleanUpVIOSParms.CleanUpType.MUST_CLEAN);
                            break;
                        }
                    }
                    // Stops the adapter scan once MUST_CLEAN is reached; otherwise scanning
                    // continues, so a later adapter can raise OPTIONAL_CLEAN to MUST_CLEAN but
                    // never lower it.
                    if (result.getCleanupType() == CleanUpVIOSParms.CleanUpType.MUST_CLEAN){
                        break;
                    }

                } 
            }
        }


        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    /**
     * Replaces lparDefaultProfilePairs with the vSCSI pairs of the LPAR's default profile. If no
     * default profile name is found, or any exception occurs, the list is left unchanged and the
     * exception is only logged as a warning, so deletion continues with fewer MUST_CLEAN
     * classifications.
     */
    private void getLparVSCSIPairs(LparContextDPSM lparContext)
            throws VSMException {
        final String METHODNAME = "getLparVSCSIPairs";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, targetMEP);
        }

        try {
            String dftProfName = lparContext.getProfileName(lparID, true);
            if (dftProfName != null) {
                lparDefaultProfilePairs = lparContext.getVSCSIClientServerPairs(lparID, dftProfName);
            }
        }
        catch (Exception e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, " Could not get vscsi profile pairs ", e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
}
