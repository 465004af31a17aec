/*
 * Matches storage volumes against the disks of one VIOS endpoint on the DPSM platform by filling
 * in the VIOS-specific hooks of VolumeMatcherCommon. The constructor caches the endpoint, user
 * name, locale and disk semantics in fields of the superclass chain. lookupVolumes then builds the
 * DPSMVios command object held in viosCmd and delegates the matching to the superclass. Most hooks
 * here run VIOS commands through viosCmd, so they need lookupVolumes to have run first. Each VIOS
 * query resets and then logs one shared TimeDeltaLogger key, and lookupVolumes cleans that key
 * when it finishes.
 */
package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.storage.VolumeMatcherCommon;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
+    "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
+    "US Government Users Restricted Rights - Use, duplication or\n"
+    "disclosure restricted by GSA ADP Schedule Contract with\n"
+    "IBM Corp.\n\n\n")

public class VolumeMatcherDPSM extends VolumeMatcherCommon
{

    /**
     * Serves as the logger name, the class name in every entering/exiting trace and the timing key
     * below.
     */
    private static String CLASSNAME = VolumeMatcherDPSM.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * One timing key shared by every method here: each VIOS query resets it before the call and
     * logs after it, and lookupVolumes cleans it at the end.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;

    /**
     * Stays null until lookupVolumes assigns it, and each call to lookupVolumes replaces it with a
     * new DPSMVios bound to the same endpoint, user and locale.
     */
    private DPSMVios viosCmd = null;

    // need a constructor here to cache the Locale, username and VIOS endpoint
    // so
    // that they do not need to be passed in across the public methods
    public VolumeMatcherDPSM(SVSVirtualDiskSemantics semantics, IManageableEndpoint viosMEP, String userName, Locale locale)
    {
        super();
        // These four fields are not declared in this class, so they come from the superclass chain
        // and are the state every hook below reads.
        this.userName = userName;
        this.locale = locale;
        this.viosMEP = viosMEP;
        this.semantics = semantics;
    }

