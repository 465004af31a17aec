/*
 * Implements the VIOS command interface with answers fixed in advance: aside from the two user
 * getters, every query returns null, zero or false for any argument, and every action returns
 * without running a command or changing state. The constructors only record the endpoint and, in
 * the longer form, the requesting user and locale, which the getters hand back. No state is shared
 * between calls and no call order is required, because no method reads what another wrote. Callers
 * working through the interface must therefore treat null as a possible result everywhere.
 */
package com.ibm.vmcontrol.rf.power.endpoint.command;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointData;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.VirtualMediaRepository;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDisk;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDrive;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class ViosCasSshCommandImplementation implements IViosCommand {

    /**
     * Static, so it can be read without an instance; it returns the same legal notice text on
     * every call.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft Inc. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";
    }
    
    /**
     * Set once by either constructor; the class has no setter, so it keeps that reference for the
     * object's life.
     */
    private IManageableEndpoint viosMEP = null;
    /**
     * This and userLocale stay null when the one-argument constructor is used.
     */
    private String userName = null;
    private Locale userLocale = null;
    
    
    /**
     * Leaves userName and userLocale null, so getUserName and getUserLocale return null for
     * objects built this way.
     */
    public ViosCasSshCommandImplementation(IManageableEndpoint viosMEP){
        this.viosMEP = viosMEP;
    }
    
    /**
     * Stores the endpoint, user name and locale exactly as passed, nulls included; nothing here
     * checks them.
     */
    public ViosCasSshCommandImplementation(IManageableEndpoint viosMEP, String userName, Locale userLocale, EndpointData data) {
        this.viosMEP = viosMEP;
        this.userName = userName;
        this.userLocale = userLocale;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getUserName()
     */
    public String getUserName() {
        // Gives back the constructor's value unchanged, or null after the one-argument
        // constructor.
        return userName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getUserLocale()
     */
    public Locale getUserLocale() {
        // Like getUserName, null unless the four-argument constructor supplied a locale.
        return userLocale;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getDevice(java.lang.String, boolean)
     */
    public Device getDevice(String name, boolean nameIsPloc)
            throws VSMException {
        // Returns null whatever name is given and whether nameIsPloc is true or false, so a caller
        // must null-check before using the Device.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getPhysicalVolumeDevices()
     */
    public Device[] getPhysicalVolumeDevices() throws VSMException {
        // The result is null rather than an empty array, so looping over it without a check throws
        // NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getPhysicalVolumePaths()
     */
    public List<Hashtable<String, String>> getPhysicalVolumePaths()
            throws VSMException {
        // Returns null rather than an empty list, so callers cannot iterate the result directly.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getPhysicalVolumeSizeMB(java.lang.String)
     */
    public long getPhysicalVolumeSizeMB(String pvName)
            throws VSMException {
        // Reports 0 MB for every pvName, including names that match no volume.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getDeviceParent(java.lang.String)
     */
    public Device getDeviceParent(String device) throws VSMException {
        // Returns null for any device name.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getDevicesByTypeAndState(java.lang.String, java.lang.String, boolean, boolean, boolean)
     */
    public Device[] getDevicesByTypeAndState(String type, String state,
            boolean getVirtual, boolean getDescription, boolean getPhysloc)
            throws VSMException {
        // None of the type, state or flag arguments affect the result, which is always null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getMapBeanList(java.lang.String[])
     */
    public MapBeanList getMapBeanList(String[] slotFilter)
            throws VSMException {
        // The slot filter is not read; the result is null whether the array is null, empty or
        // populated.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#resizeVirtualMediaRepository(long)
     */
    public void resizeVirtualMediaRepository(long newSizeMB) throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getFreePhysicalVolumes()
     */
    public ArrayList<PhysicalVolume> getFreePhysicalVolumes() {
        // Returns null rather than an empty list of free volumes.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getDiskMappings()
     */
    public ArrayList<MapBean> getDiskMappings() {
        // Returns null, so a caller expecting zero mappings must test for null, not size zero.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getMapBeanList(boolean)
     */
    public MapBeanList getMapBeanList(boolean vhostOnly) throws VSMException {
        // Returns null for both values of vhostOnly.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVhostChildren(java.lang.String, boolean, java.lang.String)
     */
    public ArrayList<MapBean> getVhostChildren(String vhostName,
            boolean vhostOnly, String vhostDrcName) throws VSMException {
        // All three arguments are ignored and the result is null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVhostDevicesByType(java.lang.String, java.lang.String)
     */
    public List<MapBean> getVhostDevicesByType(String vhostName, String deviceType)
            throws VSMException {
        // Returns null for any vhost and device type.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVhostDeviceLunIds(java.lang.String)
     */
    public List<MapBean> getVhostDeviceLunIds(String vhostName)
            throws VSMException {
        // Returns null, not an empty list of LUN ids.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVhostDeviceClientByType(java.lang.String, java.lang.String)
     */
    public List<MapBean> getVhostDeviceClientByType(String vhostName,
            String deviceType) throws VSMException {
        // Returns null for any vhost and device type.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVhostDeviceVTDByType(java.lang.String, java.lang.String)
     */
    public List<MapBean> getVhostDeviceVTDByType(String vhostName,
            String deviceType) throws VSMException {
        // Returns null for any vhost and device type.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getLunIdForStorageVolume(java.lang.String, java.lang.String)
     */
    public String getLunIdForStorageVolume(String vhostName, String deviceName)
            throws VSMException {
        // Returns null, so no LUN id is ever found for any vhost and device pair.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVirtualDisks()
     */
    public List<?> getVirtualDisks() throws VSMException {
        // Returns null rather than an empty list of disks.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getFcMappingData()
     */
    public List<?> getFcMappingData() throws VSMException {
        // Returns null rather than an empty list of mapping records.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getFcAdapterData()
     */
    public List<?> getFcAdapterData() throws VSMException {
        // Returns null rather than an empty list of adapter records.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#makeVirtualOpticalDrive(java.lang.String, java.lang.String)
     */
    public String makeVirtualOpticalDrive(String opticalDriveVTD, String vhost)
            throws VSMException {
        // Creates no drive and returns null instead of a device name, so a caller using the result
        // as a name gets null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#loadVirtualOpticalDrive(java.lang.String, java.lang.String)
     */
    public void loadVirtualOpticalDrive(String opticalDriveVTD, String opticalDiskName)
            throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#unloadVirtualOpticalDrive(java.lang.String, boolean)
     */
    public void unloadVirtualOpticalDrive(String opticalDriveVTD, boolean force)
            throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#listVirtualOpticalDrives()
     */
    public VirtualOpticalDrive[] listVirtualOpticalDrives()
            throws VSMException {
        // Returns null rather than an empty array of drives.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#makeVirtualOpticalDisk(java.lang.String, java.lang.String)
     */
    public void makeVirtualOpticalDisk(String diskName, String isoFilePath)
            throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVirtualOpticalDisks()
     */
    public VirtualOpticalDisk[] getVirtualOpticalDisks() throws VSMException {
        // Returns null rather than an empty array of disks.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#removeVirtualOpticalDisk(java.lang.String)
     */
    public void removeVirtualOpticalDisk(String diskName) throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#makeLogicalVolume(java.lang.String, long, java.lang.String)
     */
    public void makeLogicalVolume(String name, long sizeMB, String storagePoolName)
            throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getVirtualMediaRepository()
     */
    public VirtualMediaRepository getVirtualMediaRepository()
            throws VSMException {
        // Returns null, which a caller cannot tell apart from a VIOS that has no repository.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#makeVirtualMediaRepository(java.lang.String, long)
     */
    public void makeVirtualMediaRepository(String backingStoragePool, long size)
            throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#removeVirtualMediaRepository()
     */
    public void removeVirtualMediaRepository() throws VSMException {
        
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getViosMgrPVInfo()
     */
    public PhysicalVolume[] getViosMgrPVInfo() throws VSMException {
        // Returns null rather than an empty array of volumes.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getViosMgrPVInfo(boolean, java.lang.String)
     */
    public PhysicalVolume[] getViosMgrPVInfo(boolean looseCheck, String name)
            throws VSMException {
        // Neither looseCheck nor name changes the null result.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getViosMgrQueryCommonBlockStorage(java.util.List)
     */
    public PhysicalVolume[] getViosMgrQueryCommonBlockStorage(
            List<String> unique_ids) throws VSMException {
        // Returns null for any list of unique ids, including an empty or null list.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand#getViosMEP()
     */
    public IManageableEndpoint getViosMEP() {
        return null;
    }

    /**
     * Returns at once; no configuration command runs for parentDeviceName.
     */
    public void configureDevices(String parentDeviceName) throws VSMException {
        
    }

    /**
     * Returns without removing anything and without throwing, so callers see success.
     */
    public void removeDevice(String device) throws VSMException {
        
    }

    /**
     * The recursive and ucfg flags have no effect; the call returns with nothing removed.
     */
    public void removeDeviceExtended(String device, boolean recursive,
            boolean ucfg) throws VSMException {
        
    }

    /**
     * Returns with no path removed for any device and connection pair.
     */
    public void removeDevicePath(String device, String connection) throws VSMException {
        
    }

    /**
     * Returns without throwing, so the caller treats the volume as removed although nothing ran.
     */
    public void removeLogicalVolume(String lvToRemove) throws VSMException {
        
    }

    /**
     * The attribute string is not applied; the call returns with no change.
     */
    public void changeDeviceAttribute(String device, String attr) throws VSMException {
        
    }

    /**
     * Returns null rather than an empty table, so lookups on the result throw
     * NullPointerException.
     */
    public Hashtable<String,String> getDeviceAttributes(String device) throws VSMException {
        return null;
    }

    /**
     * Returns null instead of the name of a new virtual device.
     */
    public String makeVirtDev(String vadapter, String backingDevice) throws VSMException {
        return null;
    }

    /**
     * Returns with the given device left in place.
     */
    public void removeVirtDev(String vtd) throws VSMException {
        
    }

    /**
     * Returns null rather than an empty list of properties.
     */
    public List<?> getDeviceProperties() throws VSMException {
        return null;
    }

    /**
     * Returns null for every device name.
     */
    public String getDeviceVPD(String device) throws VSMException {
        return null;
    }
    
    /**
     * Returns null rather than an empty list of groups.
     */
    public List<?> getVolumeGroups() throws VSMException {
        return null;
    }

    /**
     * Returns null for both values of allowUnconfiguredVhost.
     */
    public ArrayList<MapBean> getVirtualSCSIProperties(boolean allowUnconfiguredVhost) throws VSMException {
        return null;
    }

    /**
     * Returns null rather than an empty list.
     */
    public List<?> getStoragePoolPhysicalBacks() throws VSMException {
        return null;
    }

    /**
     * Returns null rather than an empty list of Ethernet devices.
     */
    public List<?> getPhysicalEthernetDevices() throws VSMException {
        return null;
    }

    /**
     * Returns null rather than an empty list of optical devices.
     */
    public List<?> getPhysicalOpticalDevices() throws VSMException {
        return null;
    }

    /**
     * The version, the reliability flag and the input records are not read; null comes back even
     * when inputs is non-empty.
     */
    public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(String version, boolean isReliableITL, List<EndpointDataUtils.LuaRecovery> inputs) throws VSMException
    {

      return null;

    }

    /**
     * Returns 0 on every call.
     */
    public short getViosMgrExchCapabilities() throws VSMException {
        return 0;
    }

    /**
     * Returns null rather than an empty list of port records.
     */
    public List<?> getFCPortNPIVData() throws VSMException {
        return null;
    }

    /**
     * Returns null for both values of allowUnconfiguredVFChost.
     */
    public ArrayList<MapBean> getVirtualFCProperties(boolean allowUnconfiguredVFChost)
            throws VSMException {
        return null;
    }

    /**
     * Returns null, so callers comparing or parsing the version must handle null first.
     */
    public String getViosVersion() throws VSMException {
        return null;
    }

    /**
     * Returns false on every call, so code that branches on this takes its not-installed path.
     */
    public boolean isPowerPathInstalled() throws VSMException {
        return false;
    }
    /**
     * Returns null for any devName, which callers see the same way as a device that was not found.
     */
    public PhysicalVolume checkDev(String devName) throws VSMException {
        return null;
    }
}
