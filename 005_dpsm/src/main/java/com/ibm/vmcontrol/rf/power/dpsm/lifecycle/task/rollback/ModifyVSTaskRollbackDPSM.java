package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.rollback;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\n" + 
        "Licensed Materials - Property of IBM\n\n" + 
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class ModifyVSTaskRollbackDPSM extends ModifyVSTaskRollbackCommon {

    /**
     * Rollback of a VTD change on a VIOS. Only undoing a VTD add is supported: it removes the VTD.
     * Undoing a remove always throws from rollbackAddVTD.
     */
    public static class StorageVIOSVTDRollbackDPSM extends StorageVIOSVTDRollback {
        private static String CLASSNAME = StorageVIOSVTDRollbackDPSM.class.getName();
        private static final CommonLogger logger = new CommonLogger(
                Logger.getLogger(CLASSNAME),
                "Power");
        /**
         * Built once in the constructor from viosMEP, userName and locale. Every VIOS command in
         * this rollback goes through it.
         */
        IViosCommand vios = null;
        
        /**
         * Construct a rollback object
         * This will remove a vtd from a vhost
         * or add a vtd to a vhost depending on
         * the value for "add"
         * 
         * If adding:
         *  vhost: the vhost to add the vtd to,
         *  viosMEP: the vios
         *  volumeName: name of vtd
         *  volumeType: vtd type (disk, optical, or lv)
         *  isLU: pass true to pass volume to createVirtDevforLU (add case), false to createVirtDevForPV.
         *  svsContext: context object
         *  
         * @param viosMEP The VIOS (not null)
         * @param lparMEP the LPAR this is being rolled back
         * @param vhost The vhost to remove VTD from (not null)
         * @param volumeName (not null, for correct logging if we do a "successful" rollback)
         * @param volumeType The type of volume this vtd represents
         * @param isLU Whether this vtd represents a logical unit
         * @param drc drc that uniquely identifies this scsi connection on the lpar (used for add case)
         * @param vtd the vtd to add (used for remove case)
         * @param svsContext context object from task
         * @param userName user the VIOS commands are run for
         * @param locale locale for the VIOS commands
         * @param add whether the operation being rolled back was an add.
         */        
        public StorageVIOSVTDRollbackDPSM(IManageableEndpoint viosMEP, IManageableEndpoint lparMEP, String vhost, String volumeName,
                String volumeType, boolean isLU, String drc,            
                String vtd, SVSExecutionContext svsContext, String userName, Locale locale, boolean add) {
            // The superclass takes isLU before volumeType, the reverse of this constructor's
            // parameter order.
            super(viosMEP, lparMEP, vhost, volumeName, isLU, volumeType, drc, vtd, svsContext, add);
            vios = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, locale);
        }
        
        /**
         * Searches the disk, lv and optical VTDs of the vhost for the one
         * to remove and removes it.
         * 
         */
        protected boolean rollbackRemoveVTD() throws VSMException {
            final String METHODNAME = "rollbackRemoveVTD";
            if (logger.isLoggable(Level.FINE))
                logger.entering(CLASSNAME, METHODNAME, vhost);
            
            String vtdFound = null;
            boolean foundVTD = false;
            
            // If the lock cannot be taken in the configured wait, the lookup and removal still
            // run, just unlocked. gotVIOSLock records whether there is a lock to release.
            boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
            try {
                //get the vtdname to remove vtd with for easier removal
                List<MapBean> beans = vios.getVhostDeviceVTDByType(vhost, "disk");
                // Disk is searched first, then lv, then optical. Each later type is only fetched
                // if nothing has matched yet.
                vtdFound = searchBeans(beans);
                
                if(vtdFound == null) {
                    // The list accumulates, so the second search covers disk and lv beans
                    // together. This needs the returned list to accept addAll.
                    beans.addAll(vios.getVhostDeviceVTDByType(vhost, "lv"));
                    vtdFound = searchBeans(beans);
                }
                
                if(vtdFound == null) {
                    // The third search covers disk, lv and optical beans together.
                    beans.addAll(vios.getVhostDeviceVTDByType(vhost, "optical"));
                    vtdFound = searchBeans(beans);
                }
            
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Beans are " + beans);
                }
                
                if(vtdFound != null) {
                    foundVTD = true;
                    vios.removeVirtDev(vtdFound);
                }
            } finally {
                // Release only a lock that was actually taken. This runs on both normal return and
                // exception.
                if(gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            }
            
            if (logger.isLoggable(Level.FINE)) {
                logger.exiting(CLASSNAME, METHODNAME, foundVTD);
            }
            
            return foundVTD;
        }
        
        /**
         * Not supported
         */
        protected void rollbackAddVTD() throws VSMException {
            // Always throws, so a rollback built with add set for this case fails when it runs.
            throw new VSMException("Internal error: add VTD rollback is not supported");
        }
    }
        
    /**
     * Rollback of virtual ethernet changes in an LPAR profile. The invalid flag makes it run at
     * most once. If writing or switching the profile throws, invalid stays false and the rollback
     * can run again.
     */
    public static class NetworkProfileRollbackDPSM extends NetworkRollback {
            private static String CLASSNAME = NetworkProfileRollbackDPSM.class.getName();
            private static final CommonLogger logger = new CommonLogger(
                    Logger.getLogger(CLASSNAME),
                    "Power");
            /**
             * The add constructor replaces this list with the caller's list itself. Later
             * addVethConfig calls are then visible to that caller. The remove constructor leaves
             * it empty.
             */
            private ArrayList<PropertySet<VirtualEthernetProperty>> vethAdded = new ArrayList<PropertySet<VirtualEthernetProperty>>();
            private PropertySet<VirtualEthernetProperty> [] vethToAddBack = null;
            private LparContextDPSM lparContext = null;
            private PropertySet<LPARProfileProperty> profRecord = null;
            private long lpar_id;   
            private boolean allNewVeth = false;

            /**
             * Construct a Profile rollback for an add operation to the lpar profile.
             * 
             * @param context context of the lpar whose profile is rolled back
             * @param prof the profile record
             * @param vethAddedSuccess veth that were added successfully
             * @param lparID id of the lpar
             * @param add whether the operation was an add or not
             * @param allNewSlots whether the profile's existing veth are kept as well
             */
            public NetworkProfileRollbackDPSM(LparContextDPSM context, PropertySet<LPARProfileProperty> prof, ArrayList<PropertySet<VirtualEthernetProperty>> vethAddedSuccess, long lparID, boolean add, boolean allNewSlots) {
                // The add-rollback constructor. vethAddedSuccess must not be null when add is
                // true, because rollback calls addAll on it.
                super(add);
                lparContext = context;
                profRecord = prof;
                vethAdded = vethAddedSuccess;
                lpar_id = lparID;
                allNewVeth = allNewSlots;
            }
            
            /**
             * Construct a Profile rollback for a remove operation to the lpar profile.
             * 
             * @param context context of the lpar whose profile is rolled back
             * @param prof the profile record
             * @param vethNotYetRemoved veth to add back to the profile
             * @param lparID id of the lpar
             */
            public NetworkProfileRollbackDPSM(LparContextDPSM context, PropertySet<LPARProfileProperty> prof, PropertySet<VirtualEthernetProperty> [] vethNotYetRemoved, long lparID) {
                // Passes false as the add flag. allNewVeth stays false, so rollback keeps the
                // existing profile veth and appends vethToAddBack.
                super(false);           
                lparContext = context;
                profRecord = prof;
                vethToAddBack = vethNotYetRemoved;
                lpar_id = lparID;
            }
                
            public void rollback() throws VSMException {
                final String METHODNAME = "rollback";
                if (logger.isLoggable(Level.FINER)) {
                    logger.entering(CLASSNAME, METHODNAME, invalid);
                }
                
                if(!invalid) {
                    /* The profile's existing veth are kept when all slots are new or the
                     * rollback is not for an add. A non-add rollback then appends the veth
                     * to add back, an add rollback appends the veth that were added.
                     */
                     
                    ArrayList <PropertySet <VirtualEthernetProperty>> profVethToSet = new ArrayList <PropertySet <VirtualEthernetProperty>>();
                    
                    // For an add rollback with allNewVeth false, the profile's current veth are
                    // discarded. The profile then ends up holding only vethAdded.
                    if (allNewVeth || (rollbackIsAdd == false)) {
                        PropertySet <VirtualEthernetProperty> profVeth [] = (PropertySet <VirtualEthernetProperty> [] ) profRecord.get(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS).getValue();
                        if (profVeth != null) 
                            profVethToSet.addAll(Arrays.asList(profVeth));
                    }
                    
                    if (rollbackIsAdd == false) {
                        // A null or empty array adds nothing, and null entries are skipped.
                        if (vethToAddBack != null && vethToAddBack.length > 0) {
                            for (PropertySet<VirtualEthernetProperty> validVeth : vethToAddBack) {
                                if (validVeth != null) {
                                    profVethToSet.add(validVeth);
                                }
                            }
                        }
                    } else {         
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vethAdded = " + vethAdded);
                        }
                            
                        // Entries are appended as they are. The existing profile veth are not
                        // checked for duplicates.
                        profVethToSet.addAll(vethAdded);
                    }  
                    
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "profVethToSet = " + profVethToSet);
                    }
                    
                    // When the resulting list is empty the profile is neither written nor
                    // switched. The rollback never clears the adapter list to zero entries.
                    if(profVethToSet != null && profVethToSet.size() > 0) {
                    
                        // Overwrites the whole VIRTUAL_ETH_ADAPTERS value in profRecord with the
                        // combined list.
                        profRecord.add(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS, profVethToSet.toArray(new PropertySet[profVethToSet.size()])); 
                        
                        // The profile is written before the switch. If writeProfile throws, no
                        // switch is attempted.
                        lparContext.lpar.writeProfile(profRecord);
                        lparContext.lpar.switchProfile(lparContext.getProfileIDToUpdate(lpar_id));
                    }
                    // Set even when nothing was written, so a later call does nothing.
                    invalid = true;
                }
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME);
                }
            }       
            
            /**
             * Appends to the same list the add constructor received.
             */
            public void addVethConfig(PropertySet<VirtualEthernetProperty> vethAddedSuccess){
                vethAdded.add(vethAddedSuccess);
            }       
    }

}