    /**
     * Creates the command object first, runs the cleaner, then delegates the whole lookup to the
     * superclass. If the superclass throws, the exception propagates, but the finally block still
     * cleans the timing data.
     */
    @Override
    public List<StorageUtilsCommon.VolumeDescriptor> lookupVolumes(List<SVSVolumeFilter> volFilters) throws VSMException
    {
        final String METHODNAME = "lookupVolumes";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]
        { MEUtils.getMEName(this.viosMEP) });

        // Has to come before super.lookupVolumes because the hooks below dereference viosCmd. It
        // sits outside the try, so a failure here skips the timing cleanup.
        viosCmd = new DPSMVios(this.viosMEP, this.userName, this.locale);

        List<StorageUtilsCommon.VolumeDescriptor> result = null;

        try
        {
            // try and perform cleanup
            new VolumeCleanerDPSM(this.userName, this.locale);

            Vector<IManageableEndpoint> viosList = new Vector<IManageableEndpoint>();
            viosList.add(this.viosMEP);

            result = super.lookupVolumes(volFilters);

        }
        finally
        {
            // Runs on success and on exception, so timing state from this lookup is always cleaned
            // whenever the key is enabled.
            if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.clean(VolumeMatcherDPSM.TIME_DELTA_LOGGER);
            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);

        return result;
    }

    /**
     * Reads the capability through StorageUtilsDPSM for the endpoint passed in, not through
     * viosCmd, so it also works before lookupVolumes has created the command object.
     */
    protected int getVioMgrCapable(IManageableEndpoint viosMEP) throws VSMException
    {
        final String METHODNAME = "getVioMgrCapable";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);

        int result = StorageUtilsDPSM.getVioMgrCapable(this.userName, this.locale, viosMEP);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Unlike getVioMgrCapable, this asks the cached viosCmd and returns its exchange capability
     * value unchanged.
     */
    protected short getVioMgrExch(IManageableEndpoint viosMEP) throws VSMException
    {
        final String METHODNAME = "getVioMgrExch";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);

        short result = this.viosCmd.getViosMgrExchCapabilities();

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Forwards looseCheck and the volume name to the viomgr physical volume query and returns its
     * array as is. The timing log and exit trace read result.length, so the query is expected to
     * return an array, possibly empty, and not null.
     */
    protected PhysicalVolume[] callViosQueryStorage(boolean looseCheck, String name) throws VSMException
    {
        final String METHODNAME = "callViosQueryStorage";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]
        { this.viosMEP, looseCheck, name });

        PhysicalVolume[] result = null;

        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(VolumeMatcherDPSM.TIME_DELTA_LOGGER);
        }

        result = this.viosCmd.getViosMgrPVInfo(looseCheck, name);

        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(VolumeMatcherDPSM.TIME_DELTA_LOGGER,
                "Finished Collecting (Fast Volume Lookup) Physical Volume Data : Disk Count = " + result.length);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result.length);

        return result;
    }

    /**
     * Forwards the version, the reliable-ITL flag and the input records to the LUA recovery query
     * and returns its list unchanged. The trace and timing log read result.size(), so a list is
     * expected back.
     */
    protected List<EndpointDataUtils.LuaRecovery> callViosLUARecovery(String version, boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException
    {
        final String METHODNAME = "callViosLUARecovery";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]
        { this.viosMEP, isReliableITL, inputs });

        List<EndpointDataUtils.LuaRecovery> result = null;
        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(VolumeMatcherDPSM.TIME_DELTA_LOGGER);
        }

        result = this.viosCmd.getViosMgrLuaRecovery(version, isReliableITL, inputs);

        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(VolumeMatcherDPSM.TIME_DELTA_LOGGER, "Finished Collecting LUARecovery Data : Count = " + result.size());
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Copies the attributes of the matched VIOS disk into the descriptor. Where the query result
     * lacks location, parent or size, it fills them with extra VIOS calls, and it may switch the
     * reserve policy to no_reserve.
     */
    protected void processMatchedVolume(StorageUtilsCommon.VolumeDescriptor volDesc, PhysicalVolume viosPV, boolean validateVolumeAttached) throws VSMException
    {
        final String METHODNAME = "processMatchedVolume";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosPV.toString());

        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(VolumeMatcherDPSM.TIME_DELTA_LOGGER);
        }

        // The extra query_storage call runs only when validation is requested and the inherited
        // capability flag is set. An empty result, for example zero entries for the disk name,
        // means the disk is not visible and the match fails.
        if (validateVolumeAttached && this.isViosMgrQueryStorageCapable && callViosQueryStorage(false, viosPV.name).length == 0)
        {
            throw new VSMException(
                "Command error:  viomgr query_storage did not return attributes for physical volume " + viosPV.name);
        }

        vendorCheckPaths(volDesc);

        // save current VIOS physical volume name
        volDesc.pvname = viosPV.name;
        // Identity attributes come straight from the query result. reserve_policy starts as the
        // disk's current VIOS attribute and may be overwritten further down.
        volDesc.unique_id = viosPV.externaluniqueid;
        volDesc.ieee_volname = viosPV.ieeevolumename;
        volDesc.ww_name = viosPV.subsystemwwn;
        volDesc.lun_id = viosPV.lunid;
        volDesc.reserve_policy = viosPV.getReservePolicyVIOSAttribute();

        // If we don't have physical location and parent device info then
        // query the VIOS
        if (viosPV.physicallocation == null || viosPV.parent == null)
        {
            // query for the lsdev
            Device dev = this.viosCmd.getDevice(viosPV.name, false);

            // use the lsdev info only for the values that are still missing
            if (viosPV.physicallocation == null)
            {
                // The lsdev lookup above runs only when at least one of the two values is missing,
                // and each value is taken from lsdev only if the query left it null. For example,
                // with a location present and parent null, ploc keeps the queried location and
                // parent comes from lsdev.
                volDesc.ploc = dev.getPhysLoc();
            }
            else
            {
                volDesc.ploc = viosPV.physicallocation;
            }
            if (viosPV.parent == null)
            {
                volDesc.parent = dev.getParent();
            }
            else
            {
                volDesc.parent = viosPV.parent;
            }
        }
        else
        {
            // Both values were reported by the query, so no lsdev call is needed.
            volDesc.ploc = viosPV.physicallocation;
            volDesc.parent = viosPV.parent;
        }

        // Get the on disk info
        long viosPVSize = viosPV.getSize();

        // A size of 0 is taken to mean the query reported no size, which costs one more VIOS call
        // to read it. Any non-zero value is stored as is.
        if (viosPVSize == 0) // query for the on disk info
        {
            volDesc.sizeMB = this.viosCmd.getPhysicalVolumeSizeMB(viosPV.name);
        }
        else
        // use the on disk info returned from query_storage
        {
            volDesc.sizeMB = viosPVSize;
        }

        // The reserve policy is changed only when this global option is on. The descriptor shows
        // no_reserve only if setDeviceAttributeNoReserve returns true; otherwise it keeps the
        // policy copied earlier.
        if (StorageUtilsCommon.isViosSetAttachedPVNoReserve())
        {
            // if the user has selected the option to change the PV Attribute to
            // no_reserve AND this PV is a configured device,
            // then remove its reserve policy
            if (setDeviceAttributeNoReserve(viosPV))
            {
                volDesc.reserve_policy = "no_reserve";
            }
        }

        if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(VolumeMatcherDPSM.TIME_DELTA_LOGGER, "processMatchedVolume" + viosPV.name);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, volDesc.toString());
    }

    /**
     * Builds a map from disk name to state from a disk listing taken with both the command object
     * and the thread context set to Locale.US. It builds its own DPSMVios instead of using
     * viosCmd, so it does not depend on lookupVolumes.
     */
    protected HashMap<String, String> getAllHdiskNamesandStates() throws VSMException
    {
        final String METHODNAME = "getAllHdiskNamesandStates";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, this.viosMEP);

        HashMap<String, String> lsdevHdiskMap = new HashMap<String, String>();

        DPSMVios tempViosCmd = new DPSMVios(this.viosMEP, this.userName, Locale.US);
        IThreadContext threadCtx = ThreadContextService.getCurrent();

        // Stays null when there is no thread context. In that case nothing is changed, and the
        // finally block has nothing to restore.
        Locale saveLocale = null;

        // temporarily set the thread context to US
        if (threadCtx != null)
        {
            // save the current locale
            saveLocale = threadCtx.getLocale();

            threadCtx.setLocale(Locale.US);
        }

        try
        {
            if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.reset(VolumeMatcherDPSM.TIME_DELTA_LOGGER);
            }

            Device[] devs = tempViosCmd.getDevicesByTypeAndState("disk", null, false, true, false);

            if (TimeDeltaLogger.isEnabled(VolumeMatcherDPSM.TIME_DELTA_LOGGER))
            {
                TimeDeltaLogger.log(VolumeMatcherDPSM.TIME_DELTA_LOGGER,
                    "Finished getting hdisk names and states : Disk Count = " + devs.length);
            }

            // The first pass decides the filtering mode. A single PowerPath device with a non-null
            // name and state switches the second pass to PowerPath devices only.
            boolean isPowerPathConfigured = false;

            for (Device dev : devs)
            {
                if (dev.getName() != null && dev.getState() != null && PhysicalVolume.isPowerPath(dev.getName()))
                {
                    isPowerPathConfigured = true;
                }
            }

            // Example: with devices A (PowerPath), B (standard) and C (description starting
            // "Virtual Target Device"), only A is kept. Without A, B is kept and C is still
            // dropped. Devices with a null name or state are never kept.
            for (Device dev : devs)
            {
                String name = dev.getName();
                String state = dev.getState();
                String desc = dev.getDesc();

                if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "lsdev: Name {0} Status {1} Desc {2}", new Object[]
                    { name, state, desc });

                // Add physical volumes to list only if all the following
                // conditions exist:
                // 1. Name and status are valid
                // 2. Desc is missing or does not indicate "Virtual Target
                // Device..."
                // 3. Either a PowerPath device is not configured (standard disk
                // only) or a PowerPath device is configured (power path devices
                // only -- ignore standard disks)
                if ((name != null) && (state != null) && (desc == null || !desc.startsWith("Virtual Target Device"))
                    && ((isPowerPathConfigured == false) || (isPowerPathConfigured && PhysicalVolume.isPowerPath(name))))
                {
                    // A name that appears twice overwrites the earlier entry, so the last state
                    // listed for it wins.
                    lsdevHdiskMap.put(name, state);
                }
            }
        }
        finally
        {
            // set the previous locale back
            if (threadCtx != null)
            {
                // Restores the saved locale even when the listing throws, so the forced US locale
                // never leaks into later work on this thread.
                threadCtx.setLocale(saveLocale);
            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);

        return lsdevHdiskMap;
    }

    /**
     * Returns the lspath rows from viosCmd unchanged. The exit trace reads size(), so a list is
     * expected back.
     */
    protected List<Hashtable<String, String>> getDevicePaths() throws VSMException
    {
        final String METHODNAME = "getDevicePaths";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        List<Hashtable<String, String>> result = this.viosCmd.getPhysicalVolumePaths();

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result.size());

        return result;
    }

    /**
     * A thin pass-through to viosCmd; any VSMException from the VIOS reaches the caller.
     */
    protected void removeDevice(String pvName) throws VSMException
    {
        final String METHODNAME = "removeDevice";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, pvName);

        this.viosCmd.removeDevice(pvName);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Removes a single path, identified by conn, of the named disk through viosCmd.
     */
    protected void removeDevicePath(String pvName, String conn) throws VSMException
    {
        final String METHODNAME = "removeDevicePath";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]
        { pvName, conn });

        this.viosCmd.removeDevicePath(pvName, conn);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Returns the attribute table reported by viosCmd for the disk, unchanged.
     */
    protected Hashtable<String, String> getDeviceAttributes(String pvName) throws VSMException
    {
        final String METHODNAME = "getDeviceAttributes";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, pvName);

        Hashtable<String, String> pvAttrs = this.viosCmd.getDeviceAttributes(pvName);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, pvAttrs);

        return pvAttrs;
    }

    /**
     * Takes the whole-VIOS lock with the long-command wait but ignores a failure to get it, so
     * device configuration and the vendor hook run even without the lock. Only a lock actually
     * taken is released.
     */
    protected void configureDevices() throws VSMException
    {
        final String METHODNAME = "configureDevices";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(this.viosMEP, true, VSMProperty.getLongCmdLockingWait());

        try
        {
            StorageUtilsDPSM.configureDevices(this.viosCmd, this.viosMEP);
            
            // invoke any vendor specific configureDevices work
            vendorConfigureDevices();
        }
        finally
        {
            if (gotVIOSLock)
            {
                VIOSSynchronizer.unlockWholeVIOS(this.viosMEP);
            }
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Passes the disk's current reserve policy along with its name. processMatchedVolume reads the
     * boolean result to decide whether to record no_reserve.
     */
    protected boolean setDeviceAttributeNoReserve(PhysicalVolume viosPV) throws VSMException
    {
        final String METHODNAME = "setDeviceAttributeNoReserve";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        boolean result = StorageUtilsDPSM.setDeviceAttributeNoReserve(this.viosCmd, viosPV.name,
            viosPV.getReservePolicyVIOSAttribute());

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Groups lspath rows by their "name" column into the inherited lspathHdiskMap. It does this
     * only when bad-path cleanup is enabled and the map exists. Rows are appended to lists already
     * in the map, because the map is not cleared here.
     */
    protected void gatherLspathInfo() throws VSMException
    {
        final String METHODNAME = "gatherLspathInfo";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        if (StorageUtilsCommon.isViosHdiskBadPathCleanUp() && null != this.lspathHdiskMap)
        {
            try
            {
                List<Hashtable<String, String>> lsPathResults = this.viosCmd.getPhysicalVolumePaths();
                Iterator<Hashtable<String, String>> li = lsPathResults.iterator();
                while (li.hasNext())
                {
                    Hashtable<String, String> tableRow = li.next();

                    String name = tableRow.get("name");

                    if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lspath: {0}", new Object[]
                    { tableRow });

                    // we could have all nulls, not sure
                    if (null != name)
                    {

                        // The put that follows the add stores the list under the name in both
                        // cases: when it was just created and when it was already there.
                        List<Hashtable<String, String>> entriesForHdisk = this.lspathHdiskMap.get(name);

                        // the first time a hdisk name is seen create a new list
                        // of paths
                        if (null == entriesForHdisk)
                        {
                            entriesForHdisk = new Vector<Hashtable<String, String>>();
                        }

                        // add the path to the list for a hdisk
                        entriesForHdisk.add(tableRow);

                        // update the map
                        this.lspathHdiskMap.put(name, entriesForHdisk);
                    }
                }
            }
            catch (VSMException e)
            {
                // A failing lspath only produces a warning. Rows grouped before the failure stay
                // in the map, and the early return skips the exit trace, as does a false guard
                // condition.
                logger.warning("VIOS CLEANUP: Error calling lspath while looking for hdisks with failed paths.  The error is: " + e.getLocalizedMessage());
                return;
            }
            if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Delegates with the cached endpoint, user and locale and does not touch viosCmd.
     */
    protected boolean isPowerPathInstalled() throws VSMException
    {
        return StorageUtilsDPSM.isPowerPathInstalled(this.viosMEP, this.userName, this.locale);
    }

    /**
     * Best-effort undo for every descriptor that has a disk name. Each failure is logged and added
     * to the returned text, one line per failed volume, and the loop moves on. An empty string
     * means every removal succeeded or nothing had a name.
     */
    protected String rollbackConfiguredVolumes(List<StorageUtilsCommon.VolumeDescriptor> volDescs)
    {
        final String METHODNAME = "rollbackConfiguredVolumes";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        StringBuffer rollbackErrors = new StringBuffer();

        for (StorageUtilsCommon.VolumeDescriptor volDesc : volDescs)
        {
            if (volDesc.pvname != null) // need a name to unconfigure it...
            {
                try
                {
                    // EMC volumes go through the inherited emcCmd when it is set. Other volumes,
                    // and EMC ones when emcCmd is null, use a new DPSMVios each time rather than
                    // viosCmd.
                    if (volDesc.isEMC && emcCmd != null)
                    {
                        StorageUtilsDPSM.removeEMCPowerPathVolume(this.viosMEP, this.emcCmd, volDesc.pvname, this.userName,
                            this.locale);
                    }
                    else
                    {
                        DPSMVios vios = new DPSMVios(this.viosMEP, this.userName, this.locale);
                        vios.removeDevice(volDesc.pvname);
                    }

                    String msg = "ROLLBACK: removed configured volume  " + volDesc.pvname + " on VIOS " + MEUtils.getMEName(this.viosMEP);

                    if (logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);

                    // The resource record is removed only after the device removal succeeded. An
                    // exception from either step lands in the catch and is reported as a removal
                    // error.
                    ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), this.viosMEP, volDesc.pvname);
                }
                catch (Exception e)
                {
                    String msg = "ROLLBACK ERROR: error removing configured volume  " + volDesc.pvname + " on VIOS "
                        + MEUtils.getMEName(this.viosMEP) + ".  This volume must be removed manually.  Error: " + Constants.NEWLINE + e.getLocalizedMessage();
                    if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);

                    rollbackErrors.append(msg).append(Constants.NEWLINE);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rollbackErrors.toString());

        return rollbackErrors.toString();
    }

    /**
     * Returns an empty list on every call, so no FC port WWPNs are reported for this endpoint.
     */
    protected List<String> getFCPortWWPNsForVIOS() throws VSMException
    {
        final String METHODNAME = "getFCPortWWPNsForVIOS";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, this.viosMEP);

        // no-op for DPSM
        List<String> rtn = new ArrayList<String>();

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rtn.toString());

        return rtn;
    }

    /**
     * Returns false on every call; the Boolean is unboxed on return.
     */
    protected boolean canUnmapPVFromVhost(String pvName) throws VSMException
    {
        final String METHODNAME = "canUnmapPVFromVhost";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, this.viosMEP);

        // no-op for DPSM
        Boolean rtn = false;

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rtn);

        return rtn;
    }

    /**
     * Looks the disk up with lsdev through viosCmd and returns only its parent device name.
     */
    protected String getPVParent(PhysicalVolume viosPV) throws VSMException
    {
        final String METHODNAME = "getPVParent";

        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, this.viosMEP);

        Device dev = this.viosCmd.getDevice(viosPV.name, false);
        String parent = dev.getParent();

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, parent);

        return parent;
    }
}
