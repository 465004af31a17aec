package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.IPLSource;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualDevice;
import com.ibm.dpsm.api.data.VirtualDeviceType;
import com.ibm.dpsm.api.data.VirtualServerBootMode;
import com.ibm.dpsm.api.data.VirtualServerKeyLockType;
import com.ibm.dpsm.api.data.VirtualServerPowerOnOption;
import com.ibm.dpsm.api.keys.CreateVirtualAdapterProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSMCProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualTCCProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.dpsm.api.ops.VirtualServerDynamicManagement;
import com.ibm.dpsm.api.ops.VirtualServerManagement;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Interface to DPSM for LPAR operations.  Extends Lpar to provide the
 * different implementation used by DPSM.
 */
public class DPSMLpar extends Lpar {

    /**
     * Utility to return the appropriate copyright text for the current
     * version.
     *
     * @return Copyright text for the file.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n" +
           "Package: com.ibm.library.graphics\n" +
           "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
    /** Class name variable, used for logging */
    private static String CLASSNAME = DPSMLpar.class.getName();
   
    /** Logger used for logging */
    private static final CommonLogger logger = new
        CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /** Constant for TimeDeltaLogger, formatted as CLASSNAME. */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
    
    /** Indicates a "server" Virtual Adapter */
    public static final short VADAPTER_TYPE_SERVER = 1;
    
    /** Indicates a "client" Virtual Adapter */
    public static final short VADAPTER_TYPE_CLIENT = 0;

    /**
     * Defines the boot mode that the partition should be booted with
     */
    public enum BOOT_MODE {
        /**
         * Only NORMAL and OPEN_FIRMWARE get a direct mapping in powerOn; every other value leaves
         * the boot mode unset.
         */
        DEFAULT, DIAG_DEFAULT, DIAG_STORED, NORMAL, OPEN_FIRMWARE, SMS, UNAVAILABLE
    }

    /**
     * Constructor to create a lpar object for the target item and establish an
     * API handle as well as other useful data.
     *
     * @param lparMEP Target identifying the lpar to discover.
     *
     * @throws VSMException If a search is requested and either finds no
     *          match or more than one match an exception will be thrown.
     */
    public DPSMLpar(IManageableEndpoint lparMEP)
            throws VSMException {
        this.lparMEP = lparMEP;
        lparAPIData = new APIData(lparMEP);
        lparElementID = ((APIData)lparAPIData).getLparElementID();

        isVios = MEUtils.isVIOS(lparMEP);
        // initializeFilters runs last in every constructor, after lparMEP, lparElementID and
        // isVios are assigned.
        initializeFilters();
    }

    /**
     * Constructor to create a lpar object for the target item and establish an
     * API handle as well as other useful data.
     *
     * @param lparMEP Target identifying the lpar to discover.
     * @param userName Name of the user active on the system.
     * @param userLocale Locale of the user active on the system.
     *
     * @throws VSMException If a search is requested and either finds no
     *          match or more than one match an exception will be thrown.
     */
    public DPSMLpar(IManageableEndpoint lparMEP, String userName, Locale userLocale)
            throws VSMException {
        this.lparMEP = lparMEP;
        lparAPIData = new APIData(userName, userLocale, lparMEP);
        lparElementID = ((APIData)lparAPIData).getLparElementID();

        isVios = MEUtils.isVIOS(lparMEP);
        initializeFilters();
    }

    /**
     * Constructor to create a lpar object for the target item based on
     *  existing API data.
     *
     * @param lparAPIData APIData containing the LPAR data.
     *
     * @throws VSMException If a search is requested and either finds no
     *          match or more than one match an exception will be thrown.
     */
    public DPSMLpar(APIData lparAPIData)
            throws VSMException {
        this.lparAPIData = lparAPIData;
        this.lparElementID = lparAPIData.getLparElementID();
        // The endpoint comes from the supplied APIData rather than from the caller, so it always
        // belongs to that data.
        this.lparMEP = lparAPIData.getTargetMEP();

        isVios = MEUtils.isVIOS(lparMEP);
        initializeFilters();
    }

    /**
     * Constructor to create a lpar object for the target item and establish an
     * API handle as well as other useful data.
     *
     * @param lparMEP Target identifying the lpar to discover.
     * @param discoveryID String identifying the current discovery Thread.
     * @param listener extended listener that is listening to check if a discovery is canceled
     *
     * @throws VSMException If a search is requested and either finds no
     *          match or more than one match an exception will be thrown.
     */
    public DPSMLpar(IManageableEndpoint lparMEP, String discoveryID, IExtendedDiscoveryStatusListener listener)
            throws VSMException {
        this.lparMEP = lparMEP;
        lparAPIData = new APIData(lparMEP);
        lparElementID = ((APIData)lparAPIData).getLparElementID();

        isVios = MEUtils.isVIOS(lparMEP);

        // Only this constructor assigns listener and discoveryID, and it does so before
        // initializeFilters runs.
        this.listener = listener;
        this.discoveryID = discoveryID;

        initializeFilters();
    }

    public String getUserName() {
        return ((APIData)lparAPIData).getUserName();
    }

    public Locale getUserLocale() {
        return ((APIData)lparAPIData).getUserLocale();
    }

    /**
     * Returns the LPAR management object.
     *
     * @return the LPAR management object.
     *
     * @throws VSMException If the management object cannot be returned.
     */
    public VirtualServerManagement getLparManager() throws VSMException {
        final String METHODNAME = "getLparManager";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        VirtualServerManagement lparMgr = ((APIData)lparAPIData).getLparManager();
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return lparMgr;
    }

    /**
     * Returns the dynamic lpar management object.
     *
     * @return the dynamic lpar management object.
     *
     * @throws VSMException If the management object cannot be returned.
     */
    public VirtualServerDynamicManagement getDynamicLparManager() throws VSMException {
        final String METHODNAME = "getDynamicLparManager";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        VirtualServerDynamicManagement lparDynamicMgr = ((APIData)lparAPIData).getLparDynamicManager();

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return lparDynamicMgr;
    }

