package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon {
    private static String CLASSNAME = CreateVSTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    private ResourceCachingService rcs = null;

    private void updateVSCSIClientServerDCM(Long lparOID, IManageableEndpoint hostMEP) throws VSMException {
        final String METHODNAME = "updateVSCSIClientServerDCM";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // This local service shadows the field; this method always uses Services.getRCS(), never
        // this.rcs.
        ResourceCachingService rcs = Services.getRCS();
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID.longValue());
        if (logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
        if (logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
        String sysName = MEUtils.getMEName(hostMEP);
        /* The client adapter and vhost were saved earlier and are looked up by VIOS ID
         * in the corresponding data structures.
         */

        // loop through all deployRequests and find the client slot value
        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
            VSTaskCommon.DeployParms parms = entry.getValue();
            if (parms.getStorageConnectionType() != ResourceUtils.StorageConnectionType.VSCSI)
                continue; // skip if storage is not VSCSI

            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DeployParms: " + parms.toString());

            // only handled when SVS is not used
            if (!parms.useSVS()) {
                List viosMEPS = parms.getViosMEPS();
                // Only the first VIOS endpoint is used. Its LPAR ID is the key into all the
                // adapter maps below, so deploy requests sharing a VIOS get the same slots and
                // vhost.
                IManageableEndpoint viosMEP = (IManageableEndpoint) viosMEPS.get(0);
                String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                String cSlot = (String) clientAdapsCreated.get(viosID);
                String sSlot = (String) serverAdapsCreated.get(viosID);
                String vhost = (String) vhostsCreated.get(viosID);
                String vhostDRCName = (String) vhostsCreatedDrcNames.get(viosID);
                String lunId = (String) vhostsLunIds.get(viosID);

                List<ResourceInstance> vols = parms.getVolumes();
                for (ResourceInstance vol : vols) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volume, client slot, server slot, vhost, drcName, lunId: {0} {1} {2} {3} {4} {5}", new Object[] { vol, cSlot, sSlot, vhost, vhostDRCName, lunId });
                    }
                    String volName = RscUtils.getPropertyString(sysName, vol, "DisplayName");
                    ResourceInstance targetVol = vol;
                    // A PhysicalVolume that belongs to a storage pool is replaced by its
                    // StorageVolume. If that lookup returns null, the volume is skipped by the
                    // check below.
                    if (vol.getResourceType().equalsIgnoreCase("PhysicalVolume")) {
                        List<ResourceReference> sps = ResourceUtils.getRelatedSourceResources(rcs, vol.getResourceReference(), "StoragePool", "contains");
                        if (!sps.isEmpty()) {
                            targetVol = ResourceUtils.getResource(rcs, StorageResourceUtils.getStorageVolumeForPhysicalVolume(vol.getResourceReference()));
                        }
                    }
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "targetVol is {0}", targetVol);
                    // "-1" is the no-match value that getClientSlot returns. vhostDRCName and
                    // lunId may be null and are passed through as they are.
                    if (targetVol != null && volName != null && cSlot != null && !cSlot.equals("-1") && sSlot != null && vhost != null) {
                        // The type passed on always matches targetVol's own type. A volume of any
                        // other type is skipped.
                        if (targetVol.getResourceType().equalsIgnoreCase("StorageVolume")) {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volName, "StorageVolume", vhost, cSlot, sSlot, vhostDRCName,
                                    lunId, false, true);
                        }
                        else if (targetVol.getResourceType().equalsIgnoreCase("PhysicalVolume")) {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volName, "PhysicalVolume", vhost, cSlot, sSlot, vhostDRCName,
                                    lunId, false, true);
                        }
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return;
    }

    /**
     * This task is to perform the bind to power management tasks.
     * @throws VSMException if the new LPAR endpoint cannot be updated.
     * @param oid The OID, used for tracing.
     */

    public void bindPowerMgtTasks(final long oid) throws VSMException {
        final String METHODNAME = "bindPowerMgtTasks";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, oid);
        }
        // The target LPAR comes from newLparOID, not from oid, which is only traced. A non-numeric
        // newLparOID throws NumberFormatException.
        IManageableEndpoint lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
        Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());
        // briefly set the state to UNKNOWN, then restore the original value
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is" + opState);
        // A failure to set UNKNOWN is only logged, so the original state is still written back
        // below.
        try {
            lparMEP.setProperty(new Property("OperatingState", Integer.valueOf(0), 10));
        }
        catch (ResourceCollectionException rce) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error setting OperatingState", rce);
        }
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Restoring OperatingState");

        lparMEP.setProperty(opState);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, oid);
        }
    }

    /**
     * Get client slot for a new client lpar, or -1 if none matches.
     */

    public int getClientSlot(String clientLparID, String viosLparID, MapBean bean, SSHAuthHandle auth) throws VSMException {
        final String METHODNAME = "getClientSlot";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosLparID, bean.toString() });
        }

        long viosID = Long.parseLong(viosLparID);

        String[] profParms = { "virtual_scsi_adapters" };
        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

        // Reads the client LPAR's profile; clientLparID must parse as an int here and as a long
        // below.
        List profResults = lssyscfg.getProfileInfo(profParms, Integer.parseInt(clientLparID), null);
        if ((lssyscfg.getExitValue() != 0) || profResults.size() == 0) {
            Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
        }
        // Only the first profile record is examined.
        Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);

        String vscsiAdaps = profRecord.get("virtual_scsi_adapters");

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, vscsiAdaps);
        }

        // A profile with no virtual SCSI adapters reports null or "none"; both mean no client
        // slot.
        if ((vscsiAdaps == null) || "none".equalsIgnoreCase(vscsiAdaps)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME, -1);
            }
            return -1;
        }

        // Adapters are comma-separated, and each adapter's fields are separated by "/".
        CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
        Object[] vscsiStrs = vscsiCSVs.toArray();

        for (int i = 0; i < vscsiStrs.length; i++) {
            CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true, "/");
            VirtualScsiBean scsiBean = null;
            try {
                scsiBean = new VirtualScsiBean(Long.parseLong(clientLparID), adapCSV);
            }
            catch (Exception e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
                throw new VSMException(e.getLocalizedMessage());
            }
            // The first client adapter whose remote LPAR is this VIOS and whose remote slot equals
            // the bean's server slot wins. A non-numeric server slot throws NumberFormatException.
            if (scsiBean.getAdapterType().equalsIgnoreCase("client") && scsiBean.getRemoteLparId() == viosID && scsiBean.getRemoteSlotNum() == Integer.parseInt(bean.getServerSlot())) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME, scsiBean.getSlotNum());
                }
                return scsiBean.getSlotNum();
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, -1);
        }
        return -1;
    }

    /**
     * Shared by all tasks and keyed by LPAR ID string. Compound check-then-act steps still lock on
     * the map itself, because the synchronized wrapper only guards single calls.
     */
    private static Map<String, LparDiscoveryStatus> blockExtDiscoveryForCreatedLPARIDMap = Collections.synchronizedMap(new HashMap());

    /**
     * Inner (non-static) class, so every instance needs an enclosing CreateVSTask; the static
     * helpers below create a throwaway task only for that. A new status has both flags false,
     * meaning blocked but neither skipped nor completed.
     */
    public class LparDiscoveryStatus {

        private boolean discoverySkipped = false;
        private boolean discoveryCompleted = false;

        public boolean isDiscoverySkipped() {
            return discoverySkipped;
        }

        public boolean isDiscoveryCompleted() {
            return discoveryCompleted;
        }

        public void setDiscoverySkippped(boolean val) {
            this.discoverySkipped = val;
        }

        public void setDiscoveryCompleted(boolean val) {
            this.discoveryCompleted = val;
        }

        public LparDiscoveryStatus() {
        }

        public LparDiscoveryStatus(boolean in_discoverySkipped, boolean in_discoveryCompleted) {
            this.discoverySkipped = in_discoverySkipped;
            this.discoveryCompleted = in_discoveryCompleted;
        }

    }

    /**
     * Adds the partition to the 'block extended discovery' Map unless it is
     * already present.
     *
     * @param lparID
     */
    public static void blockExtendedDiscoveryForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            // An existing entry is kept, so blocking again never resets its skipped or completed
            // flag.
            if (!blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID)) {
                blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus());
            }
        }
    }

    /**
     * Remove the partition from the 'block extended discovery' Map and return
     * whether extended discovery was skipped for it. The entry is removed
     * regardless of its status.
     *
     * @param lparID
     * @return true if extended discovery was marked as skipped for this LPAR,
     *         false otherwise
     */
    public static boolean unblockExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theValue = null;

        // Note that entry is removed from the Map here.
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            // Returns false when the LPAR was never blocked, because remove yields null for an
            // absent key.
            theValue = blockExtDiscoveryForCreatedLPARIDMap.remove(lparID);
        }

        if (null != theValue) {
            returnValue = theValue.isDiscoverySkipped();
        }

        return returnValue;
    }

    public static boolean isBlockedExtendedDiscoveryForLPARID(String lparID) {
        boolean returnValue = false;

        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            //	Check the Map to determine if the specified LPAR is to have extended discovery skipped. The
            //	Map entry is not removed here.
            returnValue = blockExtDiscoveryForCreatedLPARIDMap.containsKey(lparID);
        }

        return returnValue;
    }

    public static void setExtDiscoverySkippedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            // Replaces any existing entry, and adds one if absent, so marking an LPAR skipped also
            // blocks it. The completed flag is cleared here, just as the completed setter below
            // clears skipped.
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(true, false));
        }
    }

    public static boolean isExtDiscoverySkippedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoverySkipped();
        }
        return returnValue;
    }

    public static void setExtDiscoveryCompletedForLPARID(String lparID) {
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            CreateVSTask temp = new CreateVSTask();
            blockExtDiscoveryForCreatedLPARIDMap.put(lparID, temp.new LparDiscoveryStatus(false, true));
        }
    }

    public static boolean isExtDiscoveryCompletedForLPARID(String lparID) {
        boolean returnValue = false;
        LparDiscoveryStatus theStatus = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            theStatus = blockExtDiscoveryForCreatedLPARIDMap.get(lparID);
        }
        if (null != theStatus) {
            returnValue = theStatus.isDiscoveryCompleted();
        }
        return returnValue;
    }

    public static String listBlockExtDiscoveryForCreatedLPARIDMap() {
        String returnValue = "Contents of blockExtDiscoveryForCreatedLPARIDMap are: \n";
        Set<Map.Entry<String, LparDiscoveryStatus>> entries = null;
        synchronized (blockExtDiscoveryForCreatedLPARIDMap) {
            entries = blockExtDiscoveryForCreatedLPARIDMap.entrySet();
        }

        // An empty map yields the header followed by "Map is empty.".
        if (0 == entries.size()) {
            returnValue += "Map is empty.";
        }
        else {
            for (Iterator<Map.Entry<String, LparDiscoveryStatus>> e = entries.iterator(); e.hasNext();) {
                Map.Entry<String, LparDiscoveryStatus> next = e.next();
                returnValue += " LPARid = " + next.getKey();
                returnValue += " Discovery completed = " + next.getValue().isDiscoveryCompleted();
                returnValue += " Discovery skipped = " + next.getValue().isDiscoverySkipped() + "\n";
            }
        }

        return returnValue;
    }

    protected ResourceInstance[] checkExistence(String manufacturer, String machineType, String model, String serialNumber, String lparId) {
        final String METHODNAME = "checkExistence";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { manufacturer, machineType, model, serialNumber, lparId });
        }
        ResourceInstance[] servers = null;

        // Uses the instance field, not Services.getRCS(). When it is null, only a warning is
        // logged and null is returned.
        if (this.rcs == null) {
            logger.log(Level.WARNING, "ResourceCachingService is null");
        }
        else {
            // Each value is inserted verbatim between single quotes, and all five must match, e.g.
            // a serial number and VMID '5' select that partition only.
            String queryStr = "Manufacturer == '" + manufacturer + "' && " + "MachineType == '" + machineType + "' && " + "Model == '" + model + "' && " + "SerialNumber == '" + serialNumber + "'" + " && " + "VMID == '" + lparId + "'";
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("QueryString is " + queryStr);
            }

            ResourceListCriteria serverCriteria = new ResourceListCriteria("Server", null, queryStr);
            try {
                servers = this.rcs.getResources(serverCriteria);
                // Only the first match is logged; the whole array is returned and may be empty.
                if ((servers != null) && (servers.length > 0)) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.warning("Found Server is " + servers[0].getResourceReference());
                    }
                }
            }
            catch (ResourceCachingException e) {
                logger.severe("Received error in checkExistence: " + e.getMessage());
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return servers;
    }

    /**
     * Sets the IBM i virtual slots when the partition is not AIX.
     *
     * @throws Exception Indicates that an error occurred when setting the virtual slots.
     */
    protected void setIBMi() throws Exception {
        final String METHODNAME = "setIBMi";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // IBM i slots are set only for partitions that are not AIX.
        if (!isAIX) {
            setIBMiVirtualSlots(hostMEP, this.vsmContext);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}
