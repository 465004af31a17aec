/* Stand-in for the DPSM API manager interface VirtualServerMigrationManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface VirtualServerMigrationManagement {
	void abort(ElementID lpar) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(ElementID cec) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	void recover(ElementID lpar, boolean force, String a, String b) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> validateAndMigrate(ElementID lpar, String targetSys, String targetManager, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vscsi, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfc, PropertySet<LPARMigrationSRIOVMappingProperty>[] sriov, String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, Integer k, Integer l, Integer m, String n, String o, Integer p, Integer q, Short compression) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	PropertySet<LPARMigrationProperty> validateOnly(ElementID lpar, String targetSys, String targetManager, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vscsi, PropertySet<LPARMigrationVFCSCSIMappingProperty>[] vfc, PropertySet<LPARMigrationSRIOVMappingProperty>[] sriov, String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, Integer k, Integer l, Integer m, String n, String o, Integer p, Integer q) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
