/*
 * Runs the VIOS-side steps of volume lookup and matching for one VIOS endpoint, sending its
 * commands over one SSH handle to the platform manager. lookupVolumes opens that handle, passes
 * the matching itself to VolumeMatcherCommon.lookupVolumes, and releases the handle in a finally
 * block, so the methods below that use the auth field rely on that call having set it. Those
 * methods wrap viosmgr, lsdev, lspath, lspv, rmpath and rmdev calls; most log entry and exit at
 * FINER, and the timed ones reset and then log the shared time-delta key. processMatchedVolume
 * copies a matched physical volume's attributes into its descriptor and fills any gaps with lsdev
 * and lspv. rollbackConfiguredVolumes removes configured volumes again and returns error text
 * instead of throwing.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspathCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmpathCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ViosStorageCmdCaller;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.storage.VolumeMatcherCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\n"
    + "Licensed Materials - Property of Example Corp\n\n"
    + "(C) Copyright Example Corp. 2011, 2012 All Rights Reserved.\n\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n"
    + "Example Corp.\n\n\n")

public class VolumeMatcher extends VolumeMatcherCommon {

    /**
     * Names the logger and also serves as the time-delta logger key, so all timing entries from
     * this class share one key.
     */
    private static String CLASSNAME = VolumeMatcher.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * Each timed command resets this key before it runs and logs the elapsed delta afterwards.
     * lookupVolumes clears the key in its finally block.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;

    /**
     * SSH handle to the VIOS through its platform manager. It is set at the start of each
     * lookupVolumes call and released in that call's finally block, so the command methods below
     * use it only between those two points.
     */
    private SSHAuthHandle auth = null;

    /**
     * Only stores the arguments in inherited fields. The VIOS LPAR id and the SSH handle are
     * filled in later, by lookupVolumes.
     */
    public VolumeMatcher(SVSVirtualDiskSemantics semantics, IManageableEndpoint viosMEP, Locale locale) {

        this.locale = locale;
        this.viosMEP = viosMEP;
        this.semantics = semantics;
    }

    /**
     * Lookup volumes that match the provided volume filters.
     * 
     * @param volFilters
     *            - list of volume filters
     * @return lookup results
     * @throws VSMException
     */
    @Override
    public List<StorageUtilsCommon.VolumeDescriptor> lookupVolumes(List<SVSVolumeFilter> volFilters) throws VSMException {

        String METHODNAME = "lookupVolumes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });
        }

        // Sets the locale before any message is built, so that exception texts made through
        // LogUtils.pMsgE during the lookup use the caller's locale.
        LogUtils.setLocale(locale);

        // Loads the VSM properties before any lookup step, including the switches that
        // processMatchedVolume and gatherLspathInfo read through StorageUtilsCommon and
        // StorageUtils.
        StorageUtilsCommon.loadVSMProperties();

        // The platform manager endpoint decides which SSH route is used. isHMC below selects how
        // StorageUtils.getAuthHandle builds the handle for this VIOS.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        // The VIOS VMID property is kept in the inherited viosLparID field for use during
        // matching.
        viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");

        boolean isHMC = MEUtils.isHMCMep(pmMEP);

        CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
        auth = StorageUtils.getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);

        List<StorageUtilsCommon.VolumeDescriptor> result = null;
        // The handle is opened before the try block, so the finally block releases it even when
        // the matching throws. The null check covers a handle that was never obtained.
        try {

            /*
             * Set up the volume cleaner for this VIOS, then get the information about available PVs
             */
            VolumeCleaner volCleaner = new VolumeCleaner(userName, locale);
            // Gives the cleaner the same SSH handle and VIOS endpoint that the matching uses.
            volCleaner.setAuthForVIOS(auth, viosMEP);

            Vector<IManageableEndpoint> viosList = new Vector<IManageableEndpoint>();
            viosList.add(viosMEP);
            // The actual filter matching runs in VolumeMatcherCommon. This class only provides the
            // environment it works in: the locale, properties, LPAR id and handle set up above.
            result = super.lookupVolumes(volFilters);
        }
        finally {
            // Clears the shared timing key once per lookup, whether the lookup succeeded or threw.
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
            if (auth != null) {
                Utils.releaseConnection(auth);
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return result;
    }

    /**
     * Asks StorageUtils, over the current SSH handle, for this VIOS's viosmgr capability value and
     * returns it unchanged.
     */
    protected int getVioMgrCapable(IManageableEndpoint viosMEP) throws VSMException {

        String METHODNAME = "getVioMgrCapable";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }
        int result = StorageUtils.getVioMgrCapable(viosMEP, auth);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;

    }

    /**
     * Returns the viosmgr exchange capabilities reported for this VIOS over the current SSH
     * handle, unchanged.
     */
    protected short getVioMgrExch(IManageableEndpoint viosMEP) throws VSMException {

        String METHODNAME = "getVioMgrExch";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }
        short result = StorageUtils.getViosMgrExchCapabilities(viosMEP, auth);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;

    }

    /**
     * Sends the requested LUA recoveries to viosmgr on this VIOS and returns the recoveries it
     * reports. A failure is rethrown as it is, after a severe log entry when the exit value marks
     * an SSH timeout.
     */
    protected List<EndpointDataUtils.LuaRecovery> callViosLUARecovery(boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs)
        throws VSMException {

        String METHODNAME = "callViosLUARecovery";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, isReliableITL, inputs });
        }
        List<EndpointDataUtils.LuaRecovery> result = null;
        ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
        // This command uses the LUA-recovery timeout, which is separate from the general viosmgr
        // timeout used by callViosQueryStorage.
        storageCaller.setTimeoutMS(Utils.viosmgrLuaRecoveryCmdTimeout);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            // Resetting the key here makes the delta logged after the call cover only this viosmgr
            // command.
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        try {
            result = storageCaller.getViosMgrLuaRecovery(isReliableITL, inputs);
        } catch (VSMException e) {
            // -10 is the exit value reported for an SSH timeout
            if (storageCaller.getExitValue() == -10) {
                logger.severe("SSH Timout! CMD: viosmgr -query_storage ");
            }
            // The original exception is always rethrown, so callers see the same failure with or
            // without the timeout log entry.
            throw e;
        }
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished calling viomgr lua_recovery");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;

    }

    /**
     * Issue the viosmgr -query_storage cmd on this vios and return the physical volume reports
     * 
     * @return the physical volume list
     * @throws com.ibm.sysmgt.vsm.common.core.VSMException
     */
    public PhysicalVolume[] callViosQueryStorage(boolean looseCheck, String name) throws VSMException {

        String METHODNAME = "callViosQueryStorage";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, looseCheck, name });
        }
        PhysicalVolume[] result = null;
        ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
        // Uses the general viosmgr command timeout. A timeout shows up as exit value -10 and is
        // turned into message 775 below.
        storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        try {
            // looseCheck and name go straight to the command caller. processMatchedVolume passes
            // false and a single PV name, and it treats an empty array as meaning the VIOS no
            // longer reports that volume.
            result = storageCaller.getAllPhysicalVolumes(looseCheck, name);
        } catch (VSMException e) {
            // -10 is the exit value reported for an SSH timeout
            if (storageCaller.getExitValue() == -10) {
                // Only on a timeout is the failure replaced by a localized message 775 that names
                // the VIOS. Every other VSMException is rethrown unchanged by the line after the
                // if block.
                logger.severe("SSH Timout! CMD: viosmgr -query_storage ");
                String[] subs = new String[] { MEUtils.getMEName(viosMEP) };
                String dft = "Unable to gather SAN storage information for storage attached to VIOS" + subs[0] + ".";
                throw new VSMException(LogUtils.pMsgE("775", subs, dft, CLASSNAME, METHODNAME));
            }
            throw e;
        }
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER,
                "Finished Collecting (Fast Volume Lookup) Physical Volume Data : Disk Count = " + result.length);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result.length);
        }

        return result;

    }

    /**
     * This method is invoked when a physical volume is successful in matching against a preferred volume candidate. This method "flushes" all
     * fully qualified volume metadata (from viosPV) to the candidate virtual volume. By the end of this method, the candidate virtual volume
     * should contain all the required information to create a new virtual disk for creating/modifying an active VM.
     * 
     * @param volDesc
     * @param viosPV
     * @param validateVolumeAttached
     * @throws com.ibm.sysmgt.vsm.common.core.VSMException
     */
    protected void processMatchedVolume(StorageUtilsCommon.VolumeDescriptor volDesc, PhysicalVolume viosPV, boolean validateVolumeAttached)
        throws VSMException {

        // Order matters here: the optional attach check and the vendor path check run first, then
        // the PV fields overwrite the descriptor, then any missing location, parent and size are
        // fetched, and finally the reserve policy may be changed on the VIOS.
        String METHODNAME = "processMatchedVolume";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosPV.toString());
        }
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        /*
         * If the volume must be validated as attached, ask the VIOS whether it still reports attributes for this volume.
         */

        if (validateVolumeAttached && isViosMgrQueryStorageCapable) {
            // The VIOS is queried again only when the caller asks for validation and the inherited
            // flag says viosmgr query_storage is available. Otherwise the PV report is accepted as
            // it is.
            if (callViosQueryStorage(false, viosPV.name).length == 0) {
                throw new VSMException("Command error:  viomgr query_storage did not return attributes for physical volume " + viosPV.name);
            }
        }

        // Runs on the descriptor before its fields are overwritten with the matched PV's values
        // below.
        vendorCheckPaths(volDesc);

        /*
         * Fully qualify the volume information on the candidate virtual volume
         */
        volDesc.pvname = viosPV.name;
        volDesc.unique_id = viosPV.externaluniqueid;
        volDesc.ieee_volname = viosPV.ieeevolumename;
        volDesc.ww_name = viosPV.subsystemwwn;
        volDesc.lun_id = viosPV.lunid;
        // This is the policy the PV currently has. It is changed to no_reserve below only if the
        // VIOS accepts the change.
        volDesc.reserve_policy = viosPV.getReservePolicyVIOSAttribute();

        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        LspvCmdCaller lspv = new LspvCmdCaller(auth);

        /*
         * Call lsdev -field "physloc" for name PVNAME to retrieve the physical location of the PV
         */
        if (viosPV.physicallocation == null) {
            // lsdev is run only when the PV report carries no physical location. Exactly one
            // record is expected for a single device name: a failed call or a null list, and then
            // any count other than one, go to Utils.handleCLIErrorRC with code 221.
            List plocrecords = lsdev.getPLocForDev(new String[] { viosPV.name });
            if ((lsdev.getExitValue() != 0) || (plocrecords == null)) {
                Utils.handleCLIErrorRC(lsdev.toString(), plocrecords, 221L);
            }
            if (plocrecords.size() != 1) {
                Utils.handleCLIErrorRC(lsdev.toString(), null, 221L);
            }
            Hashtable<String, String> plocrecord = (Hashtable<String, String>) plocrecords.get(0);
            String ploc = plocrecord.get("physloc");

            // A record without a physloc key leaves the descriptor's ploc as it was, not null.
            if (ploc != null) {
                volDesc.ploc = ploc;
            }
        }
        else {
            volDesc.ploc = viosPV.physicallocation;
        }

        /*
         * Call lsdev -field "name,parent" for name PVNAME to retrieve the parent device for the PV
         */
        if (viosPV.parent == null) {
            // Same pattern as the location lookup: it runs only when the PV has no parent, expects
            // exactly one record, and keeps the old descriptor value when the parent key is
            // absent.
            List parentrecords = lsdev.getDevInfo(viosPV.name, new String[] { "name", "parent" });
            if ((lsdev.getExitValue() != 0) || (parentrecords == null)) {
                Utils.handleCLIErrorRC(lsdev.toString(), parentrecords, 221L);
            }
            if (parentrecords.size() != 1) {
                Utils.handleCLIErrorRC(lsdev.toString(), null, 221L);
            }
            Hashtable<String, String> parentrecord = (Hashtable<String, String>) parentrecords.get(0);
            String parent = parentrecord.get("parent");

            if (parent != null) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Parent is: " + parent);
                }
                volDesc.parent = parent;
            }
        }
        else {
            volDesc.parent = viosPV.parent;
        }

        /* Call LSPV to get the size if not already collected. */
        long viosPVSize = viosPV.getSize();

        // A size of 0 marks a size that was not collected, so lspv is asked. The reported value is
        // parsed with Long.parseLong, so a missing or non-numeric size throws
        // NumberFormatException. A reported size of, say, 10240 is copied to sizeMB as is.
        if (viosPVSize == 0) {
            List sizerecords = lspv.getPVSize(viosPV.name);
            if ((lspv.getExitValue() != 0) || (sizerecords == null)) {
                Utils.handleCLIErrorRC(lspv.toString(), sizerecords, 221L);
            }
            if (sizerecords.size() != 1) {
                Utils.handleCLIErrorRC(lspv.toString(), null, 221L);
            }
            Hashtable<String, String> sizerecord = (Hashtable<String, String>) sizerecords.get(0);
            String size = sizerecord.get("size");
            volDesc.sizeMB = Long.parseLong(size);
        }
        else {
            volDesc.sizeMB = viosPVSize;
        }

        // Only when the no_reserve property is enabled. The descriptor records no_reserve only
        // when setDeviceAttributeNoReserve returns true; otherwise it keeps the policy copied from
        // the PV.
        if (StorageUtilsCommon.isViosSetAttachedPVNoReserve()) {
            if (setDeviceAttributeNoReserve(viosPV)) {
                volDesc.reserve_policy = "no_reserve";
            }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "processMatchedVolume" + viosPV.name);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, volDesc.toString());
        }

    }

    /**
     * Returns a map from disk name to lsdev status for the disks that can be matched. Virtual
     * target devices and rows without a name or status are left out, and so are non-PowerPath
     * disks whenever any PowerPath disk is present.
     */
    protected HashMap<String, String> getAllHdiskNamesandStates() throws VSMException {

        String METHODNAME = "getAllHdiskNamesandStates";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }
        HashMap<String, String> lsdevHdiskMap = new HashMap<String, String>();
        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        // The lsdev output is read with a US locale override, and the description test below
        // compares against the English text "Virtual Target Device".
        lsdev.setOverrideLocale(Locale.US);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        List lsDevResults = lsdev.getAllDisks(new String[] { "name", "status", "description" });

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished getting hdisk names and states : Disk Count = "
                + (lsDevResults == null ? 0 : lsDevResults.size()));
        }
        
        // On a failed call or null output the error goes to the CLI error handler. If that handler
        // returns, the map comes back empty.
        if ((lsdev.getExitValue() != 0) || (lsDevResults == null)) {
            Utils.handleCLIErrorRC(lsdev.toString(), lsDevResults, 221L);
        }
        else {
            List<Hashtable<String, String>> records = lsDevResults;
            // Two passes are needed: the first pass only decides whether any PowerPath disk
            // exists, because that decision changes which disks the second pass keeps.
            boolean isPowerPathConfigured = false;
            Iterator<Hashtable<String, String>> li;
            // Check to see if there are any PP disks configured. If so, we will filter out non-PP disks later
            for (Hashtable<String, String> r : records) {
                String name = r.get("name");
                String status = r.get("status");
                String desc = r.get("description");

                // if we have hdisks with Description -> Virtual Target Devices, we will
                // ignore this entry
                if ((desc != null) && (desc.startsWith("Virtual Target Device"))) {
                    continue;
                }
                else if ((name != null) && (status != null) && PhysicalVolume.isPowerPath(name)) {
                    // we have PP, on VIOS, lets take note of it
                    isPowerPathConfigured = true;
                }
            }

            // Now, look through the disks that are found to gather info about them
            li = records.iterator();
            // Second pass: it builds the map using the same skip rules plus the PowerPath filter.
            // If a name appears twice, the later record's status wins.
            while (li.hasNext()) {
                Hashtable<String, String> r = li.next();

                // Note that the type of this hashtable will always be Hashtable<String,String>

                String name = r.get("name");
                String status = r.get("status");
                String desc = r.get("description");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lsdev: Name {0} Status {1}, Description {2}", new Object[] { name,
                        status, desc });
                }
                // if we have hdisks with Description -> Virtual Target Devices, we will
                // ignore this entry
                if ((desc != null) && (desc.startsWith("Virtual Target Device"))) {
                    continue;
                }

                // Skip entries without a name or status
                if ((name == null) || (status == null)) {
                    continue;
                }

                // If we have at least one powerpath disk configured on the VIOS, then lets only look at powerpath disks
                if (isPowerPathConfigured && !PhysicalVolume.isPowerPath(name)) {
                    // hdisk not emcpower disk. skip
                    continue;
                }

                lsdevHdiskMap.put(name, status);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return lsdevHdiskMap;
    }

    /**
     * Returns the raw lspath rows with name, status, parent and conn fields, one Hashtable per
     * path.
     */
    protected List<Hashtable<String, String>> getDevicePaths() throws VSMException {

        String METHODNAME = "getDevicePaths";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        List<Hashtable<String, String>> result = null;

        // this command may take awhile needs increased timeout
        LspathCmdCaller lspath = new LspathCmdCaller(auth);
        // 1800000 ms is a 30-minute limit, to allow for a slow lspath on a VIOS with many paths.
        lspath.setTimeoutMS(1800000L);

        List<?> lsPathResults = lspath.getLsPathFields(new String[] { "name", "status",
            "parent", "conn" });

        // The rows are returned only when lspath exits with 0 and gives output. Otherwise the
        // error goes to the CLI error handler and result stays null.
        if ((lspath.getExitValue() == 0) && (lsPathResults != null)) {
            result = (List<Hashtable<String, String>>) lsPathResults; // okay to cast here
        }
        else {
            Utils.handleCLIErrorRC(lspath.toString(), (List) lsPathResults, 221L);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result.size());
        }

        return result;

    }

    /**
     * Deletes the named device on the VIOS with rmdev. A nonzero return code becomes message 050,
     * with stderr and the command as substitutions and the command text as the default message.
     */
    protected void removeDevice(String pvName) throws VSMException {

        String METHODNAME = "removeDevice";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, pvName);
        }

        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);

        // run cmd to remove device
        String cmd = "rmdev -dev " + pvName;
        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);

        if (cmdInfo.getReturnCode() != 0) {
            String[] subs = new String[2];
            subs[0] = gencmd.getStdErr();
            subs[1] = cmd;
            String dft = subs[1];
            throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, METHODNAME));
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }

    /**
     * Removes one path of a device, chosen by its connection value, with rmpath. Only the exit
     * value is checked; the command output is passed to the error handler when that value is
     * nonzero.
     */
    protected void removeDevicePath(String pvName, String conn) throws VSMException {

        String METHODNAME = "removeDevicePath";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { pvName, conn });
        }

        
        RmpathCmdCaller rmpath = new RmpathCmdCaller(auth);
        List<?> results = rmpath.removePath(pvName, conn);
        if ((rmpath.getExitValue() != 0)) {
            Utils.handleCLIErrorRC(rmpath.toString(), (List) results, 221L);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Returns the attribute table for the named device, read over the current SSH handle.
     */
    protected Hashtable<String, String> getDeviceAttributes(String pvName) throws VSMException {

        String METHODNAME = "getDeviceAttributes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, pvName);
        }

        Hashtable<String, String> pvAttrs = StorageUtils.getDeviceAttributes(auth, pvName);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return pvAttrs;
    }

    /**
     * Runs device configuration under the whole-VIOS lock, waiting up to the configured
     * long-command locking time, and then runs the vendor-specific configuration step.
     */
    protected void configureDevices() throws VSMException {

        String METHODNAME = "configureDevices";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        boolean gotVIOSLock = false;
        try {
            // Get the whole VIOS locks
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());

            // The general device configuration runs first and the vendor step second, so the
            // vendor step sees any devices the first step configured.
            StorageUtils.configureDevices(auth, viosMEP, locale, false);
            vendorConfigureDevices();

        }
        finally {
            // Unlocks only what was actually locked, even when configuration throws.
            if (gotVIOSLock) {
                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }

    /**
     * Passes the PV's current reserve policy along with its name. The boolean result tells
     * processMatchedVolume whether to record no_reserve.
     */
    protected boolean setDeviceAttributeNoReserve(PhysicalVolume viosPV) throws VSMException {

        String METHODNAME = "setDeviceAttributeNoReserve";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        boolean result = StorageUtils.setDeviceAttributeNoReserve(auth, viosPV.name, viosPV.getReservePolicyVIOSAttribute());

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    /**
     * Groups lspath rows by device name into the inherited lspathHdiskMap, for use in cleaning up
     * bad hdisk paths.
     */
    protected void gatherLspathInfo() throws VSMException {

        String METHODNAME = "gatherLspathInfo";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Runs only when bad-path cleanup is enabled and the map exists. Without both, the map is
        // left untouched.
        if (StorageUtils.isViosHdiskBadPathCleanUp() && (lspathHdiskMap != null)) {
            LspathCmdCaller lspath = new LspathCmdCaller(auth);
            lspath.setTimeoutMS(1800000L);

            List<?> lsPathResults = lspath.getLsPathFields(new String[] { "name", "status",
                "parent", "conn" });

            // A failure here only logs a warning and returns, leaving the map as it was, because
            // it only affects cleanup.
            if ((lspath.getExitValue() != 0) || (lsPathResults == null)) {
                logger.warning("VIOS CLEANUP: Error calling lspath while looking for hdisks with failed paths.  The error code is: "
                    + lspath.getExitValue() + ".  Error output is: " + lspath.getStdErr());
                return;
            }

            Iterator<?> li = lsPathResults.iterator();
            while (li.hasNext()) {
                Hashtable<String, String> tableRow = (Hashtable<String, String>) li.next();

                String name = tableRow.get("name");
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lspath: {0}", new Object[] { tableRow });
                }

                // skip rows without a device name
                if (name != null) {
                    // add the row and data to our list

                    List<Hashtable<String, String>> entriesForHdisk = (List) lspathHdiskMap.get(name);
                    if (entriesForHdisk == null) {
                        entriesForHdisk = new Vector<Hashtable<String, String>>();
                    }
                    entriesForHdisk.add(tableRow);
                    // The put is needed for a newly created list. For an existing list it stores
                    // the same object again.
                    lspathHdiskMap.put(name, entriesForHdisk);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }

    /**
     * Asks StorageUtils about this VIOS endpoint alone, without the SSH handle.
     */
    protected boolean isPowerPathInstalled() throws VSMException {

        return StorageUtils.isPowerPathInstalled(viosMEP);
    }

    /**
     * Undoes configured volumes. Each descriptor with a PV name has its device removed and then
     * its PV record deleted; a failure for one volume is logged and collected and never stops the
     * loop.
     */
    protected String rollbackConfiguredVolumes(List<StorageUtilsCommon.VolumeDescriptor> volDescs) {

        String METHODNAME = "rollbackConfiguredVolumes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        StringBuffer rollbackErrors = new StringBuffer();

        // this handles cleaning up a configured pv whether it is a machine clone target
        // or pre-existing PV
        for (StorageUtilsCommon.VolumeDescriptor volDesc : volDescs) {
            if (volDesc.pvname != null) {
                try {
                    // EMC volumes are removed through the stored EMC command only when that
                    // command is set. In every other case a plain rmdev is used.
                    if (volDesc.isEMC && (emcCmd != null)) {
                        StorageUtils.removeEMCPowerPathVolume(viosMEP, emcCmd, volDesc.pvname, auth);
                    }
                    else {
                        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                        String cmd = "rmdev -dev " + volDesc.pvname;
                        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
                        if (cmdInfo.getReturnCode() != 0) {
                            String[] subs = new String[2];
                            subs[0] = gencmd.getStdErr();
                            subs[1] = cmd;
                            String dft = subs[1];
                            // This throw is caught just below, so a failed rmdev becomes rollback
                            // error text and the PV record is not removed.
                            throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, METHODNAME));
                        }
                    }
                    String msg = "ROLLBACK: removed configured volume  " + volDesc.pvname + " on VIOS "
                        + MEUtils.getMEName(viosMEP);
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
                    }
                    // The stored PV record is deleted only after the device removal has succeeded.
                    ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, volDesc.pvname);
                }
                catch (Exception e) {
                    String msg = "ROLLBACK ERROR: error removing configured volume  " + volDesc.pvname + " on VIOS "
                        + MEUtils.getMEName(viosMEP) + ".  This volume must be removed manually.  Error: "
                        + Constants.NEWLINE + e.getLocalizedMessage();
                    if (logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
                    }
                    // Errors are joined with newlines. An empty string returned to the caller
                    // means every removal succeeded.
                    rollbackErrors.append(msg).append(Constants.NEWLINE);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, rollbackErrors.toString());
        }
        return rollbackErrors.toString();
    }

    /**
     * Returns the WWPNs of this VIOS's fibre channel ports, read over the current SSH handle.
     */
    protected List<String> getFCPortWWPNsForVIOS() throws VSMException {

        String METHODNAME = "getFCPortWWPNsForVIOS";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }

        List<String> rtn = StorageUtils.getFCPortWWPNsForVIOS(auth, viosMEP);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, rtn.toString());
        }
        return (rtn);
    }

    protected boolean canUnmapPVFromVhost(String pvName) throws VSMException {
        String METHODNAME = "canUnmapPVFromVhost";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }

        // The answer is always false, whatever PV name is passed.
        boolean rtn = false; // a physical volume can not be unmapped from a vhost here
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, rtn);
        }

        return (rtn);
    }

    /**
     * Always runs lsdev, unlike processMatchedVolume, which first uses the parent held in the PV.
     * It returns null when the single record has no parent key.
     */
    protected String getPVParent(PhysicalVolume viosPV) throws VSMException {
        String METHODNAME = "getPVParent";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }

        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);

        /*
         * Call lsdev -field "name,parent" for name PVNAME to retrieve the parent device for the PV
         */
        List parentrecords = lsdev.getDevInfo(viosPV.name, new String[] { "name", "parent" });
        if ((lsdev.getExitValue() != 0) || (parentrecords == null)) {
            Utils.handleCLIErrorRC(lsdev.toString(), parentrecords, 221L);
        }
        if (parentrecords.size() != 1) {
            Utils.handleCLIErrorRC(lsdev.toString(), null, 221L);
        }
        Hashtable<String, String> parentrecord = (Hashtable<String, String>) parentrecords.get(0);
        String parent = parentrecord.get("parent");
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, parent);
        }

        return (parent);
    }


    /**
     * The form that VolumeMatcherCommon calls. The command's version and whether the VIOS lock is
     * held do not change the SSH call; the ITL nexus of a matched volume is taken as reliable.
     */
    @Override
    protected List<EndpointDataUtils.LuaRecovery> callViosLUARecovery(String version, boolean lockTaken,
            List<EndpointDataUtils.LuaRecovery> requestedRecoveries) throws VSMException {
        // This means the LUA timeout and the timing log of the two-argument form also apply to
        // calls made through this form.
        return callViosLUARecovery(true, requestedRecoveries);
    }
}
