/* Stand-in for the DPSM API manager interface CECManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface CECManagement {
	PropertySet<LPARMigrationProperty> cleanRemoteRestartedLparAtSource(ElementID cec, String targetCec, String lparName, PropertySet<LPARMigrationProperty> props) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void createPartition(ElementID cec, PropertySet<LPARProperty> lpar, PropertySet<LPARProfileProperty> profile) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> doRefreshDev(ElementID cec, String cecName, String lparName, PropertySet<LPARMigrationProperty> props) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> doRemoteRestart(ElementID cec, String targetCec, String lparName, PropertySet<LPARMigrationProperty> props) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<RSDeviceDescProperty> doSourceRemoteRestart(ElementID cec, String lparName, boolean force) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void deletePartition(ElementID cec, String lparId) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<CECProperty> getCECProperties(ElementID cec, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<CECProperty> getCecProperties(ElementID cec) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(ElementID cec, String[] heaIds, String[] portIds, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(ElementID cec, String[] heaIds, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	String getLPARID(ElementID cec, String profileName) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARProperty>[] getLPARProperties(ElementID cec, String[] lparIds) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARProperty>[] getLPARProperties(ElementID cec, String[] lparIds, String[] keys) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	BigInteger getRequiredRSDevSize(ElementID cec, String cecName, int lparId, BigInteger maxMemory, BigInteger maxProcs, BigInteger maxVioSlots, short hptRatio, short lparType) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(ElementID cec, String[] keys, String[] lparIds, boolean all) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<RSDeviceDescProperty> queryRSDeviceDesc(ElementID cec, String lparName, int operation) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	Long queryRequiredMinMemoryForMax(ElementID cec, VirtualServerPartitionType type, long max, boolean sharedMemory, short hptRatio) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> recoverRemoteRestart(ElementID cec, String targetCec, String lparName, int side, boolean force, int flags, int wait) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void setRemoteRestartComplete(ElementID cec, String cecName, String lparName) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationMultipleProperty> validateMultiLpars(ElementID cec, String targetSys, short redundantPageVios, String a, String b, String c, String d, PropertySet<MultiVSMigProperty>[] lpars, String e, String f, short g, short h) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> validateRemoteRestart(ElementID cec, String targetCec, String lparName, PropertySet<LPARMigrationProperty> props) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
