/* Stand-in for the DPSM API service IPSMAPIService: hands out the managers for a managed endpoint and resolves element IDs. */
package com.ibm.dpsm.api.remote;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface IPSMAPIService {
	Object getManager(IManageableEndpoint target, Class<?> managerClass) throws Exception;

	Object getManager(IManageableEndpoint target, Class<?> managerClass, String user) throws Exception;

	boolean isRunning(IManageableEndpoint target, Class<?> managerClass);

	ElementID getElementID(String guid) throws Exception;
}