    public static void refdev(String profileId) throws VSMException {
        final String METHODNAME = "refdev";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Powers on a lpar using the selected parameters.
     * @param profileName Name of the profile to power on the LPAR with.
     * @param bootMode Boot mode to use.
     * @param iplSrc IPL source to boot from.
     * @param keyLockType Key lock method to set.
     */
    public void powerOn(String profileName, BOOT_MODE bootMode,
            String iplSrc, String keyLockType)
            throws VSMException {
        powerOn(profileName, bootMode, iplSrc, keyLockType, false);
    }
    
    /**
     * Powers on a lpar using the selected parameters.
     * @param profileName Name of the profile to power on the LPAR with.
     * @param bootMode Boot mode to use.
     * @param iplSrc IPL source to boot from.
     * @param keyLockType Key lock method to set.
     * @param isRrOverride boolean indicating whether the remote restart override option has been specified
     */
    public void powerOn(String profileName, BOOT_MODE bootMode,
            String iplSrc, String keyLockType, boolean isRrOverride)
            throws VSMException {
        final String METHODNAME = "powerOn";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        VirtualServerBootMode dpsmBootMode = null;
        // SMS and both diagnostic modes fall into the default branch and pass null just like
        // DEFAULT. With the remote restart override, that null is turned into NORMAL below.
        switch (bootMode) { //Map boot mode
            case NORMAL:
                dpsmBootMode = VirtualServerBootMode.BOOT_MODE_NORMAL;
                break;

            case OPEN_FIRMWARE:
                dpsmBootMode = VirtualServerBootMode.BOOT_MODE_OPEN_FIRMWARE_OK;
                break;

            default:
                break; //Will take device default
        }

        IPLSource dpsmIPLSrc = null;
        // Sources "a" to "d" are matched ignoring case. Null or any other text leaves the source
        // null, which is not treated as an error.
        if (iplSrc != null) {
            if (iplSrc.equalsIgnoreCase("a"))
                dpsmIPLSrc = IPLSource.SOURCE_A;

            else if (iplSrc.equalsIgnoreCase("b"))
                dpsmIPLSrc = IPLSource.SOURCE_B;

            else if (iplSrc.equalsIgnoreCase("c"))
                dpsmIPLSrc = IPLSource.SOURCE_C;

            else if (iplSrc.equalsIgnoreCase("d"))
                dpsmIPLSrc = IPLSource.SOURCE_D;
        }


        VirtualServerKeyLockType dpsmKeyLockType = null;
        // Only "norm" and "manual" are recognised, ignoring case; anything else leaves the key
        // lock null.
        if (keyLockType != null) {
            if (keyLockType.equalsIgnoreCase("norm"))
                dpsmKeyLockType = VirtualServerKeyLockType.LPAR_KEYLOCK_NORMAL;

            else if (keyLockType.equalsIgnoreCase("manual"))
                dpsmKeyLockType = VirtualServerKeyLockType.LPAR_KEYLOCK_MANUAL;
        }

        try {
            if (!isRrOverride) { // is not a remote restart override
                getLparManager().powerOn(lparElementID, profileName,
                        dpsmBootMode, dpsmIPLSrc, dpsmKeyLockType, (byte)0x0);
            }
            else {
                // Create a power on options object so we can pass the RR override option to DPSM to force the boot
                VirtualServerPowerOnOption poweronOptions[] = 
                    { VirtualServerPowerOnOption.RR_IGNORE_DEV_UPD_FAILURE };
                
                // With the override, unspecified values are replaced by defaults
                if (dpsmBootMode == null) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                "Boot mode was detected as null. Setting to NORMAL");
                    
                    dpsmBootMode = VirtualServerBootMode.BOOT_MODE_NORMAL;
                }
                
                if (dpsmIPLSrc == null) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                "IPL Source was detected as null. Setting to SOURCE A");
                    
                    dpsmIPLSrc = IPLSource.SOURCE_A;
                }
                
                if (dpsmKeyLockType == null) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Key Lock was detected as null. Setting to NORMAL");
                    
