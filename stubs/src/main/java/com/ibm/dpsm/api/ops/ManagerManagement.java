/* Stand-in for the DPSM API manager interface ManagerManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface ManagerManagement {
	ManagerCommandResult executeCommand(String command, long timeoutMS) throws RemoteException;
	String getManagerPSMVersion() throws RemoteException;
}
