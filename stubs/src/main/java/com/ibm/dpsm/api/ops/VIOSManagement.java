/* Stand-in for the DPSM API manager interface VIOSManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface VIOSManagement {
	void addMediaToVirtRepo(ElementID cec, String viosId, String name, String file, String type) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void configureDevice(ElementID cec, String viosId, String device) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void createVirtMediaRepo(ElementID cec, String viosId, String pool, String sizeMB) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void deleteVirtMediaRepo(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	String executeIOServerCommand(ElementID cec, String viosId, String command) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getDeviceProperties(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getDiskMappings(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getFcAdapterData(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getFcMappingData(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getFreePhysicalVolumes(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getPhysicalEthernetDevices(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getPhysicalOpticalDevices(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getPhysicalVolumes(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getSVSAChildren(ElementID cec, String viosId, String svsa) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getSVSAVTDs(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getStoragePools(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getStoragePoolPhysicalBacks(ElementID cec, String viosId, String pool) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty> getVSCSIDeviceMapping(ElementID cec, String viosId, String ploc) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getVSCSIMappings(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSlscmdFields.FIELD_LSREP> getVirtMediaRepoBackingInfo(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getVirtMediaRepoContents(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] getVirtualDisks(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VIOSProperty>[] listVirtOpticalDevs(ElementID cec, String viosId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void loadVirtMedia(ElementID cec, String viosId, String media, String vtd) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	String makeVirtDev(ElementID cec, String viosId, String vhost) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	String makeVirtDev(ElementID cec, String viosId, String vtd, String vhost) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void makeVirtualDisk(ElementID cec, String viosId, String name, String sizeMB, String pool, String a, String b) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void reassignFcPort(ElementID cec, String viosId, String drcName, String fcPort) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removeDevice(ElementID cec, String viosId, String device) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removeMediaFromVirtRepo(ElementID cec, String viosId, String name) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void resizeVirtMediaRepo(ElementID cec, String viosId, String sizeMB) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void unloadVirtMedia(ElementID cec, String viosId, String vtd, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
