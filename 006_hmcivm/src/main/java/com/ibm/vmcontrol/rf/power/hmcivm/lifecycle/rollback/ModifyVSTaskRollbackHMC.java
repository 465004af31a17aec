/*
 * Supplies the HMC-specific rollback actions for a modify-virtual-server task as two nested
 * classes. The storage rollback undoes a virtual target device mapping. It locks the VIOS,
 * searches lsmap output for one vhost across disk, logical volume and optical mappings, and
 * removes the match with rmdev. The network rollback rewrites the LPAR profile's
 * virtual_eth_adapters attribute and then switches profiles. It uses adapter entries gathered
 * through addVethConfig when undoing an add, or a saved slot-to-config map otherwise.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.rollback;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
  * Rollback actions for the modify virtual server task on HMC.
  */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ModifyVSTaskRollbackHMC extends ModifyVSTaskRollbackCommon {

    /**
     * Storage rollback that runs VIOS CLI commands through an SSH handle; only removal of a VTD is
     * supported, and undoing an add throws.
     */
    public static class StorageVIOSVTDRollbackHMC extends ModifyVSTaskRollbackCommon.StorageVIOSVTDRollback {
        private static String CLASSNAME = StorageVIOSVTDRollbackHMC.class.getName();

        private static final CommonLogger logger =
                new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

       /**
        * Shared by the lsmap and rmdev callers; its VIOS id is overwritten on every
        * rollbackRemoveVTD call.
        */
       private SSHAuthHandle auth;

        public StorageVIOSVTDRollbackHMC(IManageableEndpoint m_viosMep, IManageableEndpoint m_lparMEP, String vhost, String vtl,
            String type, boolean isLUStorage, String vid, String volumeID, SVSExecutionContext ctx, SSHAuthHandle auth, boolean isAdd) {
            super(m_viosMep, m_lparMEP, vhost, vtl, isLUStorage, type, vid, volumeID, ctx, isAdd);
            this.auth = auth;
        }

        /**
         * Returns true once a matching VTD was found and rmdev was issued, false when none of the
         * three mapping types held a match; a nonzero rmdev exit is passed to
         * Utils.handleCLIErrorRC with code 232.
         */
        protected boolean rollbackRemoveVTD() throws VSMException {
            final String METHODNAME = "rollbackRemoveVTD";
            if (logger.isLoggable(Level.FINE))
                logger.entering(CLASSNAME, METHODNAME);
            // false means no VTD was found, true means the VTD was found and removed
            boolean foundVTD = false;

            // The VIOS partition id must be set before any command is built, so lsmap and rmdev
            // target the VIOS rather than the client LPAR.
            auth.setViosID(ResourceUtils.getLparIDForLpar(viosMEP));
            boolean gotVIOSLock = false;
            try {
                // The lock attempt ignores errors and the method continues even when it returns
                // false; the result is kept so the finally block only releases a lock this call
                // actually took.
                gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());

                LsmapCmdCaller lsmap =  new LsmapCmdCaller(auth);

                // Search order is disk, then lv, then optical, stopping at the first type that
                // yields a match; because later types are appended to the same inherited beans
                // list, each searchBeans call rescans the earlier entries as well.
                beans = StorageUtils.getMapBeansForVhost(lsmap, vhost, "disk");
                String vtdFound = searchBeans(beans);
                if (vtdFound == null ) {
                    beans.addAll(StorageUtils.getMapBeansForVhost(lsmap, vhost, "lv"));
                    vtdFound = searchBeans(beans);
                }
                if (vtdFound == null) {
                    beans.addAll(StorageUtils.getMapBeansForVhost(lsmap, vhost, "optical"));
                    vtdFound = searchBeans(beans);
                }
                if (logger.isLoggable(Level.FINEST)) {
                   logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Beans are " + beans);
                }
                // For example, if the disk and lv mappings hold no match but the optical mapping
                // does, vtdFound is set on the third search and only that device is removed.
                if (vtdFound != null) {
                    foundVTD = true;
                    RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
                    List results = rmvdev.removeDevice(vtdFound);
                    if (rmvdev.getExitValue() != 0)
                        Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
                }
            } finally {
                if (gotVIOSLock)
                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            }

            if (logger.isLoggable(Level.FINE))
                logger.exiting(CLASSNAME, METHODNAME, foundVTD);
            return foundVTD;
        }

        /**
         * Always throws, so a rollback that would need to re-create a removed VTD fails instead of
         * silently doing nothing.
         */
        protected void rollbackAddVTD() throws VSMException {
            throw new VSMException("Internal error: add VTD rollback is not supported");
        }
    }

    /**
     * Network rollback that restores virtual Ethernet adapter settings by writing the LPAR profile
     * through the shared LparContext.
     */
    public static class NetworkProfileRollback extends NetworkRollback {
        private static String CLASSNAME = NetworkProfileRollback.class.getName();
        private static final CommonLogger logger =
                new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

        /**
         * Filled by addVethConfig and read only when rollbackIsAdd is true; stays empty, so
         * nothing is written, when no adapters were recorded.
         */
        private CSVRecord vethProf = new CSVRecord();
        /**
         * Read only when undoing a removal; the three-argument constructor leaves it null, so that
         * path then writes nothing.
         */
        private HashMap<Integer, String> origProfConfig = null;

        private LparContext lparContext = null;
        private long lpar_id;

        public NetworkProfileRollback(LparContext context, long lparId, boolean isAdd) {
            super(isAdd);
            lparContext = context;
            lpar_id = lparId;
        }

        public NetworkProfileRollback(LparContext context, long lparId, HashMap<Integer, String> profConfigForRestore,
            boolean isAdd) {
            super(isAdd);
            origProfConfig = profConfigForRestore;
            lparContext = context;
            lpar_id = lparId;
        }

        /**
         * Runs only while invalid is false, and sets it afterwards so a later call skips the work
         * while the flag stays set; both branches write the profile before calling switchProfiles.
         */
        public void rollback() throws VSMException {
            final String METHODNAME = "rollback";
            if (logger.isLoggable(Level.FINE))
                logger.entering(CLASSNAME, METHODNAME, rollbackIsAdd);
            if (!invalid) {
                if (rollbackIsAdd) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vethProf " + vethProf);
                    if ((vethProf != null) && (vethProf.size() > 0)) {
                        CSVRecord dashI = new CSVRecord();
                        // The recorded adapter entries are rendered as one string and written as
                        // the value of the virtual_eth_adapters attribute.
                        CSVRecord.appendPlusEqual(dashI, "virtual_eth_adapters", vethProf.toString(true, false), true);
                        dashI.setChuckHack();
                        lparContext.writeProfile(lpar_id, dashI);
                        lparContext.switchProfiles(lpar_id);
                    }
                } else {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "origProfConfig " + origProfConfig);
                    if ((origProfConfig != null) && (!origProfConfig.isEmpty())) {
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord netAdapsCSV = new CSVRecord();
                        // Each map key is the adapter slot number, turned into a string, and its
                        // value is that slot's saved configuration; for example, an entry 2 to a
                        // config string becomes one slot-2 entry in netAdapsCSV.
                        Iterator<Map.Entry<Integer, String>> vethsIter = origProfConfig.entrySet().iterator();
                        while (vethsIter.hasNext()) {
                            Map.Entry<Integer, String> vethEntry = vethsIter.next();
                            CSVRecord.append(netAdapsCSV, String.valueOf(vethEntry.getKey()), vethEntry.getValue(), false);
                        }
                        CSVRecord.appendPlusEqual(dashI, "virtual_eth_adapters", netAdapsCSV.toString(true, false), true);
                        dashI.setChuckHack();
                        lparContext.writeProfile(lpar_id, dashI);
                        lparContext.switchProfiles(lpar_id);
                    }
                }
                // Set even when nothing was written, so an empty or missing configuration still
                // counts as rolled back.
                invalid = true;
            }
            if (logger.isLoggable(Level.FINE))
                logger.exiting(CLASSNAME, METHODNAME);
        }

        /**
         * Records one adapter, keyed by its slot, for writing back when an add is rolled back.
         */
        public void addVethConfig(String vethSlot, String vethString) {
            CSVRecord.append(vethProf, vethSlot, vethString, false);
        }
    }
}
