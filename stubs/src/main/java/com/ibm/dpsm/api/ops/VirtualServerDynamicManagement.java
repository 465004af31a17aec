/* Stand-in for the DPSM API manager interface VirtualServerDynamicManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface VirtualServerDynamicManagement {
	void addCPU(ElementID lpar, int procs, long procUnits, int interactive, Integer uncappedWeight, short wait, short flags, boolean force, short sharingMode) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void addMem(ElementID lpar, int memory, int newMemory, int wait, short flags, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void createVirtualAdapter(ElementID lpar, VirtualDevice[] devices, int wait, short flags, boolean force, VirtualDeviceType type) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<CreateVirtualAdapterProperty> createVirtualAdapterAndUpdateVirtualDevices(ElementID lpar, VirtualDevice[] devices, int wait, short flags, boolean force, VirtualDeviceType type) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<ProcessorDataProperty> getProcessorDataProperties(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	boolean isRMCConnectionExist(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removeCPU(ElementID lpar, int procs, long procUnits, int interactive, Integer uncappedWeight, short wait, short flags, boolean force, short sharingMode) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removeMem(ElementID lpar, int memory, int newMemory, int wait, short flags, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removeVirtualSlots(ElementID lpar, VirtualDevice[] devices, int wait, short flags, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void setCPU(ElementID lpar, short mode, Integer uncappedWeight, int interactive, short wait, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void setVirtualEthernetAdapter(ElementID lpar, PropertySet<VirtualEthernetProperty> adapter) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
