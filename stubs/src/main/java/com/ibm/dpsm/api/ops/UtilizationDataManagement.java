/* Stand-in for the DPSM API manager interface UtilizationDataManagement (only the calls the project makes); served in memory by com.ibm.dpsm.api.remote.PSMAPIFactory. */
package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.*;
import com.ibm.dpsm.api.keys.*;
import java.math.BigInteger;
import java.rmi.RemoteException;

public interface UtilizationDataManagement {
	PropertySet[] getUtilizationData(ElementID cec, UtilizationResourceType resources, UtilizationReportType report, long start, long end, int count, UtilizationFilter filter, int flags) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
	Short getUtilizationFrequency(ElementID cec) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException;
}
