/*
 * Declares the operations callers use to query and change devices, disk and Fibre Channel
 * mappings, volumes, virtual optical media and a media repository on one endpoint. Read operations
 * return MapBean lists, a MapBeanList, Device or PhysicalVolume arrays, or raw Lists whose element
 * type the signature leaves open. Write operations return void, or a String for the two make
 * methods that create a named device. getViosMEP, getUserName, getUserLocale,
 * getFreePhysicalVolumes and getDiskMappings declare no checked exception, and every other method
 * can throw VSMException, which callers must handle on each call.
 */
package com.ibm.vmcontrol.rf.power.endpoint.command.interfaces;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public interface IViosCommand {

	/**
	 * The endpoint, user name and locale accessors take no arguments and throw nothing, so they
	 * can be called before any VSMException handling is in place.
	 */
	public IManageableEndpoint getViosMEP();

	public String getUserName();

	public Locale getUserLocale();

	public ArrayList<PhysicalVolume> getFreePhysicalVolumes();

	public ArrayList<MapBean> getVirtualFCProperties(boolean isViosUserMode) throws VSMException; 

	public ArrayList<MapBean> getVirtualSCSIProperties(boolean isViosUserMode)
			throws VSMException;

	/**
	 * The two getMapBeanList overloads differ in how the result is selected: this one by the mode
	 * flag, the next by an array of device names with no mode flag.
	 */
	public MapBeanList getMapBeanList(boolean isViosUserMode)
			throws VSMException;

	public MapBeanList getMapBeanList(String deviceNames[]) throws VSMException;

	public ArrayList<MapBean> getDiskMappings();

	public ArrayList<MapBean> getVhostChildren(String vhost, boolean isViosText, String childName) 
	throws VSMException; 

	public List<MapBean> getVhostDevicesByType(String vhost_name, String type) 
	throws VSMException; 

	public List<MapBean> getVhostDeviceLunIds(String vhost_name)
	throws VSMException; 

	/**
	 * This returns a single String for one named volume under a vhost, where the neighbouring
	 * vhost queries return lists of MapBean.
	 */
	public String getLunIdForStorageVolume(String vhost_name, String name)
	throws VSMException; 
	
	public List<MapBean>getVhostDeviceClientByType(String vhost_name, String type_name)  
	throws VSMException;

	public List<MapBean> getVhostDeviceVTDByType(String vhost_name, String type_name)
	throws VSMException; 
	
	public void configureDevices(String parent_name) 
	throws VSMException;	

	public void removeDevice(String device_name)
	throws VSMException; 
	
	public void removeDeviceExtended(String device_name, boolean isVirtual, boolean isBatch) 
	throws VSMException;

	public void changeDeviceAttribute(String deviceName, String modifyString) 
	throws VSMException; 

	public Hashtable<String, String> getDeviceAttributes(String deviceName) 
	throws VSMException;

	/**
	 * makeVirtDev returns a String, which gives the caller a name to pass later to removeVirtDev.
	 */
	public String makeVirtDev(String pvName, String vHostName)
	throws VSMException;

	public void removeVirtDev(String virtDevName) 
	throws VSMException;

	public void makeLogicalVolume(String poolName, long diskSize, String virtDevName) 
	throws VSMException;

	public void removeDevicePath(String removePathDevName, String removePathParentName) 
	throws VSMException; 
	
	public void removeLogicalVolume(String deviceName)	
	throws VSMException;
	
	/**
	 * Methods returning a raw List fix no element type, so callers must cast each element to
	 * whatever the implementation stores.
	 */
	public List getVirtualDisks() 
	throws VSMException;

	public List getVolumeGroups()
	throws VSMException;
	
	public List getStoragePoolPhysicalBacks() 
	throws VSMException;

	public List getFcMappingData()  
	throws VSMException;

	public List getFcAdapterData()  
	throws VSMException;

	public List getDeviceProperties() 
	throws VSMException; 

	public List getPhysicalEthernetDevices()
	throws VSMException; 

	/**
	 * getDevicesByTypeAndState filters by type and state strings and takes three independent fill
	 * flags, while getDevice takes only fillDrc.
	 */
	public Device[] getDevicesByTypeAndState(String filetype, String state, boolean fillDrc, boolean fillVPD, boolean fillParentName) 
	throws VSMException;

	public Device[] getPhysicalVolumeDevices()
	throws VSMException;

	public List<Hashtable<String, String>> getPhysicalVolumePaths() 
	throws VSMException; 

	public Device getDevice(String deviceName, boolean fillDrc) 
	throws VSMException; 

	public String getDeviceVPD(String deviceName) 
	throws VSMException;
	
	public long getPhysicalVolumeSizeMB(String deviceName)
	throws VSMException; 
	
	// return the parent of the named device
	public Device getDeviceParent(String deviceName)
	throws VSMException; 
	
	public PhysicalVolume[] getViosMgrPVInfo()
	throws VSMException; 

	/**
	 * This overload adds the mode flag and a volume group name to the no-argument
	 * getViosMgrPVInfo.
	 */
	public PhysicalVolume[] getViosMgrPVInfo(boolean isViosUserMode, String VGname)
	throws VSMException;
	
	// get PV and related info, given list of device names
	public PhysicalVolume[] getViosMgrQueryCommonBlockStorage(List<String> list)
	throws VSMException; 	

	/**
	 * The caller passes in a list of LuaRecovery records of the same type as the result, together
	 * with the vhost name and mode flag.
	 */
	public List<EndpointDataUtils.LuaRecovery> getViosMgrLuaRecovery(String vhost_name, boolean isViosUserMode, List<EndpointDataUtils.LuaRecovery> lua_Recovery) 
	throws VSMException; 
	
	/**
	 * The capabilities come back as a short, not as an object or a list.
	 */
	public short getViosMgrExchCapabilities()
	throws VSMException; 	
	
	/**
	 * Like makeVirtDev, this returns a String name, and that name is the kind of value
	 * loadVirtualOpticalDrive and unloadVirtualOpticalDrive take as opt_name.
	 */
	public String makeVirtualOpticalDrive(String opt_name, String vhost_name)
	throws VSMException; 

	public void loadVirtualOpticalDrive(String opt_name, String vopt_name) 
	throws VSMException;	

	/**
	 * Unlike loadVirtualOpticalDrive, unloading takes the mode flag and no disk name.
	 */
	public void unloadVirtualOpticalDrive(String opt_name, boolean isViosUserMode)
	throws VSMException; 

	public VirtualOpticalDrive[] listVirtualOpticalDrives() 
	throws VSMException; 	

	public void makeVirtualOpticalDisk(String vopt_name, String disc_path)
	throws VSMException;	

	public VirtualOpticalDisk[] getVirtualOpticalDisks()
	throws VSMException; 

	public void removeVirtualOpticalDisk(String vopt_name)
	throws VSMException;

	public VirtualMediaRepository getVirtualMediaRepository()
	throws VSMException;
	
	// Create the virtual media repository pool
	public void makeVirtualMediaRepository(String repoPoolName, long sizeMB)
	throws VSMException;
	
	// remove the virtual media repository
	public void removeVirtualMediaRepository () 
	throws VSMException;

	// resize the virtual media repository
	public void resizeVirtualMediaRepository(long sizeMB)
	throws VSMException;
			
	public List getPhysicalOpticalDevices()
	throws VSMException; 	
	
	public List getFCPortNPIVData()
	throws VSMException;
	
	public String getViosVersion()
	throws VSMException;
	
	public boolean isPowerPathInstalled() 
	throws VSMException;

	/**
	 * checkDev looks up one device name and returns a single PhysicalVolume rather than an array.
	 */
	public PhysicalVolume checkDev (String devName)
	throws VSMException;
}