                    dpsmKeyLockType = VirtualServerKeyLockType.LPAR_KEYLOCK_NORMAL;
                }
                                
                // All three of boot mode, IPL source and key lock are non-null by this point. The
                // call matches the normal path apart from the extra option array.
                getLparManager().powerOn(lparElementID, profileName,
                        dpsmBootMode, dpsmIPLSrc, dpsmKeyLockType, (byte)0x0, poweronOptions);
            }
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Powers off the lpar using the selected parameters.
     * @param immed Indicates the shutdown should be immediate instead of delayed.
     * @param restart Indicates the shutdown should reboot the LPAR instead of powering off.
     */
    public void powerOff(boolean immed, boolean restart)
            throws VSMException {
        final String METHODNAME = "powerOff";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME , new Object[]{immed, restart});

        try {
            // Restart takes precedence: any call with restart set re-IPLs, immediate or not. immed
            // selects the emergency power-off only when restart is false.
            if (immed && restart)
                getLparManager().reIPL(lparElementID);
            else if (immed)
                getLparManager().emergencyPowerOff(lparElementID);
            else if (restart)
                getLparManager().reIPL(lparElementID);
            else
                getLparManager().powerOff(lparElementID);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Shuts down the OS on the lpar using the selected parameters.
     * @param immed Indicates the shutdown should be immediate instead of delayed.
     * @param restart Indicates the shutdown should reboot the LPAR instead of powering off.
     */
    public void osshutdown(boolean immed, boolean restart)
            throws VSMException {
        final String METHODNAME = "powerOff";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME , new Object[]{immed, restart});

        try {
            getLparManager().osShutdown(lparElementID, immed, restart);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Writes a profile to be the lpar's last known (next boot) config.
     * @param profileProps Properties of the profile to write.
     */
    public void writeProfile(PropertySet<LPARProfileProperty>profileProps) throws VSMException {
        final String METHODNAME = "writeProfile";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME , profileProps);

        // Runs before the try, so the entitled-memory adjustment sticks to profileProps even if
        // the write fails. Its own exceptions are also not wrapped into the DPSM error message.
        checkIOEntitledMemory(profileProps);
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getLparManager().setLPARProfileProperties(lparElementID, profileProps);
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally {
            // Clearing in finally resets the timer state whether the call succeeded or threw. The
            // same pattern is used in every timed method below.
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Switch to running a different profile.
     * @param prof ID of the profile to make the default.
     */
    public void switchProfile(String prof) throws VSMException {
        final String METHODNAME = "switchProfile";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, prof);

        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            // A stopped LPAR makes this a silent no-op: the method returns normally and nothing is
            // changed. The time delta is logged only when a switch actually happens.
            if (isRunning()) {
                getLparManager().changeDefaultProfileUsingProfID(lparElementID, prof);

                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
            }
            else {
                // The profile is only switched while the LPAR is running
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Lpar " + lparElementID + " is not active. Will not switch the profile.");
            }
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Creates a dynamic virtual SCSI adapter.
     * @param adapType Type of SCSI adapter (DPSMLpar.VADAPTER_TYPE_CLIENT or
     *          DPSMLpar.VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to associate the adapter with.
     * @param remoteLparId Partition ID of the partner LPAR associated with the adapter.
     * @param remoteSlotNum Slot number of the partner LPAR.
     * @param logError Indicates if an error message should be logged on a failure.
     *
     * @return A Map containing the created slot num and the drc name from properties in the
     * newly created virtual device, if they exist. Returns empty Map if none exists
     *
     * @throws VSMException
     */
    public Map<String,String> createDynamicVirtualSCSIAdapter(short adapType, String slotNum,
            int remoteLparId, String remoteSlotNum, boolean logError)
            throws VSMException {
        final String METHODNAME = "createDynamicVirtualSCSIAdapter";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME , new Object[]{adapType, slotNum, remoteLparId, remoteSlotNum});

        Map<String, String> retSlotInfo = new HashMap<String, String>();
        // If this is a VIOS, then lock the whole VIOS
        boolean gotVIOSLock = false;
        // The returned flag only records whether the lock was obtained; the adapter is created
        // either way. The finally block releases only a lock that was actually taken. Partitions
        // that are not VIOS are never locked.
        if (isVios) {
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true,
                    VSMProperty.getLongCmdLockingWait());
        }
        try {
            // Build property set for call
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.SCSI);

            PropertySet<VirtualSCSIProperty> propSet = new PropertySet<VirtualSCSIProperty>();
            propSet.add(VirtualSCSIProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            // When slotNum is null, SLOT_NUMBER is left out so the call chooses the slot. The
            // number and the DRC name are then read back from the returned device.
            if(slotNum != null)
                propSet.add(VirtualSCSIProperty.SLOT_NUMBER.toString(), slotNum);
            propSet.add(VirtualSCSIProperty.SERVER_PARTITION_ID.toString(), remoteLparId);
            propSet.add(VirtualSCSIProperty.SERVER_SLOT_NUMBER.toString(), remoteSlotNum);
            vdev.setProperties(propSet);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            // Make the actual call to create the device
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            //If the slot number is already present, use createVirtualAdapter
            if(slotNum != null) {
            	getDynamicLparManager().createVirtualAdapter(lparElementID, vdevs, 10,
            			(short)0x0, false, VirtualDeviceType.SCSI);
            	// With a caller-supplied slot, the map holds only "slot_num" and never "drc_name".
            	// On the other path an empty or null device array leaves the map empty.
            	retSlotInfo.put("slot_num", slotNum);
            }
            //Otherwise use createVirtualAdapterAndUpdateVirtualDevices to get the slotnum from properties
            else {
            	PropertySet<CreateVirtualAdapterProperty> retProps =
            			getDynamicLparManager().createVirtualAdapterAndUpdateVirtualDevices(lparElementID, vdevs, 10,
                    (short)0x0, false, VirtualDeviceType.SCSI);

	            VirtualDevice[] retDevs = (VirtualDevice[])retProps.getValue(
	            					CreateVirtualAdapterProperty.VIRTUAL_DEVICES);
	            if(retDevs != null && retDevs.length > 0) {
		            PropertySet<VirtualSCSIProperty> props = retDevs[0].getProperties();
		            Object val = props.getValue(VirtualSCSIProperty.SLOT_NUMBER);
		            retSlotInfo.put("slot_num", val.toString());
		            val = props.getValue(VirtualSCSIProperty.DRC_NAME);
		            retSlotInfo.put("drc_name", val.toString());
	            }
            }
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            logger.log(e, this, 10, new Object[]{METHODNAME});
            // Both branches throw. logError only decides whether the class, method and cause are
            // handed to the message wrapper.
            if (logError) {
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                        e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
            }
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, null, null, null));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

            // If we have the lock release it.
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(lparMEP);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        
        return retSlotInfo;
    }
    
    /**
     * Creates a dynamic virtual FC adapter.
     * @param adapType Type of FC adapter (DPSMLpar.VADAPTER_TYPE_CLIENT or
     *          DPSMLpar.VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to associate the adapter with.
     * @param remoteLparId Partition ID of the partner LPAR associated with the adapter.
     * @param remoteSlotNum Slot number of the partner LPAR.
     * @param logError Indicates if an error message should be logged on a failure.
     */
    public void createDynamicVirtualFCAdapter(short adapType, String slotNum,
            int remoteLparId, String remoteSlotNum, boolean logError)
            throws VSMException {
        final String METHODNAME = "createDynamicVirtualFCAdapter";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME , new Object[]{adapType, slotNum, remoteLparId, remoteSlotNum});

        // If this is a VIOS, then lock the whole VIOS
        boolean gotVIOSLock = false;
        if (isVios) {
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true,
                    VSMProperty.getLongCmdLockingWait());
        }
        try {
            // Build property set for call
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.FIBRECHANNEL);

            PropertySet<VirtualFCProperty> propSet = new PropertySet<VirtualFCProperty>();
            propSet.add(VirtualFCProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            propSet.add(VirtualFCProperty.SLOT_NUMBER.toString(), slotNum);
            propSet.add(VirtualFCProperty.REMOTE_PARTITION_ID.toString(), remoteLparId);
            propSet.add(VirtualFCProperty.REMOTE_SLOT_NUMBER.toString(), remoteSlotNum);
            vdev.setProperties(propSet);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            // Make the actual call to create the device
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getDynamicLparManager().createVirtualAdapter(lparElementID, vdevs, 10,
                    (short)0x0, false, VirtualDeviceType.FIBRECHANNEL);
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            logger.log(e, this, 20, new Object[]{METHODNAME});
            // Both branches throw; logError only controls whether class, method and cause reach
            // the message wrapper.
            if (logError) {
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                        e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
            }
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, null, null, null));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

            // If we have the lock release it.
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(lparMEP);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Create a dynamic virtual ethernet adapter using given specs.
     * @param virtEthBean Adapter data.
     * @param logError Indicates if an error message should be logged on a failure.
     * @throws VSMException
     */
    public void createDynamicVirtualEthernetAdapter(PropertySet<VirtualEthernetProperty> virtEthBean, boolean logError)
            throws VSMException {
        final String METHODNAME = "createDynamicVirtualEthernetAdapter";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{virtEthBean});

        try {
            // Create the adapter properties
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.ETHERNET);
            vdev.setProperties(virtEthBean);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getDynamicLparManager().createVirtualAdapter(lparElementID, vdevs, 10,
                    (short)0x0, false, VirtualDeviceType.ETHERNET);
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            // Both branches throw; logError only controls whether class, method and cause reach
            // the message wrapper.
            if (logError) {
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                        e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
            }
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, null, null, null));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Sets(modifies) a virtual ethernet adapter using given specs.
     * @param virtEthBean Adapter data.
     * @param logError Indicates if an error message should be logged on a failure.
     * @throws VSMException
     */
    public void setVirtualEthernetAdapter(PropertySet<VirtualEthernetProperty> virtEthBean, boolean logError)
            throws VSMException {
        final String METHODNAME = "setVirtualEthernetAdapter";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, virtEthBean);

        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            // Call to API
            getDynamicLparManager().setVirtualEthernetAdapter(lparElementID, virtEthBean);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            // Both branches throw; logError only controls whether class, method and cause reach
            // the message wrapper.
            if (logError) {
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                        e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
            }
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, null, null, null));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Removes a dynamic virtual ethernet adapter.
     */
    public void removeDynamicVirtualEthernetAdapter(String slotNum)
            throws VSMException {
        final String METHODNAME = "removeDynamicVirtualEthernetAdapter";
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{slotNum});

        try {
            // Build property set for call
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.ETHERNET);
            PropertySet<VirtualEthernetProperty> propSet = new PropertySet<VirtualEthernetProperty>();
            // The slot string is converted to Integer here, whereas the SCSI and FC removals pass
            // it as text. A null or non-numeric slot ends in VSMException. Unlike those removals,
            // no whole-VIOS lock is taken on this path.
            propSet.add(VirtualEthernetProperty.SLOT_NUMBER.toString(), Integer.valueOf(slotNum));
            vdev.setProperties(propSet);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            // Make the actual call to remove the device
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getDynamicLparManager().removeVirtualSlots(lparElementID, vdevs, 10,
                    (short)0x0, false);
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Create a virtual SCSI adapter using given specs, does not write profile anywhere.
     * The profile specified gets updated.
     * A call to writeProfile(prof) is required later on to write the profile.
     * @param prof
     * @param adapType Adapter type (VADAPTER_TYPE_CLIENT or VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to create the adapter on.
     * @param remoteLparId Partition ID of the LPAR connected to the vAdapter.
     * @param remoteSlotNum Slot number of the LPAR connected to the vAdapter.
     * @throws VSMException
     */
    public void createProfileVirtualSCSIAdapterNoWrite(PropertySet<LPARProfileProperty> prof,
            short adapType, int slotNum, int remoteLparId, int remoteSlotNum)
            throws VSMException {
        final String METHODNAME = "createProfileVirtualSCSIAdapterNoWrite";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{adapType, slotNum, remoteLparId, remoteSlotNum});
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "parameter prof: " + prof);
        try {
            // Get the existing adapters
            PropertySet<VirtualSCSIProperty>[] profAdaps = (PropertySet<VirtualSCSIProperty>[])
                    prof.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);

            int ln = 0;
            if (profAdaps != null) {
                // Which increase it by one...
                ln = profAdaps.length;
                // Example: 3 existing adapters become a length-4 array, and the new one is stored
                // at index 3 (ln). The null branch builds a one-element array whose placeholder is
                // replaced at index 0. A raw PropertySet array is used because generic arrays
                // cannot be created.
                profAdaps = Arrays.copyOf(profAdaps, ln + 1);
            }
            else {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "profAdaps is null");
                
                // Create a new array and add a property set to it.
                PropertySet<VirtualSCSIProperty> t = new PropertySet<VirtualSCSIProperty>();
                List<PropertySet<VirtualSCSIProperty>> tmpList = new ArrayList<PropertySet<VirtualSCSIProperty>>();
                tmpList.add(t);
               
                profAdaps = tmpList.toArray(new PropertySet[1]);
            }

            // Put the new one on the end of the array
            PropertySet<VirtualSCSIProperty> propSet = new PropertySet<VirtualSCSIProperty>();
            propSet.add(VirtualSCSIProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            propSet.add(VirtualSCSIProperty.SLOT_NUMBER.toString(), slotNum);
            propSet.add(VirtualSCSIProperty.SERVER_PARTITION_ID.toString(), remoteLparId);
            propSet.add(VirtualSCSIProperty.SERVER_SLOT_NUMBER.toString(), remoteSlotNum);
            // Make "is_required" FALSE by default
            propSet.add(VirtualSCSIProperty.IS_REQUIRED.toString(), Boolean.FALSE);
            profAdaps[ln] = propSet;
            prof.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS, profAdaps);

            if (logger.isLoggable(Level.FINEST)) {
                for (PropertySet<VirtualSCSIProperty> prop : profAdaps) {
                    for (int j = 0 ; j < prop.getProperties().length ; j++) {
                        PropertyPair pair1 = (PropertyPair) prop.getProperties()[j];
                        logger.logp(Level.FINEST,
                                CLASSNAME, METHODNAME, pair1.getName() + " " + pair1.getValue());
                    }
                }
            }
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Create a virtual SCSI adapter using given specs.
     * @param prof
     * @param adapType Adapter type (VADAPTER_TYPE_CLIENT or VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to create the adapter on.
     * @param remoteLparId Partition ID of the LPAR connected to the vAdapter.
     * @param remoteSlotNum Slot number of the LPAR connected to the vAdapter.
     * @throws VSMException
     */
    public void createProfileVirtualSCSIAdapter(PropertySet<LPARProfileProperty> prof, short adapType, 
    		int slotNum, int remoteLparId, int remoteSlotNum)
            			throws VSMException {
        final String METHODNAME = "createProfileVirtualSCSIAdapter";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{adapType, slotNum, remoteLparId, remoteSlotNum});

        // The in-memory edit runs before and outside the try, so its own failures propagate
        // directly. When the write is attempted, prof already holds the new adapter.
        createProfileVirtualSCSIAdapterNoWrite(prof, adapType, slotNum, remoteLparId, remoteSlotNum);
        
        try {
            writeProfile(prof);
        }
        catch (VSMException profExp){
        	// The fallback runs only when the message contains "HSCL" and the profile also holds a
        	// repeated slot number. Any other failure is rethrown as is. On the fallback path the
        	// profile is recreated from the running configuration with force set, and the edits
        	// made to prof are not written.
        	String msg = profExp.getMessage();
        	//An HSCL error may be caused by a slot conflict within the profile
        	if(msg != null && msg.contains("HSCL")) {
        		if(vSlotConflictsInfProf(prof)) {
        			//Save the current configuration to the profile instead
        			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "There is a slot conflict within the " +
        					"profile. Use save current config to profile instead");
        			saveCurrentLparConfigToProf((String)prof.getValue(LPARProfileProperty.NAME), true);
        		}
        		else throw profExp;
        	}
        	else throw profExp;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Create a virtual Fibre Channel adapter using given specs.
     * @param prof
     * @param adapType Adapter type (VADAPTER_TYPE_CLIENT or VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to create the adapter on.
     * @param remoteLparId Partition ID of the LPAR connected to the vAdapter.
     * @param remoteSlotNum Slot number of the LPAR connected to the vAdapter.
     * @throws VSMException
     */
    public void createProfileVirtualFCAdapter(PropertySet<LPARProfileProperty> prof, short adapType, 
    		int slotNum, int remoteLparId, int remoteSlotNum)
            			throws VSMException {
        final String METHODNAME = "createProfileVirtualFCAdapter";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{adapType, slotNum, remoteLparId, remoteSlotNum});
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "parameter prof: " + prof); 
        try {
            // Get the existing adapters
            PropertySet<VirtualFCProperty>[] profAdaps = (PropertySet<VirtualFCProperty>[])
                    prof.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);

            int ln = 0;
            if (profAdaps != null) {
                // Which increase it by one...
                ln = profAdaps.length;
                // Same growth rule as the SCSI variant: the new adapter goes at index ln, which is
                // the old length, or at index 0 of a fresh one-element array.
                profAdaps = Arrays.copyOf(profAdaps, ln + 1);
            }
            else { 
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "profAdaps is null");
                // Create a new array and add a property set to it.
                PropertySet<VirtualFCProperty> t = new PropertySet<VirtualFCProperty>();
                List<PropertySet<VirtualFCProperty>> tmpList = new ArrayList<PropertySet<VirtualFCProperty>>();
                tmpList.add(t);
                
                profAdaps = tmpList.toArray(new PropertySet[1]);
            }

            // Put the new one on the end of the array
            PropertySet<VirtualFCProperty> propSet = new PropertySet<VirtualFCProperty>();

            propSet.add(VirtualFCProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            propSet.add(VirtualFCProperty.SLOT_NUMBER.toString(), slotNum);
            propSet.add(VirtualFCProperty.REMOTE_PARTITION_ID.toString(), remoteLparId);
            propSet.add(VirtualFCProperty.REMOTE_SLOT_NUMBER.toString(), remoteSlotNum);
            // Make "is_required" FALSE by default
            propSet.add(VirtualFCProperty.IS_REQUIRED.toString(), Boolean.FALSE);
            profAdaps[ln] = propSet;
            prof.add(LPARProfileProperty.VIRTUAL_FC_ADAPTERS, profAdaps);

            if (logger.isLoggable(Level.FINEST)) {
                for (PropertySet<VirtualFCProperty> prop : profAdaps) {
                    for (int j = 0 ; j < prop.getProperties().length ; j++) {
                        PropertyPair pair1 = (PropertyPair)prop.getProperties()[j];
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, pair1.getName() + " " +
                                pair1.getValue());
                    }
                }
            }

            // Unlike the SCSI variant, a failed write has no slot-conflict fallback. Any failure,
            // including the already wrapped VSMException from writeProfile, is wrapped again.
            writeProfile(prof);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

    }

    /**
     * Remove a dynamic virtual SCSI adapter from the specified slot number
     * @param adapType Type of SCSI adapter (DPSMLpar.VADAPTER_TYPE_CLIENT or
     *          DPSMLpar.VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to remove the adapter from.
     * @throws VSMException
     */
    public void removeDynamicVirtualSCSIAdapter(short adapType, String slotNum)
            throws VSMException {
        final String METHODNAME = "removeDynamicVirtualSCSIAdapter";
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{adapType, slotNum});

        // If this is a VIOS, then lock the whole VIOS
        boolean gotVIOSLock = false;
        if (isVios) {
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true,
                    VSMProperty.getLongCmdLockingWait());
        }
        try {
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.SCSI);

            PropertySet<VirtualSCSIProperty> propSet = new PropertySet<VirtualSCSIProperty>();
            propSet.add(VirtualSCSIProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            propSet.add(VirtualSCSIProperty.SLOT_NUMBER.toString(), slotNum);
            vdev.setProperties(propSet);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            // Make the actual call to remove the device
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getDynamicLparManager().removeVirtualSlots(lparElementID , vdevs,
                    10, (short)0x0, false);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            // Removal failures are always wrapped with class, method and cause; there is no
            // logError choice here.
            logger.log(e, this, 30, new Object[]{METHODNAME});
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

            // If we have the lock release it.
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(lparMEP);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Remove a virtual SCSI adapter from the specified slot number in a profile
     * and write the profile.
     * The input profile specified gets updated.
     * @param prof Profile from which to do the removal.
     * @param slotNum Slot number to free up.
     * @throws VSMException
     */
    public void removeProfileVirtualSCSIAdapter(PropertySet<LPARProfileProperty> prof, int slotNum)
            throws VSMException {
        final String METHODNAME = "removeProfileVirtualSCSIAdapter";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, slotNum);

        try {
            PropertySet<VirtualSCSIProperty>[] profAdaps = ((PropertySet<VirtualSCSIProperty>[])
                    prof.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS));
            List<PropertySet<VirtualSCSIProperty>> adapsList = new ArrayList<PropertySet<VirtualSCSIProperty>>();
            // Every adapter whose slot equals slotNum is dropped, so repeated entries for that
            // slot all go. If none match, the profile is written back unchanged. A missing adapter
            // array, or an adapter with no slot number, fails here and surfaces as VSMException.
            for(PropertySet<VirtualSCSIProperty> profAdap : profAdaps) {
                int profSlotNum = (Integer)profAdap.getValue(VirtualSCSIProperty.SLOT_NUMBER);
                if (slotNum != profSlotNum) {
                    adapsList.add(profAdap);
                }
            }
            // Copying a prefix of the old array only yields an array with the original runtime
            // type and the new length. Every element is then overwritten from the kept list.
            // Example: slots 2, 3, 4 with slotNum 3 give a two-element array holding slots 2 and
            // 4.
            PropertySet<VirtualSCSIProperty> newProfAdaps[] = Arrays.copyOfRange(profAdaps, 0, adapsList.size());
            for(int i=0;i<newProfAdaps.length;i++){
               newProfAdaps[i] = adapsList.get(i);
            }
            
            prof.add(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS, newProfAdaps);

            writeProfile(prof);
        }
        catch(Exception e){
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Remove a virtual FC adapter from the specified slot number in a profile
     * and write the profile.
     * The input profile specified gets updated.
     * @param prof Profile from which to do the removal.
     * @param slotNum Slot number to free up.
     * @throws VSMException
     */
    public void removeProfileVirtualFCAdapter(PropertySet<LPARProfileProperty> prof, int slotNum)
            throws VSMException {
        final String METHODNAME = "removeProfileVirtualSCSIAdapter";
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, slotNum);

        try {
            PropertySet<VirtualFCProperty>[] profAdaps = ((PropertySet<VirtualFCProperty>[])
                    prof.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS));
            List<PropertySet<VirtualFCProperty>> adapsList = new ArrayList<PropertySet<VirtualFCProperty>>();
            // Every adapter on slotNum is dropped; if none match, the profile is written back
            // unchanged. A missing array or a missing slot number surfaces as VSMException.
            for(PropertySet<VirtualFCProperty> profAdap : profAdaps) {
                int profSlotNum = (Integer)profAdap.getValue(VirtualFCProperty.SLOT_NUMBER);
                if (slotNum != profSlotNum) {
                    adapsList.add(profAdap);
                }
            }
            // As in the SCSI variant, the copied prefix only supplies an array of the right type
            // and length. All its elements are replaced from adapsList.
            PropertySet<VirtualFCProperty> newProfAdaps[] = Arrays.copyOfRange(profAdaps, 0, adapsList.size());
            for(int i=0;i<newProfAdaps.length;i++){
               newProfAdaps[i] = adapsList.get(i);
            }
            
            prof.add(LPARProfileProperty.VIRTUAL_FC_ADAPTERS, newProfAdaps);

            writeProfile(prof);
        }
        catch(Exception e){
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Remove a dynamic virtual FC adapter from the specified slot number
     * @param adapType Type of FC adapter (DPSMLpar.VADAPTER_TYPE_CLIENT or
     *          DPSMLpar.VADAPTER_TYPE_SERVER).
     * @param slotNum Slot number to remove the adapter from.
     * @throws VSMException
     */
    public void removeDynamicVirtualFCAdapter(short adapType, String slotNum)
            throws VSMException {
        final String METHODNAME = "removeDynamicVirtualFCAdapter";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{adapType, slotNum});

        // If this is a VIOS, then lock the whole VIOS
        boolean gotVIOSLock = false;
        if (isVios) {
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(lparMEP, true,
                    VSMProperty.getLongCmdLockingWait());
        }
        try {
            // Build property set for call
            VirtualDevice vdev = new VirtualDevice();
            vdev.setType(VirtualDeviceType.FIBRECHANNEL);

            PropertySet<VirtualFCProperty> propSet = new PropertySet<VirtualFCProperty>();
            propSet.add(VirtualFCProperty.DEVICE_ATTRIBUTES.toString(), adapType);
            propSet.add(VirtualFCProperty.SLOT_NUMBER.toString(), slotNum);
            vdev.setProperties(propSet);

            VirtualDevice[] vdevs = new VirtualDevice[] {vdev};

            // Make the actual call to remove the device
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            getDynamicLparManager().removeVirtualSlots(lparElementID , vdevs,
                    10, (short)0x0, false);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e) {
            logger.log(e, this, 40, new Object[]{METHODNAME});
            
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

            // If we have the lock release it.
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(lparMEP);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Create a virtual Ethernet adapter using given specs, does not write profile anywhere.
     * The profile specified gets updated.
     * A call to writeProfile(prof) is required later on to write the profile.
     * @param prof
     * @param slotNum Slot number to create the adapter on.
     * @param pvid
     * @param addlVlans Additional VLAN IDs to assign.
     * @throws VSMException
     */
    public static void createProfileVirtualEthernetAdapterNoWrite(PropertySet<LPARProfileProperty> prof,
            int slotNum, int pvid, String addlVlans, String vswitch)
            throws VSMException {
        final String METHODNAME = "createProfileVirtualEthernetAdapterNoWrite";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{slotNum, pvid, addlVlans});

        try {
            // Grab all the existing adapters
            PropertySet<VirtualEthernetProperty> profAdaps[] = (PropertySet<VirtualEthernetProperty>[])
                    prof.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS);
            // Growing by one makes the old length the index of the new last slot. Example: 2
            // existing adapters give a length-3 array, and the new one lands at index 2. A null
            // array is replaced by a one-element array whose placeholder is overwritten at index
            // 0.
            int ln = 0;
            if (profAdaps != null) {
                ln = profAdaps.length;
                profAdaps = Arrays.copyOf(profAdaps, ln + 1);
            }
            else {
                PropertySet<VirtualEthernetProperty> t = new PropertySet<VirtualEthernetProperty>();
                List<PropertySet<VirtualEthernetProperty>> tmpList = new ArrayList<PropertySet<VirtualEthernetProperty>>();
                tmpList.add(t);
                profAdaps = tmpList.toArray(new PropertySet[1]);
            }

            //Create a propertyset for the virtualEthernetProperty
            PropertySet<VirtualEthernetProperty> propSet = new PropertySet<VirtualEthernetProperty>();
            //Add the property values to the it
            propSet.add(VirtualEthernetProperty.PORT_VLAN_ID.toString(), pvid);
            propSet.add(VirtualEthernetProperty.SLOT_NUMBER.toString(), slotNum);
            // If there are additional VLANs to be added, build a list of them from the addlVlans string
            ArrayList<Integer> additionalVlans = new ArrayList<Integer>();
            // Example: pvid 1 with addlVlans "1,100,200" gives additional VLANs [100, 200] and
            // IEEE mode on, while "1" alone gives an empty list and IEEE mode off. Entries are
            // neither trimmed nor de-duplicated. "100,100" adds 100 twice, and "100, 200" fails to
            // parse, ending the call in VSMException.
            if (addlVlans != null && addlVlans.length() > 0) {
                // Split the vlans so we can make sure they don't match the pvid
                String vlans[] = addlVlans.split(",");
                for (String v : vlans) {
                    if (Integer.parseInt(v) != pvid)
                        additionalVlans.add(Integer.valueOf(v));
                }
            }
            // If there are additional vlans, put them in the property
            if (!additionalVlans.isEmpty()) {
                propSet.add(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET.toString(),Boolean.TRUE);
                propSet.add(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS.toString(),
                        additionalVlans.toArray(new Integer[additionalVlans.size()]));
            }
            else
                propSet.add(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET.toString(),Boolean.FALSE);
            propSet.add(VirtualEthernetProperty.IS_REQUIRED.toString(), Boolean.FALSE);

            // Add some dummy values for properties
            propSet.add(VirtualEthernetProperty.TRUNK.toString(), Boolean.FALSE);
            propSet.add(VirtualEthernetProperty.TRUNK_PRIORITY.toString(), Short.valueOf("0"));
            propSet.add(VirtualEthernetProperty.VSWITCH_NAME, vswitch);
            
            //Add the propertyset to the profile and update the profile
            profAdaps[ln] = propSet;
            prof.add(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS, profAdaps);

        }
        catch (Exception e) {
            // This method is static and has no LPAR instance, so no endpoint is passed to the
            // error wrapper.
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(null,
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Create a virtual Ethernet adapter using given specs, does not write profile anywhere.
     * The profile specified gets updated. Adds QoS and VSI related data as well
     * A call to writeProfile(prof) is required later on to write the profile.
     * @param prof
     * @param slotNum Slot number to create the adapter on.
     * @param pvid
     * @param addlVlans Additional VLAN IDs to assign.
     * @throws VSMException
     */
    public static void createProfileVirtualEthernetAdapterNoWrite(PropertySet<LPARProfileProperty> prof,
            int slotNum, int pvid, String addlVlans, Hashtable vethRecs, DPSMLpar lpar)
            throws VSMException {
        final String METHODNAME = "createProfileVirtualEthernetAdapterNoWrite";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{slotNum, pvid, addlVlans, vethRecs});

        try {

            // Whitespace-only names count as blank as well. The name is resolved before the base
            // overload runs, because that overload stores it as given.
            String vswitch = (String)vethRecs.get("VSwitchName");
            if (vswitch == null || (vswitch != null && vswitch.trim().length() <= 0))
                vswitch = "ETHERNET0"; //Null or empty, use default

            // Use the function to create the profile
            createProfileVirtualEthernetAdapterNoWrite(prof, slotNum, pvid, addlVlans, vswitch);

            // Get the updated list of adapters
        	PropertySet<VirtualEthernetProperty> profAdaps[] = (PropertySet<VirtualEthernetProperty>[])
        	prof.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS);
            //This will be the last element added
            PropertySet<VirtualEthernetProperty> propSet = profAdaps[profAdaps.length-1];
            
            // -1 means "no priority". It stays -1 when QoSPriority is absent or not an integer,
            // and an explicit "-1" is treated the same way. A value that parses as int but lies
            // outside the short range passes this step and then fails in Short.valueOf, ending the
            // call in VSMException.
            int priorityVal = -1;
            String qosPriority = (String)vethRecs.get("QoSPriority");
            if (qosPriority != null) {
              try {
                priorityVal = Integer.parseInt(qosPriority);
              }
              catch (NumberFormatException e) {
                if(logger.isLoggable(Level.SEVERE))
                  logger.severe("NumberFormatException : " + e);
              }
            }
            
            //Add custom mac address if specified
            propSet.add(VirtualEthernetProperty.MAC_ADDRESS.toString(),
                    vethRecs.get("QoSMacAddr") == null?"":(String)vethRecs.get("QoSMacAddr"));
            
            //If QoS priority was added, set other properties to indicate this
            if  (priorityVal != -1) {
              // The control flag is 1 only when a priority was given. Otherwise both fields are
              // still set, to 0, so every adapter built here carries them.
              propSet.add(VirtualEthernetProperty.QOS_PRIORITY.toString(), Short.valueOf(qosPriority));
              propSet.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL.toString(), Short.valueOf((short)1));
            }
            else {
              propSet.add(VirtualEthernetProperty.QOS_PRIORITY.toString(), Short.valueOf((short)0));
              propSet.add(VirtualEthernetProperty.QOS_PRIORITY_CONTROL.toString(), Short.valueOf((short)0));
            }
         
            //Add VSI data
            PropertySet<VirtualEthernetProperty>[] propSetVSI = (PropertySet<VirtualEthernetProperty>[])
            			prof.getValue(LPARProfileProperty.VIRTUAL_ETH_VSI_PROFILES);
            
            // Each call appends exactly one VSI entry, either at the end of the grown array or at
            // index 0 of a fresh one, and vsiIndex always points at it. That entry always gets the
            // slot number and the partition ID taken from the "VMID" property. Manager, type and
            // version are added only when they are given and non-blank.
            int ln = 0;
            int vsiIndex = 0;
            //Get the properties VSI array, increase length if existing array otherwise initialize 
            if(propSetVSI != null) {
            	ln = propSetVSI.length;
            	propSetVSI = Arrays.copyOf(propSetVSI, ln+1);
            	vsiIndex = propSetVSI.length - 1;
            	propSetVSI[vsiIndex] = new PropertySet<VirtualEthernetProperty>();
            }
            else {
            	PropertySet<VirtualEthernetProperty> t = new PropertySet<VirtualEthernetProperty>();
            	List<PropertySet<VirtualEthernetProperty>> tmpList = new ArrayList<PropertySet<VirtualEthernetProperty>>();
            	tmpList.add(t);
            	propSetVSI = tmpList.toArray(new PropertySet[1]);
            }
            
            String vsiInstanceId = (String)vethRecs.get("VSIInstanceID");
            String vsiManagerId = (String)vethRecs.get("VSIManagerID");
            // Manager ID and type version are parsed as Short, and type ID as Long. Non-numeric or
            // out-of-range text throws and ends the call in VSMException. Each value is written
            // both to the adapter and to its VSI entry.
            if (vsiManagerId != null && vsiManagerId.trim().length() > 0) {
            	propSet.add(VirtualEthernetProperty.VSI_MANAGER_ID.toString(), Short.valueOf(vsiManagerId));
            	propSetVSI[vsiIndex].add(VirtualEthernetProperty.VSI_MANAGER_ID.toString(), Short.valueOf(vsiManagerId));
            	
    		  if (logger.isLoggable(Level.FINEST))
    		  	  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
    		            "VSI Profile Properties for Slot Number: " + 
    		            Integer.valueOf(slotNum) + " and Partition ID: " +
    		            MEUtils.getMEPropertyString(lpar.lparMEP, "VMID") + 
    		            " VSI Manager ID: " + Long.valueOf(vsiManagerId));
            }
            
            String vsiTypeId = (String)vethRecs.get("VSIType");
            if (vsiTypeId != null && vsiTypeId.trim().length() > 0) {
            	propSet.add(VirtualEthernetProperty.VSI_TYPE_ID.toString(), Long.valueOf(vsiTypeId));
            	propSetVSI[vsiIndex].add(VirtualEthernetProperty.VSI_TYPE_ID.toString(), Long.valueOf(vsiTypeId));
            	
    		  if (logger.isLoggable(Level.FINEST))
    		  	  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
    		            "VSI Profile Properties for Slot Number: " + 
    		            Integer.valueOf(slotNum) + " and Partition ID: " +
    		            MEUtils.getMEPropertyString(lpar.lparMEP, "VMID") + 
    		            " VSI Type ID: " + Long.valueOf(vsiTypeId));
            }
            
            String vsiTypeVersion = (String)vethRecs.get("VSITypeIDVersion");
            if (vsiTypeVersion != null && vsiTypeVersion.trim().length() > 0) {
            	propSet.add(VirtualEthernetProperty.VSI_TYPE_VERSION.toString(), Short.valueOf(vsiTypeVersion));
            	propSetVSI[vsiIndex].add(VirtualEthernetProperty.VSI_TYPE_VERSION.toString(), Short.valueOf(vsiTypeVersion));
            	
    		  if (logger.isLoggable(Level.FINEST))
    		  	  logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
    		            "VSI Profile Properties for Slot Number: " + 
    		            Integer.valueOf(slotNum) + " and Partition ID: " +
    		            MEUtils.getMEPropertyString(lpar.lparMEP, "VMID") + 
    		            " VSI Type Version ID: " + Long.valueOf(vsiTypeVersion));
            }
            
    		//Set the slot num in the VSI Profile as well
            propSetVSI[vsiIndex].add(VirtualEthernetProperty.SLOT_NUMBER.toString(), Integer.valueOf(slotNum));
            //Set the partition id in the VSI profile
            propSetVSI[vsiIndex].add(VirtualEthernetProperty.PARTITION_ID, MEUtils.getMEPropertyString(lpar.lparMEP, "VMID"));
            //Update the profile
            prof.add(LPARProfileProperty.VIRTUAL_ETH_VSI_PROFILES, propSetVSI);
            
            //Set the name of the profile in the profile properties
            prof.add(LPARProfileProperty.NAME, (String)prof.getValue(LPARProfileProperty.NAME));
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(null,
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Is the LPAR currently migrating
     * @param lparProperties
     * @return Is the LPAR currently migrating
     */
    public static boolean isMigrating(PropertySet<LPARProperty> lparProperties) {
        final String METHODNAME = "isMigrating";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        boolean result = false;
        // PARTITION_STATE must be present, because a null state throws NullPointerException. Only
        // the two migrating states, running and not active, count as migrating.
        PartitionState currentState = (PartitionState) lparProperties.getValue(LPARProperty.PARTITION_STATE);
        result = (currentState.equals(PartitionState.STATE_MIGRATING_RUNNING)
                || currentState.equals(PartitionState.STATE_MIGRATING_NOT_ACTIVE));

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));

        return result;
    }
    
    
    
    /**
     * Checks the desired entitled memory of the profile. If it is zero and the
     * entitled mode is "0", the desired entitled memory is set to null.
     * 
     * @param profileProps
     * 
     */
    public void checkIOEntitledMemory(PropertySet<LPARProfileProperty> profileProps) {
        final String METHODNAME = "checkIOEntitledMemory";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "checkIOEntitledMemory", profileProps);

        // The caller's set is modified in place. A zero DESIRED_ENTITLED_MEM combined with
        // entitled mode "0" is replaced by null. A null value on either side leaves the set
        // untouched.
        Long profDesiredIOEntitledMemory = (Long) profileProps.getValue(LPARProfileProperty.DESIRED_ENTITLED_MEM);
        String entitledMode = null;

        // The entitled mode may be returned as a Short.
        if( profileProps.getValue(LPARProfileProperty.ENTITLED_MODE) instanceof Short )
        {
            Short temp = (Short) profileProps.getValue(LPARProfileProperty.ENTITLED_MODE);
            if( null != temp )
            {
                entitledMode = temp.toString();
            }
        }
        else
        {
            entitledMode = (String) profileProps.getValue(LPARProfileProperty.ENTITLED_MODE);
        }

        if ( null != profDesiredIOEntitledMemory && entitledMode != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DESIRED_ENTITLED_MEM is:  " + profDesiredIOEntitledMemory);
            }
            if ( 0 == profDesiredIOEntitledMemory && entitledMode.equals("0") )
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "DESIRED_ENTITLED_MEM being set from zero to null ");

                profileProps.add(LPARProfileProperty.DESIRED_ENTITLED_MEM, null);
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "checkIOEntitledMemory", profileProps);
    }

    /**
     * Saves the current LPAR configuration to a profile.
     * @param profName Profile name to save the config to.
     * @param forceUpdate Force the update to occur.
     * @throws VSMException
     */
    public void saveCurrentLparConfigToProf(String profName, boolean forceUpdate)
            throws VSMException {
        final String METHODNAME = "saveCurrentLparConfigToProf";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, profName);

        // Called with force set from createProfileVirtualSCSIAdapter when a profile write hits a
        // slot conflict.
        try {
         ((APIData)lparAPIData).getLparManager().createProfile(lparElementID, profName, forceUpdate);
        }
        catch (Exception e) {
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(getLparMEP(),
                    e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Determine if any slot numbers conflict within a profile
     * @param prof
     * @return true if a slot number is used by more than one virtual adapter
     */
    private static boolean vSlotConflictsInfProf(PropertySet<LPARProfileProperty> prof) {
    	final String METHODNAME = "vSlotConflictsInfProf";
    	
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
    
    	// One set is shared by all adapter kinds. A slot used by, for example, both a SCSI and an
    	// Ethernet adapter therefore counts as a conflict. Adapters with no slot number are
    	// ignored, and the method returns at the first repeat.
    	Set<Integer> vSlots = new HashSet<Integer>();
    	PropertySet<VirtualSCSIProperty>[] vSCSIProps = (PropertySet<VirtualSCSIProperty>[])
    									prof.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
    	if(vSCSIProps != null && vSCSIProps.length > 0) {
	    	for(PropertySet<VirtualSCSIProperty> prop : vSCSIProps) {
	    		Integer slotNum = (Integer)prop.getValue(VirtualSCSIProperty.SLOT_NUMBER);
	        	if(slotNum != null && !vSlots.add(slotNum)){
	        		if(logger.isLoggable(Level.FINER))
	        			logger.exiting(CLASSNAME, METHODNAME, slotNum);
	        		return true;
	        	}
	    	}
    	}
    	PropertySet<VirtualEthernetProperty>[] vEthProps = (PropertySet<VirtualEthernetProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS);
    	if(vEthProps != null && vEthProps.length > 0) {
    		for(PropertySet<VirtualEthernetProperty> prop : vEthProps) {
    			Integer slotNum = (Integer)prop.getValue(VirtualEthernetProperty.SLOT_NUMBER);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	PropertySet<VirtualFCProperty>[] vFCProps = (PropertySet<VirtualFCProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
    	if(vFCProps != null && vFCProps.length > 0) {
    		for(PropertySet<VirtualFCProperty> prop : vFCProps) {
    			Integer slotNum = (Integer)prop.getValue(VirtualFCProperty.SLOT_NUMBER);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	PropertySet<VirtualSerialProperty>[] vSerialProps = (PropertySet<VirtualSerialProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_SERIAL_ADAPTERS);
    	if(vSerialProps != null && vSerialProps.length > 0) {
    		for(PropertySet<VirtualSerialProperty> prop : vSerialProps) {
    			Integer slotNum = (Integer)prop.getValue(VirtualSerialProperty.SLOT_NUMBER);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	PropertySet<VirtualSMCProperty>[] vSMCProps = (PropertySet<VirtualSMCProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_SMC_ADAPTERS);
    	if(vSMCProps != null && vSMCProps.length > 0) {
    		for(PropertySet<VirtualSMCProperty> prop : vSMCProps) {
    			// SMC adapters carry their slot under LOCAL_SLOT_NUM rather than SLOT_NUMBER.
    			Integer slotNum = (Integer)prop.getValue(VirtualSMCProperty.LOCAL_SLOT_NUM);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	PropertySet<VirtualTCCProperty>[] vTCCProps = (PropertySet<VirtualTCCProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_TCC_ADAPTERS);
    	if(vTCCProps != null && vTCCProps.length > 0) {
    		for(PropertySet<VirtualTCCProperty> prop : vTCCProps) {
    			Integer slotNum = (Integer)prop.getValue(VirtualTCCProperty.SLOT_NUMBER);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	PropertySet<VirtualVASIProperty>[] vVasiProps = (PropertySet<VirtualVASIProperty>[])
				prof.getValue(LPARProfileProperty.VIRTUAL_VASI_ADAPTERS);
    	if(vVasiProps != null && vVasiProps.length > 0) {
    		for(PropertySet<VirtualVASIProperty> prop : vVasiProps) {
    			Integer slotNum = (Integer)prop.getValue(VirtualVASIProperty.SLOT_NUMBER);
    			if(slotNum != null && !vSlots.add(slotNum)){
            		if(logger.isLoggable(Level.FINER))
            			logger.exiting(CLASSNAME, METHODNAME, slotNum);
    				return true;
    			}
    		}
    	}
    	if(logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, false);
    	return false;
    }
    
    /**
     * Retrieves physical volumes from a list of resource collections with vios LPAR corelated configuration data.
     * wrapper interface for static method in RemoteRestartDPSMCommonUtilities
     * 
     * @param rlPV
     * @return ResourceInstance[] physical volumes in rlPV
     * @throws VSMException
     */
    public ResourceInstance[] getPhysicalVolumesFromAPILookup(ResourceList rlPV)
    throws VSMException {
       // Delegates using this LPAR's endpoint.
       return RemoteRestartDPSMCommonUtilities.getPhysicalVolumesFromDPSMAPILookup(
             lparMEP, rlPV);
    }
    
    /**
     * Updates the MAC addresses for VirtualEthernetAdapters for an LPAR in RC
     * 
     * @param rc
     */
    public void updateLparNetworkMACAddresses(ResourceCollection rc) throws VSMException {
       final String METHODNAME = "updateLparNetworkMACAddresses";
       if (logger.isLoggable(Level.FINER))
          logger.entering(CLASSNAME, METHODNAME);
       
       // get the lpar veth array to get the MAC addresses of all the lpar slots
       PropertySet<VirtualEthernetProperty>[] lparVethProps = lparAPIData.getVirtualEthernetProperties();
       // Nothing is done when the LPAR has no virtual Ethernet adapters.
       if (lparVethProps != null && lparVethProps.length > 0)
       {
          // create a map of slot num to MAC address
          HashMap<String, String> slotMACAddrsMap = new HashMap<String, String>();
          
          for (PropertySet<VirtualEthernetProperty> vea: lparVethProps)
          {
             // Keys are the slot number as a decimal string, so they can be matched against the
             // slot taken from the endpoint name. If two adapters share a slot, the later MAC
             // wins.
             slotMACAddrsMap.put(((Integer)vea.getValue(VirtualEthernetProperty.SLOT_NUMBER)).toString(),
                   (String)vea.getValue(VirtualEthernetProperty.MAC_ADDRESS));
          }
          ResourceCachingService rcs = Services.getRCS();
          
          // get the lan endpoints associated with the lpar
          List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(
                null, lparMEP.getGUID(), lparMEP.getResourceType()), "LANEndpoint", "hosts");
          
          if (lanEndpointRefs != null)
          {
             for (ResourceReference lanEPRef: lanEndpointRefs)
             {
                String lanResName = lanEPRef.getResourceName();
                // only names starting with "IBM:" are handled
                if (!lanResName.startsWith("IBM:")) continue;
                
                String slotNum = NVMUtils.getSlotNumberFromAdapterName(lanResName);
               
                // get the endpoint from the RCS
                ResourceInstance lanEP = ResourceUtils.getResource(rcs, lanEPRef);
                // Only endpoints with a blank MAC are filled, so an existing MAC is never
                // replaced. Endpoints whose slot has no matching adapter are left alone.
                String macAddr = RscUtils.getPropertyString(lanEP, "MACAddress");
                if (logger.isLoggable(Level.FINEST))
                   logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "updating MAC address for " + lanResName + " with " + macAddr);
                // update MAC address if current one is empty
                if ((macAddr == null || macAddr.trim().length() <= 0) && slotMACAddrsMap.containsKey(slotNum))
                {
                   // A failure on one endpoint is logged, and the loop carries on with the rest.
                   try
                   {
                      lanEP.setProperty(new Property("MACAddress", slotMACAddrsMap.get(slotNum), 1));
                      // set the updated lan ep in the RC
                      rc.addResourceInstance("LANEndpoint", lanEP);
                   }
                   catch (ResourceCollectionException e)
                   {
                      if (logger.isLoggable(Level.SEVERE))
                         logger.severe("Failed to update MACAddr for slot " + lanResName + " " + e);
                   }
                }
             }
          }
       }
       if (logger.isLoggable(Level.FINER))
          logger.exiting(CLASSNAME, METHODNAME);
    }
}
