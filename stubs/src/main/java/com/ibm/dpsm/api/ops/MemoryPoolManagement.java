/* Stand-in for the DPSM API manager interface MemoryPoolManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface MemoryPoolManagement {
	void addPagingDevices(ElementID cec, String poolId, PropertySet<MemoryDeviceProperty>[] devices) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<MemoryPoolProperty>[] getMemPoolProperties(ElementID cec) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties(String[] keys, String[] poolIds, ElementID cec) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void removePagingDevices(ElementID cec, String poolId, PropertySet<MemoryDeviceProperty>[] devices) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
