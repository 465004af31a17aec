/* Stand-in for the DPSM API manager interface VirtualServerManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface VirtualServerManagement {
	void changeDefaultProfileUsingProfID(ElementID lpar, String profile) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void createProfile(ElementID lpar, String profile, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void emergencyPowerOff(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARProfileProperty>[] getLPARProfileProperties(ElementID lpar, String[] lparIds, String[] profiles) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	String[] getProfileNames(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARProfileProperty>[] getProfileProperties(ElementID lpar, String[] keys, String[] profiles) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualFCProperty>[] getVirtualFCProperties(ElementID lpar, String[] slots) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(ElementID lpar, String adapter) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID lpar, String[] slots) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(ElementID lpar, String[] slots, VirtualSCSIProperty[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(ElementID lpar, String[] slots) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(ElementID lpar, String[] slots) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void osShutdown(ElementID lpar, boolean immediate, boolean restart) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void powerOff(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void powerOn(ElementID lpar, String profile, VirtualServerBootMode bootMode, IPLSource iplSource, VirtualServerKeyLockType keyLock, byte flags) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void powerOn(ElementID lpar, String profile, VirtualServerBootMode bootMode, IPLSource iplSource, VirtualServerKeyLockType keyLock, byte flags, VirtualServerPowerOnOption[] options) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void reIPL(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void setLPARProfileProperties(ElementID lpar, PropertySet<LPARProfileProperty> profile) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
